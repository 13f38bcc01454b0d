package project.api;

import com.jniwrapper.Parameter;
import com.jniwrapper.SingleFloat;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.jniwrapper.UInt64;

import project.api.data.UtilizationStats;

/*
 * typedef struct UTILIZATION_STATS int32 source_id; uint64 total_errors; float avg_utilization; float high_utilization; float low_utilization; uint64
 * timestamp; uint64 congestion_errors; UTILIZATION_STATS;
 */
class I_UTILIZATION_STATS extends Structure {
    /**
     * Members become part of the native struct only through the init array below, so keep that
     * array in the SDK field order when adding or moving a field.
     */
    public UInt32 source_id = new UInt32(0);
    public UInt64 total_errors = new UInt64(0);
    public SingleFloat avg_utilization = new SingleFloat();
    public SingleFloat high_utilization = new SingleFloat();
    public SingleFloat low_utilization = new SingleFloat();
    public UInt64 timestamp = new UInt64(0);
    public UInt64 congestion_errors = new UInt64(0);

    /**
     * The Parameter array order sets the native layout and must match the SDK struct. The same
     * array and flag are repeated in the converting constructor.
     */
    public I_UTILIZATION_STATS() {
        // Add structure members to structure container
        // in same order as in SDK structure
        init(new Parameter[] { source_id, total_errors, avg_utilization, high_utilization, low_utilization, timestamp, congestion_errors }, (short) 1);
    }

    public I_UTILIZATION_STATS(I_UTILIZATION_STATS that) {
        this();

        // Initializes itself from prototype
        initFrom(that);
    }

    /**
     * Members are registered first and filled afterwards; this() is not called because it would
     * run the same init.
     */
    public I_UTILIZATION_STATS(UtilizationStats u) {

        // Add structure members to structure container
        // in same order as in SDK structure
        init(new Parameter[] { source_id, total_errors, avg_utilization, high_utilization, low_utilization, timestamp, congestion_errors }, (short) 1);

        this.source_id.setValue(u.getSourceId());
        this.total_errors.setValue(u.getTotalErrors());
        this.avg_utilization.setValue(u.getAvgUtilization());
        this.high_utilization.setValue(u.getHighUtilization());
        this.low_utilization.setValue(u.getLowUtilization());
        this.timestamp.setValue(u.getTimestamp());
        this.congestion_errors.setValue(u.getCongErrors());
    }

    /*
     * Overrides/implements Structure.clone() method
     */
    @Override
    public Object clone() {
        // Builds a fresh structure with its own members, then copies this one's contents into it.
        I_UTILIZATION_STATS clone = new I_UTILIZATION_STATS();
        // Clones from itself
        clone.initFrom(this);

        return clone;
    }

    public UtilizationStats toObject() {

        UtilizationStats utilization = new UtilizationStats();

        // source_id is unsigned; the int cast turns values above Integer.MAX_VALUE negative, e.g.
        // 4294967295 becomes -1.
        utilization.setSourceId((int) this.source_id.getValue());
        // The 64-bit counters go through BigInteger so unsigned values above Long.MAX_VALUE stay
        // positive.
        utilization.setTotalErrors(this.total_errors.toBigInteger());
        // The float fields are cast to int, which drops the fraction: 37.9 becomes 37.
        utilization.setAvgUtilization((int) this.avg_utilization.getValue());
        utilization.setHighUtilization((int) this.high_utilization.getValue());
        utilization.setLowUtilization((int) this.low_utilization.getValue());
        utilization.setTimestamp(this.timestamp.getValue());
        utilization.setCongErrors(this.congestion_errors.toBigInteger());

        return utilization;
    }

}
