/*
 * On the event thread, publishes the fetched license key to GlobalVar.licenseKey for the rest of
 * the application.
 */
package ipath.cmds;

import main.global.GlobalVar;

import project.api.data.LicenseKey;

public class GetLicenseKeyRsp extends RspBase  implements Runnable {
   
    public Object parentWindow;
    public LicenseKey licenseKey;    
 
    public void run(){
        
        ensureEventThread();
       GlobalVar.licenseKey = licenseKey;
    }
    
}
