/*
 * Carries a native server shutdown notice made of a server handle, a termination status and a PIM
 * address, and converts it to and from ServerShutdownInfo. The address travels as separate chassis
 * and PIM numbers. The info constructor writes them into the nested I_PIM_ADDR, and toObject reads
 * them back out.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.ServerShutdownInfo;

class I_SERVERSHUTDOWN extends Structure
{
  public Int32 serverHandle = new Int32(0);
  public Int32 terminationStatus = new Int32(0);
  public I_PIM_ADDR PimAddress = new I_PIM_ADDR();
  
  public I_SERVERSHUTDOWN()
  {
    init(new Parameter[] {
        (Parameter)serverHandle, (Parameter)terminationStatus, (Parameter)PimAddress}, (short) 1);
  }
  
  public I_SERVERSHUTDOWN(I_SERVERSHUTDOWN that)
  {
    this();
    initFrom(that);
  }
  
  public I_SERVERSHUTDOWN(ServerShutdownInfo info)
  {
    init(new Parameter[] {
        (Parameter)serverHandle, (Parameter)terminationStatus, (Parameter)PimAddress}, (short) 1);
    
    serverHandle.setValue(info.getServerHandle());
    terminationStatus.setValue(info.getTerminationStatus());
    // info.getAddress() must be non-null here, otherwise this call throws NullPointerException
    // before the PIM number is written.
    PimAddress.Chassis.setValue(info.getAddress().getChassisNumber());
    PimAddress.Pim.setValue(info.getAddress().getPimNumber());
  }
  
  public Object clone()
  {
    I_SERVERSHUTDOWN clone = new I_SERVERSHUTDOWN();
    clone.initFrom(this);
    return clone;
  }
  
  public ServerShutdownInfo toObject(){
    ServerShutdownInfo info = new ServerShutdownInfo();
    info.setServerHandle((int)serverHandle.getValue());
    info.setTerminationStatus((int)terminationStatus.getValue());
    // Both address fields are narrowed to int and passed to setAddress as the chassis number
    // first, then the PIM number.
    info.setAddress((int)PimAddress.Chassis.getValue(),(int)PimAddress.Pim.getValue());
    return info;
  }
}
