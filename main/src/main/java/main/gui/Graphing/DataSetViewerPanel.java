package main.gui.Graphing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Popup;
import javax.swing.PopupFactory;

import main.DataSetManager.DataSet;
import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.PacketManager.DashboardUtilizationTable;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.Range;
import org.jfree.data.RangeType;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import project.api.data.Pair;

/**
 * @brief The dataset view panel.  All displayed series are drawn as line plots
 *        combined in this single view
 *
 */
public class DataSetViewerPanel extends javax.swing.JPanel {
    private XYSeriesCollection seriesCollection = null;
    private DataSetZoomPanel dataSetZoomPanel1;
    private javax.swing.JComboBox<String> jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel_help;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel_chart;
    private String getDisplayLabel(String qualifiedName)
    {
        String label;
        // Display entries are "dataSetName%displayType". This returns the part after '%', so
        // "Port1%Utilization" gives "Utilization". A string that does not split into exactly two
        // parts gives "Unknown".
        String[] s = qualifiedName.split("%");
        if (s.length != 2)
        {
            System.out.println("Unable to split display string:" + qualifiedName);
            label = "Unknown";
        }
        else
        {
            label = s[1];
        }
        return label;
    }
    /**
     * Returns the part before '%', the data set key: "Port1%Utilization" gives "Port1". A string
     * that does not split into exactly two parts gives "Unknown".
     */
    private String getDisplayDataSet(String qualifiedName)
    {
        String label;
        String[] s = qualifiedName.split("%");
        if (s.length != 2)
        {
            System.out.println("Unable to split display string:" + qualifiedName);
            label = "Unknown";
        }
        else
        {
            label = s[0];
        }
        return label;
    }
    private static final double HIGHEST_VALUE_MARGIN = 1.05; // 5%.
    private static final double MIN_Y_RANGE = 3;
    public DataSetViewerPanel(DashboardUtilizationTable chart) {
       
        // Components must exist before the help icon is set and the empty chart is placed in
        // jPanel_chart.
        initComponents();
        myChart = chart;
        //Assure our timezone is set properly
        dateFormatHour.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
        dateFormatShort.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
        dateFormatLong.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
        jLabel_help.setIcon(GlobalImages.help32);
        m_toolTipText = "<html>" +
                "<u><b>General Help</b></u><br>" +
                "View port statistics by adding ports " + 
                "<br>to the table.<br><br>Graph the port(s) by selecting the checkbox next" + 
                "<br>to its name. <br><br>" +
                "Select the type of date to be displayed with the" +
                "<br>'Display Data' drop down box<br><br>" +
                "A maximum of 12 ports can be graphed at a time<br><br>" +
                "<u><b>Graphing Help</b></u><br>" +
                "<b>Zoom In/Out:</b><br>" +
                "Use the mouse wheel or the toolbar buttons<br><br>" +
                "<b>Zoom An Area:</b><br>" +
                "Click and highlight an area with the mouse<br><br>" +
                "<b>Reset Zoom</b><br>" +
                "Click the 'Reset Zoom' toolbar button<br><br>" +
                "<b>Scrolling the Chart:</b><br>" +
                "  -Use the slider<br>" +
                "  -Hold down the control key, while clicking and<br>" +
                "   dragging the mouse within the chart area<br>";

        // m_currentRange is still null here, so the empty chart starts on the last hour.
        CreateEmptyChart();
       
        
    }
    /**
     * @brief Adds a dataSet to the list of data sets.
     * @param ds DataSet to add to the graph
     */
    public boolean AddDataSet(DataSet ds)
    {
        // A data set without series is rejected before anything is stored or drawn.
        if (ds.GetDataSeriesLabels().length == 0) {
            System.err.println("DataSetViewerPanel:  dataset contains no data series");
            return false;
        }
        // A data set whose toString matches an existing key replaces it. Its color entry is
        // matched ignoring case below, so an existing color is kept.
        m_dataSets.put(ds.toString(), ds);
        //If we haven't included this color then add
        //it now
        boolean foundColor = false;
        //Check whether this DataSet already has a color
        for (int i = 0; i < m_color.size(); i++) {
            if (m_color.get(i).getLeft().equalsIgnoreCase(ds.toString())) {
                foundColor = true;
                break;
            }
        }
        if (!foundColor) {
            //Add a color corresponding to the next available
            //color to use for this DataSet
            m_color.add(new Pair<String, Integer>(ds.toString(), getNextColorIndex()));
        }
        UpdateChart();
        updateYAxisScale();
        return true;
    }
    /**
     * @brief    Returns the next available color index
     * @return    The color index to be used
     */
    public int getNextColorIndex() {
        // Returns the lowest index from 0 to 11 that no entry in m_color holds yet. With 0, 1 and
        // 3 in use it returns 2. An empty m_color skips the inner loop and yields 0, and so does a
        // full set of twelve.
        int index = 0;
        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < m_color.size(); j++) {
                if (m_color.get(j).getRight() == i) {
                    break;
                } else if (j == m_color.size() - 1) {
                    return i;
                }
            }
        }
        return index;
    }    
    /**
     * @description: Redraw the entire chart and update the axises accordingly.
     * Called when the displayed data selection changes
     */
    public void UpdateChart() {
        // This already redraws once with the previous display list. The redraw at the end of this
        // method then uses the new list with the new range.
        setCurrentRange();//Use the current range (from the current time)
        //Get the selected display data type, used for all plots
        String btnSelected=(String)jComboBox1.getSelectedItem();
        m_displaySeries.clear();
        //Add each dataset for display to the panel.  All series from the DataSet 
        //will be present.
        String []labels=new String[m_dataSets.size()];
        int i=0;
            //Create and initialize the list of all datasets
        for (String dsName : m_dataSets.keySet()) {
            labels[i++]=dsName;
        }
        for (String dsName : labels) {
            m_displaySeries.add(dsName+"%" + btnSelected);
        }
        
        //Update & Draw the new chart
        RedrawChart();
    }
    /**
     * @brief Remove the named dataSet from the chart
     * @param name Name of the dataSet to remove
     * @return True if found and removed, False otherwise
     */
    public boolean RemoveDataSet(String name) {
        DataSet ds = m_dataSets.remove(name);
        if (ds == null) {
            return false;
        }
        ArrayList<String> removeList = new ArrayList<>();
        String btnSelected=(String)jComboBox1.getSelectedItem();
        //Remove this dataSet from the list of displayed
        //data series
        for (int i=0; i < m_displaySeries.size(); i++) {
            // Only the entry for the currently selected display type is matched, and the
            // comparison ignores case.
            if (m_displaySeries.get(i).equalsIgnoreCase(name + "%" + btnSelected)) {
                removeList.add(m_displaySeries.get(i));
                //Remove this dataSet from the list of colors (keep
                //sync with m_displaySeries list)
                if (m_color.get(i).getLeft().equalsIgnoreCase(name)) {
                    m_color.remove(i);
                    myChart.setColor(Color.white, name);
                }
            }
        }
        // Removal waits until after the scan so the positions used above stay valid.
        for (int i=0; i < removeList.size(); i++) {
            m_displaySeries.remove(removeList.get(i));
        }
        //Decrement the reference count for this DataSet
        //on the DataSetManager
        GlobalVar.DataSetManager.DecrementReference(name);
        //Need to fully redraw series display ranges may have changed
        RedrawChart();
        return true;
    }
    /**
     * @brief  Updates the XYPlot to display the selected series.  If there is 
     * a line graph displayed then add the specifid series.
     * @param dataSetName  The type dataset this series corresponds to
     * @param dataSeries - The name of the data Series
     * @param drawNow - Specify if the series should be display on invocation
     * @return - true if successful
     */
    public boolean DisplaySeries(String dataSetName, String dataSeries ,boolean drawNow) {
        Color color;
        int colorIndex = 0;
        DataSet ds;
        XYSeries xys = null;
        boolean found = false;
        int index = 0;
        //Check if we already have this series in the displayed data series
        for (int i=0; i < m_displaySeries.size(); i++) {
            if (m_displaySeries.get(i).equalsIgnoreCase(dataSetName +  "%" + dataSeries)) {
                found = true;
                index = i;
                //Need to also grab the color associated with this
                //dataSet
                for (int j=0; j < m_color.size(); j++) {
                    if (m_color.get(j).getLeft().equalsIgnoreCase(dataSetName)) {
                        colorIndex = m_color.get(j).getRight();
                        break;
                    }
                }                
                break;
            }
        }
        //Do not allow the same data set displayed multiple times
        if (!found) {
            m_displaySeries.add(dataSetName + "%" + dataSeries);
            colorIndex =  m_displaySeries.size() - 1;
            index = colorIndex;
        }        
        // With drawNow false only the display list changes. Nothing is drawn and the data set is
        // not looked up.
        if(!drawNow)
            return true;
        ds =  m_dataSets.get(dataSetName);
        if (ds == null) {
            System.err.println("Failed to find dataset:" + dataSetName);
            return false;
        }
        String xAxisLabel = ds.GetxAxisLabel(dataSeries);
        String yAxisLabel = ds.GetyAxisLabel(dataSeries);
        String yAxisFormat = ds.GetyAxisFormat(dataSeries);
        Number rangeY = ds.GetYAxisUpperRange(dataSeries);
        Range minAutoRangeY = ds.GetYAxisAutoMinRange(dataSeries);
        color = GetCompareModeColor(colorIndex);
        DataSet.DATASET_DISPLAY_TYPE_T type = ds.GetChartType(dataSeries);
        //If the chart rendering display frame is already there then it is not
        //empty
        if (m_chart != null && m_chartEmpty == false) {
            //Copy data to chart object
            xys = new XYSeries(dataSeries + dataSetName);
            // The items are copied into a snapshot and that snapshot is iterated, rather than the
            // live list held by the DataSet.
            CopyOnWriteArrayList<XYDataItem> xysdata = new CopyOnWriteArrayList<>(ds.GetDataSeries(dataSeries).getItems());
            Iterator<XYDataItem> iter = xysdata.iterator();
            while (iter.hasNext() ) {
                xys.add(iter.next());
            }
            double lb = m_currentRange.getLowerBound();
            
            //remove past data
            for (int i = xys.getItemCount() - 1; i >= 0; i--) { // Start at the newest item, loop towards the oldest
                if (xys.getDataItem(i).getXValue() < lb) {
                    xys.delete(0, i);
                    break;
                }
            }
        // Every further series joins the first collection, the one created together with the
        // chart.
        m_timeSeriesCollections.get(0).addSeries(xys);
        CombinedDomainXYPlot cplot = (CombinedDomainXYPlot) m_chart.getXYPlot();
        XYPlot subplot = (XYPlot) cplot.getSubplots().get(0);
        XYItemRenderer renderer = subplot.getRenderer();
        renderer.setSeriesPaint(index, color);
        //Set line color based on the dataset manager
        myChart.setColor(color, dataSetName);
        //Set line to be thicker
        renderer.setSeriesStroke(
            index,
            new BasicStroke( 2.0f )
        );
        } else {
            //We are going to use this object now, set empty
            //flag to false and create the chart object
            m_chartEmpty = false;
            // The previous collection loses its series before a new collection replaces it.
            if (seriesCollection != null) {
                seriesCollection.removeAllSeries();
                seriesCollection = null;
            }
            xys = new XYSeries(dataSeries + dataSetName);
            CopyOnWriteArrayList<XYDataItem> xysdata = new CopyOnWriteArrayList<>(ds.GetDataSeries(dataSeries).getItems());
            Iterator<XYDataItem> iter = xysdata.iterator();
            while (iter.hasNext() ) {
                xys.add(iter.next());
            }
            double lb = m_currentRange.getLowerBound();
            // Same trim as in the branch above: only items at or after the lower bound of the
            // current range are kept.
            for (int i = xys.getItemCount() - 1; i >= 0; i--) { // Start at the newest item, loop towards the oldest
                if (xys.getDataItem(i).getXValue() < lb) {
                    xys.delete(0, i);
                    break;
                }
            }
            seriesCollection = new XYSeriesCollection(xys);
            m_timeSeriesCollections.add(seriesCollection);
            //Use a time series and series collection for the chart display
            m_chart = createChart(seriesCollection, "", xAxisLabel, yAxisLabel, yAxisFormat, type, rangeY, minAutoRangeY, color );
            myChart.setColor(color, dataSetName);
            // The empty autoRangeBoth stops the panel from resetting the fixed domain range set
            // from m_currentRange.
            m_chartPanel = new ChartPanel(m_chart, false, true, true, false, false) {
                public void autoRangeBoth()
                {
                    //Turn off auto-ranging
                }
            };
            
            // With no entity collection the panel records no per-item entities while rendering.
            m_chartPanel.getChartRenderingInfo().setEntityCollection(null);

            //Turn off mouse zooming and wheel enabling, we have our own
            //custom dataSetZoom control
            m_chartPanel.setMouseZoomable(false);
            m_chartPanel.setMouseWheelEnabled(false);
           
            jPanel_chart.removeAll();
            jPanel_chart.add(m_chartPanel);
            CombinedDomainXYPlot plot = (CombinedDomainXYPlot) m_chart.getXYPlot();
            if (m_currentRange != null)
            {
                ValueAxis domainAxis = plot.getDomainAxis();
                domainAxis.setRange(m_currentRange);
            }
            dataSetZoomPanel1.updateFullRange(m_currentRange);
            dataSetZoomPanel1.updateChartPanel(false);
        }
        revalidate();
        return true;
    }
    /**
     * @brief Update the complete chart to display all of the current selected
     * series.
     */
    public void RedrawChart()
    {
        XYPlot plot = (XYPlot) m_chart.getPlot();
        // The range is read before the chart is discarded so that a zoomed view survives the
        // rebuild. Otherwise the window ending at the current time is used.
        Range range;
        if (dataSetZoomPanel1.isZoomed()) {
            DateAxis axisd = (DateAxis)plot.getDomainAxis();
            range = axisd.getRange();//keep the zoomed range
        } else {
            range = m_currentRange;//range based on the current time
        }
        jPanel_chart.removeAll();
        // Clearing m_chart makes the first DisplaySeries call below take its chart-building
        // branch. The later calls then add their series to that chart's first collection.
        m_chart = null;
        //Clear separate data set series (one xy series per dataset)
        m_timeSeriesCollections.clear();
        //If there are no display series then just display an blank plot
        if (m_dataSets.isEmpty()) {
            CreateEmptyChart();
            return;
        }
        // Every entry is already in m_displaySeries, so DisplaySeries finds it and does not add to
        // the list while it is being iterated.
        if (!m_displaySeries.isEmpty()) {
            for (String s : m_displaySeries) {
                // The first part is the data set key and the second the display type. Only these
                // two parts are used.
                String[] t = s.split("%");//dataset name and display data type
                DisplaySeries(t[0], t[1], true);
            }
        } else {
            CreateEmptyChart();
        }
        // m_chart is now either the chart built by the first DisplaySeries call or the empty
        // chart.
        plot = m_chart.getXYPlot();
        DateAxis axis = (DateAxis) plot.getDomainAxis();
        
        // The captured range overrides whatever range DisplaySeries or CreateEmptyChart applied
        // while rebuilding.
        axis.setRange(range);//restore the previous range on the redrawn chart
        setFormatOfDateAxisBasedOnRange();
        updateYAxisScale();
        revalidate();
    }
    /**
     * @brief used to create an empty graph, using the current range
     */
    private void CreateEmptyChart() {
        m_chart = null;
        //Create an empty chart object with no series
        m_chart = createChart(null, "", "", "", "", DataSet.DATASET_DISPLAY_TYPE_T.LineChart, null, null, Color.BLACK );
        //Set the domain of the chart to pannable (left/right)
        CombinedDomainXYPlot plot = (CombinedDomainXYPlot) m_chart.getXYPlot();
        plot.setDomainPannable(true);
        XYPlot subplot = (XYPlot) plot.getSubplots().get(0);
        NumberAxis yAxis = new NumberAxis("Utilzation");
        DecimalFormat format = new DecimalFormat("00.0");
        yAxis.setNumberFormatOverride(format);
        // An upper bound of 105 leaves room above a value of 100. The "00.0" pattern pads to two
        // integer digits, so 5 shows as "05.0".
        yAxis.setRange(new Range(0,105));//margins
        subplot.setRangeAxis(yAxis);
        ValueAxis xAxis = plot.getDomainAxis();
        Calendar myCalendar = new GregorianCalendar();
        myCalendar.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());//make sure we get right time
        //Create a range for this, default is the last hour
        if (m_currentRange == null) {
            // The default window is the hour ending now: 60 * 60 * 1000 = 3,600,000 ms. A range
            // that already exists is kept.
            m_currentRange = new Range((double) myCalendar.getTimeInMillis() - (60 * 60 * 1000), (double) myCalendar.getTimeInMillis() );
        }
        xAxis.setRange(m_currentRange);
        setFormatOfDateAxisBasedOnRange();
        //Create the chart panel that encompases the full graph
        m_chartPanel = new ChartPanel( this.m_chart, true, true, true, false, true) {
            public void autoRangeBoth()
            {
                //Turn off auto-ranging
            }
        };
        
        //Turn off mouse zooming and wheel enabling, we have our own
        //custom dataSetZoom control
        m_chartPanel.setMouseZoomable(false);
        m_chartPanel.setMouseWheelEnabled(false);
        //Update the whole chart based on the data displayed
        dataSetZoomPanel1.updateFullRange(m_currentRange);
        dataSetZoomPanel1.updateChartPanel(true); 
        jPanel_chart.removeAll();
        jPanel_chart.add(m_chartPanel);
        // Set last. It marks that the next DisplaySeries call must build a new chart rather than
        // add to this one.
        m_chartEmpty = true; 
        m_chart.removeLegend();
        
        revalidate();
    }
    /**
     * @description: creates a new range ending at the current time and redraws the chart
     */
    public void setCurrentRange() {
        // Without the stats panel or its inner panel, the range is left as it was and nothing is
        // redrawn.
        if (GlobalVar.portHistoricalStatsPanel == null || GlobalVar.portHistoricalStatsPanel.stats_panel == null)
            return;
        Calendar myCalendar = new GregorianCalendar();
        //Assure we are representing the time in our timezone
        myCalendar.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
        // A window of the configured time frame ending now. A time frame of 900 seconds gives
        // 900,000 ms.
        m_currentRange = new Range((double) myCalendar.getTimeInMillis() - ((GlobalVar.portHistoricalStatsPanel.stats_panel.getTimeFrameInSeconds() ) * 1000.0), (double)myCalendar.getTimeInMillis() );
        //Redraw chart when time frame changes (need to adjust min/max again)
        RedrawChart();
    }
    /**
     * @brief Creates a chart to be displayed on the GUI/Panel
     * @param data
     * @param title
     * @param xAxisLabel
     * @param yAxisLabel
     * @return 
     */
    private JFreeChart createChart(XYDataset data, String title, String xAxisLabel, String yAxisLabel,String yAxisFormat, DataSet.DATASET_DISPLAY_TYPE_T type, Number yAxisUpperRange, Range yAxisMinAutoRangeY, Color seriesColor) {
        JFreeChart chart = null;
        XYPlot plot1 = null;
        try {
            //Load the standard Chart theme for now
            ChartFactory.setChartTheme(StandardChartTheme.createLegacyTheme());
            //The X axis is a DateAxis every plot in this panel will refer to this
            //DateAxis.
            DateAxis domainAxis = new DateAxis("");
            domainAxis.setAutoRange(false);//do not autorange on this as it changes during polling
            //Extend the combined domain plot
            CombinedDomainXYPlot plot = new CombinedDomainXYPlot(domainAxis);
            //Create the chart with the subplot
            chart = new JFreeChart(title, new Font("SansSerif", Font.BOLD, 12), plot, true);
            //Based on the chart type add to the combo plot
                type = DataSet.DATASET_DISPLAY_TYPE_T.LineChart;
                plot.setDomainPannable(true);
                // Y axis
                NumberAxis rangeAxis1 = new NumberAxis(yAxisLabel);
                // With an upper range the axis spans 0 to that value. Without one it auto-ranges
                // until updateYAxisScale sets it.
                if (yAxisUpperRange != null) {
                    rangeAxis1.setRange(new Range(0, yAxisUpperRange.doubleValue()));
                } else {
                    rangeAxis1.setAutoRange(true);
                }
                // The upper bound of the given range is used as the smallest span auto-ranging may
                // produce. POSITIVE keeps the axis from going below zero.
                if (yAxisMinAutoRangeY != null) {
                    rangeAxis1.setAutoRangeMinimumSize(yAxisMinAutoRangeY.getUpperBound());
                    rangeAxis1.setRangeType(RangeType.POSITIVE);
                }
                DecimalFormat format = new DecimalFormat(yAxisFormat);
                rangeAxis1.setNumberFormatOverride(format);
                
                XYLineAndShapeRenderer rendererLine = new XYLineAndShapeRenderer();
                rendererLine.setSeriesPaint(0, seriesColor);
                //Set line to be thicker
                rendererLine.setSeriesStroke(
                        0,
                        new BasicStroke(2.0f)
                        );
                rendererLine.setBaseShapesVisible(false);
                rendererLine.setBaseToolTipGenerator(null);
                rendererLine.setURLGenerator(null);
                
                plot1 = new XYPlot(data, domainAxis, rangeAxis1, rendererLine);
                // 4 is this subplot's weight relative to any other subplot of the combined plot.
                plot.add(plot1,4);//subplot weight
                chart.removeLegend();
        } catch (Exception ex) {
            Logger lgr = Logger.getLogger("DataSetViewerPanel");
            lgr.log(Level.SEVERE, ex.getMessage(), ex);
        }
        if (chart == null){
            System.out.println("Dont return null!");
        }
        return chart;
    }
    /**
     * @brief This function is called for each new series addition to the list of 
     * displayed series (on all plots).  This function will assure that each of the 
     * series is drawn with the same relative interval SimpleDateFormat
     * 
     * This function is called when the chart changes sizes (i.e. due to the redering
     * of another series to the chart.  Or when the full range is changes either by 
     * (i) Selecting a different interval from the toolbar buttons or (ii) by some 
     * user driven change to the time shown on the chart.  The contiguous block format
     * of 10 minutes, 30 minutes, daily, etc..
     */
    private void setFormatOfDateAxisBasedOnRange(){
        // Markers stay hidden unless the span is 30 minutes or less. Widening the range therefore
        // hides them again.
        boolean showSeriesShapes = false;
        if (m_chart == null)
            return;
        CombinedDomainXYPlot plot = (CombinedDomainXYPlot)m_chart.getPlot();
        if (plot == null)
            return;
        DateAxis axisd = (DateAxis)plot.getDomainAxis();
        Range range = axisd.getRange();
        //Start and end time (X axis)
        Double start = range.getLowerBound();
        Double end = range.getUpperBound();
        //Get the timezone to display the date and/or hour/min/sec
        dateFormatShort.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
        dateFormatHour.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
        dateFormatLong.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
        //Depending upon the time intervals being shown adjust the format,
        //the more detail provided by the minutes and hours, the les the
        //date is not shown and only the hours and minutes.
        if( end-start <= 1000*60*5 ){//5 min
            axisd.setDateFormatOverride(dateFormatHour);
            showSeriesShapes = true;
        }
        else if( end-start <= 1000*60*30 ){//30mins
            axisd.setDateFormatOverride(dateFormatShort);
            showSeriesShapes = true;
        }
        else if( end-start <= 1000*60*60 ){//1hrs
            axisd.setDateFormatOverride(dateFormatShort);
        }
        else if( end-start <= 1000*60*60*24 ){//1day
             axisd.setDateFormatOverride(dateFormatShort);
         }
        else if( end-start <= 1000*60*60*24*10 ){//10days
            axisd.setDateFormatOverride(dateFormatLong);
        }
        else{
            // Beyond ten days the axis falls back to its own tick date formats, in the configured
            // time zone.
            axisd.setDateFormatOverride(null);
            //Set the timezone
            axisd.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
        }
        //Get hold of the subPlot 0 (all the plots are combined in to one
        //panel when rendered on the GUI).  Therefore the same plot will be
        //used for all plots
        if (plot.getSubplots().isEmpty()) {
            return;
        }
        XYPlot subPlot = (XYPlot)(plot.getSubplots().get(0));
        for ( int i = 0; i < subPlot.getRendererCount(); i++ )
        {
            XYItemRenderer renderer = subPlot.getRenderer(i);
            XYLineAndShapeRenderer customRenderer = null;
            if ( renderer instanceof XYLineAndShapeRenderer )
                customRenderer = (XYLineAndShapeRenderer)renderer;
            if ( null != customRenderer)
            {
                // Point markers are switched for every series of the subplot, on each line
                // renderer it holds.
                for (int j = 0; j < subPlot.getSeriesCount(); j++) {
                    customRenderer.setSeriesShapesVisible(j, showSeriesShapes);
                }
            }
        }
    }
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jPanel_chart = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel_help = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox<>();
        dataSetZoomPanel1 = new DataSetZoomPanel(this);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        setPreferredSize(new java.awt.Dimension(600, 360));

        jPanel_chart.setPreferredSize(new java.awt.Dimension(400, 200));
        jPanel_chart.setLayout(new java.awt.BorderLayout());

        jPanel1.setPreferredSize(new java.awt.Dimension(805, 30));

        jLabel_help.setMaximumSize(new java.awt.Dimension(32, 32));
        jLabel_help.setMinimumSize(new java.awt.Dimension(32, 32));
        jLabel_help.setPreferredSize(new java.awt.Dimension(32, 32));
        jLabel_help.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_helpMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jLabel_helpMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jLabel_helpMouseExited(evt);
            }
        });

        jLabel1.setText("Historical Statistics Display Data:");

        // These strings become the display type after '%' in each m_displaySeries entry and are
        // passed to the DataSet as series names.
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Utilization", "Congestion Errors", "Total Errors"}));
        jComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(32, 32, 32)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, 175, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dataSetZoomPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 363, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel_help, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel_help, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dataSetZoomPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 788, Short.MAX_VALUE)
                    .addComponent(jPanel_chart, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel_chart, javax.swing.GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    private void jLabel_helpMouseClicked(java.awt.event.MouseEvent evt) {                                         
        showHelpText(evt);
    }   
    
    private void showHelpText(java.awt.event.MouseEvent evt) {
        // Entering and clicking both toggle, so a click while the help is shown closes it.
        if (m_toolTip == null)
        {
            //Base the position of the help menu on where the user chose the button
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int width = (int)screenSize.getWidth();
            int height = (int)screenSize.getHeight();
            javax.swing.JToolTip tp = this.createToolTip();
            PopupFactory popupFactory = PopupFactory.getSharedInstance();
           
            tp.setTipText(m_toolTipText);
            // The popup moves 300 pixels left or up when it would start within 300 pixels of the
            // right or bottom screen edge. On a 1920-pixel-wide screen, a click at x = 1700 places
            // it at 1700 + 3 - 300 = 1403.
            m_toolTip = popupFactory.getPopup (jLabel_help, tp,
                evt.getXOnScreen() + 3 + ((evt.getXOnScreen()+300 > width) ? -300 : 0),
                evt.getYOnScreen() + ((evt.getYOnScreen()+300 > height) ? -300 : 0));
            m_toolTip.show(); 
        }
        else
        {
            // A hidden Popup is not shown again; a new one is built on the next toggle.
            m_toolTip.hide();
            m_toolTip= null;
        }
    }
    private void jLabel_helpMouseExited(java.awt.event.MouseEvent evt) {   
        if (m_toolTip != null)
        {
            m_toolTip.hide();
            m_toolTip= null;
        }
    }

    private void jLabel_helpMouseEntered(java.awt.event.MouseEvent evt) {                                         
        showHelpText(evt);
    }                                        

    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {                                           
        //When changing the displayed item redraw the chart
        UpdateChart();
    }                                          
    /**
     * @brief Finds the max value based on the displayed data on the chart.  The
     * max value must be deduced, by looking at the plot displayed from the 
     * currently viewable bounds of the Chart panel
     */
    public void updateYAxisScale() {
        if (m_chart == null)
            return;
        XYPlot plot = (XYPlot)m_chart.getPlot();
        DateAxis axisd = (DateAxis)plot.getDomainAxis();
        Range viewRange = axisd.getRange();
        if (viewRange == null)
            return;
        //Based upon the min, max of the domain (X) axis determine the max value
        //on the y axis
        CombinedDomainXYPlot cplot = (CombinedDomainXYPlot) m_chart.getXYPlot();
        if (cplot == null)
            return;
        List<XYPlot> l = cplot.getSubplots();
        //This is the XYPlot of interest
        XYPlot xyPlot = l.get(0);
        //Now determine for this plot the max data point
        //on the current graph range
        double highestValue = 0;
        // Series whose data set is not in m_dataSets are skipped.
        for (int i=0; i < m_displaySeries.size(); i++) {
            String series = m_displaySeries.get(i);
            String label =  getDisplayDataSet(series);
            //Get the data set
            DataSet ds =  m_dataSets.get(label);
            if (ds != null) {
                label =  getDisplayLabel(series);
                //Find the maximum value on this data series in the interval
                //displayed by the view range
                Double value = ds.GetMaxYValueOfInterval(label, (long)viewRange.getLowerBound(), (long)viewRange.getUpperBound());
                if (value != null) {
                    if (value > highestValue)
                        highestValue = value;
                }
            }
        }
        //Now set the highest value to the y axis
        ValueAxis range = xyPlot.getRangeAxis(0);
        // A maximum of zero or less, including no data at all, leaves the axis as it is. Above
        // MIN_Y_RANGE the top is the maximum plus 5%: 80 gives 84. At or below it the axis is
        // fixed at 0 to 3.
        if (highestValue > 0) {
            if(highestValue > MIN_Y_RANGE )
                range.setRange(0,highestValue * HIGHEST_VALUE_MARGIN);
            else
                range.setRange(0,MIN_Y_RANGE);
        }
    }
    private Color GetCompareModeColor(int index) {
        Color color;
        //Fixed color per index, used to tell the data sets apart
        switch (index) {
        case 0:
            color = ChartColor.DARK_GREEN;
            break;
        case 1:
            color = ChartColor.MAGENTA;
            break;
        case 2:
            color = ChartColor.ORANGE;
            break;
        case 3:
            color = ChartColor.CYAN;
            break;
        case 4:
            color = ChartColor.PINK;
            break;
        case 5:
            color = ChartColor.YELLOW;
            break;
        case 6:
            color = ChartColor.BLUE;
            break;
        case 7:
            color = ChartColor.VERY_DARK_MAGENTA;
            break;
        case 8:
            color = ChartColor.GRAY;
            break;
        case 9:
            color = ChartColor.DARK_RED;
            break;
        case 10:
            color = ChartColor.LIGHT_GREEN;
            break;
        case 11:
            color = ChartColor.DARK_YELLOW;
            break;
        default:
            color = ChartColor.BLACK;
            break;
        }
        return color;
    }
    //These are all the different datasets selected to be viewed on our chart
    public final LinkedHashMap<String, DataSet> m_dataSets =  new LinkedHashMap<>();
    //Color index assigned to each DataSet (by name), to match which data
    //belongs to which color
    private final ArrayList<Pair<String, Integer>> m_color = new ArrayList<>();
    //Chart object used to render the DataSets
    private JFreeChart m_chart = null;
    //Chart display panel (will be added to the view panel)
    private ChartPanel m_chartPanel = null;
    
    /**
     * Entries are "dataSetName%displayType", one per series drawn.
     */
    private final ArrayList<String> m_displaySeries = new ArrayList<>();
    //Holds a list of time series collections, one per dataset displayed
    //in the chart
    private final ArrayList<XYSeriesCollection> m_timeSeriesCollections = new ArrayList<>();
    //True while the chart shows no series
    private boolean m_chartEmpty = true;
    //The current range, meaning the min to max time (in milliseconds) of this range
    //based on the current time and the amount of time requested
    private Range m_currentRange = null;
    //Date format for formatting Date labels (these are the intervals of the view for this DataSet
    private final SimpleDateFormat dateFormatHour = new SimpleDateFormat("M/d h:mm:ssa", Locale.US);
    /**
     * Locale.US keeps month names and the AM/PM marker in English whatever the default locale is.
     */
    private final SimpleDateFormat dateFormatShort = new SimpleDateFormat("M/d hh:mma", Locale.US);
    private final SimpleDateFormat dateFormatLong = new SimpleDateFormat("d-MMM hh:mma", Locale.US);
    private String m_toolTipText = "";
    private Popup m_toolTip = null;
    private DashboardUtilizationTable myChart = null;
    
    public ChartPanel getChartPanel() {
        return m_chartPanel;
    }
    public DataSetZoomPanel getZoomPanel() {
        return dataSetZoomPanel1;
    }
}
