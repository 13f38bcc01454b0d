/*
 * Applies a successful SNMP agent config fetch to the SNMPAgent dialog on the Swing event thread,
 * passing each returned setting and its warning value, then clears the wait cursor.
 */
package ipath.cmds;

import main.gui.CursorControl;
import main.gui.SNMPAgent;

import project.api.data.SNMPAgentConfigParm;

/**	This class contains the SNMPagent parms that was returned from an iPath appliance
 *	request to populate the SNMP Dialog  fields for updating settings.
 *
 */
public class GetSNMPAgentConfigRsp extends RspBase
	implements Runnable
{
	/**
	 * Set by GetSNMPAgentConfigCmd to its SNMPAgent dialog; the unchecked cast in run requires
	 * that type.
	 */
	public Object parentWindow;
	/**
	 * Never null here, since the command posts this only when the fetch returned parameters.
	 */
	public SNMPAgentConfigParm snmpAgentCfgParms;

	public void run()
	{
		ensureEventThread();
        // process the response
        final SNMPAgent cfgFrm = (SNMPAgent)parentWindow;

        // Arguments are positional and must match the order of setSNMPAgentConfig: eleven settings
        // ending with the switch name and overwrite flag, then nine warning values for the first
        // nine settings.
        cfgFrm.setSNMPAgentConfig(
            snmpAgentCfgParms.getSNMPAgentEnable(),
            snmpAgentCfgParms.getSNMPAgentSystemLocation(),
            snmpAgentCfgParms.getSNMPAgentSystemContact(),
            snmpAgentCfgParms.getSNMPAgentCommunityName(),
            snmpAgentCfgParms.getSNMPAgentUsername(),
            snmpAgentCfgParms.getSNMPAgentAuthenticationProtocol(),
            snmpAgentCfgParms.getSNMPAgentAuthenticationPassword(),
            snmpAgentCfgParms.getSNMPAgentPrivacyProtocol(),
            snmpAgentCfgParms.getSNMPAgentPrivacyPassword(),
            snmpAgentCfgParms.getSNMPAgentSwitchName(),
            snmpAgentCfgParms.getSNMPAgentConfOverWrite(),
            snmpAgentCfgParms.getSNMPAgentEnableSNMPWarn(),
            snmpAgentCfgParms.getSNMPAgentSystemLocationWarn(),
            snmpAgentCfgParms.getSNMPAgentSystemContactWarn(),
            snmpAgentCfgParms.getSNMPAgentCommunityNameWarn(),
            snmpAgentCfgParms.getSNMPAgentUserNameWarn(),
            snmpAgentCfgParms.getSNMPAgentAuthenticationProtocolWarn(),
            snmpAgentCfgParms.getSNMPAgentAuthenticationPasswordWarn(),
            snmpAgentCfgParms.getSNMPAgentPrivacyProtocolWarn(),
            snmpAgentCfgParms.getSNMPAgentPrivacyPasswordWarn());

        // On the failure path the command stops the cursor instead.
        CursorControl.stopWaitCursor(cfgFrm);
    }
}
