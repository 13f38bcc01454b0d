package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.XSLCounts;

/**
* A class designed to manage callbacks for XSL count events
*/
class XSLCountEventCallbackHandler extends Callback {

	/**
	 * Argument slots for the native callback. Their order in init must stay: switch handle,
	 * action, counts pointer, then a pointer with no type.
	 */
	private Int32		_SwitchHandle = new Int32();
	private Int32		_EventAction = new Int32();
	private I_XSL_COUNTS	_counts = new I_XSL_COUNTS();
	private Pointer		_pCounts = new Pointer(_counts);
	private Pointer.Void _pVoid = new Pointer.Void();
	
	/**
	* Intialize the callback and set the parent EventManager
	*/
	public XSLCountEventCallbackHandler(EventManager evtMgr) {
		init(new Parameter[] { _SwitchHandle, _EventAction, _pCounts, _pVoid}, new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}
	/**
	* Convert the native counts and forward them to the parent EventManager
	*/	
	public void callback() {
		XSLCounts counts = _counts.toObject();
		// The three counts are set again straight from the struct fields just filled. These values
		// replace whatever toObject put there.
		counts.setCfgCount((int)_counts.cfgCount.getValue());
		counts.setInUseCount((int)_counts.inUseCount.getValue());
		counts.setAssocCount((int)_counts.assocCount.getValue());
				
		myEvtMgr.XSLCountEventsCallback((int)_EventAction.getValue(), counts); 
   }
    
   private EventManager  myEvtMgr = null;
}
