/*
 * Keeps a domain's members as an ordered list of DomainMember entries, each keyed by member id
 * plus member type; lookup, membership tests, removal and revision all match on that pair. The
 * copy constructor makes the copy share the source's list object, so member changes through either
 * domain show in both. update refreshes only the name and switch handle, leaving members and
 * object id untouched.
 */
package project.api.data;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;

/**
 * @class Domain
 * @file Domain.java
 * 
 * @brief object for domain
 * 
 */
public class Domain extends BaseObject
{
	public Domain() {
		setObjectType(OBJ_TYPE_DOMAIN);
		setDataFlavor(new DataFlavor(Domain.class,
				"application/x-java-jvm-local-objectref;class=project.api.data.Domain"));
	}

	public Domain(Domain source)
	{
		setObjectName(source.getObjectName());
		setSwitchHandle(source.getSwitchHandle());
		members = source.getMembers();
		setObjectId(source.getObjectId());
        setObjectType(OBJ_TYPE_DOMAIN);
		setDataFlavor(new DataFlavor(Domain.class,
				"application/x-java-jvm-local-objectref;class=project.api.data.Domain"));
	}
	
	public void update(Domain domain)
	{
		setObjectName(domain.getObjectName());
		setSwitchHandle(domain.getSwitchHandle());
	}
	
	/**
	* @function toString
	* 
	* @brief Overriden toString for tree display
	* 
	*/
    @Override
	public String toString() {
		return getObjectName();
	}
    
    public DomainMember getMember(int iid, int itype)
    {
        for (DomainMember member : members )
        {
            if ( (member.getMemberId() == iid) && member.getMemberType() == itype)
            {
                return member;
            }
        }
        return null;
    }
    
	public ArrayList<DomainMember> getMembers()
	{
		return members;
	}
	
    public boolean isMember(int iid, int itype)
    {
        for (DomainMember member : members )
        {
            if ( (member.getMemberId() == iid) && member.getMemberType() == itype)
            {
            	return true;
            }
        }
        return false;
    }

    public boolean isMember(BaseObject element)
    {
    	return isMember(element.getObjectId(), element.getObjectType());
    }
	
	public void setMembers(ArrayList<DomainMember> mbrs)
	{
		members = mbrs;
	}
	
	@Override
	public boolean equals(Object o)
	{
		return this == o;
	}
	
	@Override
	public int hashCode()
	{
		assert (false) : "hashCode not designed";
		return 42;
	}
	
	/**
	 * This overload is chosen at compile time when the argument's static type is Domain and
	 * matches on object id alone, while equals(Object) stays identity-based.
	 */
	public boolean equals(Domain other)
	{
		if ( getObjectId() == other.getObjectId() )
		{
			return true;
		}
		return false;
	}
	
	/**
	 * A position at or past the end appends: with 3 members, position 5 adds at index 3, while
	 * position 1 inserts at index 1 and shifts the rest right; a negative position reaches
	 * ArrayList.add, which throws.
	 */
	public void addMember(DomainMember member, int position)
	{
		if (position >= members.size())
			members.add(member);
		else
			members.add(position, member);
	}
	
	public void removeMember(DomainMember member)
	{
		removeMember(member.getMemberId(), member.getMemberType());
	}
    
    public void removeMember(int iid, int itype)
    {
        for (int i = 0; i < members.size(); i ++ )
        {
            if ( (members.get(i).getMemberId() == iid) && (members.get(i).getMemberType() == itype) )
            {
                // Stepping i back after the removal makes the next pass check the element that
                // shifted into slot i, so every entry with this id and type is removed, not just
                // the first.
                members.remove(i--); 
            }
        }
     }

	public void reviseMember(DomainMember element)
	{
        for (int i = 0; i < members.size(); i ++ )
        {
            if ( (members.get(i).getMemberId() == element.getMemberId()) &&
                 (members.get(i).getMemberType() == element.getMemberType()) )
            {
            	// The incoming entry inherits the member object of the entry it replaces, then is
            	// reinserted at its own position, which must not exceed the list size after the
            	// removal or ArrayList throws.
            	element.setMemberObject(members.get(i).getMemberObject());
                members.remove(i);
                members.add(element.getPosition(), element);
            }
        }
	}
	
	public int getMemberCount()
	{
		return members.size();
	}
	
	private ArrayList<DomainMember> members = new ArrayList<DomainMember>(); 
	private static final long serialVersionUID = 1L;

}
