/*
 * Packed native counterpart of StreamMember made of five 32-bit ints: its own id, the owning
 * stream id, the member id, and the current and previous positions. Values go into the structure
 * through the StreamMember constructor and come back as a new StreamMember from toObject. The copy
 * constructor and clone duplicate contents via initFrom, and every constructor registers the same
 * member order with one-byte alignment.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.StreamMember;

class I_STREAM_MEMBER extends Structure {

    public Int32 Id = new Int32(0);
    public Int32 StreamId = new Int32(0);
    public Int32 MemberId = new Int32(0);
    public Int32 Position = new Int32(0);
    /**
     * OldPosition sits last in the layout and is filled from the StreamMember along with Position.
     */
    public Int32 OldPosition = new Int32(0);

    public I_STREAM_MEMBER() {
        super();
        init(new Parameter[]{ Id, StreamId, MemberId, Position, OldPosition }, (short)1);
    }

    public I_STREAM_MEMBER(I_STREAM_MEMBER that){
        this();
        initFrom(that);
    }

    /**
     * Registers the members before any setValue call, so each value lands in the registered
     * layout.
     */
    public I_STREAM_MEMBER(StreamMember mem) {
	super();
        init(new Parameter[]{ Id, StreamId, MemberId, Position, OldPosition }, (short)1);

        Id.setValue(mem.getObjectId());
	StreamId.setValue(mem.getStreamId());
	MemberId.setValue(mem.getMemberId());
        Position.setValue(mem.getPosition());
        OldPosition.setValue(mem.getOldPosition());
    }


    public Object clone() {
        Structure clone = new I_STREAM_MEMBER();
        clone.initFrom(this);
        return clone;
    }

    public StreamMember toObject(){
        StreamMember   mem= new StreamMember();
	// Each getValue returns a long, cast to int for the StreamMember setters.
	mem.setObjectId((int)Id.getValue());
	mem.setStreamId((int)StreamId.getValue());
	mem.setMemberId((int)MemberId.getValue());
	mem.setPosition((int)OldPosition.getValue());
	mem.setPosition((int)Position.getValue());
	return mem;
    }
}
