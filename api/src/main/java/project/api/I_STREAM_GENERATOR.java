/*
 * Packed native counterpart of StreamGenerator: an id, a fixed-width name and description, then
 * the id of the stream it uses and its speed as 32-bit ints. Data flows into the structure through
 * the StreamGenerator constructor and back out through toObject, which creates a new object on
 * each call. The copy constructor and clone duplicate contents via initFrom, and all constructors
 * register the same five-member list with one-byte alignment.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.StreamGenerator;

class I_STREAM_GENERATOR extends Structure {

    public Int32 Id = new Int32(0);
    public AnsiString Name = new AnsiString(51);
    public AnsiString Description = new AnsiString(250);
    /**
     * StreamId and Speed use Int32's no-argument constructor instead of an explicit 0 like Id.
     */
    public Int32 StreamId = new Int32();
    public Int32 Speed = new Int32();

    public I_STREAM_GENERATOR() {
        super();
        init(new Parameter[]{ Id, Name, Description, StreamId, Speed }, (short)1);
    }

    public I_STREAM_GENERATOR(I_STREAM_GENERATOR that){
        this();
        initFrom(that);
    }
    /**
     * Registers the member list first and then copies each StreamGenerator value into its matching
     * member, so the order of init and the setValue calls must stay as is.
     */
    public I_STREAM_GENERATOR(StreamGenerator streamgen) {
	super();
	init(new Parameter[]{ Id, Name, Description, StreamId, Speed }, (short)1);
        Id.setValue(streamgen.getObjectId());
        Name.setValue(streamgen.getObjectName());
        Description.setValue(streamgen.getDescription());
	StreamId.setValue(streamgen.getStreamId());
	Speed.setValue(streamgen.getSpeed());
    }


    public Object clone() {
        Structure clone = new I_STREAM_GENERATOR();
        clone.initFrom(this);
        return clone;
    }

    public StreamGenerator toObject(){
        StreamGenerator   streamgen= new StreamGenerator();
	// Each Int32 member yields a long from getValue, cast back to int for the setters.
	streamgen.setObjectId((int)Id.getValue());
	streamgen.setObjectName(Name.getValue());
	streamgen.setDescription(Description.getValue());
	streamgen.setStreamId((int)StreamId.getValue());
	streamgen.setSpeed((int)Speed.getValue());
	return streamgen;
    }
}
