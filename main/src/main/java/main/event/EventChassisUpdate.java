/*
 * For type 2 events, merges the chassis into SystemData and passes it to the switch manager panel.
 * For any type, refreshes the dashboard for the chassis's switch handle. When SystemData is null,
 * it returns before turnOffWorking.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.Chassis;

public class EventChassisUpdate extends EventUpdateBase
{
    public EventChassisUpdate(int evtType)
    {
        eventType = evtType;
    }
    
    @Override
    public void runX()
    {
        if (GlobalVar.SystemData == null) return;
        if (eventType == 2)
        {
            GlobalVar.SystemData.reviseDataObject(chassis);

            if (GlobalVar.SwitchManagerPanel != null)
            {
                GlobalVar.SwitchManagerPanel.Revise(chassis, null);
            }
        }
        if (GlobalVar.DashPanel != null)
        {
            GlobalVar.DashPanel.updateDash(chassis.getSwitchHandle());
        }
        turnOffWorking();
    }

    @Override
    public void turnOffWorking()
    {
      GlobalVar.appMain.showWorking(false);
    }
 
    /**
     * Must be set before runX, which reads its switch handle for the dashboard.
     */
    public Chassis chassis = null;
    private int eventType = 0;
}
