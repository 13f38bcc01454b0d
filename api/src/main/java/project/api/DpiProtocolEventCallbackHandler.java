/*
 * Receives DPI protocol events from native code. Each native call fills the fields, then callback
 * converts the I_DPI_PROTOCOL struct into a DpiProtocol, stamps it with the switch handle and
 * passes it to the EventManager with the action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.DpiProtocol;

class DpiProtocolEventCallbackHandler extends Callback
{
    public DpiProtocolEventCallbackHandler(EventManager evtMgr)
    {
        // The four fields are passed in native argument order, with an Int32 declared as the
        // return type.
        init( new Parameter[] { _SwitchHandle, _EventAction, _pProtocol, _pVoid }, new Int32() );
        setCallingConvention( (byte) 1 );
        myEvtMgr = evtMgr;
    }

    public void callback()
    {
        DpiProtocol protocol = _Protocol.toObject();
        protocol.setSwitchHandle( (int)_SwitchHandle.getValue() );
        myEvtMgr.DpiProtocolEventsCallback((int)_EventAction.getValue(),protocol);
    }

    private EventManager myEvtMgr = null;

    private Int32 _SwitchHandle = new Int32();
    private Int32 _EventAction = new Int32();
    private I_DPI_PROTOCOL _Protocol = new I_DPI_PROTOCOL();
    private Pointer _pProtocol = new Pointer( _Protocol );
    private Pointer.Void _pVoid = new Pointer.Void();
}
