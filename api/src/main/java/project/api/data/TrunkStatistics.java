/*
 * Carries one sample of trunk counters: source id and type, current and congestion error counts as
 * BigInteger, utilization as a float, a BigInteger timestamp, and transmit and valid flags. Each
 * field is plain get and set storage with no checks. The copy constructor reads all eight instance
 * fields through the getters, writes them through the setters, and then sets the type tag.
 */
package project.api.data;

import java.math.BigInteger;

/**
 * New instances are tagged 93 and copies 108. transmit and valid both start true.
 */
public class TrunkStatistics extends BaseObject {

    
    public TrunkStatistics(){
        setObjectType(93);
    }

    /**
     * Every field is copied. The BigInteger values are shared by reference and cannot change.
     */
    public TrunkStatistics(TrunkStatistics a) {
        //Copies:
        this.setSourceId(a.getSourceId());
        this.setSourceType(a.getSourceType());
        this.setCurrentErrors(a.getCurrentErrors());
        this.setCurrentUtilization(a.getCurrentUtilization());
        this.setCongestionErrors(a.getCongestionErrors());
        this.setTimestamp(a.getTimestamp());
        this.setTransmit(a.isTransmit());
        this.setValid(a.isValid());
        // The copy does not run the no-argument constructor, so this call alone gives it its tag.
        this.setObjectType(OBJ_TYPE_TRUNK_STATISTICS);
        
    }
    // Scales the value by ten
    public int getPercentUsage(int i){
        // Ignores every field; for example, 5 gives 50, and results past the int range wrap.
        return i*10;
    }

    
    public int getSourceId(){
        return source_id;
    }
    
    public void setSourceId(int i){
        this.source_id = i;
    }
    
    public int getSourceType(){
        return source_type;
    }

    public void setSourceType(int st){
        this.source_type = st;
    }
     
    public BigInteger getCurrentErrors(){
        return current_errors;
    }

    public void setCurrentErrors(BigInteger curErrs){
        this.current_errors = curErrs;
    }
    
    public void setCongestionErrors(BigInteger i) {
        congestion_errors = i;
    }
    
    public BigInteger getCongestionErrors() {
        return congestion_errors;
    }
    
    public float getCurrentUtilization(){
        return current_utilization;
    }
    
    public void setCurrentUtilization(float r){
        this.current_utilization = r;
    }

    public BigInteger getTimestamp() {
        return timestamp;
    }
    
    public void setTimestamp(BigInteger t){
        this.timestamp = t;
    }
  
    public boolean isValid(){
        return valid;
    }
    
    public void setValid(boolean v){
        this.valid = v;
        
    }
    
    public boolean isTransmit(){
        return transmit;    
    }
    
    public void setTransmit(boolean t){
        this.transmit = t;
    }
    
    private int source_id = 0;                    
    private int source_type = 0;                   
    /**
     * The counters start at zero rather than null, but the setters accept null and the copy
     * constructor passes it on.
     */
    private BigInteger current_errors = new BigInteger("0");
    private BigInteger congestion_errors = new BigInteger("0");
    /**
     * There is no range check, so any float, negative values and NaN included, is kept.
     */
    private float current_utilization = 0;
    private BigInteger timestamp = new BigInteger("0");
    private boolean transmit = true;
    private boolean valid = true;
       
    private static final long serialVersionUID = 1L;
}
