/*
 * Lists fetched connection-set schedules in a ConnSetScheduleFrm on the event thread. Each
 * schedule's date text is rewritten in place from UTC to the configured time zone before the
 * schedule is added at row i.
 */
package ipath.cmds;

import main.global.GlobalVar;
import main.gui.ConnSetScheduleFrm;

import project.api.data.ConnSetSchedule;

public class GetConnSetSchedulesRsp extends RspBase implements Runnable {
	

	@Override
	public void run() {
		ensureEventThread();
		ConnSetScheduleFrm conSetFrm = (ConnSetScheduleFrm)parentWindow ;

		String DATE_FORMAT = "hh:mm:ssaa MM/dd/yy";
		String conTime;	
		
		for (int i=0; i<iSchedCount ; i++) {
			conTime = GlobalVar.appMain.ConvertUTCToTimeZone(aConnSetSchedules[i].getDateTimeTxt(), GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
			aConnSetSchedules[i].setDateTimeTxt(conTime);
			conSetFrm.addNewEntry(i, aConnSetSchedules[i]);
		}
	}

	public Object parentWindow;
	public int iSchedCount = 0;
	public ConnSetSchedule aConnSetSchedules[];
	public int x;
	public int y;

}
