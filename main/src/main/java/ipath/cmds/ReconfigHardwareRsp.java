/*
 * Success handler queued by ReconfigHardwareCmd; run only calls ensureEventThread.
 */
package ipath.cmds;

public class ReconfigHardwareRsp extends RspBase implements Runnable
{
    public Object parentWindow;

    public void run()
    {
        ensureEventThread();
	}	
}
