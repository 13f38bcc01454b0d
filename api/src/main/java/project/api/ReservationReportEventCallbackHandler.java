/*
 * Forwards native reservation report events to the EventManager. Each call fills the registered
 * parameter fields, and callback() converts the report struct, tags it with the switch handle and
 * dispatches it with the action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.ReservationReport;

class ReservationReportEventCallbackHandler extends Callback {
	
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_RESERVATION_REPORT _Report = new I_RESERVATION_REPORT();
	/**
	 * This pointer wraps the same struct instance that callback() converts, so what the library
	 * writes through it is what gets dispatched.
	 */
	private Pointer _pReport = new Pointer(_Report);
	private Pointer.Void _pVoid = new Pointer.Void();
	
	public ReservationReportEventCallbackHandler(EventManager evtMgr) {
		// parameter list for callback function
		// explicit parameter INT32 INT32 &LPTR &VOID return INT32
		init(
			new Parameter[] { _SwitchHandle, _EventAction, _pReport, _pVoid },
			new Int32());

		setCallingConvention((byte) 1);

		myEvtMgr = evtMgr;
	}

	public void callback() {
		ReservationReport report = _Report.toObject();
		report.setSwitchHandle((int)_SwitchHandle.getValue());
		
		// dispatch record
		myEvtMgr.ReservationReportEventsCallback((int)_EventAction.getValue(), report);
	}
	
	private EventManager myEvtMgr = null;
}
