/*
 * Carries trunk alarm and state information across the native boundary as a packed JNIWrapper
 * structure, paired with the TrunkState data object. The TrunkState constructor copies each getter
 * into a native member, and toObject does the reverse into a new TrunkState. The copy constructor
 * and clone duplicate member values through initFrom on a default instance. Both init calls must
 * list the members in the same order, because that order fixes the native layout.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt64;

import project.api.data.TrunkState;

/**
 * Internal-use Structure for transferring in and out data.
 * 
 */

class I_TRUNK_STATE extends Structure
{
    /**
     * Four alarm flags, a latched and a live variant for threshold and congestion alarms, stored
     * as native integers.
     */
    public IntBool  latchedThresholdAlarmState  = new IntBool();
    public IntBool  liveThresholdAlarmState     = new IntBool();
    public IntBool  latchedCongestionAlarmState = new IntBool();
    public IntBool  liveCongestionAlarmState    = new IntBool();
    /**
     * Unsigned 64-bit timestamp; toObject reads it with toBigInteger so values above
     * Long.MAX_VALUE stay positive.
     */
    public UInt64   timestamp                   = new UInt64(0L);
    public Int32    latchedState                  = new Int32(0);
    public Int32    liveState                     = new Int32(0);    
    
    /**
     * Default constructor.
     */
    public I_TRUNK_STATE()
    {        
        // Member order here defines the native layout, with alignment 1 meaning no padding between
        // members.
        init(new Parameter[]
             {latchedThresholdAlarmState, liveThresholdAlarmState,
              latchedCongestionAlarmState, liveCongestionAlarmState,
              timestamp, latchedState, liveState
             }
        , (short) 1);
        
    }
    
    /**
     * Copy Constructor.
     * 
     * @param that I_TRUNK_STATE object to copy
     */    
    public I_TRUNK_STATE(I_TRUNK_STATE that)
    {
        this();
        // initFrom copies member values from that into the members just registered by this().
        super.initFrom(that);
    }
    
    /**
     * Constructor with TrunkState object as parameter.
     * 
     * @param s TrunkState Object
     */        
    public I_TRUNK_STATE(TrunkState s) 
    {
        // Same member list as the default constructor; any change to one list must be made to the
        // other.
        init(new Parameter[]
             {latchedThresholdAlarmState, liveThresholdAlarmState,
              latchedCongestionAlarmState, liveCongestionAlarmState,
              timestamp, latchedState, liveState
             }
        , (short) 1);
        
        latchedThresholdAlarmState.setBooleanValue(s.isLatchedThresholdAlarmState());
        liveThresholdAlarmState.setBooleanValue(s.isLiveThresholdAlarmState());
        latchedCongestionAlarmState.setBooleanValue(s.isLatchedCongestionAlarmState());
        liveCongestionAlarmState.setBooleanValue(s.isLiveCongestionAlarmState());
        latchedState.setValue(s.getLatchedState());
        liveState.setValue(s.getLiveState());
        timestamp.setValue(s.getTimestamp());
        
    }
    
    /**
     * Creates and returns a copy of this object.
     * 
     * @return a clone of this instance.
     */        
    public Object clone()
    {
        // A fresh default instance receives this object's member values through initFrom.
        I_TRUNK_STATE that = new I_TRUNK_STATE();
        that.initFrom(this);
        
        return that;
    }    
    
    /**
     * Converts this object to TrunkState object.
     * 
     * @return  a new instance of TrunkState object
     */
	public TrunkState toObject() 
	{
		TrunkState that = new TrunkState();
		
		that.setLatchedThresholdAlarmState(latchedThresholdAlarmState.getBooleanValue());
		that.setLiveThresholdAlarmState(liveThresholdAlarmState.getBooleanValue());
		that.setLatchedCongestionAlarmState(latchedCongestionAlarmState.getBooleanValue());
		that.setLiveCongestionAlarmState(liveCongestionAlarmState.getBooleanValue());
		that.setTimestamp(timestamp.toBigInteger());
		// latchedState and liveState come back as int through a cast of the long that
		// Int32.getValue returns.
		that.setLatchedState((int)latchedState.getValue());
		that.setLiveState((int)liveState.getValue());		
		                
        return that;
	}
    
}
