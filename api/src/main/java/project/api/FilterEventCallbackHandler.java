/*
 * Receives native filter events and forwards them to an EventManager. The constructor binds the
 * fields as the callback's parameters. callback() converts the filled I_FILTER into a Filter,
 * stamps it with the switch handle, and passes it with the action code to FilterEventsCallback.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Filter;

class FilterEventCallbackHandler extends Callback {
    private Int32			    _SwitchHandle 	= new Int32();
    private Int32			    _EventAction 	= new Int32();
    private I_FILTER			_Filter			= new I_FILTER();
    private Pointer			    _pFilter		= new Pointer( _Filter );
    private Pointer.Void 		_pVoid	 		= new Pointer.Void();

    public FilterEventCallbackHandler(EventManager evtMgr) {
    	// This array sets the native argument order: handle, action, filter pointer, void pointer;
    	// callback() never reads _pVoid.
    	init(new Parameter[] {		_SwitchHandle, _EventAction, _pFilter, _pVoid},
    	         new Int32()      );
    	setCallingConvention( (byte) 1 );
    	myEvtMgr = evtMgr;
    }
    
    public void callback() {
    	Filter filter = _Filter.toObject();
    	filter.setSwitchHandle((int) _SwitchHandle.getValue());
    	myEvtMgr.FilterEventsCallback((int) _EventAction.getValue(), filter);
    }
    
    private EventManager myEvtMgr = null;
}
