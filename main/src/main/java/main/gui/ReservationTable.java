/*
 * Shows packet reservations as table rows with five visible columns and one hidden column that
 * holds the PacketReservation itself. Start and end times are formatted in the configured time
 * zone. Sorting is split in two: the TableRowSorter's comparators all return 0 and never reorder
 * rows, while its listener sorts the model's data vector and moves the arrow icon to the clicked
 * header. getSelectedReservation reads the object back from the hidden column.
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
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.PacketReservation;

@SuppressWarnings("unused")
public class ReservationTable extends JTable
{
		/**
		 * Column widths in pixels; the Activate value is used as a maximum width rather than a
		 * preferred one.
		 */
		private final int TIME_WIDTH = 140;
		private final int USER_WIDTH = 100;
		private final int ACT_WIDTH = 60;
		private final int RRE_WIDTH = 200;
        

        private final DefaultTableModel model;
        private final XTableColumnModel myColumnModel = new XTableColumnModel();
        private JLabel lastHeaderRenderer = null;
        /**
         * 12-hour clock with an AM/PM marker, for example 0 ms in UTC formats as 01-Jan-1970
         * 12:00:00 AM.
         */
        private SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aaa");

        /**
         * Two calendars reused for every row in addReservations, each set to the configured time
         * zone.
         */
        private Calendar startCalendar = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
        private Calendar endCalendar = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());

        
        @SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
		public ReservationTable()
        {
                super();
                // 0 is ListSelectionModel.SINGLE_SELECTION, so at most one reservation is selected
                // at a time.
                setSelectionMode(0);
                setColumnModel(myColumnModel);
                createDefaultColumnsFromModel();

               timeFormat.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());

                Vector columnNames = new Vector();
                columnNames.addElement("Start Time");
                columnNames.addElement("End Time");
                columnNames.addElement("Reserved By");
                columnNames.addElement("Activate");
                columnNames.addElement("Remote Execution");
                // Model column 5 carries the PacketReservation object so the selected row can be
                // mapped back to its data.
                columnNames.addElement(""); // Location 5  Reservation Object
                

                model = new DefaultTableModel(null, columnNames);
                setModel(model);
                // Hides column 5 from view while its data stays in the model.
                myColumnModel.setColumnVisible(myColumnModel.getColumnByModelIndex(5), false);
                setDefaultRenderer(Object.class, new myTableCellRenderer());
                setHeaderRenderers();
                setUpSorter();

        }
        
       
        /**
         * Only view columns 0 to 4 get header renderers; the sort listener casts these to JLabel
         * to set the arrow icon.
         */
        private void setHeaderRenderers()
        {
                myColumnModel.getColumn(0).setHeaderRenderer(new HeaderRenderer());
                myColumnModel.getColumn(1).setHeaderRenderer(new HeaderRenderer());
                myColumnModel.getColumn(2).setHeaderRenderer(new HeaderRenderer());
                myColumnModel.getColumn(3).setHeaderRenderer(new HeaderRenderer());
                myColumnModel.getColumn(4).setHeaderRenderer(new HeaderRenderer());
                
                myColumnModel.getColumn(0).setPreferredWidth(TIME_WIDTH);
                myColumnModel.getColumn(1).setPreferredWidth(TIME_WIDTH);
                myColumnModel.getColumn(2).setPreferredWidth(USER_WIDTH);
                myColumnModel.getColumn(3).setMaxWidth(ACT_WIDTH);
                myColumnModel.getColumn(4).setPreferredWidth(RRE_WIDTH);
                
        }


        /**
         * Always returns 0, so the sorter itself keeps model order; the visible ordering comes
         * from sortAllRowsBy reordering the model.
         */
        public Comparator<Object> doNothing = new Comparator()
        {

            public int compare(Object a, Object b)
            {
                return 0;
            }
        };

        private void setUpSorter()
        {
                TableRowSorter<DefaultTableModel> sorter = new TableRowSorter((DefaultTableModel) getModel());
                setRowSorter(sorter);
                // Columns 0 to 4 are made sortable with the no-op comparator; hidden column 5 is
                // left out.
                for (int i = 0; i < 5; i++)
                {
                        sorter.setSortable(i, true);
                        sorter.setComparator(i, doNothing);
                }
                sorter.addRowSorterListener(new RowSorterListener()
                {
                     	public void sorterChanged(RowSorterEvent e)
                     	{
                     		TableColumnModel columnModel = getColumnModel();
                     		List sortKeys = e.getSource().getSortKeys();
                     		// Only the first sort key is used; the list is expected to be
                     		// non-empty whenever this event fires.
                     		RowSorter.SortKey sortkey = (RowSorter.SortKey) sortKeys.get(0);
                     		if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED)
                     		{
                     			// Removes the arrow from the previously sorted header before
                     			// marking the new one.
                     			if (lastHeaderRenderer != null)
                     			{
                     				lastHeaderRenderer.setIcon(null);
                     			}
                     			// Sort keys use model indexes, so the index is converted to a view
                     			// index before the header column is looked up.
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
                     			// Reorders the model rows with the model index and direction taken
                     			// from the sort key.
                     			sortAllRowsBy(sortkey.getColumn(), sortkey.getSortOrder() == SortOrder.ASCENDING);
                     		}
                     	}
                     });
                // Starts ascending on Start Time; this fires the listener, which sorts the
                // still-empty model at construction.
                sorter.toggleSortOrder(0);
        }


		public void addReservations(ArrayList<PacketReservation>  resv)
		{
					for (int i = 0; i < resv.size(); ++i)
					{
						PacketReservation r = resv.get(i);
					
						Vector<Object> vRow = new Vector<Object>();
						
 						// Both times are epoch milliseconds interpreted in the configured zone
 						// before formatting.
 						startCalendar.setTimeInMillis(r.getStartDateTime());
 						endCalendar.setTimeInMillis(r.getEndDateTime());
	
 						vRow.addElement(timeFormat.format(startCalendar.getTime()));
 						vRow.addElement(timeFormat.format(endCalendar.getTime()));
 						vRow.addElement(r.getUserName());
 						// The Activate cell holds the check image when activated and null
 						// otherwise.
 						vRow.addElement((r.getActivate())?GlobalImages.resvcheck:null);
						// -1 shows "**Custom**", 0 shows an empty cell, and any other id is looked
						// up to display the remote-exec object's name.
						switch (r.getRemoteExecId())
						{
							case -1:
									vRow.addElement("**Custom**");
									break;
							case 0:
									vRow.addElement("");
									break;
							default:
									vRow.addElement(GlobalVar.SystemData.getReservationRemoteExec(r.getRemoteExecId()).getObjectName());
									break;
						}

						vRow.addElement(r);
						
						// Rows are appended in list order and stay unsorted until the sort order
						// changes again.
						model.addRow(vRow);
					}

					// Selects the first row whenever at least one reservation was added; an empty
					// list leaves the selection as it was.
					if (!resv.isEmpty())
 						setRowSelectionInterval(0, 0);
		}
		
		public void clearReservations()
        {
        		// Setting the row count to 0 removes every row and its hidden reservation object.
        		model.setRowCount(0);
        }

        
        @SuppressWarnings("unchecked")
		protected void sortAllRowsBy(int colIndex, boolean ascending)
        {
        	
               // Sorts the model's row vectors in place, so the model order itself changes, then
               // fires a data change so the view repaints.
               Collections.sort(((DefaultTableModel) getModel()).getDataVector(), new RervationColumnSorter(colIndex, ascending));

               model.fireTableDataChanged();

        }


        
        public PacketReservation getSelectedReservation()
        {
        	
                // getSelectedRow returns -1 when nothing is selected, and null is returned in that
                // case.
                int selrow = getSelectedRow();
                if (selrow != -1)
                {
                        // Converts the view row to a model row before reading the hidden column 5.
                        int row = convertRowIndexToModel(selrow);
                        return (PacketReservation) model.getValueAt(row, 5);

                }
                return null;
        }



}
