/*
 * Links a group to one member by group id, member id, member type and list position, and can hold
 * the member object itself. The partition, partner and backport queries ask a held Port or
 * Subport. They answer true for any other kind of member, and also when no member is held. update
 * copies the identifiers and status but leaves the held member object and the object type alone.
 * The copy constructor copies every field and shares the member object reference.
 */
package project.api.data;

public class GroupMember extends BaseObject
{
    public GroupMember()
    {
        setObjectType(OBJ_TYPE_GROUP_MEMBER);
    }

    /**
     * Builds a member record with no held object, and the object id starts at 0.
     */
    public GroupMember(int gid, int mid, int mtype, int mposition)
    {
        setGroupId(gid);
        setMemberId(mid);
        setMemberType(mtype);
        setPosition(mposition);
        setObjectId(0);
        setObjectType(OBJ_TYPE_GROUP_MEMBER);
    }

    public GroupMember(GroupMember other)
    {
        setGroupId(other.getGroupId());
        setMemberId(other.getMemberId());
        setMemberType(other.getMemberType());
        setPosition(other.getPosition());
        setMemberObject(other.getMemberObject());
        setStatus(other.getStatus());
        setObjectId(other.getObjectId());
        setObjectType(other.getObjectType());
    }

    /**
     * Unlike the copy constructor, this keeps the held member object and object type, so the
     * resolved object stays in place when the ids are refreshed.
     */
    public void update(GroupMember member)
    {
        setGroupId(member.getGroupId());
        setMemberId(member.getMemberId());
        setMemberType(member.getMemberType());
        setPosition(member.getPosition());
        setStatus(member.getStatus());
        setObjectId(member.getObjectId());
    }

    public int getGroupId()
    {
        return group_id;
    }

    public void setGroupId(int id)
    {
        group_id = id;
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

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int s)
    {
        status = s;
    }

    public boolean inPartition()
    {
        if (member instanceof Port)
            return (((Port) member).inPartition());
        else if (member instanceof Subport)
            return (((Subport) member).inPartition());

        return true;
    }

    /**
     * A Subport member always answers false, and an unset or non-port member answers true.
     */
    public boolean isPartner()
    {
        if (member instanceof Port)
            return (((Port) member).isPartner());
        else if (member instanceof Subport)
            return (false); // Subports cannot be partnered.

        return true;
    }

    /**
     * parentPort is read only when the member is a Subport, which takes its parent port's answer.
     * For a Port member it may be null.
     */
    public boolean isMuxedToBackport(Port parentPort)
    {
        if (member instanceof Port)
            return (((Port) member).isMuxedToBackport());
        else if (member instanceof Subport)
            return (parentPort.isMuxedToBackport());

        return true;
    }

    /**
     * Gives the name of the held Port, Subport or Group. Any other member, or no member at all,
     * gives an empty string.
     */
    public String toString()
    {
        if (member instanceof Port)
            return (((Port) member).getObjectName());
        else if (member instanceof Subport)
            return (((Subport) member).getObjectName());
        else if (member instanceof Group)
            return (((Group) member).getObjectName());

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

    private int group_id = 0;
    private int member_id = 0;
    private int member_type = 0;
    private int position = 0;
    /**
     * The resolved object for member_id. It is null until set, and while null the three queries
     * above return true.
     */
    private BaseObject member;
    private int status;
    private static final long serialVersionUID = 1L;
}
