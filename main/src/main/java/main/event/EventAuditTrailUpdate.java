/*
 * Applies one audit-trail event to the audit panel's single table. Type 1 appends a row unless its
 * sequence number is already present, type 3 removes the matching row, and type 7 clears the
 * table. Nothing runs, not even turnOffWorking, until event loading is marked complete.
 */
package main.event;

import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.AuditTrailPanel;
import main.gui.BaseTable;
import main.gui.BaseTableModel;

import project.api.data.AuditTrail;
import project.api.data.TimeStamp;

public class EventAuditTrailUpdate extends EventUpdateBase {
    public EventAuditTrailUpdate(int evtType)
    {
        eventType = evtType;
    }
    
    @Override
    public void runX()
    {
        if (!GlobalVar.eventLoadingComplete) return;
        
        int SeqNbr_Col = 0;
        ArrayList values = new ArrayList();
        
        AuditTrailPanel auditPanel = GlobalVar.appMain.getAuditTrailPanel();
        BaseTable table = auditPanel.getTable();
        // The sequence number is in column 6 because rows are 0, timestamp, terminal address,
        // user, transaction text, audit text, seqNbr.
        SeqNbr_Col=6;
        BaseTableModel model = (BaseTableModel) table.getModel();
        int modelRowCnt = model.getRowCount();
       
        boolean fDoIt = false;
        if (eventType == 1) {
                ArrayList<Object> rowData = new ArrayList();
                fDoIt = true;
                
                long srchSeqNbr = audit.getSeqNbr();
                boolean foundSeqMatch = false;
                int count = model.getRowCount();
                // The scan stops at the first row with the same sequence number, and a match
                // suppresses the insert.
                for (int i = 0; i < count && !foundSeqMatch; i++) {
                    long curSeqNbr = (Long) model.getValueAt(i, SeqNbr_Col);
                    if (curSeqNbr == srchSeqNbr) foundSeqMatch = true;
                }
                
                if (!foundSeqMatch) {
                    TimeStamp tmStamp = new TimeStamp();
                    String DATE_FORMAT = "hh:mm:ssaa"+" "+ "MM/dd/yy";
                    String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(audit.getDateTimeTxt(),GlobalVar.timeZoneSettings.getTimeZone(),DATE_FORMAT);
                    tmStamp.setTimeText(conTime);
                    tmStamp.setTime(audit.getTime());
                    tmStamp.setDate(audit.getDate());
                    tmStamp.setSeqNbr(audit.getSeqNbr());

                    rowData.add(0);
                    rowData.add(tmStamp);
                    rowData.add(audit.getTermAdr());
                    rowData.add(audit.getUser());
                    rowData.add(audit.getTransTxt());
                    rowData.add(audit.getAuditText());
                    rowData.add(audit.getSeqNbr());
                    // The count is raised once the row is built, before the insert below.
                    auditPanel.UpdateCurrentCnt(1, true);
                } else {
                    fDoIt = false;
                }

               
            
            if(fDoIt){
                for(int j=0; j<rowData.size(); j++)
                {
                     values.add(rowData.get(j));
                }
               // Appended after every existing row.
               model.insertRow(modelRowCnt, values);
            }
        } else if (eventType == 3) {
            // Searches from the bottom and removes only the first match found.
            for (int j = modelRowCnt - 1; j >= 0; j--) {
                Long seqNbr = (Long) model.getValueAt(j, SeqNbr_Col);
                if (seqNbr == audit.getSeqNbr()) {
                    model.removeRow(j);
                    break;
                }
            }

        } else if (eventType == 7) {
           model.clear();
        }
        turnOffWorking();
    }

    @Override
    public void turnOffWorking(){
        GlobalVar.appMain.showWorking(false);
    }   
    
    /**
     * Must be set before runX for types 1 and 3.
     */
    public AuditTrail audit = null;
    private int eventType = 0;
}
