/*
 * Builds a fixed, non-floatable toolbar for one packet (shown to the user as a topology) displayed
 * in a PacketPanel. Each button's listener forwards to a private handler that opens a dialog or
 * builds and executes a PacketActions or GuiActions action on the same packet. The packet's type
 * is read at construction and on each schedule click: type 0 gets scheduling, other types get
 * reservation, and only type 1 gets the device filter button. Which buttons are enabled comes from
 * the user's security bits and the panel's lock state, and callers must call setLocked,
 * setFocusedLevel or updateGlobalAccess again when those change.
 */
package main.gui.PacketManager;

import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.DeviceFilterDlg;
import main.gui.GuiActions;
import main.gui.NewTopologyDialog;
import main.gui.PacketPanel;
import main.gui.PacketPropDialog;
import main.gui.PacketReservationDlg;
import main.gui.SearchBox;
import main.gui.StickyNoteDlg;

import project.api.data.BaseObject;
import project.api.data.Packet;

public class PacketToolBar extends JToolBar{
    private static final long serialVersionUID = -8015443128436394471L;
    /**
     * The owning panel supplies the focus level, the lock state and the search target, and is
     * passed on to the dialogs and actions.
     */
    PacketPanel packet_manager;
    
    /**
     * The packet every button acts on; it is dereferenced during construction, so it must not be
     * null.
     */
    Packet packet = null;
    
   String JobId = "";
   String Comment = "";
   
    private final JButton propertiesButton,  notesButton, deleteButton,scheduleButton,
    							saveAsButton, activateButton, deactivateButton, statisticsButton,
    							deviceFilterButton;
    
    private final JLabel focusLevelLabel;
    private final SearchBox searchBox1;
    /**
     * Shows the owner's name when the packet is private; it is left empty otherwise.
     */
    private     JLabel privateLabel=new JLabel();

	/** Creates a new instance of PacketToolBar */
    
	public PacketToolBar(PacketPanel panel, Packet p, int orientation){
        super(orientation);
        
        // Wraps the toolbar's default border inside a 3-pixel empty margin on every side.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3,3,3,3), getBorder()));
        
        setFloatable(false);
        packet_manager=panel;
        packet = p;
        
        // Properties button
        propertiesButton = new JButton(GlobalImages.editIcon16);
        propertiesButton.setToolTipText("<html><b>Edit</b><p>Edit topology attributes.</html>");
        propertiesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                propertiesButtonActionPerformed(evt);
            }
        });
        
        // Notes Button
        notesButton = new JButton(GlobalImages.StickyNote16);
        notesButton.setToolTipText("<html><b>Note</b><p>Add a note to the topology.</html>");
        notesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                notesButtonActionPerformed(evt);
            }
        });
        
       // Delete button
        deleteButton = new JButton(GlobalImages.deleteIcon16);
        deleteButton.setToolTipText("<html><b>Delete</b><p>Delete the current topology</html>");
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });
        
       // Schedule button
        scheduleButton = new JButton(GlobalImages.Schedule16);
        // Type 0 gets a scheduling tooltip and every other type a reservation tooltip, matching
        // the branch taken in scheduleButtonActionPerformed.
        if (packet.getPacketType()== 0){
        	scheduleButton.setToolTipText("<html><b>Schedule</b><p>Schedule the current topology to activate or deactivate at specific times</html>");
        }else {
        	scheduleButton.setToolTipText("<html><b>Reservation</b><p>Reserve the current topology</html>");
        }
        scheduleButton.setInheritsPopupMenu(true);
        scheduleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                scheduleButtonActionPerformed(evt);
            }
        });
		
        
        // Save As button
        saveAsButton= new JButton(GlobalImages.saveas_icon);
        saveAsButton.setToolTipText("<html><b>Save As...</b><p>Save current topology as a new topology with all of the original objects.</html>");
        saveAsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	saveAsButtonActionPerformed(evt);
            }
        });
        
        // Activate Topology Button
        activateButton= new JButton(GlobalImages.activate_icon);
        activateButton.setToolTipText("<html><b>Activate</b><p>Activate all of the associations on the current topology.</html>");
        activateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	activateButtonActionPerformed(evt);
            }
        });
        
        // Deactivate Topology Button
        deactivateButton= new JButton(GlobalImages.deactivate_icon);
        deactivateButton.setToolTipText("<html><b>Deactivate</b><p>Dectivate all of the associations on the current topology.</html>");
        deactivateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	deactivateButtonActionPerformed(evt);
            }
        });
        
        //Real Time Statistics Button
        statisticsButton = new JButton(GlobalImages.dashboardIcon16);
        statisticsButton.setToolTipText("<html><b>Statistics</b><p>View statistics for all ports on the topology.</html>");
        statisticsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	statisticsButtonActionPerformed(evt);
            }
        });
        
        // Device Filter for Topological Tree Button
        deviceFilterButton = new JButton(GlobalImages.filterIcon16);
        deviceFilterButton.setToolTipText("<html><b>Device Filter</b><p>Filter device tree.</html>");
        deviceFilterButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
        		// Builds a fresh list of every device in the system data and hands it, the global
        		// tree filter engine and this packet to the filter dialog.
        		ArrayList<BaseObject> objs = new ArrayList<BaseObject>();
    	    	objs.addAll(GlobalVar.SystemData.getAllDevices());
     	        new DeviceFilterDlg(GlobalVar.devTreeFilterEngine, objs, -1,packet);
             }
        });
       
        // Focus Level
        focusLevelLabel= new JLabel();
        focusLevelLabel.setToolTipText("<html><b>Focus Level</b><p>Number of times focused in on topology elements.</html>");
        // Level 1 is shown as "Top" and deeper levels are shown one lower, so a panel level of 3
        // reads "Focus Level: 2"; setFocusedLevel repeats this rule and the two must stay in step.
        if (packet_manager.getFocusedLevel()==1)
        		focusLevelLabel.setText("  Focus Level: Top");
        else
	        	focusLevelLabel.setText("  Focus Level: " + Integer.toString(packet_manager.getFocusedLevel()-1) );
        // Search Box
        searchBox1=new SearchBox();
        searchBox1.setSerachOnly();
        searchBox1.setMaximumSize(new java.awt.Dimension(300,25));
        searchBox1.setMinimumSize(new java.awt.Dimension(50,25));
        searchBox1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        // Searches typed into the box are run against the owning panel.
        searchBox1.setSearchObject(packet_manager);
        this.add(searchBox1);
        
        this.add(propertiesButton);
        this.add(notesButton);
        
        
        addSeparator();
        this.add(saveAsButton);
        this.add(deleteButton);
        addSeparator();
        this.add(activateButton);
        this.add(deactivateButton);
        addSeparator();
        add(scheduleButton);
        add(statisticsButton);
        // The device filter button is added only for type 1 packets, although the button is
        // created for every type.
        if (packet.getPacketType()== 1){
        	add(deviceFilterButton);
        }
        addSeparator();
        addSeparator();
        this.add(focusLevelLabel);
        addSeparator();
        addSeparator();
        // A Swing container removes a component from its current parent before adding it, so this
        // second add moves the search box to the end of the toolbar, after the focus label.
        this.add(searchBox1);
        this.add(privateLabel);
        
        // These run last because they reference the labels and buttons created above.
        updateGlobalAccess();
        checkSecurity();
    }
    
	/**
	 * A packet without global access shows "Private:" followed by its user name, padded with
	 * leading spaces to push it away from the search box. A packet with global access clears the
	 * label.
	 */
	public void updateGlobalAccess(){
		if(!packet.getGlobalAccess()){
			privateLabel.setText("          Private: "+packet.getUserName());
		}
		else{
			privateLabel.setText("");
		}
	}

	/**
	 * Each button is enabled only when its security bit check passes and the panel is not locked,
	 * so a lock disables them all regardless of rights. Circuit bits 1, 2 and 4 control Save As,
	 * Properties and Delete. Connection bit 1 controls Activate, Deactivate and Schedule together.
	 * The notes, statistics and device filter buttons are not changed here.
	 */
	public void checkSecurity(){
		boolean locked = packet_manager.isLocked();
		
		if(GlobalVar.userSecurity.checkCircuitSecurityBit(1) && !locked)
        	saveAsButton.setEnabled(true); //Save As
        else
        	saveAsButton.setEnabled(false); //Save As
        
        if(GlobalVar.userSecurity.checkCircuitSecurityBit(2) && !locked)
        	propertiesButton.setEnabled(true); //properties
        else
        	propertiesButton.setEnabled(false); //properties
        
        if(GlobalVar.userSecurity.checkCircuitSecurityBit(4) && !locked)
        	deleteButton.setEnabled(true); //delete
        else
        	deleteButton.setEnabled(false); //delete
        
        if(GlobalVar.userSecurity.checkConnectionSecurityBit(1) && !locked){
        	activateButton.setEnabled(true); //activate
	    	deactivateButton.setEnabled(true); //deactivate
	    	scheduleButton.setEnabled(true);
        }else{
        	activateButton.setEnabled(false); //activate
	    	deactivateButton.setEnabled(false); //deactivate
        	scheduleButton.setEnabled(false);
		}
    }
	
    /**
     * Takes no argument because the lock state is read from the panel; call it after the panel's
     * lock changes so the buttons follow.
     */
    public void setLocked(){
    	checkSecurity();
    }
    
	/**
	 * Call after the panel's focus level changes, since the label is otherwise only set in the
	 * constructor.
	 */
	public void setFocusedLevel(){
          if (packet_manager.getFocusedLevel()==1)
    		focusLevelLabel.setText("  Focus Level: Top");
          else
	      		focusLevelLabel.setText("  Focus Level: " + Integer.toString(packet_manager.getFocusedLevel()-1) );
	}
	public class MyChangeAction implements javax.swing.event.ChangeListener {
		public void stateChanged(javax.swing.event.ChangeEvent ce) {
		}
	}
   
   private void propertiesButtonActionPerformed(java.awt.event.ActionEvent evt) {
   	PacketPropDialog dlg = new PacketPropDialog(packet);
       
   }                                        
   
   private void notesButtonActionPerformed(java.awt.event.ActionEvent evt) {
	   // The dialog is built for the panel and this packet, with both remaining arguments null,
	   // and is shown explicitly.
	   StickyNoteDlg dlg= new StickyNoteDlg(packet_manager, packet, null,null);
	   dlg.setVisible(true);
   }                                        


   
   private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {
   	// The removal runs immediately on click, with no confirmation step in this class.
   	PacketActions.RemoveAction action = new PacketActions.RemoveAction(packet_manager, packet);
   	action.execute();
   }                                        

   
   private void scheduleButtonActionPerformed(java.awt.event.ActionEvent evt) {
   	// Type 0 packets are scheduled through an action, while any other type opens the reservation
   	// dialog.
   	if (packet.getPacketType()== 0){
   		PacketActions.ScheduleAction action = new PacketActions.ScheduleAction(packet_manager, packet);
   		action.execute();
   	}else{
   		PacketReservationDlg dlg =new PacketReservationDlg(packet_manager, packet);
   		// The dialog is published globally only while setVisible is running, and the global
   		// reference is cleared as soon as that call returns.
   		GlobalVar.packetReservationDlg=dlg;
   		dlg.setVisible(true);
   		GlobalVar.packetReservationDlg=null;
   	}
           
   }                                        
   
   private void saveAsButtonActionPerformed(java.awt.event.ActionEvent evt) {
   	// The new-topology dialog starts from the current packet's name.
   	NewTopologyDialog dlg1 = new NewTopologyDialog(packet_manager, packet.getObjectName());
   	
   }
   
   private void activateButtonActionPerformed(java.awt.event.ActionEvent evt) {
   	// Activation is run for this packet and its id, with the fixed arguments 0 and true.
   	PacketActions.ActivateAction action = new PacketActions.ActivateAction(packet, packet.getPacketId(),0,true);
   	action.execute();
   	
   }
   
   private void deactivateButtonActionPerformed(java.awt.event.ActionEvent evt) {
   	PacketActions.DeactivateAction action = new PacketActions.DeactivateAction(packet, packet.getPacketId(),0,true);
   	action.execute();
   }
   
   private void statisticsButtonActionPerformed(java.awt.event.ActionEvent evt) {
   	GuiActions.ViewRealTimeStatisticsAction action = new GuiActions.ViewRealTimeStatisticsAction(packet);
   	action.execute();
   }

}
