/*
 * Carries syslog settings: a destination IP held as a long, a port, a minimum severity and an
 * on/off flag. toString gives them on one line and getMemberValuesString one per line for debug
 * output. The no-argument constructor leaves everything zero and disabled.
 */
package project.api.data;

import java.io.Serializable;

public class SysLogParm implements Serializable
{
	public SysLogParm( )
	{
	
	}
	
	/**
	 * Stores the arguments as given, with no range checks.
	 */
	public SysLogParm( long ipAddr, int port, int sev, boolean enabled)
	{
		
		ipAddress = ipAddr;
		syslogPort = port;
		minSeverity = sev;
		logEnabled = enabled;
		
	}
	

	
	/**
	 * Returns the address as a raw number; neither this method nor toString formats it as dotted
	 * text.
	 */
	public long getIPAddr()
	{
		return ipAddress;
	}
	
	public void setIPAddr( long ipAddr )
	{
		ipAddress = ipAddr;
	}
	
	public int getPort()
	{
		return syslogPort;
	}
	
	public void setPort(int port)
	{
		syslogPort = port;
	}
	
	public int getSeverity()
	{
		return minSeverity;
	}
	
	public void setSeverity(int sev)
	{
		minSeverity = sev;
	}
	
	public boolean getEnabled()
	{
		return logEnabled;
	}
	
	public void setEnabled( boolean enabled)
	{
		logEnabled = enabled;
	}

	public String toString()
	{
		return "IpAddress: " + ipAddress + 
			   " SysLog Port: " + syslogPort +
			   " Severity: " + minSeverity +
			   " Enabled: " + logEnabled;
	}
	
	public String getMemberValuesString()
	{
		StringBuffer debug = new StringBuffer( 100 );
		
		debug.append("IP Address: " + ipAddress + '\n');
		debug.append("Syslog Port #: " + syslogPort + '\n');	
		debug.append("Severity: " + minSeverity + '\n');
		debug.append("Enabled: " + logEnabled + '\n');

		return debug.toString();
	}
	
	private long ipAddress = 0;
	private int syslogPort = 0;
	private int minSeverity = 0;
	private boolean logEnabled = false;
	
	private static final long serialVersionUID = 1L;
	
}
