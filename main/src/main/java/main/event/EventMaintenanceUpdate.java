/*
 * Reports maintenance progress for one switch, which is looked up from the handle given to the
 * constructor. A maintType of 21 is a forced log-off that shows a message and exits the JVM. Event
 * type 4 marks the switch, or for I_MAINT_BPIM_POWEROFF a single PIM, as in maintenance and
 * collapses its tree nodes. It then shows status text and may send a graceful shutdown command.
 * Any other event type clears the marks, restores tree expansion, clears the status bar and may
 * show result dialogs. Nested EventPimUpdate and EventSwitchUpdate objects are run inline to
 * refresh views.
 */
package main.event;

import ipath.cmds.GracefulShutdownSwitchCmd;
import ipath.cmds.MaintGetFileCmd;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.BaseTree;
import main.gui.BaseTreeNode;

import project.api.constants.MaintenanceConstants;
import project.api.data.Pim;
import project.api.data.PimAddress;
import project.api.data.Switch;

public class EventMaintenanceUpdate extends EventUpdateBase {

	/**
	 * Public fields are set by the caller before the event runs. text is the status or dialog
	 * message, and fileName is the server file offered for discrepancy details. value holds either
	 * a result flag or a packed chassis and PIM number.
	 */
	public String text = null;
	public String fileName = null;
	public int value = 0;
	public int maintType = 0;
	
	private int  eventType = 0;
	/**
	 * Resolved once in the constructor, so GlobalVar.SystemData must be loaded at construction.
	 * runX uses it without a null check.
	 */
	private Switch mySwitch = null;
	
	public EventMaintenanceUpdate (int evtType, int switchHandle) {
		this.eventType = evtType;
		mySwitch = GlobalVar.SystemData.getSwitch(switchHandle);
	}

    public void runX() {

		Pim pim = null;
		
		// Checked first, so it acts for any eventType.
		if (maintType == 21) {
			// Check to see if an automatic shutdown due to license
			// expiration, is in-progress.  If so abort this forced off
			// request.
			if (GlobalVar.updateLicenseInProgress) return;
			
        	// The flag is set before the modal dialog, which blocks until it is dismissed.
        	// System.exit then ends the JVM, so nothing after this block runs.
        	GlobalVar.ForceOffInProgres = true;

        	JOptionPane.showMessageDialog (GlobalVar.appMain, 
	                "You have been forced off by the administrator", 
		            "INFORMATION", JOptionPane.INFORMATION_MESSAGE);

        	System.exit(0);
		}

    	if (eventType  == 4) {   // In Progress 
			// While the switch is already marked, only the status text is refreshed, with no icon.
			// Marking, collapsing and the shutdown command run only while it is not yet marked.
			if (mySwitch.isMaintInProgress()) {	
				GlobalVar.appMain.statusBar2Write (text, null);
				
			}  else {

				if (maintType == MaintenanceConstants.I_MAINT_BPIM_POWEROFF) {
					// value packs the chassis number in the high 16 bits and the PIM number in the
					// low 16 bits. For example, 0x00020005 gives cc 2 and pimNbr 5. The address is
					// used only when cc > 0 and 1 <= pimNbr <= PIMs per chassis; otherwise pim
					// stays null and no PIM is marked.
					int cc = (value >> 16);
					int pimNbr =  (value & 0xffff);
					if (cc > 0 && pimNbr > 0 && pimNbr <= mySwitch.getNumberOfPimsPerChassis()) {
						PimAddress pimAddr = new PimAddress(cc, pimNbr);					
						pim = GlobalVar.SystemData.getPim(mySwitch.getSwitchHandle(), pimAddr.getChassisNumber(), pimAddr.getPimNumber());
					}
					
					if (pim != null)  {
						// The PIM is taken out of service and its tree node is collapsed before
						// the PIM update event refreshes the views.
						pim.setMaintInProgress(true);
						pim.SetInService(false);

						collapseBPimTrees();
						EventPimUpdate evtUpdate;
						evtUpdate = new EventPimUpdate (2);
						evtUpdate.pim = pim;
						// run() is called directly rather than queued, so the refresh happens
						// before the status text is written.
						evtUpdate.run();
					}
				} else {
					// Every maintType other than a PIM power-off marks the whole switch.
					mySwitch.setMaintInProgress(true);
					collapseSwitchTrees();
					EventSwitchUpdate evtUpdate;
					evtUpdate = new EventSwitchUpdate (2);
					evtUpdate.swi = mySwitch;
					evtUpdate.run();
				}

				GlobalVar.appMain.statusBar2Write (text, GlobalImages.workingGif);
				
				// The shutdown command is sent for a switch power-off. For a PIM power-off it is
				// sent only when the PIM was found, is active and GlobalVar.externalServer is
				// false. In both cases the switch, not the PIM, is passed.
				if (maintType == MaintenanceConstants.I_MAINT_SWITCH_POWEROFF) {					
	        		GracefulShutdownSwitchCmd cmd = new GracefulShutdownSwitchCmd (maintType);
					cmd.Execute(mySwitch);
				}  else if ((pim != null) && (maintType == MaintenanceConstants.I_MAINT_BPIM_POWEROFF) && (pim.isActive()) && !GlobalVar.externalServer) {
					GracefulShutdownSwitchCmd cmd = new GracefulShutdownSwitchCmd (maintType);
					cmd.Execute(mySwitch);					
				}
			}
			
    	} else { // Completed

    		// Same decoding and range check as in the in-progress branch. A completed PIM
    		// power-off unmarks only that PIM before the switch refresh below.
    		if (maintType == MaintenanceConstants.I_MAINT_BPIM_POWEROFF) {
				int cc = (value >> 16);
				int pimNbr =  (value & 0xffff);
				
				if (cc > 0 && pimNbr > 0 && pimNbr <= mySwitch.getNumberOfPimsPerChassis()) {
					PimAddress pimAddr = new PimAddress(cc, pimNbr);
					pim = GlobalVar.SystemData.getPim(mySwitch.getSwitchHandle(), pimAddr.getChassisNumber(), pimAddr.getPimNumber());
				}
				
				if (pim != null)  {
					pim.setMaintInProgress(false);

					EventPimUpdate evtUpdate;
					evtUpdate = new EventPimUpdate (2);
					evtUpdate.pim = pim;
					evtUpdate.run();
				}
    		}
			// The switch is unmarked for every maintType, including a PIM power-off, and the
			// switch refresh runs after any PIM refresh.
			mySwitch.setMaintInProgress(false);

			EventSwitchUpdate evtUpdate;
			evtUpdate = new EventSwitchUpdate (2);
			evtUpdate.swi = mySwitch;
			evtUpdate.run();

			// Restores the expansion state that each tree saved when the switch was collapsed.
			expandSwitchTrees();
			GlobalVar.appMain.statusBar2Clear();

	        // When GlobalVar.myAbort is set, it is reset here, so a later completion shows no
	        // dialog unless the flag is set again.
	        if (GlobalVar.myAbort) {
	        	
	        	GlobalVar.myAbort = false;
	        	
    			// For verify or retrieve with value 1, the user may fetch fileName from the server
    			// for details. Every other case shows text.
    			if (maintType == MaintenanceConstants.I_MAINT_VERIFY_CONNECTIONS && value == 1) {
	    			
    				String strBuf1 = ("There are connection discrepancies between the Server and Controller databases." +
	                						"\nWould you like to view a description of the discrepancies?"); 

	    			if (JOptionPane.showConfirmDialog(GlobalVar.appMain,  strBuf1, "QUESTION", 
	    		    		JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
	
	    				// Execute gets the server handle and the file name supplied with this
	    				// event.
	    				MaintGetFileCmd cmd = new MaintGetFileCmd(GlobalVar.appMain, false, false);
	    				cmd.Execute(GlobalVar.serverHandle, fileName);
	
	    			}    				
	     		} else if (maintType == MaintenanceConstants.I_MAINT_RETRIEVE_CONNECTIONS && value == 1)  {
     			
	        		String strBuf1 = ("Not all the Controller's connections were able to be made in the Server." +
                    					 "\nWould you like to view a description of the  errors?"); 

	        		if (JOptionPane.showConfirmDialog(GlobalVar.appMain,  strBuf1, "QUESTION", 
	        					   JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

	        			MaintGetFileCmd cmd = new MaintGetFileCmd(GlobalVar.appMain, false, false);
	        			cmd.Execute(GlobalVar.serverHandle, fileName);

	        		}
	        	} else {
	
	        		JOptionPane.showMessageDialog (GlobalVar.appMain, text, "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
	
	        	}
	        }
	            
			// Shown for a completed PIM power-off whether or not myAbort was set, so the user can
			// see two dialogs in a row.
			if (maintType == MaintenanceConstants.I_MAINT_BPIM_POWEROFF) {
				
	    		JOptionPane.showMessageDialog (GlobalVar.appMain, text, "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
	    	}
    	}
    	return;
    }
   
    private void collapseSwitchTrees() {
    	collapseSwitchTrees (true);
    }
    
    private void expandSwitchTrees() {
    	collapseSwitchTrees (false);
    }

    /**
     * Visits the system, port, device port, group and domain port trees. In each tree where the
     * switch node is found, true saves that tree's expansion state and collapses the node, and
     * false restores the saved state. A tree without the node is left untouched in both
     * directions.
     */
    private void collapseSwitchTrees(boolean collapse) {

    	BaseTree tree;
        BaseTreeNode node;
		
		tree = GlobalVar.appMain.getSystemTree();
		node = tree.searchNode(null, mySwitch.getSwitchHandle(), 1); // 1=switch node

		if (node != null) {
	    	if (collapse) {
				tree.storeExpansionState();
				tree.collapsePath(new TreePath(node.getPath()));
	    	} else {
	    		tree.restoreExpansionState();
	    	}
		}

		tree = GlobalVar.appMain.getPortTree();
		node = tree.searchNode(null, mySwitch.getSwitchHandle(), 1); // 1=switch node

		if (node != null)
	    	if (collapse) {
				tree.storeExpansionState();
				tree.collapsePath(new TreePath(node.getPath()));
	    	} else {
	    		tree.restoreExpansionState();
	    	}
			
		tree = GlobalVar.appMain.getDevicePortTree();
		node = tree.searchNode(null, mySwitch.getSwitchHandle(), 1); // 1=switch node

		if (node != null)
	    	if (collapse) {
				tree.storeExpansionState();
				tree.collapsePath(new TreePath(node.getPath()));
	    	} else {
	    		tree.restoreExpansionState();
	    	}

		tree = GlobalVar.appMain.getGroupTree();
		node = tree.searchNode(null, mySwitch.getSwitchHandle(), 1); // 1=switch node

		if (node != null)
	    	if (collapse) {
				tree.storeExpansionState();
				tree.collapsePath(new TreePath(node.getPath()));
	    	} else {
	    		tree.restoreExpansionState();
	    	}
		
		
		tree = GlobalVar.appMain.getDomainPortTree();
		node = tree.searchNode(null, mySwitch.getSwitchHandle(), 1); // 1=switch node

		if (node != null)
	    	if (collapse) {
				tree.storeExpansionState();
				tree.collapsePath(new TreePath(node.getPath()));
	    	} else {
	    		tree.restoreExpansionState();
	    	}
	}

    /**
     * Changes only the system tree and does not save expansion state. It walks from the switch
     * node to child cc-1, then to that node's child pim-1, and collapses it. The 1-based numbers
     * become 0-based indexes. It is called only after runX found the PIM, so both numbers are at
     * least 1.
     */
    private void collapseBPimTrees() {
    	BaseTree tree;
        BaseTreeNode node, ccNode, pimNode;
		
		tree = GlobalVar.appMain.getSystemTree();
		node = tree.searchNode(null, mySwitch.getSwitchHandle(), 1); // 1=switch node

		int cc = (value >> 16);
		int pim =  (value & 0xffff);
		
		if (node == null) return;
		ccNode = (BaseTreeNode) node.getChildAt(cc-1);
    	if (ccNode != null) {
    		pimNode = (BaseTreeNode) ccNode.getChildAt(pim-1);
    	    if (pimNode != null)  {
    	        tree.collapsePath (new TreePath (pimNode.getPath()));    	
    	    }
    	}
    }
 
    /**
     * Left empty, so this event never clears the working indicator.
     */
    public void turnOffWorking () {
    }


}
