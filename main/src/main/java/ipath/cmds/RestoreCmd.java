/*
 * Restores a database backup on a background thread and then drops the current server connection.
 * It sets GlobalVar.restoreInProgress at the start, and RestoreRsp clears it on the event thread.
 * After a successful restore it disconnects, waits, and then queues the response. After a failed
 * restore it skips those steps and queues the response with bError set. The response always
 * receives the backup API's error string, the file, the dialog and the dispose-on-success flag.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.BackupAPI;
import project.api.LibraryAPI;
import project.api.data.BackupFile;

public class RestoreCmd extends CmdBase
{
	public RestoreCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess)
	{
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}

	public void Execute(final int hServer, final BackupFile file)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{

				// The flag is raised before the restore call, so it stays set during the
				// disconnect and wait as well.
				GlobalVar.restoreInProgress = true;

				BackupAPI backupApi = new BackupAPI();
				// Only the file's object name is sent to the server, not the whole BackupFile.
				if (!backupApi.restoreBackupFile(hServer, file.getObjectName()))
				{
					bError = true;
				} else
				{
					LibraryAPI libApi = new LibraryAPI();
					// Runs only after a successful restore, using the client idle timeout from
					// GlobalVar.
					libApi.serverDisconnect(hServer, false, false, false, GlobalVar.ClientIdleTimeOut, false);

					try
					{
						// This is 30,000 ms, or 30 seconds, on the worker thread before the
						// response is queued. If the sleep is interrupted, the message is printed
						// and the response is still queued.
						Thread.sleep(30000); // milliseconds
					} catch (InterruptedException ex)
					{
						System.out.println("Caught exception! - " + ex.getMessage());
					}
				}

				rspHandler = new RestoreRsp();
				rspHandler.parentWindow = parent_window;
				rspHandler.disposeOnSuccess = disposeOnSuccess;
				rspHandler.bError = bError;
				// Read whether or not the restore failed, so on success the string holds whatever
				// the API last set.
				rspHandler.errorStr = backupApi.getErrorString();
				rspHandler.file = file;
				SwingUtilities.invokeLater(rspHandler);

			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}

	RestoreRsp rspHandler = null;
	boolean bError = false;
}
