package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.DevicePacket;

class DevicePacketEventCallbackHandler
extends Callback
{
	/**
	 * This callback handler takes the parameters specified in the corresponding callback and simply populates the Device Packet Event Handler object with them.
	 * @param evtMgr View Event Manager Object
	 */
  public DevicePacketEventCallbackHandler( EventManager evtMgr ) {
		// Argument order must match the native callback: switch handle, action, packet pointer,
		// unused pointer; the result is an Int32.
		init( new Parameter[]{ _SwitchHandle, _EventAction, _pDevicePacket, _pVoid }, new Int32() );
		// Must match the calling convention the native library uses to invoke this callback.
		setCallingConvention( ( byte ) 1 );
		myEvtMgr = evtMgr;
	}
  
  /**
   * This method mainly serves to transmit the collected parameters to the Device Packet Event Handler Object. 
   */
  public void callback() {
    // Built from the I_DEVICE_PACKET the native side wrote through _pDevicePacket.
    DevicePacket devicePacket = _DevicePacket.toObject();
    // The switch handle is a separate argument, so it is attached here before notifying.
    devicePacket.setSwitchHandle( (int)_SwitchHandle.getValue() );
    //here we will notify about the device packet event.
    myEvtMgr.DevicePacketEventsCallback( ( int )_EventAction.getValue(), devicePacket );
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
   * A reference to the Device Packet Changed (or new )
   */
  private I_DEVICE_PACKET _DevicePacket = new I_DEVICE_PACKET();
  
  /**
   * A pointer to I_DEVICE_PACKET
   */
  private Pointer _pDevicePacket = new Pointer( _DevicePacket );
  
  /**
   * A void pointer (not used)
   */
  private Pointer.Void _pVoid = new Pointer.Void();
}
