package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Port;

/**
 * @file PortEventCallbackHandler.java
 *
 *	This class is used to handle Port Event Callbacks from
 *	the API 
 */
class PortEventCallbackHandler extends Callback 
{

	/**
	 * Slots written by the native caller before callback(). Their order must match init().
	 */
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_PORT _Port = new I_PORT();
	private Pointer _pPort = new Pointer(_Port);
	private Pointer.Void _pVoid = new Pointer.Void();

	/**
	 * Constructor prepares event callback
	 * @param evtMgr EventManager used to dispatch this event
	 */	
	public PortEventCallbackHandler(EventManager evtMgr) 
	{
		// Argument order is switch handle, event action, pointer to the port struct, then an
		// untyped pointer. The return value is an Int32.
		init(new Parameter [] {
										_SwitchHandle,
										_EventAction,
										_pPort,
										_pVoid}, new Int32());
		// This must agree with the native callback convention, or the arguments are misread.
		setCallingConvention((byte) 1);
		// This runs after field initializers, so the null default on myEvtMgr is replaced.
		myEvtMgr = evtMgr;
	}

	/**
	 * Called by API when event is fired
	 */	
	public void callback() 
	{
		Port port = _Port.toObject();
		// The port carries the switch handle it came from before dispatch.
		port.setSwitchHandle((int) _SwitchHandle.getValue());
		myEvtMgr.PortEventsCallback((int) _EventAction.getValue(), port);
	}
	
	private EventManager myEvtMgr = null; //Event Manager for dispatching Events
}
