/*
 * Hands a fetched switch date and time back to the dialog that requested it, on the Swing event
 * thread. The parent's type is checked against six dialog classes in order. The first match has
 * its wait cursor stopped and then its setDateTime called. A parent of any other type is ignored,
 * and its cursor is left as it was.
 */
package ipath.cmds;

import main.gui.ConnSetScheduleDialog;
import main.gui.CursorControl;
import main.gui.PacketManager.PacketScheduleDialog;
import main.gui.PortPropDialog;
import main.gui.ProbePropDialog;
import main.gui.SetDateTimeDialog;
import main.gui.SubportPropDialog;

import project.api.data.DateTime;

/*
 * GetDateTime Command passes the date and time
 * information back to the windows that initiated it.  
 */
public class GetDateTimeRsp  extends RspBase implements Runnable {
    /**
     * Set by the requesting command before this runnable is queued; its type decides which branch
     * runs.
     */
    public Object parentWindow;
    
    public void run(){
        ensureEventThread();
        // determine the type of parent
        if (parentWindow instanceof SetDateTimeDialog){
            // In every branch the cursor is stopped before the date is set, so the dialog is no
            // longer busy when its fields change.
            SetDateTimeDialog setDateFrm = (SetDateTimeDialog)parentWindow;
            //stop cursor
            CursorControl.stopWaitCursor(setDateFrm);
            setDateFrm.setDateTime(dateTime);
        }
        else if(parentWindow instanceof PortPropDialog){
            PortPropDialog portPropDlg = (PortPropDialog)parentWindow;
            //stop cursor
            CursorControl.stopWaitCursor(portPropDlg);
            portPropDlg.setDateTime(dateTime);
        }
        else if(parentWindow instanceof ProbePropDialog){
            ProbePropDialog probePropDlg = (ProbePropDialog)parentWindow;
            //stop cursor
            CursorControl.stopWaitCursor(probePropDlg);
            probePropDlg.setDateTime(dateTime);
        }
        else if(parentWindow instanceof SubportPropDialog){
            SubportPropDialog subportPropDlg = (SubportPropDialog)parentWindow;
            //stop cursor
            CursorControl.stopWaitCursor(subportPropDlg);
            subportPropDlg.setDateTime(dateTime);
        }
        else if (parentWindow instanceof PacketScheduleDialog){
            PacketScheduleDialog setDateFrm = (PacketScheduleDialog)parentWindow;
            //stop cursor
            CursorControl.stopWaitCursor(setDateFrm);
            setDateFrm.setDateTime(dateTime);
        }
        else if (parentWindow instanceof ConnSetScheduleDialog){
            ConnSetScheduleDialog setDateFrm = (ConnSetScheduleDialog) parentWindow;
            //stop cursor
            CursorControl.stopWaitCursor(setDateFrm);
            setDateFrm.setDateTime(dateTime);
        }
    }
        
    /**
     * The value to show; GetDateTimeCmd queues this handler only when the value is non-null.
     */
    public DateTime dateTime;        
}
