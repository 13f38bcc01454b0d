/*
 * Permission bit values, grouped by the kind of object or action they control. Within each group
 * every value is a distinct power of two, so several rights fit in one int: combine them with |
 * and test them with &. For example, ADD | DELETE is 0x5. Most groups reuse the same low bits: add
 * is 0x1, revise 0x2 and delete 0x4. A value therefore means something only together with its
 * group, and rights from different groups collide if they are put into one int.
 */
package project.api.constants;

public class SecurityConstants
{
	public static final int I_SECURITY_SWITCH_ADD			= 0x00000001;
	public static final int I_SECURITY_SWITCH_REVISE		= 0x00000002;
	public static final int I_SECURITY_SWITCH_DELETE		= 0x00000004;

	// private switch
	public static final int I_SECURITY_SWITCH_LOAD_COLD	 	= 0x00000008;
	/**
	 * The private switch rights carry the switch sequence on from 0x8 to 0x200, so all ten switch
	 * rights fit in one mask without overlap.
	 */
	public static final int I_SECURITY_SWITCH_LOAD_WARM	 	= 0x00000010;
	public static final int I_SECURITY_SWITCH_LOAD_TEPID	= 0x00000020;
	public static final int I_SECURITY_SWITCH_START		 	= 0x00000040;
	public static final int I_SECURITY_SWITCH_STOP		 	= 0x00000080;
	public static final int I_SECURITY_SWITCH_CLEAN_CONN	= 0x00000100;
	public static final int I_SECURITY_SWITCH_RETRIEVE_CONN	= 0x00000200;

	/**
	 * The PIM, port, filter and rule groups each define only add, revise and delete, so a full
	 * mask for one of them is 0x7.
	 */
	public static final int I_SECURITY_PIM_ADD				= 0x00000001;
	public static final int I_SECURITY_PIM_REVISE			= 0x00000002;
	public static final int I_SECURITY_PIM_DELETE			= 0x00000004;

	public static final int I_SECURITY_PORT_ADD				= 0x00000001;
	public static final int I_SECURITY_PORT_REVISE			= 0x00000002;
	public static final int I_SECURITY_PORT_DELETE			= 0x00000004;

	public static final int I_SECURITY_FILTER_ADD			= 0x00000001;
	public static final int I_SECURITY_FILTER_REVISE		= 0x00000002;
	public static final int I_SECURITY_FILTER_DELETE		= 0x00000004;

	public static final int I_SECURITY_RULE_ADD				= 0x00000001;
	public static final int I_SECURITY_RULE_REVISE			= 0x00000002;
	public static final int I_SECURITY_RULE_DELETE			= 0x00000004;

	public static final int I_SECURITY_GROUP_ADD			= 0x00000001;
	public static final int I_SECURITY_GROUP_REVISE			= 0x00000002;
	public static final int I_SECURITY_GROUP_DELETE			= 0x00000004;
	/**
	 * Member rights take the next bits, 0x8 to 0x20, so a group mask holding all six rights is
	 * 0x3F.
	 */
	public static final int I_SECURITY_GROUP_ADD_MEMBER		= 0x00000008;
	public static final int I_SECURITY_GROUP_REMOVE_MEMBER	= 0x00000010;
	public static final int I_SECURITY_GROUP_MOVE_MEMBER	= 0x00000020;

	public static final int I_SECURITY_SUPERGROUP_ADD			= 0x00000001;
	public static final int I_SECURITY_SUPERGROUP_REVISE		= 0x00000002;
	public static final int I_SECURITY_SUPERGROUP_DELETE		= 0x00000004;
	public static final int I_SECURITY_SUPERGROUP_ADD_MEMBER	= 0x00000008;
	public static final int I_SECURITY_SUPERGROUP_REMOVE_MEMBER	= 0x00000010;
	public static final int I_SECURITY_SUPERGROUP_MOVE_MEMBER	= 0x00000020;

	/**
	 * Connection bits name the kind of endpoint, 0x1 through 0x10. The I_SECURITY_CONNECTION_SET
	 * values below also start at 0x1, so 0x1 means port here and add there.
	 */
	public static final int I_SECURITY_CONNECTION_PORT			= 0x00000001;
	public static final int I_SECURITY_CONNECTION_TEST_PORT		= 0x00000002;
	public static final int I_SECURITY_CONNECTION_GROUP			= 0x00000004;
	public static final int I_SECURITY_CONNECTION_SUPERGROUP	= 0x00000008;
	public static final int I_SECURITY_CONNECTION_XSL			= 0x00000010;

	// this supports more granular setting for Connection
	public static final int I_SECURITY_CONNECTION_SET_ADD		= 0x00000001;
	public static final int I_SECURITY_CONNECTION_SET_REVISE	= 0x00000002;
	public static final int I_SECURITY_CONNECTION_SET_DELETE	= 0x00000004;

	/**
	 * Equipment has add-member and remove-member bits but no move-member bit, so 0x20 has no name
	 * in this group.
	 */
	public static final int I_SECURITY_EQUIPMENT_ADD			= 0x00000001;
	public static final int I_SECURITY_EQUIPMENT_REVISE			= 0x00000002;
	public static final int I_SECURITY_EQUIPMENT_DELETE			= 0x00000004;
	public static final int I_SECURITY_EQUIPMENT_ADD_MEMBER		= 0x00000008;
	public static final int I_SECURITY_EQUIPMENT_REMOVE_MEMBER	= 0x00000010;


	public static final int I_SECURITY_CIRCUIT_ADD			= 0x00000001;
	public static final int I_SECURITY_CIRCUIT_REVISE		= 0x00000002;
	public static final int I_SECURITY_CIRCUIT_DELETE		= 0x00000004;

	/**
	 * Acknowledge rights for system, port and group alarms, one bit each.
	 */
	public static final int I_SECURITY_ALARM_SYSTEM_ACK		= 0x00000001;
	public static final int I_SECURITY_ALARM_PORT_ACK		= 0x00000002;
	public static final int I_SECURITY_ALARM_GROUP_ACK		= 0x00000004;

	public static final int I_SECURITY_NETVSN_BERT				= 0x00000001;
	public static final int I_SECURITY_NETVSN_FABRIC_TESTER		= 0x00000002;
	public static final int I_SECURITY_NETVSN_PERFORMANCE_MON	= 0x00000004;

	/**
	 * The diagnostic group uses sixteen bits, 0x1 through 0x8000, so the full set fits in the low
	 * 16 bits as 0xFFFF.
	 */
	public static final int I_SECURITY_DIAG_DATAPATH_PORT		= 0x00000001;
	public static final int I_SECURITY_DIAG_DATAPATH_BLADE		= 0x00000002;
	public static final int I_SECURITY_DIAG_MOVECTRSTGCONN		= 0x00000004;
	public static final int I_SECURITY_DIAG_LOOPBCK				= 0x00000008;
	public static final int I_SECURITY_DIAG_CURPORTPATH			= 0x00000010;
	public static final int I_SECURITY_DIAG_DISPBADPATH			= 0x00000020;
	public static final int I_SECURITY_DIAG_MARKBADPATH			= 0x00000040;
	public static final int I_SECURITY_DIAG_UNMARKBADPATH		= 0x00000080;
	public static final int I_SECURITY_DIAG_CTLBUS				= 0x00000100;
	public static final int I_SECURITY_DIAG_LINKINTG			= 0x00000200;
	public static final int I_SECURITY_DIAG_DIAGSTATUS			= 0x00000400;
	public static final int I_SECURITY_DIAG_PORT_FLAPPING		= 0x00000800;
	public static final int I_SECURITY_DIAG_PIM_TEST			= 0x00001000;
	public static final int I_SECURITY_DIAG_MIDPLANE_TEST		= 0x00002000;
	public static final int I_SECURITY_DIAG_CABLE_CHAR_TEST		= 0x00004000;
	public static final int I_SECURITY_DIAG_CABLE_INST_TEST		= 0x00008000;

	/**
	 * Backup, restore and manage are separate bits, so the manage value 0x4 does not include
	 * backup or restore.
	 */
	public static final int I_SECURITY_DATABASE_BACKUP			= 0x00000001;
	public static final int I_SECURITY_DATABASE_RESTORE			= 0x00000002;
	public static final int I_SECURITY_DATABASE_MANAGE			= 0x00000004;


	public static final int I_SECURITY_IMPAIRMENT_ADD			= 0x00000001;
	public static final int I_SECURITY_IMPAIRMENT_REVISE		= 0x00000002;
	public static final int I_SECURITY_IMPAIRMENT_DELETE		= 0x00000004;

	// gat+ stuff
	public static final int I_SECURITY_REMOTE_SERVER_ADD			= 0x00000001;
	public static final int I_SECURITY_REMOTE_SERVER_REVISE			= 0x00000002;
	public static final int I_SECURITY_REMOTE_SERVER_DELETE			= 0x00000004;

	/**
	 * Remote execution profile rights follow the same add, revise and delete layout as remote
	 * servers, in a group of their own.
	 */
	public static final int I_SECURITY_REMOTE_EXEC_PROFILE_ADD		= 0x00000001;
	public static final int I_SECURITY_REMOTE_EXEC_PROFILE_REVISE	= 0x00000002;
	public static final int I_SECURITY_REMOTE_EXEC_PROFILE_DELETE	= 0x00000004;

	public static final int I_SECURITY_RESERVATION_REMOTE_EXEC_ADD			= 0x00000001;
	public static final int I_SECURITY_RESERVATION_REMOTE_EXEC_REVISE		= 0x00000002;
	public static final int I_SECURITY_RESERVATION_REMOTE_EXEC_DELETE		= 0x00000004;

	public static final int I_SECURITY_FAA_ADD							= 0x00000001;
	public static final int I_SECURITY_FAA_REVISE						= 0x00000002;
	public static final int I_SECURITY_FAA_DELETE						= 0x00000004;

	public static final int I_SECURITY_RESERVATION_ADD						= 0x00000001;
	public static final int I_SECURITY_RESERVATION_REVISE					= 0x00000002;
	public static final int I_SECURITY_RESERVATION_DELETE					= 0x00000004;

	/**
	 * Device and device-port rights are separate groups, so a right on a device carries no bit for
	 * its ports.
	 */
	public static final int I_SECURITY_DEVICE_ADD							= 0x00000001;
	public static final int I_SECURITY_DEVICE_REVISE						= 0x00000002;
	public static final int I_SECURITY_DEVICE_DELETE						= 0x00000004;

	public static final int I_SECURITY_DEVICE_PORT_ADD						= 0x00000001;
	public static final int I_SECURITY_DEVICE_PORT_REVISE					= 0x00000002;
	public static final int I_SECURITY_DEVICE_PORT_DELETE					= 0x00000004;

	public static final int I_SECURITY_PACKET_DEF_ADD						= 0x00000001;
	public static final int I_SECURITY_PACKET_DEF_REVISE					= 0x00000002;
	public static final int I_SECURITY_PACKET_DEF_DELETE					= 0x00000004;

	public static final int I_SECURITY_STREAM_ADD							= 0x00000001;
	public static final int I_SECURITY_STREAM_REVISE						= 0x00000002;
	public static final int I_SECURITY_STREAM_DELETE						= 0x00000004;
	/**
	 * Stream member rights use 0x8 to 0x20, the same layout as groups and supergroups.
	 */
	public static final int I_SECURITY_STREAM_ADD_MEMBER					= 0x00000008;
	public static final int I_SECURITY_STREAM_REMOVE_MEMBER					= 0x00000010;
	public static final int I_SECURITY_STREAM_MOVE_MEMBER					= 0x00000020;

	public static final int I_SECURITY_STREAM_GENERATOR_ADD					= 0x00000001;
	public static final int I_SECURITY_STREAM_GENERATOR_REVISE				= 0x00000002;
	public static final int I_SECURITY_STREAM_GENERATOR_DELETE				= 0x00000004;

	/**
	 * Probe rights define revise at 0x2 but no add or delete, so 0x1 and 0x4 have no name here.
	 * The member bits match the stream layout, and activate and deactivate take 0x40 and 0x80.
	 */
	public static final int I_SECURITY_PROBE_REVISE							= 0x00000002;
	public static final int I_SECURITY_PROBE_ADD_MEMBER						= 0x00000008;
	public static final int I_SECURITY_PROBE_REMOVE_MEMBER					= 0x00000010;
	public static final int I_SECURITY_PROBE_MOVE_MEMBER					= 0x00000020;
	public static final int I_SECURITY_PROBE_ACTIVATE						= 0x00000040;
	public static final int I_SECURITY_PROBE_DEACTIVATE						= 0x00000080;
}
