/*
 * Serializable record of one port's status code and error count, keyed by a HalfPathAddr that
 * starts as a new default instance rather than null.
 */
package project.api.data;

import java.io.Serializable;

public class PortStats implements Serializable
{
	public HalfPathAddr getHalfPathAddr()
	{
		return this.myHalfPathAddr;
	}
	
	/**
	 * Stores the reference as given; null is accepted and replaces the default address.
	 */
	public void setHalfPathAddr(HalfPathAddr halfPathAddr)
	{
		this.myHalfPathAddr = halfPathAddr;
	}

	public short getPortStatus()
	{
		return this.myPortStatus;
	}
	
	public void setPortStatus(short portStatus)
	{
		this.myPortStatus = portStatus;
	}

	public long getErrorCount()
	{
		return this.myErrorCount;
	}
	
	public void setErrorCount(long errorCount)
	{
		this.myErrorCount = errorCount;
	}
	
	/**
	 * Default constructor
	 */
	public PortStats()
	{
	}
	
	// member data
	private HalfPathAddr myHalfPathAddr = new HalfPathAddr();
	private short myPortStatus = 0;
	private long myErrorCount = 0;

	private static final long serialVersionUID = 1L;
}// end PortStats.java
