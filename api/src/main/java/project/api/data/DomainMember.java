/*
 * Records one entry of a domain: the owning domain id, the id and type of the member object, its
 * position in the domain's list, and optionally the member object itself. The copy constructor
 * carries that object reference over, but update does not, so an updated entry keeps whatever
 * object it already held.
 */
package project.api.data;

/**
 * @class DomainMember
 * @file DomainMember.java
 * 
 * @brief object for domain membership
 * 
 */
public class DomainMember extends BaseObject {

    public DomainMember() {
        setObjectType(OBJ_TYPE_DOMAIN_MEMBER);
    }
    
    /**
     * Object id is set to 0 and the member object stays null until setMemberObject is called.
     */
    public DomainMember( int fid, int mid, int mtype, int mposition ) {
    	setDomainId(fid);
    	setMemberId(mid);
    	setMemberType(mtype);
    	setPosition(mposition);
    	
    	setObjectId(0);
        setObjectType(OBJ_TYPE_DOMAIN_MEMBER);	
	}

	public DomainMember(DomainMember source) {
		setDomainId(source.getDomainId());
		setMemberId(source.getMemberId());
		setMemberType(source.getMemberType());
		setPosition(source.getPosition());
		setMemberObject(source.getMemberObject());
		
        setObjectId(source.getObjectId());
        setObjectType(OBJ_TYPE_DOMAIN_MEMBER);
	}

	public void update(DomainMember member) {
		setDomainId(member.getDomainId());
		setMemberId(member.getMemberId());
		setMemberType(member.getMemberType());
		setPosition(member.getPosition());
		
        setObjectId(member.getObjectId());
        setObjectType(OBJ_TYPE_DOMAIN_MEMBER);
	}

	public int getDomainId()
	{
		return domain_id;
	}

	public void setDomainId(int id)
	{	
		domain_id = id;
	}
	
	public int getMemberId()
	{
		return member_id;
	}

	public void setMemberId(int id)
	{	
		member_id = id;
	}
	
	public int getMemberType()
	{
		return member_type;
	}

	public void setMemberType(int membertype)
	{
		member_type = membertype;
	}
	
    /**
     * With no member object attached, the entry displays as an empty string.
     */
    @Override
	public String toString() {
		if ( getMemberObject() != null )
			return getMemberObject().toString();
		else
			return "";
	}

	public int getPosition()
	{
		return position;
	}
	
	public void setPosition(int p)
	{
		position = p;
	}
	
	public BaseObject getMemberObject()
	{
		return member;
	}
	
	public void setMemberObject(BaseObject new_member)
	{
		member = new_member;
	}
	
	private int domain_id = 0;
	private int member_id = 0;
	private int member_type = 0;
	private int position = 0;
	/**
	 * Not set by the int constructor or by update; Domain.reviseMember copies it from the entry
	 * being replaced.
	 */
	private BaseObject member;
	private static final long serialVersionUID = 1L; 
}
