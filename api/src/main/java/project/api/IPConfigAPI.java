/*
 * Reads and writes a switch's IP configuration and the server redundancy address through named
 * native functions. Each method wraps the handle and an I_IPCONFIGPARMS buffer, looks the function
 * up through the inherited _ipath and invokes it into the shared _Status field; a status of zero
 * means success. Getters convert the filled buffer into an IPConfigParm, or return null on
 * failure. On failure every method reports through either getSwitchError or getServerError,
 * depending on the method.
 */
package project.api;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.IPConfigParm;

public class IPConfigAPI extends BaseAPI
{
	public IPConfigParm getIPConfig(int handle)
	{
		boolean success = false;
		IPConfigParm ipParm = null;

		Int32 _hServer = new Int32(handle);
		I_IPCONFIGPARMS _ipParm = new I_IPCONFIGPARMS();
		// The native function writes its output through this pointer into _ipParm, which
		// toObject() then reads.
		Pointer _pIpParm = new Pointer(_ipParm);
		
		Function _iGetIPConfig = _ipath.getFunction("I_GetSwitchIpConfig");
		
		_iGetIPConfig.invoke(_Status, new Parameter[]{_hServer, _pIpParm});
		if(_Status.getValue() == 0L) 
		{
			success = true;
			ipParm = _ipParm.toObject();
		}
		else
		{
			// After a failure the method returns null, so callers must check for it.
			this.getSwitchError(handle);
		}
		
		return ipParm;
	}

	public IPConfigParm getIPConfigNoSwiDef(int handle)
	{
		IPConfigParm ipParm = null;

		Int32 _hServer = new Int32(handle);
		I_IPCONFIGPARMS _ipParm = new I_IPCONFIGPARMS();
		Pointer _pIpParm = new Pointer(_ipParm);
		
		Function _iGetIPConfig = _ipath.getFunction("I_GetSwitchIpConfigNoSwiDef");
		
		_iGetIPConfig.invoke(_Status, new Parameter[]{_hServer, _pIpParm});
		if(_Status.getValue() == 0L) 
		{
			ipParm = _ipParm.toObject();
		}
		else
		{
			this.getServerError(handle);
		}
		
		return ipParm;
	}

	public int setIPConfig(int serverHandle, IPConfigParm ipParm, int updateMode)
	{
		int retVal = 0;

		Int32 _hServer		= new Int32(serverHandle);
		Int32 _updateMode	= new Int32(updateMode);
		// The buffer is prefilled from ipParm so that the native side receives the new settings.
		I_IPCONFIGPARMS	_ipParm = new I_IPCONFIGPARMS(ipParm);
		Pointer _pIpParm = new Pointer(_ipParm);
		
		Function _iSetIpConfig = _ipath.getFunction("I_SetSwitchIpConfig");
		
		// updateMode is passed through unchanged as the third native argument.
		_iSetIpConfig.invoke(_Status, new Parameter[]{_hServer, _pIpParm, _updateMode});
		if(_Status.getValue() != 0L) 
		{
			getSwitchError(serverHandle);
			// A nonzero status is returned as it is, so a status of 5 returns 5; a return of 0
			// means the update succeeded.
			retVal = (int)_Status.getValue();
		}
		
		return retVal;
	}

	public boolean setIPConfigNoSwiDef(int serverHandle, IPConfigParm ipParm)
	{
		boolean retVal = true;

		Int32 _hServer		= new Int32(serverHandle);
		I_IPCONFIGPARMS	_ipParm = new I_IPCONFIGPARMS(ipParm);
		Pointer _pIpParm = new Pointer(_ipParm);
		
		Function _iSetIpConfig = _ipath.getFunction("I_SetSwitchIpConfigNoSwiDef");
		
		_iSetIpConfig.invoke(_Status, new Parameter[]{_hServer, _pIpParm});
		// Unlike setIPConfig, this variant reduces the status to a boolean and reports through
		// getServerError.
		if(_Status.getValue() != 0L) 
		{
			getServerError(serverHandle);
			retVal = false;
		}
		
		return retVal;
	}

	public IPConfigParm getServerRedundancy(int handle)
	{
		boolean success = false;
		IPConfigParm ipParm = null;

		Int32 _hServer = new Int32(handle);
		I_IPCONFIGPARMS _ipParm = new I_IPCONFIGPARMS();
		Pointer _pIpParm = new Pointer(_ipParm);
		
		Function _iGetIPConfig = _ipath.getFunction("I_GetServerRedundancyIpAddress");
		
		_iGetIPConfig.invoke(_Status, new Parameter[]{_hServer, _pIpParm});
		if(_Status.getValue() == 0L) 
		{
			success = true;
			ipParm = _ipParm.toObject();
		}
		else
		{
			this.getServerError(handle);
		}
		
		return ipParm;
	}

	public boolean setServerRedundancy(int serverHandle, IPConfigParm ipParm)
	{
		boolean retVal = true;

		Int32 _hServer		= new Int32(serverHandle);
		I_IPCONFIGPARMS	_ipParm = new I_IPCONFIGPARMS(ipParm);
		Pointer _pIpParm = new Pointer(_ipParm);
		
		Function _iSetIpConfig = _ipath.getFunction("I_SetServerRedundancyIpAddress");
		
		_iSetIpConfig.invoke(_Status, new Parameter[]{_hServer, _pIpParm});
		if(_Status.getValue() != 0L)
		{
			getServerError(serverHandle);
			retVal = false;
		}
		
		return retVal;
	}
}
