package main.gui;

import ipath.cmds.DevicePacketAddDevicePacketCmd;
import ipath.cmds.DevicePacketReviseDevicePacketCmd;
import ipath.cmds.PacketAddReservationCmd;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.DefinedDevice;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.PacketReservation;

/**
 * Picks the device ports of a device that go into a topology and reserves them, beside a chart of
 * the reservations those ports already hold, whose start and end pickers give the times of the
 * new reservation. With no device packet the checked ports are added to the topology as a new
 * device packet at the given location; otherwise the device packet's ports are replaced by the
 * checked ones. A device that must be reserved whole has all its ports checked and locked.
 * The ports can be filtered through the tree's popup menu (DeviceTreeFilterEngine), which shows
 * the filtered copy of the tree in its own card. Modal; the constructor shows it.
 */
public class DeviceResvDialog extends JDialogX {

    /**
     * @param pid the topology (packet) id
     * @param dev the device whose ports are picked
     * @param dp the device packet being changed, or null to add a new one
     * @param location where a new device packet is placed in the topology; unused when dp is given
     */
    public DeviceResvDialog(int pid, Device dev, DevicePacket dp, Point location) {
        super(GlobalVar.appMain, true);
        packetId = pid;
        device = dev;
        devicePacket = dp;
        xy = location;

        initComponents();
        setTitle(device.getObjectName() + " Device Ports");

        loadTree();
        eng = new DeviceTreeFilterEngine(treePanel, deviceCheckBoxTree1, deviceCheckBoxTree2);
        // Shows the device's own filter, if it has one.
        eng.applyFilter();

        pack();
        setVisible(true);
    }

    public DeviceTreeFilterEngine getFilterEngine() {
        return eng;
    }

    /**
     * Builds root -> device -> configured members, with nested members under their parent
     * member, and checks the device packet's members (or all of them for a device that must be
     * reserved whole).
     */
    private void loadTree() {
        BaseTreeNode rootNode = new BaseTreeNode(new DefinedDevice());
        BaseTreeNode deviceNode = new BaseTreeNode(device);
        ArrayList<BaseTreeNode> checked = new ArrayList<BaseTreeNode>();

        for (DeviceMember dm : device.getMembers()) {
            if (!dm.isConfigured() || !BaseTree.canShow(dm))
                continue;
            BaseTreeNode enode = new BaseTreeNode(dm);
            if (dm.getParentId() != 0) {
                for (int x = 0; x < deviceNode.getChildCount(); x++) {
                    BaseTreeNode parentNode = (BaseTreeNode) deviceNode.getChildAt(x);
                    if (((DeviceMember) parentNode.getUserObject()).getObjectId() == dm.getParentId()) {
                        parentNode.add(enode);
                        break;
                    }
                }
            } else {
                deviceNode.insertSorted(enode);
                members.add(dm);
            }
            if (devicePacket != null && devicePacket.isMember(dm))
                checked.add(enode);
        }
        rootNode.add(deviceNode);
        ((DefaultTreeModel) deviceCheckBoxTree1.getModel()).setRoot(rootNode);

        if (device.isReserveAll()) {
            deviceCheckBoxTree1.getCheckBoxTreeSelectionModel().addSelectionPath(new TreePath(deviceNode.getPath()));
            deviceCheckBoxTree1.setEnabled(false);
            deviceCheckBoxTree2.setEnabled(false);
        } else {
            for (BaseTreeNode node : checked)
                deviceCheckBoxTree1.getCheckBoxTreeSelectionModel().addSelectionPath(new TreePath(node.getPath()));
        }
        // Tree 2 starts as tree 1, checks too: with no filter applied, the filter engine reads the
        // device node of tree 2 and copies its checks back to tree 1.
        ((DefaultTreeModel) deviceCheckBoxTree2.getModel()).setRoot(rootNode);
        deviceCheckBoxTree2.getCheckBoxTreeSelectionModel().setSelectionPaths(deviceCheckBoxTree1.getCheckBoxTreeSelectionModel().getSelectionPaths());
        deviceCheckBoxTree1.expandRow(1);

        chartPanel = new ReservationMemberChartPanel(members);
        splitPane.setRightComponent(chartPanel);
    }

    private void initComponents() {
        deviceCheckBoxTree1 = new DeviceCheckBoxTree(this, false);
        deviceCheckBoxTree2 = new DeviceCheckBoxTree(this, true);
        treePanel = new JPanel(new CardLayout());
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        okButton = new JButton("OK");
        cancelButton = new JButton("Cancel");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        deviceCheckBoxTree1.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        deviceCheckBoxTree1.setCellRenderer(new myTreeRenderer(false));
        deviceCheckBoxTree2.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        deviceCheckBoxTree2.setCellRenderer(new myTreeRenderer(true));

        // Card "1" shows the whole device, card "2" the filtered copy; the filter engine flips them.
        treePanel.add(new JScrollPane(deviceCheckBoxTree1), "1");
        treePanel.add(new JScrollPane(deviceCheckBoxTree2), "2");
        splitPane.setLeftComponent(treePanel);

        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        getRootPane().setDefaultButton(okButton);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(splitPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Sends the checked ports of the tree that is shown. The command disposes this dialog once
     * the server accepts them.
     */
    private void okButtonActionPerformed(ActionEvent evt) {
        ArrayList<TreePath> treePaths;
        if (eng.isFilterApplied())
            treePaths = deviceCheckBoxTree2.getSelectedPaths();
        else
            treePaths = deviceCheckBoxTree1.getSelectedPaths();

        // A checked device or parent member also lists its children, so a member can come twice.
        ArrayList<DeviceMember> selected = new ArrayList<DeviceMember>();
        for (TreePath path : treePaths) {
            BaseObject obj = (BaseObject) ((BaseTreeNode) path.getLastPathComponent()).getUserObject();
            if (obj instanceof DeviceMember && !selected.contains(obj))
                selected.add((DeviceMember) obj);
        }

        // The ports go into the topology first (the command waits), then each is reserved for
        // the times chosen in the chart; PacketAddReservationCmd disposes this dialog once the
        // server accepts a reservation. With no port checked, the device packet command disposes it.
        if (devicePacket == null) {
            DevicePacketAddDevicePacketCmd cmd = new DevicePacketAddDevicePacketCmd(this, false, selected.isEmpty(), true);
            cmd.execute(GlobalVar.serverHandle, packetId, device.getObjectId(), selected, xy);
        } else {
            DevicePacketReviseDevicePacketCmd cmd = new DevicePacketReviseDevicePacketCmd(this, false, selected.isEmpty(), true);
            cmd.execute(GlobalVar.serverHandle, devicePacket.getObjectId(), selected);
        }
        for (DeviceMember dm : selected) {
            PacketReservation resv = new PacketReservation();
            resv.setPacketId(packetId);
            resv.setMemberId(dm.getObjectId());
            resv.setStartDateTime(chartPanel.getStartDateTime());
            resv.setEndDateTime(chartPanel.getEndDateTime());
            PacketAddReservationCmd resvCmd = new PacketAddReservationCmd(this);
            resvCmd.Execute(GlobalVar.serverHandle, resv);
        }
    }

    private final int packetId;
    private final Device device;
    private final DevicePacket devicePacket;
    private final Point xy;
    private final ArrayList<DeviceMember> members = new ArrayList<DeviceMember>();
    private DeviceTreeFilterEngine eng;

    private ReservationMemberChartPanel chartPanel;
    DeviceCheckBoxTree deviceCheckBoxTree1;
    DeviceCheckBoxTree deviceCheckBoxTree2;
    private JPanel treePanel;
    private JSplitPane splitPane;
    JButton okButton;
    private JButton cancelButton;
}
