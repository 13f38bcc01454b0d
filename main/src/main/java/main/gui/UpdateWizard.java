/*
 * Builds and shows a two-step update dialog: a choice page, then a confirmation page. Both pages
 * are registered under their identifiers before the first is made current and the dialog is shown
 * modally. They receive the same version and path buffers and this wizard, so values stored on the
 * first step are read on the second.
 */
package main.gui;

import javax.swing.JLabel;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.PreviousUpdate;
import project.api.data.Switch;

public class UpdateWizard extends Wizard
{
	public UpdateWizard(PreviousUpdate prevUpdate, Switch swi)
	{
		myPrevUpdate = prevUpdate;
		mySwitch = swi;
		
		if (GlobalVar.externalServer)
			getDialog().setTitle("Update Server Wizard");
		else
			getDialog().setTitle("Update Wizard");
		
		UpdateWizardUpdate update = new UpdateWizardUpdate(prevUpdate, myNewVersion, myPath, this);
		registerWizardPanel(UpdateWizardUpdate.IDENTIFIER, update);
		
		UpdateWizardConfirm confirm = new UpdateWizardConfirm(prevUpdate, myNewVersion, myPath, this);
		registerWizardPanel(UpdateWizardConfirm.IDENTIFIER, confirm);
		setCurrentPanel(UpdateWizardUpdate.IDENTIFIER);
		showModalDialog();
	}
	
	public void dispose()
	{
	}
	
	@Override
	public JLabel getImageLabel()
	{
		JLabel lbl = new JLabel();
		lbl.setIcon(GlobalImages.ucmsGraphic);
	    return lbl;
	}

	PreviousUpdate myPrevUpdate = null;
	/**
	 * Filled in place by the choice page, so every holder of this instance sees the change; 512 is
	 * only the initial capacity.
	 */
	StringBuffer myNewVersion = new StringBuffer(512);
	StringBuffer myPath = new StringBuffer(512);
	int actionType = 0;		// 0 = new update, 1 = restore previous version
	Switch mySwitch;
}
