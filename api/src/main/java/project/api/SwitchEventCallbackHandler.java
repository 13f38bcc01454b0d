/*
 * Receives switch events from native code. The constructor registers four parameters with an Int32
 * return: the switch handle, the event action, a pointer to a switch struct and a reserved
 * pointer. callback converts the struct, stamps it with the handle and forwards it with the action
 * to the EventManager.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Switch;

class SwitchEventCallbackHandler extends Callback 
{
    // Incoming parameters
    private Int32		_SwitchHandle = new Int32();
    private Int32		_EventAction = new Int32();
    private I_SWITCH		_Switch = new I_SWITCH();
    private Pointer		_pSwitch = new Pointer(_Switch);

    // reserved parameter
    private Pointer.Void	_pVoid = new Pointer.Void();

    public SwitchEventCallbackHandler(EventManager evtMgr)
    {
	    // The parameter order must match the native callback's argument order.
	    init(new Parameter[]{_SwitchHandle, _EventAction, _pSwitch, _pVoid}, new Int32());
	    setCallingConvention((byte) 1);
	    myEvtMgr = evtMgr;
    }

    public void callback() 
    {
            Switch swi = _Switch.toObject();
            swi.setSwitchHandle((int)_SwitchHandle.getValue());
            swi.setObjectId((int)_SwitchHandle.getValue());
            myEvtMgr.SwitchEventsCallback((int)_EventAction.getValue(), swi);
    }

    private EventManager myEvtMgr = null;
}
