package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.PortAPI;
import project.api.data.BaseObject;

/**
 * Arms (armState 1) or disarms (0) the alarms of a list of ports, one port per step: each step
 * runs on a new thread and ArmRsp starts the next, so one bad port does not stop the rest.
 */
public class ArmCmd extends CmdBase
{

	public ArmCmd(final Object thisRef, final boolean closeOnError, final boolean closeOnSuccess) {
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}

	/**
	 * Arms only Obj1[index], through its own switch handle. ArmRsp gets index+1 to continue and
	 * the errors gathered so far. index must lie within the array.
	 */
	public void execute(final BaseObject[] Obj1, final int armState, final int index, final String errorStr, final int errorCount) {
		Runnable runCmd = new Runnable() {
		  public void run ( ) {

			boolean bOk = false ;
		    int errorCnt = errorCount ;
		    String Error ;

		    PortAPI portApi = new PortAPI ( );
		    bOk = portApi.armPort(Obj1[index].getSwitchHandle(), Obj1[index].getObjectName(), armState);

			if (!bOk ) {
				// Each error is "name: message", later ones after a line break.
				if ( errorCnt==0) Error = Obj1[index].getObjectName ( ) + ": " + portApi.getErrorString ( ) ;
				else Error = errorStr + "\n\r"  + Obj1[index].getObjectName ( ) + ": " + portApi.getErrorString ( ) ;
				errorCnt++ ;
			}
			else
			{
				Error = errorStr ;
			}
			rspHandler = new ArmRsp ( ) ;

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

	ArmRsp rspHandler;
}// End ArmCmd
