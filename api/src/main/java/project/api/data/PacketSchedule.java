package project.api.data;

/**
 * Schedule entry with object type 61. The numeric date and time and the text form are stored
 * separately.
 */
public class PacketSchedule extends BaseObject {
    private StringBuffer name;

    public PacketSchedule() {
        super();
        setObjectType(OBJ_TYPE_PACKET_SCHEDULE);
    }

    /**
     * Copies name, frequency, interval, force, action, date, time and text. actMode is not copied,
     * so the copy starts with mode 0.
     */
    public PacketSchedule(PacketSchedule s) {
        super();
        setObjectName(s.getObjectName());
        frequency = s.getFrequency();
        interval = s.getInterval();
        force = s.getForce();
        action = s.getAction();
        schedDate = s.getDate();
        schedTime = s.getTime();
        // Goes through the setter so the copy gets its own buffer instead of sharing s's.
        setDateTimeTxt(s.getDateTimeTxt());
        setObjectType(OBJ_TYPE_PACKET_SCHEDULE);
    }
    /**
     * @param d The date to set.
     */
    public void setDate(long d) {
        // Does not touch strDateTime; the text form must be set on its own.
        schedDate = d;
    }
    /**
     * @return Returns the schedDate.
     */
    public long getDate() {
        return schedDate;
    }
    /**
     * @param t The time to set.
     */
    public void setTime(long t) {
        schedTime = t;
    }
    /**
     * @return Returns the schedTime.
     */
    public long getTime() {
        return schedTime;
    }
    /**
     * @param f The frequency to set.
     */
    public void setFrequency(int f) {
        frequency = f;
    }
    /**
     * @return Returns the frequency.
     */
    public int getFrequency() {
        return frequency;
    }
    /**
     * @param i The interval to set.
     */
    public void setInterval(int i) {
        interval = i;
    }
    /**
     * @return Returns the interval.
     */
    public int getInterval() {
        return interval;
    }
    /**
     * @param a The action to set.
     */
    public void setAction(int a) {
        action = a;
    }
    /**
     * @return Returns the action.
     */
    public int getAction() {
        return action;
    }
    /**
     * @return Returns the activation mode.
     */
    public int getActMode() {
        return actMode;
    }
    /**
     * @param type The activation mode.
     */
    public void setActMode(int type) {
        actMode = type;
    }
    /**
     * @param f The force to set.
     */
    public void setForce(boolean f) {
        force = f;
    }
    /**
     * @return Returns the force.
     */
    public boolean getForce() {
        return force;
    }
    /**
     * @return Returns the schedule date/time buffer.
     */
    public String getDateTimeTxt() {
        return strDateTime.toString();
    }
    /**
     * @param strDatTim The schedule date/time buffer to set.
     */
    public void setDateTimeTxt(String strDatTim) {
        // Replaces the text; a null argument is stored as "null".
        strDateTime.setLength(0);
        strDateTime.append(strDatTim);
    }

    /*
     * private data definition
     */
    private int action = 1;
    private boolean force = false;
    private long schedDate = 0;
    private long schedTime = 0;     
    private int frequency = 0;
    private int interval = 0;
    private int actMode = 0;
    private StringBuffer strDateTime = new StringBuffer();
    private static final long serialVersionUID = 1L;
}
