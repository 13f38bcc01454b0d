/*
 * Single-select table whose rows pair two device ports with a type and an interface, owned by a
 * DevicePacketConnDlg. Each row holds six values in the order of colNames, and the sixth, "Ass",
 * is hidden from view. inTable lets callers check a port against either port column, and
 * addBlankEntry appends an empty row. Each mouse press asks the owning dialog to refresh its
 * buttons, so setParent has to be called before the table receives presses.
 */
package main.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import project.api.data.BaseObject;
import project.api.data.DeviceMember;

public class DeviceAssociationTable extends BaseTable implements MouseListener {
    DevicePacketConnDlg parent;
    BaseTableModel      tableModel;
  
    public DeviceAssociationTable() {

        // The array fields declared further down are initialised before this constructor body
        // runs, so they are already set here.
        tableModel = new BaseTableModel(this, colNames, canEdit, hasTreeMap, types);
        setModel(tableModel);
        XTableColumnModel myColumnModel = new XTableColumnModel();
        setColumnModel(myColumnModel);
        createDefaultColumnsFromModel();
        // Column 5 is the "Ass" column; it stays in the model but is removed from the view.
        myColumnModel.setColumnVisible(getColumnModel().getColumn(5), false);
        getTableSelectionModel().setRowSelectionColumn(0);
        getTableSelectionModel().setTable(this);
        getTableSelectionModel().setRowSelectionOnly(true);
        getTableSelectionModel().setSingleSelectMode(true);
        addMouseListener(this);

        JLabel headerRenderer = new HeaderRenderer();

        // TOTAL_NUM_COL is 5, so only the visible columns 0 to 4 get the header renderer and
        // widths.
        for (int x = 0; x < TOTAL_NUM_COL; x++) {
            TableColumn column = getColumnModel().getColumn(x);
            column.setHeaderRenderer((TableCellRenderer)headerRenderer);
            switch (x) {
            case NBR_COL:
                RowNbrCellRenderer rowNbrCellRenderer = new RowNbrCellRenderer();
                setDefaultRenderer(Integer.class, rowNbrCellRenderer);
                rowNbrCellRenderer.setParent(this);
                column.setPreferredWidth(30);
                column.setMaxWidth(30);
                break;
            case TYPE_COL:
                CenterCellRenderer cr1 = new CenterCellRenderer();
                // Default renderers are keyed by class, so this String renderer is replaced by the
                // one set for IFC_COL. Likewise the DP1_COL and DP2_COL cases each set the Object
                // renderer, and the second one wins.
                setDefaultRenderer(String.class, cr1);
                cr1.setParent(this);
                column.setPreferredWidth(50);
                column.setMaxWidth(50);
                break;
            case DP1_COL:
            case DP2_COL:
                TableObjectRenderer objRenderer = new TableObjectRenderer();
                setDefaultRenderer(Object.class, objRenderer);
                objRenderer.setParent(this);
                column.setPreferredWidth(280);
                break;
            case IFC_COL:
                CenterCellRenderer cr2 = new CenterCellRenderer();
                setDefaultRenderer(String.class, cr2);
                cr2.setParent(this);
                break;
            }
        }
    }
    
    public void
    setParent(DevicePacketConnDlg dlg) {
        parent = dlg;
    }

    /**
     * Matches when a row's port in the left (DP1) or right (DP2) column has the same object id as
     * dm. It also matches when exactly one of the two has parent id 0 and its name equals the
     * other's name cut at the last dot, so "A" with parent 0 matches "A.B" with a non-zero parent.
     */
    public boolean
    inTable(DeviceMember dm, boolean left) {
        for (int i = 0; i < getRowCount(); i++) {
            DeviceMember devMem = 
                (DeviceMember)tableModel.getValueAt(i, left ? DP1_COL : DP2_COL);
            if (dm.getObjectId() == devMem.getObjectId()) {
                return true;
            } else {
                if (dm.getParentId() == 0) {
                    if (devMem.getParentId() != 0) {
                        if (dm.getObjectName().equals(
                                    devMem
                                    .getObjectName()
                                    .substring(0, devMem.getObjectName().lastIndexOf(".")))) {
                            return true;
                        }
                    }
                } else {
                    if (devMem.getParentId() == 0) {
                        if (devMem.getObjectName().
                                equals(dm.getObjectName().
                                       substring(0, dm.getObjectName().
                                                 lastIndexOf(".")))) {
                            return true;
                        }
                    }
                }
                
            }
        }
        return false;
    }

    public void
    addBlankEntry() {
        // Values follow the column order: a row number taken from the current row count, an empty
        // type, two placeholder ports, an empty interface and a placeholder for the hidden column.
        ArrayList<Object> row = new ArrayList<Object>();
        row.add(tableModel.getRowCount());
        row.add("");
        row.add(new BaseObject());
        row.add(new BaseObject());
        row.add("");
        row.add(new BaseObject());
        tableModel.insertRow(row);
    }
    
    String   colNames[] = {
            "", "Type", "Device Port", "Device Port", "Interface", "Ass"
        };

    Class    types[] = {
            Integer.class, String.class, Object.class, Object.class, String.class, Object.class
        };
    
    boolean  canEdit[] = {
            false, false, false, false, false, false
        };

    boolean  hasTreeMap[] = {
            false, false, false, false, false, false
        };

    public final int NBR_COL =    0;
    public final int TYPE_COL =   1;
    public final int DP1_COL =    2;
    public final int DP2_COL =    3;
    public final int IFC_COL =    4;
    public final int ASS_COL =    5;
    private final int TOTAL_NUM_COL = 5;


    public void mouseClicked(MouseEvent me) {
    }

    public void mousePressed(MouseEvent me) {
        parent.updateButtons();
    }

    public void mouseReleased(MouseEvent me) {
    }

    public void mouseEntered(MouseEvent me) {
    }

    public void mouseExited(MouseEvent me) {
    }
}
