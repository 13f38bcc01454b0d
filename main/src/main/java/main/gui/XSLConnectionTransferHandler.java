/*
 * Drag-and-drop handler for the xSL association table: it exports selected port cells and imports
 * dropped ports into the From or To column. createTransferable collects the ports in the dragged
 * cell's column for every selected row. importData checks each dropped port's server and blade
 * type, then passes the list to the panel's DropPorts, which decides the final outcome. canImport
 * also gives drop feedback by outlining the selected cell. The row and col fields hold whatever
 * createTransferable or importData read last.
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
import project.api.data.Pim;
import project.api.data.Port;

public class XSLConnectionTransferHandler extends TransferHandler
{
	/**
	 * Last view row read from the table selection; -1 until the first drag or drop.
	 */
	private int row = -1;
	private int col = -1;
	private XSLConMgrPanel conMgrPanel;
	private XSLConnManager conMgr;

	 private static final String szInvalidDropLocation = "Cannot drop a port from a different server!";

	public XSLConnectionTransferHandler(XSLConMgrPanel conMgrPnl)
	{
		conMgrPanel = conMgrPnl;
		conMgr = new XSLConnManager(conMgrPanel);
	}

	public boolean importData(JComponent c, Transferable t)
	{
		JTable target = (JTable) c;

		// The target cell comes from the table's current selection, not from the drop point. It is
		// converted between view and model indexes because columns or rows may be reordered or
		// sorted.
		int ToCol = target.convertColumnIndexToView(XSLConMgrPanel.TO_COL);
		int FromCol = target.convertColumnIndexToView(XSLConMgrPanel.FROM_COL);

		col = target.getSelectedColumn();
		row = target.getSelectedRow();

		int modelCol = target.convertColumnIndexToModel(col);
		int modelRow = target.convertRowIndexToModel(row);

		int altCol = ToCol;

	    // Map the selected view column onto the From/To model column...
		if(col == ToCol)
		{
			modelCol = 2;
			altCol = 1;
		}
		else if(col == FromCol)
		{
			modelCol = 1;
			altCol = 2;
		}

		if(canImport(c, t.getTransferDataFlavors()))
		{

			try
			{
				if(hasDataFlavor(t.getTransferDataFlavors(), new Port().getDataFlavor()))
				{
					@SuppressWarnings("unchecked")
					ArrayList<BaseObject> transferData = (ArrayList<BaseObject>) t.getTransferData(new Port().getDataFlavor());

					if(modelCol == XSLConMgrPanel.TO_COL || modelCol == XSLConMgrPanel.FROM_COL)
					{	
						for(Iterator<BaseObject> iterator = transferData.iterator(); iterator.hasNext();)
						{
							BaseObject obj = iterator.next();
							
							String tmpIP = GlobalVar.ServerIpAddress;
							// Every port must come from the server this client uses; the first
							// mismatch aborts the whole drop before any port reaches DropPorts.
							if(!tmpIP.equals(obj.getServerIP()))
							{
							// Check for matching IP addresses..
							JOptionPane.showMessageDialog(GlobalVar.appMain, szInvalidDropLocation,
									"ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
							}
							
							Pim pim = GlobalVar.SystemData.getPim(obj);
		 					// Ethernet blades are rejected unless they are the S blade 2 type;
		 					// non-Ethernet blades pass.
		 					if(pim.isEthernetBlade())
		 					{
		 						if(pim.isSBlade2())
		 						{
		 							// Do nothing for s blade 2...
		 						}
		 						else
		 						{
		 							JOptionPane.showMessageDialog(GlobalVar.appMain,
		 									"Only Layer 1 port types supported!", "ERROR", JOptionPane.ERROR_MESSAGE);
		 							return false;
		 						}
							}
						}
						
			        	// A false from DropPorts falls through to the final return false.
			        	if(conMgrPanel.DropPorts(modelRow, modelCol, transferData))
			        		return true;
					}
					else
						return false;
				}
				else
					return false;
			}
			catch(IOException e)
			{
				return false;
			}
			catch(UnsupportedFlavorException e)
			{
				return false;
			}
			catch(Exception e) {
				return false;
			}
		}

		return false;
	}

	protected Transferable createTransferable(JComponent c)
	{
		if(c instanceof JTable)
		{
			try {
				BaseTable myTable = (BaseTable) c;

				BaseTableModel model = (BaseTableModel) myTable.getModel();

				//	Get Selected Row and Column
				row = myTable.getSelectedRow();
				col = myTable.getSelectedColumn();

				int modelRow = myTable.convertRowIndexToModel(row);
				int modelCol = myTable.convertColumnIndexToModel(col);

				// A drag starts only from a cell holding a port; any other cell gives null, which
				// cancels the drag.
				BaseObject obj = (BaseObject) model.getValueAt(modelRow, modelCol);

				if(obj.getObjectType() != BaseObject.OBJ_TYPE_PORT)
					return null;

				// Each selected entry's x is taken as a view row, and the port is read from that
				// row in the anchor cell's model column. A selection spanning several columns
				// therefore still exports only one column.
				ArrayList<Point> selectedCells = myTable.getTableSelectionModel().getSelectedEntries();
				int nbrSelected = selectedCells.size();
				ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
				for(int i = 0; i < nbrSelected; i++)
				{
					Port port = (Port) model.getValueAt(myTable.convertRowIndexToModel(selectedCells.get(i).x),
								modelCol);
					ports.add(port);
				}
				return new BaseObjectTransferable(ports);
			}
			catch (Exception e) {
				return null;
			}
		}
		else
			return null;
	}

	public int getSourceActions(JComponent c)
	{
		// Both copy and move are offered, but exportDone does nothing, so the source table is left
		// unchanged after a drop.
		return COPY_OR_MOVE;
	}

	protected void exportDone(JComponent c, Transferable data, int action)
	{
	}

	public boolean canImport(JComponent c, DataFlavor[] flavors)
	{
		BaseTable target = (BaseTable) c;
		int hoverrow = target.getSelectedRow();
	    int hovercol = target.getSelectedColumn();

	    // Two rectangles one pixel apart are drawn straight onto the table's graphics to outline
	    // the selected cell. They are not part of normal painting and vanish on the next repaint.
	    Rectangle r = target.getCellRect(hoverrow, hovercol, false);
		Graphics g = target.getGraphics();
		g.drawRect(r.x, r.y, r.width, r.height);

		g.drawRect(r.x - 1, r.y + 1, r.width, r.height);
		g.dispose();

		// Only the Port data flavor is accepted.
		if(hasDataFlavor(flavors, new Port().getDataFlavor()))
			return true;

		return false;
	}

	private boolean hasDataFlavor(DataFlavor[] available, DataFlavor dataFlavor)
	{
		for(int i = 0; i < available.length; i++)
		{
			if(dataFlavor.equals(available[i]))
			{
				return true;
			}
		}
		return false;
	}
}
