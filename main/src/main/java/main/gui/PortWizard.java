/*
 * Builds and shows a modal wizard that configures one or more ports together. The constructor
 * scans the given ports to find whether all of them support 40G and 100G and whether any sits on
 * an SB2 PIM at port number 73 or above, and hands these flags to the settings panel. Every panel
 * works on one shared port built from the focus port, and the alarms panel is registered only when
 * nonNetscoutSwitch() is false. The public fields carry state between panels: the name step writes
 * the suffixes, and the optional-info step reads ports, port, swi and the suffixes when it sends
 * the command.
 */
package main.gui;

import java.awt.Dimension;

import javax.swing.JLabel;

import main.global.AlarmItems;
import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.PimConstants;
import project.api.constants.SwitchConstants;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Switch;

public class PortWizard extends Wizard {

  public Port port = null;
  public Port[] ports = null;
  public String XmitSuffix = "";
  public String RcvSuffix = "";
  public Switch swi;

  @Override
  public JLabel getImageLabel() {
            // create a label containing the image 
            JLabel lbl = new JLabel();
            lbl.setIcon(GlobalImages.ucmsGraphic);
            return lbl;
    }

	
	/**
	 * dPort must hold at least one port and focusIndex must be a valid index into it; the switch
	 * and the dialog height come from the first port alone.
	 */
	public PortWizard(Port[] dPort, int focusIndex) {
		
		getDialog().setTitle("Port Configuration Wizard");
        swi = GlobalVar.SystemData.getSwitch(dPort[0]);
        if (swi.getType() == SwitchConstants.I_SWITCH_TYPE_BLAZE) {
            getDialog().setPreferredSize(new Dimension (850, 480));
        }
        else { getDialog().setPreferredSize(new Dimension (850, 500)); }

        // Each flag starts true and turns false as soon as one port lacks that capability, so it
        // stays true only if every port has it; isSmart works the other way, and one matching port
        // sets it.
        boolean is40GConfigurable = true;
        boolean is100GConfigurable = true;
        boolean isSmart = false;
        ports  = new Port[dPort.length];
        
        for (int i=0;i < dPort.length ;i++) {
        	ports[i] = dPort[i];
            Pim pim = GlobalVar.SystemData.getPim(ports[i]);
            int pimType = pim.getType();
            if (!ports[i].is100GigCapable(pimType)) {
                is100GConfigurable = false;
            }
            if (!ports[i].is40GigCapable(pimType)) {
                is40GConfigurable = false;
            }
            if (pimType == PimConstants.I_PIM_TYPE_SB2 && ports[i].getAddress().getPortNumber() >= 73) {
                isSmart = true;
            }
        }
        port = new Port(dPort[focusIndex]);
        PortWizardName name = new PortWizardName(port, dPort.length > 1);
        registerWizardPanel(PortWizardName.IDENTIFIER, name);
		
		PortWizardSettings settings = new PortWizardSettings(port, is40GConfigurable, is100GConfigurable, isSmart);
		registerWizardPanel(PortWizardSettings.IDENTIFIER, settings);
		
		if (swi.nonNetscoutSwitch() == false) {
            port.setAutoArmEnabled(true);
            AlarmItems almItems = new AlarmItems(); // set default alarms
            almItems.setDefaultAlarms(port);
            PortWizardAlarms alms = new PortWizardAlarms(port);
            registerWizardPanel(PortWizardAlarms.IDENTIFIER, alms);
        }
		
		PortWizardOptInfo optInfo = new PortWizardOptInfo(port);
		registerWizardPanel(PortWizardOptInfo.IDENTIFIER, optInfo);
		
		// The wizard always opens on the name panel, whichever panels were registered.
		setCurrentPanel(PortWizardName.IDENTIFIER);
		
		showModalDialog();
		
	}
}
