/*
 * Receives stream events from the native library. The native side fills the handle, action and
 * struct fields through the declared parameters, then callback() converts the struct to a Stream,
 * stamps the switch handle on it and passes it with the event action to the EventManager.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Stream;

/**
 * handler for receiving stream events
 */
class StreamEventCallbackHandler extends Callback
{
   public StreamEventCallbackHandler(EventManager evtMgr)
   {
      // This parameter order defines the native signature: switch handle, event action, pointer to
      // an I_STREAM, and a void pointer that callback() never reads.
      init(new Parameter[]{_SwitchHandle, _EventAction, _pStream, _pVoid}, new Int32());
      // calling convention code expected by the native library
      setCallingConvention((byte) 1);
      myEvtMgr = evtMgr;
   }

   public void callback()
   {
	  Stream s = _Stream.toObject();
	  s.setSwitchHandle((int) _SwitchHandle.getValue());
      myEvtMgr.StreamEventsCallback((int)_EventAction.getValue(), s);
   } 
   
   private Int32 _SwitchHandle = new Int32();
   private Int32 _EventAction  = new Int32();  // EVENT_ACTION
   private I_STREAM _Stream = new I_STREAM();
   private Pointer _pStream = new Pointer(_Stream);
   private Pointer.Void _pVoid = new Pointer.Void();
   private EventManager myEvtMgr = null;

}
