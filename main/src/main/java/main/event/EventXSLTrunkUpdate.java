/*
 * Applies one trunk event to the client's stored system data and its views. Using the event code
 * given at construction, it adds, revises or removes the trunk in the shared data store and the
 * domain trees, then writes or removes the trunk's row in the trunk connection table. The caller
 * must set curTrunk before runX runs, because it is read at once; saveTrunk is then filled with
 * the stored copy that has the same trunk id. A created event falls through into the changed path,
 * so a new trunk also gets its table row and the panel repaints.
 */
package main.event;

import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;
import main.gui.ConnectionTable;
import main.gui.IconObject;
import main.gui.ItemObject;
import main.gui.PacketPanel;
import main.gui.XSLTrunkConMgrPanel;

import project.api.constants.XSLConstants;
import project.api.data.BaseObject;
import project.api.data.Switch;
import project.api.data.XSLTrunk;

/**
 * Handles event codes 1 created, 2 changed, 3 deleted and 8 new association; any other code only
 * refreshes the table and clears the busy indicator.
 */
public class EventXSLTrunkUpdate extends EventUpdateBase {
    public EventXSLTrunkUpdate(int evtType) {
        eventType = evtType;
    }

    @Override
    public void runX() {
        BaseTable jTable = null;
        BaseTableModel model = null;
        int modelRowCnt = 0;
        int objLocation = -1;

        // The table and model stay null when the trunk panel is not open; each later table write
        // checks the model or the panel first.
        if (GlobalVar.xSLTrunkConMgrPnl != null) {
            jTable = GlobalVar.xSLTrunkConMgrPnl.getTrunkTable();
            model = (BaseTableModel)jTable.getModel();
            modelRowCnt = model.getRowCount();
        }

        // A null result means this trunk id is not in the store yet, which decides between adding
        // and revising below.
        saveTrunk = GlobalVar.SystemData.getXSLTrunk(curTrunk.getTrunkId());

        switch (eventType) {
        case 1: // created
            // Membership comes from the current user's domain; only trunks inside that partition
            // are added to the panel's list of trunk ids.
            curTrunk.setInPartition(GlobalVar.SystemData.isMyDomainMember(
                GlobalVar.currentUser.getDomain(), curTrunk.getObjectId(),
                curTrunk.getObjectType()));

            if (curTrunk.inPartition() && GlobalVar.xSLTrunkConMgrPnl != null) {
                GlobalVar.xSLTrunkConMgrPnl.getTrunkIds().add(new Integer(curTrunk.
                    getTrunkId()));
            }

            if (saveTrunk == null) {
                GlobalVar.SystemData.addDataObject(curTrunk);
            } else {
                GlobalVar.SystemData.reviseDataObject(curTrunk);
            }

            // There is no break, so a created trunk goes on through the changed handling and gets
            // its table row filled in.
            GlobalVar.appMain.getDomainPortTree().Add(curTrunk);
            // fall thru
        case 2: // changed
            if (saveTrunk != null) {
                curTrunk.setInPartition(GlobalVar.SystemData.isMyDomainMember(
                    GlobalVar.currentUser.getDomain(), curTrunk.getObjectId(),
                    curTrunk.getObjectType()));

                // The name-change flag is read before reviseDataObject runs and is passed to both
                // tree revisions.
                boolean name_changed = GlobalVar.SystemData.isNameChanged(
                    curTrunk);

                GlobalVar.SystemData.reviseDataObject(curTrunk);
                GlobalVar.appMain.getDomainPortTree().Revise(curTrunk, name_changed, false, false);
                GlobalVar.appMain.getDomainGroupTree().Revise(curTrunk, name_changed);
            }

            // Membership is worked out again here, because it decides whether the trunk gets a
            // table row.
            curTrunk.setInPartition(GlobalVar.SystemData.isMyDomainMember(
                GlobalVar.currentUser.getDomain(), curTrunk.getObjectId(),
                curTrunk.getObjectType()));

            if (curTrunk.inPartition()) {
                boolean bFound = false;
                Switch swiA = GlobalVar.SystemData.getSwitch(curTrunk.
                    getSwitchHandleA());
                Switch swiB = GlobalVar.SystemData.getSwitch(curTrunk.
                    getSwitchHandleB());

                if (model != null) {
                    // Rows are searched by switch A's name in column 2. A candidate is accepted
                    // only if column 3 holds switch B and column 12 holds 0 or this trunk's id;
                    // otherwise the search goes on from that candidate. Without switch A no search
                    // runs.
                    objLocation = swiA != null ? model.findObject(swiA.getName(), 2) : -1;

                    while (objLocation != -1 && !bFound) {
                        BaseObject obj2 = (BaseObject)model.getValueAt(
                            objLocation, 3);

                        if (swiB != null) {
                            if (obj2.getObjectName().equals(swiB.getObjectName())) {
                                int trunkId = ( (Integer)model.getValueAt(objLocation, 12)).
                                    intValue();

                                if (trunkId == 0) {
                                    bFound = true;
                                }

                                if (trunkId == curTrunk.getTrunkId()) {
                                    bFound = true;
                                }
                            }
                        }

                        if (!bFound) {
                            objLocation = model.findNextObject(swiA.getName(),
                                2, objLocation);
                        }
                    }

                    // When no row matches, the first empty row is used; a negative index leaves
                    // the table untouched.
                    if (objLocation == -1) {
                        objLocation = GlobalVar.xSLTrunkConMgrPnl.findFirstEmptyRow(
                            modelRowCnt, model);
                    }

                    // From here modelRowCnt holds the target row index, not the row count.
                    modelRowCnt = objLocation;

                    if (modelRowCnt >= 0) {
                        if (swiA != null) {
                            model.setValueAt(swiA, modelRowCnt, 2);
                        }

                        if (swiB != null) {
                            model.setValueAt(swiB, modelRowCnt, 3);
                        }

                        // Column 4 holds the stored trunk object, and the delete path later finds
                        // the row by trunk name in this column.
                        model.setValueAt(GlobalVar.SystemData.getXSLTrunk(
                            curTrunk.getTrunkId()),
                                         modelRowCnt, 4);

                        IconObject statsIconObj = XSLTrunkConMgrPanel.
                            getTrunkStatusIcon(curTrunk);

                        model.setValueAt(statsIconObj, modelRowCnt, 1);

                        // A size of zero shows "---" with the value 0.
                        if (curTrunk.getTrunkSize() == 0) {
                            model.setValueAt(new ItemObject("---", 0L),
                                             modelRowCnt, 5);

                        } else {
                            int portSpeed=0;
                            int nbrMbrs=1;
                            String strBandwidth="";

                            if(curTrunk.getTrunkMode() == XSLConstants.XSL_GUARANTEED_MODE_E) {
                                XSLTrunk myTrunk = GlobalVar.SystemData.getXSLTrunk(curTrunk.getTrunkId());
                                nbrMbrs = myTrunk.getMemberCount();
				    		    nbrMbrs = nbrMbrs/2;  // half of the members are on side A and the others on side B.
				    		    if (nbrMbrs==0) {
				    			    strBandwidth="---";
				    			} else { // there are some members
                                    // Example: a size of 20000 with 4 members gives 2 per side,
                                    // then 20000/2 = 10000, /1000 = 10, shown as "2 x 10 GB".
                                    // Integer division drops any remainder.
                                    portSpeed = curTrunk.getTrunkSize()/nbrMbrs;
			                        portSpeed=portSpeed/1000;
                                    // A per-port speed outside the listed values is only logged to
                                    // standard output; the row is still written.
                                    if( portSpeed != 1 && 
                                        portSpeed != 10 && 
                                        portSpeed != 25 && 
                                        portSpeed != 40 && 
                                        portSpeed != 50 && 
                                        portSpeed != 100 ) {
                                            System.out.println(" trunkSize received = " + curTrunk.getTrunkSize() + " nbr members = " + nbrMbrs);
                                    }
                                    strBandwidth = "" + nbrMbrs + " x " + portSpeed + " GB";
								}
                            }
			                else {
				    		    // In other modes nbrMbrs stays 1, so a size of 40000 shows "40 GB"
				    		    // with the value 40.
				    		    portSpeed = curTrunk.getTrunkSize()/1000;
				    		    strBandwidth = "" + portSpeed + " GB";
                            }

                            // The value is the per-port speed times the member count, so the
                            // example above gives 20. The zero-member case gives "---" and 0.
                            ItemObject itemObj = new ItemObject(strBandwidth, portSpeed*nbrMbrs);
                            model.setValueAt(itemObj, modelRowCnt, 5);
                        }

                        model.setValueAt(curTrunk.getTrunkMode() == XSLConstants.XSL_AGGREGATION_MODE_E ? "Aggregation" : "Guaranteed",
                                         modelRowCnt, 6);

                        if (curTrunk.getTrunkMode() == XSLConstants.XSL_AGGREGATION_MODE_E) {
							// Trunk type 2 is labelled Equal Distribution and any other type
							// Session-based; rows that are not in aggregation mode get N/A.
							model.setValueAt(curTrunk.getTrunkType() == 2 ? "Equal Distribution" : "Session-based",
								modelRowCnt, 7);
						} else {
							model.setValueAt("N/A", modelRowCnt, 7);
                        }

                        if (curTrunk.getAToBBandWidth() == 0) {
                            model.setValueAt("---", modelRowCnt, 8);

                        } else {
                            // Float division keeps fractions, so 2500 shows as "2.5 GB".
                            model.setValueAt(String.valueOf(curTrunk.
                                getAToBBandWidth() /
                                1000.00f) + " GB", modelRowCnt, 8);
                        }

                        if (curTrunk.getBToABandWidth() == 0) {
                            model.setValueAt("---", modelRowCnt, 9);

                        } else {
                            model.setValueAt(String.valueOf(curTrunk.
                                getBToABandWidth() /
                                1000.00f) + " GB", modelRowCnt, 9);
                        }

                        // The row search above matches against this id column.
                        model.setValueAt(new Integer(curTrunk.getTrunkId()),
                                         modelRowCnt, 12);

                        model.setValueAt(new Boolean(curTrunk.getCongestionEnabled()),
                            modelRowCnt, 13);
                    }
                }
            }

            // The packet manager tabs get their icons updated and are repainted so they show the
            // trunk's new state.
            if (GlobalVar.packetManagerPanel != null) {
                GlobalVar.packetManagerPanel.repaint();

                ArrayList<Object> tabs = GlobalVar.packetManagerPanel.
                    getCircGraphicsTabs();

                for (Object tab : tabs) {
                    ( (PacketPanel)tab).updateIcon();
                    ( (PacketPanel)tab).repaint();
                }

                GlobalVar.packetManagerPanel.updateAllTabs();
            }

            if (GlobalVar.ConMgrPnl != null) {
                GlobalVar.ConMgrPnl.repaint();
                ArrayList<ConnectionTable> tabs = GlobalVar.ConMgrPnl.
                    getTabConTbls();

                for (Object o : tabs) {
                }
            }

            break;

        case 3: // deleted
            // The trunk is removed from the store only if it is in the partition, but the table
            // row and port tree entry are removed either way.
            if (curTrunk.inPartition()) {
                if (GlobalVar.xSLTrunkConMgrPnl != null) {
                    GlobalVar.xSLTrunkConMgrPnl.getTrunkIds().remove(new Integer(
                        curTrunk.getTrunkId()));
                    GlobalVar.xSLTrunkConMgrPnl.setTrunkNameHeading("");
                }

                GlobalVar.SystemData.removeDataObject(curTrunk);
            }

            if (GlobalVar.xSLTrunkConMgrPnl != null) {
                // The last row whose column 4 matches the trunk name is removed, and a blank entry
                // is then added so the table keeps its size.
                objLocation = model.findLastObject(curTrunk.getTrunkName(), 4);

                if (objLocation != -1) {
                    model.removeRow(objLocation);
                    GlobalVar.xSLTrunkConMgrPnl.addBlankTrunkEntry(
                        model.getRowCount());
                }
            }

            GlobalVar.appMain.getDomainPortTree().Remove(curTrunk);

            break;

            case 8: // new association
                if (GlobalVar.xSLTrunkConMgrPnl != null) {
                    // An association event only rereads the associations for this trunk id.
                    GlobalVar.xSLTrunkConMgrPnl.readXSLAssociations(curTrunk.getTrunkId());
                }
                break;    
        }

        // This refresh runs after every event type, as long as the trunk panel was open.
        if (jTable != null) {
            jTable.validate();
            jTable.repaint();
        }

        turnOffWorking();
    }

    @Override
    public void turnOffWorking() {
        GlobalVar.appMain.showWorking(false);
    }

    /**
     * The caller sets this field before runX; saveTrunk is overwritten at the start of each run.
     */
    public XSLTrunk curTrunk = null;
    public XSLTrunk saveTrunk = null;
    private int eventType = 0;
}
