/*
 * Holds system-wide access settings: ports, timeouts and enable flags for the CLI, API, SSH, HTTP,
 * HTTPS and the two REST services. It also holds client TLS, an SSH password, NTP servers, flags
 * for connection comments, reservations and read-only connection management, and a database sync
 * state string. The copy constructor and equals(SysParm) both walk the same 23 fields. A new field
 * must be added to both, or copies will stop comparing equal.
 */
package project.api.data;

import java.io.Serializable;

public class SysParm implements Serializable
{
	
	public SysParm( )
	{
		
	}
	
	/**
	 * Copies every field. The three String fields share the source's references, which are
	 * immutable.
	 */
	public SysParm( SysParm val )
	{
		cliPort = val.cliPort;
		apiPort = val.apiPort;
		sshPort = val.sshPort;
		httpPort = val.httpPort;
		httpsPort = val.httpsPort;
		restPort = val.restPort;
                restsPort = val.restsPort;
		cliTimeOut = val.cliTimeOut;
		clientTimeOut = val.clientTimeOut;
		restTimeOut = val.restTimeOut;
		cliEnabled = val.cliEnabled;
		sshEnabled = val.sshEnabled;
		httpEnabled = val.httpEnabled;
		httpsEnabled = val.httpsEnabled;
		restEnabled = val.restEnabled;
                restsEnabled = val.restsEnabled;
		clientTLS = val.clientTLS;
	        sshPassword = val.sshPassword;
		ntpServers = val.ntpServers;
		connCommentEnabled = val.connCommentEnabled;
		dbSyncState = val.dbSyncState;
		reserveNeeded = val.reserveNeeded;
		connMgrReadOnly = val.connMgrReadOnly;
	}
	
	/**
	 * This overloads rather than overrides Object.equals and has no matching hashCode, so
	 * collections and equals(Object) calls still compare identity. The && chain stops at the first
	 * mismatch. sshPassword, ntpServers and dbSyncState are compared by calling equals on this
	 * object's value, so they must be non-null once the chain reaches them. Two freshly
	 * constructed SysParm objects match on every field before sshPassword, reach the null
	 * sshPassword and throw NullPointerException. A null argument also throws.
	 */
	public boolean equals( SysParm val )
	{
		return( cliPort == val.cliPort &&
			apiPort == val.apiPort &&
			sshPort == val.sshPort &&
			httpPort == val.httpPort &&
			httpsPort == val.httpsPort &&
			restPort == val.restPort &&
			restsPort == val.restsPort &&
			cliTimeOut == val.cliTimeOut &&
			clientTimeOut == val.clientTimeOut &&
			restTimeOut == val.restTimeOut &&
			cliEnabled == val.cliEnabled &&
			sshEnabled == val.sshEnabled &&
			httpEnabled == val.httpEnabled &&
			httpsEnabled == val.httpsEnabled &&
			restEnabled == val.restEnabled &&
			restsEnabled == val.restsEnabled &&
			clientTLS == val.clientTLS &&
			sshPassword.equals(val.sshPassword) &&
			ntpServers.equals(val.ntpServers) &&
			connCommentEnabled == val.connCommentEnabled &&
			dbSyncState.equals(val.dbSyncState)&&
			reserveNeeded == val.reserveNeeded &&
			connMgrReadOnly == val.connMgrReadOnly);
	}
	
	public int getCliPort()
	{
		return cliPort;
	}
	
	public void setCliPort( int newCliPort )
	{
		cliPort = newCliPort;
	}

	public int getSshPort()
	{
		return sshPort;
	}
	
	public void setSshPort( int newPort )
	{
		sshPort = newPort;
	}
	
	/**
	 * Returns the stored password text exactly as set.
	 */
	public String getSshPassword()
	{
		return sshPassword;
	}
	
	public void setSshPassword( String newPassword )
	{
		sshPassword = newPassword;
	}

	public String getNTPServers()
	{
		return ntpServers;
	}

	public void setNTPServers( String servers )
	{
		ntpServers = servers;
	}

	public int getHttpPort()
	{
		return httpPort;
	}
	
	public void setHttpPort( int newPort )
	{
		httpPort = newPort;
	}

	public int getHttpsPort()
	{
		return httpsPort;
	}

	public void setHttpsPort( int newPort )
	{
		httpsPort = newPort;
	}
	
        public int getApiPort()
        {
           return apiPort;
        }
        
        public void setApiPort( int newApiPort )
        {
           apiPort = newApiPort;
        }
	public int getRestPort()
	{
		return restPort;
	}

	public void setRestPort( int newPort )
	{
		restPort = newPort;
	}
	
	public int getRestsPort()
	{
		return restsPort;
	}

	public void setRestsPort( int newPort )
	{
		restsPort = newPort;
	}

	public boolean getCliEnabled()
	{
		return cliEnabled;
	}

	public void setCliEnabled( boolean enabled )
	{
		cliEnabled = enabled;
	}

	public boolean getSshEnabled()
	{
		return sshEnabled;
	}

	public void setSshEnabled(boolean enabled )
	{
		sshEnabled = enabled;
	}

	public boolean getHttpEnabled()
	{
		return httpEnabled;
	}

	public void setHttpEnabled( boolean enabled )
	{
		httpEnabled = enabled;
	}

	public boolean getHttpsEnabled()
	{
		return httpsEnabled;
	}

	public void setHttpsEnabled(boolean enabled )
	{
		httpsEnabled = enabled;
	}

	public boolean getRestEnabled()
	{
		return restEnabled;
	}

	public void setRestEnabled(boolean enabled )
	{
		restEnabled = enabled;
	}
	
	public boolean getRestsEnabled()
	{
		return restsEnabled;
	}

	public void setRestsEnabled(boolean enabled )
	{
		restsEnabled = enabled;
	}
	
	public boolean getConnCommentsEnabled()
	{
		return connCommentEnabled;
	}

	public void setConnCommentsEnabled(boolean enabled )
	{
		connCommentEnabled = enabled;
	}
	
	public boolean getReservationNeeded()
	{
		return( reserveNeeded );
	}
	
	public void setReservationNeeded( boolean val )
	{
		reserveNeeded = val;
	}
        
        public boolean getConnMgrReadOnly()
	{
		return( connMgrReadOnly );
	}
	
	public void setConnMgrReadOnly( boolean val )
	{
		connMgrReadOnly = val;
	}
	
	public int getCliTimeOut()
	{
		return cliTimeOut;
	}

	public void setCliTimeOut( int timeout )
	{
		cliTimeOut = timeout;
	}

	public int getClientTimeOut()
	{
		return clientTimeOut;
	}
	
	public void setClientTimeOut( int timeout )
	{
		clientTimeOut = timeout;
	}

	public int getRestTimeOut()
	{
		return restTimeOut;
	}
	
	public void setRestTimeOut( int timeout )
	{
		restTimeOut = timeout;
	}

	public void setClientTLS( boolean enabled )
	{
		clientTLS = enabled;
	}
	
	public boolean getClientTLS()
	{
		return clientTLS;
	}
	
	public String getDbSyncState()
	{
		return( dbSyncState );
	}
	
	public void setDbSyncState( String strNewState )
	{
		dbSyncState = strNewState;
	}
	
	/**
	 * Reports only the API port, CLI port and CLI timeout, the same three that
	 * getMemberValuesString lists.
	 */
	public String toString()
	{
		return "API Port: " + apiPort + " CLI Port: " + cliPort + " CLI Timeout: " + cliTimeOut;
	}
	
	public String getMemberValuesString()
	{
		StringBuffer debug = new StringBuffer( 100 );
		
		debug.append("API Port #: " + apiPort + '\n');
		debug.append("CLI Port #: " + cliPort + '\n');	
		debug.append("Cli Timeout: " + cliTimeOut + '\n');
		
		return debug.toString();
		
	}
	
	

	private int apiPort = 0;
	private int cliPort = 0;
	private int sshPort = 0;
	private int httpPort = 0;
	private int httpsPort = 0;
	private int restPort = 0;
	private int restsPort = 0;
	private int cliTimeOut = 0;
	private int clientTimeOut = 0;
	private int restTimeOut = 0;
	/**
	 * CLI, SSH, HTTP and HTTPS start enabled; both REST services and client TLS start disabled;
	 * all ports and timeouts start at 0.
	 */
	private boolean cliEnabled = true;
	private boolean sshEnabled = true;
	private boolean httpEnabled = true;
	private boolean httpsEnabled = true;
	private boolean restEnabled = false;
	private boolean restsEnabled = false;
	private boolean clientTLS = false;
	/**
	 * These two have no initializer and stay null until set; see the precondition in equals.
	 */
	private String sshPassword;
	private String ntpServers;
	private boolean connCommentEnabled = false;
	/**
	 * Holds the text Unknown until setDbSyncState replaces it.
	 */
	private String dbSyncState =    "Unknown";
	/**
	 * Reservation is required by default.
	 */
	private boolean reserveNeeded = true;
	private boolean connMgrReadOnly = false;
	
	private static final long serialVersionUID = 1L;

}
