package main.gui;

import ipath.cmds.GetSNMPAgentConfigCmd;
import ipath.cmds.GetSNMPConfigCmd;

import main.global.GlobalImages;

import project.api.data.SNMPAgentConfigParm;

public class SNMPDialog extends PropertiesDialog
{
	public SNMPDialog()
	// Populate with our Panels
	{
		// The same switch name is set again before the config fetch and again in onOk.
		snmpAgent = new SNMPAgent("$$**$$",0);
		snmpTrapDlg = new SNMPTrapDlg();
		addProperty("SNMP", "Agent", GlobalImages.settingsIcon24, snmpAgent);
		addProperty("SNMP", "Traps", GlobalImages.snmpTrapIcon, snmpTrapDlg);

		// We don't use the 'Show' button.
		showHideButton(false);
		// Set title and size
		setTitle("SNMP");
		setSize(815, 700);
		// Get the current SNMP Agent config parms and load.
		snmpAgentCfg.setSNMPAgentEnable(0);
		snmpAgentCfg.setSNMPAgentSystemLocation("");
		snmpAgentCfg.setSNMPAgentSystemContact("");
		snmpAgentCfg.setSNMPAgentCommunityName("");
		snmpAgentCfg.setSNMPAgentUsername("");
		snmpAgentCfg.setSNMPAgentAuthenticationProtocol(0);
		snmpAgentCfg.setSNMPAgentAuthenticationPassword("");
		snmpAgentCfg.setSNMPAgentPrivacyProtocol(0);
		snmpAgentCfg.setSNMPAgentPrivacyPassword("");
		snmpAgentCfg.setSNMPAgentSwitchName("");

		snmpAgent.setSwitchName("$$**$$");
		// The switch name is copied into the config before GetSNMPAgentConfigCmd runs.
		snmpAgentCfg.setSNMPAgentSwitchName(snmpAgent.getSwitchName());
		GetSNMPAgentConfigCmd getAgentParms = new GetSNMPAgentConfigCmd(snmpAgent);
		getAgentParms.Execute(snmpAgentCfg);

		GetSNMPConfigCmd getParms = new GetSNMPConfigCmd(snmpTrapDlg);
		getParms.Execute();
	}

	// Called when OK button pressed
	public void onOk()
	{
		boolean bGofurther = true;
		// If either panel fails validation, nothing is sent and the dialog stays open.
		if ( snmpTrapDlg.fieldsOk() && snmpAgent.fieldsOk() )
		{
			if ( snmpAgent.fieldsChanged() )
			{
				snmpAgent.setSwitchName("$$**$$");
				// If the user declines the warning, the method returns with the dialog open and
				// neither panel submitted.
				if ( !snmpAgent.warnUser() )
				{
					bGofurther = false;
					return;
				}
			
				// Tell the SNMP Agent Panel to submit a command to wire to set the new values.
				snmpAgent.onOk();
			}
			
			// The agent change is submitted before the trap change. Each is sent only if its own
			// fields changed.
			if ( snmpTrapDlg.fieldsChanged() && bGofurther )
			{
				// Tell the SNMP Trap Panel to submit a command to wire to set the new values.
				snmpTrapDlg.onOk();
			}
			// Close our dialog
			dispose();
		}
	}

	// Called when TEST button pressed
	public void onTestClick()
	{
		// Send a test trap to receivers
		snmpTrapDlg.onTestClick();
	}

	// Called when CLEAR button pressed
	public void onClear()
	{
		// Clear the fields in the SNMP Trap Tab
		snmpTrapDlg.onClear();
	}

	// Called when CANCEL button pressed
	public void onCancel()
	{
		// Close dialog
		dispose();
	}

	private SNMPDialog snmpDialog = null;
	private SNMPAgent snmpAgent = null;
	private SNMPTrapDlg snmpTrapDlg = null;
	private SNMPAgentConfigParm snmpAgentCfg = new SNMPAgentConfigParm();
}
