package ipath.cmds;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.DefaultTableModel;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.IPAddress;
import main.gui.SwitchWizardNamePanel;

import project.api.constants.SwitchConstants;
import project.api.data.Switch;
import project.api.data.SwitchProperties;

/**
 * Fills the switch wizard's discovery table and readies its name panel. Each discovered switch not
 * already in the system data adds one row: availability marker, model label, both IP addresses,
 * MAC and dotted code version. If rows were added and any is marked accessible, the first marked
 * row in view order is selected and scrolled into sight. If no rows were added, the panel falls
 * back to picking a switch type. It must run on the event thread with swiProps set.
 */
public class SwiDiscoverSwiRsp extends RspBase implements Runnable 
{	
    @Override
	public void run() 
	{   
	   	ArrayList<Switch> switches = GlobalVar.SystemData.getAllSwitches();
		
		// throw an exception if not on EDT
		ensureEventThread();
		
       	// Get handle to the data panel
       	SwitchWizardNamePanel namePanel = (SwitchWizardNamePanel)GlobalVar.SwitchWizard.getSwitchWizName().getPanelComponent();
       	
       	String strSwiProps = null, strModel = null;
       	int cntAccessible = 0, nbrDiscoveredSwitchesAdded = 0, index = -1, firstCheckedIndex=-1;
       	int curIndex = -1;
        // Get the switches discovered table..
        JTable discoverTable = namePanel.getDiscoverTable();
        // Keeps the selection on the same model rows when the user sorts, because the row is
        // chosen below in view coordinates.
        discoverTable.setUpdateSelectionOnSort(true);
       	
       	// Grab the table's data model...
        DefaultTableModel model = (DefaultTableModel) discoverTable.getModel();
       	   
       	// Update the information
        for (int i = 0; i < swiProps.length; i++)
		{
     		// Make sure this switch is not yet in the system data (list of all switches)
    		boolean bFound = false;
    		// Stops at the first match. A switch counts as known when its primary IP equals a
    		// known switch's primary, or when its primary and secondary pair match a known
    		// switch's two addresses in swapped order.
    		for (int j = 0; ((j < switches.size()) && (bFound == false)); j++)
    		{
    			if (((int)(switches.get(j).getIpAddress()) == swiProps[i].getIpAddress()))
    				bFound = true;
    			else if (((int)(switches.get(j).getIpAddress()) == swiProps[i].getSecSwitchIpAddress()) &&
    					((int)(switches.get(j).getIpAddress2()) == swiProps[i].getIpAddress()))
    				bFound = true;
    		}
    		if (!bFound)
    		{
    			curIndex++;

    			// Known model constants get display labels; any other model shows its raw number.
    			if (swiProps[i].getModel() == SwitchConstants.I_SWITCH_MODEL_3901)
    				strModel = "3901";
    			else if (swiProps[i].getModel() == SwitchConstants.I_SWITCH_MODEL_3903)
					strModel = "3903";
				else if (swiProps[i].getModel() == SwitchConstants.I_SWITCH_MODEL_3901R)
					strModel = "3901R";
				else if (swiProps[i].getModel() == SwitchConstants.I_SWITCH_MODEL_3912)
					strModel = "3912";
    			else if (swiProps[i].getModel() == SwitchConstants.I_SWITCH_MODEL_HS_3200)
    				strModel = "HS-3200";
    			else if (swiProps[i].getModel() == SwitchConstants.I_SWITCH_MODEL_HS_6400)
    				strModel = "HS-6400";
    			else if (swiProps[i].getModel() == SwitchConstants.I_SWITCH_MODEL_3901_100B)
    				strModel = "3901-100B";
    			else
    				strModel = String.valueOf(swiProps[i].getModel());
    			
    			IPAddress ipAddr = new IPAddress(swiProps[i].getIpAddress());
    			IPAddress ipAddr2 = new IPAddress(swiProps[i].getSecSwitchIpAddress());             			
    			nbrDiscoveredSwitchesAdded++;
    			String strAvailable = "";
    			ArrayList<Object> values = new ArrayList<Object>();
    			// mark the switch as accessible if it is connected to our server
                int serverIp = new IPAddress(GlobalVar.ServerIpAddress).getIpAddress();
                // The switch is marked "*" and counted as accessible when either of its server
                // addresses equals this client's server IP. Otherwise an empty string still fills
                // the first column so the columns stay aligned.
                if ((swiProps[i].getServerIpAddress1() == serverIp) || (swiProps[i].getServerIpAddress2() == serverIp))
                {
    				strAvailable = "*";
    				values.add(strAvailable);
    				cntAccessible++;
    				if (firstCheckedIndex == -1)
    					firstCheckedIndex = curIndex;
    				if (index == -1)
    					index = (nbrDiscoveredSwitchesAdded-1);
    			}
                else
                	values.add(strAvailable);
    			values.add(strModel);
    			values.add(ipAddr.toString());
    			values.add(ipAddr2.toString());
    			values.add(swiProps[i].getMac());
				int vers = swiProps[i].getVersion();
				String strCodeVersion = ((vers >>> 24) & 0x000000FF) + "." + ((vers >>> 16) & 0x000000FF) + "." +
											((vers >>> 8) & 0x000000FF) + "." + ((vers & 0x000000FF));
    			values.add(strCodeVersion);
    			model.addRow(new Vector(values) );	    	
        	}
		
        	// These steps sit inside the loop, so they repeat for every discovered entry, whether
        	// it added a row or not.
        	GlobalVar.SwitchWizard.statusClear();
    		CursorControl.stopWaitCursor(GlobalVar.SwitchWizard.getDialog());
           	
    		// Enable the GUI input fields
    		namePanel.getNameField().setEnabled(true);
    		namePanel.getTypeRadioBut().setEnabled(true);
    		namePanel.getDiscoverRadioBut().setEnabled(true);
    		namePanel.getDiscoverRadioBut().setSelected(true);
    		discoverTable.setEnabled(true);
		}
		
		if (nbrDiscoveredSwitchesAdded > 0)
		{
			int firstAccessibleRow = nbrDiscoveredSwitchesAdded;
			if (cntAccessible >= 1)
			{
				for (int i = 0; i < discoverTable.getRowCount(); i++)
				{
					String marker = (String)model.getValueAt(i, SwitchWizardNamePanel.AVAIL_COL);
					if (marker.equals("*"))
					{
						// Each marked model row is converted to its view index and the smallest
						// wins. For example, marked model rows 2 and 4 shown at view rows 3 and 0
						// select view row 0.
						int viewIndex = discoverTable.convertRowIndexToView(i);
						firstAccessibleRow = Math.min(firstAccessibleRow, viewIndex); 
					}
				}
				discoverTable.setRowSelectionInterval(firstAccessibleRow, firstAccessibleRow);
				scrollToVisible(discoverTable, firstAccessibleRow, 0);
			}
		}
		else
		{
       		// If we didn't find any discoverable switches or if the ones found are not visable for the expressed IP address by the user 
    		// then allow the option of selecting a "Type" of switch so that we can proceed along these lines.
       		namePanel.getNameField().setEnabled(true);
       		namePanel.getTypeRadioBut().setEnabled(true);
       		namePanel.getTypeRadioBut().setSelected(true);
    		namePanel.getTypeComboBox().setEnabled(true);
    		namePanel.getDiscoverRadioBut().setEnabled(false);
		}           	
		// Repeated here so that an empty swiProps, which skips the loop, still clears the status
		// and the cursor.
		GlobalVar.SwitchWizard.statusClear();
		CursorControl.stopWaitCursor(GlobalVar.SwitchWizard.getDialog());
		namePanel.getNameField().requestFocus();
    }

	/*
	 * Pads a String on the right to a width of n characters.
	 */
   	public static String padRight(String s, int n) 
	{
     	// With n 4 the format is "%1$-4s", so "ab" becomes "ab" followed by two spaces.
     	return String.format("%1$-" + n + "s", s); 
    }
   	
   	public void scrollToVisible(final JTable discoverTable, final int rowIndex, final int vColIndex)
	{
   	 	if (!(discoverTable.getParent() instanceof JViewport))
   	 	return;
		 JViewport viewport = (JViewport)discoverTable.getParent();
   	 	Rectangle rect = discoverTable.getCellRect(rowIndex, vColIndex, true);
   	 	Point pt = viewport.getViewPosition();
   	 	// Cell bounds are in table coordinates, but the viewport wants them relative to its
   	 	// visible area. A cell at y 400 with the view at y 100 becomes y 300.
   	 	rect.setLocation(rect.x - pt.x, rect.y - pt.y);
   	 	viewport.scrollRectToVisible(rect);
	}
	
	public Object				parentWindow;
	public SwitchProperties[]	swiProps;
}
