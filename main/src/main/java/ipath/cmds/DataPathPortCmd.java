package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.DataPathAPI;
import project.api.data.DataPathParms;

/**
 * <pre>
 * This class run the Data Path Port to get all controller ports connectivity.
 * </pre>
 */
public class DataPathPortCmd extends CmdBase
{
	/**
	 * Reassigned on every execute call, and written from the worker thread rather than the event
	 * thread.
	 */
	DataPathPortRsp rspHandler;

	/**
	 * <pre>
	 * Set parent and call base class constructor
	 * </pre>
	 */
	public DataPathPortCmd(Object thisRef)
	{
		parent_window = thisRef;
	}
	
	/**
	 * <pre>
	 * Start the Data Path Port
	 * </pre>
	 * @param setup- instance of DataPathParms class 
	 */
	public void execute(final DataPathParms setup, int index)
	{
		// The API call runs on a separate thread; only the response handler is queued to the Swing
		// event thread.
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				// Start the Data Path Test
				DataPathAPI daAPI = new DataPathAPI();
                int testId = daAPI.StartDataPathPort(setup.getSwitchHandle(),setup);
				rspHandler = new DataPathPortRsp();
				rspHandler.parentWindow = parent_window;
				rspHandler.setup = setup;
                rspHandler.handle = setup.getSwitchHandle();
                rspHandler.testId = testId;
				// A test id of 0 means the start failed; the error text is read from the same API
				// instance.
				if (testId == 0)
                    rspHandler.error = daAPI.getErrorString();
				SwingUtilities.invokeLater(rspHandler);
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}
}
