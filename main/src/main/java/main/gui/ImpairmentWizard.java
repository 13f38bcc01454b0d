package main.gui;

import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import main.global.GlobalImages;

import project.api.constants.ImpairmentConstants;
import project.api.data.Impairment;

public class ImpairmentWizard extends Wizard {

	public Impairment imp = null;

	/**
	 * A nonzero packet_id marks the new impairment as attached to a packet (type 1).
	 */
	public int packet_id = 0;

	public Point point = null;


	public ImpairmentWizard() {
		setup();
	}

	public ImpairmentWizard(int pkt_id, Point pt) {
		packet_id = pkt_id;
		point = pt;
		setup();
	}


	/**
	 * imp must exist before the panels that take it are built. The name panel is registered and
	 * made current first, and the dialog is shown only after both panels are registered.
	 */
	public void setup() {
		// Setup wm
		this.getDialog().setTitle("Impairment Configuration Wizard");
		imp = new Impairment();

		// Impairment attached to a packet
		if (packet_id != 0)
			imp.setType(ImpairmentConstants.I_IMPAIRMENT_GL_TYPE_LOCAL);


		// Create name panel
		ImpWizardNameDfltText nameDfltTxt = new ImpWizardNameDfltText(imp);

		// Register Panel
		this.registerWizardPanel("NAME_REQ_TXT_PANEL", nameDfltTxt);

		// Set first panel
		this.setCurrentPanel("NAME_REQ_TXT_PANEL");

		// Create settings Panel
		ImpWizardSettings settings = new ImpWizardSettings(imp);

		// Register Panel
		this.registerWizardPanel("SETTINGS_PANEL", settings);

		// Show Dialog
		this.showModalDialog();

	}


	// Sets the wizard icon
	public JLabel getImageLabel() {
		ImageIcon icon = GlobalImages.ucmsGraphic;
		JLabel lbl = new JLabel();
		lbl.setIcon(icon);
		return lbl;
	}

}
