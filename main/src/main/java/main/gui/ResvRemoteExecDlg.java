/*
 * Modal Swing dialog that creates, revises or saves a copy of a reservation remote-execution
 * record. The record has four trigger rows and one deactivation-minutes field shared by rows three
 * and four. The constructor reads its mode from which arguments are null, fills the four profile
 * combo boxes, and then calls the Enable methods to tick and fill or clear each row from the
 * passed record. Checkbox clicks go back into those same Enable methods, so a row's enabled state
 * follows its tick. On OK the handler validates, copies every control into a new record held in
 * temp, and then either sends it to the chart, the revise command or the add command, or just
 * closes when a plain revision changed nothing.
 */
package main.gui;

import ipath.cmds.ReservationRemoteExecAddCmd;
import ipath.cmds.ReservationRemoteExecReviseCmd;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import main.global.GlobalVar;

import project.api.data.PacketReservationRemoteExec;
import project.api.data.RemoteExecProfile;

/**
 * The mode is fixed at construction by the final fields: rre, copy and weCustom combine into the
 * add, revise, save-as and custom cases. Together they decide both how the rows are prefilled and
 * where OK sends the result.
 */
public class ResvRemoteExecDlg extends JDialog {
    private final boolean weAdding;             //are we adding a reservation trigger?
    private final PacketReservationRemoteExec rre;         //if not adding, what Reservation Trigger are we editing?
    /**
     * Working record built by the OK handler on each press that passes validation; anythingChanged
     * reads it, so it must be filled before that comparison runs.
     */
    private PacketReservationRemoteExec temp;
    private final boolean copy;                 // saving as a copy
    /**
     * True whenever a chart is passed, whether rre is null or not; in that case OK hands the
     * record to the chart and neither remote command runs.
     */
    private final boolean weCustom;             //are we adding a custom reservation trigger?
    private final ReservationChartDlg rcd;              //the chart of reservations for the reservation board (if custom trigger)
    /** Creates new form ResvRemoteExecDlg */
    public ResvRemoteExecDlg(PacketReservationRemoteExec resv, boolean saveAs, ReservationChartDlg chart) {
        // Modal dialog owned by the main application window, so showing it blocks input to that
        // window until it is disposed.
        super(GlobalVar.appMain,true);
        // Every component is created in this call, so it has to run before any line below touches
        // a field, combo or checkbox.
        initComponents();
        rre=resv;                  // null if adding
        copy=saveAs;               // if saving as (and not adding)
        weCustom=chart!=null;      // if existing chart was passed in then we are adding custom
        rcd=chart;                 // custom charts reservations
        weAdding=rre==null;         // we are adding if none was passed in
        nameTextField.setTextLimit(50);
        // The five timeout and minute fields get digit-only input with a maximum of 999; the OK
        // handler passes non-empty text from these fields straight to Integer.parseInt.
        extTextField2.setDigitOnly(true);extTextField2.setMaxValue(999);
        extTextField4.setDigitOnly(true);extTextField4.setMaxValue(999);
        extTextField6.setDigitOnly(true);extTextField6.setMaxValue(999);
        extTextField8.setDigitOnly(true);extTextField8.setMaxValue(999);
        extTextField9.setDigitOnly(true);extTextField9.setMaxValue(999);
        // Profiles must already be in the combo models before the Enable calls below, which select
        // each row's stored profile in these models.
        loadProfiles();
        if (!weAdding) {
            // When a custom trigger is being edited, the name is fixed to a placeholder and
            // locked, so the empty-name check on OK never stops it.
            if (weCustom) {
                nameTextField.setText("**Custom**");
                nameTextField.setEnabled(false);
            }
            else nameTextField.setText(rre.getObjectName());
            // Each Enable call ticks its row from the stored flag; when the flag is true it
            // refills the row from rre, and when it is false it clears the row.
            Enable1(rre.getPreAct());
            Enable2(rre.getPostAct());
            Enable3(rre.getPreDeact());
            Enable4(rre.getPostDeact());
            // Enable3 and Enable4 already call Enable5 themselves; this last call leaves the
            // minutes field enabled and loaded if either deactivation flag is set. For example,
            // preDeact false and postDeact true gives Enable5(true) and shows the stored minutes.
            Enable5(rre.getPreDeact()||rre.getPostDeact());
        }
        else {
            Enable1(false);
            Enable2(false);
            Enable3(false);
            Enable4(false);
            Enable5(false);
        }
        // Centering runs after initComponents has packed the dialog, so the final size is already
        // known.
        setLocationRelativeTo(GlobalVar.appMain);
    }
    
    /**
     * Adds every profile from the global system data to all four combo models, in the same order,
     * and then clears each selection. The raw DefaultComboBoxModel cast lets RemoteExecProfile
     * objects go into combos declared for String. With no profiles the combos stay empty, so
     * ticking any row then fails the profile check on OK.
     */
    private void loadProfiles() {
        ArrayList<RemoteExecProfile> profiles=GlobalVar.SystemData.getAllRemoteExecProfiles();
        for (int x=0;x<profiles.size();x++) {
            ((DefaultComboBoxModel)jComboBox1.getModel()).addElement(profiles.get(x));
            ((DefaultComboBoxModel)jComboBox2.getModel()).addElement(profiles.get(x));
            ((DefaultComboBoxModel)jComboBox3.getModel()).addElement(profiles.get(x));
            ((DefaultComboBoxModel)jComboBox4.getModel()).addElement(profiles.get(x));
        }
        // DefaultComboBoxModel.addElement selects the first element added to an empty model, so
        // without these resets each row would start with the first profile selected.
        jComboBox1.setSelectedIndex(-1);
        jComboBox2.setSelectedIndex(-1);
        jComboBox3.setSelectedIndex(-1);
        jComboBox4.setSelectedIndex(-1);
    }
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Rows pair checkbox n with combo n, append field 2n-1 and timeout field 2n, so row two
        // uses jComboBox2, extTextField3 and extTextField4. extTextField9 with jLabel13 and
        // jLabel14 forms the minutes row, and nameTextField with jLabel19 sits above the panel.
        jPanel1 = new JPanel();
        jCheckBox1 = new JCheckBox();
        jLabel1 = new JLabel();
        jComboBox1 = new JComboBox<>();
        jLabel2 = new JLabel();
        extTextField1 = new ExtTextField();
        jLabel3 = new JLabel();
        extTextField2 = new ExtTextField();
        jCheckBox2 = new JCheckBox();
        jLabel4 = new JLabel();
        jComboBox2 = new JComboBox<>();
        jLabel5 = new JLabel();
        extTextField3 = new ExtTextField();
        jLabel6 = new JLabel();
        extTextField4 = new ExtTextField();
        jCheckBox3 = new JCheckBox();
        jLabel7 = new JLabel();
        jComboBox3 = new JComboBox<>();
        jLabel8 = new JLabel();
        extTextField5 = new ExtTextField();
        jLabel9 = new JLabel();
        extTextField6 = new ExtTextField();
        jCheckBox4 = new JCheckBox();
        jLabel10 = new JLabel();
        jComboBox4 = new JComboBox<>();
        jLabel11 = new JLabel();
        extTextField7 = new ExtTextField();
        jLabel12 = new JLabel();
        extTextField8 = new ExtTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jLabel13 = new JLabel();
        extTextField9 = new ExtTextField();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        nameTextField = new ExtTextField();

        // Closing the window disposes it without saving, the same as Cancel.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Reservation Remote Execution");
        setResizable(false);

        jCheckBox1.setText("Reservation Start");
        jCheckBox1.setMargin(new Insets(2, -2, 2, 2));
        // Each checkbox listener forwards to a handler that calls the matching Enable method,
        // which keeps the row's controls in step with the tick.
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        jLabel1.setText("Remote Execution Profile:");

        jLabel2.setText("+");

        jLabel3.setText("Timeout:");

        jCheckBox2.setText("Post-Activation");
        jCheckBox2.setMargin(new Insets(2, -2, 2, 2));
        jCheckBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox2ActionPerformed(evt);
            }
        });

        jLabel4.setText("Remote Execution Profile:");

        jLabel5.setText("+");

        jLabel6.setText("Timeout:");

        jCheckBox3.setText("Pre-Deactivation");
        jCheckBox3.setMargin(new Insets(2, -2, 2, 2));
        jCheckBox3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox3ActionPerformed(evt);
            }
        });

        jLabel7.setText("Remote Execution Profile:");

        jLabel8.setText("+");

        jLabel9.setText("Timeout:");

        jCheckBox4.setText("Reservation End");
        jCheckBox4.setMargin(new Insets(2, -2, 2, 2));
        jCheckBox4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox4ActionPerformed(evt);
            }
        });

        jLabel10.setText("Remote Execution Profile:");

        jLabel11.setText("+");

        jLabel12.setText("Timeout:");

        // OK runs validation and saving; Cancel only disposes.
        jButton1.setText("OK");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Cancel");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabel13.setText("Pre-Deactivation and Reservation End will be executed ");

        jLabel14.setText(" minutes before end of reservation.");

        jLabel15.setText("minutes");

        jLabel16.setText("minutes");

        jLabel17.setText("minutes");

        jLabel18.setText("minutes");

        // The inner panel lays the four trigger rows and the minutes row out as parallel column
        // groups, so matching controls of every row line up under each other.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(1038, 1038, 1038)
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jCheckBox1, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jCheckBox2, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jCheckBox3, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jCheckBox4, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 319, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jComboBox4, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE))
                                .addGap(6, 6, 6)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel5)
                                    .addComponent(jLabel8)
                                    .addComponent(jLabel11)
                                    .addComponent(jLabel2))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(extTextField3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(extTextField5, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(extTextField7, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(extTextField1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(extTextField6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(extTextField4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(extTextField2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(extTextField8, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(jLabel17, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jLabel16, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jLabel15, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(extTextField9, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 385, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 1, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // linkSize gives each listed set one shared width, so the two buttons, the checkboxes, the
        // profile labels, the '+' labels and the timeout fields stay equal in width.
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButton1, jButton2});

        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jCheckBox1, jCheckBox2, jCheckBox3, jCheckBox4});

        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel1, jLabel10, jLabel4, jLabel7});

        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel11, jLabel5, jLabel8});

        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {extTextField2, extTextField4, extTextField6, extTextField8});

        // Vertically each row is a centered parallel group with fixed 18-pixel gaps between rows,
        // and a flexible gap sits above the buttons.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jCheckBox1)
                    .addComponent(jLabel1)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(extTextField1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(extTextField2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jCheckBox2)
                    .addComponent(jLabel4)
                    .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(extTextField3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(extTextField4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jCheckBox3)
                    .addComponent(jLabel7)
                    .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(extTextField5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9)
                    .addComponent(extTextField6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jCheckBox4)
                    .addComponent(jLabel10)
                    .addComponent(jComboBox4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11)
                    .addComponent(extTextField7, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12)
                    .addComponent(extTextField8, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel18))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel13)
                    .addComponent(extTextField9, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap())
        );

        jLabel19.setText("Name:");

        // The content pane stacks the name label and name field above the inner panel.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 355, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel19))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the dialog to the layouts' preferred sizes; because setResizable(false) ran
        // above, the user cannot change that size.
        pack();
    }

    /**
     * Cancel discards all edits, since nothing is written to rre or sent anywhere before OK.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Ticking or unticking reruns the whole row setup. In edit mode a newly ticked row refills
     * from rre instead of keeping earlier typing, and an unticked row loses its entries.
     */
    private void jCheckBox1ActionPerformed(ActionEvent evt) {
        Enable1(jCheckBox1.isSelected());
    }

    private void jCheckBox2ActionPerformed(ActionEvent evt) {
        Enable2(jCheckBox2.isSelected());
    }

    private void jCheckBox3ActionPerformed(ActionEvent evt) {
        Enable3(jCheckBox3.isSelected());
    }

    private void jCheckBox4ActionPerformed(ActionEvent evt) {
        Enable4(jCheckBox4.isSelected());
    }

    /**
     * Checks run in order and stop at the first failure, leaving the dialog open: the name first,
     * then one check per ticked row that a profile is selected. Unticked rows need no check,
     * because Enable cleared them when they were unticked.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        if(nameTextField.getText().isEmpty()) {
            JOptionPane.showMessageDialog(this,"Must specify a Name!","ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if(jCheckBox1.isSelected() && jComboBox1.getSelectedIndex()==-1) {
            JOptionPane.showMessageDialog(this,"Must select a Reservation Start Remote Execution Profile!","ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if(jCheckBox2.isSelected() && jComboBox2.getSelectedIndex()==-1) {
            JOptionPane.showMessageDialog(this,"Must select a Post-Activation Remote Execution Profile!","ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if(jCheckBox3.isSelected() && jComboBox3.getSelectedIndex()==-1) {
            JOptionPane.showMessageDialog(this,"Must select a Pre-Deactivation Remote Execution Profile!","ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if(jCheckBox4.isSelected() && jComboBox4.getSelectedIndex()==-1) {
            JOptionPane.showMessageDialog(this,"Must select a Reservation End Remote Execution Profile!","ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Adding starts from an empty record; revising and save-as start from the copy of rre.
        if (weAdding) temp=new PacketReservationRemoteExec();
        else temp=new PacketReservationRemoteExec(rre);          //build a copy for comparison
        // The name goes in as typed, including the custom placeholder when a custom trigger is
        // being edited.
        temp.setObjectName(nameTextField.getText());
        temp.setPreAct(jCheckBox1.isSelected());
        // A row with no profile selected stores profile ID 0, and an empty timeout stores 0. For
        // example, an unticked row saves flag false, profile 0, empty append text and timeout 0,
        // because Enable cleared it.
        temp.setPreActProfile(jComboBox1.getSelectedIndex()==-1?0:((RemoteExecProfile)((DefaultComboBoxModel)jComboBox1.getModel()).getSelectedItem()).getObjectId());
        temp.setPreActAppend(extTextField1.getText());
        temp.setPreActTimeout(extTextField2.getText().isEmpty()?0:Integer.parseInt(extTextField2.getText()));
        temp.setPostAct(jCheckBox2.isSelected());
        temp.setPostActProfile(jComboBox2.getSelectedIndex()==-1?0:((RemoteExecProfile)((DefaultComboBoxModel)jComboBox2.getModel()).getSelectedItem()).getObjectId());
        temp.setPostActAppend(extTextField3.getText());
        temp.setPostActTimeout(extTextField4.getText().isEmpty()?0:Integer.parseInt(extTextField4.getText()));
        temp.setPreDeact(jCheckBox3.isSelected());
        temp.setPreDeactProfile(jComboBox3.getSelectedIndex()==-1?0:((RemoteExecProfile)((DefaultComboBoxModel)jComboBox3.getModel()).getSelectedItem()).getObjectId());
        temp.setPreDeactAppend(extTextField5.getText());
        temp.setPreDeactTimeout(extTextField6.getText().isEmpty()?0:Integer.parseInt(extTextField6.getText()));
        temp.setPostDeact(jCheckBox4.isSelected());
        temp.setPostDeactProfile(jComboBox4.getSelectedIndex()==-1?0:((RemoteExecProfile)((DefaultComboBoxModel)jComboBox4.getModel()).getSelectedItem()).getObjectId());
        temp.setPostDeactAppend(extTextField7.getText());
        temp.setPostDeactTimeout(extTextField8.getText().isEmpty()?0:Integer.parseInt(extTextField8.getText()));
        // The minutes field is blank whenever Enable5 was last called with false, so it saves 0
        // unless row three or four is ticked; text '15' saves 15.
        temp.setDeactMinutes(extTextField9.getText().isEmpty()?0:Integer.parseInt(extTextField9.getText()));
        // The reservation ID is always set to 0 here, so anythingChanged reports a change whenever
        // rre holds a nonzero reservation ID.
        temp.setReservationId(0);
        
        // Only a plain revision is compared: adding has no rre to compare with, and save-as always
        // goes on to create a record.
        if (!weAdding && !copy) {  // if Revising see if anything really changed
            if (!anythingChanged()) {  //  just close the dialog then
                dispose();
                return;     // nothing changed
            }
        }
  
        // The wait cursor starts only after validation and the no-change exit, so those early
        // returns leave the cursor as it was. On the command paths below, this method neither
        // stops the cursor nor disposes the dialog; each command is built with this dialog.
        CursorControl.startWaitCursor(this);
        // Custom mode never runs a command: temp, whether new or revised, goes to the chart
        // through addCustom, and then the dialog closes.
        if (weCustom) {
            rcd.addCustom(temp);                   //custom is added to chart
            CursorControl.stopWaitCursor(this);
            this.dispose(); 
        }
        else {
            // This is the same plain-revision test as above: revise receives temp as copied from
            // rre with no object ID reset, and every other case goes to the add command.
            if (!weAdding && !copy) {
                ReservationRemoteExecReviseCmd cmd=new ReservationRemoteExecReviseCmd(this);
                cmd.Execute(temp);
            }
            else {
                temp.setObjectId(0);     // If Saving as then need to force a new object ID (if previously existed)
                ReservationRemoteExecAddCmd cmd=new ReservationRemoteExecAddCmd(this);
                cmd.Execute(temp);
            }
        }
    }
    
    /**
     * Compares rre with temp field by field and returns true when any field differs. rre must be
     * non-null, and so must its four append strings, because equals is called on them. For
     * example, if only the post-activation timeout changed from 5 to 10, that == test fails, the
     * conjunction is false and the method returns true.
     */
    private boolean anythingChanged() {
        return( ! (rre.getObjectName().equals(temp.getObjectName())      &&
                rre.getPreAct()==temp.getPreAct()                        &&
                rre.getPreActProfile()==temp.getPreActProfile()          &&
                rre.getPreActAppend().equals(temp.getPreActAppend())     &&
                rre.getPreActTimeout()==temp.getPreActTimeout()          &&
                rre.getPostAct()==temp.getPostAct()                      &&
                rre.getPostActProfile()==temp.getPostActProfile()        &&
                rre.getPostActAppend().equals(temp.getPostActAppend())   &&
                rre.getPostActTimeout()==temp.getPostActTimeout()        &&
                rre.getPreDeact()==temp.getPreDeact()                    &&
                rre.getPreDeactProfile()==temp.getPreDeactProfile()      &&
                rre.getPreDeactAppend().equals(temp.getPreDeactAppend()) &&
                rre.getPreDeactTimeout()==temp.getPreDeactTimeout()      &&
                rre.getPostDeact()==temp.getPostDeact()                  &&
                rre.getPostDeactProfile()==temp.getPostDeactProfile()    &&
                rre.getPostDeactAppend().equals(temp.getPostDeactAppend())&&
                rre.getPostDeactTimeout()==temp.getPostDeactTimeout()    &&
                rre.getDeactMinutes()==temp.getDeactMinutes()            &&
                rre.getReservationId()==temp.getReservationId() ));         
    }
    
    /**
     * Sets row one's checkbox to val and enables or disables its labels, combo and fields
     * together. When val is true and a record is being edited or copied, the row refills from
     * rre's pre-activation values. In every other case, including ticking while adding, the combo
     * is deselected and both fields are blanked. The timeout is written as decimal text, so 30
     * becomes '30'.
     */
    private void Enable1(boolean val){
        jCheckBox1.setSelected(val);
        jLabel1.setEnabled(val);
        jComboBox1.setEnabled(val);
        jLabel2.setEnabled(val);
        extTextField1.setEnabled(val);
        jLabel3.setEnabled(val);
        extTextField2.setEnabled(val);
        jLabel15.setEnabled(val);
        // The profile is looked up by its stored ID; getSelectedIndex, which the OK checks use,
        // finds it only if that lookup returns an object equal to one of the items added in
        // loadProfiles.
        if (val && !weAdding) {
            ((DefaultComboBoxModel)jComboBox1.getModel()).setSelectedItem(GlobalVar.SystemData.getRemoteExecProfile(rre.getPreActProfile()));
            extTextField1.setText(rre.getPreActAppend());
            extTextField2.setText(""+rre.getPreActTimeout());
        }
        else {
            jComboBox1.setSelectedIndex(-1);
            extTextField1.setText("");
            extTextField2.setText("");
        }
    }
    
    /**
     * Follows the same pattern as Enable1 for row two, using rre's post-activation values.
     */
    private void Enable2(boolean val){
        jCheckBox2.setSelected(val);
        jLabel4.setEnabled(val);
        jComboBox2.setEnabled(val);
        jLabel5.setEnabled(val);
        extTextField3.setEnabled(val);
        jLabel6.setEnabled(val);
        extTextField4.setEnabled(val);
        jLabel16.setEnabled(val);
        if (val && !weAdding) {
            ((DefaultComboBoxModel)jComboBox2.getModel()).setSelectedItem(GlobalVar.SystemData.getRemoteExecProfile(rre.getPostActProfile()));
            extTextField3.setText(rre.getPostActAppend());
            extTextField4.setText(""+rre.getPostActTimeout());
        }
        else {
            jComboBox2.setSelectedIndex(-1);
            extTextField3.setText("");
            extTextField4.setText("");
        }
    }
    
    /**
     * Follows the same pattern for row three with rre's pre-deactivation values, and then updates
     * the minutes row, which is active while row three or row four is ticked.
     */
    private void Enable3(boolean val){
        jCheckBox3.setSelected(val);
        jLabel7.setEnabled(val);
        jComboBox3.setEnabled(val);
        jLabel8.setEnabled(val);
        extTextField5.setEnabled(val);
        jLabel9.setEnabled(val);
        extTextField6.setEnabled(val);
        jLabel17.setEnabled(val);
        if (val && !weAdding) {
            ((DefaultComboBoxModel)jComboBox3.getModel()).setSelectedItem(GlobalVar.SystemData.getRemoteExecProfile(rre.getPreDeactProfile()));
            extTextField5.setText(rre.getPreDeactAppend());
            extTextField6.setText(""+rre.getPreDeactTimeout());
        }
        else {
            jComboBox3.setSelectedIndex(-1);
            extTextField5.setText("");
            extTextField6.setText("");
        }
        // Reading jCheckBox4 here gives row four's current tick. For example, unticking row three
        // while row four is ticked gives Enable5(true), which reloads the minutes from rre in edit
        // mode or blanks them when adding.
        Enable5(val||jCheckBox4.isSelected());
    }
    
    /**
     * Follows the same pattern for row four with rre's post-deactivation values, then makes the
     * shared minutes-row update.
     */
    private void Enable4(boolean val){
        jCheckBox4.setSelected(val);
        jLabel10.setEnabled(val);
        jComboBox4.setEnabled(val);
        jLabel11.setEnabled(val);
        extTextField7.setEnabled(val);
        jLabel12.setEnabled(val);
        extTextField8.setEnabled(val);
        jLabel18.setEnabled(val);
        if (val && !weAdding) {
            ((DefaultComboBoxModel)jComboBox4.getModel()).setSelectedItem(GlobalVar.SystemData.getRemoteExecProfile(rre.getPostDeactProfile()));
            extTextField7.setText(rre.getPostDeactAppend());
            extTextField8.setText(""+rre.getPostDeactTimeout());
        }
        else {
            jComboBox4.setSelectedIndex(-1);
            extTextField7.setText("");
            extTextField8.setText("");
        }
        // jCheckBox3 is read after row four's own setSelected, so the minutes row stays active
        // when either deactivation row is ticked.
        Enable5(jCheckBox3.isSelected()||val);
    }
    
    /**
     * Enables or disables the two minutes labels and the minutes field together. Each call
     * replaces the field text: with rre's deactivation minutes when enabling in edit mode,
     * otherwise with blank. Minutes typed earlier are therefore replaced whenever row three or
     * four is toggled.
     */
    private void Enable5(boolean val){
        jLabel13.setEnabled(val);
        jLabel14.setEnabled(val);
        extTextField9.setEnabled(val);
        if (val && !weAdding) extTextField9.setText(""+rre.getDeactMinutes());
        else extTextField9.setText("");
    }
    
    // Variables declaration - do not modify                     
    private ExtTextField extTextField1;
    /**
     * Fields pair by row: 1, 3, 5 and 7 hold append text, 2, 4, 6 and 8 hold timeouts, and 9 holds
     * the deactivation minutes shared by rows three and four.
     */
    private ExtTextField extTextField2;
    private ExtTextField extTextField3;
    private ExtTextField extTextField4;
    private ExtTextField extTextField5;
    private ExtTextField extTextField6;
    private ExtTextField extTextField7;
    private ExtTextField extTextField8;
    private ExtTextField extTextField9;
    /**
     * jButton1 is OK and runs the save path; jButton2 is Cancel.
     */
    private JButton jButton1;
    private JButton jButton2;
    /**
     * Checkboxes 1 to 4 tick the start, post-activation, pre-deactivation and end rows in that
     * order.
     */
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox2;
    private JCheckBox jCheckBox3;
    private JCheckBox jCheckBox4;
    /**
     * Declared for String but filled with RemoteExecProfile objects by loadProfiles through the
     * raw model cast, so selections are read through the model and cast to RemoteExecProfile.
     */
    private JComboBox<String> jComboBox1;
    private JComboBox<String> jComboBox2;
    private JComboBox<String> jComboBox3;
    private JComboBox<String> jComboBox4;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    /**
     * The name sent with the record; it holds the custom placeholder and is disabled when a custom
     * trigger is being edited.
     */
    private ExtTextField nameTextField;
    // End of variables declaration                   
    
}
