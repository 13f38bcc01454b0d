package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Pim;

/**
 * @file PimEventCallbackHandler.java
 *
 *	This class is used to handle Pim Event Callbacks from
 *	the API 
 */
class PimEventCallbackHandler extends Callback 
{

	/**
	 * Native-filled parameter slots. Their order must match init().
	 */
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_PIM _Pim = new I_PIM();
	private Pointer _pPim = new Pointer(_Pim);
	private Pointer.Void _pVoid = new Pointer.Void();

	/**
	 * Constructor prepares event callback
	 * @param evtMgr EventManager used to dispatch this event
	 */	
	public PimEventCallbackHandler(EventManager evtMgr) 
	{
		// Argument order is switch handle, event action, pointer to the Pim struct, then an
		// untyped pointer. The return value is an Int32.
		init(new Parameter [] {
										_SwitchHandle,
										_EventAction,
										_pPim,
										_pVoid}, new Int32());
		// This must match the convention the native API uses to call back.
		setCallingConvention((byte) 1);
		// The null initializer on myEvtMgr runs before this, so it does not undo it.
		myEvtMgr = evtMgr; //Store for dispatching event
	}

	/**
	 * Called by API when event is fired
	 */
	public void callback() 
	{
		Pim pim = _Pim.toObject();
		// The Pim is tagged with the handle of the switch that raised the event.
		pim.setSwitchHandle((int) _SwitchHandle.getValue());
		myEvtMgr.PimEventsCallback((int) _EventAction.getValue(), pim);
	}
	
	private EventManager myEvtMgr = null;
}
