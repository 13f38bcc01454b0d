/*
 * Converts a filter membership record between FilterMember and a packed native structure of five
 * 32-bit integers: its id, the owning filter, the member's id and type, and its position. The same
 * five fields are copied in each direction in the same order.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.FilterMember;

class I_FILTER_MEMBER extends Structure
{
	public Int32 Id = new Int32(0);
	public Int32 FilterId = new Int32(0);
	public Int32 MemberId = new Int32(0);
	public Int32 MemberType = new Int32(0);
	public Int32 Position = new Int32(0);

	public I_FILTER_MEMBER()
	{
		init(new Parameter[] { Id, FilterId, MemberId, MemberType, Position }, (short) 1);
	}

	public I_FILTER_MEMBER(I_FILTER_MEMBER that)
	{
		this();
		this.initFrom(that);
	}
	public I_FILTER_MEMBER(FilterMember grpMem)
	{
		// Listed in the same order as the no-arg constructor, because the array order is the field
		// order in native memory.
		init(new Parameter[] { Id, FilterId, MemberId, MemberType, Position }, (short) 1);
		Id.setValue(grpMem.getObjectId());
		FilterId.setValue(grpMem.getFilterId());
		MemberId.setValue(grpMem.getMemberId());
		MemberType.setValue(grpMem.getMemberType());
		Position.setValue(grpMem.getPosition());
	}
	public Object clone()
	{
		I_FILTER_MEMBER clone = new I_FILTER_MEMBER();
		clone.initFrom(this);
		return clone;
	}

	public FilterMember toObject() {
		FilterMember grpMem = new FilterMember();
		grpMem.setObjectId((int)Id.getValue());
		grpMem.setFilterId((int)FilterId.getValue());
		grpMem.setMemberId((int)MemberId.getValue());
		grpMem.setMemberType((int)MemberType.getValue());
		grpMem.setPosition((int)Position.getValue());
		return grpMem;
	}
}
