/*
 * Receives native external-tools change events and forwards only the action code to the
 * EventManager; the switch handle and both pointer arguments are bound so the signature matches
 * but are never read.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

class ExternalToolsEventCallbackHandler extends Callback {

	private Int32				_SwitchHandle	= new Int32();
	private Int32				_EventAction	= new Int32();
	private Pointer.Void		_pVoid1			= new Pointer.Void();
	private Pointer.Void		_pVoid2			= new Pointer.Void();
	
	// Constructor
	public ExternalToolsEventCallbackHandler(EventManager evtMgr) {
		init(new Parameter[]{_SwitchHandle, _EventAction, _pVoid1, _pVoid2}, new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}
		
	@Override
	public void callback() {
		myEvtMgr.ExternalToolsEventsCallback((int)_EventAction.getValue());
	}
	
	/**
	 * Set by the constructor after this initializer has run.
	 */
	private EventManager myEvtMgr = null;
}
