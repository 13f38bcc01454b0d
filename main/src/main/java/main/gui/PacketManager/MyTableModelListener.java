/*
 * Keeps the real-time chart in step with the checkbox column of the dashboard real-time table.
 * When column 0 of a row changes and column 2 holds a Subport, ticking adds that subport to the
 * chart and stores the color it was given in column 1. Unticking removes it and resets that cell
 * to white. The table's numChartData counter caps the chart at ten entries.
 */
package main.gui.PacketManager;

import java.awt.Color;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import project.api.data.Subport;

class MyTableModelListener implements TableModelListener
{
    DashboardRealTimeTable table;
    DashboardRealTimeChart chart;

    MyTableModelListener(DashboardRealTimeTable table, DashboardRealTimeChart chart)
    {
        this.table = table;
        this.chart = chart;
    }

    @Override
    public void tableChanged(TableModelEvent tme)
    {
        if(tme.getType() == TableModelEvent.UPDATE)
        {
            // Only the first row of the event is handled, so a multi-row update affects just that
            // row.
            int row = tme.getFirstRow();
            int col = tme.getColumn();

            switch (col)
            {
                case 0:
                    Object obj = table.getValueAt(row, 2);
                    if (obj instanceof Subport)
                    {
                        if ((Boolean)table.getValueAt(row,col))
                        {
                            // At ten entries a tick is ignored: the box stays set, nothing is
                            // charted, and the color cell is left unchanged.
                            if (table.numChartData<10)
                            {
                                Color c = chart.addToChart(((Subport)obj).getObjectId());
                                // If the model raises an event for this write, that event is for
                                // column 1, which the switch ignores.
                                table.setValueAt(c, row, 1);
                                table.numChartData++;
                            }
                        }
                        else
                        {
                            Object prev = table.getValueAt(row, 1);
                            // White or null in column 1 means the row was never charted, so the
                            // counter is left alone; this keeps numChartData equal to the number
                            // of charted subports when a row ignored at the cap is unticked.
                            if (prev != null && !Color.white.equals(prev))
                            {
                                chart.removeFromChart(((Subport)obj).getObjectId());
                                table.numChartData--;
                            }
                            table.setValueAt(Color.white, row, 1);
                        }
                    }
                    break;
            }
        }
    }
}
