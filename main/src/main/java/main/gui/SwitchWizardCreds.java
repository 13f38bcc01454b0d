/*
 * Credentials page, the last page for mrv switches. It builds the credentials panel with the
 * current wizard and no properties dialog, so validation errors appear over the wizard. On valid
 * input it shows a wait cursor and a status line, makes the dialog ignore its close button, and
 * runs the add command on the shared Switch. nextButtonPressed always returns false, so the wizard
 * itself does not move on from this page.
 */
package main.gui;

import ipath.cmds.SwiAddSwitchCmd;

import javax.swing.WindowConstants;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.Switch;

class SwitchWizardCreds extends WizardPanelDescriptor {
    
    public static final String IDENTIFIER = "CREDS_PANEL";
    
    public SwitchWizardCreds(Switch swi) {
        super(SwitchWizardCreds.IDENTIFIER, new SwitchWizardCredentialsPanel(swi, GlobalVar.SwitchWizard, null));
    }
    
    @Override
    public Object getNextPanelDescriptor() {
        return FINISH;
    }
    
    @Override
    public Object getBackPanelDescriptor() {
        // Going back returns to the auto-discovery page, the only page whose next step leads here.
        return SwitchWizardAutoDisc.IDENTIFIER;
    }
    
    @Override
    public boolean nextButtonPressed() {
        boolean moveToNext = false;
        SwitchWizardCredentialsPanel panel = (SwitchWizardCredentialsPanel)getPanelComponent();
        if (panel.updateData()) {
            SwitchWizard wiz = (SwitchWizard)getWizard();
            CursorControl.startWaitCursor(wiz.getDialog());
            wiz.getDialog().setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            wiz.statusWrite("Autodiscovery of switch configuration in progress....please wait", GlobalImages.workingGif);
            SwiAddSwitchCmd cmd = new SwiAddSwitchCmd(getWizard(), false, true);
            cmd.Execute(GlobalVar.serverHandle, wiz.swi);
        }
        return moveToNext;
    }
    
    @Override
    public void aboutToDisplayPanel() {
        
    }
}
