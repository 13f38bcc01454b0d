/*
 * Native layout of an impairment record, converted to and from Impairment. Name and description
 * are fixed-capacity strings, and the impairment mask sits in ImpType. Delay and loss are 64-bit
 * values passed through without narrowing.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Int64;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.ImpairmentConstants;
import project.api.data.Impairment;

class I_IMPAIRMENT extends Structure {

    public Int32 Id = new Int32(0);
    /**
     * Name capacity comes from ImpairmentConstants, and the description has a fixed 250-character
     * capacity; both sizes shape the native layout.
     */
    public AnsiString Name = new AnsiString(ImpairmentConstants.I_IMPAIRMENT_NAME_LEN);
    public AnsiString Description = new AnsiString(250);
    public Int32 Type = new Int32(0);
    /**
     * ImpType holds what Impairment calls its impairment mask, which is separate from Type.
     */
    public Int32 ImpType = new Int32(0);
    public Int64 Delay = new Int64(0);
    public Int64 Loss = new Int64(0);


    public I_IMPAIRMENT() {
        init(new Parameter[]{Id, Name, Description, Type, ImpType, Delay, Loss}, (short) 1);
    }

    public I_IMPAIRMENT(I_IMPAIRMENT that) {
        this();
        initFrom(that);
    }

    public I_IMPAIRMENT(Impairment impairment) {
        init(new Parameter[]{Id, Name, Description, Type, ImpType, Delay, Loss}, (short) 1);

        Id.setValue(impairment.getObjectId());
        Name.setValue(impairment.getObjectName());
        Description.setValue(impairment.getDescription());
        Type.setValue(impairment.getType());
        ImpType.setValue(impairment.getImpairmentMask());
        Delay.setValue(impairment.getImpairmentDelay());
        Loss.setValue(impairment.getImpairmentLoss());

    }

    @Override
    public Object clone() {
        I_IMPAIRMENT p = new I_IMPAIRMENT();
        p.initFrom(this);
        return p;
    }

    public Impairment toObject() {
        Impairment impairment = new Impairment();

        impairment.setObjectId((int)Id.getValue());
        impairment.setObjectName(Name.getValue());
        impairment.setDescription(Description.getValue());
        impairment.setType((int)Type.getValue());
        impairment.setImpairmentMask((int)ImpType.getValue());
        // Delay and loss are read back at full 64-bit width, unlike the int casts above.
        impairment.setImpairmentDelay(Delay.getValue());
        impairment.setImpairmentLoss(Loss.getValue());

        return impairment;
    }
}
