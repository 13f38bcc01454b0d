/*
 * Shows an impairment's properties on two tabs, General and Settings, with both panels editing one
 * copy of the impairment. On OK, a revision is sent to the server only if a compared field differs
 * from a second copy that no panel touches. When the user lacks the impairment revise security
 * bit, both panels get m_canRevise as false and the title is marked read only.
 */
package main.gui;

import ipath.cmds.ImpairmentReviseImpairmentCmd;

import javax.swing.JOptionPane;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.SecurityConstants;
import project.api.data.Impairment;

public class ImpairmentPropDialog extends PropertiesDialog {
  
  /** Creates new form ImpairmentPropDialog
   * @param dImpairment */
  public ImpairmentPropDialog(Impairment dImpairment) {
    
    // Runs before the panels are built, because both panel constructors take m_canRevise.
    setPermissions( GlobalVar.userSecurity.checkImpairmentSecurityBit(SecurityConstants.I_SECURITY_IMPAIRMENT_REVISE) );
    
    // The panels write into impairment, while origImpairment is never passed to a panel and serves
    // as the baseline for onOk.
    impairment = new Impairment(dImpairment);  
    origImpairment = new Impairment(dImpairment);  
    
    namePanel     = new ImpairmentPropNamePanel(impairment, m_canRevise);
    settingsPanel = new ImpairmentSettingsPanel(impairment, false, m_canRevise);


    addProperty("General",   "", GlobalImages.settingsIcon24, namePanel);
    addProperty("Settings",   "", GlobalImages.impairmentIcon24, settingsPanel);
    
    String s = "";
    if(!m_canRevise)
      s = " (Read Only)";
    
    setTitle("Impairment Properties" + s);
    setSize(700, 600);
    setVisible(true);
  }
  
  
  // Validates the panels and sends the revision to the server if anything changed
  public void onOk(){
    
    // The settings panel is validated only after the name panel passes. A name failure shows its
    // error, and a settings failure shows nothing here; in both cases the dialog stays open.
    if (!namePanel.updateData())
      JOptionPane.showMessageDialog(this, namePanel.getError(),"ERROR",JOptionPane.ERROR_MESSAGE);
    else if(settingsPanel.updateData()){
      
      // if nothing is changed then done
      if( 
          (impairment.getDescription().equals(origImpairment.getDescription()))     &&
          (impairment.getObjectName().equals(origImpairment.getObjectName()))       &&
          (impairment.getType()       ==     origImpairment.getType())              &&
          (impairment.getImpairmentMask() ==  origImpairment.getImpairmentMask())   &&
          (impairment.getImpairmentDelay()==  origImpairment.getImpairmentDelay())  &&
          (impairment.getImpairmentLoss() ==  origImpairment.getImpairmentLoss())
        ){
        // If the six compared fields are unchanged, the dialog closes without a server call.
        dispose();
        return;
      }
            
      // This path does not dispose the dialog after the command runs.
      ImpairmentReviseImpairmentCmd cmd = new ImpairmentReviseImpairmentCmd(this, false, true, false);
      cmd.Execute(GlobalVar.serverHandle, impairment);
      
    }
  }
  
  
  public void onCancel() {
    this.dispose();
  }
  
  
  /**
   * These null initializers run before the constructor body, so they do not overwrite the copies
   * made there.
   */
  public Impairment impairment      = null;
  private Impairment origImpairment = null;
  
  
  private ImpairmentPropNamePanel namePanel     = null;
  private ImpairmentSettingsPanel settingsPanel = null;
  
}
