/*
 * Keeps three views of the same time in step. The date pickers hold the reservation's start and
 * end, an IntervalMarker draws that span on the chart, and a JScrollBar picks which 24-hour window
 * of the domain axis is shown, counted in hours from startRange. Every calendar, axis and format
 * uses the time zone from GlobalVar.timeZoneSettings. The constructor builds the components, loads
 * the times, sets the first window and the marker, wires the listeners and fills the remote
 * execution list, and only then shows the dialog. Because setVisible blocks for a modal dialog,
 * the constructor returns only after the dialog is disposed.
 */
package main.gui;

import com.lavantech.gui.comp.DateTimePicker;

import ipath.cmds.PacketAddReservationCmd;
import ipath.cmds.PacketReviseReservationCmd;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import main.global.GlobalVar;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;
import org.jfree.chart.axis.SymbolAxis;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.xy.XYIntervalSeries;
import org.jfree.data.xy.XYIntervalSeriesCollection;

import project.api.data.PacketReservation;
import project.api.data.PacketReservationRemoteExec;

/**
 * Reserves a topology (or revises one of its reservations): a chart of the topology's existing
 * reservations over a day, which the slider moves through 30 days, with the new reservation drawn
 * as a marker. The start and end are set with the pickers or by dragging the marker's edges (MouseMarker);
 * a reservation that activates now keeps its start. Activate and the remote execution to run with
 * the reservation are chosen below; "**Custom**" opens ResvRemoteExecDlg, which hands its entry
 * back through addCustom. OK sends the reservation through PacketAddReservationCmd or
 * PacketReviseReservationCmd, which dispose this dialog once the server accepts it. Modal; the
 * constructor shows it.
 */
public class ReservationChartDlg extends JDialogX {

    /**
     * 3,600,000 ms; the int product fits, and DAY then becomes 86,400,000 ms in long arithmetic.
     */
    public static final long HOUR = 60 * 60 * 1000;
    public static final long DAY = HOUR * 24;

    /**
     * NONE and CUSTOM are the plain-string choices around the saved remote executions; OK maps
     * them to ids 0 and -1.
     */
    private static final String NONE = "";
    private static final String CUSTOM = "**Custom**";

    /**
     * @param parent the topology panel or device connection dialog the reservation is made from
     * @param r the reservation; its packet id names the topology
     * @param bAdd true to add r, false to revise it
     */
    public ReservationChartDlg(Component parent, PacketReservation r, boolean bAdd) {
        // A parent that is itself a Window becomes the owner directly; any other component is
        // replaced by the window that contains it.
        super(parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent), true);
        resv = r;
        add = bAdd;

        // Must come after resv and add are set, because building the chart reads both.
        initComponents();
        setTitle("Reserve Topology " + GlobalVar.SystemData.getPacket(resv.getPacketId()).getObjectName());
        // Set before the first setTimeRange, which formats the axis label with sdf.
        sdf.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());

        // The slider value is hours from startRange, over 30 days.
        slider.setValues(0, 50, 0, 24 * 30);
        // With an extent of 50 and a maximum of 720, the slider's value can reach only 670 hours.
        // A page click moves it 12 hours and an arrow click 1 hour.
        slider.setBlockIncrement(12);
        slider.setUnitIncrement(1);

        // A new reservation starts at the server's current time and lasts one hour; a revision
        // keeps its stored times.
        long start = add ? GlobalVar.serverTime : resv.getStartDateTime();
        long end = add ? GlobalVar.serverTime + HOUR : resv.getEndDateTime();
        setStartDateTime(start);
        setEndDateTime(end);
        // A reservation that activates now starts now: its start can't be moved.
        dateTimePickerStart.setEnabled(!resv.getActivateNow());
        // A new reservation is always checked; a revision shows its stored flag.
        activateCheckBox.setSelected(add || resv.getActivate());

        // Assigned before setTimeRange, which measures the slider position from startRange; here
        // the window starts exactly there, at slider value 0.
        startRange = start;
        GregorianCalendar startCal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
        GregorianCalendar endCal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
        startCal.setTimeInMillis(start);
        endCal.setTimeInMillis(start + DAY);
        setTimeRange(startCal, endCal);
        addMarker(start, end);

        // The flag passed to MouseMarker matches the start picker's enabled state.
        MouseMarker mm = new MouseMarker(this, chartPanel, !resv.getActivateNow());
        chartPanel.addMouseListener(mm);
        chartPanel.addMouseMotionListener(mm);
        dateTimePickerStart.addActionListener(new StartDateTimeListener(this));
        // The old marker is removed first, because addMarker only adds a new one and would leave
        // the old one drawn.
        dateTimePickerEnd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                removeMarker();
                addMarker(getStartDateTime(), getEndDateTime());
            }
        });

        // Runs after initComponents, which creates remoteExecCombo.
        loadRemoteExecs();

        pack();
        setVisible(true);
    }

    /**
     * The remote executions offered: none, the saved ones and a custom one.
     */
    private void loadRemoteExecs() {
        // DefaultComboBoxModel selects the first element added. NONE therefore stays selected when
        // the reservation's id is 0 or matches no saved entry.
        DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>();
        model.addElement(NONE);
        for (PacketReservationRemoteExec rre : GlobalVar.SystemData.getAllReservationRemoteExecs()) {
            model.addElement(rre);
            if (rre.getObjectId() == resv.getRemoteExecId())
                model.setSelectedItem(rre);
        }
        model.addElement(CUSTOM);
        // -1 is the id OK stores for a custom remote execution.
        if (resv.getRemoteExecId() == -1)
            model.setSelectedItem(CUSTOM);
        remoteExecCombo.setModel(model);
        // The listener is added after the model is set, so preselecting CUSTOM while loading does
        // not open the custom dialog.
        remoteExecCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The addingCustom check stops the dialog from opening again when addCustom
                // selects CUSTOM itself.
                if (!addingCustom && CUSTOM.equals(remoteExecCombo.getSelectedItem())) {
                    // Opens with the reservation's current custom entry and this dialog; the
                    // result comes back through addCustom.
                    new ResvRemoteExecDlg(resv.getCustomRRE(), false, ReservationChartDlg.this).setVisible(true);
                }
            }
        });
    }

    /**
     * Takes the custom remote execution made in ResvRemoteExecDlg for this reservation.
     */
    public void addCustom(PacketReservationRemoteExec rre) {
        // The custom entry is stored on resv, and OK sends resv with remote execution id -1.
        resv.setCustomRRE(rre);
        addingCustom = true;
        // The finally block resets the flag even if a listener throws, so later user choices of
        // CUSTOM still open the dialog.
        try {
            remoteExecCombo.setSelectedItem(CUSTOM);
        } finally {
            addingCustom = false;
        }
    }

    private void initComponents() {
        XYIntervalSeriesCollection dataset = new XYIntervalSeriesCollection();
        XYIntervalSeries series = new XYIntervalSeries("0");
        // The topology's other reservations, as bars on its one row.
        for (PacketReservation r : GlobalVar.SystemData.getAllTopologyPacketReservations(resv.getPacketId(), false)) {
            // When adding, every reservation of the topology is drawn. When revising, the
            // reservation being revised is skipped, because the marker shows it.
            if (add || r.getId() != resv.getId())
                series.add(r.getStartDateTime(), r.getStartDateTime(), r.getEndDateTime(), 0, -.1, .1);
        }
        dataset.addSeries(series);

        // Arguments: no title, a date domain axis, no legend, tooltips on, no URLs.
        JFreeChart chart = ChartFactory.createXYBarChart("", "", true, "", dataset, PlotOrientation.VERTICAL, false, true, false);
        chart.setBackgroundPaint(Color.white);
        m_plot = (XYPlot) chart.getPlot();
        // Maps y value 0 to "Reserved". With setUseYInterval, each bar covers -0.1 to 0.1, a thin
        // band on that one row.
        m_plot.setRangeAxis(new SymbolAxis("", new String[] {"Reserved"}));
        DateAxis xAxis = new DateAxis();
        // "ha" writes the hour with an am/pm marker, for example 3PM, at one tick per hour.
        SimpleDateFormat tickFormat = new SimpleDateFormat("ha");
        tickFormat.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
        xAxis.setDateFormatOverride(tickFormat);
        // Uses the same zone as the pickers and sdf, so the ticks match the times entered.
        xAxis.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
        xAxis.setTickUnit(new DateTickUnit(DateTickUnitType.HOUR, 1));
        m_plot.setDomainAxis(xAxis);
        XYBarRenderer renderer = (XYBarRenderer) m_plot.getRenderer();
        renderer.setShadowVisible(false);
        // Drops the shadow and gradient so the bars are drawn flat in the series colour.
        renderer.setGradientPaintTransformer(null);
        renderer.setSeriesPaint(0, Color.blue);
        renderer.setUseYInterval(true);
        m_plot.setBackgroundPaint(Color.white);
        m_plot.setDomainGridlinePaint(Color.black);

        chartPanel = new ChartPanel(chart);
        // Zooming is off so mouse drags reach MouseMarker instead of drawing a zoom rectangle.
        chartPanel.setMouseZoomable(false);

        slider = new JScrollBar(JScrollBar.HORIZONTAL);
        slider.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(java.awt.event.AdjustmentEvent evt) {
                // Every slider change, whether from the user, moveSlider or setTimeRange, redraws
                // the window through moveTimeRange.
                moveTimeRange(evt.getValue());
            }
        });

        GregorianCalendar cal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
        // The pattern shows day, month name, year and a 12-hour time with seconds and am/pm; the
        // constructor replaces the initial date.
        dateTimePickerStart = new DateTimePicker(cal, "dd-MMM-yyyy hh:mm:ss aaa");
        dateTimePickerEnd = new DateTimePicker(cal, "dd-MMM-yyyy hh:mm:ss aaa");
        dateTimePickerStart.setDisplayNowButton(false);
        dateTimePickerEnd.setDisplayNowButton(false);
        activateCheckBox = new JCheckBox("Activate");
        activateCheckBox.setToolTipText("Activate the topology when the reservation starts");
        remoteExecCombo = new JComboBox<Object>();
        okButton = new JButton("OK");
        cancelButton = new JButton("Cancel");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        getRootPane().setDefaultButton(okButton);

        JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        timePanel.add(new JLabel("Start:"));
        timePanel.add(dateTimePickerStart);
        timePanel.add(new JLabel("End:"));
        timePanel.add(dateTimePickerEnd);
        JPanel optionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        optionPanel.add(activateCheckBox);
        optionPanel.add(new JLabel("Remote Execution:"));
        optionPanel.add(remoteExecCombo);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        JPanel chartArea = new JPanel(new BorderLayout());
        chartArea.add(chartPanel, BorderLayout.CENTER);
        chartArea.add(slider, BorderLayout.SOUTH);
        JPanel south = new JPanel(new BorderLayout());
        south.add(timePanel, BorderLayout.NORTH);
        south.add(optionPanel, BorderLayout.CENTER);
        south.add(buttonPanel, BorderLayout.SOUTH);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(chartArea, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
    }

    private void okButtonActionPerformed(ActionEvent evt) {
        long start = getStartDateTime();
        long end = getEndDateTime();
        // Equal times are rejected as well; for example, start and end both at 10:00 fails, and
        // the dialog stays open.
        if (end <= start) {
            JOptionPane.showMessageDialog(this, "End time must be after start time!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // resv is the caller's object, and it is updated in place before the command runs.
        resv.setStartDateTime(start);
        resv.setEndDateTime(end);
        resv.setActivate(activateCheckBox.isSelected());
        // A saved entry stores its own id, CUSTOM stores -1 and NONE stores 0, the same codes
        // loadRemoteExecs reads back.
        Object rre = remoteExecCombo.getSelectedItem();
        if (rre instanceof PacketReservationRemoteExec)
            resv.setRemoteExecId(((PacketReservationRemoteExec) rre).getObjectId());
        else
            resv.setRemoteExecId(CUSTOM.equals(rre) ? -1 : 0);

        // The wait cursor is started here and not reset in this dialog.
        CursorControl.startWaitCursor(this);
        if (add) {
            PacketAddReservationCmd cmd = new PacketAddReservationCmd(this);
            cmd.Execute(GlobalVar.serverHandle, resv);
        } else {
            PacketReviseReservationCmd cmd = new PacketReviseReservationCmd(this);
            cmd.Execute(GlobalVar.serverHandle, resv);
        }
    }

    /**
     * Moves the day shown to start the given number of hours after startRange.
     */
    private void moveTimeRange(long val) {
        GregorianCalendar startCal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
        GregorianCalendar endCal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
        // For example, val 36 shows the span from startRange + 36 h to startRange + 60 h.
        startCal.setTimeInMillis(startRange + val * HOUR);
        endCal.setTimeInMillis(startRange + val * HOUR + DAY);
        setTimeRange(startCal, endCal);
    }

    /**
     * Shows start to end. A start within the slider's highest reachable value in hours moves the
     * slider there; any other start becomes the slider's new beginning.
     */
    public void setTimeRange(GregorianCalendar start, GregorianCalendar end) {
        m_plot.getDomainAxis().setRange(start.getTimeInMillis(), end.getTimeInMillis());
        m_plot.getDomainAxis().setLabel(sdf.format(start.getTime()) + "  -  " + sdf.format(end.getTime()));
        // The upper bound is startRange + 670 h. For example, a start 100 h after startRange sets
        // the slider to 100, while a start 2 h before it or 700 h after it becomes the new
        // startRange.
        if (start.getTimeInMillis() <= startRange + HOUR * (slider.getMaximum() - slider.getVisibleAmount()) && start.getTimeInMillis() >= startRange) {
            // Integer division drops part hours; a start 90 minutes after startRange gives 1.
            int newValue = (int) ((start.getTimeInMillis() - startRange) / HOUR);
            // setValue triggers moveTimeRange, which calls back here with the same start. This
            // check then finds the values equal, which ends the loop.
            if (newValue != slider.getValue())
                slider.setValue(newValue);
        } else {
            // The slider is reset to 0; if it was elsewhere, the event that follows redraws the
            // same window from the new startRange.
            startRange = start.getTimeInMillis();
            slider.setValue(0);
        }
    }

    /**
     * Moves the slider by the given number of hours.
     */
    public void moveSlider(int val) {
        // The scroll bar model clamps the result to 0..670, so moving past either end stops there.
        slider.setValue(slider.getValue() + val);
    }

    public void addMarker(long start, long end) {
        // Only the last marker added is kept in the field, so callers remove the old one first.
        marker = new IntervalMarker(start, end);
        // Semi-transparent green, so the bars under the marker stay visible.
        marker.setPaint(new Color(0, 160, 0, 90));
        m_plot.addDomainMarker(marker);
    }

    public void removeMarker() {
        if (marker != null)
            m_plot.removeDomainMarker(marker);
        // Null afterwards, so calling removeMarker again does nothing.
        marker = null;
    }

    public long getStartDateTime() {
        // The pickers hold the dialog's authoritative times, which OK and the marker redraw read.
        return dateTimePickerStart.getCalendar().getTimeInMillis();
    }

    public long getEndDateTime() {
        return dateTimePickerEnd.getCalendar().getTimeInMillis();
    }

    public void setStartDateTime(long val) {
        // The calendar is built in the configured zone; the picker receives the same instant as a
        // Date.
        GregorianCalendar cal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
        cal.setTimeInMillis(val);
        dateTimePickerStart.setDate(cal.getTime());
    }

    public void setEndDateTime(long val) {
        GregorianCalendar cal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
        cal.setTimeInMillis(val);
        dateTimePickerEnd.setDate(cal.getTime());
    }

    public XYPlot getPlot() {
        return m_plot;
    }

    private final PacketReservation resv;
    private final boolean add;
    private final SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, yyyy");
    /**
     * The instant that slider value 0 stands for; setTimeRange moves it when a window falls
     * outside the slider's reach.
     */
    private long startRange;
    private XYPlot m_plot;
    private IntervalMarker marker = null;
    private ChartPanel chartPanel;
    private JScrollBar slider;
    DateTimePicker dateTimePickerStart;
    DateTimePicker dateTimePickerEnd;
    private JCheckBox activateCheckBox;
    private JComboBox<Object> remoteExecCombo;
    /**
     * True only while addCustom selects CUSTOM, so the combo listener skips opening the dialog.
     */
    private boolean addingCustom = false;
    JButton okButton;
    private JButton cancelButton;
}
