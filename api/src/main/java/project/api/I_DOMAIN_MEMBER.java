/*
 * Converts a domain membership record between DomainMember and a packed native structure of five
 * 32-bit integers: its own id, the owning domain, the member's id and type, and its position.
 * Construction from a DomainMember and toObject copy the same five fields in the same order, so a
 * round trip keeps every value.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.DomainMember;

class I_DOMAIN_MEMBER extends Structure
{
	public Int32 Id = new Int32(0);
	public Int32 DomainId = new Int32(0);
	public Int32 MemberId = new Int32(0);
	public Int32 MemberType = new Int32(0);
	public Int32 Position = new Int32(0);


	public I_DOMAIN_MEMBER()
	{
		// The order of this array sets the order of the fields in native memory. Alignment 1 means
		// no padding, so the order must match the native struct byte for byte.
		init(new Parameter[] { Id, DomainId, MemberId, MemberType, Position }, (short) 1);
	}

	public I_DOMAIN_MEMBER(I_DOMAIN_MEMBER that)
	{
		this();
		this.initFrom(that);
	}
	public I_DOMAIN_MEMBER(DomainMember grpMem)
	{
		init(new Parameter[] { Id, DomainId, MemberId, MemberType, Position }, (short) 1);
		Id.setValue(grpMem.getObjectId());
		DomainId.setValue(grpMem.getDomainId());
		MemberId.setValue(grpMem.getMemberId());
		MemberType.setValue(grpMem.getMemberType());
		Position.setValue(grpMem.getPosition());
	}
	public Object clone()
	{
		I_DOMAIN_MEMBER clone = new I_DOMAIN_MEMBER();
		clone.initFrom(this);
		return clone;
	}

	public DomainMember toObject() {
		DomainMember grpMem = new DomainMember();
		grpMem.setObjectId((int)Id.getValue());
		grpMem.setDomainId((int)DomainId.getValue());
		grpMem.setMemberId((int)MemberId.getValue());
		grpMem.setMemberType((int)MemberType.getValue());
		grpMem.setPosition((int)Position.getValue());
		return grpMem;
	}
}
