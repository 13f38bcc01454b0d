package main.gui;
import ipath.cmds.ArmCmd;
import ipath.cmds.DeleteConnSetConnCmd;
import ipath.cmds.DiagStatusCmd;
import ipath.cmds.PortGetAvailTestPortsCmd;
import ipath.cmds.SetBeaconCmd;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.event.TableModelListener;

import main.global.GlobalImages;
import main.global.GlobalVar;
import project.api.data.BaseObject;
import project.api.data.ConnSet;
import project.api.data.DeviceMember;
import project.api.data.Filter;
import project.api.data.Group;
import project.api.data.Impairment;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

/**
 * Floatable panel holding the connections table. It listens to the table model and to mouse
 * events, and builds the right-click menu of connection actions for the cell under the pointer.
 */
public class ConnectionTable extends FloatablePanel implements TableModelListener, MouseListener, MouseMotionListener {
    private String connSetName;
    private ConMgrPanel conMgrPanel;
    private ConTblModel model = null;
    /**
     * When true, Connect, Disconnect, Test Equipment, Paste and Remove Entry are never added to
     * the menu.
     */
    boolean bPktBladeConn = false;
    private BaseTable jTableConnections;

    /**
     * Builds and shows the context menu for the cell under the mouse event. The screen coordinates
     * are kept for the Test Equipment command; nothing is shown for a click outside the rows, for
     * a row with an end outside the partition or in a secure group, or when the selection is
     * empty.
     */
    private void showIfPopupMenu(MouseEvent evt) {
        ConnectionTable myRef = this;
        int x = evt.getXOnScreen();
        int y = evt.getYOnScreen();
        int row, column;
        int modelRow;
        int modelCol;

        BaseTable source = (BaseTable) evt.getSource();
        row = source.rowAtPoint(evt.getPoint());
        column = source.columnAtPoint(evt.getPoint());
        source.getCellRect(row, column, true);

        // A row or column index of -1 means the click fell outside the table cells; modelRow and
        // modelCol keep -1 in that case.
        if (row >= 0) {
            modelRow = source.convertRowIndexToModel(row);
        } else {
            modelRow = -1;
        }
        if (column >= 0) {
            modelCol = source.convertColumnIndexToModel(column);
        } else {
            modelCol = -1;
        }
        // The actions built below capture modelRow, modelCol, the selection and nbrEntries as they
        // were at the time of the click, not when the item is chosen.
        if (row >= 0) {
            boolean bRowSelMode = jTableConnections.getTableSelectionModel().IsRowSelMode();
            ArrayList<Point> selectedCells = source.getTableSelectionModel().getSelectedEntries();
            final int nbrEntries = selectedCells.size();
            boolean bMultipleSelected = nbrEntries > 1;
            boolean bAccess = true;
            BaseObject tmpObjA = ((TableElementComponent) model.getValueAt(modelRow, 3)).getSource();
            BaseObject tmpObjB = ((TableElementComponent) model.getValueAt(modelRow, 6)).getSource();

            // Either end can veto the whole menu: a Port or Subport outside the partition, or a
            // secure Group. Other object types never clear bAccess.
            if (tmpObjA instanceof Port) {
                if (!((Port) tmpObjA).inPartition()) {
                    bAccess = false;
                }
            } else if (tmpObjA instanceof Subport) {
                if (!((Subport) tmpObjA).inPartition()) {
                    bAccess = false;
                }
            } else if (tmpObjA instanceof Group) {
                if (((Group) tmpObjA).isSecure()) {
                    bAccess = false;
                }
            }

            if (tmpObjB instanceof Port) {
                if (!((Port) tmpObjB).inPartition()) {
                    bAccess = false;
                }
            } else if (tmpObjB instanceof Subport) {
                if (!((Subport) tmpObjB).inPartition()) {
                    bAccess = false;
                }
            } else if (tmpObjB instanceof Group) {
                if (((Group) tmpObjB).isSecure()) {
                    bAccess = false;
                }
            }
            if (bAccess) {
                ConnectionType ctConType = (ConnectionType) model.getValueAt(modelRow, 2);
                JPopupMenu popup = new JPopupMenu();
                Action TestEquipment = new AbstractAction("Test Equipment", GlobalImages.detectiveIcon16) {

                    public void actionPerformed(ActionEvent e) {
                        String currConnSet = getConnSetName();
                        ConnSet curConnSet = null;
                        ArrayList<ConnSet> connSets = myRef.conMgrPanel.getConnSets();
                        // Combo index 0 has no entry in connSets, so index n maps to connSets[n -
                        // 1] and curConnSet stays null for index 0.
                        int selIndex = myRef.conMgrPanel.getConnSetCombo().getSelectedIndex();

                        if (selIndex > 0) {
                            curConnSet = connSets.get(selIndex - 1);
                        }

                        // Connection sets other than Live Connections refuse test equipment
                        // changes while scheduled.
                        if (!currConnSet.equals("Live Connections")) {
                            if (curConnSet.getScheduled()) {
                                JOptionPane.showMessageDialog(myRef, "Cannot add/delete test equipment while connection set is scheduled.", "ERROR", JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        }
                        Object obj1 = ((TableElementComponent) model.getValueAt(modelRow, modelCol)).getSource();
                        Object obj2 = ((TableElementComponent) model.getValueAt(modelRow, 6)).getSource();

                        // obj1 is always the clicked end and obj2 the opposite end: column 6 pairs
                        // with column 3, and any other clicked column pairs with column 6.
                        if (modelCol == 6) {
                            obj2 = ((TableElementComponent) model.getValueAt(modelRow, 3)).getSource();
                        }

                        // Test ports are looked up only when both ends are Ports; otherwise the
                        // item does nothing.
                        if ((obj1 instanceof Port) && (obj2 instanceof Port)) {
                            PortGetAvailTestPortsCmd GetTestPorts = new PortGetAvailTestPortsCmd(conMgrPanel);

                            GetTestPorts.Execute((Port) obj1, (Port) obj2, connSetName, x, y, modelRow, modelCol);
                        }

                    }

                };

                Action ConnectMenuItem = new AbstractAction("Connect", GlobalImages.connectIcon16) {
                    public void actionPerformed(ActionEvent e) {
                        ArrayList<BaseObject> objV = new ArrayList<BaseObject>();
                        ArrayList<BaseObject> objBV = new ArrayList<BaseObject>();
                        ArrayList<ConnectionType> conTypeV = new ArrayList<ConnectionType>();
                        ArrayList<Integer> cntV = new ArrayList<Integer>();

                        int i, j = 0, cnt;
                        int xCnt = 0;
                        // The force flag is cleared before gathering, and doConnect receives
                        // whatever getForceConnect returns afterwards.
                        setForceConnect(false);
                        for (i = 0; i < nbrEntries; ++i) {
                            cnt = 1;
                            int selModelRow = source.convertRowIndexToModel(((Point) selectedCells.get(i)).x);
                            BaseObject tmpObj = ((TableElementComponent) model.getValueAt(selModelRow, 3)).getSource();
                            BaseObject tmpObjB = ((TableElementComponent) model.getValueAt(selModelRow, 6)).getSource();
                            ConnectionType tmpConType = (ConnectionType) model.getValueAt(selModelRow, 2);
                            String strDetails = (String) model.getValueAt(selModelRow, 18);

                            // Rows with an empty end (object type 0) are skipped, so j counts only
                            // rows with both ends set.
                            if ((tmpObj.getObjectType() != 0) && (tmpObjB.getObjectType() != 0)) {
                                objV.add(tmpObj);
                                objBV.add(tmpObjB);
                                conTypeV.add(tmpConType);
                                // A type 4 "P+" row starts a group; "S" rows are its members and
                                // are never collected as separate starting rows.
                                if (tmpConType.getConnectionType() == 4) {
                                    if (!strDetails.equals("S")) {
                                        // do group count
                                        if (tmpConType.getConnectionType() == 4) {
                                            if (strDetails.equals("P+")) {
                                                strDetails = (String) model.getValueAt(selModelRow + 1, 18);
                                                // Collects the "S" rows directly under a "P+" parent
                                                // as extra B ends of the same connection. The scan
                                                // stops at the first row with other details, or at
                                                // the last model row, where the empty string ends
                                                // the loop.
                                                for (int k = selModelRow + 1; strDetails.equals("S"); k++) {
                                                    tmpObjB = ((TableElementComponent) model.getValueAt(k, 6)).getSource();
                                                    objBV.add(tmpObjB);
                                                    cnt++;
                                                    xCnt++;
                                                    if (k + 1 < model.getRowCount()) {
                                                        strDetails = (String) model.getValueAt(k + 1, 18);
                                                    } else {
                                                        strDetails = "";
                                                        break;
                                                    }
                                                }
                                                // Moves i past the child rows counted so far, so
                                                // their own selection entries are not turned into
                                                // separate connections; this relies on the children
                                                // following their parent in selectedCells.
                                                i = i + xCnt;
                                            }
                                        }
                                    }
                                }

                                // Type 35 groups follow the same scheme with "mP+" parents and
                                // "mS" members.
                                if (tmpConType.getConnectionType() == 35) {
                                    if (!strDetails.equals("mS")) {
                                        // do group count
                                        if (tmpConType.getConnectionType() == 35) {
                                            if (strDetails.equals("mP+")) {
                                                strDetails = (String) model.getValueAt(selModelRow + 1, 18);
                                                for (int k = selModelRow + 1; strDetails.equals("mS"); k++) {
                                                    tmpObjB = ((TableElementComponent) model.getValueAt(k, 6)).getSource();
                                                    objBV.add(tmpObjB);
                                                    cnt++;
                                                    xCnt++;
                                                    if (k + 1 < model.getRowCount()) {
                                                        strDetails = (String) model.getValueAt(k + 1, 18);
                                                    } else {
                                                        strDetails = "";
                                                        break;
                                                    }
                                                }
                                                i = i + xCnt;
                                            }
                                        }
                                    }
                                }

                                // Type 33 groups follow the same scheme with "sP+" parents and
                                // "sS" members.
                                if (tmpConType.getConnectionType() == 33) {
                                    if (!strDetails.equals("sS")) {
                                        // do group count
                                        if (tmpConType.getConnectionType() == 33) {
                                            if (strDetails.equals("sP+")) {
                                                strDetails = (String) model.getValueAt(selModelRow + 1, 18);
                                                for (int k = selModelRow + 1; strDetails.equals("sS"); k++) {
                                                    tmpObjB = ((TableElementComponent) model.getValueAt(k, 6)).getSource();
                                                    objBV.add(tmpObjB);
                                                    cnt++;
                                                    xCnt++;
                                                    if (k + 1 < model.getRowCount()) {
                                                        strDetails = (String) model.getValueAt(k + 1, 18);
                                                    } else {
                                                        strDetails = "";
                                                        break;
                                                    }
                                                }
                                                i = i + xCnt;
                                            }
                                        }
                                    }
                                }

                                j++;
                                cntV.add(cnt);
                            }
                        }

                        BaseObject[] objA = new BaseObject[j];
                        // objB holds every B end, parents and collected children, so it is longer
                        // than objA by xCnt. Example: two selected rows, one "P+" with two "S"
                        // rows under it and one plain row, give j = 2, xCnt = 2, objB of length 4
                        // and cntB = {3, 1}, so cntB[n] tells how many consecutive objB entries
                        // belong to objA[n].
                        BaseObject[] objB = new BaseObject[j + xCnt];
                        ConnectionType[] ConType = new ConnectionType[j];
                        int[] cntB = new int[j];

                        for (i = 0; i < j; ++i) {
                            objA[i] = (BaseObject) objV.get(i);
                            ConType[i] = (ConnectionType) conTypeV.get(i);
                            cntB[i] = ((Integer) cntV.get(i)).intValue();
                        }
                        for (i = 0; i < (j + xCnt); ++i) {
                            objB[i] = (BaseObject) objBV.get(i);
                        }
                        // The last entered cell is cleared before connecting.
                        myRef.setLastCellEntered(-1, -1, null);
                        doConnect(objA, objB, ConType, cntB, getForceConnect());
                    }
                };

                Action DisconnectMenuItem = new AbstractAction("Disconnect", GlobalImages.disconnectIcon16) {
                    public void actionPerformed(ActionEvent e) {
                        int i, j = 0;
                        ArrayList<BaseObject> objV = new ArrayList<BaseObject>();
                        ArrayList<BaseObject> objBV = new ArrayList<BaseObject>();
                        ArrayList<ConnectionType> conTypeV = new ArrayList<ConnectionType>();
                        int altCol;
                        // The first selected row, converted to a model index, is handed to
                        // doDisconnect.
                        int firstSelModelRow = source.convertRowIndexToModel(((Point) selectedCells.get(0)).x);
                        // altCol is the column opposite the clicked end; any click outside column
                        // 3 pairs with column 3.
                        if (modelCol == 3) {
                            altCol = 6;
                        } else {
                            altCol = 3;
                        }

                        CursorControl.startWaitCursor(myRef);

                        for (i = 0; i < nbrEntries; ++i) {
                            int selModelRow = source.convertRowIndexToModel(((Point) selectedCells.get(i)).x);
                            BaseObject tmpObj = ((TableElementComponent) model.getValueAt(selModelRow, modelCol)).getSource();
                            BaseObject tmpObjB = ((TableElementComponent) model.getValueAt(selModelRow, altCol)).getSource();
                            ConnectionType tmpConType = (ConnectionType) model.getValueAt(selModelRow, 2);

                            if ((tmpObj.getObjectType() != 0) && (tmpObjB.getObjectType() != 0)) {
                                objV.add(tmpObj);
                                objBV.add(tmpObjB);
                                conTypeV.add(tmpConType);
                                j++;
                            }
                        }
                        BaseObject[] objA = new BaseObject[j];
                        BaseObject[] objB = new BaseObject[j];
                        ConnectionType[] ctConType = new ConnectionType[j];
                        for (i = 0; i < j; ++i) {
                            objA[i] = (BaseObject) objV.get(i);
                            objB[i] = (BaseObject) objBV.get(i);
                            ctConType[i] = (ConnectionType) conTypeV.get(i);

                            // Type 4 entries whose B end has object type 4 are sent as type 21.
                            // setConnectionType is called on the object taken from column 2 of the
                            // model.
                            if ((ctConType[i].getConnectionType() == 4) && (objB[i].getObjectType() == 4)) {
                                // fix the connection type
                                ctConType[i].setConnectionType(21);
                            }
                        }
                        doDisconnect(objA, objB, ctConType, getForceConnect(), firstSelModelRow);
                    }
                };

                Action BeaconOnMenuItem = new AbstractAction("Set Beacon On", GlobalImages.BeaconOn16) {
                    public void actionPerformed(ActionEvent e) {
                        BaseObject obj = null;
                        BaseObject[] sendObj = null;
                        BaseObject obj2 = null;
                        int nbrPorts = 0;
                        // In cell mode only the clicked cell is considered; in row mode both ends
                        // are. Only objects of type 3 are sent, so sendObj holds zero, one or two
                        // entries, and nothing is sent when it stays null.
                        if (!bRowSelMode) {
                            obj = ((TableElementComponent) model.getValueAt(modelRow, modelCol)).getSource();
                            if (obj.getObjectType() == 3) {
                                nbrPorts++;
                                sendObj = new BaseObject[nbrPorts];
                                sendObj[0] = obj;
                            }
                        } else {
                            obj = ((TableElementComponent) model.getValueAt(modelRow, 3)).getSource();
                            obj2 = ((TableElementComponent) model.getValueAt(modelRow, 6)).getSource();
                            // Example: A of type 3 and B of type 4 gives sendObj = {A}; B alone of
                            // type 3 gives sendObj = {B}.
                            if (obj.getObjectType() == 3) {
                                nbrPorts++;
                                if (obj2.getObjectType() == 3) {
                                    nbrPorts++;
                                    sendObj = new BaseObject[nbrPorts];
                                    sendObj[0] = obj;
                                    sendObj[1] = obj2;
                                } else {
                                    sendObj = new BaseObject[nbrPorts];
                                    sendObj[0] = obj;
                                }
                            } else if (obj2.getObjectType() == 3) {
                                nbrPorts++;
                                sendObj = new BaseObject[nbrPorts];
                                sendObj[0] = obj2;
                            }
                        }
                        if (sendObj != null) {
                            SetBeaconCmd cmd = new SetBeaconCmd(myRef);
                            cmd.Execute(sendObj, true);
                        }
                    }
                };

                Action BeaconOffMenuItem = new AbstractAction("Set Beacon Off", GlobalImages.BeaconOff16) {
                    public void actionPerformed(ActionEvent e) {
                        BaseObject obj = null;
                        BaseObject[] sendObj = null;
                        BaseObject obj2 = null;
                        int nbrPorts = 0;
                        // Same selection of objects as for Beacon On, sent with false.
                        if (!bRowSelMode) {
                            obj = ((TableElementComponent) model.getValueAt(modelRow, modelCol)).getSource();
                            if (obj.getObjectType() == 3) {
                                nbrPorts++;
                                sendObj = new BaseObject[nbrPorts];
                                sendObj[0] = obj;
                            }
                        } else {
                            obj = ((TableElementComponent) model.getValueAt(modelRow, 3)).getSource();
                            obj2 = ((TableElementComponent) model.getValueAt(modelRow, 6)).getSource();
                            if (obj.getObjectType() == 3) {
                                nbrPorts++;
                                if (obj2.getObjectType() == 3) {
                                    nbrPorts++;
                                    sendObj = new BaseObject[nbrPorts];
                                    sendObj[0] = obj;
                                    sendObj[1] = obj2;
                                } else {
                                    sendObj = new BaseObject[nbrPorts];
                                    sendObj[0] = obj;
                                }
                            } else if (obj2.getObjectType() == 3) {
                                nbrPorts++;
                                sendObj = new BaseObject[nbrPorts];
                                sendObj[0] = obj2;
                            }
                        }
                        if (sendObj != null) {
                            SetBeaconCmd cmd = new SetBeaconCmd(myRef);
                            cmd.Execute(sendObj, false);
                            return;
                        }
                    }
                };

                Action ArmMenuItem = new AbstractAction("Arm Alarm") {
                    public void actionPerformed(ActionEvent e) {
                        BaseObject obj[] = new BaseObject[nbrEntries];

                        // Only the From and To columns can be armed; entries with object type 0
                        // are dropped, and sendObj holds only the objIndex objects kept.
                        if ((modelCol == 3) || (modelCol == 6)) {
                            int objIndex = 0;

                            for (int i = 0; i < nbrEntries; ++i) {
                                obj[objIndex] = ((TableElementComponent) model.getValueAt(modelRow, modelCol)).getSource();
                                if (obj[objIndex].getObjectType() != 0) {
                                    objIndex++;
                                }
                            }
                            BaseObject[] sendObj = new BaseObject[objIndex];
                            for (int i = 0; i < objIndex; i++) {
                                sendObj[i] = obj[i];
                            }

                            ArmCmd armcmd = new ArmCmd(myRef, false, false);
                            // The second argument is 1 for Arm and 0 for Disarm; the other
                            // arguments are the same in both actions.
                            armcmd.execute(sendObj, 1, 0, "", 0);
                        }
                    }
                };

                Action DisarmMenuItem = new AbstractAction("Disarm Alarm") {
                    public void actionPerformed(ActionEvent e) {
                        BaseObject obj[] = new BaseObject[nbrEntries];

                        if ((modelCol == 3) || (modelCol == 6)) {
                            int objIndex = 0;

                            for (int i = 0; i < nbrEntries; ++i) {
                                obj[objIndex] = ((TableElementComponent) model.getValueAt(modelRow, modelCol)).getSource();
                                if (obj[objIndex].getObjectType() != 0) {
                                    objIndex++;
                                }
                            }
                            BaseObject[] sendObj = new BaseObject[objIndex];
                            for (int i = 0; i < objIndex; i++) {
                                sendObj[i] = obj[i];
                            }

                            ArmCmd armcmd = new ArmCmd(myRef, false, false);
                            armcmd.execute(sendObj, 0, 0, "", 0);
                        }
                    }
                };

                Action RemoveEntry = new AbstractAction("Remove Entry", GlobalImages.removeIcon16) {
                    public void actionPerformed(ActionEvent e) {
                        ArrayList<BaseObject> obj1V = new ArrayList<BaseObject>();
                        ArrayList<BaseObject> obj2V = new ArrayList<BaseObject>();
                        ArrayList<ConnectionType> conTypeV = new ArrayList<ConnectionType>();
                        ArrayList<Integer> indexV = new ArrayList<Integer>();

                        String currConnSet = getConnSetName();
                        ConnSet curConnSet = null;
                        ArrayList<ConnSet> connSets = conMgrPanel.getConnSets();
                        int selIndex = myRef.conMgrPanel.getConnSetCombo().getSelectedIndex();
                        if (selIndex > 0)
                            curConnSet = connSets.get(selIndex - 1);

                        // Only sets other than Live Connections can be scheduled; a scheduled set
                        // refuses removals before any row is touched.
                        if (!currConnSet.equals("Live Connections")) {
                            if (curConnSet.getScheduled()) {
                                JOptionPane.showMessageDialog(myRef, "Cannot remove entries from a scheduled connection set!", "WARNING", JOptionPane.WARNING_MESSAGE);
                                return;
                            }
                        }

                        // The wait cursor is started only after the scheduled check has returned,
                        // and is stopped in this action only on paths that issue no delete command
                        // or disconnect.
                        CursorControl.startWaitCursor(myRef);
                        int selModelRow;
                        int j = 0;
                        final int[] newSelectRows;
                        int[] selectRows = new int[nbrEntries];
                        int confirm = 0;
                        int jIndex = 0;
                        int iIndex = 0;
                        // With nothing selected, no row is removed and only a warning is shown.
                        if (nbrEntries > 0) {

                            for (int i = 0; i < nbrEntries; ++i) {
                                selModelRow = source.convertRowIndexToModel(((Point) selectedCells.get(i)).x);
                                selectRows[i] = (Integer) selModelRow;
                            }
                            // sort the selected rows
                            Arrays.sort(selectRows);
                            // rows with an empty end are only removed from the table
                            for (int i = nbrEntries - 1; i >= 0; --i) {
                                jIndex = selectRows[i];
                                BaseObject ObjA = ((TableElementComponent) model.getValueAt(jIndex, 3)).getSource();
                                BaseObject ObjB = ((TableElementComponent) model.getValueAt(jIndex, 6)).getSource();
                                if ((ObjA.getObjectType() == 0) || (ObjB.getObjectType() == 0)) {
                                    model.removeRow(jIndex);
                                }
                            }

                            // The selection is read again because the removals above shifted model
                            // rows; the indices gathered before no longer match.
                            ArrayList<Point> newSelectedCells = source.getTableSelectionModel().getSelectedEntries();
                            int nbrFullEntries = newSelectedCells.size();
                            newSelectRows = new int[nbrFullEntries];

                            for (int i = 0; i < nbrFullEntries; i++) {
                                jIndex = newSelectedCells.get(i).x;
                                jIndex = source.convertRowIndexToModel(jIndex);
                                newSelectRows[i] = jIndex;
                            }
                            Arrays.sort(newSelectRows);

                            for (int i = 0; i < nbrFullEntries; i++) {
                                jIndex = newSelectRows[i];
                                BaseObject ObjA = ((TableElementComponent) model.getValueAt(jIndex, 3)).getSource();
                                BaseObject ObjB = ((TableElementComponent) model.getValueAt(jIndex, 6)).getSource();
                                String details = (String) model.getValueAt(jIndex, 18);

                                // Rows with an empty end were already removed from the table
                                // above; any still met are skipped here.
                                if ((ObjA.getObjectType() == 0) || (ObjB.getObjectType() == 0)) {
                                    continue;
                                }
                                // Child rows keep the shared parent end in column 6, so their ends
                                // are swapped here and obj1 always holds the column 6 object for
                                // them.
                                if ((details.equals("S")) || (details.equals("sS")) || (details.equals("mS"))) {
                                    obj2V.add(iIndex, ((TableElementComponent) model.getValueAt(jIndex, 3)).getSource());
                                    obj1V.add(iIndex, ((TableElementComponent) model.getValueAt(jIndex, 6)).getSource());
                                } else {
                                    obj1V.add(iIndex, ((TableElementComponent) model.getValueAt(jIndex, 3)).getSource());
                                    obj2V.add(iIndex, ((TableElementComponent) model.getValueAt(jIndex, 6)).getSource());
                                }
                                conTypeV.add(iIndex, ((ConnectionType) model.getValueAt(jIndex, 2)));
                                indexV.add(iIndex, jIndex);
                                j++;
                                iIndex++;
                            }

                            // Nothing left to remove on the server, so the cursor started above is
                            // released here.
                            if (iIndex == 0) {
                                CursorControl.stopWaitCursor(myRef);
                            }
                            if (iIndex > 0) {
                                BaseObject[] obj1 = new BaseObject[iIndex];
                                BaseObject[] obj2 = new BaseObject[iIndex];
                                String[] name1 = new String[iIndex];
                                String[] name2 = new String[iIndex];
                                ConnectionType[] conTypeObj = new ConnectionType[iIndex];
                                int[] selRows = new int[iIndex];

                                for (int i = 0; i < iIndex; ++i) {
                                    obj1[i] = (BaseObject) obj1V.get(i);
                                    obj2[i] = (BaseObject) obj2V.get(i);
                                    name1[i] = obj1[i].getObjectName();
                                    name2[i] = obj2[i].getObjectName();
                                    conTypeObj[i] = (ConnectionType) conTypeV.get(i);
                                    selRows[i] = ((Integer) indexV.get(i)).intValue();
                                    int iType = conTypeObj[i].getConnectionType();
                                    // The same type 4 to type 21 change as in Disconnect, applied
                                    // before the command is built.
                                    if ((iType == 4) && (obj2V.get(i).getObjectType() == 4)) {
                                        // fix the connection type
                                        conTypeObj[i].setConnectionType(21);
                                    }
                                }

                                // Removing from Live Connections issues a forced disconnect for
                                // every chosen pair, though the confirmation names only the first
                                // pair.
                                if (currConnSet.equals("Live Connections")) {
                                    confirm = 0;
                                    confirm = JOptionPane.showConfirmDialog(myRef.conMgrPanel, "Removing " + name1[0] + " - " + name2[0] + " from the Live Connections will force a disconnect.  Continue?", "QUESTION", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                                    if (confirm == JOptionPane.OK_OPTION) {
                                        doDisconnect(obj1, obj2, conTypeObj, true, 0);
                                    } else {
                                        CursorControl.stopWaitCursor(myRef);
                                    }
                                } else {
                                    // More than one row asks with the yes/no/all choices from
                                    // GlobalVar; a single row uses a plain yes/no confirmation.
                                    if (obj1.length != 1) {
                                        // multiple delete option
                                        for (int index = 0; index < name1.length; index++) {
                                            // A choice of 0 or 1 is passed to the command together
                                            // with index and ends the loop; 2 shows the dialog
                                            // again for the next index; any other result,
                                            // including closing the dialog, stops without
                                            // deleting.
                                            confirm = JOptionPane.showOptionDialog(myRef.conMgrPanel, "Are you sure you want to remove connection " + obj1[0].getObjectName() + " - " + obj2[0].getObjectName() + "?", "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
                                            if ((confirm == 0) || (confirm == 1)) {
                                                DeleteConnSetConnCmd cmd = new DeleteConnSetConnCmd(conMgrPanel, false, false);
                                                cmd.execute(GlobalVar.serverHandle, currConnSet, name1, name2, conTypeObj, selRows, index, confirm, "", 0);
                                                break;
                                            }
                                            CursorControl.stopWaitCursor(myRef);
                                            if (confirm != 2) {
                                                break;
                                            }
                                        }
                                    } else {
                                        confirm = JOptionPane.showConfirmDialog(myRef.conMgrPanel, "Are you sure you want to remove connection " + obj1[0].getObjectName() + " - " + obj2[0].getObjectName() + "?", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                                        if (confirm == JOptionPane.YES_OPTION) {
                                            DeleteConnSetConnCmd cmd = new DeleteConnSetConnCmd(myRef.conMgrPanel, false, false);
                                            cmd.execute(GlobalVar.serverHandle, currConnSet, name1, name2, conTypeObj, selRows, 0, confirm, "", 0);
                                        } else {
                                            CursorControl.stopWaitCursor(myRef);
                                        }
                                    }
                                }
                            }
                        } else {
                            CursorControl.stopWaitCursor(myRef);
                            JOptionPane.showMessageDialog(myRef, "No entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
                        }
                    }
                };

                Action Expand = new AbstractAction("Expand") {

                    public void actionPerformed(ActionEvent e) {
                        // The scan below runs for each selected row; with none selected it is
                        // skipped and only the warning appears.
                        if (nbrEntries == 0) {
                            JOptionPane.showMessageDialog(myRef, "No entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
                        }

                        for (int i = 0; i < nbrEntries; ++i) {
                            int selModelRow = source.convertRowIndexToModel(((Point) selectedCells.get(i)).x);
                            BaseObject cmpObj = ((TableElementComponent) model.getValueAt(selModelRow, 3)).getSource();
                            int iCount = model.getRowCount();

                            // Scans from the selected row to the end of the model. Every non-empty
                            // row whose column 3 name matches is marked "E" in column 17.
                            for (int j = selModelRow; j < iCount; j++) {
                                BaseObject obj = ((TableElementComponent) model.getValueAt(j, 3)).getSource();
                                if (obj.getObjectType() != 0) {
                                    Object obj2 = ((TableElementComponent) model.getValueAt(j, 6)).getSource();
                                    boolean bConnected = false;
                                    if ((obj2 instanceof Port) && ((Port) obj2).isConnected()) {
                                        bConnected = true;
                                    }
                                    if ((obj2 instanceof Subport) && ((Subport) obj2).isConnected()) {
                                        bConnected = true;
                                    }

                                    // Column 16 of the selected row is copied to the matching row
                                    // only when it agrees with that row's connection state: "A"
                                    // for a connected B end, "I" for an unconnected one.
                                    String activeMode = (String) model.getValueAt(selModelRow, 16);
                                    if (obj.getObjectName().equals(cmpObj.getObjectName())) {
                                        model.setValueAt("E", j, 17);
                                        if ((bConnected && activeMode.equals("A")) || (!bConnected && activeMode.equals("I"))) {
                                            model.setValueAt(activeMode, j, 16);
                                        }
                                        model.fireTableRowsUpdated(j, j);
                                    }
                                }
                            }
                        }
                        // The base filter is re-applied so rows whose column 17 state changed are
                        // shown or hidden.
                        jTableConnections.resetBaseFilter(conTypeFilter);
                        myRef.jTableConnections.repaint();
                    }

                };

                Action Collapse = new AbstractAction("Collapse") {

                    public void actionPerformed(ActionEvent e) {

                        for (int i = 0; i < nbrEntries; ++i) {
                            int selModelRow = source.convertRowIndexToModel(((Point) selectedCells.get(i)).x);
                            BaseObject cmpObj = ((TableElementComponent) model.getValueAt(selModelRow, 3)).getSource();
                            int iCount = model.getRowCount();
                            // Unlike Expand, Collapse scans the whole model from row 0 and marks
                            // every matching row "N".
                            for (int j = 0; j < iCount; j++) {
                                BaseObject obj = ((TableElementComponent) model.getValueAt(j, 3)).getSource();
                                if ((obj.getObjectType() != 0)
                                        && (obj.getObjectName().equals(cmpObj.getObjectName()))) {
                                    model.setValueAt("N", j, 17);
                                    model.fireTableRowsUpdated(j, j);
                                }
                            }
                            jTableConnections.resetBaseFilter(conTypeFilter);
                        }
                    }
                };

                Action diagStat = new AbstractAction("Diagnostics Status") {
                    public void actionPerformed(ActionEvent e) {
                        DiagStatusCmd cmd = new DiagStatusCmd(myRef);
                        // Diagnostics status applies only to column 8, whose model value is a
                        // Switch itself, not a TableElementComponent.
                        if (modelCol == 8) {

                            cmd.execute((Switch) model.getValueAt(modelRow, 8));
                            return;
                        }
                    }
                };

                Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16) {
                    public void actionPerformed(ActionEvent e) {
                        // The target cell is recorded before the drop. Clipboard categories are
                        // checked in the order 51, 3, 4, and only the first non-empty one is
                        // pasted.
                        setLastCellEntered(modelRow, modelCol, (TableElementComponent) model.getValueAt(modelRow, modelCol));
                        if (GlobalVar.clipboard.any(51)) {
                            ArrayList<BaseObject> data = GlobalVar.clipboard.get(51);
                            DropSubports(modelRow, modelCol, data);
                        } else if (GlobalVar.clipboard.any(3)) {
                            ArrayList<BaseObject> data = GlobalVar.clipboard.get(3);
                            DropPorts(modelRow, modelCol, data);
                        } else if (GlobalVar.clipboard.any(4)) {
                            ArrayList<BaseObject> data = GlobalVar.clipboard.get(4);
                            DropGroups(modelRow, modelCol, data);
                        }
                    }
                };
                ConnectionType conType;
                String strDetails;
                // FromColumn and ToColumn are view indices and are compared with the view column
                // below, while modelCol is compared with model indices such as 8, 4 and 5; moving
                // columns in the view changes the first pair but not the second.
                int FromColumn = jTableConnections.convertColumnIndexToView(3);
                int ToColumn = jTableConnections.convertColumnIndexToView(6);
                Object obj = model.getValueAt(modelRow, modelCol);

                BaseObject baseObj;
                BaseObject baseObjTo;
                BaseObject baseObjImp;
                BaseObject fromObj;
                BaseObject toObj;

                boolean fContinue = true;
                conType = (ConnectionType) model.getValueAt(modelRow, 2);

                // A child row ("S" for type 4, "mS" for type 35) clicked in column 3, or a type 41
                // row clicked in column 0, gets no menu at all, because fContinue also guards
                // popup.show at the end.
                if (conType.getConnectionType() == 4) {
                    strDetails = (String) model.getValueAt(modelRow, 18);
                    if ((strDetails.equals("S")) && (modelCol == 3)) {
                        fContinue = false;
                    }
                } else if (conType.getConnectionType() == 35) {
                    strDetails = (String) model.getValueAt(modelRow, 18);
                    if ((strDetails.equals("mS")) && (modelCol == 3)) {
                        fContinue = false;
                    }
                } else if (conType.getConnectionType() == 41) {
                    if (modelCol == 0) {
                        fContinue = false;
                    }
                }

                if (fContinue) {
                    baseObj = ((TableElementComponent) model.getValueAt(modelRow, 3)).getSource();
                    baseObjTo = ((TableElementComponent) model.getValueAt(modelRow, 6)).getSource();

                    boolean bAddSep = false;

                    // Connect is offered only in row mode, when both ends are non-empty, the B
                    // end's type passes its security bit, and column 5 holds the placeholder
                    // impairment "  ---".
                    if (bRowSelMode) {
                        baseObj = ((TableElementComponent) model.getValueAt(modelRow, 3)).getSource();
                        if (baseObj.getObjectType() != 0) {
                            baseObjTo = ((TableElementComponent) model.getValueAt(modelRow, 6)).getSource();
                            if (baseObjTo.getObjectType() != 0) {
                                // Security mapping used throughout: types 51 and 3 need connection
                                // bit 1, type 4 bit 4, type 5 bit 8. Any other type fails the
                                // check.
                                if ((baseObjTo.getObjectType() == 51) && GlobalVar.userSecurity
                                        .checkConnectionSecurityBit(1) ||
                                        (baseObjTo.getObjectType() == 3) && GlobalVar.userSecurity
                                                .checkConnectionSecurityBit(1) ||
                                        (baseObjTo.getObjectType() == 4) && GlobalVar.userSecurity
                                                .checkConnectionSecurityBit(4) ||
                                        (baseObjTo.getObjectType() == 5) && GlobalVar.userSecurity
                                                .checkConnectionSecurityBit(8)) {
                                    if (!bPktBladeConn) {
                                        baseObjImp = (BaseObject) model.getValueAt(modelRow, 5);
                                        if (((Impairment) baseObjImp).getObjectName().equals("  ---")) {
                                            popup.add(ConnectMenuItem);
                                            popup.addSeparator();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Column 8 gets its items here even though it is neither the From nor the To
                    // column.
                    if ((column == FromColumn) || (column == ToColumn) || (modelCol == 8)) {
                        if (!bMultipleSelected) {
                            baseObj = GetMassagedBaseObj(obj, column, FromColumn, ToColumn, tmpObjA, tmpObjB);
                            if (baseObj.getObjectType() != 0) {
                                int ptype = GlobalVar.SystemData.getPim(baseObj).getType();
                                if (baseObj.getObjectType() == 3) {
                                    if (!bMultipleSelected) {
                                        // Beacon items are left out for the listed PIM type,
                                        // interface 96 and the two ODM port kinds.
                                        if ((ptype != 33554464) && (((Port) baseObj).getInterface() != 96)
                                                && !((Port) baseObj).isOdmPort(33554446)
                                                && !((Port) baseObj).isOdmPort(33554447)) {
                                            popup.add(BeaconOnMenuItem);
                                            popup.add(BeaconOffMenuItem);
                                            popup.addSeparator();
                                        }
                                    }
                                }
                                // Diagnostics status is left out for Ports of type 96; the
                                // statistics report is added only when the PIM reports isSBlade2.
                                if (baseObj.getObjectType() == 3) {
                                    if (((Port) baseObj).getType() != 96) {

                                        popup.add(GuiActions.getDiagnosticsStatusAction((Port) baseObj,
                                                myRef, true));

                                        popup.addSeparator();
                                    }
                                    Pim pimType = GlobalVar.SystemData.getPim(baseObj);
                                    if (pimType.isSBlade2()) {
                                        ArrayList<Port> temp = new ArrayList<Port>();
                                        temp.add((Port) baseObj);
                                        popup.add(GuiActions.getStatisticsReportAction(temp));
                                        popup.addSeparator();
                                    }
                                } else if (baseObj.getObjectType() == 1) {
                                    if (((Switch) baseObj).getType() != 0) {
                                        popup.add(diagStat);
                                        popup.addSeparator();
                                    }
                                }
                            }
                        }
                    }
                    if ((column == FromColumn) || (column == ToColumn)) {
                        baseObj = GetMassagedBaseObj(obj, column, FromColumn, ToColumn, tmpObjA, tmpObjB);
                        strDetails = (String) model.getValueAt(modelRow, 18);
                        if (!bMultipleSelected) {
                            // Expand or Collapse appears only on a group's parent row, a "P+",
                            // "sP+" or "mP+" row of the matching connection type; column 17
                            // holding "N" means collapsed.
                            if ((ctConType.getName().equals("B") && strDetails.equals("P+"))
                                    || (ctConType.getName().equals("sM") && strDetails.equals("sP+"))
                                    || (ctConType.getName().equals("MT") && strDetails.equals("mP+"))) {
                                if (model.getValueAt(modelRow, 17).equals("N")) {
                                    popup.add(Expand);
                                } else {
                                    popup.add(Collapse);
                                }
                                popup.addSeparator();
                            }
                        }
                        if (baseObj.getObjectType() != 0) {
                            if ((baseObj.getObjectType() == 51) && GlobalVar.userSecurity
                                    .checkConnectionSecurityBit(1) ||
                                    (baseObj.getObjectType() == 3) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(1) ||
                                    (baseObj.getObjectType() == 4) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(4) ||
                                    (baseObj.getObjectType() == 5) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(8)) {

                                fromObj = ((TableElementComponent) model.getValueAt(modelRow, 3)).getSource();
                                if (!bRowSelMode) {
                                    // Arm and Disarm appear only in cell mode, when neither end is
                                    // a type 2 Port, the clicked object's type is not 4 or 5,
                                    // column 3 is non-empty and the clicked Port's interface is
                                    // not 96.
                                    if ((baseObj.getObjectType() != 5) && (baseObj.getObjectType() != 4)
                                            && ((baseObj.getObjectType() != 3)
                                                    || ((baseObj.getObjectType() == 3)
                                                            && (fromObj.getObjectType() == 3)
                                                            && (((Port) fromObj).getType() != 2)))
                                            && ((fromObj.getObjectType() != 3) || (((Port) fromObj).getType() != 2))
                                            && (fromObj.getObjectType() != 0)) {

                                        if ((fromObj.getObjectType() == 3)) {
                                            if (((Port) baseObj).getInterface() != 96) {
                                                popup.add(ArmMenuItem);
                                                popup.add(DisarmMenuItem);
                                                popup.addSeparator();
                                            }
                                        }
                                    }
                                    // Disconnect needs a non-empty column 3 end; bAddSep records
                                    // that a trailing separator is owed.
                                    if ((fromObj.getObjectType() != 0) && !bPktBladeConn) {
                                        bAddSep = true;
                                        popup.add(DisconnectMenuItem);
                                    }
                                }
                                // Test Equipment requires connection bit 2, cell mode, a single
                                // selection and Ports at both ends.
                                if ((baseObj.getObjectType() == 3) && !bMultipleSelected && GlobalVar.userSecurity
                                        .checkConnectionSecurityBit(2) && !bRowSelMode) {
                                    toObj = ((TableElementComponent) model.getValueAt(modelRow, 6)).getSource();
                                    if (fromObj.getObjectType() == 3) {
                                        Port curPort = ((Port) baseObj);
                                        if ((curPort.getType() != 2) && !curPort.isInteractive() && !curPort.isSpan() && (toObj instanceof Port)) {
                                            boolean fAddIt = true;
                                            conType = (ConnectionType) model.getValueAt(modelRow, 2);
                                            // Type 4 member rows ("S") and interface 96 Ports
                                            // never get Test Equipment.
                                            if (conType.getConnectionType() == 4) {
                                                strDetails = (String) model.getValueAt(modelRow, 18);
                                                if (strDetails.equals("S")) {
                                                    fAddIt = false;
                                                }
                                            }
                                            if (curPort.getInterface() == 96) {
                                                fAddIt = false;
                                            }
                                            if (fAddIt && !bPktBladeConn) {
                                                bAddSep = true;
                                                popup.add(TestEquipment);
                                            }
                                        }
                                    }
                                }
                                // The separator is added only when Disconnect or Test Equipment
                                // was actually added.
                                if (!bRowSelMode && bAddSep && !bMultipleSelected) {
                                    popup.addSeparator();
                                }
                            }
                        }
                        if (baseObj.getObjectType() != 0) {
                            if (!bMultipleSelected) {
                                popup.add(GuiActions.getCopyAction(baseObj));
                            }
                        }
                        // Paste is always allowed on an empty cell (type 0); a filled cell must
                        // pass the same security mapping as above.
                        if (((baseObj.getObjectType() == 0) ||
                                ((baseObj.getObjectType() == 51) && GlobalVar.userSecurity
                                        .checkConnectionSecurityBit(1)) ||
                                ((baseObj.getObjectType() == 3) && GlobalVar.userSecurity
                                        .checkConnectionSecurityBit(1)) ||
                                ((baseObj.getObjectType() == 4) && GlobalVar.userSecurity
                                        .checkConnectionSecurityBit(4)) ||
                                ((baseObj.getObjectType() == 5) && GlobalVar.userSecurity
                                        .checkConnectionSecurityBit(8))) &&
                                !bRowSelMode && !bMultipleSelected && !bPktBladeConn) {
                            popup.add(Paste);
                        }
                    }
                    // Remove Entry appears without a security check when either end is empty; when
                    // both ends are set, both must pass. In row mode type 62 is accepted at the
                    // From end and type 66 at the To end, each with bit 1.
                    if (bRowSelMode) {
                        obj = model.getValueAt(modelRow, 3);
                        baseObj = GetMassagedBaseObj(obj, 3, FromColumn, ToColumn, tmpObjA, tmpObjB);
                        if (baseObj.getObjectType() != 0) {
                            if (((baseObj.getObjectType() == 51) && GlobalVar.userSecurity
                                    .checkConnectionSecurityBit(1)) ||
                                    ((baseObj.getObjectType() == 3) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(1)) ||
                                    ((baseObj.getObjectType() == 62) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(1)) ||
                                    ((baseObj.getObjectType() == 4) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(4)) ||
                                    ((baseObj.getObjectType() == 5) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(8))) {
                                baseObj = ((TableElementComponent) model.getValueAt(modelRow, 6)).getSource();
                                if (baseObj.getObjectType() != 0) {
                                    if ((((baseObj.getObjectType() == 51) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(1)) ||
                                            ((baseObj.getObjectType() == 3) && GlobalVar.userSecurity
                                                    .checkConnectionSecurityBit(1)) ||
                                            ((baseObj.getObjectType() == 4) && GlobalVar.userSecurity
                                                    .checkConnectionSecurityBit(4)) ||
                                            ((baseObj.getObjectType() == 66) && GlobalVar.userSecurity
                                                    .checkConnectionSecurityBit(1)) ||
                                            ((baseObj.getObjectType() == 5) && GlobalVar.userSecurity
                                                    .checkConnectionSecurityBit(8)))
                                            && !bPktBladeConn) {
                                        popup.add(RemoveEntry);
                                    }
                                } else {
                                    if (!bPktBladeConn) {
                                        popup.add(RemoveEntry);
                                    }
                                }
                            }
                        } else {
                            if (!bPktBladeConn) {
                                popup.add(RemoveEntry);
                            }
                        }
                    }
                    // Navigation and property items follow. A separator is added before each group
                    // only if the menu is non-empty and does not already end with one, so
                    // separators never appear twice in a row.
                    if ((column == FromColumn) || (column == ToColumn) || (modelCol == 8) || (modelCol == 4) || (modelCol == 5)) {
                        if (!bMultipleSelected) {
                            baseObj = GetMassagedBaseObj(obj, 3, FromColumn, ToColumn, tmpObjA, tmpObjB);
                            if (baseObj.getObjectType() != 0) {
                                if (baseObj.getObjectType() == 1) {
                                    if (((Switch) baseObj).getType() != 0) {
                                        if (popup.getComponentCount() > 0 &&
                                                (!(popup.getComponent(popup.getComponentCount() - 1) instanceof JSeparator))) {
                                            popup.addSeparator();
                                        }

                                        if (!((Switch) baseObj).nonNetscoutSwitch()) {
                                            popup.add(GuiActions.getGotoSwitchViewAction((BaseObject) obj, true));
                                        }

                                        popup.add(GuiActions.getPropertiesAction((BaseObject) obj, true, true));
                                    }
                                } else if (baseObj.getObjectType() == 64) {
                                    if (!((Filter) baseObj).getObjectName().equals("  ---")) {
                                        if (popup.getComponentCount() > 0 &&
                                                (!(popup.getComponent(popup.getComponentCount() - 1) instanceof JSeparator))) {
                                            popup.addSeparator();
                                        }
                                        popup.add(GuiActions.getGotoAction((BaseObject) obj, false, false, false, true));
                                        popup.add(GuiActions.getPropertiesAction((BaseObject) obj, true, true));
                                    }
                                } else if (baseObj.getObjectType() == 99) {
                                    if (!((Impairment) baseObj).getObjectName().equals("  ---")) {
                                        if (popup.getComponentCount() > 0 && (!(popup.getComponent(popup.getComponentCount() - 1) instanceof JSeparator))) {
                                            popup.addSeparator();
                                        }
                                        popup.add(GuiActions.getGotoAction((BaseObject) obj, false, false, false, true));
                                        popup.add(GuiActions.getPropertiesAction((BaseObject) obj, true, true));
                                    }
                                } else if ((baseObj.getObjectType() != 51) && (baseObj.getObjectType() != 3)) {
                                    if (baseObj.getObjectType() == 128) {
                                        if (popup.getComponentCount() > 0 && (!(popup.getComponent(popup.getComponentCount() - 1) instanceof JSeparator))) {
                                            popup.addSeparator();
                                        }

                                        // A member of type 3 is looked up as a Port; any other
                                        // member type is looked up as a Subport, and its
                                        // diagnostics use the parent Port.
                                        if (((DeviceMember) baseObj).getMemberType() == 3) {
                                            Port p = GlobalVar.SystemData.getPort(((DeviceMember) baseObj).getMemberId());
                                            popup.add(GuiActions.getMappedPropertiesAction(p, true, true));
                                            popup.add(GuiActions.getDiagnosticsStatusAction(p, this, true));
                                        } else {
                                            Subport s = GlobalVar.SystemData.getSubport(((DeviceMember) baseObj).getMemberId());
                                            popup.add(GuiActions.getMappedPropertiesAction(s, true, true));

                                            Port p = GlobalVar.SystemData.getPort(s.getParent());
                                            popup.add(GuiActions.getDiagnosticsStatusAction(p, this, true));
                                        }

                                        popup.addSeparator();
                                        ArrayList<DeviceMember> al = new ArrayList<DeviceMember>();
                                        al.add((DeviceMember) baseObj);
                                        popup.add(GuiActions.getReservationStatusAction(al, true));

                                        popup.add(GuiActions.getGotoAction(baseObj, false, false, false, true));
                                        popup.add(GuiActions.getPropertiesAction(baseObj, true, true));

                                    } else if ((baseObj.getObjectType() == 62) ||
                                            (baseObj.getObjectType() == 66) ||
                                            (baseObj.getObjectType() == 4)) {
                                        if (popup.getComponentCount() > 0 && (!(popup.getComponent(popup.getComponentCount() - 1) instanceof JSeparator))) {
                                            popup.addSeparator();
                                        }
                                        popup.add(GuiActions.getGotoAction(baseObj, false, false, false, true));
                                        popup.add(GuiActions.getPropertiesAction(baseObj, true, true));
                                    }
                                } else {
                                    if (popup.getComponentCount() > 0 && (!(popup.getComponent(popup.getComponentCount() - 1) instanceof JSeparator))) {
                                        popup.addSeparator();
                                    }
                                    popup.add(GuiActions.getGotoAction((BaseObject) baseObj, true, false, true, true));
                                    popup.add(GuiActions.getPropertiesAction((BaseObject) baseObj, true, true));
                                }
                            }
                        }
                    }
                }
                if (fContinue) {
                    // The menu is shown only when the selection model held at least one entry at
                    // the time of the click.
                    if (nbrEntries > 0) {
                        popup.show(evt.getComponent(), evt.getX(), evt.getY());
                    }
                }

            }
        }
    }
}
