/*
 * Lists the users currently logged on to the server in a sortable table and lets an administrator
 * tick rows and force those users off. The constructor fetches the users once and fills one row
 * per user, and for anyone else hides the tick column, the Force Off button and the select-all
 * box. A hidden ID column carries each user's object ID. The Force Off handler sends the ticked
 * IDs to the server and, on success, drops those rows from the table model.
 */
package main.gui;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import main.global.GlobalVar;

import project.api.LibraryAPI;
import project.api.data.LoggedUser;

public class LoggedUsersDlg extends JDialogX {

    /** Creates new form LoggedUsersDlg */
    public LoggedUsersDlg(Frame parent, boolean modal) {
        super(parent, modal);
        // This is set before initComponents runs, because that method sizes the tick column from
        // this flag. The field's false initializer has already run by now, so this value stands.
        fAdmin = GlobalVar.currentUser.getSecurityLevel().equals("Administrator");
        initComponents();
        getRootPane().setDefaultButton(jOffBtn);
        initTableCells();
        setLocationRelativeTo(parent);

        // Kept in a field because the Force Off handler removes rows from the model directly.
        model = (DefaultTableModel) jTable1.getModel();
        LibraryAPI libApi = new LibraryAPI();
        LoggedUser[] users = libApi.getAllLoggedUsers(GlobalVar.serverHandle);
        for (int i = 0; i < users.length; i++) {
        	ArrayList<Object> row = new ArrayList<Object> ();
            // Cell order must match the columns built in initComponents: the tick box (starting
            // unticked), name, IP, client type, domain and ID.
            row.add(false);
            row.add(users[i].getObjectName());
            row.add(users[i].getIpAddress());
            row.add(users[i].getTcpType());
            row.add(users[i].getDomainName());
            row.add(users[i].getObjectId());
            // Inserting at i in model order appends, so rows keep the server's order until the
            // user sorts.
            model.insertRow(i, new Vector<Object>(row));
        }
        if(!fAdmin){
        	// not an administrator, hide some options
        	jOffBtn.setVisible(false);
        	jCheckBox1.setVisible(false);
        }
    }
    boolean fAdmin = false;
    DefaultTableModel model;

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jOffBtn = new JButton();
        jCloseBtn = new JButton();
        jCheckBox1 = new JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Logged On Users");
        setResizable(false);
        // With sorting on, view and model row indexes differ, which is why the Force Off handler
        // converts indexes before removing rows.
        jTable1.setAutoCreateRowSorter(true);
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{
                            "", "Username", "IP Address", "Client Type", "Domain Name", "ID"
                        }) {

            // Column classes choose editors and renderers: Boolean puts a checkbox in column 0,
            // and the ID column is declared Integer to match the cast in the Force Off handler.
            Class[] types = new Class[]{
                java.lang.Boolean.class,
                java.lang.String.class,
                java.lang.String.class,
                java.lang.String.class,
                java.lang.String.class,
                Integer.class
            };
            boolean[] canEdit = new boolean[]{
                true, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // JTable.getValueAt takes view column indexes, and the handlers read columns 0 and 5 by
        // fixed number, so dragging columns around would make them read the wrong cells.
        jTable1.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(jTable1);
        TableColumn column = jTable1.getColumnModel().getColumn(0);
        // Non-administrators get the tick column squeezed to zero width rather than removed, so
        // column indexes stay the same for everyone.
        if(fAdmin){
            column.setPreferredWidth(30);
            column.setMinWidth(30);
            column.setMaxWidth(30);
    	}else{        	
            column.setPreferredWidth(0);
            column.setMinWidth(0);
            column.setMaxWidth(0);
    	}
        jTable1.getColumnModel().getColumn(4).setResizable(false);
        // The ID column is hidden by zero widths but stays in the model, where the Force Off
        // handler reads it.
        jTable1.getColumnModel().getColumn(5).setPreferredWidth(0);
        jTable1.getColumnModel().getColumn(5).setMinWidth(0);
        jTable1.getColumnModel().getColumn(5).setMaxWidth(0);
        jTable1.getColumnModel().getColumn(5).setResizable(false);
        jTable1.getColumnModel().getColumn(4).setResizable(true);

        jOffBtn.setText("Force Off");
        jOffBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jOffBtnActionPerformed(evt);
            }
        });

        jCloseBtn.setText("Close");
        jCloseBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jCloseBtnActionPerformed(evt);
            }
        });

        jCheckBox1.setText("Select all users");
        jCheckBox1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jCheckBox1, GroupLayout.DEFAULT_SIZE, 579, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 569, Short.MAX_VALUE).addContainerGap())).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(jOffBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jCloseBtn).addContainerGap()))));
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jCloseBtn, jOffBtn});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jCheckBox1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jOffBtn).addComponent(jCloseBtn)).addContainerGap()));
        pack();
    }//GEN-END:initComponents

    private void jCheckBox1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox1ActionPerformed
        // setValueAt takes view rows here, but every row is visited, so sort order does not
        // matter. The model fires cell updates, so the checkboxes repaint.
        int rowCount = jTable1.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            jTable1.setValueAt(jCheckBox1.isSelected(), i, 0);
        }
    }//GEN-LAST:event_jCheckBox1ActionPerformed

    private void jOffBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jOffBtnActionPerformed
        CursorControl.startWaitCursor(this);
        // Collects the object IDs of ticked rows. Reading by view row is fine because only the set
        // of IDs is sent.
        ArrayList<Integer> v = new ArrayList<Integer> ();
        int rowCount = jTable1.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            if ((Boolean) jTable1.getValueAt(i, 0)) {
                v.add((Integer) jTable1.getValueAt(i, 5));
            }
        }
        // With nothing ticked, no server call is made and no message is shown.
        if (v.size() > 0) {
            LibraryAPI libApi = new LibraryAPI();
            boolean success = libApi.forceLoggedUsersOff(GlobalVar.serverHandle, v);
            // When the server reports failure, the table is left as it was and nothing is shown.
            if (success) {
                // Walks view rows from last to first so each removal only shifts rows after it,
                // leaving the indexes still to visit valid. Each view index is converted to its
                // model index before removal. Example: ticked view rows 1 and 3 are removed as 3,
                // then 1.
                for (int i = rowCount - 1; i >= 0; i--) {
                    if ((Boolean) jTable1.getValueAt(i, 0)) {
                        model.removeRow(jTable1.convertRowIndexToModel(i));
                    }
                }
                JOptionPane.showMessageDialog(this,
                        "The specified users have been forced off.",
                        "INFORMATION",
                        JOptionPane.INFORMATION_MESSAGE);
            }
        }
        CursorControl.stopWaitCursor(this);
    }//GEN-LAST:event_jOffBtnActionPerformed

    private void jCloseBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCloseBtnActionPerformed
        dispose();
    }//GEN-LAST:event_jCloseBtnActionPerformed

    private void initTableCells() {
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        // Starts at 1 so the Boolean tick column keeps its checkbox renderer. Renderers are set
        // per column class, so this centres every String and Integer column.
        for (int i = 1; i < jTable1.getColumnCount(); i++) {
            jTable1.setDefaultRenderer(jTable1.getColumnClass(i), renderer);
        }
        jTable1.updateUI();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox jCheckBox1;
    private JButton jCloseBtn;
    private JButton jOffBtn;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    // End of variables declaration//GEN-END:variables
}
