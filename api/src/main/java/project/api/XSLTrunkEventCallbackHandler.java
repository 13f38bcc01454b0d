/*
 * Receives native trunk events with the same four-parameter layout as the association-overview
 * handler and forwards them to the EventManager. The parameter fields are registered with init in
 * native argument order and are refilled before each callback. The callback turns the trunk
 * structure into an XSLTrunk and passes it on with the event action.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.XSLTrunk;

class XSLTrunkEventCallbackHandler extends Callback
{
	private Int32	  _SwitchHandle = new Int32();
    private Int32     _EventAction  = new Int32();
    private I_XSL_TRUNK _trunk = new I_XSL_TRUNK();
    private Pointer   _pTrunk  = new Pointer(_trunk);
    private Pointer.Void _pVoid     = new Pointer.Void();
    
    public XSLTrunkEventCallbackHandler(EventManager evtMgr)
    {
    	init( new Parameter[] {
				_SwitchHandle,
                _EventAction,
    			_pTrunk,
    			_pVoid
            },
            new Int32());
    	setCallingConvention((byte) 1);
    	myEvtMgr = evtMgr;
    }

    public void callback()
    {
    	XSLTrunk trunk = _trunk.toObject();
    	myEvtMgr.XSLTrunkEventsCallback((int) _EventAction.getValue(), trunk);
    }
    
    private EventManager myEvtMgr = null;
}
