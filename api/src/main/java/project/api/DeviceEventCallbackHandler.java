package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Device;

class DeviceEventCallbackHandler
extends Callback
{
	/**
	 * This callback handler takes the parameters specified in the corresponding callback and simply populates the Device Event Handler object with them.
	 * @param evtMgr View Event Manager Object
	 */
  public DeviceEventCallbackHandler( EventManager evtMgr ) {
		// Parameter order must match the native callback signature: switch handle, action, data
		// pointer, unused pointer, with an Int32 result.
		init( new Parameter[]{ _SwitchHandle, _EventAction, _pDevice, _pVoid }, new Int32() );
		// Must match the calling convention the native library uses to invoke this callback.
		setCallingConvention( ( byte ) 1 );
		myEvtMgr = evtMgr;
	}
  
  /**
   * This method mainly serves to transmit the collected parameters to the Device Event Handler Object. 
   */
  public void callback() {
    Device device = _Device.toObject();
    // The switch handle arrives as a separate argument and is attached here before the event
    // manager is notified.
    device.setSwitchHandle( (int)_SwitchHandle.getValue() );
    //here we will notify about the device event.
    myEvtMgr.DeviceEventsCallback( ( int )_EventAction.getValue(), device );
  }

  /**
   * The event manager notified by this handler.
   */
  private EventManager myEvtMgr = null;
  
  /**
   * The handle of the switch where the event occurred.
   */
  private Int32 _SwitchHandle = new Int32();
  
  /**
   * The type of library event that has occurred. For the specific fabric event mapping, see Error_Constants and Events.  
   */
  private Int32 _EventAction = new Int32();
  
  /**
   * A reference to the Device Changed (or new )
   */
  private I_DEVICE _Device = new I_DEVICE();
  
  /**
   * Wraps _Device, so the struct the native side writes is the one callback() reads.
   */
  private Pointer _pDevice = new Pointer( _Device );
 
  private Pointer.Void _pVoid = new Pointer.Void();
}
