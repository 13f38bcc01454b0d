package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.PceStatistics;

/**
 * @file PceStatisticsEventCallbackHandler.java
 *
 *	This class is used to handle Pce Statistics Event Callbacks from
 *	the API 
 */
class PceStatisticsEventCallbackHandler extends Callback {

	/**
	 * Native-filled parameter slots. Their order must match the parameter list passed to init().
	 */
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_PCE_STATISTICS _PceStatistics = new I_PCE_STATISTICS();
	private Pointer _pPceStatistics = new Pointer(_PceStatistics);
	private Pointer.Void _pVoid = new Pointer.Void();

	/**
	 * Constructor prepares event callback
	 * @param evtMgr EventManager used to dispatch this event
	 */	
	public PceStatisticsEventCallbackHandler(EventManager evtMgr) 
	{
		// Argument order is switch handle, event action, pointer to the statistics struct, then an
		// untyped pointer. The return value is an Int32.
		init(new Parameter [] {
										_SwitchHandle,
										_EventAction,
										_pPceStatistics,
										_pVoid}, new Int32());
		// The convention must agree with the native caller, or the arguments are misread.
		setCallingConvention((byte) 1);
		// The field's null initializer runs before this, so it does not override it.
		myEvtMgr = evtMgr; //used to fire event
	}

	/**
	 * Called by API when event is fired
	 */		
	public void callback() 
	{
		PceStatistics statistics = _PceStatistics.toObject();
		// The statistics carry the switch handle they belong to.
		statistics.setSwitchHandle((int)_SwitchHandle.getValue());
		myEvtMgr.PceStatisticsEventsCallback((int) _EventAction.getValue(), statistics);
	}

	private EventManager myEvtMgr = null; //Event Manager for dispatching Events 
}
