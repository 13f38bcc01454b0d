/*
 * Wizard step for the report's range, using a ReservationReportRangePanel. Back returns to the
 * name step and Next names the "SETTINGS_PANEL" step. Pressing Next commits the panel's data
 * through updateData; on failure the panel's error appears in a modal dialog over the wizard and
 * the step stays put.
 */
package main.gui;

import javax.swing.JOptionPane;

import project.api.data.ReservationReport;

class ReportWizardRange extends WizardPanelDescriptor {

    public static final String IDENTIFIER = "RANGE_PANEL";

    public boolean optionalText = false;

    public ReportWizardRange(ReservationReport r) {
        super(IDENTIFIER, new ReservationReportRangePanel(r));
    }

    @Override
    public Object getNextPanelDescriptor() {
        return "SETTINGS_PANEL";
    }

    @Override
    public Object getBackPanelDescriptor() {
        return ReportWizardNameDfltText.IDENTIFIER;
    }

    @Override
    public boolean nextButtonPressed() {
        boolean moveToNext = false;

        ReservationReportRangePanel panel =
                (ReservationReportRangePanel) getPanelComponent();

        if (panel.updateData() == true) {
            moveToNext = true;
        } else {
            JOptionPane.showMessageDialog(getWizard().getDialog(),
                    panel.getError(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }

        return moveToNext;
    }
}
