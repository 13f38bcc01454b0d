/*
 * Auto-discovery page of the switch wizard, which chooses the next step from the switch kind
 * stored on the shared Switch. When the panel data is valid, mrv switches go on to the credentials
 * page. Optical and nonNetscoutSwitch switches that are not mrv start the add command from this
 * page. All others go on to the parameters page. Before the page is shown it loads the Blaze
 * table, and while it is shown it picks the focused field and the visible option groups.
 */
package main.gui;

import ipath.cmds.SwiAddSwitchCmd;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.SwitchConstants;
import project.api.data.Switch;

class SwitchWizardAutoDisc extends WizardPanelDescriptor {
    
    public static final String IDENTIFIER = "AUTODISC_PANEL";
    
    public SwitchWizardAutoDisc(Switch swi) {
        super(IDENTIFIER, new SwitchWizardAutoDiscPanel(swi, GlobalVar.SwitchWizard));
    }
    
    @Override
    public Object getNextPanelDescriptor() {
        SwitchWizard wiz = (SwitchWizard)getWizard();
        // The mrv check comes first, so a switch that is both mrv and optical still goes to the
        // credentials page; nextButtonPressed follows the same order.
        if(wiz.swi.mrvSwitch()) {
            return SwitchWizardCreds.IDENTIFIER;
        } else if(wiz.swi.opticalSwitch() || wiz.swi.nonNetscoutSwitch()) {
            return FINISH;
        } else return "PARAMETERS_PANEL";
    }
    
    @Override
    public Object getBackPanelDescriptor() {
        return SwitchWizardName.IDENTIFIER;
    }
    
    @Override
    public boolean nextButtonPressed() {
        SwitchWizardAutoDiscPanel panel = (SwitchWizardAutoDiscPanel)getPanelComponent();
        boolean moveToNext = false;
        if (panel.updateData()) {
            SwitchWizard wiz = (SwitchWizard)getWizard();
            // When the add command is started here the method returns false, so the wizard stays
            // on this page, and the dialog ignores its close button while the command runs.
            // Example: optical and not mrv starts the command and returns false; mrv returns true.
            if(wiz.swi.opticalSwitch() || wiz.swi.nonNetscoutSwitch()) {
                if(!wiz.swi.mrvSwitch()) {
                    CursorControl.startWaitCursor(wiz.getDialog());
                    wiz.getDialog().setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                    wiz.statusWrite("Autodiscovery of switch configuration in progress....please wait", GlobalImages.workingGif);
                    SwiAddSwitchCmd cmd = new SwiAddSwitchCmd(getWizard(), false, true);
                    cmd.Execute(GlobalVar.serverHandle, wiz.swi);
                } else {
                    moveToNext = true;
                }
            } else moveToNext = true;
        } else {
            // A null error string falls back to the generic "Invalid configuration!" message.
            String errStr = panel.getErrorString();
            
            if(errStr == null) {
                JOptionPane.showMessageDialog(getWizard().getDialog(),
                        "Invalid configuration!", "ERROR", JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(getWizard().getDialog(),
                        errStr, "ERROR", JOptionPane.ERROR_MESSAGE);
            }
        }
        return moveToNext;
    }
    
    @Override
    public void displayingPanel() {
        SwitchWizard wiz = (SwitchWizard)getWizard();
        SwitchWizardAutoDiscPanel panel = (SwitchWizardAutoDiscPanel)getPanelComponent();
        // With a zero IP address on an external server, focus goes to the IP field; otherwise it
        // goes to the port prefix field.
        if(wiz.swi.getIpAddress() == 0 && GlobalVar.externalServer) {
            panel.getIpAddressBox().requestFocusAtStart();
        } else {
            panel.getPortPrefixField().requestFocus();
        }
        // The SFP/protocol controls are hidden for odm, optical and nonNetscoutSwitch switches,
        // and among those the Polatis controls appear only for model I_SWITCH_MODEL_POLATIS.
        if(wiz.swi.odmSwitch() || wiz.swi.opticalSwitch() || wiz.swi.nonNetscoutSwitch()) {
            panel.showSfpProto(false);
            panel.showPolatis(wiz.swi.getModel() == SwitchConstants.I_SWITCH_MODEL_POLATIS);
        } else {
            panel.showSfpProto(true);
        }
    }
    
    @Override
    public void aboutToDisplayPanel() {
        SwitchWizardAutoDiscPanel panel = (SwitchWizardAutoDiscPanel)getPanelComponent();
        panel.loadBlazeTable();
    }
}
