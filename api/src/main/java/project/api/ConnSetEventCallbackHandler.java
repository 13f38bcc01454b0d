/*
 * Callback that native code calls for connection-set events: it converts the filled I_CONNSET
 * record, tags it with the delivered switch handle, and passes it with the action code to the
 * EventManager.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.ConnSet;

class ConnSetEventCallbackHandler extends Callback
{
	 private Int32 _SwitchHandle = new Int32();
	 private Int32 _EventAction  = new Int32();
	 private I_CONNSET _connSet      = new I_CONNSET();
	 private Pointer   _pConnSet     = new Pointer(_connSet);
	 private Pointer.Void   _pVoid       = new Pointer.Void();
	 
	 public ConnSetEventCallbackHandler(EventManager evtMgr)
	 {
		 // This array sets the native argument order: switch handle, action code, record pointer,
		 // then an untyped pointer that callback() never reads.
		 init(new Parameter[] { _SwitchHandle, _EventAction, _pConnSet, _pVoid }, new Int32());
		 setCallingConvention((byte) 1);
		 myEvtMgr = evtMgr;
	 }
	
	 public void callback()
	 {
		ConnSet connSet = _connSet.toObject();
		connSet.setSwitchHandle((int)_SwitchHandle.getValue());
		myEvtMgr.ConnSetEventsCallback((int)_EventAction.getValue(), connSet);
	 }
	 
	 private EventManager  myEvtMgr    = null;
}
