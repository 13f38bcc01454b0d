/*
 * Describes an alarm threshold tied to a source by id and type. It holds a name, high and low
 * alarm levels with their intervals, reset levels with their intervals, and an armed flag for each
 * side. The copy constructor copies all of these, while update copies everything except the source
 * id and type, so updating changes the settings but not the source binding. equals(Object)
 * compares identity, and the Threshold overload compares field by field.
 */
package project.api.data;

public class Threshold extends BaseObject
{

	public Threshold( )
	{
		setObjectType(OBJ_TYPE_THRESHOLD);
	}
	
	/**
	 * Sets the object type but does not copy the object id.
	 */
	public Threshold( Threshold t )
	{
		setThresholdId(t.getThresholdId());
		setThresholdType(t.getThresholdType());
		setSourceId(t.getSourceId());
		setSourceType(t.getSourceType());

		setThresholdName(t.getThresholdName());
		setHighAlarm(t.getHighAlarm());
		setHighAlarmInterval(t.getHighAlarmInterval());
		setHighAlarmReset(t.getHighAlarmReset());
		setHighAlarmResetInterval(t.getHighAlarmResetInterval());
		setLowAlarm(t.getLowAlarm());
		setLowAlarmInterval(t.getLowAlarmInterval());
		setLowAlarmReset(t.getLowAlarmReset());
		setLowAlarmResetInterval(t.getLowAlarmResetInterval());
		setHighArmed(t.isHighArmed());
		setLowArmed(t.isLowArmed());
		setObjectType(OBJ_TYPE_THRESHOLD);
	}

	/**
	 * Source id, source type and object identity stay untouched. For example, updating a threshold
	 * on source 7 from one on source 9 keeps source 7.
	 */
	public void update(Threshold t)
	{
		setThresholdId(t.getThresholdId());
		setThresholdType(t.getThresholdType());
		setThresholdName(t.getThresholdName());
		setHighAlarm(t.getHighAlarm());
		setHighAlarmInterval(t.getHighAlarmInterval());
		setHighAlarmReset(t.getHighAlarmReset());
		setHighAlarmResetInterval(t.getHighAlarmResetInterval());
		setLowAlarm(t.getLowAlarm());
		setLowAlarmInterval(t.getLowAlarmInterval());
		setLowAlarmReset(t.getLowAlarmReset());
		setLowAlarmResetInterval(t.getLowAlarmResetInterval());
		setHighArmed(t.isHighArmed());
		setLowArmed(t.isLowArmed());
	}
	
	public int getThresholdId()
	{
		return threshold_id;
	}
	
	public void setThresholdId( int tid )
	{
		threshold_id = tid;
	}
	
	public int getThresholdType()
	{
		return threshold_type;
	}
	
	public void setThresholdType( int tt )
	{
		threshold_type = tt;
	}
	
	public int getSourceId() 
	{
		return source_id;
	}
	
	public void setSourceId( int id) 
	{
		source_id = id;
	}
	
	public int getSourceType() 
	{
		return source_type;
	}
	
	public void setSourceType( int type) 
	{
		source_type = type;
	}

	public String getThresholdName()
	{
		return template_name;
	}
	
	public void setThresholdName(String name)
	{
		template_name = name;
	}
	
	public int getHighAlarm()
	{
		return high_alarm;
	}
	
	public void setHighAlarm(int ha)
	{
		high_alarm = ha;
	}
	
	public int getHighAlarmInterval()
	{
		return high_alarm_interval;
	}
	
	public void setHighAlarmInterval(int ha)
	{
		high_alarm_interval = ha;
	}
	
	public int getHighAlarmReset()
	{
		return high_alarm_reset;
	}
	
	public void setHighAlarmReset(int la)
	{
		high_alarm_reset = la;
	}
	
	public int getHighAlarmResetInterval()
	{
		return high_alarm_reset_interval;
	}
	
	public void setHighAlarmResetInterval(int lai)
	{
		high_alarm_reset_interval = lai;
	}
	
	public int getLowAlarm()
	{
		return low_alarm;
	}
	
	public void setLowAlarm(int la)
	{
		low_alarm = la;
	}
	
	public int getLowAlarmInterval()
	{
		return low_alarm_interval;
	}
	
	public void setLowAlarmInterval(int lai)
	{
		low_alarm_interval = lai;
	}
	
	public int getLowAlarmReset()
	{
		return low_alarm_reset;
	}
	
	public void setLowAlarmReset(int la)
	{
		low_alarm_reset = la;
	}
	
	public int getLowAlarmResetInterval()
	{
		return low_alarm_reset_interval;
	}
	
	public void setLowAlarmResetInterval(int lai)
	{
		low_alarm_reset_interval = lai;
	}
	
	public boolean isHighArmed()
	{
		return high_armed;
	}
	
	public void setHighArmed(boolean arm)
	{
		high_armed = arm;
	}
	
	public boolean isLowArmed()
	{
		return low_armed;
	}
	
	public void setLowArmed(boolean arm)
	{
		low_armed = arm;
	}

	
	/**
	 * Returns None Selected for an empty name and the name otherwise; a name set to null throws
	 * NullPointerException here.
	 */
	public String toString()
	{
		if( template_name.isEmpty() )
		{
			return ("None Selected");
		}
		return ( template_name);
	}


	/**
	 * Compares identity only, so lists and maps treat two thresholds with equal values as
	 * distinct. Field comparison needs a call whose argument has the static type Threshold.
	 */
	public boolean equals(Object o)
	{
			return this == o;
	}

	/**
	 * All instances hash to 42. When assertions are enabled, the assert throws AssertionError
	 * before returning.
	 */
	public int hashCode()
	{
		assert false : "hashCode not designed";
		return 42; // any arbitrary constant will do
	}

	/**
	 * The identity check returns early. Otherwise every field, including source id and type, must
	 * match. template_name is compared by calling equals on this object's name, so a null name
	 * here throws, and a null argument throws NullPointerException.
	 */
	public boolean equals( Threshold obj)
	{
		if( this == obj ) return true;
		if( this.threshold_id == obj.threshold_id &&
			this.threshold_type == obj.threshold_type &&
			this.source_id == obj.source_id &&
			this.source_type == obj.source_type &&
			this.template_name.equals(obj.template_name) &&
			this.high_alarm == obj.high_alarm &&
			this.high_alarm_interval == obj.high_alarm_interval &&
			this.high_alarm_reset == obj.high_alarm_reset &&
			this.high_alarm_reset_interval == obj.high_alarm_reset_interval &&
			this.low_alarm == obj.low_alarm &&
			this.low_alarm_interval == obj.low_alarm_interval &&
			this.low_alarm_reset == obj.low_alarm_reset &&
			this.low_alarm_reset_interval == obj.low_alarm_reset_interval &&
			this.high_armed == obj.high_armed &&
			this.low_armed == obj.low_armed)
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	// Members variables
	private int threshold_id = 0;
	private int threshold_type = 0;
	/**
	 * Implicitly 0, like the explicit defaults around them.
	 */
	private int source_id;
	private int source_type;
	private String template_name = "";
	private int high_alarm = 0;
	/**
	 * Intervals start at 1 while levels start at 0, and both sides start disarmed.
	 */
	private int high_alarm_interval = 1;
	private int high_alarm_reset = 0;
	private int high_alarm_reset_interval = 1;
	private int low_alarm = 0;
	private int low_alarm_interval = 1;
	private int low_alarm_reset = 0;
	private int low_alarm_reset_interval = 1;
	private boolean high_armed = false;
	private boolean low_armed = false;


	private static final long serialVersionUID = 1L;

}
