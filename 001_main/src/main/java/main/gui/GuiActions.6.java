package main.gui;
import ipath.cmds.AckAllAlarmsCmd;
import ipath.cmds.MaintCleanConnCmd;
import ipath.cmds.MaintDisplayMcmConnectsCmd;
import ipath.cmds.MaintLoadSwitchCmd;
import ipath.cmds.MaintMoveMcmConnectsCmd;
import ipath.cmds.MaintRetrieveConnCmd;
import ipath.cmds.MaintStartSwitchCmd;
import ipath.cmds.MaintStopSwitchCmd;
import ipath.cmds.MaintVerifyConnCmd;
import ipath.cmds.SwiDelSwitchCmd;
import ipath.cmds.SwiShutDownCmd;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

import main.global.GlobalImages;
import main.global.GlobalVar;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

public class GuiActions {

	public static class RemoveUtilizationAction
			extends AbstractAction {
		protected ArrayList<Subport> source_objects = new ArrayList<Subport>();

		RemoveUtilizationAction(ArrayList<Subport> obj) {
			// The selection is copied so later changes to the caller's list do not alter what gets
			// removed.
			source_objects.addAll(obj);
		}

		public void actionPerformed(ActionEvent e) {

			// Remove each selected subport from the historical stats panel
			for (int idx = 0; idx < source_objects.size(); idx++) {
				// Null entries are skipped. If the stats panel does not exist, the action does
				// nothing.
				if (source_objects.get(idx) != null) {
					if (source_objects.get(idx) instanceof Subport) {
						if (GlobalVar.portHistoricalStatsPanel != null) {
							GlobalVar.portHistoricalStatsPanel.deleteMember(false, source_objects.get(idx));
						}
					}
				}
			}
		}
	}

	public static Action getRemoveUtilizationAction(ArrayList<Subport> sp) {
		return CreateAction("Remove",
				new RemoveUtilizationAction(sp),
				GlobalImages.removeIcon16, true);
	}

	public static JMenu getUtilitiesMenu(Switch swi) {
		JMenu utilitiesMenu = new JMenu("Utilities");
		// These items are hidden only when the switch is in external fabric mode and is also model
		// 7. Verify is always added and enabled.
		if (!swi.isSfmProExternalFabricMode() || swi.getModel() != 7) {
			// Reconnect needs port security bit 1, switch security bit 256, and a user in domain
			// 0. If any check fails the item is still added but disabled.
			utilitiesMenu.add(getReconnectAction(swi,
					GlobalVar.userSecurity.checkPortSecurityBit(1) &&
					GlobalVar.userSecurity.checkSwitchSecurityBit(256) &&
					GlobalVar.currentUser.getDomain() == 0));
		}
		utilitiesMenu.add(getVerifyConnectionsAction(swi, true));
		if (!swi.isSfmProExternalFabricMode() || swi.getModel() != 7) {
			utilitiesMenu.addSeparator();
			utilitiesMenu.add(getCleanConnectionsAction(swi, GlobalVar.userSecurity.checkSwitchSecurityBit(256)
					&& GlobalVar.currentUser.getDomain() == 0));
			utilitiesMenu.add(getCleanConnectionsDBAction(swi, GlobalVar.userSecurity.checkSwitchSecurityBit(256)
					&& GlobalVar.currentUser.getDomain() == 0));
		}

		// Switch blade specific connect items.
		if (swi.getModel() == 8 && swi.getNumBackPlaneBlades() != 0) {
			// This is an exact, case-sensitive match. Display stays enabled for every user, while
			// move, shutdown, reboot and restart need this level.
			boolean is_admin = GlobalVar.currentUser.getSecurityLevel().equals("Administrator");
			utilitiesMenu.addSeparator();
			utilitiesMenu.add(getDisplayBcsmConnectsAction(swi, true));
			utilitiesMenu.add(getMoveBcsmConnectsAction(swi, is_admin));
			utilitiesMenu.addSeparator();
			utilitiesMenu.add(getBcsmShutdownAction(swi, is_admin));
			utilitiesMenu.add(getBcsmRebootAction(swi, is_admin));
			utilitiesMenu.add(getBcsmRestartAction(swi, is_admin));
		}

		return utilitiesMenu;
	}

	/*
	 * ===================================== CLASS ColdLoadAction
	 * =====================================
	 */
	public static class ColdLoadAction extends AbstractAction {
		Switch swi = null;

		ColdLoadAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			String swiName = swi.getObjectName();
			String warning = "Cold mode has been selected for load. " +
					"Loading switch \" " + swiName + " \" " +
					"\nin cold mode will cause existing connections to be lost!" +
					"\nAre you sure you want to continue?";

			// The load runs only on an explicit Yes. Closing the dialog is treated the same as No.
			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, warning, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintLoadSwitchCmd cmd = new MaintLoadSwitchCmd(GlobalVar.appMain, false, false);
				// Cold load passes mode 3, tepid passes 2 and warm passes 1.
				cmd.Execute(swi.getSwitchHandle(), 3);
			}
		}
	}

	/*
	 * ===================================== CLASS TepidLoadAction
	 * =====================================
	 */
	public static class TepidLoadAction extends AbstractAction {
		Switch swi = null;

		TepidLoadAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			String swiName = swi.getObjectName();
			String warning = "Tepid mode has been selected for load. " +
					"The intent of loading switch \" " + swiName + " \" " +
					"\nin tepid mode is that the SC will match the Server connections when complete if all the " +
					"\nboards are online. Offline boards may cause tepid load to fail. " +
					"\nAre you sure you want to continue?";

			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, warning, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintLoadSwitchCmd cmd = new MaintLoadSwitchCmd(GlobalVar.appMain, false, false);
				cmd.Execute(swi.getSwitchHandle(), 2);
			}
		}
	}

	/*
	 * ===================================== CLASS WarmLoadAction
	 * =====================================
	 */
	public static class WarmLoadAction extends AbstractAction {
		Switch swi = null;

		WarmLoadAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			String swiName = swi.getObjectName();
			String warning = "Warm mode has been selected for loading switch \" " +
					swiName + " \". " +
					"\nAre you sure you want to continue?";

			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, warning, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintLoadSwitchCmd cmd = new MaintLoadSwitchCmd(GlobalVar.appMain, false, false);
				cmd.Execute(swi.getSwitchHandle(), 1);
			}
		}
	}

	public static class StartSwitchAction extends AbstractAction {
		Switch swi = null;

		StartSwitchAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			// This is the only switch-level command here that runs with no confirmation. It sends
			// the switch's own auto-discrepancy setting and port prefix.
			MaintStartSwitchCmd cmd = new MaintStartSwitchCmd(GlobalVar.appMain, false, false);
			cmd.Execute(swi.getSwitchHandle(), swi.isAutoDiscrepancyOn(), swi.getPortPrefix());
		}
	}

	public static class StopSwitchAction extends AbstractAction {
		Switch swi = null;

		StopSwitchAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			String strBuf = "This action will cause the communications between \n" +
					"the Server and the Switch Controller to be stopped.  " +
					"\nAre you sure you want to continue?";

			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, strBuf, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintStopSwitchCmd cmd = new MaintStopSwitchCmd(GlobalVar.appMain, false, false);
				cmd.Execute(swi.getSwitchHandle(), true);
			}
		}
	}

	public static class RetrieveConnectionsAction extends AbstractAction {
		Switch swi = null;

		RetrieveConnectionsAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			String strBuf2 = "This will clear connections in the Server database for this switch and " +
					"\nreestablish ALL its connections according to the controller's information. " +
					"\nAre you sure you want to continue?";

			// Connections are cleared and rebuilt only on an explicit Yes.
			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, strBuf2, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintRetrieveConnCmd cmd = new MaintRetrieveConnCmd(GlobalVar.appMain, false, false);
				cmd.Execute(swi.getSwitchHandle());
			}
		}
	}

	public static class CleanConnectionsAction extends AbstractAction {
		Switch swi = null;

		CleanConnectionsAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			// put up warning
			String strBuf = "The connections in the server database " +
					"\nand the controllers will be disconnected. " +
					"\nThis action may take several minutes. " +
					"\nAre you sure you want to continue?";

			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, strBuf, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintCleanConnCmd cmd = new MaintCleanConnCmd(GlobalVar.appMain, false, false);
				cmd.Execute(swi.getSwitchHandle(), false);  // dbOnly = false
			}
		}
	}

	public static class CleanConnectionsDBAction extends AbstractAction {
		Switch swi = null;

		CleanConnectionsDBAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			String strBuf = "This action will cause the connections in the server database to be " +
					"\ndisconnected. All connections at the controllers will remain intact. " +
					"\nAre you sure you want to continue?";

			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, strBuf, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintCleanConnCmd cmd = new MaintCleanConnCmd(GlobalVar.appMain, false, false);
				cmd.Execute(swi.getSwitchHandle(), true);   // dbOnly = true
			}
		}
	}

	public static class VerifyConnectionsAction extends AbstractAction {
		Switch swi = null;

		VerifyConnectionsAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			MaintVerifyConnCmd cmd = new MaintVerifyConnCmd(GlobalVar.appMain, false, false);
			cmd.Execute(swi.getSwitchHandle(), swi.getType());
		}
	}

	public static class DisplayMcmConnectsAction extends AbstractAction {
		Switch swi = null;

		DisplayMcmConnectsAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			// The display actions pass true and the move actions pass false to the same dialog
			// class. The Mcm and Cssm variants differ only by name.
			MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, true);
			dlg.setVisible(true);
		}
	}

	public static class MoveMcmConnectsAction extends AbstractAction {
		Switch swi = null;

		MoveMcmConnectsAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, false);
			dlg.setVisible(true);
		}
	}

	public static class DisplayCssmConnectsAction extends AbstractAction {
		Switch swi = null;

		DisplayCssmConnectsAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, true);
			dlg.setVisible(true);
		}
	}


	public static class MoveCssmConnectsAction extends AbstractAction {
		Switch swi = null;

		MoveCssmConnectsAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, false);
			dlg.setVisible(true);
		}
	}

	public static class DisplayBcsmConnectsAction extends AbstractAction {
		Switch swi = null;
		Pim bcsm = null;

		DisplayBcsmConnectsAction(Switch s) {
			swi = s;
		}

		DisplayBcsmConnectsAction(Switch s, Pim p) {
			swi = s;
			bcsm = p;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			// Built without a blade, this opens the dialog for the whole switch. Built with one,
			// it issues the display command for that blade directly.
			if (bcsm == null) {
				MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, true);
				dlg.setVisible(true);
			} else {
				MaintDisplayMcmConnectsCmd cmd = new MaintDisplayMcmConnectsCmd(GlobalVar.appMain, true, true);
				// The blade is addressed to the command by its SFM index, which is the PIM number
				// minus 12, so PIM 13 is sent as 1 with type "SFM".
				cmd.Execute(swi.getSwitchHandle(),
						bcsm.getAddress().getChassisNumber(),
						bcsm.getAddress().getPimNumber() - 12,
						"SFM");
			}
		}
	}

	public static class MoveBcsmConnectsAction extends AbstractAction {
		Switch swi = null;
		Pim bcsm = null;

		MoveBcsmConnectsAction(Switch s) {
			swi = s;
		}

		MoveBcsmConnectsAction(Switch s, Pim p) {
			swi = s;
			bcsm = p;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			// The whole-switch dialog opens with no warning. Only the single-blade move asks
			// first, because it disrupts connections on that blade.
			if (bcsm == null) {
				MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, false);
				dlg.setVisible(true);
			} else {
				// put up warning
				String strMsg = "<html><p>Moving connects will temporarily disrupt connections on the blade." +
						"<p>Are you sure you want to continue?</html>";
				int confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain, strMsg, "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				if (confirm == JOptionPane.YES_OPTION) {
					// The wait cursor is started only after the user confirms.
					CursorControl.startWaitCursor(GlobalVar.appMain);
					MaintMoveMcmConnectsCmd cmd = new MaintMoveMcmConnectsCmd(this, true, true);
					cmd.Execute(swi.getSwitchHandle(),
							bcsm.getAddress().getChassisNumber(),
							bcsm.getAddress().getPimNumber() - 12,
							"SFM");
				}
			}
		}
	}

	public static class EnableBcsmAlarmsAction extends AbstractAction {
		Switch swi = null;
		Pim bcsm = null;

		EnableBcsmAlarmsAction(Switch s, Pim p) {
			swi = s;
			bcsm = p;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			MaintMoveMcmConnectsCmd cmd = new MaintMoveMcmConnectsCmd(this, true, true);
			cmd.Execute(swi.getSwitchHandle(),
					bcsm.getAddress().getChassisNumber(),
					bcsm.getAddress().getPimNumber() - 12,
					"SFM");
		}
	}

	public static class MaintBcsmAction extends AbstractAction {
		Switch swi = null;
		int action = 0;

		MaintBcsmAction(Switch s, int a) {
			swi = s;
			action = a;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			MaintBcsmDialog dlg = new MaintBcsmDialog(swi, action);
			dlg.setVisible(true);
		}
	}

	public static class SetDateTimeAction extends AbstractAction {
		Switch swi = null;

		SetDateTimeAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			SetDateTimeDialog dialog = new SetDateTimeDialog(swi);
			dialog.setVisible(true);
		}
	}

	public static class AcknowledgeSystemEventsAction extends AbstractAction {
		Switch swi = null;

		AcknowledgeSystemEventsAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			// The switch is identified to the acknowledge command by its toString text. System
			// events pass 1 and port events pass 0.
			String switch_name[] = {swi.toString()};
			AckAllAlarmsCmd almCmd = new AckAllAlarmsCmd(GlobalVar.appMain);
			almCmd.execute(1, switch_name);
		}
	}

	public static class AcknowledgePortEventsAction extends AbstractAction {
		Switch swi = null;

		AcknowledgePortEventsAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			String[] switch_name = {swi.toString()};
			AckAllAlarmsCmd almCmd = new AckAllAlarmsCmd(GlobalVar.appMain);
			almCmd.execute(0, switch_name);
		}
	}

	public static class GracefulSwitchShutdownAction extends AbstractAction {
		Switch swi = null;

		GracefulSwitchShutdownAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			int confirm;
			// Only the prompt wording depends on the version and the test-stream flag. Either way
			// the same shutdown command is sent with chassis 0 and PIM 0.
			if (swi.getVersion() >= 0x03020200 && !GlobalVar.isTestStream) {
				confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
						"<html><p>Rebooting the switch will cause all connections to drop for a few minutes." +
								"<p><p>Are you sure you want to reboot this switch?</html>",
						"WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			} else {
				confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
						"<html><p>Shutting down the switch will put all blades in the system in a power-off state. " +
								"<p> To bring the switch up again will require a power-cycle. " +
								"<p><p>Are you sure you want to shut down this switch?</html>",
						"WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			}
			if (confirm == JOptionPane.YES_OPTION) {
				SwiShutDownCmd cmd = new SwiShutDownCmd(GlobalVar.appMain);
				cmd.Execute(swi.getSwitchHandle(), 0, 0);
			}
		}
	}

	public static class GracefulBladeShutdownAction extends AbstractAction {
		ArrayList<BaseObject> blades = new ArrayList<BaseObject>();
		int action = 0;

		GracefulBladeShutdownAction(BaseObject p, int a) {
			blades.add(p);
			action = a;
		}

		GracefulBladeShutdownAction(ArrayList<BaseObject> p, int a) {
			blades.addAll(p);
			action = a;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {

			// Move the active controller, if any, to the end so it is handled last.
			for (BaseObject baseObject : blades) {
				Pim blade = (Pim) baseObject;
				if (blade.isActive()) {
					blades.remove(baseObject);
					blades.add(blade);
					break;
				}
			}

			// Each blade gets its own confirmation, so answering No skips only that blade and the
			// loop goes on to the next. Because the active controller was moved last above, every
			// other confirmed blade is acted on before it.
			for (BaseObject baseObject : blades) {
				Pim blade = (Pim) baseObject;
				// The label always starts with "1." whatever the chassis. Numbers above 12 are
				// shown as SFM slots, so PIM 14 reads "SFM 1.2" and PIM 12 stays "Blade 1.12".
				String bladeName = "Blade 1." + blade.getAddress().getPimNumber();
				if (blade.getAddress().getPimNumber() > 12)
					bladeName = "SFM 1." + (blade.getAddress().getPimNumber() - 12);

				String strMsg;
				// Action 0 is shutdown and 1 is reboot, and any other value is treated as a
				// software restart in both the prompt and the status text. The same value is
				// passed unchanged to the command.
				if (action == 0) {
					if (blade.isActive()) {
						strMsg = "<html> <p>Shutting down a blade puts it in a power-off state." +
								"<p>To bring it up again requires a power-cycle. " +
								"<p> <p style=color:#ff0000>" + bladeName + " is the ACTIVE CONTROLLER." +
								"</p><p><p>Are you sure you want to shut it down?</html>";
					} else {
						strMsg = "<html> <p>Shutting down a blade puts it in a power-off state." +
								"<p>To bring it up again requires a power-cycle. " +
								"<p>Are you sure you want to shut down " + bladeName + "?</html>";
					}
				} else if (action == 1) {
					strMsg = "<html> <p>Rebooting a blade may cause some connections to drop for few minutes." +
							"<p>Are you sure you want to reboot " + bladeName + "?</html>";
				} else {
					strMsg = "<html> <p>Restarting a blade's software will cause the blade to go offline for a few minutes." +
							"<p>Are you sure you want to restart the software on " + bladeName + "?</html>";
				}
				int confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain, strMsg, "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				if (confirm == JOptionPane.YES_OPTION) {
					String statMsg;
					if (action == 0)
						statMsg = "Please wait while " + bladeName + " is shutdown....";
					else if (action == 1)
						statMsg = "Please wait while " + bladeName + " is rebooted....";
					else statMsg = "Please wait while " + bladeName + " software is restarted....";
					GlobalVar.appMain.statusBar2Write(statMsg, GlobalImages.workingGif);
					// Set before the command is issued, once for every confirmed blade.
					GlobalVar.restartInProgress = true;
					SwiShutDownCmd cmd = new SwiShutDownCmd(GlobalVar.appMain);
					cmd.Execute(blade.getSwitchHandle(), blade.getAddress().getChassisNumber(), blade.getAddress().getPimNumber(), action);
				}
			}
		}
	}

	public static class DeleteSwitchAction extends AbstractAction {
		ArrayList<BaseObject> swi = new ArrayList<BaseObject>();

		DeleteSwitchAction(Switch s) {
			swi.add(s);
		}

		/**
		 * The caller's list is kept as is rather than copied, so changes the caller makes to it
		 * later change which switches get deleted. The single-switch constructor builds its own
		 * list.
		 */
		DeleteSwitchAction(ArrayList<BaseObject> s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			for (BaseObject sw : swi) {
				ArrayList<Pim> pims = GlobalVar.SystemData.getAllDefinedPims(sw.getSwitchHandle());
				ArrayList<Port> ports = GlobalVar.SystemData.getAllDefinedPorts(sw.getSwitchHandle());
				int confirm;
				// A null result means nothing of that kind is defined. The strongest warning is
				// shown when both blades and ports exist, and the blade warning whenever blades
				// exist. Ports without blades get only the plain question.
				if (pims != null && ports != null)
					confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
							"<html><p style=color:#ff0000>There are both BLADES and PORTS defined on this switch." +
									"<p style=color:#ff0000>Are you SURE you want to delete this switch?</p></html>?",
							"WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				else if (pims != null)
					confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
							"<html><p style=color:#ff0000>There are BLADES defined on this switch." +
									"<p style=color:#ff0000>Are you SURE you want to delete this switch?</p></html>",
							"WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				else confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
						"Are you sure you want to delete this switch?",
						"QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				// Each switch is confirmed and deleted separately, so declining one does not stop
				// the rest.
				if (confirm == JOptionPane.YES_OPTION) {
					GlobalVar.appMain.statusBar2Write("Please wait while switch is deleted....",
							GlobalImages.workingGif);
					SwiDelSwitchCmd cmd = new SwiDelSwitchCmd(GlobalVar.appMain);
					cmd.Execute(sw.getSwitchHandle(), sw.getObjectName(), false);
				}
			}
		}
	}

	public static Action getAbortAction() {
		return CreateAction("Abort",
				new AbortAction(), null, true);
	}

	public static class AbortAction
			extends AbstractAction {


		AbortAction() {

		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {

		}
	}

	public static Action getUpdateSwitchesAction(Switch sw) {
		return CreateAction("Update",
				new UpdateSwitchesAction(sw), null, true);
	}

	public static Action getUpdateSwitchesAction(ArrayList<Switch> sw) {
		return CreateAction("Update",
				new UpdateSwitchesAction(sw), null, true);
	}

	public static class UpdateSwitchesAction extends AbstractAction {
		/**
		 * The selection is copied so the wizard works on a fixed set of switches. Constructing the
		 * wizard is the whole action.
		 */
		ArrayList<Switch> swi = new ArrayList<Switch>();

		UpdateSwitchesAction(Switch s) {
			swi.add(s);
		}

		UpdateSwitchesAction(ArrayList<Switch> s) {
			swi.addAll(s);
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			new UpdateSwitchWizard(swi);
		}
	}

}
