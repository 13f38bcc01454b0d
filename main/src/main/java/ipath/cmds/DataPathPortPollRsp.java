package ipath.cmds;

import main.gui.DataPathPortPanel;

import project.api.data.DataPathPollResults;

/**
 * <pre>
 * The response class for the Data Path Port Connectivity poll thread.
 * The function to handle the generated response is run().
 * </pre>
 */
public class DataPathPortPollRsp extends RspBase implements Runnable
{
	public Object parentWindow;
	public DataPathPollResults Results;
	
	/**
	 * <pre>
	 * Run the response.
	 * </pre>
	 * 
	 */
	public void run()
	{
		// parentWindow must be a DataPathPortPanel; otherwise the cast throws before the thread
		// check runs.
		DataPathPortPanel panel = (DataPathPortPanel) parentWindow;
		ensureEventThread();
        panel.updateTable(Results);
	}
}
