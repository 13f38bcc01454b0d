/*
 * On the event thread, stores the fetched tools string globally, then rebuilds the main window's
 * external tools menu from it and stops the main window's wait cursor.
 */
package ipath.cmds;

import main.global.GlobalVar;
import main.gui.CursorControl;

class GetExternalToolsRsp  extends RspBase implements Runnable {
    public Object parentWindow;
    public String extTools;

    public GetExternalToolsRsp() {
    }

    public void run() {

        ensureEventThread();

        GlobalVar.ExternalToolsStr = extTools;
        GlobalVar.appMain.buildExternalToolsMenu();
        CursorControl.stopWaitCursor(GlobalVar.appMain);
    }
}
