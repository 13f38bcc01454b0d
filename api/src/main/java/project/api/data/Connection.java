/*
 * Represents one switch connection between a left and a right endpoint, holding its names, port
 * addresses, interface numbers, arm and alarm flags, packed connect date and time, who connected
 * it, a comment, a job id and a trunk list. Callers build an instance with the no-arg constructor
 * and setters, or clone one with the copy constructor, then read values back through getters.
 * toString and getConnDateTimeString turn the stored state into display text. Text fields live in
 * StringBuffers that the setters clear and refill in place, so each instance keeps its own
 * buffers.
 */
package project.api.data;

import java.util.ArrayList;

public class Connection extends BaseObject {

    // Constructor(s)
    public Connection() {
        super();
        // Marks this base object as a connection; the copy constructor sets the same tag.
        setObjectType(OBJ_TYPE_CONNECTION);
    }
    /**
     * Copy constructor. The addresses and the trunk list are shared with the source, not
     * duplicated.
     */
    public Connection(Connection conn) {
        super();
        
        // Only the fields assigned below are carried over; the filter, ingress and egress ids,
        // playback type, active and stats flags, monitor counts and connection set name keep their
        // field defaults in the copy.
        ConType         = conn.ConType;
        this.setSwitchHandle(conn.getSwitchHandle());
        // Fresh buffers are made for the text fields, so a later setter on either object clears
        // and refills only its own text.
        leftName        = new StringBuffer(conn.leftName);
        rightName       = new StringBuffer(conn.rightName);
        Armed1          = conn.Armed1;
        Armed2          = conn.Armed2;
        Alarmed         = conn.Alarmed;
        AutomovedA      = conn.AutomovedA;
        AutomovedB      = conn.AutomovedB;
        conDate         = conn.conDate;
        conTime         = conn.conTime;
        fromAddr        = conn.fromAddr;
        toAddr          = conn.toAddr;
        FromIfc         = conn.FromIfc;
        ToIfc           = conn.ToIfc;

        SwiHandle2      = conn.SwiHandle2;
        ConnectedBy     = new StringBuffer(conn.ConnectedBy);
        Comment         = new StringBuffer(conn.Comment);
        JobId           = new StringBuffer(conn.JobId);
        
        connid          = conn.connid;
        egressObjType   = conn.egressObjType;
        this.setTrunks(conn.trunks);
        // Set last so the copy carries the connection type tag whatever the base constructor left.
        setObjectType(OBJ_TYPE_CONNECTION);
    }
    
    // Methods
    public String toString() {
        // Shows the left name, a slash, then the right name, for example "A1/B2".
        return this.getLeftName() + "/" + this.getRightName();
    }
    
    public int getType () { 
    	return ConType; 
    }
    public void setType(int _type) { 
    	ConType = _type; 
    }
    public String getLeftName() { 
        return this.leftName.toString(); 
    }
    public void setLeftName(String _name) { 
    	// Clearing then appending reuses the same buffer; a null argument is appended as the four
    	// letters "null" rather than throwing.
    	this.leftName.setLength(0); 
        this.leftName.append(_name); 
    }
    public String getRightName() { 
        return this.rightName.toString(); 
    }
    public void setRightName(String _name) { 
    	this.rightName.setLength(0); 
        this.rightName.append(_name); 
    }
    
    public int getFilterId() {
    	return filterId;
    }
    public void setFilterId(int _id) {
    	filterId = _id;
    }
    public int getIngressId() {
    	return ingressId;
    }
    public void setIngressId(int _id) {
    	ingressId = _id;
    }
    public int getEgressId() {
    	return egressId;
    }
    public void setEgressId(int _id) {
    	egressId = _id;
    }
    public int getPBType() {
    	return pbType;
    }
    public void setPBType(int _pb) {
    	pbType = _pb;
    }
    public String getConnSetName() {
    	return this.connSetName.toString();
    }
    public void setConnSetName(String name) { 
    	this.connSetName.setLength(0); 
        this.connSetName.append(name); 
    }
    public String getComment() {
    	return this.Comment.toString();
    }
    public void setComment(String _comment) { 
    	Comment.setLength(0); 
        Comment.append(_comment); 
    }
    public String getJobId() {
    	return this.JobId.toString();
    }
    public void setJobId(String _jobId) { 
    	JobId.setLength(0); 
        JobId.append(_jobId); 
    }
    public int getArmed() { 
    	return Armed1; 
    }
    public void setArmed(int _arm) { 
    	Armed1 = _arm; 
    }
    public int getArmed2() { 
    	return Armed2; 
    }
    public void setArmed2(int _arm) { 
    	Armed2 = _arm; 
    }
    public int getAlarmed() { 
    	return Alarmed; 
    }
    public void setAlarmed(int _alarm) { 
    	Alarmed = _alarm; 
    }
    public int getAutomovedA() { 
    	return AutomovedA; 
    }
    public void setAutomovedA(int _auto) { 
    	AutomovedA = _auto; 
    }
    public int getAutomovedB() { 
    	return AutomovedB;
    }
    public void setAutomovedB(int _auto) { 
    	AutomovedB = _auto; 
    }
    public int getLeftMonCnt() { 
    	return LeftMonCnt; 
    }
    public void setLeftMonCnt(int nPorts) { 
    	LeftMonCnt = nPorts; 
    }
    public int getRightMonCnt() { 
    	return RightMonCnt; 
    }
    public void setConnId(int nConnId) { 
    	connid = nConnId; 
    }
    public int getConnId() { 
    	return connid; 
    } 
    public void setEgressObjType(int nType) { 
    	egressObjType = nType; 
    }
    public int getEgressObjType() { 
    	return(egressObjType); 
    }
    public void setRightMonCnt(int nPorts) { 
    	RightMonCnt = nPorts; 
    }
    public int getConActive() { 
    	return connectionActive; 
    }
    public void setConActive(int nConActive) { 
    	connectionActive = nConActive; 
    }
    public long getConDate() { 
    	return conDate; 
    }
    public void setConDate(long ConDate) { 
    	conDate = ConDate; 
    }
    public int getStatsActive() { 
    	return statsActive; 
    }
    public void setStatsActive(int active) { 
    	statsActive= active; 
    }
    public long getConTime() { 
    	return conTime; 
    }
    public void setConTime(long ConTime) { 
    	conTime = ConTime; 
    }
    public long getSwitchHandle2() {
    	// The int field widens to long on return, so the value read here equals the int passed to
    	// the setter.
    	return(SwiHandle2);
    }
    public void setSwitchHandle2(int switchhandle2) {
    	SwiHandle2 = switchhandle2;
    }
    public PortAddress getFromAddress() {
    	return fromAddr;
    }
    public void setFromAddress(PortAddress addr) {
    	fromAddr = addr;
    }
    public PortAddress getToAddress() {
    	return toAddr;
    }
    public void setToAddress(PortAddress addr) {
        toAddr = addr;
    }
    public int getFromIfc() {
    	return(FromIfc);
    }
    public int getToIfc() {
    	return(ToIfc);
    }
    public void setFromIfc(int FromIfc) {
    	this.FromIfc = FromIfc;
    }
    public void setToIfc(int ToIfc) {
    	this.ToIfc = ToIfc;
    }
    public void setConnectedBy(String cBy) {
    	ConnectedBy.setLength(0);
        ConnectedBy.append(cBy);
    }
    public String getConnectedBy() {
        return ConnectedBy.toString();
    }
    public ArrayList<XSLTrunk> getTrunks() {
    	// Returns the live list held by this connection, so adding or removing trunks through it
    	// changes this connection.
    	return this.trunks;
    }
    public void setTrunks(ArrayList<XSLTrunk> trunks) {
    	this.trunks = trunks;
    }
    /*
     * getConnDateTimeString() -
     * Get the connection DateTime string for display, empty if date and time are zero
     * 
     * @return
     * String of formatted date and time for connection or blank if never connected active
     */
	public String getConnDateTimeString() {
    	String strDate	= null;
    	String strYear	= null;
    	String strMin	= null;
    	String strSec	= null;
    	String strAm	= "AM";
    	String strPm	= "PM";
    	String strTod	= null;
    	
        // Both packed values must be zero for the blank result; if only one is zero, the other is
        // still formatted and the zero one shows as zero fields.
        if ((conDate == 0) && (conTime == 0))
        	return("");
        // conDate packs the day in bits 16 to 23, the month in bits 8 to 15 and years past 1980 in
        // bits 0 to 7; conTime packs seconds in bits 16 to 23, minutes in bits 8 to 15 and the
        // hour in bits 0 to 7.
        byte myDate 	= (byte) ((int)(conDate>>16) & 0xff);
        byte myMonth 	= (byte) ((int)(conDate>>8) & 0xff);
        byte myYear 	= (byte) (conDate & 0xff);
        byte myMinute 	= (byte) ((int)(conTime>>8) & 0xff);
        byte mySec 		= (byte) ((int)(conTime>>16) & 0xff);
        byte myHour 	= (byte) (conTime & 0xff);
        int year		= ((int)myYear + 1980);
        
        // Adding 1980 and taking off 1900 gives years since 1900, and anything past 99 drops a
        // century, so a stored 45 becomes 2025, then 125, then 25.
        year = year - 1900;
        if (year > 99)
            year = year - 100;
        
        // If it's greater than 12 its obviously PM
        if (myHour > 12) {
        	myHour -= 12;
        	strTod = strPm;
        // Exactly 12 is 12 PM
        } else if (myHour == 12) {
        	strTod = strPm;
        // Anything else is AM; hour 0 is shown as 12 in the 12 hour day
        } else {
        	strTod = strAm;
        	if (myHour == 0)
        		myHour = 12;
        }

        // Day, year, minute and second are padded to two digits; month and hour are not.
        if (year < 10)
            strYear = "0" + year;
        else
            strYear = "" + year;
        
        if (myDate < 10)
            strDate = "0" + myDate;
        else
            strDate = "" + myDate;
        
        if (myMinute < 10)
        	strMin = "0" + myMinute;
        else
        	strMin = "" + myMinute;
        
        if (mySec < 10)
        	strSec = "0" + mySec;
        else
        	strSec = "" + mySec;
        
        // For example a date of (5<<16)|(3<<8)|45 and a time of (7<<16)|(4<<8)|14 give "3/05/25
        // 2:04:07 PM".
        return myMonth + "/" + strDate + "/" + strYear + " " + myHour + ":" + strMin + ":" + strSec + " " + strTod;
    }

    // Member Variables
    private int ConType = 0;   
    /**
     * The numbers given to the StringBuffers are only starting capacities; longer text still fits
     * because the buffer grows.
     */
    private StringBuffer leftName = new StringBuffer(51);
    private StringBuffer rightName = new StringBuffer(51);
    private int ingressId = 0;		// id of ingress instance
    private int filterId = 0;		// id of filter instance
    private int egressId = 0;		// id of egress instance
    private int pbType = 0; 		// playback connection type
    private int Armed1 = 0;
    private int Armed2 = 0;
    private int Alarmed = 0;
    private int AutomovedA = 0;
    private int AutomovedB = 0;
    private int connectionActive = 0;
    /**
     * Packed date and time read by getConnDateTimeString, which shows the bit layout.
     */
    private long conDate = 0;
    private long conTime = 0;
    private int SwiHandle2 = 0;
    private StringBuffer connSetName = new StringBuffer(51);
    private int LeftMonCnt = 0;
    private int RightMonCnt = 0;
    private int statsActive = 0;
    /**
     * The addresses start as all-zero PortAddress objects; the setters and the copy constructor
     * replace the reference rather than changing these objects.
     */
    private PortAddress fromAddr = new PortAddress((byte)0,(byte)0,(short)0,(byte)0);
    private PortAddress toAddr = new PortAddress((byte)0,(byte)0,(short)0,(byte)0);
    private int FromIfc = 0;
    private int ToIfc = 0;
    private int connid = 0;
    private int egressObjType = 0;
    private static final long serialVersionUID = 1L;
    private StringBuffer Comment = new StringBuffer(81);
    private StringBuffer JobId = new StringBuffer(31);
    private StringBuffer ConnectedBy = new StringBuffer(51);
    /**
     * Starts empty rather than null, so getTrunks on a fresh connection returns a usable list.
     */
    private ArrayList<XSLTrunk> trunks = new ArrayList<XSLTrunk>();
}
