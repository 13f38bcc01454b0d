/*
 * Shows the property dialog for one stream, to add it or revise it, with a single "General" page
 * from the name panel. The panel edits a working object. On OK the dialog validates the data and
 * closes without a server call when a revise changed nothing; otherwise it runs the add or revise
 * command.
 */
package main.gui;

import ipath.cmds.StreamAddStreamCmd;
import ipath.cmds.StreamReviseStreamCmd;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.Stream;

public class StreamPropDialog extends PropertiesDialog {
    /** Creates new form StreamPropDialog */
    public StreamPropDialog(Stream dStream, boolean dAdd) {
        if (dAdd) {
            // Bit 1 is checked for adding and bit 2 for revising, before the panel and title read
            // m_canRevise.
            setPermissions(GlobalVar.userSecurity.checkStreamSecurityBit(1));
        } else {
            setPermissions(GlobalVar.userSecurity.checkStreamSecurityBit(2));
        }
        
        add = dAdd;
        // Separate objects built from the caller's stream: the panel edits stream, and origStream
        // is kept for the no-change check.
        stream = new Stream(dStream);
        origStream = new Stream(dStream);
        namePanel = new StreamPropNamePanel(stream,m_canRevise);
        addProperty("General", "", GlobalImages.settingsIcon24, namePanel);
        
        setTitle("Stream Properties" + (!m_canRevise ? " (Read Only)" : ""));
        setSize(700, 600);
        setVisible(true);
        
    }
    
    public void onOk() {
        if (!namePanel.updateData()) {
            JOptionPane.showMessageDialog(this, namePanel.getError(), 
                    "ERROR", JOptionPane.ERROR_MESSAGE);
        } else {
            // Only name and description are compared, since those are the only fields the panel
            // edits.
            if (!add &&
                    stream.getDescription().equals(origStream.getDescription()) &&
                    stream.getObjectName().equals(origStream.getObjectName())) {
                dispose();
                return;
            }
            CursorControl.startWaitCursor(this);
            // Closing the window is blocked while the command runs, and set back to dispose once
            // an add returns.
            this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            
            if (add) {
                StreamAddStreamCmd api =
                        new StreamAddStreamCmd(this, false, true, true);
                api.execute(GlobalVar.serverHandle, stream);
                // The added stream is only checked for null and is not kept.
                Stream nStream = api.getReturnedObject();
                if (nStream == null) {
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
                
                StreamReviseStreamCmd cmd =
                        new StreamReviseStreamCmd(this, false, true, false);
                cmd.execute(GlobalVar.serverHandle, stream);
            }
        }
    }
    
    public void onCancel() {
        dispose();
    }
    
    private boolean add = false;
    public Stream stream = null;
    private Stream origStream = null;
    private StreamPropNamePanel namePanel = null;
}
