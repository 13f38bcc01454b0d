/*
 * Runs on the Swing event thread after a schedule is added. It casts the parent window to
 * PacketScheduleForm and reads that form's table model as a BaseTableModel.
 */
package ipath.cmds;

import main.gui.BaseTableModel;
import main.gui.PacketManager.PacketScheduleForm;

import project.api.data.PacketSchedule;

public class PacketAddScheduleRsp extends RspBase implements Runnable
{
	public Object parentWindow;
	public PacketSchedule schedule;
	public String dateFormat;
	
	public PacketAddScheduleRsp(
			Object parentWin, 
			PacketSchedule sch, 
			String dateFmt)
	{
		this.parentWindow = parentWin;
		this.schedule = sch;
		this.dateFormat = dateFmt;
	}
	
	public void run()
	{
		PacketScheduleForm form;
		BaseTableModel model;
		
		// Make sure this is being run in the event thread
		this.ensureEventThread();

		// This cast throws ClassCastException unless the command's parent is a PacketScheduleForm.
		form = (PacketScheduleForm)parentWindow;
		model = (BaseTableModel)form.getTable().getModel();		
	}

}
