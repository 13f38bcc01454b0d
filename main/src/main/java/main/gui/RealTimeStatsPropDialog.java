/*
 * Dialog with one "Port"/"Stats" page holding the statistics-type panel. OK applies the ticked
 * visibility, stores the table's preferences and closes the dialog. Cancel closes it without
 * applying anything.
 */
package main.gui;

import main.global.GlobalImages;
import main.gui.PacketManager.DashboardRealTimeTable;

public class RealTimeStatsPropDialog extends PropertiesDialog {

    public RealTimeStatsPropDialog(DashboardRealTimeTable table) {

        myTable = table;

        colPanel = new RealTimeStatsDspColPropPanel(table);
        addProperty("Port", "Stats", GlobalImages.ledYellowIcon16, colPanel);

        setTitle("Port Real Time Statistics Filter");
        setSize(950, 800);
        setVisible(true);
    }

    @Override
    public void onOk() {
        colPanel.updateData();
        // Runs after updateData, so the preferences are stored once the new column visibility is
        // in place.
        myTable.storePrefs();
        dispose();
    }

    @Override
    public void onCancel() {
        dispose();
    }

    //general variables
    RealTimeStatsDspColPropPanel colPanel = null;
    DashboardRealTimeTable myTable = null;
}
