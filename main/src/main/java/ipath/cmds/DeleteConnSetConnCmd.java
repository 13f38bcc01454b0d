package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.ConnectionType;

import project.api.ConnectAPI;
import project.api.data.BaseObject;

/**
 * <pre>
 * This class deletes one connection in a connection set.
 * </pre>
 */
public class DeleteConnSetConnCmd extends CmdBase
{
	DeleteConnSetConnRsp rspHandler;

	/**
	 * <pre>
	 * Set parent and call base class constructor
	 * </pre>
	 */
	public DeleteConnSetConnCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) 
	{
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}
	
	/**
	 * <pre>
	 * Delete a Connection from a Connection Set, set up the response handler
	 * </pre>
	 * @param handle - switch handle
	 * @param connSetName - connection set name
	 * @param name1
	 * @param name2
	 * @param conType
	 * @param selectedRow
	 * @param index
	 * @param prompt
	 * @param errorStr
	 */
	public void execute(final int handle, final String connSetName, final String[] name1, final String[] name2, 
			final ConnectionType[] conType,final int[]selectedRow, final int index, final int prompt, final String errorStr, final int errorCount)
	{
		// Deletes only entry index of the parallel arrays name1, name2 and conType, then passes
		// the next index to the response, which continues the chain.
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				String error = null;
				// Errors accumulate along the chain: the first sets the text, later ones are
				// appended after "\n\r". For example, "a1 to a2 - x" plus a second failure gives
				// "a1 to a2 - x\n\rb1 to b2 - y" and a count of 2.
				int errorCnt = errorCount;
				ConnectAPI connectApi = new ConnectAPI();
				if (connectApi.DeleteConnSetConn(handle, connSetName, name1[index], name2[index], conType[index].getConnectionType()) != 0L)
				{
					if(errorCnt == 0)
					{
						error = name1[index] + " to " + name2[index] + " - " + connectApi.getErrorString();
					}
					else
					{
						error = errorStr + "\n\r" + name1[index] + " to " + name2[index] + " - " +  connectApi.getErrorString();
					}
					errorCnt++;
				}
				else
				{
					// On success the text gathered so far is passed on unchanged.
					error = errorStr;
				}
					
				rspHandler = new DeleteConnSetConnRsp();
				rspHandler.parentWindow =  parent_window;
				rspHandler.handle = handle;
				rspHandler.connSetName = connSetName;
				rspHandler.name1 = name1;
				rspHandler.name2 = name2;
				rspHandler.conType = conType;
				rspHandler.selectedRow = selectedRow;
				// This is the next entry to handle; a value equal to name1.length means every
				// entry is done.
				rspHandler.index = index + 1;
				rspHandler.prompt = prompt;
				rspHandler.errorStr = error; 
				rspHandler.errorCount = errorCnt;
				SwingUtilities.invokeLater(rspHandler);
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}

	BaseObject[] myObjA = null;
	BaseObject[] myObjB = null;
	ConnectionType[] myConTyp = null;
	boolean myForce = false;
}
