package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.AuditTrail;

/*
 * Native callback that receives audit trail log events from a switch and
 * forwards them to the EventManager.
 */
class LogEventCallbackHandler extends Callback {

	/**
	 * These fields are the callback's parameter slots. They are registered in this order in init,
	 * and the native caller fills them before callback() runs.
	 */
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_AUDITTRAIL _Audit = new I_AUDITTRAIL();
	private Pointer _pAudit = new Pointer(_Audit);
	private Pointer.Void _pVoid = new Pointer.Void();
	
	
	public LogEventCallbackHandler(EventManager evtMgr) {
		
		init(new Parameter[] {_SwitchHandle, _EventAction, _pAudit, _pVoid},
				new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}
	
	/**
	* NOTE: in this particular callback, the _pVoid parameter is not used
	*/
	public void callback() {
		// The Int32 return slot is never assigned here.
		AuditTrail audit = _Audit.toObject();
		audit.setSwitchHandle((int)_SwitchHandle.getValue());
		myEvtMgr.LogEventsCallback((int)_EventAction.getValue(), audit);
	}
	
	private EventManager myEvtMgr = null;
}
