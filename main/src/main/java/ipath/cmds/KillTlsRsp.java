/*
 * Closes the dialog from the Swing event thread. run requires parentWindow to be a KillTlsDlg,
 * since it casts before disposing.
 */
package ipath.cmds;

import main.gui.KillTlsDlg;

import project.api.data.BackupFile;

public class KillTlsRsp extends RspBase implements Runnable
{
    public void run()
    {   
    	ensureEventThread();
    	
    	((KillTlsDlg) parentWindow).dispose();
    }

    public Object parentWindow;
    public boolean disposeOnSuccess;
    public boolean disposeOnError;
    public boolean bError = false;
    public String errorStr = null;
    public BackupFile file = null;
}
