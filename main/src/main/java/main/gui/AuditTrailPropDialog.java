/*
 * Filter dialog with one property page for usernames and one for a date range, shown as soon as it
 * is constructed. On OK, each page's updateData result sets the selected status tab's icon: the
 * plain audit icon when both return false, and the filter icon otherwise. OK and Cancel both
 * dispose the dialog.
 */
package main.gui;

import main.global.GlobalImages;
import main.global.GlobalVar;

public class AuditTrailPropDialog extends PropertiesDialog {

    public AuditTrailPropDialog() {
        userFilterPanel = new AuditTrailUserPropPanel();
        dateFilterPanel = new AuditTrailDatePropPanel();

        addProperty("Username", "", GlobalImages.ledYellowIcon16, userFilterPanel);
        addProperty("Date Range", "", GlobalImages.ledYellowIcon16, dateFilterPanel);
        setTitle("Audit Trail Filter");
        setSize(700, 600);
        setVisible(true);
    }

    @Override
    public void onOk() {
        // Both pages are updated before the check, so each one applies its data whatever the other
        // returns.
        boolean bUserFilter = userFilterPanel.updateData();
        boolean bDateFilter = dateFilterPanel.updateData();

        // Change icon to indicate whether a filter is active
        if (!bUserFilter && !bDateFilter) {
            TabbedPaneWithCloseButton tabbedPane = GlobalVar.appMain.getStatusTabbedPane();
            tabbedPane.setIconAt(tabbedPane.getSelectedIndex(), GlobalImages.auditTrailIcon16);
        }
        else {
            TabbedPaneWithCloseButton tabbedPane = GlobalVar.appMain.getStatusTabbedPane();
            tabbedPane.setIconAt(tabbedPane.getSelectedIndex(), GlobalImages.auditTrailFilterIcon16);
        }

        dispose();
    }

    @Override
    public void onCancel() {
        dispose();
    }

    AuditTrailUserPropPanel userFilterPanel = null;
    AuditTrailDatePropPanel dateFilterPanel = null;
}
