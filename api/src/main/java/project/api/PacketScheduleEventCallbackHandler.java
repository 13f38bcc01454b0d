package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.PacketSchedule;

/**
 * @file PacketScheduleEventCallbackHandler.java
 *
 *	This class is used to handle Packet Schedule Event Callbacks from
 *	the API 
 */
class PacketScheduleEventCallbackHandler extends Callback {

	/**
	 * Slots written by the native caller for each event. Their order must match the order given to
	 * init().
	 */
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_PACKET_SCHEDULE _PacketSchedUpd = new I_PACKET_SCHEDULE();
	private Pointer _pPacketSchedUpd = new Pointer(_PacketSchedUpd);
	private Pointer.Void _pVoid = new Pointer.Void();

	/**
	 * Constructor prepares event callback
	 * @param evtMgr EventManager used to dispatch this event
	 */	
	public PacketScheduleEventCallbackHandler(EventManager evtMgr) 
	{
		// Argument order is switch handle, event action, pointer to the schedule struct, then an
		// untyped pointer. The return value is an Int32.
		init(new Parameter [] {
										_SwitchHandle,
										_EventAction,
										_pPacketSchedUpd,
										_pVoid}, new Int32());
		// This must match the native API's callback convention, or the stack arguments are
		// misread.
		setCallingConvention((byte) 1);
		// This runs after field initializers, so myEvtMgr keeps this value.
		myEvtMgr = evtMgr; //used to fire event
	}

	/**
	 * Called by API when event is fired
	 */		
	public void callback() 
	{
		PacketSchedule packetSchedUpd = _PacketSchedUpd.toObject();
		// The schedule is tagged with the switch handle that raised the event.
		packetSchedUpd.setSwitchHandle((int)_SwitchHandle.getValue());
		myEvtMgr.PacketScheduleEventsCallback((int) _EventAction.getValue(), packetSchedUpd);
	}

	private EventManager myEvtMgr = null; //Event Manager for dispatching Events
}
