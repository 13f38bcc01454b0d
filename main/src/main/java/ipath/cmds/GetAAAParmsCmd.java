/*
 * Fetches the AAA parameters for GlobalVar.serverHandle on a new background thread. On success it
 * passes them to a GetAAAParmsRsp on the event thread. If the API returns null, it shows the API's
 * error string through an ErrorHandler instead.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.AAAParmAPI;
import project.api.data.AAAParm;

public class GetAAAParmsCmd extends CmdBase {

	  // Member variables
	  GetAAAParmsRsp rspHandler;

	  public void Execute() {

		  Runnable runCmd = new Runnable() {
			  public void run() {
				  AAAParmAPI aaaApi = new AAAParmAPI ();
				  AAAParm aaaParms = aaaApi.getAAAParms (GlobalVar.serverHandle);

				  if (aaaParms != null) {
					rspHandler = new GetAAAParmsRsp ();  
				  } else {
					ErrorHandler errHandler = new ErrorHandler ( aaaApi.getErrorString ( ) );
					SwingUtilities.invokeLater ( errHandler );
					return;
				  }

				  rspHandler.aaaParms = aaaParms;
				  SwingUtilities.invokeLater(rspHandler);
		}};

	    runThread = new Thread (runCmd);
	    runThread.start ( );
	  }

} // end Class
