/*
 * Native layout of a group membership entry, converted to and from GroupMember. It is made of six
 * 32-bit integers that link a member to a group along with its type, position and status.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.GroupMember;

class I_GROUP_MEMBER extends Structure {

    public Int32 Id = new Int32(0);
    public Int32 GroupId = new Int32(0);
    public Int32 MemberId = new Int32(0);
    public Int32 MemberType = new Int32(0);
    public Int32 Position = new Int32(0);
    public Int32 Status = new Int32(0);

    public I_GROUP_MEMBER() {
        // All six members are 32-bit, so the packed layout is 24 bytes in this order.
        init(new Parameter[]{Id, GroupId, MemberId, MemberType, Position, Status}, (short) 1);
    }

    public I_GROUP_MEMBER(I_GROUP_MEMBER that) {
        this();
        initFrom(that);
    }

    /**
     * Copies field by field from the data object, using its object id as the record id.
     */
    public I_GROUP_MEMBER(GroupMember grpMem) {
        init(new Parameter[]{Id, GroupId, MemberId, MemberType, Position, Status}, (short) 1);

        Id.setValue(grpMem.getObjectId());
        GroupId.setValue(grpMem.getGroupId());
        MemberId.setValue(grpMem.getMemberId());
        MemberType.setValue(grpMem.getMemberType());
        Position.setValue(grpMem.getPosition());
        Status.setValue(grpMem.getStatus());
    }

    @Override
    public Object clone() {
        I_GROUP_MEMBER p = new I_GROUP_MEMBER();
        p.initFrom(this);
        return p;
    }

    public GroupMember toObject() {
        GroupMember grpMem = new GroupMember();

        // Each value is read back as a wider integer and cast to int, so ints written from
        // GroupMember come back unchanged.
        grpMem.setObjectId((int)Id.getValue());
        grpMem.setGroupId((int)GroupId.getValue());
        grpMem.setMemberId((int)MemberId.getValue());
        grpMem.setMemberType((int)MemberType.getValue());
        grpMem.setPosition((int)Position.getValue());
        grpMem.setStatus((int)Status.getValue());

        return grpMem;
    }
}
