/*
 * Builds the system-level right-click menu from Swing Actions whose handlers open configuration
 * dialogs or the xSL manager. setUp reads the user's switch security bit into the inherited canAdd
 * flag. buildPopupBody then creates every action but adds only those allowed by server mode,
 * license key and the inherited isAdmin flag. At the end it decides whether "New Switch..." stays
 * enabled. The header and footer hooks add nothing, so the whole menu comes from the body.
 */
package main.gui.Common;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JSeparator;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.CfgCommentsDialog;
import main.gui.CfgTimeZoneDialog;
import main.gui.DisplayLockedPortsJDialog;
import main.gui.IPConfigDlg;
import main.gui.SetDateTimeDialog;
import main.gui.SwitchWizard;
import main.gui.XSLRetrieveDlg;

import project.api.constants.PortConstants;
import project.api.constants.SwitchConstants;
import project.api.data.Switch;

public class SystemPopupMenu extends BasePopupMenu {

    public SystemPopupMenu() {
        buildPopupMenu();
    }

    /**
     * canAdd is stored here and read at the end of buildPopupBody, so setUp must run before the
     * body is built for the New Switch check to see the current permission.
     */
    @Override
    public boolean setUp() {
        canAdd = GlobalVar.userSecurity.checkSwitchSecurityBit(1);
        return true;
    }

    @Override
    public void buildPopupHeader() {
        // not used
    }

    @Override
    public void buildPopupBody() {
        Action SetTimeZone = new AbstractAction("Set Client Time Zone", GlobalImages.Schedule16) {
            @Override
            public void actionPerformed(ActionEvent e) {
                CfgTimeZoneDialog dialog = new CfgTimeZoneDialog(GlobalVar.appMain, true);
                dialog.setVisible(true);
            }
        };
        Action NewSwitch = new AbstractAction("New Switch...", SwitchConstants.switch16) {
            @Override
            public void actionPerformed(ActionEvent e) {
                new SwitchWizard();
            }
        };
        // The retrieve and verify actions open the same dialog class and differ only in the
        // integer passed to its constructor.
        Action ReadXSLInfo = new AbstractAction("Retrieve xSL Connections") {
            @Override
            public void actionPerformed(ActionEvent e) {
                XSLRetrieveDlg dlg = new XSLRetrieveDlg(22);
                dlg.setVisible(true);
            }
        };
        Action VerifyXSLInfo = new AbstractAction("Verify xSL Connections") {
            @Override
            public void actionPerformed(ActionEvent e) {
                XSLRetrieveDlg dlg = new XSLRetrieveDlg(23);
                dlg.setVisible(true);
            }
        };
        Action DisplayLockedPorts = new AbstractAction("Locked Ports", PortConstants.portLockedIcon16) {
            @Override
            public void actionPerformed(ActionEvent e) {
                DisplayLockedPortsJDialog dlg = new DisplayLockedPortsJDialog(GlobalVar.appMain, null, true);
                dlg.setVisible(true);
            }
        };
        Action SetDateTime = new AbstractAction("Set Server Date/Time", GlobalImages.Schedule16) {
            @Override
            public void actionPerformed(ActionEvent e) {
                SetDateTimeDialog dialog = new SetDateTimeDialog(null);
                dialog.setVisible(true);
            }
        };
        Action CfgConnectComments = new AbstractAction("Configure Connection Comments Mode", GlobalImages.comments16) {
            @Override
            public void actionPerformed(ActionEvent e) {
                CfgCommentsDialog dialog = new CfgCommentsDialog(GlobalVar.appMain, true);
                dialog.setVisible(true);
            }
        };
        Action XslConfiguration = new AbstractAction("xSL Configuration", GlobalImages.xslMgrIcon16) {
            @Override
            public void actionPerformed(ActionEvent e) {
                GlobalVar.appMain.openXslManager();
            }
        };
        Action IPConfig = new AbstractAction("Switch IP Configuration") {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The dialog opens on the first switch in the system list, or with null when no
                // switch exists yet.
                ArrayList<Switch> swi = GlobalVar.SystemData.getAllSwitches();
                if (swi.isEmpty()) {
                    IPConfigDlg dlg = new IPConfigDlg(GlobalVar.appMain, true, null);
                    dlg.setVisible(true);
                } else {
                    IPConfigDlg dlg = new IPConfigDlg(GlobalVar.appMain, true, swi.get(0));
                    dlg.setVisible(true);
                }
            }
        };

        // Each optional group is preceded by its own separator inside its condition, so a hidden
        // group leaves no stray separator behind.
        body.add(NewSwitch);
        if (GlobalVar.externalServer) {
            body.add(new JSeparator());
            body.add(XslConfiguration);
        }
        if (GlobalVar.licenseKey.getPortLockingEnabled()) {
            body.add(new JSeparator());
            body.add(DisplayLockedPorts);
        }
        body.add(new JSeparator());
        // Non-admins see only New Switch, the optional groups and Set Client Time Zone; server
        // date/time, comment mode and IP configuration need isAdmin, and IP configuration also
        // needs a non-external server.
        if (isAdmin) {
            body.add(SetDateTime);
        }
        body.add(SetTimeZone);
        if (isAdmin) {
            body.add(new JSeparator());
            body.add(CfgConnectComments);
        }
        if (isAdmin && !GlobalVar.externalServer) {
            body.add(new JSeparator());
            body.add(IPConfig);
        }
    
        // The action is disabled after it has been added; Swing menu items created from an Action
        // follow its enabled property. Example: a user with canAdd true on a non-external server
        // with one switch already defined still gets a greyed-out item.
        if (!canAdd) {
            NewSwitch.setEnabled(false);
        }
        // only one switch can be added through the GUI unless on an external server without virtual server support
        else if ((!GlobalVar.externalServer || GlobalVar.licenseKey.getVirtualServerEnabled()) &&
                GlobalVar.SystemData.getAllSwitches().size() > 0) {
            NewSwitch.setEnabled(false);
        }
    }

    @Override
    public void buildPopupFooter() {
        // not used
    }

}
