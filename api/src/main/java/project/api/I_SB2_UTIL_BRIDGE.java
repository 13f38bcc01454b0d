/*
 * Mirrors one native bridge entry made of two 16-bit values, used and speed, and turns it into an
 * Sb2BridgeStat. I_SB2_UTIL holds sixteen of these inline in its brideStats array.
 */
package project.api;

import com.jniwrapper.Int16;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Sb2BridgeStat;
import project.api.data.Sb2UtilizationStats;

class I_SB2_UTIL_BRIDGE extends Structure
{
  public Int16 used = new Int16(0);
  public Int16 speed = new Int16(0);
  
  public I_SB2_UTIL_BRIDGE()
  {
    init(new Parameter[] {
        (Parameter)used, (Parameter)speed}, (short) 1);
  }
  
  public I_SB2_UTIL_BRIDGE(I_SB2_UTIL_BRIDGE that)
  {
    this();
    initFrom(that);
  }
  
  public I_SB2_UTIL_BRIDGE(Sb2UtilizationStats s)
  {
    init(new Parameter[] {
        (Parameter)used, (Parameter)speed}, (short) 1);
  }
  
  public Object clone() {
    I_SB2_UTIL_BRIDGE clone = new I_SB2_UTIL_BRIDGE();
    clone.initFrom(this);
    return clone;
  }
  
  public Sb2BridgeStat toObject() {
    // Each getValue result is narrowed back to short and passed in the same order as the native
    // members, used first and then speed.
    return new Sb2BridgeStat((short)used.getValue(), (short)speed.getValue());
  }
}
