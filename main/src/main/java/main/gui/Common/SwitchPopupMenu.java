/*
 * Builds the right-click menu for one or more switches. Each constructor stores the source
 * component, the selection and the target before calling buildPopupMenu. The single-switch
 * constructor passes an empty list, and the header, body and footer builders all skip an empty
 * selection. setUp derives the rename, delete and connect rights, and withdraws connect for
 * unmanaged fabrics. The body then splits into bulk actions for several switches and, for one
 * switch, utilities, loads, admin tools and diagnostics.
 */
package main.gui.Common;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.SwitchManager.SwitchCanvasPanel;
import main.gui.TrunkWizard;

import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.Switch;

public class SwitchPopupMenu extends BasePopupMenu {
	/**
	 * Permission to reconnect ports; it is set in setUp and read by buildPopupBody for
	 * multi-switch selections.
	 */
	boolean canConnect = false;

	public SwitchPopupMenu(Object sourceObj, Switch targetSwitch) {
		this(sourceObj, new ArrayList<Switch>(), targetSwitch);
	}

	public SwitchPopupMenu(Object sourceObj, ArrayList<Switch> selectedSwitches, Switch targetSwitch) {
		source = sourceObj;
		selected.addAll(selectedSwitches);
		target = targetSwitch;
		buildPopupMenu();
	}

	@Override
	public boolean setUp() {
		canRevise = GlobalVar.userSecurity.checkSwitchSecurityBit(2);
		canDelete = GlobalVar.userSecurity.checkSwitchSecurityBit(4);
		canConnect = GlobalVar.userSecurity.checkPortSecurityBit(1);

		if (canConnect) {
			// Do not allow port connection where the fabric is unmanaged.
			for (int x = 0; x < selected.size(); x++) {
				// A single selected switch in external fabric mode with model 3903 is enough to
				// withdraw connect rights for the whole selection.
				Switch swi = (Switch) selected.get(x);
				if (swi.isSfmProExternalFabricMode()) {
					if (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3903) {
						canConnect = false;
						break;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Opens the trunk wizard on the first two selected switches; it is added only when exactly two
	 * are selected, so indexes 0 and 1 exist.
	 */
	Action CreateXslTrunk = new AbstractAction("Create xSL Trunk", GlobalImages.xslMgrIcon16) {
		@Override
		public void actionPerformed(ActionEvent e) {

			Switch swiA = (Switch) selected.get(0);
			Switch swiB = (Switch) selected.get(1);

			new TrunkWizard(null, swiA, swiB);
		}
	};

	@Override
	public void buildPopupHeader() {
		if (!selected.isEmpty()) {
			header.add(GuiActions.getCopyAction(new ArrayList<BaseObject>(selected), true));
			header.add(new JSeparator());
			header.add(GuiActions.getDeleteSwitchAction(new ArrayList<BaseObject>(selected), canDelete));

			// Rename is offered only for one selected switch shown in a JTree, and not when the
			// target is a 3903 in external fabric mode.
			if (selected.size() == 1) {
				if (target != null) {
					Switch swi = (Switch) target;
					if (swi.isSfmProExternalFabricMode() && swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3903) {
						//Do not allow rename when fabric is unmanaged
					} else {
						if (source instanceof JTree) {
							header.add(GuiActions.getRenameAction((JTree) source, canRevise));
						}
					}
				} else {
					if (source instanceof JTree) {
						header.add(GuiActions.getRenameAction((JTree) source, canRevise));
					}
				}
			}

			header.add(new JSeparator());
		}
	}

	@Override
	public void buildPopupBody() {
		if (target != null && !selected.isEmpty()) {
			// With several switches, Update is added only for admins and only when no selected
			// switch fails either of the two type checks in the loop.
			if (selected.size() > 1) {
				if (isAdmin) {
					boolean fAddUpdate = true;
					for (int x = 0; x < selected.size(); x++) {
						if (((Switch) selected.get(x)).opticalSwitch() || ((Switch) selected.get(x)).nonNetscoutSwitch()) {
							fAddUpdate = false;
							break;
						}
					}
					if (fAddUpdate)
						body.add(GuiActions.getUpdateSwitchesAction(new ArrayList<Switch>((ArrayList) selected)));
				}
				if (canConnect) {
					body.add(new JSeparator());
					body.add(GuiActions.getReconnectAction(new ArrayList<BaseObject>(selected), true));
				}
				// Trunk creation needs admin rights, exactly two selected switches and an external
				// server.
				if (isAdmin && (selected.size() == 2)) {
					if (GlobalVar.externalServer) {
						body.add(new JSeparator());
						body.add(CreateXslTrunk);
					}
				}
			} else {
				Switch swi = (Switch) target;

				// While maintenance is in progress, the normal single-switch actions are replaced;
				// the abort action is added only when GlobalVar.myAbort is set, and it goes onto
				// the popup itself rather than into body.
				if (swi.isMaintInProgress()) {
					if (GlobalVar.myAbort) {
						add(GuiActions.getAbortAction());
					}
				} else {
					body.add(GuiActions.getUtilitiesMenu(swi));
					// Start and Stop, then the loads, each allowed by its switch security bit.
					JMenu communication = GuiActions.getCommunicationMenu(swi);
					// Cold, tepid and warm loads follow a separator under the communication items
					// and check switch security bits 8, 32 and 16 respectively.
					communication.addSeparator();
					communication.add(GuiActions.getColdLoadAction(swi, GlobalVar.userSecurity.checkSwitchSecurityBit(8)));
					communication.add(GuiActions.getTepidLoadAction(swi, GlobalVar.userSecurity.checkSwitchSecurityBit(32)));
					communication.add(GuiActions.getWarmLoadAction(swi, GlobalVar.userSecurity.checkSwitchSecurityBit(16)));
					body.add(communication);
					// IP configuration is for admins only and is limited to Blaze switches that
					// pass both type checks; graceful shutdown below drops the Blaze condition.
					if (isAdmin && swi.getType() == SwitchConstants.I_SWITCH_TYPE_BLAZE && !swi.opticalSwitch() && !swi.nonNetscoutSwitch()) {
						body.add(new JSeparator());
						body.add(GuiActions.getSwitchIPConfigurationAction(swi, true));//Network configuration dialog for the switch
					}
					if (isAdmin && !swi.opticalSwitch() && !swi.nonNetscoutSwitch()) {
						body.add(new JSeparator());
						body.add(GuiActions.getGracefulSwitchShutdownAction(swi, true));
					}

					body.add(new JSeparator());
					body.add(GuiActions.getAcknowledgeSystemEventsAction(swi, GlobalVar.userSecurity.checkAlarmSecurityBit(1)));
					body.add(GuiActions.getAcknowledgePortEventsAction(swi, GlobalVar.userSecurity.checkAlarmSecurityBit(2)));
					if (!swi.isSfmProExternalFabricMode() || swi.getModel()!= SwitchConstants.I_SWITCH_MODEL_3903){	//Do not show Display Locked Ports when fabric is unmanaged
						// The locked-ports action also needs port locking enabled in the license
						// key.
						if (GlobalVar.licenseKey.getPortLockingEnabled()) {
							body.add(new JSeparator());
							body.add(GuiActions.getDisplayLockedPortsAction(swi, true));
						}
					}
					body.add(new JSeparator());
					body.add(GuiActions.getDiagnosticsStatusAction(swi, this, true));

					// The fabric status query is offered only for switches with a backplane that
					// pass both type checks; its title embeds the switch name.
					if (swi.hasBackplane() && !swi.opticalSwitch() && !swi.nonNetscoutSwitch()) {
						String title = "Switch " + swi.getObjectName() + " Switch Fabric Status";
						body.add(GuiActions.getQueryBackplaneAction(swi, source, title, true));
					}

					body.add(new JSeparator());

					// The single-switch update action needs an external server and admin rights.
					if (GlobalVar.externalServer) {
						if (isAdmin && !swi.opticalSwitch() && !swi.nonNetscoutSwitch()) {
							body.add(GuiActions.getUpdateSwitchesAction(swi));
							body.add(new JSeparator());
						}
					}
				}
			}
		}
	}

	@Override
	public void buildPopupFooter() {
		if (!selected.isEmpty()) {
			if (selected.size() == 1) {
				// Goto Switch View is skipped when the menu comes from the switch canvas itself or
				// when nonNetscoutSwitch holds; the graphical connects license decides whether it
				// is enabled.
				final boolean isSwitchGraphic = (source instanceof SwitchCanvasPanel);
				if (!isSwitchGraphic && target != null) {
					Switch swi = (Switch) target;
					if(!swi.nonNetscoutSwitch()){
						footer.add(GuiActions.getGotoSwitchViewAction(target, GlobalVar.licenseKey.getGraphicalConnectsEnabled()));
					}
				}
			}

			// Properties is added only for a single selection and is built from the target.
			if (selected.size() == 1)
				footer.add(GuiActions.getPropertiesAction(target, true, true));
		}
	}
}
