/*
 * Converts an egress membership record between EgressMember and a packed native structure of six
 * 32-bit integers. These are its id, the owning egress, the member's id and type, its position and
 * a status value. Both directions copy the same six fields, so converting to native and back
 * yields equal field values.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.EgressMember;

class I_EGRESS_MEMBER extends Structure
{
	public Int32 Id = new Int32(0);
	public Int32 EgressId = new Int32(0);
	public Int32 MemberId = new Int32(0);
	public Int32 MemberType = new Int32(0);
	public Int32 Position = new Int32(0);
	public Int32 Status = new Int32(0);

	public I_EGRESS_MEMBER()
	{
		// Status comes last in the native layout. Field order here must match the native struct
		// byte for byte, with no padding because alignment is 1.
		init(new Parameter[] { Id, EgressId, MemberId, MemberType, Position, Status }, (short) 1);
	}

	public I_EGRESS_MEMBER(I_EGRESS_MEMBER that)
	{
		this();
		this.initFrom(that);
	}
	public I_EGRESS_MEMBER(EgressMember grpMem)
	{
		init(new Parameter[] { Id, EgressId, MemberId, MemberType, Position, Status }, (short) 1);
		Id.setValue(grpMem.getObjectId());
		EgressId.setValue(grpMem.getEgressId());
		MemberId.setValue(grpMem.getMemberId());
		MemberType.setValue(grpMem.getMemberType());
		Position.setValue(grpMem.getPosition());
		Status.setValue(grpMem.getStatus());
	}
	public Object clone()
	{
		I_EGRESS_MEMBER clone = new I_EGRESS_MEMBER();
		clone.initFrom(this);
		return clone;
	}

	public EgressMember toObject() {
		EgressMember grpMem = new EgressMember();
		grpMem.setObjectId((int)Id.getValue());
		grpMem.setEgressId((int)EgressId.getValue());
		grpMem.setMemberId((int)MemberId.getValue());
		grpMem.setMemberType((int)MemberType.getValue());
		grpMem.setPosition((int)Position.getValue());
		grpMem.setStatus((int)Status.getValue());
		return grpMem;
	}
}
