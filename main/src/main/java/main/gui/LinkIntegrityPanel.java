/*
 * A Swing panel that runs link-integrity tests on blades of one switch and shows their per-port
 * results. Blades are dropped or pasted into the blade table through DropPims. Start packs them,
 * with the pattern, speed, loopback and duration choices, into LinkIntegrityParms for
 * LinkIntegrityCmd. Each poll result passed to updateTable updates the status and sample columns
 * and appends PortStats to vTestResults, which holds one list per blade row. Results rebuilds the
 * second table from the stats of the selected rows and flips the card layout, and Test flips back.
 * EnableButtons holds the running flag that gates editing, removal, drops and closing.
 */
package main.gui;

import ipath.cmds.LinkIntegrityCmd;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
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
import javax.swing.SwingUtilities;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.LinkIntegrityAPI;
import project.api.data.BaseObject;
import project.api.data.DataGenParms;
import project.api.data.LinkIntegrityParms;
import project.api.data.LinkIntegrityPollResults;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.PortStats;

public class LinkIntegrityPanel extends FloatablePanel 
{
   /**
    * Model column indexes of the blade table: row number, blade object, status text and sample
    * count. The same indexes are used for reads and writes through the model, never through the
    * view.
    */
   public static final int NBR_COL = 0;
   public static final int PIM_COL = 1;
   public static final int STATUS_COL = 2;
   public static final int PHASE_COL = 3;
   public static final String strZero           = "0000000000000000";
   /**
    * Status texts written into STATUS_COL: Stopped when a blade is placed, No Status when a test
    * starts, then No Errors or Errors Found as polls arrive.
    */
   public static final String strNotStarted     = "Stopped";
   public static final String strNoStatus     = "No Status";
   public static final String strNoErrors         = "No Errors";
   public static final String strErrors          = "Errors Found";
   /**
    * Shown when a dropped blade's server address differs from GlobalVar.ServerIpAddress.
    */
   private static final String szInvalidDropLocation = "Cannot drop an object from a different server!";
   /**
    * Test id stored by setTstId, and the switch handle taken from the first blade at start; doStop
    * sends both to StopLinkIntegrity, so they must describe the running test.
    */
   public int testId = 0;
   public int swiHandle = 0;
   
   /** Creates new form LinkIntegrityPanel */
   public LinkIntegrityPanel()
   {
      // initComponents must run first, because it creates the widgets, the table model held in the
      // model field and both sorters that every step below uses.
      initComponents();
      
      // The duration label, field and unit label are laid out but hidden, while doStartProcess
      // still reads and requires the duration value.
      jLabelIdles1.setVisible(false);
      jDurationTime.setVisible(false);
      jLabelIdles2.setVisible(false);
      
      // Opens on the blade table card; the Results card is reached only through the Results button
      // or the Test Results menu item.
      CardLayout cl = (CardLayout)(jPanel2.getLayout());
      cl.show(jPanel2, "Test");
      
      // The duration field is set to digits only with a maximum of 600, counted in the seconds
      // shown by the Sec label.
      jDurationTime.setDigitOnly(true);
      jDurationTime.setMaxValue(600L); //10 minutes
      
      // Starts with 40 empty rows as drop targets; each holds an empty BaseObject, which every
      // check in the class treats as a free row.
      for ( int i = 0; i < 40; i++)
         addBlankEntry(i);  
      
      // One insert notification covers rows 0 through 39 after the loop, and validate lays the
      // table out again.
      model.fireTableRowsInserted( 0, 39 );
      jTableDataGen.validate();
      
      // The bit-pattern field starts read-only and only becomes editable when the User Defined
      // pattern is chosen; 16 hex characters make up the 64 bits that pattern's name refers to.
      jFormattedTextFieldBitPattern.setDisabledTextColor(Color.gray);
      jFormattedTextFieldBitPattern.setEditable(false);      
      jFormattedTextFieldBitPattern.setTextLimit(16);
      
      // The blade and status columns are searchable; the user's saved subset, kept under
      // LinkIntegrity.SearchCols, is read back and handed to the search box along with the full
      // list.
      jTableDataGen.setSearchColumns( mySearchCols );
      jTableDataGen.setUserPrefName( "LinkIntegrity.SearchCols" );
      int[] sCols = jTableDataGen.getUserPreferenceSearchCols();
      searchBox1.setSearchObject( jTableDataGen );
      searchBox1.setSearchableColumns( mySearchCols, sCols );

      
      // JComboBox.setSelectedItem fires the combo's action listeners, so restoring these
      // preferences also sets the pattern and speed codes and writes the values back. Pattern is
      // restored before speed because the speed handler may replace any of the first three
      // patterns with PRBS7 for 8G and 16G.
      jComboBoxLoopback.setSelectedItem(GlobalVar.userPreferences.get( "LinkIntegrity.Loopback", "Internal"));
      jComboBoxPattern.setSelectedItem(GlobalVar.userPreferences.get( "LinkIntegrity.Pattern", "CJPAT"));
      jComboBoxSpeed.setSelectedItem(GlobalVar.userPreferences.get( "LinkIntegrity.Speed", "1G FibChn"));
      // Only the user-defined pattern shows saved bits; every other pattern leaves the field
      // blank.
      if (jComboBoxPattern.getSelectedItem().equals("User Defined - 64 bit"))
         jFormattedTextFieldBitPattern.setText(GlobalVar.userPreferences.get("LinkIntegrity.UserPattern", ""));
      else
         jFormattedTextFieldBitPattern.setText("");
      jDurationTime.setText(GlobalVar.userPreferences.get( "LinkIntegrity.Duration", "10"));
      
      // Idle state with the Test card showing: nothing to stop and already on the Test view, so
      // Stop and Test are off and Results is on.
      jButtonStop.setEnabled(false);
      jButtonTestDetails.setEnabled(false);
      jButtonTestResults.setEnabled(true);
      
      setUI(false, "Bad Paths", GlobalImages.circuitMgrIcon16, true);
     
   }
   
   /**
    * Same 16-pixel icon the constructor passes to setUI.
    */
   public ImageIcon getIcon()
   {
      return GlobalImages.circuitMgrIcon16;
   }

   /**
    * Builds both cards with their tables, renderers, sorters, comparators and header renderers.
    * The model field is captured here from the blade table, so addBlankEntry and the other row
    * helpers only work after this has run.
    */
   private void initComponents()
   {
      jScrollPane2 = new JScrollPane();
      jPanel11 = new JPanel();
      jPanel7 = new JPanel();
      jButtonAddEntry = new JButton();
      jButtonRemoveEntry = new JButton();
      jButtonPrint = new JButton();
      jButtonSave = new JButton();
      jButtonStart = new JButton();
      jButtonStop = new JButton();
      jButtonTestDetails = new JButton();
      jButtonTestResults = new JButton();
      jPanel1 = new JPanel();
      jComboBoxPattern = new JComboBox();
      jLabelPattern = new JLabel();
      jComboBoxLoopback = new JComboBox();
      jLabelIdles1 = new JLabel();
      jFormattedTextFieldBitPattern = new ExtTextField();
      jLabelSpeed = new JLabel();
      jLabel1 = new JLabel();
      jDurationTime = new ExtTextField();
      jLabelPattern3 = new JLabel();
      jComboBoxSpeed = new JComboBox();
      jLabelIdles2 = new JLabel();
      jPanel2 = new JPanel();
      jDetailsPanel = new JPanel();
      searchBox1 = new SearchBox();
      jScrollPane1 = new JScrollPane();
      jTableDataGen = new BaseTable();
      jResultsPanel = new JPanel();
      searchBox2 = new SearchBox();
      jScrollPane3 = new JScrollPane();
      jTableDataGen1 = new BaseTable();

      jScrollPane2.setAutoscrolls(true);
      jScrollPane2.setPreferredSize(new Dimension(802, 0));

      jPanel11.setMinimumSize(new Dimension(5, 5));
      jPanel11.setPreferredSize(new Dimension(600, 0));
      jPanel11.setLayout(new BorderLayout());

      jPanel7.setPreferredSize(new Dimension(0, 185));

      jButtonAddEntry.setIcon(new ImageIcon(getClass().getResource("/main/Images/Add16.png")));
      jButtonAddEntry.setText("Add Entry");
      jButtonAddEntry.setToolTipText("Add an empty entry to the table.");
      jButtonAddEntry.setMargin(new Insets(2, 4, 2, 4));
      // Each button forwards to a private handler below; the handlers read panel state rather than
      // anything in the event.
      jButtonAddEntry.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jButtonAddEntryActionPerformed(evt);
         }
      });

      jButtonRemoveEntry.setIcon(new ImageIcon(getClass().getResource("/main/Images/Remove16.png")));
      jButtonRemoveEntry.setText("Remove Entry");
      jButtonRemoveEntry.setToolTipText("Remove currently selected entries from table.");
      jButtonRemoveEntry.setMargin(new Insets(2, 4, 2, 4));
      jButtonRemoveEntry.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jButtonRemoveEntryActionPerformed(evt);
         }
      });

      jButtonPrint.setIcon(new ImageIcon(getClass().getResource("/main/Images/Print16.png")));
      jButtonPrint.setText("Print");
      jButtonPrint.setToolTipText("");
      jButtonPrint.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jButtonPrintActionPerformed(evt);
         }
      });

      jButtonSave.setIcon(new ImageIcon(getClass().getResource("/main/Images/Export16.png")));
      jButtonSave.setText("Export");
      jButtonSave.setToolTipText("");
      jButtonSave.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jButtonSaveActionPerformed(evt);
         }
      });

      jButtonStart.setIcon(new ImageIcon(getClass().getResource("/main/Images/OK16.png")));
      jButtonStart.setText("Start");
      jButtonStart.setToolTipText("");
      jButtonStart.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jButtonStartActionPerformed(evt);
         }
      });

      jButtonStop.setIcon(new ImageIcon(getClass().getResource("/main/Images/Cancel16.png")));
      jButtonStop.setText("Stop");
      jButtonStop.setToolTipText("");
      jButtonStop.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jButtonStopActionPerformed(evt);
         }
      });

      jButtonTestDetails.setIcon(new ImageIcon(getClass().getResource("/main/Images/Detective16.png")));
      jButtonTestDetails.setText("Test");
      jButtonTestDetails.setToolTipText("");
      jButtonTestDetails.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jButtonTestDetailsActionPerformed(evt);
         }
      });

      jButtonTestResults.setIcon(new ImageIcon(getClass().getResource("/main/Images/Detective16.png")));
      jButtonTestResults.setText("Results");
      jButtonTestResults.setToolTipText("");
      jButtonTestResults.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jButtonTestResultsActionPerformed(evt);
         }
      });

      jPanel1.setBorder(BorderFactory.createTitledBorder("Link Integrity Parameters"));

      // Item order matters: the handler below maps these texts to codes 1 to 7 in this order, and
      // the speed handler treats indexes 0 to 2 as the patterns it swaps out for 8G and 16G.
      jComboBoxPattern.setModel(new DefaultComboBoxModel(new String[] { "CJPAT", "CRPAT", "CSPAT", "PRBS7", "PRBS23",
                                                                        "PRBS31", "User Defined - 64 bit" }));
      jComboBoxPattern.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jComboBoxPatternActionPerformed(evt);
         }
      });

      jLabelPattern.setText("Pattern:");

      // The selected index, 0 for Internal and 1 for External, is what doStartProcess sends as the
      // loopback value.
      jComboBoxLoopback.setModel(new DefaultComboBoxModel(new String[] { "Internal", "External" }));
      jComboBoxLoopback.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jComboBoxLoopbackActionPerformed(evt);
         }
      });

      jLabelIdles1.setText("Duration:");

      jFormattedTextFieldBitPattern.setHexOnly(true);
      // Saving on focus loss keeps the typed pattern in preferences even if Start is never
      // pressed.
      jFormattedTextFieldBitPattern.addFocusListener(new FocusAdapter()
      {
         public void focusLost(FocusEvent evt)
         {
            jFormattedTextFieldBitPatternFocusLost(evt);
         }
      });

      jLabelSpeed.setText("Port Speed:");

      jLabel1.setText(" Bit Pattern:");

      jFormattedTextFieldBitPattern.setHexOnly(true);
      // The duration text is saved to preferences whenever the field loses focus.
      jDurationTime.addFocusListener(new FocusAdapter()
      {
         public void focusLost(FocusEvent evt)
         {
            jDurationTimeFocusLost(evt);
         }
      });

      jLabelPattern3.setText("Loopback:");

      // Each text maps to a numeric speed code in jComboBoxSpeedActionPerformed, with Auto mapping
      // to 0.
      jComboBoxSpeed.setModel(new DefaultComboBoxModel(new String[] { "1G FibChn", "2G FibChn", "4G FibChn",
                                                                      "8G FibChn", "16G FibChn", "1G Ethernet", "10G Ethernet", "Auto" }));
      jComboBoxSpeed.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            jComboBoxSpeedActionPerformed(evt);
         }
      });

      jLabelIdles2.setText("Sec");

      // Parameter box: loopback and pattern combos with their labels in the first column pair,
      // speed and bit pattern in the second, then the hidden duration controls.
      GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
      jPanel1.setLayout(jPanel1Layout);
      jPanel1Layout.setHorizontalGroup(
         jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(jLabelPattern3)
               .addComponent(jLabelPattern))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
               .addComponent(jComboBoxLoopback, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(jComboBoxPattern, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(jLabelSpeed)
               .addComponent(jLabel1))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
               .addComponent(jFormattedTextFieldBitPattern, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(jComboBoxSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
            .addComponent(jLabelIdles1)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jDurationTime, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabelIdles2)
            .addContainerGap(239, Short.MAX_VALUE))
      );
      jPanel1Layout.setVerticalGroup(
         jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(jPanel1Layout.createSequentialGroup()
                  .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(jLabelPattern3)
                     .addComponent(jComboBoxLoopback, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(jComboBoxPattern, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addComponent(jLabelPattern)))
               .addGroup(jPanel1Layout.createSequentialGroup()
                  .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(jComboBoxSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addComponent(jLabelSpeed)
                     .addComponent(jLabelIdles1)
                     .addComponent(jDurationTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addComponent(jLabelIdles2))
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(jLabel1)
                     .addComponent(jFormattedTextFieldBitPattern, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
            .addContainerGap())
      );

      // Top strip: the parameter box above three columns of buttons; the linkSize calls make all
      // eight buttons share one width and one height.
      GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
      jPanel7.setLayout(jPanel7Layout);
      jPanel7Layout.setHorizontalGroup(
         jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addGroup(jPanel7Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(jPanel7Layout.createSequentialGroup()
                  .addComponent(jButtonAddEntry, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(jButtonRemoveEntry, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
               .addGroup(jPanel7Layout.createSequentialGroup()
                  .addComponent(jButtonStart)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(jButtonStop)))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(jButtonPrint)
               .addComponent(jButtonTestDetails))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(jButtonSave)
               .addComponent(jButtonTestResults))
            .addContainerGap(216, Short.MAX_VALUE))
      );

      jPanel7Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {jButtonAddEntry, jButtonPrint, jButtonRemoveEntry, jButtonSave, jButtonStart,
                                                                                     jButtonStop, jButtonTestDetails, jButtonTestResults});

      jPanel7Layout.setVerticalGroup(
         jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(jPanel7Layout.createSequentialGroup()
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(jPanel7Layout.createSequentialGroup()
                  .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(jButtonAddEntry)
                     .addComponent(jButtonRemoveEntry))
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(jButtonStart)
                     .addComponent(jButtonStop)))
               .addGroup(jPanel7Layout.createSequentialGroup()
                  .addComponent(jButtonPrint)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(jButtonTestDetails))
               .addGroup(jPanel7Layout.createSequentialGroup()
                  .addComponent(jButtonSave)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(jButtonTestResults)))
            .addContainerGap())
      );

      jPanel7Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {jButtonAddEntry, jButtonPrint, jButtonRemoveEntry, jButtonSave, jButtonStart,
                                                                                   jButtonStop, jButtonTestDetails, jButtonTestResults});

      jButtonTestDetails.getAccessibleContext().setAccessibleDescription("Display Test Details for the current Link Integrity test.");

      jPanel11.add(jPanel7, BorderLayout.NORTH);

      // CardLayout holding the Test card with the blade table and the Results card with the port
      // table; the constructor and the Test and Results handlers switch between them by these
      // names.
      jPanel2.setLayout(new CardLayout());

      jDetailsPanel.setPreferredSize(new Dimension(452, 400));
      jDetailsPanel.setLayout(new BorderLayout());

      searchBox1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
      jDetailsPanel.add(searchBox1, BorderLayout.PAGE_START);

      // The canEdit array marks all four blade columns read-only; the colTypes classes decide
      // which default renderer each column gets.
      jTableDataGen.setModel(new BaseTableModel(jTableDataGen, columnNames, canEdit, hasTreeMaps, colTypes));
      // The field every row helper in the class uses; it always belongs to the blade table, never
      // the results table.
      model = (BaseTableModel)jTableDataGen.getModel();
      jTableDataGen.setDragEnabled(true);
      // Both press and release are handled because Swing reports the popup trigger on press on
      // some platforms and on release on others.
      jTableDataGen.addMouseListener(new MouseAdapter()
      {
         public void mouseReleased(MouseEvent evt)
         {
            jTableDataGenMouseReleased(evt);
         }
         public void mousePressed(MouseEvent evt)
         {
            jTableDataGenMousePressed(evt);
         }
      });
      jScrollPane1.setViewportView(jTableDataGen);

      // Column 0 becomes the row-selection column; jTableDataGenMousePressed compares clicks
      // against tsm.rowSelCol to decide whether Remove Entry applies.
      jTableDataGen.getTableSelectionModel().setRowSelectionColumn(0);
      jTableDataGen.getTableSelectionModel().setTable(jTableDataGen);
      // The transfer handler is built with this panel, the same object whose DropPims the Paste
      // menu item calls.
      jTableDataGen.setTransferHandler(new LinkIntegrityTransferHandler(this));

      // Renderers are chosen by column class: Integer row numbers, Object blades, String status
      // and sample text, and Long counts, which only the results table has. The same instances are
      // reused for the results table below.
      CenterCellRenderer centerCellRenderer = new CenterCellRenderer();
      RowNbrCellRenderer rowNbrCellRenderer = new RowNbrCellRenderer();
      jTableDataGen.setDefaultRenderer(String.class, centerCellRenderer);
      TableObjectRenderer objRenderer = new TableObjectRenderer();
      jTableDataGen.setDefaultRenderer(Object.class, objRenderer);
      objRenderer.setParent(this);
      centerCellRenderer.setParent(this);
      jTableDataGen.setDefaultRenderer(Integer.class, rowNbrCellRenderer);
      rowNbrCellRenderer.setParent(this);
      NumberCellRenderer nbrRenderer = new NumberCellRenderer();
      jTableDataGen.setDefaultRenderer(Long.class, nbrRenderer);

      // The filter accepts every row, so view and model row counts stay equal and only the sort
      // order separates view indexes from model indexes.
      sorter = new TableRowSorter<BaseTableModel>((BaseTableModel)jTableDataGen.getModel());
      jTableDataGen.setRowSorter(sorter);
      sorter.setRowFilter(portFilter);

      // Empty entries stay at the bottom whichever way the column is sorted
      Comparator<BaseObject> BaseObjComparator = new Comparator<BaseObject>()
      {
         // Blade rows order by chassis number, then by blade number within the chassis, and equal
         // pairs compare 0. For example chassis 1 blade 4 against chassis 1 blade 2 returns 1, and
         // chassis 0 blade 9 against chassis 1 blade 0 returns -1.
         public int compare(BaseObject A, BaseObject B)
         {
            int objTypeA = A.getObjectType();
            int objTypeB = B.getObjectType();

            // Worked case: ascending, emptyReturnVal is 1, so an empty A gives 1 and sorts after a
            // blade. Descending, the flag is -1, the sorter negates that to 1, and the empty row
            // again lands after the blade.
            if (objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT)
               return emptyReturnVal;
            if (objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT)
               return -emptyReturnVal;
            if (objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT)
               return 0;

            // Any row that is not empty is cast to Pim, so column 1 may only hold blades or empty
            // BaseObjects.
            Pim pimA = (Pim)A;
            Pim pimB = (Pim)B;
            int ccAdr_A = pimA.getAddress().getChassisNumber();
            int ccAdr_B = pimB.getAddress().getChassisNumber();
            int pimAdr_A = pimA.getAddress().getPimNumber();
            int pimAdr_B = pimB.getAddress().getPimNumber();

            if (ccAdr_A > ccAdr_B)
               return 1;
            if (ccAdr_A == ccAdr_B && pimAdr_A > pimAdr_B)
               return 1;
            if (ccAdr_A == ccAdr_B && pimAdr_A == pimAdr_B)
               return 0;
            return -1;
         }
      };

      // Used for the status and sample columns: blank strings sort after non-blank ones through
      // the same flag, and the rest compare lexically, so sample counts compare as text, where 10
      // sorts before 9.
      Comparator<String> StrComparator = new Comparator<String>()
      {
         public int compare(String A, String B)
         {
            if (A.length() == 0 && B.length() != 0)
               return emptyReturnVal;
            if (B.length() == 0 && A.length() != 0)
               return -emptyReturnVal;
            return A.compareTo(B);
         }
      };

      // Column 0 keeps the default comparator. toggleSortOrder on column 1 starts the table sorted
      // ascending by blade, before the listener below is added.
      sorter.setComparator(1, BaseObjComparator);
      sorter.setComparator(2, StrComparator);
      sorter.setComparator(3, StrComparator);
      sorter.toggleSortOrder(1);

      // Draws a sort arrow on the header of the newly sorted column and updates emptyReturnVal.
      // DefaultRowSorter sends SORT_ORDER_CHANGED before it re-sorts, so the flag is already
      // flipped for that sort.
      sorter.addRowSorterListener(new RowSorterListener()
      {
         public void sorterChanged(RowSorterEvent e)
         {
            TableColumnModel columnModel = jTableDataGen.getColumnModel();
            List sortKeys = e.getSource().getSortKeys();
            RowSorter.SortKey sortkey = (RowSorter.SortKey)sortKeys.get(0);

            // Sorting by the row number column changes neither the arrow nor the flag.
            if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED && sortkey.getColumn() != 0)
            {
               // lastHeaderRenderer is shared with the results table's listener, so the arrow
               // cleared is the last one drawn on either table.
               if (lastHeaderRenderer != null)
                  lastHeaderRenderer.setIcon(null);

               TableColumn column = columnModel.getColumn(jTableDataGen.convertColumnIndexToView(sortkey.getColumn()));
               // Every header renderer is a JLabel installed by the loop further down, which is
               // what makes this cast hold.
               JLabel headerRenderer = (JLabel)column.getHeaderRenderer();
               lastHeaderRenderer = headerRenderer;

               if (sortkey.getSortOrder() == SortOrder.ASCENDING)
                  headerRenderer.setIcon(new SmallUpArrow());
               else
                  headerRenderer.setIcon(new SmallDownArrow());

               // This flip keeps empty rows last. The comparators return emptyReturnVal when the
               // left side is empty, and the sorter reverses comparator results when sorting
               // descending. The results table's comparator uses its own flag.
               if (sortkey.getSortOrder() == SortOrder.ASCENDING)
                  emptyReturnVal = 1;
               else
                  emptyReturnVal = -1;
            }
         }
      });

      // The row number column is capped at 30 pixels and the blade column fixed at 175; status and
      // samples only have a minimum and take the spare width.
      for (int i = 0; i < 4; i++)
      {
         TableColumn column = jTableDataGen.getColumnModel().getColumn(i);
         if (i == 0)
         {
            column.setPreferredWidth(30);
            column.setMaxWidth(30);
         }
         else if (i == 1)
         {
            column.setPreferredWidth(175);
            column.setMinWidth(175);
            column.setMaxWidth(175);
         }
         else if (i == 2)
         {
            column.setPreferredWidth(140);
            column.setMinWidth(140);
         }
         else if (i == 3)
         {
            column.setPreferredWidth(140);
            column.setMinWidth(140);
         }
      }

      TableColumnModel columnModel = jTableDataGen.getColumnModel();
      // Each column gets its own HeaderRenderer, so the sort listener can put an arrow on one
      // header without touching the others. The default branch only runs if the loop bound is
      // raised past the four columns handled.
      for (int i = 0; i < 4; i++)
      {
         TableColumn column = columnModel.getColumn(i);
         JLabel headerRenderer = new HeaderRenderer();

         switch (i)
         {
            case 0:
               break;
            case 1:
               headerRenderer.setToolTipText("Blade");
               break;
            case 2:
               headerRenderer.setToolTipText("Status");
               break;
            case 3:
               headerRenderer.setToolTipText("Current Phase");
               break;
            default:
               throw new IllegalArgumentException("unknown object type");
         }
         column.setHeaderRenderer((TableCellRenderer)headerRenderer);

         // The blade column gets a CustomTableCellEditor, which is handed this panel.
         if (i == 1)
         {
            CustomTableCellEditor cellEditor = new CustomTableCellEditor();
            column.setCellEditor(cellEditor);
            cellEditor.setPanel(this);
         }
      }

      jDetailsPanel.add(jScrollPane1, BorderLayout.CENTER);

      jPanel2.add(jDetailsPanel, "Test");

      jResultsPanel.setPreferredSize(new Dimension(452, 400));
      jResultsPanel.setLayout(new BorderLayout());

      searchBox2.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
      jResultsPanel.add(searchBox2, BorderLayout.PAGE_START);

      // Results table: seven read-only columns of row number, error icon, port, CS stage in and
      // out, sync status and error count, all filled by jButtonTestResultsActionPerformed.
      jTableDataGen1.setModel(new BaseTableModel(jTableDataGen1, columnNames1, canEdit1, hasTreeMaps1, colTypes1));
      jTableDataGen1.setDragEnabled(true);
      jTableDataGen1.addMouseListener(new MouseAdapter()
      {
         public void mousePressed(MouseEvent evt)
         {
            jTableDataGen1MousePressed(evt);
         }
         public void mouseReleased(MouseEvent evt)
         {
            jTableDataGen1MouseReleased(evt);
         }
      });
      jScrollPane3.setViewportView(jTableDataGen1);

      jTableDataGen1.getTableSelectionModel().setRowSelectionColumn(0);
      jTableDataGen1.getTableSelectionModel().setTable(jTableDataGen1);
      jTableDataGen1.setDefaultRenderer(String.class, centerCellRenderer);
      jTableDataGen1.setDefaultRenderer(Object.class, objRenderer);
      jTableDataGen1.setDefaultRenderer(Integer.class, rowNbrCellRenderer);
      jTableDataGen1.setDefaultRenderer(Long.class, nbrRenderer);

      // Uses the same accept-all filter as the blade table.
      sorter1 = new TableRowSorter<BaseTableModel>((BaseTableModel)jTableDataGen1.getModel());
      jTableDataGen1.setRowSorter(sorter1);
      sorter1.setRowFilter(portFilter);

      // Empty entries stay at the bottom whichever way the column is sorted
      Comparator<BaseObject> BaseObjComparator1 = new Comparator<BaseObject>()
      {
         public int compare(BaseObject A, BaseObject B)
         {
            int objTypeA = A.getObjectType();
            int objTypeB = B.getObjectType();

            // Same empty-row rule as the blade table, driven by this table's own flag.
            if (objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT)
               return emptyReturnVal1;
            if (objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT)
               return -emptyReturnVal1;
            if (objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT)
               return 0;

            // Non-empty rows here are Port objects, ordered by switch, then chassis, then blade,
            // then port; a later field only decides when all earlier ones tie. For example
            // switch/chassis/blade/port 1/0/2/5 against 1/0/2/7 returns -1.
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

            if (ssA > ssB)
               return 1;
            if (ssA == ssB && ccAdr_A > ccAdr_B)
               return 1;
            if (ssA == ssB && ccAdr_A == ccAdr_B && pimAdr_A > pimAdr_B)
               return 1;
            if (ssA == ssB && ccAdr_A == ccAdr_B && pimAdr_A == pimAdr_B && portAdr_A > portAdr_B)
               return 1;
            if (ssA == ssB && ccAdr_A == ccAdr_B && pimAdr_A == pimAdr_B && portAdr_A == portAdr_B)
               return 0;
            return -1;
         }
      };

      // Orders the error-icon column by IconObject.getSortOrder, lower values first.
      Comparator<IconObject> IconComparator1 = new Comparator<IconObject>()
      {
         public int compare(IconObject A, IconObject B)
         {
            if (A.getSortOrder() < B.getSortOrder())
               return -1;
            if (A.getSortOrder() > B.getSortOrder())
               return 1;
            return 0;
         }
      };

      // The port column uses the port comparator and the icon column the icon one, and the rest
      // keep defaults. toggleSortOrder starts the table sorted ascending by port.
      sorter1.setComparator(2, BaseObjComparator1);
      sorter1.setComparator(1, IconComparator1);
      sorter1.toggleSortOrder(2);

      // Same header-arrow handling as the blade table, but it flips emptyReturnVal1, the flag the
      // port comparator reads.
      sorter1.addRowSorterListener(new RowSorterListener()
      {
         public void sorterChanged(RowSorterEvent e)
         {
            TableColumnModel columnModel = jTableDataGen1.getColumnModel();
            List sortKeys = e.getSource().getSortKeys();
            RowSorter.SortKey sortkey = (RowSorter.SortKey)sortKeys.get(0);

            if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED && sortkey.getColumn() != 0)
            {
               if (lastHeaderRenderer != null)
                  lastHeaderRenderer.setIcon(null);

               TableColumn column = columnModel.getColumn(jTableDataGen1.convertColumnIndexToView(sortkey.getColumn()));
               JLabel headerRenderer = (JLabel)column.getHeaderRenderer();
               lastHeaderRenderer = headerRenderer;

               if (sortkey.getSortOrder() == SortOrder.ASCENDING)
                  headerRenderer.setIcon(new SmallUpArrow());
               else
                  headerRenderer.setIcon(new SmallDownArrow());

               if (sortkey.getSortOrder() == SortOrder.ASCENDING)
                  emptyReturnVal1 = 1;
               else
                  emptyReturnVal1 = -1;
            }
         }
      });

      // Narrow row number and icon columns, port preferred at 175, CS columns and status with
      // minimum widths; the error count column keeps the default width.
      for (int i = 0; i < 7; i++)
      {
         TableColumn column1 = jTableDataGen1.getColumnModel().getColumn(i);
         if (i == 0)
         {
            column1.setPreferredWidth(30);
            column1.setMaxWidth(30);
         }
         else if (i == 1)
         {
            column1.setPreferredWidth(20);
            column1.setMaxWidth(20);
         }
         else if (i == 2)
         {
            column1.setPreferredWidth(175);
         }
         else if (i == 3 || i == 4)
         {
            column1.setPreferredWidth(50);
            column1.setMinWidth(50);
         }
         else if (i == 5)
         {
            column1.setPreferredWidth(90);
            column1.setMinWidth(90);
         }
      }

      TableColumnModel columnModel1 = jTableDataGen1.getColumnModel();
      for (int i = 0; i < 7; i++)
      {
         TableColumn column1 = columnModel1.getColumn(i);
         JLabel headerRenderer;

         // Column 1 uses IconHeaderRenderer and gets problemIcon12 as its header value, so that
         // header shows the icon instead of text.
         if (i == 1)
            headerRenderer = new IconHeaderRenderer();
         else
            headerRenderer = new HeaderRenderer();

         switch (i)
         {
            case 0:
               break;
            case 1:
               headerRenderer.setToolTipText("Error");
               column1.setHeaderValue(GlobalImages.problemIcon12);
               break;
            case 2:
               headerRenderer.setToolTipText("Port");
               break;
            case 3:
               headerRenderer.setToolTipText("Central Switch In");
               break;
            case 4:
               headerRenderer.setToolTipText("Central Switch Out");
               break;
            case 5:
               headerRenderer.setToolTipText("Status");
               break;
            case 6:
               headerRenderer.setToolTipText("Error Count");
               break;
            default:
               throw new IllegalArgumentException("unknown column");
         }
         column1.setHeaderRenderer((TableCellRenderer)headerRenderer);

         if (i == 2)
         {
            CustomTableCellEditor cellEditor1 = new CustomTableCellEditor();
            column1.setCellEditor(cellEditor1);
            cellEditor1.setPanel(this);
         }
      }

      // The Results card is added under the name Results, which the Results and Test handlers pass
      // to CardLayout.show.
      jResultsPanel.add(jScrollPane3, BorderLayout.CENTER);

      jPanel2.add(jResultsPanel, "Results");

      jPanel11.add(jPanel2, BorderLayout.CENTER);

      // The whole panel sits in a scroll pane, so its 802-pixel preferred width can scroll inside
      // a smaller tab.
      jScrollPane2.setViewportView(jPanel11);

      add(jScrollPane2, BorderLayout.CENTER);
   }

   
   /**
    * Accepts every row. invokeFilter and invokeFilter1 reinstall it, which makes the sorter
    * re-filter and re-sort after rows change.
    */
   public RowFilter<Object,Object> portFilter =
      new RowFilter<Object,Object>()
      {
         public boolean include(Entry entry)
         {
            return true;
         }
      };

   /**
    * Maps the pattern text to the code sent as the pattern type, 1 for CJPAT through 7 for User
    * Defined, in combo order. The field is cleared and locked first, so only the user-defined
    * choice leaves it editable, refilled from the saved LinkIntegrity.UserPattern value.
    */
   private void jComboBoxPatternActionPerformed(java.awt.event.ActionEvent evt)
   {
      JComboBox jComboBox=(JComboBox)evt.getSource();
      String strPattern = (String)jComboBox.getSelectedItem();
      jFormattedTextFieldBitPattern.setEditable(false);
      jFormattedTextFieldBitPattern.setText("");
      
      if (strPattern.equals("CJPAT"))
         pattern = 1;
      else if ( strPattern.equals("CRPAT"))
         pattern = 2;
      else if ( strPattern.equals("CSPAT"))
         pattern = 3;
      else if ( strPattern.equals("PRBS7"))
         pattern = 4;
      else if ( strPattern.equals("PRBS23"))
         pattern = 5;
      else if ( strPattern.equals("PRBS31"))
         pattern = 6;
      else if ( strPattern.equals("User Defined - 64 bit"))
      {
         pattern = 7;
         jFormattedTextFieldBitPattern.setEditable(true);
         jFormattedTextFieldBitPattern.setText(GlobalVar.userPreferences.get("LinkIntegrity.UserPattern", ""));
      }

      // The chosen text is saved on every change, including when the speed handler forces PRBS7.
      GlobalVar.userPreferences.put( "LinkIntegrity.Pattern", strPattern );
      
   }

   /**
    * Builds and shows the blade table's context menu when the event is the platform popup trigger.
    * With one or no row selected, the selection first moves to the clicked cell, so the actions
    * below act on it; with several selected rows the selection stays.
    */
   private void showIfMenuPopup(java.awt.event.MouseEvent evt) 
   {
      if ( evt.isPopupTrigger() )
      {
         BaseTable source = (BaseTable) evt.getSource( );

         int row = source.rowAtPoint( evt.getPoint( ) );
         int column = source.columnAtPoint( evt.getPoint( ) );
         
         // Model indexes are taken before the menu is built, so Paste drops at the clicked model
         // row even if the view re-sorts before it runs.
         int modelRow = source.convertRowIndexToModel( row );
         
         int modelCol = source.convertColumnIndexToModel( column );
         
         if ( source.getSelectedRowCount() <= 1 )
            source.getTableSelectionModel().setSelection(row, column);
        
         if ( row >= 0 ) 
         {
            // Row mode is read from the blade table, the only table wired to this handler.
            boolean bRowSelMode = jTableDataGen.getTableSelectionModel().IsRowSelMode();
            
            JPopupMenu popup = new JPopupMenu(); 
            
            Action RemoveEntry = new AbstractAction("Remove Entry", GlobalImages.removeIcon16) 
               {
                  public void actionPerformed(ActionEvent e) 
                  {
                     RemoveEntry();
                  }
               };
            
            Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16) 
               {
                  public void actionPerformed(ActionEvent e) 
                  {
                     if (GlobalVar.clipboard.any( BaseObject.OBJ_TYPE_PIM ))
                        DropPims(modelRow, modelCol, GlobalVar.clipboard.get( BaseObject.OBJ_TYPE_PIM ) );
                  }
               };
            
            Action TestResutls = new AbstractAction("Test Results", GlobalImages.detectiveIcon16) 
               {
                  public void actionPerformed(ActionEvent e) 
                  {
                     jButtonTestResultsActionPerformed( e );
                  }
               };
            
            // Items only appear while Start is enabled, so there is no menu during a test or while
            // the Results card is showing.
            if (jButtonStart.isEnabled())
            {
               Object obj = model.getValueAt(modelRow, modelCol);
               
               // In cell mode on the blade column, a blade cell offers Copy and an empty cell
               // offers Paste, which is disabled when the clipboard holds no blades.
               if (modelCol == PIM_COL && !bRowSelMode ) 
               {
                  BaseObject baseObj = (BaseObject)obj;
                  
                  if (baseObj.getObjectType() == BaseObject.OBJ_TYPE_PIM) 
                  {
                     popup.add( GuiActions.getCopyAction(baseObj) );
                  } 
                  else 
                  {
                     popup.add( Paste );
                     
                     if (!GlobalVar.clipboard.any( BaseObject.OBJ_TYPE_PIM ))
                        Paste.setEnabled( false );
                  }
               }
               
               // In row mode the menu offers removal and a jump to the results of the selected
               // rows.
               if ( bRowSelMode )
               {
                  popup.add( RemoveEntry );
                  popup.add( TestResutls );
               }
            }
            
            // Cells outside the blade column in cell mode add nothing, and an empty menu is not
            // shown.
            if( popup.getComponentCount() != 0 )
               popup.show( evt.getComponent( ), evt.getX( ), evt.getY( ) );
         }
      }
   }
   
   private void jTableDataGenMouseReleased(java.awt.event.MouseEvent evt) 
   {
      showIfMenuPopup( evt );
   }

   /**
    * Reverses an array in place by swapping ends toward the middle; arrays of 0 or 1 elements are
    * left unchanged. After Arrays.sort this gives descending order.
    */
   public static void reverse(int b[]) 
   {
      int right = b.length-1;
 
      for (int left = 0; left < right; left++, right--) 
      {
        // swap the values at the left and right indices
        int temp = b[left];
        b[left]  = b[right];
        b[right] = temp;
      }
   }

   /**
    * Removes the selected rows from the blade table and the matching vTestResults lists, highest
    * model index first, so earlier deletions never shift rows still waiting. Selected model rows
    * 3, 7 and 5 sort to 3, 5, 7 and reverse to 7, 5, 3; removing row 7 leaves rows 3 and 5 where
    * they were.
    */
   private void RemoveEntry() 
   {
      ArrayList<BaseObject> obj1V = new ArrayList<BaseObject>();
      ArrayList<Integer> indexV = new ArrayList<Integer>();
      ArrayList<Point> selectedCells = jTableDataGen.getTableSelectionModel().getSelectedEntries();
      int nbrEntries = selectedCells.size();
      int[] selectRows = new int[nbrEntries];
      int confirm = 0;
      
      // Nothing is removed while Start is disabled, which covers a running test and the Results
      // card.
      if (nbrEntries > 0 && jButtonStart.isEnabled())
      {
         CursorControl.startWaitCursor(this);
         int iIndex = 0;
         
         // Selection entries hold view coordinates with the row in x, converted to model rows
         // before sorting.
         for (int i = 0; i < nbrEntries; i++)
            selectRows[i] = jTableDataGen.convertRowIndexToModel(selectedCells.get(i).x);
         
         Arrays.sort( selectRows );
         reverse( selectRows );
         
         // First pass: empty rows are removed without asking.
         for (int i = 0; i < nbrEntries; i++) 
         {
            int jIndex = selectRows[i];

            BaseObject ObjA = (BaseObject)model.getValueAt(jIndex, PIM_COL);
            if (ObjA.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT )
            {
               model.removeRow( jIndex );
               // vTestResults is indexed like model rows, so the matching list is dropped to keep
               // later indexes aligned; the size check covers rows that never got a results list.
               if (vTestResults.size() > jIndex )
                  vTestResults.remove(jIndex);
            }
         }
         
         // Second pass reads the selection as it stands after the empty rows were removed,
         // collecting the blade rows still selected with their model indexes, again highest first.
         ArrayList<Point> newSelectedCells = jTableDataGen.getTableSelectionModel().getSelectedEntries(); //obj1 row to delete
         int nbrFullEntries = newSelectedCells.size();
         int[] newSelectRows = new int[nbrFullEntries];
         
         for (int i = 0; i < nbrFullEntries; i++)
            newSelectRows[i] = jTableDataGen.convertRowIndexToModel(newSelectedCells.get(i).x);
         
         Arrays.sort( newSelectRows);
         reverse( newSelectRows );
         
         for (int i = 0; i < nbrFullEntries; i++)
         {
            int jIndex = newSelectRows[i];
            
            BaseObject ObjA = (BaseObject)model.getValueAt(jIndex, PIM_COL);
            obj1V.add( iIndex, ObjA );
            indexV.add( iIndex, jIndex);
            iIndex++;
         }
         
         BaseObject[] obj1 = new BaseObject[iIndex];
         String[] name1= new String[iIndex];
         int[] indexList= new int[iIndex];
         for (int i = 0; i < iIndex; i++)
         {
            obj1[i] = obj1V.get(i);
            name1[i] = obj1[i].getObjectName();
            indexList[i] = indexV.get(i).intValue();
         }
         
         // Several blades, or none left after the first pass, take the per-item dialog; with none
         // the loop does not run and only the cursor is reset. A single blade gets a plain Yes/No
         // dialog.
         if (obj1.length != 1)
         {
            // 0 removes the entry, 1 removes it and all the rest without asking, 2 skips it
            for (int index = 0; index < name1.length; )
            {
               // Once All has been chosen the dialog is skipped and every remaining blade is
               // removed.
               if (confirm != 1 )
               {
                  confirm = JOptionPane.showOptionDialog( this, "Are you sure you want to remove " + obj1[index].getObjectName() + "?", 
                         "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0] );
               }
               if (confirm == 0 || confirm == 1)
               {
                  model.removeRow(indexList[index]);
                  if ( vTestResults.size() > indexList[index] )
                     vTestResults.remove( indexList[index] );
                  index++;
               }
               else if (confirm == 2)
               {
                  index++;
               }
               else
               {
                  // Any other answer, such as closing the dialog, stops here and keeps this blade
                  // and all later ones.
                  CursorControl.stopWaitCursor(this);
                  break;
               }
            }
            CursorControl.stopWaitCursor(this);
         }
         else
         {
            // showConfirmDialog returns 0 for Yes; any other answer keeps the row.
            confirm = JOptionPane.showConfirmDialog(this , "Are you sure you want to remove " + obj1[0].getObjectName() + "?",
                                                    "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            
            if (confirm == 0)
            {
               model.removeRow(indexList[0]); 
               if ( vTestResults.size() > indexList[0] )
                     vTestResults.remove( indexList[0] );
            }
            CursorControl.stopWaitCursor(this);
      
         }
         // The selection is cleared because its stored cells may point at rows that no longer
         // exist.
         jTableDataGen.getTableSelectionModel().clearSelection();
         jTableDataGen.repaint();
      }
      else if ( nbrEntries <= 0 )
         JOptionPane.showMessageDialog(this, "No entries selected!", "ERROR", JOptionPane.ERROR_MESSAGE);
      else if (testRunning)
         JOptionPane.showMessageDialog(this, "Active blades cannot be removed!", "ERROR", JOptionPane.ERROR_MESSAGE);
   }

   /**
    * Appends an empty row at the end of the model; where it shows in the view depends on the
    * current sort.
    */
   private void jButtonAddEntryActionPerformed(java.awt.event.ActionEvent evt)
   {
      int row = model.getRowCount();
      addBlankEntry(row);
      jTableDataGen.validate();
   }

   private void jButtonRemoveEntryActionPerformed(java.awt.event.ActionEvent evt)
   {
      RemoveEntry();
   }
   /**
    * Maps the speed text to the numeric code sent as the port speed, 0 for Auto. For 8G and 16G, a
    * selected pattern among the first three combo items is replaced by PRBS7, which fires the
    * pattern handler and updates its code.
    */
   private void jComboBoxSpeedActionPerformed(java.awt.event.ActionEvent evt)
   {
      String strSpeed=(String)jComboBoxSpeed.getSelectedItem();
      
      if (strSpeed.equals("1G FibChn"))
         speed = 80;
      else if (strSpeed.equals("2G FibChn"))
         speed = 81;
      else if (strSpeed.equals("4G FibChn"))
         speed = 87;
      else if (strSpeed.equals("8G FibChn"))
      {
         speed = 93;
         if (jComboBoxPattern.getSelectedIndex() < 3 )
            jComboBoxPattern.setSelectedItem("PRBS7");   
      }
      else if (strSpeed.equals("16G FibChn"))
      {
         speed = 101;
         if (jComboBoxPattern.getSelectedIndex() < 3 )
            jComboBoxPattern.setSelectedItem("PRBS7");   
      }
      else if (strSpeed.equals("1G Ethernet"))
         speed = 79;
      else if (strSpeed.equals("10G Ethernet"))
         speed = 90;
      else if (strSpeed.equals("Auto"))
         speed = 0;
      GlobalVar.userPreferences.put( "LinkIntegrity.Speed", strSpeed );
      
   }
   
   /**
    * Stores the id of the started test and enables Stop; doStartProcess leaves Stop off, and this
    * call turns it back on.
    */
   public void setTstId( int val ) 
   { 
      testId = val; jButtonStop.setEnabled(true);
   }
   public int getTstId() 
   { 
      return testId; 
   }
    
   /**
    * Validates inputs, resets status, sample count and results for every blade row, and sends the
    * test request. A blank duration, or a user-defined pattern with no bits, shows an error and
    * returns before anything changes.
    */
   private void doStartProcess()
   {
      int dataPathSize = jTableDataGen.getRowCount();
      int nbrSelItems = 0;
      
      if (jDurationTime.getText().isEmpty())
      {
         JOptionPane.showMessageDialog(this, "Must specify a duration time!", "ERROR", JOptionPane.ERROR_MESSAGE);
         return;
      }
      
      if (pattern == 7)
      {
         if (jFormattedTextFieldBitPattern.getText().isEmpty())
         {
            JOptionPane.showMessageDialog(this, "Must specify a bit pattern!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
         }
      }
      
      ArrayList<Pim> pimList = new ArrayList<Pim>();
      
      // Old per-blade stats are cleared and dropped; vTestResults is rebuilt below with one empty
      // list per blade row, in model row order.
      for ( int i = 0; i < vTestResults.size(); i++ )
         vTestResults.get(i).clear();
      vTestResults.clear();
      
      // dataPathSize is the view row count, which equals the model count because portFilter
      // accepts every row.
      for (int i = 0; i < dataPathSize; i++)
      {
         BaseObject obj = (BaseObject)model.getValueAt(i, PIM_COL);
         
         if (obj.getObjectType() == BaseObject.OBJ_TYPE_PIM) 
         {
            nbrSelItems++;
            pimList.add( (Pim)obj );
            // Each blade row starts at No Status and sample 0; updateTable upgrades No Status and
            // counts samples up from this 0.
            model.setValueAt( strNoStatus, i, STATUS_COL );
            model.setValueAt( "0", i, PHASE_COL );
            model.fireTableRowsUpdated( i, i );
            vTestResults.add( new ArrayList<PortStats>() );
         }
      }
      
      if (nbrSelItems == 0)
         JOptionPane.showMessageDialog(this, "No Blades specified for the test!", "ERROR", JOptionPane.ERROR_MESSAGE);
      else
      {
         // EnableButtons(false) marks the test running and turns Stop on, so Stop is turned off
         // again right after until setTstId supplies a test id.
         EnableButtons( false );
         
         jButtonStop.setEnabled(false);
      
         LinkIntegrityParms TmpSetup = new LinkIntegrityParms();
         
         // The switch handle comes from the first blade; DropPims keeps all blades on one switch,
         // so it stands for the whole list. It is also kept in swiHandle for doStop.
         TmpSetup.setSwitchHandle(pimList.get(0).getSwitchHandle());
         swiHandle = pimList.get(0).getSwitchHandle();
         TmpSetup.setPortSped( speed );
         TmpSetup.setLoopBack(jComboBoxLoopback.getSelectedIndex());
         TmpSetup.setPatternType( pattern );
         // The typed hex characters themselves are sent, encoded in the platform default charset;
         // for every other pattern the field is empty and an empty array is sent.
         TmpSetup.setPat64(jFormattedTextFieldBitPattern.getText().getBytes());
         TmpSetup.setNumIdles( 0 );
         // The duration field was checked non-empty above before being parsed as an int.
         TmpSetup.setDurTime( Integer.parseInt( jDurationTime.getText() ) );
         TmpSetup.setPimList( pimList );
         
         LinkIntegrityCmd Cmd = new LinkIntegrityCmd(this);
         Cmd.Execute( TmpSetup, 1 );  
      }
   }
   
   private void jButtonStartActionPerformed(java.awt.event.ActionEvent evt)
   {
      doStartProcess();
   }
   
   /**
    * Stops and drops the shared poll thread if one exists, asks the server to stop the test named
    * by swiHandle and testId, and returns the controls to idle. Called by Stop, by updateTable
    * when the test reports finished, and by TabClosing.
    */
   private void doStop()
   {
      if ( GlobalVar.liPollThrd != null )
      {
         GlobalVar.liPollThrd.StopPolling();
         GlobalVar.liPollThrd = null;
      }
      LinkIntegrityAPI linkIntegrityApi = new LinkIntegrityAPI();
      linkIntegrityApi.StopLinkIntegrity( swiHandle, testId );
      EnableButtons(true);
   }

   private void jButtonStopActionPerformed(java.awt.event.ActionEvent evt)
   {
      doStop();
   }
   
   private void jButtonPrintActionPerformed(java.awt.event.ActionEvent evt)
   {   
      // The wait box is shown now and the print job is queued with invokeLater, so this handler
      // returns first and the box can paint before printing holds the event thread.
      final InfoMsgBox infoMsg = new InfoMsgBox("\n\n\n\tPreparing to print... please wait.");
      infoMsg.setVisible(true);
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            try {
               DateFormat df = DateFormat.getDateTimeInstance(
                                  DateFormat.LONG, DateFormat.LONG);
               // The header carries the current date and time in long form; JTable.print replaces
               // the footer's {0} with the page number.
               MessageFormat headerFormat = new MessageFormat("Link Integrity - " + df.format(new Date()));
               MessageFormat footerFormat = new MessageFormat("- {0} -");
      
               // Prints whichever card is showing: the blade table when the Test card is visible,
               // otherwise the results table.
               if ( jDetailsPanel.isVisible() )
                  jTableDataGen.print(JTable.PrintMode.FIT_WIDTH, headerFormat,
                  footerFormat);
               else
                  jTableDataGen1.print(JTable.PrintMode.FIT_WIDTH, headerFormat,
                  footerFormat);
                  
            } catch (PrinterException pe) {
               System.err.println("Error printing: " + pe.getMessage());
               JOptionPane.showMessageDialog(LinkIntegrityPanel.this, "Error printing: " + pe.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            // The wait box is disposed whether printing succeeded or failed.
            infoMsg.dispose();
         }
      });
       
   }

   private void jButtonSaveActionPerformed(java.awt.event.ActionEvent evt)
   {
      // Exports the table of the visible card, the same rule Print uses.
      if ( jDetailsPanel.isVisible() )
         jTableDataGen.exportTable();
      else
         jTableDataGen1.exportTable();
   }

   /**
    * Remove Entry is enabled only for presses in the row-selection column while Start is enabled;
    * any other press disables it. The popup check then runs for platforms that report the trigger
    * on press.
    */
   private void jTableDataGenMousePressed(java.awt.event.MouseEvent evt)
   {
      BaseTable source = (BaseTable) evt.getSource( );
      TableSelectionModel tsm = source.getTableSelectionModel();
      
      int column = source.columnAtPoint( evt.getPoint( ) );
      
      if ( column == tsm.rowSelCol && jButtonStart.isEnabled() )
         jButtonRemoveEntry.setEnabled(true);
      else
         jButtonRemoveEntry.setEnabled(false);

      showIfMenuPopup( evt );
   }
   
  /**
   * Saves whatever is typed; the pattern handler and constructor restore it for the user-defined
   * pattern.
   */
  private void jFormattedTextFieldBitPatternFocusLost(java.awt.event.FocusEvent evt) 
  {
     GlobalVar.userPreferences.put( "LinkIntegrity.UserPattern", jFormattedTextFieldBitPattern.getText() );
  }
  
  /**
   * Saves the loopback text under LinkIntegrity.Loopback; the constructor restores it by item
   * text.
   */
  private void jComboBoxLoopbackActionPerformed(java.awt.event.ActionEvent evt)  
  {
     GlobalVar.userPreferences.put( "LinkIntegrity.Loopback", (String)jComboBoxLoopback.getSelectedItem() ); 
  }

  private void jDurationTimeFocusLost(java.awt.event.FocusEvent evt)  
  {
     GlobalVar.userPreferences.put( "LinkIntegrity.Duration", jDurationTime.getText() ); 
  }
  
  /**
   * Fills the results table from the stored stats of the rows selected in the blade table and
   * switches to the Results card. Selected view indexes are used directly as vTestResults indexes,
   * and rows without a list are skipped. Two selected blades with 4 stats each give 8 rows
   * numbered 0 to 7.
   */
  private void jButtonTestResultsActionPerformed(java.awt.event.ActionEvent evt) 
  {
     int[] indexes = jTableDataGen.getSelectedRows();
     // This local model shadows the blade-table field of the same name, so clear and insertRow
     // here act on the results table.
     BaseTableModel model =  (BaseTableModel)jTableDataGen1.getModel();
     model.clear();
     int count = 0;
     
     for (int x = 0; x < indexes.length; x++) 
     {
        int index = indexes[x];
        
        if (index != -1 && vTestResults.size() > index) 
        {
           ArrayList<PortStats> portStats = vTestResults.get(index);
        
           for (int j = 0; j < portStats.size(); j++)
           {
              PortStats stat = portStats.get(j);
              
              // The Port shown is looked up in SystemData by switch handle and by the chassis,
              // blade and port numbers of the stat's half-path address.
              Port port = GlobalVar.SystemData.getPort(stat.getHalfPathAddr().getSwitchHandle(),
                                                       stat.getHalfPathAddr().getPortAddress().getChassisNumber(), 
                                                       stat.getHalfPathAddr().getPortAddress().getPimNumber(), 
                                                       stat.getHalfPathAddr().getPortAddress().getPortNumber());  
              
              ArrayList values = new ArrayList();
              values.add( Integer.valueOf(count) );
                 
              IconObject iconObj = new IconObject(" ", null,  this);
              
              // A nonzero status or any error gives the row the problem icon; the status column
              // reads Sync only for status 0.
              if (stat.getPortStatus() != 0 || stat.getErrorCount() > 0) 
                 iconObj.setState("A", GlobalImages.problemIcon12);
              
              values.add( iconObj );
              
              values.add( port );
              
              values.add( Integer.valueOf( stat.getHalfPathAddr().getCsStgIn() ) );
              
              values.add( Integer.valueOf( stat.getHalfPathAddr().getCsStgOut() ) );
              
              if (stat.getPortStatus() == 0 ) 
                 values.add( "Sync" );
              else
                 values.add( "No Sync" );
              
              values.add( Long.valueOf( stat.getErrorCount()) );
              
              model.insertRow( values );
           
              count++;
           }
        }
     }
   
     // While results show, Test is the only way back, and adding, starting and removing stay
     // disabled.
     jButtonTestResults.setEnabled( false );
     jButtonTestDetails.setEnabled( true );
     
     jButtonAddEntry.setEnabled( false );
     jButtonStart.setEnabled( false );
     jButtonRemoveEntry.setEnabled( false );
     
     CardLayout cl = (CardLayout)(jPanel2.getLayout());
     cl.show( jPanel2, "Results" );
  }
  
  /**
   * Returns to the blade table card and re-enables the controls that the Results view turned off.
   */
  private void jButtonTestDetailsActionPerformed(java.awt.event.ActionEvent evt) 
  {
     jButtonTestDetails.setEnabled( false );
     jButtonTestResults.setEnabled( true );

     jButtonAddEntry.setEnabled( true );
     jButtonStart.setEnabled( true );
     jButtonRemoveEntry.setEnabled( true );
     
     CardLayout cl = (CardLayout)(jPanel2.getLayout());
     cl.show( jPanel2, "Test" );
  }
  
  /**
   * Both results-table mouse handlers do nothing, so that table has no context menu.
   */
  private void jTableDataGen1MousePressed(java.awt.event.MouseEvent evt) 
  {
  }
  
  private void jTableDataGen1MouseReleased(java.awt.event.MouseEvent evt) 
  {
  }

  
  /**
   * Inserts an empty row at the given model index: row number 0, an empty BaseObject, and blank
   * status and sample text. The plain BaseObject is what every check in the class treats as a free
   * row.
   */
  public void addBlankEntry( int row )
   {
      ArrayList<Object> blankRow = new ArrayList<Object>();
      ArrayList values = new ArrayList();
     
      blankRow.add( Integer.valueOf(0) );
      blankRow.add( new BaseObject() );
      blankRow.add( "" );
      blankRow.add( "" ); 
      
      for (int j = 0; j < blankRow.size();j++)
         values.add( blankRow.get(j) );
         
      model.insertRow(row, values);  

   } 
   
   /**
    * Resets a row in place to the same values addBlankEntry inserts, without changing the row
    * count.
    */
   public void clearEntry( int row )
   {
      model.setValueAt( 0, row, 0 );
      model.setValueAt( new BaseObject(), row, 1 );
      model.setValueAt( "", row, 2 );
      model.setValueAt( "", row, 3 );
   }
   
   public BaseTable getTable()
   {
      return jTableDataGen;
   }
   
   /**
    * True when another row holds a blade with the same object name, ignoring the row being filled.
    * Blades match by name, so a pasted copy of a listed blade counts as a duplicate.
    */
   private boolean AlreadyInTable( Pim pim, int row )
   {    
      for (int i = 0; i < model.getRowCount(); i++)
      {
         BaseObject obj = (BaseObject)model.getValueAt( i, PIM_COL );
   
         if (obj.getObjectType() == BaseObject.OBJ_TYPE_PIM)
         {
            Pim cmpPim = (Pim) obj; 
            if (cmpPim.getObjectName().equals(pim.getObjectName()) && i != row)   
               return true;
         }  
      }
      
      return false;
   }   
   
   /**
    * Counts blade rows by walking view rows and converting each to its model row; since every row
    * is visible, this is the blade count of the whole model.
    */
   public int GetTablePimCount()
   {
      int count = 0;
      
      for (int i = 0; i < model.getRowCount(); i++)
      {
         int modelRow = jTableDataGen.convertRowIndexToModel( i );
         BaseObject obj = (BaseObject)model.getValueAt( modelRow, PIM_COL );
         
         if (obj.getObjectType() == BaseObject.OBJ_TYPE_PIM)
         {
            count++;
         }
      }
      return count;
   }
   
   /**
    * Reinstalling the filter makes the sorter re-filter and re-sort, which DropPims relies on to
    * move newly filled rows into order.
    */
   public void invokeFilter() 
   {
      sorter.setRowFilter(portFilter);
   }
   
   public void invokeFilter1() 
   {
      sorter1.setRowFilter(portFilter);
   }
   
   /**
    * Returns true to let the tab close and false to keep it. While a test runs the user is asked,
    * and Yes stops the test first. Any close clears GlobalVar.LinkIntegrityPnl.
    */
   public boolean TabClosing() 
   {
      if ( testRunning )
      {
         int confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
            "<html>Test are currently in progress and will be stopped! <p>Do you wish to Continue?<html>", "QUESTION",
             JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (confirm == 0) 
            {
               doStop();
               GlobalVar.LinkIntegrityPnl = null;
               return true;
            }
            else
               return false; 
      }
      else
      {
         GlobalVar.LinkIntegrityPnl = null;
         return true;
      }
   }
   
   
   // Places the blades dropped or pasted onto the table, starting at the given row. Duplicate blades
   // are skipped with a warning. Returns false if the drop is rejected, otherwise true.
   public boolean DropPims(int row, int col, ArrayList<BaseObject> pims) 
   {
      boolean bAddRows = false;
      int index = 0;
      boolean fAllEmpty = true;
      
      // No drops while a test runs.
      if ( testRunning )
         return false;
   
      // Every target row from row onward must be empty; rows past the end count as empty because
      // they will be appended. Dropping 3 blades at row 38 of 40 checks only rows 38 and 39.
      for ( int j = 0; j < pims.size() && fAllEmpty; j++ ) 
      {
         if ( ( row + j )  < model.getRowCount() )              
         {
            BaseObject tmpObj = (BaseObject)model.getValueAt( row + j, PIM_COL );
        
            if ( tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT )
               fAllEmpty = false;
         }
      }
      
      if ( !fAllEmpty ) //prevent overwrite of existing samples
      {
         JOptionPane.showMessageDialog(this, "Blade(s) must be dropped into empty table entries!", "ERROR", JOptionPane.ERROR_MESSAGE);
         return false;
      }
      
      
      
      // -------------------------------------------
      // All blades in the table must be on the same switch.
      if ( GetTablePimCount() > 0 )
      {
         // While the table is sorted by blade, empty rows sort last, so view row 0 then holds a
         // blade whose switch stands for the table.
         Pim pim = (Pim)model.getValueAt( jTableDataGen.convertRowIndexToModel(0), PIM_COL );
         if ( pim.getSwitchHandle() != pims.get(0).getSwitchHandle() )
         {
            JOptionPane.showMessageDialog(this, "Blades must be on the same switch!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
         }
      }
      // The dropped blades must also all share the first dropped blade's switch.
      for ( BaseObject dropped : pims )
      {
         if ( dropped.getSwitchHandle() != pims.get(0).getSwitchHandle() )
         {
            JOptionPane.showMessageDialog(this, "Blades must be on the same switch!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
         }
      }
   
      // The server check runs per blade inside the placing loop, so blades ahead of a rejected one
      // are already placed when false is returned.
      for ( BaseObject pim : pims ) 
      {
         // Make sure the the drop is from my server
         if( !GlobalVar.ServerIpAddress.equals( pim.getServerIP() ) )
         {
            JOptionPane.showMessageDialog( this, szInvalidDropLocation, "ERROR", JOptionPane.ERROR_MESSAGE );
            return false;
         }

         // Duplicates are skipped without advancing index, so the next blade takes the row the
         // duplicate would have used.
         if (!AlreadyInTable((Pim)pim, row+index)) 
         {
            // Continuing the example, the third blade goes to row 40, which does not exist yet and
            // is appended first.
            if ( ( row + index )  >= model.getRowCount() )
            {
               addBlankEntry( row + index ); 
               bAddRows=true;        
            }
            model.setValueAt( pim,  row + index, col ); 
            model.setValueAt( strNotStarted, row + index, STATUS_COL ); 
            model.setValueAt( "", row + index, PHASE_COL );
            index++;
         } 
         else
            JOptionPane.showMessageDialog(this,"Duplicate Blade! " + pim.getObjectName() + " will not be added to the list!", "WARNING", JOptionPane.WARNING_MESSAGE);
      }
      
      // After rows were appended one more empty row is added at the end, so the table still ends
      // with a free drop target.
      if (bAddRows) 
         addBlankEntry(model.getRowCount());
      
      // Re-sorts so the new blades take their places among those already listed.
      invokeFilter();
      jTableDataGen.validate();
      
      return true;
   }


   /**
    * Applies one poll result: each PortStats is matched to a blade row by chassis and blade
    * number, updates that row's status and is appended to its results list. Every blade row's
    * sample count then goes up by one, and a test state of 0 stops the test.
    */
   public void updateTable(LinkIntegrityPollResults results )
   {     
      int index = 0;
      int pimCount = GetTablePimCount();
      PortStats[] portStats = results.getPortStats();
      
      for (int i = 0; i < portStats.length; i++) 
      {     
         // index is the blade's position among the first pimCount view rows, the blade rows while
         // empty rows sort last; the same index picks the vTestResults list.
         for (int j = 0; j < pimCount; j++) 
         {
            int modelRow = jTableDataGen.convertRowIndexToModel( j );
            Pim pim = (Pim)model.getValueAt( modelRow, PIM_COL );
            if (pim.getAddress().getChassisNumber() == portStats[i].getHalfPathAddr().getPortAddress().getChassisNumber() 
               && pim.getAddress().getPimNumber() == portStats[i].getHalfPathAddr().getPortAddress().getPimNumber()) 
            {
               index = j;
               break;
            }
         }
        
         // Status only gets worse: No Status becomes No Errors on a clean stat, any error sets
         // Errors Found, and a later clean stat does not undo it. For example clean, error, clean
         // leaves Errors Found.
         if (portStats[i].getPortStatus() == 0 && portStats[i].getErrorCount() == 0) 
         {
            if (((String)model.getValueAt( jTableDataGen.convertRowIndexToModel( index ), STATUS_COL )).equals(strNoStatus))
               model.setValueAt( strNoErrors, jTableDataGen.convertRowIndexToModel( index ), STATUS_COL );
         } 
         else
         {
            model.setValueAt( strErrors, jTableDataGen.convertRowIndexToModel( index ), STATUS_COL );
         }
         
         vTestResults.get(index).add( portStats[i] );
      }
      
      // The new count is read from view row 0 and written to every blade row, so all blades share
      // one count: 0 after Start, 1 after the first poll.
      int sampleNum = Integer.parseInt( (String)model.getValueAt( jTableDataGen.convertRowIndexToModel( 0 ), PHASE_COL ) ) + 1;
      
      for (int j = 0; j < pimCount; j++) 
         model.setValueAt("" + sampleNum, jTableDataGen.convertRowIndexToModel( j ), PHASE_COL ); 
      
      // Test state 0 in the poll marks the test finished and runs the same stop path as the Stop
      // button.
      if ( results.getTestState() == 0 ) 
         doStop();
   }
   
   
   
   /**
    * true puts the panel in the idle state and false in the running state; testRunning is set only
    * here, as the inverse of val. Stop is always the opposite of the other controls, and the table
    * shows an hourglass cursor while running.
    */
   public void EnableButtons( boolean val )
   {
      testRunning = !val;
      jComboBoxLoopback.setEnabled( val );
      jComboBoxSpeed.setEnabled( val );
      jComboBoxPattern.setEnabled( val );
      jDurationTime.setEnabled( val );
      jFormattedTextFieldBitPattern.setEnabled( val );
      
      jButtonAddEntry.setEnabled( val );
      jButtonRemoveEntry.setEnabled( val );      
      jButtonStop.setEnabled( !val );
      jButtonStart.setEnabled( val );      
      jButtonTestResults.setEnabled( val );
      
      if ( val == true )
         jTableDataGen.setCursor(GlobalVar.normalCursor);
      else
         jTableDataGen.setCursor(GlobalVar.hourGlassCursor);
   }
   
   /**
    * One list of PortStats per blade row, created by doStartProcess in model order, filled by
    * updateTable, read by the Results view and trimmed by RemoveEntry.
    */
   ArrayList<ArrayList<PortStats>>vTestResults = new ArrayList<ArrayList<PortStats>>();
   /**
    * True between Start and stop; it blocks drops, picks the remove error message and triggers the
    * close prompt.
    */
   private boolean testRunning = false;
   private BaseTableModel model;
   /**
    * Header label that last received a sort arrow, shared by both tables' sort listeners.
    */
   public JLabel lastHeaderRenderer = null;
   /**
    * Sorters for the blade and results tables; both use portFilter and the comparators set in
    * initComponents.
    */
   public TableRowSorter<BaseTableModel> sorter;
   public TableRowSorter<BaseTableModel> sorter1;
   public int sortOrder = 6;
   /**
    * 1 while sorting ascending and -1 while descending. The empty-row checks of the blade
    * table's comparators read it.
    */
   public int emptyReturnVal = 1;
   /**
    * 1 while sorting ascending and -1 while descending. The results table's port comparator
    * reads it.
    */
   private int emptyReturnVal1 = 1;
   /**
    * Codes sent as port speed and pattern type; the combo handlers replace these defaults when the
    * constructor restores the saved choices.
    */
   private int speed = 1;
   private int pattern = 1;
   ArrayList<DataGenParms> PimVector = new ArrayList();
   /**
    * Headers of the blade table, indexed by NBR_COL through PHASE_COL; the Samples header sits
    * over PHASE_COL.
    */
   private String[] columnNames = new String[]{"", "<html><CENTER>Blade<html>",
                                    "<html><CENTER>Status<html>", "<html><CENTER>Samples<html>"};
   /**
    * Column classes pick the default renderers set in initComponents; canEdit and hasTreeMaps hold
    * false for all four columns.
    */
   private Class[] colTypes = new Class[]{Integer.class,  Object.class, String.class, String.class};
   private boolean[] canEdit = new boolean[]{false, false, false, false};
   private boolean[] hasTreeMaps = new boolean[]{false, false, false, false};
   /**
    * Columns offered to the blade table's search box.
    */
   int[] mySearchCols = new int[] { PIM_COL, STATUS_COL };
   
   
   private static final int ALARM_COL = 1;
   private static final int PORT_COL = 2;
   private static final int CSIN_COL = 3;
   private static final int CSOUT_COL = 4;
   private static final int STAT_COL = 5;
   private static final int ERR_COL = 6;
   /**
    * Results table columns; the first two headers are blank because column 0 shows row numbers and
    * column 1 gets an icon header.
    */
   private String[] columnNames1 = new String[]{"", "",  "<html><CENTER>Port<html>", "<html><CENTER>CS In<html>", "<html><CENTER>CS Out<html>",
                                               "<html><CENTER>Status<html>", "<html><CENTER>Errors<html>"};
   private Class[] colTypes1 = new Class[]{Integer.class, Object.class,  Object.class,  Integer.class,Integer.class, String.class, Long.class};
   private boolean[] canEdit1 = new boolean[]{false, false, false, false, false, false, false};
   private boolean[] hasTreeMaps1 = new boolean[]{false, false, false,false, false, false, false};
   
   int[] mySearchCols1 = new int[] { PORT_COL }; 

   private javax.swing.JButton jButtonAddEntry;
   private javax.swing.JButton jButtonPrint;
   private javax.swing.JButton jButtonRemoveEntry;
   private javax.swing.JButton jButtonSave;
   private javax.swing.JButton jButtonStart;
   private javax.swing.JButton jButtonStop;
   private javax.swing.JButton jButtonTestDetails;
   private javax.swing.JButton jButtonTestResults;
   private javax.swing.JComboBox jComboBoxLoopback;
   private javax.swing.JComboBox jComboBoxPattern;
   private javax.swing.JComboBox jComboBoxSpeed;
   private javax.swing.JPanel jDetailsPanel;
   private main.gui.ExtTextField jDurationTime;
   private main.gui.ExtTextField jFormattedTextFieldBitPattern;
   private javax.swing.JLabel jLabel1;

   private javax.swing.JLabel jLabelIdles1;
   private javax.swing.JLabel jLabelIdles2;
   private javax.swing.JLabel jLabelPattern;
   private javax.swing.JLabel jLabelPattern3;
   private javax.swing.JLabel jLabelSpeed;
   private javax.swing.JPanel jPanel1;
   private javax.swing.JPanel jPanel11;
   private javax.swing.JPanel jPanel2;
   private javax.swing.JPanel jPanel7;
   private javax.swing.JPanel jResultsPanel;
   private javax.swing.JScrollPane jScrollPane1;
   private javax.swing.JScrollPane jScrollPane2;
   private javax.swing.JScrollPane jScrollPane3;
   private main.gui.BaseTable jTableDataGen;
   private main.gui.BaseTable jTableDataGen1;
   private main.gui.SearchBox searchBox1;
   private main.gui.SearchBox searchBox2;
   
}
