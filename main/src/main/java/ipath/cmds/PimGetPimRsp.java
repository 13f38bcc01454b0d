package ipath.cmds;

import project.api.data.Pim;

/**
 * Response holder for a specific PIM fetched on the background 
 * worker thread.  It runs on the event thread but currently does 
 * not update the UI.
 */
public class PimGetPimRsp extends RspBase implements Runnable
{
	/**
	 * Only checks the thread; the fetched pim stays in its field.
	 */
	public void run()
	{
	//	Verify that this is running on the event thread.
		ensureEventThread();
	}

//	Data
//	{
	public Pim pim = null;
//	}
}
