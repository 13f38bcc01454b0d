package main.gui;

import javax.swing.JOptionPane;

import project.api.data.Impairment;

/**
 * First wizard step: the name and description, followed by ImpWizardSettings.
 */
class ImpWizardNameDfltText extends WizardPanelDescriptor {
  
  public static final String IDENTIFIER = "NAME_REQ_TXT_PANEL";
  public boolean optionalText = false;
  
  public ImpWizardNameDfltText(Impairment imp){
   
    // The panel is created editable and writes into imp itself, so later steps see the entered
    // name.
    super(IDENTIFIER, new ImpairmentPropNamePanel(imp, true));
                  
  }
  
  /**
	  * Return the IDENTIFIER constant as the descriptor's next panel.
	  *
	  * @return the IDENTIFIER constant of the panel to follow this one
     */
  public Object getNextPanelDescriptor() {
	  return ImpWizardSettings.IDENTIFIER;
  }
  
  /**
	  * This is the first panel, so there is no panel before it.
	  *
	  * @return null
     */
  public Object getBackPanelDescriptor() {
	  return null;
  }
  
  /**
	  * If the user is advancing to the next panel, make sure they have entered
	  * valid data before allowing them to pass.
	  *
	  * @return true if the target panel can be advanced to; false if not
     */
  public boolean nextButtonPressed() {

    boolean moveToNext = false;
    
    ImpairmentPropNamePanel panel = (ImpairmentPropNamePanel) getPanelComponent();
    // On failure the wizard stays on this panel and shows the panel's own error text.
    if (panel.updateData()) {
      moveToNext = true;
    } else {
      String errString = panel.getError();
      JOptionPane.showMessageDialog(getWizard().getDialog(), errString, "ERROR", JOptionPane.ERROR_MESSAGE);
    }

    return moveToNext;
  }
  

}
