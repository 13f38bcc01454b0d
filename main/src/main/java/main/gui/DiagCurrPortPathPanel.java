/*
 * Shows one switch's current port paths as a six-column table: row number, start port, start
 * address, SFM value, end port and end address. The constructor builds the components, wires the
 * search box to the table, and then passes this panel to DiagCurrPortPathCmd; path results are
 * loaded through DisplayPortData. Sorting uses custom comparators that read the shared
 * emptyReturnVal field. A sorter listener sets that field to match the current sort direction, so
 * padding rows stay below the real data. Print sends the table to a printer, and Export calls the
 * table's own exportTable.
 */
package main.gui;

import ipath.cmds.DiagCurrPortPathCmd;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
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

import main.global.GlobalVar;
import main.gui.Common.CustomPopupMenu;

import project.api.data.BaseObject;
import project.api.data.DataGenParms;
import project.api.data.DiagCurrPortPathData;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.PortAddress;
import project.api.data.Switch;

/**
 * Displays the current port paths.
 * @see DiagCurrPortPathCmd
 */
public class DiagCurrPortPathPanel extends TabPanel {
   /**
    * Model column indexes, used by DisplayPortData to place values, by the sorter listener and
    * popup code to recognise columns, and by initComponents for widths and header tooltips; they
    * must stay in step with columnNames and colTypes.
    */
   public static final int NBR_COL = 0;
   public static final int PORT_COL = 1;
   public static final int START_PORT_ADDR_COL = 2;
   public static final int CS_COL = 3;
   public static final int END_PORT_COL = 4;
   public static final int END_PORT_ADDR_COL = 5;

   // ============================================================================
/**
 * Creates new panel and initializes components.
 */
   public DiagCurrPortPathPanel(int switchHandle, ArrayList<Port> ports)
   {
      // Components must exist before the model, column model and search box are touched below.
      initComponents();

      Switch swi = GlobalVar.SystemData.getSwitch(switchHandle);

      // hide the SFM column unless the switch model has one
      if (swi.getModel() != 8) {
         // Setting both minimum and maximum width to 0 collapses the column without removing it
         // from the model, so model indexes stay the same.
         jTableDataGen.getColumnModel().getColumn(3).setMinWidth(0);
         jTableDataGen.getColumnModel().getColumn(3).setMaxWidth(0);
      }

      // The same column list feeds the table and the search box; the table's stored preference
      // decides which of these columns start checked.
      jTableDataGen.setSearchColumns(mySearchCols);
      jTableDataGen.setUserPrefName("CurPath.SearchCols");
      jTableDataGen.setSearchColumns(mySearchCols);
      searchBox1.setSearchObject(jTableDataGen);

      int[] sCols = jTableDataGen.getUserPreferenceSearchCols();
      searchBox1.setSearchableColumns(mySearchCols, sCols);

      // Runs last, after the table, sorter and model are ready to receive rows.
      DiagCurrPortPathCmd cmd = new DiagCurrPortPathCmd(this, false, false);
      cmd.execute(switchHandle, ports);
   } //end ctor


   // ======================================================================
/**
 * Initializes components of panel.
 */
   private void initComponents()
   {
      jScrollPane2 = new JScrollPane();
      jPanel11 = new JPanel();
      jPanel2 = new JPanel();
      jPanel6 = new JPanel();
      searchBox1 = new SearchBox();
      jScrollPane1 = new JScrollPane();
      jTableDataGen = new BaseTable();
      jPanel7 = new JPanel();
      jButtonPrint = new JButton();
      jButtonSave = new JButton();
      
      setPreferredSize(new java.awt.Dimension(0, 0));
      setLayout(new BorderLayout());

      jScrollPane2.setPreferredSize(new Dimension(802, 0));

      jPanel11.setMinimumSize(new java.awt.Dimension(5, 5));
      jPanel11.setPreferredSize(new java.awt.Dimension(800, 0));
      jPanel11.setLayout(new BorderLayout());

      jPanel2.setBorder(BorderFactory.createEtchedBorder());
      jPanel2.setLayout(new BorderLayout());

      jPanel6.setPreferredSize(new java.awt.Dimension(452, 400));
      jPanel6.setLayout(new BorderLayout());

      searchBox1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
      jPanel6.add(searchBox1, BorderLayout.NORTH);

      // The four parallel arrays give names, editability, tree-map flags and classes for the six
      // columns; colTypes also picks which default renderer applies to each column below.
      jTableDataGen.setModel(new BaseTableModel(jTableDataGen, columnNames, canEdit, hasTreeMaps, colTypes));
      model = (BaseTableModel)jTableDataGen.getModel();

      jTableDataGen.setDragEnabled(true);
      jTableDataGen.addMouseListener(new java.awt.event.MouseAdapter()
      {
         public void mousePressed(java.awt.event.MouseEvent evt)
         {
            jTableDataGenMousePressed(evt);
         }

         public void mouseReleased(java.awt.event.MouseEvent evt)
         {
            jTableDataGenMouseReleased(evt);
         }

      }
      );
      jScrollPane1.setViewportView(jTableDataGen);

      // Column 0 holds row numbers, so the selection model uses it as the column that selects a
      // whole row.
      jTableDataGen.getTableSelectionModel().setRowSelectionColumn(0);
      jTableDataGen.getTableSelectionModel().setTable(jTableDataGen);
      CenterCellRenderer centerCellRenderer = new CenterCellRenderer();
      RowNbrCellRenderer rowNbrCellRenderer = new RowNbrCellRenderer();
      // Renderers are bound by column class: String columns are centred, Object columns (the two
      // Port columns) use the object renderer, and the Integer row-number column uses the
      // row-number renderer.
      jTableDataGen.setDefaultRenderer(String.class, centerCellRenderer);
      TableObjectRenderer objRenderer = new TableObjectRenderer();
      jTableDataGen.setDefaultRenderer(Object.class, objRenderer);
      objRenderer.setParent(this);
      centerCellRenderer.setParent(this);

      jTableDataGen.setDefaultRenderer(Integer.class, rowNbrCellRenderer);
      rowNbrCellRenderer.setParent(this);

      sorter = new TableRowSorter<BaseTableModel>((BaseTableModel)jTableDataGen.getModel());
      jTableDataGen.setRowSorter(sorter);

      // Sorts the two Port columns. Padding cells (type OBJ_TYPE_BASE_OBJECT) are ranked with
      // emptyReturnVal. Real ports are compared by switch number, then chassis, pim and port
      // number. For example, 1/2/3/5 comes after 1/2/3/4 because only the port number differs, and
      // 5 > 4 returns 1.
      Comparator<BaseObject> BaseObjComparator = new Comparator<BaseObject>() {
         public int compare(BaseObject A, BaseObject B)
         {
            int objTypeA = A.getObjectType();
            int objTypeB = B.getObjectType();
            if (objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT)
               return emptyReturnVal;
            if (objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT)
               return -emptyReturnVal;
            if (objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT)
               return 0;

            // Reached only when neither side is a padding cell, so each value is assumed to be a
            // Port.
            Port portA = (Port)A;
            Port portB = (Port)B;

            int ssA      = portA.getAddress().getSwitchNumber();
            int ssB      = portB.getAddress().getSwitchNumber();
            int ccAdr_A  = portA.getAddress().getChassisNumber();
            int ccAdr_B  = portB.getAddress().getChassisNumber();
            int pimAdr_A = portA.getAddress().getPimNumber();
            int pimAdr_B = portB.getAddress().getPimNumber();
            int portAdr_A = portA.getAddress().getPortNumber();
            int portAdr_B = portB.getAddress().getPortNumber();

            if    (ssA > ssB) { return 1;}
            else if (ssA == ssB && ccAdr_A > ccAdr_B) { return 1;}
            else if (ssA == ssB && ccAdr_A == ccAdr_B && pimAdr_A > pimAdr_B) { return 1;}
            else if (ssA == ssB && ccAdr_A == ccAdr_B && pimAdr_A == pimAdr_B && portAdr_A > portAdr_B) { return 1; }
            else if (ssA == ssB && ccAdr_A == ccAdr_B && pimAdr_A == pimAdr_B && portAdr_A == portAdr_B) { return 0; }
            else return -1;
         }
      };

      // Sorts the address and SFM columns as plain strings, with empty padding strings ranked
      // through emptyReturnVal in the same way as padding ports.
      Comparator<String> StrComparator = new Comparator<String>() {
         public int compare(String A, String B) {
            if (A.length() == 0 && B.length() != 0)
               return emptyReturnVal;
            if (B.length() == 0 && A.length() != 0)
               return -emptyReturnVal;
            return A.compareTo(B);
         }
      };
      sorter.setComparator(1, BaseObjComparator);
      sorter.setComparator(2, StrComparator);
      sorter.setComparator(3, StrComparator);
      sorter.setComparator(4, BaseObjComparator);
      sorter.setComparator(5, StrComparator);

      // Starts with an ascending sort on the start Port column. The listener is added afterwards,
      // so this first sort gets no header arrow. The default emptyReturnVal of 1 already matches
      // the ascending order.
      sorter.toggleSortOrder(1);
      // Keeps the header arrow and emptyReturnVal in step with the primary sort key. With
      // ascending order, a padding A against a real B returns 1, so A sorts after B. With
      // descending order the value becomes -1, the sorter reverses it, and padding again lands
      // after real rows.
      sorter.addRowSorterListener(new RowSorterListener() {
         @Override
         public void sorterChanged(RowSorterEvent e) {
            TableColumnModel columnModel = jTableDataGen.getColumnModel();
            List<? extends RowSorter.SortKey> sortKeys = e.getSource().getSortKeys();
            // Only the first key is used. It is the column the user most recently clicked.
            RowSorter.SortKey sortkey = sortKeys.get(0);

            // Only these five columns update the header arrow and emptyReturnVal; the row-number
            // column changes neither.
            if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED &&
                  (sortkey.getColumn() == PORT_COL ||
                  sortkey.getColumn() == START_PORT_ADDR_COL ||
                  sortkey.getColumn() == CS_COL ||
                  sortkey.getColumn() == END_PORT_COL ||
                  sortkey.getColumn() == END_PORT_ADDR_COL)) {
               // Clears the arrow on the previously sorted column so that only one header shows an
               // arrow.
               if (lastHeaderRenderer != null)
                  lastHeaderRenderer.setIcon(null);

               // The sort key holds a model index, but the column model is indexed by view
               // position, so the index is converted in case columns have been moved.
               TableColumn column = columnModel.getColumn(jTableDataGen.convertColumnIndexToView(sortkey.getColumn()));
               // The cast relies on every header renderer being the JLabel-based HeaderRenderer
               // installed in the header loop below.
               JLabel headerRenderer = (JLabel)column.getHeaderRenderer();
               lastHeaderRenderer = headerRenderer;
               if (sortkey.getSortOrder() == SortOrder.ASCENDING)
                  headerRenderer.setIcon(new SmallUpArrow());
               else
                  headerRenderer.setIcon(new SmallDownArrow());
               if (sortkey.getSortOrder() == SortOrder.ASCENDING)
                  emptyReturnVal = 1;
               else
                  emptyReturnVal = -1;
            }
         }
      });

      //Set column widths
      for (int i = 0; i < 6; i++) {
         TableColumn column = jTableDataGen.getColumnModel().getColumn(i);
         // The row-number column is capped at 30 pixels. The other columns only get preferred
         // widths, so they still stretch with the table.
         if (i == NBR_COL) {
            column.setPreferredWidth(30);
            column.setMaxWidth(30);
         } else if (i == PORT_COL)
            column.setPreferredWidth(100);
         else if (i == START_PORT_ADDR_COL)
            column.setPreferredWidth(100);
         else if (i == CS_COL)
            column.setPreferredWidth(60);
         else if (i == END_PORT_ADDR_COL)
            column.setPreferredWidth(60);
         else if (i == END_PORT_COL)
            column.setPreferredWidth(60);
      }

      //Set column headers
      TableColumnModel columnModel = jTableDataGen.getColumnModel();
      // Every column gets its own HeaderRenderer instance, because the sorter listener sets an
      // icon on each one separately. The two Port and two Address headers share display names, so
      // the tooltips tell start and end apart.
      for (int i = 0; i < 6; i++) {
         TableColumn column = columnModel.getColumn(i);
         JLabel headerRenderer = new HeaderRenderer();
         switch (i) {
            case NBR_COL : //Skip column with row nbrs
               break;
            case PORT_COL:
               headerRenderer.setToolTipText("Start Port Name");
               break;
            case START_PORT_ADDR_COL:
               headerRenderer.setToolTipText("Start Port Address");
               break;
            case CS_COL:
               headerRenderer.setToolTipText("SFM");
               break;
            case END_PORT_COL:
               headerRenderer.setToolTipText("End Port Name");
               break;
            case END_PORT_ADDR_COL:
               headerRenderer.setToolTipText("End Port Address");
               break;
            // Unreachable while the loop runs from 0 to 5, since all six indexes have a case.
            default:
               throw new IllegalArgumentException("unknown column");
         }
         column.setHeaderRenderer((TableCellRenderer)headerRenderer);
         // Only the start Port column gets the custom editor, and it is linked back to this panel.
         if (i == PORT_COL) {
            CustomTableCellEditor cellEditor = new CustomTableCellEditor();
            column.setCellEditor(cellEditor);
            cellEditor.setPanel(this);
         }
      }

      jPanel6.add(jScrollPane1, BorderLayout.CENTER);

      jPanel2.add(jPanel6, BorderLayout.CENTER);

      jPanel11.add(jPanel2, BorderLayout.CENTER);

      jPanel7.setPreferredSize(new Dimension(0, 50));

      // Icons are loaded from the classpath. getResource returns null if the image is not
      // packaged, and ImageIcon then fails.
      jButtonPrint.setIcon(new ImageIcon(getClass().getResource("/main/Images/Print16.png")));
      jButtonPrint.setText("Print");
      jButtonPrint.setToolTipText("Print Current Port Path.");
      jButtonPrint.setMargin(new java.awt.Insets(2, 4, 2, 4));
      jButtonPrint.setMaximumSize(new Dimension(65, 25));
      jButtonPrint.setMinimumSize(new Dimension(65, 25));
      jButtonPrint.setPreferredSize(new Dimension(65, 25));
      jButtonPrint.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt)
         {
            jButtonPrintActionPerformed(evt);
         }
      }
      );

      jButtonSave.setIcon(new ImageIcon(getClass().getResource("/main/Images/Export16.png")));
      jButtonSave.setText("Export");
      jButtonSave.setToolTipText("Export current Current Port Path to .CSV file format.");
      jButtonSave.setMargin(new java.awt.Insets(2, 4, 2, 4));
      jButtonSave.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jButtonSaveActionPerformed(evt);
         }
      }
      );

      GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
      jPanel7.setLayout(jPanel7Layout);
      jPanel7Layout.setHorizontalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel7Layout.createSequentialGroup()
      .addGap(35, 35, 35)
      .addComponent(jButtonPrint,  GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
      .addGap(18,18,18)
      .addComponent(jButtonSave)
      .addContainerGap(559, Short.MAX_VALUE))
     );
      // Linking sizes gives both buttons the same width and height whatever their text.
      jPanel7Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButtonPrint, jButtonSave} );
      jPanel7Layout.setVerticalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel7Layout.createSequentialGroup()
      .addContainerGap()
      .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(jButtonPrint, GroupLayout.PREFERRED_SIZE,  GroupLayout.DEFAULT_SIZE,  GroupLayout.PREFERRED_SIZE)
      .addComponent(jButtonSave, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      .addGap(14,14,14))
      );
      jPanel7Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jButtonPrint, jButtonSave} );

      jPanel11.add(jPanel7, BorderLayout.NORTH);

      jScrollPane2.setViewportView(jPanel11);

      add(jScrollPane2, BorderLayout.CENTER);

   }

   /**
    * Rebuilds the whole table from results. It clears the model and the set of referenced
    * switches, fills 40 padding rows, then overwrites row i for result i and appends one extra
    * padding row for each result beyond 40. For example, 45 results give 45 rows and 2 results
    * give 40 rows, 38 of which stay as padding.
    */
   public void DisplayPortData(ArrayList<DiagCurrPortPathData> results)
   {
      int i, modelRow;

      model.clear();
      referencedSwitchHandles.clear();

      for (i = 0; i < 40; i++)
         addBlankEntry(i);
      // Announces the 40 rows in one event so the view and sorter see them before view indexes are
      // converted below.
      model.fireTableRowsInserted(0, 39);

      jTableDataGen.validate();

      for (i =0; i < results.size(); i++) {
         //dynamically add new entry
         if (i >= 40) {
            // add entry to the end of the table
            addBlankEntry(i);
         }
         // Recorded so that hasReferenceToSwitch can answer for every switch seen in this result
         // set.
         referencedSwitchHandles.add(results.get(i).getSwitchHandle());

         // The loop counts view rows, so each index is mapped to a model row before writing. This
         // way result order follows the current sort.
         modelRow = jTableDataGen.convertRowIndexToModel(i);
         Port startPort = GlobalVar.SystemData.getPort(results.get(i).getSwitchHandle(), results.get(i).getStartPortAddress().getChassisNumber(),
                 results.get(i).getStartPortAddress().getPimNumber(), results.get(i).getStartPortAddress().getPortNumber());
         Port endPort = GlobalVar.SystemData.getPort(results.get(i).getSwitchHandle(), results.get(i).getEndPortAddress().getChassisNumber(),
                 results.get(i).getEndPortAddress().getPimNumber(), results.get(i).getEndPortAddress().getPortNumber());
         if (startPort == null) {
            startPort = new Port();
            startPort.setSwitchHandle(results.get(i).getSwitchHandle());
            startPort.setAddress(new PortAddress(results.get(i).getStartPortAddress().getChassisNumber(),
                    results.get(i).getStartPortAddress().getPimNumber(), results.get(i).getStartPortAddress().getPortNumber()));

            Pim pim = GlobalVar.SystemData.getPim(startPort); 
            String proxy = (pim.isLayer1() && (startPort.getAddress().getPortNumber() > 48))?" (Proxy)":"";
            startPort.setObjectName(startPort.getAddress().toString()+proxy);
            startPort.setObjectType(3);
            startPort.setDefined(false);
         }
         if (endPort == null) {
            endPort = new Port();
            endPort.setSwitchHandle(results.get(i).getSwitchHandle());
            endPort.setAddress(new PortAddress(results.get(i).getEndPortAddress().getChassisNumber(),
                    results.get(i).getEndPortAddress().getPimNumber(), results.get(i).getEndPortAddress().getPortNumber()));
           
            Pim pim = GlobalVar.SystemData.getPim(endPort); 
            String proxy = (pim.isLayer1() && (endPort.getAddress().getPortNumber() > 48))?" (Proxy)":"";
            endPort.setObjectName(endPort.getAddress().toString()+proxy);
            endPort.setObjectType(3);
            endPort.setDefined(false);
         }
         // Row numbers start at 1, so result 0 is shown as row 1.
         model.setValueAt(i+1, modelRow, NBR_COL);
         model.setValueAt(startPort, modelRow, PORT_COL);
         model.setValueAt(startPort.getAddress().toString(), modelRow, START_PORT_ADDR_COL);
         // A csw value of -1 is shown as the text "On board". Any other value is shown as its
         // decimal number.
         if (results.get(i).getCsw() == -1)
            model.setValueAt("On board", modelRow, CS_COL);
         else
            model.setValueAt(Integer.toString(results.get(i).getCsw()), modelRow, CS_COL);
         model.setValueAt(endPort, modelRow, END_PORT_COL);
         model.setValueAt(endPort.getAddress().toString(), modelRow, END_PORT_ADDR_COL);
      } // end for

      // Reinstalling the filter makes the sorter filter and sort the newly written rows again.
      invokeFilter();

   }

   /**
    * Called from both mouse press and mouse release, because Swing platforms differ on which event
    * reports isPopupTrigger. The menu is suppressed while GlobalVar.isTestStream is set.
    */
   private void showIfMenuPopup(java.awt.event.MouseEvent evt)
   {
      int row, column, modelRow, modelCol;

      if (evt.isPopupTrigger() && !GlobalVar.isTestStream) {
         BaseTable source = (BaseTable)evt.getSource();
         row = source.rowAtPoint(evt.getPoint());
         column = source.columnAtPoint(evt.getPoint());
         modelRow = source.convertRowIndexToModel(row);
         modelCol = source.convertColumnIndexToModel(column);

         // With at most one row selected, a right-click moves the selection to the clicked cell,
         // so the menu acts on what is under the pointer.
         if (source.getSelectedRowCount() <= 1)
            // an object in only one cell is selected
            source.getTableSelectionModel().setSelection(row, column);

         if (row >= 0) {
            boolean bRowSelMode = jTableDataGen.getTableSelectionModel().IsRowSelMode();
            // A single selected cell counts as one row plus one column, which is 2, so only larger
            // selections count as multiple.
            boolean bMultipleSelected = ((source.getSelectedRowCount() + source.getSelectedColumnCount()) > 2);
            // The object menu is offered only for a single cell in one of the two Port columns and
            // not in row-selection mode. The cell holds either a Port or a padding BaseObject, and
            // canCreate decides whether a menu is shown.
            if ((modelCol == PORT_COL || modelCol == END_PORT_COL) && (!bRowSelMode) && (!bMultipleSelected)){
               BaseObject baseObj = (BaseObject)model.getValueAt(modelRow, modelCol);
               CustomPopupMenu menu = new CustomPopupMenu(evt.getComponent(), baseObj);
               if (menu.canCreate())
                  menu.show(evt.getComponent(), evt.getX(), evt.getY());
            }
         }
      }
   }

   private void jTableDataGenMouseReleased(MouseEvent evt)
   {
      showIfMenuPopup(evt);
   }

   private void jTableDataGenMousePressed(MouseEvent evt)
   {
      showIfMenuPopup(evt);
   }

   private void jButtonSaveActionPerformed(ActionEvent evt)
   {
      jTableDataGen.exportTable();
   }

   private void jButtonPrintActionPerformed(ActionEvent evt)
   {
      // The "please wait" box is shown first. Printing is then queued with invokeLater so the box
      // can be painted before the print call blocks the event thread.
      final InfoMsgBox infoMsg = new InfoMsgBox("\n\n\n\tPreparing to print... please wait.");
      infoMsg.setVisible(true);

      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            try {
               DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
               // The header carries the time the print ran. In the footer, {0} is replaced by the
               // page number by JTable.print.
               MessageFormat headerFormat = new MessageFormat("Current Port Paths - " + df.format(new Date()));
               MessageFormat footerFormat = new MessageFormat("- {0} -");
               jTableDataGen.print(JTable.PrintMode.FIT_WIDTH, headerFormat, footerFormat);
            }
            catch (java.awt.print.PrinterException pe) {
               System.err.println("Error printing: " + pe.getMessage());
               JOptionPane.showMessageDialog(DiagCurrPortPathPanel.this, "Error printing: " + pe.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            // Runs after both success and a PrinterException, so the wait box is always closed. A
            // runtime exception would skip it.
            infoMsg.dispose();
         }
      });
   }

   /**
    * Inserts one padding row at model index row. The six values match colTypes: Integer 0, a bare
    * BaseObject for each Port column, and empty strings elsewhere. These are the values the
    * comparators treat as empty.
    */
   public void addBlankEntry(int row)
   {
      ArrayList<Object> blankRow = new ArrayList<Object>();
      ArrayList<Object> values = new ArrayList<Object>();

      blankRow.add(Integer.valueOf(0)); //row nbr
      blankRow.add(new BaseObject());
      blankRow.add("");
      blankRow.add("");
      blankRow.add(new BaseObject());
      blankRow.add("");
       
      for (int j = 0; j < blankRow.size(); j++)
         values.add(blankRow.get(j));
      model.insertRow(row, values);
   }

   public BaseTable getTable()
   {
      return jTableDataGen;
   }

   /**
    * Answers from the handles collected by the most recent DisplayPortData call. Before the first
    * call it returns false.
    */
   public boolean hasReferenceToSwitch(int switchHandle)
   {
      return referencedSwitchHandles.contains(switchHandle);
   }

   public boolean TabClosing()
   {
      // Clears the global reference to this panel when its tab closes, and always returns true.
      GlobalVar.DiagCurrPortPathPnl = null;
      return true;
   }

   public void updateTable()
   {
   }

   // ============================================================================
   //                          VARIABLE SECTION
   // ============================================================================

   // ***************************************************
   // ************** Variable Defs **********************
   //

   public RowFilter<Object, Object> portFilter = new RowFilter<Object, Object>() {
      // Accepts every row. Installing it through invokeFilter mainly serves to trigger a re-sort.
      public boolean include(RowFilter.Entry entry) {
         return true;
      }
   };

   private BaseTableModel model;

   public void invokeFilter()
   {
      sorter.setRowFilter(portFilter);
   }
    
   public JLabel lastHeaderRenderer = null;
   private Set<Integer> referencedSwitchHandles = new HashSet<>();
   public TableRowSorter<BaseTableModel> sorter;
   /**
    * Shared by both comparators and rewritten by the sorter listener. It is 1 for ascending and -1
    * for descending, and it decides where padding rows sort.
    */
   public int emptyReturnVal = 1;

   ArrayList<DataGenParms> PimVector = new ArrayList<DataGenParms>();

   /**
    * Header texts use HTML centring. Column 0 has no title because it only holds row numbers.
    */
   private String[] columnNames = { "",
                                    "<html><CENTER>Port</html>",
                                    "<html><CENTER>Address</html>",
                                    "<html><CENTER>SFM</html>",
                                    "<html><CENTER>Port</html>",
                                    "<html><CENTER>Address</html>" };

   private Class[] colTypes = { Integer.class,
                                Object.class,   //Port
                                String.class,
                                String.class,
                                Object.class,   //Port
                                String.class };

   private boolean[] canEdit      = { false, false, false, false, false, false };
   private boolean[] hasTreeMaps  = { false, false, false, false, false, false };

   /**
    * Column 0 is left out, so row numbers are never searched.
    */
   int[] mySearchCols = new int[] { 1, 2, 3, 4, 5 };

    // Variables declaration
    private javax.swing.JButton jButtonPrint;
    private javax.swing.JButton jButtonSave;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private main.gui.BaseTable jTableDataGen;
    private main.gui.SearchBox searchBox1;
    // End of variables declaration
}
