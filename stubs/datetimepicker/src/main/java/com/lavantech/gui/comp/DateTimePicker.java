/*
 * Replacement for com.lavantech.gui.comp.DateTimePicker, the date-time picker control the client
 * was built with, which no package registry serves. It holds only the members the client calls,
 * written from those calls, on plain Swing: a spinner field showing the date and time in the given
 * format (arrow keys and the spinner buttons step the field under the caret), and a button that
 * opens a month calendar with an analog clock (TimePanel) and an optional "Now" button.
 */
package com.lavantech.gui.comp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A field that picks a date and time. The calendar given to it (or set later) brings its time zone:
 * the field shows and edits the time in that zone, and getCalendar returns a GregorianCalendar in
 * it. Times outside the selectable range (setMinSelectableTime, setMaxSelectableTime) can't be
 * picked. Action listeners hear every change the user makes; changes made through the setters
 * notify nobody.
 */
public class DateTimePicker extends JPanel {

	private static final long serialVersionUID = 1L;

	public DateTimePicker(Calendar cal, String format) {
		this(cal, format, true, true, Locale.getDefault());
	}

	/**
	 * @param cal the time shown first, and the time zone shown in
	 * @param format a SimpleDateFormat pattern for the field
	 * @param showDate true if the popup offers the month calendar
	 * @param showTime true if the popup shows the clock
	 * @param locale the language of the month and day names
	 */
	public DateTimePicker(Calendar cal, String format, boolean showDate, boolean showTime, Locale locale) {
		super(new BorderLayout());
		this.locale = locale;
		timeZone = (cal != null) ? cal.getTimeZone() : TimeZone.getDefault();
		Date start = (cal != null) ? cal.getTime() : new Date();

		model = new SpinnerDateModel(start, null, null, Calendar.MINUTE);
		spinner = new JSpinner(model);
		JSpinner.DateEditor editor = new JSpinner.DateEditor(spinner, format);
		editor.getFormat().setTimeZone(timeZone);
		spinner.setEditor(editor);
		model.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				if (!settingValue)
					fireActionPerformed();
				timePanel.repaint();
			}
		});
		add(spinner, BorderLayout.CENTER);

		popupButton = new JButton("...");
		popupButton.setMargin(new Insets(0, 2, 0, 2));
		popupButton.setFocusable(false);
		popupButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showPopup();
			}
		});
		add(popupButton, BorderLayout.EAST);

		timePanel = new TimePanel();
		buildPopup(showDate, showTime);
	}

	/**
	 * The time shown, as a GregorianCalendar in the picker's time zone (a copy).
	 */
	public GregorianCalendar getCalendar() {
		GregorianCalendar cal = new GregorianCalendar(timeZone, locale);
		cal.setTime(model.getDate());
		return cal;
	}

	/**
	 * Shows the calendar's time and takes on its time zone.
	 */
	public void setCalendar(Calendar cal) {
		if (cal == null)
			return;
		timeZone = cal.getTimeZone();
		((JSpinner.DateEditor) spinner.getEditor()).getFormat().setTimeZone(timeZone);
		setValue(cal.getTime());
	}

	public Date getDate() {
		return model.getDate();
	}

	public void setDate(Date date) {
		if (date != null)
			setValue(date);
	}

	/**
	 * The earliest time that can be picked; null for none.
	 */
	public void setMinSelectableTime(Calendar cal) {
		minTime = (cal == null) ? null : (Calendar) cal.clone();
		settingValue = true;
		try {
			model.setStart(cal == null ? null : cal.getTime());
		} finally {
			settingValue = false;
		}
	}

	public Calendar getMinSelectableTime() {
		return (minTime == null) ? null : (Calendar) minTime.clone();
	}

	/**
	 * The latest time that can be picked; null for none.
	 */
	public void setMaxSelectableTime(Calendar cal) {
		maxTime = (cal == null) ? null : (Calendar) cal.clone();
		settingValue = true;
		try {
			model.setEnd(cal == null ? null : cal.getTime());
		} finally {
			settingValue = false;
		}
	}

	/**
	 * Whether the popup offers a button that picks the current time.
	 */
	public void setDisplayNowButton(boolean display) {
		nowButton.setVisible(display);
	}

	/**
	 * The clock of the popup.
	 */
	public TimePanel getTimePanel() {
		return timePanel;
	}

	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		spinner.setEnabled(enabled);
		popupButton.setEnabled(enabled);
	}

	/**
	 * The analog clock shown in the popup: the picked time with hour, minute and second needles in
	 * colours of their own.
	 */
	public class TimePanel extends JPanel {

		private static final long serialVersionUID = 1L;

		TimePanel() {
			setPreferredSize(new Dimension(120, 120));
			setOpaque(false);
		}

		public void setHourNeedleColor(java.awt.Color c) {
			hourColor = c;
			repaint();
		}

		public void setMinNeedleColor(java.awt.Color c) {
			minColor = c;
			repaint();
		}

		public void setSecNeedleColor(java.awt.Color c) {
			secColor = c;
			repaint();
		}

		@Override
		protected void paintComponent(java.awt.Graphics g) {
			super.paintComponent(g);
			java.awt.Graphics2D g2 = (java.awt.Graphics2D) g.create();
			g2.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
			int size = Math.min(getWidth(), getHeight()) - 8;
			int cx = getWidth() / 2;
			int cy = getHeight() / 2;
			int r = size / 2;
			g2.setColor(java.awt.Color.white);
			g2.fillOval(cx - r, cy - r, size, size);
			g2.setColor(java.awt.Color.gray);
			g2.drawOval(cx - r, cy - r, size, size);
			for (int i = 0; i < 12; i++) {
				double a = Math.toRadians(i * 30);
				g2.drawLine(cx + (int) (Math.sin(a) * r * 0.85), cy - (int) (Math.cos(a) * r * 0.85),
						cx + (int) (Math.sin(a) * r), cy - (int) (Math.cos(a) * r));
			}
			GregorianCalendar cal = getCalendar();
			double sec = cal.get(Calendar.SECOND);
			double min = cal.get(Calendar.MINUTE) + sec / 60;
			double hour = cal.get(Calendar.HOUR) + min / 60;
			needle(g2, cx, cy, r * 0.5, hour * 30, hourColor, 3);
			needle(g2, cx, cy, r * 0.75, min * 6, minColor, 2);
			needle(g2, cx, cy, r * 0.85, sec * 6, secColor, 1);
			g2.dispose();
		}

		private void needle(java.awt.Graphics2D g2, int cx, int cy, double length, double degrees,
				java.awt.Color color, float width) {
			double a = Math.toRadians(degrees);
			g2.setColor(color);
			g2.setStroke(new java.awt.BasicStroke(width));
			g2.drawLine(cx, cy, cx + (int) (Math.sin(a) * length), cy - (int) (Math.cos(a) * length));
		}

		private java.awt.Color hourColor = java.awt.Color.black;
		private java.awt.Color minColor = java.awt.Color.black;
		private java.awt.Color secColor = java.awt.Color.red;
	}

	private void setValue(Date date) {
		settingValue = true;
		try {
			model.setValue(date);
		} finally {
			settingValue = false;
		}
	}

	/**
	 * Picks a time the user chose in the popup, kept inside the selectable range.
	 */
	private void pick(Date date) {
		if (minTime != null && date.before(minTime.getTime()))
			date = minTime.getTime();
		if (maxTime != null && date.after(maxTime.getTime()))
			date = maxTime.getTime();
		model.setValue(date);
	}

	private void fireActionPerformed() {
		ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "dateTimeChanged");
		for (ActionListener l : listenerList.getListeners(ActionListener.class))
			l.actionPerformed(e);
	}

	private void buildPopup(boolean showDate, boolean showTime) {
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		monthLabel = new JLabel("", SwingConstants.CENTER);
		JButton prev = new JButton("<");
		JButton next = new JButton(">");
		prev.setMargin(new Insets(0, 4, 0, 4));
		next.setMargin(new Insets(0, 4, 0, 4));
		prev.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				shownMonth.add(Calendar.MONTH, -1);
				fillDays();
			}
		});
		next.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				shownMonth.add(Calendar.MONTH, 1);
				fillDays();
			}
		});
		JPanel monthBar = new JPanel(new BorderLayout());
		monthBar.add(prev, BorderLayout.WEST);
		monthBar.add(monthLabel, BorderLayout.CENTER);
		monthBar.add(next, BorderLayout.EAST);

		daysPanel = new JPanel(new GridLayout(7, 7, 1, 1));
		JPanel datePanel = new JPanel(new BorderLayout());
		datePanel.add(monthBar, BorderLayout.NORTH);
		datePanel.add(daysPanel, BorderLayout.CENTER);
		datePanel.setVisible(showDate);
		timePanel.setVisible(showTime);

		nowButton = new JButton("Now");
		nowButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				pick(new Date());
				popup.setVisible(false);
			}
		});
		JPanel south = new JPanel();
		south.add(nowButton);

		content.add(datePanel, BorderLayout.CENTER);
		content.add(timePanel, BorderLayout.EAST);
		content.add(south, BorderLayout.SOUTH);
		popup = new JPopupMenu();
		popup.add(content);
	}

	private void showPopup() {
		shownMonth = getCalendar();
		shownMonth.set(Calendar.DAY_OF_MONTH, 1);
		fillDays();
		popup.show(this, 0, getHeight());
	}

	/**
	 * Fills the day grid with the month shown: the weekday names, then one button a day.
	 */
	private void fillDays() {
		daysPanel.removeAll();
		SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", locale);
		monthFormat.setTimeZone(timeZone);
		monthLabel.setText(monthFormat.format(shownMonth.getTime()));

		String[] dayNames = new java.text.DateFormatSymbols(locale).getShortWeekdays();
		int first = shownMonth.getFirstDayOfWeek();
		for (int i = 0; i < 7; i++)
			daysPanel.add(new JLabel(dayNames[(first - 1 + i) % 7 + 1], SwingConstants.CENTER));

		GregorianCalendar selected = getCalendar();
		int lead = (shownMonth.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
		for (int i = 0; i < lead; i++)
			daysPanel.add(new JLabel());
		int days = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= days; d++) {
			final int day = d;
			JButton b = new JButton(String.valueOf(d));
			b.setMargin(new Insets(0, 0, 0, 0));
			boolean isSelected = selected.get(Calendar.YEAR) == shownMonth.get(Calendar.YEAR)
					&& selected.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH)
					&& selected.get(Calendar.DAY_OF_MONTH) == d;
			b.setFont(b.getFont().deriveFont(isSelected ? java.awt.Font.BOLD : java.awt.Font.PLAIN));
			b.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The day changes; the time of day stays.
					GregorianCalendar cal = getCalendar();
					cal.set(shownMonth.get(Calendar.YEAR), shownMonth.get(Calendar.MONTH), day);
					pick(cal.getTime());
					popup.setVisible(false);
				}
			});
			daysPanel.add(b);
		}
		for (int i = lead + days; i < 42; i++)
			daysPanel.add(new JLabel());
		daysPanel.revalidate();
		popup.pack();
	}

	private final Locale locale;
	private TimeZone timeZone;
	private final SpinnerDateModel model;
	private final JSpinner spinner;
	private final JButton popupButton;
	private final TimePanel timePanel;
	private JButton nowButton;
	private JPopupMenu popup;
	private JLabel monthLabel;
	private JPanel daysPanel;
	private GregorianCalendar shownMonth;
	private Calendar minTime = null;
	private Calendar maxTime = null;
	private boolean settingValue = false;
}
