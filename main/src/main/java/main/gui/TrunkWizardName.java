/*
 * Drives the first step of the trunk wizard, showing TrunkPropGeneralPanel for one trunk. The next
 * step depends on the trunk mode and the user: aggregation-mode trunks go to the thresholds step,
 * administrators go to the domains step when any domain exists, and everyone else finishes. In
 * that finishing case nextButtonPressed calls the wizard's doIt itself once the data is valid.
 */
package main.gui;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import main.global.GlobalVar;

import project.api.constants.XSLConstants;
import project.api.data.Domain;
import project.api.data.XSLTrunk;

///////////////////////////////////////////////////////////////////////////////
//
// TrunkWizardName - wizard panel descriptor class for the
//                   name panel of the trunk wizard
//
///////////////////////////////////////////////////////////////////////////////

class TrunkWizardName extends WizardPanelDescriptor
{
  public static final String IDENTIFIER = "NAME_PANEL";
  /**
   * Read for its trunk mode both when picking the next step and when deciding whether to finish.
   */
  public XSLTrunk myTrunk;

  public TrunkWizardName(XSLTrunk trunk)
  {
    super(IDENTIFIER, new TrunkPropGeneralPanel(trunk, GlobalVar.TrunkWizard, false));
    myTrunk = trunk;
  }

  @Override
  public Object getNextPanelDescriptor()
  {
    ArrayList<Domain> domains = GlobalVar.SystemData.getAllDomains();

    // Trunk mode 201 continues with the thresholds panel
    if(myTrunk.getTrunkMode() == XSLConstants.XSL_AGGREGATION_MODE_E)
      return TrunkWizardThresholds.IDENTIFIER;

    if(GlobalVar.currentUser.getSecurityLevel().equals("Administrator") && domains.size() > 0)
      return "DOMAINS_PANEL";
    return FINISH;
  }

  @Override
  public Object getBackPanelDescriptor()
  {
    // First step, so there is no earlier panel to go back to.
    return null;
  }

  @Override
  public void displayingPanel()
  {
  }

  @Override
  public boolean nextButtonPressed()
  {
    boolean moveToNext = false;

    TrunkPropGeneralPanel panel = ((TrunkPropGeneralPanel)getPanelComponent());
    ArrayList<Domain> domains = GlobalVar.SystemData.getAllDomains();

    // Check to see if we have good data
    if(panel.updateData())
    {
      moveToNext=true;
    }
    else
    {
      String errStr = panel.getErrorString();
      if( errStr==null )
      {
        JOptionPane.showMessageDialog(getWizard().getDialog(),"Must enter a trunk name!",
            "ERROR",
            JOptionPane.ERROR_MESSAGE);
      }
      else
      {
        JOptionPane.showMessageDialog(getWizard().getDialog(),errStr,
            "ERROR",
            JOptionPane.ERROR_MESSAGE);
      }
    }

    TrunkWizard wiz = (TrunkWizard) getWizard();
    // Repeats the FINISH case of getNextPanelDescriptor: not aggregation mode, and either not an
    // administrator or no domains. For example, an administrator with zero domains finishes here.
    if(moveToNext && (myTrunk.getTrunkMode() != XSLConstants.XSL_AGGREGATION_MODE_E) &&
        ((!(GlobalVar.currentUser.getSecurityLevel().equals("Administrator"))) || domains.size() == 0))
      wiz.doIt();

    return(moveToNext);
  }
}
