/*
 * A modal dialog that builds one DeviceFilter from up to three criteria (name text, checked
 * interfaces and a start/end time range), gives it to every device in the list it was handed, and
 * then asks the filter engine to reapply. With no packet it edits device filters and preloads the
 * criteria of the device at the focus index. With a packet it works on that packet's topology:
 * when the topology has reservations, the manual range is hidden and OK builds the range from
 * those reservations. The three enable helpers keep each check box in step with its input
 * controls, and OK checks its input before any device is changed.
 */
package main.gui;

import com.lavantech.gui.comp.DateTimePicker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import main.global.GlobalVar;
import main.global.PortItemObjects;

import project.api.data.BaseObject;
import project.api.data.Device;
import project.api.data.DeviceFilter;
import project.api.data.Packet;
import project.api.data.PacketReservation;

public class DeviceFilterDlg extends javax.swing.JDialog {
    
    /** Creates new form DeviceFilterDlg */
    public DeviceFilterDlg(DeviceTreeFilterEngine eng, ArrayList<BaseObject> objs, int fIndex, Packet p) {
        // The dialog is modal and owned by the main window, so the setVisible(true) at the end of
        // this constructor blocks until OK or Cancel disposes the dialog; the constructor returns
        // only after the filter has been applied or dropped.
        super(GlobalVar.appMain,true);
        
        initComponents();
        
        setTitle("Device Filter Settings");
                
        setLocationRelativeTo(GlobalVar.appMain);
        
        // Every entry is cast to Device here and in OK, so the list must hold only Device objects.
        devs = objs;
        packet = p;

        engine = eng;
        
        nameText.setTextLimit(55);
        nameText.setEnabled(false);
        
        dateTimePickerStart.setEnabled(false);
        dateTimePickerEnd.setEnabled(false);
        
        // The interface choices are PortItemObjects.scALL in array order, and the preselection
        // below matches stored interface filters against these same entries.
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        
        for (int i = 0; i < PortItemObjects.scALL.length; i++)
            model.addElement(PortItemObjects.scALL[i]);

        ifcList.setModel(model);
                
        // Every criterion starts off, and enableName(false) also clears the text; a stored filter
        // then switches on only the parts it has.
        enableName(false);
        enableIfc(false);
        enableRange(false);
        
        if (packet == null) {
            // Only the device at fIndex prefills the form, but OK writes one filter to every
            // device in devs, so any differing filters on the other devices are replaced.
            if (((Device)devs.get(fIndex)).isFiltered()) {

                DeviceFilter filter = ((Device)devs.get(fIndex)).getFilter();

                // The text is set before enableName(true), which keeps the text and focuses the
                // field; enableName(false) would have cleared it.
                if (filter.isNameFiltered()) {
                    nameText.setText(filter.getNameFilter());
                    enableName(true);
                }

                if (filter.isIfcFiltered()) {
                    ifcList.setSelectedObjects(filter.getIfcFilter());
                    enableIfc(true);
                }

                if (filter.isRangeFiltered()) {

                    // Only the first pair of the stored range fills the pickers, so a filter
                    // holding several pairs, as one built from reservations does, shows just its
                    // first interval, and OK with the range checked saves that single pair.
                    ArrayList<project.api.data.Pair> time = filter.getRangeFilter();

                    GregorianCalendar startCal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
                    GregorianCalendar endCal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));

                    // Setting a UTC calendar from a Date and reading it back gives the same
                    // instant, so the pickers receive exactly the stored times.
                    startCal.setTime((Date)time.get(0).getLeft());                
                    endCal.setTime((Date)time.get(0).getRight());

                    dateTimePickerStart.setDate(startCal.getTime());                
                    dateTimePickerEnd.setDate(endCal.getTime());
                    
                    enableRange(true);

                }

            }
            
            // The reservation note applies only to topology mode.
            jCheckBox1.setVisible(false);
            
        } else {
            
            // Topology mode: when the topology has reservations, the manual range is hidden;
            // enableRange(false) has already unchecked it, so OK takes the reservation branch.
            ArrayList<PacketReservation> resv = GlobalVar.SystemData.getAllTopologyPacketReservations(packet.getObjectId(),false);
            
            if (!resv.isEmpty()) {
                rangeCheckBox.setVisible(false);
                jPanel1.setVisible(false);
                // After the range row is hidden, the dialog is made 100 pixels shorter than the
                // packed height.
                setSize(new Dimension(getWidth(),getHeight()-100));
            } else {
                // With no reservations the note is hidden and the manual range stays available.
                jCheckBox1.setVisible(false);
            }
            
        }
        
        // make visible
        setVisible(true);          
        
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        nameCheckBox = new javax.swing.JCheckBox();
        nameText = new main.gui.ExtTextField();
        ifcCheckBox = new javax.swing.JCheckBox();
        rangeCheckBox = new javax.swing.JCheckBox();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        ifcList = new main.gui.CheckBoxList();
        jPanel1 = new javax.swing.JPanel();
        startLbl = new javax.swing.JLabel();
        // A new GregorianCalendar holds the current instant, so both calendars mark the moment the
        // dialog was built.
        GregorianCalendar calEnd = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        dateTimePickerEnd = new DateTimePicker(calEnd,"dd-MMM-yyyy hh:mm:ss aaaa");
        GregorianCalendar calStart = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        dateTimePickerStart = new DateTimePicker(calStart,"dd-MMM-yyyy hh:mm:ss aaa");
        endLbl = new javax.swing.JLabel();
        nameLbl = new javax.swing.JLabel();
        ifcLbl = new javax.swing.JLabel();
        jCheckBox1 = new javax.swing.JCheckBox();

        // Closing from the title bar disposes the dialog without touching any filter, just like
        // Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        nameCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nameCheckBoxActionPerformed(evt);
            }
        });

        ifcCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ifcCheckBoxActionPerformed(evt);
            }
        });

        rangeCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rangeCheckBoxActionPerformed(evt);
            }
        });

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        jScrollPane1.setViewportView(ifcList);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Reservation Available"));

        startLbl.setText("Start:");

        // Both pickers get calStart, the build-time instant, as their minimum selectable time.
        dateTimePickerEnd.setMinSelectableTime(calStart);
        dateTimePickerEnd.getTimePanel().setHourNeedleColor(Color.BLACK);
        dateTimePickerEnd.getTimePanel().setMinNeedleColor(Color.BLACK);
        dateTimePickerEnd.getTimePanel().setSecNeedleColor(Color.BLACK);

        dateTimePickerStart.setMinSelectableTime(calStart);
        dateTimePickerStart.getTimePanel().setHourNeedleColor(Color.BLACK);
        dateTimePickerStart.getTimePanel().setMinNeedleColor(Color.BLACK);
        dateTimePickerStart.getTimePanel().setSecNeedleColor(Color.BLACK);

        endLbl.setText("End:");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(endLbl, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                    .addComponent(startLbl, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE))
                .addGap(14, 14, 14)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(dateTimePickerEnd, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(dateTimePickerStart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateTimePickerStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(startLbl))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateTimePickerEnd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(endLbl))
                .addContainerGap())
        );

        nameLbl.setText("Name:");

        ifcLbl.setText("Interface:");

        // The note is checked and disabled so it only reports; nothing reads its state.
        jCheckBox1.setSelected(true);
        jCheckBox1.setText("Available for all current reservations for this topology");
        jCheckBox1.setEnabled(false);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(okButton)
                .addGap(18, 18, 18)
                .addComponent(cancelButton)
                .addGap(121, 121, 121))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(rangeCheckBox)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(ifcCheckBox)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(ifcLbl))
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(nameCheckBox)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(nameLbl, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)))
                            .addGap(16, 16, 16)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE)
                                .addComponent(nameText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addComponent(jCheckBox1, GroupLayout.PREFERRED_SIZE, 370, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // OK and Cancel are kept the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(nameLbl)
                            .addComponent(nameCheckBox)
                            .addComponent(nameText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(ifcCheckBox)
                            .addComponent(ifcLbl)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(50, 50, 50)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jCheckBox1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rangeCheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap())
        );
        // The dialog is sized to its preferred layout here, and the constructor's later 100-pixel
        // shrink starts from this height.
        pack();
    }//GEN-END:initComponents

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        
        // In topology mode an empty selection is still accepted, because the range can come from
        // the reservations.
        if (!nameCheckBox.isSelected() && !ifcCheckBox.isSelected() && !rangeCheckBox.isSelected() && packet == null) {
            
            JOptionPane.showMessageDialog(this, "No filter criteria selected!", "ERROR",JOptionPane.ERROR_MESSAGE);
            
        } else {
            
            // A fresh filter is built on each OK, so unchecked criteria are absent and the old
            // filter is replaced, not merged.
            DeviceFilter filter = new DeviceFilter();
            
            // An empty name text is stored as it is when the box is checked.
            if (nameCheckBox.isSelected())
                filter.setNameFilter(nameText.getText());

            if (ifcCheckBox.isSelected()) {
                
                Object[] ifc = ifcList.getCheckBoxListSelectedValues();
                       
                // This returns before any device is changed, leaving the dialog open for
                // correction.
                if (ifc.length == 0) {
                    JOptionPane.showMessageDialog(this, "Must select at least one interface!", "ERROR",JOptionPane.ERROR_MESSAGE);
                    return;
                }
                
                filter.setIfcFilter(ifc);
                
            }

            if (rangeCheckBox.isSelected()) {
                
                GregorianCalendar startCal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
                GregorianCalendar endCal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));

                startCal.setTime(dateTimePickerStart.getDate());                
                endCal.setTime(dateTimePickerEnd.getDate());
                
                // Only a start strictly later than the end is rejected; for example, start and end
                // both at 10:00:00 give a zero-length range that is accepted.
                if (startCal.getTime().after(endCal.getTime())) {
                    JOptionPane.showMessageDialog(this, "Start time cannot be greater than end time!", "ERROR",JOptionPane.ERROR_MESSAGE);
                    return;
                }
                
                // The manual range always becomes a single pair.
                ArrayList<project.api.data.Pair> time = new ArrayList<project.api.data.Pair>();
                
                time.add(new project.api.data.Pair(startCal.getTime(), endCal.getTime()));
                
                filter.setRangeFilter(time);
                
            } else if (packet != null) {
                
                // get all reservations for topology
                ArrayList<PacketReservation> resv = GlobalVar.SystemData.getAllTopologyPacketReservations(packet.getObjectId(),false);
            
                // Each reservation adds one pair in list order; with no reservations the filter
                // gets no range at all.
                if (!resv.isEmpty()) {
                    
                    ArrayList<project.api.data.Pair> time = new ArrayList<project.api.data.Pair>();
            
                    GregorianCalendar startCal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
                    GregorianCalendar endCal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));

                    // The two calendars are reused on every pass, but Calendar.getTime returns a
                    // new Date each time, so the pairs share no state.
                    for (int i=0; i < resv.size(); i++) {

                        // Reservation times are epoch milliseconds, turned into Dates through the
                        // UTC calendars.
                        startCal.setTimeInMillis(resv.get(i).getStartDateTime());
                        endCal.setTimeInMillis(resv.get(i).getEndDateTime());
                        
                        time.add(new project.api.data.Pair(startCal.getTime(), endCal.getTime()));
                    }
                    
                    filter.setRangeFilter(time);
                    
                }
                
            }
            
            CursorControl.startWaitCursor(this);
            
            // The same DeviceFilter object is passed to setFilter for each device.
            for(int i=0; i < devs.size(); i++)
                ((Device)devs.get(i)).setFilter(filter);
            
            // The filter is applied only after every device holds the new filter.
            engine.applyFilter();
            
            // In topology mode the main window switches to its Ports/Devices tab after filtering.
            if (packet != null)
                GlobalVar.appMain.viewTab("Ports/Devices");
            
            CursorControl.stopWaitCursor(this);
            
            // Disposing ends the modal wait in the constructor.
            dispose();
            
        }
        
        
    }//GEN-LAST:event_okButtonActionPerformed

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed

        // Cancel leaves every device filter as it was.
        dispose();
        
    }//GEN-LAST:event_cancelButtonActionPerformed

    private void nameCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_nameCheckBoxActionPerformed
        enableName(nameCheckBox.isSelected());
    }//GEN-LAST:event_nameCheckBoxActionPerformed

    private void ifcCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ifcCheckBoxActionPerformed
        enableIfc(ifcCheckBox.isSelected());
    }//GEN-LAST:event_ifcCheckBoxActionPerformed

    private void rangeCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rangeCheckBoxActionPerformed
        enableRange(rangeCheckBox.isSelected());
    }//GEN-LAST:event_rangeCheckBoxActionPerformed
    
    /**
     * Unchecking name clears the text, so typed text is lost; checking it moves focus to the
     * field.
     */
    private void enableName(boolean val) {
        nameCheckBox.setSelected(val);
        nameText.setEnabled(val);
        
        if (!val)       
            nameText.setText("");
        else
            nameText.grabFocus();
                
    }
    
    /**
     * Disabling the list keeps its checked items, so checking the box again restores them.
     */
    private void enableIfc(boolean val) {
        ifcCheckBox.setSelected(val);
        ifcList.setEnabled(val);
    }    
    
    /**
     * Disabling the range keeps the picker dates; only the enabled state changes.
     */
    private void enableRange(boolean val) {
        rangeCheckBox.setSelected(val);
        startLbl.setEnabled(val);
        endLbl.setEnabled(val);
        dateTimePickerStart.setEnabled(val);
        dateTimePickerEnd.setEnabled(val);
        
    }    
    
    /**
     * These are the objects every OK writes the filter to; fIndex is used only to prefill.
     */
    private ArrayList<BaseObject> devs;
    /**
     * A null packet selects device mode, and a non-null packet selects topology mode with its
     * reservations.
     */
    private Packet packet;
    
    private DeviceTreeFilterEngine engine;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelButton;
    private DateTimePicker dateTimePickerEnd;
    private DateTimePicker dateTimePickerStart;
    private javax.swing.JLabel endLbl;
    private javax.swing.JCheckBox ifcCheckBox;
    private javax.swing.JLabel ifcLbl;
    private main.gui.CheckBoxList ifcList;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JCheckBox nameCheckBox;
    private javax.swing.JLabel nameLbl;
    private main.gui.ExtTextField nameText;
    private javax.swing.JButton okButton;
    private javax.swing.JCheckBox rangeCheckBox;
    private javax.swing.JLabel startLbl;
    // End of variables declaration//GEN-END:variables
    
}
