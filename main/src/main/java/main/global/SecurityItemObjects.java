/*
 * Action labels for many object categories (switches, ports, groups, streams, diagnostics,
 * databases and more), each with a bit value. Within a category every value is a distinct power of
 * two, so any chosen set of actions ORs into one integer and each action can be tested by its bit.
 * Values repeat from one category to the next, with Add, Revise and Delete at 0x0001, 0x0002 and
 * 0x0004 wherever they appear, so a bit means something only together with the category it is read
 * for.
 */
package main.global;

import main.gui.ItemObject;

public class SecurityItemObjects {

	/**
	 * Switch actions take ten bits, 0x0001 through 0x0200, with no gaps, so a mask holding all of
	 * them is 0x03FF.
	 */
	public static final ItemObject swiAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject swiRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject swiDel	 = new ItemObject("Delete", 0x0004);

	/**
	 * Cold, Warm and Tepid continue the switch bit sequence rather than restarting it, so they sit
	 * in the same mask as Add, Revise and Delete; for example, Add plus Warm gives 0x0011.
	 */
	public static final ItemObject swiCold	 = new ItemObject("Cold", 0x0008);
	public static final ItemObject swiWarm	 = new ItemObject("Warm", 0x0010);
	public static final ItemObject swiTepid  = new ItemObject("Tepid", 0x0020);

	public static final ItemObject swiStart	 = new ItemObject("Start", 0x0040);
	public static final ItemObject swiStop	 = new ItemObject("Stop", 0x0080);

	/**
	 * The two connection actions use 0x0100 and 0x0200, the only switch bits above the low byte.
	 */
	public static final ItemObject swiClean = new ItemObject("Clean Connections", 0x0100);
	public static final ItemObject swiRetrieve=new ItemObject("Retrieve Connections", 0x0200);
	
	/**
	 * The PIM, port, filter and rule categories each define just the three basic bits, so a full
	 * mask for any of them is 0x0007.
	 */
	public static final ItemObject pimAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject pimRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject pimDel	 = new ItemObject("Delete", 0x0004);

	public static final ItemObject portAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject portRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject portDel	 = new ItemObject("Delete", 0x0004);
	
	public static final ItemObject filterAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject filterRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject filterDel	 = new ItemObject("Delete", 0x0004);

	public static final ItemObject ruleAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject ruleRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject ruleDel	 = new ItemObject("Delete", 0x0004);
	
	public static final ItemObject groupAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject groupRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject groupDel	 = new ItemObject("Delete", 0x0004);
	/**
	 * Member actions extend a group mask with 0x0008, 0x0010 and 0x0020, giving 0x003F when all
	 * six group actions are set.
	 */
	public static final ItemObject groupAddMem = new ItemObject("Add Member", 0x0008);
	public static final ItemObject groupRemoveMem = new ItemObject("Remove Member", 0x0010);
	public static final ItemObject groupMoveMem = new ItemObject("Move Member", 0x0020);


	public static final ItemObject packetdefAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject packetdefRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject packetdefDel	 = new ItemObject("Delete", 0x0004);
	
	public static final ItemObject streamAdd	 = new ItemObject("Add", 0x0001);
	public static final ItemObject streamRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject streamDel	 = new ItemObject("Delete", 0x0004);
	/**
	 * Streams repeat the group layout bit for bit, so the same six values and the same 0x003F full
	 * mask apply.
	 */
	public static final ItemObject streamAddMem = new ItemObject("Add Member", 0x0008);
	public static final ItemObject streamRemoveMem = new ItemObject("Remove Member", 0x0010);
	public static final ItemObject streamMoveMem = new ItemObject("Move Member", 0x0020);


	public static final ItemObject streamGenAdd	 = new ItemObject("Add", 0x0001);
	public static final ItemObject streamGenRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject streamGenDel	 = new ItemObject("Delete", 0x0004);

	/**
	 * Probes have no Add or Delete entries, which leaves 0x0001 and 0x0004 unused here; their six
	 * values OR to 0x00FA.
	 */
	public static final ItemObject probeRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject probeAddMem = new ItemObject("Add Member", 0x0008);
	public static final ItemObject probeRemoveMem = new ItemObject("Remove Member", 0x0010);
	public static final ItemObject probeMoveMem = new ItemObject("Move Member", 0x0020);
	public static final ItemObject probeActivate = new ItemObject("Activate", 0x0040);
	public static final ItemObject probeDeactivate = new ItemObject("Deactivate", 0x0080);

	/**
	 * Connection kinds use 0x0001, 0x0002, 0x0004 and then 0x0010, with 0x0008 unassigned, so
	 * their OR is 0x0017.
	 */
	public static final ItemObject connPort	 = new ItemObject("Port", 0x0001);
	public static final ItemObject connTestPort	 = new ItemObject("Test Port", 0x0002);
	public static final ItemObject connGroup	 = new ItemObject("Group", 0x0004);
	public static final ItemObject connXsl	 = new ItemObject("xSL/PxSL", 0x0010);


	public static final ItemObject connSetAdd	 = new ItemObject("Add", 0x0001);
	public static final ItemObject connSetRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject connSetDel	 = new ItemObject("Delete", 0x0004);

	public static final ItemObject equipAdd	 = new ItemObject("Add", 0x0001);
	public static final ItemObject equipRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject equipDel	 = new ItemObject("Delete", 0x0004);
	/**
	 * Equipment adds only the two member actions to the basic three, so its five values OR to
	 * 0x001F.
	 */
	public static final ItemObject equipAddMem = new ItemObject("Add Member", 0x0008);
	public static final ItemObject equipRemoveMem = new ItemObject("Remove Member", 0x0010);

	public static final ItemObject circuitAdd	 = new ItemObject("Add", 0x0001);
	public static final ItemObject circuitRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject circuitDel	 = new ItemObject("Delete", 0x0004);

	/**
	 * Alarm fields are not listed in bit order: Group Acknowledge is 0x0004 and Port Acknowledge
	 * is 0x0002, so field order does not give bit order.
	 */
	public static final ItemObject alarmSysAck		= new ItemObject("System Acknowledge", 0x0001);
	public static final ItemObject alarmGrpAck		= new ItemObject("Group Acknowledge", 0x0004);
	public static final ItemObject alarmPortAck		= new ItemObject("Port Acknowledge", 0x0002);

	/**
	 * Each of the three tool entries takes its own low bit, from 0x0001 to 0x0004.
	 */
	public static final ItemObject netvsnBert 		= new ItemObject("Data Generator", 0x0001);
	public static final ItemObject netvsnFabricTest = new ItemObject("Fabric Tester", 0x0002);
	public static final ItemObject netvsnPerformMon = new ItemObject("Performance Monitor", 0x0004);
	

	/**
	 * Diagnostic actions fill all sixteen bits from 0x0001 to 0x8000 in field order, so their
	 * combined mask is 0xFFFF and fits in an unsigned 16-bit value.
	 */
	public static final ItemObject diagDataPathPort 	= new ItemObject("Data Path Test (Port)", 0x0001);
	public static final ItemObject diagDataPathBlade 	= new ItemObject("Data Path Test (Blade)", 0x0002);
	public static final ItemObject diagMoveCtrStgConn 	= new ItemObject("Move Center Stage Connections", 0x0004);
	public static final ItemObject diagLoopBack 		= new ItemObject("Loopback Test", 0x0008);
	public static final ItemObject diagCurPortPath 		= new ItemObject("Current Port Path", 0x0010);
	public static final ItemObject diagDispBadPath 		= new ItemObject("Display Bad Path", 0x0020);
	public static final ItemObject diagMarkBadPath 		= new ItemObject("Mark Bad Path", 0x0040);
	public static final ItemObject diagUnMarkBadPath 	= new ItemObject("UnMark Bad Path", 0x0080);
	public static final ItemObject diagCtlBus	 		= new ItemObject("Control Bus Test", 0x0100);
	public static final ItemObject diagLinkIntg	 		= new ItemObject("Link Integrity Test", 0x0200);
	public static final ItemObject diagStatus	 		= new ItemObject("Status", 0x0400);
	public static final ItemObject diagPortFlapping 	= new ItemObject("Port Flapping", 0x0800);
	public static final ItemObject diagPimTest 	        = new ItemObject("PIM Test", 0x1000);	
	public static final ItemObject diagMidplaneTest 	= new ItemObject("Midplane Test", 0x2000);
	public static final ItemObject diagCableCharTest	= new ItemObject("Cable Characterization Test", 0x4000);
	/**
	 * This entry holds the top bit 0x8000, which becomes -32768 if the mask is stored in a Java
	 * short.
	 */
	public static final ItemObject diagCableInstTest	= new ItemObject("Cable Installation Test", 0x8000);
	

	/**
	 * Database actions use the three low bits; Backup plus Restore, for example, gives 0x0003.
	 */
	public static final ItemObject databaseBackup		= new ItemObject("Backup", 0x0001);
	public static final ItemObject databaseRestore 		= new ItemObject("Restore", 0x0002);
	public static final ItemObject databaseManage 		= new ItemObject("Manage", 0x0004);

	/**
	 * The impairment, rs, rep, rre, faa, reservation, dev and devPort categories all use only Add,
	 * Revise and Delete at 0x0001, 0x0002 and 0x0004.
	 */
	public static final ItemObject impairmentAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject impairmentRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject impairmentDel	 = new ItemObject("Delete", 0x0004);


	public static final ItemObject rsAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject rsRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject rsDel	 = new ItemObject("Delete", 0x0004);

	public static final ItemObject repAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject repRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject repDel	 = new ItemObject("Delete", 0x0004);

	public static final ItemObject rreAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject rreRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject rreDel	 = new ItemObject("Delete", 0x0004);

	public static final ItemObject faaAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject faaRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject faaDel	 = new ItemObject("Delete", 0x0004);
	
	public static final ItemObject resvAdd	 = new ItemObject("Add", 0x0001);
	public static final ItemObject resvRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject resvDel	 = new ItemObject("Delete", 0x0004);

	public static final ItemObject devAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject devRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject devDel	 = new ItemObject("Delete", 0x0004);

	public static final ItemObject devPortAdd    = new ItemObject("Add", 0x0001);
	public static final ItemObject devPortRev	 = new ItemObject("Revise", 0x0002);
	public static final ItemObject devPortDel	 = new ItemObject("Delete", 0x0004);

}
