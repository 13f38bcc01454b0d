package project.api.data;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The probe member object represents an entity that can be associated to a probe to precisely 
 * define what the probe is measuring.
 */
public class ProbeMember extends BaseObject {

	/**
	 * Null until setProbeAddress is called.
	 */
	private ProbeAddress probeAddr;

	/**
	 * Default constructor
	 */
	public ProbeMember()
	{
		this.setObjectType(OBJ_TYPE_PROBE_MEMBER);
	}

	/**
	 * Construct a probe member from the required data elements
	 * 
	 * @param pid the probe identifier
	 * @param mid the member identifier
	 * @param mposition the position within the probe descending from the most significant for BW probes
	 */
	public ProbeMember(int pid, int mid, int mposition) 
	{
		// Sets probe, member and position only; the member object stays null, so toString gives
		// empty text until setMemberObject.
		this.setProbeId(pid);
		this.setMemberId(mid);
		this.setPosition(mposition);
		// Object id is set to 0 here.
		this.setObjectId(0);
		this.setObjectType(OBJ_TYPE_PROBE_MEMBER);
	}

	/**
	 * Copy constructor to make a probe member object from another one
	 */
	public ProbeMember(ProbeMember a)
	{
		super();
		
		this.setProbeId(a.getProbeId());
		this.setMemberId(a.getMemberId());
		this.setPosition(a.getPosition());
		// The member object is shared with the source, not copied.
		this.setMemberObject(a.getMemberObject());
		this.setCollecting(a.isCollecting());
		this.setUtilization(a.getUtilization());
		this.setLowUtilization(a.getLowUtilization());
		this.setHighUtilization(a.getHighUtilization());
		this.setAvgUtilization(a.getAvgUtilization());
		this.setLowDate(a.getLowDate());
		this.setLowTime(a.getLowTime());
		this.setHighDate(a.getHighDate());
		this.setHighTime(a.getHighTime());

		this.setObjectId(a.getObjectId());
		this.setObjectType(OBJ_TYPE_PROBE_MEMBER);
	}
	
	/** 
	 * Set the probe object's address
	 * 
	 * @param probeAddress the address of the probe this member is associated with
	 */
	public void setProbeAddress(ProbeAddress probeAddress)
	{
		this.probeAddr = probeAddress;
	}

	/////////////////////////////////////
	// return the probe's address 
	// the Probe object contains
	//////////////////////////////////////
	public ProbeAddress getProbeAddress(ProbeAddress probeAddress) {
		return probeAddr;
	}

	/**
	 * Updates the data elements of the probe member to match the same data elements in the probe member passed in, 
	 * assuming of course that they have the same ID values.
	 * 
	 * @param member the probe member from which to copy data
	 */
	public void update(ProbeMember member) 
	{
		// Copies everything the copy constructor does except the member object, which stays as it
		// is; object id and type are overwritten too.
		this.setProbeId(member.getProbeId());
		this.setMemberId(member.getMemberId());
		this.setPosition(member.getPosition());
		this.setCollecting(member.isCollecting());
		this.setUtilization(member.getUtilization());
		this.setLowUtilization(member.getLowUtilization());
		this.setHighUtilization(member.getHighUtilization());
		this.setAvgUtilization(member.getAvgUtilization());
		this.setLowDate(member.getLowDate());
		this.setLowTime(member.getLowTime());
		this.setHighDate(member.getHighDate());
		this.setHighTime(member.getHighTime());

		this.setObjectId(member.getObjectId());
		this.setObjectType(OBJ_TYPE_PROBE_MEMBER);

	}

	/** 
	 * Get the identifier associated with the probe this member is a part of / assigned to
	 * 
	 * @return the identifier of the probe
	 */
	public int getProbeId() {
		return this.probe_id;
	}

	/**
	 * Set the probe identifier field
	 * 
	 * @param id an integer value that represents the probe who is the "parent" of this member
	 */
	public void setProbeId(int id) {
		this.probe_id = id;
	}

	/** 
	 * Get the identifier associated with this probe member
	 * 
	 * @return the probe member identifier
	 */
	public int getMemberId() {
		return member_id;
	}

	/**
	 * Set the member identifier field
	 * 
	 * @param id an integer value that identifies this member
	 */
	public void setMemberId(int id) {
		member_id = id;
	}
	
	/**
	 * @return the probe member object name
	 */
	@Override
	public String toString() {
		// Empty text when no member object is attached.
		String membName = "";
		if (getMemberObject() != null)
			membName = getMemberObject().toString();
		return membName ;
	}

	public int getPosition() {
		return this.position;
	}

	/**
	 * Set the position field
	 * 
	 * @param p an integer value that represents the position of this particular member in the 
	 * chain - a bandwidth probe uses the position field because the important members
	 * are in the most significant bits, and we have to associate that position with the 
	 * member.
	 */
	public void setPosition(int p) {
		// Probe.reviseMember reinserts the member at this index, so there it must lie within the
		// list bounds.
		position = p;
	}

	public boolean isCollecting()
	{
		return this.collecting;
	}
	
	public void setCollecting(boolean val) {
		this.collecting = val;
	}

	public int getUtilization()
	{
		return this.util;
	}
	
	public void setUtilization(int val) {
		this.util = val;
	}

	public int getLowUtilization()
	{
		return this.lowutil;
	}
	
	public void setLowUtilization(int val) {
		this.lowutil = val;
	}

	public int getAvgUtilization()
	{
		return this.avgutil;
	}
	
	public void setAvgUtilization(int val) {
		this.avgutil = val;
	}

	public int getHighUtilization()
	{
		return this.highutil;
	}
	
	public void setHighUtilization(int val) {
		this.highutil = val;
	}

	/**
	 * Returns the held reference, which may be null.
	 */
	public BaseObject getMemberObject() {
		return this.member;
	}

	public void setMemberObject(BaseObject new_member) {
		this.member = new_member;
	}

	public long getLowTime()
	{
		return lowTime;
	}
	
	public void setLowTime(long mytime) {
		lowTime = mytime;
	}

	public long getLowDate()
	{
		return lowDate;
	}
	
	public void setLowDate(long mydate) {
		lowDate = mydate;
	}

	public long getHighTime()
	{
		return this.highTime;
	}
	
	public void setHighTime(long mytime) {
		this.highTime = mytime;
	}
	public long getHighDate()
	{
		return this.highDate;
	}
	
	public void setHighDate(long mydate) {
		this.highDate = mydate;
	}
	
	public String GetLowDateTimeTxt()
	{
		return getTimeDateTxt(lowTime,lowDate);				
	}

	public String GetHighDateTimeTxt()
	{
		return getTimeDateTxt(highTime,highDate);				
	}
	
	/**
	 * Same conversion as in Probe: stamp year counted from 1980, month from 1, default time zone;
	 * month abbreviation and AM/PM follow the default locale.
	 */
	private String getTimeDateTxt(long time, long date)
	{
		TimeStamp tmStmp = new TimeStamp();
		tmStmp.setTime(time);
		tmStmp.setDate(date);
		
		// the time stamp year is counted from 1980
		GregorianCalendar calStart = new GregorianCalendar();
		calStart.set(Calendar.YEAR, tmStmp.getYear()+1980); 
		// Calendar months count from 0, hence the minus one.
		calStart.set(Calendar.MONTH, (tmStmp.getMonth()-1));
		calStart.set(Calendar.DAY_OF_MONTH,tmStmp.getDay());
		calStart.set(Calendar.HOUR_OF_DAY,tmStmp.getHour());
		calStart.set(Calendar.MINUTE,tmStmp.getMinute());
		// Milliseconds keep the value of the current instant; the minute-level text does not show
		// them.
		calStart.set(Calendar.SECOND,tmStmp.getSecond());  
		
		// day-month-year hour:minute AM/PM
		return String.format("%1$td-%1$tb-%1$tY %1$tI:%1$tM %Tp", calStart);		
	}
	
	// Member data
	private int probe_id = 0;				// The ID of the probe who is our parent
	private int member_id = 0;				// The ID of the member associated with the probe
	private int position = 0;				// The position of the member in the probe
	private BaseObject member;				// the object associated with the probe 
	private boolean collecting = false;		// is this member collecting data?
	/**
	 * Starts at -1, while the low, high and average values start at 0.
	 */
	private int util = -1;						// current utilization level
	private int lowutil = 0;					// low value for utilization
	private int highutil = 0;					// high value for utilization
	private int avgutil = 0;					// average value for utilization
	private long lowDate = 0;				// date stamp on last low
	/**
	 * Low and high stamps stay 0 until set and are still formatted when asked.
	 */
	private long lowTime = 0;

	private long highDate = 0;				// date stamp on last hi
	private long highTime = 0;
	// end member data
	private static final long serialVersionUID = 1L;
}  // end ProbeMember.java
