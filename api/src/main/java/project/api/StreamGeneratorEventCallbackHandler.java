package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.StreamGenerator;

/**
 * Forwards native stream generator events to the EventManager as Java objects.
 */
class StreamGeneratorEventCallbackHandler extends Callback
{
	// Internal working variables
	private Int32 _SwitchHandle = new Int32();
	private Int32 _EventAction = new Int32();
	private I_STREAM_GENERATOR _StreamGenerator = new I_STREAM_GENERATOR();
	private Pointer _pStreamGenerator = new Pointer(_StreamGenerator);
	private Pointer.Void _pVoid = new Pointer.Void();
	
	/**
	 *  Association of the Event Manager class to the Callback class.
	 */
	public StreamGeneratorEventCallbackHandler(EventManager evtMgr)
	{
		// The order must match the native callback signature: switch handle, event action,
		// generator struct pointer, then a void pointer not read here, with an Int32 return. These
		// fields are refilled on every event.
		init(new Parameter[]{_SwitchHandle, _EventAction, _pStreamGenerator, _pVoid},new Int32());
		setCallingConvention((byte) 1);
		myEvtMgr = evtMgr;
	}
	
	/**
	 *  Callback function, executed when a Stream Generator event occurs
	 */
	public void callback()
	{
		StreamGenerator s = _StreamGenerator.toObject();
		// The switch handle arrives as a separate argument, so it is stamped onto the object
		// before forwarding.
		s.setSwitchHandle((int)_SwitchHandle.getValue());
		
		//Pass the event on to the Event Manager
		myEvtMgr.StreamGeneratorEventsCallback((int)_EventAction.getValue(), s);
	}

	/**
	 * Private reference to the Event Manager
	 */
	private EventManager myEvtMgr = null;
}
