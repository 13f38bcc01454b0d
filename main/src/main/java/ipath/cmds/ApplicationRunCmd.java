package ipath.cmds;

import java.awt.Desktop;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.SshWrapper;

import project.api.constants.ApplicationConstants;
import project.api.data.Application;

/**
 * Runs one application of a device on a worker thread, by its type: 0 opens a remote desktop to
 * its computer, 1 runs its command line on this computer, 2 opens its URL in the browser and 3
 * runs its command line over SSH. An application that waits for completion waits up to its
 * timeout in minutes; the caller has started the main window's wait cursor for it, which is
 * stopped here. A failure is posted through ErrorHandler.
 */
public class ApplicationRunCmd extends CmdBase
{
	private Application app;

	public ApplicationRunCmd()
	{
		super();
	}

	public void execute(Application a)
	{
		app = a;
		runCommand();
	}

	public void processCommand()
	{
		String error = null;
		try
		{
			switch (app.getType())
			{
				case ApplicationConstants.TYPE_RDP:
					error = runLocal("mstsc /v:" + app.getComputer());
					break;
				case ApplicationConstants.TYPE_CMD:
					error = runLocal(app.getCmdLine());
					break;
				case ApplicationConstants.TYPE_URL:
					Desktop.getDesktop().browse(new URI(app.getURL()));
					break;
				case ApplicationConstants.TYPE_SSH:
					SshWrapper ssh = new SshWrapper();
					error = ssh.ExecCmd(app.getIpAddress(), app.getUserName(), app.getUserPassword(), app.getPort(),
							app.getCmdLine(), app.isWaitForCompletion(), app.getTimeout());
					break;
			}
		}
		catch (Exception e)
		{
			error = e.toString();
		}

		if (app.isWaitForCompletion())
			CursorControl.stopWaitCursor(GlobalVar.appMain);

		if (error != null)
		{
			ErrorHandler errHandler = new ErrorHandler("Application '" + app.getName() + "' " + error);
			SwingUtilities.invokeLater(errHandler);
		}
	}

	/**
	 * Starts the command line here and, for an application that waits, waits for it: a non-zero
	 * exit status or the timeout gives the error text, as SshWrapper words it.
	 */
	private String runLocal(String cmdLine) throws Exception
	{
		Process p = Runtime.getRuntime().exec(cmdLine);
		// As in SshWrapper, a timeout of 0 does not wait.
		if (!app.isWaitForCompletion() || app.getTimeout() == 0)
			return null;
		drain(p.getInputStream());
		drain(p.getErrorStream());
		if (!p.waitFor(app.getTimeout(), TimeUnit.MINUTES))
			return " timed out after " + app.getTimeout() + (app.getTimeout() == 1 ? " minute." : " minutes.");
		if (p.exitValue() != 0)
			return " failed with exit status = " + p.exitValue() + ".";
		return null;
	}

	/**
	 * Reads and discards a stream of the started command on a daemon thread, so that the command
	 * never blocks on a full pipe.
	 */
	private static void drain(final InputStream in)
	{
		Thread t = new Thread(() -> {
			try
			{
				byte[] buf = new byte[4096];
				while (in.read(buf) != -1)
				{
				}
			}
			catch (IOException e)
			{
			}
		});
		t.setDaemon(true);
		t.start();
	}
}
