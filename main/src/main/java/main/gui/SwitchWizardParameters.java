/*
 * Describes the wizard step that shows the switch parameters panel. Before the step is displayed,
 * the panel's appearance is refreshed. On Next, the step applies the panel data; if that fails it
 * shows the panel's error or a generic one and stays on the page. For an ODM switch it starts the
 * add-switch command under a wait cursor, blocks closing the dialog and stays on the page;
 * otherwise it moves on to the load-balancing step. Back always leads to the autodiscovery step.
 */
package main.gui;

import ipath.cmds.SwiAddSwitchCmd;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.Switch;

//*******************************************************************************************
// Class:   SwitchWizardParameters
//
// Description:
//      Descriptor for the parameters panel in the wizard
//
//*********************************************************************************************
class SwitchWizardParameters extends WizardPanelDescriptor
{
    public final static String IDENTIFIER = "PARAMETERS_PANEL";

    public SwitchWizardParameters(Switch swi) {
        // The panel gets the shared wizard from GlobalVar.SwitchWizard, and null for its third
        // argument.
        super(IDENTIFIER, new SwitchWizardParametersPanel(swi, GlobalVar.SwitchWizard, null));
    }

    public Object getNextPanelDescriptor() {
        SwitchWizard wiz = (SwitchWizard)getWizard();

    	// The same odmSwitch test chooses FINISH here and the command path in nextButtonPressed,
    	// so the two must stay consistent.
    	if ( wiz.swi.odmSwitch() )
    		return FINISH;

    	return "LOAD_BALANCING_PANEL";
    }

    public Object getBackPanelDescriptor() {
        return "AUTODISC_PANEL";
    }

    public boolean nextButtonPressed() {
        boolean moveToNext = false;

        SwitchWizardParametersPanel panel = (SwitchWizardParametersPanel) getPanelComponent();

        // Apply the configuration parameters from the panel
        if ( panel.updateData() ) {
        	SwitchWizard wiz = (SwitchWizard)getWizard();

        	if ( wiz.swi.odmSwitch() ) {
        		// Set the busy icon and a busy cursor
				CursorControl.startWaitCursor(wiz.getDialog());
               	// Closing is blocked so the dialog cannot be dismissed while the add-switch
               	// command is running.
               	wiz.getDialog().setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
               	wiz.statusWrite("Autodiscovery of switch configuration in progress....please wait", GlobalImages.workingGif);

        		SwiAddSwitchCmd cmd = new SwiAddSwitchCmd(getWizard(), false, true);
        		cmd.Execute(GlobalVar.serverHandle, wiz.swi);
        		// Returns false so the wizard stays on this page after starting the command.
        		moveToNext = false;
        	}
        	else {
        		moveToNext = true;
        	}
        }
        else {
        	String errStr = panel.getErrorString();
           	// Falls back to a generic message when the panel left no specific error.
           	if ( errStr == null ) {
            	JOptionPane.showMessageDialog(getWizard().getDialog(), "Invalid configuration!", "ERROR", JOptionPane.ERROR_MESSAGE);
           	}
            else {
        	    JOptionPane.showMessageDialog(getWizard().getDialog(), errStr, "ERROR", JOptionPane.ERROR_MESSAGE);
            }
        }
        return moveToNext;
    }

    public void aboutToDisplayPanel() {
        SwitchWizardParametersPanel panel = (SwitchWizardParametersPanel)getPanelComponent();
        panel.SetAppearance();
   }
}
