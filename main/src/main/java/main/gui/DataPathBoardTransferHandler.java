/*
 * Handles drag and drop of Pim objects between cells of a DataPathBoardPanel table.
 * createTransferable packs the values of the selected rows in the selected column, and canImport
 * accepts only the Pim flavor. importData then checks the column and server of each object before
 * handing the list to the panel's DropPims. The drop cell comes from the table's current
 * selection.
 */
package main.gui;

import java.awt.Graphics;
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

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Pim;

public class DataPathBoardTransferHandler extends TransferHandler
{
	private DataPathBoardPanel dataPathBoardPanel;
	/**
	 * Shown when any dropped object reports a server IP other than GlobalVar.ServerIpAddress.
	 */
	private static final String  szInvalidDropLocation = "Cannot drop an object from a different server!";
	
	public DataPathBoardTransferHandler(DataPathBoardPanel dataPath)
	{
		dataPathBoardPanel = dataPath;
	}
	
	@Override
	public boolean importData(JComponent c, Transferable t)
	{
		BaseTable target = (BaseTable) c;
		 
		int col = target.getSelectedColumn();
        int row = target.getSelectedRow();
        
		// View indices are turned into model indices so that sorted or moved columns still map to
		// the model. A drop is accepted only when the model column is 1.
		int modelCol = target.convertColumnIndexToModel(col);
	    int modelRow = target.convertRowIndexToModel(row);

		if(canImport(c, t.getTransferDataFlavors()))
		{
		    try
		    {
		    	
		    	if(hasDataFlavor(t.getTransferDataFlavors(), new Pim().getDataFlavor()))
		    	{
		    		@SuppressWarnings("unchecked")
					ArrayList<BaseObject> transferData = (ArrayList<BaseObject>) t.getTransferData(new Pim().getDataFlavor());
		    		if((modelCol == 1))
		    		{
		    			for(BaseObject obj : transferData)
		    			{
		    			    // A single object from another server rejects the whole list, so the
		    			    // panel receives nothing.
		    			    if(!GlobalVar.ServerIpAddress.equals(obj.getServerIP()))
		    			    {
		    			    	JOptionPane.showMessageDialog(GlobalVar.appMain, szInvalidDropLocation, "ERROR", JOptionPane.ERROR_MESSAGE);
		    			    	return false;
		    			    }
		    			}
		    			return dataPathBoardPanel.DropPims(modelRow, modelCol, transferData);
		    		}
		    	}
		    } 
		    catch (IOException exc) 
		    {
		    	return false;
		    } 
		    catch (UnsupportedFlavorException ufe) 
		    {
		    	return false;
		    }
		    catch (Exception e)
		    {
		    	return false;
		    }
		}
		return false;
	}
	
    protected Transferable createTransferable(JComponent c) 
    {
    	if(c instanceof JTable)
    	{
    		try
    		{
				BaseTable myTable = (BaseTable)c;
				BaseTableModel model = (BaseTableModel)myTable.getModel();
				
				int col = myTable.getSelectedColumn();
				int modelCol = myTable.convertColumnIndexToModel(col);
				
				int[] selRows = myTable.getSelectedRows();
				int nbrSelected = myTable.getSelectedRowCount();
				
				ArrayList<BaseObject> pims = new ArrayList<BaseObject>();
				for(int i=0;i<nbrSelected;i++)
				{
					// Each selected view row is converted to its model row and read in the one
					// selected column. With rows 2 and 5 selected in column 1, the list holds two
					// Pims. A cell that is not a Pim makes the cast throw, and the catch returns
					// null, so there is no transferable.
					pims.add(((Pim)model.getValueAt(myTable.convertRowIndexToModel(selRows[i]), modelCol)));
				}
				
				return(new BaseObjectTransferable(pims));
    		}
    		catch(Exception e)
    		{
    			return(null);
    		}
    	}
    	else
    	{
    		return(null);
    	}
    }
    
    public int getSourceActions(JComponent c)
    {
        return(TransferHandler.COPY_OR_MOVE);
    }
    
    /**
     * Nothing happens after an export, so this handler leaves the source table unchanged.
     */
    protected void exportDone(JComponent c, Transferable data, int action) 
    {
    }
    
	public boolean canImport(JComponent c, DataFlavor[] flavors) 
	{
		BaseTable target = (BaseTable) c;
       
		int hoverrow = target.getSelectedRow();
		int hovercol = target.getSelectedColumn();

		// Draws two offset rectangles straight onto the table's graphics around the selected cell
		// as drop feedback, before checking the flavor.
		Rectangle cellRect = target.getCellRect(hoverrow,hovercol,false);
		
	    Graphics g = target.getGraphics();
	    g.drawRect(cellRect.x,cellRect.y,cellRect.width,cellRect.height);
	    g.drawRect(cellRect.x-1,cellRect.y+1,cellRect.width,cellRect.height);
	    g.dispose();
	    
		if(hasDataFlavor(flavors, new Pim().getDataFlavor()))
		{
			return(true);
		}
		else
		{
			return(false);
		}
	}
	
	private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor)
	{
		for(int i=0;i<flavors.length;i++)
		{
			if(flavor.equals(flavors[i]))
			{
				return(true);
			}
		}
		return(false);
	}
}
