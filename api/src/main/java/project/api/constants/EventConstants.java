/*
 * Numbers the actions an event can report from 1 to 13, with no action defined for 0.
 */
package project.api.constants;

public class EventConstants
{

   public static final int I_EVENT_ACTION_ADD = 1;
   public static final int I_EVENT_ACTION_REVISE = 2;
   public static final int I_EVENT_ACTION_DELETE = 3;
   public static final int I_EVENT_ACTION_ON = 4;
   public static final int I_EVENT_ACTION_OFF = 5;
   public static final int I_EVENT_ACTION_DELETE_DUP = 6;
   public static final int I_EVENT_ACTION_CLEAR = 7;
   public static final int I_EVENT_ACTION_REFRESH = 8;
   public static final int I_EVENT_ACTION_PROMOTE = 9;
   public static final int I_EVENT_ACTION_RESET = 10;
   public static final int I_EVENT_ACTION_UPDATE = 11;
   public static final int I_EVENT_ACTION_RESTORE = 12;
   public static final int I_EVENT_ACTION_UPDATE_STATUS = 13;
}
