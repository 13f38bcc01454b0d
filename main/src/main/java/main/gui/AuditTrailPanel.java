/*
 * Shows audit-trail rows in a sortable, searchable table inside a floatable tab, with a row filter
 * that hides excluded users and, when switched on, rows outside a date range. The filter reads
 * shared state: the excluded-user array and its count, the on/off flag and two TimeStamp bounds.
 * setExcludedUsers and setDateRange change that state and then ask the table to re-run the filter.
 * LoadAuditTable replaces every row and resets a running count, which also restores the parent
 * tab's plain title and icon. The tab popup offers filters, printing, export and, if enabled,
 * floating.
 */
package main.gui;

import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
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

import project.api.data.TimeStamp;
import project.api.data.User;

/**
 * Panel for scrolling through activity audit trail
 */
public class AuditTrailPanel extends FloatablePanel {

	/**
	 * Model column indices, in the same order as columnNames and the parallel arrays below; the
	 * sequence-number column stays in the model but is removed from the view.
	 */
	public static final int NBR_COL = 0;
	public static final int TIMESTAMP_COL = 1;
	public static final int SOURCE_COL = 2;
	public static final int USER_COL = 3;
	public static final int TRANSACTION_COL = 4;
	public static final int TEXT_COL = 5;
	public static final int SEQNBR_COL = 6;

	/**
	 * Header label that currently shows the sort arrow, so the sorter listener can clear it when
	 * another column becomes the sort key.
	 */
	public JLabel lastHeaderRenderer = null;
	public boolean IsInitial = true;

	public long userFilter;
	public long dateFilter;

	private BaseTableModel model;
	private TableRowSorter<BaseTableModel> sorter;
	/**
	 * Row count kept by UpdateCurrentCnt, which never lets it go below zero.
	 */
	private int currentCnt;
	/**
	 * Only the first this many entries of ExcludedUsers are checked by LocateUser, so it must not
	 * exceed the array's length.
	 */
	private int nbrExcludedUsers = 0;
	private User[] ExcludedUsers = null;
	/**
	 * Inclusive bounds for the date filter, held with the year as an offset from 1980 and a
	 * 1-based month.
	 */
	private TimeStamp startTmStamp = null;
	private TimeStamp endTmStamp = null;
	private boolean bDateFilterOn = false;
	private String[] columnNames ={ "", "TimeStamp", "Source", "Username", "Transaction", "Text", "SeqNbr" };
	/**
	 * Column classes pick the default renderers set in initComponents: Integer for the row number,
	 * Object for the timestamp, String for the text columns.
	 */
	private Class[] colTypes = new Class[] {
		Integer.class, Object.class, String.class, String.class, String.class, String.class, Long.class
	};
	private boolean[] canEdit = new boolean [] {
		false, false, false, false, false, false, false
	};
	private boolean[] hasTreeMaps = new boolean [] {
		false, true, true, true, true, true, false
	};
	/**
	 * Model columns 1 to 5 are searchable; the row-number and sequence-number columns are left
	 * out.
	 */
	int[] mySearchCols = {1,2,3,4,5};

	/**
	 * Creates new form AuditTrailPanel
	 */
	public AuditTrailPanel() {
		// Must run first, since it creates the table and search box that every later step uses.
		initComponents();

		SetSearchProperties();

		// Removing the column only from the column model hides the sequence number while the model
		// and sorter still hold it.
		TableColumnModel colModel = jTableAuditTrail.getColumnModel();
		TableColumn removeCol=colModel.getColumn(SEQNBR_COL);
		jTableAuditTrail.removeColumn(removeCol);

		currentCnt=0;
		// Defaults give a range before any filter is set: the start is year offset 0, January 1,
		// 12:00:00, and the end is the current time.
		startTmStamp = new TimeStamp();
		endTmStamp = new TimeStamp();

		startTmStamp.setYear(0);
		startTmStamp.setMonth(1);
		startTmStamp.setDay(1);
		startTmStamp.setHour(12);
		startTmStamp.setMinute(0);
		startTmStamp.setSecond(0);

		GregorianCalendar cal = new GregorianCalendar();

		// Calendar.YEAR is stored as an offset from 1980, and Calendar.MONTH is 0-based, so 1 is
		// added to match the TimeStamp month.
		endTmStamp.setYear(cal.get(Calendar.YEAR)-1980);
		endTmStamp.setMonth(cal.get(Calendar.MONTH)+1);
		endTmStamp.setDay(cal.get(Calendar.DATE));
		endTmStamp.setHour(cal.get(Calendar.HOUR_OF_DAY));
		endTmStamp.setMinute(cal.get(Calendar.MINUTE));
		endTmStamp.setSecond(cal.get(Calendar.SECOND));

		sorter = new TableRowSorter<BaseTableModel>((BaseTableModel)jTableAuditTrail.getModel());
		jTableAuditTrail.setRowSorter(sorter);

		// Set up default user filters
		jTableAuditTrail.addBaseFilter(auditFilter);

		jTableAuditTrail.setSearchCols(mySearchCols);
		jTableAuditTrail.setAutoscrolls(false);

		sorter.setSortsOnUpdates(true);
		// A TimeStamp instance serves as the Comparator, because the column class is Object and
		// TableRowSorter would otherwise compare the cells' toString text.
		sorter.setComparator(TIMESTAMP_COL, new TimeStamp());
		sorter.addRowSorterListener(new RowSorterListener() {

			public void sorterChanged (RowSorterEvent e) {
				TableColumnModel columnModel = jTableAuditTrail.getColumnModel();
				// The first sort key is the primary one, whose column gets the arrow.
				List sortKeys = e.getSource().getSortKeys();
				RowSorter.SortKey sortkey = (RowSorter.SortKey) sortKeys.get(0);

				// Only sort-order changes move the arrow; re-sorts caused by data updates, and
				// sorting on the row-number column, leave the header icons alone.
				if(e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED &&
					sortkey.getColumn() != 0) {
					if (lastHeaderRenderer!=null) {
						lastHeaderRenderer.setIcon(null);
					}

					// The sort key holds a model index, so it is converted to a view index before
					// the header's renderer is looked up; every visible header got a
					// HeaderRenderer label in initComponents.
					TableColumn column =columnModel.getColumn(jTableAuditTrail.convertColumnIndexToView(sortkey.getColumn()));
					JLabel headerRenderer = (JLabel) column.getHeaderRenderer();
					lastHeaderRenderer = headerRenderer;

					if (sortkey.getSortOrder()==SortOrder.ASCENDING) {
						headerRenderer.setIcon(new SmallUpArrow());
					}
					else {
						headerRenderer.setIcon(new SmallDownArrow());
					}
				}
			}
		});

		// With no sort key yet, the first toggle sorts ascending and the second reverses it, so
		// the table opens newest first and the listener shows the down arrow.
		sorter.toggleSortOrder(TIMESTAMP_COL);
		sorter.toggleSortOrder(TIMESTAMP_COL);

		setUI(true, "Audit Trail", GlobalImages.auditTrailIcon16, false);

	}

	@Override
	public String getTitle() {
		return "Audit Trail";
	}

	@Override
	public ImageIcon getIcon() {
		return GlobalImages.auditTrailIcon16;
	}

	/*
	 * Design properties (tab name, column for searching) that need to be done regardless of
	 *  with search box is created by IDE.
	 */
	private void SetSearchProperties() {
		jTableAuditTrail.setSearchColumns(mySearchCols);// These columns are available for search
		jTableAuditTrail.setUserPrefName("AuditTrail.SearchCols");// Make it preference driven
		// Reads the user's saved search columns under the preference name set on the line above,
		// so the two calls must stay in this order.
		int[] sCols = jTableAuditTrail.getUserPreferenceSearchCols();

		searchBox1.setSearchObject(jTableAuditTrail);           // SearchBox searches which table?
		searchBox1.setSearchableColumns(mySearchCols, sCols);   // SearchBox can search columns and here are the defaults to set in the dropdown
		searchBox1.setColsToSearch(mySearchCols);               // SearchBox is filtered to show only these search cols in the dropdown
	}

	private void initComponents() {

		// Builds the toolbar (spacers, export button, search box) for the north edge and puts the
		// table, in a scroll pane inside a card panel, in the center.
		AuditTrailToolBar = new JToolBar();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jButtonSave = new JButton();
		jLabel1 = new JLabel();
		searchBox1 = new SearchBox();
		jPanel1 = new JPanel();
		jScrollPane1 = new JScrollPane();
		jTableAuditTrail = new BaseTable();

		AuditTrailToolBar.setFloatable(false);
		AuditTrailToolBar.setRollover(true);
        AuditTrailToolBar.setMaximumSize(new java.awt.Dimension(1000, 22));
        AuditTrailToolBar.setMinimumSize(new java.awt.Dimension(100, 22));
        AuditTrailToolBar.setPreferredSize(new java.awt.Dimension(100, 22));

        // Zero-height labels with fixed widths act only as horizontal spacers in the toolbar.
        jLabel2.setMaximumSize(new java.awt.Dimension(350, 0));
        jLabel2.setMinimumSize(new java.awt.Dimension(5, 0));
        jLabel2.setPreferredSize(new java.awt.Dimension(350, 0));
        AuditTrailToolBar.add(jLabel2);

        jLabel3.setText("               ");
        AuditTrailToolBar.add(jLabel3);

        jButtonSave.setIcon(new ImageIcon(getClass().getResource("/main/Images/Export16.png"))); // NOI18N
        jButtonSave.setText("Export");
        jButtonSave.setToolTipText("Export data to CSV file format.");
        jButtonSave.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButtonSave.setFocusable(false);
        jButtonSave.setMaximumSize(new java.awt.Dimension(109, 21));
        jButtonSave.setMinimumSize(new java.awt.Dimension(109, 21));
        jButtonSave.setPreferredSize(new java.awt.Dimension(109, 21));
        jButtonSave.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jButtonSaveActionPerformed(evt);
                }
            });
        AuditTrailToolBar.add(jButtonSave);

        jLabel1.setMaximumSize(new java.awt.Dimension(40, 0));
        jLabel1.setMinimumSize(new java.awt.Dimension(5, 0));
        jLabel1.setPreferredSize(new java.awt.Dimension(40, 0));
        AuditTrailToolBar.add(jLabel1);

        // Put in search box with light gray border so it stands out
        searchBox1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        AuditTrailToolBar.add(searchBox1);

        add(AuditTrailToolBar, java.awt.BorderLayout.NORTH);

        jPanel1.setLayout(new java.awt.CardLayout());
        // The model is built from the parallel column arrays and cached in the model field for
        // LoadAuditTable.
        jTableAuditTrail.setModel(new BaseTableModel(jTableAuditTrail, columnNames, canEdit, hasTreeMaps, colTypes));
        model = (BaseTableModel)jTableAuditTrail.getModel();

        jTableAuditTrail.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jTableAuditTrail.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Set renderer for default table behavior
        AlarmCellRenderer almCellRenderer = new AlarmCellRenderer();
        TableObjectRenderer objRenderer = new TableObjectRenderer();
        // Renderers are chosen by column class: the timestamp column uses the object renderer with
        // its alarm option, and the String columns use the alarm renderer.
        jTableAuditTrail.setDefaultRenderer(Object.class, objRenderer);
        objRenderer.setParent(this);
        objRenderer.setAlarmOption(true);
        jTableAuditTrail.setDefaultRenderer(String.class, almCellRenderer);
        almCellRenderer.setParent(this);

        // Set renderer when adding row numbers to table
        RowNbrCellRenderer rowNbrCellRenderer = new RowNbrCellRenderer();
        jTableAuditTrail.setDefaultRenderer(Integer.class, rowNbrCellRenderer);
        rowNbrCellRenderer.setParent(this);
        // Selection is driven from column 0 and covers whole rows only.
        jTableAuditTrail.getTableSelectionModel().setRowSelectionColumn(0);
        jTableAuditTrail.getTableSelectionModel().setTable(jTableAuditTrail);
        jTableAuditTrail.getTableSelectionModel().setRowSelectionOnly(true);

        // The loop stops before the last name, so the sequence column, which the constructor
        // removes later, gets no header renderer.
        for (int i=0; i<columnNames.length-1; i++) {
			TableColumn column = jTableAuditTrail.getColumnModel().getColumn(i);
			javax.swing.JLabel headerRenderer = new HeaderRenderer();
			column.setHeaderRenderer((TableCellRenderer) headerRenderer);
			if (i==NBR_COL) {
				column.setPreferredWidth(30);
			}
			else if (i==TIMESTAMP_COL) {
				column.setPreferredWidth(130);
				// The timestamp header starts with the up arrow and is remembered, so the first
				// sort change can clear it.
				headerRenderer.setIcon(new SmallUpArrow());
				lastHeaderRenderer = headerRenderer;
			}
			else if (i==SOURCE_COL) {
				column.setPreferredWidth(60);
			}
			else if (i==USER_COL) {
				column.setPreferredWidth(110);
			}
			else if (i==TRANSACTION_COL) {
				column.setPreferredWidth(200);
			}
			else if (i==TEXT_COL) {
				// The text column is 180 times the width of 'W' in the table font; a 7-pixel 'W'
				// gives 1260 pixels.
				int width = jTableAuditTrail.getFontMetrics(jTableAuditTrail.getFont()).charWidth('W');
				column.setPreferredWidth(width*180);
				headerRenderer.setHorizontalAlignment(SwingConstants.LEFT);
			}
		}
        jTableAuditTrail.setPreferredScrollableViewportSize(new java.awt.Dimension(1400, 250));
        // Both press and release are checked, because platforms differ on which of the two counts
        // as the popup trigger.
        jTableAuditTrail.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jTableAuditTrailMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jTableAuditTrailMouseReleased(evt);
            }
        });
        jScrollPane1.setViewportView(jTableAuditTrail);

        jPanel1.add(jScrollPane1, "card2");

        add(jPanel1, java.awt.BorderLayout.CENTER);
    }

	/**
	 * A new menu is built each time getPopup is called; the Filters item opens
	 * AuditTrailPropDialog, which shows itself in its own constructor.
	 */
	public JPopupMenu CreateTabPopup() {

		JPopupMenu TabPopup = new JPopupMenu();  // Allocate Popup menu

		Action settingMenuItem = new AbstractAction("Filters",GlobalImages.filterIcon16) {
			public void actionPerformed(ActionEvent e) {
				 new AuditTrailPropDialog();
			}
		};

		Action printMenuItem = new AbstractAction("Print",GlobalImages.printIcon16) {
			public void actionPerformed(ActionEvent e) {
				// The message box is shown first, and printing is queued with invokeLater, so the
				// current event finishes and the box can appear before printing starts; the box is
				// disposed after printing or after a PrinterException.
				InfoMsgBox infoMsg = new InfoMsgBox("\n\n\n\tPreparing to print... please wait.");
				infoMsg.setVisible(true);

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						try {
							DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
							// The header carries the time of printing, and JTable.print fills
							// "{0}" in the footer with the page number.
							MessageFormat headerFormat = new MessageFormat("Audit Trail - "+df.format(new Date()));
							MessageFormat footerFormat = new MessageFormat("- {0} -");
							jTableAuditTrail.print(JTable.PrintMode.FIT_WIDTH, headerFormat, footerFormat);
						}
						catch (java.awt.print.PrinterException pe) {
							System.err.println("Error printing: " + pe.getMessage());
							JOptionPane.showMessageDialog(AuditTrailPanel.this, "Error printing: " + pe.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						infoMsg.dispose();
					}
				});
			}
		};

		Action saveMenuItem = new AbstractAction("Export",GlobalImages.export16) {
			public void actionPerformed(ActionEvent e) {
				jTableAuditTrail.exportTable();
			}
		};

		Action tearoutMenuItem = new AbstractAction("Float",GlobalImages.tearout) {
			public void actionPerformed(ActionEvent e) {
				Tearout();
			}
		};

		TabPopup.add(settingMenuItem);
		TabPopup.add(printMenuItem);
		TabPopup.addSeparator();
		TabPopup.add(saveMenuItem);
		// The float item appears only when tearout is enabled for this panel.
		if (isTearoutEnabled()) {
			TabPopup.addSeparator();
			TabPopup.add(tearoutMenuItem);
		}

		return TabPopup;
	}

	/**
	 * colNbr serves both as an index into columnNames and as a view column index, so it has to
	 * name a visible column that still sits at its model position.
	 */
	public void updateColumnName(int colNbr, String newName) {
		columnNames[colNbr] = newName;
		jTableAuditTrail.getColumnModel().getColumn(colNbr).setHeaderValue(newName);
	}

	/************************************************
	 * USER FILTER
	 */
	/**
	 * BaseFilter user filter.
	 */
	public RowFilter<Object, Object> auditFilter = new RowFilter<Object, Object>() {
		@Override
		public boolean include(Entry<?, ?> entry) {

			// Values are read by model index, so the sequence column's removal from the view does
			// not shift them.
			String user = (String)entry.getValue(USER_COL);
			TimeStamp timeStamp = (TimeStamp)entry.getValue(TIMESTAMP_COL);

			// If Excluded users is not empty, determine if this user should be excluded
			if (ExcludedUsers==null || !LocateUser(ExcludedUsers, user)) {

				// Determine if Date filter is on
				//  If 'Off', then return all data rows
				//  If 'On', display only if in the specified date range.
				if (!bDateFilterOn) {
					return true;
				}
				else {
					if (InDateRange(timeStamp)) {
						return true;
					}
				}
			}
			return false;
		}
	};

	/**
	 * Only the first nbr entries of users are checked; passing null turns off user exclusion, and
	 * resetting the base filter makes the table apply the change at once.
	 */
	public void setExcludedUsers(int nbr, User[] users) {
		nbrExcludedUsers = nbr;
		ExcludedUsers = users;
		jTableAuditTrail.resetBaseFilter(auditFilter);
	}

	public User[] getExcludedUsers() {
		return ExcludedUsers;
	}

	// Return true if user in excluded list
	public boolean LocateUser(User[] userList, String name) {
		// Matches are case-insensitive on getObjectName and stop at the first hit; a count of zero
		// always gives false.
		boolean bLocated = false;
		for (int i=0; i<nbrExcludedUsers && !bLocated; i++) {
			if (name.equalsIgnoreCase(userList[i].getObjectName())) {
				bLocated = true;
			}
		}
		return bLocated;
	}

	/************************************************
	 * DATE FILTER
	 ************************************************/
	public void setDateRange(GregorianCalendar startCal, GregorianCalendar endCal, boolean bFilterOn) {
		// Both bounds are stored even when the filter is off, so getStartDate and getEndDate still
		// return them; calendar fields are changed to the TimeStamp layout, with a 24-hour hour.
		bDateFilterOn = bFilterOn;

		startTmStamp.setYear(startCal.get(Calendar.YEAR)-1980);
		startTmStamp.setMonth(startCal.get(Calendar.MONTH)+1);
		startTmStamp.setDay(startCal.get(Calendar.DATE));
		startTmStamp.setHour(startCal.get(Calendar.HOUR_OF_DAY));
		startTmStamp.setMinute(startCal.get(Calendar.MINUTE));
		startTmStamp.setSecond(startCal.get(Calendar.SECOND));

		endTmStamp.setYear(endCal.get(Calendar.YEAR)-1980);
		endTmStamp.setMonth(endCal.get(Calendar.MONTH)+1);
		endTmStamp.setDay(endCal.get(Calendar.DATE));
		endTmStamp.setHour(endCal.get(Calendar.HOUR_OF_DAY));
		endTmStamp.setMinute(endCal.get(Calendar.MINUTE));
		endTmStamp.setSecond(endCal.get(Calendar.SECOND));

		jTableAuditTrail.resetBaseFilter(auditFilter);
	}

	public GregorianCalendar getStartDate() {

		// Reverses setDateRange: the 24-hour hour is split into HOUR and AM_PM, so 15 becomes HOUR
		// 3 with PM and 12 becomes HOUR 0 with PM; milliseconds keep the value of the current
		// time.
		GregorianCalendar cal = new GregorianCalendar();

		cal.set(Calendar.YEAR, startTmStamp.getYear()+1980);
		cal.set(Calendar.MONTH, startTmStamp.getMonth()-1);
		cal.set(Calendar.DATE, startTmStamp.getDay());
		int hour = startTmStamp.getHour();
		if (hour>=12) {
			hour -= 12;
		}
		cal.set(Calendar.HOUR, hour);
		cal.set(Calendar.MINUTE, startTmStamp.getMinute());
		cal.set(Calendar.SECOND, startTmStamp.getSecond());

		if (startTmStamp.getHour() >= 12) {
			cal.set(Calendar.AM_PM, Calendar.PM);
		}
		else {
			cal.set(Calendar.AM_PM, Calendar.AM);

		}

		return cal;

	}

	public GregorianCalendar getEndDate() {

		// Same conversion as getStartDate, applied to the end bound.
		GregorianCalendar cal = new GregorianCalendar();

		cal.set(Calendar.YEAR, endTmStamp.getYear()+1980);
		cal.set(Calendar.MONTH, endTmStamp.getMonth()-1);
		cal.set(Calendar.DATE, endTmStamp.getDay());

		int hour = endTmStamp.getHour();
		if (hour>=12) {
			hour -= 12;
		}
		cal.set(Calendar.HOUR, hour);
		cal.set(Calendar.MINUTE, endTmStamp.getMinute());
		cal.set(Calendar.SECOND, endTmStamp.getSecond());

		if (endTmStamp.getHour() >= 12) {
			cal.set(Calendar.AM_PM, Calendar.PM);
		}
		else {
			cal.set(Calendar.AM_PM, Calendar.AM);
		}

		return cal;
	}

	public boolean getDateFilter () {
		return bDateFilterOn;

	}

	/**
	 * A row is rejected only when compare gives exactly -1 against the start or exactly 1 against
	 * the end; any other result keeps it.
	 */
	private boolean InDateRange(TimeStamp tmStamp) {
    	boolean bInDateRange = true;

		// Make sure given time is after, or at, the start date
		if (tmStamp.compare(tmStamp, startTmStamp)==-1) {
			return false;
		}

		// Make sure given time is before, or at, the end date
		if (tmStamp.compare(tmStamp, endTmStamp)==1) {
			return false;
		}

		return bInDateRange;
	}

	//***********************************************************************************************
	//
	// BUILT-IN FUNCTION CODE
	//
	//***********************************************************************************************

	private void jTableAuditTrailMouseReleased(java.awt.event.MouseEvent evt) {
		// if right mouse button clicked (or me.isPopupTrigger())
		if (evt.isPopupTrigger()) {
			JPopupMenu popup = new JPopupMenu();
			popup.show(evt.getComponent(), evt.getX(), evt.getY());
		}
	}

	private void jButtonSaveActionPerformed(java.awt.event.ActionEvent evt) {
		jTableAuditTrail.exportTable();
	}

	private void jTableAuditTrailMousePressed(java.awt.event.MouseEvent evt) {
		// if right mouse button clicked (or me.isPopupTrigger())
		if (evt.isPopupTrigger()) {
			JPopupMenu popup = new JPopupMenu();
			popup.show(evt.getComponent(), evt.getX(), evt.getY());
		}
	}

	public BaseTable getTable() {
		return jTableAuditTrail;
	}

	public int GetCurrentCnt() {
		return currentCnt;
	}

	/**
	 * cnt may be negative; with a count of 3 and cnt -5 the sum is clamped to 0.
	 */
	public void UpdateCurrentCnt(int cnt, boolean bCurrent) {
		currentCnt += cnt;

		if (currentCnt<0) {
			currentCnt = 0;
		}

		ReviseParentTab();
	}

	/**
	 * Resets the first status tab that holds an AuditTrailPanel to the plain icon and title, which
	 * replaces any filter icon the filter dialog set.
	 */
	private void ReviseParentTab () {
		TabbedPaneWithCloseButton tp = GlobalVar.appMain.getStatusTabbedPane();

		for (int i=0; i<tp.getTabCount(); i++) {
			if (tp.getComponentAt(i) instanceof AuditTrailPanel) {
				GlobalVar.appMain.getStatusTabbedPane().setIconAt(i, GlobalImages.auditTrailIcon16);
				GlobalVar.appMain.getStatusTabbedPane().setTitleAt(i, "Audit Trail");
				break;
			}
		}
	}

	public void LoadAuditTable(ArrayList<ArrayList<Object>> tableData) {
		// The count is zeroed before the rows are added, so after UpdateCurrentCnt it equals
		// tableData.size().
		model.invokeClear();
		currentCnt = 0;
		model.invokeInitRows(tableData);
		UpdateCurrentCnt(tableData.size(), true);
	}

	@Override
	public boolean TabClosing() {
		return true;
	}

	@Override
	public JPopupMenu getPopup() {
		return CreateTabPopup();
	}

	private JToolBar AuditTrailToolBar;
	private JButton jButtonSave;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private BaseTable jTableAuditTrail;
	private SearchBox searchBox1;

}
