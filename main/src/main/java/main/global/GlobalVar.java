/*
 * Holds the client's process-wide state in static members: fixed constants (argument positions,
 * feature switches, packed version numbers, option indices, drag-and-drop type strings, search
 * flags) sit beside mutable fields for login, server, standby and progress state, plus single
 * shared references to open panels, dialogs, poll threads and managers. Any class reads or
 * overwrites these fields directly, and neither method here synchronizes, so callers on different
 * threads must coordinate access themselves. Static initializers run top to bottom, so a field
 * that feeds a later initializer must stay above it.
 */
package main.global;

import java.awt.Color;
import java.awt.Cursor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.prefs.Preferences;

import javax.swing.JDialog;

import main.DataSetManager.DataSetManager;
import main.event.EventMgr;
import main.event.EventMgrQueue;
import main.gui.BadPathPanel;
import main.gui.BladeUpdatePanel;
import main.gui.ClipboardWrapper;
import main.gui.CloseEventHandler;
import main.gui.ConMgrPanel;
import main.gui.DashBoardPanel;
import main.gui.Dashboard;
import main.gui.DataPathBoardPanel;
import main.gui.DataPathBoardPollThrd;
import main.gui.DataPathPortPanel;
import main.gui.DataPathPortPollThrd;
import main.gui.DevicePacketConnDlg;
import main.gui.DeviceTreeFilterEngine;
import main.gui.DiagCurrPortPathPanel;
import main.gui.FloatablePanel;
import main.gui.FloatingQueryHandler;
import main.gui.InactivityListener;
import main.gui.JDialogX;
import main.gui.LinkIntegrityPanel;
import main.gui.LinkIntegrityPollThrd;
import main.gui.PacketManager.PacketScheduleForm;
import main.gui.PacketManagerPanel;
import main.gui.PacketReservationDlg;
import main.gui.ProbeMgrPanel;
import main.gui.RemoteExecMgrPanel;
import main.gui.ReservationStatisticsPanel;
import main.gui.SecurityCfgDialogUserAccounts;
import main.gui.StatisticsPanel;
import main.gui.StatsPanel;
import main.gui.StatusBarIconBlinker;
import main.gui.SwitchManagerPanel;
import main.gui.SwitchWizard;
import main.gui.TrunkWizard;
import main.gui.UCMSClientLogin;
import main.gui.UCMSClientMainFrame;
import main.gui.UpdateSwitchWizardConfirmPanel;
import main.gui.XSLConMgrPanel;
import main.gui.XSLPanel;
import main.gui.XSLTrunkConMgrPanel;

import project.api.data.LicenseKey;
import project.api.data.LogonMsg;
import project.api.data.Security;
import project.api.data.System_Data;
import project.api.data.TimeZoneSettings;
import project.api.data.User;

public class GlobalVar
{
   public static final int ARG_SERVER_IP_ADDRESS = 0;
   public static final int ARG_SERVER_CMD_PORT = 1;
   public static final int ARG_SPECIAL_IPATH_DIR = 2;
   public static final int ARG_SERVER_TLS = 3;

   public static final String TLS_SIGNATURE = "_TLS_";
   public static final String CONSENT_SIGNATURE = "_CONSENT_MSG_";
   public static final String HTTP_SIGNATURE = "_HTTP_";
   public static final String PORT_SIGNATURE = "_PORT_";
   public static final String TS_MODE_SIGNATURE = "_TS_MODE_";

   // This enables drag/drop and tear outs.
   public static final boolean tearouts_enabled = true;

   public static final CloseEventHandler close_handler = new CloseEventHandler();
   public static final FloatingQueryHandler floating_handler = new FloatingQueryHandler();
   /**
    * Single list shared by every reader; ArrayList is unsynchronized, so adding or removing panels
    * from more than one thread needs outside locking.
    */
   public static final ArrayList<FloatablePanel> floatingPanels = new ArrayList<FloatablePanel>();
   public static boolean main_closing = false;

   /**
    * A final boolean with a constant value is copied into every class that reads it, so changing
    * this or stripZip means recompiling those classes, and branches guarded by a false value can
    * be dropped at compile time.
    */
   public static final boolean devicefolder_enabled = false;

   public static final boolean stripZip = true;
   public static String ServerIpAddress = null;
   public static boolean microsoft;

   public static boolean x86;
   public static int ServerCmdPort = 0;
   public static String IpathDir;
   public static boolean bDebugOn = false;

   public static boolean bTLS = false;
   public static boolean bConsent = false;
   public static boolean bShownConsent = false;

   public static String PFSConf = null;
   public static String PFSLog = null;
   public static String stunnelPath = null;

   public static boolean bShowCheckThreadViolations = false;

   /**
    * Compile-time constant String, copied into classes that read it; the four numeric parts below
    * are parsed from this same text during class initialization.
    */
   public final static String UCMSVersion = "05.01.000.025";

   public static boolean bNIAPMode = false;

   /**
    * Versions are packed one byte per part with the major part in the top byte, so 3.2.2 becomes
    * 0x03020200 and plain int comparison orders them while the top byte stays below 0x80.
    */
   public static final int SOFTWARE_VERSION_3_2    = 0x03020000;
   public static final int SOFTWARE_VERSION_3_2_2  = 0x03020200;
   public static final int SOFTWARE_VERSION_3_3    = 0x03030000;
   public static final int SOFTWARE_VERSION_3_4    = 0x03040000;
   public static final int SOFTWARE_VERSION_4_2    = 0x04020000;
   /**
    * Aliases of SOFTWARE_VERSION_3_4, so changing that constant moves both of these thresholds
    * with it.
    */
   public static final int MIN_LOAD_BALANCING_FAILOVER = SOFTWARE_VERSION_3_4;
   public static final int MIN_CISCO_FABRIC_PATH = 0x03030400;
   public static final int TLS_SWITCH_VERSION = 0x03032800;
   public static final int MIN_EGRESS_FILTER_VERSION = SOFTWARE_VERSION_3_4;
   public static final int SOFTWARE_VERSION_P100    = 0x03036400;
   public static final int SOFTWARE_VERSION_P100_SL = 0x03036E00;
   public static final int AGGREGATION_ONLY_VERSION = 0x03050000;
   public static final int TLS_VERSION = 0x0305C800;
   public static final int SOFTWARE_VERSION_P40 = 0x03052800;
   public static final int SOFTWARE_VERSION_SNAPSHOT = 0x03060000;

   public static final String[] UCMSVersionArray = UCMSVersion.split("\\.");
   /**
    * parseInt ignores leading zeros, giving 5, 1, 0 and 25 for the four parts; a part that is not
    * a decimal number would throw during class initialization and leave GlobalVar unusable.
    */
   public static final int UCMSVersionMajor = Integer.parseInt(UCMSVersionArray[0]);
   public static final int UCMSVersionMinor = Integer.parseInt(UCMSVersionArray[1]);

   public static final int UCMSVersionFeature = Integer.parseInt(UCMSVersionArray[2]);
   public static final int UCMSVersionBuild = Integer.parseInt(UCMSVersionArray[3]);

   public static String lastUpdateFile = null;

   public static boolean isTestStream = true;
   public static int ActivePolling = 1;

   public static LogonMsg logonMsg = null;
   public static boolean requirePasswordReset = false;
   public static TimeZoneSettings timeZoneSettings = new TimeZoneSettings();
   public static String DATE_FORMAT = "hh:mm:ssa MM/dd/yy z"; // 12 hr format
   /**
    * Built once from DATE_FORMAT when the class loads, so assigning DATE_FORMAT later changes
    * nothing until sdf is rebuilt; hh with a gives a 1-12 hour with an AM/PM marker, Locale.US
    * fixes that marker's text, and SimpleDateFormat keeps internal state, so concurrent use needs
    * outside locking.
    */
   public static SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
   public static User currentUser;  // copy of logged in user
   public static String userPswd;
   public static Security userSecurity;
   // Special (non alpha-numeric) characters allowed in passwords
   public static String validPasswordSpecialCharacters = "@#$%^&+=_.!*-";
   public static LicenseKey licenseKey;
   public static boolean domainEnabled;
   public static StatusBarIconBlinker blinker = null;

   public static boolean LogoffInProgress = false;
   public static boolean restartInProgress = false;

   /**
    * Final plain objects used as monitors: every synchronized block naming the same field locks
    * the same object, which would stop holding if the field could be reassigned.
    */
   public static final Object EventInProgressMutex = new Object();

   public static final Object OBJ_LOCK = new Object();
   public static boolean SwitchPowerOffInProgress = false;
   public static boolean ForceOffInProgres = false;

   public static boolean ConnectionComments = false;
   public static boolean reserveNeeded = true;
   public static boolean connMgrReadOnly = false;
   public static String Connection_Comment = "";
   public static String Connection_JobId = "";
   public static JDialogX wizardDlg = null;
   public static UCMSClientMainFrame appMain;
   public static int clientId;

   public static boolean shutdownStunnel = false;
   public static boolean logonComplete = false;
   public static boolean eventLoadingComplete = false;
   public static boolean logonError = false;
   public static boolean externalServer;
   public static boolean tsLabManager = false;
   public static boolean PMForPFSPresent = true;

   public static Preferences userPreferences;
   public static UCMSClientLogin loginFrame;
   public static int serverHandle = -1;
   public static String serverKey = null;
   public static int [] switchesNeedingReconcile = null;

   public static PacketManagerPanel packetManagerPanel = null;
   public static StatisticsPanel StatisticsPanel = null;
   public static SecurityCfgDialogUserAccounts SecurityCfgDialog = null;
   public static ConMgrPanel ConMgrPnl = null;
   public static ProbeMgrPanel ProbeMgrPnl = null;
   public static RemoteExecMgrPanel RemExecMgrPnl = null;
   public static XSLPanel XSLPnl = null;
   public static XSLConMgrPanel xSLConMgrPnl = null;
   public static XSLTrunkConMgrPanel xSLTrunkConMgrPnl = null;
   public static DashBoardPanel DashPanel = null;
   public static SwitchManagerPanel SwitchManagerPanel = null;
   public static SwitchWizard SwitchWizard = null;
   public static TrunkWizard TrunkWizard = null;
   public static BadPathPanel DspBadPathPathPnl = null;
   public static DiagCurrPortPathPanel DiagCurrPortPathPnl = null;
   public static DataPathPortPanel DataPathPortPnl = null;
   public static DataPathBoardPanel DataPathBoardPnl = null;
   public static LinkIntegrityPanel LinkIntegrityPnl = null;
   public static PacketScheduleForm packetScheduleForm = null;

   public static StatsPanel StatsPnl = null;
   public static Dashboard portRealtimeStatsPanel = null;
   public static Dashboard portHistoricalStatsPanel = null;
   public static ReservationStatisticsPanel reservationStatsPanel = null;
   public static DevicePacketConnDlg devicePacketConnDlg = null;

   public static String[] HistoricalStatsRefreshPeriods =
   {"Disabled","1 Minute","5 Minute","10 Minute"};
   /**
    * Receives the refresh-period array declared just above; static initializers run in text order,
    * so moving that array below this line would hand the constructor null.
    */
   public static final DataSetManager DataSetManager =
	   new DataSetManager(HistoricalStatsRefreshPeriods);
   public static String[] HistoricalStatsCalculationPeriods =
   {"Last 1 Hour","Last 3 Hours","Last 6 Hours","Last 12 Hours","Last 1 Day","Last 7 Days","Last 30 Days"};
   /**
    * Parallel to HistoricalStatsCalculationPeriods by index: index 4, "Last 1 Day", is 24*60*60 =
    * 86400, and the largest, 30 days, is 2592000, well inside int range; adding a label needs a
    * matching entry here.
    */
   public static int[] HistoricalStatsCalculationPeriodsInSeconds =
   {60*60,3*60*60,6*60*60,12*60*60,24*60*60,7*24*60*60,30*24*60*60};

   public static DataPathPortPollThrd dpPortPollThrd;
   public static DataPathBoardPollThrd dpBoardPollThrd;
   public static LinkIntegrityPollThrd liPollThrd;

   public static EventMgr evtMgr;

   public static int disconnectMode;
   public static boolean myAbort = false;

   public static final ClipboardWrapper clipboard = new ClipboardWrapper();

   /**
    * The option constants below are positions in yesNoAllValues: 0 is "Yes", 1 "Yes to all", 2
    * "No", 3 "No to all"; in the two-entry yesNoValues "No" sits at 1, not at NO_OPTION.
    */
   public static Object [] yesNoAllValues =  {"Yes", "Yes to all", "No", "No to all"};
   public static Object [] yesNoValues =  {"Yes", "No"};

   public final static int YES_OPTION = 0;
   public final static int YES_TO_ALL_OPTION = 1;
   public final static int NO_OPTION = 2;
   public final static int NO_TO_ALL_OPTION = 3;

   /**
    * MIME strings for JVM-local object references whose class parameter must name a loadable
    * class, so renaming or moving any of these classes requires editing the matching string.
    */
   public final static String FavoritesDataFlavorString = "application/x-java-jvm-local-objectref;class=main.gui.FavoritesTreeNode";
   public final static String ApplicationsDataFlavorString = "application/x-java-jvm-local-objectref;class=main.gui.ApplicationsTreeNode";
   public final static String ContainerEntryFlavorString = "application/x-java-jvm-local-objectref;class=main.gui.PacketManager.ContainerEntry";
   public final static String AssociationFlavorString = "application/x-java-jvm-local-objectref;class=main.gui.PacketManager.Arrow";

   /**
    * Powers of two so they combine as bit flags: SEARCH_CASE | SEARCH_WHOLE_WORD is 3, and each
    * flag is tested with a bitwise AND.
    */
   public static final int SEARCH_CASE = 1;
   public static final int SEARCH_WHOLE_WORD = 2;
   public static final int SEARCH_PARTIAL = 4;

   public final static Cursor hourGlassCursor = new Cursor(Cursor.WAIT_CURSOR);
   public final static Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);

   public static boolean restoreInProgress = false;
   public static boolean updateLicenseInProgress = false;
   public static boolean updateServerInProgress = false;
   public static boolean updateControllersInProgress = false;

   public static JDialog updateDlg = null;

   public static boolean systemAlmHistoryRead = false;
   public static boolean portAlmHistoryRead = false;

   public static System_Data SystemData;
   public static String ExternalToolsStr = "";
   public static String DeviceTreeStr = "";

   public static String standbyIpAddress = null;
   public static boolean standbyOnline  = false;
   /**
    * Only shown while standbyOnline is true; getStandbyStatusText replaces it with Out-of-sync
    * otherwise.
    */
   public static String standbySyncState = "Unknown";

   public static boolean socketAlive = true;
   public static long serverTime = 0;
   public static boolean bServerReady = false;
   public static long switchModel = 0;


   public static final Color dpi_defined_color = new Color(175, 232, 242);
   public static final Color dpi_undefined_color = new Color(215, 215, 215);

   public static String strHttp = null;
   public static String strHttpPort = null;

   public static UpdateSwitchWizardConfirmPanel updSwiProg = null;

   /**
    * Returns the same constant string on every call and reads no state.
    */
   public static String getAdminGuideLink() {
	   return "https://docs.vendor.example/mcp/Documents/TS_Mgmt_v510_AG_733-1456.pdf";
   }

   public enum component {
      tree,
      connection_manager,
      switch_manager,
      topology_manager
   };

   public static boolean ctrl_down = false;
   public static boolean alt_down = false;
   public static boolean tooltip_active = true;

   public static ArrayList<BladeUpdatePanel> bladeUpdatePanels = new ArrayList<BladeUpdatePanel>();
   public static EventMgrQueue eventMgrQueue;

   public static boolean waitCursor = false;

   public static int ClientIdleTimeOut = 0;
   public static InactivityListener listener = null;
   public static int PFSCommandPort = 50100;
   public static int PFSPollPort = 50101;

   /**
    * Builds a three-part status line from the standby fields: IP address, availability, then sync
    * state; a null standbyIpAddress is concatenated as the text null.
    */
   public static String getStandbyStatusText()
   {
      String strBase = " Standby Server:  " + GlobalVar.standbyIpAddress + " / ";
      String strAvailable = "Unavailable";

      // Offline gives " Standby Server:  <ip> / Unavailable / Out-of-sync" whatever
      // standbySyncState holds; online gives Available followed by the stored sync state, such as
      // its starting value Unknown.
      if (GlobalVar.standbyOnline)
         strAvailable = "Available";

      String strSyncState = "Out-of-sync";

      if (GlobalVar.standbyOnline)
         strSyncState = GlobalVar.standbySyncState;

      return strBase + strAvailable + " / " + strSyncState;
   }

   public static final int EXIT_DISCONNECT = 0;
   public static final int EXIT_NO_DISCONNECT = 1;
   public static DeviceTreeFilterEngine devTreeFilterEngine = null;
	
   public static PacketReservationDlg packetReservationDlg = null;
}
