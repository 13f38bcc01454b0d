/*
 * Turns remote-server event calls from the native library into Java objects for the EventManager.
 * The library fills the four registered parameter fields on each call, then callback() converts
 * the struct and dispatches it with the event action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.RemoteServer;

class RemoteServerEventCallbackHandler extends Callback {

	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_REMOTE_SERVER _RemoteServer = new I_REMOTE_SERVER();
	private Pointer _pRemoteServer = new Pointer(_RemoteServer);
	private Pointer.Void _pVoid = new Pointer.Void();

	public RemoteServerEventCallbackHandler(EventManager evtMgr) {
		// parameter list for callback function
		// explicit parameter INT32 INT32 &LPTR &VOID return INT32
		init(
			new Parameter[] { _SwitchHandle, _EventAction, _pRemoteServer, _pVoid },
			new Int32());

		setCallingConvention((byte) 1);

		myEvtMgr = evtMgr;
	}

	public void callback() {
		RemoteServer remoteServer = _RemoteServer.toObject();
		// The switch handle arrives as its own argument, not inside the struct, so it is set on
		// the converted object before dispatch.
		remoteServer.setSwitchHandle((int)_SwitchHandle.getValue());
		
		// dispatch record
		myEvtMgr.RemoteServerEventsCallback((int)_EventAction.getValue(), remoteServer);
	}
	
	private EventManager myEvtMgr = null;
}
