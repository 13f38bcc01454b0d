package main.gui;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.InitAPI;
import project.api.data.BaseObject;
import project.api.data.featuretoggles.AbstractFeatureTogglesProvider;
import project.api.data.featuretoggles.HardCodedFeatureTogglesProvider;

/**
 * The program's start. The arguments are read by GlobalVar's ARG_* positions:
 * 0 the server address, 1 the server command port, 2 the folder of the switch library (when
 * absent, the temp folder, where the library is named by version), 3 TLS_SIGNATURE to reach the
 * server through stunnel. From position 3 on, these signatures may follow in any order:
 * CONSENT_SIGNATURE shows the server's user agreement before the login, HTTP_SIGNATURE reads it
 * over http instead of https, PORT_SIGNATURE followed by a number gives its web port (for example
 * "_PORT_8080"), TS_MODE_SIGNATURE starts the Lab Manager instead of the Controller.
 */
public class UCMSClient
{
	public static void main(String[] args)
	{
		String error = init(args);
		// A library that can't be loaded ends the program before the login opens.
		if (error != null)
		{
			System.err.println(error);
			JOptionPane.showMessageDialog(null, error, "ERROR", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}

		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				GlobalVar.loginFrame = new UCMSClientLogin();
				GlobalVar.loginFrame.setVisible(true);
				GlobalVar.loginFrame.setLoggedIn(false);
			}
		});
	}

	/**
	 * Sets GlobalVar from the arguments and loads the switch library. Returns the load failure
	 * message, or null once the library is loaded and the server is marked ready.
	 */
	public static String init(String[] args)
	{
		GlobalVar.ServerIpAddress = args[GlobalVar.ARG_SERVER_IP_ADDRESS];
		BaseObject.setServerIP(GlobalVar.ServerIpAddress);
		GlobalVar.ServerCmdPort = Integer.parseInt(args[GlobalVar.ARG_SERVER_CMD_PORT]);
		// The login connects on PFSCommandPort; with TLS, stunnel replaces it with its own local port.
		GlobalVar.PFSCommandPort = GlobalVar.ServerCmdPort;
		if (args.length > GlobalVar.ARG_SPECIAL_IPATH_DIR)
			GlobalVar.IpathDir = args[GlobalVar.ARG_SPECIAL_IPATH_DIR];
		else
			GlobalVar.IpathDir = System.getProperty("java.io.tmpdir");
		GlobalVar.bTLS = args.length > GlobalVar.ARG_SERVER_TLS && args[GlobalVar.ARG_SERVER_TLS].equals(GlobalVar.TLS_SIGNATURE);

		GlobalVar.strHttp = "https://";
		GlobalVar.strHttpPort = "";
		for (int i = GlobalVar.ARG_SERVER_TLS; i < args.length; i++)
		{
			if (args[i].equals(GlobalVar.CONSENT_SIGNATURE))
				GlobalVar.bConsent = true;
			else if (args[i].equals(GlobalVar.HTTP_SIGNATURE))
				GlobalVar.strHttp = "http://";
			else if (args[i].startsWith(GlobalVar.PORT_SIGNATURE))
				GlobalVar.strHttpPort = ":" + args[i].substring(GlobalVar.PORT_SIGNATURE.length());
			else if (args[i].equals(GlobalVar.TS_MODE_SIGNATURE))
				GlobalVar.tsLabManager = true;
		}

		// stunnel's configuration and log, which StunnelManager writes with TLS.
		GlobalVar.microsoft = System.getProperty("os.name").startsWith("Windows");
		GlobalVar.PFSConf = new File(System.getProperty("java.io.tmpdir"), "PFS.conf").getPath();
		GlobalVar.PFSLog = new File(System.getProperty("java.io.tmpdir"), "PFS.log").getPath();

		// The feature toggles the client asks FeatureToggles about are the hard-coded ones.
		AbstractFeatureTogglesProvider.setProvider(new HardCodedFeatureTogglesProvider());

		String error = new InitAPI().init(GlobalVar.IpathDir, GlobalVar.UCMSVersion);
		if (error == null)
			GlobalVar.bServerReady = true;
		return error;
	}
}
