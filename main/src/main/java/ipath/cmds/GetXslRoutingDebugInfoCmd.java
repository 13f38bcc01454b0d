package ipath.cmds;

import javax.swing.JFrame;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.PacketAPI;

/**
 * GetXslRoutingDebugInfoCmd implements the Execute() method for the GetXslRoutingDebugInfo
 * direct command. The command executes in a separate thread which exits after it has
 * completed command processing.
  */
public class GetXslRoutingDebugInfoCmd extends CmdBase {
	/** Loads this implementation class with the parent dialog and object id.
	 * @param parentWdw The parent dialog that will be cleaned up after the operation
	 * @param responder The object that will process the JSON response string
	 * @param objectId The object id */
	public GetXslRoutingDebugInfoCmd(Object parentWdw, Object responder, int objectId) {
		this.responder = responder;
		this.objectId = objectId;
		parent_window = parentWdw;
	}

	/** Executes the direct command. */
	public void Execute() {
		// Each call starts a fresh thread and overwrites rspHandler with that call's response.
		Runnable run = new Runnable() {
			/** Executes the command */
			@Override
			public void run() {
				// Calls the remote server passing the parameters provided in the API
				// call.
				PacketAPI dbgApi = new PacketAPI();
				String strJson = dbgApi.getXslRoutingDebugInfo(GlobalVar.serverHandle, objectId);
				// A null JSON string is treated as failure. On that path parent_window is cast to
				// JFrame on the worker thread, so it must be a JFrame.
				if (strJson != null) {
                  // Create a response handler
                    rspHandler = new GetXslRoutingDebugInfoRsp();
                    // The response needs the responder, the JSON and the parent window, because
                    // the responder's type decides how the JSON is used and whether the cursor is
                    // stopped.
                    rspHandler.responder = responder;
                    rspHandler.strJson = strJson;
                    rspHandler.parent_window = parent_window;
                    
                    // Invoke that response and exit the thread
		            javax.swing.SwingUtilities.invokeLater(rspHandler);
				} else {
					// Close the wait cursor
					CursorControl.stopWaitCursor((JFrame)parent_window);
					
		            // Handle any errors
		            ErrorHandler errHandler = new ErrorHandler(dbgApi.getErrorString());
		            javax.swing.SwingUtilities.invokeLater(errHandler);
				}
		     }
		};
		
		// Create a thread using the runnable descriptor and start it
		runThread = new Thread(run);
		runThread.start();
	}

	/** Used to communicate with retrieved JSON packet */
	private final Object responder;
	
	/** The id of the object to process */
	private final int objectId;
	
	/** The response handler implementation */
	GetXslRoutingDebugInfoRsp rspHandler;
}
