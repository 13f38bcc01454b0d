/*
 * Converts a DPI protocol definition to and from a packed native structure. It holds an id, a
 * type, an editable flag, and fixed-capacity ANSI name and description buffers sized from
 * DpiProtocolConstants. Construction from a DpiProtocol fills every field, and toObject reads them
 * back into a newly allocated DpiProtocol.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.DpiProtocolConstants;
import project.api.data.DpiProtocol;

class I_DPI_PROTOCOL extends Structure
{
	public Int32 Id = new Int32(0);
	public Int32 Type = new Int32(0);
	/**
	 * Stored as a native integer-sized boolean; it is read and written through the boolean
	 * accessors, not as a number.
	 */
	public IntBool Editable = new IntBool(false);
	public AnsiString Name = new AnsiString(DpiProtocolConstants.I_MAX_PROTOCOL_NAME_LEN);
	public AnsiString Description = new AnsiString(DpiProtocolConstants.I_MAX_PROTOCOL_DESCRIPTION_LEN);
	

	public I_DPI_PROTOCOL()
	{
		init(new Parameter[] { Id, Type, Editable, Name, Description }, (short) 1);
	}

	public I_DPI_PROTOCOL(I_DPI_PROTOCOL that)
	{
		this();
		this.initFrom(that);
	}
	public I_DPI_PROTOCOL(DpiProtocol dpi_protocol)
	{
		init(new Parameter[] { Id, Type, Editable, Name, Description }, (short) 1);
		Id.setValue(dpi_protocol.getObjectId());
		Type.setValue(dpi_protocol.getType());
		Editable.setBooleanValue(dpi_protocol.isEditable());
		Name.setValue(dpi_protocol.getObjectName());
		Description.setValue(dpi_protocol.getDescription());
	}
	/**
	 * Creates a fresh structure and copies this one's native contents into it, so the clone has
	 * its own memory rather than sharing the original's.
	 */
	public Object clone()
	{
		I_DPI_PROTOCOL clone = new I_DPI_PROTOCOL();
		clone.initFrom(this);
		return clone;
	}

	public DpiProtocol toObject() {
		DpiProtocol dpi_protocol = new DpiProtocol();
		dpi_protocol.setObjectId((int)Id.getValue());
		dpi_protocol.setType((int)Type.getValue());
		dpi_protocol.setEditable(Editable.getBooleanValue());
		dpi_protocol.setObjectName(Name.getValue());
		dpi_protocol.setDescription(Description.getValue());
		return dpi_protocol;
	}
}
