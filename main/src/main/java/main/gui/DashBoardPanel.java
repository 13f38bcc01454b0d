/*
 * Builds a scrollable dashboard with one tile per switch returned by GlobalVar.SystemData. Each
 * tile shows a 3D bar chart of port counts, a sub-port chart (shown only when the license enables
 * it) and a label with the number of available blade slots. The constructor creates the form
 * components, stores this instance in GlobalVar.DashPanel and calls buildDash. buildDash works out
 * grid widths for three tiles per row and calls buildDashboardItem for each switch. That method
 * creates charts with zero-valued placeholder data, then calls updateDash, which counts ports and
 * sub-ports for one switch handle and swaps in new datasets. rebuildDash rebuilds every tile, and
 * TabClosing clears the global reference.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

import main.global.GlobalVar;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.TextAnchor;

import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

public class DashBoardPanel extends FloatablePanel
{
    /** Creates new form DashBoardPanel */
    public DashBoardPanel()
    {
        // initComponents must run first because buildDash installs its layout on layoutPanel,
        // which initComponents creates.
        initComponents();
        // Stores this instance globally; TabClosing resets the reference to null.
        GlobalVar.DashPanel = this;
        buildDash();
        super.setUI(true,"System Statistics",null,false);
    }

    /**
     * No icon is supplied for this panel.
     */
    @Override
    public javax.swing.ImageIcon getIcon() { return null; };

    /**
     * gridBag, c and gridWidths are set up by buildDash and read by buildDashboardItem; c is one
     * shared constraints object whose gridwidth is overwritten before each component is added.
     */
    GridBagLayout gridBag = null;
    GridBagConstraints c = null;
    /**
     * One entry per tile: 0 (GridBagConstraints.REMAINDER) makes the tile end its row, and 1 gives
     * it one cell so the row continues.
     */
    int[] gridWidths;
    
    /**
     * Builds tile i for switch swi, where count is the total number of tiles and is used to spot
     * the last one; dashBoardItem, gridBag, c and gridWidths must already be set by buildDash.
     */
    private void buildDashboardItem(int i,Switch swi,int count)
    {
        // The item must exist before createChartPanel and createSimplexChartPanel run, because
        // they store their charts into it.
        dashBoardItem[i] = new DashBoardItem();
        // updateDash uses this handle to find the tile it should refresh.
        dashBoardItem[i].handle = swi.getSwitchHandle();
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // create title panel with label
        JPanel titlePanel = new JPanel();
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
        JLabel titleLabel = new JLabel();
        titlePanel.add(titleLabel);
        // create chart panel
        JPanel chartContainerPanel = new JPanel();
        chartContainerPanel.setLayout(new BoxLayout(chartContainerPanel,BoxLayout.X_AXIS));
        final ChartPanel chartPanel = createChartPanel(i);
        // Maximum, minimum and preferred sizes are all 250x160, so BoxLayout keeps the chart at a
        // fixed size.
        chartPanel.setMaximumSize(new java.awt.Dimension(250,160));
        chartPanel.setMinimumSize(new java.awt.Dimension(250,160));
        chartPanel.setPreferredSize(new java.awt.Dimension(250,160));
        chartPanel.setMouseZoomable(false);
        // create popup for save and print
        JPopupMenu menu = new JPopupMenu();
        // This replaces ChartPanel's popup with just save and print; an IOException from the save
        // dialog is logged and not rethrown.
        Action SaveAs = new AbstractAction("Save as...")
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    chartPanel.doSaveAs();
                }
                catch (IOException ex)
                {
                    Logger.getLogger(DiagEyeDlg.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        Action Print = new AbstractAction("Print...")
        {
            public void actionPerformed(ActionEvent e)
            {
                chartPanel.createChartPrintJob();
            }
        };
        menu.add(SaveAs);
        menu.add(Print);
        chartPanel.setPopupMenu(menu);
        chartContainerPanel.add(chartPanel);
        // Create simplex panel for NEXession
        JPanel simplexChartContainerPanel = new JPanel();
        simplexChartContainerPanel.setLayout(new BoxLayout(simplexChartContainerPanel,BoxLayout.X_AXIS));
        // The sub-port chart is always created and stored in the item, even when it is not shown,
        // because updateDash updates simplexChart unconditionally.
        final ChartPanel simplexChartPanel = createSimplexChartPanel(i);
        simplexChartPanel.setMaximumSize(new java.awt.Dimension(250,160));
        simplexChartPanel.setMinimumSize(new java.awt.Dimension(250,160));
        simplexChartPanel.setPreferredSize(new java.awt.Dimension(250,160));
        simplexChartPanel.setMouseZoomable(false);
        JPopupMenu simplexMenu = new JPopupMenu();
        Action SaveAsSimplex = new AbstractAction("Save as...")
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    simplexChartPanel.doSaveAs();
                }
                catch (IOException ex)
                {
                    Logger.getLogger(DiagEyeDlg.class.getName()).log(Level.SEVERE,null,ex);
                }
            }
        };
        Action PrintSimplex = new AbstractAction("Print...")
        {
            public void actionPerformed(ActionEvent e)
            {
                simplexChartPanel.createChartPrintJob();
            }
        };
        simplexMenu.add(SaveAsSimplex);
        simplexMenu.add(PrintSimplex);
        simplexChartPanel.setPopupMenu(simplexMenu);
        simplexChartContainerPanel.add(simplexChartPanel);
        // Create status panel
        JPanel switchPanel = new JPanel();
        switchPanel.setLayout(new BoxLayout(switchPanel,BoxLayout.X_AXIS));
        titleLabel.setText("Switch: " + swi.getObjectName());
        setName("Switch: " + swi.getObjectName());
        // available pim panel
        JPanel availPimPanel = new JPanel();
        availPimPanel.setLayout(new BoxLayout(availPimPanel,BoxLayout.X_AXIS));
        JLabel availPimLabel = new JLabel();
        // The label is kept in the item so updateDash can set its text later.
        this.dashBoardItem[i].availPimLabel = availPimLabel;
        availPimPanel.add(availPimLabel);
        //add gui elements
        panel.add(new JSpacerPanel(0,10));
        panel.add(titlePanel);
        panel.add(new JSpacerPanel(0,10));
        panel.add(chartContainerPanel);
        // The sub-port chart is added only when the license key enables it; the same flag chooses
        // the tile height below.
        if(GlobalVar.licenseKey.getSimplexEnabled())
        {
            panel.add(new JSpacerPanel(0,10));
            panel.add(simplexChartContainerPanel);
        }
        // status panel is currently not implemented
        panel.add(new JSpacerPanel(0,10));
        panel.add(availPimPanel);
        // Called only after the item's handle, chart, simplexChart and availPimLabel are set,
        // since updateDash looks the item up by handle and writes to all of these.
        updateDash(swi.getSwitchHandle());
        panel.setBorder(new LineBorder(new java.awt.Color(0,0,0),1,true));
        // set size
        panel.setPreferredSize(new java.awt.Dimension (300,(GlobalVar.licenseKey.getSimplexEnabled() ? 400 : 250)));
        panel.setMaximumSize(new java.awt.Dimension (300,(GlobalVar.licenseKey.getSimplexEnabled() ? 400 : 250)));
        panel.setMinimumSize(new java.awt.Dimension (300,(GlobalVar.licenseKey.getSimplexEnabled() ? 400 : 250)));
        // GridBagLayout.setConstraints copies the constraints, so changing c afterwards does not
        // affect components already added.
        c.gridwidth = gridWidths[i];
        gridBag.setConstraints(panel,c);
        layoutPanel.add(panel);
        // After a row-ending tile, a spacer with REMAINDER takes a whole row as a vertical gap.
        // After the last tile of a short row, the spacer closes that row. Example with 4 switches,
        // widths [1,1,0,1]: tile 2 ends row one and is followed by a spacer row; tile 3 is last
        // and gets width 1, followed by a closing spacer.
        if(gridWidths[i] == 0 || (i+1 == count))
        {
            JSpacerPanel spacer = new JSpacerPanel(1,10);
            c.gridwidth = 0;
            gridBag.setConstraints(spacer,c);
            layoutPanel.add(spacer);
        }
        else
        {
            // Between tiles in the same row, a 30x50 spacer takes one cell as a horizontal gap.
            JSpacerPanel spacer = new JSpacerPanel(30,50);
            c.gridwidth = 1;
            gridBag.setConstraints(spacer,c);
            layoutPanel.add(spacer);
        }
    }
    
    /**
     * One item per switch, in the order of getAllSwitches; buildDash replaces the array.
     */
    protected DashBoardItem[] dashBoardItem;

    /**
     * Lays out every switch tile on layoutPanel with a fresh GridBagLayout, three tiles per row.
     */
    private void buildDash()
    {
        ArrayList<Switch> switches;
        switches = GlobalVar.SystemData.getAllSwitches();
        int count = switches.size();
        int newCount = count;
        
        dashBoardItem = new DashBoardItem[newCount];
        gridBag = new GridBagLayout();
        layoutPanel.setLayout(gridBag);
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        // Example with 7 switches: fullRows = 2 and lastRow = 1, so gridWidths becomes
        // [1,1,0,1,1,0,1].
        int perRow = 3;
        int fullRows = newCount / perRow;
        int lastRow = newCount % perRow;
        gridWidths = new int[newCount];
        for(int x=0 ; x < fullRows ; x++)
        {
            for(int y=0 ; y < perRow ; y++)
            {
                // Only the third tile of a full row gets 0, which ends the row.
                if((y + 1) == perRow)
                {
                    gridWidths[x * perRow + y] = 0;
                }
                else
                {
                    gridWidths[x * perRow + y] = 1;
                }
            }
        }
        // Tiles in a short last row all get width 1; buildDashboardItem closes that row with a
        // spacer when i + 1 == count.
        for(int y=0; y < lastRow; y++)
        {
            gridWidths[newCount - lastRow + y] = 1;
        }
        
        // iNext always equals i, so tile i belongs to switch i.
        int iNext = 0;
        for(int i=0;i< count;i++)
        {
            buildDashboardItem(iNext,switches.get(i),newCount);
            iNext += 1;
        }
    }
    
    /**
     * Removes all old tiles, then builds new tiles, a new layout and a new dashBoardItem array
     * from the current switch list; validate lays out the new components.
     */
    public void rebuildDash()
    {
        layoutPanel.removeAll();
        buildDash();
        validate();
    }
    
    /**
     * Recounts statistics for the switch with this handle and pushes them into its tile. All
     * counting happens before the tile lookup, so if no tile has this handle the method returns
     * without changing anything.
     */
    public void updateDash(int handle)
    {
        int portAlmCount = 0;
        int portConCount = 0;
        int subportConCount = 0;
        int totalDefinedPortCount = 0;
        int totalDefinedSimplexCount = 0;
        Port port;
        Subport rxSubport;
        Subport txSubport;

        // get the total available PIM count in the domain
        ArrayList<Pim> pims = GlobalVar.SystemData.getAllUndefinedPims(handle);
        int totalAvailPim;
        // A null PIM list counts as zero available slots.
        if(pims != null)
            totalAvailPim = pims.size();
        else
            totalAvailPim = 0;
        // Ports are examined only when the domain reports a positive total port count.
        int totalPortCount = GlobalVar.SystemData.getTotalPortCountInDomain(handle);
        // update values
        if (totalPortCount > 0)
        {
            // get ports
            ArrayList<Port> ports = GlobalVar.SystemData.getAllDefinedPortsInDomain(handle);
            if (ports != null)
            {
                // count ports
                totalDefinedPortCount = ports.size();
                for(int j=0; j<totalDefinedPortCount; j++)
                {
                    port = ports.get(j);
                    // The returned PIM is not used.
                    GlobalVar.SystemData.getPim(port);
                    
                    // Subport 0 is read as rx and subport 1 as tx; either may be null.
                    rxSubport = port.getSubport(0);
                    txSubport = port.getSubport(1);
                    
                    // A port counts as connected if it, or either subport, is connected or
                    // packet-connected. In this branch an alarm is counted only for such connected
                    // ports.
                    if(port.isConnected() || port.isPacketConnected() ||
                            (rxSubport != null && (rxSubport.isConnected() || rxSubport.isPacketConnected())) ||
                            (txSubport != null && (txSubport.isConnected() || txSubport.isPacketConnected()))
                            )
                    {
                        // when one of the sub ports is connected, this port would be treated as connected, no matter it is connected explicitly or associated to anouther port
                        portConCount++;
                        if (port.isAlarmed())
                            portAlmCount++;
                    }
                    else    // no sub ports defined or all undefined
                    {
                        // port is connected explicitly or associated with another port
                        if(port.isxSLAssociated())    // if it is NEXession ssoicated, only when a connId is present it would be treated as connected
                        {
                            // Here the port counts as connected only if its connection info has a
                            // non-empty connected-to name, but its alarm is counted either way.
                            if (!port.getConnInfo().getConnectedToName().isEmpty())
                                portConCount++;
                            if (port.isAlarmed())
                                portAlmCount++;
                        }
                        else
                        {
                            // A port that is neither connected nor xSL-associated adds to the
                            // alarm count only if it is xSL.
                            if (port.isxSL() && port.isAlarmed())
                                portAlmCount++;
                        }
                    }
                }
            }
        }
        
        // Sub-port counts are gathered separately from port counts and drive the second chart.
        int totalSimplexCount = GlobalVar.SystemData.getTotalSubportCountInDomain(handle);
        // update values
        if (totalSimplexCount > 0)
        {
            // get ports
            ArrayList<Subport> subports = GlobalVar.SystemData.getAllDefinedSubportsInDomain(handle);
            if (subports != null)
            {
                // count ports
                totalDefinedSimplexCount = subports.size();
                for(int j=0; j<totalDefinedSimplexCount; j++)
                {
                    Subport subport = subports.get(j);
                    if(subport.isConnected() || subport.isPacketConnected())
                    {
                        subportConCount++;
                    }
                }
            }
        }
    
        // update values
        DashBoardItem dashItem = null;
        // Linear search; if two items share a handle, the first one wins.
        for(int i=0;i<dashBoardItem.length;i++)
        {
            if(handle == dashBoardItem[i].handle)
            {
                dashItem = dashBoardItem[i];
                break;
            }
        }
        if(dashItem == null)
        {
            return;
        }
        // The tick unit is the total divided by 5, rounded up. For 12 ports that is ceil(2.4) = 3,
        // which gives about five ticks.
        CategoryPlot plot = (CategoryPlot)dashItem.chart.getPlot();
        ((NumberAxis)plot.getRangeAxis()).setAutoRangeIncludesZero(false);
        ((NumberAxis)plot.getRangeAxis()).setTickUnit(new NumberTickUnit(Math.ceil(totalPortCount / 5.0)));
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        // A zero count is stored as null rather than 0.0, so that series draws no bar and no value
        // label.
        if (totalPortCount != 0)
        {
            dataset.addValue(totalPortCount,"Total","");
        }
        else
        {
            dataset.addValue(null,"Total","");
        }
        if (totalDefinedPortCount != 0)
        {
            dataset.addValue(totalDefinedPortCount,"Defined","");
        }
        else
        {
            dataset.addValue(null,"Defined","");
        }
        if (portConCount != 0)
        {
            dataset.addValue(portConCount,"Connected","");
        }
        else
        {
            dataset.addValue(null,"Connected","");
        }
        if (portAlmCount != 0)
        {
            dataset.addValue(portAlmCount,"Alarmed","");
        }
        else
        {
            dataset.addValue(null,"Alarmed","");
        }
        // Series keys are added in the same order as the placeholder dataset (Total, Defined,
        // Connected, Alarmed), so series indexes 0–3 keep the colors set in createChart.
        plot.setDataset(dataset);

        // The sub-port chart is updated even when the license hides it; its tick unit uses the
        // same rule as above, based on the total sub-port count.
        CategoryPlot simplexplot = (CategoryPlot)dashItem.simplexChart.getPlot();
        ((NumberAxis)simplexplot.getRangeAxis()).setAutoRangeIncludesZero(false);
        ((NumberAxis)simplexplot.getRangeAxis()).setTickUnit(new NumberTickUnit(Math.ceil(totalSimplexCount / 5.0)));
        DefaultCategoryDataset simplexdataset = new DefaultCategoryDataset();
        if (totalSimplexCount != 0)
        {
            simplexdataset.addValue(totalSimplexCount,"Total","");
        }
        else
        {
            simplexdataset.addValue(null,"Total","");
        }
        if (totalDefinedSimplexCount != 0)
        {
            simplexdataset.addValue(totalDefinedSimplexCount,"Defined","");
        }
        else
        {
            simplexdataset.addValue(null,"Defined","");
        }
        if (subportConCount != 0)
        {
            simplexdataset.addValue(subportConCount,"Connected","");
        }
        else
        {
            simplexdataset.addValue(null,"Connected","");
        }
        simplexplot.setDataset(simplexdataset);
        // update availbale pim count
        dashItem.availPimLabel.setText("Available Blade Slots: " + totalAvailPim);
    }

    /**
     * Clears the global reference and always returns true.
     */
    @Override
    public boolean TabClosing()
    {
        GlobalVar.DashPanel = null;
        return true;
    }

    // createChartPanel
    private ChartPanel createChartPanel(int i)
    {
        // create chart
        dashBoardItem[i].chart = createChart(createDataset(i));
        // Wraps the chart just stored in the item, so the item and the panel share one JFreeChart.
        return new ChartPanel(dashBoardItem[i].chart);
    }
    
    // createDataset
    private CategoryDataset createDataset(int i)
    {
        // Placeholder values only; the first updateDash for this tile replaces this dataset. The
        // order of the four series fixes their colors.
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        dataset.addValue(0.0d,"Total","");
        dataset.addValue(0.0d,"Defined","");
        dataset.addValue(0.0d,"Connected","");
        dataset.addValue(0.0d,"Alarmed","");
        return dataset;
    }

    // createChart
    private static JFreeChart createChart(CategoryDataset dataset)
    {
        // Arguments: chart title, empty axis labels, vertical bars, a legend, and no tooltips or
        // URLs.
        JFreeChart chart = ChartFactory.createBarChart3D("Port Statistics","","",dataset,
        PlotOrientation.VERTICAL,true,false,false);
        CategoryPlot plot = (CategoryPlot) chart.getPlot();
        plot.setForegroundAlpha(1.0f);
        final BarRenderer3D barRenderer = (BarRenderer3D) plot.getRenderer();
        // Series paint goes by index, which follows insertion order: orange for Total, blue for
        // Defined, green for Connected, red for Alarmed.
        barRenderer.setSeriesPaint(0,new Color(239,116,29));
        barRenderer.setSeriesPaint(1,Color.blue);
        barRenderer.setSeriesPaint(2,Color.green);
        barRenderer.setSeriesPaint(3,Color.red);
        // Each bar is labeled with its value, placed above the bar top and offset by 10.
        barRenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
        barRenderer.setBaseItemLabelsVisible(true);
        barRenderer.setItemLabelAnchorOffset(10.0);
        barRenderer.setBasePositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12,
                TextAnchor.BASELINE_LEFT));
        ((NumberAxis) plot.getRangeAxis()).setUpperMargin(0.15);
        return chart;
    }

    // createSimplexChartPanel
    private ChartPanel createSimplexChartPanel(int i)
    {
        // create chart
        dashBoardItem[i].simplexChart = createSimplexChart(createSimplexDataset(i));
        return new ChartPanel(dashBoardItem[i].simplexChart);
    }
    
    // createSimplexDataset
    private CategoryDataset createSimplexDataset(int i)
    {
        // Same as createDataset but without the Alarmed series, so three series keep the first
        // three colors.
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        dataset.addValue(0.0d,"Total","");
        dataset.addValue(0.0d,"Defined","");
        dataset.addValue(0.0d,"Connected","");
        return dataset;
    }

    // createSimplexChart
    private static JFreeChart createSimplexChart(CategoryDataset dataset)
    {
        // Built like createChart, for sub-port counts, with three series colors.
        JFreeChart chart = ChartFactory.createBarChart3D("Sub-Port Statistics","","",dataset,
        PlotOrientation.VERTICAL,true,false,false);
        CategoryPlot plot = (CategoryPlot) chart.getPlot();
        plot.setForegroundAlpha(1.0f);
        final BarRenderer3D barRenderer = (BarRenderer3D) plot.getRenderer();
        barRenderer.setSeriesPaint(0,new Color(239,116,29));
        barRenderer.setSeriesPaint(1,Color.blue);
        barRenderer.setSeriesPaint(2,Color.green);
        barRenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
        barRenderer.setBaseItemLabelsVisible(true);
        barRenderer.setItemLabelAnchorOffset(10.0);
        barRenderer.setBasePositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12,
                TextAnchor.BASELINE_LEFT));
        ((NumberAxis) plot.getRangeAxis()).setUpperMargin(0.15);
        return chart;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // //GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();
        layoutPanel = new JPanel();
        borderNorthPanel = new JPanel();
        borderSouthPanel = new JPanel();
        borderEasttPanel = new JPanel();
        borderWestPanel = new JPanel();

        setLayout(new BorderLayout());

        jPanel1.setLayout(new BorderLayout());

        // layoutPanel starts with no layout manager; buildDash installs a GridBagLayout.
        layoutPanel.setLayout(null);
        jPanel1.add(layoutPanel, BorderLayout.CENTER);

        jPanel1.add(borderNorthPanel, BorderLayout.PAGE_START);

        jPanel1.add(borderSouthPanel, BorderLayout.PAGE_END);

        jPanel1.add(borderEasttPanel, BorderLayout.LINE_END);

        jPanel1.add(borderWestPanel, BorderLayout.LINE_START);

        // The tile area is inside a scroll pane, so any number of tiles can be reached by
        // scrolling.
        jScrollPane1.setViewportView(jPanel1);

        add(jScrollPane1, BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel borderEasttPanel;
    private JPanel borderNorthPanel;
    private JPanel borderSouthPanel;
    private JPanel borderWestPanel;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    /**
     * Container for all switch tiles and spacers; rebuildDash empties it.
     */
    private JPanel layoutPanel;
    // End of variables declaration//GEN-END:variables

}
