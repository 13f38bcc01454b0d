/*
 * First page of the switch wizard, where the switch is named. It always leads to the
 * auto-discovery page and has no earlier page, so getBackPanelDescriptor returns null. The wizard
 * moves on only when the panel's updateData accepts the input. Otherwise the panel's own error
 * text, or a generic message when that is null, is shown over the wizard dialog.
 */
package main.gui;

import javax.swing.JOptionPane;

import main.global.GlobalVar;

import project.api.data.Switch;

class SwitchWizardName extends WizardPanelDescriptor {
    
    public static final String IDENTIFIER = "NAME_PANEL";
    
    public SwitchWizardName(Switch swi) {
        super(SwitchWizardName.IDENTIFIER, new SwitchWizardNamePanel(swi, GlobalVar.SwitchWizard));
    }
    
    @Override
    public Object getNextPanelDescriptor() {
        return SwitchWizardAutoDisc.IDENTIFIER;
    }
    
    @Override
    public Object getBackPanelDescriptor() {
        return null;
    }
    
    @Override
    public void displayingPanel() {
        
    }
    
    @Override
    public boolean nextButtonPressed() {
        boolean moveToNext = false;
        SwitchWizardNamePanel panel = (SwitchWizardNamePanel)getPanelComponent();
        if (panel.updateData()) {
            moveToNext = true;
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
        return moveToNext;
    }
}
