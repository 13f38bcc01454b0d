package ipath.cmds;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.FloatablePanel;

import project.api.constants.ConnectConstants;
import project.api.constants.GenConstants;
import project.api.data.MultiConnectResults;
import project.api.data.XSLAssociation;

/**
 * A post command handler class that handles the post processing of an attempted addition of xSL associations
 * comes from the XSLAddCmd
 */
public class XSLAddRsp extends RspBase implements Runnable {
   
	/**
	 * These fields are filled by XSLAddCmd before this object is queued on the event thread.
	 */
	public int queryIndex = 0;
	public Object parentWindow;
     
	public XSLAssociation xSLAssocs[] = null;
	public int trunkId = 0;
	public int xslType = 0;
	public int row, col;
	public int index;
	public int lastIndex = 0;;
	public int prompt;
	public boolean force;
	public int errorCnt;
	public String errorStr;
	public int handle;
	public MultiConnectResults results;

	/**
	 * Constructor that creates the XSLAddRsp object and initializes it with the specified response data
	 * 
	 * @param myResults   (the response data)
	 */
	public XSLAddRsp(MultiConnectResults myResults) {
		results = myResults;

	}

	/**
	 * This method is called after the XSL associations are added. 
	 * It also displays a confirmation dialog in case of any errors.
	 * 
	 * Comes from the XSLAddCmd
	 */
	public void run()  {
        
		// You can only create and manipulate Swing components in the event-dispatching thread
		ensureEventThread();
		StringBuffer strBuf = new StringBuffer();
		int errCode = results.getErrorCode();
		if (errCode  !=  0) {
			String[] strErrors = results.getErrors();
			// For -301 with several messages, the last message is the question and the earlier
			// ones are errors from previous associations.
			if (errCode==ConnectConstants.I_ERR_CONNECT_QUERY && strErrors.length > 1) {
				if (strErrors.length == 2) { 
					strBuf.append("<html>Error occurred on previous association:<p>");
					for (int i = 0; i < strErrors.length-1;  i++) {
						// Splits the message at fixed positions; a message shorter than 50
						// characters throws StringIndexOutOfBoundsException.
						strBuf.append("&nbsp; &nbsp;").append(strErrors[i].substring(0, 49)).append(":<p>");
						strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(strErrors[i].substring(50)).append("<p><html>");
					}
					strBuf.append("\n\n").append(strErrors[strErrors.length-1]).append("\n\n");
				} else {
					for (int i = 0; i < strErrors.length-1;  i++) {
						strBuf.append(strErrors[i]).append("\n");
					}
					// With three or more messages, the earlier errors are shown at once in one
					// dialog, and only the last message is kept for the prompt.
					ErrorHandler errHandler = new ErrorHandler("Error adding xSL associations! See details for more information!", strBuf.toString(), GlobalVar.appMain, false);
					errHandler.run();
					strBuf.setLength(0);
					strBuf.append(strErrors[strErrors.length-1]).append("\n");
				}
			} else {
				for (int i = 0; i < strErrors.length;  i++) {
					strBuf.append(strErrors[i]).append("\n");
				}
			}

			// Any non-zero code reloads the association overview so the table matches what was
			// actually added.
			XSLReadAssocOverviewCmd iGetXSL = new XSLReadAssocOverviewCmd(parentWindow);
			
			iGetXSL.Execute(null, xslType, trunkId);
			
		}

		// Now stop the wait cursor from the parent.
		CursorControl.stopWaitCursor((FloatablePanel)parentWindow);

		// If ErrorCode is -300 then flash the error message and retun.
		if ((errCode==ConnectConstants.I_ERR_CONNECT_FAIL)) {
			ErrorHandler errHandler = new ErrorHandler("Error adding association(s)! See details for more information!",strBuf.toString(), GlobalVar.appMain, false);
			SwingUtilities.invokeLater(errHandler);
		} else if (errCode == GenConstants.I_INFO_ONLY) {
			ErrorHandler errHandler = new ErrorHandler("Adding association(s) complete with additional information.", strBuf.toString(), parentWindow, false, "Information");
			SwingUtilities.invokeLater(errHandler);
		} else if (errCode == ConnectConstants.I_ERR_CONNECT_QUERY || errCode == ConnectConstants.I_ERR_CONNECT_FAIL_QUERY) {
			// Query the user on how to proceed
			if (xSLAssocs.length > index) {
				prompt = JOptionPane.showOptionDialog(((FloatablePanel)parentWindow), strBuf.toString(), "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
			} else {
				prompt = JOptionPane.showConfirmDialog(((FloatablePanel)parentWindow), errorStr, "QUESTION", JOptionPane.YES_NO_OPTION,  JOptionPane.QUESTION_MESSAGE);
				if (prompt==JOptionPane.NO_OPTION || prompt==JOptionPane.CLOSED_OPTION) {
					prompt = JOptionPane.CANCEL_OPTION;
				}
			} 
			if (prompt==JOptionPane.YES_OPTION) {
				//Add with override and do not warn again.
				CursorControl.startWaitCursor((FloatablePanel)parentWindow);
				XSLAddCmd cmd = new XSLAddCmd(parentWindow);
				// Yes resends with connState 2, starting at index+lastIndex.
				cmd.Execute(xSLAssocs, ConnectConstants.I_CONNECT_STATE, xslType, trunkId, false, index+lastIndex, prompt, lastIndex+index);
			} else if (prompt==JOptionPane.NO_OPTION) {
				//Add with override, warn next time
				CursorControl.startWaitCursor((FloatablePanel)parentWindow);
				XSLAddCmd cmd = new XSLAddCmd((FloatablePanel)parentWindow);
				// No resends with connState 1 from the same index.
				cmd.Execute(xSLAssocs, ConnectConstants.I_CHECK_STATE, xslType, trunkId, false, index+lastIndex, prompt, lastIndex+index);
			} else if (prompt==JOptionPane.CANCEL_OPTION) {
				//Don't add  this one, but continue working with the remaining ones.
				index++;
				if (index+lastIndex < xSLAssocs.length) {
					prompt = JOptionPane.YES_OPTION;
					CursorControl.startWaitCursor((FloatablePanel)parentWindow);
					XSLAddCmd cmd = new XSLAddCmd((FloatablePanel)parentWindow);
					cmd.Execute(xSLAssocs, ConnectConstants.I_CHECK_STATE, xslType, trunkId, false, index+lastIndex, prompt, index+lastIndex);
				}
			} 
		}
	}
}
