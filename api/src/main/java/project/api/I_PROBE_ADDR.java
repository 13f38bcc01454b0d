/*
 * Mirrors a native four-part probe address of 32-bit switch, chassis, PIM and probe numbers, and
 * can be filled from a ProbeAddress. I_PROBE embeds it as its Address member.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.ProbeAddress;

/**
 * Native structure I_PROBE_ADDR
 */

class I_PROBE_ADDR extends Structure {

  public Int32 Swi = new Int32(0);
  public Int32 Chassis = new Int32(0);
  public Int32 Pim = new Int32(0);
  public Int32 Probe = new Int32(0);


  public I_PROBE_ADDR() {
    init(new Parameter[]{Swi, Chassis, Pim, Probe}, (short) 1);
  }

  public I_PROBE_ADDR(I_PROBE_ADDR that) {
    this();
    this.initFrom(that);
  }

  public I_PROBE_ADDR(ProbeAddress addr){
    // Repeats the no-argument init before copying the four numbers, so the layout matches the
    // other constructors.
    init(new Parameter[]{Swi, Chassis, Pim, Probe}, (short) 1);
    Swi.setValue(addr.getSwitchNumber());
    Chassis.setValue(addr.getChassisNumber());
    Pim.setValue(addr.getPimNumber());
    Probe.setValue(addr.getProbeNumber());

  }
  @Override
  public Object clone() {
    I_PROBE_ADDR clone = new I_PROBE_ADDR();
    clone.initFrom(this);
    return clone;
  }
}
