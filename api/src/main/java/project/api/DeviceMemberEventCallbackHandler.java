/*
 * Receives a native device-member event through a four-argument callback and passes it to the
 * EventManager: the native side fills the switch handle, action and member struct, then callback()
 * converts the struct, stamps it with the switch handle and forwards it with the action.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.DeviceMember;

class DeviceMemberEventCallbackHandler
extends Callback
{
  public DeviceMemberEventCallbackHandler( EventManager evtMgr ) {
		// Field initializers run before this body, so these parameter objects already exist and
		// are refilled in place on each native call.
		init( new Parameter[]{ _SwitchHandle, _EventAction, _pDeviceMember, _pVoid }, new Int32() );
		setCallingConvention( ( byte ) 1 );
		myEvtMgr = evtMgr;
	}
  
  public void callback() {
    DeviceMember deviceMember = _DeviceMember.toObject();
    // Copies the switch handle from the first argument before forwarding.
    deviceMember.setSwitchHandle( (int)_SwitchHandle.getValue() );
    //here we will notify about the device member event.
    myEvtMgr.DeviceMemberEventsCallback( ( int )_EventAction.getValue(), deviceMember );
  }

  private EventManager myEvtMgr = null;
  private Int32 _SwitchHandle = new Int32();
  private Int32 _EventAction = new Int32();
  private I_DEVICE_MEMBER _DeviceMember = new I_DEVICE_MEMBER();
  private Pointer _pDeviceMember = new Pointer( _DeviceMember );
  private Pointer.Void _pVoid = new Pointer.Void();
}
