/*
 * Shows the outcome of a stop-switch request on the event thread: a multi-user code becomes a
 * yes/no question, any other nonzero code an error dialog, and zero shows nothing.
 */
package ipath.cmds;

import java.awt.Component;

import javax.swing.JOptionPane;

import project.api.constants.MaintenanceConstants;
import project.api.data.Maintenance;

public class MaintStopSwitchRsp extends RspBase implements Runnable
{
   public Object parentWindow;
   public boolean disposeOnError;
   public boolean disposeOnSuccess;
   
	public MaintStopSwitchRsp(int dError)
	{		
		error = dError;
	}
	
	public void run()
	{
		this.ensureEventThread();

		Component parent = (Component)parentWindow;
		
      // On a multi-user conflict the API message is followed by a question; choosing Yes issues a
      // fresh MaintStopSwitchCmd for the same handle and window, passing true for force, and its
      // own response may ask again if the same code comes back.
      if (error == MaintenanceConstants.I_MAINT_MULTI_USER)
      {        	
         StringBuffer strBuf = new StringBuffer();               
         strBuf.append(errorStr);                        
         strBuf.append("\nWould you like to continue with Stop Switch?");                          
         int retValue = JOptionPane.showConfirmDialog(parent, strBuf, "QUESTION", JOptionPane.YES_NO_OPTION);
			         
         if (retValue == JOptionPane.YES_OPTION)
         {
		   	MaintStopSwitchCmd cmd = new MaintStopSwitchCmd(parentWindow, disposeOnError, disposeOnSuccess);
		   	cmd.Execute(handle, true);
		   }
      }
		else if (error != 0)
		{
			JOptionPane.showMessageDialog(parent, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);			
		}
		
	}
	
	private Maintenance maint = null;
	public String errorStr = null;	
	private String str = null;
	public int handle;
	private int error;
}
