/*
 * Fetches the external tools description from the server over GlobalVar.serverHandle on a
 * background thread. A non-null string goes to GetExternalToolsRsp on the event thread, which
 * rebuilds the main window's tools menu from it. A null string queues an ErrorHandler with the API
 * error, the main window and false.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.ExternalToolsApi;

public class GetExternalToolsCmd  extends CmdBase
{
    public GetExternalToolsCmd()
    {
        // The main application window serves as the parent for both the response and any error
        // dialog.
        parent_window = GlobalVar.appMain;
    }
    
    public void Execute()
    {
        Runnable runCmd =new Runnable() 
        {
            public void run() 
            {
                String extTools;

                ExternalToolsApi etApi = new ExternalToolsApi();
                extTools = etApi.getExternalTools(GlobalVar.serverHandle);

                if (extTools != null){
                    rspHandler = new GetExternalToolsRsp();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.extTools = extTools;
                    SwingUtilities.invokeLater(rspHandler);
                }
                else{
                    ErrorHandler errHandler = new ErrorHandler(etApi.getErrorString(), parent_window, false);
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();
    }

    GetExternalToolsRsp rspHandler;
}
