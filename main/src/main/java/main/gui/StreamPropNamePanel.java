/*
 * Property page for a stream's name and description, editing the Stream it is given in place. The
 * constructor fills the fields from the object. updateData writes the trimmed text back, or
 * returns false and leaves a message for getError when the name is empty. When revision is not
 * allowed, the components are disabled.
 */
package main.gui;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import project.api.data.Stream;

public class StreamPropNamePanel extends PropertiesPanel {

    /** Creates new form StreamPropNamePanel */
    public StreamPropNamePanel(Stream dStream,boolean canRevise) {
        initComponents();
        this.m_canRevise = canRevise;
        // Up to 50 characters for names and 249 for descriptions, the same limits as the stream
        // generator page.
        nameTextField.setTextLimit(50);
        nameTextField.setBaseObjNameMode(true);
        descTextField.setTextLimit(249);
        stream = dStream;
        nameTextField.setText(stream.getObjectName());
        descTextField.setText(stream.getDescription());
        if( !m_canRevise) enableComponents(this, false);
    }

    /**
     * Returns true and updates the stream only when the trimmed name is non-empty; the description
     * may be empty.
     */
    public boolean updateData() {
        boolean ret = true;
        String name = nameTextField.getText().trim();
        // A name of only spaces trims to empty and is rejected, leaving the stream unchanged.
        if( !name.isEmpty()) {
            stream.setObjectName(name);
            stream.setDescription( descTextField.getText().trim());
        } else {
            errorText = "Invalid stream name!";
            ret = false;
        }

        // Disabling is applied again after each update for read-only panels.
        if( !m_canRevise) enableComponents(this, false);
        return ret;
    }
    
    public String getError() {
        return errorText;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        portTypebuttonGroup = new ButtonGroup();
        nameLbl = new JLabel();
        nameTextField = new ExtTextField();
        jScrollPane1 = new JScrollPane();
        descTextField = new ExtTextArea();
        jLabel1 = new JLabel();

        setPreferredSize(new Dimension(361, 300));

        nameLbl.setText("Name:");

        descTextField.setColumns(20);
        descTextField.setLineWrap(true);
        descTextField.setRows(5);
        descTextField.setWrapStyleWord(true);
        descTextField.setTextLimit(249);
        jScrollPane1.setViewportView(descTextField);

        jLabel1.setText("Description:");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The name field, description area and labels share one column, with each label above the
        // field it names.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(nameTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(nameLbl)
                            .addComponent(jLabel1))
                        .addGap(0, 284, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The description area is 124 pixels high, and extra height goes to the bottom gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(nameLbl)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(14, 14, 14)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(91, Short.MAX_VALUE))
        );
    }
    
    /**
     * The object the dialog passes in; updateData changes it directly.
     */
    private Stream stream = null;
    /**
     * Null until updateData fails; later successful calls do not clear it.
     */
    private String errorText = null;
    private ExtTextArea descTextField;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JLabel nameLbl;
    private ExtTextField nameTextField;
    private ButtonGroup portTypebuttonGroup;
    
}
