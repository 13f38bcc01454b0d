/*
 * Offers one check box per connection type, each tied to one bit of the table's ConnFilter mask. A
 * box starts ticked when its bit is set. initComponents reads the mask to set each box's state,
 * then stacks the boxes in one column with GroupLayout and fixed vertical gaps. updateData writes
 * every box back: a ticked box sets its bit, and a cleared box clears its bit and marks a filter
 * as active. It then gives the table's type row filter back to its sorter and saves the mask under
 * a key that includes the connection set name. The table must be assigned before initComponents
 * runs, because the initial box states come from its mask.
 */
package main.gui;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;

import main.global.GlobalVar;

public class ConnDispTypePropPanel extends PropertiesPanel {

  /**
   * conTable is assigned first because initComponents reads conTable.ConnFilter while creating the
   * boxes.
   */
  public ConnDispTypePropPanel(ConnectionTable conTbl) {
    conTable=conTbl;
    initComponents();
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() {

    jCheckBoxPort = new JCheckBox();
    // (mask & bit) == bit is true only when every bit of the constant is set. Example: ConnFilter
    // 0b0110 with bit 0b0010 gives 0b0010, so the box is ticked; with bit 0b1000 it gives 0, so it
    // is not.
    if ((this.conTable.ConnFilter & ConnectionTable.I_CONN_FILTER_PORT) == ConnectionTable.I_CONN_FILTER_PORT) jCheckBoxPort.setSelected(true);
    else jCheckBoxPort.setSelected(false);

    jCheckBoxGroup = new JCheckBox();
    if ((this.conTable.ConnFilter & ConnectionTable.I_CONN_FILTER_GROUP) == ConnectionTable.I_CONN_FILTER_GROUP) jCheckBoxGroup.setSelected(true);
    else jCheckBoxGroup.setSelected(false);

    jCheckBoxBCast = new JCheckBox();
    if ((this.conTable.ConnFilter & ConnectionTable.I_CONN_FILTER_BROADCAST) == ConnectionTable.I_CONN_FILTER_BROADCAST) jCheckBoxBCast.setSelected(true);
    else jCheckBoxBCast.setSelected(false);

    jCheckBoxSuperGroup = new JCheckBox();
    if ((this.conTable.ConnFilter & ConnectionTable.I_CONN_FILTER_SUPERGROUP) == ConnectionTable.I_CONN_FILTER_SUPERGROUP) jCheckBoxSuperGroup.setSelected(true);
    else jCheckBoxSuperGroup.setSelected(false);

    jCheckBoxTest = new JCheckBox();
    if ((this.conTable.ConnFilter & ConnectionTable.I_CONN_FILTER_TEST) == ConnectionTable.I_CONN_FILTER_TEST) jCheckBoxTest.setSelected(true);
    else jCheckBoxTest.setSelected(false);

    jCheckBoxMirror = new JCheckBox();
    if ((this.conTable.ConnFilter & ConnectionTable.I_CONN_FILTER_MIRRORTAP) == ConnectionTable.I_CONN_FILTER_MIRRORTAP) jCheckBoxMirror.setSelected(true);
    else jCheckBoxMirror.setSelected(false);

    // The box labelled "Simplex" drives the SUBPORT bit, so search by constant rather than label
    // when tracing a filter.
    jCheckBoxSimplex = new JCheckBox();
    if ((this.conTable.ConnFilter & ConnectionTable.I_CONN_FILTER_SUBPORT) == ConnectionTable.I_CONN_FILTER_SUBPORT) jCheckBoxSimplex.setSelected(true);
    else jCheckBoxSimplex.setSelected(false);

    jCheckBoxMulticast = new JCheckBox();
    if ((this.conTable.ConnFilter & ConnectionTable.I_CONN_FILTER_MULTICAST) == ConnectionTable.I_CONN_FILTER_MULTICAST) jCheckBoxMulticast.setSelected(true);
    else jCheckBoxMulticast.setSelected(false);

    // The box labelled "T-Blade" drives the PBLADE bit.
    jCheckBoxPBlade = new JCheckBox();
    if ((this.conTable.ConnFilter & ConnectionTable.I_CONN_FILTER_PBLADE) == ConnectionTable.I_CONN_FILTER_PBLADE) jCheckBoxPBlade.setSelected(true);
    else jCheckBoxPBlade.setSelected(false);

    jCheckBoxDevice = new JCheckBox();
    if ((this.conTable.ConnFilter & ConnectionTable.I_CONN_FILTER_DEVICE) == ConnectionTable.I_CONN_FILTER_DEVICE) jCheckBoxDevice.setSelected(true);
    else jCheckBoxDevice.setSelected(false);

    // The empty border and zero margin remove the boxes' own padding, so spacing comes only from
    // the gaps in the GroupLayout below.
    jCheckBoxPort.setText("Port");
    jCheckBoxPort.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jCheckBoxPort.setMargin(new Insets(0, 0, 0, 0));

    jCheckBoxGroup.setText("Group");
    jCheckBoxGroup.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jCheckBoxGroup.setMargin(new Insets(0, 0, 0, 0));

    jCheckBoxBCast.setText("Broadcast");
    jCheckBoxBCast.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jCheckBoxBCast.setMargin(new Insets(0, 0, 0, 0));

    jCheckBoxSuperGroup.setText("SuperGroup");
    jCheckBoxSuperGroup.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jCheckBoxSuperGroup.setMargin(new Insets(0, 0, 0, 0));

    jCheckBoxTest.setText("Test");
    jCheckBoxTest.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jCheckBoxTest.setMargin(new Insets(0, 0, 0, 0));

    jCheckBoxMirror.setText("Mirror");
    jCheckBoxMirror.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jCheckBoxMirror.setMargin(new Insets(0, 0, 0, 0));

    jCheckBoxSimplex.setText("Simplex");
    jCheckBoxSimplex.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jCheckBoxSimplex.setMargin(new Insets(0, 0, 0, 0));

    jCheckBoxMulticast.setText("Multicast");
    jCheckBoxMulticast.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jCheckBoxMulticast.setMargin(new Insets(0, 0, 0, 0));

    jCheckBoxPBlade.setText("T-Blade");
    jCheckBoxPBlade.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jCheckBoxPBlade.setMargin(new Insets(0, 0, 0, 0));

    jCheckBoxDevice.setText("Device Ports");
    jCheckBoxDevice.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jCheckBoxDevice.setMargin(new Insets(0, 0, 0, 0));

    // GroupLayout requires every box to appear in both the horizontal and the vertical group; a
    // box added to only one makes layout fail.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // All boxes share one leading-aligned column. A trailing gap, preferred 323 px and growable up
    // to Short.MAX_VALUE, takes any extra width, so the boxes stay pinned left.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jCheckBoxTest)
                .addComponent(jCheckBoxSuperGroup)
                .addComponent(jCheckBoxBCast)
                .addComponent(jCheckBoxGroup)
                .addComponent(jCheckBoxPort)
                .addComponent(jCheckBoxMirror)
                .addComponent(jCheckBoxSimplex)
                .addComponent(jCheckBoxMulticast)
                .addComponent(jCheckBoxPBlade)
                .addComponent(jCheckBoxDevice))
                .addContainerGap(323, Short.MAX_VALUE))
    );
    // Stacks the boxes top to bottom: Port, Group, Broadcast, SuperGroup, Test, Mirror, Simplex,
    // Multicast, T-Blade, Device. Fixed gaps run 25 to 27 px, narrowing to 18 px near the bottom,
    // and a final gap of at least 17 px absorbs extra height.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jCheckBoxPort)
            .addGap(25, 25, 25)
            .addComponent(jCheckBoxGroup)
            .addGap(25, 25, 25)
            .addComponent(jCheckBoxBCast)
            .addGap(26, 26, 26)
            .addComponent(jCheckBoxSuperGroup)
            .addGap(27, 27, 27)
            .addComponent(jCheckBoxTest)
            .addGap(27, 27, 27)
            .addComponent(jCheckBoxMirror)
            .addGap(27, 27, 27)
            .addComponent(jCheckBoxSimplex)
            .addGap(27, 27, 27)
            .addComponent(jCheckBoxMulticast)
            .addGap(18, 18, 18)
            .addComponent(jCheckBoxPBlade)
            .addGap(18, 18, 18)
            .addComponent(jCheckBoxDevice)
            .addContainerGap(17, Short.MAX_VALUE))
    );
  }// </editor-fold>

  /**
   * Walks the ten boxes in a different order from the layout; the order does not matter, because
   * each box touches only its own bit. Example: mask 0b1011 with the Port bit 0b0001 cleared
   * becomes 0b1010, and bAnyFilters becomes true.
   */
  @Override
  public boolean updateData() {
    boolean bAnyFilters=false;
    //Update with current value
    if (jCheckBoxPort.isSelected())
      conTable.ConnFilter |= ConnectionTable.I_CONN_FILTER_PORT;
    else {
      // Any single cleared box makes the panel report an active filter, even if the other nine are
      // ticked.
      bAnyFilters=true;
      conTable.ConnFilter &= (~ConnectionTable.I_CONN_FILTER_PORT);
    }
    if (jCheckBoxBCast.isSelected())
      conTable.ConnFilter |= ConnectionTable.I_CONN_FILTER_BROADCAST;
    else {
      bAnyFilters=true;
      conTable.ConnFilter &= (~ConnectionTable.I_CONN_FILTER_BROADCAST);
    }
    if (jCheckBoxGroup.isSelected())
      conTable.ConnFilter |= ConnectionTable.I_CONN_FILTER_GROUP;
    else {
      bAnyFilters=true;
      conTable.ConnFilter &= (~ConnectionTable.I_CONN_FILTER_GROUP);
    }
    if (jCheckBoxTest.isSelected())
      conTable.ConnFilter |= ConnectionTable.I_CONN_FILTER_TEST;
    else {
      bAnyFilters=true;
      conTable.ConnFilter &= (~ConnectionTable.I_CONN_FILTER_TEST);
    }
    if (jCheckBoxMirror.isSelected())
      conTable.ConnFilter |= ConnectionTable.I_CONN_FILTER_MIRRORTAP;
    else {
      bAnyFilters=true;
      conTable.ConnFilter &= (~ConnectionTable.I_CONN_FILTER_MIRRORTAP);
    }
    if (jCheckBoxMulticast.isSelected())
      conTable.ConnFilter |= ConnectionTable.I_CONN_FILTER_MULTICAST;
    else {
      bAnyFilters=true;
      conTable.ConnFilter &= (~ConnectionTable.I_CONN_FILTER_MULTICAST);
    }
    if (jCheckBoxSimplex.isSelected())
      conTable.ConnFilter |= ConnectionTable.I_CONN_FILTER_SUBPORT;
    else {
      bAnyFilters=true;
      conTable.ConnFilter &= (~ConnectionTable.I_CONN_FILTER_SUBPORT);
    }
    if (jCheckBoxPBlade.isSelected())
      conTable.ConnFilter |= ConnectionTable.I_CONN_FILTER_PBLADE;
    else {
      bAnyFilters=true;
      conTable.ConnFilter &= (~ConnectionTable.I_CONN_FILTER_PBLADE);
    }
    if (jCheckBoxDevice.isSelected())
      conTable.ConnFilter |= ConnectionTable.I_CONN_FILTER_DEVICE;
    else {
      bAnyFilters=true;
      conTable.ConnFilter &= (~ConnectionTable.I_CONN_FILTER_DEVICE);
    }
    if (jCheckBoxSuperGroup.isSelected())
      conTable.ConnFilter |= ConnectionTable.I_CONN_FILTER_SUPERGROUP;
    else {
      bAnyFilters=true;
      conTable.ConnFilter &= (~ConnectionTable.I_CONN_FILTER_SUPERGROUP);
    }
    // Called only after all ten bits are updated, so the filter sees the complete new mask at
    // once.
    conTable.sorter.setRowFilter(conTable.conTypeFilter);
    // The key includes the connection set name, so each set restores its own type mask.
    GlobalVar.userPreferences.putLong("ConnMgr.ConType_Filter_"+conTable.getConnSetName(), conTable.ConnFilter);
    // True when at least one type is unticked; the dialog uses it to set the tab's filter icon.
    return bAnyFilters;
  }
  // Variables declaration - do not modify
  private JCheckBox jCheckBoxBCast;
  private JCheckBox jCheckBoxDevice;
  private JCheckBox jCheckBoxGroup;
  private JCheckBox jCheckBoxMirror;
  private JCheckBox jCheckBoxMulticast;
  private JCheckBox jCheckBoxPBlade;
  private JCheckBox jCheckBoxPort;
  private JCheckBox jCheckBoxSimplex;
  private JCheckBox jCheckBoxSuperGroup;
  private JCheckBox jCheckBoxTest;
  // End of variables declaration
  private ConnectionTable conTable;
}
