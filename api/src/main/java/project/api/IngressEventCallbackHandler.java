/*
 * Receives native ingress events and forwards each one to an EventManager. The native side fills a
 * switch handle, an action code and an I_INGRESS struct. callback() converts that struct to an
 * Ingress, stamps it with the switch handle and passes it on with the action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Ingress;

/**
 * Callback handler that forwards ingress events to the event manager.
 */
class IngressEventCallbackHandler extends Callback {

    private Int32 _SwitchHandle = new Int32();
    private Int32 _EventAction = new Int32();
    private I_INGRESS _Ingress = new I_INGRESS();
    private Pointer _pIngress = new Pointer(_Ingress);
    private Pointer.Void _pVoid = new Pointer.Void();

    public IngressEventCallbackHandler(EventManager evtMgr) {
        // The parameter array gives the native callback signature: handle, action, struct pointer
        // and an untyped pointer, returning Int32.
        init(new Parameter[]{_SwitchHandle, _EventAction, _pIngress, _pVoid}, new Int32());
        setCallingConvention((byte) 1);
        myEvtMgr = evtMgr;
    }

    @Override
    public void callback() {
        Ingress ingress = _Ingress.toObject();
        ingress.setSwitchHandle((int)_SwitchHandle.getValue());
        myEvtMgr.IngressEventsCallback((int)_EventAction.getValue(), ingress);
    }
    
    private EventManager myEvtMgr = null;
}
