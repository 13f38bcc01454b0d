package project.api.data;

import java.util.ArrayList;

import javax.swing.ImageIcon;

import project.api.constants.RuleConstants;
import project.api.constants.XSLConstants;

/**
 * XSLTrunk object definitions 
 */
public class  XSLTrunk extends BaseObject
{
	public XSLTrunk()
	{
		super();
		// object type code for XSL trunks
		setObjectType(OBJ_TYPE_XSLTRUNK);
	}

	/**
	 * Threshold, trunk states and the statistics list are taken by reference from other, so both
	 * trunks share them. Members and the alarm flags are not copied, and the copy starts with an
	 * empty member list.
	 */
	public XSLTrunk(XSLTrunk other)
	{
		swiHandleA = other.getSwitchHandleA();
		swiHandleB = other.getSwitchHandleB();
		trunkId = other.getTrunkId();
		trunkSize = other.getTrunkSize();
		trunkMode = other.getTrunkMode();
		trunkType = other.getTrunkType();
		A_To_B_BandWidth = other.getAToBBandWidth();
		B_To_A_BandWidth = other.getBToABandWidth();
		congestionEnabled = other.congestionEnabled;
		setInPartition(other.inPartition());
		setTrunkName(other.getTrunkName());
		threshold = other.getThreshold();
		trunkStateA = other.getTrunkStateA();
		trunkStateB = other.getTrunkStateB();
		statistics = other.getStatistics();

		// Set ObjectId to trunkId
		setObjectId(other.getTrunkId());

		setObjectType(OBJ_TYPE_XSLTRUNK);
	}

	/**
	 * Refreshes the trunk's settings and state from other, including its name and object id. The
	 * member list and the alarm flags stay as they are. Threshold, states and statistics become
	 * shared with other.
	 */
	public void update (XSLTrunk other)
	{
		swiHandleA = other.getSwitchHandleA();
		swiHandleB = other.getSwitchHandleB();
		trunkSize = other.getTrunkSize();
		trunkId = other.getTrunkId();
		trunkMode = other.getTrunkMode();
		trunkType = other.getTrunkType();
		A_To_B_BandWidth = other.getAToBBandWidth();
		B_To_A_BandWidth = other.getBToABandWidth();
		congestionEnabled = other.getCongestionEnabled();
		threshold = other.getThreshold();
		trunkStateA = other.getTrunkStateA();
		trunkStateB = other.getTrunkStateB();
		statistics= other.getStatistics();
		setTrunkName(other.getTrunkName());
		setObjectName(other.getTrunkName());
		setObjectId(other.getTrunkId());
	}

	/**
	 * Get swiHandleA field value
	 */
	public int getSwitchHandleA()
	{ 
		return (swiHandleA); 
	}

	/**
	 * Set swiHandleA field value
	 */
	public void setSwitchHandleA(int hndl)
	{ 
		swiHandleA=hndl; 
	}

	/**
	 * Get swiHandleB field value
	 */
	public int getSwitchHandleB()
	{ 
		return (swiHandleB); 
	}

	/**
	 * Set swiHandleB field value
	 */
	public void setSwitchHandleB(int hndl)
	{ 
		swiHandleB=hndl; 
	}

	/**
	 * Get trunkId field value
	 */
	public int getTrunkId()
	{ 
		return (trunkId); 
	}

	/**
	 * Set trunkId field value
	 */
	public void setTrunkId(int id)
	{ 
		trunkId=id; 
	}	

	/**
	 * Get trunkSize field value
	 */
	public int getTrunkSize()
	{ 
		return (trunkSize); 
	}

	/**
	 * Set trunkSize field value
	 */
	public void setTrunkSize(int newSize)
	{ 
		trunkSize=newSize; 
	}

	/**
	 * Get A to B Bandwidth
	 */
	public int getAToBBandWidth()
	{
		return(A_To_B_BandWidth);
	}

	/**
	 * Set A to B Bandwidth
	 */
	public void setAToBBandWidth(int bandwidth)
	{
		A_To_B_BandWidth = bandwidth;
	}

	/**
	* Get B to A Bandwidth
	*/
	public int getBToABandWidth()
	{
		return(B_To_A_BandWidth);
	}

	/**
	* Set B to A Bandwidth
	*/
	public void setBToABandWidth(int bandwidth)
	{
		B_To_A_BandWidth = bandwidth;
	}

	/**
	 * Set trunk mode value
	 * @param mode
	 */
	public void setTrunkMode(int mode)
	{
		trunkMode=mode;
	}
	
	/**
	 * Get trunks mode value
	 * @return trunkMode
	 */
	public int getTrunkMode()
	{
		return(trunkMode);
	}
	
	/**
	 * @param type
	 */
    public void setTrunkType(int type)
    {
        trunkType=type;
    }
    
    /**
     * @return trunkType
     */
    public int getTrunkType()
    {
        return(trunkType);
    }

    /**
     * @param congEnabled
     */
    public void setCongestionEnabled(boolean congEnabled)
    {
        congestionEnabled=congEnabled;
    }

    /**
     * @return congestionEnabled
     */
    public boolean getCongestionEnabled()
    {
        return(congestionEnabled);
    }
	
    /**
     * @param name
     */
    public void setTrunkName(String name)
    {
    	// The buffer is cleared first so it holds only the new name. Its capacity of 111 is only a
    	// starting size, not a limit.
    	trunkName.setLength(0);
    	trunkName.append(name);
    }
    
    /**
     * @return trunkName
     */
    public String getTrunkName()
    {
        return trunkName.toString();
    }

    /**
     * @return trunkName
     */
    @Override
    public String getObjectName()
    {
        return trunkName.toString();
    }
    
    /**
     * @return trunkName
     */
    @Override
    public String toString()
    {
    	return trunkName.toString();
    }
    
    public ImageIcon getIcon(boolean userIsAdmin)
	{
		ArrayList<XSLTrunk> trunks = new ArrayList<XSLTrunk>();
		trunks.add(this);
		return(getIcon(userIsAdmin, trunks));
	}
    
	/**
	 * Builds one icon for a whole group of trunks. An empty list gives a blank icon. The shield is
	 * merged at most once, and only for a non-admin user when any trunk is outside the partition.
	 * The alarm decoration is merged once if any trunk is alarmed.
	 */
	public static ImageIcon getIcon(boolean userIsAdmin, ArrayList<XSLTrunk> trunks)
	{
		if(trunks.size() == 0)
			return(new ImageIcon());

		ImageIcon image = XSLConstants.xslTrunkIcon;
		
		//merge in shield icon for trunks outside the partition
		for(XSLTrunk trunk : trunks)
		{
			if((!trunk.inPartition()) && (!userIsAdmin))
			{
				image = trunk.mergeIcons(image, RuleConstants.decor_shield);
				break;
			}
		}
		//merge in alarm icon
		for(XSLTrunk trunk : trunks)
		{
			if(trunk.isAlarmed())
			{
				image = trunk.mergeIcons(image, XSLConstants.decor_alarm);
				break;
			}
		}
		
		//decide which kind of dot
		ImageIcon stateIcon = null;
		// Red outranks orange. A failed or congested trunk sets red and ends the scan. A degraded
		// or threshold-alarmed trunk only sets orange, which a later red trunk still overrides.
		for(XSLTrunk trunk : trunks)
		{
			if((trunk.isDegraded()) || (trunk.isLiveThresholdAlarmState()))
				stateIcon = XSLConstants.decor_circle_small_orange;
			if((trunk.isFailed()) || (trunk.isLiveCongestionAlarmState()))
			{
				stateIcon = XSLConstants.decor_circle_small_red;
				break;
			}
		}
		
		//merge in dot if there is one
		if(stateIcon != null)
			image = trunks.get(0).mergeIcons(image, stateIcon);
		
		return(image);
	}
	
	/**
	 * This routine always indicates whether an object is secure.  The implementation depends on the 
	 * internal storage of each object. Secure indicates whether the object is outside the user's 
	 * partition 
	 * @return whether the object is outside the user's partition
	 */
	@Override
	public boolean isSecure()
	{
		return(!inPartition());
	}

	/**
	 * This function indicates if the trunk is considered to be in a degraded state
	 * @return whether or not the trunk is degraded
	 */
	public boolean isDegraded()
	{
		// live state 5: degraded
		if((trunkStateA.getLiveState() == XSLConstants.XSL_TRUNK_STATE_DEGRADED) ||
		   (trunkStateB.getLiveState() == XSLConstants.XSL_TRUNK_STATE_DEGRADED))
			return(true);
		else
			return(false);
	}

	/**
	 * This function indicates if the trunk is considered to be in a failed state
	 * @return whether or not the trunk is failed
	 */
	public boolean isFailed()
	{
		// live state 4: failed
		if((trunkStateA.getLiveState() == XSLConstants.XSL_TRUNK_STATE_FAILED) ||
		   (trunkStateB.getLiveState() == XSLConstants.XSL_TRUNK_STATE_FAILED))
			return(true);
		else
			return(false);
	}

	/**
	 * This function returns a member by id and type.
	 * @param iid the id of the member to return
	 * @param itype the type of the member to return
	 */
	public XSLTrunkMember getMember(int iid, int itype)
	{
		//look for the one with the correct id and type 
		for (XSLTrunkMember member : members)
		{
			// Returns the first member that matches both id and type, or null when none matches.
			if ((member.getMemberId() == iid) && (member.getMemberType() == itype)) 
				return(member);
		}
		
		//if we don't have a match return null
		return(null);
	}

	/**
	 * This function returns all the members of this trunk in list form.
	 * @return an ArrayList of all the items in this trunk
	 */
	public ArrayList<XSLTrunkMember> getMembers()
	{
		return(this.members);
	}	

	/**
	 * This function append a member to the end of the list of members that
	 * compose this trunk
	 * @param member the member to add to the list
	 */
	public void addMember(XSLTrunkMember member)
	{ 
		members.add(member); 
	}

	/**
	 * This function inserts a member at the given position in the list of
	 * members that compose this trunk, or appends it if the position is past the end
	 * @param member the member to add to the list
	 * @param p the position to insert at
	 */
	public void addMember(XSLTrunkMember member, int p)
	{ 
		// A position at or past the end appends, so a large p never throws. A negative p still
		// throws from ArrayList.add.
		if(p >= members.size())
			members.add(member);
		else
			members.add(p, member); 
	}

	/**
	 * This function removes a member from the list
	 * @param member the member to remove from the list
	 */
	public void removeMember(XSLTrunkMember member)
	{ 
		removeMember(member.getMemberId(), member.getMemberType());
	}	

	/**
	 * This function adds the given members to the list of members
	 */
	public void setMembers(ArrayList<XSLTrunkMember> mbrs)
	{
		// Appends to the existing members without clearing them first.
		this.members.addAll(mbrs);
	}

	/**
	 * This function will remove a member from the list
	 * @param iid the member id to remove
	 * @param itype the member type to remove
	 */
	public void removeMember(int iid, int itype)
	{ 
		//Look for the array position with the correct id
		for (int i=members.size()-1; i>=0; i--)
		{ 
			if (members.get(i).getMemberId() == iid && members.get(i).getMemberType() == itype )
				members.remove(i); 
		}
	}

	/**
	 * This function will revise a member in the list
	 * @param element the revised member, matched by id and type
	 */
	public void reviseMember(XSLTrunkMember element)
	{ 
		//Look for the array position with the correct id and set
		//position with the object element.
		for (int i=0; i<members.size(); i++)
		{
			if ((members.get(i).getMemberId() == element.getMemberId()) && (members.get(i).getMemberType() == element.getMemberType()))
			{
				// The revised element keeps the member object already held. It is then reinserted
				// at its own position, which must lie between 0 and the list size after the
				// removal.
				element.setMemberObject(members.get(i).getMemberObject());
				members.remove(i);
				members.add(element.getPosition(), element); 
			}
		}
	}

	/**
	 * This function will return the number of trunk members in this object 
	 * @return the current member count 
	 */
	public int getMemberCount()
	{ 
		return(members.size());
	}
	
	public Threshold getThreshold()
	{
		return (threshold);
	}
	
	public void setThreshold(Threshold thresh)
	{
		threshold = thresh;
	}

	public TrunkState getTrunkStateA()
	{
		return (trunkStateA);
	}
	
	public TrunkState getTrunkStateB()
	{
		return (trunkStateB);
	}

	public void setTrunkStateA(TrunkState state)
	{
		trunkStateA = state;
	}
	
	public void setTrunkStateB(TrunkState state)
	{
		trunkStateB = state;
	}

	public void deleteThreshold(Threshold t)
	{
		// Resets the threshold to a new default Threshold.
		threshold = new Threshold();
	}

	public boolean addStatistic(Statistics s)
	{
		// Caps the history. With 101 entries, the oldest is dropped and the new one appended, so
		// the list stays at 101. Only one entry is removed per call.
		if(statistics.size() > 100)
			statistics.remove(0);
		
		statistics.add(s);

		// The alarm latch is set when the newest sample trips an armed threshold and cleared only
		// when it is relieved. Otherwise it keeps its value.
		if(isThresholdAlarmed())
			alarmed = true;
		else if(isThresholdRelieved())
			alarmed = false;

		return(true);
	}

	public void deleteStatistic(Statistics s)
	{
		for(int i = 0; i < statistics.size(); i++)
		{
			if(statistics.get(i).getStatisticsId() == s.getStatisticsId())
			{
				statistics.remove(i);
				return;
			}
		}
	}

	public void setStatistics(ArrayList<Statistics> ss)
	{
		// Takes the list by reference and re-evaluates the latch against its newest entry.
		statistics = ss;
		if(isThresholdAlarmed())
			alarmed = true;
		else if (isThresholdRelieved())
			alarmed = false;
	}

	public void clearStatistics()
	{
		// The list is cleared in place, so a trunk copied from this one, which shares the list,
		// also sees it empty.
		statistics.clear();
		alarmed = false;
	}
	
	public ArrayList<Statistics> getStatistics()
	{
		return(statistics);
		
	}

	public boolean isLiveCongestionAlarmState()
	{
		return(trunkStateA.isLiveCongestionAlarmState() || trunkStateB.isLiveCongestionAlarmState());
	}

	public boolean isLiveThresholdAlarmState()
	{
		return(trunkStateA.isLiveThresholdAlarmState() || trunkStateB.isLiveThresholdAlarmState());
	}

	/**
	 * Based only on the two trunk states. The statistics latch 'alarmed' is not consulted.
	 */
	public boolean isAlarmed()
	{
		// a latched state other than 9 also counts as alarmed
		if(trunkStateA.isLatchedCongestionAlarmState() ||
		   trunkStateB.isLatchedCongestionAlarmState() ||
		   trunkStateA.isLiveCongestionAlarmState() ||
		   trunkStateB.isLiveCongestionAlarmState() ||
		   trunkStateA.isLatchedThresholdAlarmState() ||
		   trunkStateB.isLatchedThresholdAlarmState() ||
		   trunkStateA.isLiveThresholdAlarmState() ||
		   trunkStateB.isLiveThresholdAlarmState() ||
		   (trunkStateA.getLatchedState() != 9) ||
		   (trunkStateB.getLatchedState() != 9))
			return(true);
		else
			return(false);
	}

	/**
	 * Only the newest sample is compared, and the high limit is checked first. For example, with
	 * high 80 and low 10, a utilization of 85 returns whether high is armed and records that in
	 * highAlarmed. A value between the limits, or an empty history, returns false without changing
	 * the flags.
	 */
	public boolean isThresholdAlarmed()
	{
		if(statistics.size() > 0)
		{
			float currentRxUtilization = statistics.get(statistics.size()-1).getRx_current_utilization();

			if(currentRxUtilization >= getThreshold().getHighAlarm())
			{
				highAlarmed = getThreshold().isHighArmed();
				return(highAlarmed);
			}
			else if(currentRxUtilization <= getThreshold().getLowAlarm())
			{
				lowAlarmed = getThreshold().isLowArmed();
				return(lowAlarmed);
			}
		}
		
		return(false);
	}

	/**
	 * Returns true when there is nothing to relieve, meaning no samples or no latched alarm. The
	 * high side clears once utilization drops below the high reset: with a reset of 70, 75 keeps
	 * the alarm and 65 relieves it. The low side clears once utilization rises above the low
	 * reset.
	 */
	public boolean isThresholdRelieved()
	{
		if(statistics.size() > 0 && alarmed)
		{
			float currentRxUtilization = statistics.get(statistics.size()-1).getRx_current_utilization();
			if(highAlarmed == true && getThreshold().isHighArmed())
			{
				highAlarmed = ((currentRxUtilization >= getThreshold().getHighAlarmReset()) ? true : false);
				return(!highAlarmed);
			}
			else if(lowAlarmed == true && getThreshold().isLowArmed())
			{
				lowAlarmed = ((currentRxUtilization <= getThreshold().getLowAlarmReset()) ? true : false);
				return(!lowAlarmed);
			}
		}

		return(true);
	}
	
	private int trunkId = 0;
	private int swiHandleA = 0;
	private int swiHandleB = 0;
	private int trunkSize = 0;
	private int trunkMode = 0;
	private int trunkType = 0;
	private int A_To_B_BandWidth = 0;
	private int B_To_A_BandWidth = 0;
	private boolean congestionEnabled = false;
	Threshold threshold = new Threshold();
	TrunkState trunkStateA = new TrunkState();
	TrunkState trunkStateB = new TrunkState();
	private ArrayList<Statistics> statistics = new ArrayList<Statistics>();
	/**
	 * Latched threshold alarm driven by addStatistic and setStatistics. highAlarmed and lowAlarmed
	 * record which side tripped.
	 */
	private boolean alarmed = false;
	private boolean highAlarmed = false;
	private boolean lowAlarmed = false;
	private StringBuffer trunkName = new StringBuffer(111);
	private ArrayList<XSLTrunkMember> members = new ArrayList<XSLTrunkMember>(); 
	private static final long serialVersionUID = 1L;
	
}
