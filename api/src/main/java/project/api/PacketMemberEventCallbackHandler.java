package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.PacketMember;

/**
 * @file PacketMemberEventCallbackHandler.java
 *
 *	This class is used to handle Packet Member Event Callbacks from
 *	the API 
 */
class PacketMemberEventCallbackHandler extends Callback {

	/**
	 * Native-filled parameter slots. Their order in init() must match the native callback
	 * signature.
	 */
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_PACKET_MEMBER _PacketMbrUpd = new I_PACKET_MEMBER();
	private Pointer _pPacketMbrUpd = new Pointer(_PacketMbrUpd);
	private Pointer.Void _pVoid = new Pointer.Void();

	/**
	 * Constructor prepares event callback
	 * @param evtMgr EventManager used to dispatch this event
	 */	
	public PacketMemberEventCallbackHandler(EventManager evtMgr) 
	{
		// Argument order is switch handle, event action, pointer to the member struct, then an
		// untyped pointer. The return value is an Int32.
		init(new Parameter [] {
										_SwitchHandle,
										_EventAction,
										_pPacketMbrUpd,
										_pVoid}, new Int32());
		// This must match the convention the native side uses to invoke the callback.
		setCallingConvention((byte) 1);
		// The field's null initializer runs before this, so this assignment is the value that
		// sticks.
		myEvtMgr = evtMgr; //used to fire event
	}

	/**
	 * Called by API when event is fired
	 */	
	public void callback() 
	{
		PacketMember packetMbrUpd = _PacketMbrUpd.toObject();
		// The handle passed with the event is stamped onto the member, so listeners know which
		// switch it came from.
		packetMbrUpd.setSwitchHandle((int)_SwitchHandle.getValue());
		myEvtMgr.PacketMemberEventsCallback((int) _EventAction.getValue(), packetMbrUpd);
	}

	private EventManager myEvtMgr = null; //Event Manager for dispatching Events 
}
