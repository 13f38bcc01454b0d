/*
 * Holds one poll of a data path test: a phase number, a test state and an array of per-port
 * statistics, which stays null until setPortStats is called.
 */
package project.api.data;

public class DataPathPollResults extends BaseObject {
	
	public void setPhaseNumber(int phaseNbr) {
		myPhaseNumber = phaseNbr;
	}
	public int getPhaseNumber() {
		return(myPhaseNumber);
	}
	public void setTestState(int testState) {
		myTestState = testState;
	}
	public int getTestState() {
		return(myTestState);
	}
	public void setPortStats(PortStats[] portStats) {
		myPortStats = portStats;
	}
	public PortStats[] getPortStats() {
		return(myPortStats);
	}

	// Member Variables
	private int myPhaseNumber = 0;
	private int myTestState = 0;
	private PortStats[] myPortStats = null;
	private static final long serialVersionUID = 1L;
}
