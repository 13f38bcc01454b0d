/*
 * Builds a five-column BaseTableModel whose last column is hidden from the view. It keeps one row
 * per profile and matches rows by object id when they are updated or removed. Sorting has two
 * layers: the TableRowSorter only follows the clicked header and draws its arrow, while
 * sortAllRowsBy reorders the model's own row list and fires a data change. The owning
 * RemoteExecMgrPanel must be given through setParent before the first mouse press, because every
 * press asks it to refresh its buttons.
 */
package main.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import main.global.GlobalVar;

import project.api.data.RemoteExecProfile;
import project.api.data.RemoteServer;

/**
 * Lists the remote execution profiles: name, the remote server they run on (shown by name through
 * CenterCellRenderer), command and description. Each row carries its RemoteExecProfile in a hidden
 * last column. Sorting a header orders the model rows by that column.
 */
public class RemoteExecutionTable extends BaseTable {

    /**
     * Always reports equal, so the Swing sorter never reorders the view; sortAllRowsBy orders
     * the model rows.
     */
    public Comparator<Object> doNothing = new Comparator<Object>() {
        @Override
        public int compare(Object a, Object b) {
            // When every comparison ties, the sorter falls back to the model index. The view order
            // therefore always equals the model order.
            return 0;
        }
    };

    /**
     * Set by setParent. The mouse listener uses it on every press.
     */
    RemoteExecMgrPanel parent;
    BaseTableModel tableModel;

    public RemoteExecutionTable() {
        // The column arrays are field initializers, so they are filled before this constructor
        // body runs, even though they are declared at the bottom.
        tableModel = new BaseTableModel(this, colNames, canEdit, hasTreeMap, types);
        setModel(tableModel);

        XTableColumnModel myColumnModel = new XTableColumnModel();
        setColumnModel(myColumnModel);
        createDefaultColumnsFromModel();
        // Only the view hides column 4. The model keeps it, so getValueAt(x, REP_COL) still
        // returns the row's profile.
        myColumnModel.setColumnVisible(myColumnModel.getColumnByModelIndex(REP_COL), false);

        getTableSelectionModel().setRowSelectionColumn(0);
        getTableSelectionModel().setTable(this);
        getTableSelectionModel().setRowSelectionOnly(true);
        getTableSelectionModel().setSingleSelectMode(true);

        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent me) {
                parent.updateRemoteExecButtons();
            }
        });

        CenterCellRenderer cr = new CenterCellRenderer();
        cr.setParent(this);
        setDefaultRenderer(String.class, cr);
        setDefaultRenderer(RemoteServer.class, cr);
        // Preferred widths of the four visible columns, in order: Name 150, Remote Server 150,
        // Command 250, Description 250.
        int widths[] = {150, 150, 250, 250};
        for (int x = 0; x < TOTAL_NUM_COL; ++x) {
            TableColumn column = getColumnModel().getColumn(x);
            // Each header gets its own renderer instance, because the sort arrow is set on a
            // single header's renderer.
            column.setHeaderRenderer(new HeaderRenderer());
            column.setPreferredWidth(widths[x]);
        }

        // Runs last: its first toggle sorts the rows and puts an icon on a header renderer, so
        // those renderers must already be set.
        setUpSorter();
    }

    private void setUpSorter() {
        TableRowSorter<BaseTableModel> sorter = new TableRowSorter<BaseTableModel>(tableModel);
        setRowSorter(sorter);
        // The hidden column keeps the default comparator; only the four visible columns get
        // doNothing.
        for (int i = 0; i < TOTAL_NUM_COL; i++) {
            sorter.setSortable(i, true);
            sorter.setComparator(i, doNothing);
        }
        sorter.addRowSorterListener(new RowSorterListener() {
            @Override
            public void sorterChanged(RowSorterEvent e) {
                // Sort keys carry model column indexes, and the first key is the column just
                // toggled.
                List<? extends RowSorter.SortKey> sortKeys = e.getSource().getSortKeys();
                RowSorter.SortKey sortkey = sortKeys.get(0);
                // SORTED events also arrive after sortAllRowsBy fires its data change. Handling
                // only SORT_ORDER_CHANGED keeps those events from starting another sort.
                if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
                    // Only one header shows an arrow.
                    if (lastHeaderRenderer != null) {
                        lastHeaderRenderer.setIcon(null);
                    }
                    // The sort key holds a model index, so it is converted to find the header in
                    // the view.
                    JLabel headerRenderer = (JLabel) getColumnModel().getColumn(convertColumnIndexToView(sortkey.getColumn())).getHeaderRenderer();
                    lastHeaderRenderer = headerRenderer;
                    if (sortkey.getSortOrder() == SortOrder.ASCENDING) {
                        headerRenderer.setIcon(new SmallUpArrow());
                    } else {
                        headerRenderer.setIcon(new SmallDownArrow());
                    }
                    // A header's first toggle sorts ascending and the next toggle reverses it; for
                    // example, two clicks on Command give a descending command order.
                    sortAllRowsBy(sortkey.getColumn(), sortkey.getSortOrder() == SortOrder.ASCENDING);
                }
            }
        });
        // The first sort is by Name ascending.
        sorter.toggleSortOrder(0);
    }

    @SuppressWarnings("unchecked")
    protected void sortAllRowsBy(final int colIndex, final boolean ascending) {
        // Sorts the model's row list in place; colIndex is a model column index.
        Collections.sort(tableModel.getDataArrayList(), new Comparator<ArrayList<Object>>() {
            @Override
            public int compare(ArrayList<Object> v1, ArrayList<Object> v2) {
                // The server column is ordered by the server's name; null cells go last.
                Object o1 = v1.get(colIndex);
                Object o2 = v2.get(colIndex);
                if (o1 == null || o2 == null) {
                    // Example: o1 null and o2 "x" gives 1 - 0 = 1, so o1 goes after; both null
                    // gives 0. This result is returned before ascending is applied, so the order
                    // direction never moves nulls up.
                    return (o1 == null ? 1 : 0) - (o2 == null ? 1 : 0);
                }
                // String.compareTo is case-sensitive: "Zeta" sorts before "alpha" because
                // upper-case letters have lower code points.
                int result = text(o1).compareTo(text(o2));
                return ascending ? result : -result;
            }
        });
        // The sorter re-sorts with doNothing on this event, so the view takes on the new model
        // order.
        tableModel.fireTableDataChanged();
    }

    private static String text(Object o) {
        // Server cells are compared by server name; all other cells by toString.
        return (o instanceof RemoteServer) ? ((RemoteServer) o).getObjectName() : o.toString();
    }

    public void setParent(RemoteExecMgrPanel p) {
        parent = p;
    }

    /**
     * Appends without clearing first, so a profile already in the table gets a second row.
     */
    public void loadProfiles(ArrayList<RemoteExecProfile> profiles) {
        for (RemoteExecProfile rep : profiles) {
            addEntry(rep);
        }
    }

    public void addEntry(RemoteExecProfile rep) {
        // Cells must follow the colNames order: name, server, command, description, then the
        // profile itself in the hidden column.
        ArrayList<Object> row = new ArrayList<Object>();
        row.add(rep.getObjectName());
        // The profile holds a server id; the cell holds the RemoteServer it resolves to, which the
        // renderer and sorter read.
        row.add(GlobalVar.SystemData.getRemoteServer(rep.getRemoteServer()));
        row.add(rep.getCmd());
        row.add(rep.getDescription());
        row.add(rep);
        tableModel.insertRow(row);
    }

    /**
     * Replaces the row with the same object id, or adds one when there is none.
     */
    public void updateEntry(RemoteExecProfile rep) {
        // Scans the model rows and updates only the first row with a matching object id.
        for (int x = 0; x < tableModel.getRowCount(); ++x) {
            if (((RemoteExecProfile) tableModel.getValueAt(x, REP_COL)).getObjectId() == rep.getObjectId()) {
                tableModel.setValueAt(rep.getObjectName(), x, NAME_COL);
                tableModel.setValueAt(GlobalVar.SystemData.getRemoteServer(rep.getRemoteServer()), x, SERVER_COL);
                tableModel.setValueAt(rep.getCmd(), x, CMD_COL);
                tableModel.setValueAt(rep.getDescription(), x, DESC_COL);
                tableModel.setValueAt(rep, x, REP_COL);
                return;
            }
        }
        // With no match the profile is appended as a new row; this does not re-sort the table.
        addEntry(rep);
    }

    public void removeEntry(RemoteExecProfile rep) {
        for (int x = 0; x < tableModel.getRowCount(); ++x) {
            // Removes only the first matching row; when no row matches, the table is left
            // unchanged.
            if (((RemoteExecProfile) tableModel.getValueAt(x, REP_COL)).getObjectId() == rep.getObjectId()) {
                tableModel.removeRow(x);
                break;
            }
        }
    }

    /**
     * The profile of the selected row, or null when none is selected.
     */
    public RemoteExecProfile getSelectedProfile() {
        int row = getSelectedRow();
        // The selected row is a view index, so it is converted to a model index before the hidden
        // column is read.
        return row == -1 ? null : (RemoteExecProfile) tableModel.getValueAt(convertRowIndexToModel(row), REP_COL);
    }

    /**
     * One entry per model column, indexed as in the column constants; the hidden column has an
     * empty header.
     */
    String[] colNames = {"Name", "Remote Server", "Command", "Description", ""};
    Class[] types = {String.class, RemoteServer.class, String.class, String.class, RemoteExecProfile.class};
    boolean[] canEdit = {false, false, false, false, false};
    boolean[] hasTreeMap = {false, false, false, false, false};

    public final int NAME_COL = 0;
    public final int SERVER_COL = 1;
    public final int CMD_COL = 2;
    public final int DESC_COL = 3;
    public final int REP_COL = 4;
    private final int TOTAL_NUM_COL = 4; // the hidden column is not included

    /**
     * Header currently showing the arrow; null until the first sort. Its icon is cleared before
     * another header gets one.
     */
    private JLabel lastHeaderRenderer = null;
}
