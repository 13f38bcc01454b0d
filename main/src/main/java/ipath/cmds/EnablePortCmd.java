/*
 * Enables the ports in an array, one per worker thread. Each execute call enables Obj1[index] with
 * the given arm state. It then posts an EnablePortRsp to the event thread carrying index+1, the
 * arm state, the parent and the running error text and count. The same array and arm state are
 * reused for every step.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.PortAPI;
import project.api.data.BaseObject;

public class EnablePortCmd extends CmdBase
{

	public EnablePortCmd(final Object thisRef,final boolean closeOnError,final boolean closeOnSuccess) {
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}

	public void setConnSetName(String connSet) {
		connSetName = connSet;
	}
	
	/**
	 * Enables only Obj1[index], through its own switch handle, on a new thread. EnablePortRsp gets
	 * index+1 to continue. index must lie within the array.
	 */
	public void execute(final BaseObject[] Obj1, final int armState, final int index, final String errorStr, final int errorCount) {
		Runnable runCmd = new Runnable() {
		  public void run ( ) {
			  
			boolean bOk = false ;
		    int errorCnt = errorCount ;
		    String Error ;
		    
		    PortAPI portApi = new PortAPI ( );
		    // Each object's own switch handle is passed, so the call is routed per port rather
		    // than through one server handle.
		    bOk = portApi.enablePort(Obj1[index].getSwitchHandle(), Obj1[index].getObjectName(), armState);		    	
		    
		    String apiErrorStr = portApi.getErrorString ( ) ;
			// With no earlier failure, the message is just "name: API error"; later failures are
			// appended to errorStr after \n\r, so two failures give "a: e1\n\rb: e2".
			if (!bOk ) {
				if ( errorCnt==0) Error = Obj1[index].getObjectName ( ) + ": " + apiErrorStr ;
				else Error = errorStr + "\n\r"  + Obj1[index].getObjectName ( ) + ": " + apiErrorStr ;
				errorCnt++ ;
			}
			else
			{
				Error = errorStr ;
			}
			rspHandler = new EnablePortRsp ( ) ;
			
			rspHandler.Obj1 = Obj1 ;
			rspHandler.armState = armState ;
			rspHandler.parentWindow = parent_window ;
			rspHandler.index = index + 1 ;
			rspHandler.errorStr = Error ;
			rspHandler.errorCnt = errorCnt ;
			SwingUtilities.invokeLater (rspHandler) ;
		 }
		};

		runThread = new Thread (runCmd) ;
		runThread.start ( ) ;
	}// End execute

	String connSetName;
	EnablePortRsp rspHandler;
}// End EnablePortCmd
