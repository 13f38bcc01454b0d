/*
 * Builds the right-click menu for one or more XSL trunks. Each constructor stores the invoking
 * component, the target and any selection, then calls the inherited buildPopupMenu. setUp grants
 * revise, delete and add rights only to the "Administrator" security level, and clears inDomain
 * when any selected trunk or the target lies outside the partition. The header offers copy and
 * rename. The body offers reconnect actions, and the footer offers statistics on member ports plus
 * properties. The body and footer add nothing unless inDomain still holds.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.PacketManager.PacketActions;

import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.XSLTrunk;
import project.api.data.XSLTrunkMember;

public class XslTrunkPopupMenu extends BasePopupMenu {
    Pim pim = null;
	int defined = 0;
	

    /**
     * Single-target form: only source and target are set before building, so the selection keeps
     * whatever the base class starts it with.
     */
    public XslTrunkPopupMenu(Object sor, BaseObject bo) {
        super();
        source = sor;
        target = bo;
        buildPopupMenu();
    }
    
    /**
     * Multi-selection form: every trunk in s is appended to the selection, and f, cast up to
     * BaseObject, becomes the target.
     */
    public XslTrunkPopupMenu(Object sor, ArrayList<XSLTrunk> s, XSLTrunk f) {
        super();
        source = sor;
        selected.addAll(s);
        target = (BaseObject)f;
        buildPopupMenu();
    }
    
    /**
     * Always returns true. inDomain is only ever cleared here, never set back to true. For
     * example, if one of two selected trunks is outside the partition, inDomain ends false and the
     * body and footer stay empty.
     */
    public boolean setUp() {
        boolean bOk = true;

        canRevise = canDelete = canAdd = GlobalVar.currentUser.getSecurityLevel().equals("Administrator");
        // every selected resource must lie inside our accessible domain.
        for (int i = 0; i < selected.size(); i++) {
            if (!(((XSLTrunk) selected.get(i)).inPartition())) inDomain = false;
        }
        // we cant target resources outside our accessible domain either
        if (inDomain && !(((XSLTrunk)target).inPartition()))
            inDomain = false;
        
        return bOk;
    }
    
	public void buildPopupHeader() {
        // Do copy feature
        header.add(GuiActions.getCopyAction(new ArrayList<>(selected)));
        header.add(new JSeparator());
        // Rename is offered only when the menu comes from a JTree. For any other source the two
        // separators end up next to each other.
        if( source instanceof JTree)
            header.add(GuiActions.getRenameAction((JTree)source, canRevise && !isMultiselect));  // only single items
        header.add(new JSeparator());
	}
	
	public void buildPopupBody() {
        if (selected != null && inDomain) {

            ArrayList<XSLTrunk> trunks = new ArrayList<>();
            for (int i = 0; i < selected.size(); i++) {
                trunks.add((XSLTrunk) selected.get(i));
            }

            // The acknowledge-reconnect item needs both the administrator right and alarm security
            // bit 1.
            boolean active = true;
            if (!GlobalVar.userSecurity.checkAlarmSecurityBit(1))
                active = false;

            body.add(GuiActions.getAckxSLReconnectPortAction(selected, canRevise && active));
            body.add(new JSeparator());

            if (getComponentCount() > 0)
                body.add(new JSeparator());
 
			// now do actions that only work for one trunk at a time.
			if (!isMultiselect) {
                // Show connects is always enabled for a single trunk.
                body.add(GuiActions.getShowConnectsAction(new ArrayList<>(selected), true));

				// Unlike the acknowledge item, this reconnect item depends on bit 1 alone, with no
				// administrator check.
				boolean reconnectAllowed = GlobalVar.userSecurity.checkAlarmSecurityBit(1);
				body.add(GuiActions.getxSLReconnectPortAction(new ArrayList<>(selected), reconnectAllowed));
                body.add(new JSeparator());                
            }
            
		}
	}

    /**
     * Flattens trunks into ports. Each trunk's member objects are cast to Port, and only those in
     * the partition are kept; a member that is not a Port throws ClassCastException. A port shared
     * by two selected trunks is added twice. For example, trunk A with p1 and p2 (p2 outside) plus
     * trunk B with p3 yields [p1, p3].
     */
    private static ArrayList<BaseObject> getPortsForSelectedTrunks(ArrayList<BaseObject> selected) {
        ArrayList<BaseObject> objs = new ArrayList<>();
        ArrayList<XSLTrunkMember> mbrs = null;
        XSLTrunk xslTrunk = null;

        for (int i = 0; i < selected.size(); i++) {
            xslTrunk = (XSLTrunk) selected.get(i);
            mbrs = xslTrunk.getMembers();
            for (XSLTrunkMember curMbr : mbrs) {
                Port port = (Port) curMbr.getMemberObject();
                if (port.inPartition()) {
                    objs.add(port);
                }
            }
        }

        return objs;
    }
		
	public void buildPopupFooter() {
        if (selected != null && inDomain) {
            // we must check all trunk members
           ArrayList<BaseObject> mbrs = getPortsForSelectedTrunks(selected);

            // The statistics actions work on member ports rather than trunks and are always
            // enabled; each action gets its own copy of the list.
            footer.add(PacketActions.getStartStatisticsAction(new ArrayList<>(mbrs),true));
            footer.add(PacketActions.getStopStatisticsAction(new ArrayList<>(mbrs),true));

        	footer.add(new JSeparator());

        	// Properties
			boolean xSLReviseAllowed = GlobalVar.userSecurity.checkAlarmSecurityBit(16);
        	// The revise option inside properties follows alarm security bit 16.
        	footer.add(GuiActions.getPropertiesAction(new ArrayList<>(selected), focus_index,  true, true, xSLReviseAllowed));
        }
	}
	
}
