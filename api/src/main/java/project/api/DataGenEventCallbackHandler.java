/*
 * Callback that native code calls for data-generator events: it converts the filled
 * I_DGPOLLRESULTS record, tags it with the delivered switch handle, and passes it with the action
 * code to the EventManager.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.DataGenPollResults;

class DataGenEventCallbackHandler extends Callback
{
	 private Int32 _SwitchHandle = new Int32();
	 private Int32 _EventAction  = new Int32();
	 private I_DGPOLLRESULTS _dataGen      = new I_DGPOLLRESULTS();
	 private Pointer   _pDataGen     = new Pointer(_dataGen);
	 private Pointer.Void   _pVoid       = new Pointer.Void();
	 
	 public DataGenEventCallbackHandler(EventManager evtMgr)
	 {
		 init(new Parameter[] { _SwitchHandle, _EventAction, _pDataGen, _pVoid }, new Int32());
		 setCallingConvention((byte) 1);
		 myEvtMgr = evtMgr;
	 }
	
	 /**
	  * Runs once per native invocation and reads whatever the native side last wrote into the
	  * shared parameter fields.
	  */
	 public void callback()
	 {
		DataGenPollResults dataGen = _dataGen.toObject();
		dataGen.setSwitchHandle((int)_SwitchHandle.getValue());
		myEvtMgr.DataGenEventsCallback((int)_EventAction.getValue(), dataGen);
	 }

	 
	 private EventManager  myEvtMgr    = null;
}
