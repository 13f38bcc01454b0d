/*
 * Gets a diagnostics status text for a switch, chassis, blade or port and shows it in a dialog.
 * execute starts a background thread whose local Runnable does the work. First it maps the
 * object's type to a PortAddress, a command id, a title and a dialog size. Next it starts a wait
 * cursor, but only if the parent is a BaseTree or a ConnectionTable, then calls GetDiagStatus. A
 * non-null status string goes to a DiagStatusRsp on the event thread, which shows the dialog and
 * stops the cursor. A null string stops the cursor here and posts an ErrorHandler with the API's
 * error text.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.BaseTree;
import main.gui.ConnectionTable;
import main.gui.CursorControl;

import project.api.DiagnosticsAPI;
import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.PortAddress;

public class DiagStatusCmd extends CmdBase
{
	// Commands
	public static final int DIAG_CMD_SWI_STATUS = 52;
	/**
	 * The four command ids are the third argument to GetDiagStatus and pick which level of status
	 * is asked for.
	 */
	public static final int DIAG_CMD_CHA_STATUS = 53;
	public static final int DIAG_CMD_BOARD_STATUS = 54;
	public static final int DIAG_CMD_PORT_STATUS = 55;
	
	/**
	 * This field is replaced on each successful run, so it holds only the most recent response.
	 */
	DiagStatusRsp rspHandler = null;

	public DiagStatusCmd(Object thisRef) 
	{
		parent_window = thisRef;
	}

	public void execute(final BaseObject baseObj)
	{
		// Local class
		class MyRunnable implements Runnable
		{
			public void run() 
			{
				// These defaults apply when no case matches: switch status, an all-zero address, a
				// null title and a 593-high, 512-wide dialog.
				String title = null;
				int cmdId = DIAG_CMD_SWI_STATUS;
				PortAddress portAddr = new PortAddress(0, 0, 0, 0);
				int height = 593;
				int width = 512;
				// Object types: 1 switch, 2 blade, 3 port, 6 chassis, 87 SFM
				switch (baseObj.getObjectType()) 
				{
				    case BaseObject.OBJ_TYPE_SWITCH:
				    	// A switch is addressed by its handle alone, with chassis, board and port
				    	// left at zero.
				    	portAddr = new PortAddress(baseObj.getSwitchHandle(), 0, 0, 0);
				    	cmdId = DIAG_CMD_SWI_STATUS;
				    	title = "Diagnostics Status for Switch: "+baseObj.getObjectName();
				    	
				    	// Switch status uses a shorter dialog
				    	height = 350;

				    	break;
					case BaseObject.OBJ_TYPE_CHASSIS:
						// For a chassis, the chassis number is filled in and the board and port
						// stay zero.
						portAddr = new PortAddress(baseObj.getSwitchHandle(), ((Chassis)baseObj).getChassisNumber(), 0, 0);
						cmdId = DIAG_CMD_CHA_STATUS;
						title = "Diagnostics Status for Chassis: "+((Chassis)baseObj).toString();
						break;
					// MCM and PIM objects both send the board-status command from the same Pim
					// address and differ only in the title text.
					case BaseObject.OBJ_TYPE_MCM:
						portAddr = new PortAddress(baseObj.getSwitchHandle(), ((Pim)baseObj).getAddress().getChassisNumber(), ((Pim)baseObj).getAddress().getPimNumber(), 0);
						cmdId = DIAG_CMD_BOARD_STATUS;
						title = "Diagnostics Status for Blade: SFM (1."+((Pim)baseObj).getAddress().getPimNumber()+")";
				    	break;
				    case BaseObject.OBJ_TYPE_PIM:
				    	portAddr = new PortAddress(baseObj.getSwitchHandle(), ((Pim)baseObj).getAddress().getChassisNumber(), ((Pim)baseObj).getAddress().getPimNumber(), 0);
				    	cmdId = DIAG_CMD_BOARD_STATUS;
						title = "Diagnostics Status for Blade: "+baseObj.getObjectName();
				    	break;
				    case BaseObject.OBJ_TYPE_PORT:
				    	// For a port at chassis 1, board 2, port 3 on switch handle h, the address
				    	// is (h, 1, 2, 3), the command is 55 and the dialog keeps its 593 by 512
				    	// size.
				    	portAddr = new PortAddress(baseObj.getSwitchHandle(), ((Port)baseObj).getAddress().getChassisNumber(), ((Port)baseObj).getAddress().getPimNumber(), ((Port)baseObj).getAddress().getPortNumber());
				    	cmdId = DIAG_CMD_PORT_STATUS;
						title = "Diagnostics Status for Port: "+baseObj.getObjectName();
				    	break;
				    default:
				    	break;
				}
				
				//
				// Start Wait Cursor
				//
				if(parent_window instanceof BaseTree)
				{
					CursorControl.startWaitCursor((BaseTree)parent_window);
				}						
				else if(parent_window instanceof ConnectionTable)
				{					
					CursorControl.startWaitCursor((ConnectionTable)parent_window);
				}						

				DiagnosticsAPI stsApi = new DiagnosticsAPI();
				// A null return means failure; the error text is then read from this same API
				// instance.
				String strStatus = stsApi.GetDiagStatus(baseObj.getSwitchHandle(), portAddr, cmdId);
				
				
				
				if(strStatus != null)
				{
					// Get rsp handler (runnable)
					rspHandler = new DiagStatusRsp();
			        rspHandler.parentWindow = parent_window;
			        rspHandler.strStatus = strStatus;
			        rspHandler.title = title;
			        rspHandler.width = width;
			        rspHandler.height = height;
	
			        // Send rsp to event-thread
			        SwingUtilities.invokeLater(rspHandler);
				}
				else
				{
					// The cursor is stopped here only on failure; on success DiagStatusRsp stops
					// it after showing the dialog.
					if(parent_window instanceof BaseTree)
						CursorControl.stopWaitCursor((BaseTree)parent_window);
					else if(parent_window instanceof ConnectionTable)
						CursorControl.stopWaitCursor((ConnectionTable)parent_window);
					
					ErrorHandler errHandler = new ErrorHandler(stsApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
				
			}
		}

		
		// Start Thread
		Runnable runCmd = new MyRunnable();
		runThread = new Thread(runCmd);
		runThread.start();
	}
	
}
