package ipath.cmds;

import project.api.data.Switch;

/**
 * Only checks that it runs on the event thread; dSwitch is not read here.
 */
public class SwiGetSwitchRsp extends RspBase implements Runnable
{	
	@Override
	public void run() 
	{
		// throw an exception if not on EDT
		ensureEventThread();
	}
	
	public Switch	dSwitch	= null;
}
