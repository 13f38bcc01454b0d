package main.gui;

import ipath.cmds.ReservationReportAddCmd;

import javax.swing.JDialog;

import project.api.data.ReservationReport;

/**
 * Third and last wizard page: the report's user, device filter and members. Finish adds the
 * report through ReservationReportAddCmd, which disposes the wizard's dialog once the server
 * accepts it.
 */
class ReportWizardSettings extends WizardPanelDescriptor {

    public static final String IDENTIFIER = "SETTINGS_PANEL";

    public ReportWizardSettings(ReservationReport r, JDialog dlg) {
        super(IDENTIFIER, new ReservationReportSettingsPanel(r, dlg));
        report = r;
    }

    @Override
    public Object getNextPanelDescriptor() {
        return FINISH;
    }

    @Override
    public Object getBackPanelDescriptor() {
        return ReportWizardRange.IDENTIFIER;
    }

    /**
     * Returns false: the wizard stays until the add command disposes its dialog.
     */
    @Override
    public boolean nextButtonPressed() {
        ReservationReportSettingsPanel panel = (ReservationReportSettingsPanel) getPanelComponent();
        if (panel.updateData()) {
            CursorControl.startWaitCursor(getWizard().getDialog());
            ReservationReportAddCmd cmd = new ReservationReportAddCmd(getWizard().getDialog());
            cmd.Execute(report);
        }
        return false;
    }

    private final ReservationReport report;
}
