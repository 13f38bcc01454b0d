/*
 * Mirrors a native application record and converts between it and Application. Strings use fixed
 * buffers, with the name length taken from ApplicationConstants. Booleans are carried as Int32
 * flags of 1 or 0. The port travels as an Int32 but is a String on the Application side.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.ApplicationConstants;
import project.api.data.Application;

class I_APPLICATION extends Structure
{
	public Int32 Id;
	public Int32 DeviceId;
	public AnsiString AppName;
	public AnsiString AppURL;
	public AnsiString AppIP;
	public AnsiString AppCmdLine;
	public AnsiString AppUserName;
	public AnsiString AppUserPassword;
	public AnsiString AppComputer;
	public Int32 AppType;
	public Int32 AppPort;
	public Int32 Wait;
	public Int32 Timeout;
	public Int32 Userid;
	public Int32 VisableToAll;

	public I_APPLICATION()
	{
		Id = new Int32(0);
		DeviceId = new Int32(0);
		// The name capacity comes from ApplicationConstants rather than a literal, so changing
		// that constant changes the native layout.
		AppName = new AnsiString(ApplicationConstants.I_APPLICATION_NAME_LEN);
		AppURL = new AnsiString(1024);
		AppIP = new AnsiString(16);
		AppCmdLine = new AnsiString(1024);
		AppUserName = new AnsiString(51);
		AppUserPassword = new AnsiString(51);
		AppComputer = new AnsiString(51);
		AppType = new Int32(0);
		AppPort = new Int32(0);
		Wait = new Int32(0);
		Timeout = new Int32(0);
		Userid = new Int32(0);
		VisableToAll = new Int32(0);
	
		init(new Parameter[] { Id, DeviceId, AppName, AppURL, AppIP, AppCmdLine, AppUserName,
				AppUserPassword, AppComputer, AppType, AppPort, Wait, Timeout, Userid, VisableToAll }, (short) 1);
	}

	/**
	 * Builds an empty application layout, then copies the contents of the given structure into it.
	 */
	public I_APPLICATION(I_DEVICE_EXT_TOOL that)
	{
		this();

		initFrom(that);
	}

	public I_APPLICATION(Application app)
	{
		this();
		
		this.Id.setValue(app.getObjectId());
		this.DeviceId.setValue(app.getDeviceId());
		this.AppName.setValue(app.getName());
		this.AppURL.setValue(app.getURL());
		this.AppIP.setValue(app.getIpAddress());
		this.AppCmdLine.setValue(app.getCmdLine());
		this.AppUserName.setValue(app.getUserName());
		this.AppUserPassword.setValue(app.getUserPassword());
		this.AppComputer.setValue(app.getComputer());
		this.AppType.setValue(app.getType());
		// The port string is parsed as a decimal integer. Null or non-numeric text, for example
		// "80a", throws NumberFormatException, and no structure is produced.
		this.AppPort.setValue(Integer.parseInt(app.getPort()));
		// true becomes 1 and false becomes 0.
		this.Wait.setValue(app.isWaitForCompletion() ? 1 : 0);
		this.Timeout.setValue(app.getTimeout());
		this.Userid.setValue(app.getUserId());
		this.VisableToAll.setValue(app.isVisableToAll() ? 1 : 0);
	}

	public Object clone()
	{
		I_APPLICATION clone = new I_APPLICATION();
		clone.initFrom(this);
		return clone;
	}

	public Application toObject()
	{
		Application app = new Application();

		app.setObjectId((int)this.Id.getValue());
		app.setDeviceId((int)this.DeviceId.getValue());
		app.setName(this.AppName.getValue());
		app.setURL(this.AppURL.getValue());
		app.setIpAddress(this.AppIP.getValue());
		app.setCmdLine(this.AppCmdLine.getValue());
		app.setUserName(this.AppUserName.getValue());
		app.setUserPassword(this.AppUserPassword.getValue());
		app.setComputer(this.AppComputer.getValue());
		app.setType((int)this.AppType.getValue());
		// The port is turned back into text, so 8080 becomes "8080".
		app.setPort(""+this.AppPort.getValue());
		// Only the exact value 1 reads as true; any other number, such as 2, gives false.
		app.setWaitForCompletion(this.Wait.getValue() == 1);
		app.setTimeout((int)this.Timeout.getValue());
		app.setUserId((int)this.Userid.getValue());
		app.setVisableToAll(this.VisableToAll.getValue() == 1);

		return app;
	}
}
