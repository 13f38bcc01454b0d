/*
 * Checks whether a port, subport or group dropped on a cell of the connection table may go there,
 * and runs connect and disconnect commands for rows. Each drop check reads three things from the
 * table model: the row's current connection type, its interface class text, and the objects in the
 * target and opposite cells. It then either shows one error dialog and returns false, or accepts
 * the drop. On acceptance it may retype the row by changing the passed ConnectionType and storing
 * a new one in the type column. The port and subport checks run user security, xSL (and for ports
 * iSL), duplicate and partition tests before the column placement and interface-class rules.
 * doConnect and doDisconnect send one pair straight to ConnectCmd or DisconnectCmd, or pack many
 * pairs into a sorted ConnectionObject array for the quick commands.
 */
package main.gui;

import ipath.cmds.ConnectCmd;
import ipath.cmds.DisconnectCmd;
import ipath.cmds.QuickConnectCmd;
import ipath.cmds.QuickDisconnectCmd;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.ConnectionObject;
import project.api.data.Group;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

/**
 * Connection Manager validates drops into the connection table and
 * executes the connect and disconnect commands for its rows.
 */
public class ConnectionManager {
    /**
     * Error dialog texts; most failing checks below show one of these in an error dialog parented
     * on conTable and then return false.
     */
    private static final String szDuplicateEntry = "Duplicate connection entry!";
    private static final String szNonDomainEntry = "Port/Group/Supergroup connected to port/group/supergroup not in our partition!";
    private static final String szTestToTest = "Cannot connect test port to another test port!";
    private static final String szMirrorToTest = "Mirror port can only be connected to a test port!";
    private static final String szCannotConnect = "Cannot connect ports of unlike interface classes!";
    private static final String szNoOpticalSendPorts = "Send port cannot be an optical port!";
    private static final String szCannotDropSubPort = "Cannot drop subport on port, group or device port!";
    private static final String szCannotDropPort = "Cannot drop port on subport, group or device port!";
    private static final String szCannotDropPort1 = "Cannot drop group on port or supergroup!";
    private static final String szCannotDropPort11 = "Cannot connect group to supergroup!";
    private static final String szCannotDropPort2 = "Cannot drop supergroup on subport, port or group!";
    private static final String szCannotDropPortA = "Cannot connect port to a subport, group or supergroup!";
    private static final String szCannotDropPortB = "Cannot connect subport to a port, group or supergroup!";
    private static final String szCannotDropPortD = "Cannot drop a port in a simplex or multicast connection!";
    private static final String szxSL = "Cannot drop an xSL Port into table!";
    private static final String szISL = "Cannot drop an iSL Port into table!";
    private static final String szCannotAddTest = "Test port cannot be added to port in interactive connection!";
    private static final String szCannotAddTestToUnconnected = "Test port can only be added to a connected port!";
    private static final String szGrpNotValid = "Group not allowed in Item 1 column when Item 2 column contains a port!";
    private static final String szGrpTestNotValid = "Cannot connect group to test port!";
    private static final String szSGrpNotValid = "Supergroup can only be connected to another supergroup!";
    private static final String szUserPortSecurity = "User security prohibits port connections!";
    private static final String szUserGroupSecurity = "User security prohibits group connections!";
    private static final String szUserSGrpSecurity = "User security prohibits supergroup connections!";
    private static final String szUserTestSecurity = "User security prohibits test connections!";

    /**
     * Table whose model the drop checks read and write; it is also the parent of every error
     * dialog and the source of the connection set name passed to each command.
     */
    private ConnectionTable conTable;
    /**
     * Frame handed to every connect and disconnect command; it is taken from the table once, in
     * the constructor.
     */
    private ConMgrPanel conMgrFrm;

    public ConnectionManager(ConnectionTable conTbl) {
        conTable = conTbl;
        conMgrFrm = conTbl.getConMgrFrame();
    }

    /**
     * Replaces only the table: conMgrFrm keeps the frame taken from the table given to the
     * constructor, so commands still receive that frame after this call.
     */
    public void setConnTable(ConnectionTable conTbl) {
        conTable = conTbl;
    }

    // Method to determine if connection is a duplicate
    public boolean DuplicateEntry(BaseTable jTable,BaseObject obj1, BaseObject obj2, int row) {
        // Scans every row except the one being edited, so a row is never matched against itself,
        // and rows with either side empty are skipped. The loop keeps going after a hit, which
        // does not change the result. Example: an existing row P1 to P2 of two ports matches a
        // drop of P1 to P2 and also of P2 to P1. If either existing object is a subport, only the
        // same-direction match counts.
        boolean bDuplicateEntry = false;
        BaseTableModel model = (BaseTableModel) jTable.getModel();
        //loop through each row
        int rowCnt = model.getRowCount();
        for (int i = 0; i < rowCnt; i++) {
            if (i != row) {
                // The From and To cells must hold TableElementComponent values, or these casts
                // throw ClassCastException.
                BaseObject curObj1 = ((TableElementComponent)model.getValueAt(i, ConnectionTable.FROM_COL)).getSource();
                BaseObject curObj2 = ((TableElementComponent)model.getValueAt(i, ConnectionTable.TO_COL)).getSource();
                //check if object's are null or object type is null
                if ((curObj1 != null) && (curObj2 != null) && (curObj1.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (curObj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                    //check if connection listed twice with the same direction
                    if ((curObj1.getObjectName().equals(obj1.getObjectName())) && (curObj2.getObjectName().equals(obj2.getObjectName())) &&
                            (curObj1.getObjectType() == obj1.getObjectType()) && (curObj2.getObjectType() == obj2.getObjectType())) {
                        bDuplicateEntry = true;
                    }
                    //check if connection listed twice with the opposite direction
                    //if one of the ports is a subport, then to check if it is duplicate we need to check if their direction matches
                    if ((curObj1.getObjectType() != BaseObject.OBJ_TYPE_SUBPORT) && (curObj2.getObjectType() != BaseObject.OBJ_TYPE_SUBPORT) && (curObj1.getObjectName().equals(obj2.getObjectName())) && (curObj2.getObjectName().equals(obj1.getObjectName())) &&
                            (curObj1.getObjectType() == obj2.getObjectType()) && (curObj2.getObjectType() == obj1.getObjectType())) {
                        bDuplicateEntry = true;
                    }
                }
            }
        }
        return bDuplicateEntry;
    }

    // Method to determine if Port/Group/SuperGroup is connected to Port/Group/SuperGroup in Partition - Return true if connected to Port/Group/SuperGroup not in Partition
    public boolean ConnectedToNonDomainEntity(BaseTable jTable,BaseObject obj1, int row) {
        // Only the given object's own link is checked. For a port or subport, the connected-to
        // name is looked up in GlobalVar.SystemData, and the result is true only when that object
        // exists and reports it is outside the partition; an unknown name gives false. For a
        // group, the result is true when the name is non-empty and isGroupSecure reports it. Any
        // other object type returns false.
        boolean bNonDomainEntry = false;

        if (obj1 instanceof Port) {
            Port port = (Port)obj1;
            String connPort = port.getConnInfo().getConnectedToName();
            Port conPort = GlobalVar.SystemData.getPort(connPort);
            if ((conPort != null) &&!conPort.inPartition()) {
                bNonDomainEntry = true;
            }
        } else if (obj1 instanceof Subport) {
            Subport subport = (Subport) obj1;
            String connSubport = subport.getConnInfo().getConnectedToName();
            Subport conSubport = GlobalVar.SystemData.getSubport(connSubport);
            if ((conSubport != null) && !conSubport.inPartition()) {
                bNonDomainEntry = true;
            }
        } else if (obj1 instanceof Group) {
            Group grp = (Group) obj1;
            String connGrp = grp.getConnInfo().getConnectedToName();
            // An empty connected-to name skips the lookup and leaves the result false.
            if (!connGrp.isEmpty()) {
                // check if we have access to the connGrp.
                if (GlobalVar.SystemData.isGroupSecure(connGrp)) {
                    bNonDomainEntry = true;
                }
            }
        }
        return bNonDomainEntry;
    }

    /**
     * Symmetric test for the one interface pair, 113 with 86 in either order, whose mismatched
     * interface classes the drop checks accept. For this pair they show both classes in the
     * interface column instead of refusing the drop.
     */
    public static boolean isSpecialGIGE(Port portA, Port portB) {
        // If one port has interface 113 and the other has interface 86
        return (portA.getInterface() == 113 &&
                portB.getInterface() == 86) ||
                (portB.getInterface() == 113 &&
                portA.getInterface() == 86);
    }

    /**
     * Subport form: looks up each subport's parent port by name in GlobalVar.SystemData and
     * applies the port test, so only the parents' interfaces decide the result.
     */
    public static boolean isSpecialGIGE(Subport subportA, Subport subportB) {
        Port portA = GlobalVar.SystemData.getPort(subportA.getParent());
        Port portB = GlobalVar.SystemData.getPort(subportB.getParent());
        return isSpecialGIGE(portA, portB);
    }

    /**
     * Port drop check with the interface-class comparison turned on.
     */
    public boolean ValidPortDrop(JTable table, int modelRow, int modelCol, Port port, ConnectionType conType) {
        return ValidPortDrop(table, modelRow, modelCol, port, conType, false);
    }
    
    /**
     * Returns true when the port may be placed at (modelRow, modelCol); both are model indexes,
     * not view indexes. On the way it may rewrite conType, and usually also the row's type cell,
     * to the type implied by the port kinds on both sides. Every refusal shows exactly one dialog
     * and returns at once, so a single drop never produces two messages.
     */
    public boolean ValidPortDrop(JTable table, int modelRow, int modelCol, Port port, ConnectionType conType, boolean ignoreIfc) {
        boolean bValidDrop = true;
        BaseTableModel model = (BaseTableModel) table.getModel();
        int altCol;

        // Row types 32, 33 and 34 skip every check below and go straight to the refusal in the
        // final else branch.
        if ((conType.getConnectionType() != 32) &&
          (conType.getConnectionType() != 33) &&
          (conType.getConnectionType() != 34)) {
            // Security bit 1 gates port drops; the subport and group checks test the same bit and
            // show their own messages.
            if (!GlobalVar.userSecurity.checkConnectionSecurityBit(1)) {
                JOptionPane.showMessageDialog(conTable, szUserPortSecurity, "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // interfaceClassStr is the row's current interface class text. curObj is what already
            // sits in the target cell and obj2 what sits in the opposite cell; the base object
            // type marks an empty cell.
            String interfaceClassStr = (String) model.getValueAt(modelRow, ConnectionTable.INTERFACE_COL);
            BaseObject curObj = ((TableElementComponent)model.getValueAt(modelRow, modelCol)).getSource();
            if (modelCol == ConnectionTable.TO_COL) { altCol = ConnectionTable.FROM_COL; }
            else { altCol = ConnectionTable.TO_COL; }
            BaseObject obj2 = ((TableElementComponent)model.getValueAt(modelRow, altCol)).getSource();

            if (port.isxSL()) {
                JOptionPane.showMessageDialog(conTable, szxSL, "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            if (port.isIsl()) {
                JOptionPane.showMessageDialog(conTable, szISL, "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // The duplicate check compares the new port with the opposite cell's object against
            // every other row.
            if (DuplicateEntry((BaseTable) table, port, obj2, modelRow)) {
                JOptionPane.showMessageDialog(conTable, szDuplicateEntry, "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            if (ConnectedToNonDomainEntity((BaseTable) table, port, modelRow)) {
                JOptionPane.showMessageDialog(conTable, szNonDomainEntry, "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // are we on Item 2 side
            if (modelCol == ConnectionTable.TO_COL) {
                // Item 2 takes a port only when Item 1 is empty or holds exactly a Port;
                // getClass().equals excludes subclasses, and the else-if below refuses anything
                // else that fills Item 1.
                if ((obj2.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) || (obj2.getClass().equals(Port.class))) {
                    ConnectionType ctConType = (ConnectionType) model.getValueAt(modelRow, ConnectionTable.CONTYPE_COL);
                    // test port dropped onto a connected device port
                    if ((port.getType() == PortConstants.I_PORT_LINETYPE_TEST) && (curObj.getObjectType() == BaseObject.OBJ_TYPE_PORT) && ((Port)curObj).isConnected()) {
                        // The status mask of the port already in the target cell decides this
                        // case. Because && binds tighter than ||, the test reads as (0x2000 set
                        // and 0x10 clear) or 0x1000 set. So a status of 0x2000 is refused, 0x2010
                        // passes, and 0x1010 is refused through the 0x1000 bit.
                        long status = ((Port)curObj).getStatusMask(false);
                        if (((status & 0x2000L) == 0x2000L) &&
                          ((status & 0x10L) != 0x10L) ||
                          ((status & 0x1000L) == 0x1000L)) {
                            JOptionPane.showMessageDialog(conTable, szTestToTest, "ERROR", JOptionPane.ERROR_MESSAGE);
                            return false;
                        } else if ((ctConType.getConnectionType() &~ 0x8000) != 35) {
                            conType.setName("MM");
                            conType.setConnectionType(15);
                        }
                    } else if (port.getType() == PortConstants.I_PORT_LINETYPE_TEST) {
                        // A test port on Item 2 takes its type from the Item 1 port. A port that
                        // is neither test nor span gives T/17, a span port gives MT/35, and
                        // another test port is refused. An empty Item 1 leaves conType unchanged
                        // here.
                        if ((obj2.getObjectType() == BaseObject.OBJ_TYPE_PORT)) {
                            if (((Port) obj2).getType() != PortConstants.I_PORT_LINETYPE_TEST && ((Port) obj2).getType() != PortConstants.I_PORT_LINETYPE_SPAN) {
                                conType.setName("T");
                                conType.setConnectionType(17);
                                model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
                            }
                            else if (((Port) obj2).getType() == PortConstants.I_PORT_LINETYPE_SPAN) {
                                conType.setName("MT");
                                conType.setConnectionType(35);
                                model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
                            } else {
                                JOptionPane.showMessageDialog(conTable, szTestToTest, "ERROR", JOptionPane.ERROR_MESSAGE);
                                return false;
                            }
                        }
                    } else if (port.getType() == PortConstants.I_PORT_LINETYPE_SPAN) {
                        // A span port on Item 2 is accepted only opposite a test port, which gives
                        // MT/35; with Item 1 empty no type is set here.
                        if ((obj2.getObjectType() == BaseObject.OBJ_TYPE_PORT)) {
                            if (((Port) obj2).getType() == PortConstants.I_PORT_LINETYPE_TEST) {
                                conType.setName("MT");
                                conType.setConnectionType(35);
                                model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
                            } else {
                                JOptionPane.showMessageDialog(conTable, szMirrorToTest, "ERROR", JOptionPane.ERROR_MESSAGE);
                                return false;
                            }
                        }
                    } else {
                        // A normal port gives T/17 only opposite a test port; opposite anything
                        // else the row keeps its type.
                        if (port.getType() == PortConstants.I_PORT_LINETYPE_NORMAL) {
                            if ((obj2.getObjectType() == BaseObject.OBJ_TYPE_PORT) && (((Port) obj2).getType() == PortConstants.I_PORT_LINETYPE_TEST)) {
                                conType.setName("T");
                                conType.setConnectionType(17);
                                model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
                            }
                        } else {
                            // Special case for breakout connection
                            if (ctConType.getName().equals("B")) {
                                // Ports of any other kind keep a B row as B/4. Otherwise the type
                                // follows Item 1: test gives T/17, span gives MT/35, and a normal
                                // port or an empty cell gives P/0. Example: such a port dropped
                                // opposite a span port on a P row gives MT/35.
                                conType.setName("B");
                                conType.setConnectionType(4);
                                model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
                            } else {
                                // Check if obj2 is a test or mirror port.
                                if ((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && ((((Port) obj2).getType() == PortConstants.I_PORT_LINETYPE_TEST) || (((Port) obj2).getType() == PortConstants.I_PORT_LINETYPE_SPAN))) {
                                    if (((Port) obj2).getType() == PortConstants.I_PORT_LINETYPE_TEST) {
                                        conType.setName("T");
                                        conType.setConnectionType(17);
                                    }
                                    else {
                                        conType.setName("MT");
                                        conType.setConnectionType(35);
                                    }
                                } else {
                                    conType.setName("P");
                                    conType.setConnectionType(0);
                                }
                                model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
                            }
                        }
                    }
                } else if ((modelCol == ConnectionTable.TO_COL) && !obj2.getClass().equals(Port.class)) {
                    JOptionPane.showMessageDialog(conTable, szCannotDropPortA, "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }

            // Read after the Item 2 branch, so on that side it already holds any type written
            // above. On the Item 1 side it is the type the row had before the drop.
            ConnectionType ctConType = (ConnectionType) model.getValueAt(modelRow, ConnectionTable.CONTYPE_COL);
            if (modelCol == ConnectionTable.FROM_COL) {
                // The Item 1 side follows the Item 2 rules with three differences. A test port
                // dropped on a connected port whose status passes always becomes MM/15, whatever
                // the row type. A test port gives T/17 even when Item 2 is empty. A port that is
                // neither test nor span retypes the row only when the row type is 0.
                if ((obj2.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) || (obj2.getClass().equals(Port.class))) {
                    // test port dropped onto a connected device port
                    if ((port.getType() == PortConstants.I_PORT_LINETYPE_TEST) && (curObj.getObjectType() == BaseObject.OBJ_TYPE_PORT) && ((Port)curObj).isConnected()) {
                        // Same status-mask test as on the Item 2 side.
                        long status = ((Port)curObj).getStatusMask(false);
                        if (((status & 0x2000L) == 0x2000L) &&
                          ((status & 0x10L) != 0x10L) ||
                          ((status & 0x1000L) == 0x1000L)) {
                            JOptionPane.showMessageDialog(conTable, szTestToTest, "ERROR", JOptionPane.ERROR_MESSAGE);
                            return false;
                        } else {
                            conType.setName("MM");
                            conType.setConnectionType(15);
                        }
                    } else if (port.getType() == PortConstants.I_PORT_LINETYPE_TEST) {
                        if ((obj2.getObjectType() == BaseObject.OBJ_TYPE_PORT) || (obj2.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                            if ((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && ((Port) obj2).getType() == PortConstants.I_PORT_LINETYPE_TEST) {
                                JOptionPane.showMessageDialog(conTable, szTestToTest, "ERROR", JOptionPane.ERROR_MESSAGE);
                                return false;
                            } else {
                                conType.setName("T");
                                conType.setConnectionType(17);
                                model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
                            }
                        }
                    } else if (port.getType() == PortConstants.I_PORT_LINETYPE_SPAN) {
                        if ((obj2.getObjectType() == BaseObject.OBJ_TYPE_PORT)) {
                            if (((Port) obj2).getType() == PortConstants.I_PORT_LINETYPE_TEST) {
                                conType.setName("MT");
                                conType.setConnectionType(35);
                                model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
                            } else {
                                JOptionPane.showMessageDialog(conTable, szMirrorToTest, "ERROR", JOptionPane.ERROR_MESSAGE);
                                return false;
                            }
                        }
                    } else {
                        if (ctConType.getConnectionType() == 0) {
                            if ((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && ((((Port) obj2).getType() == PortConstants.I_PORT_LINETYPE_TEST) || (((Port) obj2).getType() == PortConstants.I_PORT_LINETYPE_SPAN))) {
                                if (((Port) obj2).getType() == PortConstants.I_PORT_LINETYPE_TEST) {
                                    conType.setName("T");
                                    conType.setConnectionType(17);
                                } else {
                                    conType.setName("MT");
                                    conType.setConnectionType(35);
                                }
                            } else {
                                conType.setName("P");
                                conType.setConnectionType(0);
                            }
                            model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
                        }
                    }
                }
            }

            // test port added to a connected non-test device port
            if ((curObj.getObjectType() == BaseObject.OBJ_TYPE_PORT) && (((Port) curObj).getType() != PortConstants.I_PORT_LINETYPE_TEST) && (obj2.getClass().equals(Port.class))
                    && (port.getType() == PortConstants.I_PORT_LINETYPE_TEST) && ((Port) curObj).isConnected()) {
                // Applies when a test port lands on an already connected non-test port and exactly
                // a Port sits opposite. A row of type 35 stays MT/35, a row of type 17 is refused,
                // and any other type becomes MM/15. Example: on a type 0 row with P1 connected to
                // P2, a test port dropped onto P1 gives MM/15; as with the earlier MM case, only
                // conType is updated.
                if ((ctConType.getConnectionType() == 17) || (ctConType.getConnectionType() == 35)) {
                    if (ctConType.getConnectionType() == 35) {
                        conType.setName("MT");
                        conType.setConnectionType(35);
                    } else {
                        JOptionPane.showMessageDialog(conTable, szCannotAddTest, "ERROR", JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                } else {
                    conType.setName("MM");
                    conType.setConnectionType(15);
                }
            } else {
                // ignore port type check if table column is null
                if ((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (curObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (curObj.getObjectType() != BaseObject.OBJ_TYPE_PORT)) {
                    JOptionPane.showMessageDialog(conTable, "Cannot drop port on subport, group or device port!", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                } else if ((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (obj2.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT)) {
                    JOptionPane.showMessageDialog(conTable, szCannotDropPortA, "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }

            // With the target cell empty, the type is set once more from the port kinds, and the
            // row's type cell is always rewritten, even when conType did not change. With the
            // target filled, a test port opposite a non-Port object is refused. Any port dropped
            // there with an empty opposite cell is refused with the unconnected message.
            if (curObj.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) {
                if (port.getType() == PortConstants.I_PORT_LINETYPE_TEST) {
                    if ((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && obj2.getClass().equals(Port.class)) {
                        if (((Port) obj2).getType() != PortConstants.I_PORT_LINETYPE_SPAN) {
                            conType.setName("T");
                            conType.setConnectionType(17);
                        } else {
                            conType.setName("MT");
                            conType.setConnectionType(35);
                        }
                    }
                } else if (port.getType() == PortConstants.I_PORT_LINETYPE_SPAN) {
                    conType.setName("MT");
                    conType.setConnectionType(35);
                }
                model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
            } else if (((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)) && (!obj2.getClass().equals(Port.class))) {
                if (port.getType() == PortConstants.I_PORT_LINETYPE_TEST) {
                    JOptionPane.showMessageDialog(conTable, szCannotAddTest, "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            } else if (obj2.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) {
                JOptionPane.showMessageDialog(conTable, szCannotAddTestToUnconnected, "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // check if breakout connection
            ctConType = (ConnectionType) model.getValueAt(modelRow, ConnectionTable.CONTYPE_COL);
            if (ctConType.getName().equals("B") && !conType.getName().equals("MM")) {
                conType.setConnectionType(4);
                conType.setName("B");
                model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
            }

            // check if interface classes do not match
            if (!ignoreIfc && (interfaceClassStr.length() > 0) && !port.getInterfaceClass().equals(interfaceClassStr) ) {
                if (obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                    // check for special GIGE case
                    Port obj2port = (Port)obj2;
                    if (isSpecialGIGE(port, obj2port)) {
                        String showInterface;
                        if (modelCol == ConnectionTable.FROM_COL) {
                            showInterface = port.getInterfaceClass() + "/" + interfaceClassStr;
                        } else {
                            showInterface = interfaceClassStr + "/" + port.getInterfaceClass();
                        }
                        model.setValueAt(showInterface, modelRow, ConnectionTable.INTERFACE_COL);
                    } else if ((port.getInterface() != 96) &&
                            (obj2port.getInterface() != 96)) {
                        JOptionPane.showMessageDialog(conTable, szCannotConnect, "ERROR", JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                }
            }

            // an optical port cannot be the send side of these connection types
            if ((port.getInterface() == 96) && (modelCol == ConnectionTable.TO_COL) &&
                    ((conType.getConnectionType() == 4) ||
                            (conType.getConnectionType() == 21) ||
                            (conType.getConnectionType() == 33) ||
                            (conType.getConnectionType() == 34))) {
                // Checked after all retyping, so it sees the final conType. An interface 96 port
                // on Item 2 is refused when the type is 4, 21, 33 or 34; a row forced to B/4 above
                // therefore refuses such a port.
                JOptionPane.showMessageDialog(conTable, szNoOpticalSendPorts, "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

        } else {
            // A port drop into a row of type 32, 33 or 34 is refused here without touching conType
            // or the row; 32 and 33 are the types ValidSubportDrop assigns.
            bValidDrop = false;
            JOptionPane.showMessageDialog(conTable, szCannotDropPortD, "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        return bValidDrop;  //valid connection
    }

    /**
     * Subport drop check with the interface-class comparison turned on.
     */
    public boolean ValidSubportDrop(JTable table, int modelRow, int modelCol, Subport subport, ConnectionType conType) {
        return ValidSubportDrop(table, modelRow, modelCol, subport, conType, false);
    }

    /**
     * Returns true when the subport may be placed at the given model cell. Like the port check, it
     * rewrites conType and the row's type cell, but only to sP/32 or sM/33, and refusals show a
     * dialog and return false.
     */
    public boolean ValidSubportDrop(JTable table, int modelRow, int modelCol, Subport subport, ConnectionType conType, boolean ignoreIfc) {
        boolean bValidDrop = true;
        int altCol;
        BaseTableModel model = (BaseTableModel) table.getModel();

        // default to simplex unless both bits of 0x21 are set
        if ((conType.getConnectionType() & 0x21) != 33) {
            conType.setConnectionType(32);
        }

        if (((conType.getConnectionType() != 32) && (conType.getConnectionType() != 33)) &&
          (conType.getConnectionType() == 4)) {
            JOptionPane.showMessageDialog(conTable, "Cannot connect subport to a port, group or supergroup!", "ERROR", JOptionPane.ERROR_MESSAGE);
        }

        Switch swi = (Switch) model.getValueAt(modelRow, ConnectionTable.SWITCH_COL);
        // check data to see if security allows the connection
        if (!GlobalVar.userSecurity.checkConnectionSecurityBit(1)) {
            JOptionPane.showMessageDialog(conTable, szUserPortSecurity, "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        String switchStr = (swi.getType() != 0) ? (swi.getObjectName()) : "";
        // These reads match the port check: the row's class text, the object in the target cell
        // and the object in the opposite cell.
        String interfaceClassStr = (String) model.getValueAt(modelRow, ConnectionTable.INTERFACE_COL);
        BaseObject curObj = ((TableElementComponent)model.getValueAt(modelRow, modelCol)).getSource();
        if (modelCol == ConnectionTable.TO_COL) { altCol = ConnectionTable.FROM_COL; }
        else { altCol = ConnectionTable.TO_COL; }
        BaseObject obj2 = ((TableElementComponent)model.getValueAt(modelRow, altCol)).getSource();
        // Only the xSL flag is tested for subports; this path has no iSL test.
        if (subport.isxSL()) {
            JOptionPane.showMessageDialog(conTable, szxSL, "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (DuplicateEntry((BaseTable) table, subport, obj2, modelRow)) {
            JOptionPane.showMessageDialog(conTable, szDuplicateEntry, "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (ConnectedToNonDomainEntity((BaseTable) table, subport, modelRow)) {
            JOptionPane.showMessageDialog(conTable, szNonDomainEntry, "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // are we on Item 2 side
        if (modelCol == ConnectionTable.TO_COL) {
            //  either the object class equals Subport for a connected one or equals 0 for empty
            if ((obj2.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) || (obj2.getClass().equals(Subport.class))) {
                // Item 2 keeps an existing sM row as sM/33 and turns any other row into sP/32.
                // Item 1 must be empty or hold exactly a Subport.
                ConnectionType ctConType = (ConnectionType) model.getValueAt(modelRow, ConnectionTable.CONTYPE_COL);
                if (ctConType.getName().equals("sM")) {
                    conType.setName("sM");
                    conType.setConnectionType(33);
                    model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
                } else {
                    conType.setName("sP");
                    conType.setConnectionType(32);
                    model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
                }
            } else {
                JOptionPane.showMessageDialog(conTable, szCannotDropPortB, "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        if (modelCol == ConnectionTable.FROM_COL) {
            // check that type is also not a port, group or device port
            if ((obj2.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) || obj2.getClass().equals(Subport.class)) {
                // On Item 1 the row is retyped only when it already holds 32 or 33. For other row
                // types the type cell stays as it is, while conType still carries the 32 set at
                // the top unless both 0x21 bits were set.
                ConnectionType ctConType = (ConnectionType) model.getValueAt(modelRow, ConnectionTable.CONTYPE_COL);
                if (ctConType.getConnectionType() == 32) {
                    conType.setName("sP");
                    conType.setConnectionType(32);
                    model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
                }
                else if (ctConType.getConnectionType() == 33) {
                    conType.setName("sM");
                    conType.setConnectionType(33);
                    model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);
                }
            } else {
                JOptionPane.showMessageDialog(conTable, szCannotDropSubPort, "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        // check that type is also not a port, group or device port
        if ((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (curObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (curObj.getObjectType() != BaseObject.OBJ_TYPE_SUBPORT)) {
            JOptionPane.showMessageDialog(conTable, szCannotDropSubPort, "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Same interface-class rule as for ports. The special pair is tested on the subports'
        // parent ports, and interface 96 on either subport lets a mismatch through.
        if (!ignoreIfc && (interfaceClassStr.length() > 0) && !subport.getInterfaceClass().equals(interfaceClassStr) ) {
            if (obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                // check for special GIGE case
                Subport obj2subport = (Subport)obj2;
                if (isSpecialGIGE(subport, obj2subport)) {
                    String showInterface;
                    if (modelCol == ConnectionTable.FROM_COL) {
                        showInterface = subport.getInterfaceClass() + "/" + interfaceClassStr;
                    } else {
                        showInterface = interfaceClassStr + "/" + subport.getInterfaceClass();
                    }
                    model.setValueAt(showInterface, modelRow, ConnectionTable.INTERFACE_COL);
                } else if ((subport.getInterface() != 96) &&
                        (obj2subport.getInterface() != 96)) {
                    JOptionPane.showMessageDialog(conTable, szCannotConnect, "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }

        return bValidDrop;  //valid connection
    }

    /**
     * Checks a group drop; obj2 is the opposite cell's object, given by the caller and cast to
     * BaseObject. Unlike the port and subport checks, there is no partition or interface-class
     * test, and the row's type cell is always rewritten when the drop is accepted.
     */
    public boolean ValidGroupDrop(JTable table, int modelRow, int modelCol, Group group, Object obj2, ConnectionType conType) {
        boolean bValidDrop = true;
        BaseTableModel model = (BaseTableModel) table.getModel();
        BaseObject object2 = (BaseObject) obj2;

        // Group drops test the same security bit 1 as port drops.
        if (!GlobalVar.userSecurity.checkConnectionSecurityBit(1)) {
            JOptionPane.showMessageDialog(conTable, szUserGroupSecurity, "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (DuplicateEntry((BaseTable) table, group, object2, modelRow)) {
            JOptionPane.showMessageDialog(conTable, szDuplicateEntry, "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // When both cells are filled, the target must hold a group; a supergroup in the opposite
        // cell is refused in any case.
        BaseObject curObj = ((TableElementComponent)model.getValueAt(modelRow, modelCol)).getSource();
        // current entry must be empty or a group
        if ((object2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (curObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (curObj.getObjectType() != BaseObject.OBJ_TYPE_GROUP)) {
            JOptionPane.showMessageDialog(conTable, szCannotDropPort1, "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        } else if (object2.getObjectType() == BaseObject.OBJ_TYPE_SUPERGROUP) {
            JOptionPane.showMessageDialog(conTable, szCannotDropPort11, "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // default to a group connection
        conType.setConnectionType(1);
        // Starts from G/1, which stays when no branch below matches, for example on Item 2 when
        // Item 1 holds an object whose class is none of those tested.
        conType.setName("G");

        // are we on Item 1 side
        if (modelCol == ConnectionTable.FROM_COL) {
            // Item 1 takes a group only opposite an empty cell or exactly a Group.
            if ((object2.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) || object2.getClass().equals(Group.class)) {
                conType.setName("G");
            } else {
                JOptionPane.showMessageDialog(conTable, szGrpNotValid, "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } else {
            // On Item 2 the type follows Item 1: a Subport gives sM/33, a non-test Port gives B/4,
            // a Group gives G/1, and an empty cell gives name G with type 4. Example: a group
            // dropped on Item 2 of a row whose Item 1 is a normal port makes the row B/4.
            if (obj2.getClass().equals(Subport.class)) {
                conType.setName("sM");
                conType.setConnectionType(33);
            } else if (obj2.getClass().equals(Port.class)) {
                Port port = (Port) obj2;
                if (port.getType() == PortConstants.I_PORT_LINETYPE_TEST) {
                    JOptionPane.showMessageDialog(conTable, szGrpTestNotValid, "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                } else {
                    conType.setName("B");
                    conType.setConnectionType(4);
                }
            } else if (obj2.getClass().equals(Group.class)) {
                conType.setName("G");
                conType.setConnectionType(1);
            } else if (object2.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) {
                conType.setName("G");
                conType.setConnectionType(4);
            }
        }

        model.setValueAt(new ConnectionType(conType, conTable), modelRow, ConnectionTable.CONTYPE_COL);

        return bValidDrop;  //valid connection
    }

    /**
     * Connects the given rows. objB is flat: cntB[i] consecutive entries belong to objA[i], so
     * objB needs at least the sum of cntB entries. In the multi-row case, each cntB[i] must be at
     * least 1, because the first target's type is read.
     */
    public void doConnect(BaseObject[] objA, BaseObject[] objB, ConnectionType[] conType,
            int[] cntB, boolean force, String JobId, String Comment) {
        // if only one connection, execute connectPort.  otherwise execute multi-connect
        if (objA.length == 1) {
            // A single row goes to ConnectCmd with the arrays as given; cntB is not consulted on
            // this path.
            ConnectCmd iConnectPort = new ConnectCmd(conMgrFrm, false, false);
            iConnectPort.execute(objA, objB, conType, 1, conTable.getConnSetName(),
                    GlobalVar.Connection_JobId, GlobalVar.Connection_Comment, force, 0, 0, "", 0);
        } else {
            ConnectionObject[] conObjs = new ConnectionObject[objA.length];
            // now load the one object1, multiple object2s
            int j = 0;
            for (int i = 0; i < conObjs.length; i++) {
                // add the objects
                conObjs[i] = new ConnectionObject();
                conObjs[i].setConType(conType[i].getConnectionType());
                conObjs[i].setObject1(objA[i]);
                ArrayList<BaseObject> objBV = new ArrayList<>();
                for (int k = 0; k < cntB[i]; k++) {
                    objBV.add(objB[j]);
                    j++;
                }
                conObjs[i].setObject2(objBV);
                int objAType = objA[i].getObjectType();
                int objBType = objBV.get(0).getObjectType();
                // set the sort value
                if (objAType == 5) {
                    conObjs[i].setSortValue(4);
                } else if (objAType == 4) {
                    conObjs[i].setSortValue(3);
                } else if ((objAType == 3) && (objBType == 3)) {
                    conObjs[i].setSortValue(1);
                } else {
                    conObjs[i].setSortValue(2);
                }
            }
            // sort the connection objects
            Arrays.sort(conObjs);
            // Arrays.sort above uses the natural ordering, so ConnectionObject must be Comparable;
            // all rows then go to QuickConnectCmd in one call.
            QuickConnectCmd iMultiConnect = new QuickConnectCmd(conMgrFrm, false, false);
            iMultiConnect.Execute(conObjs, 1, conTable.getConnSetName(), GlobalVar.Connection_JobId, GlobalVar.Connection_Comment, force, 0, 0, "", 0, 0);
        }
    }

    /**
     * Disconnects the given rows. Unlike doConnect, the single case is chosen by conType.length,
     * and only objA goes to DisconnectCmd, together with selRow. In the multi case objA[i] pairs
     * with objB[i], so both arrays need at least conType.length entries.
     */
    public void doDisconnect(BaseObject[] objA, BaseObject[] objB, ConnectionType[] conType, boolean force, int selRow) {
        // if only one disconnection, execute disconnect port. otherwise execute multi disconnect
        if (conType.length == 1) {
            DisconnectCmd iDisconnect = new DisconnectCmd(conMgrFrm, false, false);
            iDisconnect.Execute(objA, conType, 1, conTable.getConnSetName(), force, selRow, 0, 0, "", 0);
        } else {
            ConnectionObject[] conObjs = new ConnectionObject[conType.length];
            for (int i = 0; i < conObjs.length; i++) {
                // add the objects
                conObjs[i] = new ConnectionObject();
                conObjs[i].setConType(conType[i].getConnectionType());
                conObjs[i].setObject1(objA[i]);
                ArrayList<BaseObject> objBV = new ArrayList<>();
                objBV.add(objB[i]);
                conObjs[i].setObject2(objBV);
                // Sort values follow doConnect with two differences: type 51 gets the same 1-or-2
                // split as type 3, and any other type gets no setSortValue call at all instead of
                // 2.
                int objAType = objA[i].getObjectType();
                int objBType = objB[i].getObjectType();
                // set the sort value
                if (objAType == 5) {
                    conObjs[i].setSortValue(4);
                } else if (objAType == 4) {
                    conObjs[i].setSortValue(3);
                } else if (objAType == 3) {
                    if (objBType == 3) {
                        conObjs[i].setSortValue(1);
                    } else {
                        conObjs[i].setSortValue(2);
                    }
                } else if (objAType == 51) {
                    if (objBType == 51) {
                        conObjs[i].setSortValue(1);
                    } else {
                        conObjs[i].setSortValue(2);
                    }
                }
            }
            // sort the connection objects
            Arrays.sort(conObjs);
            // Sends the sorted array to QuickDisconnectCmd in one call; as in doConnect,
            // Arrays.sort needs ConnectionObject to be Comparable.
            QuickDisconnectCmd iMultiDisconnect = new QuickDisconnectCmd(conMgrFrm, false, false);
            iMultiDisconnect.Execute(conObjs, 1, conTable.getConnSetName(), force, 0, 0, "", 0, 0);
        }
    }

    /**
     * Builds the interface tooltip as Item1/Item2 text. col is a view index, so the From column's
     * model index is converted to its view index first, which keeps the test right if columns have
     * been moved.
     */
    public String getInterfaceToolTipText(int col, Port portA, Port portB) {
        String IfcTextA;
        String IfcTextB;
        int FromCol = conTable.getTable().convertColumnIndexToView(ConnectionTable.FROM_COL);
        // portA's text goes on the left when col is the From column and on the right otherwise,
        // and an empty portB shows ??. Both interfaces index PortConstants.IfcText directly, so a
        // value outside that array throws ArrayIndexOutOfBoundsException.
        if (col == FromCol) {
            IfcTextA = PortConstants.IfcText[portA.getInterface()];
            if (portB.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                IfcTextB = PortConstants.IfcText[portB.getInterface()];
            } else {
                IfcTextB = "??";
            }
        } else {
            IfcTextB = PortConstants.IfcText[portA.getInterface()];
            if (portB.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                IfcTextA = PortConstants.IfcText[portB.getInterface()];
            } else {
                IfcTextA = "??";
            }
        }
        return IfcTextA + "/" + IfcTextB;
    }

}
