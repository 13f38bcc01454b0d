/*
 * Receives packet definition events from the native library and hands each one to the EventManager
 * as a PacketDef tagged with its switch handle. The constructor's parameter list fixes where the
 * library's arguments land, and callback() reads those fields once the library has filled them.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.PacketDef;

class PacketDefEventCallbackHandler extends Callback
{
	private Int32			_SwitchHandle 	= new Int32();
	private Int32			_EventAction 	= new Int32();

	private I_PACKET_DEF	_PacketDefUpd 	= new I_PACKET_DEF();
	private Pointer 		_pPacketDefUpd 	= new Pointer(_PacketDefUpd);

	private Pointer.Void	_pVoid 			= new Pointer.Void();

	public PacketDefEventCallbackHandler(EventManager evtMgr) {
		init(new Parameter[]{_SwitchHandle,_EventAction,_pPacketDefUpd,_pVoid}, new Int32());
        setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}

	//forward the event to the event manager
	public void callback() {
		PacketDef packetdefUpd = _PacketDefUpd.toObject();
		// The switch handle is a separate callback argument, so it is set on the converted object
		// here.
		packetdefUpd.setSwitchHandle((int)_SwitchHandle.getValue());
		myEvtMgr.PacketDefEventsCallback((int)_EventAction.getValue(), packetdefUpd);
	}

	private EventManager myEvtMgr = null;
}
