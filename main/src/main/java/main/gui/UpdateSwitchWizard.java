/*
 * Builds and shows a modal three-step wizard for updating a list of switches: an input panel, a
 * warning panel and a confirmation panel. Each panel is registered under an identifier that the
 * panels use to move between steps. The switch list and actionType are package-visible so that the
 * confirm step can read them when it sends the command.
 */
package main.gui;

import java.util.ArrayList;

import javax.swing.JLabel;

import main.global.GlobalImages;

import project.api.data.Switch;

public class UpdateSwitchWizard extends Wizard {
    ArrayList<Switch> mySwitches;
    public final int UPGRADE = 0;
    public final int ROLLBACK = 1;
    /**
     * Defaults to upgrade, and the confirm step sends a rollback for any other value.
     */
    int actionType = UPGRADE;
    
    public UpdateSwitchWizard(ArrayList<Switch> switches) {
        mySwitches = switches;
        getDialog().setTitle("Update Switch Wizard");

        /* Set up panel for user input. */
        UpdateSwitchWizardUpdate update = new UpdateSwitchWizardUpdate(switches,this);
        registerWizardPanel("UPDATE_UPDATE_PANEL", update);

        /* Set up panel to confirm action with user. */
        UpdateSwitchWizardWarning warning = new UpdateSwitchWizardWarning(switches,this);
        registerWizardPanel("UPDATE_WARN_PANEL", warning);

        /* Set up panel to display status of action. */
        UpdateSwitchWizardConfirm confirm = new UpdateSwitchWizardConfirm(switches,this);
        registerWizardPanel(UpdateSwitchWizardConfirm.IDENTIFIER, confirm);

        // This must follow registration, since the starting panel is looked up by its identifier.
        setCurrentPanel("UPDATE_UPDATE_PANEL");

        /* Show wizard modal. */
        showModalDialog();
    }

    public void close(){
        this.getDialog().dispose();
    }

    @Override
    public JLabel getImageLabel() {
        // Each call builds a new label around the shared wizard graphic.
        JLabel lbl = new JLabel();
        lbl.setIcon(GlobalImages.ucmsGraphic);
        return lbl;
    }
}
