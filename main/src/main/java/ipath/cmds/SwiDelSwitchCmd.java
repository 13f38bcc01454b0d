/*
 * Deletes a switch on a worker thread and passes the result back to Swing. The worker calls
 * deleteSwitch with the given force flag and stops the main window's wait cursor. It then posts a
 * SwiDelSwitchRsp holding the status, handle, name and error text, or posts an ErrorHandler. When
 * the user confirms, the response handler runs this command again with force set.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.SwitchAPI;

public class SwiDelSwitchCmd extends CmdBase {
	public SwiDelSwitchCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	public void Execute(final int hSwitch, final String switchName, final boolean force)
	{		
		final Runnable runCmd = new Runnable() {
            @Override
			public void run()
            {
            	SwitchAPI	swiApi = new SwitchAPI();	
            	long status;

                swiApi.deleteSwitch(hSwitch, force);
                
		        // stop the wait cursor
                CursorControl.stopWaitCursor(GlobalVar.appMain);          
            	
            	// -301 asks the user to confirm, 0 is success
            	if ((((status = swiApi.getStatus()) == -301L)) || (status == 0L))
            	{
            		rspHandler = new SwiDelSwitchRsp();
            		rspHandler.parent_window = parent_window;
            		rspHandler.status = status;
           			rspHandler.hSwitch = hSwitch;
           			rspHandler.swName = switchName;
           			rspHandler.errString = swiApi.getErrorString();
           			SwingUtilities.invokeLater(rspHandler);
                }
            	else
            	{
            		// The secondary status bar is cleared here only for failures; on the success
            		// and confirm paths the response handler clears it.
            		GlobalVar.appMain.statusBar2Clear();
           			ErrorHandler errHandler = new ErrorHandler(swiApi.getErrorString());
        			SwingUtilities.invokeLater(errHandler);
           		}
            }
		};
		
		runThread = new Thread(runCmd);
		runThread.start();
	}	
	
	SwiDelSwitchRsp rspHandler = null;
}
