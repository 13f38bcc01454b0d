/*
 * Adds, revises or removes a domain member in SystemData and the domain group tree, for event
 * types 1, 2 and 3. For an add or removal that the current user can see, the member's port,
 * subport, rule or trunk gets its in-partition flag recomputed and stored. A separate revise event
 * for that object is then queued on the Swing event queue. Finally the open packet manager panel
 * is told about the member, and the working indicator is cleared.
 */
package main.event;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.DomainMember;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Subport;
import project.api.data.XSLTrunk;

public class EventDomainMemberUpdate extends EventUpdateBase{
	public EventDomainMemberUpdate(int evtType) {
		eventType = evtType;
	}
	
    public DomainMember member = null;
    private int eventType = 0;
    
    public void runX() {
		if (GlobalVar.SystemData == null)
			return;
        if (eventType == 1) {
            GlobalVar.SystemData.addDataObject(member);
            GlobalVar.appMain.getDomainGroupTree().Add(member);
        }
        else if (eventType == 2) {
            GlobalVar.SystemData.reviseDataObject(member);
            GlobalVar.appMain.getDomainGroupTree().Revise(member, false);
        }
        else if (eventType == 3) { 
        	// The member object is looked up by member id and type before removal, so the tree's
        	// Remove has the actual port, rule or other object attached.
        	member.setMemberObject(GlobalVar.SystemData.getDataObject(member.getMemberId(), member.getMemberType()));
            GlobalVar.appMain.getDomainGroupTree().Remove(member);
            GlobalVar.SystemData.removeDataObject(member);
           
        }
        
        // Revises (type 2) skip this block, so only membership changes recompute whether an object
        // is in the partition.
        if ((eventType == 1) || (eventType == 3)) {
        	boolean add = (eventType == 1);
        	// A current user with domain 0 handles every member; any other user handles only
        	// members of their own domain. For example, a user in domain 4 passes over a member of
        	// domain 7.
        	if ((GlobalVar.currentUser.getDomain() == 0) ||
        			(GlobalVar.currentUser.getDomain() == member.getDomainId())) {
        		if (member.getMemberType() == BaseObject.OBJ_TYPE_PORT) {
        			// The port is used without a null check, so the member id must name a port
        			// already in SystemData. The same holds for the subport, rule and trunk
        			// lookups below.
        			Port port = GlobalVar.SystemData.getPort(member.getMemberId());
        			// isMyDomainMember is asked after the add or removal above has reached
        			// SystemData, so the flag reflects the new membership.
        			port.setInPartition(GlobalVar.SystemData.isMyDomainMember(GlobalVar.currentUser.getDomain(), port.getObjectId(), port.getObjectType()));
        			GlobalVar.SystemData.reviseDataObject(port);
        			EventPortUpdate evtUpdate = new EventPortUpdate(2);
        			evtUpdate.port = port;
        			// invokeLater queues the port revise, so it runs on the event dispatch thread
        			// after this event returns. The subport, rule and trunk branches queue their
        			// events the same way.
        			SwingUtilities.invokeLater(evtUpdate);
        		}
        		else if (member.getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) {
        			Subport sport = GlobalVar.SystemData.getSubport(member.getMemberId());
        			sport.setInPartition(GlobalVar.SystemData.isMyDomainMember(GlobalVar.currentUser.getDomain(), sport.getObjectId(), sport.getObjectType()));
        			GlobalVar.SystemData.reviseDataObject(sport);
        			EventSubportUpdate evtUpdate = new EventSubportUpdate(2);
        			evtUpdate.subport = sport;
        			SwingUtilities.invokeLater(evtUpdate);
        		}
        		else if (member.getMemberType() == BaseObject.OBJ_TYPE_RULE) {
        			Rule rule = GlobalVar.SystemData.getRule(member.getMemberId());
        			rule.setInPartition(GlobalVar.SystemData.isMyDomainMember(GlobalVar.currentUser.getDomain(), rule.getObjectId(), rule.getObjectType()));
        			GlobalVar.SystemData.reviseDataObject(rule);
        			EventRuleUpdate evtUpdate = new EventRuleUpdate(2);
        			evtUpdate.rule = rule;
        			SwingUtilities.invokeLater(evtUpdate);
        		}
        		else if (member.getMemberType() == BaseObject.OBJ_TYPE_XSLTRUNK) {
        			XSLTrunk trunk = GlobalVar.SystemData.getXSLTrunk(member.getMemberId());
        			trunk.setInPartition(GlobalVar.SystemData.isMyDomainMember(GlobalVar.currentUser.getDomain(), trunk.getObjectId(), trunk.getObjectType()));
        			GlobalVar.SystemData.reviseDataObject(trunk);
        			EventXSLTrunkUpdate evtUpdate = new EventXSLTrunkUpdate(2);
        			evtUpdate.curTrunk = trunk;
        			SwingUtilities.invokeLater(evtUpdate);
        		}
        	}
        }
        
        // Runs for every event type, including revises and event types that matched no branch.
        if (GlobalVar.packetManagerPanel != null)
        {
        	GlobalVar.packetManagerPanel.updateMember(member);
        }
        
		turnOffWorking(); 
    }
	
	public void turnOffWorking(){
		GlobalVar.appMain.showWorking(false);		
	}

}
