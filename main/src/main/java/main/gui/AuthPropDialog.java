package main.gui;

import ipath.cmds.ReviseAAAParmsCmd;

import javax.swing.JOptionPane;

import main.global.GlobalImages;

import project.api.data.AAAParm;

/**
 * Authentication settings: the order of the authentication methods and the RADIUS and TACACS+
 * servers. Built by GetAAAParmsRsp from the server's current parameters; the panels write their
 * checked values back through the setAAA... methods, and OK sends them with ReviseAAAParmsCmd,
 * whose response closes the dialog.
 */
public class AuthPropDialog extends PropertiesDialog
{
	public AuthPropDialog(AAAParm parms)
	{
		// The parameters were fetched for this dialog alone, so the panels' values are stored in
		// them directly.
		aaaParm = parms;

		orderPanel = new AuthPropOrderPanel(this, aaaParm);
		radiusPanel = new AuthPropRadiusPanel(this, aaaParm);
		tacasPanel = new AuthPropTacasPanel(this, aaaParm);

		addProperty("Authentication", "Order", GlobalImages.usersIcon24, orderPanel);
		addProperty("RADIUS", "Servers", GlobalImages.settingsIcon24, radiusPanel);
		addProperty("TACACS+", "Servers", GlobalImages.settingsIcon24, tacasPanel);

		setTitle("Authentication");
		setSize(815, 600);
		setVisible(true);
	}

	/**
	 * Every panel checks and stores its values. The first panel that fails shows its error and
	 * keeps the dialog open. Without any change the dialog just closes.
	 */
	@Override
	public void onOk()
	{
		boolean changed = orderPanel.anyFieldsChanged() || radiusPanel.anyFieldsChanged()
				|| tacasPanel.anyFieldsChanged();

		PropertiesPanel[] panels = { orderPanel, radiusPanel, tacasPanel };
		for (PropertiesPanel panel : panels)
		{
			if (!panel.updateData())
			{
				JOptionPane.showMessageDialog(this, panel.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}

		if (!changed)
		{
			dispose();
			return;
		}

		ReviseAAAParmsCmd cmd = new ReviseAAAParmsCmd(this);
		cmd.Execute(aaaParm);
	}

	@Override
	public void onCancel()
	{
		dispose();
	}

	/**
	 * Priorities run from 1 in the order tried; 0 leaves a method out.
	 */
	public void setAAAOrderParms(int localPriority, int radiusPriority, int tacasPriority, int adPriority)
	{
		aaaParm.setLocalPriority(localPriority);
		aaaParm.setRadiusPriority(radiusPriority);
		aaaParm.setTacasPriority(tacasPriority);
		aaaParm.setActiveDirectoryPriority(adPriority);
	}

	/**
	 * Addresses come as the int the address boxes give; they are kept as the unsigned 32-bit
	 * value the parameters hold.
	 */
	public void setAAARadiusParms(int primIp, int primPort, String primSecret, int secIp, int secPort,
			String secSecret, int maxRetransmit, int timeout)
	{
		aaaParm.setPrimRadiusIP(primIp & 0xFFFFFFFFL);
		aaaParm.setPrimRadiusPort(primPort);
		aaaParm.setPrimRadiusSecret(primSecret);
		aaaParm.setSecRadiusIP(secIp & 0xFFFFFFFFL);
		aaaParm.setSecRadiusPort(secPort);
		aaaParm.setSecRadiusSecret(secSecret);
		aaaParm.setRadiusMaxRetransmit(maxRetransmit);
		aaaParm.setRadiusTimeout(timeout);
	}

	public void setAAATacasParms(int primIp, int primPort, String primSecret, int secIp, int secPort,
			String secSecret, int timeout)
	{
		aaaParm.setPrimTacasIP(primIp & 0xFFFFFFFFL);
		aaaParm.setPrimTacasPort(primPort);
		aaaParm.setPrimTacasSecret(primSecret);
		aaaParm.setSecTacasIP(secIp & 0xFFFFFFFFL);
		aaaParm.setSecTacasPort(secPort);
		aaaParm.setSecTacasSecret(secSecret);
		aaaParm.setTacasTimeout(timeout);
	}

	private AAAParm aaaParm;
	private AuthPropOrderPanel orderPanel;
	private AuthPropRadiusPanel radiusPanel;
	private AuthPropTacasPanel tacasPanel;
}
