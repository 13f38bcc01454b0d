package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.PortAPI;
import project.api.constants.ConnectConstants;
import project.api.constants.GenConstants;
import project.api.data.MultiConnectResults;
import project.api.data.XSLAssociation;

public class XSLAddCmd extends CmdBase {

	XSLAddRsp rspHandler;

	public XSLAddCmd(Object thisRef) {
		parent_window = thisRef;
	}

	
	/**
	 * Adds xSL associations on a worker thread. index is the first association still to handle,
	 * and lastIndex is the offset carried between retries started from XSLAddRsp.
	 */
	public void Execute(final XSLAssociation[] xslAssoc, final int connState, final int xslType, final int trunkId, final boolean force, final int index, final int prompt, final int lastIndex) {
		
		// This occurs asynchronously and when complete creates a XSLAddRsp object
		// to handle the response.
		Runnable runCmd = new Runnable() {
			public void run()  {
				PortAPI portApi = new PortAPI();
				boolean forceIt = force;
				int handle = GlobalVar.serverHandle;
				// Example: with 5 associations and index 2, assocs holds copies of entries 2, 3
				// and 4.
				XSLAssociation[] assocs = new  XSLAssociation[xslAssoc.length-index];
				for (int i=0;  i < xslAssoc.length-index;  i++) {
					assocs[i] = new XSLAssociation(xslAssoc[index+i]);
				}
				MultiConnectResults results = portApi.addXSLAssociations(handle, connState, xslType, trunkId, assocs);
				//  The Error Code
				//     -300:                All xSL Associations Failed        - Error Message displayed to user
				//     -301:                Warnings occurred, User choice     - This creates an rspHandler Dialog
				//     -302:                All Already Exist, User choice     - This creates an rspHandler Dialog
				//     -2:                  One or more Graph AddConnection messages are to be reported
				//     0:                   all good
				//    other:               error				Error Message displayed to user
				int Status = results.getErrorCode();
				// Only these codes go to XSLAddRsp, which builds messages and prompts; any other
				// code is shown as a plain error.
				if (Status==ConnectConstants.I_ERR_CONNECT_FAIL || Status==ConnectConstants.I_ERR_CONNECT_QUERY || Status==ConnectConstants.I_ERR_CONNECT_FAIL_QUERY ||  Status==GenConstants.I_INFO_ONLY ||  Status==0) {
					// The wait cursor is stopped on both branches before the result is handed to
					// the event thread.
					CursorControl.stopWaitCursor((JComponent)parent_window);
					rspHandler = new XSLAddRsp(results);
					rspHandler.handle = handle;
					rspHandler.xSLAssocs = xslAssoc;
					rspHandler.queryIndex = portApi.getQueryIndex();
					// The association the server asks about, counted from index: where the
					// response resumes.
					rspHandler.index = portApi.getQueryIndex();
					rspHandler.parentWindow = parent_window;
					rspHandler.force = forceIt;
					rspHandler.lastIndex = lastIndex;
					rspHandler.prompt = prompt;
					rspHandler.xslType = xslType;
					rspHandler.trunkId = trunkId;
					// The server's text, the question asked when no association is left to offer.
					rspHandler.errorStr = portApi.getErrorString();
					SwingUtilities.invokeLater(rspHandler);
				}  else {
					CursorControl.stopWaitCursor((JComponent)parent_window);
					// Display an error to the user and return
					ErrorHandler errHandler = new ErrorHandler(portApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
				}
			}  
		};

		runThread  =  new Thread(runCmd);
		runThread.start();
	}  
	
}
