/*
 * Holds one reservation of a member within a packet: its own id, the packet and member ids, start
 * and end moments stored both as separate date and time values and as combined values, activation
 * flags, the user, a remote-exec id and an optional remote-exec object. Most fields start at zero,
 * false or empty through instance initializer blocks, which run before any constructor body. The
 * copy constructor and update copy every field except the remote-exec object, and compareTo orders
 * reservations by their combined start value.
 */
package project.api.data;

/**
 * This class is used to pass reservation data between client and server.
 */

public class PacketReservation extends BaseObject {

    /**
     * Default constructor
     */
    public PacketReservation() {
        // Only the object type is set here; every other field keeps its initializer value.
        setObjectType(OBJ_TYPE_PACKET_RESERVATION);
    }

    /**
     * Copy constructor
     */
    public PacketReservation(PacketReservation a) {
        // Primitive fields are assigned directly, while the text fields go through setters so the
        // copy fills its own StringBuffers instead of sharing a's. customRRE is not copied and
        // stays null.
        id                  = a.id;
        packetid            = a.packetid;
        memberid            = a.memberid;
        startDate           = a.startDate;
        startTime           = a.startTime;
        endDate             = a.endDate;
        endTime             = a.endTime;
        activate            = a.activate;
        startDateTime       = a.startDateTime;
        endDateTime         = a.endDateTime;
        userId              = a.userId;
        activateNow         = a.activateNow;
        remoteExecId        = a.remoteExecId;
        setUserName(a.getUserName());
        setStartDateTimeTxt(a.getStartDateTimeTxt());
        setEndDateTimeTxt(a.getEndDateTimeTxt());
        // Set last, so the copy always carries the reservation type.
        setObjectType(OBJ_TYPE_PACKET_RESERVATION);
    }

    /**
     * Copies all reservation fields from another reservation
     */
    public void update(PacketReservation a) {
        // Copies the same fields as the copy constructor, but leaves this object's type and
        // customRRE unchanged.
        id                  = a.id;
        packetid            = a.packetid;
        memberid            = a.memberid;
        startDate           = a.startDate;
        startTime           = a.startTime;
        endDate             = a.endDate;
        endTime             = a.endTime;
        activate            = a.activate;
        startDateTime       = a.startDateTime;
        endDateTime         = a.endDateTime;
        userId              = a.userId;
        activateNow         = a.activateNow;
        remoteExecId        = a.remoteExecId;
        setUserName(a.getUserName());
        setStartDateTimeTxt(a.getStartDateTimeTxt());
        setEndDateTimeTxt(a.getEndDateTimeTxt());
    }

    /**
     * The separate date and time values are stored apart from the combined start and end values,
     * and no setter keeps them in step.
     */
    public void setStartDate(long d) {
        startDate = d;
    }
    public long getStartDate() {
        return startDate;
    }

    public void setStartTime(long t) {
        startTime = t;
    }
    public long getStartTime() {
        return startTime;
    }

    public void setEndDate(long d) {
        endDate = d;
    }
    public long getEndDate() {
        return endDate;
    }

    public void setEndTime(long t) {
        endTime = t;
    }
    public long getEndTime() {
        return endTime;
    }

    public void setId(int val) {
        id = val;
    }
    public int getId() {
        return id;
    }

    public void setPacketId(int val) {
        packetid = val;
    }
    public int getPacketId() {
        return packetid;
    }


    public void setMemberId(int val) {
        memberid = val;
    }
    public int getMemberId() {
        return memberid;
    }

    public void setActivate(boolean val) {
        activate = val;
    }
    public boolean getActivate() {
        return activate;
    }

    public void setActivateNow(boolean val) {
        activateNow = val;
    }
    public boolean getActivateNow() {
        return activateNow;
    }

    public String getStartDateTimeTxt() {
        return strStartDateTime.toString();
    }
    /**
     * Clearing first replaces any earlier text instead of extending it.
     */
    public void setStartDateTimeTxt(String strDatTim) {
        strStartDateTime.setLength(0);
        strStartDateTime.append(strDatTim);
    }

    public String getEndDateTimeTxt() {
        return strEndDateTime.toString();
    }
    public void setEndDateTimeTxt(String strDatTim) {
        strEndDateTime.setLength(0);
        strEndDateTime.append(strDatTim);
    }

    public String getUserName() {
        return userName.toString();
    }
    public void setUserName(String val) {
        userName.setLength(0);
        userName.append(val);
    }

    public int getUserId() {
        return userId;
    }
    public void setUserId(int val) {
        userId = val;
    }

    public long getStartDateTime() {
        return startDateTime;
    }
    public void setStartDateTime(long val) {
        startDateTime = val;
    }

    public long getEndDateTime() {
        return endDateTime;
    }
    public void setEndDateTime(long val) {
        endDateTime = val;
    }

    /**
     * Orders reservations by descending start date and time
     */
    public int compareTo(PacketReservation other) {
        // Compares with > and < instead of subtracting, so very large long values cannot overflow.
        // For example, a start of 200 against 100 returns -1, so a later start sorts first.
        if(this.getStartDateTime() > other.getStartDateTime())
            return -1;
        else if(this.getStartDateTime() < other.getStartDateTime())
            return 1;
        else
            return 0;
    }

    public void setRemoteExecId(int val) {
        remoteExecId = val;
    }
    public int getRemoteExecId() {
        return remoteExecId;
    }

    /**
     * Kept by reference only; neither the copy constructor nor update carries it over.
     */
    public void setCustomRRE(PacketReservationRemoteExec val) {
        customRRE = val;
    }
    public PacketReservationRemoteExec getCustomRRE() {
        return customRRE;
    }

    /**
     * Identifier of this reservation
     */
    private int        id;
    {
        // Instance initializer blocks run in declaration order before each constructor body, so
        // the copy constructor and update overwrite these zeros.
        id = 0;
    }
    /**
     * Identifier of the reserved packet
     */
    private int packetid;
    {
        packetid = 0;
    }
    /**
     * Identifier of the reserved member
     */
    private int memberid;
    {
        memberid = 0;
    }
    /**
     * Start date and time of the reservation
     */
    private long startDateTime;
    {
        startDateTime = 0;
    }
    /**
     * End date and time of the reservation
     */
    private long endDateTime;
    {
        endDateTime = 0;
    }
    /**
     * Start date of the reservation
     */
    private long startDate;
    {
        startDate = 0;
    }

    /**
     * Start time of the reservation
     */
    private long startTime;
    {
        startTime = 0;
    }

    /**
     * End date of the reservation
     */
    private long endDate;
    {
        endDate = 0;
    }

    /**
     * End time of the reservation
     */
    private long endTime;
    {
        endTime = 0;
    }

    /**
     * Activate
     */
    private boolean activate;
    {
        activate = false;
    }

    /*
     * Activate Now
     */
    private boolean activateNow;
    {
        activateNow = false;
    }

    /**
     * User Name
     */
    private StringBuffer userName;
    {
        // Starts empty, so getUserName returns an empty String until a name is set.
        userName = new StringBuffer();
    }

    /**
     * Start and end date and time as text
     */
    private StringBuffer strStartDateTime;
    {
        strStartDateTime = new StringBuffer();
    }
    private StringBuffer strEndDateTime;
    {
        strEndDateTime = new StringBuffer();
    }

    /**
     * User Id
     */
    private int userId;
    {
        userId = 0;
    }

    /**
     * Remote Exec
     */
    private int remoteExecId;
    {
        remoteExecId = 0;
    }
    private PacketReservationRemoteExec customRRE;
    {
        // Stays null unless setCustomRRE is called, so getCustomRRE can return null.
        customRRE = null;
    }

    /**
     * Java serialization version id, used by object streams to serialize and deserialize object attributes
     */

   private static final long serialVersionUID = 1L;
}
