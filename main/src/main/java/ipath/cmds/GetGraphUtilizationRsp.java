/*
 * On the event thread, adds the data set for the named subport to the history table of the
 * historical stats panel; the name is fixed at construction.
 */
package ipath.cmds;

import main.global.GlobalVar;

public class GetGraphUtilizationRsp  extends RspBase implements Runnable {
    public Object parentWindow;
    
    public void run(){
        ensureEventThread();
        GlobalVar.portHistoricalStatsPanel.history_table.addDataSet(subport);
        
    }
    

    public String subport = null;        
    
    
    public GetGraphUtilizationRsp(String subportname){
        subport = subportname;
    }
}
