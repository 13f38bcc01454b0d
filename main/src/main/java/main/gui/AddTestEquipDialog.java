/*
 * Lets the user connect or detach test-equipment ports on one connected port, shown from a
 * connection manager panel. The left list holds attached equipment and the right list holds
 * available equipment. The buttons and double-clicks act on the selected entry: first they copy it
 * into the shared testPort field, then they run the matching command. When connSetName names a
 * stored set, the dialog adds or deletes that set's entries. When the panel's set mode is 1, it
 * also connects or disconnects the monitor live. Nothing in this class fills the lists or
 * re-enables the dialog after a command, so callers do that through the getters and
 * disableCloseButton(false).
 */
package main.gui;

import ipath.cmds.AddConnSetConnCmd;
import ipath.cmds.ConnectMonitorCmd;
import ipath.cmds.DeleteConnSetConnCmd;
import ipath.cmds.DisconnectMonitorCmd;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Port;

/**
 * The Test Equipment Dialog.
 */
public class AddTestEquipDialog extends JDialogX {

    public static final String strZero = "0000000000000000";
    /**
     * Port whose test equipment is being managed. It is fixed at construction, sent as the second
     * name in every command, and checked with inPartition before live operations.
     */
    private Port connectedPort;
    /**
     * Table row and column of the port in the panel's table. They are passed unchanged to
     * ConnectMonitorCmd and DisconnectMonitorCmd.
     */
    private int modelRow;
    private int modelCol;
    /**
     * Equipment port chosen by the latest action. Each handler overwrites it from the list it acts
     * on, and disconnectMonitor reads it, so it must be set before that method is called.
     */
    private Port testPort;
    /**
     * Held as Object. Every handler does nothing unless this is a ConMgrPanel.
     */
    private Object parentWindow;
    /**
     * "Live Connections" means real connections only. Any other value is the name of a stored
     * connection set whose entries are edited.
     */
    private String connSetName;

    /**
     * Creates new form
     */
    public AddTestEquipDialog(int x, int y, Port conPort, int row, int col, Object frame) {
        // initComponents runs pack(), so the dialog has its real width and height before the
        // centring below uses getWidth and getHeight.
        setModal(true);
        initComponents();
        // A fixed cell height spares the list from measuring each row through the renderer.
        jListAvailable.setFixedCellHeight(16);
        jListAttached.setFixedCellHeight(16);
        // Replaces the "port1" placeholder set in initComponents.
        jLabelPortName.setText(conPort.getObjectName());
        connectedPort = conPort;
        modelRow = row;
        modelCol = col;
        this.parentWindow = frame;
        // Screen size is used to centre the dialog: for example, a 1920x1080 screen and a 420x330
        // dialog give a location of (750, 375).
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

        if (parentWindow instanceof ConMgrPanel) {
            setLocation(d.width / 2 - getWidth() / 2, d.height / 2 - getHeight() / 2);
            ConMgrPanel conMgrPanel = (ConMgrPanel) parentWindow;
            // The set name is read once, so later changes to the panel's active table do not
            // affect an open dialog.
            connSetName = conMgrPanel.getActiveTable().getConnSetName();
            // In set mode 2 on a stored set, the buttons only edit set membership, so the labels
            // say Add/Remove and "Associated" instead of Connect/Disconnect.
            if (!connSetName.equals("Live Connections")
                    && conMgrPanel.getConnSetMode() == 2) {
                jButtonAdd.setText("Add");
                jButtonRemove.setText("Remove");
                jLabelAttached.setText("Associated Test Equipment:");
            }
        } else {
            // A parent that is not a ConMgrPanel is treated as the live view, but the handlers
            // still ignore it.
            setLocation(d.width / 2 - getWidth() / 2, d.height / 2 - getHeight() / 2);
            connSetName = "Live Connections";
        }
        ToolTipManager.sharedInstance().registerComponent(jListAvailable);
        ToolTipManager.sharedInstance().registerComponent(jListAttached);

    }

    /*
     * parameters: none;
     * function: return the list of available monitor ports in this dialog.;
     */
    public BaseList<BaseObject> getAvailableList() {
        // Returns the component itself, so callers can fill or change its model directly.
        return jListAvailable;
    }

    /*
     * function: return the list of attached monitor ports in this dialog.;
     */
    public BaseList<BaseObject> getAttachedList() {
        return jListAttached;
    }

    /*
     * parameters: none;
     * function: return the reference of the connected port in this
     * connection with the port display panel.;
     */
    public Port getConnectedPort() {
        return connectedPort;
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    private void initComponents() {

        // Builds the widgets. Both lists start with an empty DefaultListModel and a
        // ListObjectRenderer.
        jButtonRemove = new JButton();
        jLabelAttached = new JLabel();
        jLabelAvailable = new JLabel();
        jButtonAdd = new JButton();
        jLabel1 = new JLabel();
        jLabelPortName = new JLabel();
        jScrollPane3 = new JScrollPane();
        jListAttached = new BaseList();
        jScrollPane2 = new JScrollPane();
        jListAvailable = new BaseList();

        // Default close action. disableCloseButton swaps it for DO_NOTHING_ON_CLOSE while a
        // command runs.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Test Equipment");
        setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        setResizable(false);

        // getResource returns null when the image is missing from the classpath, and building an
        // ImageIcon from a null URL throws, so the icon files must be present.
        jButtonRemove.setIcon(
                new ImageIcon(getClass().getResource("/main/Images/Remove16.png"))); // NOI18N
        jButtonRemove.setText("Disconnect");
        jButtonRemove.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonRemoveActionPerformed(evt);
            }
        });

        jLabelAttached.setText("Attached Test Equipment");

        jLabelAvailable.setText("AvailableTest Equipment");

        jButtonAdd.setIcon(
                new ImageIcon(getClass().getResource("/main/Images/Add16.png"))); // NOI18N
        jButtonAdd.setText("Connect");
        jButtonAdd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonAddActionPerformed(evt);
            }
        });

        // Style value 1 is Font.BOLD.
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel1.setText("Port:");

        jLabelPortName.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabelPortName.setText("port1");

        // Single selection matches the handlers, which act on one selected value and one selected
        // index per command.
        jListAttached.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jListAttached.setModel(new DefaultListModel());
        jListAttached.setCellRenderer(new ListObjectRenderer());
        // A mouse listener is used instead of a selection listener because the click count decides
        // whether a command runs. Only a double-click does.
        jListAttached.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jListAttachedMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(jListAttached);

        jListAvailable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jListAvailable.setModel(new DefaultListModel());
        jListAvailable.setCellRenderer(new ListObjectRenderer());
        jListAvailable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jListAvailableMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jListAvailable);

        // Horizontal layout: the port label and name run along the top; the attached list, the
        // buttons and the available list sit side by side below them.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabelAttached, GroupLayout.PREFERRED_SIZE, 158,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE,
                                                                        195, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(18, 18, 18)
                                                                .addGroup(layout
                                                                        .createParallelGroup(
                                                                                GroupLayout.Alignment.LEADING)
                                                                        .addComponent(jButtonAdd)
                                                                        .addComponent(jButtonRemove))))
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 179,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabelAvailable, GroupLayout.PREFERRED_SIZE, 169,
                                                                GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 41,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabelPortName, GroupLayout.PREFERRED_SIZE, 348,
                                                        GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Both buttons get the same width, whatever their labels.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { jButtonAdd, jButtonRemove });

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { jScrollPane2, jScrollPane3 });

        // Vertical layout: the buttons sit at fixed gaps from the top (90, then 26) rather than
        // being aligned with the lists.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabelPortName)
                                        .addComponent(jLabel1))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabelAttached)
                                        .addComponent(jLabelAvailable, GroupLayout.PREFERRED_SIZE, 14,
                                                GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 232,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 232,
                                                GroupLayout.PREFERRED_SIZE))
                                .addGap(13, 13, 13))
                        .addGroup(layout.createSequentialGroup()
                                .addGap(90, 90, 90)
                                .addComponent(jButtonAdd)
                                .addGap(26, 26, 26)
                                .addComponent(jButtonRemove)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        layout.linkSize(SwingConstants.VERTICAL, new Component[] { jScrollPane2, jScrollPane3 });

        // Sizes the dialog to its layout. The constructor's centring depends on this.
        pack();
    }

    /**
     * function: disable close button for the dialog during processing;
     */
    public void disableCloseButton(boolean disableClose) {
        // During processing, the window close action is ignored and both buttons and lists are
        // disabled, so a second command cannot start and the dialog cannot be disposed
        // mid-command.
        if (disableClose) {
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE); // disable close button
            jButtonAdd.setEnabled(false);
            jButtonRemove.setEnabled(false);
            jListAttached.setEnabled(false);
            jListAvailable.setEnabled(false);
        } else {
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);    // restore close button
            jButtonAdd.setEnabled(true);
            jButtonRemove.setEnabled(true);
            jListAttached.setEnabled(true);
            jListAvailable.setEnabled(true);
        }
    }

    /**
     * Connects the selected available port. On a stored set it first adds a set entry with
     * AddConnSetConnCmd. Then, if the set mode is 1, it connects the monitor live with
     * ConnectMonitorCmd.
     */
    private void jButtonAddActionPerformed(ActionEvent evt)
    {
        // Entries in the available list must be Port instances, or this cast fails. With no
        // selection the method returns at once.
        testPort = (Port) jListAvailable.getSelectedValue();
        if (testPort == null) {
            return;
        }
        if (parentWindow instanceof ConMgrPanel) {
            ConMgrPanel conMgrPanel = (ConMgrPanel) parentWindow;
            boolean bContinue = true;
            // Trace: set "S1" in mode 1 adds the entry and then connects live. "S1" in mode 2 only
            // adds the entry. "Live Connections" in mode 1 only connects live.
            if (!connSetName.equals("Live Connections")) {
                AddConnSetConnCmd addCmd = new AddConnSetConnCmd(conMgrPanel.getActiveTable());
                int conType = 15; // Test Equipment
                // Locks the dialog before the command runs. Nothing in this method unlocks it.
                disableCloseButton(true);
                addCmd.execute(connSetName,
                        testPort.getSwitchHandle(),
                        testPort.getObjectName(),
                        connectedPort.getObjectName(),
                        conType);
            }

            if (bContinue && conMgrPanel.getConnSetMode() == 1) {
                // Both ports must be in the user's partition for a live connect. If they are not,
                // an error is shown, but any set entry added above stays.
                if (testPort.inPartition() && connectedPort.inPartition()) {
                    ConnectMonitorCmd connCmd = new ConnectMonitorCmd(parentWindow);

                    disableCloseButton(true);
                    // disruptive is false, taken from the field.
                    connCmd.execute(testPort,
                            connectedPort,
                            modelRow,
                            modelCol,
                            1,
                            false,
                            disruptive,
                            connSetName,
                            "",
                            "");
                } else {
                    JOptionPane.showMessageDialog(this, testPort.getObjectName() + " and/or " + connectedPort.getObjectName() + " not in  your domain!", "ERROR", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Disconnects testPort from the connected port. It passes ConnectState and the attached list's
     * selected index, so testPort and that selection should refer to the same entry.
     */
    public void disconnectMonitor() {
        DisconnectMonitorCmd discCmd = new DisconnectMonitorCmd(parentWindow);
        discCmd.Execute(testPort, modelRow, modelCol, ConnectState, connSetName, false,
                jListAttached.getSelectedIndex());
    }

    /**
     * Removes the selected attached port. The live disconnect runs for "Live Connections" or set
     * mode 1. The set entry is deleted for any stored set. Trace: a stored set in mode 1 does
     * both, in that order.
     */
    private void jButtonRemoveActionPerformed(ActionEvent evt)
    {
        // With nothing selected, this is null, which leads to the error branch below.
        testPort = (Port) jListAttached.getSelectedValue();
        if (parentWindow instanceof ConMgrPanel) {
            ConMgrPanel conMgrPanel = (ConMgrPanel) parentWindow;
            if (testPort != null) {
                int conType = 15; // Test Equipment
                if (connSetName.equals("Live Connections") ||
                        conMgrPanel.getConnSetMode() == 1) {
                    disableCloseButton(true);
                    disconnectMonitor();
                }
                if (!connSetName.equals("Live Connections")) {
                    // DeleteConnSetConnCmd takes parallel arrays. Here each holds one element, and
                    // index 0 pairs testPort, connectedPort, the connection type and the list row.
                    String[] namesA = new String[1];
                    String[] namesB = new String[1];
                    ConnectionType[] conTypes = new ConnectionType[1];
                    int[] selectedRows = new int[1];
                    conTypes[0] = new ConnectionType("P", conType);
                    namesA[0] = testPort.getObjectName();
                    namesB[0] = connectedPort.getObjectName();
                    // A non-null testPort means a row is selected, so this index is not -1.
                    selectedRows[0] = jListAttached.getSelectedIndex();
                    disableCloseButton(true);
                    DeleteConnSetConnCmd delCmd = new DeleteConnSetConnCmd(this, false, false);
                    delCmd.execute(GlobalVar.serverHandle,
                            connSetName,
                            namesA,
                            namesB,
                            conTypes,
                            selectedRows, 0, 0, "", 0);
                }
            } else {
                // The wording follows the constructor's labels: "associated" for stored-set mode
                // 2, "attached" otherwise.
                if (!connSetName.equals("Live Connections") &&
                        conMgrPanel.getConnSetMode() == 2) {
                    JOptionPane.showMessageDialog(this, "No associated test equipment selected.", "ERROR",
                            JOptionPane.ERROR_MESSAGE);
                } else {
                    JOptionPane.showMessageDialog(this, "No attached test equipment selected.", "ERROR",
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Double-click version of the Remove button. Unlike the button, it runs each step only when
     * both ports pass inPartition, and shows an error otherwise. Single clicks only update
     * testPort.
     */
    private void jListAttachedMouseClicked(MouseEvent evt)
    {
        testPort = (Port) jListAttached.getSelectedValue();
        if (parentWindow instanceof ConMgrPanel) {
            ConMgrPanel conMgrPanel = (ConMgrPanel) parentWindow;
            if (evt.getClickCount() == 2) {
                int monPortCol = 3;
                if (modelCol == 3) {
                    monPortCol = 6;
                } else {
                    monPortCol = 3;
                }

                if (testPort != null) {
                    int conType = 15; // Test Equipment
                    if (connSetName.equals("Live Connections") ||
                            conMgrPanel.getConnSetMode() == 1) {
                        // This check guards only the live disconnect. The set deletion below
                        // checks again, so both errors can appear on one double-click.
                        if (connectedPort.inPartition() && testPort.inPartition()) {
                            disableCloseButton(true);
                            disconnectMonitor();
                        } else {
                            JOptionPane.showMessageDialog(this,
                                    testPort.getObjectName() + " and/or " + connectedPort.getObjectName() + " not in  your domain!",
                                    "ERROR",
                                    JOptionPane.ERROR_MESSAGE);
                        }
                    }
                    if (!connSetName.equals("Live Connections")) {
                        if (connectedPort.inPartition() && testPort.inPartition()) {
                            String[] namesA = new String[1];
                            String[] namesB = new String[1];
                            ConnectionType[] conTypes = new ConnectionType[1];
                            int[] selectedRows = new int[1];
                            conTypes[0] = new ConnectionType("P", conType);
                            namesA[0] = testPort.getObjectName();
                            namesB[0] = connectedPort.getObjectName();
                            selectedRows[0] = jListAttached.getSelectedIndex();
                            disableCloseButton(true);
                            DeleteConnSetConnCmd delCmd = new DeleteConnSetConnCmd(this, false, false);
                            delCmd.execute(GlobalVar.serverHandle,
                                    connSetName,
                                    namesA,
                                    namesB,
                                    conTypes,
                                    selectedRows, 0, 0, "", 0);
                        } else {
                            JOptionPane.showMessageDialog(this,
                                    testPort.getObjectName() + " and/or " + connectedPort.getObjectName() + " not in  your domain!",
                                    "ERROR",
                                    JOptionPane.ERROR_MESSAGE);
                        }
                    }
                } else {
                    // A double-click with no selection, for example on empty list space, shows the
                    // same messages as the Remove button.
                    if (!connSetName.equals("Live Connections") &&
                            conMgrPanel.getConnSetMode() == 2) {
                        JOptionPane.showMessageDialog(this, "No associated test equipment selected.", "ERROR",
                                JOptionPane.ERROR_MESSAGE);
                    } else {
                        JOptionPane.showMessageDialog(this, "No attached test equipment selected.", "ERROR",
                                JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
    }

    /**
     * Double-click version of the Add button. It follows the same order: set entry first, then a
     * live connect in mode 1 if both ports pass inPartition.
     */
    private void jListAvailableMouseClicked(MouseEvent evt)
    {
        testPort = (Port) jListAvailable.getSelectedValue();
        if (testPort == null) {
            return;
        }

        if (parentWindow instanceof ConMgrPanel) {
            ConMgrPanel conMgrPanel = (ConMgrPanel) parentWindow;
            // The active table's model must be a BaseTableModel, or this cast fails.
            BaseTable table = conMgrPanel.getActiveTable().getTable();
            BaseTableModel model = (BaseTableModel) table.getModel();
            int monPortCol = 6;
            boolean bContinue = true;
            if (evt.getClickCount() == 2) {
                if (conMgrPanel.getConnSetMode() == 1) {
                    // Searches column 3 of the active table for the port's name. A result of -1
                    // means it was not found, which selects column 3 instead of 6.
                    int objLocation = model.findObject(testPort.getObjectName(), 3);

                    if (objLocation != -1) {
                        monPortCol = 6;
                    } else {
                        monPortCol = 3;
                    }
                }

                // Runs on any double-click with a selection on a stored set, whatever the set
                // mode. A single click returns after updating testPort.
                if (!connSetName.equals("Live Connections")) {
                    AddConnSetConnCmd addCmd = new AddConnSetConnCmd(conMgrPanel.getActiveTable());
                    int conType = 15; // Test Equipment
                    disableCloseButton(true);
                    addCmd.execute(connSetName,
                            testPort.getSwitchHandle(),
                            testPort.getObjectName(),
                            connectedPort.getObjectName(),
                            conType);
                }

                if (bContinue && conMgrPanel.getConnSetMode() == 1) {
                    if (testPort.inPartition() && connectedPort.inPartition()) {
                        ConnectMonitorCmd connCmd = new ConnectMonitorCmd(parentWindow);
                        disableCloseButton(true);
                        connCmd.execute(testPort,
                                connectedPort,
                                modelRow,
                                modelCol,
                                1,
                                false,
                                disruptive,
                                connSetName,
                                "",
                                "");
                    } else {
                        JOptionPane.showMessageDialog(this, testPort.getObjectName() + " and/or " + connectedPort.getObjectName() + " not in  your domain!", "ERROR", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
    }

    /**
     * State value passed to DisconnectMonitorCmd on every disconnect. Nothing in this class
     * changes it.
     */
    private int ConnectState = 1;
    private boolean disruptive = false; // connection mode (monitor, disruptive).

    // GUI Component declaration.
    private JButton jButtonAdd;
    private JButton jButtonRemove;
    private JLabel jLabel1;
    private JLabel jLabelAttached;
    private JLabel jLabelAvailable;
    private JLabel jLabelPortName;
    /**
     * Declared without a type argument, while the getters return BaseList<BaseObject>. Entries are
     * cast to Port where they are read.
     */
    private BaseList jListAttached;
    private BaseList jListAvailable;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
}
