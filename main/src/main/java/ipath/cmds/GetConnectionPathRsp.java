/*
 * On the event thread, delivers the connection-path result only when the responder is a
 * JavaScriptResponder; any other responder gets nothing.
 */
package ipath.cmds;

import main.gui.JavaScriptResponder;

public class GetConnectionPathRsp extends RspBase implements Runnable {
    Object responder;
    Object results;

    @Override
    public void run() {
        ensureEventThread();

        if (responder instanceof JavaScriptResponder) {
            ((JavaScriptResponder) responder).sendResponse(results);
        }
    }
}
