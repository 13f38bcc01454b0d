/*
 * Modal dialog in which the user picks a license file, uploads it to the server and applies it, or
 * else continues the evaluation, requests a license or cancels. The constructor sets the message
 * and which buttons are enabled from the standby flag and from the current key's type and days
 * left. Browse stores the chosen file's full path in the mlFile label and its bare name in
 * mlFileName, and OK later reads both to upload the file over SFTP and then asks the license API
 * to load the key. Cancel, the window's close button and Continue Evaluation all end in
 * closeDialog, where the closing and fromContEval flags decide whether the whole application exits
 * when exitOnCancel is set.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileFilter;

import main.global.GlobalVar;

import project.api.LicenseKeyAPI;
import project.api.data.LicenseKey;

public class EnterLicenseKeyDialog extends JDialogX
{

    Frame parentFrame;
	/**
	 * When true, Cancel, a declined agreement or closing the window without Continue Evaluation
	 * ends the whole application instead of only disposing the dialog.
	 */
	private boolean exitOnCancel;
    /**
     * Set to false by Cancel and by a declined agreement, and to true by Continue Evaluation;
     * formWindowClosed passes it on, so a close after Continue Evaluation never triggers the exit.
     */
    private boolean fromContEval;

    /**
     * model goes to the superclass as the modal flag, bCancel becomes exitOnCancel, and standby
     * switches to the standby-server wording, in which Continue Evaluation is always disabled.
     */
    public EnterLicenseKeyDialog(Frame parent, boolean model, boolean bCancel, boolean standby)
    {
        super(parent, model);
        parentFrame = parent;
        exitOnCancel = bCancel;
        stby = standby;

        // initComponents must run first: it creates jButtonOK and the labels used below and packs
        // the dialog, so getWidth and getHeight are known when centring.
        initComponents();
        getRootPane().setDefaultButton(jButtonOK);

        Dimension d = Toolkit.getDefaultToolkit( ).getScreenSize( );
        // Centres on the screen; for example, a 1920x1080 screen and a 760x300 dialog put the
        // top-left corner at (580, 390).
        setLocation(d.width/2 - getWidth( )/2, d.height/2 - getHeight( )/2);

        // The standby variant does not look at the current key at all, so no days-left message is
        // shown.
        if (stby)
        {
            jLabeExpMsg.setVisible(false);
            setTitle("Enter Standby Server License");
            jLabel3.setText("Standby Server License File:");
            jButtonContEval.setEnabled(false);
        }
        else
        {
            // key type 3 is a permanent license
            if (GlobalVar.licenseKey.getKeyType() != 3)
            {
                // A key that is not permanent shows the remaining trial days; with 0 days left
                // Continue Evaluation is disabled, so the user must enter a license, request one
                // or cancel.
                jLabeExpMsg.setText(GlobalVar.licenseKey.getNbrTrialDaysLeft() + " days left till your evaluation license expires!");
                if (GlobalVar.licenseKey.getNbrTrialDaysLeft() == 0)
                    jButtonContEval.setEnabled(false);
            }
            else
            {
                // A permanent key has nothing to evaluate, so the countdown label is hidden and
                // Continue Evaluation is disabled.
                jLabeExpMsg.setVisible(false);
                jButtonContEval.setEnabled(false);
            }
        }
    }

    //**************************************************************************
    // METHOD : initComponents()
    //
    // PARAMS:
    //
    // RETURNS:
    //
    // DESCRIPTION: This method is called from within the constructor to
    //              initialize the form.
    //**************************************************************************
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jLabel1 = new JLabel();
        jLabeExpMsg = new JLabel();
        mlFile = new JLabel();
        jLabel3 = new JLabel();
        browseBtn = new JButton();
        jButtonOK = new JButton();
        jButtonCancel = new JButton();
        jButtonContEval = new JButton();
        jButtonReqLK = new JButton();

        // Closing with the window's X disposes the dialog, which fires windowClosed and so reaches
        // formWindowClosed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Enter Server License");
        setModal(true);
        setModalExclusionType(null);
        // Toolkit modality blocks input to every other window of the application's toolkit while
        // the dialog is up, not only to the parent frame.
        setModalityType(java.awt.Dialog.ModalityType.TOOLKIT_MODAL);
        setName("Enter License Key"); // NOI18N
        setResizable(false);
        // The windowClosed hook catches disposals that did not go through closeDialog, such as the
        // X button or Continue Evaluation, and routes them into it.
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosed(WindowEvent evt)
            {
                formWindowClosed(evt);
            }
        });

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // The two branches differ only in the product name in the instruction text; both use HTML
        // so the label can break lines and indent.
        if (GlobalVar.isTestStream)
        {
            jLabel1.setText("<html>" +
            		"If you have purchased the TestStream&#153; Management Software:<p>" +
                    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- If you have received your license file, please " +
                    "browse for it below and select \"OK\".<p>" + 
                    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; - If you wish to obtain a new license, select the " +
                    "\"Request License\" button." +
                    "<html> " );
        }
        else
        {
        	jLabel1.setText("<html>" +
            		"If you have purchased the nGenius&#174; PFS Management Software:<p>" +
                    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- If you have received your license file, please " +
                    "browse for it below and select \"OK\".<p>" + 
                    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; - If you wish to obtain a new license, select the " +
                    "\"Request License\" button." +
                    "<html> " );
        }
        
        jLabel1.setVerticalAlignment(javax.swing.SwingConstants.TOP);

        // Style 1 is bold, so the countdown shows as bold 14-point red; the placeholder text is
        // replaced in the constructor unless the label is hidden.
        jLabeExpMsg.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabeExpMsg.setForeground(new java.awt.Color(255, 0, 0));
        jLabeExpMsg.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabeExpMsg.setText("Days Remaining");

        // mlFile is a label and not a text field, so its path can be set only through Browse.
        mlFile.setBorder(BorderFactory.createEtchedBorder());

        jLabel3.setText("Server License File:");

        browseBtn.setText("Browse");
        browseBtn.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                browseBtnActionPerformed(evt);
            }
        });

        jButtonOK.setText("OK");
        jButtonOK.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonOKActionPerformed(evt);
            }
        });

        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonCancelActionPerformed(evt);
            }
        });

        jButtonContEval.setText("Continue Evaluation");
        jButtonContEval.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonContEvalActionPerformed(evt);
            }
        });

        jButtonReqLK.setText("Request License");
        jButtonReqLK.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonReqLKActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the countdown spans the full width, the four buttons share one row, the
        // 557-pixel file label is followed by Browse, and the instruction labels sit at the left.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabeExpMsg, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButtonOK, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButtonCancel, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jButtonContEval, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButtonReqLK, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(mlFile, GroupLayout.PREFERRED_SIZE, 557, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(browseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 297, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Linked buttons all take the widest preferred width, so with the widths given above each
        // of the four becomes 152 pixels wide.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {jButtonCancel, jButtonContEval, jButtonOK, jButtonReqLK});

        // Vertically, the only stretchable gap is the one above the button row, which keeps the
        // buttons at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabeExpMsg)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(mlFile, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(browseBtn))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonOK)
                    .addComponent(jButtonCancel)
                    .addComponent(jButtonContEval)
                    .addComponent(jButtonReqLK))
                .addContainerGap())
        );

        // pack sizes the dialog to this layout, and the constructor's centring depends on that
        // size.
        pack();
    }//GEN-END:initComponents

    //**************************************************************************
    // METHOD : closeDialog()
    //
    // PARAMS: bool fromContEval
    //
    // RETURNS:
    //
    // DESCRIPTION: This method is called to perform global exit on
    //              cancel, except for buttons other than cancel.
    //**************************************************************************
    private void closeDialog(boolean fromContEval)
    {
        // Exits only when exitOnCancel is set and the close did not come from Continue Evaluation;
        // for example, Cancel on a dialog built with bCancel true ends the process, while Continue
        // Evaluation only disposes.
        if (exitOnCancel && !fromContEval)
        {
            System.exit(0);
        }
        else
        {
            // closing must be set before dispose, because dispose fires windowClosed and
            // formWindowClosed would otherwise call closeDialog a second time.
            closing = true;
            dispose();
        }
    }

    //**************************************************************************
    // METHOD : jButtonCancelActionPerformed()
    //
    // PARAMS: evt - ptr to the event that kicked off the click
    //
    // RETURNS:
    //
    // DESCRIPTION: Sets value and invokes the global cancel
    //**************************************************************************
    private void jButtonCancelActionPerformed(ActionEvent evt)
    {
        // Cancel always counts as a non-evaluation close, so with exitOnCancel set it ends the
        // application.
        fromContEval = false;
        closeDialog(fromContEval);
    }

    //**************************************************************************
    // METHOD : jButtonOKActionPerformed()
    //
    // PARAMS: evt - ptr to the event
    //
    // RETURNS:
    //
    // DESCRIPTION: This method is called when the user clicks on the OK button
    //              to upload and apply the selected license file
    //**************************************************************************
    private void jButtonOKActionPerformed(ActionEvent evt)
    {
        // An empty label means Browse never accepted a file, so there is nothing to upload.
        if (!mlFile.getText().isEmpty())
        {
            String update = "Updating your License will cause the server to restart! \nDo you wish to continue?";
            // Any answer other than Yes, including closing the question box, returns before
            // anything is uploaded.
            if (JOptionPane.showConfirmDialog(this, update, "QUESTION", JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
            {
                return;
            }

            // The agreement is fetched as an RTF document from the server's web port; an exception
            // while building the URL or showing it is caught without action, and the upload goes
            // ahead.
            try// Present the EULA to the user for acceptance if we can
            {
	            URL EULAurl = new URL(GlobalVar.strHttp + GlobalVar.ServerIpAddress + GlobalVar.strHttpPort + "/EndUserLicenseAgreement.rtf");
	            UserAgreementDlg EULAdlg = new UserAgreementDlg(this, EULAurl);
	             
		         EULAdlg.setVisible(true);
	
		         // Declining the agreement closes this dialog as a cancel, which exits the
		         // application when exitOnCancel is set.
		         if (!EULAdlg.accepted)
		         {
		             fromContEval = false;
		             closeDialog(fromContEval);
		             return;
		         }
	         }
	         catch (Exception e) {}
            CursorControl.startWaitCursor(this);
            // While the upload runs the window cannot be closed; the dispose behaviour is restored
            // right after it.
            setDefaultCloseOperation(EnterLicenseKeyDialog.DO_NOTHING_ON_CLOSE);
            SftpWrapper sftp = new SftpWrapper();           
            // Uploads the local file at the path held in mlFile under the bare name from
            // mlFileName; a non-null result is an error text, shown to the user while the dialog
            // stays open for another try.
            String error = sftp.Put(mlFileName.toString(),mlFile.getText(), 1);            
            CursorControl.stopWaitCursor(this);
            setDefaultCloseOperation(EnterLicenseKeyDialog.DISPOSE_ON_CLOSE);
            if (error != null)
            {
            	JOptionPane.showMessageDialog(this, error,
                        "ERROR", JOptionPane.ERROR_MESSAGE);
            	return;    			
            }

            // The flag is raised before the server is asked to load the key and lowered only on
            // failure; on success the application exits with it still set.
            GlobalVar.updateLicenseInProgress = true;
            LicenseKeyAPI lkApi = new LicenseKeyAPI();                
            // stby tells the API whether the key is for the standby server; a null result means
            // the key was not accepted, and getErrorString supplies the text shown.
            LicenseKey licKey = lkApi.EnterLicenseKey(GlobalVar.serverHandle, stby);

            if (licKey != null)
            {
                String szExpiryMsg;
                // Type 1 maps to 90 days, 2 to 180 days, 3 to permanent and any other value to 30
                // days; for example, a type-2 key produces "180 day license file has been
                // validated ...".
                switch(licKey.getKeyType())
                {
                    case 1:  szExpiryMsg = "90 day";        break;
                    case 2:  szExpiryMsg = "180 day";       break;
                    case 3:  szExpiryMsg = "Permanent"; break;
                    default: szExpiryMsg = "30 day";        break;
                }

                String msg = szExpiryMsg + " license file has been validated " +
                             "and the server has been restarted.\n" + 
                             "To re-establish your connection with the server, you will need to refresh\n" +
                             "the TestStream\u2122 Management Software Launch page and restart your client.";
                JOptionPane.showMessageDialog(this, msg, "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
                // The message tells the user the server has restarted, and the client then exits
                // instead of returning to this dialog.
                System.exit(0);
            }
            else
            {
                GlobalVar.updateLicenseInProgress = false;
                JOptionPane.showMessageDialog(this, lkApi.getErrorString(),
                        "ERROR", JOptionPane.ERROR_MESSAGE);
            }
        }
        else
        {
            // Reached when OK is pressed before Browse has accepted a file.
            JOptionPane.showMessageDialog(this, "You must enter a valid Matrix License File!",
                    "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }

    //**************************************************************************
    // METHOD : jButtonContEvalActionPerformed()
    //
    // PARAMS: evt
    //
    // RETURNS:
    //
    // DESCRIPTION: sets a flag if the user clicks the Continue Evaluation
    //              button and closes the dialog.
    //**************************************************************************
    private void jButtonContEvalActionPerformed(ActionEvent evt)
    {
        // fromContEval must be set before dispose, so that formWindowClosed, reached through
        // windowClosed, passes true to closeDialog and the application keeps running.
        fromContEval = true;
        dispose();
    }

    //**************************************************************************
    // METHOD : jButtonReqLKActionPerformed()
    //
    // PARAMS: evt - ptr to event
    //
    // DESCRIPTION: creates a new dialog to allow user to create a request for
    //              a license key.
    //**************************************************************************
    private void jButtonReqLKActionPerformed(ActionEvent evt)
    {
        // The request dialog is modal, so this handler returns only after it closes, and this
        // dialog is still open afterwards.
        RequestLicenseKeyDialog dlg = new RequestLicenseKeyDialog(this, true);
        dlg.setVisible(true);
    }

    //**************************************************************************
    // METHOD : formWindowClosed()
    //
    // PARAMS: evt - ptr to event
    //
    // RETURNS:
    //
    // DESCRIPTION: This method is called when the dialog is closed by the
    //              user through the window's system menu or 'x' button.
    //**************************************************************************
    private void formWindowClosed(WindowEvent evt)
    {
        // closing is already true when closeDialog disposed the dialog itself, so this branch runs
        // only for the X button or Continue Evaluation; an X-button close with fromContEval still
        // false acts like Cancel.
        if (!closing)
        {
            closeDialog(fromContEval);
        }
    }

    //**************************************************************************
    // METHOD : browseBtnActionPerformed()
    //
    // PARAMS: evt
    //
    // RETURNS:
    //
    // DESCRIPTION: Launches a file chooser dialog for the user to choose a
    //              file.
    //**************************************************************************
    private void browseBtnActionPerformed(ActionEvent evt)
    {
        // Starts in the working directory and lists only folders and .mlf files.
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new File("."));
        if (stby)
            chooser.setDialogTitle("Select Standby Server License File");
        else
            chooser.setDialogTitle("Select Server License File");
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setFileFilter(new MyFilter());

        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        {
            // The filter only limits what is listed, so the choice is checked again here: the file
            // must exist and end in .mlf in any letter case, so "Server.MLF" passes.
            if( (chooser.getSelectedFile().exists()) &&
                (chooser.getSelectedFile().getName().toLowerCase().endsWith(".mlf")))
            {
                mlFile.setText(chooser.getSelectedFile().getPath());
                // mlFileName is cleared before appending, so a second Browse replaces the old name
                // instead of extending it.
                mlFileName.setLength(0);                
                mlFileName.append(chooser.getSelectedFile().getName());                
            }
            else
            {
                JOptionPane.showMessageDialog(this.getParent().getParent(), "Invalid file selected!",
                            "ERROR", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    //**************************************************************************
    // CLASS: MyFilter
    //
    // DESCRIPTION: Defines a file filter to display only license (.mlf) files 
    //**************************************************************************
    class MyFilter extends FileFilter
    {
        /**
         * Folders are always accepted so the user can move into them; files pass only with a
         * case-insensitive .mlf ending.
         */
        public boolean accept(File file)
        {
            if (file.isDirectory())
            {
                return true;
            }
            if(file.getName().toLowerCase().endsWith(".mlf"))
            {
                return true;
            }
            return false;
        }

        /**
         * Text shown as the file type in the chooser.
         */
        public String getDescription()
        {
            return "Server License File";
        }
    }

//**************************************************************************
// CLASS MEMBERS
//**************************************************************************

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private StringBuffer mlFileName = new StringBuffer(500);
    /**
     * Set by closeDialog just before it disposes, so formWindowClosed can tell those disposals
     * from the others.
     */
    private boolean closing = false;
    /**
     * True for the standby-server variant; it also decides the chooser title and is passed to the
     * license API on OK.
     */
    private boolean stby = false;
    private JButton browseBtn;
    private JButton jButtonCancel;
    private JButton jButtonContEval;
    private JButton jButtonOK;
    private JButton jButtonReqLK;
    private JLabel jLabeExpMsg;
    private JLabel jLabel1;
    private JLabel jLabel3;
    /**
     * Holds the full path of the chosen file; OK checks whether its text is empty.
     */
    private JLabel mlFile;
    // End of variables declaration//GEN-END:variables
}
