/*
 * Mirrors a native per-port traffic statistics record as a packed structure so it can cross the
 * native boundary, and converts it to and from the Java-side Statistics object. The member array
 * passed to init fixes the in-memory layout, so its order, member types and one-byte alignment
 * must match the native definition exactly. The Statistics constructor fills the structure for
 * outgoing calls, and toObject reads a filled structure back into a new Statistics. The copy
 * constructor and clone duplicate an existing structure's contents through initFrom.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.SingleFloat;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.jniwrapper.UInt64;

import project.api.data.Statistics;

class I_STATISTICS extends Structure{

    /**
     * Identity and source members are unsigned 32-bit, and the counters further down are unsigned
     * 64-bit; each width is part of the native layout.
     */
    public UInt32 		statistics_id= new UInt32(0);
    public UInt32 		statistics_type= new UInt32(0);
    public UInt32 		source_id= new UInt32(0);
    public UInt32 		port_id= new UInt32(0);
    public UInt32		source_type = new UInt32(0);
    /**
     * IntBool keeps a boolean as a native int, so it is written with setBooleanValue and read with
     * getBooleanValue rather than as a number.
     */
    public IntBool 		transmit = new IntBool();
    public Int32		ifc_and_speed = new Int32(0);

    /**
     * Unsigned 64-bit counters are read with toBigInteger in toObject, because a signed long would
     * show a count such as 2^63 as a negative number.
     */
    public UInt64 		total_packets= new UInt64(0);
    public UInt64 		total_octets	= new UInt64(0);
    public UInt64 		good_packets	= new UInt64(0);
    public UInt64 		good_octets		= new UInt64(0);
    public UInt64 		bad_packets		= new UInt64(0);
    public UInt64 		bad_octets		= new UInt64(0);

    /**
     * Packet-size histogram buckets, one counter per octet range, listed in ascending order of
     * size in both the fields and the init array.
     */
    public UInt64 		pkts_lessthan_63_octets= new UInt64(0);
    public UInt64 		pkts_with_64_octets	= new UInt64(0);
    public UInt64 		pkts_65_to_127_octets	= new UInt64(0);
    public UInt64 		pkts_128_to_255_octets	= new UInt64(0);
    public UInt64 		pkts_256_to_511_octets	= new UInt64(0);
    public UInt64 		pkts_512_to_1023_octets	= new UInt64(0);
    public UInt64 		pkts_1024_to_1522_octets= new UInt64(0);
    public UInt64 		pkts_1523_to_2047_octets= new UInt64(0);
    public UInt64 		pkts_2048_to_4095_octets= new UInt64(0);
    public UInt64 		pkts_4096_to_8191_octets= new UInt64(0);
    public UInt64 		pkts_8192_to_10239_octets= new UInt64(0);
    public UInt64 		pkts_with_greater_10240_octets= new UInt64(0);
    public UInt64		unicast_packets = new UInt64(0);
    public UInt64		unicast_octets = new UInt64(0);
    public UInt64		broadcast_packets = new UInt64(0);
    public UInt64		broadcast_octets = new UInt64(0);
    public UInt64		multicast_packets = new UInt64(0);
    public UInt64		multicast_octets = new UInt64(0);
    public UInt64 		fcs_packet_errors= new UInt64(0);
    public UInt64 		fcs_octet_errors = new UInt64(0);
    public UInt64 		framing_packet_errors = new UInt64(0);
    public UInt64 		framing_octet_errors= new UInt64(0);
    public UInt64 		code_errors = new UInt64(0);
    public UInt64 		jabber_packet_errors = new UInt64(0);
    public UInt64 		cntParseErrDropPkts=new UInt64(0);
    public UInt64 		cntCongestionDropPkts=new UInt64(0);
    public UInt64		filter_dropped_packets = new UInt64(0);
    /**
     * The only floating-point member: single precision on the native side, which toObject narrows
     * back from getValue's double to float.
     */
    public SingleFloat	current_utilization = new SingleFloat(0.0);
    public UInt64 		milliseconds_in_period = new UInt64(0);
    public UInt64 		number_threshold_alarms = new UInt64(0);
    public UInt64 		timestamp=new UInt64(0);
    public IntBool 		valid = new IntBool();


    /**
     * Registers every member with init; the order of this array, not the order of the field
     * declarations, decides the native layout, and (short) 1 packs members with one-byte alignment
     * so no padding is inserted.
     */
    public I_STATISTICS() {
        super();
        init(new Parameter[]{statistics_id,statistics_type,source_id,port_id,source_type,transmit, ifc_and_speed,
				total_packets,total_octets,good_packets, good_octets,
                bad_packets, bad_octets,pkts_lessthan_63_octets,pkts_with_64_octets,
                pkts_65_to_127_octets, pkts_128_to_255_octets,
                pkts_256_to_511_octets, pkts_512_to_1023_octets,
                pkts_1024_to_1522_octets, pkts_1523_to_2047_octets,
                pkts_2048_to_4095_octets, pkts_4096_to_8191_octets,
                pkts_8192_to_10239_octets, pkts_with_greater_10240_octets,
                unicast_packets,unicast_octets,broadcast_packets,broadcast_octets,
                multicast_packets,multicast_octets,fcs_packet_errors,fcs_octet_errors,
                framing_packet_errors,framing_octet_errors,code_errors, jabber_packet_errors,
                cntParseErrDropPkts,cntCongestionDropPkts,filter_dropped_packets, current_utilization,
                milliseconds_in_period, number_threshold_alarms,timestamp,valid}, (short) 1);
    }

    /**
     * Calls this() first so the member list is registered before initFrom copies that structure's
     * values into it.
     */
    public I_STATISTICS(I_STATISTICS that) {
        this();
        initFrom(that);
    }

    /**
     * Repeats the default constructor's init call instead of chaining to it, so this array must
     * stay identical to the one above, or structures built from a Statistics would not share the
     * layout the native side expects.
     */
    public I_STATISTICS(Statistics s) {
        super();
        init(new Parameter[]{statistics_id,statistics_type, source_id,port_id,source_type,transmit, ifc_and_speed,
                total_packets,total_octets,good_packets, good_octets,
                bad_packets, bad_octets,pkts_lessthan_63_octets,pkts_with_64_octets,
                pkts_65_to_127_octets, pkts_128_to_255_octets,
                pkts_256_to_511_octets, pkts_512_to_1023_octets,
                pkts_1024_to_1522_octets, pkts_1523_to_2047_octets,
                pkts_2048_to_4095_octets, pkts_4096_to_8191_octets,
                pkts_8192_to_10239_octets, pkts_with_greater_10240_octets,
                unicast_packets,unicast_octets,broadcast_packets,broadcast_octets,
                multicast_packets,multicast_octets,fcs_packet_errors,fcs_octet_errors,
                framing_packet_errors,framing_octet_errors,code_errors, jabber_packet_errors,
                cntParseErrDropPkts,cntCongestionDropPkts,filter_dropped_packets, current_utilization,
                milliseconds_in_period, number_threshold_alarms,timestamp,valid}, (short) 1);

        // Values are set only after init, so each one lands in a registered member; every getter
        // feeds exactly one member.
        statistics_id.setValue(s.getStatisticsId());
        statistics_type.setValue(s.getStatisticsType());
        source_id.setValue(s.getSourceId());
        port_id.setValue(s.getPortId());
        source_type.setValue(s.getSourceType());
        // The Java boolean is stored as the native int form of IntBool.
        transmit.setBooleanValue(s.isTransmit());
        ifc_and_speed.setValue(s.getIfcAndSpeed());

        total_packets.setValue(s.getTotalPackets());
        total_octets.setValue(s.getTotalOctets());
        good_packets.setValue(s.getGoodPackets());
        good_octets.setValue(s.getGoodOctets());
        bad_packets.setValue(s.getBadPackets());
        bad_octets.setValue(s.getBadOctets());
        pkts_lessthan_63_octets.setValue(s.getPktsLessthan63Octets());
        pkts_with_64_octets.setValue(s.getPktsWith64Octets());
        pkts_65_to_127_octets.setValue(s.getPkts65to127Octets());
        // From this bucket on, the getters carry an Rx_ prefix while the member names have none;
        // the same members are filled whatever the transmit flag holds.
        pkts_128_to_255_octets.setValue(s.getRx_pkts_128_to_255_octets());
        pkts_256_to_511_octets.setValue(s.getRx_pkts_256_to_511_octets());
        pkts_512_to_1023_octets.setValue(s.getRx_pkts_512_to_1023_octets());
        pkts_1024_to_1522_octets.setValue(s.getRx_pkts_1024_to_1522_octets());
        pkts_1523_to_2047_octets.setValue(s.getRx_pkts_1523_to_2047_octets());
        pkts_2048_to_4095_octets.setValue(s.getRx_pkts_2048_to_4095_octets());
        pkts_4096_to_8191_octets.setValue(s.getRx_pkts_4096_to_8191_octets());
        pkts_8192_to_10239_octets.setValue(s.getRx_pkts_8192_to_10239_octets());
        pkts_with_greater_10240_octets.setValue(s.getRx_pkts_with_greater_10240_octets());
        unicast_packets.setValue(s.getRx_unicast_packets());
        unicast_octets.setValue(s.getRx_unicast_octets());
        broadcast_packets.setValue(s.getRx_broadcast_packets());
        broadcast_octets.setValue(s.getRx_broadcast_octets());
        multicast_packets.setValue(s.getRx_multicast_packets());
        multicast_octets.setValue(s.getRx_multicast_octets());
        fcs_packet_errors.setValue(s.getRx_fcs_packet_errors());
        fcs_octet_errors.setValue(s.getRx_fcs_octet_errors());
        framing_packet_errors.setValue(s.getRx_framing_packet_errors());
        framing_octet_errors.setValue(s.getRx_framing_octet_errors());
        code_errors.setValue(s.getRx_code_errors());
        jabber_packet_errors.setValue(s.getRx_jabber_packet_errors());
        cntParseErrDropPkts.setValue(s.getRx_parse_error_drop_packets());
        cntCongestionDropPkts.setValue(s.getRx_congestion_error_drop_packets());
        filter_dropped_packets.setValue(s.getRx_filter_dropped_packets());
        // The utilization float goes into the SingleFloat member unchanged.
        current_utilization.setValue(s.getRx_current_utilization());
        milliseconds_in_period.setValue(s.getMilliseconds_in_period());
        number_threshold_alarms.setValue(s.getNumber_threshold_alarms());
        timestamp.setValue(s.getTimestamp());
        valid.setBooleanValue(s.isValid());
    }


    /**
     * Builds a fresh instance with its own registered layout and copies the current member values
     * into it through initFrom, rather than returning this object.
     */
    public Object clone() {
        Structure clone = new I_STATISTICS();
        clone.initFrom(this);
        return clone;
    }

    /**
     * Creates a new Statistics on each call from the current member values; the structure itself
     * is not changed.
     */
    public Statistics toObject() {
        Statistics stats = new Statistics();
        stats.setStatisticsId(statistics_id.getValue());
        stats.setStatisticsType(statistics_type.getValue());
        stats.setSourceId(source_id.getValue());
        stats.setPortId(port_id.getValue());
        stats.setSourceType(source_type.getValue());
        stats.setTransmit(transmit.getBooleanValue());
        stats.setIfcAndSpeed(ifc_and_speed.getValue());

        // Histogram buckets are read in the same ascending order as they are declared, each
        // converted with toBigInteger so the full unsigned 64-bit range stays positive.
        stats.setPktsLessthan63Octets(pkts_lessthan_63_octets.toBigInteger());
        stats.setPktsWith64Octets(pkts_with_64_octets.toBigInteger());
        stats.setRx_pkts_65_to_127_octets(pkts_65_to_127_octets.toBigInteger());
        stats.setRx_pkts_128_to_255_octets(pkts_128_to_255_octets.toBigInteger());
        stats.setRx_pkts_256_to_511_octets(pkts_256_to_511_octets.toBigInteger());
        stats.setRx_pkts_512_to_1023_octets(pkts_512_to_1023_octets.toBigInteger());
        stats.setRx_pkts_1024_to_1522_octets(pkts_1024_to_1522_octets.toBigInteger());
        stats.setRx_pkts_1523_to_2047_octets(pkts_1523_to_2047_octets.toBigInteger());
        stats.setRx_pkts_2048_to_4095_octets(pkts_2048_to_4095_octets.toBigInteger());
        stats.setRx_pkts_4096_to_8191_octets(pkts_4096_to_8191_octets.toBigInteger());
        stats.setRx_pkts_8192_to_10239_octets(pkts_8192_to_10239_octets.toBigInteger());
        stats.setRx_pkts_with_greater_10240_octets(pkts_with_greater_10240_octets.toBigInteger());
        stats.setRx_unicast_packets(unicast_packets.toBigInteger());
        stats.setRx_unicast_octets(unicast_octets.toBigInteger());
        stats.setRx_broadcast_packets(broadcast_packets.toBigInteger());
        stats.setRx_broadcast_octets(broadcast_octets.toBigInteger());
        stats.setRx_multicast_packets(multicast_packets.toBigInteger());
        stats.setRx_multicast_octets(multicast_octets.toBigInteger());
        stats.setRx_fcs_packet_errors(fcs_packet_errors.toBigInteger());
        stats.setRx_fcs_octet_errors(fcs_octet_errors.toBigInteger());
        stats.setRx_framing_packet_errors(framing_packet_errors.toBigInteger());
        stats.setRx_framing_octet_errors(framing_octet_errors.toBigInteger());
        stats.setRx_code_errors(code_errors.toBigInteger());
        stats.setRx_jabber_packet_errors(jabber_packet_errors.toBigInteger());
        stats.setRx_parse_error_drop_packets(cntParseErrDropPkts.toBigInteger());
        stats.setRx_congestion_error_drop_packets(cntCongestionDropPkts.toBigInteger());
        stats.setRx_filter_dropped_packets(filter_dropped_packets.toBigInteger());
        // getValue returns a double, so the cast narrows it to the float that the setter takes.
        stats.setRx_current_utilization((float)current_utilization.getValue());
        stats.setMilliseconds_in_period(milliseconds_in_period.toBigInteger());
        stats.setNumber_threshold_alarms(number_threshold_alarms.toBigInteger());
        stats.setTimestamp(timestamp.toBigInteger());
        stats.setValid(valid.getBooleanValue());
        // The good, total and bad counters are copied last, after the rest, and are converted the
        // same way as the other 64-bit counters.
        stats.setGoodOctets(good_octets.toBigInteger());
        stats.setGoodPackets(good_packets.toBigInteger());
        stats.setTotalOctets(total_octets.toBigInteger());
        stats.setTotalPackets(total_packets.toBigInteger());
        stats.setBadOctets(bad_octets.toBigInteger());
        stats.setBadPackets(bad_packets.toBigInteger());
        return stats;
    }
}
