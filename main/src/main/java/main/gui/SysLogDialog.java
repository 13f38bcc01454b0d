/*
 * Shows a dialog for editing three syslog forwarding entries (enable flag, IP address, port,
 * severity) plus a facility choice and a TLS flag. The constructor builds the Swing components,
 * fills the facility combo, and sends GetSysLogParmsCmd with this dialog. setSysLogParms and
 * setTLSParms put loaded values into the shared fields and widgets. The table gets rows only
 * through tableSetup. OK checks the rows, rebuilds the SysLogParm array from the table, sends
 * ReviseSysLogParmsCmd with the facility and TLS value, and closes the dialog. Test sends
 * PingSysLogCmd for the first selected row, and Clear resets the selected rows.
 */
package main.gui;

import ipath.cmds.GetSysLogParmsCmd;
import ipath.cmds.PingSysLogCmd;
import ipath.cmds.ReviseSysLogParmsCmd;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import main.global.GenItemObjects;
import main.gui.Controls.IPAddressBox;

import project.api.data.SysLogParm;

public class SysLogDialog extends JDialogX {
    
   
    // Creates new form SysLogDialog
    public SysLogDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        jTableSyslog.getTableSelectionModel().setValidationMode(false);
        
        // Center on screen
        Dimension d = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Uses the size set by pack() in initComponents, so it must run after initComponents. For
        // a 1920x1080 screen and a 500x250 dialog, the location is (710, 415).
        setLocation(d.width / 2 - getWidth() / 2, d.height / 2 - getHeight() / 2);
        jTableSyslog.requestFocus();
        // The three action buttons start disabled, and only enableButtons turns them back on.
        jButtonDelete.setEnabled(false);
        jButtonTest.setEnabled(false);
        jButtonOk.setEnabled(false);
        
        // The port column gets its number-checking editor here, because the column loop in
        // initComponents only sets that column's width. setDialog makes the editor's error
        // messages use this dialog as their parent.
        SyslogCellEditor cellEditor = new SyslogCellEditor();
        TableColumn column = jTableSyslog.getColumnModel().getColumn(PORT_COL);
        column.setCellEditor(cellEditor);
        cellEditor.setDialog(this);
        
        // Load Facility object data into combo box
        for (int i = 0; i < GenItemObjects.alarmFacility.length; i++) {
            ((DefaultComboBoxModel) jComboBoxfacility.getModel()).addElement(GenItemObjects.alarmFacility[i]);
        }
        
        // Send command to get all parameters
        GetSysLogParmsCmd getParms = new GetSysLogParmsCmd(this);
        // Until setSysLogParms runs, the table has no rows, because tableSetup is the only place
        // that inserts them.
        getParms.Execute();
        
    }
    
    /**
     * Enables Clear, Test and OK, which the constructor disabled.
     */
    public void enableButtons(boolean enable) {
        
        jButtonDelete.setEnabled(true);
        jButtonTest.setEnabled(true);
        jButtonOk.setEnabled(true);
    }
    
    /**
     * The array must hold at least three entries, because tableSetup reads indexes 0 to 2. Each
     * call inserts three more rows.
     */
    public void setSysLogParms(SysLogParm[] sysLog, int facId) {
        
        sysLogParms = sysLog;
        facility = facId;
        tableSetup();
    }
    
    /**
     * Any nonzero value checks the box, but tlsSyslog keeps the raw value. For example, 2 stays 2
     * until the checkbox is clicked, which stores 1 or 0.
     */
    public void setTLSParms(int tls) {
        
        tlsSyslog = tls;
        if (tlsSyslog == 0) {
            tlsCheckBox.setSelected(false);
        } else {
            tlsCheckBox.setSelected(true);
        }
    }
    
    public BaseTable getTable() {
        return jTableSyslog;
    }

    
    /**
     * Selects the facility whose value equals the facility field and then builds one table row per
     * stored entry. If no facility matches, the combo keeps its current selection.
     */
    private void tableSetup() {
        
        // Set Facility combo box value
        for (int i = 0; i < GenItemObjects.alarmFacility.length; i++) {
            // There is no break, so if two items share a value, the last match is the one
            // selected.
            if (facility == GenItemObjects.alarmFacility[i].getValue()) {
                ((DefaultComboBoxModel) jComboBoxfacility.getModel()).setSelectedItem(GenItemObjects.alarmFacility[i]);
            }
        }
        
        // Add items to table
        final int NBR_LOGS = 3;
        // Table row iRow - 1 shows sysLogParms[iRow - 1], so rows 1 to 3 map to array entries 0 to
        // 2.
        for (int iRow = 1; iRow <= NBR_LOGS; iRow++) {
            
            ArrayList<Object> rowVals = new ArrayList();
            ArrayList values = new ArrayList();
            
            // First add empty cell for row number
            rowVals.add(0);
            
            // When the stored address is 0, the box is left unset.
            IPAddressBox ipObj = new IPAddressBox();
            
            rowVals.add(sysLogParms[iRow-1].getEnabled());
            
            long IpAddr = sysLogParms[iRow-1].getIPAddr();
            if (IpAddr != 0) {
                String strIp = ((IpAddr & 0xFF) + "." + ((IpAddr >>> 8) & 0xFF) + "."
                      + ((IpAddr >>> 16) & 0xFF) + "." + ((IpAddr >>> 24) & 0xFF) );
                 ipObj.setValue(strIp);
            }
            
            rowVals.add(ipObj);
            rowVals.add(sysLogParms[iRow-1].getPort());
            
            // Get severity
            int sev = sysLogParms[iRow-1].getSeverity();
            // Used when the stored severity matches no alarmPriority value. The severity editor
            // offers only alarmPriority items.
            ItemObject itemObj = GenItemObjects.sysLogNone;
            for (int i = 0; i < GenItemObjects.alarmPriority.length; i++) {
                if (sev == GenItemObjects.alarmPriority[i].getValue()) {
                    itemObj = GenItemObjects.alarmPriority[i];
                    break;
                }
            }
            rowVals.add(itemObj);
            
            // Copies the cell values into the raw list passed to insertRow. The order must match
            // columnNames: number, enable, IP, port, severity.
            for (int j = 0; j < rowVals.size(); j++) {
                values.add(rowVals.get(j));
            }
            
            // Inserts at iRow - 1, so the rows end up in the same order as the array.
            model.insertRow(iRow - 1, values);
            jTableSyslog.validate();
            model.fireTableRowsInserted(0, 0);
            jTableSyslog.setVisible(true);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabelServers = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTableSyslog = new BaseTable();
        jButtonTest = new JButton();
        jButtonDelete = new JButton();
        jButtonCancel = new JButton();
        jButtonOk = new JButton();
        jLabel1 = new JLabel();
        jComboBoxfacility = new JComboBox<>();
        tlsCheckBox = new JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Syslog Forwarding");
        setFocusable(false);
        setResizable(false);

        jLabelServers.setText("Syslog Servers:");

        // columnNames, canEdit, hasTreeMap and types are instance field initializers. They run
        // before the constructor body calls initComponents, so they are already filled here.
        jTableSyslog.setModel(new BaseTableModel(jTableSyslog,columnNames,canEdit,hasTreeMap,types));
        jTableSyslog.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jTableSyslogMousePressed(evt);
            }
        });
        jTableSyslog.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTableSyslogKeyReleased(evt);
            }
        });

        // Kept so that tableSetup, Test and Clear can read and write cells by model row.
        model = (BaseTableModel)jTableSyslog.getModel();

        jScrollPane1.setViewportView(jTableSyslog);
        // With this JTable property, an open cell edit ends when focus leaves the table. Text
        // typed into a cell is then committed before OK or Test reads the model.
        jTableSyslog.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        jTableSyslog.getTableSelectionModel().setTable(jTableSyslog);

        TableObjectRenderer objRenderer = new TableObjectRenderer();
        jTableSyslog.setDefaultRenderer(Object.class, objRenderer);
        objRenderer.setParent(this);

        RowNbrCellRenderer nbrRenderer = new RowNbrCellRenderer();
        jTableSyslog.setDefaultRenderer(Integer.class, nbrRenderer);
        nbrRenderer.setParent(this);

        jTableSyslog.getTableSelectionModel().setRowSelectionColumn(0);

        // Set specific column attributes
        for (int i = 0; i < columnNames.length; i++) {
            TableColumn column = jTableSyslog.getColumnModel().getColumn(i);

            if (i == NBR_COL) {
                column.setPreferredWidth(25);
            } else if (i == ENABLE_COL) {
                column.setPreferredWidth(45);
            } else if (i == IPADDR_COL) {
                column.setPreferredWidth(120);
                // The IP column gets its own editor, which receives this dialog.
                IPAddressCellEditor cellEditor = new IPAddressCellEditor();
                column.setCellEditor(cellEditor);
                cellEditor.setPanel(this);
            } else if (i == PORT_COL) {
                column.setPreferredWidth(70);
            } else if (i == SEVERITY_COL) {
                column.setPreferredWidth(100);
                // Offers the same alarmPriority list that tableSetup matches stored severities
                // against.
                ItemObjectComboBoxEditor comboEditor = new ItemObjectComboBoxEditor(GenItemObjects.alarmPriority);
                comboEditor.setPanel(this);
                column.setCellEditor(comboEditor);
            }
        }

        jButtonTest.setText("Test");
        jButtonTest.setToolTipText("Ping IP Address of selected row.");
        jButtonTest.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonTestActionPerformed(evt);
            }
        });

        jButtonDelete.setText("Clear");
        jButtonDelete.setToolTipText("Clears currently selected entry.");
        jButtonDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDeleteActionPerformed(evt);
            }
        });

        jButtonCancel.setText("Cancel");
        jButtonCancel.setToolTipText("Cancel changes and exit dialog.");
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jButtonOk.setText("OK");
        jButtonOk.setToolTipText("Updates the SysLog Server parameters with current values displayed.");
        jButtonOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });

        jLabel1.setText("Facility:");

        tlsCheckBox.setText("TLS");
        tlsCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tlsCheckBoxActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                    .addGap(10, 10, 10)
                                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 438, GroupLayout.PREFERRED_SIZE))
                                .addComponent(jLabelServers, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(jComboBoxfacility, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
                            .addGap(60, 60, 60)
                            .addComponent(tlsCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(70, 70, 70)
                        .addComponent(jButtonTest)
                        .addGap(18, 18, 18)
                        .addComponent(jButtonDelete)
                        .addGap(18, 18, 18)
                        .addComponent(jButtonOk)
                        .addGap(18, 18, 18)
                        .addComponent(jButtonCancel)))
                .addContainerGap(18, Short.MAX_VALUE))
        );
        // Gives the four buttons the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButtonCancel, jButtonDelete, jButtonOk, jButtonTest});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jComboBoxfacility, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tlsCheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabelServers)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jButtonDelete)
                    .addComponent(jButtonTest)
                    .addComponent(jButtonOk)
                    .addComponent(jButtonCancel))
                .addContainerGap())
        );

        // Sets the dialog size that the constructor uses to center it.
        pack();
    }//GEN-END:initComponents

    /**
     * After any key release in the table, ends editing on the IP cell of row 0.
     */
    private void jTableSyslogKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTableSyslogKeyReleased
        
        // If active editor, stop it on key released
        jTableSyslog.getCellEditor(0, IPADDR_COL).stopCellEditing();
    }//GEN-LAST:event_jTableSyslogKeyReleased

    private void jButtonCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        dispose();
    }//GEN-LAST:event_jButtonCancelActionPerformed
    
    /**
     * Checks every row and returns false if any row fails. A disabled row always passes. An
     * enabled row needs a nonzero IP address and then a nonzero port. Each failing row shows its
     * own message, so two bad rows give two dialogs. A row missing both values reports only the IP
     * address.
     */
    private boolean FieldsValid() {
        
        boolean bValid = true;
        for (int iRow = 0; iRow < NBR_EXTERNAL_SYSLOG_SERVERS; iRow++) {
            
            // If enabled, both IP Address and port must be configured
            Boolean bEnabled = (Boolean) jTableSyslog.getValueAt(iRow, ENABLE_COL);
            // The Long unboxes when compared with 0 below.
            Long ipAddress = ((IPAddressBox) jTableSyslog.getValueAt(iRow, IPADDR_COL)).getLongIPAddress();
            int port = (int) jTableSyslog.getValueAt(iRow, PORT_COL);
            
            if (bEnabled) {
                if (ipAddress == 0) {
                    JOptionPane.showMessageDialog(this, "IP Address must be specified on enabled row!","ERROR", JOptionPane.ERROR_MESSAGE);
                    bValid = false;
                } else if (port == 0) {
                    JOptionPane.showMessageDialog(this, "Port must be specified on enabled row!","ERROR", JOptionPane.ERROR_MESSAGE);
                    bValid = false;
                }
            }
        }
        return bValid;
    }

    /**
     * The dialog closes only when FieldsValid passes. Otherwise it stays open with the user's
     * edits still in the table.
     */
    private void jButtonOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonOkActionPerformed
        
        // Read values from table and send command to store them
        ReviseSysLogParmsCmd getParms = new ReviseSysLogParmsCmd(this);
        
        sysLogParms = new SysLogParm[NBR_EXTERNAL_SYSLOG_SERVERS];
        
        if (FieldsValid()) {
            for (int iRow = 0; iRow < NBR_EXTERNAL_SYSLOG_SERVERS; iRow++) {
            
                sysLogParms[iRow] = new SysLogParm();
                sysLogParms[iRow].setEnabled((Boolean) jTableSyslog.getValueAt(iRow, ENABLE_COL));
                sysLogParms[iRow].setIPAddr(((IPAddressBox) jTableSyslog.getValueAt(iRow, IPADDR_COL)).getLongIPAddress());
                sysLogParms[iRow].setPort((int) jTableSyslog.getValueAt(iRow, PORT_COL));
                // The severity is the integer value of the ItemObject chosen in the severity
                // column.
                sysLogParms[iRow].setSeverity((int) ((ItemObject) jTableSyslog.getValueAt(iRow, SEVERITY_COL)).getValue());
 
            }

            // Get value of Facility combo box
            facility = (int) (((ItemObject) jComboBoxfacility.getSelectedItem()).getValue());

            // Sends the facility from the combo, the three rebuilt entries and the current
            // tlsSyslog value. tlsSyslog holds the loaded value, or 1 or 0 after the checkbox is
            // clicked.
            getParms.Execute(facility, sysLogParms, tlsSyslog);
            dispose();
        }
    }//GEN-LAST:event_jButtonOkActionPerformed

    /**
     * Only the first selected entry is used. The IP address is checked first, then the port, and
     * any failure shows an error message instead of sending the command.
     */
    private void jButtonTestActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonTestActionPerformed
        
        PingSysLogCmd getParms = new PingSysLogCmd(this);
  
        // Get currently selected row in table.
        ArrayList<Point> selectedCells = jTableSyslog.getTableSelectionModel().getSelectedEntries();
        
        if (!selectedCells.isEmpty()) {
            
            // Convert view row to model
            int modelRow = jTableSyslog.convertRowIndexToModel(selectedCells.get(0).x);
 
            // Get IP address object
            IPAddressBox ipObj = (IPAddressBox) model.getValueAt(modelRow, IPADDR_COL);
            if (ipObj.getLongIPAddress() != 0) {
                
                // Check port
                Integer port = (Integer) model.getValueAt(modelRow, PORT_COL);
                if (port != 0) {
                    // Only the address is sent. It is narrowed to int, which keeps its low 32
                    // bits. The port is checked but not passed.
                    getParms.Execute((int) ipObj.getLongIPAddress());
                } else {
                        JOptionPane.showMessageDialog(this, "Invalid port!!","ERROR", JOptionPane.ERROR_MESSAGE);
                    }
                
            }
            else {
                JOptionPane.showMessageDialog(this, "Invalid IP Address!!","ERROR", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No entry selected!","ERROR", JOptionPane.ERROR_MESSAGE);
        }
        
        
    }//GEN-LAST:event_jButtonTestActionPerformed

    /**
     * Resets each selected row to disabled, an empty IP box, port 0 and severity sysLogInfo. If
     * the same row appears more than once in the selection, it is simply reset again.
     */
    private void jButtonDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonDeleteActionPerformed
        
        // Get currently selected entries
        ArrayList<Point> selectedCells = jTableSyslog.getTableSelectionModel().getSelectedEntries();
        
        for (int i = 0; i < selectedCells.size(); i++) {
            
            // Convert view row to model
            int modelRow = jTableSyslog.convertRowIndexToModel(selectedCells.get(i).x);
            
            model.setValueAt(false, modelRow, ENABLE_COL);
            
            IPAddressBox ipObj = new IPAddressBox();
            model.setValueAt(ipObj, modelRow, IPADDR_COL);
            
            model.setValueAt(0, modelRow, PORT_COL);
            
            // A cleared row gets sysLogInfo, not the sysLogNone that tableSetup uses for unmatched
            // severities.
            ItemObject itemObj = GenItemObjects.sysLogInfo;
            model.setValueAt(itemObj, modelRow, SEVERITY_COL);
            
        }
        
    }//GEN-LAST:event_jButtonDeleteActionPerformed

    /**
     * Test stays enabled with zero or one selected entry. With zero selected, pressing Test shows
     * "No entry selected!".
     */
    private void jTableSyslogMousePressed(MouseEvent evt) {//GEN-FIRST:event_jTableSyslogMousePressed
        
       BaseTable source = (BaseTable) evt.getSource();
       // Get currently selected row in table.
       ArrayList<Point> selectedCells = source.getTableSelectionModel().getSelectedEntries();
       int nbrEntries = selectedCells.size();
       
       if (nbrEntries > 1) {
           // If more than one entry selected turn off test button.
           jButtonTest.setEnabled(false);
       } else {
           jButtonTest.setEnabled(true);
       }
       
       
    }//GEN-LAST:event_jTableSyslogMousePressed

    /**
     * Only records 1 or 0. Nothing is sent until OK.
     */
    private void tlsCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_tlsCheckBoxActionPerformed
        
        if (tlsCheckBox.isSelected()) {
            tlsSyslog = 1;
        } else {
            tlsSyslog = 0;
        }
        
    }//GEN-LAST:event_tlsCheckBoxActionPerformed

    /**
     * These are parallel arrays indexed by the *_COL constants, so all four must keep one element
     * per column.
     */
    String columnNames[] = {"", "Enable", "IP Address", "Port", "Severity"};
    Class types[] = {Integer.class, Boolean.class, Object.class, Integer.class, Object.class};
    boolean canEdit[] = {false, true, true, true, true};
    boolean hasTreeMap[] = {false, false, true, true, true};
    
    /**
     * Stays null until setSysLogParms runs, and tableSetup reads it. OK replaces it with a fresh
     * array before validation.
     */
    private SysLogParm[] sysLogParms = null;
    private BaseTableModel model = null;
    int facility = 0;
    int tlsSyslog = 0;
    
    public static final int NBR_COL = 0;
    public static final int ENABLE_COL = 1;
    public static final int IPADDR_COL = 2;
    public static final int PORT_COL = 3;
    public static final int SEVERITY_COL = 4;
    
    /**
     * Matches NBR_LOGS in tableSetup. Both OK and FieldsValid read exactly this many rows.
     */
    public static final int NBR_EXTERNAL_SYSLOG_SERVERS = 3;
    
    private JButton jButtonCancel;
    private JButton jButtonDelete;
    private JButton jButtonOk;
    private JButton jButtonTest;
    private JComboBox jComboBoxfacility;
    private JLabel jLabel1;
    private JLabel jLabelServers;
    private JScrollPane jScrollPane1;
    private BaseTable jTableSyslog;
    private JCheckBox tlsCheckBox;
    // End of variables declaration//GEN-END:variables
}
