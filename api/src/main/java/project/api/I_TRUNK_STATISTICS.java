/*
 * Transfers per-source trunk statistics, meaning error and congestion counters, utilization, a
 * timestamp and two flags, between Java and native code as a packed JNIWrapper structure. A
 * constructor fills the members from a TrunkStatistics object, and toObject builds a new
 * TrunkStatistics from them. The copy constructor and clone copy member values via initFrom into a
 * default instance. The member list passed to init fixes the native layout, so both lists must
 * stay in the same order.
 */
package project.api;

import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.SingleFloat;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.jniwrapper.UInt64;

import project.api.data.TrunkStatistics;

/**
 * Internal-use Structure for transferring in and out data.
 * 
 */

class I_TRUNK_STATISTICS extends Structure
{    
    /**
     * Unsigned 32-bit source identifiers; toObject narrows them with an int cast, so a stored
     * 4294967295 reads back as -1.
     */
    public UInt32           source_id               = new UInt32(0L);
    public UInt32           source_type             = new UInt32(0L);
    public UInt64           current_errors          = new UInt64(0L);
    /**
     * 32-bit float for utilization; getValue returns a double that toObject casts back to float.
     */
    public SingleFloat      current_utilization     = new SingleFloat(0.0);  //sFloat
    public UInt64           timestamp               = new UInt64(0L);
    public UInt64           congestion_errors       = new UInt64(0L);
    /**
     * transmit and valid are native integer flags read and written as Java booleans.
     */
    public IntBool          transmit                = new IntBool();
    public IntBool          valid                   = new IntBool();

    /**
     * Default constructor.
     */
    public I_TRUNK_STATISTICS()
    {
        super();
        // Registration order sets the native layout; alignment 1 packs the members without
        // padding.
        init(new Parameter[]
             {
                source_id, source_type, current_errors, 
                current_utilization, timestamp, 
                congestion_errors, transmit, valid
             }
        , (short) 1);        
    }
    
    /**
     * Copy Constructor.
     * 
     * @param that I_TRUNK_STATISTICS object to copy
     */    
    public I_TRUNK_STATISTICS(I_TRUNK_STATISTICS that)
    {
        this();
        super.initFrom(that);
    }
    
    /**
     * Constructor with TrunkStatistics object as parameter.
     * 
     * @param s TrunkStatistics Object
     */        
    public I_TRUNK_STATISTICS(TrunkStatistics s) 
    {
        init(new Parameter[]
            {
                source_id, source_type, current_errors,
                current_utilization, timestamp,
                congestion_errors, transmit, valid
            }
        , (short) 1);
        
        // Members are filled by name, so the order of these calls does not have to follow the
        // layout order.
        source_id.setValue(s.getSourceId());
        source_type.setValue(s.getSourceType());
        current_errors.setValue(s.getCurrentErrors());
        current_utilization.setValue(s.getCurrentUtilization());
        congestion_errors.setValue(s.getCongestionErrors());
        timestamp.setValue(s.getTimestamp());
        transmit.setBooleanValue(s.isTransmit());
        valid.setBooleanValue(s.isValid());
    }
    
    /**
     * Creates and returns a copy of this object.
     * 
     * @return a clone of this instance.
     */        
    public Object clone()
    {
        // Copies this object's member values into a new default instance through initFrom.
        I_TRUNK_STATISTICS that = new I_TRUNK_STATISTICS();

        that.initFrom(this);
        
        return that;
    }    
    
    /**
     * Converts this object to TrunkStatistics object.
     * 
     * @return  a new instance of TrunkStatistics object
     */
	public TrunkStatistics toObject() 
	{
		TrunkStatistics that = new TrunkStatistics();
		
        that.setSourceId((int) source_id.getValue());
        that.setSourceType((int) source_type.getValue());
        that.setTransmit(transmit.getBooleanValue());
        // The 64-bit counters and the timestamp are returned as BigInteger via toBigInteger,
        // keeping the full unsigned range.
        that.setCurrentErrors(current_errors.toBigInteger());
        that.setCurrentUtilization((float)current_utilization.getValue());
        that.setTimestamp(timestamp.toBigInteger());
        that.setCongestionErrors(congestion_errors.toBigInteger());
        that.setValid(valid.getBooleanValue());
        
        return that;
	}
    
}
