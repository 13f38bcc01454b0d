package main.DataSetManager;

import ipath.cmds.GetGraphUtilizationRsp;

import java.awt.Color;
import java.math.BigInteger;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.jfree.chart.ChartColor;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Second;
import org.jfree.data.xy.XYSeries;

import project.api.UtilizationAPI;
import project.api.data.Heading;
import project.api.data.Utilization;

public class DataSetUtilization extends DataSet implements Runnable
{
	private XYSeries seriesUtil, seriesErr, seriesCong;
	private Heading m_heading = null;
	private boolean m_simulateData = false;
	private final static int THREAD_SLEEP_TIME_MSEC = 5000;		// mSec
	private XYSeries []m_series = new XYSeries[3];

	public DataSetUtilization(String name, Heading heading, String []statPeriods){
		super(name, heading.getSourceId(), statPeriods);
		
		// one month of seconds
		final int THIRTY_DAYS_SEC = 30 * 24 * 60 * 60;
		
		m_heading = heading;
		seriesUtil = new XYSeries("Utilization"+name); 
		seriesErr = new XYSeries("Total Errors"+name); 
		seriesCong = new XYSeries("Congestion Errors"+name); 
		m_series[0] = seriesUtil;
		m_series[1] = seriesErr;
		m_series[2] = seriesCong;
		
		//set the description
		seriesUtil.setDescription("Utilization");
		seriesErr.setDescription("Total Errors");
		seriesCong.setDescription("Congestion Errors");
		
		//setup a max limit on the number of data points, making this one month
		seriesUtil.setMaximumItemCount(THIRTY_DAYS_SEC);
		seriesErr.setMaximumItemCount(THIRTY_DAYS_SEC);
		seriesCong.setMaximumItemCount(THIRTY_DAYS_SEC);
		
		AddDataSeries("Utilization", 0, seriesUtil);
		AddDataSeries("Congestion Errors", 1, seriesCong);
		AddDataSeries("Total Errors", 2, seriesErr);
	}
	
	@Override
	public boolean LoadValues(boolean simulateData){
		m_simulateData = simulateData;

		SetxAxisLabel("Utilization", "Date");

		SetyAxisFormat("Utilization", "00.0");
		SetyAxisLabel("Utilization", "Utilization (%)");
		SetyAxisMargin("Utilization", (float) 1.0);
		SetDisplayColor("Utilization", ChartColor.DARK_GREEN);
		SetChartType("Utilization", DataSet.DATASET_DISPLAY_TYPE_T.LineChart);
		SetYAxisUpperRange("Utilization", 105.0); // leave some headroom above 100%
		SetYAxisMinAutoRange("Utilization", 0.0, 3.0);
		
		SetxAxisLabel("Total Errors", "Date");

		SetyAxisFormat("Total Errors", "0");
		SetyAxisLabel("Total Errors", "Total Errors");
		SetyAxisMargin("Total Errors", (float) 0.3);
		SetDisplayColor("Total Errors", Color.RED);
		SetChartType("Total Errors", DataSet.DATASET_DISPLAY_TYPE_T.BarGraph);
		SetYAxisUpperRange("Total Errors", null);
		SetYAxisMinAutoRange("Total Errors", 0.0, 10.0);
		
		//Total errors is the parent of stacked chart
		SetStackedChart("Total Errors", "Congestion Errors");
		
		SetxAxisLabel("Congestion Errors", "Date");

		SetyAxisFormat("Congestion Errors", "0");
		SetyAxisLabel("Congestion Errors", "Congestion Errors");
		SetyAxisMargin("Congestion Errors", (float) 0.3);
		SetDisplayColor("Congestion Errors", Color.BLUE);
		SetChartType("Congestion Errors", DataSet.DATASET_DISPLAY_TYPE_T.BarGraph);
		SetYAxisUpperRange("Congestion Errors", null);
		SetYAxisMinAutoRange("Congestion Errors", 0.0, 10.0);
		
		return true;
	}

	//threaded fetching of data
	@Override
	public void run()
	{
		long lastUpdateTime = GlobalVar.serverTime;
		long lastSampleTime = 0;
		final int GET_ALL_RECORDS = 0;
		
		StartIconDownloadUpdater();
		Utilization util[] = null;
		// initialize with the last date
		if(!m_simulateData)
		{
			UtilizationAPI api = new UtilizationAPI();
			util = api.getUtilizations(GlobalVar.serverHandle, m_heading, GET_ALL_RECORDS);
		}
		else
		{
			final int DAYS = 30;
			final int TIMESPAN = DAYS * 24 * 60;
			util = simulateData(TIMESPAN);
		}
		
		// GET_ALL_RECORDS is 0, which ProcessData also reads as "no previous sample".
		lastSampleTime = ProcessData(GET_ALL_RECORDS, util);
		util = null;

		//generate the stats summary for the data 
		generateStats();

		StopIconDownloadUpdater();

		//let the world know we changed the dataset bounds, and we have new stats
		fireDataSetChanged();
		// The response is posted to the Swing event thread.
		SwingUtilities.invokeLater(new GetGraphUtilizationRsp(m_name));
		
		//Loop in thread while we are to be in running mode
		while(m_shouldRun && !Thread.currentThread().isInterrupted())
		{
			// only run update at timer intervals
			if(m_refreshRate > 0 && GlobalVar.serverTime > lastUpdateTime + m_refreshRate * 1000L)
			{
				StartIconDownloadUpdater();
				UtilizationAPI api = new UtilizationAPI();
				util = api.getUtilizations(GlobalVar.serverHandle, m_heading, lastSampleTime);
				if(util != null)
				{
					lastSampleTime = ProcessData(lastSampleTime, util);
					util = null;
					//generate the stats summary for the data 
					generateStats();
					fireDataSetChanged();
				}
				
				StopIconDownloadUpdater();
				// Reset even when the fetch returned null, so a failed fetch is retried only after
				// the next full interval.
				lastUpdateTime = GlobalVar.serverTime;
				SwingUtilities.invokeLater(new GetGraphUtilizationRsp(m_name));
			}
			else
			{
				try {
					//periodic data updates, every 5 sec, do no work
					Thread.sleep(THREAD_SLEEP_TIME_MSEC);
				} catch (InterruptedException e) {
					m_shouldRun = false;
				}
			}
		}
	}
	
	//generate stats for all intervals
	@Override
	public void generateStats()
	{
		//store the end time, use it for calculating all the intervals
		final long currentTime = GlobalVar.serverTime;

		//clear the calculated stats, we are going to regenerate them
		m_stats.clear();
		
		//Get the timestamp at this moment
		Second millis = new Second(new Date(currentTime));
		
		for(XYSeries ts : m_series)
		{
			//use this to sync on the timeseries
			synchronized(ts)
			{
				//generate all the intervals for this dateset
				int currentInterval;

				//generate the interval 
				for(currentInterval = 0;currentInterval < m_timeIntervalDeltas.size() && !Thread.currentThread().isInterrupted(); currentInterval++)
				{
					//find the beginning of the interval
					long currentLowTime = currentTime - m_timeIntervalDeltas.get(currentInterval);
					DataSet.Stats stats = GetStats(ts.getDescription(), currentLowTime, currentTime);
					
					//place in the stats table
					m_stats.put(ts.getDescription() + "%%" + m_statIntervals[currentInterval], stats);
				}			
			}
		}
	}

	private Utilization[] simulateData(int timespan) {
		// TIMESPAN 43,200 gives 86,400 samples spaced 30 s apart, starting 43,200 min before the
		// current minute; timestamps are stored in seconds.
		Utilization[] util = new Utilization[timespan * 2];
		Minute now = new Minute(new Date(System.currentTimeMillis()));
		Minute then = new Minute(new Date(now.getFirstMillisecond() - (timespan * 60L * 1000L)));
		
		for(int i = 0; i < util.length; i++){
			util[i] = new Utilization();
			
			util[i].setTimestamp((then.getFirstMillisecond() + (i * 30 * 1000L)) / 1000);
			util [i].setCurrentUtilization(((float)Math.random())*1000f);
			util [i].setCurrentCongErrors (BigInteger.valueOf(60000L));
			util [i].setCurrentErrors(BigInteger.valueOf((long)(Math.random() * 10000)));
		}
		
		return util;
	}

	private long ProcessData(long startTimeStamp, Utilization[] util) {
		long prevTimeStamp = startTimeStamp;
		// Timestamps are in seconds; anything above this bound or negative is logged and skipped
		// without moving prevTimeStamp.
		final long MAX_TIMESTAMP_VALUE = 2005921620L;	// upper bound for accepted timestamps (seconds)
		int i = 0;
		long timestamp;
		boolean formatError = false;

		if (util == null)
			return prevTimeStamp;
    	for(i = 0; i < util.length && m_shouldRun && !Thread.currentThread().isInterrupted(); i++)
    	{
    		formatError = false;
    		timestamp = util[i].getTimestamp();
    		if(util[i].isValid())
    		{
    			// sometimes bogus port names come through with extremely large time-stamps.
    			// ignore those data points
    			if (timestamp > MAX_TIMESTAMP_VALUE || timestamp < 0)
    			{
    				// timestamp is out of range.  Throw out this data point.
    				formatError = true;
    			}
    		}
    		else
     		{
    			formatError = true;
    		}
    		if (formatError == true)
    		{
    			m_logger.log(Level.WARNING, "Dropping data for port " + m_name + " b/c invalid, index: " + i + " Timestamp " + timestamp + " is valid: " + util[i].isValid());
    			continue; // go to the next data point
    		}
    		// if statement to get beginning point if request was for some random point in the past
    		if (prevTimeStamp == 0)
    			prevTimeStamp = timestamp;
    		
        	// Gaps over 300 s are filled with null points every 300 s so the chart breaks the
        	// line. For example, prev 1000 and timestamp 1700 add nulls at 1300 and 1600, then
        	// 1700 itself.
        	while(timestamp - prevTimeStamp > 300L && !Thread.currentThread().isInterrupted())
        	{
        		// if utilization is generated once per 5 minutes, then ensure 5-min interval. but if faster, then keep original rate.
        		if (prevTimeStamp + 300L < timestamp)
        			prevTimeStamp += 300L; // add five minutes if utilization peridocity is 5-minutes or slower 
        		else
        			prevTimeStamp ++;
        		
        		//missing values, we have to inform the graphing code that all data sets have the same time stamps
        		//since all three "util", "error" and "congestion" are in the same series, places the null entries
        		//in all three series under the same timestamp
                try{
                	// Series x values are epoch milliseconds, so seconds are scaled by 1000.
                	double milliseconds = prevTimeStamp * 1000L;
                    
                    seriesUtil.add(milliseconds, null, false);
                    seriesCong.add(milliseconds, null, false);
                    seriesErr.add(milliseconds, null, false);
                    
                  } catch(Exception ex){
                      m_logger.log(Level.WARNING, "Exception: " + ex.getMessage() + ": Unable to parse data for timestamp" + prevTimeStamp + " while entering null entries");
                  }
        	}
        	
            try{
            	double milliseconds = timestamp * 1000L;

				//done generating the filler values, insert in our new data now
				if(util[i].getCurrentUtilization().floatValue() == -1.0){
                    seriesUtil.add(milliseconds, null, false);
                    seriesErr.add(milliseconds, null, false);
                    seriesCong.add(milliseconds, null, false);
				}
				else{
                    // Adds pass false so no change event fires per point; listeners are notified
                    // once through fireDataSetChanged after the batch.
                    seriesUtil.add(milliseconds, util[i].getCurrentUtilization(), false);
                    seriesErr.add(milliseconds, util[i].getCurrentErrors(), false);
                    seriesCong.add(milliseconds, util[i].getCurrentCongErrors(), false);
				}
            } catch(Exception ex){
                m_logger.log(Level.WARNING, "Exception: " + ex.getMessage() + ": Unable to parse data for timestamp" + prevTimeStamp);
            }
            // Advances even if the add threw, so the returned value is the last valid timestamp
            // seen and becomes the start of the next request.
            prevTimeStamp = timestamp;
    	}
    	
    	// return to the caller the last timestamp which was processed
    	return prevTimeStamp;
	}
}
