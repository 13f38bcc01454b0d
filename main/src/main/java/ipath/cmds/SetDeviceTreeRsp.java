/*
 * Runs on the event thread after a device-tree update succeeds and clears the main window's wait
 * cursor.
 */
package ipath.cmds;

import main.global.GlobalVar;
import main.gui.CursorControl;

/**
 * parentWindow and action are set only as SetDeviceTreeCmd assigns them; run reads neither.
 */
class SetDeviceTreeRsp extends RspBase implements Runnable {
    public Object parentWindow;
	public int action;

	public SetDeviceTreeRsp()
	{
		
	}
	
	public void run() {
		
		ensureEventThread();

		CursorControl.stopWaitCursor(GlobalVar.appMain);

	}

}
