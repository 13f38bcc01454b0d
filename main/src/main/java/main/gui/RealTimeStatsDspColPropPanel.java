/*
 * Shows a table with one row per statistic type and lets the user pick which statistics columns of
 * a real-time table are visible. Each row has a checkbox plus "*" or blank markers telling which
 * port kinds the statistic applies to. The constructor builds the table, groups its headers, sizes
 * its columns, fills five parallel lists and turns them into rows. It then ticks each row whose
 * matching column is currently visible. updateData writes the ticks back as column visibility,
 * where row i stands for model column i + 3 of the real-time table.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import main.global.GlobalImages;
import main.gui.PacketManager.DashboardRealTimeTable;

public class RealTimeStatsDspColPropPanel extends PropertiesPanel {

    //order in the model.
    public static final int ENABLED_COL = 0;
    public static final int STATISTICS_NAME_COL = 1;
    /**
     * Port-kind columns follow in the same order as columnNames; each cell holds "*" when the
     * statistic applies to that port kind and " " otherwise.
     */
    public static final int PBLADE_COL = 2;
    public static final int P100BLADE_COL = 3;
    public static final int PCE_COL = 4;
    public static final int HS3200_COL = 5;


    IconObject imageIcon, iconCheck;
    /**
     * Real-time table whose column model SetChecks reads and updateData changes; it must be set
     * before SetChecks runs.
     */
    private DashboardRealTimeTable myTable;
    BaseTableModel model;

    /**
     * Builds a panel holding a scroll pane that wraps the statistics table. columnNames, canEdit,
     * hasTreeMaps and colTypes are declared further down, but as instance initializers they are
     * already set before the constructor calls this method.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTableStatFields = new BaseTable();

        setAlignmentX(JComponent.LEFT_ALIGNMENT);
        setMinimumSize(new Dimension(10, 25));
        setLayout(new BorderLayout());

        jPanel1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jPanel1.setPreferredSize(new Dimension(100, 640));
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));

        // The model takes its headers, editability and column classes from the arrays at the end
        // of the class, so the header strings are fixed here.
        jTableStatFields.setModel(new BaseTableModel(jTableStatFields, columnNames, canEdit, hasTreeMaps, colTypes));
        model = (BaseTableModel) jTableStatFields.getModel();
        jTableStatFields.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        TableObjectRenderer objRenderer = new TableObjectRenderer();
        jTableStatFields.setDefaultRenderer(Object.class, objRenderer);
        objRenderer.setParent(this);

        CenterCellRenderer strCellRenderer = new CenterCellRenderer();
        // String-typed cells get their own renderer; per colTypes these are columns 1 to 5, while
        // column 0 is Boolean.
        jTableStatFields.setDefaultRenderer(String.class, strCellRenderer);
        strCellRenderer.setParent(this);

        jTableStatFields.setPreferredScrollableViewportSize(new Dimension(1400, 250));
        jScrollPane1.setViewportView(jTableStatFields);

        jPanel1.add(jScrollPane1);

        add(jPanel1, BorderLayout.PAGE_START);
    }

    /**
     * Creates new form RealTimeStatsDspColPropPanel
     */
    public RealTimeStatsDspColPropPanel(DashboardRealTimeTable table) {
        // Stored first because SetChecks, called at the end of this constructor, reads this
        // table's column model.
        myTable = table;


        initComponents();
        
        TableObjectRenderer objRenderer = new TableObjectRenderer();
        jTableStatFields.setDefaultRenderer(Object.class, objRenderer);
        objRenderer.setParent(this);

        imageIcon = new IconObject(" ", null, null);
        iconCheck = new IconObject(" ", GlobalImages.okIcon16, null);

        model = (BaseTableModel) jTableStatFields.getModel();
        jTableStatFields.getTableSelectionModel().setTable(jTableStatFields);

        TableColumnModel cm = jTableStatFields.getColumnModel();

        // TableColumnModel.getColumnIndex looks columns up by identifier, which here is the header
        // text. Each string must therefore match an entry of columnNames exactly, or an
        // IllegalArgumentException is thrown.
        ColumnGroup g_type = new ColumnGroup("");
        g_type.add(cm.getColumn(cm.getColumnIndex("")));
        g_type.add(cm.getColumn(cm.getColumnIndex("Statistic Type")));

        ColumnGroup g_supported = new ColumnGroup("Statistics Type applicable to the following ports");
        g_supported.add(cm.getColumn(cm.getColumnIndex("T-Blade")));
        g_supported.add(cm.getColumn(cm.getColumnIndex("T100-Blade")));
        g_supported.add(cm.getColumn(cm.getColumnIndex("T/T100-Blade PCE")));
        g_supported.add(cm.getColumn(cm.getColumnIndex("HS-Bank")));

        // The cast requires BaseTable to install a GroupableTableHeader; any other header would
        // throw a ClassCastException.
        GroupableTableHeader header = (GroupableTableHeader) jTableStatFields.getTableHeader();
        header.addColumnGroup(g_type);
        header.addColumnGroup(g_supported);

        // Needs the six columns created by the model in initComponents; it does not depend on
        // rows.
        SetupAppearance();

        // The five lists must all be filled before PopulateSupportTable, which reads index i from
        // each of them.
        CreateStatisticsTypeList();
        Create1G10G40GSupportedList();
        Create100GSupportedList();
        CreatePCESupportedList();
        CreateHS3200SupportedList();

        PopulateSupportTable();
        // Must follow PopulateSupportTable: SetChecks loops over the row count, which is 0 before
        // rows are inserted.
        SetChecks();
    }

    //fill the ArrayLists with the names of the applicable stats
    public void CreateStatisticsTypeList() {

        // List order sets the row order and thus the column mapping: row i matches model column i
        // + 3 of the real-time table. For example "Number of bytes" is row 2, so it matches model
        // column 5.
        StatisticTypes.add("Percent utilization for the last time interval");
        StatisticTypes.add("Number of packets");
        StatisticTypes.add("Number of bytes");
        StatisticTypes.add("Number of errors");
        StatisticTypes.add("Number of unicast packets");
        StatisticTypes.add("Number of broadcast packets");
        StatisticTypes.add("Number of multicast packets");
        StatisticTypes.add("Number of packet FCS errors");
        StatisticTypes.add("Number of packet framing errors");
        StatisticTypes.add("Number of packet code errors");
        StatisticTypes.add("Number of packet jabber errors");
        StatisticTypes.add("Number of parse error dropped packets");
        StatisticTypes.add("Number of congestion error dropped packets");
        StatisticTypes.add("Packets (<= 63 Oct)");
        StatisticTypes.add("Packets (64 Oct)");
        StatisticTypes.add("Packets (65-127 Oct)");
        StatisticTypes.add("Packets (128-255 Oct)");
        StatisticTypes.add("Packets (256-511 Oct)");
        StatisticTypes.add("Packets (512-1023 Oct)");
        StatisticTypes.add("Packets (1024-1518 Oct)");
        StatisticTypes.add("Packets (1024-1522 Oct)");
        StatisticTypes.add("Packets (1519-2047 Oct)");
        StatisticTypes.add("Packets (>= 1519 Oct)");
        StatisticTypes.add("Packets (1523-2047 Oct)");
        StatisticTypes.add("Packets (2048-4095 Oct)");
        StatisticTypes.add("Packets (4096-8191 Oct)");
        StatisticTypes.add("Packets (8192-10239 Oct)");
        StatisticTypes.add("Packets (>= 10240 Oct)");
        StatisticTypes.add("PCE Total Frames Inspected");
        StatisticTypes.add("PCE L2 Frames Inspected");
        StatisticTypes.add("PCE L3 Frames Inspected");
        StatisticTypes.add("PCE Total Errors");
        StatisticTypes.add("PCE Error Frames");
        StatisticTypes.add("PCE Congestion Errors");
    }

    //fill the ArrayList with the applicable 1G, 10G and 40G ports
    public void Create1G10G40GSupportedList() {
        // Each entry lines up by index with StatisticTypes; all five lists hold 34 entries. For
        // example, index 19 "Packets (1024-1518 Oct)" is blank here, while index 20 "Packets
        // (1024-1522 Oct)" is marked.
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add(" ");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add(" ");
        Supported1G10G40G.add(" ");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add("*");
        Supported1G10G40G.add(" ");
        Supported1G10G40G.add(" ");
        Supported1G10G40G.add(" ");
        Supported1G10G40G.add(" ");
        Supported1G10G40G.add(" ");
        Supported1G10G40G.add(" ");

    }

    //fill the ArrayList with the applicable 100G ports.
    public void Create100GSupportedList() {
        // Same index alignment as StatisticTypes. Here index 19 "Packets (1024-1518 Oct)" and
        // index 22 "Packets (>= 1519 Oct)" are marked, while index 20 "(1024-1522 Oct)" is blank.
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add("*");
        Supported100G.add(" ");
        Supported100G.add(" ");
        Supported100G.add("*");
        Supported100G.add(" ");
        Supported100G.add(" ");
        Supported100G.add(" ");
        Supported100G.add(" ");
        Supported100G.add(" ");
        Supported100G.add(" ");
        Supported100G.add(" ");
        Supported100G.add(" ");
        Supported100G.add(" ");
        Supported100G.add(" ");
        Supported100G.add(" ");
    }

    //fill the ArrayList with the applicable PCE ports
    public void CreatePCESupportedList() {

        // Only the last six indices, 28 to 33, are marked; these are exactly the six "PCE ..."
        // statistic names.
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add(" ");
        PCESupported.add("*");
        PCESupported.add("*");
        PCESupported.add("*");
        PCESupported.add("*");
        PCESupported.add("*");
        PCESupported.add("*");
    }

    //fill the ArrayList with the applicable HS3200 ports.
    public void CreateHS3200SupportedList() {
        // Same index alignment as StatisticTypes. For example, indices 24 to 26 (2048 to 10239
        // octets) are marked, while index 27 "Packets (>= 10240 Oct)" is blank.
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add(" ");
        SupportedHS3200.add("*");
        SupportedHS3200.add(" ");
        SupportedHS3200.add(" ");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add("*");
        SupportedHS3200.add(" ");
        SupportedHS3200.add(" ");
        SupportedHS3200.add(" ");
        SupportedHS3200.add(" ");
        SupportedHS3200.add(" ");
        SupportedHS3200.add(" ");
        SupportedHS3200.add(" ");
    }

    //fill the table with the statistic types and the ports they apply to
    public void PopulateSupportTable() {

        // Builds each row in column order: unchecked box, name, then the four markers. If any
        // marker list is shorter than StatisticTypes, get(i) throws an IndexOutOfBoundsException.
        for (int i = 0; i < StatisticTypes.size(); i++) {
            ArrayList values = new ArrayList();
            values.add(false);
            values.add(StatisticTypes.get(i));
            values.add(Supported1G10G40G.get(i));
            values.add(Supported100G.get(i));
            values.add(PCESupported.get(i));
            values.add(SupportedHS3200.get(i));
            model.insertRow(i, values);
        }
    }

    //get the number of Table Column.
    public int getNumberColumns() {
        // Gives the first real-time model column after the statistics columns, which the PCE panel
        // uses as its offset. With 34 rows this is 34 + 3 = 37.
        return model.getRowCount() + 3;
    }

    //Set the Check status based on visibility.
    public void SetChecks() {
        // Requires the real-time table to use an XTableColumnModel, or the cast fails.
        XTableColumnModel myColumnModel = (XTableColumnModel) myTable.getColumnModel();

        for (int i = 0; i < model.getRowCount(); i++) {
            // Only sets ticks and never clears them. Rows start unchecked from
            // PopulateSupportTable, so a hidden column simply leaves its row unticked. Row 0
            // checks model column 3.
            if (myColumnModel.isColumnVisible(myColumnModel.getColumnByModelIndex(i + 3))) {
                model.setValueAt(true, i, ENABLED_COL);
            }
        }
    }

    @Override
    public boolean updateData() {
        XTableColumnModel myColumnModel = (XTableColumnModel) myTable.getColumnModel();
        //set the column visibility based on the state of the checkbox
        for (int i = 0; i < model.getRowCount(); i++) {
            // Column 0 holds Booleans: false from PopulateSupportTable, true from SetChecks, or
            // whatever the user toggles.
            Boolean enabled = (Boolean) model.getValueAt(i, ENABLED_COL);
            // Every row is written back, so columns whose rows the user left unchanged are still
            // set again, to their current state.
            myColumnModel.setColumnVisible(myColumnModel.getColumnByModelIndex(i + 3), enabled);
        }

        //Refresh the dataset column
        myTable.getMyChart().setDataVisible();

        // Always reports success; the visibility changes are applied before returning.
        return true;
    }

    /**
     * Loops over the six columns of columnNames. Column 0, the checkbox, is held at 40 px. Column
     * 1, the names, is at least 200 px. The four port columns prefer 110 px and stay between 40
     * and 130 px.
     */
    private void SetupAppearance() {
        for (int i = 0; i < 6; i++) {
            TableColumn column = jTableStatFields.getColumnModel().getColumn(i);
            if (i == 0) {
                column.setPreferredWidth(40);
                column.setMaxWidth(40);
            } else {
                if (i == 1) //size of statistics Type
                {
                    column.setPreferredWidth(200);
                    column.setMinWidth(200);
                } else {
                    column.setPreferredWidth(110);
                    column.setMaxWidth(130);
                    column.setMinWidth(40);
                }
            }
        }

    }

    /**
     * The header texts here are the same strings the constructor uses to look up columns for the
     * header groups.
     */
    private String[] columnNames = {"", "Statistic Type", "T-Blade", "T100-Blade", "T/T100-Blade PCE", "HS-Bank"};
    private Class[] colTypes = new Class[]{Boolean.class, String.class, String.class, String.class, String.class, String.class};
    /**
     * Only the first entry is true, so the checkbox column is the only editable one.
     */
    private boolean[] canEdit = new boolean[]{true, false, false, false, false, false, false, false, false};
    private boolean[] hasTreeMaps = new boolean[]{false, false, false, false, false, false, false, false, false};

    /**
     * Parallel lists indexed by row; entry i of each list builds row i.
     */
    private ArrayList<String> StatisticTypes = new ArrayList<String>();
    private ArrayList<Object> Supported1G10G40G = new ArrayList<Object>();
    private ArrayList<Object> Supported100G = new ArrayList<Object>();
    private ArrayList<Object> PCESupported = new ArrayList<Object>();
    private ArrayList<Object> SupportedHS3200 = new ArrayList<Object>();

    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private BaseTable jTableStatFields;

}
