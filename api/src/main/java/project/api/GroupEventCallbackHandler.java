/*
 * Native callback that receives a switch handle, an event action and a group structure. It stamps
 * the handle onto the converted Group and forwards the event to EventManager.GroupEventsCallback.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Group;

class GroupEventCallbackHandler extends Callback {
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_GROUP _Group = new I_GROUP();
	private Pointer _pGroup = new Pointer(_Group);
	private Pointer.Void _pVoid = new Pointer.Void();

	public GroupEventCallbackHandler(EventManager evtMgr) {
		init(new Parameter[] { _SwitchHandle, _EventAction, _pGroup, _pVoid },
				new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}

	public void callback() {
		Group group = _Group.toObject();
		// Add switch handle to group object from received event
		group.setSwitchHandle((int) _SwitchHandle.getValue());
		myEvtMgr.GroupEventsCallback((int) _EventAction.getValue(), group);
	}

	/**
	 * Its null initializer runs before the constructor body, so the constructor's assignment is
	 * kept.
	 */
	private EventManager myEvtMgr = null;
}
