/*
 * Receives native group-member event callbacks and hands each one to an EventManager. The
 * constructor declares four native arguments (a switch handle, an event action, a pointer to a
 * group-member structure and an untyped pointer) and an Int32 return value. On each call,
 * callback() converts the structure, stamps it with the switch handle and forwards it with the
 * action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.GroupMember;

class GroupMemberEventCallbackHandler extends Callback
{
	public GroupMemberEventCallbackHandler(EventManager evtMgr)
	{
		_SwitchHandle	= new Int32();
		_EventAction	= new Int32();
		_GroupMember	= new I_GROUP_MEMBER();
		_pGroupMember	= new Pointer(_GroupMember);
		_pVoid			= new Pointer.Void();

		// The argument order here must match the native caller's signature, and the calling
		// convention set below must match the native side. The same parameter objects are refilled
		// on every invocation, so callback() always reads the current call's values.
		init(new Parameter[]{_SwitchHandle, _EventAction, _pGroupMember, _pVoid}, new Int32());
		setCallingConvention((byte) 1);

		myEvtMgr = evtMgr;
	}

	public void callback()
	{
		GroupMember grpMember = _GroupMember.toObject();
		grpMember.setSwitchHandle((int)_SwitchHandle.getValue());

		myEvtMgr.GroupMemberEventsCallback((int)_EventAction.getValue(), grpMember);
	}
	
	private Int32 				_SwitchHandle;
	private Int32 				_EventAction;
	private I_GROUP_MEMBER		_GroupMember;
	private Pointer 			_pGroupMember;
	private Pointer.Void 		_pVoid;
	
	private EventManager	myEvtMgr;
}
