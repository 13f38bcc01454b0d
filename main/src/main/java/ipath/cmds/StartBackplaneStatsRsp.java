/*
 * Runs on the event thread with the matched ports and hands them to the packet manager's
 * start-statistics action, which it runs at once.
 */
package ipath.cmds;

import java.util.ArrayList;

import main.gui.PacketManager.PacketActions;

import project.api.data.BaseObject;
import project.api.data.PimAddress;

class StartBackplaneStatsRsp extends RspBase implements Runnable
{
	public Object parentWindow;
    public int switchId;
    public PimAddress fromAddress;
    public PimAddress toAddress;
    public ArrayList<? extends BaseObject> ports;
	
	public StartBackplaneStatsRsp()
	{
		
	}
	
	public void run()
	{
		ensureEventThread();

		// The wildcard list is passed as a raw ArrayList to fit the action's constructor; switchId
		// and the addresses are not used here.
		PacketActions.StartStatisticsAction action = new PacketActions.StartStatisticsAction((ArrayList) ports);
		action.execute();
	}
}
