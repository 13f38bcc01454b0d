package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.DateTime;

class ServerClockEventCallbackHandler extends Callback{

    public ServerClockEventCallbackHandler(EventManager evtMgr) {
        // Uses the same four-slot parameter shape as the other event callbacks: switch handle,
        // action code, data pointer, void pointer.
        init
                (
                        new  Parameter[] { _SwitchHandle, _EventAction, _pDateTime, _pVoid },
                        new Int32()
                );
        setCallingConvention( (byte) 1 );
        myEvtMgr = evtMgr;
    }

    public void callback() {
        // The fields are instance members shared by every invocation, so the DateTime is built
        // before dispatch.
        DateTime dateTime = _DateTime.toObject();
        myEvtMgr.ServerClockEventsCallback((int)_EventAction.getValue(), dateTime);
    }

    //Holds a switch handle associated with the Server Clock event or zero
    // in case of All Switches case.
    private Int32 _SwitchHandle = new Int32();
    // Contains an action code caused this callback.
    private Int32 _EventAction = new Int32();
    // Contains a DateTime data.
    private I_DATETIME _DateTime = new I_DATETIME();
    // Pointer to a DateTime data.
    private Pointer _pDateTime = new Pointer(_DateTime);
    // Pointer to a Void value.
    private Pointer.Void _pVoid = new Pointer.Void();

    // The Event Manager which implements call back wait loop.
    private EventManager myEvtMgr = null;
}
