package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.data.BaseObject;

/**
 * Runs on the event thread after each ArmCmd step. When index reaches Obj1.length it reports the
 * gathered errors; otherwise it starts the command for the port at index.
 */
public class ArmRsp extends RspBase implements Runnable {

	  @Override
	  public void run() {
	    ensureEventThread();

	    if (Obj1.length == index) {
	        if (errorCnt > 0) {
	        	ErrorHandler errHandler = null;
	        	// A single error is shown as its own message; several get a summary line with
	        	// errorStr as the details.
	        	if (errorCnt == 1) {
	        		errHandler = new ErrorHandler(errorStr, GlobalVar.appMain, false);
	        	} else {
	        		errHandler = new ErrorHandler((armState == 1 ? "Error arming ports!" : "Error disarming ports!")
	        				+ " See details for more information!", errorStr, GlobalVar.appMain, false);
	        	}
	        	SwingUtilities.invokeLater(errHandler);
	        }
	    } else if (index < Obj1.length) {
	    	ArmCmd cmd = new ArmCmd(parentWindow, false, false);
	    	cmd.execute(Obj1, armState, index, errorStr, errorCnt);
	    }
	  }
	  public Object parentWindow;
	  public int armState;
	  public int index;
	  public int errorCnt;
	  public String errorStr;
	  public BaseObject[] Obj1;
} // end Class
