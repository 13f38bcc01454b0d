/*
 * Schedule settings for a connection set: an action with an action mode, a force flag, a frequency
 * with an interval count, a packed date and time, and a saved text form of the date and time. The
 * copy constructor reads each setting through the getters and refills its own text buffer, so a
 * copy does not share the buffer of its source.
 */
package project.api.data;

/** 
  Connect Set Schedule Object
*/

public class ConnSetSchedule extends BaseObject {
    
    private StringBuffer name;
    
    
    public ConnSetSchedule() {
        super();
        setObjectType(OBJ_TYPE_CONNSETSCHEDULE);
    } //--constructor
    
    
    /**
     * Of the base fields only the object name is copied; switch handle and object id keep the
     * values a fresh BaseObject gives them.
     */
    public ConnSetSchedule(ConnSetSchedule tmp) {
        
        super();
        
        setObjectName(tmp.getObjectName());	// name is shared typically with ConnSet parent
        
        // get details too
        frequency = tmp.getFrequency();
        interval = tmp.getInterval();
        force = tmp.getForce();
        action = tmp.getAction();
        schedDate = tmp.getDate();
        schedTime = tmp.getTime();
        setDateTimeTxt(tmp.getDateTimeTxt());
        actMode = tmp.getActMode();
        
        setObjectType(OBJ_TYPE_CONNSETSCHEDULE);
        
    } //-- copy constructor
    
    
    // Returns the object name
    public String toString() {
        return this.getObjectName();
    }
    
    
    // force and action
    public boolean getForce() {
        return force;
    }
    
    
    public void setForce(boolean myforce) {
        force = myforce;
    }
    
    
    public int getAction() {
        return action;
    }
    
    
    public void setAction(int type) {
        action = type;
    }
    
    
    public int getActMode() {
        return actMode;
    }
    
    
    public void setActMode(int type) {
        actMode = type;
    }
    
    
    public int getInterval() {
        return interval;
    }
    
    
    public void setInterval(int myInt) {
        interval = myInt;
    }
    
    
    public int getFrequency() {
        return frequency;
    }
    
    
    public void setFrequency(int freq) {
        frequency = freq;
    }
    
    
    public long getDate() {
        return schedDate;
    }
    
    
    public void setDate(long almDate) {
        schedDate = almDate;
    }
    
    
    public long getTime() {
        return schedTime;
    }
    
    
    public void setTime(long almTime) {
        schedTime = almTime;
    }
    
    
    public String getDateTimeTxt() {
        return strDateTime.toString();
    }
    
    
    public void setDateTimeTxt(String strDatTim) {
        strDateTime.setLength(0);
        strDateTime.append(strDatTim);
    }
    
    
    // private class member declarations
    
    private int action = 1;
    /**
     * Defaults are action 1, no force, and zero for date, time, frequency, interval and action
     * mode.
     */
    private boolean force = false;
    private long schedDate = 0; // scheduled date
    private long schedTime = 0;
    private int frequency = 0;
    private int interval = 0; // interval count for the frequency
    private int actMode = 0;
    /**
     * The buffer belongs to this instance and starts empty, so getDateTimeTxt returns an empty
     * string rather than null before any text is set, and setDateTimeTxt replaces the whole
     * content.
     */
    private StringBuffer strDateTime = new StringBuffer(); // Saved date time as text value
    private static final long serialVersionUID = 1L;
} //-- end of ConnSetSchedule.java
