/*
 * Property page for a stream generator's name, description and rate, editing the object it is
 * given in place. The constructor loads the object's values into the fields and shows the rate,
 * stored as an int in thousandths, as a one-decimal string. updateData writes the trimmed field
 * values back and checks them; when it returns false it leaves a message for getError. When
 * revision is not allowed, the components are disabled.
 */
package main.gui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import project.api.data.StreamGenerator;

public class StreamGeneratorPropNamePanel extends PropertiesPanel {

    /** Creates new form StreamGeneratorPropNamePanel */
    public StreamGeneratorPropNamePanel(StreamGenerator dStreamGen,boolean canRevise) {
        initComponents();
        this.m_canRevise = canRevise;
        nameTextField.setTextLimit(50);
        nameTextField.setBaseObjNameMode(true);
        descTextField.setTextLimit(249);
        streamGenerator = dStreamGen;
        nameTextField.setText(streamGenerator.getObjectName());
        descTextField.setText(streamGenerator.getDescription());
        int speed = streamGenerator.getSpeed();
        // Integer division keeps the whole units and the first decimal digit only: speed 2500
        // gives "2.5", and 12345 gives "12.3".
        String sp = "" + speed/1000 + "." + speed%1000/100;
        decimalBox1.setValue(sp);
        if( !m_canRevise) enableComponents(this, false);
    }

    /**
     * Returns false with errorText set when the name is empty or the rate is not a whole or half
     * unit; name, description and rate are only written when the name is non-empty.
     */
    public boolean updateData() {
        boolean ret = true;
        String name = nameTextField.getText().trim();
        // A name of only spaces trims to empty and is rejected.
        if( !name.isEmpty()) {
            streamGenerator.setObjectName(name);
            streamGenerator.setDescription( descTextField.getText().trim());
            String sp = this.decimalBox1.getValue();
            // The check is on the text: "3.0" and "2.5" pass and "2.7" does not, and the rate is
            // still stored below even when the check fails.
            if (!(sp.endsWith(".0") || sp.endsWith(".5")) ) {
                errorText = "Must speicify a Rate in .5 Gbps increments!";
                ret = false;
            }
            // The text is turned back into thousandths, truncated toward zero: "2.5" gives 2500.
            int speed = (int) (Double.parseDouble(sp)*1000);
            streamGenerator.setSpeed(speed);
        } else {
            errorText = "Must speicify a stream generator name!";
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
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();
        // Rate entry; its value is read back as text such as "2.5".
        decimalBox1 = new DecimalBox();

        setPreferredSize(new Dimension(361, 300));

        nameLbl.setText("Name:");

        descTextField.setColumns(20);
        descTextField.setLineWrap(true);
        descTextField.setRows(5);
        descTextField.setWrapStyleWord(true);
        descTextField.setTextLimit(249);
        jScrollPane1.setViewportView(descTextField);

        jLabel1.setText("Description:");

        jLabel2.setText("Rate:");

        // Hint text for the rate; updateData enforces the half-unit step.
        jLabel4.setText("(0.0 - 40.0 Gbps in .5 Gbps increments)");

        decimalBox1.setBorder(BorderFactory.createEtchedBorder());

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The name and description fields sit to the right of their labels, and the rate box and
        // its hint sit on a row below them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                            .addComponent(nameLbl, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE)
                            .addComponent(nameTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(decimalBox1, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // The three labels share one width, so the fields to their right start at the same x
        // position.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel1, jLabel2, nameLbl});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLbl)
                    .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(decimalBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addContainerGap(139, Short.MAX_VALUE))
        );
    }
    
    /**
     * The object the dialog passes in; updateData changes it directly.
     */
    private StreamGenerator streamGenerator = null;
    /**
     * Null until updateData fails; after that it holds the latest message, and a later success
     * does not clear it.
     */
    private String errorText = null;
    private DecimalBox decimalBox1;
    private ExtTextArea descTextField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JLabel nameLbl;
    private ExtTextField nameTextField;
    private ButtonGroup portTypebuttonGroup;
    
}
