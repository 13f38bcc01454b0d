/*
 * Removes one DPI protocol entry, dDpiProtocol[index], on a worker thread. It then posts a
 * DpiProtocolDeleteEntryRsp with index+1 and the updated error text and count, which starts the
 * command for the next entry until the array is done.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.DpiProtocolAPI;
import project.api.data.DpiProtocolEntry;

public class DpiProtocolDeleteEntryCmd extends CmdBase
{
	public DpiProtocolDeleteEntryCmd (final Object thisRef, final boolean closeOnError, final boolean closeOnSuccess)
	{
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}
	
	public void Execute(final int hServer, final DpiProtocolEntry [] dDpiProtocol, final int index, final int prompt, final String errorStr, final int errorCount)
	{
		Runnable runCmd = new Runnable()
		{ 
			public void run ()
			{ 
				String error = null;
				int errorCnt = errorCount;
				
				DpiProtocolAPI protocol_api = new DpiProtocolAPI ();
				
				// A nonzero removeEntry result appends "name - API error" to errorStr, with \n\r
				// in front only after an earlier failure, and increments the count.
				if (protocol_api.removeEntry (hServer, dDpiProtocol[index]) != 0)
				{
					String varStr = (errorCnt == 0) ? "" : "\n\r";
					error = errorStr + varStr + dDpiProtocol[index].getObjectName() + " - " + protocol_api.getErrorString();
					errorCnt++;
				}
				else error = errorStr;
				rspHandler = new DpiProtocolDeleteEntryRsp ();
				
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
	
	DpiProtocolDeleteEntryRsp rspHandler = null;
}
