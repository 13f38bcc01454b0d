package main.gui;

import ipath.cmds.AuditMsgCmd;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalVar;
import main.gui.Common.CustomToolTip;
import main.gui.Controls.IPAddressBox;

import project.api.constants.PimConstants;
import project.api.data.BaseObject;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;
import project.api.data.XSLTrunk;

/**
 * A table with cell tooltips, Tab navigation between single cells, row filtering, text search and
 * CSV export.
 */
@SuppressWarnings("serial")
public class BaseTable extends AnySelectionTable {

    /*
     * Last mouse position seen by getToolTipText, used by createToolTip.
     */
    Point mouse_position = new Point(0,0);
	/**
	 * setFilters calls setRowFilter on this field, so a sorter must be installed through
	 * setRowSorter before any filter is added.
	 */
	public TableRowSorter<BaseTableModel> row_sorter;
        
    /*
     * Class constructor.
     */
    public BaseTable() {
        super();

        /*
         * Add a key listener to handle Enter and Ctrl-a
         */
        KeyListener keyListener = createKeyListener();

        addKeyListener(keyListener);
        
        /*
         * Keystrokes should not start editing a cell.
         */
        putClientProperty("JTable.autoStartsEdit", Boolean.FALSE);

        // Binds Tab and Shift-Tab to move one cell at a time.
        doFocusTraversal(this);
        
        
        /*
         * Columns keep their own widths; the table is not resized to fit the container.
         */
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setRowHeight(18);
        
    }

    public String getToolTipText(MouseEvent evt) {
        mouse_position = evt.getPoint();
        int x = rowAtPoint(mouse_position);
        int y = columnAtPoint(mouse_position);
        if( (x != -1) && (y != -1) ) {
        if ((getValueAt(x, y) != null) && (getValueAt(x, y) instanceof BaseObject))
        {
            return getValueAt(x, y).toString();
        }
        else if ((getValueAt(x, y) != null ) && (getValueAt(x, y) instanceof TableElementComponent))
        {
            return getValueAt(x, y).toString();
        }
        }
        return "";
    }

  /*
   * Builds the tooltip for the cell under the mouse.
   */
  @Override
  public JToolTip createToolTip()
  {
      // createToolTip gets no event, so it relies on the point saved by the last getToolTipText
      // call.
      int row = rowAtPoint(mouse_position);
      int col = columnAtPoint(mouse_position);
      if ((row != -1) && (col != -1)) {
          Rectangle rect = getCellRect(row, col, true);
          if (getValueAt(row, col) != null) {
              if (getValueAt(row, col) instanceof BaseObject) {
                  return new CustomToolTip(getValueAt(row, col));
              } else if (getValueAt(row, col) instanceof TableElementComponent) {
                  TableElementComponent ter = (TableElementComponent) getValueAt(row, col);
                  // Converts to coordinates inside the cell before calling getHitRow. A mouse y of
                  // 50 over a cell whose rect starts at y 36 passes 14.
                  Point relEvtPt = new Point(mouse_position.x - rect.x, mouse_position.y - rect.y);
                  return new CustomToolTip(ter.getHitRow(relEvtPt.y));
              }
          }
      }
      return new CustomToolTip("");
  }

  /*
   * Stretch to fill the viewport only while the table is narrower than it.
   */
  @Override
  public boolean getScrollableTracksViewportWidth() {
      // With AUTO_RESIZE_OFF the table otherwise keeps its preferred width. A 300-pixel table in a
      // 500-pixel viewport is stretched, while a 700-pixel one scrolls horizontally. A parent must
      // be present.
      return getPreferredSize().width < getParent().getWidth();
  }
	
    /*
     * Helper function to allow tabbing to work. 
     */
	private void doFocusTraversal(final BaseTable myRef)
	{
		
		// here is where I intercept the tab key and use it to move cell by cell.
		Action moveToNextCell = new AbstractAction() {
			public void actionPerformed(ActionEvent evt) {
				Object obj;
				// need to get selected cell and find next one
				ArrayList<Point> selectedCells = getTableSelectionModel().getSelectedEntries();
				int nbrEntries = selectedCells.size();
				boolean bDone = false;
				if( nbrEntries == 1 ) {
					// this move is only applicable if ONE is selected.
					int col = selectedCells.get(0).y;
					int row = selectedCells.get(0).x;

                    /*
                     * Sanise the cells to remove the previously selected cells borders.
                     */
                    obj = getModel().getValueAt(convertRowIndexToModel(selectedCells.get(0).x),convertColumnIndexToModel(selectedCells.get(0).y));
					if( obj instanceof IPAddressBox ) {
						IPAddressBox tempAddrBox = (IPAddressBox) obj;
						tempAddrBox.setBorders(getBackground(),false);						
					}

					// remember the current selection so it can be removed
					int origRow = row;
					int origCol = col;
					// set new selection
					while( !bDone ) {
						col++;
						if( col > getColumnCount()-1 ) {

							// When a row-selection column exists, the wrap lands on column 1, so
							// that column is expected at index 0.
							if( getTableSelectionModel().getRowSelectionColumn() != -1 ) {
								col = 1;
							} else {
								col = 0;
							}
							row++;
							// check row
							if( row > getRowCount()-1 ) {
								// Past the last row, the move wraps to the first.
								row = 0;
							}
						}
						// Only the previous cell is deselected before the next one is selected.
						getTableSelectionModel().removeSelection(origRow,origCol);
						getTableSelectionModel().setSelectionInterval(row,row, col);

						selectedCells = getTableSelectionModel().getSelectedEntries();
						if( selectedCells.size() == 0 ) {
							System.out.println("Nothing selected!!!");
						}
						// bDone is set on the first pass, so the loop body runs once.
						bDone = true;
						obj = getModel().getValueAt(convertRowIndexToModel(selectedCells.get(0).x),convertColumnIndexToModel(selectedCells.get(0).y));
						if( obj instanceof IPAddressBox ) {
							IPAddressBox tempAddrBox = (IPAddressBox) obj;
							tempAddrBox.setBorders(myRef.getSelectionBackground(),true);						
						}								
					}
					repaint();
					scrollToVisible(row, col);
				}
			}  // end actionPerformed for moveToNextCell
		};  // end moveToNextCell

		Action moveToPrevCell = new AbstractAction() {
        	public void actionPerformed(ActionEvent evt) {
        		Object obj;
        		// need to get selected cell and find previous one
        		ArrayList<Point> selectedCells = getTableSelectionModel().getSelectedEntries();
        		int nbrEntries = selectedCells.size();
        		boolean bDone = false;

        		if( nbrEntries == 1 ) {
					// this move is only applicable if ONE is selected.
					int col = selectedCells.get(0).y;
					int row = selectedCells.get(0).x;

                    /*
                     * Sanise the cells to remove the previously selected cells borders.
                     */
                    obj = getModel().getValueAt(convertRowIndexToModel(selectedCells.get(0).x),convertColumnIndexToModel(selectedCells.get(0).y));
					if( obj instanceof IPAddressBox ) {
						IPAddressBox tempAddrBox = (IPAddressBox) obj;
						tempAddrBox.setBorders(myRef.getBackground(),false);						
					}

					while( !bDone ) {
						col--;
						// watch the rowSelection column, i don't want to go into it.
						if( ((col < 1) && (getTableSelectionModel().getRowSelectionColumn() != -1)) ||
								((col < 0) && (getTableSelectionModel().getRowSelectionColumn() == -1))) {
							// Column 0, or column 1 when a row-selection column exists, is the
							// first column. Stepping before it wraps to the last column of the
							// previous row, and before row 0 to the last row.
							col = getColumnCount()-1;
							row--;
							if( row < 0 ) {
								row = getRowCount()-1;
							}
						}
						// Unlike Tab, this clears the whole selection. The loop repeats until the
						// selection model reports a selected cell.
						getTableSelectionModel().clearSelection();
						getTableSelectionModel().setSelectionInterval(row,row, col);
						selectedCells = getTableSelectionModel().getSelectedEntries();
						if( ! selectedCells.isEmpty() ) {
							bDone = true;
							obj = getModel().getValueAt(convertRowIndexToModel(selectedCells.get(0).x),convertColumnIndexToModel(selectedCells.get(0).y));
							if( obj instanceof IPAddressBox ) {
								IPAddressBox tempAddrBox = (IPAddressBox) obj;
								tempAddrBox.setBorders(myRef.getSelectionBackground(),true);						
							}							
						}
					}  // end while not done
				repaint();
				scrollToVisible(row, col);
        		} // end if only one cell is selected
        	}  // end actionPerformed for moveToPrevCell
        };  // end moveToPrevCell
        	
        // These bindings replace JTable's own Tab handling while the table has focus.
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0,false),"moveToNextCell");
		getActionMap().put("moveToNextCell",moveToNextCell);
		// Modifier value 1 is InputEvent.SHIFT_MASK, so this binds Shift-Tab.
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,1,false),"moveToPrevCell");
		getActionMap().put("moveToPrevCell",moveToPrevCell);
	}  // end doFocusTraversal
	
	/*
	 * Search for a text in the default search columns.
	 */
	public boolean searchForText(String searchStr, boolean findNext, int options) {
		// The result is true when a match was found.
		boolean noMatch = searchForText(searchStr, findNext, options, searchCols);
		return( noMatch );
	}

	public boolean searchMembersForText(String searchStr, boolean findNext, int options) {
		boolean noMatch = searchMembersForText(searchStr, findNext, options, searchCols);	
		return( noMatch );
	}
	
	public void clearSelectedEntries() {
		TableSelectionModel tsm = getTableSelectionModel();
		// Runs over view rows and columns, so cells hidden by a filter are not deselected.
		for( int i=0; i<getRowCount();i++) {
			for( int j=0;j<getColumnCount();j++) {
				tsm.removeSelection(i, j);
			}
		}
	}
	
	// selects the first match in the given columns and scrolls to it
	public void select(String str, int options, boolean findNext, int[] colsToSearch) {
		if(searchForText(str, findNext, options, colsToSearch) ){
			ArrayList<Point> selectedCells = getTableSelectionModel().getSelectedEntries();
			if( selectedCells.size() > 0 ) {
				repaint();
				// Scrolls to the matched row at column 0.
				scrollToVisible(selectedCells.get(0).x, 0);
			}
		}
	}
	

	List<RowFilter<Object,Object>> base_filters = new ArrayList<RowFilter<Object,Object>>();

	RowFilter<Object,Object> regex_filter = null;
	
	@Override
	public void setRowSorter(RowSorter<? extends TableModel> sorter)
	{
	    // A sorter that is not a TableRowSorter throws ClassCastException here. Filters are
	    // applied before JTable receives the sorter, so it is installed already filtered.
	    this.row_sorter = 
	        (TableRowSorter<BaseTableModel>) sorter;
	    setFilters();
	    super.setRowSorter(row_sorter);
	    
	}
	
	int [] mySearchCols;
	
	public void setSearchCols(int[] cols) {
		mySearchCols = cols;
	}
	
	public void filter(String filter_string)
	{
		addRegexFilter(filter_string);
	}

	/**
	 * Set a special case of regex filter, where " are put around any special characters
	 */
	public void addRegexFilter(String filter_string)
	{
		// Together with the next check, any text holding "\(", "\{" or "\[" returns early and
		// leaves the current filter in place.
		if( (filter_string.contains("\\(") && !filter_string.contains(")")) ||
				(filter_string.contains("\\{") && !filter_string.contains("}")) ||
				(filter_string.contains("\\[") && !filter_string.contains("]")) ) {
			// unbalanced escaped brackets, leave the filter unchanged
			return;
		}
		if( (filter_string.contains("\\(") && filter_string.contains(")")) ||
				(filter_string.contains("\\{") && filter_string.contains("}")) ||
				(filter_string.contains("\\[") && filter_string.contains("]")) ) {	
			return;
		}
		// remove the back slashes
		
		filter_string = filter_string.replace("\\", "");
		// Stripping backslashes above must come before these replacements, which add backslashes
		// of their own. "a(b" becomes a"\("b, with literal double quotes around the escaped
		// bracket.
		filter_string = filter_string.replace("(", "\"\\(\"");
		filter_string = filter_string.replace("{", "\"\\{\"");
		filter_string = filter_string.replace("[", "\"\\[\"");
		filter_string = filter_string.replace(")", "\"\\)\"");
		filter_string = filter_string.replace("}", "\"\\}\"");
		filter_string = filter_string.replace("]", "\"\\]\"");
		
		if( mySearchCols != null && mySearchCols.length > 0 ) {
			// "(?i)" makes the filter case-insensitive. RowFilter.regexFilter matches anywhere
			// inside a cell value and takes model column indices. With no search columns set,
			// every column is tested. An invalid pattern throws PatternSyntaxException here.
			regex_filter = RowFilter.regexFilter("(?i)" + filter_string, mySearchCols);
		} else {
			regex_filter = RowFilter.regexFilter("(?i)" + filter_string);
		}
		
		setFilters();
	}

	public void addBaseFilter(RowFilter<Object,Object> f)
	{
		base_filters.add(f);
		setFilters();
	}

	public void resetBaseFilter(RowFilter<Object,Object> f)
	{
		base_filters.clear();
		base_filters.add(f);
		setFilters();
	}

	private void setFilters()
	{
		List<RowFilter<Object,Object>> filters = new ArrayList<RowFilter<Object,Object>>();
		// base_filters can only be null if this runs from the superclass constructor, before the
		// field initializers.
		if(base_filters != null)
		{
			filters.addAll(base_filters);
		}
		if(regex_filter!=null)
		{
			filters.add(regex_filter);
		}
		// With no filters, the sorter's current row filter is left as it is, not cleared.
		if(!filters.isEmpty()){
			// Several filters are ANDed, so a row stays visible only if every base filter and the
			// text filter accept it.
			if( filters.size() > 1 ) {
				row_sorter.setRowFilter(RowFilter.andFilter(filters));
			} else {
				row_sorter.setRowFilter(filters.get(0));
			}
		}
	}
	
	/*
	 * @param findNext   false starts from the beginning, true continues after the last match.
	 * @return false if text wasn't found
	 */
	public boolean searchForText(String searchStr, boolean findNext, int options, int[] colsToSearch) {
		BaseTableModel model = ((BaseTableModel) getModel());
        String compareString = null;
        // option bit 4: escape regex special characters
        if( (options & 4) != 0 ) {
        	// take care of special characters: backslash, brackets, braces, period, parentheses
    		searchStr = searchStr.replace("\\", "\\\\"); // this must come first!
    		searchStr = searchStr.replace("[","\\[");
    		searchStr = searchStr.replace("]","\\]");
    		searchStr = searchStr.replace("^","\\^");
    		searchStr = searchStr.replace("$","\\$");
    		searchStr = searchStr.replace(".","\\.");
    		searchStr = searchStr.replace("|","\\|");
    		searchStr = searchStr.replace("?","\\?");
    		// After the "." escape, ".*" has become "\.*", and this step turns it back into a
    		// wildcard. So "ab.*" ends as "ab.*" while "a.b" ends as "a\.b". A lone "*" is left
    		// unescaped here.
    		searchStr = searchStr.replace("\\.*", ".*");
    		searchStr = searchStr.replace("+", "\\+");
    		searchStr = searchStr.replace("(", "\\(");
    		searchStr = searchStr.replace(")", "\\)");
    		searchStr = searchStr.replace("{", "\\{");
    		searchStr = searchStr.replace("}", "\\}");
        }
        // where to start looking
        if( !findNext ) {
        	// start at the beginning
        	curSearchRow = 0;
        	lastFoundRow = 0;
        } else {
        	// this is next in line...
        	curSearchRow = lastFoundRow;
        	// Resume one search column after the last match, or at the start of the next row.
        	if( (lastFoundColIndex + 1) >= getColumnCount() ) {
        		curSearchColIndex = 0;
        		curSearchRow++;
        	} else {
        		curSearchColIndex = lastFoundColIndex +1;
        	}
        }
        
        boolean found = false;
        boolean bDoneThis = false;
        for( int i = curSearchRow; i < getRowCount() && !found; i++) {
        	int modelRow = convertRowIndexToModel(i);
        	int startCol;
        	if( i ==  curSearchRow ) {   // If you are on the row you last searched, go to the next one after it
        		startCol = curSearchColIndex;
        	} else {  // else, start at the beginning
        		startCol = 0;
        	}
        	
        	// you may want to search a limited set of columns.  If none is supplied, use defaults.
        	if( colsToSearch == null ) {
        		colsToSearch = searchCols;
        	}
        	for( int j = startCol; j < colsToSearch.length && !found; j++ ) {
                // correct the search index to the actual column #
        		int modelCol = convertColumnIndexToView(colsToSearch[j]);
        		if( modelCol != -1 ) {
	        		int rowSelCol = getTableSelectionModel().getRowSelectionColumn();

	        		// ignore the checkbox column
	        		if( (modelCol == rowSelCol) && model.getColumnClass(modelCol).equals(Integer.class)) {
		        		continue;
		        	}
	        		// get the  target string from the table view
	        		if( model.getColumnClass(modelCol).equals(Integer.class) ) {
						Object obj = model.getValueAt(modelRow, modelCol);
						compareString = obj.toString();
					} else if( model.getColumnClass(modelCol).equals(Object.class) ) {
						Object obj = model.getValueAt(modelRow, modelCol);
						compareString = obj.toString();
						if (obj.getClass().equals(ConnectionType.class)) {
							ConnectionType conObj = (ConnectionType) obj;
							compareString = conObj.getName();
						} else if (obj.getClass().equals(IconObject.class)) {
							compareString = "";
						} else if (obj.getClass().equals(GregorianCalendar.class)) {
						    // Same format as exportTable, so the text searched matches the text
						    // exported.
						    String DATE_FORMAT = "hh:mm:ss aaa MM/dd/yyyy";
						    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT,Locale.US);
						    compareString = sdf.format(((GregorianCalendar) obj).getTime());
						} else if (obj.getClass().equals(Subport.class) || obj.getClass().equals(Port.class) || 
								   obj.getClass().equals(Group.class) || obj.getClass().equals(Ingress.class) || 
								   obj.getClass().equals(Egress.class) || obj.getClass().equals(Filter.class) ) {
						
							BaseObject baseObj = (BaseObject) obj;
							// Objects of type 0 compare as empty text.
							if( baseObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT ) {
								compareString = baseObj.toString();
							} else {
								compareString = "";
							}

					    } else if (obj.getClass().equals(XSLTrunk.class) ) {
						    XSLTrunk trunk = (XSLTrunk) obj;
						    compareString = trunk.getTrunkName();
					    }
					} else if( model.getColumnClass(modelCol).equals(String.class)) {
					compareString = (String) model.getValueAt(modelRow, modelCol);

					// In a cell holding HTML, ".*" is prefixed so a regex-mode match can begin
					// after the markup. The change stays for the rest of this search, and the "*"
					// it adds stops it being added twice.
					if( compareString.contains("html") && !searchStr.contains("*") ) {
						searchStr = ".*" + searchStr;
					}
	        		} // end if string class
					// find first match here; option bit 1 means case sensitive
					if( (options & 4) == 0 ) {
						if( (options & 1) == 0 ) {
							found = compareString.equalsIgnoreCase(searchStr);
						} else {
							found = compareString.equals(searchStr);
						}
					} else {
						if( (options & 1) == 0 ) {
							found = compareString.matches("(?i)" + searchStr + ".*");
						} else {
							found = compareString.matches(searchStr + ".*");								
						}						
					}
					if( found ) {   // the last one found
						lastFoundRow = i;
						lastFoundColIndex = j;
						// In test-stream mode the view column is selected, otherwise the
						// search-column entry itself.
						if( GlobalVar.isTestStream ) {
							getTableSelectionModel().setSearchSelection(i,modelCol);
						} else {
							getTableSelectionModel().setSearchSelection(i,colsToSearch[j]);							
						}
					}
        		} else {
        			System.out.println("Should never hhappen!  Invalid index: " + colsToSearch[j]);
        		}
			} // end for j, the columns to search on.
			// A search that reaches the last row restarts once from row 0 (i = -1, then i++).
			// Starting at row 5 of 10 scans rows 5 to 9 and then 0 to 9.
			if((i+1) >= getRowCount() && !bDoneThis) {  // out of rows!  Let's start over!
				i = -1;
				bDoneThis = true;
			}
		} // end for find first occurrence of one of the search records
		return( found );
	} // end searchForText()

	public boolean searchMembersForText(String searchStr, boolean findNext, int options, int[] colsToSearch) {
		// Only these columns are searched, in the order 3, 6, 4, 5. colsToSearch is not used.
		int colls[] = new int[4];
		colls[0] = 3;
		colls[1] = 6;
		colls[2] = 4;
		colls[3] = 5;
	
		BaseTableModel model = ((BaseTableModel) getModel());
        String compareString = null;
        // option bit 4: escape regex special characters
        if( (options & 4) != 0 ) {
        	// take care of special characters: backslash, brackets, braces, period, parentheses
    		searchStr = searchStr.replace("\\", "\\\\"); // this must come first!
    		searchStr = searchStr.replace("[","\\[");
    		searchStr = searchStr.replace("^","\\^");
    		searchStr = searchStr.replace("$","\\$");
    		searchStr = searchStr.replace(".","\\.");
    		searchStr = searchStr.replace("|","\\|");
    		searchStr = searchStr.replace("?","\\?");
    		// Unlike searchForText, "*" is escaped here too, so member search has no wildcard.
    		searchStr = searchStr.replace("*","\\*");
    		searchStr = searchStr.replace("+", "\\+");
    		searchStr = searchStr.replace("(", "\\(");
    		searchStr = searchStr.replace(")", "\\)");
    		searchStr = searchStr.replace("{", "\\{");
    		searchStr = searchStr.replace("}", "\\}");
        }
        // where to start looking
        if( !findNext ) {
        	// start at the beginning
        	curSearchRow = 0;
        	lastFoundRow = 0;
        } else {
        	// this is next in line...
        	curSearchRow = lastFoundRow;
        	if( (lastFoundColIndex + 1) >= getColumnCount() ) {
        		curSearchColIndex = 0;
        		curSearchRow++;
        	} else {
        		curSearchColIndex = lastFoundColIndex +1;
        	}
        }
        
        boolean found = false;
        for( int i = curSearchRow; i < getRowCount() && !found; i++) {
        	int modelRow = convertRowIndexToModel(i);
        	int startCol;
        	if( i ==  curSearchRow ) {   // If you are on the row you last searched, go to the next one after it
        		startCol = curSearchColIndex;
        	} else {  // else, start at the beginning
        		startCol = 0;
        	}

        	// colsToSearch is not used; the fixed member columns are searched instead
        	for( int j = startCol; j < colls.length && !found; j++ ) {
                // correct the search index to the actual column #
        		int modelCol = convertColumnIndexToView(colls[j]);

        		if( modelCol != -1 && model.getColumnClass(modelCol).equals(Object.class) )  {
					Object obj = model.getValueAt(modelRow, modelCol);

					ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
					// Only Ingress and Egress cells have member ports to compare; other cell
					// values match nothing.
					if( obj.getClass().equals(Ingress.class)) {
						ports.addAll(((Ingress) obj).getAllPorts());
					} else if( obj.getClass().equals(Egress.class) ) {
						ports.addAll(((Egress) obj).getAllPorts());
					}
					
					for( int z=0;z<ports.size();z++) {
						compareString = ports.get(z).toString();

						if( (options & 4) == 0 ) {
							if( (options & 1) == 0 ) {
								found = compareString.equalsIgnoreCase(searchStr);
							} else {
								found = compareString.equals(searchStr);
							}
						} else {
							if( (options & 1) == 0 ) {
								found = compareString.matches("(?i)" + searchStr + ".*");
							} else {
								found = compareString.matches(searchStr + ".*");								
							}						
						}
						if( found ) {   // the last one found
							lastFoundRow = i;
							lastFoundColIndex = j;
							if( GlobalVar.isTestStream ) {
								getTableSelectionModel().setSearchSelection(i,modelCol);
							} else {
								getTableSelectionModel().setSearchSelection(i,colls[j]);							
							}
							// Returns at the first matching port; this search never wraps back to
							// row 0.
							return( true );
						}
					} // end for all members
        		} // end if object class
			} // end for j, the columns to search on.
		} // end for find first occurrence of one of the search records
		return( found );
	} // end searchMembersForText()

    public void scrollToVisible(int rowIndex, int vColIndex) {
        if (!(getParent() instanceof JViewport)) {
          return;
        }
        JViewport viewport = (JViewport)getParent();

        // This rectangle is relative to the table where the
        // northwest corner of cell (0,0) is always (0,0).
        Rectangle rect = getCellRect(rowIndex, vColIndex, true);

        // The location of the viewport relative to the table
        Point pt = viewport.getViewPosition();

        // Translate the cell location so that it is relative
        // to the view, assuming the northwest corner of the
        // view is (0,0)
        rect.setLocation(rect.x-pt.x, rect.y-pt.y);

        // The cell rect is shifted by the view position first. A cell at y 360 with the view at y
        // 200 is passed as y 160.
        viewport.scrollRectToVisible(rect);
    }  // end scrollToVisible
	
	/*
	* Create a new KeyListener that swallows Enter and handles Ctrl-a.
	*/
	private KeyListener createKeyListener()
	{
		KeyListener keyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				super.keyPressed(e);

				int keyCode = e.getKeyCode();
				if (keyCode == KeyEvent.VK_ENTER) {
					// Consuming Enter in keyPressed keeps JTable's key bindings from seeing it, so
					// Enter does not move the selection down a row.
					e.consume();
				}
				if (keyCode == KeyEvent.VK_A && e.isControlDown()) {
					// select the whole last selected column
					if( getRowCount() > 0 && getTableSelectionModel().lastColSelected >= 0 ) {
						// lastColSelected is treated as a model column index and converted to the
						// view column to select.
						getTableSelectionModel().setSelectionInterval(0, getRowCount() - 1, convertColumnIndexToView(getTableSelectionModel().lastColSelected));
					}
				}
			}
		};
		
		return keyListener;
	}
        
        @Override
        protected JTableHeader createDefaultTableHeader() {
            return new GroupableTableHeader(columnModel);
        }
        
    public String RemoveHtml(String str ) {	
    	String strResult = null;
    	boolean bInsertReturn = false;
    	int i,j;
    	// The input must be at most 200 characters, since getChars throws for longer text.
    	char[] chArray = new char[200];
    	char[] chResult = new char[str.length()+1];
    	
		str.getChars(0, str.length(), chArray, 0);
		if( str.contains("<html>")) {
	    	for( j=i=0; i<str.length(); ) {
				if( chArray[i] == '<') {
					// A <p> tag puts a space before the next text character: "<html>A<p>B</html>"
					// gives "A B".
					if( chArray[i] == '<' && chArray[i+1] == 'p' && chArray[i+2] == '>' ) {
						bInsertReturn = true;
					}
					// skip the tag
					for( ; ( chArray[i++] != '>'); ) {};
				} else {
					if( bInsertReturn ) {
						chResult[j++] = ' ';
					}
					chResult[j++] = chArray[i++];
					bInsertReturn = false;
				}
	    	}
		} else {
			j = -1;
			for( int ii=0; ii<str.length(); ii++) {
				chResult[ii] = chArray[ii];
				j = ii;
			}
			j++;  // number of copied characters
		}
		chResult[j] = '\0';

		// Only the first j characters are used; the '\0' above is not part of the result.
		strResult = new String(chResult, 0, j);

    	return( strResult );
    }
    
      public static String bytesToHexString(byte[] bytes){
    	  StringBuilder sb = new StringBuilder();
    	  for(byte b : bytes){
    	     // Masking with 0xff keeps negative bytes to two digits: {0x0a, -1} gives "0aff".
    	     sb.append(String.format("%02x", b&0xff));
    	  }
    	  return sb.toString();
    	}
     
      /*
       * Writes the visible columns of the table to a csv file chosen by the user.
       */
      public boolean exportTable() {
  		// The whole file is built in memory before the save dialog appears. Cancelling writes
  		// nothing, and every path returns true. Every field, the last one included, is followed by
  		// a comma, and text is encoded with the platform default charset.
  		boolean fCreateOk = true;
  		// Member names go on new lines, indented by three spaces, inside one quoted field.
  		byte[] newLineChars = new byte[] { '\n', ' ', ' ', ' ' };
  		String saved = " aborted";
	
  		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		StringBuilder buf = new StringBuilder(500);
		buf.setLength(0);
		AuditMsgCmd auditCmd = new AuditMsgCmd();
		if( tableName != null ) {
			auditCmd.Execute(2, "Launched export " + tableName);
		} else {
			if( userPref != null ) {
				if( userPref.contains(String.valueOf('.')) ) {
					// Only the part of the preference name before the first '.' is logged, so
					// "ports.cols" logs "Launched export ports".
					auditCmd.Execute(2, "Launched export " + userPref.substring(0,userPref.indexOf('.')));					
				} else {
					auditCmd.Execute(2, "Launched export table");
				}
			} else {
				auditCmd.Execute(2, "Launched export table");
			}
		}
		// write the column headers
		for( int j = 0; j < getColumnCount(); j++ ) {
			// Columns with a maximum width of 0 count as hidden. They and the row-selection column
			// are left out of the header and every row.
			if (getColumnModel().getColumn(j).getMaxWidth() != 0 && j != this.getTableSelectionModel().rowSelCol) { // exclude invisible and row selection columns
				String data = RemoveHtml(getColumnName(j));
				buf.append(data).append(",");
			}
		}
		buf.append("\n");
		byte[] bs = buf.toString().getBytes();
		try {
			baos.write(bs);
		} catch (IOException e) {
		}

		for( int i = 0; i < getRowCount(); i++) {
			buf.setLength(0);
			for( int j = 0; j < getColumnCount(); j++ ) {
				if (getColumnModel().getColumn(j).getMaxWidth() != 0 && j != this.getTableSelectionModel().rowSelCol) { // exclude invisible and row selection columns
					Object obj = getValueAt(i,j);
					String data;
					if( obj == null ) {
	  					data = "";
	  				} else {
	  					data = obj.toString();
	  				}

					if( obj instanceof TableElementComponent ) {
						String newLine = new String(newLineChars);  // member names go on indented lines inside the quoted cell
						BaseObject baseObj;
						baseObj = ((TableElementComponent) obj).getSource();

						// a TableElementComponent indicates there are multiple names, lets parse that and add em in.
						if( baseObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT ) {
							if( baseObj instanceof Ingress ) {
								data = "\"" + baseObj.getObjectName();
								Ingress ingress = (Ingress)baseObj;
								ArrayList<IngressMember> mbrs = ingress.getMembers();
								for( IngressMember mbr:mbrs ) {
									baseObj = mbr.getMemberObject();
									String mbrName; 
									if( baseObj instanceof Port ) {
										mbrName = ((Port) baseObj).getName();
									} else {
										mbrName = ((Subport) baseObj).getName();
									}
									data += newLine + mbrName;
								}
								data += "\"";
							} else if( baseObj instanceof Egress ) {
								data = "\"" + baseObj.getObjectName();
								Egress egress = (Egress)baseObj;
								ArrayList<EgressMember> mbrs = egress.getMembers();
								for( EgressMember mbr:mbrs ) {
									baseObj = mbr.getMemberObject();
									String mbrName; 
									if( baseObj instanceof Port ) {
										mbrName = ((Port) baseObj).getName();
									} else {
										mbrName = ((Subport) baseObj).getName();
									}
									data += newLine + mbrName;
								}			
								data += "\"";
							} else if( baseObj instanceof Group ) {
								data = "\"" + baseObj.getObjectName();
								Group grp = (Group)baseObj;
								CopyOnWriteArrayList<GroupMember> mbrs = grp.getMembers();
								for( GroupMember mbr:mbrs ) {
									baseObj = mbr.getMemberObject();
									String mbrName; 
									if( baseObj instanceof Port ) {
										mbrName = ((Port) baseObj).getName();
									} else {
										mbrName = ((Subport) baseObj).getName();
									}
									data += newLine + mbrName;
								}			
								data += "\"";
							} else {
								data = baseObj.getObjectName();      //Get the name of the object itself.
							}
						}
					}
					// For BaseObject cells this overrides any text built above. Type 0 is blank, a
					// Switch with type 0 is blank, and a Pim gives its name unless its type is 0.
					// Other types keep toString.
					if(obj instanceof BaseObject) {
	  					BaseObject baseObj = (BaseObject)obj;
	  					int objType = baseObj.getObjectType();
	  					if( objType == BaseObject.OBJ_TYPE_BASE_OBJECT ) {
	  						data = "";
	  					} else if( objType == BaseObject.OBJ_TYPE_SWITCH ) {
	  						if( ((Switch)baseObj).getType() == 0 ) {
	  							data = "";
	  						}
	  					} else if( objType == BaseObject.OBJ_TYPE_PIM ) {
	  						if( ((Pim)baseObj).getType() == PimConstants.I_PIM_TYPE_UNKNOWN ) {
	  							data = "";
	  						} else {
	  							data = ((Pim)baseObj).getObjectName();
	  						}
	  					}
	  				} else if( obj instanceof Color ) {
	  					// Color cells export as a single space.
	  					data = " ";
	  				} else if( obj instanceof GregorianCalendar ) {
						long msTime = ((GregorianCalendar)obj).getTimeInMillis();
						// Times of 50 ms after the epoch or less count as unset and are written
						// empty.
						if( msTime > 50 ) {
						    String DATE_FORMAT = "hh:mm:ss aaa MM/dd/yyyy";
						    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT,Locale.US);
						    data = sdf.format(((GregorianCalendar) obj).getTime());						
						} else {
							data = "";
						} // don't write if it's 0.
					}
					buf.append(data).append(",");
				}
			}
			buf.append("\n");
	
			bs = buf.toString().getBytes();
			try {
				baos.write(bs);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	    JFileChooser fileChooser = new JFileChooser();
	    fileChooser.setDialogTitle("Export to csv");
        int userSelection = fileChooser.showSaveDialog(GlobalVar.appMain);
        if (userSelection == JFileChooser.APPROVE_OPTION) {

            File fileToSave = fileChooser.getSelectedFile();
            String filePath = fileToSave.getAbsolutePath();
            // The check ignores case, so "data.CSV" is kept as is.
            if (!filePath.toLowerCase().endsWith(".csv")) 
            {
                fileToSave = new File(filePath + ".csv");
            }
            try
            {
            	Files.write(Paths.get(fileToSave.getAbsolutePath()), baos.toByteArray());
    			// saved stays " aborted" when the write fails, so the audit entry then ends in
    			// "aborted".
    			saved = " to file " + fileToSave.getName();
            }
            catch (IOException ex)
            {
            	JOptionPane.showMessageDialog(GlobalVar.appMain, "Save command failed: \n"+ex.getLocalizedMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
            }
    		if( tableName != null ) {
    			auditCmd.Execute(0, "Export " + tableName + saved);
    		} else {
    			if( userPref != null ) {
    				if( userPref.contains(String.valueOf('.')) ) {
    					auditCmd.Execute(0, "Export " + userPref.substring(0,userPref.indexOf('.')) + saved);					
    				} else {
    					auditCmd.Execute(0, "Export table" + saved);
    				}
    			} else {
    				auditCmd.Execute(0, "Export table" + saved);
    			}
    		}
        	return( fCreateOk );
        }
        return true;
  	}  // end exportTable

  	public boolean isMouseOver(int x, int y) {
  		if( x == curCellX && y == curCellY ) {
  			return( true );
  		}
  		return( false );
  	}
  	
  	public int getCurCellX() {
  		return curCellX;
  	}

  	public int getCurCellY() {
  		return curCellY;
  	}

  	public void setCurCellX(int xx) {
  		curCellX = xx;
  	}

  	public void setCurCellY(int yy) {
  		curCellY = yy;
  	}

  	private int curCellX = 0;
  	private int curCellY = 0;
	private int lastFoundRow = 0;
	private int lastFoundColIndex = 0;
	private int curSearchRow = 0;
	private int curSearchColIndex = 0;

	public void setSearchColumns(int[] cols ) {
		searchCols = cols;
	}
	
	public int[] getSearchColumns() {
		return( searchCols );
	}
	
	public void setUserPrefName(String myUserPref) {
		userPref = myUserPref;
	}
	
	public void setTableName(String name) {
		tableName = name;
	}
	
	/**
	 * Nothing is stored when no preference name is set.
	 */
	public void updateUserPreferences(String strSrchCols) {
		if( userPref != null ) {
			GlobalVar.userPreferences.put(userPref, strSrchCols);
		}
	}
	
	public int[] getUserPreferenceSearchCols() {
		StringBuilder strDefSchCols = new StringBuilder();
		int[] mySearchCols = getSearchColumns();
		for( int i=0;i<mySearchCols.length;i++) {
			Integer value = new Integer(mySearchCols[i]);
			strDefSchCols.append(value.toString());
			strDefSchCols.append(",");
		}
		// The default is the current search columns, each followed by a comma, e.g. "3,5,". The
		// search columns must be set, or the loop above throws.
		String userCols = GlobalVar.userPreferences.get(userPref,strDefSchCols.toString());
		int index = userCols.indexOf(",");
		int i=0,j=0;
		int startIndex = 0; // j is # of commas, i is # of new ints
		
		j=0;
		// get the count of the number of numbers to expect
		String next = userCols.substring(index+1);
		while( index != -1 ) {
			j++;
			index = next.indexOf(",");
			if( index != -1 ) {
				next = next.substring(index+1);
			}
		}
		// One entry per comma: "3,5," gives {3, 5}. A number after the last comma is dropped, so
		// "3,5" gives {3}.
		int schCols[] = new int[j];
		index = userCols.indexOf(",");
		next = userCols;
		while( index != -1 ) {
			String temp = next.substring(startIndex, index);
			schCols[i] = new Integer(temp.trim());
			i++;
			next = next.substring(index+1);
			index = next.indexOf(",");
		}
		return schCols;
	}

	private String userPref = null;
  	private String tableName = null;  // title of the table
  	private int[] searchCols = null;
}
