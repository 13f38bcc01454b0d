/*
 * Modal dialog for creating or editing a raw packet definition made of a name, a description and
 * hex packet text. Both constructors lead into doIt, which builds the controls, stores the
 * PacketDef to edit plus a snapshot for later comparison, fills the fields for an existing
 * definition and then shows the dialog. Because the dialog is modal, setVisible blocks until it
 * closes. OK validates the name and packet text and copies the fields into the PacketDef. It then
 * adds the definition through the server when its id is 0, also inserting it into a stream when a
 * stream id was given; otherwise it revises the definition only if it differs from the snapshot.
 */
package main.gui;

import ipath.cmds.PacketDefAddPacketDefCmd;
import ipath.cmds.PacketDefRevisePacketDefCmd;
import ipath.cmds.StreamAddMemberCmd;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;

import main.global.GlobalVar;

import project.api.constants.SecurityConstants;
import project.api.data.BaseObject;
import project.api.data.PacketDef;
import project.api.data.StreamMember;

public class PacketDefInputDlg extends JDialogX {
	/**
	 * Editing outside a stream: the stream id and position are 0, and revision rights come from
	 * the current user's packet definition security bit.
	 */
	public PacketDefInputDlg(PacketDef dPacketDef) {
		super(GlobalVar.appMain, true);
		doIt(dPacketDef, 0, 0, GlobalVar.userSecurity.checkPacketDefSecurityBit(SecurityConstants.I_SECURITY_PACKET_DEF_REVISE));
	}

	/**
	 * Used when the definition belongs to a stream; a non-zero streamid makes a newly added
	 * definition also become a member of that stream at position.
	 */
	public PacketDefInputDlg(PacketDef dPacketDef, int streamid, int position, boolean canRevise) {
		super(GlobalVar.appMain, true);
		doIt(dPacketDef, streamid, position, canRevise);
	}
	
    /**
     * Every step must come before setVisible. The dialog is modal, so setVisible(true) does not
     * return until the dialog closes, and the calling constructor returns only then.
     */
    private void doIt(PacketDef dPacketDef, int streamid, int position, boolean canRevise) {
        initComponents();
        getRootPane().setDefaultButton(okBtn);

        sid = streamid;
        pos = position;
        packetdef = dPacketDef; 
        // This snapshot is built from dPacketDef before any edit, and okBtnActionPerformed
        // compares it with isEqual to skip revisions that change nothing.
        oldpacketdef = new PacketDef(dPacketDef);
        m_canRevise = canRevise;
        
        // The name is limited to 50 and the description (set in initComponents) to 249 through
        // setTextLimit; the packet text is hex-only with a limit of 47591.
        nameTextField.setTextLimit(50);
        nameTextField.setBaseObjNameMode(true);
        packetText.setHexOnly(true);
        packetText.setTextLimit(47591);

        // An object id of 0 marks a definition that has not been added yet. Its fields start
        // empty, and OK adds it rather than revising it.
        if (packetdef.getObjectId() != 0) {
            nameTextField.setText(packetdef.getObjectName());
            
            descTextField.setText(packetdef.getDescription());
            packetText.setText(packetdef.getPayloadData());
        }

        // This is set after the fields are filled, so it replaces any title setDlgTitle produced
        // while the name was loaded; later name edits call setDlgTitle again.
        setTitle("Input Packet Definition");
        setLocationRelativeTo(GlobalVar.appMain);
        setVisible(true);
    }
	
    /**
     * Builds the name field, the description and packet text areas in scroll panes, and the OK and
     * Cancel buttons. Closing the window disposes the dialog, the same as Cancel.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        packetText = new ExtTextArea();
        okBtn = new JButton();
        cancelBtn = new JButton();
        nameLbl = new JLabel();
        nameTextField = new ExtTextField();
        jLabel_desc = new JLabel();
        jScrollPane2 = new JScrollPane();
        descTextField = new ExtTextArea();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setModal(true);
        setResizable(false);

        jLabel2.setText("Packet Definition:");

        packetText.setColumns(20);
        packetText.setLineWrap(true);
        packetText.setRows(5);
        packetText.setWrapStyleWord(true);
        jScrollPane1.setViewportView(packetText);

        okBtn.setText("OK");
        okBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okBtnActionPerformed(evt);
            }
        });

        cancelBtn.setText("Cancel");
        cancelBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelBtnActionPerformed(evt);
            }
        });

        nameLbl.setText("Name:");

        // Both a caret listener and a key listener retitle the dialog, so the title follows the
        // name as it changes.
        nameTextField.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                nameTextFieldCaretUpdate(evt);
            }
        });
        nameTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                nameTextFieldKeyReleased(evt);
            }
        });

        jLabel_desc.setText("Description:");

        descTextField.setColumns(20);
        descTextField.setLineWrap(true);
        descTextField.setRows(5);
        descTextField.setWrapStyleWord(true);
        descTextField.setTextLimit(249);
        jScrollPane2.setViewportView(descTextField);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane2)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(nameLbl, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel_desc, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(nameTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(okBtn)
                                .addGap(18, 18, 18)
                                .addComponent(cancelBtn))
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                                .addGap(390, 390, 390)))))
                .addContainerGap())
        );

        // OK and Cancel share one width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelBtn, okBtn});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(nameLbl)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel_desc)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelBtn)
                    .addComponent(okBtn))
                .addContainerGap())
        );

        pack();
    }//GEN-END:initComponents

    /**
     * The wait cursor and a close box that does nothing are set before validation. The failure
     * path restores both before showing the error.
     */
    private void okBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okBtnActionPerformed
        CursorControl.startWaitCursor(this);
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        
        String error = null;

        // The name is checked before the packet text, so only the first missing field is reported,
        // and the dialog stays open for correction.
        if (nameTextField.getText().isEmpty()) {
            error = "Must specify a name";
        } else if (packetText.getText().isEmpty()) {
            error = "Must specify a Packet Definition";
        }

        if (error != null) {
            CursorControl.stopWaitCursor(this);
            setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            JOptionPane.showMessageDialog(this, error, "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        else {
            // The fields are copied into the caller's PacketDef before any server call, so that
            // object holds the edits whatever the command returns.
            packetdef.setObjectName(nameTextField.getText());
            packetdef.setDescription(descTextField.getText());
            packetdef.setRawPacket(true);
            // The total size is the character count of the hex text; for example, "0A1B2C" gives
            // 6.
            packetdef.setTotalSize(packetText.getText().length());
            packetdef.setPayloadData(packetText.getText());
            
            
            packetdef.setPayloadType(5);
            
            // For a new definition, the add command's third argument is true only when no stream
            // id was given. When a stream id exists and the add returns an object, that object's
            // id is paired with sid and pos in a StreamMember and added to the stream.
            if (packetdef.getObjectId() == 0)
            {
                PacketDefAddPacketDefCmd cmd = new PacketDefAddPacketDefCmd(this, false, sid == 0, true);
                cmd.Execute(GlobalVar.serverHandle, packetdef, false);
        
                BaseObject new_packetdef = cmd.getReturnedObject();
                if (new_packetdef != null && sid != 0) {
                    StreamMember member = new StreamMember(sid, new_packetdef.getObjectId(), pos);
                    if (member != null) {
                        StreamAddMemberCmd cmd2 = new StreamAddMemberCmd(this, false, true, false);
                        cmd2.execute(GlobalVar.serverHandle, member);
                    } 
                }
                CursorControl.stopWaitCursor(this);
                dispose();
            }
            else {
                // For an existing definition, the revise command runs only when isEqual finds a
                // difference from the snapshot. An unchanged definition closes the dialog without
                // a server call.
                if (!packetdef.isEqual(oldpacketdef)) {
                    PacketDefRevisePacketDefCmd cmd = new PacketDefRevisePacketDefCmd(this, false, true, false);
                    cmd.Execute(GlobalVar.serverHandle, packetdef);
                }
                else {
                    CursorControl.stopWaitCursor(this);
                    dispose();
                }
            }
        }
    }//GEN-LAST:event_okBtnActionPerformed

    /**
     * For example, the name "Ping" with m_canRevise false gives "Packet - Ping (Read Only)", while
     * an empty name gives plain "Packet" with no read-only suffix.
     */
    private void setDlgTitle() {
        String x = nameTextField.getText();

        String p = !m_canRevise ? " (Read Only)" : "";
        
        if (x.isEmpty())
            setTitle("Packet");
        else
            setTitle("Packet - " + x + p);
    }
    
    /**
     * Closes without touching packetdef or calling the server, so any edits in the fields are
     * discarded.
     */
    private void cancelBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelBtnActionPerformed
        dispose();
    }//GEN-LAST:event_cancelBtnActionPerformed

    private void nameTextFieldCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_nameTextFieldCaretUpdate
        setDlgTitle();
    }//GEN-LAST:event_nameTextFieldCaretUpdate

    private void nameTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_nameTextFieldKeyReleased
        setDlgTitle();
    }//GEN-LAST:event_nameTextFieldKeyReleased

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private int sid = 0;
    /**
     * Position passed into the StreamMember when a new definition is added to stream sid.
     */
    private int pos = 0;
    private boolean bNewStream = true;
    
    /**
     * The caller's definition, which is changed in place once OK passes validation.
     */
    private PacketDef packetdef = null; 
    private PacketDef oldpacketdef = null;
    /**
     * Used only to add the read-only suffix to the title.
     */
    private boolean m_canRevise = false;
    
    private JButton cancelBtn;
    private ExtTextArea descTextField;
    private JLabel jLabel2;
    private JLabel jLabel_desc;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel nameLbl;
    private ExtTextField nameTextField;
    private JButton okBtn;
    private ExtTextArea packetText;
    // End of variables declaration//GEN-END:variables
}
