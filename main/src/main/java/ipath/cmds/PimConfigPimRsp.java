/*
 * Runs on the event thread after a PIM configure or delete pass, and either finishes the batch or
 * calls PimConfigPimCmd again. Once index reaches the end of pims, it clears the wait cursor and
 * reports the errors, or asks a yes/no question for the force-query code. Otherwise it may ask the
 * user to confirm each PIM before it starts the next command call. The public fields carry the
 * state passed into that call.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.constants.PimConstants;
import project.api.data.Pim;

/**
 * This runs on the eventThread after the <code>PimConfigPimCmd</code> 
 * work has completed on the background thread (worker).  It is responsible 
 * for actually updating the UI after the work has been done.
 *
*/
public class PimConfigPimRsp extends  RspBase implements Runnable
{
	public void run()
	{
	//	Verify that this is running on the event thread.
		ensureEventThread();

		// An index equal to pims.length means no PIM is left, so the batch is finished.
		if (pims.length == index)
		{
		//	Stop showing the processing pointer (hourglass).
			if (parentWindow instanceof JDialog)
			{
				CursorControl.stopWaitCursor((JDialog)parentWindow);
				((JDialog)parentWindow).setDefaultCloseOperation(javax.swing.
																 WindowConstants.
																 DISPOSE_ON_CLOSE);
			}
			else
			{
				CursorControl.stopWaitCursor(GlobalVar.appMain.getSystemTree());
			}

			if (errorCount > 0)
			{
				// The force-query code gets a yes/no question below instead of an error report.
				if(errorCode != PimConstants.I_ERROR_QUERY_FORCE)
				{
					ErrorHandler errHandler = null;
		
					// Errors during a delete leave the parent window open, while errors during
					// configuration ask the handler to dispose of it.
					disposeOnError = !(delete);
	
					// A single error shows errorStr itself, while several show a summary line with
					// errorStr as the details.
					if(errorCount == 1)
					{
						errHandler = new ErrorHandler(errorStr,
													  parentWindow,
													  disposeOnError);
					}
					else
					{
						if(delete)
						{
							errHandler = new ErrorHandler(
								"Error deleting PIMs! See details for more information!",
														  errorStr,
														  parentWindow,
														  disposeOnError);
						}
						else
						{
							errHandler = new ErrorHandler(
								"Error configuring PIMs! See details for more information!",
														  errorStr,
														  parentWindow,
														  disposeOnError);
						}
					}
	
					SwingUtilities.invokeLater(errHandler);
				}
				
				if( errorCode==PimConstants.I_ERROR_QUERY_FORCE )
				{
					prompt = JOptionPane.showConfirmDialog(GlobalVar.appMain, errorStr,
						 "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					// No and closing the dialog (-1) are both turned into CANCEL_OPTION, which
					// does nothing further.
					if(prompt==JOptionPane.NO_OPTION || prompt==JOptionPane.CLOSED_OPTION)
					{
						prompt = JOptionPane.CANCEL_OPTION;
					}	
					if(prompt == JOptionPane.OK_OPTION)
					{
					
						//Show the processing pointer (hourglass).
						if(parentWindow instanceof JDialog) {
							CursorControl.startWaitCursor((JDialog)parentWindow);
						}
						else {
							CursorControl.startWaitCursor(GlobalVar.appMain.getSystemTree());
						}
		
						// Retry the remaining PIMs as "Yes to All" (1).
						PimConfigPimCmd cmd = new PimConfigPimCmd(parentWindow, 
																  true,
																  true);
						// Retries with prompt 1 ("Yes to All"), a fresh error text and count, and
						// index-1. Since index equals pims.length here, this points back at the
						// last PIM: with 3 PIMs the retry starts at 2.
						cmd.Execute(pims, delete, index-1, 1,"",0,true,SFMRevise);
						
					}
					else if(prompt == 1)
					{
						//Show the processing pointer (hourglass).
						if(parentWindow instanceof JDialog) {
							CursorControl.startWaitCursor((JDialog)parentWindow);
						}
						else {
							CursorControl.startWaitCursor(GlobalVar.appMain.getSystemTree());
						}
		
						PimConfigPimCmd cmd = new PimConfigPimCmd(parentWindow, 
																  true,
																  true);
						cmd.Execute(pims, delete, index-1, 1,"",0,true,SFMRevise);
					}
					else
					if(prompt == JOptionPane.CANCEL_OPTION)
					{
					}	
									
				}
			}
			else
			{
				if (parentWindow instanceof JDialog)
				{
					CursorControl.stopWaitCursor((JDialog)parentWindow);
				}
				else
				{
					CursorControl.stopWaitCursor(GlobalVar.appMain.getSystemTree());
				}
	
				if(disposeOnSuccess && (parentWindow instanceof JDialog))
				{
					((JDialog)parentWindow).dispose();
				}
			}
		}
		else
		{
			// A prompt of OK_OPTION (0, "Yes") means each further PIM is confirmed one at a time,
			// while any other prompt goes straight to the command.
			if(prompt == JOptionPane.OK_OPTION)
			{
				while(index < pims.length)
				{
					int prompt = 
					   JOptionPane.showOptionDialog(GlobalVar.appMain, 
					 "Are you sure you want to delete PIM " + 
					  pims[index].getAddress().getChassisNumber() + "." + 
					  pims[index].getAddress().getPimNumber() + "?",
					  "QUESTION", JOptionPane.DEFAULT_OPTION, 
					  JOptionPane.QUESTION_MESSAGE, null, 
					  GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
		
					// 0 = "Yes", 1 = "Yes to All"
					if(prompt == JOptionPane.YES_OPTION || 
					   prompt == JOptionPane.NO_OPTION)
					{
						PimConfigPimCmd cmd = new PimConfigPimCmd(parentWindow,						 
																  disposeOnError,
																  disposeOnSuccess);
		
						cmd.Execute(pims, delete, index, prompt, 
						            errorStr, errorCount, false,SFMRevise);

						// The command started above carries on from this index, so this response
						// stops.
						return;			            
					}
					else
					if(prompt == 2)
					{
						// "No": skip this PIM and ask about the next one.
						index++;
					}
					else
					{
						// Any other answer, such as closing the dialog (-1), ends the batch here
						// without another command.
						return;
					}
				}
				// Every remaining PIM was skipped, so finish the UI as at the end of pims.
				run();
			}
			else
			{
				PimConfigPimCmd cmd = new PimConfigPimCmd(parentWindow,						 
														  disposeOnError,
														  disposeOnSuccess);

				cmd.Execute(pims, delete, index, prompt, 
							errorStr, errorCount, false,SFMRevise);
			}
		}
	}
	
//	Data
//	{
	public Pim[] pims;
	public boolean delete;
	public int errorCode;
	/**
	 * Position of the next PIM to handle, which equals pims.length once the batch is done.
	 */
	public int index;
	public String errorStr;
	public int errorCount;
	public int prompt;
	/**
	 * When this is a JDialog, its cursor and close behaviour are changed; for any other object the
	 * system tree's cursor is changed.
	 */
	public Object parentWindow;
	public boolean disposeOnError;
	public boolean disposeOnSuccess;
	public boolean SFMRevise;
	public String strPimAddr;
//	}
}
