/*
 * Keeps a seven-column, read-only table of the user's connection set schedules in step with the
 * server. Each activation of the window clears the rows and sends GetConnSetSchedulesCmd, and the
 * response fills the table one row at a time through addNewEntry. Add and Edit open
 * ConnSetScheduleDialog, and Delete sends one CancelConnSetScheduleCmd per selected row without
 * removing any row itself, so the table changes only on the next read. The column constants,
 * columnNames, colTypes and the value order in addNewEntry must agree, since rows are built and
 * read back by position.
 */
package main.gui;

import ipath.cmds.CancelConnSetScheduleCmd;
import ipath.cmds.GetConnSetSchedulesCmd;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import main.global.GlobalVar;

import project.api.data.ConnSetSchedule;
import project.api.data.TimeStamp;

/**
 * Lists the scheduled activations and deactivations of the connection sets, and adds, edits and
 * cancels them. Opened from the connection manager's Schedule button, which stays disabled while
 * this window is open. The list is read from the server through GetConnSetSchedulesCmd, whose
 * response calls addNewEntry, and is read again each time the window is activated, so it shows
 * the changes made through it once their messages have been closed.
 */
public class ConnSetScheduleFrm extends JDialogX
{
   public ConnSetScheduleFrm(ConMgrPanel conMgrPnl)
   {
      super(conMgrPnl.getWindow(), false);
      conMgrPanel = conMgrPnl;

      // The label is worked out for the instant in GlobalVar.serverTime in the configured zone:
      // inDaylightTime picks the daylight or the standard short name, so the header shows the name
      // in force when the window is built.
      Date date = new Date(GlobalVar.serverTime);
      TimeZone timeZone = GlobalVar.timeZoneSettings.getTimeZone();
      String strTimeZone = timeZone.getDisplayName(timeZone.inDaylightTime(date), TimeZone.SHORT);
      // Must run before initComponents, which builds the table model from columnNames.
      columnNames[DATETIME_COL] = "Date/Time (" + strTimeZone + ")";

      initComponents();

      // Delete handles several rows, Edit exactly one.
      jTableConnSet.getTableSelectionModel().setRowSelectionOnly(true);
      jTableConnSet.getTableSelectionModel().setSingleSelectMode(false);

      // Both buttons stay off until addNewEntry delivers a row; readSchedules turns them off again
      // before every reload.
      jButtonDelete.setEnabled(false);
      jButtonEdit.setEnabled(false);

      setLocationRelativeTo(conMgrPnl.getWindow());
   }

   public BaseTable getTable()
   {
      return jTableConnSet;
   }

   public void enableEditButton(boolean bEnable)
   {
      jButtonEdit.setEnabled(bEnable);
   }

   /**
    * Builds one row in column order: row-number placeholder, name, TimeStamp, frequency, interval,
    * action, force, and inserts it at the given model row.
    */
   public void addNewEntry(int row, ConnSetSchedule connSetSched)
   {
      ArrayList<Object> values = new ArrayList<>();
      BaseTableModel model = (BaseTableModel) jTableConnSet.getModel();

      // Any row turns both buttons on, and nothing turns them off when the selection empties,
      // which is why Edit checks the selection itself.
      jButtonDelete.setEnabled(true);
      jButtonEdit.setEnabled(true);

      values.add(Integer.valueOf(0));
      values.add(connSetSched.getObjectName());
      // The TimeStamp holds both the display text and the date and time numbers; Delete reads
      // those numbers back to name the schedule it cancels.
      TimeStamp tmStamp = new TimeStamp();
      tmStamp.setTimeText(connSetSched.getDateTimeTxt());
      tmStamp.setTime(connSetSched.getTime());
      tmStamp.setDate(connSetSched.getDate());
      values.add(tmStamp);
      // The frequency code indexes strFreq directly, so it must lie in 0 to 8 (code 1 shows
      // "Daily"); the action code below must likewise lie in 0 to 2.
      values.add(strFreq[connSetSched.getFrequency()]);
      // A zero interval shows as a single space.
      if (connSetSched.getInterval() > 0)
         values.add(Integer.toString(connSetSched.getInterval()));
      else
         values.add(" ");
      values.add(strAction[connSetSched.getAction()]);
      values.add(connSetSched.getForce());

      model.insertRow(row, values);
   }

   /**
    * Clears the rows and asks the server for the user's schedules again.
    */
   private void readSchedules()
   {
      ((BaseTableModel) jTableConnSet.getModel()).clear();
      jButtonDelete.setEnabled(false);
      jButtonEdit.setEnabled(false);

      // The command is handed this window, through which its response adds the rows.
      GetConnSetSchedulesCmd getCmd = new GetConnSetSchedulesCmd(this);
      getCmd.Execute(GlobalVar.serverHandle, GlobalVar.appMain.getCurrentUser(), 0, 0);
   }

   private void initComponents()
   {
      jScrollPane = new JScrollPane();
      jTableConnSet = new BaseTable();
      jButtonAdd = new JButton();
      jButtonEdit = new JButton();
      jButtonDelete = new JButton();
      jButtonClose = new JButton();

      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setTitle("Connection Set Activation/Deactivation");
      setResizable(false);
      addWindowListener(new WindowAdapter() {
         @Override
         public void windowActivated(WindowEvent evt) {
            // Activation happens on first display and again whenever focus comes back from the
            // schedule dialog or a message box, so each return reloads the whole list.
            readSchedules();
         }

         @Override
         public void windowClosed(WindowEvent evt) {
            // The connection manager's Schedule button was disabled while this window was open.
            conMgrPanel.EnableScheduleButton(true);
         }
      });

      jTableConnSet.setModel(new BaseTableModel(jTableConnSet, columnNames, canEdit, hasTreeMaps, colTypes));
      jScrollPane.setViewportView(jTableConnSet);
      // Column 0, the row-number column, is the row selection column, so a click there selects the
      // whole row, matching the row-selection-only mode the constructor sets.
      jTableConnSet.getTableSelectionModel().setRowSelectionColumn(0);
      jTableConnSet.getTableSelectionModel().setTable(jTableConnSet);

      // Renderers are picked by the classes in colTypes: String columns go to CenterCellRenderer,
      // the Object column holding the TimeStamp to TableObjectRenderer and the Integer placeholder
      // column to RowNbrCellRenderer; each gets this window as parent.
      CenterCellRenderer centerCellRenderer = new CenterCellRenderer();
      centerCellRenderer.setParent(this);
      jTableConnSet.setDefaultRenderer(String.class, centerCellRenderer);
      TableObjectRenderer objRenderer = new TableObjectRenderer();
      objRenderer.setParent(this);
      jTableConnSet.setDefaultRenderer(Object.class, objRenderer);
      RowNbrCellRenderer rowNbrCellRenderer = new RowNbrCellRenderer();
      rowNbrCellRenderer.setParent(this);
      jTableConnSet.setDefaultRenderer(Integer.class, rowNbrCellRenderer);

      // TableRowSorter compares a column whose class is neither String nor Comparable by its
      // values' string forms; the TimeStamp comparator replaces that for the date column.
      TableRowSorter<BaseTableModel> sorter = new TableRowSorter<BaseTableModel>((BaseTableModel) jTableConnSet.getModel());
      sorter.setComparator(DATETIME_COL, new TimeStamp());
      jTableConnSet.setRowSorter(sorter);

      // Preferred pixel widths for the seven columns in index order; they add up to
      // 25+250+125+80+60+80+60 = 680, within the 745 the scroll pane asks for.
      int widths[] = {25, 250, 125, 80, 60, 80, 60};
      for (int i = 0; i < widths.length; i++)
      {
         TableColumn column = jTableConnSet.getColumnModel().getColumn(i);
         column.setPreferredWidth(widths[i]);
         column.setHeaderRenderer(new HeaderRenderer());
      }

      jButtonAdd.setText("Add");
      jButtonAdd.setToolTipText("Schedule new connection set activation/deactivation");
      jButtonAdd.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            jButtonAddActionPerformed(evt);
         }
      });

      jButtonEdit.setText("Edit");
      jButtonEdit.setToolTipText("Edit scheduling parameters");
      jButtonEdit.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            jButtonEditActionPerformed(evt);
         }
      });

      jButtonDelete.setText("Delete");
      jButtonDelete.setToolTipText("Delete scheduled connection set activation/deactivation");
      jButtonDelete.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            jButtonDeleteActionPerformed(evt);
         }
      });

      jButtonClose.setText("Close");
      jButtonClose.setToolTipText("Close window");
      jButtonClose.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            dispose();
         }
      });

      // The scroll pane, fixed at 286 pixels high, sits over a trailing-aligned row of the four
      // buttons set 36 pixels apart; as the window cannot be resized, pack settles its size.
      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
               .addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 745, Short.MAX_VALUE)
               .addGroup(layout.createSequentialGroup()
                  .addComponent(jButtonAdd)
                  .addGap(36, 36, 36)
                  .addComponent(jButtonEdit)
                  .addGap(36, 36, 36)
                  .addComponent(jButtonDelete)
                  .addGap(36, 36, 36)
                  .addComponent(jButtonClose)))
            .addContainerGap())
      );

      layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButtonAdd, jButtonClose, jButtonDelete, jButtonEdit});

      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jScrollPane, GroupLayout.PREFERRED_SIZE, 286, GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
               .addComponent(jButtonAdd)
               .addComponent(jButtonEdit)
               .addComponent(jButtonDelete)
               .addComponent(jButtonClose))
            .addContainerGap())
      );

      pack();
   }

   /**
    * Offers every connection set the connection manager lists.
    */
   private void jButtonAddActionPerformed(ActionEvent evt)
   {
      // One name per schedule-list entry, in list order; a set listed twice is passed on twice.
      ArrayList<ConnSetSchedule> schedList = conMgrPanel.GetSchedList();
      String[] connSetNames = new String[schedList.size()];
      for (int i = 0; i < schedList.size(); i++)
         connSetNames[i] = schedList.get(i).getObjectName();
      // The true flag and the name list open the dialog for a new schedule, while Edit passes
      // false and no names.
      ConnSetScheduleDialog dialog = new ConnSetScheduleDialog(this, true, connSetNames);
      dialog.setVisible(true);
   }

   private void jButtonEditActionPerformed(ActionEvent evt)
   {
      // With none or several entries selected the click does nothing, since the button stays
      // enabled once rows exist.
      if (jTableConnSet.getTableSelectionModel().getSelectedEntries().size() == 1)
      {
         ConnSetScheduleDialog dialog = new ConnSetScheduleDialog(this, false, null);
         dialog.setVisible(true);
      }
   }

   /**
    * Cancels the schedule of every selected row, by its connection set name, date and time.
    */
   private void jButtonDeleteActionPerformed(ActionEvent evt)
   {
      BaseTableModel model = (BaseTableModel) jTableConnSet.getModel();
      for (Point p : jTableConnSet.getTableSelectionModel().getSelectedEntries())
      {
         // Point.x holds the view row; the sorter may have reordered rows.
         int row = jTableConnSet.convertRowIndexToModel(p.x);
         // The casts rely on addNewEntry having put the name in CONNSET_COL and a TimeStamp in
         // DATETIME_COL.
         String connSetName = (String) model.getValueAt(row, CONNSET_COL);
         TimeStamp schedTime = (TimeStamp) model.getValueAt(row, DATETIME_COL);

         CancelConnSetScheduleCmd cancelCmd = new CancelConnSetScheduleCmd(this);
         // Date and time are narrowed to int for the command, and one command goes out per
         // selected row.
         cancelCmd.execute(GlobalVar.serverHandle, connSetName, (int) schedTime.getDate(), (int) schedTime.getTime());
      }
   }

   // column indexes
   public static final int NBR_COL = 0;
   public static final int CONNSET_COL = 1;
   public static final int DATETIME_COL = 2;
   public static final int FREQ_COL = 3;
   public static final int INTERVAL_COL = 4;
   public static final int ACTION_COL = 5;
   public static final int FORCE_COL = 6;

   private final ConMgrPanel conMgrPanel;

   /**
    * An instance array, so the constructor's time zone header changes only this window's copy; the
    * initializer has already run when the constructor body writes to it.
    */
   private String columnNames[] =
      {
         "",
         "Connection Set",
         "Date/Time",
         "Frequency",
         "Interval",
         "Action",
         "Force",
      };

   Class colTypes[] =
      {
         Integer.class,
         String.class,
         Object.class,
         String.class,
         String.class,
         String.class,
         Boolean.class
      };

   /**
    * Every cell is read-only; schedules change only through ConnSetScheduleDialog or Delete.
    */
   boolean canEdit[] = {false, false, false, false, false, false, false};

   boolean hasTreeMaps[] = {false, false, false, false, false, false, false};

   /**
    * Indexed by the schedule's frequency code, as ConnSetScheduleDialog sends it.
    */
   static final String[] strFreq =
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
    * Indexed by the schedule's action code; code 0 shows an empty cell.
    */
   static final String[] strAction =
      {
         "",
         "Activate",
         "Deactivate",
      };

   private JButton jButtonAdd;
   private JButton jButtonClose;
   private JButton jButtonDelete;
   private JButton jButtonEdit;
   private JScrollPane jScrollPane;
   private BaseTable jTableConnSet;
}
