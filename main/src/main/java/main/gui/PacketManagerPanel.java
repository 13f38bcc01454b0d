/*
 * Keeps a combo box of the packets the current user may see and a tabbed pane with one closable
 * PacketPanel tab per packet opened from it. A choice in the combo box, or a change of tab, goes
 * through selectPacket(Packet), which reuses or creates the tab, records it as the active panel,
 * lines the combo selection up with it and stores the choice in user preferences. circGraphicsTabs
 * is meant to hold the panels in the same order as the pane's tabs, so a tab index is also used as
 * a list index. The fields curCirc, noTabsOpen and fillingCombo decide when combo events are
 * ignored. Packet, member and association changes from elsewhere reach the matching PacketPanels
 * by packet id, and closing asks for confirmation while floating panels exist.
 */
package main.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.PacketManager.PacketMemberRenderer;
import main.gui.PacketManager.PacketToolBar;

import project.api.constants.SecurityConstants;
import project.api.data.BaseObject;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.Egress;
import project.api.data.Filter;
import project.api.data.Group;
import project.api.data.Ingress;
import project.api.data.Packet;
import project.api.data.PacketAssociation;
import project.api.data.PacketMember;
import project.api.data.Port;
import project.api.data.StickyNote;
import project.api.data.StreamGenerator;
import project.api.data.Subport;

public class PacketManagerPanel extends FloatablePanel {
    /**
     * Creates new form PacketManagerPanel
     */
    public PacketManagerPanel() {
        // Delegates with id 0, which skips the id search in selectPacket(int) and opens the first
        // packet in the combo box, if there is one.
        this(0);
        setUI(true,"Topology Manager", GlobalImages.circuitMgrIcon16,true);
    }
    
    @Override
    public ImageIcon getIcon() {
        return GlobalImages.circuitMgrIcon16;
    }
    
    /**
     * Builds the panel and opens the packet whose object id equals selected_id, or the first
     * listed packet when no packet has that id.
     */
    public PacketManagerPanel(int selected_id) {
        setUI(true,"Topology Manager", GlobalImages.circuitMgrIcon16,true);
        
        // With curCirc null and noTabsOpen true, combo action events fired while fillComboBox adds
        // items are ignored because fillingCombo is set. The selection made by selectPacket(int)
        // afterwards gets through and opens the first tab.
        curCirc = null;
        noTabsOpen = true;
        circGraphicsTabs = new ArrayList();
        initComponents();
        
        StyledComboBoxUI box_ui = new StyledComboBoxUI();

        box_ui.setUI(true);
        defCircuitComboBox.setUI(box_ui);
        
        defCircuitComboBox.setMaximumSize(new Dimension(400, 25));

        defCircuitComboBox.setPreferredSize(new Dimension(400, 25));
        defCircuitComboBox.setMaximumRowCount(22);
        // A user without the add bit in the security constants can still browse packets but cannot
        // start the wizard.
        if (!GlobalVar.userSecurity.checkCircuitSecurityBit(SecurityConstants.I_SECURITY_CIRCUIT_ADD)){
            newButton.setEnabled(false);
        }
        
        // The combo box must be filled before selectPacket(int), because that method searches its
        // items by object id.
        fillComboBox();
        selectPacket(selected_id);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel2 = new javax.swing.JPanel();
        // The change listener installed below keeps the combo selection in step with whichever tab
        // is shown.
        circuitGraphicsTabbedPane = new TabbedPaneWithCloseButton();
        jPanel3 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jLabel1 = new javax.swing.JLabel();
        circuitLabel = new javax.swing.JLabel();
        defCircuitComboBox = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        newButton = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        jPanel2.setLayout(new java.awt.BorderLayout());

        circuitGraphicsTabbedPane.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        circuitGraphicsTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                circuitGraphicsTabbedPaneStateChanged(evt);
            }
        });
        jPanel2.add(circuitGraphicsTabbedPane, java.awt.BorderLayout.CENTER);

        jPanel3.setLayout(new java.awt.BorderLayout());
        jPanel2.add(jPanel3, java.awt.BorderLayout.NORTH);

        jScrollPane1.setViewportView(jPanel2);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setMaximumSize(new java.awt.Dimension(368, 40));
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 40));
        jToolBar1.setRequestFocusEnabled(false);

        jLabel1.setMaximumSize(new java.awt.Dimension(10, 20));
        jLabel1.setMinimumSize(new java.awt.Dimension(0, 14));
        jToolBar1.add(jLabel1);

        circuitLabel.setText("Topology:");
        circuitLabel.setMaximumSize(new java.awt.Dimension(70, 14));
        circuitLabel.setMinimumSize(new java.awt.Dimension(70, 14));
        circuitLabel.setPreferredSize(new java.awt.Dimension(70, 14));
        jToolBar1.add(circuitLabel);

        defCircuitComboBox.setMaximumSize(new java.awt.Dimension(200, 25));
        defCircuitComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                defCircuitComboBoxActionPerformed(evt);
            }
        });
        jToolBar1.add(defCircuitComboBox);

        jLabel2.setText("      ");
        jToolBar1.add(jLabel2);

        newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/New16.png")));
        newButton.setText("New...");
        newButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
        newButton.setMaximumSize(new java.awt.Dimension(70, 25));
        newButton.setMinimumSize(new java.awt.Dimension(70, 25));
        newButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(newButton);

        add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jScrollPane1.setPreferredSize(new Dimension(20,20));
        jPanel2.setPreferredSize(new Dimension(20,200));
    }

    private void defCircuitComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        // A null selection (after removeAllItems or a cleared selection) stops here. So does any
        // item for which the floating handler answers true, which leaves that packet's tab
        // untouched.
        if (defCircuitComboBox.getSelectedItem() == null || GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery(defCircuitComboBox.getSelectedItem())))
            return;

        // Events are dropped while nothing is current and the combo is being filled or a tab is
        // already open. Trace: at start-up curCirc is null and fillingCombo is true, so items
        // added by fillComboBox open nothing. When selectPacket(int) then selects index 0,
        // fillingCombo is false and noTabsOpen is true, so the first tab is opened.
        if ((curCirc == null && (fillingCombo || !noTabsOpen)) || !(defCircuitComboBox.getSelectedItem() instanceof Packet)) {
            return;
        }
        
        // The chosen packet is saved before the list is rebuilt, because removing and re-adding
        // the items changes the combo selection.
        Packet selected_packet = (Packet)defCircuitComboBox.getSelectedItem();
        
        ArrayList<Packet> items = new ArrayList<>();
        
        // Every item is cast to Packet, so the combo box must hold only Packet items for the sort
        // to work; the sort uses Packet's natural ordering.
        int num = defCircuitComboBox.getItemCount();
        for (int i = 0 ; i < num ; i++)
            items.add((Packet)defCircuitComboBox.getItemAt(i));
        
        java.util.Collections.sort(items);
        defCircuitComboBox.removeAllItems();
                
        for (int i = 0 ; i < num ; i++)
            defCircuitComboBox.addItem(items.get(i));
        
        // Reselects by object, not by index, since sorting may have moved the packet to a
        // different position.
        selectPacket(selected_packet);
        // Stores the object id under "PacketManager.CurPacket" so the last packet shown is kept in
        // user preferences.
        GlobalVar.userPreferences.putInt("PacketManager.CurPacket",selected_packet.getObjectId());
    }


    /**
     * The wizard is handed this panel. addPacket's one-shot initiatedNewCirc flag then lets a
     * packet created through it be selected when it arrives.
     */
    private void newButtonActionPerformed(java.awt.event.ActionEvent evt) {
        new PacketWizard(this);
    }

    private void circuitGraphicsTabbedPaneStateChanged(javax.swing.event.ChangeEvent evt) {
        // Selecting a tab drives the same path as picking from the combo box. An index of -1 means
        // the pane has no tab left, so only the combo selection is cleared.
        TabbedPaneWithCloseButton pane = (TabbedPaneWithCloseButton)evt.getSource();
        if (pane.getSelectedIndex() != -1){
            PacketPanel panel  = (PacketPanel)pane.getSelectedComponent();
            Packet selected_packet = panel.getPacket();
            
            selectPacket(selected_packet);
            GlobalVar.userPreferences.putInt("PacketManager.CurPacket",selected_packet.getObjectId());
        }
        else
            defCircuitComboBox.setSelectedItem(null);
            
    }

    /**
     * Builds the right-click menu for the tab strip. "Close" is offered only while a tab is
     * selected, and the tab is removed only when its TabClosing() agrees.
     */
    public JPopupMenu CreateCircGraphicsTabPopup() {
        JPopupMenu circGraphicsTabPopup = new JPopupMenu();

        Action closeMenuItem = new AbstractAction("Close", GlobalImages.exitIcon16) {
            @Override
            public void actionPerformed(ActionEvent e) {
                int selTabIndex = circuitGraphicsTabbedPane.getSelectedIndex();
                if (selTabIndex != -1) {
                    if (((TabPanel) circuitGraphicsTabbedPane.getComponentAt(selTabIndex)).TabClosing())
                        circuitGraphicsTabbedPane.remove(selTabIndex);
                }

            }
        };

        if (circuitGraphicsTabbedPane.getSelectedIndex() >= 0) {
            circGraphicsTabPopup.addSeparator();
            circGraphicsTabPopup.add(closeMenuItem);
        } 
       
        return circGraphicsTabPopup;
    }
    
    /**
     * Matches by object id, not identity, so a different Packet instance for the same object still
     * selects the right entry. A packet that is not listed leaves the selection unchanged, and
     * null clears it.
     */
    public void setCurPacketCombo(Packet packet) {
        if (packet != null) {
            for (int i = 0; i < defCircuitComboBox.getItemCount(); i++) {
                if (defCircuitComboBox.getItemAt(i) instanceof Packet) {
                    Packet comboCirc = (Packet) defCircuitComboBox.getItemAt(i);
                    if (comboCirc.getObjectId() == packet.getObjectId()) {
                        defCircuitComboBox.setSelectedIndex(i);
                        return;
                    }
                }
            }
        } else {
            defCircuitComboBox.setSelectedIndex(-1);
        }
    }
    
    /**
     * Returns false only when the combo box is empty. Ids of zero or below, and ids not found,
     * fall back to index 0. Example: id 0 with three packets listed selects the first packet and
     * returns true.
     */
    public boolean selectPacket(int id) {
        if (id > 0) {
            for (int i = 0; i < defCircuitComboBox.getItemCount(); i++) {
                // The cast assumes every item is a Packet.
                Packet combo_packet = (Packet) defCircuitComboBox.getItemAt(i);
                if (combo_packet.getObjectId() == id) {
                    defCircuitComboBox.setSelectedIndex(i);
                    return true;
                }
            }
        }
        if (defCircuitComboBox.getItemCount() > 0) {
            defCircuitComboBox.setSelectedIndex(0);
            return true;
        } else {
            return false;
        }
        
    }
    
    public JComboBox getPacketComboBox() {
        return defCircuitComboBox;
    }
    
    /**
     * Opens or brings forward the tab for a packet and makes it current; null resets the panel to
     * the no-tab state.
     */
    public void selectPacket(Packet packet) {
        if (packet != null) {
            curCirc = packet;

            // A packet already shown in a floating panel gets no docked tab. curCirc is still
            // updated before returning.
            for (int i = 0; i < circGraphicsTabs.size(); i++) {
                if (circGraphicsTabs.get(i) instanceof PacketPanel && ((PacketPanel) circGraphicsTabs.get(i)).getPacket().getPacketId() == packet.getPacketId() && ((PacketPanel) circGraphicsTabs.get(i)).isFloating())
                    return;
            }

            int tabIndex = circuitGraphicsTabbedPane.indexOfTab(packet);
            if (tabIndex == -1) {
                PacketPanel packet_panel = new PacketPanel(this,packet);
                // The panel goes into the list at the index the new tab is about to take. This
                // keeps circGraphicsTabs aligned with the pane, which the else branch relies on
                // when it reads the list at tabIndex.
                circGraphicsTabs.add(circuitGraphicsTabbedPane.getTabCount(), packet_panel);
                circuitGraphicsTabbedPane.addTab(packet.toString(), packet.getIcon(), packet_panel);
                circuitGraphicsTabbedPane.setSelectedComponent(packet_panel);
                setActiveGraphicsPanel(packet_panel);
                
                // Once a tab exists, later combo events are no longer ignored on the noTabsOpen
                // grounds in defCircuitComboBoxActionPerformed.
                noTabsOpen = false;
            } else {
                circuitGraphicsTabbedPane.setSelectedIndex(tabIndex);
                setActiveGraphicsPanel(circGraphicsTabs.get(tabIndex));
            }

            // The loop does not stop at the first match, so when several entries share the object
            // id the last one stays selected.
            for (int i = 0; i < defCircuitComboBox.getItemCount(); i++) {
                Packet combo_packet = (Packet) defCircuitComboBox.getItemAt(i);
                if (combo_packet.getObjectId() == packet.getObjectId()) {
                    defCircuitComboBox.setSelectedIndex(i);
                }
            }
            
            defCircuitComboBox.requestFocusInWindow();
        } else {
            // Clearing the combo before resetting the flags means that the combo event raised here
            // still sees the earlier curCirc.
            setCurPacketCombo(null);
            circuitGraphicsTabbedPane.setSelectedIndex(-1);
            
            curCirc = null;
            noTabsOpen = true;
            newButton.requestFocusInWindow();
        }
    }
    
    /**
     * Returns the last value given to setActiveGraphicsPanel, which selectPacket sets to the tab
     * it opens or selects.
     */
    public Object getActiveGraphicsPanel() {
        return circGraphicsPanel;
    }
    
    /**
     * Searches the list, not the pane, so a panel that is floating can be found too. Returns null
     * when no panel shows a packet with that packet id.
     */
    public PacketPanel getPacketPanel(Packet packet) {
        for (int i = 0; i < circGraphicsTabs.size(); i++) {
            if (circGraphicsTabs.get(i) instanceof PacketPanel && ((PacketPanel) circGraphicsTabs.get(i)).getPacket().getPacketId() == packet.getPacketId()) {
                return (PacketPanel) circGraphicsTabs.get(i);
            }
        }

        return null;
    }
    
    /**
     * Does nothing unless the active panel is a PacketPanel, so calls made before any tab opens
     * are ignored.
     */
    public void focus(PacketMemberRenderer renderer,boolean focus_out) {
        if (getActiveGraphicsPanel() instanceof PacketPanel) {
            ((PacketPanel) getActiveGraphicsPanel()).focus(renderer,focus_out);
        }
    }
    
    public void home() {
        if (getActiveGraphicsPanel() instanceof PacketPanel) {
            ((PacketPanel) getActiveGraphicsPanel()).home();
        }
    }
    
    public void setActiveGraphicsPanel(Object circPanel) {
        circGraphicsPanel = circPanel;
    }
    
    /**
     * Adds a packet only if it is not listed yet (by object id) and the user may see it: it has
     * global access, the user owns it, or the user's security level is "Administrator". This is
     * the same rule fillComboBox applies.
     */
    public void addPacket(Packet new_packet) {
        if (new_packet != null && !hasPacketSet(new_packet) && (new_packet.getGlobalAccess() || GlobalVar.currentUser.getUserId() == new_packet.getUserId() || GlobalVar.currentUser.getSecurityLevel().equals("Administrator"))) {
            defCircuitComboBox.addItem(new_packet);

            defCircuitComboBox.setEnabled(true);
            // The new-packet flag is used once: the first visible packet added after it is set
            // gets selected, and the flag is then cleared.
            if (getInitiatedNewCircCmd()) {
                setCurPacketCombo(new_packet);
                setInitiatedNewCircCmd(false);
            }

        }
    }
    
    /**
     * Compares object ids, so a null packet or an empty combo box gives false.
     */
    public boolean hasPacketSet(Packet packet) {
        if (packet != null) {
            for (int i = 0; i < defCircuitComboBox.getItemCount(); i++) {
                if (defCircuitComboBox.getItemAt(i) instanceof Packet && packet.getObjectId() == ((Packet)defCircuitComboBox.getItemAt(i)).getObjectId())
                    return true;
            }
        }
        return false;
    }
    
    /**
     * Counts only Packet items, so the result can be lower than the combo's item count.
     */
    public int getPacketCount() {
        int count = 0;
        
        for (int i = 0; i < defCircuitComboBox.getItemCount(); i++) {
            if (defCircuitComboBox.getItemAt(i) instanceof Packet)
                count++;
        }
        
        return count;
    }
    
    /**
     * Removes a packet from the combo box and from its docked tab, closes any floating panel
     * showing it, then picks what to show next.
     */
    public void deletePacket(Packet packet) {
        if (packet != null) {

            int delTabIndex;
                
            int combo_index =  getComboBoxIndex(packet);
            if (combo_index >= 0)
                defCircuitComboBox.removeItemAt(combo_index);

            for (int i = 0; i < circGraphicsTabs.size(); i++) {
                if (circGraphicsTabs.get(i) instanceof PacketPanel && ((PacketPanel) circGraphicsTabs.get(i)).getPacket().getPacketId() == packet.getPacketId() && ((PacketPanel) circGraphicsTabs.get(i)).isFloating()){
                    ((PacketPanel) circGraphicsTabs.get(i)).CloseWindow();
                }
            }
                
            // The docked tab is found by its title, using the packet's object name. The same index
            // is then removed from both the pane and circGraphicsTabs to keep them aligned.
            delTabIndex = circuitGraphicsTabbedPane.indexOfTab(packet.getObjectName());
            if (delTabIndex != -1) {
                circuitGraphicsTabbedPane.removeTabAt(delTabIndex);
                circGraphicsTabs.remove(delTabIndex);
            }

            int newTabIndex = circuitGraphicsTabbedPane.getSelectedIndex();
            // If a tab is still selected, its packet becomes current. If not, the panel goes into
            // the no-tab state, and when no packets remain the combo is refilled from system data
            // and disabled.
            if (newTabIndex != -1) {
                Packet p = ((PacketPanel) circuitGraphicsTabbedPane.getSelectedComponent()).getPacket();
                selectPacket(p);
            } else {
                selectPacket((Packet)null);
                if (getPacketCount() == 0) {
                    defCircuitComboBox.removeAllItems();
                    fillComboBox();
                    defCircuitComboBox.setEnabled(false);
                }
            }

        }
    }
    
    /**
     * Sets fillingCombo while the items are replaced, so selection events raised by removing and
     * adding items do not open tabs.
     */
    private void fillComboBox(){
        fillingCombo = true;
        
        ComboBoxRenderer renderer = new ComboBoxRenderer();
        defCircuitComboBox.setRenderer(renderer);
        

        // Remove all previous items before refilling the comboBox.
        defCircuitComboBox.removeAllItems();
        
        // Uses the same visibility rule as addPacket, so what the combo shows after a refill
        // matches what incremental adds allow.
        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
        for (int i = 0; i < packets.size(); i++) {
            if (packets.get(i).getGlobalAccess() || GlobalVar.currentUser.getUserId() == packets.get(i).getUserId() || GlobalVar.currentUser.getSecurityLevel().equals("Administrator")) {
                defCircuitComboBox.addItem(packets.get(i));
            }
        }
        
        fillingCombo = false;
    }
    
    /**
     * Refills the combo from system data, then tries to bring back the packet that was selected
     * before.
     */
    public void refreshComboBoxContents(){
        
        fillingCombo = true;
        
        // Save off the currently selected item.
        Packet selectedMenuItem = (Packet)defCircuitComboBox.getSelectedItem();
        
        fillComboBox();
        
        // Enables the combo again in case deletePacket disabled it when the last packet was
        // removed.
        if (defCircuitComboBox.getItemCount() > 0) {
            defCircuitComboBox.setEnabled(true);
        }
        
        if (selectedMenuItem != null) {
            // Restores the same Packet object. If restoring throws, the first item is selected
            // instead.
            try {
                defCircuitComboBox.setSelectedItem(selectedMenuItem);
            } catch (Exception e) {
                defCircuitComboBox.setSelectedIndex(0);
            }
        }
    }
    
    /**
     * Returns the position of the first entry with the packet's object id, or -1 when none is
     * listed. The packet must not be null.
     */
    public int getComboBoxIndex(Packet packet){
        for (int i = 0; i < defCircuitComboBox.getItemCount(); i++) {
            if (defCircuitComboBox.getItemAt(i) instanceof Packet && packet.getObjectId() == ((Packet)defCircuitComboBox.getItemAt(i)).getObjectId())
                return i;
        }
        return -1;
    }
    
    /**
     * Refreshes the title and icon of every docked tab whose packet is listed in the combo box,
     * then repaints the combo so renamed entries show.
     */
    public void updateAllTabs() {
        for (int i = 0; i < defCircuitComboBox.getItemCount(); i++) {
            Packet packet = (Packet)defCircuitComboBox.getItemAt(i);
            
            for (int j = 0; j < circuitGraphicsTabbedPane.getTabCount(); j++) {

                // Every tab component is cast to PacketPanel, so the pane must hold only
                // PacketPanels.
                if (((PacketPanel)circuitGraphicsTabbedPane.getComponentAt(j)).getPacket().getObjectId() == packet.getObjectId()) {
                    circuitGraphicsTabbedPane.setTitleAt(j, packet.getObjectName());
                    circuitGraphicsTabbedPane.setIconAt(j, packet.getIcon());
                    ((PacketPanel)circuitGraphicsTabbedPane.getComponentAt(j)).setIcon(packet.getIcon());
                    defCircuitComboBox.repaint();
                }
            }
        }
    }
    
    /**
     * This revise all circuit information stored in the graphical components and
     * graphics of the circuit member.
     * 
     * Examples:
     * (1) Circuit Graphics Panel information
     *  - Global circuit access level
     *  - Name
     * (2) Circuit Graphics Panel Tab
     *  - Name
     *  - Icon
     */
    public void revisePacket(Packet packet) {

        // Tries three ways to apply the change, in order. First, a listed packet with a docked tab
        // gets its tab title, icon and access display updated. Second, any panel in the list for
        // the packet, such as a floating one, updates its own title and icon. If neither applies,
        // a packet that is no longer private is added and a private one is deleted.
        if (packet != null) {
            for (int i = 0; i < defCircuitComboBox.getItemCount(); i++) {
                Packet current_packet = (Packet) defCircuitComboBox.getItemAt(i);

                if (packet.getObjectId() == current_packet.getObjectId()) {
                    for (int j = 0; j < circuitGraphicsTabbedPane.getTabCount(); j++) {

                        if (((PacketPanel) circuitGraphicsTabbedPane.getComponentAt(j)).getPacket().getObjectId() == packet.getObjectId()) {
                            circuitGraphicsTabbedPane.setTitleAt(j, packet.getObjectName());
                            circuitGraphicsTabbedPane.setIconAt(j, packet.getIcon());
                            ((PacketPanel) circuitGraphicsTabbedPane.getComponentAt(j)).setIcon(packet.getIcon());
                            ((PacketPanel) circuitGraphicsTabbedPane.getComponentAt(j)).updateGlobalAccess();
                            
                            defCircuitComboBox.repaint();
                            return;
                        }
                    }
                }
            }

            for (int i = 0; i < circGraphicsTabs.size(); i++) {
                if (circGraphicsTabs.get(i) instanceof PacketPanel && ((PacketPanel) circGraphicsTabs.get(i)).getPacket().getPacketId() == packet.getPacketId()) {
                    ((PacketPanel) circGraphicsTabs.get(i)).updateTitle();
                    ((PacketPanel) circGraphicsTabs.get(i)).updateIcon();
                    defCircuitComboBox.validate();
                    defCircuitComboBox.repaint();
                    return;
                }
            }

            // Example: another user's packet becomes public. It is not listed and has no panel, so
            // it reaches addPacket, which still applies its own visibility rule.
            if (!packet.isPrivate()) {
                addPacket(packet);
            } else {
                deletePacket(packet);
            }
        }
    }
    
    /**
     * Passes the new member to the first panel with the member's packet id. Setting k to the list
     * size ends the loop after that panel.
     */
    public void addMember(PacketMember graph_member) {
        for (int k = 0; k < circGraphicsTabs.size(); k++) {
            if (circGraphicsTabs.get(k) instanceof PacketPanel && ((PacketPanel) circGraphicsTabs.get(k)).getPacket().getPacketId() == graph_member.getPacketId()) {
                ((PacketPanel) circGraphicsTabs.get(k)).addMemberEventUpdate(graph_member);
                k = circGraphicsTabs.size();
            }
        }
    }
    
    /**
     * A PacketMember goes only to the first panel of its packet. Ingress, Filter, Egress and
     * StreamGenerator objects are sent to every panel, and other types are ignored.
     */
    public void removeMember(BaseObject graph_member){
        if (graph_member instanceof PacketMember) {
            for (int i = 0; i < circGraphicsTabs.size(); i++) {
                if (circGraphicsTabs.get(i) instanceof PacketPanel && ((PacketPanel) circGraphicsTabs.get(i)).getPacket().getPacketId() == ((PacketMember) graph_member).getPacketId()) {
                    ((PacketPanel) circGraphicsTabs.get(i)).removeMember(graph_member);
                    i = circGraphicsTabs.size();
                }
            }
        } else if (graph_member instanceof Ingress ||
                   graph_member instanceof Filter ||
                   graph_member instanceof Egress ||
                   graph_member instanceof StreamGenerator) {
            for (int i = 0; i < circGraphicsTabs.size(); i++) {
                if (circGraphicsTabs.get(i) instanceof PacketPanel) {
                    ((PacketPanel) circGraphicsTabs.get(i)).removeMember(graph_member);
                }
            }
        }

    }   
    
    /**
     * For a PacketMember, each listed Packet with the member's packet id is updated first, then
     * the first panel showing that packet. The other types listed below go to every panel, because
     * any panel may draw them.
     */
    public void reviseMember(BaseObject graph_member){
        if (graph_member instanceof PacketMember) {
            for (int i = 0; i < defCircuitComboBox.getItemCount(); i++) {
                if (defCircuitComboBox.getItemAt(i) instanceof Packet && ((Packet) defCircuitComboBox.getItemAt(i)).getPacketId() == ((PacketMember) graph_member).getPacketId()) {
                    ((Packet) defCircuitComboBox.getItemAt(i)).reviseMember((PacketMember) graph_member);
                }

            }

            for (int i = 0; i < circGraphicsTabs.size(); i++) {
                if (circGraphicsTabs.get(i) instanceof PacketPanel && ((PacketPanel) circGraphicsTabs.get(i)).getPacket().getPacketId() == ((PacketMember) graph_member).getPacketId()) {
                    ((PacketPanel) circGraphicsTabs.get(i)).reviseMember(graph_member);
                    i = circGraphicsTabs.size();
                }
            }
        } else if (graph_member instanceof Ingress ||
                        graph_member instanceof Filter ||  
                        graph_member instanceof Egress ||
                        graph_member instanceof Group ||
                        graph_member instanceof StreamGenerator ||
                        graph_member instanceof StickyNote ||
                        graph_member instanceof DevicePacket ||
                        graph_member instanceof DeviceMember ||
                        graph_member instanceof Port ||
                        graph_member instanceof Subport) {

            for (int i = 0; i < circGraphicsTabs.size(); i++) {
                if (circGraphicsTabs.get(i) instanceof PacketPanel) {
                    ((PacketPanel) circGraphicsTabs.get(i)).reviseMember(graph_member);
                }
            }
        }
    }
    
    /**
     * Delegates to reviseMember, so statistics updates reach panels the same way as other member
     * changes.
     */
    public void reviseMemberStatistics(BaseObject graph_member,boolean stats){
        reviseMember(graph_member);
    }
    
    /**
     * After each matching panel adds the association, revisePacket refreshes that packet's tab
     * title and icon.
     */
    public void addAssociation(PacketAssociation association){
        for (int i = 0; i < circGraphicsTabs.size(); i++) {
            if (circGraphicsTabs.get(i) instanceof PacketPanel && ((PacketPanel) circGraphicsTabs.get(i)).getPacket().getPacketId() == association.getPacketId()) {

                ((PacketPanel) circGraphicsTabs.get(i)).addAssociation(association);
                revisePacket(((PacketPanel) circGraphicsTabs.get(i)).getPacket());
            }
        }
    }
    
    public void reviseAssociation(PacketAssociation association){
        for (int i = 0; i < circGraphicsTabs.size(); i++) {
            if (circGraphicsTabs.get(i) instanceof PacketPanel && ((PacketPanel) circGraphicsTabs.get(i)).getPacket().getPacketId() == association.getPacketId()) {
                ((PacketPanel) circGraphicsTabs.get(i)).reviseAssociation(association);
                revisePacket(((PacketPanel) circGraphicsTabs.get(i)).getPacket());
            }
        }
    }
    
    /**
     * Unlike add and revise, removal does not call revisePacket, so tab titles and icons are not
     * refreshed here.
     */
    public void removeAssociation(PacketAssociation association){
        for (int i = 0; i < circGraphicsTabs.size(); i++) {
            if (circGraphicsTabs.get(i) instanceof PacketPanel && ((PacketPanel) circGraphicsTabs.get(i)).getPacket().getPacketId() == association.getPacketId())
                ((PacketPanel) circGraphicsTabs.get(i)).removeAssociation(association);
        }
    }
    
    /**
     * Broadcasts to every panel; each PacketPanel decides whether the element concerns it.
     */
    public void updateMember(BaseObject element){
            for (int i = 0; i < circGraphicsTabs.size(); i++) {
                if (circGraphicsTabs.get(i) instanceof PacketPanel) {
                    ((PacketPanel) circGraphicsTabs.get(i)).updateMember(element);
                }
            }
    }
    
    /**
     * Takes the closing panel out of the list. A pane tab count of 1 at this point is treated as
     * the last tab closing, so the combo selection is cleared.
     */
    public void closeTab(PacketPanel graphPanel){
        int closeTabNdx = circGraphicsTabs.indexOf(graphPanel);

        if (closeTabNdx != -1) {
            circGraphicsTabs.remove(closeTabNdx);

        }
        
        int tabCount = circuitGraphicsTabbedPane.getTabCount();
            if(tabCount == 1){
                setCurPacketCombo(null);
            }
        
    }
    
    /**
     * Returns the packet last passed to selectPacket(Packet), or null once the panel is in the
     * no-tab state.
     */
    public Object getCurPacket() {
        return curCirc;
    }
    
    
    
    /**
     * Set before a new packet is created. addPacket reads it and clears it.
     */
    public void setInitiatedNewCircCmd(boolean val) {
        initiatedNewCirc = val;
    }
    
    public boolean getInitiatedNewCircCmd() {
        return initiatedNewCirc;
    }
    
    public void setInitiatedSaveAs(boolean val) {
        initiatedSaveAs = val;
    }
    
    public boolean getInitiatedSaveAs() {
        return initiatedSaveAs;
    }
    
    /**
     * Returns the list itself, so changes made by callers affect the alignment with the tabbed
     * pane.
     */
    public ArrayList<Object> getCircGraphicsTabs() {
        return circGraphicsTabs;
    }
    
    /**
     * Returns true when closing may go ahead. No dialog is shown unless the floating query answers
     * true for some packet or for the "Topology Manager" name.
     */
    public boolean CloseChildren() {
        boolean show_dialog = false;
        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
        for (int i = 0; i < packets.size(); i++) {
            if (GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery(packets.get(i)))) {
                show_dialog = true;
                break;
            }
        }
        
        if (GlobalVar.packetManagerPanel != null && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Topology Manager")))
            show_dialog = true;
        
        if (show_dialog) {
            int confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain, "<html><p>Closing the Topology Manager will close all its floating topology panels. <p>Are you sure you want to close the Topology Manager?</html>", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (confirm == JOptionPane.YES_OPTION) {
                // After confirmation, a close event is fired for each packet the floating query
                // reports, then for the manager itself if it answers too.
                for (int i = 0; i < packets.size(); i++) {
                    if (GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery(packets.get(i)))) {
                        GlobalVar.close_handler.fireCloseEvent(new CloseEvent(packets.get(i)));
                    }
                }
                
                if (GlobalVar.packetManagerPanel != null && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Topology Manager"))){
                    GlobalVar.close_handler.fireCloseEvent(new CloseEvent("Topology Manager"));
                }
                return true;
            }
              
            return false;
        } else {
            return true;
        }        
    }
    
    /**
     * While the main application is closing, the confirmation is skipped. Clearing
     * GlobalVar.packetManagerPanel lets the rest of the application see that the manager is gone.
     */
    @Override
    public boolean TabClosing(){
        if(!GlobalVar.main_closing && !CloseChildren()){
            return false;
        }

        GlobalVar.packetManagerPanel = null;
        return true;
    }
    
    
    /**
     * @return the defCircuitComboBox
     */
    public JComboBox getPacktComboBox() {
      return defCircuitComboBox;
    }
       
    /**
     * The tab popup offers "Float" only while tear-out is enabled for this panel.
     */
    @Override
    public JPopupMenu getPopup() {
        JPopupMenu TabPopup = new JPopupMenu();

        Action tearoutMenuItem = new AbstractAction("Float", GlobalImages.tearout) {
            @Override
            public void actionPerformed(ActionEvent e) {
                Tearout();
            }
        };

        if (isTearoutEnabled()) {
            TabPopup.add(tearoutMenuItem);
        }

        return TabPopup;
    }
        
    PacketToolBar toolbar;
    
    /**
     * Holds the packet from the last selectPacket(Packet) call. Being null lets combo events be
     * ignored during filling.
     */
    private Object curCirc; // Currently selected packet
    /**
     * Set through setActiveGraphicsPanel; focus and home act on it only when it is a PacketPanel.
     */
    private Object circGraphicsPanel; // Current topology graphics panel
    /**
     * Holds docked and floating PacketPanels. Entries are added in tab order, so list indexes are
     * used as tab indexes.
     */
    private ArrayList<Object> circGraphicsTabs; // All topology graphics panel
    
    /**
     * True while fillComboBox or refreshComboBoxContents rebuild the items.
     */
    private boolean fillingCombo;
    /**
     * True until selectPacket opens a tab, and true again after a null selection.
     */
    private boolean noTabsOpen;
    
    private boolean initiatedNewCirc = false;
    private boolean initiatedSaveAs = false;
    
    private static final int NO_SELECTION = -1;
    
    
    private TabbedPaneWithCloseButton circuitGraphicsTabbedPane;
    private javax.swing.JLabel circuitLabel;
    /**
     * Declared raw, but several methods cast every item to Packet, so only Packets may be added.
     */
    private javax.swing.JComboBox defCircuitComboBox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JButton newButton;

    /* Renders each packet in the combo box with its icon and name */
    class ComboBoxRenderer extends JLabel implements ListCellRenderer {

        /**
         * Opaque, so the selection and list background colours set in getListCellRendererComponent
         * are painted.
         */
        public ComboBoxRenderer() {
            setOpaque(true);
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);
        }

        /**
         * Uses the list's selection colours for the highlighted row and its normal colours
         * otherwise, so the cell matches the combo's look.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            // A null value, such as a combo with no selection, is drawn as a blank cell rather
            // than being cast.
            if (value != null) {
                setIcon(((Packet) value).getIcon());
                setText(((Packet) value).toString());
                setFont(list.getFont());
            } else {
                setIcon(null);
                setText("");
            }

            return this;
        }
    }
}
