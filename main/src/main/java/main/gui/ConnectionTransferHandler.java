/*
 * Handles dragging ports, subports and groups out of the connection table and dropping them back
 * onto it. createTransferable gathers the objects in the dragged column of every selected row into
 * a BaseObjectTransferable. canImport outlines the selected cell and accepts five object flavours
 * unless the manager is read-only. importData then checks the target column and the server of each
 * object before handing the list to ConnectionTable. Model columns 3 and 6 are the only drop
 * targets, and the last row and column touched are kept in fields shared by the import and export
 * paths.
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

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.table.TableCellEditor;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Egress;
import project.api.data.Group;
import project.api.data.Ingress;
import project.api.data.Port;
import project.api.data.Subport;

public class ConnectionTransferHandler extends TransferHandler {

	/**
	 * The view row and column of the most recent import or export, or -1 before the first one.
	 */
	private int row = -1;
	private int col = -1;
	private ConnectionTable conTable;
	private ConnectionManager conMgr;
	private static final String szInvalidDropLocation = "Cannot drop an object from a different server!";

	public ConnectionTransferHandler(ConnectionTable conTbl) {
		conTable = conTbl;
		conMgr = new ConnectionManager(conTable);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean importData(JComponent c, Transferable t) {
		JTable target = (JTable) c;

		boolean success = false;
		// These are the view positions of model columns 6 and 3, so a drop still maps correctly
		// after the user reorders columns.
		int ToCol = target.convertColumnIndexToView(6);
		int FromCol = target.convertColumnIndexToView(3);
		int modelCol;
		int modelRow;
		ConnectionType conType = new ConnectionType("P", 0, conTable);

		// The target cell comes from the table selection, not from the drop point.
		col = target.getSelectedColumn();
		row = target.getSelectedRow();
		modelCol = target.convertColumnIndexToModel(col);
		modelRow = target.convertRowIndexToModel(row);

		if (col == ToCol) {
			modelCol = 6;
		} else if (col == FromCol) {
			modelCol = 3;
		}

		// Stop any cell editing in progress
		TableCellEditor editor = conTable.getTable().getCellEditor();

		// Ends any open edit so its value is committed before the drop updates the table.
		if (editor != null) {
			editor.stopCellEditing();
		}

		// canImport repeats the read-only check, so a read-only manager also refuses drops here.
		if (canImport(c, t.getTransferDataFlavors())) {
			try {
				// Flavours are tested in the order subport, port, group, so a transferable
				// offering several is handled by the first match.
				if (hasDataFlavor(t.getTransferDataFlavors(), new Subport().getDataFlavor())) {
					// Only the two endpoint columns accept a drop; for example, a drop on model
					// column 5 returns false.
					if (modelCol != 6 && modelCol != 3) {
						return (false);
					}

					conType.setConnectionType(32);

					ArrayList<BaseObject> transferData = (ArrayList<BaseObject>) t.getTransferData(new Subport().getDataFlavor());

					// Every object must come from the server this client is connected to. A single
					// foreign object rejects the whole drop before the table changes.
					for (BaseObject obj : transferData) {
						if (!GlobalVar.ServerIpAddress.equals(obj.getServerIP())) {
							JOptionPane.showMessageDialog(GlobalVar.appMain, szInvalidDropLocation, "ERROR",
									JOptionPane.ERROR_MESSAGE);
							return (false);
						}
					}

					// The table applies the drop and reports success, and that result becomes the
					// import result.
					success = conTable.DropSubports(modelRow, modelCol, transferData);

					return (success);
				}

				if (hasDataFlavor(t.getTransferDataFlavors(), new Port().getDataFlavor())) {
					if (modelCol != 6 && modelCol != 3) {
						return (false);
					}

					ArrayList<BaseObject> transferData = (ArrayList<BaseObject>) t.getTransferData(new Port().getDataFlavor());

					for (BaseObject obj : transferData) {
						if (!GlobalVar.ServerIpAddress.equals(obj.getServerIP())) {
							JOptionPane.showMessageDialog(GlobalVar.appMain, szInvalidDropLocation, "ERROR",
									JOptionPane.ERROR_MESSAGE);
							return (false);
						}
					}

					success = conTable.DropPorts(modelRow, modelCol, transferData);

					return (success);
				}

				if (hasDataFlavor(t.getTransferDataFlavors(), new Group().getDataFlavor())) {
					if (modelCol != 6 && modelCol != 3) {
						return (false);
					}

					conType.setConnectionType(1);

					ArrayList<BaseObject> transferData = (ArrayList<BaseObject>) t.getTransferData(new Group().getDataFlavor());

					for (BaseObject obj : transferData) {
						if (!GlobalVar.ServerIpAddress.equals(obj.getServerIP())) {
							JOptionPane.showMessageDialog(GlobalVar.appMain, szInvalidDropLocation, "ERROR",
									JOptionPane.ERROR_MESSAGE);
							return (false);
						}
					}

					success = conTable.DropGroups(modelRow, modelCol, transferData);

					return (success);
				}

				// Source and destination groups pass canImport, so the drag shows as accepted, but
				// they are refused here with a message.
				if (hasDataFlavor(t.getTransferDataFlavors(), new Ingress().getDataFlavor())) {
					JOptionPane.showMessageDialog(GlobalVar.ConMgrPnl,
							"Dropping source groups into Connection Manager table currently not supported!",
							"ERROR", JOptionPane.ERROR_MESSAGE);
					return (false);
				}

				if (hasDataFlavor(t.getTransferDataFlavors(), new Egress().getDataFlavor())) {
					JOptionPane.showMessageDialog(GlobalVar.ConMgrPnl,
							"Dropping destination groups into Connection Manager table currently not supported!",
							"ERROR", JOptionPane.ERROR_MESSAGE);
					return (false);
				}

			} catch (IOException e) {
				// I/O and flavour errors fail without a message, while any other exception is
				// shown to the user below.
				return (false);
			} catch (UnsupportedFlavorException e) {
				return (false);
			} catch (Exception e) {
				JOptionPane.showMessageDialog(GlobalVar.appMain, "Drop failed: " + e, "ERROR",
						JOptionPane.ERROR_MESSAGE);
				return (false);
			}
		} else {
			return (false);
		}

		return (false);
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		int altCol;
		BaseObject obj;
		BaseObject obj2;

		// Only tables start a drag. The casts below also require a BaseTable with a
		// BaseTableModel, and any exception returns null, which cancels the drag.
		if (c instanceof JTable) {
			try {
				BaseTable myTable = (BaseTable) c;
				BaseTableModel model = (BaseTableModel) myTable.getModel();

				row = myTable.getSelectedRow();
				col = myTable.getSelectedColumn();

				int modelRow = myTable.convertRowIndexToModel(row);
				int modelCol = myTable.convertColumnIndexToModel(col);

				// altCol is the opposite endpoint of the same row: column 3 checks column 6, and
				// any other column checks column 3.
				if (modelCol == 3) {
					altCol = 6;
				} else {
					altCol = 3;
				}

				obj = (BaseObject) model.getValueAt(modelRow, modelCol);
				obj2 = (BaseObject) model.getValueAt(modelRow, altCol);

				// A real object at the other end blocks the drag if it is a port or subport
				// outside a partition, or a secure group. An empty base object there imposes no
				// check.
				if (obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
					if (obj2 instanceof Subport) {
						if (!((Subport) obj2).inPartition()) {
							return (null);
						}
					}
					if (obj2 instanceof Port) {
						if (!((Port) obj2).inPartition()) {
							return (null);
						}
					}
					if (obj2 instanceof Group) {
						if (((Group) obj2).isSecure()) {
							return (null);
						}
					}
				}

				// Only subports, ports and groups can be dragged; any other cell returns null.
				if (obj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT || obj.getObjectType() == BaseObject.OBJ_TYPE_PORT
						|| obj.getObjectType() == BaseObject.OBJ_TYPE_GROUP) {
					// Get all the selected cells
					ArrayList<Point> selectedCells = null;
					ArrayList<BaseObject> subports = new ArrayList<BaseObject>();
					int nbrSelected;

					// Takes the dragged column from every selected entry, treating each entry's x
					// as a view row. For example, rows 2 and 5 selected with column 3 dragged
					// yield a two-element list.
					selectedCells = myTable.getTableSelectionModel().getSelectedEntries();

					nbrSelected = selectedCells.size();

					for (int i = 0; i < nbrSelected; i++) {
						subports
								.add((BaseObject) model.getValueAt(myTable.convertRowIndexToModel(selectedCells.get(i).x),
										modelCol));
					}

					return (new BaseObjectTransferable(subports));
				} else {
					return (null);
				}
			} catch (Exception e) {
				return (null);
			}
		}

		return (null);
	}

	@Override
	public int getSourceActions(JComponent c) {
		// Both copy and move are offered, but exportDone does nothing, so a move never clears the
		// source cells.
		return (COPY_OR_MOVE);
	}

	@Override
	protected void exportDone(JComponent c, Transferable data, int action) {
	}

	/**
	 * Called repeatedly during a drag. It draws straight onto the table's graphics, so the outline
	 * lasts only until the next repaint.
	 */
	@Override
	public boolean canImport(JComponent c, DataFlavor[] flavors) {
		if (GlobalVar.connMgrReadOnly) {
			return (false);
		}

		BaseTable target = (BaseTable) c;

		int hoverrow = target.getSelectedRow();
		int hovercol = target.getSelectedColumn();

		// Outline the selected cell
		Rectangle cellRect = target.getCellRect(hoverrow, hovercol, false);
		Graphics g = target.getGraphics();
		g.drawRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
		g.drawRect(cellRect.x - 1, cellRect.y + 1, cellRect.width, cellRect.height);
		g.dispose();

		if (hasDataFlavor(flavors, new Subport().getDataFlavor())) {
			return (true);
		}

		if (hasDataFlavor(flavors, new Port().getDataFlavor())) {
			return (true);
		}

		if (hasDataFlavor(flavors, new Group().getDataFlavor())) {
			return (true);
		}

		if (hasDataFlavor(flavors, new Ingress().getDataFlavor())) {
			return (true);
		}

		if (hasDataFlavor(flavors, new Egress().getDataFlavor())) {
			return (true);
		}

		return (false);
	}

	/**
	 * A linear equality search over the offered flavours; an empty array gives false.
	 */
	private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor) {
		for (int i = 0; i < flavors.length; i++) {
			if (flavor.equals(flavors[i])) {
				return (true);
			}
		}

		return (false);
	}
}
