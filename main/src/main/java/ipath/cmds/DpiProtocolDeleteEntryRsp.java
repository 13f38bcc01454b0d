/*
 * Continues the entry-deletion chain on the event thread without any confirmation dialog. While
 * index is below the array length, it starts a DpiProtocolDeleteEntryCmd for that index; at the
 * end it clears the filters tree wait cursor and reports errors.
 */
package ipath.cmds;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.data.DpiProtocolEntry;

public class DpiProtocolDeleteEntryRsp extends RspBase implements Runnable
{
	public DpiProtocolEntry [] protocols;
	public int index;
	public String errorStr;
	public int errorCount;
	public int prompt;
	
	public void run()
	{
		ensureEventThread ();
		
		JTree tree = GlobalVar.appMain.getFiltersTree();
		
		if (protocols.length == index)
		{
			CursorControl.stopWaitCursor(tree);
			
			// Show errors if there are any
			if (errorCount > 0)
			{
				ErrorHandler errHandler = null;
				// A single failure is shown as is; several are shown under a summary, with the
				// joined text as details.
				if (errorCount==1) errHandler = new ErrorHandler (errorStr, GlobalVar.appMain, false);
				else errHandler = new ErrorHandler ("Error deleting dpi protocol entries! See details for more information!", errorStr, GlobalVar.appMain, false);
				
				SwingUtilities.invokeLater(errHandler);
			}
		}
		else
		{
			DpiProtocolDeleteEntryCmd cmd = new DpiProtocolDeleteEntryCmd (GlobalVar.appMain, false, false);
			cmd.Execute(GlobalVar.serverHandle, protocols, index, prompt, errorStr, errorCount);
		}
	}
}
