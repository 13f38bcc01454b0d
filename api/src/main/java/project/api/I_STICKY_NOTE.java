/*
 * Packed native counterpart of StickyNote, holding a 32-bit id and then a fixed-width ANSI text
 * buffer, with a constructor that fills it from a StickyNote and toObject that builds one back.
 * The copy constructor and clone duplicate contents via initFrom.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.StickyNote;

class I_STICKY_NOTE extends Structure {

    public Int32 Id = new Int32(0);
    /**
     * The 250 sets the buffer width, which is part of the native layout.
     */
    public AnsiString Text = new AnsiString(250);

    public I_STICKY_NOTE() {
        super();
        init(new Parameter[]{Id, Text}, (short) 1);
    }

    public I_STICKY_NOTE(I_STICKY_NOTE that) {
        this();
        initFrom(that);
    }

    public I_STICKY_NOTE(StickyNote s) {
        super();
        init(new Parameter[]{Id, Text}, (short) 1);
        Id.setValue(s.getObjectId());
        Text.setValue(s.getText());
    }


    public Object clone() {
        Structure clone = new I_STICKY_NOTE();
        clone.initFrom(this);
        return clone;
    }

    public StickyNote toObject(){
        // The empty text given to the constructor is replaced right away by setText below.
        StickyNote   s= new StickyNote("");
        // Int32.getValue returns a long, so it is cast to int; the value fits because it came from
        // a 32-bit member.
        s.setObjectId((int) Id.getValue());
        s.setText(Text.getValue());
        return s;
    }
}
