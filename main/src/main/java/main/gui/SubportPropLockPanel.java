/*
 * Shows a subport's lock state in a Swing panel and writes the user's edits back into that
 * subport's LockInfo. The state covers whether the lock is on, when it expires, its comment, who
 * set it and when it started. The constructor loads the stored lock into the controls, and the
 * checkbox and radio-button handlers keep durationMode and the visibility of the expiry picker in
 * step with each other. anyFieldsChanged and dateChanged compare the controls against the stored
 * LockInfo, and updateData, reached through okToLeavePanel, copies the controls back. Times move
 * between TimeStamp (year counted from 1980, month starting at 1) and GregorianCalendar in both
 * directions, and setCurrentTimeStamp must be called before the one-hour or one-day buttons are
 * used. When several subports are revised together, an extra checkbox decides whether the lock
 * fields are editable and written at all, and GetRevisedFields reports that choice as a bit flag.
 */
package main.gui;

import com.lavantech.gui.comp.DateTimePicker;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import main.global.GlobalVar;

import project.api.data.LockInfo;
import project.api.data.Subport;
import project.api.data.TimeStamp;

/**
 * One lock-properties page of a properties dialog; it keeps a reference to the Subport it edits
 * and changes that subport's LockInfo in place.
 */
public class SubportPropLockPanel extends PropertiesPanel
{

	
	/**
	 * The order matters: cal must exist before initComponents, because the picker is built from
	 * it, and the comment limit and editability are set afterwards because the components exist
	 * only then. When multiRevise is true, the panel starts with every lock control disabled until
	 * the revision checkbox is ticked.
	 */
	public SubportPropLockPanel(Subport dSubport, boolean multiRevise) {
        cal = new GregorianCalendar();
        initComponents();
        extTextAreaComment.setTextLimit(80);
        subport = dSubport;
        jTextFieldCurrentTime.setEditable(false);
        jTextFieldStartedTime.setEditable(false);
        jTextFieldLockedBy.setEditable(false);
        extTextAreaComment.setEditable(true);
        TimeStamp tmStmp = new TimeStamp();

        // A "now" button on the picker would set a time outside the duration presets, so it is
        // hidden.
        dateTimePickerExpTime.setDisplayNowButton(false);

        //set the panel fields to current values
        if (!subport.getLockInfo().getLockOn()) {
            jCheckBoxLocking.setSelected(false);
            enablePortLockingParms(false);
            // The stored lock is off, so the expiry controls start disabled and Unlimited is
            // selected; the calendar used to seed the picker is moved one hour ahead.
            cal.set(GregorianCalendar.HOUR, cal.get(GregorianCalendar.HOUR) + 1);

            jRadioButtonUnlimited.setSelected(true);
            jLabelLockUntil.setEnabled(false);
            dateTimePickerExpTime.setEnabled(false);
            jLabelUTC.setEnabled(false);
        } else {
            jCheckBoxLocking.setSelected(true);
            jTextFieldLockedBy.setText(subport.getLockInfo().getLockedByUserId());
            extTextAreaComment.setText(subport.getLockInfo().getLockComment());
            // A stored expiry whose date and time are both 0 means "no expiry", so the panel shows
            // Unlimited and hides the picker.
            if ((subport.getLockInfo().getExpDate() == 0) && (subport.getLockInfo().getExpTime() == 0)) {
                setDurationUnlimited();
                jRadioButtonUnlimited.setSelected(true);
            } else {
                tmStmp.setTime(subport.getLockInfo().getExpTime());
                tmStmp.setDate(subport.getLockInfo().getExpDate());
                GregorianCalendar calExp = getCalendar(tmStmp);
                dateTimePickerExpTime.setCalendar(calExp);
                // A stored expiry always opens as Custom, never as the 1 hour or 1 day preset, and
                // origDurationMode is set to the same value so that dateChanged sees no mode
                // change until the user picks another button.
                jRadioButtonCustom.setSelected(true);
                durationMode = DURATION_CUSTOM;
                origDurationMode = DURATION_CUSTOM;
            }

            tmStmp.setTime(subport.getLockInfo().getStartTime());
            tmStmp.setDate(subport.getLockInfo().getStartDate());
            GregorianCalendar calStart = getCalendar(tmStmp);
            // Formats as day, abbreviated month, four-digit year, 12-hour time and an upper-case
            // AM/PM marker; the unindexed %Tp reuses calStart because it is the only argument.
            String dateTxt = String.format("%1$td-%1$tb-%1$tY %1$tI:%1$tM %Tp", calStart);
            jTextFieldStartedTime.setText(dateTxt);
        }
        if (multiRevise != true) {
            // The revision checkbox only matters when several subports are revised together, so in
            // single mode it is hidden and its state stays unselected.
            revLockChkBox.setVisible(false);
        } else { // start with components disabled when revising multiple subports
            jCheckBoxLocking.setEnabled(false);
            enablePortLockingParms(false);
        }
        multiRev = multiRevise;
        this.validate();
    }
	
    /**
     * Duration modes, tracked in durationMode and compared with origDurationMode by dateChanged;
     * the radio buttons set the first three directly and the Custom button sets the last.
     */
    private static final int DURATION_UNLIMITED = 1;
    private static final int DURATION_HOUR = 2;
    private static final int DURATION_DAY = 3;
    private static final int DURATION_CUSTOM = 4;

    //converts TimeStamp to calendar
    public GregorianCalendar getCalendar(TimeStamp tmStmp) {
        // Builds the calendar from the current instant and overwrites the date and time fields, so
        // any field that is not set here keeps its value from now. TimeStamp years are offsets
        // from 1980 and its months start at 1: a stored year of 10 and month 1 become calendar
        // year 1990 and month index 0 (January).
        GregorianCalendar cal = new GregorianCalendar();
        int yr = 1980;
        cal.set(GregorianCalendar.YEAR, tmStmp.getYear() + yr);
        cal.set(GregorianCalendar.MONTH, tmStmp.getMonth() - 1);
        cal.set(GregorianCalendar.DAY_OF_MONTH, tmStmp.getDay());
        cal.set(GregorianCalendar.HOUR_OF_DAY, tmStmp.getHour());
        cal.set(GregorianCalendar.MINUTE, tmStmp.getMinute());
        cal.set(GregorianCalendar.SECOND, tmStmp.getSecond());

        return cal;
    }

    /**
     * Stores the owning dialog; nothing shown in this panel reads it.
     */
    public void setPropertiesDialog(PropertiesDialog propDia) {
        propDialog = propDia;
    }

    /**
     * Reports whether the lock-on state, the expiry or the comment differs from the stored
     * LockInfo. In multi-revise mode it reports a change only when the revision checkbox is
     * ticked, so unticked panels never count as edited. The comment is compared with equals on the
     * stored value, so an identical text counts as unchanged.
     */
    public boolean anyFieldsChanged() {
	
        boolean fChanged = false;
        if (multiRev == true) {
            if (revLockChkBox.isSelected()) {
                if ((jCheckBoxLocking.isSelected() != subport.getLockInfo().getLockOn()) ||
                        (dateChanged(subport.getLockInfo())) ||
                        (!subport.getLockInfo().getLockComment().equals(extTextAreaComment.getText()))) {
                    fChanged = true;
                }
            }
        } else { // normal single revise
            if (jCheckBoxLocking.isSelected() != subport.getLockInfo().getLockOn()) {
                fChanged = true;
            }
            if (dateChanged(subport.getLockInfo())) {
                fChanged = true;
            }
            if (!subport.getLockInfo().getLockComment().equals(extTextAreaComment.getText())) {
                fChanged = true;
            }
        }
        return fChanged;
    }
    
    /**
     * Converts the picker's calendar back into a TimeStamp, the reverse of getCalendar (minus 1980
     * on the year, plus 1 on the month), so that it can be compared field for field with the
     * stored expiry date and time values.
     */
    private boolean dateChanged(LockInfo lockData) {
    	boolean bChanged = false;
    	GregorianCalendar calExp = dateTimePickerExpTime.getCalendar();
    	TimeStamp TmStamp = new TimeStamp();
        TmStamp.setYear(calExp.get(GregorianCalendar.YEAR) - 1980);
        TmStamp.setMonth(calExp.get(GregorianCalendar.MONTH) + 1);
        TmStamp.setDay(calExp.get(GregorianCalendar.DATE));
        TmStamp.setHour(calExp.get(GregorianCalendar.HOUR_OF_DAY));
        TmStamp.setMinute(calExp.get(GregorianCalendar.MINUTE));
        TmStamp.setSecond(calExp.get(GregorianCalendar.SECOND));
    	// A stored lock with no expiry that is off, or still unlimited in the panel, is never
    	// reported as a date change, whatever the picker shows.
    	if ((!lockData.getLockOn() || durationMode == DURATION_UNLIMITED) && (lockData.getExpDate() == 0) && (lockData.getExpTime() == 0)) {
    		bChanged = false; //two time stamp of 0 indicate no time
    	} else if ((lockData.getExpDate() != TmStamp.getDate()) || (lockData.getExpTime() != TmStamp.getTime())) {
    		bChanged = true;
    	} else if (durationMode != origDurationMode) {
    		bChanged = true;
    	}
    	
    	return bChanged;
    }
    

    /**
     * Writes the controls into the subport's LockInfo and always returns true. When Unlimited is
     * selected, the expiry is written as date 0 and time 0, which is the encoding the constructor
     * and dateChanged read as "no expiry".
     */
    @Override
    public boolean updateData() {
        GregorianCalendar calExp = dateTimePickerExpTime.getCalendar();
        TimeStamp TmStamp = new TimeStamp();
        if (jRadioButtonUnlimited.isSelected() == false) {
            TmStamp.setYear(calExp.get(GregorianCalendar.YEAR) - 1980);
            TmStamp.setMonth(calExp.get(GregorianCalendar.MONTH) + 1);
            TmStamp.setDay(calExp.get(GregorianCalendar.DATE));
            TmStamp.setHour(calExp.get(GregorianCalendar.HOUR_OF_DAY));
            TmStamp.setMinute(calExp.get(GregorianCalendar.MINUTE));
            TmStamp.setSecond(calExp.get(GregorianCalendar.SECOND));
        } else {
            TmStamp.setDate(0);
            TmStamp.setTime(0);
        }
        if (multiRev == false) { //normal case
            // This check has to run before the setters below: it compares against the stored
            // LockInfo, and once the new values were written it would find no difference, so the
            // current user would never be recorded.
            if (anyFieldsChanged()) {
            	//user changing locking info
                subport.getLockInfo().setLockedByUserId(GlobalVar.currentUser.toString());
            }
            // In single mode the lock flag, expiry and comment are all written, even when nothing
            // changed.
            subport.getLockInfo().setLockOn(jCheckBoxLocking.isSelected());
            //set the timestamp values to zero if unlimited selected
            subport.getLockInfo().setExpTime(TmStamp.getTime());
            subport.getLockInfo().setExpDate(TmStamp.getDate());
            subport.getLockInfo().setLockComment(extTextAreaComment.getText());

        } else { // multiple begin revise
            // When the revision checkbox is unticked, this subport's lock data is left untouched,
            // which lets a batch edit skip the lock page.
            if (revLockChkBox.isSelected()) {
                subport.getLockInfo().setLockOn(jCheckBoxLocking.isSelected());
                if (jCheckBoxLocking.isSelected()) { // keep the chosen fields
                    // Lock-on has already been written on the line above, so at this point only an
                    // expiry or comment difference marks the current user as the locker.
                    if (anyFieldsChanged()) subport.getLockInfo().setLockedByUserId(GlobalVar.currentUser.toString());
                    //set the timestamp values to zero if unlimited selected
                    subport.getLockInfo().setExpTime(TmStamp.getTime());
                    subport.getLockInfo().setExpDate(TmStamp.getDate());
                    subport.getLockInfo().setLockComment(extTextAreaComment.getText());
                } else { // locking is unchecked, thus set fields to blank
                    // Unlocking during a batch revise clears the owner, comment and expiry, and
                    // the expiry is stored with the same zero encoding used for Unlimited.
                    subport.getLockInfo().setLockedByUserId("");
                    subport.getLockInfo().setLockComment("");
                    subport.getLockInfo().setExpDate(0);
                    subport.getLockInfo().setExpTime(0);
                }
            }
        }
        return true;
    }

    /**
     * Sets the time base for the 1 hour and 1 day presets; those handlers pass it straight to
     * getCalendar, so it must be set before either button is clicked.
     */
    public void setCurrentTimeStamp(TimeStamp tmStmp) {
        curTimeStamp = tmStmp;
    }

    /**
     * Returns the live component so that the owner can write the current time into the read-only
     * field.
     */
    public JTextField getCurrentTimeField() {
        return jTextFieldCurrentTime;
    }

    /**
     * Returns the live picker, not a copy, so that callers can read or adjust the expiry it shows.
     */
    public DateTimePicker getDatePicker() {
        return dateTimePickerExpTime;
    }

    /**
     * Returns 0x200000 when the revision checkbox is ticked and 0 otherwise; callers can OR this
     * value with the flags of other panels.
     */
    public long GetRevisedFields() {  // return revise flag based on the panel's checkbox status
        long ret = 0;
        if (revLockChkBox.isSelected()) ret |= 0x200000L;
        return ret;
    }

    /**
     * Leaving the panel commits its values through updateData; since that method only returns
     * true, leaving is never refused here.
     */
    @Override
    public boolean okToLeavePanel() {
        boolean isOk = false;
        if (updateData()) {
            isOk = true;
        }
        return isOk;
    }
    
    /**
     * Nothing is refreshed on display, so values loaded in the constructor stay until the user
     * changes them.
     */
    @Override
    public void aboutToDisplayPanel() { 
    	//Nothing to do
    }

    // Variables declaration - do not modify
    private ButtonGroup buttonGroup1;
    private DateTimePicker dateTimePickerExpTime;
    private ExtTextArea extTextAreaComment;
    private JCheckBox jCheckBoxLocking;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabelComment;
    private JLabel jLabelCurrentTime;
    private JLabel jLabelLockStarted;
    private JLabel jLabelLockUntil;
    private JLabel jLabelLockedBy;
    private JLabel jLabelUTC;
    private JPanel jPanel1;
    private JRadioButton jRadioButtonCustom;
    private JRadioButton jRadioButtonDay;
    private JRadioButton jRadioButtonHour;
    private JRadioButton jRadioButtonUnlimited;
    private JScrollPane jScrollPane1;
    private JTextField jTextFieldCurrentTime;
    private JTextField jTextFieldLockedBy;
    private JTextField jTextFieldStartedTime;
    // End of variables declaration
    private Subport subport = null;
    private boolean multiRev = false;
    /**
     * The calendar handed to the picker as its initial value during initComponents; it must
     * therefore be assigned before initComponents runs.
     */
    private GregorianCalendar cal;
    private PropertiesDialog propDialog = null;
    /**
     * The mode the user has currently chosen; setDurationUnlimited and the radio handlers change
     * it, and dateChanged compares it with origDurationMode.
     */
    private int durationMode = DURATION_UNLIMITED;
    /**
     * The mode when the panel was opened; only the constructor changes it, and only for a stored
     * lock that has an expiry.
     */
    private int origDurationMode = DURATION_UNLIMITED;
    /**
     * Set through setCurrentTimeStamp and read only by the 1 hour and 1 day handlers.
     */
    private TimeStamp curTimeStamp;

    /**
     * Shown only in multi-revise mode; its item listener enables or disables the lock controls,
     * and updateData and anyFieldsChanged ignore the lock edits while it is unticked.
     */
    private JCheckBox revLockChkBox;

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jLabelCurrentTime = new JLabel();
        jCheckBoxLocking = new JCheckBox();
        jPanel1 = new JPanel();
        // The picker shows the same day-month-year and 12-hour layout that the constructor uses
        // for the start-time text.
        dateTimePickerExpTime = new DateTimePicker(cal, "dd-MMM-yyyy hh:mm aaa");
        jLabelLockUntil = new JLabel();
        jLabelLockStarted = new JLabel();
        jTextFieldStartedTime = new JTextField();
        jLabelLockedBy = new JLabel();
        jTextFieldLockedBy = new JTextField();
        jLabelComment = new JLabel();
        jScrollPane1 = new JScrollPane();
        extTextAreaComment = new ExtTextArea();
        jRadioButtonUnlimited = new JRadioButton();
        jRadioButtonHour = new JRadioButton();
        jRadioButtonDay = new JRadioButton();
        jRadioButtonCustom = new JRadioButton();
        jLabelUTC = new JLabel();
        jLabel2 = new JLabel();
        jTextFieldCurrentTime = new JTextField();
        revLockChkBox = new JCheckBox();
        jLabel1 = new JLabel();

        jLabelCurrentTime.setText("Current Time:");

        jCheckBoxLocking.setText("Port Locking");
        jCheckBoxLocking.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxLockingActionPerformed(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        GregorianCalendar cal = new GregorianCalendar();
        dateTimePickerExpTime.getTimePanel().setHourNeedleColor(Color.BLACK);
        dateTimePickerExpTime.getTimePanel().setMinNeedleColor(Color.BLACK);
        dateTimePickerExpTime.getTimePanel().setSecNeedleColor(Color.BLACK);

        jLabelLockUntil.setText("Lock Until:");

        jLabelLockStarted.setText("Lock Started: ");

        jLabelLockedBy.setText("Locked By:");

        jLabelComment.setText("Comment:");

        extTextAreaComment.setColumns(20);
        extTextAreaComment.setLineWrap(true);
        extTextAreaComment.setRows(5);
        jScrollPane1.setViewportView(extTextAreaComment);

        // All four duration buttons share one group, so selecting one deselects the others;
        // Unlimited is selected by default.
        buttonGroup1.add(jRadioButtonUnlimited);
        jRadioButtonUnlimited.setSelected(true);
        jRadioButtonUnlimited.setText("Unlimited");
        jRadioButtonUnlimited.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonUnlimitedActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButtonHour);
        jRadioButtonHour.setText("1 hour");
        jRadioButtonHour.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonHourActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButtonDay);
        jRadioButtonDay.setText("1 day");
        jRadioButtonDay.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonDayActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButtonCustom);
        jRadioButtonCustom.setText("Lock Until");
        jRadioButtonCustom.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonCustomActionPerformed(evt);
            }
        });

        jLabelUTC.setText("UTC");

        jLabel2.setText("UTC");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabelLockStarted)
                                .addComponent(jLabelLockedBy))
                            .addGap(18, 18, 18)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(jTextFieldLockedBy)
                                    .addGap(86, 86, 86))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(jTextFieldStartedTime, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(jRadioButtonUnlimited)
                                    .addGap(18, 18, 18)
                                    .addComponent(jRadioButtonHour)
                                    .addGap(18, 18, 18)
                                    .addComponent(jRadioButtonDay)
                                    .addGap(18, 18, 18)
                                    .addComponent(jRadioButtonCustom, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabelLockUntil, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                                    .addGap(21, 21, 21)
                                    .addComponent(dateTimePickerExpTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(jLabelUTC, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabelComment, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.UNRELATED)
                                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)))
                            .addContainerGap(58, Short.MAX_VALUE))))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(17, 17, 17)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jRadioButtonUnlimited)
                        .addComponent(jRadioButtonHour)
                        .addComponent(jRadioButtonDay)
                        .addComponent(jRadioButtonCustom))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(dateTimePickerExpTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabelUTC)
                        .addComponent(jLabelLockUntil))
                    .addGap(18, 18, 18)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabelComment)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabelLockStarted)
                        .addComponent(jTextFieldStartedTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2))
                    .addGap(18, 18, 18)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabelLockedBy)
                        .addComponent(jTextFieldLockedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(25, Short.MAX_VALUE))
        );

        jTextFieldCurrentTime.setText("22-Aug-2011 10:23:13 AM");

        // An item listener fires on every change of selection state, whether it comes from a click
        // or from setSelected.
        revLockChkBox.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revLockChkBoxItemStateChanged(evt);
            }
        });

        jLabel1.setText("UTC");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(revLockChkBox)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(jCheckBoxLocking, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE))
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(jLabelCurrentTime)
                                    .addPreferredGap(ComponentPlacement.UNRELATED)
                                    .addComponent(jTextFieldCurrentTime, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)))
                            .addContainerGap())))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(21, 21, 21)
                    .addGroup(layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(jLabel1)
                        .addComponent(jTextFieldCurrentTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabelCurrentTime))
                    .addGap(42, 42, 42)
                    .addGroup(layout.createParallelGroup(Alignment.CENTER)                    
                        .addComponent(revLockChkBox)
                        .addComponent(jCheckBoxLocking))
                    .addGap(18, 18, 18)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Switches every lock detail control on or off together, but leaves the lock checkbox and the
     * revision checkbox alone; those two are handled by their own handlers.
     */
    private void enablePortLockingParms(boolean enable) {
        dateTimePickerExpTime.setEnabled(enable);
        jTextFieldLockedBy.setEnabled(enable);
        jTextFieldStartedTime.setEnabled(enable);
        jLabelLockedBy.setEnabled(enable);
        jLabelLockUntil.setEnabled(enable);
        jLabelUTC.setEnabled(enable);
        jLabelLockStarted.setEnabled(enable);
        jLabelComment.setEnabled(enable);
        extTextAreaComment.setEnabled(enable);
        jRadioButtonDay.setEnabled(enable);
        jRadioButtonHour.setEnabled(enable);
        jRadioButtonUnlimited.setEnabled(enable);
        jRadioButtonCustom.setEnabled(enable);
        jPanel1.setEnabled(enable);
    }

    /**
     * Turning locking on enables the detail controls; turning it off clears owner, start time and
     * comment and disables them. In both cases a subport that was stored unlocked is put back to
     * Unlimited, so a new lock starts with no expiry unless the user chooses one.
     */
    private void jCheckBoxLockingActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jCheckBoxLockingActionPerformed
        if (jCheckBoxLocking.isSelected() == true) {
            enablePortLockingParms(true);
            if (subport.getLockInfo().getLockOn() != true) {
                setDurationUnlimited();
            }
        } else {
            jTextFieldLockedBy.setText("");
            jTextFieldStartedTime.setText("");
            extTextAreaComment.setText("");
            enablePortLockingParms(false);
            if (subport.getLockInfo().getLockOn() != true) {
                setDurationUnlimited();
            }
        }
    }//GEN-LAST:event_jCheckBoxLockingActionPerformed

    /**
     * Hides the picker and its labels, but does not change the radio selection; callers select the
     * Unlimited button themselves where that is needed.
     */
    private void setDurationUnlimited() {
        durationMode = DURATION_UNLIMITED;
        dateTimePickerExpTime.setEnabled(false);
        dateTimePickerExpTime.setVisible(false);
        jLabelLockUntil.setVisible(false);
        jLabelUTC.setVisible(false);
    }

    private void jRadioButtonUnlimitedActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jRadioButtonUnlimitedActionPerformed
        setDurationUnlimited();
    }//GEN-LAST:event_jRadioButtonUnlimitedActionPerformed

    /**
     * Sets the expiry to the current timestamp plus 3,600,000 ms, one hour. The picker stays
     * visible but disabled, so the preset can't be edited by hand.
     */
    private void jRadioButtonHourActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jRadioButtonHourActionPerformed
        durationMode = DURATION_HOUR;
        GregorianCalendar calExp = getCalendar(curTimeStamp);
        calExp.setTimeInMillis(calExp.getTimeInMillis() + 3600000); //add one hour
        dateTimePickerExpTime.setCalendar(calExp);
        dateTimePickerExpTime.setEnabled(false);
        dateTimePickerExpTime.setVisible(true);
        jLabelLockUntil.setVisible(true);
        jLabelUTC.setVisible(true);
    }//GEN-LAST:event_jRadioButtonHourActionPerformed

    /**
     * Adds 86,400,000 ms, 24 hours of elapsed time, to the current timestamp; as with the hour
     * preset, the picker is shown but locked.
     */
    private void jRadioButtonDayActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jRadioButtonDayActionPerformed
        durationMode = DURATION_DAY;
        GregorianCalendar calExp = getCalendar(curTimeStamp);
        calExp.setTimeInMillis(calExp.getTimeInMillis() + 86400000); //add one day
        dateTimePickerExpTime.setCalendar(calExp);
        dateTimePickerExpTime.setEnabled(false);
        dateTimePickerExpTime.setVisible(true);
        jLabelLockUntil.setVisible(true);
        jLabelUTC.setVisible(true);
    }//GEN-LAST:event_jRadioButtonDayActionPerformed

    /**
     * The only mode that enables the picker, so any expiry that differs from the presets must come
     * through here.
     */
    private void jRadioButtonCustomActionPerformed(ActionEvent evt) {
        durationMode = DURATION_CUSTOM;
        dateTimePickerExpTime.setEnabled(true);
        dateTimePickerExpTime.setVisible(true);
        jLabelLockUntil.setVisible(true);
        jLabelUTC.setVisible(true);
    }
    
    // enables the locking fields only while the revise-lock checkbox is checked
    private void revLockChkBoxItemStateChanged(ItemEvent evt) {
        // Does nothing in single-revise mode, where the checkbox is hidden. Ticking it restores
        // the lock checkbox and enables the details only if locking is already checked; unticking
        // it disables everything.
        if (multiRev) {
            if (revLockChkBox.isSelected()) {
                        jCheckBoxLocking.setEnabled(true);
                        enablePortLockingParms(jCheckBoxLocking.isSelected());
            } else {
                jCheckBoxLocking.setEnabled(false);
                enablePortLockingParms(false);
            }
        }
    }
    
}
