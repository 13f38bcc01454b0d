package ipath.cmds;

import project.api.data.Pim;

/**
 * Response holder for the list of all PIMs of an iPath server.  
 * It runs on the event thread but currently does not update the UI.
 */
public class PimGetAllPimsRsp extends RspBase implements Runnable
{
	/**
	 * Only checks the thread. iPimCount and aPims are left in place for callers to read.
	 */
	public void run()
	{
	//	Verify that this is running on the event thread.
		ensureEventThread();
	}

//	Data
//	{
	public int iPimCount = 0;
	public Pim[] aPims = null;
//	}
}
