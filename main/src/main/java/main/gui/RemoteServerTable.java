/*
 * Shows remote servers in a single-selection Swing table, listing only those the current user may
 * see. Each row is a list of cell values whose last, hidden cell holds the RemoteServer itself,
 * and addEntry, updateEntry and removeEntry find rows by matching that object's id. Sorting
 * reorders the model's own data list: every row-sorter comparator returns 0, and a sorter listener
 * re-sorts the backing list and moves the header arrow. A mouse press asks the parent panel to
 * refresh its buttons, so setParent must be called before the table is used.
 */
package main.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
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
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalVar;

import project.api.data.RemoteServer;
import project.api.data.User;

public class RemoteServerTable extends BaseTable implements MouseListener {

    /**
     * Every pair compares equal, so the TableRowSorter leaves rows in model order; the visible
     * ordering comes from sortAllRowsBy rearranging the model's list.
     */
    public Comparator<Object> doNothing = new Comparator<Object>() {

        @Override
        public int compare(Object a, Object b) {
            return 0;
        }
    };

    RemoteExecMgrPanel parent;
    BaseTableModel tableModel;

    public RemoteServerTable() {
        // colNames, canEdit, hasTreeMap and types are declared further down, but instance field
        // initializers run before this constructor body, so they are already filled here.
        tableModel = new BaseTableModel(this, colNames, canEdit, hasTreeMap, types);

        setModel(tableModel);

        XTableColumnModel myColumnModel = new XTableColumnModel();
        setColumnModel(myColumnModel);
        // Must follow setColumnModel so the columns are built into the XTableColumnModel, which is
        // what lets a column be hidden below.
        createDefaultColumnsFromModel();

        // Setup column visibility
        TableColumn tc = myColumnModel.getColumnByModelIndex(RS_COL);
        // The RemoteServer column stays in the model for lookups but is not shown.
        myColumnModel.setColumnVisible(tc, false);

        // Clicks select whole rows, one at a time.
        getTableSelectionModel().setRowSelectionColumn(0);
        getTableSelectionModel().setTable(this);
        getTableSelectionModel().setRowSelectionOnly(true);
        getTableSelectionModel().setSingleSelectMode(true);

        addMouseListener(this);

        // Visits columns 0 to 4; TOTAL_NUM_COL leaves out the hidden RemoteServer column.
        for (int x = 0; x < TOTAL_NUM_COL; ++x) {
            TableColumn column = getColumnModel().getColumn(x);
            // Each header gets its own renderer because the sorter listener later puts an arrow
            // icon on one column's renderer only.
            column.setHeaderRenderer(new HeaderRenderer());


            switch (x) {
                case NAME_COL:
                    CenterCellRenderer cr0 = new CenterCellRenderer();
                    setDefaultRenderer(String.class, cr0);
                    cr0.setParent(this);
                    column.setPreferredWidth(100);
                    break;

                case IP_COL:
                    CenterCellRenderer cr1 = new CenterCellRenderer();
                    setDefaultRenderer(String.class, cr1);
                    cr1.setParent(this);
                    column.setPreferredWidth(100);
                    break;

                case ACCESS_COL:
                    CenterCellRenderer cr2 = new CenterCellRenderer();
                    setDefaultRenderer(String.class, cr2);
                    cr2.setParent(this);
                    column.setPreferredWidth(100);
                    break;

                case PORT_COL:
                    CenterCellRenderer cr3 = new CenterCellRenderer();
                    setDefaultRenderer(String.class, cr3);
                    cr3.setParent(this);
                    column.setPreferredWidth(100);
                    break;

                case CREATE_COL:
                    CenterCellRenderer cr4 = new CenterCellRenderer();
                    setDefaultRenderer(String.class, cr4);
                    cr4.setParent(this);
                    // The Created By column keeps its default width, unlike the other four at 100.
                    break;

                default:
                    break;
            }
        }

        this.setUpSorter();

    }//end constructor

    private void setUpSorter() {
        TableRowSorter sorter = new TableRowSorter(
                (BaseTableModel) this.getModel());
        this.setRowSorter(sorter);

        for (int i = 0; i < TOTAL_NUM_COL; i++) {
            sorter.setSortable(i, true);
            // Sorting stays enabled so header clicks still raise sort events for the listener
            // below.
            sorter.setComparator(i, doNothing);
        }

        sorter.addRowSorterListener(
                new RowSorterListener() {

                    @Override
                    public void sorterChanged(RowSorterEvent e) {
                        TableColumnModel columnModel = getColumnModel();
                        List sortKeys = e.getSource().getSortKeys();
                        // Only the primary sort key is used.
                        RowSorter.SortKey sortkey = (RowSorter.SortKey) sortKeys.get(0);

                        // Other sorter event types are ignored.
                        if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
                            // Clears the arrow from the previously sorted header so only one arrow
                            // shows.
                            if (lastHeaderRenderer != null) {
                                lastHeaderRenderer.setIcon(null);
                            }

                            // The sort key holds a model index, converted to a view index to find
                            // the header column; the JLabel cast relies on the HeaderRenderer
                            // installed in the constructor.
                            TableColumn column = columnModel.getColumn(convertColumnIndexToView(sortkey.getColumn()));
                            JLabel headerRenderer = (JLabel) column.getHeaderRenderer();
                            lastHeaderRenderer = headerRenderer;

                            if (sortkey.getSortOrder() == SortOrder.ASCENDING) {
                                headerRenderer.setIcon(new SmallUpArrow());
                            } else {
                                headerRenderer.setIcon(new SmallDownArrow());
                            }

                            // The model index is passed on because sortAllRowsBy uses it to index
                            // into each row list.
                            sortAllRowsBy(sortkey.getColumn(), (sortkey.getSortOrder() == SortOrder.ASCENDING));
                        }
                    }
                });



        // The first toggle on an unsorted column makes it ascending, so the table starts sorted by
        // name through the listener above.
        sorter.toggleSortOrder(0);
    }

    protected void sortAllRowsBy(int colIndex, boolean ascending) {
        // Sorts the model's data list in place; fireTableDataChanged then redraws every row in the
        // new order, which the no-op comparators leave untouched.
        Collections.sort(tableModel.getDataArrayList(), new
                RemoteServerColumnSorter(colIndex, ascending));
        tableModel.fireTableDataChanged();
    }

    /**
     * Existing rows are kept; each server goes through addEntry, so ones the user may not see are
     * skipped.
     */
    public void loadServers(ArrayList<RemoteServer> servers) {
        for (int x = 0; x < servers.size(); ++x) {
            addEntry(servers.get(x));
        }
    }

    public void setParent(RemoteExecMgrPanel p) {
        parent = p;
    }

    public void addEntry(RemoteServer rs) {
        // Don't add if either is not true:
        // User is an administrator
        // Remote Server is global
        // Remote Server is owned by the user
        if (rs.isGlobal() || rs.getUsrId() == GlobalVar.currentUser.getUserId() ||
                GlobalVar.currentUser.getSecurityLevel().equals("Administrator")) {
            // Cell order must follow colNames; the RemoteServer is added last so it lands in
            // RS_COL.
            ArrayList<Object> row = new ArrayList<Object>();

            row.add(rs.getObjectName());
            row.add(rs.getIpAddress());
            row.add(rs.getAccessTypeString());
            row.add("" + rs.getPortNumber());

            User usr = GlobalVar.SystemData.getUser(rs.getUsrId());
            // Prefers the owning user's current name from system data, falling back to the name
            // stored on the server when that user is not found.
            row.add(usr != null ? usr.getName() : rs.getCreatedByName());

            row.add(rs);

            tableModel.insertRow(row);
        }
    }

    public void updateEntry(RemoteServer rs) {
        // Don't add if either is not true:
        // User is an administrator
        // Remote Server is global
        // Remote Server is owned by the user
        if (rs.isGlobal() == false && rs.getUsrId() != GlobalVar.currentUser.getUserId() &&
                GlobalVar.currentUser.getSecurityLevel().equals("Administrator") == false) {
            // A server that is now neither global, owned by this user, nor shown to an
            // administrator is taken out of the table instead of updated.
            removeEntry(rs);
            return;
        }

        // Rows are matched by the stored server's object id, not by name, so a renamed server
        // updates its existing row.
        for (int x = 0; x < tableModel.getRowCount(); ++x) {
            RemoteServer temp = (RemoteServer) tableModel.getValueAt(x, RS_COL);

            if (temp.getObjectId() == rs.getObjectId()) {
                tableModel.setValueAt(rs.getObjectName(), x, NAME_COL);
                tableModel.setValueAt(rs.getIpAddress(), x, IP_COL);
                tableModel.setValueAt(rs.getAccessTypeString(), x, ACCESS_COL);
                tableModel.setValueAt("" + rs.getPortNumber(), x, PORT_COL);

                User usr = GlobalVar.SystemData.getUser(rs.getUsrId());
                tableModel.setValueAt(usr != null ? usr.getName() : rs.getCreatedByName(), x, CREATE_COL);

                // Stores the new object so later lookups see the latest server data.
                tableModel.setValueAt(rs, x, RS_COL);

                return;
            }
        }

        // Server not found so add it
        addEntry(rs);
    }

    public void removeEntry(RemoteServer rs) {
        for (int x = 0; x < tableModel.getRowCount(); ++x) {
            RemoteServer temp = (RemoteServer) tableModel.getValueAt(x, RS_COL);

            if (temp.getObjectId() == rs.getObjectId()) {
                // Only the first row with a matching id is removed; nothing happens when none
                // matches.
                tableModel.removeRow(x);
                break;
            }
        }
    }

    //inner custom comparator for sorting a list of row lists by column index
    class RemoteServerColumnSorter implements Comparator {

        /**
         * Model column index into each row list.
         */
        int colIndex;
        boolean ascending;

        RemoteServerColumnSorter(int colIndex, boolean ascending) {
            this.colIndex = colIndex;
            this.ascending = ascending;
        }

        /**
         * Nulls go last in both directions because the null checks come before the ascending test.
         * Values use their natural order; ports are stored as strings, so ascending gives "443",
         * "80", "8080".
         */
        @Override
        public int compare(Object a, Object b) {
            ArrayList<String> v1 = (ArrayList) a;
            ArrayList<String> v2 = (ArrayList) b;
            Object o1 = v1.get(colIndex);
            Object o2 = v2.get(colIndex);

            // Nulls sort after everything else
            if (o1 == null && o2 == null) {
                return 0;
            } else if (o1 == null) {
                return 1;
            } else if (o2 == null) {
                return -1;
            }

            // If both values are valid
            if (ascending) {
                return ((Comparable) o1).compareTo(o2);
            } else {
                return ((Comparable) o2).compareTo(o1);
            }
        }
    }; // end inner class

    /**
     * These four arrays share one index per column and must stay the same length; the empty last
     * name belongs to the hidden RemoteServer column.
     */
    String[] colNames = {"Name", "IP Address", "Access", "Port Number", "Created By", ""};
    Class[] types = {String.class, String.class, String.class, String.class, String.class, RemoteServer.class};
    boolean[] canEdit = {false, false, false, false, false, false};
    boolean[] hasTreeMap = {false, false, false, false, false, false};

    /**
     * These indexes match the positions in colNames and in each row built by addEntry.
     */
    public final int NAME_COL = 0;
    public final int IP_COL = 1;
    public final int ACCESS_COL = 2;
    public final int PORT_COL = 3;
    public final int CREATE_COL = 4;
    public final int RS_COL = 5;
    private final int TOTAL_NUM_COL = 5; // The one hidden column is not included

    /**
     * Header label now showing the sort arrow, cleared when another column is sorted.
     */
    private JLabel lastHeaderRenderer = null;

    @Override
    public void mouseClicked(MouseEvent me) {
    }

    @Override
    public void mousePressed(MouseEvent me) {
        // parent starts null, so setParent must be called before the first mouse press.
        parent.updateRemoteServerButtons();
    }

    @Override
    public void mouseReleased(MouseEvent me) {
    }

    @Override
    public void mouseEntered(MouseEvent me) {
    }

    @Override
    public void mouseExited(MouseEvent me) {
    }
}
