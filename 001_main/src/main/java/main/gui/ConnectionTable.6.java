package main.gui;

import ipath.cmds.AddConnSetConnCmd;
import ipath.cmds.DeleteConnSetConnCmd;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelListener;
import main.global.GlobalVar;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Subport;
import project.api.data.Switch;

/**
 * Panel showing a connection set as a table; rows can grow when subports are dropped on them, and
 * every table index below is a model index unless it is named as a view row.
 */
public class ConnectionTable extends FloatablePanel implements TableModelListener,
		MouseListener, MouseMotionListener
{
	public boolean isLiveConnections;
	public int selectedModelRow = -1;
	
	private ConnectionManager ConMgr;
	private String connSetName;
	private ConMgrPanel conMgrPanel;
	private ConTblModel model = null;
	private BaseTable jTableConnections;

	/**
	 * Handles subports dropped on column 3 or 6 of modelRow: it checks them, rewrites the rows,
	 * sends add and delete commands for non-live sets, then connects. Returns false and shows a
	 * dialog on any rejection. Every element of subports must be a Subport.
	 */
	public boolean DropSubports(int modelRow, int modelCol, ArrayList<BaseObject> subports)
	{
		boolean fDropOk = true;
		int viewRow = jTableConnections.convertRowIndexToView(modelRow);
		BaseObject oldObj = null;
		BaseObject altObj = null;
		boolean bBcastInsert = false;
		int bcastInsertRow = -1;
		boolean bLastAlreadySet = false;

		int pathCol, altCol;

		// Column 3 and column 6 hold the two ends of the row. A drop on column 3 writes its
		// address to column 9 and pairs with the object in column 6; otherwise it writes to column
		// 10 and pairs with column 3.
		if (modelCol == 3)
		{
			pathCol = 9;
			altCol = 6;
		} else
		{
			pathCol = 10;
			altCol = 3;
		}

		// find source class type
		TableElementComponent objFromRend = (TableElementComponent) model.getValueAt(modelRow,3);
		BaseObject objFrom = objFromRend.getSource();
		TableElementComponent objToRend = (TableElementComponent) model.getValueAt(modelRow,6);
		BaseObject objTo = objToRend.getSource();
		if(altCol == 3)
			altObj = objFrom;
		else
			altObj = objTo;
		
		int pBladeType = (Integer)model.getValueAt(modelRow, 22);
		if(pBladeType != -1 && objFrom.getObjectType() != 0 && objTo.getObjectType() != 0)
		{
			JOptionPane.showMessageDialog(this, "Dropping ports on a packet blade connections currently not supported!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return(false);
		}

		// reject unsupported kinds of dropped ports
		for (int i = 0; i < subports.size(); i++)
		{
			Pim pim = GlobalVar.SystemData.getPim(subports.get(i));
			
			// Don't allow packet blade ports to be dropped on ConMgr  
			if(pim.getType() == 33554433 || pim.getType() == 33554437)
			{
				JOptionPane.showMessageDialog(this, "Dropping packet blade ports on connection table currently not supported!", "ERROR", JOptionPane.ERROR_MESSAGE);
				return(false);
			}
			
			// Don't allow ODM ports to be dropped on ConMgr
			if(pim.isOdm())
			{
				JOptionPane.showMessageDialog(this, "Dropping HS-3200/HS-6400 ports on connection table is not supported!", "ERROR", JOptionPane.ERROR_MESSAGE);
				return(false);
			}
			
			// Don't allow mapped ports to be dropped on ConMgr
			if( ((Subport)subports.get(i)).isMappedToDevicePort() )
			{
				JOptionPane.showMessageDialog(this, "Mapped ports on are not supported in Connection Manager!", "ERROR", JOptionPane.ERROR_MESSAGE);
				return(false);
			}
		}

		// The first subport dropped on column 3 must have subport number 1.
		if (modelCol == 3 && ((Subport) subports.get(0)).getAddress().getSubportNumber() != 1)
		{
			JOptionPane.showMessageDialog(this, 
					"Subport is in wrong column (ry x.01 on Item1)!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return (false);
		}

		// get object dropped on
		BaseObject droppedOnObj = ((TableElementComponent)
				model.getValueAt(modelRow, modelCol)).getSource();
		
		// ensure the subports of the connection are in the domain
		if(objFrom instanceof Subport &&
		   !((Subport)objFrom).inPartition())
		{
			JOptionPane.showMessageDialog(this, 
					"Cannot drop subports on connections that contains subports not in your domain!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return(false);
		}
		else if(objTo instanceof Subport &&
				!((Subport)objTo).inPartition())
		{
			JOptionPane.showMessageDialog(this, 
					"Cannot drop subports on connections that contains subports not in your domain!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return(false);
		}

		// If connection is multicast or simplex, ok to drop
		ConnectionType conType = (ConnectionType) model.getValueAt(modelRow, 2);
		ConnectionType newConType = new ConnectionType(conType.getName(), 
				conType.getConnectionType(), this);
		// Drops are accepted only on types 32 and 33, or on type 0 when both ends are still empty.
		if (conType.getConnectionType() == 33 ||
				conType.getConnectionType() == 32 ||
				(conType.getConnectionType() == 0 &&
						(objTo.getObjectType() == 0 && 
								objFrom.getObjectType() == 0)))
		{
			// ok to drop
		} else
		{
			// If other than multicast or simplex, 
			// do not allow multiple columns to be dropped
			JOptionPane.showMessageDialog(this, 
					"Can only drop subports on multicast or simplex connections!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return(false);	
		}
		// The type is reset from its name. newConType was built before this and keeps the old
		// type, except in the "G" receive case, which sets both to sM.
		if (conType.getName().equals("sP"))
		{
			conType.setConnectionType(32);
		} else if (conType.getName().equals("sM"))
		{
			conType.setConnectionType(33);
		} else if (conType.getName().equals("G"))
		{
			// If first on receive side of broadcast, change to sMonitor
			if (modelCol == 3 && altObj.getObjectType() == 4)
			{
				conType.setConnectionType(33);
				conType.setName("sM");
				newConType.setConnectionType(33);
				newConType.setName("sM");
			} else
			{
				conType.setConnectionType(1);
			}
		} else if (conType.getName().equals("S"))
		{
			conType.setConnectionType(2);
		} else if (conType.getName().equals("T"))
		{
			conType.setConnectionType(17);
		} else
		{
			conType.setConnectionType(32);
			conType.setName("sP");
		}

		// If broadcast, can only drop additional members
		String details = (String) model.getValueAt(modelRow, 18);
		// The broadcast send side takes a single subport, and secondary receive rows (details
		// "sS") take none.
		if (conType.getConnectionType() == 33 &&
				subports.size() > 1 && modelCol == 3)
		{
			JOptionPane.showMessageDialog(this,
					"Cannot drop multiple subports on broadcast send subport!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return (false);
		} else if (conType.getConnectionType() == 33 &&
				details.equals("sS"))
		{
			JOptionPane.showMessageDialog(this,
					"Must drop additional broadcast subports on primary receive subport!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return (false);
		}

		// If more than one subport and not broadcast, make sure
		// connection is empty
		if (conType.getConnectionType() != 33 && 
				subports.size() > 1)
		{

			if (droppedOnObj.getObjectType() == 51)
			{
				long status = ((Subport)droppedOnObj).getStatusMask(false);
				if ((status & 0x2000L) == 0x2000L ||
						(status & 0x1000L) == 0x1000L)
				{
					JOptionPane.showMessageDialog(this,
							"Cannot drop multiple subports on test connection!",
							"ERROR", JOptionPane.ERROR_MESSAGE);
					return (false);
				}
			}

			boolean fAllEmpty = true;
			// Only rows that already exist are checked. Rows past the end count as empty and are
			// added below.
			for (int jj = 0; jj < subports.size() && fAllEmpty; jj++)
			{
				if (viewRow + jj < jTableConnections.getRowCount())
				{
					int myModelRow = jTableConnections.convertRowIndexToModel(viewRow + jj);
					BaseObject tmpObj = ((TableElementComponent)
							model.getValueAt(myModelRow, modelCol)).getSource();
					if (tmpObj.getObjectType() != 0)
					{
						fAllEmpty = false;
					}
				}
			}
			if (!fAllEmpty)
			{
				JOptionPane.showMessageDialog(this,
						"Cannot drop multiple subports on this existing connection!",
						"ERROR", JOptionPane.ERROR_MESSAGE);
				return (false);
			}

		}
		if (subports.size() > 1)
		{
			// add neccessary number of rows
			int nbrRowsAvailable = jTableConnections.getRowCount() - viewRow;
			// Example: 5 subports dropped at view row 8 of a 10-row table leaves 2 rows available,
			// so 3 blank rows are added at the end.
			for (int m = 0; m < (subports.size() - nbrRowsAvailable); m++)
			{
				addBlankEntry(model.getRowCount());
			}
			// make into sendMonitor
			if (conType.getName().equals("sM"))
			{
				model.setValueAt("sP+", modelRow, 18);
			}

			// expanded row items will follow first row
			for (int j = 0; j < subports.size(); j++)
			{
				// get model row
				int myModelRow = jTableConnections.convertRowIndexToModel(viewRow + j);

				objFrom = ((TableElementComponent)
						model.getValueAt(myModelRow, 3)).getSource();
				// check second row
				BaseObject nextDroppedOnObj = ((TableElementComponent)
						model.getValueAt(myModelRow, modelCol)).getSource();
				// A filled target cell is not overwritten. A blank row is inserted after it and
				// used instead, and bcastInsertRow keeps the first such row as the starting
				// target.
				if ((nextDroppedOnObj.getObjectType() != 0 && conType.getName().equals("sP")) ||
						(droppedOnObj.getObjectType() != 0 && conType.getName().equals("B")))
				{
					// dropping on existing filled column
					// second row not empty
					// must drop on next empty row
					myModelRow = jTableConnections.convertRowIndexToModel(viewRow + j + 1);
					if (bcastInsertRow == -1)
					{
						bcastInsertRow = myModelRow;
					}
					// must insert a row
					addBlankEntry(myModelRow);
					bBcastInsert = true;
					if (conType.getName().equals("sM"))
					{
						model.setValueAt(new ConnectionType(conType, this), myModelRow, 2);
						// move to inserted row
						// copy details from destination cell
						if (modelCol == 6 && objTo.getObjectType() != 0)
						{
							model.setValueAt(model.getValueAt(modelRow, 3), myModelRow, 3);
							model.setValueAt(model.getValueAt(modelRow, 9), myModelRow, 9);
							model.setValueAt("S", myModelRow, 18);
						}
					}

				} else if (conType.getName().equals("sM"))
				{
					myModelRow = jTableConnections.convertRowIndexToModel(viewRow + j);
					model.setValueAt(new ConnectionType(conType, this), myModelRow, 2);
					if (modelCol == 6 && objFrom.getObjectType() == 0)
					{
						// first drop into empty side
						model.setValueAt(model.getValueAt(modelRow, 3), myModelRow, 3);
						model.setValueAt("sS", myModelRow, 18);
					}

				}
			}
		} else
		{
			// Only one subport being dropped
			// If connecting to empty side
			// Change N of N to Named (sP)
			if (conType.getName().equals("sM"))
				if (objTo.getObjectType() == 0)
					model.setValueAt("sP", modelRow, 18);
			else if (modelCol == 6) {
				// Reached only for sM with objTo filled and a drop on column 6, because the else
				// above pairs with the inner if.
				model.setValueAt("sP+", modelRow, 18);
				setLastCellEntered(modelRow, modelCol, objToRend);
				bLastAlreadySet = true;
				// Insert row
				int lastSecRow = modelRow + 1;
				boolean done = false;
				// Finds the first row after modelRow whose details are not "sS", so the new
				// receive row goes after the existing ones. If no such row exists, it goes at
				// modelRow + 1.
				if (modelRow < model.getRowCount()-1)
				{
					for (int row = modelRow+1;
						row < model.getRowCount() && !done;
						row++)
					{
						String tmpDetails = (String) model.getValueAt(row,18);
						if (!tmpDetails.equals("sS"))
						{
							lastSecRow = row;
							done = true;
						}
					}
				}
				addBlankEntry(lastSecRow);
				model.setValueAt(model.getValueAt(modelRow, 3), lastSecRow, 3);
				model.setValueAt(new ConnectionType(conType, this), lastSecRow, 2);
				model.setValueAt("sS", lastSecRow, 18);
				// modelRow now points just above the inserted row, and the first target becomes
				// the inserted row itself.
				modelRow = lastSecRow - 1;
				// Reset dropped on model row for later setValueAt
				bcastInsertRow = lastSecRow;
				bBcastInsert = true;
			}

		}
		int iAddOne = 0;

		// reset details value
		String strDetails = (String) model.getValueAt(modelRow, 18);
		String strExpand = (String) model.getValueAt(modelRow, 17);
		// if send side and receive side multicast change in place
		int addedConns = 0;
		Subport[] mySubports;
		// Replacing the send side of an expanded broadcast applies the dropped subport to every
		// following "sS" row. Example: 3 such rows give mySubports a length of 4, all holding the
		// same subport.
		if (conType.getName().equals("sM") && modelCol == 3 &&
				strDetails.equals("sP+") && objTo.getObjectType() != 0)
		{
			if (!strExpand.equals("E"))
			{
				JOptionPane.showMessageDialog(this,
						"Broadcast must be expanded to modify!",
						"ERROR", JOptionPane.ERROR_MESSAGE);
				return (false);
			}

			// confirm change
			int confirm = JOptionPane.showConfirmDialog(conMgrPanel,
					"Do you wish to replace the send subport of all "
							+ "receive subports of this broadcast?", "QUESTION",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			if (confirm != JOptionPane.YES_OPTION)
			{
				Subport[] mySubports1 = (Subport[]) subports.toArray(new Subport[subports.size()]);
				return (false);
			}

			ArrayList<Subport> addedObjV = new ArrayList<>(10);
			// handle replacing of send side
			boolean fDone = false;

			// Stops at the first row that is not "sS", so only the contiguous receive rows are
			// counted.
			for (int rowLook = modelRow + 1; rowLook < model.getRowCount() && !fDone; rowLook++)
			{
				strDetails = (String) model.getValueAt(rowLook, 18);
				if (strDetails.equals("sS"))
				{
					addedObjV.add((Subport) subports.get(0));
					addedConns++;
				} else
				{
					fDone = true;
				}
			}
			// set this to newly added objects
			mySubports = new Subport[addedConns + 1];
			mySubports[0] = (Subport) subports.get(0);

			for (int i = 0; i < addedConns; i++)
			{
				mySubports[i + 1] = addedObjV.get(i);
			}
		} else
		{
			mySubports = (Subport[]) subports.toArray(new Subport[subports.size()]);
		}


		int cntConns = 0;
		// Interface checks are relaxed whenever more than one subport is placed.
		boolean ignoreIfc = mySubports.length > 1;
		int targetRow = 0;
		// This first pass validates every target before any cell is written, and stops at the
		// first failure. cntConns counts targets whose opposite end is filled and sizes the arrays
		// below.
		for (int i = 0; i < mySubports.length && fDropOk; i++)
		{

			// The target row rule must match the one in the second loop. MM always uses modelRow,
			// an inserted broadcast counts up from bcastInsertRow, and everything else uses
			// modelRow + i.
			if (newConType.getName().equals("MM"))
			{
				targetRow = modelRow;
			} else if (bBcastInsert)
			{
				if (i == 0)
				{
					targetRow = bcastInsertRow;
				} else
				{
					targetRow++;
				}
			} else
			{
				targetRow = (modelRow) + i;
			}

			BaseObject tmpObj = ((TableElementComponent)
					model.getValueAt(targetRow, altCol)).getSource();

			if (!ConMgr.ValidSubportDrop(jTableConnections, targetRow, modelCol, mySubports[i], newConType, ignoreIfc))
			{
				// reset name for next validation
				if (tmpObj.getObjectType() == 0)
				{
					newConType.setName(" ");
					model.setValueAt(new ConnectionType(newConType, this), targetRow, 2);
				}
				fDropOk = false;
			}
			// Only count actual connections
			if (tmpObj.getObjectType() != 0)
				cntConns++;
		}

		// arrays to do the connections
		// multicast only one side
		BaseObject[] objA;
		// A broadcast (33) has one A-side object shared by all receives.
		if (conType.getConnectionType() != 33)
			objA = new BaseObject[cntConns];
		else objA = new BaseObject[1];
		BaseObject[] objB = new BaseObject[cntConns];
		ConnectionType[] conTypes = new ConnectionType[cntConns];
		// For each of the above get count of receives
		int[] cntB = new int[cntConns];
		// Fill with 0's
		for (int k = 0; k < cntConns; k++)
			cntB[k] = 0;
		int j = 0;
		// modelRow may have moved and rows may have been inserted, so the view row is taken again.
		viewRow = jTableConnections.convertRowIndexToView(modelRow);
		for (int i = 0; i < mySubports.length && fDropOk; i++)
		{
			if (newConType.getName().equals("MM"))
			{
				targetRow = modelRow;
			} else if (bBcastInsert)
			{
				if (i == 0)
				{
					targetRow = bcastInsertRow;
				} else
				{
					targetRow++;
				}
			} else
			{
				targetRow = (modelRow) + i;
			}
			if (ConMgr.ValidSubportDrop(jTableConnections, targetRow, modelCol, mySubports[i], newConType, ignoreIfc))
			{
				TableElementComponent oldObjRend = (TableElementComponent) model.getValueAt(targetRow, modelCol);
				oldObj = oldObjRend.getSource();

				// Reset cell for later restore
				if (!bLastAlreadySet)
				{
					setLastCellEntered(targetRow, modelCol, oldObjRend);
				}
				BaseObject obj2;
				if (!newConType.getName().equals("MM"))
				{
					model.setValueAt(
							new TableElementComponent(this.getTable(), mySubports[i], isLiveConnections),
							targetRow, modelCol);
					model.setValueAt(mySubports[i].getInterfaceClass(), targetRow, 7);
					model.setValueAt(mySubports[i].getAddress().toString(), targetRow, pathCol);
					Switch swi = GlobalVar.SystemData.getSwitch(mySubports[i]);
					model.setValueAt(swi, targetRow, 8);
					obj2 = ((TableElementComponent)
							model.getValueAt(targetRow, altCol)).getSource();
				} else
				{
					// reset cell entry
					this.restoreCell(targetRow, modelCol);
					// get objects for multiacst
					obj2 = ((TableElementComponent)
							model.getValueAt(targetRow, modelCol)).getSource();
				}
				// save changes for dbUpdate
				String strState = (String)
						model.getValueAt(targetRow, 16);
				// Connect entries are collected only when the opposite end is filled, and only for
				// the live set, rows in state "A", or an active panel.
				if (obj2.getObjectType() != 0 &&
						(connSetName.equals("Live Connections") || strState.equals("A") || 
						conMgrPanel.getActiveMode() ) )
				{
					// put first in object array if not multicast
					if (modelCol == 3)
					{
						// first if send test
						if (j < objA.length)
							objA[j] = mySubports[i];
						// if receive test go ahead and add
						objB[j] = obj2;
						cntB[j]++;
					} else
					{
						// first if send test
						if (newConType.getName().equals("MM"))
						{
							objA[j] = mySubports[i];
							objB[j] = obj2;
							// only one send connection on multicasts
							cntB[j]++;
						} else
						{
							// On a broadcast only the first receive sets the shared send object.
							if (conType.getConnectionType() != 33 ||
									j == 0)
							{
								objA[j] = obj2;
							}
							objB[j] = mySubports[i];
							cntB[j]++;
						}

					}
					conTypes[j] = new ConnectionType(newConType.getName(),
							newConType.getConnectionType(), this);
					j++;
				}
				
				// Perform immediate update on a modified connection set
				if (obj2.getObjectType() != 0 &&
					!connSetName.equals("Live Connections") )
				{
					// if modifying an existing connect
					// do a delete for immediate
					int iType = newConType.getConnectionType();
					if (oldObj.getObjectType() != 0)
					{
						DeleteConnSetConnCmd delCmd = new DeleteConnSetConnCmd(this,
							false,false);
						String nameA, nameB;
						if (modelCol == 3)
						{
							nameA = oldObj.getObjectName();
							nameB = obj2.getObjectName();
							// A drop on column 3 paired with an object of type 4 uses type 34 for
							// both the delete and the add.
							if (obj2.getObjectType() == 4)
								iType = 34;
						} else
						{
							nameA = obj2.getObjectName();
							nameB = oldObj.getObjectName();
						}
						String [] namesA = new String[1];
						String [] namesB = new String[1];
						ConnectionType [] cnTypes = new ConnectionType[1];
						int [] selRows = new int[1];
						namesA[0] = nameA;
						namesB[0] = nameB;
						selRows[0] = targetRow;
						cnTypes[0] = new ConnectionType(newConType.getName(),
								newConType.getConnectionType(), this);
						cnTypes[0].setConnectionType(iType);
						delCmd.execute(GlobalVar.serverHandle,
							connSetName,
							namesA,
							namesB,
							cnTypes,
							selRows,
							0,0,null,0);
							
					}
					AddConnSetConnCmd addCmd = new AddConnSetConnCmd(this);
					String nameA, nameB;
					if (modelCol == 3)
					{
						nameA = mySubports[i].getObjectName();
						nameB = obj2.getObjectName();
						if (obj2.getObjectType() == 4)
							iType = 34;
					} else
					{
						nameA = obj2.getObjectName();
						nameB = mySubports[i].getObjectName();
					}

					addCmd.execute(connSetName,
								   mySubports[i].getSwitchHandle(),
								   nameA,nameB,
								   iType);
					
				}

			} else
			{
				System.out.println("ValidSubportDrop returned false!");
			}
		}
		// objAA is cut to the j collected entries, or to the one shared sender on a broadcast.
		if (j > 0)
		{
			BaseObject[] objAA;
			if (conType.getConnectionType() != 33)
			{
				objAA = new BaseObject[j];
				for (int m = 0; m < j; m++)
				{
					objAA[m] = objA[m];
				}
			} else
			{
				objAA = new BaseObject[1];
				objAA[0] = objA[0];
			}
			// perform connections
			CursorControl.startWaitCursor(this);

			// Remember the row the connection was dropped on
			selectedModelRow = modelRow;

			// Ask for comment box to prompt for comments
			if (GlobalVar.ConnectionComments)
			{
				// The comment dialog is shown before doConnect, which is passed the job id and
				// comment from GlobalVar.
				ConnectionCommentsDialog dialog =
					new ConnectionCommentsDialog(GlobalVar.appMain, true);
				dialog.setVisible(true);
			}
			ConMgr.doConnect(objAA, objB, conTypes, cntB, false,
				GlobalVar.Connection_JobId, GlobalVar.Connection_Comment);
		}
		return (fDropOk);

	}
	
	public void invokeFilter()
	{
		jTableConnections.resetBaseFilter(conTypeFilter);
	}
}
