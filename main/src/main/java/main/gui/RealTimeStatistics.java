/*
 * Shows statistics for every port and subport in GlobalVar.SystemData. The layout has a scrolling
 * stack of one subform per object, a detail Statistics_Subpanel for the first object, and a 3D
 * line chart of percent usage. The constructor fills source with all ports and then all subports,
 * and that order sets both the stack order and the chart's row order. createDataset reads source,
 * so the list must be filled before the chart is built.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import main.global.GlobalVar;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetUtilities;

import project.api.data.Port;
import project.api.data.Statistics;
import project.api.data.Subport;

public class RealTimeStatistics extends javax.swing.JPanel {

    /** Creates new form RealTimeStatistics */
    public RealTimeStatistics() {
        initComponents();
        // Ports come first, then subports; each object's index in source is its row in the chart
        // dataset.
        ArrayList<Port> ports = GlobalVar.SystemData.getAllPorts();
        for (int i = 0; i < ports.size(); i++)
            source.add(ports.get(i));
        ArrayList<Subport> subports = GlobalVar.SystemData.getAllSubports();
        for (int i = 0; i < subports.size(); i++)
            source.add(subports.get(i));

        JPanel pnl = new JPanel();
        pnl.setLayout(new GridLayout(0, 2));
        // Adds one subform per object to pnl before pnl becomes the scroll pane's view.
        addComponentsToPane(pnl);
        StatisticsScrollPane.setViewportView(pnl);

        // Builds the chart with an empty title, axis labels "Seconds" and "Capacity", vertical
        // orientation, and legend, tooltips and URLs requested. The legend is removed straight
        // after.
        JFreeChart chart = ChartFactory.createLineChart3D("" ,"Seconds",
        "Capacity",createDataset(),PlotOrientation.VERTICAL ,
        true , true , true);

        chart.removeLegend();
        ChartPanel chartPanel = new ChartPanel(chart);
        chartPanel.setVisible(true);
        chartPanel.setSize(1000, 300);
        // graphPanel's generated GroupLayout holds no component, so the chart gets a layout that
        // places it.
        graphPanel.setLayout(new BorderLayout());
        graphPanel.add(chartPanel);

        //detail panel for the first source object
        if (!source.isEmpty()) {
            JPanel jPanel_Tx = new Statistics_Subpanel(true, source.get(0));
            // source.get(0) in the preceding statement needs at least one port or subport, so the
            // detail panel is only added when one exists.
            jPanel1.setLayout(new BorderLayout());
            jPanel1.add(jPanel_Tx);
        }

        // Lays the panel out again after the chart and detail panel were added to panels whose
        // layouts were replaced.
        validate();
    }

    public void addComponentsToPane(Container pane)
    {
        // Replaces the pane's layout with a vertical BoxLayout, so subforms stack top to bottom in
        // source order.
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

        for (int i = 0; i < source.size(); i++)
            addPanel("Button 1", pane, source.get(i));


    }

    /**
     * Adds a statistics subform panel for the given object to the container.
     * @param text
     * @param container
     * @param obj
     */
    private static void addPanel(String text, Container container, Object obj)
    {
        // Every subform gets left alignment, so they sit flush in the vertical BoxLayout, which
        // lines children up by their alignmentX.
        Statistics_panel_test_subform ppnl = new Statistics_panel_test_subform(obj);
        ppnl.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
        container.add(ppnl);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        graphPanel = new javax.swing.JPanel();
        StatisticsScrollPane = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();

        graphPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // graphPanel and jPanel1 get layouts holding only gaps, with preferred sizes of 766 by 119
        // and 770 by 100 pixels. The constructor swaps both for BorderLayout before adding
        // content.
        javax.swing.GroupLayout graphPanelLayout = new javax.swing.GroupLayout(graphPanel);
        graphPanel.setLayout(graphPanelLayout);
        graphPanelLayout.setHorizontalGroup(
            graphPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 766, Short.MAX_VALUE)
        );
        graphPanelLayout.setVerticalGroup(
            graphPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 119, Short.MAX_VALUE)
        );

        StatisticsScrollPane.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 770, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(StatisticsScrollPane, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 770, Short.MAX_VALUE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(graphPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // From top to bottom: the statistics list at a fixed height of 269 pixels, then the detail
        // panel and the chart at their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(StatisticsScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 269, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(graphPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    private CategoryDataset createDataset()
    {
        Comparable[] rowKeys = new Comparable[source.size()];
        // With no source objects there are no rows and no columns, so the dataset is empty.
        // Otherwise ten columns are pre-keyed 0, 5, …, 45, so objects with fewer statistics still
        // share the full set of keys.
        Comparable[] columnKeys = new Comparable[source.isEmpty() ? 0 : 10];
        double[][] data = new double[source.size()][10];
        for (int j = 0; j < columnKeys.length; j++)
            columnKeys[j] = j*5;

        for (int i = 0; i < source.size(); i++)
        {
            if (source.get(i) instanceof Port) {
                // The row key is the object's toString, which the chart uses to label that line.
                rowKeys[i] = (((Port) source.get(i)).toString());
                // The object's recorded statistics are read as they are.
                ArrayList<Statistics> statistics = ((Port) source.get(i)).getStatistics();

                for (int j = 0; j < statistics.size(); j++)
                {
                    // The column key is j*5, so the columns are 0, 5, …, 45 seconds; for example,
                    // j = 3 gives 15. The arrays hold exactly ten columns. More than ten
                    // statistics would throw ArrayIndexOutOfBoundsException, and fewer leave the
                    // remaining columns at zero.
                    columnKeys[j] = j*5;
                    data[i][j] = statistics.get(j).getPercentUsage(j);
                }
            }
            else if (source.get(i) instanceof Subport) {
                rowKeys[i] = (((Subport) source.get(i)).toString());
                ArrayList<Statistics> statistics = ((Subport) source.get(i)).getStatistics();

                // Subports follow the same column rule as ports.
                for (int j = 0; j < statistics.size(); j++)
                {
                    columnKeys[j] = j*5;
                    data[i][j] = statistics.get(j).getPercentUsage(j);
                }
            }
        }

        // Rows follow source order and columns follow the ten keys; data[i][j] is the value for
        // row i at column j.
        return DatasetUtilities.createCategoryDataset(rowKeys, columnKeys, data);
    }

    /**
     * Filled by the constructor with Port and Subport objects only; createDataset fills rows only
     * for those two types.
     */
    ArrayList<Object> source = new ArrayList<Object>();
    ArrayList<Statistics_panel_test_subform> panels = new ArrayList<Statistics_panel_test_subform>();
    private javax.swing.JScrollPane StatisticsScrollPane;
    private javax.swing.JPanel graphPanel;
    private javax.swing.JPanel jPanel1;

}
