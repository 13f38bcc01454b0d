/*
 * Fetches the connection path for one member on a new background thread. A non-null result goes to
 * GetConnectionPathRsp, which runs on the Swing event thread and passes it to the responder given
 * at construction. A null result queues an ErrorHandler with the API's error text instead.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.ConnectAPI;

public class GetConnectionPathCmd extends CmdBase {
    private GetConnectionPathRsp rspHandler;
    private final Object responder;

    public GetConnectionPathCmd(Object responder) {
        this.responder = responder;
    }

    public void Execute(final int handle, final int memberId, final int memberType) {
        Runnable runCmd = new Runnable() {

            public void run() {
                Object results = null;

                ConnectAPI connectApi = new ConnectAPI();
                results = connectApi.getConnectionPath(handle, memberId, memberType);

                if (results != null) {
                    rspHandler = new GetConnectionPathRsp();
                    rspHandler.responder = responder;
                    rspHandler.results = results;
                    SwingUtilities.invokeLater(rspHandler);
                } else {
                    ErrorHandler errHandler = new ErrorHandler(connectApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        // Each call starts a fresh thread and replaces runThread and rspHandler.
        runThread = new Thread(runCmd);
        runThread.start();
    }
}
