/*
 * Shows port events in two Swing tables, current events and event history, which a combo box
 * switches between through a CardLayout, with a toolbar for acknowledging, exporting and
 * searching. initComponents builds both BaseTable models, their renderers, their row sorters and
 * the header arrow icons. The constructor then binds the search box and hides the SeqNbr column in
 * each view, while the models keep it. Acknowledging, by button or by right-click popup, maps
 * selected view rows to model rows and builds Alarm objects from the TimeStamp, SeqNbr and Port
 * cells for the command objects. Print and export choose their table by whether the Ack Event
 * button is visible, a flag the combo handler keeps in step with the showing card.
 */
package main.gui;

import ipath.cmds.AckAlarmCmd;
import ipath.cmds.AckAllAlarmsCmd;
import ipath.cmds.GetAlarmHistoryCmd;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.AlarmConstants;
import project.api.constants.SecurityConstants;
import project.api.data.Alarm;
import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.Switch;
import project.api.data.TimeStamp;

/**
 * This is the panel that lists the port events.
 */

public class PortAlmPanel extends AlarmPanel
{
    /** Creates new form PortAlmPanel */
    public PortAlmPanel()
    {	
        super("Port Events");
        int [] sCols = null;

        // initComponents must run first: it creates both tables and assigns model and modelH,
        // which every later step in this constructor dereferences.
        initComponents();
        setAlarmTable(jTableAlarms);
        setHistoryTable(jTableHistory);
        myRef = this;
        
        //Build list for what you can search on...
        jTableAlarms.setSearchColumns(mySearchCols);
        jTableHistory.setSearchColumns(myHSearchCols);
        
        //Set the user preference key for the table...
        jTableAlarms.setUserPrefName("PortAlm.SearchCols");
        jTableHistory.setUserPrefName("PortAlmHistory.SearchCols");
        
        //Get the user's preferred search columns...
        sCols = jTableAlarms.getUserPreferenceSearchCols();
        
        // The search box starts bound to the current-events table with the user's saved column
        // choice; jComboBoxListTypeActionPerformed rebinds it every time the view changes, so both
        // places must stay consistent.
        searchBox1.setSearchObject(jTableAlarms);
        searchBox1.setSearchableColumns(mySearchCols, sCols);
        searchBox1.setColsToSearch(mySearchCols); 
        searchBox1.setAlarmPanel(this);
        
        //Fix the tooltips...
        ToolTipManager.sharedInstance().setInitialDelay(1500);
        
        model.setTableName("Port Alarm");
        modelH.setTableName("Port History");
                
        //Turn off auto resizing...
        jTableAlarms.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTableHistory.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        //Turn off auto scrolling...
        jTableAlarms.setAutoscrolls(false);
        jTableHistory.setAutoscrolls(false);
        
        //Remove the sequence number column from the history table...
        colModel = jTableHistory.getColumnModel();
        // PATH_COL is 4, which in the five-column history view is the SeqNbr position (the same
        // value as SEQNBR_COL_H), so this takes SeqNbr out of the history view; the model still
        // holds it.
        TableColumn removeCol  = colModel.getColumn(PATH_COL);

        jTableHistory.removeColumn(removeCol);
        
        //Remove the sequence number column from the alarm table...
        colModel = jTableAlarms.getColumnModel();
        // SEQNBR_COL is 7, the last alarm column. Removing it from the column model hides it,
        // while model.getValueAt(row, SEQNBR_COL) still returns the sequence number that the ack
        // handlers and getAlarms read.
        removeCol  = colModel.getColumn(SEQNBR_COL);

        jTableAlarms.removeColumn(removeCol);

        // Runs after initComponents has created the ack buttons it may disable.
        SetSecurity();
    }

    public boolean isFiltered()
    {
        return (searchBox1.getMode() == 0);
    }
    
    /**
     * This function sets the security options
     */
    public void SetSecurity()
    {
        // Only disables; the buttons are enabled when built and nothing here turns them back on.
        // The same port-ack bit also gates the Ack Event popup entry and the revise flag of the
        // Properties action in both popups.
        if (!GlobalVar.userSecurity.checkAlarmSecurityBit(SecurityConstants.I_SECURITY_ALARM_PORT_ACK))
        {
            jButtonAckAlarm.setEnabled(false);
            jButtonAckAll.setEnabled(false);
        }
    }
    
    /**
     * This function creates the popup menu for the tab.
     */
    public JPopupMenu CreateTabPopup()
    {
        // A fresh menu is built on every call, so getPopup never hands out a shared instance and
        // the Float entry reflects isTearoutEnabled at that moment.
        JPopupMenu TabPopup = new JPopupMenu();
        
        //Create the selectors...
        Action settingMenuItem = new AbstractAction("Filters", GlobalImages.filterIcon16) 
        { 
            public void actionPerformed(ActionEvent e) {new AlmPropDialog();}
        };
        
        Action printMenuItem = new AbstractAction("Print", GlobalImages.printIcon16) 
        {
            public void actionPerformed(ActionEvent e) 
            { 
                final InfoMsgBox infoMsg = new InfoMsgBox("\n\n\n\tPreparing to print... please wait.");
                infoMsg.setVisible(true);
                // The message box is shown first and printing is queued with invokeLater, so the
                // event thread can paint the box before JTable.print blocks it; the box is
                // disposed after printing finishes or after a PrinterException is reported.
                SwingUtilities.invokeLater(
                    new Runnable() 
                    {
                        public void run() 
                        {
                            String Title = null;
                            try
                            {
                                BaseTable jTable;
                                // Uses the same rule as Export: the table counts as the current
                                // one while the Ack Event button is visible.
                                if (IsAlarmTableActive())
                                {
                                    jTable = jTableAlarms;
                                    Title = "Port Events";
                                }
                                else
                                {
                                    jTable = jTableHistory;
                                    Title = "Port Event History";
                                }
        
                                //create the header and footer text
                                DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
                                // The header holds the title plus the date and time printing
                                // starts, in long form; JTable.print passes the page number as
                                // argument 0, so page three's footer reads "- 3 -".
                                MessageFormat headerFormat = new MessageFormat(Title + " - " + df.format(new Date()));
                                MessageFormat footerFormat = new MessageFormat("- {0} -");
                                
                                //print using the above headers and footers
                                jTable.print(JTable.PrintMode.FIT_WIDTH, headerFormat, footerFormat);
                            }
                            catch (PrinterException pe)
                            {
                                //report the error on the console
                                System.err.println("Error printing: " + pe.getMessage());
                                JOptionPane.showMessageDialog(PortAlmPanel.this, "Error printing: " + pe.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
                            }
                            infoMsg.dispose();
                        }
                    });
            } 
        };
        
        Action saveMenuItem = new AbstractAction("Export", GlobalImages.export16) 
        {
            public void actionPerformed(ActionEvent e) 
            {
                BaseTable jTable;
                
                if (IsAlarmTableActive()) jTable = jTableAlarms;
                else jTable = jTableHistory;
                
                jTable.exportTable();
            }
        };

        Action tearoutMenuItem = new AbstractAction("Float", GlobalImages.tearout) 
        {
            public void actionPerformed(ActionEvent e) {Tearout();}
        };
        
        //Add the selectors to the popup menu...
        TabPopup.add(settingMenuItem);
        
        TabPopup.add(printMenuItem);
        TabPopup.addSeparator();
        TabPopup.add(saveMenuItem);
        
        // Float is offered, after its own separator, only when tear-out is enabled.
        if (isTearoutEnabled())
        {
            TabPopup.addSeparator();
            TabPopup.add(tearoutMenuItem);
        }
        
        return TabPopup;
    }
    
    public JPopupMenu getPopup() { return CreateTabPopup(); }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    //<editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        SysAlmToolBar = new JToolBar();
        jComboBoxListType = new JComboBox<>();
        jLabel3 = new JLabel();
        jButtonAckAlarm = new JButton();
        jLabel1 = new JLabel();
        jButtonAckAll = new JButton();
        jLabel4 = new JLabel();
        jButtonSave = new JButton();
        jLabel2 = new JLabel();
        searchBox1 = new SearchBox();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTableAlarms = new BaseTable();
        jScrollPane2 = new JScrollPane();
        jTableHistory = new BaseTable();

        // The toolbar goes north, and a CardLayout panel holding the two table scroll panes goes
        // in the center.
        setLayout(new BorderLayout());

        SysAlmToolBar.setFloatable(false);
        SysAlmToolBar.setRollover(true);
        // Equal minimum, preferred and maximum heights fix the toolbar at 22 pixels tall; only its
        // width can vary, up to 1000.
        SysAlmToolBar.setMaximumSize(new Dimension(1000, 22));
        SysAlmToolBar.setMinimumSize(new Dimension(100, 22));
        SysAlmToolBar.setPreferredSize(new Dimension(100, 22));

        // The item strings double as card names: jComboBoxListTypeActionPerformed passes the
        // selected string straight to CardLayout.show, so they must match the names given to
        // jPanel1.add below.
        jComboBoxListType.setModel(new DefaultComboBoxModel<>(new String[] { "Current", "History" }));
        jComboBoxListType.setFocusable(false);
        jComboBoxListType.setMaximumSize(new Dimension(70, 21));
        jComboBoxListType.setMinimumSize(new Dimension(70, 21));
        jComboBoxListType.setPreferredSize(new Dimension(100, 21));
        jComboBoxListType.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jComboBoxListTypeActionPerformed(evt);
            }
        });
        SysAlmToolBar.add(jComboBoxListType);

        // Empty labels with zero height act as horizontal spacers between toolbar items; their gap
        // comes only from these size hints.
        jLabel3.setMaximumSize(new Dimension(20, 0));
        jLabel3.setMinimumSize(new Dimension(5, 0));
        jLabel3.setPreferredSize(new Dimension(20, 0));
        SysAlmToolBar.add(jLabel3);

        jButtonAckAlarm.setText("Ack Event");
        jButtonAckAlarm.setBorder(new SoftBevelBorder(BevelBorder.RAISED, null, new java.awt.Color(204, 204, 255), null, null));
        jButtonAckAlarm.setFocusable(false);
        jButtonAckAlarm.setMaximumSize(new Dimension(100, 20));
        jButtonAckAlarm.setMinimumSize(new Dimension(100, 20));
        jButtonAckAlarm.setPreferredSize(new Dimension(100, 20));
        jButtonAckAlarm.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonAckAlarmActionPerformed(evt);
            }
        });
        SysAlmToolBar.add(jButtonAckAlarm);

        jLabel1.setMaximumSize(new Dimension(20, 0));
        jLabel1.setMinimumSize(new Dimension(5, 0));
        jLabel1.setPreferredSize(new Dimension(20, 0));
        SysAlmToolBar.add(jLabel1);

        jButtonAckAll.setText("Ack All Events");
        jButtonAckAll.setBorder(new SoftBevelBorder(BevelBorder.RAISED, null, new java.awt.Color(204, 204, 204), null, null));
        jButtonAckAll.setFocusable(false);
        jButtonAckAll.setMaximumSize(new Dimension(100, 21));
        jButtonAckAll.setMinimumSize(new Dimension(100, 21));
        jButtonAckAll.setPreferredSize(new Dimension(100, 21));
        jButtonAckAll.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonAckAllActionPerformed(evt);
            }
        });
        SysAlmToolBar.add(jButtonAckAll);

        jLabel4.setMaximumSize(new Dimension(20, 0));
        jLabel4.setMinimumSize(new Dimension(5, 0));
        jLabel4.setPreferredSize(new Dimension(20, 0));
        SysAlmToolBar.add(jLabel4);

        // The icon is loaded from the classpath; if that resource is absent, getResource yields
        // null and the ImageIcon constructor throws.
        jButtonSave.setIcon(new ImageIcon(getClass().getResource("/main/Images/Export16.png")));
        jButtonSave.setText("Export");
        jButtonSave.setToolTipText("Export data to .CSV format file.");
        jButtonSave.setBorder(new SoftBevelBorder(BevelBorder.RAISED, null, new java.awt.Color(204, 204, 204), null, null));
        jButtonSave.setFocusable(false);
        jButtonSave.setMargin(new Insets(1, 14, 1, 14));
        jButtonSave.setMaximumSize(new Dimension(100, 21));
        jButtonSave.setMinimumSize(new Dimension(100, 21));
        jButtonSave.setPreferredSize(new Dimension(100, 21));
        jButtonSave.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonSaveActionPerformed(evt);
            }
        });
        SysAlmToolBar.add(jButtonSave);

        jLabel2.setMaximumSize(new Dimension(20, 0));
        jLabel2.setMinimumSize(new Dimension(5, 0));
        jLabel2.setPreferredSize(new Dimension(50, 0));
        SysAlmToolBar.add(jLabel2);

        searchBox1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        SysAlmToolBar.add(searchBox1);

        add(SysAlmToolBar, BorderLayout.NORTH);

        // Card names Current and History are assigned when the scroll panes are added below.
        jPanel1.setLayout(new CardLayout());

        // columnNames, canEdit, hasTreeMaps and colTypes are parallel arrays with one entry per
        // model column, eight for this table.
        jTableAlarms.setModel(new BaseTableModel(jTableAlarms, columnNames, canEdit, hasTreeMaps, colTypes));
        model = (BaseTableModel) jTableAlarms.getModel();
        jTableAlarms.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            AlarmCellRenderer almCellRenderer = new AlarmCellRenderer();
            // Default renderers are picked by the column class from colTypes: Integer for the
            // row-number column 0, Object for TimeStamp, Switch and Port, and String for Path,
            // Interface and Text.
            jTableAlarms.setDefaultRenderer(String.class, almCellRenderer);
            TableObjectRenderer objRenderer = new TableObjectRenderer();
            jTableAlarms.setDefaultRenderer(Object.class, objRenderer);
            almCellRenderer.setParent(this);

            RowNbrCellRenderer rowNbrCellRenderer = new RowNbrCellRenderer();
            jTableAlarms.setDefaultRenderer(Integer.class, rowNbrCellRenderer);
            rowNbrCellRenderer.setParent(this);
            almCellRenderer.setParent(this);
            objRenderer.setParent(this);
            objRenderer.setAlarmOption(true);
            //Set the selection model...
            jTableAlarms.getTableSelectionModel().setRowSelectionColumn(0);
            jTableAlarms.getTableSelectionModel().setTable(jTableAlarms);
        
            //Enable row or range selection...   
            jTableAlarms.getTableSelectionModel().setRowSelectionOnly(true);

            setSorter(new TableRowSorter<BaseTableModel>((BaseTableModel) jTableAlarms.getModel()));
            jTableAlarms.setRowSorter(getSorter());

            // With sorts-on-updates off, changed rows keep their place until a header click or a
            // toggleSortOrder call re-sorts.
            getSorter().setSortsOnUpdates(false);
        
            // One BaseObject instance is the comparator for the Switch and Port columns here and
            // for Switch in the history sorter, so its empty-value setting is shared by both
            // tables.
            BaseObject BaseObjComparator = new BaseObject();
            getSorter().setComparator(1, new TimeStamp());
            getSorter().setComparator(3, BaseObjComparator);
            getSorter().setComparator(2, BaseObjComparator);
        
            //Listen for when sortOrder changes
            getSorter().addRowSorterListener(
                new RowSorterListener() 
                {
                    public void sorterChanged(RowSorterEvent e) 
                    {
                        TableColumnModel columnModel = jTableAlarms.getColumnModel();
                        List sortKeys = e.getSource().getSortKeys();
                        RowSorter.SortKey sortkey = (RowSorter.SortKey) sortKeys.get(0);
                        // Only the primary sort key is read. Sorting on column 0, the row-number
                        // column, leaves the header icons unchanged; any other column moves the
                        // arrow to its own header and sets how the shared comparator orders empty
                        // cells: 1 when ascending, -1 when descending.
                        if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) 
                        {
                            if (sortkey.getColumn() == 0) 
                            {
                            } 
                            else 
                            {
                                // lastHeaderRenderer is one field for both tables, so a sort here
                                // can clear an arrow that was last drawn on a history header.
                                if (lastHeaderRenderer != null) 
                                {
                                    lastHeaderRenderer.setIcon(null);
                                }
                                // Sort keys carry model indices, so the model index is mapped to
                                // a view index before looking up the header.
                                TableColumn column = columnModel.getColumn(jTableAlarms.convertColumnIndexToView(sortkey.getColumn()));
                                // The cast holds for view columns 0 to 6, which get a
                                // HeaderRenderer in the loop below; SeqNbr gets none, but it is
                                // removed from the view.
                                JLabel headerRenderer = (JLabel) column.getHeaderRenderer();
                                lastHeaderRenderer = headerRenderer;
                                if (sortkey.getSortOrder() == SortOrder.ASCENDING) 
                                {
                                    headerRenderer.setIcon(new SmallUpArrow());
                                    BaseObjComparator.setEmptyReturnVal(1);
                                } 
                                else  
                                {
                                    headerRenderer.setIcon(new SmallDownArrow());
                                    BaseObjComparator.setEmptyReturnVal(-1);
                                }
                            }
                        }
                    }
                });

            // Stops one short of the last column, so SeqNbr gets no header renderer or width.
            // Indices here are view positions, equal to model indices because no column has yet
            // been moved or removed.
            for (int i = 0; i < columnNames.length - 1; i++)
            {
                TableColumn column = jTableAlarms.getColumnModel().getColumn(i);
                JLabel headerRenderer = new HeaderRenderer();
                column.setHeaderRenderer((TableCellRenderer) headerRenderer);

                if (i == 0)
                {
                    column.setPreferredWidth(30);
                }
                else if (i == 1)
                {
                    column.setPreferredWidth(130);
                    column.setMinWidth(130);
                    // TimeStamp starts with an up arrow and is stored as lastHeaderRenderer, so
                    // the first sort event clears it before drawing its own.
                    headerRenderer.setIcon(new SmallUpArrow());
                    lastHeaderRenderer = headerRenderer;
                }
                else if (i == 2)
                {
                    column.setPreferredWidth(150);
                    column.setMinWidth(100);
                }
                else if (i == 3)
                {
                    column.setPreferredWidth(150);
                    column.setMinWidth(150);
                }
                else if (i == 4)
                {
                    column.setPreferredWidth(220);
                    column.setMinWidth(220);
                }
                else if (i == 5)
                {
                    column.setPreferredWidth(180);
                }
                else if (i == 6)
                {
                    //180 character measure...
                    int width = jTableAlarms.getFontMetrics(jTableAlarms.getFont()).charWidth( 'W');
                    // Sized for 180 wide characters: a font whose W is 8 pixels gives 8 * 180 =
                    // 1440 pixels.
                    column.setPreferredWidth(width * 180);
                    headerRenderer.setHorizontalAlignment(JLabel.LEFT);
                }
            }

            // Set the view port...
            jTableAlarms.setPreferredScrollableViewportSize(new Dimension(1400, 250));

        // Two toggles on column 1: the first sorts TimeStamp ascending and the second flips it to
        // descending. Each fires the listener above, so the table opens descending with a down
        // arrow, and the shared comparator's empty value is at -1.
        getSorter().toggleSortOrder(1);
        getSorter().toggleSortOrder(1);
        // Both press and release go to the popup check, because isPopupTrigger is true on press on
        // some platforms and on release on others.
        jTableAlarms.addMouseListener(new MouseAdapter() 
        {
            public void mouseReleased(MouseEvent evt) { jTableAlarmsMouseReleased(evt); }
            public void mousePressed(MouseEvent evt) { jTableAlarmsMousePressed(evt); }
        });
        jScrollPane1.setViewportView(jTableAlarms);

        jPanel1.add(jScrollPane1, "Current");

        // The history model has five columns: row number, TimeStamp, Switch, Text and SeqNbr, with
        // parallel arrays of length five.
        jTableHistory.setModel(new BaseTableModel(jTableHistory, columnNamesH, canEditH, hasTreeMapsH, colTypesH));
        modelH = (BaseTableModel) jTableHistory.getModel();
        jTableHistory.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            AlarmCellRenderer almHCellRenderer = new AlarmCellRenderer();
            jTableHistory.setDefaultRenderer(String.class, almHCellRenderer);
            almHCellRenderer.setPortHistory(true);
            TableObjectRenderer objHRenderer = new TableObjectRenderer();
            jTableHistory.setDefaultRenderer(Object.class, objHRenderer);
            almHCellRenderer.setParent(this);
            objHRenderer.setParent(this);
            objHRenderer.setAlarmOption(true);

            RowNbrCellRenderer rowNbrCellHRenderer = new RowNbrCellRenderer();
            jTableHistory.setDefaultRenderer(Integer.class, rowNbrCellHRenderer);
            rowNbrCellHRenderer.setParent(this);
            //Set the selection model...
            jTableHistory.getTableSelectionModel().setRowSelectionColumn(0);
            jTableHistory.getTableSelectionModel().setTable(jTableHistory);

            //Enable row or range selection...   
            jTableHistory.getTableSelectionModel().setRowSelectionOnly(true);

            setHistorySorter(new TableRowSorter<BaseTableModel>((BaseTableModel) jTableHistory.getModel()));
            jTableHistory.setRowSorter(getHistorySorter());

            getHistorySorter().setSortsOnUpdates(false);

            // Only TimeStamp and Switch get comparators; column 2 reuses the alarm table's
            // BaseObjComparator instance.
            getHistorySorter().setComparator(1, new TimeStamp());
            getHistorySorter().setComparator(2, BaseObjComparator);
        
            getHistorySorter().addRowSorterListener(
                new RowSorterListener() 
                {
                    public void sorterChanged(RowSorterEvent e) 
                    {
                        TableColumnModel columnModel = jTableHistory.getColumnModel();
                        List sortKeys = e.getSource().getSortKeys();

                        RowSorter.SortKey sortkey = (RowSorter.SortKey) sortKeys.get(0);

                        if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) 
                        {
                            if (sortkey.getColumn() == 0) 
                            {
                            } 
                            else 
                            {
                                // Mirrors the alarm listener and writes the same
                                // lastHeaderRenderer field and the same shared comparator.
                                if (lastHeaderRenderer != null) 
                                {
                                    lastHeaderRenderer.setIcon(null);
                                }

                                TableColumn column = columnModel.getColumn(jTableHistory.convertColumnIndexToView(sortkey.getColumn()));
                                JLabel headerRenderer = (JLabel) column.getHeaderRenderer();
                                lastHeaderRenderer = headerRenderer;
                                if (sortkey.getSortOrder() == SortOrder.ASCENDING) 
                                {
                                    headerRenderer.setIcon(new SmallUpArrow());
                                    BaseObjComparator.setEmptyReturnVal(1);
                                } 
                                else  
                                {
                                    headerRenderer.setIcon(new SmallDownArrow());
                                    BaseObjComparator.setEmptyReturnVal(-1);
                                }
                            }
                        }
                    }
                });
        
            // Covers view columns 0 to 3; SeqNbr at 4 is skipped here and removed in the
            // constructor. Text gets the same 180-wide-character sizing as the alarm table.
            for (int i = 0; i < columnNamesH.length - 1; i++) 
            {
                TableColumn column = jTableHistory.getColumnModel().getColumn(i);

                JLabel headerRenderer = new HeaderRenderer();
                column.setHeaderRenderer((TableCellRenderer) headerRenderer);

                if (i == 0) 
                {
                    column.setPreferredWidth(30);
                } 
                else if (i == 1) 
                {
                    column.setPreferredWidth(130);
                    column.setMinWidth(130);
                    
                    headerRenderer.setIcon(new SmallUpArrow());
                    // Overwrites the value stored by the alarm loop, so from here
                    // lastHeaderRenderer points into the history table.
                    lastHeaderRenderer = headerRenderer;
                } 
                else if (i == 2) 
                {
                    column.setPreferredWidth(140);
                } 
                else if (i == 3) 
                {
                    //180 character measure...
                    int width = jTableHistory.getFontMetrics(jTableHistory.getFont()).charWidth( 'W');
                    column.setPreferredWidth(width * 180);
                    headerRenderer.setHorizontalAlignment(JLabel.LEFT);
                } 
            }

            // Set the view port...
            jTableHistory.setPreferredScrollableViewportSize(new Dimension(1400, 250));
        
            // Same double toggle: history opens descending on TimeStamp. Because this runs after
            // the alarm toggles, construction ends with the shared empty value at -1 and
            // lastHeaderRenderer on the history TimeStamp header.
            getHistorySorter().toggleSortOrder(1);
            getHistorySorter().toggleSortOrder(1);

        jTableHistory.addMouseListener(new MouseAdapter() 
        {
            public void mouseReleased(MouseEvent evt) { jTableHistoryMouseReleased(evt); }
            public void mousePressed(MouseEvent evt) { jTableHistoryMousePressed(evt); }
        });
        
        jScrollPane2.setViewportView(jTableHistory);

        jPanel1.add(jScrollPane2, "History");

        add(jPanel1, BorderLayout.CENTER);

    }// </editor-fold>//GEN-END:initComponents

    /**
    * This will load the list type
    * @param evt
    */
    private void jComboBoxListTypeActionPerformed(ActionEvent evt)//GEN-FIRST:event_jComboBoxListTypeActionPerformed
    {//GEN-HEADEREND:event_jComboBoxListTypeActionPerformed
        // The selected string serves as both card name and mode; only Current is matched exactly,
        // so any other item takes the History branch.
        String selList = (String) jComboBoxListType.getSelectedItem();
        CardLayout cl = (CardLayout) (jPanel1.getLayout());

        if (selList.equals("Current"))
        {
            cl.show(jPanel1, selList);
            UpdateCurrentAlarmCnt(0, true);

            // Making the ack buttons visible is also what marks the current table as active for
            // IsAlarmTableActive, which print and export rely on.
            jButtonAckAlarm.setVisible(true);
            jButtonAckAll.setVisible(true);
            searchBox1.setSearchObject(jTableAlarms);
            int [] sCols = jTableAlarms.getUserPreferenceSearchCols();
            
            searchBox1.setSearchObject(jTableAlarms);
            searchBox1.setSearchableColumns(mySearchCols, sCols);
            searchBox1.setColsToSearch(mySearchCols);
            
            jTableAlarms.setSearchColumns(mySearchCols);
        }
        else
        {
            // GlobalVar.portAlmHistoryRead is a global flag: history is fetched only while it is
            // false, so later History selections show the table as already loaded.
            // buildHistoryTable fills portHistoryTableData, which LoadHistTable then puts into the
            // history table.
            if (!GlobalVar.portAlmHistoryRead)
            {
                //Create the Get Alarm History Command object...
                GetAlarmHistoryCmd getHistCmd = new GetAlarmHistoryCmd();

                getHistCmd.buildHistoryTable(0, portHistoryTableData);

                //Load the history table with the history...
                LoadHistTable(portHistoryTableData);

                //Set it so the table has been read...
                GlobalVar.portAlmHistoryRead = true;
            }

            cl.show(jPanel1, selList);
            UpdateHistoryAlarmCnt(0, true);

            //Remove the ack button when in port history...
            jButtonAckAlarm.setVisible(false);
            // Hiding the ack buttons, rather than disabling them, is what IsAlarmTableActive
            // reads, so print and export now act on the history table.
            jButtonAckAll.setVisible(false);
            
            // Set the search box up for the table...
            int [] sCols = jTableHistory.getUserPreferenceSearchCols();
            
            searchBox1.setSearchableColumns(myHSearchCols, sCols);
            searchBox1.setColsToSearch(myHSearchCols);
            searchBox1.setSearchObject(jTableHistory);
            jTableHistory.setSearchColumns(myHSearchCols);
        }
}//GEN-LAST:event_jComboBoxListTypeActionPerformed

    /**
     * This function returns if the alarm screen is active or not...
     * @return active currently
     */
    public boolean IsAlarmTableActive()
    {
        // Visibility of Ack Event stands in for the showing card. SetSecurity only disables the
        // button, so a user without ack rights still counts as being on the current table.
        if (jButtonAckAlarm.isVisible()) return true;
        else return false;
    }
    
    /**
    * This lets the user select switches and acknowledges all events
    * on the selected switches.
    * @param evt
    */
    private void jButtonAckAllActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonAckAllActionPerformed
    {//GEN-HEADEREND:event_jButtonAckAllActionPerformed
        // The modal dialog is built from the current-events model before the empty check runs; it
        // is only shown when that table has rows.
        AlarmSwitchDlg switch_dialog = new AlarmSwitchDlg(GlobalVar.appMain, true, model);
        
        //Check for no alarms in the alarm table...
        if (model.getRowCount() != 0)
        {
            switch_dialog.setVisible(true);

            // Only return status 1 is acted on; any other status ends the method without a
            // message.
            if (switch_dialog.getReturnStatus() == 1)
            {
                if (switch_dialog.hasSelected())
                {
                    Switch[] myswitch = switch_dialog.getSelected();
                    String[] switch_name = new String[myswitch.length];

                    // Switches are passed to the command as names taken with toString, one per
                    // selected switch.
                    for (int i = 0; i < myswitch.length; i++) { switch_name[i] = myswitch[i].toString(); }

                    //Set the cursor...
                    CursorControl.startWaitCursor(this);
                    
                    //Ack the alarms...
                    AckAllAlarmsCmd almCmd = new AckAllAlarmsCmd(this);
                    // Passes 0 as the first argument, whereas the single-ack paths pass
                    // GlobalVar.serverHandle; the wait cursor started above is not reset in this
                    // method.
                    almCmd.execute(0, switch_name);
                }
                else JOptionPane.showMessageDialog(GlobalVar.appMain, "No events selected to be acked.", "WARNING", JOptionPane.WARNING_MESSAGE);
            }
        }
        else JOptionPane.showMessageDialog(GlobalVar.appMain, "No events selected to be acked.", "WARNING", JOptionPane.WARNING_MESSAGE);
    }//GEN-LAST:event_jButtonAckAllActionPerformed

    /**
    * This handles the single acknowledge pressing
    * @param evt
    */
    private void jButtonAckAlarmActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonAckAlarmActionPerformed
    {//GEN-HEADEREND:event_jButtonAckAlarmActionPerformed
        // Each Point's x is a view row, which has to be converted because sorting reorders rows:
        // if the descending sort puts model row 5 at the top, a selection at view row 0 reads
        // model row 5.
        ArrayList<java.awt.Point> selectedCells = jTableAlarms.getTableSelectionModel().getSelectedEntries();
        
        if (!selectedCells.isEmpty())
        {
            ArrayList<Alarm> alarms = new ArrayList();

            //Loop through the selected alarms...
            for (int i = 0; i < selectedCells.size(); i++)
            {
                int iRow = selectedCells.get(i).x;
            
                //Convert to the model row...
                iRow = jTableAlarms.convertRowIndexToModel(iRow);

                // Date and time come from the TimeStamp in column 1, the sequence number from
                // hidden column 7, and the object name from the Port in column 3, all read from
                // the model.
                TimeStamp myTimeStamp = (TimeStamp) model.getValueAt(iRow, 1);

                Alarm alarm = new Alarm();
                alarm.setType(AlarmConstants.I_ALARM_TYPE_PORT);

                //Set the alarm's sequence number...
                alarm.setSeqNbr((Long) model.getValueAt(iRow, SEQNBR_COL));
                alarm.setDate(myTimeStamp.getDate());
                alarm.setTime(myTimeStamp.getTime());
                alarm.setAlarmedObjName(((Port)model.getValueAt(iRow, PORTGRP_COL)).getObjectName());

                alarms.add(alarm);
            }

            AckAlarmCmd almCmd = new AckAlarmCmd(this, false, false, true);
            almCmd.execute(GlobalVar.serverHandle, alarms);
        }
        else JOptionPane.showMessageDialog(GlobalVar.appMain, "No events selected to be acked.", "WARNING", JOptionPane.WARNING_MESSAGE);
    }//GEN-LAST:event_jButtonAckAlarmActionPerformed

    /** This function updates the column names in the table
     * to reflect the user's name for them...
     */
    public void updateColumnName(int colNbr, String newName)
    {
        // colNbr is a view index of the alarm table. The history table shows only the blank,
        // TimeStamp, Switch and Text columns, with Text at ALARMTEXT_COL_H, so Port, Path and
        // Interface are renamed in the alarm table alone.
        columnNames[colNbr] = newName;
        
        // For example, colNbr 1 renames TimeStamp in both tables, colNbr 6 renames alarm column 6
        // and history column 3, and colNbr 4 (Path) changes the alarm table only.
        jTableAlarms.getColumnModel().getColumn(colNbr).setHeaderValue(newName);
        if (colNbr < PORTGRP_COL || colNbr == ALARMTEXT_COL)
            jTableHistory.getColumnModel().getColumn(colNbr == ALARMTEXT_COL ? ALARMTEXT_COL_H : colNbr).setHeaderValue(newName);
    }
    
    /**
     * This function is used to export from the history screen or
     * the alarm screen depending on which one is active.
     */
    private void jButtonSaveActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonSaveActionPerformed
    {//GEN-HEADEREND:event_jButtonSaveActionPerformed
        BaseTable jTable;
                
        // Same rule as the Export popup entry: the visible Ack Event button means the current
        // table.
        if (IsAlarmTableActive()) jTable = jTableAlarms;
        else jTable = jTableHistory;
        
        jTable.exportTable();
    }//GEN-LAST:event_jButtonSaveActionPerformed
    
    /*****************************History Popup table Section*****************************/
    
    /**
     * This function displays the popup menu with options for what you can do with the history
     * selection or selections.
     * @param evt
     */
    private void showIfHistoryMenuPopup(MouseEvent evt)
    {
        // Acts only on the platform's popup trigger; both the press and release handlers call it.
        if (evt.isPopupTrigger())
        {
            BaseTable source = (BaseTable)evt.getSource();
            int row = source.rowAtPoint(evt.getPoint());
            int column = source.columnAtPoint(evt.getPoint());
            
            int modelRow = source.convertRowIndexToModel(row);
            int modelCol = source.convertColumnIndexToModel(column);
            
            //Select the clicked cell unless several rows are selected...
            if (source.getSelectedRowCount() <= 1) source.getTableSelectionModel().setSelection(row, column);

            ArrayList<Point> selectedCells = source.getTableSelectionModel().getSelectedEntries();
            
            int nbrEntries = selectedCells.size();

            JPopupMenu popup = new JPopupMenu();

            Object obj = modelH.getValueAt(modelRow, modelCol);
            BaseObject baseObj = null;
            
            // Column 2 of the history model is Switch. Properties is added only for a single
            // selection whose object is a switch, with the port-ack right passed as its revise
            // flag.
            if (modelCol == 2 && nbrEntries <= 1) 
            {
                baseObj = (BaseObject) obj;
                if (baseObj.getObjectType() == BaseObject.OBJ_TYPE_SWITCH)
                {
                    //Check the security level of the user...
                    boolean canRevise = GlobalVar.userSecurity.checkAlarmSecurityBit(SecurityConstants.I_SECURITY_ALARM_PORT_ACK);

                    popup.add(GuiActions.getPropertiesAction((BaseObject) obj, canRevise, true));
                }
            }
            
            // The menu opens whenever anything is selected, whether or not an item was added
            // above.
            if (nbrEntries > 0) popup.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }

    /*****************************Alarm Popup table Section*****************************/    

    /**
     * This function displays the popup menu with options for what you can do with the alarm
     * selection or selections.
     * @param evt
     */
    private void showIfAlarmMenuPopup(MouseEvent evt)
    {
        if (evt.isPopupTrigger())
        {
            BaseTable source = (BaseTable)evt.getSource();
            int row = source.rowAtPoint(evt.getPoint());
            int column = source.columnAtPoint(evt.getPoint());
            
            int modelRow = source.convertRowIndexToModel(row);
            int modelCol = source.convertColumnIndexToModel(column);

            //Select the clicked cell unless several rows are selected...
            if (source.getSelectedRowCount() <= 1) source.getTableSelectionModel().setSelection(row, column);

            // After the selection update, these entries drive both the Ack Event action and the
            // single-selection checks below.
            ArrayList<Point> selectedCells = source.getTableSelectionModel().getSelectedEntries();
            
            int nbrEntries = selectedCells.size();

            //Create popup with the copy menu and the alarm ack for a single selection
            JPopupMenu popup = new JPopupMenu();

            //Create the acknowledge action...
            AbstractAction AckAlarm = new AbstractAction("Ack Event", null)
            {
                // The action works on the selectedCells obtained when the popup opened and builds
                // each Alarm the same way as jButtonAckAlarmActionPerformed, mapping view rows
                // through the alarm table's sorter.
                public void actionPerformed(ActionEvent e)
                { 
                    if (!selectedCells.isEmpty())
                    {
                        ArrayList<Alarm> alarms = new ArrayList();

                        //Loop through the selected alarms...
                        for (int i = 0; i < selectedCells.size(); i++)
                        {
                            int iRow = selectedCells.get(i).x;

                            //Convert to the model row...
                            iRow = jTableAlarms.convertRowIndexToModel(iRow);
                            
                            TimeStamp myTimeStamp = (TimeStamp) model.getValueAt(iRow, 1);

                            Alarm alarm = new Alarm();
                            alarm.setType(AlarmConstants.I_ALARM_TYPE_PORT);

                            //Set the alarm's sequence number...
                            alarm.setSeqNbr((Long) model.getValueAt(iRow, SEQNBR_COL));
                            alarm.setDate(myTimeStamp.getDate());
                            alarm.setTime(myTimeStamp.getTime());
                            alarm.setAlarmedObjName(((Port)model.getValueAt(iRow, PORTGRP_COL)).getObjectName());

                            alarms.add(alarm);
                        }

                        AckAlarmCmd almCmd = new AckAlarmCmd(PortAlmPanel.this, false, false, true);
                        almCmd.execute(GlobalVar.serverHandle, alarms);
                    }
                    else JOptionPane.showMessageDialog(GlobalVar.appMain, "No events selected to be acked.", "WARNING", JOptionPane.WARNING_MESSAGE);
                }
            };

            Object obj = model.getValueAt(modelRow, modelCol);
            BaseObject baseObj = null;
            
            //Check the security level of the user...
            boolean canRevise = GlobalVar.userSecurity.checkAlarmSecurityBit(SecurityConstants.I_SECURITY_ALARM_PORT_ACK);
            // Both flags test the same port-ack bit, so the ack entry and the Properties revise
            // flag share one right.
            boolean canAcknowledge = GlobalVar.userSecurity.checkAlarmSecurityBit(SecurityConstants.I_SECURITY_ALARM_PORT_ACK);

            popup.add(AckAlarm);

            // Without the right, the Ack Event entry stays in the menu but disabled.
            if (!canAcknowledge) AckAlarm.setEnabled(false);
                        
            //Handle selections of the object
            if (modelCol == PORTGRP_COL)
            {
                baseObj = (BaseObject) obj;
                // Copy, Go To and Properties are offered only for a single selection on a Port
                // cell whose object is not of the plain base-object type.
                if (baseObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT && nbrEntries <= 1) 
                {
                    popup.add(GuiActions.getCopyAction((BaseObject) obj));
                    popup.addSeparator();

                    popup.add(GuiActions.getGotoAction((BaseObject) obj, true, true, true, true));
                    popup.add(GuiActions.getPropertiesAction((BaseObject) obj, canRevise, true));
                }
            }
            
            if (nbrEntries > 0) popup.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }
    
    private void jTableAlarmsMouseReleased(MouseEvent evt)//GEN-FIRST:event_jTableAlarmsMouseReleased
    {//GEN-HEADEREND:event_jTableAlarmsMouseReleased
        // Press and release both route here; showIfAlarmMenuPopup itself checks isPopupTrigger, so
        // only one of them opens the menu.
        showIfAlarmMenuPopup(evt);
    }//GEN-LAST:event_jTableAlarmsMouseReleased

    private void jTableHistoryMouseReleased(MouseEvent evt)//GEN-FIRST:event_jTableHistoryMouseReleased
    {//GEN-HEADEREND:event_jTableHistoryMouseReleased
        showIfHistoryMenuPopup(evt);
    }//GEN-LAST:event_jTableHistoryMouseReleased

    private void jTableAlarmsMousePressed(MouseEvent evt)//GEN-FIRST:event_jTableAlarmsMousePressed
    {//GEN-HEADEREND:event_jTableAlarmsMousePressed
        showIfAlarmMenuPopup(evt);
    }//GEN-LAST:event_jTableAlarmsMousePressed

    private void jTableHistoryMousePressed(MouseEvent evt)//GEN-FIRST:event_jTableHistoryMousePressed
    {//GEN-HEADEREND:event_jTableHistoryMousePressed
        showIfHistoryMenuPopup(evt);
    }//GEN-LAST:event_jTableHistoryMousePressed

    /*Section for dealing with time zone changes*/
	
    //Note this is only doing the alarm table
    public void UpdateTimes()
    {	
        // Walks model rows, so no row is skipped by sorting or filtering. Each TimeStamp's text is
        // converted with the current time-zone setting and the pattern hh:mm:ssaa MM/dd/yy, then
        // parsed back into the same object.
        for (int i = 0; i < model.getRowCount(); i++)
        {
            TimeStamp timeStamp = (TimeStamp)model.getValueAt(i, 1);
            
            String timeStr = timeStamp.toString();

            //Set up the time zone handling...
            String DATE_FORMAT = "hh:mm:ssaa MM/dd/yy";

            String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(timeStr, GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
            
            // setFromText changes the object already held in the cell; setValueAt then stores it
            // again in column 1 of the model.
            timeStamp.setFromText(conTime, GlobalVar.timeZoneSettings.getTimeZone());
            
            model.setValueAt(timeStamp, i, 1);
        }
    }

    /*History Table Section*/
    
    //Note this is only doing the history table
    public void UpdateHistoryTimes()
    {
        // Same conversion as UpdateTimes, applied to every row of the history model.
        for (int i = 0; i < modelH.getRowCount(); i++)
        {
            TimeStamp timeStamp = (TimeStamp)modelH.getValueAt(i, 1);
            String timeStr = timeStamp.toString();
            
            //Set up the time zone handling...
            String DATE_FORMAT = "hh:mm:ssaa MM/dd/yy";

            String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(timeStr, GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
            
            timeStamp.setFromText(conTime, GlobalVar.timeZoneSettings.getTimeZone());
            
            modelH.setValueAt(timeStamp, i, 1);
        }
    }
    
    /**
     * This sends the notice to the table to update itself...
     */
    public void updateTable()
    {
        // Repaints only; neither model's data is touched.
        jTableAlarms.repaint();
        jTableHistory.repaint();
    }

    /**
     * Header label currently showing the sort arrow, shared by both tables' sort listeners;
     * initComponents sets it before any sort event runs.
     */
    public JLabel lastHeaderRenderer = null;
    private PortAlmPanel myRef;
    /**
     * Assigned in initComponents from the two tables' models and used for every cell read in this
     * class.
     */
    private BaseTableModel model, modelH;
    /**
     * Scratch reference used only in the constructor while removing the SeqNbr view columns.
     */
    private TableColumnModel colModel;
    /**
     * Filled by buildHistoryTable on the first History selection and passed to LoadHistTable.
     */
    private ArrayList<ArrayList<Object>> portHistoryTableData = new ArrayList();
    
    /**
     * Model indices of the eight-column alarm table: Port 3, Path 4, Interface 5, Text 6 and
     * SeqNbr 7.
     */
    public static final int PORTGRP_COL = 3;
    public static final int PATH_COL = 4;
	
    public static final int IFC_COL     = 5;
    public static final int ALARMTEXT_COL = 6;
    /**
     * Text in the five-column history table: 4 - 1 = 3.
     */
    public static final int ALARMTEXT_COL_H = (PATH_COL - 1);
    
    public static final int SEQNBR_COL = 7;
    /**
     * SeqNbr in the history table: 3 + 1 = 4, the same index the constructor removes from the
     * history view via PATH_COL.
     */
    public static final int SEQNBR_COL_H = ALARMTEXT_COL_H + 1;
    
    //This is the main table
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private String[] columnNames   = { "", "TimeStamp", "Switch", "Port", "Path", "Interface", "Text", "SeqNbr"};
    /**
     * Parallel to columnNames, one entry per model column; changing the column set means changing
     * all four arrays and the index constants above together.
     */
    private Class[]  colTypes      = { Integer.class, Object.class, Object.class, Object.class, String.class, String.class, String.class, Long.class};
    private boolean[] canEdit       = { false, false, false, false, false, false, false, false};
    private boolean[] hasTreeMaps   = { false, false, false, false, false, false, false, false};
    /**
     * Searchable alarm columns: every column except the row number (0) and SeqNbr (7).
     */
    private int [] mySearchCols = { 1, 2, PORTGRP_COL, PATH_COL, IFC_COL, ALARMTEXT_COL };
    /**
     * History search covers TimeStamp, Switch and Text: columns 1, 2 and 3.
     */
    private int [] myHSearchCols = { 1, 2, ALARMTEXT_COL_H };
    
    //History table Setup
    private String[] columnNamesH   = { "", "TimeStamp", "Switch", "Text", "SeqNbr"};
    /**
     * Parallel to columnNamesH, one entry for each of the five history model columns.
     */
    private Class[]  colTypesH      = { Integer.class, Object.class, Object.class, String.class, Long.class};
    private boolean[] canEditH       = { false, false, false, false, false};
    private boolean[] hasTreeMapsH   = { false, false, false, false, false};
    
    private javax.swing.JToolBar SysAlmToolBar;
    private javax.swing.JButton jButtonAckAlarm;
    private javax.swing.JButton jButtonAckAll;
    private javax.swing.JButton jButtonSave;
    private javax.swing.JComboBox jComboBoxListType;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private BaseTable jTableAlarms;
    private BaseTable jTableHistory;
    private SearchBox searchBox1;
    // End of variables declaration//GEN-END:variables

    /*Support Functions for diplaying certain alarms...*/
    
    /**
     * This function collects the alarms for the specific port so that
     * they can be displayed in the alarm box.
     * @param base_object
     */
    ArrayList<Alarm> getAlarms(BaseObject base_object)
    {
        // Collects every model row whose Port name equals base_object's name, regardless of the
        // current sort or filter, building each Alarm as the ack handlers do; returns an empty
        // list when nothing matches.
        ArrayList<Alarm> alarms = new ArrayList();

        //Loop through the alarm table looking for a match...
        for (int i = 0; i < jTableAlarms.getModel().getRowCount(); i++)
        {
            int row = i;
        
            // The Port cell is read from model column 3, and String.equals makes the match exact
            // and case-sensitive.
            String obj_name = ((Port)model.getValueAt(row, PORTGRP_COL)).getObjectName();

            if (obj_name.equals(base_object.getObjectName()))
            {
                //Create a new alarm for the matching row...
                TimeStamp myTimeStamp = (TimeStamp) model.getValueAt(row, 1);

                Alarm alarm = new Alarm();
                alarm.setType(AlarmConstants.I_ALARM_TYPE_PORT);

                //Set the alarm's sequence number...
                alarm.setSeqNbr((Long) model.getValueAt(row, SEQNBR_COL));

                alarm.setDate(myTimeStamp.getDate());
                alarm.setTime(myTimeStamp.getTime());
                alarm.setAlarmedObjName(((Port)model.getValueAt(row, PORTGRP_COL)).getObjectName());

                alarms.add(alarm);
            }
        }

        return alarms;
    }
    
    
}
