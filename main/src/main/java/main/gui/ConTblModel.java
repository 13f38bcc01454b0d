package main.gui;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.FeatureToggles;
import project.api.data.Group;
import project.api.data.Port;
import project.api.data.Subport;

/**
 * Table model for the connection table that adds per-cell edit rules on top of BaseTableModel.
 * Each row holds its connection type in column 2 and its endpoints in columns 3 and 6.
 * isCellEditable applies its checks in order: a global read-only flag, the "TO" feature toggle,
 * the state of the endpoint in columns 3 and 6, and the user's security level. Only when none of
 * them forbids the edit does it fall back to the per-column flags given to the constructor.
 */
public class ConTblModel extends BaseTableModel {

    public ConTblModel(BaseTable table, String[] colNames, boolean[] editable, boolean[] hasTMap, Class[] colTypes) {
        super(table, colNames, editable, hasTMap, colTypes);
        // Keeps the flag array for isCellEditable; it needs an entry for every column index asked,
        // or indexing throws ArrayIndexOutOfBoundsException.
        this.canEdit = editable;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // Read-only mode overrides every other rule.
        if (GlobalVar.connMgrReadOnly) {
            return false;
        }

        // With the toggle on, column 2 is decided entirely here. It is editable only if at least
        // one endpoint is a plain base object and the user is not a Viewer; example: From a port
        // and To a group gives false.
        if (FeatureToggles.isOn("TO") && columnIndex == 2) {
            TableElementComponent obj1Rend = (TableElementComponent) getValueAt(rowIndex, 3);
            BaseObject obj1 = obj1Rend.getSource();
            TableElementComponent obj2Rend = (TableElementComponent) getValueAt(rowIndex, 6);
            BaseObject obj2 = obj2Rend.getSource();
            if (!(obj1.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) && !(obj2.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                return false;
            }
            return !GlobalVar.currentUser.getSecurityLevel().equals("Viewer");
        }

        // With the toggle on, every other column is editable only if the row's connection type is
        // layer 1.
        if (FeatureToggles.isOn("TO")) {
            ConnectionType tmpConType = (ConnectionType) getValueAt(rowIndex, 2);
            if (!tmpConType.isLayer1()) {
                return false;
            }
        }

        // object types: 3 = port, 51 = subport, 4 = group
        if (columnIndex == 3) {
            // An endpoint cell is locked when its port or subport is outside the partition, or
            // when its group is secure; the Viewer check below does not apply to columns 3 and 6.
            TableElementComponent obj1Rend = (TableElementComponent) getValueAt(rowIndex, 3);
            BaseObject obj1 = obj1Rend.getSource();
            int objType = obj1.getObjectType();
            if (objType == 3) {
                if (!((Port) obj1).inPartition()) {
                    return false;
                }
            } else if (objType == 51) {
                if (!((Subport) obj1).inPartition()) {
                    return false;
                }
            } else if (objType == 4) {
                if (((Group) obj1).isSecure()) {
                    return false;
                }
            }
        } else if (columnIndex == 6) {
            TableElementComponent obj1Rend = (TableElementComponent) getValueAt(rowIndex, 6);
            BaseObject obj1 = obj1Rend.getSource();
            int objType = obj1.getObjectType();
            if (objType == 3) {
                if (!((Port) obj1).inPartition()) {
                    return false;
                }
            } else if (objType == 51) {
                if (!((Subport) obj1).inPartition()) {
                    return false;
                }
            } else if (objType == 4) {
                if (((Group) obj1).isSecure()) {
                    return false;
                }
            }
        } else {
            // Viewer users are refused every column except the two endpoint columns.
            if (GlobalVar.currentUser.getSecurityLevel().equals("Viewer")) {
                return false;
            }
        }

        // Reached only when no rule above refused the edit.
        return (canEdit[columnIndex]);
    }

    @Override
    public void setValueAt(Object obj, int row, int col) {
        super.setValueAt(obj, row, col);
    }
    private boolean[] canEdit = null;
}
