/*
 * Handles the result of one SubportConfigSubportCmd pass on the Swing event thread. When index has
 * reached the end of the array, it stops the wait cursor, reports any collected errors and may
 * close the dialog. Otherwise it either asks about each remaining subport or starts the next
 * one-at-a-time pass without asking.
 */
package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.data.Subport;

public class SubportConfigSubportRsp extends RspBase implements Runnable {
	public Subport[]subport;
	public int index;
	public String errorStr;
	public int errorCount;
	public int prompt;
	public long revFields;
	
	public Object parentWindow;
	public boolean disposeOnError;
	public boolean disposeOnSuccess;

	@Override
	public void run()
	{
		ensureEventThread();

		SubportConfigSubportCmd cmdHandler;
		JTree tree = GlobalVar.appMain.getSystemTree();
		if (subport.length == index)
		{
			if ( parentWindow instanceof JDialog )
				CursorControl.stopWaitCursor((JDialog)parentWindow);
			else
				CursorControl.stopWaitCursor(tree);

			if (errorCount > 0)
			{
				ErrorHandler errHandler = null;
				// A single error is shown as its own message; more than one gets a general
				// message, with errorStr holding the joined messages as details.
				if (errorCount == 1)
				{
					errHandler = new ErrorHandler(errorStr, parentWindow, disposeOnError);
				}
				else
				{
					errHandler = new ErrorHandler(
						"Error configuring subports! See details for more information!"
						, errorStr, parentWindow, disposeOnError);
				}
				SwingUtilities.invokeLater(errHandler);
			}

			if (disposeOnSuccess && errorCount == 0)
			{
				((JDialog)parentWindow).dispose();
			}
		}
		else
		{
			if (prompt == 0)
			{
				// Ask for each remaining port by name
				while (index < subport.length)
				{
				   int prompt = JOptionPane.showOptionDialog(GlobalVar.appMain,
						"Are you sure you want to delete port " + subport[index].getObjectName()+ "?",
						"QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
						null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);

					// The answer becomes the next pass's prompt: 1 revises this subport and all
					// later ones in one batch, while 0 revises only this one and brings the
					// question back for the next.
					if (prompt == 0 || prompt == 1)
					{
						 cmdHandler = new SubportConfigSubportCmd(parentWindow, disposeOnError, disposeOnSuccess);
						 cmdHandler.Execute(subport, index, prompt, errorStr, errorCount, revFields, null);
						break;
					}
					else if (prompt == 2) // No
					{
						index++;
						// Skipping the last subport re-enters run, which now takes the finishing
						// branch; continue then ends the loop because index equals the length.
						if (index == subport.length)
							run();
						continue;
					}
					else
					{
						// Any other answer, including closing the dialog, ends the run;
						// parentWindow must be a JDialog or a JComponent here.
						if ( parentWindow instanceof JDialog )
							CursorControl.stopWaitCursor((JDialog)parentWindow);
						else
							CursorControl.stopWaitCursor((JComponent)parentWindow);
						break;
					}
				}
			}
			else
			{
				// Reached only for prompt values other than 0 and 1, which move on one subport at
				// a time without asking.
				cmdHandler = new SubportConfigSubportCmd(parentWindow, disposeOnError, disposeOnSuccess);
				cmdHandler.Execute(subport, index, prompt, errorStr, errorCount, revFields,null);		
			}
		}
	}
}
