/*
 * Swing panel for managing the eight port scanners on one blade of one switch: the user picks a
 * switch, then a blade, and the panel loads scanners 1 to 8 for that blade into a 2 by 4 grid of
 * scanner panels. The selected switch and blade are kept in selSwi and pimNum, and most handlers
 * and update methods read them to query GlobalVar.SystemData. The buttons collect the grid's
 * scanners and pass them to activate, deactivate, add-member or statistics actions. The public
 * add, delete and update methods keep the two combo boxes and the grid in step with changes to
 * switches, blades, scanners and ports. Two boolean flags stop the combo handlers from running
 * while their lists are being rebuilt.
 */
package main.gui;

import ipath.cmds.ProbeActivateProbeCmd;
import ipath.cmds.ProbeAddMemberCmd;
import ipath.cmds.ProbeDeactivateProbeCmd;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.SecurityConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Probe;
import project.api.data.ProbeMember;
import project.api.data.Switch;

/**
 * Floating tab panel whose combo boxes, eight scanner panels and selection fields share state, so
 * a selection change must run through the combo handlers for the grid and buttons to stay
 * consistent.
 */
public class ProbeMgrPanel extends FloatablePanel
{

    /**
     * Starts with every action button disabled, because they all need a chosen blade. Only
     * switches that pass the three exclusion checks are listed. A switch is preselected only when
     * exactly one qualifies.
     */
    public ProbeMgrPanel()
    {
        // Initialize the Window components
        initComponents();
        
        // Replaces the placeholder counts set in initComponents with the bare prefix until a blade
        // is chosen.
        availLbl.setText(avail);

        // HTML text for the popup shown by showHelpText; it is built once here and reused on every
        // hover or click.
        m_ProbeHelp = "<html>Port Scanners provides the ability to rove over a sets of ports to collect statistics.<br>"
                  + "<ul>"
                  + " <li>Each scanner can contain up to 12 defined ports to rove over.</li>"
                  + "<li>Port speeds can be intermixed in each scanner.</li>"
                  + "<li>Activation of a port scanner may be limited by system resources.</li>"
                  + "<li>When a Scanner is running, the members show their last utilzation collection.</li>"
                  + "<li>When a Scanner is running, the member with the most recent collection is diplayed in <font color=\"green\"> <i>green italics </i> </font>.</li>"
                  + "</ul></html>";
        
        // Kept disabled until bladeComboBoxActionPerformed receives a non-null blade and turns
        // them on according to the user's security bits.
        activateBtn.setEnabled(false);
        deactivateBtn.setEnabled(false);
        statBtn.setEnabled(false);
        easyBtn.setEnabled(false);
        easyBtn1.setEnabled(false);
        
        // List order must match the grid order from initComponents, since index i is used
        // everywhere as scanner number i + 1.
        probePanels.add(probePanel1);
        probePanels.add(probePanel2);
        probePanels.add(probePanel3);
        probePanels.add(probePanel4);
        probePanels.add(probePanel5);
        probePanels.add(probePanel6);
        probePanels.add(probePanel7);
        probePanels.add(probePanel8);        
        
        
        // Adding the first item to an empty JComboBox selects it and fires an action event; the
        // flag makes switchComboBoxActionPerformed return early until the list is complete.
        fillingSwitchCombo = true;
        ArrayList<Switch> switches = GlobalVar.SystemData.getAllSwitches();
        for (Switch swi : switches)
        {
            // Switches that match any of these three checks never appear; add(Switch) applies the
            // same filter to switches added later.
            if (!swi.odmSwitch() && !swi.opticalSwitch() && !swi.nonNetscoutSwitch())
                switchComboBox.addItem(swi);
        }
        fillingSwitchCombo = false;
        
        // With one switch, selecting index 0 lets the switch handler fill the blade list for it;
        // otherwise nothing is selected and the user must choose.
        if(switchComboBox.getItemCount() == 1)
            switchComboBox.setSelectedIndex(0);
        else
            switchComboBox.setSelectedIndex(-1);
        
        // Registers the tab title and icon with the floating-panel base class.
        setUI(true, "Port Scanner", GlobalImages.probeMgrIcon16, true);
    }
    @Override
    public ImageIcon getIcon()
    {
        return GlobalImages.probeMgrIcon16;
    }
    
    /**
     * Builds the layout: a header row with the switch and blade combos, the action buttons, the
     * help icon and the resource label, placed above a scrollable 2 by 4 grid of scanner panels.
     */
    private void initComponents()
    {
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel6 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        switchComboBox = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        bladeComboBox = new javax.swing.JComboBox<>();
        activateBtn = new javax.swing.JButton();
        deactivateBtn = new javax.swing.JButton();
        statBtn = new javax.swing.JButton();
        easyBtn = new javax.swing.JButton();
        jLabel_helpProbes = new javax.swing.JLabel();
        availLbl = new javax.swing.JLabel();
        easyBtn1 = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        probePanel1 = new ProbePanel();
        probePanel2 = new ProbePanel();
        probePanel3 = new ProbePanel();
        probePanel4 = new ProbePanel();
        probePanel5 = new ProbePanel();
        probePanel6 = new ProbePanel();
        probePanel7 = new ProbePanel();
        probePanel8 = new ProbePanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();

        // The panel's only child is the scroll pane added at the end, so a narrow window scrolls
        // instead of squeezing the grid.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        jPanel6.setLayout(new java.awt.BorderLayout());

        // One-pixel bottom border that separates the header from the grid.
        jPanel1.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, javax.swing.UIManager.getDefaults().getColor("Separator.foreground")));

        jLabel1.setText("Switch:");

        switchComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                switchComboBoxActionPerformed(evt);
            }
        });

        jLabel2.setText("Blade:");

        bladeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bladeComboBoxActionPerformed(evt);
            }
        });

        activateBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/activate_icon.png")));
        activateBtn.setText("Activate All");
        activateBtn.setToolTipText("Activate All Scanners");
        activateBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                activateBtnActionPerformed(evt);
            }
        });

        deactivateBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/deactivate_icon.png")));
        deactivateBtn.setText("Deactivate All");
        deactivateBtn.setToolTipText("Deactivate All Scanners");
        deactivateBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deactivateBtnActionPerformed(evt);
            }
        });

        statBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Dashboard16.png")));
        statBtn.setText("Statistics");
        statBtn.setToolTipText("Statistics");
        statBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                statBtnActionPerformed(evt);
            }
        });

        easyBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Add16.png"))); // NOI18N
        easyBtn.setText("Add All Ports");
        easyBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                easyBtnActionPerformed(evt);
            }
        });

        jLabel_helpProbes.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Help24.png")));
        jLabel_helpProbes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_helpProbesMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jLabel_helpProbesMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jLabel_helpProbesMouseExited(evt);
            }
        });

        // Placeholder text only; the constructor overwrites it, and updateAvailableLabel later
        // sets the real counts.
        availLbl.setText("Available Resources: 40G (2) 10G (8)");

        easyBtn1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Remove16.png"))); // NOI18N
        easyBtn1.setText("Remove All Ports");
        easyBtn1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                easyBtn1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(availLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 458, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(switchComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 288, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bladeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(activateBtn)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deactivateBtn)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(statBtn)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(easyBtn)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(easyBtn1, javax.swing.GroupLayout.PREFERRED_SIZE, 153, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel_helpProbes)))
                .addContainerGap(268, Short.MAX_VALUE))
        );

        // Gives the four main buttons one shared width, taken from the widest of them.
        jPanel1Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {activateBtn, deactivateBtn, easyBtn, statBtn});

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(switchComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2)
                        .addComponent(bladeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(activateBtn)
                        .addComponent(deactivateBtn)
                        .addComponent(easyBtn)
                        .addComponent(statBtn)
                        .addComponent(easyBtn1))
                    .addComponent(jLabel_helpProbes, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(availLbl, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE))
        );

        jPanel6.add(jPanel1, java.awt.BorderLayout.NORTH);

        // GridLayout fills rows left to right, so probePanel1 to probePanel4 form the top row and
        // 5 to 8 the bottom row, with 20 pixels between cells.
        jPanel2.setLayout(new java.awt.GridLayout(2, 4, 20, 20));
        jPanel2.add(probePanel1);
        jPanel2.add(probePanel2);
        jPanel2.add(probePanel3);
        jPanel2.add(probePanel4);
        jPanel2.add(probePanel5);
        jPanel2.add(probePanel6);
        jPanel2.add(probePanel7);
        jPanel2.add(probePanel8);

        // jPanel4 and jPanel5 hold only gaps and act as 11-pixel margins on either side of the
        // grid.
        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 11, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 358, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 11, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 1393, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel5, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jPanel6.add(jPanel3, java.awt.BorderLayout.CENTER);

        // jPanel6 holds the header at NORTH and the grid at CENTER, and it scrolls as one view.
        jScrollPane1.setViewportView(jPanel6);

        add(jScrollPane1);
    }//GEN-END:initComponents

    /**
     * Keeps selSwi in step with the switch combo and refills the blade combo with that switch's
     * blades, leaving no blade selected so the grid stays empty until one is picked.
     */
    private void switchComboBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_switchComboBoxActionPerformed
    {//GEN-HEADEREND:event_switchComboBoxActionPerformed
        // Set while the constructor fills the list, because each addItem can change the selection
        // and fire this handler.
        if (fillingSwitchCombo)
            return;
        
        // pimNum is reset so no earlier blade number is used with the new switch.
        selSwi = (Switch) switchComboBox.getSelectedItem();
        pimNum = 0;
        if(selSwi != null)
        {
            // Clearing the selection while fillingBladeCombo is still false runs the blade handler
            // with a null item, which blanks all eight scanner panels and disables the buttons
            // before the list is cleared.
            bladeComboBox.setSelectedIndex(-1);
            bladeComboBox.removeAllItems();
            // The first addElement into an empty model auto-selects it; the flag stops that from
            // loading scanners for a blade the user did not pick.
            fillingBladeCombo = true;
            
            // Passes 1 as the second argument, as do all the other SystemData lookups in this
            // panel that take the same form.
            ArrayList<Pim> pims = GlobalVar.SystemData.getAllPimsForChassis(selSwi.getSwitchHandle(), 1);
            
            for(int i = 0; i < pims.size(); ++i)
            {
                Pim pim = pims.get(i);
                // Only blades that pass isSBlade2 are listed. Blade numbers are stored as strings
                // and parsed back to int in the blade handler.
                if(pim.isSBlade2())
                    ((DefaultComboBoxModel)bladeComboBox.getModel()).addElement(""+pim.getAddress().getPimNumber());
            }
                
            // Done while the flag is still set, so the auto-selected first blade is dropped
            // without reloading the grid.
            bladeComboBox.setSelectedIndex(-1);
            fillingBladeCombo = false;
        }
    }//GEN-LAST:event_switchComboBoxActionPerformed

    /**
     * For a chosen blade, loads scanners 1 to 8 into the grid, recomputes the resource label and
     * enables the buttons the user's rights allow; for no blade, empties the grid and disables
     * every button.
     */
    private void bladeComboBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_bladeComboBoxActionPerformed
    {//GEN-HEADEREND:event_bladeComboBoxActionPerformed
        // Returns early while switchComboBoxActionPerformed or add(Pim) is rebuilding the blade
        // list.
        if (fillingBladeCombo)
            return;
        
        String selItem = (String)bladeComboBox.getSelectedItem();
        if(selItem != null)
        {
            // The item text came from getPimNumber, so it always parses as an integer.
            pimNum = Integer.parseInt(selItem);
            
            // Scanner numbers are 1-based, so panel i receives scanner i + 1 (for example, panel 0
            // shows scanner 1).
            for(int i = 0; i < 8; ++i)
            {
                Probe pn = GlobalVar.SystemData.getProbe(selSwi.getSwitchHandle(), 1, pimNum, i+1);
                
                probePanels.get(i).setProbe(pn);
            }
            
            updateAvailableLabel();
            
            // Activate All depends on its own security bit, separate from the one that controls
            // deactivation.
            if (!GlobalVar.userSecurity.checkProbeSecurityBit(SecurityConstants.I_SECURITY_PROBE_ACTIVATE))
                activateBtn.setEnabled(false);
            else
                activateBtn.setEnabled(true);

            if (!GlobalVar.userSecurity.checkProbeSecurityBit(SecurityConstants.I_SECURITY_PROBE_DEACTIVATE))
                deactivateBtn.setEnabled(false);
            else
                deactivateBtn.setEnabled(true);
            
            // Statistics has no security check and is enabled whenever a blade is selected.
            statBtn.setEnabled(true);
            // Remove All Ports needs the same security bit as Deactivate All.
            easyBtn.setEnabled(enableEasyButton());
            easyBtn1.setEnabled(GlobalVar.userSecurity.checkProbeSecurityBit(SecurityConstants.I_SECURITY_PROBE_DEACTIVATE));
        }
        else
        {
            // pimNum keeps its last value here; each caller that reads it checks a blade selection
            // or switch first.
            for(int i = 0; i < 8; ++i)
                probePanels.get(i).setProbe(null);

            // Drops the counts from the previous blade and shows only the prefix.
            availLbl.setText(avail);
            
            activateBtn.setEnabled(false);
            deactivateBtn.setEnabled(false);
            statBtn.setEnabled(false);
            easyBtn.setEnabled(false);
            easyBtn1.setEnabled(false);
        }
    }//GEN-LAST:event_bladeComboBoxActionPerformed

    /**
     * Jumps the panel to the blade holding the given scanner. The switch is set first because that
     * handler rebuilds the blade list; setting the blade afterwards runs the blade handler, which
     * loads the grid.
     */
    public void selectProbe(Probe pro)
    {
        Switch swi = GlobalVar.SystemData.getSwitch(pro.getSwitchHandle());
        switchComboBox.setSelectedItem(swi);
        bladeComboBox.setSelectedItem(""+pro.getAddress().getPimNumber());
    }
    
    /**
     * Reloads the eight scanners for the current blade into the grid and shows how many 40G and
     * 10G scanner slots remain, based on the blade's lane count and the active scanners. It
     * dereferences selSwi and the fetched Pim, so it is only called once a switch and blade are
     * chosen.
     */
    public void updateAvailableLabel()
    {
        Pim pim = GlobalVar.SystemData.getPim(selSwi.getSwitchHandle(), 1, pimNum);
        // Starts with one 40G slot for every four lanes and one 10G slot per lane; for example, 8
        // lanes gives 40G(2) 10G(8).
        int forty = pim.getUtlLane() / 4;
        int ten = pim.getUtlLane();
        
        for(int i = 0; i < 8; ++i)
        {
            // Each panel also gets the freshly fetched scanner, so calling this method refreshes
            // the whole grid as well as the label.
            Probe pn = GlobalVar.SystemData.getProbe(selSwi.getSwitchHandle(), 1, pimNum, i+1);
            probePanels.get(i).setProbe(pn);
            
            // Inactive scanners use no resources and leave both counts unchanged.
            if(pn.isActive())
            {
                // Check lane size
                boolean isforty = false;
                // A scanner counts as 40G if any one of its members has interface code 'a';
                // otherwise it counts as 10G.
                ArrayList<ProbeMember> mems = pn.getMembers();
                for(int x = 0; x < mems.size(); ++x)
                {
                    Port port = GlobalVar.SystemData.getPort(mems.get(x).getMemberId());
                    
                    if(port.getInterface() == 'a')
                    {
                        isforty = true;
                        break;
                    }
                }

                // A 40G scanner takes one 40G slot and four 10G lanes. From 8 lanes: forty 2 to 1,
                // ten 8 to 4.
                if(isforty)
                {
                    --forty;
                    ten -= 4;
                }
                else
                {
                    // A 10G scanner takes one lane, and forty is then set from what is left rather
                    // than decremented. Continuing the example, ten 4 to 3 gives forty 0, so the
                    // label reads 40G(0) 10G(3). A later 40G scanner would then drive both counts
                    // negative.
                    if (--ten >= 4)
                        forty = 1;
                    else
                        forty = 0;
                }
            }
        }
        // Clamped so that negative counts from the arithmetic above show as 0.
        if (forty < 0)
            forty = 0;
        if (ten < 0)
            ten = 0;
        // The prefix already ends in a space, giving text such as "Available Resources: 40G(1)
        // 10G(4)".
        availLbl.setText(avail + "40G("+forty+") 10G("+ten+")");
    }
    /**
     * Sends all eight of the blade's scanners, active or not, to one activate command; the wait
     * cursor starts before the command runs.
     */
    private void activateBtnActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_activateBtnActionPerformed
    {//GEN-HEADEREND:event_activateBtnActionPerformed

        CursorControl.startWaitCursor(GlobalVar.appMain);
        ArrayList<Probe> probes = new ArrayList<>();
        
        for(int i = 0; i < 8; ++i)
            probes.add(probePanels.get(i).getProbe());
        
        // The three boolean flags are passed as written; Deactivate All uses the same three.
        ProbeActivateProbeCmd cmd = new ProbeActivateProbeCmd( GlobalVar.appMain, false, true, false);
        cmd.execute( GlobalVar.serverHandle, probes);
    }//GEN-LAST:event_activateBtnActionPerformed

    /**
     * Deactivates every scanner on the blade after a yes/no confirmation; any answer other than
     * Yes, including closing the dialog, does nothing.
     */
    private void deactivateBtnActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_deactivateBtnActionPerformed
    {//GEN-HEADEREND:event_deactivateBtnActionPerformed

        int prompt = JOptionPane.showConfirmDialog(GlobalVar.appMain, "Are you sure you want to Deactivate these port scanners?", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        if (prompt == JOptionPane.YES_OPTION) 
        {
            CursorControl.startWaitCursor(GlobalVar.appMain);
            ArrayList<Probe> probes = new ArrayList<>();

            for(int i = 0; i < 8; ++i)
                probes.add(probePanels.get(i).getProbe());

            ProbeDeactivateProbeCmd cmd = new ProbeDeactivateProbeCmd( GlobalVar.appMain, false, true, false);
            cmd.execute( GlobalVar.serverHandle, probes);
        }
    }//GEN-LAST:event_deactivateBtnActionPerformed

    /**
     * Called by the statistics choice dialog to report which view was picked;
     * statBtnActionPerformed reads the value right after the dialog's setVisible returns.
     */
    public void setStatsType(int val)
    {
        statsType = val;
    }
    /**
     * Asks which statistics view to open, then either opens a live view of the blade's active
     * scanners or shows the historical statistics tab with every member port of the blade's
     * scanners.
     */
    private void statBtnActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_statBtnActionPerformed
    {//GEN-HEADEREND:event_statBtnActionPerformed

        // Reset before the dialog opens so a value from an earlier choice cannot carry over; if it
        // is still 0 afterwards, nothing happens.
        statsType = 0;
        // Query for which stats view they want
        ProbeStatsDlg dlg = new ProbeStatsDlg(this);
        dlg.setVisible(true);
        
        if(statsType != 0)
        {
            // Any nonzero value other than 1 takes the historical statistics branch.
            if(statsType == 1)  // realtime
            {
                ArrayList<Probe> probes = new ArrayList<>();
            
                for(int i = 0; i < 8; ++i)
                {
                    Probe probe = probePanels.get(i).getProbe();

                    // Only active scanners are passed to the live view; the ERROR message below
                    // appears when none of the eight is active.
                    if(probe.isActive())
                        probes.add(probe);
                }
                if (probes.size() == 0)
                    JOptionPane.showMessageDialog(GlobalVar.appMain, "There are no port scanners active on this blade!", "ERROR", JOptionPane.ERROR_MESSAGE);
                else
                    new ProbeRealtimeStatDialog(GlobalVar.appMain, true, probes, this);
            }
            else    // statistics
            {
                //Bring forward the stats window
                if (GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Statistics")))
                    GlobalVar.StatsPnl.grabFocus();
                else
                {
                    // Reached when the floating query returns false. The panel is then found by
                    // its tab title; if no tab exists, a new StatsPanel is created, stored
                    // globally, added and selected, and both branches switch it to tab index 2.
                    int g_tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Statistics");
                    if (g_tabIndex == -1) 
                    {
                            GlobalVar.StatsPnl = new StatsPanel();
                            GlobalVar.appMain.GPATabbedPane.addTab("Statistics", GlobalVar.StatsPnl);
                            GlobalVar.appMain.GPATabbedPane.setSelectedComponent(GlobalVar.StatsPnl);
                            GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.dashboardIcon16);
                            GlobalVar.StatsPnl.selectTab(2);//open tab 2
                    }
                    else
                    {
                        GlobalVar.appMain.GPATabbedPane.setSelectedComponent(GlobalVar.StatsPnl);
                        GlobalVar.StatsPnl.selectTab(2);//open tab 2
                    }
                }
                // Ports are gathered from the members of all eight scanners, including inactive
                // ones, in panel order and then member order.
                ArrayList<BaseObject> ports = new ArrayList<>();
                
                for(int i = 0; i < 8; ++i)
                {
                    ArrayList<ProbeMember> members = probePanels.get(i).getProbe().getMembers();

                    for(int x = 0; x < members.size(); ++x)
                        ports.add(GlobalVar.SystemData.getPort(members.get(x).getMemberId()));
                }
                // Adds the gathered ports to the historical table with the second argument 0.
                GlobalVar.portHistoricalStatsPanel.history_table.add(ports, 0);
            }
        }
    }//GEN-LAST:event_statBtnActionPerformed

    /**
     * Returns the active scanners of the current blade in panel order; the list is empty when none
     * are active.
     */
    public ArrayList<Probe> getProbes()
    {
        ArrayList<Probe> probes = new ArrayList<>();
            
        for(int i = 0; i < 8; ++i)
        {
            Probe probe = probePanels.get(i).getProbe();

            if(probe.isActive())
                probes.add(probe);
        }
        return probes;
    }
    
    /**
     * Shows or hides the help popup. Hovering shows it; a click hides it if it is showing, or
     * shows it again if not; leaving the icon hides it. m_toolTip is non-null exactly while a
     * popup is shown.
     */
    private  void showHelpText(MouseEvent evt)
    {
        Component c = evt.getComponent();
        c.getName();
        
        // Approximate popup size, used to flip the popup left or up when it would run off the
        // screen.
        final int bufferWidth = 430;
        final int bufferHeight = 220;
        if(m_toolTip == null)
        {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int width = (int) screenSize.getWidth();
            int height = (int) screenSize.getHeight();
            JToolTip tp = createToolTip();
            PopupFactory popupFactory = PopupFactory.getSharedInstance();
            c = jLabel_helpProbes;
            tp.setTipText(m_ProbeHelp.toString());
            // X is moved left by the popup width if it would pass the screen's right edge; for
            // example, on a 1920-wide screen, a pointer at x 1600 gives 1600 + 3 - 430 = 1173. Y
            // is moved up by 220 in the same way near the bottom edge.
            m_toolTip = popupFactory.getPopup(c, tp,
                    evt.getXOnScreen()+3 +((evt.getXOnScreen() + bufferWidth > width)? -bufferWidth:0), 
                    evt.getYOnScreen()+((evt.getYOnScreen() + bufferHeight > height) ? -bufferHeight : 0) );
            m_toolTip.show();
        }
        else
        {
            // Hiding and clearing the reference lets the next call create a new popup at the
            // current pointer position.
            m_toolTip.hide();
            m_toolTip = null;       
        }
    }

    /**
     * Called when the pointer leaves the icon; it does nothing if no popup is showing.
     */
    private void hideHelpText(MouseEvent evt)
    {
        if (m_toolTip != null) {
            m_toolTip.hide();
            m_toolTip = null;            
        }
    }
    private void jLabel_helpProbesMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jLabel_helpProbesMouseClicked
    {//GEN-HEADEREND:event_jLabel_helpProbesMouseClicked
        showHelpText(evt);
    }//GEN-LAST:event_jLabel_helpProbesMouseClicked

    private void jLabel_helpProbesMouseEntered(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jLabel_helpProbesMouseEntered
    {//GEN-HEADEREND:event_jLabel_helpProbesMouseEntered
        showHelpText(evt);
    }//GEN-LAST:event_jLabel_helpProbesMouseEntered

    private void jLabel_helpProbesMouseExited(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jLabel_helpProbesMouseExited
    {//GEN-HEADEREND:event_jLabel_helpProbesMouseExited
        hideHelpText(evt);
    }//GEN-LAST:event_jLabel_helpProbesMouseExited

    /**
     * Shares the blade's defined ports among its scanners in order: across all eight, or across
     * the first two when the first port has interface 'a'. Each scanner gets its slice through a
     * separate add-member command.
     */
    private void easyBtnActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_easyBtnActionPerformed
    {//GEN-HEADEREND:event_easyBtnActionPerformed

        // Distribute all the defined ports
        ArrayList<Port> ports = GlobalVar.SystemData.getAllDefinedPortsForPim(selSwi.getSwitchHandle(), 1, pimNum);
        
        // With no defined ports, nothing happens, even though enableEasyButton can enable the
        // button in that case.
        if(ports.size()>0)
        {
            int numProbes = 8;
            int index = 0;
            int count = 0;
            
            // Number of probes
            if(ports.get(0).getInterface() == 'a')
                numProbes = 2;
            
            // Determin how many ports per probe
            int countper = ports.size() / numProbes;
            // Each scanner gets floor(ports / scanners) ports, and the first (ports % scanners)
            // get one extra. For example, 19 ports across 8 gives 3,3,3,2,2,2,2,2.
            int[] memCount = new int[numProbes];
            
            for(int i = 0; i < numProbes; ++i)
                memCount[i] = countper;
            
            // With fewer ports than scanners, countper is 0, so only the first few scanners get
            // one port each and the rest get empty lists. For example, 3 ports gives
            // 1,1,1,0,0,0,0,0.
            int extra = ports.size() % numProbes;
            
            for(int i = 0; i < extra; ++i)
                ++memCount[i];

            // Add members to probes
            ArrayList<ProbeMember> mems = new ArrayList<>();
            for(int j = 0; j < numProbes; ++j)
            {
                mems.clear();
                // count is the running end index in the port list for scanner j; index carries
                // over from the previous scanner, so the slices are contiguous.
                count += memCount[j];
                Probe probe = probePanels.get(j).getProbe();

                int pos = 0;
                while (index < count)
                {
                    Port port = GlobalVar.SystemData.getPort(ports.get(index).getObjectId());
                    ++index;
                    // Tap and mirror ports are skipped but still use up their slot, so that
                    // scanner ends up with fewer members; they are not passed on to the next
                    // scanner.
                    if (port.isTap() || port.isMirror())
                        continue;
                    ProbeMember member = new ProbeMember();
                    member.setProbeId(probe.getObjectId());
                    member.setProbeAddress(probe.getAddress());
                    // The member id and object come from the defined-port list, while the tap and
                    // mirror check above uses the port fetched again by object id.
                    member.setMemberId(ports.get(index-1).getObjectId());
                    member.setMemberObject(ports.get(index-1));
                    // Positions count only members actually added, so they stay 0, 1, 2... with no
                    // gaps left by skipped ports.
                    member.setPosition(pos++);
                    mems.add(member);
                }
                
                // An add-member command is sent for every scanner in range, including those whose
                // list is empty.
                ProbeAddMemberCmd cmd = new ProbeAddMemberCmd( GlobalVar.appMain, false, false, true);
                cmd.execute( GlobalVar.serverHandle, mems);
            }
        }
    }//GEN-LAST:event_easyBtnActionPerformed

    /**
     * Remove All Ports: after confirmation, sends all eight scanners to the same deactivate
     * command as Deactivate All, with an extra true argument; in this code that argument is the
     * only difference between the two actions.
     */
    private void easyBtn1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_easyBtn1ActionPerformed
    {//GEN-HEADEREND:event_easyBtn1ActionPerformed

        int prompt = JOptionPane.showConfirmDialog(GlobalVar.appMain, "Are you sure you want to Deactivate these scanners and remove their ports?", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        if (prompt == JOptionPane.YES_OPTION) 
        {
            CursorControl.startWaitCursor(GlobalVar.appMain);
            ArrayList<Probe> probes = new ArrayList<>();

            for(int i = 0; i < 8; ++i)
                probes.add(probePanels.get(i).getProbe());

            ProbeDeactivateProbeCmd cmd = new ProbeDeactivateProbeCmd( GlobalVar.appMain, false, true, false);
            cmd.execute( GlobalVar.serverHandle, probes, true);
        }
    }//GEN-LAST:event_easyBtn1ActionPerformed


    /**
     * Handles a changed scanner. It is ignored unless it belongs to the switch and blade currently
     * shown; otherwise its panel is replaced, the resource counts are redone and the two port
     * buttons are re-evaluated.
     */
    public void update(Probe newProbe)
    {
        if(selSwi != null && newProbe != null)
            {
            if(newProbe.getSwitchHandle() == selSwi.getSwitchHandle() && newProbe.getAddress().getPimNumber() == pimNum)
            {
                // Scanner numbers are 1-based, so scanner 3 goes to panel index 2.
                probePanels.get(newProbe.getAddress().getProbeNumber()-1).setProbe(newProbe);
                updateAvailableLabel();
                easyBtn.setEnabled(enableEasyButton());
                easyBtn1.setEnabled(GlobalVar.userSecurity.checkProbeSecurityBit(SecurityConstants.I_SECURITY_PROBE_DEACTIVATE));
                
            }
        }
    }

    /**
     * Inserts a newly added blade of the selected switch into the blade combo, keeping the list in
     * numeric order and keeping the current selection.
     */
    public void add(Pim newPim)
    {
        // Held for the whole rebuild so that no addItem, removeAllItems or restored selection runs
        // the blade handler; the grid stays as it was.
        fillingBladeCombo = true;
        if(selSwi != null)
        {
            if(newPim.getSwitchHandle() == selSwi.getSwitchHandle() && newPim.isSBlade2())
            {
                // Captured before the rebuild, because removeAllItems clears the selection.
                String selItem = (String)bladeComboBox.getSelectedItem();
                bladeComboBox.addItem(""+newPim.getAddress().getPimNumber());
                // Items are sorted as integers rather than strings, so "10" comes after "9"
                // instead of after "1".
                ArrayList<Integer> items = new ArrayList<>();
                int num = bladeComboBox.getItemCount();
                for(int i = 0; i < num; ++i)
                    items.add(Integer.parseInt((String)bladeComboBox.getItemAt(i)));
                Collections.sort(items);
                bladeComboBox.removeAllItems();
                for (int i =0; i<num; ++i)
                    bladeComboBox.addItem(items.get(i).toString());
                // If no blade was selected, selItem is null and the combo is left with nothing
                // selected.
                bladeComboBox.setSelectedItem(selItem);
            }
        }
        fillingBladeCombo = false;
    }

    /**
     * Removes a deleted blade from the blade combo. If it is the one shown, the selection is
     * cleared first while the handler is active, which empties the grid and disables the buttons.
     */
    public void delete(Pim newPim)
    {
        if(selSwi != null)
        {
            if(newPim.getSwitchHandle() == selSwi.getSwitchHandle())
            {
                String selItem = (String)bladeComboBox.getSelectedItem();
                if(selItem != null && selItem.equals(""+newPim.getAddress().getPimNumber()))
                    bladeComboBox.setSelectedIndex(-1);

                // Only the selected switch's blades are in the combo, so a blade of another switch
                // is ignored by the handle check above.
                bladeComboBox.removeItem(""+newPim.getAddress().getPimNumber());
            }
        }
    }

    /**
     * Adds a switch that passes the same exclusion checks as in the constructor, then rebuilds the
     * switch combo in sorted order.
     */
    public void add(Switch newSwi)
    {
        if (newSwi.odmSwitch() || newSwi.opticalSwitch() || newSwi.nonNetscoutSwitch())
            return;
        
        // The item is appended first, then the whole list is re-sorted with Switch's natural
        // ordering.
        switchComboBox.addItem(newSwi);

        // Both selections are captured before the rebuild, because each selection change during
        // removeAllItems and addItem runs the switch handler, which refills the blade list.
        Switch selItem = (Switch) switchComboBox.getSelectedItem();
        String selBlade = (String)bladeComboBox.getSelectedItem();
        ArrayList<Switch> items = new ArrayList<>();
        int num = switchComboBox.getItemCount();
        for(int i = 0; i < num; ++i)
            items.add((Switch)switchComboBox.getItemAt(i));
        Collections.sort(items);
        switchComboBox.removeAllItems();
        for (int i =0; i<num; ++i)
            switchComboBox.addItem(items.get(i));
        // Restoring the switch runs the switch handler again and leaves the blade list unselected;
        // the next line restores the blade, which runs the blade handler and reloads the grid.
        switchComboBox.setSelectedItem(selItem);
        bladeComboBox.setSelectedItem(selBlade);
    }

    /**
     * Removes a deleted switch from the switch combo, matching by switch handle. If it is the
     * selected one, the selection is cleared first, which sets selSwi to null, and the blade list
     * is emptied.
     */
    public void delete(Switch newSwitch)
    {
        Switch selItem = (Switch) switchComboBox.getSelectedItem();
        if(selItem != null && selItem.getSwitchHandle() == newSwitch.getSwitchHandle())
        {
            switchComboBox.setSelectedIndex(-1);
            bladeComboBox.removeAllItems();
        }
        int count = switchComboBox.getItemCount();
        for(int i = 0; i < count; ++i)
        {
            Switch swi = (Switch) switchComboBox.getItemAt(i);
            if(swi.getSwitchHandle() == newSwitch.getSwitchHandle())
            {
                // Stops at the first match, so only one entry per handle is removed.
                switchComboBox.removeItemAt(i);
                break;
            }
        }
    }

    /**
     * Handles a changed port on the blade shown. Each panel whose scanner has the port as a member
     * is given its scanner again so it redraws, and the two port buttons are re-evaluated.
     */
    public void update(Port port)
    {
        if(selSwi != null && port.getSwitchHandle() == selSwi.getSwitchHandle() && port.getAddress().getPimNumber() == pimNum)
        {
            for(int i = 0; i < 8; ++i)
            {
                Probe p = probePanels.get(i).getProbe();
                if (p != null && p.isMember(port.getObjectId()))
                    probePanels.get(i).setProbe(p);
            }
            easyBtn.setEnabled(enableEasyButton());
            easyBtn1.setEnabled(GlobalVar.userSecurity.checkProbeSecurityBit(SecurityConstants.I_SECURITY_PROBE_DEACTIVATE));
        }
    }

    /**
     * Decides whether Add All Ports can be used. It requires the "Administrator" security level,
     * no members in any of the blade's eight scanners, and all defined ports sharing one interface
     * code. It also returns true when the blade has no defined ports.
     */
    private boolean enableEasyButton()
    {
        if (!GlobalVar.currentUser.getSecurityLevel().equals("Administrator"))
            return false;
        
        for(int i = 0; i < 8; ++i)
        {
            Probe pn = GlobalVar.SystemData.getProbe(selSwi.getSwitchHandle(), 1, pimNum, i+1);
            if(pn.getMemberCount() > 0)
                return false;
        }
        ArrayList<Port> ports = GlobalVar.SystemData.getAllDefinedPortsForPim(selSwi.getSwitchHandle(), 1, pimNum);
        if (ports.size() > 0)
        {
            // The first port's interface is the reference value, matching the first-port test in
            // easyBtnActionPerformed; any port with a different interface returns false.
            int ifc = ports.get(0).getInterface();
            for(int i = 1; i < ports.size(); ++i)
            if (ifc != ports.get(i).getInterface())
                return false;
        }
        return true;
    }
    
    /**
     * Clears the shared global reference to this panel as the tab closes, and always returns true.
     */
    @Override
    public boolean TabClosing()
    {
        GlobalVar.ProbeMgrPnl = null;
        return true;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton activateBtn;
    /**
     * Shows the resource counts built by updateAvailableLabel, or just the prefix when no blade is
     * chosen.
     */
    private javax.swing.JLabel availLbl;
    /**
     * Holds blade numbers as strings, in numeric order after add(Pim).
     */
    private javax.swing.JComboBox bladeComboBox;
    private javax.swing.JButton deactivateBtn;
    private javax.swing.JButton easyBtn;
    /**
     * Remove All Ports button; it is enabled only when the user has the deactivate security bit.
     */
    private javax.swing.JButton easyBtn1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel_helpProbes;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private ProbePanel probePanel1;
    private ProbePanel probePanel2;
    private ProbePanel probePanel3;
    private ProbePanel probePanel4;
    private ProbePanel probePanel5;
    private ProbePanel probePanel6;
    private ProbePanel probePanel7;
    private ProbePanel probePanel8;
    private javax.swing.JButton statBtn;
    private javax.swing.JComboBox switchComboBox;
    // End of variables declaration//GEN-END:variables
    boolean fillingSwitchCombo = false;
    /**
     * True while the blade list is being rebuilt; bladeComboBoxActionPerformed returns at once
     * while it is set.
     */
    boolean fillingBladeCombo = false;
    /**
     * The switch currently shown, or null; set only by the switch handler from the combo's
     * selection.
     */
    private Switch selSwi = null;
    /**
     * Number of the blade currently shown; it is set to 0 when the switch changes and replaced
     * when a blade is chosen.
     */
    private int pimNum = 0;
    /**
     * Non-null only while the help popup is on screen.
     */
    private Popup m_toolTip = null;
    private String m_ProbeHelp = "";
    /**
     * View chosen in the statistics dialog: 0 means none, 1 means live view, and any other value
     * means historical statistics.
     */
    private int statsType = 0;
    /**
     * Eight panels in grid order; index i always shows scanner number i + 1 of the current blade.
     */
    ArrayList<ProbePanel> probePanels = new ArrayList<>();
    /**
     * Fixed prefix shown alone when no blade is chosen, and before the counts otherwise.
     */
    private String avail = "Available Resources: ";
}
