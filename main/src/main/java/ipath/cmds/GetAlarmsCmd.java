package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.TSS;

import project.api.AlarmAPI;
import project.api.constants.AlarmConstants;
import project.api.data.Alarm;
import project.api.data.Port;
import project.api.data.Switch;
import project.api.data.TimeStamp;

public class GetAlarmsCmd extends CmdBase{

	public GetAlarmsCmd()
	{
		
	}

	/**
	 * Appends one row per alarm to tableData and never clears it. System alarm rows have 5
	 * columns: selection, timestamp, switch or TSS, text, sequence. Port alarm rows have 7:
	 * selection, timestamp, switch, port, path, interface, text, sequence.
	 */
	public void buildAlarmTable(int almType,ArrayList<ArrayList<Object>> tableData){
		
		AlarmAPI alarmApi;
		ArrayList<Alarm> alarms;
		ArrayList<Object> rowData;
		TimeStamp tmStamp;
		Switch mySwi = null;
		Switch swi;
		Port port;
		Port origPort;
		TSS tss;
		String DATE_FORMAT = "hh:mm:ssaa MM/dd/yy";
		String conTime;	
		
		alarmApi = new AlarmAPI();
		
		// Type 1 requests system alarms, anything else port alarms
		if (almType == AlarmConstants.I_ALARM_TYPE_SYSTEM){
			alarms = alarmApi.GetSystemAlarms(GlobalVar.serverHandle);
		} else {
			alarms = alarmApi.GetPortAlarms(GlobalVar.serverHandle);
		}

		// A null list with zero status adds nothing and reports nothing.
		if (alarms != null ){
			if (almType == AlarmConstants.I_ALARM_TYPE_SYSTEM ){
				for (Alarm alarm: alarms){
					rowData = new ArrayList();					
					//Add selection column
					rowData.add(Integer.valueOf(0));					
					// Add timestamp column
					tmStamp = new TimeStamp();
					conTime = GlobalVar.appMain.ConvertUTCToTimeZone(alarm.getDateTimeTxt(), GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);

					tmStamp.setTimeText(conTime);
					tmStamp.setTime( alarm.getTime());
					tmStamp.setDate( alarm.getDate());
					rowData.add(tmStamp);
					
					//Insert the SWITCH column if this is a switch alarm, otherwise the TSS
					if ( alarm.getSwitchHandle() != 0 ){
						mySwi = GlobalVar.SystemData.getSwitch(alarm.getSwitchHandle());
						if ( mySwi == null){
							// An unknown switch handle still gets a Switch in the column: a
							// placeholder with handle -1, named after the alarmed object.
							swi = new Switch();
							swi.setObjectName(alarm.getAlarmedObjName());
							swi.setSwitchHandle(-1);
							rowData.add(swi);
						} else {
							rowData.add(mySwi);
						}
					} else {
						tss = new TSS();
						tss.setObjectName(alarm.getAlarmedObjName());
						rowData.add(tss);
					}
					// Insert the alarm text
					rowData.add(alarm.getAlarmText());
					
					//Add the sequence number for sorting purposes
					rowData.add(Long.valueOf(alarm.getSeqNbr()));
					tableData.add(rowData);
				}
			} else {
				
				for (Alarm alarm: alarms){
					port = GlobalVar.SystemData.getPort(alarm.getPortGroup());
					// A known port outside the partition drops the alarm. An unknown port keeps
					// it.
					if ( port == null || port.inPartition() ) {
						rowData = new ArrayList();
						//Add selection column
						rowData.add(Integer.valueOf(0));
						// Add timestamp column
						tmStamp = new TimeStamp();
						conTime = GlobalVar.appMain.ConvertUTCToTimeZone(alarm.getDateTimeTxt(), GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);

						tmStamp.setTimeText(conTime);
						tmStamp.setTime( alarm.getTime());
						tmStamp.setDate( alarm.getDate());
						rowData.add(tmStamp);
						
						// From the port name we can determine the switch_handle and load the switch object into the switch field
						//  in the table row data.
						mySwi = null;
						if ( port != null ){
							mySwi = GlobalVar.SystemData.getSwitch(port.getSwitchHandle());
						}
						if ( mySwi == null){
							swi = new Switch();
							swi.setObjectName(alarm.getAlarmedObjName());
							swi.setSwitchHandle(-1);
							rowData.add(swi);
						} else {
							rowData.add(mySwi);
						}
						
						//Insert the port
						if ( port == null ) {
							// An undefined Port named after the port group keeps the port column
							// non-null for unknown ports.
							origPort = new Port();
							origPort.setDefined(false);
							origPort.setObjectName(alarm.getPortGroup());
							rowData.add(origPort);
						} else {
							rowData.add(port);						
						}
			
						// Insert path and interface text
						rowData.add(alarm.getPathInfo());
						rowData.add(alarm.getIfcText()); 
						// Insert the alarm text
						rowData.add(alarm.getAlarmText());
						//Add the sequence number for sorting purposes
						rowData.add(Long.valueOf(alarm.getSeqNbr()));
						tableData.add(rowData);
					}
				}				
			}
		} else {
			if ( alarmApi.getStatus() != 0 ){
				// A failure before logon completes also raises logonError.
				if ( GlobalVar.logonComplete == false ){
					GlobalVar.logonError = true;
				}
				// The error dialog is queued to the event thread because this method may run off
				// it.
				ErrorHandler errHandler = new ErrorHandler( alarmApi.getErrorString());
				SwingUtilities.invokeLater(errHandler);	
			}
		}				
	}
}
