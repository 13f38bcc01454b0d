package project.api.data;

/**
 * Plain result holder with public fields; the constructor stores the three values as given.
 */
public class AckAllResults {
	public long Status ;
	public int nbrAcked;
	public int nbrErrs;
	

    /**
     * Constructor for AckAllResults
     * 
     * @param  stat - Status of command
     * @param  nbrAck - number acked
     * @param  nbrErr - number errors
     
     */
    
    public AckAllResults(long stat,
    					 int nbrAck,
    					 int nbrErr){
    	
    	Status = stat;
    	nbrAcked = nbrAck;
    	nbrErrs = nbrErr;
    }
	
}
