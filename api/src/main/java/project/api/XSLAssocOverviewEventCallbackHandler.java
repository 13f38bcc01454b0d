package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.XSLAssocOverview;

/**
* A class designed to manage callbacks for XSL association overview events
*/
class XSLAssocOverviewEventCallbackHandler extends Callback {

	/**
	 * Argument slots for the native callback. Their order in init must stay: switch handle,
	 * action, overview pointer, then a pointer with no type.
	 */
	private Int32		_SwitchHandle = new Int32();
	private Int32		_EventAction = new Int32();
	private I_XSL_ASSOC_OVERVIEW	_connection = new I_XSL_ASSOC_OVERVIEW();
	private Pointer		_pConnection = new Pointer(_connection);
	private Pointer.Void _pVoid = new Pointer.Void();
	
	/**
	* Intialize the callback and set the parent EventManager
	*/
	public XSLAssocOverviewEventCallbackHandler(EventManager evtMgr) {
		init(new Parameter[] { _SwitchHandle, _EventAction, _pConnection, _pVoid}, new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}
	/**
	* Convert the native association overview and forward it to the parent EventManager
	*/	
	public void callback() {
		// The switch handle arrives only as a separate argument. It is copied onto the overview
		// and onto both of its ports, so each port can be traced to its switch.
		XSLAssocOverview connection = _connection.toObject();
		connection.setSwitchHandle((int)_SwitchHandle.getValue());
		connection.getPortA().setSwitchHandle((int)_SwitchHandle.getValue());
		connection.getPortB().setSwitchHandle((int)_SwitchHandle.getValue());
		myEvtMgr.XSLAssocOverviewEventsCallback((int)_EventAction.getValue(), connection);		
	}
	
	private EventManager myEvtMgr = null;

}
