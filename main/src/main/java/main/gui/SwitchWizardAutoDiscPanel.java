/*
 * Shows and edits the connection and port-naming settings of one Switch object: IP addresses, port
 * prefix, subport suffixes, SFP protocol preference, SSH idle timer, TLS, auto discovery,
 * reservation and fail-over. The constructor builds the widgets in initComponents, then
 * loadBlazeTable copies the switch's values into them and records a baseline in package fields.
 * After that the constructor adjusts visibility and defaults based on whether a wizard was passed
 * (new switch) or not (existing switch), on global server and license settings, and on the switch
 * version. anyFieldsChanged compares the widgets against the baseline, and updateData validates
 * them and writes them back into the same Switch, returning false when a check fails. A help icon
 * opens and closes a popup tooltip that is tracked in m_toolTip.
 */
package main.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JToolTip;
import javax.swing.LayoutStyle;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.Controls.IPAddressBox;

import project.api.constants.SwitchConstants;
import project.api.data.Switch;

public class SwitchWizardAutoDiscPanel extends PropertiesPanel {
    
    public static final int MODEL_COL = 0;
    public static final int FABRIC_COL = 1;
    public static final int IPADDR_COL = 2;
    
    // Blaze Sub Tab Properties Page Constants
    public static final int BLAZE_IPADDR_COL = 0;
    public static final int NUM_CCS_IN_4K = 8;
    
    
    /**
     * A non-null wiz means a new switch is being added through the wizard; null means an existing
     * switch is being edited. initComponents must run first because every later step uses the
     * widgets it creates, and loadBlazeTable reads swi, so it must follow the assignment below.
     */
    public SwitchWizardAutoDiscPanel(Switch dSwitch, SwitchWizard wiz) {
        initComponents();
        
        swi = dSwitch;
        myWiz = wiz;
        
        // need extra options for Object Name suffixes
        PortPrefix.setBaseObjNameMode(true);
        
        jLabel_helpAutoDisc.setIcon(GlobalImages.help16);
        // This name replaces the "macSrc" set in initComponents. showHelpText only fills in the
        // tooltip text when the component's name equals "autodisc" ignoring case, so renaming the
        // label elsewhere would leave the popup empty.
        jLabel_helpAutoDisc.setName("autodisc");
        
        m_autoDiscHelp = "<html><b><u>Auto Discovery</u></b><br>"
                + "<html>In Auto Discovery mode, the system will automatically<br>"
                + "configure blades when boards are installed and<br>"
                + "configure ports when pluggable tranceivers are installed.</html>";
        
        
        // Fills the widgets from swi and records the baseline used by anyFieldsChanged. It runs
        // before the new-switch branch below, so for a new switch the auto discovery baseline
        // holds the switch's earlier value, not the forced 1.
        loadBlazeTable();
        if (myWiz != null) {
            // we are doing a new switch
            
            // we always want auto discrepancy on
            swi.setAutoDiscrepancy(1);
            jChkBoxAutoDisc.setSelected(true);
            // Keep only the fail over bit when adding
            int mask = swi.getStatusMask(false) & SwitchConstants.I_SWITCH_STATUS_FAILOVER;
            // ANDing with the single fail-over constant clears every other bit of this status mask
            // and keeps fail-over only if it was already set; for example, a mask holding
            // fail-over plus two other bits ends with fail-over alone.
            swi.setStatusMask(false, mask);
        } else {
            // For an existing switch the checkboxes and the timer are reloaded straight from swi,
            // overriding what initComponents set; for example, the default "30" in the timer field
            // is replaced by the stored minutes.
            jChkBoxAutoDisc.setSelected(swi.getAutoDiscrepancy() == 1);
            // Load up the failover checkbox
            jCheckBoxFailOver.setSelected(swi.getFailOver());
            // Load up the TLS checkbox
            if (swi.getTls()) {
                jCheckBoxTLS.setSelected(true);
            } else {
                jCheckBoxTLS.setSelected(false);
            }
            // Load up SSH idle time
            SSHIdleTime.setText(Integer.toString(swi.getSshIdleTime()));
            // Passing false to showPolatis makes the suffix panel, the auto discovery checkbox and
            // its help icon visible. Passing true hides them.
            if (swi.odmSwitch() || swi.opticalSwitch() || swi.nonNetscoutSwitch()) {
                // Hides the SFP protocol panel for the listed switch kinds and revalidates the
                // layout.
                showSfpProto(false);
                if (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_POLATIS) {
                    showPolatis(false);
                }
            }
        }
        
        // Enabled and refilled from swi for new and existing switches alike, after loadBlazeTable
        // has already set the same text.
        PortPrefix.setEnabled(true);
        PortPrefix.setText(swi.getPortPrefix());
        
        TransmitSuffix.setEnabled(true);
        TransmitSuffix.addNoNoChar('.');
        TransmitSuffix.setText(swi.getTransmitSuffix());
        ReceiveSuffix.setEnabled(true);
        ReceiveSuffix.addNoNoChar('.');
        ReceiveSuffix.setText(swi.getReceiveSuffix());
        
        // The SFP panel, its note and all three radio buttons are enabled only when
        // GlobalVar.isTestStream is set. When they are disabled, the radio selection made by
        // loadBlazeTable still stands and updateData still saves it.
        jPanel2.setEnabled(GlobalVar.isTestStream);
        jLabel2.setEnabled(GlobalVar.isTestStream);
        jRadioButtonEth.setEnabled(GlobalVar.isTestStream);
        jRadioButtonFib.setEnabled(GlobalVar.isTestStream);
        jRadioButtonOC.setEnabled(GlobalVar.isTestStream);
        
        // The license's TS mode decides the reservation box: mode 4 forces it on and hides it,
        // mode 8 shows the switch's current setting for editing, and any other mode clears and
        // hides it. Because updateData stores resCheckBox.isSelected(), saving under mode 4 always
        // enables reservation, and under any mode except 4 or 8 it always disables it.
        switch (GlobalVar.licenseKey.getTsMode()) {
            case 4:
                resCheckBox.setSelected(true);
                resCheckBox.setVisible(false);
                
                break;
            case 8:
                resCheckBox.setSelected(swi.isReservationEnabled());
                
                break;
            default:
                resCheckBox.setSelected(false);
                resCheckBox.setVisible(false);
                
                break;
        }
        
        // Remove the Fail Over option if not an External Server
        if (!GlobalVar.externalServer) {
            // Without an external server the fail-over box is hidden and the fail-over bit is
            // cleared. Combined with the new-switch branch, which kept only that bit, a new switch
            // on a non-external server ends with a mask of 0.
            jCheckBoxFailOver.setVisible(false);
            int mask = swi.getStatusMask(false) & ~SwitchConstants.I_SWITCH_STATUS_FAILOVER;
            swi.setStatusMask(false, mask);
            
            // TLS is not available without an external server
            jCheckBoxTLS.setEnabled(false);
        }
        
        // Older switches added through the wizard: hide TLS and disable the SSH timer
        if ((swi.getVersionLessBuild() < 50710528) && (wiz != null)) {
            // This test uses getVersionLessBuild, while loadBlazeTable compares getVersion with
            // the same threshold to enable TLS. This branch applies only when a wizard is present.
            jCheckBoxTLS.setVisible(false);
            jLabelSSH.setEnabled(false);
            jLabelSSHMinute.setEnabled(false);
            SSHIdleTime.setEnabled(false);
        }
    }
    
    /**
     * Creates every widget and nests the layouts. jPanel3 holds the suffix fields, jPanel2 the SFP
     * radio buttons, and jPanel4 the timer, TLS, auto discovery, reservation and fail-over
     * controls. These three sit in jPanelBlaze under the IP and prefix rows, and jPanelBlaze is
     * centered in jPanel1, the only child of this panel. Sizes and gaps are fixed pixel values,
     * and the widget values set here are only defaults that the constructor and loadBlazeTable
     * overwrite.
     */
    private void initComponents() {                           
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroupSFP = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jPanelBlaze = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        PortPrefix = new ExtTextField();
        iPAddressBox1 = new IPAddressBox();
        iPAddressBox2 = new IPAddressBox();
        textLabel = new javax.swing.JLabel();
        textLabel1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jRadioButtonEth = new javax.swing.JRadioButton();
        jRadioButtonFib = new javax.swing.JRadioButton();
        jRadioButtonOC = new javax.swing.JRadioButton();
        jLabel2 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        TransmitSuffix = new ExtTextField();
        jLabel8 = new javax.swing.JLabel();
        ReceiveSuffix = new ExtTextField();
        jLabel7 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        resCheckBox = new javax.swing.JCheckBox();
        jCheckBoxTLS = new javax.swing.JCheckBox();
        jLabel_helpAutoDisc = new javax.swing.JLabel();
        jCheckBoxFailOver = new javax.swing.JCheckBox();
        jChkBoxAutoDisc = new javax.swing.JCheckBox();
        jLabelSSH = new javax.swing.JLabel();
        jLabelSSHMinute = new javax.swing.JLabel();
        SSHIdleTime = new ExtTextField();
        
        setPreferredSize(new java.awt.Dimension(425, 399));
        jPanel1.setPreferredSize(new java.awt.Dimension(420, 420));
        jPanel1.setLayout(new java.awt.BorderLayout());
        
        jPanelBlaze.setPreferredSize(new java.awt.Dimension(420, 399));
        
        
        jLabel1.setText("Optional Port Prefix:");
        
        // The port prefix is limited to 35 characters; the suffix fields below are limited to 3
        // each.
        PortPrefix.setTextLimit(35);
        
        textLabel.setText("Switch IP Address:");
        textLabel.setVerticalAlignment(SwingConstants.TOP);
        textLabel.setMaximumSize(new java.awt.Dimension(169, 25));
        textLabel.setVerticalTextPosition(SwingConstants.TOP);
        
        textLabel1.setText("Secondary Switch IP Address:");
        textLabel1.setVerticalAlignment(SwingConstants.TOP);
        textLabel1.setMaximumSize(new java.awt.Dimension(169, 25));
        textLabel1.setVerticalTextPosition(SwingConstants.TOP);
        
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("SFP Protocol Preference"));
        
        // Putting the three radio buttons in buttonGroupSFP makes them mutually exclusive, which
        // anyFieldsChanged and updateData rely on when they test one button at a time.
        buttonGroupSFP.add(jRadioButtonEth);
        jRadioButtonEth.setText("Ethernet");
        
        
        buttonGroupSFP.add(jRadioButtonFib);
        jRadioButtonFib.setText("Fibre");
        
        buttonGroupSFP.add(jRadioButtonOC);
        jRadioButtonOC.setText("OC");
        
        jLabel2.setText("SFP Protocol Preferences apply only to SBlades. All other blades ignore this configuration item.");
        jLabel2.setVerticalAlignment(SwingConstants.TOP);
        
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jRadioButtonEth)
                .addGap(18, 18, 18)
                .addComponent(jRadioButtonFib)
                .addGap(18, 18, 18)
                .addComponent(jRadioButtonOC)
                .addGap(0, 0, Short.MAX_VALUE)))
                )
                );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jRadioButtonEth)
                .addComponent(jRadioButtonFib)
                .addComponent(jRadioButtonOC)))
                );
        
        TransmitSuffix.setTextLimit(3);
        
        jLabel8.setText("Subport 2");

        ReceiveSuffix.setTextLimit(3);
        
        jLabel7.setText("Subport 1");
        
        jLabel6.setText("Optional Subport Suffix:");
        
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel6)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(58, 58, 58)
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(TransmitSuffix, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel8)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ReceiveSuffix, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 30, Short.MAX_VALUE)
                )
                );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jLabel6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addComponent(TransmitSuffix, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel8)
                .addComponent(ReceiveSuffix, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 10, Short.MAX_VALUE)
                )
                );
        
        resCheckBox.setText("Reservation");
        resCheckBox.setMargin(new java.awt.Insets(2, 0, 2, 2));
        
        jCheckBoxTLS.setText("TLS/SSL Communication");
        jCheckBoxTLS.setMargin(new java.awt.Insets(2, 0, 2, 2));
        
        jLabel_helpAutoDisc.setToolTipText(""); // NOI18N
        jLabel_helpAutoDisc.setMaximumSize(new java.awt.Dimension(16, 16));
        jLabel_helpAutoDisc.setMinimumSize(new java.awt.Dimension(16, 16));
        jLabel_helpAutoDisc.setName("macSrc"); // NOI18N
        jLabel_helpAutoDisc.setPreferredSize(new java.awt.Dimension(16, 16));
        // Entering and clicking both call showHelpText, which toggles the popup, so a click after
        // hovering closes it again. Leaving the icon always closes it.
        jLabel_helpAutoDisc.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_helpAutoDiscjLabel_helpVlanMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jLabel_helpAutoDiscMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jLabel_helpAutoDiscjLabel_helpVlanMouseExited(evt);
            }
        });
        
        jCheckBoxFailOver.setText("Fail over to Standby Server if Active Server loses communication to this switch.");
        jCheckBoxFailOver.setMargin(new java.awt.Insets(2, 0, 2, 2));
        // Fires on every user toggle of the box, whether checking or unchecking, and routes to the
        // deprecation warning.
        jCheckBoxFailOver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxFailOverActionPerformed(evt);
            }
        });
        
        // This is only the default; the constructor and loadBlazeTable set the real state.
        jChkBoxAutoDisc.setSelected(true);
        jChkBoxAutoDisc.setText("Auto Discovery");
        jChkBoxAutoDisc.setMargin(new java.awt.Insets(2, 0, 2, 2));
        jChkBoxAutoDisc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jChkBoxAutoDiscActionPerformed(evt);
            }
        });
        
        jLabelSSH.setText("SSH Inactivity Timer");
        
        jLabelSSHMinute.setText("Minute(s)");
        
        // This default is shown only for a new switch; an existing switch gets its stored minutes.
        // The digit-only setting matters because anyFieldsChanged and updateData parse this text
        // as an int.
        SSHIdleTime.setText("30");
        SSHIdleTime.setDigitOnly(true);
        
        GroupLayout gl_jPanel4 = new GroupLayout(jPanel4);
        jPanel4.setLayout(gl_jPanel4);
        gl_jPanel4.setHorizontalGroup(
            gl_jPanel4.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_jPanel4.createSequentialGroup()
                    .addComponent(jChkBoxAutoDisc, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jLabel_helpAutoDisc, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addComponent(resCheckBox, GroupLayout.PREFERRED_SIZE, 294, GroupLayout.PREFERRED_SIZE)
                .addGroup(gl_jPanel4.createSequentialGroup()
                    .addComponent(jLabelSSH)
                    .addGap(28)
                    .addComponent(SSHIdleTime, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jLabelSSHMinute))
                .addComponent(jCheckBoxTLS, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                .addComponent(jCheckBoxFailOver, GroupLayout.PREFERRED_SIZE, 521, GroupLayout.PREFERRED_SIZE)
        );
        gl_jPanel4.setVerticalGroup(
            gl_jPanel4.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_jPanel4.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(gl_jPanel4.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(jLabelSSH)
                        .addComponent(SSHIdleTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabelSSHMinute))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jCheckBoxTLS)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(gl_jPanel4.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(jChkBoxAutoDisc)
                        .addComponent(jLabel_helpAutoDisc, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                    .addGap(4)
                    .addComponent(resCheckBox)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jCheckBoxFailOver)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        GroupLayout jPanelBlazeLayout = new GroupLayout(jPanelBlaze);
        jPanelBlaze.setLayout(jPanelBlazeLayout);
        jPanelBlazeLayout.setHorizontalGroup(
                jPanelBlazeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelBlazeLayout.createSequentialGroup()
                .addGroup(jPanelBlazeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelBlazeLayout.createSequentialGroup()
                .addGroup(jPanelBlazeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(textLabel, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE)
                .addComponent(iPAddressBox1, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE))
                .addGap(38, 38, 38)
                .addGroup(jPanelBlazeLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(iPAddressBox2, GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE)
                .addComponent(textLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGroup(jPanelBlazeLayout.createSequentialGroup()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(PortPrefix, GroupLayout.PREFERRED_SIZE, 297, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(jPanelBlazeLayout.createSequentialGroup()
                .addGroup(jPanelBlazeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
                );
        
        // Forces both IP boxes to share one width.
        jPanelBlazeLayout.linkSize(SwingConstants.HORIZONTAL, new java.awt.Component[] {iPAddressBox1,iPAddressBox2});
        
        
        jPanelBlazeLayout.setVerticalGroup(
                jPanelBlazeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelBlazeLayout.createSequentialGroup()
                .addGroup(jPanelBlazeLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(textLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(textLabel1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBlazeLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(iPAddressBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(iPAddressBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelBlazeLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(PortPrefix, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(8, 8, 8)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(32, Short.MAX_VALUE))
                );
        
        
        
        jPanel1.add(jPanelBlaze, java.awt.BorderLayout.CENTER);
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 521, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 383, Short.MAX_VALUE)
                );
    }
    
    /**
     * Warns on every toggle. On YES the box is hidden, so it cannot be changed again in this
     * panel, and it keeps whatever state the click left; updateData later sets or clears the
     * fail-over bit from that state. NO, or closing the dialog, leaves the box visible with the
     * new state, because the selection change is not undone here.
     */
    private void jCheckBoxFailOverActionPerformed(java.awt.event.ActionEvent evt) {                                                  
        String msg = "This feature has been deprecated! If disabled, you will not be able to re-enable it.\n "
                + "Do you wish to continue?";
        int hide = JOptionPane.showConfirmDialog(this, msg, "WARNING",
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        
        jCheckBoxFailOver.setVisible(!(hide == JOptionPane.YES_OPTION));
    }                                                 
    
    private void jChkBoxAutoDiscActionPerformed(java.awt.event.ActionEvent evt) {                                                
        // Not needed   
        
    }                                               
    
    private void jLabel_helpAutoDiscjLabel_helpVlanMouseClicked(java.awt.event.MouseEvent evt) {                                                 
        showHelpText(evt);
    }                                                

    private void jLabel_helpAutoDiscMouseEntered(java.awt.event.MouseEvent evt) {                                                 
        showHelpText(evt);
    }                                                

    private void jLabel_helpAutoDiscjLabel_helpVlanMouseExited(java.awt.event.MouseEvent evt) {                                                
        hideHelpText();
    }                                               
    
    /**
     * Works as a toggle on m_toolTip: if no popup is open it builds one at the mouse position,
     * otherwise it hides and forgets the open one. The offsets keep a box of up to 430 by 220
     * pixels on screen. For example, on a 1920-pixel-wide screen a pointer at x 1700 gives 1700 +
     * 430 = 2130 > 1920, so the popup goes to 1700 + 3 - 430 = 1273, while a pointer at x 500 puts
     * it at 503. Vertically, the popup moves up by 220 only when the pointer is within 220 pixels
     * of the bottom.
     */
    private void showHelpText(java.awt.event.MouseEvent evt) {
        String n;
        
        Component c = evt.getComponent();
        n = c.getName();
        int bufferWidth = 430;
        int bufferHeight = 220;

        if (m_toolTip==null) {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int width = (int) screenSize.getWidth();
            int height = (int) screenSize.getHeight();

            JToolTip tp = createToolTip();
            PopupFactory popupFactory = PopupFactory.getSharedInstance();

            // Only the component named "autodisc" gets help text; any other name leaves the
            // tooltip empty and anchors the popup to the event's own component.
            if (n.equalsIgnoreCase("autodisc")) {
                c = jLabel_helpAutoDisc;
                tp.setTipText(m_autoDiscHelp);
            }

            // keep the popup on screen
            m_toolTip = popupFactory.getPopup(c, tp, 
                    evt.getXOnScreen() + 3 + (evt.getXOnScreen()+bufferWidth>width?-bufferWidth:0), 
                    evt.getYOnScreen() + (evt.getYOnScreen()+bufferHeight>height?-bufferHeight:0));

            m_toolTip.show();            

        } else {
            m_toolTip.hide();
            m_toolTip = null;
        }
    }
    
    /**
     * Called on mouse exit. It does nothing when no popup is open, so it may be called whether or
     * not one is shown.
     */
    private void hideHelpText() {
        if (m_toolTip!=null) {
            m_toolTip.hide();
            m_toolTip = null;
        }
    }
    
    
    public int getSwitchType() {
        return swi.getType();
    }
    
    
    /**
     * Compares each widget with either the baseline captured in loadBlazeTable or, for the prefix,
     * suffixes, reservation and timer, the current values in swi. Every check runs, and any
     * difference makes the result true. The IP checks run only when their baseline string is
     * non-null, which is the case only after loadBlazeTable ran with an external server.
     */
    boolean anyFieldsChanged() {
        
        boolean fChanged = false;
        
        // see if any of the fields have been changed
        // Check for Change in the address
        if (!iPAddressBox1.getIPAddress().equals(strIpAddr1) &&
                strIpAddr1 != null) {
            fChanged = true;
        }
        
        // Check for any changes on second IP address
        if (!iPAddressBox2.getIPAddress().equals(strIpAddr2) &&
                strIpAddr2 != null) {
            fChanged = true;
        }
        
        if (!PortPrefix.getText().equals(swi.getPortPrefix())) {
            fChanged = true;
        }
        
        if (!TransmitSuffix.getText().equals(swi.getTransmitSuffix())) {
            fChanged = true;
        }
        
        if (!ReceiveSuffix.getText().equals(swi.getReceiveSuffix())) {
            fChanged = true;
        }
        
        // Each of these three tests compares "the baseline was this choice" with "this button is
        // selected now". For example, a baseline of 1 (Fibre) with Ethernet now selected makes the
        // first test false != true and the second true != false, so either one marks the change.
        if (sfpPref == 0
                != jRadioButtonEth.isSelected()) {
            
            fChanged = true;
        }
        if (sfpPref == 1
                != jRadioButtonFib.isSelected()) {
            
            fChanged = true;
        }
        
        if (sfpPref == 2
                != jRadioButtonOC.isSelected()) {
            
            fChanged = true;
        }
        
        if (bAutoDiscrep != jChkBoxAutoDisc.isSelected()) {
            fChanged = true;
        }
        
        if (bTLSSupport != jCheckBoxTLS.isSelected()) {
            fChanged = true;
        }
        
        // This is compared against swi directly, so a caller that has already run updateData sees
        // no change for this box.
        if (swi.isReservationEnabled() != resCheckBox.isSelected()) {
            fChanged = true;
        }
        
        if (bFailOver != jCheckBoxFailOver.isSelected()) {
            fChanged = true;
        }
        
        // Empty text counts as 0 minutes, matching how updateData stores it.
        String idleTime = SSHIdleTime.getText();
        int idle = 0;
        if (!idleTime.isEmpty()) {
            idle = Integer.valueOf(idleTime);
        }
        if (swi.getSshIdleTime() != idle) {
            fChanged = true;
        }
        
        return fChanged;
    }
    
    
    // Loads up the Table - used in EVX Mode
    //
    public void loadBlazeTable() {
        
        // Zeroes the packed addresses, then fills every widget from swi and records the baselines
        // (strIpAddr1, strIpAddr2, sfpPref, bAutoDiscrep, bTLSSupport, bFailOver) that
        // anyFieldsChanged compares against. The constructor calls it before anything reads those
        // fields.
        iPAddressBox1.setVisible(true);
        iPAddressBox2.setVisible(true);
        IpAddr = 0;
        IpAddr2 = 0;
        iPAddressBox1.setTextFieldBorders();
        iPAddressBox2.setTextFieldBorders();
        
        // Without an external server both IP rows are hidden and disabled, and the IP baselines
        // stay unset. As a result anyFieldsChanged skips them and updateData never writes
        // addresses.
        if (!GlobalVar.externalServer) {
            textLabel.setVisible(false);
            textLabel1.setVisible(false);
            iPAddressBox1.setEnabled(false);
            iPAddressBox1.setVisible(false);
            iPAddressBox2.setEnabled(false);
            iPAddressBox2.setVisible(false);
            PortPrefix.requestFocus();
        } else {
            textLabel.setVisible(true);
            textLabel1.setVisible(true);
            // A switch that already has a primary address gets both IP boxes disabled, so its
            // addresses cannot be changed here, and focus goes to the prefix field instead.
            if (swi.getIpAddress() != 0) {
                iPAddressBox1.setEnabled(false);
                iPAddressBox2.setEnabled(false);
                PortPrefix.requestFocus();
            } else {
                iPAddressBox1.setEnabled(true);
                iPAddressBox2.setEnabled(true);
                iPAddressBox1.requestFocus();
            }
            iPAddressBox1.setToolTipText("IP Address of Switch");
            iPAddressBox2.setToolTipText("Secondary IP Address of Switch");
            IpAddr = swi.getIpAddress();
            IpAddr2 = swi.getIpAddress2();

            if (IpAddr != 0) {
                // The value holds the first octet in its lowest byte, so the dotted string is
                // built from the low byte upward; for example, 0x0100A8C0 gives 192.168.0.1.
                // Masking with 0xffL keeps each octet in 0 to 255.
                String strIp = (IpAddr & 0xffL) + "."
                        + ((IpAddr >>> 8) & 0xffL) + "."
                        + ((IpAddr >>> 16) & 0xffL) + "."
                        + ((IpAddr >>> 24) & 0xffL);
                
                iPAddressBox1.setValue(strIp);
                
            } else {
                iPAddressBox1.setValue("");
            }
            // The baseline is read back from the box rather than taken from strIp, so it has the
            // same form that anyFieldsChanged later reads from the box.
            strIpAddr1 = iPAddressBox1.getIPAddress();
            
            
            
            if (IpAddr2 != 0) {
                String strIp = (IpAddr2 & 0xffL) + "."
                        + ((IpAddr2 >>> 8) & 0xffL) + "."
                        + ((IpAddr2 >>> 16) & 0xffL) + "."
                        + ((IpAddr2 >>> 24) & 0xffL);
                
                iPAddressBox2.setValue(strIp);
            } else {
                iPAddressBox2.setValue("");
            }
            
            // Load the IP address for backup server
            strIpAddr2 = iPAddressBox2.getIPAddress();
            
        }
        
        PortPrefix.setText(swi.getPortPrefix());
        
        TransmitSuffix.addNoNoChar('.');
        TransmitSuffix.setText(swi.getTransmitSuffix());
        ReceiveSuffix.addNoNoChar('.');
        ReceiveSuffix.setText(swi.getReceiveSuffix());
        
        // Any preference other than Ethernet or Fibre, including unknown values, selects OC. So
        // exactly one radio button is selected after loading, and sfpPref is always 0, 1 or 2.
        if (swi.getSfpPref() == SwitchConstants.I_SWITCH_SFP_ETHERNET) {
            jRadioButtonEth.setSelected(true);
            sfpPref = 0;
        } else if (swi.getSfpPref() == SwitchConstants.I_SWITCH_SFP_FIBRE) {
            jRadioButtonFib.setSelected(true);
            sfpPref = 1;
        } else {
            jRadioButtonOC.setSelected(true);
            sfpPref = 2;
        }
        
        // Load the checkbox
        if (swi.getAutoDiscrepancy() == 1) {
            jChkBoxAutoDisc.setSelected(true);
            bAutoDiscrep = true;
        } else {
            jChkBoxAutoDisc.setSelected(false);
            bAutoDiscrep = false;
        }
        
        // TLS is offered only when the switch version is at least the threshold, an external
        // server is used, and the switch is neither optical nor of the other excluded kind.
        // Otherwise the box is disabled and the baseline is forced to false, whatever TLS flag the
        // switch has stored.
        if ((swi.getVersion() >= 50710528)
                && (GlobalVar.externalServer)
                && (!swi.opticalSwitch())
                && (!swi.nonNetscoutSwitch())
                ) {
            jCheckBoxTLS.setEnabled(true);
            // Load checkbox based on what the switch has
            if (swi.getTls()) {
                jCheckBoxTLS.setSelected(true);
                bTLSSupport = true;
            } else {
                jCheckBoxTLS.setSelected(false);
                bTLSSupport = false;
            }
        } else {
            // TLS is not supported for this switch, so disable the checkbox
            jCheckBoxTLS.setEnabled(false);
            bTLSSupport = false;
        }
        
        // When fail-over is off the box is hidden rather than unchecked, so a switch without
        // fail-over cannot have it turned on in this panel. The false baseline matches the box's
        // unselected default.
        if (swi.getFailOver()) {
            jCheckBoxFailOver.setSelected(true);
            bFailOver = true;
        } else {
            jCheckBoxFailOver.setVisible(false);
            bFailOver = false;
        }
        
        
        // Set focus on the IP Address
        if (swi.getIpAddress() == 0) {
            // Only a switch without a primary address gets its focus placed in the first IP box.
            iPAddressBox1.requestFocusAtStart();
        }
    }
    
    /**
     * Shows or hides the SFP protocol panel; revalidate makes the layout recompute so the freed
     * space is reclaimed.
     */
    public void showSfpProto(boolean val) {
        jPanel2.setVisible(val);
        this.revalidate();
    }
    
    /**
     * Passing true hides the suffix panel, the auto discovery box and its help icon. The second IP
     * row is touched only with an external server, because otherwise loadBlazeTable has already
     * hidden it and this must not show it again.
     */
    public void showPolatis(boolean val) {
        jPanel3.setVisible(!val);
        jChkBoxAutoDisc.setVisible(!val);
        jLabel_helpAutoDisc.setVisible(!val);
        // hide second ipaddress for standalone switch
        if (GlobalVar.externalServer) {
            textLabel1.setVisible(!val);
            iPAddressBox2.setVisible(!val);
        }
        this.revalidate();
    }
    
    /**
     * These getters return the live widgets, so text a caller sets through them is exactly what
     * anyFieldsChanged and updateData read.
     */
    public IPAddressBox getIpAddressBox() {
        return iPAddressBox1;
    }
    
    public IPAddressBox getIpAddressBox2() {
        return iPAddressBox2;
    }
    
    public ExtTextField getPortPrefixField() {
        return PortPrefix;
    }
    
    public ExtTextField getTransmitSuffixField() {
        return TransmitSuffix;
    }
    
    public ExtTextField getReceiveSuffixField() {
        return ReceiveSuffix;
    }
    
    public Switch getSwitch() {
        return swi;
    }
    
    /**
     * Copies every widget back into swi. A validation failure sets an error string and makes the
     * result false, but the method does not return early, so fields after a failed check are still
     * written. IpAddr and IpAddr2 are zeroed first and are not refilled here.
     */
    @Override
    public boolean updateData() {
        
        IpAddr = 0;
        IpAddr2 = 0;
        
        boolean ret = true;
        
        // set reset requirement if necessary, default is no reset      
        if (myWiz != null) {
            // myWiz may be null and that is ok
            myWiz.setResetType(0);
        }
        
        // Applies only with an external server. An empty primary box fails the save and leaves
        // both stored addresses untouched; otherwise both are written, the second one even when
        // its box is empty. The fail-over bit is then set or cleared from the checkbox, even when
        // the box is hidden.
        if (GlobalVar.externalServer) {
            if (!iPAddressBox1.getIPAddress().isEmpty()) {
                
                swi.setIpAddress(iPAddressBox1.getLongIPAddress());
                
                // Save the second IP address
                swi.setIpAddress2(iPAddressBox2.getLongIPAddress());
                
                ret = true;
            } else {
                setErrorString("Must enter a switch IP Address!");
                ret = false;
            }
            
            if (!jCheckBoxFailOver.isSelected()) {
                // Failover is NOT selected so clear the bit
                int mask = swi.getStatusMask(false) & ~SwitchConstants.I_SWITCH_STATUS_FAILOVER;
                swi.setStatusMask(false, mask);
            } else {
                // failover check box is selected so set the bit
                int mask = swi.getStatusMask(false) | SwitchConstants.I_SWITCH_STATUS_FAILOVER;
                swi.setStatusMask(false, mask);
            }
        }
        
        swi.setPortPrefix(PortPrefix.getText());
        
        // Make sure they are both specified or both empty
        if (TransmitSuffix.getText().isEmpty() && !ReceiveSuffix.getText().isEmpty()
                || !TransmitSuffix.getText().isEmpty() && ReceiveSuffix.getText().isEmpty()) {
            
            setErrorString("Both Transmit and Receive Suffix must be specified!");
            ret = false;
            
        }
        // Equal non-empty suffixes fail the save and are not written; for example, "T" and "T"
        // leave the switch's previous suffixes in place.
        if (!TransmitSuffix.getText().isEmpty() && !ReceiveSuffix.getText().isEmpty()
                && TransmitSuffix.getText().equals(ReceiveSuffix.getText())) {
            setErrorString("Transmit and Receive Suffix must be different!");
            ret = false;
        } else {
            swi.setTransmitSuffix(TransmitSuffix.getText());
            swi.setReceiveSuffix(ReceiveSuffix.getText());
        }
        
        // Store the selected SFP preference
        if (jRadioButtonEth.isSelected()) {
            swi.setSfpPref(SwitchConstants.I_SWITCH_SFP_ETHERNET);
        } else if (jRadioButtonFib.isSelected()) {
            swi.setSfpPref(SwitchConstants.I_SWITCH_SFP_FIBRE);
        } else {
            // Reached when neither Ethernet nor Fibre is selected; since loadBlazeTable always
            // selects one button, this means OC.
            swi.setSfpPref(SwitchConstants.I_SWITCH_SFP_OC);
        }
        
        
        // Set the TLS status based on what is selected
        if (jCheckBoxTLS.isSelected()) {
            // TLS is written from the box's selection even when the box is disabled, and the
            // constructor may have set that selection from swi.getTls().
            swi.setTls(true);
        } else {
            swi.setTls(false);
        }
        
        // Empty text is stored as 0. The field takes digits only; a value above the int range
        // fails the save and keeps the switch's stored time.
        String idleTime = SSHIdleTime.getText();
        int idle;
        if (!idleTime.isEmpty()) {
            try {
                idle = Integer.valueOf(idleTime);
            } catch (NumberFormatException e) {
                setErrorString("SSH Inactivity Timer value is too large!");
                ret = false;
                idle = swi.getSshIdleTime();
            }
        } else {
            idle = 0;
        }
        swi.setSshIdleTime(idle);
        
        // The checkbox maps to 1 or 0, the same encoding that loadBlazeTable tests with == 1.
        swi.setAutoDiscrepancy(jChkBoxAutoDisc.isSelected() ? 1 : 0);
        
        // Save any change to reservations
        swi.setReservationEnabled(resCheckBox.isSelected());
        
        return ret;
    }
    
    /**
     * The switch being shown, passed in by the caller. The constructor and loadBlazeTable read it,
     * anyFieldsChanged compares against it, and updateData writes into it.
     */
    private Switch swi = null;
    private BaseTableModel model = null;
    public javax.swing.JLabel lastHeaderRenderer = null;
    /**
     * Non-null only when the panel belongs to a wizard adding a new switch. It drives the
     * new-switch defaults in the constructor and is given reset type 0 by updateData.
     */
    private SwitchWizard myWiz = null;
    
    // EVX Fields for IP Addreses
    long IpAddr;
    /**
     * IpAddr and IpAddr2 hold the packed addresses read by loadBlazeTable, first octet in the
     * lowest byte; updateData zeroes both.
     */
    long IpAddr2;
    
    /**
     * The baseline SFP choice, set only by loadBlazeTable: 0 is Ethernet, 1 is Fibre, 2 is OC.
     */
    int sfpPref;
    /**
     * These booleans are the checkbox states as loaded by loadBlazeTable; anyFieldsChanged reports
     * a change when a box differs from them.
     */
    boolean bAutoDiscrep;
    boolean bTLSSupport = false;
    boolean bFailOver;
    
    // these are the initial ip addresses - loaded in loadBlazeTable()
    String strIpAddr1, strIpAddr2;
    /**
     * Non-null exactly while the help popup is shown; showHelpText and hideHelpText both reset it
     * to null after hiding the popup.
     */
    private Popup m_toolTip = null;
    
    /**
     * Set to HTML in the constructor, and the tooltip renders that markup as its text.
     */
    private String m_autoDiscHelp = "";
    
    
    private ExtTextField PortPrefix;
    private ExtTextField ReceiveSuffix;
    private ExtTextField SSHIdleTime;
    private ExtTextField TransmitSuffix;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroupSFP;
    private IPAddressBox iPAddressBox1;
    private IPAddressBox iPAddressBox2;
    private javax.swing.JCheckBox jCheckBoxFailOver;
    private javax.swing.JCheckBox jCheckBoxTLS;
    private javax.swing.JCheckBox jChkBoxAutoDisc;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabelSSH;
    private javax.swing.JLabel jLabelSSHMinute;
    private javax.swing.JLabel jLabel_helpAutoDisc;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanelBlaze;
    private javax.swing.JRadioButton jRadioButtonEth;
    private javax.swing.JRadioButton jRadioButtonFib;
    private javax.swing.JRadioButton jRadioButtonOC;
    private javax.swing.JCheckBox resCheckBox;
    private javax.swing.JLabel textLabel;
    private javax.swing.JLabel textLabel1;
}
