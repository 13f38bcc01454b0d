/*
 * Handles one step of a disconnect run on the event thread. DisconnectCmd disconnects the entry at
 * index in a background thread and posts this object with its status. run then either asks the
 * user, or advances index and starts DisconnectCmd for the next entry, or, once index reaches
 * Obj.length, reports the collected errors. The run is a chain of command and response pairs, each
 * passing index, prompt, errorStr and errorCnt on to the next. A nonzero prompt skips the question
 * for the remaining entries, and the chain ends by clearing the table selection and stopping the
 * wait cursor.
 */
package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.ConMgrPanel;
import main.gui.ConnectionTable;
import main.gui.ConnectionType;
import main.gui.CursorControl;

import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;

/**
 * The Class DisconnectRsp.
 * 
 * This class handles the response from the disconnect command in the connection manager 
 * table. If errors were collected it displays them to the user, otherwise it continues
 * with the next disconnect and clears the table selection when done.
 * 
 */
public class DisconnectRsp extends RspBase implements Runnable 
{
	/** The parent window. */
	public Object parentWindow;
	
	/** The row. */
	public int row;
	
	/** The col. */
	public int col;
	
	/** The Status. */
	public long Status;
	
	/** The index. */
	public int index;
	
	/** The prompt. */
	public int prompt;
	
	/** The error count. */
	public int errorCnt;
	
	/** The error string. */
	public String errorStr;
	
	/** The query string. */
	public String queryStr;
	
	/** The conn set name. */
	public String connSetName;
	
	/** The Obj - array of source devices. */
	public BaseObject[] Obj;
	
	/** The array of connection types. */
	public ConnectionType[] conType;
	
	/** The force flag. */
	public boolean force;
	
	/** The row where the selection is made. */
	int selRow;

	/**
	 * Handles the disconnect command response. If the server asks for confirmation,
	 * presents a dialog to the user and, depending on the answer, invokes the
	 * DisconnectCmd class again for the same or the next entry. Collected errors
	 * are shown once all entries are processed.
	 */
	public void run() 
	{
		// These stay null when the parent is not a ConMgrPanel; conTbl is then only used behind
		// the same instanceof check, and dialogs get a null parent.
		ConMgrPanel conMgrPnl = null;
	        ConnectionTable conTbl = null;        
		JComponent parent = null;
		
		if (parentWindow instanceof ConMgrPanel)
		{
	            conMgrPnl = (ConMgrPanel)parentWindow;
	            conTbl = conMgrPnl.getActiveTable();
	            parent = conMgrPnl;
		}
        
		ensureEventThread();
        
		// index equal to Obj.length means every entry has been answered. errorCnt is reset to 0
		// after showing the errors so that the closing block below, which also fires on this
		// condition, does not show them again.
		if (Obj.length == index)
		{
		    if (errorCnt > 0)
		    {
		        ErrorHandler errHandler = null;
		        // A single error shows errorStr as it is, and more than one gets a summary with
		        // errorStr as details. DisconnectCmd sets errorCnt to at least 2 on a
		        // multiple-failure status, so that status takes the summary form.
		        if (errorCnt == 1)
		        {
		            errHandler = new ErrorHandler(errorStr, GlobalVar.appMain, false);
		        }
		        else
		        {
		            errHandler = new ErrorHandler("Error during connects! See details for more information!", errorStr,
		                                          GlobalVar.appMain, false);
		        }
		        SwingUtilities.invokeLater(errHandler);
		        errorCnt = 0;
		    }
		    CursorControl.stopWaitCursor(parent);
		}
		else if (this.prompt == 0)
		{
		    if (index < Obj.length)
		    {
		        if (Status == ConnectConstants.I_ERR_CONNECT_QUERY)
		        {
		            if (Obj.length > 1)
		            {
		                // With several entries the option dialog returns the index of the chosen
		                // value in GlobalVar.yesNoAllValues, and that index is used directly as
		                // prompt.
		                prompt = JOptionPane.showOptionDialog(parent, queryStr,
		                                                      "QUESTION",
		                                                      JOptionPane.DEFAULT_OPTION,
		                                                      JOptionPane.QUESTION_MESSAGE,
		                                                      null,
		                                                      GlobalVar.yesNoAllValues,
		                                                      GlobalVar.yesNoAllValues[0]);
		            }
		            else
		            {
		                prompt = JOptionPane.showConfirmDialog(parent,
		                                                       queryStr, "QUESTION",
		                                                       JOptionPane.YES_NO_OPTION,
		                                                       JOptionPane.QUESTION_MESSAGE);

		                // The confirm dialog returns 0 for yes and 1 for no. No is remapped to 2
		                // so it means skip, because 1 means repeat and carry the answer on in the
		                // several-entry case.
		                if (prompt == JOptionPane.NO_OPTION)
		                {
		                    prompt = 2;
		                }
		            }

		            // Prompt 0 or 1 repeats the same index with I_CONNECT_STATE and passes prompt
		            // on. With 0 the next response takes the prompt == 0 path and asks again for
		            // the next entry; with 1 every later response takes the final else branch and
		            // disconnects without asking.
		            if (prompt == JOptionPane.YES_OPTION || prompt == 1)
		            {
		                DisconnectCmd cmd = new DisconnectCmd(parent,
		                                                      false,
		                                                      false);
		                cmd.Execute(Obj,
		                            conType,
		                            ConnectConstants.I_CONNECT_STATE,
		                            connSetName,
		                            false,
		                            selRow,
		                            index,
		                            prompt,
		                            errorStr,
		                            errorCnt);
		            }
		            else if (prompt == 2)
		            {
		                // Skip: this entry is not disconnected, and prompt is reset to 0 so the
		                // next entry, checked with I_CHECK_STATE, gets its own question.
		                index++;
		                if (index < Obj.length)
		                {
		                    prompt = 0;
		                    DisconnectCmd cmd = new DisconnectCmd(conMgrPnl,
		                                                          false,
		                                                          false);
		                    cmd.Execute(Obj,
		                                conType,
		                                ConnectConstants.I_CHECK_STATE,
		                                connSetName,
		                                false,
		                                selRow,
		                                index,
		                                prompt,
		                                errorStr,
		                                errorCnt);
		                }
		            }
		            else
		            {
		                // Any other answer, such as a closed dialog, ends the chain without
		                // advancing index.
		                CursorControl.stopWaitCursor(parent);
		            }
		        }
		        else if (Status == ConnectConstants.I_ERR_CONNECT_FAIL)
		        {
		            if (parentWindow instanceof ConMgrPanel)
		            {
		                // The cell cleared is row minus index in col: with row 10 and index 2, row
		                // 8 is cleared.
		                conTbl.clearCell(row - index, col);
		            }
		            // DisconnectCmd has already counted this failure and appended it to errorStr;
		            // the run moves on and keeps the current prompt.
		            index++;
		            if (index < Obj.length)
		            {
		                DisconnectCmd cmd = new DisconnectCmd(parent, false,
		                                                      false);
		                cmd.Execute(Obj,
		                            conType,
		                            ConnectConstants.I_CHECK_STATE,
		                            connSetName,
		                            false,
		                            selRow,
		                            index,
		                            prompt,
		                            errorStr,
		                            errorCnt);
		            }
		        }
		        else
		        {
		            // Success, or a failure already counted in errorCnt, advances to the next
		            // entry with prompt reset to 0.
		            index++;
		            if (index < Obj.length)
		            {
		                prompt = 0;
		                DisconnectCmd cmd = new DisconnectCmd(parent, false,
		                                                      false);
		                cmd.Execute(Obj,
		                            conType,
		                            ConnectConstants.I_CHECK_STATE,
		                            connSetName,
		                            false,
		                            selRow,
		                            index,
		                            prompt,
		                            errorStr,
		                            errorCnt);
		            }
		        }
		    }
		}
		else
		{
		    // A nonzero prompt applies to the remaining entries, which are disconnected with
		    // I_CONNECT_STATE straight away.
		    index++;
		    if (index < Obj.length)
		    {
		        DisconnectCmd cmd = new DisconnectCmd(parent, false, false);
		        cmd.Execute(Obj,
		                    conType,
		                    ConnectConstants.I_CONNECT_STATE,
		                    connSetName,
		                    false,
		                    selRow,
		                    index,
		                    prompt,
		                    errorStr,
		                    errorCnt);
		    }
		}
            
		// Closing step, reached when an increment above moved index to Obj.length or when the
		// option dialog returned 3. It shows any errors, clears the table selection and stops the
		// wait cursor.
		if ((Obj.length == index) || (prompt == 3))
		{
		    if (errorCnt > 0)
		    {
		        ErrorHandler errHandler = null;

		        if (errorCnt == 1)
		        {
		            errHandler = new ErrorHandler(errorStr, GlobalVar.appMain, false);
		        }
		        else
		        {
		            errHandler = new ErrorHandler("Error during connects! See details for more information!", errorStr,
		                                          GlobalVar.appMain, false);
		        }
		        SwingUtilities.invokeLater(errHandler);
		    }
		    if (parentWindow instanceof ConMgrPanel)
		    {
		        conTbl.getTable().getTableSelectionModel().clearSelection();
		        conTbl.getTable().repaint();
		    }
		    CursorControl.stopWaitCursor(parent);
		}
	}
}
