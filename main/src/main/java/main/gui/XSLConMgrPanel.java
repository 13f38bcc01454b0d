/*
 * Builds and drives a Swing panel that shows cross-switch link associations as a sortable,
 * searchable table of port pairs, one pair per row in the xSL A and xSL B columns. Ports reach the
 * table by drag-and-drop or paste through DropPorts, which checks the target cells, fills them and
 * hands each completed pair to the connection manager. The removal paths gather filled pairs from
 * the selection and pass them to the manager's disconnect call. Empty cells hold plain BaseObject
 * or type-0 Port placeholders, and the shared emptyReturnVal keeps those placeholders after real
 * entries in either sort order. Command objects load and query associations from the server, and a
 * hover popup shows help text.
 */
package main.gui;

import ipath.cmds.XSLDeleteCmd;
import ipath.cmds.XSLQueryCmd;
import ipath.cmds.XSLReadAssociationsCmd;
import ipath.cmds.XSLReconnectCmd;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.print.PrinterException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.LayoutStyle;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.constants.XSLConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.XSLAssociation;

/**
 * Keeps the table model, the row sorter and the connection manager as instance state shared by
 * every handler below. Because the sorter may reorder rows, view row indexes must be converted to
 * model row indexes before reading or writing the model.
 */
public class XSLConMgrPanel extends FloatablePanel {

	/**
	 * Help popup currently on screen, or null; showHelpText uses null to decide whether to create
	 * a new popup or hide the existing one.
	 */
	private Popup m_toolTip = null;
	/**
	 * HTML help text for the popup, built by the constructor.
	 */
	private String m_TrunkHelp = "";

	/**
	 * Order matters here: initComponents must create the table and model before the manager,
	 * search box and blank rows use them. The two bandwidth columns are dropped from the view only
	 * after initComponents has set widths and renderers by plain index 0 to LAST_COL.
	 */
	public XSLConMgrPanel(String searchString) {
		int sCols[] = null;
		searchStr = searchString;
		initComponents();
		// The product label placed in the help text depends on the global test-stream flag.
		String type = (GlobalVar.isTestStream) ? " TestStream " : " PFS ";
		m_TrunkHelp = "<html>The "+type + " Management Software simplifies connectivity of ports on different switches.<br><ul> " +
				"<li>xSL ports must be first defined on each switch using the Port Properties option.</li>" +
				"<li>These xSL ports must then be physically cabled together between switches.</li>" +
				"<li>Define an xSL association by dragging an xSL port from each switch into the \"xSLA\"</li>" +
				"and \"xSLB\" columns..</li></ul>";
		ConMgr = new XSLConnManager(this);

		// Search covers both port columns and both end-port columns; the preference saved under
		// the name set on the next line picks which of them start enabled in the search box.
		jTableXSLConnections.setSearchColumns(mySearchCols);
		jTableXSLConnections.setUserPrefName("XSLConnMgr.SearchCols");
		sCols = jTableXSLConnections.getUserPreferenceSearchCols();
		searchBox1.setSearchObject(jTableXSLConnections);
		searchBox1.setSearchableColumns(mySearchCols, sCols);

		// Removing columns from the column model hides them from the view only; the model still
		// holds values at A2B_BW_MB_COL and B2A_BW_MB_COL, so code using model indexes is
		// unaffected, while view columns after MAXSPEED_COL shift left by two, for example End
		// Port A moves from 6 to 4.
		TableColumnModel colModel = jTableXSLConnections.getColumnModel();
		colModel.removeColumn(colModel.getColumn(B2A_BW_MB_COL));
		colModel.removeColumn(colModel.getColumn(A2B_BW_MB_COL));

		// Starts with 40 blank rows numbered 0 to 39 so ports can be dropped into empty cells
		// before any association is read.
		for (int i=0; i<INITIAL_NUMBER_ROWS; i++) {
			addBlankEntry(i);
		}

		// Loading runs after the blank rows exist; the read command receives the current search
		// string as its filter.
		readXSLAssociations();
		this.setUI(true, "Configure L1 xSL Associations", null,true);
	}


    /**
     * Lays out the panel: the search box above the table in the centre, thin spacer panels on the
     * south, east and west sides, and a header strip on top with the title, four buttons and the
     * help icon. It also installs the renderers, sort comparators, header renderers, cell editors
     * and mouse listeners.
     */
    private void initComponents() {

        buttonGroupMode = new javax.swing.ButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel9 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        searchBox1 = new SearchBox();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTableXSLConnections = new BaseTable();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jButtonAddEntry2 = new javax.swing.JButton();
        jButtonRemoveEntry2 = new javax.swing.JButton();
        jButtonSave = new javax.swing.JButton();
        jButtonPrint = new javax.swing.JButton();
        jLabel_helpTrunks = new javax.swing.JLabel();

        jPanel9.setPreferredSize(new java.awt.Dimension(800, 0));
        jPanel9.setLayout(new java.awt.BorderLayout());

        jPanel5.setLayout(new java.awt.BorderLayout());

        searchBox1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        jPanel5.add(searchBox1, java.awt.BorderLayout.NORTH);

        // The model takes column names, editability, tree-map flags and column classes from the
        // arrays at the end of the class; the column classes select the default renderers set
        // below.
        jTableXSLConnections.setModel(new BaseTableModel(jTableXSLConnections, columnNames, canEdit, hasTreeMap, types));
        model = (BaseTableModel) jTableXSLConnections.getModel();
        jTableXSLConnections.setDragEnabled(true);
        jTableXSLConnections.setPreferredScrollableViewportSize(new java.awt.Dimension(675, 500));
        // Columns are not rebuilt from the model, so the columns the constructor removes stay
        // hidden when the model changes.
        jTableXSLConnections.setAutoCreateColumnsFromModel(false);
        jTableXSLConnections.setFillsViewportHeight(true);
        jTableXSLConnections.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        // Clicks in column 0 select whole rows; the remove actions and the popup menu check this
        // row-selection mode.
        jTableXSLConnections.getTableSelectionModel().setRowSelectionColumn(0);
        jTableXSLConnections.getTableSelectionModel().setTable(jTableXSLConnections);
        jTableXSLConnections.setTransferHandler(new XSLConnectionTransferHandler(this));

        // set justfication on columns
        CenterCellRenderer centerCellRenderer = new CenterCellRenderer();
        // integer values require center justification
        RowNbrCellRenderer rowNbrCellRenderer = new RowNbrCellRenderer();
        // String columns are centred; Integer row numbers and Object port cells get their own
        // renderers, each given this panel as parent.
        jTableXSLConnections.setDefaultRenderer(String.class, centerCellRenderer);        //center string values

        TableObjectRenderer objRenderer = new TableObjectRenderer();
        jTableXSLConnections.setDefaultRenderer(Object.class, objRenderer);
        objRenderer.setParent(this);

        centerCellRenderer.setParent(this);
        jTableXSLConnections.setDefaultRenderer(Integer.class, rowNbrCellRenderer);     //center row numbers
        rowNbrCellRenderer.setParent(this);

        sorter = new TableRowSorter<BaseTableModel>((BaseTableModel)jTableXSLConnections.getModel());
        jTableXSLConnections.setRowSorter(sorter);

        // empty cells (object/port type 0) are sorted to the end
        Comparator<BaseObject> BaseObjComparator = new Comparator<BaseObject>() {

            // Empty cells compare as emptyReturnVal against filled ones: ascending sets it to 1,
            // and for descending the sorter reverses the sign of -1 back to 1, so empties stay
            // last either way. A base-type BaseObject is empty, and among ports a type-0 port is
            // empty; other pairs compare by name. Example: port p2 against an empty BaseObject in
            // ascending order returns -1, so p2 comes first.
            @Override
            public int compare(BaseObject A, BaseObject B) {

                int ret = 0;
                int objTypeA = A.getObjectType();
                int objTypeB = B.getObjectType();
                if(objTypeA==BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB!=BaseObject.OBJ_TYPE_BASE_OBJECT)
                    ret = emptyReturnVal;
                else if(objTypeB==BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeA!=BaseObject.OBJ_TYPE_BASE_OBJECT)
                    ret = -emptyReturnVal;
                else if(objTypeA==BaseObject.OBJ_TYPE_PORT){
                    // Reached when A is a port and B is not a base-type object.
                    Port portA = (Port)A;
                    Port portB = (Port)B;

                    if(portA.getType()==0 && portB.getType()!=0)
                    ret = emptyReturnVal;
                    else if(portB.getType()==0 && portA.getType()!=0)
                        ret = -emptyReturnVal;
                    else
                        ret = A.getName().compareTo(B.getName());
                }
                else
                    ret = A.getName().compareTo(B.getName());

                return ret;
            }

        };

        // Same rule for the text columns: an empty string sorts after any non-empty one in both
        // directions, and otherwise strings compare lexically, so "100" sorts before "20".
        Comparator<String> StrComparator = new Comparator<String>() {

            @Override
            public int compare(String A, String B) {

                int ret = 0;
                if(A.length()==0 && B.length()!=0)
                    ret = emptyReturnVal;
                else if(B.length()==0 && A.length()!=0)
                    ret = -emptyReturnVal;
                else
                    ret = A.compareTo(B);

                return ret;
            }

        };

        // Comparators are set by model column index, so they also apply to the two bandwidth
        // columns hidden from the view.
        sorter.setComparator(FROM_COL, BaseObjComparator);
        sorter.setComparator(TO_COL, BaseObjComparator);
        sorter.setComparator(A2B_BW_MB_COL, StrComparator);
        sorter.setComparator(B2A_BW_MB_COL, StrComparator);
        sorter.setComparator(MAXSPEED_COL, StrComparator);

        // On a sort-order change for any column except the row-number column, moves the arrow icon
        // to the sorted column's header and flips emptyReturnVal so both comparators keep empty
        // cells last.
        sorter.addRowSorterListener(new RowSorterListener() {

            @Override
            public void sorterChanged(RowSorterEvent e) {
                TableColumnModel colModel = jTableXSLConnections.getColumnModel();
                // Only the primary sort key is used.
                List keyList = e.getSource().getSortKeys();
                RowSorter.SortKey key = (RowSorter.SortKey) keyList.get(0);

                if(e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED && key.getColumn() != 0){
                    if(lastHeaderRenderer!= null)
                        lastHeaderRenderer.setIcon(null);

                    // The key holds a model column index; it is converted to a view index because
                    // the column model no longer contains the two bandwidth columns.
                    TableColumn col = colModel.getColumn(jTableXSLConnections.convertColumnIndexToView(key.getColumn()));
                    // The cast holds because each header renderer installed below is a
                    // HeaderRenderer stored as a JLabel.
                    JLabel headerRenderer = (JLabel) col.getHeaderRenderer();
                    lastHeaderRenderer = headerRenderer;

                    // Icon direction follows the sort order; a new icon object is created on each
                    // change.
                    if(key.getSortOrder()==SortOrder.ASCENDING)
                        headerRenderer.setIcon(new SmallUpArrow());
                    else headerRenderer.setIcon(new SmallDownArrow());

                    // Ascending needs 1 and descending -1 so that, after the sorter inverts
                    // descending results, empty cells still compare greater.
                    if(key.getSortOrder()==SortOrder.ASCENDING){
                        emptyReturnVal = 1;
                    }else{
                        emptyReturnVal = -1;
                    }
                }
            }
        });

        // Adjust column widths
        for (int i=0; i<=LAST_COL; i++) {
            // These loops treat view index i as a model index, which holds only because no column
            // has been removed yet at this point.
            TableColumn column = jTableXSLConnections.getColumnModel().getColumn(i);
            // The row-number column is fixed at 45 px; the two port columns prefer 175 px and the
            // rest keep default widths.
            if (i == NBR_COL) {
                column.setPreferredWidth(45);
                column.setMinWidth(45);
                column.setMaxWidth(45);
            } else if (i == FROM_COL || i == TO_COL) {
                column.setPreferredWidth(175);
            }
        }
        // Replaces the 675 by 500 viewport size set earlier.
        jTableXSLConnections.setPreferredScrollableViewportSize(new Dimension(1400, 250));

        TableColumnModel columnModel = jTableXSLConnections.getColumnModel();

        //Create the header renderers and cell editors
        for (int i=0; i<=LAST_COL; i++) {
            TableColumn column = columnModel.getColumn(i);
            // Each column gets its own renderer instance, so the sort arrow set on one header does
            // not appear on the others.
            JLabel headerRenderer = new HeaderRenderer();

            column.setHeaderRenderer((TableCellRenderer)headerRenderer);

            // Only the two port columns get the custom editor, matching the canEdit flags; the
            // editor is given this panel.
            if (i == FROM_COL || i == TO_COL) {
                CustomTableCellEditor cellEditor = new CustomTableCellEditor();
                column.setCellEditor(cellEditor);
                cellEditor.setPanel(this);
            }
        }

        jTableXSLConnections.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                jTableXSLConnectionsMouseReleased(evt);
            }
        });
        jTableXSLConnections.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jTableXSLConnectionsMousePressed(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jTableXSLConnectionsMouseReleased(evt);
            }
        });

        jTableXSLConnections.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            @Override
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                jTableXSLConnectionsMouseMoved(evt);
            }
        });
        jScrollPane2.setViewportView(jTableXSLConnections);

        jPanel5.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jPanel9.add(jPanel5, java.awt.BorderLayout.CENTER);

        jPanel1.setMaximumSize(new java.awt.Dimension(10, 10));
        jPanel1.setRequestFocusEnabled(false);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Spacer panel: reserves 844 px of preferred width and no height below the table.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 844, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        jPanel9.add(jPanel1, java.awt.BorderLayout.SOUTH);

        jPanel2.setMaximumSize(new java.awt.Dimension(10, 10));

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 482, Short.MAX_VALUE)
        );

        jPanel9.add(jPanel2, java.awt.BorderLayout.EAST);

        jPanel3.setMaximumSize(new java.awt.Dimension(10, 10));
        jPanel3.setRequestFocusEnabled(false);

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 482, Short.MAX_VALUE)
        );

        jPanel9.add(jPanel3, java.awt.BorderLayout.WEST);

        // Header strip holding the title and buttons, 87 px tall at preferred size.
        jPanel6.setPreferredSize(new java.awt.Dimension(800, 87));
        jPanel6.setLayout(new java.awt.BorderLayout());

        jPanel8.setMaximumSize(new java.awt.Dimension(32767, 47));
        jPanel8.setPreferredSize(new java.awt.Dimension(800, 87));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18));
        jLabel1.setText("L1 Cross-switch Link (xSL) Associations Table");

        // Button icons load from the class path, so these image resources must be packaged with
        // the class.
        jButtonAddEntry2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Add16.png"))); // NOI18N
        jButtonAddEntry2.setText("Add Row");
        jButtonAddEntry2.setToolTipText("Add an empty entry to the table.");
        jButtonAddEntry2.setMargin(new java.awt.Insets(2, 4, 2, 4));
        jButtonAddEntry2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddEntry2ActionPerformed(evt);
            }
        });

        jButtonRemoveEntry2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Remove16.png"))); // NOI18N
        jButtonRemoveEntry2.setText("Remove Row");
        jButtonRemoveEntry2.setToolTipText("<html>Remove (and disconnect if Live Connections) currently<p>selected entries from table.<html>");
        jButtonRemoveEntry2.setMargin(new java.awt.Insets(2, 4, 2, 4));
        jButtonRemoveEntry2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRemoveEntry2ConnActionPerformed(evt);
            }
        });

        jButtonSave.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Export16.png"))); // NOI18N
        jButtonSave.setText("Export");
        jButtonSave.setToolTipText("Export data to .CSV format");
        jButtonSave.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSaveActionPerformed(evt);
            }
        });

        jButtonPrint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Print16.png"))); // NOI18N
        jButtonPrint.setText("Print");
        jButtonPrint.setToolTipText("Print table data");
        jButtonPrint.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPrintActionPerformed(evt);
            }
        });

        jLabel_helpTrunks.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Help24.png"))); // NOI18N
        jLabel_helpTrunks.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_helpTrunksMouseClicked(evt);
            }
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jLabel_helpTrunksMouseEntered(evt);
            }
            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jLabel_helpTrunksMouseExited(evt);
            }
        });

        javax.swing.GroupLayout jPanel8Layout = new javax.swing.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel8Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jButtonAddEntry2)
                        .addGap(18, 18, 18)
                        .addComponent(jButtonRemoveEntry2)
                        .addGap(18, 18, 18)
                        .addComponent(jButtonSave)
                        .addGap(18, 18, 18)
                        .addComponent(jButtonPrint)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel_helpTrunks))
                    .addGroup(jPanel8Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(jLabel1)))
                .addContainerGap(372, Short.MAX_VALUE))
        );

        // Gives all four buttons the width of the widest one.
        jPanel8Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButtonAddEntry2, jButtonPrint, jButtonRemoveEntry2, jButtonSave});

        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel_helpTrunks, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jButtonAddEntry2)
                        .addComponent(jButtonRemoveEntry2)
                        .addComponent(jButtonSave)
                        .addComponent(jButtonPrint)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel6.add(jPanel8, java.awt.BorderLayout.CENTER);

        jPanel9.add(jPanel6, java.awt.BorderLayout.NORTH);

        jScrollPane1.setViewportView(jPanel9);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }

	/**
	 * Enables the remove button when a row is pressed in row-selection mode, then tries the popup,
	 * since on some platforms the popup trigger arrives with the press and on others with the
	 * release.
	 */
	private void jTableXSLConnectionsMousePressed(MouseEvent evt) {
		BaseTable source = (BaseTable) evt.getSource();
		TableSelectionModel tsm = source.getTableSelectionModel();
		int row = source.rowAtPoint(evt.getPoint());
		if (row>=0 && tsm.IsRowSelMode())
			jButtonRemoveEntry2.setEnabled(true);

		showIfMenuPopup(evt);
	}

    private void jTableXSLConnectionsMouseMoved(java.awt.event.MouseEvent evt) {
    }

	/**
	 * Builds a context menu for the cell under the cursor and shows it only when the event is the
	 * popup trigger and at least one entry is selected. Which items appear depends on the column,
	 * on whether one or several entries are selected, on row-selection mode, on which port cells
	 * are empty and, for the test-stream product, on the A port's PIM.
	 */
	private void showIfMenuPopup(MouseEvent evt) {
		// locate the cell under the cursor
		BaseTable source = (BaseTable) evt.getSource();
		int row = source.rowAtPoint(evt.getPoint());
		int column = source.columnAtPoint(evt.getPoint());
		// Both indexes become -1 when the point lies outside the rows or columns; the menu is
		// built only for a valid row.
		final int modelRow, modelCol;
		if(row>=0)
			modelRow = source.convertRowIndexToModel(row);
		else
			modelRow = -1;
		if(column>=0)
			modelCol = source.convertColumnIndexToModel(column);
		else
			modelCol = -1;

		// set enable/disable of menu items here
		if (row >= 0) {
			final boolean bRowSelMode = jTableXSLConnections.getTableSelectionModel().IsRowSelMode();

			// check to see if selected object(s) are valid for manipulation
			final ArrayList<Point> selectedCells = source.getTableSelectionModel().getSelectedEntries();
			final int nbrEntries = selectedCells.size();
			boolean bMultipleSelected = nbrEntries > 1;
			boolean bAccess = true;

			// there are port objects at modelRow
			final BaseObject tmpPortA = (BaseObject) model.getValueAt(modelRow, FROM_COL);
			final BaseObject tmpPortB = (BaseObject) model.getValueAt(modelRow, TO_COL);

			// The anonymous actions below need the panel for dialogs and the wait cursor, which
			// this would not name inside them.
			final XSLConMgrPanel myRef = this;
			// only show menu on the popup trigger
			if (evt.isPopupTrigger() && bAccess) {
				JPopupMenu popup = new JPopupMenu();

				// Removes selected rows where either side lacks a Port, then sends the remaining
				// pairs to doDisconnect with the model row of the first selected entry as it stood
				// before those removals. The clicked column fills the first array and the other
				// column the second, so a click in xSL B passes the B ports first.
				Action DisconnectMenuItem = new AbstractAction("Remove Association", GlobalImages.disconnectIcon16) {
					public void actionPerformed(ActionEvent e) {
						Port[]objA = new Port[nbrEntries];
						Port[]objB = new Port[nbrEntries];
						int jIndex;

						// get model row of the first selected entry
						int firstSelModelRow = source.convertRowIndexToModel(selectedCells.get(0).x);

						// locate alternate column
						int altCol;
						if (modelCol==FROM_COL) altCol = TO_COL;
						else altCol = FROM_COL;

						// row sorter is in place; get model row
						Integer[] selectRows = new Integer[nbrEntries];
						for (int i=0; i<nbrEntries; i++)
							selectRows[i] = source.convertRowIndexToModel(selectedCells.get(i).x);
						// Rows are removed from the highest model index down so each removal
						// leaves the lower indexes still to be visited unchanged; selected rows 3,
						// 7 and 5 are visited as 7, 5, 3.
						Arrays.sort(selectRows, Collections.reverseOrder());

						for (int i=0; i<nbrEntries; i++) {
							jIndex = (int)selectRows[i];
							BaseObject objTmp1, objTmp2;
							objTmp1 = (BaseObject) model.getValueAt(jIndex, modelCol);
							objTmp2 = (BaseObject) model.getValueAt(jIndex, altCol);
							if (!(objTmp1 instanceof Port) || !(objTmp2 instanceof Port))
								model.removeRow(jIndex);
						}


						// once the rows without assignable ports are removed, we need to redo the indexes
						final ArrayList<Point> newSelectedCells =  source.getTableSelectionModel().getSelectedEntries();
					    // The selection is read again because the removals change both which
					    // entries remain and their view rows.
					    final int nbrFullEntries = newSelectedCells.size();
						Integer[] newSelectRows = new Integer[nbrFullEntries];

						// row sorter is in place; get new model rows
						for (int i=0; i<nbrFullEntries; i++)
							newSelectRows[i] = source.convertRowIndexToModel(newSelectedCells.get(i).x);
						Arrays.sort(newSelectRows, Collections.reverseOrder());

						for (int i=0; i<nbrFullEntries; i++) {
							jIndex = (int)newSelectRows[i];
							BaseObject objTmp1, objTmp2;
							objTmp1 = (BaseObject) model.getValueAt(jIndex, modelCol);
							objTmp2 = (BaseObject) model.getValueAt(jIndex, altCol);
							objA[i] = (Port) objTmp1;
							objB[i] = (Port) objTmp2;
						}

						if(nbrFullEntries > 0) {
							// Copies the filled pairs into arrays sized to the count left after
							// removal.
							Port []objAA = new Port[nbrFullEntries];
							Port []objBB = new Port[nbrFullEntries];

							for (int i=0; i<nbrFullEntries; i++) {	//we're sending fewer objects now.
								objAA[i] = objA[i];
								objBB[i] = objB[i];
							}
							CursorControl.startWaitCursor(myRef);
							doDisconnect(objAA, objBB, firstSelModelRow);
						}
					}
				};
				// Row-mode removal: drops selected rows where either side is not a Port or is a
				// type-0 Port, then passes the remaining filled pairs, in ascending model row
				// order, to the manager's doDisconnect with row 0. With no selection it shows a
				// warning instead.
				Action RemoveEntry = new AbstractAction("Remove Entry", GlobalImages.removeIcon16) {
					public void actionPerformed(ActionEvent e) {
						ArrayList<Port>obj1V = new ArrayList<Port>();
						ArrayList<Port>obj2V = new ArrayList<Port>();

						Integer[] selectRows = new Integer [nbrEntries];
						int jIndex;

						if (nbrEntries>0) {

							for(int i=0; i<nbrEntries; i++)
								selectRows[i] = source.convertRowIndexToModel(selectedCells.get(i).x);

							// sort delete new rows in descending order
							Arrays.sort(selectRows, Collections.reverseOrder());

							// loop through the table using new model rows
							// old select array no longer useful
							for (int i=0; i<nbrEntries; i++) {
								// Same descending visit as in the disconnect action, so removed
								// rows do not shift the indexes still pending.
								jIndex = (int)selectRows[i];
								BaseObject objA, objB;
								objA = (BaseObject) model.getValueAt(jIndex, FROM_COL);
								objB = (BaseObject) model.getValueAt(jIndex, TO_COL);

								if(objA instanceof Port
										&& objB instanceof Port) {
									Port PortA = (Port) objA;
									Port PortB = (Port) objB;

									if (PortA.getType() == 0 ||
											PortB.getType() == 0) {
										model.removeRow(jIndex);
									}
								} else
									model.removeRow(jIndex);
							}

							// once the rows without assignable ports are removed, we need to redo the indexes
							final ArrayList<Point> newSelectedCells =  source.getTableSelectionModel().getSelectedEntries();
						    final int nbrFullEntries = newSelectedCells.size();
							int[] newSelectRows = new int[nbrFullEntries];
							int iIndex = 0;

							// row sorter is in place; get new model rows
							for (int i=0; i<nbrFullEntries; i++)
								newSelectRows[i] = source.convertRowIndexToModel(newSelectedCells.get(i).x);
							// Ascending order here only fixes the order of pairs sent to the
							// manager; no rows are removed in this pass.
							Arrays.sort(newSelectRows);

							for (int i=0; i<nbrFullEntries; i++) {

								jIndex = newSelectRows[i];
								BaseObject ObjA, ObjB;
								ObjA = (BaseObject) model.getValueAt(jIndex, FROM_COL);
								ObjB = (BaseObject) model.getValueAt(jIndex, TO_COL);

								if(ObjA instanceof Port && ObjB instanceof Port) {
								Port PortA = (Port) ObjA;
								Port PortB = (Port) ObjB;

								if (PortA.getType() != 0 &&
									PortB.getType() != 0) {
									obj1V.add(iIndex, (Port)model.getValueAt(jIndex, FROM_COL));
									obj2V.add(iIndex, (Port)model.getValueAt(jIndex, TO_COL));
									iIndex++;
								}
								}
							}

							if (iIndex>0) {
								Port []port1 = new Port[iIndex];
								Port []port2 = new Port[iIndex];

								for (int i=0; i<iIndex; i++) {
									port1[i] = obj1V.get(i);
									port2[i] = obj2V.get(i);
								}
								CursorControl.startWaitCursor(myRef);
								ConMgr.doDisconnect(port1, port2, 0);
							}
						} else {
							JOptionPane.showMessageDialog(myRef, "No entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
						}

					}
				};
				// Records the target cell and its current value first, so the last-cell methods
				// can restore or clear it later, then drops every port on the clipboard starting
				// at this cell through DropPorts.
				Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16) {
					public void actionPerformed(ActionEvent e) {
						int col;
						if (modelCol==FROM_COL) col = TO_COL;
						else col = FROM_COL;

						// try to paste; object type 3 holds ports
						setLastCellEntered(modelRow, modelCol, (BaseObject) model.getValueAt(modelRow, modelCol));
						if (GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PORT)) {
							DropPorts(modelRow, modelCol, GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT));

						}
					}
				};
				// Runs only when both cells hold objects whose class is exactly Port, so
				// placeholders of another class and Port subclasses are skipped; the query
				// receives the server handle and both ports.
				Action QueryMenuItem = new AbstractAction("Show Ports", GlobalImages.usersGuide16) {
					public void actionPerformed(ActionEvent e) {
						Object obj1 = model.getValueAt(modelRow, FROM_COL);
						Object obj2 = model.getValueAt(modelRow, TO_COL);

						if(obj1.getClass().equals(Port.class) && obj2.getClass().equals(Port.class)) {
							CursorControl.startWaitCursor(myRef);
							XSLQueryCmd qCmd = new XSLQueryCmd(myRef);
							qCmd.Execute(GlobalVar.serverHandle, 0, (Port)obj1, (Port)obj2, "");
						}
					}
				};
				// Same exact-class check as the query; the reconnect command receives the object
				// ids of both ports of the clicked row.
				Action ReconnectMenuItem = new AbstractAction("Reconnect All", PortConstants.portConnectedIcon16) {
					public void actionPerformed(ActionEvent e) {
						Object obj1 = model.getValueAt(modelRow, FROM_COL);
						Object obj2 = model.getValueAt(modelRow, TO_COL);

						if(obj1.getClass().equals(Port.class) && obj2.getClass().equals(Port.class)) {
							CursorControl.startWaitCursor(myRef);
							XSLReconnectCmd rCmd = new XSLReconnectCmd(myRef);
							rCmd.Execute(GlobalVar.serverHandle, ((Port)obj1).getObjectId(), ((Port)obj2).getObjectId());
						}
					}
				};



				// Columns are compared in view terms because column, from columnAtPoint, is a view
				// index.
				final int FromColumn = jTableXSLConnections.convertColumnIndexToView(FROM_COL);
				final int ToColumn = jTableXSLConnections.convertColumnIndexToView(TO_COL);

				// check for extra available entries
				boolean bFromEmpty, bToEmpty;
				// Empty here means a base-type BaseObject only; a type-0 Port counts as filled for
				// these menu choices.
				bFromEmpty = tmpPortA.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT;
				bToEmpty = tmpPortB.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT;

				Object obj = model.getValueAt(modelRow, modelCol);
				if (column==FromColumn || column==ToColumn) {
					if(!bMultipleSelected) {
						// For the test-stream product, Show Ports and Reconnect All appear only
						// when both cells are filled and the A port's PIM is not layer 1;
						// otherwise they appear for any single selection in a port column.
						if(GlobalVar.isTestStream){
							if(!bFromEmpty && !bToEmpty){
								Pim pim = GlobalVar.SystemData.getPim(tmpPortA);
                                if(!pim.isLayer1()) {
                                	popup.add(QueryMenuItem);
                                	popup.add(ReconnectMenuItem);
                                	popup.addSeparator();
                                }
							}
						} else {
						    popup.add(QueryMenuItem);
						    popup.add(ReconnectMenuItem);
						    popup.addSeparator();
						}
					}

					// Cell mode with one selection: Copy only for a filled cell, Paste always, and
					// Remove Association only for a filled cell. Cell mode with several selections
					// offers just Remove Association.
					if (!bRowSelMode && !bMultipleSelected) {
						if (((column==FromColumn && !bFromEmpty) || (column == ToColumn && !bToEmpty)) &&
								obj instanceof BaseObject) {
							popup.add(GuiActions.getCopyAction((BaseObject)obj));
						}
						popup.add(Paste);
						if (((column==FromColumn && !bFromEmpty) || (column == ToColumn && !bToEmpty)) &&
								obj instanceof BaseObject) {
							popup.addSeparator();
							popup.add(DisconnectMenuItem);
						}
					}  else if (!bRowSelMode) {
						popup.add(DisconnectMenuItem);
					}
				}
				// Remove Entry is offered in row-selection mode whichever column was clicked.
				if (bRowSelMode) {
					popup.add(RemoveEntry);
				}
				if (nbrEntries>0) popup.show(evt.getComponent(), evt.getX(), evt.getY());
			}
		}
	}

	/**
	 * Empties the model and refills it with nbrToAdd blank rows numbered from 0; with 0 the table
	 * is left empty.
	 */
	public void clearAssociationTable(int nbrToAdd) {
		model.clear();
		for (int i=0; i<nbrToAdd; i++) {
			addBlankEntry(i);
		}
	}


    private void jTableXSLConnectionsMouseReleased(MouseEvent evt) {
		showIfMenuPopup(evt);
    }

    /**
     * Appends a blank row at the end of the model, numbered with the previous row count, then
     * selects and scrolls to it; the view row is looked up because an active sort may place the
     * new row elsewhere.
     */
    private void jButtonAddEntry2ActionPerformed(ActionEvent evt) {
    	int row = model.getRowCount();
        addBlankEntry(row);
		int viewRow = jTableXSLConnections.convertRowIndexToView(row);
		int viewCol = jTableXSLConnections.convertColumnIndexToView(FROM_COL);
	    jTableXSLConnections.getTableSelectionModel().setSearchSelection(viewRow, 0);

		jTableXSLConnections.scrollToVisible(viewRow, viewCol);
		jTableXSLConnections.validate();
    }

    /**
     * Same two passes as the popup's Remove Entry: first drop selected rows where either side is
     * an empty base object, then read the selection again and collect pairs whose port types are
     * both nonzero for doDisconnect.
     */
    private void jButtonRemoveEntry2ConnActionPerformed(ActionEvent evt) {
    	ArrayList<Point> selectedCells = jTableXSLConnections.getTableSelectionModel().getSelectedEntries();
    	int nbrEntries = selectedCells.size();
    	int confirm = 0;

    	Integer[] selectRows = new Integer[nbrEntries];

    	ArrayList<Port>obj1V = new ArrayList<Port>();
		ArrayList<Port>obj2V = new ArrayList<Port>();

    	if (nbrEntries>0) {
    		// The wait cursor starts before any work, so every branch below must either stop it or
    		// hand off to the disconnect call.
    		CursorControl.startWaitCursor(this);
    		int jIndex=0;
			int iIndex=0;

    		for(int i=0; i<nbrEntries; i++)
    			selectRows[i] = jTableXSLConnections.convertRowIndexToModel(selectedCells.get(i).x);

    		// sort delete new rows in descending order
    		Arrays.sort(selectRows, Collections.reverseOrder());

    		// loop through the table using new model rows
    		// old select array no longer useful
    		for (int i=0; i<nbrEntries; i++) {
    			jIndex = (int)selectRows[i];
    			BaseObject objA, objB;
    			objA = (BaseObject) model.getValueAt(jIndex, FROM_COL);
    			objB = (BaseObject) model.getValueAt(jIndex, TO_COL);
    			if (objA.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT ||
    					objB.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) {
    				model.removeRow(jIndex);
    			}
    		}

    		// once the rows without assignable ports are removed, we need to redo the indexes
    		selectedCells =  jTableXSLConnections.getTableSelectionModel().getSelectedEntries();
    	    // Counts and view rows are refreshed because the removals above changed the selection.
    	    nbrEntries = selectedCells.size();
    		int[] newSelectRows = new int[nbrEntries];


    		// row sorter is in place; get new model rows
    		for (int i=0; i<nbrEntries; i++)
    			newSelectRows[i] = jTableXSLConnections.convertRowIndexToModel(selectedCells.get(i).x);

    		for (int i=0; i<nbrEntries; i++) {
    			jIndex = newSelectRows[i];
    			final Port portA = (Port) model.getValueAt(jIndex, FROM_COL);
    			final Port portB = (Port) model.getValueAt(jIndex, TO_COL);

    			if(portA.getType() != 0 &&
    					portB.getType() != 0) {
			    	obj1V.add(iIndex, (Port)model.getValueAt(jIndex, FROM_COL));
			    	obj2V.add(iIndex, (Port)model.getValueAt(jIndex, TO_COL));
			    	iIndex++;
    			}
    		}	//get the data for only ports

			// With no pair to disconnect, the wait cursor started above is stopped here.
			if (iIndex==0) {
				CursorControl.stopWaitCursor(this);
			} else if (iIndex>0) {
	    		Port []obj1 = new Port[iIndex];
	    		Port []obj2 = new Port[iIndex];

	    		for (int i=0; i<iIndex; i++) {
	    			obj1[i] = obj1V.get(i);
	    			obj2[i] = obj2V.get(i);
	    		}

	    		confirm = 0;
	    		if (confirm==JOptionPane.YES_OPTION) {
	    			doDisconnect(obj1, obj2, 0);
	    		} else {
		    		CursorControl.stopWaitCursor(this);
	    		}
			}
    	} else {
			// The cursor is stopped before the warning so the dialog does not appear under a wait
			// cursor.
			CursorControl.stopWaitCursor(this);
			JOptionPane.showMessageDialog(this, "No entries selected!", "WARNING", JOptionPane.WARNING_MESSAGE);
    	}
    }

    private void jButtonSaveActionPerformed(ActionEvent evt) {
    	jTableXSLConnections.exportTable();
    }

    /**
     * Shows a wait box, then prints on a later event so the box can paint first; the box is
     * disposed after printing whether or not printing fails, since the printer exception is caught
     * before the dispose call.
     */
    private void jButtonPrintActionPerformed(ActionEvent evt) {
    	final InfoMsgBox infoMsg = new InfoMsgBox("\n\n\n\tPreparing to print... please wait.");
        infoMsg.setVisible(true);
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
				public void run()
                {
                    try {
            		    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
                        // The header carries the long date and time at print start; in the footer,
                        // {0} is replaced with the page number by JTable.print.
                        MessageFormat headerFormat = new MessageFormat("xSL Associations - " + df.format(new Date()));
                        MessageFormat footerFormat = new MessageFormat("- {0} -");
                        jTableXSLConnections.print(JTable.PrintMode.FIT_WIDTH, headerFormat, footerFormat);
                    } catch ( java.awt.print.PrinterException pe ) {
                        System.err.println( "Error printing: " + pe.getMessage());
                    }
                    infoMsg.dispose();
                }
            });
        }
    }

	/**
	 * Toggles the help popup: creates and shows it when none is open, otherwise hides it. Entering
	 * the icon opens it, a click while it is open closes it, and leaving the icon always closes
	 * it.
	 */
	private void showHelpText(MouseEvent evt)
	{
		Component c = evt.getComponent();
		c.getName();
		// Approximate popup size in pixels, used only to keep the popup on screen.
		int bufferWidth = 430;
		int bufferHeight = 220;

		if (m_toolTip == null)
		{
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			int width = (int) screenSize.getWidth();
			int height = (int) screenSize.getHeight();

			JToolTip tp = createToolTip();

			PopupFactory popupFactory = PopupFactory.getSharedInstance();

			c = (Component) jLabel_helpTrunks;
	        tp.setTipText(m_TrunkHelp.toString());

			// keep the popup on screen near the cursor
			m_toolTip = popupFactory.getPopup(c, tp, evt.getXOnScreen() + 3 + (evt.getXOnScreen() + bufferWidth > width ? -bufferWidth : 0), evt.getYOnScreen() + (evt.getYOnScreen() + bufferHeight > height ? -bufferHeight : 0));

			m_toolTip.show();

		}
		else
		{
			m_toolTip.hide();
			m_toolTip = null;
		}
	}

	/**
	 * Setting the field to null lets the next showHelpText build a fresh popup.
	 */
	private void hideHelpText(MouseEvent evt)
	{
		if(m_toolTip!=null)
		{
			m_toolTip.hide();
			m_toolTip = null;
		}
	}

    private void jLabel_helpTrunksMouseClicked(MouseEvent evt)
	{
		showHelpText(evt);
	}

    private void jLabel_helpTrunksMouseEntered(MouseEvent evt)
	{
		showHelpText(evt);
	}


    private void jLabel_helpTrunksMouseExited(MouseEvent evt)
    {
		hideHelpText(evt);
	}

    /**
     * Returns the interface value both ports can share: if one side is 0 the other side's value is
     * used, equal values are kept, a side of 96 yields the other side, and otherwise the smaller
     * value wins. For example 0 and 5 give 5, 4 and 96 give 4, and 3 and 5 give 3.
     */
    public int getMaxSpeed(Port portA, Port portB) {

        int ifcA = portA.getInterface();
        int ifcB = portB.getInterface();

        if(ifcA==0 || ifcB==0)
            return (ifcA!=0? ifcA : ifcB);
        else{
            if(ifcA==ifcB)
                return ifcA;
            else if(ifcA==96)
                return ifcB;
            else if(ifcB==96)
                return ifcA;
            else
                return Math.min(ifcA, ifcB);
        }
    }

    /**
     * The result indexes PortConstants.IfcText directly, so every interface value reaching here
     * must be a valid index into that array.
     */
    public String getMaxSpeedText(Port portA, Port portB) {

        int ifcMax = getMaxSpeed(portA, portB);

        return PortConstants.IfcText[ifcMax];
    }

	/**
	 * Places a list of ports into consecutive view rows of one port column, starting at modelRow,
	 * and connects each row whose other side is already filled. It returns false without placing
	 * anything when any target cell already holds an object, when the drop cell is full, or when
	 * the manager rejects any port; rows appended before a rejection remain. An empty list places
	 * nothing and returns true.
	 */
	public boolean DropPorts(int modelRow, int modelCol, ArrayList<BaseObject>ports) {
		boolean fDropOk = true;

		// Ports fill view rows downward from the drop row, so each later row is found by
		// converting viewRow + i back to a model row.
		int viewRow = jTableXSLConnections.convertRowIndexToView(modelRow);

		int myModelRow, altCol;
		BaseObject oldObj = null, tmpObj = null;

		if (modelCol == FROM_COL) altCol = TO_COL; else altCol = FROM_COL;
		BaseObject objTo = (BaseObject) model.getValueAt(modelRow, TO_COL);
		BaseObject objFrom = (BaseObject) model.getValueAt(modelRow, FROM_COL);

		if (!ports.isEmpty()) {
			// when we are trying to drop multiple ports, make sure the selected cells are empty.
			boolean fAllEmpty = true;
			// Only rows that exist are checked; positions past the last view row count as empty
			// and are appended below.
			for (int jj=0; jj<ports.size() && fAllEmpty; jj++) {
				if(viewRow+jj < jTableXSLConnections.getRowCount()) {
					myModelRow = jTableXSLConnections.convertRowIndexToModel(viewRow+jj);
		    		tmpObj = (BaseObject)model.getValueAt(myModelRow, modelCol);
					if (tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
						fAllEmpty = false;
				}
			}
			if (!fAllEmpty) {
				JOptionPane.showMessageDialog(this, "Cannot drop multiple Ports on this existing association!", "ERROR",  JOptionPane.ERROR_MESSAGE);
				return false;
			}

			// no drop on an already full cell
			if ((modelCol == FROM_COL && objFrom.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) ||
					(modelCol == TO_COL && objTo.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT))
				return false;

			// add n row until connections fit into table
			int nbrRows = model.getRowCount();
			// By this point every existing target cell is empty, so this loop in practice appends
			// one blank model row per position past the last view row. Example: five ports dropped
			// on view row 38 of 40 rows use the two existing rows and append three, giving 43
			// rows.
			for (int k=0; k<ports.size(); k++) {
				if (viewRow+k < jTableXSLConnections.getRowCount()) {
					myModelRow = jTableXSLConnections.convertRowIndexToModel(viewRow+k);
					BaseObject objTemp = (BaseObject) model.getValueAt(myModelRow, modelCol);
					if(objTemp.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
						myModelRow = jTableXSLConnections.convertRowIndexToModel(viewRow+k+1);
						addBlankEntry(myModelRow);
					}
				} else {
					addBlankEntry(model.getRowCount());
				}
			}
		}

		////make sure all valid
		for (int i=0; i<ports.size(); i++) {
			// Every port is validated before any cell changes, so a rejection leaves existing cell
			// values untouched.
			myModelRow = jTableXSLConnections.convertRowIndexToModel(viewRow+i);
			if (!ConMgr.ValidPortDrop(jTableXSLConnections, myModelRow, modelCol, (Port)ports.get(i))) {
					return false;
			}
		}

		// j counts complete pairs collected for the connect call.
		int j=0;
		Port []portA = new Port[ports.size()];
		Port []portB = new Port[ports.size()];

		//i is number of ports being dropped
		for (int i=0; i<ports.size(); i++) {
			myModelRow = jTableXSLConnections.convertRowIndexToModel(viewRow+i);
			// obj2 is the value already in the other port column of the same row.
			BaseObject obj2 = (BaseObject) model.getValueAt(myModelRow, altCol);

			if (ConMgr.ValidPortDrop(jTableXSLConnections, myModelRow, modelCol, (Port)ports.get(i))) {
				////insert ports/objects into table
				// save the old value
				oldObj = (BaseObject) model.getValueAt(myModelRow, modelCol);

				// set the new value
				setLastCellEntered(myModelRow, modelCol, (BaseObject) model.getValueAt(myModelRow, modelCol));
				model.setValueAt(ports.get(i), myModelRow, modelCol);

				// set the new max speed on the port that just got entered
				if (obj2 instanceof Port) {
					model.setValueAt(getMaxSpeedText((Port)ports.get(i), (Port)obj2), myModelRow, MAXSPEED_COL);
				}
				model.fireTableRowsUpdated(myModelRow, myModelRow);

				////fill up array of ports to connect
				if(obj2.getObjectType()!=BaseObject.OBJ_TYPE_BASE_OBJECT) {
					// Pairs are always stored A then B in the arrays, whichever column received
					// the drop.
					if(modelCol == FROM_COL){
						portA[j] = (Port)ports.get(i);
						portB[j] = (Port)obj2;
					}
					else{
						portA[j] = (Port)obj2;
						portB[j] = (Port)ports.get(i);
					}
					j++;
				}

				////remove the old port association
	            if(obj2.getObjectType()!=BaseObject.OBJ_TYPE_BASE_OBJECT && oldObj.getObjectType()!=BaseObject.OBJ_TYPE_BASE_OBJECT){
	                XSLDeleteCmd delCmd = new XSLDeleteCmd(this);
					XSLAssociation[] xslAssoc = new XSLAssociation[1];
					if (modelCol == FROM_COL) {
						xslAssoc[0].setPortA((Port)oldObj);
						xslAssoc[0].setPortB((Port)obj2);
					}
					else {
						xslAssoc[0].setPortA((Port)obj2);
						xslAssoc[0].setPortB((Port)oldObj);

					}
					int[] selRows = new int[1];
					selRows[0] = modelRow+i;
					delCmd.Execute(xslAssoc, 1, XSLConstants.XSL_GUARANTEED_MODE_E, 0, false,0,0, "", 0, 0);
	            }
			}
		}

		if (j>0) {
			// send these to the server for connection
			selectedModelRow = modelRow;
			Port[]portAA = new Port[j];
			Port[]portBB = new Port[j];

			for (int i=0; i<j; i++) {
				portAA[i] = portA[i];
				portBB[i] = portB[i];

			}
			CursorControl.startWaitCursor(this);
			ConMgr.doConnect(portAA, portBB);
		}
		return fDropOk;
	}

	/**
	 * Draws a solid downward triangle, five rows tall and nine pixels wide at the top, inside a 12
	 * by 8 icon area.
	 */
	private static class SmallDownArrow implements Icon {
		Color arrowColor = Color.black;
		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(arrowColor);
			g.drawLine(x, y, x+8, y);
			g.drawLine(x+1, y+1, x+7, y+1);
			g.drawLine(x+2, y+2, x+6, y+2);
			g.drawLine(x+3, y+3, x+5, y+3);
			g.drawLine(x+4, y+4, x+4, y+4);
		}
		public int getIconWidth() { return 12; }
		public int getIconHeight() { return 8; }
	}

    /**
     * Records a cell and the object it held before an edit or drop, for later use by restoreCell,
     * clearLastCellEntered or the getters below.
     */
    public void setLastCellEntered(int row, int col, BaseObject obj) {
    	rowLastCellEntered = row;
    	colLastCellEntered = col;
    	lastObjReplaced  = obj;
    }

	public int getLastRowEntered() {
		return rowLastCellEntered;
	}

	public int getLastColEntered() {
		return colLastCellEntered;
	}

	public BaseObject getLastObjReplaced() {
		return lastObjReplaced;
	}

	/**
	 * Writes the recorded object into the given cell, which need not be the cell that was
	 * recorded.
	 */
	public void restoreCell(int row, int col) {
		model.setValueAt(lastObjReplaced, row, col);
	}

	//use this to clear table cells after a bad entry/old port is found.
	public void clearLastCellEntered() {
		// Acts only when the recorded row is not negative and the column is above zero.
		if(rowLastCellEntered>=0 && colLastCellEntered>0){
			// Clears with an empty Port rather than a BaseObject, so the cell still holds a Port,
			// of type 0, which the comparator sorts as empty.
			model.setValueAt(new Port(), rowLastCellEntered, colLastCellEntered);
			model.fireTableRowsUpdated(rowLastCellEntered, rowLastCellEntered);
		}
	}

	/**
	 * Unlike clearLastCellEntered this writes a plain BaseObject, the same empty marker
	 * addBlankEntry uses, and it accepts column 0.
	 */
	public void clearCell(int row, int col) {
		if (row>=0 && col>=0) {
			model.setValueAt(new BaseObject(), row, col);
			model.fireTableRowsUpdated(row, row);
		}
	}

	/**
	 * Accepts every row.
	 */
	public RowFilter<Object, Object> conTypeFilter = new RowFilter<Object, Object>() {
		public boolean include(Entry<? extends Object, ? extends Object> entry) {
			return true;
		}
	};

	/**
	 * Drops the global reference to this panel and lets the tab close.
	 */
	@Override
	public boolean TabClosing() {
		GlobalVar.xSLConMgrPnl = null;
		return true;
	}

	// Methods to handle read of stored xSL Associations
	public void readXSLAssociations() {
		// The wait cursor starts before the read command runs, with the current search string as
		// the command's input.
		CursorControl.startWaitCursor(this);
		XSLReadAssociationsCmd iGetXSL = new XSLReadAssociationsCmd(this);
		iGetXSL.Execute(searchStr);
	}

	/**
	 * Starts the wait cursor before passing the pairs and row to the manager.
	 */
	private void doDisconnect(Port []portA, Port []portB, int modelRow) {
		CursorControl.startWaitCursor(this);
		ConMgr.doDisconnect(portA, portB, modelRow);
	}

	private void doConnect(Port []portA, Port []portB) {
		CursorControl.startWaitCursor(this);
		ConMgr.doConnect(portA, portB);
	}

	/**
	 * Counts rows whose xSL A port type is nonzero. Cells in that column that hold no Port are skipped.
	 */
	public int GetTablePortCount() {
		// Every view index from 0 to the row count is converted, so the count covers all rows
		// whatever the sort order.
		int count = 0;
		for (int i=0;i<model.getRowCount();i++) {
			int modelRow = jTableXSLConnections.convertRowIndexToModel(i);
			Object obj = model.getValueAt(modelRow, FROM_COL);
			if (obj instanceof Port && ((Port)obj).getType()!=0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Replaces each occurrence of curPort, matched by name, in both port columns with port,
	 * walking from the last match backwards. When port's connected-to name differs from curPort's,
	 * the matching end-port column is updated: a non-empty name is looked up in the system data
	 * and an empty one becomes a blank Port.
	 */
	public void updateTable(Port port, Port curPort) {
		int objLocation=-1;
		int endPortCol;

		for (int col=FROM_COL; col<=TO_COL; col++) {
			for (objLocation = model.findLastObject(curPort.getObjectName(), col); objLocation != -1;
				objLocation = model.findPrevObject(curPort.getObjectName(), col, objLocation)) {
				model.setValueAt(port, objLocation, col);
				String conToName = port.getConnInfo().getConnectedToName();
				Port conToPort;

				if (col==FROM_COL) endPortCol = ENDPORTA_COL;
				else endPortCol = ENDPORTB_COL;

				if(!conToName.equals(curPort.getConnInfo().getConnectedToName())) {
					if(!conToName.isEmpty()) {
						conToPort = GlobalVar.SystemData.getPort(conToName);
					} else {
						conToPort = new Port();
					}
					model.setValueAt(conToPort, objLocation, endPortCol);
				}
			}
		}
	}

	/**
	 * Inserts at model position row a row of eight values in column order: the row number, empty
	 * BaseObjects in both port and both end-port cells, and empty strings in the three text
	 * columns. Rows already below keep their old numbers.
	 */
	public void addBlankEntry(int row) {
		ArrayList <Object> values = new ArrayList<Object>();
		ArrayList <Object> blankRow = new ArrayList<Object>();

		blankRow.add(row);		//row nbr
		blankRow.add(new BaseObject());
		blankRow.add(new BaseObject());

		blankRow.add("");		//max speed
		blankRow.add("");		//A to B Alloc
		blankRow.add("");		//B to A Alloc
		blankRow.add(new BaseObject());	//End Port A
		blankRow.add(new BaseObject());	//End Port B

		for (int j=0; j<blankRow.size(); j++) {
			values.add(blankRow.get(j));
		}
		model.insertRow(row, values);
	}

	/**
	 * Resets a row in place: number 0, empty Ports in the port and end-port cells, and empty text
	 * in the three text columns.
	 */
	public void clearEntry(int row) {
		model.setValueAt(0, row, NBR_COL);
		model.setValueAt(new Port(), row, FROM_COL);
		model.setValueAt(new Port(), row, TO_COL);
		model.setValueAt("", row, MAXSPEED_COL);
		model.setValueAt("", row, A2B_BW_MB_COL);
		model.setValueAt("", row, B2A_BW_MB_COL);
		model.setValueAt(new Port(), row, ENDPORTA_COL);
		model.setValueAt(new Port(), row, ENDPORTB_COL);
	}

	public BaseTable getTable() {
		return jTableXSLConnections;
	}

	public void setSearchStr(String searchString) {
		searchStr = searchString;
	}

	/**
	 * Also shows the string as the search box's default text.
	 */
	public void setSearchBox(String searchString) {
		searchStr = searchString;
		searchBox1.setDefaultText(searchStr);
	}

	/**
	 * Filter handed to the read command when associations are loaded.
	 */
	public String searchStr=null;

	public TableRowSorter<BaseTableModel> sorter;
	public int sortOrder = 6;
	/**
	 * Shared by both comparators and flipped by the sort listener; 1 for ascending and -1 for
	 * descending keeps empty cells last.
	 */
	public int emptyReturnVal = 1;
	/**
	 * Header renderer that currently shows a sort arrow, so the next sort change can clear it.
	 */
	public JLabel lastHeaderRenderer = null;
	/**
	 * Stays -1 until a drop sends pairs to the manager.
	 */
	public int selectedModelRow = -1;
	/**
	 * Row, column and prior value of the cell last entered, written by setLastCellEntered; until
	 * then they hold 0, 0 and null.
	 */
	private int rowLastCellEntered, colLastCellEntered;
	private BaseObject lastObjReplaced;
	private BaseTableModel model = null;
	private XSLConnManager ConMgr;

    // Variables declaration - do not modify
    private javax.swing.ButtonGroup buttonGroupMode;
    private javax.swing.JButton jButtonAddEntry2;
    private javax.swing.JButton jButtonPrint;
    private javax.swing.JButton jButtonRemoveEntry2;
    private javax.swing.JButton jButtonSave;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel_helpTrunks;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private BaseTable jTableXSLConnections;
    private SearchBox searchBox1;
    // End of variables declaration

    // CONSTANTS
    public final static String   szForceDisconnect = "Removing this entry will remove this trunk association.  Continue?";
    public final static int MODE_ACTIVE = 1;
    public final static int MODE_INACTIVE = 2;

    /**
     * Model column indexes; they must stay in step with columnNames, types, canEdit and hasTreeMap
     * below.
     */
    public final static int NBR_COL = 0;
    public final static int FROM_COL = 1;
    public final static int TO_COL = 2;
    public final static int MAXSPEED_COL = 3;
    public final static int A2B_BW_MB_COL = 4;
    public final static int B2A_BW_MB_COL = 5;
    public final static int ENDPORTA_COL = 6;
    public final static int ENDPORTB_COL = 7;
    /**
     * Highest column index, used as the bound for the setup loops in initComponents.
     */
    public final static int LAST_COL = 7;
    /**
     * Number of blank rows the constructor creates.
     */
    public final static int INITIAL_NUMBER_ROWS = 40;

    /**
     * Header text per model column; the first column header is blank.
     */
    private String[] columnNames = {
    		"",	//NBR_COL
    		"xSL A", //FROM_COL,
    		"xSL B", //TO_COL
    		"Max Speed", //MAXSPEED_COL
    		"A to B Alloc. Bandwidth", //A2B_BW_MB_COL
    		"B to A Alloc. Bandwidth", //B2A_BW_MB_COL
    		"End Port A", //ENDPORTA_COL
    		"End Port B" //ENDPORTB_COL
    };

    /**
     * Column classes select the default renderer: Integer for the row number, String for the
     * centred text columns, Object for port cells.
     */
    private Class[] types = {
    		Integer.class,
    		Object.class, Object.class,			//these go through object renderer to handle colors
    		String.class, String.class, String.class,
    		Object.class, Object.class
    };

    /**
     * Only the two port columns are editable.
     */
    private boolean[] canEdit = {
    		false, true, true,
    		false, false, false,
    		false, false
    };

	private boolean[] hasTreeMap = {
			false, true, true,
			false, false, false,
			true, true
	};

	/**
	 * Model columns offered to the search box.
	 */
	private int[] mySearchCols = {FROM_COL, TO_COL, ENDPORTA_COL, ENDPORTB_COL};

}
