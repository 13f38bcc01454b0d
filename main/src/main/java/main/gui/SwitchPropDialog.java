package main.gui;

import ipath.cmds.GetSNMPAgentConfigCmd;
import ipath.cmds.SwiRevSwitchCmd;

import javax.swing.JOptionPane;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.SwitchConstants;
import project.api.data.SNMPAgentConfigParm;
import project.api.data.Switch;

/**
 * Properties dialog for one switch. Panels edit swi; oldSwi is built from swi before any panel is
 * made, so OK can compare against the values the dialog opened with.
 */
public class SwitchPropDialog extends PropertiesDialog {

	/**
	 * Every panel is constructed whatever the switch kind, so onOk can call parmPanel and lbPanel
	 * even when their tabs are not added.
	 */
	public SwitchPropDialog(Switch dSwitch) {
		swi = new Switch(dSwitch);
		oldSwi = new Switch(swi);
		genPanel = new SwitchPropGeneralPanel(swi);
		brdInvPanel = new SwitchPropBoardInventoryPanel(swi);
		parmPanel = new SwitchWizardParametersPanel(swi, null, this);
		lbPanel = new LoadBalancing(swi, null);
		credPanel = new SwitchWizardCredentialsPanel(swi, null, this);
		snmpAgent = new SNMPAgent(swi.getObjectName(), swi.getSwitchHandle());

		// Add the various tabs
		addProperty("General", "", GlobalImages.settingsIcon24, genPanel);

		// The General tab is always present. Switches that are neither optical, ODM nor
		// non-Netscout get the full set. The middle branch is only reached for ODM switches, which
		// get Parameters and Blade Inventory. Optical or non-Netscout switches get Blade
		// Inventory, plus Credentials for MRV.
		if (!swi.opticalSwitch() && !swi.odmSwitch() && !swi.nonNetscoutSwitch()) {
			addProperty("Parameters", "", GlobalImages.settingsIcon24, parmPanel);
			addProperty("Load", "Balancing", GlobalImages.settingsIcon24, lbPanel);
			addProperty("Blade", "Inventory", GlobalImages.reportsIcon24, brdInvPanel);
			addProperty("SNMP", "Agent", GlobalImages.settingsIcon24, snmpAgent);
		} else if (!swi.opticalSwitch() && !swi.nonNetscoutSwitch()) {
			if (swi.odmSwitch()) {
				addProperty("Parameters", "", GlobalImages.settingsIcon24, parmPanel);
				addProperty("Blade", "Inventory", GlobalImages.reportsIcon24, brdInvPanel);
			}
		} else {
			if (swi.mrvSwitch()) {
				addProperty("Credentials", "", GlobalImages.password24, credPanel);
			}

			addProperty("Blade", "Inventory", GlobalImages.reportsIcon24, brdInvPanel);
		}

		// The SNMP agent tab needs a minimum firmware version
		if (swi.getVersion() < 50462720) {
			setVisiblePropBtn("SNMP", "Agent", false);
		}

		// Initialize our SNMP Agent config storage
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

		// Set our current switch
		snmpAgent.setSwitchName(swi.getObjectName());

		// Keep the config's switch name in step with the SNMP Agent panel
		snmpAgentCfg.setSNMPAgentSwitchName(snmpAgent.getSwitchName());

		// Below the same firmware threshold no fetch is made, and the config keeps the blank
		// defaults set above.
		if (swi.getVersion() >= 50462720) {
			GetSNMPAgentConfigCmd getAgentParms = new GetSNMPAgentConfigCmd(snmpAgent);

			getAgentParms.Execute(snmpAgentCfg);
		}

		parmPanel.SetAppearance();

		setTitle("Switch Properties");
		setSize(820, 700);

		// Without switch security bit 2 the dialog still opens, but OK stays disabled and only
		// Cancel closes it.
		if (!GlobalVar.userSecurity.checkSwitchSecurityBit(2)) {
			enableOkButton(false);
		}

		setVisible(true);
	}

	@Override
	public void onOk() {
		// SNMP fields are checked first, even when the SNMP tab is hidden. A bad value there stops
		// OK before anything is written to swi.
		if (! snmpAgent.fieldsOk()){
			return;
		}

		// Check to see if any of the fields in the sub panels have changed
		boolean anythingChanged = genPanel.anyFieldsChanged() || parmPanel.anyFieldsChanged() || lbPanel.anyFieldsChanged();

		// MRV switches use the credentials panel, we will need to check
		// this to see if any fields have been changed if this panel is engaged
		if (swi.mrvSwitch()) {
			anythingChanged = anythingChanged || credPanel.anyFieldsChanged();
		}

		// Change detection must stay above these updateData calls. genPanel compares swi's name
		// with its field, and its updateData copies the field into swi. Panels commit in order;
		// the first failure returns with the dialog open and earlier panels already written.
		boolean success = genPanel.updateData();

		if (success == false) {
			// Show error
			JOptionPane.showMessageDialog(this, genPanel.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Copy settings from the params panel
		success = parmPanel.updateData();
		// A parameters failure returns with no message box from here.
		if (success == false) {
			return;
		}

		// if the selected switch is an MRV switch, copy
		// changes from the credentials panel
		if (swi.mrvSwitch()) {
			success = credPanel.updateData();
			if (success == false) {
				return;
			}
		}

		// Finalize the load balancing panel
		success = lbPanel.updateData();
		if (success == false) {
			// Show error
			JOptionPane.showMessageDialog(this, lbPanel.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Ask before enabling inspection of VN-Tagged frames
		if (swi.getType() == SwitchConstants.I_SWITCH_TYPE_BLAZE && swi.getVNTagInspectionMode() == SwitchConstants.I_VNTAG_INSPECTION_ENABLED
				&& oldSwi.getVNTagInspectionMode() != swi.getVNTagInspectionMode()) {
			// Asked only when a type 14 switch moves into mode 1. Answering No restores the old
			// mode, and OK carries on with the rest of the switch's changes.
			int prompt = JOptionPane.showConfirmDialog(this,
					"Enabling inspection of VN-Tagged frames will cause VN-Tags to be stripped on any multiboard connection. Do you wish to continue?",
					"QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

			if (prompt != JOptionPane.YES_OPTION) {
				// Reset to original state when user chooses not to change the mode
				swi.setVNTagInspectionMode(oldSwi.getVNTagInspectionMode());
			}
		}

		// The name is set again so a rename made on the General tab reaches the SNMP settings.
		if (snmpAgent.fieldsChanged() && swi.getVersion() >= 50462720) {
			// Apply the SNMP Agent settings for this switch
			snmpAgent.setSwitchName(swi.getObjectName());
			snmpAgent.onOk();
		}

		// Nothing in this method disposes the dialog on this path. OK stays disabled while the
		// revise command runs. With no changes the dialog simply closes.
		if (anythingChanged) {
			// Lock the Properties Dialog while the request is being serviced
			CursorControl.startWaitCursor(this);
			enableOkButton(false);
			SwiRevSwitchCmd cmd = new SwiRevSwitchCmd(this, false, true);
			cmd.Execute(swi);
		} else {
			dispose();
		}
	}

	@Override
	public void enableOkButton(final boolean state) {
		okButton.setEnabled(state);
	}

	@Override
	public void onCancel() {
		this.dispose();
	}

	private Switch swi = null;
	private Switch oldSwi = null;
	private SwitchPropGeneralPanel genPanel = null;
	private SwitchPropBoardInventoryPanel brdInvPanel = null;
	private SwitchWizardParametersPanel parmPanel = null;
	private SwitchWizardCredentialsPanel credPanel = null;
	private LoadBalancing lbPanel = null;
	private SNMPAgent snmpAgent = null;
	private final SNMPAgentConfigParm snmpAgentCfg = new SNMPAgentConfigParm();
}
