/*
 * Swing panel that runs a data path test on a set of blades and shows the results. Blades (Pim
 * objects) are dropped or pasted into empty rows of the Test table. That table starts with 40
 * blank rows and sorts blank rows after filled ones, and DropPims requires empty target rows, no
 * duplicates and a single switch. Start copies the parameter combos into a DataPathParms for
 * DataPathBoardCmd, setTstId stores a test id, and each DataPathPollResults given to updateTable
 * updates status and sample cells and appends PortStats to vTestResults. Test Results builds the
 * Results card from the selected rows' stats, and Stop, tab closing and an inactive test state all
 * end in doStop, which re-enables the idle controls.
 */
package main.gui;

import ipath.cmds.DataPathBoardCmd;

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

import project.api.DataPathAPI;
import project.api.data.BaseObject;
import project.api.data.DataGenParms;
import project.api.data.DataPathParms;
import project.api.data.DataPathPollResults;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.PortStats;

/**
 *  The DataPathBoardPanel class defines the Panel that supports (data path) blade testing.
 */
public class DataPathBoardPanel
extends FloatablePanel {

	/**
	 * Model column indexes of the blade table; NBR_COL is also the row-selection column of both
	 * tables, so a click in it selects whole rows.
	 */
	public static final int NBR_COL = 0;
	public static final int PIM_COL = 1;
	public static final int STATUS_COL = 2;
	public static final int PHASE_COL = 3;


	public static final String strZero = "0000000000000000";
	/**
	 * Status texts written into STATUS_COL: strNotStarted when a blade is dropped, strNoStatus at
	 * start, then strNoErrors or strErrors from updateTable. strNoErrors only replaces
	 * strNoStatus, so a row that once shows strErrors keeps it for the rest of the run.
	 */
	public static final String strNotStarted = "Stopped";
	public static final String strNoStatus = "No Status";
	public static final String strNoErrors = "No Errors";
	public static final String strErrors = "Errors Found";

	/**
	 * Set through setTstId and sent with swiHandle to StopDataPath by doStop.
	 */
	public int testId = 0;    // test id to associate with the callback
	/**
	 * Copied from the first blade in doStartProcess; DropPims keeps every blade on one switch, so
	 * one handle covers the whole test.
	 */
	public int swiHandle = 0;   // switch handle used to stop the dataPath test from this thread

	/** Creates new form DataPathBoardPanel */
	public DataPathBoardPanel() {
		// Must run first: it creates the tables, the model field and the combos that the rest of
		// the constructor uses.
		initComponents();
		// The Test card is shown first; the Results card is only reached through Test Results.
		CardLayout cl = (CardLayout) jPanel2.getLayout();
		cl.show(jPanel2, "Test");
		// Each addBlankEntry inserts at index i, so the 40 blank rows are added in order, and one
		// fire for rows 0 to 39 follows the loop.
		for (int i = 0;i < 40;i++) {
			// pre-initialize the table with 40 empty entries
			addBlankEntry(i);
		}

		model.fireTableRowsInserted(0, 39);
		jTableDataGen.validate();

		// GUI controls specific to this screen
		jFormattedTextFieldBitPattern.setDisabledTextColor(Color.gray);
		// Stays read-only until the User Defined pattern is chosen, when
		// jComboBoxPatternActionPerformed makes it editable.
		jFormattedTextFieldBitPattern.setEditable(false);
		// Together with setHexOnly, 16 hex digits of 4 bits each give the 64 bits named by the
		// "User Defined - 64 bit" choice.
		jFormattedTextFieldBitPattern.setTextLimit(16);

		// setup search list columns for search
		jTableDataGen.setSearchColumns(mySearchCols);
		// Key under which the table stores the user's chosen search columns; the stored set is
		// then handed to searchBox1.
		jTableDataGen.setUserPrefName("DataPathBoard.SearchCols");
		int[] sCols = jTableDataGen.getUserPreferenceSearchCols();
		searchBox1.setSearchObject(jTableDataGen);
		searchBox1.setSearchableColumns(mySearchCols, sCols);

		//Retrieve last selected options
		jComboBoxLoopback.setSelectedItem(GlobalVar.userPreferences.get("DataPathBoard.Loopback", "Internal"));
		// JComboBox.setSelectedItem always fires the action listener, so each restore runs its
		// handler: pattern and speed get their codes and the same value is written back to
		// preferences. Pattern is restored before speed, so a saved 8G or 16G speed turns a saved
		// CJPAT, CRPAT or CSPAT into PRBS7.
		jComboBoxPattern.setSelectedItem(GlobalVar.userPreferences.get("DataPathBoard.Pattern", "CJPAT"));
		jComboBoxSpeed.setSelectedItem(GlobalVar.userPreferences.get("DataPathBoard.Speed", "1G FibChn"));
		jComboBoxPair.setSelectedItem(GlobalVar.userPreferences.get("DataPathBoard.Paired", "Static"));

		// Only the User Defined pattern shows the saved bit pattern; any other pattern leaves the
		// field empty.
		if (((String) jComboBoxPattern.getSelectedItem()).equals("User Defined - 64 bit")) {
			jFormattedTextFieldBitPattern.setText(GlobalVar.userPreferences.get("DataPathBoard.UserPattern", ""));
		}
		else {
			jFormattedTextFieldBitPattern.setText("");
		}

		//Disable Stop button, buttons reflecting the results of the last test
		jButtonStop.setEnabled(false);
		// Stop waits for setTstId, and Test is off because the Test card is already showing.
		jButtonTestDetails.setEnabled(false);
		// Results is available at once; with no test run yet vTestResults is empty and the Results
		// table comes up empty.
		jButtonTestResults.setEnabled(true);

		setUI(false, "Bad Paths", GlobalImages.circuitMgrIcon16, true);
	}

	@Override
	public ImageIcon getIcon() {
		return GlobalImages.circuitMgrIcon16;
	}

	/**
	 * Builds the component tree: a titled parameter panel and eight buttons on top, and below them
	 * a CardLayout panel whose "Test" and "Results" cards each hold a SearchBox over a BaseTable.
	 * Each table also gets its sorter, comparators, header renderers, column widths and, for the
	 * object column, a CustomTableCellEditor.
	 */
	private void initComponents() {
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
		jFormattedTextFieldBitPattern = new ExtTextField();
		jLabelSpeed = new JLabel();
		jLabel1 = new JLabel();
		jLabelPattern3 = new JLabel();
		jComboBoxSpeed = new JComboBox();
		jLabelPattern1 = new JLabel();
		jComboBoxPair = new JComboBox();
		jPanel2 = new JPanel();
		jDetailsPanel = new JPanel();
		searchBox1 = new SearchBox();
		jScrollPane1 = new JScrollPane();
		jTableDataGen = new BaseTable();
		JResultsPanel = new JPanel();
		searchBox2 = new SearchBox();
		jScrollPane3 = new JScrollPane();
		jTableDataGen1 = new BaseTable();

		jScrollPane2.setAutoscrolls(true);
		jScrollPane2.setPreferredSize(new Dimension(802, 0));

		jPanel11.setMinimumSize(new Dimension(5, 5));
		jPanel11.setPreferredSize(new Dimension(600, 0));
		jPanel11.setLayout(new BorderLayout());

		jPanel7.setPreferredSize(new Dimension(0, 185));

		jButtonAddEntry.setIcon(new ImageIcon(this.getClass().getResource("/main/Images/Add16.png")));
		jButtonAddEntry.setText("Add Entry");
		jButtonAddEntry.setToolTipText("Add an empty entry to the table.");
		jButtonAddEntry.setMargin(new Insets(2, 4, 2, 4));
		// Each button and combo listener only forwards to a named handler method below, where the
		// work is done.
		jButtonAddEntry.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAddEntryActionPerformed(evt);
			}
		});

		jButtonRemoveEntry.setIcon(new ImageIcon(this.getClass().getResource("/main/Images/Remove16.png")));
		jButtonRemoveEntry.setText("Remove Entry");
		jButtonRemoveEntry.setToolTipText("Remove currently selected entries from table.");
		jButtonRemoveEntry.setMargin(new Insets(2, 4, 2, 4));
		jButtonRemoveEntry.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonRemoveEntryActionPerformed(evt);
			}
		});

		jButtonPrint.setIcon(new ImageIcon(this.getClass().getResource("/main/Images/Print16.png")));
		jButtonPrint.setText("Print");
		jButtonPrint.setToolTipText("");
		jButtonPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonPrintActionPerformed(evt);
			}
		});

		jButtonSave.setIcon(new ImageIcon(this.getClass().getResource("/main/Images/Export16.png")));
		jButtonSave.setText("Export");
		jButtonSave.setToolTipText("");
		jButtonSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonSaveActionPerformed(evt);
			}
		});

		jButtonStart.setIcon(new ImageIcon(this.getClass().getResource("/main/Images/OK16.png")));
		jButtonStart.setText("Start");
		jButtonStart.setToolTipText("");
		jButtonStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonStartActionPerformed(evt);
			}
		});

		jButtonStop.setIcon(new ImageIcon(this.getClass().getResource("/main/Images/Cancel16.png")));
		jButtonStop.setText("Stop");
		jButtonStop.setToolTipText("");
		jButtonStop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonStopActionPerformed(evt);
			}
		});

		jButtonTestDetails.setIcon(new ImageIcon(this.getClass().getResource("/main/Images/Detective16.png")));
		jButtonTestDetails.setText("Test");
		jButtonTestDetails.setToolTipText("");
		jButtonTestDetails.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonTestDetailsActionPerformed(evt);
			}
		});

		jButtonTestResults.setIcon(new ImageIcon(this.getClass().getResource("/main/Images/Detective16.png")));
		jButtonTestResults.setText("Results");
		jButtonTestResults.setToolTipText("");
		jButtonTestResults.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonTestResultsActionPerformed(evt);
			}
		});

		jPanel1.setBorder(BorderFactory.createTitledBorder("Data Path Parameters"));

		// Order matters: pattern codes 1 to 7 follow it, and the speed handler treats indexes
		// below 3 (CJPAT, CRPAT, CSPAT) as the patterns to replace with PRBS7 at 8G and 16G.
		jComboBoxPattern.setModel(new DefaultComboBoxModel<String>(new String[] { "CJPAT", "CRPAT", "CSPAT", "PRBS7", "PRBS23", "PRBS31", "User Defined - 64 bit"}));
		jComboBoxPattern.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jComboBoxPatternActionPerformed(evt);
			}
		});

		jLabelPattern.setText("Pattern:");

		// The selected index, not the text, goes to setLoopBack: Internal gives 0, External gives
		// 1.
		jComboBoxLoopback.setModel(new DefaultComboBoxModel<String>(new String[] { "Internal", "External"}));
		jComboBoxLoopback.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jComboBoxLoopbackActionPerformed(evt);
			}
		});

		jFormattedTextFieldBitPattern.setHexOnly(true);
		// The user bit pattern is saved only on focus loss, not on each keystroke.
		jFormattedTextFieldBitPattern.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				jFormattedTextFieldBitPatternFocusLost(evt);
			}
		});

		jLabelSpeed.setText("Port Speed:");

		jLabel1.setText("Bit Pattern:");

		jLabelPattern3.setText("Loopback:");

		// The handler turns each label into a numeric speed code for setPortSped; "Auto" gives 0.
		jComboBoxSpeed.setModel(new DefaultComboBoxModel<String>(new String[] { "1G FibChn", "2G FibChn", "4G FibChn", "8G FibChn", "16G FibChn", "1G Ethernet", "10G Ethernet", "Auto"}));
		jComboBoxSpeed.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jComboBoxSpeedActionPerformed(evt);
			}
		});

		jLabelPattern1.setText("Pair:");

		// The selected index goes to setTestPair: Static gives 0, Sliding gives 1.
		jComboBoxPair.setModel(new DefaultComboBoxModel<String>(new String[] { "Static", "Sliding" }));
		jComboBoxPair.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jComboBoxPairActionPerformed(evt);
			}
		});

		// Parameter panel in two columns of label and control pairs (Pair and Pattern; Port Speed
		// and Bit Pattern), with Loopback at the right.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
								.addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
										.addComponent(jLabelPattern, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jComboBoxPattern, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addGroup(jPanel1Layout.createSequentialGroup()
												.addComponent(jLabelPattern1, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
												.addComponent(jComboBoxPair, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)))
												.addGap(18, 18, 18)
												.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
														.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(jLabelSpeed, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
														.addGap(18, 18, 18)
														.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
																.addComponent(jFormattedTextFieldBitPattern, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.addComponent(jComboBoxSpeed, 0, 147, Short.MAX_VALUE))
																.addGap(18, 18, 18)
																.addComponent(jLabelPattern3)
																.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																.addComponent(jComboBoxLoopback, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
																.addContainerGap(57, Short.MAX_VALUE))
		);
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(jPanel1Layout.createSequentialGroup()
										.addContainerGap()
										.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
												.addComponent(jLabelSpeed)
												.addComponent(jComboBoxSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
														.addComponent(jLabel1)
														.addComponent(jFormattedTextFieldBitPattern, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
														.addGroup(jPanel1Layout.createSequentialGroup()
																.addGap(11, 11, 11)
																.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																		.addComponent(jComboBoxLoopback, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addComponent(jLabelPattern3)))
																		.addGroup(jPanel1Layout.createSequentialGroup()
																				.addGap(11, 11, 11)
																				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
																						.addComponent(jLabelPattern1)
																						.addComponent(jComboBoxPair, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
																								.addComponent(jLabelPattern)
																								.addComponent(jComboBoxPattern, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
																								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
		jPanel7.setLayout(jPanel7Layout);
		jPanel7Layout.setHorizontalGroup(
				jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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

		// Axis 0 is SwingConstants.HORIZONTAL, so all eight buttons share one width.
		jPanel7Layout.linkSize(0, new Component[] { jButtonAddEntry, jButtonPrint, jButtonRemoveEntry, jButtonSave, jButtonStart, jButtonStop, jButtonTestDetails, jButtonTestResults});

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
																		.addContainerGap(27, Short.MAX_VALUE))
		);

		// Axis 1 is SwingConstants.VERTICAL, so the same buttons also share one height.
		jPanel7Layout.linkSize(1, new Component[] { jButtonAddEntry, jButtonPrint, jButtonRemoveEntry, jButtonSave, jButtonStart, jButtonStop, jButtonTestDetails, jButtonTestResults});

		jButtonTestDetails.getAccessibleContext().setAccessibleDescription("Display Test Details for the current Link Integrity test.");

		jPanel11.add(jPanel7, BorderLayout.NORTH);

		// The cards are switched by name ("Test", "Results") in the Test Results and Test
		// handlers.
		jPanel2.setLayout(new java.awt.CardLayout());

		jDetailsPanel.setPreferredSize(new Dimension(452, 400));
		jDetailsPanel.setLayout(new BorderLayout());

		searchBox1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
		jDetailsPanel.add(searchBox1, BorderLayout.PAGE_START);

		// The column arrays are instance fields declared further down; their initializers run
		// before the constructor body, so they are set when this line runs.
		jTableDataGen.setModel(new BaseTableModel(jTableDataGen,columnNames,canEdit,hasTreeMaps,colTypes));
		// Cached in the model field; addBlankEntry, DropPims, updateTable and the rest of the
		// Test-table code use it.
		model = (BaseTableModel)jTableDataGen.getModel();
		jTableDataGen.setDragEnabled(true);
		jTableDataGen.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent evt) {
				jTableDataGenMouseReleased(evt);
			}
			public void mousePressed(MouseEvent evt) {
				jTableDataGenMousePressed(evt);
			}
		});
		jScrollPane1.setViewportView(jTableDataGen);
		// jTableDataGenMousePressed compares the clicked column with this row-selection column to
		// decide whether Remove Entry is enabled.
		jTableDataGen.getTableSelectionModel().setRowSelectionColumn(NBR_COL);
		jTableDataGen.getTableSelectionModel().setTable(jTableDataGen);
		jTableDataGen.setTransferHandler(new DataPathBoardTransferHandler(this));

		// Renderers are chosen by column class: Integer for the row number, Object for blade or
		// port, String for status and samples, Long for the error count. The same instances are
		// reused for the Results table.
		CenterCellRenderer centerCellRenderer = new CenterCellRenderer();
		RowNbrCellRenderer rowNbrCellRenderer = new RowNbrCellRenderer();
		jTableDataGen.setDefaultRenderer(String.class, centerCellRenderer);
		TableObjectRenderer objRenderer = new TableObjectRenderer();
		jTableDataGen.setDefaultRenderer(Object.class, objRenderer);
		objRenderer.setParent(this);
		centerCellRenderer.setParent(this);
		jTableDataGen.setDefaultRenderer(Integer.class,rowNbrCellRenderer);
		rowNbrCellRenderer.setParent(this);
		NumberCellRenderer nbrRenderer = new NumberCellRenderer();
		jTableDataGen.setDefaultRenderer(Long.class,nbrRenderer);
		// portFilter accepts every row, so the sorter only orders rows; invokeFilter re-applies it
		// to force a re-sort.
		sorter = new TableRowSorter<BaseTableModel>((BaseTableModel)jTableDataGen.getModel());
		jTableDataGen.setRowSorter(sorter);
		sorter.setRowFilter(portFilter);

		//---------------------------------------------------------
		//-Comparators (empty entries always sort to the end)
		//---------------------------------------------------------
		Comparator<BaseObject> BaseObjComparator = new Comparator<BaseObject>(){
			public int compare(BaseObject A, BaseObject B){

				int objTypeA = A.getObjectType();
				int objTypeB = B.getObjectType();
				if(objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT)
					return emptyReturnVal;
				else if(objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT)
					return -1*emptyReturnVal;
				else if (objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT)
					return 0;
				else{
					// The casts assume that every entry of the blade column that is not blank is a
					// Pim, which holds for rows filled by DropPims.
					Pim pimA = (Pim)A;
					Pim pimB = (Pim)B;
					int ccAdr_A  = pimA.getAddress().getChassisNumber();
					int ccAdr_B  = pimB.getAddress().getChassisNumber();
					int pimAdr_A =  pimA.getAddress().getPimNumber();
					int pimAdr_B =  pimB.getAddress().getPimNumber();

					if (ccAdr_A >  ccAdr_B)
						return 1;
					else if (ccAdr_A == ccAdr_B
							&& pimAdr_A > pimAdr_B)
						return 1;
					else if (ccAdr_A == ccAdr_B
							&& pimAdr_A == pimAdr_B)
						return 0;
					else // (adr_1 < adr_2)
						return -1;
				}
			}

		};
		// Empty strings take the blank-row rule; other values use String.compareTo, which is
		// lexicographic, so a sample count of "10" sorts before "9".
		Comparator<String> StrComparator = new Comparator<String>(){
			public int compare(String A, String B){

				if(A.length() == 0 && B.length() != 0)
					return emptyReturnVal;
				else if(B.length() == 0 && A.length() != 0)
					return -1*emptyReturnVal;
				else
					return A.compareTo(B);	
			}

		};


		sorter.setComparator(PIM_COL,BaseObjComparator);
		sorter.setComparator(STATUS_COL,StrComparator);
		sorter.setComparator(PHASE_COL,StrComparator);

		// One toggle gives an ascending sort on the blade column. The listener is added after it,
		// so this first sort sets no arrow icon and emptyReturnVal keeps its initial 1.
		sorter.toggleSortOrder(PIM_COL);
		sorter.addRowSorterListener(new RowSorterListener(){
			public void sorterChanged(RowSorterEvent e){
				TableColumnModel columnModel =
						jTableDataGen.getColumnModel();
				// Only the primary sort key is examined; the arrow and empty-row direction follow
				// it.
				List sortKeys = e.getSource().getSortKeys();
				RowSorter.SortKey sortkey =
						(RowSorter.SortKey) sortKeys.get(0);

				// Clicks on the row-number column are ignored for arrows and the empty-row
				// direction.
				if ((e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED)
						&&(sortkey.getColumn() != NBR_COL)){
					if (lastHeaderRenderer != null){
						lastHeaderRenderer.setIcon(null);
					}

					// The sort key holds a model column, while getColumn takes a view index, so it
					// is converted in case columns were moved.
					TableColumn column = columnModel.getColumn(jTableDataGen.convertColumnIndexToView(sortkey.getColumn()));
					// The cast holds because every column of this table gets a HeaderRenderer,
					// which is a JLabel, in the loop below.
					JLabel headerRenderer = (JLabel) column.getHeaderRenderer();

					lastHeaderRenderer = headerRenderer;
					if(sortkey.getSortOrder() == SortOrder.ASCENDING){
						headerRenderer.setIcon(new SmallUpArrow());
					}else{
						headerRenderer.setIcon(new SmallDownArrow());
					}
					// The sorter raises SORT_ORDER_CHANGED before it re-sorts, so setting
					// emptyReturnVal here makes the comparators see the new
					// direction: 1 when ascending, -1 when descending. After a descending sort
					// reverses comparator results, empty entries still land at the bottom.
					if (sortkey.getSortOrder() == SortOrder.ASCENDING){
						emptyReturnVal = 1;
					}else{
						emptyReturnVal = -1;
					}
				}
			}
		});
		// Row number fixed at 30 pixels, blade fixed at 175, status and samples at least 140 and
		// free to grow.
		for(int i = 0; i < 4; i++){
			TableColumn column = jTableDataGen.getColumnModel().getColumn(i);
			if(i == NBR_COL) {
				column.setPreferredWidth(30);
				column.setMaxWidth(30);
			} else if(i == PIM_COL ){ 
				column.setPreferredWidth(175); 
				column.setMinWidth(175);
				column.setMaxWidth(175);
			} else if(i == STATUS_COL) {
				column.setPreferredWidth(140); 
				column.setMinWidth(140); 
			} else if(i == PHASE_COL) {
				column.setPreferredWidth(140); 
				column.setMinWidth(140); 
			}	

		}
		TableColumnModel columnModel = jTableDataGen.getColumnModel();
		for(int i = 0; i < 4; i++){
			TableColumn column = columnModel.getColumn(i);
			// A separate header renderer per column, so the sort arrow can be set on one header
			// without showing on the others.
			JLabel headerRenderer =  new HeaderRenderer();
			switch(i){
			case 0:
				break;
			case PIM_COL:
				headerRenderer.setToolTipText("Port") ;
				break;
			case STATUS_COL:
				headerRenderer.setToolTipText("Status");
				break;
			case PHASE_COL:
				headerRenderer.setToolTipText("Current Phase");
				break;

			default:
				throw new IllegalArgumentException("unknown column");
			}
			column.setHeaderRenderer((TableCellRenderer) headerRenderer);
			// Only the blade column gets the custom editor, which is given this panel.
			if(i == PIM_COL){
				CustomTableCellEditor cellEditor = new CustomTableCellEditor();
				column.setCellEditor(cellEditor);
				cellEditor.setPanel(this);
			}

		}
		// The Test card: search box over the blade table.
		jDetailsPanel.add(jScrollPane1, BorderLayout.CENTER);
		jPanel2.add(jDetailsPanel, "Test");

		JResultsPanel.setPreferredSize(new Dimension(452, 400));
		JResultsPanel.setLayout(new BorderLayout());

		searchBox2.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
		JResultsPanel.add(searchBox2, BorderLayout.PAGE_START);

		// This model is not cached in a field; jButtonTestResultsActionPerformed fetches it with
		// getModel before filling it.
		jTableDataGen1.setModel(new BaseTableModel(jTableDataGen1,columnNames1,canEdit1,hasTreeMaps1,colTypes1));
		jTableDataGen1.setDragEnabled(true);
		jTableDataGen1.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent evt) {
				jTableDataGen1MouseReleased(evt);
			}
			public void mousePressed(MouseEvent evt) {
				jTableDataGen1MousePressed(evt);
			}
		});
		jScrollPane3.setViewportView(jTableDataGen1);
		jTableDataGen1.getTableSelectionModel().setRowSelectionColumn(NBR_COL);
		jTableDataGen1.getTableSelectionModel().setTable(jTableDataGen1);

		jTableDataGen1.setDefaultRenderer(String.class,centerCellRenderer);
		jTableDataGen1.setDefaultRenderer(Object.class,objRenderer);
		jTableDataGen1.setDefaultRenderer(Integer.class,rowNbrCellRenderer);
		jTableDataGen1.setDefaultRenderer(Long.class,nbrRenderer);
		sorter1 = new TableRowSorter<BaseTableModel>((BaseTableModel)jTableDataGen1.getModel());
		jTableDataGen1.setRowSorter(sorter1);
		// Shares portFilter with the blade table, which accepts every row.
		sorter1.setRowFilter(portFilter);

		//---------------------------------------------------------
		//-Comparators (empty entries always sort to the end)
		//---------------------------------------------------------
		Comparator<BaseObject> BaseObjComparator1 = new Comparator<BaseObject>(){
			public int compare(BaseObject A, BaseObject B){

				int objTypeA = A.getObjectType();
				int objTypeB = B.getObjectType();
				if(objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT)
					return emptyReturnVal1;
				else if(objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT)
					return -1*emptyReturnVal1;
				else if (objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT && objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT)
					return 0;
				else{
					Port portA = (Port)A;
					Port portB = (Port)B;
					int ssA = portA.getAddress().getSwitchNumber();
					int ssB = portB.getAddress().getSwitchNumber();
					int ccAdr_A  = portA.getAddress().getChassisNumber();
					int ccAdr_B  = portB.getAddress().getChassisNumber();
					int pimAdr_A =  portA.getAddress().getPimNumber();
					int pimAdr_B =  portB.getAddress().getPimNumber();
					int portAdr_A = portA.getAddress().getPortNumber();
					int portAdr_B = portB.getAddress().getPortNumber();
					if (ssA > ssB)
						return 1;
					else if (ssA == ssB &&
							ccAdr_A >  ccAdr_B)
						return 1;
					else if (ssA == ssB &&
							ccAdr_A == ccAdr_B
							&& pimAdr_A > pimAdr_B)
						return 1;
					else if (ssA == ssB &&
							ccAdr_A == ccAdr_B
							&& pimAdr_A == pimAdr_B
							&& portAdr_A > portAdr_B)
						return 1;
					else if (ssA == ssB &&
							ccAdr_A == ccAdr_B
							&& pimAdr_A == pimAdr_B
							&& portAdr_A == portAdr_B)
						return 0;
					else // (adr_1 < adr_2)
						return -1;
				}
			}

		};

		// Error icons order by their getSortOrder value, smaller first; the direction then comes
		// from the sorter.
		Comparator<IconObject> IconComparator1 = new Comparator<IconObject>(){
			public int compare(IconObject A, IconObject B){
				int AOrder = A.getSortOrder();
				int BOrder = B.getSortOrder();

				if (AOrder < BOrder)
					return -1;		
				else if (AOrder > BOrder)
					return 1;
				else
					return 0;
			}

		};

		sorter1.setComparator(PORT_COL,BaseObjComparator1);
		sorter1.setComparator(ALARM_COL,IconComparator1);

		// The Results table starts sorted ascending by port, before its listener is added, so that
		// first sort changes no arrow.
		sorter1.toggleSortOrder(PORT_COL);
		sorter1.addRowSorterListener(new RowSorterListener(){

			public void sorterChanged(RowSorterEvent e) {
				TableColumnModel columnModel =
						jTableDataGen1.getColumnModel();
				List sortKeys = e.getSource().getSortKeys();
				RowSorter.SortKey sortkey =
						(RowSorter.SortKey) sortKeys.get(0);

				// This is the same arrow and empty-row handling as the Blade table. It updates
				// emptyReturnVal1 and the shared lastHeaderRenderer.
				if ((e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED)
						&&(sortkey.getColumn() != NBR_COL)){
					if (lastHeaderRenderer != null){
						lastHeaderRenderer.setIcon(null);
					}

					TableColumn column = columnModel.getColumn(jTableDataGen1.convertColumnIndexToView(sortkey.getColumn()));
					JLabel headerRenderer = (JLabel) column.getHeaderRenderer();

					lastHeaderRenderer = headerRenderer;
					if(sortkey.getSortOrder() == SortOrder.ASCENDING){
						headerRenderer.setIcon(new SmallUpArrow());
					}else{
						headerRenderer.setIcon(new SmallDownArrow());
					}
					if (sortkey.getSortOrder() == SortOrder.ASCENDING){
						emptyReturnVal1 = 1;
					}else{
						emptyReturnVal1 = -1;
					}
				}			
			}	
		});

		// Row number 30 and icon column 20 pixels are fixed; port prefers 175; CS In and CS Out at
		// least 50; status at least 90; errors keep default width.
		for(int i = 0; i < 7; i++){
			TableColumn column = jTableDataGen1.getColumnModel().getColumn(i);

			if(i == NBR_COL){
				column.setPreferredWidth(30);
				column.setMaxWidth(30);
			} else if(i == 1){
				column.setPreferredWidth(20);
				column.setMaxWidth(20);
			} else if(i == 2){  
				column.setPreferredWidth(175);
			} else if(i == 3 || i == 4) {
				column.setPreferredWidth(50);
				column.setMinWidth(50);
			} else if(i == 5){
				column.setPreferredWidth(90);
				column.setMinWidth(90);
			}

		}
		TableColumnModel columnModel1 = jTableDataGen1.getColumnModel();
		for(int i = 0; i < 7; i++){
			TableColumn column = columnModel1.getColumn(i);
			JLabel headerRenderer;
			// Column 1 gets an IconHeaderRenderer and the problem icon as its header value instead
			// of text.
			if(i == 1)
				headerRenderer = new IconHeaderRenderer();
			else 
				headerRenderer =  new HeaderRenderer();

			switch(i){
			case 0:
				break;
			case 1:
				column.setHeaderValue(GlobalImages.problemIcon12);
				headerRenderer.setToolTipText("Error");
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
			column.setHeaderRenderer((TableCellRenderer) headerRenderer);
			// As in the blade table, only the object column (port) gets the custom editor.
			if(i == 2){
				CustomTableCellEditor cellEditor = new CustomTableCellEditor();
				column.setCellEditor(cellEditor);
				cellEditor.setPanel(this);
			}

		}

		// The Results card holds the search box and the results table; both cards then go into the
		// CENTER of jPanel11 under the button area.
		JResultsPanel.add(jScrollPane3, BorderLayout.CENTER);
		jPanel2.add(JResultsPanel, "Results");
		jPanel11.add(jPanel2, BorderLayout.CENTER);
		jScrollPane2.setViewportView(jPanel11);

		add(jScrollPane2, BorderLayout.CENTER);
	}


	/**
	 * Accepts every row; it is set on both sorters so that setRowFilter can be called again to
	 * make them re-sort.
	 */
	public RowFilter<Object, Object> portFilter = new RowFilter<Object, Object>(){
		@Override
		public boolean include(Entry<? extends Object, ? extends Object> entry){
			return true;
		}
	};

	/**
	 * Each choice first clears and locks the bit-pattern field, then maps the label to a pattern
	 * code 1 to 7. Only code 7 unlocks the field and reloads the saved user pattern. A label
	 * matching none of the branches leaves pattern unchanged, and the label is saved either way.
	 */
	private void jComboBoxPatternActionPerformed(ActionEvent evt) {
		JComboBox jComboBox = (JComboBox)evt.getSource();
		String strPattern = (String) jComboBox.getSelectedItem();

		jFormattedTextFieldBitPattern.setEditable(false);
		jFormattedTextFieldBitPattern.setText("");

		if (strPattern.equals("CJPAT"))
			pattern = 1;  
		else if (strPattern.equals("CRPAT"))
			pattern = 2;
		else if (strPattern.equals("CSPAT"))
			pattern = 3;
		else if (strPattern.equals("PRBS7"))
			pattern = 4;
		else if (strPattern.equals("PRBS23"))
			pattern = 5;
		else if (strPattern.equals("PRBS31"))
			pattern = 6;
		else if (strPattern.equals("User Defined - 64 bit")){
			pattern = 7;
			jFormattedTextFieldBitPattern.setEditable(true);
			jFormattedTextFieldBitPattern.setText(GlobalVar.userPreferences.get("DataPathBoard.UserPattern",""));
		}

		GlobalVar.userPreferences.put("DataPathBoard.Pattern", strPattern);
	}

	/**
	 * This method handles Popup Menu display and actions 
	 * @param evt
	 */
	@SuppressWarnings("unchecked")
	private void showIfMenuPopup(MouseEvent evt){
		if (evt.isPopupTrigger()) {
			BaseTable source = (BaseTable)evt.getSource();
			int row = source.rowAtPoint(evt.getPoint());
			int column = source.columnAtPoint(evt.getPoint());

			// must convert to model coordinates
			final int modelRow = source.convertRowIndexToModel(row);
			final int modelCol = source.convertColumnIndexToModel(column);
			// With zero or one selected cells the selection moves to the clicked cell; a larger
			// selection is kept so the menu acts on it.
			if (source.getSelectedRowCount() <= 1){
				source.getTableSelectionModel().setSelection(row, column);
			}

			//--------------------
			// Make sure we have a valid row
			//--------------------
			if(row >= 0) {
				// In row mode the menu offers row actions; in cell mode on the blade column it
				// offers Copy or Paste.
				boolean bRowSelMode = jTableDataGen.getTableSelectionModel().IsRowSelMode();
				JPopupMenu popup = new JPopupMenu();

				//--------------------
				// Remove Entry menu option
				//--------------------
				Action RemoveEntry = new AbstractAction("Remove Entry", GlobalImages.removeIcon16) {
					public void actionPerformed(ActionEvent e) {
						RemoveEntry();
					}
				};

				/**
				 * This action handles pasting into the Blade column 
				 */
				final Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16) {
					public void actionPerformed(ActionEvent e) {
						if (GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PIM)){
							ArrayList<BaseObject> data = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PIM);
							DropPims(modelRow, modelCol, data);
						}
					}
				};

				/**
				 * This action shows the test results for the selected entries
				 */
				Action TestResutls = new AbstractAction("Test Results", GlobalImages.detectiveIcon16) {
					public void actionPerformed(ActionEvent e) {

						jButtonTestResultsActionPerformed(e);

					}
				};

				//--------------------
				//Only enable these if test is not currently running
				//--------------------
				if (jButtonStart.isEnabled()){
					Object obj = model.getValueAt(modelRow,modelCol);
					BaseObject baseObj = null;
					// A filled blade cell offers Copy; a blank one offers Paste, disabled when the
					// clipboard holds no Pim objects.
					if (modelCol == PIM_COL && !bRowSelMode) {
						baseObj = (BaseObject) obj;
						if (baseObj.getObjectType() == BaseObject.OBJ_TYPE_PIM){
							popup.add(GuiActions.getCopyAction(baseObj));
						}else{	
							popup.add(Paste);
							if (!GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PIM)){
								Paste.setEnabled(false);
							}
						}
					}
					//---------------------
					// Only offer remove / TestResults in rowSelMode
					//---------------------
					if (bRowSelMode) {
						popup.add(RemoveEntry);
						popup.add(TestResutls);
					}
				}
				// No popup appears when no item was added.
				if (popup.getComponentCount() != 0){
					popup.show(evt.getComponent(),evt.getX(), evt.getY());
				}
			}
		}
	}

	private void jTableDataGenMouseReleased(MouseEvent evt){
		showIfMenuPopup(evt);
	}

	// Reverses the array in place
	public static void reverse(int[] b){
		int left = 0;          // index of leftmost element
		int right = b.length-1;   // index of rightmost element

		while (left < right){

			// swap the values at the left and right indices
			int temp = b[left];
			b[left] = b[right];
			b[right] = temp;

			// move the left and right index pointers in toward the center
			left++;
			right--;
		}
	}

	/**
	 * Removes the selected rows in two passes: blank rows without asking, then filled rows after
	 * confirmation. Model rows go in descending order so that removing a higher row does not shift
	 * the lower indexes still waiting. Example: rows 3 and 7 are removed as 7 then 3, and 3 still
	 * points at the same row.
	 */
	private void RemoveEntry(){
		ArrayList<BaseObject> obj1V = new ArrayList<BaseObject>();
		ArrayList<Integer> indexV = new ArrayList<Integer>();
		ArrayList<Point> selectedCells = jTableDataGen.getTableSelectionModel().getSelectedEntries();
		int nbrEntries = selectedCells.size();
		int [] selectRows = new int[nbrEntries];
		int nbrFullEntries;
		BaseObject ObjA;
		int confirm = 0;
		String[] name;
		BaseObject[] obj1;
		int iIndex = 0;
		int [] newSelectRows;


		// Only when Start is enabled, that is no test running and the Test card showing.
		if(nbrEntries > 0 && jButtonStart.isEnabled()){
			CursorControl.startWaitCursor(this);
			int jIndex = 0;
			//-------------------------
			//- Sort the selected row indexes so  that
			//-  the start of array has the largest row num
			//-------------------------
			for (int i = 0; i < nbrEntries; i++) {
				// The x of each selected point is a view row, converted to a model row before
				// sorting.
				jIndex = jTableDataGen.convertRowIndexToModel(selectedCells.get(i).x);
				selectRows[i] = jIndex;
			}

			Arrays.sort(selectRows);
			reverse(selectRows);


			// Empty entries are removed without asking
			for (int i = 0; i < nbrEntries; i++) {
				jIndex = selectRows[i];
				ObjA = (BaseObject)model.getValueAt(jIndex,PIM_COL);
				if (ObjA.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT){
					int viewIndex = jTableDataGen.convertRowIndexToView(jIndex);
					model.removeRow(jIndex);
					if (vTestResults.size() > viewIndex)
						vTestResults.remove(viewIndex);
				}
			}
			// Re-fetch the selection after the empty entries are gone
			selectedCells = jTableDataGen.getTableSelectionModel().getSelectedEntries();

			nbrFullEntries = selectedCells.size();
			newSelectRows = new int[nbrFullEntries];

			//-------------------------
			//- Sort the selected row indexes so  that
			//-  the start of array has the largest row num
			//-------------------------
			for (int i = 0; i < nbrFullEntries; i++) {
				jIndex = jTableDataGen.convertRowIndexToModel(selectedCells.get(i).x);
				newSelectRows[i] = jIndex;
			}

			Arrays.sort(newSelectRows);
			reverse(newSelectRows);


			// Collects the remaining selected blades and their model rows, still largest row
			// first.
			for (int i = 0; i < nbrFullEntries; i++) {
				jIndex = newSelectRows[i];
				ObjA = (BaseObject)model.getValueAt(jIndex,PIM_COL);
				obj1V.add(iIndex,ObjA);
				indexV.add(iIndex,Integer.valueOf(jIndex));
				iIndex++;
			}
			obj1 = new BaseObject[iIndex];
			name = new String[iIndex];
			int[] indexList = new int[iIndex];

			for(int i = 0; i < iIndex; i++){
				obj1[i] = obj1V.get(i);
				name[i] = obj1[i].getObjectName();
				indexList[i] = indexV.get(i);
			}

			if (obj1.length != 1){			
				// confirm: 0 = remove this one, 1 = remove all without asking again, 2 = skip this one
				for (int index = 0; index < name.length; index++){
					// After an answer of 1 no further dialog appears, so every remaining blade is
					// removed.
					if (confirm != 1)
						confirm = JOptionPane.showOptionDialog(this, 
								"Are you sure you want to remove "+ obj1[index].getObjectName() + "?",
								"QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,  null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);

					// Any answer other than 0, 1 or 2, such as closing the dialog, ends the loop
					// and keeps the remaining blades.
					if(confirm == 0 || confirm == 1){
						model.removeRow(indexList[index]);
						if (vTestResults.size() > indexList[index])
							vTestResults.remove(indexList[index]);

					}
					else if(confirm != 2){
						CursorControl.stopWaitCursor(this);
						break;
					}
				}

				CursorControl.stopWaitCursor(this);
			}
			else{
				// A single blade gets a plain Yes/No question instead of the Yes/No/All choice.
				confirm = JOptionPane.showConfirmDialog(this, 
						"Are you sure you want to remove "+ obj1[0].getObjectName() + "?",
						"QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if(confirm == JOptionPane.YES_OPTION){
					model.removeRow(indexList[0]);
					if (vTestResults.size() > indexList[0])
						vTestResults.remove(indexList[0]);

				}
				CursorControl.stopWaitCursor(this);

			}	
			//------------
			// Clear the select request when we remove rows
			//-------------
			jTableDataGen.getTableSelectionModel().clearSelection();
			jTableDataGen.repaint(); 

		}
		else if(nbrEntries <= 0)
			JOptionPane.showMessageDialog(this, "No entries selected!", "ERROR", JOptionPane.ERROR_MESSAGE);
		else if(testRunning){
			JOptionPane.showMessageDialog(this, "Active blades cannot be removed!", "ERROR", JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Appends one blank row after the last model row.
	 */
	private void jButtonAddEntryActionPerformed(ActionEvent evt) {
		addBlankEntry(model.getRowCount());
		jTableDataGen.validate();
	}

	private void jButtonRemoveEntryActionPerformed(ActionEvent evt) {
		RemoveEntry();
	}

	/**
	 * Maps the speed label to the numeric code passed to setPortSped. For 8G and 16G a pattern
	 * index below 3 is replaced by PRBS7; that setSelectedItem runs the pattern handler, which
	 * sets pattern to 4 and saves it. A label matching no branch leaves speed unchanged.
	 */
	private void jComboBoxSpeedActionPerformed(ActionEvent evt) {
		String strSpeed = (String) jComboBoxSpeed.getSelectedItem();

		if (strSpeed.equals("1G FibChn"))
			speed = 80;
		else if (strSpeed.equals("2G FibChn"))
			speed = 81;
		else if (strSpeed.equals("4G FibChn"))
			speed = 87;
		else if (strSpeed.equals("8G FibChn")){
			speed = 93;
			if (jComboBoxPattern.getSelectedIndex() < 3)
				jComboBoxPattern.setSelectedItem("PRBS7");
		}
		else if (strSpeed.equals("16G FibChn")){
			speed = 101;
			if (jComboBoxPattern.getSelectedIndex() < 3)
				jComboBoxPattern.setSelectedItem("PRBS7");
		}
		else if (strSpeed.equals("1G Ethernet"))
			speed = 79;
		else if (strSpeed.equals("10G Ethernet"))
			speed = 90;
		else if (strSpeed.equals("Auto"))
			speed = 0;	

		GlobalVar.userPreferences.put("DataPathBoard.Speed", (String) jComboBoxSpeed.getSelectedItem());
	}

	/**
	 * doStartProcess disables Stop right after starting, so Stop only becomes usable once a test
	 * id has been stored here.
	 */
	public void setTstId(int val){
		testId = val;
		jButtonStop.setEnabled(true);
	}

	public int getTstId(){
		return testId;
	}

	/**
	 * Checks the user pattern, clears the previous results, then walks the model rows in order:
	 * each Pim is collected, its status set to strNoStatus, its sample count to "0", and an empty
	 * stats list added to vTestResults. With at least one blade, the parameters go to
	 * DataPathBoardCmd.
	 */
	private void doStartProcess() {

		BaseObject obj;
		int i, nbrSelItems = 0;
		int dataPathSize = jTableDataGen.getRowCount();

		// don't allow start if user bit pattern is missing
		if(pattern == 7 && jFormattedTextFieldBitPattern.getText().isEmpty()){
			JOptionPane.showMessageDialog(this, "Must specify a bit pattern!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}

		ArrayList<Pim> pimList = new ArrayList<Pim>();

		obj = null;
		// Inner lists are cleared before the outer list is emptied.
		for (i = 0; i < vTestResults.size(); i++) {
			(vTestResults.get(i)).clear();
		}
		vTestResults.clear();
		for(i = 0;i < dataPathSize;i++){
			obj = (BaseObject)model.getValueAt(i,PIM_COL);
			if (obj.getObjectType() == BaseObject.OBJ_TYPE_PIM){
				nbrSelItems++;
				pimList.add((Pim) obj);
				// reset status and sample count
				model.setValueAt(strNoStatus,i, STATUS_COL);
				// The "0" matters because updateTable parses this cell as an integer to count
				// samples.
				model.setValueAt("0",i, PHASE_COL);
				model.fireTableRowsUpdated(i, i);
				vTestResults.add(new ArrayList<PortStats>());
			}
		}

		//---------------------			
		// At least one of the pims must be selected
		//---------------------

		if(nbrSelItems == 0)
			JOptionPane.showMessageDialog(this, "No Blades specified for the test!", "ERROR", JOptionPane.ERROR_MESSAGE);
		else{

			//---------------------
			// Disable the controls
			//---------------------
			EnableButtons(false);
			jButtonStop.setEnabled(false);

			DataPathParms tmpSetup = new DataPathParms();

			// The first blade's switch stands for all blades, since DropPims refuses blades from a
			// different switch.
			tmpSetup.setSwitchHandle(pimList.get(0).getSwitchHandle());
			swiHandle = pimList.get(0).getSwitchHandle();
			tmpSetup.setPortSped(speed);
			tmpSetup.setLoopBack(jComboBoxLoopback.getSelectedIndex());
			tmpSetup.setPatternType(pattern);
			// Sends the typed hex characters as text bytes in the platform default charset; the
			// array is empty when no user pattern was entered.
			tmpSetup.setPat64(jFormattedTextFieldBitPattern.getText().getBytes());
			tmpSetup.setDurTime(5);
			tmpSetup.setRefreshTime(refresh);
			tmpSetup.setTestPair(jComboBoxPair.getSelectedIndex());
			tmpSetup.setPimList(pimList);
			DataPathBoardCmd cmd = new DataPathBoardCmd(this);
			cmd.execute(tmpSetup, 1);
		}
	}

	private void jButtonStartActionPerformed(ActionEvent evt) {
		doStartProcess();
	}

	/**
	 * Stops and clears the shared poll thread, so a second call skips that step, then asks
	 * DataPathAPI to stop the test with the stored handle and id and returns the controls to idle.
	 * Reached from Stop, TabClosing and updateTable.
	 */
	private void doStop(){

		if (GlobalVar.dpBoardPollThrd != null){
			GlobalVar.dpBoardPollThrd.StopPolling();
			GlobalVar.dpBoardPollThrd = null;
		}


		DataPathAPI dataPathApi = new DataPathAPI();
		dataPathApi.StopDataPath(swiHandle, testId);

		EnableButtons(true);			
	}

	private void jButtonStopActionPerformed(ActionEvent evt) {	
		doStop();
	}

	/**
	 * Shows a note, then queues printing with invokeLater so the note can be displayed first.
	 * Whichever card is visible is printed to page width; JTable.print replaces {0} in the footer
	 * with the page number. The note is disposed after printing or after a PrinterException has
	 * been reported.
	 */
	private void jButtonPrintActionPerformed(ActionEvent evt) {
		//-----------------
		// Create Informational note
		//-----------------
		final InfoMsgBox infoMsg = new InfoMsgBox("\n\n\n\tPreparing to print... please wait.");
		infoMsg.setVisible(true);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() { 
				MessageFormat headerFormat, footerFormat;

				// Print the table
				try {
					DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG);
					headerFormat = new MessageFormat("Data Path Test (Blade) - " + df.format(new Date()));
					footerFormat = new MessageFormat("- {0} -");

					if (jDetailsPanel.isVisible())
						jTableDataGen.print(JTable.PrintMode.FIT_WIDTH, headerFormat,footerFormat);
					else
						jTableDataGen1.print(JTable.PrintMode.FIT_WIDTH, headerFormat,footerFormat);
				}
				catch (PrinterException pe) {  
					System.err.println("Error printing: " + pe.getMessage());
					JOptionPane.showMessageDialog(DataPathBoardPanel.this, "Error printing: " + pe.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
				}
				//----------------
				// Finished - get rid of note
				//----------------
				infoMsg.dispose();

			} 
		}); 

	}

	/**
	 * Exports the table of the visible card.
	 */
	private void jButtonSaveActionPerformed(ActionEvent evt) {
		if (jDetailsPanel.isVisible())
			jTableDataGen.exportTable();
		else
			jTableDataGen1.exportTable();
	}


	private void jTableDataGenMousePressed(MouseEvent evt) {
		BaseTable source = (BaseTable)evt.getSource();
		TableSelectionModel tsm = source.getTableSelectionModel();
		int column = source.columnAtPoint(evt.getPoint());
		// Remove Entry is enabled only when the press lands in the row-selection column while
		// Start is enabled.
		if (column == tsm.rowSelCol && jButtonStart.isEnabled())
			jButtonRemoveEntry.setEnabled(true);
		else
			jButtonRemoveEntry.setEnabled(false);
		showIfMenuPopup(evt);
	}

	private void jFormattedTextFieldBitPatternFocusLost(FocusEvent evt) {
		// Saves whatever text the field holds, even when the pattern is not User Defined.
		GlobalVar.userPreferences.put("DataPathBoard.UserPattern", jFormattedTextFieldBitPattern.getText()); 	
	}

	private void jComboBoxLoopbackActionPerformed(ActionEvent evt) {

		GlobalVar.userPreferences.put("DataPathBoard.Loopback", (String)jComboBoxLoopback.getSelectedItem());
	}

	/**
	 * Rebuilds the Results table from the rows selected in the Test table. Selected view indexes
	 * select vTestResults entries; -1 and indexes past its end are skipped. Each PortStats becomes
	 * one row: running number, error icon, Port looked up in SystemData by switch handle, chassis,
	 * PIM and port, CS in and out stages, Sync or No Sync and the error count. The editing buttons
	 * are then locked and the Results card shown.
	 */
	private void jButtonTestResultsActionPerformed(ActionEvent evt) {	


		ArrayList<PortStats> portStats;
		int[] indexes = jTableDataGen.getSelectedRows();  
		// This local model shadows the field and refers to the Results table.
		BaseTableModel model = (BaseTableModel)jTableDataGen1.getModel();
		model.clear();

		int index;
		int count = 0;
		for (int x = 0;x < indexes.length;x++){
			index = indexes[x];
			if(index != -1 && vTestResults.size() > index){
				portStats = vTestResults.get(index);
				for (int j = 0; j < portStats.size(); j++){
					PortStats stat = portStats.get(j);
					Port port = GlobalVar.SystemData.getPort(stat.getHalfPathAddr().getSwitchHandle(),stat.getHalfPathAddr().getPortAddress().getChassisNumber(),stat.getHalfPathAddr().getPortAddress().getPimNumber(),stat.getHalfPathAddr().getPortAddress().getPortNumber());
					ArrayList<Object> values = new ArrayList<Object>();
					values.add(Integer.valueOf(count));
					IconObject iconObj = new IconObject(" ",null, this);
					// Example: status 0 with 3 errors gets the problem icon, as does status 1 with
					// 0 errors; status 0 with 0 errors keeps the blank icon.
					if (stat.getPortStatus() != 0 || stat.getErrorCount() > 0) {
						iconObj.setState("A", GlobalImages.problemIcon12);
					}
					values.add(iconObj);
					values.add(port);
					values.add(Integer.valueOf(stat.getHalfPathAddr().getCsStgIn()));
					values.add(Integer.valueOf(stat.getHalfPathAddr().getCsStgOut()));					
					if(stat.getPortStatus() == 0){
						values.add("Sync");
					}else{
						values.add("No Sync");
					}
					values.add(Long.valueOf(stat.getErrorCount()));	

					model.insertRow(values);
					count++;
				}

			}
		}
		// While results are shown, editing and starting are locked; Test reverses this.
		jButtonTestResults.setEnabled(false);
		jButtonTestDetails.setEnabled(true);
		jButtonAddEntry.setEnabled(false);
		jButtonStart.setEnabled(false);
		jButtonRemoveEntry.setEnabled(false);

		CardLayout cl = (CardLayout) jPanel2.getLayout();      
		cl.show(jPanel2, "Results");    

	}

	/**
	 * Returns to the Test card and re-enables the editing and start buttons.
	 */
	private void jButtonTestDetailsActionPerformed(ActionEvent evt) {
		jButtonTestDetails.setEnabled(false);
		jButtonTestResults.setEnabled(true);
		jButtonAddEntry.setEnabled(true);
		jButtonStart.setEnabled(true);
		jButtonRemoveEntry.setEnabled(true);

		CardLayout cl = (CardLayout) jPanel2.getLayout();      
		cl.show(jPanel2, "Test");
	}

	private void jTableDataGen1MousePressed(MouseEvent evt) {
	}

	private void jTableDataGen1MouseReleased(MouseEvent evt) {
	}

	private void jComboBoxPairActionPerformed(ActionEvent evt) {
		GlobalVar.userPreferences.put("DataPathBoard.Paired", (String)jComboBoxPair.getSelectedItem());
	}

	/**
	 * Inserts a blank row at the given model index: row number 0, a bare BaseObject, empty status
	 * and samples. The panel recognises empty entries by the OBJ_TYPE_BASE_OBJECT type of that
	 * object.
	 */
	public void addBlankEntry(int row){
		ArrayList<Object> blankRow = new ArrayList<Object>();
		ArrayList<Object> values = new ArrayList<Object>();


		blankRow.add(Integer.valueOf(0));
		blankRow.add(new BaseObject());
		blankRow.add("");
		blankRow.add("");

		for (int j = 0; j < blankRow.size(); j++){
			values.add(blankRow.get(j));
		}
		model.insertRow(row, values);
	}

	/**
	 * Resets an existing row in place to the same values addBlankEntry uses, without changing the
	 * row count.
	 */
	public void clearEntry(int row){
		model.setValueAt(0,row,NBR_COL);
		model.setValueAt(new BaseObject(),row,PIM_COL);
		model.setValueAt("",row, 2);
		model.setValueAt("",row, 3);
	}

	public BaseTable getTable(){
		return jTableDataGen;
	}

	/**
	 * Compares blades by object name over all model rows, skipping the given row so that the row
	 * being written is not counted as a duplicate. Example: blade "B" already in row 5 and dropped
	 * on row 2 returns true; dropped on row 5 returns false.
	 */
	private boolean AlreadyInTable(Pim pim, int row){
		BaseObject obj;
		Pim cmpPim = null;
		for (int i = 0;i < model.getRowCount();i++){
			obj = (BaseObject)model.getValueAt(i,PIM_COL);
			if (obj.getObjectType() == BaseObject.OBJ_TYPE_PIM){
				cmpPim = (Pim)obj;
				if(cmpPim.getObjectName().equals(pim.getObjectName()) && i != row)
					return true;
			}
		}
		return false;
	}



	/**
	 * Counts rows holding a Pim. Each view index is converted to a model row, and since the filter
	 * accepts every row all rows are visited.
	 */
	public int GetTablePimCount(){
		int count = 0;
		int modelRow;
		BaseObject obj;
		for (int i = 0;i < model.getRowCount();i++){
			modelRow = jTableDataGen.convertRowIndexToModel(i);
			obj = (BaseObject)model.getValueAt(modelRow,PIM_COL);
			if (obj.getObjectType() == BaseObject.OBJ_TYPE_PIM)
				count++;
		}

		return count;
	}

	/**
	 * Setting the filter again makes the sorter re-sort, which moves newly filled rows into order
	 * and blank rows to the end.
	 */
	public void invokeFilter(){
		sorter.setRowFilter(portFilter);
	}

	public void invokeFilter1(){
		sorter1.setRowFilter(portFilter);
	}


	/**
	 * Returns whether the tab may close. With a test running the user must agree; Yes stops the
	 * test and clears the global panel reference, No keeps the tab open.
	 */
	@Override
	public boolean TabClosing(){
		if (testRunning){
			int confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
					"<html>Test are currently in progress " +
							"and will be stopped! <p>Do you wish to Continue?" + 
							"<html>",
							"QUESTION", JOptionPane.YES_NO_OPTION, 
							JOptionPane.QUESTION_MESSAGE);
			if (confirm == JOptionPane.YES_OPTION){
				doStop();
				GlobalVar.DataPathBoardPnl = null;
				return true;
			}else{
			  return false;
			}
		}else{	
			GlobalVar.DataPathBoardPnl = null;
			return true;
		}
	}



	/**
	 * Places the given blades in column col from the given model row downward. It returns false
	 * with a message when a test runs, a target row is filled, or the blades span more than one
	 * switch or differ from the table's switch. Otherwise it returns true, even if duplicates were
	 * skipped.
	 */
	public boolean DropPims(int row, int col, ArrayList<BaseObject> pims) {

		BaseObject tmpObj;
		boolean bAddRows = false;
		int index = 0;
		boolean fAllEmpty = true;

		// Only add PIMs when testRunning is false
		if (testRunning){
			return false;
		}

		//----------------------
		// Never allow a copy unless all the entries are empty!
		//----------------------
		for (int j = 0; j < pims.size() && fAllEmpty; j++){
			if(row + j < model.getRowCount()){
				tmpObj = (BaseObject)model.getValueAt(row + j, PIM_COL);
				if (tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
					fAllEmpty = false;
			}
		}	
		if (!fAllEmpty){
			JOptionPane.showMessageDialog(this, "Blade(s) must be dropped into empty table entries!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}


		//------------------------------------
		// if trying to add another pim, must be on same switch
		//------------------------------------

		for (BaseObject dropObj : pims){
			// All dropped objects must share the first object's switch handle.
			if (dropObj.getSwitchHandle() != pims.get(0).getSwitchHandle()){
				JOptionPane.showMessageDialog(this, "Blades must be on the same switch!", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		if(GetTablePimCount() > 0 ){
			// View row 0 holds a Pim whenever the count is above 0, because empty entries sort
			// last. The dropped objects share one switch, so comparing the first one is
			// enough.
			Pim pim = (Pim) model.getValueAt(jTableDataGen.convertRowIndexToModel(0), PIM_COL);
			if (pim.getSwitchHandle() != pims.get(0).getSwitchHandle()){
				JOptionPane.showMessageDialog(this, "Blades must be on the same switch!", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		//-------------------------------

		Pim pim;
		for(BaseObject tmpObject:pims){
			pim = (Pim) tmpObject;

			// don't add the same blade twice
			if(!AlreadyInTable(pim, row + index)){
				// Rows are added one at a time when a drop runs past the last row.
				if(row + index >= model.getRowCount()){
					addBlankEntry(row + index);
					bAddRows = true;
				}
				// The new blade starts with strNotStarted status and an empty sample count.
				model.setValueAt(pim, row + index, col);
				model.setValueAt(strNotStarted, row + index, STATUS_COL);
				model.setValueAt("", row + index, PHASE_COL);
				index++;
				// Skip this one and prompt user if its a dup
			}else
				JOptionPane.showMessageDialog(this, "Duplicate Blade! " + pim.getObjectName() + " will not be added to the list!", "WARNING", JOptionPane.WARNING_MESSAGE);
		}
		// Finally - guarantee we always have an empty row at the bottom of table
		if (bAddRows)
			addBlankEntry(model.getRowCount());

		// Re-sorts so dropped blades move into order and blank rows stay at the end.
		invokeFilter();
		jTableDataGen.validate();
		return true;
	}


	/**
	 * For each PortStats finds the first of the leading pimCount view rows whose blade has the
	 * same chassis and PIM number. Blade rows sort before blank rows, so these rows are the
	 * blades. It updates that row's status and appends the stats to vTestResults at the row's view
	 * index. If no row matches, index keeps its last value, 0 before any match.
	 */
	public void updateTable(DataPathPollResults results){
		int index = 0;
		int pimCount = GetTablePimCount();

		PortStats[] portStats = results.getPortStats();

		int modelRow = 0;

		for( int i = 0; i < portStats.length; i++){

			for(int j = 0; j < pimCount;j++){
				modelRow = jTableDataGen.convertRowIndexToModel(j);
				Pim pim = (Pim)model.getValueAt(modelRow,PIM_COL);
				if(pim.getAddress().getChassisNumber() == portStats[i].getHalfPathAddr().getPortAddress().getChassisNumber()
						&& pim.getAddress().getPimNumber() == portStats[i].getHalfPathAddr().getPortAddress().getPimNumber()){
					index = j;
					break;
				}
			}

			// A clean port (status 0, no errors) only turns strNoStatus into strNoErrors; any
			// error sets strErrors, which later clean ports do not undo.
			if( portStats[i].getPortStatus() == 0 && portStats[i].getErrorCount() == 0){
				if(((String)model.getValueAt(jTableDataGen.convertRowIndexToModel(index),STATUS_COL)).equals(strNoStatus))
					model.setValueAt(strNoErrors,jTableDataGen.convertRowIndexToModel(index),STATUS_COL);		
			}else{
				model.setValueAt(strErrors,jTableDataGen.convertRowIndexToModel(index),STATUS_COL);		
			}
			(vTestResults.get(index)).add(portStats[i]);

		}

		// The sample count is read from view row 0, a blade row, and written incremented to every
		// blade row. Example: "3" becomes "4" in each blade row.
		int sampleNum = Integer.parseInt((String)model.getValueAt(jTableDataGen.convertRowIndexToModel(0),PHASE_COL)) + 1;

		for(int j = 0; j < pimCount;j++){
			model.setValueAt(""+sampleNum,jTableDataGen.convertRowIndexToModel(j),PHASE_COL);
		}

		// Stop once the reported test state is inactive
		if(results.getTestState() == 0)
			doStop();	
	}

	/**
	 * true puts the panel in idle state and false in running state; it is the only place that sets
	 * testRunning, and Stop is always set opposite to Start.
	 */
	public void EnableButtons(boolean val){
		testRunning = !val;
		jComboBoxLoopback.setEnabled(val);
		jComboBoxSpeed.setEnabled(val);
		jComboBoxPattern.setEnabled(val);
		jFormattedTextFieldBitPattern.setEnabled(val);
		jButtonAddEntry.setEnabled(val);
		jButtonRemoveEntry.setEnabled(val);
		jButtonStop.setEnabled(!val);
		jButtonStart.setEnabled(val);
		jButtonTestResults.setEnabled(val);
		jComboBoxPair.setEnabled(val);

		if(val)
			jTableDataGen.setCursor(GlobalVar.normalCursor);
		else
			jTableDataGen.setCursor(GlobalVar.hourGlassCursor);
	}


	/**
	 * One stats list per blade, created in doStartProcess, filled by updateTable and read by Test
	 * Results and removed together with rows.
	 */
	ArrayList<ArrayList<PortStats>> vTestResults = new ArrayList<ArrayList<PortStats>>();

	/**
	 * true while a test runs; set only through EnableButtons.
	 */
	private boolean testRunning = false;
	private BaseTableModel model;
	/**
	 * Shared by both sorters, so a sort on either table clears the arrow last shown on either
	 * header.
	 */
	public JLabel lastHeaderRenderer = null;
	public TableRowSorter<BaseTableModel> sorter;
	public TableRowSorter<BaseTableModel> sorter1;
	public int sortOrder = 6;
	/**
	 * 1 or -1, set by the blade table's sort listener before each re-sort; emptyReturnVal1 plays
	 * the same role for the Results table.
	 */
	public int emptyReturnVal = 1;
	private int emptyReturnVal1 = 1;
	/**
	 * Speed code, pattern code (1 to 7) and refresh value sent in DataPathParms; speed and pattern
	 * are set by the combo handlers, and refresh stays 0 in this panel.
	 */
	private int speed = 1;
	private int pattern = 1;
	private int refresh = 0;

	ArrayList<DataGenParms> PimVector = new ArrayList<DataGenParms>();

	/**
	 * The HTML wrappers centre the header text; the row-number column has no title.
	 */
	private String[] columnNames = { "", "<html><CENTER>Blade<html>", "<html><CENTER>Status<html>", "<html><CENTER>Samples<html>" };
	/**
	 * Column classes pick the default renderers: Integer for the row number, Object for the blade,
	 * String for status and samples.
	 */
	private Class[] colTypes = { Integer.class, Object.class, String.class, String.class};
	private boolean[] canEdit = { false, false, false, false};
	private boolean[] hasTreeMaps = { false,false, false, false};
	/**
	 * Columns searchable through searchBox1: blade and status.
	 */
	int[] mySearchCols = { PIM_COL, STATUS_COL };

	// Results table (JResultsPanel) columns
	private static final int ALARM_COL = 1;
	/**
	 * Model column indexes of the Results table; sorter1 uses PORT_COL and ALARM_COL to attach its
	 * comparators.
	 */
	private static final int PORT_COL = 2;
	private static final int CSIN_COL = 3;
	private static final int CSOUT_COL = 4;
	private static final int STAT_COL = 5;
	private static final int ERR_COL = 6;
	/**
	 * The first two Results columns, row number and error icon, have no header text; the icon
	 * column shows the problem icon set in initComponents.
	 */
	private String[] columnNames1 = { "", "", "<html><CENTER>Port<html>", "<html><CENTER>CS In<html>", "<html><CENTER>CS Out<html>", "<html><CENTER>Status<html>","<html><CENTER>Errors<html>"};
	/**
	 * Long for the error count selects NumberCellRenderer; the two Integer columns hold the CS in
	 * and out stages.
	 */
	private Class[] colTypes1 = { Integer.class, Object.class, Object.class, Integer.class, Integer.class, String.class, Long.class};
	private boolean[] canEdit1 = { false, false, false, false, false, false, false};
	private boolean[] hasTreeMaps1 = { false,false, false, false, false, false, false};

	// search columns for the results table
	int[] mySearchCols1 = { PORT_COL };

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JPanel JResultsPanel;
	private javax.swing.JButton jButtonAddEntry;
	private javax.swing.JButton jButtonPrint;
	private javax.swing.JButton jButtonRemoveEntry;
	private javax.swing.JButton jButtonSave;
	private javax.swing.JButton jButtonStart;
	private javax.swing.JButton jButtonStop;
	private javax.swing.JButton jButtonTestDetails;
	private javax.swing.JButton jButtonTestResults;
	private javax.swing.JComboBox jComboBoxLoopback;
	private javax.swing.JComboBox jComboBoxPair;
	private javax.swing.JComboBox jComboBoxPattern;
	private javax.swing.JComboBox jComboBoxSpeed;
	private javax.swing.JPanel jDetailsPanel;
	private ExtTextField jFormattedTextFieldBitPattern;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabelPattern;
	private javax.swing.JLabel jLabelPattern1;
	private javax.swing.JLabel jLabelPattern3;
	private javax.swing.JLabel jLabelSpeed;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel11;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JScrollPane jScrollPane3;
	private BaseTable jTableDataGen;
	private BaseTable jTableDataGen1;
	private SearchBox searchBox1;
	private SearchBox searchBox2;
	// End of variables declaration//GEN-END:variables

}
