package main.gui.Common;

import java.awt.Color;

/**
 * StringToolTip: Class containing methods used for building tooltips for 
 * String variables.
 * 
 * @see BaseToolTip
 * 
 */
public class StringToolTip extends BaseToolTip {

    public StringToolTip(String text) {
        object = text;
        // The whole string is the label with an empty value, shown unindented at the default size.
        ToolTipEntry display_text =
                new ToolTipEntry(null, object.toString(),"");
        display_text.setLineStyle(Color.BLACK, 0, 0, font_size);
        addEntry(display_text);
    }
}
