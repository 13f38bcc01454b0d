/*
 * Builds a DPI protocol's hover tooltip. It shows a title, the description wrapped into several
 * lines, an entry count, and then one line per entry with its offset, length, format and type.
 */
package main.gui.Common;

import java.awt.Color;
import java.util.ArrayList;

import project.api.data.DpiProtocol;
import project.api.data.DpiProtocolEntry;

public class DpiProtocolToolTip extends BaseToolTip {

	DpiProtocolToolTip(DpiProtocol protocol) {
		super();
		this.object = protocol;

		// add protocol name
		ToolTipEntry egress_name = new ToolTipEntry(null, "DPI Protocol", protocol.getObjectName());
		egress_name.setLineStyle(Color.BLACK, 1, 0, 12);
		egress_name.setAsTitle();
		addEntry(egress_name);
		
		// add description
		String rmk = protocol.getDescription();		
		int step = 40;
		// The description is wrapped at the first space that is at least 40 characters past the
		// current start. For a 100-character text with spaces at 45 and 92, the chunks are 0-45,
		// 45-92 and 92-100, and each new chunk starts with its space. An empty description adds no
		// lines.
		for (int index = 0; index < rmk.length();) {
			if (rmk.length() >= (index+step) && rmk.indexOf(" ", index+step) > 0) {
				// Only the first chunk carries the "Description" label; later chunks have an empty
				// label, so they read as a continuation.
				ToolTipEntry in_service = new ToolTipEntry(null, (index == 0 ? "Description" : ""), rmk.substring(index, rmk.indexOf(" ", index+step)));
				in_service.setLineStyle(Color.BLACK, 0, indent , this.font_size);
				addEntry(in_service);			
				index = rmk.indexOf(" ", index+step);
			} else {
				ToolTipEntry in_service = new ToolTipEntry(null, (index == 0 ? "Description" : ""), rmk.substring(index, rmk.length()));
				in_service.setLineStyle(Color.BLACK, 0, indent , this.font_size);
				addEntry(in_service);
				index = rmk.length();
			}
		}
		
		// add entry count
		ToolTipEntry member_count = new ToolTipEntry(null, "Entry Count", Integer.toString(protocol.getEntryCount()));
		member_count.setLineStyle(Color.BLACK, 0, indent, this.font_size);
		addEntry(member_count);
		
		ArrayList<DpiProtocolEntry> members = protocol.getEntries();
		if (members.size() > 0) { addSpace(); }
		for (int i = 0; i < members.size(); i++) {
			String offset = "Offset=" + Integer.toString(members.get(i).getOffset()) + " , ";
			String length = "Length=" + Integer.toString(members.get(i).getLength()) + " , ";
			// Each entry's value reads as "Offset=n , Length=n , " followed by its format and
			// type, separated by a space.
			ToolTipEntry entry = new ToolTipEntry(null, members.get(i).getObjectName(), offset + length + members.get(i).getFormat() + " " + members.get(i).getType());			
			entry.setLineStyle(Color.BLACK, 0, indent*2, this.font_size);
			addEntry(entry);	
		}	
	}

	
}
