/*
 * Native layout of one half of a path, converted to and from HalfPathAddr. It holds a port address
 * (chassis, PIM, port) plus the CsIn and CsOut values.
 */
package project.api;

import com.jniwrapper.Int16;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.HalfPathAddr;

class I_HALF_PATH_ADDR extends Structure {
     public I_PORT_ADDR PortAddr = new I_PORT_ADDR();
    /**
     * Both values are stored in 16 bits, so the data object's ints must fit that range to come
     * back unchanged from toObject.
     */
    public Int16 CsIn = new Int16(0);
    public Int16 CsOut = new Int16(0);
    

public I_HALF_PATH_ADDR() {
    init(new Parameter[]{PortAddr, CsIn, CsOut}, (short) 1);
}

public I_HALF_PATH_ADDR(I_HALF_PATH_ADDR that) {
    this();
    this.initFrom(that);
}

public Object clone() {
    I_HALF_PATH_ADDR _this = new I_HALF_PATH_ADDR();
    _this.initFrom(this);
    return _this;
}

public I_HALF_PATH_ADDR(HalfPathAddr diagDispPathData) {
    init(new Parameter[]{PortAddr, CsIn, CsOut}, (short) 1);


    // Port address parts are written into the nested record in place because that record is the
    // member registered with init.
    PortAddr.Chassis.setValue(diagDispPathData.getPortAddress().getChassisNumber());
    PortAddr.Pim.setValue(diagDispPathData.getPortAddress().getPimNumber());
    PortAddr.Port.setValue(diagDispPathData.getPortAddress().getPortNumber());
    CsIn.setValue(diagDispPathData.getCsStgIn());
    CsOut.setValue(diagDispPathData.getCsStgOut());
    
}

public HalfPathAddr toObject() {
    HalfPathAddr diagDispPathData = new HalfPathAddr();


    diagDispPathData.getPortAddress().setChassisNumber((int)PortAddr.Chassis.getValue());
    diagDispPathData.getPortAddress().setPimNumber((int)PortAddr.Pim.getValue());
    diagDispPathData.getPortAddress().setPortNumber((int)PortAddr.Port.getValue());
    diagDispPathData.setCsStgIn((int)CsIn.getValue());
    diagDispPathData.setCsStgOut((int)CsOut.getValue());

    return diagDispPathData;
}


}
