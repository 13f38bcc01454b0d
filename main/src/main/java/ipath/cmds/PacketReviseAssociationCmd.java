/*
 * Revises a packet association on a background thread and shows an error dialog when the API
 * returns a non-zero code; success triggers nothing here.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.PacketAPI;
import project.api.data.PacketAssociation;

public class PacketReviseAssociationCmd extends CmdBase
{
	// Constructor
	public PacketReviseAssociationCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess)
	{
		parent_window      = thisRef;
		disposeOnError     = closeOnError;
		disposeOnSuccess   = closeOnSuccess;
	}
	
	public void execute(final int hServer,
						final PacketAssociation dIngress)
	{
		Runnable  runCmd = new Runnable()
		{
			public void run()
			{
				PacketAPI packetApi = new PacketAPI();
				// This command always passes true as the third argument.
				long error = packetApi.reviseAssociation(hServer, dIngress, true);
				
				if (error != 0)
				{
					// The dialog gets disposeOnError along with the parent window.
					ErrorHandler errHandler = new ErrorHandler(packetApi.getErrorString(),
															   parent_window,
															   disposeOnError);
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};
		
		runThread = new Thread(runCmd);
        runThread.start();
	}
}
