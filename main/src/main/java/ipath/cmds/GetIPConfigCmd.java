/*
 * Reads the IP configuration through the given handle on a background thread and always queues
 * GetIPConfigRsp, even when the result is null. The error string travels with the response, so
 * GetIPConfigRsp decides how to report a failure.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.IPConfigAPI;
import project.api.data.IPConfigParm;

public class GetIPConfigCmd extends CmdBase{
    
     //Constructor Used to pass in a reference of the
    //window that initiated the GetIPConfig command.
    public GetIPConfigCmd(Object thisRef){
        parent_window = thisRef;
    }
    
    public void Execute(final int handle){
        Runnable runCmd = new Runnable() {
            public void run(){
                IPConfigAPI cfgApi = new IPConfigAPI();
                IPConfigParm ipParms = cfgApi.getIPConfig(handle);
                
                rspHandler = new GetIPConfigRsp();
                rspHandler.parentWindow = parent_window;
                rspHandler.ipCfgParms = ipParms;
                // Copied on every call; the response reads it only when ipParms is null.
                rspHandler.errString = cfgApi.getErrorString();
                SwingUtilities.invokeLater(rspHandler);
                
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();
    }
    
    GetIPConfigRsp rspHandler;
}
