/*
 * Handles the result of an xSL trunk revision on the Swing event thread. It stops the wait cursor
 * and then takes one of three paths. It shows the collected errors; or, when the status is -301,
 * it asks a yes/no question and may start a new XSLReviseTrunkCmd at the same position; or, with
 * no errors, it closes the dialog if disposeOnSuccess is set. XSLReviseTrunkCmd fills in all the
 * fields before queuing the handler.
 */
package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.constants.GenConstants;
import project.api.data.XSLTrunk;

public class XSLReviseTrunkRsp extends RspBase implements Runnable
{
	public void run()
	{
		ensureEventThread();
			
		// Parents that are not dialogs fall back to the system tree of the main application window
		// for the cursor.
		if (parentWindow instanceof JDialog)
			CursorControl.stopWaitCursor((JDialog) parentWindow);
		else{
			CursorControl.stopWaitCursor(GlobalVar.appMain.getSystemTree());
    	}
		if(errorCount > 0) {
			// Status -301 goes to the confirmation branch instead of an error dialog.
			if (this.statusCode != -301) {				
				ErrorHandler errHandler = null;
				if (errorCount == 1) {
					// A single error loses everything up to the "--" marker plus the next two
					// characters; e.g. "E5--: bad id" becomes "bad id".
					int idx = errorStr.indexOf("--");
					if(idx!=-1)
						errorStr = errorStr.substring(idx+4);
				    errHandler = new ErrorHandler(errorStr, parentWindow, disposeOnError);
				} else if (this.statusCode != GenConstants.I_INFO_ONLY){
				    errHandler = new ErrorHandler("Error configuring xSL trunks! See details for more " +
						"information!", errorStr, parentWindow, disposeOnError);
				} else {
				    errHandler = new ErrorHandler("xSL trunk configuration complete with additional information.", errorStr, parentWindow,
								  disposeOnError, "Information");
				}
				SwingUtilities.invokeLater(errHandler);
			} else { 
	        if (errorCode == -301) {
	        	// Closing the dialog returns -1, which, like NO, is mapped to 2 and leads to no
	        	// further action.
	        	prompt = JOptionPane.showConfirmDialog(GlobalVar.appMain, errorStr, "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	        	if(prompt == JOptionPane.NO_OPTION || prompt == -1)
	        		prompt = 2;
	            if (prompt == 0) {
	            	if (parentWindow instanceof JDialog)
	            		CursorControl.startWaitCursor((JDialog) parentWindow);
	            	else{
	            		CursorControl.startWaitCursor(GlobalVar.appMain.getSystemTree());
	            	}
	            	// A YES answer starts a new command at index - 1, the position just tried,
	            	// because the command stored index + 1. The new command disposes the dialog on
	            	// success but not on error.
	            	XSLReviseTrunkCmd cmd = new XSLReviseTrunkCmd(parentWindow, false, true);
					cmd.Execute(xslTrunks, index-1, 1, "", 0, revFields);
	            } else if (prompt == 1) {
	            	if (parentWindow instanceof JDialog)
	            		CursorControl.startWaitCursor((JDialog) parentWindow);
	            	else{
	            		CursorControl.startWaitCursor(GlobalVar.appMain.getSystemTree());
	            	}
	            	XSLReviseTrunkCmd cmd = new XSLReviseTrunkCmd(parentWindow, false, true);
					cmd.Execute(xslTrunks, index-1, 1, "", 0, revFields);
	            } else if (prompt == 2) {
	            	//Return nothing
	            }
	        }
			}
		} else {
			// With no errors counted, the cursor stop is repeated and the dialog is disposed only
			// when disposeOnSuccess is set.
			if (parentWindow instanceof JDialog)
				CursorControl.stopWaitCursor((JDialog) parentWindow);
			else{
				CursorControl.stopWaitCursor(GlobalVar.appMain.getSystemTree());
	    	}
			if (disposeOnSuccess && parentWindow instanceof JDialog) {
				((JDialog) parentWindow).dispose();
			}
		}
	}
	/**
	 * The trunk array being revised, passed back in so that a retry works on the same trunks.
	 */
	public XSLTrunk[] xslTrunks;
	public int errorCode;
	public int index;
	public String errorStr;
	public long revFields;
	/**
	 * Running error total across rounds; zero selects the success branch.
	 */
	public int errorCount;
	public int prompt;
	public Object parentWindow;
	public boolean disposeOnError;
	public boolean disposeOnSuccess;
	public boolean SFMRevise;
	public long statusCode; 
}
