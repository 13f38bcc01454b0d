/*
 * Receives threshold events from the native library. Each call's switch handle, action code and
 * threshold record are bound into the fields below, converted to a Threshold, and handed to the
 * EventManager given at construction.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Threshold;

class ThresholdEventCallbackHandler extends Callback {

	    //Instead of defining new types create jniwrapper primitive parameters
        private Int32 _SwitchHandle = new Int32();
        private Int32 _EventAction = new Int32();
        private I_THRESHOLD _Threshold = new I_THRESHOLD();
        /**
         * Wraps _Threshold, so the record that the native side passes by pointer is read back
         * through _Threshold in callback.
         */
        private Pointer _pThreshold = new Pointer(_Threshold);
        private Pointer.Void _pVoid= new Pointer.Void();

		public ThresholdEventCallbackHandler(EventManager evtMgr)
		{
			    
        	//Set parameters that will be passed from the dll
            init(new Parameter[]{_SwitchHandle, _EventAction, _pThreshold, _pVoid}, new Int32());
            //set calling convention
            setCallingConvention((byte) 1);
            myEvtMgr=evtMgr;
        }

        public void callback() {        
        	Threshold threshold = _Threshold.toObject();
        	// The handle arrives as a separate argument, so it is stamped onto the converted
        	// object afterwards.
        	threshold.setSwitchHandle((int)_SwitchHandle.getValue());
        	myEvtMgr.ThresholdEventsCallback((int)_EventAction.getValue(),threshold);

            }
        
        private EventManager myEvtMgr=null;

    

}
