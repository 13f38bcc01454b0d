package project.api;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.SNMPConfigParm;

public class SNMPConfigAPI extends BaseAPI {

    /**
     * To get the SNMP configuration details
     *
     * @param handle - server handle
     * @return - The SNMP configuration details for a particular Server
     */
    public SNMPConfigParm getSNMPConfig(int handle) {

        boolean success = false;
        SNMPConfigParm snmpParm=null;

        Int32 _hServer = new Int32(handle);
        // Starts from an empty struct, unlike setSNMPConfig. The result is read from it only when
        // the status is zero.
        I_SNMPCONFIGPARMS _snmpParm = new I_SNMPCONFIGPARMS();
        Pointer _pSnmpParm = new Pointer (_snmpParm);

        Function _iGetSNMPConfig = _ipath.getFunction("I_GetSnmpConfig");
        _iGetSNMPConfig.invoke( _Status, new Parameter[] {_hServer, _pSnmpParm});

        // Returns null on a non-zero status, after getServerError has been called for the handle.
        if (_Status.getValue() == 0L)  {
            //successful retrival of SNMP configuration parameters
            success = true;
            snmpParm = _snmpParm.toObject();
        }
        else {
            getServerError(handle);
        }

        return snmpParm;
    }


    /**
     *
     * To Set SNMP configuration
     *
     * @param serverHandle - server handle
     * @param snmpParm -   Object of SNMPConfigParm class provides the SNMP configuration data .
     * @return true on success, false otherwise
     */
    public boolean  setSNMPConfig(int serverHandle,SNMPConfigParm snmpParm) {

        boolean retVal = true;

        Int32 _hServer = new Int32(serverHandle);
        I_SNMPCONFIGPARMS _snmpParm = new I_SNMPCONFIGPARMS(snmpParm);
        Pointer _pSnmpParm = new Pointer (_snmpParm);

        Function _iSetSnmpConfig = _ipath.getFunction("I_SetSnmpConfig");
        _iSetSnmpConfig.invoke( _Status, new Parameter[] {_hServer, _pSnmpParm});

        // Any non-zero status is a failure. getServerError runs before false is returned.
        if (_Status.getValue() != 0L)  {
            //failure
            getServerError(serverHandle);
            retVal = false;
        }
        return retVal;
    }
}
