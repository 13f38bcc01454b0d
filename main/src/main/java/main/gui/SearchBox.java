package main.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import main.global.GlobalImages;
import main.gui.Common.ImageClass;

/**
 * SearchBox: Search box with the drop down list of searchable columns for the 
 * BaseTable.
 */
public class SearchBox extends javax.swing.JPanel {
	public SearchBox() {
		initComponents();
		
		 // Set the mode button information
		mode_button.setToolTipText(search_string);
		mode_button.setIcon(ImageClass.sizeImage(GlobalImages.SearchIcon16, 15));
		
		// Set the clear button image
		clear_button.setIcon(GlobalImages.delete_icon);
		
		// Set the search field properties
		searchField.setFont(noFocusFont);
		searchField.setBorder(noFocusBorder);
		
		// Add the document listener
		searchField.getDocument().addDocumentListener(createDocumentListener());
		
		// Set the search field text limitation, no special character
		searchField.removeAllNoNoChars();
		
		// Make the search field specialized for searching
		searchField.setSearch(true, this);
	}
	
	
	// Set to search only, no filtering
	public void setSerachOnly() {
		// With filtering disabled, the mode button click does nothing and find always selects.
		allow_filter = false;
		mode_button.setBorder(BorderFactory.createEmptyBorder());
		mode_button.setToolTipText("<html><b>Search</b></html>");
	}
	
	// Set the default text for the search field
	public void setDefaultText(String text) {
		// The buffer is reused, so it is emptied before the new text is appended.
		defaultText.setLength(0);
		defaultText.append(text);
		// Setting the text fires the document listener, so find runs at once with the new default
		// text.
		searchField.setText(defaultText.toString());
	}
	public void setAlarmPanel(AlarmPanel panel) {
		alarmPanel = panel;
	}
	
	// Set the list of searchable objects
	public void setSearchObject(Object obj) {
		search_object = obj;
		
		if (obj instanceof BaseTree) {
			// Set the object to search and do all other default settings
			searchField.setSearchObject(search_object);
		}
		else if (obj instanceof BaseTable) {
			// Set all table columns as selected to begin
			int cnt = ((BaseTable)obj).getColumnCount();
			// One true flag is added per table column, so every column starts out searchable.
			for (int col=0; col<cnt;col++)
				vSearchableCols.add(true);
			
			// Set the serach field search title.
			searchField.setSearchTitle(((BaseTableModel)((BaseTable)obj).getModel()).getTableName());
			
		}
	}
	// Returns the search object.
	public Object getSearchObject() {
		return search_object;
	}
	
	// Returns true if the column is in the list of selected searchable columns
	private boolean isColumnSelected(int col, int[] selCols) {
		// This is a linear scan. Duplicates in selCols do no harm, and an empty array means no
		// column is selected.
		boolean selected = false;
		
		for (int i=0; i<selCols.length; i++)
			if (selCols[i] == col)
				selected = true;
		
		return selected;
	}
	/*
	 * Creates a list of searchable columns and assign them 'searchable' flag
	 * Set the array of searchable columns of indices
	 * entry = orginal column index (no sorting applied)
	 */ 
	public void setSearchableColumns(int[] searchCols, int[] selSearchCols) {
		if (search_object instanceof BaseTable) {
			BaseTable myBaseTable = (BaseTable)search_object;
			
			// Set the search object to the search field
			searchField.setSearchObject(myBaseTable);
			
			// Clear the search columns and add them
			searchField.clearSearchColumns();
			ItemObject[] colInfo = new ItemObject[searchCols.length];
			Boolean[] isSelected = new Boolean[searchCols.length];
			for (int index=0; index<searchCols.length; index++) {
				// Create drop down list of column names for display from the table
				int col = myBaseTable.convertColumnIndexToView(searchCols[index]);
				colInfo[index] = new ItemObject(myBaseTable.getColumnName(col), col);
				isSelected[index] = isColumnSelected(col, selSearchCols);
			}
			searchField.addSearchColumns(colInfo, isSelected);
		}
	}
	
	// Handle mouse entered action for the search box.
	private void mouseEntered() {
		// The focused look is applied here only as a hover hint. When the field already has focus,
		// the focus handlers own its look.
		if (!searchField.isFocusOwner()) {
			searchField.setFont(focusFont);
			searchField.setBackground(Color.WHITE);
			searchField.setBorder(focusBorder);
		}
	}
	
	// Handle mouse exited action for the search box
	private void mouseExited() {
		// The unfocused look is kept while the field has focus or a popup is open.
		if (!searchField.isFocusOwner() && !popup) {
			searchField.setFont(noFocusFont);
			searchField.setBackground(UIManager.getDefaults().getColor("Button.background"));
			searchField.setBorder(noFocusBorder);
		}
	}

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        searchField = new main.gui.ExtTextField();
        clear_button = new javax.swing.JButton();
        mode_button = new javax.swing.JButton();

        setFocusable(false);
        setRequestFocusEnabled(false);
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        searchField.setBackground(UIManager.getDefaults().getColor("Button.background"));
        searchField.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 4, 0, 1, UIManager.getDefaults().getColor("Button.background")));
        searchField.setMargin(new java.awt.Insets(1, 1, 1, 1));
        searchField.setMinimumSize(new java.awt.Dimension(6, 16));
        searchField.setPreferredSize(new java.awt.Dimension(72, 18));
        // Limits the field to 21 characters.
        searchField.setTextLimit(21);
        searchField.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                searchFieldMouseReleased(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                searchFieldMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                searchFieldMouseExited(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                searchFieldMousePressed(evt);
            }
        });
        searchField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                searchFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                searchFieldFocusLost(evt);
            }
        });
        searchField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                searchFieldKeyPressed(evt);
            }
        });
        add(searchField);

        clear_button.setBackground(new java.awt.Color(255, 255, 255));
        clear_button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Delete16.png"))); // NOI18N
        clear_button.setToolTipText("Clear");
        clear_button.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        clear_button.setContentAreaFilled(false);
        clear_button.setMargin(new java.awt.Insets(0, 0, 0, 0));
        clear_button.setMaximumSize(new java.awt.Dimension(18, 18));
        clear_button.setMinimumSize(new java.awt.Dimension(18, 18));
        clear_button.setPreferredSize(new java.awt.Dimension(18, 18));
        clear_button.setRequestFocusEnabled(false);
        clear_button.setRolloverEnabled(false);
        clear_button.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                clear_buttonMouseClicked(evt);
            }
        });
        clear_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clear_buttonActionPerformed(evt);
            }
        });
        add(clear_button);

        mode_button.setBackground(new java.awt.Color(255, 255, 255));
        mode_button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Search16TBG.png"))); // NOI18N
        mode_button.setToolTipText("Search Settings");
        mode_button.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        mode_button.setContentAreaFilled(false);
        mode_button.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mode_button.setMaximumSize(new java.awt.Dimension(18, 18));
        mode_button.setMinimumSize(new java.awt.Dimension(18, 18));
        mode_button.setName(""); // NOI18N
        mode_button.setPreferredSize(new java.awt.Dimension(18, 18));
        mode_button.setRequestFocusEnabled(false);
        mode_button.setRolloverEnabled(false);
        mode_button.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                mode_buttonMouseClicked(evt);
            }
        });
        add(mode_button);
    }// </editor-fold>//GEN-END:initComponents

    // Find the next ocurrence of the specified search string
	public void searchFindNext() {
		find(searchField.getText(), true);
	}
	//Find the next ocurrence of the specified search string on F3
	private void searchFieldKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_searchFieldKeyPressed
		if (evt.getKeyCode() == KeyEvent.VK_F3) {
			// F3 is ignored on empty text and on the placeholder texts, so a placeholder is never
			// searched for.
			if (! searchField.getText().isEmpty() && !searchField.getText().equals("Search") && !searchField.getText().equals("Search(Filtered)"))
				searchFindNext();
		}
		// Hands the key on to this panel's own key listeners, so they also see keys pressed in the
		// field.
		processKeyEvent(evt);
	}//GEN-LAST:event_searchFieldKeyPressed

	// Takes the focus on a popup trigger, then passes the event on
	private void searchFieldMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_searchFieldMouseReleased
		if (evt.isPopupTrigger()) {
			if (! searchField.isFocusOwner())
				searchField.grabFocus();
			// This flag keeps mouseExited from restoring the unfocused look while the popup is
			// showing. focusGained clears it again.
			popup = true;
		}
		processMouseEvent(evt);
	}//GEN-LAST:event_searchFieldMouseReleased

	// Takes the focus on a popup trigger, then passes the event on
	private void searchFieldMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_searchFieldMousePressed
		if (evt.isPopupTrigger()) {
			if (! searchField.isFocusOwner())
				searchField.grabFocus();
			popup = true;
		}
		processMouseEvent(evt);
	}//GEN-LAST:event_searchFieldMousePressed

	// Creates a document listener to track all the changes in the text box
	private DocumentListener createDocumentListener() {
		// Create a document listener for tracking all change in the panel
		// This is for searching incrementally
		DocumentListener myDocumentListener = new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				find(searchField.getText(), false);
			}
			public void removeUpdate(DocumentEvent e) {
				find(searchField.getText(), false);
			}
			public void insertUpdate(DocumentEvent e) {
				find(searchField.getText(), false);
			}
		};
		return myDocumentListener;
	}
	
	// Set to column to be looked at while searching
	public void setColsToSearch(int[] cols) {
		colsToSearch = cols;
	}
	
	// Returns the search field
	public ExtTextField getSearchField() {
		return searchField;
	}
	
	// Selects the number of searched elements condition by
	// matching case, whole word search and so-on.
	// In addition, it processes the wildcards * and ?
	public void find(String str, boolean findNext) {
		// Called before the early return below, so the alarm count is refreshed even when empty
		// text skips the search. Called again at the end to pick up the new selection or filter.
		notifyAlarmPanel();
		
		// Do not search anything if nothing specified
		if (str.isEmpty() && !filter_search)
			return;
		
		// Option bits: 1 = match case, 2 = whole word, 4 = partial match
		int options = 0;
		// Exactly one of bits 2 and 4 is always set. For example, match case with whole word gives
		// 3, and no case with partial match gives 4.
		if (searchField.isCaseSelected()) options |= 1;
		if (searchField.isWholeWordSelected())
			options |= 2;
		else
			options |= 4;
		
		// Wildcards become regex word classes: "*" turns into one or more word characters and "?"
		// into exactly one. For example, "ab*" becomes "ab\w+", which matches "abc" but not "ab"
		// alone. Other characters go through as regex syntax unchanged.
		str = str.replace("*", "\\w+");
		str = str.replace("?", "\\w");
		
		// Filtering needs both the filter mode and permission to filter. After setSerachOnly every
		// call selects instead.
		if (filter_search && allow_filter) {
			// Filter the entries using the pattern
			if (search_object instanceof BaseTree) {
				filter(str, options);
			}
			else if (search_object instanceof BaseTable)
				((BaseTable)search_object).filter(str);
		}
		else {
			// Select the elements that satisfy the condition
			if (search_object instanceof BaseTree) {
				// The tree's expansion state is stored only once, before the first search changes
				// it. The clear button later restores it, so this must not overwrite a state that
				// is already saved.
				if (((BaseTree)search_object).getExpansionState().isEmpty())
					((BaseTree)search_object).storeExpansionState();
				((BaseTree)search_object).select(str, options, findNext);
			}
			else if (search_object instanceof PacketPanel)
				((PacketPanel)search_object).select(str, options, findNext);
			else if (search_object instanceof BaseTable)
				((BaseTable)search_object).select(str, options, findNext, colsToSearch);
			else if (search_object instanceof JList)
				((SortedListModel)((JList)search_object).getModel()).select(
						((JList)search_object), str, options, findNext);
		}
		
		notifyAlarmPanel();
	}

	// Needs to be implemented in subclasses
	protected void filter(String str, int options) { }
	
	// Handle mouse exited action for the search box
	private void searchFieldMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_searchFieldMouseExited
		mouseExited();
	}//GEN-LAST:event_searchFieldMouseExited

	// Handle mouse entered action for the search box.
	private void searchFieldMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_searchFieldMouseEntered
		mouseEntered();
	}//GEN-LAST:event_searchFieldMouseEntered

	// Set the search box properties not focused
	private void searchFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_searchFieldFocusLost
		searchField.setFont(noFocusFont);
		searchField.setBackground(UIManager.getDefaults().getColor("Button.background"));
		searchField.setBorder(noFocusBorder);
	}//GEN-LAST:event_searchFieldFocusLost

	// Set the search box properties when focused
	private void searchFieldFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_searchFieldFocusGained
		searchField.setFont(focusFont);
		searchField.setBackground(Color.WHITE);
		searchField.setBorder(focusBorder);
		popup = false;
	}//GEN-LAST:event_searchFieldFocusGained

	// Change the SearchBox mode to filter or search
	private void mode_buttonMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_mode_buttonMouseClicked
		if (allow_filter) {
			// The table filter is cleared before leaving filter mode, so that leaving filter mode
			// does not keep rows hidden.
			if (search_object instanceof BaseTable && filter_search)
				((BaseTable)search_object).filter("");
			
			filter_search = !filter_search;
			
			if (filter_search) {
				// The filter icon is scaled to 12 pixels, while the search icon is scaled to 15.
				mode_button.setIcon(ImageClass.sizeImage(GlobalImages.filterIcon16, 12));
				mode_button.setToolTipText(filter_string);
				// The mode is switched before this call, so the rerun search sees the new mode.
				ModeButtonPressed(FILTER_MODE);
			}
			else {
				mode_button.setIcon(ImageClass.sizeImage(GlobalImages.SearchIcon16, 15));
				mode_button.setToolTipText(search_string);
				ModeButtonPressed(SEARCH_MODE);
			}
		}
	}//GEN-LAST:event_mode_buttonMouseClicked

	// Called when the mode button is pressed
	protected void ModeButtonPressed(int mode) {
		// Reruns the search with the current text in the mode just entered. Subclasses may
		// override this to react to the switch.
		find(searchField.getText(), false);
	}
	
	// Notify the alarm panel so that it updates its alarm count
	private void notifyAlarmPanel() {
		if (alarmPanel instanceof SysAlmPanel) {
			if (((SysAlmPanel)alarmPanel).IsAlarmTableActive()) {
				alarmPanel.UpdateCurrentAlarmCnt(0, true);
			}
			else {
				alarmPanel.UpdateHistoryAlarmCnt(0, true);
			}
		}
		else if (alarmPanel instanceof PortAlmPanel) {
			if (((PortAlmPanel)alarmPanel).IsAlarmTableActive()) {
				alarmPanel.UpdateCurrentAlarmCnt(0, true);
			}
			else {
				alarmPanel.UpdateHistoryAlarmCnt(0, true);
			}
		}
	}
	
	// Returns the mode of the search box
	protected int getMode() {
		return filter_search == true ? FILTER_MODE : SEARCH_MODE;
	}
	
	// Clear the search box text and and the search. Also collapse the tree.
	private void clear_buttonMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_clear_buttonMouseClicked
		searchField.setText("");
		// In search mode, find returns at once on empty text. The tree is then collapsed and the
		// expansion state saved before the first search is put back.
		find(searchField.getText(), false);
		if (!filter_search && search_object instanceof BaseTree) {
			((BaseTree)search_object).collapse();
			((BaseTree)search_object).restoreExpansionState();
		}
	}//GEN-LAST:event_clear_buttonMouseClicked

	private void clear_buttonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_clear_buttonActionPerformed
		
	}//GEN-LAST:event_clear_buttonActionPerformed

	protected String getSearchFieldText() {
		return searchField.getText();
	}

	boolean	 filter_search = false;
	String filter_string =
		"<html><p><b>Filter</b></p>" +
                "<p>Click to search</p></html>";
	String search_string =
		"<html><p><b>Search</b></p>" +
                "<p>Click to filter</p></html>";
         
	boolean allow_filter = true;
	
	AlarmPanel		alarmPanel = null;

	/**
	 * Both borders keep the 4-pixel left and 1-pixel right widths of the initial border, so
	 * switching between them does not shift the text. Only the color changes.
	 */
	private final Font   noFocusFont          = new Font("Tahoma", Font.ITALIC, 11);
	private final Font   focusFont            = new Font("Tahoma", Font.PLAIN, 11);
	private final Border noFocusBorder        = BorderFactory.createMatteBorder(0, 4, 0, 1, UIManager.getDefaults().getColor("Button.background"));
	private final Border focusBorder          = BorderFactory.createMatteBorder(0, 4, 0, 1, Color.WHITE);
	private final StringBuffer defaultText    = new StringBuffer(30);

	private javax.swing.JButton clear_button;
    private javax.swing.JButton mode_button;
    private main.gui.ExtTextField searchField;
    // End of variables declaration//GEN-END:variables
	
	// Data for storing search information
	private Object search_object				= null;
	private boolean popup						= false;
	
	// Used to create table columns for selected and unselected
	// columns for searching
	private final ArrayList<Boolean>	vSearchableCols = new ArrayList<Boolean>();
	private int[] colsToSearch = null;
	
	// Search box modes
	public static final int FILTER_MODE = 0;
	public static final int SEARCH_MODE = 1;
}
