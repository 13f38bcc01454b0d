/*
 * A borderless, modal progress dialog shown while a KillTlsCmd runs. Every setVisible overload
 * funnels into the four-argument form. That form creates the command with this dialog, executes it
 * with the exit method, timer and wait values, and only then shows or hides the dialog. The
 * no-argument form uses 0, 7000 and 0. The command is started before the dialog is shown because
 * showing a modal dialog blocks the caller until it closes.
 */
package main.gui;

import ipath.cmds.KillTlsCmd;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;

import main.global.GlobalVar;

public class KillTlsDlg extends JDialogX
{
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JProgressBar jProgressBar1;
    // End of variables declaration//GEN-END:variables

    /** Creates new form KillTlsDlg */
    public KillTlsDlg(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(GlobalVar.appMain);
    }

    public void setVisible()
    {
        setVisible(true, 0, 7000, 0);
    }

    public void setVisible(int exitMethod, int timer)
    {
        setVisible(true, exitMethod, timer, 0);
    }

    public void setVisible(int exitMethod, int timer, int waitServerToDie)
    {
        setVisible(true, exitMethod, timer, waitServerToDie);
    }

    /**
     * Even when val is false, a kill command is still created and executed before the dialog is
     * hidden.
     */
    public void setVisible(boolean val, int exitMethod, int timer, int waitServerToDie)
    {
        System.out.println("Creating kill STUNNEL command... ");

        KillTlsCmd cmd = new KillTlsCmd(this, false, false);

        System.out.println("Executing kill STUNNEL command");

        cmd.execute(exitMethod, timer, waitServerToDie);

        // super here is JDialogX.setVisible, so showing the dialog centres it on the main window
        // again. The parent is a Frame, so no DummyFrame is disposed when it hides.
        super.setVisible(val);
    }
    
 
    private void initComponents() 
    {

        jPanel1 = new JPanel();
        jProgressBar1 = new JProgressBar();
        jLabel1 = new JLabel();

        // Disposal on close also covers Escape, since JDialogX turns that key into a
        // WINDOW_CLOSING event.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        // This replaces the application-wide modality set by setModal(true). Only windows in the
        // same top-level hierarchy are blocked.
        setModalityType(java.awt.Dialog.ModalityType.DOCUMENT_MODAL);
        // With no title bar, the dialog cannot be closed by the mouse. Escape or code are the only
        // ways to close it.
        setUndecorated(true);
        setResizable(false);

        jPanel1.setBorder(BorderFactory.createLineBorder(SystemColor.activeCaptionBorder, 2));

        jProgressBar1.setIndeterminate(true);

        jLabel1.setText("                           Closing Secure Client Communication.   Please wait.");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The label and the bar share one column between container gaps, and both stretch
        // horizontally. The label's preferred width of 420 sets the dialog's default width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addComponent(jProgressBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the layout holds the label, an unrelated-sized gap, then the bar fixed at its
        // preferred height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // pack sizes the dialog to the panel's preferred size, so it has to come after the layout
        // is fully set up.
        pack();
    } 
 }
