/*
 * Receives native callbacks that carry a switch handle, an event action, a pointer to an
 * association-overview structure and an untyped pointer, and passes them on to the EventManager.
 * The four parameter fields are registered with init in native argument order and are reused as
 * buffers, so their values are filled in before each callback runs. The callback turns the
 * structure into an XSLAssocOverview and copies the switch handle onto it and onto both of its
 * ports. It then forwards the action and the object.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.XSLAssocOverview;

class XSLTrunkAssocOverviewEventCallbackHandler extends Callback
{
    private Int32	  _SwitchHandle = new Int32();
    private Int32     _EventAction  = new Int32();
    private I_XSL_ASSOC_OVERVIEW _connection = new I_XSL_ASSOC_OVERVIEW();
    private Pointer   _pConnection  = new Pointer(_connection);
    private Pointer.Void _pVoid     = new Pointer.Void();

    public XSLTrunkAssocOverviewEventCallbackHandler(EventManager evtMgr)
    {
        init( new Parameter[] {
                _SwitchHandle,
                _EventAction,
                _pConnection,
                _pVoid
            },
            new Int32());
        setCallingConvention((byte) 1);
        myEvtMgr = evtMgr;
    }

    public void callback()
    {
        XSLAssocOverview connection = _connection.toObject();
        connection.setSwitchHandle((int) _SwitchHandle.getValue());
        connection.getPortA().setSwitchHandle((int) _SwitchHandle.getValue());
        connection.getPortB().setSwitchHandle((int) _SwitchHandle.getValue());
        myEvtMgr.XSLTrunkAssocOverviewEventsCallback((int) _EventAction.getValue(), connection);
    }

    private EventManager myEvtMgr = null;
}
