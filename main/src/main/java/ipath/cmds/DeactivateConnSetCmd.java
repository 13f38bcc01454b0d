package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.ConnectAPI;

/**
 * <pre>
 * This class deactivates a connection set.
 * </pre>
 */
public class DeactivateConnSetCmd extends CmdBase
{
	DeactivateConnSetRsp rspHandler;

	/**
	 * <pre>
	 * Set parent and call base class constructor
	 * </pre>
	 */
	public DeactivateConnSetCmd(Object thisRef) 
	{
		parent_window = thisRef;
	}
	
	/**
	 * <pre>
	 * Deactivate connection set, set up the response handler
	 * </pre>
	 * @param handle - switch handle
	 * @param name - connection set name
	 */
	public void execute(final int handle, final String name)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				ConnectAPI connectApi = new ConnectAPI();
				// A return of 0 means success. Any other value sends the API's error text to an
				// ErrorHandler on the event thread, and no response is built.
				if (connectApi.DeactivateConnSet(handle, name) == 0L)
				{
					rspHandler = new DeactivateConnSetRsp();
					rspHandler.parentWindow =  parent_window;
					rspHandler.connSetName = name;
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
