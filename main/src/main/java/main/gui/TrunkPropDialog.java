package main.gui;

import ipath.cmds.XSLReviseTrunkCmd;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.XSLConstants;
import project.api.data.BaseObject;
import project.api.data.XSLTrunk;

/**
 * Creates a new Trunk Properties dialog object
 */
public class TrunkPropDialog extends PropertiesDialog {

    /**
     * Creates a new Properties dialog object
     *
     * @param dTrunk Selected xSL Trunk
     */
    public TrunkPropDialog(XSLTrunk dTrunk) {
        // A single trunk becomes a one-element array, with the focus on index 0.
        XSLTrunk[] trunks = new XSLTrunk[1];
        trunks[0] = dTrunk;
        init(trunks, 0);
    }

    /**
     * Creates a new Properties dialog object
     *
     * @param dTrunk Selected xSL Trunks
     * @param focusIndex Index of the trunk shown on the general panel
     */
    public TrunkPropDialog(XSLTrunk[] dTrunk, int focusIndex) {
        init(dTrunk, focusIndex);
    }

    /**
     * focusIndex must be a valid index into a non-empty array, or the general panel lookup throws.
     * Each entry is wrapped in a new XSLTrunk, and the panels work on those.
     */
    public void init(XSLTrunk[] dTrunk, int focusIndex) {
        ArrayList<BaseObject> trunks = new ArrayList<BaseObject>();
        fIndex = focusIndex;
        trunk = new XSLTrunk[dTrunk.length];
        boolean bGuaranteedTrunkSelected = false;
        for (int i = 0; i < dTrunk.length; i++) {
            trunk[i] = new XSLTrunk(dTrunk[i]);
            // Trunk mode 101 is a guaranteed trunk
            if (trunk[i].getTrunkMode() == XSLConstants.XSL_GUARANTEED_MODE_E)
                bGuaranteedTrunkSelected = true;
            trunks.add(trunk[i]);
        }

        if (trunk.length > 1)
        	multiRevise = true;

        // Define the general panel.
        genPanel = new TrunkPropGeneralPanel(trunk[focusIndex], null, multiRevise);
        genPanel.setPropDialog(this);

        // When init runs from a constructor, m_canRevise still holds its initial true.
        thresholdPanel = new TrunkWizardThresholdsPanel(trunks, null, multiRevise, m_canRevise);
        thresholdPanel.setPropertiesDialog(this);

        domainPanel = new TrunkWizardDomainsPanel(trunks, null, multiRevise, m_canRevise);

        // Add the property pages to the dialog.
        addProperty("General", "", GlobalImages.settingsIcon24, genPanel);
        addProperty("Thresholds", "", GlobalImages.settingsIcon24, thresholdPanel);
        addProperty("Domains", "", GlobalImages.settingsIcon24, domainPanel);

        // Set the dialog size and title.
        setTitle("xSL Trunk Properties");
        setSize(720, 660);

        // If any selected trunk is guaranteed, the Thresholds page is hidden for the whole
        // selection.
        if (bGuaranteedTrunkSelected)
            setVisiblePropBtn("Thresholds", "", false);
        
        // Domains tab must be hidden from anyone lower than Administrator
        if (!GlobalVar.currentUser.getSecurityLevel().equals("Administrator"))
            setVisiblePropBtn("Domains", "", false); 
        
        // Without connection security bit 16 the dialog can still be viewed, but OK is disabled.
        if ((GlobalVar.userSecurity.checkConnectionSecurityBit(16) == false))
            enableOkButton(false);
        
        // Open the dialog.
        setVisible(true);
    }

    /**
     * Stores the data and revises the trunks.
     */
    @Override
    public void onOk() {
        boolean error = false;
        // Domain data is stored on every OK, but domain changes do not count toward
        // anythingChanged.
        domainPanel.updateData();
        boolean anythingChanged = (genPanel.anyFieldsChanged() ||
                                    thresholdPanel.anyFieldsChanged());
            // Threshold validation runs even when nothing changed, and a failure keeps the dialog
            // open.
            if(thresholdPanel.ok() == false)
            {
                JOptionPane.showMessageDialog(this, thresholdPanel.getErrorString(),
                                "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }
        // The revised-field masks of both panels are OR-ed into one value for the revise.
        long revFields = genPanel.GetRevisedFields();
        revFields |= thresholdPanel.GetRevisedFields();

        int prompt = 1;      // default is to prompt.
        if (anythingChanged) {
            // Update the trunk object for each panel we have.
            if ((genPanel.updateData() || thresholdPanel.updateData()) != true) {
        	JOptionPane.showMessageDialog(this, genPanel.getErrorString(),
                                "ERROR", JOptionPane.ERROR_MESSAGE);
                                return;
            }
            
            if (trunk.length == 1)
                    trunk[0].setTrunkName(trunk[fIndex].getTrunkName());
            
            // Mode, type, congestion and threshold from the focused trunk are applied to every
            // selected trunk; names stay per trunk.
            for (int i=0; i < trunk.length; i++)
            {
                trunk[i].setTrunkMode(trunk[fIndex].getTrunkMode());
                trunk[i].setTrunkType(trunk[fIndex].getTrunkType());
                trunk[i].setCongestionEnabled(trunk[fIndex].getCongestionEnabled());
                trunk[i].setThreshold(trunk[fIndex].getThreshold());
            }
            
            // Do the revise.
            XSLReviseTrunkCmd trunkRevise = new XSLReviseTrunkCmd(this, false, true);
            // On this path the dialog is not disposed here; it is passed to the command.
            trunkRevise.Execute(trunk, 0, prompt, "", 0, revFields);
            CursorControl.startWaitCursor(this);
        } else {
            // With no change on the General or Thresholds pages, OK only closes the dialog.
            dispose();
        }
    }


    // /////////onCancel/////////////////////////////////////////////////////
    // //
    // // Processes the CANCEL call.
    // //
    // //////////////////////////////////////////////////////////////////////////
    @Override
    public void onCancel() {
        dispose();
    }

    // local instance data
    private XSLTrunk[] trunk = null;
    private int fIndex = 0;
    private boolean multiRevise = false;

    // pages in the dialog
    private TrunkPropGeneralPanel genPanel = null;
    private TrunkWizardThresholdsPanel thresholdPanel = null;
    private TrunkWizardDomainsPanel domainPanel = null;
    protected boolean m_canRevise = true;
}
