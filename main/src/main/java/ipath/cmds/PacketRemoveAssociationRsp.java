/*
 * Finishes an association removal on the Swing thread for a DevicePacketConnDlg parent.
 */
package ipath.cmds;

import main.gui.CursorControl;
import main.gui.DevicePacketConnDlg;

import project.api.data.PacketAssociation;

public class PacketRemoveAssociationRsp extends RspBase implements Runnable
{
    public Object parentWindow;
    PacketAssociation ass;
    boolean fError;
    
    public PacketRemoveAssociationRsp(Object parentWin, boolean err)
    {
        parentWindow = parentWin;
        fError = err;
		
    }
    
    public void run()
    {
        ensureEventThread();
        // The dialog is refreshed only after a successful removal; the wait cursor is stopped
        // either way.
        if ( !fError ) 
        	((DevicePacketConnDlg)parentWindow).refresh();
        
        CursorControl.stopWaitCursor((DevicePacketConnDlg)parentWindow);
     
    }
}
