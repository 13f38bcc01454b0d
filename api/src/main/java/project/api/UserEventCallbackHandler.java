package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.User;

/**
 * A class designed to manage callbacks for user events
 */
class UserEventCallbackHandler extends Callback {

    /**
     * These fields are the callback's argument slots. Their order in init must match the native
     * callback: switch handle, action, user pointer, then a pointer with no type.
     */
    private Int32            _SwitchHandle = new Int32();
    private Int32            _EventAction = new Int32();
	private I_USER			_User = new I_USER();
	private Pointer			_pUser = new Pointer(_User);
    private Pointer.Void     _pVoid = new Pointer.Void();

    
    /**
     * Intialize the callback and set the parent EventManager
     */
    public UserEventCallbackHandler(EventManager evtMgr) {
    	init(new Parameter[] { _SwitchHandle, _EventAction, _pUser, _pVoid}, new Int32());
    	setCallingConvention((byte) 1);
    	myEvtMgr = evtMgr;
    }
    
    /**
     * Convert the native user and forward it to the parent EventManager
     */
    public void callback() {
    	// Converts the struct just filled by the native side. The switch handle arrives as a
    	// separate argument, so it is copied onto the user here.
    	User user = _User.toObject();
    	user.setSwitchHandle((int) _SwitchHandle.getValue());
    	
    	myEvtMgr.UserEventsCallback((int)_EventAction.getValue(), user);
    }
    
    private EventManager  myEvtMgr = null;
}
