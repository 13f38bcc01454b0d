/*
 * Shows the connections of the live system or of one stored connection set in a 23-column table,
 * and turns sorting, filtering, drops and menu choices into edits of that table and into
 * connection commands. initComponents builds the table, model, renderers and editors, and must run
 * before anything else. The constructor then fills 40 blank rows, installs the sorter with its
 * comparators and the conTypeFilter row filter, and loads the bit masks ConnFilter, IfcFilter,
 * ConnDisplay and AccessFilter from user preferences. mousePressed sets the manager buttons and
 * bPktBladeConn, which showIfPopupMenu reads when it builds the right-click menu. DropPorts,
 * DropSubports and DropGroups validate a drop through ConnectionManager, rewrite rows in place
 * (inserting secondary rows for broadcast, multicast and mirror-test groups keyed by the DETAILS
 * column), update stored sets with AddConnSetConnCmd and DeleteConnSetConnCmd, and pass the
 * collected ends to ConMgr.doConnect.
 */
package main.gui;

import ipath.cmds.AddConnSetConnCmd;
import ipath.cmds.ArmCmd;
import ipath.cmds.DeleteConnSetConnCmd;
import ipath.cmds.DiagStatusCmd;
import ipath.cmds.GetAllActiveConnectionsCmd;
import ipath.cmds.GetConnSetConnsCmd;
import ipath.cmds.PortGetAvailTestPortsCmd;
import ipath.cmds.SetBeaconCmd;
import java.awt.AWTException;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalImages;
import main.global.GlobalVar;
import project.api.PortAPI;
import project.api.constants.ConnectConstants;
import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.ConnSet;
import project.api.data.DataGenParms;
import project.api.data.DeviceMember;
import project.api.data.Egress;
import project.api.data.Filter;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

/**
 * Floatable panel that lists connections in a sortable, filterable table.
 *
 * Floatable panel holding the connections table. It listens to the table model and to mouse
 * events, and builds the right-click menu of connection actions for the cell under the pointer.
 *
 * This panel shows a connection set as a table and turns ports dropped on its source (3) or
 * destination (6) column into table edits and connection commands.
 *
 * Panel showing a connection set as a table; rows can grow when subports are dropped on them, and
 * every table index below is a model index unless it is named as a view row.
 */
@SuppressWarnings("serial")
public class ConnectionTable extends FloatablePanel implements TableModelListener, MouseListener, MouseMotionListener {

    /**
     * conTypeFilter tests this bit by bit against the I_CONN_FILTER_* flags, and a row whose type
     * has no set bit is hidden. The constructor loads it from user preferences, with
     * ConTypeAllMask as the default.
     */
    public int ConnFilter; // integer filter flag for connections
    /**
     * Only bit I_ACCESS_FILTER is read. Any value other than 1 also makes updateFilters show the
     * filter icon on the tab.
     */
    public int AccessFilter;
    /**
     * createSearchColumnList matches each bit to one column through displayBits and displayCols.
     * 0x3FFF, the default, sets every bit and shows every column.
     */
    public int ConnDisplay; // integer flag for when to display certain fields or filters
    /**
     * Read by the two IsIfcDisplayed methods. A port or subport row passes when one of the
     * interface rules that match it has its bit set here.
     */
    public long IfcFilter; // 64 bit long integer flag for interface filters
    /**
     * initComponents installs a first sorter here, and the constructor later replaces it. The
     * constructor's sorter is the one left on the table, together with the comparators and
     * listener registered on it.
     */
    public TableRowSorter<ConTblModel> sorter; //Sorts the table rows when user clicks column headers
    public int sortOrder = 6; //Orders the sorted columns. 6="ascending" and (-6)="descending"
    /**
     * What the comparators return when only the left value is empty, and its negation when only
     * the right value is empty. The sort listener sets it to 1 for ascending and -1 for
     * descending. The sorter reverses comparator results for descending, so empty cells end up
     * last either way. Example: ascending, empty against "A" gives 1, so the empty cell follows.
     * Descending gives -1, which the sorter reverses to 1, so it still follows.
     */
    public int emptyReturnVal = 1; // Used in sorting columns.
    /**
     * The header label that currently shows the sort arrow. The sort listener clears its icon
     * before putting an arrow on the newly sorted column, so only one header shows an arrow at a
     * time.
     */
    public JLabel lastHeaderRenderer = null; //Used in column header sorting.
    /**
     * Checks drops (ValidPortDrop, ValidSubportDrop, ValidGroupDrop) and carries out doConnect and
     * doDisconnect. It is created right after initComponents, with this panel as its owner.
     */
    private ConnectionManager ConMgr;
    /**
     * The single test-equipment dialog. CreateTestEquipFrame creates it on demand and
     * closeTestEquipFrame drops the reference. The updateTestEquipList methods do nothing while it
     * is null.
     */
    private AddTestEquipDialog AddTestFrm = null;
    /**
     * Model row and column of the cell last recorded by setLastCellEntered, or -1 when none is
     * recorded. clearLastCellEntered blanks that cell and does nothing while either value is
     * negative.
     */
    private int rowLastCellEntered;
    private int colLastCellEntered;
    /**
     * Cell editor for the Item 1 and Item 2 columns. mousePressed builds a new one around the
     * pressed cell's object each time one of those columns is pressed.
     */
    private TableElementEditor tblEditor = null;
    /**
     * Name of the set shown. The literal "Live Connections" selects live behaviour in the drop,
     * remove and test-equipment code, and any other name makes drops also update the stored set.
     * The name also ends every preference key read for this table.
     */
    private String connSetName;
    private ConMgrPanel conMgrPanel;
    /**
     * Same object as the table's model. Every row and column index passed to it is a model index,
     * so view rows must be converted first.
     */
    private ConTblModel model = null; //Model for this table
    /**
     * These three masks mean no filtering. updateFilters compares the current filters with them to
     * decide on the filter icon, and the constructor uses them as preference defaults.
     */
    private long IfcAllMask;
    private int ConTypeAllMask;
    private int ConnDisplayAllMask;
    /**
     * Search columns saved in user preferences. They are passed to the search box together with
     * the allowed list, so the user's earlier choice is restored.
     */
    private int[] sCols = null;
    /**
     * Model columns 2 to 14 that the search box may offer. updateFilters narrows this to the
     * columns that ConnDisplay leaves visible.
     */
    int[] mySearchCols = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
    /**
     * The table itself. Its row selection model, base filters, search columns and user-preference
     * search columns all come through BaseTable calls made in this class.
     */
    private BaseTable jTableConnections;
    private SearchBox searchBox1;

    // bit flags to filter which connections get displayed, assignments must be unique and non-overlapping
    // note that device implies all cross connects in its device
    public static final int I_CONN_FILTER_PORT = 0x01;
    public static final int I_CONN_FILTER_GROUP = 0x02;
    public static final int I_CONN_FILTER_BROADCAST = 0x04;
    public static final int I_CONN_FILTER_SUPERGROUP = 0x08;
    public static final int I_CONN_FILTER_TEST = 0x10;
    public static final int I_CONN_FILTER_SUBPORT = 0x20;
    public static final int I_CONN_FILTER_MULTICAST = 0x40;
    public static final int I_CONN_FILTER_MIRRORTAP = 0x80;
    public static final int I_CONN_FILTER_SIMPLEX = 0x100;
    public static final int I_CONN_FILTER_PBLADE = 0x200;  // row Passive Connections P-Blade backplane
    public static final int I_CONN_FILTER_DEVICE = 0x400;  // include device cross connects also

    // bit flags to filter interface
    public static final long I_IFC_FILTER_4GFC = 0x01;
    public static final long I_IFC_FILTER_GIGE = 0x02;
    public static final long I_IFC_FILTER_OC48 = 0x04;
    public static final long I_IFC_FILTER_10GETH = 0x08;
    public static final long I_IFC_FILTER_OTU1 = 0x10;
    public static final long I_IFC_FILTER_SAS12 = 0x20;
    public static final long I_IFC_FILTER_OTU2 = 0x40;
    public static final long I_IFC_FILTER_OTU2E = 0x80;
    public static final long I_IFC_FILTER_OC192 = 0x100;
    public static final long I_IFC_FILTER_FIB_10G_OTN = 0x200;
    public static final long I_IFC_FILTER_WAN_10G_OTN = 0x400;
    public static final long I_IFC_FILTER_OPTICAL = 0x800;
    public static final long I_IFC_FILTER_40GETH = 0x1000;
    public static final long I_IFC_FILTER_100GETH = 0x2000;
    public static final long I_IFC_FILTER_25GETH = 0x4000;
    public static final long I_IFC_FILTER_50GETH = 0x8000;
    public static final long I_IFC_FILTER_CPRI9 = 0x10000;
    public static final long I_IFC_FILTER_CPRI8 = 0x20000;
    public static final long I_IFC_FILTER_CPRI7 = 0x40000;
    public static final long I_IFC_FILTER_CPRI6 = 0x80000;
    public static final long I_IFC_FILTER_CPRI5 = 0x100000;
    /**
     * The values jump from 0x100000 to 0x2000000, leaving 0x200000, 0x400000, 0x800000 and
     * 0x1000000 unassigned. IfcAllMask 0xFE1FFFFF has exactly those four bits clear, so it sets
     * every flag defined here.
     */
    public static final long I_IFC_FILTER_CPRI4 = 0x2000000;
    public static final long I_IFC_FILTER_CPRI3 = 0x4000000;
    public static final long I_IFC_FILTER_CPRI2 = 0x8000000;
    public static final long I_IFC_FILTER_CPRI1 = 0x10000000;
    public static final long I_IFC_FILTER_100M = 0x20000000;
    public static final long I_IFC_FILTER_OC12 = 0x40000000;
    /**
     * 0x80000000 is an int literal with the sign bit set, so widening it to long sign-extends it
     * and also sets bits 32 to 63. The equality test in IsIfcDisplayed then needs all of those
     * bits in IfcFilter. IfcAllMask, sign-extended the same way, has them.
     */
    public static final long I_IFC_FILTER_OC3 = 0x80000000;

    /**
     * When this bit is clear in AccessFilter, conTypeFilter hides rows whose FROM port or subport
     * is outside the partition. When it is set, those rows go on to the type and interface checks.
     */
    public static final int I_ACCESS_FILTER = 0x01;

    // bit flags to filter connections based on the connection state
    public static final int I_CONN_STATE_ACTIVE = 0x01;
    public static final int I_CONN_STATE_INACTIVE = 0x02;

    // bit flags to display certain fields
    public static final int I_CONN_DISPLAY_ALARMED = 0x01;
    public static final int I_CONN_DISPLAY_TYPE = 0x02;
    public static final int I_CONN_DISPLAY_ITEM1 = 0x04;
    public static final int I_CONN_DISPLAY_FILTER = 0x08;
    /**
     * 0x2000 is the highest bit inside the 0x3FFF all-columns mask, so the default display
     * includes the impairment column.
     */
    public static final int I_CONN_DISPLAY_IMPAIRMENT = 0x2000;
    public static final int I_CONN_DISPLAY_ITEM2 = 0x10;
    public static final int I_CONN_DISPLAY_IFC_COL = 0x20;
    public static final int I_CONN_DISPLAY_SWITCH_COL = 0x40;  // column bit flags 
    public static final int I_CONN_DISPLAY_PATH1_COL = 0x80;
    public static final int I_CONN_DISPLAY_PATH2_COL = 0x100;
    public static final int I_CONN_DISPLAY_CONBY_COL = 0x200;
    public static final int I_CONN_DISPLAY_CONAT_COL = 0x400;
    public static final int I_CONN_DISPLAY_JOBCODE_COL = 0x800;
    public static final int I_CONN_DISPLAY_COMMENT_COL = 0x1000;
    /**
     * Model column indexes. They must match the order of columnNames, types, canEdit and
     * hasTreeMap, and the order of the values that addBlankEntry inserts.
     */
    public static final int NBR_COL = 0;  // empty column - acts as padding
    public static final int ALARM_COL = 1;
    public static final int CONTYPE_COL = 2;
    public static final int FROM_COL = 3;
    public static final int FILTER_COL = 4;
    public static final int IMPAIRMENT_COL = 5;
    public static final int TO_COL = 6;
    public static final int INTERFACE_COL = 7;
    public static final int SWITCH_COL = 8;
    public static final int FROMPATH_COL = 9;
    public static final int TOPATH_COL = 10;
    public static final int CONBY_COL = 11;
    public static final int CONAT_COL = 12;
    public static final int JOBCODE_COL = 13;
    public static final int COMMENT_COL = 14;
    public static final int STATS_COL = 15;
    /**
     * "A" marks an active row and clearEntry sets "I". In a stored set, drops only queue an
     * immediate connect when this is "A", unless the manager panel is in active mode.
     */
    public static final int CONSTATE_COL = 16;
    /**
     * "N" keeps a broadcast, multicast or mirror-test group collapsed, so conTypeFilter shows only
     * its primary row. "E" shows every row of the group. The Expand and Collapse menu actions set
     * it.
     */
    public static final int EXPAND_COL = 17;
    /**
     * Values used in this class: " " for a plain row; "P" or "P+" for a broadcast primary without
     * or with following "S" rows; "sP", "sP+" and "sS" for multicast; "mP", "mP+" and "mS" for
     * mirror test.
     */
    public static final int DETAILS_COL = 18; // invisible column pointing to connection details
    public static final int LEFTMON_COL = 19; // invisible column pointing to left monitor
    public static final int RIGHTMON_COL = 20;
    public static final int CONNID_COL = 21;
    /**
     * A value of -1 lets the drop methods treat the row as an ordinary connection. Any other value
     * refuses drops while both ends of the row are filled.
     */
    public static final int PBLADE_CONN_COL = 22;

    /**
     * Parallel to displayCols: bit displayBits[i] in ConnDisplay shows model column
     * displayCols[i]. Both arrays must keep the same length. An entry with more than one bit set
     * is satisfied only when all of its bits are set.
     */
    // Display bits of the viewable columns, in the same order as displayCols
    private static int[] displayBits = {I_CONN_DISPLAY_ALARMED, I_CONN_DISPLAY_TYPE,
        I_CONN_DISPLAY_ITEM1, I_CONN_DISPLAY_FILTER, I_CONN_DISPLAY_IMPAIRMENT,
        I_CONN_DISPLAY_ITEM2, I_CONN_DISPLAY_IFC_COL, I_CONN_DISPLAY_SWITCH_COL,
        I_CONN_DISPLAY_PATH1_COL, I_CONN_DISPLAY_PATH2_COL, I_CONN_DISPLAY_CONBY_COL,
        I_CONN_DISPLAY_CONAT_COL, I_CONN_DISPLAY_JOBCODE_COL, I_CONN_DISPLAY_COMMENT_COL};

    // Column numbers matching the entries of displayBits
    private static int[] displayCols = {ALARM_COL, CONTYPE_COL, FROM_COL, FILTER_COL,
        IMPAIRMENT_COL, TO_COL, INTERFACE_COL, SWITCH_COL, FROMPATH_COL, TOPATH_COL,
        CONBY_COL, CONAT_COL, JOBCODE_COL, COMMENT_COL};
    /**
     * True if the connections shown are "live" connections.
     */
    public boolean isLiveConnections;

    /**
     * Builds the components, fills the model with 40 blank rows, and installs the sorter,
     * comparators and row filter. It then loads the saved display and filter masks and calls
     * updateFilters. conMgrPnl supplies the connection-set list, the search string and the buttons
     * this table drives.
     */
    public ConnectionTable(ConMgrPanel conMgrPnl, boolean isLive) {
        conMgrPanel = conMgrPnl;
        isLiveConnections = isLive;
        AddTestFrm = null;

        // Must come first, because it creates jTableConnections, searchBox1 and model, which every
        // later step uses.
        initComponents();
        ConMgr = new ConnectionManager(this);
        
        // The table's own mouse events drive the manager buttons and the popup menu through
        // mousePressed and mouseReleased.
        jTableConnections.addMouseListener(this);
        jTableConnections.addMouseMotionListener(this);


        jTableConnections.setSearchColumns(mySearchCols);
        // BaseTable keeps the user's chosen search columns under this key, and
        // getUserPreferenceSearchCols reads them back on the next line.
        jTableConnections.setUserPrefName("ConnMgr.SearchCols");
        searchBox1.setSearchObject(jTableConnections);
        sCols = jTableConnections.getUserPreferenceSearchCols();
        searchBox1.setSearchableColumns(mySearchCols, sCols);

        // No cell is recorded yet, so clearLastCellEntered does nothing until setLastCellEntered
        // runs.
        colLastCellEntered = -1;
        rowLastCellEntered = -1;

        // 0x3FFF sets the fourteen display bits 0x01 to 0x2000.
        ConnDisplayAllMask = 0x3FFF;
        // 0x6FF sets every connection filter flag except 0x100 (I_CONN_FILTER_SIMPLEX).
        ConTypeAllMask = 0x6FF;
        // This int literal is negative, so widening it to long sign-extends it. Together with the
        // same widening of I_IFC_FILTER_OC3, that keeps the OC3 bit test true.
        IfcAllMask = 0xFE1FFFFF;

        // Starts with 40 empty rows so there are drop targets. Each has the type name " ", which
        // conTypeFilter always lets through, so these rows stay visible under every filter.
        for (int i = 0; i < 40; i++) {
            addBlankEntry(i);
        }

        model.fireTableRowsInserted(0, 39);
        // A second sorter replaces the one initComponents installed. The comparators, sortable
        // flags and listener registered below on this sorter are the ones in effect.
        sorter = new TableRowSorter<ConTblModel>((ConTblModel) jTableConnections.getModel());
        jTableConnections.setRowSorter(sorter);

        // Registers the row filter with BaseTable, so that resetBaseFilter can re-run it after the
        // filter fields or EXPAND values change.
        jTableConnections.addBaseFilter(conTypeFilter);
        jTableConnections.setSearchCols(mySearchCols);

        // The Item columns get an editor only outside test-stream mode. mousePressed rebuilds it
        // for each press on those columns.
        if (!GlobalVar.isTestStream) {
            tblEditor = new TableElementEditor(new TableElementComponent(jTableConnections, new BaseObject(), isLive));
            jTableConnections.getColumnModel().getColumn(FROM_COL).setCellEditor(tblEditor);
            jTableConnections.getColumnModel().getColumn(TO_COL).setCellEditor(tblEditor);
        }
        sorter.setRowFilter(conTypeFilter);
        // Clicking these headers does not sort. Every other visible column sorts with a comparator
        // set below, or with the sorter's default one.
        sorter.setSortable(TO_COL, false);
        sorter.setSortable(SWITCH_COL, false);
        sorter.setSortable(TOPATH_COL, false);
        sorter.setSortable(COMMENT_COL, false);
        sorter.setSortable(JOBCODE_COL, false);
        sorter.setSortable(CONBY_COL, false);
        sorter.setSortable(CONAT_COL, false);

        ////////////////////////////////////////////////////////////////////////
        // Comparator to sort objects by their sort order
        Comparator<ConnectionType> ConComparator = new Comparator<ConnectionType>() {

            @Override
            public int compare(ConnectionType A, ConnectionType B) {

                // Orders type cells by getSortOrder, lowest first.
                if (A.getSortOrder() > B.getSortOrder()) {
                    return (1);
                } else if (A.getSortOrder() < B.getSortOrder()) {
                    return (-1);
                } else {
                    return (0);
                }
            }
        };
        sorter.setComparator(CONTYPE_COL, ConComparator);

        // Comparator to sort objects by object type or by object name
        // (object type 0 marks an empty entry)
        Comparator<BaseObject> BaseObjComparator = new Comparator<BaseObject>() {

            @Override
            public int compare(BaseObject A, BaseObject B) {
                // A cell whose object type is OBJ_TYPE_BASE_OBJECT is empty and sorts after filled
                // ones through emptyReturnVal. Two filled values are then compared by name, after
                // some type-specific checks for emptiness.
                int objTypeA = A.getObjectType();
                int objTypeB = B.getObjectType();

                if ((objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT) && (objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                    return emptyReturnVal;
                } else if ((objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT) && (objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                    return -emptyReturnVal;
                }

                // A filter or impairment with an empty name also counts as empty. Both values are
                // cast to the left value's class, so a column must hold only one kind of object.
                if (objTypeA == BaseObject.OBJ_TYPE_FILTER) { // filter
                    Filter filterA = (Filter) A;
                    Filter filterB = (Filter) B;

                    if ((filterA.getObjectName().length() == 0) && (filterB.getObjectName().length() != 0)) {
                        return emptyReturnVal;
                    } else if ((filterB.getObjectName().length() == 0) && (filterA.getObjectName().length() != 0)) {
                        return -emptyReturnVal;
                    }

                    return (filterA.getObjectName().compareTo(filterB.getObjectName()));
                } else if (objTypeA == BaseObject.OBJ_TYPE_IMPAIRMENT) { // impairment
                    Impairment impA = (Impairment) A;
                    Impairment impB = (Impairment) B;

                    if ((impA.getObjectName().length() == 0) && (impB.getObjectName().length() != 0)) {
                        return emptyReturnVal;
                    } else if ((impB.getObjectName().length() == 0) && (impA.getObjectName().length() != 0)) {
                        return -emptyReturnVal;
                    } else if ((impB.getObjectName().length() == 0) && (impA.getObjectName().length() == 0)) {
                        return -emptyReturnVal;
                    }

                    return (impA.getObjectName().compareTo(impB.getObjectName()));
                } else if (objTypeA == BaseObject.OBJ_TYPE_SWITCH) { // switch
                    // A switch of type 0 counts as empty and sorts after real switches. Two real
                    // switches compare by name.
                    Switch swiA = (Switch) A;
                    Switch swiB = (Switch) B;

                    if ((swiA.getType() == 0) && (swiB.getType() != 0)) {
                        return emptyReturnVal;
                    } else if ((swiB.getType() == 0) && (swiA.getType() != 0)) {
                        return -emptyReturnVal;
                    }

                    return (A.getObjectName().compareTo(B.getObjectName()));
                }

                // Any other kind of object compares by object name.
                return (A.getObjectName().compareTo(B.getObjectName()));
            }
        };

        // Comparator to order by the table elements object type. If the same object
        // type then sort on the table elements name.
        /////////////////////////////////////////////////////////////////////////////
        Comparator<TableElementComponent> TblElmRendComparator = new Comparator<TableElementComponent>() {

            @Override
            public int compare(TableElementComponent A, TableElementComponent B) {
                // Same rules as BaseObjComparator, applied to the object held in each Item cell.
                // There is no impairment case here.
                int objTypeA = A.getSource().getObjectType();
                int objTypeB = B.getSource().getObjectType();
                if ((objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT) && (objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                    return emptyReturnVal;
                } else if ((objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT) && (objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                    return -emptyReturnVal;
                }


                if (objTypeA == BaseObject.OBJ_TYPE_FILTER) { // filter
                    Filter filterA = (Filter) A.getSource();
                    Filter filterB = (Filter) B.getSource();

                    if ((filterA.getObjectName().length() == 0) && (filterB.getObjectName().length() != 0)) {
                        return emptyReturnVal;
                    } else if ((filterB.getObjectName().length() == 0) && (filterA.getObjectName().length() != 0)) {
                        return -emptyReturnVal;
                    }

                    return (filterA.getObjectName().compareTo(filterB.getObjectName()));

                } else if (objTypeA == BaseObject.OBJ_TYPE_SWITCH) { // switch
                    Switch swiA = (Switch) A.getSource();
                    Switch swiB = (Switch) B.getSource();

                    if ((swiA.getType() == 0) && (swiB.getType() != 0)) {
                        return emptyReturnVal;
                    } else if ((swiB.getType() == 0) && (swiA.getType() != 0)) {
                        return -emptyReturnVal;
                    }

                    return (A.getSource().getObjectName().compareTo(B.getSource().getObjectName()));
                }

                return (A.getSource().getObjectName().compareTo(B.getSource().getObjectName()));
            }
        };

        // Comparator to sort strings alphabetically and to place empty strings at
        // the bottom of the ascending sort
        Comparator<String> StrComparator = new Comparator<String>() {

            @Override
            public int compare(String A, String B) {

                // Empty strings go last through emptyReturnVal, and two empty strings compare as
                // equal.
                if ((A.length() == 0) && (B.length() != 0)) {
                    return emptyReturnVal;
                } else if ((B.length() == 0) && (A.length() != 0)) {
                    return -emptyReturnVal;
                } else if ((A.length() == 0) && (B.length() == 0)) {
                    return 0;
                }

                return (A.compareTo(B));
            }
        };

        // Comparator to sort objects by their sort order
        Comparator<IconObject> IconComparator = new Comparator<IconObject>() {

            @Override
            public int compare(IconObject A, IconObject B) {
                // Orders alarm and stats icons by getSortOrder, lowest first.
                if (A.getSortOrder() < B.getSortOrder()) {
                    return (-1);
                } else if (A.getSortOrder() > B.getSortOrder()) {
                    return (1);
                } else {
                    return (0);
                }
            }
        };

        ////////////////////////////////////////////////////////////////////////
        ////////////////////////////////////////////////////////////////////////
        ////////////////////////////////////////////////////////////////////////
        // Set the comparators for each cell render object
        sorter.setComparator(CONTYPE_COL, ConComparator);
        // The Item columns use the element comparator; filter, impairment and switch the object
        // comparator; the path and interface columns the string comparator; alarm and stats the
        // icon comparator.
        sorter.setComparator(FROM_COL, TblElmRendComparator);
        sorter.setComparator(TO_COL, TblElmRendComparator);
        sorter.setComparator(FILTER_COL, BaseObjComparator);
        sorter.setComparator(IMPAIRMENT_COL, BaseObjComparator);
        sorter.setComparator(FROMPATH_COL, StrComparator);
        sorter.setComparator(SWITCH_COL, BaseObjComparator);
        sorter.setComparator(FROMPATH_COL, StrComparator);
        sorter.setComparator(TOPATH_COL, StrComparator);
        sorter.setComparator(INTERFACE_COL, StrComparator);
        sorter.setComparator(ALARM_COL, IconComparator);
        sorter.setComparator(STATS_COL, IconComparator);

        ////////////////////////////////////////////////////////////////////////
        sorter.addRowSorterListener(new RowSorterListener() {

            @Override
            public void sorterChanged(RowSorterEvent e) {
                // On every sort-order change, except a sort on column 0, this moves the arrow icon
                // to the sorted column's header and updates emptyReturnVal or sortOrder for the
                // comparisons that follow.
                TableColumnModel columnModel = jTableConnections.getColumnModel();
                RowSorter<?> sorter = e.getSource();
                List<? extends RowSorter.SortKey> sortKeys = sorter.getSortKeys();
                // Only the primary sort key is read, so the sorter must have at least one key when
                // this event fires.
                RowSorter.SortKey sortkey = (RowSorter.SortKey) sortKeys.get(0);
                if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED && sortkey.getColumn() != 0) {

                    if (lastHeaderRenderer != null) {
                        lastHeaderRenderer.setIcon(null);
                    }
                    // The sort key holds a model column, while the column model is indexed by view
                    // position, hence the conversion.
                    TableColumn column = columnModel.getColumn(jTableConnections.convertColumnIndexToView(sortkey.getColumn()));


                    // The cast works because initComponents gave each of the first seventeen
                    // columns a header renderer that extends JLabel. A sortable column without
                    // such a renderer would fail here.
                    JLabel headerRenderer = (JLabel) column.getHeaderRenderer();
                    lastHeaderRenderer = headerRenderer;

                    if (sortkey.getSortOrder() == SortOrder.ASCENDING) {
                        headerRenderer.setIcon(new SmallUpArrow());
                    } else {
                        headerRenderer.setIcon(new SmallDownArrow());
                    }

                    //Make the empty table entries sort such that they are always at the absolute bottom of the table
                    if (sortkey.getColumn() == CONTYPE_COL || sortkey.getColumn() == ALARM_COL || sortkey.getColumn() == STATS_COL) {
                        // Type, alarm and stats columns record the direction in sortOrder as +6 or
                        // -6. Every other column flips emptyReturnVal, so that empty cells stay at
                        // the bottom in both directions.
                        if (sortkey.getSortOrder() == SortOrder.ASCENDING) {
                            sortOrder = 6;
                        } else {
                            sortOrder = -6;
                        }
                    } else if (sortkey.getSortOrder() == SortOrder.ASCENDING || sortkey.getColumn() == TO_COL) {
                        emptyReturnVal = 1;
                    } else {
                        emptyReturnVal = -1;
                    }
                }
            }
        });

        // Sort ascending on the From column on initial load
        sorter.toggleSortOrder(FROM_COL);

        // Shows model columns 0 to 13 and hides 15 to 22. Column 14 keeps its state. updateFilters
        // then reapplies the ConnDisplay choices for columns 2 to 14.
        XTableColumnModel colModel = (XTableColumnModel) jTableConnections.getColumnModel();

        for (int ii = 0; ii < COMMENT_COL; ii++) {
            colModel.setColumnVisible(colModel.getColumnByModelIndex(ii), true);
        }
        for (int ii = STATS_COL; ii <= PBLADE_CONN_COL; ii++) {
            colModel.setColumnVisible(colModel.getColumnByModelIndex(ii), false);
        }

        // The name is fixed to the live name whatever isLive is, so the preference keys below are
        // always read with the "Live Connections" suffix.
        setConnSetName("Live Connections");

        // A missing key falls back to the all-on mask, so a first run shows every column and row
        // type.
        ConnDisplay = GlobalVar.userPreferences.getInt("ConnMgr.Display_Filter_" + getConnSetName(), 0x3FFF);
        ConnFilter = GlobalVar.userPreferences.getInt("ConnMgr.ConType_Filter_" + getConnSetName(), ConTypeAllMask);
        IfcFilter = GlobalVar.userPreferences.getLong("ConnMgr.IFC_Filter_" + getConnSetName(), IfcAllMask);
        // The default is I_ACCESS_FILTER, so rows outside the partition are shown until the user
        // changes it.
        AccessFilter = GlobalVar.userPreferences.getInt("ConnMgr.Security_Filter_" + getConnSetName(), I_ACCESS_FILTER);

        // Applies the loaded masks: column visibility, search columns, excluded switches and the
        // tab's filter icon.
        updateFilters();

        setUI(true, connSetName, GlobalImages.connectMgrIcon16, false);
    }

    @Override
    public ImageIcon getIcon() {
        return (GlobalImages.connectMgrIcon16);
    }

    @Override
    public void tableChanged(final TableModelEvent e) {
        // Any model change, including the rows inserted by drops, recomputes the preferred row
        // heights through TableUtilities.
        TableUtilities.setPreferredRowHeights(jTableConnections);
    }
    
    /**
     * Number of entries in ExcludedSwitches that conTypeFilter inspects. It is loaded by
     * updateFilters or set through setExcludedSwitches.
     */
    private int nbrExcludedSwitches = 0;
    /**
     * Switches whose rows conTypeFilter hides. Only the first nbrExcludedSwitches entries are
     * read, and null entries are skipped.
     */
    private Switch[] ExcludedSwitches = null;
    
    /**
     * Creates the search box, table, model and column model, then installs renderers, a first
     * sorter with its comparators and listener, column widths, header renderers, editors and the
     * layout. The constructor relies on all of these existing.
     */
    private void initComponents() {
    
       jPanel1 = new javax.swing.JPanel();
       searchBox1 = new SearchBox();
       jScrollPane1 = new javax.swing.JScrollPane();
       jTableConnections = new BaseTable();
       
        jPanel1.setLayout(new java.awt.BorderLayout());

        searchBox1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        jPanel1.add(searchBox1, java.awt.BorderLayout.NORTH);

        // columnNames, canEdit, hasTreeMap and types are instance fields with initialisers, which
        // run before the constructor body, so they are set when this is called. Each has one entry
        // per model column.
        jTableConnections.setModel(new ConTblModel(jTableConnections, columnNames, canEdit, hasTreeMap, types));
        model = (ConTblModel) jTableConnections.getModel();
        model.setTableName("Connection Manager");
        jTableConnections.setDragEnabled(true);
        jTableConnections.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jTableConnections.setPreferredScrollableViewportSize(new java.awt.Dimension(675, 400));
        // Columns are created explicitly, once, into the XTableColumnModel set below, whose
        // setColumnVisible and getColumnByModelIndex calls the rest of this class uses to show and
        // hide columns.
        jTableConnections.setAutoCreateColumnsFromModel(false);
        
        XTableColumnModel myColumnModel = new XTableColumnModel();
        jTableConnections.setColumnModel(myColumnModel);
        jTableConnections.createDefaultColumnsFromModel();
        jTableConnections.setFillsViewportHeight(true);
        jTableConnections.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

        // Column 0 is handed to the table's own selection model as its row-selection column, and
        // the model is bound to this table.
        jTableConnections.getTableSelectionModel().setRowSelectionColumn(0);
        jTableConnections.getTableSelectionModel().setTable(jTableConnections);
        // Drag and drop on the table goes through ConnectionTransferHandler, which receives this
        // panel.
        jTableConnections.setTransferHandler(new ConnectionTransferHandler(this));

        CenterCellRenderer centerCellRenderer = new CenterCellRenderer();
        // Default renderers are chosen by column class. Each column's entry in types therefore
        // decides whether it uses the centred string renderer, the object renderer or the
        // row-number renderer.
        jTableConnections.setDefaultRenderer(String.class, centerCellRenderer);

        TableObjectRenderer objRenderer = new TableObjectRenderer();
        jTableConnections.setDefaultRenderer(java.lang.Object.class, objRenderer);
        objRenderer.setParent(this);
        centerCellRenderer.setParent(this);
        
        RowNbrCellRenderer rowNbrCellRenderer = new RowNbrCellRenderer();
        jTableConnections.setDefaultRenderer(java.lang.Integer.class, rowNbrCellRenderer);
        rowNbrCellRenderer.setParent(this);

        // This sorter and everything registered on it below are replaced by the constructor's
        // sorter.
        sorter = new javax.swing.table.TableRowSorter<>(
                (ConTblModel) jTableConnections.getModel());
        jTableConnections.setRowSorter(sorter);

        // Column indexes here are literal model numbers: 1 alarm, 2 type, 3 and 6 the Item
        // columns, 4 filter, 5 impairment, 7 interface, 8 switch, 9 and 10 the address columns.
        sorter.setComparator(2, new java.util.Comparator<ConnectionType>() {
            @Override
            public int compare(ConnectionType A, ConnectionType B) {
                if (A.getSortOrder() > B.getSortOrder()) {
                    return 1;
                } else if (A.getSortOrder() < B.getSortOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // Empty objects (type 0) and unused switches (type 0) sort to the end in either direction
        java.util.Comparator<BaseObject> BaseObjComparator = new java.util.Comparator<BaseObject>() {
            @Override
            public int compare(BaseObject A, BaseObject B) {
                // Unlike the constructor's version, this one compares names with getName and has
                // no filter or impairment case. Only the switch case checks for type 0.
                int objTypeA = A.getObjectType();
                int objTypeB = B.getObjectType();

                if (objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                    return emptyReturnVal;
                }
                if (objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                    return -emptyReturnVal;
                }

                if (objTypeA == BaseObject.OBJ_TYPE_SWITCH) {
                    Switch swiA = (Switch) A;
                    Switch swiB = (Switch) B;

                    if (swiA.getType() == 0 && swiB.getType() != 0) {
                        return emptyReturnVal;
                    }
                    if (swiB.getType() == 0 && swiA.getType() != 0) {
                        return -emptyReturnVal;
                    }

                    return A.getName().compareTo(B.getName());
                } else {
                    return A.getName().compareTo(B.getName());
                }
            }
        };

        java.util.Comparator<TableElementComponent> TblElmRendComparator = new java.util.Comparator<TableElementComponent>() {
            @Override
            public int compare(TableElementComponent A, TableElementComponent B) {
                int objTypeA = A.getSource().getObjectType();
                int objTypeB = B.getSource().getObjectType();

                if (objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                    return emptyReturnVal;
                }
                if (objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                    return -emptyReturnVal;
                }

                if (objTypeA == BaseObject.OBJ_TYPE_FILTER) {
                    Filter filterA = (Filter) A.getSource();
                    Filter filterB = (Filter) B.getSource();

                    if (filterA.getObjectName().length() == 0 && filterB.getObjectName().length() != 0) {
                        return emptyReturnVal;
                    }
                    if (filterB.getObjectName().length() == 0 && filterA.getObjectName().length() != 0) {
                        return -emptyReturnVal;
                    }
                    return filterA.getObjectName().compareTo(filterB.getObjectName());
                } else if (objTypeA == BaseObject.OBJ_TYPE_IMPAIRMENT) {
                    Impairment impA = (Impairment) A.getSource();
                    Impairment impB = (Impairment) B.getSource();

                    if (impA.getObjectName().length() == 0 && impB.getObjectName().length() != 0) {
                        return emptyReturnVal;
                    }
                    if (impB.getObjectName().length() == 0 && impA.getObjectName().length() != 0) {
                        return -emptyReturnVal;
                    }
                    if (impB.getObjectName().length() == 0 && impA.getObjectName().length() == 0) {
                        return -emptyReturnVal;
                    }

                    return impA.getObjectName().compareTo(impB.getObjectName());
                } else if (objTypeA == BaseObject.OBJ_TYPE_SWITCH) {
                    Switch swiA = (Switch) A.getSource();
                    Switch swiB = (Switch) B.getSource();

                    if (swiA.getType() == 0 && swiB.getType() != 0) {
                        return emptyReturnVal;
                    }
                    if (swiB.getType() == 0 && swiA.getType() != 0) {
                        return -emptyReturnVal;
                    }
                    return A.getSource().getObjectName().compareTo(B.getSource().getObjectName());
                } else {
                    return A.getSource().getObjectName().compareTo(B.getSource().getObjectName());
                }
            }
        };

        java.util.Comparator<String> StrComparator = new java.util.Comparator<String>() {
            @Override
            public int compare(String A, String B) {
                if (A.length() == 0 && B.length() != 0) {
                    return emptyReturnVal;
                }
                if (B.length() == 0 && A.length() != 0) {
                    return -emptyReturnVal;
                }

                return A.compareTo(B);
            }
        };

        java.util.Comparator<ConnectionType> ConComparator = new java.util.Comparator<ConnectionType>() {
            @Override
            public int compare(ConnectionType A, ConnectionType B) {
                if (A.getSortOrder() > B.getSortOrder()) {
                    return 1;
                } else if (A.getSortOrder() < B.getSortOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };

        java.util.Comparator<IconObject> IconComparator = new java.util.Comparator<IconObject>() {
            @Override
            public int compare(IconObject A, IconObject B) {
                if (A.getSortOrder() < B.getSortOrder()) {
                    return -1;
                }
                if (A.getSortOrder() > B.getSortOrder()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };

        sorter.setComparator(2, ConComparator);

        sorter.setComparator(3, TblElmRendComparator);
        sorter.setComparator(4, BaseObjComparator);
        sorter.setComparator(5, BaseObjComparator);
        sorter.setComparator(6, TblElmRendComparator);

        sorter.setComparator(8, BaseObjComparator);
        
        sorter.setComparator(9, StrComparator);
        sorter.setComparator(10, StrComparator);
        
        sorter.setComparator(7, StrComparator);

        sorter.setComparator(1, IconComparator);

        sorter.addRowSorterListener(new javax.swing.event.RowSorterListener() {
            @Override
            public void sorterChanged(javax.swing.event.RowSorterEvent e) {
                XTableColumnModel columnModel = (XTableColumnModel) jTableConnections.getColumnModel();
                java.util.List sortKeys = e.getSource().getSortKeys();
                javax.swing.RowSorter.SortKey sortkey = (javax.swing.RowSorter.SortKey) sortKeys.get(0);

                if (e.getType() == javax.swing.event.RowSorterEvent.Type.SORT_ORDER_CHANGED) {
                    // Same handling as the constructor's listener, except that column 6 does not
                    // force emptyReturnVal to 1.
                    if (sortkey.getColumn() != 0) {
                        if (lastHeaderRenderer != null) {
                            lastHeaderRenderer.setIcon(null);
                        }

                        javax.swing.table.TableColumn column = columnModel.getColumn(jTableConnections.convertColumnIndexToView(sortkey.getColumn()));
                        javax.swing.JLabel headerRenderer = (javax.swing.JLabel) column.getHeaderRenderer();
                        lastHeaderRenderer = headerRenderer;

                        if (sortkey.getSortOrder() == javax.swing.SortOrder.ASCENDING) {
                            headerRenderer.setIcon(new SmallUpArrow());
                        } else {
                            headerRenderer.setIcon(new SmallDownArrow());
                        }
                        if (sortkey.getColumn() == 2 || sortkey.getColumn() == 1 ||sortkey.getColumn() == 15) {
                            if (sortkey.getSortOrder() == javax.swing.SortOrder.ASCENDING) {
                                sortOrder = 6;
                            } else {
                                sortOrder = -6;
                            }
                        } else if (sortkey.getSortOrder() == javax.swing.SortOrder.ASCENDING) {
                            emptyReturnVal = 1;
                        } else {
                            emptyReturnVal = -1;
                        }
                    }
                }
            }
        });

        // No column is hidden or moved yet, so view index i is model column i. Columns 0, 1, 2 and
        // 12 get a fixed width and maximum, 7 gets 100, 15 and 16 get 1, and all the others up to
        // 16 get 200.
        for (int i = 0; i < 17; i++) {
            javax.swing.table.TableColumn column = jTableConnections.getColumnModel().getColumn(i);
            if(i == 1)
            {
                column.setPreferredWidth(10);
                column.setMaxWidth(10);                
            }
            else if (i == 0) 
            {
                column.setPreferredWidth(50);
                column.setMaxWidth(50);
            } else if (i == 2) {
                column.setPreferredWidth(45); 
                column.setMaxWidth(45);
            } else if (i == 7) {
                column.setPreferredWidth(100); 
            } else if(i == 12) {
                column.setPreferredWidth(130); 
                column.setMaxWidth(130);
            }else if (i == 16 || i == 17 || i == 18 || i == 19 || i == 20 || i== 15  || i==22) {
                column.setPreferredWidth(1); 
            } else if( i == 3 || i == 6 || i == 4 || i == 5){
                column.setPreferredWidth(200);
            } else if( i == 8){
                column.setPreferredWidth(200);
            } else if ( i == 9 || i == 10 ) {
                column.setPreferredWidth(200); 
            } else if(i > 10){
                column.setPreferredWidth(200);
            }
        }
        jTableConnections.setPreferredScrollableViewportSize(new java.awt.Dimension(1400, 250));
     
        XTableColumnModel columnModel = (XTableColumnModel) jTableConnections.getColumnModel();
        for (int i = 0; i < 17; i++) {
            
            javax.swing.table.TableColumn column = columnModel.getColumn(i);

            javax.swing.JLabel headerRenderer = null;
            // Column 1 uses IconHeaderRenderer and the alarm icon as its header value. Every other
            // column gets a text HeaderRenderer. Both are JLabels, as the sort listeners require.
            if( i == 1 )
                {
                         headerRenderer = new IconHeaderRenderer();
                }  else {
                         headerRenderer = new HeaderRenderer();
                }
            
            switch (i) {
                case 1:
                    column.setHeaderValue(GlobalImages.problemIcon12);
                    headerRenderer.setToolTipText("Alarm State");
                    break;
                case 2:
                    
                    headerRenderer.setToolTipText("Connect Type");
                    // The type column starts with an up arrow and is recorded as
                    // lastHeaderRenderer, so the first sort change clears that arrow.
                    headerRenderer.setIcon(new SmallUpArrow());
                    lastHeaderRenderer = headerRenderer;
                    break;
                default:
                    break;
            }
            column.setHeaderRenderer((TableCellRenderer) headerRenderer);

            // Job code and comment are the columns that canEdit marks as editable. Both get the
            // job/comment editor tied to this panel.
            if (i == 13 || i == 14) {
                   CustomJobCommentTableCellEditor cellEditor = new CustomJobCommentTableCellEditor();
                   column.setCellEditor(cellEditor);
                   cellEditor.setPanel(this);
            }
            
            // The type column is edited through a combo box. sP (32) and sM (33) are offered only
            // when the licence enables simplex. These name-to-code pairs match the ones the drop
            // methods assign by name.
            if (i == 2) {
                ConnectionType[] values;
                if (GlobalVar.licenseKey.getSimplexEnabled()) {
                    values = new ConnectionType[]
                    {
                        new ConnectionType("sP", 32, this),
                        new ConnectionType("P", 0, this),
                        new ConnectionType("sM", 33, this),
                        new ConnectionType("G", 1, this),
                        new ConnectionType("MT", 35, this),
                        new ConnectionType("T", 17, this)
                    };
                } else {
                    values = new ConnectionType[]
                    {
                        new ConnectionType("P", 0, this),
                        new ConnectionType("G", 1, this),
                        new ConnectionType("MT", 35, this),
                        new ConnectionType("T", 17, this)
                    };
                }
                ComboBoxEditor comboEditor = new ComboBoxEditor(values);
                comboEditor.setPanel(this);
                column.setCellEditor(comboEditor);                
            }
        }  
        jScrollPane1.setViewportView(jTableConnections);
        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        // The panel holds jPanel1, which stretches in both directions and has the search box above
        // the scrolling table.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 1198, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 636, Short.MAX_VALUE)
        );
    }

    // Adds the test ports attached to either end whose PIM is of type 16777216
    private void Add8GTapPorts(Port fromPort, Port toPort, ArrayList<Port> monPorts) {
        Port[] attachedPorts = null;
        PortAPI portApi = new PortAPI();

        // Asks the server for the test ports attached to each end in turn. A null answer for one
        // end is skipped, and a port attached to both ends is added twice.
        attachedPorts = portApi.getConnTestPorts(GlobalVar.serverHandle, fromPort.getObjectName());
        if (attachedPorts != null) {
            for (int i = 0; i < attachedPorts.length; i++) {
                Pim pim = GlobalVar.SystemData.getPim(attachedPorts[i]);
                // Only attached ports whose PIM type is I_PIM_TYPE_UFC12_8G are added.
                if (pim.getType() == PimConstants.I_PIM_TYPE_UFC12_8G) {
                    monPorts.add(attachedPorts[i]);
                }
            }
        }

        attachedPorts = portApi.getConnTestPorts(GlobalVar.serverHandle, toPort.getObjectName());
        if (attachedPorts != null) {
            for (int i = 0; i < attachedPorts.length; i++) {
                Pim pim = GlobalVar.SystemData.getPim(attachedPorts[i]);
                if (pim.getType() == PimConstants.I_PIM_TYPE_UFC12_8G) {
                    monPorts.add(attachedPorts[i]);
                }
            }
        }
    }

    /**
     * Reloads the excluded-switch list from preferences and recomputes the visible and searchable
     * columns from ConnDisplay. It then marks the selected tab with the filter icon when any
     * filter differs from its all-on value or some switch is excluded.
     */
    public void updateFilters() {
        nbrExcludedSwitches 
                = GlobalVar.userPreferences.getInt("ConnMgr.Switch_Filter_Nbr_Excluded_" + getConnSetName(),0);
        // Keys are numbered from 1 up to the stored count. An empty stored name leaves a null
        // slot, which IsSwitchExcluded skips. With a count of 0 the previous array stays, but it
        // is never read, because every loop over it is bounded by the count.
        if (nbrExcludedSwitches > 0) {
            String swiName = null;
            String key = null;
            ExcludedSwitches = new Switch[nbrExcludedSwitches];
            for (int j = 1; j <= nbrExcludedSwitches; j++) {
                key = "Connmgr_Switch_Filter" + j + "_" + getConnSetName();
                swiName = GlobalVar.userPreferences.get(key, "");
                if (!swiName.isEmpty()) {
                    ExcludedSwitches[j - 1] = GlobalVar.SystemData.getSwitch(swiName);
                }
            }
        }

        // Building the list also shows or hides the columns as a side effect, so this call applies
        // ConnDisplay to the table.
        int[] newSearchableCols = createSearchColumnList();
        jTableConnections.setSearchColumns(newSearchableCols);
        searchBox1.setSearchableColumns(newSearchableCols,sCols);
        // Example: unticking one interface type makes IfcFilter differ from IfcAllMask, so the
        // selected tab gets the filter icon. This method only sets the icon and never removes it.
        if (IfcFilter != IfcAllMask
                || ConnFilter != ConTypeAllMask
                || AccessFilter != 1
                || ConnDisplay != ConnDisplayAllMask
                || nbrExcludedSwitches > 0) {
            TabbedPaneWithCloseButton tabbedPane = getConMgrFrame().getTabbedPane();
            int index = tabbedPane.getSelectedIndex();
            if (index != -1) {
                tabbedPane.setIconAt(index, GlobalImages.filterIcon08);
            }
        }
        jTableConnections.requestFocus();
    }

    /**
     * Walks displayBits and displayCols from their second entry. A column whose bits are all set
     * in ConnDisplay is shown and added to the search list, and any other is hidden. Example:
     * ConnDisplay 0x3FFF gives 13 columns, 2 to 14. Clearing 0x40 hides the switch column and
     * gives 12.
     */
    private int[] createSearchColumnList() {
        int[] searchColList = new int[displayBits.length];//This array is 0 based.
        int col;
        int cnt = 0;

        XTableColumnModel colModel = (XTableColumnModel) jTableConnections.getColumnModel();

        for (col = 1; col < displayCols.length; col++) {
            if ((ConnDisplay & displayBits[col]) == displayBits[col]) {

                searchColList[cnt++] = displayCols[col];
                colModel.setColumnVisible(colModel.getColumnByModelIndex(displayCols[col]), true);
            } else {
                colModel.setColumnVisible(colModel.getColumnByModelIndex(displayCols[col]), false);
            }
        }

        // Trims the scratch array to the number of entries actually filled.
        int[] finalSearchColList = new int[cnt];
        for (col = 0; col < cnt; col++) {
            finalSearchColList[col] = searchColList[col];
        }
        return finalSearchColList;
    }

    /**
     * Returns the BaseObject behind a cell value: a plain object as it is, an Item cell through
     * its source. For an ingress, egress or group source, tmpObjA or tmpObjB is returned instead
     * when column equals the given view index of the Item 1 or Item 2 column.
     */
    public BaseObject GetMassagedBaseObj(Object obj,
            int column,
            int FromColumn,
            int ToColumn,
            BaseObject tmpObjA,
            BaseObject tmpObjB) {

        if (obj instanceof BaseObject) {
            return (BaseObject) obj;
        }

        BaseObject baseObj = ((TableElementComponent) obj).getSource();

        if (baseObj instanceof Ingress ||
                baseObj instanceof Egress ||
                baseObj instanceof Group) {
            if (column == FromColumn) {
                baseObj = tmpObjA;
            } else if (column == ToColumn) {
                baseObj = tmpObjB;
            }
        }
        return baseObj;
    }

    // Variables declaration - do not modify
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
	/**
	 * Column classes, one per model column. ConTblModel receives them, and they pick the default
	 * renderer for each column.
	 */
	Class [] types = new Class [] {
			java.lang.Integer.class, java.lang.Object.class, java.lang.Object.class, 
			java.lang.Object.class, java.lang.Object.class,java.lang.Object.class ,
			java.lang.Object.class,java.lang.String.class,java.lang.Object.class, 
			java.lang.String.class, java.lang.String.class, java.lang.String.class, 
			java.lang.String.class,java.lang.String.class,java.lang.String.class,
			java.lang.Object.class, java.lang.String.class, java.lang.String.class,
			java.lang.String.class, java.lang.Integer.class, java.lang.Integer.class,
			java.lang.Integer.class, java.lang.Integer.class
	};
	/**
	 * Only Job Code (13) and Comment (14) are editable through the model.
	 */
	boolean [] canEdit = new boolean [] {
			false, false, false, false, false, false, false, false, false ,false,
			false, false, false, true,  true,  false, false, false, false, false, false, false, false
	};
	/**
	 * One flag per model column, handed to ConTblModel with the other arrays.
	 */
	boolean [] hasTreeMap = new boolean [] {
			false,false,false,true,true, true, true,true,  true, false, false, true,  true,  true ,true ,false,false, false, false ,false, false, false, false
	};
    /**
     * mousePressed sets this when either end of the pressed row is a port or subport on an
     * Ethernet blade, or a group with such a member. showIfPopupMenu reads it to leave out
     * connect, disconnect, test-equipment, paste and remove entries.
     */
    boolean bPktBladeConn = false;

    /**
     * Builds and shows the right-click menu for the cell under the pointer. Each action captures
     * the clicked model row and column and the selection as it was when the menu was built. Which
     * items appear depends on row or cell selection mode, security bits, the packet-blade state
     * from the last press, and the objects at both ends.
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

        // A press outside any row leaves row at -1, and then no menu is built.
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
        if (row >= 0) {
            // Row mode offers whole-row actions such as Connect and Remove Entry. Cell mode offers
            // actions on one end, such as Disconnect, Arm, Test Equipment and Paste.
            boolean bRowSelMode = jTableConnections.getTableSelectionModel().IsRowSelMode();
            // Selected entries are view cells whose x is the view row. Every use converts x to a
            // model row first.
            ArrayList<Point> selectedCells = source.getTableSelectionModel().getSelectedEntries();
            final int nbrEntries = selectedCells.size();
            boolean bMultipleSelected = nbrEntries > 1;
            boolean bAccess = true;
            // Both ends of the clicked row decide access. A port or subport outside the partition,
            // or a secure group, at either end means no menu is shown at all.
            BaseObject tmpObjA = ((TableElementComponent) model.getValueAt(modelRow, FROM_COL)).getSource();
            BaseObject tmpObjB = ((TableElementComponent) model.getValueAt(modelRow, TO_COL)).getSource();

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
                ConnectionType ctConType = (ConnectionType) model.getValueAt(modelRow, CONTYPE_COL);
                JPopupMenu popup = new JPopupMenu();
                // For a clicked Item cell whose row has ports at both ends, asks for the test
                // ports available to that pair. This is refused while a stored set is scheduled.
                Action TestEquipment = new AbstractAction("Test Equipment", GlobalImages.detectiveIcon16) {

                    public void actionPerformed(ActionEvent e) {
                        String currConnSet = getConnSetName();
                        ConnSet curConnSet = null;
                        ArrayList<ConnSet> connSets = myRef.conMgrPanel.getConnSets();
                        // Combo entry 0 has no ConnSet of its own, so entry n maps to connSets
                        // index n - 1.
                        int selIndex = myRef.conMgrPanel.getConnSetCombo().getSelectedIndex();

                        if (selIndex > 0) {
                            curConnSet = connSets.get(selIndex - 1);
                        }

                        if (!currConnSet.equals("Live Connections")) {
                            if (curConnSet.getScheduled()) {
                                JOptionPane.showMessageDialog(myRef, "Cannot add/delete test equipment while connection set is scheduled.", "ERROR", JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        }
                        Object obj1 = ((TableElementComponent) model.getValueAt(modelRow, modelCol)).getSource();
                        Object obj2 = ((TableElementComponent) model.getValueAt(modelRow, TO_COL)).getSource();

                        // obj2 is always the end opposite the clicked one.
                        if (modelCol == TO_COL) {
                            obj2 = ((TableElementComponent) model.getValueAt(modelRow, FROM_COL)).getSource();
                        }

                        if ((obj1 instanceof Port) && (obj2 instanceof Port)) {
                            PortGetAvailTestPortsCmd GetTestPorts = new PortGetAvailTestPortsCmd(conMgrPanel);

                            GetTestPorts.Execute((Port) obj1, (Port) obj2, connSetName, x, y, modelRow, modelCol);
                        }

                    }

                };

                // Turns each selected row with both ends filled into one connection. For a
                // broadcast (4), mirror-test (35) or multicast (33) primary, it also gathers the
                // TO objects of the secondary rows that follow it in the model.
                Action ConnectMenuItem = new AbstractAction("Connect", GlobalImages.connectIcon16) {
                    public void actionPerformed(ActionEvent e) {
                        ArrayList<BaseObject> objV = new ArrayList<BaseObject>();
                        ArrayList<BaseObject> objBV = new ArrayList<BaseObject>();
                        ArrayList<ConnectionType> conTypeV = new ArrayList<ConnectionType>();
                        ArrayList<Integer> cntV = new ArrayList<Integer>();

                        int i, j = 0, cnt;
                        int xCnt = 0;
                        // Menu connects never force, and the flag is read back when doConnect is
                        // called.
                        setForceConnect(false);
                        for (i = 0; i < nbrEntries; ++i) {
                            cnt = 1;
                            int selModelRow = source.convertRowIndexToModel(selectedCells.get(i).x);
                            BaseObject tmpObj = ((TableElementComponent) model.getValueAt(selModelRow, FROM_COL)).getSource();
                            BaseObject tmpObjB = ((TableElementComponent) model.getValueAt(selModelRow, TO_COL)).getSource();
                            ConnectionType tmpConType = (ConnectionType) model.getValueAt(selModelRow, CONTYPE_COL);
                            String strDetails = (String) model.getValueAt(selModelRow, DETAILS_COL);

                            if ((tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (tmpObjB.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                                objV.add(tmpObj);
                                objBV.add(tmpObjB);
                                conTypeV.add(tmpConType);
                                // Example: a primary "P+" at model row 5, followed by "S" rows 6
                                // and 7, gives cnt 3 and xCnt 2. objB then holds the TO object of
                                // row 5 followed by those of rows 6 and 7.
                                if (tmpConType.getConnectionType() == 4) {
                                    if (!strDetails.equals("S")) {
                                        // do group count
                                        if (tmpConType.getConnectionType() == 4) {
                                            if (strDetails.equals("P+")) {
                                                strDetails = (String) model.getValueAt(selModelRow + 1, DETAILS_COL);
                                                // Walks model rows, not view rows, so the
                                                // secondaries must directly follow their primary in
                                                // the model. The walk stops at the first row with
                                                // another details value, or at the end of the table.
                                                for (int k = selModelRow + 1; strDetails.equals("S"); k++) {
                                                    tmpObjB = ((TableElementComponent) model.getValueAt(k, TO_COL)).getSource();
                                                    objBV.add(tmpObjB);
                                                    cnt++;
                                                    xCnt++;
                                                    if (k + 1 < model.getRowCount()) {
                                                        strDetails = (String) model.getValueAt(k + 1, DETAILS_COL);
                                                    } else {
                                                        strDetails = "";
                                                        break;
                                                    }
                                                }
                                                // Moves i past this parent's child rows, so
                                                // their own selection entries are not turned into
                                                // separate connections; this relies on the children
                                                // following their parent in selectedCells.
                                                i = i + (cnt - 1);
                                            }
                                        }
                                    }
                                }

                                // Same gathering for mirror-test primaries "mP+" and their "mS"
                                // rows.
                                if (tmpConType.getConnectionType() == 35) {
                                    if (!strDetails.equals("mS")) {
                                        // do group count
                                        if (tmpConType.getConnectionType() == 35) {
                                            if (strDetails.equals("mP+")) {
                                                strDetails = (String) model.getValueAt(selModelRow + 1, DETAILS_COL);
                                                for (int k = selModelRow + 1; strDetails.equals("mS"); k++) {
                                                    tmpObjB = ((TableElementComponent) model.getValueAt(k, TO_COL)).getSource();
                                                    objBV.add(tmpObjB);
                                                    cnt++;
                                                    xCnt++;
                                                    if (k + 1 < model.getRowCount()) {
                                                        strDetails = (String) model.getValueAt(k + 1, DETAILS_COL);
                                                    } else {
                                                        strDetails = "";
                                                        break;
                                                    }
                                                }
                                                i = i + (cnt - 1);
                                            }
                                        }
                                    }
                                }

                                // Same gathering for multicast primaries "sP+" and their "sS"
                                // rows.
                                if (tmpConType.getConnectionType() == 33) {
                                    if (!strDetails.equals("sS")) {
                                        // do group count
                                        if (tmpConType.getConnectionType() == 33) {
                                            if (strDetails.equals("sP+")) {
                                                strDetails = (String) model.getValueAt(selModelRow + 1, DETAILS_COL);
                                                for (int k = selModelRow + 1; strDetails.equals("sS"); k++) {
                                                    tmpObjB = ((TableElementComponent) model.getValueAt(k, TO_COL)).getSource();
                                                    objBV.add(tmpObjB);
                                                    cnt++;
                                                    xCnt++;
                                                    if (k + 1 < model.getRowCount()) {
                                                        strDetails = (String) model.getValueAt(k + 1, DETAILS_COL);
                                                    } else {
                                                        strDetails = "";
                                                        break;
                                                    }
                                                }
                                                i = i + (cnt - 1);
                                            }
                                        }
                                    }
                                }

                                // j counts connections, and cntV records how many B objects each
                                // one takes from objB, in order.
                                j++;
                                cntV.add(cnt);
                            }
                        }

                        BaseObject[] objA = new BaseObject[j];
                        // objB is longer than objA by the number of extra receivers. The B ends of
                        // connection n start right after the cntB counts of the connections before
                        // it.
                        BaseObject[] objB = new BaseObject[j + xCnt];
                        ConnectionType[] ConType = new ConnectionType[j];
                        int[] cntB = new int[j];

                        for (i = 0; i < j; ++i) {
                            objA[i] = objV.get(i);
                            ConType[i] = conTypeV.get(i);
                            cntB[i] = cntV.get(i).intValue();
                        }
                        for (i = 0; i < (j + xCnt); ++i) {
                            objB[i] = objBV.get(i);
                        }
                        // Clears the recorded cell, so clearLastCellEntered does nothing after
                        // this connect.
                        myRef.setLastCellEntered(-1, -1, null);
                        doConnect(objA, objB, ConType, cntB, getForceConnect());
                    }
                };

                // Disconnects each selected row with both ends filled. The object in the clicked
                // column is the A end and the other column's object is the B end.
                Action DisconnectMenuItem = new AbstractAction("Disconnect", GlobalImages.disconnectIcon16) {
                    public void actionPerformed(ActionEvent e) {
                        int i, j = 0;
                        ArrayList<BaseObject> objV = new ArrayList<BaseObject>();
                        ArrayList<BaseObject> objBV = new ArrayList<BaseObject>();
                        ArrayList<ConnectionType> conTypeV = new ArrayList<ConnectionType>();
                        int altCol;
                        int firstSelModelRow = source.convertRowIndexToModel(selectedCells.get(0).x);
                        if (modelCol == FROM_COL) {
                            altCol = TO_COL;
                        } else {
                            altCol = FROM_COL;
                        }

                        CursorControl.startWaitCursor(myRef);

                        for (i = 0; i < nbrEntries; ++i) {
                            int selModelRow = source.convertRowIndexToModel(selectedCells.get(i).x);
                            BaseObject tmpObj = ((TableElementComponent) model.getValueAt(selModelRow, modelCol)).getSource();
                            BaseObject tmpObjB = ((TableElementComponent) model.getValueAt(selModelRow, altCol)).getSource();
                            ConnectionType tmpConType = (ConnectionType) model.getValueAt(selModelRow, CONTYPE_COL);

                            if ((tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (tmpObjB.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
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
                            objA[i] = objV.get(i);
                            objB[i] = objBV.get(i);
                            ctConType[i] = conTypeV.get(i);

                            // These are the ConnectionType objects held in the table cells, so
                            // changing the code to 21 here also changes it in the row.
                            if ((ctConType[i].getConnectionType() == 4) && (objB[i].getObjectType() == BaseObject.OBJ_TYPE_GROUP)) {
                                // fix the connection type
                                ctConType[i].setConnectionType(21);
                            }
                        }
                        // The first selected model row is passed on to ConMgr.doDisconnect.
                        doDisconnect(objA, objB, ctConType, getForceConnect(), firstSelModelRow);
                    }
                };

                // In cell mode only the clicked cell counts; in row mode both ends of the clicked
                // row count. Only ports are sent, and nothing is sent when there are none. Other
                // selected rows are ignored.
                Action BeaconOnMenuItem = new AbstractAction("Set Beacon On", GlobalImages.BeaconOn16) {
                    public void actionPerformed(ActionEvent e) {
                        BaseObject obj = null;
                        BaseObject[] sendObj = null;
                        BaseObject obj2 = null;
                        int nbrPorts = 0;
                        if (!bRowSelMode) {
                            obj = ((TableElementComponent) model.getValueAt(modelRow, modelCol)).getSource();
                            if (obj.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                                nbrPorts++;
                                sendObj = new BaseObject[nbrPorts];
                                sendObj[0] = obj;
                            }
                        } else {
                            obj = ((TableElementComponent) model.getValueAt(modelRow, FROM_COL)).getSource();
                            obj2 = ((TableElementComponent) model.getValueAt(modelRow, TO_COL)).getSource();
                            if (obj.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                                nbrPorts++;
                                if (obj2.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                                    nbrPorts++;
                                    sendObj = new BaseObject[nbrPorts];
                                    sendObj[0] = obj;
                                    sendObj[1] = obj2;
                                } else {
                                    sendObj = new BaseObject[nbrPorts];
                                    sendObj[0] = obj;
                                }
                            } else if (obj2.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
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

                // Same selection rules as Set Beacon On, but sends false.
                Action BeaconOffMenuItem = new AbstractAction("Set Beacon Off", GlobalImages.BeaconOff16) {
                    public void actionPerformed(ActionEvent e) {
                        BaseObject obj = null;
                        BaseObject[] sendObj = null;
                        BaseObject obj2 = null;
                        int nbrPorts = 0;
                        if (!bRowSelMode) {
                            obj = ((TableElementComponent) model.getValueAt(modelRow, modelCol)).getSource();
                            if (obj.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                                nbrPorts++;
                                sendObj = new BaseObject[nbrPorts];
                                sendObj[0] = obj;
                            }
                        } else {
                            obj = ((TableElementComponent) model.getValueAt(modelRow, FROM_COL)).getSource();
                            obj2 = ((TableElementComponent) model.getValueAt(modelRow, TO_COL)).getSource();
                            if (obj.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                                nbrPorts++;
                                if (obj2.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                                    nbrPorts++;
                                    sendObj = new BaseObject[nbrPorts];
                                    sendObj[0] = obj;
                                    sendObj[1] = obj2;
                                } else {
                                    sendObj = new BaseObject[nbrPorts];
                                    sendObj[0] = obj;
                                }
                            } else if (obj2.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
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

                // Only acts when the clicked column is an Item column. It collects that column's
                // object from every selected row.
                Action ArmMenuItem = new AbstractAction("Arm Alarm") {
                    public void actionPerformed(ActionEvent e) {
                        BaseObject obj[] = new BaseObject[nbrEntries];

                        if ((modelCol == FROM_COL) || (modelCol == TO_COL)) {
                            int objIndex = 0;

                            for (int i = 0; i < nbrEntries; ++i) {
                                obj[objIndex] = ((TableElementComponent) model.getValueAt(source.convertRowIndexToModel(selectedCells.get(i).x), modelCol)).getSource();
                                // An empty object is written into the array but objIndex is not
                                // advanced, so the next object overwrites it. Only filled objects
                                // reach sendObj.
                                if (obj[objIndex].getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                                    objIndex++;
                                }
                            }
                            BaseObject[] sendObj = new BaseObject[objIndex];
                            for (int i = 0; i < objIndex; i++) {
                                sendObj[i] = obj[i];
                            }

                            ArmCmd armcmd = new ArmCmd(myRef, false, false);
                            // The second argument is 1 to arm here and 0 in the disarm action.
                            armcmd.execute(sendObj, 1, 0, "", 0);
                        }
                    }
                };

                Action DisarmMenuItem = new AbstractAction("Disarm Alarm") {
                    public void actionPerformed(ActionEvent e) {
                        BaseObject obj[] = new BaseObject[nbrEntries];

                        if ((modelCol == FROM_COL) || (modelCol == TO_COL)) {
                            int objIndex = 0;

                            for (int i = 0; i < nbrEntries; ++i) {
                                obj[objIndex] = ((TableElementComponent) model.getValueAt(source.convertRowIndexToModel(selectedCells.get(i).x), modelCol)).getSource();
                                if (obj[objIndex].getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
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

                // Rows with an empty end are removed from the table at once. Filled rows are
                // disconnected on Live Connections or deleted from the stored set, after the user
                // confirms.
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

                        if (!currConnSet.equals("Live Connections")) {
                            if (curConnSet.getScheduled()) {
                                JOptionPane.showMessageDialog(myRef, "Cannot remove entries from a scheduled connection set!", "WARNING", JOptionPane.WARNING_MESSAGE);
                                return;
                            }
                        }

                        CursorControl.startWaitCursor(myRef);
                        int selModelRow;
                        int j = 0;
                        final int[] newSelectRows;
                        int[] selectRows = new int[nbrEntries];
                        int confirm = 0;
                        int jIndex = 0;
                        int iIndex = 0;
                        if (nbrEntries > 0) {

                            for (int i = 0; i < nbrEntries; ++i) {
                                selModelRow = source.convertRowIndexToModel(selectedCells.get(i).x);
                                selectRows[i] = (Integer) selModelRow;
                            }
                            // sort the selected rows
                            Arrays.sort(selectRows);
                            // rows with an empty end are only removed from the table
                            for (int i = nbrEntries - 1; i >= 0; --i) {
                                // Walks from the highest model row down, so removing a row does
                                // not shift the indexes still to be visited.
                                jIndex = selectRows[i];
                                BaseObject ObjA = ((TableElementComponent) model.getValueAt(jIndex, FROM_COL)).getSource();
                                BaseObject ObjB = ((TableElementComponent) model.getValueAt(jIndex, TO_COL)).getSource();
                                if ((ObjA.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) || (ObjB.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                                    model.removeRow(jIndex);
                                }
                            }

                            // The selection is read again after the removals, because the earlier
                            // row positions may have shifted.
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
                                BaseObject ObjA = ((TableElementComponent) model.getValueAt(jIndex, FROM_COL)).getSource();
                                BaseObject ObjB = ((TableElementComponent) model.getValueAt(jIndex, TO_COL)).getSource();
                                String details = (String) model.getValueAt(jIndex, DETAILS_COL);

                                if ((ObjA.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) || (ObjB.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                                    continue;
                                }
                                // For secondary rows the ends are swapped, so obj1 holds the TO
                                // object and obj2 the FROM object shared with the primary.
                                if ((details.equals("S")) || (details.equals("sS")) || (details.equals("mS"))) {
                                    obj2V.add(iIndex, ((TableElementComponent) model.getValueAt(jIndex, FROM_COL)).getSource());
                                    obj1V.add(iIndex, ((TableElementComponent) model.getValueAt(jIndex, TO_COL)).getSource());
                                } else {
                                    obj1V.add(iIndex, ((TableElementComponent) model.getValueAt(jIndex, FROM_COL)).getSource());
                                    obj2V.add(iIndex, ((TableElementComponent) model.getValueAt(jIndex, TO_COL)).getSource());
                                }
                                conTypeV.add(iIndex, ((ConnectionType) model.getValueAt(jIndex, CONTYPE_COL)));
                                indexV.add(iIndex, jIndex);
                                j++;
                                iIndex++;
                            }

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
                                    obj1[i] = obj1V.get(i);
                                    obj2[i] = obj2V.get(i);
                                    name1[i] = obj1[i].getObjectName();
                                    name2[i] = obj2[i].getObjectName();
                                    conTypeObj[i] = conTypeV.get(i);
                                    selRows[i] = indexV.get(i).intValue();
                                    int iType = conTypeObj[i].getConnectionType();
                                    // Same code fix as in Disconnect, applied to the type objects
                                    // held in the rows.
                                    if ((iType == 4) && (obj2V.get(i).getObjectType() == BaseObject.OBJ_TYPE_GROUP)) {
                                        // fix the connection type
                                        conTypeObj[i].setConnectionType(21);
                                    }
                                }

                                // On Live Connections a single confirmation, naming only the first
                                // pair, leads to a forced disconnect of all the pairs.
                                if (currConnSet.equals("Live Connections")) {
                                    confirm = 0;
                                    confirm = JOptionPane.showConfirmDialog(myRef.conMgrPanel, "Removing " + name1[0] + " - " + name2[0] + " from the Live Connections will force a disconnect.  Continue?", "QUESTION", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                                    if (confirm == JOptionPane.OK_OPTION) {
                                        doDisconnect(obj1, obj2, conTypeObj, true, 0);
                                    } else {
                                        CursorControl.stopWaitCursor(myRef);
                                    }
                                } else {
                                    if (obj1.length != 1) {
                                        // multiple delete option
                                        for (int index = 0; index < name1.length; index++) {
                                            confirm = JOptionPane.showOptionDialog(myRef.conMgrPanel, "Are you sure you want to remove connection " + obj1[index].getObjectName() + " - " + obj2[index].getObjectName() + "?", "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
                                            // Answers 0 and 1 hand the whole arrays, the current
                                            // index and the answer to DeleteConnSetConnCmd, and
                                            // end the prompts. Answer 2 moves on to ask about the
                                            // next connection, and any other answer stops.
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
                                        // With a single connection the prompt is a plain yes/no,
                                        // and yes deletes it from the stored set.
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

                // For each selected row, marks as "E" every model row from that row downward whose
                // FROM object has the same name. It then re-runs the row filter so the expanded
                // secondaries appear.
                Action Expand = new AbstractAction("Expand") {

                    public void actionPerformed(ActionEvent e) {
                        if (nbrEntries == 0) {
                            JOptionPane.showMessageDialog(myRef, "No entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
                        }

                        for (int i = 0; i < nbrEntries; ++i) {
                            int selModelRow = source.convertRowIndexToModel(selectedCells.get(i).x);
                            BaseObject cmpObj = ((TableElementComponent) model.getValueAt(selModelRow, FROM_COL)).getSource();
                            int iCount = model.getRowCount();

                            for (int j = selModelRow; j < iCount; j++) {
                                BaseObject obj = ((TableElementComponent) model.getValueAt(j, FROM_COL)).getSource();
                                if (obj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                                    Object obj2 = ((TableElementComponent) model.getValueAt(j, TO_COL)).getSource();
                                    boolean bConnected = false;
                                    if ((obj2 instanceof Port) && ((Port) obj2).isConnected()) {
                                        bConnected = true;
                                    }
                                    if ((obj2 instanceof Subport) && ((Subport) obj2).isConnected()) {
                                        bConnected = true;
                                    }

                                    // The state is read from the selected row. It is copied to row
                                    // j only when j's TO end agrees with it: connected for "A",
                                    // unconnected for "I".
                                    String activeMode = (String) model.getValueAt(selModelRow, CONSTATE_COL);
                                    if (obj.getObjectName().equals(cmpObj.getObjectName())) {
                                        model.setValueAt("E", j, EXPAND_COL);
                                        if ((bConnected && activeMode.equals("A")) || (!bConnected && activeMode.equals("I"))) {
                                            model.setValueAt(activeMode, j, CONSTATE_COL);
                                        }
                                        model.fireTableRowsUpdated(j, j);
                                    }
                                }
                            }
                        }
                        jTableConnections.resetBaseFilter(conTypeFilter);
                        myRef.jTableConnections.repaint();
                    }

                };

                // Marks as "N" every row in the model with the same FROM name. The scan starts at
                // the top, not at the selected row as in Expand.
                Action Collapse = new AbstractAction("Collapse") {

                    public void actionPerformed(ActionEvent e) {

                        for (int i = 0; i < nbrEntries; ++i) {
                            int selModelRow = source.convertRowIndexToModel(selectedCells.get(i).x);
                            BaseObject cmpObj = ((TableElementComponent) model.getValueAt(selModelRow, FROM_COL)).getSource();
                            int iCount = model.getRowCount();
                            for (int j = 0; j < iCount; j++) {
                                BaseObject obj = ((TableElementComponent) model.getValueAt(j, FROM_COL)).getSource();
                                if ((obj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
                                        && (obj.getObjectName().equals(cmpObj.getObjectName()))) {
                                    model.setValueAt("N", j, EXPAND_COL);
                                    model.fireTableRowsUpdated(j, j);
                                }
                            }
                            jTableConnections.resetBaseFilter(conTypeFilter);
                        }
                    }
                };

                // Only acts when the switch column was clicked, and queries that row's switch.
                Action diagStat = new AbstractAction("Diagnostics Status") {
                    public void actionPerformed(ActionEvent e) {
                        DiagStatusCmd cmd = new DiagStatusCmd(myRef);
                        if (modelCol == SWITCH_COL) {

                            cmd.execute((Switch) model.getValueAt(modelRow, SWITCH_COL));
                            return;
                        }
                    }
                };

                // Records the clicked cell as the last one entered, then pastes clipboard
                // subports, otherwise ports, otherwise groups, through the same methods that
                // handle drops.
                Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16) {
                    public void actionPerformed(ActionEvent e) {
                        setLastCellEntered(modelRow, modelCol, (TableElementComponent) model.getValueAt(modelRow, modelCol));
                        if (GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_SUBPORT)) {
                            ArrayList<BaseObject> data = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_SUBPORT);
                            DropSubports(modelRow, modelCol, data);
                        } else if (GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PORT)) {
                            ArrayList<BaseObject> data = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT);
                            DropPorts(modelRow, modelCol, data);
                        } else if (GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_GROUP)) {
                            ArrayList<BaseObject> data = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_GROUP);
                            DropGroups(modelRow, modelCol, data);
                        }
                    }
                };
                ConnectionType conType;
                String strDetails;
                // View positions of the Item columns, compared below with the clicked view column.
                int FromColumn = jTableConnections.convertColumnIndexToView(3);
                int ToColumn = jTableConnections.convertColumnIndexToView(6);
                Object obj = model.getValueAt(modelRow, modelCol);

                BaseObject baseObj;
                BaseObject baseObjTo;
                BaseObject baseObjImp;
                BaseObject fromObj;
                BaseObject toObj;

                boolean fContinue = true;
                conType = (ConnectionType) model.getValueAt(modelRow, CONTYPE_COL);

                // No menu is shown for the FROM cell of a broadcast or mirror-test secondary row,
                // nor for the number column of a type 41 row.
                if (conType.getConnectionType() == 4) {
                    strDetails = (String) model.getValueAt(modelRow, DETAILS_COL);
                    if ((strDetails.equals("S")) && (modelCol == FROM_COL)) {
                        fContinue = false;
                    }
                } else if (conType.getConnectionType() == 35) {
                    strDetails = (String) model.getValueAt(modelRow, DETAILS_COL);
                    if ((strDetails.equals("mS")) && (modelCol == FROM_COL)) {
                        fContinue = false;
                    }
                } else if (conType.getConnectionType() == 41) {
                    if (modelCol == NBR_COL) {
                        fContinue = false;
                    }
                }

                if (fContinue) {
                    baseObj = ((TableElementComponent) model.getValueAt(modelRow, FROM_COL)).getSource();
                    baseObjTo = ((TableElementComponent) model.getValueAt(modelRow, TO_COL)).getSource();

                    boolean bAddSep = false;

                    // Connect is offered only in row mode, when both ends are non-empty, the B
                    // end's type passes its security bit, and column 5 holds no impairment (the
                    // placeholder "  ---" or the blank row's plain BaseObject, both id 0).
                    if (bRowSelMode) {
                        baseObj = ((TableElementComponent) model.getValueAt(modelRow, FROM_COL)).getSource();
                        if (baseObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                            baseObjTo = ((TableElementComponent) model.getValueAt(modelRow, TO_COL)).getSource();
                            if (baseObjTo.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                                if ((baseObjTo.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) && GlobalVar.userSecurity
                                        .checkConnectionSecurityBit(1) ||
                                        (baseObjTo.getObjectType() == BaseObject.OBJ_TYPE_PORT) && GlobalVar.userSecurity
                                                .checkConnectionSecurityBit(1) ||
                                        (baseObjTo.getObjectType() == BaseObject.OBJ_TYPE_GROUP) && GlobalVar.userSecurity
                                                .checkConnectionSecurityBit(4) ||
                                        (baseObjTo.getObjectType() == BaseObject.OBJ_TYPE_SUPERGROUP) && GlobalVar.userSecurity
                                                .checkConnectionSecurityBit(8)) {
                                    if (!bPktBladeConn) {
                                        baseObjImp = (BaseObject) model.getValueAt(modelRow, IMPAIRMENT_COL);
                                        if (baseObjImp.getObjectId() == 0) {
                                            popup.add(ConnectMenuItem);
                                            popup.addSeparator();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Service entries for a single clicked Item or switch cell: beacon,
                    // diagnostics and statistics for ports, and diagnostics status for a switch
                    // whose type is not 0.
                    if ((column == FromColumn) || (column == ToColumn) || (modelCol == SWITCH_COL)) {
                        if (!bMultipleSelected) {
                            baseObj = GetMassagedBaseObj(obj, column, FromColumn, ToColumn, tmpObjA, tmpObjB);
                            if (baseObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                                int ptype = GlobalVar.SystemData.getPim(baseObj).getType();
                                if (baseObj.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                                    if (!bMultipleSelected) {
                                        if ((ptype != 33554464) && (((Port) baseObj).getInterface() != 96)
                                                && !((Port) baseObj).isOdmPort(PimConstants.I_PIM_TYPE_M100x32)
                                                && !((Port) baseObj).isOdmPort(PimConstants.I_PIM_TYPE_M100x64)) {
                                            popup.add(BeaconOnMenuItem);
                                            popup.add(BeaconOffMenuItem);
                                            popup.addSeparator();
                                        }
                                    }
                                }
                                if (baseObj.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                                    if (((Port) baseObj).getType() != 96) {

                                        popup.add(GuiActions.getDiagnosticsStatusAction((Port) baseObj,
                                                myRef, true));

                                        popup.addSeparator();
                                    }
                                    // Ports on an SBlade2 PIM also get a statistics report.
                                    Pim pimType = GlobalVar.SystemData.getPim(baseObj);
                                    if (pimType.isSBlade2()) {
                                        ArrayList<Port> temp = new ArrayList<Port>();
                                        temp.add((Port) baseObj);
                                        popup.add(GuiActions.getStatisticsReportAction(temp));
                                        popup.addSeparator();
                                    }
                                } else if (baseObj.getObjectType() == BaseObject.OBJ_TYPE_SWITCH) {
                                    if (((Switch) baseObj).getType() != 0) {
                                        popup.add(diagStat);
                                        popup.addSeparator();
                                    }
                                }
                            }
                        }
                    }
                    // Entries that act on the clicked end: expand or collapse, arm, disconnect,
                    // test equipment, copy and paste.
                    if ((column == FromColumn) || (column == ToColumn)) {
                        baseObj = GetMassagedBaseObj(obj, column, FromColumn, ToColumn, tmpObjA, tmpObjB);
                        strDetails = (String) model.getValueAt(modelRow, DETAILS_COL);
                        if (!bMultipleSelected) {
                            // ctConType is the clicked row's type. Only a primary that has
                            // secondaries ("P+", "sP+", "mP+") gets Expand or Collapse, chosen by
                            // the row's EXPAND value.
                            if ((ctConType.getName().equals("B") && strDetails.equals("P+"))
                                    || (ctConType.getName().equals("sM") && strDetails.equals("sP+"))
                                    || (ctConType.getName().equals("MT") && strDetails.equals("mP+"))) {
                                if (model.getValueAt(modelRow, EXPAND_COL).equals("N")) {
                                    popup.add(Expand);
                                } else {
                                    popup.add(Collapse);
                                }
                                popup.addSeparator();
                            }
                        }
                        if (baseObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                            // Security bit 1 covers ports and subports, bit 4 groups and bit 8
                            // supergroups, as in every other check in this menu.
                            if ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) && GlobalVar.userSecurity
                                    .checkConnectionSecurityBit(1) ||
                                    (baseObj.getObjectType() == BaseObject.OBJ_TYPE_PORT) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(1) ||
                                    (baseObj.getObjectType() == BaseObject.OBJ_TYPE_GROUP) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(4) ||
                                    (baseObj.getObjectType() == BaseObject.OBJ_TYPE_SUPERGROUP) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(8)) {

                                fromObj = ((TableElementComponent) model.getValueAt(modelRow, FROM_COL)).getSource();
                                if (!bRowSelMode) {
                                    // Arm and Disarm need a FROM port whose line type is not test,
                                    // a clicked object that is neither a group nor a supergroup,
                                    // and a clicked interface other than 96.
                                    if ((baseObj.getObjectType() != BaseObject.OBJ_TYPE_SUPERGROUP) && (baseObj.getObjectType() != BaseObject.OBJ_TYPE_GROUP)
                                            && ((baseObj.getObjectType() != BaseObject.OBJ_TYPE_PORT)
                                                    || ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_PORT)
                                                            && (fromObj.getObjectType() == BaseObject.OBJ_TYPE_PORT)
                                                            && (((Port) fromObj).getType() != PortConstants.I_PORT_LINETYPE_TEST)))
                                            && ((fromObj.getObjectType() != BaseObject.OBJ_TYPE_PORT) || (((Port) fromObj).getType() != PortConstants.I_PORT_LINETYPE_TEST))
                                            && (fromObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)) {

                                        if ((fromObj.getObjectType() == BaseObject.OBJ_TYPE_PORT)) {
                                            if (((Port) baseObj).getInterface() != 96) {
                                                popup.add(ArmMenuItem);
                                                popup.add(DisarmMenuItem);
                                                popup.addSeparator();
                                            }
                                        }
                                    }
                                    // Disconnect appears in cell mode for any filled FROM end,
                                    // unless the row is a packet-blade connection.
                                    if ((fromObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && !bPktBladeConn) {
                                        bAddSep = true;
                                        popup.add(DisconnectMenuItem);
                                    }
                                }
                                // Test Equipment also needs security bit 2, a single selection,
                                // cell mode and ports at both ends. The clicked port must not be a
                                // test, interactive or span port. Broadcast secondaries and
                                // interface 96 are left out.
                                if ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_PORT) && !bMultipleSelected && GlobalVar.userSecurity
                                        .checkConnectionSecurityBit(2) && !bRowSelMode) {
                                    toObj = ((TableElementComponent) model.getValueAt(modelRow, TO_COL)).getSource();
                                    if (fromObj.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                                        Port curPort = ((Port) baseObj);
                                        if ((curPort.getType() != PortConstants.I_PORT_LINETYPE_TEST) && !curPort.isInteractive() && !curPort.isSpan() && (toObj instanceof Port)) {
                                            boolean fAddIt = true;
                                            conType = (ConnectionType) model.getValueAt(modelRow, CONTYPE_COL);
                                            if (conType.getConnectionType() == 4) {
                                                strDetails = (String) model.getValueAt(modelRow, DETAILS_COL);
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
                                if (!bRowSelMode && bAddSep && !bMultipleSelected) {
                                    popup.addSeparator();
                                }
                            }
                        }
                        if (baseObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                            if (!bMultipleSelected) {
                                popup.add(GuiActions.getCopyAction(baseObj));
                            }
                        }
                        // Paste is offered on an empty cell, or on one whose object the user may
                        // connect, in cell mode with a single selection.
                        if (((baseObj.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) ||
                                ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) && GlobalVar.userSecurity
                                        .checkConnectionSecurityBit(1)) ||
                                ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_PORT) && GlobalVar.userSecurity
                                        .checkConnectionSecurityBit(1)) ||
                                ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_GROUP) && GlobalVar.userSecurity
                                        .checkConnectionSecurityBit(4)) ||
                                ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_SUPERGROUP) && GlobalVar.userSecurity
                                        .checkConnectionSecurityBit(8))) &&
                                !bRowSelMode && !bMultipleSelected && !bPktBladeConn) {
                            popup.add(Paste);
                        }
                    }
                    // Remove Entry in row mode is offered when the FROM end is empty, or when FROM
                    // is permitted and TO is empty or permitted. A FROM end the user may not
                    // connect gives no entry. Ingress and egress count as permitted here under bit
                    // 1.
                    if (bRowSelMode) {
                        obj = model.getValueAt(modelRow, FROM_COL);
                        baseObj = GetMassagedBaseObj(obj, 3, FromColumn, ToColumn, tmpObjA, tmpObjB);
                        if (baseObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                            if (((baseObj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) && GlobalVar.userSecurity
                                    .checkConnectionSecurityBit(1)) ||
                                    ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_PORT) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(1)) ||
                                    ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_INGRESS) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(1)) ||
                                    ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_GROUP) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(4)) ||
                                    ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_SUPERGROUP) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(8))) {
                                baseObj = ((TableElementComponent) model.getValueAt(modelRow, TO_COL)).getSource();
                                if (baseObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                                    if ((((baseObj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) && GlobalVar.userSecurity
                                            .checkConnectionSecurityBit(1)) ||
                                            ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_PORT) && GlobalVar.userSecurity
                                                    .checkConnectionSecurityBit(1)) ||
                                            ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_GROUP) && GlobalVar.userSecurity
                                                    .checkConnectionSecurityBit(4)) ||
                                            ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_EGRESS) && GlobalVar.userSecurity
                                                    .checkConnectionSecurityBit(1)) ||
                                            ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_SUPERGROUP) && GlobalVar.userSecurity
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
                    // Navigation entries for a single selection: goto and properties, chosen by
                    // object kind. Each block is preceded by a separator unless the menu already
                    // ends with one.
                    if ((column == FromColumn) || (column == ToColumn) || (modelCol == SWITCH_COL) || (modelCol == FILTER_COL) || (modelCol == IMPAIRMENT_COL)) {
                        if (!bMultipleSelected) {
                            baseObj = GetMassagedBaseObj(obj, 3, FromColumn, ToColumn, tmpObjA, tmpObjB);
                            if (baseObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                                if (baseObj.getObjectType() == BaseObject.OBJ_TYPE_SWITCH) {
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
                                } else if (baseObj.getObjectType() == BaseObject.OBJ_TYPE_FILTER) {
                                    // Filter and impairment cells showing the placeholder name "
                                    // ---" get no entries.
                                    if (!((Filter) baseObj).getObjectName().equals("  ---")) {
                                        if (popup.getComponentCount() > 0 &&
                                                (!(popup.getComponent(popup.getComponentCount() - 1) instanceof JSeparator))) {
                                            popup.addSeparator();
                                        }
                                        popup.add(GuiActions.getGotoAction((BaseObject) obj, false, false, false, true));
                                        popup.add(GuiActions.getPropertiesAction((BaseObject) obj, true, true));
                                    }
                                } else if (baseObj.getObjectType() == BaseObject.OBJ_TYPE_IMPAIRMENT) {
                                    if (!((Impairment) baseObj).getObjectName().equals("  ---")) {
                                        if (popup.getComponentCount() > 0 && (!(popup.getComponent(popup.getComponentCount() - 1) instanceof JSeparator))) {
                                            popup.addSeparator();
                                        }
                                        popup.add(GuiActions.getGotoAction((BaseObject) obj, false, false, false, true));
                                        popup.add(GuiActions.getPropertiesAction((BaseObject) obj, true, true));
                                    }
                                } else if ((baseObj.getObjectType() != BaseObject.OBJ_TYPE_SUBPORT) && (baseObj.getObjectType() != BaseObject.OBJ_TYPE_PORT)) {
                                    // A device member gets actions for the port it maps to, or for
                                    // its mapped subport and that subport's parent port, plus
                                    // reservation status, goto and properties.
                                    if (baseObj.getObjectType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER) {
                                        if (popup.getComponentCount() > 0 && (!(popup.getComponent(popup.getComponentCount() - 1) instanceof JSeparator))) {
                                            popup.addSeparator();
                                        }

                                        if (((DeviceMember) baseObj).getMemberType() == BaseObject.OBJ_TYPE_PORT) {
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

                                    } else if ((baseObj.getObjectType() == BaseObject.OBJ_TYPE_INGRESS) ||
                                            (baseObj.getObjectType() == BaseObject.OBJ_TYPE_EGRESS) ||
                                            (baseObj.getObjectType() == BaseObject.OBJ_TYPE_GROUP)) {
                                        if (popup.getComponentCount() > 0 && (!(popup.getComponent(popup.getComponentCount() - 1) instanceof JSeparator))) {
                                            popup.addSeparator();
                                        }
                                        popup.add(GuiActions.getGotoAction(baseObj, false, false, false, true));
                                        popup.add(GuiActions.getPropertiesAction(baseObj, true, true));
                                    }
                                } else {
                                    // Ports and subports get goto and properties, with goto flags
                                    // that differ from the other kinds.
                                    if (popup.getComponentCount() > 0 && (!(popup.getComponent(popup.getComponentCount() - 1) instanceof JSeparator))) {
                                        popup.addSeparator();
                                    }
                                    popup.add(GuiActions.getGotoAction(baseObj, true, false, true, true));
                                    popup.add(GuiActions.getPropertiesAction(baseObj, true, true));
                                }
                            }
                        }
                    }
                }
                // The menu is shown at the click position, in the table's coordinates, only when
                // some entry is selected.
                if (fContinue) {
                    if (nbrEntries > 0) {
                        popup.show(evt.getComponent(), evt.getX(), evt.getY());
                    }
                }

            }
        }
    }
	
	private void jTableConnectionsMouseReleased(MouseEvent evt) 
	{
	}

	/**
	 * True only when both ends are reachable: a port or subport in the partition, or a group that
	 * is not secure. Any other object, including an empty cell, counts as outside, so the result
	 * is false.
	 */
	public boolean InPartition(BaseObject fromObj,
	           BaseObject toObj) 
	{
		boolean bFromInPartition;
		boolean bToInPartition;

		bFromInPartition = false;
		bToInPartition = false;

		if(fromObj instanceof Port)
			bFromInPartition = ((Port)fromObj).inPartition();
		else if(fromObj instanceof Subport)
			bFromInPartition = ((Subport)fromObj).inPartition();
		else if(fromObj instanceof Group)
			bFromInPartition = !((Group)fromObj).isSecure();
		if(toObj instanceof Port)
			bToInPartition = ((Port)toObj).inPartition();
		else if(toObj instanceof Subport)
			bToInPartition = ((Subport)toObj).inPartition();
		else if(toObj instanceof Group)
			bToInPartition = !((Group)toObj).isSecure();

		return bFromInPartition&bToInPartition;
    }

	/**
	 * Lets the manager panel close this tab, and always allows the close.
	 */
	@Override
	public boolean TabClosing() 
	{
		conMgrPanel.closeTab(this);
	    
		return true;
	}
	
	/**
	 * The tab menu comes from the manager panel, with Float added when tear-out is enabled.
	 */
	@Override
	public JPopupMenu  getPopup()
	{
	    JPopupMenu 		TabPopup = conMgrPanel.CreateConnSetTabPopup();
		Action			tearoutMenuItem =
				 new AbstractAction("Float"  ,GlobalImages.tearout ) 
		{
		      public void actionPerformed(ActionEvent e) 
		      {
		    	  Tearout();
		      }
		 };
		 
		 if(isTearoutEnabled())
				 TabPopup.add(tearoutMenuItem);
		
	    return TabPopup;
	}
	
	/**
	 * A test port fits a connected port when both interfaces are equal, when both are GigE, or
	 * when the connected interface is 87 and the test interface is 80 or 81.
	 */
	private boolean   IsValidTestIfc(Port connPort,
			Port     testPort)
	     {	
		    int   connIfc;
		    int   testIfc;
		    
		    connIfc = connPort.getInterface();
		    testIfc = testPort.getInterface();
		    
		    // Make sure the test port interface is supported by the connected port
		    if(connIfc == testIfc)
		    	return true;
		    if(connPort.isGige() && testPort.isGige())
		    	return true;
		    if(connIfc == 87 && (testIfc == 80 || testIfc == 81))
		    	return true;
		    
		    return false;
	     }

	 /**
	  * Keeps the open test-equipment dialog in step with a test-port event: 1 adds, 2 replaces, 3
	  * removes. Ports are matched by name, first in the available list and then in the attached
	  * list. Nothing happens while no dialog is open.
	  */
	 public void updateTestEquipList(int evtType,
	                Port        testPort)
	 {
	            boolean                       bFound;
	            BaseList<BaseObject>          availList;
	            BaseList<BaseObject>          attachedList;
	            Port                          tempPort;
	            Port                          connPort;

		 		bFound = false;

		 		if(AddTestFrm != null)
		 		{
		 			availList = AddTestFrm.getAvailableList();
		 			attachedList = AddTestFrm.getAttachedList();

		 			connPort = AddTestFrm.getConnectedPort();

		 			DefaultListModel<BaseObject>  		listModel = (DefaultListModel<BaseObject> )availList.getModel();

		            // bFound ends the scan at the first name match, so removing element i cannot
		            // skip or repeat entries.
		            for(int i=0;i<listModel.size() && !bFound;i++) 
		            {
		   	         tempPort = (Port)listModel.getElementAt(i);
		   	         // Locate the test port in the available port list
		   	         if(tempPort.getObjectName().equals(testPort.getObjectName())) 
		   	         {
		   	        	 // Modify
		   	        	 if(evtType == 2)
		   	        		 listModel.setElementAt(testPort,i);
		   	        	 // Add
		   	        	 else if(evtType == 1)
		   	        		 listModel.addElement(testPort);
		   	        	 // Delete
		   	        	 else if(evtType == 3)
		   	        		 listModel.removeElementAt(i);
		   	        	 bFound = true;
		   	         }
		            }

		            // Add a new test port once when it is not listed yet
		            if(!bFound && evtType == 1 && connPort != null)
		            {
	                   // Make sure the test port interface is supported by the connected port
		            	if(IsValidTestIfc(connPort,testPort) == true)
		            	listModel.addElement(testPort);
		            }
		            
		            // The attached list only takes replace and remove events. New ports go to the
		            // available list, and only when IsValidTestIfc accepts them for the connected
		            // port.
		            listModel = (DefaultListModel<BaseObject>)attachedList.getModel();
		            bFound    = false;

		            for(int i=0;i<listModel.size() && !bFound;i++) 
		            {
		               tempPort = (Port)listModel.getElementAt(i);
		               // Locate the test port in the attached port list
		               if(tempPort.getObjectName().equals(testPort.getObjectName())) 
		               {
		      	         // Modify
		      	        if(evtType == 2)
		      	        	listModel.setElementAt(testPort,i);
		      	        // Delete
		      	        else if(evtType == 3)
		      	           listModel.removeElementAt(i);
		      	        bFound = true;
		               }
		   	     
		           }
		 		}
	 }

	 /**
	  * Subport counterpart of the port version. Here an added subport that is not yet listed is
	  * not appended to the available list.
	  */
	 public void updateTestEquipList(int evtType,
		         Subport    testSubport)
     {
	            boolean                       bFound;
	            JList<BaseObject>             availList;
	            JList<BaseObject>             attachedList;
	            Subport                       tempSubport;
	            Subport                       connSubport;

	 		bFound = false;

	 		if(AddTestFrm != null)
	 		{
	 			availList = AddTestFrm.getAvailableList();
	 			attachedList = AddTestFrm.getAttachedList();

	 			connSubport = null;

	 			DefaultListModel<BaseObject>  		listModel = (DefaultListModel<BaseObject> )availList.getModel();

	            for(int i=0;i<listModel.size() && !bFound;i++) 
	            {
	   	         tempSubport = (Subport)listModel.getElementAt(i);
	   	         // Locate the test subport in the available list
	   	         if(tempSubport.getObjectName().equals(testSubport.getObjectName())) 
	   	         {
	   	        	 // Modify
	   	        	 if(evtType == 2)
	   	        		 listModel.setElementAt(testSubport,i);
	   	        	 // Add
	   	        	 else if(evtType == 1)
	   	        		 listModel.addElement(testSubport);
	   	        	 // Delete
	   	        	 else if(evtType == 3)
	   	        		 listModel.removeElementAt(i);
	   	        	 bFound = true;
	   	         }
	   	     
	            }
	            
	            listModel = (DefaultListModel<BaseObject>)attachedList.getModel();
	            bFound    = false;

	            for(int i=0;i<listModel.size() && !bFound;i++) 
	            {
	               tempSubport = (Subport)listModel.getElementAt(i);
	               // Locate the test subport in the attached list
	               if(tempSubport.getObjectName().equals(testSubport.getObjectName())) 
	               {
	      	         // Modify
	      	        if(evtType == 2)
	      	        	listModel.setElementAt(testSubport,i);
	      	        // Delete
	      	        else if(evtType == 3)
	      	           listModel.removeElementAt(i);
	      	        bFound = true;
	               }
	   	     
	           }
	 		}
     }

	 /**
	  * Shows the wait cursor and asks for all active connections that match the manager's search
	  * string.
	  */
	 public void GetAllActiveConnections()
	 {
		CursorControl.startWaitCursor(this);
	 	 GetAllActiveConnectionsCmd	  iGetConns                = new GetAllActiveConnectionsCmd(this);
	     
	 	 iGetConns.Execute(conMgrPanel.searchStr,false);
	 }

	 /**
	  * Sends the live name to GetAllActiveConnections and any other name to a query for that
	  * stored set.
	  */
	 public void GetConnectionSetInfo(String connSetName)
	 {
	 	 GetConnSetConnsCmd   iGetConns = null;	

	 	if(connSetName.equals("Live Connections"))
	 	{
	 		GetAllActiveConnections();
	 	}
	 	else
	 	{
	 	 iGetConns = new GetConnSetConnsCmd(this);

	 	 iGetConns.Execute(GlobalVar.serverHandle,connSetName);
	 	}
	 }

	 // Row filter by connection type, access, interface and excluded switches
	 public RowFilter<Object,Object> conTypeFilter = new RowFilter<Object,Object>() 
	 { 
	     // Decides row visibility in this order: an excluded switch hides the row, a blank type
	     // shows it, a missing FROM hides it, "MM" hides it, and a row outside the partition is
	     // hidden unless AccessFilter allows it. After that, the row type must have its ConnFilter
	     // bit set, and its FROM port or subport must pass the interface filter.
	     public boolean include(Entry entry) 
	     {  
	    	  BaseObject      swiObj;
	    	  BaseObject      obj;
	          ConnectionType  ctConType;
	          Port            portA;
	          Subport         subportA;
	          boolean         bAccess;
	          
	          ctConType = (ConnectionType)entry.getValue(CONTYPE_COL);
	          // The FROM column normally holds a TableElementComponent, and a plain BaseObject is
	          // read directly.
	          if(entry.getValue(FROM_COL) instanceof TableElementComponent)
	          {
	           TableElementComponent tblElm =
	                                 (TableElementComponent)entry.getValue(FROM_COL); 

	           obj = tblElm.getSource();
	          }
	          else
	        	obj = (BaseObject)entry.getValue(FROM_COL);

	          portA = null;
	          subportA = null;
	          bAccess = true;

	          // Always filter out connections to excluded switches
	          swiObj = (BaseObject)entry.getValue(SWITCH_COL);
	          // Excluded switches hide their rows before any other test, including blank-type
	          // rows.
	          if(swiObj != null && swiObj.getObjectType() == BaseObject.OBJ_TYPE_SWITCH                       &&
	              IsSwitchExcluded(ExcludedSwitches,
	        		               (Switch)swiObj
	                               ,nbrExcludedSwitches) == true)
	           return false;

	          // Blank padding rows have the type name " " and are always shown, so drop targets
	          // stay visible under any filter.
	          if(ctConType.getName().equals(" ") == true)
	                  return true;
	          
	          if(obj == null)
	               return false;

	          // Access is judged from the FROM end only, and only when it is a port or subport.
	          // Other objects leave bAccess true.
	          if(obj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) 
	          {
	        	  if(obj.getObjectType() == BaseObject.OBJ_TYPE_PORT)
	        	  {
	        	      portA    = (Port)obj;
	        	      bAccess  = portA.inPartition();
	        	  }
	        	  else if(obj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT)
	        	  {
	        	          subportA = (Subport)obj;
	                      bAccess  = subportA.inPartition();        		  
	        	  }
	          }

	          // Cannot display MM Connections
	         if(ctConType.getName().equals("MM") == true)
	                  return false;

	         // Example: a port outside the partition with AccessFilter 0 is hidden whatever its
	         // type. With AccessFilter 1 it goes on to the type and interface checks.
	         boolean           bRetVal = false;


	          // Always display connections in your partition
	          if((AccessFilter & I_ACCESS_FILTER) == 0 &&
	              bAccess == false)
	          {
	          	bRetVal = false;
	          }
	          else if(((ConnFilter & I_CONN_FILTER_SUBPORT) != 0      &&
	          	   ctConType.getName().equals("sP"))                || 
	          	  ((ConnFilter & I_CONN_FILTER_PORT) != 0       &&
	          	  ctConType.getName().equals("P"))                 || 
	          	  ((ConnFilter & I_CONN_FILTER_GROUP) != 0        &&
	          	  ctConType.getName().equals("G"))                 ||
	          	  ((ConnFilter & I_CONN_FILTER_TEST) != 0      &&
	          	  ctConType.getName().equals("T")) 			       ||
	          	  ((ConnFilter & I_CONN_FILTER_PBLADE) != 0      &&
	          	  ctConType.getName().equals(ConnectConstants.TxtPacketBlade)) ||
	          	  ((ConnFilter & I_CONN_FILTER_DEVICE) != 0      &&
	          	  ctConType.getName().equals("DP"))               ||
	          	  ((ConnFilter & I_CONN_FILTER_SUPERGROUP) != 0     &&
	          	  ctConType.getName().equals("S")))
	          {
	              // Groups, supergroups and empty FROM objects skip the interface check and are
	              // shown.
	              if(obj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
	              {
	            	if(obj.getObjectType() == BaseObject.OBJ_TYPE_PORT)
	            		bRetVal = IsIfcDisplayed(portA);
	            	else if(obj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT)
	            		bRetVal = IsIfcDisplayed(subportA);	            	
	            	else
	                   bRetVal = true;
	              }
	              else
	            	  bRetVal = true;
	          }
	          else
	          if((ConnFilter & I_CONN_FILTER_BROADCAST) != 0 &&
	        	  ctConType.getName().equals("B")) 		   
	          {
	            // Broadcast rows: while collapsed ("N"), only the primaries "P" and "P+" are
	            // shown, after the interface check, plus rows with blank details without it. While
	            // expanded ("E"), every row is subject to the interface check. A FROM end that is
	            // not a port leaves portA null, which IsIfcDisplayed rejects.
	            String strDetails = (String)entry.getValue(DETAILS_COL);
	            String strExpand  = (String)entry.getValue(EXPAND_COL);

	            if(strExpand.equals("N"))
	            {
	              if(strDetails.equals("P") ||
	         	    strDetails.equals("P+"))
	              {	            	
	            	bRetVal = IsIfcDisplayed(portA);        	
	                    	
	              }
	              else
	              if(strDetails.equals(" "))
	              	bRetVal = true;
	            }
	        	else
	        	if(strExpand.equals("E"))
	        	    bRetVal = IsIfcDisplayed(portA);			              	
	         }
	         else
	        if((ConnFilter & I_CONN_FILTER_MULTICAST) != 0 &&
	        	  ctConType.getName().equals("sM")) 		   
	         {
	        	// Multicast rows follow the same rules, with "sP" and "sP+" primaries and the FROM
	        	// subport.
	        	String strDetails = (String)entry.getValue(DETAILS_COL);
				String strExpand  = (String)entry.getValue(EXPAND_COL);
	        	
				if(strExpand.equals("N"))
	            {
	              if(strDetails.equals("sP") ||
	         	    strDetails.equals("sP+"))
	              {
	            	bRetVal = IsIfcDisplayed(subportA);
	              }
	              else
	            	  if(strDetails.equals(" "))
	            		  bRetVal = true;
	            }
	        	else
	        	if(strExpand.equals("E"))
	        	    bRetVal = IsIfcDisplayed(subportA);			              	
	         }
	         else
	         if((ConnFilter & I_CONN_FILTER_MIRRORTAP) != 0 &&
	         	ctConType.getName().equals("MT"))  
	         {  
	         	   
	          // Mirror-test rows follow the same rules, with "mP" and "mP+" primaries and the FROM
	          // port.
	          String strDetails = (String)entry.getValue(DETAILS_COL);
	          String strExpand  = (String)entry.getValue(EXPAND_COL);
	         	
	          if(strExpand.equals("N"))
	          {
	          	if(strDetails.equals("mP") ||
	          	 strDetails.equals("mP+"))
	          	bRetVal = IsIfcDisplayed(portA);
	          	else
	          	  if(strDetails.equals(" "))
	          		bRetVal =  true;
	          }
	         	else
	         	if(strExpand.equals("E"))
	         		bRetVal = IsIfcDisplayed(portA);			              	
	         }
	        // Types whose ConnFilter bit is clear, and the secondaries of a collapsed group, fall
	        // through with false.
	        if(bRetVal == true)
	         return true;


	        return false;
	     }
	 };
	 
	 public int              defaultRowHeight;
	 
	 /**
	  * Searches the first nbrInList entries, skipping nulls, and stops at the first match. A
	  * switch matches an entry of the same name. A type 0 switch whose name contains "Unknown"
	  * matches an entry named "Unknown", and one whose name contains a backslash matches an entry
	  * named "Server".
	  */
	 public boolean IsSwitchExcluded(Switch swiList[],
             Switch swi,
             int    nbrInList)
	 {
	 	boolean bLocated;

	 	bLocated = false;

	 	for(int i=0;i<nbrInList && !bLocated;i++)
	 	{
	 		if(swiList[i] == null)
	 			continue;
	 		if(swi.getObjectName().equals(swiList[i].getObjectName()))
	 			bLocated = true;
	 		else
	 		 if(swi.getType() == 0)
	 		 {
	 			
	 	     // Matches the 'Unknown' switch entry
	 		 if(swi.getObjectName().contains("Unknown") && swi.getType() == 0)
	 		 {
	 			if(swiList[i].getObjectName().equals("Unknown"))
	 			 bLocated = true;					          		
	 	     }
	 		  // Matches the 'Server' switch entry
	 		  else if(swi.getObjectName().contains("\\") && swi.getType() == 0)
	 		  {
	 	        if(swiList[i].getObjectName().equals("Server"))
	 	         bLocated = true;    
	 		  }
	  }
	 	}

	 	return bLocated;
	 }

	 /**
	  * Replaces the excluded list and re-runs the row filter. Nothing is written to preferences
	  * here, so a later updateFilters reloads the stored list.
	  */
	 public void setExcludedSwitches(int nbr, Switch swiList[])
	 {
	 	nbrExcludedSwitches = nbr;
	 	ExcludedSwitches = swiList;

	 	jTableConnections.resetBaseFilter(conTypeFilter);
	 }

	 public int getNbrExcludedSwitches()
	 {
	 	return nbrExcludedSwitches;
	 }

	 public Switch[] getExcludedSwitches()
	 {
	 	return ExcludedSwitches;
	 }

	 /**
	  * Shows the port when any rule that matches it has its IfcFilter bit set. 4GFC, GigE and 10G
	  * are matched by port predicates, every other rule by interface code. Example: code 98 with
	  * 0x2000 set passes, and code 98 with only 0x1000 set fails. A null port never passes.
	  */
	 private boolean IsIfcDisplayed(Port port)
	 {
		if (null == port) {
			return false;
		}
	 	int ifcType = port.getInterface();	 	
	 	
	    if(port.is4GFCIfc() == true &&
	    (IfcFilter & I_IFC_FILTER_4GFC) == I_IFC_FILTER_4GFC)
	       return true;
	    if(port.isGige() == true &&
		 (IfcFilter & I_IFC_FILTER_GIGE) == I_IFC_FILTER_GIGE)
		 return true;
	    if((ifcType == 78) &&
			 (IfcFilter & I_IFC_FILTER_OC48) == I_IFC_FILTER_OC48)
	     return true;
	    if((ifcType == 77) &&
			 ((IfcFilter & I_IFC_FILTER_OC12) == I_IFC_FILTER_OC12))
			 
	 	 return true;
	    if(ifcType == 65 &&
			((IfcFilter & I_IFC_FILTER_OC3) == I_IFC_FILTER_OC3))
	     return true;
	    if((ifcType == 92) &&
			((IfcFilter & I_IFC_FILTER_OC192) == I_IFC_FILTER_OC192))
			
		  return true;
	    if(port.is10G() == true &&
		 (IfcFilter & I_IFC_FILTER_10GETH) == I_IFC_FILTER_10GETH)
		 return true;
	    if((ifcType == 113) &&
			((IfcFilter & I_IFC_FILTER_100M) == I_IFC_FILTER_100M))
			
		 return true;
	    if((ifcType == 97) &&
			 ((IfcFilter & I_IFC_FILTER_40GETH) == I_IFC_FILTER_40GETH))
			 
		  return true;
	    if((ifcType == 99) &&
	     ((IfcFilter & I_IFC_FILTER_25GETH) == I_IFC_FILTER_25GETH))
	     return true;
		if((ifcType == 100) &&
				 ((IfcFilter & I_IFC_FILTER_50GETH) == I_IFC_FILTER_50GETH))
		 return true;
		if((ifcType == 102) &&
				((IfcFilter & I_IFC_FILTER_CPRI9) == I_IFC_FILTER_CPRI9))
			return true;
		if((ifcType == 103) &&
				((IfcFilter & I_IFC_FILTER_CPRI8) == I_IFC_FILTER_CPRI8))
			return true;
		if((ifcType == 104) &&
				((IfcFilter & I_IFC_FILTER_CPRI7) == I_IFC_FILTER_CPRI7))
			return true;
		if((ifcType == 105) &&
				((IfcFilter & I_IFC_FILTER_CPRI6) == I_IFC_FILTER_CPRI6))
			return true;
		if((ifcType == 106) &&
				((IfcFilter & I_IFC_FILTER_CPRI5) == I_IFC_FILTER_CPRI5))
			return true;
		if((ifcType == 107) &&
				((IfcFilter & I_IFC_FILTER_CPRI4) == I_IFC_FILTER_CPRI4))
			return true;
		if((ifcType == 108) &&
				((IfcFilter & I_IFC_FILTER_CPRI3) == I_IFC_FILTER_CPRI3))
			return true;
		if((ifcType == 109) &&
				((IfcFilter & I_IFC_FILTER_CPRI2) == I_IFC_FILTER_CPRI2))
			return true;
		if((ifcType == 110) &&
				((IfcFilter & I_IFC_FILTER_CPRI1) == I_IFC_FILTER_CPRI1))
			return true;
		if((ifcType == 96) &&
				((IfcFilter & I_IFC_FILTER_OPTICAL) == I_IFC_FILTER_OPTICAL))
			return true;
		if((ifcType == 98) &&
				((IfcFilter & I_IFC_FILTER_100GETH) == I_IFC_FILTER_100GETH))
			return true;
		if((ifcType == 116) &&
				((IfcFilter & I_IFC_FILTER_SAS12) == I_IFC_FILTER_SAS12))
		    return true;
		if((ifcType == 120) &&
				((IfcFilter & I_IFC_FILTER_OTU1) == I_IFC_FILTER_OTU1))
			return true;
		if((ifcType == 111) &&
				((IfcFilter & I_IFC_FILTER_OTU2) == I_IFC_FILTER_OTU2))
			return true;
		if((ifcType == 112) &&
				((IfcFilter & I_IFC_FILTER_OTU2E) == I_IFC_FILTER_OTU2E))
			return true;

      return false;
	 }

	 /**
	  * Same rules as the port version, checked in a slightly different order. Any match returns
	  * true, so the order does not change the result.
	  */
	 private boolean IsIfcDisplayed(Subport subport)
	 {
		if (null == subport) {
			return false;
		}
	 	int ifcType = subport.getInterface();	 	
	 	
	    if(subport.is4GFCIfc() == true &&
	    (IfcFilter & I_IFC_FILTER_4GFC) == I_IFC_FILTER_4GFC)
	       return true;
	    if(subport.isGige() == true &&
		 (IfcFilter & I_IFC_FILTER_GIGE) == I_IFC_FILTER_GIGE)
		 return true;
	    if((ifcType == 78) &&
			 (IfcFilter & I_IFC_FILTER_OC48) == I_IFC_FILTER_OC48)
	     return true;
	    if((ifcType == 77) &&
			 ((IfcFilter & I_IFC_FILTER_OC12) == I_IFC_FILTER_OC12))
			 
	 	 return true;
	    if(ifcType == 65 &&
			((IfcFilter & I_IFC_FILTER_OC3) == I_IFC_FILTER_OC3))
	     return true;
		if((ifcType == 92) &&
				((IfcFilter & I_IFC_FILTER_OC192)== I_IFC_FILTER_OC192))
			
			return true;
	    if(subport.is10G() == true &&
		 (IfcFilter & I_IFC_FILTER_10GETH) == I_IFC_FILTER_10GETH)
		 return true;
	    if((ifcType == 113) &&
			((IfcFilter & I_IFC_FILTER_100M) == I_IFC_FILTER_100M))
			
		 return true;
	    if((ifcType == 97) &&
			 ((IfcFilter & I_IFC_FILTER_40GETH) == I_IFC_FILTER_40GETH))
			 
		  return true;
	    if((ifcType == 99) &&
	     ((IfcFilter & I_IFC_FILTER_25GETH) == I_IFC_FILTER_25GETH))
	     return true;
		if((ifcType == 100) &&
				 ((IfcFilter & I_IFC_FILTER_50GETH) == I_IFC_FILTER_50GETH))
		 return true;
		if((ifcType == 96) &&
				((IfcFilter & I_IFC_FILTER_OPTICAL) == I_IFC_FILTER_OPTICAL))
			return true;
		if((ifcType == 102) &&
				((IfcFilter & I_IFC_FILTER_CPRI9) == I_IFC_FILTER_CPRI9))
			return true;
		if((ifcType == 103) &&
				((IfcFilter & I_IFC_FILTER_CPRI8) == I_IFC_FILTER_CPRI8))
			return true;
		if((ifcType == 104) &&
				((IfcFilter & I_IFC_FILTER_CPRI7) == I_IFC_FILTER_CPRI7))
			return true;
		if((ifcType == 105) &&
				((IfcFilter & I_IFC_FILTER_CPRI6) == I_IFC_FILTER_CPRI6))
			return true;
		if((ifcType == 106) &&
				((IfcFilter & I_IFC_FILTER_CPRI5) == I_IFC_FILTER_CPRI5))
			return true;
		if((ifcType == 107) &&
				((IfcFilter & I_IFC_FILTER_CPRI4) == I_IFC_FILTER_CPRI4))
			return true;
		if((ifcType == 108) &&
				((IfcFilter & I_IFC_FILTER_CPRI3) == I_IFC_FILTER_CPRI3))
			return true;
		if((ifcType == 109) &&
				((IfcFilter & I_IFC_FILTER_CPRI2) == I_IFC_FILTER_CPRI2))
			return true;
		if((ifcType == 110) &&
				((IfcFilter & I_IFC_FILTER_CPRI1) == I_IFC_FILTER_CPRI1))
			return true;
		if((ifcType == 98) &&
				((IfcFilter & I_IFC_FILTER_100GETH) == I_IFC_FILTER_100GETH))
			return true;
		if((ifcType == 116) &&
				((IfcFilter & I_IFC_FILTER_SAS12) == I_IFC_FILTER_SAS12))
		    return true;
		if((ifcType == 120) &&
				((IfcFilter & I_IFC_FILTER_OTU1) == I_IFC_FILTER_OTU1))
			return true;
		if((ifcType == 111) &&
				((IfcFilter & I_IFC_FILTER_OTU2) == I_IFC_FILTER_OTU2))
			return true;
		if((ifcType == 112) &&
				((IfcFilter & I_IFC_FILTER_OTU2E) == I_IFC_FILTER_OTU2E))
			return true;

      return false;
	 }
	 
	 /**
	  * Creates the dialog on the first call only. Later calls return the same dialog and ignore
	  * their arguments until closeTestEquipFrame clears it.
	  */
	 public AddTestEquipDialog CreateTestEquipFrame(int 	   x, 
			                                        int      y, 
			                                        Port 	   connPort, 
			                                        int      row, 
			                                        int      col,
			                                        Object   parentWindow)
	 {
		if(AddTestFrm == null)
		  AddTestFrm = new AddTestEquipDialog(x,y, connPort, row, col, parentWindow);
		
		return AddTestFrm;
	 }
	 
	 /**
	  * Drops the reference only, so the next CreateTestEquipFrame call builds a new dialog.
	  */
	 public void closeTestEquipFrame() 
	 {
	 	AddTestFrm = null;
	 }
	 
	 public AddTestEquipDialog getTestEquipFrame()
	 {
	 	return AddTestFrm;
	 }

	public int selectedModelRow = -1;  // model row of the last accepted drop

	// ------------------------------------------------------------------------
	// method    : DropPorts
	// returns   : boolean
	// parameters: modelRow (int)
	//             modelCol (int)
	//             ports (ArrayList<BaseObject>) 
	// ------------------------------------------------------------------------
	/**
	 * Method : DropPorts Checks all the ports for dragged objects being
	 * dropped.
	 * @param modelRow - model row
	 * @param modelCol - model column
	 * @param ports - list of ports (may be more than one in some cases)
	 * 
	 * @return true if the drop was accepted
	 */
	public boolean DropPorts(int modelRow, int modelCol, ArrayList<BaseObject> ports)
	{
		// Stays true when the drop is accepted, even if no connection results. It becomes false
		// when a target fails ConMgr.ValidPortDrop, which also ends both passes. Earlier refusals
		// return false directly.
		boolean fDropOk = true;
		int targetRow;
		int i,j;
		int cntConns;
		boolean bBcastInsert;
		boolean bLastAlreadySet;
		BaseObject oldObj;
		BaseObject altObj;  // alternate object to oldObj for determining protocol
		int pathCol;
		int altCol;
		BaseObject obj2;
		BaseObject droppedOnObj;
		boolean done;
		int row;
		String tmpDetails;
		
		// View position of the dropped-on row. Multi-port drops walk the view rows below it, so
		// the ports land on the rows the user sees in order.
		int viewRow = jTableConnections.convertRowIndexToView(modelRow);
		oldObj = null;
		altObj = null;
		bBcastInsert = false;
		int bcastInsertRow = -1;
		bLastAlreadySet = false;
		
		// Set pathCol correctly for proper interface type
		if (modelCol == FROM_COL)
		{
			// The address of each placed port goes to pathCol, and altCol is the opposite Item
			// column.
			pathCol = FROMPATH_COL;
			altCol = TO_COL;
		}
		else
		{
			pathCol = TOPATH_COL;
			altCol = FROM_COL;
		}
		
		// get object for source column
		TableElementComponent objFromRend = (TableElementComponent) model.getValueAt(modelRow,FROM_COL);
		BaseObject objFrom = objFromRend.getSource();
		
		// get object for destination column
		TableElementComponent objToRend = (TableElementComponent) model.getValueAt(modelRow,TO_COL);
		BaseObject objTo = objToRend.getSource();
		
		// altCol 3 means the drop went onto the TO column, so the FROM object is the other end.
		if (altCol == 3)
		{
			altObj = objFrom;
		}
		else
		{
			altObj = objTo;
		}
		
		// the object in the cell the drop was made on
		droppedOnObj = ((TableElementComponent) model.getValueAt(modelRow,modelCol)).getSource();
		
		// both existing ends of the connection must be in the partition if they are ports
		if ((objFrom instanceof Port) && !(((Port) objFrom).inPartition()))
		{
			// A port outside the partition at either existing end refuses the whole drop.
			JOptionPane.showMessageDialog(this,
					"Cannot drop ports on connections that contains ports not in your domain!",
					"ERROR",
					JOptionPane.ERROR_MESSAGE);
			
			return false;
		}
		if ((objTo instanceof Port) && !(((Port) objTo).inPartition()))
		{
			JOptionPane.showMessageDialog(this,
					"Cannot drop ports on connections that contains ports not in your domain!",
					"ERROR",
					JOptionPane.ERROR_MESSAGE);
			
			return false;
		}
		
		// a packet blade connection with both ends set cannot take a drop
		int pBladeType = (Integer) model.getValueAt(modelRow, PBLADE_CONN_COL);
		// A row whose PBLADE value is not -1 can still take a drop while one of its ends is empty.
		if (pBladeType != -1 && objFrom.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT && objTo.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
		{
			JOptionPane.showMessageDialog(this,
					"Dropping ports on a packet blade connections currently not supported!",
					"ERROR",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		// Reject packet blade, HS-3200/HS-6400 and mapped ports
		for (i = 0; i < ports.size(); i++)
		{
			// get pim for port
			Pim pim = GlobalVar.SystemData.getPim(ports.get(i));
			
			// Each dropped port is checked, and one packet-blade, ODM or mapped port refuses the
			// whole list.
			if (pim.getType() == PimConstants.I_PIM_TYPE_BAM || pim.getType() == PimConstants.I_PIM_TYPE_PEGASUS)
			{
				JOptionPane.showMessageDialog(this,
						"Dropping packet blade ports on connection table currently not supported!",
						"ERROR",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			else if (pim.isOdm())
			{
				JOptionPane.showMessageDialog(this,
						"Dropping HS-3200/HS-6400 ports on connection table is not supported!",
						"ERROR",
						JOptionPane.ERROR_MESSAGE);
	
				return false;
			}
			else if (((Port)ports.get(i)).isMappedToDevicePort())
			{
				JOptionPane.showMessageDialog(this,
						"Mapped ports are not supported in Connection Manager!",
						"ERROR",
						JOptionPane.ERROR_MESSAGE);
				return false;
				
			}
		}
		
		// verify drop procedure
		ConnectionType conType = (ConnectionType) model.getValueAt(modelRow, CONTYPE_COL);
		// conType is the row's own cell object and is changed in place below, so the cell's type
		// changes even if the drop later fails. newConType is a copy taken before those changes.
		// Validation and the connect arrays use the copy, which only the G-to-B case below also
		// changes.
		ConnectionType newConType = new ConnectionType(conType.getName(),conType.getConnectionType(),this);

		// single port of type 2 dropped on an empty cell
		if ((droppedOnObj.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) && (ports.size() == 1) && 
			(((Port) ports.get(0)).getType() == PortConstants.I_PORT_LINETYPE_TEST))
		{
			conType.setConnectionType(17);
		}
	
		// Maps the row's type name to its code: P 0, B 4, S 2, T 17, sP 32, sM 33, MT 35. Any
		// other name, including the blank " " of an empty row, becomes P with 0. Example: a port
		// dropped on an empty row turns its type into P/0.
		if (conType.getName().equals("P"))
		{
			conType.setConnectionType(0);
		}
		else if (conType.getName().equals("B"))
		{
			conType.setConnectionType(4);
		}
		else if (conType.getName().equals("G"))
		{
			// G becomes B/4, in the copy too, when dropping onto FROM opposite a group. It becomes
			// P/0 when dropping onto FROM opposite an empty cell. Otherwise it stays G with code
			// 1.
			if ((modelCol == FROM_COL) && (altObj.getObjectType() == BaseObject.OBJ_TYPE_GROUP))
			{
				conType.setConnectionType(4);
				conType.setName("B");
				newConType.setConnectionType(4);
				newConType.setName("B");
			}
			else if ((modelCol == FROM_COL) && (altObj.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT))
			{
				conType.setConnectionType(0);
				conType.setName("P");
			}
			else conType.setConnectionType(1);
		}
		else if (conType.getName().equals("S"))
		{
			conType.setConnectionType(2);
		}
		else if (conType.getName().equals("T"))
		{
			conType.setConnectionType(17);
		}
		else if (conType.getName().equals("sP"))
		{
			conType.setConnectionType(32);
		}
		else if (conType.getName().equals("sM"))
		{
			conType.setConnectionType(33);
		}
		else if (conType.getName().equals("MT"))  // Mirror Test
		{
			conType.setConnectionType(35);
		}
		else
		{
			conType.setConnectionType(0);
			conType.setName("P");
		}

		// Mirror test between two ports already connected to each other cannot take a port of type 1
		if ((conType.getConnectionType() == 35) && (objFrom.getObjectType() == BaseObject.OBJ_TYPE_PORT) && (objTo.getObjectType() == BaseObject.OBJ_TYPE_PORT))
		{
			Port fromPort = (Port) objFrom;
			Port toPort = (Port) objTo;
			
			// A mirror test whose two ports are already connected to each other refuses a first
			// dropped port of normal line type. The message names the role the column expects.
			if (fromPort.isConnected() && fromPort.getConnInfo().getConnectedToName().equals(toPort.getObjectName()) && ((Port)ports.get(0)).getType() == PortConstants.I_PORT_LINETYPE_NORMAL)
			{
				if (modelCol == FROM_COL) JOptionPane.showMessageDialog(this,
						"Dropped port must be a mirror port!",
						"ERROR",
						JOptionPane.ERROR_MESSAGE);
				else JOptionPane.showMessageDialog(this,
							"Dropped port must be a test port!",
							"ERROR",
							JOptionPane.ERROR_MESSAGE);
	
				return false;
			}
		}
		
		
		// DETAILS value of the dropped-on row, used by the primary and secondary rules below.
		String details = (String) model.getValueAt(modelRow,DETAILS_COL);
	
		
		// Multiple ports cannot be dropped on a broadcast send port
		if ((conType.getConnectionType() == 4) && (ports.size() > 1) && (modelCol == FROM_COL)) 
		{
			JOptionPane.showMessageDialog(this,
					"Cannot drop multiple ports on broadcast send port!",
					"ERROR",
					JOptionPane.ERROR_MESSAGE);
	
			return false;
		}
		// Connecting to Secondary broadcast is NOT valid
		else if ((conType.getConnectionType() == 4) && details.equals("S"))
		{
			JOptionPane.showMessageDialog(this,
					"Must drop additional broadcast ports on primary receive port!",
					"ERROR",
					JOptionPane.ERROR_MESSAGE);
	
			return false;      				
		}
		// Multiple ports cannot be dropped on a mirror port
    	else if ((conType.getConnectionType() == 35) && (ports.size() > 1) && (modelCol == FROM_COL)) 
    	{
    		JOptionPane.showMessageDialog(this,
    				"Cannot drop multiple ports on mirror port!",
                    "ERROR",
                    JOptionPane.ERROR_MESSAGE);
    		return false;
    	}
    	// Connecting to Secondary Mirror Test/Test pair is NOT valid
    	else if ((conType.getConnectionType() == 35) && details.equals("mS"))
		{
    		JOptionPane.showMessageDialog(this,
    				"Must drop additional test ports on first test port!",
    				"ERROR",
    				JOptionPane.ERROR_MESSAGE);
			return false;      				
		}

    	// Several ports on any other type need an empty run of target cells. They are also refused
    	// on a dropped-on port whose status mask has bit 0x2000 or 0x1000 set.
    	if ((conType.getConnectionType() != 4) && (conType.getConnectionType() != 35) && (ports.size() > 1)) 
		{
    		// Only can drop group on unused rows on target side and all targets unconnected
    		if (droppedOnObj.getObjectType() == BaseObject.OBJ_TYPE_PORT)
    		{
    			Port droppedOnPort = (Port) droppedOnObj;
    			long status = droppedOnPort.getStatusMask(false);
    			
    			if (((status & 0x2000L) == 8192L) || ((status & 0x1000L) == 4096L))
    			{
    				JOptionPane.showMessageDialog(this,
    	    				"Cannot drop multiple ports on test connection!",
    	    				"ERROR",
    	    				JOptionPane.ERROR_MESSAGE);
        			return false;      				
    			}
    		}
    		
    		// See if we can drop everything
    		boolean fAllEmpty = true;
    		for (int jj=0; jj < ports.size() && fAllEmpty; jj++)
    		{
    			// Rows past the end of the table count as empty, because they are appended next.
    			if ((viewRow+jj) < jTableConnections.getRowCount())
    			{
    				int myModelRow = jTableConnections.convertRowIndexToModel(viewRow+jj);
    				BaseObject tmpObj = ((TableElementComponent) model.getValueAt(myModelRow,modelCol)).getSource();
    				if (tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) fAllEmpty = false;
    			}
    		}
    		if (!fAllEmpty)
    		{
    			JOptionPane.showMessageDialog(this,
    					"Cannot drop multiple ports on this existing connection!",
    					"ERROR",
    					JOptionPane.ERROR_MESSAGE);

    			return false;
    		}
		}
    	
    	// Do we need to expand rows to handle multiple selection? if so, do it.
    	if (ports.size() > 1)
    	{
    		// Appends blank rows at the model end, as many as the ports exceed the rows from the
    		// drop row down. Example: 40 rows and 3 ports dropped on view row 38 give 2 available
    		// rows, so 1 row is appended.
    		int nbrRowsAvailable = jTableConnections.getRowCount()-viewRow;
    		for (i=0; i < ports.size()-nbrRowsAvailable; i++) addBlankEntry(model.getRowCount());
    		
    		// If we are dropping on primary broadcast, we need to set model so we know
    		// what connections these new entries will go with
    		if (conType.getName().equals("B") && ((Port)ports.get(0)).getType() != PortConstants.I_PORT_LINETYPE_TEST) model.setValueAt("P+", modelRow, DETAILS_COL);
    		// If we are dropping on primary mirror test, we need to set model so we know
    		// what connections these new entries will go with
    		if (conType.getName().equals("MT") && ((Port)ports.get(0)).getType() == PortConstants.I_PORT_LINETYPE_TEST) model.setValueAt("mP+", modelRow, DETAILS_COL);
    		
    		// copy connection type to new entries
    		for (j=0; j < ports.size(); j++)
    		{
    			// Port j is matched to view row viewRow + j.
    			int myModelRow = jTableConnections.convertRowIndexToModel(viewRow+j);
    			
    			objFrom = ((TableElementComponent) model.getValueAt(myModelRow,FROM_COL)).getSource();
    			
    			// the object in the cell this port lands on
    			BaseObject nextDroppedOnObj = ((TableElementComponent) model.getValueAt(myModelRow,modelCol)).getSource();
    			
    			// A filled target on a P row, or a filled dropped-on cell on a B or MT row, makes
    			// room by inserting a blank row below. The first inserted row becomes
    			// bcastInsertRow, where both passes start placing ports.
    			if (((nextDroppedOnObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (conType.getName().equals("P"))) || 
    			   ((droppedOnObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (conType.getName().equals("B") || conType.getName().equals("MT"))))
    			{
    				myModelRow = jTableConnections.convertRowIndexToModel(viewRow+j+1);
    				if (bcastInsertRow == -1) bcastInsertRow = myModelRow;  // records first row insert
    				
    				addBlankEntry(myModelRow);
    				bBcastInsert = true;
    				
    				// insert entries depending on connection and port type
    				if (conType.getName().equals("B") && (((Port)ports.get(j)).getType() != PortConstants.I_PORT_LINETYPE_TEST))
    				{
    					// A non-test port dropped onto TO of a filled broadcast gets a secondary
    					// row that copies the primary's FROM object and path.
    					model.setValueAt(new ConnectionType(conType,this), myModelRow, CONTYPE_COL);
    				
    				
       					if (modelCol == TO_COL && objTo.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
    					{
    						model.setValueAt(model.getValueAt(modelRow,FROM_COL),myModelRow,FROM_COL);
    						model.setValueAt(model.getValueAt(modelRow,FROMPATH_COL),myModelRow,FROMPATH_COL);
    						
    						// add secondary broadcast entry
    						model.setValueAt("S", myModelRow, DETAILS_COL);
    					}
    				}
    				else if (conType.getName().equals("MT") && ((((Port)ports.get(j)).getType() == PortConstants.I_PORT_LINETYPE_TEST) || (((Port)ports.get(j)).getType() == PortConstants.I_PORT_LINETYPE_SPAN)))
    				{
    					// Test and span ports on a mirror test get the same treatment, marked
    					// "mS".
    					model.setValueAt(new ConnectionType(conType,this), myModelRow, CONTYPE_COL);
    					
       					if (modelCol == TO_COL && objTo.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
    					{
    						model.setValueAt(model.getValueAt(modelRow,FROM_COL),myModelRow,FROM_COL);
    						model.setValueAt(model.getValueAt(modelRow,FROMPATH_COL),myModelRow,FROMPATH_COL);
    						
    						// add secondary mirror test entry
    						model.setValueAt("mS", myModelRow, DETAILS_COL);
    					}
    				}    				
    			}
    			else if ((conType.getName().equals("B") && ((Port)ports.get(0)).getType() != PortConstants.I_PORT_LINETYPE_TEST) ||
    				     (conType.getName().equals("MT") && (((Port)ports.get(0)).getType() == PortConstants.I_PORT_LINETYPE_TEST || ((Port)ports.get(0)).getType() == PortConstants.I_PORT_LINETYPE_SPAN)))
    			{
    				// An empty target on a B or MT row takes the row's type. When the drop is on
    				// TO and that row's FROM is empty, it also gets a copy of the primary's FROM
    				// and a secondary marker.
    				myModelRow = jTableConnections.convertRowIndexToModel(viewRow+j);
    				model.setValueAt(new ConnectionType(conType,this),myModelRow,CONTYPE_COL);
    				
       				if (modelCol == TO_COL && objFrom.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)
    				{
    					model.setValueAt(model.getValueAt(modelRow,FROM_COL), myModelRow, FROM_COL);
    						
    					// add secondary entry
    					if (conType.getName().equals("MT")) model.setValueAt("mS", myModelRow, DETAILS_COL);
    					else model.setValueAt("S", myModelRow, DETAILS_COL);
    				}
    			}
    		}
    	}
    	else
    	{
    		if ((conType.getName().equals("B") && ((Port)ports.get(0)).getType() != PortConstants.I_PORT_LINETYPE_TEST) ||
    			(conType.getName().equals("MT") && (((Port)ports.get(0)).getType() == PortConstants.I_PORT_LINETYPE_TEST || ((Port)ports.get(0)).getType() == PortConstants.I_PORT_LINETYPE_SPAN)))
    		{
    			// A single port on a B or MT row: an empty TO makes the row a plain primary. A
    			// drop onto a filled TO adds a new secondary row after the group instead of
    			// replacing the existing receiver.
    			if (objTo.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)
    			{
    				// make dropped-on cell primary
    				if (conType.getName().equals("MT")) model.setValueAt("mP", modelRow, DETAILS_COL);
    				else model.setValueAt("P", modelRow,DETAILS_COL);
    			}
    			else if (modelCol == TO_COL)
    			{
    				// make dropped-on cell primary
    				if (conType.getName().equals("MT")) model.setValueAt("mP+", modelRow, DETAILS_COL);
    				else model.setValueAt("P+", modelRow, DETAILS_COL);
    					
    				// Insert new secondary entry after the last secondary below the dropped-on cell
    				// so that all secondaries are keyed off the primary.
    				setLastCellEntered(modelRow, modelCol, objToRend);
    				bLastAlreadySet = true;
    					
    				// Finds the first row below that is not a secondary. Example: primary at 10,
    				// secondaries at 11 and 12, another row at 13. lastSecRow becomes 13, a blank
    				// row is inserted there, and the port lands in it. When every row below is a
    				// secondary, lastSecRow stays just under the primary.
    				int lastSecRow = modelRow+1;
    				done = false;
    				
    				if (modelRow < model.getRowCount()-1)
    				{
    					for(row=modelRow+1 ; row < model.getRowCount() && !done; row++)
    					{
    						tmpDetails = (String) model.getValueAt(row, DETAILS_COL);
    						if (!tmpDetails.equals("S") && !tmpDetails.equals("mS"))
    						{
    							lastSecRow = row;
    							done = true;
    						}
    					}
    				}
    				
    				addBlankEntry(lastSecRow);
    				model.setValueAt(model.getValueAt(modelRow, FROM_COL), lastSecRow, FROM_COL);
    				model.setValueAt(new ConnectionType(conType,this), lastSecRow, CONTYPE_COL);

    				if (conType.getName().equals("MT")) model.setValueAt("mS", lastSecRow, DETAILS_COL);
    				else model.setValueAt("S", lastSecRow, DETAILS_COL);
    				
    				// set up to account for insert row
    				modelRow = lastSecRow -1;
    				bcastInsertRow = lastSecRow;
    				bBcastInsert = true;;
    			}
    		}
    	}
    	
    	// Update ports
    	int iAddOne = 0; // add one? default = no
    	
    	String strDetails = (String) model.getValueAt(modelRow, DETAILS_COL);
    	String strExpand = (String) model.getValueAt(modelRow, EXPAND_COL);
    	int addedConns = 0;
    	Port myPorts[];
	
    	// A non-test port dropped onto FROM of an expanded broadcast primary replaces the send
    	// port of every receiver. After a yes, myPorts repeats the port once for the primary and
    	// once for each following "S" row. Example: two S rows give three copies, for model rows
    	// modelRow to modelRow + 2.
    	if (conType.getName().equals("B") && modelCol == FROM_COL && 
    		strDetails.equals("P+") && objTo.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT &&
    		((Port)ports.get(0)).getType() != PortConstants.I_PORT_LINETYPE_TEST)
    	{
    		// Check with user for now
    		if (!strExpand.equals("E"))
    		{
    			JOptionPane.showMessageDialog(this,
    					"Broadcast must be expanded to modify!",
    					"ERROR",
    					JOptionPane.ERROR_MESSAGE);
    			return false;
    		}
    		
    		int confirm = JOptionPane.showConfirmDialog(conMgrPanel,
					"Do you wish to replace the send port of all receive ports of this broadcast?",
					"QUESTION",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
    		
    		// Any answer other than yes (0) cancels the drop.
    		if( confirm != 0 )
    		{
    			//do nothing
    			Port myPorts1[] = ports.toArray(new Port[ports.size()]);
    			return false;
    		}
    		else
    		{
    			// determine add ports needed
    			ArrayList<Port> addedObjV = new ArrayList<Port>(10);
    			boolean fDone = false;
    			for (int rowLook=modelRow+1 ; rowLook < model.getRowCount() && !fDone; rowLook++)
    			{
    				strDetails = (String) model.getValueAt(rowLook, DETAILS_COL);
					if (strDetails.equals("S"))
					{
						addedObjV.add((Port)ports.get(0));
						addedConns++;
					}
    				else fDone = true;
    			}
    			
    			myPorts = new Port[addedConns+1];
    			myPorts[0] = (Port)ports.get(0);
    			for (i=0; i < addedConns; i++) myPorts[i+1] = addedObjV.get(i);
    		}		
    	}
    	else if (conType.getName().equals("MT") && modelCol == FROM_COL && 
    		strDetails.equals("mP+") && objTo.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT &&
    		((Port)ports.get(0)).getType() == PortConstants.I_PORT_LINETYPE_SPAN)
    	{
    		// Check with user for now
    		if (!strExpand.equals("E"))
    		{
    			JOptionPane.showMessageDialog(this,
    					"Mirror/Test connection must be expanded to modify!",
    					"ERROR",
    					JOptionPane.ERROR_MESSAGE);
    			return false;
    		}
    		
    		// Mirror-test counterpart: a span port dropped onto FROM of an expanded "mP+" row
    		// replaces the mirror port for every following "mS" row.
    		int confirm = JOptionPane.showConfirmDialog(conMgrPanel,
					"Do you wish to replace the mirror port for all test ports in this connections?",
					"QUESTION",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
    		
    		if( confirm != 0 )
    		{
    			//do nothing
    			Port myPorts1[] = ports.toArray(new Port[ports.size()]);
    			return false;
    		}
    		else
    		{
    			// determine add ports needed
    			ArrayList<Port> addedObjV = new ArrayList<Port>(10);
    			boolean fDone = false;
    			for (int rowLook=modelRow+1 ; rowLook < model.getRowCount() && !fDone; rowLook++)
    			{
    				strDetails = (String) model.getValueAt(rowLook, DETAILS_COL);
					if (strDetails.equals("mS"))
					{
						addedObjV.add((Port)ports.get(0));
						addedConns++;
					}
    				else fDone = true;
    			}
    			
    			myPorts = new Port[addedConns+1];
    			myPorts[0] = (Port)ports.get(0);
    			for (i=0; i < addedConns; i++) myPorts[i+1] = addedObjV.get(i);
    		}		
    	}
    	else  // normal operation
    	{
    		// The normal case places one port per target row.
    		myPorts = ports.toArray(new Port[ports.size()]);
    	}
	
    	cntConns = 0;
    	targetRow = 0;
    	// Passed to ValidPortDrop as true whenever more than one port is being placed.
    	boolean ignoreIfc = (myPorts.length > 1);
    	
    	//    	Process 1st pass
    	for (i = 0; i < myPorts.length && fDropOk; i++)
		{
    		// handle multiple broadcast by overriding modelRow
    		if (newConType.getName().equals("MM")) targetRow = modelRow;
    		else if (bBcastInsert)
    		{
    			// Target rows: MM uses modelRow, an inserted group counts up from bcastInsertRow,
    			// a send-side replace uses modelRow + i, and anything else uses the view rows
    			// under the drop. The second pass must choose rows the same way, so both passes
    			// check the same rows.
    			if (i == 0) targetRow = bcastInsertRow;
    			else targetRow++;
    		}
    		else targetRow = (addedConns > 0) ? modelRow+i : jTableConnections.convertRowIndexToModel(viewRow+i);
    			
			// The first pass validates every target before anything is placed, and stops at the
			// first failure. cntConns counts the targets whose opposite end is already filled,
			// which sizes the connect arrays.
			BaseObject tmpObj = ((TableElementComponent) model.getValueAt(targetRow,altCol)).getSource();
			if (!ConMgr.ValidPortDrop(jTableConnections,targetRow,modelCol,myPorts[i],newConType,ignoreIfc))
			{
				if (tmpObj.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)
				{
					// On failure with an empty opposite end, test-stream mode writes a copy of the
					// type back into the cell. Otherwise the copy's name becomes blank.
					if (GlobalVar.isTestStream)
					{
						newConType.setName(newConType.getName());
						model.setValueAt(new ConnectionType(newConType,this), targetRow, CONTYPE_COL);
					}
					else newConType.setName(" ");
				}
				fDropOk = false;
			}

			if (tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) cntConns++;
		}

		BaseObject objA[];
		// Broadcast and mirror test connect from a single A end, so objA has one slot.
		if ((conType.getConnectionType() == 4) || (conType.getConnectionType() == 35) )
		{
			// only the 1st port of broadcast or mirror test can be connected
			objA = new BaseObject[1];
		}
		else objA = new BaseObject[cntConns];
		BaseObject objB[] = new BaseObject[cntConns];
		ConnectionType[] conTypes = new ConnectionType[cntConns];
		int cntB[] = new int[cntConns];
		for (int k=0; k < cntConns; k++) cntB[k] = 0;

	//    	Process 2nd pass
		j = 0;
		// Recomputed because rows may have been inserted and modelRow may have moved.
		viewRow = jTableConnections.convertRowIndexToView(modelRow);
		for (i = 0; i < myPorts.length && fDropOk; i++)
		{
			// handle multiple broadcast by overriding modelRow
			if (newConType.getName().equals("MM")) targetRow = modelRow;
			else if (bBcastInsert)
    		{
    			if (i == 0) targetRow = bcastInsertRow;
    			else targetRow++;
    		}
			else targetRow = (addedConns > 0) ? modelRow+i : jTableConnections.convertRowIndexToModel(viewRow+i);
    			
			if (ConMgr.ValidPortDrop(jTableConnections,targetRow,modelCol,myPorts[i],newConType,ignoreIfc))
			{
				TableElementComponent oldObjRend = ((TableElementComponent) model.getValueAt(targetRow,modelCol));
				oldObj = oldObjRend.getSource();
				if (!bLastAlreadySet) setLastCellEntered(targetRow,modelCol,oldObjRend);
				
				// For "MM" the cell is restored instead of replaced by the dropped port.
				if (!newConType.getName().equals("MM"))
				{
					// Places the port: its element, interface class, address ("N/A" when isPCEPort
					// says so) and switch.
					model.setValueAt(new TableElementComponent(getTable(),myPorts[i],isLiveConnections),targetRow,modelCol);
					model.setValueAt(myPorts[i].getInterfaceClass(),targetRow,INTERFACE_COL);
					Pim pim = GlobalVar.SystemData.getPim(myPorts[i]);
					if (!myPorts[i].isPCEPort(pim))
						model.setValueAt(myPorts[i].getAddress().toString(),targetRow,pathCol);
					else
						model.setValueAt("N/A",targetRow,pathCol);
					Switch swi = GlobalVar.SystemData.getSwitch(myPorts[i]);
					model.setValueAt(swi,targetRow,SWITCH_COL);
					
					obj2 = ((TableElementComponent) model.getValueAt(targetRow,altCol)).getSource();
				}
				else
				{
					// For MM the recorded cell is written back, and that cell's own object becomes
					// obj2.
					restoreCell(targetRow,modelCol);
					obj2 = ((TableElementComponent) model.getValueAt(targetRow,modelCol)).getSource();
				}
    		
				String strState = (String) model.getValueAt(targetRow, CONSTATE_COL);
				// A connect is queued only when the opposite end is filled and the row is live or
				// active, or the panel is in active mode.
				if ((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) &&
					(connSetName.equals("Live Connections") ||
					 (strState.equals("A")) || // active
					 conMgrPanel.getActiveMode()))
				{
					if (modelCol == FROM_COL)
					{
						// On FROM, only the first port fills objA when objA has one slot. Every
						// port still adds a B end.
						if (j < objA.length) objA[j] = myPorts[i];
						objB[j] = obj2;
						cntB[j]++;
					}
					else
					{
						if (newConType.getName().equals("MM"))
						{
							objA[j] = myPorts[i];
							objB[j] = obj2;
							cntB[j]++;
						}
						else
						{
							// Read as (not broadcast and not mirror test) or j == 0. On broadcast
							// and mirror-test rows, only the first connection gets the opposite
							// end as its A end.
							if ((conType.getConnectionType() != 4) &&
								conType.getConnectionType() != 35 || j == 0)
							{
								objA[j] = obj2;
							}
							objB[j] = myPorts[i];
							cntB[j]++;
						}
					}
					conTypes[j] = new ConnectionType(newConType.getName(),newConType.getConnectionType(),this);
					j++;
				}
			
				// connect to data set
				if ((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && 
					(!connSetName.equals("Live Connections")))
				{
					// For a stored set, the replaced pairing is deleted before the new one is
					// added, so the set keeps one entry per row.
					String nameA;
					String nameB;
					BaseObject obj;
					int iType = newConType.getConnectionType();
				
					// remove the connection that was replaced
					obj = oldObj;
					if (obj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
					{
						DeleteConnSetConnCmd delCmd = new DeleteConnSetConnCmd(this,false,false);
		  		
						if (modelCol == FROM_COL)
						{
							nameA = obj.getObjectName();
							nameB = obj2.getObjectName();
							// A group at the other end of a FROM drop uses code 21, and that value
							// carries over into the add below.
							if (obj2.getObjectType() == BaseObject.OBJ_TYPE_GROUP) iType = 21;
						}
						else
						{
							nameA = obj2.getObjectName();
							nameB = obj.getObjectName();
						}
						String[] namesA = new String[1];
						String[] namesB = new String[1];
						ConnectionType[] cnTypes = new ConnectionType[1];
						int[] selRows = new int[1];
						namesA[0] = nameA;
						namesB[0] = nameB;
						selRows[0] = targetRow;
						cnTypes[0] = (new ConnectionType(newConType.getName(),newConType.getConnectionType(),this));
						cnTypes[0].setConnectionType(iType);
		  		  		  				
						delCmd.execute(GlobalVar.serverHandle, connSetName, namesA, namesB, cnTypes, selRows, 0, 0, null, 0);
					}

					AddConnSetConnCmd addCmd = new AddConnSetConnCmd(this);
		  		
					if (modelCol == FROM_COL)
					{
						nameA = myPorts[i].getObjectName();
						nameB = obj2.getObjectName();
						if (obj2.getObjectType() == BaseObject.OBJ_TYPE_GROUP) iType = 21;
					}
					else
					{
						nameA = obj2.getObjectName();
						nameB = myPorts[i].getObjectName();
					}
		  		
					// Adds the new pairing to the stored set under the dropped port's switch
					// handle.
					addCmd.execute(connSetName, myPorts[i].getSwitchHandle(), nameA, nameB, iType);
				}
			}
			else System.out.println("ValidPortDrop returned false!");
		}
	
		// Trims objA to the connections actually queued. Broadcast and mirror test keep their
		// single A end.
		if (j > 0)
		{
			BaseObject objAA[];
			// fix to remove empty entries at end of source field 
			if ((conType.getConnectionType() == 4) || (conType.getConnectionType() == 35) )
			{
				// only the 1st port of broadcast/mirror test can be connected
				objAA = new BaseObject[1];
				objAA[0] = objA[0];
			}
			else
			{
				objAA = new BaseObject[j];
				for (int m = 0; m < j; m++) objAA[m] = objA[m];
			}
		
			CursorControl.startWaitCursor(this);
			
			// Records the drop row in the public selectedModelRow field before connecting.
			selectedModelRow = modelRow;
			
			// When connection comments are enabled, the dialog is shown before connecting. The
			// global job id and comment are passed with the connect.
			if (GlobalVar.ConnectionComments)
			{
				ConnectionCommentsDialog dialog = new ConnectionCommentsDialog(GlobalVar.appMain, true);
				dialog.setVisible(true);
			}
			ConMgr.doConnect(objAA,objB,conTypes,cntB,false,GlobalVar.Connection_JobId,GlobalVar.Connection_Comment);
		}
    	
		// True also when no connection was queued, for example when every opposite end was empty.
		return fDropOk;
	} // end DropPorts

	/**
	 * Subport counterpart of DropPorts. It uses multicast (33, with "sP+" and "sS") for groups of
	 * receivers, and code 34 for group ends in stored sets.
	 */
	public boolean DropSubports(int modelRow, int modelCol, ArrayList<BaseObject> subports)
	{
		boolean fDropOk = true;
		int viewRow = jTableConnections.convertRowIndexToView(modelRow);
		BaseObject oldObj = null;
		BaseObject altObj = null;
		boolean bBcastInsert = false;
		int bcastInsertRow = -1;
		boolean bLastAlreadySet = false;

		int pathCol, altCol;

		if (modelCol == FROM_COL)
		{
			pathCol = FROMPATH_COL;
			altCol = TO_COL;
		} else
		{
			pathCol = TOPATH_COL;
			altCol = FROM_COL;
		}

		// find source class type
		TableElementComponent objFromRend = (TableElementComponent) model.getValueAt(modelRow,FROM_COL);
		BaseObject objFrom = objFromRend.getSource();
		TableElementComponent objToRend = (TableElementComponent) model.getValueAt(modelRow,TO_COL);
		BaseObject objTo = objToRend.getSource();
		if(altCol == 3)
			altObj = objFrom;
		else
			altObj = objTo;
		
		// A row whose PBLADE value is not -1 is refused only while both of its ends are filled.
		int pBladeType = (Integer)model.getValueAt(modelRow, PBLADE_CONN_COL);
		if(pBladeType != -1 && objFrom.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT && objTo.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
		{
			JOptionPane.showMessageDialog(this, "Dropping ports on a packet blade connections currently not supported!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return(false);
		}

		// reject unsupported kinds of dropped ports
		for (int i = 0; i < subports.size(); i++)
		{
			Pim pim = GlobalVar.SystemData.getPim(subports.get(i));
			
			// Don't allow packet blade ports to be dropped on ConMgr  
			if(pim.getType() == PimConstants.I_PIM_TYPE_BAM || pim.getType() == PimConstants.I_PIM_TYPE_PEGASUS)
			{
				JOptionPane.showMessageDialog(this, "Dropping packet blade ports on connection table currently not supported!", "ERROR", JOptionPane.ERROR_MESSAGE);
				return(false);
			}
			
			// Don't allow ODM ports to be dropped on ConMgr
			if(pim.isOdm())
			{
				JOptionPane.showMessageDialog(this, "Dropping HS-3200/HS-6400 ports on connection table is not supported!", "ERROR", JOptionPane.ERROR_MESSAGE);
				return(false);
			}
			
			// Don't allow mapped ports to be dropped on ConMgr
			if( ((Subport)subports.get(i)).isMappedToDevicePort() )
			{
				JOptionPane.showMessageDialog(this, "Mapped ports on are not supported in Connection Manager!", "ERROR", JOptionPane.ERROR_MESSAGE);
				return(false);
			}
		}

		// A subport dropped onto FROM must be subport number 1 of its port. Only the first dropped
		// subport is checked.
		if (modelCol == FROM_COL && ((Subport) subports.get(0)).getAddress().getSubportNumber() != 1)
		{
			JOptionPane.showMessageDialog(this, 
					"Subport is in wrong column (ry x.01 on Item1)!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return (false);
		}

		// get object dropped on
		BaseObject droppedOnObj = ((TableElementComponent)
				model.getValueAt(modelRow, modelCol)).getSource();
		
		// ensure the subports of the connection are in the domain
		if(objFrom instanceof Subport &&
		   !((Subport)objFrom).inPartition())
		{
			JOptionPane.showMessageDialog(this, 
					"Cannot drop subports on connections that contains subports not in your domain!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return(false);
		}
		else if(objTo instanceof Subport &&
				!((Subport)objTo).inPartition())
		{
			JOptionPane.showMessageDialog(this, 
					"Cannot drop subports on connections that contains subports not in your domain!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return(false);
		}

		// If connection is multicast or simplex, ok to drop
		ConnectionType conType = (ConnectionType) model.getValueAt(modelRow, CONTYPE_COL);
		ConnectionType newConType = new ConnectionType(conType.getName(), 
				conType.getConnectionType(), this);
		// Accepted only on multicast (33) or simplex (32) rows, or on a P/0 row with both ends
		// empty.
		if (conType.getConnectionType() == 33 ||
				conType.getConnectionType() == 32 ||
				(conType.getConnectionType() == 0 &&
						(objTo.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT && 
								objFrom.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)))
		{
			// ok to drop
		} else
		{
			// If other than multicast or simplex, 
			// do not allow multiple columns to be dropped
			JOptionPane.showMessageDialog(this, 
					"Can only drop subports on multicast or simplex connections!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return(false);	
		}
		// Same mapping as in DropPorts, except that G opposite a group becomes sM/33 and any
		// unknown name becomes sP/32.
		if (conType.getName().equals("sP"))
		{
			conType.setConnectionType(32);
		} else if (conType.getName().equals("sM"))
		{
			conType.setConnectionType(33);
		} else if (conType.getName().equals("G"))
		{
			// If first on receive side of broadcast, change to sMonitor
			if (modelCol == FROM_COL && altObj.getObjectType() == BaseObject.OBJ_TYPE_GROUP)
			{
				conType.setConnectionType(33);
				conType.setName("sM");
				newConType.setConnectionType(33);
				newConType.setName("sM");
			} else
			{
				conType.setConnectionType(1);
			}
		} else if (conType.getName().equals("S"))
		{
			conType.setConnectionType(2);
		} else if (conType.getName().equals("T"))
		{
			conType.setConnectionType(17);
		} else
		{
			conType.setConnectionType(32);
			conType.setName("sP");
		}

		// If broadcast, can only drop additional members
		String details = (String) model.getValueAt(modelRow, DETAILS_COL);
		if (conType.getConnectionType() == 33 &&
				subports.size() > 1 && modelCol == FROM_COL)
		{
			JOptionPane.showMessageDialog(this,
					"Cannot drop multiple subports on broadcast send subport!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return (false);
		} else if (conType.getConnectionType() == 33 &&
				details.equals("sS"))
		{
			JOptionPane.showMessageDialog(this,
					"Must drop additional broadcast subports on primary receive subport!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return (false);
		}

		// If more than one subport and not broadcast, make sure
		// connection is empty
		if (conType.getConnectionType() != 33 && 
				subports.size() > 1)
		{

			// Several subports on a non-multicast row need empty targets, and are refused on a
			// dropped-on subport whose status mask has bit 0x2000 or 0x1000 set, as for ports.
			if (droppedOnObj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT)
			{
				long status = ((Subport)droppedOnObj).getStatusMask(false);
				if ((status & 0x2000L) == 0x2000L ||
						(status & 0x1000L) == 0x1000L)
				{
					JOptionPane.showMessageDialog(this,
							"Cannot drop multiple subports on test connection!",
							"ERROR", JOptionPane.ERROR_MESSAGE);
					return (false);
				}
			}

			boolean fAllEmpty = true;
			for (int jj = 0; jj < subports.size() && fAllEmpty; jj++)
			{
				if (viewRow + jj < jTableConnections.getRowCount())
				{
					int myModelRow = jTableConnections.convertRowIndexToModel(viewRow + jj);
					BaseObject tmpObj = ((TableElementComponent)
							model.getValueAt(myModelRow, modelCol)).getSource();
					if (tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
					{
						fAllEmpty = false;
					}
				}
			}
			if (!fAllEmpty)
			{
				JOptionPane.showMessageDialog(this,
						"Cannot drop multiple subports on this existing connection!",
						"ERROR", JOptionPane.ERROR_MESSAGE);
				return (false);
			}

		}
		if (subports.size() > 1)
		{
			// add neccessary number of rows
			int nbrRowsAvailable = jTableConnections.getRowCount() - viewRow;
			// Appends enough blank rows that every subport has a row from the drop row down.
			for (int m = 0; m < (subports.size() - nbrRowsAvailable); m++)
			{
				addBlankEntry(model.getRowCount());
			}
			// make into sendMonitor
			if (conType.getName().equals("sM"))
			{
				// A multicast that receives several subports becomes a primary with secondaries.
				model.setValueAt("sP+", modelRow, DETAILS_COL);
			}

			// expanded row items will follow first row
			for (int j = 0; j < subports.size(); j++)
			{
				// get model row
				int myModelRow = jTableConnections.convertRowIndexToModel(viewRow + j);

				objFrom = ((TableElementComponent)
						model.getValueAt(myModelRow, FROM_COL)).getSource();
				// check second row
				BaseObject nextDroppedOnObj = ((TableElementComponent)
						model.getValueAt(myModelRow, modelCol)).getSource();
				// A filled target on an sP row, or a filled dropped-on cell on an sM row, inserts
				// a blank row below, and placement starts at the first inserted row.
				if ((nextDroppedOnObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT && conType.getName().equals("sP")) ||
						(droppedOnObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT && conType.getName().equals("sM")))
				{
					// dropping on existing filled column
					// second row not empty
					// must drop on next empty row
					myModelRow = jTableConnections.convertRowIndexToModel(viewRow + j + 1);
					if (bcastInsertRow == -1)
					{
						bcastInsertRow = myModelRow;
					}
					// must insert a row
					addBlankEntry(myModelRow);
					bBcastInsert = true;
					if (conType.getName().equals("sM"))
					{
						model.setValueAt(new ConnectionType(conType, this), myModelRow, CONTYPE_COL);
						// move to inserted row
						// copy details from destination cell
						if (modelCol == TO_COL && objTo.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
						{
							model.setValueAt(model.getValueAt(modelRow, FROM_COL), myModelRow, FROM_COL);
							model.setValueAt(model.getValueAt(modelRow, FROMPATH_COL), myModelRow, FROMPATH_COL);
							model.setValueAt("sS", myModelRow, DETAILS_COL);
						}
					}

				} else if (conType.getName().equals("sM"))
				{
					myModelRow = jTableConnections.convertRowIndexToModel(viewRow + j);
					model.setValueAt(new ConnectionType(conType, this), myModelRow, CONTYPE_COL);
					if (modelCol == TO_COL && objFrom.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)
					{
						// first drop into empty side
						model.setValueAt(model.getValueAt(modelRow, FROM_COL), myModelRow, FROM_COL);
						model.setValueAt("sS", myModelRow, DETAILS_COL);
					}

				}
			}
		} else
		{
			// Only one subport being dropped
			// If connecting to empty side
			// Change N of N to Named (sP)
			if (conType.getName().equals("sM"))
				if (objTo.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)
					model.setValueAt("sP", modelRow, DETAILS_COL);
			else if (modelCol == TO_COL) {
				// The else above binds to the inner if, so this branch runs only for sM rows with
				// a filled TO, and only when the drop is on TO.
				model.setValueAt("sP+", modelRow, DETAILS_COL);
				setLastCellEntered(modelRow, modelCol, objToRend);
				bLastAlreadySet = true;
				// Insert row
				int lastSecRow = modelRow + 1;
				boolean done = false;
				// Same placement of the secondary row as in DropPorts, looking for the first row
				// below that is not "sS".
				if (modelRow < model.getRowCount()-1)
				{
					for (int row = modelRow+1;
						row < model.getRowCount() && !done;
						row++)
					{
						String tmpDetails = (String) model.getValueAt(row,DETAILS_COL);
						if (!tmpDetails.equals("sS"))
						{
							lastSecRow = row;
							done = true;
						}
					}
				}
				addBlankEntry(lastSecRow);
				model.setValueAt(model.getValueAt(modelRow, FROM_COL), lastSecRow, FROM_COL);
				model.setValueAt(new ConnectionType(conType, this), lastSecRow, CONTYPE_COL);
				model.setValueAt("sS", lastSecRow, DETAILS_COL);
				modelRow = lastSecRow - 1;
				// Reset dropped on model row for later setValueAt
				bcastInsertRow = lastSecRow;
				bBcastInsert = true;
			}

		}
		int iAddOne = 0;

		// reset details value
		String strDetails = (String) model.getValueAt(modelRow, DETAILS_COL);
		String strExpand = (String) model.getValueAt(modelRow, EXPAND_COL);
		// if send side and receive side multicast change in place
		int addedConns = 0;
		Subport[] mySubports;
		// Replacing the send subport of an expanded "sP+" multicast repeats the subport once for
		// each following "sS" row, as DropPorts does for broadcasts.
		if (conType.getName().equals("sM") && modelCol == FROM_COL &&
				strDetails.equals("sP+") && objTo.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
		{
			if (!strExpand.equals("E"))
			{
				JOptionPane.showMessageDialog(this,
						"Broadcast must be expanded to modify!",
						"ERROR", JOptionPane.ERROR_MESSAGE);
				return (false);
			}

			// confirm change
			int confirm = JOptionPane.showConfirmDialog(conMgrPanel,
					"Do you wish to replace the send subport of all "
							+ "receive subports of this broadcast?", "QUESTION",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			if (confirm != JOptionPane.YES_OPTION)
			{
				Subport[] mySubports1 = subports.toArray(new Subport[subports.size()]);
				return (false);
			}

			ArrayList<Subport> addedObjV = new ArrayList<>(10);
			// handle replacing of send side
			boolean fDone = false;

			for (int rowLook = modelRow + 1; rowLook < model.getRowCount() && !fDone; rowLook++)
			{
				strDetails = (String) model.getValueAt(rowLook, DETAILS_COL);
				if (strDetails.equals("sS"))
				{
					addedObjV.add((Subport) subports.get(0));
					addedConns++;
				} else
				{
					fDone = true;
				}
			}
			// set this to newly added objects
			mySubports = new Subport[addedConns + 1];
			mySubports[0] = (Subport) subports.get(0);

			for (int i = 0; i < addedConns; i++)
			{
				mySubports[i + 1] = addedObjV.get(i);
			}
		} else
		{
			mySubports = subports.toArray(new Subport[subports.size()]);
		}


		int cntConns = 0;
		// Passed to ValidSubportDrop as true whenever more than one subport is placed.
		boolean ignoreIfc = mySubports.length > 1;
		int targetRow = 0;
		for (int i = 0; i < mySubports.length && fDropOk; i++)
		{

			// The target row rule must match the one in the second loop. MM always uses modelRow,
			// an inserted broadcast counts up from bcastInsertRow, a replaced send side uses
			// modelRow + i, and everything else the view rows checked above.
			if (newConType.getName().equals("MM"))
			{
				targetRow = modelRow;
			} else if (bBcastInsert)
			{
				if (i == 0)
				{
					targetRow = bcastInsertRow;
				} else
				{
					targetRow++;
				}
			} else
			{
				targetRow = (addedConns > 0) ? modelRow + i : jTableConnections.convertRowIndexToModel(viewRow + i);
			}

			BaseObject tmpObj = ((TableElementComponent)
					model.getValueAt(targetRow, altCol)).getSource();

			// A failed target with an empty opposite end gets a blank-named type copy written to
			// its cell, in every mode.
			if (!ConMgr.ValidSubportDrop(jTableConnections, targetRow, modelCol, mySubports[i], newConType, ignoreIfc))
			{
				// reset name for next validation
				if (tmpObj.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)
				{
					newConType.setName(" ");
					model.setValueAt(new ConnectionType(newConType, this), targetRow, CONTYPE_COL);
				}
				fDropOk = false;
			}
			// Only count actual connections
			if (tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
				cntConns++;
		}

		// arrays to do the connections
		// multicast only one side
		BaseObject[] objA;
		// Multicast connects from a single A end, so objA has one slot.
		if (conType.getConnectionType() != 33)
			objA = new BaseObject[cntConns];
		else objA = new BaseObject[1];
		BaseObject[] objB = new BaseObject[cntConns];
		ConnectionType[] conTypes = new ConnectionType[cntConns];
		// For each of the above get count of receives
		int[] cntB = new int[cntConns];
		// Fill with 0's
		for (int k = 0; k < cntConns; k++)
			cntB[k] = 0;
		int j = 0;
		// Recomputed because rows may have been inserted and modelRow may have moved.
		viewRow = jTableConnections.convertRowIndexToView(modelRow);
		for (int i = 0; i < mySubports.length && fDropOk; i++)
		{
			if (newConType.getName().equals("MM"))
			{
				targetRow = modelRow;
			} else if (bBcastInsert)
			{
				if (i == 0)
				{
					targetRow = bcastInsertRow;
				} else
				{
					targetRow++;
				}
			} else
			{
				targetRow = (addedConns > 0) ? modelRow + i : jTableConnections.convertRowIndexToModel(viewRow + i);
			}
			if (ConMgr.ValidSubportDrop(jTableConnections, targetRow, modelCol, mySubports[i], newConType, ignoreIfc))
			{
				TableElementComponent oldObjRend = (TableElementComponent) model.getValueAt(targetRow, modelCol);
				oldObj = oldObjRend.getSource();

				// Reset cell for later restore
				if (!bLastAlreadySet)
				{
					setLastCellEntered(targetRow, modelCol, oldObjRend);
				}
				BaseObject obj2;
				if (!newConType.getName().equals("MM"))
				{
					model.setValueAt(
							new TableElementComponent(this.getTable(), mySubports[i], isLiveConnections),
							targetRow, modelCol);
					model.setValueAt(mySubports[i].getInterfaceClass(), targetRow, INTERFACE_COL);
					model.setValueAt(mySubports[i].getAddress().toString(), targetRow, pathCol);
					Switch swi = GlobalVar.SystemData.getSwitch(mySubports[i]);
					model.setValueAt(swi, targetRow, SWITCH_COL);
					obj2 = ((TableElementComponent)
							model.getValueAt(targetRow, altCol)).getSource();
				} else
				{
					// reset cell entry
					this.restoreCell(targetRow, modelCol);
					// get objects for multiacst
					obj2 = ((TableElementComponent)
							model.getValueAt(targetRow, modelCol)).getSource();
				}
				// save changes for dbUpdate
				String strState = (String)
						model.getValueAt(targetRow, CONSTATE_COL);
				// A connect is queued only when the opposite end is filled and the row is live or
				// active, or the panel is in active mode.
				if (obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT &&
						(connSetName.equals("Live Connections") || strState.equals("A") || 
						conMgrPanel.getActiveMode() ) )
				{
					// put first in object array if not multicast
					if (modelCol == FROM_COL)
					{
						// first if send test
						if (j < objA.length)
							objA[j] = mySubports[i];
						// if receive test go ahead and add
						objB[j] = obj2;
						cntB[j]++;
					} else
					{
						// first if send test
						if (newConType.getName().equals("MM"))
						{
							objA[j] = mySubports[i];
							objB[j] = obj2;
							// only one send connection on multicasts
							cntB[j]++;
						} else
						{
							// For multicast, only the first connection takes the opposite end as
							// its A end.
							if (conType.getConnectionType() != 33 ||
									j == 0)
							{
								objA[j] = obj2;
							}
							objB[j] = mySubports[i];
							cntB[j]++;
						}

					}
					conTypes[j] = new ConnectionType(newConType.getName(),
							newConType.getConnectionType(), this);
					j++;
				}
				
				// Perform immediate update on a modified connection set
				if (obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT &&
					!connSetName.equals("Live Connections") )
				{
					// if modifying an existing connect
					// do a delete for immediate
					int iType = newConType.getConnectionType();
					// In a stored set the replaced pairing is deleted first. A group opposite a
					// FROM drop uses code 34, which also carries into the add.
					if (oldObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
					{
						DeleteConnSetConnCmd delCmd = new DeleteConnSetConnCmd(this,
							false,false);
						String nameA, nameB;
						if (modelCol == FROM_COL)
						{
							nameA = oldObj.getObjectName();
							nameB = obj2.getObjectName();
							if (obj2.getObjectType() == BaseObject.OBJ_TYPE_GROUP)
								iType = 34;
						} else
						{
							nameA = obj2.getObjectName();
							nameB = oldObj.getObjectName();
						}
						String [] namesA = new String[1];
						String [] namesB = new String[1];
						ConnectionType [] cnTypes = new ConnectionType[1];
						int [] selRows = new int[1];
						namesA[0] = nameA;
						namesB[0] = nameB;
						selRows[0] = targetRow;
						cnTypes[0] = new ConnectionType(newConType.getName(),
								newConType.getConnectionType(), this);
						cnTypes[0].setConnectionType(iType);
						delCmd.execute(GlobalVar.serverHandle,
							connSetName,
							namesA,
							namesB,
							cnTypes,
							selRows,
							0,0,null,0);
							
					}
					AddConnSetConnCmd addCmd = new AddConnSetConnCmd(this);
					String nameA, nameB;
					if (modelCol == FROM_COL)
					{
						nameA = mySubports[i].getObjectName();
						nameB = obj2.getObjectName();
						if (obj2.getObjectType() == BaseObject.OBJ_TYPE_GROUP)
							iType = 34;
					} else
					{
						nameA = obj2.getObjectName();
						nameB = mySubports[i].getObjectName();
					}

					addCmd.execute(connSetName,
								   mySubports[i].getSwitchHandle(),
								   nameA,nameB,
								   iType);
					
				}

			} else
			{
				System.out.println("ValidSubportDrop returned false!");
			}
		}
		// Same trimming and connect step as in DropPorts.
		if (j > 0)
		{
			BaseObject[] objAA;
			if (conType.getConnectionType() != 33)
			{
				objAA = new BaseObject[j];
				for (int m = 0; m < j; m++)
				{
					objAA[m] = objA[m];
				}
			} else
			{
				objAA = new BaseObject[1];
				objAA[0] = objA[0];
			}
			// perform connections
			CursorControl.startWaitCursor(this);

			// Remember the row the connection was dropped on
			selectedModelRow = modelRow;

			// Ask for comment box to prompt for comments
			if (GlobalVar.ConnectionComments)
			{
				ConnectionCommentsDialog dialog =
					new ConnectionCommentsDialog(GlobalVar.appMain, true);
				dialog.setVisible(true);
			}
			ConMgr.doConnect(objAA, objB, conTypes, cntB, false,
				GlobalVar.Connection_JobId, GlobalVar.Connection_Comment);
		}
		return (fDropOk);

	}
	
	/**
	 * Re-runs conTypeFilter, for callers that changed the filter fields or the EXPAND values.
	 */
	public void invokeFilter()
	{
		jTableConnections.resetBaseFilter(conTypeFilter);
	}

    /**
     * Places one group per target row and connects each group to the opposite end. It refuses
     * groups that hold packet-blade members, rows with a secure group at either end, and any row
     * with a port at either end.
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
                        case 33554433:
                        case 33554437:
                            JOptionPane.showMessageDialog(this, "Dropping groups that contain packet blade ports into Connection Manager table currently not supported!", "ERROR", JOptionPane.ERROR_MESSAGE);
                            return false;
                    }
                }
            }
        }

        int altCol, pathCol;
        if (modelCol == FROM_COL) {
            pathCol = FROMPATH_COL;
            altCol = TO_COL;
        } else {
            pathCol = TOPATH_COL;
            altCol = FROM_COL;
        }
        BaseObject objTo = ((TableElementComponent) model.getValueAt(modelRow, TO_COL)).getSource();
        BaseObject objFrom = ((TableElementComponent) model.getValueAt(modelRow, FROM_COL)).getSource();
        ConnectionType conType = (ConnectionType) model.getValueAt(modelRow, CONTYPE_COL);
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

                // Several groups need an empty target column from the drop row down. Blank rows
                // are appended first when the table is too short.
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
                        if (tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                            fAllEmpty = false;
                        }
                    }
                }

                if (fAllEmpty == false) {
                    JOptionPane.showMessageDialog(this, "Cannot drop multiple groups on this existing connection!", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                } else {
                    // Make sure we are not dropping group on non-blank, i.e. have an existing connection
                    if (((modelCol == FROM_COL) && (objFrom.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)) || ((modelCol == TO_COL) && (objTo.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT))) {
                        return false;
                    }
                }
            }

            // Okay to insert new rows
            if (grps.size() > 1) {
                BaseObject objTemp;
                // if we need to add to the table, do it
                int cnt = model.getRowCount();
                for (int j = 0; j < grps.size(); j++) {
                    // Get model row value for dropping on
                    int myModelRow = jTableConnections.convertRowIndexToModel(viewRow + j);
                    if (myModelRow < cnt) {
                        objTemp = ((TableElementComponent) model.getValueAt(myModelRow, modelCol)).getSource();
                        if (objTemp.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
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
                // Member counts must match the group at the opposite end of the dropped-on row.
                // Every group is compared with that same row.
                if (obj2 instanceof Group) {
                    Group altGrp = (Group) obj2;
                    if (altGrp.getMemberCount() != ((Group) grps.get(i)).getMemberCount()) {
                        JOptionPane.showMessageDialog(this, "Groups must have same member count!", "ERROR", JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                }
                // Every group is validated before any cell changes, and a single failure refuses
                // the whole drop.
                if (!ConMgr.ValidGroupDrop(jTableConnections, myModelRow, modelCol, (Group) grps.get(i), obj2, conType)) {
                    return false;
                }
            }
            int j = 0;
            BaseObject objA[] = new BaseObject[grps.size()];
            BaseObject objB[] = new BaseObject[grps.size()];
            ConnectionType conTypes[] = new ConnectionType[grps.size()];
            int cntB[] = new int[grps.size()];

            for (int i = 0; i < grps.size(); i++) {
                // Each group connection takes exactly one B end.
                cntB[i] = 1;
                int myModelRow = jTableConnections.convertRowIndexToModel(viewRow + i);
                BaseObject obj2 = ((TableElementComponent) model.getValueAt(myModelRow, altCol)).getSource();
                if (ConMgr.ValidGroupDrop(jTableConnections, myModelRow, modelCol, (Group) grps.get(i), obj2, conType)) {
                    oldObj = ((TableElementComponent) model.getValueAt(myModelRow, modelCol)).getSource();
                    setLastCellEntered(myModelRow, modelCol, (TableElementComponent) model.getValueAt(myModelRow, modelCol));
                    // The live flag for the new element comes from the set name here, not from
                    // isLiveConnections.
                    model.setValueAt(new TableElementComponent(jTableConnections, grps.get(i), connSetName.equals("Live Connections")), myModelRow, modelCol);
                    // A group has no single interface class, so the interface column is cleared.
                    model.setValueAt("", myModelRow, INTERFACE_COL);
                    model.fireTableRowsUpdated(myModelRow, myModelRow);
                    String strState = (String) model.getValueAt(myModelRow, CONSTATE_COL);
                    if ((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (connSetName.equals("Live Connections") || (strState.equals("A")) || conMgrPanel.getActiveMode())) {
                        if (modelCol == FROM_COL) {
                            objA[j] = grps.get(i);
                            objB[j] = obj2;
                        } else {
                            objA[j] = obj2;
                            objB[j] = grps.get(i);
                        }
                        // Every queued connection shares the drop row's ConnectionType object.
                        conTypes[j] = conType;
                        j++;
                    }

                    // Store the dropped group in the connection set when not on the Live Connections tab
                    if ((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && !connSetName.equals("Live Connections")) {
                        int type = conType.getConnectionType();

                        // make sure we delete old entry before adding new one for this
                        // row if it exists
                        if (oldObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                            DeleteConnSetConnCmd delCmd = new DeleteConnSetConnCmd(this, false, false);
                            String nameA;
                            String nameB;
                            if (modelCol == FROM_COL) {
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
                            selRows[0] = myModelRow;
                            // cnTypes[0] is the same object as conType, so setting code 1 for the
                            // delete also changes the type held in conTypes and in the drop row's
                            // cell.
                            cnTypes[0] = conType;

                            cnTypes[0].setConnectionType(1);
                            delCmd.execute(GlobalVar.serverHandle, connSetName, namesA, namesB, cnTypes, selRows, 0, 0, null, 0);
                        }

                        // The add uses code 1, or 34 when the group goes onto TO opposite a
                        // subport.
                        type = 1;
                        AddConnSetConnCmd addCmd = new AddConnSetConnCmd(this);
                        String nameAA;
                        String nameBB;
                        if (modelCol == FROM_COL) {
                            nameAA = grps.get(i).getName();
                            nameBB = obj2.getName();
                        } else {
                            if (obj2.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT)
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
            // Any row with a port at either end lands here and is refused.
            JOptionPane.showMessageDialog(this, "Broadcast is no longer supported!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return fDropOk;
    }

    /**
     * Sets each type's code from its name, then hands all the arrays to ConMgr.doDisconnect. B
     * keeps 21 and sM keeps 34 when callers set them for group ends, and other B and sM types
     * become 4 and 33. Names not listed keep their code. Example: B with 21 stays 21, and B with 0
     * becomes 4.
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
     * Recomputes each code from the classes and line types of the two ends, then shows the
     * comments dialog when enabled and connects. Example: port A of line type 2 to a port B gives
     * 17, A of type 8 gives 35, and a B end that is not exactly a Port, such as a group, gives 4.
     */
    private void doConnect(BaseObject objA[], BaseObject objB[], ConnectionType ctConType[],
                           int cntB[], boolean force) {
        // Set types
        for (int i = 0; i < objA.length; i++) {
            if (objA[i].getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                ctConType[i].setConnectionType(0);
                Port portA = (Port) objA[i];
                int typeA = portA.getType();
                // getClass().equals matches Port exactly, so a subclass of Port takes the
                // broadcast branch.
                if (objB[i].getClass().equals(Port.class)) {
                    Port portB = (Port) objB[i];
                    int typeB = portB.getType();
                    if (typeA == 8) {
                        ctConType[i].setConnectionType(35);
                    } else if ((typeA == 2) || (typeB == 2)) {
                        ctConType[i].setConnectionType(17);
                    }
                    if (ctConType[i].getName().equals("B"))
                        ctConType[i].setConnectionType(4);
                } else
                    ctConType[i].setConnectionType(4);

            } else if (objA[i].getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) {
                ctConType[i].setConnectionType(32);
                // A subport A end gives 32 when B is exactly a Subport, 33 when the name is sM or
                // when B is anything else.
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
     * Inserts an empty row at model index row, shifting later rows down. The values are added in
     * model column order, 23 in all, and must stay in step with the column constants.
     */
    public void addBlankEntry(int row) {
        ArrayList values = new ArrayList();
        ArrayList blankRow = new ArrayList();
        ConnMgrTblEntry blankEntry = new ConnMgrTblEntry(this, isLiveConnections);
        // The number column holds the insert index that was passed in.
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
        model.insertRow(row, values);
    }

    /**
     * Resets a row to the blank state in place. CONNID_COL and PBLADE_CONN_COL keep their values.
     */
    public void clearEntry(int row) {
        model.setValueAt(0, row, NBR_COL);
        model.setValueAt(new IconObject("", null, this), row, ALARM_COL);
        model.setValueAt(new ConnectionType(" ", 0, this), row, CONTYPE_COL);
        model.setValueAt(new TableElementComponent(jTableConnections, new BaseObject(), true), row, FROM_COL);
        model.setValueAt(new BaseObject(), row, FILTER_COL);
        model.setValueAt(new BaseObject(), row, IMPAIRMENT_COL);
        model.setValueAt(new TableElementComponent(jTableConnections, new BaseObject(), true), row, TO_COL);
        model.setValueAt(new Switch(), row, SWITCH_COL);
        model.setValueAt("", row, INTERFACE_COL);
        model.setValueAt("", row, FROMPATH_COL);
        model.setValueAt("", row, TOPATH_COL);
        model.setValueAt("", row, CONAT_COL);
        model.setValueAt("", row, CONBY_COL);
        model.setValueAt("", row, COMMENT_COL);
        model.setValueAt("", row, JOBCODE_COL);
        model.setValueAt(new IconObject("", null, this), row, STATS_COL);
        model.setValueAt("I", row, CONSTATE_COL);
        model.setValueAt("N", row, EXPAND_COL);
        model.setValueAt(" ", row, DETAILS_COL);
        model.setValueAt(0, row, LEFTMON_COL);  // From Test Row
        model.setValueAt(0, row, RIGHTMON_COL);  // To Test Row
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

    /**
     * Records a cell together with the element it held before a change. restoreCell puts that
     * element back, and clearLastCellEntered blanks the recorded cell.
     */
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

    /**
     * Writes the recorded element into the given cell, which need not be the recorded one. The
     * element is null until setLastCellEntered has run.
     */
    public void restoreCell(int row, int col) {
        model.setValueAt(lastObjReplaced, row, col);
    }

    /**
     * A row or column of -1 means nothing is recorded, and nothing is cleared then. A
     * column-3 cell clears the from path in column 9. Any other column clears the to path in
     * column 10.
     */
    public void clearLastCellEntered() {
        // Check row number
        if (rowLastCellEntered < 0 || colLastCellEntered < 0)
            return;
        model.setValueAt(new TableElementComponent(jTableConnections, new BaseObject(), true), rowLastCellEntered, colLastCellEntered);
        if (colLastCellEntered == 3)
            model.setValueAt("",rowLastCellEntered,FROMPATH_COL);
        else
            model.setValueAt("",rowLastCellEntered,TOPATH_COL);

        // Tells the listeners the row changed, so the blanked row is repainted.
        model.fireTableRowsUpdated(rowLastCellEntered, rowLastCellEntered);
    }

    /**
     * Same as clearLastCellEntered for an explicit cell: column 3 also clears the Item 1 address,
     * and any other column the Item 2 address.
     */
    public void clearCell(int row, int col) {
        // Check row number
        if (row < 0 || col < 0)
            return;
        model.setValueAt(new TableElementComponent(jTableConnections, new BaseObject(), true), row, col);
        if (col == 3)
            model.setValueAt("",row,FROMPATH_COL);
        else
            model.setValueAt("",row,TOPATH_COL);
        model.fireTableRowsUpdated(row, row);
    }

    /**
     * Also renames the model. Preference keys built later use the new name, but nothing is
     * reloaded here.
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
     * Counts visible rows whose FROM end is filled, of any object kind. Rows hidden by the filter
     * are not counted.
     */
    public int GetTableSubportCount() {
        int count = 0;

        for (int i = 0; i < jTableConnections.getRowCount(); i++) {
            int modelRow = jTableConnections.convertRowIndexToModel(i);
            TableElementComponent objRend = (TableElementComponent) model.getValueAt(modelRow, FROM_COL);
            BaseObject obj = objRend.getSource();
            if ((obj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT))
                count++;
        }
        return count;
    }

    /**
     * Counts the same thing as GetTableSubportCount: visible rows with a filled FROM end.
     */
    public int GetTablePortCount() {
        int count = 0;

        for (int i = 0; i < jTableConnections.getRowCount(); i++) {
            int modelRow = jTableConnections.convertRowIndexToModel(i);
            TableElementComponent objRend = (TableElementComponent) model.getValueAt(modelRow, FROM_COL);
            BaseObject obj = objRend.getSource();
            if ((obj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT))
                count++;
        }
        return count;
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    public TableColumn removedFrom = null;
    public TableColumn removedTo = null;
    public TableColumn removedSwitch = null;
    public TableColumn removedFilter = null;

    ArrayList<DataGenParms> PimVector = new ArrayList<DataGenParms>();
    private TableElementComponent lastObjReplaced;
    private int lastRow = -1;
    private int lastCol = -1;

    private boolean forceConnect = false;

    private int curSearchCol = 0;
    private int curSearchRow = 0;
	/**
	 * Header texts by model column. The html entries split the text over two centred lines.
	 */
	String[] columnNames = {"","","Type","Item 1", "<html><CENTER>Connection<p>Filter<html>",
			"<html><CENTER>Connection<p>Impairment<html>","Item 2","<html><CENTER>Interface<p>Class<html>",
			"Switch", "<html><CENTER>Item 1<p>Address<html>", "<html><CENTER>Item 2<p>Address<html>",
			"Connected By","Connect Time","Job Code","Comment","Stats","State",
			"Expand", "Details", "LM","RM","CONNID", "PBLADE CONN"  }; 

	public void mouseClicked(MouseEvent me) {
	}

	/**
	 * Updates the manager's connect, disconnect and remove buttons for the pressed cell, rebuilds
	 * the Item editor, and computes bPktBladeConn, which the popup menu reads. In test-stream mode
	 * it also shows the popup when the press is the popup trigger.
	 */
	public void mousePressed(MouseEvent evt) {

		BaseTable source = (BaseTable) evt.getSource();
		TableSelectionModel tsm=source.getTableSelectionModel();

		ConTblModel myModel = (ConTblModel)source.getModel();
		int column = source.columnAtPoint(evt.getPoint());
		int row = source.rowAtPoint(evt.getPoint());

		// A read-only manager ignores presses, so no buttons change and no menu appears.
		if (GlobalVar.connMgrReadOnly) return;

		if (row >= 0) {
			int modelRow = source.convertRowIndexToModel(row);
			int modelCol = source.convertColumnIndexToModel(column);
			// A press on an unselected cell ends here, before the popup check, and bPktBladeConn
			// keeps its value from the previous press.
			if (!jTableConnections.isCellSelected(row, column)) {
				return; // The clicked cell is not selected.
			}
			bPktBladeConn = false;

			if (!GlobalVar.isTestStream)
				if (modelCol == FROM_COL || modelCol == TO_COL) {
					TableElementComponent tblElm = (TableElementComponent)model.getValueAt(modelRow,modelCol);

					// A new editor, built around the pressed object with the selection background,
					// replaces the editor on both Item columns.
					tblEditor = new TableElementEditor(new TableElementComponent(         
							jTableConnections, 
							tblElm.getSource(),
							source.getSelectionBackground(),
							isLiveConnections)
					);
					((XTableColumnModel) jTableConnections.getColumnModel() ).getColumnByModelIndex(3).setCellEditor(tblEditor);
					((XTableColumnModel) jTableConnections.getColumnModel() ).getColumnByModelIndex(6).setCellEditor(tblEditor);
			}
			BaseObject objFromB = null;
			BaseObject objToB = null;

			TableElementComponent objFrom = (TableElementComponent)myModel.getValueAt(modelRow,FROM_COL);
			TableElementComponent objTo = (TableElementComponent)myModel.getValueAt(modelRow,TO_COL);

			objFromB = objFrom.getSource();
			objToB = objTo.getSource();


			if ( ( (objFromB instanceof Port) || (objFromB instanceof Subport) )) {
				Pim pim = GlobalVar.SystemData.getPim(objFromB);
				if (pim.isEthernetBlade()) 
					bPktBladeConn = true;
			}
			if ( ( (objToB instanceof Port) || (objToB instanceof Subport) )) {
				if (!bPktBladeConn) {
					Pim pim = GlobalVar.SystemData.getPim(objToB);
					if (pim.isEthernetBlade()) 
						bPktBladeConn = true;
				}
			}

			// A group end counts when any of its members sits on an Ethernet blade. Members
			// without a PIM are skipped.
			if ((objFromB instanceof Group) && !bPktBladeConn) {
				Group gp = (Group) objFromB;
				CopyOnWriteArrayList<GroupMember> members = gp.getMembers();
				for (GroupMember member : members) {
					Pim pim = GlobalVar.SystemData.getPim(member.getMemberObject());
					if (pim != null && pim.isEthernetBlade()) {
						bPktBladeConn = true;
						break;
					}
				}	
			}
			if ((objToB instanceof Group) && !bPktBladeConn) {
				Group gp = (Group) objToB;
				CopyOnWriteArrayList<GroupMember> members = gp.getMembers();
				for (GroupMember member : members) {
					Pim pim = GlobalVar.SystemData.getPim(member.getMemberObject());
					if (pim != null && pim.isEthernetBlade()) {
						bPktBladeConn = true;
						break;
					}
				}	
			}

			// Row mode: Remove is enabled for rows with an empty end. A full row inside the
			// partition enables Connect only when it has no impairment, and a packet-blade row
			// gets neither button.
			if(tsm.IsRowSelMode()){
				conMgrPanel.setDisconnectButton(false);
				if (objFromB.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT|| objToB.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT ){
					conMgrPanel.setRemoveButton(true);//not a valid connection
					conMgrPanel.setConnectButton(false);
				} else if (InPartition(objFromB, objToB)) {				
					if (bPktBladeConn) {
						conMgrPanel.setConnectButton(false);
						conMgrPanel.setRemoveButton(false);
					} else {
						// Column 5 holds an Impairment, or in blank and dropped rows a plain BaseObject.
						BaseObject imp = (BaseObject) model.getValueAt(modelRow,IMPAIRMENT_COL);
						if (imp.getObjectId() != 0) {
							conMgrPanel.setConnectButton(false);
						} else {
							conMgrPanel.setConnectButton(true);	
						}
						conMgrPanel.setRemoveButton(true);
					}
				} else {
					conMgrPanel.setConnectButton(false);
					conMgrPanel.setRemoveButton(false);
				}

			} else {

				// Cell mode: Disconnect is enabled only for an Item cell of a reachable,
				// non-packet-blade row. Connect and Remove are always off.
				if (modelCol == FROM_COL || modelCol == TO_COL) {

					if (InPartition(objFromB, objToB)) {
						if (bPktBladeConn) {
							conMgrPanel.setDisconnectButton(false);
						} else {
							conMgrPanel.setDisconnectButton(true);
						}
					} else {
						conMgrPanel.setDisconnectButton(false);
					}
				}  else {
					conMgrPanel.setDisconnectButton(false);
				}
				conMgrPanel.setConnectButton(false);
				conMgrPanel.setRemoveButton(false);
			}
		}
		// Checked on both press and release, because platforms differ in which of the two events
		// is the popup trigger.
		if (GlobalVar.isTestStream && (evt.isPopupTrigger())) showIfPopupMenu(evt);

	}

	/**
	 * Moves the real pointer to screen position x, y, then presses and releases the given button
	 * mask through java.awt.Robot.
	 */
	public static void click(int x, int y, int buttonMask) throws AWTException {
		Robot bot = new Robot();
		bot.mouseMove(x, y);
		bot.mousePress(buttonMask);
		bot.mouseRelease(buttonMask);
	}

	public void mouseReleased(MouseEvent me) {
		if (GlobalVar.connMgrReadOnly) return;

		// Relies on the bPktBladeConn value set by the last mousePressed.
		if (GlobalVar.isTestStream && (me.isPopupTrigger())) showIfPopupMenu(me);

	}

	public void mouseEntered(MouseEvent evt) {
	}

	public void mouseExited(MouseEvent evt) {
	}

	public void mouseDragged(MouseEvent me) {
	}

	public void mouseMoved(MouseEvent evt) {
	}
}
