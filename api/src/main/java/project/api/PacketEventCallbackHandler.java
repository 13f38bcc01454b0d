/*
 * Receives packet events from the native library and hands each one to the EventManager as a
 * Packet tagged with its switch handle. The library fills the registered parameters, in
 * constructor order, before callback() converts them.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Packet;

class PacketEventCallbackHandler extends Callback
{
	private Int32			_SwitchHandle 	= new Int32();
	private Int32			_EventAction 	= new Int32();

	private I_PACKET	_Packet 	= new I_PACKET();
	private Pointer 		_pPacket 	= new Pointer(_Packet);

	private Pointer.Void	_pVoid 			= new Pointer.Void();

	public PacketEventCallbackHandler(EventManager evtMgr) {
		// The trailing void pointer is registered so the argument list matches, but callback()
		// never reads it.
		init(new Parameter[]{_SwitchHandle,_EventAction,_pPacket,_pVoid}, new Int32());
        setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}

	//forward the event to the event manager
	public void callback() {
		Packet packet = _Packet.toObject();
		packet.setSwitchHandle((int)_SwitchHandle.getValue());
		myEvtMgr.PacketEventsCallback((int)_EventAction.getValue(), packet);
	}

	private EventManager myEvtMgr = null;
}
