/*
 * Edits a packet's properties on a copy: the panels edit one copy while a second stays untouched.
 * onOk sends a revise command to the server only when the two copies differ, and otherwise closes
 * the dialog. The constructor shows the dialog itself, and OK is disabled for users without the
 * circuit-revise security bit.
 */
package main.gui;

import ipath.cmds.PacketRevisePacketCmd;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.SecurityConstants;
import project.api.data.Packet;

public class PacketPropDialog extends PropertiesDialog 
{
	public PacketPropDialog(Packet dpacket)
	{
		pkt=new Packet(dpacket);
		original_pkt=new Packet(dpacket);
		
		namDfltPanel=new PacketPropNameDfltTextPanel(pkt);								
		addProperty("General", "", GlobalImages.settingsIcon24, namDfltPanel);
		if (GlobalVar.tsLabManager) {
			etPanel = new DeviceEtPanel(this,null,pkt,m_canRevise);
			addProperty("Applications","",GlobalImages.Tools24,etPanel);
		}
		
	    this.setTitle("Topology Properties");
	    if(!GlobalVar.userSecurity.checkCircuitSecurityBit(SecurityConstants.I_SECURITY_CIRCUIT_REVISE))
	    	enableOkButton(false);
	    
	    this.setSize(780, 600);
	    this.setVisible(true);
	}
	
	public void onOk()
	{
		// An empty name makes updateData return false, so nothing is sent and the dialog stays
		// open.
		if(namDfltPanel.updateData())
		{
			if (GlobalVar.tsLabManager) etPanel.updateData();
			
			if(!pkt.equals(original_pkt))
			{
				PacketRevisePacketCmd cmd=new PacketRevisePacketCmd(this,false,true, false);
				cmd.execute(GlobalVar.serverHandle, pkt);
				
			}
			else
				onCancel();
		}
	}
	public void onCancel()
	{
		dispose();
	}

	private Packet pkt = null;
	private Packet original_pkt = null;
	private PacketPropNameDfltTextPanel namDfltPanel=null;
	private DeviceEtPanel etPanel = null;

}
