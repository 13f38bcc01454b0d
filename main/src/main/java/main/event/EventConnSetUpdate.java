/*
 * Applies a connection-set change to the connection manager panel's combo box, ConnSet list,
 * schedule list and tabs, chosen by eventType. Type 1 adds a set whose name is not yet in the
 * combo. Type 2 updates the set found by its old name and renames its entries. Type 3 closes its
 * tab and drops it from every list and from the favorites tree. The caller must fill connset
 * before runX runs. When GlobalVar.ConMgrPnl is null the panel work is skipped, but turnOffWorking
 * still clears the working indicator.
 */
package main.event;

import java.util.ArrayList;

import javax.swing.JComboBox;

import main.global.GlobalVar;

import project.api.data.ConnSet;
import project.api.data.ConnSetSchedule;

public class EventConnSetUpdate extends EventUpdateBase{
	public EventConnSetUpdate(int evtType) {
		eventType = evtType;
	}
	
    /**
     * Must be set before runX, which reads getOldName and getObjectName at once, so a null here
     * throws before any branch is chosen.
     */
    public ConnSet connset = null;
    /**
     * Selects the action in runX: only 1, 2 and 3 do anything, and any other value leaves the
     * panel untouched.
     */
    private int eventType = 0;
    
    public void runX() {
		String text = null;
		boolean bFound = false;
		String oldName = connset.getOldName();
		String name = connset.getObjectName();
		if (GlobalVar.ConMgrPnl != null){
			JComboBox jComboBox = GlobalVar.ConMgrPnl.getConnSetCombo();
			ArrayList<ConnSet> connSets = GlobalVar.ConMgrPnl.getConnSets();
			int count = jComboBox.getItemCount();
			// The add happens only when no combo entry already has this name, so a repeated add
			// event still leaves one entry, one ConnSet and one schedule.
			if (eventType == 1){
				bFound = false;
				for (int i = 0; i < count; i++){
					text = (String)jComboBox.getItemAt(i);
					if (text.equals(name)){
						bFound = true;
						break;
					}
				}
				if (!bFound){
					jComboBox.addItem(name);
					connSets.add(connset);
					// Each new set gets a fresh schedule whose name is set to the set's name,
					// because the type 2 and type 3 branches find schedules by name.
					ConnSetSchedule connSetSched = new ConnSetSchedule(); 
					connSetSched.setObjectName(name);
					GlobalVar.ConMgrPnl.GetSchedList().add(connSetSched);
				}
				// When the panel is waiting for a new set, this one is selected and the flag is
				// cleared, so a later add does not move the selection.
				if (GlobalVar.ConMgrPnl.IsWaitingForNewConnSet()){
					GlobalVar.ConMgrPnl.selectConnectionSet(name);
					GlobalVar.ConMgrPnl.setWaitingForNewConnSet(false);
				}
			}
			else if (eventType == 2){
            	bFound = false;
            	// bNameChg stays true only if no set seen before the loop stops already carries
            	// the new name, and the loop stops at the first set matching the old name. With
            	// old and new both "A", the same set matches both tests, so bNameChg is false and
            	// only the ConnSet fields change.
            	boolean bNameChg = true;
            	for (int i = 0; (i < connSets.size()) && !bFound; i++){
            		ConnSet tmp = connSets.get(i);
            		if (tmp.getObjectName().equals(connset.getObjectName())){
            			bNameChg = false;
            		}
            		if (tmp.getObjectName().equals(connset.getOldName())){
            			tmp.setObjectName(connset.getObjectName());
            			tmp.setGlobalAccess(connset.getGlobalAccess());
            			tmp.setScheduled(connset.getScheduled());
            			tmp.setUserName(connset.getUserName());
            			connSets.set(i, tmp);
            			bFound = true;
            		}
				}
            	bFound = false;
				for (int i = 0; i < count; i++){
					text = (String)jComboBox.getItemAt(i);
					if (text.equals(oldName)){
						bFound = true;
						break;
					}
				}
				// The combo, tab title, active table and schedules are renamed only if the old
				// name is in the combo and the name really changed.
				if (bFound && bNameChg){
					jComboBox.setSelectedItem(name);
					int selTabIndex = GlobalVar.ConMgrPnl.getTabbedPane().indexOfTab(oldName);
					if (selTabIndex != -1){
						GlobalVar.ConMgrPnl.getTabbedPane().setTitleAt(selTabIndex, name);
					}
					// The new name is added and selected before the old entry is removed, so the
					// selection is on this set when the old entry goes.
					jComboBox.addItem(connset.getObjectName());
					jComboBox.setSelectedItem(connset.getObjectName());
            		jComboBox.removeItem(connset.getOldName());
            		GlobalVar.ConMgrPnl.getActiveTable().setConnSetName(connset.getObjectName());
					ArrayList<ConnSetSchedule> scheduleList = GlobalVar.ConMgrPnl.GetSchedList();
					for (int i = 0; i < scheduleList.size(); i++){
						ConnSetSchedule curSchedule = scheduleList.get(i);
						if (curSchedule.getObjectName().equals(oldName)){
							curSchedule.setObjectName(name);
							scheduleList.set(i, curSchedule);
						}
					}
				}
			}
			else if (eventType == 3){
            	bFound = false;
				// The tab is found by its title. closeTab gets the table at the same index, which
				// relies on getTabConTbls being ordered like the tabs.
				int selTabIndex = GlobalVar.ConMgrPnl.getTabbedPane().indexOfTab(connset.getObjectName());
				if (selTabIndex != -1){
					GlobalVar.ConMgrPnl.closeTab(GlobalVar.ConMgrPnl.getTabConTbls().get(selTabIndex));
	        		GlobalVar.ConMgrPnl.getTabbedPane().remove(selTabIndex);
				}
        		jComboBox.removeItem(connset.getObjectName());
        		int index = -1;
				// bFound is not set in this loop, so the whole list is scanned and index ends at
				// the last set with this name, or -1 if there is none.
				for (int i = 0; (i < connSets.size()) && !bFound; i++){
					ConnSet tmp = connSets.get(i);
					if (tmp.getObjectName().equals(connset.getObjectName())){
						index = i;
					}
				}
				if (index != -1){
					connSets.remove(index);
				}
				ArrayList<ConnSetSchedule> scheduleList = GlobalVar.ConMgrPnl.GetSchedList();
				// Schedules are matched here by connset's old name, not by its object name.
				for (int i = 0; i < scheduleList.size(); i++){
					ConnSetSchedule curSchedule = scheduleList.get(i);
					if (curSchedule.getObjectName().equals(oldName)){
						scheduleList.remove(curSchedule);
					}
				}
				// The favorites entry is found by the set's name, whether or not a tab was open.
				if (GlobalVar.appMain.getFavoritesTree() != null){
					GlobalVar.appMain.getFavoritesTree().remove(GlobalVar.appMain.getFavoritesTree().find(connset.getObjectName(), 0));
				}
			}
		}
		
		turnOffWorking();
    }
	
	/**
	 * Every path through runX reaches this call, including when ConMgrPnl is null, so the
	 * indicator is cleared whether or not anything changed.
	 */
	public void turnOffWorking(){
		GlobalVar.appMain.showWorking(false);		
	}

}
