/*
 * Receives native probe-member events. The native caller fills the switch handle, the action code
 * and the member struct, which callback() converts to a ProbeMember, tags with the handle and
 * hands to EventManager. The trailing untyped pointer is accepted but never read.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.ProbeMember;

class ProbeMemberEventCallbackHandler extends Callback {

	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_PROBE_MEMBER _ProbeMember = new I_PROBE_MEMBER();
	private Pointer _pProbeMember = new Pointer(_ProbeMember);
	private Pointer.Void _pVoid = new Pointer.Void();

	public ProbeMemberEventCallbackHandler(EventManager evtMgr) {
		init(new Parameter[] { _SwitchHandle, _EventAction, _pProbeMember, _pVoid }, new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}

	@Override
	public void callback() {
		ProbeMember probeMember = _ProbeMember.toObject();
		probeMember.setSwitchHandle((int) _SwitchHandle.getValue());
		myEvtMgr.ProbeMemberEventsCallback((int) _EventAction.getValue(), probeMember);
	}

	/**
	 * Assigned in the constructor; this initializer runs earlier, so the constructor's value
	 * stays.
	 */
	private EventManager myEvtMgr = null;
}
