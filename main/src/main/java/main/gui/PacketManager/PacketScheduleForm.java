/*
 * Shows a modal table of the schedules of one packet and lets the user add, edit and delete them.
 * The constructor fetches the packet's schedules from the server through PacketAPI, keeps those
 * whose referenced packet has type 0, converts each UTC time text to the configured time zone and
 * inserts one row per schedule through addNewEntry. While the dialog is open it is published in
 * GlobalVar.packetScheduleForm, so addSchedule and removeSchedule can insert or drop rows from
 * outside; closing the window clears that reference. Delete builds a PacketSchedule from each
 * selected row's name, date and time and hands it to PacketRemoveScheduleCmd. A TableRowSorter
 * orders the rows, and a sorter listener keeps an arrow icon on the sorted column's header and
 * flips the sign used to place empty strings.
 */
package main.gui.PacketManager;

import ipath.cmds.PacketRemoveScheduleCmd;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;
import main.gui.CenterCellRenderer;
import main.gui.FloatablePanel;
import main.gui.HeaderRenderer;
import main.gui.JDialogX;
import main.gui.RowNbrCellRenderer;
import main.gui.SmallDownArrow;
import main.gui.SmallUpArrow;
import main.gui.TableObjectRenderer;

import project.api.PacketAPI;
import project.api.data.Packet;
import project.api.data.PacketSchedule;
import project.api.data.TimeStamp;

/**
 * Dialog whose table model holds one row per listed schedule, with columns laid out by the *_COL
 * constants.
 */
public class PacketScheduleForm extends JDialogX 
{

   /**
    * Creates new form PacketScheduleForm
    */
   public PacketScheduleForm(FloatablePanel pp, Packet pkt) 
   {
      super(pp.getWindow(), true);

      // The time-zone abbreviation is taken at the server's time, not the local clock, so daylight
      // saving follows the server date; a zone in summer time gives a header such as "Date/Time
      // (EDT)". This must run before initComponents, which builds the table model from
      // columnNames.
      Date date = new Date(GlobalVar.serverTime);
      TimeZone timeZone = GlobalVar.timeZoneSettings.getTimeZone();
      String strTimeZone = timeZone.getDisplayName(timeZone.inDaylightTime(date), TimeZone.SHORT);
      columnNames[DATETIME_COL] = new String("Date/Time ("+strTimeZone+")");
      
      packet = pkt;

      initComponents();
      
      // Turning single-select off here overrides the single-select mode that initComponents sets,
      // so several rows can be selected for the Delete handler's loop.
      jTableConnSet.getTableSelectionModel().setRowSelectionOnly(true);
      jTableConnSet.getTableSelectionModel().setSingleSelectMode(false);

      setLocationRelativeTo(pp.getWindow());

      // Both buttons start disabled and only addNewEntry enables them, so they stay disabled when
      // no schedule gets listed.
      jButtonDelete.setEnabled(false);
      jButtonEdit.setEnabled(false);
      
     PacketAPI packetApi = new PacketAPI();
     // A null result leaves the table empty.
     PacketSchedule[] sch = packetApi.getSchedules(GlobalVar.serverHandle, packet.getPacketId());
     if (sch != null)
     {
        String DATE_FORMAT = "hh:mm:ssaa MM/dd/yy"; 
        // The row counter is kept apart from the loop index so filtered-out schedules leave no
        // gaps: if sch[1] is skipped, sch[2] is inserted at row 1.
        int count = 0;
        for (int i=0; i<sch.length; i++)
        {
            // only schedules of packet type 0 are listed
           Packet p = GlobalVar.SystemData.getPacket(sch[i].getObjectName());
             if (p.getPacketType() == 0)
           {
                // The converted text is written back into the schedule object, so the row's
                // TimeStamp shows local time rather than UTC.
                String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(sch[i].getDateTimeTxt(), 
                        GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
                sch[i].setDateTimeTxt(conTime);
                addNewEntry(count++, sch[i]);
            }
        } // end for index
     } // end if sch not null    
     // The form is modal: the schedule events reach it through GlobalVar while it shows, until
     // formWindowClosed clears it.
     GlobalVar.packetScheduleForm = this;
     this.setVisibleNoOverrideLocation(true);
   }

   public BaseTable getTable()
   {
      return jTableConnSet;
   }

   public Packet getPacket()
   {
      return packet;
   }

   /**
    * Builds the seven column values for one schedule, in the order of the *_COL constants, and
    * inserts them at the given model row. Any call enables Edit and Delete.
    */
   public void addNewEntry(int row, PacketSchedule connSetSched)
   {
      ArrayList<Object> rowData =new ArrayList<>();
      ArrayList values =new ArrayList<>();
      BaseTableModel model = (BaseTableModel)jTableConnSet.getModel();     
     
      jButtonDelete.setEnabled(true);
      jButtonEdit.setEnabled(true);
      
      // Placeholder value for the row-number column, which has the Integer column type.
      rowData.add(Integer.valueOf(0));
      rowData.add(connSetSched.getObjectName());
      // The date/time cell holds a TimeStamp rather than text: it carries the display text plus
      // the raw date and time, which the Delete handler reads back to identify the schedule.
      TimeStamp tmStamp = new TimeStamp();
      tmStamp.setTimeText(connSetSched.getDateTimeTxt());
      tmStamp.setTime(connSetSched.getTime());
      tmStamp.setDate(connSetSched.getDate());
      rowData.add(tmStamp);

      // The frequency code indexes strFreq1, so it must be 0 to 8; a code of 1 shows "Daily".
      rowData.add(strFreq1[connSetSched.getFrequency()]);
      Integer interval = connSetSched.getInterval();
      // An interval of 15 shows "15"; zero or a negative interval shows a single space, which is
      // not empty to the string comparator and so sorts by compareTo like any other text.
      if(interval > 0)
      {
         rowData.add(interval.toString());
      }
      else
      {
         rowData.add(" ");
      }
      
      
      // The action code indexes strAction1 (0 to 2); code 0 shows an empty cell.
      rowData.add(strAction1[connSetSched.getAction()]);
      rowData.add(connSetSched.getForce());
      
      int j;
      for(j = 0;j < rowData.size();j++)
      {
        values.add(rowData.get(j));
      }
      // Rows go in at a model index; the sorter decides where they appear on screen.
      model.insertRow(row, values);
   }
   
   /**
    * Appends a schedule arriving from outside the form as the last model row, after converting its
    * UTC time text the same way the constructor does; the passed schedule's text is changed in
    * place.
    */
   public void addSchedule(PacketSchedule schedule)
   {
         // Convert the schedule time and add it to the table.
        String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(schedule.getDateTimeTxt(), GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
        schedule.setDateTimeTxt(conTime);
        BaseTableModel model = (BaseTableModel)jTableConnSet.getModel();
          
        addNewEntry(model.getRowCount(), schedule); 
       }
   
  public void reviseSchedule(PacketSchedule schedule)
  {
                
  }
   
   /**
    * Removes the first row whose name and date/time text both match the schedule. The schedule's
    * text is converted first, so the match depends on the row TimeStamp's string form equalling
    * the converted text.
    */
   public void removeSchedule(PacketSchedule schedule)
   {
        String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(schedule.getDateTimeTxt(), GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
        schedule.setDateTimeTxt(conTime);
      BaseTableModel model = (BaseTableModel)jTableConnSet.getModel();
      String strName;
      TimeStamp timeStamp;
      // Scans model rows, not view rows, so the current sort order does not affect which row is
      // found.
      for(int idxRow = 0;idxRow < model.getRowCount();idxRow++)
      {
         strName = (String)model.getValueAt(idxRow, 1);
         timeStamp = (TimeStamp) model.getValueAt(idxRow, 2);
         if(strName.equals(schedule.getName()))
             if (timeStamp.toString().equals(schedule.getDateTimeTxt()))
         {
            // Stopping after the first removal means at most one row goes, and the loop never runs
            // on indices shifted by the removal.
            model.removeRow(idxRow);
            break;
         } 
      }
    
   }   
   
   /*
    * This method is called from within the constructor to initialize the form.
    * WARNING: Do NOT modify this code. The content of this method is always
    * regenerated by the Form Editor.
    */

    private void initComponents() {
        jScrollPane2 = new JScrollPane();
        jTableConnSet = new BaseTable();
        jButtonAdd = new JButton();
        jButtonDelete = new JButton();
        jButtonEdit = new JButton();
        jButtonCancel = new JButton();

        // Disposing on close, whether from the title bar or the Close button, fires windowClosed,
        // which clears the global reference.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Topology Activation/Deactivation");
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jButtonEdit.setIcon(new ImageIcon(getClass().getResource("/main/Images/Edit16.png"))); // NOI18N
        jButtonEdit.setText("Edit");
        jButtonEdit.setToolTipText("Edit scheduling parameters");
        jButtonEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEditActionPerformed(evt);
            }
        });

        jButtonCancel.setIcon(new ImageIcon(getClass().getResource("/main/Images/Exit16.png"))); // NOI18N
        jButtonCancel.setText("Close");
        jButtonCancel.setToolTipText("Close window");
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        // All seven columns are marked non-editable, and the column classes in colTypes decide
        // which default renderer each column gets.
        jTableConnSet.setModel(new BaseTableModel(jTableConnSet, columnNames,canEdit, hasTreeMaps, colTypes));
        jScrollPane2.setViewportView(jTableConnSet);
        // single selection mode
        jTableConnSet.getTableSelectionModel().setSingleSelectMode(true);
        // set selection column
        jTableConnSet.getTableSelectionModel().setRowSelectionColumn(0);
        jTableConnSet.getTableSelectionModel().setTable(jTableConnSet);

        CenterCellRenderer centerCellRenderer = new CenterCellRenderer();
        RowNbrCellRenderer rowNbrCellRenderer  = new RowNbrCellRenderer();
        
        // Renderers are picked by column class: the String columns are centered, the Object
        // date/time column uses TableObjectRenderer and the Integer number column uses
        // RowNbrCellRenderer.
        jTableConnSet.setDefaultRenderer(java.lang.String.class, centerCellRenderer);
        TableObjectRenderer objRenderer = new TableObjectRenderer();
        jTableConnSet.setDefaultRenderer(java.lang.Object.class, objRenderer);
        objRenderer.setParent(this);
        centerCellRenderer.setParent(this);
        
        jTableConnSet.setDefaultRenderer(java.lang.Integer.class, rowNbrCellRenderer);
        rowNbrCellRenderer.setParent(this);

        sorter = new TableRowSorter<BaseTableModel>((BaseTableModel)jTableConnSet.getModel());

        jTableConnSet.setRowSorter(sorter);

        // Create a comparator to ensure that empty string are greater than or less than non-empty strings
        Comparator<String> StrComparator = new Comparator<String>()
        {
           // Places empty strings: with emptyReturnVal at 1 an empty string compares greater than
           // any non-empty one, and the reverse pair returns the negated value. Two empty or two
           // non-empty strings fall through to compareTo; for instance "Daily" sorts before
           // "Hourly".
           public int compare(String A, String B)
           {
              if((A.length() == 0) && (B.length() != 0))
                 return emptyReturnVal;
              else
              {
                 if((B.length() == 0) && (A.length() != 0))
                    return -emptyReturnVal;
                 else
                 {
                    // compareTo works like ordinal comparison of characters
                    return A.compareTo(B);
                 
                 }
              }
           }
        };

        // The date/time column sorts with TimeStamp as its comparator rather than by its display
        // text.
        sorter.setComparator(DATETIME_COL, new TimeStamp());
        sorter.setComparator(1, StrComparator);    // topology
        sorter.setComparator(ACTION_COL, StrComparator);  // action
        sorter.setComparator(FREQ_COL, StrComparator);  // frequency
        sorter.setComparator(INTERVAL_COL, StrComparator);  // interval
        // Starts the table in ascending date/time order. This runs before the listener is added
        // and before header renderers exist, so the first sort sets no arrow icon.
        sorter.toggleSortOrder(DATETIME_COL);
        
        // Keeps the header arrow and the empty-string sign in step with the user's sort choice.
        sorter.addRowSorterListener(new RowSorterListener()
      {
         public void sorterChanged(RowSorterEvent e) 
         {
            TableColumnModel columnModel = jTableConnSet.getColumnModel();
            List sortKeys = e.getSource().getSortKeys();
            // The first sort key is the primary one, the column whose header was last toggled.
            RowSorter.SortKey sortkey = (RowSorter.SortKey)sortKeys.get(0);
            
            // Sorter has changed cases
            if(e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED)
            {
               // The row-number column gets no arrow, and emptyReturnVal is left as it was.
               if(sortkey.getColumn() != NBR_COL)
               {
                  JLabel headerRenderer;
                  TableColumn column;

                  // Only one header carries an arrow at a time: the previous one is cleared before
                  // the new one is set.
                  if(lastHeaderRenderer != null)
                     lastHeaderRenderer.setIcon(null);

                  // The sort key holds a model column index, which is converted to a view index to
                  // find the header being shown.
                  column = columnModel.getColumn(jTableConnSet.convertColumnIndexToView(sortkey.getColumn()));
                  headerRenderer = (JLabel) column.getHeaderRenderer();
                  lastHeaderRenderer = headerRenderer;

                  if(sortkey.getSortOrder() == SortOrder.ASCENDING)
                     headerRenderer.setIcon(new SmallUpArrow());
                  else
                     headerRenderer.setIcon(new SmallDownArrow());

                  // DefaultRowSorter announces the new order before it sorts, so the comparator
                  // sees the new sign. A descending sort inverts comparator results, which turns
                  // -1 back into "after", keeping empty strings below non-empty values in both
                  // directions.
                  if(sortkey.getSortOrder() == SortOrder.ASCENDING)
                     emptyReturnVal = 1;
                  else
                     emptyReturnVal = -1;
               } 
            }                                                            
        
           
           
         } 
      });       

        
        TableColumn column;

        // Adjust size of the table columns
        for (int i = 0; i < 7; i++)
        {
           // The seven passes cover columns 0 to 6, the full set of the *_COL constants.
           column = jTableConnSet.getColumnModel().getColumn(i);
      
           if(i == NBR_COL)                // nbr
              column.setPreferredWidth(25);
           else if(i == CONNSET_COL)    // name
              column.setPreferredWidth(250);
           else if(i == DATETIME_COL)   // date/time
              column.setPreferredWidth(125);
            else if(i == FREQ_COL)     // frequency
              column.setPreferredWidth(80);
           else if(i == INTERVAL_COL)  // interval
              column.setPreferredWidth(60);
           else if(i == ACTION_COL)     // action
              column.setPreferredWidth(60);
           else if(i == FORCE_COL)    // force
              column.setPreferredWidth(60);
        }
        
        // Set a header renderer for each column
        TableColumnModel columnModel = jTableConnSet.getColumnModel();
           
        // Each column gets its own HeaderRenderer instance, so the arrow icon set on one header
        // does not show on the others.
        for(int i = 0;i < 7; i++)
        {
           column = columnModel.getColumn(i);
           JLabel headerRenderer;
           
           headerRenderer = new HeaderRenderer();
           column.setHeaderRenderer((TableCellRenderer) headerRenderer);
         }

        jButtonAdd.setIcon(new ImageIcon(getClass().getResource("/main/Images/Add16.png"))); // NOI18N
        jButtonAdd.setText("Add");
        jButtonAdd.setToolTipText("Schedule new connection set activation/deactivation");
        jButtonAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAddActionPerformed(evt);
            }
        });

        jButtonDelete.setIcon(new ImageIcon(getClass().getResource("/main/Images/Delete16.png"))); // NOI18N
        jButtonDelete.setText("Delete");
        jButtonDelete.setToolTipText("Delete scheduled connection set activation/deactivation");
        jButtonDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDeleteActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Generated layout: the table fills the top, and the four buttons sit in one row beneath
        // it, aligned to the right.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 745, Short.MAX_VALUE)
                        .addGap(10, 10, 10))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jButtonAdd, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                        .addGap(36, 36, 36)
                        .addComponent(jButtonEdit)
                        .addGap(49, 49, 49)
                        .addComponent(jButtonDelete)
                        .addGap(48, 48, 48)
                        .addComponent(jButtonCancel)
                        .addGap(112, 112, 112)))
                )
        );

        // Gives the four buttons one common width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButtonAdd, jButtonCancel, jButtonDelete, jButtonEdit});

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 286, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jButtonEdit)
                    .addComponent(jButtonDelete)
                    .addComponent(jButtonCancel)
                    .addComponent(jButtonAdd))
                .addContainerGap(21, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButtonEditActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonEditActionPerformed
       // Edit acts only when exactly one selection entry exists; any other count does nothing.
       ArrayList<Point> selectedCells = jTableConnSet.getTableSelectionModel().getSelectedEntries();
       int nbrEntries = selectedCells.size();
       if(nbrEntries == 1)
       {
          // No schedule or topology name is passed to the dialog in this case.
          PacketScheduleDialog dialog = new PacketScheduleDialog(this, false, null);
          dialog.setVisible(true);
       }
}//GEN-LAST:event_jButtonEditActionPerformed

public void enableEditButton(boolean bEnable)
{
    jButtonEdit.setEnabled(bEnable);
}

    private void jButtonCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
       dispose();
    }//GEN-LAST:event_jButtonCancelActionPerformed

    private void jButtonAddActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAddActionPerformed
    String[] connSetNames =new String[1];
    // The dialog is offered only this form's packet name as its topology choice.
    connSetNames[0] = packet.getObjectName();
    PacketScheduleDialog dialog = new PacketScheduleDialog(this, true, connSetNames);
    dialog.setVisible(true);        
    }//GEN-LAST:event_jButtonAddActionPerformed

    /**
     * Sends one remove command per selected row, identifying each schedule by topology name plus
     * the date and time held in the row's TimeStamp.
     */
    private void jButtonDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonDeleteActionPerformed
    
     // Send delete command to the server
     // need to create a PacketSchedule object with name(s) and date

     //the table
     BaseTableModel model = (BaseTableModel)jTableConnSet.getModel();
     // array list of row,col pairs
     ArrayList<Point> selectedCells = jTableConnSet.getTableSelectionModel().getSelectedEntries();
     int nbrEntries = selectedCells.size();
     // process only if some rows are selected
     if(nbrEntries > 0)
     {
        int selectedRows[] = new int[selectedCells.size()];
        // put rows in an array
        int idxRow = 0;
        for(Point p : selectedCells)
        {
           // Only the row part of each (row, col) pair is kept.
           selectedRows[idxRow++] = p.x;
        }

        // sort the array
        Arrays.sort(selectedRows);
        // Holds the model index of each selected view row, filled in the same order as the sorted
        // view indices.
        int selectRows[] = new int[selectedCells.size()];
        PacketSchedule schedule[] = new PacketSchedule[selectedCells.size()];
         // process in reverse order
        for(int i = selectedRows.length - 1;i >= 0;i--)
        {
           // Selection entries are view rows; the model index is needed both to read cells and to
           // pass to the command.
           selectRows[i] = jTableConnSet.convertRowIndexToModel(selectedRows[i]);
           // get packet set name
           String pktSetName = (String)model.getValueAt(selectRows[i], CONNSET_COL);
           // get TimeStamp of selected row packet set time
           TimeStamp myDate = (TimeStamp)model.getValueAt(selectRows[i], DATETIME_COL);
           // The TimeStamp's date and time are narrowed to int for the PacketSchedule setters.
           int date = (int)myDate.getDate();
           int time = (int)myDate.getTime();

           //now having the packet set name and packet set time should fill out the schedule object
            schedule[i] = new PacketSchedule();              
            schedule[i].setDate(date);
            schedule[i].setTime(time);
            schedule[i].setObjectName(pktSetName);       

           // Call the delete packet sched command with the schedule object
            PacketRemoveScheduleCmd cancelCmd = new PacketRemoveScheduleCmd(this);
            // Processing runs from the highest view row down, so any row removed during the loop
            // cannot shift the lower rows still waiting to be handled.
            cancelCmd.Execute(GlobalVar.serverHandle, schedule[i], selectRows[i]);
        }
     }
    }//GEN-LAST:event_jButtonDeleteActionPerformed

    private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        // After the dialog closes, schedule events routed through GlobalVar no longer reach this
        // form.
        GlobalVar.packetScheduleForm = null;
    }//GEN-LAST:event_formWindowClosed
   
   // column indexes
   public static final int NBR_COL = 0;
   /**
    * The indices must match the element order of columnNames, colTypes, canEdit and hasTreeMaps.
    */
   public static final int CONNSET_COL = 1;
   public static final int DATETIME_COL = 2;
   public static final int FREQ_COL = 3;
   public static final int INTERVAL_COL = 4;
   public static final int ACTION_COL = 5;
   public static final int FORCE_COL = 6;
   public TableRowSorter<BaseTableModel> sorter;

   public int sortOrder = 6;
   /**
    * The sign that StrComparator returns for an empty-versus-non-empty comparison. The sorter
    * listener sets it to 1 for ascending and -1 for descending.
    */
   public int emptyReturnVal = 1;
   /**
    * The header label that currently shows a sort arrow, cleared when another column is sorted.
    */
   public JLabel lastHeaderRenderer = null;
   private Packet packet = null;
   /**
    * An instance array rather than a static one, so the constructor's time-zone header changes
    * only this form's date/time column.
    */
   private String columnNames[] = 
      {
         "",                  // NBR_COL  
         "Topology",          // CONNSET_COL  
         "Date/Time",         // DATETIME_COL  
         "Frequency",         // FREQ_COL   
         "Interval",          // INTERVAL_COL  
         "Action",            // ACTION_COL  
         "Force",             // FORCE_COL  
      };

   /**
    * Column classes in *_COL order; they choose the renderer for each column and give the Force
    * column its Boolean values.
    */
   Class colTypes[] = 
        {
         java.lang.Integer.class,
         java.lang.String.class,
         java.lang.Object.class,
         java.lang.String.class,
         java.lang.String.class,
         java.lang.String.class,
         java.lang.Boolean.class
        };    

    // true if can edit
    boolean canEdit[] =
    {
        false, false, false, false, false, false, false
    };

    boolean hasTreeMaps[] =
    {
        false, false, false, false, false, false, false
    };
   
   /**
    * Display names indexed by the schedule's frequency code, from 0 ("Once") to 8 ("Monthly").
    */
   private static final String[] strFreq1 = 
      {
         "Once",
         "Daily",
         "Weekdays",
         "Weekly",
         "Weekends",
         "Recurring",
         "Hourly",
         "Every Minute",
         "Monthly",
      };
   /**
    * Display names indexed by the schedule's action code; 0 has no name and shows blank.
    */
   private static final String[] strAction1 = 
      {
         "",
         "Activate",
         "Deactivate",
      };
     
   /**
    * Target pattern for the UTC conversions in addSchedule and removeSchedule: 12-hour time with
    * an am/pm marker, then month/day/two-digit year. The constructor uses a local copy with the
    * same value.
    */
   String DATE_FORMAT = "hh:mm:ssaa MM/dd/yy"; 

    private JButton jButtonAdd;
    private JButton jButtonCancel;
    private JButton jButtonDelete;
    private JButton jButtonEdit;
    private JScrollPane jScrollPane2;
    /**
     * The schedule table. Its model, sorter and selection model are all set up in initComponents.
     */
    private BaseTable jTableConnSet;
    // End of variables declaration//GEN-END:variables

}
