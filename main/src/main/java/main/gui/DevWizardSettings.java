/*
 * Wizard step that shows a DeviceSettingsPanel for the device being created and decides where the
 * device wizard goes next. With GlobalVar.tsLabManager set, Next leads to the "EXTTOOLS_PANEL"
 * step. Without it this step is the last one, so pressing Next saves the panel and runs
 * DeviceAddDeviceCmd against GlobalVar.serverHandle for the wizard's device.
 */
package main.gui;

import ipath.cmds.DeviceAddDeviceCmd;

import javax.swing.JDialog;

import main.global.GlobalVar;

import project.api.data.Device;

class DevWizardSettings extends WizardPanelDescriptor {
    public final static String  IDENTIFIER = "SETTINGS_PANEL";
  
    public 
    DevWizardSettings(JDialog dlg, Device dev) {

        super(IDENTIFIER, new DeviceSettingsPanel(dlg, dev, true));
    }

    public Object getNextPanelDescriptor() {
        if (GlobalVar.tsLabManager)
            return "EXTTOOLS_PANEL";
        else
            return FINISH;
    }

    public Object getBackPanelDescriptor() {
        return "NAME_REQ_TXT_PANEL";
    }


    /**
     * Returns true only when the panel accepts its data and the lab manager flag is set; when the
     * add command runs instead, it returns false.
     */
    public boolean nextButtonPressed() {
        boolean moveToNext = false;
        DeviceSettingsPanel panel = 
            (DeviceSettingsPanel) getPanelComponent();
        if (panel.updateData()) {
            if (!GlobalVar.tsLabManager) {
                // Without the lab manager this is the last panel, so add the device now
                DeviceWizard wiz = (DeviceWizard) getWizard();
                CursorControl.startWaitCursor(wiz.getDialog());
                wiz.getDialog().setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                DeviceAddDeviceCmd cmd = new DeviceAddDeviceCmd(wiz.getDialog(), false, true, true);
                cmd.execute(GlobalVar.serverHandle, wiz.device);
            } else {
                moveToNext = true;
            }
        }
        return moveToNext;
    }
}
