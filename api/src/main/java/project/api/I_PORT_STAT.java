/*
 * Mirrors a native per-port usage record and converts it to and from PortStat. The record holds a
 * name, a collection time and three percentages. The constructor taking a PortStat fills the
 * native members before they are handed to native code, and toObject copies the native values back
 * into a new PortStat.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.PortStat;

/**
 * Native structure I_PORT_STAT
 */

class I_PORT_STAT extends Structure {

  public AnsiString Name = new AnsiString(51);
  public Int32 CollectTimeInSeconds = new Int32(0);
  public Int32 DisconnectedPercent = new Int32(0);
  public Int32 InusePercent = new Int32(0);
  public Int32 IdlePercent = new Int32(0);


  public I_PORT_STAT() {
    init(new Parameter[]{Name, CollectTimeInSeconds, DisconnectedPercent,
                         InusePercent, IdlePercent}, (short) 1);
  }

  public I_PORT_STAT(I_PORT_STAT that) {
    this();
    this.initFrom(that);
  }

  @Override
  public Object clone() {
    I_PORT_STAT clone = new I_PORT_STAT();
    clone.initFrom(this);
    return clone;
  }

  /**
   * Calls init itself instead of this(), then copies each PortStat value into its native member.
   * The member array must list the same order as the no-argument constructor, or the layouts would
   * differ.
   */
  public I_PORT_STAT(PortStat portStat){
    init(new Parameter[]{Name, CollectTimeInSeconds, DisconnectedPercent,
                 InusePercent, IdlePercent}, (short) 1);
    Name.setValue(portStat.getPortName());
    CollectTimeInSeconds.setValue(portStat.getCollectTimeInSeconds());
    DisconnectedPercent.setValue(portStat.getDisconnectPercent());
    InusePercent.setValue(portStat.getInusePercent());
    IdlePercent.setValue(portStat.getIdlePercent());
  }

  public PortStat toObject(){
    PortStat portStat = new PortStat();
    portStat.setPortName(Name.getValue());
    // Int32 values come back as long and are cast to int, which loses nothing for 32-bit values.
    portStat.setCollectTimeInSeconds((int)CollectTimeInSeconds.getValue());
    portStat.setDisconnectPercent((int)DisconnectedPercent.getValue());
    portStat.setInusePercent((int)InusePercent.getValue());
    portStat.setIdlePercent((int)IdlePercent.getValue());
    return portStat;
  }
}
