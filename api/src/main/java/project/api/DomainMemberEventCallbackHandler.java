/*
 * Receives domain-member events from native code. Each native call fills the fields, then callback
 * converts the I_DOMAIN_MEMBER struct into a DomainMember, stamps it with the switch handle and
 * forwards it to the EventManager with the action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.DomainMember;

class DomainMemberEventCallbackHandler extends Callback
{
    public DomainMemberEventCallbackHandler(EventManager evtMgr)
    {
        // Field order defines the four native arguments, and the trailing opaque pointer is never
        // read.
        init( new Parameter[] { _SwitchHandle, _EventAction, _pDomainMember, _pVoid }, new Int32() );
        setCallingConvention((byte) 1);
        myEvtMgr = evtMgr;
    }

    public void callback()
    {
        // The pointer field has already loaded the struct by the time callback runs.
        DomainMember domainMember = _DomainMember.toObject();
        domainMember.setSwitchHandle( (int)_SwitchHandle.getValue() );
        myEvtMgr.DomainMemberEventsCallback((int)_EventAction.getValue(),domainMember);
    }

    private EventManager myEvtMgr = null;

    private Int32 _SwitchHandle = new Int32();
    private Int32 _EventAction = new Int32();
    private I_DOMAIN_MEMBER _DomainMember = new I_DOMAIN_MEMBER();
    private Pointer _pDomainMember = new Pointer( _DomainMember );
    private Pointer.Void _pVoid = new Pointer.Void();
}
