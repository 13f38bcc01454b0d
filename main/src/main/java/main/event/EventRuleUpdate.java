/*
 * Applies rule changes to the SystemData cache and the main window's trees: type 1 adds to the
 * rules and domain port trees, type 2 revises those two and the filters tree, and type 3 removes
 * from the rules and domain port trees. Adds and revisions first mark whether the rule belongs to
 * the current user's domain.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.Rule;

public class EventRuleUpdate extends EventUpdateBase
{
    public Rule rule = null;
    private int eventType = 0;
    public EventRuleUpdate(int evtType)
    {
        super();
        eventType = evtType;
    }

    public void runX()
    {
        if (GlobalVar.SystemData == null)
            return;
        if (eventType == 1)
        {
            rule.setInPartition(GlobalVar.SystemData.isMyDomainMember(GlobalVar.currentUser.getDomain(),
                rule.getObjectId(), rule.getObjectType()));
            GlobalVar.SystemData.addDataObject(rule);
            GlobalVar.appMain.getRulesTree().Add(rule);
            GlobalVar.appMain.getDomainPortTree().Add(rule);
        }
        else if (eventType == 2)
        {
            rule.setInPartition(GlobalVar.SystemData.isMyDomainMember(GlobalVar.currentUser.getDomain(),
                rule.getObjectId(), rule.getObjectType()));
            // Taken before reviseDataObject, while SystemData still holds the rule's previous
            // state, and then passed to each tree's Revise.
            boolean name_changed = GlobalVar.SystemData.isNameChanged(rule);
            GlobalVar.SystemData.reviseDataObject(rule);
            GlobalVar.appMain.getRulesTree().Revise(rule, name_changed);
            GlobalVar.appMain.getFiltersTree().Revise(rule, name_changed, false);
            GlobalVar.appMain.getDomainPortTree().Revise(rule, name_changed, false, false);
        }
        else if (eventType == 3)
        {
            GlobalVar.SystemData.removeDataObject(rule);
            GlobalVar.appMain.getRulesTree().Remove(rule);
            GlobalVar.appMain.getDomainPortTree().Remove(rule);
        }

        // Runs for every event type once SystemData is present, including unknown types that
        // changed nothing above.
        if (GlobalVar.packetManagerPanel != null)
            GlobalVar.packetManagerPanel.updateMember(rule);
        turnOffWorking();
    }

    public void turnOffWorking()
    {
        GlobalVar.appMain.showWorking(false);
    }
}
