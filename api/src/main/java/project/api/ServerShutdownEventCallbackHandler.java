package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.ServerShutdownInfo;

class ServerShutdownEventCallbackHandler extends Callback {

    public ServerShutdownEventCallbackHandler(EventManager evtMgr) {
        // The parameter order must match the native callback: switch handle, action code, pointer
        // to shutdown data, then a void pointer.
        init
                (
                        new Parameter[]{_SwitchHandle, _EventAction, _pshutdownInfo, _pVoid},
                        new Int32()
                );
        setCallingConvention((byte) 1);
        myEvtMgr = evtMgr;
    }

    public void callback() {
        ServerShutdownInfo shutdownInfo = _shutdownInfo.toObject();
        // The switch handle arrives separately and is copied into the info object. Zero stands for
        // all switches.
        shutdownInfo.setSwitchHandle((int)_SwitchHandle.getValue());
        myEvtMgr.ServerShutdownEventsCallback((int) _EventAction.getValue(), shutdownInfo);
    }

    // Holds a switch handle associated with the Server Shutdown event or zero
    // in case of All Switches case.
    private Int32 _SwitchHandle = new Int32();
    // Contains an action code caused this callback.
    private Int32 _EventAction = new Int32();
    // Contains a Server Shutdown data.
    private I_SERVERSHUTDOWN _shutdownInfo = new I_SERVERSHUTDOWN();
    // Pointer to a Server Shutdown data.
    private Pointer _pshutdownInfo = new Pointer(_shutdownInfo);
    // Pointer to a Void value.
    private Pointer.Void _pVoid = new Pointer.Void();

    // The EventManager which implements call back wait loop.
    private EventManager myEvtMgr = null;
}
