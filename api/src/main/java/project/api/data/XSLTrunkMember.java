package project.api.data;

/**
 * Information that describes a member of an XSLTrunk
 */
public class  XSLTrunkMember extends BaseObject
{
	/**
	 * Object type code 106 marks an XSL trunk member.
	 */
	public XSLTrunkMember()
	{
		super();
		// object type code for XSL trunk members
		setObjectType(OBJ_TYPE_XSLTRUNK_MEMBER);
	}

    /**
     * Constructor that sets the trunk, member id, type, position and connected-to id
     */
    public XSLTrunkMember(int gid, int mid, int mtype, int mposition, int toid)
	{
    	setTrunkId(gid);
    	setMemberId(mid);
    	setMemberType(mtype);
    	setPosition(mposition);
    	setConnectedToId(toid);
    	// The object id is 0 here, not the member id. The member object stays null, so toString
    	// gives an empty string until one is set.
    	setObjectId(0);
    	setObjectType(OBJ_TYPE_XSLTRUNK_MEMBER);
	}

    /**
     * Constructor that copies each field from a given TrunkMember object
     * @param other
     */
    public XSLTrunkMember(XSLTrunkMember other)
	{
    	setObjectId(other.getObjectId());
    	setTrunkId(other.getTrunkId());
    	setMemberId(other.getMemberId());
    	setMemberType(other.getMemberType());
    	setPosition(other.getPosition());
    	setConnectedToId(other.getConnectedToId());
    	// The copy holds the same member object reference as other.
    	setMemberObject(other.getMemberObject());
    	setStatus(other.getStatus());

    	setObjectId(other.getObjectId());

    	setObjectType(OBJ_TYPE_XSLTRUNK_MEMBER);
	}

    /**
	 * Updates a trunk member object from the "other" trunk member object.
	 * The member object itself is not copied.
	 * @param other - TrunkMember object whose properties are to be applied to the current trunk member object.
	 */			
	public void update (XSLTrunkMember other)
	{
    	setObjectId(other.getObjectId());
    	setTrunkId(other.getTrunkId());
    	setMemberId(other.getMemberId());
    	setMemberType(other.getMemberType());
    	setConnectedToId(other.getConnectedToId());
    	setPosition(other.getPosition());
    	setStatus(other.getStatus());
	}
	
	/**
	 * Get TrunkId field value
	 */
	public int getTrunkId()
	{ 
		return (trunk_id); 
	}	

	/**
	 * Set TrunkId field value
	 */
	public void setTrunkId(int id)
	{ 
		trunk_id=id; 
	}	

	/**
	 * Get MemberId field value
	 */
	public int getMemberId()
	{ 
		return (member_id); 
	}	

	/**
	 * Set MemberId field value
	 */
	public void setMemberId(int id)
	{ 
		member_id=id; 
	}

    @Override
    public String toString()
    {
        // Falls back to an empty string when no member object is set.
        String description = "";
        if (getMemberObject() != null)
        	description = getMemberObject().toString();
        
        return description;
    }

	/**
	 * Get Type field value
	 */
	public int getMemberType()
	{ 
		return (member_type); 
	}

	/**
	 * Set Type field value
	 */
	public void setMemberType(int membertype)
	{ 
		member_type=membertype; 
	}
	
	/**
	 * Get position field value
	 */
	public int getPosition()
	{ 
		return (position); 
	}

	/**
	 * Set position field value
	 */
	public void setPosition(int p)
	{ 
		position=p; 
	}

	/**
	 * Get a member object
	 * @return the member object
	 */
	public BaseObject getMemberObject()
	{
		return member;
	}
	
	/**
	 * Set a member object
	 * @param new_member
	 */
	public void setMemberObject(BaseObject new_member)
	{
		member = new_member;
	}

	/**
	 * Get status
	 */
	public int getStatus()
	{
		return status;
	}
	
	/**
	 * Set status
	 */
	public void setStatus(int s)
	{
		status = s;
	}

	public boolean isFailure()
	{
		// status 3: failed
		if(status == 3)
			return(true);
		else
			return(false);
	}
	@Override
	public boolean inPartition(){
		
		// Partition membership comes from the member object when it is a Port or a Subport. Any
		// other member, null included, counts as in the partition.
		if (member instanceof Port)
		{
			return ((Port)member).inPartition();
					
		}
		else if (member instanceof Subport)
		{
			return ((Subport)member).inPartition();
		}
		else
		{
			return true;
		}
		
	}
	
	public boolean isPartner()
	{
		// A Port answers for itself and a Subport is never a partner. Any other member, null
		// included, counts as a partner.
		if (member instanceof Port)
		{
			return ((Port)member).isPartner();
					
		}
		else if (member instanceof Subport)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public int getConnectedToId()
	{
		return connected_to_id;
	}
	
	public void setConnectedToId(int to_id)
	{
		connected_to_id = to_id;
	}
	
	private int	trunk_id=0;	
	private int	member_id=0;
	private int	member_type=0;
	private int connected_to_id=0;
	private int	position=0;
	private BaseObject member;
	private int status = 0;		
	private int conflict = 0; 
	
	private static final long serialVersionUID = 1L;
}
