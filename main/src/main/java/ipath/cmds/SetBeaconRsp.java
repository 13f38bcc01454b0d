/*
 * Success response for SetBeaconCmd; its run only calls ensureEventThread.
 */
package ipath.cmds;

public class SetBeaconRsp extends RspBase implements Runnable {
	public Object parentWindow;

	public void run() {
		ensureEventThread();
	}
}
