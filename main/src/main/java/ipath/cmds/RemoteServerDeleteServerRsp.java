/*
 * After a successful remote server delete, stops the wait cursor on GlobalVar.appMain from the
 * event thread.
 */
package ipath.cmds;

import main.global.GlobalVar;
import main.gui.CursorControl;

public class RemoteServerDeleteServerRsp extends RspBase implements Runnable
{
    public Object parentWindow;
    
    public void run()
    {
        ensureEventThread();
        
        CursorControl.stopWaitCursor(GlobalVar.appMain);	
	}
}
