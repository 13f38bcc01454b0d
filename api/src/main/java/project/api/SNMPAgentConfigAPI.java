package project.api;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.SNMPAgentConfigParm;

public class SNMPAgentConfigAPI extends BaseAPI {

    /**
     * To get the SNMP Agent configuration details
     *
     * @param handle - server handle
     * @return - The SNMP agent configuration details for a particular switch
     */
    public SNMPAgentConfigParm getSNMPAgentConfig(int handle,SNMPAgentConfigParm snmpParm) {

        boolean success = false;
        SNMPAgentConfigParm snmpAgentParm=null;

        Int32 _hServer = new Int32(handle);
        // The struct is built from snmpParm, so the caller's values go in as input. On success the
        // same struct is read back as the result.
        I_SNMPAGENTCONFIGPARMS _snmpAgentParm = new I_SNMPAGENTCONFIGPARMS(snmpParm);
        Pointer _pSNMPAgentParm = new Pointer (_snmpAgentParm);

        Function _iGetSNMPAgentConfig = _ipath.getFunction("I_GetSNMPAgentConfig");
        _iGetSNMPAgentConfig.invoke( _Status, new Parameter[] {_hServer, _pSNMPAgentParm});

        // On a non-zero status this returns null, after getServerError has been called for the
        // handle.
        if (_Status.getValue() == 0L)  {
            //successful retrival of SNMP Agent configuration parameters
            success = true;
            snmpAgentParm = _snmpAgentParm.toObject();
        }
        else {
            getServerError(handle);
        }
        return snmpAgentParm;
    }

    /**
     *
     * To Set SNMP Agent configuration
     *
     * @param serverHandle - server handle
     * @param switchHandle - switch handle
     * @param snmpParm -  Object of SNMPAgentConfigParm class provides the SNMP agent configuration data .
     * @return true on success, false otherwise
     */
    public boolean  setSNMPAgentConfig(int serverHandle, int switchHandle, SNMPAgentConfigParm snmpParm) {

        boolean retVal = true;

        Int32 _hServer = new Int32(serverHandle);
        Int32 _hSwitch = new Int32(switchHandle);
        // Unlike the getter, this call addresses one switch as well as the server.
        I_SNMPAGENTCONFIGPARMS _snmpAgentParm = new I_SNMPAGENTCONFIGPARMS(snmpParm);
        Pointer _pSNMPAgentParm = new Pointer (_snmpAgentParm);

        Function _iSetSNMPAgentConfig = _ipath.getFunction("I_SetSNMPAgentConfig");
        _iSetSNMPAgentConfig.invoke( _Status, new Parameter[] {_hServer, _hSwitch, _pSNMPAgentParm});

        // Only a non-zero status counts as failure. The error is fetched through getServerError
        // before false is returned.
        if (_Status.getValue() != 0L)  {
            //failure
            getServerError(serverHandle);
            retVal = false;
        }
        return retVal;
    }
}
