/*
 * Hands native restore-standby-database events to the EventManager. The library fills the
 * registered parameter fields, and callback() converts the restore struct, attaches the switch
 * handle and dispatches it with the action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.RestoreStandbyDbInfo;

class RestoreStandbyDBEventCallbackHandler extends Callback {
	
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_RESTORE_STANDBY_DB _restoreInfo = new I_RESTORE_STANDBY_DB();
	private Pointer _prestoreInfo = new Pointer(_restoreInfo);
	private Pointer.Void _pVoid = new Pointer.Void();
	
	public RestoreStandbyDBEventCallbackHandler(EventManager evtMgr) {
		// parameter list for callback function
		// explicit parameter INT32 INT32 &LPTR &VOID return INT32
		init(
			new Parameter[] { _SwitchHandle, _EventAction, _prestoreInfo, _pVoid },
			new Int32());

		setCallingConvention((byte) 1);

		myEvtMgr = evtMgr;
	}

	public void callback() {
		RestoreStandbyDbInfo restoreInfo = _restoreInfo.toObject();
		// getValue() returns a long, so both the handle and the action code are narrowed to int
		// for the Java side.
		restoreInfo.setSwitchHandle((int)_SwitchHandle.getValue());
		
		// dispatch record
		myEvtMgr.RestoreStandbyDbEventsCallback((int)_EventAction.getValue(), restoreInfo);
	}
	
	private EventManager myEvtMgr = null;
}
