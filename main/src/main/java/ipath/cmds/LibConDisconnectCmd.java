/*
 * Ends a server session. Every overload funnels into the five-argument Execute, with any missing
 * flag defaulting to false. That method calls serverDisconnect and resets GlobalVar.serverHandle
 * to -1. Unless only the handle is being closed, it also stops the event queue, may hide the CLI
 * dialog and show a shutdown notice. For a non-automatic logoff it disposes the main frame, clears
 * SystemData, and either reopens the login frame or ends the process.
 */
package ipath.cmds;

import javax.swing.JDialog;

import main.global.GlobalVar;
import main.gui.UCMSClientLogin;

import project.api.LibraryAPI;

public class LibConDisconnectCmd extends CmdBase {
	
	public LibConDisconnectCmd() {

	}
	
	/**
	 * cli is cast to JDialog in Execute, so a non-null value must be a JDialog.
	 */
	public LibConDisconnectCmd(Object cli) {
		cliWindow = cli;
	}
	
	public void Execute(int handle, boolean bDeclineUserAgreement) {
		Execute(handle, bDeclineUserAgreement, false, false, false);
	}

        public void Execute(int handle, boolean bDeclineUserAgreement, 
                boolean bAutoLogoff) {
                Execute(handle, bDeclineUserAgreement, bAutoLogoff, false, false);
        }

        public void Execute(int handle, boolean bDeclineUserAgreement, 
                boolean bAutoLogoff, boolean bExit) {
                Execute(handle, bDeclineUserAgreement, bAutoLogoff, bExit, false);
        }

        public void Execute(int handle, boolean bDeclineUserAgreement, 
                boolean bAutoLogoff, boolean bExit, boolean bCloseHandle) {
		
		LibraryAPI libApi = new LibraryAPI();
		libApi.serverDisconnect(handle, true, bDeclineUserAgreement, bAutoLogoff, 
			GlobalVar.ClientIdleTimeOut, bCloseHandle);

		System.out.println("DISCONNECT: " + this.getClass().getName());
		GlobalVar.serverHandle = -1;
                
		// With bCloseHandle set, only the library disconnect and the handle reset happen; the
		// windows and global state stay as they are.
		if(bCloseHandle) {
			return;
		}

		// The session's event queue ends with it: LibConConnectCmd starts a new one at the next
		// logon, and the old one must not apply this session's events to the next one's trees.
		GlobalVar.eventMgrQueue.interrupt();
		
		// The CLI window is hidden and the shutdown notice is shown only when shutdownStunnel is
		// not set.
		if(!GlobalVar.shutdownStunnel) {
			if(cliWindow != null) {
				((JDialog)cliWindow).setVisible(false);

			}
			
			GlobalVar.appMain.showShutdownInProgress(GlobalVar.appMain, 1, 7000);

		}

		if(!bAutoLogoff) {
                    GlobalVar.appMain.setVisible(false);
                    GlobalVar.appMain.dispose();
                    GlobalVar.bladeUpdatePanels.clear();
                    
                    // SystemData is cleared inside EventInProgressMutex, so this waits for any
                    // current holder of that lock; DisplayUserAgreement polls for this null.
                    synchronized (GlobalVar.EventInProgressMutex) {
                        GlobalVar.SystemData = null;
                    }
                    
                    if(bExit) {
                            GlobalVar.appMain.CloseTabs();
                    }

                    // appMain is already disposed, but its exiting flag still chooses between
                    // ending the process and opening a fresh login frame with the logon and
                    // event-loading flags reset.
                    if(!GlobalVar.appMain.isExiting()) {
                            GlobalVar.logonComplete = false;
                            GlobalVar.eventLoadingComplete = false;
                            GlobalVar.loginFrame = new UCMSClientLogin();
                            GlobalVar.loginFrame.setVisible(true);
                            GlobalVar.loginFrame.setLoggedIn(false);

                    } else {
                            System.exit(0);
                    }

		}
	}
	
	/**
	 * Set only by the one-argument constructor.
	 */
	public Object cliWindow = null;
}
