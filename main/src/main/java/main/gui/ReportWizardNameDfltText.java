/*
 * Wizard step for the report's name, built on a ReservationReportPropNamePanel for the given
 * report. It is the first step, with no back target, and leads to the range step; Next proceeds
 * only when the panel accepts its input, otherwise an error dialog shows the panel's message.
 */
package main.gui;

import javax.swing.JOptionPane;

import project.api.data.ReservationReport;

class ReportWizardNameDfltText extends WizardPanelDescriptor {

    public static final String IDENTIFIER = "NAME_REQ_TXT_PANEL";

    public boolean optionalText = false;

    public ReportWizardNameDfltText(ReservationReport r) {
        super(IDENTIFIER, new ReservationReportPropNamePanel(r));
    }

    @Override
    public Object getNextPanelDescriptor() {
        return ReportWizardRange.IDENTIFIER;
    }

    @Override
    public Object getBackPanelDescriptor() {
        return null;
    }

    @Override
    public boolean nextButtonPressed() {
        boolean moveToNext = false;

        ReservationReportPropNamePanel panel =
                (ReservationReportPropNamePanel) getPanelComponent();

        if (panel.updateData() == true) {
            moveToNext = true;
        } else {
            JOptionPane.showMessageDialog(getWizard().getDialog(),
                    panel.getError(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }

        return moveToNext;
    }
}
