/*
 * Edits a ReservationReport's user, device filter and member selection. The constructor copies the
 * report's stored name filter and ifc values into a DeviceFilter, builds two check-box trees as
 * cards of one CardLayout panel, and fills the user combo with an "** ALL **" entry plus the
 * system users. It then hands the panel and both trees to a DeviceTreeFilterEngine and applies the
 * starting filter. The filter button passes the same devFilter and engine to a dialog, and the
 * clear button swaps in a fresh filter. updateData writes the chosen user, the current filter and
 * the checked DeviceMember ids back into the report. The order of steps matters: report must be
 * set before initComponents because both trees are built from it, and the engine is created only
 * after initComponents has made jPanel1 and the trees.
 */
package main.gui;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.DeviceFilter;
import project.api.data.DeviceMember;
import project.api.data.ReservationReport;
import project.api.data.User;

public class ReservationReportSettingsPanel extends PropertiesPanel
{

        /**
         * The report being edited in place; updateData writes straight into this object, so
         * nothing is copied back elsewhere.
         */
        private ReservationReport report = null;
        private String errorText = null;
        /**
         * Owner dialog, passed on to the filter dialog opened by the filter button.
         */
        private final JDialog parent;
        /**
         * Current name and ifc filter, shared by reference with the filter dialog and the engine;
         * the clear button replaces the instance, so updateData always reads whichever object is
         * current.
         */
        private DeviceFilter devFilter = new DeviceFilter();
        /**
         * Created after initComponents because it needs jPanel1 and both trees to exist.
         */
        private final DeviceTreeFilterEngine eng;

        /** Creates new form ReservationReportSettingsPanel */
        public ReservationReportSettingsPanel(ReservationReport dReport, JDialog parentDialog)
        {

                report = dReport;
                // filter panel

                devFilter.setNameFilter(report.getFilterName());

                // An ifc filter is set only when the report stored at least one ifc value; an
                // empty list leaves devFilter's ifc filter at its default.
                if(report.getFilterIfcArrayList().size() > 0)
                {

                        // Each stored Integer is wrapped in an ItemObject with an empty label, and
                        // updateData unwraps getValue back to int, so stored [3, 7] round-trips as
                        // two ItemObjects with values 3 and 7.
                        Object[] ifc = new Object[report.getFilterIfcArrayList().size()];

                        for(int x = 0; x < report.getFilterIfcArrayList().size(); x++)
                        {
                                // itemObject value is an ifc type, which matches to an ifc type in the filter
                                ifc[x] = new ItemObject("", report.getFilterIfcArrayList().get(x));

                        }

                        devFilter.setIfcFilter(ifc);

                }

                parent = parentDialog;

                // Must run before the tree setup below, because the tree and combo fields are
                // created here.
                initComponents();

                // Discontiguous selection lets several non-adjacent members be checked in the same
                // tree.
                reservationReportCheckBoxTree1.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

                // The first tree gets a renderer built with false and the second one with true;
                // this flag is the only difference between them.
                myTreeRenderer r1 = new myTreeRenderer(false);

                reservationReportCheckBoxTree1.setCellRenderer(r1);

                reservationReportCheckBoxTree2.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

                myTreeRenderer r2 = new myTreeRenderer(true);

                reservationReportCheckBoxTree2.setCellRenderer(r2);


                // Synthetic first entry with user id 0; choosing it saves id 0 into the report,
                // and a report with id 0 reopens with it selected.
                User all = new User();
                all.setUserId(0);
                all.setObjectName("** ALL **");
                ((DefaultComboBoxModel) userCombo.getModel()).addElement(all);

                // DefaultComboBoxModel also selects the first element added to an empty model, so
                // "** ALL **" stays the fallback when the report's id matches no listed user.
                if(dReport.getUserId() == 0)
                        ((DefaultComboBoxModel) userCombo.getModel()).setSelectedItem(all);

                ArrayList<User> users = GlobalVar.SystemData.getAllUsers();

                for(int i = 0; i < users.size(); i++)
                {
                        // Users named DIAG, in any letter case, are left out, so a report saved
                        // with that user's id reopens showing "** ALL **".
                        if(!users.get(i).getObjectName().equalsIgnoreCase("DIAG"))
                        {
                                ((DefaultComboBoxModel) userCombo.getModel()).addElement(users.get(i));

                                // If several users share the report's id, the last one added stays
                                // selected.
                                if(dReport.getUserId() == users.get(i).getUserId())
                                        ((DefaultComboBoxModel) userCombo.getModel()).setSelectedItem(users.get(i));
                        }

                }

                // create the filter engine
                eng = new DeviceTreeFilterEngine(jPanel1, reservationReportCheckBoxTree1, reservationReportCheckBoxTree2);

                // Applies the report's saved filter so the trees open already filtered.
                eng.applyFilter(devFilter);

        }

        @Override
        public boolean updateData()
        {

                // Nothing below sets this to false, so updateData returns true on every path.
                boolean ret = true;

                // save params
                report.setUserId(((User) ((DefaultComboBoxModel) userCombo.getModel()).getSelectedItem()).getUserId());

                // update filter

                report.setFilterName(devFilter.getNameFilter());

                // Rebuilt from the filter each time; when no ifc filter is set it stays empty and
                // clears any list stored in the report.
                ArrayList<Integer> ifc = new ArrayList();

                if(devFilter.isIfcFiltered())
                {

                        Object[] devIfc = devFilter.getIfcFilter();

                        // The cast unboxes the ItemObject value and expects it to hold an Integer,
                        // as the constructor stores it.
                        for(int x = 0; x < devIfc.length; x++)
                                ifc.add((int) ((ItemObject) devIfc[x]).getValue());


                }

                report.setFilterIfcArrayList(ifc);


                // members

                // get the selected paths
                ArrayList<TreePath> treePaths;

                // Whether the engine reports a filter decides which tree's selections count: tree
                // 2 when a filter is applied, tree 1 otherwise.
                if(eng.isFilterApplied())
                {
                        treePaths = reservationReportCheckBoxTree2.getSelectedPaths();
                }
                else
                {
                        treePaths = reservationReportCheckBoxTree1.getSelectedPaths();
                }

                // replace all members with current selections

                ArrayList<Integer> members = new ArrayList();

                // The member list is built from scratch, so anything no longer selected is
                // dropped, and no selection gives an empty list.
                for(int i = 0; i < treePaths.size(); i++)
                {
                        // get the userobject
                        BaseObject obj = (BaseObject) ((BaseTreeNode) treePaths.get(i).getLastPathComponent()).getUserObject();

                        // Only DeviceMember user objects contribute ids; any other node type is
                        // skipped.
                        if(obj instanceof DeviceMember) // always be true, but, check anyway!
                        {
                                members.add(((DeviceMember) obj).getObjectId());
                        }


                }

                // Replaces the report's members wholesale with the ids collected above.
                report.setMembers(members);

                return ret;
        }

        /**
         * Returns errorText, which this class leaves at its initial null.
         */
        public String getError()
        {
                return errorText;
        }

        /**
         * This method is called from within the constructor to
         * initialize the form.
         * WARNING: Do NOT modify this code. The content of this method is
         * always regenerated by the Form Editor.
         */
        // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
        private void initComponents()
        {

                portTypebuttonGroup = new javax.swing.ButtonGroup();
                jLabel1 = new javax.swing.JLabel();
                userCombo = new javax.swing.JComboBox<String>();
                jLabel2 = new javax.swing.JLabel();
                jButton1 = new javax.swing.JButton();
                jPanel1 = new javax.swing.JPanel();
                jScrollPane1 = new javax.swing.JScrollPane();
                // Both trees are built from report, which is why the constructor assigns report
                // before calling initComponents.
                reservationReportCheckBoxTree1 = new ReservationReportCheckBoxTree(report);
                jScrollPane2 = new javax.swing.JScrollPane();
                reservationReportCheckBoxTree2 = new ReservationReportCheckBoxTree(report);
                jButton2 = new javax.swing.JButton();

                setPreferredSize(new java.awt.Dimension(361, 300));

                jLabel1.setText("User:");

                userCombo.setMaximumRowCount(14);

                jLabel2.setText("Devices / Device Ports:");

                jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Filter16.png"))); // NOI18N
                jButton1.addActionListener(new java.awt.event.ActionListener()
                {
                        public void actionPerformed(java.awt.event.ActionEvent evt)
                        {
                                jButton1ActionPerformed(evt);
                        }
                });

                // CardLayout shows one card at a time; the unfiltered tree is card "1" and the
                // filtered tree is card "2".
                jPanel1.setLayout(new java.awt.CardLayout());

                jScrollPane1.setViewportView(reservationReportCheckBoxTree1);

                jPanel1.add(jScrollPane1, "1");

                jScrollPane2.setViewportView(reservationReportCheckBoxTree2);

                jPanel1.add(jScrollPane2, "2");

                jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/delete_icon.gif"))); // NOI18N
                jButton2.addActionListener(new java.awt.event.ActionListener()
                {
                        public void actionPerformed(java.awt.event.ActionEvent evt)
                        {
                                jButton2ActionPerformed(evt);
                        }
                });

                javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
                this.setLayout(layout);
                layout.setHorizontalGroup(
                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 145, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 140, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(userCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
                );
                layout.setVerticalGroup(
                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(userCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(jLabel2)
                                        .addComponent(jButton1)
                                        .addComponent(jButton2))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                                .addContainerGap())
                );
        }// </editor-fold>//GEN-END:initComponents

        /**
         * Opens the filter dialog with the shared devFilter and engine; any change is applied
         * through those objects, and this handler reads no result back.
         */
        private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
        {//GEN-HEADEREND:event_jButton1ActionPerformed

                @SuppressWarnings("unused")
                ReservationReportDeviceFilterDlg dlg = new ReservationReportDeviceFilterDlg(parent, devFilter, eng);

        }//GEN-LAST:event_jButton1ActionPerformed

        /**
         * Clears filtering by replacing devFilter with an empty DeviceFilter rather than resetting
         * the old object.
         */
        private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton2ActionPerformed
        {//GEN-HEADEREND:event_jButton2ActionPerformed

                // clear filter
                devFilter = new DeviceFilter();
                // Applying the fresh filter resets the tree view, and later calls to updateData
                // save an empty name and ifc filter.
                eng.applyFilter(devFilter);
        }//GEN-LAST:event_jButton2ActionPerformed
        // Variables declaration - do not modify//GEN-BEGIN:variables
        private javax.swing.JButton jButton1;
        private javax.swing.JButton jButton2;
        private javax.swing.JLabel jLabel1;
        private javax.swing.JLabel jLabel2;
        private javax.swing.JPanel jPanel1;
        private javax.swing.JScrollPane jScrollPane1;
        private javax.swing.JScrollPane jScrollPane2;
        private javax.swing.ButtonGroup portTypebuttonGroup;
        private ReservationReportCheckBoxTree reservationReportCheckBoxTree1;
        private ReservationReportCheckBoxTree reservationReportCheckBoxTree2;
        private javax.swing.JComboBox<String> userCombo;
        // End of variables declaration//GEN-END:variables
}
