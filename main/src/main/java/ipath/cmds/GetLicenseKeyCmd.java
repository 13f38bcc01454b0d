/*
 * Fetches the server's license key over GlobalVar.serverHandle on a background thread. It queues
 * GetLicenseKeyRsp to store the key, or an ErrorHandler with the API error when the key is null.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.LicenseKeyAPI;
import project.api.data.LicenseKey;

public class GetLicenseKeyCmd extends CmdBase{  
    
    //Constructor Used to pass in a reference of the
    //window that initiated the GetLicenseKey command.
    public GetLicenseKeyCmd(Object thisRef){               
        parent_window = thisRef;
    }
    
    
    public void Execute(final String licKeyVal) {
        Runnable runCmd = new Runnable() {
          public void run() {

              LicenseKey licenseKey;
              
              LicenseKeyAPI lkApi = new LicenseKeyAPI();
              // A null key counts as failure and is reported through the API's error string.
              if ((licenseKey = lkApi.GetLicenseKey(GlobalVar.serverHandle)) != null){
                  rspHandler = new GetLicenseKeyRsp();
                  rspHandler.parentWindow = parent_window;
                  rspHandler.licenseKey = licenseKey;
                  SwingUtilities.invokeLater(rspHandler);
              }
             else {
                ErrorHandler errHandler = new ErrorHandler(lkApi.getErrorString());
                SwingUtilities.invokeLater(errHandler);
              }
                
            }
        };
        runThread = new Thread(runCmd);
        // Execute returns at once; the key reaches GlobalVar only after the event thread runs the
        // response.
        runThread.start();
      }
        
    
    GetLicenseKeyRsp rspHandler;
}
