/*
 * Bridges trunk statistics events from the native library to the EventManager. The native
 * arguments fill the fields declared below, and callback turns the statistics record into a
 * TrunkStatistics, sets its switch handle and passes it on with the action code.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.TrunkStatistics;

class TrunkStatisticsEventCallbackHandler extends Callback {

	    //Instead of defining new types create jniwrapper primitive parameters
        private Int32 _SwitchHandle = new Int32();
        private Int32 _EventAction = new Int32();
        private I_TRUNK_STATISTICS _TrunkStatistics = new I_TRUNK_STATISTICS();
        /**
         * Pointer over _TrunkStatistics, so the record arriving through the third argument is the
         * one callback converts.
         */
        private Pointer _pTrunkStatistics = new Pointer(_TrunkStatistics);
        private Pointer.Void _pVoid= new Pointer.Void();

		public TrunkStatisticsEventCallbackHandler(EventManager evtMgr)
		{
			    
        	//Set parameters that will be passed from the dll
            init(new Parameter[]{_SwitchHandle, _EventAction, _pTrunkStatistics, _pVoid}, new Int32());
            //set calling convention
            setCallingConvention((byte) 1);
            myEvtMgr=evtMgr;
        }

        public void callback() {        
        	TrunkStatistics trunkstats = _TrunkStatistics.toObject();
        	trunkstats.setSwitchHandle((int)_SwitchHandle.getValue());
        	myEvtMgr.TrunkStatisticsEventsCallback((int)_EventAction.getValue(),trunkstats );

            }
        
        private EventManager myEvtMgr=null;
}
