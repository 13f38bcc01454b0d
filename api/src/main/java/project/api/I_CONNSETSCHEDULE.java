package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.GenConstants;
import project.api.data.ConnSetSchedule;

/**
* This class is used to gain access to the Connection Set Schedule Information.
*/
class I_CONNSETSCHEDULE extends Structure
{
    /**
     * The Name of the Connection Set. This is directly related to the PathFinderObject property of
     * the instance of the Connection Set Schedule.
     *
     * SerialKey: CONNSETSCHEDULE.ConnSetName
     */
    public AnsiString ConnSetName = new AnsiString(GenConstants.I_MAX_CONNSET_NAME_LEN);

    /**
     * The start date for the Connection Set Schedule.
     *
     * SerialKey: FaaApiConnSetSchedule.Date
     */
    public Int32 schedDate = new Int32(0);

    /**
     * The start time for the Connection Set Schedule.
     *
     * SerialKey: FaaApiConnSetSchedule.Time
     */
    public Int32 schedTime = new Int32(0);

    /**
     * The frequency of the Connection Set Schedule. Can be set to Once, Daily, Weekly, Monthly.
     *
     * SerialKey: CONNSETSCHEDULE.Frequency
     */
    public Int32 frequency = new Int32(0);

    /**
     * The interval of the Connection Set Schedule.
     *
     * SerialKey: CONNSETSCHEDULE.Interval
     */
    public Int32 interval = new Int32(0);

    /**
     * The action to be taken when the schedule fires. The time needed to transmit the data to the unit
     * depends on the number of objects that need to be transmitted, loaded up into the OSET and then
     * executed
     *
     * SerialKey: CONNSETSCHEDULE.Action
     */
    public Int32 action = new Int32(0);

    /**
     * Determines if the Connection Set will be forced or not when the schedule fires.
     *
     * SerialKey: CONNSETSCHEDULE.Force
     */
    public IntBool force = new IntBool(false);

    /**
     * The date and time for the Connection Set Schedule displayed as a comma delimited string.
     *
     * SerialKey: CONNSETSCHEDULE.DateTimeTxt
     */
    public AnsiString TimeDate = new AnsiString(20);

    /**
     * NextDate indicates the next time the Connection Set Schedule will be fired.
     *
     * SerialKey: CONNSETSCHEDULE.NextRunDate
     */
    public Int32 nextDate = new Int32(0);

    /**
     * NextTime indicates the next time the Connection Set Schedule will be fired.
     *
     * SerialKey: CONNSETSCHEDULE.NextRunTime
     */
    public Int32 nextTime = new Int32(0);

    /**
     * RunStatus indicates the current status of the Connection Set Schedule.
     *
     * SerialKey: CONNSETSCHEDULE.RunStatus
     */
    public Int32 status = new Int32(0);

    /**
     * The Connection Set Id. This is directly related to the PathFinderObjectId property of the
     * instance of the Connection Set
     *
     * SerialKey: CONNSETSCHEDULE.ConnSetId
     */
    public Int32 connsetId = new Int32(0);

    /**
     * The user Id of the user that created the schedule.
     *
     * SerialKey: CONNSETSCHEDULE.UserId
     */
    public Int32 userId = new Int32(0);

    /**
     * The Activation Mode of the Connection Set Schedule. ForceConnSet = 1; SuspendConnSet = 2;
     * ResumeConnSet = 3; RunBIST = 4;
     */
    public Int32 actMode = new Int32(0);

    /**
     * The Internal RemoteExecId of the Connection Set Schedule.
     * 
     * SerialKey: CONNSETSCHEDULE.RemoteExecId
     */
    public Int32 remoteExecId = new Int32(0);

	/**
	 * Default constructor, used for native reads and as the base for copies and clones. Each field
	 * starts from the value given in its declaration.
	 */
	public I_CONNSETSCHEDULE()
	{
        super();

        // The order of this array is the native field order, and alignment 1 packs the fields with
        // no padding between them. Adding, removing or reordering an entry, or changing a string
        // width, shifts every later field.
        init(new Parameter[] {
                    ConnSetName,
                    schedDate,
                    schedTime,
                    frequency,
                    interval,
                    action,
                    force,
                    TimeDate,
                    nextDate,
                    nextTime,
                    status,
                    connsetId,
                    userId,
                    actMode,
                    remoteExecId,
        },  
        (short) 1);
	}

    /**
     * Builds the layout through the default constructor first, then takes every field value from
     * rhs.
     */
    public I_CONNSETSCHEDULE(I_CONNSETSCHEDULE rhs)
    {
        this();

        initFrom(rhs);
    }

	/**
	 * Builds the native form from a schedule object. This member list must stay identical to the
	 * one in the default constructor, or the two constructors would describe different layouts.
	 */
	public I_CONNSETSCHEDULE(ConnSetSchedule connsetSched)
	{
        init(new Parameter[] {
                    ConnSetName,
                    schedDate,
                    schedTime,
                    frequency,
                    interval,
                    action,
                    force,
                    TimeDate,
                    nextDate,
                    nextTime,
                    status,
                    connsetId,
                    userId,
                    actMode,
                    remoteExecId,
        },  
        (short) 1);

		// Fields not set below keep the values from their declarations.
		ConnSetName.setValue(connsetSched.getObjectName());
		schedDate.setValue(connsetSched.getDate());
		schedTime.setValue(connsetSched.getTime());
		frequency.setValue(connsetSched.getFrequency());
		interval.setValue(connsetSched.getInterval());
		action.setValue(connsetSched.getAction());
		// force is an IntBool, a native int that carries the boolean.
		force.setBooleanValue(connsetSched.getForce());
		TimeDate.setValue(connsetSched.getDateTimeTxt());
		actMode.setValue(connsetSched.getActMode());
	}

    /**
     * Returns a separate structure with the same field values, built the same way as the copy
     * constructor.
     */
    public Object clone()
    {
        final I_CONNSETSCHEDULE ret = new I_CONNSETSCHEDULE();
        ret.initFrom(this);
        return ret;
    }

	public ConnSetSchedule toObject()
	{
		final ConnSetSchedule connsetSched = new ConnSetSchedule();
		connsetSched.setObjectName(ConnSetName.getValue());
		connsetSched.setDate(schedDate.getValue());
		connsetSched.setTime(schedTime.getValue());
		// Int32.getValue() returns a long. The casts narrow it to int, which holds any value a
		// 32-bit native field can carry.
		connsetSched.setFrequency((int) frequency.getValue());
		connsetSched.setInterval((int) interval.getValue());
		connsetSched.setAction((int) action.getValue());
		connsetSched.setForce(force.getBooleanValue());
		connsetSched.setDateTimeTxt(TimeDate.getValue());
		connsetSched.setActMode((int) actMode.getValue());
		return connsetSched;
	}
}
