/*
 * Success response for a connection-set update; run only checks the event thread.
 */
package ipath.cmds;

public class UpdateConnSetRsp extends RspBase implements Runnable {

	public Object parentWindow;

	public void run() {
		ensureEventThread();
	}

}
