/*
 * Carries a maintenance request between Java and native code as a byte-aligned structure holding
 * an action code, a text, a file name and a value. The Maintenance constructor copies each getter
 * into its member after init. toObject does the reverse and narrows the Int32 values from long to
 * int.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Maintenance;

class I_MAINTENANCE extends Structure {
    public Int32 Action = new Int32(0);
    public AnsiString Text = new AnsiString(256);
    public AnsiString FileName = new AnsiString(512);
    public Int32 Value = new Int32(0);

    public I_MAINTENANCE() {
        // Member order in this array fixes the native field order, and alignment 1 leaves no
        // padding between fields. The Maintenance constructor must list the members in the same
        // order.
        init(new Parameter[]{Action, Text, FileName, Value}, (short) 1);
    }

    public I_MAINTENANCE(I_MAINTENANCE _data) {
        this();
        initFrom(_data);
    }

    public I_MAINTENANCE(Maintenance _data) {
        init(new Parameter[]{Action, Text, FileName, Value}, (short) 1);
        Text.setValue(_data.getText());
        Action.setValue(_data.getAction());
        FileName.setValue(_data.getFileName());
        Value.setValue(_data.getValue());
    }

    @Override
    public Object clone() {
        I_MAINTENANCE cloned = new I_MAINTENANCE();
        cloned.initFrom(this);
        return cloned;
    }

    public Maintenance toObject() {
        Maintenance m = new Maintenance();

        m.setText(this.Text.getValue());
        m.setAction((int) this.Action.getValue());
        m.setFileName(this.FileName.getValue());
        m.setValue((int) this.Value.getValue());
        return m;
    }
}
