/*
 * Finishes a database restore on the event thread, with parentWindow holding a DatabaseWizard.
 * After an error it clears the wizard's cursor and status and queues an ErrorHandler. After
 * success with disposeOnSuccess set, it shows a notice, closes the wizard, closes the stunnel
 * handle, tears down the main window and opens a new login frame. GlobalVar.restoreInProgress is
 * cleared on every path.
 */
package ipath.cmds;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.DatabaseWizard;
import main.gui.StunnelManager;
import main.gui.UCMSClientLogin;

import project.api.data.BackupFile;

public class RestoreRsp extends RspBase implements Runnable
{
	public Object parentWindow;
	public boolean disposeOnSuccess;
	public boolean disposeOnError;

	public void run()
	{
		ensureEventThread();

		// The cast fails unless the command was built with a DatabaseWizard as its window.
		DatabaseWizard wiz = (DatabaseWizard) parentWindow;

		if (bError)
		{
			CursorControl.stopWaitCursor(wiz.getDialog());
			wiz.statusClear();
			// The ErrorHandler gets the wizard object itself, not its dialog.
			ErrorHandler errHandler = new ErrorHandler(errorStr, parentWindow, false);
			SwingUtilities.invokeLater(errHandler);
		} else if (disposeOnSuccess)
		{ 
			String notice = "Database restore was successfully completed and the server has been restarted.\n"
			    + "To re-establish your connection with the server, you will need to login again.\n\n"
			    + "NOTE: Switch(es) will automatically be reconciled.";

			// This modal dialog blocks until the user closes it, so all teardown below waits for
			// that.
			JOptionPane.showMessageDialog(wiz.getDialog(), notice, "INFORMATION", JOptionPane.INFORMATION_MESSAGE);

			wiz.getDialog().dispose();
			
			
			StunnelManager stunnelMgr = new StunnelManager();
			// The tunnel handle is closed before the main window is torn down and the login frame
			// is opened.
			stunnelMgr.stunnelCloseHandle();
			
			
			
			// Tabs are closed before the main window is hidden and disposed.
			GlobalVar.appMain.CloseTabs();
			GlobalVar.appMain.setVisible(false);
			GlobalVar.appMain.dispose();
			
			
			// A fresh login frame replaces the previous GlobalVar.loginFrame and is marked as not
			// logged in.
			GlobalVar.loginFrame = new UCMSClientLogin();
			GlobalVar.loginFrame.setVisible(true);
			GlobalVar.loginFrame.setLoggedIn(false);
			
			
		}
		// Also reached after an error, and after success when disposeOnSuccess is false.
		GlobalVar.restoreInProgress = false;
	}

	public boolean bError = false;
	public String errorStr = null;
	public BackupFile file = null;
}
