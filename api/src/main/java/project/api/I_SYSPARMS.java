package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;

import project.api.data.SysParm;

/**
 * Internal-use Structure for transferring in and out data.
 * 
 */

class I_SYSPARMS extends Structure
{
	/**
	 * The order of the list passed to init, not the declaration order, fixes the native layout.
	 * Types and order must match the native structure field for field.
	 */
	public UInt16    cliPort                  = new UInt16();             	//  CLI port ID
    public UInt16    apiPort                  = new UInt16();             	//  API port ID	
    public IntBool   cliEnabled               = new IntBool();            	//  CLI enabled (true/false)
    public Int32     cliTimeOut               = new Int32();              	//  CLI timeout
    public UInt16    sshPort                  = new UInt16();             	//  SSH port ID
    public IntBool   sshEnabled               = new IntBool();            	//  SSH enabled (true/false)
    public UInt16    httpPort                 = new UInt16();             	//  HTTP port ID
    public IntBool   httpEnabled              = new IntBool();            	//  HTTP enabled (true/false)
    public UInt16    httpsPort                = new UInt16();             	//  HTTPS port ID
    public IntBool   httpsEnabled             = new IntBool();            	//  HTTPS enabled (true/false)
    public Int32     clientTimeOut            = new Int32();              	//  Default client timeout
    public IntBool   clientTLS                = new IntBool();            	//  Client TLS enabled (true/false)
    /**
     * Fixed-width string buffer of 97. Its width is part of the layout, so resizing it moves every
     * later field.
     */
    public AnsiString   sshPassword              = new AnsiString(97);  	//  Password for ssh
    public AnsiString   ntpServers               = new AnsiString(100);
    public IntBool   connCommentsEnabled      = new IntBool(); 			   	//  idicates if Connection comments are enabled or not
    public AnsiString   dbSyncState              = new AnsiString(20);
    public IntBool   reserveNeeded            = new IntBool();            //  Idicates if a reservation (lock) is needed to login to the node
    public IntBool   connMgrReadOnly          = new IntBool();            //  Idicates if the connection manager is in read only mode
    public UInt16    restPort                 = new UInt16();             //  REST port ID
    public IntBool   restEnabled              = new IntBool();            //  REST enabled (true/false)
    public UInt16    restsPort                = new UInt16();             //  RESTS port ID
    public IntBool   restsEnabled             = new IntBool();            //  RESTS enabled (true/false)
    public Int32     restTimeOut              = new Int32();              //  Default REST timeout
    
    /**
     * Default constructor.
     */
    public I_SYSPARMS()
    {
        // Alignment 1 packs the fields with no padding between them, so each UInt16 port is
        // directly followed by the next field.
        init(new Parameter[]
             {
                cliPort, apiPort, cliEnabled, cliTimeOut, sshPort, sshEnabled,
                httpPort, httpEnabled, httpsPort, httpsEnabled, clientTimeOut, clientTLS,
                sshPassword, ntpServers, connCommentsEnabled, dbSyncState,reserveNeeded, 
                connMgrReadOnly, restPort, restEnabled, restsPort, restsEnabled, restTimeOut
             }
             , (short) 1);        
    }
    
    /**
     * Constructor with System Parameter as parameter.
     * 
     * @param sysParm System Parameter object
     */    
    public I_SYSPARMS(SysParm sysParm) 
    {    	
        // This repeats the default constructor's list instead of calling this(). Both lists must
        // stay identical, or the two constructors build different layouts.
        init(new Parameter[]
             {
                cliPort, apiPort, cliEnabled, cliTimeOut, sshPort, sshEnabled,
                httpPort, httpEnabled, httpsPort, httpsEnabled, clientTimeOut, clientTLS,
                sshPassword, ntpServers, connCommentsEnabled, dbSyncState,reserveNeeded, 
                connMgrReadOnly, restPort, restEnabled, restsPort, restsEnabled, restTimeOut
             }
             , (short) 1);
    
        // Each call writes only its own field, so the order of these calls does not matter. A null
        // sysParm throws NullPointerException on the first getter.
        cliPort.setValue(sysParm.getCliPort());
        apiPort.setValue(sysParm.getApiPort());        
        cliTimeOut.setValue(sysParm.getCliTimeOut());
        cliEnabled.setBooleanValue(sysParm.getCliEnabled());
        sshPort.setValue(sysParm.getSshPort());        
        sshEnabled.setBooleanValue(sysParm.getSshEnabled());    
        httpPort.setValue(sysParm.getHttpPort());        
        httpEnabled.setBooleanValue(sysParm.getHttpEnabled());
        httpsPort.setValue(sysParm.getHttpsPort());        
        httpsEnabled.setBooleanValue(sysParm.getHttpsEnabled());
        clientTimeOut.setValue(sysParm.getClientTimeOut());        
        clientTLS.setBooleanValue(sysParm.getClientTLS());
        sshPassword.setValue(sysParm.getSshPassword());
        ntpServers.setValue(sysParm.getNTPServers());
        connCommentsEnabled.setBooleanValue(sysParm.getConnCommentsEnabled());
        dbSyncState.setValue(sysParm.getDbSyncState());
        reserveNeeded.setBooleanValue(sysParm.getReservationNeeded());
        connMgrReadOnly.setBooleanValue(sysParm.getConnMgrReadOnly());
        restPort.setValue(sysParm.getRestPort());        
        restEnabled.setBooleanValue(sysParm.getRestEnabled());
        restsPort.setValue(sysParm.getRestsPort());        
        restsEnabled.setBooleanValue(sysParm.getRestsEnabled());
        restTimeOut.setValue(sysParm.getRestTimeOut());
    }
    
    /**
     * Copy Constructor.
     * 
     * @param that I_SYSPARMS object to copy
     */    
    public I_SYSPARMS(I_SYSPARMS that)
    {   
    	// this() sets up the layout first, so initFrom has matching fields to copy into.
    	this();
        initFrom(that);
    }

    /**
     * Creates and returns a copy of this object.
     * 
     * @return a clone of this instance.
     */        
    public Object clone()
    {
        // The clone is a separate structure with its own fields, filled from this one's current
        // values.
        I_SYSPARMS that = new I_SYSPARMS();
        that.initFrom(this);
        
        return that;
    }        
    
    /**
     * Converts this object to SysParm object.
     * 
     * @return  a new instance of SysParm object
     */
	public SysParm toObject() 
	{
		// The int casts lose nothing: UInt16 ports lie in 0..65535, and Int32 timeouts already fit
		// in an int.
		SysParm sysParm = new SysParm();
		
		sysParm.setCliPort((int)cliPort.getValue());
		sysParm.setApiPort((int)apiPort.getValue());
		sysParm.setCliTimeOut((int)cliTimeOut.getValue());
		sysParm.setCliEnabled(cliEnabled.getBooleanValue());
		sysParm.setSshPort((int)sshPort.getValue());
		sysParm.setSshEnabled(sshEnabled.getBooleanValue());
		sysParm.setHttpPort((int)httpPort.getValue());
		sysParm.setHttpEnabled(httpEnabled.getBooleanValue());
		sysParm.setHttpsPort((int)httpsPort.getValue());
		sysParm.setHttpsEnabled(httpsEnabled.getBooleanValue());
		sysParm.setClientTimeOut((int)clientTimeOut.getValue());
		sysParm.setClientTLS(clientTLS.getBooleanValue());
		sysParm.setSshPassword(sshPassword.getValue());
		sysParm.setNTPServers(ntpServers.getValue());
		sysParm.setConnCommentsEnabled(connCommentsEnabled.getBooleanValue());
		sysParm.setDbSyncState(dbSyncState.getValue());	
		sysParm.setReservationNeeded(reserveNeeded.getBooleanValue());
		sysParm.setConnMgrReadOnly(connMgrReadOnly.getBooleanValue());
		sysParm.setRestPort((int)restPort.getValue());
		sysParm.setRestEnabled(restEnabled.getBooleanValue());
		sysParm.setRestsPort((int)restsPort.getValue());
		sysParm.setRestsEnabled(restsEnabled.getBooleanValue());
		sysParm.setRestTimeOut((int)restTimeOut.getValue());		
		                
        return sysParm;
	}

	
}
