package ipath.cmds;

import javax.swing.JFrame;

import main.gui.ConnectionLogDialog;
import main.gui.CursorControl;
import main.gui.JavaScriptResponder;

/**
 * GetXslRoutingDebugInfoRsp implements a handler to process the
 * routing and debug information in a JSON string received from the API server
 * when the GetXslRoutingDebugInfoCmd Runnable object completes.
  */
public class GetXslRoutingDebugInfoRsp extends RspBase implements Runnable {
	/** Processes the JSON packet sending it to the responder */
	@Override
	public void run() {
    	// Be sure we are running in the event thread
    	ensureEventThread();
    	
    	// Only these two responder types are handled; for any other type the JSON is not used.
    	if (responder instanceof JavaScriptResponder) {
    	    // Send the JSON packet to the responder
    		JavaScriptResponder rsp = (JavaScriptResponder)responder;
    		// The wait cursor is stopped only on this branch. The connection log branch leaves it
    		// as it is.
    		rsp.sendJsonResponse(strJson);
    		
    		// Turn the wait cursor off
    		CursorControl.stopWaitCursor((JFrame)parent_window);
		} else if (responder instanceof ConnectionLogDialog) {
			// Process the response packet
			ConnectionLogDialog dlg = (ConnectionLogDialog)responder;
			// The dialog is made visible before setLogData fills it.
			dlg.setVisible(true);
			dlg.setLogData(strJson, "Connection Log", 512, 593);
		}
	}

	/** Used to communicate with retrieved JSON packet */
	public Object responder;
	
	/** The JSON string */
	public String strJson;
	/** The parent frame */
	public Object parent_window;
}
