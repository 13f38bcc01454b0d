/*
 * Event-thread response to a created connection set; run only calls ensureEventThread.
 */
package ipath.cmds;

public class CreateConnSetRsp extends RspBase implements Runnable {

	public Object parentWindow;
	public String connSetName;

	@Override
	public void run() {
		ensureEventThread();
	}
}
