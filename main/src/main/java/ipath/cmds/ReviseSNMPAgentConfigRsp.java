/*
 * Success response for ReviseSNMPAgentConfigCmd. It only checks that it is running on the Swing
 * event thread and changes no window or cursor.
 */
package ipath.cmds;

//--------------------------------------------------------------------------
public class ReviseSNMPAgentConfigRsp extends RspBase implements Runnable {
//--------------------------------------------------------------------------


    public Object parentWindow;


    public ReviseSNMPAgentConfigRsp() {
    }

    //-----------------------------------------------------------------------
    public void run() {
        ensureEventThread(); // we are in the correct thread

// nothing to do //
    }
}
