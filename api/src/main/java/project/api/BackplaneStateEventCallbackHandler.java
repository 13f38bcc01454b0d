/*
 * Receives native backplane-state events and hands them to an EventManager. init binds, in order,
 * the switch handle, the event action, the state structure pointer and a fourth untyped pointer.
 * When the native side calls back, callback converts the I_BACKPLANE_STATE into a BackplaneState,
 * sets its switch handle, and calls BackplaneStateEventsCallback with the action.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.BackplaneState;

/*************************************************************************
/
/ Function: BackplaneStateEventCallbackHandler
/
/ Description:
/  This class assigns the callback for the Backplane State Event.
/
/**************************************************************************/
class BackplaneStateEventCallbackHandler extends Callback {
    
    private Int32	        _SwitchHandle    = new Int32();
    private Int32	        _EventAction     = new Int32();
    private I_BACKPLANE_STATE   _BackplaneState  = new I_BACKPLANE_STATE();
    private Pointer         _pBackplaneState = new Pointer( _BackplaneState );
    private Pointer.Void    _pVoid           = new Pointer.Void();

    public BackplaneStateEventCallbackHandler( EventManager evtMgr )
    {
        // assign the callbacks.
        init(
                new Parameter[] { 
                        _SwitchHandle, 
                        _EventAction, 
                        _pBackplaneState,
                        _pVoid }
                , 
                new Int32() );
        setCallingConvention( (byte) 1 );

        // object to handle the callback responses.
        myEvtMgr = evtMgr;
    }

    public void callback()
    {
        BackplaneState bp = _BackplaneState.toObject();
        bp.setSwitchHandle( (int)_SwitchHandle.getValue() );
        myEvtMgr.BackplaneStateEventsCallback( (int)_EventAction.getValue(), bp );
    }
    
    /**
     * The null initializer runs before the constructor body, so callback uses the reference that
     * the constructor assigns.
     */
    private EventManager myEvtMgr = null;
}
