package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.PortPropDialog;
import main.gui.SetDateTimeDialog;

import project.api.SwitchAPI;
import project.api.data.DateTime;

/*
 * GetDateTime Command retrieves the switch date and time
 * information and hands it to GetDateTimeRsp.
 */
public class GetDateTimeCmd extends CmdBase{
   
    //Constructor Used to pass in a reference of the
    //window that initiated the get date and time command.
    public GetDateTimeCmd(Object thisRef){
        parent_window = thisRef;
    }
    
    
    //Function used to pass in the switch handle and whether to query the server.
    public void Execute( final int switchHandle, final boolean bServer )
    {
        Runnable runCmd = new Runnable() {
            // Runs off the event thread so the switch query does not block the GUI.
            public void run(){

                DateTime dateTime;

                SwitchAPI swiApi = new SwitchAPI();
                dateTime = swiApi.getDateTime(switchHandle, bServer);

                if (dateTime == null){
                    // Only these two dialog types get their wait cursor stopped on failure; the
                    // JDialog cast relies on both being dialogs.
                    if ((parent_window instanceof SetDateTimeDialog) ||
                        (parent_window instanceof PortPropDialog)){
                        CursorControl.stopWaitCursor((JDialog)parent_window);
                    }
                    ErrorHandler errHandler = new ErrorHandler(swiApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
                else{
                    
                    rspHandler = new GetDateTimeRsp();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.dateTime = dateTime;
                    SwingUtilities.invokeLater(rspHandler);
                }
                
                // Runs on both the success and failure paths, and may run before the queued
                // response or error handler has run.
                GlobalVar.appMain.statusBar2Clear();
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();
    }
    
    
    GetDateTimeRsp rspHandler;
}
