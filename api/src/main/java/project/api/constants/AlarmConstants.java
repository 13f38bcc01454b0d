package project.api.constants;

public class AlarmConstants
{
	// Function return codes.
	public static final int I_SUCCESS                = 0;

	// Alarm type
	public static final int I_ALARM_TYPE_SYSTEM = 1;
	/**
	 * Port alarms use 0, so a zeroed alarm type reads as a port alarm, not a system one.
	 */
	public static final int I_ALARM_TYPE_PORT   = 0;
}
