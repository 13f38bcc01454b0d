/*
 * Relays native egress-member events to the EventManager in the same way as the egress handler:
 * init binds four argument fields and an Int32 return, and callback() forwards the action code
 * with a converted EgressMember.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.EgressMember;

class EgressMemberEventCallbackHandler extends Callback {

	private Int32					_SwitchHandle	= new Int32();
	private Int32					_EventAction	= new Int32();
	private I_EGRESS_MEMBER			_EgressMbrUpd	= new I_EGRESS_MEMBER();
	private Pointer					_pEgressMbrUpd	= new Pointer(_EgressMbrUpd);
	private Pointer.Void			_pVoid			= new Pointer.Void();
	
	// Constructor
	public EgressMemberEventCallbackHandler(EventManager evtMgr) {
		init(new Parameter[]{_SwitchHandle, _EventAction, _pEgressMbrUpd, _pVoid}, new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}
		
	@Override
	public void callback() {
		// The switch handle arrives as a separate argument, so it is copied onto the converted
		// member before dispatch.
		EgressMember egressMbrUpd = _EgressMbrUpd.toObject();
		egressMbrUpd.setSwitchHandle((int) _SwitchHandle.getValue());
		myEvtMgr.EgressMemberEventsCallback((int)_EventAction.getValue(), egressMbrUpd);
	}
	
	private EventManager myEvtMgr = null;
}
