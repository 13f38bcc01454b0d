/*
 * Fills the trunk table of an XSLTrunkConMgrPanel on the Swing event thread from the trunks set by
 * XSLReadTrunksCmd. It then activates statistics for the panel's trunk IDs and starts an
 * association overview read for one chosen trunk. run writes a packed row only for each trunk in
 * the partition, so model rows and list indices can differ, and the first written row supplies the
 * default trunk. When a search string is given, the trunk holding that member is selected instead.
 * Its switches, name and list index then drive setTrunkInfo and the follow-on
 * XSLReadAssocOverviewCmd.
 */
package ipath.cmds;

import java.awt.Point;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;
import main.gui.CursorControl;
import main.gui.IconObject;
import main.gui.ItemObject;
import main.gui.XSLTrunkConMgrPanel;

import project.api.StatisticsApi;
import project.api.constants.XSLConstants;
import project.api.data.Switch;
import project.api.data.XSLTrunk;

public class XSLReadTrunksRsp extends RspBase implements Runnable
{

    /**
     * Number of entries read from aTrunks; run indexes the list from 0 up to this value.
     */
    public int iTrunkCount = 0;

    public ArrayList<XSLTrunk> aTrunks = null;

    public Object parentWindow;

    /**
     * Null selects the first row; otherwise it is looked up through SystemData.findTrunkForMember.
     */
    public String searchString;
    
    
    /**
     * Finds the trunk that owns the searched member in SystemData, then finds its row by trunk
     * name in the name column and selects it. Returns null, leaving the selection unchanged, when
     * no trunk matches.
     */
    public XSLTrunk selectTrunkTableForMember(String searchString, final BaseTable jTable) 
    {
        XSLTrunk trunk = null;

        trunk = GlobalVar.SystemData.findTrunkForMember(searchString);
        BaseTableModel model = (BaseTableModel) jTable.getModel();
        
        int objLocation = -1;
        
   
        if(trunk != null)
        {
            objLocation = model.findObject(trunk.getTrunkName(), XSLTrunkConMgrPanel.NAME_COL);
            jTable.getTableSelectionModel().setSelection(objLocation, 0);
        }
            
        return trunk;
    }
    
    public boolean locatePortInXslTable(String search, Point pt)
    {
        return false;
    }

    public void run()
    {
        this.ensureEventThread();
        Switch firstSwitchA = null;
        Switch firstSwitchB = null;
        String firstName = null;
        int firstTrunkIdx = 0;
        XSLTrunkConMgrPanel trunkConMgrFrm = (XSLTrunkConMgrPanel) this.parentWindow;
        BaseTable jTable = trunkConMgrFrm.getTrunkTable();
        
        trunkConMgrFrm.getTable();
        int nbrToAdd = 0;

        // The wait cursor is stopped before the table is rebuilt.
        CursorControl.stopWaitCursor(trunkConMgrFrm);

        BaseTableModel model = (BaseTableModel) jTable.getModel();
        // The model is cleared and refilled with max(40, count + 1) blank entries before any
        // values are written, e.g. 5 trunks give 40 rows.
        model.clear();
        String strBandwidth = null;

                nbrToAdd = Math.max(40, iTrunkCount + 1);
                

                if(nbrToAdd > 0)
                {
                    for(int i = 0; i < nbrToAdd; i++)
                    	trunkConMgrFrm.addBlankTrunkEntry(i);
                        
                               
                }
                		
        int modelRowCnt = 0;
        // modelRowCnt counts only trunks in the partition, so the trunk at list index 3 may land
        // on model row 1; firstTrunkIdx keeps the list index for the later lookups.
        for (int trunkCnt = 0; trunkCnt < iTrunkCount; trunkCnt++)
        {
        	XSLTrunk curTrunk =  aTrunks.get(trunkCnt);
        	
        	if (curTrunk.inPartition())
        	{
                int swIdA = curTrunk.getSwitchHandleA();
                int swIdB = curTrunk.getSwitchHandleB();
                Switch swiA = GlobalVar.SystemData.getSwitch(swIdA);
                Switch swiB = GlobalVar.SystemData.getSwitch(swIdB);
    
                if (swiA != null)
                {
                    model.setValueAt(swiA, modelRowCnt, XSLTrunkConMgrPanel.SWITCH_A_COL);
                }
    
                if (swiB != null)
                {
                    model.setValueAt(swiB, modelRowCnt, XSLTrunkConMgrPanel.SWITCH_B_COL);
                }
    
                // The first written row is the default choice, so its switches, list index and
                // name are kept for the header and the overview read.
                if (modelRowCnt == 0)
                {
                    firstSwitchA = swiA;
                    firstSwitchB = swiB;
                    firstTrunkIdx = trunkCnt;
                    // The name comes from the SystemData copy of the trunk, looked up by ID; the
                    // same copy is placed in the name column just below.
                    firstName = GlobalVar.SystemData.getXSLTrunk(curTrunk.getTrunkId()).getTrunkName();
                }
    
                model.setValueAt(GlobalVar.SystemData.getXSLTrunk(curTrunk.getTrunkId()), modelRowCnt, XSLTrunkConMgrPanel.NAME_COL);
                
                IconObject statsIconObj = XSLTrunkConMgrPanel.getTrunkStatusIcon(curTrunk);        
    
                model.setValueAt(statsIconObj, modelRowCnt, XSLTrunkConMgrPanel.STATUS_COL);
                
                // A size of 0 shows "---" with 0 as the item's numeric part.
                if (curTrunk.getTrunkSize() == 0)
                {
                    model.setValueAt(new ItemObject("---", 0L), modelRowCnt, XSLTrunkConMgrPanel.BANDWIDTH_COL);
                }
                else
                {
                	
                	int portSpeed=0;
                    int nbrMbrs = 1;
                	ItemObject itemObj;
                	// Guaranteed mode shows per-member speed. For example, size 40000 with a
                	// member count of 8 gives 4 members and 40000 / 4 / 1000 = 10, shown as "4 x
                	// 10 GB".
                	if (curTrunk.getTrunkMode() == XSLConstants.XSL_GUARANTEED_MODE_E)
	                {
	                	XSLTrunk myTrunk = GlobalVar.SystemData.getXSLTrunk(curTrunk.getTrunkId());
	                	nbrMbrs = myTrunk.getMemberCount()/2;
	                	// trunk size is in Mb; per-member speed is shown in GB

	                	if (nbrMbrs == 0)
                		{
                            // With no members the text is "---" and portSpeed stays 0, so the
                            // item's numeric part is 0.
                            strBandwidth = "---";
                        }
                        else
                        {
                            // Integer division truncates, so 2500 over 1 member gives 2, not 2.5.
                            portSpeed = curTrunk.getTrunkSize() / nbrMbrs;
                            portSpeed /= 1000;
                            // Speeds outside the listed values are still shown; they are also
                            // printed to standard output.
                            if (portSpeed != 1 && portSpeed != 10 && portSpeed != 25 && portSpeed != 40 && portSpeed != 50 && portSpeed != 100)
                            {
                                System.out.println(" trunkSize received = " + curTrunk.getTrunkSize() + " nbr members = " + myTrunk.getMemberCount()/2);
                            }
                        	strBandwidth = "" + nbrMbrs + " x " + portSpeed + " GB";
                        }
	                }
                	else
                	{
                		// Other modes show the whole trunk size: 100000 gives "100 GB", and
                		// nbrMbrs stays 1, so the numeric part equals portSpeed.
                		portSpeed = curTrunk.getTrunkSize() / 1000;
                		strBandwidth = "" + portSpeed + " GB";
                	}
                	
                	// The numeric part is speed times members, e.g. 10 × 4 = 40 for the guaranteed
                	// example above.
                	itemObj = new ItemObject(strBandwidth, portSpeed * nbrMbrs); 
                	model.setValueAt(itemObj, modelRowCnt, XSLTrunkConMgrPanel.BANDWIDTH_COL);
                }
                // 201 is the aggregation trunk mode
                model
                        .setValueAt(
                                (curTrunk.getTrunkMode() == XSLConstants.XSL_AGGREGATION_MODE_E ? "Aggregation"
                                        : "Guaranteed"),
                                modelRowCnt, XSLTrunkConMgrPanel.TYPE_COL);
    
                // Balance type applies only to aggregation trunks: trunk type 2 shows Equal
                // Distribution and any other value shows Session-based.
                if (curTrunk.getTrunkMode() == XSLConstants.XSL_AGGREGATION_MODE_E)
                {
                    model
                            .setValueAt(
                                    (curTrunk.getTrunkType() == 2 ? "Equal Distribution"
                                            : "Session-based"), modelRowCnt, XSLTrunkConMgrPanel.BALTYPE_COL);
                }
                else
                {
                    model.setValueAt("N/A", modelRowCnt, XSLTrunkConMgrPanel.BALTYPE_COL);
                }
    
                // Zero shows "---"; otherwise the float division keeps a decimal part, e.g. 40000
                // shows "40.0 GB".
                if (curTrunk.getAToBBandWidth() == 0)
                {
                    model.setValueAt("---", modelRowCnt, XSLTrunkConMgrPanel.A_TO_B_BW_COL);
                }
                else
                {
                	model.setValueAt(String.valueOf((float)curTrunk.getAToBBandWidth() / 1000) + " GB", modelRowCnt, XSLTrunkConMgrPanel.A_TO_B_BW_COL);
                }
    
                if (curTrunk.getBToABandWidth() == 0)
                {
                    model.setValueAt("---", modelRowCnt, XSLTrunkConMgrPanel.B_TO_A_BW_COL);
                }
                else
                {
                	model.setValueAt(String.valueOf((float)curTrunk.getBToABandWidth() / 1000) + " GB", modelRowCnt, XSLTrunkConMgrPanel.B_TO_A_BW_COL);
                }
    
                // put the trunk ID in column 12
                model.setValueAt(new Integer(curTrunk.getTrunkId()), modelRowCnt, XSLTrunkConMgrPanel.TRUNK_ID_COL);
                model.setValueAt(new Boolean(curTrunk.getCongestionEnabled()), modelRowCnt, XSLTrunkConMgrPanel.CONGESTION_COL);
                // modelRowCnt advances only after a row is written, and only trunks in the
                // partition have their ID queued for activation.
                modelRowCnt++;
                
        		// add the trunk to the list of trunk IDs to be activated
        		trunkConMgrFrm.getTrunkIds().add(new Integer(curTrunk.getTrunkId()));
            }
        }
        
        // Statistics are activated for every ID in the panel's trunk ID list, including the ones
        // appended above.
        StatisticsApi statsApi = new StatisticsApi();
        statsApi.activateTrunks(GlobalVar.serverHandle, trunkConMgrFrm.getTrunkIds());
            
        XSLTrunk trunk = null;

        // Without a search, the first row is selected through both the table call and the table's
        // selection model.
        if (searchString == null)
        {
                        // select the first row
                        jTable.changeSelection(0, 0, false , false);
                        jTable.getTableSelectionModel().setSelection(0, 0);
        }
        else
        {
            // A found trunk replaces the defaults: its name and switches come from the found
            // object, and the last list index with a matching ID becomes firstTrunkIdx.
            trunk = selectTrunkTableForMember(searchString, jTable);
                        
            if (trunk != null)
            {
                firstName = trunk.getTrunkName();
                firstSwitchA = GlobalVar.SystemData.getSwitch(trunk.getSwitchHandleA());
                firstSwitchB = GlobalVar.SystemData.getSwitch(trunk.getSwitchHandleB());
                for (int trunkCnt = 0; trunkCnt < iTrunkCount; trunkCnt++)
                {
                    if (aTrunks.get(trunkCnt).getTrunkId() == trunk.getTrunkId())
                    {
                        firstTrunkIdx = trunkCnt;
                    }
                }
            }
            else
            {
                // When no trunk holds the member, a dialog is shown and the first-row defaults
                // stay in use for the overview read.
                JOptionPane.showConfirmDialog(GlobalVar.appMain,
                       (Object) (searchString + " not found."),
                       "INFORMATION", JOptionPane.OK_CANCEL_OPTION,
                       JOptionPane.INFORMATION_MESSAGE);
            }
        }

        // firstSwitchA is null when no in-partition trunk was written and none was found, or when
        // its switch A is unknown; in those cases no header, trunk info or overview read is set
        // up.
        if (firstSwitchA != null)
        {
            trunkConMgrFrm.setTrunkNameHeading(firstName);
            trunkConMgrFrm.setTrunkInfo(firstSwitchA, firstSwitchB,
                    aTrunks.get(firstTrunkIdx).getTrunkId(), aTrunks.get(firstTrunkIdx).getTrunkMode(), firstName);

            XSLReadAssocOverviewCmd xslCmd = new XSLReadAssocOverviewCmd(this.parentWindow);

            // The overview read receives the chosen trunk's mode and ID plus the same search
            // string.
            xslCmd.Execute(searchString, aTrunks.get(firstTrunkIdx).getTrunkMode(),
                  aTrunks.get(firstTrunkIdx).getTrunkId());
        }

       // Revalidates the trunk table so the refilled rows are laid out.
       jTable.validate();

    }
}
