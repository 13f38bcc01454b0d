/*
 * Fetches a port statistics report on a background thread and, when the fetch succeeds, draws a
 * utilization history chart for each requested port before handing the report to the
 * StatsReportDisplayDialog on the Swing event thread. For each port, the utilization samples of
 * its first subport become one XYSeries. Null points in the series mark the window edges, long
 * gaps and invalid samples. The series is rendered twice into PNG files named by chartFile: a
 * small chart with no time axis, and a big chart whose tick labels depend on the window length.
 * All files are written before the response is posted, and on failure the wait cursor is stopped
 * and an error is posted instead.
 */
package ipath.cmds;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.StatsReportDisplayDialog;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import project.api.StatisticsApi;
import project.api.UtilizationAPI;
import project.api.data.BaseObject;
import project.api.data.Heading;
import project.api.data.Port;
import project.api.data.PortStat;
import project.api.data.Utilization;

public class GetPortStatsCmd extends CmdBase
{
	/**
	 * Built only on success, to carry the report to the dialog.
	 */
	GetPortStatsRsp rspHandler;
	ArrayList<String> portNames;
	/**
	 * Window bounds are in seconds; chart x values are these times 1000, in milliseconds.
	 */
	long start;
	long end;
	/** Creates a new instance of GetPortStatsCmd */
	public GetPortStatsCmd(Object thisRef)
	{
		// parent_window comes from CmdBase and is cast to StatsReportDisplayDialog on both the
		// success and failure paths, so it must be that dialog.
		parent_window = thisRef;
	}

	/**
	 * Returns at once; all work runs on the thread kept in runThread. idle is passed only to the
	 * report request.
	 */
	public void execute(ArrayList<String> portNames, long start, long end, int idle)
	{
		this.portNames = portNames;
		this.start = start;
		this.end = end;
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				StatisticsApi stsApi = new StatisticsApi();
                                // A null result means the request failed and takes the error
                                // branch; no charts are drawn then.
                                PortStat[] portStats = stsApi.GetPortStatsReport(GlobalVar.serverHandle, portNames, start, end, idle);
				if (portStats != null)
				{
                                    UtilizationAPI api = new UtilizationAPI();
                                    Heading heading = new Heading();
                                    // Every port is queried as a subport; the source id is
                                    // replaced per port with the object id of its first subport.
                                    heading.setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
                                    for(int i = 0; i < portNames.size(); i++)
                                    {
                                        Port p = GlobalVar.SystemData.getPort(portNames.get(i));
                                        heading.setSourceId(p.getSubport(0).getObjectId());
                                        // Samples are read from start onward, and the loop below
                                        // stops at the first one later than end, so they are taken
                                        // to be in time order.
                                        Utilization[] util = api.getUtilizations(GlobalVar.serverHandle, heading, start);
                                        long prevTimeStamp = 0l;
                                        XYSeries seriesUtil = new XYSeries("Utilization");
                                        // A point with no y value at start makes the series, and
                                        // so the time axis, begin at the window start even when
                                        // the first sample comes later; the false argument skips
                                        // the change notification.
                                        seriesUtil.add(start*1000, null, false);                                         
                                        for (int j = 0; j < util.length; j++)
                                        {                                                                                        
                                            long timestamp = util[j].getTimestamp();
                                            // The first sample seeds prevTimeStamp so that no gap
                                            // is filled before it.
                                            if(prevTimeStamp == 0)
                                            {
                                                prevTimeStamp = timestamp;
                                            }
                                            if(timestamp > end)
                                            {   
                                                break;
                                            }
                                            // A gap of more than 300 seconds between samples is
                                            // broken with null points every 300 seconds, so the
                                            // line is not drawn across missing data. Example: a
                                            // previous sample at 1000 and a next one at 1700 add
                                            // nulls at 1300 and 1600, then the real point at 1700;
                                            // a gap of exactly 300 adds none.
                                            while(timestamp - prevTimeStamp > 300)
                                            {
                                                if(prevTimeStamp + 300 < timestamp)
                                                {
                                                    prevTimeStamp += 300;
                                                }   
                                                else
                                                {
                                                    prevTimeStamp += 1;
                                                }   
                                                double milliseconds = prevTimeStamp*1000;
                                                try
                                                {
                                                    seriesUtil.add(milliseconds, null, false);  
                                                }
                                                catch(Exception e){}
                                            }
                                            try
                                            {
												double milliseconds = timestamp*1000;
												Float val = util[j].getCurrentUtilization();
												// A value of -1 marks an invalid sample and is
												// plotted as a null, leaving a break in the line.
												if(val == -1f)    //invalid data
                                               	{
													seriesUtil.add(milliseconds, null, false);
												}
												else
												{
													seriesUtil.add(milliseconds, util[j].getCurrentUtilization(), false);
												}
                                            }
                                            catch(Exception e){}
                                            // Later gaps are measured from the last real sample.
                                            prevTimeStamp = timestamp;
                                        }
                                        // A closing null point stretches the series out to end.
                                        seriesUtil.add(end*1000, null, false);
										
										// The same series is drawn twice: pass 0 for the small
										// summary-table chart, pass 1 for the big history chart.
										for (int x = 0; x < 2; x++) 
										{// draw chart for Port Summary table and history dialog
                                            final XYSeriesCollection dataset = new XYSeriesCollection();
                                            dataset.addSeries(seriesUtil);
                                            JFreeChart xylineChart = ChartFactory.createTimeSeriesChart("", "", "Util %", dataset);
                                            xylineChart.removeLegend();
                                            final XYPlot plot = (XYPlot) xylineChart.getPlot();
                                            plot.getRenderer().setSeriesPaint(0, Color.black);
                                            plot.getRenderer().setSeriesStroke(0, new BasicStroke(2.0f)); 
											 
											plot.setBackgroundPaint(Color.lightGray);
                                            plot.setDomainGridlinePaint(Color.white);
                                            plot.setRangeGridlinePaint(Color.white);
                                            NumberAxis axisv = (NumberAxis) plot.getRangeAxis();
                                            axisv.setAutoRange(false);
                                            // The fixed range from -5 to 105 keeps every chart on
                                            // one scale and keeps the 0 and 100 lines off the plot
                                            // edges.
                                            axisv.setRange(-5.0, 105.0);
											
                                        	if(x == 0)
                                        	{
                                            	final Font font0 =   new Font("Dialog", Font.BOLD, 14);
                                            	plot.getRangeAxis().setLabelFont(font0);  
                                        		// The small chart shows no time axis; only the bold
                                        		// range label remains.
                                        		plot.getDomainAxis().setVisible(false);
											}
											else
											{// history dialog chart
                                            	final DateAxis axisd = (DateAxis) plot.getDomainAxis();
                                            	// The three shared formats get the configured time
                                            	// zone before any of them is used, so tick labels
                                            	// follow that setting.
                                            	dateFormatShort.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
                                            	dateFormatHour.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
                                            	dateFormatLong.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
                                            	// start and end are in seconds
                                            	long rangeMillis = (end - start) * 1000L;
                                            
                                            	// The label format is chosen by window length.
                                            	// Example: a 2-hour window is 7,200,000 ms, past the
                                            	// 1-hour limit but within a day, so dateFormatShort
                                            	// gives month/day hour:minute AM/PM labels. A window
                                            	// of five minutes or less adds seconds, and one of
                                            	// up to ten days shows the day and month name.
                                            	if(rangeMillis <= 5L*60L*1000L)
                                            	{//5 Minute
                                            	    axisd.setDateFormatOverride(dateFormatHour);
                                            	}
                                            	else if(rangeMillis <= 30L*60L*1000L)
                                            	{//30 Minute
                                            	     axisd.setDateFormatOverride(dateFormatShort);
                                            	}
                                            	else if(rangeMillis <= 1L*60L*60L*1000L)
                                            	{//1 Hour
                                             	   axisd.setDateFormatOverride(dateFormatShort);
                                            	}
                                            	else if(rangeMillis <= 24L*60L*60L*1000L)
                                            	{//One Day
                                            	    axisd.setDateFormatOverride(dateFormatShort);
                                            	}
                                            	else if(rangeMillis <= 10*24L*60L*60L*1000L)
                                            	{//Ten Days
                                            	    axisd.setDateFormatOverride(dateFormatLong);
                                            	}
                                            	else
                                            	{
                                            	    // Over ten days, DateAxis picks its own tick
                                            	    // formats, so the time zone is set on the axis
                                            	    // itself.
                                            	    axisd.setDateFormatOverride(null);
                                            	    axisd.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
                                            	}
                                            }
                                            try
                                            {
                                                // Each file is named by the port and a size (see
                                                // chartFile), so a later run for the same port
                                                // overwrites the earlier file.
												if(x == 0)
												{
	                                                // The small chart is 252 by 68 pixels and the big
	                                                // one 1260 by 340: the same shape at five times the
	                                                // size.
	                                                ChartUtilities.saveChartAsPNG(chartFile(portNames.get(i), "small"), xylineChart, 252, 68);
												}
												else
												{
	                                                ChartUtilities.saveChartAsPNG(chartFile(portNames.get(i), "big"), xylineChart, 1260, 340);
												}
                                            }
                                            catch (IOException ex)
                                            {
                                                // A failed save is only logged; the other chart, the
                                                // other ports and the response still go ahead.
                                                Logger.getLogger(GetPortStatsCmd.class.getName()).log(Level.SEVERE, null, ex);
                                            }
                                       }
                                    }  
                                    
					// success - send a response to the parent to populate the table
					rspHandler = new GetPortStatsRsp();
					rspHandler.parentWindow = parent_window;
					rspHandler.portStats = portStats;
					// Posted only after all charts are written; the response fills the table and
					// stops the wait cursor on the event thread.
					SwingUtilities.invokeLater(rspHandler);
				}
				else
				{
					// No response runs on this path, so the wait cursor is stopped here, from the
					// worker thread, before the error is queued.
					CursorControl.stopWaitCursor((StatsReportDisplayDialog)parent_window);
					// post an error to the event queue and do no response
					ErrorHandler errHandler = new ErrorHandler(stsApi.getErrorString(),
					parent_window, true);
					SwingUtilities.invokeLater(errHandler);
				}
			}
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}
    
    /**
     * Locale.US fixes month names and AM/PM markers whatever the default locale is; the time zones
     * are set each time a history chart is drawn.
     */
    private final SimpleDateFormat dateFormatHour = new SimpleDateFormat("M/d h:mm:ssa", Locale.US);
    private final SimpleDateFormat dateFormatShort = new SimpleDateFormat("M/d hh:mma", Locale.US);
    private final SimpleDateFormat dateFormatLong = new SimpleDateFormat("d-MMM hh:mma", Locale.US);

    /**
     * The port's chart file of the size ("small" or "big"), which the report dialog reads back: in
     * the temp directory, a slash or backslash in the port name made an underscore.
     */
    public static File chartFile(String portName, String size)
    {
        // Example: port "1/2" with size "big" gives 1_2big.png; no separator goes between name and
        // size.
        return new File(System.getProperty("java.io.tmpdir"), portName.replace('/', '_').replace('\\', '_') + size + ".png");
    }
}
