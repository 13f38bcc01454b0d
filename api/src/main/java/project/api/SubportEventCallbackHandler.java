package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Subport;

/**
 * Forwards native subport events to the EventManager as Java objects.
 */
class SubportEventCallbackHandler extends Callback
{
	// Internal working variables
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_SUBPORT _Subport = new I_SUBPORT();
	private Pointer _pSubport = new Pointer(_Subport);
	private Pointer.Void _pVoid = new Pointer.Void();
	
	/**
	 *  Association of the Event Manager class to the Callback class.
	 */
	public SubportEventCallbackHandler(EventManager evtMgr)
	{
		// The order must match the native callback signature: switch handle, event action, subport
		// struct pointer, then a void pointer not read here, with an Int32 return. These fields
		// are refilled on every event.
		init(new Parameter[]{_SwitchHandle, _EventAction, _pSubport, _pVoid},new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}
	
	/**
	 *  Callback function, executed when a Subport event occurs
	 */
	public void callback()
	{
		Subport subport = _Subport.toObject();
		// The switch handle arrives separately, so it is stamped onto the subport before
		// forwarding.
		subport.setSwitchHandle((int)_SwitchHandle.getValue());
		
		//Pass the event on to the Event Manager
		myEvtMgr.SubportEventsCallback((int)_EventAction.getValue(), subport);
	}

	/**
	 * Private reference to the Event Manager
	 */
	private EventManager myEvtMgr = null;
}
