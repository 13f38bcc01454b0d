/*
 * Reacts to the server ending the session: the socket is marked dead, and then, for type 1 events
 * when no guarded operation is under way, a message is chosen from the termination status and
 * shown over whichever dialog is active. Usually the main window is then torn down, and either
 * login is reopened or the app closes. A second block handles a pending restart or switch
 * power-off. The first block needs both of those flags clear and the second needs one of them set,
 * so at most one block runs per event.
 */
package main.event;

import javax.swing.JOptionPane;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.StatusBarIconBlinker;
import main.gui.StunnelManager;
import main.gui.UCMSClientLogin;

import project.api.data.Pim;
import project.api.data.ServerShutdownInfo;

public class EventServerShutdownUpdate extends EventUpdateBase
{
    public ServerShutdownInfo shutdownInfo = null;
    private int eventType = 0;
    /**
     * Created fresh on each runX and used only to ask whether an stunnel process id exists when
     * building the default message.
     */
    private StunnelManager stunnelMgr = null;

    /**
     * Termination status codes; 0 and 3 have no case of their own and fall to the default message.
     */
    public static final int SHUTDOWN_NORMAL_EXIT = 0;
    public static final int SHUTDOWN_SOCKET_CLOSED = 2;
    public static final int SHUTDOWN_SOCKET_ERROR = 3;
    public static final int SHUTDOWN_CLIENT_INITIATED = 4;
    public static final int SHUTDOWN_BPIM_CLIENT_INITIATED = 5;
    public static final int SHUTDOWN_INACTIVITY = 6;
    public static final int SHUTDOWN_POLL= 7;

    public EventServerShutdownUpdate(int evtType)
    {
        super();
        eventType = evtType;
    }

    public void runX()
    {
    	// Looked up only for the blade shutdown status and in the restart/power-off branch;
    	// otherwise it stays null.
    	Pim pim = null;

        // Cleared first and unconditionally, even when every branch below is skipped.
        GlobalVar.socketAlive = false;
        stunnelMgr = new StunnelManager();
        String typeText = "TestStream\u2122";
        // eventType gates only this block; the restart/power-off block further down runs for any
        // event type.
        if ((!GlobalVar.restoreInProgress) &&
        	(!GlobalVar.updateLicenseInProgress) &&
            (!GlobalVar.LogoffInProgress) &&
            (!GlobalVar.restartInProgress) &&
            (!GlobalVar.ForceOffInProgres) &&
            (!GlobalVar.updateServerInProgress) &&
            (eventType == 1) &&
            (!GlobalVar.SwitchPowerOffInProgress))
        {
            String msgStr;
            switch (shutdownInfo.getTerminationStatus())
            {
                case SHUTDOWN_SOCKET_CLOSED:
                    msgStr = " " + typeText + " Server has closed the current communications socket!  Please restart this client.";
                    break;
                case SHUTDOWN_CLIENT_INITIATED:
                    msgStr = " " + typeText + " Client initiated switch shut down!" + "  Please wait for system poweroff to complete.";
                    break;
                case SHUTDOWN_BPIM_CLIENT_INITIATED:
                    msgStr = " " + typeText + " Client initiated  shut down on blade "
                                       + shutdownInfo.getAddress().getChassisNumber() + "."
                                       + shutdownInfo.getAddress().getPimNumber() + "!"
                                       + "  Please wait for blade poweroff to complete.";
                    // Also have to find out if client initiated blade down is from ourselves, a proxy for our switch or another's switch
                    pim = GlobalVar.SystemData.getPim(shutdownInfo.getSwitchHandle(),
                            shutdownInfo.getAddress().getChassisNumber(),
                            shutdownInfo.getAddress().getPimNumber());
                    break;
                case SHUTDOWN_INACTIVITY:
                    msgStr = " " + typeText + " Client has terminated due to inactivity exceeded threshold!  Please restart this client.";
                    // Rewriting the shared info object to 4 does not change this method's teardown
                    // decision, since both 6 and 4 differ from 5, but later readers of
                    // shutdownInfo see 4.
                    shutdownInfo.setTerminationStatus(SHUTDOWN_CLIENT_INITIATED);// change to client initiated
                    break;
                case SHUTDOWN_POLL:
                    msgStr = " " + typeText + " Client has terminated because the poll failed!  Please restart this client.";
                    break;
                default:
                    String msg = "";
                    // Status 0 or 3, or any unlisted code, lands here; with TLS on and an stunnel
                    // pid present, the text is prefixed with " Secure (stunnel) ".
                    if (GlobalVar.bTLS && stunnelMgr.getStunnelPID() != null)
                        msg = " Secure (stunnel) ";
                    msg += " Communication to the " + typeText + " Server has terminated!  Please restart this client.";
                    msgStr = msg;
            }
            // The message is parented to the controller update dialog first, then the wizard
            // dialog, then the main frame; showMessageDialog blocks until dismissed, so the parent
            // dialog is disposed only afterwards.
            if (GlobalVar.updateControllersInProgress)
            {
                JOptionPane.showMessageDialog(GlobalVar.updateDlg, msgStr, "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
                if (GlobalVar.updateDlg != null)
                {
                    GlobalVar.updateDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    GlobalVar.updateDlg.dispose();
                }
            }
            else if (GlobalVar.wizardDlg != null)
            {
                JOptionPane.showMessageDialog(GlobalVar.wizardDlg, msgStr, "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
                GlobalVar.wizardDlg.dispose();
            }
            else
                JOptionPane.showMessageDialog(GlobalVar.appMain, msgStr, "INFORMATION", JOptionPane.INFORMATION_MESSAGE);

            // For the multi-controller proxy termination initiated by the client case, we're okay when a poll failure occurs to a proxy
            // when the blade is active on a support controller we are not connected to so long as it is not us...
            if ((shutdownInfo.getTerminationStatus() != SHUTDOWN_BPIM_CLIENT_INITIATED)
                || (pim != null && pim.isActive() && !GlobalVar.externalServer))
            {
                // Teardown runs for every status except 5; for 5 it runs only when the blade is
                // found, is active and this client is not on an external server, and otherwise the
                // message is all the user gets.
                GlobalVar.appMain.showShutdownInProgress(GlobalVar.appMain, 0, 7000);
                GlobalVar.appMain.CloseTabsNoExit();
                GlobalVar.appMain.setVisible(false);
                GlobalVar.appMain.dispose();
                // When the app is not exiting, a new login frame replaces loginFrame only if the
                // current one is hidden; a visible login frame is left as it is.
                if (!GlobalVar.appMain.isExiting())
                {
                    if (!GlobalVar.loginFrame.isVisible())
                    {
                    	GlobalVar.loginFrame = new UCMSClientLogin();
                    	GlobalVar.loginFrame.setVisible(true);
                    	GlobalVar.loginFrame.setLoggedIn(false);
                    }
                }
		else
                {
		    // When exiting, a blinking cancel icon reports the lost connection before CloseApp.
		    GlobalVar.blinker = new StatusBarIconBlinker();
		    GlobalVar.blinker.Execute(GlobalImages.cancelIcon16, "No active connection to the " + typeText + " Server!");
                    GlobalVar.appMain.CloseApp();
                }
            }
        }
        // Reached only when the first block was skipped, since that block needed both of these
        // flags clear.
        if (GlobalVar.restartInProgress || GlobalVar.SwitchPowerOffInProgress)
        {
            if (!GlobalVar.externalServer)
            {
                // The main window is dropped only if the addressed blade is found and active;
                // otherwise nothing happens here and the flags stay set.
                pim = GlobalVar.SystemData.getPim(shutdownInfo.getSwitchHandle(), shutdownInfo.getAddress().getChassisNumber(), shutdownInfo.getAddress().getPimNumber());
                if (pim != null && pim.isActive())
                {
                    JOptionPane.showMessageDialog(GlobalVar.wizardDlg, typeText + " Client initiated switch reboot or shutdown!", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
                    GlobalVar.appMain.setVisible(false);
                    GlobalVar.appMain.dispose();
                    if (!GlobalVar.appMain.isExiting())
                    {
                        if (!GlobalVar.loginFrame.isVisible())
                        {
                        	GlobalVar.loginFrame = new UCMSClientLogin();
                        	GlobalVar.loginFrame.setVisible(true);
                        	GlobalVar.loginFrame.setLoggedIn(false);
                        }
                    }
                }
            }
            else
            {
                // With an external server the pending restart and power-off flags are just
                // cleared, with no dialog or teardown.
                GlobalVar.restartInProgress = false;
                GlobalVar.SwitchPowerOffInProgress = false;
            }
        }

        turnOffWorking();
    }

    public void turnOffWorking()
    {
        GlobalVar.appMain.showWorking(false);
    }

    /**
     * Sets the same field as direct assignment; runX reads shutdownInfo whenever the type 1 block
     * or the non-external restart branch runs, so it has to be set before then.
     */
    public void setShutdownInfo(ServerShutdownInfo e)
    {
        shutdownInfo = e;
    }
}
