/*
 * Success response for ReviseSNMPConfigCmd. It only asserts that it runs on the Swing event thread
 * and leaves the parent window and its cursor unchanged.
 */
package ipath.cmds;

//--------------------------------------------------------------------------
public class ReviseSNMPConfigRsp extends RspBase implements Runnable {
//--------------------------------------------------------------------------


    public Object parentWindow;


    public ReviseSNMPConfigRsp() {
    }

    //-----------------------------------------------------------------------
    public void run() {
        ensureEventThread(); // we are in the correct thread

// nothing to do //
    }
}
