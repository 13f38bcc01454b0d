/*
 * Extends a Swing text field whose ExtDocument filters input, and exposes setters that switch the
 * document into modes such as digits, hex, IP, MAC, IPv6 or TCP flags, several of which also set a
 * matching length limit. getText trims surrounding spaces, and toLong parses that trimmed text as
 * decimal or, in the hex modes, base 16. A right-click listener rebuilds a popup on each trigger
 * with Cut/Copy/Paste and, when setSearch marks the field as a search box, Find Next and a Search
 * Filter dialog fed by addSearchColumns and setSearchTitle. Match-case and whole-word flags live
 * in this class and change through setMatchCase or checkbox item events.
 */
package main.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;

import main.global.GlobalImages;
import main.global.GlobalVar;

public class ExtTextField extends JTextField implements ItemListener {
	public ExtTextField() {
		super();
		
		// Every setter below casts getDocument() to ExtDocument, so this document must stay
		// installed for them to work.
		this.setDocument(extDoc);
		this.textField = this;
		
		/* Add handler for right mouse button cut/copy/paste */
		this.addMouseListener(createMouseListener());
		
		
		// Both checkbox items report changes to itemStateChanged, which keeps checkCase and
		// checkWholeWord in step with them.
		matchCase = new JCheckBoxMenuItem("Match Case");
		matchCase.addItemListener(this);
		wholeWord = new JCheckBoxMenuItem("Whole Word");
		wholeWord.addItemListener(this);
	}
	
	/**
	 * Unlike the no-argument constructor, this one adds no popup listener and creates neither
	 * checkbox item, so fields built this way have no right-click menu and matchCase and wholeWord
	 * stay null.
	 */
	public ExtTextField(Border border) {
		super();
		
		this.setDocument(extDoc);
		this.textField = this;
		/* Set the border */
		super.setBorder(border);
		setBorder(border);
	}
	
	@Override
	public String getText () {
		// All reads go through this trim, including toLong and the Find Next check, so "  12 "
		// reads as "12".
		return super.getText().trim();
	}
	
	public void setTextLimit(int limit) {
		((ExtDocument) this.getDocument()).setLimit(limit);
	}
	
	public void setDigitOnly(boolean state) {
		((ExtDocument) this.getDocument()).setDigitOnly(state);		
	}
	
	public void setIPAddress(boolean state) {
		((ExtDocument) this.getDocument()).setIPAddress(state);
		if (state) {
			((ExtDocument) this.getDocument()).setLimit(15);	
		} else {
			((ExtDocument) this.getDocument()).setLimit(-1);	
		}
	}	
	
	public void setHexOnly(boolean state) {
		((ExtDocument) this.getDocument()).setHexOnly(state);
	}
	
	public void setHexMaskOnly(boolean state) {
		((ExtDocument) this.getDocument()).setHexMaskOnly(state);
	}
	
	/**
	 * 17 characters fits six two-digit hex groups with five separators, as in "00:1A:2B:3C:4D:5E".
	 */
	public void setMacAddressOnly(boolean state) {
		((ExtDocument) this.getDocument()).setMacAddressOnly(state);
		if (state) {
			((ExtDocument) this.getDocument()).setLimit(17);	
		} else {
			((ExtDocument) this.getDocument()).setLimit(-1);	
		}		
	}

	/**
	 * 39 characters fits eight four-digit hex groups joined by seven colons.
	 */
	public void setIPv6Only(boolean state) {
		((ExtDocument) this.getDocument()).setIPv6Only(state);	
		if (state) {
			((ExtDocument) this.getDocument()).setLimit(39);	
		} else {
			((ExtDocument) this.getDocument()).setLimit(-1);	
		}
	}
	
	/**
	 * Caps input at 6 characters while on; as in the other modes, off sets the limit to -1.
	 */
	public void setDscpOnly(boolean state) {
		((ExtDocument) this.getDocument()).setDscpOnly(state);
		if (state) {
			((ExtDocument) this.getDocument()).setLimit(6);	
		} else {
			((ExtDocument) this.getDocument()).setLimit(-1);
		}
	}
	
	/**
	 * Caps input at 2 characters while on; off sets the limit to -1.
	 */
	public void setEcnOnly(boolean state) {
		((ExtDocument) this.getDocument()).setEcnOnly(state);
		if (state) {
			((ExtDocument) this.getDocument()).setLimit(2);	
		} else {
			((ExtDocument) this.getDocument()).setLimit(-1);
		}
	}
	
	public void setSubportEdit(boolean state) {
		((ExtDocument) this.getDocument()).setSubportEdit(state);
	}
	
	/**
	 * Caps input at 8 characters while on; off sets the limit to -1.
	 */
	public void setTcpFlagsOnly(boolean state) {
		((ExtDocument) this.getDocument()).setTcpFlagsOnly(state);
		if (state) {
			((ExtDocument) this.getDocument()).setLimit(8);	
		} else {
			((ExtDocument) this.getDocument()).setLimit(-1);	
		}
	}
	
	public void setMaxValue (long max) {
		((ExtDocument) this.getDocument()).setMaxValue(max);
	}
	
	/**
	 * For example setMinValue(5) is forwarded to the document, while setMinValue(12) only opens an
	 * error dialog and leaves the previous minimum in place.
	 */
	public void setMinValue (long min) {
		/* Only minimum values below 9 are supported, larger ones are reported as an error */
		if (min < 9) {
			((ExtDocument) this.getDocument()).setMinValue(min);	
		} else {
			String msgStr = "Because of the implementation of checkInput(), setMinValue() "
					+ "only works for values less than 9.  Fixit!  Attempted value[" + min + "]";
			JOptionPane.showMessageDialog(GlobalVar.appMain,
					msgStr,
					"ERROR",
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public void setValue (long value) throws BadLocationException {
		((ExtDocument) this.getDocument()).setValue(value);
	}
	
	public void setXMLSafeMode(boolean state) {
		((ExtDocument) this.getDocument()).setXMLSafeMode(state);
	}
	
	public void setSNMPSafeMode(boolean state) {
		((ExtDocument) this.getDocument()).setSNMPSafeMode(state);
	}
	
	public void setBaseObjNameMode(boolean state) {
		((ExtDocument) this.getDocument()).setBaseObjNameMode(state);
	}
	
	public void setBackupNameMode(boolean state) {
		((ExtDocument) this.getDocument()).setBackupNameMode(state);
	}
	
	/**
	 * Find Next calls searchBox directly, so a field marked as a search with state true needs a
	 * non-null box before that item is clicked.
	 */
	public void setSearch(boolean state, SearchBox box) {
		this.search = state;
		this.searchBox = box;
	}
	
	/**
	 * Returns the same flag as getMatchCase; it changes through setMatchCase or the Match Case
	 * item.
	 */
	public boolean isCaseSelected() {
		return this.checkCase;
	}
	
	public boolean isWholeWordSelected() {
		return this.checkWholeWord;
	}
	
	public void addNoNoChar(char c) {
		((ExtDocument) this.getDocument()).addNoNoChar(c);
	}
	
	public void removeNoNoChar(char c) {
		((ExtDocument) this.getDocument()).removeNoNoChar(c);;
	}
	
	public void removeAllNoNoChars() {
		((ExtDocument) this.getDocument()).removeAllNoNoChars();
	}
	
	public boolean anyNoNoChars(String s) {
		return ((ExtDocument) this.getDocument()).anyNoNoChars(s);
	}
	
	/* 
	 * Search
	 */
	public void clearSearchColumns() {
		// Only empties these two lists; searchColInfo and searchColSel, which the filter dialog
		// reads, are left as they are.
		vColNames.clear();
		vColChkBoxes.clear();
	}	
	
	public void setSearchObject(Object obj){
		searchObj = obj;
	}	
	
	/**
	 * The arrays are kept by reference and handed to SearchBoxPropDialog each time Search Filter
	 * is chosen, so later changes the caller makes to them show in the next dialog.
	 */
	public void addSearchColumns(ItemObject[] colInfo, Boolean[] isSelected) {
		
		searchColInfo = colInfo;
		searchColSel = isSelected;
	}
	
	public void setSearchTitle(String searchTblName) {
		// A null name keeps the previous title, initially "Search Filter"; "Hosts" gives "Hosts
		// Search Filter".
		if (searchTblName != null) {
			searchTitle = searchTblName + " Search Filter";
		}
	}
	
	private void ColumnActionPerformed(ActionEvent evt) {
	}
	
	/**
	 * Set the match case flag
	 */
	public void setMatchCase(boolean bMatch) {
		this.checkCase = bMatch;
	}
	
	/**
	 * Get the match case flag
	 *  @return true if Case is Checked
	 */
	public boolean getMatchCase() {
		return this.checkCase;
	}
	
	
	/**
	 * An empty field yields 0; otherwise the trimmed text is parsed, in base 16 when hex or
	 * hex-mask mode is on, so "ff" gives 255, and text that is not a valid number throws
	 * NumberFormatException.
	 */
	public Long toLong() {
		long value = 0;
		ExtDocument doc = (ExtDocument) textField.getDocument();
		
		if (!textField.getText().isEmpty()) {
			if (doc.getHexOnly() || doc.getHexMaskOnly()) {
				value = Long.parseLong(textField.getText(), 16);
			} else {
				value = Long.parseLong(textField.getText());
			}
		}
		
		return value;	
	}

	/* Private/Protected Helper Functions are below here */
	private MouseListener createMouseListener() {	
	    MouseListener mouseListener = new MouseAdapter() {
	        private void showMenuIfPopupTrigger(MouseEvent e) {
	            // Checked on both press and release since, depending on the platform, the popup
	            // trigger comes with one or the other.
	            if (e.isPopupTrigger()) {
	                JPopupMenu menu = new JPopupMenu();
	                
	                /* Create actions for the menu items */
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

	                Action FindNext = new AbstractAction("Find Next (F3)", GlobalImages.SearchIcon16) {
	                	public void actionPerformed(ActionEvent e) {
            				/* Do a find next */
	    					searchBox.searchFindNext();
	                		/* FindNext would take focus from the text field, we need it */
	                		textField.requestFocus();
	            		 }
	                };
	   				
	                Action SearchColMenu = new AbstractAction("Search Filter", GlobalImages.filterIcon16) {
	                	public void actionPerformed(ActionEvent e) {
	                		 // A new dialog is built on each choice from the current column info,
	                		 // selection flags and title.
	                		 new SearchBoxPropDialog(searchBox, searchColInfo, searchColSel, searchTitle);		                			
	            		 }
	                };
	               
	                menu.add(Cut);
	                menu.add(Copy);
	                /* Nothing selected, disable cut/copy */
	                if (textField.getSelectedText() == null) {
	                	Cut.setEnabled(false);
	                	Copy.setEnabled(false);
	                }
	                menu.add(Paste);
	                /* If we don't have the string flavor in the clipboard disable paste */
	                try {
	                	// Only a probe: any exception, from a non-text clipboard or a null from
	                	// getContents, disables Paste.
	                	systemClipboard.getContents(this).getTransferData(DataFlavor.stringFlavor);
	                } catch (Exception ex) {
	                	Paste.setEnabled(false);
	                }
	                
	                /* If we are a search field add bits to filter the columns in the search */
	                if(search) {
	                	/* add the find next */
		                menu.addSeparator();
		                menu.add(FindNext);
	                	menu.addSeparator();
	                	menu.add(SearchColMenu);
	                	
                		// A BaseTree with no selection path disables Find Next; a searchObj of any
                		// other type, or null, leaves this false.
                		boolean bNoFirst = false;
                		
                		if (searchObj instanceof BaseTree) {
                			BaseTree tree = (BaseTree) searchObj;
                			if (tree.getSelectionPath() == null) {
                				bNoFirst = true;
                			}	
                		}
                		
		                // Find Next is also disabled when the trimmed text is empty or exactly
		                // equals one of the two placeholder strings, so "Search" disables it but
		                // "search" does not.
		                if(textField.getText().isEmpty() ||
		                   textField.getText().equals("Search") ||
		                   textField.getText().equals("Search(Filtered)") ||
		                   bNoFirst) {
		                	FindNext.setEnabled(false);
		                }
	                }
	                // Keeps focus in the field while the menu is open, so the selection survives
	                // for Cut and Copy.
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

	@Override
	public void itemStateChanged(ItemEvent e) {
	    // The cast relies on only JCheckBoxMenuItem sources registering this listener, as the
	    // no-argument constructor does; a selection event sets the matching flag true and a
	    // deselection sets it false.
	    JCheckBoxMenuItem source = (JCheckBoxMenuItem)(e.getSource());
	    boolean selected = (e.getStateChange() == ItemEvent.SELECTED);
	    
	    int[] colsToSearch = null;
	    boolean bSearchCols = false;
	    if (source == matchCase) {
			checkCase = selected;
	    } else if (source == wholeWord) {
	    	checkWholeWord = selected;
	    }
	}

	
	/* Vars are below here */
	private boolean checkCase = false;
	private boolean checkWholeWord = false;
	
	private ExtDocument extDoc = new ExtDocument();
	private Clipboard systemClipboard 	= Toolkit.getDefaultToolkit().getSystemClipboard();
    private JTextField textField = null;
    
    private JCheckBoxMenuItem 	matchCase;
    private JCheckBoxMenuItem 	wholeWord;
    private JMenuItem 			findNext;

    /**
     * Switches the Find Next and Search Filter items into the popup; setSearch sets it together
     * with searchBox.
     */
    private boolean				search = false;
    private SearchBox			searchBox;
    private ArrayList<ItemObject> vColNames = new ArrayList<ItemObject>();
    private ArrayList<JCheckBoxMenuItem> vColChkBoxes = new ArrayList<JCheckBoxMenuItem>();
    private ArrayList<Integer> vColsToSearch = new ArrayList<Integer>();	
    private ItemObject[]		searchColInfo = null;
    private Boolean[]			searchColSel = null;
    /**
     * Title for the filter dialog until setSearchTitle receives a non-null name.
     */
    private String				searchTitle = "Search Filter";
    /**
     * Read only by the BaseTree check in the popup; set through setSearchObject.
     */
    private Object				searchObj; 
}
