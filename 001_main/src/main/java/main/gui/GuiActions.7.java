package main.gui;
import ipath.cmds.AckAllAlarmsCmd;
import ipath.cmds.MaintDisplayMcmConnectsCmd;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JTree;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.PacketManager.PacketActions;
import project.api.constants.PortConstants;
import project.api.data.BackplaneState;
import project.api.data.BaseObject;
import project.api.data.Packet;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Switch;

// Factory methods that build menu and toolbar actions for switches, ports, blades,
// backplanes and packets, and the small action classes that open dialogs or run
// commands for them.
public class GuiActions extends Object {

    /**
     * Each action captures its switch when it is built, and execute() uses that reference later. A
     * menu built before the switch changes acts on the switch it was given. A null switch is not
     * checked here and fails only once the action runs.
     */
    public static class SwitchIPConfigurationAction extends AbstractAction {

        Switch swi = null;

        public SwitchIPConfigurationAction(Switch s) {
            super();
            swi = s;
        }

        /**
         * actionPerformed only forwards to execute(), so code can run the action directly without
         * an ActionEvent.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            IPConfigDlg dlg = new IPConfigDlg(GlobalVar.appMain, true, swi);
            dlg.setVisible(true);
        }
    }
    public static class DisplayLockedPortsAction extends AbstractAction {

        Switch swi = null;

        public DisplayLockedPortsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            DisplayLockedPortsJDialog dlg = new DisplayLockedPortsJDialog(GlobalVar.appMain, swi, true);
            dlg.setVisible(true);
        }
    }
    public static class DisplayMcmConnectsAction extends AbstractAction {

        Switch swi = null;

        /**
         * Package-private, like most constructors here, so code outside main.gui has to go through
         * the static get...Action factories.
         */
        DisplayMcmConnectsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            // true here matches every display action in this file; the move actions pass false.
            MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, true);
            dlg.setVisible(true);
        }
    }
    public static class MoveMcmConnectsAction extends AbstractAction {

        Switch swi = null;

        MoveMcmConnectsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, false);
            dlg.setVisible(true);
        }
    }

    public static class DisplayCssmConnectsAction extends AbstractAction {

        Switch swi = null;

        DisplayCssmConnectsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            // Display and move for CSSM open the same dialog class as for MCM. Only the boolean
            // differs: true in the display actions, false in the move actions.
            MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, true);
            dlg.setVisible(true);
        }
    }

    public static class MoveCssmConnectsAction extends AbstractAction {

        Switch swi = null;

        MoveCssmConnectsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, false);
            dlg.setVisible(true);
        }
    }

    /**
     * Two constructors: without a Pim the action opens the dialog, and with one it targets that
     * blade directly.
     */
    public static class DisplayBcsmConnectsAction extends AbstractAction {

        Switch swi = null;
        Pim bcsm = null;

        DisplayBcsmConnectsAction(Switch s) {
            super();
            swi = s;
        }

        DisplayBcsmConnectsAction(Switch s, Pim p) {
            super();
            swi = s;
            bcsm = p;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            // Built without an explicit blade, this falls back to the same connection dialog the
            // MCM and CSSM display actions open. With a blade, it runs the display command for
            // that one blade and no dialog opens.
            if (bcsm == null) {
                MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, true);
                dlg.setVisible(true);
            } else {
                // display connects directly for an explicit BCSM
                MaintDisplayMcmConnectsCmd cmd = new MaintDisplayMcmConnectsCmd(GlobalVar.appMain, true, true);
                // The PIM number is shifted down by 12 before it goes to the command, so a blade
                // at PIM 13 is sent as 1; the chassis number is passed through unchanged.
                cmd.Execute(swi.getSwitchHandle(), bcsm.getAddress().getChassisNumber(),
                        bcsm.getAddress().getPimNumber() - 12, "SFM");
            }
        }
    }

    /**
     * The int is handed unchanged to MaintBcsmDialog and picks shutdown (0), reboot (1) or restart
     * (2).
     */
    public static class MaintBcsmAction extends AbstractAction {

        Switch swi = null;
        int action = 0;

        MaintBcsmAction(Switch s, int a) {
            super();
            swi = s;
            action = a;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            MaintBcsmDialog dlg = new MaintBcsmDialog(swi, action);
            dlg.setVisible(true);
        }
    }
    /**
     * Acknowledges system events for one switch. It is built per switch, so a multi-switch
     * selection needs one action per switch.
     */
    public static class AcknowledgeSystemEventsAction extends AbstractAction {

        Switch swi = null;

        AcknowledgeSystemEventsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            // The switch's toString() value is what the command receives as its name, so changing
            // Switch.toString changes which switch gets acknowledged.
            String[] switch_name = {swi.toString()};
            AckAllAlarmsCmd almCmd = new AckAllAlarmsCmd(GlobalVar.appMain);
            // The first argument is 1 here and 0 in the port-events action; that flag is the only
            // difference between the two. The name array always holds just this switch.
            almCmd.execute(1, switch_name);
        }
    }
    public static class AcknowledgePortEventsAction extends AbstractAction {

        Switch swi = null;

        AcknowledgePortEventsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            String[] switch_name = {swi.toString()};
            AckAllAlarmsCmd almCmd = new AckAllAlarmsCmd(GlobalVar.appMain);
            almCmd.execute(0, switch_name);
        }
    }

    /**
     * The active flag is passed straight through, so the caller is responsible for permission
     * checks.
     */
    public static Action getGracefulSwitchShutdownAction(Switch swi, boolean active) {
        String strShutdownType = "Graceful Shutdown";
        // Only the menu label depends on the switch version and product mode; the same
        // GracefulSwitchShutdownAction is built either way. A switch at or above this version gets
        // "Graceful Reboot" unless the TestStream flag is set, in which case it stays "Graceful
        // Shutdown".
        if (swi.getVersion() >= 0x3020200)
        {
            if (!GlobalVar.isTestStream)
            {
                strShutdownType = "Graceful Reboot";
            }
        }
        return CreateAction(strShutdownType, new GracefulSwitchShutdownAction(swi), GlobalImages.powerOffIcon16, active);
    }

    public static Action getDeleteSwitchAction(Switch swi, boolean active) {
        return CreateAction("Delete", new DeleteSwitchAction(swi), GlobalImages.deleteIcon16, active);
    }

    /**
     * The list overload builds one action over every selected object rather than one action per
     * switch.
     */
    public static Action getDeleteSwitchAction(ArrayList<BaseObject> swi, boolean active) {
        return CreateAction("Delete", new DeleteSwitchAction(swi), GlobalImages.deleteIcon16, active);
    }

    public static Action getSwitchIPConfigurationAction(Switch swi, boolean active) {
        return CreateAction("Switch IP Configuration", new SwitchIPConfigurationAction(swi), null, active);
    }

    /**
     * Shutdown, reboot and restart for blades all use GracefulBladeShutdownAction. The mode is 0
     * for shutdown, 1 for reboot and 2 for software restart, so the codes must stay in step with
     * that class.
     */
    public static Action getGracefulBladeShutdownAction(BaseObject p, boolean active) {
        return CreateAction("Graceful Shutdown", new GracefulBladeShutdownAction(p, 0), GlobalImages.powerOffIcon16, active);
    }

    public static Action getGracefulBladeShutdownAction(ArrayList<BaseObject> p, boolean active) {
        return CreateAction("Graceful Shutdown", new GracefulBladeShutdownAction(p, 0), GlobalImages.powerOffIcon16, active);
    }

    public static Action getGracefulBladeRebootAction(BaseObject p, boolean active) {
        return CreateAction("Graceful Reboot", new GracefulBladeShutdownAction(p, 1), null, active);
    }

    public static Action getGracefulBladeRebootAction(ArrayList<BaseObject> p, boolean active) {
        return CreateAction("Graceful Reboot", new GracefulBladeShutdownAction(p, 1), null, active);
    }

    /**
     * The label names the running product, chosen from the TestStream flag when the menu is built;
     * the mode code is 2 in both cases.
     */
    public static Action getGracefulBladeRestartAction(BaseObject p, boolean active) {
        String product;
        if (GlobalVar.isTestStream) {
            product = "TestStream";
        } else {
            product = "PFS";
        }

        return CreateAction("Restart " + product + " Software", new GracefulBladeShutdownAction(p, 2), null, active);
    }

    public static Action getGracefulBladeRestartAction(ArrayList<BaseObject> p, boolean active) {
        String product;
        if (GlobalVar.isTestStream) {
            product = "TestStream";
        } else {
            product = "PFS";
        }
        return CreateAction("Restart " + product + " Software", new GracefulBladeShutdownAction(p, 2), null, active);
    }

    public static Action getDisplayLockedPortsAction(Switch swi, boolean active) {
        return CreateAction("Locked Ports", new DisplayLockedPortsAction(swi), PortConstants.portLockedIcon16, active);
    }

    public static Action getReconnectAction(ArrayList<BaseObject> swi, boolean active) {
        return CreateAction("Reconcile Port Connectivity", new ReconnectAction(swi), PortConstants.portConnectedIcon16, active);
    }

    public static Action getAcknowledgeSystemEventsAction(Switch swi, boolean active) {
        return CreateAction("Ack System Events", new AcknowledgeSystemEventsAction(swi), null, active);
    }

    public static Action getAcknowledgePortEventsAction(Switch swi, boolean active) {
        return CreateAction("Ack Port Events", new AcknowledgePortEventsAction(swi), null, active);
    }

    public static Action getDisplayMcmConnectsAction(Switch swi, boolean active) {
        return CreateAction("Display MCM Connects", new DisplayMcmConnectsAction(swi), null, active);
    }

    public static Action getMoveMcmConnectsAction(Switch swi, boolean active) {
        return CreateAction("Move MCM Connects", new MoveMcmConnectsAction(swi), null, active);
    }

    public static Action getDisplayCssmConnectsAction(Switch swi, boolean active) {
        return CreateAction("Display CSSM Connects", new DisplayCssmConnectsAction(swi), null, active);
    }

    public static Action getMoveCssmConnectsAction(Switch swi, boolean active) {
        return CreateAction("Move CSSM Connects", new MoveCssmConnectsAction(swi), null, active);
    }

    public static Action getDisplayBcsmConnectsAction(Switch swi, boolean active) {
        return CreateAction("Display SFM Connects", new DisplayBcsmConnectsAction(swi), null, active);
    }

    /**
     * When a specific blade is given, the action runs the display command for that blade instead
     * of opening the dialog.
     */
    public static Action getDisplayBcsmConnectsAction(Switch swi, Pim bcsm, boolean active) {
        return CreateAction("Display SFM Connects", new DisplayBcsmConnectsAction(swi, bcsm), null, active);
    }

    public static Action getMoveBcsmConnectsAction(Switch swi, boolean active) {
        return CreateAction("Move SFM Connects", new MoveBcsmConnectsAction(swi), null, active);
    }

    public static Action getMoveBcsmConnectsAction(Switch swi, Pim bcsm, boolean active) {
        return CreateAction("Move SFM Connects", new MoveBcsmConnectsAction(swi, bcsm), null, active);
    }

    public static Action getEnableBcsmAlarmAction(Switch swi, Pim bcsm, boolean active) {
        return CreateAction("Enable SFM Alarms", new EnableBcsmAlarmsAction(swi, bcsm), null, active);
    }

    /**
     * The SFM maintenance actions use the same 0/1/2 codes for shutdown, reboot and restart, here
     * passed to MaintBcsmDialog.
     */
    public static Action getBcsmShutdownAction(Switch swi, boolean active) {
        return CreateAction("Graceful Shutdown SFM", new MaintBcsmAction(swi, 0), null, active);
    }

    public static Action getBcsmRebootAction(Switch swi, boolean active) {
        return CreateAction("Graceful Reboot SFM", new MaintBcsmAction(swi, 1), null, active);
    }

    public static Action getBcsmRestartAction(Switch swi, boolean active) {
        return CreateAction("Restart SFM Software", new MaintBcsmAction(swi, 2), null, active);
    }

    public static Action getVerifyConnectionsAction(Switch swi, boolean active) {
        return CreateAction("Verify Connections", new VerifyConnectionsAction(swi), null, active);
    }

    public static Action getRetrieveConnectionsAction(Switch swi, boolean active) {
        return CreateAction("Retrieve Connections", new RetrieveConnectionsAction(swi), null, active);
    }

    public static Action getReconnectAction(Switch swi, boolean active) {
        return CreateAction("Reconcile Port Connectivity", new ReconnectAction(swi), null, active);
    }

    public static Action getCleanConnectionsAction(Switch swi, boolean active) {
        return CreateAction("Clean Connections", new CleanConnectionsAction(swi), null, active);
    }

    public static Action getCleanConnectionsDBAction(Switch swi, boolean active) {
        return CreateAction("Clean Connections (DB Only)", new CleanConnectionsDBAction(swi), null, active);
    }

    /**
     * Both items are always added. The security bits only decide whether each is enabled: bit 64
     * for Start and bit 128 for Stop.
     */
    public static JMenu getCommunicationMenu(Switch swi) {
        JMenu communicationMenu = new JMenu("Communication");
        communicationMenu.add(getStartSwitchAction(swi, GlobalVar.userSecurity.checkSwitchSecurityBit(64)));
        communicationMenu.add(getStopSwitchAction(swi, GlobalVar.userSecurity.checkSwitchSecurityBit(128)));
        return communicationMenu;
    }

    public static Action getStartSwitchAction(Switch swi, boolean active) {
        return CreateAction("Start", new StartSwitchAction(swi), null, active);
    }

    public static Action getStopSwitchAction(Switch swi, boolean active) {
        return CreateAction("Stop", new StopSwitchAction(swi), null, active);
    }

    public static Action getSetDateTimeAction(Switch swi, boolean active) {
        return CreateAction("Set Server Date/Time", new SetDateTimeAction(swi), GlobalImages.Schedule16, active);
    }

    public static Action getEyePatternAction(BaseObject obj, boolean active) {
        return CreateAction("Eye Pattern", new EyePatternAction(obj), GlobalImages.eye, active);
    }

    public static Action getCurrentPortPathAction(Port p, boolean active) {
        return CreateAction("Current Port Path", new CurrentPortPathAction(p), null, active);
    }

    public static Action getCurrentPortPathAction(ArrayList<Port> p, boolean active) {
        return CreateAction("Current Port Path", new CurrentPortPathAction(p), null, active);
    }

    /**
     * The switch is passed in separately from the ports, so the caller has to supply the switch
     * those ports belong to.
     */
    public static Action getMarkBadPathAction(ArrayList<Port> p, Switch s, boolean active) {
        return CreateAction("Mark Bad Path", new BadPathAction(p, s), null, active);
    }

    public static Action getArmAlarmAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Arm Alarm", new ArmAction(objects), null, active);
    }

    public static Action getDisarmAlarmAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Disarm Alarm", new DisarmAction(objects), null, active);
    }

    public static Action getEnablePortAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Enable", new EnablePortAction(objects), null, active);
    }

    public static Action getViewRealTimeStatisticsAction(BaseObject objects, boolean active) {
        return CreateAction("View Statistics", new ViewRealTimeStatisticsAction(objects), GlobalImages.dashboardIcon16, active);
    }

    public static Action getMoveUpAction(BaseObject o, boolean active) {
        return CreateAction("Move Up", new MoveUpAction(o), GlobalImages.upArrowIcon16, active);
    }

    public static Action getMoveDownAction(BaseObject o, boolean active) {
        return CreateAction("Move Down", new MoveDownAction(o), GlobalImages.downArrowIcon16, active);
    }

    public static Action getSetBeaconOnAction(Port p, boolean active) {
        return CreateAction("Set Beacon On", new BeaconOnAction(p), GlobalImages.BeaconOn16, active);
    }

    public static Action getSetBeaconOnAction(ArrayList<Port> p, boolean active) {
        return CreateAction("Set Beacon On", new BeaconOnAction(p), GlobalImages.BeaconOn16, active);
    }

    public static Action getSetBeaconOffAction(Port p, boolean active) {
        return CreateAction("Set Beacon Off", new BeaconOffAction(p), GlobalImages.BeaconOff16, active);
    }

    public static Action getSetBeaconOffAction(ArrayList<Port> p, boolean active) {
        return CreateAction("Set Beacon Off", new BeaconOffAction(p), GlobalImages.BeaconOff16, active);
    }

    /**
     * Blade and port resets share the "Reset Ports" label and icon but build different action
     * classes: one takes Pim objects, the other Port objects.
     */
    public static Action getReconfigureHardwareAction(ArrayList<Pim> p, boolean active) {
        return CreateAction("Reset Ports", new ReconfigureHardwareAction(p), GlobalImages.redo_icon, active);
    }

    public static Action getReconfigurePortHardwareAction(ArrayList<Port> p, boolean active) {
        return CreateAction("Reset Ports", new ReconfigurePortHardwareAction(p), GlobalImages.redo_icon, active);
    }

    public static Action getDiagnosticsStatusAction(BaseObject p, Object ref, boolean active) {
        return CreateAction("Diagnostics Status", new DiagnosticsStatusAction(p, ref), null, active);
    }

    public static Action getSb2UtilizationAction(Pim p, Object ref, boolean active) {
        return CreateAction("Blade Utilization", new Sb2UtilizationAction(p, ref), null, active);
    }

    public static Action getBackplaneConnectionsAction(BackplaneState bp, Object ref, boolean active) {
        return CreateAction("Show Connections", new BackplaneConnectionsAction(bp, ref), null, active);
    }

    public static Action getClearBackplaneStatusAction(BackplaneState bp, Object ref, boolean active) {
        return CreateAction("Acknowledge Events", new ClearBackplaneStatusAction(bp), GlobalImages.alarm_icon, active);
    }

    public static Action getStartInputPortStatsAction(BackplaneState bp, Object ref, boolean active) {
        return CreateAction("Start Input Port Statistics", new StartInputPortStatsAction(bp, ref), GlobalImages.statistics16, active);
    }

    public static Action getQueryBackplaneAction(BaseObject p, Object ref, String title, boolean active) {
        return CreateAction("Switch Fabric Status", new QueryBackplaneAction(p, ref, title), null, active);
    }

    public static Action getQueryBackplaneUsageAction(BaseObject p, Object ref, String title, boolean active) {
        return CreateAction("Backplane Usage & Availability", new QueryBackplaneUsageAction(p, ref, title), null, active);
    }

    public static Action getAckAlarmAction(BaseObject object, boolean active) {
        return CreateAction("Acknowledge Events", new AckAlarmAction(object), GlobalImages.alarm_icon, active);
    }

    public static Action getAckAlarmAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Acknowledge Events", new AckAlarmAction(objects), GlobalImages.alarm_icon, active);
    }

    /**
     * Only the listed type codes get a suffix. Any other code leaves the label as plain "New", but
     * NewAction is still built with that code.
     */
    public static Action getNewAction(int type, boolean active) {
        String tag = "New";
        if (type == 66) {
            tag += " Destination Group";
        } else if (type == 62) {
            tag += " Source Group";
        } else if (type == 4) {
            tag += " Connection Group";
        } else if (type == 64) {
            tag += " Filter";
        } else if (type == 118) {
            tag += " Stream";
        }

        return CreateAction(tag, new NewAction(type), null, active);
    }

    public static Action getCloneAction(BaseObject object, boolean active) {
        return CreateAction("Paste", new CloneAction(object), GlobalImages.pasteIcon16, active);
    }

    public static Action getCloneAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Paste", new CloneAction(objects), GlobalImages.pasteIcon16, active);
    }

    public static Action getCopyAction(BaseObject object, boolean active) {
        return CreateAction("Copy", new CopyAction(object), GlobalImages.copyIcon16, active);
    }

    /**
     * Unlike the overloads that take a flag, this one always builds an enabled Copy item.
     */
    public static Action getCopyAction(BaseObject object) {
        return CreateAction("Copy", new CopyAction(object), GlobalImages.copyIcon16, true);
    }

    public static Action getCopyAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Copy", new CopyAction(objects), GlobalImages.copyIcon16, active);
    }

    public static Action getCopyAction(ArrayList<BaseObject> objects) {
        return CreateAction("Copy", new CopyAction(objects), GlobalImages.copyIcon16, true);
    }

    public static Action getPasteAction(BaseObject object, boolean active) {
        return CreateAction("Paste", new PasteAction(object), GlobalImages.pasteIcon16, active);
    }

    public static Action getPasteAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Paste", new PasteAction(objects), GlobalImages.pasteIcon16, active);
    }

    /**
     * This overload skips the domain check and takes the caller's icon, so the caller alone
     * decides whether the item is enabled.
     */
    public static Action getRemoveAction(Object source, ArrayList<BaseObject> objects, boolean active, ImageIcon icon) {
        return CreateAction("Remove", new DeleteAction(source, objects), icon, active);
    }

    /**
     * A single object can only be removed when it is in the domain. A caller passing active=true
     * still gets a disabled item for an object outside it.
     */
    public static Action getRemoveAction(Object source, BaseObject object, boolean active) {
        return CreateAction("Remove", new DeleteAction(source, object), GlobalImages.removeIcon16, inDomain(object) && active);
    }

    /**
     * Every object in the list must be in the domain. One object outside it disables removal for
     * the whole selection.
     */
    public static Action getRemoveAction(Object source, ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Remove", new DeleteAction(source, objects), GlobalImages.removeIcon16, allInDomain(objects) && active);
    }

    public static Action getDeleteAction(Object source, ArrayList<BaseObject> objects, boolean active, String menuItemText) {
        return CreateAction(menuItemText, new DeleteAction(source, objects), GlobalImages.deleteIcon16, active);
    }

    public static Action getReconnectPortAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Reconnect/Disconnect", new ReconnectAction(objects), GlobalImages.connectIcon16, active);
    }

    /**
     * The statistics report has no enable flag and is always built enabled.
     */
    public static Action getStatisticsReportAction(ArrayList<Port> objects) {
        return CreateAction("Statistics Report", new StatisticsReportAction(objects), GlobalImages.dashboardIcon16, true);
    }

    public static Action getShowConnectsAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Show Connections", new ShowConnectsAction(objects), GlobalImages.usersGuide16, active);
    }

    public static Action getxSLReconnectPortAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Reconnect All", new xSLReconnectAction(objects), PortConstants.portConnectedIcon16, active);
    }

    public static Action getAckxSLReconnectPortAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Acknowledge Events", new AckxSLAlarmsAction(objects), GlobalImages.alarm_icon, active);
    }

    /**
     * The action is enabled (subject to the caller's flag) only if the object is a direct member
     * of some packet, or is reached through one via isInMember. The first match returns. With no
     * packets, or no match, the action is still built but always disabled.
     */
    public static Action getSystemViewAction(BaseObject o, boolean active) {
        // Every packet in the system is scanned on each call, so building this menu item costs
        // time in proportion to the packet count.
        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
        for (int z = 0; z < packets.size(); z++) {
            if (packets.get(z).isMember(o.getObjectId(), o.getObjectType())) {
                return CreateAction("System View", new PacketActions.SystemViewAction(o), GlobalImages.binoculars16, active);
            }
            if (packets.get(z).isInMember(o.getObjectId(), o.getObjectType(), GlobalVar.SystemData)) {
                return CreateAction("System View", new PacketActions.SystemViewAction(o), GlobalImages.binoculars16, active);
            }
        }
        return CreateAction("System View", new PacketActions.SystemViewAction(o), GlobalImages.binoculars16, false);
    }

    /**
     * Rename works on the tree's current node through EditNodeAction rather than on a data object,
     * so it needs the JTree that shows the selection.
     */
    public static Action getRenameAction(JTree t, boolean active) {
        return CreateAction("Rename", new EditNodeAction(t), GlobalImages.editIcon16, active);
    }

    /**
     * The label reads "Delete", but the action built is UnconfigureAction, unlike
     * getDeleteSwitchAction, which builds DeleteSwitchAction under the same label.
     */
    public static Action getUnconfigureAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Delete", new UnconfigureAction(objects), GlobalImages.deleteIcon16, active);
    }

    public static Action getUnmapAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Unmap", new UnmapAction(objects), null, active);
    }
}
