package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.SysParm;

class ServerSysParmsEventCallbackHandler extends Callback {


    public ServerSysParmsEventCallbackHandler(EventManager evtMgr) {
        // The parameter order must match the native callback: switch handle, action code, pointer
        // to system parameters, then a void pointer.
        init
                (
                        new Parameter[]{_SwitchHandle, _EventAction, _pSysParms, _pVoid},
                        new Int32()
                );
        setCallingConvention((byte) 1);
        myEvtMgr = evtMgr;
    }

    public void callback() {
        // The struct fields are reused by each invocation, so the SysParm object is built before
        // dispatch.
        SysParm sysParms = _SysParms.toObject();
        myEvtMgr.ServerSysParmsEventsCallback((int) _EventAction.getValue(), sysParms);
    }

    // Holds a switch handle associated with the System Parameters event or zero
    // in case of All Switches case.
    private Int32 _SwitchHandle = new Int32();
    // Contains an action code caused this callback.
    private Int32 _EventAction = new Int32();
    // Contains a System Parameters data.
    private I_SYSPARMS _SysParms = new I_SYSPARMS();
    // Pointer to a System Parameters data.
    private Pointer _pSysParms = new Pointer(_SysParms);
    // Pointer to a Void value.
    private Pointer.Void _pVoid = new Pointer.Void();

    // The EventManager which implements call back wait loop.
    private EventManager myEvtMgr = null;
}
