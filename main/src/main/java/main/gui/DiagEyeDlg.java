/*
 * A modal dialog that fetches an eye pattern for one chassis, board and link through
 * DiagnosticsAPI. It plots the pattern as a JFreeChart line chart of 16 series with 56 points
 * each. The constructor stores the location and calls refresh, which rebuilds the chart panel, or
 * leaves it empty and reports failure. The Refresh button repeats that call under a wait cursor.
 * Chassis, board and link sit in static fields so the static createChart can build its title from
 * them. goodEye records whether the last refresh produced a chart.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import main.global.GlobalVar;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import project.api.DiagnosticsAPI;
import project.api.data.Eye;

public class DiagEyeDlg extends JDialogX {

    // declare a private member variable for the Eye
	private Eye myEye = null;
    /**
     * Passed unchanged to getTheEye on every refresh.
     */
    private int mySwiHanle = 0;
    /**
     * Static and shared by every instance, so constructing another dialog overwrites these three
     * values for all dialogs, both for queries and chart titles.
     */
    private static int myChassis = 0;
    private static int myBoard = 0;
    private static int myLink = 0;
    /**
     * Set true only after a refresh has added a chart, and reset to false at the start of each
     * refresh.
     */
    private boolean goodEye = false;
    
    /** Creates new form EyeDlg */
    public DiagEyeDlg(int swiHandle, int chassis, int board, int link) {
        // Modal, owned by the application's main window.
        super(GlobalVar.appMain,true);
        // Must run before setDefaultButton, since RefreshButton is only created inside
        // initComponents.
        initComponents();
        this.getRootPane().setDefaultButton(RefreshButton);
        mySwiHanle = swiHandle;
        myChassis = chassis;
        myBoard = board;
        myLink = link;
        // The eye is read before the dialog is shown. On failure the dialog is still constructed,
        // so the caller can check goodEye() to decide whether to display it. The cursor is reset
        // in both branches.
        if (refresh()) {
            this.setLocationRelativeTo(GlobalVar.appMain);
            GlobalVar.appMain.setCursor(GlobalVar.normalCursor);
        }
        else {
            GlobalVar.appMain.setCursor(GlobalVar.normalCursor);
            JOptionPane.showMessageDialog(GlobalVar.appMain, "Error reading eye!", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Reports the outcome of the most recent refresh.
     */
    public boolean goodEye() {
        return goodEye;
    }
    
    private boolean refresh() {
        // Clearing the old eye and chart first means a failed read leaves the panel empty rather
        // than showing stale data.
        myEye = null;
        GraphPanel.removeAll();
        
        goodEye = false;
        
        // Ask the API for the latest Eye
        DiagnosticsAPI diagApi = new DiagnosticsAPI();
       	myEye = diagApi.getTheEye(mySwiHanle, myChassis, myBoard, myLink);
        
        if (myEye != null) {
            // now use the myEye object to get the data and graph it
            // use: myEye.getPoint(v,h);   where v is the vertical 0 - 15 (16 total), h in horizontal 0 - 55 (56 total)
            XYDataset dataset = createDataset();
		    JFreeChart chart = createChart(dataset);
		    final ChartPanel chartPanel = new ChartPanel(chart);
		    // Mouse zoom is turned off so the fixed axis ranges set in createChart stay in place.
		    chartPanel.setMouseZoomable(false);
            // This menu replaces the chart panel's default popup menu, leaving only save and
            // print.
            JPopupMenu menu = new JPopupMenu();
            Action SaveAs = new AbstractAction("Save as...") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        chartPanel.doSaveAs();
                    } catch (IOException ex) {
                        // A failed save is only logged; the user sees no message.
                        Logger.getLogger(DiagEyeDlg.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            };
            Action Print = new AbstractAction("Print...") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    chartPanel.createChartPrintJob();
                }
            };
            menu.add(SaveAs);
            menu.add(Print);
            chartPanel.setPopupMenu(menu);
		    GraphPanel.add(chartPanel);
            goodEye = true;
          
        }
        // lay out and redraw the panel after its contents changed
        GraphPanel.revalidate();
        GraphPanel.repaint();
        return goodEye;
    }
    
    /**
     * Requires myEye to be non-null. Each outer index i becomes one series, and each inner index j
     * becomes its x value. For example, series "S3" holds getPoint(2, j) at x = j for j from 0 to
     * 55.
     */
    private XYDataset createDataset() {
        XYSeriesCollection dataset = new XYSeriesCollection();
        
        for (int i=0; i < 16; i++) {
            XYSeries series = new XYSeries("S"+(i+1));
            for (int j=0; j < 56; j++) {
                series.add(j ,myEye.getPoint(i,j));
            }
            dataset.addSeries(series);
        }
        
       
        return dataset;
        
    }
    
    private static JFreeChart createChart(XYDataset dataset) {
       // Reads the static location fields, which is why they cannot be instance fields while this
       // method stays static.
       String title = "Eye Pattern - Chassis: "+myChassis+"  Blade: "+myBoard+"  Link: "+myLink;
       // The three false flags turn off the legend, tooltips and URLs, so the 16 series are
       // unlabelled on screen.
       JFreeChart chart = ChartFactory.createXYLineChart(
           title,
           "Time (ps)",
           "Voltage (mV)",
           dataset,
           PlotOrientation.VERTICAL,
           false,
           false,
           false
       );
       chart.getTitle().setFont(new Font("SansSerif",Font.BOLD,16));
       XYPlot plot = chart.getXYPlot();
       // This cast relies on createXYLineChart installing an XYLineAndShapeRenderer.
       XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer();
       // Draws a filled, outlined marker at every sample point in addition to the lines.
       renderer.setBaseShapesVisible(true); 
       renderer.setBaseShapesFilled(true); 
       renderer.setDrawOutlines(true);
       
       NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
       rangeAxis.setStandardTickUnits( NumberAxis.createIntegerTickUnits() );   // force whole number ticks
       // A fixed 0 to 600 range keeps the scale identical across refreshes; values outside it fall
       // off the plot.
       rangeAxis.setRange(0, 600);
    
       NumberAxis domainAxis = (NumberAxis) plot.getDomainAxis();
       domainAxis.setStandardTickUnits( NumberAxis.createIntegerTickUnits() );   // force whole number ticks
       // Matches the 56 horizontal indices, 0 to 55, used as x values in createDataset.
       domainAxis.setRange(0, 55);
       
       return chart;
    }


   
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {

        RefreshButton = new JButton();
        GraphPanel = new JPanel();
        jCancelBtn = new JButton();

        // Closing the window disposes the dialog, the same as the Cancel button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Eye Pattern");

        RefreshButton.setText("Refresh");
        RefreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RefreshButtonActionPerformed(evt);
            }
        });

        // BorderLayout lets the single ChartPanel added in refresh fill the whole graph area.
        GraphPanel.setLayout(new java.awt.BorderLayout());

        jCancelBtn.setText("Cancel");
        jCancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCancelBtnActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(528, Short.MAX_VALUE)
                .addComponent(RefreshButton)
                .addGap(18, 18, 18)
                .addComponent(jCancelBtn)
                .addGap(20, 20, 20))
            .addComponent(GraphPanel, GroupLayout.DEFAULT_SIZE, 702, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(GraphPanel, GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(RefreshButton)
                    .addComponent(jCancelBtn))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void RefreshButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_RefreshButtonActionPerformed
        // The wait cursor is shown on this dialog only while the API call and chart rebuild run.
        CursorControl.startWaitCursor(this);
        boolean success = refresh();
        CursorControl.stopWaitCursor(this);
        
        if (!success) {
            // The error dialog is parented to this dialog, unlike the constructor's, which uses
            // the main window because this dialog is not yet shown.
            JOptionPane.showMessageDialog(this, "Error reading eye!", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_RefreshButtonActionPerformed

    private void jCancelBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCancelBtnActionPerformed
        dispose();
    }//GEN-LAST:event_jCancelBtnActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel GraphPanel;
    private javax.swing.JButton RefreshButton;
    private javax.swing.JButton jCancelBtn;
    // End of variables declaration//GEN-END:variables
    
}
