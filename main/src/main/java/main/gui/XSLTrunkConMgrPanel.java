/*
 * Swing panel for building trunks between two switches and the cross-switch link (xSL)
 * associations inside each trunk, shown as two sortable tables in a vertical split pane. The upper
 * table lists one trunk per row and keeps a hidden trunk id and congestion column. Clicking a
 * trunk row copies its switches, id, mode and name into the XSLTrunkConnManager and loads that
 * trunk's associations into the lower table. Dropping or pasting switches into the upper table
 * opens a trunk wizard for each complete pair, while ports dropped into the lower table are
 * checked against the selected trunk's switches and handed to the manager to connect. Both tables
 * start padded with blank rows, and shared comparators keep blank rows below filled ones in either
 * sort direction.
 */
package main.gui;

import ipath.cmds.XSLDeleteCmd;
import ipath.cmds.XSLDeleteTrunkCmd;
import ipath.cmds.XSLQueryCmd;
import ipath.cmds.XSLReadAssocOverviewCmd;
import ipath.cmds.XSLReadTrunksCmd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.PacketManager.PacketActions;

import project.api.StatisticsApi;
import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.constants.XSLConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Switch;
import project.api.data.TrunkState;
import project.api.data.TrunkStatistics;
import project.api.data.XSLAssociation;
import project.api.data.XSLTrunk;
import project.api.data.XSLTrunkMember;

public class XSLTrunkConMgrPanel extends FloatablePanel {

    public static final String szForceDisconnect = "Removing this entry will remove this trunk association.  Continue?";
    public static final int MODE_ACTIVE = 1;
    public static final int MODE_INACTIVE = 2;
    /**
     * Model column indexes of the trunk table. They must match the order of columnNamesTrunk,
     * typesTrunk, canEditTrunk and hasTreeMapTrunk and the values built by addBlankTrunkEntry and
     * clearTrunkEntry, which all hold 14 entries (0 to 13).
     */
    public static final int NBR_COL = 0;
    public static final int STATUS_COL = 1;
    public static final int SWITCH_A_COL = 2;
    public static final int SWITCH_B_COL = 3;
    public static final int NAME_COL = 4;
    public static final int BANDWIDTH_COL = 5;
    public static final int TYPE_COL = 6;
    public static final int BALTYPE_COL = 7;
    public static final int A_TO_B_BW_COL = 8;
    public static final int B_TO_A_BW_COL = 9;
    public static final int A_TO_B_UTIL_COL = 10;
    public static final int B_TO_A_UTIL_COL = 11;
    /**
     * Columns up to and including this index get a width, a header renderer and stay visible; the
     * columns after it remain in the model but the constructor hides them from the view.
     */
    public static final int LAST_VISIBLE_COL = B_TO_A_UTIL_COL;
    /**
     * Hidden column holding the trunk's numeric id. A blank row holds 0, which getSelectedTrunkId
     * also returns when nothing is selected, and DropPorts refuses to work with id 0.
     */
    public static final int TRUNK_ID_COL = 12;
    public static final int CONGESTION_COL = 13;
    public static final int TRUNK_LAST_COL = CONGESTION_COL;
    /**
     * Model column indexes of the members (association) table: six columns, 0 to 5, matching
     * columnNames and addBlankEntry. Several of these small numbers also occur among the trunk
     * constants, so each set may only index its own model.
     */
    public static final int XSLA_COL = 1;
    public static final int XSLB_COL = 2;
    public static final int SPEED_COL = 3;
    public static final int XSL_A_TO_B_BW_COL = 4;
    public static final int XSL_B_TO_A_BW_COL = 5;
    public static final int XSL_LAST_COL = XSL_B_TO_A_BW_COL;
    /**
     * Number of blank rows each table is padded with at start; clearAssociationTable is also given
     * INITIAL_NUMBER_ROWS when no single trunk is selected after a click.
     */
    public static final int INITIAL_NUMBER_ROWS = 40;
    public static final int INITIAL_NUMBER_TRUNK_ROWS = 10;
    public String spc2 = "&ensp&ensp ";

    /**
     * Creates new form XSLTrunkConMgrPanel
     *
     * @param searchString
     */
    public XSLTrunkConMgrPanel(String searchString) {

        int sCols[] = null;
        int sTrunkCols[] = null;

        // myRef is set before any blank trunk row is built, because addBlankTrunkEntry passes it
        // to the IconObject of every status cell.
        myRef = this;

        searchStr = searchString;

        // The renderers must exist before initComponents, which installs the same three instances
        // on both tables and calls setParent on each.
        centerCellRenderer = new CenterCellRenderer();
        rowNbrCellRenderer = new RowNbrCellRenderer();
        objRenderer = new TableObjectRenderer();

        // Builds both tables, their models and the layout; everything below relies on
        // jTableXSLConnections, jTableXSLTrunks, model and trunkModel already existing.
        initComponents();


        // Each table is given its searchable columns and a preference key; the user's saved column
        // choices are then read back and handed to the matching search box together with the full
        // list of searchable columns.
        jTableXSLConnections.setSearchColumns(mySearchCols);
        jTableXSLConnections.setUserPrefName("XSLConnMgr.SearchCols");
        jTableXSLTrunks.setSearchColumns(myTrunkSearchCols);
        jTableXSLTrunks.setUserPrefName("XSLTrunkConnMgr.SearchCols");

        sCols = jTableXSLConnections.getUserPreferenceSearchCols();
        sTrunkCols = jTableXSLTrunks.getUserPreferenceSearchCols();

        searchBox1.setSearchObject(jTableXSLConnections);
        searchBox1.setSearchableColumns(mySearchCols, sCols);
        searchBox1.setColsToSearch(mySearchCols);
        searchBox2.setSearchObject(jTableXSLTrunks);
        searchBox2.setSearchableColumns(myTrunkSearchCols, sTrunkCols);
        searchBox2.setColsToSearch(myTrunkSearchCols);

        // Pads the members table with 40 blank rows numbered 0 to 39, so it shows empty xSL cells
        // that drops and pastes can target.
        for (int i = 0; i < INITIAL_NUMBER_ROWS; i++) {
            addBlankEntry(i);
        }

        model.fireTableRowsInserted(0, INITIAL_NUMBER_ROWS - 1);

        // Pads the trunk table with 10 blank rows, each carrying trunk id 0 in the hidden id
        // column.
        for (int i = 0; i < INITIAL_NUMBER_TRUNK_ROWS; i++) {
            addBlankTrunkEntry(i);
        }

        model.fireTableRowsInserted(0, INITIAL_NUMBER_TRUNK_ROWS - 1);

        //Create a table sorter and set a row filter
        trunkSorter = new TableRowSorter<BaseTableModel>((BaseTableModel) jTableXSLTrunks.getModel());
        // trunkFilter accepts every row, so using it as both the base filter and the sorter's row
        // filter hides nothing on its own.
        this.jTableXSLTrunks.setRowSorter(trunkSorter);
        jTableXSLTrunks.addBaseFilter(trunkFilter);
        jTableXSLTrunks.setSearchCols(myTrunkSearchCols);
        trunkSorter.setRowFilter(trunkFilter);

        // Switch and name columns sort by object name, the size column by its numeric value and
        // the text columns as strings; all three comparators place blank cells after filled ones
        // through emptyReturnVal.
        trunkSorter.setComparator(SWITCH_A_COL, BaseObjComparator);
        trunkSorter.setComparator(SWITCH_B_COL, BaseObjComparator);
        trunkSorter.setComparator(NAME_COL, BaseObjComparator);
        trunkSorter.setComparator(BANDWIDTH_COL, ItemObjectComparator);
        trunkSorter.setComparator(TYPE_COL, StrComparator);
        trunkSorter.setComparator(BALTYPE_COL, StrComparator);
        trunkSorter.setComparator(A_TO_B_BW_COL, StrComparator);
        trunkSorter.setComparator(B_TO_A_BW_COL, StrComparator);
        trunkSorter.setComparator(A_TO_B_UTIL_COL, StrComparator);
        trunkSorter.setComparator(B_TO_A_UTIL_COL, StrComparator);
        // On every sort-order change the listener moves the arrow icon to the header of the newly
        // sorted column and sets emptyReturnVal to +1 for ascending or -1 for descending.
        // DefaultRowSorter fires this event before it re-sorts, so the comparators already see the
        // new value.
        trunkSorter.addRowSorterListener(new RowSorterListener() {
            @Override
            public void sorterChanged(RowSorterEvent e) {
                TableColumnModel columnModel = jTableXSLTrunks.getColumnModel();
                java.util.List sortKeys = e.getSource().getSortKeys();
                RowSorter.SortKey sortkey = (RowSorter.SortKey) sortKeys.get(0);

                if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
                    // Sorting on the row-number column leaves both the arrow and emptyReturnVal as
                    // they were.
                    if (sortkey.getColumn() != 0) {
                        // lastHeaderRenderer is shared with the members table's listener, so
                        // sorting either table removes the arrow last drawn on either one.
                        if (lastHeaderRenderer != null) {
                            lastHeaderRenderer.setIcon(null);
                        }

                        // The sort key holds a model column index; it is converted to a view index
                        // because the column model is indexed by view position, which differs once
                        // columns are moved or hidden.
                        TableColumn column = columnModel.getColumn(jTableXSLTrunks.convertColumnIndexToView(sortkey.getColumn()));
                        // The cast holds because initComponents gives every visible column a
                        // HeaderRenderer, which is a JLabel.
                        JLabel headerRenderer = (JLabel) column.getHeaderRenderer();
                        lastHeaderRenderer = headerRenderer;
                        if (sortkey.getSortOrder() == SortOrder.ASCENDING) {
                            headerRenderer.setIcon(new SmallUpArrow());
                        } else {
                            headerRenderer.setIcon(new main.gui.SmallDownArrow());
                        }
                        // Example: ascending sets 1, so a blank cell compares greater and sorts
                        // last; descending sets -1, and the sorter reverses comparator results for
                        // descending order, so blanks again end up last.
                        if (sortkey.getSortOrder() == SortOrder.ASCENDING) {
                            emptyReturnVal = 1;
                        } else {
                            emptyReturnVal = -1;
                        }
                    }
                }
            }
        });
        // Starts the trunk table sorted ascending by name; this fires the listener once and leaves
        // emptyReturnVal at 1.
        trunkSorter.toggleSortOrder(NAME_COL);


        //Create a table sorter and set a row filter
        sorter = new TableRowSorter<BaseTableModel>((BaseTableModel) jTableXSLConnections.getModel());
        jTableXSLConnections.setRowSorter(sorter);
        jTableXSLConnections.addBaseFilter(xslFilter);
        jTableXSLConnections.setSearchCols(mySearchCols);
        sorter.setRowFilter(xslFilter);

        sorter.setComparator(XSLA_COL, BaseObjComparator);
        sorter.setComparator(XSLB_COL, BaseObjComparator);
        sorter.setComparator(SPEED_COL, StrComparator);
        sorter.setComparator(XSL_A_TO_B_BW_COL, StrComparator);
        sorter.setComparator(XSL_B_TO_A_BW_COL, StrComparator);
        // Same arrow and blank-ordering logic as the trunk sorter, applied to the members table's
        // headers and writing the same shared emptyReturnVal and lastHeaderRenderer fields.
        sorter.addRowSorterListener(new RowSorterListener() {
            @Override
            public void sorterChanged(RowSorterEvent e) {
                TableColumnModel columnModel = jTableXSLConnections.getColumnModel();
                java.util.List sortKeys = e.getSource().getSortKeys();
                RowSorter.SortKey sortkey = (RowSorter.SortKey) sortKeys.get(0);

                if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
                    if (sortkey.getColumn() != 0) {
                        if (lastHeaderRenderer != null) {
                            lastHeaderRenderer.setIcon(null);
                        }

                        TableColumn column = columnModel.getColumn(jTableXSLConnections.convertColumnIndexToView(sortkey.getColumn()));
                        JLabel headerRenderer = (JLabel) column.getHeaderRenderer();
                        lastHeaderRenderer = headerRenderer;
                        if (sortkey.getSortOrder() == SortOrder.ASCENDING) {
                            headerRenderer.setIcon(new SmallUpArrow());
                        } else {
                            headerRenderer.setIcon(new SmallDownArrow());
                        }
                        if (sortkey.getSortOrder() == SortOrder.ASCENDING) {
                            emptyReturnVal = 1;
                        } else {
                            emptyReturnVal = -1;
                        }
                    }
                }
            }
        });
        // Starts the members table sorted ascending by the xSL A column.
        sorter.toggleSortOrder(XSLA_COL);

        // Only the XTableColumnModel installed in initComponents supports hiding. Columns 0 to 11
        // are shown and the trunk id and congestion columns hidden, while their values stay
        // readable through trunkModel by model index, which every trunk lookup here relies on.
        XTableColumnModel colModel = ((XTableColumnModel) jTableXSLTrunks.getColumnModel());
        for (int ii = 0; ii < TRUNK_ID_COL; ii++) {
            colModel.setColumnVisible(colModel.getColumnByModelIndex(ii), true);
        }

        for (int ii = TRUNK_ID_COL; ii < CONGESTION_COL + 1; ii++) {
            colModel.setColumnVisible(colModel.getColumnByModelIndex(ii), false);
        }


       // Both help texts are HTML so the tool tip can show line breaks and nested numbered lists;
       // showHelpText and showHelpxSLText put them into a popup.
       m_TrunkHelp = "<html>The Cross-Switch Link (xSL) Trunk Association table shows (a) switch-to-switch Trunks and <br>"
               + "(b) specific xSL Associations that comprise each Trunk.  Each row in the trunk association table <br>"
               + "consists of an individual trunk which contains one or more xSL Associations.<ol start=\"1\">"
               +    " <li>Drag two switches from the System tree into the Trunks table into column \"Switch A\" <br>"
               + "and one into column \"Switch B\".</li>"
               + "<li>When the xSL Trunk Configuration Wizard appears, provide the necessary information <br>"
               + "to configure the Trunk.</li>"
               + "<li>Populate the trunk with xSL Association by dragging xSL Ports from the System or <br>"
               + "Ports/Groups tree into the \"Members Of:\" table.";
        m_xslHelp = "<html>The Cross-Switch Link (xSL) Trunk Members table shows the xSL Associations for the selected <br>"
               + "Trunk.  Administrators can add and remove xSL Associations per Trunk. <ol type=\"1\">"
               +    " <li>From the System tree, configure the appropriate Ports to be type \"xSL\". <br>"
               +    "<li><b>IMPORTANT:</b>  Physically cable/connect the xSL Ports that will form Associations in a Trunk.</li>"
               + "<li>In the Trunk's Associations table, above, select a Trunk.</li>"
               + "<li>Drag one or more xSL Ports from Switch A into the \"xSL A\" column.</li>"
               + "<li>Drag one or more xSL Ports from Switch B into the \"xSL B\" colunn.</li>"
               + "<li>All xSL ports in a trunk must: "
                +   "<ol type=\"a\">"
                +   "<li>Be the same speed.</li>"
                +   "<li>Originate from the same blade on Switch A and terminate on the same blade on Switch B.</li>"
                + "</ol></li>"
                +   "<li>The Trunk is now ready to send traffic over the new xSL Associations.</li>"
                +"</ol>";

        // The connection manager is created only after the tables exist and is given this panel;
        // it holds the current trunk's switches, id, mode and name, which row clicks and
        // setTrunkInfo overwrite.
        ConMgr = new XSLTrunkConnManager(this);

        // Restores the divider position stored by jSplitPane1PropertyChange, with 300 pixels when
        // nothing has been stored yet.
        jSplitPane1.setDividerLocation(GlobalVar.userPreferences.getInt("XSLTrunkConnMgrSplitPane.DividerLocation", 300));
        trunkIds = new ArrayList();
        // Requests the trunk list for the current search string with the wait cursor on, then
        // gives setUI the tab title.
        readXSLTrunks();
        setUI(true, "Configure xSL Trunk Associations", null, true);
    }

    /*
    *
    *      Initializations and global data
    *
    */
    Comparator<BaseObject> BaseObjComparator = new Comparator<BaseObject>() {

        // Orders BaseObject cells. An object of type OBJ_TYPE_BASE_OBJECT is a blank cell, as in
        // blank rows, and a Port of type 0 is treated as blank too; either one sorts after a
        // filled cell via emptyReturnVal. Two blanks, or two filled cells, compare by name.
        // Example: ascending, A blank and B a named port returns 1, so A's row follows.
        @Override
        public int compare(BaseObject A, BaseObject B) {

            int objTypeA = A.getObjectType();
            int objTypeB = B.getObjectType();
            if (objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                return emptyReturnVal;
            } else if (objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                return -emptyReturnVal;
            } else if (objTypeA == BaseObject.OBJ_TYPE_PORT) {
                Port portA = (Port) A;
                Port portB = (Port) B;
                if (portA.getType() == 0 && portB.getType() != 0) {
                    return emptyReturnVal;
                } else if (portB.getType() == 0 && portA.getType() != 0) {
                    return -emptyReturnVal;
                }
                return A.getName().compareTo(B.getName());
            } else {
                return A.getName().compareTo(B.getName());
            }
        }
    };

    Comparator<String> StrComparator = new Comparator<String>() {

        // Empty strings count as blank and go after non-empty ones; other strings compare
        // character by character, so "9%" sorts after "10%" because '9' is greater than '1'.
        @Override
        public int compare(String A, String B) {
            if (A.length() == 0 && B.length() != 0) {
                return emptyReturnVal;
            } else if (B.length() == 0 && A.length() != 0) {
                return -emptyReturnVal;
            }
            return A.compareTo(B);

        }
    };

    Comparator<ItemObject> ItemObjectComparator = new Comparator<ItemObject>() {

        // Blankness is judged by the displayed text being empty, but filled cells are ordered by
        // their numeric value, so sizes 40 and 100 sort as 40 then 100 rather than in text order.
        @Override
        public int compare(ItemObject A, ItemObject B) {
            Long A_Value = A.getValue();
            Long B_Value = B.getValue();

            if (A.toString().length() == 0 && B.toString().length() != 0) {
                return emptyReturnVal;
            } else if (B.toString().length() == 0 && A.toString().length() != 0) {
                return -emptyReturnVal;
            }
            return A_Value.compareTo(B_Value);
        }
    };

    /**
     * Accepts every row of the trunk table.
     */
    public RowFilter<Object, Object> trunkFilter = new RowFilter<Object, Object>() {

        @Override
        public boolean include(RowFilter.Entry entry) {
            return true;
        }
    };

    /**
     * Accepts every row of the members table.
     */
    public RowFilter<Object, Object> xslFilter = new RowFilter<Object, Object>() {

        @Override
        public boolean include(RowFilter.Entry entry) {
            return true;
        }
    };
    /**
     * Trunk ids that TabClosing passes to deactivateTrunks and getTrunkIds hands out; this class
     * itself only creates the list.
     */
    private ArrayList<Integer> trunkIds;

    /**
     * Shared manager for connects, disconnects and drop validation; its notion of the current
     * trunk changes on every trunk row click.
     */
    private XSLTrunkConnManager ConMgr;

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroupMode = new javax.swing.ButtonGroup();
        jPanel6 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        innerPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jSplitPane1 = new javax.swing.JSplitPane();
        jPanel7 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jButtonRemoveEntry2 = new javax.swing.JButton();
        jButtonAddEntry2 = new javax.swing.JButton();
        jButtonPrint = new javax.swing.JButton();
        jButtonSave = new javax.swing.JButton();
        jLabel_helpTrunks = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        searchBox2 = new main.gui.SearchBox();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTableXSLTrunks = new main.gui.BaseTable();
        jPanel5 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jButtonRemoveEntry3 = new javax.swing.JButton();
        jButtonAddEntry3 = new javax.swing.JButton();
        jLabel_helpxSLs = new javax.swing.JLabel();
        jLabelTrunkName = new javax.swing.JLabel();
        jPanel12 = new javax.swing.JPanel();
        searchBox1 = new main.gui.SearchBox();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTableXSLConnections = new BaseTable();

        jPanel6.setPreferredSize(new java.awt.Dimension(800, 800));
        jPanel6.setLayout(new java.awt.BorderLayout());

        jPanel8.setMaximumSize(new java.awt.Dimension(32767, 70));
        jPanel8.setPreferredSize(new java.awt.Dimension(800, 56));

        innerPanel.setMaximumSize(new java.awt.Dimension(32767, 70));
        innerPanel.setPreferredSize(new java.awt.Dimension(493, 70));

        // innerPanel is an empty spacer, 493 wide and at most 5 high, placed under the title
        // label.
        javax.swing.GroupLayout innerPanelLayout = new javax.swing.GroupLayout(innerPanel);
        innerPanel.setLayout(innerPanelLayout);
        innerPanelLayout.setHorizontalGroup(
            innerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 493, Short.MAX_VALUE)
        );
        innerPanelLayout.setVerticalGroup(
            innerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 5, Short.MAX_VALUE)
        );

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Cross-switch Link (xSL) Trunk Associations Table");

        javax.swing.GroupLayout jPanel8Layout = new javax.swing.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel8Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(innerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel8Layout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 473, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(743, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(innerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 5, Short.MAX_VALUE))
        );

        jPanel6.add(jPanel8, java.awt.BorderLayout.NORTH);

        jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setPreferredSize(new java.awt.Dimension(802, 601));
        // Every divider move is forwarded to jSplitPane1PropertyChange, which stores it in the
        // user preferences.
        jSplitPane1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jSplitPane1PropertyChange(evt);
            }
        });

        jPanel7.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel7.setPreferredSize(new java.awt.Dimension(800, 225));
        jPanel7.setLayout(new java.awt.BorderLayout());

        jPanel4.setPreferredSize(new java.awt.Dimension(768, 45));

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel5.setText("  Trunks ");
        jLabel5.setMaximumSize(new java.awt.Dimension(104, 22));
        jLabel5.setMinimumSize(new java.awt.Dimension(104, 22));
        jLabel5.setPreferredSize(new java.awt.Dimension(104, 22));

        jButtonRemoveEntry2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Remove16.png"))); // NOI18N
        jButtonRemoveEntry2.setText("Remove Row");
        jButtonRemoveEntry2.setToolTipText("<html>Remove (and disassociate) currently<p>selected entries from table.<html>");
        jButtonRemoveEntry2.setMargin(new java.awt.Insets(2, 4, 2, 4));
        jButtonRemoveEntry2.setMaximumSize(new java.awt.Dimension(113, 25));
        jButtonRemoveEntry2.setMinimumSize(new java.awt.Dimension(113, 25));
        jButtonRemoveEntry2.setPreferredSize(new java.awt.Dimension(113, 25));
        // Trunk Remove Row deletes incomplete trunk rows at once and sends one delete command for
        // the complete ones.
        jButtonRemoveEntry2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRemoveEntry2ConnActionPerformed(evt);
            }
        });

        jButtonAddEntry2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Add16.png"))); // NOI18N
        jButtonAddEntry2.setText("Add Row");
        jButtonAddEntry2.setToolTipText("Add an empty entry to the members table.");
        jButtonAddEntry2.setMargin(new java.awt.Insets(2, 4, 2, 4));
        jButtonAddEntry2.setMaximumSize(new java.awt.Dimension(113, 25));
        jButtonAddEntry2.setMinimumSize(new java.awt.Dimension(113, 25));
        jButtonAddEntry2.setPreferredSize(new java.awt.Dimension(113, 25));
        // Trunk Add Row appends a blank trunk row, then selects and scrolls to it.
        jButtonAddEntry2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddEntry2ActionPerformed(evt);
            }
        });

        jButtonPrint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Print16.png"))); // NOI18N
        jButtonPrint.setText("Print");
        jButtonPrint.setToolTipText("Print table data");
        jButtonPrint.setMaximumSize(new java.awt.Dimension(113, 25));
        jButtonPrint.setMinimumSize(new java.awt.Dimension(113, 25));
        jButtonPrint.setPreferredSize(new java.awt.Dimension(113, 25));
        jButtonPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPrintActionPerformed(evt);
            }
        });

        jButtonSave.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Export16.png"))); // NOI18N
        jButtonSave.setText("Export");
        jButtonSave.setToolTipText("Export data to .CSV format");
        jButtonSave.setMaximumSize(new java.awt.Dimension(107, 25));
        jButtonSave.setMinimumSize(new java.awt.Dimension(107, 25));
        jButtonSave.setPreferredSize(new java.awt.Dimension(107, 25));
        jButtonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSaveActionPerformed(evt);
            }
        });

        jLabel_helpTrunks.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Help24.png"))); // NOI18N
        jLabel_helpTrunks.setToolTipText("");
        jLabel_helpTrunks.setMaximumSize(new java.awt.Dimension(16, 16));
        jLabel_helpTrunks.setMinimumSize(new java.awt.Dimension(16, 16));
        jLabel_helpTrunks.setName("macSrc"); // NOI18N
        jLabel_helpTrunks.setPreferredSize(new java.awt.Dimension(16, 16));
        // Entering the help label opens the trunk help popup, clicking toggles it and leaving
        // hides it; the popup field is shared with the members help label.
        jLabel_helpTrunks.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_helpTrunksjLabel_helpVlanMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jLabel_helpTrunksMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jLabel_helpTrunksjLabel_helpVlanMouseExited(evt);
            }
        });

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 571, Short.MAX_VALUE)
                .addComponent(jButtonAddEntry2, javax.swing.GroupLayout.PREFERRED_SIZE, 113, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jButtonRemoveEntry2, javax.swing.GroupLayout.PREFERRED_SIZE, 113, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jButtonSave, javax.swing.GroupLayout.PREFERRED_SIZE, 107, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jButtonPrint, javax.swing.GroupLayout.PREFERRED_SIZE, 113, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel_helpTrunks, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(29, 29, 29))
        );

        // The four trunk buttons are linked to one common width.
        jPanel4Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButtonAddEntry2, jButtonPrint, jButtonRemoveEntry2, jButtonSave});

        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel_helpTrunks, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jButtonAddEntry2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButtonRemoveEntry2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButtonPrint, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButtonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel7.add(jPanel4, java.awt.BorderLayout.NORTH);

        jPanel10.setLayout(new java.awt.BorderLayout());

        searchBox2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        jPanel10.add(searchBox2, java.awt.BorderLayout.NORTH);

        jScrollPane3.setPreferredSize(new java.awt.Dimension(677, 225));

        // The trunk model is built from the 14-entry column arrays and cached in trunkModel,
        // through which all trunk reads and writes in this class go.
        jTableXSLTrunks.setModel(new BaseTableModel(jTableXSLTrunks,columnNamesTrunk,canEditTrunk,hasTreeMapTrunk, typesTrunk));
        trunkModel=(BaseTableModel) jTableXSLTrunks.getModel();
        jTableXSLTrunks.setDragEnabled(true);
        jTableXSLTrunks.setFont(new java.awt.Font("Tahoma", 1, 11));
        jTableXSLTrunks.setPreferredScrollableViewportSize(new java.awt.Dimension(675, 223));
        // Automatic column creation is turned off and an XTableColumnModel installed before the
        // columns are built from the model, so the constructor can later hide the id and
        // congestion columns without removing them.
        jTableXSLTrunks.setAutoCreateColumnsFromModel(false);
        jTableXSLTrunks.setFillsViewportHeight(true);
        jTableXSLTrunks.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        // Column 0 is registered as the selection model's row-selection column;
        // exportxSLTrunkTables reads it back as rowSelCol and skips it.
        jTableXSLTrunks.getTableSelectionModel().setRowSelectionColumn(0);
        jTableXSLTrunks.getTableSelectionModel().setTable(jTableXSLTrunks);
        // Drags from and drops onto the trunk table go through XSLTrunkTransferHandler, which only
        // accepts switches.
        jTableXSLTrunks.setTransferHandler(new XSLTrunkTransferHandler(this));
        // Renderers are picked by column class from typesTrunk: String columns centered, Object
        // columns through TableObjectRenderer and Integer columns, such as the row number, through
        // RowNbrCellRenderer; both tables share these instances.
        jTableXSLTrunks.setDefaultRenderer(String.class, centerCellRenderer);
        jTableXSLTrunks.setDefaultRenderer(Object.class, objRenderer);
        objRenderer.setParent(this);
        centerCellRenderer.setParent(this);
        jTableXSLTrunks.setDefaultRenderer(Integer.class, rowNbrCellRenderer);
        rowNbrCellRenderer.setParent(this);

        XTableColumnModel myColumnModel = new XTableColumnModel();
        jTableXSLTrunks.setColumnModel(myColumnModel);
        jTableXSLTrunks.createDefaultColumnsFromModel();
        TableColumn column2;
        // Fixes the row-number column at 45 pixels, lets the status column range from 25 to 225,
        // and widens the switch and name columns; other visible columns keep their default width.
        for (int i=0;i<=LAST_VISIBLE_COL;i++) {
            column2=jTableXSLTrunks.getColumnModel().getColumn(i);
            if (i==NBR_COL) {
                column2.setPreferredWidth(45);
                column2.setMinWidth(45);
                column2.setMaxWidth(45);
            } else {
                if (i==STATUS_COL) {
                    column2.setPreferredWidth(25);
                    column2.setMinWidth(25);
                    column2.setMaxWidth(225);
                } else {
                    if (i==SWITCH_A_COL || i==SWITCH_B_COL) {
                        column2.setPreferredWidth(100);
                    } else if (i==NAME_COL) {
                        column2.setPreferredWidth(150);
                    }
                }
            }
        }
        jTableXSLConnections.setPreferredScrollableViewportSize(new java.awt.Dimension(1400, 250));

        final TableColumnModel columnModel2 = jTableXSLTrunks.getColumnModel();
        // Each visible column gets its own HeaderRenderer, a JLabel whose icon the sort listeners
        // replace with an up or down arrow.
        for (int i=0;i<=LAST_VISIBLE_COL;i++) {
            final TableColumn column = columnModel2.getColumn(i);
            final JLabel headerRenderer = new HeaderRenderer();
            column.setHeaderRenderer((TableCellRenderer) headerRenderer);
        }
        jTableXSLTrunks.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jTableXSLTrunksMouseReleased(evt);
            }
        });
        // Clicks on the trunk table go to jTableXSLTrunksMouseClicked, which loads the clicked
        // trunk and then decides on a popup; press and release reach empty handlers.
        jTableXSLTrunks.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTableXSLTrunksMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jTableXSLTrunksMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jTableXSLTrunksMouseReleased(evt);
            }
        });
        jTableXSLTrunks.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                jTableXSLTrunksMouseMoved(evt);
            }
        });
        jScrollPane3.setViewportView(jTableXSLTrunks);

        jPanel10.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        jPanel7.add(jPanel10, java.awt.BorderLayout.CENTER);

        // Trunks take the top half of the vertical split and the members of the chosen trunk the
        // bottom half.
        jSplitPane1.setTopComponent(jPanel7);

        jPanel5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel11.setPreferredSize(new java.awt.Dimension(800, 45));

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel3.setText("  Members of: ");
        jLabel3.setMaximumSize(new java.awt.Dimension(104, 22));
        jLabel3.setMinimumSize(new java.awt.Dimension(104, 22));
        jLabel3.setPreferredSize(new java.awt.Dimension(104, 22));

        jButtonRemoveEntry3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Remove16.png"))); // NOI18N
        jButtonRemoveEntry3.setText("Remove Row");
        jButtonRemoveEntry3.setToolTipText("<html>Remove (and disassociate) currently<p>selected entries from table.<html>");
        jButtonRemoveEntry3.setMargin(new java.awt.Insets(2, 4, 2, 4));
        jButtonRemoveEntry3.setMaximumSize(new java.awt.Dimension(113, 25));
        jButtonRemoveEntry3.setMinimumSize(new java.awt.Dimension(113, 25));
        jButtonRemoveEntry3.setPreferredSize(new java.awt.Dimension(113, 25));
        jButtonRemoveEntry3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRemoveEntry3ConnActionPerformed(evt);
            }
        });

        jButtonAddEntry3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Add16.png"))); // NOI18N
        jButtonAddEntry3.setText("Add Row");
        jButtonAddEntry3.setToolTipText("Add an empty entry to the members table.");
        jButtonAddEntry3.setMargin(new java.awt.Insets(2, 4, 2, 4));
        jButtonAddEntry3.setMaximumSize(new java.awt.Dimension(113, 25));
        jButtonAddEntry3.setMinimumSize(new java.awt.Dimension(113, 25));
        jButtonAddEntry3.setPreferredSize(new java.awt.Dimension(113, 25));
        jButtonAddEntry3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddEntry3ActionPerformed(evt);
            }
        });

        jLabel_helpxSLs.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Help24.png"))); // NOI18N
        jLabel_helpxSLs.setToolTipText("");
        jLabel_helpxSLs.setMaximumSize(new java.awt.Dimension(16, 16));
        jLabel_helpxSLs.setMinimumSize(new java.awt.Dimension(16, 16));
        jLabel_helpxSLs.setName("macSrc"); // NOI18N
        jLabel_helpxSLs.setPreferredSize(new java.awt.Dimension(16, 16));
        jLabel_helpxSLs.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_helpxSLsjLabel_helpVlanMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jLabel_helpxSLsMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jLabel_helpxSLsjLabel_helpVlanMouseExited(evt);
            }
        });

        jLabelTrunkName.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabelTrunkName.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabelTrunkName.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        javax.swing.GroupLayout jPanel11Layout = new javax.swing.GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 139, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelTrunkName, javax.swing.GroupLayout.PREFERRED_SIZE, 506, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 270, Short.MAX_VALUE)
                .addComponent(jButtonAddEntry3, javax.swing.GroupLayout.PREFERRED_SIZE, 113, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jButtonRemoveEntry3, javax.swing.GroupLayout.PREFERRED_SIZE, 113, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel_helpxSLs, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(29, 29, 29))
        );

        jPanel11Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButtonAddEntry3, jButtonRemoveEntry3});

        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel_helpxSLs, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jButtonAddEntry3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButtonRemoveEntry3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabelTrunkName, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel5.add(jPanel11, java.awt.BorderLayout.NORTH);

        jPanel12.setLayout(new java.awt.BorderLayout());

        searchBox1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        jPanel12.add(searchBox1, java.awt.BorderLayout.NORTH);

        // The members model is built from the six-entry column arrays and cached in model, which
        // every members read and write goes through.
        jTableXSLConnections.setModel(new BaseTableModel(jTableXSLConnections,columnNames,canEdit,hasTreeMap, types));
        model=(BaseTableModel) jTableXSLConnections.getModel();
        jTableXSLConnections.setDragEnabled(true);
        jTableXSLConnections.setFont(new java.awt.Font("Tahoma", 1, 11));
        jTableXSLConnections.setPreferredScrollableViewportSize(new java.awt.Dimension(675, 500));
        jTableXSLConnections.setAutoCreateColumnsFromModel(false);
        jTableXSLConnections.setFillsViewportHeight(true);
        jTableXSLConnections.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        jTableXSLConnections.getTableSelectionModel().setRowSelectionColumn(0);
        jTableXSLConnections.getTableSelectionModel().setTable(jTableXSLConnections);
        // Drops on the members table are handled by XSLTrunkConnectionTransferHandler, which is
        // given this panel.
        jTableXSLConnections.setTransferHandler(new XSLTrunkConnectionTransferHandler(this));
        jTableXSLConnections.setDefaultRenderer(String.class, centerCellRenderer);
        jTableXSLConnections.setDefaultRenderer(Object.class, objRenderer);
        objRenderer.setParent(this);
        centerCellRenderer.setParent(this);
        jTableXSLConnections.setDefaultRenderer(Integer.class, rowNbrCellRenderer);
        rowNbrCellRenderer.setParent(this);

        // Row-number column fixed at 45 pixels, the two xSL port columns 175 and the speed and
        // bandwidth columns 100.
        for (int i=0;i<=XSL_LAST_COL;i++) {
            TableColumn column;
            column=jTableXSLConnections.getColumnModel().getColumn(i);
            if (i==0) {
                column.setPreferredWidth(45);
                column.setMinWidth(45);
                column.setMaxWidth(45);
            } else {
                if (i==XSLA_COL || i==XSLB_COL) {
                    column.setPreferredWidth(175);
                } else {
                    column.setPreferredWidth(100);
                }
            }
        }
        jTableXSLConnections.setPreferredScrollableViewportSize(new java.awt.Dimension(1400, 250));

        final TableColumnModel columnModel = jTableXSLConnections.getColumnModel();
        final int nbrVisibleCols = XSL_LAST_COL;
        for (int i=0;i<=nbrVisibleCols;i++) {
            final TableColumn column = columnModel.getColumn(i);
            final JLabel headerRenderer = new HeaderRenderer();
            column.setHeaderRenderer((TableCellRenderer) headerRenderer);
        }
        jTableXSLConnections.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jTableXSLConnectionsMouseReleased(evt);
            }
        });
        // Both press and release lead to showIfMenuPopup, because Swing reports the popup trigger
        // on press on some platforms and on release on others.
        jTableXSLConnections.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jTableXSLConnectionsMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jTableXSLConnectionsMouseReleased(evt);
            }
        });
        jTableXSLConnections.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                jTableXSLConnectionsMouseMoved(evt);
            }
        });

        jScrollPane2.setViewportView(jTableXSLConnections);

        jPanel12.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jPanel5.add(jPanel12, java.awt.BorderLayout.CENTER);

        jSplitPane1.setBottomComponent(jPanel5);

        jPanel6.add(jSplitPane1, java.awt.BorderLayout.CENTER);

        add(jPanel6, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Ignores presses outside any row; in row-selection mode it enables the members Remove Row
     * button before checking whether the press is a popup trigger.
     */
    private void jTableXSLConnectionsMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTableXSLConnectionsMousePressed
        BaseTable source=(BaseTable) evt.getSource();
         TableSelectionModel tsm=source.getTableSelectionModel();


        int row=source.rowAtPoint(evt.getPoint());

        if (row<0) {
            return;
        }

        if (tsm.IsRowSelMode()) {
            jButtonRemoveEntry3.setEnabled(true);
        }
        showIfMenuPopup(evt);
    }//GEN-LAST:event_jTableXSLConnectionsMousePressed

    private void jTableXSLConnectionsMouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTableXSLConnectionsMouseMoved
}//GEN-LAST:event_jTableXSLConnectionsMouseMoved

    /**
     * Builds and shows the members table's context menu. The clicked view cell is converted to
     * model indexes, the row's two ports are read and the selection is snapshotted; the actions
     * created here capture those values, so they act on the selection as it was when the menu
     * opened.
     */
    private void showIfMenuPopup(java.awt.event.MouseEvent evt) {

        BaseTable source=(BaseTable) evt.getSource();
        int row=source.rowAtPoint(evt.getPoint());
        int column=source.columnAtPoint(evt.getPoint());
        int modelRow;
        // -1 stands for a click outside any row or column; a missing row ends the method before
        // any row index is used.
        if (row>=0) {
            modelRow=source.convertRowIndexToModel(row);
        } else {
            modelRow=-1;
        }


        Object obj;


        int modelCol;
        if (column>=0) {
            modelCol=source.convertColumnIndexToModel(column);
        } else {
            modelCol=-1;
        }


        if (row<0) {
            //Bail if the click is not on a row
            return;
        }

        if (row>=0) {
            // bRowSelMode picks between the row menu (query and remove) and the per-cell menu
            // (copy, paste, query, disconnect, alarms, statistics, properties); nbrEntries and
            // bMultipleSelected come from the same snapshot.
            final boolean bRowSelMode=jTableXSLConnections.getTableSelectionModel().IsRowSelMode();
            final ArrayList<Point> selectedCells = source.getTableSelectionModel().getSelectedEntries();
             final int nbrEntries=selectedCells.size();
             final boolean bMultipleSelected=nbrEntries>1;
            boolean bAccess=true;

            BaseObject tmpPortA = (BaseObject) model.getValueAt(modelRow, XSLA_COL);
            BaseObject tmpPortB = (BaseObject) model.getValueAt(modelRow, XSLB_COL);
            final XSLTrunkConMgrPanel myRef=this;
            // Only the platform's popup trigger builds a menu; ordinary clicks pass through with
            // no effect.
            if ((evt.isPopupTrigger()) && (bAccess)) {
                javax.swing.JPopupMenu popup = new javax.swing.JPopupMenu();

                // Query action: runs only when both cells of the clicked row hold exact Port
                // instances, then sends an XSLQueryCmd for that pair under the manager's current
                // trunk name, with the wait cursor on.
                Action QueryMenuItem = new AbstractAction("Show Connections",GlobalImages.usersGuide16) {

                    public void actionPerformed(ActionEvent e) {
                        Object obj1 = model.getValueAt(modelRow, XSLA_COL);
                        Object obj2 = model.getValueAt(modelRow, XSLB_COL);

                        if (obj1.getClass().equals(Port.class) && obj2.getClass().equals(Port.class)) {
                            CursorControl.startWaitCursor(myRef);
                            XSLQueryCmd qCmd = new XSLQueryCmd(myRef);
                            qCmd.Execute(GlobalVar.serverHandle, 0, (Port) obj1, (Port) obj2, ConMgr.getTrunkName());
                        }
                    }
                };

                // Cell-mode disconnect: walks the selected rows from the highest model index down,
                // pairing the clicked column's port with the port in the other xSL column. Rows
                // lacking two ports are removed immediately; going bottom up keeps the indexes of
                // rows still to visit valid.
                Action DisconnectMenuItem = new AbstractAction("Remove Association",GlobalImages.disconnectIcon16) {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        Port objA[] = new Port[nbrEntries];
                        Port objB[] = new Port[nbrEntries];
                        int altCol;

                        int firstSelModelRow = source.convertRowIndexToModel(selectedCells.get(0).x);
                        if (modelCol == XSLA_COL) {
                            altCol = XSLB_COL;
                        } else {
                            altCol = XSLA_COL;

                        }

                        Integer[] selectRows = new Integer[nbrEntries];
                        for (int i = 0; i < nbrEntries; i++) {
                            selectRows[i] = source.convertRowIndexToModel(selectedCells.get(i).x);
                        }

                        // Example: selected model rows 3, 7 and 5 become 7, 5, 3, so removing row
                        // 7 leaves rows 5 and 3 where they were.
                        Arrays.sort(selectRows, Collections.reverseOrder());

                        int cnt = 0;
                        for (int i = 0; i < nbrEntries; i++) {
                            int selModelRow = selectRows[i];
                            BaseObject objTmp1 = (BaseObject) model.getValueAt(selModelRow, modelCol);
                            BaseObject objTmp2 = (BaseObject) model.getValueAt(selModelRow, altCol);
                            if ((objTmp1 instanceof Port) && (objTmp2 instanceof Port)) {
                                objA[cnt] = (Port) objTmp1;
                                objB[cnt++] = (Port) objTmp2;
                            }else{
                                model.removeRow(selModelRow);
                             }
                        }
                        
                        // When some rows were removed, the first cnt filled pairs are copied into
                        // exact-size arrays and disconnected; when none remain, nothing is sent.
                        // When every row was complete, the full arrays go out unchanged, with the
                        // first selected row passed along.
                        if (cnt<nbrEntries){
                             if (cnt > 0){
                                Port[] objAA = new Port[cnt];
                                Port[] objBB = new Port[cnt];
                                for (int i=0; i< cnt;i++){
                                    objAA[i] = objA[i];
                                    objBB[i] = objB[i];
                                }
                                CursorControl.startWaitCursor(myRef);
                                doDisconnect(objAA, objBB,firstSelModelRow);
                            }
                        }else{
                            CursorControl.startWaitCursor(myRef);
                            doDisconnect(objA, objB,firstSelModelRow);
                      }
                    }

                };

                // Row-mode remove: a first, bottom-up pass deletes rows missing a port or holding
                // a type-0 port; a second pass re-reads the selection, which now holds only
                // surviving rows, and collects their complete pairs in ascending row order.
                Action RemoveEntry = new AbstractAction("Remove Association",GlobalImages.removeIcon16) {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        ArrayList<Port> obj1V = new ArrayList();
                        ArrayList<Port> obj2V = new ArrayList();
                        CursorControl.startWaitCursor(myRef);
                        // The code block below grabs only connected ports
                        Integer[] selectRows = new Integer[nbrEntries];
                        int jIndex = 0;
                        int iIndex = 0;
                        if (nbrEntries > 0) {
                            for (int i = 0; i < nbrEntries; i++) {
                                selectRows[i] = source.convertRowIndexToModel(selectedCells.get(i).x);
                            }
                            // Reverse sort so we delete row from bottom up
                            //    which keeps us from having to adjust the row at
                            //    each iteration
                            Arrays.sort(selectRows, Collections.reverseOrder());
                            for (int i = 0; i < nbrEntries; i++) {
                                jIndex = selectRows[i];
                                BaseObject objA = (BaseObject) model.getValueAt(jIndex, XSLA_COL);
                                BaseObject objB = (BaseObject) model.getValueAt(jIndex, XSLB_COL);
                                if ((objA instanceof Port) && (objB instanceof Port)) {
                                    Port PortA = (Port) objA;
                                    Port PortB = (Port) objB;
                                    if (PortA.getType() == 0 || PortB.getType() == 0) {
                                        model.removeRow(jIndex);
                                    }
                                }else{
                                    model.removeRow(jIndex);
                                }
                            }

                            ArrayList<Point> newSelectedCells = source.getTableSelectionModel().getSelectedEntries();
                            int nbrFullEntries = newSelectedCells.size();
                            int newSelectRows[] = new int[nbrFullEntries];
                            for (int i = 0; i < nbrFullEntries; i++) {
                                newSelectRows[i] = source.convertRowIndexToModel(newSelectedCells.get(i).x);
                            }

                            Arrays.sort(newSelectRows);
                            for (int i = 0; i < nbrFullEntries; i++) {
                                jIndex = newSelectRows[i];
                                BaseObject ObjA = (BaseObject) model.getValueAt(jIndex, XSLA_COL);
                                BaseObject ObjB = (BaseObject) model.getValueAt(jIndex, XSLB_COL);
                                if ((ObjA instanceof Port) && (ObjB instanceof Port)) {
                                    Port PortA = (Port) ObjA;
                                    Port PortB = (Port) ObjB;

                                    if (PortA.getType() != 0 && PortB.getType() != 0) {
                                        obj1V.add(iIndex, (Port) model.getValueAt(jIndex, XSLA_COL));
                                        obj2V.add(iIndex++, (Port) model.getValueAt(jIndex, XSLB_COL));
                                    }
                                }
                            }
                            // With no complete pair left the wait cursor is stopped here;
                            // otherwise the pairs go to ConMgr.doDisconnect with the current trunk
                            // mode and row 0 while the cursor is still waiting.
                            if (iIndex == 0) {
                                CursorControl.stopWaitCursor(myRef);
                            }

                            if (iIndex > 0) {
                                Port port1[] = new Port[iIndex];
                                Port port2[] = new Port[iIndex];
                                for (int i = 0; i < iIndex; i++) {
                                    port1[i] = obj1V.get(i);
                                    port2[i] = obj2V.get(i);
                                }
                                myRef.ConMgr.doDisconnect(myRef.ConMgr.getTrunkMode(), port1, port2,0);
                            }
                        } else {

                            // An empty selection stops the wait cursor and warns the user.
                            CursorControl.stopWaitCursor(myRef);
                            JOptionPane.showMessageDialog(myRef, "No entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
                        }

                    }
                };

                // Paste action: records the target cell and its old object for undo, then drops
                // every port on the clipboard starting at the clicked model row and column;
                // DropPorts does all the checking.
                Action Paste = new AbstractAction("Paste",GlobalImages.pasteIcon16) {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        final int altCol;

                        if (modelCol == XSLA_COL) {
                            altCol = XSLB_COL;
                        } else {
                            altCol = XSLA_COL;
                        }
                        setLastCellEntered( modelRow,modelCol,(BaseObject) model.getValueAt(modelRow, modelCol));
                        if (GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PORT)) {
                            DropPorts(modelRow, modelCol, GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT));
                        }
                    }
                };


                // View positions of the two xSL columns are compared with the clicked view column;
                // bFromEmpty and bToEmpty say whether the row's A or B cell is blank.
                int FromColumn = jTableXSLConnections.convertColumnIndexToView(XSLA_COL);
                int ToColumn = jTableXSLConnections.convertColumnIndexToView(XSLB_COL);
                boolean bFromEmpty = tmpPortA.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT;
                boolean bToEmpty = tmpPortB.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT;
                obj = model.getValueAt(modelRow, modelCol);
                if (column == FromColumn || column == ToColumn) {
                    // One cell selected in cell mode: copy and disconnect appear only for a filled
                    // cell, paste always, and the query only while the current trunk is in
                    // guaranteed mode.
                    if (!bRowSelMode && !bMultipleSelected) {
                        if (((column == FromColumn) && (!bFromEmpty)) || ((column == ToColumn) && (!bToEmpty))) {
                            if (obj instanceof BaseObject) {
                                popup.add(GuiActions.getCopyAction((BaseObject) obj));
                            }
                        }

                        popup.add(Paste);
                        popup.addSeparator();

                        if (ConMgr.getTrunkMode() == XSLConstants.XSL_GUARANTEED_MODE_E) {
                            popup.add(QueryMenuItem);
                            popup.addSeparator();
                        }

                        if (((column == FromColumn) && (!bFromEmpty)) || ((column == ToColumn) && (!bToEmpty))) {
                            if (obj instanceof BaseObject) {
                                popup.add(DisconnectMenuItem);
                                popup.addSeparator();
                            }
                        }

                        popup.add(GuiActions.getAckAlarmAction((BaseObject) obj, true));
                        popup.addSeparator();
                        // Statistics start and stop items are added only for ports whose PIM type
                        // is not I_PIM_TYPE_MRV; for anything that is not a port, pimType is 0 and
                        // the items are skipped.
                        int pimType = (obj instanceof Port) ? GlobalVar.SystemData.getPim((Port) obj).getType() : 0;
                        if ((obj instanceof Port) && (pimType != PimConstants.I_PIM_TYPE_MRV)) {
                            popup.add(PacketActions.getStartStatisticsAction((BaseObject) obj, true));
                            popup.add(PacketActions.getStopStatisticsAction((BaseObject) obj, true));
                            popup.addSeparator();
                        }

                        popup.add(GuiActions.getPropertiesAction((BaseObject) obj, !bMultipleSelected, true));



                    } else {
                        // Several cells selected in cell mode: gathers the filled objects of all
                        // selected cells that are in the user's partition and notes the index of
                        // the clicked one, so the properties dialog opens on it.
                        if (!bRowSelMode) {
                            int focus_index = 0;
                            ArrayList<BaseObject> objs = new ArrayList<BaseObject>();
                            int j = 0;
                            for (int i = 0; i < selectedCells.size(); i++) {
                                int myModelRow = jTableXSLConnections.convertRowIndexToModel(selectedCells.get(i).x);
                                int myModelCol = jTableXSLConnections.convertColumnIndexToModel(selectedCells.get(i).y);
                                BaseObject curObj = (BaseObject) model.getValueAt(myModelRow, myModelCol);
                                if (curObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                                    if (curObj.inPartition()) {
                                        if (((column == FromColumn) && (curObj == tmpPortA)) || ((column == ToColumn) && (curObj == tmpPortB))) {
                                            focus_index = j;
                                        }
                                        objs.add(curObj);
                                        j++;
                                    } // else no access rights
                                }
                            }
                            popup.add(DisconnectMenuItem);
                            popup.addSeparator();
                            popup.add(GuiActions.getAckAlarmAction(objs, true));
                            popup.addSeparator();
                            popup.add(PacketActions.getStartStatisticsAction(objs, true));
                            popup.add(PacketActions.getStopStatisticsAction(objs, true));
                            popup.addSeparator();
                            popup.add(GuiActions.getPropertiesAction(objs, focus_index, true, true, true));
                        }
                    }
                }
                // Row mode adds the query (single row in guaranteed mode only) and the remove
                // action, whichever column was clicked.
                if (bRowSelMode) {

                    if (!bMultipleSelected) {
                        if (ConMgr.getTrunkMode() == XSLConstants.XSL_GUARANTEED_MODE_E) {
                            popup.add(QueryMenuItem);
                            popup.addSeparator();
                        }
                    }

                    popup.add(RemoveEntry);
                }

                // The menu appears only when at least one entry is selected.
                if (nbrEntries > 0) {

                    popup.show(evt.getComponent(),
                        evt.getX(), evt.getY());
                }
            } // if popup
        } // if row
        return;
    }

    /**
     * Maps each selected cell's row to its trunk through the hidden id column and SystemData; ids
     * for which getXSLTrunk returns null are skipped.
     */
    private ArrayList<BaseObject> getSelectedTrunks(ArrayList<Point> selectedCells, BaseTable table){
        ArrayList<BaseObject> objs = new ArrayList<>();
        XSLTrunk xslTrunk = null;
        int modelRow = 0;
        for (int i = 0; i < selectedCells.size(); i++) {
            modelRow = table.convertRowIndexToModel(selectedCells.get(i).x);
            // The table argument only converts the view row; the value is read from trunkModel, so
            // callers must pass the trunk table.
            int trunkId = (Integer)trunkModel.getValueAt(modelRow, TRUNK_ID_COL);
            xslTrunk = GlobalVar.SystemData.getXSLTrunk(trunkId);
            if (xslTrunk != null){
                objs.add(xslTrunk);
            }
        }
        return objs;
    }

    /**
     * Collects the member ports of every selected trunk that are in the user's partition, in
     * member order; these feed the statistics items of the trunk popup.
     */
    private ArrayList<BaseObject> getPortsForSelectedTrunks(ArrayList<Point> selectedCells, BaseTable table) {
        ArrayList<BaseObject> objs = new ArrayList<>();
        ArrayList<XSLTrunkMember> mbrs = null;
        int modelRow = 0;
        int j=0;
        for (int i = 0; i < selectedCells.size(); i++) {
            modelRow = table.convertRowIndexToModel(selectedCells.get(i).x);
            int trunkId = (Integer) trunkModel.getValueAt(modelRow, TRUNK_ID_COL);
            XSLTrunk xslTrunk = GlobalVar.SystemData.getXSLTrunk(trunkId);
            if (xslTrunk != null) {
                mbrs = xslTrunk.getMembers();
                for (XSLTrunkMember curMbr : mbrs) {
                    // Each member object is cast to Port, so trunk members are expected to be
                    // ports.
                    Port port = (Port) curMbr.getMemberObject();
                    if (port.inPartition()) {  
                        objs.add(port);
                        j++;
                    }
                }
            }
        }
        return objs;
    }

    /**
     * Returns the first of the first modelRowCnt rows of the given model whose column XSLB_COL
     * (index 2) holds a blank object. If none does, a blank trunk row is appended at modelRowCnt
     * through the panel in GlobalVar.xSLTrunkConMgrPnl and that index returned; e.g. with 10
     * filled rows, row 10 is added and 10 returned.
     */
    public int findFirstEmptyRow(int modelRowCnt, BaseTableModel model) {
        int firstEmptyRow = -1;
        BaseObject objTemp;
        for (int j = 0; j < modelRowCnt && firstEmptyRow == -1; j++) {
            objTemp = (BaseObject) model.getValueAt(j, XSLB_COL);
            if (objTemp.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) {
                firstEmptyRow = j;
            }
        }
        if (firstEmptyRow == -1) {
            GlobalVar.xSLTrunkConMgrPnl.addBlankTrunkEntry(modelRowCnt);
            firstEmptyRow = modelRowCnt;
        }
        return firstEmptyRow;
    }

    /**
     * Builds the trunk table's context menu. It is reached from the click handler and acts only
     * when button 3 is among the event's modifiers, not via the platform popup trigger. Like the
     * members menu, its actions capture the selection as it was when the menu was built.
     */
    private void showIfTrunkMenuPopup(java.awt.event.MouseEvent evt) {
        BaseTable source = (BaseTable) evt.getSource();
        int row = source.rowAtPoint(evt.getPoint());
        int column = source.columnAtPoint(evt.getPoint());
        int modelRow;


        if (row >= 0) {
            modelRow = source.convertRowIndexToModel(row);
        } else {
            modelRow = -1;
        }


        Object obj;

        int modelCol;
        if (column >= 0) {
            modelCol = source.convertColumnIndexToModel(column);
        } else {
            modelCol = -1;
        }


        if (row < 0) {
            //Bail if the click is not on a row
            return;
        }

        if (row >= 0) {

        final boolean bRowSelMode=jTableXSLTrunks.getTableSelectionModel().IsRowSelMode();
            final ArrayList<Point> selectedCells = source.getTableSelectionModel().getSelectedEntries();
            final int nbrEntries=selectedCells.size();
             final boolean bMultipleSelected=nbrEntries>1;
            boolean bAccess=true;

            // Switches of the clicked row; a blank switch cell holds an object of type
            // OBJ_TYPE_BASE_OBJECT.
            BaseObject tmpSwitchA = (BaseObject) trunkModel.getValueAt(modelRow, SWITCH_A_COL);
            BaseObject tmpSwitchB = (BaseObject) trunkModel.getValueAt(modelRow, SWITCH_B_COL);
            final XSLTrunkConMgrPanel myRef=this;
            if ((evt.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
                javax.swing.JPopupMenu popup = new javax.swing.JPopupMenu();

                // Remove xSL Trunk: from the highest model row down, rows lacking a switch or
                // holding a type-0 switch are reset in place with clearTrunkEntry rather than
                // removed; the still-selected rows with two real switches then give their trunk
                // ids to one XSLDeleteTrunkCmd. Reset rows no longer hold Switch objects, so the
                // second pass skips them.
                Action RemoveXslEntry = new AbstractAction("Remove xSL Trunk",GlobalImages.removeIcon16) {

            @Override
            public void actionPerformed(ActionEvent e) {
                ArrayList<Integer> trunkIdsV = new ArrayList();
                CursorControl.startWaitCursor(myRef);
                // The code block below grabs only connected switches
                Integer[] selectRows = new Integer[nbrEntries];
                int jIndex = 0;
                int iIndex = 0;
                if (nbrEntries > 0) {
                    for (int i = 0; i < nbrEntries; i++) {
                        selectRows[i] = source.convertRowIndexToModel(selectedCells.get(i).x);
                    }
                    // Reverse sort so we clear rows from bottom up
                    //    which keeps us from having to adjust the row at
                    //    each iteration
                    Arrays.sort(selectRows, Collections.reverseOrder());
                    for (int i = 0; i < nbrEntries; i++) {
                        jIndex = selectRows[i];
                        BaseObject objA = (BaseObject)trunkModel.getValueAt(jIndex, SWITCH_A_COL);
                        BaseObject objB = (BaseObject)trunkModel.getValueAt(jIndex, SWITCH_B_COL);
                        if ((objA instanceof Switch) && (objB instanceof Switch)) {
                            Switch SwitchA = (Switch) objA;
                            Switch SwitchB = (Switch) objB;
                            
                            if (SwitchA.getType() == 0 || SwitchB.getType() == 0) {
                                 clearTrunkEntry(jIndex);
                            }
                        }else{
                            clearTrunkEntry(jIndex);
                        }
                    }

                    ArrayList<Point> newSelectedCells = source.getTableSelectionModel().getSelectedEntries();
                    int nbrFullEntries = newSelectedCells.size();
                    int newSelectRows[] = new int[nbrFullEntries];
                    for (int i = 0; i < nbrFullEntries; i++) {
                        newSelectRows[i] = source.convertRowIndexToModel(newSelectedCells.get(i).x);
                    }

                    Arrays.sort(newSelectRows);
                    for (int i = 0; i < nbrFullEntries; i++) {
                        jIndex = newSelectRows[i];
                        BaseObject ObjA = (BaseObject)trunkModel.getValueAt(jIndex, SWITCH_A_COL);
                        BaseObject ObjB = (BaseObject)trunkModel.getValueAt(jIndex, SWITCH_B_COL);
                        if ((ObjA instanceof Switch) && (ObjB instanceof Switch)) {
                            Switch SwitchA = (Switch) ObjA;
                            Switch SwitchB = (Switch) ObjB;

                            if (SwitchA.getType() != 0 && SwitchB.getType() != 0) {
                                trunkIdsV.add(iIndex, (Integer)trunkModel.getValueAt(jIndex, TRUNK_ID_COL));
                                iIndex++;
                            }
                        }
                    }
                    if (iIndex == 0) {
                        CursorControl.stopWaitCursor(myRef);
                    }

                    if (iIndex > 0) {
                        int trunkIds[] = new int[iIndex];
                        for (int i = 0; i < iIndex; i++) {
                            trunkIds[i] = trunkIdsV.get(i);
                        }
                        XSLDeleteTrunkCmd qCmd = new XSLDeleteTrunkCmd(myRef);
                        qCmd.Execute(trunkIds);

                    }
                } else {

                    CursorControl.stopWaitCursor(myRef);
                    JOptionPane.showMessageDialog(myRef, "No entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
                }

            }
        };

                // Paste into a switch cell: records the old cell for undo, then hands any switches
                // on the clipboard to DropSwitches.
                Action Paste = new AbstractAction("Paste",GlobalImages.pasteIcon16) {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        final int altCol;

                        if (modelCol == SWITCH_A_COL) {
                            altCol = SWITCH_B_COL;
                        } else {
                            altCol = SWITCH_A_COL;
                        }
                        setLastCellEntered( modelRow,modelCol,(BaseObject) trunkModel.getValueAt(modelRow, modelCol));
                        if (GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_SWITCH)) {
                            DropSwitches(modelRow, modelCol, GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_SWITCH));
                        }
                    }
                };

                // Permission flags from userSecurity: xSLReviseAllowed enables remove, paste and
                // trunk properties editing, reconnectAllowed gates the reconnect items (the
                // acknowledge one also needs the Administrator security level), and
                // reviseSwitchAllowed gates copy and switch properties.
                boolean xSLReviseAllowed=GlobalVar.userSecurity.checkConnectionSecurityBit(16);
                boolean reconnectAllowed=GlobalVar.userSecurity.checkConnectionSecurityBit(1);
                boolean reviseSwitchAllowed=GlobalVar.userSecurity.checkSwitchSecurityBit(2);
                int FromColumn = jTableXSLConnections.convertColumnIndexToView(SWITCH_A_COL);
                int ToColumn = jTableXSLConnections.convertColumnIndexToView(SWITCH_B_COL);
                int focus_index = 0;

                // Whether the clicked row's switch A and switch B cells are blank; these decide
                // between paste and copy items.
                boolean bFromEmpty = tmpSwitchA.getObjectType()==BaseObject.OBJ_TYPE_BASE_OBJECT;
                boolean bToEmpty =  tmpSwitchB.getObjectType()==BaseObject.OBJ_TYPE_BASE_OBJECT;
                obj = trunkModel.getValueAt(modelRow, modelCol);
                 // Member ports feed the statistics items and trunk objects feed the remove,
                 // reconnect, connection and properties items; both are built from the whole
                 // selection.
                 ArrayList<BaseObject> member_objects = new ArrayList<BaseObject>();
                 member_objects = getPortsForSelectedTrunks(selectedCells, source);
                 ArrayList<BaseObject> trunk_objects = new ArrayList<BaseObject>();
                 trunk_objects = getSelectedTrunks(selectedCells, source);
                // In cell mode on a switch column, gathers the filled in-partition switches of the
                // selection and records the clicked one's position in focus_index.
                if (!bRowSelMode && ((column==FromColumn) || (column==ToColumn))) {
                    ArrayList<BaseObject> objs = new ArrayList<BaseObject>();
                    int j = 0;
                    for (int i = 0; i < selectedCells.size(); i++) {
                        int myModelRow = jTableXSLTrunks.convertRowIndexToModel(selectedCells.get(i).x);
                        int myModelCol = jTableXSLTrunks.convertColumnIndexToModel(selectedCells.get(i).y);
                        BaseObject curObj = (BaseObject) trunkModel.getValueAt(myModelRow, myModelCol);
                        if (curObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                            if (curObj.inPartition()) {
                                if (((column == FromColumn) && (curObj == tmpSwitchA)) || ((column == ToColumn) && (curObj == tmpSwitchB))) {
                                    focus_index = j;
                                }
                                objs.add(curObj);
                                j++;
                            } // else no access rights
                        }
                    }
                    } 
                    boolean active=true;

                    if (!GlobalVar.userSecurity.checkAlarmSecurityBit(1)) {
                        active = false;
                    }

                // One entry selected: trunk items only for a row whose switches are both set, in
                // row mode or on a non-switch column; copy and properties for a filled switch cell
                // in cell mode; paste for a blank switch cell in cell mode.
                if (!bMultipleSelected){
                     if (bRowSelMode ||
                     ((column!=FromColumn) && (column != ToColumn))){
                        if (!bFromEmpty && !bToEmpty){
                            
                            RemoveXslEntry.setEnabled(xSLReviseAllowed);
                            popup.add(RemoveXslEntry);
                            popup.addSeparator();
                            popup.add(GuiActions.getAckxSLReconnectPortAction(trunk_objects,GlobalVar.currentUser.getSecurityLevel().equals("Administrator")&& reconnectAllowed));
                           if (getComponentCount() > 0) {
                                popup.add(new javax.swing.JSeparator());
                            }
                            if (!bMultipleSelected) {
                                popup.add(GuiActions.getShowConnectsAction(new ArrayList<>(trunk_objects), true));
                                popup.add(GuiActions.getxSLReconnectPortAction(new ArrayList<>(trunk_objects), reconnectAllowed));
                                popup.add(new javax.swing.JSeparator());
                            }

                            popup.add(PacketActions.getStartStatisticsAction(new ArrayList<BaseObject>(member_objects), true,"Start Port Statistics"));
                            popup.add(PacketActions.getStopStatisticsAction(new ArrayList<BaseObject>(member_objects), true,"Stop Port Statistics"));
                            popup.addSeparator();
                            popup.add(GuiActions.getPropertiesAction(trunk_objects,0,true,true, xSLReviseAllowed));


                        }

                    } if (!bRowSelMode && ((column==FromColumn) || (column == ToColumn))){
                        if ( ((BaseObject)obj).getObjectType()!=BaseObject.OBJ_TYPE_BASE_OBJECT){
                            popup.add(GuiActions.getCopyAction((BaseObject)obj,reviseSwitchAllowed));
                            popup.add(GuiActions.getPropertiesAction((BaseObject) obj, true,reviseSwitchAllowed));
                       }
                    } if (((column==FromColumn) && bFromEmpty) || ((column==ToColumn) && bToEmpty)){
                        if ((obj instanceof BaseObject) && !bRowSelMode) {
                            Paste.setEnabled(xSLReviseAllowed);
                            popup.add(Paste);
                        }
                    }
                } else if (bRowSelMode || ((column!=FromColumn) && (column != ToColumn))){
                        RemoveXslEntry.setEnabled(xSLReviseAllowed);
                        popup.add(RemoveXslEntry);
                        popup.addSeparator();

                        popup.add(GuiActions.getAckxSLReconnectPortAction(trunk_objects,GlobalVar.currentUser.getSecurityLevel().equals("Administrator")&& reconnectAllowed));
                        popup.add(new javax.swing.JSeparator());
                        popup.add(PacketActions.getStartStatisticsAction(new ArrayList<BaseObject>(member_objects), true));
                        popup.add(PacketActions.getStopStatisticsAction(new ArrayList<BaseObject>(member_objects), true));
                        popup.addSeparator();
                        popup.add(GuiActions.getPropertiesAction(trunk_objects, focus_index, true, true,xSLReviseAllowed ));
                  }

                // The menu appears only when something is selected.
                if (nbrEntries > 0) {

                    popup.show(evt.getComponent(),
                        evt.getX(), evt.getY());
                }
             
            } 
        } // if row
        return;
    }

    private XSLTrunk createXSLTrunkFromRow(Point pt) {
        XSLTrunk curObj = new XSLTrunk();
        int myModelRow = jTableXSLConnections.convertRowIndexToModel(pt.x);
        Integer trunkId = (Integer)trunkModel.getValueAt(myModelRow,TRUNK_ID_COL );
        curObj = GlobalVar.SystemData.getXSLTrunk(trunkId);
        return curObj;
    }


    /**
     * Release is the other moment at which Swing may report the popup trigger, so the menu check
     * runs here too.
     */
    private void jTableXSLConnectionsMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTableXSLConnectionsMouseReleased
       showIfMenuPopup(evt);
    }

    /**
     * Shows a wait box, then prints the members table on a later event-queue turn so the box can
     * appear first; the box is disposed whether printing succeeds or throws.
     */
    private void jButtonPrintActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPrintActionPerformed
        final InfoMsgBox infoMsg = new InfoMsgBox("\n\n\n\tPreparing to print... please wait.");
        infoMsg.setVisible(true);
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                try {
                    // The header carries the current date and time in long format; JTable.print
                    // replaces {0} in the footer with the page number.
                    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
                    MessageFormat headerFormat = new MessageFormat("xSL Associations - " + df.format(new Date()));
                    MessageFormat footerFormat = new MessageFormat("- {0} -");
                    // FIT_WIDTH shrinks the table to the page width when it is wider.
                    jTableXSLConnections.print(JTable.PrintMode.FIT_WIDTH, headerFormat, footerFormat);
                } catch (java.awt.print.PrinterException pe) {
                    System.err.println("Error printing: " + pe.getMessage());
                }
                infoMsg.dispose();
            }
        });
    }//GEN-LAST:event_jButtonPrintActionPerformed

    /**
     * Function: writeData() Purpose: Appends a newline to the buffer, writes
     * it as bytes to the supplied output stream and clears the buffer.
     *
     * Parameters in: baos the stream to write to, buf the buffer containing
     * the string to write
     *
     *
     * Returns None
     */
    public void writeData(ByteArrayOutputStream baos, StringBuilder buf) {
        // getBytes without a charset encodes with the platform default encoding. A
        // ByteArrayOutputStream does not fail on write, and clearing the buffer lets callers reuse
        // one StringBuilder for every line.
        buf.append("\n");
        byte bs[] = buf.toString().getBytes();
        try {
            baos.write(bs);
        } catch (IOException e) {
        }
        buf.setLength(0);
    }

    /*
     *
     * Function: exportxSLTrunkTables
     *
     * Purpose: Writes the selected trunk row and the members table to a
     * CSV file chosen by the user.
     *
     * returns false if writing the file failed
     *
     */
    public boolean exportxSLTrunkTables() {
        // Builds the whole CSV in memory before asking for a file, so cancelling the chooser
        // writes nothing and still returns true; only a failed write returns false.
        boolean fCreateOk = true;
        final byte[] newLineChars = {10, 32, 32, 32};
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
       
        StringBuilder buf = new StringBuilder(500);


        buf.setLength(0);
        buf.append("Trunks");
        writeData(baos, buf);
        String data;
        // Header line from the trunk table's columns in view order, skipping the row-selection
        // column; names pass through RemoveHtml so HTML headers become plain text.
        for (int j = 0; j < jTableXSLTrunks.getColumnCount(); j++) {
            if (j != jTableXSLTrunks.getTableSelectionModel().rowSelCol) {
                data = jTableXSLTrunks.RemoveHtml(jTableXSLTrunks.getColumnName(j));
                buf.append(data).append(",");
            }
        }

        writeData(baos, buf);
        
        // Only the first selected entry is exported. selectRows holds view rows, which
        // JTable.getValueAt expects, and with nothing selected the trunk data line stays empty.
        final ArrayList<Point> selectedCells = jTableXSLTrunks.getTableSelectionModel().getSelectedEntries();
        Integer selectRows[] = new Integer[selectedCells.size()];
        for (int i=0;i<selectedCells.size();i++) {
            selectRows[i]=selectedCells.get(i).x;
        }


        for (int j = 0; selectRows.length > 0 && j < jTableXSLTrunks.getColumnCount(); j++) {
            if (j != jTableXSLTrunks.getTableSelectionModel().rowSelCol)  {

                Object obj = jTableXSLTrunks.getValueAt(selectRows[0], j);
                if (obj == null) {
                    data = "";
                } else {
                    data = obj.toString();
                }
                // Blank cells, type-0 switches and type-0 PIMs export as empty text; other PIMs
                // export their object name instead of toString.
                if (obj instanceof BaseObject) {
                    BaseObject baseObj = (BaseObject) obj;
                    int objType = baseObj.getObjectType();
                    if ((objType == BaseObject.OBJ_TYPE_BASE_OBJECT) || ((objType == BaseObject.OBJ_TYPE_SWITCH) &&
                            ((((Switch) baseObj).getType() == 0)))) {
                        data = "";
                    } else if ((objType == BaseObject.OBJ_TYPE_PIM) && (((Pim) baseObj).getType() == 0)) {
                        data = "";
                    } else if (objType == BaseObject.OBJ_TYPE_PIM) {
                        data = ((Pim) baseObj).getObjectName();
                    }

                } else if (obj instanceof Color) {
                    data = " ";
                } else if (obj instanceof GregorianCalendar) {
                    if (((GregorianCalendar) obj).getTimeInMillis() > 50) {
                        String DATE_FORMAT = "hh:mm:ss aaa MM/dd/yyyy";
                        java.text.SimpleDateFormat sdf
                                = new java.text.SimpleDateFormat(DATE_FORMAT);
                        data = sdf.format(((GregorianCalendar) obj).getTime());
                    } else {
                        data = "";
                    }
                }
                buf.append(data).append(",");
            }
        }
        // This newline plus the one writeData adds leaves an empty line before the Members
        // section.
        buf.append("\n");
        writeData(baos, buf);
        
        
        buf.append("Members");
        writeData(baos, buf);

        // Members section: a header from the members columns, then every row in displayed order
        // with each cell written through toString, skipping the row-selection column.
        for (int j = 0; j < jTableXSLConnections.getColumnCount(); j++) {
            if (j != jTableXSLConnections.getTableSelectionModel().rowSelCol) {
                data = jTableXSLConnections.RemoveHtml(jTableXSLConnections.getColumnName(j));
                buf.append(data).append(",");
            }
        }
        writeData(baos, buf);

        for (int k = 0; k < jTableXSLConnections.getRowCount(); k++) {
            buf.setLength(0);
            for (int kk = 0; kk < jTableXSLConnections.getColumnCount(); kk++) {
                if (kk != jTableXSLConnections.getTableSelectionModel().rowSelCol) {
                    Object obj = jTableXSLConnections.getValueAt(k, kk);
                    if (obj == null) {
                        data = "";
                    } else {
                        data = obj.toString();
                    }
                    buf.append(data).append(",");

                }
            }
            writeData(baos, buf);

        }

        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle("Export to csv");
        // The save dialog is parented to the main application window.
        int userSelection = fileChooser.showSaveDialog(GlobalVar.appMain);

        if (userSelection == fileChooser.APPROVE_OPTION) {
            File fileToSave = fileChooser.getSelectedFile();
            String filePath = fileToSave.getAbsolutePath();
            // Adds ".csv" unless the chosen name already ends with it in any letter case; e.g.
            // "links" becomes "links.csv" while "Links.CSV" is kept.
            if (!filePath.toLowerCase().endsWith(".csv")) {
                fileToSave = new File(filePath + ".csv");
            }

            try {

                // Files.write without options creates the file or truncates an existing one before
                // writing the bytes.
                Files.write(Paths.get(fileToSave.getAbsolutePath()), baos.toByteArray());
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(GlobalVar.appMain, "Save command failed: \n" + ex.getLocalizedMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
                fCreateOk = false;
            }
        }
        return fCreateOk;
    }

    private void jButtonSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSaveActionPerformed
        exportxSLTrunkTables();
    }//GEN-LAST:event_jButtonSaveActionPerformed

    private void jTableXSLTrunksMouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTableXSLTrunksMouseMoved
    }//GEN-LAST:event_jTableXSLTrunksMouseMoved

    private void jTableXSLTrunksMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTableXSLTrunksMouseReleased
    }//GEN-LAST:event_jTableXSLTrunksMouseReleased

    private void jTableXSLTrunksMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTableXSLTrunksMousePressed
         return;

    }//GEN-LAST:event_jTableXSLTrunksMousePressed


    /**
     * Empties the members model and adds nbrToAdd blank rows numbered 0 to nbrToAdd - 1.
     */
    public void clearAssociationTable(int nbrToAdd){
        model.clear();
        for (int i = 0; i < nbrToAdd; i++) {
            addBlankEntry(i);
        }
    }

    public void setTrunkNameHeading(String trunkName){
        jLabelTrunkName.setText(trunkName);
    }

    public XSLTrunkConnManager getConnMgr(){
        return ConMgr;
    }

    /**
     * Any click on a trunk cell makes that row the manager's current trunk: name, hidden id, mode
     * and switch handles are copied into ConMgr before the members table is reloaded or cleared
     * and the trunk popup is considered.
     */
    private void jTableXSLTrunksMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTableXSLTrunksMouseClicked
        Point pnt = evt.getPoint();
        int row = jTableXSLTrunks.rowAtPoint(pnt);
        int col = jTableXSLTrunks.columnAtPoint(pnt);
        if ((row >= 0) && (col >= 0)) {
            int modelRow = jTableXSLTrunks.convertRowIndexToModel(row);
            BaseObject trunkObj = (BaseObject) trunkModel.getValueAt(modelRow, NAME_COL);
            String trunkName = "";
            // A blank name cell gives an empty trunk name and heading.
            if (trunkObj instanceof XSLTrunk) {
                trunkName = ((XSLTrunk) trunkObj).getTrunkName();
            }
            int trunkId = (Integer) trunkModel.getValueAt(modelRow, TRUNK_ID_COL);
            String strTrunkMode = (String) trunkModel.getValueAt(modelRow, TYPE_COL);
            // Mode text "Aggregation" selects aggregation mode; any other text, including the
            // empty text of a blank row, selects guaranteed mode.
            int trunkMode = (strTrunkMode.equals("Aggregation")) ? XSLConstants.XSL_AGGREGATION_MODE_E : XSLConstants.XSL_GUARANTEED_MODE_E;
            BaseObject objA = (BaseObject) trunkModel.getValueAt(modelRow, SWITCH_A_COL);
            BaseObject objB = (BaseObject) trunkModel.getValueAt(modelRow, SWITCH_B_COL);
            setTrunkNameHeading(trunkName);
            ConMgr.setTrunkSwitchA(objA.getSwitchHandle());
            ConMgr.setTrunkSwitchB(objB.getSwitchHandle());
            ConMgr.setTrunkId(trunkId);
            ConMgr.setTrunkMode(trunkMode);
            ConMgr.setTrunkName(trunkName);
            int nbrSelected = jTableXSLTrunks.getTableSelectionModel().getNbrSelectedEntries();

            // Associations are read only for a real trunk (id above 0) while exactly one entry is
            // selected; otherwise the members table is reset to 40 blank rows.
            if (trunkId > 0 && nbrSelected == 1) {
                readXSLAssociations(trunkId);
            } else {
                clearAssociationTable(INITIAL_NUMBER_ROWS);
            }
            showIfTrunkMenuPopup(evt);


        } else {
            return;
        }
    }//GEN-LAST:event_jTableXSLTrunksMouseClicked

    /**
     * Appends a blank row at the end of the members model, converts its index to the view because
     * sorting may show it elsewhere, then selects it and scrolls to its xSL A cell.
     */
    private void jButtonAddEntry3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAddEntry3ActionPerformed
        int row=model.getRowCount();
        addBlankEntry(row);
        int viewRow=jTableXSLConnections.convertRowIndexToView(row);
        int viewCol=jTableXSLConnections.convertColumnIndexToView(XSLA_COL);
        jTableXSLConnections.getTableSelectionModel().setSearchSelection(viewRow,0);
        jTableXSLConnections.scrollToVisible(viewRow, viewCol);
        jTableXSLConnections.validate();
    }//GEN-LAST:event_jButtonAddEntry3ActionPerformed

    /**
     * Members Remove Row: first removes, bottom up, every selected row with a blank xSL A or xSL B
     * cell, then collects the port pairs of the rows still selected where both ports have a
     * non-zero type.
     */
    private void jButtonRemoveEntry3ConnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRemoveEntry3ConnActionPerformed
        ArrayList<Point> selectedCells = jTableXSLConnections.getTableSelectionModel().getSelectedEntries();
        int nbrEntries = selectedCells.size();
        Integer selectRows[] = new Integer[nbrEntries];
        int confirm = 0;
        ArrayList<Port> obj1V = new ArrayList();
        ArrayList<Port> obj2V = new ArrayList();
        if (nbrEntries > 0) {
            CursorControl.startWaitCursor(this);
            // The code block below grabs only connected ports
            int jIndex = 0;
            int iIndex = 0;
            for (int i = 0; i < nbrEntries; i++) {
                selectRows[i] = jTableXSLConnections.convertRowIndexToModel(selectedCells.get(i).x);
            }
            // Reverse sort so we delete row from bottom up
            //    which keeps us from having to adjust the row at
            //    each iteration
            Arrays.sort(selectRows, Collections.reverseOrder());
            for (int i = 0; i < nbrEntries; i++) {
                jIndex = selectRows[i];
                BaseObject objA = (BaseObject) model.getValueAt(jIndex, XSLA_COL);
                BaseObject objB = (BaseObject) model.getValueAt(jIndex, XSLB_COL);
                if (objA.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT || objB.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) {
                    model.removeRow(jIndex);
                }
            }

            // The selection is read again because the removals change it; the remaining rows are
            // read as Ports.
            selectedCells = jTableXSLConnections.getTableSelectionModel().getSelectedEntries();
            nbrEntries = selectedCells.size();
            int newSelectRows[] = new int[nbrEntries];
            for (int i = 0; i < nbrEntries; i++) {
                newSelectRows[i] = jTableXSLConnections.convertRowIndexToModel(selectedCells.get(i).x);
            }

            for (int i = 0; i < nbrEntries; i++) {
                jIndex = newSelectRows[i];
                Port portA = (Port) model.getValueAt(jIndex, XSLA_COL);
                Port portB = (Port) model.getValueAt(jIndex, XSLB_COL);
                if ((portA.getType() != 0) && (portB.getType() != 0)) {
                    obj1V.add(iIndex, (Port) model.getValueAt(jIndex, XSLA_COL));
                    obj2V.add(iIndex++, (Port) model.getValueAt(jIndex, XSLB_COL));
                }
            }


            if (iIndex == 0) {
                CursorControl.stopWaitCursor(this);
            } else if (iIndex > 0) {
                Port obj1[] = new Port[iIndex];
                Port obj2[] = new Port[iIndex];
                for (int i = 0; i < iIndex; i++) {
                    obj1[i] = obj1V.get(i);
                    obj2[i] = obj2V.get(i);
                }

                confirm = 0;
                if (confirm == JOptionPane.YES_OPTION) {
                    doDisconnect(obj1, obj2,0);
                } else {
                    CursorControl.stopWaitCursor(this);
                }
            }
        } else {
            CursorControl.stopWaitCursor(this);
            JOptionPane.showMessageDialog(this, "No entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_jButtonRemoveEntry3ConnActionPerformed

    /**
     * Appends a blank trunk row at the end of the trunk model, converts its index to the view,
     * selects it and scrolls to its switch A cell.
     */
    private void jButtonAddEntry2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAddEntry2ActionPerformed
        int row=trunkModel.getRowCount();
        addBlankTrunkEntry(row);
        int viewRow=jTableXSLTrunks.convertRowIndexToView(row);
        int viewCol=jTableXSLTrunks.convertColumnIndexToView(SWITCH_A_COL);
        jTableXSLTrunks.getTableSelectionModel().setSearchSelection(viewRow,0);
        jTableXSLTrunks.scrollToVisible(viewRow, viewCol);
        jTableXSLTrunks.validate();
    }//GEN-LAST:event_jButtonAddEntry2ActionPerformed

    /**
     * Trunk Remove Row: rows with a blank switch are removed from the model outright, unlike the
     * popup action, which resets them; the ids of the remaining selected rows whose two switches
     * have non-zero type are then collected for one trunk delete command.
     */
    private void jButtonRemoveEntry2ConnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRemoveEntry2ConnActionPerformed
        ArrayList<Point> selectedCells = jTableXSLTrunks.getTableSelectionModel().getSelectedEntries();
        int nbrEntries = selectedCells.size();
        Integer selectRows[] = new Integer[nbrEntries];
        int confirm = 0;
        ArrayList<Integer> trunkIdsV = new ArrayList();


        if (nbrEntries > 0) {
            CursorControl.startWaitCursor(this);
            // The code block below grabs only connected switches
            int jIndex = 0;
            int iIndex = 0;
            for (int i = 0; i < nbrEntries; i++) {
                selectRows[i] = jTableXSLTrunks.convertRowIndexToModel(selectedCells.get(i).x);
            }
            // Reverse sort so we delete row from bottom up
            //    which keeps us from having to adjust the row at
            //    each iteration
            Arrays.sort(selectRows, Collections.reverseOrder());
            for (int i = 0; i < nbrEntries; i++) {
                
                jIndex = selectRows[i];
                BaseObject objA = (BaseObject)trunkModel.getValueAt(jIndex, SWITCH_A_COL);
                BaseObject objB = (BaseObject)trunkModel.getValueAt(jIndex, SWITCH_B_COL);
                if (objA.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT || objB.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) {
                    trunkModel.removeRow(jIndex);
                }
            }

            selectedCells = jTableXSLTrunks.getTableSelectionModel().getSelectedEntries();
            nbrEntries = selectedCells.size();
            int newSelectRows[] = new int[nbrEntries];
            for (int i = 0; i < nbrEntries; i++) {
                newSelectRows[i] = jTableXSLTrunks.convertRowIndexToModel(selectedCells.get(i).x);
            }

            for (int i = 0; i < nbrEntries; i++) {
                jIndex = newSelectRows[i];
                Switch switchA = (Switch)trunkModel.getValueAt(jIndex, SWITCH_A_COL);
                Switch switchB = (Switch)trunkModel.getValueAt(jIndex, SWITCH_B_COL);
                if ((switchA.getType() != 0) && (switchB.getType() != 0)) {
                    int trunkId = (Integer) trunkModel.getValueAt(jIndex, TRUNK_ID_COL);
                    trunkIdsV.add(iIndex, trunkId);
                    iIndex++;
                }
            }


            if (iIndex == 0) {
                CursorControl.stopWaitCursor(this);
            } else if (iIndex > 0) {
                int trunkIds[] = new int[iIndex];
                for (int i = 0; i < iIndex; i++) {
                    trunkIds[i] = trunkIdsV.get(i);
                }
                confirm = 0;
                if (confirm == JOptionPane.YES_OPTION) {

                    XSLDeleteTrunkCmd qCmd = new XSLDeleteTrunkCmd(this);
                    qCmd.Execute(trunkIds);

                } else {
                    CursorControl.stopWaitCursor(this);
                }
            }
        } else {
            CursorControl.stopWaitCursor(this);
            JOptionPane.showMessageDialog(this, "No entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_jButtonRemoveEntry2ConnActionPerformed

    /**
     * Toggles the trunk help popup: when none is open, one is created next to the pointer and
     * anchored to the trunk help label, otherwise the open one is hidden and forgotten. Since
     * entering opens it and a click toggles, a click soon after entering closes it.
     */
    private void showHelpText(java.awt.event.MouseEvent evt){

     Component c = evt.getComponent();
        String toolTip = c.getName();
        final int bufferWidth = 430;
        final int bufferHeight = 220;
         JLabel lab = jLabel_helpTrunks;
         if (m_toolTip == null) {
                Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize ();
                int width = (int) screenSize.getWidth ();
                int height = (int) screenSize.getHeight ();
                JToolTip tp = createToolTip ();
                PopupFactory popupFactory = PopupFactory.getSharedInstance ();
                c = lab;
                tp.setTipText(m_TrunkHelp.toString());
                // The popup sits 3 pixels right of the pointer and moves left by 430 or up by 220
                // when it would pass the screen edge; e.g. on a 1920-pixel-wide screen with the
                // pointer at x 1700, 1700 + 430 exceeds 1920, so the popup starts at 1700 + 3 -
                // 430 = 1273.
                m_toolTip = popupFactory.getPopup (c, tp,
                    evt.getXOnScreen () + 3 +
                    (((evt.getXOnScreen () + bufferWidth) > width) ? -bufferWidth : 0),
                    evt.getYOnScreen () +
                    (((evt.getYOnScreen () + bufferHeight) > height) ? -bufferHeight : 0));
                m_toolTip.show ();
            } else {
                m_toolTip.hide ();
                m_toolTip = null;
            }
    }

     /**
      * Same toggle for the members help text; both help labels share m_toolTip, so at most one
      * help popup is open at a time.
      */
     private void showHelpxSLText(java.awt.event.MouseEvent evt){

     Component c = evt.getComponent();
        String toolTip = c.getName();
        final int bufferWidth = 430;
        final int bufferHeight = 220;
         JLabel lab = jLabel_helpTrunks;
         if (m_toolTip == null) {
                Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize ();
                int width = (int) screenSize.getWidth ();
                int height = (int) screenSize.getHeight ();
                JToolTip tp = createToolTip ();
                PopupFactory popupFactory = PopupFactory.getSharedInstance ();
                c = lab;
                tp.setTipText(m_xslHelp.toString());
                m_toolTip = popupFactory.getPopup (c, tp,
                    evt.getXOnScreen () + 3 +
                    (((evt.getXOnScreen () + bufferWidth) > width) ? -bufferWidth : 0),
                    evt.getYOnScreen () +
                    (((evt.getYOnScreen () + bufferHeight) > height) ? -bufferHeight : 0));
                m_toolTip.show ();
            } else {
                m_toolTip.hide ();
                m_toolTip = null;
            }
    }

        /**
         * Hides any open help popup; both help labels call it when the pointer leaves them.
         */
        private void hideHelpText() {

        if (m_toolTip != null) {
            m_toolTip.hide ();
            m_toolTip = null;
        }
    }

    private void jLabel_helpTrunksjLabel_helpVlanMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel_helpTrunksjLabel_helpVlanMouseClicked
       showHelpText(evt);
    }//GEN-LAST:event_jLabel_helpTrunksjLabel_helpVlanMouseClicked

    private void jLabel_helpTrunksMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel_helpTrunksMouseEntered
       showHelpText(evt);
    }//GEN-LAST:event_jLabel_helpTrunksMouseEntered

    private void jLabel_helpTrunksjLabel_helpVlanMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel_helpTrunksjLabel_helpVlanMouseExited
        hideHelpText();
    }//GEN-LAST:event_jLabel_helpTrunksjLabel_helpVlanMouseExited

    private void jLabel_helpxSLsjLabel_helpVlanMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel_helpxSLsjLabel_helpVlanMouseClicked
         showHelpxSLText(evt);
    }//GEN-LAST:event_jLabel_helpxSLsjLabel_helpVlanMouseClicked

    private void jLabel_helpxSLsMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel_helpxSLsMouseEntered
         showHelpxSLText(evt);
    }//GEN-LAST:event_jLabel_helpxSLsMouseEntered

    private void jLabel_helpxSLsjLabel_helpVlanMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel_helpxSLsjLabel_helpVlanMouseExited
        hideHelpText();
    }//GEN-LAST:event_jLabel_helpxSLsjLabel_helpVlanMouseExited

    /**
     * Saves each new divider position under the key the constructor reads; other split pane
     * property changes are ignored.
     */
    private void jSplitPane1PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jSplitPane1PropertyChange
        if (evt.getPropertyName().equals(JSplitPane.DIVIDER_LOCATION_PROPERTY)) {
            Number value = (Number) evt.getNewValue();
            int newDivLoc = value.intValue();
            GlobalVar.userPreferences.putInt("XSLTrunkConnMgrSplitPane.DividerLocation", newDivLoc);
        }
    }//GEN-LAST:event_jSplitPane1PropertyChange

    /**
     * Chooses the interface index behind the link speed text: when one side is 0 the other side's
     * value is used, otherwise the smaller of the two. Examples: 0 and 4 give 4, 5 and 3 give 3, 0
     * and 0 give 0. The result indexes PortConstants.IfcText directly, so it must lie within that
     * array.
     */
    public String getMaxSpeedText(Port portA, Port portB) {
        int ifcA = portA.getInterface();
        int ifcB = portB.getInterface();
        int ifcMax = 0;

        if (ifcA == 0 || ifcB == 0) {
            ifcMax = ((ifcA != 0) ? ifcA : ifcB);
        } else {
            if (ifcA==ifcB){
                ifcMax = ifcA;
            }else{
                ifcMax =Math.min(ifcA,ifcB);
            }
        }

        return PortConstants.IfcText[ifcMax];
    }

    /*
     *
     * Function: DropPorts()
     *
     * Purpose: Routine is called by the TransferHandler class and is accessed
     * by java when a drop (or ctl-V in clipboard) operation is in progress.
     *
     * Parameters in: modelRow index of the target row of the drop operation,
     * modelCol the target column, ports the port(s) to be dropped
     *
     * Returns True if drop operation succeeded
     *
     *
     */
    public boolean DropPorts(int modelRow, int modelCol, ArrayList<BaseObject> ports) {
        boolean fDropOk = true;
        int viewRow = jTableXSLConnections.convertRowIndexToView(modelRow);
        BaseObject oldObj = null;
        BaseObject tmpObj = null;
        int j;
        int altCol;
        if (modelCol == XSLA_COL) {
            altCol = XSLB_COL;
        } else {
            altCol = XSLA_COL;
        }

        // A port drop is accepted only while exactly one trunk row is selected and its id is
        // non-zero; otherwise an error is shown and the table is left unchanged.
        int trunkModelRow = getSelectedTrunkRow();
        if (trunkModelRow != -1 && (getSelectedTrunkId() != 0)) {
            Switch swiA = (Switch) trunkModel.getValueAt(trunkModelRow,SWITCH_A_COL);
            Switch swiB = (Switch) trunkModel.getValueAt(trunkModelRow,SWITCH_B_COL);
            BaseObject objTo = (BaseObject) model.getValueAt(modelRow, XSLB_COL);
            BaseObject objFrom = (BaseObject) model.getValueAt(modelRow, XSLA_COL);
            // Every dropped port is checked before any cell changes: ports for xSL A must come
            // from the trunk's switch A, ports for xSL B from switch B, and none may already be
            // xSL-associated. The first failure shows an error and returns false.
            for (BaseObject obj : ports) {
                Port port = (Port) obj;
                Switch swi = GlobalVar.SystemData.getSwitch(port.getSwitchHandle());
                if (modelCol==XSLA_COL && swi.getSwitchHandle()!=swiA.getSwitchHandle()){
                     JOptionPane.showMessageDialog(this, "xSL port dropped in this column must be from switch " + swiA.getName()+"!", "ERROR", JOptionPane.ERROR_MESSAGE);
                     return false;
                }
                if (modelCol==XSLB_COL && swi.getSwitchHandle()!=swiB.getSwitchHandle()){
                     JOptionPane.showMessageDialog(this, "xSL port dropped in this column must be from switch " + swiB.getName()+"!", "ERROR", JOptionPane.ERROR_MESSAGE);
                     return false;
                }
                if (port.isxSLAssociated()) {
                        JOptionPane.showMessageDialog(this, "xSL port\"" + port.getName()+"\" is already associated in another trunk! ", "ERROR", JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
            }

            if (!ports.isEmpty()) {  // check for multi-ports and adjust table as necessary.


                // Several ports fill consecutive view rows from the drop row down, and every one
                // of those rows that exists must be blank in the target column; e.g. three ports
                // dropped on view row 5 need rows 5, 6 and 7 empty there.
                boolean fAllEmpty = true;
                for (int jj = 0; jj < ports.size() && fAllEmpty; jj++) {
                    if (viewRow + jj < jTableXSLConnections.getRowCount()) {
                        int myModelRow = jTableXSLConnections.convertRowIndexToModel(viewRow + jj);
                        tmpObj = (BaseObject) model.getValueAt(myModelRow, modelCol);
                        if (tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                            fAllEmpty = false;
                        }
                    }
                }


                if (!fAllEmpty) {
                    JOptionPane.showMessageDialog(this, "Cannot drop multiple Ports on this existing association!", "ERROR", JOptionPane.ERROR_MESSAGE);

                    return false;
                }

                // The drop cell itself must also be blank in the target column; an occupied cell
                // is refused without a message.
                if ((modelCol == XSLA_COL) && (objFrom.getObjectType()!=BaseObject.OBJ_TYPE_BASE_OBJECT) || (modelCol == XSLB_COL) && (objTo.getObjectType()!=BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                    return false;
                }
                int nbrOldRows = model.getRowCount();
                // Rows beyond the end of the table are appended as blank rows so every dropped
                // port has a row to land in.
                for (int k = 0; k < ports.size(); k++) {

                    if (viewRow + k < jTableXSLConnections.getRowCount()) {
                        int myModelRow = jTableXSLConnections.convertRowIndexToModel(viewRow + k);
                        BaseObject objTemp = (BaseObject) model.getValueAt(myModelRow, modelCol);
                        if (objTemp.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                            myModelRow = jTableXSLConnections.convertRowIndexToModel(viewRow + k + 1);
                            addBlankEntry(myModelRow);
                        }
                    } else {
                        addBlankEntry(model.getRowCount());
                    }
                }
            }
            // ConMgr.ValidPortDrop must accept every port before any is placed; one refusal stops
            // the whole drop.
            for (int i = 0; i < ports.size(); i++) {
                int myModelRow = jTableXSLConnections.convertRowIndexToModel(viewRow + i);
                if (!(ConMgr.ValidPortDrop(jTableXSLConnections, myModelRow, modelCol, (Port) ports.get(i)))) {
                    return false;
                }
            }
            j = 0;
            Port portA[] = new Port[ports.size()];
            Port portB[] = new Port[ports.size()];
            for (int i = 0; i < ports.size(); i++) {
                int myModelRow = jTableXSLConnections.convertRowIndexToModel(viewRow + i);
                BaseObject obj2 = (BaseObject) model.getValueAt(myModelRow, altCol);
                if ((ConMgr.ValidPortDrop(jTableXSLConnections, myModelRow, modelCol, (Port) ports.get(i)))) {
                    oldObj = (BaseObject) model.getValueAt(myModelRow,
                            modelCol);

                    // Saves the cell's previous object so restoreCell or clearLastCellEntered can
                    // undo this placement.
                    setLastCellEntered(myModelRow, modelCol, (BaseObject) model.getValueAt(myModelRow, modelCol));
                    // update
                    Port origPort = GlobalVar.SystemData.getPort(((Port) ports.get(i)).getObjectId());


                    // The cell receives the port that SystemData holds for the dropped port's
                    // object id, not the dropped object itself.
                    model.setValueAt(origPort, myModelRow, modelCol);
                    // Link speed is filled only when the partner cell already holds a port.
                    if (obj2 instanceof Port) {
                        model.setValueAt(getMaxSpeedText((Port) ports.get(i), (Port) obj2), myModelRow, SPEED_COL);
                    }
                    model.fireTableRowsUpdated(myModelRow, myModelRow);

                    // Only rows whose partner cell is filled form a complete pair, stored with the
                    // xSL A port first whichever column received the drop.
                    if (obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                        // Cache modified objects

                        if (modelCol == XSLA_COL) {
                            portA[j] = (Port) ports.get(i);
                            portB[j] = (Port) obj2;

                        } else {
                            portA[j] = (Port) obj2;
                            portB[j] = (Port) ports.get(i);
                        }
                        j++;
                    }

                    // Remove modified objects
                    if ((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (oldObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                        XSLDeleteCmd delCmd = new XSLDeleteCmd(this);
                        XSLAssociation xslAssoc[] = new XSLAssociation[1];
                        if (modelCol == XSLB_COL) {
                            xslAssoc[0].setPortA((Port) oldObj);
                            xslAssoc[0].setPortB((Port) obj2);
                        } else {
                            xslAssoc[0].setPortA((Port) obj2);
                            xslAssoc[0].setPortB((Port) oldObj);
                        }
                        int selRows[] = new int[1];
                        selRows[0] = modelRow + i;
                        delCmd.Execute(xslAssoc, 1, XSLConstants.XSL_AGGREGATION_MODE_E, getSelectedTrunkId(),false,0,0,"",0,0);
                    }
                }
            }

            // Complete pairs are trimmed to their count and sent to ConMgr.doConnect with the
            // current trunk mode, and the drop row is kept in selectedModelRow. A drop that
            // completes no pair only fills the cells.
            if (j > 0) {
                this.selectedModelRow = modelRow;
                Port portAA[] = new Port[j];
                Port portBB[] = new Port[j];
                for (int i = 0; i < j; i++) {
                    portAA[i] = portA[i];
                    portBB[i] = portB[i];
                }
                CursorControl.startWaitCursor(this);
                ConMgr.doConnect(ConMgr.getTrunkMode(), portAA, portBB);
            }
            // Bail out if there is no trunk selected
        } else {
            JOptionPane.showMessageDialog(this, "No xSL trunk is selected!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return fDropOk;

    }

        /*
     *
     * Function: DropSwitches()
     *
     * Purpose: Routine is called by the TransferHandler class and is accessed
     * by java when a drop (or ctl-V in clipboard) operation is in progress.
     *
     * Parameters in: modelRow index of the target row of the drop operation,
     * modelCol the target column, switches the switch(es) to be dropped
     *
     * Returns True if drop operation succeeded
     *
     *
     */
    public boolean DropSwitches(int modelRow, int modelCol, ArrayList<BaseObject> switches) {
        boolean fDropOk = true;
        int viewRow = jTableXSLTrunks.convertRowIndexToView(modelRow);
        BaseObject oldObj = null;
        BaseObject tmpObj = null;
        int j;
        int altCol;
        if (modelCol == SWITCH_A_COL) {
            altCol = SWITCH_B_COL;
        } else {
            altCol = SWITCH_A_COL;
        }

        // Unlike DropPorts, no trunk needs to be selected; the drag-and-drop path checks each
        // switch's server before calling this method.
        BaseObject objTo = (BaseObject) trunkModel.getValueAt(modelRow, SWITCH_B_COL);
        BaseObject objFrom = (BaseObject) trunkModel.getValueAt(modelRow, SWITCH_A_COL);
        if (!switches.isEmpty()) {  // check for multi-switchs and adjust table as necessary.
            // Same rule as DropPorts: the consecutive target rows from the drop row must be blank
            // in the target column; e.g. two switches dropped on view row 2 need rows 2 and 3
            // empty.
            boolean fAllEmpty = true;
            for (int jj = 0; jj < switches.size() && fAllEmpty; jj++) {
                if (viewRow + jj < jTableXSLTrunks.getRowCount()) {
                    int myModelRow = jTableXSLTrunks.convertRowIndexToModel(viewRow + jj);
                    tmpObj = (BaseObject) trunkModel.getValueAt(myModelRow, modelCol);
                    if (tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                        fAllEmpty = false;
                    }
                }
            }
            if (!fAllEmpty) {
                JOptionPane.showMessageDialog(this, "Cannot drop multiple switches on an existing trunk!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // An occupied target cell is refused without a message.
            if (((modelCol == SWITCH_A_COL) && (objFrom.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)) || ((modelCol == SWITCH_B_COL) && (objTo.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT))) {
                return false;
            }
            int nbrOldRows = trunkModel.getRowCount();
            for (int k = 0; k < switches.size(); k++) {
                if (viewRow + k < jTableXSLTrunks.getRowCount()) {
                    int myModelRow = jTableXSLTrunks.convertRowIndexToModel(viewRow + k);
                    BaseObject objTemp = (BaseObject) trunkModel.getValueAt(myModelRow, modelCol);
                    if (objTemp.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                        myModelRow = jTableXSLTrunks.convertRowIndexToModel(viewRow + k + 1);
                        addBlankTrunkEntry(myModelRow);
                    }
                } else {
                    addBlankTrunkEntry(trunkModel.getRowCount());
                }
            }
        }
        // ConMgr.ValidSwitchDrop must accept each switch before any is placed.
        for (int i = 0; i < switches.size(); i++) {
            int myModelRow = jTableXSLTrunks.convertRowIndexToModel(viewRow + i);
            if (!(ConMgr.ValidSwitchDrop(jTableXSLTrunks, myModelRow, modelCol, (Switch) switches.get(i)))) {
                return false;
            }
        }
        j = 0;
        Switch swiA[] = new Switch[switches.size()];
        Switch swiB[] = new Switch[switches.size()];
        for (int i = 0; i < switches.size(); i++) {
            int myModelRow = jTableXSLTrunks.convertRowIndexToModel(viewRow + i);
            BaseObject obj2 = (BaseObject) trunkModel.getValueAt(myModelRow, altCol);
            if ((ConMgr.ValidSwitchDrop(jTableXSLTrunks, myModelRow, modelCol, (Switch) switches.get(i)))) {
                oldObj = (BaseObject) trunkModel.getValueAt(myModelRow,
                        modelCol);

                setLastTrunkCellEntered(modelRow + i, modelCol, (BaseObject) trunkModel.getValueAt(myModelRow, modelCol));
                // update

                trunkModel.setValueAt(switches.get(i), myModelRow, modelCol);
                trunkModel.fireTableRowsUpdated(myModelRow, modelRow + i);

                // A row whose other switch column is already filled becomes a pair, stored with
                // switch A first.
                if (obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                    // Cache modified objects

                    if (modelCol == SWITCH_A_COL) {
                        swiA[j] = (Switch) switches.get(i);
                        swiB[j] = (Switch) obj2;

                    } else {
                        swiA[j] = (Switch) obj2;
                        swiB[j] = (Switch) switches.get(i);
                    }
                    j++;
                }

                // Remove modified objects
                if ((obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) && (oldObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
                    XSLDeleteCmd delCmd = new XSLDeleteCmd(this);
                    XSLAssociation xslAssoc[] = new XSLAssociation[1];
                    if (modelCol == SWITCH_B_COL) {
                        xslAssoc[0].setPortA((Port) oldObj);
                        xslAssoc[0].setPortB((Port) obj2);
                    } else {
                        xslAssoc[0].setPortA((Port) obj2);
                        xslAssoc[0].setPortB((Port) oldObj);
                    }
                    int selRows[] = new int[1];
                    selRows[0] = modelRow + i;
                    delCmd.Execute(xslAssoc, 1, XSLConstants.XSL_AGGREGATION_MODE_E, getSelectedTrunkId(),false,0,0,"",0,0);
                }
            }
        }

        // For each complete pair a TrunkWizard is opened with the two switches; when
        // GlobalVar.TrunkWizard then reports return code 1, the last trunk cell entered is blanked
        // again.
        if (j > 0) {
            this.selectedModelRow = modelRow;
            Switch swiAA[] = new Switch[j];
            Switch swiBB[] = new Switch[j];
            for (int i = 0; i < j; i++) {
                swiAA[i] = swiA[i];
                swiBB[i] = swiB[i];
            }
            for (int i=0 ;i <j;i++){
                new TrunkWizard(this, swiAA[i], swiBB[i]);
                if (GlobalVar.TrunkWizard != null) {
                    if (GlobalVar.TrunkWizard.getReturnCode() == 1) {
                        clearLastTrunkCellEntered();
                    }
                }
            }

        }
        return fDropOk;
    }

    /*
     * Function: setLastCellEntered()
     *
     * Purpose: Keeps track of dropped cells in the case when an
     *   Undo operation is required.  Objects placed in the current selected
     *   cell are preserved here with their row and column.
     *
     * Parameters in:
     *
     * Returns None
     */
    public void setLastCellEntered(int row, int col, BaseObject obj) {
        // Only one cell is remembered; each call replaces the previous record.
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

    public BaseObject getLastObjReplaced() {
        return lastObjReplaced;
    }

    /**
     * Writes the saved object into the row and column given; the remembered row and column are not
     * consulted.
     */
    public void restoreCell(int row, int col) {
        model.setValueAt(lastObjReplaced, row, col);
    }

    public void clearLastCellEntered() {
        // Nothing is cleared when the saved column is 0.
        if (rowLastCellEntered >= 0 && colLastCellEntered > 0) {
            // Writes a new Port into the remembered cell and repaints that row.
            model.setValueAt(new Port(), rowLastCellEntered, colLastCellEntered);
            model.fireTableRowsUpdated(rowLastCellEntered, rowLastCellEntered);
        }
    }

    /**
     * Blanks any members cell with a new Port and repaints its row; negative indexes are ignored.
     */
    public void clearCell(int row, int col) {

        if (row >= 0 && col >= 0) {
            model.setValueAt(new Port(), row, col);
            model.fireTableRowsUpdated(row, row);
        }
    }

    /**
     * Trunk-table counterpart of setLastCellEntered, keeping its own row, column and object so the
     * two tables' undo records never overwrite each other.
     */
    public void setLastTrunkCellEntered(int row, int col, BaseObject obj) {
        rowLastTrunkCellEntered = row;
        colLastTrunkCellEntered = col;
        lastTrunkObjReplaced = obj;
    }

    public int getLastTrunkRowEntered() {
        return rowLastTrunkCellEntered;
    }

    public int getLastTrunkColEntered() {
        return colLastTrunkCellEntered;
    }

    public BaseObject getLastTrunkObjReplaced() {
        return lastTrunkObjReplaced;
    }

    /**
     * Writes the saved trunk object into the row and column given.
     */
    public void restoreTrunkCell(int row, int col) {
        trunkModel.setValueAt(lastTrunkObjReplaced, row, col);
    }

    public void clearLastTrunkCellEntered() {
        if (rowLastTrunkCellEntered > 0 && colLastTrunkCellEntered > 0) {
            // Blanks the remembered trunk cell with a plain BaseObject, the same blank value
            // addBlankTrunkEntry puts in the switch columns, and repaints the row.
            trunkModel.setValueAt(new BaseObject(), rowLastTrunkCellEntered, colLastTrunkCellEntered);
            trunkModel.fireTableRowsUpdated(rowLastTrunkCellEntered, rowLastTrunkCellEntered);
        }
    }

    /**
     * Resets any trunk cell to a new Switch and repaints its row; negative indexes are ignored.
     */
    public void clearTrunkCell(int row, int col) {

        if (row >= 0 && col >= 0) {
            trunkModel.setValueAt(new Switch(), row, col);
            trunkModel.fireTableRowsUpdated(row, row);
        }
    }


    /**
     * Drag-and-drop handler of the trunk table: exports the selected switches and imports dropped
     * switches into the switch columns through DropSwitches.
     */
    public class XSLTrunkTransferHandler extends TransferHandler {
        /**
         * View row and column of the most recent drop target or drag source; -1 until the first
         * one.
         */
        private int row = -1;
        private int col = -1;
        private XSLTrunkConMgrPanel conMgrPanel;
        private XSLTrunkConnManager conMgr;

        private static final String szInvalidDropLocation = "Cannot drop a switch from a different server!";

        public XSLTrunkTransferHandler(XSLTrunkConMgrPanel conMgrPnl) {
            super();
            conMgrPanel = conMgrPnl;
            // Keeps its own XSLTrunkConnManager for the panel, separate from the panel's ConMgr.
            conMgr = new XSLTrunkConnManager(conMgrPanel);

        }

        @Override
        public boolean importData(JComponent c, Transferable t) {
            // The drop target is taken from the table's selected cell; under JTable's default drop
            // mode the selection follows the pointer during a drag, so it is the cell under the
            // drop.
            JTable target = (JTable) c;

            int ToCol = target.convertColumnIndexToView(SWITCH_B_COL);
            int FromCol = target.convertColumnIndexToView(SWITCH_A_COL);
            this.col = target.getSelectedColumn();
            this.row = target.getSelectedRow();
            int modelCol = target.convertColumnIndexToModel(col);
            int modelRow = target.convertRowIndexToModel(row);
            int altCol = ToCol;

            // The view column is mapped to model column 3 (switch B) or 2 (switch A); any other
            // column keeps its converted model index and is refused below.
            if (col == ToCol) {
                modelCol = 3;
                altCol = 2;
            } else {
                if (col == FromCol) {
                    modelCol = 2;
                    altCol = 3;
                }
            }

            if (canImport(c, t.getTransferDataFlavors())) {
                try {
                    // Only the switch data flavor is read; each dropped switch must come from the
                    // server this client is connected to, compared by the IP text, or the whole
                    // drop is refused with an error.
                    if (hasDataFlavor(t.getTransferDataFlavors(), new Switch().getDataFlavor())) {
                        ArrayList<BaseObject> transferData = new ArrayList<BaseObject>();
                        transferData = (ArrayList<BaseObject>) t.getTransferData((new Switch().getDataFlavor()));
                        if (modelCol == SWITCH_B_COL || modelCol == SWITCH_A_COL) {
                            for(BaseObject obj : transferData){
                                if (!GlobalVar.ServerIpAddress.equals(obj.getServerIP())){
                                    JOptionPane.showMessageDialog(GlobalVar.appMain, szInvalidDropLocation, "ERROR", JOptionPane.ERROR_MESSAGE);
                                    return false;
                                }
                            }
                            // DropSwitches decides the import result; any exception while reading
                            // the transfer is reported as a refused import.
                            if (conMgrPanel.DropSwitches(modelRow, modelCol, transferData)) {
                                return true;
                            } else {
                                return false;
                            }

                        } else {
                            return false;

                        }
                    }
                } catch (IOException io) {
                    return false;
                } catch (UnsupportedFlavorException ufe) {
                    return false;
                } catch (Exception e) {
                    return false;
                }

            }
            return false;

        }

        @Override
        protected Transferable createTransferable(JComponent c) {
            // Drag source: a drag starts only when the pressed cell holds a switch, and then
            // carries the objects in the same model column of every selected row, cast to Switch;
            // if any of them is not a Switch, the cast fails and null is returned.
            Transferable trans = null;

            if (c instanceof JTable) {
                try {
                    BaseTable myTable = (BaseTable) c;
                    BaseTableModel model = (BaseTableModel) myTable.getModel();
                    this.row = myTable.getSelectedRow();
                    this.col = myTable.getSelectedColumn();
                    int modelRow = myTable.convertRowIndexToModel(row);
                    int modelCol = myTable.convertColumnIndexToModel(col);

                    BaseObject obj = (BaseObject) model.getValueAt(modelRow, modelCol);
                    if (obj.getObjectType() != BaseObject.OBJ_TYPE_SWITCH) {
                        return null;
                    }

                    ArrayList<Point> selectedCells = myTable.getTableSelectionModel().getSelectedEntries();
                    int nbrSelected = selectedCells.size();
                    ArrayList<BaseObject> switches = new ArrayList();
                    for (int i = 0; i < nbrSelected; i++) {
                        switches.add((Switch) model.getValueAt(myTable.convertRowIndexToModel(selectedCells.get(i).x), modelCol));
                    }
                    trans = new BaseObjectTransferable(switches);

                    return trans;

                } catch (Exception e) {
                    return null;
                }
            }
            return null;

        }

        @Override
        public int getSourceActions(JComponent c) {
            // Copy and move are both offered; exportDone is empty, so a move leaves the source
            // cells unchanged.
            return TransferHandler.COPY | TransferHandler.MOVE;

        }

        @Override
        protected void exportDone(JComponent c, Transferable data, int action) {
        }

        @Override
        public boolean canImport(JComponent c, DataFlavor[] flavors) {
            // Called repeatedly while dragging: draws two offset rectangles around the selected
            // cell straight onto the table's graphics as drop feedback, which the next repaint
            // erases, then accepts only transfers offering the switch flavor.
            BaseTable target = (BaseTable) c;
            int hoverrow = target.getSelectedRow();
            int hovercol = target.getSelectedColumn();
            Rectangle cellRect = target.getCellRect(hoverrow, hovercol, false);
            Graphics g = target.getGraphics();
            g.drawRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
            g.drawRect(cellRect.x - 1, cellRect.y + 1, cellRect.width, cellRect.height);
            g.dispose();

            // Here we are just making sure we are dropping a switch on the table
            if (hasDataFlavor(flavors, new Switch().getDataFlavor())) {
                return true;
            }
            return false;
        }

        private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor) {
            for (int i = 0; i < flavors.length; i++) {
                if (flavor.equals(flavors[i])) {
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * Header icon for descending sort: five lines narrowing from 9 pixels to 1 form a downward
     * triangle, 5 pixels high, inside a 12 by 8 icon area.
     */
    private static class SmallDownArrow implements Icon {

        Color arrowColor = Color.black;

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(arrowColor);
            g.drawLine(x, y, x + 8, y);
            g.drawLine(x + 1, y + 1, x + 7, y + 1);
            g.drawLine(x + 2, y + 2, x + 6, y + 2);
            g.drawLine(x + 3, y + 3, x + 5, y + 3);
            g.drawLine(x + 4, y + 4, x + 4, y + 4);
        }

        @Override
        public int getIconWidth() {
            return 12;
        }

        @Override
        public int getIconHeight() {
            return 8;
        }
    }

    @Override
    public boolean TabClosing() {
        // On close, stops trunk statistics for the ids in trunkIds and clears the global reference
        // to this panel, then returns true.
        StatisticsApi statsApi = new StatisticsApi();
        statsApi.deactivateTrunks(GlobalVar.serverHandle, trunkIds);
        GlobalVar.xSLTrunkConMgrPnl = null;
        return true;
    }

    public void readXSLTrunks() {
        // Sends the trunk read with the current search string, passing this panel to the command,
        // and turns on the wait cursor.
        CursorControl.startWaitCursor(this);
        XSLReadTrunksCmd iGetXSL = new XSLReadTrunksCmd(this);
        iGetXSL.Execute(this.searchStr);
    }
    public ArrayList<Integer> getTrunkIds() {
        return trunkIds;
    }

        /**
         * Builds a trunk's status cell. Guaranteed-mode trunks always get the black LED. Other
         * modes get gray with no members, else orange with text "B" if either side is degraded,
         * else red with "A" if either side failed, else green; degraded is tested first, so one
         * degraded and one failed side show orange. Any latched or live congestion or threshold
         * alarm on either side then overlays the alarm decoration.
         */
        public static IconObject getTrunkStatusIcon(XSLTrunk curTrunk) {
        IconObject statsIconObj = new IconObject(" ", (ImageIcon) null, null);
        TrunkState trunkStateA = curTrunk.getTrunkStateA();
        TrunkState trunkStateB = curTrunk.getTrunkStateB();
        if (curTrunk.getTrunkMode() == XSLConstants.XSL_GUARANTEED_MODE_E) {
            statsIconObj.setState(" ", GlobalImages.DGBlackLedIcon16);
        } else {
            if (curTrunk.getTrunkSize() == 0) {
             statsIconObj.setState(" ",GlobalImages.DGGrayLedIcon16);
            } else if (trunkStateA.getLiveState() == XSLConstants.XSL_TRUNK_STATE_DEGRADED || trunkStateB.getLiveState() == XSLConstants.XSL_TRUNK_STATE_DEGRADED) {
            statsIconObj.setState("B",GlobalImages.DGOrangeLedIcon16);
            }else if (trunkStateA.getLiveState() == XSLConstants.XSL_TRUNK_STATE_FAILED || trunkStateB.getLiveState() == XSLConstants.XSL_TRUNK_STATE_FAILED) {
            statsIconObj.setState("A",GlobalImages.DGRedLedIcon16);
            }else {
            statsIconObj.setState(" ",GlobalImages.DGGreenLedIcon16);
            }
        }
        if (trunkStateA.isLatchedCongestionAlarmState() ||
             trunkStateA.isLiveCongestionAlarmState() ||
             trunkStateB.isLatchedCongestionAlarmState() ||
             trunkStateB.isLiveCongestionAlarmState()||
             trunkStateA.isLatchedThresholdAlarmState() ||
             trunkStateA.isLiveThresholdAlarmState() ||
             trunkStateB.isLatchedThresholdAlarmState() ||
             trunkStateB.isLiveThresholdAlarmState()) {
            ImageIcon alarmedImage = curTrunk.mergeIcons(statsIconObj.getImage(), XSLConstants.decor_alarm);
            statsIconObj.setImage(alarmedImage);
        }
        return statsIconObj;
    }

    public void updateStats(TrunkStatistics stats) {
        // Routes a statistics update to its trunk row and direction: the low 16 bits of the source
        // id give the trunk id and the top 8 bits the switch id, e.g. 0x03000015 gives trunk 21 on
        // switch 3.
        int trunkId = stats.getSourceId() & 0xffff;
        int swiId = (stats.getSourceId() & 0xff000000) >>> 24;
        Switch statSwitch = GlobalVar.SystemData.getSwitch(swiId);
        // The row is found by the trunk id's text in the hidden id column; updates for trunks not
        // in the table are ignored.
        int objLocation = trunkModel.findObject(new Integer(trunkId).toString(),TRUNK_ID_COL);
        if (objLocation != -1) {
            Switch swiA = (Switch)trunkModel.getValueAt(objLocation, SWITCH_A_COL);
            String strUtil = Float.toString(stats.getCurrentUtilization())+"%";
            // The switches are compared by identity: when the stat's switch is the row's switch A
            // the value goes to A to B, otherwise to B to A. Utilization 12.5 is shown as "12.5%".
            if (swiA == statSwitch) {
                trunkModel.setValueAt(strUtil, objLocation, A_TO_B_UTIL_COL);
            } else {
                trunkModel.setValueAt(strUtil, objLocation, B_TO_A_UTIL_COL);
            }
            jTableXSLTrunks.validate();
            jTableXSLTrunks.repaint();
        }
    }


    public void readXSLAssociations(int trunkId) {
        // Loads one trunk's associations with the wait cursor on, always passing aggregation mode
        // and a null first argument to the overview command.
        CursorControl.startWaitCursor(this);
        XSLReadAssocOverviewCmd iGetXSL = new XSLReadAssocOverviewCmd(this);
        iGetXSL.Execute( null,XSLConstants.XSL_AGGREGATION_MODE_E,trunkId);
    }

    /**
     * Starts the wait cursor and asks the connection manager to remove the
     * given associations.
     */

    private void doDisconnect(Port portA[], Port portB[],int modelRow){
        // modelRow reaches the manager unchanged; callers pass the first selected row or 0.
        CursorControl.startWaitCursor(this);
        ConMgr.doDisconnect(ConMgr.getTrunkMode(),portA,portB,modelRow);
    }

    /**
     * Connect counterpart of doDisconnect, using the manager's current trunk mode.
     */
    private void doConnect(Port portA[], Port portB[]){
        CursorControl.startWaitCursor(this);
        ConMgr.doConnect(ConMgr.getTrunkMode(),portA,portB);
    }
    /**
     * Counts rows whose xSL A cell holds a port of non-zero type; blank rows and type-0 ports are
     * not counted.
     */
    public int GetTablePortCount(){
        int count = 0;
        for (int i=0; i<model.getRowCount(); i++) {
            int modelRow = jTableXSLConnections.convertRowIndexToModel(i);
            BaseObject obj=(BaseObject)model.getValueAt(modelRow,XSLA_COL);
            if ((obj instanceof Port) && ((Port) obj).getType()!=0) {
                count++;
            }
        }
        return count;
    }

    public void updateTable(Port port,Port curPort) {
        int objLocation=-1;
        // Replaces every occurrence of curPort, found by object name in the xSL A and xSL B
        // columns, with port, walking from the last match backwards with findLastObject and
        // findPrevObject until -1.
        for (int col=XSLA_COL;col<=XSLB_COL;col++) {
            objLocation = model.findLastObject(curPort.getObjectName(),col);
            while(objLocation!=-1)  {
                model.setValueAt(port, objLocation, col);
                Port conToPort;
                String conToName = port.getConnInfo().getConnectedToName();
                int endPortCol;
                if (col == XSLA_COL) {
                    endPortCol = A_TO_B_BW_COL;
                } else {
                    endPortCol = B_TO_A_BW_COL;
                }
                if(!conToName.equals(curPort.getConnInfo().getConnectedToName())){
                    if (!conToName.isEmpty()) {
                        conToPort = GlobalVar.SystemData.getPort(conToName);
                    } else {
                        conToPort = new Port();
                    }
                model.setValueAt(conToPort, objLocation, endPortCol);
                }
                objLocation = model.findPrevObject(curPort.getObjectName(),col,objLocation );
            }
        }
    }

    /**
     * Inserts a blank members row at the given model index: row number, two blank BaseObjects for
     * the xSL cells and empty strings for speed and both bandwidths, six values in column order.
     */
    public void addBlankEntry(int row) {
        ArrayList values = new ArrayList();
        ArrayList blankRow = new ArrayList();
        blankRow.add(new Integer(row));
        blankRow.add(new BaseObject());
        blankRow.add(new BaseObject());
        blankRow.add("");
        blankRow.add("");
        blankRow.add("");
            for (int j = 0; j < blankRow.size(); j++) {
                values.add(blankRow.get(j));
            }
        model.insertRow( row, values);
    }

    public IconObject getStatusIcon(){
        return statusIcon;

    }

    /**
     * Inserts a blank trunk row with 14 values in column order. Each row gets a fresh IconObject
     * owned by this panel and stored in statusIcon; the size cell is an ItemObject with empty text
     * so it sorts as blank, the hidden id 0 marks the row as having no trunk, and congestion
     * starts false.
     */
    public void addBlankTrunkEntry(int row) {
        statusIcon = new IconObject("", null,myRef);
        ArrayList values = new ArrayList();
        ArrayList blankRow = new ArrayList();
        blankRow.add(new Integer(row));
        blankRow.add(getStatusIcon());
        blankRow.add(new BaseObject());
        blankRow.add(new BaseObject());
        blankRow.add(new BaseObject());
        blankRow.add(new ItemObject("",0L));
        blankRow.add("");
        blankRow.add("");
        blankRow.add("");
        blankRow.add("");
        blankRow.add("");
        blankRow.add("");
        blankRow.add(new Integer(0));
        blankRow.add(new Boolean(false));
            for (int j = 0; j < blankRow.size(); j++) {
                values.add(blankRow.get(j));
            }
        trunkModel.insertRow( row, values);
    }

    public void clearTrunkEntry(int row) {
        // Resets a trunk row in place to the same values addBlankTrunkEntry uses, except that the
        // row number becomes 0; the number of rows stays the same, which is why the popup's remove
        // pass can use indexes freely.
        statusIcon = new IconObject("", null,myRef);
        trunkModel.setValueAt(0,row, NBR_COL);
        trunkModel.setValueAt(getStatusIcon(),row, STATUS_COL);
        trunkModel.setValueAt(new BaseObject(),row, SWITCH_A_COL);
        trunkModel.setValueAt(new BaseObject(),row, SWITCH_B_COL);
        trunkModel.setValueAt(new BaseObject(),row, NAME_COL);
        trunkModel.setValueAt(new ItemObject("",0L),row, BANDWIDTH_COL);
        trunkModel.setValueAt("",row,TYPE_COL);
        trunkModel.setValueAt("",row, BALTYPE_COL);
        trunkModel.setValueAt("",row, A_TO_B_BW_COL);
        trunkModel.setValueAt("",row, B_TO_A_BW_COL);
        trunkModel.setValueAt("",row, A_TO_B_UTIL_COL);
        trunkModel.setValueAt("",row, B_TO_A_UTIL_COL);
        trunkModel.setValueAt(0,row, TRUNK_ID_COL);
        trunkModel.setValueAt(new Boolean(false),row, CONGESTION_COL);
    }

    public void clearEntry(int row) {
        // Resets a members row's number, both xSL cells and the speed; the two bandwidth columns
        // keep their text.
        model.setValueAt(0,row, NBR_COL);
        model.setValueAt(new BaseObject(),row, XSLA_COL);
        model.setValueAt(new BaseObject(),row, XSLB_COL);
        model.setValueAt("",row, SPEED_COL);
    }

    public BaseTable getTable(){
        return jTableXSLConnections;
    }

    /**
     * Model row of the selected trunk, or -1 unless exactly one entry is selected.
     */
    public int getSelectedTrunkRow() {

        final ArrayList<Point> selectedCells = jTableXSLTrunks.getTableSelectionModel().getSelectedEntries();

        int nbrSelected = selectedCells.size();
        if (nbrSelected == 1) {
            return jTableXSLTrunks.convertRowIndexToModel(selectedCells.get(0).x);
        }
        return -1;
    }

    /**
     * A selected blank row also gives 0, since its hidden id is 0.
     */
    public int getSelectedTrunkId() {
        int modelRow = getSelectedTrunkRow();
        if (modelRow != -1) {
            return (Integer)trunkModel.getValueAt(modelRow, TRUNK_ID_COL);
        } else {
            return 0;
        }
    }

    /**
     * null when no single trunk is selected or its switch A cell is blank.
     */
    public Switch getSelectedSwitchA() {
        int modelRow = getSelectedTrunkRow();
        if (modelRow != -1) {
            BaseObject obj = (BaseObject)trunkModel.getValueAt(modelRow, SWITCH_A_COL);
            if (obj instanceof Switch)  {
                return(Switch)obj;
            } else {
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * null when no single trunk is selected or its switch B cell is blank.
     */
    public Switch getSelectedSwitchB() {
        int modelRow = getSelectedTrunkRow();
        if (modelRow != -1) {
            BaseObject obj = (BaseObject)trunkModel.getValueAt(modelRow, SWITCH_B_COL);
            if (obj instanceof Switch)  {
                return(Switch)obj;
            } else {
                return null;
            }
        } else {
            return null;
        }

    }
    /**
     * Sets the manager's current trunk the way a row click does, without touching either table;
     * both switches must be non-null.
     */
    public void setTrunkInfo(Switch swiA,Switch swiB,int trunkId,int trunkMode,String tName ){
        ConMgr.setTrunkSwitchA(swiA.getSwitchHandle());
        ConMgr.setTrunkSwitchB(swiB.getSwitchHandle());
        ConMgr.setTrunkId(trunkId);
        ConMgr.setTrunkMode(trunkMode);
        ConMgr.setTrunkName(tName);
    }

    public BaseTable getTrunkTable(){
        return jTableXSLTrunks;
    }

    /**
     * All three setters share searchStr; setSearchBox also shows it in the members search box and
     * setTrunkSearchBox in the trunk search box.
     */
    public void setSearchStr(String searchString){
        searchStr = searchString;
    }

    public void setSearchBox(String searchString){
         searchStr = searchString;
         searchBox1.setDefaultText(searchStr);
    }

    public void setTrunkSearchBox(String searchString){
         searchStr = searchString;
         searchBox2.setDefaultText(searchStr);
    }

    /**
     * Filter text for the trunk read, set by the constructor or the setters above.
     */
    public String searchStr = null;
    public TableRowSorter<BaseTableModel> sorter;
    public TableRowSorter<BaseTableModel> trunkSorter;
    public int sortOrder = 6;
    /**
     * Result a blank cell returns when compared with a filled one, +1 or -1; both sorters'
     * listeners set it and all three comparators read it.
     */
    public int emptyReturnVal = 1;
    /**
     * Header label that last received a sort arrow, shared by both tables.
     */
    public JLabel lastHeaderRenderer = null;
    /**
     * Model row of the last drop that led to a connect or a trunk wizard.
     */
    public int selectedModelRow = -1;
    /**
     * Open help popup, or null when none is shown.
     */
    private Popup m_toolTip = null;
    private String  m_TrunkHelp = "";
    private String  m_xslHelp = "";
    /**
     * Undo record for the members table, set by setLastCellEntered; the int fields start at 0.
     */
    private  int rowLastCellEntered;
    private  int colLastCellEntered;
    private  BaseObject lastObjReplaced;
    private BaseTableModel model = null;
    public int selectedTrunkModelRow = -1;
    /**
     * Undo record for the trunk table, set by setLastTrunkCellEntered.
     */
    private  int rowLastTrunkCellEntered;
    private int colLastTrunkCellEntered;
    private  BaseObject lastTrunkObjReplaced;
    private BaseTableModel trunkModel = null;
    private XSLTrunkConMgrPanel myRef = null;
    /**
     * Icon of the most recently built blank trunk row; addBlankTrunkEntry and clearTrunkEntry
     * replace it each time.
     */
    protected IconObject statusIcon;
    CenterCellRenderer centerCellRenderer = null;
    RowNbrCellRenderer rowNbrCellRenderer = null;
    TableObjectRenderer objRenderer = null;

    /**
     * Trunk headers, 14 entries matching NBR_COL to CONGESTION_COL; the first two are empty for
     * the row number and status columns.
     */
    private String[] columnNamesTrunk = {"","","Switch A","Switch B",
    "Name","Size","Mode","Type","A to B Alloc. Bandwidth","B to A Alloc. Bandwidth","A to B Utilization","B to A Utilization","Trunk Id","<html><CENTER>Congestion <p>Enabled<html>"};
    /**
     * Column classes choose each trunk column's renderer: Integer for row number and trunk id,
     * Object for status, switches, name and size, String for the text columns.
     */
    private Class[] typesTrunk = {Integer.class,
          Object.class,
          Object.class,Object.class,Object.class,Object.class, String.class,
          String.class,String.class,String.class,String.class,String.class,Integer.class,Boolean.class};
	/**
	 * No trunk cell is edited in place; cells change only through drops, pastes and code.
	 */
	private boolean[] canEditTrunk = {false, false,false, false, false,false, false,false, false,false, false,false, false,false};
	private boolean[] hasTreeMapTrunk = {false,false,true, true,true, false,true, false,false,false, false,false, true,false};
	/**
	 * Searchable trunk columns: switch A, switch B, name, size, mode and type.
	 */
	private int[] myTrunkSearchCols = {2,3,4,5,6,7};




    /**
     * Members headers, six entries matching column 0 and XSLA_COL to XSL_B_TO_A_BW_COL.
     */
    private String[] columnNames = { "","xSL A","xSL B",
                                    "Link Speed","A to B Alloc. Bandwidth","B to A Alloc. Bandwidth"};
        private Class[] types = {Integer.class,Object.class, Object.class,
          String.class,String.class,String.class };
    /**
     * No members cell is edited in place; ports arrive only through drops and pastes.
     */
    private boolean[] canEdit = { false, false, false,false,false,false  };
    private boolean[] hasTreeMap = { false, true, true,true, false,false };

    /**
     * Searchable members columns: xSL A, xSL B and link speed.
     */
    private int[] mySearchCols= {1,2,3};


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupMode;
    private javax.swing.JPanel innerPanel;
    private javax.swing.JButton jButtonAddEntry2;
    private javax.swing.JButton jButtonAddEntry3;
    private javax.swing.JButton jButtonPrint;
    private javax.swing.JButton jButtonRemoveEntry2;
    private javax.swing.JButton jButtonRemoveEntry3;
    private javax.swing.JButton jButtonSave;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabelTrunkName;
    private javax.swing.JLabel jLabel_helpTrunks;
    private javax.swing.JLabel jLabel_helpxSLs;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JSplitPane jSplitPane1;
    private main.gui.BaseTable jTableXSLConnections;
    private main.gui.BaseTable jTableXSLTrunks;
    private main.gui.SearchBox searchBox1;
    private main.gui.SearchBox searchBox2;
    // End of variables declaration//GEN-END:variables
}
