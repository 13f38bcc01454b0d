/*
 * Receives trunk member events from the native library. Each one is forwarded as an action code
 * plus an XSLTrunkMember, stamped with its switch handle, to the EventManager passed to the
 * constructor.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.XSLTrunkMember;

class TrunkMemberEventCallbackHandler extends Callback {

	    //Instead of defining new types create jniwrapper primitive parameters
        private Int32 _SwitchHandle = new Int32();
        private Int32 _EventAction = new Int32();
        private I_XSL_TRUNK_MEMBER _TrunkMbrUpd = new I_XSL_TRUNK_MEMBER();
        private Pointer _pTrunkMbrUpd = new Pointer(_TrunkMbrUpd);
        private Pointer.Void _pVoid= new Pointer.Void();

		public TrunkMemberEventCallbackHandler(EventManager evtMgr)
		{
			    
        	//Set parameters that will be passed from the dll
            init(new Parameter[]{_SwitchHandle, _EventAction, _pTrunkMbrUpd, _pVoid}, new Int32());
            //set calling convention
            setCallingConvention((byte) 1);
            myEvtMgr=evtMgr;
        }

        public void callback() {        
        	XSLTrunkMember trunkMbrUpd = _TrunkMbrUpd.toObject();
        	trunkMbrUpd.setSwitchHandle((int)_SwitchHandle.getValue());
        	myEvtMgr.TrunkMemberEventsCallback((int)_EventAction.getValue(),trunkMbrUpd );

            }
        /**
         * Its null initializer runs before the constructor body, so the assignment made there is
         * kept.
         */
        private EventManager myEvtMgr=null;
}
