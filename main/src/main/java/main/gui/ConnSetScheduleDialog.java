/*
 * Collects a connection-set action, a time and a repeat rule, and sends them to the server as a
 * new schedule, an immediate action or an edit of an existing row. In add mode the constructor
 * fills the name list and asks the server for its current time; setDateTime later shows that time
 * and unlocks OK. In edit mode the constructor reads every field from the form's selected row
 * instead. The picker always holds local time in the configured zone, while each time sent or
 * stored is a UTC TimeStamp, so the constructor, setDateTime and the OK handler each convert by
 * instant. The radio-button and combo handlers keep the enabled state of the picker, frequency,
 * interval and Force boxes consistent with the current choices.
 */
package main.gui;

import com.lavantech.gui.comp.DateTimePicker;

import ipath.cmds.EditScheduledConnSetCmd;
import ipath.cmds.GetDateTimeCmd;
import ipath.cmds.ScheduleConnSetCmd;

import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import main.global.GlobalVar;

import project.api.data.DateTime;
import project.api.data.TimeStamp;

/**
 * Modal dialog that schedules the activation or deactivation of a connection set, or edits the
 * schedule in the selected row of the owning ConnSetScheduleFrm. Times are sent as UTC TimeStamp
 * date and time values and shown in the configured time zone. A new schedule goes through
 * ScheduleConnSetCmd, whose response disposes this dialog; an edit goes through
 * EditScheduledConnSetCmd with the row's old date and time and the new ones.
 */
public class ConnSetScheduleDialog extends JDialogX {

    /**
     * Frequency codes sent to the server; ConnSetScheduleFrm shows them by the same codes.
     */
    public static final int ONCE = 0;
    public static final int DAILY = 1;
    /**
     * The frequency combo offers no item for this code, nor for WEEKENDS or EVERY_MINUTE, so the
     * OK handler never sends them; they can only appear as text in the form's table.
     */
    public static final int WEEKDAYS = 2;
    public static final int WEEKLY = 3;
    public static final int WEEKENDS = 4;
    /**
     * The only code for which the OK handler reads the interval spinner; every other code is sent
     * with an interval of 0.
     */
    public static final int RECURRING = 5;
    public static final int HOURLY = 6;
    public static final int EVERY_MINUTE = 7;
    public static final int MONTHLY = 8;

    /**
     * Action codes sent to the server.
     */
    public static final int ACTIVATE = 1;
    /**
     * Chosen whenever the Activate radio button is not selected.
     */
    public static final int DEACTIVATE = 2;

    /**
     * Set by setDateTime from the server's reply.
     */
    private DateTime dateTime = null;
    /**
     * Calendar the picker is created with, in the default zone at the current moment, until
     * setDateTime or the edit branch gives the picker a new calendar.
     */
    private GregorianCalendar cal;
    /**
     * Owning form: its table supplies the edited row, edits are reported to it through
     * EditScheduledConnSetCmd, and Cancel re-enables its Edit button.
     */
    private ConnSetScheduleFrm connSetFrm;
    /**
     * True when adding; decides between ScheduleConnSetCmd and EditScheduledConnSetCmd in the OK
     * handler, unless Now is selected.
     */
    private boolean bNew;
    /** The edited row's schedule time, sent as the old date and time. */
    private TimeStamp tmStmp;

    /**
     * Creates the dialog for adding a new schedule for one of connSetNames, or, with bAddNew
     * false, for editing the first selected row of the form's table (connSetNames unused).
     */
    public ConnSetScheduleDialog(ConnSetScheduleFrm frame, boolean bAddNew, String[] connSetNames) {
        super(frame, true);
        // cal must exist before initComponents, because the picker is built on it.
        cal = new GregorianCalendar();
        connSetFrm = frame;
        bNew = bAddNew;

        initComponents();
        // The label uses the zone's daylight or standard short name, whichever is in force at the
        // last known server time, so it reads for example Scheduled Time (EST) in winter and (EDT)
        // in summer.
        Date date = new Date(GlobalVar.serverTime);
        TimeZone timeZone = GlobalVar.timeZoneSettings.getTimeZone();
        String strTimeZone = timeZone.getDisplayName(timeZone.inDaylightTime(date), TimeZone.SHORT);
        jRadioButtonSchedule.setText("Scheduled Time (" + strTimeZone + ")");
        // Enter triggers OK.
        getRootPane().setDefaultButton(jButtonOk);
        if (bNew) {
            // In add mode connSetNames must not be null; an empty array leaves the combo empty, so
            // OK would send a null name.
            for (int i = 0; i < connSetNames.length; i++)
                jComboBoxConnSet.addItem(connSetNames[i]);

            // The default frequency, Once, takes no interval.
            jSpinnerInterval.setEnabled(false);
            // OK waits for the server's time, which GetDateTimeRsp hands to setDateTime.
            jButtonOk.setEnabled(false);
            GetDateTimeCmd dateCmd = new GetDateTimeCmd(this);
            dateCmd.Execute(GlobalVar.serverHandle, true);
        } else {
            BaseTable jTable = frame.getTable();
            BaseTableModel model = (BaseTableModel) jTable.getModel();
            // The first selected entry's x is a view row; it is mapped to the model row because
            // the form's sorter may have reordered rows. Edit mode needs at least one selected
            // row, and the form opens it only when exactly one is selected.
            int modelRow = jTable.convertRowIndexToModel(jTable.getTableSelectionModel().getSelectedEntries().get(0).x);
            // Only the row's own name is offered, so an edit cannot move the schedule to another
            // connection set.
            jComboBoxConnSet.addItem((String) model.getValueAt(modelRow, ConnSetScheduleFrm.CONNSET_COL));

            // The Force cell holds the Boolean that addNewEntry stored, unboxed here.
            jCheckBoxForce.setSelected((Boolean) model.getValueAt(modelRow, ConnSetScheduleFrm.FORCE_COL));
            // Matches the text strAction gives code 1; any other text, including the blank for
            // code 0, takes the Deactivate branch.
            if (model.getValueAt(modelRow, ConnSetScheduleFrm.ACTION_COL).equals("Activate")) {
                jRadioButtonActivate.setSelected(true);
            } else {
                jRadioButtonDeactivate.setSelected(true);
                // Unlike clicking Deactivate, this keeps the row's stored Force value and only
                // locks the box.
                jCheckBoxForce.setEnabled(false);
            }
            String frequency = (String) model.getValueAt(modelRow, ConnSetScheduleFrm.FREQ_COL);
            jComboBoxFreq.setSelectedItem(frequency);
            // The interval cell holds the number as text, or a single space when it was 0; it is
            // trimmed and parsed only for Recurring, so a Recurring row with a blank interval
            // would make Integer.valueOf throw.
            if (frequency.equals("Recurring"))
                jSpinnerInterval.setValue(Integer.valueOf(((String) model.getValueAt(modelRow, ConnSetScheduleFrm.INTERVAL_COL)).trim()));
            else
                jSpinnerInterval.setEnabled(false);

            // The TimeStamp built by addNewEntry; its date and time identify the schedule and are
            // sent back unchanged as the old values when OK edits it.
            tmStmp = (TimeStamp) model.getValueAt(modelRow, ConnSetScheduleFrm.DATETIME_COL);
            // A date and a time of both zero mark a "Now" schedule.
            if ((tmStmp.getDate() == 0) && (tmStmp.getTime() == 0)) {
                jRadioButtonNow.setSelected(true);
                // Calling the handler directly is needed because setSelected does not fire an
                // action event, so the picker, frequency and interval would otherwise stay
                // enabled.
                jRadioButtonNowActionPerformed(null);
            } else {
                jRadioButtonSchedule.setSelected(true);
                // The stored UTC time stamp (year from 1980, 1-based month) shown in the
                // configured zone.
                GregorianCalendar calSched = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
                // clear() zeroes the milliseconds and other fields, so the instant is exact to the
                // second.
                calSched.clear();
                // For example a year field of 20 gives 2000 and a month field of 3 gives Calendar
                // index 2, which is March.
                calSched.set(tmStmp.getYear() + 1980, tmStmp.getMonth() - 1, tmStmp.getDay(),
                        tmStmp.getHour(), tmStmp.getMinute(), tmStmp.getSecond());
                GregorianCalendar ad = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
                ad.setTimeInMillis(calSched.getTimeInMillis());
                // Same instant in the configured zone: 14:00 UTC shows as 09:00 in a zone five
                // hours behind UTC.
                dateTimePickerSchedTime.setCalendar(ad);
            }
        }
        // Centres the dialog over the form.
        setLocationRelativeTo(frame);
    }

    /**
     * Builds every control, wires each one to its handler method and packs the dialog; the
     * defaults set here are Activate with Force unchecked, and Scheduled Time.
     */
    private void initComponents() {
        buttonGroupSchedule = new javax.swing.ButtonGroup();
        buttonGroupAction = new javax.swing.ButtonGroup();
        jLabelAction = new javax.swing.JLabel();
        jRadioButtonActivate = new javax.swing.JRadioButton();
        jRadioButtonDeactivate = new javax.swing.JRadioButton();
        jCheckBoxForce = new javax.swing.JCheckBox();
        jButtonOk = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jRadioButtonSchedule = new javax.swing.JRadioButton();
        // Built on cal; the pattern shows day, month name and year with a 12-hour clock, seconds
        // and an AM/PM marker, using US English names.
        dateTimePickerSchedTime = new DateTimePicker(cal,"dd-MMM-yyyy hh:mm:ss aaa", true, true, Locale.US);
        jLabelFreq = new javax.swing.JLabel();
        jComboBoxFreq = new javax.swing.JComboBox();
        jLabelInterval = new javax.swing.JLabel();
        // Interval in days: it starts at 1, ranges from 1 to 31 and steps by 1.
        SpinnerModel sm = new SpinnerNumberModel(1,1,31,1);
        jSpinnerInterval = new javax.swing.JSpinner(sm);
        jRadioButtonNow = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jComboBoxConnSet = new javax.swing.JComboBox();
        jLabelConnset = new javax.swing.JLabel();

        // Closing from the window frame disposes the dialog without running the Cancel handler, so
        // the form's Edit button is not re-enabled that way.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Schedule Connection Set Options");
        // Stays above the form and other windows while open.
        setAlwaysOnTop(true);
        setResizable(false);
        jLabelAction.setText("Action:");

        buttonGroupAction.add(jRadioButtonActivate);
        // Matches the Activate handler's state: Force enabled and unchecked.
        jRadioButtonActivate.setSelected(true);
        jRadioButtonActivate.setText("Activate");
        jRadioButtonActivate.setToolTipText("Connect all ports in connection set");
        jRadioButtonActivate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonActivateActionPerformed(evt);
            }
        });

        buttonGroupAction.add(jRadioButtonDeactivate);
        jRadioButtonDeactivate.setText("Deactivate");
        jRadioButtonDeactivate.setToolTipText("Disconnect all ports in connection set");
        jRadioButtonDeactivate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonDeactivateActionPerformed(evt);
            }
        });

        jCheckBoxForce.setText("Force");
        jCheckBoxForce.setToolTipText("Force all connections/disconnections in connection set");

        jButtonOk.setText("OK");
        jButtonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });

        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        buttonGroupSchedule.add(jRadioButtonSchedule);
        // Scheduled Time starts selected, so the picker and frequency start enabled.
        jRadioButtonSchedule.setSelected(true);
        jRadioButtonSchedule.setText("Scheduled Time");
        jRadioButtonSchedule.setToolTipText("Select date and time to activate/deactivate connection set");
        jRadioButtonSchedule.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonScheduleActionPerformed(evt);
            }
        });

        // Colours the clock hands: hour and minute black, second red.
        dateTimePickerSchedTime.getTimePanel().setHourNeedleColor(Color.BLACK);
        dateTimePickerSchedTime.getTimePanel().setMinNeedleColor(Color.BLACK);
        dateTimePickerSchedTime.getTimePanel().setSecNeedleColor(Color.RED);

        jLabelFreq.setText("Frequency:");

        // These strings are also compared in the constructor, which selects the item from the
        // table's frequency text, and in the OK handler, which maps them to the frequency codes.
        jComboBoxFreq.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Once", "Hourly", "Daily", "Weekly", "Monthly", "Recurring" }));
        // Each change of frequency re-evaluates whether the interval spinner is enabled.
        jComboBoxFreq.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxFreqActionPerformed(evt);
            }
        });

        jLabelInterval.setText("Interval:");

        // The value is a count of days, from 1 to 31 under the spinner model.
        jSpinnerInterval.setToolTipText("Select interval in days");
        jSpinnerInterval.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerIntervalStateChanged(evt);
            }
        });

        // Sharing the group with Scheduled Time makes the two choices exclusive.
        buttonGroupSchedule.add(jRadioButtonNow);
        jRadioButtonNow.setText("Now");
        jRadioButtonNow.setToolTipText("Activate/Deactivate connection set now");
        jRadioButtonNow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonNowActionPerformed(evt);
            }
        });

        jLabel1.setText("(days)");

        // Inner bordered panel: the Scheduled Time radio, then the picker, frequency and interval
        // rows indented under it, then Now.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jRadioButtonSchedule)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(29, 29, 29)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabelFreq)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jComboBoxFreq, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(dateTimePickerSchedTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabelInterval)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jSpinnerInterval, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel1))))
                    .addComponent(jRadioButtonNow))
                .addContainerGap(109, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jRadioButtonSchedule)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dateTimePickerSchedTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelFreq)
                    .addComponent(jComboBoxFreq, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelInterval)
                    .addComponent(jSpinnerInterval, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addGap(17, 17, 17)
                .addComponent(jRadioButtonNow)
                .addContainerGap(15, Short.MAX_VALUE))
        );
        jLabelConnset.setText("Connection Set:");

        // Content pane: connection-set label and combo at the top, the schedule panel, the action
        // row, Force, and OK and Cancel at the bottom right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jLabelAction, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jRadioButtonActivate)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jRadioButtonDeactivate, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                            .addGap(100, 100, 100))
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jComboBoxConnSet, GroupLayout.Alignment.LEADING, 0, 290, Short.MAX_VALUE)
                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addContainerGap())
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabelConnset, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jCheckBoxForce))
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jButtonOk)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonCancel)
                        .addContainerGap())))
        );
        // Gives OK and Cancel the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {jButtonCancel, jButtonOk});
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelConnset)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jComboBoxConnSet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelAction)
                    .addComponent(jRadioButtonActivate)
                    .addComponent(jRadioButtonDeactivate))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBoxForce)
                .addGap(7, 7, 7)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonCancel)
                    .addComponent(jButtonOk))
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes of its layout.
        pack();
    }

    /**
     * Shows the given server date and time in the configured zone and enables OK.
     */
    public void setDateTime(DateTime myDateTime) {
        dateTime = myDateTime;
        // The UTC calendar starts at the current instant; set then overwrites every field down to
        // the second.
        GregorianCalendar cala = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // The server fields are UTC, with the year offset from 1980 and a 1-based month.
        cala.set(dateTime.getYear() + 1980, dateTime.getMonth() - 1, dateTime.getDay(), dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond());
        GregorianCalendar ad = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
        // Same instant in the configured zone, as in the edit branch of the constructor.
        ad.setTimeInMillis(cala.getTimeInMillis());
        dateTimePickerSchedTime.setCalendar(ad);
        // OK stays disabled in add mode until this first reply arrives.
        jButtonOk.setEnabled(true);
    }

    /**
     * Reads every control, converts the picked time to UTC fields and sends exactly one of three
     * commands. The time fields are computed even when Now is selected, but Now sends zeros
     * instead.
     */
    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) {
        int frequency = ONCE;
        int interval = 0;

        // The picked time as a UTC TimeStamp: year from 1980, 1-based month.
        GregorianCalendar ad = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // Conversion by instant: 09:00 picked in a zone five hours behind UTC becomes hour 14 in
        // this calendar.
        ad.setTimeInMillis(dateTimePickerSchedTime.getCalendar().getTimeInMillis());
        TimeStamp tmStamp = new TimeStamp();
        // Inverse of the constructor's mapping: the year 2000 becomes 20, and Calendar month 0
        // becomes 1.
        tmStamp.setYear(ad.get(Calendar.YEAR) - 1980);
        tmStamp.setMonth(ad.get(Calendar.MONTH) + 1);
        tmStamp.setDay(ad.get(Calendar.DAY_OF_MONTH));
        tmStamp.setHour(ad.get(Calendar.HOUR_OF_DAY));
        tmStamp.setMinute(ad.get(Calendar.MINUTE));
        tmStamp.setSecond(ad.get(Calendar.SECOND));
        // TimeStamp's combined date and time values, cast to int as the commands take them.
        int schedDate = (int) tmStamp.getDate();
        int schedTime = (int) tmStamp.getTime();

        // In edit mode this is the row's single name.
        String connSetName = (String) jComboBoxConnSet.getSelectedItem();
        boolean bForce = jCheckBoxForce.isSelected();
        int action = jRadioButtonActivate.isSelected() ? ACTIVATE : DEACTIVATE;

        // Only Recurring sends an interval.
        String strFreq = (String) jComboBoxFreq.getSelectedItem();
        // "Once" matches no branch, so it keeps ONCE with an interval of 0.
        if (strFreq.equals("Hourly"))
            frequency = HOURLY;
        else if (strFreq.equals("Daily"))
            frequency = DAILY;
        else if (strFreq.equals("Weekly"))
            frequency = WEEKLY;
        else if (strFreq.equals("Monthly"))
            frequency = MONTHLY;
        else if (strFreq.equals("Recurring")) {
            frequency = RECURRING;
            // The spinner holds an Integer because its number model was built from int values.
            interval = ((Integer) jSpinnerInterval.getValue()).intValue();
        }

        // Now takes precedence over bNew, so an edited row switched to Now is sent as a new
        // immediate action through ScheduleConnSetCmd rather than as an edit, and the dialog stays
        // open for that response.
        if (jRadioButtonNow.isSelected()) {
            // Now is sent as a date and a time of zero, once.
            ScheduleConnSetCmd schedCmd = new ScheduleConnSetCmd(this);
            schedCmd.Execute(GlobalVar.serverHandle, connSetName, 0, 0, ONCE, 0, action, bForce);
        } else if (bNew) {
            // The response disposes this dialog once the schedule is made.
            ScheduleConnSetCmd schedCmd = new ScheduleConnSetCmd(this);
            schedCmd.Execute(GlobalVar.serverHandle, connSetName, schedDate, schedTime, frequency, interval, action, bForce);
        } else {
            // The command is given the form, not the dialog, and the dialog disposes at once
            // without waiting for the reply. The old date and time identify the schedule; the new
            // date and time come last.
            EditScheduledConnSetCmd editCmd = new EditScheduledConnSetCmd(connSetFrm);
            editCmd.Execute(GlobalVar.serverHandle, connSetName, (int) tmStmp.getDate(), (int) tmStmp.getTime(),
                    frequency, interval, action, bForce, schedDate, schedTime);
            dispose();
        }
    }

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        // Re-enables the form's Edit button before closing.
        connSetFrm.enableEditButton(true);
        dispose();
    }

    /**
     * The interval spinner is enabled only while "Recurring" is selected.
     */
    private void jComboBoxFreqActionPerformed(java.awt.event.ActionEvent evt) {
        jSpinnerInterval.setEnabled("Recurring".equals(jComboBoxFreq.getSelectedItem()));
    }

    /**
     * Registered in initComponents but does nothing; the interval is read only when OK is pressed.
     */
    private void jSpinnerIntervalStateChanged(javax.swing.event.ChangeEvent evt) {
    }

    /**
     * Now takes no time, frequency or interval.
     */
    private void jRadioButtonNowActionPerformed(java.awt.event.ActionEvent evt) {
        dateTimePickerSchedTime.setEnabled(false);
        jComboBoxFreq.setEnabled(false);
        jSpinnerInterval.setEnabled(false);
    }

    /**
     * The interval follows the frequency again, so after Now and then Scheduled Time with Daily
     * selected, the spinner stays disabled.
     */
    private void jRadioButtonScheduleActionPerformed(java.awt.event.ActionEvent evt) {
        dateTimePickerSchedTime.setEnabled(true);
        jComboBoxFreq.setEnabled(true);
        jSpinnerInterval.setEnabled("Recurring".equals(jComboBoxFreq.getSelectedItem()));
    }

    /**
     * Deactivate always sends Force, so the box is checked and locked.
     */
    private void jRadioButtonDeactivateActionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxForce.setSelected(true);
        jCheckBoxForce.setEnabled(false);
    }

    /**
     * Unlocks Force and clears it, so switching back from Deactivate drops the forced check.
     */
    private void jRadioButtonActivateActionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxForce.setEnabled(true);
        jCheckBoxForce.setSelected(false);
    }

    private javax.swing.ButtonGroup buttonGroupAction;
    private javax.swing.ButtonGroup buttonGroupSchedule;
    /**
     * Shows local time in the configured zone; the OK handler converts its instant to UTC.
     */
    DateTimePicker dateTimePickerSchedTime;
    private javax.swing.JButton jButtonCancel;
    /**
     * Disabled in add mode until setDateTime runs.
     */
    javax.swing.JButton jButtonOk;
    private javax.swing.JCheckBox jCheckBoxForce;
    /**
     * Filled in the constructor: every given name in add mode, the row's one name in edit mode.
     */
    javax.swing.JComboBox jComboBoxConnSet;
    /**
     * Holds the six frequency strings that the constructor and the OK handler compare.
     */
    javax.swing.JComboBox jComboBoxFreq;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabelAction;
    private javax.swing.JLabel jLabelConnset;
    private javax.swing.JLabel jLabelFreq;
    private javax.swing.JLabel jLabelInterval;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JRadioButton jRadioButtonActivate;
    private javax.swing.JRadioButton jRadioButtonDeactivate;
    private javax.swing.JRadioButton jRadioButtonNow;
    private javax.swing.JRadioButton jRadioButtonSchedule;
    /**
     * Number model from 1 to 31 days, starting at 1.
     */
    private javax.swing.JSpinner jSpinnerInterval;
    
}
