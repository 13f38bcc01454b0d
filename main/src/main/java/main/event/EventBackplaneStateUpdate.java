/*
 * Finds the stored backplane record by switch handle and the from and to slots' PIM numbers, and
 * copies the new state into it. It then repaints the main window, refreshes the switch manager's
 * tab icons and repaints the explorer pane. A missing record still triggers the repaints. Without
 * SystemData it returns before turnOffWorking, and runX does not branch on eventType.
 */
package main.event;

import javax.swing.JTabbedPane;

import main.global.GlobalVar;
import main.gui.TabbedPaneWithCloseButton;

import project.api.data.BackplaneState;

class EventBackplaneStateUpdate extends EventUpdateBase
{
    public EventBackplaneStateUpdate(int evtType)
    {
        eventType = evtType;
    }
    
    @Override
    public void turnOffWorking()
    {
        GlobalVar.appMain.showWorking(false);
        
    }
    public int getEventType() {return eventType;}
    @Override
    public void runX()
    {
        
        if (null == GlobalVar.SystemData)
            return;//nothing to do
        // bp must be set before runX, since its switch handle and both slots are read here.
        BackplaneState backplane = GlobalVar.SystemData.getBackplaneState(bp.getSwitchHandle(), bp.getFromSlot().getPimNumber(), bp.getToSlot().getPimNumber());
        if (null != backplane)
        {
            //record is updated; set new state
            backplane.update(bp);
        }
        
        //force update
        GlobalVar.appMain.repaint();
        
        //update icon on panel
        if (null != GlobalVar.SwitchManagerPanel &&
                null != GlobalVar.SwitchManagerPanel.getTabbedPane())
        {
            TabbedPaneWithCloseButton sp = GlobalVar.SwitchManagerPanel.getTabbedPane();
            sp.updateIcons();
        }
        // update the tree
        JTabbedPane ExplorerTabbedPane = (JTabbedPane)GlobalVar.appMain.getLeftRightSplitPane().getLeftComponent();
        if (null != ExplorerTabbedPane)
            ExplorerTabbedPane.repaint();
        turnOffWorking();
    }
    
    
    
    private int eventType = 0;
    public BackplaneState bp = null;
}
