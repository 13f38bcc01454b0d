/*
 * Holds one set of receive, transmit and engine counters together with the ids that say which
 * source and port they belong to, plus a nested PceDedupeStatistics for duplicate frames. Counter
 * setters store the BigInteger references they are given, which is harmless because BigInteger is
 * immutable. The nested dedupe object can be changed, so the copy constructor builds a new one.
 * get_pce_rx_total_errors builds on get_pce_rx_error_frames, and both read the current counters
 * each time they are called, with nothing cached. getPercentUsage and the tooltip method do not
 * read any field.
 */
package project.api.data;

import java.math.BigInteger;

/**
 * Port and engine counters with object type 93. All frame counters are BigInteger, starting at
 * zero.
 */
public class PceStatistics extends BaseObject {
    public PceStatistics() {
        // Fields already hold their declared defaults when this body runs, so the only step left
        // is tagging the object with its type constant.
        super();
        setObjectType(OBJ_TYPE_PCE_STATISTICS);
    }

    public PceStatistics(PceStatistics s) {
        super();
        // Copies the ids and flags first, then every counter through its setter, so each
        // BigInteger reference in the copy points at the same immutable value as in s. Throws
        // NullPointerException if s is null.
        setStatisticsId(s.getStatisticsId());
        setStatisticsType(s.getStatisticsType());
        setSourceId(s.getSourceId());
        setPortId(s.getPortId());
        setSourceType(s.getSourceType());
        setTransmit(s.isTransmit());
        setIfcAndSpeed(s.getIfcAndSpeed());
        // None of these setters checks for null. A null copied here from s only fails later, if it
        // is one of the counters that the error-sum methods add up.
        set_rx_dealloc_buf(s.get_rx_dealloc_buf());
        set_rx_discard_frame(s.get_rx_discard_frame());
        set_rx_enq_total(s.get_rx_enq_total());
        set_rx_frame(s.get_rx_frame());
        set_rx_bad_frame(s.get_rx_bad_frame());
        set_rx_filter_frame(s.get_rx_filter_frame());
        set_rx_large_frame(s.get_rx_large_frame());
        set_rx_out_of_buffers_discard(s.get_rx_out_of_buffers_discard());
        set_rx_undersized_frame(s.get_rx_undersized_frame());
        set_rx_L2_error_frame(s.get_rx_L2_error_frame());
        set_rx_L3_error_frame(s.get_rx_L3_error_frame());
        set_rx_L4_error_frame(s.get_rx_L4_error_frame());
        set_tx_dealloc_buf(s.get_tx_dealloc_buf());
        set_tx_deq_confirm(s.get_tx_deq_confirm());
        set_tx_deq_from_default(s.get_tx_deq_from_default());
        set_tx_deq_total(s.get_tx_deq_total());
        set_tx_discard_frame(s.get_tx_discard_frame());
        set_tx_enq_total(s.get_tx_enq_total());
        set_tx_frame(s.get_tx_frame());
        set_tx_length_err(s.get_tx_length_err());
        set_tx_unsupported_format(s.get_tx_unsupported_format());
        set_pce_frames_inspected(s.get_pce_frames_inspected());
        set_pce_duplicate_frames(s.get_pce_duplicate_frames());
        set_pce_congestion_errors(s.get_pce_congestion_errors());
        // Unlike the other fields this one is copied into a new object, so changes to the copy's
        // dedupe counters do not reach s.
        pce_dedupe_statistics = new PceDedupeStatistics(s.get_pce_dedupe_statistics());

        // Utilization, period, alarms, timestamp, impairment loss and valid are copied after the
        // nested dedupe object. The object type is set last, so it always ends as this class's
        // constant whatever s holds.
        setRx_current_utilization(s.getRx_current_utilization());
        setMilliseconds_in_period(s.getMilliseconds_in_period());
        setNumber_threshold_alarms(s.getNumber_threshold_alarms());
        setTimestamp(s.getTimestamp());
        set_impairment_loss(s.get_impairment_loss());
        setValid(s.isValid());
        setObjectType(OBJ_TYPE_PCE_STATISTICS);
    }

    /**
     * Ignores all fields and just scales the argument by ten, for example 7 gives 70. Int
     * multiplication wraps for arguments above about 214 million.
     */
    public int getPercentUsage(int i) {
        return i * 10;
    }

    // tooltip table with fixed sample counts
    public String getTxCurrentTotalTooltipText() {
        // Builds the HTML by plain string concatenation in a fixed order: opening table, three
        // label and count rows, then endText to close the table and html tags. The counts 364,
        // 1027 and 55 are literals rather than values read from the tx counters, so every instance
        // returns identical text.
        String endText, toolTipText;

        endText = "</table></html>";
        // The table has no border and no cell padding, so the label and count columns sit directly
        // next to each other apart from the &nbsp; padding.
        toolTipText = "<html><table border=\"0\" cellpadding=\"0\">";
        // The &nbsp; pairs pad the count away from its label.
        toolTipText = toolTipText + "<tr><td>Unicast:</td><td>&nbsp;&nbsp;364</td></tr>";
        toolTipText = toolTipText + "<tr><td>Multicast:</td><td>&nbsp;&nbsp;1027</td></tr>";
        toolTipText = toolTipText + "<tr><td>Broadcast:</td><td>&nbsp;&nbsp;55</td></tr>";
        toolTipText = toolTipText + endText;
        return toolTipText;
    }

    /**
     * The id, type, source and port fields are plain longs with no range checks. Each starts at 0
     * until it is set.
     */
    public long getStatisticsId() {
        return statistics_id;
    }

    public void setStatisticsId(long i) {
        statistics_id = i;
    }

    public long getStatisticsType() {
        return statistics_type;
    }

    public void setStatisticsType(long t) {
        statistics_type = t;
    }

    public long getSourceId() {
        return source_id;
    }

    public void setSourceId(long i) {
        source_id = i;
    }

    public long getPortId() {
        return port_id;
    }

    public void setPortId(long i) {
        port_id = i;
    }

    public long getSourceType() {
        return source_type;
    }

    public void setSourceType(long st) {
        source_type = st;
    }

    public boolean isTransmit() {
        return transmit;
    }

    public void setTransmit(boolean t) {
        transmit = t;
    }

    /**
     * Stored and returned unchanged. This class does not split the value into separate interface
     * and speed parts.
     */
    public long getIfcAndSpeed() {
        return ifc_and_speed;
    }

    public void setIfcAndSpeed(long st) {
        ifc_and_speed = st;
    }

    /**
     * Counter setters keep the reference exactly as passed, with no copy and no sign check.
     * Negative values are accepted and flow into the sums unchanged.
     */
    public void set_rx_dealloc_buf(BigInteger i) {
        rx_dealloc_buf = i;
    }

    public BigInteger get_rx_dealloc_buf() {
        return rx_dealloc_buf;
    }

    public void set_rx_discard_frame(BigInteger i) {
        rx_discard_frame = i;
    }

    public BigInteger get_rx_discard_frame() {
        return rx_discard_frame;
    }

    public void set_rx_enq_total(BigInteger i) {
        rx_enq_total = i;
    }

    public BigInteger get_rx_enq_total() {
        return rx_enq_total;
    }

    public void set_rx_frame(BigInteger i) {
        rx_frame = i;
    }

    public BigInteger get_rx_frame() {
        return rx_frame;
    }

    public void set_rx_bad_frame(BigInteger i) {
        rx_bad_frame = i;
    }

    public BigInteger get_rx_bad_frame() {
        return rx_bad_frame;
    }

    public void set_rx_filter_frame(BigInteger i) {
        rx_filter_frame = i;
    }

    public BigInteger get_rx_filter_frame() {
        return rx_filter_frame;
    }

    public void set_rx_large_frame(BigInteger i) {
        rx_large_frame = i;
    }

    public BigInteger get_rx_large_frame() {
        return rx_large_frame;
    }

    public void set_rx_out_of_buffers_discard(BigInteger i) {
        rx_out_of_buffers_discard = i;
    }

    public BigInteger get_rx_out_of_buffers_discard() {
        return rx_out_of_buffers_discard;
    }

    public void set_rx_undersized_frame(BigInteger i) {
        rx_undersized_frame = i;
    }

    public BigInteger get_rx_undersized_frame() {
        return rx_undersized_frame;
    }

    public void set_rx_L2_error_frame(BigInteger i) {
        rx_L2_error_frame = i;
    }

    public BigInteger get_rx_L2_error_frame() {
        return rx_L2_error_frame;
    }

    public void set_rx_L3_error_frame(BigInteger i) {
        rx_L3_error_frame = i;
    }

    public BigInteger get_rx_L3_error_frame() {
        return rx_L3_error_frame;
    }

    public void set_rx_L4_error_frame(BigInteger i) {
        rx_L4_error_frame = i;
    }

    public BigInteger get_rx_L4_error_frame() {
        return rx_L4_error_frame;
    }

    public void set_tx_dealloc_buf(BigInteger i) {
        tx_dealloc_buf = i;
    }

    public BigInteger get_tx_dealloc_buf() {
        return tx_dealloc_buf;
    }

    public void set_tx_deq_confirm(BigInteger i) {
        tx_deq_confirm = i;
    }

    public BigInteger get_tx_deq_confirm() {
        return tx_deq_confirm;
    }

    public void set_tx_deq_from_default(BigInteger i) {
        tx_deq_from_default = i;
    }

    public BigInteger get_tx_deq_from_default() {
        return tx_deq_from_default;
    }

    public void set_tx_deq_total(BigInteger i) {
        tx_deq_total = i;
    }

    public BigInteger get_tx_deq_total() {
        return tx_deq_total;
    }

    public void set_tx_discard_frame(BigInteger i) {
        tx_discard_frame = i;
    }

    public BigInteger get_tx_discard_frame() {
        return tx_discard_frame;
    }

    public void set_tx_enq_total(BigInteger i) {
        tx_enq_total = i;
    }

    public BigInteger get_tx_enq_total() {
        return tx_enq_total;
    }

    public void set_tx_frame(BigInteger i) {
        tx_frame = i;
    }

    public BigInteger get_tx_frame() {
        return tx_frame;
    }

    public void set_tx_length_err(BigInteger i) {
        tx_length_err = i;
    }

    public BigInteger get_tx_length_err() {
        return tx_length_err;
    }

    public void set_tx_unsupported_format(BigInteger i) {
        tx_unsupported_format = i;
    }

    public BigInteger get_tx_unsupported_format() {
        return tx_unsupported_format;
    }

    public void set_pce_frames_inspected(BigInteger i) {
        pce_frames_inspected = i;
    }

    public BigInteger get_pce_frames_inspected() {
        return pce_frames_inspected;
    }

    public void set_pce_duplicate_frames(BigInteger i) {
        pce_duplicate_frames = i;
    }

    public BigInteger get_pce_duplicate_frames() {
        return pce_duplicate_frames;
    }

    public void set_pce_congestion_errors(BigInteger i) {
        pce_congestion_errors = i;
    }

    public BigInteger get_pce_congestion_errors() {
        return pce_congestion_errors;
    }

    // bad + undersized + L2/L3/L4 error frames
    public BigInteger get_pce_rx_error_frames() {
        // Sums bad, undersized and L2, L3 and L4 error frames. Discards, filtered and large frames
        // are left out. Example: 2 + 1 + 3 + 0 + 4 = 10.
        BigInteger totalRxErrorFrames = get_rx_bad_frame();

        // BigInteger.add returns a new value instead of changing the receiver, so each result has
        // to be reassigned. The stored counters stay untouched. A null in any of the five summed
        // counters throws NullPointerException.
        totalRxErrorFrames = totalRxErrorFrames.add(get_rx_undersized_frame());
        totalRxErrorFrames = totalRxErrorFrames.add(get_rx_L2_error_frame());
        totalRxErrorFrames = totalRxErrorFrames.add(get_rx_L3_error_frame());
        return(totalRxErrorFrames.add(get_rx_L4_error_frame()));
    }

    // error frames plus out-of-buffer discards
    public BigInteger get_pce_rx_total_errors() {
        // Adds out-of-buffer discards to the error frames. Example: 10 error frames and 5 discards
        // give 15.
        BigInteger totalRxErrors = get_pce_rx_error_frames();
        // Out-of-buffer discards count toward this total but not toward get_pce_rx_error_frames.
        // With non-negative counters the total is therefore never below the error-frame sum.
        return(totalRxErrors.add(get_rx_out_of_buffers_discard()));
    }

    public void set_pce_dedupe_statistics(PceDedupeStatistics i) {
        // Stores the reference as given, unlike the copy constructor, which makes a new object.
        pce_dedupe_statistics = i;
    }

    public PceDedupeStatistics get_pce_dedupe_statistics() {
        // Returns the live nested object rather than a copy, so changes made through it change
        // this statistics object's dedupe counters.
        return pce_dedupe_statistics;
    }

    /**
     * A float that starts at 0.0. No method here computes it from the frame counters; it is only
     * stored and copied.
     */
    public float getRx_current_utilization() {
        return rx_current_utilization;
    }

    public void setRx_current_utilization(float r) {
        rx_current_utilization = r;
    }

    /**
     * Kept as BigInteger like the counters. No unit conversion or rate calculation happens in this
     * class.
     */
    public BigInteger getMilliseconds_in_period() {
        return milliseconds_in_period;
    }

    public void setMilliseconds_in_period(BigInteger m) {
        milliseconds_in_period = m;
    }

    public BigInteger getNumber_threshold_alarms() {
        return number_threshold_alarms;
    }

    public void setNumber_threshold_alarms(BigInteger n) {
        number_threshold_alarms = n;
    }

    public BigInteger getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(BigInteger t) {
        timestamp = t;
    }

    /**
     * Defaults to true, so a freshly built object reports itself valid until setValid(false) is
     * called.
     */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean v) {
        valid = v;
    }

    public BigInteger get_impairment_loss() {
        return impairment_loss;
    }

    /**
     * Like the other counters, the reference is stored as given, and the copy constructor shares
     * it with the source object.
     */
    public void set_impairment_loss(BigInteger i) {
        impairment_loss = i;
    }

    // data definition
    private long statistics_id = 0L;
    /**
     * Every id and type field starts at 0L, so an object whose setters were never called cannot be
     * told apart by these values alone.
     */
    private long statistics_type = 0L;
    private long source_id = 0L;
    private long port_id = 0L;
    private long source_type = 0L;
    /**
     * transmit and valid default to true, unlike the other fields, which start at zero.
     */
    private boolean transmit = true;
    private long ifc_and_speed = 0;
    /**
     * Each initializer makes its own BigInteger equal to zero. Compare these values with equals or
     * compareTo rather than ==, because two zero counters are not the same object.
     */
    private BigInteger rx_dealloc_buf = new BigInteger("0");
    private BigInteger rx_discard_frame = new BigInteger("0");
    private BigInteger rx_enq_total = new BigInteger("0");
    private BigInteger rx_frame = new BigInteger("0");
    private BigInteger rx_bad_frame = new BigInteger("0");
    private BigInteger rx_filter_frame = new BigInteger("0");
    private BigInteger rx_large_frame = new BigInteger("0");
    private BigInteger rx_out_of_buffers_discard = new BigInteger("0");
    private BigInteger rx_undersized_frame = new BigInteger("0");
    private BigInteger rx_L2_error_frame = new BigInteger("0");
    private BigInteger rx_L3_error_frame = new BigInteger("0");
    private BigInteger rx_L4_error_frame = new BigInteger("0");
    private BigInteger tx_dealloc_buf = new BigInteger("0");
    private BigInteger tx_deq_confirm = new BigInteger("0");
    private BigInteger tx_deq_from_default = new BigInteger("0");
    private BigInteger tx_deq_total = new BigInteger("0");
    private BigInteger tx_discard_frame = new BigInteger("0");
    private BigInteger tx_enq_total = new BigInteger("0");
    private BigInteger tx_frame = new BigInteger("0");
    private BigInteger tx_length_err = new BigInteger("0");
    private BigInteger tx_unsupported_format = new BigInteger("0");

    private BigInteger pce_frames_inspected = new BigInteger("0");
    private BigInteger pce_duplicate_frames = new BigInteger("0");
    private BigInteger pce_congestion_errors = new BigInteger("0");
    /**
     * Each instance gets its own empty dedupe object. Default-built objects therefore share no
     * dedupe counters, and get_pce_dedupe_statistics returns non-null unless null is set through
     * the setter.
     */
    private PceDedupeStatistics pce_dedupe_statistics = new PceDedupeStatistics();

    /**
     * The cast turns the double literal into the float type of the field. The value starts at zero
     * like the counters.
     */
    private float rx_current_utilization = (float)0.0;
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
     * Starts as true, matching the transmit default, while the numeric fields start at zero.
     */
    private boolean valid = true;
    private BigInteger impairment_loss = new BigInteger("0");

    private static final long serialVersionUID = 1L;
}
