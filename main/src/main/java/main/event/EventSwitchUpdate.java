/*
 * Updates system data and every view that shows switches when a switch event arrives. Type 1 puts
 * the stored switch into the trees and switch manager, and closes an open switch wizard. Type 2
 * revises the switch and hands old and new states to the switch manager and connection tables.
 * Type 3 removes it everywhere. Types 11 and 12 advance the switch update progress stages. The
 * dashboard is rebuilt after any type.
 */
package main.event;

import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.ConnectionTable;
import main.gui.CursorControl;

import project.api.data.Switch;

public class EventSwitchUpdate extends EventUpdateBase {
	public EventSwitchUpdate(final int evtType) {
		eventType = evtType;
	}

	@Override
	public void runX() {
		if (GlobalVar.SystemData == null)
			return;
		if (eventType == 1) {
			// Add does not call addDataObject. It looks up the switch already stored under this
			// handle and gives that to the trees and switch manager, while the probe panel below
			// gets the incoming swi.
			final Switch globalSwitch = GlobalVar.SystemData.getSwitch(swi.getSwitchHandle());
			GlobalVar.appMain.getSystemTree().Add(globalSwitch);
			GlobalVar.appMain.getPortTree().Add(globalSwitch);
			GlobalVar.appMain.getDevicePortTree().Add(globalSwitch);
			GlobalVar.appMain.getDomainPortTree().Add(globalSwitch);
			GlobalVar.appMain.getSystemTree().expandRow(0);
			GlobalVar.appMain.getPortTree().expandRow(0);
			GlobalVar.appMain.getDevicePortTree().expandRow(0);
			GlobalVar.appMain.getGroupTree().expandRow(0);
			GlobalVar.appMain.getDomainPortTree().expandRow(0);

			if (GlobalVar.SwitchManagerPanel != null)
				GlobalVar.SwitchManagerPanel.Add(globalSwitch);

			// Once the switch appears, an open switch wizard has its status cleared and its wait
			// cursor stopped, and is then closed.
			if (GlobalVar.SwitchWizard != null) {
				GlobalVar.SwitchWizard.statusClear();
				CursorControl.stopWaitCursor(GlobalVar.SwitchWizard.getDialog());
				GlobalVar.SwitchWizard.close();
			}

			if (GlobalVar.ProbeMgrPnl != null)
				GlobalVar.ProbeMgrPnl.add(swi);
		} else if (eventType == 2) {
			final boolean name_changed = GlobalVar.SystemData.isNameChanged(swi);
			// Built from the stored switch before reviseDataObject runs. It is passed as the old
			// state alongside swi.
			final Switch oldSwi = new Switch(GlobalVar.SystemData.getSwitch(swi.getSwitchHandle()));
			GlobalVar.SystemData.reviseDataObject(swi);
			GlobalVar.appMain.getSystemTree().Revise(swi, name_changed, false, false, false);
			GlobalVar.appMain.getPortTree().Revise(swi, name_changed, false, false);
			GlobalVar.appMain.getDevicePortTree().Revise(swi, name_changed, false, false);
			GlobalVar.appMain.getDomainPortTree().Revise(swi, name_changed, false, false);

			// The switch manager is left unchanged while maintenance is in progress on the switch.
			if (GlobalVar.SwitchManagerPanel != null)
				if (!swi.isMaintInProgress())
					GlobalVar.SwitchManagerPanel.Revise(swi, oldSwi);

			if (GlobalVar.ConMgrPnl != null) {
				final ArrayList<ConnectionTable> tabConTbls = GlobalVar.ConMgrPnl.getTabConTbls();
				for (int i = 0; i < tabConTbls.size(); i++) {
					final ConnectionTable conTable = tabConTbls.get(i);
					conTable.updateTable(oldSwi, swi);
				}
			}

			GlobalVar.appMain.getSystemAlmPanel().updateTable();
			GlobalVar.appMain.getPortAlmPanel().updateTable();
		} else if (eventType == 3) {
			GlobalVar.SystemData.removeDataObject(swi);
			GlobalVar.appMain.getSystemTree().Remove(swi);
			GlobalVar.appMain.getPortTree().Remove(swi);
			GlobalVar.appMain.getDevicePortTree().Remove(swi);
			GlobalVar.appMain.getDomainPortTree().Remove(swi);
			if (GlobalVar.SwitchManagerPanel != null)
				GlobalVar.SwitchManagerPanel.Remove(swi);
			// A current port path diagnostic tab that references the removed switch is taken out
			// of the tabbed pane.
			if (GlobalVar.DiagCurrPortPathPnl != null)
				if (GlobalVar.DiagCurrPortPathPnl.hasReferenceToSwitch(swi.getSwitchHandle()))
					if (GlobalVar.appMain.GPATabbedPane != null)
						GlobalVar.appMain.GPATabbedPane.remove(GlobalVar.DiagCurrPortPathPnl);

			if (GlobalVar.ProbeMgrPnl != null)
				GlobalVar.ProbeMgrPnl.delete(swi);
		} else if (this.eventType == 11) {
			if (GlobalVar.updSwiProg != null)
				GlobalVar.updSwiProg.moveToNextUpdateStage(swi.getSwitchHandle(), swi.getLinkResetTime());
		} else if (this.eventType == 12) {
			if (GlobalVar.updSwiProg != null)
				GlobalVar.updSwiProg.moveToNextPreviousStage(swi.getSwitchHandle(), swi.getLinkResetTime());
		}

		if (GlobalVar.DashPanel != null)
			GlobalVar.DashPanel.rebuildDash();

		turnOffWorking();
	}

	@Override
	public void turnOffWorking() {
		GlobalVar.appMain.showWorking(false);
	}

	public int getEventType() {
		return eventType;
	}

	public Switch swi = null;

	private int eventType = 0;
}
