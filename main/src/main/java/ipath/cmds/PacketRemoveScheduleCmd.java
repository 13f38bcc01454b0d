/*
 * Removes a schedule on a background thread, then queues either a PacketRemoveScheduleRsp holding
 * the schedule and its entry index or an error dialog.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.PacketAPI;
import project.api.data.PacketSchedule;

public class PacketRemoveScheduleCmd extends CmdBase
{
    
    /**
     * Last response created; each successful removal replaces it.
     */
    private PacketRemoveScheduleRsp rspHandler;
    
    // Constructor
    public PacketRemoveScheduleCmd(final Object thisRef)
    {
        parent_window = thisRef;
    }
    
    public void Execute(final int handle, final PacketSchedule schedule, final int idxEntry)
    {
    	Runnable runCmd = new Runnable()
    	{
    		public void run()
    		{
    			PacketAPI packetApi = new PacketAPI();
    			// Zero from removeSchedule means success; any other value shows the API's error
    			// text.
    			if (packetApi.removeSchedule(handle, schedule) == 0)
    			{
    				rspHandler = new PacketRemoveScheduleRsp(parent_window, schedule, idxEntry);
    				SwingUtilities.invokeLater(rspHandler);
    			}
    			else
    			{
    				ErrorHandler errHandler = new ErrorHandler(packetApi.getErrorString(),
    					parent_window,
    					disposeOnError);
    				SwingUtilities.invokeLater(errHandler);
    			}
    		}
    	};
    	runThread = new Thread(runCmd);
    	runThread.start();
    }
}
