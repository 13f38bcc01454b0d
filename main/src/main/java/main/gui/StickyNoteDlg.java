/*
 * Shows a modal dialog for writing a sticky note on a packet, either editing a given note or
 * creating a new one. On OK the text is checked for emptiness and its whitespace runs are
 * collapsed to single spaces. An existing note is then revised on the server. A new note is added
 * on the server and, if the server returns it, placed into the packet at the given point. The
 * fields carry the packet, drop point and note from the constructor to the OK handler.
 */
package main.gui;

import ipath.cmds.StickyNoteAddStickyNoteCmd;
import ipath.cmds.StickyNoteReviseStickyNoteCmd;

import java.awt.Component;
import java.awt.Point;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import main.global.GlobalVar;
import main.gui.PacketManager.PacketActions;

import project.api.data.Packet;
import project.api.data.StickyNote;

public class StickyNoteDlg extends JDialog {
    /**
     * Packet the new note is added to; only read when creating a note.
     */
    Packet packet;
    /**
     * Where the new note goes in the packet; null falls back to (80,50) on OK.
     */
    Point point;
    /**
     * Null means create mode; after a successful add it holds the note the server returned.
     */
    StickyNote note;
    
    /**
     * Creates new form StickyNoteDlg
     */
    public StickyNoteDlg(PacketPanel pp, Packet dpacket, Point p, StickyNote sn) {
        // The packet panel's window owns the dialog, and the modal flag blocks input to other
        // windows while it is shown.
        super( pp.getWindow());
        setModal(true);
        initComponents();
        setTitle("Note");
        // center dialog on parent frame
        this.setLocationRelativeTo(pp.getWindow());
        packet = dpacket;
        point = p;
        note = sn;
        if(note != null) {
            noteText.setText(note.getText());
            // The caret goes after the last character so typing appends to the existing text.
            noteText.setCaretPosition(note.getText().length());
            jButton1.grabFocus();
        } else {
            noteText.grabFocus();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        noteText = new ExtTextArea();
        jButton1 = new JButton();
        jButton2 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jLabel1.setText("Note:");

        noteText.setColumns(20);
        noteText.setLineWrap(true);
        noteText.setRows(5);
        noteText.setWrapStyleWord(true);
        noteText.setTextLimit(249);
        jScrollPane1.setViewportView(noteText);

        jButton1.setText("OK");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Cancel");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton2)
                .addGap(78, 78, 78))
        );

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButton1, jButton2});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap())
        );

        pack();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Validation failure and a failed add leave the dialog open for another try; a successful add
     * disposes it.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        CursorControl.startWaitCursor(this);
        
        String text = noteText.getText();
        // Checked before whitespace is collapsed, so only text of length zero is rejected here.
        if(text.isEmpty()) {
            JOptionPane.showMessageDialog(this, "No text specified!",
                    "ERROR", JOptionPane.ERROR_MESSAGE);
            CursorControl.stopWaitCursor(this);
            return;
        }
        // Every run of whitespace, including line breaks, becomes one space; for example "buy\n\n
        // milk" is stored as "buy milk".
        text = text.replaceAll("\\s+", " ");
        // For an existing note, the text is set on the same object the caller passed in, and the
        // revise command then sends it to the server; this path does not close the dialog.
        if( note != null) {
            //update an old note
            note.setText(text);
            StickyNoteReviseStickyNoteCmd api = 
                    new StickyNoteReviseStickyNoteCmd( this, false, true, true);
            api.execute(GlobalVar.serverHandle, note);
        } else {
            StickyNote snote = new StickyNote(text);
            //create a new note
            StickyNoteAddStickyNoteCmd api = 
                    new StickyNoteAddStickyNoteCmd( this, false, true, true);
            api.execute(GlobalVar.serverHandle, snote);
            // The returned object is null when the add did not succeed; the dialog then stays open
            // with note still null, so another OK tries the add again.
            note = api.getReturnedObject();
            if( note == null) {
                CursorControl.stopWaitCursor(this);
                this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            } else {
                if(point == null) {
                    // Default drop position used when the caller gave no point.
                    point = new Point(80,50);
                }
                // The note returned by the server is added to the packet at point, not the local
                // snote.
                PacketActions.AddPacketMember( packet.getPacketId(),
                        point, note );
                CursorControl.stopWaitCursor(this);
                this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                dispose();
            }
        }
    }

    /**
     * Fields built by initComponents; jButton1 is OK and jButton2 is Cancel.
     */
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private ExtTextArea noteText;
}
