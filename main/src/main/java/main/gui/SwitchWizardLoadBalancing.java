/*
 * Load-balancing page, which is reached after the parameters page. When the panel accepts its
 * data, it shows a wait cursor, makes the dialog ignore its close button, writes a status line and
 * runs the add command on the shared Switch. Otherwise it shows the panel's error text, or a
 * generic message when that is null. nextButtonPressed returns false on every path, so the wizard
 * never advances from here by itself.
 */
package main.gui;

import ipath.cmds.SwiAddSwitchCmd;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.SwitchConstants;
import project.api.data.Switch;

class SwitchWizardLoadBalancing extends WizardPanelDescriptor {
    
    public static final String IDENTIFIER = "LOAD_BALANCING_PANEL";
    
    public SwitchWizardLoadBalancing(Switch swi) {
        super(SwitchWizardLoadBalancing.IDENTIFIER, new LoadBalancing(swi, GlobalVar.SwitchWizard));
    }
    
    @Override
    public Object getNextPanelDescriptor(){
        return FINISH;
    }
    
    @Override
    public Object getBackPanelDescriptor() {
        // This literal must match the key used when SwitchWizard registers the parameters page.
        return "PARAMETERS_PANEL";
    }
    
    @Override
    public boolean nextButtonPressed() {
        LoadBalancing panel = (LoadBalancing)getPanelComponent();
        if (panel.updateData()) {
            SwitchWizard wiz = (SwitchWizard)getWizard();
            CursorControl.startWaitCursor(wiz.getDialog());
            wiz.getDialog().setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            // Only switches of type I_SWITCH_TYPE_BLAZE get the auto-discovery wording, and any
            // other type is told that a plain add is running.
            if(wiz.swi.getType() == SwitchConstants.I_SWITCH_TYPE_BLAZE) {
                wiz.statusWrite("Autodiscovery of switch configuration in progress....please wait", GlobalImages.workingGif);
            } else wiz.statusWrite("Add of switch in progress....please wait", GlobalImages.workingGif);
            SwiAddSwitchCmd cmd = new SwiAddSwitchCmd(getWizard(), false, true);
            cmd.Execute(GlobalVar.serverHandle, wiz.swi);
        } else {
            String errStr = panel.getErrorString();
            
            if(errStr == null) {
                JOptionPane.showMessageDialog(getWizard().getDialog(),
                        "Invalid configuration!", "ERROR", JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(getWizard().getDialog(),
                        errStr, "ERROR", JOptionPane.ERROR_MESSAGE);
            }
        }
        return false;
    }
}
