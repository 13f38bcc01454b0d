/*
 * Drives the thresholds step of the trunk wizard, which the name step reaches only for
 * aggregation-mode trunks, and shows TrunkWizardThresholdsPanel for the trunk list. After it comes
 * the domains step for an administrator when any domain exists, and finishing otherwise. When
 * finishing, nextButtonPressed calls the wizard's doIt after the panel accepts its data.
 */
package main.gui;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Domain;

///////////////////////////////////////////////////////////////////////////////
//
// TrunkWizardThresholds - wizard panel descriptor class for the threshold
//                         configuration step of the trunk wizard.
//
///////////////////////////////////////////////////////////////////////////////

class TrunkWizardThresholds extends WizardPanelDescriptor
{
  public static final String IDENTIFIER = "THRESHOLDS_PANEL";

  public TrunkWizardThresholds(ArrayList<BaseObject> trunks)
  {
    super(IDENTIFIER, new TrunkWizardThresholdsPanel(trunks, GlobalVar.TrunkWizard, false,true));
  }

  @Override
  public Object getNextPanelDescriptor()
  {
    ArrayList<Domain> domains = GlobalVar.SystemData.getAllDomains();

    if(GlobalVar.currentUser.getSecurityLevel().equals("Administrator") && domains.size() > 0)
      return "DOMAINS_PANEL";
    return FINISH;
  }

  @Override
  public Object getBackPanelDescriptor()
  {
    // Going back always returns to the name step, the only step that leads here.
    return TrunkWizardName.IDENTIFIER;
  }

  @Override
  public boolean nextButtonPressed()
  {
    boolean moveToNext = false;

    TrunkWizardThresholdsPanel panel = ((TrunkWizardThresholdsPanel)getPanelComponent());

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
        JOptionPane.showMessageDialog(getWizard().getDialog(),"Invalid configuration!",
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
    // When no domains step follows, doIt is called from this step once the data is valid.
    if(moveToNext && getNextPanelDescriptor() == FINISH)
      wiz.doIt();

    return(moveToNext);
  }

  @Override
  public void aboutToDisplayPanel()
  {
  }
}
