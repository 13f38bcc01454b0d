/*
 * Carries the parent window, the removed schedule and its entry index to the Swing thread; run
 * only calls ensureEventThread and reads none of them.
 */
package ipath.cmds;

import project.api.data.PacketSchedule;

public class PacketRemoveScheduleRsp extends RspBase implements Runnable
{
    public Object parentWindow;
    public PacketSchedule schedule;
    public int idxEntry;
    
    public PacketRemoveScheduleRsp(Object parentWin, PacketSchedule sch, int idx)
    {
        parentWindow   = parentWin;
        schedule       = sch;
        idxEntry       = idx;
    }
    
    public void run()
    {
        ensureEventThread();
    }
}
