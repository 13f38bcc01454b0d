package main.gui;

import ipath.cmds.GetAAAParmsCmd;
import ipath.cmds.LibConDisconnectCmd;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import main.global.GlobalImages;
import main.global.GlobalUtil;
import main.global.GlobalVar;

import project.api.BackupAPI;
import project.api.UpdateAPI;
import project.api.data.Application;
import project.api.data.BackupFile;
import project.api.data.Packet;
import project.api.data.PreviousUpdate;
import project.api.data.Switch;

/**
 * The main window, opened by LibConConnectRsp after logon. The explorer on the left holds the
 * trees, the work area on the right (GPATabbedPane) the manager panels that the menus and
 * GuiActions open, the status tabs below it the event and audit trail panels, and the status bar
 * the user, the server, the messages of the running commands and the clock.
 */
public class UCMSClientMainFrame extends JFrame {

	/**
	 * The work area. Panels are found in it by tab title, as GuiActions does.
	 */
	public TabbedPaneWithCloseButton GPATabbedPane;

	public UCMSClientMainFrame() {
		// The tabbed panes and the event panels built below call back through GlobalVar.appMain,
		// so it must refer to this window before they are made.
		GlobalVar.appMain = this;

		// The same title as the login window, which names the Lab Manager or the Controller.
		if (GlobalVar.loginFrame != null) {
			setTitle(GlobalVar.loginFrame.getTitle());
		}
		setIconImage(GlobalImages.NetSxoutIcon32.getImage());
		// Closing the window is the same as File/Exit.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				exitActionPerformed();
			}
		});

		initComponents();

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(Math.min(1280, d.width), Math.min(900, d.height));
		setLocation(d.width / 2 - getWidth() / 2, d.height / 2 - getHeight() / 2);

		reloadFavorites();

		// An exception nobody caught is shown with its stack and written to the log file.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, final Throwable e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						ExceptionDisplay dlg = new ExceptionDisplay();
						dlg.addStackInfo(e);
						dlg.setVisible(true);
					}
				});
			}
		});

		// The clock shows the time every second in the user's time zone.
		clockTimer = new Timer(1000, new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new ClockUpdater(System.currentTimeMillis()).run();
			}
		});
		clockTimer.start();

		updateListener(GlobalVar.ClientIdleTimeOut);
		Toolkit.getDefaultToolkit().addAWTEventListener(modifierKeysListener, AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
	}

	/**
	 * The switch and topology views read the Ctrl and Alt keys from GlobalVar (multi-select,
	 * Ctrl+A, Ctrl+C), not from their events: every key and mouse event of the program sets them
	 * before the component it goes to sees it.
	 */
	private final AWTEventListener modifierKeysListener = new AWTEventListener() {
		public void eventDispatched(AWTEvent event) {
			GlobalVar.ctrl_down = ((InputEvent) event).isControlDown();
			GlobalVar.alt_down = ((InputEvent) event).isAltDown();
		}
	};

	private void initComponents() {
		// The trees of the explorer
		systemTree = new SystemTree();
		portTree = new PortTree();
		domainPortTree = new DomainPortTree();
		devicePortTree = new DevicePortTree();
		groupTree = new GroupTree();
		domainGroupTree = new DomainTree();
		filtersTree = new FilterTree();
		rulesTree = new RuleTree();
		packetDefTree = new PacketDefTree();
		impairmentTree = new ImpairmentTree();
		streamTree = new StreamTree();
		deviceTree = new DeviceTree();
		favoritesTree = new FavoritesTree();

		explorerTabbedPane = new JTabbedPane();
		// The search box over the systems tree selects what matches; in its filter mode it shows a
		// filtered copy of the tree in card "2" and the whole tree, card "1", again when switched back.
		JPanel systemTreePanel = new JPanel(new CardLayout());
		SystemTree filteredSystemTree = new SystemTree();
		systemTreePanel.add(new JScrollPane(systemTree), "1");
		systemTreePanel.add(new JScrollPane(filteredSystemTree), "2");
		TreeSearchBox systemSearchBox = new TreeSearchBox();
		systemSearchBox.setSearchObject(systemTree);
		systemSearchBox.initialize(systemTreePanel, systemTree, filteredSystemTree);
		JPanel systemsPanel = new JPanel(new BorderLayout());
		systemsPanel.add(systemSearchBox, BorderLayout.NORTH);
		systemsPanel.add(systemTreePanel, BorderLayout.CENTER);
		explorerTabbedPane.addTab("Systems", systemsPanel);
		explorerTabbedPane.addTab("Ports/Groups", splitOf(portTree, groupTree));
		if (GlobalVar.domainEnabled)
			explorerTabbedPane.addTab("Domains", splitOf(domainPortTree, domainGroupTree));
		// The device filter (the device tree's menu, the topology tool bar) shows the filtered copy
		// of the device tree in card "2" and flips back to the whole tree, card "1", when cleared.
		JPanel deviceTreePanel = new JPanel(new CardLayout());
		DeviceTree filteredDeviceTree = new DeviceTree();
		deviceTreePanel.add(new JScrollPane(deviceTree), "1");
		deviceTreePanel.add(new JScrollPane(filteredDeviceTree), "2");
		GlobalVar.devTreeFilterEngine = new DeviceTreeFilterEngine(deviceTreePanel, deviceTree, filteredDeviceTree);
		if (GlobalVar.tsLabManager || GlobalVar.licenseKey.isDeviceTopEnabled()) {
			JSplitPane devicesSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(devicePortTree), deviceTreePanel);
			devicesSplit.setResizeWeight(0.5);
			explorerTabbedPane.addTab("Ports/Devices", devicesSplit);
		}
		explorerTabbedPane.addTab("Filters", new JScrollPane(filtersTree));
		explorerTabbedPane.addTab("Rules", new JScrollPane(rulesTree));
		explorerTabbedPane.addTab("Packet Definitions", new JScrollPane(packetDefTree));
		explorerTabbedPane.addTab("Impairments", new JScrollPane(impairmentTree));
		explorerTabbedPane.addTab("Streams", new JScrollPane(streamTree));

		GPATabbedPane = new TabbedPaneWithCloseButton();

		leftRightSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, explorerTabbedPane, GPATabbedPane);
		leftRightSplitPane.setDividerLocation(320);
		leftRightSplitPane.setOneTouchExpandable(true);

		// The event and audit trail panels retitle their own tabs with their counts.
		statusTabbedPane = new TabbedPaneWithCloseButton();
		sysAlmPanel = new SysAlmPanel();
		statusTabbedPane.addTab("System Events", sysAlmPanel.getIcon(), sysAlmPanel, false);
		portAlmPanel = new PortAlmPanel();
		statusTabbedPane.addTab("Port Events", portAlmPanel.getIcon(), portAlmPanel, false);
		auditTrailPanel = new AuditTrailPanel();
		statusTabbedPane.addTab("Audit Trail", GlobalImages.auditTrailIcon16, auditTrailPanel, false);

		JSplitPane topBottomSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, leftRightSplitPane, statusTabbedPane);
		topBottomSplitPane.setResizeWeight(0.75);
		topBottomSplitPane.setOneTouchExpandable(true);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(buildToolBar(), BorderLayout.NORTH);
		getContentPane().add(topBottomSplitPane, BorderLayout.CENTER);
		getContentPane().add(buildStatusBar(), BorderLayout.SOUTH);
		setJMenuBar(buildMenuBar());
	}

	private JSplitPane splitOf(Component top, Component bottom) {
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(top), new JScrollPane(bottom));
		split.setResizeWeight(0.5);
		return split;
	}

	private JPanel buildStatusBar() {
		userLabel = new JLabel();
		JLabel serverLabel = new JLabel(" Server:  " + GlobalVar.ServerIpAddress + " ");
		serverLabel2 = new JLabel();
		if (GlobalVar.externalServer)
			serverLabel2.setText(GlobalVar.getStandbyStatusText());
		statusLabel2 = new JLabel();
		msgLabel = new JLabel();
		workingLabel = new JLabel(GlobalImages.workingGif);
		workingLabel.setVisible(false);
		clockLabel = new JLabel();

		JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		left.add(userLabel);
		left.add(serverLabel);
		left.add(serverLabel2);
		left.add(statusLabel2);
		JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
		right.add(msgLabel);
		right.add(workingLabel);
		right.add(clockLabel);

		JPanel bar = new JPanel(new BorderLayout());
		bar.setBorder(BorderFactory.createEtchedBorder());
		bar.add(left, BorderLayout.CENTER);
		bar.add(right, BorderLayout.EAST);
		return bar;
	}

	private JToolBar buildToolBar() {
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.add(connectionManagerAction);
		toolBar.add(topologyManagerAction);
		toolBar.add(xslManagerAction);
		toolBar.addSeparator();
		toolBar.add(logoffAction);
		return toolBar;
	}

	private JMenuBar buildMenuBar() {
		JMenuBar menuBar = new JMenuBar();

		JMenu file = new JMenu("File");
		file.add(logoffAction);
		file.addSeparator();
		file.add(new AbstractAction("Exit", GlobalImages.exitIcon16) {
			public void actionPerformed(ActionEvent e) {
				exitActionPerformed();
			}
		});
		menuBar.add(file);

		JMenu view = new JMenu("View");
		view.add(connectionManagerAction);
		view.add(topologyManagerAction);
		JMenuItem portScanner = view.add(new AbstractAction("Port Scanner", GlobalImages.probeMgrIcon16) {
			public void actionPerformed(ActionEvent e) {
				if (!selectTab("Port Scanner"))
					openTab("Port Scanner", GlobalImages.probeMgrIcon16, GlobalVar.ProbeMgrPnl = new ProbeMgrPanel());
			}
		});
		// Port scanners are loaded only in the Lab Manager.
		portScanner.setVisible(GlobalVar.tsLabManager);
		JMenuItem remoteExec = view.add(new AbstractAction("Remote Execution Manager", GlobalImages.Tools16) {
			public void actionPerformed(ActionEvent e) {
				// The server's events reach the panel through RemExecMgrPnl; its TabClosing clears it.
				if (!selectTab("Remote Execution Manager"))
					openTab("Remote Execution Manager", GlobalImages.Tools16, GlobalVar.RemExecMgrPnl = new RemoteExecMgrPanel());
			}
		});
		// Remote servers, profiles and reservation remote executions are loaded only in the Lab Manager.
		remoteExec.setVisible(GlobalVar.tsLabManager);
		view.add(xslManagerAction);
		view.add(new AbstractAction("Bad Paths", GlobalImages.detectiveIcon16) {
			public void actionPerformed(ActionEvent e) {
				if (!selectTab("Bad Paths"))
					openTab("Bad Paths", GlobalImages.detectiveIcon16, GlobalVar.DspBadPathPathPnl = new BadPathPanel());
			}
		});
		// The diagnostics tests, each allowed by its bit of the user's diagnostics security.
		view.add(new AbstractAction("Data Path Test (Port)", GlobalImages.circuitMgrIcon16) {
			public void actionPerformed(ActionEvent e) {
				if (!selectTab("Data Path Test (Port)"))
					openTab("Data Path Test (Port)", GlobalImages.circuitMgrIcon16, GlobalVar.DataPathPortPnl = new DataPathPortPanel());
			}
		}).setEnabled(GlobalVar.userSecurity.checkDiagSecurityBit(0x0001));
		view.add(new AbstractAction("Data Path Test (Blade)", GlobalImages.circuitMgrIcon16) {
			public void actionPerformed(ActionEvent e) {
				if (!selectTab("Data Path Test (Blade)"))
					openTab("Data Path Test (Blade)", GlobalImages.circuitMgrIcon16, GlobalVar.DataPathBoardPnl = new DataPathBoardPanel());
			}
		}).setEnabled(GlobalVar.userSecurity.checkDiagSecurityBit(0x0002));
		view.add(new AbstractAction("Link Integrity Test", GlobalImages.circuitMgrIcon16) {
			public void actionPerformed(ActionEvent e) {
				if (!selectTab("Link Integrity Test"))
					openTab("Link Integrity Test", GlobalImages.circuitMgrIcon16, GlobalVar.LinkIntegrityPnl = new LinkIntegrityPanel());
			}
		}).setEnabled(GlobalVar.userSecurity.checkDiagSecurityBit(0x0200));
		view.add(new AbstractAction("Real Time Statistics", GlobalImages.statistics16) {
			public void actionPerformed(ActionEvent e) {
				if (!selectTab("Real Time Statistics"))
					openTab("Real Time Statistics", GlobalImages.statistics16, new RealTimeStatistics());
			}
		});
		view.addSeparator();
		view.add(new AbstractAction("Logged On Users...", GlobalImages.connectIcon16) {
			public void actionPerformed(ActionEvent e) {
				new LoggedUsersDlg(UCMSClientMainFrame.this, true).setVisible(true);
			}
		});
		menuBar.add(view);

		JMenu configure = new JMenu("Configure");
		configure.add(new AbstractAction("Connection Manager...") {
			public void actionPerformed(ActionEvent e) {
				new CfgConnMgrDialog();
			}
		});
		configure.add(new AbstractAction("Device Topology...") {
			public void actionPerformed(ActionEvent e) {
				new CfgDevTopDialog();
			}
		});
		configure.add(new AbstractAction("CLI Port...") {
			public void actionPerformed(ActionEvent e) {
				// The dialog asks for the current settings; their response shows it.
				new ReviseCLIPortDialog(UCMSClientMainFrame.this, true);
			}
		});
		configure.add(new AbstractAction("SNMP...") {
			public void actionPerformed(ActionEvent e) {
				new SNMPDialog().setVisible(true);
			}
		});
		configure.add(new AbstractAction("Syslog...") {
			public void actionPerformed(ActionEvent e) {
				// The dialog asks for the server's syslog settings; their response fills it.
				new SysLogDialog(UCMSClientMainFrame.this, true).setVisible(true);
			}
		});
		configure.add(new AbstractAction("Logon Message...") {
			public void actionPerformed(ActionEvent e) {
				new LogonMsgDialog(UCMSClientMainFrame.this, true).setVisible(true);
			}
		});
		configure.addSeparator();
		configure.add(new AbstractAction("Switch Auto Configuration...") {
			public void actionPerformed(ActionEvent e) {
				Switch swi = getSelectedSwitch();
				if (swi == null) {
					JOptionPane.showMessageDialog(UCMSClientMainFrame.this, "Please select a switch in the Systems tree.", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				new SwitchAutocfgDialog(UCMSClientMainFrame.this, true, swi).setVisible(true);
			}
		});
		configure.add(new AbstractAction("Reconcile Connections...") {
			public void actionPerformed(ActionEvent e) {
				new ReconcileConnectionDlg(UCMSClientMainFrame.this, true).setVisible(true);
			}
		});
		menuBar.add(configure);

		JMenu security = new JMenu("Security");
		security.add(new AbstractAction("User Accounts...", GlobalImages.usersIcon24) {
			public void actionPerformed(ActionEvent e) {
				new SecurityCfgDialogUserAccounts(UCMSClientMainFrame.this, true).setVisible(true);
			}
		});
		security.add(new AbstractAction("Authentication...") {
			public void actionPerformed(ActionEvent e) {
				// The response opens AuthPropDialog with the server's AAA settings.
				new GetAAAParmsCmd().Execute();
			}
		});
		menuBar.add(security);

		JMenu maintenance = new JMenu("Maintenance");
		maintenance.add(new AbstractAction("Database...", GlobalImages.database16) {
			public void actionPerformed(ActionEvent e) {
				BackupAPI api = new BackupAPI();
				BackupFile[] backupFiles = api.getBackupFiles(GlobalVar.serverHandle);
				if (backupFiles == null) {
					JOptionPane.showMessageDialog(UCMSClientMainFrame.this, api.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
				new DatabaseWizard(backupFiles);
			}
		});
		maintenance.add(new AbstractAction("Update...") {
			public void actionPerformed(ActionEvent e) {
				// An external server updates itself; otherwise the server is the switch's, which is updated.
				UpdateAPI api = new UpdateAPI();
				PreviousUpdate prevUpdate = api.getPreviousUpdates(GlobalVar.serverHandle);
				if (prevUpdate == null) {
					JOptionPane.showMessageDialog(UCMSClientMainFrame.this, api.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
				new UpdateWizard(prevUpdate, GlobalVar.externalServer ? null : GlobalVar.SystemData.getSwitch());
			}
		});
		maintenance.add(new AbstractAction("License Properties...", GlobalImages.licenseIcon16) {
			public void actionPerformed(ActionEvent e) {
				new LicenseKeyPropDialog();
			}
		});
		maintenance.add(new AbstractAction("Export License...", GlobalImages.licenseIcon16) {
			public void actionPerformed(ActionEvent e) {
				new ExportLicenseDlg();
			}
		});
		menuBar.add(maintenance);

		favoritesMenu = new JMenu("Favorites");
		menuBar.add(favoritesMenu);

		externalToolsMenu = new JMenu("Fast Application Access");
		// Fast application access is loaded only in the Lab Manager (LoadGroupData).
		externalToolsMenu.setVisible(GlobalVar.tsLabManager);
		menuBar.add(externalToolsMenu);

		JMenu help = new JMenu("Help");
		help.add(new AbstractAction("Connection Status Icons...", GlobalImages.help16) {
			public void actionPerformed(ActionEvent e) {
				new ConStsIconLegendDlg().setVisible(true);
			}
		});
		help.add(new AbstractAction("Memory...") {
			public void actionPerformed(ActionEvent e) {
				new MemoryFrm().setVisible(true);
			}
		});
		menuBar.add(help);

		return menuBar;
	}

	private final Action logoffAction = new AbstractAction("Log Off", GlobalImages.powerOffIcon16) {
		public void actionPerformed(ActionEvent e) {
			if (JOptionPane.showConfirmDialog(UCMSClientMainFrame.this, "Are you sure you want to log off?", "QUESTION",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
				return;
			GlobalVar.LogoffInProgress = true;
			CloseTabsNoExit();
			// The command closes this window and opens the login again.
			new LibConDisconnectCmd().Execute(GlobalVar.serverHandle, false);
		}
	};

	private final Action connectionManagerAction = new AbstractAction("Connection Manager", GlobalImages.connectMgrIcon16) {
		public void actionPerformed(ActionEvent e) {
			if (!selectTab("Connection Manager"))
				openTab("Connection Manager", GlobalImages.connectMgrIcon16, new ConMgrPanel(null, false));
		}
	};

	private final Action topologyManagerAction = new AbstractAction("Topology Manager", GlobalImages.circuitMgrIcon16) {
		public void actionPerformed(ActionEvent e) {
			if (!selectTab("Topology Manager"))
				openTab("Topology Manager", GlobalImages.circuitMgrIcon16, GlobalVar.packetManagerPanel = new PacketManagerPanel());
		}
	};

	private final Action xslManagerAction = new AbstractAction("Configure L1 xSL Associations", GlobalImages.xslMgrIcon16) {
		public void actionPerformed(ActionEvent e) {
			openXslManager();
		}
	};

	/**
	 * Shows the tab of that title when it is open, docked or floating. Returns false when it is not.
	 */
	private boolean selectTab(String title) {
		int tabIndex = GPATabbedPane.indexOfTab(title);
		if (tabIndex != -1) {
			GPATabbedPane.setSelectedIndex(tabIndex);
			return true;
		}
		return GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery(title));
	}

	/**
	 * Adds the panel as the last tab of the work area and shows it, as GuiActions does.
	 */
	private void openTab(String title, ImageIcon icon, Component panel) {
		GPATabbedPane.addTab(title, panel);
		GPATabbedPane.setSelectedComponent(panel);
		GPATabbedPane.setIconAt(GPATabbedPane.getSelectedIndex(), icon);
	}

	private Switch getSelectedSwitch() {
		TreePath path = systemTree.getSelectionPath();
		if (path != null && ((BaseTreeNode) path.getLastPathComponent()).getUserObject() instanceof Switch)
			return (Switch) ((BaseTreeNode) path.getLastPathComponent()).getUserObject();
		return null;
	}

	private void exitActionPerformed() {
		if (JOptionPane.showConfirmDialog(this, "Are you sure you want to exit?", "QUESTION",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
			CloseApp();
	}

	/**
	 * Ends the program: logs off when a session is open (the disconnect command closes the tabs
	 * and exits, as isExiting tells it), else closes the tabs and exits.
	 */
	public void CloseApp() {
		exiting = true;
		if (GlobalVar.serverHandle != -1) {
			GlobalVar.LogoffInProgress = true;
			new LibConDisconnectCmd().Execute(GlobalVar.serverHandle, false, false, true);
		} else {
			CloseTabs();
			System.exit(0);
		}
	}

	public boolean isExiting() {
		return exiting;
	}

	/**
	 * Closes the panels of the work area, then the panels still floating in windows of their own.
	 */
	public void CloseTabs() {
		CloseTabsNoExit();
		GlobalVar.main_closing = true;
		for (FloatablePanel panel : new ArrayList<FloatablePanel>(GlobalVar.floatingPanels)) {
			panel.TabClosing();
			panel.CloseWindow();
		}
		GlobalVar.main_closing = false;
	}

	/**
	 * Closes the panels of the work area. While main_closing is set they close without asking.
	 */
	public void CloseTabsNoExit() {
		GlobalVar.main_closing = true;
		for (int i = GPATabbedPane.getTabCount() - 1; i >= 0; i--) {
			Component comp = GPATabbedPane.getComponentAt(i);
			if (comp instanceof TabPanel)
				((TabPanel) comp).TabClosing();
			GPATabbedPane.remove(i);
		}
		GlobalVar.main_closing = false;
	}

	@Override
	public void dispose() {
		clockTimer.stop();
		Toolkit.getDefaultToolkit().removeAWTEventListener(modifierKeysListener);
		if (GlobalVar.listener != null) {
			GlobalVar.listener.stop();
			GlobalVar.listener = null;
		}
		super.dispose();
	}

	/**
	 * Shows the TLS shutdown progress while stunnel is stopped; nothing without TLS.
	 */
	public void showShutdownInProgress(Frame owner, int exitMethod, int timer) {
		if (GlobalVar.bTLS)
			new KillTlsDlg(owner, true).setVisible(exitMethod, timer);
	}

	public void showShutdownInProgress(Frame owner, int exitMethod, int timer, int waitServerToDie) {
		if (GlobalVar.bTLS)
			new KillTlsDlg(owner, true).setVisible(exitMethod, timer, waitServerToDie);
	}

	public void showRestoreDbMsg(boolean show) {
		msgLabel.setText(show ? "Restoring the standby server database ..." : "");
		msgLabel.setIcon(show ? GlobalImages.databaseBackup16 : null);
	}

	public void showReconcileInProgressMsg(boolean show, String switchName) {
		msgLabel.setText(show ? "Reconcile in progress on " + switchName + " ..." : "");
		msgLabel.setIcon(show ? GlobalImages.workingGif : null);
	}

	/**
	 * Restarts the inactivity timer with the server's client time out (minutes); 0 turns it off.
	 * When it runs out the session is logged off.
	 */
	public void updateListener(int timeOut) {
		GlobalVar.ClientIdleTimeOut = timeOut;
		if (GlobalVar.listener != null) {
			GlobalVar.listener.stop();
			GlobalVar.listener = null;
		}
		if (timeOut > 0) {
			GlobalVar.listener = new InactivityListener(this, autoLogoffAction, timeOut);
			GlobalVar.listener.start();
		}
	}

	private final Action autoLogoffAction = new AbstractAction() {
		public void actionPerformed(ActionEvent e) {
			GlobalVar.LogoffInProgress = true;
			CloseTabsNoExit();
			// An automatic logoff leaves this window to us: it goes, and the login opens again.
			new LibConDisconnectCmd().Execute(GlobalVar.serverHandle, false, true);
			setVisible(false);
			dispose();
			synchronized (GlobalVar.EventInProgressMutex) {
				GlobalVar.SystemData = null;
			}
			GlobalVar.logonComplete = false;
			GlobalVar.eventLoadingComplete = false;
			GlobalVar.loginFrame = new UCMSClientLogin();
			GlobalVar.loginFrame.setVisible(true);
			GlobalVar.loginFrame.setLoggedIn(false);
		}
	};

	public void loadingComplete() {
		loadingComplete = true;
	}

	public boolean isLoadingComplete() {
		return loadingComplete;
	}

	public void showWorking(boolean on) {
		workingLabel.setVisible(on);
	}

	public void statusBar2Write(String text, Icon icon) {
		statusLabel2.setText(text);
		statusLabel2.setIcon(icon);
	}

	public void statusBar2Clear() {
		statusLabel2.setText("");
		statusLabel2.setIcon(null);
	}

	public void statusBarWriteServer2(String text) {
		serverLabel2.setText(text);
	}

	public long getClock() {
		return clock;
	}

	/**
	 * Shows the time in the user's time zone and keeps it as the server time.
	 */
	public void setClock(long time) {
		clock = time;
		GlobalVar.serverTime = time;
		SimpleDateFormat format = new SimpleDateFormat(GlobalVar.DATE_FORMAT, Locale.US);
		format.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
		clockLabel.setText(format.format(new Date(time)));
	}

	/**
	 * Reads utcText in the given format as UTC time and writes it in the same format in the given
	 * zone. Text that doesn't parse (an empty time) is returned as it is.
	 */
	public String ConvertUTCToTimeZone(String utcText, TimeZone timeZone, String format) {
		SimpleDateFormat utc = new SimpleDateFormat(format, Locale.US);
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		SimpleDateFormat local = new SimpleDateFormat(format, Locale.US);
		local.setTimeZone(timeZone);
		try {
			return local.format(utc.parse(utcText));
		} catch (ParseException ex) {
			return utcText;
		}
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(String user) {
		currentUser = user;
		userLabel.setText(" User:  " + user + " ");
	}

	/**
	 * Selects the explorer tab of that title.
	 */
	public void viewTab(String title) {
		int index = explorerTabbedPane.indexOfTab(title);
		if (index != -1)
			explorerTabbedPane.setSelectedIndex(index);
	}

	public void selectDevice(String devName) {
		viewTab("Ports/Devices");
		deviceTree.select(devName, BaseTree.SEARCH_CASE | BaseTree.SEARCH_WHOLE_WORD, false);
	}

	public void openXslManager() {
		new GuiActions.OpenXslManagerAction(null).actionPerformed(null);
	}

	/**
	 * Rebuilds the fast application access menu from GlobalVar.ExternalToolsStr.
	 */
	public void buildExternalToolsMenu() {
		externalToolsMenu.removeAll();
		ApplicationsTree appTree = new ApplicationsTree();
		if (appTree.loadModel(true)) {
			DefaultTreeModel model = (DefaultTreeModel) appTree.getModel();
			BuildApps(model, (ApplicationsTreeNode) model.getRoot(), externalToolsMenu, null, false);
			externalToolsMenu.addSeparator();
		}
		externalToolsMenu.add(new AbstractAction("Manage Fast Application Access...", GlobalImages.faa16) {
			public void actionPerformed(ActionEvent e) {
				new AddAppDlg(UCMSClientMainFrame.this).setVisible(true);
			}
		});
	}

	/**
	 * Adds a menu item for each application under root, and a sub menu for each folder (or its
	 * items in place when folders are hidden). With a tools list, only the applications and
	 * folders it names are added.
	 */
	public void BuildApps(DefaultTreeModel model, ApplicationsTreeNode root, JMenu menu, ArrayList<String> tools, boolean hideFolders) {
		for (int i = 0; i < model.getChildCount(root); i++) {
			ApplicationsTreeNode node = (ApplicationsTreeNode) model.getChild(root, i);
			Application app = (Application) node.getUserObject();
			if (tools != null && !tools.contains(app.getName()))
				continue;
			if (app.isFolder()) {
				if (hideFolders) {
					BuildApps(model, node, menu, tools, hideFolders);
				} else {
					JMenu folder = new JMenu(app.getName());
					folder.setIcon(GlobalImages.group_icon16);
					BuildApps(model, node, folder, tools, hideFolders);
					menu.add(folder);
				}
			} else {
				JMenuItem item = new JMenuItem(app.getName(), app.getIcon());
				GlobalUtil globalUtil = new GlobalUtil();
				GlobalUtil.FaaActionListener listener = globalUtil.new FaaActionListener();
				listener.setNode(node);
				item.addActionListener(listener);
				menu.add(item);
			}
		}
	}

	/**
	 * Reads the favorites saved in the user's preferences again and rebuilds their menu.
	 */
	public void reloadFavorites() {
		try {
			favoritesTree.loadFromFile();
		} catch (IOException ex) {
			// Nothing saved yet: an empty favorites folder.
			FavoritesTreeNode root = new FavoritesTreeNode();
			root.setName("Favorites");
			root.setFolder(true);
			favoritesTree.setModel(new DefaultTreeModel(root));
		}
		buildFavoritesMenu();
	}

	public void buildFavoritesMenu() {
		favoritesMenu.removeAll();
		favoritesMenu.add(new AbstractAction("Add to Favorites...", GlobalImages.Favorites16) {
			public void actionPerformed(ActionEvent e) {
				addFavorite();
			}
		});
		favoritesMenu.add(new AbstractAction("Organize Favorites...") {
			public void actionPerformed(ActionEvent e) {
				new AddFavDlg(null).setVisible(true);
				reloadFavorites();
			}
		});
		FavoritesTreeNode root = (FavoritesTreeNode) favoritesTree.getModel().getRoot();
		if (root.getChildCount() > 0)
			favoritesMenu.addSeparator();
		addFavoriteItems(root, favoritesMenu);
	}

	private void addFavoriteItems(FavoritesTreeNode folder, JMenu menu) {
		for (int i = 0; i < folder.getChildCount(); i++) {
			final FavoritesTreeNode node = (FavoritesTreeNode) folder.getChildAt(i);
			if (node.isFolder()) {
				JMenu subMenu = new JMenu(node.getName());
				subMenu.setIcon(GlobalImages.group_icon16);
				addFavoriteItems(node, subMenu);
				menu.add(subMenu);
			} else {
				menu.add(new AbstractAction(node.getName()) {
					public void actionPerformed(ActionEvent e) {
						openFavorite(node);
					}
				});
			}
		}
	}

	/**
	 * A connection set opens in the Connection Manager, a topology in the Topology Manager.
	 */
	private void openFavorite(FavoritesTreeNode node) {
		if (node.getType() == FavoritesTreeNode.TYPE_CONNSET) {
			int tabIndex = GPATabbedPane.indexOfTab("Connection Manager");
			if (tabIndex != -1) {
				GPATabbedPane.setSelectedIndex(tabIndex);
				((ConMgrPanel) GPATabbedPane.getComponentAt(tabIndex)).getConnSetCombo().setSelectedItem(node.getName());
			} else if (!GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Connection Manager"))) {
				ConMgrPanel panel = new ConMgrPanel(null, true);
				panel.setFavoritesConnSet(node.getName());
				openTab("Connection Manager", GlobalImages.connectMgrIcon16, panel);
			}
		} else if (node.getType() == FavoritesTreeNode.TYPE_TOPOLOGY) {
			Packet packet = GlobalVar.SystemData.getPacket(node.getName());
			if (packet != null)
				new GuiActions.OpenTopologyManagerAction(packet, packet).actionPerformed(null);
		}
	}

	/**
	 * Offers the connection set or topology shown in the work area as a new favorite.
	 */
	private void addFavorite() {
		Component comp = GPATabbedPane.getSelectedComponent();
		FavoritesTreeNode node = new FavoritesTreeNode();
		if (comp instanceof ConMgrPanel && ((ConMgrPanel) comp).getConnSetCombo().getSelectedItem() != null) {
			node.setName(((ConMgrPanel) comp).getConnSetCombo().getSelectedItem().toString());
			node.setType(FavoritesTreeNode.TYPE_CONNSET);
		} else if (comp instanceof PacketManagerPanel && ((PacketManagerPanel) comp).getCurPacket() != null) {
			node.setName(((PacketManagerPanel) comp).getCurPacket().toString());
			node.setType(FavoritesTreeNode.TYPE_TOPOLOGY);
		} else {
			JOptionPane.showMessageDialog(this, "Please show a connection set or a topology first.", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		new AddFavDlg(node).setVisible(true);
		reloadFavorites();
	}

	public SystemTree getSystemTree() {
		return systemTree;
	}

	public PortTree getPortTree() {
		return portTree;
	}

	public DomainPortTree getDomainPortTree() {
		return domainPortTree;
	}

	public DevicePortTree getDevicePortTree() {
		return devicePortTree;
	}

	public GroupTree getGroupTree() {
		return groupTree;
	}

	public DomainTree getDomainGroupTree() {
		return domainGroupTree;
	}

	public FilterTree getFiltersTree() {
		return filtersTree;
	}

	public RuleTree getRulesTree() {
		return rulesTree;
	}

	public PacketDefTree getPacketDefTree() {
		return packetDefTree;
	}

	public ImpairmentTree getImpairmentTree() {
		return impairmentTree;
	}

	public StreamTree getStreamTree() {
		return streamTree;
	}

	public DeviceTree getDeviceTree() {
		return deviceTree;
	}

	public FavoritesTree getFavoritesTree() {
		return favoritesTree;
	}

	public PortAlmPanel getPortAlmPanel() {
		return portAlmPanel;
	}

	public SysAlmPanel getSystemAlmPanel() {
		return sysAlmPanel;
	}

	public AuditTrailPanel getAuditTrailPanel() {
		return auditTrailPanel;
	}

	public TabbedPaneWithCloseButton getStatusTabbedPane() {
		return statusTabbedPane;
	}

	public JSplitPane getLeftRightSplitPane() {
		return leftRightSplitPane;
	}

	private SystemTree systemTree;
	private PortTree portTree;
	private DomainPortTree domainPortTree;
	private DevicePortTree devicePortTree;
	private GroupTree groupTree;
	private DomainTree domainGroupTree;
	private FilterTree filtersTree;
	private RuleTree rulesTree;
	private PacketDefTree packetDefTree;
	private ImpairmentTree impairmentTree;
	private StreamTree streamTree;
	private DeviceTree deviceTree;
	// Not shown: holds the favorites the Favorites menu lists.
	private FavoritesTree favoritesTree;

	private JTabbedPane explorerTabbedPane;
	private JSplitPane leftRightSplitPane;
	private TabbedPaneWithCloseButton statusTabbedPane;
	private SysAlmPanel sysAlmPanel;
	private PortAlmPanel portAlmPanel;
	private AuditTrailPanel auditTrailPanel;

	private JMenu favoritesMenu;
	private JMenu externalToolsMenu;

	private JLabel userLabel;
	private JLabel serverLabel2;
	private JLabel statusLabel2;
	private JLabel msgLabel;
	private JLabel workingLabel;
	private JLabel clockLabel;
	private Timer clockTimer;
	private long clock = System.currentTimeMillis();

	private String currentUser;
	private boolean exiting = false;
	private boolean loadingComplete = false;
}
