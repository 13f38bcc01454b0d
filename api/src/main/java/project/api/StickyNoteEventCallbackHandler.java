/*
 * Receives sticky-note events from the native library. The native side fills the four parameter
 * fields, then callback() converts the struct into a StickyNote, tags it with the switch handle
 * and forwards it with the event action to the EventManager given at construction.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.StickyNote;

class StickyNoteEventCallbackHandler extends Callback
{
   public StickyNoteEventCallbackHandler(EventManager evtMgr)
   {
      // This parameter order fixes the native signature: switch handle, event action, pointer to
      // the note struct, and a void pointer that callback() never reads, with an Int32 return.
      init(new Parameter[]{_SwitchHandle, _EventAction, _pStickyNote, _pVoid}, new Int32());
      // calling convention code expected by the native library
      setCallingConvention((byte) 1);
      myEvtMgr = evtMgr;
   }

   public void callback()
   {
      // _StickyNote was filled through _pStickyNote. The next event overwrites the same fields, so
      // they are converted within this call.
      StickyNote stickyNote = _StickyNote.toObject();
      stickyNote.setSwitchHandle((int) _SwitchHandle.getValue());
      myEvtMgr.StickyNoteEventsCallback((int)_EventAction.getValue(), stickyNote);
   } 
   
   private Int32 _SwitchHandle = new Int32();
   private Int32 _EventAction  = new Int32();  // EVENT_ACTION
   private I_STICKY_NOTE _StickyNote = new I_STICKY_NOTE();
   private Pointer _pStickyNote = new Pointer(_StickyNote);
   private Pointer.Void _pVoid = new Pointer.Void();
   private EventManager myEvtMgr = null;

}
