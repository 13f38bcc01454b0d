/*
 * Copies a successful SNMP trap config fetch into the SNMPTrapDlg on the Swing event thread,
 * packing the three per-destination values into arrays, then stops the wait cursor and enables the
 * dialog's buttons.
 */
package ipath.cmds;

import main.gui.CursorControl;
import main.gui.SNMPTrapDlg;

import project.api.data.SNMPConfigParm;

/**	This class contains the SNMP parms that was returned from an iPath appliance
 *	request to populate the trap dialog fields for updating settings.
 *
 */
public class GetSNMPConfigRsp extends RspBase
	implements Runnable
{
	public Object parentWindow;
	public SNMPConfigParm snmpCfgParms;
	
	public void run()
	{
		ensureEventThread();
        // process the response
        final SNMPTrapDlg cfgFrm = (SNMPTrapDlg)parentWindow;
      
        // Indexes 0, 1 and 2 hold trap destinations one to three; all three arrays must keep this
        // order so that each flag, address and community line up.
        boolean [] enabled = new boolean[3];
        // Server addresses are carried as long values, as returned by the parameters.
        long [] serverIPs = new long[3];
        String [] community = new String[3];
        
        enabled[0] = snmpCfgParms.getEnabled1();
        enabled[1] = snmpCfgParms.getEnabled2();
        enabled[2] = snmpCfgParms.getEnabled3();
                
        serverIPs[0] = snmpCfgParms.getServerIP();
        serverIPs[1] = snmpCfgParms.getServer2IP();
        serverIPs[2] = snmpCfgParms.getServer3IP();
        
        community[0] = snmpCfgParms.getCommunityString();
        community[1] = snmpCfgParms.getCommunity2String();
        community[2] = snmpCfgParms.getCommunity3String();   
        
        // Port, version and the user credentials are single values, not per destination.
        cfgFrm.setSNMPConfig(
            snmpCfgParms.getPort(),
            snmpCfgParms.getVersion(),
            enabled,
            serverIPs,
            community,
            snmpCfgParms.getUsername(),
            snmpCfgParms.getPassword(),
            snmpCfgParms.getEncryptionPassword());

        CursorControl.stopWaitCursor(cfgFrm);
  		// Buttons are enabled only once the fields hold the fetched values.
  		cfgFrm.enableButtons(true);
	}		
}
