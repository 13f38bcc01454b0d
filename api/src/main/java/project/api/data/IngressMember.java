package project.api.data;

/**
 * One member of an ingress group: the group id, the source's id, type and position, and optionally
 * the source object itself. The object type is always 63.
 */
public class IngressMember extends BaseObject
{
	private static final long serialVersionUID = 1L;  // For Java Serialization

	public IngressMember()
	{
		setObjectType(OBJ_TYPE_INGRESS_MEMBER);
	}

	// Create an IngressMember object that has topology information.
	// Display names are not filled in here.
	//
	public IngressMember(int gid, int mid, int mtype, int mposition)
	{
		// The object id is set to 0 after the topology fields. The member object stays null until
		// setMemberObject is called.
		setIngressId(gid);
		setMemberId(mid);
		setMemberType(mtype);
		setPosition(mposition);
		setObjectId(0);
		setObjectType(OBJ_TYPE_INGRESS_MEMBER);
	}

	/**
	 * The member object reference is shared with the source, not duplicated. Both copies then see
	 * the same Port or Subport.
	 */
	public IngressMember(IngressMember a)
	{
		setObjectId(a.getObjectId());
		setIngressId(a.getIngressId());
		setMemberId(a.getMemberId());
		setMemberType(a.getMemberType());
		setPosition(a.getPosition());
		setMemberObject( a.getMemberObject() );
		setStatus(a.getStatus());
		setConflict(a.getConflict());
		setObjectId(a.getObjectId());
		setObjectType(OBJ_TYPE_INGRESS_MEMBER);
	}

	/**
	 * Unlike the copy constructor, this leaves the member object and the object type unchanged.
	 */
	public void update(IngressMember member)
	{
		setObjectId(member.getObjectId());
		setIngressId(member.getIngressId());
		setMemberId(member.getMemberId());
		setMemberType(member.getMemberType());
		setPosition(member.getPosition());
		setStatus(member.getStatus());
		setConflict(member.getConflict());
	}

// ID of Ingress Group
	public int getIngressId()
	{
		return ingress_id;
	}

	public void setIngressId(int id)
	{
		ingress_id = id;
	}

// ID of source e.g. Port, Group, ...
	public int getMemberId()
	{
		return member_id;
	}

	public void setMemberId(int id)
	{
		member_id = id;
	}

// get the BaseObject we want to present
	@Override
	public String toString()
	{
		// Without a member object the display text is "", never null.
		if ( getMemberObject() != null )
		{
			return getMemberObject().toString();
		} else
		{
			return "";
		}
	}

// Type of source
	public int getMemberType()
	{
		return member_type;
	}

	public void setMemberType(int membertype)
	{
		member_type = membertype;
	}

// Position in Ingress group
	public int getPosition()
	{
		return position;
	}

	public void setPosition(int p)
	{
		position = p;
	}

// BaseObject this member refers to, e.g. a Port or Subport
	public BaseObject getMemberObject()
	{
		return member;
	}

	public void setMemberObject(BaseObject new_member)
	{
		member = new_member;
	}

// status of the member; 3 means failure
	public int getStatus()
	{
		return status;
	}

	public void setStatus(int s)
	{
		status = s;
	}

//  conflict information; non-zero means conflict
	public int getConflict()
	{
		return conflict;
	}

	public void setConflict(int s)
	{
		conflict = s;
	}


	public boolean isConflict()
	{
		if (conflict == 0) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isFailure()
	{
		if (status == 3) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean inPartition()
	{
		// A null member, or one that is neither a Port nor a Subport, counts as in the partition.
		if (member instanceof Port){
			return (((Port) member).inPartition());
		} else if(member instanceof Subport) {
			return (((Subport) member).inPartition());
		} else {
			return true;
		}
	}

	/**
	 * A null or unknown member counts as a partner. A Subport never does.
	 */
	public boolean isPartner()
	{
		if (member instanceof Port){
			return (((Port) member).isPartner());
		} else if(member instanceof Subport) {
			return (false); // Subports do not have partners
		} else {
			return true;
		}
	}

	/**
	 * parentPort is only read when the member is a Subport, and it must be non-null then. For
	 * other members it may be null.
	 */
	public boolean isMuxedToBackport(Port parentPort)
	{
		if (member instanceof Port){
			return (((Port) member).isMuxedToBackport());
		} else if(member instanceof Subport) {
			return (parentPort.isMuxedToBackport());
		} else {
			return true;
		}
	}

// Members variables follow

	private int ingress_id = 0;
	private int member_id = 0;
	private int member_type = 0;
	private int position = 0;
	private BaseObject member;

	private int status = 0;
	private int conflict = 0;

}
