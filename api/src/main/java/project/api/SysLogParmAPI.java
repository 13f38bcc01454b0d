package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;

import project.api.data.SysLogParm;

/**
 * facility and tlsSyslog are cached from the last successful getSysLogParms. They read 0 before
 * any success and keep their old values after a failed call.
 */
public class SysLogParmAPI extends BaseAPI
{
	/**
	 * Returns null on failure, otherwise an array of exactly three entries.
	 */
	public SysLogParm[] getSysLogParms(int handle)
    {
		SysLogParm[] sysLogParms = null;

		// Input
		Int32 _hServer = new Int32(handle);

		// Output
		ComplexArray _sysLogParms = new ComplexArray(new I_SYSLOGPARMS(), 0);
		ExternalArrayPointer _pSysLogParms = new ExternalArrayPointer(_sysLogParms);
		Pointer _ppSysLogParms = new Pointer(_pSysLogParms);

		// get the Facility
		Int32 _facility = new Int32(0);
		Int32 _tlsSyslog = new Int32(0);
		Pointer _pFacility = new Pointer(_facility);
		Pointer _pTlsSyslog = new Pointer(_tlsSyslog);
		Function _iGetSys = _ipath.getFunction( "I_GetSysLogParms" );
		_iGetSys.invoke(_Status, new Parameter[]{_hServer,   _pFacility,
		                                         _ppSysLogParms, _pTlsSyslog});
		if (_Status.getValue() == 0x00)
		{
			// Success.  return the list
			facility = (int)_facility.getValue();
			tlsSyslog = (int)_tlsSyslog.getValue();

			// decode the syslog parms (always three entries)
			_pSysLogParms.readArray(3);

			sysLogParms = new SysLogParm[3];
			for (int i = 0; i < 3; i++)
			{
				I_SYSLOGPARMS _element = (I_SYSLOGPARMS)_sysLogParms.getElement(i);
				sysLogParms[i] = _element.toObject();
			}
		}
		else
		{
			// retrieve the error
			getServerError(handle);
		}
		return sysLogParms;
    }
        
	// Revises the Switch SysLog Parms
	//
	// Input:
	//	serverHandle 
	//	facility
	//	sysLogParms - an array of System Log Parms
	//	tlsSyslog
	//
	// Output:
	//	true - success
	//  false - failure (error can be accessed via GetServer Error )
    public boolean reviseSysLogParms (int serverHandle, int facility, SysLogParm[] syslogParms, int tlsSyslog)
	{
		boolean retVal = true;

		// Input
		Int32 _hServer = new Int32(serverHandle);
		Int32 _facility = new Int32(facility);
		Int32 _tlsSyslog = new Int32(tlsSyslog);
		ComplexArray _SysLogParms = new ComplexArray(new I_SYSLOGPARMS(), syslogParms.length);
		for (int i=0; i < syslogParms.length; i++)
		{
			_SysLogParms.setElement(i, new I_SYSLOGPARMS(syslogParms[i]));
		}
		Pointer _pSysLogParms = new Pointer(_SysLogParms);

		// call the revise Function
		Function _iReviseSysLog = _ipath.getFunction("I_ReviseSysLogParms");
		_iReviseSysLog.invoke(_Status, new Parameter[] {_hServer, _facility, _pSysLogParms, _tlsSyslog});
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
     * ipAddr is held as a long so the full unsigned 32-bit range, 0 to 4294967295, fits into
     * UInt32.
     */
    public boolean pingSysLogParms (int serverHandle, long ipAddr)
	{
		boolean retVal = true;

		// Input
		Int32 _hServer = new Int32(serverHandle);
		UInt32 _ipAddr = new UInt32(ipAddr);

		// call the ping Function
		Function _PingSysLog = _ipath.getFunction("I_PingSysLogParms");
		_PingSysLog.invoke(_Status, new Parameter[] {_hServer, _ipAddr});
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
    
    public int GetFacility() { return facility; }
    private int facility = 0;
    public int GetTlsSyslog() { return tlsSyslog; }
    private int tlsSyslog = 0;
}
