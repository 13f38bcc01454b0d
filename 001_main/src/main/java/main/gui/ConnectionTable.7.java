package main.gui;

import ipath.cmds.AddConnSetConnCmd;
import ipath.cmds.DeleteConnSetConnCmd;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;
import main.global.GlobalVar;
import project.api.data.BaseObject;
import project.api.data.DataGenParms;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

public class ConnectionTable extends FloatablePanel
        implements TableModelListener, MouseListener, MouseMotionListener {
    public boolean isLiveConnections;
    private BaseTable jTableConnections;

    /**
     * Drops each group into its own consecutive view row, starting at the drop row. The column is
     * the from column (3) or the to column (6). Every element of grps must be a Group. Any
     * rejection returns false before the connect call. Most rejections also show a dialog first.
     */
    public boolean DropGroups(int modelRow, int modelCol, ArrayList<BaseObject> grps) {
        boolean fDropOk = true;
        int viewRow = jTableConnections.convertRowIndexToView(modelRow);
        BaseObject oldObj = null;
        for (int i = 0; i < grps.size(); i++) {
            Group grp = (Group) grps.get(i);
            CopyOnWriteArrayList<GroupMember> members = grp.getMembers();
            for (GroupMember member : members) {
                Pim pim = GlobalVar.SystemData.getPim(member.getMemberObject());
                if (pim != null) {
                    int pimType = pim.getType();
                    // Packet blade module types
                    switch (pimType) {
                        // One member on either of these pim types aborts the whole drop, before
                        // any row is inserted or changed.
                        case 33554433:
                        case 33554437:
                            JOptionPane.showMessageDialog(this, "Dropping groups that contain packet blade ports into Connection Manager table currently not supported!", "ERROR", JOptionPane.ERROR_MESSAGE);
                            return false;
                    }
                }
            }
        }

        int altCol, pathCol;
        // The opposite endpoint is read from altCol: column 6 when dropping on column 3, column 3
        // otherwise.
        if (modelCol == 3) {
            pathCol = 9;
            altCol = 6;
        } else {
            pathCol = 10;
            altCol = 3;
        }
        // Both endpoints are read from the drop row before any blank rows are added, so they
        // describe the row as it was dropped on.
        BaseObject objTo = ((TableElementComponent) model.getValueAt(modelRow, 6)).getSource();
        BaseObject objFrom = ((TableElementComponent) model.getValueAt(modelRow, 3)).getSource();
        ConnectionType conType = (ConnectionType) model.getValueAt(modelRow, 2);
        // A secure group on either side of the drop row blocks the drop, whichever column is the
        // target.
        if ((objTo instanceof Group) && (((Group) objTo).isSecure())) {
            JOptionPane.showMessageDialog(this, "Cannot drop groups on connections that contains members not in your domain!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if ((objFrom instanceof Group) && (((Group) objFrom).isSecure())) {
            JOptionPane.showMessageDialog(this, "Cannot drop groups on connections that contains members not in your domain!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Dropping on a row that holds a port is not allowed
        if (!(objFrom instanceof Port) && !(objTo instanceof Port)) {

            // make sure we insert a blank line if space available
            if (grps.size() > 1) {

                boolean fAllEmpty = true;
                // Determine # of rows since dropped row
                int nbrRowsAvailable = jTableConnections.getRowCount() - viewRow;

                // Insert blank lines if applicable
                for (int m = 0; m < grps.size() - nbrRowsAvailable; m++) {
                    addBlankEntry(model.getRowCount());
                }

                // Insure that all of selected rows are blank
                for (int jj = 0; (jj < grps.size()) && fAllEmpty; jj++) {
                    // Get model row value for dropping on
                    int myModelRow = jTableConnections.convertRowIndexToModel(viewRow + jj);
                    if (myModelRow < model.getRowCount()) {
                        BaseObject tmpObj = ((TableElementComponent) model.getValueAt(myModelRow, modelCol)).getSource();
                        if (tmpObj.getObjectType() != 0) {
                            fAllEmpty = false;
                        }
                    }
                }

                // A single occupied target row rejects the whole multi-group drop. No cell has
                // been changed at this point.
                if (fAllEmpty == false) {
                    JOptionPane.showMessageDialog(this, "Cannot drop multiple groups on this existing connection!", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                } else {
                    // Make sure we are not dropping group on non-blank, i.e. have an existing connection
                    if (((modelCol == 3) && (objFrom.getObjectType() != 0)) || ((modelCol == 6) && (objTo.getObjectType() != 0))) {
                        return false;
                    }
                }
            }

            // Okay to insert new rows
            if (grps.size() > 1) {
                BaseObject objTemp;
                // if we need to add to the table, do it
                int cnt = model.getRowCount();
                // The count is taken once, so rows inserted by this loop do not move the bound. An
                // occupied target gets a blank row inserted after it.
                for (int j = 0; j < grps.size(); j++) {
                    // Get model row value for dropping on
                    int myModelRow = jTableConnections.convertRowIndexToModel(viewRow + j);
                    if (myModelRow < cnt) {
                        objTemp = ((TableElementComponent) model.getValueAt(myModelRow, modelCol)).getSource();
                        if (objTemp.getObjectType() != 0) {
                            myModelRow = jTableConnections.convertRowIndexToModel(viewRow + j + 1);
                            addBlankEntry(myModelRow);
                        }
                    } else {
                        addBlankEntry(myModelRow);
                    }
                }
            }

            // Okay to replace/add members
            for (int i = 0; i < grps.size(); i++) {
                // Convert View Row Index to Model Row
                int myModelRow = jTableConnections.convertRowIndexToModel(viewRow + i);

                //if two groups and target = grouping, group sizes must equal
                BaseObject obj2 = ((TableElementComponent) model.getValueAt(modelRow, altCol)).getSource();
                // Every group is checked before any cell is written, so a failure here leaves the
                // existing cells unchanged. Member counts are compared against the drop row's
                // opposite endpoint, not the endpoint of each target row.
                if (obj2 instanceof Group) {
                    Group altGrp = (Group) obj2;
                    if (altGrp.getMemberCount() != ((Group) grps.get(i)).getMemberCount()) {
                        JOptionPane.showMessageDialog(this, "Groups must have same member count!", "ERROR", JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                }
                if (!ConMgr.ValidGroupDrop(jTableConnections, myModelRow, modelCol, (Group) grps.get(i), obj2, conType)) {
                    return false;
                }
            }
            // j counts the rows that connect right away. objA and objB are sized for the case
            // where every group connects, and objA is trimmed to j before the connect call.
            int j = 0;
            BaseObject objA[] = new BaseObject[grps.size()];
            BaseObject objB[] = new BaseObject[grps.size()];
            ConnectionType conTypes[] = new ConnectionType[grps.size()];
            int cntB[] = new int[grps.size()];

            for (int i = 0; i < grps.size(); i++) {
                cntB[i] = 1;
                int myModelRow = jTableConnections.convertRowIndexToModel(viewRow + i);
                BaseObject obj2 = ((TableElementComponent) model.getValueAt(myModelRow, altCol)).getSource();
                if (ConMgr.ValidGroupDrop(jTableConnections, myModelRow, modelCol, (Group) grps.get(i), obj2, conType)) {
                    // The replaced cell is recorded through setLastCellEntered before it is
                    // overwritten, so restoreCell can put it back.
                    oldObj = ((TableElementComponent) model.getValueAt(myModelRow, modelCol)).getSource();
                    setLastCellEntered(myModelRow, modelCol, (TableElementComponent) model.getValueAt(myModelRow, modelCol));
                    model.setValueAt(new TableElementComponent(jTableConnections, grps.get(i), connSetName.equals("Live Connections")), myModelRow, modelCol);
                    // Column 7 is the interface column, in the order built by addBlankEntry.
                    model.setValueAt("", myModelRow, 7);
                    model.fireTableRowsUpdated(myModelRow, modelRow + i);
                    String strState = (String) model.getValueAt(myModelRow, 16);
                    // A row connects now only if its opposite endpoint is occupied. It must also
                    // be on the "Live Connections" set, have state "A" in column 16, or the panel
                    // must be in active mode.
                    if ((obj2.getObjectType() != 0) && (connSetName.equals("Live Connections") || (strState.equals("A")) || conMgrPanel.getActiveMode())) {
                        if (modelCol == 3) {
                            objA[j] = (BaseObject) grps.get(i);
                            objB[j] = obj2;
                        } else {
                            objA[j] = obj2;
                            objB[j] = (BaseObject) grps.get(i);
                        }
                        conTypes[j] = conType;
                        j++;
                    }

                    // Store the dropped group in the connection set when not on the Live Connections tab
                    if ((obj2.getObjectType() != 0) && !connSetName.equals("Live Connections")) {
                        int type = conType.getConnectionType();

                        // make sure we delete old entry before adding new one for this
                        // row if it exists
                        if (oldObj.getObjectType() != 0) {
                            DeleteConnSetConnCmd delCmd = new DeleteConnSetConnCmd(this, false, false);
                            String nameA;
                            String nameB;
                            if (modelCol == 3) {
                                nameA = oldObj.getName();
                                nameB = obj2.getName();
                            } else {
                                nameA = obj2.getName();
                                nameB = oldObj.getName();
                            }
                            String[] namesA = new String[1];
                            String[] namesB = new String[1];
                            ConnectionType[] cnTypes = new ConnectionType[1];
                            int[] selRows = new int[1];

                            namesA[0] = nameA;
                            namesB[0] = nameB;
                            selRows[0] = modelRow + i;
                            cnTypes[0] = conType;

                            // This changes conType itself, the same object that is passed to the
                            // connect call for this drop.
                            cnTypes[0].setConnectionType(1);
                            delCmd.execute(GlobalVar.serverHandle, connSetName, namesA, namesB, cnTypes, selRows, 0, 0, null, 0);
                        }

                        // Code 1 is the one doConnect assigns to groups. A to-column drop whose
                        // from endpoint has object type 51 stores code 34 instead.
                        type = 1;
                        AddConnSetConnCmd addCmd = new AddConnSetConnCmd(this);
                        String nameAA;
                        String nameBB;
                        if (modelCol == 3) {
                            nameAA = grps.get(i).getName();
                            nameBB = obj2.getName();
                        } else {
                            if (obj2.getObjectType() == 51)
                                type = 34;
                            nameAA = obj2.getName();
                            nameBB = grps.get(i).getName();
                        }
                        addCmd.execute(connSetName, grps.get(i).getSwitchHandle(), nameAA, nameBB, type);
                    }
                }
            }

            // make sure we have something to go with
            if (j > 0) {
                BaseObject[] objAA = new BaseObject[j];
                for (int m = 0; m < j; m++)
                    objAA[m] = objA[m];
                selectedModelRow = modelRow;
                // see if we need to prompt for comments
                if (GlobalVar.ConnectionComments) {
                    ConnectionCommentsDialog dialog = new ConnectionCommentsDialog(GlobalVar.appMain, true);
                    dialog.setVisible(true);
                }

                CursorControl.startWaitCursor(this);
                ConMgr.doConnect(objAA, objB, conTypes, cntB, false, GlobalVar.Connection_JobId, GlobalVar.Connection_Comment);
            }

        } else {
            // Reached when either endpoint of the drop row is a Port.
            JOptionPane.showMessageDialog(this, "Broadcast is no longer supported!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return fDropOk;
    }

    /**
     * Turns each type's short name into the numeric code ConMgr expects. It writes into the
     * caller's ConnectionType objects. "B" keeps code 21 and "sM" keeps code 34. Unlisted names
     * keep their current code.
     */
    private void doDisconnect(BaseObject objA[], BaseObject objB[], ConnectionType ctConType[],
                              boolean force, int modelRow) {

        for (int i = 0; i < objA.length; i++) {
            if (ctConType[i].getName().equals("P"))
                ctConType[i].setConnectionType(0);
            else if (ctConType[i].getName().equals("sP"))
                ctConType[i].setConnectionType(32);
            else if (ctConType[i].getName().equals("G"))
                ctConType[i].setConnectionType(1);
            else if (ctConType[i].getName().equals("S"))
                ctConType[i].setConnectionType(2);
            else if (ctConType[i].getName().equals("T"))
                ctConType[i].setConnectionType(17);
            else if (ctConType[i].getName().equals("MT"))
                ctConType[i].setConnectionType(35);
            else if (ctConType[i].getName().equals("B")) {
                if (ctConType[i].getConnectionType() != 21)
                    ctConType[i].setConnectionType(4);
            }
            else if (ctConType[i].getName().equals("sM")) {
                if (ctConType[i].getConnectionType() == 34)
                    continue;
                ctConType[i].setConnectionType(33);
            }

        }
        CursorControl.startWaitCursor(this);
        ConMgr.doDisconnect(objA, objB, ctConType, force, modelRow);
    }

    /**
     * The code depends on the class of endpoint A. getClass().equals matches exact classes only,
     * so a subclass of Port, Subport or Group falls through to a later branch.
     */
    private void doConnect(BaseObject objA[], BaseObject objB[], ConnectionType ctConType[],
                           int cntB[], boolean force) {
        // Set types
        for (int i = 0; i < objA.length; i++) {
            if (objA[i].getObjectType() == 3) {
                ctConType[i].setConnectionType(0);
                Port portA = (Port) objA[i];
                int typeA = portA.getType();
                if (objB[i].getClass().equals(Port.class)) {
                    Port portB = (Port) objB[i];
                    int typeB = portB.getType();
                    // Port to port: 35 if A is type 8, else 17 if either port is type 2, else 0.
                    // The name "B" then forces 4 in every case.
                    if (typeA == 8) {
                        ctConType[i].setConnectionType(35);
                    } else if ((typeA == 2) || (typeB == 2)) {
                        ctConType[i].setConnectionType(17);
                    }
                    if (ctConType[i].getName().equals("B"))
                        ctConType[i].setConnectionType(4);
                } else
                    ctConType[i].setConnectionType(4);

            } else if (objA[i].getObjectType() == 51) {
                // Object type 51 gets 32 only when B is a Subport and the name is not "sM". Every
                // other case gets 33.
                ctConType[i].setConnectionType(32);
                if (objB[i].getClass().equals(Subport.class)) {
                    if (ctConType[i].getName().equals("sM"))
                        ctConType[i].setConnectionType(33);
                } else
                    ctConType[i].setConnectionType(33);

            } else if (objA[i].getClass().equals(Group.class))
                ctConType[i].setConnectionType(1);
            else
                ctConType[i].setConnectionType(2);

        }
        if (GlobalVar.ConnectionComments) {
            ConnectionCommentsDialog dialog = new ConnectionCommentsDialog(GlobalVar.appMain, true);
            dialog.setVisible(true);
        }
        CursorControl.startWaitCursor(this);
        ConMgr.doConnect(objA, objB, ctConType, cntB, force, GlobalVar.Connection_JobId, GlobalVar.Connection_Comment);
    }

    /**
     * Values must follow the table's column order. Row number, alarm, type, left, filter,
     * impairment, right, interface, switch, from path, to path and so on give 23 columns, indices
     * 0 to 22.
     */
    public void addBlankEntry(int row) {
        ArrayList values = new ArrayList();
        ArrayList blankRow = new ArrayList();
        ConnMgrTblEntry blankEntry = new ConnMgrTblEntry(this, isLiveConnections);
        blankEntry.setNbr(row);
        blankRow.add(row);
        blankRow.add(blankEntry.getAlarmState());
        blankRow.add(blankEntry.getConnType());
        blankRow.add(blankEntry.getLeft());
        blankRow.add(blankEntry.getFilter());
        blankRow.add(blankEntry.getImpairment());
        blankRow.add(blankEntry.getRight());
        blankRow.add(blankEntry.getInterface());
        blankRow.add(blankEntry.getSwitch());
        blankRow.add(blankEntry.getFromPath());
        blankRow.add(blankEntry.getToPath());
        blankRow.add(blankEntry.getConnectedBy());
        blankRow.add(blankEntry.getConnectedAt());
        blankRow.add(blankEntry.getJobId());
        blankRow.add(blankEntry.getComment());
        blankRow.add(blankEntry.getStats());
        blankRow.add(blankEntry.getConState());
        blankRow.add(blankEntry.getExpand());
        blankRow.add(blankEntry.getDetails());
        blankRow.add(blankEntry.getFromTest());
        blankRow.add(blankEntry.getToTest());
        blankRow.add(blankEntry.getConnId());
        blankRow.add(blankEntry.getPbladeType());
        for (int j = 0; j < blankRow.size(); j++)
            values.add(blankRow.get(j));
        // The row is inserted at the given model index, so later model rows shift down by one.
        model.insertRow(row, values);
    }

    /**
     * Resets columns 0 to 20 in place without removing the row. Columns 21 and 22, the connection
     * id and pblade type, keep their values.
     */
    public void clearEntry(int row) {
        model.setValueAt(0, row, 0);
        model.setValueAt(new IconObject("", null, this), row, 1);
        model.setValueAt(new ConnectionType(" ", 0, this), row, 2);
        model.setValueAt(new TableElementComponent(jTableConnections, new BaseObject(), true), row, 3);
        model.setValueAt(new BaseObject(), row, 4);
        model.setValueAt(new BaseObject(), row, 5);
        model.setValueAt(new TableElementComponent(jTableConnections, new BaseObject(), true), row, 6);
        model.setValueAt(new Switch(), row, 8);
        model.setValueAt("", row, 7);
        model.setValueAt("", row, 9);
        model.setValueAt("", row, 10);
        model.setValueAt("", row, 12);
        model.setValueAt("", row, 11);
        model.setValueAt("", row, 14);
        model.setValueAt("", row, 13);
        model.setValueAt(new IconObject("", null, this), row, 15);
        model.setValueAt("I", row, 16);
        model.setValueAt("N", row, 17);
        model.setValueAt(" ", row, 18);
        model.setValueAt(0, row, 19);  // From Test Row
        model.setValueAt(0, row, 20);  // To Test Row
    }

    public BaseTable getTable() {
        return jTableConnections;
    }

    public void updateTable(Switch currentSwi, Switch swi) {
        jTableConnections.repaint();
    }

    public void updateTableConnObjects() {
        jTableConnections.repaint();
    }

    public void setLastCellEntered(int row, int col, TableElementComponent obj) {
        rowLastCellEntered = row;
        colLastCellEntered = col;

        lastObjReplaced = obj;
    }

    public int getLastRowEntered() {
        return rowLastCellEntered;
    }

    public int getLastColEntered() {
        return colLastCellEntered;
    }

    public TableElementComponent getLastObjReplaced() {
        return lastObjReplaced;
    }

    public void restoreCell(int row, int col) {
        model.setValueAt(lastObjReplaced, row, col);
    }

    /**
     * Fields left at 0 count as nothing recorded, so row 0 and column 0 are skipped too. A
     * column-3 cell clears the from path in column 9. Any other column clears the to path in
     * column 10.
     */
    public void clearLastCellEntered() {
        // Check row number
        if (rowLastCellEntered <= 0 || colLastCellEntered <= 0)
            return;
        model.setValueAt(new TableElementComponent(jTableConnections, new BaseObject(), true), rowLastCellEntered, colLastCellEntered);
        if (colLastCellEntered == 3)
            model.setValueAt("",rowLastCellEntered,9);
        else
            model.setValueAt("",rowLastCellEntered,10);

        model.fireTableRowsUpdated(rowLastCellEntered, rowLastCellEntered);
    }

    /**
     * Any column other than 3 clears the to path in column 10.
     */
    public void clearCell(int row, int col) {
        // Check row number
        if (row < 0 || col < 0)
            return;
        model.setValueAt(new TableElementComponent(jTableConnections, new BaseObject(), true), row, col);
        if (col == 3)
            model.setValueAt("",row,9);
        else
            model.setValueAt("",row,10);
        model.fireTableRowsUpdated(row, row);
    }

    /**
     * The model's table name is kept equal to connSetName. DropGroups compares this name with
     * "Live Connections".
     */
    public void setConnSetName(String name) {
        connSetName = name;
        model.setTableName(name);
    }

    public String getConnSetName() {
        return connSetName;
    }

    public ConMgrPanel getConMgrFrame() {
        return conMgrPanel;
    }

    public boolean getForceConnect() {
        return forceConnect;
    }

    public void setForceConnect(boolean bForce) {
        forceConnect = bForce;
    }

    /**
     * Counts rows whose column-3 endpoint is not blank, where blank means object type 0.
     */
    public int GetTableSubportCount() {
        int count = 0;

        for (int i = 0; i < model.getRowCount(); i++) {
            int modelRow = jTableConnections.convertRowIndexToModel(i);
            TableElementComponent objRend = (TableElementComponent) model.getValueAt(modelRow, 3);
            BaseObject obj = (BaseObject) objRend.getSource();
            if ((obj.getObjectType() != 0))
                count++;
        }
        return count;
    }

    /**
     * Same count as GetTableSubportCount, also taken on column 3.
     */
    public int GetTablePortCount() {
        int count = 0;

        for (int i = 0; i < model.getRowCount(); i++) {
            int modelRow = jTableConnections.convertRowIndexToModel(i);
            TableElementComponent objRend = (TableElementComponent) model.getValueAt(modelRow, 3);
            BaseObject obj = (BaseObject) objRend.getSource();
            if ((obj.getObjectType() != 0))
                count++;
        }
        return count;
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    private int nbrExcludedSwitches = 0;
    private Switch[] ExcludedSwitches = null;
    private ConTblModel model = null;

    public TableColumn removedFrom = null;
    public TableColumn removedTo = null;
    public TableColumn removedSwitch = null;
    public TableColumn removedFilter = null;

    public TableRowSorter<ConTblModel> sorter;
    public int sortOrder = 6;

    public int emptyReturnVal = JOptionPane.NO_OPTION;

    public JLabel lastHeaderRenderer = null;
    public int selectedModelRow = -1;

    ArrayList<DataGenParms> PimVector = new ArrayList<DataGenParms>();

    private ConnectionManager ConMgr;
    private AddTestEquipDialog AddTestFrm = null;
    
    private int rowLastCellEntered, colLastCellEntered;
    private TableElementComponent lastObjReplaced;

    private TableElementEditor tblEditor = null;
    private int lastRow = -1;
    private int lastCol = -1;

    private String connSetName;

    private ConMgrPanel conMgrPanel;

    private boolean forceConnect = false;

    private int curSearchCol = 0;
    private int curSearchRow = 0;
    
    private long IfcAllMask;
    private int ConTypeAllMask;
    private int ConnDisplayAllMask;
    
    private int[] sCols = null;
    
}
