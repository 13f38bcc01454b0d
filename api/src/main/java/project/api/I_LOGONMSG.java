/*
 * Mirrors a native logon-message record as a byte-packed JNIWrapper structure and converts it to
 * and from the LogonMsg data object. Each constructor registers the three members with init in one
 * fixed order, and that order sets the native memory layout. toObject reads the members back into
 * a new LogonMsg.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

import project.api.constants.GenConstants;
import project.api.data.LogonMsg;

class I_LOGONMSG extends Structure
{
	/**
	 * Buffer capacity comes from GenConstants.I_MAX_LOGON_MSG rather than a literal, so it changes
	 * along with that constant.
	 */
	public AnsiString logonMsg = new AnsiString(GenConstants.I_MAX_LOGON_MSG);
	public UInt32 displayMode = new UInt32();
	public IntBool logEnabled = new IntBool();

	public I_LOGONMSG()
	{
		init(new Parameter[]{logonMsg, displayMode, logEnabled}, (short) 1);
	}
	
	public I_LOGONMSG(I_LOGONMSG _data)
	{
		this();
		initFrom(_data);
	}
	
	public I_LOGONMSG(LogonMsg _data)
	{
		init(new Parameter[]{logonMsg, displayMode, logEnabled}, (short) 1);
		logonMsg.setValue(_data.getLogonMsg());
		displayMode.setValue(_data.getDisplayMode());
		logEnabled.setBooleanValue(_data.getEnabled());
	}
	
    @Override
    public Object clone()
    {
        I_LOGONMSG cloned = new I_LOGONMSG();
        cloned.initFrom(this);
        return cloned;
    }

    public LogonMsg toObject()
    {
    	LogonMsg Msg = new LogonMsg();
		// UInt32 yields a long, and the int cast keeps only the low 32 bits, so a native
		// 4294967295 arrives as -1.
		Msg.setDisplayMode((int)displayMode.getValue());
		Msg.setEnabled(logEnabled.getBooleanValue());
		Msg.setLogonMsg(logonMsg.getValue());
		return Msg;
    }

}
