/*
 * Success response for ReviseSysLogParmsCmd. run only checks that it is on the Swing event thread,
 * throwing otherwise, and leaves every window untouched.
 */
package ipath.cmds;

//--------------------------------------------------------------------------
public class ReviseSysLogParmsRsp extends RspBase implements Runnable {
//--------------------------------------------------------------------------

    public Object parentWindow;

    public ReviseSysLogParmsRsp() {
    }

    //-----------------------------------------------------------------------
    public void run() {
        ensureEventThread(); // we are in the correct thread

// nothing to do //
    }
}
