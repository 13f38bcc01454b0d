/*
 * Renders table cells with one reused JLabel, centred by default, whose text, icon, font,
 * alignment and background depend on which window owns the table. setParent must be called first,
 * because the renderer branches on the exact class of that owner; subclasses of the listed classes
 * therefore fall through to the generic branch. Each branch only works out local values, and a
 * shared tail then applies them all, with the table's selection colour replacing the background of
 * selected cells.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import main.global.GlobalImages;

import project.api.constants.ConnectConstants;
import project.api.data.RemoteExecProfile;
import project.api.data.RemoteServer;

@SuppressWarnings("serial")
public class CenterCellRenderer extends JLabel implements TableCellRenderer {
    /**
     * plain holds bold 10-point Tahoma and is the normal font. italic, 10-point Lucida Console, is
     * used only for inactive ConnectionTable rows.
     */
    Font plain, italic;
    private Object parentWindow;
	
    public CenterCellRenderer() { 
	super(); 
	// Opaque so that the background colour chosen for each cell is actually painted.
	setOpaque(true);
	this.plain = new Font("Tahoma", Font.BOLD, 10);
	this.italic = new Font("Lucida Console", Font.ITALIC, 10);
	this.setFont(plain);
	this.setBackground(Color.white);
	this.setForeground(Color.BLACK);
    }
    
    public void setParent(Object parentWin) {
        parentWindow = parentWin;
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable jt, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        // Per-cell defaults. Branches override only what they need, and the shared tail reapplies
        // every one of these values to the single reused label.
        Font thisFont = plain;
        Color thisBGColor = Color.white;
        Color thisFGColor = Color.BLACK;
        String thisText = "";
        Icon thisIcon = null;
        int thisAlignment = CENTER;
        // Throws NullPointerException if setParent was never called.
        Class parentClass = parentWindow.getClass();

        if (parentClass.equals(ConnectionTable.class)) {
            BaseTableModel model = (BaseTableModel)jt.getModel();
            ConnectionTable conTable = (ConnectionTable)parentWindow;
            // The row is converted to model order before model column 16, the state, is read. A
            // non-null state other than "A" marks the row inactive, shown in italic on the
            // inactive colour, unless the connection set is named "Live Connections".
            String strState = (String)model.getValueAt(jt.convertRowIndexToModel(row),16);
            if ((strState != null) && (!strState.equals("A")) && (!conTable.getConnSetName().equals("Live Connections"))) {
                thisFont = italic;
                thisBGColor = ConnectConstants.I_COLOR_INACTIVE;
            }
            if (value instanceof Icon) {
                thisIcon = (Icon)value;
            } else {
                thisText = (String)value;
            }
            // Model columns 13 and 14 are left aligned and get a leading space as padding. The
            // cast expects those cells to hold strings.
            if ((jt.convertColumnIndexToModel(column) == 14) || (jt.convertColumnIndexToModel(column) == 13)) {
                thisAlignment = LEFT;
                thisText = " " + (String)value;
            }
        } else if (parentClass.equals(ConnSetScheduleFrm.class)) {
            if (jt.convertColumnIndexToModel(column) == 1) {
                thisAlignment = LEFT;
            }
            thisText = (String)value;
        } else if (parentClass.equals(RemoteExecutionTable.class)) {
            // Server and profile objects show their object name, and any other value is cast to a
            // string.
            if (value instanceof RemoteServer) {
                thisText = ((RemoteServer)value).getObjectName();
            } else {
                thisText = (String)value;
            }
        } else if (parentClass.equals(ReservationRemoteExecTable.class)) {
            if (value instanceof RemoteExecProfile) {
                thisText = ((RemoteExecProfile)value).getObjectName();
            } else {
                thisText = (String)value;
            }
        } else if (parentClass.equals(SwitchWizardAutoDiscPanel.class)) {
            thisText = (String)value;
            thisAlignment = LEFT;
        } else if (parentClass.equals(SwitchWizardNamePanel.class)) {
            thisText = (String)value;
            // A "*" marker becomes the 12-pixel OK icon with no text.
            if (thisText.equals("*")) {
                thisText = "";
                thisIcon = GlobalImages.okIcon12;
            }
            thisAlignment = CENTER;
        } else if (parentClass.equals(RealTimeStatsDspColPropPanel.class)) {
            thisText = (String)value;
            if (thisText.equals("*")) {
                thisText = "";
                thisIcon = GlobalImages.okIcon16;
            }
            // Length is checked after the "*" swap. "*" becomes "" (length 0) and stays centred,
            // as does any one-character value, while "Rx" (length 2) is left aligned.
            if (thisText.length() <= 1) {
                thisAlignment = CENTER;
            } else {
                thisAlignment = LEFT;
            }
        } else if (parentClass.equals(DisplayLockedPortsJDialog.class)) {
            // Every cell gets a leading space, and only model column 5 is left aligned.
            thisText = " " + (String)value;
            int col = jt.convertColumnIndexToModel(column);
            if (col == 5) {
                thisAlignment = LEFT;
            }
        } else if (parentClass.equals(LinkIntegrityPanel.class)) {
            if (value instanceof String) {
                thisText = (String)value;
                if (jt.convertColumnIndexToModel(column) == 2) {
                    // Status texts in model column 2 map to LED icons: "Stopped" and "No Status"
                    // give grey, "No Errors" green and "Errors Found" red. Any other text gets no
                    // icon and stays centred.
                    if (thisText.equals("Stopped")) {
                        thisIcon = GlobalImages.DGGrayLedIcon16;
                    } else if (thisText.equals("No Status")) {
                        thisIcon = GlobalImages.DGGrayLedIcon16;
                    } else if (thisText.equals("No Errors")) {
                        thisIcon = GlobalImages.DGGreenLedIcon16;
                    } else if (thisText.equals("Errors Found")) {
                        thisIcon = GlobalImages.DGRedLedIcon16;
                    }
                    if (thisIcon != null) {
                        // The 8-pixel gap is set on the shared label and nothing here resets it,
                        // so later cells drawn by this instance keep it.
                        this.setIconTextGap(8);
                        thisAlignment = LEFT;
                        setAlignmentY((float)20.5);                    
                    }
                }
            }
        } else if (parentClass.equals(DataPathPortPanel.class)) {
            // Same status-to-LED mapping as for LinkIntegrityPanel, applied to model column 3.
            if (value instanceof String) {
                thisText = (String)value;
                if (jt.convertColumnIndexToModel(column) == 3) {
                    if (thisText.equals("Stopped")) {
                        thisIcon = GlobalImages.DGGrayLedIcon16;
                    } else if (thisText.equals("No Status")) {
                        thisIcon = GlobalImages.DGGrayLedIcon16;
                    } else if (thisText.equals("No Errors")) {
                        thisIcon = GlobalImages.DGGreenLedIcon16;
                    } else if (thisText.equals("Errors Found")) {
                        thisIcon = GlobalImages.DGRedLedIcon16;
                    }
                    if (thisIcon != null) {
                        this.setIconTextGap(8);
                        thisAlignment = LEFT;
                        setAlignmentY((float)20.5);
                    }
                }
            }
        } else if (parentClass.equals(DataPathBoardPanel.class)) {
            // Same status-to-LED mapping again, applied to model column 2.
            if (value instanceof String) {
                thisText = (String)value;
                if (jt.convertColumnIndexToModel(column) == 2) {
                    if (thisText.equals("Stopped")) {
                        thisIcon = GlobalImages.DGGrayLedIcon16;
                    } else if (thisText.equals("No Status")) {
                        thisIcon = GlobalImages.DGGrayLedIcon16;
                    } else if (thisText.equals("No Errors")) {
                        thisIcon = GlobalImages.DGGreenLedIcon16;
                    } else if (thisText.equals("Errors Found")) {
                        thisIcon = GlobalImages.DGRedLedIcon16;
                    }
                    if (thisIcon != null) {
                        this.setIconTextGap(8);
                        thisAlignment = LEFT;
                        setAlignmentY((float)20.5);
                    }
                }
            }
        } else {    
            // For any other owner, strings become the text and icons become the icon. Any other
            // value leaves the cell blank.
            if (value instanceof String) {
                thisText = (String)value;
            } else if (value instanceof Icon) {
                thisIcon = (Icon)value;
            }
        }

        this.setHorizontalAlignment(thisAlignment);

        // Selected cells take the table's selection background, which hides the inactive-row
        // colour. The foreground stays black in both cases.
        if (isSelected) {
            this.setBackground(jt.getSelectionBackground());
        } else {
            this.setBackground(thisBGColor);
        }
        this.setFont(thisFont);
        this.setForeground(thisFGColor);
        this.setIcon(thisIcon);
        this.setText(thisText);

        // The same label is returned for every cell; the table paints it at each cell's position
        // and then reuses it for the next.
        return this;
    }
}
