/*
 * Holds an alarm's chassis number, slot number and type as plain ints, each defaulting to 0 and
 * stored without checks.
 */
package project.api.data;

@SuppressWarnings("serial")
public class AlarmHardware extends BaseObject {
	
	
	public AlarmHardware() {
		super();
	}

	public int getChassisNumber() {
		return chassis;
	}
	public void setChassisNumber(int chassisNumber) {
		this.chassis = chassisNumber;
	}
	public int getSlotNumber() {
		return slot;
	}
	public void setSlotNumber(int slotNumber) {
		this.slot = slotNumber;
	}
	public int getType() {
		return type;
	}
	public void setType(int alarmType) {
		this.type = alarmType;
	}


	private int chassis = 0;
	private int slot = 0;
	private int type = 0;
	
	private static final long serialVersionUID = 1L;
	
}
