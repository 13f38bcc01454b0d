/*
 * Applies an event for a Pim on a known switch. Slots numbered above 12 are first recorded as
 * MCMs; then, if the Pim is stored, type 1 stores it and creates its ports, type 2 revises it and
 * rebuilds its ports when its type changed, and type 3 revises it and drops its ports, each branch
 * updating the system tree, switch manager panel and, where open, the probe panel and dashboard.
 * addports builds one undefined Port per port slot with an id packed from the address. An unknown
 * switch skips all work but still clears the working indicator, while an unstored Pim returns
 * without clearing it.
 */
package main.event;

import main.global.GlobalPort;
import main.global.GlobalVar;

import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.PortAddress;
import project.api.data.Switch;

public class EventPimUpdate extends EventUpdateBase
{
	public EventPimUpdate(int evtType)
	{
		eventType = evtType;
	}

	@Override
	public void runX() 
	{		
		if(GlobalVar.SystemData == null)
			return;
		
		Switch mySwi = GlobalVar.SystemData.getSwitch(pim.getSwitchHandle());

		if(mySwi != null)
		{
			// Slots above 12 are handled as MCMs
			if(pim.getAddress().getPimNumber() > 12)
			{
				mySwi.setInventoryID(6, pim.getAddress().getChassisNumber(), pim.getAddress().getPimNumber(), pim.getVpi1());
				pim.setToMcm();
				// Copy taken before reviseDataObject so the switch manager can compare old and new
				// MCM.
				Pim oldPim = new Pim(GlobalVar.SystemData.getMcm(pim.getObjectId()));
				GlobalVar.SystemData.reviseDataObject(pim);
				if(GlobalVar.SwitchManagerPanel != null)
					GlobalVar.SwitchManagerPanel.Revise(pim, oldPim);
			}

			// If getPim finds nothing for this id, as can happen after the MCM branch, runX
			// returns and skips the dashboard update and turnOffWorking.
			if(GlobalVar.SystemData.getPim(pim.getObjectId()) == null)
				return;

			// Copy of the stored Pim taken before any revise, so type 2 can compare the old
			// service state and type with the incoming ones.
			Pim current_pim = new Pim(GlobalVar.SystemData.getPim(pim.getObjectId()));

			if(eventType == 1)
			{
				GlobalVar.SystemData.reviseDataObject(pim);
				addports();

				if(GlobalVar.appMain.getSystemTree() != null)
					GlobalVar.appMain.getSystemTree().Revise(pim, false, true, false, false);
				if(GlobalVar.SwitchManagerPanel != null)
					GlobalVar.SwitchManagerPanel.Add(pim);
				if(GlobalVar.ProbeMgrPnl != null)
					GlobalVar.ProbeMgrPnl.add(pim);
			}
			else if(eventType == 2)
			{
				Pim oldPim = new Pim(GlobalVar.SystemData.getPim(pim.getObjectId()));
				GlobalVar.SystemData.reviseDataObject(pim);

				// Coming back into service clears the maintenance flag; this is set on the event's
				// pim after it has been passed to reviseDataObject.
				if(pim.isInService() && !current_pim.isInService() )
					pim.setMaintInProgress(false);

				String inventory = pim.getVpi1();
				if(inventory != null)
				{
					mySwi.setInventoryID(5, pim.getAddress().getChassisNumber(), pim.getAddress().getPimNumber(), inventory);
				}

				// A changed PIM type means its ports have to be rebuilt
				if(current_pim.getType() != pim.getType())
				{
					// Old ports are removed before addports so the rebuilt set follows the new
					// type's port count and port types.
					GlobalVar.SystemData.removeAllPortsForPim(pim);
					addports();
					// type_change is a field only ever set to true, so on this instance it stays
					// true for any later runX call.
					type_change = true; 	
					if(GlobalVar.SwitchManagerPanel != null)
						GlobalVar.SwitchManagerPanel.Add(pim);
				}

				if(GlobalVar.appMain.getSystemTree() != null)
					GlobalVar.appMain.getSystemTree().Revise(pim, false, type_change, false, false);
				if(GlobalVar.SwitchManagerPanel != null)
					GlobalVar.SwitchManagerPanel.Revise(pim, oldPim);
			}
			else if(eventType == 3)
			{
				// Type 3 revises rather than removes the Pim itself; only its ports leave the
				// stored data.
				GlobalVar.SystemData.reviseDataObject(pim);
				GlobalVar.SystemData.removeAllPortsForPim(pim);
				if(GlobalVar.appMain.getSystemTree() != null)
					GlobalVar.appMain.getSystemTree().Revise(pim, false, true, false, true);
				if(GlobalVar.SwitchManagerPanel != null)
					GlobalVar.SwitchManagerPanel.Remove(pim);
				if(GlobalVar.ProbeMgrPnl != null)
					GlobalVar.ProbeMgrPnl.delete(pim);				
			}

			if(GlobalVar.DashPanel != null)
				GlobalVar.DashPanel.updateDash(pim.getSwitchHandle());					

		}
		
		turnOffWorking();
	}

	private void addports()
	{
		// Port numbers in the address and the type lookup are 1-based, while the 0-based loop
		// index i goes into the object id.
		for(int i = 0; i < pim.getPortCount(); i++)
		{
			Port port = new Port();
			port.setAddress(new PortAddress(pim.getSwitchHandle(), pim.getAddress().getChassisNumber(), pim.getAddress().getPimNumber(), i+1));
			// Object id packs switch, chassis, PIM and port index into one int
			port.setObjectId((pim.getSwitchHandle()<<24)  | ((pim.getAddress().getChassisNumber()-1)<<16) | ((pim.getAddress().getPimNumber()-1)<<8) | i);
			port.setObjectName(port.getAddress().toString());
			port.setNumLines(1);
			port.setDefined(false);
			port.setInPartition(true);
			port.setSwitchHandle(pim.getSwitchHandle());
			port.setType(GlobalPort.getPortType(i+1, pim.getType()));
			GlobalVar.SystemData.addDataObject(port);
		}
	
	}
	
	@Override
	public void turnOffWorking()
	{
		GlobalVar.appMain.showWorking(false);
	}
	
	public Pim pim = null;
	private int eventType = 0;
	private boolean type_change = false;

}
