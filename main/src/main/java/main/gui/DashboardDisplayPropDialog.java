/*
 * Shows a properties dialog with one Columns page for a table. On OK it applies the column
 * choices, puts a filter icon on the selected statistics tab when a filter results, and repaints
 * the table.
 */
package main.gui;

import javax.swing.JTable;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.PacketManager.DashboardRealTimeTable;

public class DashboardDisplayPropDialog extends PropertiesDialog
{
	public DashboardDisplayPropDialog(JTable table)
	{
		myTable = table;
		columnPanel = new DashboardDispColumnPropPanel(table);
		addProperty("Display", "Columns", GlobalImages.ledYellowIcon16, columnPanel );
		if(table instanceof DashboardRealTimeTable)
			setTitle("Port Statistics Table Filter");
		else
			setTitle("Port Utilization Table Filter");
		setSize(700,600);
		setVisible(true);
	}
	
	public void onOk()
	{
		
		// The panel's boolean result picks the tab icon below: true sets the small filter icon and
		// false clears it. The icon goes on whichever tab is selected when OK is pressed.
		boolean bColFilter = columnPanel.updateData();
		TabbedPaneWithCloseButton tabbedPane = GlobalVar.StatsPnl.getTabbedPane();

		// Update icons in the tabbed pane
		
		if (bColFilter)
		{

			tabbedPane.setIconAt(tabbedPane.getSelectedIndex(),
					GlobalImages.filterIcon08);
		} 
		else
		{
			tabbedPane.setIconAt(tabbedPane.getSelectedIndex(), null);
		}
		myTable.repaint();
		dispose();
	}
	
	public void onCancel()
	{
		dispose();
	}
	
	DashboardDispColumnPropPanel columnPanel = null;
	JTable myTable = null;
}
