package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Utilization;

/**
* A class designed to manage callbacks for utilization events
*/
class UtilizationEventCallbackHandler extends Callback {

	/**
	 * Argument slots for the native callback. Their order in init must stay: switch handle,
	 * action, utilization pointer, then a pointer with no type.
	 */
	private Int32            _SwitchHandle = new Int32();
	private Int32            _EventAction = new Int32();
	private I_UTILIZATION	_Utilization = new I_UTILIZATION();
	private Pointer		_pUtilization = new Pointer(_Utilization);
	private Pointer.Void     	_pVoid = new Pointer.Void();
	
	/**
	* Intialize the callback and set the parent EventManager
	*/
	public UtilizationEventCallbackHandler(EventManager evtMgr) {
		init(new Parameter[] { _SwitchHandle, _EventAction, _pUtilization, _pVoid}, new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}
	
	/**
	* Convert the native utilization and forward it to the parent EventManager
	*/
	public void callback() {
		// Converts the struct just filled by the native side. The switch handle arrives as a
		// separate argument and is copied onto the result.
		Utilization utilization = _Utilization.toObject();
		utilization.setSwitchHandle((int) _SwitchHandle.getValue());

		myEvtMgr.UtilizationEventsCallback((int)_EventAction.getValue(), utilization);
	}
	
	private EventManager  myEvtMgr = null;
}
