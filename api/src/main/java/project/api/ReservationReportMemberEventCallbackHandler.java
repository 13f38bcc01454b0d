/*
 * Delivers reservation report device member events from the native library to the EventManager.
 * callback() converts the filled member struct, adds the switch handle passed beside it, and
 * forwards the event action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.ReservationReportDeviceMember;

class ReservationReportMemberEventCallbackHandler extends Callback {

	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_RESERVATION_REPORT_DEVICE_MEMBER _Member = new I_RESERVATION_REPORT_DEVICE_MEMBER();
	private Pointer _pMember = new Pointer(_Member);
	private Pointer.Void _pVoid = new Pointer.Void();
	
	/**
	 * The order given to init must match the native callback signature: switch handle, action,
	 * member pointer, then the void pointer that callback() ignores. Reordering would put values
	 * in the wrong fields.
	 */
	public ReservationReportMemberEventCallbackHandler(EventManager evtMgr) {
		// parameter list for callback function
		// explicit parameter INT32 INT32 &LPTR &VOID return INT32
		init(
			new Parameter[] { _SwitchHandle, _EventAction, _pMember, _pVoid },
			new Int32());

		setCallingConvention((byte) 1);

		myEvtMgr = evtMgr;
	}

	public void callback() {
		ReservationReportDeviceMember member = _Member.toObject();
		member.setSwitchHandle((int)_SwitchHandle.getValue());
		
		// dispatch record
		myEvtMgr.ReservationReportMemberEventsCallback((int)_EventAction.getValue(), member);
	}
	
	private EventManager myEvtMgr = null;
}
