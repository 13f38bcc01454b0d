/*
 * Final wizard step that sends the upgrade or rollback to the server. When Next is pressed, it
 * disables every wizard button and collects the handle of each selected switch. It then runs
 * UpdateSwitchCmd or UpdateSwitchRestoreCmd with the server handle, the handles and this confirm
 * panel. Returning false keeps the wizard on this step while the command runs. Back leads to the
 * warning panel, and Next leads to finish.
 */
package main.gui;

import ipath.cmds.UpdateSwitchCmd;
import ipath.cmds.UpdateSwitchRestoreCmd;

import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.data.Switch;

class UpdateSwitchWizardConfirm extends WizardPanelDescriptor
{
    /**
     * UpdateSwitchWizard also uses this identifier to register the step.
     */
    public static final String IDENTIFIER = "UPDATE_CONFIRM_PANEL";

    public UpdateSwitchWizardConfirm(ArrayList<Switch> switches, UpdateSwitchWizard wiz)
    {
        super(IDENTIFIER, new UpdateSwitchWizardConfirmPanel(switches,wiz));
    }

    @Override
    public Object getNextPanelDescriptor() {
        return FINISH;
    }

    @Override
    public Object getBackPanelDescriptor() {
        return "UPDATE_WARN_PANEL";
    }

    @Override
    public boolean nextButtonPressed() {
        //disable all the buttons on the wizard
        UpdateSwitchWizard wiz = (UpdateSwitchWizard) getWizard();
        wiz.setBackButtonEnabled(false);
        wiz.setNextFinishButtonEnabled(false);
        wiz.setCancelButtonEnabled(false);
        
        //send the switches to be upgraded to the server
        int swiIds[] = new int[wiz.mySwitches.size()];
        for(int i = 0; i < wiz.mySwitches.size(); i++)
            swiIds[i] = wiz.mySwitches.get(i).getSwitchHandle();

        //send the command either to roll-back or upgrade
        if(wiz.actionType == wiz.UPGRADE){
            UpdateSwitchCmd cmd = new UpdateSwitchCmd(getWizard(), true, true);
            cmd.Execute(GlobalVar.serverHandle, swiIds, (UpdateSwitchWizardConfirmPanel)getPanelComponent());
        }
        else{//rollback
            UpdateSwitchRestoreCmd cmd = new UpdateSwitchRestoreCmd(getWizard(), true, true);
            cmd.Execute(GlobalVar.serverHandle, swiIds, (UpdateSwitchWizardConfirmPanel)getPanelComponent());
        }
        
        return false; //don't let the user continue until the command is finished
    }

    @Override
    public void aboutToDisplayPanel() {
        // Prepares the panel's confirmation content each time this step is about to be shown.
        UpdateSwitchWizardConfirmPanel panel = (UpdateSwitchWizardConfirmPanel)getPanelComponent();
        panel.setConfirmation();
    }
}
