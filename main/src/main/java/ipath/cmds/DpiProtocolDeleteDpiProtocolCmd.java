/*
 * Deletes a single DPI protocol, dDpiProtocol[index], on a worker thread. It then posts a
 * DpiProtocolDeleteDpiProtocolRsp to the Swing event thread. The response carries the same array,
 * index+1 and the running error text and count, so it can start the next deletion.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.DpiProtocolAPI;
import project.api.data.DpiProtocol;

public class DpiProtocolDeleteDpiProtocolCmd extends CmdBase
{
	public DpiProtocolDeleteDpiProtocolCmd (final Object thisRef, final boolean closeOnError, final boolean closeOnSuccess)
	{
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}
	
	public void Execute(final int hServer, final DpiProtocol [] dDpiProtocol, final int index, final int prompt, final String errorStr, final int errorCount)
	{
		Runnable runCmd = new Runnable()
		{ 
			public void run ()
			{ 
				String error = null;
				int errorCnt = errorCount;
				
				DpiProtocolAPI protocol_api = new DpiProtocolAPI ();
				
				// A nonzero result is a failure: "name - API error" is appended to errorStr,
				// preceded by \n\r only when an earlier failure was already counted, and the count
				// goes up by one.
				if (protocol_api.deleteDpiProtocol (hServer, dDpiProtocol[index]) != 0)
				{
					String varStr = (errorCnt == 0) ? "" : "\n\r";
					error = errorStr + varStr + dDpiProtocol[index].getObjectName() + " - " + protocol_api.getErrorString();
					errorCnt++;
				}
				else error = errorStr;
				
				rspHandler = new DpiProtocolDeleteDpiProtocolRsp ();
				
				rspHandler.protocols = dDpiProtocol;
				rspHandler.index = index+1;
				rspHandler.prompt = prompt;
				rspHandler.errorStr = error;
				rspHandler.errorCount = errorCnt;
				
				SwingUtilities.invokeLater (rspHandler);
			}
		};
		
		runThread = new Thread (runCmd);
		runThread.start();
	}
	
	DpiProtocolDeleteDpiProtocolRsp rspHandler = null;
}
