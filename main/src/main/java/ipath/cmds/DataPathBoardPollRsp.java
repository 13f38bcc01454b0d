package ipath.cmds;

import main.gui.DataPathBoardPanel;

import project.api.data.DataPathPollResults;

/**
 * <pre>
 *  The response class for the Data Path Board Connectivity poll thread.
 *  The function to handle the generated response is run().
 * </pre>
 */
public class DataPathBoardPollRsp  extends RspBase implements Runnable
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
		// parentWindow must be a DataPathBoardPanel; otherwise the cast throws before the thread
		// check runs.
		DataPathBoardPanel pPanel = (DataPathBoardPanel) parentWindow;
		ensureEventThread();
        pPanel.updateTable(Results);
	}	
}
