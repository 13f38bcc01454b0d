/*
 * Applies an overview change for one XSL association to the connection manager panel's table, then
 * refreshes the dash for both switches on the link. The caller sets the public xSLAssociation
 * field and runs runX. The integer given to the constructor picks the branch: 1 writes the
 * association into a matching, empty or newly added row; 3 removes matching rows; 8 rereads all
 * associations into the panel; 7 leaves the table alone. Rows hold port A and port B in columns 1
 * and 2, the maximum speed text in column 3, and the two directional bandwidths in columns 4 and
 * 5.
 */
package main.event;

import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;

import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.XSLAssocOverview;

//*******************************************************************************************
//* EventXSLAssocOverviewUpdate
//* EventXSLAssocOverviewUpdate drives update to the XSLConnectionManagerPanel table for XSL
//* Assoc changes
//*******************************************************************************************
public class EventXSLAssocOverviewUpdate extends EventUpdateBase
{
	/**
	 * Must be assigned before runX, because the table lookups and the dash refresh both read this
	 * association and its two ports.
	 */
	public XSLAssocOverview xSLAssociation = null;
	/**
	 * Selects the branch in runX. Values other than 1, 3 and 8 leave the rows unchanged, but the
	 * table is still validated and repainted and the working indicator is still cleared.
	 */
	private int eventType = 0;
	
	
	public EventXSLAssocOverviewUpdate (int evtType)
	{  
		eventType = evtType;
	}

	
	@Override
	public void runX()
	{
         int objLocation = -1;
         // Maps a search column to the column of the other endpoint through altCol[col-1].
         // Searching column 1 compares column 2, and searching column 2 compares column 1.
         int[] altCol = new int[]{2, 1};

         // Table work is skipped when the panel does not exist, but the dash refresh at the end
         // still runs.
         if (GlobalVar.xSLConMgrPnl != null)
         {  
        	BaseTable jTable = GlobalVar.xSLConMgrPnl.getTable();
            BaseTableModel model = (BaseTableModel) jTable.getModel();
            int modelRowCnt = model.getRowCount();

  			if (this.eventType == 1)
            {  
                boolean bFound = false;
                boolean fSwapped = false;  
                BaseObject obj2; 
                
                // try to find a matching entry for both sides
                for (int col = 1; col <= 2 && !bFound; col++)
                {
                   // Port A may sit in either column, so column 1 is searched first and column 2
                   // only if no row matched. Within a column, findNextObject walks later rows with
                   // the same name until one pairs with port B.
                   objLocation = model.findObject(xSLAssociation.getPortA().getObjectName(), col);                          
                   while (objLocation != -1 && !bFound)
                   {
                      fSwapped = false;                      
                      obj2 = (BaseObject) model.getValueAt(objLocation, altCol[col-1]);                    

                       // Port Name not FP name
                      if (obj2.getObjectName().equals(xSLAssociation.getPortB().getObjectName()) )
                      {
                         // A match while searching column 2 means the row stores the link
                         // mirrored, with port B in column 1. The writes below then swap columns 1
                         // and 2 and the two bandwidth columns.
                         bFound = true;
                         
                         // Match so turn on flag indicating if match on swapped
                         if (col == 2)                           
                         {
                            fSwapped = true;
                            bFound = true;
                         }
                      }   
                      if (!bFound)
                         objLocation = model.findNextObject(xSLAssociation.getPortA().getObjectName(), col, objLocation);
                   }                                                                                                 
                }
                   
                // If entry not found, first see if empty spot exists in table
                if (objLocation == -1)
                {
                    // When nothing matched, fSwapped is still false, so the new entry is written
                    // with port A in column 1. A row whose column 1 holds a plain base object
                    // instead of a port counts as empty, and the first such row is reused.
                    int firstEmptyRow = -1;
                    for (int j = 0; j < modelRowCnt && firstEmptyRow == -1; j++)
                    {
                        BaseObject objTemp = (BaseObject) model.getValueAt(j, 1);
                        if (objTemp.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)
                           firstEmptyRow = j;
                    }                    
                    
                    // With no empty row, modelRowCnt keeps the old row count and becomes the
                    // target index, one past the last existing row, after addBlankEntry is called
                    // for that index.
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
            	   // A zero value shows as "---". Otherwise the value is divided by 1000 as a
            	   // float, so 2500 shows as "2.5 GB" and 1000 as "1.0 GB".
            	   if (xSLAssociation.getA2bBwMb() == 0)
                      model.setValueAt("---", modelRowCnt, fSwapped ? 5 : 4);
                   else
                      model.setValueAt(String.valueOf(((float) xSLAssociation.getA2bBwMb()) / 1000) + " GB", modelRowCnt, fSwapped ? 5 : 4);
                  if (xSLAssociation.getB2aBwMb() == 0)
                     model.setValueAt("---", modelRowCnt, fSwapped ? 4 : 5);
                  else
                     model.setValueAt(String.valueOf(((float) xSLAssociation.getB2aBwMb()) / 1000) + " GB", modelRowCnt, fSwapped ? 4 : 5);

                  // Set up port information.           
                  Port PortA = GlobalVar.SystemData.getPort(xSLAssociation.getPortA().getName());                          
                  // Ports are fetched from the system data by name. When a lookup returns null,
                  // that cell keeps whatever it held before.
                  if (PortA != null)
                  {
                     if (!fSwapped)
                        model.setValueAt(PortA, modelRowCnt, 1);
                     else                       
                        model.setValueAt(PortA, modelRowCnt, 2);
                  }                  
                  Port PortB = GlobalVar.SystemData.getPort(xSLAssociation.getPortB().getName());                                 
                  if (PortB != null)
                  {
                     if (!fSwapped)
                        model.setValueAt(PortB, modelRowCnt, 2);
                     else                       
                        model.setValueAt(PortB, modelRowCnt, 1);
                  }                  
               }
            }
            else if (this.eventType == 3)
            {
               // Look to find all entries in the table that match on both sides of the link
               // and delete them.
               BaseObject obj2; 
               
               for (int col = 1; col <= 2; col++)
               {
                  // Each column is scanned backwards from its last row holding port A. The first
                  // row whose other column names port B is removed and the scan of that column
                  // stops, so at most one row per column, two in all, is removed. Stopping right
                  // after removeRow also means no index shifted by the removal is used again.
                  for (objLocation = model.findLastObject(xSLAssociation.getPortA().getObjectName(), col);objLocation != -1;
                    objLocation = model.findPrevObject(xSLAssociation.getPortA().getObjectName(), col, objLocation)) 
                  {                                                                                                          
                    obj2 = (BaseObject) model.getValueAt(objLocation, altCol[col-1]);                                                                                                        
                    
                     // Names must match, not FP name
                    if (obj2.getObjectName().equals(xSLAssociation.getPortB().getObjectName()) )                                    
                    {
                       // Found a match so remove it
                       model.removeRow(objLocation);
                       break;
                    }
                  } 
               }                                                                                                 
            }        
            else if (this.eventType == 8)
            {
               // Need to reread the XSL associations
               GlobalVar.xSLConMgrPnl.readXSLAssociations();
            }        
            else if (this.eventType == 7)
            {
            }                                 
            // Reached for every event type once the panel exists; this is the only place the
            // working indicator is cleared.
            jTable.validate();
            jTable.repaint();
            this.turnOffWorking();
         }
        
         // Update the dash panel anyway  
         if (GlobalVar.DashPanel != null)
         {
        	 // Both ends are refreshed because each port carries its own switch handle.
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
