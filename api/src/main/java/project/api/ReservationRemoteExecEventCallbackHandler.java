/*
 * Passes reservation remote execution events from the native library on to the EventManager. On
 * each call, callback() reads the struct the library just filled, converts it, attaches the switch
 * handle and forwards the action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.PacketReservationRemoteExec;

class ReservationRemoteExecEventCallbackHandler extends Callback {
	
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_PACKET_RESERVATION_REMOTE_EXEC _RRE = new I_PACKET_RESERVATION_REMOTE_EXEC();
	private Pointer _pRRE = new Pointer(_RRE);
	private Pointer.Void _pVoid = new Pointer.Void();
	
	public ReservationRemoteExecEventCallbackHandler(EventManager evtMgr) {
		// parameter list for callback function
		// explicit parameter INT32 INT32 &LPTR &VOID return INT32
		init(
			new Parameter[] { _SwitchHandle, _EventAction, _pRRE, _pVoid },
			new Int32());

		setCallingConvention((byte) 1);

		myEvtMgr = evtMgr;
	}

	public void callback() {
		PacketReservationRemoteExec rre = _RRE.toObject();
		rre.setSwitchHandle((int)_SwitchHandle.getValue());
		
		// dispatch record
		myEvtMgr.ReservationRemoteExecEventsCallback((int)_EventAction.getValue(), rre);
	}
	
	/**
	 * Field initializers run before the constructor body, so this null is replaced by the
	 * constructor's assignment even though it is declared last.
	 */
	private EventManager myEvtMgr = null;
}
