/*
 * Provides an editor pane whose document is an ExtDocument, so every edit is filtered by that
 * document's rules. The pane also shows a Cut, Copy and Paste popup on the platform's popup
 * trigger and can save its text to a .txt file. The setters forward to the document by casting
 * getDocument, and the popup actions call back into the pane through the editorPane field.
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
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import main.global.GlobalImages;
import main.global.GlobalVar;

public class ExtEditorPane extends JEditorPane {

	/**
	 * Description of ExtEditorPane Class
	 * This is a class to set  rules to the editing of text used in the GUI for data entry
	 */

	public ExtEditorPane() {
		super();
		// Field initializers run before this body, so extDoc already exists. The setters below
		// cast getDocument to ExtDocument and would throw ClassCastException if a different
		// document type were set later.
		this.setDocument(extDoc);
		// Kept so the anonymous listener and actions, where this refers to the listener, can reach
		// the pane.
		editorPane = this;
		// We need to add a mouse listener, for the triggering of the popup menu
		this.addMouseListener(createMouseListener());
	}

	public void setTextLimit (int limit) {
		((ExtDocument)this.getDocument()).setLimit(limit);
	}
	public void setDigitOnly(boolean state) {
		((ExtDocument)this.getDocument()).setDigitOnly(state);
	}
	
	public void setDatabaseSafeMode(boolean state) {
		((ExtDocument)this.getDocument()).setDatabaseSafeMode(state);
	}    
	
	public void removeAllNoNoChars() {
		((ExtDocument)this.getDocument()).removeAllNoNoChars();
	}

	/**
	 * Returns false only when writing fails; a cancelled dialog also returns true.
	 */
	public boolean exportText() {
		boolean fCreateOk = true;
		JFileChooser fileChooser = new JFileChooser();
		
		fileChooser.setDialogTitle("Export to txt");
		
		int userSelection = fileChooser.showSaveDialog(this);
	
		if(userSelection == JFileChooser.APPROVE_OPTION) {
			File fileToSave = fileChooser.getSelectedFile();
			String filePath = fileToSave.getAbsolutePath();
			
	        // The check ignores case: notes becomes notes.txt, while Notes.TXT is kept as it is.
	        if (!filePath.toLowerCase().endsWith(".txt")) {
	        	fileToSave = new File(filePath + ".txt");
	        }
			
			try {
				// Files.write replaces an existing file without asking, and getBytes uses the
				// platform default charset.
				Files.write(Paths.get(fileToSave.getAbsolutePath()), editorPane.getText().getBytes());
				
			} catch (IOException ex) {
			    // problem writing to file
				JOptionPane.showMessageDialog(GlobalVar.appMain, "Save command failed: \n" + ex.getLocalizedMessage() , "ERROR", JOptionPane.ERROR_MESSAGE);
			    fCreateOk = false;
			}  
           
		} 
		return fCreateOk;
	}
	
	/*   Code to add editor pop-up menu with Cut, Copy, Paste, shown on the popup trigger */

	private MouseListener createMouseListener() {
		MouseListener mouseListener = new MouseAdapter() {
			private void showMenuIfPopupTrigger(final MouseEvent e) {
				// The popup trigger comes on press on some platforms and on release on others,
				// which is why both handlers call this method.
				if (e.isPopupTrigger()) {
					JPopupMenu menu = new JPopupMenu();
					Action Cut = new AbstractAction("Cut", GlobalImages.cutIcon16) {
						public void actionPerformed(ActionEvent e) {
							editorPane.cut();
							editorPane.requestFocus();
						}
					};
					
					Action Copy = new AbstractAction("Copy", GlobalImages.copyIcon16) {
						public void actionPerformed(ActionEvent e) {
							editorPane.copy();
							editorPane.requestFocus();
						}
					};
					
					Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16) {
						public void actionPerformed(ActionEvent e) {
							editorPane.paste();
							editorPane.requestFocus();
						}
					};
					
					menu.add(Cut);
					menu.add(Copy);
					if ((editorPane.getSelectedText() == null) ) {
						Cut.setEnabled(false);
						Copy.setEnabled(false);
					}
					menu.add(Paste);
					// Paste is only enabled when the clipboard holds text
					try {
						// Asking for the string flavor throws when the clipboard holds no text,
						// and null contents throw as well; the catch then disables Paste, and the
						// returned data is discarded.
						systemClipboard.getContents(this).getTransferData(DataFlavor.stringFlavor);
					} catch (Exception ex) {
						Paste.setEnabled(false);
					}
					// Keeps focus in the editor while the menu is open, so the selection stays
					// active for Cut and Copy.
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
	
	private ExtDocument extDoc = new ExtDocument();
	private Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
	private JEditorPane editorPane = null;
}
