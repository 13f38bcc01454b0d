/*
 * Receives native filter-member events and forwards them to an EventManager. The constructor
 * registers the fields as the callback's parameters. Each callback() converts the filled
 * I_FILTER_MEMBER into a FilterMember, sets its switch handle, and calls
 * FilterMemberEventsCallback with the action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.FilterMember;

class FilterMemberEventCallbackHandler extends Callback {
    private Int32			    _SwitchHandle 	= new Int32();
    private Int32			    _EventAction 	= new Int32();
    private I_FILTER_MEMBER		_FilterMbrUpd	= new I_FILTER_MEMBER();
    private Pointer			    _pFilterMbrUpd	= new Pointer( _FilterMbrUpd );
    private Pointer.Void 		_pVoid	 		= new Pointer.Void();

    public FilterMemberEventCallbackHandler(EventManager evtMgr) {
    	// The parameter order here fixes the native argument order; the trailing void pointer is
    	// not read by callback().
    	init(new Parameter[] {_SwitchHandle, _EventAction, _pFilterMbrUpd, _pVoid },
    	     new Int32()                                                             );
    	setCallingConvention((byte) 1);
    	myEvtMgr = evtMgr;
    }
    
    public void callback() {
    	FilterMember filterMbrUpd = _FilterMbrUpd.toObject();
    	filterMbrUpd.setSwitchHandle((int) _SwitchHandle.getValue());
    	myEvtMgr.FilterMemberEventsCallback((int) _EventAction.getValue(), filterMbrUpd);
    }
    
    private EventManager myEvtMgr = null;
}
