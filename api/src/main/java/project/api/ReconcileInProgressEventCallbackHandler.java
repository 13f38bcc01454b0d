/*
 * Bridges native reconcile-in-progress notifications to EventManager. Each invocation reuses the
 * same parameter fields, which the native caller fills. callback() then builds a
 * ReconcileInProgressInfo from the struct, sets its switch handle and forwards it with the action
 * code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.ReconcileInProgressInfo;

class ReconcileInProgressEventCallbackHandler extends Callback {

	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_RECONCILE_IN_PROGRESS _reconcileInfo = new I_RECONCILE_IN_PROGRESS();
	private Pointer _preconcileInfo = new Pointer(_reconcileInfo);
	private Pointer.Void _pVoid = new Pointer.Void();
	
	public ReconcileInProgressEventCallbackHandler(EventManager evtMgr) {
		// The order in this array must match the native callback signature: handle, action, struct
		// pointer, untyped pointer, with an Int32 return.
		init(new Parameter[] { _SwitchHandle, _EventAction, _preconcileInfo, _pVoid }, new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;		
	}
	@Override
	public void callback() {
		ReconcileInProgressInfo reconcileInfo = _reconcileInfo.toObject();
		reconcileInfo.setSwitchHandle((int) _SwitchHandle.getValue());
		myEvtMgr.ReconcileInProgressEventsCallback((int)_EventAction.getValue(),reconcileInfo);
	}
	private EventManager myEvtMgr =  null;
}
