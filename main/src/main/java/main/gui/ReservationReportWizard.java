/*
 * Builds a new ReservationReport and registers three wizard panels, name, range and settings, that
 * all edit that same object. The name panel is made current first, then the wizard is shown as a
 * modal dialog. Callers read the result from the public report field once the constructor has run.
 */
package main.gui;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import main.global.GlobalImages;

import project.api.data.ReservationReport;

public class ReservationReportWizard extends Wizard
{

        public ReservationReport report = null;

        public ReservationReportWizard()
        {
                getDialog().setTitle("Reservation Report Configuration Wizard");

                // One shared report object is passed to every step, so each panel edits the same
                // data.
                report = new ReservationReport();
                
                // Wizard Step 1  -  //

                ReportWizardNameDfltText nameDfltTxt = new ReportWizardNameDfltText(report);
                registerWizardPanel("NAME_REQ_TXT_PANEL", nameDfltTxt);
                // Set this as the current panel.
                setCurrentPanel("NAME_REQ_TXT_PANEL");

                // Wizard Step 2  -  //
                ReportWizardRange range = new ReportWizardRange(report);
                registerWizardPanel("RANGE_PANEL", range);

                // Wizard Step  3 -  //
                ReportWizardSettings settings = new ReportWizardSettings(report, getDialog());
                registerWizardPanel("SETTINGS_PANEL", settings);

                // Show the wizard as a modal dialog.
                
                showModalDialog();
                

        }

        @Override
		public JLabel getImageLabel()
        {
        		// Builds a fresh label around the shared graphic on each call.
        		ImageIcon icon = GlobalImages.ucmsGraphic;
                JLabel lbl = new JLabel();
                lbl.setIcon(icon);
                return lbl;
        }

}
