package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.DevicePacketMember;

class DevicePacketMemberEventCallbackHandler
extends Callback
{
	/**
	 * This callback handler takes the parameters specified in the corresponding callback and simply populates the Device Packet Member Event Handler object with them.
	 * @param evtMgr View Event Manager Object
	 */
  public DevicePacketMemberEventCallbackHandler( EventManager evtMgr ) {
		// Field initializers run before this body, so every parameter passed here already exists;
		// order must match the native arguments, with an Int32 result.
		init( new Parameter[]{ _SwitchHandle, _EventAction, _pDevicePacketMember, _pVoid }, new Int32() );
		// Must match the calling convention the native library uses to invoke this callback.
		setCallingConvention( ( byte ) 1 );
		myEvtMgr = evtMgr;
	}
  
  /**
   * This method mainly serves to transmit the collected parameters to the Device Packet Member Event Handler Object. 
   */
  public void callback() {
    // Built from the struct the native side wrote through _pDevicePacketMember.
    DevicePacketMember devicePacketMember = _DevicePacketMember.toObject();
    // Tags the member with the switch that raised the event.
    devicePacketMember.setSwitchHandle( (int)_SwitchHandle.getValue() );
    //here we will notify about the device packet member event.
    myEvtMgr.DevicePacketMemberEventsCallback( ( int )_EventAction.getValue(), devicePacketMember );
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
   * A reference to the Device Packet Member Changed (or new )
   */
  private I_DEVICE_PACKET_MEMBER _DevicePacketMember = new I_DEVICE_PACKET_MEMBER();
  
  /**
   * A pointer to I_DEVICE_PACKET_MEMBER
   */
  private Pointer _pDevicePacketMember = new Pointer( _DevicePacketMember );
  
  /**
   * A void pointer (not used)
   */
  private Pointer.Void _pVoid = new Pointer.Void();

}
