/*
 * Edits the time range of a ReservationReport. The range type comes from five radio buttons (1
 * custom, 2 day, 3 week, 4 month, 5 year), with from/to pickers, an optional daily exclusion
 * window in half-hour steps and an exclude-weekends flag. The constructor copies the report's
 * range type and exclusion bounds into working fields. It then builds the controls, lets setRange
 * pick a button and set up the pickers, fills the exclusion combos with loadExclude, and selects
 * their entries with setExcludeRange. The handlers change only the working fields and controls.
 * updateData writes everything back in seconds, and anyFieldsChanged runs the same comparison
 * without writing. Exclusion bounds are stored with the time zone offset subtracted and shown with
 * it added back.
 */
package main.gui;

import com.lavantech.gui.comp.DateTimePicker;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import main.global.GlobalVar;

import project.api.data.ReservationReport;

public class ReservationReportRangePanel extends PropertiesPanel
{
    /** Creates new form ReservationReportRangePanel */
    public ReservationReportRangePanel(ReservationReport dReport) {

        // Working copies are taken so the handlers can change the selection while the report stays
        // untouched until updateData.
        report = dReport;
        rangeType = report.getRangeType();
        excludeFromRange = report.getExcludeFromRange();
        excludeToRange = report.getExcludeToRange();
        // cal has to exist before initComponents, which hands it to both pickers; its zone makes
        // the pickers show times in the configured time zone.
        cal = new GregorianCalendar();
        cal.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());

        initComponents();

        fromDateTimePicker.setDisplayNowButton(false);
        toDateTimePicker.setDisplayNowButton(false);
        
        // setRange runs before setExcludeRange because the latter reads the from picker's calendar
        // to get the zone offset, so the pickers should already show the range's dates.
        setRange();
        // The combos must be filled before setExcludeRange searches their models for matching
        // entries.
        loadExclude();
        // Load fields with data.
        setExcludeRange();
        this.excludeWeekendsCheckBox.setSelected(report.getExcludeWeekends());
    }

    /**
     * Syncs the exclusion controls with excludeFromRange; -1 means no exclusion, and any other
     * value enables the combos and selects entries.
     */
    private void setExcludeRange() {
        if (this.excludeFromRange != -1) {
            this.excludeRangeCheckBox.setSelected(true);
            this.excludeFromComboBox.setEnabled(true);
            this.excludeDashLbl.setEnabled(true);
            this.excludeToComboBox.setEnabled(true);
            
            // Looks for the entry whose seconds value equals the report's stored bound plus the
            // zone offset in seconds; e.g. a stored 0 with an offset of +7200 s selects the 7200
            // entry, "2:00 AM".
            for(int x=0;x<this.excludeFromComboBox.getItemCount();x++) {
                int val = (int)((ItemObject)((DefaultComboBoxModel)this.excludeFromComboBox.getModel()).getElementAt(x)).getValue();
                // The search uses the report's stored value, not the working field. A sum that is
                // negative, above 84600 or not a multiple of 1800 matches no entry.
                if (val == report.getExcludeFromRange()+(GlobalVar.timeZoneSettings.getTimeZone().getOffset(fromDateTimePicker.getCalendar().getTimeInMillis())/1000)) {
                    this.excludeFromComboBox.setSelectedIndex(x);
                    break;
                }
            }
            for(int x=0;x<this.excludeToComboBox.getItemCount();x++) {
                int val = (int)((ItemObject)((DefaultComboBoxModel)this.excludeToComboBox.getModel()).getElementAt(x)).getValue();
                if (val == report.getExcludeToRange()+(GlobalVar.timeZoneSettings.getTimeZone().getOffset(fromDateTimePicker.getCalendar().getTimeInMillis())/1000)) {
                    this.excludeToComboBox.setSelectedIndex(x);
                    break;
                }
            }
            
            // If nothing matched and nothing is selected, the first entry, "12:00 AM", is chosen
            // so that updateData and anyFieldsChanged, which cast getSelectedItem, have an item to
            // read.
            if (this.excludeFromComboBox.getSelectedIndex()==-1)
                this.excludeFromComboBox.setSelectedIndex(0);
            
            if (this.excludeToComboBox.getSelectedIndex()==-1)
                this.excludeToComboBox.setSelectedIndex(0);
            
        } else {
            this.excludeRangeCheckBox.setSelected(false);
            this.excludeFromComboBox.setEnabled(false);
            this.excludeDashLbl.setEnabled(false);
            this.excludeToComboBox.setEnabled(false);
            // With exclusion off, the selection is cleared; updateData then writes -1 and never
            // reads the combos.
            this.excludeFromComboBox.setSelectedIndex(-1);
            this.excludeToComboBox.setSelectedIndex(-1);
        }
    }
    
    /**
     * Builds 48 entries from "12:00 AM" at 0 seconds to "11:30 PM" at 84600 seconds, each 1800
     * seconds after the previous one.
     */
    private void loadExclude() {
        Vector<ItemObject> list = new Vector();
        
        // Thirty minutes in seconds.
        int THIRTY_MINS = 60*30;
        int seconds = 0;
        
        list.add(new ItemObject("12:00 AM",seconds));
        seconds+=THIRTY_MINS;
        list.add(new ItemObject("12:30 AM",seconds));

        // Each pass adds the hour and the half hour; e.g. i=1 adds "1:00 AM" at 3600 and "1:30 AM"
        // at 5400.
        for (int i=1;i<12;i++) {
            seconds+=THIRTY_MINS;
            list.add(new ItemObject(i+":00 AM",seconds));
            seconds+=THIRTY_MINS;
            list.add(new ItemObject(i+":30 AM",seconds));
        }
        
        // Noon is added outside the loop because its label hour 12 comes before 1; "12:00 PM"
        // lands at 43200.
        seconds+=THIRTY_MINS;
        list.add(new ItemObject("12:00 PM",seconds));
        seconds+=THIRTY_MINS;
        list.add(new ItemObject("12:30 PM",seconds));

        for (int i=1;i<12;i++) {
            seconds+=THIRTY_MINS;
            list.add(new ItemObject(i+":00 PM",seconds));
            seconds+=THIRTY_MINS;
            list.add(new ItemObject(i+":30 PM",seconds));
        }

        // Both combos draw on the same list, but each gets its own model and so keeps its own
        // selection.
        excludeFromComboBox.setModel(new DefaultComboBoxModel(list));
        excludeToComboBox.setModel(new DefaultComboBoxModel(list));
    }
    
    /**
     * Reports whether the controls differ from the report, using the same conversions updateData
     * applies, but writes nothing.
     */
    public boolean anyFieldsChanged() {
        
        // Compare range type
        if (report.getRangeType() != rangeType)
            return true;
        
        // Only a custom range takes its bounds from the pickers; preset types are compared by type
        // alone.
        if (rangeType == 1) {
            // Compare from range
            Date fr = new Date(fromDateTimePicker.getDate().getTime());
            Date tr = new Date(toDateTimePicker.getDate().getTime());
                        
            // Milliseconds are divided down to whole seconds, e.g. 5999 ms becomes 5, matching
            // what updateData stores.
            if (report.getFromRange() != fr.getTime()/1000 || report.getToRange() != tr.getTime()/1000)
                return true;
        }

        // Compare excluded from range
        int exFrom = excludeFromRange;
        // With the checkbox off these stay as the working copies: -1 after toggling off, or the
        // report's own values if never toggled.
        int exTo = excludeToRange;
        if (this.excludeRangeCheckBox.isSelected()) {
            // Subtracting the offset undoes the addition in setExcludeRange; with +7200 s, "3:00
            // AM" (10800) becomes 3600. The to bound uses the to picker's offset, as updateData
            // does.
            exFrom = (int)((ItemObject)((DefaultComboBoxModel)this.excludeFromComboBox.getModel()).getSelectedItem()).getValue()-(GlobalVar.timeZoneSettings.getTimeZone().getOffset(fromDateTimePicker.getCalendar().getTimeInMillis())/1000);
            exTo = (int)((ItemObject)((DefaultComboBoxModel)this.excludeToComboBox.getModel()).getSelectedItem()).getValue()-(GlobalVar.timeZoneSettings.getTimeZone().getOffset(toDateTimePicker.getCalendar().getTimeInMillis())/1000);
        }
        if (report.getExcludeFromRange() != exFrom || report.getExcludeToRange() != exTo) 
            return true;
        
        // Compare exclude weekends
        if (report.getExcludeWeekends() != excludeWeekendsCheckBox.isSelected())
            return true;
        
        return false;
    }
    
    @Override
    public boolean updateData() {
        
        
        // A refusal from okToLeavePanel returns false before anything in the report is changed.
        if (!okToLeavePanel())
            return false;
        
        if (rangeType == 1) {
            // Custom
            
            Date fr = new Date(fromDateTimePicker.getDate().getTime());
            Date tr = new Date(toDateTimePicker.getDate().getTime());

            
            // Equal times are accepted; only a to time earlier than the from time fails, and
            // nothing has been written yet at that point.
            if (tr.getTime()<fr.getTime()) {
                this.errorText = "From Date/Time must be less than To Date/Time!";
                return false;
            }
            
            // Stored in whole seconds; sub-second parts are dropped.
            report.setFromRange(fr.getTime()/1000);
            report.setToRange(tr.getTime()/1000);
        } else {
            // Not custom
            report.setFromRange(0);
            report.setToRange(0);
        }
        
        // The type is written only after validation, so a failed call leaves it unchanged.
        report.setRangeType(rangeType);
        
        if (this.excludeRangeCheckBox.isSelected()) {
            // Combo values are seconds after midnight in the display zone. The offset is taken at
            // each picker's own time, so the two offsets can differ when from and to fall on
            // opposite sides of a daylight-saving change.
            int from = (int)((ItemObject)((DefaultComboBoxModel)this.excludeFromComboBox.getModel()).getSelectedItem()).getValue();
            int to = (int)((ItemObject)((DefaultComboBoxModel)this.excludeToComboBox.getModel()).getSelectedItem()).getValue();

            report.setExcludeFromRange(from-(GlobalVar.timeZoneSettings.getTimeZone().getOffset(fromDateTimePicker.getCalendar().getTimeInMillis())/1000));
            report.setExcludeToRange(to-(GlobalVar.timeZoneSettings.getTimeZone().getOffset(toDateTimePicker.getCalendar().getTimeInMillis())/1000));
        } else {
            // -1 is the marker setExcludeRange checks to show the exclusion as off.
            report.setExcludeFromRange(-1);
            report.setExcludeToRange(-1);
        }
        
        report.setExcludeWeekends(this.excludeWeekendsCheckBox.isSelected());
        
        return true;
    }
    
    @Override
    public boolean okToLeavePanel() {
        // Always true here, so updateData never stops at this check.
        return true;
    }
    
    public String getError() {
        // Set only when updateData rejects a to time before the from time.
        return errorText;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        buttonGroupDeduplication = new ButtonGroup();
        jPanel2 = new JPanel();
        jRadioButtonCustom = new JRadioButton();
        jRadioButtonDay = new JRadioButton();
        jRadioButtonWeek = new JRadioButton();
        jRadioButtonMonth = new JRadioButton();
        jLabelLockUntil = new JLabel();
        // Both pickers are built on the shared cal and show day-month-year with 12-hour time and
        // an AM/PM marker.
        fromDateTimePicker = new DateTimePicker(cal,"dd-MMM-yyyy hh:mm aaa");
        jLabelLockUntil1 = new JLabel();
        toDateTimePicker = new DateTimePicker(cal,"dd-MMM-yyyy hh:mm aaa");
        excludeRangeCheckBox = new JCheckBox();
        excludeFromComboBox = new JComboBox();
        excludeDashLbl = new JLabel();
        excludeToComboBox = new JComboBox();
        excludeWeekendsCheckBox = new JCheckBox();
        jRadioButtonYear = new JRadioButton();

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Range", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11))); // NOI18N

        jRadioButtonCustom.setText("Custom");
        jRadioButtonCustom.setMargin(new Insets(2, -2, 2, 2));
        // Each range button calls its own handler, and the handler deselects the other four
        // buttons.
        jRadioButtonCustom.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonCustomActionPerformed(evt);
            }
        });

        jRadioButtonDay.setText("1 Day");
        jRadioButtonDay.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonDayActionPerformed(evt);
            }
        });

        jRadioButtonWeek.setText("1 Week");
        jRadioButtonWeek.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonWeekActionPerformed(evt);
            }
        });

        jRadioButtonMonth.setText("1 Month");
        jRadioButtonMonth.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMonthActionPerformed(evt);
            }
        });

        jLabelLockUntil.setText("From:");

        fromDateTimePicker.getTimePanel().setHourNeedleColor(Color.BLACK);
        fromDateTimePicker.getTimePanel().setMinNeedleColor(Color.BLACK);
        fromDateTimePicker.getTimePanel().setSecNeedleColor(Color.BLACK);

        jLabelLockUntil1.setText("To:");

        toDateTimePicker.getTimePanel().setHourNeedleColor(Color.BLACK);
        toDateTimePicker.getTimePanel().setMinNeedleColor(Color.BLACK);
        toDateTimePicker.getTimePanel().setSecNeedleColor(Color.BLACK);

        excludeRangeCheckBox.setText("Exclude Daily Range:");
        // Toggling the checkbox resets the working bounds and re-syncs the combos through
        // setExcludeRange.
        excludeRangeCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                excludeRangeCheckBoxActionPerformed(evt);
            }
        });

        excludeDashLbl.setText("-");

        excludeWeekendsCheckBox.setText("Exclude Weekends");

        jRadioButtonYear.setText("1 Year");
        jRadioButtonYear.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonYearActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally, the exclusion combos are indented 21 px under their checkbox; the radio
        // buttons sit in one row 18 px apart; the From/To labels share a column beside the
        // pickers.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(excludeFromComboBox, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(excludeDashLbl)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(excludeToComboBox, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jRadioButtonCustom)
                        .addGap(18, 18, 18)
                        .addComponent(jRadioButtonDay)
                        .addGap(18, 18, 18)
                        .addComponent(jRadioButtonWeek)
                        .addGap(18, 18, 18)
                        .addComponent(jRadioButtonMonth)
                        .addGap(18, 18, 18)
                        .addComponent(jRadioButtonYear))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabelLockUntil, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelLockUntil1, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(fromDateTimePicker, GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE)
                            .addComponent(toDateTimePicker, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(excludeRangeCheckBox, GroupLayout.PREFERRED_SIZE, 308, GroupLayout.PREFERRED_SIZE)
                    .addComponent(excludeWeekendsCheckBox, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(115, Short.MAX_VALUE))
        );
        // Vertically: radio row, the from and to rows, then the exclude checkbox, combos and
        // weekends checkbox, with a flexible gap at the bottom.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jRadioButtonCustom)
                    .addComponent(jRadioButtonDay)
                    .addComponent(jRadioButtonWeek)
                    .addComponent(jRadioButtonMonth)
                    .addComponent(jRadioButtonYear))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelLockUntil)
                    .addComponent(fromDateTimePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(toDateTimePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelLockUntil1))
                .addGap(18, 18, 18)
                .addComponent(excludeRangeCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(excludeFromComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(excludeDashLbl)
                    .addComponent(excludeToComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(excludeWeekendsCheckBox)
                .addContainerGap(29, Short.MAX_VALUE))
        );

        // The titled panel fills the width; spare height goes below it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 44, Short.MAX_VALUE))
        );

    }

    private void setRange() {
        // Maps the stored type to its handler with a null event, which the handlers never read.
        // Any other value leaves every button unselected and the pickers as created.
        switch (report.getRangeType()) {
            case 1:
                jRadioButtonCustomActionPerformed(null);
                break;
            case 2:
                jRadioButtonDayActionPerformed(null);
                break;
            case 3:
                jRadioButtonWeekActionPerformed(null);
                break;
            case 4:
                jRadioButtonMonthActionPerformed(null);
                break;
            case 5:
                jRadioButtonYearActionPerformed(null);
                break;
            default:
                break;
        }
    }
    
    private void jRadioButtonCustomActionPerformed(ActionEvent evt) {
        jRadioButtonCustom.setSelected(true);
        jRadioButtonDay.setSelected(false);
        jRadioButtonWeek.setSelected(false);
        jRadioButtonMonth.setSelected(false);
        jRadioButtonYear.setSelected(false);
        rangeType = 1;
        
        // A saved custom range is reused after converting seconds to milliseconds; otherwise the
        // pickers default to the hour (3600000 ms) ending at the server time.
        if (report.getRangeType() == 1 && report.getFromRange() != 0)
            enableTime(true, report.getFromRange()*1000, report.getToRange()*1000);
        else
            enableTime(true, GlobalVar.serverTime-3600000, GlobalVar.serverTime);
    }

    private void jRadioButtonDayActionPerformed(ActionEvent evt) {
        jRadioButtonCustom.setSelected(false);
        jRadioButtonDay.setSelected(true);
        jRadioButtonWeek.setSelected(false);
        jRadioButtonMonth.setSelected(false);
        jRadioButtonYear.setSelected(false);
        rangeType = 2;
        // 86400000 ms is 24 hours. The pickers are disabled and only show the window ending at the
        // server time.
        enableTime(false, GlobalVar.serverTime-86400000, GlobalVar.serverTime);
    }

    private void jRadioButtonWeekActionPerformed(ActionEvent evt) {
        jRadioButtonCustom.setSelected(false);
        jRadioButtonDay.setSelected(false);
        jRadioButtonWeek.setSelected(true);
        jRadioButtonMonth.setSelected(false);
        jRadioButtonYear.setSelected(false);
        rangeType = 3;
        // Seven 24-hour days back from the server time.
        enableTime(false, GlobalVar.serverTime-86400000L*7, GlobalVar.serverTime);
    }

    private void jRadioButtonMonthActionPerformed(ActionEvent evt) {
        jRadioButtonCustom.setSelected(false);
        jRadioButtonDay.setSelected(false);
        jRadioButtonWeek.setSelected(false);
        jRadioButtonMonth.setSelected(true);
        jRadioButtonYear.setSelected(false);
        rangeType = 4;
        // The L suffix makes the product long: 86400000 × 30 is 2592000000, beyond the int maximum
        // of 2147483647.
        enableTime(false, GlobalVar.serverTime-86400000L*30, GlobalVar.serverTime);
    }

    private ButtonGroup buttonGroupDeduplication;
    private JComboBox excludeFromComboBox;
    private JLabel excludeDashLbl;
    private JCheckBox excludeRangeCheckBox;
    private JComboBox excludeToComboBox;
    private DateTimePicker fromDateTimePicker;
    private JLabel jLabelLockUntil;
    private JLabel jLabelLockUntil1;
    private JPanel jPanel2;
    private JRadioButton jRadioButtonCustom;
    private JRadioButton jRadioButtonDay;
    private JRadioButton jRadioButtonMonth;
    private JRadioButton jRadioButtonWeek;
    private DateTimePicker toDateTimePicker;
    /**
     * Shared by both pickers and reused by enableTime for the end and then the start time.
     */
    private final GregorianCalendar cal;
    private ReservationReport report = null;
    private JCheckBox excludeWeekendsCheckBox;
    /**
     * Working range type. It is set from the report and changed by the handlers, and updateData
     * writes it back.
     */
    private int rangeType = 0;
    /**
     * Working exclusion bounds: -1 means off, 0 is the value set when the checkbox is turned on.
     */
    private int excludeFromRange = 0;
    private int excludeToRange = 0;
    private JRadioButton jRadioButtonYear;
    private String errorText = null; 

    private void excludeRangeCheckBoxActionPerformed(ActionEvent evt) {
        if (this.excludeRangeCheckBox.isSelected()) {
            // The combo entries shown after turning exclusion on come from the report's stored
            // bounds via setExcludeRange, or fall back to "12:00 AM".
            excludeFromRange = 0;
            excludeToRange = 0;
        } else {
            excludeFromRange = -1;
            excludeToRange = -1;
        }
        setExcludeRange();
    }

    private void jRadioButtonYearActionPerformed(ActionEvent evt) {
        jRadioButtonCustom.setSelected(false);
        jRadioButtonDay.setSelected(false);
        jRadioButtonWeek.setSelected(false);
        jRadioButtonMonth.setSelected(false);
        jRadioButtonYear.setSelected(true);
        rangeType = 5;
        // 365 days of 24 hours, not a calendar year.
        enableTime(false, GlobalVar.serverTime-86400000L*365, GlobalVar.serverTime);
    }


    /**
     * val enables or disables the pickers and their labels; start and end are milliseconds, cast
     * to long before use.
     */
    private void enableTime(boolean val, double start, double end) {
        fromDateTimePicker.setEnabled(val);
        toDateTimePicker.setEnabled(val);
        
        jLabelLockUntil.setEnabled(val);
        jLabelLockUntil1.setEnabled(val);

        // cal is set to end first and used as the maximum for both pickers and as the to picker's
        // calendar, then moved to start below.
        cal.setTimeInMillis((long)end);

        fromDateTimePicker.setMaxSelectableTime(cal);
        toDateTimePicker.setMaxSelectableTime(cal);
        
        toDateTimePicker.setCalendar(cal);
    
        cal.setTimeInMillis((long)start);

        // A custom range gets fresh calendars for its limits, one year back to the server time,
        // replacing the end-based maxima set above.
        if (rangeType == 1) {
            // Custom range may span up to one year back from the server time.
            GregorianCalendar tempcalstart = new GregorianCalendar();
            tempcalstart.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
            tempcalstart.setTimeInMillis(GlobalVar.serverTime-86400000L*365);
            fromDateTimePicker.setMinSelectableTime(tempcalstart);
            toDateTimePicker.setMinSelectableTime(tempcalstart);
            
            GregorianCalendar tempcalend = new GregorianCalendar();
            tempcalend.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
            tempcalend.setTimeInMillis(GlobalVar.serverTime);

            fromDateTimePicker.setMaxSelectableTime(tempcalend);
            toDateTimePicker.setMaxSelectableTime(tempcalend);
        } else {
            // For presets the minimum is start, so each picker is limited to the window between
            // start and end.
            fromDateTimePicker.setMinSelectableTime(cal);
            toDateTimePicker.setMinSelectableTime(cal);
        }
    
        // The from picker is set last, after cal has been moved to start.
        fromDateTimePicker.setCalendar(cal);
        
    }
    
}
