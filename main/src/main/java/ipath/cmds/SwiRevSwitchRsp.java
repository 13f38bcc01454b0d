package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.SwitchPropDialog;

/**
 * Finishes a successful switch revision on the event thread. Any JDialog parent is treated as a
 * SwitchPropDialog: its status is cleared, its wait cursor stopped, and it is disposed only when
 * disposeOnSuccess is set. For any other parent the wait cursor is stopped on the system tree.
 */
public class SwiRevSwitchRsp extends RspBase implements Runnable {

	public	Object	parent_window;
	public	boolean disposeOnError;
	public	boolean disposeOnSuccess;
	
	@Override
	public void run()
	{
		// throw an exception if not on EDT
		ensureEventThread();
		
	   	// Get the system tree
    	JTree tree = GlobalVar.appMain.getSystemTree();
    	
    	if (parent_window instanceof JDialog)
        {
    		((SwitchPropDialog)parent_window).statusClear();
    		CursorControl.stopWaitCursor((JDialog)parent_window);
            
	    	if (disposeOnSuccess)
	    		((JDialog)parent_window).dispose();
        }
    	else
            CursorControl.stopWaitCursor(tree);
		
	}
}
