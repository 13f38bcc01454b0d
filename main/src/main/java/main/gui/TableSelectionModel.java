/*
 * Keeps a separate Swing list selection model for each table model column, so a table can hold
 * arbitrary cell selections as well as whole-row selections. The selection methods edit these
 * per-column models and mark or unmark TableElementComponent cell values to match. They also
 * record the last clicked cell, which later calls read to choose between cell mode and row mode.
 * When the table's "model" property changes, the column models are rebuilt, and table model events
 * resize the list to the column count. Each change in a column model is relayed to registered
 * TableSelectionListeners as a TableSelectionEvent carrying that column's index.
 */
package main.gui;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import main.global.GlobalVar;

import project.api.data.BaseObject;

public class TableSelectionModel implements PropertyChangeListener, ListSelectionListener, TableModelListener
{
	/**
	 * Holds TableSelectionListener registrations as class/listener pairs, read by
	 * fireValueChanged.
	 */
	protected EventListenerList listenerList = new EventListenerList();
	/**
	 * One model per table model column, indexed by column; valueChanged uses a model's position
	 * here as the column index of the event.
	 */
	protected ArrayList<DefaultListSelectionModel> listSelectionModels = new ArrayList<>();
	/**
	 * Model column and model row of the most recent selection, -1 until the first one;
	 * IsRowSelMode and setSelection compare lastColSelected with rowSelCol to tell whether a row
	 * selection is active.
	 */
	protected int lastColSelected = -1;
	protected int lastRowSelected = -1;
	/**
	 * Model column whose click selects the whole row across all columns; -1 means no such column.
	 */
	protected int rowSelCol = -1;
	protected int selObjType = -1;
	/**
	 * Must be set through setTable before any method that converts indices or reads cell values,
	 * as they use it with no null check.
	 */
	protected AnySelectionTable myTable;
	/**
	 * When true, each selection call in this class treats the target as a whole row, whatever the
	 * column.
	 */
	protected boolean bRowSelectionOnly = false;
	protected boolean bSingleSelectMode = false;
	protected boolean bValidationMode = true;
	public final static int TABLE_ELEMENT_COMPONENT = -2;
	/**
	 * Reference connection type for the "Live Connections" table; addSelection rejects rows whose
	 * layer-1 flag differs from it.
	 */
	private ConnectionType conType;

	public void setSingleSelectMode(boolean bSingle)
	{
		bSingleSelectMode = bSingle;
	}
	
	public void setValidationMode(boolean on)
	{
		bValidationMode = on;
	}
	
	public boolean getSingleSelectMode()
	{
		return bSingleSelectMode;
	}
	
	public void setTable(AnySelectionTable jTable)
	{
		myTable = jTable;
	}
	
	public void setRowSelectionOnly(boolean bEnable)
	{
		bRowSelectionOnly = bEnable;
	}
	
	/**
	 * Adds one cell, or a whole row, to the current selection without clearing other cells. When
	 * the new cell lies outside the row selection column, any whole rows already selected are
	 * dropped first, so row and cell selections are not mixed.
	 */
	public void addSelection(int row, int column)
	{
		boolean bAddIt = true;
		int newObjType = -1;
		BaseTableModel model = (BaseTableModel)myTable.getModel();
		int modelCol = myTable.convertColumnIndexToModel(column);
		int modelRow = myTable.convertRowIndexToModel(row);

		// only allow the user to select connection of the same type
		if(GlobalVar.isTestStream && model.getTableName() != null && model.getTableName().equals("Live Connections"))
		{
			ConnectionType tempConType = (ConnectionType)model.getValueAt(myTable.convertRowIndexToModel(row), ConnectionTable.CONTYPE_COL);
			// With no reference stored yet, this row's type becomes the reference; setSelection
			// overwrites it on each new single selection.
			if(conType == null)
				conType = tempConType;
			// Rejects the row when exactly one of the two types is layer 1, e.g. a layer-1
			// reference and a non-layer-1 row returns with nothing selected.
			if((conType.isLayer1() && !tempConType.isLayer1()) || (!conType.isLayer1() && tempConType.isLayer1()))
				return;
		}

		if(bAddIt)
		{
			if(rowSelCol != -1)
			{
				ListSelectionModel rowSelLsm = getListSelectionModelAt(rowSelCol);
				int startRow = rowSelLsm.getMinSelectionIndex();
				int endRow = rowSelLsm.getMaxSelectionIndex();

				// Applies only when some row is selected in the row selection column and the new
				// cell is elsewhere; each such row is then cleared from the other column models
				// and from the JTable's own row selection.
				if((startRow != -1) && (endRow != -1) && (modelCol != rowSelCol) && !bRowSelectionOnly)
				{
					// have to check for possible clearing of row selection
					int lsmCount = listSelectionModels.size();
					int myRow;

					for(myRow=startRow; myRow<=endRow; myRow++)
					{
						if(rowSelLsm.isSelectedIndex(myRow))
						{
							for(int i=0; i<lsmCount; i++)
							{
								if(i != column)
								{
									ListSelectionModel colLsm = getListSelectionModelAt(i);
									colLsm.removeSelectionInterval(myRow, myRow);
									removeTableElementSelection(myRow, i);
								}
							}

							myTable.removeRowSelectionInterval(myRow, myRow);
							lastColSelected = modelCol;
						}
					}

					selObjType = newObjType;
				}
			}

			ListSelectionModel lsm = getListSelectionModelAt(modelCol);
			lsm.addSelectionInterval(row, row);

			lastColSelected = modelCol;
			lastRowSelected = modelRow;

			// Outside the row column the single cell is marked; otherwise the same row is added to
			// every other column, first to the right of modelCol and then from 0 up to it, forming
			// a whole-row selection.
			if((modelCol != rowSelCol) && !bRowSelectionOnly)
			{

				lsm = getListSelectionModelAt(modelCol);
				lsm.addSelectionInterval(row, row);
				addTableElementSelection(row, modelCol);
			}
			else
			{
				int count = listSelectionModels.size();
				for(int i=(modelCol+1); i<count; i++)
				{
					lsm = getListSelectionModelAt(i);
					lsm.addSelectionInterval(row, row);
					addTableElementSelection(row, i);
				}
				for(int i=0; i<modelCol; i++)
				{
					lsm = getListSelectionModelAt(i);
					lsm.addSelectionInterval(row, row);
					addTableElementSelection(row, i);
				}
			}
		}
	}
	
	public void setRowSelectionColumn(int col)
	{
		rowSelCol = col;
	}
	
	public int getRowSelectionColumn()
	{
		return rowSelCol;
	}

	/**
	 * Replaces the current selection with one cell, or with one whole row when the click is in the
	 * row selection column or row-only mode is on. For the Live Connections table the stored
	 * reference type is reset to this row's type, so later addSelection calls compare against it.
	 */
	public void setSelection(int row, int column)
	{

		int count = listSelectionModels.size();
		int modelRow = myTable.convertRowIndexToModel(row);
		int modelCol = myTable.convertColumnIndexToModel(column);

		boolean bAddIt = true;
		BaseTableModel model = (BaseTableModel)myTable.getModel();

		if(GlobalVar.isTestStream && model.getTableName() != null && model.getTableName().equals("Live Connections"))
		{
			conType = (ConnectionType)model.getValueAt(myTable.convertRowIndexToModel(row), ConnectionTable.CONTYPE_COL);
		}
		
		if(bAddIt)
		{
			
			// Leaving a row selection for a plain cell, or row-only mode: every selected row other
			// than row is cleared in all columns, and row itself is kept only in modelCol.
			if(	(modelCol != rowSelCol && lastColSelected == rowSelCol)|| bRowSelectionOnly)
			{
				// deselect all rows above and below that are not equal to row
				// and also deselect the row!
				
				int j;
				for(j=0; j<count; j++)
				{
					ListSelectionModel lsm = getListSelectionModelAt(j);
					int startRow = lsm.getMinSelectionIndex();
					int endRow = lsm.getMaxSelectionIndex();
					int myrow;

					if((startRow != -1) && (endRow != -1))
					{
						for(myrow=startRow; myrow<=endRow; myrow++)
						{
							if(row != myrow)
							{
								lsm.removeSelectionInterval(myrow, myrow);
								removeTableElementSelection(myrow, j);
							}
							else if(lsm.isSelectedIndex(myrow))
							{
								// Since myrow equals row in this branch, only the column test
								// decides: the row is cleared in every column but the clicked one.
								if(myrow != row || j != modelCol)
								{
									lsm.removeSelectionInterval(row, row);
									removeTableElementSelection(myrow, j);
								}
							}
						}
					}
				}
			}
			else if ((lastRowSelected >= 0) && (lastColSelected >= 0))
			{
				// loop through all current selections and deselect them
				// except the one we elect to select
				
				int j;
				// With a previous selection recorded, the same sweep runs, but row is kept only in
				// the column numbered column.
				for(j=0; j<count; j++)
				{
					ListSelectionModel lsm = getListSelectionModelAt(j);
					int startRow = lsm.getMinSelectionIndex();
					int endRow = lsm.getMaxSelectionIndex();
					int myrow;

					if((startRow != -1) && (endRow != -1))
					{
						for(myrow=startRow; myrow<=endRow; myrow++)
						{
							if(row != myrow)
							{
								lsm.removeSelectionInterval(myrow, myrow);
								removeTableElementSelection(myrow, j);
							}
							else if(lsm.isSelectedIndex(myrow))
							{
								if(myrow != row || j != column)
								{
									lsm.removeSelectionInterval(row, row);
									removeTableElementSelection(row, j);
								}
							}
						}
					}
				}
			}

			lastColSelected = modelCol;
			lastRowSelected = modelRow;

			// setSelectionInterval replaces that column's selection with the single row. In the
			// row column, e.g. rowSelCol 0 and a click at row 3 column 0, every column model is
			// set to row 3 and the JTable gets row 3, after which IsRowSelMode is true.
			if((modelCol != rowSelCol) && !bRowSelectionOnly)
			{
				ListSelectionModel lsm = getListSelectionModelAt(modelCol);
				lsm.setSelectionInterval(row, row);
				addTableElementSelection(row, modelCol);
			}
			else
			{
				int i;
				for(i=column; i<count; i++)
				{
					ListSelectionModel lsm = getListSelectionModelAt(i);
					lsm.setSelectionInterval(row, row);
					addTableElementSelection(row, i);
				}
				for(i=0; i<column; i++)
				{
					ListSelectionModel lsm = getListSelectionModelAt(i);
					lsm.setSelectionInterval(row, row);
					addTableElementSelection(row, i);
				}
				myTable.addRowSelectionInterval(row, row);
			}
		}
	}
	
	/**
	 * Selects one cell for a search result like setSelection, but selects the target first and
	 * picks what to clear from the previous click. The branch is chosen from lastColSelected
	 * before it is updated: after a plain cell click, other rows are cleared only if a cell was
	 * selected before; after a row click or in row-only mode, they are cleared unconditionally.
	 */
	public void setSearchSelection(int row, int column)
	{
		
		int count = listSelectionModels.size();
		boolean bAddIt = true;
		ListSelectionModel lsm;
		BaseTableModel model = (BaseTableModel)myTable.getModel();
		BaseObject baseObj = null;
		int modelCol = myTable.convertColumnIndexToModel(column);
		int modelRow = myTable.convertRowIndexToModel(row);

		model.getValueAt(modelRow, modelCol);

		lsm = getListSelectionModelAt(column);
		lsm.setSelectionInterval(row, row);
		addTableElementSelection(row, column);
		
		if((lastColSelected != rowSelCol) && !bRowSelectionOnly)
		{
			// deselect all rows above and below that are not equal to row
			if(lastRowSelected >= 0 && lastColSelected >= 0)
			{
				int j;
				for(j=0; j<count; j++)
				{
					lsm = getListSelectionModelAt(j);
					int startRow = lsm.getMinSelectionIndex();
					int endRow = lsm.getMaxSelectionIndex();
					int myrow;
					
					if((startRow != -1) && (endRow != -1))
					{
						for(myrow=startRow; myrow<=endRow; myrow++)
						{
							if(row != myrow)
							{
								lsm.removeSelectionInterval(myrow, myrow);
								removeTableElementSelection(myrow, j);
							}
							else if(lsm.isSelectedIndex(myrow))
							{
								if(myrow != row || j != column)
								{
									lsm.removeSelectionInterval(row, row);
									removeTableElementSelection(row, j);
								}
							}
						}
					}
				}
			}
		}
		else
		{
			int j;
			for(j=0; j<count; j++)
			{
				lsm = getListSelectionModelAt(j);
				int startRow = lsm.getMinSelectionIndex();
				int endRow = lsm.getMaxSelectionIndex();
				int myrow;
				
				if((startRow != -1) && (endRow != -1))
				{
					for(myrow=startRow; myrow<=endRow; myrow++)
					{
						if(row != myrow)
						{
							lsm.removeSelectionInterval(myrow, myrow);
							removeTableElementSelection(myrow, j);
						}
						else if(lsm.isSelectedIndex(myrow))
						{
							if(myrow != row || j != column)
							{
								lsm.removeSelectionInterval(row, row);
								removeTableElementSelection(row, j);
							}
						}
					}
				}
			}
		}
		
		lastColSelected = modelCol;
		lastRowSelected = modelRow;
		
		// Whole-row targets then fill the row in every column, starting at column and wrapping
		// round to 0.
		if((modelCol == rowSelCol) || bRowSelectionOnly)
		{
			int i;
			for(i=column; i<count; i++)
			{
				lsm = getListSelectionModelAt(i);
				lsm.setSelectionInterval(row, row);
				addTableElementSelection(row, i);
			}
			for(i=0; i<column; i++)
			{
				lsm = getListSelectionModelAt(i);
				lsm.setSelectionInterval(row, row);
				addTableElementSelection(row, i);
			}
		}
	}

	/**
	 * Selects rows row1 through row2 in one column; row1 may be above or below row2, as from a
	 * drag in either direction. Existing whole-row selections are dropped first when the column is
	 * not the row selection column, as in addSelection.
	 */
	public void setSelectionInterval(int row1, int row2, int column)
	{
		boolean bAddIt = true;
		int newObjType = -1;
		BaseTableModel model = (BaseTableModel)myTable.getModel();
		int modelCol = myTable.convertColumnIndexToModel(column);
		int modelRow2 = myTable.convertRowIndexToModel(row2);

		model.getValueAt(modelRow2, modelCol);
		BaseObject baseObj = null;

		int count = listSelectionModels.size();
		ListSelectionModel lsm;
		int row;

		if(bAddIt)
		{
			if(rowSelCol != -1)
			{
				ListSelectionModel rowSelLsm = getListSelectionModelAt(rowSelCol);
				int startRow = rowSelLsm.getMinSelectionIndex();
				int endRow = rowSelLsm.getMaxSelectionIndex();

				if((startRow != -1) && (endRow != -1) && (modelCol != rowSelCol) && !bRowSelectionOnly)
				{
					// have to check for possible clearing of row selection
					int lsmCount = listSelectionModels.size();
					int myRow;

					for(myRow=startRow; myRow<=endRow; myRow++)
					{
						if(rowSelLsm.isSelectedIndex(myRow))
						{
							for(int i=0; i<lsmCount; i++)
							{
								if(i != column)
								{
									ListSelectionModel colLsm = getListSelectionModelAt(i);
									colLsm.removeSelectionInterval(myRow, myRow);
									removeTableElementSelection(myRow, i);
								}
							}

							myTable.removeRowSelectionInterval(myRow, myRow);
							lastColSelected = modelCol;
						}
					}

					selObjType = newObjType;
				}
			}

			lsm = getListSelectionModelAt(modelCol);
			lsm.setSelectionInterval(row1, row2);
			// For a plain column range only row1's element component is marked.
			addTableElementSelection(row1, modelCol);

			lastColSelected = modelCol;

			// A row-column or row-only range goes into every column, and each cell in it is
			// marked; startRow and endRow order the bounds, e.g. row1 7 and row2 4 give rows 4 to
			// 7.
			if((modelCol == rowSelCol) || bRowSelectionOnly)
			{
				int col;
				for(col=0; col<count; col++)
				{
					lsm = getListSelectionModelAt(col);
					lsm.setSelectionInterval(row1, row2);
					int startRow = row1<row2?row1:row2;
					int endRow = row1<row2?row2:row1;
					for(row = startRow; row <= endRow; row++)
					{
						addTableElementSelection(row, col);
					}
				}
			}
			
			// don't allow them to select multiple selections and they must be the same type [both layer1 or both layer2]
			if(GlobalVar.isTestStream && model.getTableName() != null && model.getTableName().equals("Live Connections"))
			{
				// Walks from row1 toward row2 inclusive, dropping rows with an empty connection
				// type and rows whose layer-1 flag differs from the first non-empty row. Example:
				// row1 5 and row2 2 give increment -1 and endRow 1, so rows 5, 4, 3 and 2 are
				// visited.
				column = myTable.convertColumnIndexToModel(column);
				int increment = row1<row2?1:-1;
				int startRow = row1;
				int endRow = row2 + increment;
				ConnectionType con1Type = null;
				ConnectionType con2Type = null;
				
				// Removes empty rows until the reference type is found, then steps past it so the
				// reference row stays selected. If every row is empty, the loop ends with row
				// equal to endRow and the second loop does not run, so con1Type is never read
				// while null.
				for(row = startRow; row != endRow; row += increment)
				{
					con1Type = (ConnectionType)model.getValueAt(myTable.convertRowIndexToModel(row), ConnectionTable.CONTYPE_COL);
					
					if(!con1Type.isEmpty())
					{
						// continue to next row which will be the start of our second loop
						row+=increment;
						break;
					}
					else
						this.removeSelection(row, column);
				}
				
				for(; row != endRow; row += increment)
				{
					con2Type = (ConnectionType) model.getValueAt(myTable.convertRowIndexToModel(row), ConnectionTable.CONTYPE_COL);
					
					if(!con2Type.isEmpty())
					{
						if((con1Type.isLayer1() && !con2Type.isLayer1()) || (!con1Type.isLayer1() && con2Type.isLayer1()))
							this.removeSelection(row, column);
						else
						{
							// allow selection to happen
						}
					}
					else
						this.removeSelection(row, column);
				}
			}
		}
	}
	
	/**
	 * Puts the lead on row in one column: an empty model gets row as a single selection; otherwise
	 * DefaultListSelectionModel moves the lead, and the rows between the anchor and the new lead
	 * take the anchor's selected state.
	 */
	public void setLeadSelectionIndex(int row, int column)
	{
		ListSelectionModel lsm = getListSelectionModelAt(column);
		
		if(lsm.isSelectionEmpty())
		{
			lsm.setSelectionInterval(row, row);
		}
		else
		{
			lsm.setLeadSelectionIndex(row);
		}
	}
	
	/**
	 * Adjusts every column after a row is deleted: delRow is unselected, and each selected row
	 * with a higher index moves down by one. Example: selection {2, 5, 7} with delRow 5 becomes
	 * {2, 6}. maxRow is read before the removal, so the sweep reaches the old last row; walking
	 * upward works because row-1 has already been visited when it is added.
	 */
	public void removeDeletedRow(int delRow)
	{
		int count = listSelectionModels.size();
		int col;
		
		for(col=0; col<count; col++)
		{
			ListSelectionModel lsm = getListSelectionModelAt(col);
			int maxRow = lsm.getMaxSelectionIndex();
			int row;
			lsm.removeSelectionInterval(delRow, delRow);
			removeTableElementSelection(delRow, col);
			
			for(row=delRow+1; row < (maxRow+1); row++)
			{
				if(lsm.isSelectedIndex(row))
				{
					lsm.removeSelectionInterval(row, row);
					lsm.addSelectionInterval(row-1, row-1);
					addTableElementSelection(row, col);
				}
			}
		}
	}
	
	/**
	 * Marks the TableElementComponent shown at a cell, if the cell holds one. row is a view row
	 * converted here, while col is used as a model column; the bounds test keeps both under the
	 * model's counts.
	 */
	public void addTableElementSelection(int row, int col)
	{
		
		BaseTableModel model = (BaseTableModel)myTable.getModel();
		
		if((row < model.getRowCount()) && (col < model.getColumnCount()))
		{
			int modelRow = myTable.convertRowIndexToModel(row);
			
			Object tmpObj = model.getValueAt(modelRow, col);
			if(tmpObj instanceof TableElementComponent)
			{
				TableElementComponent tmpObj2 = (TableElementComponent)model.getValueAt(modelRow,col);
				tmpObj2.setSelectedItem();
			}
		}
		
	}
	
	/**
	 * Inverse of addTableElementSelection; the extra check against the table's row count keeps row
	 * within the rows the table shows, since convertRowIndexToModel throws for a view index past
	 * that count when a row sorter is installed.
	 */
	public void removeTableElementSelection(int row, int col)
	{
		BaseTableModel model = (BaseTableModel)myTable.getModel();
		
		if((row < model.getRowCount()) && (row < myTable.getRowCount()) && (col < model.getColumnCount()))
		{
			int modelRow = myTable.convertRowIndexToModel(row);
			
			Object tmpObj = model.getValueAt(modelRow, col);
			if(tmpObj instanceof TableElementComponent)
			{
				TableElementComponent tmpObj2 = (TableElementComponent)model.getValueAt(modelRow,col);
				tmpObj2.clearSelectedItem();
			}
		}
		
		
	}
	
	/**
	 * Unselects one cell. When the cell belonged to a whole-row selection (its row is set in the
	 * row selection column, or the cell is in that column itself), or in row-only mode, the row is
	 * cleared from every column and from the JTable's row selection.
	 */
	public void removeSelection(int row, int column)
	{
		ListSelectionModel lsm;
		boolean rowSelected = false;
		
		lsm = getListSelectionModelAt(column);
		lsm.removeSelectionInterval(row, row);
		removeTableElementSelection(row, column);
		
		if(rowSelCol != -1)
		{
			if(column != rowSelCol)
			{
				lsm = getListSelectionModelAt(rowSelCol);
				rowSelected = lsm.isSelectedIndex(row);
			}
			else
				rowSelected = true;
		}
		
		if(rowSelected || bRowSelectionOnly)
		{
			int count = listSelectionModels.size();
			
			for(int i=column+1; i<count; i++)
			{
				lsm = getListSelectionModelAt(i);
				lsm.removeSelectionInterval(row, row);
				removeTableElementSelection(row, i);
			}
			
			for(int i=0; i<column; i++)
			{
				lsm = getListSelectionModelAt(i);
				lsm.removeSelectionInterval(row, row);
				removeTableElementSelection(row, i);
			}
			myTable.removeRowSelectionInterval(row, row);
		}
	}
	
	/**
	 * In row mode each selected row counts once, read from column 0 since each column holds the
	 * same rows; otherwise each selected cell counts. Example: two whole rows in a 4-column table
	 * give 2 in row mode and 8 in cell mode.
	 */
	public int getNbrSelectedEntries()
	{
		ListSelectionModel lsm;
		int startRow, endRow, myrow;
		int cnt = 0;
		
		if(!this.IsRowSelMode())
		{
			for(ListSelectionModel selectionModel : listSelectionModels)
			{
				lsm = selectionModel;
				startRow = lsm.getMinSelectionIndex();
				endRow = lsm.getMaxSelectionIndex();
				
				if((startRow != -1) && (endRow != -1))
				{
					for(myrow=startRow; myrow<=endRow; myrow++)
					{
						if(lsm.isSelectedIndex(myrow))
							cnt+=1;
					}
				}
			}
		}
		else
		{
			lsm = getListSelectionModelAt(0);
			startRow = lsm.getMinSelectionIndex();
			endRow = lsm.getMaxSelectionIndex();
			
			if((startRow != -1) && (endRow != -1))
			{
				for(myrow=startRow; myrow<=endRow; myrow++)
				{
					if(lsm.isSelectedIndex(myrow))
						cnt+=1;
				}
			}
		}
		return cnt;
	}
	
	/**
	 * Returns Points whose x holds the row and y the column index; in row mode there is one Point
	 * per row, with y left at 0.
	 */
	public ArrayList<Point> getSelectedEntries()
	{		
		ListSelectionModel lsm;
		int col = 0, startRow = -1, endRow = -1, myrow;
		ArrayList<Point> Cells = new ArrayList<Point>();
			
		if(!this.IsRowSelMode())
		{
			for(ListSelectionModel selectionModel : listSelectionModels)
			{
				lsm = selectionModel;
				startRow = lsm.getMinSelectionIndex();
				endRow = lsm.getMaxSelectionIndex();
				
				if((startRow != -1) && (endRow != -1))
				{
					for(myrow=startRow; myrow<=endRow; myrow++)
					{
						if(lsm.isSelectedIndex(myrow))
							Cells.add(new Point(myrow, col));
					}
				}
				// Advances for every model, empty or not, so col stays equal to the list index.
				col++;
			}
		}
		else
		{
			lsm = getListSelectionModelAt(0);
			startRow = lsm.getMinSelectionIndex();
			endRow = lsm.getMaxSelectionIndex();
			
			if((startRow != -1) && (endRow != -1))
			{
				for(myrow=startRow; myrow<=endRow; myrow++)
				{
					if(lsm.isSelectedIndex(myrow))
						Cells.add(new Point(myrow, col));
				}
			}
		}
		return Cells;
	}
	
	/**
	 * Reads lastColSelected, so the answer reflects the most recent selection call: true after a
	 * selection in the row selection column, or whenever row-only mode is on.
	 */
	public boolean IsRowSelMode()
	{
		return ((rowSelCol != -1) && (lastColSelected == rowSelCol))|| bRowSelectionOnly;
	}
	
	/**
	 * Only the per-column models are cleared; removeTableElementSelection is not called, and the
	 * JTable's row selection and the last clicked cell keep their values.
	 */
	public void clearSelection()
	{
		for(ListSelectionModel selectionModel : listSelectionModels)
		{
			selectionModel.clearSelection();
		}
	}
   
	/**
	 * getListSelectionModelAt returns null only for -1, so that column answers false; other
	 * out-of-range columns reach ArrayList.get and throw.
	 */
	public boolean isSelected(int row, int column)
	{
		ListSelectionModel lsm = getListSelectionModelAt(column);
		if(lsm != null) return lsm.isSelectedIndex(row);
		return false;
	}
	
	/**
	 * -1, the unset value of rowSelCol and the last-selection fields, maps to null instead of an
	 * exception.
	 */
	public ListSelectionModel getListSelectionModelAt(int index)
	{
		if(index == -1)
		{
			return null;
		}
		else
		{
			return listSelectionModels.get(index);
		}
	}

	/**
	 * Discards every existing selection by building count fresh models, each registered with this
	 * object by addColumn.
	 */
	public void setColumns(int count)
	{
		listSelectionModels = new ArrayList<DefaultListSelectionModel>();
		for(int i=0; i < count; i++)
		{
			addColumn();
		}
	}

	/**
	 * Registering this object as listener lets valueChanged relay the model's changes.
	 */
	protected void addColumn()
	{
		DefaultListSelectionModel newListModel = new DefaultListSelectionModel();
		listSelectionModels.add(newListModel);
		newListModel.addListSelectionListener(this);
	}

	/**
	 * Takes the model from the end, so selections in the remaining lower columns are kept.
	 */
	protected void removeColumn()
	{
		DefaultListSelectionModel removedModel = listSelectionModels.get(listSelectionModels.size()-1);
		removedModel.removeListSelectionListener(this);
		listSelectionModels.remove(removedModel);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// JTable fires "model" when setModel runs; the column models are rebuilt for the new
		// column count, and the table model listener moves from the old model to the new one.
		if ("model".equals(evt.getPropertyName()))
		{
			TableModel newModel = (TableModel) evt.getNewValue();
			setColumns(newModel.getColumnCount());
			TableModel oldModel = (TableModel) evt.getOldValue();
			if (oldModel != null)
			{
				oldModel.removeTableModelListener(this);
			}
			newModel.addTableModelListener(this);
		}
	}

	public void addTableSelectionListener(TableSelectionListener l)
	{
		listenerList.add(TableSelectionListener.class, l);
	}

	public void removeTableSelectionListener(TableSelectionListener l)
	{
		listenerList.remove(TableSelectionListener.class, l);
	}	

	/**
	 * Keeps one selection model per model column after any model event; e.g. 5 models and 3
	 * columns remove the last 2, keeping the selections of columns 0 to 2.
	 */
	@Override
	public void tableChanged(TableModelEvent e)
	{
		TableModel tm = (TableModel)e.getSource();
		int count = listSelectionModels.size();
		int tmCount = tm.getColumnCount();

		// keep one selection model per model column
		while(count > tmCount)
		{
			removeColumn();
			count--;
		}
		
		while(tmCount > count)
		{
			addColumn();
			count++;
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// lastIndexOf finds the source's column; models dropped by setColumns or removeColumn are
		// no longer in the list and give -1, so their events are ignored.
		ListSelectionModel lsm = (ListSelectionModel) e.getSource();
		int columnIndex = listSelectionModels.lastIndexOf(lsm);
		if(columnIndex > -1)
		{
			fireValueChanged(this, e.getFirstIndex(), e.getLastIndex(), columnIndex, e.getValueIsAdjusting());
		}
	}

	/**
	 * The listener array holds class/listener pairs, so the loop steps by two from the end. One
	 * event is built lazily and shared by all matching listeners, and none is built if no
	 * TableSelectionListener is registered.
	 */
	protected void fireValueChanged(Object source, int firstIndex, int lastIndex, int columnIndex, boolean isAdjusting)
	{
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		TableSelectionEvent e = null;
		for (int i = listeners.length-2; i>=0; i-=2)
		{
			if (listeners[i]==TableSelectionListener.class)
			{
				if(e == null)
				{
					e = new TableSelectionEvent(source, firstIndex, lastIndex, columnIndex, isAdjusting);
				}
				((TableSelectionListener)listeners[i+1]).valueChanged(e);
			}
		}
	}

	/**
	 * Prints each column as 'index'={rows}, e.g. "'1'={2, 4}". Rows before the max are followed by
	 * ", " and the max is appended alone; an empty model has min and max -1, so it prints "{}".
	 */
	@Override
	public String toString()
	{
		StringBuffer ret = new StringBuffer("[\n");
		for(int col = 0; col < listSelectionModels.size(); col++)
		{
			ret.append("'");
			ret.append(col);
			ret.append("'={");
			ListSelectionModel lsm = getListSelectionModelAt(col);
			int startRow = lsm.getMinSelectionIndex();
			int endRow = lsm.getMaxSelectionIndex();
			for(int row=startRow; row<endRow; row++)
			{
				if(lsm.isSelectedIndex(row))
				{
					ret.append(row);
					ret.append(", ");
				}
			}
			if(lsm.isSelectedIndex(endRow))
			{
				ret.append(endRow);
			}
			ret.append("}\n");
		}
		ret.append("]");
		return ret.toString();
	}
}
