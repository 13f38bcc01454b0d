/*
 * Applies an overview change for one XSL association to the trunk connection manager panel's
 * table, but only when the association belongs to the trunk selected there. In every case it
 * refreshes the dash for both switches on the link. The caller sets xSLAssociation and runs runX,
 * and the constructor's integer picks the branch: 1 writes a matching, empty or new row; 3 removes
 * matching rows; 8 rereads the trunk's associations; 7 leaves the rows alone. When the selected
 * trunk is in aggregation mode, both bandwidth columns show "---".
 */
package main.event;

import java.awt.Point;
import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;

import project.api.constants.XSLConstants;
import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.XSLAssocOverview;
import project.api.data.XSLTrunk;

//*******************************************************************************************
//* EventXSLTrunkAssocOverviewUpdate
//* EventXSLTrunkAssocOverviewUpdate drives update to the XSLTrunkConnectionManagerPanel table for XSL
//* Trunk Assoc changes
//*******************************************************************************************
public class EventXSLTrunkAssocOverviewUpdate extends EventUpdateBase
{
	/**
	 * Must be assigned before runX, because its trunk id is compared to the panel's selection and
	 * its ports drive every lookup.
	 */
	public XSLAssocOverview xSLAssociation = null;
	private int eventType = 0;
	
	
	public EventXSLTrunkAssocOverviewUpdate (int evtType)
	{  
		eventType = evtType;
	}

	
	@Override
	public void runX()
	{
         int objLocation = -1;
         int[] altCol = new int[]{2, 1};
         boolean aggregationTrunk = false;

         // When the trunk panel does not exist, the trunk check and all table work are skipped,
         // and only the dash refresh at the end runs.
         if (GlobalVar.xSLTrunkConMgrPnl != null)
         {  
        	BaseTable jTable = GlobalVar.xSLTrunkConMgrPnl.getTable();
            BaseTableModel model = (BaseTableModel) jTable.getModel();
            int modelRowCnt = model.getRowCount();

            // Rows are handled only for the selected trunk. For any other trunk the working
            // indicator is still cleared and both switches on the link still refresh on the dash.
            if (xSLAssociation.getTrunkId() != GlobalVar.xSLTrunkConMgrPnl.getSelectedTrunkId())
            {
            	// The early return skips the dash refresh at the end, so it is done here to keep
            	// it from running twice.
            	this.turnOffWorking();
            	if (GlobalVar.DashPanel != null)
            	{
            		GlobalVar.DashPanel.updateDash(xSLAssociation.getPortA().getSwitchHandle());
            		GlobalVar.DashPanel.updateDash(xSLAssociation.getPortB().getSwitchHandle());
            	}
            	return;
            }
            
            BaseTable jTrunkTable = GlobalVar.xSLTrunkConMgrPnl.getTrunkTable();
            BaseTableModel trunkModel = (BaseTableModel) jTrunkTable.getModel();     
      	    // The first selected cell of the trunk table gives the selected trunk's view row. The
      	    // list must not be empty, since get(0) throws on an empty list. The row is converted
      	    // to a model index because the view's row order can differ from the model's.
      	    ArrayList<Point> selectedCells = jTrunkTable.getTableSelectionModel().getSelectedEntries();
      	    
            // Get the selected trunk
      	    int modelRow = jTrunkTable.convertRowIndexToModel(selectedCells.get(0).x);      
            // Column 4 of the trunk model holds the XSLTrunk object; its mode decides whether
            // bandwidth is shown.
            XSLTrunk selTrunk = (XSLTrunk) trunkModel.getValueAt(modelRow, 4);
            aggregationTrunk = (selTrunk.getTrunkMode() == XSLConstants.XSL_AGGREGATION_MODE_E);
           
  			if (this.eventType == 1)
            {  
                boolean bFound = false;
                boolean fSwapped = false;  
                BaseObject obj2; 
                
                // try to find a matching entry for both sides
                for (int col = 1; col <= 2 && !bFound; col++)
                {
                   // Port A is looked for in column 1 first, then in column 2 only if no row there
                   // pairs with port B. findNextObject steps to later rows with the same name.
                   objLocation = model.findObject(xSLAssociation.getPortA().getObjectName(), col);                          
                   while (objLocation != -1 && !bFound)
                   {
                      fSwapped = false;                      
                      obj2 = (BaseObject) model.getValueAt(objLocation, altCol[col-1]);                    

                       // Port Name not FP name
                      if (obj2.getObjectName().equals(xSLAssociation.getPortB().getObjectName()) )
                      {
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
                    // When nothing matched, fSwapped is still false, so the new entry puts port A
                    // in column 1. The first row whose column 1 holds a plain base object instead
                    // of a port is reused as empty.
                    int firstEmptyRow = -1;
                    for (int j = 0; j < modelRowCnt && firstEmptyRow == -1; j++)
                    {
                        BaseObject objTemp = (BaseObject) model.getValueAt(j, 1);
                        if (objTemp.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)
                           firstEmptyRow = j;
                    }                    
                    
                    // With no empty row, modelRowCnt keeps the old row count and becomes the
                    // target index, one past the last row, after addBlankEntry is called for that
                    // index.
                    if (firstEmptyRow != -1)
                    	modelRowCnt = firstEmptyRow;
                    else
                    	GlobalVar.xSLTrunkConMgrPnl.addBlankEntry(modelRowCnt);               
                }
                else
                {
                   // Entry found, so just overwrite existing one                                      
                   modelRowCnt = objLocation;
                }
               
                // A port whose lookup by name returns null leaves its cell as it was.
                if (modelRowCnt >= 0)
                {            
                   // Set up port information.           
                   Port PortA = GlobalVar.SystemData.getPort(xSLAssociation.getPortA().getName());                          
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
            	   model.setValueAt(GlobalVar.xSLTrunkConMgrPnl.getMaxSpeedText(xSLAssociation.getPortA(), xSLAssociation.getPortB()), modelRowCnt, 3);            	   

            	   // If not an aggregation trunk then add bandwidth data
            	   if (xSLAssociation.getA2bBwMb() == 0 || aggregationTrunk)
                      model.setValueAt("---", modelRowCnt, fSwapped ? 5 : 4);
                   else
                      model.setValueAt(String.valueOf(((float) xSLAssociation.getA2bBwMb()) / 1000) + " GB", modelRowCnt, fSwapped ? 5 : 4);
                  if (xSLAssociation.getB2aBwMb() == 0 || aggregationTrunk)
                     model.setValueAt("---", modelRowCnt, fSwapped ? 4 : 5);
                  else
                     model.setValueAt(String.valueOf(((float) xSLAssociation.getB2aBwMb()) / 1000) + " GB", modelRowCnt, fSwapped ? 4 : 5);                  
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
                  // row pairing with port B is removed and that column's scan stops, so at most
                  // two rows go in all, and no shifted index is used again.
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
               // Need to reread the XSL associations of the trunk
               GlobalVar.xSLTrunkConMgrPnl.readXSLAssociations(xSLAssociation.getTrunkId());
            }        
            else if (this.eventType == 7)
            {
            }                                 
            // Runs for every event type on the selected trunk, clearing the working indicator.
            jTable.validate();
            jTable.repaint();
            this.turnOffWorking();
         }
        
         // Update the dash panel anyway  
         if (GlobalVar.DashPanel != null)
         {
        	 // Reached for every trunk panel state except the early return, which already
        	 // refreshed the dash itself.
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
