/*
 * Receives native ingress-member events and forwards each one to an EventManager. The native side
 * fills a switch handle, an action code and an I_INGRESS_MEMBER struct. callback() converts that
 * struct, sets its switch handle and passes it on with the action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.IngressMember;

class IngressMemberEventCallbackHandler extends Callback {

    private Int32 _SwitchHandle = new Int32();
    private Int32 _EventAction = new Int32();
    private I_INGRESS_MEMBER _IngressMbrUpd = new I_INGRESS_MEMBER();
    private Pointer _pIngressMbrUpd = new Pointer(_IngressMbrUpd);
    private Pointer.Void _pVoid = new Pointer.Void();

    public IngressMemberEventCallbackHandler(EventManager evtMgr) {
        // Field initializers have already run, so _pIngressMbrUpd wraps the struct the native side
        // fills before each callback.
        init(new Parameter[]{_SwitchHandle, _EventAction, _pIngressMbrUpd, _pVoid}, new Int32());
        setCallingConvention((byte) 1);
        myEvtMgr = evtMgr;
    }

    @Override
    public void callback() {
    	IngressMember ingressMbrUpd = _IngressMbrUpd.toObject();
        ingressMbrUpd.setSwitchHandle((int)_SwitchHandle.getValue());
        myEvtMgr.IngressMemberEventsCallback((int)_EventAction.getValue(), ingressMbrUpd);
    }
    
    private EventManager myEvtMgr = null;
}
