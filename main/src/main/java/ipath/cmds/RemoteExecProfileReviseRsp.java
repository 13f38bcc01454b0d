/*
 * After a successful revise, stops the wait cursor on the parent JDialog on the event thread, then
 * disposes the dialog.
 */
package ipath.cmds;

import javax.swing.JDialog;

import main.gui.CursorControl;

public class RemoteExecProfileReviseRsp extends RspBase implements Runnable
{
    public Object parentWindow;
    
    public void run()
    {
        ensureEventThread();

        CursorControl.stopWaitCursor((JDialog) parentWindow);	
        
        ((JDialog) parentWindow).dispose();
	}
}
