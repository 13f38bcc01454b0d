package ipath.cmds;

import java.util.TimeZone;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

import main.event.EventMgr;
import main.event.EventMgrQueue;
import main.global.GlobalUtil;
import main.global.GlobalVar;
import main.gui.DomainPortTree;
import main.gui.PortTree;
import main.gui.SystemTree;

import project.api.LibraryAPI;
import project.api.LicenseKeyAPI;
import project.api.LogonMsgAPI;
import project.api.SysParmAPI;
import project.api.UserAPI;
import project.api.data.SysParm;
import project.api.data.System_Data;

/** This is the command to connect to the Library server.
  * 
  * A user name, password and server IP address/port combination
  * are supplied.
  * 
  */
public class LibConConnectCmd extends CmdBase {
	/** This is a reference to the window displaying the logon progress.
	 */
	public LogonProgressHandler progHandler;

	/** This is a reference to the handler for the response from this
	 *	command.
   	*/
	LibConConnectRsp rspHandler;

	/**
	 * Uses product type 1 by default.
	 */
	public void Execute(String userName, String password, String ipAddress, int port) {
		Execute(userName, password, ipAddress, port, 1);
	}

	/** Clears the logon progress and re-enables the logon buttons.
   	*/
	public void HandleLogonError() {
		// Turn off progress window
		progHandler.clear();
		SwingUtilities.invokeLater(progHandler);
		GlobalVar.loginFrame.enableLogonButtons();
	}

	public void Execute(final String userName, final String password, final String ipAddress, final int port,
		final int productType) {
		Runnable runCmd = new Runnable() {
			public void run() {
				// Logon is not complete until everything below has been set up
				GlobalVar.logonComplete = false;

				// Reset error variable
				GlobalVar.logonError = false;

				// Start progress meter...
				progHandler = new LogonProgressHandler();
				progHandler.setText("Connecting to server " + GlobalVar.ServerIpAddress + "...");
				SwingUtilities.invokeLater(progHandler);

				// Connect to the server...
				LibraryAPI libApi = new LibraryAPI();

				// A null result means the connect failed. Otherwise handles[0] is the server
				// handle, and each later entry is a system handle that is loaded below.
				int[] handles = libApi.serverConnect(userName, password, ipAddress, port, GlobalVar.PFSPollPort,
					productType, GlobalVar.ActivePolling);

				if (handles != null) {
					GlobalVar.clientId = libApi.getClientId();
					GlobalVar.externalServer = libApi.getLocalUDbServ();
					GlobalVar.PMForPFSPresent = libApi.getPmInformer();
					GlobalVar.requirePasswordReset = libApi.getRequirePasswordReset();

					// Store server handle...
					GlobalVar.serverHandle = handles[0];

					// Get System parameters from server.
					SysParmAPI sysParmApi = new SysParmAPI();
					SysParm sysParm = sysParmApi.getSysParms(GlobalVar.serverHandle);
					GlobalVar.reserveNeeded = sysParm.getReservationNeeded();
					GlobalVar.connMgrReadOnly = sysParm.getConnMgrReadOnly();
					GlobalVar.ConnectionComments = sysParm.getConnCommentsEnabled();

					// Get the client idle time out value from the server
					GlobalVar.ClientIdleTimeOut = sysParm.getClientTimeOut();

					// Get the Http Enabled and Http Port.
					if (sysParm.getHttpEnabled() == true) {
						GlobalVar.strHttp = "http://";
						// The port is kept with a leading colon, for example ":8080", so it can
						// follow the host name directly.
						GlobalVar.strHttpPort = ":" + String.valueOf(sysParm.getHttpPort());
					} else {
						GlobalVar.strHttp = "https://";
						GlobalVar.strHttpPort = ":" + String.valueOf(sysParm.getHttpsPort());
					}

					if (GlobalVar.externalServer == true) {
						// Get standby ip address from standby xUsf Database Server.
						GlobalVar.standbyIpAddress = sysParmApi.getStandbyIpAddress(GlobalVar.serverHandle);

						// Determine if standby xUsf Database Server is on line or not.
						GlobalVar.standbyOnline = sysParmApi.isStandbyOnline();

						// Determine if standby xUsf Database Server and primary xUsf Database Server are synchronized.
						int syncState = sysParmApi.getSyncState();
						// The sync state codes 0 to 4 map to these labels. Any other value shows
						// as "Invalid".
						switch (syncState) {
						case 0:
							GlobalVar.standbySyncState = "Disabled";
							break;
						case 1:
							GlobalVar.standbySyncState = "Out-of-sync";
							break;
						case 2:
							GlobalVar.standbySyncState = "Working...";
							break;
						case 3:
							GlobalVar.standbySyncState = "Partial!";
							break;
						case 4:
							GlobalVar.standbySyncState = "In-sync";
							break;
						default:
							GlobalVar.standbySyncState = "Invalid";
							break;
						}
					} else {
						// The switch model is read only when the server returned no extra system
						// handles.
						if (handles.length == 1) {
							GlobalVar.switchModel = sysParmApi.getSwitchModel(GlobalVar.serverHandle);
						}
					}

					LogonMsgAPI logonMsgApi = new LogonMsgAPI();
					GlobalVar.logonMsg = logonMsgApi.getLogonMsg(GlobalVar.serverHandle);

					LicenseKeyAPI licKeyApi = new LicenseKeyAPI();
					GlobalVar.licenseKey = licKeyApi.GetLicenseKey(GlobalVar.serverHandle);
					// Without a license key, domain security is treated as disabled.
					if (null != GlobalVar.licenseKey) {
						GlobalVar.domainEnabled = GlobalVar.licenseKey.getDomainSecurityEnabled();
					} else {
						GlobalVar.domainEnabled = false;
					}

					UserAPI userApi = new UserAPI();
					GlobalVar.currentUser = userApi.getUser(handles[0], userName);
					// getUser must return a user here, because its security level and time zone
					// are read right away.
					GlobalVar.userSecurity = userApi.getSecurity(handles[0], GlobalVar.currentUser.getSecurityLevel());
					GlobalVar.userPswd = password;
					GlobalVar.timeZoneSettings.setTimeZoneId(GlobalVar.currentUser.getTimeZoneId());
					GlobalVar.timeZoneSettings.setUTCOffset(GlobalVar.currentUser.getUTCOffset());
					GlobalVar.timeZoneSettings.setTimeZone(TimeZone.getTimeZone(GlobalVar.currentUser.getTimeZoneId()));

					// Update data...
					rspHandler = new LibConConnectRsp();
					rspHandler.serverHandle = handles[0];

					int handleCount = handles.length - 1;
					// Each system takes 6 progress stages plus 4 fixed ones. For example, with 3
					// handles there are 2 systems, so 2*6+4 = 16 stages.
					progHandler.setNumberOfStages(handleCount * 6 + 4);

					progHandler.setText("Loading system components...");
					SwingUtilities.invokeLater(progHandler);

					// This version string must match the one used for the preferences node below.
					GlobalVar.SystemData = new System_Data(GlobalUtil.GetIntegerVersion("05.01.000.025"),
						GlobalVar.isTestStream);

					// The loop starts at 1 because handles[0] is the server handle, not a system.
					for (int i = 1; i <= handleCount; i++) {
						LoadSystemData lsd = new LoadSystemData(progHandler);
						lsd.build(handles[i]);
					}

					if (true == GlobalVar.tsLabManager
						|| (GlobalVar.licenseKey != null && GlobalVar.licenseKey.isDeviceTopEnabled())) {
						LoadSystemData lsd = new LoadSystemData(progHandler);
						lsd.getDevices();
					}

					// Checked only after all loading, because any LoadSystemData step may flag an
					// error. Returning here leaves logonComplete false and posts no response.
					if (GlobalVar.logonError == true) {
						HandleLogonError();
						return;
					}

					// Set the System Tree and the Port trees
					rspHandler.systemTreeNode = SystemTree.BuildAll();
					// The trees are built on this worker thread and handed to the response, which
					// runs on the event thread.
					rspHandler.portTreeNode = PortTree.BuildAll(1);
					rspHandler.portTreeDomainNode = DomainPortTree.BuildAll();
					rspHandler.portTreeDeviceNode = PortTree.BuildAll(2);

					Preferences prefRoot;
					prefRoot = Preferences.userRoot();

					// Get version info for registry access
					String majVersion = "05.01.000.025".substring(0, "05.01.000.025".lastIndexOf("."));

					// Get user preferences node
					GlobalVar.userPreferences = prefRoot.node(GlobalVar.loginFrame.getCurrentUser() + "_" + majVersion);

					// Remove current registry settings.
					GlobalVar.userPreferences.remove("DomainPortGroupSplitPane.DividerLocation");
					// Stored divider positions are dropped on every logon.
					GlobalVar.userPreferences.remove("PortGroupSplitPane.DividerLocation");

					progHandler.setText("Registering for events...");
					SwingUtilities.invokeLater(progHandler);

					// The event queue is started before callbacks are registered with the server.
					GlobalVar.eventMgrQueue = new EventMgrQueue();
					GlobalVar.eventMgrQueue.start();

					(GlobalVar.evtMgr = new EventMgr()).registerForCallbacks(rspHandler.serverHandle);

					progHandler.setText("Logon complete.");
					SwingUtilities.invokeLater(progHandler);

					// Set only after every step above has finished, and before the response is
					// queued.
					GlobalVar.logonComplete = true;

					SwingUtilities.invokeLater(rspHandler);
				} else {
					// Turn off progress window and display error message
					progHandler.clear();
					SwingUtilities.invokeLater(progHandler);
					// The error text comes from the failed connect call.
					ErrorHandler errHandler = new ErrorHandler(libApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);

					// Re-enable the buttons for another try...
					GlobalVar.loginFrame.enableLogonButtons();
				}
			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}
}
