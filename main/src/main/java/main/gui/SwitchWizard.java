/*
 * Runs the modal wizard that collects settings for a new switch. One Switch object is created and
 * handed to every registered page, so each page edits the same instance that the add command later
 * receives. The wizard publishes itself in GlobalVar before the pages are built, because each page
 * descriptor reads GlobalVar.SwitchWizard in its constructor, and close clears that reference
 * again.
 */
package main.gui;

import javax.swing.JLabel;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.SysParmAPI;
import project.api.data.Switch;

public class SwitchWizard extends Wizard {
    public Switch swi = null;
    
    private int resetType = 1;
    
    public SwitchWizard() {
        getDialog().setTitle("Switch Configuration Wizard");
        // The switch model is fetched from the server only when the server is not external and no
        // switches are known yet.
        if(!GlobalVar.externalServer && GlobalVar.SystemData.getAllSwitches().isEmpty()) {
            SysParmAPI sysParmApi = new SysParmAPI();
            GlobalVar.switchModel = sysParmApi.getSwitchModel(GlobalVar.serverHandle);
        }
        GlobalVar.SwitchWizard = this;
        swi = new Switch();

        SwitchWizardName name = new SwitchWizardName(swi);
        registerWizardPanel(SwitchWizardName.IDENTIFIER, name);
        
        SwitchWizardAutoDisc autoDisc = new SwitchWizardAutoDisc(swi);
        registerWizardPanel(SwitchWizardAutoDisc.IDENTIFIER, autoDisc);
        
        SwitchWizardParameters parameters = new SwitchWizardParameters(swi);
        // This key must match the "PARAMETERS_PANEL" strings returned by the auto-discovery and
        // load-balancing pages.
        registerWizardPanel("PARAMETERS_PANEL", parameters);
        
        SwitchWizardLoadBalancing loadBalancingConf = new SwitchWizardLoadBalancing(swi);
        registerWizardPanel(SwitchWizardLoadBalancing.IDENTIFIER, loadBalancingConf);
        
        SwitchWizardCreds creds = new SwitchWizardCreds(swi);
        registerWizardPanel(SwitchWizardCreds.IDENTIFIER, creds);
         
        // The name page is the entry point, and its descriptor has no back page.
        setCurrentPanel(SwitchWizardName.IDENTIFIER);
        showModalDialog();
    }

    public WizardPanelDescriptor getSwitchWizName(){
        return getModel().getPanel(SwitchWizardName.IDENTIFIER);
    }
   
    public void close() {
        GlobalVar.SwitchWizard = null;
        getDialog().dispose();
    }
    
    @Override
    public JLabel getImageLabel() {
        JLabel lbl = new JLabel();
        lbl.setIcon(GlobalImages.ucmsGraphic);
        return lbl;
    }
    public void setResetType(int type) {
        resetType = type;
    }
    public int getResetType() {
        return resetType;
    }
}
