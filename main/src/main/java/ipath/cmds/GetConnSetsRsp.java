/*
 * Fills the Connection Manager panel on the event thread from the sets GetConnSetsCmd fetched: it
 * adds a leading "Live Connections" combo entry, then one combo entry, one list element and one
 * default schedule for each set.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.JComboBox;

import main.gui.ConMgrPanel;

import project.api.data.ConnSet;
import project.api.data.ConnSetSchedule;

/*
 * GetConnSetsRsp receives the reply from GetConnSetsCmd and
 * uses the information from it to populate the Connection Manager Panel's Combo Box.
 */
public class GetConnSetsRsp extends RspBase  implements Runnable {
    
    public void run(){
        ensureEventThread();
        ConMgrPanel conMgrPanel = (ConMgrPanel) parentWindow; 
        JComboBox jCombo = conMgrPanel.getConnSetCombo();
        jCombo.addItem("Live Connections");
        ArrayList<ConnSet> connSets = conMgrPanel.getConnSets();
        // GetConnSetsCmd sets iConnSetCount to aConnSets.length, so a larger count would throw
        // ArrayIndexOutOfBoundsException here.
        for(int i = 0; i < iConnSetCount; i++){
            jCombo.addItem(aConnSets[i].getObjectName());
            connSets.add(i, aConnSets[i]);
            ConnSetSchedule curSchedule = new ConnSetSchedule();
            curSchedule.setObjectName(aConnSets[i].getObjectName());
            curSchedule.setAction(0);
            curSchedule.setFrequency(0);
            curSchedule.setInterval(0);
            curSchedule.setForce(false);
            // Sets and schedules are both inserted at index i, so the new entries come first in
            // each panel list and stay paired by position.
            conMgrPanel.GetSchedList().add(i,curSchedule);
        }
        jCombo.setSelectedIndex(0);
        conMgrPanel.setLiveDone(true);
        
    }
    
    
    public int iConnSetCount = 0;
    public ConnSet[] aConnSets;
    public Object parentWindow;

    public int x, y;

    
   
}
