/*
 * Callback that native code calls for connection events: it converts the filled I_CONNECTION
 * record and passes it with the action code to the EventManager.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Connection;

class ConnectionEventCallbackHandler extends Callback
{
	 private Int32 _SwitchHandle = new Int32();
	 private Int32 _EventAction  = new Int32();
	 private I_CONNECTION _connection      = new I_CONNECTION();
	 private Pointer   _pConnection     = new Pointer(_connection);
	 private Pointer.Void   _pVoid       = new Pointer.Void();
	 
	 public ConnectionEventCallbackHandler(EventManager evtMgr)
	 {
		 init(new Parameter[] { _SwitchHandle, _EventAction, _pConnection, _pVoid }, new Int32());
		 setCallingConvention((byte) 1);
		 myEvtMgr = evtMgr;
	 }
	 
	
	 /**
	  * Only the action code and the converted record are used here; the delivered switch handle is
	  * not read.
	  */
	 public void callback()
	 {
		Connection connection = _connection.toObject();
		myEvtMgr.ConnectionEventsCallback((int)_EventAction.getValue(), connection);
	 }
	 
	 
	 private EventManager  myEvtMgr    = null;
}
