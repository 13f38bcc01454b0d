package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.ConnectAPI;

/**
 * <pre>
 * This class deletes a connection set.
 * </pre>
 */
public class DeleteConnSetCmd extends CmdBase
{
	DeleteConnSetRsp rspHandler;

	/**
	 * <pre>
	 * Set parent and call base class constructor
	 * </pre>
	 */
	public DeleteConnSetCmd(Object thisRef) 
	{
		parent_window = thisRef;
	}
	
	/**
	 * <pre>
	 * Delete a connection set, set up the response handler
	 * </pre>
	 * @param handle - switch handle
	 * @param connSetName - connection set name
	 */
	public void execute(final int handle, final String connSetName)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				ConnectAPI connectApi = new ConnectAPI();
				// A return of 0 means success. Any other value sends the API's error text to an
				// ErrorHandler on the event thread, and no response is built.
				if (connectApi.DeleteConnSet(handle, connSetName) == 0L)
				{
					rspHandler = new DeleteConnSetRsp();
					rspHandler.parentWindow =  parent_window;
					SwingUtilities.invokeLater(rspHandler);
				}
				else
				{
					ErrorHandler errHandler = new ErrorHandler(connectApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}
}
