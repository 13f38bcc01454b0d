/*
 * Builds the tooltip for a scanner probe: a title, the description wrapped across several rows,
 * the collect time as the roving interval, lock details and the member count. A locked probe gets
 * rows for the lock, the user, start, expiry and comment, all colored with the inherited
 * alarm_color. An unlocked probe gets a single plain Locked row.
 */
package main.gui.Common;

import java.awt.Color;
import java.awt.Font;

import project.api.data.Probe;

public class ProbeToolTip extends BaseToolTip
{
    ProbeToolTip(Probe p)
    {
        // There is no null check here, so p must be non-null.
        object = p;

    	ToolTipEntry name = new ToolTipEntry(p.getIcon(), "Scanner", p.getObjectName());
        name.setLineStyle(Color.BLACK, Font.BOLD, 0, 12);
        name.setAsTitle();
        addEntry(name);

        // wrap the description into lines of at least 'step' characters, breaking at spaces
        String rmk = p.getDescription();
        int step = 40;
        int index = 0;
        while(index < rmk.length()){
        	// Each pass takes text from index up to the first space at or after index + step, and
        	// the next row starts at that space, so continuation rows begin with a space. When no
        	// such space exists, the rest goes on one row. For example, 100 characters whose only
        	// spaces past position 40 are at 45 and 85 yield rows 0 to 44, 45 to 84 and 85 to 99.
        	// An empty description adds no row.
        	if (rmk.length() >= index + step && rmk.indexOf(" ", index + step) > 0){
        		// Only the first row carries the Description key; later rows have an empty key.
        		ToolTipEntry in_service = new ToolTipEntry(null, index == 0 ? "Description" : "", rmk.substring(index, rmk.indexOf(" ", index + step)));
                in_service.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size);
                addEntry(in_service);
                index = rmk.indexOf(" ", index + step);
        	}
        	else{
        		ToolTipEntry in_service = new ToolTipEntry(null, index == 0 ? "Description" : "", rmk.substring(index, rmk.length()));
                in_service.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size);
                addEntry(in_service);
                index = rmk.length();
        	}
        }

        ToolTipEntry roving = new ToolTipEntry(null, "Roving Interval", new String(Integer.toString(p.getCollectTime()) + " secs"));
        roving.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size);
        addEntry(roving);

        if (p.isLocked()){
	        ToolTipEntry locked = new ToolTipEntry(null, "Locked", "Yes");
	        locked.setKeyStyle(Color.BLACK, Font.PLAIN, indent, font_size);
	        locked.setValueStyle(alarm_color, Font.PLAIN, indent, font_size);
	        addEntry(locked);
	        ToolTipEntry locked_by = new ToolTipEntry(null, "Locked By", p.getLockInfo().getLockedByUserId());
	        locked_by.setKeyStyle(Color.BLACK, Font.PLAIN, indent, font_size);
	        locked_by.setValueStyle(alarm_color, Font.PLAIN, indent, font_size);
	        addEntry(locked_by);
	        ToolTipEntry lock_start = new ToolTipEntry(null, "Lock Started", p.getLockInfo().GetStartDateTimeTxt());
	        lock_start.setKeyStyle(Color.BLACK, Font.PLAIN, indent, font_size);
	        lock_start.setValueStyle(alarm_color, Font.PLAIN, indent, font_size);
	        addEntry(lock_start);
	        ToolTipEntry lock_exp = new ToolTipEntry(null, "Lock Expires", p.getLockInfo().GetExpirationDateTimeTxt());
	        lock_exp.setKeyStyle(Color.BLACK, Font.PLAIN, indent, font_size);
	        lock_exp.setValueStyle(alarm_color, Font.PLAIN, indent, font_size);
	        addEntry(lock_exp);
	        ToolTipEntry lock_comm = new ToolTipEntry(null, "Lock Comment", p.getLockInfo().getLockComment());
	        lock_comm.setKeyStyle(Color.BLACK, Font.PLAIN, indent, font_size);
	        lock_comm.setValueStyle(alarm_color, Font.PLAIN, indent, font_size);
	        addEntry(lock_comm);
        }
        else{
        	ToolTipEntry locked = new ToolTipEntry(null, "Locked", "No");
        	locked.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size);
        	addEntry(locked);
        }

        ToolTipEntry member_count = new ToolTipEntry(null, "Member Count", Integer.toString(p.getMemberCount()));
        member_count.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size);
        addEntry(member_count);
    }
}
