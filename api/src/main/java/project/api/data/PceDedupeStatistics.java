/*
 * Holds five receive counters as BigInteger values, each starting at zero, and derives the total
 * duplicate count from the IPv4 and non-IPv4 duplicate counters. The copy constructor reads each
 * counter through its getter, stores it through its setter and then sets the object type.
 */
package project.api.data;

import java.math.BigInteger;

public class PceDedupeStatistics extends BaseObject {
    public PceDedupeStatistics() {
        super();
        setObjectType(OBJ_TYPE_PCE_DEDUPE_STATISTICS);
    }

    /**
     * BigInteger is immutable, so the copy shares the same counter objects without either copy
     * being able to change the other's values.
     */
    public PceDedupeStatistics(PceDedupeStatistics s) {
        super();
        set_rxFrames(s.get_rxFrames());
        set_rxIPv4(s.get_rxIPv4());
        set_rxIPv4Dups(s.get_rxIPv4Dups());
        set_rxNonIPv4(s.get_rxNonIPv4());
        set_rxNonIPv4Dups(s.get_rxNonIPv4Dups());
        setObjectType(OBJ_TYPE_PCE_DEDUPE_STATISTICS);
    }

    public void set_rxFrames(BigInteger i) {
        rxFrames = i;
    }

    public BigInteger get_rxFrames() {
        return rxFrames;
    }

    public void set_rxIPv4(BigInteger i) {
        rxIPv4 = i;
    }

    public BigInteger get_rxIPv4() {
        return rxIPv4;
    }

    public void set_rxIPv4Dups(BigInteger i) {
        rxIPv4Dups = i;
    }

    public BigInteger get_rxIPv4Dups() {
        return rxIPv4Dups;
    }

    public void set_rxNonIPv4(BigInteger i) {
        rxNonIPv4 = i;
    }

    public BigInteger get_rxNonIPv4() {
        return rxNonIPv4;
    }

    public void set_rxNonIPv4Dups(BigInteger i) {
        rxNonIPv4Dups = i;
    }

    public BigInteger get_rxNonIPv4Dups() {
        return rxNonIPv4Dups;
    }

    // sum of IPv4 and non-IPv4 duplicates
    public BigInteger get_rxDedupes() {
        // The total adds the IPv4 duplicates to the non-IPv4 duplicates: 3 non-IPv4 plus 7 IPv4
        // gives 10. If either counter was set to null, a NullPointerException is thrown here.
        BigInteger totalDedupes = get_rxNonIPv4Dups();

        return(totalDedupes.add(get_rxIPv4Dups()));
    }
    /*
    ** data definition
    */
    private BigInteger rxFrames = new BigInteger("0");
    private BigInteger rxIPv4 = new BigInteger("0");
    private BigInteger rxIPv4Dups = new BigInteger("0");
    private BigInteger rxNonIPv4 = new BigInteger("0");
    private BigInteger rxNonIPv4Dups = new BigInteger("0");

    private static final long serialVersionUID = 1L;
}
