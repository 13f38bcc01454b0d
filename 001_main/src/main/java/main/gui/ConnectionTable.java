package main.gui;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Comparator;
import java.util.List;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalImages;
import main.global.GlobalVar;
import project.api.data.BaseObject;
import project.api.data.Filter;
import project.api.data.Impairment;
import project.api.data.Switch;

/**
 * Floatable panel that lists connections in a sortable, filterable table.
 */
public class ConnectionTable extends FloatablePanel implements TableModelListener, MouseListener, MouseMotionListener {

    public int ConnFilter; // integer filter flag for connections
    public int AccessFilter;
    public int ConnDisplay; // integer flag for when to display certain fields or filters
    public long IfcFilter; // 64 bit long integer flag for interface filters
    public TableRowSorter<ConTblModel> sorter; //Sorts the table rows when user clicks column headers
    /**
     * Set by the sorter listener when sorting on the connection-type, alarm or stats column.
     */
    public int sortOrder = 6; //Orders the sorted columns. 6="ascending" and (-6)="descending"
    /**
     * Set to 1 or -1 by the sorter listener so that empty entries stay at the bottom in either
     * direction.
     */
    public int emptyReturnVal = 1; // Used in sorting columns.
    public JLabel lastHeaderRenderer = null; //Used in column header sorting.
    private ConnectionManager ConMgr;
    private AddTestEquipDialog AddTestFrm = null;
    private int rowLastCellEntered;
    private int colLastCellEntered;
    private TableElementEditor tblEditor = null;
    private String connSetName;
    private ConMgrPanel conMgrPanel;
    private ConTblModel model = null; //Model for this table
    private long IfcAllMask;
    private int ConTypeAllMask;
    private int ConnDisplayAllMask;
    private int[] sCols = null;
    int[] mySearchCols = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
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
     * There are no flags between 0x100000 and 0x2000000, so bits 21-24 are unused.
     */
    public static final long I_IFC_FILTER_CPRI4 = 0x2000000;
    public static final long I_IFC_FILTER_CPRI3 = 0x4000000;
    public static final long I_IFC_FILTER_CPRI2 = 0x8000000;
    public static final long I_IFC_FILTER_CPRI1 = 0x10000000;
    public static final long I_IFC_FILTER_100M = 0x20000000;
    public static final long I_IFC_FILTER_OC12 = 0x40000000;
    public static final long I_IFC_FILTER_OC3 = 0x80000000;

    public static final int I_ACCESS_FILTER = 0x01;

    // bit flags to filter connections based on the connection state
    public static final int I_CONN_STATE_ACTIVE = 0x01;
    public static final int I_CONN_STATE_INACTIVE = 0x02;

    // bit flags to display certain fields
    public static final int I_CONN_DISPLAY_ALARMED = 0x01;
    public static final int I_CONN_DISPLAY_TYPE = 0x02;
    public static final int I_CONN_DISPLAY_ITEM1 = 0x14;
    public static final int I_CONN_DISPLAY_FILTER = 0x08;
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
    public static final int CONSTATE_COL = 16;
    public static final int EXPAND_COL = 17;
    public static final int DETAILS_COL = 18; // invisible column pointing to connection details
    public static final int LEFTMON_COL = 19; // invisible column pointing to left monitor
    public static final int RIGHTMON_COL = 20;
    public static final int CONNID_COL = 21;
    public static final int PBLADE_CONN_COL = 22;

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

    public ConnectionTable(ConMgrPanel conMgrPnl, boolean isLive) {
        conMgrPanel = conMgrPnl;
        isLiveConnections = isLive;
        AddTestFrm = null;

        initComponents();
        // Created after initComponents(), so the table components already exist when the manager
        // is built.
        ConMgr = new ConnectionManager(this);
        
        jTableConnections.addMouseListener(this);
        jTableConnections.addMouseMotionListener(this);


        // Searchable columns are 2-14. Padding, alarm and the hidden columns (15 and up) are
        // excluded.
        jTableConnections.setSearchColumns(mySearchCols);
        jTableConnections.setUserPrefName("ConnMgr.SearchCols");
        searchBox1.setSearchObject(jTableConnections);
        // The user's saved column choice is read after setUserPrefName, which sets the preference
        // key it is looked up under.
        sCols = jTableConnections.getUserPreferenceSearchCols();
        searchBox1.setSearchableColumns(mySearchCols, sCols);

        // -1 means no cell has been entered yet.
        colLastCellEntered = -1;
        rowLastCellEntered = -1;

        // 0x3FFF sets bits 0-13, from ALARMED (0x01) up to IMPAIRMENT (0x2000).
        ConnDisplayAllMask = 0x3FFF;
        // 0x6FF is every I_CONN_FILTER flag except SIMPLEX (0x100).
        ConTypeAllMask = 0x6FF;
        // 0xFE1FFFFF sets bits 0-20 (4GFC through CPRI5) and bits 25-31 (CPRI4 through OC3),
        // leaving the unassigned bits 21-24 clear.
        IfcAllMask = 0xFE1FFFFF;

        // The table starts with 40 blank rows (indexes 0-39). The model event below must cover
        // exactly this range.
        for (int i = 0; i < 40; i++) {
            addBlankEntry(i);
        }

        model.fireTableRowsInserted(0, 39);
        // The sorter is built after the blank rows exist, so it starts out matching the model's
        // row count.
        sorter = new TableRowSorter<ConTblModel>((ConTblModel) jTableConnections.getModel());
        jTableConnections.setRowSorter(sorter);

        // The same filter is registered with the table and set on the sorter below, so rows
        // outside the connection-type filter stay hidden.
        jTableConnections.addBaseFilter(conTypeFilter);
        jTableConnections.setSearchCols(mySearchCols);

        // In test-stream mode no editor is installed, so the From and To cells cannot be edited.
        if (!GlobalVar.isTestStream) {
            tblEditor = new TableElementEditor(new TableElementComponent(jTableConnections, new BaseObject(), isLive));
            jTableConnections.getColumnModel().getColumn(FROM_COL).setCellEditor(tblEditor);
            jTableConnections.getColumnModel().getColumn(TO_COL).setCellEditor(tblEditor);
        }
        sorter.setRowFilter(conTypeFilter);
        // Header clicks on these columns do not sort them, so their comparators only matter if
        // sorting is enabled again.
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

                // Orders by getSortOrder() alone, so equal values leave the rows' relative order
                // to the sorter.
                if (A.getSortOrder() > B.getSortOrder()) {
                    return (1);
                } else if (A.getSortOrder() < B.getSortOrder()) {
                    return (-1);
                } else {
                    return (0);
                }
            }
        };
        // Set again with the other comparators below. The last call for a column is the one that
        // takes effect.
        sorter.setComparator(CONTYPE_COL, ConComparator);

        // Comparator to sort objects by object type or by object name
        // (object type 0 marks an empty entry)
        Comparator<BaseObject> BaseObjComparator = new Comparator<BaseObject>() {

            @Override
            public int compare(BaseObject A, BaseObject B) {
                int objTypeA = A.getObjectType();
                int objTypeB = B.getObjectType();

                // Object type 0 marks an empty cell and is placed with emptyReturnVal, so it lands
                // at the bottom whatever the sort direction.
                if ((objTypeA == 0) && (objTypeB != 0)) {
                    return emptyReturnVal;
                } else if ((objTypeB == 0) && (objTypeA != 0)) {
                    return -emptyReturnVal;
                }

                // When A is a filter, impairment or switch, B is cast to the same class. Each
                // column must therefore hold only one non-empty object type, or the cast fails.
                if (objTypeA == 64) { // filter
                    Filter filterA = (Filter) A;
                    Filter filterB = (Filter) B;

                    if ((filterA.getObjectName().length() == 0) && (filterB.getObjectName().length() != 0)) {
                        return emptyReturnVal;
                    } else if ((filterB.getObjectName().length() == 0) && (filterA.getObjectName().length() != 0)) {
                        return -emptyReturnVal;
                    }

                    return (filterA.getObjectName().compareTo(filterB.getObjectName()));
                } else if (objTypeA == 99) { // impairment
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
                } else if (objTypeA == 1) { // switch
                    Switch swiA = (Switch) A;
                    Switch swiB = (Switch) B;

                    // A switch whose getType() is 0 counts as empty, the same way object type 0
                    // does.
                    if ((swiA.getType() == 0) && (swiB.getType() != 0)) {
                        return emptyReturnVal;
                    } else if ((swiB.getType() == 0) && (swiA.getType() != 0)) {
                        return -emptyReturnVal;
                    }

                    return (A.getObjectName().compareTo(B.getObjectName()));
                }

                return (A.getObjectName().compareTo(B.getObjectName()));
            }
        };

        // Comparator to order by the table elements object type. If the same object
        // type then sort on the table elements name.
        /////////////////////////////////////////////////////////////////////////////
        Comparator<TableElementComponent> TblElmRendComparator = new Comparator<TableElementComponent>() {

            @Override
            public int compare(TableElementComponent A, TableElementComponent B) {
                // Uses the same rules as BaseObjComparator, applied to each component's source
                // object. There is no impairment case, so impairments fall through to a plain name
                // compare.
                int objTypeA = A.getSource().getObjectType();
                int objTypeB = B.getSource().getObjectType();
                if ((objTypeA == 0) && (objTypeB != 0)) {
                    return emptyReturnVal;
                } else if ((objTypeB == 0) && (objTypeA != 0)) {
                    return -emptyReturnVal;
                }


                if (objTypeA == 64) { // filter
                    Filter filterA = (Filter) A.getSource();
                    Filter filterB = (Filter) B.getSource();

                    if ((filterA.getObjectName().length() == 0) && (filterB.getObjectName().length() != 0)) {
                        return emptyReturnVal;
                    } else if ((filterB.getObjectName().length() == 0) && (filterA.getObjectName().length() != 0)) {
                        return -emptyReturnVal;
                    }

                    return (filterA.getObjectName().compareTo(filterB.getObjectName()));

                } else if (objTypeA == 1) { // switch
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

                // An empty string counts as an empty entry and sorts to the bottom. Otherwise the
                // order is plain String.compareTo, which is case-sensitive.
                if ((A.length() == 0) && (B.length() != 0)) {
                    return emptyReturnVal;
                } else if ((B.length() == 0) && (A.length() != 0)) {
                    return -emptyReturnVal;
                } else if ((A.length() == 0) && (B.length() == 0)) {
                    return -emptyReturnVal;
                }

                return (A.compareTo(B));
            }
        };

        // Comparator to sort objects by their sort order
        Comparator<IconObject> IconComparator = new Comparator<IconObject>() {

            @Override
            public int compare(IconObject A, IconObject B) {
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
                TableColumnModel columnModel = jTableConnections.getColumnModel();
                RowSorter<?> sorter = e.getSource();
                List<? extends RowSorter.SortKey> sortKeys = sorter.getSortKeys();
                // The list is taken to hold at least one key, and get(0) throws on an empty list;
                // only the primary sort key drives the icon and empty-row handling, and column 0
                // (NBR_COL, padding) is ignored.
                RowSorter.SortKey sortkey = (RowSorter.SortKey) sortKeys.get(0);
                if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED && sortkey.getColumn() != 0) {

                    // Only one header shows an arrow at a time, so the previous one is cleared
                    // first.
                    if (lastHeaderRenderer != null) {
                        lastHeaderRenderer.setIcon(null);
                    }
                    // Sort keys hold model indexes, but getColumn() takes a view index, so the
                    // index is converted to allow for hidden or moved columns.
                    TableColumn column = columnModel.getColumn(jTableConnections.convertColumnIndexToView(sortkey.getColumn()));


                    // Every sortable column's header renderer must be a JLabel. A missing renderer
                    // or another type fails here when that column is sorted.
                    JLabel headerRenderer = (JLabel) column.getHeaderRenderer();
                    lastHeaderRenderer = headerRenderer;

                    if (sortkey.getSortOrder() == SortOrder.ASCENDING) {
                        headerRenderer.setIcon(new SmallUpArrow());
                    } else {
                        headerRenderer.setIcon(new SmallDownArrow());
                    }

                    //Make the empty table entries sort such that they are always at the absolute bottom of the table
                    if (sortkey.getColumn() == CONTYPE_COL || sortkey.getColumn() == ALARM_COL || sortkey.getColumn() == STATS_COL) {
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

        XTableColumnModel colModel = (XTableColumnModel) jTableConnections.getColumnModel();

        // Makes model columns 0-13 visible. COMMENT_COL (14) is not touched by either loop.
        for (int ii = 0; ii < COMMENT_COL; ii++) {
            colModel.setColumnVisible(colModel.getColumnByModelIndex(ii), true);
        }
        // Hides columns 15-22. They keep their data for lookups but are not shown.
        for (int ii = STATS_COL; ii <= PBLADE_CONN_COL; ii++) {
            colModel.setColumnVisible(colModel.getColumnByModelIndex(ii), false);
        }

        // The name must be set before the preference reads below, because every key is suffixed
        // with it.
        setConnSetName("Live Connections");

        // When no preference is stored, each filter defaults to its all-on mask, so everything is
        // shown.
        ConnDisplay = GlobalVar.userPreferences.getInt("ConnMgr.Display_Filter_" + getConnSetName(), 0x3FFF);
        ConnFilter = GlobalVar.userPreferences.getInt("ConnMgr.ConType_Filter_" + getConnSetName(), ConTypeAllMask);
        IfcFilter = GlobalVar.userPreferences.getLong("ConnMgr.IFC_Filter_" + getConnSetName(), IfcAllMask);
        AccessFilter = GlobalVar.userPreferences.getInt("ConnMgr.Security_Filter_" + getConnSetName(), I_ACCESS_FILTER);

        // Runs after all four filter values are loaded so the first display already reflects them.
        updateFilters();

        setUI(true, connSetName, GlobalImages.connectMgrIcon16, false);
    }

    @Override
    public ImageIcon getIcon() {
        return (GlobalImages.connectMgrIcon16);
    }

    @Override
    public void tableChanged(final TableModelEvent e) {
        // Row heights are recomputed on every model change, because cell content can change how
        // tall a row needs to be.
        TableUtilities.setPreferredRowHeights(jTableConnections);
    }
}
