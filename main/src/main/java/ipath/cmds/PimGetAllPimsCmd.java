package ipath.cmds;

/**
 * Command for getting all PIMs of a specified iPath server.  The 
 * background task (run on the worker thread, not the eventThread) 
 * currently does nothing.
 *
*/
public class PimGetAllPimsCmd extends CmdBase
{
	public void Execute(final int hSwitch)
	{
		Runnable runCmd = new Runnable() {
			public void run()
			{
			}
		};

		// Each call starts a new thread; runThread refers only to the latest one.
		runThread = new Thread(runCmd);
		runThread.start();
	}

//	Data
//	{
	PimGetAllPimsRsp rspHandler;
//	}
}
