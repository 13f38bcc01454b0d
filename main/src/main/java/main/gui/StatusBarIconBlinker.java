/*
 * Blinks an icon beside a status-bar message on its own thread while the login frame reports a
 * logged-in user.
 */
package main.gui;

import javax.swing.Icon;

import main.global.GlobalImages;
import main.global.GlobalVar;

public class StatusBarIconBlinker {
    public void Execute(final Icon icon, final String stsTxt) {
        final Runnable runCmd = new Runnable() {
            @Override
            public void run() {
                while(GlobalVar.loginFrame.getLoggedIn()) {
                    // Each cycle takes 700 ms: the icon for 500 ms, then an empty icon for 200 ms.
                    GlobalVar.appMain.statusBar2Write( stsTxt ,icon );delay(500);
                    GlobalVar.appMain.statusBar2Write( stsTxt , GlobalImages.emptyIcon16 ); delay(200);
                }
            }
        };
                
        Thread runThread = new Thread(runCmd);
        runThread.start();
    }
    
    void delay(int milliseconds) {
        try {
            Thread.sleep(milliseconds);} catch(InterruptedException ie) {;}
    }

}
