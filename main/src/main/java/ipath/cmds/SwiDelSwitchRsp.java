package ipath.cmds;

import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.gui.CursorControl;

/**
 * Finishes a switch delete on the event thread. A status of -301 turns the server's error text
 * into a yes/no question. Any other status counts as a completed delete: the switch is removed
 * from both statistics tables and from the statistics queue, and the secondary status bar is
 * cleared.
 */
public class SwiDelSwitchRsp extends RspBase implements Runnable 
{
	
	@Override
	public void run() 
	{
		// throw an exception if not on EDT
		ensureEventThread();
		
    	if (status == -301L)
    	{
   		  int answer = JOptionPane.showConfirmDialog
				   (GlobalVar.appMain, errString, "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
   		  // No and a closed dialog both become CANCEL, so only an explicit Yes retries; every
   		  // other answer just clears the status bar.
   		  if (( answer == JOptionPane.NO_OPTION) || (answer == JOptionPane.CLOSED_OPTION))
   			  answer = JOptionPane.CANCEL_OPTION;
   		  
   		  if (answer == JOptionPane.YES_OPTION)
   		  {
                // start the wait cursor
                CursorControl.startWaitCursor(GlobalVar.appMain);
       			// The retry restarts the wait cursor and runs the delete again with force set. It
       			// uses the main window as parent rather than parent_window.
       			SwiDelSwitchCmd cmd = new SwiDelSwitchCmd(GlobalVar.appMain);
       			cmd.Execute(hSwitch, swName, true);
   		  }
   		  else if (answer == JOptionPane.CANCEL_OPTION)
   			  GlobalVar.appMain.statusBar2Clear();
    		
    	}
    	else
    	{
    		// Scrub the stats viewer
    		if (GlobalVar.portRealtimeStatsPanel != null)
    			if (GlobalVar.portRealtimeStatsPanel.real_table != null)
    				GlobalVar.portRealtimeStatsPanel.real_table.removeAll(hSwitch);
    		if (GlobalVar.portHistoricalStatsPanel != null)
    			if (GlobalVar.portHistoricalStatsPanel.history_table != null)
    				GlobalVar.portHistoricalStatsPanel.history_table.removeAll(hSwitch);
   			// Also scrub the "statistics queue"
    		GlobalVar.SystemData.RemoveSwitchPortsFromStatisticsQueue(hSwitch);
    		GlobalVar.appMain.statusBar2Clear();
    	}
	}
	
	public Object	parent_window;
	public long		status;
	public int		hSwitch;
	public String	swName;
	public String	errString;
}
