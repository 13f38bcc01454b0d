/*
 * Properties panel that switches the connection table between showing every port in the domain and
 * only accessible ports. The choice lives in one flag bit of ConnectionTable.AccessFilter. The
 * constructor selects the radio button that matches the current bit. updateData writes the choice
 * back into the bit, stores the whole filter in the user preferences under a key per connection
 * set, and sets the table's row filter again. The panel shares AccessFilter and the sorter with
 * the ConnectionTable passed in.
 */
package main.gui;

import main.global.GlobalVar;

public class ConnDispAccessPropPanel extends PropertiesPanel {

    private ConnectionTable conTable;

    /**
     * Creates new form ConnDispAccessPropPanel
     */
    public ConnDispAccessPropPanel(ConnectionTable conTbl) {
        // Must be set before the bit test below, which reads the table's AccessFilter.
        conTable = conTbl;

        // initComponents selects "All" by default; the test below then overrides that from the
        // current filter.
        initComponents();

        // bit 1 of the access filter: show all ports in the domain
        if ((conTable.AccessFilter & ConnectionTable.I_ACCESS_FILTER) == ConnectionTable.I_ACCESS_FILTER) {
            jRadioButtonAll.setSelected(true);
        } else {
            jRadioButtonAccessible.setSelected(true);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        buttonGroupAccess = new javax.swing.ButtonGroup();
        jRadioButtonAll = new javax.swing.JRadioButton();
        jRadioButtonAccessible = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();

        // The ButtonGroup keeps the two buttons exclusive, so updateData needs to test only one of
        // them.
        buttonGroupAccess.add(jRadioButtonAll);
        jRadioButtonAll.setSelected(true);
        jRadioButtonAll.setText("All ports in Domain Security");

        buttonGroupAccess.add(jRadioButtonAccessible);
        jRadioButtonAccessible.setText("Only ports accessible in Domain Security");

        // HTML text, so each <p> breaks the explanation onto a new line inside the label.
        jLabel1.setText("<html>Ports not in your domain will be shown in the connection table with the<p>security shield icon, but you will not be allowed to connect, disconnect,<p>arm, disarm, view the properties of, or modify them. This filter allows<p>you to hide all ports for which you do not have access.<html>");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jRadioButtonAccessible, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jRadioButtonAll, javax.swing.GroupLayout.Alignment.LEADING))
                .addContainerGap(38, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(jRadioButtonAll)
                .addGap(18, 18, 18)
                .addComponent(jRadioButtonAccessible)
                .addGap(34, 34, 34)
                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 82, Short.MAX_VALUE)
                .addGap(101, 101, 101))
        );
    }

    @Override
    public boolean updateData() {
        // True only when the narrower "accessible only" view is chosen, which the return value
        // reports to the caller.
        boolean bAnyFilters = false;

        if (jRadioButtonAll.isSelected()) {
            // |= sets and &= ~ clears only the I_ACCESS_FILTER bit, leaving every other bit of
            // AccessFilter unchanged.
            conTable.AccessFilter |= ConnectionTable.I_ACCESS_FILTER;
        } else {
            bAnyFilters = true;
            conTable.AccessFilter &= ~ConnectionTable.I_ACCESS_FILTER;
        }

        // The connection set name is part of the key, so each set keeps its own filter; for a set
        // named Lab the key is "ConnMgr.Security_Filter_Lab", holding the full AccessFilter value.
        GlobalVar.userPreferences.putInt("ConnMgr.Security_Filter_" + conTable.getConnSetName(), conTable.AccessFilter);

        // Runs after AccessFilter has changed; setting the row filter again makes the sorter
        // filter the rows anew, so ports are hidden or shown at once.
        conTable.sorter.setRowFilter(conTable.conTypeFilter);

        return bAnyFilters;
    }

    private javax.swing.ButtonGroup buttonGroupAccess;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JRadioButton jRadioButtonAccessible;
    private javax.swing.JRadioButton jRadioButtonAll;
}
