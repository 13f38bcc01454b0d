/*
 * Revises one or more xSL trunks off the event thread. Execute gathers the trunk ids and calls
 * PortAPI.reviseXSLTrunks on a new thread. It then stops the wait cursor, merges any returned
 * errors with those carried in, and hands everything to an XSLReviseTrunkRsp queued with
 * invokeLater. The response handler may call Execute again on a fresh command, so index, errorStr
 * and errorCount carry state between rounds.
 */
package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import main.gui.CursorControl;

import project.api.PortAPI;
import project.api.data.XSLTrunk;

/**
 * This class revises the configuration of xSL trunks.
 */
public class XSLReviseTrunkCmd extends CmdBase

{
	/**
	 * thisRef is the window whose wait cursor is stopped. run casts it to JDialog, JFrame or,
	 * failing both, JComponent.
	 */
	public XSLReviseTrunkCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess){
		this.parent_window = thisRef;
		this.disposeOnError = closeOnError;
		this.disposeOnSuccess = closeOnSuccess;
	}
	/**
	 * Wraps a single trunk in a one-element array and starts at index 0 with prompt 1, no prior
	 * errors and zero revise fields.
	 */
	public void Execute(XSLTrunk xslTrunk){
	  	XSLTrunk[] xslTrunks = new XSLTrunk[1];
	  	xslTrunks[0] = xslTrunk;
	  	this.Execute(xslTrunks,0, 1, "", 0, (long) 0);
	}
	
	    
  /**
   * This method collects the trunks from the given index on and revises them
   * in a background thread
   */
  public void Execute(final XSLTrunk xslTrunks[], final int index, final int prompt, final String errorStr,final int errorCount, final long revFields)
  {

    /**
     * This sub-class invokes the reviseXSLTrunks method of the PortAPI class
     */

    Runnable runCmd = new Runnable()
    {
      public void run()
      {
      	String error = null;
      	int errorCnt = errorCount;
      	
        // Ids are gathered only when prompt is 1, from index to the end; e.g. five trunks at index
        // 2 give three ids. Otherwise null is passed.
        int[] trunkIds = null;
        if(prompt == 1){
        	trunkIds = new int[xslTrunks.length - index];
        	for(int i = index, j = 0; i < xslTrunks.length;i++, j++){
        		trunkIds[j] = xslTrunks[i].getTrunkId();
        	}
        }
	    PortAPI portApi = new PortAPI();
	    String[] errors = portApi.reviseXSLTrunks(xslTrunks[index].getSwitchHandle(), xslTrunks[0], revFields, trunkIds);

        //stop the wait cursor
        if (parent_window instanceof JDialog)
          CursorControl.stopWaitCursor((JDialog) parent_window);
        else if (parent_window instanceof JFrame)
          CursorControl.stopWaitCursor((JFrame) parent_window);
        else
          CursorControl.stopWaitCursor((JComponent) parent_window);
          
        // Errors are appended to errorStr with "\n\r", except that the first one replaces it when
        // no error has been counted yet. E.g. errorCount 0 and {"a","b"} give "a\n\rb" with a
        // count of 2.
        if(errors != null && errors.length > 0) {
        	error = errorStr;
        	for (int i = 0; i < errors.length; i++){
        		if (errorCnt == 0)
        			error = errors[0];
        		else
	        		error = error + "\n\r" + errors[i];
	        	errorCnt++;
	        }
        } else
	        error = errorStr;
          
	    rspHandler = new XSLReviseTrunkRsp();
	    rspHandler.xslTrunks = xslTrunks;
	    rspHandler.statusCode = portApi.getStatus();
	    rspHandler.errorCode = (int) rspHandler.statusCode;
	    rspHandler.revFields = revFields;
	    // The handler gets index + 1. The response subtracts one again to retry the same position.
	    rspHandler.index = index + 1;
	    rspHandler.prompt = prompt;
	    rspHandler.errorStr = error;
	    rspHandler.errorCount = errorCnt;
	    rspHandler.parentWindow = parent_window;
	    rspHandler.disposeOnError = disposeOnError;
	    rspHandler.disposeOnSuccess = disposeOnSuccess;
	    SwingUtilities.invokeLater(rspHandler);
      }
    };

    // runThread is inherited, and Execute returns right after starting it.
    runThread = new Thread(runCmd);
    runThread.start();
  }

  /**
   * Handler that processes the result on the event thread
   */
  XSLReviseTrunkRsp rspHandler = null;
}
