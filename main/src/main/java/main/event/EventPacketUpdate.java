/*
 * Keeps the shared system data and the packet manager panel in step with a packet added (1),
 * revised (2) or removed (3). Added packets are always stored but shown only if globally
 * accessible, owned by the current user, or when the user's security level is "Administrator". A
 * revise that still finds no stored packet treats it as newly visible: members and associations
 * are fetched through PacketAPI, members are linked to stored objects, and the packet is added to
 * data and panel. Removal also drops its node from the favorites tree.
 */
package main.event;

import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.PacketAPI;
import project.api.data.Packet;
import project.api.data.PacketAssociation;
import project.api.data.PacketMember;

public class EventPacketUpdate extends EventUpdateBase
{
	public EventPacketUpdate(int evtType)
	{
		eventType = evtType;
	}
	
	@Override
	public void runX() 
	{
		if(GlobalVar.SystemData == null)
			return;
				
		if(eventType == 1)
		{
			GlobalVar.SystemData.addDataObject(packet);
			if(packet.getGlobalAccess() || packet.getUserId() == GlobalVar.currentUser.getUserId()
					|| GlobalVar.currentUser.getSecurityLevel().equals("Administrator"))
			{
				if(GlobalVar.packetManagerPanel != null)
					GlobalVar.packetManagerPanel.addPacket(packet);
			}
		}
		else if(eventType == 2)
		{
			GlobalVar.SystemData.reviseDataObject(packet);

			// Looked up after reviseDataObject, so a non-null result means the packet was already
			// stored; the panel is given the stored copy, not the event's packet.
			Packet _packet = GlobalVar.SystemData.getPacket(packet.getObjectId());

			if(_packet != null)
			{
				if(GlobalVar.packetManagerPanel != null)
				{
					GlobalVar.packetManagerPanel.revisePacket(_packet);
					GlobalVar.packetManagerPanel.refreshComboBoxContents();							
				}
			}
			else
			{
				// Same visibility test as for adds, applied when the packet was not stored before.
				if(packet.getGlobalAccess() || packet.getUserId() == GlobalVar.currentUser.getUserId()
						|| GlobalVar.currentUser.getSecurityLevel().equals("Administrator"))
				{
					PacketAPI packetApi = new PacketAPI();
					ArrayList<PacketMember> packet_member = packetApi.getPacketMembers(0, packet.getPacketId());
					if(packet_member != null)
					{
						// Each member gets its stored object, found by member id and type, before
						// the list is attached to the packet.
						for(PacketMember member : packet_member)
							member.setMemberObject(GlobalVar.SystemData.getDataObject(member.getMemberId(), member.getMemberType()));
						packet.setMembers(packet_member);							
					}

					ArrayList<PacketAssociation> associations = packetApi.getAssociations(0, packet.getPacketId());
					if(associations != null)
						packet.setAssociations(associations);							

					GlobalVar.SystemData.addDataObject(packet);							
					if(GlobalVar.packetManagerPanel != null)
						GlobalVar.packetManagerPanel.addPacket(packet);
				}
			}
		}
		else if(eventType == 3)
		{
			GlobalVar.SystemData.removeDataObject(packet);
			if(GlobalVar.packetManagerPanel != null)
				GlobalVar.packetManagerPanel.deletePacket(packet);
			// The favorites node is found by the packet's toString text.
			if(GlobalVar.appMain.getFavoritesTree() != null)
				GlobalVar.appMain.getFavoritesTree().remove(GlobalVar.appMain.getFavoritesTree().find(packet.toString(), 0));
		}
		
		turnOffWorking();
	}
	
	@Override
	public void turnOffWorking()
	{
		GlobalVar.appMain.showWorking(false);
	}
	
	public Packet packet = null;
	private int eventType = 0;
}
