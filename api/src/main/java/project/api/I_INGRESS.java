/*
 * Native layout of an ingress record, converted to and from Ingress. It holds an id, a name, an
 * image path, a type and a partition flag.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.IngressConstants;
import project.api.data.Ingress;

class I_INGRESS extends Structure {

    public Int32 id = new Int32(0);
    /**
     * Both string capacities come from IngressConstants, so changing either constant shifts the
     * fields after it in the native layout.
     */
    public AnsiString Name = new AnsiString(IngressConstants.I_MAX_INGRESS_NAME_LEN);
    public AnsiString imagePath = new AnsiString(IngressConstants.I_MAX_IMAGE_PATH_LEN);


    public Int32 type = new Int32(0);

    /**
     * Set from Ingress.inPartition and restored with setInPartition.
     */
    public IntBool InPartition = new IntBool(false);


    public I_INGRESS() {
        // Member order is the native field order, packed with alignment 1.
        init(new Parameter[]{id, Name, imagePath, type, InPartition}, (short) 1);
    }

    public I_INGRESS(I_INGRESS that) {
        this();
        initFrom(that);
    }

    public I_INGRESS(Ingress grp) {
        init(new Parameter[]{id, Name, imagePath, type, InPartition}, (short) 1);

        id.setValue(grp.getObjectId());
        Name.setValue(grp.getObjectName());
        imagePath.setValue(grp.getImagePath());

        type.setValue(grp.getType());

        InPartition.setBooleanValue(grp.inPartition());

    }

    @Override
    public Object clone() {
        I_INGRESS p = new I_INGRESS();
        p.initFrom(this);
        return p;
    }

    /**
     * Builds a fresh Ingress on each call, so later changes to this record do not reach it.
     */
    public Ingress toObject() {
        Ingress grp = new Ingress();

        grp.setObjectId((int)id.getValue());
        grp.setObjectName(Name.getValue());
        grp.setImagePath(imagePath.getValue());

        grp.setType((int)type.getValue());

        grp.setInPartition(InPartition.getBooleanValue());

        return grp;
    }
}
