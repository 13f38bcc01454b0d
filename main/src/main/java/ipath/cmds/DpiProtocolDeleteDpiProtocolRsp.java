/*
 * Runs on the event thread after each deletion and drives the chain. Once index reaches the array
 * length, it clears the wait cursor on the filters tree and reports any collected errors.
 * Otherwise it asks about protocols[index], or deletes it directly, through a new
 * DpiProtocolDeleteDpiProtocolCmd. For three protocols the chain handles index 0, 1 and 2, and
 * finishes when a response sees index 3.
 */
package ipath.cmds;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.data.DpiProtocol;

public class DpiProtocolDeleteDpiProtocolRsp extends RspBase implements Runnable
{
	public DpiProtocol [] protocols;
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
				// One failure is shown as its own message; two or more are shown under a summary,
				// with the joined text as details.
				if (errorCount==1) errHandler = new ErrorHandler (errorStr, GlobalVar.appMain, false);
				else errHandler = new ErrorHandler ("Error deleting DPI protocols! See details for more information!", errorStr, GlobalVar.appMain, false);
				
				SwingUtilities.invokeLater(errHandler);
			}
		}
		else
		{
			// A stored prompt of 0 means ask about each protocol; any other value deletes without
			// a dialog.
			if (this.prompt == 0)
			{
				while (index < protocols.length)
				{
					String Msg = "Are you sure you want to delete topology  \"" + protocols[index].getObjectName()+"\"?";
					int prompt = JOptionPane.showOptionDialog(GlobalVar.appMain, Msg, "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
					// showOptionDialog returns the chosen option's index. Option 0 deletes this
					// protocol and keeps asking. Option 1 is passed on as prompt, so every later
					// response takes the else branch and deletes without asking. Option 2 skips
					// the protocol, and a closed dialog (-1) or any other result ends the chain.
					if (prompt == 0 || prompt == 1)
					{
						/**
						 * Delete the protocol
						 */
						DpiProtocolDeleteDpiProtocolCmd cmd = new DpiProtocolDeleteDpiProtocolCmd (GlobalVar.appMain, false, false);
						cmd.Execute(GlobalVar.serverHandle, protocols, index, prompt, errorStr, errorCount);
						
						return;
					}							
					else if (prompt == 2)
					{
						/**
						 * Skip this protocol
						 */
						index++;
					}
					else 
					{
						CursorControl.stopWaitCursor(tree);
						return;
					}
				}
				// Every remaining protocol was skipped, so finish the chain here.
				run();
				
			}
			else
			{
				/**
				 * Delete the protocol
				 */
				DpiProtocolDeleteDpiProtocolCmd cmd = new DpiProtocolDeleteDpiProtocolCmd (GlobalVar.appMain, false, false);
				cmd.Execute(GlobalVar.serverHandle, protocols, index, this.prompt, errorStr, errorCount);
			}
		}
	}
}
