package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.AuditMsgAPI;

/**
 * Writes one entry to the server's audit trail on a new thread. Nothing answers a success; a
 * failure is shown as an error.
 */
public class AuditMsgCmd extends CmdBase {

	public AuditMsgCmd()
	{
	}

	/**
	 * transaction is the audit transaction code the callers pass (0 export, 2 launch, 3 import).
	 */
	public void Execute(final int transaction, final String auditMsg)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				AuditMsgAPI auditApi = new AuditMsgAPI();
				if (!auditApi.AuditMsg(GlobalVar.serverHandle, transaction, auditMsg))
				{
					ErrorHandler errHandler = new ErrorHandler(auditApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}
}
