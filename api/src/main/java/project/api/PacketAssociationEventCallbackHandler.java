/*
 * Receives packet association events from the native library and hands each one to the
 * EventManager with its trunk ids and switch handle attached. The event structure arrives by
 * pointer. The trunk ids arrive on their own, through a pointer to an array whose length is given
 * only by the structure's trunk count, so callback() must read that count first.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;

import project.api.data.PacketAssociation;
import project.api.data.PacketAssociationEvent;

class PacketAssociationEventCallbackHandler extends Callback
{
	private Int32					_SwitchHandle			= new Int32();
	private Int32					_EventAction			= new Int32();

	private I_PACKET_ASSOCIATION_EVT	_PacketAssocUpdEvt	= new I_PACKET_ASSOCIATION_EVT();
	private Pointer 				_pPacketAssocUpdEvt = new Pointer(_PacketAssocUpdEvt);

	private PrimitiveArray			_TrunkIds 			= new PrimitiveArray(Int16.class,0);
	/**
	 * Starts with no elements; readArray in callback() sizes it from the event's trunk count.
	 */
	ExternalArrayPointer			_pTrunkIds 			= new ExternalArrayPointer(_TrunkIds);
	Pointer 						_ppTrunkIds 		= new Pointer(_pTrunkIds);

	private Pointer.Void			_pVoid 				= new Pointer.Void();

	public PacketAssociationEventCallbackHandler(EventManager evtMgr) {
		init(new Parameter[]{_SwitchHandle,_EventAction,_pPacketAssocUpdEvt,_ppTrunkIds,_pVoid}, new Int32());
        setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}

	//forward the event to the event manager
	public void callback() {
		int nbrTrunks = (int)_PacketAssocUpdEvt.nbrTrunks.getValue();
		_pTrunkIds.readArray(nbrTrunks);
		// The ids are attached before toObject() so the converted event carries them; a count of 3
		// reads three Int16 ids.
		_PacketAssocUpdEvt.trunkIds = _TrunkIds;

		PacketAssociationEvent packetAssocUpdEvt = _PacketAssocUpdEvt.toObject();
		
		PacketAssociation packetAssocUpd = packetAssocUpdEvt.getAssociation();
		// The handle is set on the inner association, which is then stored back into the event.
		packetAssocUpd.setSwitchHandle((int)_SwitchHandle.getValue());
		packetAssocUpdEvt.setAssociation(packetAssocUpd);

		myEvtMgr.PacketAssociationEventsCallback((int)_EventAction.getValue(), packetAssocUpdEvt);
	}
	private EventManager myEvtMgr = null;
}
