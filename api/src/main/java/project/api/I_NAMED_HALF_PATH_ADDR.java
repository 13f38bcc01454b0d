/*
 * Packs a chassis/pim/port address held in a nested I_PORT_ADDR, two Int16 values and a port name
 * into one byte-packed structure. The HalfPathAddr constructor flattens the data object's port
 * address into the nested structure. toObject rebuilds a HalfPathAddr and derives its
 * system-marked flag from the stored name.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int16;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.HalfPathAddr;

class I_NAMED_HALF_PATH_ADDR extends Structure {
    /**
     * The nested structure is registered as a single member, so its bytes sit inline at the start
     * of this record, before CsIn.
     */
    public I_PORT_ADDR PortAddr = new I_PORT_ADDR();
    public Int16 CsIn = new Int16(0);
    public Int16 CsOut = new Int16(0);
    public AnsiString PortName = new AnsiString(51);

    public I_NAMED_HALF_PATH_ADDR() {
        init(new Parameter[]{PortAddr, CsIn, CsOut, PortName}, (short) 1);
    }

    public I_NAMED_HALF_PATH_ADDR(I_NAMED_HALF_PATH_ADDR _data) {
        this();
        initFrom(_data);
    }

    @Override
    public Object clone() {
        I_NAMED_HALF_PATH_ADDR cloned = new I_NAMED_HALF_PATH_ADDR();
        cloned.initFrom(this);
        return cloned;
    }

    public I_NAMED_HALF_PATH_ADDR(HalfPathAddr _data) {
        init(new Parameter[]{PortAddr, CsIn, CsOut, PortName}, (short) 1);
        // Only the address, the name and the two Int16 values are written here. The system-marked
        // flag of HalfPathAddr has no member of its own and is recomputed from the name in
        // toObject.
        PortAddr.Chassis.setValue(_data.getPortAddress().getChassisNumber());
        PortAddr.Pim.setValue(_data.getPortAddress().getPimNumber());
        PortAddr.Port.setValue(_data.getPortAddress().getPortNumber());
        PortName.setValue(_data.getObjectName());
        CsIn.setValue(_data.getCsStgIn());
        CsOut.setValue(_data.getCsStgOut());
    }

    public HalfPathAddr toObject() {
        HalfPathAddr halfPathAddr = new HalfPathAddr();
        halfPathAddr.getPortAddress().setChassisNumber((int) this.PortAddr.Chassis.getValue());
        halfPathAddr.getPortAddress().setPimNumber((int) this.PortAddr.Pim.getValue());
        halfPathAddr.getPortAddress().setPortNumber((int) this.PortAddr.Port.getValue());
        // Only the exact name "UI" clears the system-marked flag, and every other name sets it, so
        // "ui" or "UI " counts as system-marked.
        if (this.PortName.getValue().equals("UI")) {
            halfPathAddr.setSystemMarked(false);
        } else {
            halfPathAddr.setSystemMarked(true);

        }
        halfPathAddr.setObjectName(this.PortName.getValue());
        halfPathAddr.setCsStgIn((int) this.CsIn.getValue());
        halfPathAddr.setCsStgOut((int) this.CsOut.getValue());
        return halfPathAddr;
    }
}
