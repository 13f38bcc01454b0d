/*
 * Holds one tooltip line made of an optional icon, a key and a value, with separate colour and
 * font for each. Tooltip classes create entries, style them through the setters and mark them as
 * titles or spacers. getKeyLength, getValueLength and getLineHeight let a container size the
 * tooltip. renderEntry then draws the line at a vertical position taken from the line index and
 * this entry's own height. getTipText gives a plain "key::value" form of the same line.
 */
package main.gui.Common;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;

// This class represents each line of text in a tool tip,
// with its own icon, colors and fonts for the key and the value.
public class ToolTipEntry {
    private ImageIcon icon;        // image for this entry

    private String key;
    private Color key_color = new Color(0, 0, 0, 255);
    private String value; 
    private Color value_color = new Color(0, 0, 0, 255);
    private Font key_font = new Font("Tacoma", Font.BOLD, 12);
    private Font value_font = new Font("Tacoma", Font.PLAIN, 10);
    private int offset_gap = 10;
    private int key_column = 40;
    private int value_column = 60;
    private int indent = 0;
    private boolean title_text = false;
    private boolean is_space = false;

    private static final long serialVersionUID = 1L;

    public ToolTipEntry(ImageIcon i, String h, String t) {
        icon = i;
        // Any key or value containing the text "project.api.data" is stored as an empty string, so
        // that text is never shown; a null argument throws from contains.
        key = isValidString(h) ? h : "";
        value = isValidString(t) ? t : "";
    }

    private boolean isValidString(String in_string) {
        if (in_string.contains("project.api.data")) {
            return false;
        }
        return true;
    }

    public void setColumns(int first, int second) {
        key_column = first;
        value_column = second;
    }

    public void setAsSpace(boolean sp) {
        is_space = sp;
    }

    public boolean isSpace() {
        return is_space;
    }

    /**
     * Sets one indent and the same style and size for both fonts, but only the key colour changes;
     * the value keeps its own colour unless setValueStyle is called.
     */
    public void setLineStyle(Color c, int style, int indt, int size) {
        indent = indt;

        if (c != null) {
            key_color = c;
        }

        key_font = new Font("Tacoma", style, size);
        value_font = new Font("Tacoma", style, size);
    }

    public void setKeyStyle(Color c, int style, int indt, int size) {
        indent = indt;
        if (c != null) {
            key_color = c;
        }
        key_font = new Font("Tacoma", style, size);
    }

    public void setValueStyle(Color c, int style, int indt, int size) {
        if (c != null) {
            value_color = c;
        }
        value_font = new Font("Tacoma", style, size);
    }

    public void setIndentAmount(int amt) {
        indent = amt;
    }

    public void setAsTitle() {
        title_text = true;
    }

    public boolean isTitle() {
        return title_text;
    }

    public int getLineLength() {
        return getKeyLength() + getValueLength();
    }

    /**
     * Pixel width up to the end of the key. Example: indent 0, an icon and a key 50 pixels wide
     * give 10 + 0 + 16 + 50 = 76.
     */
    public int getKeyLength() {
        return (int) (offset_gap + indent + (icon != null ? 16 : 0) + FontClass.getStringWidth(key, key_font));
    }

    public int getValueLength() {
        return (int) FontClass.getStringWidth(value, value_font) + offset_gap;
    }

    /**
     * Title lines measure the key in the key font; other lines measure the value in the value
     * font, so an entry with a tall key and a short value is sized by the value.
     */
    public int getLineHeight() {
        if (isEmpty()) {
            return is_space ? 10 : 0;
        } else if (title_text) {
            FontMetrics metrics = new FontMetrics(key_font) {
                private static final long serialVersionUID = 1L;
            };

            Rectangle2D bounds = metrics.getStringBounds(key, null);
            return (int) bounds.getHeight();
        } else {
            FontMetrics metrics = new FontMetrics(value_font) {
                private static final long serialVersionUID = 1L;
            };

            Rectangle2D bounds = metrics.getStringBounds(value, null);
            return (int) bounds.getHeight();
        }
    }

    public boolean isEmpty() {
        return key.isEmpty() && value.isEmpty() && !isSpace();
    }

    public String getTipText() {
        if (isEmpty() || isSpace()) {
            return "";
        }

        return ((key != null && key.length() > 0) ? key : "<none>") + "::"
                + ((value != null && value.length() > 0) ? value : "<none>");
    }

    public void renderEntry(Graphics2D g2, int line_number) {
        if (isEmpty() || isSpace()) {
            return;
        }

        TextLayout text_layout;
        // Example: height 14 at line_number 3 gives 14 × 3 + 20 = 62. Entries drawn with the same
        // line_number scheme line up only when their heights are equal.
        int y_position = getLineHeight() * line_number + (offset_gap * 2);

        // A title draws the key and value as one run in the key font, separated by two spaces; the
        // icon is drawn 12 pixels above the baseline and the text is shifted 20 pixels right of
        // it.
        if (title_text) {
            if (icon != null) {
                g2.drawImage(icon.getImage(), offset_gap + indent, y_position - 12, null);
            }

            if (key != null && key.length() > 0) {
                TextLayout heading_layout = new TextLayout(key + (value != null && value.length() > 0 ? "  " + value : ""),
                        key_font, g2.getFontRenderContext());

                g2.setColor(key_color);
                heading_layout.draw(g2, offset_gap + indent + (icon != null ? 20 : 0), y_position);
            }
        } else {
            if (icon != null) {
                g2.drawImage(icon.getImage(), offset_gap + indent, y_position - 12, null);
            }

            if (key != null && key.length() > 0) {
                TextLayout heading_layout = new TextLayout(key, key_font, g2.getFontRenderContext());

                g2.setColor(key_color);
                // The key follows indent and key_column, but the value starts at value_column
                // alone, so indent moves only the key.
                heading_layout.draw(g2, indent + key_column + (icon != null ? 10 : 0), y_position);
            }
            if (value != null && value.length() > 0) {
                text_layout = new TextLayout(value, value_font, g2.getFontRenderContext());

                g2.setColor(value_color);
                text_layout.draw(g2, value_column, y_position);
            }
        }
    }
}
