/*
 * Delivers native remote-exec-profile events to EventManager. When the native caller has filled
 * the handle, action and profile struct, callback() converts the struct, tags it with the switch
 * handle and forwards it with the action.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.RemoteExecProfile;

class RemoteExecProfileEventCallbackHandler extends Callback {

	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_REMOTE_EXEC_PROFILE _REP = new I_REMOTE_EXEC_PROFILE();
	private Pointer _pREP = new Pointer(_REP);
	private Pointer.Void _pVoid = new Pointer.Void();

	public RemoteExecProfileEventCallbackHandler(EventManager evtMgr) {

		init(new Parameter[] { _SwitchHandle, _EventAction, _pREP, _pVoid }, new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}

	@Override
	public void callback() {

		RemoteExecProfile rep = _REP.toObject();
		rep.setSwitchHandle((int) _SwitchHandle.getValue());
		myEvtMgr.RemoteExecProfileEventsCallback((int) _EventAction.getValue(), rep);

	}

	/**
	 * Field initializers run before the constructor body, so evtMgr set there survives this null.
	 */
	private EventManager myEvtMgr = null;

}
