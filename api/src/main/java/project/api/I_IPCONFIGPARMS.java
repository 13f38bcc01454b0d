/*
 * Converts IP configuration between the IPConfigParm data object and a native layout of eight text
 * fields and one integer flag. A structure is built empty, as a copy of another, or filled from an
 * IPConfigParm, and toObject reads it back into a new IPConfigParm. Each path registers the same
 * members in the same order through init before any value is set.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.IPConfigParm;

// Mirrors the native IPCONFIGPARMS structure; member order matters.
class I_IPCONFIGPARMS extends Structure
{
  public AnsiString primaryIP = new AnsiString(16);
  public AnsiString netMask1 = new AnsiString(16);
  public AnsiString gateWay1 = new AnsiString(16);
  public AnsiString secondaryIP = new AnsiString(16);
  public AnsiString netMask2 = new AnsiString(16);
  public AnsiString gateWay2 = new AnsiString(16);

  public AnsiString ServerIP1 = new AnsiString(16);
  public AnsiString ServerIP2 = new AnsiString(16);
  
  /**
   * Stored as 1 or 0, but toObject treats any nonzero value as true, so a native 5 reads back as
   * true and is written again as 1.
   */
  public IntBool  bTLS = new IntBool();

  public I_IPCONFIGPARMS () {
    init
      (
        new Parameter[]
    {
      primaryIP,
	  netMask1,
	  gateWay1,
	  secondaryIP,
	  netMask2,
	  gateWay2,
	  ServerIP1,
	  ServerIP2,
      bTLS
	}
    , (short) 1);
  }

  public I_IPCONFIGPARMS (I_IPCONFIGPARMS rhl)
  {
    this ();
    initFrom (rhl);
  }

  @Override
  public Object clone ()
  {
    I_IPCONFIGPARMS clone = new I_IPCONFIGPARMS ();
    clone.initFrom (this);
    return clone;
  }

  /**
   * Does not call this(), so it repeats the member list, which must match the no-argument
   * constructor member for member or the two layouts diverge.
   */
  public I_IPCONFIGPARMS (IPConfigParm IpParm)
  {
    init
     (new Parameter[] {
      	primaryIP,
	    netMask1,
	    gateWay1,
	  	secondaryIP,
	  	netMask2,
	  	gateWay2,
	  	ServerIP1,
	  	ServerIP2,
        bTLS
       }, (short) 1);
    primaryIP.setValue (IpParm.getPrimaryIP());
    netMask1.setValue (IpParm.getNetMask1());
    gateWay1.setValue (IpParm.getGateway1());
    secondaryIP.setValue (IpParm.getSecondaryIP());
    netMask2.setValue (IpParm.getNetMask2());
    gateWay2.setValue (IpParm.getGateway2());
    ServerIP1.setValue (IpParm.getServer1IP());
    ServerIP2.setValue (IpParm.getServer2IP());
    if(IpParm.getTLS())
    	bTLS.setValue(1);
    else
    	bTLS.setValue(0);
    
  }

  public IPConfigParm toObject ()
  {
    IPConfigParm IpParm = new IPConfigParm(
    		);
    IpParm.setPrimaryIP (primaryIP.getValue());
    IpParm.setNetMask1 (netMask1.getValue());
    IpParm.setGateway1 (gateWay1.getValue());
    IpParm.setSecondaryIP (secondaryIP.getValue());
    IpParm.setNetMask2 (netMask2.getValue());
    IpParm.setGateway2 (gateWay2.getValue());
    IpParm.setServer1IP(ServerIP1.getValue());
    IpParm.setServer2IP(ServerIP2.getValue());
    
    if(bTLS.getValue() == 0)
    	IpParm.setTLS(false);
    else
    	IpParm.setTLS(true);
    return IpParm;
  }
}
