/*
 * A floatable panel for one reservation report, with a toolbar for that report on top and a
 * scrollable, initially empty content panel below. Its title comes from the report's name, and
 * closing the tab is handed to the owning statistics panel.
 */
package main.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;

import project.api.data.ReservationReport;

public class ReservationReportPanel
    extends FloatablePanel
{
    public ReservationReportPanel(
        ReservationStatisticsPanel p, 
        ReservationReport r)
    {
        this.setLayout(new BorderLayout());

        parent = p;
        report = r;

        // The toolbar gets this panel, the report and 0 as its third argument.
        rrToolBar = 
            new ReservationReportToolBar(
                this, 
                report, 
                0);
        this.add(rrToolBar, BorderLayout.NORTH);

        report_panel = new JPanel();
        report_panel.setLayout(new BorderLayout());

        // The scroll pane wraps report_panel, which starts empty with a BorderLayout for content
        // added later.
        report_pane =
            new JScrollPane(
                report_panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        this.add(report_pane, BorderLayout.CENTER);
        
        setUI(true, r.toString(), null, true);
    }

    public ReservationReport getReport()
    {
        return report;
    }

    /**
     * Builds a vertical 3D bar chart with a legend, blank axis labels and no tooltips or URLs, and
     * returns it without placing it in any panel.
     */
    private static JFreeChart createChart(CategoryDataset dataset)
    {
        // create the chart...
        JFreeChart chart =
            ChartFactory.createBarChart3D("Sub-Port Statistics", // chart title
                "", // domain axis label
                "", // range axis label
                dataset, // data
                PlotOrientation.VERTICAL, // orientation
                true, // include legend
                false, // tooltips?
                false // URLs?
            );

        return chart;
    }
    
    public void updateTitle()
    {
        super.updateTitle(report.getObjectName());
    }
    
    /**
     * Asks the parent to close this tab, then returns true.
     */
    public boolean TabClosing()
    {
        parent.closeTab(this);
        return true;
    }

    private final ReservationStatisticsPanel parent;
    private final ReservationReport report;
    private final ReservationReportToolBar rrToolBar;
    
    JScrollPane report_pane;

    JPanel report_panel;
}
