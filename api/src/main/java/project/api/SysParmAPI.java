package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt16;

import project.api.data.SecurityPolicy;
import project.api.data.SysParm;

/**
 * getStandbyIpAddress also caches the online and syncState values read through isStandbyOnline and
 * getSyncState.
 */
public class SysParmAPI extends BaseAPI
{
	/**
	 * Returns null on failure.
	 */
	public SysParm getSysParms(int handle)
	{
		SysParm sysParm = null;

		// Input
		Int32 _hServer = new Int32(handle);

		// Output
		I_SYSPARMS _SysParm = new I_SYSPARMS();
		Pointer _pSysParm = new Pointer(_SysParm);

		// get the server Parms
		Function _iGetSys = _ipath.getFunction( "I_GetSystemParams" );
		_iGetSys.invoke(_Status, new Parameter[]{_hServer, _pSysParm});
		if (_Status.getValue() == 0x00)
		{
			// Success.  return the parms
			sysParm = _SysParm.toObject();
		}
		else
		{
			// retrieve the error
			getServerError(handle);
		}
		return sysParm;
	}


	// Revises the Switch System Parms
	//
	// Input:
	//	serverHandle 
	//	SysParm sysParm - CLI, SSH, HTTP, HTTPS, client and REST settings
	//
	// Output:
	//	true - success
	//  false - failure (error can be accessed via GetServer Error )
	public boolean reviseSystemParams(int serverHandle, SysParm sysParm)
	{
		boolean retVal = true;

		// Input
		Int32 _hServer = new Int32(serverHandle);
		// Each port goes out as an unsigned 16-bit value, so valid ports are 0 to 65535.
		UInt16 _port = new UInt16(sysParm.getCliPort());
		Int32 _timeout = new Int32(sysParm.getCliTimeOut());
		IntBool _enabled = new IntBool(sysParm.getCliEnabled());
		
		UInt16 _sshPort = new UInt16(sysParm.getSshPort());
		IntBool _sshEnabled = new IntBool(sysParm.getSshEnabled());
		
		UInt16 _httpPort = new UInt16(sysParm.getHttpPort());
		IntBool _httpEnabled = new IntBool(sysParm.getHttpEnabled());
		
		UInt16 _httpsPort = new UInt16(sysParm.getHttpsPort());
		IntBool _httpsEnabled = new IntBool(sysParm.getHttpsEnabled());
		
		AnsiString _sshPassword = new AnsiString(sysParm.getSshPassword());
		Int32 _clientIdle = new Int32(sysParm.getClientTimeOut());
		IntBool _clientTLS = new IntBool(sysParm.getClientTLS());
		
		UInt16 _restPort = new UInt16(sysParm.getRestPort());
		IntBool _restEnabled = new IntBool(sysParm.getRestEnabled());
		UInt16 _restsPort = new UInt16(sysParm.getRestsPort());
		IntBool _restsEnabled = new IntBool(sysParm.getRestsEnabled());
		Int32 _restIdle = new Int32(sysParm.getRestTimeOut());

		// call the revise Function
		Function _iReviseSystemParams = _ipath.getFunction("I_ReviseSystemParams");
		// The argument order must match the native signature, not the order of construction above.
		// For example, the CLI enabled flag is passed before the CLI timeout.
		_iReviseSystemParams.invoke(_Status, new Parameter[] {_hServer, _port, _enabled, _timeout, _sshPort, _sshEnabled, _httpPort, _httpEnabled,
			                                    _httpsPort, _httpsEnabled, _sshPassword, _clientIdle, _clientTLS, _restPort, _restEnabled,
			                                    _restsPort, _restsEnabled, _restIdle});
		if (_Status.getValue() == 0x00)
		{
			// Success.  No Action needed
		}
		else
		{	// retrieve the error
			getServerError(serverHandle);
			retVal = false;
		}
		return retVal;
	}


	// Revises the Connect Comments Parm
	//
	// Input:
	//	serverHandle 
	//	boolean enabled - true if next switch connect comments enabled
	//
	// Output:
	//	true - success
	//  false - failure (error can be accessed via GetServer Error )
	public boolean reviseConnectComments(int serverHandle, boolean enabled)
	{
		boolean retVal = true;

		// Input
		Int32 _hServer = new Int32(serverHandle);
		IntBool _enabled = new IntBool(enabled);

		// call the revise Function
		Function _iReviseComments = _ipath.getFunction("I_ReviseConnectComments");
		_iReviseComments.invoke(_Status, new Parameter[] {_hServer, _enabled});
		if (_Status.getValue() == 0x00)
		{
			// Success.  No Action needed
		}
		else
		{	// retrieve the error
			getServerError(serverHandle);
			retVal = false;
		}
		return retVal;
	}
        
        // Revises the Reserve State Parm
	//
	// Input:
	//	serverHandle 
	//	boolean enabled - true if next switch Reserve State enabled
	//
	// Output:
	//	true - success
	//  false - failure (error can be accessed via GetServer Error )
	public boolean reviseReserveNeeded(int serverHandle, boolean enabled)
	{
		boolean retVal = true;

		// Input
		Int32 _hServer = new Int32(serverHandle);
		IntBool _enabled = new IntBool(enabled);

		// call the revise Function
		Function _iReviseReserveNeeded = _ipath.getFunction("I_ReviseReserveNeeded");
		_iReviseReserveNeeded.invoke(_Status, new Parameter[] {_hServer, _enabled});
		if (_Status.getValue() == 0x00)
		{
			// Success.  No Action needed
		}
		else
		{	// retrieve the error
			getServerError(serverHandle);
			retVal = false;
		}
		return retVal;
	}
        
        // Revises the Connection Manager Read Only Parm
	//
	// Input:
	//	serverHandle 
	//	boolean enabled - true if Connection Manager Read Only enabled
	//
	// Output:
	//	true - success
	//  false - failure (error can be accessed via GetServer Error )
	public boolean reviseConnMgrReadOnly(int serverHandle, boolean enabled)
	{
		boolean retVal = true;

		// Input
		Int32 _hServer = new Int32(serverHandle);
		IntBool _enabled = new IntBool(enabled);

		// call the revise Function
		Function _iReviseConnMgrReadOnly = _ipath.getFunction("I_ReviseConnMgrReadOnly");
		_iReviseConnMgrReadOnly.invoke(_Status, new Parameter[] {_hServer, _enabled});
		if (_Status.getValue() == 0x00)
		{
			// Success.  No Action needed
		}
		else
		{	// retrieve the error
			getServerError(serverHandle);
			retVal = false;
		}
		return retVal;
	}
        
        
        /**
         * Returns null on failure.
         */
        public SecurityPolicy getSecurityPolicy(int handle)
	{
		SecurityPolicy sp = null;
                
		// Input
		Int32 _hServer = new Int32(handle);

		// Output
		I_SECURITY_POLICY _SecurityPolicy = new I_SECURITY_POLICY();
		Pointer _pSecurityPolicy = new Pointer(_SecurityPolicy);

		// get the security policy
		Function _iGetSecurityPolicy = _ipath.getFunction("I_GetSecurityPolicy");
		_iGetSecurityPolicy.invoke(_Status, new Parameter[]{_hServer, _pSecurityPolicy});
		if (_Status.getValue() == 0x00)
		{
			// Success.  return the policy
			sp = _SecurityPolicy.toObject();
		}
		else
		{
			// retrieve the error
			getServerError(handle);
		}
		return sp;
	}
	
    /**
     * Returns false on failure.
     */
    public boolean reviseSecurityPolicy(int handle, SecurityPolicy securityPolicy)
    {
        boolean success = false;

        // input
        Int32 _hServer = new Int32(handle);
        I_SECURITY_POLICY _SecurityPolicy = new I_SECURITY_POLICY(securityPolicy);
        Pointer _pSecurityPolicy = new Pointer(_SecurityPolicy);

        Function _iReviseSecurityPolicy = _ipath.getFunction("I_ReviseSecurityPolicy");
        _iReviseSecurityPolicy.invoke(_Status, new Parameter[]{_hServer, _pSecurityPolicy});
        if (_Status.getValue() == 0x00)
        {
            // Success.
            success = true;
        }
        else
        {
            // retrieve the error
            getServerError(handle);
        }
        return success;
    }
	
    /**
     * Returns false both on failure and when the mode is off, so false alone does not signal an
     * error.
     */
    public boolean getConnCommentsEnabled(int handle)
    {
        boolean enabled = false;

        // Input
        Int32 _hServer = new Int32(handle);


        // Output
        Int32 _Enabled = new Int32(0);
        Pointer _pEnabled = new Pointer(_Enabled);
        Function _iGetEnabled = _ipath.getFunction( "I_GetConnectCommentsMode" );
        _iGetEnabled.invoke(_Status, new Parameter[] {_hServer, _pEnabled});
        if (_Status.getValue() == 0x00)
        {
		// Any nonzero native value counts as enabled.
		if (_Enabled.getValue() != 0)
			enabled = true;
        }
        else
        {
            // retrieve the error
            getServerError(handle);
        }
        return enabled;
    }
    
    public String getStandbyIpAddress(int handle)
    {
        String ip = null;

        // Input
        Int32 _hServer = new Int32(handle);


        // Output
        AnsiString _IpAddress = new AnsiString(256);
        Pointer _pIpAddress = new Pointer(_IpAddress);
        Int32 _Online = new Int32(0);
        Pointer _pOnline = new Pointer(_Online);
        Int32 _syncState = new Int32(0);
        Pointer _pSyncState = new Pointer(_syncState);
        Function _iGetStandbyIpAddress = _ipath.getFunction("I_GetStandbyIpAddress");
        _iGetStandbyIpAddress.invoke(_Status, new Parameter[] {_hServer, _pIpAddress, _pOnline, _pSyncState});
        if (_Status.getValue() == 0x00)
        {
		ip = _IpAddress.getValue();
		// online is true only for an exact value of 1; any other nonzero value gives false.
		online = (_Online.getValue() == 1);
		syncState = (int)_syncState.getValue();
		// An empty address is mapped to null, so callers see the same value for "no standby
		// address" as for failure.
		if (ip.isEmpty())
			ip = null;
        }
        else
        {
            ip = null;
            // On failure online is reset, but syncState keeps its previous value.
            online = false;
            getServerError(handle);
        }
        return ip;
    };

    /**
     * Returns 0 on failure. The signed 32-bit value is widened to long, so a native 0xFFFFFFFF
     * arrives as -1.
     */
    public long getSwitchModel(int handle)
    {
        long model = 0L;
        // Input
        Int32 _hServer = new Int32(handle);


        Int32 _Model = new Int32(0);
        Pointer _pModel = new Pointer(_Model);
        Function _iGetSwitchModel = _ipath.getFunction("I_GetSwitchModel");
        _iGetSwitchModel.invoke(_Status, new Parameter[] {_hServer, _pModel});
        if (_Status.getValue() == 0x00)
        {
            model = _Model.getValue();
        }
        else
        {
            getServerError(handle);
        }
        return model;
    };
    
    /**
     * Set only by getStandbyIpAddress; false until that method first runs.
     */
    private boolean online;
    public boolean isStandbyOnline() {return online; };
    private int syncState;
    public int getSyncState() { return syncState; }
}
