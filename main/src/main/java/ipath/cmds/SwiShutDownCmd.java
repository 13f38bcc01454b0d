package ipath.cmds;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.MaintBcsmDialog;
import main.gui.StatusBarIconBlinker;
import main.gui.UCMSClientLogin;

import project.api.SwitchAPI;
import project.api.data.Pim;
import project.api.data.Switch;

/**
 * Shuts down a switch or one of its cards on a worker thread, showing dialogs from that thread.
 * The first shutDownSwitch call passes false as its last argument; a -500 reply lets the user
 * confirm, and the call is repeated with true. Any other nonzero reply shows the error. If the
 * target card was active, the main window is then closed; unless the app is exiting, a new login
 * frame appears when the old one is hidden, and when exiting the app closes. Afterwards a
 * MaintBcsmDialog parent is disposed and the secondary status bar cleared.
 */
public class SwiShutDownCmd extends CmdBase {	
 	public SwiShutDownCmd(Object thisRef)
	{
		parent_window = thisRef;
	}

	public void Execute(int switchHandle, int cc, int bpimNbr)
	{
		// The three-argument form passes action 0.
		Execute(switchHandle, cc, bpimNbr, 0);
	}
		
	public void Execute(final int switchHandle, final int cc, final int bpimNbr, final int action)
	{
		final Runnable runCmd = new Runnable() {
            @Override
			public void run()
            {
            	Switch swi = GlobalVar.SystemData.getSwitch(switchHandle);
            	Pim pim;
            	
            	// When cc is above 0, a card number from 1 to the PIMs per chassis is looked up as
            	// a PIM; anything else goes to getMcm. With 8 per chassis, bpimNbr 3 finds a PIM,
            	// while bpimNbr 9 or cc 0 uses getMcm.
            	if ((cc > 0) && (bpimNbr > 0) && (bpimNbr <= swi.getNumberOfPimsPerChassis()))
            		pim = GlobalVar.SystemData.getPim(switchHandle, cc, bpimNbr);
            	else
            		pim = GlobalVar.SystemData.getMcm(switchHandle, cc, bpimNbr);
            	// Both numbers 0, or an active target card, set the power-off-in-progress flag
            	// before the request is sent.
            	if (((cc == 0) && (bpimNbr == 0)) || (pim != null && pim.isActive()))
            	{
            		GlobalVar.SwitchPowerOffInProgress = true;
            	}
            	
            	SwitchAPI swiApi = new SwitchAPI();
            	
                long stat = swiApi.shutDownSwitch(switchHandle, cc, bpimNbr, action, false);
                
        		// -500: the SFM still carries connections
        		if (stat == -500L)
        		{
      				if (JOptionPane.showConfirmDialog ( (Component)parent_window, 
      						"The SFM has connections on it!  Its recommended that you \"Move SFM Connects\" before shutting it down.\n Are you sure you want to shutdown the SFM without moving the connections?", 
      						"WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)
	   				{
      					swiApi.shutDownSwitch(switchHandle, cc, bpimNbr, action, true);
	   				}
        		}
                else if (stat != 0L)
                {
        			JOptionPane.showMessageDialog((Component)parent_window, swiApi.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
                
               	if (pim != null && pim.isActive())
               	{
        			GlobalVar.appMain.setVisible(false);
               		GlobalVar.appMain.dispose();
            		if (!GlobalVar.appMain.isExiting())
            		{
            			// A new login frame is built only when the current one is hidden.
            			if ((GlobalVar.loginFrame.isVisible() == false))
            			{
            				GlobalVar.loginFrame = new UCMSClientLogin();
            				GlobalVar.loginFrame.setVisible(true);
            				GlobalVar.loginFrame.setLoggedIn (false);
           			
            			}
            	}
	    		else
	    		{
	    			// If we're closing the app then instantiate a new blinker to show the loss of comms...
	    			GlobalVar.blinker = new StatusBarIconBlinker();
	    			GlobalVar.blinker.Execute(GlobalImages.cancelIcon16,  "No active connection to the TestStream\u2122 Server!");
	                GlobalVar.appMain.CloseApp();
	    		}
           		}
                }
                
                if ((parent_window instanceof MaintBcsmDialog))
                	((JDialog)parent_window).dispose();
                
                GlobalVar.appMain.statusBar2Clear();
            }
		};
	
		runThread = new Thread(runCmd);
		runThread.start();
	}	
}
