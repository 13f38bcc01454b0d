package main.gui;
import ipath.cmds.ArmCmd;
import ipath.cmds.ReconfigHardwareCmd;
import ipath.cmds.SetBeaconCmd;
import ipath.cmds.XSLConvertXslTrunksCmd;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalImages;
import main.global.GlobalVar;
import project.api.data.BaseObject;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Packet;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Probe;
import project.api.data.Subport;
import project.api.data.Switch;

/**
 * Swing actions that open or reuse the main tabbed-pane panels, or send commands for the selected
 * objects. Panels are found by tab title, so titles here must match the ones used when the tabs
 * are added.
 */
public class GuiActions {
    
    public static class OpenTopologyManagerAction extends AbstractAction {
        BaseObject object;
        Packet packet;
        JDialog dlg;
    	
	    public OpenTopologyManagerAction(BaseObject o, Packet p) {
	        object = o;
	        packet = p;
	        dlg = null;
	    }
	    
	    public OpenTopologyManagerAction(BaseObject o, Packet p, JDialog d) {
	        object = o;
	        packet = p;
	        dlg = d;
	    }
	    
		@Override
		public void actionPerformed(ActionEvent e) {
		    int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Topology Manager");
		    // Three outcomes. If there is no docked tab and the floating query returns false, a
		    // new panel is built. If a docked tab exists, it is reused. If there is no tab but the
		    // query returns true, the panel held in GlobalVar.packetManagerPanel is used instead.
		    if (tabIndex == -1 && !GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Topology Manager"))) {
		    	// The new panel is stored in GlobalVar.packetManagerPanel, because the floating
		    	// branch below reads it from there.
		    	PacketManagerPanel jPacketManager = 
		    		GlobalVar.packetManagerPanel = new PacketManagerPanel(packet.getObjectId());
		        GlobalVar.appMain.GPATabbedPane.addTab("Topology Manager", jPacketManager);
		        GlobalVar.appMain.GPATabbedPane.setSelectedComponent(jPacketManager);
		        GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.circuitMgrIcon16);
		        final PacketPanel panel = (PacketPanel) jPacketManager.getActiveGraphicsPanel();
		        // Selection is queued on the event thread so it runs after the new tab has been
		        // added and selected, and after the panel has been validated.
		        SwingUtilities.invokeLater(new Runnable() {
					@Override public void run() {
		        		panel.validate();
		        		while (panel.isVisible() != true) {
		        			try { Thread.sleep(1000); }
			                catch ( InterruptedException ex ) { Logger.getLogger(GuiActions.class.getName()).log(Level.SEVERE, null, ex); }
		        		}
		        		panel.setSelected(object, true);
		        	}
				});
		    }
		    else if (tabIndex != -1) {
		    	GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
		    	PacketManagerPanel jPacketManager = (PacketManagerPanel) GlobalVar.appMain.GPATabbedPane.getSelectedComponent();
                // The packet and object are selected only when the active graphics panel is a
                // PacketPanel. Otherwise only the tab changes.
                if (jPacketManager.getActiveGraphicsPanel() instanceof PacketPanel) {
		    		jPacketManager.selectPacket(packet); 
		    		final PacketPanel panel = (PacketPanel) jPacketManager.getActiveGraphicsPanel();
		    		SwingUtilities.invokeLater(new Runnable() {
						@Override public void run() {
			        		panel.validate();
			        		while (panel.isVisible() != true) {
			        			try { Thread.sleep(1000); }
				                catch ( InterruptedException ex ) { Logger.getLogger(GuiActions.class.getName()).log(Level.SEVERE, null, ex); }
			        		}
			        		panel.setSelected(object, true);
			        	}
					});
		    	}
		    }
	    	else {
	    		PacketManagerPanel jPacketManager = GlobalVar.packetManagerPanel;
                // The floating branch reads GlobalVar.packetManagerPanel, which is set when the
                // panel is first created.
                if (jPacketManager.getActiveGraphicsPanel() instanceof PacketPanel) {
		    		jPacketManager.selectPacket(packet);
		    		PacketPanel panel = (PacketPanel) jPacketManager.getActiveGraphicsPanel();
                    panel.setSelected(object, true);
		    	}
	    	}
		    // The dialog is disposed in all three branches, and only after the selection has been
		    // requested.
		    if (dlg != null) dlg.dispose();
		}
    }
    
    public static class SelectDeviceAction extends AbstractAction {
    	String devName;
    	JDialog dlg;
    	
        public SelectDeviceAction(String name, JDialog d) { 
        	devName = name;
        	dlg = d;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
    		// The wait cursor covers only the device selection. The dialog is disposed afterwards,
    		// so it must not be null.
    		CursorControl.startWaitCursor(dlg);
	    	GlobalVar.appMain.selectDevice(devName);
    		CursorControl.stopWaitCursor(dlg);
	        dlg.dispose();
        }
    }
    
    public static class OpenProbeManagerAction extends AbstractAction {
    	Probe probe;
    	
    	public OpenProbeManagerAction(Probe p) {
    		probe = p;
    	}
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Port Scanner");
	        // When the tab is absent but the floating query returns true, this action does
	        // nothing.
	        if (tabIndex == -1 && !GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Port Scanner"))) {
	    		ProbeMgrPanel pStatsMgr = new ProbeMgrPanel();
	    		// The panel is stored globally before selection, because the reuse branch later
	    		// selects through GlobalVar.ProbeMgrPnl.
	    		GlobalVar.ProbeMgrPnl = pStatsMgr;
	    		GlobalVar.ProbeMgrPnl.selectProbe(probe);
	            GlobalVar.appMain.GPATabbedPane.addTab("Port Scanner", pStatsMgr); // addToLast
	            GlobalVar.appMain.GPATabbedPane.setSelectedComponent(pStatsMgr);
	            GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.probeMgrIcon16);
	        } 
			else if (tabIndex != -1) {
	        	GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
	        	GlobalVar.ProbeMgrPnl.selectProbe(probe);
            }
		}
	}

    public static class OpenXslManagerAction extends AbstractAction {
    	BaseObject object;

    	OpenXslManagerAction(BaseObject o) {
            object = o;
        }

		@Override
		public void actionPerformed(ActionEvent e) {
			int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Configure L1 xSL Associations");
	        if (tabIndex == -1 && 
	        		!GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Configure L1 xSL Associations"))) {
	    		// The search text is the object's toString(), or null when no object was given.
	    		XSLConMgrPanel panel = new XSLConMgrPanel(object == null?null:object.toString());
	            GlobalVar.appMain.GPATabbedPane.addTab("Configure L1 xSL Associations", panel); // addToLast
	            GlobalVar.appMain.GPATabbedPane.setSelectedComponent(panel);
	            GlobalVar.xSLConMgrPnl = panel;
	        } else if (tabIndex != -1) {
	        	GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
	        	Component cmp = GlobalVar.appMain.GPATabbedPane.getSelectedComponent();
	        	if (cmp instanceof XSLConMgrPanel) {
	        		((XSLConMgrPanel)cmp).setSearchBox(object == null?null:object.toString());
	        		((XSLConMgrPanel)cmp).repaint();
	        	}
	        } else {
	        	// The floating branch depends on xSLConMgrPnl having been set when the panel was
	        	// first created. If it is null, nothing happens.
	        	if (GlobalVar.xSLConMgrPnl != null) {
	        		XSLConMgrPanel cmp = GlobalVar.xSLConMgrPnl;
	        		cmp.setSearchBox(object == null?null:object.toString());
		        	cmp.repaint();	
		        }
	        }
		}
	}
    
    public static class ConvertXslTrunksAction extends AbstractAction {
    	int     xslMode;
    	
        ConvertXslTrunksAction(int xslmode) { 
        	xslMode = xslmode; 
        }

        @Override
        public void actionPerformed(ActionEvent e) {
        	CursorControl.startWaitCursor(GlobalVar.appMain);
        	XSLConvertXslTrunksCmd iGetXSL = new XSLConvertXslTrunksCmd(GlobalVar.appMain);
        	// xslMode is passed to the command unchanged, together with the server handle.
        	iGetXSL.Execute(GlobalVar.serverHandle, xslMode);
        }
	}

    public static class OpenXslTrunkManagerAction extends AbstractAction {
    	BaseObject object;

        OpenXslTrunkManagerAction(BaseObject o) { 
        	object = o; 
        }

		@Override
		public void actionPerformed(ActionEvent e) {
	        // When the floating query returns true, the stored XSLPnl only gets focus, and its
	        // search boxes are left as they were.
	        if(GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("xSL Configuration"))) {
	        	GlobalVar.XSLPnl.grabFocus();
	    	}
	    	else {
	    		int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("xSL Configuration");
	    		if (tabIndex == -1) {
	    			XSLPanel panel = GlobalVar.XSLPnl = new XSLPanel("xSL Configuration", object == null?null:object.toString());         		
	    			GlobalVar.appMain.GPATabbedPane.addTab("xSL Configuration", panel); // addToLast
	    			GlobalVar.appMain.GPATabbedPane.setSelectedComponent(panel);
	    			GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.xslMgrIcon16);
	    			// A newly created panel starts on its first inner tab. A reused one is moved
	    			// to the trunk associations tab instead.
	    			GlobalVar.XSLPnl.getTabbedPane().setSelectedIndex(0);
	    		} else {
	    			GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
	    			Component cmp = GlobalVar.appMain.GPATabbedPane.getSelectedComponent();
	    			if (cmp instanceof XSLPanel) {
	    				int tabIndex1 = 
	    					((XSLPanel)cmp).getTabbedPane().indexOfTab("Configure xSL Trunk Associations");
	    	    		((XSLPanel)cmp).getTabbedPane().setSelectedIndex(tabIndex1);
	    	    		Component cmpA = ((XSLPanel)cmp).getTabbedPane().getSelectedComponent();
		        		if (cmpA instanceof XSLTrunkConMgrPanel) {
		        			XSLTrunkConMgrPanel xslTrunkConMgr = (XSLTrunkConMgrPanel)cmpA;
		                	xslTrunkConMgr.setSearchBox(object == null?null:object.toString());
		                	xslTrunkConMgr.setTrunkSearchBox(object == null?null:object.toString());
		                	xslTrunkConMgr.repaint(); 
		                	// Trunks are read only when there is an object to search for. With a
		                	// null object, the search boxes are cleared to null.
		                	if (object != null)
		                		xslTrunkConMgr.readXSLTrunks();
		            	}
		        	}
		    	}
	    	}
		}
	}
    
    public static class OpenSwitchViewManagerAction extends AbstractAction {
    	BaseObject object; 
    	Switch swi;

        OpenSwitchViewManagerAction(BaseObject o) { 
        	object = o; 
        	// The switch is resolved once, when the action is built, from the object's switch
        	// handle. The object must not be null.
        	swi = GlobalVar.SystemData.getSwitch(object.getSwitchHandle());
        }

		@Override
		public void actionPerformed(ActionEvent e) {
			int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Switch Graphic");
	        if (tabIndex == -1 && !GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Switch Graphic"))) {
	    		SwitchManagerPanel jSwitchManager = new SwitchManagerPanel(swi.getObjectId());
	    		// The panel is stored globally so that the floating branch below can reach it.
	    		GlobalVar.SwitchManagerPanel = jSwitchManager;
        		GlobalVar.appMain.GPATabbedPane.addTab("Switch Graphic", jSwitchManager);
        		GlobalVar.appMain.GPATabbedPane.setSelectedComponent(jSwitchManager);
        		GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.SwitchView16);
        		SwitchTabPanel panel = (SwitchTabPanel) jSwitchManager.getActiveTabPanel(); 
    			panel.setSelected(object);
	        } else if (tabIndex != -1) {
	        	GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
	        	SwitchManagerPanel jSwitchManager = (SwitchManagerPanel) GlobalVar.appMain.GPATabbedPane.getSelectedComponent();
    			if (jSwitchManager.getActiveTabPanel() instanceof SwitchTabPanel) {
			    	jSwitchManager.selectSwitch(swi); 
			    	SwitchTabPanel panel = (SwitchTabPanel) jSwitchManager.getActiveTabPanel();
			    	// Earlier selections are cleared, so that only the given object stays
			    	// selected.
			    	panel.unselectAll();
			    	panel.setSelected(object);
    			}
	    	} else {
	    		SwitchManagerPanel jSwitchManager = GlobalVar.SwitchManagerPanel;
    			if (jSwitchManager.getActiveTabPanel() instanceof SwitchTabPanel) {
			    	jSwitchManager.selectSwitch(swi);
			    	SwitchTabPanel panel = (SwitchTabPanel) jSwitchManager.getActiveTabPanel();
			    	panel.unselectAll();
			    	panel.setSelected(object);
    			}
	    	}
		}
    }
    
    public static class HighlightSwitchViewManagerAction extends AbstractAction {
    	BaseObject  object; 
    	Switch      swi;

        HighlightSwitchViewManagerAction(BaseObject o) { 
        	object = o; 
        	// The switch is resolved once, when the action is built. The object must not be null.
        	swi = GlobalVar.SystemData.getSwitch(object.getSwitchHandle());
        }
        
        @Override
		public void actionPerformed(ActionEvent e) {
	        execute();
        }

		/**
		 * This only acts while the Switch Graphic panel is the selected tab. It never opens the
		 * tab or switches to it.
		 */
		public void execute() {
			int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Switch Graphic");
	        if (tabIndex == -1) return;
	        // The selected component is checked, not the component at tabIndex, so nothing happens
	        // while a different tab is showing.
	        Component comp = GlobalVar.appMain.GPATabbedPane.getSelectedComponent();
        	if (comp instanceof SwitchManagerPanel) {
        		SwitchManagerPanel jSwitchManager = (SwitchManagerPanel) GlobalVar.appMain.GPATabbedPane.getSelectedComponent();
        		if (jSwitchManager.getActiveTabPanel() instanceof SwitchTabPanel) {
        			jSwitchManager.selectSwitch(swi);
        			SwitchTabPanel panel = (SwitchTabPanel) jSwitchManager.getActiveTabPanel();
        			panel.unselectAll();
			    	panel.setSelected(object);
        		}
        	}
		}
    }
    
    public static class RemoveUtilizationAction extends AbstractAction {
        
        protected ArrayList<Subport> source_objects = new ArrayList<Subport>();

        RemoveUtilizationAction(ArrayList<Subport> obj) { 
            // The entries are copied, so later changes to the caller's list do not change what is
            // removed.
            source_objects.addAll(obj);
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            for(int idx=0; idx<source_objects.size(); idx++) {
                // Null entries are skipped. If no historical stats panel exists, the action does
                // nothing.
                if(source_objects.get(idx)==null) continue;
                if(source_objects.get(idx) instanceof Subport) {
                    if(GlobalVar.portHistoricalStatsPanel!=null) {
                        GlobalVar.portHistoricalStatsPanel.deleteMember(false, source_objects.get(idx));
                    }
                }
            }
        }
	}
    
    public static class ViewRealTimeStatisticsAction extends AbstractAction {
    	ArrayList<BaseObject> object = new ArrayList<BaseObject>();
        
        public ViewRealTimeStatisticsAction(BaseObject o) { 
        	object.add(o);
        }
        
        public ViewRealTimeStatisticsAction(ArrayList<BaseObject> o) { 
        	object.addAll(o);
        }
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			StatsPanel statistics_manager_panel = null;
	        int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Statistics");
	        ArrayList<BaseObject>objs = getSubports(object);
	        if (tabIndex == -1) {
	        	GlobalVar.StatsPnl = statistics_manager_panel = new StatsPanel("Port Real Time Statistics"); 
	            GlobalVar.appMain.GPATabbedPane.addTab("Statistics", statistics_manager_panel); // addToLast
	            GlobalVar.appMain.GPATabbedPane.setSelectedComponent(statistics_manager_panel);
	            GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.dashboardIcon16);
	        	Dashboard panel = statistics_manager_panel.getActiveStatisticsPanel();
	        	GlobalVar.SystemData.addToStatisticsQueue(objs);
	        	panel.add(objs);
	        } else {
	        	GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
	        	statistics_manager_panel = GlobalVar.StatsPnl;
	        	if (statistics_manager_panel.getActiveStatisticsPanel() instanceof Dashboard){
	        		// When the Statistics tab is reused, inner tab 1 is selected before the
	        		// objects are added to the active dashboard.
	        		statistics_manager_panel.selectTab(1);
	        		Dashboard panel = statistics_manager_panel.getActiveStatisticsPanel();
	        		GlobalVar.SystemData.addToStatisticsQueue(object);
	        		panel.add(getSubports(object));
	        	}
	        }
		}
		
		/**
		 * Only Packet entries contribute, each through its own subports. The result is empty when
		 * the input holds no Packet.
		 */
		private ArrayList<BaseObject> getSubports(ArrayList<BaseObject> objects) {
			ArrayList<BaseObject> subports = new ArrayList<BaseObject>();
			for (int i=0; i<objects.size(); i++) {
				if (objects.get(i) instanceof Packet) {
                    subports.addAll(((Packet)objects.get(i)).getMySubports());
				}
			}
	    	return subports;
		}
    }

    public static class BeaconOnAction extends AbstractAction {
    	ArrayList<Port> port = new ArrayList<Port>();
        
        public BeaconOnAction(Port p) { 
        	port.add(p);
        }
        
        public BeaconOnAction(ArrayList<Port> p) { 
        	 // This keeps the caller's list itself, not a copy. Changes the caller makes to it
        	 // before execute() runs change which ports are sent.
        	 port = p;
        }
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
    		SetBeaconCmd cmd = new SetBeaconCmd(GlobalVar.appMain);
    		cmd.Execute(port.toArray(new Port[port.size()]), true);
		}
    }
	
    public static class BeaconOffAction extends AbstractAction {
    	ArrayList<Port> port = new ArrayList<Port>();
        
        public BeaconOffAction(Port p) { 
        	port.add(p);
        }
        
        public BeaconOffAction(ArrayList<Port> p) { 
        	 // This keeps the caller's list itself, not a copy, so later changes to it affect what
        	 // is sent.
        	 port = p;
        }
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
    		SetBeaconCmd cmd = new SetBeaconCmd(GlobalVar.appMain);
    		cmd.Execute(port.toArray(new Port[port.size()]), false);
		}
    }
	
    public static class ReconfigureHardwareAction extends AbstractAction {
    	ArrayList<Pim> blades = new ArrayList<Pim>();
        
        public ReconfigureHardwareAction(Pim p) { 
        	blades.add(p);
        }
        
        public ReconfigureHardwareAction(ArrayList<Pim> p) { 
        	// This keeps the caller's list itself, not a copy.
        	blades = p;
        }
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
            // The command runs only on an explicit Yes. Closing the dialog or answering No leaves
            // the blades untouched.
            if(JOptionPane.showConfirmDialog(GlobalVar.appMain, "<html>All ports on this blade will be affected by this command.<br>Do you want to continue?</p></html>", "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
	    		ReconfigHardwareCmd cmd = new ReconfigHardwareCmd(GlobalVar.appMain);
	    		cmd.Execute(blades.toArray(new Pim[blades.size()]), false);
            }
		}
    }
	
    public static class ReconfigurePortHardwareAction extends AbstractAction {
    	ArrayList<Port> ports = new ArrayList<Port>();
        
        public ReconfigurePortHardwareAction(Port p) { 
        	ports.add(p);
        }
        
        public ReconfigurePortHardwareAction(ArrayList<Port> p) { 
        	// This keeps the caller's list itself, not a copy.
        	ports = p;
        }
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		/**
		 * Unlike ReconfigureHardwareAction, no confirmation is asked before the ports are
		 * reconfigured.
		 */
		public void execute() {
    		ReconfigHardwareCmd cmd = new ReconfigHardwareCmd(GlobalVar.appMain);
    		cmd.Execute(ports.toArray(new Port[ports.size()]), false);
		}
    }

	public static class SwitchIPConfigurationAction extends AbstractAction {
		Switch  swi = null;
        
        public SwitchIPConfigurationAction(Switch s) {
        	swi = s;
        }
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
    		IPConfigDlg dlg = new IPConfigDlg(GlobalVar.appMain, true, swi);
    		dlg.setVisible(true);
		}
	}
	
	public static class DisplayLockedPortsAction extends AbstractAction {
		Switch  swi = null;
        
        public DisplayLockedPortsAction(Switch s) {
        	swi = s;
        }
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			DisplayLockedPortsJDialog dlg = new DisplayLockedPortsJDialog(GlobalVar.appMain, swi, true);
    		dlg.setVisible(true);
		}
	}
    
    public static class ArmAction extends AbstractAction {
    	ArrayList<BaseObject> sources = new ArrayList<BaseObject>();
        
        public ArmAction(BaseObject p) { 
        	sources.add(p);
        }
        
        public ArmAction(ArrayList<BaseObject> p) { 
        	// This keeps the caller's list itself, not a copy.
        	sources = p;
        }

		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
	    	ArrayList<BaseObject> ports  = new ArrayList<BaseObject>();
	    	// member type 3 holds a Port, member type 51 a Subport
	    	for (int i=0; i<sources.size(); i++) {
	    		if (sources.get(i) instanceof Port)  
	    			ports.add(sources.get(i));
	    		else if (sources.get(i) instanceof Subport) {
	    			// A Subport is replaced by its parent Port, so the command only ever receives
	    			// Port objects.
	    			ports.add(GlobalVar.SystemData.getPort(
	    					((Subport)sources.get(i)).getParent()));
	    		} else if (sources.get(i) instanceof Ingress) {
	    			ArrayList<IngressMember> members = ((Ingress)sources.get(i)).getMembers();
	    			for (int j=0; j<members.size(); j++) {
	    				if (members.get(j).getMemberType() == 3)
	    					ports.add((Port)members.get(j).getMemberObject());
	    				else if (members.get(j).getMemberType() == 51) {
	    					Port p = GlobalVar.SystemData.getPort(
	    							((Subport)members.get(j).getMemberObject()).getParent());
	    					ports.add(p);
	    				}
	    			}
	    		} else if (sources.get(i) instanceof Egress) {
	    			ArrayList<EgressMember> members = ((Egress)sources.get(i)).getMembers();
	    			for (int j=0; j<members.size(); j++) {
	    				if (members.get(j).getMemberType() == 3)
	    					ports.add((Port)members.get(j).getMemberObject());
	    				else if (members.get(j).getMemberType() == 51) {
	    					Port p = GlobalVar.SystemData.getPort(
	    							((Subport)members.get(j).getMemberObject()).getParent());
	    					ports.add(p);
	    				}
	    			}
	    		} else if (sources.get(i) instanceof Group) {
	    			CopyOnWriteArrayList<GroupMember> members = ((Group)sources.get(i)).getMembers();
	    			for (int j=0; j<members.size(); j++) {
	    				if (members.get(j).getMemberType() == 3)
	    					ports.add((Port)members.get(j).getMemberObject());
	    				else if (members.get(j).getMemberType() == 51) {
	    					Port p = GlobalVar.SystemData.getPort(
	    							((Subport)members.get(j).getMemberObject()).getParent());
	    					ports.add(p);
	    				}
	    			}
	    		}
	    	}
	    	// Nothing is sent when no Port could be collected, for example when the list is empty
	    	// or holds only unsupported types.
	    	if (ports.size() > 0) {
	    		ArmCmd armcmd = new ArmCmd(GlobalVar.appMain, false, false);
	    		armcmd.execute(
		    		ports.toArray(new BaseObject[ports.size()]), 
		    		1, 0, "", 0);
	    	}
		}
    }
	
}
