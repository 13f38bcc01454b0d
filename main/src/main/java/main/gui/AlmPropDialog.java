/*
 * Shows a two-page alarm filter dialog, Source and Date, for the alarm panel in the selected
 * status tab. It takes its title from whether that panel is a SysAlmPanel, is sized 750 by 600 and
 * is made visible from the constructor. On OK both pages save first, then the panel updates from
 * their two flags, its table selection is cleared and repainted, and the dialog is disposed;
 * Cancel only disposes.
 */
package main.gui;

import main.global.GlobalImages;
import main.global.GlobalVar;

public class AlmPropDialog extends PropertiesDialog
{
	public AlmPropDialog()
	{
		srcFilterPanel  = new AlmSrcPropPanel() ;
		dateFilterPanel   = new AlmDatePropPanel() ;
        
		addProperty("Source", "", GlobalImages.ledYellowIcon16, srcFilterPanel) ;
		addProperty("Date", "Range", GlobalImages.ledYellowIcon16, dateFilterPanel) ;

        TabbedPaneWithCloseButton tabbedPane = GlobalVar.appMain.getStatusTabbedPane();
        // The selected tab's component must be an AlarmPanel, or the cast fails.
        AlarmPanel panel =
                (AlarmPanel) GlobalVar.appMain.getStatusTabbedPane().getComponentAt(tabbedPane.
                getSelectedIndex());
        if (panel instanceof SysAlmPanel) {
            setTitle("System Alarm Filter") ;
        } else {
            setTitle("Port Alarm Filter") ;
        }

		setSize(750,  600) ;
		setVisible(true) ;
	}

	@Override
	public void onOk()
	{
		boolean bSrcFilter = srcFilterPanel.updateData() ;
		boolean bDateFilter = dateFilterPanel.updateData();

        TabbedPaneWithCloseButton tabbedPane = GlobalVar.appMain.getStatusTabbedPane();
        AlarmPanel panel =
                (AlarmPanel) GlobalVar.appMain.getStatusTabbedPane().getComponentAt(tabbedPane.
                getSelectedIndex());
        panel.UpdateTab(bDateFilter, bSrcFilter);
        panel.getActiveTable().clearSelectedEntries();
        panel.getActiveTable().repaint();

		dispose() ;
	}

	@Override
	public void onCancel()
	{
		dispose() ;
	}

	AlmSrcPropPanel  srcFilterPanel = null ;
	AlmDatePropPanel dateFilterPanel  = null ;
}
