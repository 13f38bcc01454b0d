package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.ConnectAPI;

/**
 * Adds one connection to a connection set on a worker thread. The server's connection event then
 * puts the entry in the set's table, so success needs no response; a failure is posted through
 * ErrorHandler.
 */
public class AddConnSetConnCmd extends CmdBase
{
	public AddConnSetConnCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	/**
	 * @param connSetName - connection set name
	 * @param handle - switch handle
	 * @param name1 - name of the first end
	 * @param name2 - name of the second end
	 * @param conType - connection type code
	 */
	public void execute(final String connSetName, final int handle, final String name1, final String name2, final int conType)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				ConnectAPI connectApi = new ConnectAPI();
				if (connectApi.AddConnSetConn(handle, connSetName, name1, name2, conType) != 0)
				{
					ErrorHandler errHandler = new ErrorHandler(name1 + " to " + name2 + " - " + connectApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}
}
