/*
 * A modal dialog that collects one packet schedule entry for a topology and sends it to the server
 * as an add or a revise command. The constructor works in one of two modes. In add mode it lists
 * the supplied names and requests the server date and time. In edit mode it copies the selected
 * row of the parent form's table into the controls. Stored time stamps are UTC, with the year
 * counted from 1980 and a 1-based month. They are shown in the picker in the configured time zone
 * and converted back to UTC fields when OK is pressed. The radio handlers keep the enabled state
 * of the picker, frequency, interval and Force controls consistent with the current choices.
 */
package main.gui.PacketManager;

import com.lavantech.gui.comp.DateTimePicker;

import ipath.cmds.GetDateTimeCmd;
import ipath.cmds.PacketAddScheduleCmd;
import ipath.cmds.PacketReviseScheduleCmd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ArrayList;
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
import main.gui.BaseTable;
import main.gui.BaseTableModel;
import main.gui.JDialogX;

import project.api.data.DateTime;
import project.api.data.PacketSchedule;
import project.api.data.TimeStamp;

public class PacketScheduleDialog extends JDialogX {

    /**
     * Frequency codes passed to PacketSchedule.setFrequency. The OK handler maps the frequency
     * combo's strings to these codes, and a string with no match leaves the code at 0, which is
     * ONCE.
     */
    public static final int ONCE = 0;
    public static final int DAILY = 1;
    public static final int WEEKDAYS = 2;
    public static final int WEEKLY = 3;
    public static final int WEEKENDS = 4;
    public static final int RECURRING = 5;
    public static final int HOURLY = 6;
    public static final int EVERY_MINUTE = 7;
    public static final int MONTHLY = 8;
    
    /**
     * Action codes passed to PacketSchedule.setAction; no code 0 is defined, and the OK handler
     * always picks one of these two.
     */
    public static final int ACTIVATE = 1;
    public static final int DEACTIVATE = 2;
    /**
     * Last value handed to setDateTime; only stored, the picker carries the time that is actually
     * used.
     */
    private DateTime dateTime = null;
    /**
     * Initial calendar for the date-time picker; it must exist before initComponents runs, because
     * the picker is built from it.
     */
    private GregorianCalendar cal;
    /**
     * Parent form, used both as the source of the table and selection and as the owner handed to
     * the schedule commands.
     */
    private PacketScheduleForm connSetFrm;
    /**
     * True for add mode, false for editing the selected table row; fixed for the dialog's
     * lifetime.
     */
    private boolean bNew;
    /**
     * Original time stamp of the edited row, set only in edit mode and read by the OK handler only
     * when bNew is false.
     */
    private TimeStamp tmStmp;
    private int schedule_id;
		
    /**
     * Creates the dialog for adding a new schedule or editing the selected one.
     */
    public PacketScheduleDialog(PacketScheduleForm frame, boolean bAddNew, String[] connSetNames){
        // Modal over the parent form, so the table selection read below cannot change through that
        // form while the dialog is open.
        super(frame, true);
        BaseTable jTable = frame.getTable();                          //Get The table
        BaseTableModel model = (BaseTableModel) jTable.getModel();
        // Each entry's x is used as a view row index, which is converted to a model row before
        // cells are read.
        ArrayList<Point> selectedCells = jTable.getTableSelectionModel().getSelectedEntries();    //Get the Current selected row
        String connSetName=null;
	    // Created before initComponents so the picker constructor receives a non-null calendar.
	    cal = new GregorianCalendar();
        
        connSetFrm = frame;
        bNew = bAddNew;  //new or existing schedule

        initComponents();
        //set the default date and time and note the time zone
        Date date = new java.util.Date(GlobalVar.serverTime);
        TimeZone timeZone = GlobalVar.timeZoneSettings.getTimeZone();
        String strTimeZone = timeZone.getDisplayName(timeZone.inDaylightTime(date), TimeZone.SHORT);
        jRadioButtonSchedule.setText("Scheduled Time (" + strTimeZone + ")");
        // Pressing Enter anywhere in the dialog triggers OK.
        getRootPane().setDefaultButton(jButtonOk);
        if(bNew)                                              //true if new schedule
        {
            // In add mode every supplied name is offered; in edit mode the combo holds only the
            // edited row's name.
            for (int i=0; i<connSetNames.length; i++)
                jComboBoxConnSet.addItem(connSetNames[i]);
            
            dateTimePickerSchedTime.setEnabled(true);
            jComboBoxFreq.setEnabled(true);
            // The spinner starts disabled because the frequency combo defaults to Once; it is
            // enabled only while Recurring is selected.
            jSpinnerInterval.setEnabled(false);
            // The dialog itself is handed to the command; setDateTime is the public entry that
            // loads a server DateTime into the picker.
            GetDateTimeCmd dateCmd = new GetDateTimeCmd(this);
            dateCmd.Execute(GlobalVar.serverHandle, true);
            
        }
        else                                               //selected to modify
        {
        	// Edit mode requires at least one selected cell, because get(0) throws on an empty
        	// list; the view row is mapped to the model so sorting or filtering does not pick the
        	// wrong record.
        	int modelRow = jTable.convertRowIndexToModel(selectedCells.get(0).x);
        	connSetName = (String) model.getValueAt(modelRow, 1);
        	jComboBoxConnSet.addItem(connSetName);
            
            // Column 6 holds a Boolean that is auto-unboxed by setSelected, so a null cell would
            // throw here.
            Boolean force = (Boolean) model.getValueAt(modelRow, 6);
            jCheckBoxForce.setSelected(force);
            // Any action text other than exactly "Activate" is treated as Deactivate.
            String action = (String) model.getValueAt(modelRow, 5);
            if(action.equals("Activate"))
            {
                jRadioButtonActivate.setSelected(true);
            }
            else
            {
               jRadioButtonDeactivate.setSelected(true);
               // Unlike clicking Deactivate, this keeps the stored Force value and only locks the
               // box.
               jCheckBoxForce.setEnabled(false);
            }
            // Column 3 holds the frequency text; it is selected only if it equals one of the
            // combo's entries, otherwise the combo keeps its current selection.
            String frequency = (String) model.getValueAt(modelRow, 3);
            jComboBoxFreq.setSelectedItem(frequency);
            if(frequency.equals("Recurring"))
            {
                String interval = (String) model.getValueAt(modelRow, 4);
                // Column 4 holds the interval as text, so a non-numeric value throws
                // NumberFormatException here.
                jSpinnerInterval.setValue(new Integer(interval));
            }
            else
               jSpinnerInterval.setEnabled(false); 
            tmStmp = (TimeStamp) model.getValueAt(modelRow, 2);
            
            // A date and a time that are both zero mark a schedule that runs Now, the same pair
            // the OK handler writes for the Now choice.
            if((tmStmp.getDate()==0) && (tmStmp.getTime()==0))
                jRadioButtonNow.setSelected(true);
            else{
                 jRadioButtonSchedule.setSelected(true);
             //Convert the stored UTC time stamp to the configured time zone
                GregorianCalendar calSched = new GregorianCalendar();
                // Stored fields are interpreted as UTC so the instant can be re-expressed in the
                // configured zone below.
                calSched.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The stamp's year is an offset from 1980 and its month is 1-based, while
                // Calendar.MONTH is 0-based; for example a year field of 10 and a month field of 1
                // become year 1990 and Calendar.JANUARY (0).
                calSched.set(Calendar.YEAR, tmStmp.getYear()+1980);
                calSched.set(Calendar.MONTH, tmStmp.getMonth()-1);
                calSched.set(Calendar.DATE, tmStmp.getDay());
                calSched.set(Calendar.HOUR_OF_DAY, tmStmp.getHour());
                calSched.set(Calendar.MINUTE, tmStmp.getMinute());
                calSched.set(Calendar.SECOND, tmStmp.getSecond());
                long timeMil = calSched.getTimeInMillis(); 
                Date d = new Date(timeMil);
                GregorianCalendar ad = new GregorianCalendar();
                // Same instant shown in the configured zone: a stored 12:00 UTC appears as 14:00
                // when the zone is UTC+2.
                ad.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
                ad.setTime(new Date(d.getTime()));
                dateTimePickerSchedTime.setCalendar(ad);
            }

        }
        //Center the dialog
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres on the screen; the width and height are valid here because initComponents ended
        // with pack().
        setLocation(d.width/2 - this.getWidth()/2, d.height/2 - this.getHeight()/2);       
    }

    
    /**
     * Builds every control, its listener and both layouts; runs once, from the constructor.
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
        // Picker with a 12-hour clock plus AM/PM marker, formatted in the US locale and seeded
        // from cal.
        dateTimePickerSchedTime = new DateTimePicker(cal,"dd-MMM-yyyy hh:mm:ss aaa", true, true, Locale.US);
        jLabelFreq = new javax.swing.JLabel();
        jComboBoxFreq = new javax.swing.JComboBox();
        jLabelInterval = new javax.swing.JLabel();
        // Interval in days: starts at 1 and is limited to 1 through 31 in steps of 1.
        SpinnerModel sm = new SpinnerNumberModel(1,1,31,1);
        jSpinnerInterval = new javax.swing.JSpinner(sm);
        jRadioButtonNow = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jComboBoxConnSet = new javax.swing.JComboBox();
        jLabelConnset = new javax.swing.JLabel();

        // Closing the window disposes it directly, without running the Cancel handler.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Schedule Topology Options");
        setAlwaysOnTop(true);
        setResizable(false);
        jLabelAction.setText("Action:");

        // Activate and Deactivate are mutually exclusive, and Activate starts selected to match
        // Force starting enabled and unchecked.
        buttonGroupAction.add(jRadioButtonActivate);
        jRadioButtonActivate.setSelected(true);
        jRadioButtonActivate.setText("Activate");
        jRadioButtonActivate.setToolTipText("Connect all ports in topology");
        jRadioButtonActivate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonActivateActionPerformed(evt);
            }
        });

        buttonGroupAction.add(jRadioButtonDeactivate);
        jRadioButtonDeactivate.setText("Deactivate");
        jRadioButtonDeactivate.setToolTipText("Disconnect all ports in topology");
        jRadioButtonDeactivate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonDeactivateActionPerformed(evt);
            }
        });

        jCheckBoxForce.setText("Force");
        jCheckBoxForce.setToolTipText("Force all connections/disconnections in topology");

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
        // Scheduled Time and Now share a group, and Scheduled Time starts selected, matching the
        // enabled picker and combo.
        buttonGroupSchedule.add(jRadioButtonSchedule);
        jRadioButtonSchedule.setSelected(true);
        jRadioButtonSchedule.setText("Scheduled Time");
        jRadioButtonSchedule.setToolTipText("Select date and time to activate/deactivate topology");
        jRadioButtonSchedule.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonScheduleActionPerformed(evt);
            }
        });

        new GregorianCalendar();
        dateTimePickerSchedTime.getTimePanel().setHourNeedleColor(Color.BLACK);
        dateTimePickerSchedTime.getTimePanel().setMinNeedleColor(Color.BLACK);
        dateTimePickerSchedTime.getTimePanel().setSecNeedleColor(Color.RED);

        jLabelFreq.setText("Frequency:");

        // These strings are compared literally in the OK handler, in the frequency handler and
        // against the table's column 3 text, so renaming one entry requires changing those
        // comparisons too.
        jComboBoxFreq.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Once", "Hourly", "Daily", "Weekly", "Monthly", "Recurring" }));
        jComboBoxFreq.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxFreqActionPerformed(evt);
            }
        });

        jLabelInterval.setText("Interval:");

        jSpinnerInterval.setToolTipText("Select interval in days");
        jSpinnerInterval.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerIntervalStateChanged(evt);
            }
        });

        buttonGroupSchedule.add(jRadioButtonNow);
        jRadioButtonNow.setText("Now");
        jRadioButtonNow.setToolTipText("Activate/Deativate topology Now");
        jRadioButtonNow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonNowActionPerformed(evt);
            }
        });

        jLabel1.setText("(days)");

        // Bordered inner panel: the Scheduled Time radio, then the indented picker, frequency row
        // and interval row, then the Now radio.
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
        jLabelConnset.setText("Topology:");

        // Outer layout, top to bottom: topology label and combo, the schedule panel, the action
        // row, Force, then OK and Cancel aligned right.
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

        // Sizes the dialog to its preferred size, which the constructor's centering depends on.
        pack();
    }

    /**
     * Treats the given fields as UTC (year offset from 1980, month 1-based), shows that instant in
     * the configured zone and enables OK.
     */
    public void setDateTime(DateTime myDateTime) 
    {
        dateTime = myDateTime;
        //set the current day
        GregorianCalendar cala = new GregorianCalendar();
        cala.setTimeZone(TimeZone.getTimeZone("UTC"));

        // The six-argument set leaves the millisecond field at the value taken from the current
        // time when the calendar was created.
        cala.set(dateTime.getYear()+1980, dateTime.getMonth()-1, dateTime.getDay(), dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond());
        Date d = new Date(cala.getTimeInMillis());
        GregorianCalendar ad = new GregorianCalendar();
        ad.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
        ad.setTime(new Date(d.getTime()));
        dateTimePickerSchedTime.setCalendar(ad); 
        jButtonOk.setEnabled(true);
    }
    
    /**
     * Turns the controls into a PacketSchedule and sends it to the server with the add or revise
     * command, then closes the dialog.
     */
    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) {
        String connSetName = null;
        int frequency = 0;
        int interval=0;
        int oldDate=0;
        int oldTime=0;
        
        BaseTable jTable = connSetFrm.getTable();   //Get the table
        BaseTableModel model = (BaseTableModel) jTable.getModel(); //Get Table model
        ArrayList<Point> selectedCells = jTable.getTableSelectionModel().getSelectedEntries();    //Get selected row
        
        //Handle the time from the datetimepicker
        GregorianCalendar calSched = dateTimePickerSchedTime.getCalendar();
        long timeMils =calSched.getTimeInMillis();
        GregorianCalendar ad = new GregorianCalendar();
        ad.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = new Date(timeMils);
        ad.setTime(new Date(d.getTime())); //to handle the time inside the calendar
        // change the timestap value
        TimeStamp TmStamp = new TimeStamp();
        // Inverse of the constructor's conversion: subtract 1980 from the year and add 1 to the
        // 0-based month, so Calendar.MONTH 11 is stored as 12.
        TmStamp.setYear(ad.get(Calendar.YEAR)-1980);
        TmStamp.setMonth(ad.get(Calendar.MONTH)+1);
        TmStamp.setDay(ad.get(Calendar.DAY_OF_MONTH));
        TmStamp.setHour(ad.get(Calendar.HOUR_OF_DAY));
        TmStamp.setMinute(ad.get(Calendar.MINUTE));
        TmStamp.setSecond(ad.get(Calendar.SECOND)); 
                

        // The combined date and time values are taken from the stamp after all six fields are set.
        int schedDate = (int) TmStamp.getDate();  
        int schedTime = (int) TmStamp.getTime();
        // In edit mode the name is read again from the currently selected row, and the original
        // stamp's date and time are kept aside.
        if (!bNew)                        //go here when modifying an existing schedule
        {
            int index = jTable.convertRowIndexToModel(selectedCells.get(0).x);
            connSetName = (String) model.getValueAt(index, 1);  
            oldDate=(int)tmStmp.getDate();
            oldTime=(int)tmStmp.getTime();
        }
 
        else                          //go here when add and not modify
        {
            // In add mode the name comes from whatever entry the combo shows.
            connSetName = (String) jComboBoxConnSet.getSelectedItem();
        }
        boolean bForce = jCheckBoxForce.isSelected();
        int action;
        if(jRadioButtonActivate.isSelected())      //choose between Activate and Deactivate
            action = ACTIVATE;
        else
            action = DEACTIVATE;

        // An unmatched string leaves frequency at 0 (ONCE), and interval stays 0 unless Recurring
        // is chosen, in which case it takes the spinner's value.
        String strFreq = (String) jComboBoxFreq.getSelectedItem();
        if(strFreq.equals("Once"))
            frequency = ONCE;
        else if(strFreq.equals("Hourly"))
            frequency = HOURLY;
        else if(strFreq.equals("Monthly"))
        	frequency = MONTHLY;
        else if(strFreq.equals("Daily"))
        	frequency = DAILY;
        else if(strFreq.equals("Weekdays"))
        	frequency = WEEKDAYS;
        else if(strFreq.equals("Weekly"))
        	frequency = WEEKLY;
        else if(strFreq.equals("Weekends"))
        	frequency = WEEKENDS;
        else if(strFreq.equals("Recurring"))
        {
        	frequency = RECURRING;
            Integer myInt = (Integer) jSpinnerInterval.getValue();
            interval =  myInt.intValue();
        }
        
        //Update the Schedule Object
        PacketSchedule schedule = new PacketSchedule();
        schedule.setObjectName(connSetName);
        // In add mode the schedule carries the chosen time. In edit mode it carries the original
        // time, and the newly chosen time is passed to the revise command as separate arguments.
        if(bNew)
        {
              schedule.setDate(schedDate);
              schedule.setTime(schedTime);
        }
        else
        {
            schedule.setDate(oldDate);
            schedule.setTime(oldTime);
        }
        schedule.setFrequency(frequency);
        schedule.setInterval(interval);
        schedule.setAction(action);
        schedule.setForce(bForce);
        
        //Check to start at date and time
        if(jRadioButtonSchedule.isSelected())   // Add or Modify schedule
        {
            if(bNew)    //Add Rule
            {
                PacketAddScheduleCmd schedCmd = new PacketAddScheduleCmd(connSetFrm);
                // The format string is passed through to the command unchanged.
                schedCmd.Execute(GlobalVar.serverHandle, schedule, "hh:mm:ssaa MM/dd/yy");
            }
            else  //Modify rule
            {
                PacketReviseScheduleCmd schedCmd = new PacketReviseScheduleCmd(connSetFrm);
                // Revise receives the schedule holding the original date and time plus the new
                // date and time as two separate values.
                schedCmd.Execute(GlobalVar.serverHandle, schedule,schedDate,schedTime);
            }
        }
        else if(jRadioButtonNow.isSelected())
        {
            // Zeroed date and time are the Now marker that the constructor recognises when the row
            // is edited later.
            schedule.setDate(0);
            schedule.setTime(0);
            PacketAddScheduleCmd schedCmd = new PacketAddScheduleCmd(connSetFrm);
            schedCmd.Execute(GlobalVar.serverHandle, schedule, "hh:mm:ssaa MM/dd/yy");
        }

        // Unlike Cancel, OK does not re-enable the parent form's edit button.
        dispose();  // close the form
    }

    /**
     * Re-enables the parent form's edit button before closing.
     */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        connSetFrm.enableEditButton(true);
        dispose();
    }


    /**
     * Keeps the interval spinner usable only while Recurring is selected.
     */
    private void jComboBoxFreqActionPerformed(java.awt.event.ActionEvent evt) {
        String strFreq = (String) jComboBoxFreq.getSelectedItem();
        if(strFreq.equals("Recurring"))
            jSpinnerInterval.setEnabled(true);
        else
            jSpinnerInterval.setEnabled(false);
    }

    /**
     * No action needed; the spinner's value is read directly when OK is pressed.
     */
    private void jSpinnerIntervalStateChanged(javax.swing.event.ChangeEvent evt) {
    }

    /**
     * Locks the timing controls; their values are still copied into the schedule, except for the
     * date and time, which the OK handler zeroes.
     */
    private void jRadioButtonNowActionPerformed(java.awt.event.ActionEvent evt) {
    	dateTimePickerSchedTime.setEnabled(false); 
        jComboBoxFreq.setEnabled(false); 
        jSpinnerInterval.setEnabled(false);
    }

    /**
     * Re-enables the picker and frequency combo but always leaves the spinner disabled, even if
     * Recurring is already selected, until the combo fires again.
     */
    private void jRadioButtonScheduleActionPerformed(java.awt.event.ActionEvent evt) {
    	dateTimePickerSchedTime.setEnabled(true); 
        jComboBoxFreq.setEnabled(true); 
        jSpinnerInterval.setEnabled(false);
    }

    /**
     * Deactivate always runs with Force checked, and the box is locked so that cannot be changed.
     */
    private void jRadioButtonDeactivateActionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxForce.setSelected(true);
        jCheckBoxForce.setEnabled(false);
    }

    /**
     * Returning to Activate unlocks Force and clears it, so a Force value set under Deactivate
     * does not carry over.
     */
    private void jRadioButtonActivateActionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxForce.setEnabled(true);
        jCheckBoxForce.setSelected(false);
    }

    
    /**
     * Widgets created in initComponents; they stay null until the constructor has called it.
     */
    private javax.swing.ButtonGroup buttonGroupAction;
    private javax.swing.ButtonGroup buttonGroupSchedule;
    private DateTimePicker dateTimePickerSchedTime;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonOk;
    private javax.swing.JCheckBox jCheckBoxForce;
    private javax.swing.JComboBox jComboBoxConnSet;
    private javax.swing.JComboBox jComboBoxFreq;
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
    private javax.swing.JSpinner jSpinnerInterval;
    
}
