package project.api.data;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.ImageIcon;

import project.api.constants.ProbeConstants;

/**
 * A probe owns an ordered member list in which position matters to addMember and reviseMember.
 */
public class Probe extends BaseObject 
{
	private static final long serialVersionUID = 1L;
	
	// Constructors
	/** 
	 * Default constructor for the Probe object.
	 * 
	 */
	public Probe()
	{
		setObjectType(OBJ_TYPE_PROBE);
		// The local object-reference MIME type hands over this Probe reference within the same JVM
		// rather than a serialized copy.
		setDataFlavor(new DataFlavor(Probe.class, "application/x-java-jvm-local-objectref;class=project.api.data.Probe"));
	}

	/** 
	 * Copy Constructor for the Probe object. Creates an object that is
	 * equivalent (THOUGH NOT NECESSARILY EQUAL) to that used as the argument.
	 * 
	 * @param a
	 *            object of the same object class to use as the template for
	 *            the copy.
	 */
	public Probe(Probe a)
	{
		super.setObjectId(a.getObjectId());
		super.setObjectName(a.getObjectName());
		this.setDescription(a.getDescription());
		this.setProbeAddress(a.getAddress());
		this.setLockInfo(a.getLockInfo());
		this.setActive(a.isActive());
		this.setCollectTime(a.getCollectTime());
		this.setStartDate(a.getStartDate());
		this.setStartTime(a.getStartTime());
		super.setSwitchHandle(a.getSwitchHandle());
		// The member list is shared, not copied, so adding or removing members on either probe
		// changes both. Address and lock info are shared references too.
		this.members = a.getMembers();
		
		this.setObjectType(OBJ_TYPE_PROBE);
		setDataFlavor(new DataFlavor(Probe.class, "application/x-java-jvm-local-objectref;class=project.api.data.Probe"));
	}

	/////////////////////////////
	// Set the address of the Probe
	// @param val the probe address
	/////////////////////////////
	public void setProbeAddress(ProbeAddress val)
	{
		probeAddr = val;
	}
	/////////////////////////////////////
	// RETURNS AN ADDRESS OF THE Probe
	/////////////////////////////////////
	public ProbeAddress getAddress()
	{
		return probeAddr;
	}	

	/**
	 * Performs an update of all dynamic data elements from the object
	 * of the same type passed in as an argument. It is assumed that
	 * the ID value for the two objects will be the same, but no actual
	 * test is made.
	 * 
	 * @param probe an object of type Probe that has been populated from the database
	 */
	public void update(Probe probe)
	{
		// Object id, switch handle and member list are left as they are.
		super.setObjectName(probe.getObjectName());
		this.setDescription(probe.getDescription());
		this.setProbeAddress(probe.getAddress());
		this.setLockInfo(probe.getLockInfo());
		this.setActive(probe.isActive());
		this.setCollectTime(probe.getCollectTime());
		this.setStartDate(probe.getStartDate());
		this.setStartTime(probe.getStartTime());
	}

	/**
	 * @return a string representation of the probe name
	 */
	@Override
	public String toString() 
	{
		return getObjectName();
	}

	public ProbeMember getMember(int iid) 
	{
		// Linear scan; returns the first member with this id, or null when none has it.
		for (ProbeMember member : this.members) 
		{
			if (member.getMemberId() == iid)
				return member;
		}
		return null;
	}

	public ArrayList<ProbeMember> getMembers() 
	{
		return (this.members);
	}
	
	public boolean isMember(int iid)
	{
		for (ProbeMember member : this.members) 
		{
			if (member.getMemberId() == iid)
				return true;
		}
		return false;
	}
	
	public boolean isMember(BaseObject element)
	{
		return isMember(element.getObjectId());
	}
	public void setMembers(ArrayList<ProbeMember> mbrs) 
	{
		this.members = mbrs;
	}

	@Override
	public boolean equals(Object o) 
	{
		// Identity only. The equals(Probe) overload is picked only when the argument's static type
		// is Probe, so collections always use identity.
		return this == o;
	}

	@Override
	public int hashCode() 
	{
		// Throws AssertionError when assertions are on; otherwise every probe hashes to 42, which
		// stays consistent with identity equals.
		assert false : "hashCode not designed";
		return 42;
	}
	
	public boolean equals(Probe other) 
	{
		if (this.getObjectId() == other.getObjectId()) 
		{
			return true;
		} 
		return false;
	}

	public void addMember(ProbeMember member,int p) 
	{
		// Any position at or past the end appends; a negative p makes ArrayList.add throw
		// IndexOutOfBoundsException.
		if (p >= this.members.size()) 
		{
			this.members.add(member);
		} 
		else 
		{
			this.members.add(p, member);
		}
	}
	
	public void removeMember(ProbeMember member)
	{
		removeMember(member.getMemberId());
	}
    
	public void removeMember(int id) 
	{
		for (int i = 0; i < this.members.size(); i++) 
		{
			if (this.members.get(i).getMemberId() == id)
			{
				this.members.remove(i--);
			}
		}
	}

	public void reviseMember(ProbeMember element) 
	{
		// The replacement takes over the existing entry's member object, then goes in at its own
		// getPosition(), which must lie within 0 to the list size after removal.
		for (int i = 0; i < this.members.size(); i++) 
		{
			if (this.members.get(i).getMemberId() == element.getMemberId()) 
			{
				element.setMemberObject(this.members.get(i).getMemberObject());
				this.members.remove(i);
				this.members.add(element.getPosition(), element);
			}
		}
	}

	public int getMemberCount() 
	{
		return this.members.size();
	}
	
	public void setDescription(String val) 
	{
		this.desc = val;
	}

	public String getDescription()
	{
		return this.desc;
	}
	
	public LockInfo getLockInfo()
	{
		return probeLockInfo;
	}	

	public void setLockInfo(LockInfo info)
	{
		probeLockInfo = info;
	}
	
	public boolean isLocked() 
	{
		return probeLockInfo.getLockOn();
	}
	
	public boolean isLockedForUserEdit(String curUser, String secLevel)
	{
		boolean portsLocked = false;

		if (probeLockInfo.getLockOn())
		{
			// Locked for this user only when a lock is on, held by another user id, and secLevel
			// is not exactly "Administrator"; comparisons are case-sensitive.
			if (!(getLockInfo().getLockedByUserId().equals(curUser)) && (!(secLevel.equals("Administrator"))))
			{
				portsLocked = true;
			}
		}
		
		return portsLocked;
	}

	public boolean isActive() 
	{
		return active;
	}

	public void setActive(boolean val) 
	{
		active = val;
	}

	public int getCollectTime() 
	{
		return collecttime;
	}

	public void setCollectTime(int val) 
	{
		collecttime = val;
	}

	@Override
	public ImageIcon getIcon()
	{
		return ProbeConstants.probe16;
	}

	public long getStartTime()
	{
		return startTime;
	}

	// Set the time associated with the UDB_TIME
	public void setStartTime(long mytime) 
	{
		startTime = mytime;

	}
	public long getStartDate() 
	{
		return startDate;
	}

	// Set the date associated with the UDB_DATE
	public void setStartDate(long mydate) 
	{
		startDate = mydate;
	}
	
	public String GetStartDateTimeTxt()
	{
		return getTimeDateTxt(startTime,startDate);				
	}
	
	/**
	 * Formats in the default time zone; month abbreviation and AM/PM follow the default locale,
	 * and the capital T in %Tp upper-cases the marker.
	 */
	private String getTimeDateTxt(long time, long date)
	{
		TimeStamp tmStmp = new TimeStamp();
		tmStmp.setTime(time);
		tmStmp.setDate(date);
		
		// the time stamp year is counted from 1980
		GregorianCalendar calStart = new GregorianCalendar();
		calStart.set(Calendar.YEAR, tmStmp.getYear()+1980); 
		// Calendar months count from 0 while the stamp's month counts from 1.
		calStart.set(Calendar.MONTH, (tmStmp.getMonth()-1));
		calStart.set(Calendar.DAY_OF_MONTH,tmStmp.getDay());
		calStart.set(Calendar.HOUR_OF_DAY,tmStmp.getHour());
		calStart.set(Calendar.MINUTE,tmStmp.getMinute());
		calStart.set(Calendar.SECOND,tmStmp.getSecond());  
		
		// day-month-year hour:minute AM/PM
		return String.format("%1$td-%1$tb-%1$tY %1$tI:%1$tM %Tp", calStart);		
	}	
	
	public long getStartTimeInSeconds()
	{
		TimeStamp tmStmp = new TimeStamp();
		tmStmp.setTime(startTime);
		tmStmp.setDate(startDate);

		// UTC here, unlike the text methods, so the result treats the stamp as UTC wall-clock
		// time. Leftover milliseconds of the current instant vanish in the division for any stamp
		// after 1970.
		TimeZone gmtTimeZone = TimeZone.getTimeZone("UTC");				
		GregorianCalendar calStart = new GregorianCalendar(gmtTimeZone);
		calStart.set(Calendar.YEAR, tmStmp.getYear()+1980); 
		calStart.set(Calendar.MONTH, (tmStmp.getMonth()-1));
		calStart.set(Calendar.DAY_OF_MONTH,tmStmp.getDay());
		calStart.set(Calendar.HOUR_OF_DAY,tmStmp.getHour());
		calStart.set(Calendar.MINUTE,tmStmp.getMinute());
		calStart.set(Calendar.SECOND,tmStmp.getSecond());  
		
		return calStart.getTimeInMillis()/1000;
	}
		
	// Member data
	private ArrayList<ProbeMember> members = new ArrayList<ProbeMember>();  // array of members associated with the probe
	private ProbeAddress probeAddr = new ProbeAddress();  // address of the probe
	private String desc = "";     				// description of the probe
	private LockInfo probeLockInfo = new LockInfo();
	private boolean active = false;
	private int collecttime = 0;
	private long startDate = 0;
	private long startTime = 0;
}  // end Probe.java
