/*
 * Receives protocol-entry events from native code. Each native call fills the fields, then
 * callback converts the I_DPI_PROTOCOL_ENTRY struct into a DpiProtocolEntry, stamps it with the
 * switch handle and forwards it with the action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.DpiProtocolEntry;

class DpiProtocolEntryEventCallbackHandler extends Callback
{
    public DpiProtocolEntryEventCallbackHandler(EventManager evtMgr)
    {
        // The fields exist before this call because instance initializers run before the
        // constructor body. Their order must match the native callback's arguments.
        init( new Parameter[] { _SwitchHandle, _EventAction, _pProtocol, _pVoid }, new Int32() );
        setCallingConvention( (byte) 1 );
        myEvtMgr = evtMgr;
    }

    public void callback()
    {
        DpiProtocolEntry protocol = _Protocol.toObject();
        protocol.setSwitchHandle((int)_SwitchHandle.getValue());
        myEvtMgr.DpiProtocolEntryEventsCallback((int)_EventAction.getValue(), protocol);
    }

    private EventManager myEvtMgr = null;

    private Int32 _SwitchHandle = new Int32();
    private Int32 _EventAction = new Int32();
    private I_DPI_PROTOCOL_ENTRY _Protocol = new I_DPI_PROTOCOL_ENTRY();
    private Pointer _pProtocol = new Pointer( _Protocol );
    private Pointer.Void _pVoid = new Pointer.Void();
}
