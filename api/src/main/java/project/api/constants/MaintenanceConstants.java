package project.api.constants;

public class MaintenanceConstants
{
   /**
    * Status codes are negative, -800 to -807, and never overlap the positive action codes below.
    */
   public static final int I_MAINT_TEPID_WARNING = -800;  // Warning returned on a tepid startup (hardware status code)
   public static final int I_MAINT_TEPID_ERROR = -801;  // Error returned on a tepid startup (hardware status code)
   public static final int I_MAINT_TEPID_DISCREPENCY = -802;  // code returned to indicate a discrepency between the real world and the database
   public static final int I_MAINT_CONTROLLER_BUSY = -803;  // code returned to indicate the controller is busy and not available for use
   public static final int I_MAINT_START_COLD = -804;  // code returned to indicate a hardware consistency issue  (hardware status code)
   public static final int I_MAINT_START_CONFLICT = -805;
   public static final int I_MAINT_START_CONFIGURE = -806;           // code returned to indicate a hardware consistency issue
   public static final int I_MAINT_MULTI_USER = -807;           // code returned when maintenance action not supported for Multi User mode

   /**
    * Action codes run 0x01 to 0x19, with 0x0B and 0x0C not assigned here. Each value must stay
    * distinct because one code selects the action.
    */
   public static final int I_MAINT_LOAD_WARM = 0x01;                      // Parm for Action
   public static final int I_MAINT_LOAD_TEPID = 0x02;
   public static final int I_MAINT_LOAD_COLD = 0x03;
   public static final int I_MAINT_START = 0x04;
   public static final int I_MAINT_STOP = 0x05;
   public static final int I_MAINT_RETRIEVE_BOARD_INVENTORY = 0x06;
   public static final int I_MAINT_CLEAN_CONNECTIONS = 0x07;
   public static final int I_MAINT_CLEAN_CONNECTIONS_DB_ONLY = 0x08;
   public static final int I_MAINT_RETRIEVE_CONNECTIONS = 0x09;
   public static final int I_MAINT_VERIFY_CONNECTIONS = 0x0A;
   public static final int I_MAINT_SWITCH_POWEROFF = 0x0D;
   public static final int I_MAINT_BPIM_POWEROFF = 0x0E;
   public static final int I_MAINTENANCE_ACTION_DIAG_PIM_TEST = 0x0F;
   public static final int I_MAINTENANCE_ACTION_DIAG_MIDPLANE_TEST = 0x10;
   public static final int I_MAINTENANCE_ACTION_DIAG_CABLE_CHAR_TEST = 0x11;
   public static final int I_MAINTENANCE_ACTION_DIAG_CABLE_INSTALL_TEST = 0x12;
   public static final int I_MAINTENANCE_ACTION_UPDATE_SWITCH = 0x13;
   /**
    * Action codes continue from here up to 0x19 without gaps.
    */
   public static final int I_MAINTENANCE_ACTION_SWITCH_NOT_AVAILABLE = 0x14;         // Detect switch reachability

   public static final int I_MAINTENANCE_ACTION_FORCE_OFF = 0x15;
   public static final int I_MAINT_RETRIEVE_XSL_CONNECTIONS = 0x16;
   public static final int I_MAINT_VERIFY_XSL_CONNECTIONS = 0x17;
   public static final int I_MAINTENANCE_ACTION_BPIM_REBOOT = 0x18;
   public static final int I_MAINTENANCE_ACTION_BPIM_RESTART = 0x19;

   // Blade control actions
   public static final int I_MAINT_BLADE_SHUTDOWN = 0;
   public static final int I_MAINT_BLADE_REBOOT = 1;
   public static final int I_MAINT_BLADE_RESTART = 2;

}
