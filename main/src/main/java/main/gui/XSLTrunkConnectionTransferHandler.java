/*
 * Moves ports by drag and drop within the xSL trunk table. Dragging from a port cell packages each
 * selected row's object in that cell's column. A drop is accepted only for the port data flavor,
 * only onto an xSL column and only when each port's server address equals the application's; the
 * panel's DropPorts then decides the outcome. The row and col fields are overwritten by both
 * export and import and hold the last selected cell.
 */
package main.gui;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Port;

@SuppressWarnings("serial")
public class XSLTrunkConnectionTransferHandler extends TransferHandler {
	/**
	 * Last selected view row and column; -1 until the first drag or drop.
	 */
	private int row = -1;
	private int col = -1;
	private XSLTrunkConMgrPanel conMgrPanel;
	private XSLTrunkConnManager conMgr;
	private final static String szInvalidDropLocation = "Cannot drop a port from a different server!";

	public XSLTrunkConnectionTransferHandler(XSLTrunkConMgrPanel conMgrPnl) {

		conMgrPanel = conMgrPnl;

		conMgr = new XSLTrunkConnManager(conMgrPanel);
	}

	@Override
	public boolean importData(JComponent c, Transferable t) {

		// The target cell is the table's current selection, not the mouse location. The view
		// positions of both xSL columns are looked up first, so the columns still map correctly
		// after they are reordered.
		JTable target = (JTable) c;

		int ToCol = target.convertColumnIndexToView(XSLTrunkConMgrPanel.XSLB_COL);
		int FromCol = target.convertColumnIndexToView(XSLTrunkConMgrPanel.XSLA_COL);
		col = target.getSelectedColumn();
		row = target.getSelectedRow();
		int modelCol = target.convertColumnIndexToModel(col);
		int modelRow = target.convertRowIndexToModel(row);
		int altCol = ToCol;

		// A selection in either xSL column is forced to model index 2 or 1; any other column keeps
		// its converted index and is refused further down.
		if (col == ToCol) {
			modelCol = 2;
			altCol = 1;
		} else if (col == FromCol) {
			modelCol = 1;
			altCol = 2;
		}

		if (!canImport(c, t.getTransferDataFlavors())) {
			return false;
		}

		// Any exception from reading or casting the transfer data ends in false, with no dialog.
		try {
			ArrayList<BaseObject> transferData = null;
			DataFlavor[] flavors = t.getTransferDataFlavors();

			if (hasDataFlavor(flavors, new Port().getDataFlavor())) {
				transferData = (ArrayList<BaseObject>) t
						.getTransferData(new Port().getDataFlavor());

			} else {
				return false;
			}

			if ((modelCol == XSLTrunkConMgrPanel.XSLB_COL) || (modelCol == XSLTrunkConMgrPanel.XSLA_COL)) {
				// A single port from another server rejects the whole drop, and nothing is passed
				// to the panel.
				for (BaseObject obj : transferData) {
					if (!GlobalVar.ServerIpAddress.equals(obj.getServerIP())) {
						JOptionPane.showMessageDialog(GlobalVar.appMain,
								szInvalidDropLocation, "ERROR", JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}

				if (conMgrPanel.DropPorts(modelRow, modelCol, transferData)) {
					return true;
				} else {
					return false;
				}
			} else
				return false;

		} catch (IOException ioe) {

			return false;
		} catch (UnsupportedFlavorException ufe) {

			return false;
		} catch (Exception ex) {

			return false;
		}
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		// A drag starts only from a cell holding a port. Each selected entry contributes the
		// object at its row (Point.x), read from the clicked cell's column. Any exception, such as
		// a non-port in that column failing the cast, gives null and no drag.
		if (c instanceof JTable) {

			try {
				BaseTable myTable = (BaseTable) c;
				BaseTableModel model = (BaseTableModel) myTable.getModel();

				row = myTable.getSelectedRow();
				col = myTable.getSelectedColumn();
				int modelRow = myTable.convertRowIndexToModel(row);
				int modelCol = myTable.convertColumnIndexToModel(col);

				BaseObject obj = (BaseObject) model.getValueAt(modelRow, modelCol);
				if (obj.getObjectType() != BaseObject.OBJ_TYPE_PORT)
					return null;

				// Get all the currently selected cells:
				ArrayList<Point> selectedCells = myTable.getTableSelectionModel().getSelectedEntries();

				int nbrSelected = selectedCells.size();
				ArrayList<BaseObject> ports = new ArrayList<BaseObject>();

				for (int i = 0; i < nbrSelected; i++) {
					ports.add((Port) model.getValueAt(myTable.convertRowIndexToModel(selectedCells.get(i).x),
							modelCol));
				}

				return new BaseObjectTransferable(ports);
			} catch (Exception ex) {

				return null;
			}
		}
		return null;
	}

	@Override
	public int getSourceActions(JComponent c) {
		// Both copy and move are offered; since exportDone does nothing, a move leaves the source
		// cell unchanged.
		return TransferHandler.COPY_OR_MOVE;

	}

	/**
	 * Nothing to do on export complete.
	 * 
	 * @param c
	 *            the component
	 * @param data
	 *            the data exported
	 * @param action
	 *            the action performed
	 */
	@Override
	protected void exportDone(JComponent c, Transferable data, int action) {
	}

	@Override
	public boolean canImport(JComponent c, DataFlavor[] flavors) {

		BaseTable target = (BaseTable) c;

		int hoverrow = target.getSelectedRow();
		int hovercol = target.getSelectedColumn();

		// recreate Box Border
		Rectangle cellRect = target.getCellRect(hoverrow, hovercol, false);
		// The outline is drawn straight onto the table's graphics, so it lasts only until the
		// table next repaints; it is drawn again on every call.
		Graphics g = target.getGraphics();
		g.drawRect(cellRect.x, cellRect.y, cellRect.width,
				cellRect.height);
		g.drawRect(cellRect.x - 1, cellRect.y + 1,
				cellRect.width, cellRect.height);
		g.dispose();
		if (hasDataFlavor(flavors, new Port().getDataFlavor())) {
			return true;
		}

		return false;
	}

	/**
	 * Linear search using DataFlavor.equals; an empty array gives false.
	 */
	private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor) {
		for (int i = 0; i < flavors.length; i++) {
			if (flavor.equals(flavors[i])) {
				return true;
			}
		}
		return false;
	}

}
