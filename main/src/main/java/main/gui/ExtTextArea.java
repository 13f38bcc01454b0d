/*
 * Extends a Swing text area whose document is an ExtDocument, so the length limit, digit-only,
 * hex-only and character-removal setters just forward to that document. A right-click listener
 * builds a fresh Cut/Copy/Paste popup on each trigger, enabling items from the current selection
 * and clipboard contents. exportText writes the whole text to a .txt file the user picks in a save
 * dialog.
 */
package main.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

import main.global.GlobalImages;
import main.global.GlobalVar;

public class ExtTextArea extends JTextArea {
	public ExtTextArea() {
		super();
		
		// Each setter below casts getDocument() to ExtDocument, so this document must stay
		// installed; putting a document of another type in its place would make those casts throw
		// ClassCastException.
		this.setDocument(extDoc);
		// The popup actions call cut, copy, paste and requestFocus through this field, so it is
		// set before the listener is added.
		this.textArea = this;
		
		/* Add handler for right mouse button cut/copy/paste */
		this.addMouseListener(createMouseListener());
	}
	
	/* Interface Functions are below here */
	@Override
	public void setText(String t) {
		super.setText(t);
		// Moves the caret to the start, so after loading long text the view shows the top rather
		// than wherever the insert left the caret.
		setCaretPosition(0);
	}
	
	public void setTextLimit(int limit) {
		((ExtDocument) this.getDocument()).setLimit(limit);
	}
	
	public void setDigitOnly(boolean state) {
		((ExtDocument) this.getDocument()).setDigitOnly(state);		
	}
	
	public void setHexOnly(boolean state) {
		((ExtDocument) this.getDocument()).setHexOnly(state);
	}

	public void removeAllNoNoChars() {
		((ExtDocument) this.getDocument()).removeAllNoNoChars();
	}
	
	/**
	 * Returns false only when the write throws IOException; a cancelled dialog also returns true,
	 * so true does not mean a file was written.
	 */
	public boolean exportText() {
		boolean fCreateOk = true;
		JFileChooser fileChooser = new JFileChooser();
		
		fileChooser.setDialogTitle("Export to txt");
		int userSelection = fileChooser.showSaveDialog(this);
		 
		if (userSelection == JFileChooser.APPROVE_OPTION) {
		    File fileToSave = fileChooser.getSelectedFile();
		    String filePath = fileToSave.getAbsolutePath();
		    
		    // The extension check ignores case: "notes.TXT" is kept as it is, while "notes"
		    // becomes "notes.txt".
		    if (!filePath.toLowerCase().endsWith(".txt")) {
		        fileToSave = new File(filePath + ".txt");
		    }
			try {
				// Files.write with no options creates the file or truncates an existing one, so an
				// existing file is overwritten without a prompt; getBytes encodes with the
				// platform default charset.
				Files.write(Paths.get(fileToSave.getAbsolutePath()), textArea.getText().getBytes());
				
			} catch (IOException ex) {
				JOptionPane.showMessageDialog(GlobalVar.appMain,
						"Save command failed: \n" + ex.getLocalizedMessage(),
						"ERROR",
						JOptionPane.ERROR_MESSAGE);
				fCreateOk = false;
			}
		}
		return (fCreateOk);
	}	
	
	/* Private/Protected Helper Functions are below here */
	private MouseListener createMouseListener() {	
	    MouseListener mouseListener = new MouseAdapter() {
	        private void showMenuIfPopupTrigger(MouseEvent e) {
	            // Checked on both press and release because platforms differ on which of the two
	            // events is the popup trigger.
	            if (e.isPopupTrigger()) {
	                JPopupMenu menu = new JPopupMenu();
	                
	                /* Create actions for the menu items */
	                Action Cut = new AbstractAction("Cut", GlobalImages.cutIcon16) {
	                	public void actionPerformed(ActionEvent e) {
	            			/* Cut to the System copy buffer */
	                		textArea.cut();
	                		/* Cut would take focus from the text field, we need it */
	                		textArea.requestFocus();     				
	            		 }
	                };
	                
	                Action Copy = new AbstractAction("Copy", GlobalImages.copyIcon16){
	                	public void actionPerformed(ActionEvent e) {
	            			/* Copy Text to System copy buffer */
	                		textArea.copy();
	                		/* Copy would take focus from the text field, we need it */
	                		textArea.requestFocus();    				    				
	            		 }
	                };
	                
	                Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16) {
	                	public void actionPerformed(ActionEvent e) {
	            			/* Paste System copy buffer */
	                		textArea.paste();
	                		/* Paste would take focus from the text field, we need it */
	                		textArea.requestFocus();    				    				
	            		 }
	                };
	                
	                menu.add(Cut);
	                menu.add(Copy);
	                /* Nothing selected, disable cut/copy */
	                if (textArea.getSelectedText() == null) {
	                	Cut.setEnabled(false);
	                	Copy.setEnabled(false);
	                }
	                menu.add(Paste);
	                /* If we don't have the string flavor in the clipboard disable paste */
	                try {
	                	// Only a probe: getTransferData throws when the clipboard holds no text,
	                	// and a null from getContents on an empty clipboard throws too; either
	                	// exception disables Paste.
	                	systemClipboard.getContents(this).getTransferData(DataFlavor.stringFlavor);
	                } catch (Exception ex) {
	                	Paste.setEnabled(false);
	                }

	                // Keeps focus in the text area while the menu is open, so the selection stays
	                // in place for Cut and Copy.
	                menu.setFocusable(false);               
	                menu.show(e.getComponent(), e.getX(), e.getY());
	            }
	        }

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
	private ExtDocument extDoc = new ExtDocument();
	private Clipboard systemClipboard 	= Toolkit.getDefaultToolkit().getSystemClipboard();
    private JTextArea textArea = null;	
}
