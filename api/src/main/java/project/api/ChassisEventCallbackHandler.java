/*
 * Callback that native code calls for chassis events: it converts the filled I_CHASSIS record,
 * tags it with the delivered switch handle, and passes it with the action code to the
 * EventManager.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Chassis;

class ChassisEventCallbackHandler extends Callback
{
	 private Int32 _SwitchHandle = new Int32();
	 private Int32 _EventAction  = new Int32();
	 private I_CHASSIS _Chassis      = new I_CHASSIS();
	 private Pointer   _pChassis     = new Pointer(_Chassis);
	 private Pointer.Void   _pVoid       = new Pointer.Void();
	 
	 public ChassisEventCallbackHandler(EventManager evtMgr)
	 {
		 init(new Parameter[] { _SwitchHandle, _EventAction, _pChassis, _pVoid }, new Int32());
		 setCallingConvention((byte) 1);
		 myEvtMgr = evtMgr;
	 }
	
	 public void callback()
	 {
		Chassis cc = _Chassis.toObject();
		cc.setSwitchHandle((int)_SwitchHandle.getValue());
		myEvtMgr.ChassisEventsCallback((int)_EventAction.getValue(), cc);
	 }
	  
	 /**
	  * Assigned in the constructor; this null initializer runs before the constructor body, so it
	  * does not undo that assignment.
	  */
	 private EventManager  myEvtMgr    = null;
}
