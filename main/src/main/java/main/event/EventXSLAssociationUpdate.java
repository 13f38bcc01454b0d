/*
 * Applies a change to one XSL association, including the inter-switch connection ports on each
 * side, to the connection manager panel's table, then refreshes the dash for both switches. The
 * caller sets xSLAssociation and runs runX, and the constructor's integer picks the branch: 1
 * writes the association into a matching, empty or new row; 3 removes matching rows; 7 rewrites or
 * clears only the connection columns of an existing row. Rows pair port A and port B in columns 1
 * and 2, hold the maximum speed text in column 3, two bandwidth columns in 4 and 5, and the
 * connection ports in columns 6 and 7. Rows are matched by port name, while ports are fetched from
 * the system data by switch handle, chassis, pim and port number.
 */
package main.event;

import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;

import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.XSLAssociation;

//*******************************************************************************************
//* EventXSLAssociationUpdate
//* EventXSLAssociationUpdate drives update to the XSLConnectionManagerPanel table for XSL
//* Assoc changes
//*******************************************************************************************
public class EventXSLAssociationUpdate extends EventUpdateBase
{
	/**
	 * Must be assigned before runX, since every table branch and the dash refresh read its ports.
	 */
	public XSLAssociation xSLAssociation = null;
	/**
	 * Selects the branch in runX. Other values change no rows, but the table is still validated
	 * and the working indicator is still cleared.
	 */
	private int eventType = 0;

	
	public EventXSLAssociationUpdate (int evtType)
	{ 
		eventType = evtType;
	}

	
	@Override
	public void runX()
	{
         int firstEmptyRow = -1;
         int objLocation = -1;
         int modelRowCnt;
         BaseObject obj1 = null;
         BaseObject obj2 = null;
         BaseObject objConn1 = null;
         BaseObject objConn2 = null;
         
         Port PortA = null;
         Port PortB = null;
         Port PortConnA = null;
         Port PortConnB = null;         

         // True when the matched row stores port A in column 2. A-side values then go to the
         // B-side columns, and connection columns 6 and 7 swap as well.
         boolean fSwapped = false;
         // Maps the searched column to the other endpoint's column: column 1 pairs with 2, and
         // column 2 pairs with 1.
         int[] altCol = new int[]{2, 1};

         if (GlobalVar.xSLConMgrPnl != null)
         {  
        	 BaseTable jTable = GlobalVar.xSLConMgrPnl.getTable();
             BaseTableModel model = (BaseTableModel) jTable.getModel();
             modelRowCnt = model.getRowCount();

  			 if (this.eventType == 1)
  			 {
                boolean bFound = false;
                fSwapped = false;
                
                // try to find a matching entry for both sides
                for (int col = 1; col <= 2 && !bFound; col++)
                {
                   // Rows holding port A are tried in column 1 first, then in column 2 only if
                   // none matched. The inner loop steps through rows with findNextObject until one
                   // passes every check.
                   objLocation = model.findObject(xSLAssociation.getPortA().getName(), col);                          
                   while (objLocation != -1 && !bFound)
                   {
                      fSwapped = false;                
                      obj1 = (BaseObject) model.getValueAt(objLocation, col);
                      obj2 = (BaseObject) model.getValueAt(objLocation, altCol[col-1]);                    

                      if (obj2.getName().equals(xSLAssociation.getPortB().getName()) )
                      {
                         // Match so turn on flag indicating if match on swapped
                         if (col == 2)                           
                            fSwapped = true;
                         
                         // If either connection port name is empty, matching ports A and B is
                         // enough. Otherwise columns 6 and 7 must also name the same connection
                         // ports, so two rows with the same endpoints but different connections
                         // stay separate, and an unmatched connection leads to a new row.
                         if (xSLAssociation.getPortConnA().getName().isEmpty() || xSLAssociation.getPortConnB().getName().isEmpty())
                         {
                            bFound = true;
                         }
                         else
                         {
                            // Confirm same inter-switch connection exists
                            objConn1 = (BaseObject) model.getValueAt(objLocation, 6);
                            objConn2 = (BaseObject) model.getValueAt(objLocation, 7);
                            
                            if (!fSwapped)
                            {
                               // Unswapped, column 6 must name connection A and column 7
                               // connection B; a swapped row needs the reverse order.
                               if (objConn1.getName().equals(xSLAssociation.getPortConnA().getName()) && 
                                   objConn2.getName().equals(xSLAssociation.getPortConnB().getName()))
                               {
                                  bFound = true;                                   
                               }
                            }
                            else
                            {
                               if (objConn1.getName().equals(xSLAssociation.getPortConnB().getName()) && 
                                   objConn2.getName().equals(xSLAssociation.getPortConnA().getName()))
                               {
                                  bFound = true;                                   
                               }                                    
                            }
                         }
                      }   
                      // Only a row that fails a check moves the search on; a match leaves
                      // objLocation on the row to overwrite.
                      if (!bFound)
                         objLocation = model.findNextObject(xSLAssociation.getPortA().getName(), col, objLocation);
                   }                                                                                                 
                }
                   
                // If entry not found, then need to find an empty spot in the table to
                // put/add the entry
                if (objLocation == -1)
                {
                   // A row whose column 1 holds a plain base object instead of a port counts as
                   // empty, and the first such row is reused.
                   firstEmptyRow = -1;
                   for (int j = 0; j < modelRowCnt && firstEmptyRow == -1; j++)
                   {
                      BaseObject objTemp = (BaseObject) model.getValueAt(j, 1);
                      if (objTemp.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)
                         firstEmptyRow = j;
                   }                    
                   
                   // With no empty row, modelRowCnt keeps the old row count and becomes the target
                   // index, one past the last row, after addBlankEntry is called for that index.
                   if (firstEmptyRow != -1)
                      modelRowCnt = firstEmptyRow;
      		       else
      		    	   GlobalVar.xSLConMgrPnl.addBlankEntry(modelRowCnt);               
                }
                else
                {
                   // Entry found, so just overwrite existing one                                      
                   modelRowCnt = objLocation;
                }
                
                if (modelRowCnt >= 0)
                {
            	   model.setValueAt(GlobalVar.xSLConMgrPnl.getMaxSpeedText(xSLAssociation.getPortA(), xSLAssociation.getPortB()), modelRowCnt, 3);            	   
            	   // Both bandwidth columns are reset to "---" on every write, including when an
            	   // existing row is overwritten.
            	   model.setValueAt("---", modelRowCnt, 4);
            	   model.setValueAt("---", modelRowCnt, 5);

            	   // Set up port information.           
                   PortA = GlobalVar.SystemData.getPort(xSLAssociation.getSwitchHandleA(), 
                                                                 xSLAssociation.getPortA().getAddress().getChassisNumber(),
                                                                 xSLAssociation.getPortA().getAddress().getPimNumber(),
                                                                 xSLAssociation.getPortA().getAddress().getPortNumber());                           
                   // Port A is found on switch handle A by its chassis, pim and port numbers. A
                   // null lookup leaves the cell as it was.
                   if (PortA != null)
                   {
                      if (!fSwapped)
                         model.setValueAt(PortA, modelRowCnt, 1);
                      else
                         model.setValueAt(PortA, modelRowCnt, 2);
                   }           
                   PortB = GlobalVar.SystemData.getPort(xSLAssociation.getSwitchHandleB(), 
                                                                 xSLAssociation.getPortB().getAddress().getChassisNumber(),
                                                                 xSLAssociation.getPortB().getAddress().getPimNumber(),
                                                                 xSLAssociation.getPortB().getAddress().getPortNumber());                                 
                   if (PortB != null)
                   {
                      if (!fSwapped)
                         model.setValueAt(PortB, modelRowCnt, 2);
                      else
                         model.setValueAt(PortB, modelRowCnt, 1);
                   }                  
                   // Each connection port is written only when it has a name. Connection A is
                   // looked up on switch A and connection B on switch B, and a swapped row takes
                   // them in columns 7 and 6.
                   if (!xSLAssociation.getPortConnA().getName().isEmpty())
                   {
                      PortConnA = GlobalVar.SystemData.getPort(xSLAssociation.getSwitchHandleA(), 
                            xSLAssociation.getPortConnA().getAddress().getChassisNumber(),
                            xSLAssociation.getPortConnA().getAddress().getPimNumber(),
                            xSLAssociation.getPortConnA().getAddress().getPortNumber());                  
                      if (PortConnA != null)
                      {
                         if (!fSwapped)
                            model.setValueAt(PortConnA, modelRowCnt, 6);
                         else
                            model.setValueAt(PortConnA, modelRowCnt, 7);
                      }                        
                   }
                   if (!xSLAssociation.getPortConnB().getName().isEmpty())
                   {
                      PortConnB = GlobalVar.SystemData.getPort(xSLAssociation.getSwitchHandleB(),
                            xSLAssociation.getPortConnB().getAddress().getChassisNumber(),
                            xSLAssociation.getPortConnB().getAddress().getPimNumber(),
                            xSLAssociation.getPortConnB().getAddress().getPortNumber());                  
                      if (PortConnB != null)
                      {
                         if (!fSwapped)
                            model.setValueAt(PortConnB, modelRowCnt, 7);
                         else
                            model.setValueAt(PortConnB, modelRowCnt, 6);
                      }                        
                   }                
                }
			 }
			 else if (this.eventType == 3)
			 {
                // Look to find all entries in the table that match on both sides of the link
                // and delete them.
				for (int col = 1; col <= 2; col++)
                {
                   // Each column is scanned backwards from its last row holding port A. At most
                   // one row per column is removed, and the break right after removeRow keeps a
                   // shifted index from being used again.
                   for (objLocation = model.findLastObject(xSLAssociation.getPortA().getName(), col);objLocation != -1;
                                        objLocation = model.findPrevObject(xSLAssociation.getPortA().getName(), col, objLocation)) 
                   {                                                                                       
                	   obj1 = (BaseObject) model.getValueAt(objLocation, col);
                	   obj2 = (BaseObject) model.getValueAt(objLocation, altCol[col-1]);                                                 
                       
                       // The removal rule follows the add branch: the endpoints must match, and
                       // when both connection names are present, columns 6 and 7 must match too.
                       if (obj2.getName().equals(xSLAssociation.getPortB().getName()) )
                       {
                          // Matched both names now confirm Inter-switch Link as per above
                    	   // Match so turn on flag indicating if match on swapped
                          if (col == 2)                           
                             fSwapped = true;
                          
                          // See if no inter-switch link really exists
                          if (xSLAssociation.getPortConnA().getName().isEmpty() || xSLAssociation.getPortConnB().getName().isEmpty())
                          {
                             // Found a match so remove it
                             model.removeRow(objLocation);
                             break;                             
                          }
                          else
                          {
                             // Confirm same inter-switch connection exists
                             objConn1 = (BaseObject) model.getValueAt(objLocation, 6);
                             objConn2 = (BaseObject) model.getValueAt(objLocation, 7);

                             // fSwapped is set only during the column 2 pass and stays true for
                             // the rest of it, which is correct there because every row found in
                             // that pass stores port A in column 2.
                             if (!fSwapped)
                             {
                                if (objConn1.getName().equals(xSLAssociation.getPortConnA().getName()) && 
                                    objConn2.getName().equals(xSLAssociation.getPortConnB().getName()))
                                {
                                   model.removeRow(objLocation);     
                                   break;
                                }
                             }
                             else
                             {
                                if (objConn1.getName().equals(xSLAssociation.getPortConnB().getName()) && 
                                    objConn2.getName().equals(xSLAssociation.getPortConnA().getName()))
                                {
                                   model.removeRow(objLocation);     
                                   break;                                                     
                                }                                    
                             }
                          }
                       }                                    
                   } 
                }                                                                                                 
			 }        
			 else if (this.eventType == 7)
			 {
				 // Try to find the association to update
		          objLocation = -1;                
		          // Unlike the add branch, this search matches only on ports A and B, ignores
		          // columns 6 and 7, and stops at the first such row. When no row matches, the
		          // table is left unchanged.
		          boolean bFound = false;
		          fSwapped = false;  
                 
		          // try to find a matching entry for both sides
		          for (int col = 1; col <= 2 && !bFound; col++)
		          {
		             objLocation = model.findObject(xSLAssociation.getPortA().getName(), col);                          
		             while (objLocation != -1 && !bFound)
		             {
		                obj2 = (BaseObject) model.getValueAt(objLocation, altCol[col-1]);                    
		                obj1 = (BaseObject) model.getValueAt(objLocation, col);
		                
		                if (obj2.getName().equals(xSLAssociation.getPortB().getName()) )
		                {
		                   bFound = true;
		                   
		                   // Match so turn on flag indicating if match on swapped
		                   if (col == 2)                           
		                   {
		                      fSwapped = true;
		                   }
		                }   
		                if (!bFound)
		                   objLocation = model.findNextObject(xSLAssociation.getPortA().getName(), col, objLocation);
		             }                                                                                                 
		          }  
		          
		          // Found a matching entry for both sides so can continue to update
		          if (objLocation != -1) 
		          {
		                
		             // See if a connection exists now ...
		             if (!xSLAssociation.getPortConnA().getName().isEmpty() && !xSLAssociation.getPortConnB().getName().isEmpty())
		             {
		                // The connection columns are rewritten only when both connection names are
		                // present. If either name is empty, both cells are cleared through the
		                // panel so no old connection stays on the row.
		                PortConnA = GlobalVar.SystemData.getPort(xSLAssociation.getSwitchHandleA(), 
		                      xSLAssociation.getPortConnA().getAddress().getChassisNumber(),
		                      xSLAssociation.getPortConnA().getAddress().getPimNumber(),
		                      xSLAssociation.getPortConnA().getAddress().getPortNumber());                  
		                if (PortConnA != null)
		                {
		                   if (!fSwapped)
		                      model.setValueAt(PortConnA, objLocation, 6);
		                   else
		                      model.setValueAt(PortConnA, objLocation, 7);
		                }                        
		                PortConnB = GlobalVar.SystemData.getPort(xSLAssociation.getSwitchHandleB(),
		                      xSLAssociation.getPortConnB().getAddress().getChassisNumber(),
		                      xSLAssociation.getPortConnB().getAddress().getPimNumber(),
		                      xSLAssociation.getPortConnB().getAddress().getPortNumber());                  
		                if (PortConnB != null)
		                {
		                   if (!fSwapped)
		                      model.setValueAt(PortConnB, objLocation, 7);
		                   else
		                      model.setValueAt(PortConnB, objLocation, 6);
		                }                   				 
		             } 
		             else
		             {
		                // connection no longer exists so set cell to blank
		                GlobalVar.xSLConMgrPnl.clearCell(objLocation, 6);
		                GlobalVar.xSLConMgrPnl.clearCell(objLocation, 7);                                         
		             }
		          }
			 }                                 
			 
			 // Reached for every event type once the panel exists; this is the only place the
			 // working indicator is cleared.
			 jTable.validate();
			 this.turnOffWorking();           
		 }
		 
		 // Update the dash panel anyway        
		 if (GlobalVar.DashPanel != null)
		 {
        	 // Each end of the link is refreshed by its own switch handle.
        	 GlobalVar.DashPanel.updateDash(xSLAssociation.getPortA().getSwitchHandle());
        	 GlobalVar.DashPanel.updateDash(xSLAssociation.getPortB().getSwitchHandle());
		 }
	}		

	
	@Override
	public void turnOffWorking()
	{
		GlobalVar.appMain.showWorking(false);
	}
}
