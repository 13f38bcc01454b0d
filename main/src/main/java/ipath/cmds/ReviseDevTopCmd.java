/*
 * Runs the reviseReserveNeeded server call on a new background thread so the calling thread is not
 * blocked. Depending on the boolean result, it then queues either a ReviseDevTopRsp or an
 * ErrorHandler onto the Swing event thread. The parent window given to the constructor is passed
 * on to the response.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.SysParmAPI;

//-----------------------------------------------------------------------
public class ReviseDevTopCmd extends CmdBase {
    //----------------------------------------------------------------------

    ReviseDevTopRsp rspHandler;

    public ReviseDevTopCmd(Object thisRef) {
        parent_window = thisRef;
    } // ReviseDevTopCmd

    //----------------------------------------------------------------------
    public void Execute(final boolean enabled) {
        //----------------------------------------------------------------------

        Runnable runCmd = new Runnable() {
            public void run() {
                SysParmAPI sysApi = new SysParmAPI();
                // enabled is sent with the shared GlobalVar.serverHandle; false means failure, and
                // the API's error string is what the user sees.
                if (sysApi.reviseReserveNeeded(GlobalVar.serverHandle, enabled)) {
                    rspHandler = new ReviseDevTopRsp();
                    rspHandler.parentWindow = parent_window;
                    SwingUtilities.invokeLater(rspHandler);
                } else {
                    ErrorHandler errHandler = new ErrorHandler(sysApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();

    } // ReviseDevTopCmd.Execute

}
