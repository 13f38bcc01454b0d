package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.PacketExternalTool;

/**
 * @file PacketExternalToolsEventCallbackHandler.java
 *
 *	This class is used to handle Packet External Tool Event Callbacks from
 *	the API 
 */
class PacketExternalToolsEventCallbackHandler extends Callback {

	/**
	 * Parameter slots that the native side fills in before callback() runs. Their order in init()
	 * must match the native callback signature.
	 */
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_PACKET_EXT_TOOL _Tool = new I_PACKET_EXT_TOOL();
	private Pointer _pTool = new Pointer(_Tool);
	private Pointer.Void _pVoid = new Pointer.Void();

	/**
	 * Constructor prepares event callback
	 * @param evtMgr EventManager used to dispatch this event
	 */	
	public PacketExternalToolsEventCallbackHandler(EventManager evtMgr) 
	{
		// Argument order is switch handle, event action, pointer to the tool struct, then an
		// untyped pointer. The return value is an Int32.
		init(new Parameter [] {
										_SwitchHandle,
										_EventAction,
										_pTool,
										_pVoid}, new Int32());
		// This must match the convention the native API uses when it calls back, or the arguments
		// are read wrongly.
		setCallingConvention((byte) 1);
		// Field initializers run before this body, so the null initializer on myEvtMgr never
		// overwrites this value.
		myEvtMgr = evtMgr; //used to fire event
	}

	/**
	 * Called by API when event is fired
	 */		
	public void callback() 
	{
		// _pTool points at _Tool, so the struct holds this event's data when callback() runs.
		PacketExternalTool tool = _Tool.toObject();
		myEvtMgr.PacketExternalToolsEventsCallback((int) _EventAction.getValue(), tool);
	}
	
	private EventManager myEvtMgr = null; //Event Manager for dispatching Events 
}
