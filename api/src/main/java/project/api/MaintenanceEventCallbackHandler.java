/*
 * Receives maintenance events from the native library and hands each one to the EventManager,
 * tagged with the switch handle that raised it. The library writes its arguments into the fields
 * below before callback() runs, and callback() then converts the filled structure.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Maintenance;

class MaintenanceEventCallbackHandler extends Callback
{
	private Int32			_SwitchHandle = new Int32();
	private Int32			_EventAction = new Int32();

	private I_MAINTENANCE	_Maint 	= new I_MAINTENANCE();
	private Pointer 		_pMaint = new Pointer(_Maint);

	private Pointer.Void	_pVoid 	= new Pointer.Void();

	public MaintenanceEventCallbackHandler(EventManager evtMgr) {
		// The parameter order must match the native arguments: handle, action, structure pointer,
		// then a void pointer that callback() never reads.
		init(new Parameter[]{_SwitchHandle,_EventAction,_pMaint,_pVoid}, new Int32());
        setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}

	//forward the event to the event manager
	public void callback() {
		Maintenance maint = _Maint.toObject();
		maint.setSwitchHandle((int)_SwitchHandle.getValue());
		myEvtMgr.MaintenanceEventsCallback((int)_EventAction.getValue(), maint);
	}

	private EventManager myEvtMgr = null;
}
