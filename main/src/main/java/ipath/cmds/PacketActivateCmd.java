/*
 * Activates a packet through the packet API on a background thread and hands the results to
 * PacketActivateRsp on the Swing event thread, which may call Execute again to continue. The
 * shorter overloads default queryIndex to 0, port_act to false and step to 0. With port_act set,
 * the object to activate is picked from the packet's associations in steps: from-side port link,
 * to-side port link, then a link with no port ends. Statuses the response does not handle stop the
 * wait cursor and raise an ErrorHandler.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.DevicePacketConnDlg;
import main.gui.PacketPanel;

import project.api.PacketAPI;
import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;
import project.api.data.MultiConnectResults;
import project.api.data.PacketAssociation;

public class PacketActivateCmd extends CmdBase
{
	PacketActivateRsp rspHandler;
	/**
	 * Set on the worker thread when the parent is a DevicePacketConnDlg; otherwise the parent is
	 * cast to PacketPanel to stop the wait cursor.
	 */
	DevicePacketConnDlg dpd = null;
	public PacketActivateCmd(Object thisRef)
	{
		parent_window = thisRef;
		
	}
	
	public void Execute(int handle, int packetId, int objType, int objId, int instance, int connectState, String JobId, String Comment)
	{
		Execute(handle, packetId, objType, objId, instance, connectState, JobId, Comment, 0);
	}
	public void Execute(int handle, int packetId, int objType, int objId, int instance, int connectState, String JobId, String Comment, int queryIndex)
	{
		Execute(handle, packetId, objType, objId, instance, connectState, JobId, Comment, queryIndex, false, 0);
	}		
	public void Execute(int handle, int packetId, int objType, int objId, int instance, int connectState, String JobId, String Comment, int queryIndex, boolean port_act, int step)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{		
				if(parent_window instanceof DevicePacketConnDlg)
					dpd = (DevicePacketConnDlg) parent_window;
				boolean found = false;
				int nObjType = objType, nObjId = objId, nStep = step;
				if(port_act){
					ArrayList<PacketAssociation> as = GlobalVar.SystemData.getPacket(packetId).getAssociations();
					// object type 51 marks a port association end
					if(nStep == 0)
					{
						// Step 0 takes the from end of the first association whose from instance
						// equals instance and whose ends are both subports; e.g. a call for
						// instance 4 uses the from end of a subport-to-subport association
						// starting at instance 4.
						for (int i=0; i<as.size(); i++)
						{
							if ((as.get(i).getFromInstance() == instance) &&
					        	((as.get(i).getFromType() == BaseObject.OBJ_TYPE_SUBPORT) &&
					        	 (as.get(i).getToType() == BaseObject.OBJ_TYPE_SUBPORT)))
							{
								nObjType = as.get(i).getFromType();
								nObjId = as.get(i).getFromId();
								found = true;
								break;
							}
						}
						if(!found) //no tx connected port to instance
							nStep = 1;
					}
					// Reached directly when the response passes step 1, or after step 0 fails; it
					// takes the to end of the first all-subport association whose to instance
					// matches.
					if(nStep == 1)
					{
						for (int i=0; i<as.size(); i++)
						{
							if ((as.get(i).getToInstance() == instance) &&
					        	((as.get(i).getFromType() == BaseObject.OBJ_TYPE_SUBPORT) &&
					        	 (as.get(i).getToType() == BaseObject.OBJ_TYPE_SUBPORT)))
							{
								nObjType = as.get(i).getToType();
								nObjId = as.get(i).getToId();
								found = true;
								break;
							}
						}
						if(!found) //no rx connected port to instance
							nStep = 2;
					}
					if(nStep == 2)
					{
						// Step 2 looks only at associations with no subport end and takes the end
						// whose instance matches, the from end when both do. A step of 3 or more
						// matches nothing, leaving found false.
						for (int i=0; i<as.size(); i++)
						{
							if ((as.get(i).getFromInstance() == instance) &&
					        	((as.get(i).getFromType() != BaseObject.OBJ_TYPE_SUBPORT) &&
					        	 (as.get(i).getToType() != BaseObject.OBJ_TYPE_SUBPORT)))
							{
								nObjType = as.get(i).getFromType();
								nObjId = as.get(i).getFromId();
								found = true;
								break;
							}
							else if ((as.get(i).getToInstance() == instance) &&
					        	((as.get(i).getFromType() != BaseObject.OBJ_TYPE_SUBPORT) &&
					        	 (as.get(i).getToType() != BaseObject.OBJ_TYPE_SUBPORT)))
							{
								nObjType = as.get(i).getToType();
								nObjId = as.get(i).getToId();
								found = true;
								break;
							}
						}
					}					
				}
				else
					found = true;
				// Without a match nothing is sent to the API; only the wait cursor is stopped,
				// which ends a port_act chain.
				if(found)
				{			
					PacketAPI connectApi = new PacketAPI();
					MultiConnectResults results = connectApi.activatePacket(handle, packetId, nObjType, nObjId, instance, connectState, JobId, Comment, queryIndex);
					int Status = results.getErrorCode();
					// -300, -301 and -302 are handled by the response handler
					if(Status == ConnectConstants.I_ERR_CONNECT_FAIL || Status == ConnectConstants.I_ERR_CONNECT_QUERY || Status == ConnectConstants.I_ERR_CONNECT_FAIL_QUERY || 0 == Status)
					{
						rspHandler = new PacketActivateRsp(results);			
						rspHandler.parentWindow = parent_window;
						// The response gets the caller's objType and objId, not the resolved ones,
						// plus the step reached, so a follow-up call resolves the port again from
						// that step.
						rspHandler.objId = objId;
						rspHandler.objType = objType;
						rspHandler.instance = instance;
						rspHandler.packetId = packetId;
						rspHandler.handle = handle;
						rspHandler.JobId = JobId;
						rspHandler.Comment = Comment;
						rspHandler.queryIndex = (int)connectApi.getQueryIndex();
						rspHandler.port_act = port_act;
						rspHandler.step = nStep;
							
						SwingUtilities.invokeLater(rspHandler);
					}
					else{
						// Any other status bypasses the response: the cursor is stopped here and
						// the API's error text is shown through an ErrorHandler on the event
						// thread.
						if(dpd == null)
							CursorControl.stopWaitCursor((PacketPanel)parent_window);
						else
							CursorControl.stopWaitCursor(dpd);
						ErrorHandler errHandler = new ErrorHandler(connectApi.getErrorString(), parent_window, false);
					   SwingUtilities.invokeLater(errHandler);
					}
				}else{
					if(dpd == null)
						CursorControl.stopWaitCursor((PacketPanel)parent_window);
					else
						CursorControl.stopWaitCursor(dpd);
				}
			}
		};		
		this.runThread = new Thread(runCmd);
		this.runThread.start();
	}
}
