/*
 * Shows the property dialog for one stream generator, either to add it or to revise it, with the
 * "General" page supplied by the name panel. The panel edits a working object. On OK the dialog
 * validates the data and skips the server when a revise changed nothing; otherwise it runs the add
 * or revise command. After an add, callers can read the server's result and whether OK was chosen.
 */
package main.gui;

import ipath.cmds.StreamGeneratorAddStreamGeneratorCmd;
import ipath.cmds.StreamGeneratorReviseStreamGeneratorCmd;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.StreamGenerator;

public class StreamGeneratorPropDialog extends PropertiesDialog {
    /** Creates new form StreamGeneratorPropDialog */
    public StreamGeneratorPropDialog(StreamGenerator dStreamGen, boolean dAdd) {
        if (dAdd) {
            // Bit 1 is checked for adding and bit 2 for revising, before the panel and title read
            // m_canRevise.
            setPermissions(GlobalVar.userSecurity.checkStreamGeneratorSecurityBit(1));
        } else {
            setPermissions(GlobalVar.userSecurity.checkStreamGeneratorSecurityBit(2));
        }
        
        add = dAdd;
        // Two separate objects built from the caller's generator: the panel edits streamGenerator,
        // and origStreamGenerator is kept for the no-change check in onOk.
        streamGenerator = new StreamGenerator(dStreamGen);
        origStreamGenerator = new StreamGenerator(dStreamGen);
        namePanel = new StreamGeneratorPropNamePanel(streamGenerator,m_canRevise);
        addProperty("General", "", GlobalImages.settingsIcon24, namePanel);
        
        setTitle("Stream Generator Properties" + (!m_canRevise ? " (Read Only)" : ""));
        setSize(700, 600);
        setVisible(true);
        
    }
    
    public void onOk() {
        // Set before validation, so userHitOk reports true even when the data was rejected.
        userSelectedOk = true;
        if (!namePanel.updateData()) {
            JOptionPane.showMessageDialog(this, namePanel.getError(), 
                    "ERROR", JOptionPane.ERROR_MESSAGE);
        } else {
            // A revise with the same name, description and speed closes without contacting the
            // server.
            if (!add &&
                    streamGenerator.getDescription().equals(origStreamGenerator.getDescription()) &&
                    streamGenerator.getObjectName().equals(origStreamGenerator.getObjectName()) &&
                    streamGenerator.getSpeed() == origStreamGenerator.getSpeed()) {
                dispose();
                return;
            }
            CursorControl.startWaitCursor(this);
            // Closing the window is blocked while the command runs.
            this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            
            if (add) {
                StreamGeneratorAddStreamGeneratorCmd api =
                        new StreamGeneratorAddStreamGeneratorCmd(this, false, true, true);
                api.execute(GlobalVar.serverHandle, streamGenerator);
                // Kept for getReturnedObject; null when the add failed.
                nSG = api.getReturnedObject();
                if (nSG == null) {
                    // add failed, keep the dialog open
                    CursorControl.stopWaitCursor(this);
                    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                } else {
                    // add succeeded
                    CursorControl.stopWaitCursor(this);
                    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                    dispose();
                }
            } else {
                
                StreamGeneratorReviseStreamGeneratorCmd cmd =
                        new StreamGeneratorReviseStreamGeneratorCmd(this, false, true, false);
                cmd.execute(GlobalVar.serverHandle, streamGenerator);
            }
        }
    }
    
    public void onCancel() {
        userSelectedOk = false;
        dispose();
    }
    
    /**
     * Null unless an add succeeded.
     */
    public StreamGenerator getReturnedObject() {
        return nSG;
    }
    
    public boolean userHitOk() {
        return userSelectedOk;
    }
    
    private boolean userSelectedOk = false;
    private boolean add = false;
    public StreamGenerator streamGenerator = null;
    private StreamGenerator origStreamGenerator = null;
    private StreamGeneratorPropNamePanel namePanel = null;
    private StreamGenerator nSG = null;
}
