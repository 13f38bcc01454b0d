package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.SwitchAPI;
import project.api.data.SwitchProperties;

/**
 * Discovers switches through the current server handle on a worker thread. Any non-null result,
 * even an empty array, goes to SwiDiscoverSwiRsp on the event thread, which fills the wizard's
 * table and stops the wizard's wait cursor. A null result stops that cursor here and posts an
 * ErrorHandler with the API's error string.
 */
public class SwiDiscoverSwiCmd extends CmdBase {	
	public SwiDiscoverSwiCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	public void Execute()
	{
		final Runnable runCmd = new Runnable() {
            @Override
			public void run()
            {
            	SwitchAPI	swiApi = new SwitchAPI();
            	SwitchProperties[] swiProps;
                            
                if ((swiProps = swiApi.discoverSwitches(GlobalVar.serverHandle)) != null)
                {
                    rspHandler = new SwiDiscoverSwiRsp();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.swiProps = swiProps;
                    SwingUtilities.invokeLater(rspHandler);
                }
                else
                {
                	// stop the wait cursor
                	CursorControl.stopWaitCursor(GlobalVar.SwitchWizard.getDialog());
                	// Instantiate an ErrorHandler object and report the error.
    				ErrorHandler errHandler = new ErrorHandler(swiApi.getErrorString());
    				SwingUtilities.invokeLater(errHandler);
    			}
            }
		};
		
		runThread = new Thread(runCmd);
		runThread.start();
	}	

	SwiDiscoverSwiRsp	rspHandler;
}
