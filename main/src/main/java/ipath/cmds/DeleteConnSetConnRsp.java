/*
 * Drives a chain of single deletions of connection-set entries. Each DeleteConnSetConnCmd deletes
 * entry index on a worker thread. It then posts this response with index advanced by one and the
 * error text and count carried forward. For a ConMgrPanel, run either asks about the next entry,
 * starts the next command, or gives the final report once index reaches name1.length. For an
 * AddTestEquipDialog, one deletion is handled and the selected list row is removed on success.
 */
package ipath.cmds;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.AddTestEquipDialog;
import main.gui.ConMgrPanel;
import main.gui.ConnectionType;
import main.gui.CursorControl;

/**
 * <pre>
 * The response class for the Delete Connection Set Connection Command call.  The
 * function to handle the generated response is run().
 * </pre>
 */
public class DeleteConnSetConnRsp extends RspBase implements Runnable 
{
	public Object parentWindow;
	public String connSetName;
	public int handle;
	public String[] name1;
	public String[] name2;
	public ConnectionType[] conType;
	public int[] selectedRow;
	/**
	 * Next entry to process in the parallel arrays name1, name2 and conType; equal to name1.length
	 * means all are done.
	 */
	public int index;
	/**
	 * Last answer from the options dialog: 0 asks again for each entry; 1 is passed on, so later
	 * entries are deleted without asking.
	 */
	public int prompt;
	/**
	 * Failure messages joined by "\n\r", and how many deletions failed so far.
	 */
	public String errorStr;
	public int errorCount;
	/**
	 * <pre>
	 * Run the response.
	 * </pre>
	 * 
	 */
	public void run() 
	{
		ensureEventThread();
		if(parentWindow instanceof ConMgrPanel)
		{
			ConMgrPanel pConMgrFrm = (ConMgrPanel)parentWindow;

			if(name1.length == index)
			{
				if(errorCount > 0)
				{
					ErrorHandler errHandler = null;
					// A single failure shows its message directly; two or more show a summary with
					// the joined messages as details.
					if(errorCount == 1)
					{
						errHandler = new ErrorHandler(this.errorStr, pConMgrFrm, false);
					}
					else
					{
						errHandler = new ErrorHandler("Error deleting connection set entries! See details for more information!", this.errorStr, pConMgrFrm, false);
					}
					SwingUtilities.invokeLater(errHandler);
				}
			
				CursorControl.stopWaitCursor(pConMgrFrm);
			}
			else
			{
				if(this.prompt == 0)
				{
					// Asks about each remaining entry in turn. Answer 0 or 1 deletes entry i
					// through a new command and stops this loop, because that command's response
					// continues the chain.
					int i = index;
	    			for(i = index; i < name1.length; i++)
	    			{
						this.prompt = JOptionPane.showOptionDialog(pConMgrFrm, "Are you sure you want to delete " + " entry " + name1[i] + " to " + name2[i] + "?",
	                             "QUESTION",
	                             JOptionPane.DEFAULT_OPTION, 
	                             JOptionPane.QUESTION_MESSAGE,
	                             null, 
	                             GlobalVar.yesNoAllValues,  
	                             GlobalVar.yesNoAllValues[0]); 
	    				if (this.prompt == 0 || this.prompt == 1)
	    				{
	    					DeleteConnSetConnCmd cmd = new DeleteConnSetConnCmd(this.parentWindow, false, false);
	    					cmd.execute(this.handle, this.connSetName, this.name1, this.name2, this.conType, this.selectedRow, i, this.prompt, this.errorStr, errorCount);
	    					break;
	    				}
	    				else if (this.prompt == 2)
	    				{
	    					// Answer 2 skips this entry and moves on to ask about the next one.
	    					continue;
	    				}
	    				else
	    				{
	    					// Any other result, such as closing the dialog (CLOSED_OPTION, -1),
	    					// ends the chain by moving index to the end and rerunning for the
	    					// final report.
	    					this.index = name1.length;
	    					run();
	    					return;
	    				}
	    			}
	    			// Reached only when every remaining entry was skipped. For example, index 3 of
	    			// 5 with two skips gives i == 5, which finishes.
	    			if(i == name1.length)
	    			{
	    				this.index = i;
	    				run();
	    			}
				}
				else
				{
					// A non-zero answer was given earlier, so the next entry is deleted without
					// asking.
					DeleteConnSetConnCmd cmd = new DeleteConnSetConnCmd(this.parentWindow, false, false);
					cmd.execute(this.handle, this.connSetName, this.name1, this.name2, this.conType, this.selectedRow, index, this.prompt, this.errorStr, errorCount);
				}
			}
		}
		else if(parentWindow instanceof AddTestEquipDialog)
		{
			AddTestEquipDialog testFrame = (AddTestEquipDialog)parentWindow;
			JList jList = testFrame.getAttachedList();
			// The list's model is cast to DefaultListModel, so rows can be removed by position.
			DefaultListModel listModel = (DefaultListModel)jList.getModel();
			// A failed delete is reported and keeps its row; otherwise the row is removed only if it
			// is still within the list.
			if(errorCount > 0)
				SwingUtilities.invokeLater(new ErrorHandler(this.errorStr, testFrame, false));
			else if(selectedRow[0] < listModel.size()) 
				listModel.removeElementAt(selectedRow[0]);
			// Runs after the single deletion whether it failed or not.
			testFrame.disableCloseButton(false);
		}
	}
}
