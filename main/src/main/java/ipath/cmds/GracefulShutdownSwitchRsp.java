package ipath.cmds;

import javax.swing.JOptionPane;

import main.event.EventSwitchUpdate;
import main.global.GlobalVar;

import project.api.constants.EventConstants;
import project.api.constants.MaintenanceConstants;
import project.api.data.Switch;

/**
 * GracefulShutdownSwitchRsp implements the response to the
 * GracefulShutdownSwitchCmd class. It primary prompts the user that the
 * operation is complete and changes the state of the switch/blade and
 * interface.
 */
public class GracefulShutdownSwitchRsp extends RspBase implements Runnable {
    /**
     * Runs on the event thread once the switch no longer answers probes.
     */
    @Override
    public void run()	{
    	// Be sure we are running in the event thread
    	ensureEventThread();

		// Update the switch to indicate that the operation is completed
		swi.setMaintInProgress(false);
		
		// For a switch shutdown, set bit 4 in the high status mask
		if (type == MaintenanceConstants.I_MAINT_SWITCH_POWEROFF) {
     	   // Only type 13 sets this bit. ORing in 4 keeps the other bits of the high mask.
     	   int hiStatus = swi.getStatusMask(false);
     	   swi.setStatusMask(false, hiStatus | 4);
		}
		
		// Update the GUI for the switch and interface
		EventSwitchUpdate evtUpdate = new EventSwitchUpdate(EventConstants.I_EVENT_ACTION_REVISE);
    	evtUpdate.swi = swi;
    	// The update is run directly rather than queued, since this already runs on the event
    	// thread.
    	evtUpdate.run();
	
    	// Clear the wait cursor
		GlobalVar.appMain.statusBar2Clear();

		// Notify the user that the operation is completed
		if (type == MaintenanceConstants.I_MAINT_SWITCH_POWEROFF) {
		    JOptionPane.showMessageDialog(GlobalVar.appMain,
			   "Graceful shutdown of switch is now complete!",
			   "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(GlobalVar.appMain,
			   "Graceful shutdown of blade is now complete!",
			   "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
		}
		
		// If we are running an embedded application, then shut down
		if (GlobalVar.externalServer == false)	GlobalVar.appMain.CloseApp();
    }
    
    /** The switch that completed graceful shutdown */
    public Switch swi = null;
    
    /** The type of shutdown performed */
    public int type = 0;
}
