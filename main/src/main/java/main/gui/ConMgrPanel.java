/*
 * Shows connection sets as tabs in a Swing panel. A combo box lists the sets, and selecting one
 * opens or focuses a tab that holds its own ConnectionTable. The "Live Connections" tab is filled
 * by GetAllActiveConnectionsCmd, and other sets are filled by GetConnSetConnsCmd. Row-level
 * actions (connect, disconnect, add, remove) read the active table's model. They collect the FROM
 * and TO objects and the connection type of each usable row, then hand them to doConnect,
 * doDisconnect or DeleteConnSetConnCmd. Set-level actions (new, edit, save as, delete, schedule)
 * go to dialogs or to command objects that receive this panel so they can call back into it.
 * Several pieces of state are shared: conTable is the active table, TabConTbls is kept in step
 * with tab positions, and ConMgr is created only when the live tab is first opened, so every other
 * set relies on the live tab being opened first.
 */
package main.gui;

import ipath.cmds.CreateConnSetCmd;
import ipath.cmds.DeleteConnSetCmd;
import ipath.cmds.DeleteConnSetConnCmd;
import ipath.cmds.GetAllActiveConnectionsCmd;
import ipath.cmds.GetConnSetConnsCmd;
import ipath.cmds.GetConnSetsCmd;
import ipath.cmds.SaveAsConnSetCmd;
import ipath.cmds.SaveLiveAsCmd;
import ipath.cmds.UpdateConnSetCmd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumn;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.ConnSet;
import project.api.data.ConnSetSchedule;
import project.api.data.Port;
import project.api.data.Subport;

/**
 * Dockable panel that owns every connection-set tab. Its command objects report back through the
 * public getters and setters further down.
 */
public class ConMgrPanel extends FloatablePanel {

    /**
     * connSetMode holds one of these two values, which match ItemEvent.SELECTED and
     * ItemEvent.DESELECTED, so a radio-button state change can be stored directly.
     */
    public static final int MODE_ACTIVE = 1;
    public static final int MODE_INACTIVE = 2;
    /**
     * Name of the favourite connection set, stored and returned for other code; nothing in this
     * panel reads it otherwise.
     */
    private String favConnSet = null;
    /**
     * Set from outside through setLiveDone. Until it is true, selectConnectionSet does not write
     * the chosen set into the user preferences.
     */
    private boolean bLiveDone = false;
    private int ConnState;
    private int ConnDisplay;
    private int ConnFilter;
    private int IfcFilter;
    /**
     * Created only when the live tab is first opened. From then on it is re-pointed at whichever
     * table is selected, and doConnect and doDisconnect go through it.
     */
    private ConnectionManager ConMgr;
    /**
     * Raised by addConnectionSet just before a create or save-live command is sent, and read back
     * through IsWaitingForNewConnSet so the reply can be recognised.
     */
    private boolean WaitingForNewConnSet = false;
    private boolean bFavoritesMode = false;
    /**
     * Table of the selected tab. Every row action and every set action works on this table, so it
     * must be updated whenever the selected tab changes.
     */
    private ConnectionTable conTable;
    /**
     * Connection sets loaded for the combo box. The remove handler reads entry "combo index minus
     * one", so combo position i matches list position i - 1.
     */
    private ArrayList<ConnSet> connSets;
    /**
     * One ConnectionTable per tab, at the same index as its tab, so tab index N always maps to
     * TabConTbls.get(N).
     */
    private ArrayList<ConnectionTable> TabConTbls;
    /**
     * Schedules for the connection sets; the Schedule button refuses to open the schedule form
     * while this list is empty.
     */
    private ArrayList<ConnSetSchedule> scheduleList;
    /**
     * Current drop mode. It is overwritten both by UpdateActiveState and directly by the Active
     * radio button's ItemEvent.
     */
    private int connSetMode = MODE_ACTIVE;
    /**
     * Remembers whether Active was selected before the live tab forced it on, and is refreshed
     * each time the user changes the radio buttons on a normal set.
     */
    private boolean modeSave = true;
    /**
     * Search text passed to GetAllActiveConnectionsCmd when the live connections are loaded.
     */
    public String searchStr = null;
    private TableColumn removedStats = null;
    private Icon enabledDownArrow;
    private javax.swing.ButtonGroup buttonGroupMode;
    private JButton jButtonAddEntry;
    private JButton jButtonConnect;
    private JButton jButtonDeleteSet;
    private JButton jButtonDisconnect;
    private JButton jButtonEdit;
    private JButton jButtonNew;
    private JButton jButtonRemoveEntry;
    private JButton jButtonSaveAs;
    private JButton jButtonSchedule;
    private JComboBox jComboBoxConnSets;
    private JLabel jLabelConnSets;
    private JLabel jLabelDropMode;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JPanel jPanelConnSetCtrl;
    private JRadioButton jRadioButtonActive;
    private JRadioButton jRadioButtonInactive;
    private JScrollPane jScrollPane1;
    private TabbedPaneWithCloseButton tabbedPaneConnSets;
    
    @Override
    public ImageIcon getIcon() { return GlobalImages.connectMgrIcon16; }

    /**
     * searchString filters the live load, and bFavMode is stored for getFavoritesMode.
     */
    public ConMgrPanel(String searchString, boolean bFavMode) {

        bFavoritesMode = bFavMode;
        
        // The collections are created before initComponents because listeners attached there can
        // call into them.
        TabConTbls = new ArrayList<ConnectionTable>();

        scheduleList = new ArrayList<ConnSetSchedule>();

        connSets = new ArrayList<ConnSet>();

        searchStr = searchString;

        WaitingForNewConnSet = false;

        initComponents();

        // The drop-mode radios stay disabled until a tab other than "Live Connections" is
        // selected; tabbedPaneConnSetsStateChanged enables them then.
        jRadioButtonActive.setEnabled(false);
        jRadioButtonInactive.setEnabled(false);

        // Connection-set security bit 1 gates New and Save As, bit 2 gates Edit, and bit 4 gates
        // Delete.
        if (!GlobalVar.userSecurity.checkConnectionSetSecurityBit(1)) {
            jButtonNew.setEnabled(false);
            jButtonSaveAs.setEnabled(false);
        }

        if (!GlobalVar.userSecurity.checkConnectionSetSecurityBit(2)) {
            jButtonEdit.setEnabled(false);
        }

        if (!GlobalVar.userSecurity.checkConnectionSetSecurityBit(4)) {
            jButtonDeleteSet.setEnabled(false);
        }

        // Each setter enables its button only if the user holds one of the connection security
        // bits it checks. Without them the button keeps the enabled state it was built with.
        setConnectButton(true);

        setRemoveButton(true);

        setDisconnectButton(true);

        this.jButtonAddEntry.setEnabled(true);

        // With none of the checked connection bits, the four row-action buttons are turned off.
        // Passing false always applies, whatever the bits.
        if ((!GlobalVar.userSecurity.checkConnectionSecurityBit(1))
                && (!GlobalVar.userSecurity.checkConnectionSecurityBit(1))
                && (!GlobalVar.userSecurity.checkConnectionSecurityBit(4))
                && (!GlobalVar.userSecurity.checkConnectionSecurityBit(8))) {
            setConnectButton(false);
            setDisconnectButton(false);
            setScheduleButton(false);
            setRemoveButton(false);
        }

        // Outside the test stream every editing control is hidden and the control strip shrinks to
        // 51 pixels high, so only the set selector and the tabs remain visible.
        if (!GlobalVar.isTestStream) {
            jButtonSchedule.setVisible(false);
            jButtonConnect.setVisible(false);
            jButtonDisconnect.setVisible(false);
            jButtonRemoveEntry.setVisible(false);
            jButtonSaveAs.setVisible(false);
            jButtonNew.setVisible(false);

            jButtonAddEntry.setVisible(false);

            jRadioButtonActive.setVisible(false);
            jRadioButtonInactive.setVisible(false);
            jLabelDropMode.setVisible(false);

            jButtonEdit.setVisible(false);
            jButtonDeleteSet.setVisible(false);
            jPanel7.setVisible(false);

            jPanelConnSetCtrl.setPreferredSize(new Dimension(0, 51));

        }
        // The events and the display filters reach the open panel through GlobalVar; TabClosing clears it.
        GlobalVar.ConMgrPnl = this;
        // Asks the server for the connection sets of the current user. The wait cursor started in
        // getConnectionSets is left for the command's reply to stop.
        getConnectionSets();
        // Runs after the security checks, so the read-only flag decides the final enabled state of
        // the nine buttons it touches.
        SetReadOnly(GlobalVar.connMgrReadOnly);

        setUI(true, "Connection Manager", GlobalImages.connectMgrIcon16, true);
    }

    /**
     * Sets the nine action buttons to the inverse of val. When val is false this enables all of
     * them, including any that a security check had disabled, so the call order in the constructor
     * and in the tab listener matters.
     */
    private void SetReadOnly(boolean val) {
        this.jButtonNew.setEnabled(!val);
        this.jButtonEdit.setEnabled(!val);
        this.jButtonSaveAs.setEnabled(!val);
        this.jButtonDeleteSet.setEnabled(!val);
        this.jButtonSchedule.setEnabled(!val);
        this.jButtonConnect.setEnabled(!val);
        this.jButtonDisconnect.setEnabled(!val);
        this.jButtonAddEntry.setEnabled(!val);
        this.jButtonRemoveEntry.setEnabled(!val);
    }

    /**
     * Builds the component tree. jPanel9 uses a BorderLayout with the control strip at the north,
     * the tabbed pane in the centre and three fixed spacer panels at south, east and west. jPanel9
     * is then wrapped in a scroll pane that fills this panel.
     */
    private void initComponents() {
        this.buttonGroupMode = new javax.swing.ButtonGroup();
        this.jScrollPane1 = new JScrollPane();
        this.jPanel9 = new JPanel();
        this.jPanelConnSetCtrl = new JPanel();
        this.jPanel5 = new JPanel();
        this.jLabelConnSets = new JLabel();
        this.jComboBoxConnSets = new JComboBox();
        this.jButtonNew = new JButton();
        this.jButtonDeleteSet = new JButton();
        this.jButtonSaveAs = new JButton();
        this.jButtonEdit = new JButton();
        this.jButtonSchedule = new JButton();
        this.jPanel7 = new JPanel();
        this.jPanel4 = new JPanel();
        this.jButtonConnect = new JButton();
        this.jButtonDisconnect = new JButton();
        this.jButtonAddEntry = new JButton();
        this.jButtonRemoveEntry = new JButton();
        this.jPanel6 = new JPanel();
        this.jPanel8 = new JPanel();
        this.jRadioButtonActive = new JRadioButton();
        this.jRadioButtonInactive = new JRadioButton();
        this.jLabelDropMode = new JLabel();
        this.tabbedPaneConnSets = new TabbedPaneWithCloseButton();
        this.jPanel1 = new JPanel();
        this.jPanel2 = new JPanel();
        this.jPanel3 = new JPanel();

        this.setPreferredSize(new java.awt.Dimension(500, 800));
        this.setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        this.jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 300));

        this.jPanel9.setPreferredSize(new Dimension(800, 0));
        this.jPanel9.setLayout(new java.awt.BorderLayout());

        this.jPanelConnSetCtrl.setPreferredSize(new java.awt.Dimension(0, 100));
        this.jPanelConnSetCtrl.setVerifyInputWhenFocusTarget(false);
        this.jPanelConnSetCtrl.setLayout(new java.awt.BorderLayout());

        this.jPanel5.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getDefaults().getColor("Separator.foreground")));

        this.jLabelConnSets.setText("Connection Sets:");

        // Any selection in the combo, by the user or through setSelectedItem, goes to
        // selectConnectionSet.
        this.jComboBoxConnSets.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxConnSetsActionPerformed(evt);
            }
        });

        this.jButtonNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/New16.png")));
        this.jButtonNew.setText("New...");
        this.jButtonNew.setToolTipText("Create a new connection set.");
        this.jButtonNew.setMargin(new java.awt.Insets(2, 4, 2, 4));
        this.jButtonNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNewActionPerformed(evt);
            }
        });

        this.jButtonDeleteSet.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Delete16.png")));
        this.jButtonDeleteSet.setText("Delete");
        this.jButtonDeleteSet.setToolTipText("Delete currently selected connection set.");
        this.jButtonDeleteSet.setMargin(new java.awt.Insets(2, 4, 2, 4));
        this.jButtonDeleteSet.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDeleteSetjButtonDeleteActionPerformed(evt);
            }
        });

        this.jButtonSaveAs.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Copy16.png")));
        this.jButtonSaveAs.setText("Save As");
        this.jButtonSaveAs.setToolTipText("<html>Save currently selected connection set<p>as another connection set.<html>");
        this.jButtonSaveAs.setMargin(new java.awt.Insets(2, 4, 2, 4));
        this.jButtonSaveAs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSaveAsActionPerformed(evt);
            }
        });

        this.jButtonEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Edit16.png")));
        this.jButtonEdit.setText("Edit");
        this.jButtonEdit.setToolTipText("Edit connection set name or access.");
        this.jButtonEdit.setMargin(new java.awt.Insets(2, 4, 2, 4));
        this.jButtonEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEditActionPerformed(evt);
            }
        });

        this.jButtonSchedule.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Schedule16.png")));
        this.jButtonSchedule.setText("Schedule");
        this.jButtonSchedule.setToolTipText("<html>Schedule connection set for<p>activation or deactivation.<html>");
        this.jButtonSchedule.setMargin(new java.awt.Insets(2, 4, 2, 4));
        this.jButtonSchedule.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonScheduleActionPerformed(evt);
            }
        });

        // Top row of the control strip: label, a combo 263 pixels wide, then New, Edit, Save As,
        // Delete and Schedule, with the spare width taken by the trailing gap.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel5Layout.createSequentialGroup().addContainerGap().addComponent(jLabelConnSets).addGap(10, 10, 10).addComponent(jComboBoxConnSets, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(jButtonNew).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jButtonEdit, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jButtonSaveAs).addGap(6, 6, 6).addComponent(jButtonDeleteSet).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jButtonSchedule).addContainerGap(49, Short.MAX_VALUE)));
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel5Layout.createSequentialGroup().addContainerGap().addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jButtonEdit).addComponent(jButtonSaveAs).addComponent(jButtonDeleteSet).addComponent(jButtonNew).addComponent(jButtonSchedule)).addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabelConnSets, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE).addComponent(jComboBoxConnSets, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap()));

        this.jPanelConnSetCtrl.add(this.jPanel5, java.awt.BorderLayout.NORTH);

        // jPanel7 lines up the row-action buttons (jPanel4) and the drop-mode radios (jPanel6)
        // left to right under the top row.
        this.jPanel7.setLayout(new javax.swing.BoxLayout(this.jPanel7, javax.swing.BoxLayout.LINE_AXIS));

        this.jButtonConnect.setIcon(new ImageIcon(getClass().getResource("/main/Images/Connect16.png"))); // NOI18N
        this.jButtonConnect.setText("Connect");
        this.jButtonConnect.setToolTipText("Connect currently selected entries.");
        this.jButtonConnect.setMargin(new java.awt.Insets(2, 4, 2, 4));
        this.jButtonConnect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonConnectActionPerformed(evt);
            }
        });

        this.jButtonDisconnect.setIcon(new ImageIcon(getClass().getResource("/main/Images/Disconnect16.png"))); // NOI18N
        this.jButtonDisconnect.setText("Disconnect");
        this.jButtonDisconnect.setToolTipText("Disconnect currently selected ports/groups.");
        this.jButtonDisconnect.setMargin(new java.awt.Insets(2, 4, 2, 4));
        this.jButtonDisconnect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDisconnectActionPerformed(evt);
            }
        });

        this.jButtonAddEntry.setIcon(new ImageIcon(getClass().getResource("/main/Images/Add16.png"))); // NOI18N
        this.jButtonAddEntry.setText("Add Row");
        this.jButtonAddEntry.setToolTipText("Add an empty entry to the table.");
        this.jButtonAddEntry.setMargin(new java.awt.Insets(2, 4, 2, 4));
        this.jButtonAddEntry.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAddEntryActionPerformed(evt);
            }
        });

        this.jButtonRemoveEntry.setIcon(new ImageIcon(getClass().getResource("/main/Images/Remove16.png"))); // NOI18N
        this.jButtonRemoveEntry.setText("Remove Row");
        this.jButtonRemoveEntry.setToolTipText("<html>Remove (and disconnect if Live Connections) currently<p>selected entries from table.<html>");
        this.jButtonRemoveEntry.setMargin(new java.awt.Insets(2, 4, 2, 4));
        this.jButtonRemoveEntry.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRemoveEntryConnActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addContainerGap().addComponent(jButtonConnect).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jButtonDisconnect).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jButtonAddEntry).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jButtonRemoveEntry).addContainerGap(89, Short.MAX_VALUE)));
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addContainerGap().addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(jButtonConnect).addComponent(jButtonDisconnect).addComponent(jButtonAddEntry).addComponent(jButtonRemoveEntry)).addContainerGap(13, Short.MAX_VALUE)));

        this.jPanel7.add(this.jPanel4);

        // Both radios share one ButtonGroup, so selecting one deselects the other. Active starts
        // selected.
        this.buttonGroupMode.add(this.jRadioButtonActive);
        this.jRadioButtonActive.setSelected(true);
        this.jRadioButtonActive.setText("Active");
        this.jRadioButtonActive.setToolTipText("<html>Changes drop mode so that ports/groups/supergroups dropped from now on are<p> actively connected.   Active entries are show with a white background.<html>");
        this.jRadioButtonActive.setMinimumSize(new java.awt.Dimension(70, 23));
        this.jRadioButtonActive.setPreferredSize(new java.awt.Dimension(70, 23));
        // Only the Active radio has a listener. Because of the group, choosing InActive still
        // fires it with a DESELECTED event, which becomes MODE_INACTIVE.
        this.jRadioButtonActive.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRadioButtonActiveItemStateChanged(evt);
            }
        });

        this.buttonGroupMode.add(this.jRadioButtonInactive);
        this.jRadioButtonInactive.setText("InActive");
        this.jRadioButtonInactive.setToolTipText("<html>Changes drop mode so that ports/groups/supergroups dropped from now on are not<p> actively connected.  Inactive lines have a  grey background.<html>");

        this.jLabelDropMode.setFont(new java.awt.Font("Tahoma", 1, 12));
        this.jLabelDropMode.setText("Drop Mode:");

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
                jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel8Layout.createSequentialGroup().addComponent(jLabelDropMode).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jRadioButtonActive, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jRadioButtonInactive).addContainerGap(37, Short.MAX_VALUE)));
        jPanel8Layout.setVerticalGroup(
                jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabelDropMode).addComponent(jRadioButtonActive, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jRadioButtonInactive)));

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createSequentialGroup().addContainerGap().addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(89, Short.MAX_VALUE)));
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup().addContainerGap(15, Short.MAX_VALUE).addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        this.jPanel7.add(this.jPanel6);

        this.jPanelConnSetCtrl.add(this.jPanel7, java.awt.BorderLayout.CENTER);

        this.jPanel9.add(this.jPanelConnSetCtrl, java.awt.BorderLayout.NORTH);

        // Scroll layout keeps all tabs on one line however many sets are open. Every change of the
        // selected tab goes to tabbedPaneConnSetsStateChanged.
        this.tabbedPaneConnSets.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        this.tabbedPaneConnSets.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                tabbedPaneConnSetsStateChanged(evt);
            }
        });
        this.jPanel9.add(this.tabbedPaneConnSets, java.awt.BorderLayout.CENTER);

        // Spacer panels that only reserve margins around the tabs; jPanel1 asks for 800 pixels of
        // width, and jPanel2 and jPanel3 ask for 347 pixels of height.
        this.jPanel1.setMaximumSize(new java.awt.Dimension(10, 10));
        this.jPanel1.setRequestFocusEnabled(false);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 800, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));

        this.jPanel9.add(this.jPanel1, java.awt.BorderLayout.SOUTH);

        this.jPanel2.setMaximumSize(new java.awt.Dimension(10, 10));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 347, Short.MAX_VALUE));

        this.jPanel9.add(this.jPanel2, java.awt.BorderLayout.EAST);

        this.jPanel3.setMaximumSize(new java.awt.Dimension(10, 10));
        this.jPanel3.setRequestFocusEnabled(false);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 347, Short.MAX_VALUE));

        this.jPanel9.add(this.jPanel3, java.awt.BorderLayout.WEST);

        // The scroll pane shows jPanel9, so the whole layout scrolls when this panel is smaller
        // than its preferred size.
        this.jScrollPane1.setViewportView(this.jPanel9);

        this.add(this.jScrollPane1);
    }

    /**
     * Keeps buttons, radios, the combo and the active table in step with the selected tab. The
     * live tab and normal sets enable different buttons and use different drop-mode rules.
     */
    private void tabbedPaneConnSetsStateChanged(ChangeEvent evt) {
        TabbedPaneWithCloseButton pane = (TabbedPaneWithCloseButton) evt.getSource();
        int selTabIndex = pane.getSelectedIndex();
        int mode = -1;

        // The index is -1 when no tab is selected, for example after the last tab is removed. Then
        // only the read-only state is reapplied.
        if (selTabIndex != -1) {
            // Starting value taken from modeSave. On the live branch this value is passed to
            // UpdateActiveState, while the other branch replaces it.
            if (modeSave) {
                mode = MODE_ACTIVE;
            } else {
                mode = MODE_INACTIVE;
            }

            // On the live tab, Delete, Edit and the drop-mode controls are disabled. The current
            // radio choice is saved into modeSave before Active is forced on.
            if (pane.getTitleAt(selTabIndex).equals("Live Connections")) {

                if (!GlobalVar.userSecurity.checkConnectionSetSecurityBit(1)) {
                    jButtonNew.setEnabled(false);
                    jButtonSaveAs.setEnabled(false);
                } else {
                    this.jButtonNew.setEnabled(true);
                }

                this.jButtonDeleteSet.setEnabled(false);
                this.jButtonEdit.setEnabled(false);

                this.jRadioButtonActive.setEnabled(false);
                this.jRadioButtonInactive.setEnabled(false);
                this.jLabelDropMode.setEnabled(false);
                modeSave = this.jRadioButtonActive.isSelected();
                // setActiveTable has not run yet, so if this selection fires the radio listener,
                // that listener still sees the previously active table.
                this.jRadioButtonActive.setSelected(true);
            } else {

                if (!GlobalVar.userSecurity.checkConnectionSetSecurityBit(1)) {
                    jButtonNew.setEnabled(false);
                    jButtonSaveAs.setEnabled(false);
                } else {
                    this.jButtonNew.setEnabled(true);
                }

                if (!GlobalVar.userSecurity.checkConnectionSetSecurityBit(2)) {
                    this.jButtonEdit.setEnabled(false);
                } else {
                    this.jButtonEdit.setEnabled(true);
                }

                if (!GlobalVar.userSecurity.checkConnectionSetSecurityBit(4)) {
                    this.jButtonDeleteSet.setEnabled(false);
                } else {
                    this.jButtonDeleteSet.setEnabled(true);
                }

                this.jRadioButtonActive.setEnabled(true);
                this.jRadioButtonInactive.setEnabled(true);
                this.jLabelDropMode.setEnabled(true);
                // A normal set is always entered in inactive drop mode, whatever modeSave holds,
                // so dropped entries are not connected until the user switches to Active.
                mode = MODE_INACTIVE;  //default is inactive mode
                this.jRadioButtonInactive.setSelected(true);
            }

            // Uses the tab index directly as the TabConTbls index, which depends on both lists
            // being kept in the same order.
            setActiveTable(TabConTbls.get(selTabIndex));
            // Keeps the combo showing the same set name as the selected tab.
            jComboBoxConnSets.setSelectedItem(pane.getTitleAt(selTabIndex));
            UpdateActiveState(mode);
        }

        // Reapplied last, because the branches above may have enabled buttons that read-only mode
        // must keep disabled.
        SetReadOnly(GlobalVar.connMgrReadOnly);
    }

    private void jComboBoxConnSetsActionPerformed(ActionEvent evt) {
        selectConnectionSet((String) this.jComboBoxConnSets.getSelectedItem());
    }

    /**
     * Edit opens NewConnSetDialog with the flags (false, true); New passes (true, false) and Save
     * As on the live tab passes (false, false).
     */
    private void jButtonEditActionPerformed(ActionEvent evt) {

        NewConnSetDialog dialog = new NewConnSetDialog(this, false, true);
        dialog.setVisible(true);
    }

    /**
     * Saving the live tab opens NewConnSetDialog, while any other set opens SaveAsDialog with the
     * current set name.
     */
    private void jButtonSaveAsActionPerformed(ActionEvent evt) {
        String connSetName = getActiveTable().getConnSetName();

        if (connSetName.equals("Live Connections")) {
            NewConnSetDialog dialog = new NewConnSetDialog(this, false, false);
            dialog.setVisible(true);
        } else {
            SaveAsDialog dialog = new SaveAsDialog(this, connSetName);
            dialog.setVisible(true);
        }
    }

    /**
     * Removes the selected rows from the active table in two passes. Blank rows, where either side
     * is a base object, are dropped from the model at once. Complete rows are either disconnected
     * (live tab) or sent to DeleteConnSetConnCmd after the user confirms.
     */
    private void jButtonRemoveEntryConnActionPerformed(ActionEvent evt) {
        int i, j;
        int jIndex = 0;
        int iIndex = 0;
        int nbrEntries;
        String currConnSet;
        BaseObject[] obj1 = null;
        BaseObject[] obj2 = null;
        String name1[] = null;
        String name2[] = null;
        int selRows[] = null;
        // The selection model returns cells as Points whose x is the view row, so view rows are
        // converted to model rows before the model is used.
        BaseTable jTable = this.conTable.getTable();
        BaseTableModel model = (BaseTableModel) jTable.getModel();
        ArrayList<Point> selectedCells = jTable.getTableSelectionModel().getSelectedEntries();
        nbrEntries = selectedCells.size();
        int selectRows[] = new int[nbrEntries];
        ArrayList<BaseObject> obj1V = new ArrayList<BaseObject>();
        ArrayList<BaseObject> obj2V = new ArrayList<BaseObject>();
        ArrayList<ConnectionType> conTypeV = new ArrayList<ConnectionType>();
        ArrayList<Integer> selectRowsV = new ArrayList<Integer>();
        currConnSet = this.conTable.getConnSetName();

        ConnSet curConnSet = null;
        ArrayList<ConnSet> connSets = this.getConnSets();

        // Combo index i corresponds to connSets.get(i - 1). No set is looked up when the index is
        // 0 or lower.
        int selIndex = getConnSetCombo().getSelectedIndex();
        if (selIndex > 0) {
            curConnSet = connSets.get(selIndex - 1);
        }

        // A scheduled connection set cannot be edited here; only the live tab skips this scheduled
        // check.
        if (!currConnSet.equals("Live Connections") && (curConnSet.getScheduled())) {
            JOptionPane.showMessageDialog(this, "Cannot remove entries from a scheduled connection set!", "WARNING", JOptionPane.WARNING_MESSAGE);
        } else {
            j = 0;
            if (nbrEntries > 0) {
                CursorControl.startWaitCursor(this);

                //Calculate the model locations for selected entries and sort them,
                //so that blank rows can be deleted from the bottom up.
                for (i = 0; i < nbrEntries; i++) {
                    // Converts each selected view row to a model row, so sorting or filtering in
                    // the view does not send the wrong rows.
                    selectRows[i] = jIndex = jTable.convertRowIndexToModel(selectedCells.get(i).x);
                }

                // The rows are sorted ascending and walked from the end, so removing a row never
                // shifts a row still waiting to be checked. For example, with blank rows 2 and 5,
                // row 5 is removed first and row 2 is still row 2 when it is removed.
                Arrays.sort(selectRows);
                //Delete any blank row selections from table.
                for (i = nbrEntries - 1; i >= 0; i--) {
                    jIndex = selectRows[i];
                    TableElementComponent comp = (TableElementComponent) model.getValueAt(jIndex, ConnectionTable.FROM_COL);
                    BaseObject ObjA = comp.getSource();

                    TableElementComponent comp2 = (TableElementComponent) model.getValueAt(jIndex, ConnectionTable.TO_COL);
                    BaseObject ObjB = comp2.getSource();

                    // A row is treated as blank when either side holds only a base object, meaning
                    // no real port or group has been placed there.
                    if ((ObjA.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) || (ObjB.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                        model.removeRow(jIndex);
                    }
                }

                //Recalculate new model locations for selected entries if they've been deleted.
                selectedCells = jTable.getTableSelectionModel().getSelectedEntries();
                nbrEntries = selectedCells.size();
                int newSelectRows[] = new int[nbrEntries];
                for (i = 0; i < nbrEntries; i++) {
                    newSelectRows[i] = jIndex = jTable.convertRowIndexToModel(selectedCells.get(i).x);
                }

                for (i = 0; i < nbrEntries; i++) {
                    jIndex = newSelectRows[i];
                    TableElementComponent comp = (TableElementComponent) model.getValueAt(jIndex, ConnectionTable.FROM_COL);
                    BaseObject ObjA = comp.getSource();

                    TableElementComponent comp2 = (TableElementComponent) model.getValueAt(jIndex, ConnectionTable.TO_COL);
                    BaseObject ObjB = comp2.getSource();
                    String details = (String) model.getValueAt(jIndex, ConnectionTable.DETAILS_COL);

                    // Only rows with real objects on both sides are queued. The index lists stay
                    // parallel, so entry n in every list belongs to the same row.
                    if ((ObjA.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (ObjB.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                        // Rows whose details are "S", "sS" or "mS" are stored with the sides
                        // swapped: obj1 takes the TO object and obj2 takes the FROM object.
                        if (details.equals("S") || details.equals("sS") || details.equals("mS")) {
                            obj2V.add(iIndex, ((TableElementComponent) model.getValueAt(jIndex, ConnectionTable.FROM_COL)).getSource());
                            obj1V.add(iIndex, ((TableElementComponent) model.getValueAt(jIndex, ConnectionTable.TO_COL)).getSource());
                        } else {
                            obj1V.add(iIndex, ((TableElementComponent) model.getValueAt(jIndex, ConnectionTable.FROM_COL)).getSource());
                            obj2V.add(iIndex, ((TableElementComponent) model.getValueAt(jIndex, ConnectionTable.TO_COL)).getSource());
                        }
                        conTypeV.add(iIndex, (ConnectionType) model.getValueAt(jIndex, ConnectionTable.CONTYPE_COL));
                        selectRowsV.add(iIndex, Integer.valueOf(jIndex));

                        j++;
                        iIndex++;
                    }
                }
                // When every selected row was blank, nothing more happens, so the wait cursor is
                // stopped here.
                if (iIndex == 0) {
                    CursorControl.stopWaitCursor(this);
                }

                if (iIndex > 0) {
                    //convert to primitive array types.
                    obj1 = new BaseObject[iIndex];
                    obj2 = new BaseObject[iIndex];
                    name1 = new String[iIndex];
                    name2 = new String[iIndex];
                    int iType;
                    ConnectionType[] conTypeObj = new ConnectionType[iIndex];
                    selRows = new int[iIndex];
                    for (i = 0; i < iIndex; i++) {
                        obj1[i] = obj1V.get(i);
                        obj2[i] = obj2V.get(i);
                        name1[i] = obj1[i].getObjectName();
                        name2[i] = obj2[i].getObjectName();
                        conTypeObj[i] = conTypeV.get(i);
                        selRows[i] = selectRowsV.get(i).intValue();

                        // Adjusts the connection code by the type of the second object. When it is
                        // a group, code 4 becomes 21 and code 33 becomes 34.
                        iType = conTypeObj[i].getConnectionType();

                        if ((iType == 4) && (obj2V.get(i).getObjectType() == BaseObject.OBJ_TYPE_GROUP)) {
                            conTypeObj[i].setConnectionType(21);
                        } else if ((iType == 33) && (obj2V.get(i).getObjectType() == BaseObject.OBJ_TYPE_GROUP)) {
                            conTypeObj[i].setConnectionType(34);
                        }
                    }

                    // The live tab asks once, naming only the last queued pair, and then
                    // disconnects every queued pair with force set and model row 0.
                    if (currConnSet.equals("Live Connections")) {
                        int confirm = JOptionPane.showConfirmDialog(this, "Removing " + obj1[iIndex - 1].getObjectName() + " - " + obj2[iIndex - 1].getObjectName() + " from the Live Connections will force a disconnect.  Continue?", "QUESTION", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                        if (confirm == JOptionPane.YES_OPTION) {
                            doDisconnect(obj1, obj2, conTypeObj, true, 0);
                        } else {
                            CursorControl.stopWaitCursor(this);
                        }
                    } else {
                        // For several rows the user is asked pair by pair with the yesNoAllValues
                        // options. showOptionDialog returns the index of the chosen option: 0 or 1
                        // hands the whole arrays, the current index and the choice to
                        // DeleteConnSetConnCmd and ends the loop; 2 skips to the next pair;
                        // closing the dialog stops.
                        if (obj1.length != 1) {
                            i = 0;
                            while (i < name1.length) {
                                int confirm = JOptionPane.showOptionDialog(this, "Are you sure you want to remove connection " + obj1[i].getObjectName() + " - " + obj2[i].getObjectName() + "?", "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
                                if ((confirm == JOptionPane.YES_OPTION) || (confirm == JOptionPane.NO_OPTION)) {
                                    DeleteConnSetConnCmd cmd = new DeleteConnSetConnCmd(this, false, false);
                                    cmd.execute(GlobalVar.serverHandle, currConnSet, name1, name2, conTypeObj, selRows, i, confirm, "", 0);
                                    break;
                                } else if (confirm == JOptionPane.CANCEL_OPTION) {
                                    CursorControl.stopWaitCursor(this);
                                    i++;
                                } else {
                                    CursorControl.stopWaitCursor(this);
                                    break;
                                }
                            }
                        } else {
                            // With a single row a plain yes/no confirm is used, and the command
                            // starts at index 0.
                            int confirm = JOptionPane.showConfirmDialog(this, "Are you sure you want to remove connection " + obj1[0].getObjectName() + " - " + obj2[0].getObjectName() + "?", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                            if (confirm == JOptionPane.YES_OPTION) {
                                DeleteConnSetConnCmd cmd = new DeleteConnSetConnCmd(this, false, false);
                                cmd.execute(GlobalVar.serverHandle, currConnSet, name1, name2, conTypeObj, selRows, 0, confirm, "", 0);
                            } else {
                                CursorControl.stopWaitCursor(this);
                            }
                        }
                    }
                }
            } else {
                CursorControl.stopWaitCursor(this);
                JOptionPane.showMessageDialog(this, "No entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Appends a blank entry as the last model row, selects it and scrolls it into view so the user
     * can drop objects into it. Disconnect is turned off because a blank row has nothing to
     * disconnect.
     */
    private void jButtonAddEntryActionPerformed(ActionEvent evt) {
        int row;

        boolean multi = false;
        BaseTable jTable = this.conTable.getTable();
        BaseTableModel model = (BaseTableModel) jTable.getModel();

        row = model.getRowCount();

        conTable.addBlankEntry(row);

        // The new row is given in model coordinates, so it is converted to a view row before
        // selecting and scrolling, in case the view is sorted.
        int viewRow = jTable.convertRowIndexToView(row);
        int viewCol = jTable.convertColumnIndexToView(ConnectionTable.FROM_COL);
        jTable.getTableSelectionModel().setSearchSelection(viewRow, 0);
        jTable.scrollToVisible(viewRow, viewCol);

        setDisconnectButton(false);
        setRemoveButton(true);
        jTable.validate();
    }

    /**
     * Disconnects the objects in the selected cells. The wait cursor starts first so that every
     * exit path, including the two warnings, can stop it.
     */
    private void jButtonDisconnectActionPerformed(ActionEvent evt) {
        int i, j;
        int index = 0, modelCol, altCol;
        int nbrEntries;
        boolean multi = false;
        BaseObject tmpObj, tmpObj2;
        BaseTable jTable = this.conTable.getTable();
        boolean bRowDisconnected = false;
        ConnectionType tmpConType;
        BaseTableModel model = (BaseTableModel) jTable.getModel();
        ArrayList<Point> selectedCells = jTable.getTableSelectionModel().getSelectedEntries();
        nbrEntries = selectedCells.size();
        ArrayList<BaseObject> objV = new ArrayList<BaseObject>();
        ArrayList<BaseObject> obj2V = new ArrayList<BaseObject>();
        ArrayList<ConnectionType> conTypeV = new ArrayList<ConnectionType>();
        BaseObject obj[], obj2[];
        ConnectionType conType[];

        CursorControl.startWaitCursor(this);
        if (nbrEntries > 1) {
            multi = true;
        }

        if (nbrEntries >= 1) {
            boolean fContinue = true;
            j = 0;
            // The clicked column decides the order of the pair. If a TO cell is selected, obj
            // holds the TO object and obj2 the FROM object; otherwise the order is FROM then TO.
            for (i = 0; i < nbrEntries && fContinue; i++) {
                //Convert Table coordinates to Model coordinates to correctly work
                //with any sorted columns
                index = jTable.convertRowIndexToModel(selectedCells.get(i).x);
                modelCol = jTable.convertColumnIndexToModel(selectedCells.get(i).y);
                tmpObj = ((TableElementComponent) model.getValueAt(index, modelCol)).getSource();
                if (modelCol == ConnectionTable.FROM_COL) {
                    altCol = ConnectionTable.TO_COL;
                } else {
                    altCol = ConnectionTable.FROM_COL;
                }

                tmpObj2 = ((TableElementComponent) model.getValueAt(index, altCol)).getSource();
                tmpConType = (ConnectionType) model.getValueAt(index, ConnectionTable.CONTYPE_COL);
                // Only the clicked side is tested for a base object, so a row whose other side is
                // blank can still be queued.
                if (tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                    objV.add(tmpObj);
                    obj2V.add(tmpObj2);
                    conTypeV.add(tmpConType);
                    j++;
                    bRowDisconnected = true;
                }
            }

            conType = new ConnectionType[j];
            obj = new BaseObject[j];
            obj2 = new BaseObject[j];

            for (i = 0; i < j; i++) {
                obj[i] = objV.get(i);
                obj2[i] = obj2V.get(i);
                conType[i] = conTypeV.get(i);
            }

            if (bRowDisconnected) {
                // index holds the model row of the last selected cell looked at, and it is passed
                // on as the row to disconnect against.
                doDisconnect(obj, obj2, conType, false, index);
            } else {
                JOptionPane.showMessageDialog(this, "No valid entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
                CursorControl.stopWaitCursor(this);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
            CursorControl.stopWaitCursor(this);
        }
    }

    /**
     * Connects every selected row that has real objects on both sides. Some rows head a group of
     * following rows, and that group's TO objects are gathered into one request.
     */
    private void jButtonConnectActionPerformed(ActionEvent evt) {
        int i, j;
        int xCnt;
        int index = 0;
        int nbrEntries;
        boolean multi = false;
        BaseObject tmpObj, tmpObjB;
        boolean bRowConnected = false;
        BaseTable jTable = this.conTable.getTable();
        ConnectionType tmpConType;
        BaseTableModel model = (BaseTableModel) jTable.getModel();
        ArrayList<Point> selectedCells = jTable.getTableSelectionModel().getSelectedEntries();
        nbrEntries = selectedCells.size();
        ArrayList<BaseObject> objV = new ArrayList<BaseObject>();
        ArrayList<BaseObject> objBV = new ArrayList<BaseObject>();
        ArrayList<ConnectionType> conTypeV = new ArrayList<ConnectionType>();
        ArrayList<Integer> cntV = new ArrayList<Integer>();
        BaseObject objA[], objB[];
        ConnectionType ConType[];
        int cntB[];

        if (nbrEntries > 1) {
            multi = true;
        }

        if (nbrEntries >= 1) {
            // The force flag is cleared before the request is built; doConnect is later given
            // whatever getForceConnect returns.
            this.conTable.setForceConnect(false);
            j = 0;
            xCnt = 0;
            for (i = 0; i < nbrEntries; i++) {
                index = jTable.convertRowIndexToModel(selectedCells.get(i).x);

                tmpObj = ((TableElementComponent) model.getValueAt(index, ConnectionTable.FROM_COL)).getSource();

                tmpObjB = ((TableElementComponent) model.getValueAt(index, ConnectionTable.TO_COL)).getSource();

                if ((tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (tmpObjB.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                    tmpConType = (ConnectionType) model.getValueAt(index, ConnectionTable.CONTYPE_COL);
                    String strDetails = (String) model.getValueAt(index, ConnectionTable.DETAILS_COL);
                    int k;
                    int cnt = 1;
                    objV.add(tmpObj);
                    objBV.add(tmpObjB);
                    conTypeV.add(tmpConType);
                    // A code 4 row marked "P+" takes the TO objects of the "S" rows directly below
                    // it. cnt counts this row's targets and xCnt counts extras across all rows.
                    // With one "P+" row and two "S" rows below it, cnt is 3, three objects go into
                    // objBV and xCnt grows by 2.
                    if ((tmpConType.getConnectionType() == 4) && (strDetails.equals("P+"))) {

                        strDetails = (String) model.getValueAt(index + 1, ConnectionTable.DETAILS_COL);

                        // The bound k < getRowCount stops the loop at the end of the model,
                        // because strDetails is not read again once k + 1 reaches the row count.
                        for (k = index + 1; (strDetails.equals("S")) && (k < model.getRowCount()); k++) {
                            tmpObjB = ((TableElementComponent) model.getValueAt(k, ConnectionTable.TO_COL)).getSource();
                            objBV.add(tmpObjB);
                            cnt++;
                            xCnt++;
                            if ((k + 1) < model.getRowCount()) {
                                strDetails = (String) model.getValueAt(k + 1, ConnectionTable.DETAILS_COL);
                            }
                        }
                    } else if ((tmpConType.getConnectionType() == 35) && (strDetails.equals("mP+"))) {

                        strDetails = (String) model.getValueAt(index + 1, ConnectionTable.DETAILS_COL);

                        for (k = index + 1; (strDetails.equals("mS")) && (k < model.getRowCount()); k++) {
                            tmpObjB = ((TableElementComponent) model.getValueAt(k, ConnectionTable.TO_COL)).getSource();
                            objBV.add(tmpObjB);
                            cnt++;
                            xCnt++;
                            if ((k + 1) < model.getRowCount()) {
                                strDetails = (String) model.getValueAt(k + 1, ConnectionTable.DETAILS_COL);
                            }
                        }
                    } else if ((tmpConType.getConnectionType() == 33) && (strDetails.equals("sP+"))) {

                        strDetails = (String) model.getValueAt(index + 1, ConnectionTable.DETAILS_COL);
                        k = index + 1;
                        while (strDetails.equals("sS")) {
                            tmpObjB = ((TableElementComponent) model.getValueAt(k, ConnectionTable.TO_COL)).getSource();
                            objBV.add(tmpObjB);
                            cnt++;
                            xCnt++;
                            if ((k + 1) < model.getRowCount()) {
                                strDetails = (String) model.getValueAt(k + 1, ConnectionTable.DETAILS_COL);
                            } else {
                                strDetails = " ";  //so while loop will break at end of model.
                            }
                            k++;
                        }
                    }
                    cntV.add(cnt);
                    bRowConnected = true;
                    j++;
                }
            }

            // objA and ConType have one entry per queued row, while objB has j + xCnt entries.
            // cntB[n] tells the connection manager how many consecutive objB entries belong to row
            // n.
            objA = new BaseObject[j];
            objB = new BaseObject[j + xCnt];
            ConType = new ConnectionType[j];
            cntB = new int[j];
            for (i = 0; i < j; i++) {
                objA[i] = objV.get(i);
                ConType[i] = conTypeV.get(i);
                cntB[i] = cntV.get(i);
            }

            for (i = 0; i < j + xCnt; i++) {
                objB[i] = objBV.get(i);
            }

            if (bRowConnected) {
                //clear last cell entered.
                this.conTable.setLastCellEntered(-1, -1, null);
                doConnect(objA, objB, ConType, cntB, this.conTable.getForceConnect());
            } else {
                JOptionPane.showMessageDialog(this, "No valid entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
            }

        } else {
            JOptionPane.showMessageDialog(this, "No entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Asks the user to confirm deleting the active set, then sends DeleteConnSetCmd. The live tab
     * can never be deleted, so it returns without asking.
     */
    private void jButtonDeleteSetjButtonDeleteActionPerformed(ActionEvent evt) {
        String connSetName = this.getActiveTable().getConnSetName();
        if (connSetName.equals("Live Connections")) {
            return;
        }

        int confirm = JOptionPane.showConfirmDialog(this, "Are you sure you want to delete  connection set " + connSetName + "?", "QUESTION", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            DeleteConnSetCmd deleteCmd = new DeleteConnSetCmd(this);
            deleteCmd.execute(GlobalVar.serverHandle, connSetName);
        }
    }

    private void jButtonNewActionPerformed(ActionEvent evt) {
        NewConnSetDialog dialog = new NewConnSetDialog(this, true, false);
        dialog.setVisible(true);
    }

    /**
     * Records the drop mode and marks every incomplete row, where either side is a base object, as
     * "I" (inactive) or "A" (active) in the state column. Rows with real objects on both sides
     * keep their state.
     */
    private void UpdateActiveState(int mode) {
        int i;
        TableElementComponent obj1Rend;
        TableElementComponent obj2Rend;
        BaseObject obj1, obj2;
        BaseTable jTable = this.getActiveTable().getTable();
        BaseTableModel model = (BaseTableModel) jTable.getModel();

        connSetMode = mode;

        for (i = 0; i < model.getRowCount(); i++) {
            obj1Rend = (TableElementComponent) model.getValueAt(i, ConnectionTable.FROM_COL);
            obj2Rend = (TableElementComponent) model.getValueAt(i, ConnectionTable.TO_COL);
            obj1 = obj1Rend.getSource();
            obj2 = obj2Rend.getSource();
            // Rows with a null source on either side are skipped, so a partly built model row
            // cannot fail here.
            if ((obj1 != null) && (obj2 != null)) {
                if ((obj1.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) || (obj2.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                    if (this.connSetMode == MODE_INACTIVE) {
                        model.setValueAt("I", i, ConnectionTable.CONSTATE_COL);
                    } else {
                        model.setValueAt("A", i, ConnectionTable.CONSTATE_COL);
                    }

                    // Each changed row is announced on its own, so only that row is repainted.
                    model.fireTableRowsUpdated(i, i);
                }
            }
        }
    }

    public int getActiveState() {
        return this.connSetMode;
    }

    /**
     * Selecting Active delivers SELECTED (1, MODE_ACTIVE) and choosing InActive delivers
     * DESELECTED (2, MODE_INACTIVE). Both are stored before the live-tab check, so connSetMode
     * changes even on the live tab.
     */
    private void jRadioButtonActiveItemStateChanged(ItemEvent evt) {
        connSetMode = evt.getStateChange();
        if (!this.getActiveTable().getConnSetName().equals("Live Connections")) {

            modeSave = this.jRadioButtonActive.isSelected();
            // Entering active mode needs confirmation, and only when the radio is enabled. This
            // means the live tab's forced selection and any disabled state never prompt.
            if (modeSave && jRadioButtonActive.isEnabled()) {
                int prompt = JOptionPane.showConfirmDialog(this, "All future connections added will be immediately connected.  Do you want to enter active mode?", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                // Answering No selects InActive, which fires this handler again with DESELECTED.
                // That nested call sets connSetMode to 2 and marks the rows inactive, and the
                // outer call then reads the field and applies 2 again.
                if (prompt == JOptionPane.NO_OPTION) {
                    this.jRadioButtonInactive.setSelected(true);
                }
            }
            UpdateActiveState(this.connSetMode);
        }
    }

    /**
     * The schedule form is opened only when schedules exist, and the button is disabled while it
     * is open; EnableScheduleButton is the public way to turn it back on.
     */
    private void jButtonScheduleActionPerformed(ActionEvent evt) {
        if (scheduleList.size() > 0) {
            ConnSetScheduleFrm schedFrm = new ConnSetScheduleFrm(this);
            schedFrm.setVisible(true);
            jButtonSchedule.setEnabled(false);
        } else {
            JOptionPane.showMessageDialog(this, "There are no connection sets to schedule!", "WARNING", JOptionPane.WARNING_MESSAGE);
        }
    }

    public int getConnSetMode() {
        return this.connSetMode;
    }

    public void EnableScheduleButton(boolean enable) {
        this.jButtonSchedule.setEnabled(enable);
    }

    /**
     * Returning false keeps the tab open. That happens when the user declines closing the floating
     * panels, a check made only while the main window is not closing. On success the global
     * reference is cleared and the temporary image files are removed.
     */
    @Override
    public boolean TabClosing() {
        // If main isn't closing then the check for children needs to be made
        if (!GlobalVar.main_closing) {
            if (!CloseChildren()) {
                return false;
            }
        }        
        GlobalVar.ConMgrPnl = null;
        TableUtilities.removeTempImageFiles();
        return true;
    }
    
    /**
     * Builds a fresh popup for the selected tab on every call. The actions work on the active
     * table when they run, and myRef gives the anonymous classes this panel as their dialog parent
     * and command owner.
     */
    public JPopupMenu CreateConnSetTabPopup() {
        String connSetName;
        final ConMgrPanel myRef = this;
        JPopupMenu ConnSetTabPopup = new JPopupMenu();

        Action editMenuItem = new AbstractAction("Edit", GlobalImages.editIcon16) {
            public void actionPerformed(ActionEvent e) {
                NewConnSetDialog dialog = new NewConnSetDialog(myRef, false, true);
                dialog.setVisible(true);
            }
        };

        // Connects every row of the active table in view order. Each row type must pass its own
        // rule before it is queued, and grouped rows are then gathered the same way as in the
        // Connect button.
        Action activateMenuItem = new AbstractAction("Connect All", PortConstants.portConnectedIcon16) {
            public void actionPerformed(ActionEvent e) {
                int i, j;
                int xCnt;
                int index = 0;
                int nbrEntries;
                BaseObject tmpObj, tmpObjB;
                boolean bRowConnected = false;
                BaseTable jTable = conTable.getTable();
                ConnectionType tmpConType;
                BaseTableModel model = (BaseTableModel) jTable.getModel();
                nbrEntries = jTable.getRowCount();
                ArrayList<BaseObject> objV = new ArrayList<BaseObject>();
                ArrayList<BaseObject> objBV = new ArrayList<BaseObject>();
                ArrayList<ConnectionType> conTypeV = new ArrayList<ConnectionType>();
                ArrayList<Integer> cntV = new ArrayList<Integer>();
                BaseObject objA[], objB[];
                ConnectionType ConType[];
                int cntB[];

                conTable.setForceConnect(false);
                j = 0;
                xCnt = 0;
                for (i = 0; i < nbrEntries; i++) {
                    index = jTable.convertRowIndexToModel(i);
                    tmpObj = ((TableElementComponent) model.getValueAt(index, ConnectionTable.FROM_COL)).getSource();
                    tmpObjB = ((TableElementComponent) model.getValueAt(index, ConnectionTable.TO_COL)).getSource();
                    tmpConType = (ConnectionType) model.getValueAt(index, ConnectionTable.CONTYPE_COL);
                    String strDetails = (String) model.getValueAt(index, ConnectionTable.DETAILS_COL);
                    int k;
                    int cnt = 1;
                    // Both sources are null-checked first, because every row is scanned here, not
                    // only selected ones.
                    if ((tmpObj != null) && (tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (tmpObjB != null) && (tmpObjB.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                        boolean fAdd = false;
                        // Code 1 needs neither name to be a secure group. Codes 21 and 34 need the
                        // first side in a partition and the second not a secure group. Codes 0,
                        // 32, 17 and 15 need both sides in a partition. Codes 4, 33 and 35 are
                        // queued only when they are not "S", "sS" or "mS" rows. Any other code is
                        // not queued.
                        if (tmpConType.getConnectionType() == 1) {
                            if (!GlobalVar.SystemData.isGroupSecure(tmpObj.getObjectName()) && !GlobalVar.SystemData.isGroupSecure(tmpObjB.getObjectName())) {
                                fAdd = true;
                            }
                        } else if (tmpConType.getConnectionType() == 21) {
                            if (((Port) tmpObj).inPartition() && !GlobalVar.SystemData.isGroupSecure(tmpObjB.getObjectName())) {
                                fAdd = true;
                            }
                        } else if (tmpConType.getConnectionType() == 34) {
                            if (((Subport) tmpObj).inPartition() && !GlobalVar.SystemData.isGroupSecure(tmpObjB.getObjectName())) {
                                fAdd = true;
                            }
                        } else if (tmpConType.getConnectionType() == 0) {
                            if (((Port) tmpObj).inPartition() && ((Port) tmpObjB).inPartition()) {
                                fAdd = true;
                            }
                        } else if (tmpConType.getConnectionType() == 32) {
                            if (((Subport) tmpObj).inPartition() && ((Subport) tmpObjB).inPartition()) {
                                fAdd = true;
                            }
                        } else if ((tmpConType.getConnectionType() == 4) ||
                                   (tmpConType.getConnectionType() == 33) ||
                                   (tmpConType.getConnectionType() == 35)) {
                            strDetails = (String) model.getValueAt(index, ConnectionTable.DETAILS_COL);
                            if ((!strDetails.equals("S") && !strDetails.equals("sS") && !strDetails.equals("mS"))) {
                                fAdd = true;
                            }
                            
                        } else if ((tmpConType.getConnectionType() == 17) ||
                                   (tmpConType.getConnectionType() == 15)) {
                            if (((Port) tmpObj).inPartition() && ((Port) tmpObjB).inPartition()) {
                                fAdd = true;
                            }                            
                        }
                        if (fAdd) {
                            objV.add(tmpObj);
                            objBV.add(tmpObjB);
                            conTypeV.add(tmpConType);
                            // A "P+", "mP+" or "sP+" row pulls in the TO objects of the matching
                            // rows below it. This uses the model index of the head row, so the
                            // gathered rows are the next model rows, whatever the view order.
                            if ((tmpConType.getConnectionType() == 4) && (strDetails.equals("P+"))) {
                                strDetails = (String) model.getValueAt(index + 1, ConnectionTable.DETAILS_COL);
                                k = index + 1;
                                while ((strDetails.equals("S"))) {
                                    tmpObjB = ((TableElementComponent) model.getValueAt(k, ConnectionTable.TO_COL)).getSource();
                                    objBV.add(tmpObjB);
                                    cnt++;
                                    xCnt++;
                                    if ((k + 1) < model.getRowCount()) {
                                        strDetails = (String) model.getValueAt(k + 1, ConnectionTable.DETAILS_COL);
                                    } else {
                                        strDetails = " ";  //so while loop will break at end of model.
                                    }
                                    k++;
                                }
                            } else if ((tmpConType.getConnectionType() == 35) && (strDetails.equals("mP+"))) {
                                strDetails = (String) model.getValueAt(index + 1, ConnectionTable.DETAILS_COL);
                                k = index + 1;
                                while ((strDetails.equals("mS"))) {
                                    tmpObjB = ((TableElementComponent) model.getValueAt(k, ConnectionTable.TO_COL)).getSource();
                                    objBV.add(tmpObjB);
                                    cnt++;
                                    xCnt++;
                                    if ((k + 1) < model.getRowCount()) {
                                        strDetails = (String) model.getValueAt(k + 1, ConnectionTable.DETAILS_COL);
                                    } else {
                                        strDetails = " ";  //so while loop will break at end of model.
                                    }
                                    k++;
                                }
                            } else if ((tmpConType.getConnectionType() == 33) && (strDetails.equals("sP+"))) {
                                strDetails = (String) model.getValueAt(index + 1, ConnectionTable.DETAILS_COL);
                                k = index + 1;
                                while ((strDetails.equals("sS"))) {
                                    tmpObjB = ((TableElementComponent) model.getValueAt(k, ConnectionTable.TO_COL)).getSource();
                                    objBV.add(tmpObjB);
                                    cnt++;
                                    xCnt++;
                                    if ((k + 1) < model.getRowCount()) {
                                        strDetails = (String) model.getValueAt(k + 1, ConnectionTable.DETAILS_COL);
                                    } else {
                                        strDetails = " ";  //so while loop will break at end of model.
                                    }
                                    k++;
                                }
                            }
                            cntV.add(cnt);
                            bRowConnected = true;
                            j++;
                        }
                    }
                }

                // The arrays are sized exactly as in the Connect button: j rows, with j + xCnt
                // target objects split by cntB.
                objA = new BaseObject[j];
                objB = new BaseObject[j + xCnt];
                ConType = new ConnectionType[j];
                cntB = new int[j];
                for (i = 0; i < j; i++) {
                    objA[i] = objV.get(i);
                    ConType[i] = conTypeV.get(i);
                    cntB[i] = cntV.get(i);
                }

                for (i = 0; i < j + xCnt; i++) {
                    objB[i] = objBV.get(i);
                }

                if (bRowConnected) {
                    //clear last cell entered.
                    conTable.setLastCellEntered(-1, -1, null);
                    doConnect(objA, objB, ConType, cntB, conTable.getForceConnect());
                }
            }
        };

        // Disconnects every row of the model in model order. The filter is the same as Connect
        // All, except that codes 17 and 15 have no branch, so only codes 1, 21, 34, 0, 32, 4, 33
        // and 35 can be queued.
        Action deactivateMenuItem = new AbstractAction("Disconnect All", GlobalImages.disconnectIcon16) {
            public void actionPerformed(ActionEvent e) {
                int i, j;
                int index = 0;
                BaseTable jTable = conTable.getTable();
                boolean bRowDisconnected = false;
                ConnectionType tmpConType;
                BaseTableModel model = (BaseTableModel) jTable.getModel();
                int nbrEntries = model.getRowCount();
                BaseObject tmpObj, tmpObj2;
                ArrayList<BaseObject> objV = new ArrayList<BaseObject>();
                ArrayList<BaseObject> obj2V = new ArrayList<BaseObject>();
                ArrayList<ConnectionType> conTypeV = new ArrayList<ConnectionType>();
                BaseObject[] obj, obj2;
                ConnectionType[] conType;

                boolean fContinue = true;
                j = 0;
                for (i = 0; i < nbrEntries & fContinue; i++) {
                    index = i;

                    tmpObj = ((TableElementComponent) model.getValueAt(index, ConnectionTable.FROM_COL)).getSource();
                    tmpObj2 = ((TableElementComponent) model.getValueAt(index, ConnectionTable.TO_COL)).getSource();

                    tmpConType = (ConnectionType) model.getValueAt(index, ConnectionTable.CONTYPE_COL);

                    // Only the FROM side is tested for a base object before the type rules run.
                    if (tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                        boolean fAdd = false;
                        if (tmpConType.getConnectionType() == 1) {
                            if (!GlobalVar.SystemData.isGroupSecure(tmpObj.getObjectName()) && !GlobalVar.SystemData.isGroupSecure(tmpObj2.getObjectName())) {
                                fAdd = true;
                            }
                        } else if (tmpConType.getConnectionType() == 21) {
                            if (((Port) tmpObj).inPartition() && !GlobalVar.SystemData.isGroupSecure(tmpObj2.getObjectName())) {
                                fAdd = true;
                            }
                        } else if (tmpConType.getConnectionType() == 34) {
                            if (((Subport) tmpObj).inPartition() && !GlobalVar.SystemData.isGroupSecure(tmpObj2.getObjectName())) {
                                fAdd = true;
                            }
                        } else if (tmpConType.getConnectionType() == 0) {
                            if (((Port) tmpObj).inPartition() && ((Port) tmpObj2).inPartition()) {
                                fAdd = true;
                            }
                        } else if (tmpConType.getConnectionType() == 32) {
                            if (((Subport) tmpObj).inPartition() && ((Subport) tmpObj2).inPartition()) {
                                fAdd = true;
                            }
                        } else if ((tmpConType.getConnectionType() == 4) ||
                                   (tmpConType.getConnectionType() == 33) ||
                                   (tmpConType.getConnectionType() == 35)) {
                            String strDetails = (String) model.getValueAt(index, ConnectionTable.DETAILS_COL);
                            if ((!strDetails.equals("S") && !strDetails.equals("sS") && !strDetails.equals("mS"))) {
                                fAdd = true;
                            }                            
                        }
                        if (fAdd) {
                            objV.add(tmpObj);
                            obj2V.add(tmpObj2);
                            conTypeV.add(tmpConType);
                            j++;
                            bRowDisconnected = true;
                        }
                    }
                }

                conType = new ConnectionType[j];
                obj = new BaseObject[j];
                obj2 = new BaseObject[j];

                for (i = 0; i < j; i++) {
                    obj[i] = objV.get(i);
                    obj2[i] = obj2V.get(i);
                    conType[i] = conTypeV.get(i);
                }

                if (bRowDisconnected) {
                    // index ends as the last model row scanned, and that row is passed on as the
                    // disconnect row.
                    doDisconnect(obj, obj2, conType, false, index);
                }
            }
        };

        // showInputDialog returns null on cancel, so a cancelled prompt sends nothing. Any other
        // text, even empty, goes to SaveAsConnSetCmd as the new name.
        Action saveAsMenuItem = new AbstractAction("Save As", GlobalImages.copyIcon16) {
            public void actionPerformed(ActionEvent e) {
                String connSetName = getActiveTable().getConnSetName();
                String newName = JOptionPane.showInputDialog(myRef,
                        "New Connection Set Name:",
                        "Save As",
                        JOptionPane.QUESTION_MESSAGE);
                
                if (newName != null) {
                    SaveAsConnSetCmd saveAsCmd = new SaveAsConnSetCmd(myRef);
                    saveAsCmd.Execute(GlobalVar.serverHandle, connSetName, newName);
                }
            }
        };
        
        Action exportMenuItem = new AbstractAction("Export", GlobalImages.export16) {
            public void actionPerformed(ActionEvent e) {
                ConnectionTable tbl = getActiveTable();
                tbl.getTable().exportTable();
            }
        };
        
        Action deleteMenuItem = new AbstractAction("Delete", GlobalImages.deleteIcon16) {
            public void actionPerformed(ActionEvent e) {
                String connSetName = getActiveTable().getConnSetName();
                if (!connSetName.equals("Live Connections")) {
                    int confirm = JOptionPane.showConfirmDialog(myRef, "Are you sure you want to delete  connection set " + connSetName + "?", "QUESTION", JOptionPane.YES_NO_OPTION);
                    if (confirm == JOptionPane.YES_OPTION) {
                        DeleteConnSetCmd deleteCmd = new DeleteConnSetCmd(myRef);
                        deleteCmd.execute(GlobalVar.serverHandle, connSetName);
                    }
                }
            }
        };

        // Removes the selected tab from the tabbed pane; TabConTbls is not changed by this action
        // itself.
        Action closeMenuItem = new AbstractAction("Close", GlobalImages.exitIcon16) {
            public void actionPerformed(ActionEvent e) {
                int selTabIndex;
                selTabIndex = tabbedPaneConnSets.getSelectedIndex();
                tabbedPaneConnSets.removeTabAt(selTabIndex);
            }
        };
        
        Action settingMenuItem = new AbstractAction("Filters", GlobalImages.filterIcon16) {
            public void actionPerformed(ActionEvent e) {
                ConnDisplayPropDialog dialog = new ConnDisplayPropDialog(getActiveTable());
            }
        };
        
        // A "please wait" box is shown first, and printing is queued with invokeLater so the box
        // can be painted before the blocking print call.
        Action printMenuItem = new AbstractAction("Print", GlobalImages.printIcon16) {
            public void actionPerformed(ActionEvent e) {
                final int tabIndex = tabbedPaneConnSets.getSelectedIndex();

                final InfoMsgBox infoMsg = new InfoMsgBox("\n\n\n\tPreparing to print... please wait.");
                infoMsg.setVisible(true);

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        try {
                            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
                            // The header is the tab title and the current date, wrapped in single
                            // quotes with any quote doubled, so MessageFormat prints it literally
                            // even if the set name holds braces. In the footer, {0} is replaced
                            // with the page number by JTable.print.
                            MessageFormat headerFormat = new MessageFormat("'" + (tabbedPaneConnSets.getTitleAt(tabIndex) + " - " + df.format(new Date())).replace("'", "''") + "'");
                            MessageFormat footerFormat = new MessageFormat("- {0} -");

                            BaseTable jTable = getActiveTable().getTable();
                            jTable.print(JTable.PrintMode.FIT_WIDTH, headerFormat, footerFormat);
                        } catch (java.awt.print.PrinterException pe) {
                            System.err.println("Error printing: " + pe.getMessage());
                            JOptionPane.showMessageDialog(ConMgrPanel.this, "Error printing: " + pe.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
                        }

                        // Placed after the try/catch, so the wait box is closed both after
                        // printing and after a PrinterException.
                        infoMsg.dispose();
                    }
                });
            }
        };
        
        // Normal sets get the full menu unless the manager is read-only. The live tab and
        // read-only mode get only Filters, Print and Export.
        connSetName = tabbedPaneConnSets.getTitleAt(tabbedPaneConnSets.getSelectedIndex());
        if (connSetName != null) {
            if (!connSetName.equals("Live Connections") && !GlobalVar.connMgrReadOnly) {
                ConnSetTabPopup.add(activateMenuItem);
                ConnSetTabPopup.add(deactivateMenuItem);
                ConnSetTabPopup.addSeparator();
                ConnSetTabPopup.add(settingMenuItem);
                ConnSetTabPopup.add(printMenuItem);
                ConnSetTabPopup.addSeparator();
                ConnSetTabPopup.add(deleteMenuItem);
                ConnSetTabPopup.add(editMenuItem);
                ConnSetTabPopup.add(saveAsMenuItem);
                ConnSetTabPopup.add(exportMenuItem);
                ConnSetTabPopup.addSeparator();
                ConnSetTabPopup.add(closeMenuItem);
            } else {
                ConnSetTabPopup.add(settingMenuItem);
                ConnSetTabPopup.add(printMenuItem);
                ConnSetTabPopup.addSeparator();
                ConnSetTabPopup.add(exportMenuItem);
                ConnSetTabPopup.addSeparator();

            }
            
        }
      
        return ConnSetTabPopup;        
    }

    /**
     * Starts the wait cursor and loads all active connections with the current search text; the
     * cursor is left for the command's reply to stop.
     */
    public void GetAllActiveConnections() {
        CursorControl.startWaitCursor(this);
        GetAllActiveConnectionsCmd iGetConns = new GetAllActiveConnectionsCmd(this);
        iGetConns.Execute(searchStr, false);
    }

    public void GetConnSetConnections(String connSetName) {
        GetConnSetConnsCmd iGetConns = new GetConnSetConnsCmd(this);
        iGetConns.Execute(GlobalVar.serverHandle, connSetName);
    }

    /**
     * Read by selectConnectionSet to decide whether the chosen set is stored in the user
     * preferences.
     */
    public void setLiveDone(boolean bFlag) {
        bLiveDone = bFlag;
    }

    public boolean getLiveDone() {
        return bLiveDone;
    }

    /**
     * Opens the named set in a new tab, or focuses its existing tab. Each new tab's table is
     * appended to TabConTbls at the tab's own index and made active before its connections are
     * requested, so the reply fills the right table.
     */
    public void selectConnectionSet(String connSetName) {
        int tabIndex;
        ConnectionTable conTbl;

        //Nothing to do when the combo box has no selection or the selected set is floating.
        if ((this.jComboBoxConnSets.getSelectedItem() == null) || GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery(this.jComboBoxConnSets.getSelectedItem()))) {
            return;
        }

        // The chosen set is stored under "ConnMgr.CurConnSet" only once the live load is marked
        // done.
        if (bLiveDone) {
            GlobalVar.userPreferences.put("ConnMgr.CurConnSet", connSetName);
        }
        // The first opening of "Live Connections" also creates ConMgr around its table. Later
        // calls only re-point ConMgr at the selected table, so the live tab must be opened before
        // any other set.
        if (connSetName.equals("Live Connections")) {
            tabIndex = tabbedPaneConnSets.indexOfTab(connSetName);
            if (tabIndex == -1) {
                conTbl = new ConnectionTable(this, true);
                ConMgr = new ConnectionManager(conTbl);
                conTbl.setConnSetName(connSetName);
                conTbl.updateFilters();

                // Inserting at the current tab count puts the table at the same index that addTab
                // gives its tab.
                TabConTbls.add(tabbedPaneConnSets.getTabCount(), conTbl);
                tabbedPaneConnSets.addTab(connSetName, conTbl, false);
                tabbedPaneConnSets.setSelectedComponent(conTbl);

                setActiveTable(conTbl);
                GetAllActiveConnections();
            } else {
                // For a tab that already exists, no reload happens: it is selected, made active,
                // bound to ConMgr and its filters are reapplied.
                tabbedPaneConnSets.setSelectedIndex(tabIndex);
                setActiveTable(TabConTbls.get(tabIndex));
                ConMgr.setConnTable(TabConTbls.get(tabIndex));
                TabConTbls.get(tabIndex).updateFilters();
            }
        } else {
            tabIndex = tabbedPaneConnSets.indexOfTab(connSetName);
            if (tabIndex == -1) {
                // A normal set gets a table built with false as its second argument, where the
                // live table gets true, and ConMgr is bound to it before the load starts.
                conTbl = new ConnectionTable(this, false);
                ConMgr.setConnTable(conTbl);
                conTbl.setConnSetName(connSetName);
                TabConTbls.add(tabbedPaneConnSets.getTabCount(), conTbl);
                tabbedPaneConnSets.addTab(connSetName, conTbl);
                tabbedPaneConnSets.setSelectedComponent(conTbl);
                setActiveTable(conTbl);
                conTbl.updateFilters();

                // Get Connections
                CursorControl.startWaitCursor(this);                
                GetConnSetConnsCmd iGetConns = new GetConnSetConnsCmd(this);
                iGetConns.Execute(GlobalVar.serverHandle, connSetName);
            } else {
                tabbedPaneConnSets.setSelectedIndex(tabIndex);
                setActiveTable(TabConTbls.get(tabIndex));
                ConMgr.setConnTable(TabConTbls.get(tabIndex));
                TabConTbls.get(tabIndex).updateFilters();
            }
        }
    }

    public String getFavoritesConnSet() {
        return favConnSet;
    }

    public void setFavoritesConnSet(String myConnSet) {
        this.favConnSet = myConnSet;
    }

    public ArrayList<ConnSetSchedule> GetSchedList() {
        return this.scheduleList;
    }

    public JComboBox getConnSetCombo() {
        return this.jComboBoxConnSets;
    }

    /**
     * Requests the set list for the current user and leaves the wait cursor running until the
     * command's reply.
     */
    public void getConnectionSets() {
        String user = GlobalVar.appMain.getCurrentUser();
        CursorControl.startWaitCursor(this);
        GetConnSetsCmd iGetConns = new GetConnSetsCmd(this);
        iGetConns.Execute(GlobalVar.serverHandle, user, 0, 0);
    }
    
    /**
     * false is always applied. true is applied only when the user holds one of the checked
     * connection bits, so a user without them cannot enable Disconnect this way. The three setters
     * below follow the same rule.
     */
    public void setDisconnectButton(boolean enabled) {
        if (GlobalVar.userSecurity.checkConnectionSecurityBit(1) || GlobalVar.userSecurity.checkConnectionSecurityBit(1) || GlobalVar.userSecurity.checkConnectionSecurityBit(4) || GlobalVar.userSecurity.checkConnectionSecurityBit(8) || !enabled) {
            this.jButtonDisconnect.setEnabled(enabled);
        }
    }

    public void setRemoveButton(boolean enabled) {
        if (GlobalVar.userSecurity.checkConnectionSecurityBit(1) || GlobalVar.userSecurity.checkConnectionSecurityBit(1) || GlobalVar.userSecurity.checkConnectionSecurityBit(4) || GlobalVar.userSecurity.checkConnectionSecurityBit(8) || !enabled) {
            this.jButtonRemoveEntry.setEnabled(enabled);
        }
    }

    public void setConnectButton(boolean enabled) {
        if (GlobalVar.userSecurity.checkConnectionSecurityBit(1) || GlobalVar.userSecurity.checkConnectionSecurityBit(1) || GlobalVar.userSecurity.checkConnectionSecurityBit(4) || GlobalVar.userSecurity.checkConnectionSecurityBit(8) || !enabled) {
            this.jButtonConnect.setEnabled(enabled);
        }
    }

    public void setScheduleButton(boolean enabled) {
        if (GlobalVar.userSecurity.checkConnectionSecurityBit(1) || GlobalVar.userSecurity.checkConnectionSecurityBit(1) || GlobalVar.userSecurity.checkConnectionSecurityBit(4) || GlobalVar.userSecurity.checkConnectionSecurityBit(8) || !enabled) {
            this.jButtonSchedule.setEnabled(enabled);
        }
    }

    public TabbedPaneWithCloseButton getTabbedPaneConnSets() {
        return this.tabbedPaneConnSets;
    }

    /**
     * Chooses a new active table when a tab's table is closed. It uses the table at the closed
     * tab's index while a later tab exists, otherwise the one just before it.
     */
    public void closeTab(ConnectionTable conTbl) {
        int selTabIndex;
        selTabIndex = tabbedPaneConnSets.indexOfComponent(conTbl);

        if (selTabIndex < TabConTbls.size() - 1) {
            TabConTbls.remove(selTabIndex);
        }

        if (selTabIndex < tabbedPaneConnSets.getTabCount() - 1) {
            setActiveTable(TabConTbls.get(selTabIndex));
        } else if (--selTabIndex >= 0) {
            setActiveTable(TabConTbls.get(selTabIndex));
        }
    }

    public boolean getActiveMode() {
        return this.jRadioButtonActive.isSelected();
    }

    public boolean IsWaitingForNewConnSet() {
        return this.WaitingForNewConnSet;
    }

    public void setWaitingForNewConnSet(boolean bState) {
        this.WaitingForNewConnSet = bState;
    }

    /**
     * WaitingForNewConnSet is raised before the command is sent. bNew false saves the live
     * connections under the new name, and true creates an empty set; both carry the user and the
     * global-availability flag.
     */
    public void addConnectionSet(String name, boolean bGlobalAvailability, boolean bNew) {
        String user = GlobalVar.appMain.getCurrentUser();

        if (!bNew) {

            //Save the live connections under the new name.
            WaitingForNewConnSet = true;
            SaveLiveAsCmd saveCmd = new SaveLiveAsCmd(this);
            saveCmd.Execute(GlobalVar.serverHandle, name, user, bGlobalAvailability);
        } else {
            //Create a new, empty connection set.
            WaitingForNewConnSet = true;
            CreateConnSetCmd createCmd = new CreateConnSetCmd(this);
            createCmd.execute(GlobalVar.serverHandle, name, user, bGlobalAvailability);
        }
    }

    /**
     * Updates the active set on the server with the new name, the current user and the
     * availability flag, identifying the set by its current name.
     */
    public void reviseConnectionSet(String name, boolean bGlobalAvailability, boolean bNew) {
        String user = GlobalVar.appMain.getCurrentUser();
        String connSetName = this.getActiveTable().getConnSetName();

        UpdateConnSetCmd updateCmd = new UpdateConnSetCmd(this);
        updateCmd.Execute(GlobalVar.serverHandle, connSetName, name, user, bGlobalAvailability);
    }

    /**
     * A null name, for example from a cancelled prompt, sends nothing.
     */
    public void saveAsConnectionSet(String connSetName, String newName) {
        if (newName != null) {
            SaveAsConnSetCmd saveAsCmd = new SaveAsConnSetCmd(this);
            saveAsCmd.Execute(GlobalVar.serverHandle, connSetName, newName);
        }
    }

    /**
     * Sets each connection type's code from its displayed name, then sends the disconnect through
     * ConMgr with the wait cursor running. ConMgr must exist, so the live tab must have been
     * opened.
     */
    private void doDisconnect(BaseObject[] objA, BaseObject[] objB, ConnectionType[] conType, boolean force, int modelRow) {
        int i;

        //Map each displayed type name back to its connection type code.
        for (i = 0; i < objA.length; i++) {
            // The code is reset to 0 first, so a name not listed below always ends as 0. Group
            // codes 21 and 34 set earlier are turned back into 4 and 33 by the "B" and "sM"
            // branches.
            conType[i].setConnectionType(0);
            if (conType[i].getName().equals("P")) {
                conType[i].setConnectionType(0);
            } else if (conType[i].getName().equals("sP")) {
                conType[i].setConnectionType(32);
            } else if (conType[i].getName().equals("G")) {
                conType[i].setConnectionType(1);
            } else if (conType[i].getName().equals("S")) {
                conType[i].setConnectionType(2);
            } else if (conType[i].getName().equals("T")) {
                conType[i].setConnectionType(17);
            } else if (conType[i].getName().equals("MT")) {
                conType[i].setConnectionType(35);
            } else if (conType[i].getName().equals("B")) {
                conType[i].setConnectionType(4);
            } else if (conType[i].getName().equals("sM")) {
                conType[i].setConnectionType(33);
            } else if (conType[i].getName().equals("MM")) {
                conType[i].setConnectionType(15);
            }

        }

        CursorControl.startWaitCursor(this);
        ConMgr.doDisconnect(objA, objB, conType, force, modelRow);
    }

    /**
     * Uses the same name-to-code mapping as doDisconnect, with two differences. "B" keeps 21 and
     * "sM" keeps 34 if they already hold them. An unlisted name keeps its current code, since
     * nothing is reset first.
     */
    private void doConnect(BaseObject[] objA, BaseObject[] objB, ConnectionType[] conType, int[] cntB, boolean force) {
        int i;
        CursorControl.startWaitCursor(this);
        //Map each displayed type name back to its connection type code.
        for (i = 0; i < objA.length; i++) {
            if (conType[i].getName().equals("P")) {
                conType[i].setConnectionType(0);
            } else if (conType[i].getName().equals("sP")) {
                conType[i].setConnectionType(32);
            } else if (conType[i].getName().equals("G")) {
                conType[i].setConnectionType(1);
            } else if (conType[i].getName().equals("S")) {
                conType[i].setConnectionType(2);
            } else if (conType[i].getName().equals("T")) {
                conType[i].setConnectionType(17);
            } else if (conType[i].getName().equals("B")) {
                if (conType[i].getConnectionType() == 21) {
                    conType[i].setConnectionType(21);
                } else {
                    conType[i].setConnectionType(4);
                }
            } else if (conType[i].getName().equals("MT")) {
                conType[i].setConnectionType(35);
            } else if (conType[i].getName().equals("sM")) {
                if (conType[i].getConnectionType() == 34) {
                    conType[i].setConnectionType(34);
                } else {
                    conType[i].setConnectionType(33);
                }
            } else if (conType[i].getName().equals("MM")) {
                conType[i].setConnectionType(15);
            }
        }

        // When connection comments are on, the comments dialog is shown before the request. The
        // job id and comment are then read from GlobalVar and sent with the connect.
        if (GlobalVar.ConnectionComments) {
            ConnectionCommentsDialog dialog = new ConnectionCommentsDialog(GlobalVar.appMain, true);
            dialog.setVisible(true);
        }

        ConMgr.doConnect(objA, objB, conType, cntB, force, GlobalVar.Connection_JobId, GlobalVar.Connection_Comment);
    }

    /**
     * Returns the panel's own list, not a copy, so changes made by the caller show up in this
     * panel.
     */
    public ArrayList<ConnSet> getConnSets() {
        return this.connSets;
    }

    public ConnectionTable getActiveTable() {
        return this.conTable;
    }

    public void setActiveTable(ConnectionTable conTbl) {
        this.conTable = conTbl;
    }

    public TabbedPaneWithCloseButton getTabbedPane() {
        return this.tabbedPaneConnSets;
    }

    /**
     * Returns the live list of per-tab tables; callers that add or remove entries must keep it in
     * step with the tab positions.
     */
    public ArrayList<ConnectionTable> getTabConTbls() {
        return TabConTbls;
    }

    public void setSearchStr(String searchString) {
        this.searchStr = searchString;
    }

    public boolean getFavoritesMode() {
        return bFavoritesMode;
    }

    /**
     * Checks whether any Connection Manager panels are floating. If none are,
     * returns true. Otherwise asks the user; on confirmation closes them and
     * returns true, else returns false.
     */
    public boolean CloseChildren() {
        int confirm;

        boolean show_dialog = false;
        // Check for connection set panels, if any panels are found, set the showDialog variable high
        for (int i = 0; i < jComboBoxConnSets.getItemCount(); i++) {
            if (GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery(jComboBoxConnSets.getItemAt(i)))) {
                show_dialog = true;
                break;
            }
        }

        // The manager panel itself is asked about under the title "Connection Manager".
        if (GlobalVar.ConMgrPnl != null && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Connection Manager"))) {
            show_dialog = true;
        }

        // If panels are found, confirm with user if they want to close all panels
        if (show_dialog) {
            confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                    "<html><p>Closing the Connection Manager will close all its floating panels. <p>Are you sure you want to close the Connection Manager?</html>",
                    "QUESTION",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);

            if (confirm == JOptionPane.YES_OPTION) {
                // After confirmation, each floating set panel gets a close event first, and then
                // the manager's own floating panel does.
                for (int i = 0; i < jComboBoxConnSets.getItemCount(); i++) {
                    if (GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery(jComboBoxConnSets.getItemAt(i)))) {
                        GlobalVar.close_handler.fireCloseEvent(new CloseEvent(jComboBoxConnSets.getItemAt(i)));
                    }
                }
                if (GlobalVar.ConMgrPnl != null && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Connection Manager"))) {
                    GlobalVar.close_handler.fireCloseEvent(new CloseEvent("Connection Manager"));
                }
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
