/*
 * Edits the date-range filter of the alarm panel currently shown in the status tabs: tab index 0
 * maps to the system alarm panel and any other index to the port alarm panel. The constructor
 * copies that panel's filter flag into the checkbox and, when the flag is on, its start and end
 * dates into two date-time pickers. updateData writes the picker calendars and the checkbox back
 * through setDateRange and returns the checkbox state. The tab is looked up at both points, so the
 * same tab must be selected when the panel is built and when it is saved.
 */
package main.gui;

import com.lavantech.gui.comp.DateTimePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import main.global.GlobalVar;

public class AlmDatePropPanel extends PropertiesPanel {
	/**
	 * Milliseconds in a 365-day year, 365 × 24 × 3,600,000 = 31,536,000,000, with no leap day;
	 * NbrMsInHour is 60 × 60 × 1000.
	 */
	public static final long   NbrMsInYear	= 31536000000L ;
	public static final long   NbrMsInHour	= 3600000L ;

	public AlmDatePropPanel() {
		initComponents();
        AlarmPanel panel = null;
        int selTab = GlobalVar.appMain.getStatusTabbedPane().getSelectedIndex();
        if (selTab == 0) {
            panel = GlobalVar.appMain.getSystemAlmPanel();
        } else {
            panel = GlobalVar.appMain.getPortAlmPanel();
        }
        // With the filter off, the pickers keep the current time they were created with in
        // initComponents.
        if (panel.getDateFilter() == true) {
            jCheckBoxFilterOn.setSelected(true);
            // The panel's stored calendars replace the pickers' UTC defaults.
            dateTimePickerStart.setCalendar(panel.getStartDate());
            dateTimePickerEnd.setCalendar(panel.getEndDate());
        } else {
            jCheckBoxFilterOn.setSelected(false);
        }
	}

	private void initComponents() {

		jScrollPane1 = new JScrollPane();
		jPanel1 = new JPanel();
		jLabel1 = new JLabel();
		jLabel3 = new JLabel();
		// Both pickers start on the current instant in a UTC calendar; the pattern shows a 12-hour
		// clock with an AM/PM marker.
		java.util.GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		dateTimePickerStart = new DateTimePicker(cal, "dd-MMM-yyyy hh:mm:ss aaa");
		java.util.GregorianCalendar calEnd = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		dateTimePickerEnd = new DateTimePicker(calEnd, "dd-MMM-yyyy hh:mm:ss aaaa");
		jCheckBoxFilterOn = new JCheckBox();

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		jScrollPane1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		jScrollPane1.setMinimumSize(new java.awt.Dimension(100, 100));
		jScrollPane1.setPreferredSize(new java.awt.Dimension(100, 100));

		jPanel1.setAlignmentX(0.0F);
		jPanel1.setMaximumSize(new java.awt.Dimension(2, 2));
		jPanel1.setMinimumSize(new java.awt.Dimension(2, 2));
		jPanel1.setPreferredSize(new java.awt.Dimension(100, 100));

		jLabel1.setText("Start Date:");
		jLabel3.setText("End Date:");

		// Lower bound shared by both pickers: 1 January 1980 at 12:00:00 in the default time zone,
		// month 0 being January. Milliseconds keep the value from the moment of creation.
		GregorianCalendar calMin = new GregorianCalendar();
		calMin.set(Calendar.MONTH,0);
		calMin.set(Calendar.DAY_OF_MONTH,1);
		calMin.set(Calendar.YEAR,1980);
		calMin.set(Calendar.HOUR_OF_DAY, 12);
		calMin.set(Calendar.MINUTE, 0);
		calMin.set(Calendar.SECOND, 0);
		dateTimePickerStart.setMinSelectableTime(calMin);
		dateTimePickerStart.getTimePanel().setHourNeedleColor(Color.BLACK);
		dateTimePickerStart.getTimePanel().setMinNeedleColor(Color.BLACK);
		dateTimePickerStart.getTimePanel().setSecNeedleColor(Color.BLACK);
		dateTimePickerEnd.setMinSelectableTime(calMin);
		dateTimePickerEnd.getTimePanel().setHourNeedleColor(Color.BLACK);
		dateTimePickerEnd.getTimePanel().setMinNeedleColor(Color.BLACK);
		dateTimePickerEnd.getTimePanel().setSecNeedleColor(Color.BLACK);

		jCheckBoxFilterOn.setText("Filter using this date range");


		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
								.addComponent(jCheckBoxFilterOn)
								.addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
										.addGroup(Alignment.LEADING, jPanel1Layout.createSequentialGroup()
												.addComponent(jLabel3)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(dateTimePickerEnd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
												.addGroup(Alignment.LEADING, jPanel1Layout.createSequentialGroup()
														.addComponent(jLabel1)
														.addGap(32, 32, 32)
														.addComponent(dateTimePickerStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
														.addContainerGap(173, Short.MAX_VALUE))
				);
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addGap(25, 25, 25)
						.addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
								.addComponent(dateTimePickerStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel1))
								.addGap(40, 40, 40)
								.addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
										.addComponent(jLabel3)
										.addComponent(dateTimePickerEnd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGap(47, 47, 47)
										.addComponent(jCheckBoxFilterOn)
										.addContainerGap(71, Short.MAX_VALUE))
				);

		// The form sits inside a scroll pane so it can scroll when the page is smaller than its
		// layout.
		jScrollPane1.setViewportView(jPanel1);

		add(jScrollPane1);
	}

	@Override
	public boolean updateData() {
		boolean bAnyFilter = false;
        main.gui.AlarmPanel panel = null;
        // Same tab-to-panel rule as the constructor, looked up again at save time.
        int selTab = GlobalVar.appMain.getStatusTabbedPane().getSelectedIndex();
        if (selTab == 0) {
            panel = GlobalVar.appMain.getSystemAlmPanel();
        } else {
            panel = GlobalVar.appMain.getPortAlmPanel();
        }
		GregorianCalendar startCal = dateTimePickerStart.getCalendar();
		java.util.GregorianCalendar endCal = dateTimePickerEnd.getCalendar(); ;

		if (jCheckBoxFilterOn.isSelected()) {
			bAnyFilter = true ;
		}

		// Both calendars are passed even when the box is unticked, so the panel receives the dates
		// along with a false flag; the return value tells the caller whether date filtering is on.
		panel.setDateRange(startCal, endCal, bAnyFilter);
		return bAnyFilter ;
	}

	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private JLabel jLabel1;
	private DateTimePicker dateTimePickerStart ;
	private JLabel jLabel3;
	private DateTimePicker dateTimePickerEnd ;
	private JCheckBox jCheckBoxFilterOn;

}
