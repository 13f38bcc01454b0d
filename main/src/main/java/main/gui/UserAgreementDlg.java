/*
 * Modal agreement dialog that shows, read-only in a scrolling pane, either a rich-text document
 * loaded from a URL or supplied plain text. Accept stays disabled until the agreement box is
 * ticked. Only Accept sets the public accepted flag, while Decline and closing the window just
 * hide the dialog. Callers read accepted after the modal dialog returns.
 */
package main.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.text.rtf.RTFEditorKit;

import main.global.GlobalImages;

public class UserAgreementDlg extends JDialogX
{
	/**
	 * Installed on the editor pane and used to parse the stream straight into the pane's document.
	 */
	RTFEditorKit rtf = new RTFEditorKit();
	
    public UserAgreementDlg(javax.swing.JDialog parent, URL fileURL)
    {
        super(parent, true);		// modal
        initComponents();
        // Enter presses Accept, which has no effect until the checkbox enables it.
        getRootPane().setDefaultButton(okButton);
        setLocationRelativeTo(parent);
        setTitle("End User License Agreement");
        setIconImage(GlobalImages.NetSxoutIcon32.getImage());
        textArea.setContentType("rtf");

        // Try-with-resources closes the stream. Any failure opening or parsing it, including a
        // null URL, replaces the content with a short notice, so the dialog still opens.
        try (InputStreamReader is = new InputStreamReader(fileURL.openStream()))
        {
            textArea.setEditorKit(rtf);
            rtf.read(is, textArea.getDocument(), 0);
        }
        catch (Exception e)
        {
        	textArea.setText("EULA not found");
		}
        
        // Moves the view back to the top after loading.
        textArea.setCaretPosition(0);
        okButton.setEnabled(false);
    }
    
    /**
     * Unlike the URL constructor, this one has no parent dialog and sets modality after the
     * components are built.
     */
    public UserAgreementDlg(String text)
    {
    	super("User Agreement");
        initComponents();
        setModal(true);

		// initComponents has already packed the dialog, so getWidth and getHeight are real; a
		// 1920x1080 screen and a 680x410 dialog give a top-left corner of 620,335.
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(d.width/2 - getWidth()/2, d.height/2 - getHeight()/2);
		
        setTitle("User Agreement");
        setIconImage(GlobalImages.NetSxoutIcon32.getImage());
        // Plain-text mode shows the string as given, in the font set in initComponents.
        textArea.setContentType("text");
        textArea.setText(text);
        textArea.setCaretPosition(0);
        okButton.setEnabled(false);
    }

    private void initComponents()
    {
        agreeCheckBox = new JCheckBox();
        okButton = new JButton();
        cancelButton = new JButton();
        textarea = new JScrollPane();
        textArea = new JEditorPane();

        // Closing the window disposes it, and the windowClosed listener then also hides it;
        // accepted is left as it was.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(680, 410));

        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        agreeCheckBox.setText("I have read and agree to the terms above.");
        agreeCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                agreeCheckBoxActionPerformed(evt);
            }
        });

        okButton.setText("Accept");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Decline");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        textArea.setEditable(false);
        // Style 0 is Font.PLAIN, at size 11.
        textArea.setFont(new java.awt.Font("Courier New", 0, 11));
        textarea.setViewportView(textArea);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
		        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addGroup(layout.createSequentialGroup()
		                .addComponent(textarea)
                        .addContainerGap())
		            .addGroup(layout.createSequentialGroup()
		                .addComponent(agreeCheckBox, GroupLayout.PREFERRED_SIZE, 347, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
		                .addGap(0, 0, Short.MAX_VALUE)
		                .addComponent(okButton)
                        .addGap(31, 31, 31)
		                .addComponent(cancelButton)
                        .addGap(114, 114, 114)))
            )

        );


        // Accept and Decline share one width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(textarea, GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(agreeCheckBox)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(okButton)
                        .addComponent(cancelButton))
                    .addContainerGap()
                )
        );

        // Packing here sets the size that the plain-text constructor centres on.
        pack();
    }

    private void agreeCheckBoxActionPerformed(ActionEvent evt)
    {
    	// Accept follows the checkbox, so unticking it disables Accept again.
    	okButton.setEnabled(agreeCheckBox.isSelected());
    }

    private void okButtonActionPerformed(ActionEvent evt)
    {
    	// Only this path sets accepted; hiding ends the caller's wait on the modal dialog.
    	accepted = true;
    	setVisible(false);
    }

    private void cancelButtonActionPerformed(ActionEvent evt)
    {
    	// Decline only hides the dialog and leaves accepted untouched.
    	setVisible(false);
    }

    private void formWindowClosed(WindowEvent evt)
    {
    	setVisible(false);
    }

    /**
     * Read by the caller once the dialog is hidden.
     */
    public boolean accepted = false;
    private JCheckBox agreeCheckBox;
    private JButton cancelButton;
    private JButton okButton;
    private JEditorPane textArea;
    /**
     * Scroll pane that wraps the editor pane, despite the similar name.
     */
    private JScrollPane textarea;
}
