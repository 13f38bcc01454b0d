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
import project.api.data.Port;
import project.api.data.Switch;

/**
 * This panel shows a connection set as a table and turns ports dropped on its source (3) or
 * destination (6) column into table edits and connection commands.
 */
public class ConnectionTable extends FloatablePanel implements TableModelListener, MouseListener, MouseMotionListener
{
	public int selectedModelRow = -1;  // model row of the last accepted drop
    
	private ConnectionManager ConMgr;
	
	private String connSetName;
	
	private ConMgrPanel conMgrPanel;

	private ConTblModel model = null;
	
	private BaseTable jTableConnections;

	public boolean isLiveConnections;

	// ------------------------------------------------------------------------
	// method    : DropPorts
	// returns   : boolean
	// parameters: modelRow (int)
	//             modelCol (int)
	//             ports (ArrayList<BaseObject>) 
	// ------------------------------------------------------------------------
	/**
	 * Method : DropPorts Checks all the ports for dragged objects being
	 * dropped.
	 * @param modelRow - model row
	 * @param modelCol - model column
	 * @param ports - list of ports (may be more than one in some cases)
	 * 
	 * @return true if the drop was accepted
	 */
	public boolean DropPorts(int modelRow, int modelCol, ArrayList<BaseObject> ports)
	{
		boolean fDropOk = true;
		int targetRow;
		int i,j;
		int cntConns;
		boolean bBcastInsert;
		boolean bLastAlreadySet;
		BaseObject oldObj;
		BaseObject altObj;  // alternate object to oldObj for determining protocol
		int pathCol;
		int altCol;
		BaseObject obj2;
		BaseObject droppedOnObj;
		boolean done;
		int row;
		String tmpDetails;
		
		int viewRow = jTableConnections.convertRowIndexToView(modelRow);
		oldObj = null;
		altObj = null;
		bBcastInsert = false;
		int bcastInsertRow = -1;
		bLastAlreadySet = false;
		
		// Set pathCol correctly for proper interface type
		if (modelCol == 3)
		{
			// A drop on column 3 (source) writes its path to column 9 and takes column 6 as the
			// other end; any other column writes column 10 and takes column 3.
			pathCol = 9;
			altCol = 6;
		}
		else
		{
			pathCol = 10;
			altCol = 3;
		}
		
		// get object for source column
		TableElementComponent objFromRend = (TableElementComponent) model.getValueAt(modelRow,3);
		BaseObject objFrom = objFromRend.getSource();
		
		// get object for destination column
		TableElementComponent objToRend = (TableElementComponent) model.getValueAt(modelRow,6);
		BaseObject objTo = objToRend.getSource();
		
		if (altCol == 3)
		{
			altObj = objFrom;
		}
		else
		{
			altObj = objTo;
		}
		
		// the object in the cell the drop was made on
		droppedOnObj = ((TableElementComponent) model.getValueAt(modelRow,modelCol)).getSource();
		
		// both existing ends of the connection must be in the partition if they are ports
		if ((objFrom instanceof Port) && !(((Port) objFrom).inPartition()))
		{
			JOptionPane.showMessageDialog(this,
					"Cannot drop ports on connections that contains ports not in your domain!",
					"ERROR",
					JOptionPane.ERROR_MESSAGE);
			
			return false;
		}
		if ((objTo instanceof Port) && !(((Port) objTo).inPartition()))
		{
			JOptionPane.showMessageDialog(this,
					"Cannot drop ports on connections that contains ports not in your domain!",
					"ERROR",
					JOptionPane.ERROR_MESSAGE);
			
			return false;
		}
		
		// a packet blade connection with both ends set cannot take a drop
		int pBladeType = (Integer) model.getValueAt(modelRow, 22);
		// A value of -1 in column 22 marks a row that is not a packet blade row. Only packet blade
		// rows with both ends filled are refused.
		if (pBladeType != -1 && objFrom.getObjectType() != 0 && objTo.getObjectType() != 0)
		{
			JOptionPane.showMessageDialog(this,
					"Dropping ports on a packet blade connections currently not supported!",
					"ERROR",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		// Reject packet blade, HS-3200/HS-6400 and mapped ports
		for (i = 0; i < ports.size(); i++)
		{
			// get pim for port
			Pim pim = GlobalVar.SystemData.getPim(ports.get(i));
			
			if (pim.getType() == 33554433 || pim.getType() == 33554437)
			{
				JOptionPane.showMessageDialog(this,
						"Dropping packet blade ports on connection table currently not supported!",
						"ERROR",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			else if (pim.isOdm())
			{
				JOptionPane.showMessageDialog(this,
						"Dropping HS-3200/HS-6400 ports on connection table is not supported!",
						"ERROR",
						JOptionPane.ERROR_MESSAGE);
	
				return false;
			}
			else if (((Port)ports.get(i)).isMappedToDevicePort())
			{
				JOptionPane.showMessageDialog(this,
						"Mapped ports are not supported in Connection Manager!",
						"ERROR",
						JOptionPane.ERROR_MESSAGE);
				return false;
				
			}
		}
		
		// verify drop procedure
		ConnectionType conType = (ConnectionType) model.getValueAt(modelRow, 2);
		// The copy is made before conType is remapped by name below, so newConType keeps the row's
		// original name and type except in the "G" case, which updates both.
		ConnectionType newConType = new ConnectionType(conType.getName(),conType.getConnectionType(),this);

		// single port of type 2 dropped on an empty cell
		if ((droppedOnObj.getObjectType() == 0) && (ports.size() == 1) && 
			(((Port) ports.get(0)).getType() == 2))
		{
			conType.setConnectionType(17);
		}
	
		if (conType.getName().equals("P"))
		{
			conType.setConnectionType(0);
		}
		else if (conType.getName().equals("B"))
		{
			conType.setConnectionType(4);
		}
		else if (conType.getName().equals("G"))
		{
			// For "G", a source drop whose destination is of object type 4 turns both types into
			// broadcast, while an empty destination turns conType into "P".
			if ((modelCol == 3) && (altObj.getObjectType() == 4))
			{
				conType.setConnectionType(4);
				conType.setName("B");
				newConType.setConnectionType(4);
				newConType.setName("B");
			}
			else if ((modelCol == 3) && (altObj.getObjectType() == 0))
			{
				conType.setConnectionType(0);
				conType.setName("P");
			}
			else conType.setConnectionType(1);
		}
		else if (conType.getName().equals("S"))
		{
			conType.setConnectionType(2);
		}
		else if (conType.getName().equals("T"))
		{
			conType.setConnectionType(17);
		}
		else if (conType.getName().equals("sP"))
		{
			conType.setConnectionType(32);
		}
		else if (conType.getName().equals("sM"))
		{
			conType.setConnectionType(33);
		}
		else if (conType.getName().equals("MT"))  // Mirror Test
		{
			conType.setConnectionType(35);
		}
		else
		{
			conType.setConnectionType(0);
			conType.setName("P");
		}

		// Mirror test between two ports already connected to each other cannot take a port of type 1
		if ((conType.getConnectionType() == 35) && (objFrom.getObjectType() == 3) && (objTo.getObjectType() == 3))
		{
			Port fromPort = (Port) objFrom;
			Port toPort = (Port) objTo;
			
			// When both ends are ports already connected to each other, a mirror test refuses a
			// dropped port of type 1.
			if (fromPort.isConnected() && fromPort.getConnInfo().getConnectedToName().equals(toPort.getObjectName()) && ((Port)ports.get(0)).getType() == 1)
			{
				if (modelCol == 3) JOptionPane.showMessageDialog(this,
						"Dropped port must be a mirror port!",
						"ERROR",
						JOptionPane.ERROR_MESSAGE);
				else JOptionPane.showMessageDialog(this,
							"Dropped port must be a test port!",
							"ERROR",
							JOptionPane.ERROR_MESSAGE);
	
				return false;
			}
		}
		
		
		String details = (String) model.getValueAt(modelRow,18);
	
		
		// Multiple ports cannot be dropped on a broadcast send port
		if ((conType.getConnectionType() == 4) && (ports.size() > 1) && (modelCol == 3)) 
		{
			JOptionPane.showMessageDialog(this,
					"Cannot drop multiple ports on broadcast send port!",
					"ERROR",
					JOptionPane.ERROR_MESSAGE);
	
			return false;
		}
		// Connecting to Secondary broadcast is NOT valid
		else if ((conType.getConnectionType() == 4) && details.equals("S"))
		{
			JOptionPane.showMessageDialog(this,
					"Must drop additional broadcast ports on primary receive port!",
					"ERROR",
					JOptionPane.ERROR_MESSAGE);
	
			return false;      				
		}
		// Multiple ports cannot be dropped on a mirror port
    	else if ((conType.getConnectionType() == 35) && (ports.size() > 1) && (modelCol == 3)) 
    	{
    		JOptionPane.showMessageDialog(this,
    				"Cannot drop multiple ports on mirror port!",
                    "ERROR",
                    JOptionPane.ERROR_MESSAGE);
    		return false;
    	}
    	// Connecting to Secondary Mirror Test/Test pair is NOT valid
    	else if ((conType.getConnectionType() == 35) && details.equals("mS"))
		{
    		JOptionPane.showMessageDialog(this,
    				"Must drop additional test ports on first test port!",
    				"ERROR",
    				JOptionPane.ERROR_MESSAGE);
			return false;      				
		}

    	// For types other than broadcast and mirror test, a group may only land on empty cells.
    	if ((conType.getConnectionType() != 4) && (conType.getConnectionType() != 35) && (ports.size() > 1)) 
		{
    		// Only can drop group on unused rows on target side and all targets unconnected
    		if (droppedOnObj.getObjectType() == 3)
    		{
    			Port droppedOnPort = (Port) droppedOnObj;
    			long status = droppedOnPort.getStatusMask(false);
    			
    			// If either status bit is set on the dropped-on port, a multi-port drop is
    			// rejected.
    			if (((status & 0x2000L) == 8192L) || ((status & 0x1000L) == 4096L))
    			{
    				JOptionPane.showMessageDialog(this,
    	    				"Cannot drop multiple ports on test connection!",
    	    				"ERROR",
    	    				JOptionPane.ERROR_MESSAGE);
        			return false;      				
    			}
    		}
    		
    		// See if we can drop everything
    		boolean fAllEmpty = true;
    		// Rows past the end of the table count as empty, because blank rows are appended for
    		// them below.
    		for (int jj=0; jj < ports.size() && fAllEmpty; jj++)
    		{
    			if ((viewRow+jj) < jTableConnections.getRowCount())
    			{
    				int myModelRow = jTableConnections.convertRowIndexToModel(viewRow+jj);
    				BaseObject tmpObj = ((TableElementComponent) model.getValueAt(myModelRow,modelCol)).getSource();
    				if (tmpObj.getObjectType() != 0) fAllEmpty = false;
    			}
    		}
    		if (!fAllEmpty)
    		{
    			JOptionPane.showMessageDialog(this,
    					"Cannot drop multiple ports on this existing connection!",
    					"ERROR",
    					JOptionPane.ERROR_MESSAGE);

    			return false;
    		}
		}
    	
    	// Do we need to expand rows to handle multiple selection? if so, do it.
    	if (ports.size() > 1)
    	{
    		// Rows are added so that every port has a row from the drop row down. For example, 5
    		// ports dropped at view row 8 of 10 leave 2 rows, so 3 blank rows are appended.
    		int nbrRowsAvailable = jTableConnections.getRowCount()-viewRow;
    		for (i=0; i < ports.size()-nbrRowsAvailable; i++) addBlankEntry(model.getRowCount());
    		
    		// If we are dropping on primary broadcast, we need to set model so we know
    		// what connections these new entries will go with
    		if (conType.getName().equals("B") && ((Port)ports.get(0)).getType() != 2) model.setValueAt("P+", modelRow, 18);
    		// If we are dropping on primary mirror test, we need to set model so we know
    		// what connections these new entries will go with
    		if (conType.getName().equals("MT") && ((Port)ports.get(0)).getType() == 2) model.setValueAt("mP+", modelRow, 18);
    		
    		// copy connection type to new entries
    		for (j=0; j < ports.size(); j++)
    		{
    			int myModelRow = jTableConnections.convertRowIndexToModel(viewRow+j);
    			
    			objFrom = ((TableElementComponent) model.getValueAt(myModelRow,3)).getSource();
    			
    			// the object in the cell this port lands on
    			BaseObject nextDroppedOnObj = ((TableElementComponent) model.getValueAt(myModelRow,modelCol)).getSource();
    			
    			// A blank row is inserted below the current one when a "P" port would land on an
    			// occupied cell, or when a "B"/"MT" drop hit an occupied cell.
    			if (((nextDroppedOnObj.getObjectType() != 0) && (conType.getName().equals("P"))) || 
    			   ((droppedOnObj.getObjectType() != 0) && (conType.getName().equals("B") || conType.getName().equals("MT"))))
    			{
    				myModelRow = jTableConnections.convertRowIndexToModel(viewRow+j+1);
    				// The first inserted row is where both passes start placing ports.
    				if (bcastInsertRow == -1) bcastInsertRow = myModelRow;  // records first row insert
    				
    				addBlankEntry(myModelRow);
    				bBcastInsert = true;
    				
    				// insert entries depending on connection and port type
    				if (conType.getName().equals("B") && (((Port)ports.get(j)).getType() != 2))
    				{
    					model.setValueAt(new ConnectionType(conType,this), myModelRow, 2);
    				
    				
       					// A destination-side drop onto an existing destination copies the source
       					// and its path into the new row and marks it secondary.
       					if (modelCol == 6 && objTo.getObjectType() != 0)
    					{
    						model.setValueAt(model.getValueAt(modelRow,3),myModelRow,3);
    						model.setValueAt(model.getValueAt(modelRow,9),myModelRow,9);
    						
    						// add secondary broadcast entry
    						model.setValueAt("S", myModelRow, 18);
    					}
    				}
    				else if (conType.getName().equals("MT") && ((((Port)ports.get(j)).getType() == 2) || (((Port)ports.get(j)).getType() == 8)))
    				{
    					model.setValueAt(new ConnectionType(conType,this), myModelRow, 2);
    					
       					if (modelCol == 6 && objTo.getObjectType() != 0)
    					{
    						model.setValueAt(model.getValueAt(modelRow,3),myModelRow,3);
    						model.setValueAt(model.getValueAt(modelRow,9),myModelRow,9);
    						
    						// add secondary mirror test entry
    						model.setValueAt("mS", myModelRow, 18);
    					}
    				}    				
    			}
    			else if ((conType.getName().equals("B") && ((Port)ports.get(0)).getType() != 2) ||
    				     (conType.getName().equals("MT") && (((Port)ports.get(0)).getType() == 2 || ((Port)ports.get(0)).getType() == 8)))
    			{
    				myModelRow = jTableConnections.convertRowIndexToModel(viewRow+j);
    				model.setValueAt(new ConnectionType(conType,this),myModelRow,2);
    				
       				// A destination drop on a row with an empty source copies the drop row's
       				// source and marks the row secondary.
       				if (modelCol == 6 && objFrom.getObjectType() == 0)
    				{
    					model.setValueAt(model.getValueAt(modelRow,3), myModelRow, 3);
    						
    					// add secondary entry
    					if (conType.getName().equals("MT")) model.setValueAt("mS", myModelRow, 18);
    					else model.setValueAt("S", myModelRow, 18);
    				}
    			}
    		}
    	}
    	else
    	{
    		// A single broadcast or mirror test port dropped on a row with an empty destination
    		// marks that row primary. A destination drop on a filled row marks it primary with
    		// secondaries ("P+"/"mP+") and inserts a secondary.
    		if ((conType.getName().equals("B") && ((Port)ports.get(0)).getType() != 2) ||
    			(conType.getName().equals("MT") && (((Port)ports.get(0)).getType() == 2 || ((Port)ports.get(0)).getType() == 8)))
    		{
    			if (objTo.getObjectType() == 0)
    			{
    				// make dropped-on cell primary
    				if (conType.getName().equals("MT")) model.setValueAt("mP", modelRow, 18);
    				else model.setValueAt("P", modelRow,18);
    			}
    			else if (modelCol == 6)
    			{
    				// make dropped-on cell primary
    				if (conType.getName().equals("MT")) model.setValueAt("mP+", modelRow, 18);
    				else model.setValueAt("P+", modelRow, 18);
    					
    				// Insert new secondary entry after the last secondary below the dropped-on cell
    				// so that all secondaries are keyed off the primary.
    				setLastCellEntered(modelRow, modelCol, objToRend);
    				// This keeps the second pass from overwriting the last-entered cell recorded
    				// here.
    				bLastAlreadySet = true;
    					
    				// The scan stops at the first row below the drop whose detail is neither "S"
    				// nor "mS". If the drop is on the last row, the insert goes at modelRow+1.
    				int lastSecRow = modelRow+1;
    				done = false;
    				
    				if (modelRow < model.getRowCount()-1)
    				{
    					for(row=modelRow+1 ; row < model.getRowCount() && !done; row++)
    					{
    						tmpDetails = (String) model.getValueAt(row, 18);
    						if (!tmpDetails.equals("S") && !tmpDetails.equals("mS"))
    						{
    							lastSecRow = row;
    							done = true;
    						}
    					}
    				}
    				
    				addBlankEntry(lastSecRow);
    				model.setValueAt(model.getValueAt(modelRow, 3), lastSecRow, 3);
    				model.setValueAt(new ConnectionType(conType,this), lastSecRow, 2);

    				if (conType.getName().equals("MT")) model.setValueAt("mS", lastSecRow, 18);
    				else model.setValueAt("S", lastSecRow, 18);
    				
    				// set up to account for insert row
    				modelRow = lastSecRow -1;
    				bcastInsertRow = lastSecRow;
    				bBcastInsert = true;;
    			}
    		}
    	}
    	
    	// Update ports
    	int iAddOne = 0; // add one? default = no
    	
    	String strDetails = (String) model.getValueAt(modelRow, 18);
    	String strExpand = (String) model.getValueAt(modelRow, 17);
    	int addedConns = 0;
    	Port myPorts[];
	
    	if (conType.getName().equals("B") && modelCol == 3 && 
    		strDetails.equals("P+") && objTo.getObjectType() != 0 &&
    		((Port)ports.get(0)).getType() != 2)
    	{
    		// Check with user for now
    		if (!strExpand.equals("E"))
    		{
    			JOptionPane.showMessageDialog(this,
    					"Broadcast must be expanded to modify!",
    					"ERROR",
    					JOptionPane.ERROR_MESSAGE);
    			return false;
    		}
    		
    		int confirm = JOptionPane.showConfirmDialog(conMgrPanel,
					"Do you wish to replace the send port of all receive ports of this broadcast?",
					"QUESTION",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
    		
    		// Zero is JOptionPane.YES_OPTION, so any other answer, including closing the dialog,
    		// cancels the drop.
    		if( confirm != 0 )
    		{
    			//do nothing
    			Port myPorts1[] = ports.toArray(new Port[ports.size()]);
    			return false;
    		}
    		else
    		{
    			// determine add ports needed
    			ArrayList<Port> addedObjV = new ArrayList<Port>(10);
    			boolean fDone = false;
    			// Each consecutive "S" row under the primary gets the same new send port. For
    			// example, a primary with 3 secondaries gives myPorts of length 4, all
    			// ports.get(0).
    			for (int rowLook=modelRow+1 ; rowLook < model.getRowCount() && !fDone; rowLook++)
    			{
    				strDetails = (String) model.getValueAt(rowLook, 18);
					if (strDetails.equals("S"))
					{
						addedObjV.add((Port)ports.get(0));
						addedConns++;
					}
    				else fDone = true;
    			}
    			
    			myPorts = new Port[addedConns+1];
    			myPorts[0] = (Port)ports.get(0);
    			for (i=0; i < addedConns; i++) myPorts[i+1] = addedObjV.get(i);
    		}		
    	}
    	else if (conType.getName().equals("MT") && modelCol == 3 && 
    		strDetails.equals("mP+") && objTo.getObjectType() != 0 &&
    		((Port)ports.get(0)).getType() == 8)
    	{
    		// Check with user for now
    		if (!strExpand.equals("E"))
    		{
    			JOptionPane.showMessageDialog(this,
    					"Mirror/Test connection must be expanded to modify!",
    					"ERROR",
    					JOptionPane.ERROR_MESSAGE);
    			return false;
    		}
    		
    		int confirm = JOptionPane.showConfirmDialog(conMgrPanel,
					"Do you wish to replace the mirror port for all test ports in this connections?",
					"QUESTION",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
    		
    		if( confirm != 0 )
    		{
    			//do nothing
    			Port myPorts1[] = ports.toArray(new Port[ports.size()]);
    			return false;
    		}
    		else
    		{
    			// determine add ports needed
    			ArrayList<Port> addedObjV = new ArrayList<Port>(10);
    			boolean fDone = false;
    			// Each consecutive "mS" row under the primary gets the same new mirror port, plus
    			// one entry for the primary itself.
    			for (int rowLook=modelRow+1 ; rowLook < model.getRowCount() && !fDone; rowLook++)
    			{
    				strDetails = (String) model.getValueAt(rowLook, 18);
					if (strDetails.equals("mS"))
					{
						addedObjV.add((Port)ports.get(0));
						addedConns++;
					}
    				else fDone = true;
    			}
    			
    			myPorts = new Port[addedConns+1];
    			myPorts[0] = (Port)ports.get(0);
    			for (i=0; i < addedConns; i++) myPorts[i+1] = addedObjV.get(i);
    		}		
    	}
    	else  // normal operation
    	{
    		myPorts = ports.toArray(new Port[ports.size()]);
    	}
	
    	cntConns = 0;
    	targetRow = 0;
    	// With more than one port, ValidPortDrop is told to ignore the interface check.
    	boolean ignoreIfc = (myPorts.length > 1);
    	
    	//    	Process 1st pass
    	for (i = 0; i < myPorts.length && fDropOk; i++)
		{
    		// handle multiple broadcast by overriding modelRow
    		if (newConType.getName().equals("MM")) targetRow = modelRow;
    		else if (bBcastInsert)
    		{
    			if (i == 0) targetRow = bcastInsertRow;
    			else targetRow++;
    		}
    		else targetRow = modelRow+i;
    			
			BaseObject tmpObj = ((TableElementComponent) model.getValueAt(targetRow,altCol)).getSource();
			if (!ConMgr.ValidPortDrop(jTableConnections,targetRow,modelCol,myPorts[i],newConType,ignoreIfc))
			{
				// When a rejected row has an empty other end, test-stream mode rewrites the row's
				// type cell; otherwise the copied type's name is blanked.
				if (tmpObj.getObjectType() == 0)
				{
					if (GlobalVar.isTestStream)
					{
						newConType.setName(newConType.getName());
						model.setValueAt(new ConnectionType(newConType,this), targetRow, 2);
					}
					else newConType.setName(" ");
				}
				fDropOk = false;
			}

			if (tmpObj.getObjectType() != 0) cntConns++;
		}

		BaseObject objA[];
		if ((conType.getConnectionType() == 4) || (conType.getConnectionType() == 35) )
		{
			// only the 1st port of broadcast or mirror test can be connected
			objA = new BaseObject[1];
		}
		else objA = new BaseObject[cntConns];
		BaseObject objB[] = new BaseObject[cntConns];
		ConnectionType[] conTypes = new ConnectionType[cntConns];
		int cntB[] = new int[cntConns];
		for (int k=0; k < cntConns; k++) cntB[k] = 0;

	//    	Process 2nd pass
		j = 0;
		// Rows may have been inserted since the start, so the view index is computed again.
		viewRow = jTableConnections.convertRowIndexToView(modelRow);
		for (i = 0; i < myPorts.length && fDropOk; i++)
		{
			// handle multiple broadcast by overriding modelRow
			if (newConType.getName().equals("MM")) targetRow = modelRow;
			else if (bBcastInsert)
    		{
    			if (i == 0) targetRow = bcastInsertRow;
    			else targetRow++;
    		}
			else targetRow = modelRow+i;
    			
			// Each port is validated again here, because the first pass may have rewritten the
			// type cell of rows it rejected.
			if (ConMgr.ValidPortDrop(jTableConnections,targetRow,modelCol,myPorts[i],newConType,ignoreIfc))
			{
				TableElementComponent oldObjRend = ((TableElementComponent) model.getValueAt(targetRow,modelCol));
				oldObj = oldObjRend.getSource();
				if (!bLastAlreadySet) setLastCellEntered(targetRow,modelCol,oldObjRend);
				
				// For "MM" the cell is restored instead of replaced by the dropped port.
				if (!newConType.getName().equals("MM"))
				{
					// The port's interface class, path and switch are written into columns 7, the
					// path column and 8.
					model.setValueAt(new TableElementComponent(getTable(),myPorts[i],isLiveConnections),targetRow,modelCol);
					model.setValueAt(myPorts[i].getInterfaceClass(),targetRow,7);
					Pim pim = GlobalVar.SystemData.getPim(myPorts[i]);
					if (!myPorts[i].isPCEPort(pim))
						model.setValueAt(myPorts[i].getAddress().toString(),targetRow,pathCol);
					else
						model.setValueAt("N/A",targetRow,pathCol);
					Switch swi = GlobalVar.SystemData.getSwitch(myPorts[i]);
					model.setValueAt(swi,targetRow,8);
					
					obj2 = ((TableElementComponent) model.getValueAt(targetRow,altCol)).getSource();
				}
				else
				{
					// For "MM" the cell is restored instead of replaced, and the restored object
					// becomes the pair end.
					restoreCell(targetRow,modelCol);
					obj2 = ((TableElementComponent) model.getValueAt(targetRow,modelCol)).getSource();
				}
    		
				String strState = (String) model.getValueAt(targetRow, 16);
				// Only rows whose other end is set join the live connect request, and then only in
				// the live set, in an active row ("A") or in active mode.
				if ((obj2.getObjectType() != 0) &&
					(connSetName.equals("Live Connections") ||
					 (strState.equals("A")) || // active
					 conMgrPanel.getActiveMode()))
				{
					if (modelCol == 3)
					{
						// objA has length one for broadcast and mirror test, so this check keeps
						// later ports out of bounds.
						if (j < objA.length) objA[j] = myPorts[i];
						objB[j] = obj2;
						cntB[j]++;
					}
					else
					{
						if (newConType.getName().equals("MM"))
						{
							objA[j] = myPorts[i];
							objB[j] = obj2;
							cntB[j]++;
						}
						else
						{
							// This reads as (not broadcast and not mirror test) or j == 0.
							// Broadcast and mirror test only store the first A end, matching
							// objA's length of one.
							if ((conType.getConnectionType() != 4) &&
								conType.getConnectionType() != 35 || j == 0)
							{
								objA[j] = obj2;
							}
							objB[j] = myPorts[i];
							cntB[j]++;
						}
					}
					conTypes[j] = new ConnectionType(newConType.getName(),newConType.getConnectionType(),this);
					j++;
				}
			
				// connect to data set
				if ((obj2.getObjectType() != 0) && 
					(!connSetName.equals("Live Connections")))
				{
					String nameA;
					String nameB;
					BaseObject obj;
					int iType = newConType.getConnectionType();
				
					// remove the connection that was replaced
					obj = oldObj;
					// A replaced cell that already held an object has its old connection deleted
					// from the set before the new one is added.
					if (obj.getObjectType() != 0)
					{
						DeleteConnSetConnCmd delCmd = new DeleteConnSetConnCmd(this,false,false);
		  		
						if (modelCol == 3)
						{
							nameA = obj.getObjectName();
							nameB = obj2.getObjectName();
							// For a source-side drop onto an other end of object type 4, type 21
							// is sent to both the delete and the add commands.
							if (obj2.getObjectType() == 4) iType = 21;
						}
						else
						{
							nameA = obj2.getObjectName();
							nameB = obj.getObjectName();
						}
						String[] namesA = new String[1];
						String[] namesB = new String[1];
						ConnectionType[] cnTypes = new ConnectionType[1];
						int[] selRows = new int[1];
						namesA[0] = nameA;
						namesB[0] = nameB;
						selRows[0] = targetRow;
						cnTypes[0] = (new ConnectionType(newConType.getName(),newConType.getConnectionType(),this));
						cnTypes[0].setConnectionType(iType);
		  		  		  				
						delCmd.execute(GlobalVar.serverHandle, connSetName, namesA, namesB, cnTypes, selRows, 0, 0, null, 0);
					}

					AddConnSetConnCmd addCmd = new AddConnSetConnCmd(this);
		  		
					if (modelCol == 3)
					{
						nameA = myPorts[i].getObjectName();
						nameB = obj2.getObjectName();
						if (obj2.getObjectType() == 4) iType = 21;
					}
					else
					{
						nameA = obj2.getObjectName();
						nameB = myPorts[i].getObjectName();
					}
		  		
					addCmd.execute(connSetName, myPorts[i].getSwitchHandle(), nameA, nameB, iType);
				}
			}
			else System.out.println("ValidPortDrop returned false!");
		}
	
		// j counts the pairs collected for doConnect. objA is trimmed to j entries, or to its
		// single first entry for broadcast and mirror test.
		if (j > 0)
		{
			BaseObject objAA[];
			// fix to remove empty entries at end of source field 
			if ((conType.getConnectionType() == 4) || (conType.getConnectionType() == 35) )
			{
				// only the 1st port of broadcast/mirror test can be connected
				objAA = new BaseObject[1];
				objAA[0] = objA[0];
			}
			else
			{
				objAA = new BaseObject[j];
				for (int m = 0; m < j; m++) objAA[m] = objA[m];
			}
		
			CursorControl.startWaitCursor(this);
			
			// This is recorded only when a connect request is actually issued.
			selectedModelRow = modelRow;
			
			// The comments dialog opens before doConnect, which is passed
			// GlobalVar.Connection_JobId and GlobalVar.Connection_Comment.
			if (GlobalVar.ConnectionComments)
			{
				ConnectionCommentsDialog dialog = new ConnectionCommentsDialog(GlobalVar.appMain, true);
				dialog.setVisible(true);
			}
			ConMgr.doConnect(objAA,objB,conTypes,cntB,false,GlobalVar.Connection_JobId,GlobalVar.Connection_Comment);
		}
    	
		return fDropOk;
	} // end DropPorts
}
