package main.gui;

import ipath.cmds.ImpairmentAddImpairmentCmd;

import javax.swing.JFrame;

import main.global.GlobalVar;
import main.gui.PacketManager.PacketActions;

import project.api.data.Impairment;

class ImpWizardSettings extends WizardPanelDescriptor {
  
  public static final String IDENTIFIER = "SETTINGS_PANEL";
  public boolean optionalText = false;
  
  public ImpWizardSettings(Impairment imp){
    
    super(IDENTIFIER, new ImpairmentSettingsPanel(imp, false, true));
  }
  
  /**
	  * Return FINISH as the descriptor's next panel.
	  *
	  * @return FINISH, this is the last panel
     */
  public Object getNextPanelDescriptor() {
	  return FINISH;
  }
  
  /**
	  * Return the IDENTIFIER constant of the panel before this one.
	  *
	  * @return the IDENTIFIER constant of the previous panel
     */
  public Object getBackPanelDescriptor() {
	  return ImpWizardNameDfltText.IDENTIFIER;
  }
  
  /**
	  * Validates the settings and creates the impairment on the server;
	  * the dialog is closed once the impairment has been created.
	  *
	  * @return always false, the wizard itself never advances from here
     */
  public boolean nextButtonPressed() {
    boolean moveToNext = false;

    ImpairmentSettingsPanel panel = (ImpairmentSettingsPanel) getPanelComponent();

    if (panel.updateData()) {
      
      ImpairmentWizard wiz = (ImpairmentWizard)this.getWizard();
      // Show wait cursor
      CursorControl.startWaitCursor(wiz.getDialog());
      // The dialog cannot be closed while the create command runs; both result branches below set
      // closing back.
      wiz.getDialog().setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

      ImpairmentAddImpairmentCmd cmd = new ImpairmentAddImpairmentCmd(wiz.getDialog(), false, true, true);
      cmd.Execute(GlobalVar.serverHandle, wiz.imp);

      // A null result means the impairment was not created, so the dialog stays open for another
      // try.
      Impairment imp = cmd.getReturnedObject();
      
      if(imp == null){
        // imp not been created so re-enable dialog
        CursorControl.stopWaitCursor(wiz.getDialog());
          wiz.getDialog().setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      }else{
        
        // A packet_id of 0 means no packet, so the new impairment joins a packet only when one is
        // set.
        if(wiz.packet_id != 0){
          PacketActions.AddPacketMember(wiz.packet_id, wiz.point, imp);
        }
        CursorControl.stopWaitCursor(wiz.getDialog());
        wiz.getDialog().setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        wiz.getDialog().dispose();
      }
    }
    // Always false: on success the dialog is disposed rather than advancing to FINISH.
    return moveToNext;
  }
  
}
