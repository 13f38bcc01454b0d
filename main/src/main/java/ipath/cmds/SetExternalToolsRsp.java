/*
 * Clears the wait cursor on the dialog that started an external-tools change, and closes that
 * dialog for some actions.
 */
package ipath.cmds;

import javax.swing.JDialog;

import main.gui.CursorControl;

class SetExternalToolsRsp extends RspBase implements Runnable {
    public Object parentWindow;
	public int action;

	public SetExternalToolsRsp()
	{
		
	}
	
	public void run() {
		
		ensureEventThread();
		
		// With no parent nothing happens; otherwise the parent must be a JDialog. Actions 1 and 2
		// close it, and any other action leaves it open.
		if (parentWindow != null)
		{
			CursorControl.stopWaitCursor((JDialog)parentWindow);
			
			if (action == 1 || action == 2)
				((JDialog)parentWindow).dispose();
		}

	}

}
