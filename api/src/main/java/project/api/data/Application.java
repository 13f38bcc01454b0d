package project.api.data;

import java.awt.datatransfer.DataFlavor;

import javax.swing.ImageIcon;

import project.api.constants.ApplicationConstants;

/**
 * Describes a launchable entry, such as a command, a remote desktop session, an SSH command or a
 * URL, or a folder. Each constructor sets the object type and registers a DataFlavor whose
 * representation class is Application. The name is stored through the base object's name. The icon
 * and display text are chosen by comparing the type with ApplicationConstants values.
 */
public class Application extends BaseObject {
	public Application()
	{
		super();
		this.setObjectType(OBJ_TYPE_APPLICATION);
		this.setDataFlavor(new DataFlavor(Application.class,"application/x-java-jvm-local-objectref;class=project.api.data.Application"));
	}
	
	public Application(int type)
	{
		super();
		this.setObjectType(OBJ_TYPE_APPLICATION);
		this.setDataFlavor(new DataFlavor(Application.class,"application/x-java-jvm-local-objectref;class=project.api.data.Application"));
		this.setType(type);
	}
	
	/**
	 * Copies field by field through the setters, so the command line goes through the same slash
	 * conversion again. Conversion has no further effect on text that was already converted.
	 */
	public Application(Application a)
	{
		super();
		this.setObjectType(OBJ_TYPE_APPLICATION);
		this.setObjectId(a.getObjectId());
		this.setDataFlavor(new DataFlavor(Application.class,"application/x-java-jvm-local-objectref;class=project.api.data.Application"));
		this.setDeviceId(a.getDeviceId());
		this.setName(a.getName());
		this.setURL(a.getURL());
		this.setType(a.getType());
		this.setFolder(a.isFolder());
		this.setUserName(a.getUserName());
		this.setUserPassword(a.getUserPassword());
		this.setComputer(a.getComputer());
		this.setCmdLine(a.getCmdLine());
		this.setPort(a.getPort());
		this.setIpAddress(a.getIpAddress());
		this.setWaitForCompletion(a.isWaitForCompletion());
		this.setTimeout(a.getTimeout());
		this.setUserId(a.getUserId());
		this.setVisableToAll(a.isVisableToAll());
	}

	public void setDeviceId(int val)
	{
		devId = val;
	}
	
	public int getDeviceId()
	{
		return devId;
	}

	public void setName(String name)
	{
		this.setObjectName(name);
	}
	
	@Override
	public String getName()
	{
		return this.getObjectName();
	}
	
	public void setURL(String url)
	{
		appURL = url;
	}
	
	public String getURL()
	{
		return appURL;
	}
	
	public void setIpAddress(String ip)
	{
		appIP = ip;
	}
	
	public String getIpAddress()
	{
		return appIP;
	}
	
	
	public void setCmdLine(String cmd)
	{
		// Turns every backslash into a forward slash, so "C:\tools\run.exe" is stored as
		// "C:/tools/run.exe". A null argument throws a NullPointerException.
		appCmdLine = cmd.replace("\\", "/");
	}
	
	public String getCmdLine()
	{
		return appCmdLine;
	}
	
	/**
	 * The port is kept as text and defaults to "22" until set.
	 */
	public void setPort(String port)
	{
		appPort = port;
	}
	
	public String getPort()
	{
		return appPort;
	}
	
	public void setUserName(String name)
	{
		appUserName = name;
	}
	
	public String getUserName()
	{
		return appUserName;
	}
	
	public void setUserPassword(String password)
	{
		appUserPassword = password;
	}
	
	public String getUserPassword()
	{
		return appUserPassword;
	}
	
	public void setComputer(String computer)
	{
		appComputer = computer;
	}
	
	public String getComputer()
	{
		return appComputer;
	}
	
	public void setType(int type)
	{
		appType = type;
	}
	
	public int getType()
	{
		return appType;
	}
	
	public void setFolder(boolean val)
	{
		isFolder = val;
	}
	
	public boolean isFolder()
	{
		return isFolder;
	}
	
	public void setWaitForCompletion(boolean val)
	{
		wait = val;
	}
	
	public boolean isWaitForCompletion()
	{
		return wait;
	}
	
	public void setVisableToAll(boolean val)
	{
		visableToAll = val;
	}
	
	public boolean isVisableToAll()
	{
		return visableToAll;
	}
	
	public void setUserId(int val)
	{
		userid = val;
	}
	
	public int getUserId()
	{
		return userid;
	}
	
	public void setTimeout(int val)
	{
		timeout = val;
	}
	
	public int getTimeout()
	{
		return timeout;
	}
	
	// type: 0 = remote desktop, 1 = local command, 2 = URL, 3 = SSH command
	@Override
	public ImageIcon getIcon()
	{
		// A type matching none of the four constants falls through, and the method returns null,
		// so callers must handle a missing icon.
		switch (appType)
		{
		case ApplicationConstants.TYPE_CMD:
			return ApplicationConstants.cmdline;
		case ApplicationConstants.TYPE_RDP:
			return ApplicationConstants.rdp;
		case ApplicationConstants.TYPE_SSH:
			return ApplicationConstants.ssh;
		case ApplicationConstants.TYPE_URL:
			return ApplicationConstants.browser;
		}
		return null;
	}
	
	public String getTypeText()
	{
		// Mirrors getIcon's cases, but an unmatched type yields "Unknown" instead of null.
		switch (appType)
		{
		case ApplicationConstants.TYPE_CMD:
			return "Local Cmd";
		case ApplicationConstants.TYPE_RDP:
			return "Remote Desktop";
		case ApplicationConstants.TYPE_SSH:
			return "SSH Cmd";
		case ApplicationConstants.TYPE_URL:
			return "URL";
		}
		return "Unknown";
	}
	
	
	/**
	 * These fields have package access, so other classes in this package can assign them directly
	 * and bypass setter handling such as the command-line slash conversion.
	 */
	int devId = 0;
	String appURL = "";
	String appIP = "";
	String appCmdLine = "";
	String appUserName = "";
	String appUserPassword = "";
	String appComputer = "";
	/**
	 * Left at 0 by the no-argument constructor; which type that matches depends on the
	 * ApplicationConstants values.
	 */
	int    appType;
	boolean isFolder = false;
	String appPort = "22";
	boolean wait = false;
	/**
	 * Defaults to 1; the unit is not set here.
	 */
	int timeout = 1;
	int userid = 0;
	boolean visableToAll = false;
	
	private static final long serialVersionUID = 1L;
	
}
