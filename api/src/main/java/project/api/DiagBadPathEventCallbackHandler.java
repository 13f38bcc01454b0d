package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.HalfPathAddr;

class DiagBadPathEventCallbackHandler
extends Callback
{
	/**
	 * This callback handler takes the parameters specified in the corresponding callback and simply populates the Diagnostic Bad Path Event Handler object with them.
	 * @param evtMgr View Event Manager Object
	 */
  public DiagBadPathEventCallbackHandler( EventManager evtMgr ) {
		// Argument order must match the native callback: switch handle, action, half path pointer,
		// unused pointer; the result is an Int32.
		init( new Parameter[]{ _SwitchHandle, _EventAction, _pHalfPathAddr, _pVoid }, new Int32() );
		// Must match the calling convention the native library uses to invoke this callback.
		setCallingConvention( ( byte ) 1 );
		myEvtMgr = evtMgr;
	}
  
  /**
   * This method mainly serves to transmit the collected parameters to the Diagnostic Bad Path Event Handler Object. 
   */
  public void callback() {
    HalfPathAddr pathData = _HalfPathAddr.toObject();
    pathData.setSwitchHandle( (int)_SwitchHandle.getValue() );
    // The port address also takes the switch handle as its switch number, so both the path and its
    // port refer to the reporting switch.
    pathData.getPortAddress().setSwitchNumber( (int)_SwitchHandle.getValue() );
    //here we will notify about the diag bad path event.
    myEvtMgr.DiagBadPathEventCallback( ( int )_EventAction.getValue(), pathData );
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
   * A reference to the Diagnostic Bad Path Event Changed (or new )
   */
  private I_HALF_PATH_ADDR _HalfPathAddr = new I_HALF_PATH_ADDR();
  
  /**
   * A pointer to I_HALF_PATH_ADDR
   */
  private Pointer _pHalfPathAddr = new Pointer( _HalfPathAddr );
  
  /**
   * A void pointer (not used)
   */
  private Pointer.Void _pVoid = new Pointer.Void();
}
