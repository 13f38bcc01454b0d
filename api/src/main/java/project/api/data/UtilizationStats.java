/*
 * Holds utilization figures for one source: average, high and low as floats, total and congestion
 * error counts as BigInteger, and a timestamp as a primitive long. Each accessor only stores or
 * returns its field. The copy constructor transfers all seven instance fields through getters and
 * setters, then sets the type tag again.
 */
package project.api.data;

import java.math.BigInteger;

/**
 * Tagged 123 both when new and when copied. The three utilization figures are set independently,
 * and nothing keeps low ≤ avg ≤ high.
 */
public class UtilizationStats extends BaseObject {

    
    public UtilizationStats(){
        setObjectType(OBJ_TYPE_UTILIZATION_STATS);
    }

    /**
     * Every field is copied. The BigInteger counts are shared by reference and cannot change.
     */
    public UtilizationStats(UtilizationStats u) {
        //Copies:
        this.setSourceId(u.getSourceId());
        this.setAvgUtilization(u.getAvgUtilization());
        this.setHighUtilization(u.getHighUtilization());
        this.setLowUtilization(u.getLowUtilization());
        this.setTotalErrors(u.getTotalErrors());
        this.setCongErrors(u.getCongErrors());
        this.setTimestamp(u.getTimestamp());
        // The copy does not chain to the no-argument constructor, so without this call it would
        // get no tag from this class.
        this.setObjectType(OBJ_TYPE_UTILIZATION_STATS);
        
    }
    
    public void setAvgUtilization(float val) {
        this.avg_utilization = val;
    }
    
    public void setHighUtilization(float val){
        this.high_utilization = val;
    }
    
    public void setLowUtilization(float val){
        this.low_utilization = val;
    }
    
    public float getAvgUtilization(){
        return this.avg_utilization;
    }
    
    public float getHighUtilization(){
        return this.high_utilization;
    }
    
    public float getLowUtilization(){
        return this.low_utilization;
    }
    
    public int getSourceId(){
        return source_id;
    }
    
    public void setSourceId(int i){
        this.source_id = i;
    }
    
    public BigInteger getTotalErrors(){
        return total_errors;
    }

    public void setTotalErrors(BigInteger ce){
        this.total_errors = ce;
    }
    
    public BigInteger getCongErrors(){
        return congestion_errors;
    }

    public void setCongErrors(BigInteger ce){
        this.congestion_errors = ce;
    }
     
    /**
     * Unlike TrunkState and TrunkStatistics, the timestamp here is a long rather than a
     * BigInteger, so values passed between them need a conversion.
     */
    public long getTimestamp(){
        return timestamp;
    }
    
    public void setTimestamp(long t){
        this.timestamp = t;
    }
    
    private int source_id = 0;                    
    /**
     * The counts start at zero, not null; the setters store any argument, null included.
     */
    private BigInteger total_errors = new BigInteger("0");
    private BigInteger congestion_errors = new BigInteger("0");
    private float avg_utilization = 0;
    private float high_utilization = 0;
    private float low_utilization = 0;
    private long timestamp = 0;
       
    private static final long serialVersionUID = 1L;
}
