/*
 * Handles the result of a multi-connect on the Swing event thread, after the caller has filled the
 * public fields. run builds message text from the result's error strings and stops the wait cursor
 * on the ConMgrPanel held in parentWindow. A fail code then queues an error dialog. A query code
 * asks the user and may start a new QuickConnectCmd over the same Objs array from position
 * index+lastIndex, passing errorStr, errorCnt and the answer along. A zero code ends once the
 * cursor is stopped.
 */
package ipath.cmds;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.ConMgrPanel;
import main.gui.CursorControl;

import project.api.constants.ConnectConstants;
import project.api.data.ConnectionObject;
import project.api.data.MultiConnectResults;

public class QuickConnectRsp extends RspBase implements Runnable
{
    /**
     * Must hold a ConMgrPanel: run casts it without a check, so any other type throws
     * ClassCastException.
     */
    public Object parentWindow;
    public int row, col;
    /**
     * Offset into the connection list; index+lastIndex is the position in Objs where the next
     * command starts, and a cancel answer increments it to skip one object.
     */
    public int index;
    
	public QuickConnectRsp(MultiConnectResults myResults)
	{
		results = myResults;
	}
    
    public void run()
    {
    	ConMgrPanel conMgrPnl = (ConMgrPanel) parentWindow;
        ensureEventThread();

        StringBuffer strBuf = new StringBuffer();
        int errCode = results.getErrorCode();
        if(errCode != 0)
        {
    		String[] strErrors = results.getErrors();
		    // For a query with at least two entries, the last entry is the question and is kept
		    // apart from the error lines before it.
		    if(errCode == ConnectConstants.I_ERR_CONNECT_QUERY && (strErrors.length > 1)) 
			{
		    	if(strErrors.length == 2)
		    	{
		    		strBuf.append("<html>Error occurred on previous connect:<p>");
		    		for(int i = 0; i < strErrors.length-1; i++) 
		    		{
		    			// The entry is split into its first 49 characters and the text from
		    			// position 50 on, shown as an indented two-line HTML block.
		    			strBuf.append("&nbsp; &nbsp;" + strErrors[i].substring(0,49) + ":<p>");
		    			strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + strErrors[i].substring(50) + "<p><html>");		    			
		    		}
		    		
		    		strBuf.append("\n\n" + strErrors[strErrors.length-1] + "\n\n");
		    		
		        }
		    	else
		    	{
		    		// With three or more entries, all but the last are shown in their own error
		    		// dialog. It is run directly, so it appears before the question, and the
		    		// buffer is then cleared to hold only the last entry.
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
				// Any other nonzero code, or a query with a single entry, lists every entry one
				// per line.
				for(int i = 0; i < strErrors.length; i++) 
				{
					strBuf.append(strErrors[i] + "\n");
				}	
			}
    	}
        
    
		CursorControl.stopWaitCursor(conMgrPnl);
		
    	if(errCode == ConnectConstants.I_ERR_CONNECT_FAIL)
    	{
    		ErrorHandler errHandler = new ErrorHandler("Error during connects! See details for more information!", strBuf.toString(), GlobalVar.appMain, false);
    		SwingUtilities.invokeLater(errHandler);
    	}
    	else if(errCode == ConnectConstants.I_ERR_CONNECT_QUERY || errCode == ConnectConstants.I_ERR_CONNECT_FAIL_QUERY)
    	{
            // The three-button dialog offers GlobalVar.yesNoAllValues while objects remain past the
            // current one. In the plain yes/no dialog, No or closing the window counts as cancel.
            if(Objs.length > index + lastIndex + 1)
            {
            	// The returned index into GlobalVar.yesNoAllValues is compared against YES_OPTION
            	// (0), NO_OPTION (1) and CANCEL_OPTION (2). Example: with 5 objects, index 1 and
            	// lastIndex 2, 5 > 4, so this dialog is used.
            	prompt = JOptionPane.showOptionDialog(conMgrPnl, strBuf.toString(), "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
            }
            else
            {
            	prompt = JOptionPane.showConfirmDialog(conMgrPnl, strBuf.toString(), "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            	if(prompt == JOptionPane.NO_OPTION || prompt == JOptionPane.CLOSED_OPTION)
            		prompt = JOptionPane.CANCEL_OPTION;
            }

            // Yes resumes at index+lastIndex with state 5. No resends from index+lastIndex with state 2.
            // Cancel skips one object and resumes with state 1.
            if(prompt == JOptionPane.YES_OPTION)
    	    {
    	   		CursorControl.startWaitCursor(conMgrPnl);
    	   		QuickConnectCmd cmd = new QuickConnectCmd(conMgrPnl, false, false);
    	   		cmd.Execute(Objs, ConnectConstants.I_CONNECT_CONTINUE_STATE, connSetName, JobId, Comment, false, (index+lastIndex), prompt, errorStr, errorCnt, lastIndex+index);
    	    }
    	    else if(prompt == JOptionPane.NO_OPTION)
    	    {
    	    	CursorControl.startWaitCursor(conMgrPnl);
	    	    QuickConnectCmd cmd = new QuickConnectCmd(conMgrPnl, false, false);
	    	    cmd.Execute(Objs, ConnectConstants.I_CONNECT_STATE, connSetName, JobId, Comment, false, (index+lastIndex), prompt, errorStr, errorCnt, (index+lastIndex));
    	    }
    	    else if(prompt == JOptionPane.CANCEL_OPTION)
    	    {
    	    	// Once index+lastIndex reaches Objs.length, no further command is sent.
    	    	index++;
    	    	// Example: with 4 objects and lastIndex 2, index raised from 1 to 2 gives 4, so
    	    	// nothing is sent and the sequence ends.
    	    	if(index + lastIndex < Objs.length)
    	    	{
    	    		prompt = JOptionPane.YES_OPTION;
    	    		CursorControl.startWaitCursor(conMgrPnl);
	    	    	QuickConnectCmd cmd = new QuickConnectCmd(conMgrPnl, false, false);
	    	    	cmd.Execute(Objs, ConnectConstants.I_CHECK_STATE, connSetName, JobId, Comment, false, (index+lastIndex), prompt, errorStr, errorCnt, (index+lastIndex));
    	    	}
    	    }
    	    else
    	    {
    	    	// Reached for any other answer, such as CLOSED_OPTION from closing the
    	    	// three-button dialog; only the set named Live Connections is refreshed.
    	    	if(conMgrPnl.getActiveTable().getConnSetName().equals("Live Connections"))
    	    	{
    	    	 	conMgrPnl.GetAllActiveConnections();
    	    	} 
    	    }
    	}
						 
    }
    
    public int lastIndex = 0;
    public int prompt;
    public int errorCnt;
    public ConnectionObject Objs[];	
	public String connSetName;
	public boolean force;
	public String JobId;  
	public String Comment;
	public MultiConnectResults results;
	public String errorStr;
	
}
