/*
 * Receives domain events from native code. Each native call fills the fields, then callback
 * converts the I_DOMAIN struct into a Domain, stamps it with the switch handle and hands it to the
 * EventManager with the action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Domain;

class DomainEventCallbackHandler extends Callback
{
    public DomainEventCallbackHandler(EventManager evtMgr)
    {
        // The fields already exist here because instance initializers run before the constructor
        // body. Their order is the native argument order, with an Int32 return.
        init( new Parameter[] { _SwitchHandle, _EventAction, _pDomain, _pVoid }, new Int32() );
        setCallingConvention( (byte) 1 );
        myEvtMgr = evtMgr;
    }

    public void callback()
    {
        Domain domain = _Domain.toObject();
        domain.setSwitchHandle((int)_SwitchHandle.getValue());
        myEvtMgr.DomainEventsCallback((int)_EventAction.getValue(), domain);
    }

    private EventManager myEvtMgr = null;

    private Int32 _SwitchHandle = new Int32();
    private Int32 _EventAction = new Int32();
    private I_DOMAIN _Domain = new I_DOMAIN();
    private Pointer _pDomain = new Pointer( _Domain );
    private Pointer.Void _pVoid = new Pointer.Void();
}
