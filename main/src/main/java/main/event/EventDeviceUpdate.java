/*
 * Adds, revises or removes a device in SystemData and in both the device and domain port trees,
 * for event types 1, 2 and 3. When a packet manager panel is open, a revise also pushes the
 * device's members to it. It also pushes each device packet in SystemData whose device id matches
 * this device.
 */
package main.event;

import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;

public class EventDeviceUpdate extends EventUpdateBase{
	public EventDeviceUpdate(int evtType) {
		eventType = evtType;
	}
	
    public Device device = null;
    private int eventType = 0;
    
    public void runX() {
		if (GlobalVar.SystemData == null)
			return;

        if (eventType == 1) 
        {
            GlobalVar.SystemData.addDataObject(device);
            GlobalVar.appMain.getDeviceTree().Add(device);
            GlobalVar.appMain.getDomainPortTree().Add(device);
        }
        else if (eventType == 2) 
        {
        	// The name check comes before reviseDataObject so the trees learn whether to relabel.
        	// The returned object then replaces device, so the member and packet loops read the
        	// stored device.
        	boolean name_changed = GlobalVar.SystemData.isNameChanged(device);
            device = (Device)GlobalVar.SystemData.reviseDataObject(device);
            GlobalVar.appMain.getDeviceTree().Revise(device, name_changed, false);
            GlobalVar.appMain.getDomainPortTree().Revise(device, name_changed, false, false);
            
            if (GlobalVar.packetManagerPanel != null)
            {
            	ArrayList<DeviceMember> mems = device.getMembers();
            	for (int i=0;i<mems.size();i++)
            	{
            		GlobalVar.packetManagerPanel.reviseMember(mems.get(i));
            	}
            	// Every device packet in SystemData is scanned on each revise, and only those
            	// whose device id equals this device's object id are sent to the panel.
            	ArrayList<DevicePacket> dp = GlobalVar.SystemData.getAllDevicePackets();
            	for(int i=0;i<dp.size();i++)
            	{
            		if (dp.get(i).getDeviceId() == device.getObjectId())
            		{
            			GlobalVar.packetManagerPanel.reviseMember(dp.get(i));
            		}
            	}
            }
        }
        else if (eventType == 3) 
        {
            GlobalVar.SystemData.removeDataObject(device);
            GlobalVar.appMain.getDeviceTree().Remove(device);
            GlobalVar.appMain.getDomainPortTree().Remove(device); 
        }
        
		turnOffWorking(); 
        
    }
	
	public void turnOffWorking(){
		GlobalVar.appMain.showWorking(false);		
	}

}
