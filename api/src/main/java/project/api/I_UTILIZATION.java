/*
 * Moves a utilization sample between Java and native code as a packed JNIWrapper structure,
 * converting to and from the Utilization data object. The Utilization constructor fills each
 * member from a getter, and toObject creates a new Utilization from the members. clone and the
 * copy constructor copy member values with initFrom into a default instance. It holds fields like
 * those of I_TRUNK_STATISTICS but without transmit and with valid placed before congestion_errors,
 * so the two layouts are not interchangeable.
 */
package project.api;

import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.SingleFloat;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.jniwrapper.UInt64;

import project.api.data.Utilization;

/**
 * Internal-use Structure for transferring in and out data.
 * 
 */

class I_UTILIZATION extends Structure
{
    public UInt32       source_id               = new UInt32(0L);
    public UInt32       source_type             = new UInt32(0L);
    public UInt64       current_errors          = new UInt64(0L);
    public SingleFloat  current_utilization     = new SingleFloat();
    public UInt64       timestamp               = new UInt64(0L);
    public IntBool      valid                   = new IntBool();
    /**
     * congestion_errors comes last in the layout, after valid; it maps to the CurrentCongErrors
     * property of Utilization.
     */
    public UInt64       congestion_errors       = new UInt64(0L);     
    
    /**
     * Default constructor.
     */
    public I_UTILIZATION()
    {
        super();
        // Registration order sets the native layout, with alignment 1 packing members without
        // padding; the Utilization constructor repeats this exact list.
        init(new Parameter[]
             {
                source_id, source_type, current_errors,
                current_utilization, timestamp,
                valid, congestion_errors
             }
        , (short) 1);
    }
    
    /**
     * Copy Constructor.
     * 
     * @param that I_UTILIZATION object to copy
     */    
    public I_UTILIZATION(I_UTILIZATION that)
    {
        this();
        initFrom(that);
    }
    
    /**
     * Constructor with Utilization object as parameter.
     * 
     * @param u Utilization Object
     */        
    public I_UTILIZATION(Utilization u) 
    {
        init(new Parameter[]
             {
                source_id, source_type, current_errors,
                current_utilization, timestamp, 
                valid, congestion_errors
             },
             (short) 1);
        
        source_id.setValue(u.getSourceId());
        source_type.setValue(u.getSourceType());
        current_errors.setValue(u.getCurrentErrors());
        // getCurrentUtilization returns a boxed number that is unwrapped with floatValue, so a
        // null utilization throws NullPointerException here.
        current_utilization.setValue(u.getCurrentUtilization().floatValue());
        timestamp.setValue(u.getTimestamp());
        valid.setBooleanValue(u.isValid());
        congestion_errors.setValue(u.getCurrentCongErrors());
        
    }
    
    /**
     * Creates and returns a copy of this object.
     * 
     * @return a clone of this instance.
     */        
    public Object clone()
    {
        // A fresh default instance receives this object's member values through initFrom.
        I_UTILIZATION that = new I_UTILIZATION();
        that.initFrom(this);
        
        return that;
    }    
    
    /**
     * Converts this object to Utilization object.
     * 
     * @return  a new instance of Utilization object
     */
	public Utilization toObject() 
	{
		Utilization that = new Utilization();		                
        
        // source_id and source_type are passed as the long that UInt32.getValue returns, without
        // an int cast.
        that.setSourceId(source_id.getValue());
        that.setSourceType(source_type.getValue());
        // Error counters use toBigInteger, while the timestamp is read with getValue as a long.
        that.setCurrentErrors(current_errors.toBigInteger());
        that.setCurrentUtilization((float) current_utilization.getValue());
        that.setTimestamp(timestamp.getValue());
        that.setValid(valid.getBooleanValue());
        that.setCurrentCongErrors(congestion_errors.toBigInteger());        
        
        return that;
	}
    
}
