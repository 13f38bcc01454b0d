/*
 * Receives native hardware-alarm events and forwards them to an EventManager. The four fields
 * passed to init receive the native arguments in that order before callback runs. callback
 * converts the I_ALARM_HARDWARE structure into an AlarmHardware, stamps it with the switch handle,
 * and passes it with the event action to AlarmHardwareEventsCallback.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.AlarmHardware;

/*************************************************************************
/
/ Function: AlarmHardwareEventCallbackHandler
/
/ Description:
/  This class assigns the callback for the I_Alarm_Hardware_Event.
/
**************************************************************************/
class AlarmHardwareEventCallbackHandler extends Callback {
    
    private Int32	            _SwitchHandle    = new Int32();
    private Int32	            _EventAction     = new Int32();
    private I_ALARM_HARDWARE	_Alarm           = new I_ALARM_HARDWARE();
    /**
     * Declared after _Alarm so the pointer wraps a structure that already exists; field
     * initializers run in textual order.
     */
    private Pointer             _pAlarm          = new Pointer( _Alarm );
    private Pointer.Void        _pVoid           = new Pointer.Void();

    public AlarmHardwareEventCallbackHandler( EventManager evtMgr )
    {
        // assign the callbacks.
        init(
                new Parameter[] { 
                _SwitchHandle, 
                _EventAction, 
                _pAlarm,
                _pVoid }
                , 
                new Int32() );
        setCallingConvention( (byte) 1 );
        
        // object to handle the callback responses.
        myEvtMgr = evtMgr;
    }
    
    public void callback() {
        AlarmHardware alarm = _Alarm.toObject();
        alarm.setSwitchHandle( (int)_SwitchHandle.getValue() );
        // The fourth native argument is bound in init, but callback does not read it.
        myEvtMgr.AlarmHardwareEventsCallback( (int)_EventAction.getValue(), alarm );
    }
    
    // reference to object where the calback routine resides
    private EventManager myEvtMgr = null;
}
