package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.ConMgrPanel;
import main.gui.CursorControl;

import project.api.ConnectAPI;
import project.api.data.ConnSet;

/*
 * GetConnSetsCmd retrieves the connection sets for a user
 * and hands them to GetConnSetsRsp on the event thread.
 */
public class GetConnSetsCmd extends CmdBase{
    
    //Constructor Used to pass in a reference of the
    //window that initiated the Get Connection set command.
    public GetConnSetsCmd(Object thisRef){
        parent_window = thisRef;
    }
    
    //This function sends in a connection handle, username, x and y coordinates of the screen.
    public void Execute(final int handle, final String username, final int x, final int y ){
        //create a new runnable to execute
        Runnable runCmd = new Runnable() {
            // Runs on its own thread so the blocking ConnectAPI call does not hold up the Swing
            // event thread; results reach the GUI only through invokeLater.
            public void run(){
                int allIndex = 0;
                ConnSet[] connSets = null;

                ConnectAPI connectApi = new ConnectAPI();

                connSets = connectApi.GetConnSets(handle,username);

                // A null array means failure; an empty array still goes to the response, which
                // then adds only the leading combo entry.
                if (connSets != null){
                    
                    rspHandler = new GetConnSetsRsp();
                    rspHandler.parentWindow = parent_window;
                    
                    rspHandler.aConnSets = connSets;
                    rspHandler.iConnSetCount = connSets.length;
                    rspHandler.x = x;
                    rspHandler.y = y;
                    SwingUtilities.invokeLater(rspHandler);
                    
                }
                else{
                    // The failure path requires the initiating window to be a ConMgrPanel, or the
                    // cast throws.
                    CursorControl.stopWaitCursor((ConMgrPanel)parent_window);
                    ErrorHandler errHandler = new ErrorHandler(connectApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();
    }
    
    
    
    GetConnSetsRsp rspHandler;
    
}
