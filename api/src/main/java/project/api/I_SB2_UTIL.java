/*
 * Mirrors a native utilization record for one PIM as a JNIWrapper structure and converts it into
 * an Sb2UtilizationStats value. The native side fills the members in the order they are passed to
 * init. toObject then reads them in groups: the address through I_PIM_ADDR, the backplane and
 * front usage counts, the bridge counts, sixteen per-bridge entries converted by
 * I_SB2_UTIL_BRIDGE, the delay totals, and two eight-entry arrays.
 */
package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int16;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;

import java.util.ArrayList;

import project.api.data.Sb2BridgeStat;
import project.api.data.Sb2UtilizationStats;

class I_SB2_UTIL extends Structure
{
  public I_PIM_ADDR PimAddress = new I_PIM_ADDR();
  public Int16 nBackplaneUsed10G_L1 = new Int16(0);
  public Int16 nBackplaneUsed40G_L1 = new Int16(0);
  public Int16 nBackplaneUsed10G_L1S = new Int16(0);
  public Int16 nBackplaneUsed40G_L1S = new Int16(0);
  public Int16 nFrontUsed10G_L1 = new Int16(0);
  public Int16 nFrontUsed40G_L1 = new Int16(0);
  public Int16 nFrontUsed10G_L1S = new Int16(0);
  public Int16 nFrontUsed40G_L1S = new Int16(0);
  public Int16 nBridges10G = new Int16(0);
  public Int16 nBridges40G = new Int16(0);
  /**
   * This is a fixed block of 16 nested bridge structures laid out inline. toObject reads all 16
   * whatever nBridges10G and nBridges40G report, so the size here and the loop bound there must
   * change together.
   */
  public ComplexArray brideStats = new ComplexArray(new I_SB2_UTIL_BRIDGE(), 16);
  public Int16 nDelayTotal = new Int16(0);
  public Int16 nDelayAvail = new Int16(0);
  /**
   * Each of these arrays holds 8 Int16 values inline, and the 8 must match the loop bounds in
   * toObject.
   */
  public PrimitiveArray delayUsed = new PrimitiveArray(Int16.class, 8);
  public PrimitiveArray probeUsed = new PrimitiveArray(Int16.class, 8);
  
  public I_SB2_UTIL()
  {
    // The order of members passed to init is the native memory layout, and the alignment argument
    // 1 places them back to back. Adding or moving a field without changing this array, and the
    // identical one in the other constructor, misaligns every later member.
    init(new Parameter[] {
        (Parameter)PimAddress, (Parameter)nBackplaneUsed10G_L1, (Parameter)nBackplaneUsed40G_L1, 
        (Parameter)nBackplaneUsed10G_L1S, (Parameter)nBackplaneUsed40G_L1S, (Parameter)nFrontUsed10G_L1,
        (Parameter)nFrontUsed40G_L1, (Parameter)nFrontUsed10G_L1S, (Parameter)nFrontUsed40G_L1S, 
        (Parameter)nBridges10G, (Parameter)nBridges40G, (Parameter)brideStats, (Parameter)nDelayTotal,
        (Parameter)nDelayAvail, (Parameter)delayUsed, (Parameter)probeUsed}, (short) 1);
  }
  
  public I_SB2_UTIL(I_SB2_UTIL that)
  {
    this();
    // this() runs first so the structure has its member layout before initFrom copies the contents
    // of that into it.
    initFrom(that);
  }
  
  public I_SB2_UTIL(Sb2UtilizationStats s)
  {
    init(new Parameter[] {
        (Parameter)PimAddress, (Parameter)nBackplaneUsed10G_L1, (Parameter)nBackplaneUsed40G_L1, 
        (Parameter)nBackplaneUsed10G_L1S, (Parameter)nBackplaneUsed40G_L1S, (Parameter)nFrontUsed10G_L1,
        (Parameter)nFrontUsed40G_L1, (Parameter)nFrontUsed10G_L1S, (Parameter)nFrontUsed40G_L1S, 
        (Parameter)nBridges10G, (Parameter)nBridges40G, (Parameter)brideStats, (Parameter)nDelayTotal,
        (Parameter)nDelayAvail, (Parameter)delayUsed, (Parameter)probeUsed}, (short) 1);
  }
  
  public Object clone() {
    // A fresh, laid-out structure is built first so initFrom has members to copy into.
    I_SB2_UTIL clone = new I_SB2_UTIL();
    clone.initFrom(this);
    return clone;
  }
  
  public Sb2UtilizationStats toObject() {
    Sb2UtilizationStats s = new Sb2UtilizationStats();
    s.setAddress(PimAddress.toObject());

    // getValue returns a wider integer, and the short cast keeps the native 16-bit value, so a
    // stored -1 comes back as -1.
    s.setBackplaneUsed10G_L1((short)nBackplaneUsed10G_L1.getValue());
    s.setBackplaneUsed40G_L1((short)nBackplaneUsed40G_L1.getValue());
    s.setBackplaneUsed10G_L1S((short)nBackplaneUsed10G_L1S.getValue());
    s.setBackplaneUsed40G_L1S((short)nBackplaneUsed40G_L1S.getValue());
    
    s.setFrontUsed10G_L1((short)nFrontUsed10G_L1.getValue());
    s.setFrontUsed40G_L1((short)nFrontUsed40G_L1.getValue());
    s.setFrontUsed10G_L1S((short)nFrontUsed10G_L1S.getValue());
    s.setFrontUsed40G_L1S((short)nFrontUsed40G_L1S.getValue());
    
    s.setBridges10G((short)nBridges10G.getValue());
    s.setBridges40G((short)nBridges40G.getValue());
    
    // The list always ends up with exactly 16 entries, because slots beyond the reported bridge
    // counts are converted as well. The nBridges10G and nBridges40G values are the only indication
    // of which entries are in use.
    ArrayList<Sb2BridgeStat> bs = new ArrayList<>();//0..16
    for (int i = 0; i < 16; i++) {
      I_SB2_UTIL_BRIDGE _element = (I_SB2_UTIL_BRIDGE)brideStats.getElement(i);
      bs.add(_element.toObject());
    }
    s.setBridgeStats(bs);

    s.setDelayAvail((short)nDelayAvail.getValue());
    s.setDelayTotal((short)nDelayTotal.getValue());
    
    // Each array is copied element by element into a plain short[], casting every Int16 value back
    // to 16 bits.
    short[] dub = new short[8];
    for(int i = 0; i < 8; i++)
      dub[i] = (short) ((Int16)delayUsed.getElement(i)).getValue();
    s.setDelayUsed(dub);
    
    short[] pub = new short[8];
    for(int i = 0; i < 8; i++)
      pub[i] = (short) ((Int16)probeUsed.getElement(i)).getValue();
    s.setProbeUsed(pub);
    
    return s;
  }
}
