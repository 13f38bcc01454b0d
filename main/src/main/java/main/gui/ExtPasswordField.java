package main.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import main.global.GlobalImages;

/**
 * Password field whose document is an ExtDocumentPassword. Its right-click menu offers only Paste,
 * and Swing's own cut/copy is switched off through a client property.
 */
public class ExtPasswordField extends JPasswordField {
	public ExtPasswordField() {
		super();
		
		constructorGuts();
	}
	public ExtPasswordField(int columns) {
		// The columns are set after constructorGuts so that the document swap and listener setup
		// come first.
		super();
		
		constructorGuts();
		setColumns(columns);
	}
	
	/* All Constructors call here */
	private void constructorGuts() {
		// This must stay the field's document, because setTextLimit casts getDocument() to
		// ExtDocumentPassword.
		this.setDocument(extDoc);
		this.textField = this;
		
		/* Add handler for right mouse button cut/copy/paste */
		this.addMouseListener(createMouseListener());
		
		// Captured after construction, so this holds the look-and-feel's default echo char, which
		// showPassword(false) restores.
		this.echoChar = getEchoChar();
		
		/* Disable cut/copy, paste is fine */
		this.putClientProperty("JPasswordField.cutCopyAllowed", false);
	}
	
	/* Interface Functions are below here */
	public void setTextLimit(int limit) {
		((ExtDocumentPassword) this.getDocument()).setLimit(limit);
	}

	public void showPassword(boolean bShow) {
		if (bShow) {
			// An echo char of 0 shows the text in plain form.
			setEchoChar((char) 0);
		} else {
			setEchoChar(echoChar);
		}
	}
	
	/* Private/Protected Helper Functions are below here */
	private MouseListener createMouseListener() {	
	    MouseListener mouseListener = new MouseAdapter() {
	        private void showMenuIfPopupTrigger(MouseEvent e) {
	            if (e.isPopupTrigger()) {
	                JPopupMenu menu = new JPopupMenu();
	                
	                Action Cut = new AbstractAction("Cut", GlobalImages.cutIcon16) {
	                	public void actionPerformed(ActionEvent e) {
	            			/* Cut to the System copy buffer */
	                		textField.cut();
	                		/* Cut would take focus from the text field, we need it */
	                		textField.requestFocus();     				
	            		 }
	                };
	                
	                Action Copy = new AbstractAction("Copy", GlobalImages.copyIcon16){
	                	public void actionPerformed(ActionEvent e) {
	            			/* Copy Text to System copy buffer */
	                		textField.copy();
	                		/* Copy would take focus from the text field, we need it */
	                		textField.requestFocus();    				    				
	            		 }
	                };
	                
	                Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16) {
	                	public void actionPerformed(ActionEvent e) {
	            			/* Paste System copy buffer */
	                		textField.paste();
	                		/* Paste would take focus from the text field, we need it */
	                		textField.requestFocus();    				    				
	            		 }
	                };
	               
	                /* Nothing selected, disable cut/copy */
	                if (textField.getSelectedText() == null) {
	                	Cut.setEnabled(false);
	                	Copy.setEnabled(false);
	                }
	                // Only Paste goes into the menu. The Cut and Copy actions are built but never
	                // shown, which matches cutCopyAllowed being false.
	                menu.add(Paste);
	                /* If we don't have the string flavor in the clipboard disable paste */
	                try {
	                	// Any failure lands in the catch and disables Paste. That includes an
	                	// empty clipboard returning null contents and content without a string
	                	// flavor.
	                	systemClipboard.getContents(this).getTransferData(DataFlavor.stringFlavor);
	                } catch (Exception ex) {
	                	Paste.setEnabled(false);
	                }

	                // A non-focusable popup leaves keyboard focus and the selection in the field.
	                menu.setFocusable(false);              
	                menu.show(e.getComponent(), e.getX(), e.getY());
	            }
	        }

	        // The popup trigger comes on press on some platforms and on release on others, so both
	        // are checked.
	        public void mousePressed(MouseEvent mouseEvent) {
	        	showMenuIfPopupTrigger(mouseEvent);
	        }

	        public void mouseReleased(MouseEvent mouseEvent) {
	        	showMenuIfPopupTrigger(mouseEvent);
	        }
	    };
	    return mouseListener;
	}
	
	/* Vars are below here */
	private ExtDocumentPassword extDoc = new ExtDocumentPassword();
	private Clipboard systemClipboard 	= Toolkit.getDefaultToolkit().getSystemClipboard();
    private JTextField textField = null;
    private char echoChar;
}
