/*
 * Provides a panel for building a list of connected switch ports, running a data path test over
 * them, and viewing each port's results. Ports enter empty rows of the test table through
 * DropPorts (paste, or the transfer handler given this panel). doStartProcess sends the port rows
 * and the chosen parameters through DataPathPortCmd. Poll results come back through updateTable,
 * which updates the status and sample columns and appends each PortStats to vTestResults. The
 * Results button copies the stored stats of the selected rows into a second table and flips a
 * CardLayout between the "Test" and "Results" cards. EnableButtons sets testRunning, and both
 * tables' sorters share emptyReturnVal and lastHeaderRenderer.
 */
package main.gui;

import ipath.cmds.DataPathPortCmd;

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
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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

import project.api.DataPathAPI;
import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.DataGenParms;
import project.api.data.DataPathParms;
import project.api.data.DataPathPollResults;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.PortStats;

/**
 * Owns two tables. jTableDataGen lists the ports under test, with five columns indexed by
 * NBR_COL..PHASE_COL. jTableDataGen1 lists per-port statistics, with seven columns indexed by
 * NBR_COL and ALARM_COL..ERR_COL. The two sets of indexes overlap, so check which table a constant
 * is used with.
 */
public class DataPathPortPanel extends FloatablePanel {

    /**
     * Holds one list of PortStats per port row. doStartProcess rebuilds it in model-row order,
     * updateTable appends to it for each poll, the Results button reads it by selected row index,
     * and RemoveEntry trims it.
     */
    ArrayList<ArrayList<PortStats>> vTestResults = new ArrayList<ArrayList<PortStats>>();
    /**
     * Written only by EnableButtons, as the inverse of its argument. While true, DropPorts refuses
     * drops, RemoveEntry reports that active ports cannot be removed, and TabClosing asks before
     * stopping the test.
     */
    private boolean testRunning = false;
    /**
     * Model of the test table, captured inside initComponents. The constructor must run
     * initComponents before addBlankEntry, because every row helper here writes through this
     * field.
     */
    private BaseTableModel model;
    /**
     * Header label that currently shows the sort arrow. Both tables' sorter listeners share it, so
     * a sort on either table clears the arrow last drawn on either header before drawing a new
     * one.
     */
    public  JLabel lastHeaderRenderer=null;
    public  TableRowSorter<BaseTableModel> sorter;
    public  TableRowSorter<BaseTableModel> sorter1;
    public  int sortOrder = 6;
    /**
     * Result that the comparators return when an empty entry meets a non-empty one. The sorter
     * listeners set it to 1 for ascending and -1 for descending. TableRowSorter negates comparator
     * results for descending order, so empty rows land at the bottom both ways. For example, in
     * descending order compare(empty, port) gives -1, which is negated to 1, so the empty row
     * still goes after the port.
     */
    public  int emptyReturnVal = 1;
    /**
     * Passed as the port speed in DataPathParms. No code shown here changes it from 1.
     */
    private int speed = 1;
    /**
     * Code for the selected test pattern, 1 to 7 in the order of the Pattern combo's items, set by
     * jComboBoxPatternActionPerformed. The value 7 means "User Defined - 64 bit", and
     * doStartProcess then requires bit pattern text.
     */
    private int pattern = 1;
    /**
     * Sent as the refresh time in DataPathParms. It stays 0 in the code shown.
     */
    private int refresh = 0;



    /**
     * Model column indexes of the test table. They must match the order of columnNames, colTypes,
     * canEdit, hasTreeMaps and the values that addBlankEntry inserts.
     */
    public static final int NBR_COL    = 0;   // Number column.
    public static final int PIM_COL    = 1;   // Port on this end.
    public static final int CONPORT_COL    = 2;   // Name of connected port.
    public static final int STATUS_COL= 3;   // Test status.
    public static final int PHASE_COL = 4;  // Samples.

    public static final String strZero = "0000000000000000";
    /**
     * Status texts written to STATUS_COL. A dropped port shows strNotStarted. Start sets
     * strNoStatus. A clean poll sample changes only strNoStatus to strNoErrors, and any bad sample
     * sets strErrors, which stays until the next start.
     */
    public static final String strNotStarted = "Stopped";
    public static final String strNoStatus = "No Status";
    public static final String strNoErrors = "No Errors";
    public static final String strErrors = "Errors Found";

    /**
     * Switch handle and test id used by doStop to stop the running test. swiHandle is taken from
     * the first port at start, and testId arrives through setTstId.
     */
    public int swiHandle = 0;
    public int testId = 0;


    /**
     * Builds the widgets, shows the Test card, fills 40 empty rows for ports to be dropped into,
     * and restores the last path, loopback, pattern, user bit pattern and bi-directional choices
     * from user preferences. The defaults apply when nothing was saved before. Selecting the saved
     * pattern item also runs the pattern combo's action handler, so pattern is set before a test
     * can start.
     */
    public DataPathPortPanel() {

        initComponents();

            // The card names "Test" and "Results" are the keys used when the cards are added to
            // jPanel2 in initComponents. A different name here would leave the layout's first card
            // showing.
            CardLayout cl = (CardLayout) jPanel2.getLayout();
            cl.show(jPanel2, "Test");


        // DropPorts accepts ports only into empty rows, so the table starts with 40 blank entries,
        // model rows 0 to 39.
        for (int i=0;i<40;i++) {

            addBlankEntry(i);

        }

        // A single event covers all 40 inserted rows, 0 through 39, so the view and sorter refresh
        // once.
        model.fireTableRowsInserted(0, 39);
        jTableDataGen.validate();

        // The bit pattern field stays read-only until "User Defined - 64 bit" is chosen. Because
        // the field accepts hex only, the limit of 16 characters at 4 bits each gives 64 bits.
        jFormattedTextFieldBitPattern.setDisabledTextColor(Color.gray);
        jFormattedTextFieldBitPattern.setEditable(false);
        jFormattedTextFieldBitPattern.setTextLimit(16);

        // Setup search box
        jTableDataGen.setSearchColumns(mySearchCols);
        jTableDataGen.setUserPrefName("DataPathPort.SearchCols");
        // Reads the user's saved choice of searched columns under this preference name and hands
        // it to the search box, together with the full set in mySearchCols.
        int[] sCols = jTableDataGen.getUserPreferenceSearchCols();
        searchBox1.setSearchObject(jTableDataGen);
        searchBox1.setSearchableColumns(mySearchCols, sCols);

        jComboBoxPath.setSelectedItem(GlobalVar.userPreferences.get("DataPathPort.Path", "CDR to 1st Stage"));
        jComboBoxLoopback.setSelectedItem(GlobalVar.userPreferences.get("DataPathPort.Loopback", "Internal"));
        jComboBoxPattern.setSelectedItem(GlobalVar.userPreferences.get("DataPathPort.Pattern", "CJPAT"));
        // Saved user pattern text is shown only when the restored pattern is the user-defined one.
        // Otherwise the field is blanked, so doStartProcess sends no leftover pattern bytes.
        if (jComboBoxPattern.getSelectedItem().equals("User Defined - 64 bit"))
            jFormattedTextFieldBitPattern.setText(GlobalVar.userPreferences.get("DataPathPort.UserPattern", ""));
        else
            jFormattedTextFieldBitPattern.setText("");

        if (GlobalVar.userPreferences.get("DataPathPort.Bi", "false").equals("true"))
            jBiDirectionalCheckBox.setSelected(true);

        // No test is running and the Test card is showing, so Stop and the Test card button start
        // disabled and Results is enabled.
        jButtonStop.setEnabled(false);
        jButtonTestDetails.setEnabled(false);
        jButtonTestResults.setEnabled(true);

        setUI(false, "Bad Paths", GlobalImages.circuitMgrIcon16, true);


    }

    @Override
    public ImageIcon getIcon() {
        return GlobalImages.circuitMgrIcon16;
    }


    // Row filter that includes every row.
    public RowFilter<Object, Object> portFilter = new RowFilter<Object, Object>() {
        public boolean include(RowFilter.Entry entry) {



            return true;

        }
    };


    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds the widget tree. A scroll pane holds jPanel11, which has jPanel7 at the top
        // (buttons plus the parameter box) and jPanel2 in the centre. jPanel2 is a CardLayout
        // holding the test table card and the results table card. The method also sets the model
        // field and both sorters, which the rest of the class depends on.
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
        jComboBoxPattern = new JComboBox<>();
        jLabelPattern = new JLabel();
        jComboBoxLoopback = new JComboBox<>();
        // The bit pattern field is an ExtTextField so it can take a text limit and hex-only input,
        // set here and in the constructor.
        jFormattedTextFieldBitPattern = new ExtTextField();
        jLabel1 = new JLabel();
        jLabelPattern3 = new JLabel();
        jLabelPattern1 = new JLabel();
        jComboBoxPath = new JComboBox<>();
        jBiDirectionalCheckBox = new JCheckBox();
        jPanel2 = new JPanel();
        jDetailsPanel = new JPanel();
        searchBox1 = new SearchBox();
        jScrollPane1 = new JScrollPane();
        jTableDataGen = new BaseTable();
        jResultsPanel = new JPanel();
        searchBox2 = new SearchBox();
        jScrollPane3 = new JScrollPane();
        jTableDataGen1 = new BaseTable();

        //======== jScrollPane2 ========
        {
            jScrollPane2.setAutoscrolls(true);
            jScrollPane2.setPreferredSize(new Dimension(802, 0));

            //======== jPanel11 ========
            {
                jPanel11.setMinimumSize(new Dimension(5, 5));
                jPanel11.setPreferredSize(new Dimension(600, 0));
                jPanel11.setLayout(new BorderLayout());

                //======== jPanel7 ========
                {
                    jPanel7.setPreferredSize(new Dimension(0, 185));

                    //---- jButtonAddEntry ----
                    jButtonAddEntry.setIcon(new ImageIcon(getClass().getResource("/main/Images/Add16.png")));
                    jButtonAddEntry.setText("Add Entry");
                    jButtonAddEntry.setToolTipText("Add an empty entry to the table.");
                    jButtonAddEntry.setMargin(new Insets(2, 4, 2, 4));
                    // Each listener only forwards its event to a named handler method lower in the
                    // class, so the behaviour lives in those handlers.
                    jButtonAddEntry.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            jButtonAddEntryActionPerformed(e);
                        }
                    });

                    //---- jButtonRemoveEntry ----
                    jButtonRemoveEntry.setIcon(new ImageIcon(getClass().getResource("/main/Images/Remove16.png")));
                    jButtonRemoveEntry.setText("Remove Entry");
                    jButtonRemoveEntry.setToolTipText("Remove currently selected entries from table.");
                    jButtonRemoveEntry.setMargin(new Insets(2, 4, 2, 4));
                    jButtonRemoveEntry.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            jButtonRemoveEntryActionPerformed(e);
                        }
                    });

                    //---- jButtonPrint ----
                    jButtonPrint.setIcon(new ImageIcon(getClass().getResource("/main/Images/Print16.png")));
                    jButtonPrint.setText("Print");
                    jButtonPrint.setToolTipText("");
                    jButtonPrint.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            jButtonPrintActionPerformed(e);
                        }
                    });

                    //---- jButtonSave ----
                    jButtonSave.setIcon(new ImageIcon(getClass().getResource("/main/Images/Export16.png")));
                    jButtonSave.setText("Export");
                    jButtonSave.setToolTipText("");
                    jButtonSave.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            jButtonSaveActionPerformed(e);
                        }
                    });

                    //---- jButtonStart ----
                    jButtonStart.setIcon(new ImageIcon(getClass().getResource("/main/Images/OK16.png")));
                    jButtonStart.setText("Start");
                    jButtonStart.setToolTipText("");
                    jButtonStart.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            jButtonStartActionPerformed(e);
                        }
                    });

                    //---- jButtonStop ----
                    jButtonStop.setIcon(new ImageIcon(getClass().getResource("/main/Images/Cancel16.png")));
                    jButtonStop.setText("Stop");
                    jButtonStop.setToolTipText("");
                    jButtonStop.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            jButtonStopActionPerformed(e);
                        }
                    });

                    //---- jButtonTestDetails ----
                    jButtonTestDetails.setIcon(new ImageIcon(getClass().getResource("/main/Images/Detective16.png")));
                    jButtonTestDetails.setText("Test");
                    jButtonTestDetails.setToolTipText("");
                    jButtonTestDetails.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            jButtonTestDetailsActionPerformed(e);
                        }
                    });

                    //---- jButtonTestResults ----
                    jButtonTestResults.setIcon(new ImageIcon(getClass().getResource("/main/Images/Detective16.png")));
                    jButtonTestResults.setText("Results");
                    jButtonTestResults.setToolTipText("");
                    jButtonTestResults.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            jButtonTestResultsActionPerformed(e);
                        }
                    });

                    //======== jPanel1 ========
                    {
                        // Parameter box for path, pattern, loopback, bit pattern and direction.
                        // Each control's handler stores its value in user preferences as soon as
                        // it changes, which is how the constructor can restore them.
                        jPanel1.setBorder(BorderFactory.createTitledBorder("Data Path Parameters"));
                        jPanel1.setPreferredSize(new Dimension(724, 95));

                        //---- jComboBoxPattern ----
                        jComboBoxPattern.setModel(new DefaultComboBoxModel<>(new String[] {
                            "CJPAT",
                            "CRPAT",
                            "CSPAT",
                            "PRBS7",
                            "PRBS23",
                            "PRBS31",
                            "User Defined - 64 bit"
                        }));
                        // Changing the pattern resets and locks the bit pattern field, except for
                        // the user-defined choice, and updates the pattern code.
                        jComboBoxPattern.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                jComboBoxPatternActionPerformed(e);
                            }
                        });

                        //---- jLabelPattern ----
                        jLabelPattern.setText("Pattern:");

                        //---- jComboBoxLoopback ----
                        jComboBoxLoopback.setModel(new DefaultComboBoxModel<>(new String[] {
                            "Internal",
                            "External"
                        }));
                        jComboBoxLoopback.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                jComboBoxLoopbackActionPerformed(e);
                            }
                        });

                        //---- jFormattedTextFieldBitPattern ----
                        jFormattedTextFieldBitPattern.setHexOnly(true);
                        // The user bit pattern is saved to preferences only when the field loses
                        // focus, not on each keystroke.
                        jFormattedTextFieldBitPattern.addFocusListener(new FocusAdapter() {
                            @Override
                            public void focusLost(FocusEvent e) {
                                jFormattedTextFieldBitPatternFocusLost(e);
                            }
                        });

                        //---- jLabel1 ----
                        jLabel1.setText("Bit Pattern:");

                        //---- jLabelPattern3 ----
                        jLabelPattern3.setText("Loopback:");

                        //---- jLabelPattern1 ----
                        jLabelPattern1.setText("Path:");

                        //---- jComboBoxPath ----
                        jComboBoxPath.setModel(new DefaultComboBoxModel<>(new String[] {
                            "CDR to 1st Stage",
                            "CDR to 2nd Stage",
                            "CDR to 3rd Stage",
                            "End to End"
                        }));
                        jComboBoxPath.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                jComboBoxPathActionPerformed(e);
                            }
                        });

                        //---- jBiDirectionalCheckBox ----
                        jBiDirectionalCheckBox.setText("Bi-Directional");
                        jBiDirectionalCheckBox.setMargin(new Insets(2, -2, 2, 2));
                        jBiDirectionalCheckBox.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                jBiDirectionalCheckBoxActionPerformed(e);
                            }
                        });

                        // Horizontally the layout is a column of labels, a column of combos, a
                        // second label column, a second control column and then the check box.
                        // Vertically, Path sits beside Loopback and Pattern sits beside Bit
                        // Pattern, which is pushed down 26 pixels.
                        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
                        jPanel1.setLayout(jPanel1Layout);
                        jPanel1Layout.setHorizontalGroup(
                            jPanel1Layout.createParallelGroup()
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(jPanel1Layout.createParallelGroup()
                                        .addComponent(jLabelPattern1, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabelPattern, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addGroup(jPanel1Layout.createParallelGroup()
                                        .addComponent(jComboBoxPath, 0, 152, Short.MAX_VALUE)
                                        .addComponent(jComboBoxPattern, 0, 152, Short.MAX_VALUE))
                                    .addGap(18, 18, 18)
                                    .addGroup(jPanel1Layout.createParallelGroup()
                                        .addComponent(jLabelPattern3)
                                        .addComponent(jLabel1))
                                    .addGap(18, 18, 18)
                                    .addGroup(jPanel1Layout.createParallelGroup()
                                        .addComponent(jComboBoxLoopback, 0, 129, Short.MAX_VALUE)
                                        .addComponent(jFormattedTextFieldBitPattern, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE))
                                    .addGap(36, 36, 36)
                                    .addComponent(jBiDirectionalCheckBox, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                                    .addGap(123, 123, 123))
                        );
                        jPanel1Layout.setVerticalGroup(
                            jPanel1Layout.createParallelGroup()
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addGroup(jPanel1Layout.createParallelGroup()
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                            .addGap(12, 12, 12)
                                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                .addComponent(jLabelPattern1)
                                                .addComponent(jComboBoxPath, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                .addComponent(jLabelPattern)
                                                .addComponent(jComboBoxPattern, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                            .addContainerGap()
                                            .addGroup(jPanel1Layout.createParallelGroup()
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                    .addComponent(jLabelPattern3)
                                                    .addComponent(jComboBoxLoopback, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                                                .addComponent(jBiDirectionalCheckBox)
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addGap(26, 26, 26)
                                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                        .addComponent(jFormattedTextFieldBitPattern, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel1))))))
                                    .addContainerGap(26, Short.MAX_VALUE))
                        );
                    }

                    // The parameter box spans the full width. Below it, the eight buttons sit in
                    // three columns: Add/Remove over Start/Stop, Print over Test, and Export over
                    // Results.
                    GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
                    jPanel7.setLayout(jPanel7Layout);
                    jPanel7Layout.setHorizontalGroup(
                        jPanel7Layout.createParallelGroup()
                            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(jPanel7Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel7Layout.createParallelGroup()
                                    .addGroup(jPanel7Layout.createSequentialGroup()
                                        .addComponent(jButtonAddEntry, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jButtonRemoveEntry, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel7Layout.createSequentialGroup()
                                        .addComponent(jButtonStart)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jButtonStop)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel7Layout.createParallelGroup()
                                    .addComponent(jButtonPrint)
                                    .addComponent(jButtonTestDetails))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel7Layout.createParallelGroup()
                                    .addComponent(jButtonSave)
                                    .addComponent(jButtonTestResults))
                                .addContainerGap(216, Short.MAX_VALUE))
                    );
                    // All eight buttons share one width here and one height below, so labels of
                    // different lengths give equal buttons.
                    jPanel7Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButtonAddEntry, jButtonPrint, jButtonRemoveEntry, jButtonSave, jButtonStart, jButtonStop, jButtonTestDetails, jButtonTestResults});
                    jPanel7Layout.setVerticalGroup(
                        jPanel7Layout.createParallelGroup()
                            .addGroup(jPanel7Layout.createSequentialGroup()
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel7Layout.createParallelGroup()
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
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    );
                    jPanel7Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jButtonAddEntry, jButtonPrint, jButtonRemoveEntry, jButtonSave, jButtonStart, jButtonStop, jButtonTestDetails, jButtonTestResults});
                    jButtonTestDetails.getAccessibleContext().setAccessibleDescription("Display Test Details for the current Link Integrity test.");
                }
                jPanel11.add(jPanel7, BorderLayout.PAGE_START);

                //======== jPanel2 ========
                {
                    // The two cards added below are named "Test" and "Results". The constructor
                    // and the button handlers switch between them by these names.
                    jPanel2.setLayout(new CardLayout());

                    //======== jDetailsPanel ========
                    {
                        jDetailsPanel.setPreferredSize(new Dimension(452, 400));
                        jDetailsPanel.setLayout(new BorderLayout());
                        searchBox1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
                        jDetailsPanel.add(searchBox1, BorderLayout.PAGE_START);

                        //======== jScrollPane1 ========
                        {

                            //---- jTableDataGen ----
                            jTableDataGen.setModel(new BaseTableModel(jTableDataGen, columnNames, canEdit, hasTreeMaps, colTypes));
                            // The test table's model is kept in a field. Row helpers such as
                            // addBlankEntry, clearEntry and DropPorts write through it.
                            model = (BaseTableModel)jTableDataGen.getModel();
                            jTableDataGen.setDragEnabled(true);
                            // On some platforms the popup trigger comes with the press and on
                            // others with the release, so both handlers pass the event to
                            // showIfMenuPopup. The press handler also updates the Remove button.
                            jTableDataGen.addMouseListener(new MouseAdapter() {
                                @Override
                                public void mouseReleased(MouseEvent e) {
                                    jTableDataGenMouseReleased(e);
                                }
                                @Override
                                public void mousePressed(MouseEvent e) {
                                    jTableDataGenMousePressed(e);
                                }
                            });
                            jScrollPane1.setViewportView(jTableDataGen);

                            // NBR_COL is the row selection column. jTableDataGenMousePressed
                            // compares clicks against this column to decide whether Remove Entry
                            // is enabled.
                            jTableDataGen.getTableSelectionModel().setRowSelectionColumn(NBR_COL);
                            jTableDataGen.getTableSelectionModel().setTable(jTableDataGen);
                            jTableDataGen.setTransferHandler(new DataPathPortTransferHandler(this));

                            // Default renderers are chosen by column class from colTypes. Integer
                            // (the number column) gets the row-number renderer, String (status and
                            // samples) is centred, Object (port cells) uses the object renderer,
                            // and Long uses the number renderer.
                            TableObjectRenderer rndr = new TableObjectRenderer();
                            CenterCellRenderer cellcenterRenderer = new CenterCellRenderer();
                            RowNbrCellRenderer nbrCellRenderer = new RowNbrCellRenderer();
                            jTableDataGen.setDefaultRenderer(String.class, cellcenterRenderer);
                            jTableDataGen.setDefaultRenderer(Object.class, rndr);
                            rndr.setParent(this);
                            cellcenterRenderer.setParent(this);
                            jTableDataGen.setDefaultRenderer(Integer.class, nbrCellRenderer);
                            nbrCellRenderer.setParent(this);

                            NumberCellRenderer numRndr = new NumberCellRenderer();
                            jTableDataGen.setDefaultRenderer(Long.class, numRndr);

                            // The sorter starts with the filter that keeps every row. Because of
                            // that filter, view and model row counts stay equal, which
                            // doStartProcess and GetTablePortCount rely on when they mix the two.
                            sorter = new TableRowSorter<BaseTableModel>((BaseTableModel)jTableDataGen.getModel());
                            jTableDataGen.setRowSorter(sorter);


                            sorter.setRowFilter(portFilter);

                            // Orders port cells. Blank BaseObject cells go after ports according
                            // to emptyReturnVal, and two blanks are equal. Ports are ordered by
                            // switch, then chassis, then pim, then port number. For example, two
                            // ports with switch 1, chassis 2 and pim 3 but port numbers 4 and 5
                            // pass the first three tests, 4 > 5 fails, the numbers are not equal,
                            // so the result is -1 and port 4 comes first.
                            Comparator<BaseObject> BaseObjComparator = new Comparator<BaseObject>() {
                                @Override
                                public int compare(BaseObject A, BaseObject B) {

                                    // A blank row holds a plain BaseObject, whose type is
                                    // OBJ_TYPE_BASE_OBJECT. Dropped ports report another type,
                                    // which is what separates empty entries from ports.
                                    int objTypeA = A.getObjectType();
                                    int objTypeB = B.getObjectType();

                                    // Empty entries always sort after ports.
                                    if ((objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT) && (objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT))
                                        return emptyReturnVal;
                                    if ((objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT) && (objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT))
                                        return -emptyReturnVal;
                                    if ((objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT) && (objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT))
                                        return 0;


                                    // Past the blank checks, both cells are cast to Port, so any
                                    // non-blank object put in these columns must be a Port.
                                    Port portA = (Port) A;
                                    Port portB = (Port) B;

                                    int ssA = portA.getAddress().getSwitchNumber();
                                    int ssB = portB.getAddress().getSwitchNumber();

                                    int ccAdr_A = portA.getAddress().getChassisNumber();
                                    int ccAdr_B = portB.getAddress().getChassisNumber();
                                    int pimAdr_A = portA.getAddress().getPimNumber();
                                    int pimAdr_B = portB.getAddress().getPimNumber();
                                    int portAdr_A = portA.getAddress().getPortNumber();
                                    int portAdr_B = portB.getAddress().getPortNumber();

                                    // Every later test repeats the equality of all higher fields.
                                    // So when a higher field is smaller (for example switch 1
                                    // against switch 2), no test returns 1 and the method falls
                                    // through to the final -1.
                                    if (ssA > ssB)
                                        return 1;

                                    if (ssA == ssB) {
                                        if (ccAdr_A > ccAdr_B) return 1;
                                    }

                                    if (ssA == ssB) {
                                        if (ccAdr_A  == ccAdr_B) {
                                            if (pimAdr_A > pimAdr_B) return 1;
                                        }
                                    }
                                    if (ssA == ssB) {
                                        if (ccAdr_A  == ccAdr_B) {
                                            if (pimAdr_A == pimAdr_B) {
                                                if (portAdr_A > portAdr_B) return 1;
                                            }
                                        }
                                    }
                                    if (ssA == ssB) {
                                        if (ccAdr_A  == ccAdr_B) {
                                            if (pimAdr_A == pimAdr_B) {
                                                if (portAdr_A == portAdr_B) return 0;
                                            }
                                        }
                                    }
                                    return -1;
                                }
                            };

                            // Compares the status and sample strings. An empty string goes after a
                            // non-empty one according to emptyReturnVal, and other pairs use
                            // String.compareTo. Samples therefore compare as text, so "10" sorts
                            // before "9".
                            Comparator<String> StrComparator = new Comparator<String>() {
                                public int compare(String A, String B) {


                                    if ((A.length() == 0) && (B.length() != 0))
                                        return emptyReturnVal;
                                    if ((B.length() == 0) && (A.length() != 0))
                                        return -emptyReturnVal;
                                    return A.compareTo(B);

                                }
                            };

                            // NBR_COL keeps the sorter's default comparison. Both port columns use
                            // the address ordering, and both text columns use the empty-last
                            // string ordering.
                            sorter.setComparator(PIM_COL, BaseObjComparator);
                            sorter.setComparator(CONPORT_COL, BaseObjComparator);
                            sorter.setComparator(STATUS_COL, StrComparator);
                            sorter.setComparator(PHASE_COL, StrComparator);
                            // Toggling an unsorted column sorts it ascending, so the table opens
                            // sorted by Port. The listener is added only afterwards, so this first
                            // sort shows no arrow and leaves emptyReturnVal at 1.
                            sorter.toggleSortOrder(PIM_COL);
                            // When the sort order changes on any column except the number column,
                            // this listener moves the arrow icon from the previously marked header
                            // to the newly sorted column. It also sets emptyReturnVal so empty
                            // rows stay last. Events of other types read the first sort key and do
                            // nothing else.
                            sorter.addRowSorterListener(new RowSorterListener() {
                                @Override public void sorterChanged(RowSorterEvent e) {

                                    javax.swing.table.TableColumnModel columnModel = jTableDataGen.getColumnModel();

                                    java.util.List sortKeys = e.getSource().getSortKeys();
                                    RowSorter.SortKey sortkey = (RowSorter.SortKey)sortKeys.get(0);

                                    if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
                                        if (sortkey.getColumn() == NBR_COL)
                                            return;

                                        if (lastHeaderRenderer != null)
                                            lastHeaderRenderer.setIcon(null);

                                        // The sort key holds a model column. The user may have
                                        // dragged columns, so it is converted to a view index
                                        // before the column is looked up. The header renderer is
                                        // one of the HeaderRenderer labels installed below, which
                                        // is why the JLabel cast holds.
                                        javax.swing.table.TableColumn column = columnModel.getColumn(jTableDataGen.convertColumnIndexToView(sortkey.getColumn()));
                                        JLabel headerRenderer = (JLabel) column.getHeaderRenderer();

                                        lastHeaderRenderer = headerRenderer;
                                        if (sortkey.getSortOrder() == SortOrder.ASCENDING) {
                                            headerRenderer.setIcon(new SmallUpArrow());
                                        } else {
                                            headerRenderer.setIcon(new SmallDownArrow());
                                        }
                                        if ( sortkey.getSortOrder() == SortOrder.ASCENDING) {
                                            emptyReturnVal = 1;
                                        } else {
                                            emptyReturnVal = -1;
                                        }
                                    }
                                }
                            });

                            // Sets fixed widths for the test table's five columns: 30 for the
                            // number column, at least 175 for each port column, and 140 preferred
                            // for status and samples.
                            for (int i = 0; i < 5; i++) {

                                javax.swing.table.TableColumn column = jTableDataGen.getColumnModel().getColumn(i);

                                if (i == NBR_COL) {
                                    column.setPreferredWidth(30);
                                    column.setMaxWidth(30);
                                } else if ((i == PIM_COL) || (i == CONPORT_COL)) {

                                    column.setPreferredWidth(175);
                                    column.setMinWidth(175);

                                } else if (i == STATUS_COL) {

                                    column.setPreferredWidth(140);

                                }   else if (i == PHASE_COL) {
                                    column.setPreferredWidth(140);

                                }
                            }

                            javax.swing.table.TableColumnModel columnModel = jTableDataGen.getColumnModel();

                            // Gives every column a fresh header label with a tooltip. The default
                            // branch throws if the loop bound ever exceeds the five indexes
                            // handled here, which keeps the bound and the constants in step.
                            for (int i = 0; i < 5; i++) {
                                javax.swing.table.TableColumn column = columnModel.getColumn(i);
                                JLabel headerRenderer = new HeaderRenderer();

                                switch(i)
                                {
                                    case NBR_COL:
                                        break;
                                    case PIM_COL:
                                        headerRenderer.setToolTipText("Port");
                                        break;
                                    case CONPORT_COL:
                                        headerRenderer.setToolTipText("Connected Port");
                                        break;
                                    case STATUS_COL:
                                        headerRenderer.setToolTipText("Status");
                                        break;
                                    case PHASE_COL:
                                        headerRenderer.setToolTipText("Samples");
                                        break;
                                    default: {
                                        throw new IllegalArgumentException("unknown column");
                                    }

                                }
                                column.setHeaderRenderer((TableCellRenderer) headerRenderer);

                                // Only the Port column gets the custom cell editor, which is
                                // linked back to this panel.
                                if (i == PIM_COL) {
                                    CustomTableCellEditor cellEdtr = new CustomTableCellEditor();
                                    column.setCellEditor(cellEdtr);
                                    cellEdtr.setPanel(this);
                                }

                            }
                        }
                        jDetailsPanel.add(jScrollPane1, BorderLayout.CENTER);
                    }
                    // Registered under "Test", the name used by cl.show in the constructor and in
                    // jButtonTestDetailsActionPerformed.
                    jPanel2.add(jDetailsPanel, "Test");

                    //======== jResultsPanel ========
                    {
                        jResultsPanel.setPreferredSize(new Dimension(452, 400));
                        jResultsPanel.setLayout(new BorderLayout());
                        searchBox2.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
                        jResultsPanel.add(searchBox2, BorderLayout.PAGE_START);

                        //======== jScrollPane3 ========
                        {

                            //---- jTableDataGen1 ----
                            jTableDataGen1.setModel(new BaseTableModel(jTableDataGen1, columnNames1, canEdit1, hasTreeMaps1, colTypes1));
                            // The results table gets the same selection, renderer and sorting
                            // setup as the test table, but with its own seven-column description
                            // from columnNames1 and colTypes1.
                            jTableDataGen1.setDragEnabled(true);
                            jTableDataGen1.addMouseListener(new MouseAdapter() {
                                @Override
                                public void mouseReleased(MouseEvent e) {
                                    jTableDataGen1MouseReleased(e);
                                }
                                @Override
                                public void mousePressed(MouseEvent e) {
                                    jTableDataGen1MousePressed(e);
                                }
                            });
                            jScrollPane3.setViewportView(jTableDataGen1);

                            jTableDataGen1.getTableSelectionModel().setRowSelectionColumn(NBR_COL);
                            jTableDataGen1.getTableSelectionModel().setTable(jTableDataGen1);

                            TableObjectRenderer rndr = new TableObjectRenderer();
                            CenterCellRenderer cellcenterRenderer = new CenterCellRenderer();
                            RowNbrCellRenderer nbrCellRenderer = new RowNbrCellRenderer();
                            jTableDataGen1.setDefaultRenderer(String.class, cellcenterRenderer);
                            jTableDataGen1.setDefaultRenderer(Object.class, rndr);
                            rndr.setParent(this);
                            cellcenterRenderer.setParent(this);

                            // colTypes1 marks CS In and CS Out as Integer too, so those columns
                            // use the row-number renderer along with the number column.
                            jTableDataGen1.setDefaultRenderer(Integer.class, nbrCellRenderer);
                            nbrCellRenderer.setParent(this);


                            NumberCellRenderer numRndr = new NumberCellRenderer();
                            jTableDataGen1.setDefaultRenderer(Long.class, numRndr);

                            // This sorter also uses portFilter, so every statistics row stays
                            // visible.
                            sorter1 = new TableRowSorter<BaseTableModel>((BaseTableModel)jTableDataGen1.getModel());
                            jTableDataGen1.setRowSorter(sorter1);


                            sorter1.setRowFilter(portFilter);

                            // The same address ordering as the test table. Here it is applied to
                            // model column 2, which is this table's Port column, because
                            // CONPORT_COL and PORT_COL are both 2.
                            Comparator<BaseObject> BaseObjComparator = new Comparator<BaseObject>() {
                                @Override
                                public int compare(BaseObject A, BaseObject B) {

                                    int objTypeA = A.getObjectType();
                                    int objTypeB = B.getObjectType();

                                    // Empty entries always sort after ports.
                                    if ((objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT) && (objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT))
                                        return emptyReturnVal;
                                    if ((objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT) && (objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT))
                                        return -emptyReturnVal;
                                    if ((objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT) && (objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT))
                                        return 0;


                                    Port portA = (Port) A;
                                    Port portB = (Port) B;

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

                                    if (ssA == ssB) {
                                        if (ccAdr_A > ccAdr_B) return 1;
                                    }

                                    if (ssA == ssB) {
                                        if (ccAdr_A  == ccAdr_B) {
                                            if (pimAdr_A > pimAdr_B) return 1;
                                        }
                                    }
                                    if (ssA == ssB) {
                                        if (ccAdr_A  == ccAdr_B) {
                                            if (pimAdr_A == pimAdr_B) {
                                                if (portAdr_A > portAdr_B) return 1;
                                            }
                                        }
                                    }
                                    if (ssA == ssB) {
                                        if (ccAdr_A  == ccAdr_B) {
                                            if (pimAdr_A == pimAdr_B) {
                                                if (portAdr_A == portAdr_B) return 0;
                                            }
                                        }
                                    }
                                    return -1;
                                }
                            };

                            // Orders the alarm column by each IconObject's sort order: the lower
                            // value comes first, and equal values count as equal.
                            Comparator<IconObject> IconComparator = new Comparator<IconObject>() {
                                @Override
                                public int compare(IconObject A, IconObject B) {

                                    if (A.getSortOrder() < B.getSortOrder())
                                        return -1;
                                    if (A.getSortOrder() > B.getSortOrder())
                                        return 1;
                                    return 0;

                                }
                            };


                            sorter1.setComparator(CONPORT_COL, BaseObjComparator);
                            sorter1.setComparator(ALARM_COL, IconComparator);
                            // Opens the results sorted ascending by Port. The listener is added
                            // afterwards, so no arrow is drawn at first.
                            sorter1.toggleSortOrder(CONPORT_COL);
                            // Works like the test table's listener. It writes the same
                            // lastHeaderRenderer and emptyReturnVal fields, so the last sort on
                            // either table decides where empty cells fall in both.
                            sorter1.addRowSorterListener(new RowSorterListener() {
                                @Override public void sorterChanged(RowSorterEvent e) {

                                    javax.swing.table.TableColumnModel columnModel = jTableDataGen1.getColumnModel();

                                    java.util.List sortKeys = e.getSource().getSortKeys();
                                    RowSorter.SortKey sortkey = (RowSorter.SortKey)sortKeys.get(0);

                                    if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
                                        if (sortkey.getColumn() == NBR_COL)
                                            return;

                                        if (lastHeaderRenderer != null)
                                            lastHeaderRenderer.setIcon(null);

                                        TableColumn column = columnModel.getColumn(jTableDataGen1.convertColumnIndexToView(sortkey.getColumn()));
                                        JLabel headerRenderer = (JLabel) column.getHeaderRenderer();

                                        lastHeaderRenderer = headerRenderer;
                                        if (sortkey.getSortOrder() == SortOrder.ASCENDING) {
                                            headerRenderer.setIcon(new SmallUpArrow());
                                        } else {
                                            headerRenderer.setIcon(new SmallDownArrow());
                                        }
                                        if ( sortkey.getSortOrder() == SortOrder.ASCENDING) {
                                            emptyReturnVal = 1;
                                        } else {
                                            emptyReturnVal = -1;
                                        }
                                    }
                                }
                            });

                            // Column widths for the results table: 30 for the number column, 20
                            // for the alarm icon, 175 preferred for Port, at least 50 for each CS
                            // column and at least 90 for Status. The error count keeps the default
                            // width.
                            for (int i = 0; i < 7; i++) {

                                TableColumn column = jTableDataGen1.getColumnModel().getColumn(i);

                                if (i == NBR_COL) {
                                    column.setPreferredWidth(30);
                                    column.setMaxWidth(30);
                                } else if (i == ALARM_COL) {
                                    column.setPreferredWidth(20);
                                    column.setMaxWidth(20);
                                } else if (i == PORT_COL)  {

                                    column.setPreferredWidth(175);


                                } else if (( i == CSIN_COL) || (i == CSOUT_COL)) {

                                    column.setPreferredWidth(50);
                                    column.setMinWidth(50);

                                }   else if (i == STAT_COL) {
                                    column.setPreferredWidth(90);
                                    column.setMinWidth(90);

                                }
                            }

                            TableColumnModel columnModel = jTableDataGen1.getColumnModel();

                            // The alarm column gets an icon header renderer, and its header value
                            // is the problem icon instead of text. The other columns get text
                            // header labels with tooltips.
                            for (int i = 0; i < 7; i++) {
                                TableColumn column = columnModel.getColumn(i);
                                JLabel headerRenderer;
                                if (i == ALARM_COL)
                                    headerRenderer = new IconHeaderRenderer();
                                else
                                    headerRenderer = new HeaderRenderer();

                                switch(i)
                                {
                                    case NBR_COL:
                                        break;
                                    case ALARM_COL:
                                        headerRenderer.setToolTipText("Error");
                                        column.setHeaderValue(GlobalImages.problemIcon12);
                                        break;
                                    case PORT_COL:
                                        headerRenderer.setToolTipText("Port");
                                        break;
                                    case CSIN_COL:
                                        headerRenderer.setToolTipText("Central Switch In");
                                        break;
                                    case CSOUT_COL:
                                        headerRenderer.setToolTipText("Central Switch Out");
                                        break;
                                    case STAT_COL:
                                        headerRenderer.setToolTipText("Status");
                                        break;
                                    case ERR_COL:
                                        headerRenderer.setToolTipText("Error Count");
                                        break;

                                    default: {
                                        throw new IllegalArgumentException("unknown column");
                                    }

                                }
                                column.setHeaderRenderer((TableCellRenderer) headerRenderer);

                                // Port column index 2 gets the custom editor here, the same as the
                                // test table's Port column.
                                if (i == PORT_COL) {
                                    CustomTableCellEditor cellEdtr = new CustomTableCellEditor();
                                    column.setCellEditor(cellEdtr);
                                    cellEdtr.setPanel(this);
                                }

                            }
                        }
                        jResultsPanel.add(jScrollPane3, BorderLayout.CENTER);
                    }
                    // Registered under "Results", the name used by
                    // jButtonTestResultsActionPerformed.
                    jPanel2.add(jResultsPanel, "Results");
                }
                jPanel11.add(jPanel2, BorderLayout.CENTER);
            }
            jScrollPane2.setViewportView(jPanel11);
        }

        add(jScrollPane2, BorderLayout.CENTER);
    }

    /**
     * Maps the chosen item to a pattern code in list order. For example, "PRBS23" is the fifth
     * item and gives 5. The field is always locked and blanked first, and only the user-defined
     * choice (7) reopens it with the saved user text. The chosen name is then stored for the next
     * session.
     */
    private void jComboBoxPatternActionPerformed(ActionEvent evt) {
        JComboBox comboBox = (JComboBox)evt.getSource();
        String strPattern = (String)comboBox.getSelectedItem();

        jFormattedTextFieldBitPattern.setEditable(false);
        jFormattedTextFieldBitPattern.setText("");


        if (strPattern.equals("CJPAT")) {
            pattern = 1;
        } else if (strPattern.equals("CRPAT")) {
            pattern = 2;
        } else if (strPattern.equals("CSPAT")){
            pattern = 3;
        } else if (strPattern.equals("PRBS7")) {
            pattern = 4;
        } else if (strPattern.equals("PRBS23")) {
            pattern = 5;
        } else if (strPattern.equals("PRBS31")) {
            pattern = 6;
        } else if (strPattern.equals("User Defined - 64 bit")) {
            pattern = 7;

            jFormattedTextFieldBitPattern.setEditable(true);
            jFormattedTextFieldBitPattern.setText(GlobalVar.userPreferences.get("DataPathPort.UserPattern",""));
        }
        // The item text itself is stored, which matches how the constructor restores it with
        // setSelectedItem.
        GlobalVar.userPreferences.put("DataPathPort.Pattern", strPattern);

    }


    //------------------------------------------------------------------------
    // Method:
    //    showIfMenuPopup
    // Input:
    //    the mouse event from the table.
    // Description:
    //    Shows the context menu (copy, paste, remove entry, test results)
    // for the clicked cell when the event is a popup trigger.
    //------------------------------------------------------------------------
    private void showIfMenuPopup(MouseEvent e) {

        // if right-click...
        if (e.isPopupTrigger()) {
            // Get the source of the click...
            BaseTable table = (BaseTable) e.getSource();

            // rowAtPoint returns -1 below the last row, which the check that follows uses to skip
            // empty space.
            int row = table.rowAtPoint(e.getPoint());
            int col = table.columnAtPoint(e.getPoint());

            // If an empty table was clicked on, then don't process.
            if (row < 0)
                return;

            // Rows and columns are converted to model indexes, because the sorter reorders rows
            // and the user may move columns. The cell value and DropPorts both need model
            // positions.
            int modelRow = table.convertRowIndexToModel(row);
            int modelCol = table.convertColumnIndexToModel(col);

            // If at most one row is selected, select the item you're currently clicking on...
            if (table.getSelectedRowCount() <= 1)
                table.getTableSelectionModel().setSelection(row, col);

            // Determine whether row selection mode is on.
            boolean bRowSelMode = jTableDataGen.getTableSelectionModel().IsRowSelMode();

            // Create the popup menu
            JPopupMenu popup = new JPopupMenu();

            // Removes the current table selection through RemoveEntry, not just the clicked row.
            final Action RemoveEntry = new AbstractAction("Remove Entry", GlobalImages.removeIcon16) {
                public void actionPerformed(ActionEvent e) {
                    RemoveEntry();


                }
            };

            // Pastes every clipboard port starting at the clicked model row. DropPorts rejects the
            // paste if any target row already holds a port.
            final Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16) {
                public void actionPerformed(ActionEvent e) {
                    if (GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PORT)) {
                        ArrayList<BaseObject> data = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT);
                        DropPorts(modelRow, modelCol, data);
                    }
                }
            };

            // Opens the Results card for the selected rows, the same as the Results button.
            final Action TestResutls = new AbstractAction("Test Results", GlobalImages.detectiveIcon16) {
                public void actionPerformed(ActionEvent e) {
                   jButtonTestResultsActionPerformed(e);

                }
            };

            // If the start button is enabled, then show copy/paste options.
            if (jButtonStart.isEnabled()) {

                // Get data within row/col selected.
                Object obj = model.getValueAt(modelRow, modelCol);
                // Menus are built only while Start is enabled. Start is disabled both during a
                // test and while the Results card is shown, so editing is blocked in those states.
                // The row mode flag is read from jTableDataGen because only that table's mouse
                // handlers call here.
                BaseObject baseObj = null;


                // Determine which menus to make available based on column clicked.
                if (modelCol == PIM_COL) {

                    // In cell mode on the Port column, a port cell offers Copy and a blank cell
                    // offers Paste. Paste is disabled when the clipboard holds no ports.
                    if (!bRowSelMode) {

                        baseObj = (BaseObject) obj;

                        // If a port entry, add copy entry.
                        if (baseObj.getObjectType() == BaseObject.OBJ_TYPE_PORT)
                            popup.add(GuiActions.getCopyAction(baseObj));
                        else {

                            // Otherwise, create paste menu item
                            popup.add(Paste);

                            // Disable paste when the clipboard holds no ports.
                            if (!GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PORT))
                                Paste.setEnabled(false);
                        }

                    }
                }

                // If table is in row selection mode, then show the remove entry menu option.
                if (bRowSelMode) {

                    // In row mode, any clicked column offers Remove Entry and Test Results.
                    popup.add(RemoveEntry);
                    popup.add(TestResutls);
                }
            }

            // A click that adds no items, such as on Status in cell mode, shows no popup at all.
            if (popup.getComponentCount() != 0)
                popup.show(e.getComponent(), e.getX(), e.getY());

        }
    }


    private void jTableDataGenMouseReleased(MouseEvent e) {

        showIfMenuPopup(e);

    }


    /**
     * Reverses the array in place by swapping the ends and moving inward. An odd-length array
     * keeps its middle element, and an empty array skips the loop because right starts at -1.
     * After Arrays.sort, this gives descending rows, so {2,5,9} becomes {9,5,2}. Removing row 9
     * first leaves rows 5 and 2 at the same indexes.
     */
    public static void reverse(int[] b) {
        int left  = 0;          // index of leftmost element
        int right = b.length-1; // index of rightmost element

        while (left < right) {
            // exchange the left and right elements
            int temp = b[left];
            b[left]  = b[right];
            b[right] = temp;

            // move the bounds toward the center
            left++;
            right--;
        }
    }
    /**
     * Removes the selected rows in two passes. Blank entries go first without a prompt. The
     * selection is then read again and each remaining port row is confirmed, with one yes/no
     * dialog for a single row or a per-row choice dialog for several. In both passes rows are
     * removed from the highest model index down, so earlier indexes stay valid.
     */
    private void RemoveEntry() {

        ArrayList<BaseObject>obj1V = new ArrayList<BaseObject>();
        ArrayList<Integer> indexV = new ArrayList<Integer>();
        int confirm = 0;

        // Get list of selected objects and determine the number of selected
        // entries total, and non zero entries.
        ArrayList<Point> selectedCells = jTableDataGen.getTableSelectionModel().getSelectedEntries();
        int nbrEntries = selectedCells.size();
        int selectRows[] = new int[nbrEntries];

        // Work happens only when something is selected and Start is enabled. Otherwise a message
        // is shown when nothing is selected or a test is running. When Start is off only because
        // the Results card is shown, nothing is shown at all.
        if (nbrEntries > 0 && jButtonStart.isEnabled()) {

            // The wait cursor is stopped on each exit path of the dialogs below.
            CursorControl.startWaitCursor(this);

            int jIndex =0;
            int iIndex =0;



            // If in row select mode, get row indexs.
            for (int i=0;i<nbrEntries;i++) {
                // Selected cells give view rows, which are turned into model rows before any
                // getValueAt or removeRow call.
                jIndex = jTableDataGen.convertRowIndexToModel(selectedCells.get(i).x);
                selectRows[i] = jIndex;
            }

            Arrays.sort(selectRows);
            reverse(selectRows);


            // Empty entries are removed without asking.
            for (int i=0;i<nbrEntries;i++) {

                jIndex = selectRows[i];
                BaseObject ObjA = (BaseObject) model.getValueAt(jIndex, PIM_COL);
                // Empty entries are removed silently. They hold no results list, so vTestResults
                // is left as is.
                if (ObjA.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) {
                    model.removeRow(jIndex);
                }
            }

            // The selection is read a second time now that the blank rows are gone, and the
            // remaining rows are again ordered highest first.
            selectedCells = jTableDataGen.getTableSelectionModel().getSelectedEntries();
            nbrEntries = selectedCells.size();
            selectRows = new int[nbrEntries];

            // If in row select mode, get row indexs.
            for (int i=0;i<nbrEntries;i++) {
                jIndex = jTableDataGen.convertRowIndexToModel(selectedCells.get(i).x);
                selectRows[i] = jIndex;
            }

            Arrays.sort(selectRows);
            reverse(selectRows);


            for (int i=0;i<nbrEntries;i++) {

                jIndex = selectRows[i];
                BaseObject ObjA = (BaseObject) model.getValueAt(jIndex, PIM_COL);
                // iIndex always equals the list size, so these inserts append, keeping obj1V and
                // indexV in the same descending order.
                obj1V.add(iIndex, ObjA);
                indexV.add(iIndex,jIndex);
                iIndex++;

            }





            // Now convert entries from lists to arrays for display in
            // remove dialog.
            BaseObject[] obj1 = new BaseObject[iIndex];
            // Parallel arrays: entry i pairs the object, its display name and its model row.
            String[] name1 = new String[iIndex];
            int indexList[] = new int[iIndex];

            for (int i=0;i<iIndex;i++) {
                obj1[i] = obj1V.get(i);
                name1[i] = obj1[i].getObjectName();
                indexList[i] = indexV.get(i).intValue();
            }


            // One remaining row gets a plain yes/no confirm. Several rows go through the per-entry
            // option dialog.
            if (obj1.length != 1) {

                int index = 0;

                // The choice index depends on GlobalVar.yesNoAllValues[]:
                // 0 and 1 remove the entry (1 also skips further prompts),
                // 2 skips the entry, anything else cancels.
                while (index < name1.length) {

                    // Confirm dialog only be displayed if the ALL option was not clikced.
                    if (confirm != 1)
                        confirm = JOptionPane.showOptionDialog(
                                this,
                                "Are you sure you want to remove " + obj1[index].getObjectName() + "?",
                                "QUESTION",
                                JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                                GlobalVar.yesNoAllValues,  GlobalVar.yesNoAllValues[0]);

                    // Process the users choice.
                    if (confirm ==0 || confirm == 1) {

                        // Remove this entry from the table.
                        model.removeRow(indexList[index]);
                        // The results list is trimmed at the same index only when it reaches that
                        // far. When no test has run it is empty, and nothing is removed.
                        if (vTestResults.size() > indexList[index])
                            vTestResults.remove(indexList[index]);
                        index++;

                    } else if (confirm ==2) {
                        // Keep this entry and continue with the next one.
                        index++;
                    }   else {

                        // Cancel option must have been selected. Stop processing any further entries.
                        CursorControl.stopWaitCursor(this);
                        break;

                    }

                }


                CursorControl.stopWaitCursor(this);
            } else {

                // YES removes the row and its results list. Any other answer leaves the table
                // unchanged.
                confirm = JOptionPane.showConfirmDialog(this, "Are you sure you want to remove " + obj1[0].getObjectName() + "?",
                        "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

                if (confirm == JOptionPane.YES_OPTION) {
                    model.removeRow(indexList[0]);
                    if (vTestResults.size() >indexList[0])
                        vTestResults.remove(indexList[0]);
                }

                CursorControl.stopWaitCursor(this);

            }
            // The selection is cleared because the selected rows have shifted or gone.
            jTableDataGen.getTableSelectionModel().clearSelection();
            jTableDataGen.repaint();

        } else {

            // Write message to user.. no entries to remove.
            if (nbrEntries <= 0)
                JOptionPane.showMessageDialog(this, "No entries selected!", "ERROR", JOptionPane.ERROR_MESSAGE);
            else if (testRunning)
                JOptionPane.showMessageDialog(this, "Active ports cannot be removed!", "ERROR", JOptionPane.ERROR_MESSAGE);

        }

    }

    /**
     * Appends one blank row: the current row count is the index just past the end.
     */
    private void jButtonAddEntryActionPerformed(ActionEvent evt) {

        int row = model.getRowCount();

        addBlankEntry(row);

        jTableDataGen.validate();


    }

    private void jButtonRemoveEntryActionPerformed(ActionEvent evt) {
        RemoveEntry();
    }

    /**
     * doStartProcess disables Stop right after EnableButtons(false) turned it on. The Stop button
     * comes back only through this setter, once a test id is known for doStop to use.
     */
    public void setTstId(int val) {
        testId = val;
        jButtonStop.setEnabled(true);
    }

    public int getTstId() {
        return testId;

    }

    /**
     * Checks that a user-defined pattern has text. It then resets vTestResults and walks every
     * row, marking each port row "No Status" with 0 samples and giving it an empty results list.
     * The first port's switch and the panel's controls fill a DataPathParms, which goes to
     * DataPathPortCmd. With no port rows, only an error message results.
     */
    private void doStartProcess() {

        // The view row count is used to walk model rows. This matches only because portFilter
        // keeps every row.
        int dataPathSize = jTableDataGen.getRowCount();
        int nbrSelItems = 0;

        if (pattern == 7)
            if (jFormattedTextFieldBitPattern.getText().isEmpty()) {
                JOptionPane.showMessageDialog(this, "Must specify a bit pattern!","ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }


        ArrayList<Port> portList = new ArrayList<Port>();
        BaseObject obj = null;

        // Each per-port list is cleared before the outer list, so nothing from the previous run
        // remains.
        for (int i = 0; i<vTestResults.size();i++)
            vTestResults.get(i).clear();
        vTestResults.clear();

        for(int i = 0; i<dataPathSize;i++) {
            // Model column 1 is PIM_COL, the port on this end of the link.
            obj = (BaseObject)model.getValueAt(i, 1);
            if (obj.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                nbrSelItems++;
                portList.add((Port)obj);
                model.setValueAt(strNoStatus, i, STATUS_COL);
                // Samples restart at "0", which updateTable parses and increments once per poll.
                model.setValueAt("0", i, PHASE_COL);
                model.fireTableRowsUpdated(i, i);
                vTestResults.add(new ArrayList<PortStats>());
            }
        }

        if (nbrSelItems == 0) {
            JOptionPane.showMessageDialog(this, "No Ports specified for the test!", "ERROR", JOptionPane.ERROR_MESSAGE);
        } else {
            // Controls lock and testRunning becomes true. Stop is turned off again until setTstId
            // supplies the test id.
            EnableButtons(false);
            jButtonStop.setEnabled(false);

            DataPathParms tmpSetup = new DataPathParms();

            // DropPorts keeps every port on one switch, so the first port's handle stands for all
            // of them and is saved for doStop.
            tmpSetup.setSwitchHandle(portList.get(0).getSwitchHandle());
            swiHandle = portList.get(0).getSwitchHandle();
            tmpSetup.setPortSped(speed);
            // Loopback and path are sent as the combo indexes in list order: Internal 0 and
            // External 1, and "CDR to 1st Stage" 0 through "End to End" 3.
            tmpSetup.setLoopBack(jComboBoxLoopback.getSelectedIndex());
            tmpSetup.setPatternType(pattern);
            // Sends the bytes of the typed hex characters, not the decoded value. For example,
            // "00FF" gives four bytes, one per character, and preset patterns send an empty array
            // because their text is blanked.
            tmpSetup.setPat64(jFormattedTextFieldBitPattern.getText().getBytes());
            tmpSetup.setDurTime(5);
            tmpSetup.setRefreshTime(refresh);
            tmpSetup.setTestPath(jComboBoxPath.getSelectedIndex());
            tmpSetup.setBiDirection(jBiDirectionalCheckBox.isSelected());


            tmpSetup.setPortList(portList);

            DataPathPortCmd cmd = new DataPathPortCmd(this);
            cmd.execute(tmpSetup,1);
        }
    }


    private void jButtonStartActionPerformed(ActionEvent evt) {

        doStartProcess();

    }

    /**
     * Stops and drops the shared poll thread if one exists, then asks DataPathAPI to stop the test
     * identified by swiHandle and testId, and unlocks the controls. It is called by the Stop
     * button, by updateTable when the test state reports 0, and by TabClosing.
     */
    private void doStop() {

        // Shut down thread.
        if (GlobalVar.dpPortPollThrd != null) {
            GlobalVar.dpPortPollThrd.StopPolling();
            GlobalVar.dpPortPollThrd = null;
        }



        DataPathAPI dataPathApi = new DataPathAPI();

        dataPathApi.StopDataPath(swiHandle, testId);

        EnableButtons(true);

    }

    private void jButtonStopActionPerformed(ActionEvent evt) {

        doStop();

    }

    /**
     * Shows a wait box, then prints inside invokeLater so the box can paint before printing takes
     * over the event thread. The table on the visible card is printed, fitted to page width. The
     * header carries the current date and time, and the footer the page number.
     */
    private void jButtonPrintActionPerformed(ActionEvent evt) {

        final InfoMsgBox infoMsg = new InfoMsgBox("\n\n\n" +  "\tPreparing to print... please wait.");
        infoMsg.setVisible(true);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {

                    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
                    MessageFormat headerFormat = new MessageFormat("Data Path Test (Port) - " + df.format(new Date()));
                    MessageFormat footerFormat = new MessageFormat("- {0} -");

                    if (jDetailsPanel.isVisible())
                        jTableDataGen.print(JTable.PrintMode.FIT_WIDTH, headerFormat, footerFormat);
                    else
                        jTableDataGen1.print(JTable.PrintMode.FIT_WIDTH, headerFormat, footerFormat);
                } catch (java.awt.print.PrinterException pe) {
                    // A printer error is reported on the console and in a dialog, and the wait box
                    // is disposed on both paths.
                    System.err.println("Error printing: " + pe.getMessage());
                    JOptionPane.showMessageDialog(DataPathPortPanel.this, "Error printing: " + pe.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
                }
                infoMsg.dispose();
            }
        });


    }

    /**
     * Exports whichever table is on the visible card.
     */
    private void jButtonSaveActionPerformed(ActionEvent evt) {

        if (jDetailsPanel.isVisible())
            jTableDataGen.exportTable();
        else
            jTableDataGen1.exportTable();

    }

    /**
     * Enables Remove Entry only when the press lands on the row selection column while Start is
     * enabled, that is, while rows are selected as a whole and no test is running.
     */
    private void jTableDataGenMousePressed(MouseEvent e) {

        BaseTable table = (BaseTable) e.getSource();
        TableSelectionModel tsm = table.getTableSelectionModel();
        int col = table.columnAtPoint(e.getPoint());

        if (col == tsm.rowSelCol && jButtonStart.isEnabled()) {
            jButtonRemoveEntry.setEnabled(true);
        } else {
            jButtonRemoveEntry.setEnabled(false);
        }


        showIfMenuPopup(e);

    }

    /**
     * Stores the typed user pattern. The pattern combo handler reads it back when the user-defined
     * item is chosen again.
     */
    private void jFormattedTextFieldBitPatternFocusLost(FocusEvent e) {
        GlobalVar.userPreferences.put("DataPathPort.UserPattern", jFormattedTextFieldBitPattern.getText());
    }

    /**
     * Stores the loopback item text under the key the constructor restores from.
     */
    private void jComboBoxLoopbackActionPerformed(ActionEvent evt) {
        GlobalVar.userPreferences.put("DataPathPort.Loopback", (String)jComboBoxLoopback.getSelectedItem());

    }

    /**
     * Rebuilds the results table from the selected rows of the test table, using each selected
     * view row as an index into vTestResults. Each stored PortStats becomes one row with a running
     * number, an alarm icon, the port looked up by address, CS in and out stages, "Sync" or "No
     * Sync", and the error count. The editing buttons are then locked and the Results card is
     * shown.
     */
    private void jButtonTestResultsActionPerformed(ActionEvent evt) {

        int[]indexes = jTableDataGen.getSelectedRows();
        BaseTableModel model1 = (BaseTableModel)jTableDataGen1.getModel();

        model1.clear();

        int count = 0;

        for (int x = 0; x<indexes.length; x++) {

            int index = indexes[x];


            // A row beyond the stored lists, such as a blank row or a row added after the last
            // start, contributes nothing.
            if ((index != -1) && (vTestResults.size() > index)) {

                ArrayList<PortStats>portStats = vTestResults.get(index);

                for (int j=0; j<portStats.size();j++) {

                    PortStats stat = portStats.get(j);

                    // Get port.
                    Port port = GlobalVar.SystemData.getPort(stat.getHalfPathAddr().getSwitchHandle(),
                            stat.getHalfPathAddr().getPortAddress().getChassisNumber(),
                            stat.getHalfPathAddr().getPortAddress().getPimNumber(),
                            stat.getHalfPathAddr().getPortAddress().getPortNumber());


                    ArrayList values = new ArrayList();

                    values.add(count);

                    // The icon is flagged whenever status is nonzero or errors exist. For example,
                    // status 0 with 3 errors gives "Sync", the problem icon and 3 in Errors.
                    IconObject iconObj = new IconObject(" ", null, this);
                    if ((stat.getPortStatus() != 0) || (stat.getErrorCount()>0))
                        iconObj.setState("A", GlobalImages.problemIcon12);

                    values.add(iconObj);
                    values.add(port);
                    values.add(stat.getHalfPathAddr().getCsStgIn());
                    values.add(stat.getHalfPathAddr().getCsStgOut());
                    if (stat.getPortStatus() == 0)
                        values.add("Sync");
                    else
                        values.add("No Sync");
                    // The count is boxed as Long so the column matches colTypes1 and its number
                    // renderer.
                    values.add(Long.valueOf(stat.getErrorCount()));
                    model1.insertRow(values);

                    count++;





                }

            }
        }


        // While results are shown, editing the port list and starting a test are blocked. Test,
        // the only way back, is enabled.
        jButtonTestResults.setEnabled(false);
        jButtonTestDetails.setEnabled(true);
        jButtonAddEntry.setEnabled(false);
        jButtonStart.setEnabled(false);
        jButtonRemoveEntry.setEnabled(false);

        CardLayout cl = (CardLayout) jPanel2.getLayout();
        cl.show(jPanel2, "Results");


    }

    /**
     * Returns to the port table and re-enables editing and Start, the reverse of the Results
     * handler.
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


    private void jTableDataGen1MousePressed(MouseEvent e) {
    }

    private void jTableDataGen1MouseReleased(MouseEvent e) {
    }

    /**
     * Stores the path item text for the constructor to restore.
     */
    private void jComboBoxPathActionPerformed(ActionEvent evt) {

        GlobalVar.userPreferences.put("DataPathPort.Path", (String)jComboBoxPath.getSelectedItem());

    }

    /**
     * Stored as the strings "true" and "false", which the constructor compares against.
     */
    private void jBiDirectionalCheckBoxActionPerformed(ActionEvent evt) {

        if (jBiDirectionalCheckBox.isSelected())
            GlobalVar.userPreferences.put("DataPathPort.Bi", "true");
        else
            GlobalVar.userPreferences.put("DataPathPort.Bi", "false");


    }


    /**
     * Inserts a blank row at the given model index: 0, two plain BaseObjects as the empty port
     * cells, and two empty strings. The order must match the column constants and colTypes. The
     * raw values list is what the model's insertRow receives.
     */
    public void addBlankEntry(int row) {

        ArrayList<Object>blankRow = new ArrayList<Object>();
        ArrayList values = new ArrayList();

        blankRow.add(0);
        blankRow.add(new BaseObject());
        blankRow.add(new BaseObject());
        blankRow.add("");
        blankRow.add("");

        for (int j=0; j<blankRow.size();j++) {
            values.add(blankRow.get(j));

        }
        model.insertRow(row,values);
    }

    /**
     * Resets a row in place to the same blank values that addBlankEntry inserts, without changing
     * the row count.
     */
    public void clearEntry(int row) {

        model.setValueAt(0,row, 0);
        model.setValueAt(new BaseObject(),row, 1);
        model.setValueAt(new BaseObject(),row, 2);
        model.setValueAt("",row,3);
        model.setValueAt("",row,4);
    }

    public BaseTable getTable() {
        return jTableDataGen;
    }

    /**
     * Reports whether the port's name already appears in either port column of any row except the
     * given row. A port that is only the far end of an existing link therefore also counts as a
     * duplicate. For example, if row 2 holds A linked to B, dropping B into row 5 finds B in row 2
     * and returns true.
     */
    private boolean AlreadyInTable(Port port, int row){

        Port cmpPort=null;
        BaseObject obj=null;

        for (int i=0;i<model.getRowCount();i++){

            obj = (BaseObject) model.getValueAt(i, PIM_COL);
            if (obj.getObjectType() == BaseObject.OBJ_TYPE_PORT) {

                cmpPort = (Port) obj;
                if (cmpPort.getObjectName().equals(port.getObjectName()) && (i != row))
                    return true;

            }

            obj = (BaseObject) model.getValueAt(i, CONPORT_COL);
            if (obj.getObjectType() == BaseObject.OBJ_TYPE_PORT) {

                cmpPort = (Port) obj;
                if (cmpPort.getObjectName().equals(port.getObjectName()) && (i != row))
                    return true;

            }
        }
        return false;
    }

    /**
     * Counts rows whose Port cell holds a port. It walks view rows over the model count, which
     * matches because portFilter keeps every row. Since ports sort ahead of blank rows, the first
     * count view rows are the port rows that updateTable walks.
     */
    public int GetTablePortCount() {

        int count = 0;

        for (int i=0;i<model.getRowCount();i++) {

            int modelRow = jTableDataGen.convertRowIndexToModel(i);

            BaseObject obj = (BaseObject) model.getValueAt(modelRow, PIM_COL);
            if (obj.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                count++;
            }

        }

        return count;
    }

    /**
     * Setting the filter again makes the sorter filter and sort once more, so newly dropped ports
     * move to their sorted place.
     */
    public void invokeFilter() {

        sorter.setRowFilter(portFilter);


    }
    public void invokeFilter1() {

        sorter1.setRowFilter(portFilter);
    }
    /**
     * While a test runs, closing asks for confirmation. Yes stops the test, clears the global
     * panel reference and allows the close, and No keeps the tab open. With no test running, the
     * reference is cleared and the close goes ahead.
     */
    @Override
    public boolean TabClosing() {

        if (testRunning) {

            // Ask user if test should be stopped.
             int confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain, "<html>Test are currently in progress and will be stopped! <p>Do you wish to Continue?<html>", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

            if (confirm == JOptionPane.YES_OPTION) {
                doStop();
                // make the global reference null;
                GlobalVar.DataPathPortPnl = null;
                return true;
            }


            return false;
        }

        // make the global reference null;
        GlobalVar.DataPathPortPnl = null;
        return true;
    }

    /**
     * Places ports into consecutive rows starting at the given model row. It refuses the whole
     * drop while a test runs, when any port is on a packet blade, when a target row already holds
     * something, or when the ports are on a different switch from those already listed. After
     * that, each port is added unless it is a duplicate, unconnected, a test line or
     * broadcast-connected. It returns true even when every port was skipped with a warning.
     */
    public boolean DropPorts(int row, int col, ArrayList<BaseObject> ports) {


        Port port, conPort;
        int index = 0;
        boolean bAddRows = false;
        boolean fAllEmpty = true;

        if (testRunning)
            return false;

        for (BaseObject port1 : ports) {
            Pim pim = GlobalVar.SystemData.getPim(port1);
            if (pim.isEthernetBlade()) {
                JOptionPane.showMessageDialog(this, "Data Path Test on packet blade ports currently not supported!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        // Determine if there are nonempty entries.
        for (int j =0; (j<ports.size() && fAllEmpty); j++) {
            // Only target rows that already exist are checked. Rows past the end count as empty
            // and are created later. For example, with 40 rows and 3 ports dropped at row 38, rows
            // 38 and 39 are checked and row 40 is added.
            if (row +j < model.getRowCount()) {
                BaseObject tmpObj = (BaseObject) model.getValueAt(row + j, PIM_COL);
                if (tmpObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
                    fAllEmpty = false;
            }
        }

        if (!fAllEmpty) {
            JOptionPane.showMessageDialog(this, "Port(s) must be dropped into empty table entries!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // If there are already ports in the table, make sure the new ports are on the same switch.

        if (GetTablePortCount() > 0) {
            // Ports sort ahead of blank rows in either direction, so view row 0 holds a port
            // whenever the count is above zero. Only the first dropped port's switch is compared.
            port  = (Port) model.getValueAt(jTableDataGen.convertRowIndexToModel(0), PIM_COL);
            if (port.getSwitchHandle() != ports.get(0).getSwitchHandle() ) {
                JOptionPane.showMessageDialog(this, "Ports must be on the same switch!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

        }

        // Add ports to list.
        for (BaseObject port1 : ports) {

            // index advances only for accepted ports, so a skipped port leaves no gap between the
            // rows filled.
            if (!AlreadyInTable((Port) port1, row + index)) {

                if (((Port) port1).isConnected()) {

                    if ((((Port) port1).getType() != PortConstants.I_PORT_LINETYPE_TEST) && (!(((Port) port1).isBCastConnected()))) {

                        // Get port.
                        conPort = GlobalVar.SystemData.getPort(((Port) port1).getConnInfo().getConnectedToName());

                        // Dropping past the last row appends a blank row to fill.
                        if (row + index >= model.getRowCount()) {
                            addBlankEntry(row + index);
                            bAddRows = true;
                        }
                        model.setValueAt(port1, row + index, PIM_COL);

                        model.setValueAt(conPort, row + index, CONPORT_COL);
                        model.setValueAt(strNotStarted, row + index, STATUS_COL);
                        model.setValueAt("", row + index, PHASE_COL);
                        // Status starts as "Stopped" with empty samples until doStartProcess marks
                        // the row.
                        index++;
                    } else
                        JOptionPane.showMessageDialog(this, "Only port to port connections supported! " + port1.getObjectName() + " will not be added to the list!", "WARNING", JOptionPane.WARNING_MESSAGE);
                } else
                    JOptionPane.showMessageDialog(this, "Port not connected! " + port1.getObjectName() + " will not be added to the list!", "WARNING", JOptionPane.WARNING_MESSAGE);
            } else
                JOptionPane.showMessageDialog(this, "Duplicate Port! " + port1.getObjectName() + " will not be added to the list!", "WARNING", JOptionPane.WARNING_MESSAGE);
        }

        // After the table has grown, one more blank row is appended so there is still an empty
        // entry at the end to drop into.
        if (bAddRows)
            addBlankEntry(model.getRowCount());
        invokeFilter();
        jTableDataGen.validate();

        return true;
    }

    /**
     * Applies one poll result. Each PortStats is matched to a port row by chassis, pim and port
     * number on either end of the link. The switch is not compared. The row's status is updated
     * and the stat is appended to that row's results list. The shared sample count then goes up by
     * one, and a test state of 0 stops the test.
     */
    public void updateTable(DataPathPollResults results) {

        Port port = null;
        int index = 0;
        // Only the first portCount view rows are searched. The Port casts below rely on those rows
        // holding ports, which the sort order guarantees by putting blank rows last.
        int portCount = GetTablePortCount();
        PortStats[] portStats = results.getPortStats();


        int modelRow = 0;
        for (int i=0;i<portStats.length;i++) {

            // Find the row holding the port of this result on either end.
            for (int j=0;j<portCount;j++) {

                modelRow = jTableDataGen.convertRowIndexToModel(j);



                port = (Port) model.getValueAt(modelRow, PIM_COL);
                if ((port.getAddress().getChassisNumber() == portStats[i].getHalfPathAddr().getPortAddress().getChassisNumber()) &&
                    (port.getAddress().getPimNumber() == portStats[i].getHalfPathAddr().getPortAddress().getPimNumber()) &&
                    (port.getAddress().getPortNumber() == portStats[i].getHalfPathAddr().getPortAddress().getPortNumber())) {
                     // index is a view row position. When no row matches, it keeps its value from
                     // the previous result, or 0 for the first.
                     index = j;
                        break;
                } else {

                    port = (Port) model.getValueAt(modelRow, CONPORT_COL);
                    if ((port.getAddress().getChassisNumber() == portStats[i].getHalfPathAddr().getPortAddress().getChassisNumber()) &&
                        (port.getAddress().getPimNumber() == portStats[i].getHalfPathAddr().getPortAddress().getPimNumber()) &&
                        (port.getAddress().getPortNumber() == portStats[i].getHalfPathAddr().getPortAddress().getPortNumber())) {
                        index = j;
                        break;
                    }


                }

            }

            // A clean sample changes only "No Status" to "No Errors". Any nonzero status or error
            // count sets "Errors Found", and a later clean sample does not clear it.
            if ((portStats[i].getPortStatus() == 0) && (portStats[i].getErrorCount() == 0)) {
                if (model.getValueAt(jTableDataGen.convertRowIndexToModel(index),STATUS_COL).equals(strNoStatus))
                    model.setValueAt(strNoErrors,jTableDataGen.convertRowIndexToModel(index), STATUS_COL);
            }  else {
                model.setValueAt(strErrors,jTableDataGen.convertRowIndexToModel(index), STATUS_COL);
            }

            // The stat is stored by view position j, the same index the Results handler reads with
            // its selected view rows.
            vTestResults.get(index).add(portStats[i]);

        }



        // The count is read from the first port row and written to all of them, so every row
        // always shows the same number. For example, "4" becomes "5" after this poll, however many
        // stats it held.
        int sampleNum = Integer.parseInt((String)model.getValueAt(jTableDataGen.convertRowIndexToModel(0), PHASE_COL))+1;
        for (int j=0; j<portCount; j++) {
            model.setValueAt(""+sampleNum,jTableDataGen.convertRowIndexToModel(j), PHASE_COL);
        }

        // Test state 0 ends polling and unlocks the controls through doStop.
        if (results.getTestState() == 0)
            doStop();


    }

    /**
     * true means idle and false means running. testRunning is set to the inverse, parameter and
     * edit controls follow val, Stop takes the opposite value, and the table cursor shows an
     * hourglass during a test. The Test card button is not touched here.
     */
    public void EnableButtons(boolean val) {

        testRunning = !val;

        jComboBoxLoopback.setEnabled(val);
        jComboBoxPattern.setEnabled(val);
        jFormattedTextFieldBitPattern.setEnabled(val);
        jButtonAddEntry.setEnabled(val);
        jButtonRemoveEntry.setEnabled(val);
        jButtonStop.setEnabled(!val);
        jButtonStart.setEnabled(val);
        jButtonTestResults.setEnabled(val);
        jComboBoxPath.setEnabled(val);
        jBiDirectionalCheckBox.setEnabled(val);

        if (val) {
            jTableDataGen.setCursor(GlobalVar.normalCursor);
        } else {
            jTableDataGen.setCursor(GlobalVar.hourGlassCursor);
        }

    }

    private JCheckBox jBiDirectionalCheckBox;
    private JButton jButtonAddEntry;
    private JButton jButtonPrint;
    private JButton jButtonRemoveEntry;
    private JButton jButtonSave;
    private JButton jButtonStart;
    private JButton jButtonStop;
    private JButton jButtonTestDetails;
    private JButton jButtonTestResults;
    private JComboBox jComboBoxLoopback;
    private JComboBox jComboBoxPath;
    private JComboBox jComboBoxPattern;
    private JPanel jDetailsPanel;
    private ExtTextField jFormattedTextFieldBitPattern;
    private JLabel jLabel1;
    private JLabel jLabelPattern;
    private JLabel jLabelPattern1;
    private JLabel jLabelPattern3;
    private JPanel jPanel1;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel7;
    private JPanel jResultsPanel;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    /**
     * jTableDataGen is the port list used to start tests. jTableDataGen1 is the statistics table
     * filled by the Results handler.
     */
    private BaseTable jTableDataGen;
    private BaseTable jTableDataGen1;
    private SearchBox searchBox1;
    private SearchBox searchBox2;






    ArrayList<DataGenParms>PimVector = new ArrayList<DataGenParms>();
    /**
     * Headers use HTML to centre the text. The number column has an empty header.
     */
    private String[] columnNames = {"",
                                    "<html><CENTER>Port<html>",
                                    "<html><CENTER>Connected Port<html>",
                                    "<html><CENTER>Status<html>",
                                    "<html><CENTER>Samples<html>"};

    /**
     * Column classes pick the default renderers set in initComponents: Integer for row numbers,
     * Object for port cells and String for the centred status and samples text.
     */
    private Class[] colTypes = {Integer.class,
                                Object.class,
                                Object.class,
                                String.class,
                                String.class};

    /**
     * The model is given false for every column here, and canEdit1 does the same for the results
     * table.
     */
    private boolean[] canEdit = {false,
                              false,
                              false,
                              false,
                              false};

    private boolean[] hasTreeMaps = {false, false, false, false, false};

    /**
     * Columns offered to the test table's search box: the two port columns and status.
     */
    int[] mySearchCols = {PIM_COL, CONPORT_COL, STATUS_COL};

    /**
     * Results table indexes. Index 0 is the number column, shared with NBR_COL. The order must
     * match columnNames1 and colTypes1.
     */
    private static final int ALARM_COL = 1;
    private static final int PORT_COL = 2;
    private static final int CSIN_COL = 3;
    private static final int CSOUT_COL = 4;
    private static final int STAT_COL = 5;
    private static final int ERR_COL = 6;

    /**
     * The alarm column's header text is empty because initComponents sets an icon as its header
     * value.
     */
    private String[] columnNames1 = {"",
                                      "",
                                      "<html><CENTER>Port<html>",
                                      "<html><CENTER>CS In<html>",
                                      "<html><CENTER>CS Out<html>",
                                      "<html><CENTER>Status<html>",
                                      "<html><CENTER>Errors<html>"};

    /**
     * Both CS columns are Integer, so they use the Integer renderer. The error count is Long,
     * matching the boxed value the Results handler inserts.
     */
    private Class[] colTypes1 = {Integer.class,
                                Object.class,
                                Object.class,
                                Integer.class,
                                Integer.class,
                                String.class,
                                Long.class
    };


    private boolean[] canEdit1 = {false, false, false, false, false, false, false};
    private boolean[] hasTreeMaps1 = {false, false, false, false, false, false, false};


    int[] mySearchCols1 = {PORT_COL};


}
