/*
 * Converts a command error between CommandError and a packed native structure of an object id, an
 * error object type, an error code and a 256-byte text buffer. toObject builds the result through
 * CommandError's four-argument constructor instead of through setters.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.CommandError;

class I_ERROR extends Structure
{
	public Int32 Id = new Int32(0);
	public Int32 Type = new Int32(0);
	public Int32 Code = new Int32(0);
	public AnsiString Text = new AnsiString(256);
	

	public I_ERROR()
	{
		init(new Parameter[] { Id, Type, Code, Text }, (short) 1);
	}

	public I_ERROR(I_ERROR that)
	{
		this();
		this.initFrom(that);
	}
	
	public I_ERROR(CommandError e)
	{
		init(new Parameter[] { Id, Type, Code, Text }, (short) 1);
		Id.setValue(e.getObjectId());
		Type.setValue(e.getErrorObjectType());
		Code.setValue(e.getErrorCode());
		Text.setValue(e.getErrorText());
	}
	public Object clone()
	{
		I_ERROR clone = new I_ERROR();
		clone.initFrom(this);
		return clone;
	}
	
	public CommandError toObject()
	{
		// The constructor arguments follow the native field order: id, type, code, text.
		return new CommandError((int)Id.getValue(), (int)Type.getValue(), (int)Code.getValue(), Text.getValue());
	}
}
