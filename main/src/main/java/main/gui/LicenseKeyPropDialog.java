package main.gui;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.LicenseKeyAPI;

/**
 * Read-only view of the server's license key (GlobalVar.licenseKey): its type and feature set,
 * the switch reservations and the port speed licenses in use against what the key allows.
 * Nothing here changes the key.
 */
public class LicenseKeyPropDialog extends PropertiesDialog {

	public LicenseKeyPropDialog() {
		addProperty("General", "", GlobalImages.licenseIcon24, new LicenseKeyPropGeneralPanel());
		addProperty("Reservation", "", GlobalImages.licenseIcon24, new LicenseKeyPropReservationPanel());
		// A failed query hands null on, which the panel shows as "Error".
		addProperty("Port", "Speeds", GlobalImages.licenseIcon24,
				new LicenseKeyPropSBladelPanel(new LicenseKeyAPI().GetSpeedLicenseKeysInUse(GlobalVar.serverHandle)));
		closeBtnOnly();
		setTitle("License Properties");
		setSize(700, 600);
		setVisible(true);
	}

	@Override
	public void onCancel() {
		dispose();
	}
}
