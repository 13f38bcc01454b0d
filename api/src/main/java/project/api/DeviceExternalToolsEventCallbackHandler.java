package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.DeviceExternalTool;

class DeviceExternalToolsEventCallbackHandler
extends Callback
{
	/**
	 * This callback handler takes the parameters specified in the corresponding callback and simply populates the Device External Tools Event Handler object with them.
	 * @param evtMgr View Event Manager Object
	 */
  public DeviceExternalToolsEventCallbackHandler( EventManager evtMgr ) {
		// Argument order must match the native callback: switch handle, action, tool pointer,
		// unused pointer; the result type is Int32.
		init( new Parameter[]{ _SwitchHandle, _EventAction, _pTool, _pVoid }, new Int32() );
		// Must match the calling convention the native library uses to invoke this callback.
		setCallingConvention( ( byte ) 1 );
		myEvtMgr = evtMgr;
	}
  
  /**
   * This method mainly serves to transmit the collected parameters to the Device External Tools Handler Object. 
   */
  public void callback() {
    // Converts the struct the native side filled through _pTool, which wraps _Tool.
    DeviceExternalTool tool = _Tool.toObject();
    //here we will notify about the device External Tool event.
    myEvtMgr.DeviceExternalToolsEventsCallback( ( int )_EventAction.getValue(), tool);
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
   * A reference to the external tool changed (or new )
   */
  private I_DEVICE_EXT_TOOL _Tool = new I_DEVICE_EXT_TOOL();
  
  /**
   * A pointer to I_DEVICE_EXT_TOOL
   */
  private Pointer _pTool = new Pointer( _Tool );
 
  /**
   * A void pointer (not used)
   */
  private Pointer.Void _pVoid = new Pointer.Void();
}
