/*
 * Relays native egress events to the EventManager: the fields receive each call's arguments, and
 * callback() converts the egress structure into an Egress that carries the switch handle.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Egress;

class EgressEventCallbackHandler extends Callback {
	private Int32               _SwitchHandle   = new Int32();
	private Int32               _EventAction    = new Int32();
	private I_EGRESS            _Egress         = new I_EGRESS();
	private Pointer             _pEgress        = new Pointer(_Egress);
	private Pointer.Void        _pVoid          = new Pointer.Void();
	
	// Constructor
	public EgressEventCallbackHandler(EventManager evtMgr) {
		init(new Parameter[]{_SwitchHandle, _EventAction, _pEgress, _pVoid}, new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}

	@Override
	public void callback() {
		Egress egress = _Egress.toObject();
		egress.setSwitchHandle((int) _SwitchHandle.getValue());
		myEvtMgr.EgressEventsCallback((int)_EventAction.getValue(), egress);
	}
	
	/**
	 * Field initializers run before the constructor body, so this null never overwrites the
	 * manager passed in.
	 */
	private EventManager myEvtMgr = null;
}
