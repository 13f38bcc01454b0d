package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.PortAPI;
import project.api.constants.ConnectConstants;
import project.api.data.MultiConnectResults;
import project.api.data.XSLTrunk;

public class XSLAddTrunkCmd extends CmdBase {

	XSLAddTrunkRsp rspHandler;

	public XSLAddTrunkCmd(Object thisRef) {
		parent_window = thisRef;
	}


	public void Execute(final XSLTrunk trunk) {

		// This occurs asynchronously and when complete creates a XSLAddTrunkRsp object
		// to handle the response.
		Runnable runCmd = new Runnable() {
			public void run()  {
				PortAPI portApi = new PortAPI();
				
				int handle = GlobalVar.serverHandle;
				// The API takes an array, but exactly one trunk is always sent; XSLAddTrunkRsp
				// reads it as trunks[0].
				XSLTrunk[] trunks = new  XSLTrunk[1];
				trunks[0] = trunk;
				
				MultiConnectResults results = portApi.addXSLTrunks(handle, trunks);
				//  The Error Code
				//     -300:                All xSL Trunks Failed        - Error Message displayed to user
				//     -301:                Warnings occurred, User choice     - This creates an rspHandler Dialog
				//     -302:                All Already Exist, User choice     - This creates an rspHandler Dialog
				//	  other < 0 :          error				Error Message displayed to user
				//    >= 0 :               success, a positive value is the ID of the added trunk
				int Status = results.getErrorCode();
				// Non-negative codes mean success; -300, -301 and -302 go to the response handler;
				// any other negative code is shown as a plain error.
				if ((Status==ConnectConstants.I_ERR_CONNECT_FAIL || Status==ConnectConstants.I_ERR_CONNECT_QUERY || Status==ConnectConstants.I_ERR_CONNECT_FAIL_QUERY) ||  (Status>=0 )) {
					CursorControl.stopWaitCursor((JComponent)parent_window);
					rspHandler = new XSLAddTrunkRsp(results);
					rspHandler.handle = handle;
					rspHandler.trunks = trunks;
					rspHandler.queryIndex = portApi.getQueryIndex();
					rspHandler.parentWindow = parent_window;
					// Zero is success without a trunk ID, so addedTrunkId keeps its default of 0.
					if (Status > 0) {
						rspHandler.addedTrunkId = Status;
					}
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
