/*
 * Edits the name and description of a ReservationReport. The constructor builds the controls, sets
 * their length limits and fills them from the report. updateData writes the trimmed text back into
 * the same report object, but only when the name is not blank. Otherwise it records a message that
 * getError returns.
 */
package main.gui;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import project.api.data.ReservationReport;

public class ReservationReportPropNamePanel extends PropertiesPanel
{
    /** Creates new form ReservationReportPropNamePanel */
    public ReservationReportPropNamePanel(ReservationReport dReport) {
        // initComponents must run first because the lines below dereference the text fields it
        // creates; moving them above it would throw a NullPointerException.
        initComponents();

        // Caps the name at 50 characters and the description at 249.
        nameTextField.setTextLimit(50);
        nameTextField.setBaseObjNameMode(true);
        descTextField.setTextLimit(249);

        // The report is kept by reference, so updateData changes the caller's object in place.
        report = dReport;

        // Load fields with data.
        nameTextField.setText(report.getObjectName());    
        descTextField.setText(report.getDescription());

    }

    @Override
    public boolean updateData() {
        boolean ret = true;

        // Trimming turns a name such as "  Weekly  " into "Weekly" and a whitespace-only name into
        // "", which the check below rejects.
        String name = nameTextField.getText().trim();
        if (!name.isEmpty()) {
            report.setObjectName(name);
            // The description is written only together with a valid name, so a failed call leaves
            // both report fields as they were.
            report.setDescription(descTextField.getText().trim());
            // Clears an earlier failure so getError reflects only the latest call.
            this.errorText = null;
        } else {
            // Keeps the report untouched and hands the message to getError.
            this.errorText = "Must specify a report name!";
            ret = false;
        }
        
        return ret;
    }
    
    /**
     * Returns the message from the last failed updateData, or null if none has failed. A later
     * successful call clears it.
     */
    public String getError() {
        return errorText;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        portTypebuttonGroup = new ButtonGroup();
        nameLbl = new JLabel();
        nameTextField = new ExtTextField();
        jScrollPane1 = new JScrollPane();
        descTextField = new ExtTextArea();
        jLabel1 = new JLabel();

        setPreferredSize(new java.awt.Dimension(361, 300));

        nameLbl.setText("Name:");

        descTextField.setColumns(20);
        descTextField.setLineWrap(true);
        descTextField.setRows(5);
        descTextField.setWrapStyleWord(true);
        descTextField.setTextLimit(249);
        // The description area scrolls inside jScrollPane1 instead of growing the panel as lines
        // wrap.
        jScrollPane1.setViewportView(descTextField);

        jLabel1.setText("Description:");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The name label keeps a fixed 41 px width, the description label 141 px; the name field
        // and scroll pane stretch to the panel width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(nameLbl, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(nameTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 210, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Stacks label, field, label and a 124 px description area top to bottom; the trailing gap
        // absorbs any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(nameLbl)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(99, Short.MAX_VALUE))
        );

    }


    private ReservationReport report = null;
    private String errorText = null; 
    private ExtTextArea descTextField;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JLabel nameLbl;
    private ExtTextField nameTextField;
    private ButtonGroup portTypebuttonGroup;

}
