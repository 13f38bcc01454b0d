/*
 * Converts one field entry of a DPI protocol between DpiProtocolEntry and a packed native
 * structure: ids, a name, a tooltip, the field's offset and length, and its type and format. Type
 * and format cross as strings: the constructor writes the toString form of each, and toObject
 * passes the stored strings back to the setters.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.DpiProtocolEntry;

class I_DPI_PROTOCOL_ENTRY extends Structure
{
	public Int32 Id = new Int32(0);
	public Int32 DpiId = new Int32(0);
	/**
	 * Name, type and format use 51-byte buffers and the tooltip a 251-byte one; these sizes are
	 * fixed here rather than taken from a constants class.
	 */
	public AnsiString Name = new AnsiString(51);
	public AnsiString Tooltip = new AnsiString(251);
	public Int32 Offset = new Int32(0);
	public Int32 Length = new Int32(0);
	public AnsiString DpiType = new AnsiString(51);
	public AnsiString DpiFormat = new AnsiString(51);
	

	public I_DPI_PROTOCOL_ENTRY()
	{
		init(new Parameter[] { Id, DpiId, Name, Tooltip, Offset, Length, DpiType, DpiFormat }, (short) 1);
	}

	public I_DPI_PROTOCOL_ENTRY(I_DPI_PROTOCOL_ENTRY that)
	{
		this();
		this.initFrom(that);
	}
	public I_DPI_PROTOCOL_ENTRY(DpiProtocolEntry dpi_protocol)
	{
		init(new Parameter[] { Id, DpiId, Name, Tooltip, Offset, Length, DpiType, DpiFormat }, (short) 1);
		Id.setValue(dpi_protocol.getObjectId());
		DpiId.setValue(dpi_protocol.getDpiId());
		Name.setValue(dpi_protocol.getObjectName());
		Tooltip.setValue(dpi_protocol.getTooltip());
		Offset.setValue(dpi_protocol.getOffset());
		Length.setValue(dpi_protocol.getLength());
		// getType and getFormat must return non-null values here, because toString is called on
		// them directly.
		DpiType.setValue(dpi_protocol.getType().toString());
		DpiFormat.setValue(dpi_protocol.getFormat().toString());
	}
	public Object clone()
	{
		I_DPI_PROTOCOL_ENTRY clone = new I_DPI_PROTOCOL_ENTRY();
		clone.initFrom(this);
		return clone;
	}

	public DpiProtocolEntry toObject() {
		DpiProtocolEntry dpi_protocol_entry = new DpiProtocolEntry();
		dpi_protocol_entry.setObjectId((int)Id.getValue());
		dpi_protocol_entry.setDpiId((int)DpiId.getValue());
		dpi_protocol_entry.setObjectName(Name.getValue());
		dpi_protocol_entry.setToolTip(Tooltip.getValue());
		dpi_protocol_entry.setOffset((int)Offset.getValue());
		dpi_protocol_entry.setLength((int)Length.getValue());
		dpi_protocol_entry.setType(DpiType.getValue());
		dpi_protocol_entry.setFormat(DpiFormat.getValue());
		return dpi_protocol_entry;
	}
}
