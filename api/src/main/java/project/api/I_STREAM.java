/*
 * Packed native counterpart of Stream: a 32-bit id followed by fixed-width ANSI name and
 * description buffers. A constructor fills it from a Stream and toObject builds a new Stream from
 * it, while the copy constructor and clone duplicate contents through initFrom.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Stream;

class I_STREAM extends Structure {

    public Int32 Id = new Int32(0);
    /**
     * Name and description widths (51 and 250) are part of the native layout and must match the
     * native definition.
     */
    public AnsiString Name = new AnsiString(51);
    public AnsiString Description = new AnsiString(250);

    public I_STREAM() {
        super();
        init(new Parameter[]{ Id, Name, Description }, (short)1);
    }

    public I_STREAM(I_STREAM that){
        this();
        initFrom(that);
    }
    /**
     * Registers the same member list as the default constructor before setting values, so both
     * ways of building the structure share one layout.
     */
    public I_STREAM(Stream stream) {
	super();
	init(new Parameter[]{ Id, Name, Description }, (short)1);
        Id.setValue(stream.getObjectId());
        Name.setValue(stream.getObjectName());
        Description.setValue(stream.getDescription());
    }


    public Object clone() {
        Structure clone = new I_STREAM();
        clone.initFrom(this);
        return clone;
    }

    public Stream toObject(){
        Stream stream= new Stream();
	// The id comes back from getValue as a long and is cast to int.
	stream.setObjectId((int)Id.getValue());
	stream.setObjectName(Name.getValue());
	stream.setDescription(Description.getValue());
	return stream;
    }
}
