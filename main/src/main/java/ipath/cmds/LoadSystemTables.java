/*
 * Fills the system alarm, port alarm and audit trail views of the main frame. Both alarm history
 * flags are reset first. All three data sets are then fetched into the public lists, and
 * afterwards each list is loaded into its panel, with the second status bar updated at every
 * stage. Finally the status bar is cleared and eventLoadingComplete is set, after all three panels
 * are loaded.
 */
package ipath.cmds;

import java.util.ArrayList;

import main.global.GlobalImages;
import main.global.GlobalVar;

public class LoadSystemTables extends CmdBase {
	
	public void Execute() {
		
		GlobalVar.systemAlmHistoryRead = false;
		GlobalVar.portAlmHistoryRead = false;
		
		GlobalVar.appMain.statusBar2Write("Retrieving Events ...", GlobalImages.workingGif);
		
		//load system and port alarm tables
		GetAlarmsCmd getCmd = new GetAlarmsCmd();
		// The call with 0x01 fills the system list and the call with 0x00 fills the port list; all
		// three lists are complete before any panel is loaded.
		getCmd.buildAlarmTable(0x01, sysAlarmTableData);
		getCmd.buildAlarmTable(0x00, portAlarmTableData);


		//load audit trail
		GetAuditTrailCmd getAudit = new GetAuditTrailCmd();
                getAudit.buildAuditTable(auditTableData);
		
		GlobalVar.appMain.statusBar2Write("Loading System Events ...", GlobalImages.workingGif);
		GlobalVar.appMain.getSystemAlmPanel().LoadAlmTable(sysAlarmTableData);
		
		GlobalVar.appMain.statusBar2Write("Loading Port Events ...", GlobalImages.workingGif);
		GlobalVar.appMain.getPortAlmPanel().LoadAlmTable(portAlarmTableData);
		
		GlobalVar.appMain.statusBar2Write("Loading Audit Trail ...", GlobalImages.workingGif);
		GlobalVar.appMain.getAuditTrailPanel().LoadAuditTable(auditTableData);
		
		GlobalVar.appMain.statusBar2Clear();
		GlobalVar.eventLoadingComplete = true;
		
		
	}
	
	public ArrayList<ArrayList<Object>> sysAlarmTableData = new ArrayList<ArrayList<Object>>();
	public ArrayList<ArrayList<Object>> sysHistoryTableData = new ArrayList<ArrayList<Object>>();
	public ArrayList<ArrayList<Object>> portAlarmTableData = new ArrayList<ArrayList<Object>>();
	public ArrayList<ArrayList<Object>> portHistoryTableData = new ArrayList<ArrayList<Object>>();
	public ArrayList<ArrayList<Object>> grpAlarmTableData = new ArrayList<ArrayList<Object>>();
	public ArrayList<ArrayList<Object>> grpHistoryTableData = new ArrayList<ArrayList<Object>>();
	public ArrayList<ArrayList<Object>> auditTableData = new ArrayList<ArrayList<Object>>();
}
