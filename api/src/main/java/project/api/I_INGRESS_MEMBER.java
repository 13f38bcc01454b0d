/*
 * Native layout of one ingress membership entry, converted to and from IngressMember. It is made
 * of seven 32-bit integers that link a member to an ingress along with its type, position, status
 * and conflict value.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.IngressMember;

class I_INGRESS_MEMBER extends Structure {

    public Int32 Id = new Int32(0);
    public Int32 IngressId = new Int32(0);
    public Int32 MemberId = new Int32(0);
    public Int32 MemberType = new Int32(0);
    public Int32 Position = new Int32(0);
    public Int32 Status = new Int32(0);
    /**
     * Conflict follows Status as the last field, which makes the packed record 28 bytes.
     */
    public Int32 Conflict = new Int32(0);

    public I_INGRESS_MEMBER() {
        // The order here must match the native record field for field, since init fixes the
        // layout.
        init(new Parameter[]{Id, IngressId, MemberId, MemberType, Position, Status, Conflict}, (short) 1);
    }

    public I_INGRESS_MEMBER(I_INGRESS_MEMBER that) {
        this();
        initFrom(that);
    }

    public I_INGRESS_MEMBER(IngressMember grpMem) {
        init(new Parameter[]{Id, IngressId, MemberId, MemberType, Position, Status, Conflict}, (short) 1);

        // The data object's object id becomes the record id, and toObject writes it back through
        // setObjectId.
        Id.setValue(grpMem.getObjectId());
        IngressId.setValue(grpMem.getIngressId());
        MemberId.setValue(grpMem.getMemberId());
        MemberType.setValue(grpMem.getMemberType());
        Position.setValue(grpMem.getPosition());
        Status.setValue(grpMem.getStatus());
        Conflict.setValue(grpMem.getConflict());
    }
    
    @Override
    public Object clone() {
        I_INGRESS_MEMBER p = new I_INGRESS_MEMBER();
        p.initFrom(this);
        return p;
    }

    public IngressMember toObject() {
        IngressMember grpMem = new IngressMember();

        // Values come back as a wider integer and are cast to int.
        grpMem.setObjectId((int)Id.getValue());
        grpMem.setIngressId((int) IngressId.getValue());
        grpMem.setMemberId((int)MemberId.getValue());
        grpMem.setMemberType((int)MemberType.getValue());
        grpMem.setPosition((int)Position.getValue());
        grpMem.setStatus((int)Status.getValue());
        grpMem.setConflict((int)Conflict.getValue());

        return grpMem;
    }
}
