/*
 * Replaces the table's mouse handling so that presses update a separate TableSelectionModel that
 * holds a selection for each model column, rather than the table's usual row and column selection.
 * The mouse handler filters the press and then calls updateTableSelectionModel, which applies
 * Ctrl, Shift and popup rules; the table must be an AnySelectionTable, because both parts cast to
 * it.
 */
package main.gui;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellEditor;

public class AnySelectionTableUI extends BasicTableUI {
	/**
	 * Look-and-feel factory; each table gets its own UI instance.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new AnySelectionTableUI();
	}

	protected MouseInputListener createMouseInputListener() {
		return new AnySelectionMouseInputHandler();
	}

	protected JTable getTable() {
		return table;
	}

	// Routes mouse presses to the table selection model
	public class AnySelectionMouseInputHandler extends MouseInputHandler {
		public AnySelectionMouseInputHandler() {
			super();
		}

		public void mousePressed(MouseEvent e) {
			// The default handling runs first, then the custom selection is applied.
			super.mousePressed(e);
			Point p = e.getPoint();
			int row = getTable().rowAtPoint(p);
			int column = getTable().columnAtPoint(p);
			AnySelectionTable t = (AnySelectionTable) getTable();
			TableSelectionModel tsm = t.getTableSelectionModel();
			// A non-left press inside the current selection keeps it, so a popup acts on what is
			// already selected.
			if (!SwingUtilities.isLeftMouseButton(e)) {
				// If the click point is inside the current selection
				// then do nothing
				if (tsm.isSelected(row, t.convertColumnIndexToModel(column))) {
					return;
				}
			}
			// A press outside any cell leaves the selection as it is.
			if (column == -1 || row == -1)
				return;
			TableCellEditor tce = getTable().getCellEditor();
			if (tce == null || tce.shouldSelectCell(e)) {
				getTable().requestFocus();
				updateTableSelectionModel(row, column, e.isControlDown(), e.isShiftDown(),
						SwingUtilities.isRightMouseButton(e));
				getTable().repaint();
			}
		}
	}

	// Basically, the central place where selection takes place
	protected void updateTableSelectionModel(int row, int column, boolean ctrlDown, boolean shiftDown,
			boolean popupTrigger) {
		AnySelectionTable t = (AnySelectionTable) getTable();
		int viewCol = column;
		// Selection state is read with the model column, while the add, remove and set calls below
		// get the view column.
		column = t.convertColumnIndexToModel(column);
		TableSelectionModel tsm = t.getTableSelectionModel();
		ListSelectionModel tsmModel = tsm.getListSelectionModelAt(column);
		int anchorIndex;
		if (tsmModel != null) {
			anchorIndex = tsm.getListSelectionModelAt(column).getAnchorSelectionIndex();
		} else
			anchorIndex = -1;
		// Ctrl toggles a cell: a selected cell is removed unless this is a popup press, otherwise
		// it is added, but only when the model is not in single-select mode.
		if (ctrlDown) {
			if (tsm.isSelected(row, column) && !popupTrigger) {
				tsm.removeSelection(row, viewCol);
			} else {
				if (!tsm.getSingleSelectMode())
					tsm.addSelection(row, viewCol);
			}
		} else if (shiftDown && (anchorIndex != -1)) {
			if (!tsm.getSingleSelectMode())
				tsm.setSelectionInterval(anchorIndex, row, viewCol);
		} else {
			// Amounts to "column is not the row-selection column, or not a popup press": only a
			// popup press on the row-selection column keeps an existing selection, and it selects
			// the row just when it is not yet selected.
			if ((!popupTrigger && (column == tsm.getRowSelectionColumn())) || (column != tsm.getRowSelectionColumn())) {
				tsm.setSelection(row, viewCol);
			} else if (popupTrigger && !tsm.isSelected(row, column)) {
				tsm.setSelection(row, viewCol);
			}
		}
	}
}
