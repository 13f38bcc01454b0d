/*
 * Runs on the event thread as one step of enabling ports. While index is below the length of Obj1,
 * it starts an EnablePortCmd for that position and passes on the running error count and text.
 * Once index equals that length, it reports any errors.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.data.BaseObject;

public class EnablePortRsp extends RspBase implements Runnable {

	  @Override
	  public void run() {
	    ensureEventThread();

	    if (Obj1.length == index) {
	    	// Report errors if error count > 0
	        if (errorCnt > 0) { 
	        	// Determine number of errors
	        	ErrorHandler errHandler = null;
	        	// One error shows errorStr alone in a simple dialog. Two or more show a fixed
	        	// summary with errorStr as the detail text.
	        	if (errorCnt == 1) {
	        		errHandler = new ErrorHandler(errorStr, GlobalVar.appMain, false);
	        	} else {
	        		errHandler = new ErrorHandler("Error enabling ports! See details for more information!", errorStr, GlobalVar.appMain, false);
	        	}
	        	SwingUtilities.invokeLater(errHandler);
	        } 
	    } else {
	    	if (index < Obj1.length) {
	    	   	// Enable next port
	    	   	EnablePortCmd cmd = new EnablePortCmd(parentWindow, false, false);        		
	    	   	cmd.execute(Obj1, armState,index,errorStr,errorCnt);
	    	}
	    	index++;
	    }
	  }
	  public Object parentWindow;
	  public int armState;
	  public int index;
	  public int errorCnt;
	  public String errorStr;
	  public BaseObject[] Obj1;
} // end Class
