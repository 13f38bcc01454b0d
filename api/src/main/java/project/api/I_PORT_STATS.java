/*
 * Mirrors a native port statistics record and converts it both ways with PortStats. The record is
 * a half path address, which nests a port address and two stage values, followed by a 16-bit
 * status and a 32-bit error count. Each direction walks the nested address member by member.
 */
package project.api;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;

import project.api.data.PortStats;

/**
 * Native structure I_PORT_STATS
 */

class I_PORT_STATS extends Structure {

  public I_HALF_PATH_ADDR halfPathAddr = new I_HALF_PATH_ADDR();
  public UInt16 portStatus = new UInt16(0);
  public UInt32 errorCount = new UInt32(0L);

  public I_PORT_STATS() {
    init(new Parameter[]{halfPathAddr, portStatus, errorCount}, (short) 1);
  }

  public I_PORT_STATS(I_PORT_STATS that) {
    this();
    this.initFrom(that);
  }

  @Override
  public Object clone() {
    I_PORT_STATS clone = new I_PORT_STATS();
    clone.initFrom(this);
    return clone;
  }

  /**
   * Every getter chain here is dereferenced without checks, so PortStats must return non-null half
   * path and port address objects.
   */
  public I_PORT_STATS(PortStats portStats){
    init(new Parameter[]{halfPathAddr, portStatus, errorCount}, (short) 1);
    halfPathAddr.PortAddr.Chassis.setValue(portStats.getHalfPathAddr().getPortAddress().getChassisNumber());
    halfPathAddr.PortAddr.Pim.setValue(portStats.getHalfPathAddr().getPortAddress().getPimNumber());
    halfPathAddr.PortAddr.Port.setValue(portStats.getHalfPathAddr().getPortAddress().getPortNumber());
    halfPathAddr.CsIn.setValue(portStats.getHalfPathAddr().getCsStgIn());
    halfPathAddr.CsOut.setValue(portStats.getHalfPathAddr().getCsStgOut());

    portStatus.setValue(portStats.getPortStatus());
    errorCount.setValue(portStats.getErrorCount());

  }

  public PortStats toObject(){
    PortStats portStats = new PortStats();
    portStats.getHalfPathAddr().getPortAddress().setChassisNumber((int)halfPathAddr.PortAddr.Chassis.getValue());
    portStats.getHalfPathAddr().getPortAddress().setPimNumber((int)halfPathAddr.PortAddr.Pim.getValue());
    portStats.getHalfPathAddr().getPortAddress().setPortNumber((int)halfPathAddr.PortAddr.Port.getValue());
    portStats.getHalfPathAddr().setCsStgIn((int)halfPathAddr.CsIn.getValue());
    portStats.getHalfPathAddr().setCsStgOut((int)halfPathAddr.CsOut.getValue());

    // The unsigned 16-bit status is narrowed to short, so values above 32767 turn negative. For
    // example, 40000 becomes -25536.
    portStats.setPortStatus((short)(int)portStatus.getValue());
    // The unsigned 32-bit count is handed over as the long that getValue returns, with no
    // narrowing.
    portStats.setErrorCount(errorCount.getValue());
    return portStats;
  }


}
