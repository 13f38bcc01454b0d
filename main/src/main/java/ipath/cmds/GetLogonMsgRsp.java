/*
 * On the event thread, loads the syslog parameters and facility into the parent SysLogDialog, then
 * enables its buttons. The parent must be of that dialog type or the cast fails.
 */
package ipath.cmds;

import main.gui.SysLogDialog;

import project.api.data.SysLogParm;

public class GetLogonMsgRsp  extends RspBase implements Runnable {
    public Object parentWindow;
    public SysLogParm[] sysLogParms;
    public int facility;
    
    public void run(){
        ensureEventThread();
        SysLogDialog syslogFrm = (SysLogDialog)parentWindow;
        syslogFrm.setSysLogParms(sysLogParms, facility);
        syslogFrm.enableButtons(true);

    }
    
    
    
}
