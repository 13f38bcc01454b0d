/*
 * Turns a native probe event into a call on EventManager. The native caller fills the four
 * parameter fields, and callback() converts the probe struct, stamps it with the switch handle and
 * passes it on with the event action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Probe;

class ProbeEventCallbackHandler extends Callback {
    private Int32 _SwitchHandle = new Int32();
    private Int32 _EventAction = new Int32();
    private I_PROBE _Probe = new I_PROBE();
    private Pointer _pProbe = new Pointer(_Probe);
    private Pointer.Void _pVoid = new Pointer.Void();

    public ProbeEventCallbackHandler(EventManager evtMgr) {
		init(new Parameter[]{_SwitchHandle, _EventAction, _pProbe, _pVoid}, new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
    }

    @Override
    public void callback() {
    	Probe probe = _Probe.toObject();
    	probe.setSwitchHandle((int)_SwitchHandle.getValue());
    	myEvtMgr.ProbeEventsCallback((int)_EventAction.getValue(),probe);
    }
    /**
     * Field initializers run before the constructor body, so this null does not undo the
     * constructor's assignment.
     */
    private EventManager myEvtMgr = null;
}
