package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.PimAPI;
import project.api.data.Pim;

/**
 * Do all the work to get a specific PIM for a specified 
 * iPath server (this runs on the background worker thread, not 
 * the eventThread).
 *
*/
public class PimGetPimCmd extends CmdBase
{
	public void Execute(final int hSwitch, final int chassis, final int pim)
	{
		Runnable runCmd = new Runnable() {
			public void run()
			{
				PimAPI pimApi = new PimAPI();

				// A null result counts as a failure, and the API's error string is reported
				// instead.
				Pim pimData = pimApi.getPim(hSwitch, chassis, pim);
			
				if(pimData != null)
				{
					// A new response is made for each call and posted with invokeLater, so Swing
					// is only touched on the event thread.
					rspHandler = new PimGetPimRsp();
					rspHandler.pim = pimData;
					SwingUtilities.invokeLater(rspHandler);
				}  
				else
				{
					ErrorHandler errHandler = new ErrorHandler(
														pimApi.getErrorString());
				
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}

//	Data
//	{
	PimGetPimRsp rspHandler;
//	}
}
