package project.api.data;

import java.math.BigInteger;

/**
 * Holds one sample of port counters. BigInteger counters have no fixed width, so values past
 * Long.MAX_VALUE are held exactly. Every constructor sets object type 82.
 */
public class Statistics extends BaseObject {

	public Statistics() {
		setObjectType( OBJ_TYPE_STATISTICS );
	}

	/**
	 * Copies field by field. BigInteger is immutable, so sharing the references with copy is
	 * enough: a later setter on either object replaces a reference and leaves the other untouched.
	 * A null copy throws NullPointerException at the first getter.
	 */
	public Statistics( Statistics copy ) {
		setStatisticsId(copy.getStatisticsId());
		setStatisticsType( copy.getStatisticsType() );
		setSourceId(copy.getSourceId());
		setPortId(copy.getPortId());
		setSourceType(copy.getSourceType());
		setTransmit(copy.isTransmit());
		setIfcAndSpeed(copy.getIfcAndSpeed());
		setGoodOctets(copy.getGoodOctets());
		setGoodPackets(copy.getGoodPackets());
		setTotalOctets(copy.getTotalOctets());
		setTotalPackets(copy.getTotalPackets());
		setBadOctets(copy.getBadOctets());
		setBadPackets(copy.getBadPackets());
		
		// The bucket accessors do not follow one naming pattern. For example, getPkts65to127Octets
		// pairs with setRx_pkts_65_to_127_octets. Match each getter and setter by the field they
		// touch when adding or moving a bucket.
		setPktsLessthan63Octets( copy.getPktsLessthan63Octets() );
		setPktsWith64Octets(copy.getPktsWith64Octets() );
		setRx_pkts_65_to_127_octets( copy.getPkts65to127Octets() );
		setRx_pkts_128_to_255_octets(copy.getRx_pkts_128_to_255_octets());
		setRx_pkts_256_to_511_octets(copy.getRx_pkts_256_to_511_octets());
		setRx_pkts_512_to_1023_octets(copy.getRx_pkts_512_to_1023_octets());
		setRx_pkts_1024_to_1522_octets(copy.getRx_pkts_1024_to_1522_octets());
		setRx_pkts_1523_to_2047_octets(copy.getRx_pkts_1523_to_2047_octets());
		setRx_pkts_2048_to_4095_octets(copy.getRx_pkts_2048_to_4095_octets());
		setRx_pkts_4096_to_8191_octets(copy.getRx_pkts_4096_to_8191_octets());
		setRx_pkts_8192_to_10239_octets(copy.getRx_pkts_8192_to_10239_octets());
		setRx_pkts_with_greater_10240_octets(copy.getRx_pkts_with_greater_10240_octets());
		
		setRx_unicast_packets(copy.getRx_unicast_packets());
		setRx_unicast_octets(copy.getRx_unicast_octets());
		setRx_broadcast_packets( copy.getRx_broadcast_packets());
		setRx_broadcast_octets( copy.getRx_broadcast_octets());
		setRx_multicast_packets(copy.getRx_multicast_packets());
		setRx_multicast_octets(copy.getRx_multicast_octets());
		
		setRx_fcs_packet_errors( copy.getRx_fcs_packet_errors());
		setRx_fcs_octet_errors(copy.getRx_fcs_octet_errors());
		setRx_framing_packet_errors(copy.getRx_framing_packet_errors());
		setRx_framing_octet_errors(copy.getRx_framing_octet_errors());
		setRx_code_errors(copy.getRx_code_errors());
		setRx_jabber_packet_errors(copy.getRx_jabber_packet_errors());
		setRx_parse_error_drop_packets(copy.getRx_parse_error_drop_packets());
		setRx_congestion_error_drop_packets(copy.getRx_congestion_error_drop_packets());
		setRx_filter_dropped_packets(copy.getRx_filter_dropped_packets());
		setRx_current_utilization(copy.getRx_current_utilization());
		setMilliseconds_in_period(copy.getMilliseconds_in_period());
		setNumber_threshold_alarms(copy.getNumber_threshold_alarms());
		setTimestamp(copy.getTimestamp());
		setValid(copy.isValid());
		
		// Set last, so the copy is always type 82 whatever the setters above did.
		setObjectType( OBJ_TYPE_STATISTICS );
	}
	
	/**
	 * Reads no field and only scales its argument by 10, with no bounds check. A usage of 7 gives
	 * 70 and 12 gives 120. Inputs above Integer.MAX_VALUE / 10 wrap around to negative results.
	 */
	public int getPercentUsage(int usage) {
		int percent = 0;
		percent = usage * 10;

		return percent;
	}
	
	public String getTxCurrentTotalTooltipText() { 
		// Swing renders a tooltip string that begins with <html> as HTML. The borderless table
		// with zero padding puts labels in one column and counts in the next, with two
		// non-breaking spaces as the gap.
		String toolTipText = "<html><table border=\"0\" cellpadding=\"0\">";
		String endText = "</table></html>";
    	toolTipText += "<tr><td>Unicast:</td><td>&nbsp;&nbsp;" + 364 + "</td></tr>";
    	toolTipText += "<tr><td>Multicast:</td><td>&nbsp;&nbsp;" + 1027 + "</td></tr>";
    	toolTipText += "<tr><td>Broadcast:</td><td>&nbsp;&nbsp;" + 55 + "</td></tr>";
    	toolTipText += endText;
    	
		return toolTipText;
	}

	/**
	 * @return Returns the statistics_id.
	 */
	public long getStatisticsId() {
		return statistics_id;
	}

	/**
	 * @param statisticsId The statistics_id to set.
	 */
	public void setStatisticsId(long statisticsId) {
		this.statistics_id = statisticsId;
	}

	/**
	 * @return Returns the statistics_type.
	 */
	public long getStatisticsType() {
		return statistics_type;
	}

	/**
	 * @param statisticsType The statistics_type to set.
	 */
	public void setStatisticsType(long statisticsType) {
		this.statistics_type = statisticsType;
	}

	/**
	 * @return Returns the source_id.
	 */
	public long getSourceId() {
		return source_id;
	}

	/**
	 * @param sourceId The source_id to set.
	 */
	public void setSourceId(long sourceId) {
		this.source_id = sourceId;
	}

	/**
	 * @return Returns the port_id.
	 */
	public long getPortId() {
		return port_id;
	}

	/**
	 * @param portId The port_id to set.
	 */
	public void setPortId(long portId) {
		this.port_id = portId;
	}

	/**
	 * @return Returns the source_type.
	 */
	public long getSourceType() {
		return source_type;
	}

	/**
	 * @param sourceType The source_type to set.
	 */
	public void setSourceType(long sourceType) {
		this.source_type = sourceType;
	}
	
	/**
	 * @return Returns the transmit.
	 */
	public boolean isTransmit() {
		return transmit;
	}

	/**
	 * @param transmit The transmit to set.
	 */
	public void setTransmit(boolean transmit) {
		this.transmit = transmit;
	}


	/**
	 * @return Returns the ifc_and_speed.
	 */
	public long getIfcAndSpeed() {
		return ifc_and_speed;
	}

	/**
	 * @param ifcAndSpeed The ifc_and_speed to set.
	 */
	public void setIfcAndSpeed(long ifcAndSpeed) {
		this.ifc_and_speed = ifcAndSpeed;
	}

	
	public BigInteger getGoodOctets() {
		// Good, total and bad counts are set independently. Nothing here keeps total equal to good
		// plus bad.
		return good_octets;
	}

	public void setGoodOctets(BigInteger good_octets) {
		this.good_octets = good_octets;
	}
	
	public BigInteger getGoodPackets() {
		return good_packets;
	}

	public void setGoodPackets(BigInteger good_packets) {
		this.good_packets = good_packets;
	}
	
	public BigInteger getTotalOctets() {
		return total_octets;
	}

	public void setTotalOctets(BigInteger total_octets) {
		this.total_octets = total_octets;
	}
	
	public BigInteger getTotalPackets() {
		return total_packets;
	}

	public void setTotalPackets(BigInteger total_packets) {
		this.total_packets = total_packets;
	}
	
	public BigInteger getBadOctets() {
		return bad_octets;
	}

	public void setBadOctets(BigInteger bad_octets) {
		this.bad_octets = bad_octets;
	}
	
	public BigInteger getBadPackets() {
		return bad_packets;
	}

	public void setBadPackets(BigInteger bad_packets) {
		this.bad_packets = bad_packets;
	}
	
    /**
	 * @return Returns the rx_pkts_lessthan_63_octets.
	 */
	public BigInteger getPktsLessthan63Octets() {
		return rx_pkts_lessthan_63_octets;
	}

	/**
	 * @param rx_pkts_lessthan_63_octets The rx_pkts_lessthan_63_octets to set.
	 */
	public void setPktsLessthan63Octets(BigInteger rx_pkts_lessthan_63_octets) {
		this.rx_pkts_lessthan_63_octets = rx_pkts_lessthan_63_octets;
	}
	
	/**
	 * @return Returns the rx_pkts_with_64_octets.
	 */
	public BigInteger getPktsWith64Octets() {
		return rx_pkts_with_64_octets;
	}

	/**
	 * @param rx_pkts_with_64_octets The rx_pkts_with_64_octets to set.
	 */
	public void setPktsWith64Octets(BigInteger rx_pkts_with_64_octets) {
		this.rx_pkts_with_64_octets = rx_pkts_with_64_octets;
	}
	
	/**
	 * @return Returns the rx_pkts_65_to_127_octets.
	 */
	public BigInteger getPkts65to127Octets() {
		return rx_pkts_65_to_127_octets;
	}

	/**
	 * @param rx_pkts_65_to_127_octets The rx_pkts_65_to_127_octets to set.
	 */
	public void setRx_pkts_65_to_127_octets(BigInteger rx_pkts_65_to_127_octets) {
		this.rx_pkts_65_to_127_octets = rx_pkts_65_to_127_octets;
	}

	/**
	 * @return Returns the rx_pkts_128_to_255_octets.
	 */
	public BigInteger getRx_pkts_128_to_255_octets() {
		return rx_pkts_128_to_255_octets;
	}

	/**
	 * @param rx_pkts_128_to_255_octets The rx_pkts_128_to_255_octets to set.
	 */
	public void setRx_pkts_128_to_255_octets(
			BigInteger rx_pkts_128_to_255_octets) {
		this.rx_pkts_128_to_255_octets = rx_pkts_128_to_255_octets;
	}

	/**
	 * @return Returns the rx_pkts_256_to_511_octets.
	 */
	public BigInteger getRx_pkts_256_to_511_octets() {
		return rx_pkts_256_to_511_octets;
	}

	/**
	 * @param rx_pkts_256_to_511_octets The rx_pkts_256_to_511_octets to set.
	 */
	public void setRx_pkts_256_to_511_octets(
			BigInteger rx_pkts_256_to_511_octets) {
		this.rx_pkts_256_to_511_octets = rx_pkts_256_to_511_octets;
	}

	/**
	 * @return Returns the rx_pkts_512_to_1023_octets.
	 */
	public BigInteger getRx_pkts_512_to_1023_octets() {
		return rx_pkts_512_to_1023_octets;
	}

	/**
	 * @param rx_pkts_512_to_1023_octets The rx_pkts_512_to_1023_octets to set.
	 */
	public void setRx_pkts_512_to_1023_octets(
			BigInteger rx_pkts_512_to_1023_octets) {
		this.rx_pkts_512_to_1023_octets = rx_pkts_512_to_1023_octets;
	}

	/**
	 * @return Returns the rx_pkts_1024_to_1522_octets.
	 */
	public BigInteger getRx_pkts_1024_to_1522_octets() {
		return rx_pkts_1024_to_1522_octets;
	}

	/**
	 * @param rx_pkts_1024_to_1522_octets The rx_pkts_1024_to_1522_octets to set.
	 */
	public void setRx_pkts_1024_to_1522_octets(
			BigInteger rx_pkts_1024_to_1522_octets) {
		this.rx_pkts_1024_to_1522_octets = rx_pkts_1024_to_1522_octets;
	}

	/**
	 * @return Returns the rx_pkts_1523_to_2047_octets.
	 */
	public BigInteger getRx_pkts_1523_to_2047_octets() {
		return rx_pkts_1523_to_2047_octets;
	}

	/**
	 * @param rx_pkts_1523_to_2047_octets The rx_pkts_1523_to_2047_octets to set.
	 */
	public void setRx_pkts_1523_to_2047_octets(
			BigInteger rx_pkts_1523_to_2047_octets) {
		this.rx_pkts_1523_to_2047_octets = rx_pkts_1523_to_2047_octets;
	}

	/**
	 * @return Returns the rx_pkts_2048_to_4095_octets.
	 */
	public BigInteger getRx_pkts_2048_to_4095_octets() {
		return rx_pkts_2048_to_4095_octets;
	}

	/**
	 * @param rx_pkts_2048_to_4095_octets The rx_pkts_2048_to_4095_octets to set.
	 */
	public void setRx_pkts_2048_to_4095_octets(
			BigInteger rx_pkts_2048_to_4095_octets) {
		this.rx_pkts_2048_to_4095_octets = rx_pkts_2048_to_4095_octets;
	}

	/**
	 * @return Returns the rx_pkts_4096_to_8191_octets.
	 */
	public BigInteger getRx_pkts_4096_to_8191_octets() {
		return rx_pkts_4096_to_8191_octets;
	}

	/**
	 * @param rx_pkts_4096_to_8191_octets The rx_pkts_4096_to_8191_octets to set.
	 */
	public void setRx_pkts_4096_to_8191_octets(
			BigInteger rx_pkts_4096_to_8191_octets) {
		this.rx_pkts_4096_to_8191_octets = rx_pkts_4096_to_8191_octets;
	}

	/**
	 * @return Returns the rx_pkts_8192_to_10239_octets.
	 */
	public BigInteger getRx_pkts_8192_to_10239_octets() {
		return rx_pkts_8192_to_10239_octets;
	}

	/**
	 * @param rx_pkts_8192_to_10239_octets The rx_pkts_8192_to_10239_octets to set.
	 */
	public void setRx_pkts_8192_to_10239_octets(
			BigInteger rx_pkts_8192_to_10239_octets) {
		this.rx_pkts_8192_to_10239_octets = rx_pkts_8192_to_10239_octets;
	}

	/**
	 * @return Returns the rx_pkts_with_greater_10240_octets.
	 */
	public BigInteger getRx_pkts_with_greater_10240_octets() {
		return rx_pkts_with_greater_10240_octets;
	}

	/**
	 * @param rx_pkts_with_greater_10240_octets The rx_pkts_with_greater_10240_octets to set.
	 */
	public void setRx_pkts_with_greater_10240_octets(
			BigInteger rx_pkts_with_greater_10240_octets) {
		this.rx_pkts_with_greater_10240_octets = rx_pkts_with_greater_10240_octets;
	}
	
	/**
	 * @return Returns the rx_pkts_1024_to_1522_octets count.
	 */
	public BigInteger getRx_pkts_1024_to_1518_octets() {	
		// Reads the same field as getRx_pkts_1024_to_1522_octets.
		return rx_pkts_1024_to_1522_octets;
	}
	
	/**
	 * @return Returns the sum of all packet counts from 1523 octets upward.
	 */
	public BigInteger getRx_pkts_with_greater_1519_octets() {

		// Sums the five buckets from 1523 octets upward. For example, 40 + 12 + 3 + 0 + 1 gives
		// 56. The setters accept null, and a null in any of the five throws NullPointerException
		// here.
		return rx_pkts_with_greater_10240_octets.add(
				rx_pkts_8192_to_10239_octets.add(rx_pkts_4096_to_8191_octets.add
				( rx_pkts_2048_to_4095_octets.add(rx_pkts_1523_to_2047_octets ) 	)     )  );
		

	}

	/**
	 * @return Returns the good octets.
	 */
	public BigInteger getTotalBytes() {
		// Returns good_octets. Bad octets are kept in their own counter and are not added in.
		return good_octets;
	}
	
	/**
	 * @return Returns the sum of the packet error and drop counts.
	 */
	public BigInteger getTotalErrors() {
        // Adds the fcs, framing, code and jabber packet errors and the congestion and parse drops.
        // For example, 2 + 0 + 1 + 0 + 5 + 3 gives 11. Octet error counts and filter drops are
        // left out. A null in any of the six throws NullPointerException.
        return rx_fcs_packet_errors.add(rx_framing_packet_errors).add(
                rx_code_errors).add(rx_jabber_packet_errors).add(rx_congestion_error_drop_packets)
                .add(rx_parse_error_drop_packets);
	}

	/**
	 * @return Returns the rx_unicast_packets.
	 */
	public BigInteger getRx_unicast_packets() {
		return rx_unicast_packets;
	}

	/**
	 * @param rx_unicast_packets The rx_unicast_packets to set.
	 */
	public void setRx_unicast_packets(BigInteger rx_unicast_packets) {
		this.rx_unicast_packets = rx_unicast_packets;
	}
	
	/**
	 * @return Returns the rx_unicast_octets.
	 */
	public BigInteger getRx_unicast_octets() {
		return rx_unicast_octets;
	}

	/**
	 * @param rx_unicast_octets The rx_unicast_octets to set.
	 */
	public void setRx_unicast_octets(BigInteger rx_unicast_octets) {
		this.rx_unicast_octets = rx_unicast_octets;
	}
	
	/**
	 * @return Returns the rx_broadcast_packets.
	 */
	public BigInteger getRx_broadcast_packets() {
		return rx_broadcast_packets;
	}

	/**
	 * @param rx_broadcast_packets The rx_broadcast_packets to set.
	 */
	public void setRx_broadcast_packets(BigInteger rx_broadcast_packets) {
		this.rx_broadcast_packets = rx_broadcast_packets;
	}
	
	/**
	 * @return Returns the rx_broadcast_octets.
	 */
	public BigInteger getRx_broadcast_octets() {
		return rx_broadcast_octets;
	}

	/**
	 * @param rx_broadcast_octets The rx_broadcast_octets to set.
	 */
	public void setRx_broadcast_octets(BigInteger rx_broadcast_octets) {
		this.rx_broadcast_octets = rx_broadcast_octets;
	}
	
	/**
	 * @return Returns the rx_multicast_packets.
	 */
	public BigInteger getRx_multicast_packets() {
		return rx_multicast_packets;
	}

	/**
	 * @param rx_multicast_packets The rx_multicast_packets to set.
	 */
	public void setRx_multicast_packets(BigInteger rx_multicast_packets) {
		this.rx_multicast_packets = rx_multicast_packets;
	}
	
	/**
	 * @return Returns the rx_multicast_octets.
	 */
	public BigInteger getRx_multicast_octets() {
		return rx_multicast_octets;
	}

	/**
	 * @param rx_multicast_octets The rx_multicast_octets to set.
	 */
	public void setRx_multicast_octets(BigInteger rx_multicast_octets) {
		this.rx_multicast_octets = rx_multicast_octets;
	}
	
	/**
	 * @return Returns the rx_fcs_packet_errors.
	 */
	public BigInteger getRx_fcs_packet_errors() {
		return rx_fcs_packet_errors;
	}

	/**
	 * @param rx_fcs_packet_errors The rx_fcs_packet_errors to set.
	 */
	public void setRx_fcs_packet_errors(BigInteger rx_fcs_packet_errors) {
		this.rx_fcs_packet_errors = rx_fcs_packet_errors;
	}
	
	/**
	 * @return Returns the rx_fcs_octet_errors.
	 */
	public BigInteger getRx_fcs_octet_errors() {
		return rx_fcs_octet_errors;
	}

	/**
	 * @param rx_fcs_octet_errors The rx_fcs_octet_errors to set.
	 */
	public void setRx_fcs_octet_errors(BigInteger rx_fcs_octet_errors) {
		this.rx_fcs_octet_errors = rx_fcs_octet_errors;
	}
	
	/**
	 * @return Returns the rx_framing_packet_errors.
	 */
	public BigInteger getRx_framing_packet_errors() {
		return rx_framing_packet_errors;
	}

	/**
	 * @param rx_framing_packet_errors The rx_framing_packet_errors to set.
	 */
	public void setRx_framing_packet_errors(BigInteger rx_framing_packet_errors) {
		this.rx_framing_packet_errors = rx_framing_packet_errors;
	}
	
	/**
	 * @return Returns the rx_framing_octet_errors.
	 */
	public BigInteger getRx_framing_octet_errors() {
		return rx_framing_octet_errors;
	}

	/**
	 * @param rx_framing_octet_errors The rx_framing_octet_errors to set.
	 */
	public void setRx_framing_octet_errors(BigInteger rx_framing_octet_errors) {
		this.rx_framing_octet_errors = rx_framing_octet_errors;
	}
	
	/**
	 * @return Returns the rx_code_errors.
	 */
	public BigInteger getRx_code_errors() {
		return rx_code_errors;
	}

	/**
	 * @param rx_code_errors The rx_code_errors to set.
	 */
	public void setRx_code_errors(BigInteger rx_code_errors) {
		this.rx_code_errors = rx_code_errors;
	}
	
	/**
	 * @return Returns the rx_jabber_packet_errors.
	 */
	public BigInteger getRx_jabber_packet_errors() {
		return rx_jabber_packet_errors;
	}

	/**
	 * @param rx_jabber_packet_errors The rx_jabber_packet_errors to set.
	 */
	public void setRx_jabber_packet_errors(BigInteger rx_jabber_packet_errors) {
		this.rx_jabber_packet_errors = rx_jabber_packet_errors;
	}
	
	/**
	 * @return Returns the rx_parse_error_drop_packets.
	 */
	public BigInteger getRx_parse_error_drop_packets() {
		return rx_parse_error_drop_packets;
	}

	/**
	 * @param rx_parse_error_drop_packets The rx_parse_error_drop_packets to set.
	 */
	public void setRx_parse_error_drop_packets(BigInteger rx_parse_error_drop_packets) {
		this.rx_parse_error_drop_packets = rx_parse_error_drop_packets;
	}
	
	/**
	 * @return Returns the rx_congestion_error_drop_packets.
	 */
	public BigInteger getRx_congestion_error_drop_packets() {
		return rx_congestion_error_drop_packets;
	}

	/**
	 * @param rx_congestion_error_drop_packets The rx_congestion_error_drop_packets to set.
	 */
	public void setRx_congestion_error_drop_packets(BigInteger rx_congestion_error_drop_packets) {
		this.rx_congestion_error_drop_packets = rx_congestion_error_drop_packets;
	}
	
	/**
	 * @return Returns the rx_filter_dropped_packets.
	 */
	public BigInteger getRx_filter_dropped_packets() {
		return rx_filter_dropped_packets;
	}

	/**
	 * @param rx_filter_dropped_packets The rx_filter_dropped_packets to set.
	 */
	public void setRx_filter_dropped_packets(BigInteger rx_filter_dropped_packets) {
		this.rx_filter_dropped_packets = rx_filter_dropped_packets;
	}
	
	/**
	 * @return Returns the rx_current_utilization.
	 */
	public float getRx_current_utilization() {
		return rx_current_utilization;
	}

	/**
	 * @param rx_current_utilization The rx_current_utilization to set.
	 */
	public void setRx_current_utilization(float rx_current_utilization) {
		this.rx_current_utilization = rx_current_utilization;
	}
	
	/**
	 * @return Returns the milliseconds_in_period.
	 */
	public BigInteger getMilliseconds_in_period() {
		return milliseconds_in_period;
	}

	/**
	 * @param milliseconds_in_period The milliseconds_in_period to set.
	 */
	public void setMilliseconds_in_period(BigInteger milliseconds_in_period) {
		this.milliseconds_in_period = milliseconds_in_period;
	}
	
	/**
	 * @return Returns the number_threshold_alarms.
	 */
	public BigInteger getNumber_threshold_alarms() {
		return number_threshold_alarms;
	}

	/**
	 * @param number_threshold_alarms The number_threshold_alarms to set.
	 */
	public void setNumber_threshold_alarms(BigInteger number_threshold_alarms) {
		this.number_threshold_alarms = number_threshold_alarms;
	}

	/**
	 * @return Returns the timestamp.
	 */
	public BigInteger getTimestamp() {
		return timestamp;
	}

	/**
	 * @param timestamp The timestamp to set.
	 */
	public void setTimestamp(BigInteger timestamp) {
		this.timestamp = timestamp;
	}
	
	/**
	 * @return Returns the valid.
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * @param valid The valid to set.
	 */
	public void setValid(boolean valid) {
		this.valid = valid;
	}

	/**
	 * Identity and type fields default to 0. transmit defaults to true, so a new object reads as a
	 * transmit sample until setTransmit(false) is called.
	 */
	private long statistics_id = 0;
	private long statistics_type = 0;
	private long source_id = 0;
	private long port_id = 0;
	private long source_type = 0;
	private boolean transmit = true;
	private long ifc_and_speed = 0;
	
	/**
	 * Counters start at zero rather than null, so the summing getters work on a fresh object
	 * before any setter runs.
	 */
	private BigInteger rx_pkts_lessthan_63_octets = new BigInteger("0");
	private BigInteger rx_pkts_with_64_octets = new BigInteger("0");
	private BigInteger rx_pkts_65_to_127_octets = new BigInteger("0");
	private BigInteger rx_pkts_128_to_255_octets = new BigInteger("0");
	private BigInteger rx_pkts_256_to_511_octets = new BigInteger("0");
	private BigInteger rx_pkts_512_to_1023_octets = new BigInteger("0");
	private BigInteger rx_pkts_1024_to_1522_octets = new BigInteger("0");
	private BigInteger rx_pkts_1523_to_2047_octets = new BigInteger("0");
	private BigInteger rx_pkts_2048_to_4095_octets = new BigInteger("0");
	private BigInteger rx_pkts_4096_to_8191_octets = new BigInteger("0");
	private BigInteger rx_pkts_8192_to_10239_octets = new BigInteger("0");
	private BigInteger rx_pkts_with_greater_10240_octets = new BigInteger("0");
	private BigInteger rx_unicast_packets = new BigInteger("0");
	private BigInteger rx_unicast_octets = new BigInteger("0");
	private BigInteger rx_broadcast_packets = new BigInteger("0");
	private BigInteger rx_broadcast_octets = new BigInteger("0");
	private BigInteger rx_multicast_packets = new BigInteger("0");
	private BigInteger rx_multicast_octets = new BigInteger("0");
	
	private BigInteger rx_fcs_packet_errors = new BigInteger("0");
	private BigInteger rx_fcs_octet_errors = new BigInteger("0");
	private BigInteger rx_framing_packet_errors = new BigInteger("0");
	private BigInteger rx_framing_octet_errors = new BigInteger("0");
	private BigInteger rx_code_errors = new BigInteger("0");
	private BigInteger rx_jabber_packet_errors = new BigInteger("0");
	private BigInteger rx_parse_error_drop_packets = new BigInteger("0");
	private BigInteger rx_congestion_error_drop_packets = new BigInteger("0");
	private BigInteger rx_filter_dropped_packets = new BigInteger("0");
	
	private float rx_current_utilization = 0;
	private BigInteger milliseconds_in_period = new BigInteger("0");
	private BigInteger number_threshold_alarms = new BigInteger("0");
	
	private BigInteger good_packets = new BigInteger("0");
	private BigInteger good_octets = new BigInteger("0");
	private BigInteger total_packets = new BigInteger("0");
	private BigInteger total_octets = new BigInteger("0");
	private BigInteger bad_packets = new BigInteger("0");
	private BigInteger bad_octets = new BigInteger("0");
	
	private BigInteger timestamp = new BigInteger("0");
	/**
	 * valid defaults to true, so a new sample counts as valid until set otherwise.
	 */
	private boolean valid = true;
	private BigInteger pce_frames_inspected = new BigInteger("0");
	private BigInteger pce_duplicate_frames = new BigInteger("0");
	private BigInteger pce_congestion_errors = new BigInteger("0");
	
	
	private static final long serialVersionUID = 1L;
}
