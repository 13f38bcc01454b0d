/*
 * Shows the packet reservations of a set of device members in a single-selection table, one row
 * per reservation. The PacketReservation itself is kept in a hidden seventh column, so a selected
 * row can be mapped back to it. Rows come from the global system data through
 * addDeviceReservations, and clearReservations removes them. Sorting is split between a
 * TableRowSorter whose comparators treat all rows as equal and a listener that, when the sort
 * order changes, puts an arrow on the header and reorders the model's own data with sortAllRowsBy.
 * The constructor ends by toggling column 0, so the table starts sorted ascending by device.
 */
package main.gui;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalVar;

import project.api.data.DeviceMember;
import project.api.data.PacketReservation;

/**************************************************************************
 * Table consisting of the columns:
 * Device      - device name
 * Device Port - device port
 * Start Time  - start date and time of packet reservation
 * End Time    - end date and time of packet reservation
 * Reserved By - user name of reservation owner
 * Topology    - packet name associated with reservation
 * Reservation - the actual reservation (hidden column)
**************************************************************************/

public class DeviceReservationTable extends BaseTable
{
    private final int TIME_WIDTH = 140;
    private final int USER_WIDTH = 100;
    /**
     * Owns the rows; its column 6 holds the reservation object that getSelectedReservation reads.
     */
    private final DefaultTableModel model;

    /**
     * Column model that can hide a column; it is installed before the table model, so the columns
     * created from the model land in it.
     */
    private final XTableColumnModel myColumnModel = new XTableColumnModel();
    /**
     * Header label that shows the current sort arrow, kept so the arrow can be cleared when
     * another column is sorted.
     */
    private JLabel lastHeaderRenderer = null;

    /**
     * 12-hour clock with an AM/PM marker; the constructor sets its time zone to the global
     * setting.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aaa");
    /**
     * Both calendars are reused for every row in addDeviceReservations to turn reservation
     * millisecond times into Dates.
     */
    private Calendar startCalendar = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
    private Calendar endCalendar = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());

    public DeviceReservationTable()
    {
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The custom column model must be in place before columns are created and before setModel,
        // or the columns would go to the default model.
        setColumnModel(myColumnModel);
        createDefaultColumnsFromModel();

        timeFormat.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());

        Vector<String> columnNames = new Vector<>();
        columnNames.addElement("Device");
        columnNames.addElement("Device Port");
        columnNames.addElement("Start Time");
        columnNames.addElement("End Time");
        columnNames.addElement("Reserved By");
        columnNames.addElement("Topology");
        columnNames.addElement("");

        // Seven columns: the last has an empty name and holds the reservation object.
        model = new DefaultTableModel(null, columnNames);
        setModel(model);


        // Hides the reservation column by its model index, so it stays in the model for
        // getSelectedReservation but is never displayed.
        myColumnModel.setColumnVisible(myColumnModel.getColumnByModelIndex(6), false);
        setDefaultRenderer(Object.class, new myTableCellRenderer());
        setHeaderRenderers();
        setUpSorter();
    }
    
    /**
     * Gives columns 0 to 5 each their own renderer, because the sort listener sets an icon on one
     * renderer and a shared one would show the arrow on every header. The two time columns are 140
     * pixels wide and the rest 100.
     */
    private void setHeaderRenderers()
    {
        myColumnModel.getColumn(0).setHeaderRenderer(new HeaderRenderer());
        myColumnModel.getColumn(1).setHeaderRenderer(new HeaderRenderer());
        myColumnModel.getColumn(2).setHeaderRenderer(new HeaderRenderer());
        myColumnModel.getColumn(3).setHeaderRenderer(new HeaderRenderer());
        myColumnModel.getColumn(4).setHeaderRenderer(new HeaderRenderer());
        myColumnModel.getColumn(5).setHeaderRenderer(new HeaderRenderer());
        
        myColumnModel.getColumn(0).setPreferredWidth(100);
        myColumnModel.getColumn(1).setPreferredWidth(100);
        myColumnModel.getColumn(2).setPreferredWidth(140);
        myColumnModel.getColumn(3).setPreferredWidth(140);
        myColumnModel.getColumn(4).setPreferredWidth(100);
        myColumnModel.getColumn(5).setPreferredWidth(100);
    }

    /**
     * Reports every pair as equal, so the sorter never reorders rows itself and the view keeps
     * model order; the real order comes from sortAllRowsBy.
     */
    public Comparator<Object> doNothing = new Comparator<Object>()
    {
        @Override
        public int compare(Object first, Object second)
        {
            return 0;
        }
    };

    private void setUpSorter()
    {
        TableRowSorter sorter = new TableRowSorter<>((DefaultTableModel) getModel());
        setRowSorter(sorter);

        // Columns 0 to 5 are made sortable; the hidden column 6 keeps the sorter's defaults.
        for (int i = 0; i < 6; i++)
        {
            sorter.setSortable(i, true);
            sorter.setComparator(i, doNothing);
        }

        // Set up the listener
        sorter.addRowSorterListener(new RowSorterListener()
        {
            @Override
            public void sorterChanged(RowSorterEvent e)
            {
                TableColumnModel columnModel = getColumnModel();
                List sortKeys = e.getSource().getSortKeys();
                RowSorter.SortKey sortkey = (RowSorter.SortKey) sortKeys.get(0);

                // Only order changes are handled; the sorter's later SORTED event passes through
                // without touching the arrows.
                if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED)
                {
                    // remove arrow from the last previously clicked column
                    if (lastHeaderRenderer != null)
                        lastHeaderRenderer.setIcon(null);

                    // The sort key holds a model index, so the column is looked up by its model
                    // index and the arrow follows it wherever it has been dragged.
                    TableColumn column = myColumnModel.getColumnByModelIndex(sortkey.getColumn());
                    // The cast relies on each sortable column's header renderer being a JLabel, as
                    // set in setHeaderRenderers.
                    JLabel headerRenderer = (JLabel) column.getHeaderRenderer();
                    lastHeaderRenderer = headerRenderer;

                    if (sortkey.getSortOrder() == SortOrder.ASCENDING)
                        headerRenderer.setIcon(new SmallUpArrow());
                    else
                        headerRenderer.setIcon(new SmallDownArrow());

                    // Passes on the model index from the sort key, which indexes the model data
                    // vector that sortAllRowsBy reorders.
                    sortAllRowsBy(sortkey.getColumn(), (sortkey.getSortOrder() == SortOrder.ASCENDING));
                }
            }
        });
        // The first toggle sorts column 0 ascending, which fires the listener and puts the up
        // arrow on the Device header.
        sorter.toggleSortOrder(0);
    }
    
    /**
     * Appends one row per reservation of each member, in member order. It looks up the device name
     * once per member and the packet name once per reservation. New rows are not re-sorted: with
     * the do-nothing comparators they appear in model order until the sort order next changes.
     * Whenever a member has reservations, the first view row is selected.
     */
    public void addDeviceReservations(ArrayList<DeviceMember> members)
    {
        for (int x=0; x < members.size(); x++)
        {
            DeviceMember mem = members.get(x);
            String memName = mem.getObjectName();
            String devName = GlobalVar.SystemData.getDevice(mem.getDeviceId()).getObjectName();
            ArrayList<PacketReservation> resv = GlobalVar.SystemData.getAllMemberPacketReservations(mem.getObjectId());
            for (int i = 0; i < resv.size(); i++)
            {
                PacketReservation r = resv.get(i);

                Vector<Object> vRow = new Vector<>();
                vRow.addElement(devName);
                vRow.addElement(memName);

                // The shared calendars are reset from each reservation's millisecond times before
                // formatting.
                startCalendar.setTimeInMillis(r.getStartDateTime());
                endCalendar.setTimeInMillis(r.getEndDateTime());

                vRow.addElement(timeFormat.format(startCalendar.getTime()));
                vRow.addElement(timeFormat.format(endCalendar.getTime()));
                vRow.addElement(r.getUserName());
                vRow.addElement(GlobalVar.SystemData.getPacket(r.getPacketId()).getObjectName());
                // Stored in the hidden column so the row can be mapped back to its reservation.
                vRow.addElement(r);

                model.addRow(vRow);
            }
            if (!resv.isEmpty())
                setRowSelectionInterval(0,0);
        }
    }

    /**
     * Removes every row; the sort column and its arrow are kept.
     */
    public void clearReservations()
    {
        model.setRowCount(0);
    }

    /**
     * Sorts the model's live data vector in place with RervationColumnSorter1. This bypasses model
     * events, so fireTableDataChanged is needed for the table and sorter to pick up the new order.
     */
    protected void sortAllRowsBy(int colIndex, boolean ascending)
    {
        Collections.sort(((DefaultTableModel) getModel()).getDataVector(), new RervationColumnSorter1(colIndex, ascending));
        model.fireTableDataChanged();
    }

    /**
     * Maps the selected view row to its model row, since the sorter sits between them, and returns
     * the reservation stored in hidden column 6; returns null when nothing is selected.
     */
    public PacketReservation getSelectedReservation()
    {
        int selrow = getSelectedRow();
        if (selrow != -1)
        {
            int row = convertRowIndexToModel(selrow);
            return (PacketReservation) model.getValueAt(row, 6);  // the hidden reservation column
        }
        return null;
    }
}
