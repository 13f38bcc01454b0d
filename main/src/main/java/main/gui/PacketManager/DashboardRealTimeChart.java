/*
 * Shows a grid of live JFreeChart line charts, two per row, one for each of 35 port statistics,
 * with one colored line per selected subport over a sliding five-minute window. A subport is first
 * registered with addSubport, then drawn with addToChart, which gives it a free palette color and
 * attaches its per-metric series to every chart. loadStats and loadPceStats append the latest
 * sample to those series, and removeFromChart detaches them again. Series index k, dataset k,
 * chart k and table model column k+3 all refer to the same metric, so the call order in
 * CreateCharts binds them together. A Swing timer and refreshClock slide every x-axis to end at
 * GlobalVar.serverTime, and setDataVisible shows only the charts whose table columns are visible.
 */
package main.gui.PacketManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.Timer;

import main.global.GlobalVar;
import main.gui.TabPanel;
import main.gui.XTableColumnModel;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.RangeType;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.RectangleInsets;

import project.api.constants.PimConstants;
import project.api.constants.SubportConstants;
import project.api.data.Pair;
import project.api.data.PceDedupeStatistics;
import project.api.data.PceStatistics;
import project.api.data.Statistics;
import project.api.data.Subport;

public class DashboardRealTimeChart extends TabPanel
{
	public static final int NUM_SERIES = 10;

	/**
	 * One collection per chart, in CreateCharts order; each holds one series for every subport
	 * currently drawn.
	 */
	private ArrayList<TimeSeriesCollection> datasets = new ArrayList<TimeSeriesCollection>();
	private ArrayList<ChartPanel> chartPanels = new ArrayList<ChartPanel>();
	/**
	 * Registered subports, searched linearly by id; each entry's ts list is indexed like datasets,
	 * so ts.get(k) is the series shown in chart k.
	 */
	private ArrayList<ChartData> chartData = new ArrayList<ChartData>();
	private DashboardRealTimeTable myTable = null;
	/**
	 * Ten-color palette filled by setColors; the Boolean marks whether a drawn subport currently
	 * holds that color, so at most ten subports get a distinct color at once.
	 */
	private ArrayList<Pair> colors = new ArrayList<Pair>(); //(color, inUse)
	private boolean rolling = false;
	/**
	 * One formatter shared by every chart's date axis, so changing its time zone re-labels all of
	 * them; "hh:mma" gives 12-hour labels such as 03:45PM.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat( "hh:mma", Locale.US );	

	public DashboardRealTimeChart (DashboardRealTimeTable nodeTable)
	{
		super();
		myTable = nodeTable;
		// Zero rows with two columns lets GridLayout add rows as needed, so 35 visible charts take
		// 18 rows.
		setLayout(new GridLayout(0, 2)); 
		setBackground(Color.white); 
		timeFormat.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());	
		// Charts must exist before the timer starts and before setDataVisible runs, since both
		// index into chartPanels.
		CreateCharts();
		int delay = 5000;//milliseconds
		// Every 5 s, re-reads the global time zone so a changed setting reaches the axis labels,
		// then slides each chart's x-axis to the 300000 ms (five minutes) ending at the last known
		// server time; javax.swing.Timer runs this on the event dispatch thread.
		ActionListener taskPerformer = new ActionListener() 
		{
			@Override
      public void actionPerformed(ActionEvent evt) 
			{
				timeFormat.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
				Date date = new Date(GlobalVar.serverTime);
				Calendar cal = new GregorianCalendar();
		  	cal.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
				cal.setTime(new Date(date.getTime()));	
				Millisecond now = new Millisecond(cal.getTime());					
				for(int i = 0; i < chartPanels.size(); i++)
				{					
					XYPlot plot = (XYPlot) chartPanels.get(i).getChart().getPlot();
					DateAxis axis = (DateAxis) plot.getDomainAxis();
					axis.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
					axis.setDateFormatOverride(timeFormat);
			    ValueAxis domainAxis = plot.getDomainAxis(); 
			    domainAxis.setRange(now.getFirstMillisecond()-(300000), now.getFirstMillisecond());
					
				}
			}
		};

		new Timer(delay,taskPerformer).start(); 
		setDataVisible();
	}
	
	/**
	 * Only registers the subport for data; nothing is drawn until addToChart. The same id can be
	 * added twice, and every lookup below then only sees the first entry.
	 */
	public void addSubport(int subportId)
	{		
		chartData.add(new ChartData(subportId));
	}
	
	/**
	 * Removes the first entry with this id only; its series stay on the charts unless
	 * removeFromChart ran before.
	 */
	public void removeSubport(int subportId)
	{		
		for(int i = 0; i < chartData.size(); i++)
		{
			if(chartData.get(i).getSubportId() == subportId)
			{
				chartData.remove(i);
				break;
			}
		}
	}
	
	/**
	 * Takes the first free palette color, marks it taken and stores it on the subport, then
	 * appends the subport's series k to dataset k for every chart. Returns that color, or null
	 * when the id is unknown or all ten colors are taken.
	 */
	public Color addToChart(int subportId)
	{		
		Color color = null;
		for(int i = 0; i < chartData.size(); i++)
		{
			if(chartData.get(i).getSubportId() == subportId)
			{
				for(int x = 0; x < colors.size(); x++)
				{
					Boolean inuse = (Boolean)colors.get(x).getRight();
					if(!inuse)
					{
						color = (Color)colors.get(x).getLeft();
						colors.get(x).setRight(true);
						chartData.get(i).setColor(color);
						break;
					}
				}
				// The subport's ts list must hold at least as many series as there are datasets
				// (35).
				for(int j = 0; j < datasets.size(); j++)
				{
					TimeSeries ts = chartData.get(i).ts.get(j);
					// A series with no points yet is seeded with 0.0 at the current server time;
					// every pass writes the same millisecond, so addOrUpdate leaves a single
					// point.
					if(ts.isEmpty())
					{
						Date date = new Date(GlobalVar.serverTime);
						Calendar cal = new GregorianCalendar();
				  	cal.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
						cal.setTime(new Date(date.getTime()));	
						Millisecond now = new Millisecond(cal.getTime());
						for(int x = 3; x < 37; x++)
						{
							ts.addOrUpdate(now, 0.0);
						}
					}
					datasets.get(j).addSeries(ts);
					XYPlot plot = (XYPlot) chartPanels.get(j).getChart().getPlot();
					// The series just added is the last one, at index getSeriesCount()-1, so its
					// color and a 2.0-wide stroke are set on that index.
					plot.getRenderer().setSeriesPaint(datasets.get(j).getSeriesCount() - 1, color);	
					plot.getRenderer().setSeriesStroke(datasets.get(j).getSeriesCount() - 1, new BasicStroke(2.0f));					
				}
				break;
			}
		}
		return color;
	}
	
	/**
	 * Frees the subport's palette color and detaches its series from every chart while the
	 * remaining lines keep their colors.
	 */
	public void removeFromChart(int subportId)
	{		
		for(int i = 0; i < chartData.size(); i++)
		{
			if(chartData.get(i).getSubportId() == subportId)
			{
				for(int x = 0; x < colors.size(); x++)
				{
					// getColor() is dereferenced here, so the subport must hold a color, as it
					// does after a successful addToChart.
					if(chartData.get(i).getColor().equals(colors.get(x).getLeft()))
					{
						colors.get(x).setRight(false);
						chartData.get(i).setColor(null);
						break;
					}
				}
				// The series position found in dataset 0 is used for every chart, which holds
				// because addToChart appends to all datasets in the same order.
				int index = datasets.get(0).indexOf(chartData.get(i).ts.get(0));
				if(index >= 0)
				{
					for(int j = 0; j < datasets.size();j++)
					{
						XYPlot plot = (XYPlot) chartPanels.get(j).getChart().getPlot();
						// shift the renderer styles of the following series down by one
						for(int x = index; x < plot.getSeriesCount(); x++)
						{
							// Renderer styles belong to indices, not series, so without this shift
							// the line after the removed one would take its color. Example: A, B,
							// C painted black, blue, cyan; removing A at index 0 sets paints 0 and
							// 1 to blue and cyan first, so B and C keep their colors. It must run
							// before removeSeries, while getSeriesCount still counts the removed
							// series.
							plot.getRenderer().setSeriesPaint(x, plot.getRenderer().getSeriesPaint(x+1));
							plot.getRenderer().setSeriesStroke(x, plot.getRenderer().getSeriesStroke(x+1));
						}
						datasets.get(j).removeSeries(chartData.get(i).ts.get(j));
					}						
				}
				break;
			}
		}
	}
	
	/**
	 * Appends the newest sample, the last element of stats, to the subport's series 0-27 at the
	 * current server time; addOrUpdate replaces the value if the same millisecond is written
	 * twice.
	 */
	public void loadStats(ArrayList<Statistics> stats, Subport subport)
	{		
		Date date = new Date(GlobalVar.serverTime);
		Calendar cal = new GregorianCalendar();
  	cal.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
  	cal.setTime(new Date(date.getTime()));

		for(int i = 0; i < chartData.size(); i++)		
		{			
			if(chartData.get(i).getSubportId() == subport.getObjectId())
			{
				// The port counts as ODM when it matches either the M100x32 or the M100x64 PIM
				// type.
				boolean odmPort = GlobalVar.SystemData.getPort(subport).isOdmPort(PimConstants.I_PIM_TYPE_M100x32) || GlobalVar.SystemData.getPort(subport).isOdmPort(PimConstants.I_PIM_TYPE_M100x64);
				int ifcType = subport.getInterface();
				Millisecond now = new Millisecond(cal.getTime());						
				// At least two samples are needed; a list of one or none writes nothing.
				if(stats.size()-1 > 0)
				{
					chartData.get(i).ts.get(0).addOrUpdate(now, stats.get(stats.size()-1).getRx_current_utilization());
					chartData.get(i).ts.get(1).addOrUpdate(now, stats.get(stats.size()-1).getTotalPackets());
					chartData.get(i).ts.get(2).addOrUpdate(now, stats.get(stats.size()-1).getTotalBytes());
					chartData.get(i).ts.get(3).addOrUpdate(now, stats.get(stats.size()-1).getTotalErrors());
					chartData.get(i).ts.get(4).addOrUpdate(now, stats.get(stats.size()-1).getRx_unicast_packets());
					chartData.get(i).ts.get(5).addOrUpdate(now, stats.get(stats.size()-1).getRx_broadcast_packets());
					chartData.get(i).ts.get(6).addOrUpdate(now, stats.get(stats.size()-1).getRx_multicast_packets());	
					chartData.get(i).ts.get(7).addOrUpdate(now, stats.get(stats.size()-1).getRx_fcs_packet_errors());
					chartData.get(i).ts.get(8).addOrUpdate(now, stats.get(stats.size()-1).getRx_framing_packet_errors());
					chartData.get(i).ts.get(9).addOrUpdate(now, stats.get(stats.size()-1).getRx_code_errors());
					chartData.get(i).ts.get(10).addOrUpdate(now, stats.get(stats.size()-1).getRx_jabber_packet_errors());
					chartData.get(i).ts.get(11).addOrUpdate(now, stats.get(stats.size()-1).getRx_parse_error_drop_packets());
					chartData.get(i).ts.get(12).addOrUpdate(now, stats.get(stats.size()-1).getRx_congestion_error_drop_packets());
					chartData.get(i).ts.get(13).addOrUpdate(now, stats.get(stats.size()-1).getPktsLessthan63Octets());
					chartData.get(i).ts.get(14).addOrUpdate(now, stats.get(stats.size()-1).getPktsWith64Octets());
					chartData.get(i).ts.get(15).addOrUpdate(now, stats.get(stats.size()-1).getPkts65to127Octets());
					chartData.get(i).ts.get(16).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_128_to_255_octets());
					chartData.get(i).ts.get(17).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_256_to_511_octets());
					chartData.get(i).ts.get(18).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_512_to_1023_octets());
					// Series 19-27 are the large-packet buckets, and which ones exist depends on
					// the port kind; a bucket that does not apply gets null at this instant rather
					// than zero. ODM ports fill 19, 21 (with the 1523-2047 counter), 24, 25 and
					// 26.
					if (odmPort)
					{
						chartData.get(i).ts.get(20).addOrUpdate(now, null); //1024-1522
						chartData.get(i).ts.get(23).addOrUpdate(now, null); //1523-2047
						chartData.get(i).ts.get(24).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_2048_to_4095_octets());
						chartData.get(i).ts.get(25).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_4096_to_8191_octets());
						chartData.get(i).ts.get(26).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_8192_to_10239_octets());
						chartData.get(i).ts.get(27).addOrUpdate(now, null); //>= 10240
						chartData.get(i).ts.get(19).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_1024_to_1518_octets());
						chartData.get(i).ts.get(22).addOrUpdate(now, null); //>= 1519
						chartData.get(i).ts.get(21).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_1523_to_2047_octets());
					}
					else if (ifcType == SubportConstants.I_SUBPORT_IFC_ETH_1GB_CU_INTF || ifcType == SubportConstants.I_SUBPORT_IFC_ETH_1GB_INTF || ifcType == SubportConstants.I_SUBPORT_IFC_ETH_10G_INTF || ifcType == SubportConstants.I_SUBPORT_IFC_ETH_40G_INTF)
					{
						// For the 1G copper, 1G, 10G and 40G interface types, series 19 and 23-27
						// are filled and 20-22 are left null.
						chartData.get(i).ts.get(20).addOrUpdate(now, null); //1024-1522
						chartData.get(i).ts.get(23).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_1523_to_2047_octets());
						chartData.get(i).ts.get(24).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_2048_to_4095_octets());
						chartData.get(i).ts.get(25).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_4096_to_8191_octets());
						chartData.get(i).ts.get(26).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_8192_to_10239_octets());
						chartData.get(i).ts.get(27).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_with_greater_10240_octets());
						chartData.get(i).ts.get(19).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_1024_to_1518_octets());
						chartData.get(i).ts.get(22).addOrUpdate(now, null); //>= 1519
						chartData.get(i).ts.get(21).addOrUpdate(now, null); //1519-2047
					}
					else
					{
						// Any other interface type fills only the 1024-1518 bucket (series 19) and
						// the >= 1519 bucket (series 22).
						chartData.get(i).ts.get(20).addOrUpdate(now, null); //1024-1522
						chartData.get(i).ts.get(23).addOrUpdate(now, null); //1523-2047
						chartData.get(i).ts.get(24).addOrUpdate(now, null); //2048_to_4095
						chartData.get(i).ts.get(25).addOrUpdate(now, null); //4096_to_8191
						chartData.get(i).ts.get(26).addOrUpdate(now, null); //8192_to_10239
						chartData.get(i).ts.get(27).addOrUpdate(now, null); //>= 10240
						chartData.get(i).ts.get(19).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_1024_to_1518_octets());
						chartData.get(i).ts.get(22).addOrUpdate(now, stats.get(stats.size()-1).getRx_pkts_with_greater_1519_octets()); //>= 1519
						chartData.get(i).ts.get(21).addOrUpdate(now, null); //1519-2047
					}
				}
				break;
			}			
		}
	}
	
	
	
	/**
	 * Writes the newest PCE sample into series 28-34 at the current server time. Unlike loadStats
	 * there is no size check, so the list must hold at least one entry. The L2 and L3 charts take
	 * the dedupe counters for non-IPv4 and IPv4 frames.
	 */
	public void loadPceStats(ArrayList<PceStatistics> pce_stats,int subportId)
	{		
		Date date = new Date(GlobalVar.serverTime);
		Calendar cal = new GregorianCalendar();
  	cal.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
  	cal.setTime(new Date(date.getTime()));

		for(int i = 0; i < chartData.size(); i++)		
		{			
			if(chartData.get(i).getSubportId() == subportId)
			{
				Millisecond now = new Millisecond(cal.getTime());		
				PceStatistics pce_stat = pce_stats.get(pce_stats.size()-1);
				PceDedupeStatistics pce_dedupe_stats = pce_stat.get_pce_dedupe_statistics();
				chartData.get(i).ts.get(28).addOrUpdate(now, pce_stat.get_pce_frames_inspected());
				chartData.get(i).ts.get(29).addOrUpdate(now, pce_dedupe_stats.get_rxNonIPv4());
				chartData.get(i).ts.get(30).addOrUpdate(now, pce_dedupe_stats.get_rxIPv4());
				chartData.get(i).ts.get(31).addOrUpdate(now, pce_stat.get_pce_rx_total_errors());
				chartData.get(i).ts.get(32).addOrUpdate(now, pce_stat.get_pce_rx_error_frames());
				chartData.get(i).ts.get(33).addOrUpdate(now, pce_stat.get_pce_congestion_errors());
				chartData.get(i).ts.get(34).addOrUpdate(now, pce_stat.get_impairment_loss());
				break;
			}			
		}
	}
	
	/**
	 * Appends the ten palette entries, all marked free. It is called from CreateCharts, and a
	 * second call would add a second copy of every color.
	 */
	public void setColors()
	{
		colors.add(new Pair(ChartColor.BLACK,false));
		colors.add(new Pair(ChartColor.BLUE,false));
		colors.add(new Pair(ChartColor.CYAN,false));
		colors.add(new Pair(ChartColor.GREEN,false));
		colors.add(new Pair(ChartColor.MAGENTA,false));
		colors.add(new Pair(ChartColor.ORANGE,false));
		colors.add(new Pair(ChartColor.PINK,false));
		colors.add(new Pair(ChartColor.RED,false));
		colors.add(new Pair(ChartColor.YELLOW,false));
		colors.add(new Pair(ChartColor.VERY_DARK_MAGENTA,false));
	}
	
	public void CreateCharts()
	{
		setColors();
		Date date = new Date(GlobalVar.serverTime);
		Calendar cal = new GregorianCalendar();
  	cal.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
  	cal.setTime(new Date(date.getTime()));
		Millisecond now = new Millisecond(cal.getTime());		
		// i running from 3 to 37 creates 35 collections, matching the 35 CreateChart calls below
		// and table columns 3-37.
		for(int i = 3; i <= 37; i++)
		{
			datasets.add(new TimeSeriesCollection());
		}
		// Each call takes the next dataset, so chart k uses dataset k. This order must match the
		// series indices written in loadStats (0-27) and loadPceStats (28-34), and the table
		// column order used by setDataVisible.
		int index = 0;
		chartPanels.add(CreateChart(now, datasets.get(index++), "Utilization (%)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Bytes"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Errors"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Unicast Packets"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Broadcast Packets"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Multicast Packets"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packet FCS Errors"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packet Framing Errors"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packet Code Errors"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packet Jabber Errors"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Parse Errors Dropped Packets"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Congestion Dropped Packets"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(<= 63 Oct)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(64 Oct)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(65-127 Oct)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(128-255 Oct)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(256-511 Oct)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(512-1023 Oct)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(1024-1518 Oct)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(1024-1522 Oct)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(1519-2047 Oct)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(>= 1519)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(1523-2047 Oct)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(2048-4095 Oct)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(4096-8191 Oct)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(8192-10239 Oct)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Packets(>= 10240)"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "PCE Total Frames Inspected"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "PCE L2 Frames Inspected"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "PCE L3 Frames Inspected"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "PCE Total Errors"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "PCE Error Frames"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "PCE Congestion Errors"));
		chartPanels.add(CreateChart(now, datasets.get(index++), "Impairment Loss"));
	}
	

	/**
	 * Builds one time-series chart over the given dataset with no legend, tooltips or URLs, and
	 * presets its x-axis to the five minutes ending at now.
	 */
	public ChartPanel CreateChart(Millisecond now,TimeSeriesCollection dataset, String title)
	{				
		JFreeChart chart = ChartFactory.createTimeSeriesChart(title, "", "", dataset,false, false, false);
		chart.setBackgroundPaint(Color.white);
		XYPlot plot = (XYPlot) chart.getPlot();
		plot.setBackgroundPaint(Color.lightGray);
		plot.setAxisOffset(new RectangleInsets(5.0, 5.0, 5.0, 5.0));
		plot.setDomainGridlinePaint(Color.white);
		plot.setRangeGridlinePaint(Color.white);
		DateAxis axis = (DateAxis) plot.getDomainAxis();
		axis.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
		axis.setDateFormatOverride(timeFormat);
    ValueAxis domainAxis = plot.getDomainAxis(); 
    domainAxis.setRange(now.getFirstMillisecond()-(300000), now.getFirstMillisecond());
		NumberAxis valAxis = (NumberAxis)plot.getRangeAxis();
		// The title must match the one passed in CreateCharts. Utilization gets a fixed -5 to 105
		// range so 0% and 100% sit inside the plot, while other charts autoscale over non-negative
		// values only.
		if(title.equals("Utilization (%)"))
		{
			valAxis.setRange(-5, 105);
    }
		else 
		{
	    valAxis.setAutoRange(true);
			valAxis.setRangeType(RangeType.POSITIVE);		
	  }
		ChartPanel chartPanel = new ChartPanel(chart);
		chartPanel.setPopupMenu(null);
		chartPanel.setPreferredSize(new Dimension(100, 170));
		chartPanel.setMaximumSize(new Dimension(100, 170));
		chartPanel.setMinimumSize(new Dimension(100, 170));
		// Zoom is off on both axes, and the timer resets the x-range every 5 s regardless.
		chartPanel.setDomainZoomable(false);
		chartPanel.setRangeZoomable(false);
		return chartPanel;
	}
	
	/**
	 * Rebuilds the panel from scratch. For each table model column 3-37 that is visible it adds
	 * chart i-3, so charts follow model order whatever the table's view order, and validate lays
	 * the grid out again. Charts only follow column visibility when this runs.
	 */
	public void setDataVisible()
	{
		XTableColumnModel colModel = (XTableColumnModel) myTable.getColumnModel();
		this.removeAll();
		for(int i = 3; i <= 37; i++)
		{
			if(colModel.isColumnVisible(colModel.getColumnByModelIndex(i)))
				this.add(chartPanels.get(i-3));
		}		
		this.validate();
	}

	/**
	 * Moves every x-axis at once to the five minutes ending at the current server time, like the
	 * timer but without reapplying the time zone and label format.
	 */
	public void refreshClock()
	{
		Date date = new Date(GlobalVar.serverTime);
		Calendar cal = new GregorianCalendar();
  	cal.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
  	cal.setTime(new Date(date.getTime()));	
		Millisecond now = new Millisecond(cal.getTime());	
			
		for(int i = 0; i < chartPanels.size(); i++)
		{					
			XYPlot plot = (XYPlot) chartPanels.get(i).getChart().getPlot();
	    ValueAxis domainAxis = plot.getDomainAxis(); 
	    domainAxis.setRange(now.getFirstMillisecond()-(300000), now.getFirstMillisecond());
		}				
	}
}
