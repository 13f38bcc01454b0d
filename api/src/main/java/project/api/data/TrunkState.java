/*
 * Holds alarm status for a trunk: an integer state plus threshold and congestion flags, each in a
 * live and a latched form, and a BigInteger timestamp. Only the latched values feed isAlarmed; the
 * live ones are stored and returned unchanged. The copy constructor moves all seven instance
 * fields through the setters and then sets the type tag. No setter checks its value or links one
 * field to another.
 */
package project.api.data;

import java.math.BigInteger;

/**
 * New instances are tagged 93, but the copy constructor tags its copy 109.
 */
public class TrunkState extends BaseObject {
    
    public TrunkState(){
        setObjectType(93);
    }
    

    /**
     * The timestamp reference is shared with the source. BigInteger values cannot change after
     * creation.
     */
    public TrunkState(TrunkState a) {
        //Copies:
        this.setLatchedCongestionAlarmState(a.latchedCongestionAlarmState);
        this.setLiveCongestionAlarmState(a.liveCongestionAlarmState);
        this.setLatchedThresholdAlarmState(a. latchedThresholdAlarmState);
        this.setLiveThresholdAlarmState(a.liveThresholdAlarmState);
        this.setLatchedState(a.latchedState);
        this.setLiveState(a.liveState);
        this.setTimestamp(a.getTimestamp());
        // This constructor does not chain to the no-argument one, so this call is the only place
        // the copy gets a type tag from this class.
        this.setObjectType(OBJ_TYPE_TRUNK_STATE);
    }
    
    // Scales the value by ten
    public int getPercentUsage(int i){
        // Uses no instance state. For example, 7 gives 70; inputs whose magnitude exceeds
        // 214748364 overflow int and wrap.
        return i*10;
    }

    
    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int s){
        this.liveState = s;
    }

    public int getLatchedState() {
        return latchedState;
    }
    
    public void setLatchedState(int t){
        this.latchedState = t;
    }
    
    public BigInteger getTimestamp() {
        return congestion_timestamp;
    }
    
    public void setTimestamp(BigInteger t){
        this.congestion_timestamp = t;
    }
    
    public boolean isLiveThresholdAlarmState() {
        return liveThresholdAlarmState;
    }
    
    public void setLiveThresholdAlarmState(boolean t){
        this.liveThresholdAlarmState = t;
    }
    
    public boolean isLatchedThresholdAlarmState() {
        return latchedThresholdAlarmState;
    }
    
    public void setLatchedThresholdAlarmState(boolean t){
        this.latchedThresholdAlarmState = t;
    }
    
    public boolean isLiveCongestionAlarmState() {
        return liveCongestionAlarmState;
    }
    
    public void setLiveCongestionAlarmState(boolean t){
        this.liveCongestionAlarmState = t;
    }
    
    public boolean isLatchedCongestionAlarmState() {
        return latchedCongestionAlarmState;
    }
    
    public void setLatchedCongestionAlarmState(boolean t){
        this.latchedCongestionAlarmState = t;
    }
    
    /**
     * 9 is the starting value of both states. Any other latched state, or either latched flag,
     * counts as alarmed. Live values are not consulted.
     */
    public boolean isAlarmed(){
        // For example, latched state 9 with both latched flags false returns false, while latched
        // state 3 returns true even when both flags are false.
        if(getLatchedState() != 9
                || this.isLatchedThresholdAlarmState()
                || this.isLatchedCongestionAlarmState() ){
            return true;
        }
        return false;
    }
    
    private boolean latchedThresholdAlarmState = false;  
    private boolean liveThresholdAlarmState = false;
    private boolean latchedCongestionAlarmState = false;
    private boolean liveCongestionAlarmState = false;
    /**
     * A new instance therefore reports isAlarmed false until a latched value is changed.
     */
    private int latchedState = 9;
    private int liveState = 9;
    /**
     * Starts at zero rather than null; setTimestamp stores its argument as given, null included.
     */
    private BigInteger congestion_timestamp = new BigInteger("0");
       
    private static final long serialVersionUID = 1L;
}
