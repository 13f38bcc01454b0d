package project.api;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt64;

import project.api.data.PceDedupeStatistics;

/**
 * This class defines an <code>I_PCE_DEDUPE_STATISTICS</code>, which is a JNI
 * Wrapper equivalent to a <code>PceDedupeStatistics</code>.
 */
class I_PCE_DEDUPE_STATISTICS extends Structure {
  /**
   * Number of dedupe RX frames
   */
  public UInt64 rxFrames = new UInt64(0);
  /**
   * Dedupe RX IPv4 frames
   */
  public UInt64 rxIPv4 = new UInt64(0);
  /**
   * Dedupe RX IPv4 duplicate frames
   */
  public UInt64 rxIPv4Dups = new UInt64(0);
  /**
   * Dedupe RX non-IPv4 frames
   */
  public UInt64 rxNonIPv4 = new UInt64(0);
  /**
   * Dedupe RX non-IPv4 duplicate frames
   */
  public UInt64 rxNonIPv4Dups = new UInt64(0);

  /**
   * Creates an empty I_PCE_DEDUPE_STATISTICS instance
   */
  public I_PCE_DEDUPE_STATISTICS() {
    // Five unsigned 64-bit counters in this order form the native layout. The (short) 1 argument
    // is the alignment.
    init(new Parameter[]
         { rxFrames, rxIPv4, rxIPv4Dups, rxNonIPv4,rxNonIPv4Dups }, (short) 1);
  }

  /**
   * Creates an I_PCE_DEDUPE_STATISTICS instance
   * @param that An I_PCE_DEDUPE_STATISTICS whose values should be used to initialize the
   *   newly-created I_PCE_DEDUPE_STATISTICS
   */
  public I_PCE_DEDUPE_STATISTICS(I_PCE_DEDUPE_STATISTICS that) {
    // this() registers the members before initFrom copies that into them.
    this();
    initFrom(that);
  }

  /**
   * Creates an I_PCE_DEDUPE_STATISTICS instance
   * @param statistics A PceDedupeStatistics whose values should be used to initialize the
   *   newly-created I_PCE_DEDUPE_STATISTICS
   */
  public I_PCE_DEDUPE_STATISTICS(PceDedupeStatistics statistics) {
    init(new Parameter[]
         { rxFrames, rxIPv4, rxIPv4Dups, rxNonIPv4, rxNonIPv4Dups }, (short) 1);

    rxFrames.setValue(statistics.get_rxFrames());
    rxIPv4.setValue(statistics.get_rxIPv4());
    rxIPv4Dups.setValue(statistics.get_rxIPv4Dups());
    rxNonIPv4.setValue(statistics.get_rxNonIPv4());
    rxNonIPv4Dups.setValue(statistics.get_rxNonIPv4Dups());
  }

  /**
   * Clones the I_PCE_DEDUPE_STATISTICS
   * @return A clone of the I_PCE_DEDUPE_STATISTICS object
   */
  @Override
  public Object clone() {
    // A fresh instance is built with its own member list, and initFrom then copies this one's
    // values into it.
    I_PCE_DEDUPE_STATISTICS clone = new I_PCE_DEDUPE_STATISTICS();
    clone.initFrom(this);
    return clone;
  }

  /**
   * Converts an I_PCE_DEDUPE_STATISTICS object into a PceDedupeStatistics object
   * @return A PceDedupeStatistics corresponding to the I_PCE_DEDUPE_STATISTICS
   */
  public PceDedupeStatistics toObject() {
    PceDedupeStatistics stats = new PceDedupeStatistics();

    // toBigInteger keeps the full unsigned range. A counter of 2^63, which is 9223372036854775808,
    // exceeds Long.MAX_VALUE and would turn negative as a signed long.
    stats.set_rxFrames(rxFrames.toBigInteger());
    stats.set_rxIPv4(rxIPv4.toBigInteger());
    stats.set_rxIPv4Dups(rxIPv4Dups.toBigInteger());
    stats.set_rxNonIPv4(rxNonIPv4.toBigInteger());
    stats.set_rxNonIPv4Dups(rxNonIPv4Dups.toBigInteger());
    return stats;
  }
}
