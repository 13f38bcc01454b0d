/*
 * Final device wizard step, showing a DeviceToolsPanel, with Back leading to "EXTTOOLS_PANEL".
 * Pressing Next saves the panel and, if that succeeds, shows the wait cursor, stops the window
 * close button from closing the dialog and runs DeviceAddDeviceCmd for the wizard's device.
 */
package main.gui;

import ipath.cmds.DeviceAddDeviceCmd;

import javax.swing.JDialog;

import main.global.GlobalVar;

import project.api.data.Device;

class DevWizardTools extends WizardPanelDescriptor {
    public final static String  IDENTIFIER = "TOOLS_PANEL";
  
    public 
    DevWizardTools(JDialog dlg, Device dev) {

        super(IDENTIFIER, new DeviceToolsPanel(dlg, dev, true));
    }

    public Object getNextPanelDescriptor() {
        return FINISH;
    }

    public Object getBackPanelDescriptor() {
        return "EXTTOOLS_PANEL";
    }


    public boolean nextButtonPressed() {
        boolean moveToNext = false;
        DeviceToolsPanel panel = 
            (DeviceToolsPanel) getPanelComponent();
        if (panel.updateData()) {
            DeviceWizard wiz = (DeviceWizard) getWizard();
            CursorControl.startWaitCursor(wiz.getDialog());
            wiz.getDialog().setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            DeviceAddDeviceCmd cmd = new DeviceAddDeviceCmd(wiz.getDialog(), false, true, true);
            cmd.execute(GlobalVar.serverHandle, wiz.device);
        }
        // moveToNext is never set here, so Next always returns false.
        return moveToNext;
    }
}
