/*
 * Runs on the Swing event thread to finish a deactivate request. It stops the wait cursor and
 * builds a message from the result's error strings. It then reports a failure, asks the user a
 * question, or refreshes the connection dialog on success. An answer to a question re-runs
 * PacketDeactivateCmd with the stored request fields and a connect state chosen by the answer, so
 * one deactivation can take several rounds of command and response.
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

public class PacketDeactivateRsp extends RspBase implements Runnable
{
	public Object parentWindow;
	
	public int objId;
	public int objType;
	public int instance;
	public int handle;
	public int packetId;
	public MultiConnectResults results;
	public int queryIndex;
	public int prompt;
	
	public PacketDeactivateRsp(MultiConnectResults myResults)
	{
		results = myResults;
	}
	
	public void run()
	{
		this.ensureEventThread();

		// dpd selects the window used for cursors and dialogs; any parent that is not a
		// DevicePacketConnDlg is cast to PacketPanel.
		if (parentWindow instanceof DevicePacketConnDlg)
		{
			dpd = (DevicePacketConnDlg)parentWindow;
		}

		if (dpd == null)
			CursorControl.stopWaitCursor((PacketPanel)parentWindow);
		else
			CursorControl.stopWaitCursor(dpd);
		
		StringBuffer strBuf = new StringBuffer();
		int errCode = results.getErrorCode();

		if (errCode != 0)
		{
			String[] strErrors = results.getErrors();
			// Handles a query code with two or more strings. With exactly two, the message is the
			// first string, a newline, then the second followed by a blank line.
			if (errCode == ConnectConstants.I_ERR_CONNECT_QUERY && strErrors.length > 1)
			{
				if (strErrors.length == 2)
				{
					for( int i = 0; i < strErrors.length-1; ++i )
					{
						strBuf.append(strErrors[i]);
						strBuf.append( "\n");
					}
					strBuf.append(strErrors[strErrors.length-1]);
					strBuf.append( "\n\n");
				}else
				{
					// Use last error as deactivate preparation question
					for( int i = 0; i < strErrors.length; ++i )
					{
						strBuf.append(strErrors[i]);
						strBuf.append( "\n");
					}
					// With three or more strings, all of them are first shown as an error report.
					// That report runs directly because this is already the event thread. The
					// message is then reset to the last string alone, which becomes the question.
					if (errCode != ConnectConstants.I_ERR_CONNECT_FAIL)
					{
						ErrorHandler errHandler = new ErrorHandler(
								"Error during connects! See details for more information!",
								strBuf.toString(),
								dpd == null ? (PacketPanel)parentWindow : dpd,
								false);
						errHandler.run();
						strBuf = new StringBuffer();
						strBuf.append(strErrors[strErrors.length-1]);
						strBuf.append( "\n");
					}
				}
			}else
			{
				// Any other code, or a query code with a single string, puts each string on its
				// own line.
				for( int i = 0; i < strErrors.length; ++i )
				{
					strBuf.append(strErrors[i]);
					strBuf.append( "\n");
				}
			}
			// A fail code is reported as an error and ends the exchange with no prompt.
			if (errCode == ConnectConstants.I_ERR_CONNECT_FAIL)
			{
				ErrorHandler errHandler = new ErrorHandler(
						"Error during connects! See details for more information!",
						strBuf.toString(),
						dpd == null ? (PacketPanel)parentWindow : dpd,
						false);
				SwingUtilities.invokeLater(errHandler);
			}else if (errCode != ConnectConstants.I_ERR_CONNECT_QUERY &&
					errCode != ConnectConstants.I_ERR_CONNECT_FAIL_QUERY)
			{
				for( int i = 0; i < strErrors.length; ++i )
				{
					strBuf.append(strErrors[i]).append( "\n");
				}
			}else
			{

				// Query index 0 asks a plain yes/no question. Later rounds offer the choices in
				// GlobalVar.yesNoAllValues, and the dialog returns the position of the chosen
				// entry.
				if (queryIndex == 0)
				{

					if (dpd == null)
						prompt = JOptionPane.showConfirmDialog(
							(PacketPanel)parentWindow,
							strBuf.toString(),
							"QUESTION",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);
					else
						prompt = JOptionPane.showConfirmDialog(
							dpd,
							strBuf.toString(),
							"QUESTION",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);

					// No or a closed dialog becomes 3, which matches no branch below, so the
					// exchange stops. Yes becomes 1, the value of NO_OPTION, so a Yes here re-runs
					// with I_CONNECT_STATE below.
					if (prompt == JOptionPane.NO_OPTION
							|| prompt == JOptionPane.CLOSED_OPTION)
					{
						prompt = 3;
					} else if (prompt == JOptionPane.YES_OPTION)
					{
						prompt = 1;
					}
				} else
				{
					// Returns the index of the chosen entry in yesNoAllValues, or CLOSED_OPTION,
					// which matches no branch below.
					if (dpd == null)
						prompt = JOptionPane.showOptionDialog((PacketPanel) parentWindow,
							strBuf.toString(), "QUESTION",
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.QUESTION_MESSAGE, null,
							GlobalVar.yesNoAllValues,
							GlobalVar.yesNoAllValues[0]);
					else
						prompt = JOptionPane.showOptionDialog(dpd,
								strBuf.toString(), "QUESTION",
								JOptionPane.DEFAULT_OPTION,
								JOptionPane.QUESTION_MESSAGE, null,
								GlobalVar.yesNoAllValues,
								GlobalVar.yesNoAllValues[0]);

				}

				// Answer 0 re-runs with I_CONNECT_CONTINUE_STATE, 1 with I_CONNECT_STATE, and 2
				// with I_CHECK_STATE. Each branch restarts the wait cursor first, because the next
				// response stops it again.
				if (prompt == JOptionPane.YES_OPTION)
				{
					if (dpd == null)
						CursorControl.startWaitCursor((PacketPanel)parentWindow);
					else
						CursorControl.startWaitCursor(dpd);
                    PacketDeactivateCmd cmd = new PacketDeactivateCmd(parentWindow);
                    cmd.Execute(handle, packetId, objType, objId, instance, ConnectConstants.I_CONNECT_CONTINUE_STATE, queryIndex);
				} else if (prompt == JOptionPane.NO_OPTION)
				{
					if (dpd == null)
						CursorControl.startWaitCursor((PacketPanel)parentWindow);
					else
						CursorControl.startWaitCursor(dpd);
                    PacketDeactivateCmd cmd = new PacketDeactivateCmd(parentWindow);
                    cmd.Execute(handle, packetId, objType, objId, instance, ConnectConstants.I_CONNECT_STATE, queryIndex);
				} else if (prompt == 2)
				{
					if (dpd == null)
						CursorControl.startWaitCursor((PacketPanel)parentWindow);
					else
						CursorControl.startWaitCursor(dpd);
                    PacketDeactivateCmd cmd = new PacketDeactivateCmd(parentWindow);
                    // Only this choice advances the query index, for example from 2 to 3 for the
                    // following round.
                    cmd.Execute(handle, packetId, objType, objId, instance, ConnectConstants.I_CHECK_STATE, queryIndex+1);
				}
			}
		} else
		{
			// On error code 0 only the connection dialog is refreshed; a PacketPanel parent gets
			// no further update here.
			if (dpd != null)
			{
				dpd.refresh();
			}
		}
	}
	
	/**
	 * Set from parentWindow at the start of run; null means the parent is handled as a
	 * PacketPanel.
	 */
	DevicePacketConnDlg dpd = null;
}
