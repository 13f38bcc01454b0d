/*
 * Success response queued by SaveLiveAsCmd; its run only calls ensureEventThread.
 */
package ipath.cmds;

public class SaveLiveAsRsp extends RspBase implements Runnable {
	public Object parentWindow;
	public String connSetName;

	public void run() {
		ensureEventThread();

	}

}
