/*
 * Forwards native device application events to an EventManager: the fields below are bound as the
 * callback's parameters, the native side fills them, and callback() converts the application and
 * passes it on with the action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Application;

class DeviceAppEventCallbackHandler extends Callback
{
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_APPLICATION _App = new I_APPLICATION();
	private Pointer _pApp = new Pointer(_App);
	private Pointer.Void _pVoid = new Pointer.Void();
	public DeviceAppEventCallbackHandler(EventManager evtMgr)
	{
		// Parameter order here must match the native callback signature: switch handle, action,
		// application pointer, then an untyped pointer.
		init(new Parameter[] {_SwitchHandle, _EventAction, _pApp, _pVoid}, new Int32());
        setCallingConvention((byte) 1);
        myEvtMgr = evtMgr;
	}
	
  public void callback()
  {
	  Application app = _App.toObject();
	  myEvtMgr.DeviceAppEventsCallback((int)_EventAction.getValue(), app);
  }
  private EventManager myEvtMgr = null;
}
