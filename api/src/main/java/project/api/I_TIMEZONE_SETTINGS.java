package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.TimeZoneSettings;

/**
 * Internal-use Structure for transferring in and out data.
 * 
 */

class I_TIMEZONE_SETTINGS extends Structure
{
    /**
     * 101-wide buffer, the same width as TimeZoneId in I_USER, so an id fits equally in both
     * records.
     */
    public AnsiString TimeZoneId      = new AnsiString(101);        
    public Int32 UtcOffset    = new Int32(0);
        
    /**
     * Default constructor.
     */
    public I_TIMEZONE_SETTINGS()
    {
        super();
        init(new Parameter[]{TimeZoneId, UtcOffset}, (short) 1);
        
    }
    
    /**
     * Copy Constructor.
     * 
     * @param that I_TIMEZONE_SETTINGS object to copy
     */    
    public I_TIMEZONE_SETTINGS(I_TIMEZONE_SETTINGS that)
    {
        this();
        initFrom(that);
        
    }
    
    /**
     * Constructor with TimeZoneSettings object as parameter.
     * 
     * @param timeZoneSettings TimeZoneSettings to read from
     */    
    public I_TIMEZONE_SETTINGS(TimeZoneSettings timeZoneSettings)
    {    	
        // Same two-field packed layout as the default constructor. Keep the two lists in step.
        init(new Parameter[]{TimeZoneId, UtcOffset}, 
             (short) 1);

        TimeZoneId.setValue(timeZoneSettings.getTimeZoneId());        
        UtcOffset.setValue(timeZoneSettings.getUTCOffset());
    }    

    /**
     * Creates and returns a copy of this object.
     * 
     * @return a clone of this instance.
     */        
    public Object clone()
    {
        I_TIMEZONE_SETTINGS that = new I_TIMEZONE_SETTINGS();

        that.initFrom(this);
        
        return that;
    }    

    /**
     * Converts this object to TimeZoneSettings Object
     *
     * @return TimeZoneSettings a new instance of TimeZoneSettings object
     */
    public TimeZoneSettings toObject()
    {
        TimeZoneSettings timeZoneSettings = new TimeZoneSettings();

        timeZoneSettings.setTimeZoneId(TimeZoneId.getValue());
        // UtcOffset is an Int32, so narrowing its long value to int loses nothing.
        timeZoneSettings.setUTCOffset((int)UtcOffset.getValue());
        
        return timeZoneSettings;
    }

}
