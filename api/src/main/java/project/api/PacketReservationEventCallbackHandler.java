package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.PacketReservation;

/**
 * @file PacketReservationEventCallbackHandler.java
 *
 *	This class is used to handle Packet Reservation Event Callbacks from
 *	the API 
 */
class PacketReservationEventCallbackHandler extends Callback {

	/**
	 * Filled by the native caller before callback(). The order in init() must match the native
	 * signature.
	 */
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_PACKET_RESERVATION _PacketReservationUpd = new I_PACKET_RESERVATION();
	private Pointer _pPacketReservationUpd = new Pointer(_PacketReservationUpd);
	private Pointer.Void _pVoid = new Pointer.Void();
	
	/**
	 * Constructor prepares event callback
	 * @param evtMgr EventManager used to dispatch this event
	 */	
	public PacketReservationEventCallbackHandler(EventManager evtMgr) 
	{
		// Argument order is switch handle, event action, pointer to the reservation struct, then
		// an untyped pointer. The return value is an Int32.
		init(new Parameter [] {
										_SwitchHandle,
										_EventAction,
										_pPacketReservationUpd,
										_pVoid}, new Int32());
		// The calling convention must agree with how the native API invokes this callback, or the
		// arguments are misread.
		setCallingConvention((byte) 1);
		// Field initializers run first, so the null default does not undo this assignment.
		myEvtMgr = evtMgr; //used to fire event
	}

	/**
	 * Called by API when event is fired
	 */		
	public void callback() 
	{
		PacketReservation packetReservationUpd = _PacketReservationUpd.toObject();
		// This attaches the originating switch handle before dispatch.
		packetReservationUpd.setSwitchHandle((int)_SwitchHandle.getValue());
		myEvtMgr.PacketReservationEventsCallback((int) _EventAction.getValue(), packetReservationUpd);
	}

	private EventManager myEvtMgr = null; //Event Manager for dispatching Events 
}
