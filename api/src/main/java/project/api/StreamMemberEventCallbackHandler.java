package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.StreamMember;

/**
 * Forwards native stream member events to the EventManager as Java objects.
 */
class StreamMemberEventCallbackHandler extends Callback
{
	// Internal working variables
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_STREAM_MEMBER _StreamMbrUpd = new I_STREAM_MEMBER();
	private Pointer _pStreamMbrUpd = new Pointer(_StreamMbrUpd);
	private Pointer.Void _pVoid = new Pointer.Void();
	
	/**
	 *  Association of the Event Manager class to the Callback class.
	 */
	public StreamMemberEventCallbackHandler(EventManager evtMgr)
	{
		// The order must match the native callback signature: switch handle, event action, member
		// struct pointer, then a void pointer not read here, with an Int32 return. These fields
		// are refilled on every event.
		init(new Parameter[]{_SwitchHandle, _EventAction, _pStreamMbrUpd, _pVoid},new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}
	
	/**
	 *  Callback function, executed when a Stream Member event occurs
	 */
	public void callback()
	{
		StreamMember sMbrUpd = _StreamMbrUpd.toObject();
		// The switch handle arrives separately, so it is stamped onto the object before
		// forwarding.
		sMbrUpd.setSwitchHandle((int)_SwitchHandle.getValue());
		
		//Pass the event on to the Event Manager
		myEvtMgr.StreamMemberEventsCallback((int)_EventAction.getValue(), sMbrUpd);
	}

	/**
	 * Private reference to the Event Manager
	 */
	private EventManager myEvtMgr = null;
}
