/*
 * Wizard step for a trunk's domains: it wraps a TrunkWizardDomainsPanel built for the list's first
 * trunk, ends the wizard on Next by handing the panel to TrunkWizard and calling doIt, and on Back
 * returns to thresholds only in aggregation mode.
 */
package main.gui;

import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.constants.XSLConstants;
import project.api.data.BaseObject;
import project.api.data.XSLTrunk;

/**
 * Domains for a trunk (wizard)
 */

class TrunkWizardDomains extends WizardPanelDescriptor
{
    public static final String IDENTIFIER = "DOMAINS_PANEL";
    
    public static XSLTrunk myTrunk = null;
    
    public TrunkWizardDomains(ArrayList<BaseObject> trunks)
    {
        // Relies on GlobalVar.TrunkWizard, which the TrunkWizard constructor sets before building
        // this step.
        super(IDENTIFIER, new TrunkWizardDomainsPanel(trunks, GlobalVar.TrunkWizard, false, true));
        // An empty list throws here; only the first trunk drives back navigation.
        myTrunk = (XSLTrunk)trunks.get(0);
    }
    
    @Override
    public Object getNextPanelDescriptor() {
    	return FINISH;
    }
    
    @Override
    public Object getBackPanelDescriptor() {
    	if (myTrunk.getTrunkMode() == XSLConstants.XSL_AGGREGATION_MODE_E) {
    		return "THRESHOLDS_PANEL";
    	} else {
    		return "NAME_PANEL";
    	}    	
    }
    
    @Override
    public void aboutToDisplayPanel()
    {
    }
                                
    @Override
    public boolean nextButtonPressed() {
    	boolean moveToNext = false;
    	
    	TrunkWizardDomainsPanel panel = (TrunkWizardDomainsPanel)getPanelComponent();
    	TrunkWizard wiz = (TrunkWizard)getWizard();
    	// Store the domain panel in the wizard
    	wiz.setDomainPanel(panel);
    	wiz.doIt();
    	
    	// Always false, since moveToNext is never changed.
    	return moveToNext;
    }
}
