/*
 * Handles packet activation results on the Swing event thread: it builds a message from the
 * returned error strings, stops the wait cursor, then reports a failure, asks the user how to go
 * on after a query code, or, for port_act, moves to the next step. Follow-ups are new
 * PacketActivateCmd runs built from the fields the command filled in, so the exchange continues as
 * a chain of command and response pairs.
 */
package ipath.cmds;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.DevicePacketConnDlg;
import main.gui.PacketPanel;

import project.api.constants.ConnectConstants;
import project.api.data.MultiConnectResults;

public class PacketActivateRsp extends RspBase implements Runnable
{
   public Object parentWindow;   
   public int objId;
   public int objType;
   public int instance;
   public int prompt;
   public int packetId;
   public int queryIndex;
   public int handle;
   public MultiConnectResults results;	
   public String JobId;
   public String Comment;
   public int step;
   public boolean port_act;
   /**
    * Set in run when the parent is a DevicePacketConnDlg; otherwise parentWindow is cast to
    * PacketPanel for dialogs and the cursor.
    */
   DevicePacketConnDlg dpd = null;
   
   
	public PacketActivateRsp(MultiConnectResults myResults)
	{		
		results = myResults;
	}
	public void run()
	{		
	  	if(parentWindow instanceof DevicePacketConnDlg)
	  		dpd = (DevicePacketConnDlg) parentWindow;
		String msg = null;
		this.ensureEventThread();
				
		StringBuffer strBuf = new StringBuffer();		
		int errCode = results.getErrorCode();
		if(errCode != 0)    //0 indicates success
		{
			String strErrors[] = results.getErrors();         
	        // A query code or at most one error lists every error, one per line.
	        if(errCode == ConnectConstants.I_ERR_CONNECT_QUERY || strErrors.length <= 1)
	        {	
	           for (int i = 0; i < strErrors.length; i++)
	           { 
	           	strBuf.append(strErrors[i]);
	            strBuf.append("\n"); 
	           }	                          
	        }
	        else    //with more than two errors the details go to a separate dialog and only the last error is kept
	        {
	        	// Exactly two errors give the same two lines, the last followed by a blank line.
	        	if (strErrors.length == 2)
                {
	        		for (int i = 0; i < strErrors.length - 1; i++)
	        		{
	        			strBuf.append(strErrors[i]);
	        			strBuf.append("\n");
	        		}
	        		strBuf.append(strErrors[strErrors.length - 1]);
	        		strBuf.append("\n\n");
                }
                else
                {
	        		for (int i = 0; i < strErrors.length; i++)
	        		{
	        			strBuf.append(strErrors[i]);
	        			strBuf.append("\n");
	        		}
	        		// For three or more errors under any code but connect-fail, the full list is
	        		// shown at once through ErrorHandler.run on this thread; for connect-fail the
	        		// full list stays in strBuf for the handler queued below.
	        		if(errCode != ConnectConstants.I_ERR_CONNECT_FAIL){
		           		ErrorHandler errHandler = new ErrorHandler("Error during connects! See details for more information!", strBuf.toString(), (dpd == null? (PacketPanel)parentWindow: dpd), false);
		           		errHandler.run();
		              	strBuf.setLength(0);
		           		strBuf.append(strErrors[strErrors.length - 1]);
		              	strBuf.append("\n");
	        		}
	        	} 
        	}
		}    
		if(dpd == null)
			CursorControl.stopWaitCursor((PacketPanel)parentWindow);
		else
			CursorControl.stopWaitCursor(dpd);
		if(errCode == ConnectConstants.I_ERR_CONNECT_FAIL)
		{
       		ErrorHandler errHandler = new ErrorHandler("Error during connects! See details for more information!", strBuf.toString(), (dpd == null? (PacketPanel)parentWindow: dpd), false);
       		SwingUtilities.invokeLater(errHandler);
		}
		else if(errCode == ConnectConstants.I_ERR_CONNECT_QUERY || errCode == ConnectConstants.I_ERR_CONNECT_FAIL_QUERY)
		{
		  	// A first query gets a plain yes/no dialog; later queries get an option dialog built
		  	// from GlobalVar.yesNoAllValues, whose result is the index of the chosen button or
		  	// CLOSED_OPTION.
		  	if(queryIndex == 0)
		   	{	                           
		   		if(dpd == null)
		   			prompt = JOptionPane.showConfirmDialog((PacketPanel)parentWindow, strBuf.toString(), "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		   		else
		   			prompt = JOptionPane.showConfirmDialog(dpd, strBuf.toString(), "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		   		// map the yes/no answer onto the prompt values used below; 3 resends nothing
		       	if((prompt == JOptionPane.NO_OPTION )||(prompt == JOptionPane.CLOSED_OPTION))
		          	prompt = 3;
		       	else if(prompt == JOptionPane.YES_OPTION)
		       		prompt = 1;
		  	}
		  	else
		  	{
		   		if(dpd == null)
		   			prompt = JOptionPane.showOptionDialog((PacketPanel)parentWindow, strBuf.toString(),
			                "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
			                null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
		   		else
		   			prompt = JOptionPane.showOptionDialog(dpd, strBuf.toString(),
			                "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
			                null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
		  	}
		  	// Example: Yes on a first query makes prompt 1, re-sending with I_CONNECT_STATE at the
		  	// same queryIndex and step; the first option button re-sends with the continue state;
		  	// the third uses I_CHECK_STATE with queryIndex and step each raised by one. Any other
		  	// value, including 3 and a closed dialog, sends nothing and leaves the cursor stopped.
		  	switch (prompt)
		  	{
		  		case 0:
		  			{
		  				if(dpd == null)
		  					CursorControl.startWaitCursor((PacketPanel)parentWindow);
		  				else
		  					CursorControl.startWaitCursor(dpd);
		  				PacketActivateCmd cmd = new PacketActivateCmd(parentWindow);
		  				cmd.Execute(handle, packetId, objType, objId, instance, ConnectConstants.I_CONNECT_CONTINUE_STATE, JobId, Comment, queryIndex, port_act, step);
		  			}
		  			break;
		  		case 1:
		  			{
		  				if(dpd == null)
		  					CursorControl.startWaitCursor((PacketPanel)parentWindow);
		  				else
		  					CursorControl.startWaitCursor(dpd);
		  				PacketActivateCmd cmd = new PacketActivateCmd(parentWindow);
		  				cmd.Execute(handle, packetId, objType, objId, instance, ConnectConstants.I_CONNECT_STATE, JobId, Comment, queryIndex, port_act, step);
		  			}
		  			break;
		  		case 2:
		  			{
		  				if(dpd == null)
		  					CursorControl.startWaitCursor((PacketPanel)parentWindow);
		  				else
		  					CursorControl.startWaitCursor(dpd);
		  				PacketActivateCmd cmd = new PacketActivateCmd(parentWindow);
		  				cmd.Execute(handle, packetId, objType, objId, instance, ConnectConstants.I_CHECK_STATE, JobId, Comment, queryIndex + 1, port_act, step + 1);
		  			}
		  			break;
		  	}
		}
		else if(port_act){
			if(dpd != null)
				dpd.refresh();
			if(dpd == null)
  				CursorControl.startWaitCursor((PacketPanel)parentWindow);
  			else
  				CursorControl.startWaitCursor(dpd);
			PacketActivateCmd cmd = new PacketActivateCmd(parentWindow);
			cmd.Execute(handle, packetId, objType, objId, instance, ConnectConstants.I_CHECK_STATE, JobId, Comment, queryIndex + 1, port_act, step + 1);
		}
		else if (dpd != null)
			dpd.refresh();
	}
}
