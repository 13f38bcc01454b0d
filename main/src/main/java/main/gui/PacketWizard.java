package main.gui;

import ipath.cmds.PacketAddPacketCmd;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.Packet;

/**
 * Wizard for a new topology (packet): one page with name, description and visibility, after
 * which the packet is created on the server.
 */
public class PacketWizard extends Wizard {

	public Packet packet = null;

	/**
	 * parent is the packet manager or its canvas; the wizard opens over it.
	 */
	public PacketWizard(Component parent) {
		this.getDialog().setTitle("Topology Configuration Wizard");
		packet = new Packet();
		packet.setUserId(GlobalVar.currentUser.getUserId());

		PacketWizardName name = new PacketWizardName(packet);
		this.registerWizardPanel(PacketWizardName.IDENTIFIER, name);
		this.setCurrentPanel(PacketWizardName.IDENTIFIER);

		this.getDialog().setLocationRelativeTo(parent);
		this.showModalDialog();
	}

	// Sets the wizard icon
	public JLabel getImageLabel() {
		ImageIcon icon = GlobalImages.ucmsGraphic;
		JLabel lbl = new JLabel();
		lbl.setIcon(icon);
		return lbl;
	}

	/**
	 * The only page: the topology's name and description. Finish creates the packet.
	 */
	static class PacketWizardName extends WizardPanelDescriptor {

		public static final String IDENTIFIER = "NAME_PANEL";

		public PacketWizardName(Packet packet) {
			super(IDENTIFIER, new PacketPropNameDfltTextPanel(packet));
		}

		public Object getNextPanelDescriptor() {
			return FINISH;
		}

		public Object getBackPanelDescriptor() {
			return null;
		}

		/**
		 * Creates the packet; the wizard closes once it exists and stays open after a failure.
		 *
		 * @return always false, the dialog is disposed here instead of advancing
		 */
		public boolean nextButtonPressed() {
			PacketPropNameDfltTextPanel panel = (PacketPropNameDfltTextPanel) getPanelComponent();
			// The panel shows its own error message.
			if (panel.updateData()) {
				PacketWizard wiz = (PacketWizard) this.getWizard();
				CursorControl.startWaitCursor(wiz.getDialog());
				wiz.getDialog().setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

				PacketAddPacketCmd cmd = new PacketAddPacketCmd(wiz.getDialog(), false, true, true);
				cmd.execute(GlobalVar.serverHandle, wiz.packet);

				CursorControl.stopWaitCursor(wiz.getDialog());
				wiz.getDialog().setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				if (cmd.getReturnedObject() != null) {
					wiz.getDialog().dispose();
				}
			}
			return false;
		}
	}
}
