package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.DateTime;

/**
 * This class is used to support the manipulation of DateTime.
 */
class I_DATETIME extends Structure
{
    /**
     * The year property is used to set the year of the date and time object.
     *
     * SerialKey: DATETIME.Year
     */
	public Int32      year = new Int32( 0);

    /**
     * The month property is used to set the month of the date and time object.
     *
     * SerialKey: DATETIME.Month
     */
	public Int32      month = new Int32();

    /**
     * The day property is used to set the day of the date and time object.
     *
     * SerialKey: DATETIME.Day
     */
	public Int32      day = new Int32();

    /**
     * The hour property is used to set the hour of the date and time object.
     *
     * SerialKey: DATETIME.Hour
     */
	public Int32      hour = new Int32();

    /**
     * The minute property is used to set the minute of the date and time object.
     *
     * SerialKey: DATETIME.Minute
     */
	public Int32      minute = new Int32();

    /**
     * The second property is used to set the second of the date and time object.
     *
     * SerialKey: DATETIME.Second
     */
	public Int32      second = new Int32();

    /**
     * The ServerName property is used to set the server name of the DateTime object.
     *
     * SerialKey: DATETIME.ServerName
     */
	public AnsiString 	serverName = new AnsiString( 100+1);

    /**
     * Default constructor. The order is the native field order, and alignment 1 packs the six
     * Int32 fields and serverName without padding.
     */
    public I_DATETIME()
    {
        super();

        // serverName is 101 wide (100 + 1). Changing the order or that width shifts the native
        // layout.
        init(new Parameter[] {
                    year,
                    month,
                    day,
                    hour,
                    minute,
                    second,
                    serverName,
        },  
        (short) 1);
    }

    /**
     * Lays out the fields first, then takes their values from rhs.
     */
    public I_DATETIME(I_DATETIME rhs)
    {
        this();

        initFrom(rhs);
    }

    /**
     * Builds the native form from a DateTime. No range check is made here, so a month of 13
     * reaches native code unchanged.
     */
    public I_DATETIME(DateTime dateTime)
    {
        init(new Parameter[] {
                    year,
                    month,
                    day,
                    hour,
                    minute,
                    second,
                    serverName,
        },  
        (short) 1);

        year.setValue(   dateTime.getYear());
        month.setValue(  dateTime.getMonth());
        day.setValue(    dateTime.getDay());
        hour.setValue(   dateTime.getHour());
        minute.setValue( dateTime.getMinute());
        second.setValue( dateTime.getSecond());
        serverName.setValue( dateTime.getServerName() );

	}

    /**
     * Returns a separate structure holding the same field values.
     */
    public Object clone()
    {
        final I_DATETIME ret = new I_DATETIME();
        ret.initFrom(this);
        return ret;
    }

	/**
	 * Each Int32 value is narrowed to int, which holds any 32-bit native value.
	 */
	public DateTime toObject()
	{
		DateTime dateTime = new DateTime();
		dateTime.setYear((int) year.getValue());
		dateTime.setMonth((int) month.getValue());
		dateTime.setDay((int) day.getValue());
		dateTime.setHour((int) hour.getValue());
		dateTime.setMinute((int) minute.getValue());
		dateTime.setSecond((int) second.getValue());
		dateTime.setServerName(serverName.getValue());
		return dateTime;
	}
}
