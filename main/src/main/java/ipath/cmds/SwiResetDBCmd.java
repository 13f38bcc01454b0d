package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.SwitchAPI;

/**
 * Resets a switch's database with the given reset type on a worker thread. On success it posts
 * SwiResetDBRsp, which clears the wizard status, stops the wizard's wait cursor and closes the
 * wizard on the event thread.
 */
public class SwiResetDBCmd extends CmdBase {

	public SwiResetDBCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	public void Execute(final int hSwitch, final int resetType)
	{		
		final Runnable runCmd = new Runnable() {
            @Override
			public void run()
            {
            	SwitchAPI	swiApi = new SwitchAPI();
            	
                if (swiApi.resetSwitchDB(hSwitch, resetType) == true)
                {
        			rspHandler = new SwiResetDBRsp();
        			rspHandler.parentWindow = parent_window;
                	SwingUtilities.invokeLater(rspHandler);
                }
           		else
           		{
        			// On failure the same wizard cleanup runs here before the error is posted, so
        			// the wizard closes on either outcome.
        			GlobalVar.SwitchWizard.statusClear();
        			CursorControl.stopWaitCursor(GlobalVar.SwitchWizard.getDialog());
        			// Close the wizard and report the error
        			GlobalVar.SwitchWizard.close();
           			ErrorHandler errHandler = new ErrorHandler(swiApi.getErrorString());
        			SwingUtilities.invokeLater(errHandler);
           		}
            }
		};
		
		runThread = new Thread(runCmd);
		runThread.start();
	}	

	SwiResetDBRsp rspHandler;
}
