/*
 * Edits a reservation report in a dialog with three tabs (name, date range and criteria) that all
 * work on one report object built from the given report. OK checks all three panels and then sends
 * either an add or a revise command, and if a panel fails, each panel's error is shown. Cancel
 * just closes the dialog.
 */
package main.gui;

import ipath.cmds.ReservationReportAddCmd;
import ipath.cmds.ReservationReportReviseCmd;

import javax.swing.JOptionPane;

import main.global.GlobalImages;

import project.api.data.ReservationReport;

public class ReservationReportPropDialog
    extends PropertiesDialog
{
    public ReservationReportPropDialog(ReservationReport report, boolean sa)
    {
        // store info
        myReport = new ReservationReport(report);
        saveAs = sa;
        
        // create 3 tabs
        namePanel = new ReservationReportPropNamePanel(myReport);
        rangePanel = new ReservationReportRangePanel(myReport);
        settingsPanel = new ReservationReportSettingsPanel(myReport, this);
        addProperty(
            "General", 
            "", 
            GlobalImages.settingsIcon24, 
            namePanel);
        addProperty(
            "Range", 
            "", 
            GlobalImages.calendar24, 
            rangePanel);
        addProperty(
            "Criteria", 
            "", 
            GlobalImages.checkBoxesIcon24, 
            settingsPanel);
        setTitle("Reservation Report");
        setSize(800,650);
        // The dialog is made visible from the constructor, after all three tabs have been added.
        setVisible(true);
    }
    
    public void onOk()
    {
        // The && stops at the first panel that fails, so the panels after it do not run
        // updateData.
        if (namePanel.updateData() &&
            rangePanel.updateData() &&
            settingsPanel.updateData() 
            )
        {
            if (saveAs)
            {
                // For save-as the object id is set to 0 before the add command, so the report is
                // not sent under the id of the one it was built from.
                myReport.setObjectId(0);
                
                ReservationReportAddCmd cmd = 
                    new ReservationReportAddCmd(this);
                cmd.Execute(myReport);
            }
            else
            {
                ReservationReportReviseCmd cmd = 
                    new ReservationReportReviseCmd(this);
                cmd.Execute(myReport);
            }
        }
        else
        {// find sub error
            // Every panel's error is checked in turn, and each one that is not null is shown in
            // its own message box.
            String error = namePanel.getError();
            if(error != null)
            {
                JOptionPane.showMessageDialog(
                    this, 
                    error,
                    "ERROR",
                    JOptionPane.ERROR_MESSAGE);
            }
            
            error = rangePanel.getError();
            if(error != null)
            {
                JOptionPane.showMessageDialog(
                    this, 
                    error,
                    "ERROR",
                    JOptionPane.ERROR_MESSAGE);
            }
        
            error = settingsPanel.getError();
            if(error != null)
            {
                JOptionPane.showMessageDialog(
                    this, 
                    error,
                    "ERROR",
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    public void onCancel()
    {
        // Cancel closes the dialog without sending anything, so edits held in myReport are
        // dropped.
        dispose();
    }
    
    ReservationReport myReport = null;
    boolean saveAs;
    
    ReservationReportPropNamePanel namePanel = null;
    ReservationReportRangePanel rangePanel = null;
    ReservationReportSettingsPanel settingsPanel = null;
}
