/*
 * Gathers constants shared across the API: string and field length limits, syslog priority and
 * facility codes, SNMP versions and their labels, general status codes, sync states, logon message
 * display options, object scopes, audit action codes and the titles of the manager windows.
 * Nothing in it depends on call order; the only array, SNMPVersionText, must be indexed with care.
 */
package project.api.constants;

public class GenConstants
{
   public static final int I_MAX_STRLEN = 256;
   public static final int I_MAX_FILE_NAME = 512;
   public static final int I_MAX_COMMENT = 65;
   public static final int I_MAX_IPV6_LEN = 48;
   
   public static final int I_SYSLOG_NBR_EXTERNAL_SYSLOG_SERVERS = 3;
   /**
    * Priorities rise in severity as the number falls, from DEBUG at 7 to EMERGENCY at 0, and
    * AUDIT_ONLY at 8 sits past the end of that range.
    */
   public static final int I_SYSLOG_ALARM_PRIORITY_AUDIT_ONLY = 8;
   public static final int I_SYSLOG_ALARM_PRIORITY_DEBUG = 7;
   public static final int I_SYSLOG_ALARM_PRIORITY_INFO = 6;
   public static final int I_SYSLOG_ALARM_PRIORITY_NOTICE = 5;
   public static final int I_SYSLOG_ALARM_PRIORITY_WARNING = 4;
   public static final int I_SYSLOG_ALARM_PRIORITY_ERROR = 3;
   public static final int I_SYSLOG_ALARM_PRIORITY_CRITICAL = 2;
   public static final int I_SYSLOG_ALARM_PRIORITY_ALERT = 1;
   public static final int I_SYSLOG_ALARM_PRIORITY_EMERGENCY = 0;
   /**
    * Each local facility is numbered with the digit in its name, so LOCAL7 is 7 and LOCAL0 is 0.
    */
   public static final int I_SYSLOG_FACILITY_LOCAL7 = 7;
   public static final int I_SYSLOG_FACILITY_LOCAL6 = 6;
   public static final int I_SYSLOG_FACILITY_LOCAL5 = 5;
   public static final int I_SYSLOG_FACILITY_LOCAL4 = 4;
   public static final int I_SYSLOG_FACILITY_LOCAL3 = 3;
   public static final int I_SYSLOG_FACILITY_LOCAL2 = 2;
   public static final int I_SYSLOG_FACILITY_LOCAL1 = 1;
   public static final int I_SYSLOG_FACILITY_LOCAL0 = 0;

   public static final int I_MAX_SECRET_LEN = 65;
   public static final int I_MAX_PORT_NAME_LEN = 50;
   public static final int I_MAX_CONNSET_NAME_LEN = 51;
   public static final int I_MAX_FILTER_NAME_LEN = 51;
   public static final int I_MAX_IP_LEN = 16;
   public static final int I_MAX_JOBID = 31;
   public static final int I_MAX_COMMENT_LEN = 81;
   /**
    * Text shown in place of a missing value so that an absent value stays visible as text.
    */
   public static final String nullStr = "***  NULL  ***";
   
   /**
    * SNMP versions are numbered from 1, while SNMPVersionText below starts at index 0.
    */
   public static final int I_SNMP_VERSION_1                  = 0x01;
   public static final int I_SNMP_VERSION_2                  = 0x02;
   public static final int I_SNMP_VERSION_3                  = 0x03;          // SNMP v3 Support
   

   public static final int I_SNMP_NBR_SERVERS         =   3;                   // Number of SNMP servers
   public static final int I_MAX_COMMUNITY_LEN        = 256;                  // Max Community String Len
   public static final int I_MAX_SNMP_USERNAME_LEN         = 33;              // SNMP v3 Support
   public static final int I_MAX_SNMP_PASSWORD_LEN         = 65;              // SNMP v3 Support
   public static final int I_MAX_SWITCH_NAME_LEN      = 52;                   // Max Switch name
   /**
    * These status codes are negative; the comments beside them separate a failure (-128) from a
    * purely informative result (-2) and a warning (-3).
    */
   public static final int I_ERROR_COMMAND_FAILED  = -128;                 // command failed
   public static final int I_INFO_ONLY = -2;                   // not an error just informative
   public static final int I_WARNING = -3;                   // warning message
    
   
   /**
    * Index this array with the version minus one: I_SNMP_VERSION_2 is 2, giving index 1 and "v2",
    * while indexing with 3 itself would throw ArrayIndexOutOfBoundsException.
    */
   public static final String SNMPVersionText[] = {
      "v1",   // I_SNMP_VERSION_1
      "v2",   // I_SNMP_VERSION_2
      "v3"    // I_SNMP_VERSION_3   SNMP v3 Support
   };
   
//sync states
   public static final int I_SYNC_STATE_DISABLED        = 0;
   /**
    * Sync states run from 0 (disabled) up to 4 (in sync), with partial at 3 between in progress
    * and fully in sync.
    */
   public static final int I_SYNC_STATE_OUT_OF_SYNC     = 1;
   public static final int I_SYNC_STATE_IN_PROGRESS     = 2;
   public static final int I_SYNC_STATE_PARTIAL         = 3;
   public static final int I_SYNC_STATE_IN_SYNC         = 4;

//logon.txt Display types
   public static final int I_DISPLAY_LOGON_BEFORE           = 0X01;
   /**
    * BEFORE is 0x01 and AFTER is 0x02, so the two options sit on separate bits.
    */
   public static final int I_DISPLAY_LOGON_AFTER            = 0X02;

//logon.txt message size
   public static final int I_MAX_LOGON_MSG            = 80000;

   //monitor ports

   public static final int MAX_NUMBER_MONITOR_PORTS  = 50;

   //object scope
   public static final int I_OBJECT_SCOPE_GLOBAL        = 0;
   /**
    * Object scope codes: 0 global, 1 local, 2 template.
    */
   public static final int I_OBJECT_SCOPE_LOCAL         = 1;
   public static final int I_OBJECT_SCOPE_TEMPLATE      = 2;

   /**
    * Audit action codes run from 0 to 8, one per kind of audited operation.
    */
   public static final int I_AUDIT_EXPORT = 0;
   public static final int I_AUDIT_VIEW = 1;
   public static final int I_AUDIT_SELECT = 2;
   public static final int I_AUDIT_IMPORT = 3;
   public static final int I_AUDIT_PASSWORD = 4;
   public static final int I_AUDIT_LICENSE = 5;
   public static final int I_AUDIT_UPDATE = 6;
   public static final int I_AUDIT_EXECUTE = 7;

   /**
    * Fixed titles for the manager windows and views, kept here so every caller uses the same text.
    */
   public static final String RESOURCE_MANAGER = "Resource Manager";
   public static final String XSL_MGMT = "xSL Configuration";
   public static final String XSL_MANAGER = "Configure L1 xSL Associations";
   public static final String XSL_TRUNK_MANAGER = "Configure xSL Trunk Associations";
   public static final String CONNECTION_MANAGER = "Connection Manager";

   public static final String TOPOLOGY_MANAGER = "Topology Manager";
   public static final String SWITCH_GRAPHIC = "Switch Graphic";
   public static final String STATISTICS_MANAGER = "Statistics";
   public static final String SYSTEM_STATISTICS = "System Statistics";
   public static final String REALTIME_STATISTICS = "Port Real Time Statistics";
   public static final String HISTORICAL_STATISTICS = "Port Historical Statistics";
   public static final String PROBE_MANAGER = "Port Scanner";
   public static final String REMOTE_EXECUTION_MANAGER = "Remote Execution Manager";
   public static final String RESERVATION_STATS = "Reservation Statistics";

}
