package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.TSS;

import project.api.AlarmAPI;
import project.api.constants.AlarmConstants;
import project.api.data.Alarm;
import project.api.data.Switch;
import project.api.data.TimeStamp;

public class GetAlarmHistoryCmd extends CmdBase {

  ///********************************************************************/

  public void buildHistoryTable ( int almType, ArrayList<ArrayList<Object>> tableData  ) {
	Alarm alarm;
	ArrayList<Alarm> alarms;
	ArrayList<Switch> switches;
	AlarmAPI alarmApi = new AlarmAPI ( );
	Switch swi = new Switch();
	Switch mySwi = null;
	String conTime = "";
	String DATE_FORMAT = "";
	TSS tss = new TSS();
	boolean bNotFound=false;

	// make call to API
	if(almType==AlarmConstants.I_ALARM_TYPE_SYSTEM)
		alarms = alarmApi.GetSystemAlarmHistory ( GlobalVar. serverHandle);
	else
		alarms = alarmApi.GetPortAlarmHistory ( GlobalVar. serverHandle);
	
	if (alarms != null) {
		
		if(almType==AlarmConstants.I_ALARM_TYPE_SYSTEM) {
			// Loop through all SystemAlarms
			for (int i = 0; i < alarms.size(); i++) {
				alarm = alarms.get(i);

				// For this SystemAlarm, add to row data vector
				//   column 0: clear check box status (currently false)
				//   column 1: alarm date and time
				//   column 2: switch or TSS object
				//   column 3: alarm text string
				//   column 4: alarm sequence number
				ArrayList<Object> rowData = new ArrayList<>();
				// Column 0 starts as Integer 0, the unchecked clear box.
				rowData.add(Integer.valueOf(0));
				
				TimeStamp tmStamp = new TimeStamp();	
				// The UTC text is converted to the configured time zone for display. The raw time
				// and date are kept on the TimeStamp as well.
				DATE_FORMAT = "hh:mm:ssaa MM/dd/yy";
		        conTime = GlobalVar.appMain.ConvertUTCToTimeZone(alarm.getDateTimeTxt(), GlobalVar.timeZoneSettings.getTimeZone(),DATE_FORMAT);
				tmStamp.setTimeText(conTime);
				tmStamp.setTime(alarm.getTime());
				tmStamp.setDate(alarm.getDate());

				rowData.add(tmStamp);
				
				// System Alarms 
				if(alarm.getSwitchHandle()!=0) {

						bNotFound = true;
						
					    // Find switch with the corresponding switch handle
						switches = GlobalVar.SystemData.getAllSwitches();
						
						// The loop stops at the first switch whose handle matches, and mySwi then
						// holds that switch.
						for(int j=0; j<switches.size() && bNotFound ;j++) {
							Switch thisSwitch = switches.get(j);
							mySwi = thisSwitch;

							if (thisSwitch.getSwitchHandle()==alarm.getSwitchHandle()) {
								bNotFound = false;
								break;
							} 
						}
						
						// Switch handle not found - use the alarmed object name
						if (bNotFound) {
							// When no switch matches, a placeholder switch with handle -1 carries
							// the alarmed object name.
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
								
				rowData.add(alarm.getAlarmText());	
				// The sequence number is boxed as a Long for column 4.
				rowData.add(Long.valueOf(alarm.getSeqNbr()));
				tableData.add(rowData);
			}
		} else {
			// Loop through all PortAlarms
			for (int i = 0; i < alarms.size(); i++) {
				alarm = alarms.get(i);

				// For this PortAlarm, add to row data vector
				//   column 0: clear check box status (currently false)
				//   column 1: alarm date and time
				//   column 2: switch object
				//   column 3: alarm text string
				//   column 4: alarm sequence number
				ArrayList<Object> rowData = new ArrayList<>();
				rowData.add(Integer.valueOf(0));
				
				TimeStamp tmStamp = new TimeStamp();	
				DATE_FORMAT = "hh:mm:ssaa MM/dd/yy";
		        conTime = GlobalVar.appMain.ConvertUTCToTimeZone(alarm.getDateTimeTxt(), GlobalVar.timeZoneSettings.getTimeZone(),DATE_FORMAT);
				tmStamp.setTimeText(conTime);
				tmStamp.setTime(alarm.getTime());
				tmStamp.setDate(alarm.getDate());

				rowData.add(tmStamp);
				
					// Find switch with the corresponding switch handle
					bNotFound = true;
					
					switches = GlobalVar.SystemData.getAllSwitches();
					for(int j=0; j<switches.size(); j++) {
						Switch thisSwitch = switches.get(j);
						mySwi = thisSwitch;

						if (thisSwitch.getSwitchHandle()==alarm.getSwitchHandle()) {
							bNotFound = false;
							break;
						} 
					}
	
					// Switch handle not found - use the alarmed object name
					if (bNotFound) {
						swi = new Switch();
						swi.setObjectName(alarm.getAlarmedObjName());					
						rowData.add(swi);
					} else {
						rowData.add(mySwi);
					}

				rowData.add(alarm.getAlarmText());	
				rowData.add(Long.valueOf(alarm.getSeqNbr()));
				tableData.add(rowData);
			}
		}
	} else {
		// List is NULL - Handle error
		ErrorHandler errHandler = new ErrorHandler ( alarmApi.getErrorString ( ) );
		SwingUtilities.invokeLater ( errHandler );
		return;
	}
  } // end method

  ///********************************************************************/

} // end Class
