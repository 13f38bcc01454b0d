/*
 * Links the checkbox column of the dashboard utilization table to utilization data sets. Ticking a
 * row whose name column holds a Subport asks the global DataSetManager for that subport's
 * utilization data set and registers the table as its change and loading listener. Unticking
 * removes the data set from the viewer chart and sends a utilization stats command for the subport
 * over the selected time frame. The table's numChartData counter, together with the m_counted set,
 * limits charting to twelve subports and makes only counted rows lower the counter.
 */
package main.gui.PacketManager;

import ipath.cmds.GetUtilStatsCmd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import main.DataSetManager.DataSet;
import main.DataSetManager.DataSetManager;
import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.Graphing.DataSetViewerPanel;

import project.api.data.BaseObject;
import project.api.data.Heading;
import project.api.data.Subport;

class MyUtilTableModelListener implements TableModelListener
{
    DashboardUtilizationTable table;
    DataSetViewerPanel chart;
    /**
     * The checkbox column is fixed at 0; the name column default of 2 is overwritten by the
     * constructor.
     */
    int m_checkCol = 0;
    int m_nameCol = 2;
    /**
     * Holds Subport.toString() keys of rows that raised numChartData; an untick lowers the counter
     * only when its key is removed here, so a row ignored at the cap never lowers the count.
     */
    private final Set<String> m_counted = new HashSet<String>();

    MyUtilTableModelListener(DashboardUtilizationTable table, DataSetViewerPanel chart, int portNameCol)
    {
        this.table = table;
        this.chart = chart;
        m_nameCol = portNameCol;
    }

    @Override
    public void tableChanged(TableModelEvent tme)
    {
        if(tme.getType() == TableModelEvent.UPDATE)
        {
            int row = tme.getFirstRow();
            int col = tme.getColumn();
            if (col == m_checkCol)
            {
                // Checkbox column was modified.
                Object obj = table.getValueAt(row, m_nameCol);
                if (obj instanceof Subport)
                {
                    Subport subport = (Subport) obj;
                    if ((Boolean) table.getValueAt(row,col))
                    {
                        // Past twelve subports a tick does nothing visible: the box stays set and
                        // no data set is requested.
                        if (table.numChartData  < MAX_NUMBER_DISPLAY_PORTS)
                        {
                            table.numChartData++;
                            m_counted.add(subport.toString());
                            // Add to chart
                            Heading h = new Heading();
                            h.setSourceId(subport.getObjectId());
                            h.setSourceType(BaseObject.OBJ_TYPE_SUBPORT);

                            try
                            {
                            	DataSetManager dsMgr = GlobalVar.DataSetManager;
                                DataSet ds = dsMgr.GetDataSet(subport.toString(), h, DataSetManager.DATASET_TYPES_T.Utilization);
                                ds.addDataSetChangeListener(table);
                                ds.addDataSetLoadingListener(table);
                            }
                            catch (Exception ex)
                            {
    							// Any failure to get or subscribe to the data set is shown to the
    							// user as an error dialog.
    							JOptionPane.showMessageDialog(GlobalVar.appMain,ex.toString(),"ERROR",JOptionPane.ERROR_MESSAGE);   
                                return;
                            }
                        }
                    }
                    else
                    {
                        // Remove from chart
                        chart.RemoveDataSet(((Subport)obj).toString());
                        // Only rows that were counted lower the counter.
                        if (m_counted.remove(subport.toString()))
                            table.numChartData--;
                        
                        ArrayList<Integer> subports = new ArrayList<Integer>();
                        subports.add(subport.getObjectId());                        
                        // The start time is server time in seconds minus the time frame: with
                        // serverTime 5,000,000 ms and a 3600 s frame, time = 5000 - 3600 = 1400.
                        int seconds = GlobalVar.portHistoricalStatsPanel.stats_panel.getTimeFrameInSeconds();
                        long time = (GlobalVar.serverTime/1000L) - seconds;
                        // The wait cursor is not reset anywhere in this method.
                        CursorControl.startWaitCursor(GlobalVar.appMain);
                        
                        GetUtilStatsCmd cmd = new GetUtilStatsCmd(this);
                        cmd.Execute(GlobalVar.serverHandle, subports, time);                		
                    }
                }
            }
        }
    }
    /**
     * Cap on subports charted at once, compared against table.numChartData.
     */
    private static final int MAX_NUMBER_DISPLAY_PORTS = 12;
}
