package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.ConMgrPanel;
import main.gui.CursorControl;

import project.api.ConnectAPI;
import project.api.data.Connection;

public class GetOfflineConnectionsCmd extends CmdBase{
    
     //Constructor Used to pass in a reference of the
    //window that initiated the Get Offline Connections command.
    public GetOfflineConnectionsCmd(Object thisRef){
        parent_window = thisRef;
    }
    
    //This function sends in a connection handle and the connection set name.
    public void Execute(final int handle, final String name){
        //create a new runnable to execute
        Runnable runCmd = new Runnable() {
            // Runs off the event thread so the connection set query does not block the GUI.
            public void run(){
                
                Connection[] connections = null;
                
                ConnectAPI connectApi = new ConnectAPI();
                
                connections = connectApi.GetConnSetConns(handle,name);
                
                // A null array means failure; an empty array is still passed on with a count of
                // zero.
                if (connections != null){

                    rspHandler = new GetOfflineConnectionsRsp();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.aConnections = connections;
                    rspHandler.iConnCount = connections.length;
                    SwingUtilities.invokeLater(rspHandler);
                    
                }
                else{
                    // The failure path requires the initiating window to be a ConMgrPanel; the
                    // error message itself is shown later through invokeLater.
                    CursorControl.stopWaitCursor((ConMgrPanel)parent_window);
                    ErrorHandler errHandler = new ErrorHandler(connectApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();
    }
    
    
    
    GetOfflineConnectionsRsp rspHandler;
    
}
