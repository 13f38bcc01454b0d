/*
 * Shows a modal, fixed-size legend that pairs each icon used in the connection views with its
 * meaning. The icons sit in three titled single-column panels: general objects, status indicators
 * and port types. initComponents builds the empty panels, the Close button and the GroupLayout and
 * calls pack(). The constructor then centres the dialog on the screen and fills the panels with
 * icon labels. Test-related entries are added only when GlobalVar.isTestStream is set. Closing
 * through the button or the window frame disposes the dialog.
 */
package main.gui;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.DeviceConstants;
import project.api.constants.DpiProtocolConstants;
import project.api.constants.FilterConstants;
import project.api.constants.GroupConstants;
import project.api.constants.ImpairmentConstants;
import project.api.constants.PacketDefConstants;
import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.constants.RuleConstants;
import project.api.constants.StreamConstants;
import project.api.constants.SwitchConstants;
import project.api.constants.XSLConstants;

public class ConStsIconLegendDlg extends JDialogX {

    /**
     * Creates new form ConStsIconLegendDlg
     */
    public ConStsIconLegendDlg() {
        // Must run first: it creates the panels the labels are added to and sets the dialog size
        // that the centring below reads.
        initComponents();
        
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize ();
        // Half the screen minus half the dialog on each axis; example: a 600×560 dialog on a
        // 1920×1080 screen is placed at (960−300, 540−280) = (660, 260).
        setLocation( d.width/2 - getWidth ()/2, d.height/2 - getHeight ()/2 );

        //Add general icons.
        general_panel.add(new JLabel("Switch", SwitchConstants.switch16, SwingConstants.LEFT));
        // General entries number 14 always and 23 with the test entries, which exactly matches the
        // 23 rows of this panel's GridLayout, so all of them stay in one column.
        general_panel.add(new JLabel("Chassis", GlobalImages.chassis16, SwingConstants.LEFT));
        general_panel.add(new JLabel("Blade", PimConstants.pimIcon16, SwingConstants.LEFT));
        general_panel.add(new JLabel("Undefined Port", PortConstants.portUndefinedIcon16, SwingConstants.LEFT));
        general_panel.add(new JLabel("Defined SFP Port", PortConstants.portIcon10G16, SwingConstants.LEFT));
        general_panel.add(new JLabel("Defined QSFP Port", PortConstants.portIcon40G16, SwingConstants.LEFT));
        general_panel.add(new JLabel("Defined CXP, CFP,", PortConstants.portIcon100G16, SwingConstants.LEFT));
        // This label continues the text of the previous one; it takes GlobalImages.emptyIcon16x24
        // instead of a port icon, so the entry reads over two rows.
        general_panel.add(new JLabel("or QSFP28 Port", GlobalImages.emptyIcon16x24, SwingConstants.LEFT));
        general_panel.add(new JLabel("Group", GroupConstants.groupIcon16, SwingConstants.LEFT));
        general_panel.add(new JLabel("Filter", FilterConstants.filterIcon16, SwingConstants.LEFT));
        general_panel.add(new JLabel("Rule", RuleConstants.ruleIcon, SwingConstants.LEFT));
        general_panel.add(new JLabel("DPI Protocol", DpiProtocolConstants.dpi_icon, SwingConstants.LEFT));
        general_panel.add(new JLabel("xSL Trunk", XSLConstants.xslTrunkIcon, SwingConstants.LEFT));
        general_panel.add(new JLabel("Active Controller", PimConstants.pimActive, SwingConstants.LEADING));
        
        // The same flag guards the test entries here and in the status panel, so both panels show
        // or hide test content together.
        if (GlobalVar.isTestStream ) {
            //Add test icons.
            general_panel.add(new JLabel("Packet", PacketDefConstants.packetDefIcon16, SwingConstants.LEADING));
            general_panel.add(new JLabel("Stream", StreamConstants.streamIcon16, SwingConstants.LEADING));
            general_panel.add(new JLabel("Stream Generator", StreamConstants.generatorIcon16, SwingConstants.LEADING));
            general_panel.add(new JLabel("Device", DeviceConstants.deviceIcon16, SwingConstants.LEADING));
            general_panel.add(new JLabel("Undefined Device Port", DeviceConstants.deviceMemberUndefinedIcon16, SwingConstants.LEADING));
            general_panel.add(new JLabel("Defined Device Port", DeviceConstants.deviceMemberIcon16, SwingConstants.LEADING));
            general_panel.add(new JLabel("Mapped Device Port", DeviceConstants.deviceMemberMappedIcon16, SwingConstants.LEADING));
        	// These two entries are text only; with a null icon their text starts at the label's
        	// left edge.
        	general_panel.add(new JLabel("(S) Standard Topology", null, SwingConstants.LEADING));
            general_panel.add(new JLabel("(D) Device Topology", null, SwingConstants.LEADING));

        }

        //Add status icons.
        status_panel.add(new JLabel("Connected", PortConstants.decor_active, SwingConstants.LEFT));
        status_panel.add(new JLabel("Powered On", PortConstants.decor_power_on, SwingConstants.LEFT));
        status_panel.add(new JLabel("Always Powered Off", XSLConstants.decor_circle_small_black, SwingConstants.LEFT));
        status_panel.add(new JLabel("xSL Associated", PortConstants.decor_xsl_active, SwingConstants.LEFT));
        status_panel.add(new JLabel("Rx/Tx Connected", PortConstants.decor_active_sp, SwingConstants.LEFT));
        status_panel.add(new JLabel("Alarmed", GlobalImages.alarm_icon, SwingConstants.LEFT));
        status_panel.add(new JLabel("Locked", GlobalImages.lock_icon, SwingConstants.LEFT));
        status_panel.add(new JLabel("Unavailable", PortConstants.portUnavailableIcon16, SwingConstants.LEFT));
        status_panel.add(new JLabel("Monitored", PortConstants.portMonitoredIcon16, SwingConstants.LEFT));
        status_panel.add(new JLabel("Conflict", PortConstants.decor_wrench, SwingConstants.LEFT));
        status_panel.add(new JLabel("Not in Domain", PortConstants.decor_shield, SwingConstants.LEFT));
        status_panel.add(new JLabel("Maintenance", SwitchConstants.decor_maint, SwingConstants.LEFT));
        status_panel.add(new JLabel("Shutdown", SwitchConstants.decor_shutdown, SwingConstants.LEFT));
        status_panel.add(new JLabel("Version Mismatch", SwitchConstants.decor_version, SwingConstants.LEFT));
        status_panel.add(new JLabel("Partial Connection", GlobalImages.partial, SwingConstants.LEFT));
        status_panel.add(new JLabel("Time Stamping", PortConstants.attrib_timestamp, SwingConstants.LEFT));
        status_panel.add(new JLabel("Packet Slicing", GlobalImages.cutIcon16, SwingConstants.LEFT));
        status_panel.add(new JLabel("LBF", GlobalImages.legend_lbf_triangle, SwingConstants.LEFT));
        status_panel.add(new JLabel("Degraded", XSLConstants.decor_circle_small_orange, SwingConstants.LEFT));
        status_panel.add(new JLabel("Failed", XSLConstants.decor_circle_small_red, SwingConstants.LEFT));
        status_panel.add(new JLabel("Disabled", PortConstants.decor_disabled, SwingConstants.LEFT));
                        
        if (GlobalVar.isTestStream)
        {
            status_panel.add(new JLabel("Impairment Delay", ImpairmentConstants.impDelayIcon16, SwingConstants.LEFT));
            status_panel.add(new JLabel("Impairment Loss", ImpairmentConstants.impLossIcon16, SwingConstants.LEFT));
        }

        // Six entries in a grid of 23 rows, so they fill the top six of 23 equal-height cells and
        // leave the rest of the panel empty.
        port_type_panel.add(new JLabel("Mirror", PortConstants.decor_mirror, SwingConstants.LEFT));
        port_type_panel.add(new JLabel("Test", PortConstants.decor_tap, SwingConstants.LEFT));
        port_type_panel.add(new JLabel("xSL", PortConstants.decor_xsl, SwingConstants.LEFT));
        port_type_panel.add(new JLabel("Clone", PortConstants.decor_clone, SwingConstants.LEFT));
        port_type_panel.add(new JLabel("PCE", PortConstants.decor_pce, SwingConstants.LEFT));
        port_type_panel.add(new JLabel("iSL", PortConstants.decor_isl, SwingConstants.LEFT));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        general_panel = new javax.swing.JPanel();
        status_panel = new javax.swing.JPanel();
        port_type_panel = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();

        // DISPOSE_ON_CLOSE releases the window just as the Close button does; because the dialog
        // is modal, setVisible(true) blocks its caller until then.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Icon Legend");
        setModal(true);
        setResizable(false);

        general_panel.setBorder(javax.swing.BorderFactory.createTitledBorder("General"));
        // With a nonzero row count GridLayout derives the column count from the number of
        // components: 24 labels in 23 rows would give (24 + 22) / 23 = 2 columns, so these counts
        // cap how many entries fit in one column.
        general_panel.setLayout(new java.awt.GridLayout(23, 1, 5, 2));

        status_panel.setBorder(javax.swing.BorderFactory.createTitledBorder("Status Indicators"));
        // One more row than the other two panels, so its cells are slightly shorter at the same
        // panel height.
        status_panel.setLayout(new java.awt.GridLayout(24, 1, 5, 2));

        port_type_panel.setBorder(javax.swing.BorderFactory.createTitledBorder("Port Types"));
        // The panel does not take focus when clicked.
        port_type_panel.setRequestFocusEnabled(false);
        port_type_panel.setLayout(new java.awt.GridLayout(23, 1, 5, 2));

        jButton1.setText("Close");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The three panels sit side by side at a fixed width of 180 pixels each, with a
        // stretchable gap before the port-type panel, and the Close button is right-aligned on its
        // own row below.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(general_panel, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(status_panel, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(port_type_panel, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jButton1)))
                .addContainerGap())
        );
        // All three panels share one row, with port_type_panel preferring 507 pixels of height; an
        // 11-pixel gap separates them from the button.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(port_type_panel, javax.swing.GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                    .addComponent(status_panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(general_panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(11, 11, 11)
                .addComponent(jButton1)
                .addContainerGap())
        );

        // pack sizes the dialog while the panels are still empty; the constructor centres the
        // dialog with this size before any labels are added.
        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Same effect as closing the window, given DISPOSE_ON_CLOSE.
        this.dispose();
    }

    private javax.swing.JPanel general_panel;
    private javax.swing.JButton jButton1;
    private javax.swing.JPanel port_type_panel;
    private javax.swing.JPanel status_panel;
}
