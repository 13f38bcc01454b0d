/*
 * On the event thread, refreshes a DevicePacketConnDlg with the new association unless the error
 * flag is set, then stops its wait cursor; parentWindow must be that dialog type because of the
 * casts.
 */
package ipath.cmds;

import main.gui.CursorControl;
import main.gui.DevicePacketConnDlg;

import project.api.data.PacketAssociation;

public class PacketAddAssociationRsp extends RspBase implements Runnable
{
	public Object parentWindow;
	PacketAssociation ass;
	boolean fError = false;
	
	public PacketAddAssociationRsp(Object parentWin, boolean err, PacketAssociation assoc)
	{		
		parentWindow = parentWin;
		fError = err;
		ass = assoc;
	}
	
	public void run()
	{
		this.ensureEventThread();
		if(!fError)
			((DevicePacketConnDlg)parentWindow).refresh(ass);
		
		CursorControl.stopWaitCursor((DevicePacketConnDlg)parentWindow);
	}
}
