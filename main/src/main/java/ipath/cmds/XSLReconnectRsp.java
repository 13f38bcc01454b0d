/*
 * Reports the outcome of a multi-connect on the Swing event thread. It turns the error strings
 * from the results into one message, stops the wait cursor on the parent window, and raises error
 * dialogs depending on the error code and the number of errors. The creator must set parentWindow
 * before run, because run uses it to choose the cursor call.
 */
package ipath.cmds;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.FloatablePanel;

import project.api.constants.ConnectConstants;
import project.api.data.MultiConnectResults;

public class XSLReconnectRsp extends RspBase implements Runnable{
	public MultiConnectResults results;
	public Object parentWindow;
	
	public XSLReconnectRsp(MultiConnectResults myResults){
		this.results = myResults;
	}
	public void run(){
		String msg = null;
		ensureEventThread();
		String[] strErrors = null;
		StringBuffer strBuf = new StringBuffer();
		int errCode = results.getErrorCode();
		
		if(errCode != 0)
		{
			strErrors = results.getErrors();
			// Query errors, and lists of zero or one entries, are joined one per line; e.g. {"a"}
			// gives "a\n".
			if(errCode == ConnectConstants.I_ERR_CONNECT_QUERY || strErrors.length <= 1)
			{
				for(int i=0; i<strErrors.length; i++)
				{
					strBuf.append(strErrors[i]+"\n");
				}
			}
			else if(strErrors.length == 2)
			{
				// With exactly two errors the last one is followed by a blank line, e.g. {"a","b"}
				// gives "a\nb\n\n".
				for(int i=0; i<strErrors.length-1; i++)
				{
					strBuf.append(strErrors[i]+"\n");
				}
				strBuf.append(strErrors[strErrors.length-1]+"\n\n");
			}
			else
			{
				for(int i=0; i<strErrors.length; i++)
				{
					strBuf.append(strErrors[i]+"\n");
				}
				// For three or more errors other than a connect failure, the full list is shown at
				// once by calling run directly. The buffer then keeps only the last error.
				if(errCode != ConnectConstants.I_ERR_CONNECT_FAIL)
				{
					ErrorHandler errHandler = new ErrorHandler("Error during connects! See details for more " +
                        "information!", strBuf.toString(), GlobalVar.appMain, false);
                   errHandler.run();		
                   strBuf.setLength(0);                                                                             
                   strBuf.append(strErrors[strErrors.length-1]+"\n");
				}
			}
		}
		// Any parent that is not a FloatablePanel is treated as a JFrame for the cursor call.
		if (!(parentWindow instanceof FloatablePanel))
			CursorControl.stopWaitCursor((JFrame) parentWindow);
		else
			CursorControl.stopWaitCursor((FloatablePanel) parentWindow);
		
		// Only a connect failure gets a dialog here. It is queued on the event thread after the
		// cursor is stopped and shows whatever text the buffer holds.
		if(errCode == ConnectConstants.I_ERR_CONNECT_FAIL) {
			ErrorHandler errHandler = new ErrorHandler("Error during connects! See details for more " +
       				"information!", strBuf.toString(), GlobalVar.appMain, false);
			SwingUtilities.invokeLater(errHandler);  
		}
		
	}
}
