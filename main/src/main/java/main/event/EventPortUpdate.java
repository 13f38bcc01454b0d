/*
 * Applies a port event to the shared system data and to every view that shows ports. The stored
 * port is read first as savePort, and its partition flag is carried onto the incoming port; type 1
 * adds an unknown port or revises a known one, types 2 and 13 revise a known port and repaint
 * connection, alarm and stats views, and type 3 revises the port and pulls it from the port trees
 * and stats panels. Afterwards currentPort, the stored port or else savePort, drives refreshes of
 * the packet manager tabs, connection tables, dashboard and stats panels.
 */
package main.event;

import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.ConnectionTable;
import main.gui.PacketPanel;

import project.api.data.Pim;
import project.api.data.Port;

public class EventPortUpdate extends EventUpdateBase
{
	public EventPortUpdate(int evtType)
	{
		eventType = evtType;
	}
	
	@Override
	public void runX() 
	{		
		if(GlobalVar.SystemData == null)
			return;
		
		// Ignore optical ports numbered above 96
		if(port.isOptical() && (port.getAddress().getPortNumber() > 96))
			return;

		// Read before any change, savePort holds the old state that the change flags and the panel
		// Revise calls compare with; copying inPartition means reviseDataObject writes back the
		// stored partition flag, not the event's value.
		savePort = GlobalVar.SystemData.getPort(port.getObjectId());
		if(savePort != null)
			port.setInPartition(savePort.inPartition());				
		
		if(eventType == 1)
		{
			// A first sighting adds the port to the trees; a repeated type 1 for a stored port
			// takes the revise path instead.
			if(savePort == null)
			{
				GlobalVar.SystemData.addDataObject(port);
				GlobalVar.appMain.getSystemTree().Revise(port, false, false, false, false);
				GlobalVar.appMain.getPortTree().Add(port);
				GlobalVar.appMain.getDevicePortTree().Add(port);
				GlobalVar.appMain.getDomainPortTree().Add(port);
				if(GlobalVar.SwitchManagerPanel != null)
					GlobalVar.SwitchManagerPanel.Add(port);
			}
			else
			{				
				// The three flags are computed before reviseDataObject, so they compare the old
				// stored port with the incoming one.
				boolean name_changed = GlobalVar.SystemData.isNameChanged(port);
				boolean type_changed = (savePort.getType() != port.getType());
				boolean ifc_changed = (savePort.getInterface() != port.getInterface());

				GlobalVar.SystemData.reviseDataObject(port);
				GlobalVar.appMain.getSystemTree().Revise(port, name_changed, type_changed, ifc_changed, false);
				GlobalVar.appMain.getPortTree().Revise(port, name_changed, type_changed, ifc_changed);
				GlobalVar.appMain.getDevicePortTree().Revise(port, name_changed, type_changed, ifc_changed);
				GlobalVar.appMain.getGroupTree().Revise(port, name_changed, false);
				GlobalVar.appMain.getDomainPortTree().Revise(port, name_changed, type_changed, ifc_changed);
				GlobalVar.appMain.getDomainGroupTree().Revise(port, name_changed);
				if(GlobalVar.SwitchManagerPanel != null)
					GlobalVar.SwitchManagerPanel.Revise(port, savePort);
			}
		}
		else if((eventType == 2)  || (eventType == 13))
		{
			// Types 2 and 13 ignore a port that was never stored; with savePort also null, runX
			// later returns at the currentPort check without clearing the working indicator.
			if(savePort != null)
			{						
				boolean name_changed = GlobalVar.SystemData.isNameChanged(port);
				boolean type_changed = (savePort.getType() != port.getType());
				boolean ifc_changed = (savePort.getInterface() != port.getInterface());
				
				GlobalVar.SystemData.reviseDataObject(port);
				GlobalVar.appMain.getSystemTree().Revise(port, name_changed, type_changed, ifc_changed, false);
				GlobalVar.appMain.getPortTree().Revise(port, name_changed, type_changed, ifc_changed);
				GlobalVar.appMain.getDevicePortTree().Revise(port, name_changed, type_changed, ifc_changed);
				// Only ports mapped to a device port touch the device tree, through their device
				// member id.
				if(port.isMappedToDevicePort())
					GlobalVar.appMain.getDeviceTree().Revise(GlobalVar.SystemData.getDeviceMember(port.getDeviceMemberId()), name_changed, type_changed);
				GlobalVar.appMain.getGroupTree().Revise(port, name_changed, false);
				GlobalVar.appMain.getDomainPortTree().Revise(port, name_changed, type_changed, ifc_changed);
				GlobalVar.appMain.getDomainGroupTree().Revise(port, name_changed);
				
				if(GlobalVar.SwitchManagerPanel != null)
					GlobalVar.SwitchManagerPanel.Revise(port, savePort);
				
				if(GlobalVar.xSLTrunkConMgrPnl != null)
					GlobalVar.xSLTrunkConMgrPnl.repaint();			 		
				if(GlobalVar.xSLConMgrPnl != null)			
					GlobalVar.xSLConMgrPnl.repaint();				
				if(GlobalVar.appMain.getPortAlmPanel() != null)
					GlobalVar.appMain.getPortAlmPanel().repaint();
				if(GlobalVar.StatsPnl != null)
					GlobalVar.StatsPnl.repaint();	
				if(GlobalVar.devicePacketConnDlg != null)
					GlobalVar.devicePacketConnDlg.update();
				if(GlobalVar.ProbeMgrPnl != null)
					GlobalVar.ProbeMgrPnl.update(port);
			}
		}
		else if(eventType == 3)
		{
			// The stats panels are given savePort, the stored object, which may be null if the
			// port was never stored.
			if(GlobalVar.portRealtimeStatsPanel != null)
				GlobalVar.portRealtimeStatsPanel.remove(savePort);
			if(GlobalVar.portHistoricalStatsPanel != null)
				GlobalVar.portHistoricalStatsPanel.remove(savePort);

			boolean name_changed = GlobalVar.SystemData.isNameChanged(port);

			GlobalVar.SystemData.reviseDataObject(port);
			Pim pim = GlobalVar.SystemData.getPim(port);
			
			// Under a defined or missing Pim the port stays in the system tree as a revised node;
			// only under an undefined Pim is it removed.
			if(pim == null || pim.isDefined())
			{
				GlobalVar.appMain.getSystemTree().Revise(port, name_changed, true, true, false);
			}
			else
			{
				GlobalVar.appMain.getSystemTree().Remove(port);
			}
			GlobalVar.appMain.getPortTree().Remove(port);
			GlobalVar.appMain.getDevicePortTree().Remove(port);
			GlobalVar.appMain.getDomainPortTree().Remove(port);
			if(GlobalVar.SwitchManagerPanel != null)
				GlobalVar.SwitchManagerPanel.Revise(port, savePort);
		}
		
		// Re-read after the change so the views below get the stored object, falling back to the
		// pre-change port when the lookup finds nothing.
		currentPort = GlobalVar.SystemData.getPort(port.getObjectId());
		if(currentPort == null)
			currentPort = savePort;
		if(currentPort == null)
			return;

		if(GlobalVar.packetManagerPanel != null)
		{
			GlobalVar.packetManagerPanel.updateMember(currentPort);
			GlobalVar.packetManagerPanel.repaint();
		
			ArrayList<Object> tabs = GlobalVar.packetManagerPanel.getCircGraphicsTabs();
			// Each tab is cast to PacketPanel, so the list must hold only PacketPanel objects.
			for(Object tab : tabs)
			{
				((PacketPanel)tab).updateIcon();
				((PacketPanel)tab).repaint();
			}
			GlobalVar.packetManagerPanel.updateAllTabs();
		}
		
		// Partner ports skip the connection tables and the xSL table update.
		if(!currentPort.isPartner())
		{
			if(GlobalVar.ConMgrPnl != null)
			{
				ArrayList<ConnectionTable> tabConTbls = GlobalVar.ConMgrPnl.getTabConTbls();
				for(int i = 0; i < tabConTbls.size(); i++)
				{
					ConnectionTable conTable = tabConTbls.get(i);
					conTable.repaint();
					// Only ports of type 2 feed each table's test equipment list, which receives
					// the event type to act on.
					if(currentPort.getType() == 2)
						conTable.updateTestEquipList(eventType, currentPort);
				}
			}
		
			// updateTable needs the pre-change port, so it runs only when one was stored.
			if(GlobalVar.xSLConMgrPnl != null && savePort != null)
			{			
				GlobalVar.xSLConMgrPnl.updateTable(currentPort, savePort);
			}
		}

		// These refreshes run for every event type that got past the currentPort check.
		if(GlobalVar.DashPanel != null)
			GlobalVar.DashPanel.updateDash(currentPort.getSwitchHandle());
		if(GlobalVar.portRealtimeStatsPanel != null)
			GlobalVar.portRealtimeStatsPanel.update();
		if(GlobalVar.portHistoricalStatsPanel != null)
			GlobalVar.portHistoricalStatsPanel.update();

		turnOffWorking();
	}
	
	@Override
	public void turnOffWorking()
	{
		GlobalVar.appMain.showWorking(false);
	}
	
	public Port port = null;
	public Port currentPort = null;
	public Port savePort = null;
	private int eventType = 0;

}
