/*
 * Builds the hover tooltip for one DPI protocol entry field: a title line with its name, then
 * indented offset and length lines.
 */
package main.gui.Common;

import java.awt.Color;

import project.api.data.DpiProtocolEntry;

public class DpiProtocolEntryToolTip extends BaseToolTip {

	DpiProtocolEntryToolTip(DpiProtocolEntry dpi_entry) {
		super();
		this.object = dpi_entry;

		ToolTipEntry _name = new ToolTipEntry(null, "Dpi Entry Field", dpi_entry.getObjectName());
		_name.setLineStyle(Color.BLACK, 1, 0, 12);
		_name.setAsTitle();
		addEntry(_name);		
		
		ToolTipEntry _offset = new ToolTipEntry(null, "Offset", Integer.toString(dpi_entry.getOffset()));
		_offset.setLineStyle(Color.BLACK, 0, indent, this.font_size);
		addEntry(_offset);
		
		ToolTipEntry _length = new ToolTipEntry(null, "Length", Integer.toString(dpi_entry.getLength()));
		_length.setLineStyle(Color.BLACK, 0, indent, this.font_size);
		addEntry(_length);
		
		
	}
}
