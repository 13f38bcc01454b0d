package main.gui;

import ipath.cmds.AckAlarmCmd;
import ipath.cmds.ArmCmd;
import ipath.cmds.BackplaneQueryCmd;
import ipath.cmds.DeviceAddDevicePortsCmd;
import ipath.cmds.DiagStatusCmd;
import ipath.cmds.EgressReviseMemberCmd;
import ipath.cmds.EnablePortCmd;
import ipath.cmds.FilterReviseMemberCmd;
import ipath.cmds.GroupReviseMemberCmd;
import ipath.cmds.IngressReviseMemberCmd;
import ipath.cmds.QueryBackplaneCmd;
import ipath.cmds.QueryBackplaneUsageCmd;
import ipath.cmds.Sb2UtilizationCmd;
import ipath.cmds.StartBackplaneStatsCmd;
import ipath.cmds.StreamReviseMemberCmd;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import main.global.GlobalImages;
import main.global.GlobalVar;
import project.api.data.Alarm;
import project.api.data.BackplaneState;
import project.api.data.BaseObject;
import project.api.data.Device;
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
import project.api.data.PacketAssociation;
import project.api.data.PacketDef;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Stream;
import project.api.data.StreamGenerator;
import project.api.data.StreamMember;
import project.api.data.Subport;
import project.api.data.Switch;

// Nested Swing action classes that start diagnostic, backplane and member-reordering commands,
// and a static helper that checks whether an object has an active connection.
public class GuiActions
{

    /**
     * Collects the ports behind the selected ports, subports, ingress, egress and group elements
     * and hands them to one ArmCmd. Other source types are dropped.
     */
    public static class DisarmAction extends AbstractAction
    {
        ArrayList<BaseObject> sources = new ArrayList<BaseObject>();
        public DisarmAction(BaseObject p)
        {
            sources.add(p);
        }
        public DisarmAction(ArrayList<BaseObject> p)
        {
            // The caller's list is kept, not copied, so later changes to it are seen when execute
            // runs. The other list constructors in this class do the same.
            sources = p;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
            for(int i = 0; i < sources.size(); i++)
            {
                if(sources.get(i) instanceof Port)
                {
                    ports.add(sources.get(i));
                }
                else if(sources.get(i) instanceof Subport)
                {
                    // A subport is replaced by its parent port. Two subports of one port, or a
                    // port plus its subport, put the same port in the list more than once.
                    ports.add(GlobalVar.SystemData.getPort(((Subport) sources.get(i)).getParent()));
                }
                else if(sources.get(i) instanceof Ingress)
                {
                    ArrayList<IngressMember> members = ((Ingress)sources.get(i)).getMembers();
                    for(int j = 0; j < members.size(); j++)
                    {
                        // Members of type 3 are cast straight to Port and members of type 51 to
                        // Subport, then mapped to their parent port. Any other member type is
                        // ignored, and a cast fails if the object is of the other class.
                        if(members.get(j).getMemberType() == 3)
                            ports.add((Port) members.get(j).getMemberObject());
                        else if (members.get(j).getMemberType() == 51)
                        {
                            Port p = GlobalVar.SystemData.getPort(((Subport)members.get(j).getMemberObject()).getParent());
                            ports.add(p);
                        }
                    }
                }
                else if(sources.get(i) instanceof Egress)
                {
                    ArrayList<EgressMember> members = ((Egress)sources.get(i)).getMembers();
                    for(int j = 0; j < members.size(); j++)
                    {
                        if(members.get(j).getMemberType() == 3)
                            ports.add((Port) members.get(j).getMemberObject());
                        else if (members.get(j).getMemberType() == 51)
                        {
                            Port p = GlobalVar.SystemData.getPort(((Subport)members.get(j).getMemberObject()).getParent());
                            ports.add(p);
                        }
                    }
                }
                else if(sources.get(i) instanceof Group)
                {
                    // Group members come as a CopyOnWriteArrayList, so iterating here does not
                    // fail if the group is changed while this runs.
                    CopyOnWriteArrayList<GroupMember> members = ((Group)sources.get(i)).getMembers();
                    for(int j = 0; j < members.size(); j++)
                    {
                        if(members.get(j).getMemberType() == 3)
                            ports.add((Port) members.get(j).getMemberObject());
                        else if (members.get(j).getMemberType() == 51)
                        {
                            Port p = GlobalVar.SystemData.getPort(((Subport)members.get(j).getMemberObject()).getParent());
                            ports.add(p);
                        }
                    }

                }
            }
            // No command is sent when nothing resolves to a port, such as for an empty selection
            // or a container with no port members.
            if(ports.size() > 0)
            {
                ArmCmd armcmd = new ArmCmd(GlobalVar.appMain,false,false);
                armcmd.execute(ports.toArray(new BaseObject[ports.size()]), 0, 0, "", 0);
            }
        }
    }

    public static class EnablePortAction extends AbstractAction
    {
        ArrayList<BaseObject> sources = new ArrayList<BaseObject>();
        public EnablePortAction(BaseObject p)
        {
            sources.add(p);
        }
        public EnablePortAction(ArrayList<BaseObject> p)
        {
            sources = p;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
            for(int i = 0; i < sources.size(); i++)
            {
                // Only Port sources are enabled; subports and container elements are skipped,
                // unlike in DisarmAction.
                if(sources.get(i) instanceof Port)
                {
                    ports.add(sources.get(i));
                }
            }
            if(ports.size() > 0)
            {
                EnablePortCmd cmd = new EnablePortCmd(GlobalVar.appMain, false, false);
                cmd.execute(ports.toArray(new BaseObject[ports.size()]), 1, 0, "", 0);
            }
        }
    }


    /**
     * Opens the mark-path dialog for the given ports on the given switch.
     */
    public static class BadPathAction extends AbstractAction
    {
        Switch swi = null;
        ArrayList<Port> ports = new ArrayList<Port>();
        public BadPathAction(Port p, Switch s)
        {
            swi = s;
            ports.add(p);
        }
        public BadPathAction(ArrayList<Port> p, Switch s)
        {
            swi = s;
            ports = p;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            DiagMarkPathFrame dlg = new DiagMarkPathFrame(swi, ports);
            dlg.setVisible(true);
        }
    }


    /**
     * Shows the current path of the given ports in a tab of the main tabbed pane, or an error when
     * the list is empty.
     */
    public static class CurrentPortPathAction extends AbstractAction
    {
        ArrayList<Port> ports = new ArrayList<Port>();
        public CurrentPortPathAction(Port p)
        {
            ports.add(p);
        }
        public CurrentPortPathAction(ArrayList<Port> p)
        {
            ports = p;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Current Port Path");

            // An existing tab with this title is removed first, so at most one exists. It is
            // removed even when the list is empty and no new tab follows.
            if(tabIndex != -1)
                GlobalVar.appMain.GPATabbedPane.remove(tabIndex);

            if(ports.isEmpty())
            {
                JOptionPane.showMessageDialog(GlobalVar.appMain, "No connected ports on blade!", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                // The switch is taken from the first port, so all ports passed in are expected to
                // share one switch.
                GlobalVar.DiagCurrPortPathPnl = new DiagCurrPortPathPanel(ports.get(0).getSwitchHandle(), ports);
                GlobalVar.appMain.GPATabbedPane.addTab("Current Port Path",GlobalVar.DiagCurrPortPathPnl);
                GlobalVar.appMain.GPATabbedPane.setSelectedComponent(GlobalVar.DiagCurrPortPathPnl);
                // The icon is set at the selected index, so this must run after
                // setSelectedComponent makes the new tab selected.
                GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(),GlobalImages.detectiveIcon16);
            }
        }
    }


    /**
     * Opens the eye-pattern dialog for a blade, after asking for a back link, or for a single
     * port. Other object types do nothing.
     */
    public static class EyePatternAction extends AbstractAction
    {
        BaseObject obj = null;

        public EyePatternAction(BaseObject o)
        {
            obj = o;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if(obj instanceof Pim)
            {
                DiagEyeDlg dlg = null;
                // Back links are limited to 1..96. An empty answer skips the dialog; otherwise the
                // text is parsed as an int.
                String link = GetNumberDlg.getNumber("Eye Pattern", "Please enter a back link", 1, 96);
                if(!link.isEmpty())
                {
                    GlobalVar.appMain.setCursor(GlobalVar.hourGlassCursor);
                    dlg = new DiagEyeDlg(((Pim)obj).getSwitchHandle(), ((Pim)obj).getAddress().getChassisNumber(),
                        ((Pim)obj).getAddress().getPimNumber(), Integer.parseInt(link));
                    // The dialog is built in both branches but shown only when goodEye reports
                    // true.
                    if(dlg.goodEye())
                        dlg.setVisible(true);
                }
            }
            else if(obj instanceof Port)
            {
                DiagEyeDlg dlg = null;
                GlobalVar.appMain.setCursor(GlobalVar.hourGlassCursor);
                dlg = new DiagEyeDlg(((Port)obj).getSwitchHandle(), ((Port)obj).getAddress().getChassisNumber(),
                        ((Port)obj).getAddress().getPimNumber(), ((Port)obj).getAddress().getPortNumber());
                if(dlg.goodEye())
                    dlg.setVisible(true);
            }
        }
    }


    /**
     * Sends a DiagStatusCmd for the object, passing the stored reference to the command.
     */
    public static class DiagnosticsStatusAction extends AbstractAction
    {
        BaseObject port = new BaseObject();
        Object reference = new Object();

        public DiagnosticsStatusAction(BaseObject p, Object ref)
        {
            port = p;
            reference = ref;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            DiagStatusCmd cmd = new DiagStatusCmd(reference);
            cmd.execute(port);
        }
    }

    /**
     * Starts the wait cursor and sends the utilization command for the blade.
     */
    public static class Sb2UtilizationAction extends AbstractAction
    {
        Pim blade;
        Object reference = new Object();

        public Sb2UtilizationAction(Pim p, Object ref)
        {
            blade = p;
            reference = ref;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            CursorControl.startWaitCursor(GlobalVar.appMain);
            Sb2UtilizationCmd cmd = new Sb2UtilizationCmd(reference);
            cmd.execute(blade);
        }
    }

    /**
     * Queries the backplane link between the state's from and to slots on its switch.
     */
    public static class BackplaneConnectionsAction extends AbstractAction
    {
        BackplaneState backplane = null;
        Object reference = new Object();

        public BackplaneConnectionsAction(BaseObject bp, Object ref)
        {
            // The cast runs at construction, so an argument that is not a BackplaneState fails
            // here. Null is accepted and makes execute do nothing.
            backplane = (BackplaneState)bp;
            reference = ref;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if(backplane ==  null)
                return;
            BackplaneQueryCmd qCmd = new BackplaneQueryCmd(reference);
            qCmd.Execute(GlobalVar.serverHandle, backplane.getSwitchHandle(), backplane.getFromSlot(),
                    backplane.getToSlot());
        }
    }

    /**
     * Acknowledges the trunk alarms of one backplane and warns when there are none.
     */
    public static class ClearBackplaneStatusAction extends AbstractAction
    {
        BackplaneState backplane = null;
        Object reference = new Object();

        public ClearBackplaneStatusAction(BaseObject bp)
        {
            // Only the backplane is stored; this action takes no reference.
            backplane = (BackplaneState)bp;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if(backplane ==  null)
                return;

            boolean anyAlarmsAcked = false;

            ArrayList<Alarm> alarms = new ArrayList<>();

            // Only trunk alarms that the system alarm panel reports for this backplane are
            // acknowledged, all in one command.
            alarms.addAll( GlobalVar.appMain.getSystemAlmPanel().getTrunkAlarms( backplane ) );

            if( !alarms.isEmpty() )
            {
                anyAlarmsAcked = true;

                AckAlarmCmd almCmd= new AckAlarmCmd( GlobalVar.appMain, false, false, true );
                almCmd.execute( GlobalVar.serverHandle, alarms );
            }

            // The flag is set whenever alarms were found, so the warning appears only when the
            // backplane has no trunk alarms.
            if( !anyAlarmsAcked )
            {
                JOptionPane.showMessageDialog( GlobalVar.appMain, "No events to acknowledge.",
                    "WARNING", JOptionPane.WARNING_MESSAGE );
            }
        }
    }


    /**
     * Starts statistics on the backplane link between the state's from and to slots.
     */
    public static class StartInputPortStatsAction extends AbstractAction
    {
        BackplaneState backplane = null;
        Object reference = new Object();

        public StartInputPortStatsAction(BaseObject bp, Object ref)
        {
            backplane = (BackplaneState)bp;
            reference = ref;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            // A null backplane makes this a no-op.
            if(backplane ==  null)
                return;
            StartBackplaneStatsCmd qCmd = new StartBackplaneStatsCmd(reference);
            qCmd.Execute(GlobalVar.serverHandle, backplane.getSwitchHandle(), backplane.getFromSlot(),
                    backplane.getToSlot());
        }
    }

    /**
     * Does the same as DiagnosticsStatusAction.
     */
    public static class InternalDiagStatusAction extends AbstractAction
    {
        BaseObject port = new BaseObject();
        Object reference = new Object();

        public InternalDiagStatusAction(BaseObject p, Object ref)
        {
            port = p;
            reference = ref;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            DiagStatusCmd cmd = new DiagStatusCmd(reference);
            cmd.execute(port);
        }
    }


    /**
     * Passes the object and dialog title to QueryBackplaneCmd.
     */
    public static class QueryBackplaneAction extends AbstractAction
    {
        BaseObject obj = new BaseObject();
        Object reference = new Object();
        String dlgTitle = null;

        public QueryBackplaneAction(BaseObject o, Object ref, String title)
        {
            obj = o;
            reference = ref;
            dlgTitle = title;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            QueryBackplaneCmd cmd = new QueryBackplaneCmd(reference);
            cmd.Execute(obj, dlgTitle);
        }
    }

    /**
     * Passes the object and dialog title to QueryBackplaneUsageCmd.
     */
    public static class QueryBackplaneUsageAction extends AbstractAction
    {
        BaseObject obj = new BaseObject();
        Object reference = new Object();
        String dlgTitle = null;

        public QueryBackplaneUsageAction(BaseObject o, Object ref, String title)
        {
            obj = o;
            reference = ref;
            dlgTitle = title;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            QueryBackplaneUsageCmd cmd = new QueryBackplaneUsageCmd(reference);
            cmd.Execute(obj, dlgTitle);
        }
    }


    /**
     * Moves each selected ingress, filter, stream, egress or group member one position earlier.
     * Other types are ignored.
     */
    public static class MoveUpAction extends AbstractAction
    {
        ArrayList<BaseObject> members = new ArrayList<BaseObject>();
        MoveUpAction(BaseObject p)
        {
            this.members.add(p);
        }
        MoveUpAction(ArrayList<BaseObject> p)
        {
            this.members = p;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            for(int i = 0; i < members.size(); i++)
            {
                if(members.get(i) instanceof IngressMember)
                {
                    // The position is changed on a new object built from the selected member, and
                    // that object is what the command receives.
                    IngressMember member = new IngressMember((IngressMember) members.get(i));
                    // Members at position 0 are left where they are, so nothing moves above the
                    // first slot. Each member in a multi-selection is moved by one separate
                    // command.
                    if(member.getPosition() > 0)
                    {
                        member.setPosition(member.getPosition() - 1);
                        IngressReviseMemberCmd cmd = new IngressReviseMemberCmd(GlobalVar.packetManagerPanel, false, false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof FilterMember)
                {
                    FilterMember member = new FilterMember((FilterMember) members.get(i));
                    if(member.getPosition() > 0)
                    {
                        member.setPosition(member.getPosition() - 1);
                        FilterReviseMemberCmd cmd = new FilterReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof StreamMember)
                {
                    StreamMember member = new StreamMember((StreamMember) members.get(i));
                    if(member.getPosition() > 0)
                    {
                        member.setPosition(member.getPosition() - 1);
                        StreamReviseMemberCmd cmd = new StreamReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof EgressMember)
                {
                    EgressMember member = new EgressMember((EgressMember) members.get(i));
                    if(member.getPosition() > 0)
                    {
                        member.setPosition(member.getPosition() - 1);
                        EgressReviseMemberCmd cmd = new EgressReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof GroupMember)
                {
                    GroupMember member = new GroupMember((GroupMember) members.get(i));
                    if(member.getPosition() > 0)
                    {
                        member.setPosition(member.getPosition() - 1);
                        GroupReviseMemberCmd cmd = new GroupReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
            }
        }
    }

    /**
     * Moves each selected ingress, filter, stream, egress or group member one position later.
     * Other types are ignored.
     */
    public static class MoveDownAction extends AbstractAction
    {
        ArrayList<BaseObject> members = new ArrayList<BaseObject>();
        MoveDownAction(BaseObject p)
        {
            this.members.add(p);
        }
        MoveDownAction(ArrayList<BaseObject> p)
        {
            this.members = p;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            for(int i = 0; i < members.size(); i++)
            {
                if(members.get(i) instanceof IngressMember)
                {
                    IngressMember member = new IngressMember((IngressMember) members.get(i));
                    // Any member with a non-negative position is moved one slot later; a negative
                    // position is skipped.
                    if(member.getPosition() >= 0)
                    {
                        member.setPosition(member.getPosition() + 1);
                        IngressReviseMemberCmd cmd = new IngressReviseMemberCmd(GlobalVar.packetManagerPanel, false, false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof FilterMember)
                {
                    FilterMember member = new FilterMember((FilterMember) members.get(i));
                    if(member.getPosition() >= 0)
                    {
                        member.setPosition(member.getPosition() + 1);
                        FilterReviseMemberCmd cmd = new FilterReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof StreamMember)
                {
                    StreamMember member = new StreamMember((StreamMember) members.get(i));
                    if(member.getPosition() >= 0)
                    {
                        member.setPosition(member.getPosition() + 1);
                        StreamReviseMemberCmd cmd = new StreamReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof EgressMember)
                {
                    EgressMember member = new EgressMember((EgressMember) members.get(i));
                    if(member.getPosition() >= 0)
                    {
                        member.setPosition(member.getPosition() + 1);
                        EgressReviseMemberCmd cmd = new EgressReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof GroupMember)
                {
                    GroupMember member = new GroupMember((GroupMember) members.get(i));
                    if(member.getPosition() >= 0)
                    {
                        member.setPosition(member.getPosition() + 1);
                        GroupReviseMemberCmd cmd = new GroupReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
            }
        }
    }



    /**
     * Starts in-place editing of the node selected in the tree. It does nothing without a tree or
     * a selection.
     */
    public static class EditNodeAction extends AbstractAction
    {
        JTree tree = null;
        EditNodeAction(JTree t)
        {
            this.tree = t;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            if(tree != null)
            {
                TreePath path = tree.getSelectionPath();
                if(path != null)
                {
                    // The tree is made editable before editing starts, since JTree does not start
                    // editing on a tree that is not editable.
                    tree.setEditable(true);
                    tree.startEditingAtPath(path);
                    // With this set, ending the edit by changing the selection or similar commits
                    // the typed value through stopCellEditing instead of discarding it.
                    tree.setInvokesStopCellEditing(true);
                }
            }
        }
    }
    
    /**
     * Asks how many ports to add to a device and sends the add command.
     */
    public static class AddDevicePortsNodeAction extends AbstractAction
    {
        BaseObject object = null;
        AddDevicePortsNodeAction(BaseObject o)
        {
            object = o;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            if(object != null)
            {
                // The object is cast without a type check, so a non-null object must be a Device.
                Device dev = (Device)object;
                // A device holds at most 999 ports. The prompt caps the count at the remaining
                // room; for example, 990 members allow 1 to 9 more.
                if(dev.getMemberCount() == 999)
                {
                    JOptionPane.showMessageDialog(GlobalVar.appMain, "Maximum amount of device ports has been reached!", "ERROR", JOptionPane.WARNING_MESSAGE);
                }
                else
                {
                    String numDevPorts = GetNumberDlg.getNumber("Add Device Ports", "Number of device ports to add", 1, (999 - dev.getMemberCount()));
                    // An empty answer means nothing is added; otherwise the text is parsed as an
                    // int.
                    if(!numDevPorts.isEmpty())
                    {
                        DeviceAddDevicePortsCmd cmd = new DeviceAddDevicePortsCmd();
                        cmd.Execute(dev.getObjectId(), Integer.parseInt(numDevPorts));
                    }
                }
            }
        }
    }
    
    /**
     * Reports whether an object is in use by a live connection. Ports and subports use their own
     * flags; other elements are matched by object id against the associations of all packets.
     */
    public static boolean isActiveConnection(BaseObject object)
    {
        if(object instanceof Port)
        {
            if(((Port)object).isConnected() || ((Port)object).isPacketConnected())
                return true;
        }
        else if(object instanceof Subport)
        {
            if(((Subport)object).isConnected() || ((Subport)object).isPacketConnected())
                return true;
        }
        else if(object instanceof Ingress || object instanceof Egress || object instanceof Filter || object instanceof Impairment)
        {
            // Only packet associations flagged as connections count, and an object matches whether
            // it is the source or the target of one. The first match returns true.
            ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
            for(int i = 0; i < packets.size(); i++)
            {
                ArrayList<PacketAssociation> associations = packets.get(i).getAssociations();
                for(int j = 0; j < associations.size(); j++)
                {
                    if(associations.get(j).isConnection() && (associations.get(j).getFromId() == object.getObjectId() || associations.get(j).getToId() == object.getObjectId()))
                        return true;
                }
            }
        }
        else if(object instanceof PacketDef)
        {
            // A packet definition counts as connected when a stream containing it has a generator
            // that is the source of a connection. Only the first generator found for each stream
            // is collected, because of the break below.
            ArrayList<StreamGenerator> gens = GlobalVar.SystemData.getAllStreamGenearators();
            ArrayList<Stream> streams = GlobalVar.SystemData.getAllStreams();
            ArrayList<StreamGenerator> gensWithPacketDef = new ArrayList<StreamGenerator>();

            for(int x = 0; x < streams.size(); x++)
            {
                if(streams.get(x).isMember(((PacketDef)object).getObjectId()))
                {
                    for(int y = 0; y < gens.size(); y++)
                    {
                        if(gens.get(y).getStreamId() == streams.get(x).getObjectId())
                        {
                            gensWithPacketDef.add(gens.get(y));
                            break;
                        }
                    }
                }
            }

            ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
            for(int i = 0; i < packets.size(); i++)
            {
                ArrayList<PacketAssociation> associations = packets.get(i).getAssociations();
                for(int j = 0; j < associations.size(); j++)
                {
                    for(int z = 0; z < gensWithPacketDef.size(); z++)
                    {
                        if(associations.get(j).isConnection() && associations.get(j).getFromId() == gensWithPacketDef.get(z).getObjectId())
                            return true;
                    }
                }
            }
        }
        else if(object instanceof Stream)
        {
            Stream stream = (Stream) object;
            // Unlike the packet-definition branch, every generator that references this stream is
            // collected. Only a connection starting at the generator counts; one ending at it does
            // not.
            ArrayList<StreamGenerator> gens = GlobalVar.SystemData.getAllStreamGenearators();
            ArrayList<StreamGenerator> gensWithStream = new ArrayList<StreamGenerator>();
            for(int y = 0; y < gens.size(); y++)
            {
                if(gens.get(y).getStreamId() == stream.getObjectId())
                    gensWithStream.add(gens.get(y));
            }

            ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
            for(int i = 0; i < packets.size(); i++)
            {
                ArrayList<PacketAssociation> associations = packets.get(i).getAssociations();
                for(int j = 0; j < associations.size(); j++)
                {
                    for(int z = 0; z < gensWithStream.size(); z++)
                    {
                        if(associations.get(j).isConnection() && associations.get(j).getFromId() == gensWithStream.get(z).getObjectId())
                            return true;
                    }
                }
            }
        }

        // Any other type, or a Port, Subport or element with no matching connection, gives false.
        return false;
    }
}
