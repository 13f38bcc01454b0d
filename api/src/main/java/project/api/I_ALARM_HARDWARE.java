/*
 * Native structure of three integers (type, chassis and slot) that converts to and from
 * AlarmHardware; the field order given to init is the layout.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.AlarmHardware;

class I_ALARM_HARDWARE extends Structure
{
	public Int32	Type;
	public Int32	Chassis;
	public Int32	Slot;

	/*****************************************************************
	 * Constructors                                                  *
	 *****************************************************************/
	public I_ALARM_HARDWARE()
	{
		Type  = new Int32(0);
		Chassis=new Int32(0);
		Slot  = new Int32(0);
	
		init(new Parameter[] { Type, Chassis, Slot }, (short) 1);
	}

	public I_ALARM_HARDWARE(I_ALARM_HARDWARE that)
	{
		this();

		initFrom(that);
	}

	/**
	 * Fills the three fields from the AlarmHardware getters after the default constructor has
	 * zeroed and registered them.
	 */
	public I_ALARM_HARDWARE(AlarmHardware hwAlarm)
	{
		this();

		Type.setValue(hwAlarm.getType());
		Chassis.setValue(hwAlarm.getChassisNumber());
		Slot.setValue(hwAlarm.getSlotNumber());
	}

	/*****************************************************************
	 * Member Functions                                              *
	 *****************************************************************/
	public AlarmHardware toObject()
	{
		// Each Int32 value comes back as a long and is cast to int. The cast loses nothing,
		// because the fields are signed 32-bit values.
		AlarmHardware hw = new AlarmHardware();

		hw.setType((int)Type.getValue());
		hw.setChassisNumber((int)Chassis.getValue());
		hw.setSlotNumber((int)Slot.getValue());

		return hw;
	}

	public Object clone()
	{
		I_ALARM_HARDWARE clone = new I_ALARM_HARDWARE();
		clone.initFrom(this);
		return clone;
	}
}
