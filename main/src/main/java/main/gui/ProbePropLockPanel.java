/*
 * Edits the lock settings of one Probe through a Swing form: a master locking checkbox, a duration
 * choice (unlimited, one hour, one day or a custom expiry), a comment, and read-only lock-start
 * and locked-by fields. The constructor fills the form from the probe's LockInfo, the radio and
 * checkbox handlers keep durationMode, enablement and visibility in step, and updateData writes
 * the form back into that same LockInfo. Expiry values move between the picker's GregorianCalendar
 * and TimeStamp through getCalendar and the inverse field copy in dateChanged and updateData, with
 * a zero date and zero time standing for an unlimited lock. In multi-revise mode nothing is edited
 * or written unless the revise checkbox is ticked, and GetRevisedFields reports that tick as a
 * flag. setCurrentTimeStamp has to be called before the one-hour or one-day choices are used,
 * since both add to that stamp.
 */
package main.gui;

import com.lavantech.gui.comp.DateTimePicker;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import main.global.GlobalVar;

import project.api.data.LockInfo;
import project.api.data.Probe;
import project.api.data.TimeStamp;

public class ProbePropLockPanel extends PropertiesPanel {

	
	/**
	 * Creates new form ProbePropLockPanel
	 */
	public ProbePropLockPanel(Probe dProbe, boolean multiRevise, boolean canRevise){
		// cal must exist before initComponents runs, because the date picker is constructed from
		// it there.
		cal = new GregorianCalendar();
        initComponents();
        extTextAreaComment.setTextLimit(80);
		probe = dProbe;
		m_canRevise = canRevise;
		// The current-time, start and locked-by fields are display-only; only the comment and the
		// duration controls take user input.
		jTextFieldCurrentTime.setEditable(false);
		jTextFieldStartedTime.setEditable(false);
		jTextFieldLockedBy.setEditable(false);
		extTextAreaComment.setEditable(true);

		TimeStamp tmStmp = new TimeStamp();
		
		dateTimePickerExpTime.setDisplayNowButton(false);

		// An unlocked probe starts with every lock parameter disabled and Unlimited chosen, so its
		// stored expiry is never read here.
		if(!probe.isLocked()){
			jCheckBoxLocking.setSelected(false);
			enablePortLockingParms(false);
			// Calendar.HOUR is the 12-hour field and the calendar is lenient by default, so a
			// value that passes 11 rolls into the next half-day instead of failing.
			cal.set(Calendar.HOUR, cal.get(Calendar.HOUR) +1);
			jRadioButtonUnlimited.setSelected(true);
			jLabelLockUntil.setEnabled(false);
			dateTimePickerExpTime.setEnabled(false);
			jLabelUTC.setEnabled(false);
		}
		else{
			jCheckBoxLocking.setSelected(true);
			jTextFieldLockedBy.setText(probe.getLockInfo().getLockedByUserId());
			extTextAreaComment.setText(probe.getLockInfo().getLockComment());

			// Zero expiry date and zero expiry time together mark an unlimited lock, the same
			// marker updateData writes when Unlimited is chosen.
			if ((probe.getLockInfo().getExpDate() == 0) && (probe.getLockInfo().getExpTime() == 0))
			{
				setDurationUnlimited();
				jRadioButtonUnlimited.setSelected(true);
			}
			else
			{
				tmStmp.setTime(probe.getLockInfo().getExpTime());
				tmStmp.setDate(probe.getLockInfo().getExpDate());
				GregorianCalendar calExp = getCalendar(tmStmp);

				dateTimePickerExpTime.setCalendar(calExp);
				jRadioButtonCustom.setSelected(true);
				// Both modes start equal so that dateChanged reports no mode change until the user
				// picks another duration button; in the unlimited branch both keep their unlimited
				// defaults.
				durationMode = DURATION_CUSTOM;
				origDurationMode = DURATION_CUSTOM;
			}
			
			tmStmp.setTime(probe.getLockInfo().getStartTime());
			tmStmp.setDate(probe.getLockInfo().getStartDate());
			GregorianCalendar calStart = getCalendar(tmStmp);

			// The %Tp with no index takes the first argument again, giving uppercase AM or PM
			// after the 12-hour hour and minute; the month abbreviation follows the default
			// locale.
			String dateTxt = String.format("%1$td-%1$tb-%1$tY %1$tI:%1$tM %Tp", calStart);

			jTextFieldStartedTime.setText(dateTxt);
		}

		// Outside multi-revise mode the revise checkbox is hidden; inside it the locking checkbox
		// starts disabled and is enabled only when revLockChkBox is ticked, through its item
		// listener.
		if(!multiRevise)
			this.revLockChkBox.setVisible(false);
		else{
			jCheckBoxLocking.setEnabled(false);
			enablePortLockingParms(false);
		}

		this.multiRev = multiRevise;

		// Runs after all the enablement set above, so it wins when the user may not revise.
		if(!m_canRevise){
			enableComponents(this, false);
		}

		this.validate();
	}
	
	// TimeStamp years are stored as an offset from 1980 and months are 1-based
	public GregorianCalendar getCalendar(TimeStamp tmStmp){
		// Starts from the current instant and overwrites year through second, so the millisecond
		// field keeps its current value and the default time zone applies. Example: a year field
		// of 30 becomes 2010 and a month of 1 becomes Calendar month 0.
		GregorianCalendar cal = new GregorianCalendar();
		
		cal.set(Calendar.YEAR, tmStmp.getYear() + 1980);
		cal.set(Calendar.MONTH, tmStmp.getMonth() - 1);
		cal.set(Calendar.DAY_OF_MONTH, tmStmp.getDay());
		cal.set(Calendar.HOUR_OF_DAY, tmStmp.getHour());
		cal.set(Calendar.MINUTE, tmStmp.getMinute());
		cal.set(Calendar.SECOND,tmStmp.getSecond());
		
		return cal;
	}
	
    /**
     * Compares the form with the probe's LockInfo in lock state, expiry and comment. A caller that
     * also writes the probe must call it before writing, since afterwards the two match. In
     * multi-revise mode it returns false unless the revise checkbox is ticked, and there the
     * checks stop at the first difference; in single mode all three run, with the same result.
     */
    public boolean anyFieldsChanged(){
    	boolean fChanged = false;

    	if(multiRev){
    		if(revLockChkBox.isSelected()){
    			if (jCheckBoxLocking.isSelected() != probe.isLocked())
    				fChanged = true;
    			else if (dateChanged(probe.getLockInfo()))
    				fChanged = true;
    			else if (!probe.getLockInfo().getLockComment().equals(extTextAreaComment.getText()))
    				fChanged = true;
    		}
    	}
    	else{
    		if (jCheckBoxLocking.isSelected() != probe.isLocked())
    			fChanged = true;
    		if (dateChanged(probe.getLockInfo()))
    			fChanged = true;
    		if (!probe.getLockInfo().getLockComment().equals(extTextAreaComment.getText()))
    			fChanged = true;
    	}

    	return fChanged;
    }
    
    /**
     * Converts the picker's calendar to a TimeStamp with the inverse of getCalendar (year minus
     * 1980, month plus 1) and compares it with the stored expiry.
     */
    private boolean dateChanged(LockInfo lockData){
    	boolean bChanged = false;

		GregorianCalendar calExp = dateTimePickerExpTime.getCalendar();
		TimeStamp TmStamp = new TimeStamp();
		TmStamp.setYear(calExp.get(Calendar.YEAR) - 1980);
		TmStamp.setMonth(calExp.get(Calendar.MONTH) + 1);
		TmStamp.setDay(calExp.get(Calendar.DATE));
		TmStamp.setHour(calExp.get(Calendar.HOUR_OF_DAY));
		TmStamp.setMinute(calExp.get(Calendar.MINUTE));
		TmStamp.setSecond(calExp.get(Calendar.SECOND));

    	// A lock that is off and carries the unlimited marker counts as unchanged whatever the
    	// picker shows.
    	if ((lockData.getLockOn() == false) && (lockData.getExpDate() == 0) && (lockData.getExpTime() == 0))
    		bChanged = false;
    	else
    	{
    		// When Unlimited is selected the unlimited marker is compared instead of the picker,
    		// matching what updateData() writes.
    		if (jRadioButtonUnlimited.isSelected())
    		{
    			// Matches what updateData writes for Unlimited, so the hidden picker value is
    			// ignored.
    			TmStamp.setDate(0);
    			TmStamp.setTime(0);
    		}
    		// Equal values still count as changed if the chosen duration button differs from the
    		// one loaded; for example, a custom expiry that the one-hour button happens to
    		// reproduce reports a change.
    		if ((lockData.getExpDate() != TmStamp.getDate()) || (lockData.getExpTime() != TmStamp.getTime()))
    			bChanged = true;
    		else 
    			if (durationMode != origDurationMode)
    				bChanged = true;
    	}

    	return bChanged;
    }     
    
	/**
	 * Copies the form into the probe's LockInfo and returns true on every path.
	 */
	public boolean updateData(){
		
		GregorianCalendar calExp = dateTimePickerExpTime.getCalendar();
		TimeStamp TmStamp = new TimeStamp();
		
		// The picker is converted only when a dated duration is chosen; Unlimited writes the zero
		// marker instead.
		if (!jRadioButtonUnlimited.isSelected())
		{
			TmStamp.setYear(calExp.get(Calendar.YEAR) - 1980);
			TmStamp.setMonth(calExp.get(Calendar.MONTH) + 1);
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
		

		if (!multiRev)
		{
			// Checked before any setter below, because it compares the form against the values
			// about to be overwritten; the locked-by user changes only when something differs.
			if (anyFieldsChanged())
				probe.getLockInfo().setLockedByUserId(GlobalVar.currentUser.toString());

		    // In single mode every field is written even when locking is off; the locking handler
		    // has already emptied the comment box in that case.
		    probe.getLockInfo().setLockOn(jCheckBoxLocking.isSelected());
			probe.getLockInfo().setExpTime(TmStamp.getTime());
			probe.getLockInfo().setExpDate(TmStamp.getDate());
			probe.getLockInfo().setLockComment(extTextAreaComment.getText());
		}
		else
		{
			// With the revise checkbox clear the probe is left untouched.
			if (revLockChkBox.isSelected())
			{
			    probe.getLockInfo().setLockOn(jCheckBoxLocking.isSelected());

				if (jCheckBoxLocking.isSelected())
				{
		    		if (anyFieldsChanged())
						probe.getLockInfo().setLockedByUserId(GlobalVar.currentUser.toString());

					probe.getLockInfo().setExpTime(TmStamp.getTime());
					probe.getLockInfo().setExpDate(TmStamp.getDate());
					probe.getLockInfo().setLockComment(extTextAreaComment.getText());
				}
				else
				{
					// Turning the lock off clears the user and comment and sets the expiry to the
					// unlimited marker, so a later lock starts from empty values.
					probe.getLockInfo().setLockedByUserId("");
					probe.getLockInfo().setLockComment("");
					probe.getLockInfo().setExpDate(0);
					probe.getLockInfo().setExpTime(0);
				}
			}
		}
		
		return true;
	}
	
	/**
	 * The hour and day handlers read this stamp through getCalendar, so it must be set before
	 * either button is used.
	 */
	public void setCurrentTimeStamp(TimeStamp tmStmp)
	{
		curTimeStamp = tmStmp;
	}

	/**
	 * Returns the non-editable current-time field; after initComponents nothing in this class
	 * writes its text.
	 */
	public JTextField getCurrentTimeField()
	{
		return jTextFieldCurrentTime;
	}
	
    public DateTimePicker getDatePicker()
    {
    	return dateTimePickerExpTime;
    }
    
    // Bit flag marking the lock settings as revised
    public long GetRevisedFields()
    {
    	// Stays 0 while the revise checkbox is clear; no code in this class selects that checkbox,
    	// and it is hidden outside multi-revise mode.
    	long ret = 0;
    	
    	if (this.revLockChkBox.isSelected())
    	{
    		ret = ret | 0x200000;
    	}
    	return ret;
    }
    
    
	/**
	 * Its result is always true, because updateData returns true on every path, but only after the
	 * form has been written to the probe.
	 */
	public boolean okToLeavePanel() {
		boolean isOk = false;
		if(updateData())
			isOk = true;
		return isOk;
	}

	/**
	 * Nothing is needed before display, because the constructor already fills the form.
	 */
	public void aboutToDisplayPanel() {
	}
	    
	// Variables declaration - do not modify                     
	   private static final int DURATION_UNLIMITED = 1;
	   /**
	    * Duration codes are only compared with each other and are never written to the probe.
	    */
	   private static final int DURATION_HOUR = 2;
	   private static final int DURATION_DAY = 3;
	   private static final int DURATION_CUSTOM = 4;
	   
	   /**
	    * The probe whose LockInfo is read at construction and written by updateData.
	    */
	   private Probe probe = null;
	   private boolean multiRev = false;
	   /**
	    * Handed to the picker at construction; for an unlocked probe the constructor then moves it
	    * one hour ahead.
	    */
	   private GregorianCalendar cal;
	   /**
	    * durationMode follows the chosen radio button, while origDurationMode keeps the mode
	    * loaded from the probe, so dateChanged can detect a mode change on its own.
	    */
	   private int durationMode = DURATION_UNLIMITED;
	   private int origDurationMode = DURATION_UNLIMITED;
	   /**
	    * Time base for the one-hour and one-day choices; null until setCurrentTimeStamp is called.
	    */
	   private TimeStamp curTimeStamp;
	   /**
	    * Makes the four duration buttons mutually exclusive.
	    */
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
	   /**
	    * Gates every edit and write of lock settings in multi-revise mode.
	    */
	   private JCheckBox revLockChkBox;
	   // End of variables declaration                   
	   
	   private void initComponents() {//GEN-BEGIN:initComponents
	       // Builds every control and both GroupLayouts and wires the handlers, so the listeners
	       // exist before the constructor sets any values.
	       buttonGroup1 = new ButtonGroup();
	       jLabelCurrentTime = new JLabel();
	       jCheckBoxLocking = new JCheckBox();
	       jPanel1 = new JPanel();
	       // The pattern shows a 12-hour clock with an AM/PM marker, matching the lock-start text
	       // built in the constructor.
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

	       jCheckBoxLocking.setText("Scanner Locking");
	       // An ActionListener fires on user clicks, not on setSelected, so the constructor's
	       // setSelected calls do not run this handler.
	       jCheckBoxLocking.addActionListener(new ActionListener() {
	           public void actionPerformed(ActionEvent evt) {
	               jCheckBoxLockingActionPerformed(evt);
	           }
	       });

	       jPanel1.setBorder(BorderFactory.createTitledBorder(""));

	       GregorianCalendar calendar = new GregorianCalendar();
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

	       // Unlimited is the default choice until the constructor adjusts it.
	       buttonGroup1.add(jRadioButtonUnlimited);
	       jRadioButtonUnlimited.setSelected(true);
	       jRadioButtonUnlimited.setText("Unlimited");
	       jRadioButtonUnlimited.addActionListener(new ActionListener() {
	           public void actionPerformed(ActionEvent evt) {
	               jRadioButtonUnlimitedActionPerformed(evt);
	           }
	       });

	       buttonGroup1.add(jRadioButtonHour);
	       jRadioButtonHour.setText("1 hour");
	       jRadioButtonHour.addActionListener(new ActionListener() {
	           public void actionPerformed(ActionEvent evt) {
	               jRadioButtonHourActionPerformed(evt);
	           }
	       });

	       buttonGroup1.add(jRadioButtonDay);
	       jRadioButtonDay.setText("1 day");
	       jRadioButtonDay.addActionListener(new ActionListener() {
	           public void actionPerformed(ActionEvent evt) {
	               jRadioButtonDayActionPerformed(evt);
	           }
	       });

	       buttonGroup1.add(jRadioButtonCustom);
	       jRadioButtonCustom.setText("Lock Until");
	       jRadioButtonCustom.addActionListener(new ActionListener() {
	           public void actionPerformed(ActionEvent evt) {
	               jRadioButtonCustomActionPerformed(evt);
	           }
	       });

	       jLabelUTC.setText("UTC");

	       jLabel2.setText("UTC");

	       // Inner panel layout: duration buttons on one row, the picker with its UTC label below,
	       // then comment, lock start and locked by.
	       GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
	       jPanel1.setLayout(jPanel1Layout);
	       jPanel1Layout.setHorizontalGroup(
	           jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	           .addGroup(jPanel1Layout.createSequentialGroup()
	               .addContainerGap()
	               .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                   .addGroup(jPanel1Layout.createSequentialGroup()
	                       .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                           .addComponent(jLabelLockStarted)
	                               .addComponent(jLabelLockedBy))
	                           .addGap(18, 18, 18)
	                           .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                               .addGroup(jPanel1Layout.createSequentialGroup()
	                                   .addComponent(jTextFieldLockedBy)
	                                   .addGap(86, 86, 86))
	                                   .addGroup(jPanel1Layout.createSequentialGroup()
	                                       .addComponent(jTextFieldStartedTime, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
	                                       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                                       .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
	                                       .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
	                   .addGroup(jPanel1Layout.createSequentialGroup()
	                   .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
	                       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                       .addComponent(jLabelUTC, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
	                       .addGroup(jPanel1Layout.createSequentialGroup()
	                           .addComponent(jLabelComment, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
	                           .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                           .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)))
	                           .addContainerGap(58, Short.MAX_VALUE))))
	            );
	       jPanel1Layout.setVerticalGroup(
	           jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	           .addGroup(jPanel1Layout.createSequentialGroup()
	               .addGap(17, 17, 17)
	               .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                   .addComponent(jRadioButtonUnlimited)
	                   .addComponent(jRadioButtonHour)
	                   .addComponent(jRadioButtonDay)
	                   .addComponent(jRadioButtonCustom))
	                   .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                   .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
	                       .addComponent(dateTimePickerExpTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                       .addComponent(jLabelUTC)
	                       .addComponent(jLabelLockUntil))
	           .addGap(18, 18, 18)
	           .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	               .addComponent(jLabelComment)
	               .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
	               .addGap(18, 18, 18)
	               .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                   .addComponent(jLabelLockStarted)
	                   .addComponent(jTextFieldStartedTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                   .addComponent(jLabel2))
	                   .addGap(18, 18, 18)
	                   .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                       .addComponent(jLabelLockedBy)
	                       .addComponent(jTextFieldLockedBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	           .addContainerGap(49, Short.MAX_VALUE))
	       );

	       jTextFieldCurrentTime.setText("22-Aug-2011 10:23:13 AM");

	       // Unlike the action listeners above, an ItemListener also fires on programmatic
	       // setSelected.
	       revLockChkBox.addItemListener(new ItemListener() {
	           public void itemStateChanged(ItemEvent evt) {
	               revLockChkBoxItemStateChanged(evt);
	           }
	       });

	       jLabel1.setText("UTC");

	       // Outer layout: the current-time row, then the revise and locking checkboxes side by
	       // side, then the inner panel.
	       GroupLayout layout = new GroupLayout(this);
	       this.setLayout(layout);
	       layout.setHorizontalGroup(
	           layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	           .addGroup(layout.createSequentialGroup()
	               .addContainerGap()
	               .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	               .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	               .addGroup(layout.createSequentialGroup()
	               .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	               .addGroup(layout.createSequentialGroup()
	               .addComponent(revLockChkBox)
	               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	               .addComponent(jCheckBoxLocking, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE))
	               .addGroup(layout.createSequentialGroup()
	                   .addComponent(jLabelCurrentTime)
	                   .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                   .addComponent(jTextFieldCurrentTime, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
	                   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                   .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)))
	               .addContainerGap()))
	           )
	       );
	       layout.setVerticalGroup(
	           layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	           .addGroup(layout.createSequentialGroup()
	               .addGap(21, 21, 21)
	               .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
	                   .addComponent(jLabel1)
	                   .addComponent(jTextFieldCurrentTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                   .addComponent(jLabelCurrentTime))
	               .addGap(18, 18, 18)
	               .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
	                   .addComponent(revLockChkBox)
	                   .addComponent(jCheckBoxLocking))
	               .addGap(18, 18, 18)
	               .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	               .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	       );
	   }//GEN-END:initComponents

	   /**
	    * Toggles enablement only; the picker's visibility is set by the duration handlers, so a
	    * hidden picker stays hidden when enabled.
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
	    * When the lock is switched on or off for a probe that was unlocked at load, the duration
	    * resets to unlimited and the picker is hidden; the Unlimited button itself is not
	    * reselected here.
	    */
	   private void jCheckBoxLockingActionPerformed(ActionEvent evt)
	   {                                                 
			if (jCheckBoxLocking.isSelected())
			{
				enablePortLockingParms(true);
				if(!probe.isLocked()){
					setDurationUnlimited();
				}
			}
			else
			{
				// Switching off empties the display and comment fields, which single-mode
				// updateData then writes as an empty comment.
				jTextFieldLockedBy.setText("");
				jTextFieldStartedTime.setText("");
				extTextAreaComment.setText("");
				enablePortLockingParms(false);

				if(!probe.isLocked()){
					setDurationUnlimited();
				}
			}
		}                                                

	    /**
	     * Hides the picker and its labels rather than only disabling them, so a stale expiry is
	     * not shown while unlimited is chosen.
	     */
	    private void setDurationUnlimited()
	    {
	        durationMode = DURATION_UNLIMITED;
	        dateTimePickerExpTime.setEnabled(false);
	    	dateTimePickerExpTime.setVisible(false);
	    	jLabelLockUntil.setVisible(false);
	    	jLabelUTC.setVisible(false);
	    }
	    
	   private void jRadioButtonUnlimitedActionPerformed(ActionEvent evt)                                                      
	   {   
	       setDurationUnlimited();
	   }                                                     

	   /**
	    * Sets the expiry to curTimeStamp plus 3,600,000 ms (60 × 60 × 1000, one hour); the picker
	    * is shown but disabled, so the computed value cannot be edited.
	    */
	   private void jRadioButtonHourActionPerformed(ActionEvent evt)
	   {                                                 
	       durationMode = DURATION_HOUR;
	       GregorianCalendar calExp = getCalendar(curTimeStamp);
	       calExp.setTimeInMillis( calExp.getTimeInMillis() + 3600000);
	       dateTimePickerExpTime.setCalendar(calExp);
			dateTimePickerExpTime.setEnabled(false);
			dateTimePickerExpTime.setVisible(true);
			jLabelLockUntil.setVisible(true);
			jLabelUTC.setVisible(true);
		}                             

	   /**
	    * Same as the one-hour handler with 86,400,000 ms, that is 24 × 3,600,000.
	    */
	   private void jRadioButtonDayActionPerformed(ActionEvent evt)
	   {                                                  
	       durationMode = DURATION_DAY;
	       GregorianCalendar calExp = getCalendar(curTimeStamp);
	       calExp.setTimeInMillis( calExp.getTimeInMillis() + 86400000);
	       dateTimePickerExpTime.setCalendar(calExp);
			dateTimePickerExpTime.setEnabled(false);
			dateTimePickerExpTime.setVisible(true);
			jLabelLockUntil.setVisible(true);
			jLabelUTC.setVisible(true);
		}                           

	   /**
	    * Enables the picker for editing; it keeps whatever value it last held, such as a computed
	    * hour or day expiry.
	    */
	   private void jRadioButtonCustomActionPerformed(ActionEvent evt)
	   {                                                   
	       durationMode = DURATION_CUSTOM;
			dateTimePickerExpTime.setEnabled(true);
			dateTimePickerExpTime.setVisible(true);
			jLabelLockUntil.setVisible(true);
			jLabelUTC.setVisible(true);
		}                              

	   private void revLockChkBoxItemStateChanged(ItemEvent evt)
	   {                                                
			// Acts only in multi-revise mode: ticking enables the locking checkbox and lets the
			// parameters follow its state, and unticking disables both.
			if(multiRev){
				if(revLockChkBox.isSelected()){
					jCheckBoxLocking.setEnabled(true);
					enablePortLockingParms(jCheckBoxLocking.isSelected());
				}
				else
					{
					jCheckBoxLocking.setEnabled(false);
					enablePortLockingParms(false);
					}
			}
		}                               

}
