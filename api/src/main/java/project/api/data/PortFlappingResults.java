/*
 * Carries the per-port statistics of a port flapping run as a PortStats array, null until
 * setPortStats stores the caller's array by reference.
 */
package project.api.data;

public class PortFlappingResults extends BaseObject 
{
	public void setPortStats(PortStats[] stats)
	{
		this.myPortStats = stats;
	}
	
	public PortStats[] getPortStats()
	{
		return this.myPortStats;
	}
	
	public PortFlappingResults()
	{
		
	}

	
	// member data
	private int swiHandle;
	private int resultCode;
	private PortStats[] myPortStats = null;
	
	private static final long serialVersionUID = 1L;
}// end PortFlappingResults.java
