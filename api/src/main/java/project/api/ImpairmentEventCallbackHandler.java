/*
 * Receives impairment events from native code. Each native call fills the parameters registered in
 * the constructor. callback then converts the impairment struct to an Impairment, tags it with the
 * switch handle, and forwards it with the event action to the EventManager.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Impairment;

class ImpairmentEventCallbackHandler extends Callback
{
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	
	private I_IMPAIRMENT _ImpairemntUpd = new I_IMPAIRMENT();
	private Pointer _pImpairmentUpd = new Pointer(_ImpairemntUpd);
	
	private Pointer.Void _pVoid = new  Pointer.Void();

	/**
	 * Constructor for ImpairmentEventCallbackHandler
	 */
	public ImpairmentEventCallbackHandler(EventManager evtMgr)
	{
		super();
		
		// The registration order must match the native callback's argument order: switch handle,
		// event action, impairment pointer, then an untyped pointer. The callback returns an
		// Int32.
		init(new Parameter[] { _SwitchHandle, _EventAction, _pImpairmentUpd, _pVoid }, new Int32());
		setCallingConvention((byte) 1);
		
		this.myEvtMgr = evtMgr;
	}

	/**
	 * This method is invoked by dll when callback is called.
	 */
	public void callback()
	{
		Impairment impairmentUpd = _ImpairemntUpd.toObject();
		
		impairmentUpd.setSwitchHandle((int)_SwitchHandle.getValue());

		myEvtMgr.ImpairmentEventsCallback((int)_EventAction.getValue(), impairmentUpd);
	}

	private EventManager myEvtMgr = null;
}
