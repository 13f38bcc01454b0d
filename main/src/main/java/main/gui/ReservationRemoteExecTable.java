/*
 * Shows reservation remote-execution settings in a single-select table with one row per object:
 * its name, four remote-exec profiles and, in a hidden last column, the packet the row was built
 * from. Rows come in through loadReserverationRE and addEntry, and updateEntry and removeEntry
 * find them again by the packet's object id. Sorting works by clicking a header: the sorter only
 * reports the chosen column and direction, and the listener sorts the model's own row list and
 * redraws the arrow icon in that header. Mouse presses ask the parent panel set by setParent to
 * refresh its buttons.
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

import project.api.data.PacketReservationRemoteExec;
import project.api.data.RemoteExecProfile;

public class ReservationRemoteExecTable 
    extends BaseTable
    implements MouseListener
    {
        /**
         * The column arrays and constants are field initializers, which run after super() and
         * before this body, so they are already filled when the model is built here.
         */
        public ReservationRemoteExecTable()
        {
            super();
            tableModel = 
                new BaseTableModel(
                    this, 
                    colNames, 
                    canEdit, 
                    hasTreeMap, 
                    types);
            setModel(tableModel);
            XTableColumnModel myColumnModel = new XTableColumnModel();
            this.setColumnModel(myColumnModel);
            this.createDefaultColumnsFromModel();
            // The packet column is only hidden from the view; it stays in the model, so
            // updateEntry and removeEntry can still read it by RRE_COL.
            myColumnModel.setColumnVisible(myColumnModel.getColumnByModelIndex(RRE_COL), false);
            getTableSelectionModel().setRowSelectionColumn(NAME_COL);
            getTableSelectionModel().setTable(this);
            getTableSelectionModel().setRowSelectionOnly(true);
            getTableSelectionModel().setSingleSelectMode(true);
            
            addMouseListener(this);
            
            // TOTAL_NUM_COL equals RRE_COL (5), so this covers view columns 0 to 4, which are
            // exactly the visible columns left after the packet column is hidden.
            for (int x = 0; x < TOTAL_NUM_COL; x++)
            {
                TableColumn column = getColumnModel().getColumn(x);
                column.setHeaderRenderer(new HeaderRenderer());
            
                switch (x)
                {
                case NAME_COL:
                    CenterCellRenderer cr0 = new CenterCellRenderer();
                    setDefaultRenderer(String.class, cr0);
                    cr0.setParent(this);
                    column.setPreferredWidth(100);
                    break;
                    
                default:
                    // Renderers are chosen by column class, so each pass replaces the default
                    // renderer for RemoteExecProfile; the one made for the last profile column
                    // ends up serving all four profile columns.
                    CenterCellRenderer cr1 = new CenterCellRenderer();
                    setDefaultRenderer(RemoteExecProfile.class, cr1);
                    cr1.setParent(this);
                    column.setPreferredWidth(100);
                    break;
                }
            }
            
            setUpSorter();
        }
        
        private void setUpSorter()
        {
            // The sorter is used only to track which column and direction the user picked; the
            // actual reordering happens in sortAllRowsBy.
            TableRowSorter sorter = new TableRowSorter<BaseTableModel>((BaseTableModel)getModel());
            setRowSorter(sorter);
            for (int i = 0; i < TOTAL_NUM_COL; i++)
            {
                sorter.setSortable(i, true);
                // Every comparison is equal, so the sorter's view order is the model order, which
                // sortAllRowsBy has just rearranged.
                sorter.setComparator(i, doNothing);
            }
            
            sorter.addRowSorterListener(new RowSorterListener()
            {
                public void sorterChanged(RowSorterEvent e)
                {
                    TableColumnModel columnModel = getColumnModel();
                    
                    List sortKeys = e.getSource().getSortKeys();
                    // Only the first key, the primary sort column, drives the model sort and the
                    // header icon.
                    RowSorter.SortKey sortkey = (RowSorter.SortKey) sortKeys.get(0);
                    
                    if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED)
                    {
                        // Clearing the previous header's icon keeps the arrow on only the column
                        // currently sorted.
                        if (lastHeaderRenderer != null)
                            lastHeaderRenderer.setIcon(null);
                        
                        // The sort key holds a model index, so it is mapped to a view index.
                        TableColumn column = columnModel.getColumn(convertColumnIndexToView(sortkey.getColumn()));
                        JLabel headerRenderer = (JLabel) column.getHeaderRenderer();
                        lastHeaderRenderer = headerRenderer;
                        if (sortkey.getSortOrder() == SortOrder.ASCENDING)
                        {
                            headerRenderer.setIcon(new SmallUpArrow());
                        }
                        else
                        {
                            headerRenderer.setIcon(new SmallDownArrow());
                        }
                        
                        // The model index is passed on because the comparator reads each row list
                        // by model column.
                        sortAllRowsBy(sortkey.getColumn(), sortkey.getSortOrder() == SortOrder.ASCENDING);
                    }
                }
            });
            
            // On an unsorted column toggleSortOrder makes it the primary key in ascending order,
            // which fires SORT_ORDER_CHANGED, so the table starts sorted by name with an up arrow.
            sorter.toggleSortOrder(NAME_COL);
        }

        // rows are sorted directly in the model, so the sorter itself keeps the order
        public Comparator<Object> doNothing = new Comparator<Object>()
        {
            public int compare(Object a, Object v)
            {
               return 0;
            }
        };
        
        /**
         * Sorts the model's row list in place, then fires a full data change so the view reads
         * every row again in the new order.
         */
        protected void sortAllRowsBy(int colIndex, boolean ascending)
        {
            Collections.sort(
                ((BaseTableModel)getModel()).getDataArrayList(), 
                new ReservationRemoteExecutionColumnSorter(colIndex, ascending));
            ((BaseTableModel) getModel()).fireTableDataChanged();
        }
        
        /**
         * Orders two model rows by the value in one model column; each row is the list built in
         * addEntry.
         */
        class ReservationRemoteExecutionColumnSorter implements Comparator
        {
            int colIndex;
            boolean ascending;
            ReservationRemoteExecutionColumnSorter(int colIndex, boolean ascending)
            {
                this.colIndex = colIndex;
                this.ascending = ascending;
            }
            
            public int compare(Object a, Object b)
            {
                // The rows really hold a String, profiles and a packet, but only get is called on
                // them, so the element type in the cast has no effect here.
                ArrayList<String> v1 = (ArrayList<String>)a;
                ArrayList<String> v2 = (ArrayList<String>)b;

                Object o1 = v1.get(colIndex);
                Object o2 = v2.get(colIndex);

                // nulls sort last
                if (o1 == null && o2 == null)
                {
                    return 0;
                }
                else if (o1 == null)
                {
                    return 1;
                }
                else if (o2 == null)
                {
                    return -1;
                }
                else { // Both values are not null.
                    
                    // Non-null values must be Comparable; descending swaps the operands instead of
                    // negating the result.
                    if (ascending)
                        return ((Comparable) o1).compareTo(o2);
                    else
                        return ((Comparable) o2).compareTo(o1);
                    }
                }
        }
        
        /**
         * Six headers in model order; the last is blank because that column holds the hidden
         * packet.
         */
        String colNames[] =
        {   
            "Name",
            "Reservation Start",
            "Post-Activation",
            "Pre-Deactivation",
            "Reservation End",
            ""
        };
    
        /**
         * Column classes in the same order; the constructor's renderers are matched to the String
         * and RemoteExecProfile entries.
         */
        Class types[] =
        {
            String.class,
            RemoteExecProfile.class,
            RemoteExecProfile.class,
            RemoteExecProfile.class,
            RemoteExecProfile.class,
            PacketReservationRemoteExec.class
        };

        boolean canEdit[] =
            {false, false, false, false, false,
                false};

        boolean hasTreeMap[] =
            {false, false, false, false, false,
                false};

        // other constants
        
        public final int NAME_COL = 0;
        public final int PREACT_PROFILE_COL= 1;
        public final int POSTACT_PROFILE_COL = 2;
        public final int PREDEACT_PROFILE_COL = 3;
        public final int POSTDEACT_PROFILE_COL = 4;
        /**
         * The hidden column holds the PacketReservationRemoteExec itself, whose object id
         * identifies the row.
         */
        public final int RRE_COL = 5;

        /**
         * Number of visible columns, not the model's six, since it stops before the hidden packet
         * column.
         */
        private final int TOTAL_NUM_COL = RRE_COL;
        
        /**
         * Appends without clearing existing rows, and addEntry skips any packet whose reservation
         * id is not 0.
         */
        public void loadReserverationRE(ArrayList<PacketReservationRemoteExec> rre)
        {
            for (int x = 0; x < rre.size(); x++)
            {
                addEntry(rre.get(x));
            }
        }

                
        public void setParent(RemoteExecMgrPanel p)
        {
            parent = p;
        }

        public void addEntry(PacketReservationRemoteExec rre)
        {
            // Only packets with reservation id 0 become rows; any other packet is ignored without
            // notice.
            if (rre.getReservationId() == 0)
            {
                ArrayList<Object> row = new ArrayList<Object>();
                row.add(rre.getObjectName());
                // A profile id of 0 leaves the cell null, so it shows empty and sorts last; any
                // other id is looked up in GlobalVar.SystemData.
                row.add(rre.getPreActProfile() != 0 ? 
                    GlobalVar.SystemData.getRemoteExecProfile(rre.getPreActProfile()) : null);
                row.add(rre.getPostActProfile() != 0 ? 
                    GlobalVar.SystemData.getRemoteExecProfile(rre.getPostActProfile()) : null);
                row.add(rre.getPreDeactProfile() != 0 ?
                    GlobalVar.SystemData.getRemoteExecProfile(rre.getPreDeactProfile()) : null);
                row.add(rre.getPostDeactProfile() != 0 ?
                    GlobalVar.SystemData.getRemoteExecProfile(rre.getPostDeactProfile()) : null);
                // The packet is kept last, at RRE_COL, so later updates and removals can match
                // rows by its object id.
                row.add(rre);
                tableModel.insertRow(row);
            }
        }
        
        public void updateEntry(PacketReservationRemoteExec rre)
        {
            // Linear scan by object id: only the first matching row has all six cells rewritten,
            // and if none matches nothing changes; the row keeps its place even if the new name
            // changes the sort order.
            for (int x = 0; x < tableModel.getRowCount(); x++)
            {
                long objId = ((PacketReservationRemoteExec) tableModel.getValueAt(x, RRE_COL)).getObjectId();
                if (objId == rre.getObjectId())
                {
                    tableModel.setValueAt(rre.getObjectName(), x, NAME_COL);
                    tableModel.setValueAt(rre.getPreActProfile() != 0 ? 
                        GlobalVar.SystemData.getRemoteExecProfile(rre.getPreActProfile()) : null, x, PREACT_PROFILE_COL);
                    tableModel.setValueAt(rre.getPostActProfile() != 0 ?
                        GlobalVar.SystemData.getRemoteExecProfile(rre.getPostActProfile()) : null, x, POSTACT_PROFILE_COL);
                    tableModel.setValueAt(rre.getPreDeactProfile() != 0 ?
                        GlobalVar.SystemData.getRemoteExecProfile(rre.getPreDeactProfile()) : null, x, PREDEACT_PROFILE_COL);
                    tableModel.setValueAt(rre.getPostDeactProfile() != 0 ?
                        GlobalVar.SystemData.getRemoteExecProfile(rre.getPostDeactProfile()) : null, x, POSTDEACT_PROFILE_COL);
                    tableModel.setValueAt(rre, x, RRE_COL);
                    return;
                }
            }
        }
        
        public void removeEntry(PacketReservationRemoteExec rre)
        {
            // Removes only the first row whose packet has the same object id; with no match the
            // table is left as it is.
            for (int x = 0; x < tableModel.getRowCount(); x++)
            {
                long objId = ((PacketReservationRemoteExec) tableModel.getValueAt(x, RRE_COL)).getObjectId();
                if (objId == rre.getObjectId())
                {
                    tableModel.removeRow(x);
                    return;
                }
            }
        }
        
        BaseTableModel tableModel;
        
        /**
         * Must be set through setParent before the user can press on the table, because
         * mousePressed calls it without a null check.
         */
        RemoteExecMgrPanel parent;
        
        public void mouseClicked(MouseEvent me)
        {
        }

        public void mousePressed(MouseEvent me)
        {
            // Buttons are refreshed on press rather than on click, so they follow the selection as
            // soon as the mouse goes down.
            parent.updateReservationRemoteExecButtons();
        }

        public void mouseReleased(MouseEvent me)
        {
        }

        public void mouseEntered(MouseEvent me)
        {
        }

        public void mouseExited(MouseEvent me)
        {
        }

        /**
         * The header label that currently shows the sort arrow, or null before the first sort.
         */
        private JLabel lastHeaderRenderer = null;
    }
