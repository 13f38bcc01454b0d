package main.gui;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.GregorianCalendar;

import main.global.GlobalVar;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.jfree.ui.RectangleEdge;

/**
 * Mouse handler that lets the user drag the start and end of the reservation marker along the
 * chart's date axis.
 */
final class MouseMarker extends MouseAdapter {
    private final XYPlot plot;
    private final JFreeChart reschart;
    private long start;
    private long end;
    private final ChartPanel chartpanel;
    private final ReservationChartDlg parent;

    /**
     * When dragStart is false, the start cursor is never offered and a press always takes the
     * start from the dialog.
     */
    public MouseMarker(ReservationChartDlg dlg, ChartPanel panel, boolean dragStart) {
        parent = dlg;
        chartpanel = panel;
        reschart = chartpanel.getChart();
        plot = (XYPlot) reschart.getPlot();
        canDragStart = dragStart;
    }

    /**
     * Maps the mouse x position to epoch milliseconds on the domain axis. Any fraction of a
     * millisecond is dropped.
     */
    private long getTime(MouseEvent e) {
        Point2D p = chartpanel.translateScreenToJava2D(new Point(e.getX(), e.getY()));
        ChartRenderingInfo info = chartpanel.getChartRenderingInfo();
        Rectangle2D dataArea = info.getPlotInfo().getDataArea();
        DateAxis domainAxis = (DateAxis) plot.getDomainAxis();
        RectangleEdge domainAxisEdge = plot.getDomainAxisEdge();
        double chartX = domainAxis.java2DToValue(
                p.getX(), dataArea, domainAxisEdge);
        this.cal.setTimeInMillis((long) chartX);
        return this.cal.getTimeInMillis();
    }

    private void update() {
        parent.removeMarker();
        parent.addMarker(start, end);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // take the start time from the mouse when dragging the start cursor,
        // or over a normal area if the start may be dragged
        if (parent.getCursor() == startCursor || (parent.getCursor() == normalCursor && canDragStart)) {
            start = getTime(e);
        } else {
            start = parent.getStartDateTime();
        }

        // when dragging the start cursor, keep the current end time
        if (parent.getCursor() == startCursor) {
            end = parent.getEndDateTime();
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // no need for parent.removeMarker since update removed it before

        // dragging the start cursor changes the start,
        // anything else changes the end.

        if (parent.getCursor() == startCursor) {
            start = getTime(e);
        } else {
            end = getTime(e);
        }

        // A range whose end is not after its start is discarded, and the dialog keeps its previous
        // times.
        if (end > start) {
            parent.setStartDateTime(start);
            parent.setEndDateTime(end);
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {

        Range range = ((DateAxis) plot.getDomainAxis()).getRange();
        //
        //If the start cursor reaches the lower bound of the axis, move the slider left.
        //If the end cursor reaches the upper bound of the axis, move the slider right.
        //
        if (parent.getCursor() == startCursor) {
            this.start = getTime(e);
            this.cal.setTimeInMillis((long) range.getLowerBound());
            if (start <= cal.getTimeInMillis()) {
                parent.moveSlider(-1);
            }
        } else {
            end = getTime(e);
            this.cal.setTimeInMillis((long) range.getUpperBound());
            if (end >= cal.getTimeInMillis()) {
                parent.moveSlider(1);
            }
        }

        // The marker is redrawn on every drag event.
        update();
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // find out if we are within five minutes of either start or end
        // if so change cursor.

        long val = getTime(e);
        // 300000 ms is five minutes. With the end at 10:00, positions from 9:55 to 10:05 show the
        // end cursor. The end is tested first, so it wins where the start and end zones overlap.
        long mins = 300000;
        if (val >= parent.getEndDateTime() - mins && val <= parent.getEndDateTime() + mins) {
            parent.setCursor(endCursor);
        } else if (val >= parent.getStartDateTime() - mins && val <= parent.getStartDateTime() + mins && canDragStart) {
            parent.setCursor(startCursor);
        } else {
            parent.setCursor(normalCursor);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        parent.setCursor(normalCursor);
    }
    private final Cursor endCursor = new Cursor(Cursor.E_RESIZE_CURSOR);
    private final Cursor startCursor = new Cursor(Cursor.W_RESIZE_CURSOR);
    private final Cursor moveCursor = new Cursor(Cursor.MOVE_CURSOR);
    private final Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    /**
     * Used only to hold milliseconds; the time zone does not change the values returned.
     */
    GregorianCalendar cal = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
    private final boolean canDragStart;
}
