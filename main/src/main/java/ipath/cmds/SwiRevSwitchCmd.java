package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.gui.CursorControl;
import main.gui.SwitchPropDialog;

import project.api.SwitchAPI;
import project.api.data.Switch;

/**
 * Sends a revised Switch to the server on a worker thread and reports the outcome. reviseSwitch
 * fills the inherited errors list. If that list has entries, the properties dialog and its OK
 * button are re-enabled and a GeneralCommandRsp with the error summary is posted. If it is empty,
 * a SwiRevSwitchRsp carrying the parent and both dispose flags is posted.
 */
public class SwiRevSwitchCmd extends CmdBase {
	
	private String error_statement = "Error revising switch! See details for more information!";
	
	SwiRevSwitchRsp rspHandler;
	
	/**
	 * The two close flags are stored as disposeOnError and disposeOnSuccess and copied into the
	 * response handler on success.
	 */
	public SwiRevSwitchCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess)
	{
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}

	public void Execute(final Switch dSwitch) 
	{
		final Runnable runCmd = new Runnable() {
		    @Override
			public void run()
		    {
		
		    	SwitchAPI swiApi = new SwitchAPI();
		    	
            	// Show the wait cursor on the properties dialog while the switch is revised
		    	if (parent_window instanceof SwitchPropDialog)
		    		CursorControl.startWaitCursor((JDialog)parent_window);
		    	
		    	errors = swiApi.reviseSwitch(dSwitch.getSwitchHandle(), dSwitch);

       // Report any errors
		if (errors.size() > 0)
		{ 
			if (parent_window instanceof SwitchPropDialog)
			{
				SwitchPropDialog swiPropDlg = (SwitchPropDialog)parent_window;
				swiPropDlg.setEnabled(true);
		    	CursorControl.stopWaitCursor(swiPropDlg);
				swiPropDlg.enableOkButton(true);
			}
			SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, errors, error_statement));
		}
		else
		{ 
	    	SwiRevSwitchRsp rspHandler = new SwiRevSwitchRsp();
			rspHandler.parent_window = parent_window;
			rspHandler.disposeOnError = disposeOnError;
			rspHandler.disposeOnSuccess = disposeOnSuccess;
	       	SwingUtilities.invokeLater(rspHandler);
    	}
		    }
		};
    	runThread = new Thread(runCmd);
    	runThread.start();
	}
}
