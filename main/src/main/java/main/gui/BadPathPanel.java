/*
 * Shows the bad half-paths of one chosen switch in a six-column table and lets the user unmark,
 * print or export them. The constructor fills the switch combo box, restores the saved choice,
 * builds the search box and starts a DiagDispPathCmd with this panel. DisplayPortData rebuilds the
 * whole table from a result list, and updateTable adds or removes one row for a single
 * HalfPathAddr of the current switch. The current switch swi, the table model and the sorter are
 * shared by all handlers. The emptyReturnVal field is set by the sort listener and read by both
 * comparators, so blank rows stay at the bottom in either sort direction.
 */
package main.gui;

import ipath.cmds.DiagDispPathCmd;
import ipath.cmds.DiagUnMarkBadPathCmd;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.HalfPathAddr;
import project.api.data.Port;
import project.api.data.PortAddress;
import project.api.data.Switch;

/**
 * Bad Paths panel
 * 
 */
public class BadPathPanel extends FloatablePanel
{
    /**
     * Model column indices. The order must match columnNames, colTypes, canEdit, hasTreeMaps and
     * the values built in addBlankEntry and clearEntry.
     */
    public final static int NBR_COL = 0;
    public final static int PORT_COL = 1;
    public final static int PORT_ADDR_COL = 2;
    public final static int CS_COL = 3;
    public final static int CSDIR_COL = 4;
    public final static int MARKED_BY = 5;

    /**
     * Constructor
     *
     */
    public BadPathPanel()
	{		
		// Must run first, because it creates the combo box, the table model and the sorter that
		// the rest of the constructor uses. The column arrays are field initializers, so they are
		// already set when it runs.
		initComponents();

		// fill the combo box with switches
		ArrayList<Switch> switches = GlobalVar.SystemData.getAllSwitches();
		// Switches whose getSize() is 1 are left out of the combo box.
		for (int i = 0; i < switches.size(); i++)
		{
			if (switches.get(i).getSize() != 1)
				jComboBoxSwitch.addItem(switches.get(i));
		}
		
		// get the number of switches and restore previous selection
		int numSwitches = jComboBoxSwitch.getItemCount();
		// With exactly one switch it is chosen directly. Otherwise the name saved under
		// "BadPath.CurSwitch" picks the entry. If the box is empty, the loop below does not run.
		// Because comboFilled is still false, any selection events fired here only update swi;
		// they do not save preferences or fetch data.
		if (numSwitches == 1) 
		{
			// set the defaults for the switch combobox
			jComboBoxSwitch.setSelectedIndex(0);
			swi = (Switch)jComboBoxSwitch.getItemAt(0);
		}
		else
		{
			// set the defaults for the switch combobox 
			String swiName = GlobalVar.userPreferences.get("BadPath.CurSwitch", "");
			// If several switches share the saved name, the last match stays selected.
			for (int i = 0; i < numSwitches; i++) {
				if (((Switch)jComboBoxSwitch.getItemAt(i)).getObjectName().equals(swiName)) {
					jComboBoxSwitch.setSelectedIndex(i);
					swi = (Switch)jComboBoxSwitch.getItemAt(i);
				}
			}
		}
		
		// check security for Diag commands
		if (!GlobalVar.userSecurity.checkDiagSecurityBit(128)) {
			jButtonUnmark.setEnabled(false);
		}
		else { 
			jButtonUnmark.setEnabled(true);
		}
		
		// init the Search Table 
		jTableDataGen.setSearchColumns(mySearchCols);
		// The preference key under which the user's choice of search columns is kept. The saved
		// columns are read back below and offered together with mySearchCols, which holds the port
		// and address columns.
		jTableDataGen.setUserPrefName("BadPath.SearchCols");
		jTableDataGen.setSearchColumns(mySearchCols);
		searchBox1.setSearchObject(jTableDataGen);
		int[] sCols = jTableDataGen.getUserPreferenceSearchCols();
		searchBox1.setSearchableColumns(mySearchCols, sCols);        
	    
        // get the data and display in table
        if (swi != null) {
            // The fetch runs only when a switch was chosen above. The command is given this panel.
            DiagDispPathCmd cmd = new DiagDispPathCmd(this, false, false); 
    		cmd.execute(swi.getSwitchHandle());  
        }
        // show an empty table
        ArrayList<HalfPathAddr> x = new ArrayList<HalfPathAddr>();
        // An empty list makes DisplayPortData leave 40 blank rows, each numbered 0.
        DisplayPortData(x);

		// enable switch selection event
		comboFilled = true;  

		// set user interface using parents methods
		setUI(false, "Bad Paths", GlobalImages.circuitMgrIcon16, true);
	}
    
    /**
     * Returns the same icon that the constructor passes to setUI.
     */
    @Override
    public ImageIcon getIcon() {
    	return GlobalImages.circuitMgrIcon16;
    }
    

    /**
     * Builds the button bar, the switch combo box, and the search box above the table. It then
     * wires the model, renderers, sorter, comparators, header renderers and the port-column
     * editor, and nests everything in the outer scroll pane.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	private void initComponents()
	{
		jScrollPane2 = new JScrollPane();
		 jPanel11 = new JPanel();
		 jPanel1 = new JPanel();
		 jButtonUnmark = new JButton();
		 jButtonPrint = new JButton();
		 jButtonSave = new JButton();
		 jLabel1 = new JLabel();
		 jComboBoxSwitch = new JComboBox<Switch>();
		 jPanel6 = new JPanel();
		 searchBox1 = new SearchBox();
		 jScrollPane1 = new JScrollPane();
		 jTableDataGen = new BaseTable() ;

		 jScrollPane2.setPreferredSize(new Dimension(500, 0));

		 jPanel11.setMinimumSize(new Dimension(5, 5));
		 jPanel11.setPreferredSize(new Dimension(500, 0));
		 jPanel11.setLayout(new BorderLayout());

		 jButtonUnmark.setIcon(new ImageIcon(getClass().getResource("/main/Images/Remove16.png"))); // NOI18N
		 jButtonUnmark.setText("UnMark Path");
		 jButtonUnmark.setToolTipText("UnMark currently selected paths from table.");
		 jButtonUnmark.setMargin(new Insets(2, 4, 2, 4));
		 jButtonUnmark.setMaximumSize(new Dimension(65, 25));
		 jButtonUnmark.setMinimumSize(new Dimension(65, 25));
		 jButtonUnmark.setPreferredSize(new Dimension(65, 25));
		 jButtonUnmark.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent evt) {
				 jButtonUnmarkActionPerformed(evt);
			 }
		 });

		 jButtonPrint.setIcon(new ImageIcon(getClass().getResource("/main/Images/Print16.png"))); // NOI18N
		 jButtonPrint.setText("Print");
		 jButtonPrint.setToolTipText("Print bad paths.");
		 jButtonPrint.setMargin(new Insets(2, 4, 2, 4));
		 jButtonPrint.setMaximumSize(new Dimension(65, 25));
		 jButtonPrint.setMinimumSize(new Dimension(65, 25));
		 jButtonPrint.setOpaque(false);
		 jButtonPrint.setPreferredSize(new Dimension(65, 25));
		 jButtonPrint.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent evt) {
				 jButtonPrintActionPerformed(evt);
			 }
		 });

		 jButtonSave.setIcon(new ImageIcon(getClass().getResource("/main/Images/Export16.png"))); // NOI18N
		 jButtonSave.setText("Export");
		 jButtonSave.setToolTipText("Export bad paths to .CSV file format.");
		 jButtonSave.setMargin(new Insets(2, 4, 2, 4));
		 jButtonSave.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent evt) {
				 jButtonSaveActionPerformed(evt);
			 }
		 });

		 jLabel1.setText("Switch:");

		 jComboBoxSwitch.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent evt) {
				 jComboBoxSwitchActionPerformed(evt);
			 }
		 });

		 // Horizontally, the label is followed by a column holding the combo box above the row of
		 // three buttons. Vertically, the combo box row and the button row are separated by an
		 // 18-pixel gap.
		 GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		 jPanel1.setLayout(jPanel1Layout);
		 jPanel1Layout.setHorizontalGroup(
				 jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				 .addGroup(jPanel1Layout.createSequentialGroup()
						 .addContainerGap()
						 .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
						 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						 .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								 .addGroup(jPanel1Layout.createSequentialGroup()
										 .addComponent(jButtonUnmark, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
										 .addGap(19, 19, 19)
										 .addComponent(jButtonPrint, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										 .addGap(18, 18, 18)
										 .addComponent(jButtonSave))
										 .addComponent(jComboBoxSwitch, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE))
										 .addContainerGap(169, Short.MAX_VALUE))
				 );
		 // Gives the three buttons one common width.
		 jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButtonPrint, jButtonSave, jButtonUnmark});

		 jPanel1Layout.setVerticalGroup(
				 jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				 .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
						 .addContainerGap(15, Short.MAX_VALUE)
						 .addGroup(jPanel1Layout.createParallelGroup(
								 GroupLayout.Alignment.BASELINE)
								 .addComponent(jLabel1)
								 .addComponent(jComboBoxSwitch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								 .addGap(18, 18, 18)
								 .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										 .addComponent(jButtonUnmark, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										 .addComponent(jButtonPrint, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										 .addComponent(jButtonSave))
										 .addContainerGap())
				 );
		 
		 jPanel11.add(jPanel1, BorderLayout.NORTH);

		 jPanel6.setPreferredSize(new Dimension(452, 400));
		 jPanel6.setLayout(new BorderLayout());

		 searchBox1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
		 jPanel6.add(searchBox1, BorderLayout.PAGE_START);

		 jScrollPane1.setPreferredSize(new Dimension(300, 300));
		 // BaseTableModel takes four parallel arrays (names, editability, tree-map flags,
		 // classes), so each array needs exactly one entry per column.
		 jTableDataGen.setModel(new BaseTableModel(jTableDataGen, columnNames, canEdit, hasTreeMaps, colTypes) );
		    
		    // keep a reference to the table model
		    model = (BaseTableModel)jTableDataGen.getModel();
		    
		    // now configure the JTable
		    jTableDataGen.setDragEnabled(true);
		    jTableDataGen.setPreferredScrollableViewportSize(new Dimension(450, 450));
		    
		    jTableDataGen.addMouseListener(new java.awt.event.MouseAdapter() {
		    	@Override
				public void mousePressed(java.awt.event.MouseEvent evt) {
		    		jTableDataGenMousePressed(evt);
		    	}
		    	@Override
				public void mouseReleased(java.awt.event.MouseEvent evt) {
		    		jTableDataGenMouseReleased(evt);
		    	}
		    });
		    
		    jScrollPane1.setViewportView(jTableDataGen);
		    // Ties the custom selection model to column 0 and to this table. UnMark and the mouse
		    // handlers read their selected cells from this model.
		    jTableDataGen.getTableSelectionModel().setRowSelectionColumn(0);
		    jTableDataGen.getTableSelectionModel().setTable(jTableDataGen);

		    // create the cell renderers
		    CenterCellRenderer centerCellRenderer = new CenterCellRenderer(); 
		    RowNbrCellRenderer rowNbrCellRenderer = new RowNbrCellRenderer();
		    
		    // store this panel as the renderers' parent 
		    jTableDataGen.setDefaultRenderer(String.class, centerCellRenderer);
            TableObjectRenderer objRenderer = new TableObjectRenderer();
            jTableDataGen.setDefaultRenderer(Object.class, objRenderer);
            objRenderer.setParent(this);
		    centerCellRenderer.setParent(this);
		    
		    jTableDataGen.setDefaultRenderer(Integer.class, rowNbrCellRenderer);
		    rowNbrCellRenderer.setParent(this);
		    
		    // create the sorter
		    sorter = new TableRowSorter<BaseTableModel>((BaseTableModel)jTableDataGen.getModel());
		    jTableDataGen.setRowSorter(sorter);
            // Orders port cells. A blank cell (object type OBJ_TYPE_BASE_OBJECT, as in
            // addBlankEntry) compares by emptyReturnVal, and two blanks are equal. Real ports
            // compare by switch, then chassis, pim and port number. Example: 1/2/3/4 against
            // 1/2/5/0 has equal switch and chassis, and pim 3 is not greater than 5 nor equal to
            // it, so -1 is returned.
            Comparator<BaseObject> BaseObjComparator = new Comparator<BaseObject>()
            {
                public int compare(BaseObject A, BaseObject B)
                {    
                    int objTypeA = A.getObjectType();
                    int objTypeB = B.getObjectType();
                    // object type 0 marks an empty cell
                    if ((objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT) && (objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT)) return emptyReturnVal;
                    else if ((objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT) && (objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT)) return -emptyReturnVal;
                    else if ((objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT) && (objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT)) return 0;
                    
                    // Reached only for non-blank cells. It assumes every such cell in the port
                    // column holds a Port, as DisplayPortData and updateTable store.
                    Port portA = (Port)A;
                    Port portB = (Port)B;
                    int ssA = portA.getAddress().getSwitchNumber();
                    int ssB = portB.getAddress().getSwitchNumber();
                    int ccAdr_A = portA.getAddress().getChassisNumber();
                    int ccAdr_B = portB.getAddress().getChassisNumber();
                    int pimAdr_A = portA.getAddress().getPimNumber();
                    int pimAdr_B = portB.getAddress().getPimNumber();
                    int portAdr_A = portA.getAddress().getPortNumber();
                    int portAdr_B = portB.getAddress().getPortNumber();
                    if (ssA > ssB) return 1;
                    if ((ssA == ssB) && (ccAdr_A > ccAdr_B)) return 1;
                    if ((ssA == ssB) && (ccAdr_A == ccAdr_B) && (pimAdr_A > pimAdr_B)) return 1;
                    if ((ssA == ssB) && (ccAdr_A == ccAdr_B) && (pimAdr_A == pimAdr_B) && (portAdr_A > portAdr_B)) return 1;
                    if ((ssA == ssB) && (ccAdr_A == ccAdr_B) && (pimAdr_A == pimAdr_B) && (portAdr_A == portAdr_B)) return 0;
                    return -1;
                }                
            };
		    // Empty strings are placed by emptyReturnVal; other strings use plain String order.
		    // That order is character by character, so the CS text "10" sorts before "9".
		    Comparator<String> StrComparator = new Comparator<String>()
		    {
		        public int compare(String A, String B)
		        {
		            if ((A.length() == 0) && (B.length() != 0)) return emptyReturnVal;
		            else if ((B.length() == 0) && (A.length() != 0)) return -emptyReturnVal;
		            else return A.compareTo(B);
		        }                
		    };	   

		    
			// NBR_COL gets no comparator here, so its Integer values use the sorter's default
			// ordering.
			sorter.setComparator(PORT_COL, BaseObjComparator);
			sorter.setComparator(PORT_ADDR_COL, StrComparator);
			sorter.setComparator(CS_COL, StrComparator);
			sorter.setComparator(CSDIR_COL, StrComparator);
			sorter.setComparator(MARKED_BY, StrComparator);
						
			// sort on port col
			sorter.toggleSortOrder(PORT_COL);
			
			// add a listener that places sort arrows on headers
			sorter.addRowSorterListener(new RowSorterListener() {
				// Runs only for sort-order changes on the port, address, CS, direction or Marked
				// By column. It moves the arrow icon from the previously marked header to the
				// newly sorted one.
				public void sorterChanged(RowSorterEvent e) {
					TableColumnModel columnModel = jTableDataGen.getColumnModel();
					List<? extends RowSorter.SortKey> sortKeys = e.getSource().getSortKeys();
					// Only the primary sort key is considered.
					RowSorter.SortKey sortkey = sortKeys.get(0);
					if ( e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED && 
							(sortkey.getColumn() == PORT_COL ||
							sortkey.getColumn() == PORT_ADDR_COL || 
							sortkey.getColumn() == CS_COL ||
							sortkey.getColumn() == CSDIR_COL ||
							sortkey.getColumn() == MARKED_BY) )  {
						// Starts out as the Marked By header renderer, which was the last one
						// assigned in the header loop below.
						if (lastHeaderRenderer != null) {
							lastHeaderRenderer.setIcon(null);
						}
						// Sort keys hold model indices, while the column model is in view order.
						// The conversion keeps the arrow on the right header if columns have been
						// dragged.
						TableColumn column = columnModel.getColumn(jTableDataGen.convertColumnIndexToView(sortkey.getColumn()));
						// The cast holds because the header loop below installs a HeaderRenderer,
						// which is used as a JLabel, on every column.
						JLabel headerRenderer = (JLabel) column.getHeaderRenderer();
						lastHeaderRenderer = headerRenderer;
						if (sortkey.getSortOrder() == SortOrder.ASCENDING)
							headerRenderer.setIcon(new SmallUpArrow());
						else 
							headerRenderer.setIcon(new SmallDownArrow());

						// adjust the empty return for inverse on Asending and Descending 
						if (sortkey.getSortOrder() == SortOrder.ASCENDING) {
							// The sorter reverses comparator results for descending order.
							// Flipping the sign here keeps blank rows last either way: ascending
							// returns 1 (blank after data), and descending returns -1, which
							// becomes after data once reversed.
							emptyReturnVal = 1;
						} else {
							emptyReturnVal = -1;
						}	
					} 
				}});

		    // set the width of the columns
		    for (int i = 0; i < columnNames.length; i++) {
		    	TableColumn column = jTableDataGen.getColumnModel().getColumn(i);
		    	if (i == NBR_COL) {
		    		column.setPreferredWidth(30); 
		    		column.setMaxWidth(30);
		    	} else if (i == PORT_COL) {
		    		column.setPreferredWidth(175);
		    		column.setMinWidth(175);
		    		column.setMaxWidth(175);
		    	} else if (i == PORT_ADDR_COL) {
		    		column.setPreferredWidth(100);
		    		column.setMaxWidth(100);
		    	} else if (i == CS_COL) {
		    		column.setPreferredWidth(50); 
		    	} else if (i == CSDIR_COL) {
		    		column.setPreferredWidth(50); 
		    	} 	
		    }
		    
		 // set the headers header renderers
	    TableColumnModel columnModel = jTableDataGen.getColumnModel();
    	// for each column in the table
	    for (int i = 0; i < columnNames.length; i++) { 
	    	// get the column
	    	TableColumn column = columnModel.getColumn(i);
    		// Each column gets its own header renderer. Every case except NBR_COL also records it
    		// in lastHeaderRenderer, so it ends as the Marked By header. Any column index beyond
    		// MARKED_BY reaches the default case and throws.
    		JLabel headerRenderer = new HeaderRenderer();
    		switch (i) {
    		case NBR_COL:
    			break;
    		case PORT_COL:
    			headerRenderer.setToolTipText("Port Name");
    			lastHeaderRenderer = headerRenderer;
    			break;
    		case PORT_ADDR_COL:
    			headerRenderer.setToolTipText("Port Address");
    			lastHeaderRenderer = headerRenderer;
    			break;
    		case CS_COL:
    			headerRenderer.setToolTipText("Central Switch");
    			lastHeaderRenderer = headerRenderer;
    			break;
    		case CSDIR_COL:
    			headerRenderer.setToolTipText("Direction");
    			lastHeaderRenderer = headerRenderer;
    			break;
    		case MARKED_BY:
    			headerRenderer.setToolTipText("Marked By");
    			lastHeaderRenderer = headerRenderer;
    			break;
    		default:
    			throw new IllegalArgumentException("unknown event action");
    		}
    		// set the header renderer
    		column.setHeaderRenderer( (TableCellRenderer) headerRenderer );
    		        
    		// Only the port column gets the custom cell editor, which is given this panel.
    		if (i == PORT_COL) {
    			// set the editor 
    			CustomTableCellEditor cellEditor = new CustomTableCellEditor();
    			column.setCellEditor(cellEditor);
    			cellEditor.setPanel(this);   			   		
    		}
	    }
	    
	    // The table sits in jScrollPane1 below the search box inside jPanel6. jPanel6 fills
	    // jPanel11 under the button bar, and jPanel11 is wrapped in the outer scroll pane at this
	    // panel's center.
	    jPanel6.add(jScrollPane1, BorderLayout.CENTER);
	    jPanel11.add(jPanel6, BorderLayout.CENTER);
	    jScrollPane2.setViewportView(jPanel11);
	    add(jScrollPane2, BorderLayout.CENTER);
	}

    
    private void jTableDataGenMouseReleased(java.awt.event.MouseEvent evt) 
    {
    	// Popup triggers arrive on press on some platforms and on release on others, so both
    	// handlers check for one.
    	showIfMenuPopup(evt);
    }
    
    
    /**
     * does a unmark on the selected items
     * 
     */
    private void UnMark() 
    {
        // Model rows come from the custom selection model's entries and are converted from view
        // order, since sorting changes row positions.
        int[] selectedRows = jTableDataGen.getSelectedRows();
        ArrayList<Point> selectedCells = jTableDataGen.getTableSelectionModel().getSelectedEntries();
        int nbrEntries = selectedCells.size();
        int selectRows[] = new int[nbrEntries];
        int swiHandle = 0; 
        ArrayList<HalfPathAddr> unMarkData = new ArrayList<HalfPathAddr>();
        Object obj;
          
        // convert row index to model
        for (int i = 0; i < nbrEntries; i++) {
            selectRows[i] = jTableDataGen.convertRowIndexToModel(selectedCells.get(i).x);
        }
        
        for (int i = 0; i < selectedRows.length; i++) {
            obj = model.getValueAt(selectRows[i], PORT_COL);
            // Blank rows hold a plain BaseObject instead of a Port and are skipped.
            if (obj instanceof Port) {
                PortAddress myPortAddr = ((Port)obj).getAddress();     
                HalfPathAddr unMarkListData = new HalfPathAddr();
                unMarkListData.setPortAddress(myPortAddr);   
                
                // The direction cell decides which stage field gets the CS number; the other is
                // set to -1, the same "absent" value DisplayPortData tests. Integer.decode turns
                // text such as "12" into 12.
                if (((String)model.getValueAt(selectRows[i], CSDIR_COL)).equals("IN")) {
                    unMarkListData.setCsStgIn(Integer.decode((String)model.getValueAt(selectRows[i], CS_COL)));
                    unMarkListData.setCsStgOut(-1);
                } else {
                    unMarkListData.setCsStgOut(Integer.decode((String)model.getValueAt(selectRows[i], CS_COL)));
                    unMarkListData.setCsStgIn(-1);
                }
                unMarkData.add(unMarkListData);
                // Every added entry uses the handle of the currently chosen switch.
                swiHandle = swi.getSwitchHandle();
            }
        }
        // The unmark command is sent only when at least one real port row was selected. This
        // method does not remove any rows itself.
        if (unMarkData.size() > 0) {
            DiagUnMarkBadPathCmd cmd = new DiagUnMarkBadPathCmd(GlobalVar.appMain, false, false);
            cmd.execute(swiHandle, unMarkData);
        }
    }
    
    /**
     * checks for a popup trigger and shows a menu with the copy, properties or unmark actions.
     * 
     * @param evt
     */
    private void showIfMenuPopup(java.awt.event.MouseEvent evt) 
    {
        // popup if trigger
        if (evt.isPopupTrigger() ) {
        	
            // get source table and cell under mouse  
        	BaseTable source = (BaseTable)evt.getSource();
            // Screen coordinates are mapped to view row and column, then to model indices for
            // reading the cell value.
            int row = source.rowAtPoint(evt.getPoint());
            int column = source.columnAtPoint(evt.getPoint());
            int modelRow = source.convertRowIndexToModel(row);
            int modelCol = source.convertColumnIndexToModel(column);
        	
            // With at most one selected row, the selection jumps to the clicked cell so the menu
            // acts on it. A multi-row selection is kept as it is.
            if (source.getSelectedRowCount() <= 1)  {
                source.getTableSelectionModel().setSelection(row, column);
            }
        	    
        	if (row >= 0) {   
                boolean bRowSelMode = jTableDataGen.getTableSelectionModel().IsRowSelMode();
                // A single cell gives 1 + 1 = 2. Two rows in one column give 3, which counts as
                // multiple.
                boolean bMultipleSelected = (source.getSelectedRowCount() + source.getSelectedColumnCount()) > 2;
	        	Object obj = model.getValueAt(modelRow, modelCol);

	            JPopupMenu popup = new JPopupMenu();
	            Action UnMark = new AbstractAction("UnMark Path", GlobalImages.removeIcon16) {
                    public void actionPerformed(ActionEvent e) {
                        UnMark();
                    }

                };

	        	// if its a port cell and not rowsel mode
	        	if (modelCol == PORT_COL && !bRowSelMode) {
                    BaseObject baseObj = (BaseObject) obj;
                    if (baseObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT && !bMultipleSelected) {
                        popup.add(GuiActions.getCopyAction(baseObj));
                        popup.addSeparator();
                        popup.add(GuiActions.getPropertiesAction(baseObj, true, true));
                    }
	        	}    
                if (bRowSelMode && jButtonUnmark.isEnabled()) {
                    popup.add(UnMark);
                }
                // Nothing is shown when no action applies.
                if (popup.getComponentCount() > 0) {
                    popup.show(evt.getComponent(), evt.getX(), evt.getY());
                }    
	        }
        }  
    }
    
    /**
     * display bad ports status on the table
     * 
     * @param results bad path port data
     */
    public void DisplayPortData(ArrayList<HalfPathAddr> results)  {
	    // clear table and get the data
	    model.clear();
		    
    	// add the number of rows
		for (int i = 0; i < 40; i++) {
			// The table always shows at least 40 rows, blank ones filling the space below the
			// data.
			addBlankEntry(i);
		}
	    // Sends one insert notice for rows 0 to 39.
	    model.fireTableRowsInserted(0, 39); // 39 = 40 -1)
		jTableDataGen.validate();

		// now add the data to each row
		for (int i = 0; i < results.size(); i++) {
			// Results past the first 40 each get an extra blank row before they are written.
			if (i >= 40)
				addBlankEntry(i);
			// Result i is written to the model row that is currently shown at view row i, numbered
			// i + 1.
			int modelRow = jTableDataGen.convertRowIndexToModel(i);
			model.setValueAt(i + 1, modelRow, NBR_COL);
			Port port = GlobalVar.SystemData.getPort(results.get(i).getSwitchHandle(),results.get(i).getPortAddress().getChassisNumber(),results.get(i).getPortAddress().getPimNumber(),results.get(i).getPortAddress().getPortNumber());
			PortAddress portAddr = results.get(i).getPortAddress();
			model.setValueAt(port, modelRow, PORT_COL);
			model.setValueAt(portAddr.toString(), modelRow, PORT_ADDR_COL);
	
			// A stage of -1 means absent. If both stages are set, the OUT values overwrite IN.
			// Example: csStgIn 3 and csStgOut -1 give "IN" and "3".
			if (results.get(i).getCsStgIn() != -1) {
    			model.setValueAt("IN", modelRow, CSDIR_COL);
    			model.setValueAt(Integer.toString(results.get(i).getCsStgIn()), modelRow, CS_COL);
    		}
			if (results.get(i).getCsStgOut() != -1) {
                model.setValueAt("OUT", modelRow, CSDIR_COL);
                model.setValueAt(Integer.toString(results.get(i).getCsStgOut()), modelRow, CS_COL);
			}
			// Marked By holds either "SYSTEM" or the literal "USERNAME". jTableDataGenMousePressed
			// blocks unmarking when it sees "SYSTEM".
			if (results.get(i).getSystemMarked())
				model.setValueAt("SYSTEM", modelRow, MARKED_BY);
			else
				model.setValueAt("USERNAME", modelRow, MARKED_BY);
		}
		// apply filter changes to the table 
		invokeFilter();
    }
    
    /**
     * event checks if row is system marked, then disables unmark button 
     */
    private void jTableDataGenMousePressed(java.awt.event.MouseEvent evt) 
    {
        // Sets the Unmark button state before the popup is checked, because showIfMenuPopup offers
        // Unmark only while the button is enabled.
        BaseTable source = (BaseTable)evt.getSource();
        TableSelectionModel tsm = source.getTableSelectionModel();
        ArrayList<Point> selectedCells = source.getTableSelectionModel().getSelectedEntries();
        
        // In row mode, any selected row marked "SYSTEM" disables the button. Otherwise the button
        // follows security bit 128. Cell mode always disables it.
        if(tsm.IsRowSelMode()) {
            for (int i = 0; i < selectedCells.size(); i++) {
                int selModelRow = source.convertRowIndexToModel(selectedCells.get(i).x);
                String txt=(String)jTableDataGen.getModel().getValueAt(selModelRow, MARKED_BY);
                if(txt.equals("SYSTEM")) {
                    jButtonUnmark.setEnabled(false);
                    return;
                }
            }
            jButtonUnmark.setEnabled(GlobalVar.userSecurity.checkDiagSecurityBit(128));
        } else {
            jButtonUnmark.setEnabled(false);
        }
    	showIfMenuPopup(evt);         
    }

    private void jButtonSaveActionPerformed(ActionEvent evt) 
    {
        // Export does nothing until a switch is chosen.
        if (swi == null) return;
        
        jTableDataGen.exportTable();   
    }

    /**
     * print button action handler.
     */
    private void jButtonPrintActionPerformed(java.awt.event.ActionEvent evt) 
    {
        // Print does nothing until a switch is chosen.
        if (swi == null) return;
    	
    	// show dialog during printing
    	final InfoMsgBox infoMsg = new InfoMsgBox("\n\n\n\tPreparing to print... please wait.");
    	// The message box is shown first. The print job is queued as a later event on the Swing
    	// thread, so the box has a chance to appear before printing starts.
    	infoMsg.setVisible(true);

    	// create runnable to print 
        SwingUtilities.invokeLater(new Runnable() {
			public void run() {
		    	try 
		    	{		    		
			        DateFormat df = DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.LONG);
			        // The page header holds the switch name and the current date and time. In the
			        // footer, JTable.print fills {0} with the page number.
			        MessageFormat headerFormat = new MessageFormat( swi.getObjectName() + " Bad Paths - " + df.format(new Date()) );
			        MessageFormat footerFormat = new MessageFormat("- {0} -");
			   		// FIT_WIDTH scales the table down to the page width when it is wider.
			   		jTableDataGen.print(JTable.PrintMode.FIT_WIDTH, headerFormat, footerFormat);
			   		 	
		    	} 
		    	catch (java.awt.print.PrinterException pe) 
		    	{
			            System.err.println("Error printing: " + pe.getMessage());
			            JOptionPane.showMessageDialog(BadPathPanel.this, "Error printing: " + pe.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
		    	}
		    	// Reached after a successful print or a PrinterException, so the message box
		    	// closes in both cases.
		    	infoMsg.dispose();
			}});  
    }

	private void jButtonUnmarkActionPerformed(java.awt.event.ActionEvent evt) 
	{
		int confirm = JOptionPane.showConfirmDialog(this, 
		"Do you want to UnMark the bad path for the selected items?","QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	    // 0 is JOptionPane.YES_OPTION; any other answer leaves the paths marked.
	    if (confirm == 0) UnMark();
	}


	private void jComboBoxSwitchActionPerformed(java.awt.event.ActionEvent evt) 
	{
    	// An index of -1 leaves swi unchanged.
    	if (jComboBoxSwitch.getSelectedIndex() != -1) swi = (Switch) jComboBoxSwitch.getSelectedItem();
    	    
	    // Saving and fetching happen only once the constructor has set comboFilled. The name is
	    // stored under the same key the constructor reads back.
	    if ((comboFilled) && (swi != null)) {
	        GlobalVar.userPreferences.put("BadPath.CurSwitch", swi.getObjectName());
	        
	        // get the bad paths
            DiagDispPathCmd cmd = new DiagDispPathCmd(this, false, false); 
    		cmd.execute(swi.getSwitchHandle());
	    }
	}
	
    /**
     * adds a blank row to the table at the given index.
     */
    public void addBlankEntry(int row) 
    {
        // load blank entries
        ArrayList<Object> blankRow = new ArrayList<Object>();
        // The blank values must follow column order. The number is 0 and the port is a plain
        // BaseObject, which the comparator and popup test by object type. The four text cells are
        // empty.
        ArrayList values = new ArrayList();

        blankRow.add(0);
        blankRow.add(new BaseObject());
        blankRow.add("");
        blankRow.add("");
        blankRow.add("");
        blankRow.add("");
        for (int j = 0; j < blankRow.size(); j++)  values.add(blankRow.get(j));
        model.insertRow(row,values);
    }
    
    
    /**
     * clears all entries in a given row.
     * 
     * @param row
     */
    public void clearEntry(int row) 
    {
        // Writes the same blank values as addBlankEntry into an existing row.
        model.setValueAt(0, row, NBR_COL);
        model.setValueAt(new BaseObject(), row, PORT_COL);
        model.setValueAt("", row, PORT_ADDR_COL);
        model.setValueAt("", row, CS_COL);
        model.setValueAt("", row, CSDIR_COL);
        model.setValueAt("", row, MARKED_BY);
    }
    

    public BaseTable getTable()  {
    	return jTableDataGen;
    }
    
    public void updateTable(HalfPathAddr data, boolean add) {
    	
    	// Data for any switch other than the current one is ignored.
    	if (swi.getSwitchHandle() != data.getSwitchHandle()) 
    		return;
    	
    	Port port = GlobalVar.SystemData.getPort(data.getSwitchHandle(), data.getPortAddress().getChassisNumber(), data.getPortAddress().getPimNumber(), data.getPortAddress().getPortNumber());
		PortAddress portAddr = data.getPortAddress();
		if (add) {
	    	int firstEmptyRow = 0;
	    	// A blank number cell holds 0, whose text "0" is not empty, so each row is counted.
	    	// With 40 rows firstEmptyRow becomes 40, the index of the row appended next.
	    	for (int i = 0; i < model.getRowCount(); i++) {
	    		if (!model.getValueAt(i, NBR_COL).toString().isEmpty())
	    			firstEmptyRow++;
	    	}
	    	addBlankEntry(model.getRowCount());
	    	int modelRow = jTableDataGen.convertRowIndexToModel(firstEmptyRow);
			// The new row is numbered 1 and marked "USERNAME".
			model.setValueAt(1, modelRow, NBR_COL);
			model.setValueAt(port, modelRow, PORT_COL);
			model.setValueAt(portAddr.toString(), modelRow, PORT_ADDR_COL);
	
			if (data.getCsStgIn() != -1) {
	    			model.setValueAt("IN", modelRow, CSDIR_COL);
	    			model.setValueAt(Integer.toString(data.getCsStgIn()), modelRow, CS_COL);
			}
			if (data.getCsStgOut() != -1) {
	                model.setValueAt("OUT", modelRow, CSDIR_COL);
	                model.setValueAt(Integer.toString(data.getCsStgOut()), modelRow, CS_COL);
			}
			
			model.setValueAt("USERNAME", modelRow, MARKED_BY);
		}
		else {
			// Scans the rows whose port cell matches the port name. It stops at the first row
			// whose CS number and direction also match, or when the search returns -1.
			int objLocation = model.findObject(port.getObjectName(), PORT_COL);
		    while (objLocation != -1) {			    	
				// When csStgIn is set, the IN entry is sought; otherwise the OUT entry is.
				// Example: csStgIn -1 and csStgOut 5 look for "5" with "OUT".
				if (data.getCsStgIn() != -1) {
					if (Integer.toString(data.getCsStgIn()).equals(((String)model.getValueAt(objLocation, CS_COL)))
							&& ((String) model.getValueAt(objLocation, CSDIR_COL)).equals("IN")) {
				        // remove the row from the table model    	
				        model.removeRow(objLocation);
		    		    break;
					}
			    }
			    else {
				if (Integer.toString(data.getCsStgOut()).equals(((String)model.getValueAt(objLocation, CS_COL)))
							&& ((String) model.getValueAt(objLocation, CSDIR_COL)).equals("OUT")) {
				            // remove the row from the table model    		
				            model.removeRow(objLocation);
				            break;
				    	}
			    }
			    // Continues the search after the current row.
			    objLocation = model.findNextObject(port.getObjectName(), PORT_COL, objLocation);
		    }
		}
		
		// apply filter changes to the table 
		invokeFilter();
    	
    }

    /**
     * port filter class - allows changes in model to be reflected in the view.
     */
    public RowFilter<Object,Object> portFilter = new RowFilter<Object,Object>() {
	    @Override
	    public boolean include(Entry entry) {
	    	// Accepts every row. It exists so invokeFilter has a filter to install.
	    	return true;
	    }
	};

	/**
	 * force the rowFilter to be invoked when there is a change in the model.
	 */
	public void invokeFilter()  {
    	// Setting the filter again makes the sorter re-sort and refilter, so model changes show in
    	// the view.
    	sorter.setRowFilter(portFilter);
    }

    // Components / Variables
    private boolean comboFilled = false;
    /**
     * Null until a switch is chosen. Print and Export check it, and UnMark and updateTable read
     * its handle.
     */
    private Switch swi = null;
    private BaseTableModel model;
    public JLabel lastHeaderRenderer = null;
    public TableRowSorter<BaseTableModel> sorter;
    /**
     * Starts at 1 to match the initial ascending sort on the port column, which keeps blank rows
     * last.
     */
    public int emptyReturnVal = 1;

    
    // data to be displayed 
    private String [] columnNames = {"", 
            "<html><CENTER>Port<html>", 
            "<html><CENTER>Address<html>",
            "<html><CENTER>CS<html>",
            "<html><CENTER>IN / OUT<html>",
            "<html><CENTER>Marked By<html>"
	    };

    /**
     * Column classes, which also decide which default renderer each column uses.
     */
    private Class[] colTypes = {Integer.class, Object.class, 
            String.class, String.class, String.class, String.class};
    	    
    private boolean[] canEdit = {false, false, false, false, false, false};
    /**
     * Only the port column is flagged for BaseTableModel's tree maps.
     */
    private boolean[] hasTreeMaps = {false, true, false, false, false, false};
    /**
     * The columns offered to the search box.
     */
    int mySearchCols[] = {PORT_COL, PORT_ADDR_COL}; 
    
    // Variables declaration - do not modify
    private JButton jButtonPrint;
    private JButton jButtonSave;
    private JButton jButtonUnmark;
    private JComboBox jComboBoxSwitch;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel11;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private BaseTable jTableDataGen;
    private SearchBox searchBox1;
}
