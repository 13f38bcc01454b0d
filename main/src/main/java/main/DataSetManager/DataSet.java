package main.DataSetManager;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.Timer;

import main.global.GlobalVar;
import main.gui.Common.TimeLabelParser;
import main.gui.Graphing.DataSetViewerPanel;

import org.jfree.data.Range;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;

/**
 * Base for a named set of XYSeries keyed by label. It holds per-label display settings, change and
 * loading listeners, and stats. Subclasses supply LoadValues and generateStats.
 */
public abstract class DataSet {

    /**
     * Each constant's string equals its name, so toString() and name() give the same text.
     */
    public enum DATASET_DISPLAY_TYPE_T {

        LineChart("LineChart"),
        BarGraph("BarGraph"),
        StackedBarGraph("StackedBarGraph"),
        AreaGraph("AreaGraph"),
        CombinedDomain("CombinedDomain");
        private final String value;

        DATASET_DISPLAY_TYPE_T(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {

            return getValue();
        }
    }

    public enum DATASET_AXIS_T {

        XAxis("XAxis"),
        YAxis("YAxis");
        private final String value;

        DATASET_AXIS_T(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {

            return getValue();
        }
    }

    public enum DATASET_VALUE_T {

        Min("Min"),
        Max("Max");
        private final String value;

        DATASET_VALUE_T(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {

            return getValue();
        }
    }

    /**
     * Holds the results for one series and period. Values stay at -1.0 and numSamples at 0 until
     * set. The constructor's start and end times are not stored.
     */
    public class Stats {

        private Number highValue = -1.0;
        private Number lowValue = -1.0;
        private Number average = -1.0;
        private Number total = -1.0;
        private Number numSamples = 0;

        public Stats(long startTime, long endTime) {
        }

        public Number getHighValue() {
            return highValue;
        }

        public void setHighValue(Number highValue) {
            this.highValue = highValue;
        }

        public Number getLowValue() {
            return lowValue;
        }

        public void setLowValue(Number lowValue) {
            this.lowValue = lowValue;
        }

        public Number getAverage() {
            return average;
        }

        public void setAverage(Number average) {
            this.average = average;
        }

        public Number getTotal() {
            return total;
        }

        public void setTotal(Number total) {
            this.total = total;
        }

        public Number getNumSamples() {
            return numSamples;
        }

        public void setNumSamples(Number numSamples) {
            this.numSamples = numSamples;
        }
    }

    /**
     * Stat periods are parsed, in order, into m_timeIntervalDeltas as milliseconds. A label that
     * fails to parse is logged and skipped, so that list can be shorter than statPeriods and its
     * indexes may not line up with it.
     */
    public DataSet(String name, int source_id, String[] statPeriods) {

        m_name = name;
        m_sourceId = source_id;
        m_statIntervals = statPeriods;
        // The logger name combines the dataset name and the class name, giving each dataset its
        // own logger.
        m_logger = Logger.getLogger(name + " " + DataSet.class.getName());

        for (String s : statPeriods) {
            try {
                // for every stat period configured we will build one of these guys....
                long scale = TimeLabelParser.determineTimePeriodMsec(s, " ", "All Data", 1, 2);
                m_timeIntervalDeltas.add(scale);
            } catch (Exception ex) {
                m_logger.log(Level.WARNING, "Failed to parse label, msg: " + ex.getMessage());
            }
        }
    }

    /**
     * Child sub-classes implement this method to load the data.
     */
    public abstract boolean LoadValues(boolean bForce);

    /**
     * A gracefull way to bring down the thread and clean up.
     *
     * @param value
     */
    public void SetShouldProcess(boolean value) {
        // DataSetManager sets this false, then interrupts and joins the dataset's thread.
        m_shouldRun = value;
    }

    /**
     * Defines the refresh rate in seconds.
     *
     * @param seconds
     */
    public void SetRefreshRate(int seconds) {
        m_refreshRate = seconds;
    }

    /**
     * Returns the stats for the given period ("label", "timeFrame")
     *
     * @param label
     * @param timeFrame
     * @return
     */
    public synchronized Stats GetStats(String label, String timeFrame) {
        // The key is label + "%%" + timeFrame, e.g. "Rx" and "1 Hour" give "Rx%%1 Hour". Returns
        // null when nothing was stored under that key.
        return m_stats.get(label + "%%" + timeFrame);
    }



    /**
     * Return the stats for the given frame.
     *
     * @param label
     * @param startTime
     * @param endTime
     */
    public Stats GetStats(String label, double startTime, double endTime) {

        // Works on a clone, so the stored series is never trimmed. Both startTime and endTime trim
        // the items.
        Stats stats = new Stats(0, 1);

        double total = 0;
        long itemCount = 0;
        long totalCount = 0;

        // get the ts requested.
        XYSeries ts = getTimeSeries(label);
        if (ts == null) {
            return null;
        }

        XYSeries period = null;
        try {
            try {
                // make a clone of this so we don't lose the original...
                period = (XYSeries) ts.clone();

                // delete the items before the lower bound provided into the series
                double lowerBound = startTime;
                // Scans from the end for the last item with x below startTime, then deletes it and
                // everything before it. This assumes ascending x. With x = 10, 20, 30, 40 and
                // startTime 25, items 0..1 go and 30, 40 remain. If no item is below startTime,
                // nothing is deleted.
                for (int i = period.getItemCount() - 1; i >= 0; i--) {
                    if (period.getDataItem(i).getXValue() < lowerBound) {
                        // delete all before this guy....
                        period.delete(0, i);
                        break;
                    }
                }

                // delete the items after the upper bound provided
                double upperBound = endTime;
                for (int i = 0; i < period.getItemCount(); i++) {
                    if (period.getDataItem(i).getXValue() > upperBound) {
                        period.delete(i, period.getItemCount() - 1);
                        break;
                    }
                }



            } catch (CloneNotSupportedException ex) {
                Logger.getLogger(DataSetViewerPanel.class.getName()).log(Level.SEVERE, null, ex);
            }


            // get the stats from this series.
            itemCount = period.getItemCount();
            stats.setNumSamples(itemCount);
            stats.setHighValue(period.getMaxY());
            stats.setLowValue(period.getMinY());

            for (int i = 0; i < itemCount; i++) {
                if (period.getY(i) != null) {
                    total += period.getY(i).doubleValue();
                    totalCount++;

                }
            }
            stats.setTotal(total);
            // With no non-null y this is 0.0 / 0.0, so the average is NaN rather than an
            // exception.
            stats.setAverage(total / (double) totalCount);
            return stats;
        } catch (Exception ex) {
            // Any failure in this method shows a modal error dialog and the method returns null.
            JOptionPane.showMessageDialog(null, ex.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        return null;
    }

    /**
     * Adds a dataset change listener to the port.
     */
    public synchronized void addDataSetChangeListener(DataSetChangeListener listener) {
        // The list is created on the first add. Adding the same listener twice makes it notified
        // twice.
        if (m_changelisteners == null) {
            m_changelisteners = new ArrayList();
        }
        m_changelisteners.add(listener);
    }

    /**
     * Removes the given listener from the dataset.
     *
     * @param listener
     */
    public synchronized void removeMaskChangeListener(DataSetChangeListener listener) {
        if (m_changelisteners != null && m_changelisteners.size() > 0) {
            // Removes only the first occurrence of a listener that was added more than once.
            m_changelisteners.remove(listener);
        }
    }

    /**
     * This function fires an event to the listeners.
     */
    protected void fireDataSetChanged() {
        // Listeners run on the calling thread and all receive one shared event object.
        if (m_changelisteners != null && !m_changelisteners.isEmpty()) {
            DataSetChangedEvent event = new DataSetChangedEvent(this, m_sourceId, m_sourceTypeId);

            for (DataSetChangeListener l : m_changelisteners) {
                l.dataSetChanged(event);
            }
        }
    }

    /**
     * Adds a dataset loading listener to the port.
     */
    public synchronized void addDataSetLoadingListener(DataSetLoadingListener listener) {
        if (m_loadinglisteners == null) {
            m_loadinglisteners = new ArrayList<DataSetLoadingListener>();
        }
        m_loadinglisteners.add(listener);
    }

    /**
     * Removes the given listener from the dataset.
     *
     * @param listener
     */
    public synchronized void removeDataSetLoadListener(DataSetLoadingListener listener) {
        if (m_loadinglisteners != null && m_loadinglisteners.size() > 0) {
            m_loadinglisteners.remove(listener);
        }
    }

    /**
     * This function fires an event to the listeners.
     */
    protected void fireDataSetLoading(boolean isLoading) {
        if (m_loadinglisteners != null && !m_loadinglisteners.isEmpty()) {
            // The event carries the frame index from before it advances. The index cycles from
            // START_IMAGE to LAST_IMAGE, e.g. 0, 1, 2, 0. It only advances when at least one
            // loading listener is registered.
            DataSetLoadingEvent event = new DataSetLoadingEvent(this, m_sourceId, m_sourceTypeId, isLoading, m_currentImage);

            if (m_currentImage + 1 > LAST_IMAGE) {
                m_currentImage = START_IMAGE;
            } else {
                m_currentImage++;
            }

            for (DataSetLoadingListener l : m_loadinglisteners) {
                l.dataSetLoading(event);
            }
        }
    }

    /**
     * Adds a data series under the given name at the given display position.
     *
     * @param name - title
     * @param displayOrder - position in the display order
     * @param series - datapoints expressed as xy series
     */
    public void AddDataSeries(String name, int displayOrder, XYSeries series) {
        // add this series and the the label order....

        m_dataSeries.put(name, series);

        // The map replaces an existing series of the same name, but both lists append again.
        // Re-adding a name therefore duplicates it in the labels and in the display order.
        m_dataSeriesLabels.add(name);
        // ArrayList.add(index) shifts later names right. It throws IndexOutOfBoundsException when
        // displayOrder is negative or above the current size, and by then the series is already in
        // the map and the label list.
        m_displayOrder.add(displayOrder, name);
    }

    /**
     * Returns the display order.
     *
     * @return
     */
    public ArrayList<String> GetDisplayOrder() {
        // Returns the live list, so changes by the caller alter this dataset's display order.
        return m_displayOrder;
    }

    /**
     * Returns the series labels.
     *
     * @return
     */
    public String[] GetDataSeriesLabels() {

        // The label array is empty whenever no series is stored.
        if (m_dataSeries.isEmpty()) {
            return new String[0];
        }

        String[] s = new String[m_dataSeriesLabels.size()];


        m_dataSeriesLabels.toArray(s);
        return s;
    }

    /**
     * Returns the x GetAxis label.
     *
     * @param seriesLabel
     * @return
     */
    public String GetxAxisLabel(String seriesLabel) {
        return m_xAxisLabels.get(seriesLabel);
    }

    /**
     * Sets the x GetAxis label.
     *
     * @param seriesLabel
     * @param label
     */
    public void SetxAxisLabel(String seriesLabel, String label) {
        m_xAxisLabels.put(seriesLabel, label);
    }

    /**
     * Returns a series for the given label.
     *
     * @param seriesLabel
     * @return
     */
    public XYSeries GetDataSeries(String seriesLabel) {
        return m_dataSeries.get(seriesLabel);
    }

    /**
     * Sets the chart type for the series.
     *
     * @param seriesLabel
     * @param type
     */
    public void SetChartType(String seriesLabel, DATASET_DISPLAY_TYPE_T type) {
        m_chartTypes.put(seriesLabel, type);
    }

    /**
     * Returns the chart type for the given series label.
     *
     * @param seriesLabel
     * @return
     */
    public DATASET_DISPLAY_TYPE_T GetChartType(String seriesLabel) {
        return m_chartTypes.get(seriesLabel);
    }

    /**
     * Marks the series label to display as a combined plot with another series
     *
     * @param mainSeriesLabel
     * @param subplotSeries
     */
    public void SetSubPlot(String mainSeriesLabel, String subplotSeries) {
        // check if we have a queue in here already? if not then create it...
        Queue<String> q = m_subPlots.get(mainSeriesLabel);

        // Removing before adding keeps each sub-plot once per parent and moves a repeated one to
        // the end of its queue.
        if (q == null) {
            q = new LinkedList<String>();
        } else {
            // make sure it does not already exist....
            q.remove(subplotSeries);
        }

        q.add(subplotSeries);

        m_subPlots.put(mainSeriesLabel, q);
    }

    /**
     * Returns true if the series provided is a sub-plot.
     *
     * @param series
     * @return
     */
    public boolean GetIsSubPlot(String series) {
        // Matching is exact and case-sensitive, whereas GetParentPlot ignores case.
        for (Queue q : m_subPlots.values()) {
            if (q.contains(series) == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the parent plot series label for the given subplot.
     *
     * @param subplotSeries
     * @return
     */
    public String GetParentPlot(String subplotSeries) {
        // Returns the first parent found, ignoring case. When a series sits under several parents,
        // HashMap order decides which one is returned.
        for (String plot : m_subPlots.keySet()) {
            for (String subplot : m_subPlots.get(plot)) {
                if (subplot.equalsIgnoreCase(subplotSeries)) {
                    return plot;
                }
            }
        }
        return null;
    }

    /**
     * Sets this up as a stacked chart.
     *
     * @param mainSeriesLabel
     * @param series
     */
    public void SetStackedChart(String mainSeriesLabel, String series) {
        // Same rule as SetSubPlot: each series appears once per parent, and a repeat moves to the
        // end.
        Queue<String> q = m_stackedPlots.get(mainSeriesLabel);
        if (q == null) {
            q = new LinkedList<String>();
        } else {
            // make sure it does not already exist....
            q.remove(series);
        }
    
        q.add(series);
        m_stackedPlots.put(mainSeriesLabel, q);
    
    }

    /**
     * Returns the parent of the given stacked series.
     *
     * @param series
     * @return
     */
    public String GetStackedParent(String series) {
        // First match wins and case is ignored. HashMap order decides among several parents.
        for (String parentSeries : m_stackedPlots.keySet()) {
            for (String childSeries : m_stackedPlots.get(parentSeries)) {
                if (childSeries.equalsIgnoreCase(series)) {
                    return parentSeries;
                }
            }
        }
        return null;
    }

    /**
     * Gets the color to use when displaying this guy.
     *
     * @return
     */
    public Color GetDisplayColor(String seriesLabel) {
        return m_displayColor.get(seriesLabel);
    }

    /**
     * Sets the display color for the series.
     *
     * @param c
     */
    public void SetDisplayColor(String seriesLabel, Color c) {
        m_displayColor.put(seriesLabel, c);
    }

    /**
     * Gets the minimum auto range for the given series.
     */
    public Range GetYAxisAutoMinRange(String seriesLabel) {
        return m_yAxisMinAutoRange.get(seriesLabel);
    }

    /**
     * Sets the upper and lower range for the y GetAxis.
     *
     * @param seriesLabel
     * @param lower
     * @param upper
     */
    public void SetYAxisMinAutoRange(String seriesLabel, double lower, double upper) {
        m_yAxisMinAutoRange.put(seriesLabel, new Range(lower, upper));
    }

    /**
     * Gets the upper range for the given series.
     */
    public Number GetYAxisUpperRange(String seriesLabel) {
        return m_yAxisUpperRange.get(seriesLabel);
    }

    /**
     * Sets the upper range for the y GetAxis.
     *
     * @param seriesLabel
     * @param yUpperRange
     */
    public void SetYAxisUpperRange(String seriesLabel, Number yUpperRange) {
        m_yAxisUpperRange.put(seriesLabel, yUpperRange);
    }

    /**
     * Get the format to use on the domain axis.
     */
    public String GetyAxisFormat(String seriesLabel) {
        return m_domainFormat.get(seriesLabel);
    }

    /**
     * Sets the format.
     *
     * @param format
     */
    public void SetyAxisFormat(String seriesLabel, String format) {
        m_domainFormat.put(seriesLabel, format);
    }

    /**
     * Gets the y GetAxis margin.
     */
    public Float GetyAxisMargin(String seriesLabel) {
        return m_yAxisMargin.get(seriesLabel);
    }

    /**
     * Sets the y GetAxis margin value
     *
     * @param margin
     */
    public void SetyAxisMargin(String seriesLabel, Float margin) {
        m_yAxisMargin.put(seriesLabel, margin);
    }

    public String GetyAxisLabel(String seriesLabel) {
        return m_yAxisLabels.get(seriesLabel);
    }

    public void SetyAxisLabel(String seriesLabel, String label) {
        m_yAxisLabels.put(seriesLabel, label);
    }

    /**
     * Returns the time range for the whole dataset.
     *
     * @return
     */
    public Range GetFullRangeOfDataSets() {
        // The lower bound is the smallest x across non-empty series. With no data the range is
        // zero-length at the current clock time.
        Double age = null;

        for (XYSeries ts : m_dataSeries.values()) {
            if (ts.getItemCount() > 0) {
                Number period = (ts.getMinX());
                if (age == null || period.doubleValue() < age) {
                    age = (Double) (period.doubleValue());
                }
            }
        }

        // always set the upper bound to the current date...
        Calendar myCalendar = new GregorianCalendar();
        // Setting the time zone does not change the millisecond value, so the upper bound is
        // exactly GlobalVar.appMain.getClock().
        myCalendar.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
        myCalendar.setTimeInMillis(GlobalVar.appMain.getClock());
        // Range requires lower <= upper, so any x later than the clock makes this constructor
        // throw.
        return new Range((age == null ? myCalendar.getTimeInMillis() : age.doubleValue()), myCalendar.getTimeInMillis());
    }

    public Double GetMaxYValueOfInterval(String dataSeries, double startTime, double endTime) {
        // Returns null for an unknown label or an empty series.
        XYSeries ts = m_dataSeries.get(dataSeries);
        if (ts == null) {
            m_logger.log(Level.WARNING, "Could not find time series:" + dataSeries);
            return null;
        }
        // startTime and endTime arrive boxed and non-null, so the copy always takes its trimming
        // branch.
        XYSeries period = getTimeSeriesCopy(ts, startTime, endTime);
        
        if (period == null) {
            return null;
        }
        return period.getMaxY();
    }

    @Override
    public String toString() {
        return m_name;
    }

    /**
     * Child classes will implment this method to generate their stats.
     */
    protected abstract void generateStats();

    private XYSeries getTimeSeries(String label) {

        // Logs under a logger named "DataSet" rather than m_logger, and returns null for an
        // unknown label.
        XYSeries ts = m_dataSeries.get(label);
        if (ts == null) {
            Logger lgr = Logger.getLogger("DataSet");
            lgr.log(Level.WARNING, "Could not find series:" + label);
        }
        return ts;
    }

    /**
     * Returns a copy of the time series. This allows other threads to be doing
     * things to it without having to worry about co-ordination.
     *
     * @return
     */
    private XYSeries getTimeSeriesCopy(XYSeries original, Number startTime, Number endTime) {
        // An empty original yields null, not an empty series.
        if (original.getItemCount() == 0) {
            return null;
        }

        XYSeries xys = new XYSeries("temp");

        // Snapshots the item list, so the loop below walks a fixed copy even if the original
        // changes meanwhile.
        CopyOnWriteArrayList<XYDataItem> xysdata = new CopyOnWriteArrayList(original.getItems());
        Iterator iter = xysdata.iterator();

        while (iter.hasNext()) {
            xys.add((XYDataItem) (iter.next()));
        }

        // trim it if we have to...
        if (startTime != null && endTime != null) {

            // drop the samples outside the requested interval
            for (int i = xys.getItemCount() - 1; i >= 0; i--) {
                double x = xys.getX(i).doubleValue();
                if (x < startTime.doubleValue() || x > endTime.doubleValue()) {
                    xys.remove(i);
                }
            }

            double firstSample = original.getMinX();
            if (firstSample > startTime.doubleValue()) {
                // add a null sample at the start time, then drop the first item
                xys.add(startTime, null, false);
                if (xys.isEmpty() == false) {
                    xys.delete(0, 0);
                }
            } else {
                // there is no samples between the start and end time.. so just return a null series to job.
                if (xys.getItemCount() == 0) {
                    // this is an emtpy dataset along this time period.
                    return null;
                }
            }
            return xys;
        }

        return xys;
    }
    
    /**
     * The Swing Timer fires every 500 ms on the event dispatch thread. Each tick sends a loading
     * event so listeners can step through the icon frames. The listener and timer are built once
     * and reused until StopIconDownloadUpdater clears them.
     */
    protected void StartIconDownloadUpdater() {
        if (m_iconUpdater == null) {
            m_iconUpdater = new ActionListener() {
                
                @Override
                public void actionPerformed(ActionEvent evt) {
                    fireDataSetLoading(true);
                }
            };
        }
        if (m_iconUpdaterTimer == null) {
            m_iconUpdaterTimer = new Timer(500, m_iconUpdater);
        }
        
        m_iconUpdaterTimer.start();
    }
    
    /**
     * Precondition: StartIconDownloadUpdater has run since the last stop, because the timer field
     * must be non-null. Clearing both fields makes the next start build fresh ones.
     */
    protected void StopIconDownloadUpdater() {
        m_iconUpdaterTimer.stop();
        m_iconUpdaterTimer = null;
        m_iconUpdater = null;
        
        // send an event that we are finished downloading all the stats.....
        fireDataSetLoading(false);
    }
    protected String m_name = "";
    protected Map<String, XYSeries> m_dataSeries = new HashMap<String, XYSeries>();
    protected ArrayList<String> m_displayOrder = new ArrayList<String>();
    protected Map<String, String> m_xAxisLabels = new HashMap<String, String>();
    protected Map<String, String> m_yAxisLabels = new HashMap<String, String>();
    protected Map<String, String> m_domainFormat = new HashMap<String, String>();
    protected Map<String, Float> m_yAxisMargin = new HashMap<String, Float>();
    protected Map<String, Color> m_displayColor = new HashMap<String, Color>();
    protected Map<String, Number> m_yAxisUpperRange = new HashMap<String, Number>();
    protected Map<String, Range> m_yAxisMinAutoRange = new HashMap<String, Range>();
    protected ArrayList<String> m_dataSeriesLabels = new ArrayList<String>();
    protected Map<String, Queue<String>> m_subPlots = new HashMap<String, Queue<String>>();
    protected Map<String, Queue<String>> m_stackedPlots = new HashMap<String, Queue<String>>();
    /**
     * Cleared by SetShouldProcess(false) when the manager tears this dataset down.
     */
    protected boolean m_shouldRun = true;
    protected int m_refreshRate = 0;
    protected int m_sourceId = 0;
    /**
     * Sent as the source type id in every change and loading event.
     */
    protected final int m_sourceTypeId = 51;
    protected Logger m_logger = null;
    protected Map<String, DATASET_DISPLAY_TYPE_T> m_chartTypes = new HashMap<String, DATASET_DISPLAY_TYPE_T>();
    /**
     * Milliseconds for each stat period that parsed, in configured order.
     */
    protected ArrayList<Long> m_timeIntervalDeltas = new ArrayList<Long>();
    /**
     * Read by GetStats(label, timeFrame) under the key label + "%%" + timeFrame.
     */
    protected Map<String, Stats> m_stats = new HashMap<String, Stats>();
    protected String[] m_statIntervals = null;
    /**
     * Marked transient, so listener lists are left out of Java serialization.
     */
    private transient ArrayList<DataSetChangeListener> m_changelisteners;
    private transient ArrayList<DataSetLoadingListener> m_loadinglisteners;
    
    /**
     * Loading-icon frame indexes; fireDataSetLoading wraps from LAST_IMAGE back to START_IMAGE.
     */
    protected final int START_IMAGE = 0;
    protected final int END_IMAGE = 1;
    protected final int RESTART_IMAGE = 2;
    protected final int LAST_IMAGE = 2;
    protected int m_currentImage = START_IMAGE;
    
    protected ActionListener m_iconUpdater = null;
    protected Timer m_iconUpdaterTimer = null;
    
    }
