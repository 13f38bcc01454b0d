package ipath.cmds;

import main.global.GlobalVar;
import main.gui.CursorControl;

/**
 * Closes the wizard on the event thread after a successful database reset.
 */
public class SwiResetDBRsp extends RspBase implements Runnable
{
	public	Object	parentWindow;
	
	@Override
	public void run()
	{
		// throw an exception if not on EDT
		ensureEventThread();
		
		GlobalVar.SwitchWizard.statusClear();
		CursorControl.stopWaitCursor(GlobalVar.SwitchWizard.getDialog());
		// Close the wizard
		GlobalVar.SwitchWizard.close();
	}     
}
