/*
 * Holds a logon message text with a display mode and an enabled flag, serializable so it can be
 * sent as a whole. The constructor and setLogonMsg both clear the buffer before appending, so each
 * call replaces the text rather than adding to it.
 */
package project.api.data;

import java.io.Serializable;

public class LogonMsg implements Serializable
{
	private static final long serialVersionUID = 1L;  // For Java Serialization

	private StringBuffer logonMsg = new StringBuffer(80000);
	private int displayMode = 0;
	private boolean msgEnabled = false;

	public LogonMsg()
	{
	} // Constructor

	public LogonMsg(String logMsg, int display, boolean enabled)
	{
		logonMsg.setLength(0);
		logonMsg.append(logMsg);
		displayMode   = display;
		msgEnabled = enabled;
	}
	
	public String getLogonMsg()
	{
		return  logonMsg.toString();
	}
	
	public void setLogonMsg(String msg)
	{
		logonMsg.setLength(0);
		logonMsg.append(msg);
	}
	
	public int getDisplayMode()
	{
		return  displayMode;
	}
	
	public void setDisplayMode(int mode)
	{
		displayMode = mode;
	}
	
	public boolean getEnabled()
	{
		return  msgEnabled;
	}
	
	public void setEnabled(boolean enabled)
	{
		msgEnabled = enabled;
	}

	@Override
	public String toString()
	{
		// Only mode 1 prints as Before; every other value, including the default 0, prints as
		// After.
		return "LogonMsg: " + logonMsg + " DisplayMode: " +(displayMode == 1? "Before" : "After")+" Enabled: " + msgEnabled;
	}

	public String getMemberValuesString()
	{
		StringBuffer debug = new StringBuffer(100);
		debug.append("logonMsg: " + logonMsg + '\n');
		debug.append("displayMode: " + displayMode + '\n');
		debug.append("msgEnabled: " + msgEnabled + '\n');
		return debug.toString();
	}
}
