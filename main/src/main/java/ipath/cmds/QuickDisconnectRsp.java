/*
 * Handles the result of a multi-disconnect on the Swing event thread, with fields filled by
 * QuickDisconnectCmd. run returns at once unless parentWindow is a ConMgrPanel, then stops the
 * wait cursor and builds message text from the result's errors. A fail code queues an error
 * dialog. A query code asks the user and may start a new QuickDisconnectCmd from position
 * index+lastIndex in Objs. Every other code, including zero, clears the table selection and
 * repaints it.
 */
package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.ConMgrPanel;
import main.gui.ConnectionTable;
import main.gui.CursorControl;

import project.api.constants.ConnectConstants;
import project.api.data.ConnectionObject;
import project.api.data.MultiConnectResults;

public class QuickDisconnectRsp extends RspBase implements Runnable
{
    public Object parentWindow;
    public int row, col;
    public int index;
    
	public QuickDisconnectRsp(MultiConnectResults myResult)
	{
		results = myResult;
	}
    
    public void run()
    {
    	ConMgrPanel conMgrPnl = null;
    	ConnectionTable conTbl = null;
    	JComponent component = null;
    	
    	// Any other parent ends run here, before the thread check, with no cursor change or
    	// dialog.
    	if(parentWindow instanceof ConMgrPanel)	
		{
    		conMgrPnl = (ConMgrPanel) parentWindow;
    		conTbl = conMgrPnl.getActiveTable();
    		component = conMgrPnl;
    	}
    	else
    	{
    		return;
    	}
    	
        ensureEventThread();

        StringBuffer strBuf = new StringBuffer();
		// Stopped before any dialog appears; branches that send a new command start it again.
		CursorControl.stopWaitCursor(component);
		
		
        int errCode = results.getErrorCode();
        if(errCode != 0)
        {
    		String[] strErrors = results.getErrors();
		    // A query with two or more entries keeps the last one as the question; with exactly
		    // two, the first is split into its first 49 characters and the text from position 50
		    // on.
		    if(errCode == ConnectConstants.I_ERR_CONNECT_QUERY && (strErrors.length > 1)) 
			{
		    	if(strErrors.length == 2)
		    	{
		    		strBuf.append("<html>Error occurred on previous connect:<p>");
		    		for(int i = 0; i < strErrors.length-1; i++) 
		    		{
		    			strBuf.append("&nbsp; &nbsp;" + strErrors[i].substring(0,49) + ":<p>");
		    			strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + strErrors[i].substring(50) + "<p><html>");		    			
		    		}
		    		
		    		strBuf.append("\n\n" + strErrors[strErrors.length-1] + "\n\n");
		    		
		        }
		    	else
		    	{
		    		// With three or more entries, all but the last appear first in a separate
		    		// error dialog run directly, then the buffer is reset to hold only the
		    		// question.
		    		for(int i = 0; i < strErrors.length-1; i++) 
		    		{
		    			strBuf.append(strErrors[i] + "\n");
		    		}
		    		
		    		ErrorHandler errHandler = new ErrorHandler("Error during connects! See details for more information!", strBuf.toString(), GlobalVar.appMain, false);
		    		errHandler.run();
		    		strBuf.setLength(0);
		    		
		    		strBuf.append(strErrors[strErrors.length-1] + "\n");
		    	}
			}
			else	
			{
				// Any other nonzero code lists every entry one per line.
				for(int i = 0; i < strErrors.length; i++) 
				{
					strBuf.append(strErrors[i] + "\n");
				}	
			}
    	}
        
    	if(errCode == ConnectConstants.I_ERR_CONNECT_FAIL)
    	{
    		ErrorHandler errHandler = new ErrorHandler("Error during connects! See details for more information!", strBuf.toString(), GlobalVar.appMain, false);
    		SwingUtilities.invokeLater(errHandler);
    		CursorControl.stopWaitCursor(component);
    	}
    	else if(errCode == ConnectConstants.I_ERR_CONNECT_QUERY || errCode == ConnectConstants.I_ERR_CONNECT_FAIL_QUERY)
    	{ 		
            // Three-button choice while objects remain past the current one. Otherwise plain yes/no,
            // where No or closing is treated as cancel.
            if(Objs.length > index + lastIndex + 1)
            {
            	
            	// The result is an index into GlobalVar.yesNoAllValues, matched against YES_OPTION
            	// (0), NO_OPTION (1) and CANCEL_OPTION (2); closing the dialog gives CLOSED_OPTION
            	// and lands in the last branch.
            	prompt = JOptionPane.showOptionDialog(component, strBuf.toString(), "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
            }
            else
            {
            	prompt = JOptionPane.showConfirmDialog(component, strBuf.toString(), "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            	if(prompt == JOptionPane.NO_OPTION || prompt == JOptionPane.CLOSED_OPTION)
            		prompt = JOptionPane.CANCEL_OPTION;
            }
                
    	    // Yes resumes at index+lastIndex with state 5. No resends from index+lastIndex with state 2.
    	    // Cancel skips one and resumes with state 1.
    	    if(prompt == JOptionPane.YES_OPTION)
    	    {
    	   		CursorControl.startWaitCursor(component);
    	   		// component is the ConMgrPanel, so the new command's parent check succeeds and it
    	   		// records the active table's set name.
    	   		QuickDisconnectCmd cmd = new QuickDisconnectCmd(component, false, false);
	    		    cmd.Execute(Objs, ConnectConstants.I_CONNECT_CONTINUE_STATE, connSetName, false, (index+lastIndex), prompt, errorStr, errorCnt, lastIndex+index);
    	    }
    	    else if(prompt == JOptionPane.NO_OPTION)
    	    {
    	    	CursorControl.startWaitCursor(component);
	    	    QuickDisconnectCmd cmd = new QuickDisconnectCmd(component, false, false);
    	    	cmd.Execute(Objs, ConnectConstants.I_CONNECT_STATE, connSetName, false, (index+lastIndex), prompt, errorStr, errorCnt, (index+lastIndex));
    	    }
    	    else if(prompt == JOptionPane.CANCEL_OPTION)
    	    {
    	    	index++;
    	    	// Example: with 3 objects and lastIndex 1, index raised from 1 to 2 gives 3, so no
    	    	// command is sent and the cursor stays stopped.
    	    	if(index + lastIndex < Objs.length)
    	    	{
    	    		prompt = JOptionPane.YES_OPTION;
    	    		CursorControl.startWaitCursor(component);

	    	    	QuickDisconnectCmd cmd = new QuickDisconnectCmd(component, false, false);
	    	    	cmd.Execute(Objs, ConnectConstants.I_CHECK_STATE, connSetName, false, (index+lastIndex), prompt, errorStr, errorCnt, lastIndex+index);


    	    	}
    	    }	
    	    else
    	    {    
    	    	CursorControl.stopWaitCursor(component);
    	    }
        	    	    	    	
		}
		else
		{
			if(parentWindow instanceof ConMgrPanel)
			{
				// Code zero and any code outside the fail and query codes end here, clearing the
				// table selection and repainting.
				conTbl.getTable().getTableSelectionModel().clearSelection();
	    		conTbl.getTable().repaint();
			}
			CursorControl.stopWaitCursor(component);
		}

    }
    
    public int lastIndex = 0;
    public int prompt;
    public int errorCnt;
    public String errorStr;
    public ConnectionObject Objs[];	
	public String connSetName;
	public boolean force;
	public MultiConnectResults results;

}
