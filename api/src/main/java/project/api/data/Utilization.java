/*
 * Holds one utilization sample: its id, the source it belongs to, a utilization figure, error and
 * congestion-error counts, a timestamp and a validity flag, each read and written through plain
 * getters and setters. The copy constructor carries these over field by field, and both
 * constructors set the object type to OBJ_TYPE_UTILIZATION.
 */
package project.api.data;

import java.math.BigInteger;

/**
 * Tagged 83 both when new and when copied. valid starts false, and the timestamp is a plain long
 * here.
 */
public class Utilization extends BaseObject {
    
    public Utilization(){
        setObjectType(OBJ_TYPE_UTILIZATION);
    }

    /**
     * Copies each field that has an accessor; the four high and low BigInteger fields have none,
     * so a copy keeps them at zero. Float and BigInteger are immutable, so sharing the same
     * instances with u leaves the two objects independent. A null u throws NullPointerException at
     * its first getter.
     */
    public Utilization(Utilization u) {
        //Copies:
        this.setUtilizationId(u.getUtilizationId());
        this.setSourceId(u.getSourceId());
        this.setSourceType(u.getSourceType());
        this.setCurrentUtilization(u.getCurrentUtilization());
        this.setCurrentErrors(u.getCurrentErrors());
        this.setCurrentCongErrors(u.getCurrentCongErrors());
        this.setTimestamp(u.getTimestamp());
        this.setValid(u.isValid());
        this.setObjectType(OBJ_TYPE_UTILIZATION);
        
    }
    // Scales the value by ten
    public int getPercentUsage(int i){
        // Reads no field of this object: 7 gives 70, and an i as large as 300000000 overflows int.
        return i*10;
    }

    
    public long getUtilizationId(){
        return utilization_id;
    }
    
    public void setUtilizationId(long i){
        this.utilization_id = i;
    }
    
    public long getSourceId(){
        return source_id;
    }
    
    public void setSourceId(long i){
        this.source_id = i;
    }
    
    public long getSourceType(){
        return source_type;
    }

    public void setSourceType(long i){
        this.source_type = i;
    }
    
    /**
     * This is a boxed Float, so it returns null if null was set.
     */
    public Float getCurrentUtilization(){
        return current_utilization;
    }
    
    public void setCurrentUtilization(Float cs){
        this.current_utilization = cs;
    }

    public BigInteger getCurrentErrors(){
        return current_errors;
    }

    public void setCurrentErrors(BigInteger ce){
        this.current_errors = ce;
    }

    public BigInteger getCurrentCongErrors(){
        return congestion_errors;
    }

    public void setCurrentCongErrors(BigInteger ce){
        this.congestion_errors = ce;
    }
  
    public long getTimestamp(){
        return timestamp;
    }
    
    public void setTimestamp(long t){
        this.timestamp = t;
    }
  
    public boolean isValid(){
        return valid;
    }
    
    public void setValid(boolean v){
        this.valid = v;
    }
    
    
    private long utilization_id = 0;                    
    private long source_id = 0;                    
    private long source_type = 0;                   
    private BigInteger current_errors = new BigInteger("0");
    private BigInteger congestion_errors = new BigInteger("0");
    /**
     * Starts at 0 rather than null, so getCurrentUtilization returns null only after null is set
     * or copied in.
     */
    private Float current_utilization = new Float("0");
    private BigInteger current_errors_high = new BigInteger("0");
    private BigInteger current_utilization_high = new BigInteger("0");
    private BigInteger current_errors_low = new BigInteger("0");
    private BigInteger current_utilization_low = new BigInteger("0");
    private long timestamp = 0;
    private boolean valid = false;
       
    private static final long serialVersionUID = 1L;
}
