package project.api.data;

/**
 * Data structure for returning the results of a link integrity poll
 */
public class LinkIntegrityPollResults extends BaseObject
{
    private static final long serialVersionUID = 1L;  // For Java Serialization
    
    //
    // Members that are filled with poll results.
    //
    
    /** current test phase */
    private int myPhaseNumber = 0;
    
    /** The enumerated state of the test at the current time. */
    private int myTestState = 0;
    
    /** the port statistics */
    private PortStats[] myPortStats = null;
    
    /** Default Constructor */
    public LinkIntegrityPollResults() {
    }
    
    /** @param val Link Integrity Current Phase Number */
    public void setPhaseNumber(int val) {
        // Stored as given, with no range check. Phase and state both start at 0.
        myPhaseNumber = val;
    }
    
    /** @return Link Integrity Current Phase Number */
    public int getPhaseNumber() {
        return myPhaseNumber;
    }
    
    /** @param val Link Integrity state of the test */
    public void setTestState(int val) {
        myTestState = val;
    }
    
    /** @return Link Integrity state of the test */
    public int getTestState() {
        return myTestState;
    }

    /** @param portStats Link Integrity PortStats[] ports */
    public void setPortStats(PortStats[] portStats) {
        // The array is kept by reference. Later changes by the caller show through getPortStats.
        myPortStats = portStats;
    }
    
    /** @return Link Integrity PortStats[] ports */
    public PortStats[] getPortStats() {
        // This is null until setPortStats is called. It returns the stored array itself, not a
        // copy.
        return myPortStats;
    }
}
