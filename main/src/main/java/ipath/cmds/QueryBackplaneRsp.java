/*
 * On the event thread, looks up the switch for the object's handle in GlobalVar.SystemData and
 * opens a non-modal QueryBackplaneDialog for that switch's model. It fills the dialog with the
 * query text and title, then stops the wait cursor that QueryBackplaneCmd started.
 */
package ipath.cmds;

import javax.swing.JComponent;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.QueryBackplaneDialog;

import project.api.data.BaseObject;
import project.api.data.Switch;

public class QueryBackplaneRsp extends RspBase implements Runnable {

    public Object parentWindow;
    public String strInfo;
    public String title;
    public BaseObject baseObj;

    public void run()
    {
       ensureEventThread();

       // The switch handle must be known to SystemData, since the result is used without a null
       // check.
       Switch swi = GlobalVar.SystemData.getSwitch(baseObj.getSwitchHandle());

       QueryBackplaneDialog dlg = new QueryBackplaneDialog(GlobalVar.appMain,false, swi.getModel());
       dlg.setVisible(true);
       dlg.setBackplaneInfo(strInfo, title);

       CursorControl.stopWaitCursor((JComponent)parentWindow);
    }
}
