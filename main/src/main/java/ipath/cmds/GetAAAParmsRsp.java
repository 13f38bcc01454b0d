/*
 * Opens an AuthPropDialog on the event thread with the aaaParms set by GetAAAParmsCmd.
 */
package ipath.cmds;

import main.gui.AuthPropDialog;

import project.api.data.AAAParm;

public class GetAAAParmsRsp extends RspBase implements Runnable {

	  @Override
	  public void run () {
	    ensureEventThread ( );

	    new AuthPropDialog (aaaParms);
	  }

	  public AAAParm aaaParms;

} // end class
