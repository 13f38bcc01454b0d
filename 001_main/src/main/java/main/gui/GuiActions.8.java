package main.gui;
import ipath.cmds.DeviceAddDevicePortsCmd;
import ipath.cmds.XSLConvertXslTrunksCmd;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalImages;
import main.global.GlobalUtil;
import main.global.GlobalVar;

import project.api.constants.DeviceConstants;
import project.api.data.Application;
import project.api.data.BaseObject;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Packet;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Probe;
import project.api.data.Rule;
import project.api.data.Subport;

public class GuiActions {


    public static class DevicePortAction extends AbstractAction {
        protected DevicePacket devicePacket;
        protected int packetId;

        public DevicePortAction(int pid, DevicePacket dp) {
            packetId = pid;
            devicePacket = dp;
        }

        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            new DeviceResvDialog(packetId, GlobalVar.SystemData.getDevice(devicePacket.getDeviceId()), devicePacket, null);
        }
    }

    public static class ReservationStatusAction extends AbstractAction {
        /**
         * The constructor copies the given list, so later changes to the caller's list do not
         * affect the dialog. A null list throws NullPointerException from addAll.
         */
        protected ArrayList<DeviceMember> source_object = new ArrayList<>();

        public ReservationStatusAction(ArrayList<DeviceMember> obj) {
            source_object.addAll(obj);
        }

        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            if (source_object != null) new DeviceResvDisplayDlg(source_object);
        }
    }

    public static Action getReservationStatusAction(ArrayList<DeviceMember> objects, boolean active) {
        return CreateAction("Reservation Status", new ReservationStatusAction(objects), null, active);
    }

    public static class FilterDeviceAction extends AbstractAction {
        protected ArrayList<BaseObject> source_object = new ArrayList<>();
        protected int focusIndex;
        protected boolean setFilter;
        protected DeviceTreeFilterEngine engine;

        public FilterDeviceAction(DeviceTreeFilterEngine eng, ArrayList<BaseObject> obj, int focus_index, boolean filter) {
            source_object.addAll(obj);
            focusIndex = focus_index;
            setFilter = filter;
            engine = eng;
        }

        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            if (setFilter)
                new DeviceFilterDlg(engine, source_object, focusIndex, null);
            else {
                // Every selected object must be a Device, or the cast throws ClassCastException.
                // The filter engine is reapplied once, after all filters are cleared.
                for (int i = 0; i < source_object.size(); i++)
                    ((Device) source_object.get(i)).setFilter(null);
                engine.applyFilter();
            }
        }
    }

    public static Action getSetDeviceFilterAction(DeviceTreeFilterEngine eng, ArrayList<BaseObject> objects, int focus_index, boolean active) {
        return CreateAction("Set Filter", new FilterDeviceAction(eng, objects, focus_index, true), GlobalImages.filterIcon16, active);
    }

    public static Action getClearDeviceFilterAction(DeviceTreeFilterEngine eng, ArrayList<BaseObject> objects, boolean active) {
        // The focus index is irrelevant when clearing, so 0 is passed.
        return CreateAction("Clear Filter", new FilterDeviceAction(eng, objects, 0, false), GlobalImages.delete_icon, active);
    }

    public static Action getRemoveDeviceMemberAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Remove", new RemoveDeviceMemberAction(objects), GlobalImages.delete_icon, active);
    }

    public static class FindPortsAction extends AbstractAction {
        protected Filter filter;

        public FindPortsAction(Filter filt) {
            filter = filt;
        }

        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            if (filter != null) new FindPortsUsingEgressFilterDlg(filter);
        }
    }

    public static Action getFindPortsAction(BaseObject obj, boolean active) {
        // A non-Filter object throws ClassCastException here. A null object gives an action that
        // does nothing.
        return CreateAction("Find Ports...", new FindPortsAction((Filter) obj), GlobalImages.SearchIcon16, active);
    }

    public static class AddDevicePortsNodeAction extends AbstractAction
    {
        BaseObject object = null;

        AddDevicePortsNodeAction(BaseObject o)
        {
            object = o;
        }

        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if ( object != null )
            {
                // calculate the max number of device ports that can be added
                Device dev = (Device)object;
                // This branch is taken only when the count is exactly 999.
                if ( dev.getMemberCount() == 999 )
                {
                    // max num device ports reached; bail!
                    JOptionPane.showMessageDialog(
                        GlobalVar.appMain,
                        "Maximum amount of device ports has been reached!",
                        "ERROR", JOptionPane.WARNING_MESSAGE );
                }
                else
                {
                    // bring up a dialog getting the number of device ports
                    // to add; show the total number of device ports as the
                    // maximum value.  The real max value has to have the
                    //current number of device ports added (e.g. if the
                    // current number of device ports is 100 and the max is
                    // 999, the max for the dialog entry is 899).
                    String numDevPorts = GetNumberDlg.getNumber(
                        "Add Device Ports",
                        "Number of device ports to add",
                        1, 999-dev.getMemberCount() );

                    // send the user's specified number of device ports
                    // to the server for updating the device
                    if ( !numDevPorts.isEmpty() )
                    {
                        DeviceAddDevicePortsCmd cmd = new DeviceAddDevicePortsCmd();
                        // The dialog result is parsed as an int, so it must hold digits only.
                        cmd.Execute( dev.getObjectId(), Integer.parseInt( numDevPorts ) );
                    }
                }
            }
        }
    }

    public static Action getAddDevicePortsAction(BaseObject object, boolean active)
    {
        return CreateAction("Add Device Ports",new AddDevicePortsNodeAction(object), GlobalImages.addIcon16, active);
    }

    public static Action getConfigureAction(ArrayList<BaseObject> objects, int focus, boolean active) {
        return CreateAction("Configure", new ConfigureAction(objects, focus, true), GlobalImages.propertiesIcon16, active);
    }

    public static Action getPropertiesAction(BaseObject object, boolean active, boolean enableCancel) {
        return CreateAction("Properties", new PropertiesAction(object, enableCancel, true, 0, null), GlobalImages.propertiesIcon16, active);
    }

    public static Action getMappedPropertiesAction(BaseObject object, boolean active, boolean enableCancel) {
        // Any object that is not a Port is labelled as a subport.
        String str = object instanceof Port ? "Port" : "Subport";
        return CreateAction("Mapped " + str, new PropertiesAction(object, enableCancel, true, 0, null), null, active);
    }

    public static Action getPropertiesAction(ArrayList<BaseObject> objects, int focus, boolean active, boolean enableCancel, boolean showName) {
        return CreateAction("Properties", new PropertiesAction(objects, focus, enableCancel, showName, null), GlobalImages.propertiesIcon16, active);
    }

    public static Action getSelectedDeviceMembers(int pid, DevicePacket dp, boolean active) {
        return CreateAction("Device Ports", new DevicePortAction(pid, dp), null, active);
    }

    public static Action getViewPathAction(BaseObject object, boolean active, boolean enableCancel) {
        String url = "/main/gui/html/connections.html#noinput";
        return CreateAction("Show Destination Path", new OpenWebViewAction(object, url,
                "Destination Path"), GlobalImages.propertiesIcon16, active);
    }

    public static Action getGotoSwitchViewAction(BaseObject o, boolean active) {
        // Group, ingress and egress members are replaced by the data object they reference, so the
        // switch graphic opens on the real object rather than the member entry.
        if (o instanceof GroupMember)
            o = GlobalVar.SystemData.getDataObject(((GroupMember) o).getMemberId(), ((GroupMember) o).getMemberType());
        if (o instanceof IngressMember)
            o = GlobalVar.SystemData.getDataObject(((IngressMember) o).getMemberId(), ((IngressMember) o).getMemberType());
        if (o instanceof EgressMember)
            o = GlobalVar.SystemData.getDataObject(((EgressMember) o).getMemberId(), ((EgressMember) o).getMemberType());
        return CreateAction("Switch Graphic", new OpenSwitchViewManagerAction(o), GlobalImages.SwitchView16, active);
    }

    public static Action getGotoXslManagerAction(BaseObject o, boolean active) {
        return CreateAction("Configure L1 xSL Associations", new OpenXslManagerAction(o), GlobalImages.xslMgrIcon16, active);
    }

    public static Action getGotoXslTrunkManagerAction(BaseObject o, boolean active) {
        return CreateAction("Configure xSL Trunk Associations", new OpenXslTrunkManagerAction(o), GlobalImages.xslMgrIcon16, active);
    }

    public static Action getConvertXslsToTrunksAction(BaseObject o, boolean active) {
        // The object argument is not used. The conversion always runs with mode 101.
        return CreateAction("Convert xSLs to Trunk xSLs", new ConvertXslTrunksAction(101), null, active);
    }

    public static class ConvertXslTrunksAction extends AbstractAction {
        int xslMode;

        ConvertXslTrunksAction(int xslmode) {
            xslMode = xslmode;
        }

        public void actionPerformed(ActionEvent e) {
            CursorControl.startWaitCursor(GlobalVar.appMain);
            XSLConvertXslTrunksCmd iGetXSL = new XSLConvertXslTrunksCmd(GlobalVar.appMain);
            iGetXSL.Execute(GlobalVar.serverHandle, xslMode);
        }
    }

    public static JMenu getEtAction(BaseObject o) {
        JMenu et = new JMenu("Fast Application Access ...");
        et.setIcon(GlobalImages.faa16);
        DefaultTreeModel model;
        // A new applications tree is built and loaded each time the menu is requested. The
        // fast-access submenu stays empty when loading fails.
        ApplicationsTree appTree = new ApplicationsTree(null);
        if (appTree.loadModel(true)) {
            model = (DefaultTreeModel) appTree.getModel();
            ApplicationsTreeNode root = (ApplicationsTreeNode)
                    ((DefaultTreeModel)appTree.getModel()).getRoot();
            if(((ApplicationsTreeNode)appTree.getModel().getRoot()).getChildCount() > 0)

            if(o instanceof Device)
            GlobalVar.appMain.BuildApps(model, root, et,
                    ((Device) o).getExternalTools(),((Device) o).getHideFaaFolders());
            else
                GlobalVar.appMain.BuildApps(model, root, et,
                        ((Packet) o).getExternalTools(),((Packet) o).getHideFaaFolders());
        }
        JMenu tools = new JMenu("Tools ...");
        tools.setIcon(GlobalImages.Tools16);
        tools.add(et);
        // Per-device application items are added only for Devices. Packets get just the
        // fast-access submenu.
        if(o instanceof Device) {
            Device d = (Device) o;
            for (int i = 0; i < d.getApps().size(); i++) {
                Application app = (Application) d.getApps().get(i);
                JMenuItem newApp = new JMenuItem(app.getName(), app.getIcon());
                // FaaActionListener is an inner class, so each item needs a GlobalUtil instance to
                // create its listener.
                GlobalUtil X = new GlobalUtil();
                GlobalUtil.FaaActionListener myListener = X.new FaaActionListener();
                // The listener takes a tree node, so each application is wrapped in a node of its
                // own.
                ApplicationsTreeNode node = new ApplicationsTreeNode();
                node.setUserObject(app);
                myListener.setNode(node);
                newApp.addActionListener(myListener);
                tools.add(newApp);
            }
        }
        return tools;
    }


    public static JMenu getGotoAction(BaseObject o, boolean graphic, boolean connection, boolean probe, boolean active) {
        // Member wrappers are resolved to their referenced object first, because every check below
        // works on the real object's id and type.
        if (o instanceof GroupMember)
            o = GlobalVar.SystemData.getDataObject(((GroupMember) o).getMemberId(), ((GroupMember) o).getMemberType());
        if (o instanceof IngressMember)
            o = GlobalVar.SystemData.getDataObject(((IngressMember) o).getMemberId(), ((IngressMember) o).getMemberType());
        if (o instanceof EgressMember)
            o = GlobalVar.SystemData.getDataObject(((EgressMember) o).getMemberId(), ((EgressMember) o).getMemberType());

        ArrayList<DevicePacket> dp = new ArrayList<>();
        // The device packets are fetched only for type 127 objects. For any other type the list
        // stays empty and the loop at the type 127 branch never runs.
        if(o.getObjectType() == 127)
        dp = GlobalVar.SystemData.getDevicePacketFromDeviceId(o.getObjectId());

        JMenu GoTo = new JMenu("Go to ...");
        GoTo.setEnabled(false);

        if (o instanceof Port && ((Port) o).isxSL()) {
            // add an item for invoking xSL Trunk Manager
            boolean trunkMgrActive = active;
            // The trunk item is always added for xSL ports, but it stays disabled unless the port
            // is xSL associated, even when the menu is active.
            if ( !((Port)o).isxSLAssociated() )
            {
                // don't enable if the requested port is not xSL associated
                trunkMgrActive = false;
            }
            GoTo.add(CreateAction("Configure xSL Trunk Associations",
                    new OpenXslTrunkManagerAction(o), GlobalImages.xslMgrIcon16, trunkMgrActive));
        }

        if (graphic) GoTo.add(CreateAction("Switch Graphic", new OpenSwitchViewManagerAction(o), GlobalImages.SwitchView16, active));

        boolean isActiveConn = isActiveConnection(o);

        if (o instanceof Port) {
            if (((Port) o).isSimplexCapable())
                isActiveConn |= isActiveConnection(((Port) o).getSubport(0)) || isActiveConnection(((Port) o).getSubport(1));
        } else if (o instanceof Subport)
            isActiveConn |= isActiveConnection(GlobalVar.SystemData.getPort(((Subport) o).getParent()));

        // Connection Manager needs all three: the menu is active, some connection is active, and
        // loading is complete.
        if (connection) GoTo.add(CreateAction("Connection Manager", new OpenConnectionManagerAction(o),
                GlobalImages.connectMgrIcon16, active && isActiveConn && GlobalVar.appMain.isLoadingComplete()));

        JMenu topology = new JMenu("Topologies...");
        topology.setIcon(GlobalImages.circuitMgrIcon16);
        topology.setEnabled(false);
        boolean enable;
        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
        for (int z = 0; z < packets.size(); z++) {
            // A topology entry is enabled when the packet has global access, the current user owns
            // it, or the user's security level is exactly "Administrator". Entries the user may
            // not open are still listed, just disabled.
            enable = packets.get(z).getGlobalAccess() || packets.get(z).getUserId() == GlobalVar.currentUser.getUserId() || GlobalVar.currentUser
                    .getSecurityLevel().equals("Administrator");
            // A packet is listed when it holds the object directly or through a member. Only when
            // neither holds does the type-specific fallback below run.
            if (packets.get(z).isMember(o.getObjectId(), o.getObjectType()) || packets.get(z).isInMember(o.getObjectId(), o.getObjectType(), GlobalVar.SystemData)) {
                topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(o, packets.get(z)),
                        packets.get(z).getIcon(), enable));
                topology.setEnabled(true);
            } else {
                if (o.getObjectType() == 127) {
                    for (int x = 0; x < dp.size(); x++) {
                        if (packets.get(z).isMember(dp.get(x).getObjectId(), dp.get(x).getObjectType())) {
                            topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(dp.get(x), packets.get(z)),
                                    packets.get(z).getIcon(), enable));
                            topology.setEnabled(true);
                        }
                    }
                } else if (o.getObjectType() == 3) {
                    // The cast relies on every type 3 object being a Port instance.
                    Port port = (Port) o;
                    if (!port.isMappedToDevicePort()) {
                        ArrayList<Subport> sp = port.getSubports();
                        for (int index = 0; index < sp.size(); index++) {
                            Subport s = sp.get(index);
                            if (packets.get(z).isMember(s.getObjectId(), s.getObjectType()) || packets.get(z).isInMember(s.getObjectId(), s.getObjectType(), GlobalVar.SystemData)) {
                                topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(s, packets.get(z)), packets.get(z).getIcon(), enable));
                                topology.setEnabled(true);
                                // Only the first matching subport adds an entry, so a packet shows
                                // up once per port even when several subports belong to it.
                                break;
                            }
                        }
                    } else {
                        // A port mapped to a device port is matched through its device member id
                        // as type 128. Only when that fails are its subports tried, each by its
                        // own device member id.
                        if (packets.get(z).isMember(port.getDeviceMemberId(), 128) || packets.get(z).isInMember(port.getDeviceMemberId(), 128, GlobalVar.SystemData)) {
                            topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(port, packets.get(z)), packets.get(z).getIcon(), enable));
                            topology.setEnabled(true);
                        } else {
                            ArrayList<Subport> sp = port.getSubports();
                            for (int index = 0; index < sp.size(); index++) {
                                Subport s = sp.get(index);
                                if (packets.get(z).isMember(s.getDeviceMemberId(), 128) || packets.get(z).isInMember(s.getDeviceMemberId(), 128, GlobalVar.SystemData)) {
                                    topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(s, packets.get(z)), packets.get(z).getIcon(), enable));
                                    topology.setEnabled(true);
                                    break;
                                }
                            }
                        }
                    }
                } else if (o.getObjectType() == 51) {
                    // The cast relies on every type 51 object being a Subport instance.
                    Subport s = (Subport) o;
                    // A mapped subport is matched by its own device member id first, then by its
                    // parent port's device member id. An unmapped subport is matched through the
                    // parent port's object id and type.
                    if (s.isMappedToDevicePort()) {
                        if (packets.get(z).isMember(s.getDeviceMemberId(), 128) || packets.get(z).isInMember(s.getDeviceMemberId(), 128, GlobalVar.SystemData)) {
                            topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(s, packets.get(z)), packets.get(z).getIcon(), enable));
                            topology.setEnabled(true);
                        } else {
                            Port p = GlobalVar.SystemData.getPort(((Subport) o).getParent());
                            if (packets.get(z).isMember(p.getDeviceMemberId(), 128) || packets.get(z).isInMember(p.getDeviceMemberId(), 128, GlobalVar.SystemData)) {
                                topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(p, packets.get(z)), packets.get(z).getIcon(), enable));
                                topology.setEnabled(true);
                            }
                        }
                    } else {
                        Port p = GlobalVar.SystemData.getPort(((Subport) o).getParent());
                        if (packets.get(z).isMember(p.getObjectId(), p.getObjectType()) || packets.get(z).isInMember(p.getObjectId(), p.getObjectType(), GlobalVar.SystemData)) {
                            topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(p, packets.get(z)), packets.get(z).getIcon(), enable));
                            topology.setEnabled(true);
                        }

                    }
                }
            }
        }
        GoTo.add(topology);

        // The scanner item is considered only for ports and subports, with a subport resolved to
        // its parent port. It also needs the probe flag and the lab manager flag.
        if ( probe && GlobalVar.tsLabManager && (o instanceof Port || o instanceof Subport) ) {
            Port port;
            if ( o instanceof Port ) port = (Port)o;
            else port = GlobalVar.SystemData.getPort(((Subport) o).getParent());
            Pim pim = GlobalVar.SystemData.getPim(port);
            if ( pim.getType() == 33554441 ) {
                boolean probeactive=false;
                Probe p = null;
                // Probes are looked up as numbers 1 to 8 on the port's pim. If no probe holds the
                // port, p is left at probe 8 and the Port Scanner item is added disabled.
                for (int x = 0; x < 8; x++) {
                    p = GlobalVar.SystemData.getProbe(pim.getSwitchHandle(),
                            pim.getAddress().getChassisNumber(),
                            pim.getAddress().getPimNumber(),
                            ( x + 1 ));
                    if ( p.isMember(port.getObjectId()) ) {
                        probeactive = true;
                        break;
                    }
                }
                GoTo.add(CreateAction("Port Scanner", new OpenProbeManagerAction(p), GlobalImages.probeMgrIcon16, probeactive));
            }
        }

        // The whole menu's enabled state is decided here by the active flag alone, regardless of
        // which items were enabled above.
        GoTo.setEnabled(active);

        return GoTo;
    }

    /**
     * The intermediate Object cast lets the compiler accept casting a BaseObject to Application.
     * An object that is not an Application still fails with ClassCastException at run time.
     */
    public static JMenu getGotoFaaAction(BaseObject o, JDialog dlg) {
        boolean enable;
        String name = ((Application) (Object) o).getName();
        JMenu GoTo = new JMenu("Go to ...");
        JMenu topology = new JMenu("Topologies...");
        topology.setIcon(GlobalImages.circuitMgrIcon16);
        topology.setEnabled(false);
        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
        for (int z = 0; z < packets.size(); z++) {
            enable = packets.get(z).getGlobalAccess() || packets.get(z).getUserId() == GlobalVar.currentUser.getUserId() || GlobalVar.currentUser
                    .getSecurityLevel().equals("Administrator");
            // Topologies are matched by the application's name, and each entry is enabled by the
            // same access rule as the topology list in the go-to menu.
            if (packets.get(z).isExternalToolMember(name)) {
                topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(null,
                        packets.get(z),dlg), packets.get(z).getIcon(), enable));
                topology.setEnabled(true);
            }
        }
        JMenu dev = new JMenu("Devices...");
        dev.setIcon(DeviceConstants.deviceIcon16);
        dev.setEnabled(false);
        ArrayList<Device> devices = GlobalVar.SystemData.getAllDevices();
        for (int z = 0; z < devices.size(); z++) {
            if (devices.get(z).isExternalToolMember(name)) {
                // Devices are selected by their display name, and these entries are always
                // enabled.
                dev.add(CreateAction(devices.get(z).toString(), new SelectDeviceAction(devices.get(z).toString(), dlg),
                        devices.get(z).getIcon(), true));
                dev.setEnabled(true);
            }
        }
        GoTo.add(topology);
        GoTo.add(dev);
        return GoTo;
    }

    public static class SelectDeviceAction extends AbstractAction {
        String devName;
        JDialog dlg;

        public SelectDeviceAction(String name, JDialog d) {
            devName = name;
            dlg = d;
        }

        /**
         * The wait cursor brackets the selection, and the dialog is then closed. A null dialog
         * would fail here.
         */
        public void actionPerformed(ActionEvent e) {
            CursorControl.startWaitCursor(dlg);
            GlobalVar.appMain.selectDevice(devName);
            CursorControl.stopWaitCursor(dlg);
            dlg.dispose();

        }
    }

    public static boolean allInDomain(ArrayList<BaseObject> objects) {
        for (int i = 0; i < objects.size(); i++) {
            if (inDomain(objects.get(i)))
                return true;
        }
        return false;
    }

    /**
     * Ports, subports, rules and impairments count when they are in a partition. Ingress, egress,
     * group and filter objects count when they are not secure. Device members always count, and
     * any other type does not.
     */
    public static boolean inDomain(BaseObject obj) {
        if (obj instanceof IngressMember)
            obj = ((IngressMember) obj).getMemberObject();
        else if (obj instanceof EgressMember)
            obj = ((EgressMember) obj).getMemberObject();
        else if (obj instanceof GroupMember)
            obj = ((GroupMember) obj).getMemberObject();
        else if (obj instanceof FilterMember)
            obj = ((FilterMember) obj).getMemberObject();
        else if (obj instanceof Port) {
            if (((Port) obj).inPartition())
                return true;
        } else if (obj instanceof Subport) {
            if (((Subport) obj).inPartition())
                return true;
        } else if (obj instanceof Rule) {
            if (((Rule) obj).inPartition())
                return true;
        } else if (obj instanceof Impairment) {
            if (((Impairment) obj).inPartition())
                return true;
        } else if (obj instanceof Ingress) {
            if (!((Ingress) obj).isSecure())
                return true;
        } else if (obj instanceof Egress) {
            if (!((Egress) obj).isSecure())
                return true;
        } else if (obj instanceof Group) {
            if (!((Group) obj).isSecure())
                return true;
        } else if (obj instanceof Filter) {
            if (!((Filter) obj).isSecure())
                return true;
        } else if (obj instanceof DeviceMember)
            return true;
        return false;
    }

    /**
     * Each menu action is wrapped in a new action that carries the menu name, icon and enabled
     * state. The wrapped action's own enabled state is never consulted. Its event is rebuilt from
     * source, id and command only, so modifiers and timestamp do not reach it.
     */
    private static Action CreateAction(String name, Action action, ImageIcon icon, boolean active) {
        Action act = new AbstractAction(name, icon) {
            public void actionPerformed(ActionEvent e) {
                action.actionPerformed(new ActionEvent(e.getSource(), e.getID(), e.getActionCommand()));
            }
        };
        act.setEnabled(active);
        return (act);
    }

}
