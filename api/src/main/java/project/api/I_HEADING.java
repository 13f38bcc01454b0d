/*
 * Native layout of a heading record, converted to and from Heading. It holds four 32-bit integers
 * for its id, its type, and its source id and type.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Heading;

class I_HEADING extends Structure {

    public Int32 Id = new Int32(0);
    public Int32 Type = new Int32(0);
    public Int32 Source_Id = new Int32(0);
    public Int32 Source_Type = new Int32(0);

    public I_HEADING() {
        // Field order is the native order, packed into 16 bytes.
        init(new Parameter[]{Id, Type, Source_Id, Source_Type}, (short) 1);
    }

    public I_HEADING(I_HEADING that) {
        this();
        initFrom(that);
    }

    public I_HEADING(Heading t) {
        init(new Parameter[]{Id, Type, Source_Id, Source_Type}, (short) 1);

        // The record id comes from getObjectId and is restored in toObject through setId.
        Id.setValue(t.getObjectId());
        Type.setValue(t.getType());
        Source_Id.setValue(t.getSourceId());
        Source_Type.setValue(t.getSourceType());
    }

    @Override
    public Object clone() {
        I_HEADING p = new I_HEADING();
        p.initFrom(this);
        return p;
    }

    public Heading toObject() {
        Heading t = new Heading();

        t.setId((int)Id.getValue());
        t.setType((int)Type.getValue());
        t.setSourceId((int)Source_Id.getValue());
        t.setSourceType((int)Source_Type.getValue());

        return t;
    }
}
