/*
 * Removes a packet association on a background thread and reports the result back on the Swing
 * thread.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.gui.DevicePacketConnDlg;

import project.api.PacketAPI;
import project.api.data.PacketAssociation;

public class PacketRemoveAssociationCmd extends CmdBase
{
    
    // Constructor
    public PacketRemoveAssociationCmd(Object thisRef)
    {
        parent_window = thisRef;
    }
    
    /**
     * Returns at once; the removal and all reporting happen on runThread.
     */
    public void Execute(final int handle,final PacketAssociation association)
    {
    	Runnable runCmd = new Runnable()
            {
                public void run()
                {
                	PacketAPI packetApi = new PacketAPI();
                	 long error = packetApi.removeAssociation(handle, association);
                	 // A non-zero result queues an error dialog with the API's error text.
                	 if (error != 0)
                     {
                         ErrorHandler errHandler = new ErrorHandler(packetApi.getErrorString(),
                                                                    parent_window,
                                                                    disposeOnError);
                         SwingUtilities.invokeLater(errHandler);
                     }
                	 
                	 // Only a DevicePacketConnDlg parent gets a response, which carries whether
                	 // the removal failed; it is queued after any error dialog, so the event
                	 // thread runs the two in that order.
                	 if ( parent_window instanceof DevicePacketConnDlg )
                			 SwingUtilities.invokeLater(new PacketRemoveAssociationRsp(parent_window, error != 0));
                	 
                }
    	};
    	
    	    runThread = new Thread(runCmd);
            runThread.start();
    	
    }
}
