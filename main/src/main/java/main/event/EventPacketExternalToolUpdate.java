package main.event;

import main.global.GlobalVar;

import project.api.data.Packet;
import project.api.data.PacketExternalTool;

public class EventPacketExternalToolUpdate extends EventUpdateBase
{
	public EventPacketExternalToolUpdate(int evtType)
	{
		eventType = evtType;
	}
	
	@Override
	public void runX() 
	{
		if(GlobalVar.SystemData == null)
			return;
		
		// The packet is looked up by the tool's packet id. If SystemData is absent, nothing changes
		// and turnOffWorking is not reached; if the packet is absent, only the working indicator is cleared.
		packet = GlobalVar.SystemData.getPacket(tool.getPacketId());
		if(packet == null)
		{
			turnOffWorking();
			return;
		}
		
		// Type 1 adds the tool name and type 3 removes it. Any other type only clears the working
		// indicator.
		if(eventType == 1)
		{
			packet.addExternalTool(tool.getExternalToolName());
		}
		else if(eventType == 3)
		{
			packet.removeExternalTool(tool.getExternalToolName());
		}
				
		turnOffWorking();
	}
	
	@Override
	public void turnOffWorking()
	{
		GlobalVar.appMain.showWorking(false);
	}
	
	public PacketExternalTool tool = null;
	private Packet packet = null;
	private int eventType = 0;
	

}
