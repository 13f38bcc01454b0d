/*
 * Toolbar for a reservation report panel whose buttons hand the report to a dialog or a command.
 * The constructor adds, in this order, properties and refresh, then a separator, then save-as and
 * delete. Properties and save-as open the same properties dialog and differ only in the boolean
 * they pass. Refresh and delete start the wait cursor on the main window and then run a command,
 * with delete asking for confirmation first.
 */
package main.gui;

import ipath.cmds.ReservationReportDeleteCmd;
import ipath.cmds.ReservationReportUtilCmd;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.ReservationReport;

public class ReservationReportToolBar extends JToolBar
{
        private static final long serialVersionUID = -8015443128436394471L;
		/**
		 * Panel given at construction; no method shown here reads it.
		 */
		ReservationReportPanel report_panel;
		/**
		 * Report that every button acts on, set once in the constructor.
		 */
		ReservationReport report = null;
        private final JButton propertiesButton;
        private final JButton refreshButton;
        private final JButton deleteButton;
        private final JButton saveAsButton;
        private final JLabel showLabel;
        private final JCheckBox portCheckBox;
        private final JCheckBox  subportCheckBox;

        public ReservationReportToolBar(ReservationReportPanel panel,ReservationReport r,int orientation)
        {

            super(orientation);
            // Adds a 3-pixel empty margin outside whatever border the toolbar already had.
            setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3), getBorder()));

            // Keeps the toolbar fixed in place so it cannot be dragged off.
            setFloatable(false);
            
            report_panel = panel;
            report = r;


            propertiesButton = new JButton(GlobalImages.editIcon16);
            propertiesButton.setToolTipText("Edit report attributes.");
            propertiesButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                	propertiesButtonActionPerformed(evt);
                }
            });

            
            refreshButton = new JButton(GlobalImages.refreshIcon16);
            refreshButton.setToolTipText("Refresh report.");
            refreshButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                	refreshButtonActionPerformed(evt);
                }
            });

            add(propertiesButton);
            add(refreshButton);

            addSeparator();

            
            saveAsButton = new JButton(GlobalImages.saveas_icon);
			saveAsButton.setToolTipText("Save current report as a new report.");
            saveAsButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    saveAsButtonActionPerformed(evt);
                }
            });

            add(saveAsButton);

            
            deleteButton = new JButton(GlobalImages.deleteIcon16);
            deleteButton.setToolTipText("Delete the current report");
            deleteButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                	deleteButtonActionPerformed(evt);
                }
            });
            
            
            add(deleteButton);
            
            // These three components are created here but not added to the toolbar.
            showLabel = new JLabel("          Show:  ");
            portCheckBox = new JCheckBox("Device Ports");
            subportCheckBox = new JCheckBox("Device Subports");
            
        }

        /**
         * Opens the properties dialog for the existing report with false; save-as opens the same
         * dialog with true.
         */
        private void propertiesButtonActionPerformed(java.awt.event.ActionEvent evt)
        {
            
                @SuppressWarnings("unused")
                ReservationReportPropDialog dlg = new ReservationReportPropDialog(report,false);
                
        }

        
        private void refreshButtonActionPerformed(java.awt.event.ActionEvent evt)
        {
            
        	// The wait cursor is started here and not reset in this method.
        	CursorControl.startWaitCursor(GlobalVar.appMain);
			ReservationReportUtilCmd cmd = new ReservationReportUtilCmd(GlobalVar.appMain);
			// The refresh command receives only the report's object id, not the report object.
			cmd.Execute(report.getObjectId());

            
        }
        
        private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt)
        {

            String Msg = "Are you sure you want to delete report \"" + report.getObjectName() + "\"?";
            
            // Anything other than YES, including closing the dialog, leaves the report untouched.
            int confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain, Msg, "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);		

            if(confirm == JOptionPane.YES_OPTION)
            {
            	CursorControl.startWaitCursor(GlobalVar.appMain);
            	// The delete command is built with this toolbar and is given the whole report
            	// object.
            	ReservationReportDeleteCmd cmd = new ReservationReportDeleteCmd(this);
            	cmd.Execute(report);
            }

        }


        /**
         * Same dialog as the properties button but with true passed as the second argument.
         */
        private void saveAsButtonActionPerformed(java.awt.event.ActionEvent evt)
        {

            new ReservationReportPropDialog(report,true);

        }

        

}
