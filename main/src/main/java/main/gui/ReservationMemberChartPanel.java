/*
 * Shows, for a list of device members, a JFreeChart bar chart with one row per member and one
 * horizontal bar per packet reservation, above a pair of start/end date-time pickers. The
 * constructor builds the widgets, then the dataset and chart, then the scroll bar's range, then
 * the default dates, and each step reads state set by the one before it. The visible window on the
 * time axis is always one day wide when the scroll bar moves it. Scroll bar moves, moveSlider and
 * setTimeRange all meet in setTimeRange, which keeps startRange and the scroll bar position in
 * step with the axis.
 */
package main.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import main.global.GlobalVar;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;
import org.jfree.chart.axis.SymbolAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYIntervalSeries;
import org.jfree.data.xy.XYIntervalSeriesCollection;

import project.api.data.DeviceMember;
import project.api.data.PacketReservation;

public class ReservationMemberChartPanel extends javax.swing.JPanel {

   /**
    * Builds the reservation chart for the given members.
    *
    * @param dm members shown as rows of the chart
    */
   public ReservationMemberChartPanel(ArrayList<DeviceMember> dm)
   {
      initComponents();

      // Must be set before initChart, because createDataset reads members to build the rows.
      members = dm;
      dateTimePickerStart.setDisplayNowButton(false);
      dateTimePickerEnd.setDisplayNowButton(false);

      // initChart has to run before initDates, since setTimeRange writes to m_plot.
      initChart();

      // Value 0, extent 50, range 0 to 720 hours (30 days); the highest value the thumb can reach
      // is 720 - 50 = 670, which is the window setTimeRange tests against.
      slider.setValues(0, 50, 0, 24*30);
      slider.setBlockIncrement(12);
      slider.setUnitIncrement(1);
      
      // Runs last: it needs the chart, the scroll bar range and the pickers, and it sets
      // startRange and the first visible day.
      initDates();
   }

   //time constants
   //do not use any methods tied to TimeZones (setHours(), getHours(), etc..)
   public static final long HOUR = 60 * 60 * 1000;
   public static final long MINUTE = 60 * 1000;
   /**
    * 86,400,000 ms; every scroll bar move shows exactly this span.
    */
   public static final long DAY = HOUR * 24;

   /**
    * Rows are padded up to this count, and each row beyond it adds 10 pixels of chart height.
    */
   private final static int MIN_NAMES = 20;
   
   private ArrayList<DeviceMember> members = null;
   
   //used for the date range label of the time axis
   private final SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, yyyy");
   /**
    * Epoch millis that scroll bar value 0 stands for; scroll bar value n shows the day starting n
    * hours later.
    */
   private long startRange;

   /**
    * Row labels in series order: index i is both series i and y value i, and the tooltip looks
    * names up by series index. Blank entries pad it to MIN_NAMES.
    */
   private final ArrayList<String> names = new ArrayList<>();

   private ChartPanel m_chartPanel;
   private XYPlot m_plot;

   private void initChart()
   {
      m_chartPanel = new ChartPanel(createChart(createDataset()));
      m_chartPanel.setMouseZoomable(false);
      
      // Grows the chart only past MIN_NAMES rows, e.g. 35 names add 10 * 15 = 150 pixels. The
      // maximum draw height is raised too, so JFreeChart draws at the taller size instead of
      // scaling a smaller image; cp sits in a vertical-only scroll pane, so the extra height
      // scrolls.
      if(names.size() > MIN_NAMES)
      {
         m_chartPanel.setMaximumDrawHeight( Math.max(m_chartPanel.getMaximumDrawHeight(),
               m_chartPanel.getPreferredSize().height + (10 * (names.size() - MIN_NAMES))) );
         m_chartPanel.setPreferredSize(new Dimension(m_chartPanel.getPreferredSize().width,
               m_chartPanel.getPreferredSize().height + (10 * (names.size() - MIN_NAMES)) ));
      }
      
      cp.add(m_chartPanel);
   }

   /**
    * Moves the time range by a specified number of hours
    *
    * @param val amount of hours to move
    */
   private void moveTimeRange(long val)
   {
      // E.g. val 12 shows startRange + 12 h through startRange + 36 h.
      long start = startRange + val * HOUR;
      long end = start + DAY;

      GregorianCalendar startCal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
      GregorianCalendar endCal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());

      startCal.setTimeInMillis(start);
      endCal.setTimeInMillis(end);

      setTimeRange(startCal, endCal);
   } // end move time range
  
   public void setTimeRange(GregorianCalendar start, GregorianCalendar end)
   {
      // Adjust the Plot Dates
      m_plot.getDomainAxis().setRange(start.getTimeInMillis(), end.getTimeInMillis());
      // sdf gets the configured time zone in initDates, so labels made before that use the JVM
      // default zone.
      m_plot.getDomainAxis().setLabel(sdf.format(start.getTime()) + "  -  " + sdf.format(end.getTime()));

      // The slider reaches only its highest reachable value in hours from startRange. A start
      // inside that window moves the slider; any other start becomes the new startRange.
      if((start.getTimeInMillis() <= (startRange + HOUR * (slider.getMaximum() - slider.getVisibleAmount()))
            && start.getTimeInMillis() >= startRange))
      {
         // Division truncates, so a start 12.5 hours in gives 12; setting the scroll bar then
         // fires its listener, which moves the range back to the whole hour through moveTimeRange,
         // overriding the range set above.
         int newValue = (int) (((start.getTimeInMillis() - startRange)) / HOUR);
         if (newValue != slider.getValue())
         {
            slider.setValue(newValue);
         }
      }
      else
      {
         // If the scroll bar was not already at 0, setValue fires the listener and
         // moveTimeRange(0) resets the end to start + one day; if it was at 0, no event fires and
         // the passed end stays.
         startRange = start.getTimeInMillis();
         slider.setValue(0);
      }

   } // end set time range

   /**
    * moves the slider in the specified direction, and sets the chart time range
    * to a corresponding value
    *
    * @param val amount to move in hours
    */
   public void moveSlider(int val)
   {
      // Works only through the scroll bar's listener; the model clamps the value to 0..670, so
      // moves past either end stop there rather than shifting startRange.
      slider.setValue(slider.getValue() + val);
   }

   /**
    * Inits date/time pickers
    */
   private void initDates()
   {
      sdf.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
      dateTimePickerStart.addActionListener(new SDTListener1(this));
      dateTimePickerEnd.addActionListener(new EDTListener1(this));

      // set default start/end date/times
      GregorianCalendar startCal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
      GregorianCalendar endCal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());

      startCal.setTimeInMillis(GlobalVar.serverTime);
      endCal.setTimeInMillis(GlobalVar.serverTime);

      // initialize start/end date pickers

      dateTimePickerStart.setDate(startCal.getTime());
      // The end picker defaults to one hour after the start, matching initComponents.
      endCal.add(Calendar.HOUR, 1);
      dateTimePickerEnd.setDate(endCal.getTime());

        // The chart window is 1 + 23 = 24 hours from the start, unlike the one-hour picker span.
        endCal.add(Calendar.HOUR, 23);

        // Set before setTimeRange so the start equals startRange and takes the in-window branch,
        // leaving the scroll bar at 0.
        startRange = startCal.getTimeInMillis();
      setTimeRange(startCal, endCal);
   }

   /**
    * Creates a JFreeChart XYBar chart
    *
    * @param dataset dataset to create chart from
    * @return completed chart
    */
   private JFreeChart createChart(IntervalXYDataset dataset)
   {

      // The theme is a static setting on ChartFactory, so it also applies to charts created later
      // elsewhere in the program.
      ChartFactory.setChartTheme(StandardChartTheme.createLegacyTheme());

      // Arguments: empty title and x label, date axis, y label "Y", vertical, no legend, tooltips
      // on, no URLs; both axes are replaced below.
      JFreeChart m_chart = ChartFactory.createXYBarChart("", "", true, "Y",
            dataset, PlotOrientation.VERTICAL, false, true, false);

      m_chart.setBackgroundPaint(Color.white);

      m_plot = (XYPlot) m_chart.getPlot();

      // Get string Data and make it a new axis 
      String items[] = new String[names.size()];
      // names already holds the padded list here, since createDataset ran first in initChart.
      items = names.toArray(items);

      SymbolAxis yAxis = new SymbolAxis("", items);
      // Inverted so row 0, the first member, is drawn at the top.
      yAxis.setInverted(true);
      m_plot.setRangeAxis(yAxis);

      DateAxis xAxis = new DateAxis();

      // Tick labels show the hour and AM/PM marker, one tick per hour.
      SimpleDateFormat tickFormat = new SimpleDateFormat("ha");
      tickFormat.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
      xAxis.setDateFormatOverride(tickFormat);
      xAxis.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
      xAxis.setTickUnit(new DateTickUnit(DateTickUnitType.HOUR, 1));

      m_plot.setDomainAxis(xAxis);
      final XYBarRenderer renderer = (XYBarRenderer) m_plot.getRenderer();

      m_plot.setRenderer(0, renderer);
      renderer.setShadowVisible(false);
      // No gradient transformer gives flat bars.
      renderer.setGradientPaintTransformer(null);

      // tooltip shows the reservation under the cursor
      StandardXYToolTipGenerator tooltipGenerator = new StandardXYToolTipGenerator()
      {
         SimpleDateFormat tipFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aaa");
         
         @Override
         public String generateToolTip(XYDataset dataset, int series, int item)
         {
            tipFormat.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
            // Returns no tooltip when there are no rows; a null return shows nothing.
            if(names.size() > 0)
            {
               Calendar myCalendar = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
               // The x value of an item is the reservation start (addItem uses start as x), so the
               // lookup is by row name and start time.
               myCalendar.setTimeInMillis((long) dataset.getXValue(series, item));

               PacketReservation res = GlobalVar.SystemData.getPacketResrvation(names.get(series), myCalendar.getTimeInMillis());
               if(res != null)
               {
                  Calendar startCalendar = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
                  startCalendar.setTimeInMillis(res.getStartDateTime());

                  Calendar endCalendar = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
                  endCalendar.setTimeInMillis(res.getEndDateTime());

                  return "<html>" + names.get(series) + "<br>Reserved By: " + res.getUserName() + "<br>Topology: "
                     + GlobalVar.SystemData.getPacket(res.getPacketId()).getObjectName() + "<br>Start: "
                     + tipFormat.format(startCalendar.getTime()) + "<br>End: " + tipFormat.format(endCalendar.getTime()) + "</html>";
               }
               // Reached when no reservation is found for that name and time.
               return null;
            }
            else
            {
               return null;
            }
         }
      };

      renderer.setBaseToolTipGenerator(tooltipGenerator);

      // set paint on renderer, leave the renderer to do the work
      for (int i = 0; i < names.size(); i++)
      {
         // Loops over padded names too, which only colours series indexes that have no data.
         renderer.setSeriesPaint(i, Color.blue);
      }


      // Bars span each item's y interval, index - 0.1 to index + 0.1, instead of running from zero
      // up to the y value.
      renderer.setUseYInterval(true);

      m_plot.setBackgroundPaint(Color.white);
      m_plot.setDomainGridlinePaint(Color.black);
      m_plot.setRangeGridlinePaint(Color.black);

      // With vertical orientation this puts the time axis at the top of the plot.
      m_plot.setDomainAxisLocation(AxisLocation.TOP_OR_LEFT);

      return m_chart;
   }

   /**
    * Creates a dataset with a series for every member passed into the
    * constructor
    *
    * @return completed dataset
    */
   private IntervalXYDataset createDataset()
   {
      XYIntervalSeriesCollection dataset = new XYIntervalSeriesCollection();

      // With no members, the dataset has no series and the chart shows MIN_NAMES blank rows.
      for (int i = 0; i < members.size(); i++)
      {
         // Series are keyed by index, not by name, and names are added in the same order, so
         // series i always matches names.get(i).
         XYIntervalSeries s = new XYIntervalSeries("" + i);
         names.add(members.get(i).getObjectName());   // Add name to the row labels

         // Each reservation of the member becomes one bar in that member's series.
         ArrayList<PacketReservation> resv = GlobalVar.SystemData.getAllMemberPacketReservations(members.get(i).getObjectId());
         for (int j = 0; j < resv.size(); j++)
         {
            addItem(s, resv.get(j).getStartDateTime(), resv.get(j).getEndDateTime(), i);
         }
         dataset.addSeries(s);
      }

      if (names.size() < MIN_NAMES) // Pad list if under MIN_NAMES
      {
         int pad = MIN_NAMES - names.size();

         for (int i = 0; i < pad; i++)
         {
            names.add("");
         }
      }

      return dataset;
   }

   /**
    * Adds a reservation block to a series
    *
    * @param s series to add to
    * @param start start date time
    * @param end end date time
    * @param index y value of series, members list index
    */
   private void addItem(XYIntervalSeries s, long start, long end, int index)
   {
      // x is the start, the x interval is start to end, and y is the row, e.g. index 3 spans 2.9
      // to 3.1 (a fifth of a row).
      s.add(start, start, end, index, index - .1, index + .1);
   }

   /**
    * This method is called from within the constructor to initialize the form.
    */
   @SuppressWarnings("unchecked")
   // <editor-fold defaultstate="collapsed" desc="Generated Code">
   private void initComponents()
   {

      startLbl = new javax.swing.JLabel();
      // Server time in the configured zone; also used as the earliest selectable time for both
      // pickers.
      GregorianCalendar calStart = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
      calStart.setTimeInMillis(GlobalVar.serverTime);
      
      dateTimePickerStart =  new com.lavantech.gui.comp.DateTimePicker(calStart, "dd-MMM-yyyy hh:mm:ss aaa");
      endLbl = new javax.swing.JLabel();
      GregorianCalendar calEnd = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
      // One hour after the server time (3,600,000 ms = HOUR).
      calEnd.setTimeInMillis(GlobalVar.serverTime + 3600000L);
      
      dateTimePickerEnd = new com.lavantech.gui.comp.DateTimePicker(calEnd, "dd-MMM-yyyy hh:mm:ss aaaa");
      jPanel1 = new javax.swing.JPanel();
      jScrollPane1 = new javax.swing.JScrollPane();
      cp = new javax.swing.JPanel();
      slider = new javax.swing.JScrollBar();

      startLbl.setText("Start:");

      dateTimePickerStart.setMinSelectableTime(calStart);
      dateTimePickerStart.getTimePanel().setHourNeedleColor(Color.BLACK);
      dateTimePickerStart.getTimePanel().setMinNeedleColor(Color.BLACK);
      dateTimePickerStart.getTimePanel().setSecNeedleColor(Color.BLACK);

      endLbl.setText("End:");

      // Uses calStart, so the end picker cannot go before the start picker's initial time either.
      dateTimePickerEnd.setMinSelectableTime(calStart);
      dateTimePickerEnd.getTimePanel().setHourNeedleColor(Color.BLACK);
      dateTimePickerEnd.getTimePanel().setMinNeedleColor(Color.BLACK);
      dateTimePickerEnd.getTimePanel().setSecNeedleColor(Color.BLACK);

      jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(javax.swing.UIManager.getDefaults().getColor("ScrollBar.foreground")));
      jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.PAGE_AXIS));

      jScrollPane1.setBorder(null);
      // Only vertical scrolling, so a chart taller than the pane scrolls and its width follows the
      // pane.
      jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      
      cp.setLayout(new java.awt.BorderLayout());
      jScrollPane1.setViewportView(cp);

      jPanel1.add(jScrollPane1);

      slider.setOrientation(javax.swing.JScrollBar.HORIZONTAL);
      // Every scroll bar change, by user or by setValue, goes through here to moveTimeRange.
      slider.addAdjustmentListener(new java.awt.event.AdjustmentListener()
      {

         @Override
         public void adjustmentValueChanged(java.awt.event.AdjustmentEvent evt)
         {
            sliderAdjustmentValueChanged(evt);
         }
      });
      jPanel1.add(slider);

      javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(layout.createSequentialGroup()

                  .addGap(54, 54, 54)
                  .addComponent(dateTimePickerStart, javax.swing.GroupLayout.PREFERRED_SIZE, 208, javax.swing.GroupLayout.PREFERRED_SIZE)
                  .addGap(18, 18, 18)
                  .addComponent(endLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(dateTimePickerEnd, javax.swing.GroupLayout.PREFERRED_SIZE, 238, javax.swing.GroupLayout.PREFERRED_SIZE)
                  .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
               .addGroup(layout.createSequentialGroup()
                  .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                     .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addGroup(layout.createSequentialGroup()
                        .addComponent(startLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                  .addContainerGap())))
      );
      // Keeps both pickers the same width.
      layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {dateTimePickerEnd, dateTimePickerStart});

      layout.setVerticalGroup(
         layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
               .addComponent(startLbl)
               .addComponent(dateTimePickerStart, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addComponent(endLbl)
               .addComponent(dateTimePickerEnd, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
      );
   }// </editor-fold>

   private void sliderAdjustmentValueChanged(java.awt.event.AdjustmentEvent evt)
   {
      int value = evt.getValue();
      // The scroll bar value counts whole hours from startRange.
      moveTimeRange(value);
   }
   
   public long getStartDateTime()
   {
      // The calendar's zone does not change the millis, so this returns the picker's instant as
      // epoch millis.
      GregorianCalendar cal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
      cal.setTimeInMillis(dateTimePickerStart.getCalendar().getTimeInMillis());
      return cal.getTimeInMillis();
   }
   
   public long getEndDateTime()
   {
      GregorianCalendar cal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
      cal.setTimeInMillis(dateTimePickerEnd.getCalendar().getTimeInMillis());
      return cal.getTimeInMillis();
   }
   
   public void setStartDateTime(long val)
   {
      // Cloned so changing the zone does not alter the picker's own minimum calendar.
      GregorianCalendar dpcal = (GregorianCalendar) dateTimePickerStart.getMinSelectableTime().clone();
      dpcal.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
      
      // Clamps to the earliest selectable time, e.g. a value one hour before it sets the picker to
      // that minimum instead.
      if(val < dpcal.getTimeInMillis())
      {
         dateTimePickerStart.setDate(dpcal.getTime());
      }
      else
      {
         GregorianCalendar cal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
         cal.setTimeInMillis(val);
         dateTimePickerStart.setDate(cal.getTime());
      }
      
   }
   
   public void setEndDateTime(long val)
   {
      // Unlike setStartDateTime, no clamp is applied here.
      GregorianCalendar cal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
      cal.setTimeInMillis(val);
      dateTimePickerEnd.setDate(cal.getTime());
   }
   
   public XYPlot getPlot()
   {
      // Changing the axis through this plot bypasses setTimeRange, so startRange and the scroll
      // bar are not updated.
      return m_plot;
   }
   // Variables declaration - do not modify
   private javax.swing.JPanel cp;
   private com.lavantech.gui.comp.DateTimePicker dateTimePickerEnd;
   private com.lavantech.gui.comp.DateTimePicker dateTimePickerStart;
   private javax.swing.JLabel endLbl;
   private javax.swing.JPanel jPanel1;
   private javax.swing.JScrollPane jScrollPane1;
   private javax.swing.JScrollBar slider;
   private javax.swing.JLabel startLbl;
   // End of variables declaration//GEN-END:variables
}
