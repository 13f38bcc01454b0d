/*
 * Mirrors a threshold record as a native JNIWrapper structure so it can be exchanged with native
 * code, converting to and from the Threshold data object. The Threshold constructor fills each
 * native member from a getter, and toObject reads the members back into a new Threshold. clone and
 * the copy constructor build a default instance and copy member values into it with initFrom.
 * Every constructor must register the same members in the same order, since that order is the
 * native layout.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Threshold;

class I_THRESHOLD extends Structure
{
	public Int32 Id                     	= new Int32(0);
	public Int32 Type                     	= new Int32(0);
	public Int32 Source_Id                  = new Int32(0);
	public Int32 Source_Type                = new Int32(0);
	/**
	 * Fixed-size native string buffer of 51 characters; it carries the threshold name in both
	 * directions, via getThresholdName and setThresholdName.
	 */
	public AnsiString TemplateName             	= new AnsiString(51);
	public Int32 High_Alarm                 = new Int32 (0);
	public Int32 High_Alarm_Interval        = new Int32 (0);
	public Int32 High_Alarm_Reset           = new Int32 (0);
	public Int32 High_Alarm_Reset_Interval  = new Int32 (0);
	public Int32 Low_Alarm                  = new Int32 (0);
	public Int32 Low_Alarm_Interval         = new Int32 (0);
	public Int32 Low_Alarm_Reset            = new Int32 (0);
	public Int32 Low_Alarm_Reset_Interval   = new Int32 (0);
	/**
	 * The armed flags are held as native integers; setBooleanValue and getBooleanValue convert
	 * them to and from Java booleans.
	 */
	public IntBool High_Armed             	= new IntBool();
	public IntBool Low_Armed             	= new IntBool();

	
	public I_THRESHOLD()
	{
		super();
		// Registers the members in native layout order with an alignment of 1, so they are packed
		// without padding; this list and the one in the Threshold constructor must match member
		// for member.
		init(new Parameter[]
		{
			Id,
			Type,
			Source_Id,
			Source_Type,
			TemplateName,
			High_Alarm,
			High_Alarm_Interval,
			High_Alarm_Reset,
			High_Alarm_Reset_Interval,
			Low_Alarm,
			Low_Alarm_Interval,
			Low_Alarm_Reset,
			Low_Alarm_Reset_Interval,
			High_Armed,
			Low_Armed
			
		},(short) 1);
	}
	
	public I_THRESHOLD(I_THRESHOLD that)
	{
		this();
		// initFrom copies member values from that, which relies on both instances having been set
		// up with the same member list by this().
		super.initFrom(that);
	}
	
	
	/**
     * Constructor with Threshold object as parameter.
     * 
     * @param t object to read from
     */	
	public I_THRESHOLD(Threshold t)
    {    
		// Repeats the default member registration instead of calling this(), so this list has to
		// be kept identical to the one in the default constructor.
		init(new Parameter[]
             {
			Id,
			Type,
			Source_Id,
			Source_Type,
			TemplateName,
			High_Alarm,
			High_Alarm_Interval,
			High_Alarm_Reset,
			High_Alarm_Reset_Interval,
			Low_Alarm,
			Low_Alarm_Interval,
			Low_Alarm_Reset,
			Low_Alarm_Reset_Interval,
			High_Armed,
			Low_Armed
                     }, 
                     (short) 1);
    
    
    	Id.setValue(t.getThresholdId());
        Type.setValue(t.getThresholdType());
        Source_Id.setValue(t.getSourceId());
        Source_Type.setValue(t.getSourceType());
        TemplateName.setValue(t.getThresholdName());
        High_Alarm.setValue(t.getHighAlarm());
        High_Alarm_Interval.setValue(t.getHighAlarmInterval());
        High_Alarm_Reset.setValue(t.getHighAlarmReset());
        High_Alarm_Reset_Interval.setValue(t.getHighAlarmResetInterval());
        Low_Alarm.setValue(t.getLowAlarm());
        Low_Alarm_Interval.setValue(t.getLowAlarmInterval());
        Low_Alarm_Reset.setValue(t.getLowAlarmReset());
        Low_Alarm_Reset_Interval.setValue(t.getLowAlarmResetInterval());
        High_Armed.setBooleanValue(t.isHighArmed());
        Low_Armed.setBooleanValue(t.isLowArmed());
    }
		
		
	/**
	 * Builds a fresh default instance and copies this one's member values into it with initFrom.
	 */
	public Object clone()
    {
        I_THRESHOLD that = new I_THRESHOLD();
        that.initFrom(this);
        
        return that;
    }
	
	 public Threshold toObject()
     {	 
		 Threshold that = new Threshold();
         
		 // Int32.getValue returns a long, so each numeric member is cast back to int; values
		 // stored from int getters come back unchanged.
		 that.setThresholdId((int)Id.getValue());
		 that.setThresholdType((int)Type.getValue());
		 that.setSourceId((int)Source_Id.getValue());
		 that.setSourceType((int)Source_Type.getValue());
		 that.setThresholdName(TemplateName.getValue());
	     that.setHighAlarm((int)High_Alarm.getValue());
	     that.setHighAlarmInterval((int)High_Alarm_Interval.getValue());
	     that.setHighAlarmReset((int)High_Alarm_Reset.getValue());
	     that.setHighAlarmResetInterval((int)High_Alarm_Reset_Interval.getValue());
	     that.setLowAlarm((int)Low_Alarm.getValue());
	     that.setLowAlarmInterval((int)Low_Alarm_Interval.getValue());
	     that.setLowAlarmReset((int)Low_Alarm_Reset.getValue());
	     that.setLowAlarmResetInterval((int)Low_Alarm_Reset_Interval.getValue());
	     that.setHighArmed(High_Armed.getBooleanValue()); 
	     that.setLowArmed(Low_Armed.getBooleanValue());
	     
	     return that;

}
	
}
