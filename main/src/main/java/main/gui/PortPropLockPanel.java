/*
 * Shows and edits the lock state of one port, or of several ports at once, in a Swing properties
 * panel backed by the port's LockInfo. The constructor copies the lock flag, locker, comment,
 * start time and expiry from LockInfo into the controls. The radio buttons pick an expiry:
 * unlimited, one hour or one day after curTimeStamp, or a custom picker value; the choice is
 * tracked in durationMode. anyFieldsChanged and dateChanged compare the controls with LockInfo,
 * converting between GregorianCalendar and TimeStamp with a 1980 year offset and 1-based months.
 * updateData, also run by okToLeavePanel, writes the controls back and records the current user as
 * the locker when something changed. In multi-port mode nothing is compared or written unless the
 * revise checkbox is ticked, and GetRevisedFields reports that choice as a bit flag.
 */
package main.gui;

import com.lavantech.gui.comp.DateTimePicker;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JTextField;

import main.global.GlobalVar;

import project.api.data.LockInfo;
import project.api.data.Port;
import project.api.data.TimeStamp;

/**
 * This panel displays/modifies the locking parameters of a port.
 */
public class PortPropLockPanel extends PropertiesPanel
{
    // How long the port will be locked for
    private static final int DURATION_UNLIMITED = 1;
    /**
     * These mode values live only inside this panel, in durationMode and origDurationMode;
     * LockInfo stores just an expiry date and time, where zero in both means unlimited.
     */
    private static final int DURATION_HOUR = 2;
    private static final int DURATION_DAY = 3;
    private static final int DURATION_CUSTOM = 4;

    /**
     * multiRevise selects multi-port mode, where the revise checkbox gates every edit; canRevise
     * false puts the panel in a no-edit state after the fields are loaded.
     */
    public PortPropLockPanel(Port dPort, boolean multiRevise, boolean canRevise)
    {
        // Default calendar for the expiration date picker
        cal = new GregorianCalendar();
        // cal must exist before initComponents, because the expiration picker is constructed from
        // it.
        initComponents();
        // The comment area is created inside initComponents, so its 80-character limit can only be
        // set after that call.
        extTextAreaComment.setTextLimit(80);
        port = dPort;
        m_canRevise = canRevise;
        jTextFieldCurrentTime.setEditable(false);
        jTextFieldStartedTime.setEditable(false);
        jTextFieldLockedBy.setEditable(false);
        extTextAreaComment.setEditable(true);
        TimeStamp tmStmp = new TimeStamp();
        dateTimePickerExpTime.setDisplayNowButton(false);
        // setSelected on a checkbox or radio button does not fire its ActionListener, so each
        // branch sets the enabled state, visibility and durationMode itself rather than relying on
        // the click handlers.
        if (!port.getLockInfo().getLockOn())
        {
            jCheckBoxLocking.setSelected(false);
            enablePortLockingParms(false);
            // For an unlocked port the default expiry calendar is moved one hour ahead of now.
            cal.set(Calendar.HOUR, cal.get(Calendar.HOUR) + 1);
            jRadioButtonUnlimited.setSelected(true);
            jLabelLockUntil.setEnabled(false);
            dateTimePickerExpTime.setEnabled(false);
            jLabelUTC.setEnabled(false);
        }
        else
        {
            jCheckBoxLocking.setSelected(true);
            jTextFieldLockedBy.setText(port.getLockInfo().getLockedByUserId());
            extTextAreaComment.setText(port.getLockInfo().getLockComment());
            // An expiry date and time that are both zero is the stored form of an unlimited lock;
            // any other pair is shown as a custom expiry.
            if ((port.getLockInfo().getExpDate() == 0) && (port.getLockInfo().getExpTime()==0))
            {
                setDurationUnlimited();
                jRadioButtonUnlimited.setSelected(true);
            }
            else
            {
                tmStmp.setTime(port.getLockInfo().getExpTime());
                tmStmp.setDate(port.getLockInfo().getExpDate());
                GregorianCalendar calExp = getCalendar(tmStmp);
                dateTimePickerExpTime.setCalendar(calExp);
                jRadioButtonCustom.setSelected(true);
                // origDurationMode records the mode the port was loaded with, so dateChanged can
                // report a switch of mode even when the resulting timestamp is the same.
                durationMode = DURATION_CUSTOM;
                origDurationMode = DURATION_CUSTOM;
            }
            
            // The same TimeStamp object is reused; setTime and setDate overwrite both words, so no
            // expiry value carries over into the start time.
            tmStmp.setTime(port.getLockInfo().getStartTime());
            tmStmp.setDate(port.getLockInfo().getStartDate());
            GregorianCalendar calStart = getCalendar(tmStmp);
            
            // Both explicit-index conversions and the plain %Tp use calStart, giving a
            // day-month-year string on a 12-hour clock with an uppercase AM/PM marker.
            String dateTxt = String.format("%1$td-%1$tb-%1$tY %1$tI:%1$tM %Tp",
                    calStart);
            jTextFieldStartedTime.setText(dateTxt);
        }
        
        // In single-port mode the revise checkbox is hidden. In multi-port mode the locking
        // checkbox and the lock details start disabled, and revLockChkBoxItemStateChanged enables
        // them once revise is ticked.
        if (!multiRevise)
            revLockChkBox.setVisible(false);
        else
        {
            jCheckBoxLocking.setEnabled(false);
            enablePortLockingParms(false);           
        }
        multiRev = multiRevise;
        // This runs last so it overrides every enable and disable done above.
        if (!m_canRevise)
        {
            enableComponents(this, m_canRevise);
        }
        this.validate();
    }
    
    /**
     * Builds a calendar from a TimeStamp: year is the stored year plus 1980, and month is the
     * stored month minus 1 because Calendar months start at 0, so a stored month of 1 becomes
     * Calendar.JANUARY. Milliseconds keep the value from the moment the calendar was created,
     * which the reverse conversion in dateChanged and updateData ignores.
     */
    public GregorianCalendar getCalendar(TimeStamp tmStmp)
    {
        GregorianCalendar cal = new GregorianCalendar();
        cal.set(Calendar.YEAR, tmStmp.getYear()+1980);
        cal.set(Calendar.MONTH, tmStmp.getMonth()-1);
        cal.set(Calendar.DATE, tmStmp.getDay());
        // HOUR_OF_DAY is the 24-hour field, so the stored hour is taken as 0 to 23.
        cal.set(Calendar.HOUR_OF_DAY, tmStmp.getHour());
        cal.set(Calendar.MINUTE, tmStmp.getMinute());
        cal.set(Calendar.SECOND, tmStmp.getSecond());
        return cal;
    }

    public void setPropertiesDialog(PropertiesDialog propDia)
    {
        propDialog = propDia;
    }

    /**
     * Did the user change any fields in the panel?
     */
    public boolean anyFieldsChanged()
    {
        // All three checks compare the controls against the LockInfo still held by the port, so
        // this must run before updateData writes to it.
        boolean fChanged = false;
        
        // In multi-port mode an untouched revise checkbox means no change, whatever the other
        // controls show.
        if (multiRev)
        {
            if (revLockChkBox.isSelected())
            {
                if (jCheckBoxLocking.isSelected() != port.getLockInfo().getLockOn() ||
                    dateChanged(port.getLockInfo()) ||
                    !port.getLockInfo().getLockComment().equals(extTextAreaComment.getText()))
                    fChanged = true;
            }
        }
        else
        {
            if (jCheckBoxLocking.isSelected() != port.getLockInfo().getLockOn())
                fChanged = true;

            if (dateChanged(port.getLockInfo()))
                fChanged = true;

            if (!port.getLockInfo().getLockComment().equals(extTextAreaComment.getText()))
                fChanged = true;
        }
        return fChanged;
    }

    /**
     * Did the expiration date entry change?
     */
    private boolean dateChanged(LockInfo lockData)
    {
        // Rebuilds a TimeStamp from the picker using the inverse of getCalendar: year minus 1980
        // and month plus 1.
        boolean bChanged=false;
        GregorianCalendar calExp = dateTimePickerExpTime.getCalendar();
        TimeStamp TmStamp = new TimeStamp();
        TmStamp.setYear(calExp.get(Calendar.YEAR) - 1980);
        TmStamp.setMonth(calExp.get(Calendar.MONTH)+1);
        TmStamp.setDay(calExp.get(Calendar.DATE));
        TmStamp.setHour(calExp.get(Calendar.HOUR_OF_DAY));
        TmStamp.setMinute(calExp.get(Calendar.MINUTE));
        TmStamp.setSecond(calExp.get(Calendar.SECOND));
        // With Unlimited selected, the picker value is replaced by the zero date and time, the
        // same encoding the constructor reads as unlimited.
        if (jRadioButtonUnlimited.isSelected())
        {
            TmStamp.setDate(0);
            TmStamp.setTime(0);
        }
        // A port that is unlocked and has no stored expiry never reports a date change, so for
        // such a port toggling durations alone is not a change.
        if(lockData.getLockOn() || (lockData.getExpDate() != 0 || lockData.getExpTime() != 0))
        {
            if(lockData.getExpDate() == TmStamp.getDate() && lockData.getExpTime() == TmStamp.getTime())
            {
                // Equal timestamps still count as changed when the duration mode moved. For
                // example, a port loaded with a custom expiry whose one-hour preset lands on the
                // same second gives durationMode HOUR against CUSTOM, so the result is true.
                if(durationMode != origDurationMode)
                {
                    bChanged = true;
                }
            }
            else
            {
                bChanged = true;
            }
        }

     return bChanged;
    }

    /**
     * Update any changed fields to the port.
     */
    @Override
    public boolean updateData()
    {
        // The expiry is computed once from the picker, or as zero for Unlimited, and then written
        // by whichever branch applies.
        GregorianCalendar calExp = dateTimePickerExpTime.getCalendar();
        TimeStamp TmStamp = new TimeStamp();
        if (!jRadioButtonUnlimited.isSelected())
        {
            TmStamp.setYear(calExp.get(Calendar.YEAR) - 1980);
            TmStamp.setMonth(calExp.get(Calendar.MONTH)+1);
            TmStamp.setDay(calExp.get(Calendar.DATE));
            TmStamp.setHour(calExp.get(Calendar.HOUR_OF_DAY));
            TmStamp.setMinute(calExp.get(Calendar.MINUTE));
            TmStamp.setSecond(calExp.get(Calendar.SECOND));
        }
        else
        {
            TmStamp.setDate(0);
            TmStamp.setTime(0);
        }

        // Single-port mode writes every lock field, whether or not it changed.
        if (!multiRev)
        {
            // anyFieldsChanged is checked before the setters below; after them the port would
            // already match the controls and no change would be seen.
            if (anyFieldsChanged())
            {
                // Set the locking user name to the user that just
                // locked or had modified the lock parameters
                port.getLockInfo().setLockedByUserId(GlobalVar.currentUser.toString());
            }
            port.getLockInfo().setLockOn(jCheckBoxLocking.isSelected());
            port.getLockInfo().setExpTime(TmStamp.getTime());
            port.getLockInfo().setExpDate(TmStamp.getDate());
            port.getLockInfo().setLockComment(extTextAreaComment.getText());
        }
        else // multiple
        {
            // If revise locking checked, revise the fields that are filled in.
            if (revLockChkBox.isSelected())
            {
                // The change check is captured before setLockOn, because that call would make the
                // lock-flag comparison inside anyFieldsChanged always equal.
                boolean fieldsChanged = anyFieldsChanged();
                port.getLockInfo().setLockOn(jCheckBoxLocking.isSelected());
                if (jCheckBoxLocking.isSelected())
                {
                    if (fieldsChanged)
                    {
                        // Set the locking user name to the user that just
                        // locked or had modified the lock parameters
                        port.getLockInfo().setLockedByUserId(GlobalVar.currentUser.toString());
                    }
                    port.getLockInfo().setExpTime(TmStamp.getTime());
                    port.getLockInfo().setExpDate(TmStamp.getDate());
                    port.getLockInfo().setLockComment(extTextAreaComment.getText());
                }
                else
                {
                    // Locking is false, so erase any locking information
                    port.getLockInfo().setLockedByUserId("");
                    port.getLockInfo().setLockComment("");
                    port.getLockInfo().setExpDate(0);
                    port.getLockInfo().setExpTime(0);
                }
            }
        }
        // Every path returns true, so okToLeavePanel always lets the user leave.
        return true;
    }

    /**
     * Set the current time
     */
    public void setCurrentTimeStamp(TimeStamp tmStmp)
    {
        // This stamp is the base the one-hour and one-day presets add to, so it must be set before
        // either radio button is clicked, because getCalendar reads its fields.
        curTimeStamp = tmStmp;
    }
    /**
     * Get the current time field.
     */
    public JTextField getCurrentTimeField()
    {
        // Apart from its initial text in initComponents, the panel never writes this field; it is
        // read-only, so its text comes only from code that holds this reference.
        return jTextFieldCurrentTime;
    }

    /**
     * Get the date picker
     */
    public DateTimePicker getDatePicker()
    {
        return dateTimePickerExpTime;
    }

    /**
     * Returns 0x200000 when the revise checkbox is ticked and 0 otherwise, so a caller can OR it
     * with the flags of other panels.
     */
    public long GetRevisedFields()
    {
        long ret = 0;
        if (revLockChkBox.isSelected())
            ret |= 0x200000L;
        return ret;
    }

    @Override
    public boolean okToLeavePanel()
    {
        boolean isOk = false;
        // Leaving the panel commits its edits to the port through updateData.
        if (this.updateData())
            isOk = true;
        return isOk;
    }

    @Override
    public void aboutToDisplayPanel()
    {
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()//GEN-BEGIN:initComponents
    {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabelCurrentTime = new javax.swing.JLabel();
        jCheckBoxLocking = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        // The picker shows and edits cal using the pattern day-abbreviated month-year, 12-hour
        // clock, with an AM/PM marker.
        dateTimePickerExpTime = new com.lavantech.gui.comp.DateTimePicker(cal,"dd-MMM-yyyy hh:mm aaa");
        jLabelLockUntil = new javax.swing.JLabel();
        jLabelLockStarted = new javax.swing.JLabel();
        jTextFieldStartedTime = new javax.swing.JTextField();
        jLabelLockedBy = new javax.swing.JLabel();
        jTextFieldLockedBy = new javax.swing.JTextField();
        jLabelComment = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        extTextAreaComment = new main.gui.ExtTextArea();
        jRadioButtonUnlimited = new javax.swing.JRadioButton();
        jRadioButtonHour = new javax.swing.JRadioButton();
        jRadioButtonDay = new javax.swing.JRadioButton();
        jRadioButtonCustom = new javax.swing.JRadioButton();
        jLabelUTC = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jTextFieldCurrentTime = new javax.swing.JTextField();
        revLockChkBox = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();

        jLabelCurrentTime.setText("Current Time:");

        jCheckBoxLocking.setText("Port Locking");
        jCheckBoxLocking.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxLockingActionPerformed(evt);
            }
        });

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        Calendar calExp = new GregorianCalendar();
        dateTimePickerExpTime.getTimePanel().setHourNeedleColor(Color.BLACK);
        dateTimePickerExpTime.getTimePanel().setMinNeedleColor(Color.BLACK);
        dateTimePickerExpTime.getTimePanel().setSecNeedleColor( Color.BLACK );

        jLabelLockUntil.setText("Lock Until:");

        jLabelLockStarted.setText("Lock Started: ");

        jLabelLockedBy.setText("Locked By:");

        jLabelComment.setText("Comment:");

        extTextAreaComment.setColumns(20);
        extTextAreaComment.setLineWrap(true);
        extTextAreaComment.setRows(5);
        jScrollPane1.setViewportView(extTextAreaComment);

        // Grouping the four duration buttons makes them mutually exclusive; Unlimited starts
        // selected to match the initial durationMode.
        buttonGroup1.add(jRadioButtonUnlimited);
        jRadioButtonUnlimited.setSelected(true);
        jRadioButtonUnlimited.setText("Unlimited");
        jRadioButtonUnlimited.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonUnlimitedActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButtonHour);
        jRadioButtonHour.setText("1 hour");
        jRadioButtonHour.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonHourActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButtonDay);
        jRadioButtonDay.setText("1 day");
        jRadioButtonDay.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonDayActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButtonCustom);
        jRadioButtonCustom.setText("Lock Until");
        jRadioButtonCustom.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonCustomActionPerformed(evt);
            }
        });

        jLabelUTC.setText("UTC");

        jLabel2.setText("UTC");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Inner lock-details panel: radio row, expiry picker with its UTC label, comment box,
        // lock-started time and locked-by field, stacked in that order.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabelLockStarted)
                            .addComponent(jLabelLockedBy))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jTextFieldLockedBy)
                                .addGap(86, 86, 86))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jTextFieldStartedTime, javax.swing.GroupLayout.PREFERRED_SIZE, 190, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jRadioButtonUnlimited)
                                .addGap(18, 18, 18)
                                .addComponent(jRadioButtonHour)
                                .addGap(18, 18, 18)
                                .addComponent(jRadioButtonDay)
                                .addGap(18, 18, 18)
                                .addComponent(jRadioButtonCustom, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabelLockUntil, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(21, 21, 21)
                                .addComponent(dateTimePickerExpTime, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabelUTC, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabelComment, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 282, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(58, Short.MAX_VALUE))))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jRadioButtonUnlimited)
                    .addComponent(jRadioButtonHour)
                    .addComponent(jRadioButtonDay)
                    .addComponent(jRadioButtonCustom))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(dateTimePickerExpTime, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelUTC)
                    .addComponent(jLabelLockUntil))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelComment)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelLockStarted)
                    .addComponent(jTextFieldStartedTime, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelLockedBy)
                    .addComponent(jTextFieldLockedBy, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(25, Short.MAX_VALUE))
        );

        // Initial text only; the field is not editable, and its value is replaced only through
        // getCurrentTimeField.
        jTextFieldCurrentTime.setText("22-Aug-2011 10:23:13 AM");

        // An ItemListener fires on programmatic setSelected as well as on clicks, so any code that
        // toggles revLockChkBox also runs the enable logic.
        revLockChkBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                revLockChkBoxItemStateChanged(evt);
            }
        });

        jLabel1.setText("UTC");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Outer layout: current-time row at the top, then the revise and locking checkboxes side
        // by side, then the details panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(revLockChkBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jCheckBoxLocking, javax.swing.GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabelCurrentTime)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jTextFieldCurrentTime, javax.swing.GroupLayout.PREFERRED_SIZE, 190, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(jTextFieldCurrentTime, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelCurrentTime))
                .addGap(42, 42, 42)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(revLockChkBox)
                    .addComponent(jCheckBoxLocking))
                .addGap(18, 18, 18)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Toggles the enabled state of every lock-detail control but not their visibility, so a picker
     * hidden by Unlimited stays hidden when this enables it. The revise and locking checkboxes are
     * left alone.
     */
    private void enablePortLockingParms(boolean enable)
    {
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
private void jCheckBoxLockingActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxLockingActionPerformed
{//GEN-HEADEREND:event_jCheckBoxLockingActionPerformed
    // Ticking locking on a port that was unlocked when loaded resets the mode to Unlimited. This
    // also disables the picker again after enablePortLockingParms turned it on.
    if (jCheckBoxLocking.isSelected())
    {
        enablePortLockingParms(true);
        // If the port was not locked before, default the
        // lock duration to unlimited.
        if (!port.getLockInfo().getLockOn())
        {
            setDurationUnlimited();
        }
    }
    else
    {
        // Unticking clears the locker, start time and comment shown, so a later updateData writes
        // an empty comment for the port.
        jTextFieldLockedBy.setText("");
        jTextFieldStartedTime.setText("");
        extTextAreaComment.setText("");
        enablePortLockingParms(false);
        // If the port was not locked before, default the
        // lock duration to unlimited.
        if (!port.getLockInfo().getLockOn())
        {
            setDurationUnlimited();
        }
    }
}//GEN-LAST:event_jCheckBoxLockingActionPerformed

private void setDurationUnlimited()
{
    // Only durationMode and the picker's visibility change here; the radio selection is left
    // alone, so callers outside the Unlimited handler must select that button themselves, as the
    // constructor does.
    durationMode = DURATION_UNLIMITED;
    dateTimePickerExpTime.setEnabled(false);
    dateTimePickerExpTime.setVisible(false);
    jLabelLockUntil.setVisible(false);
    jLabelUTC.setVisible(false);
}
private void jRadioButtonUnlimitedActionPerformed(ActionEvent evt)//GEN-FIRST:event_jRadioButtonUnlimitedActionPerformed
{//GEN-HEADEREND:event_jRadioButtonUnlimitedActionPerformed
    setDurationUnlimited();
}//GEN-LAST:event_jRadioButtonUnlimitedActionPerformed

private void jRadioButtonHourActionPerformed(ActionEvent evt)//GEN-FIRST:event_jRadioButtonHourActionPerformed
{//GEN-HEADEREND:event_jRadioButtonHourActionPerformed
    // One hour is 3600 * 1000 = 3,600,000 ms added to curTimeStamp, so a base of 10:15:00 gives an
    // expiry of 11:15:00.
    durationMode = DURATION_HOUR;
    GregorianCalendar calExp = getCalendar(curTimeStamp);
    calExp.setTimeInMillis(calExp.getTimeInMillis() + 3600*1000);
    dateTimePickerExpTime.setCalendar(calExp);
    // The picker is shown but disabled, so a preset expiry can be seen and not edited.
    dateTimePickerExpTime.setEnabled(false);
    dateTimePickerExpTime.setVisible(true);
    jLabelLockUntil.setVisible(true);
    jLabelUTC.setVisible(true);
}//GEN-LAST:event_jRadioButtonHourActionPerformed

private void jRadioButtonDayActionPerformed(ActionEvent evt)//GEN-FIRST:event_jRadioButtonDayActionPerformed
{//GEN-HEADEREND:event_jRadioButtonDayActionPerformed
    durationMode = DURATION_DAY;
    GregorianCalendar calExp = getCalendar(curTimeStamp);
    // One day is 3600 * 24 * 1000 = 86,400,000 ms, which still fits in an int before being added
    // to the long millis.
    calExp.setTimeInMillis(calExp.getTimeInMillis() + 3600*24*1000);
    dateTimePickerExpTime.setCalendar(calExp);
    dateTimePickerExpTime.setEnabled(false);
    dateTimePickerExpTime.setVisible(true);
    jLabelLockUntil.setVisible(true);
    jLabelUTC.setVisible(true);
}//GEN-LAST:event_jRadioButtonDayActionPerformed

private void jRadioButtonCustomActionPerformed(ActionEvent evt)//GEN-FIRST:event_jRadioButtonCustomActionPerformed
{//GEN-HEADEREND:event_jRadioButtonCustomActionPerformed
    durationMode = DURATION_CUSTOM;
    // Only the custom choice leaves the picker enabled, so its value is whatever the user last set
    // or the value loaded from the port.
    dateTimePickerExpTime.setEnabled(true);
    dateTimePickerExpTime.setVisible(true);
    jLabelLockUntil.setVisible(true);
    jLabelUTC.setVisible(true);
}//GEN-LAST:event_jRadioButtonCustomActionPerformed

private void revLockChkBoxItemStateChanged(ItemEvent evt)//GEN-FIRST:event_revLockChkBoxItemStateChanged
{//GEN-HEADEREND:event_revLockChkBoxItemStateChanged
    // This handler only acts in multi-port mode. It ties the locking checkbox's enabled state to the
    // revise checkbox, and the other lock controls to both.
    if (multiRev)
    {
        if (revLockChkBox.isSelected())
        {
            // With revise ticked, the detail controls follow the locking checkbox: enabled only if
            // it is ticked.
            jCheckBoxLocking.setEnabled(true);
            enablePortLockingParms(jCheckBoxLocking.isSelected());
        }
        else
        {
            jCheckBoxLocking.setEnabled(false);
            enablePortLockingParms(false);
        }
    }
}//GEN-LAST:event_revLockChkBoxItemStateChanged


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private com.lavantech.gui.comp.DateTimePicker dateTimePickerExpTime;
    private main.gui.ExtTextArea extTextAreaComment;
    private javax.swing.JCheckBox jCheckBoxLocking;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabelComment;
    private javax.swing.JLabel jLabelCurrentTime;
    private javax.swing.JLabel jLabelLockStarted;
    private javax.swing.JLabel jLabelLockUntil;
    private javax.swing.JLabel jLabelLockedBy;
    private javax.swing.JLabel jLabelUTC;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JRadioButton jRadioButtonCustom;
    private javax.swing.JRadioButton jRadioButtonDay;
    private javax.swing.JRadioButton jRadioButtonHour;
    private javax.swing.JRadioButton jRadioButtonUnlimited;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextFieldCurrentTime;
    private javax.swing.JTextField jTextFieldLockedBy;
    private javax.swing.JTextField jTextFieldStartedTime;
    private javax.swing.JCheckBox revLockChkBox;
    // End of variables declaration//GEN-END:variables
    private Port port = null;
    private boolean multiRev = false;
    /**
     * The default calendar passed to the expiration picker in initComponents.
     */
    private GregorianCalendar cal;
    private PropertiesDialog propDialog = null;
    /**
     * The current duration choice. The constructor sets it directly and the radio handlers set it
     * on each click; dateChanged compares it with origDurationMode.
     */
    private int durationMode = DURATION_UNLIMITED;
    /**
     * Stays UNLIMITED unless the constructor loaded a port with a stored expiry, in which case it
     * becomes CUSTOM.
     */
    private int origDurationMode = DURATION_UNLIMITED;
    /**
     * Base time for the one-hour and one-day presets; it remains null until setCurrentTimeStamp is
     * called.
     */
    private TimeStamp curTimeStamp;
}
