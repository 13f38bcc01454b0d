/*
 * Routes mouse input on a chart between a zoom panel's scroll bar and the JFreeChart panel. Wheel
 * turns zoom the zoom panel in or out. A Ctrl-drag on a zoomed chart moves the scroll bar one step
 * per motion event, and other drags, presses and releases go to the chart panel. Change and chart
 * events are ignored.
 */
package main.gui.Graphing;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.event.ChartChangeEvent;
import org.jfree.chart.event.ChartChangeListener;

class ZoomScrollChangeListener implements ChangeListener,ChartChangeListener,ChartMouseListener,MouseListener,MouseWheelListener,MouseMotionListener 
{
    private final JScrollBar scrollBar;
    private final ChartPanel chartPanel;
    private final DataSetZoomPanel dzPanel;
    
    private final DataSetViewerPanel parent;
    /**
     * Last mouse x, shared by mousePressed and mouseDragged to tell drag direction; -1 until the
     * first press or Ctrl-drag step.
     */
    private int previousX = -1;

    public ZoomScrollChangeListener(DataSetViewerPanel viewer,DataSetZoomPanel zoomPanel)
    {
        dzPanel = zoomPanel;
        scrollBar = dzPanel.getScrollBar();
        parent = viewer;

        chartPanel = parent.getChartPanel();
    }

    @Override
    public void stateChanged(ChangeEvent e){}
    
    @Override
    public void chartChanged(ChartChangeEvent event){}

    @Override
    public void mouseWheelMoved(MouseWheelEvent e)
    {
        // Only a positive rotation zooms out, so a zero rotation zooms in as a negative one does.
        if(e.getWheelRotation() > 0)
            dzPanel.zoomOut();
        else
            dzPanel.zoomIn();
    }

    /*
     * Ctrl-drag pans a zoomed chart via the scroll bar; plain drags go to the chart panel.
     */
    @Override
    public void mouseDragged(MouseEvent e)
    {
        if(e.isControlDown())
        {
            if(dzPanel.isZoomed()) 
            {
                int val = scrollBar.getValue();
                int x = e.getX();

                // Equal x counts as moving right, e.g. previousX 30 and x 30 adds 1 to the value.
                if(x < previousX)
                {
                    // Each bound is checked against the value read before the step, so a value
                    // starting within 0 to 100 stays there.
                    if(val > 0)
                        scrollBar.getModel().setValue(scrollBar.getValue() - 1);
                }
                else if(val < 100)
                    scrollBar.getModel().setValue(scrollBar.getValue() + 1);
                previousX = x;
            }
        }
        else
        {
            chartPanel.mouseDragged(e);
        }
    }

    @Override
    public void chartMouseClicked(ChartMouseEvent cme){}
    @Override
    public void chartMouseMoved(ChartMouseEvent cme){}

    public void mouseMoved(MouseEvent e){}
    public void mouseClicked(MouseEvent e){}
    public void mousePressed(MouseEvent e)
    {
        // A Ctrl press on an unzoomed chart is dropped; otherwise x becomes the drag origin.
        if(!e.isControlDown() || dzPanel.isZoomed())
        {
            previousX = e.getX();
            chartPanel.mousePressed(e);
        }
    }
    public void mouseReleased(MouseEvent e)
    {
        if(!e.isControlDown() || dzPanel.isZoomed())
        {
            chartPanel.mouseReleased(e);
            // Runs after chartPanel.mouseReleased, so the zoom panel is notified only once the
            // chart panel has handled the release.
            dzPanel.mouseZoomed();
        }
    }
    public void mouseEntered(MouseEvent e){}
    public void mouseExited(MouseEvent e){}
}
