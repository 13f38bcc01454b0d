/*
 * Builds a five-page filter dialog for one connection table, each page a panel bound to that
 * table, and shows it at the end of construction. OK asks every panel to apply its settings. It
 * then shows a filter icon on the selected tab if any panel reports an active filter, or removes
 * the icon otherwise. Finally it clears the selection in the active table, repaints it, and
 * closes. Cancel closes without applying anything.
 */
package main.gui;

import main.global.GlobalImages;
import main.global.GlobalVar;

public class ConnDisplayPropDialog extends PropertiesDialog {

  /**
   * Creates new form ConnDisplayPropDialog
   */
  public ConnDisplayPropDialog(ConnectionTable myConTable) {
    conTable=myConTable;
    conTypeFilterPanel = new ConnDispTypePropPanel(conTable);
    ifcFilterPanel = new ConnDispIfcPropPanel(conTable);
    columnPanel = new ConnDispColumnPropPanel(conTable);
    accessPanel = new ConnDispAccessPropPanel(conTable);
    switchPanel = new ConnDispSwitchPropPanel(conTable);
    // The pages appear in this order, which differs from the order in which onOk applies them.
    addProperty("Switch", "", GlobalImages.ledYellowIcon16, switchPanel);
    addProperty("Domain", "Security", GlobalImages.ledYellowIcon16, accessPanel);
    addProperty("Connection", "Type", GlobalImages.ledYellowIcon16, conTypeFilterPanel);
    addProperty("Interface", "", GlobalImages.ledYellowIcon16, ifcFilterPanel);
    addProperty("Display", "Columns", GlobalImages.ledYellowIcon16, columnPanel);
    this.setTitle("Connection Table Filter");
    this.setSize(700,600);
    this.setVisible(true);
  }

  @Override
  public void onOk() {
    // Each updateData runs as its own statement before the test below, so every panel applies its
    // settings; placing the calls inside the || would skip later panels once one returned true.
    boolean bTypeFilter = conTypeFilterPanel.updateData();
    boolean bIfcFilter = ifcFilterPanel.updateData();
    boolean bColFilter = columnPanel.updateData();
    boolean bAccFilter = accessPanel.updateData();
    boolean bSwitchFilter = switchPanel.updateData();
    if (bTypeFilter || bIfcFilter || bColFilter || bAccFilter || bSwitchFilter) {
      TabbedPaneWithCloseButton tabbedPane = conTable.getConMgrFrame().getTabbedPane();
      // The icon goes on whichever tab is selected, taken from the table's connection manager
      // frame.
      tabbedPane.setIconAt(tabbedPane.getSelectedIndex(), GlobalImages.filterIcon08);
    }
    else {
      TabbedPaneWithCloseButton tabbedPane = conTable.getConMgrFrame().getTabbedPane();
      tabbedPane.setIconAt(tabbedPane.getSelectedIndex(), null);
    }
    // Clearing and repainting act on the global active table, not necessarily on conTable.
    GlobalVar.ConMgrPnl.getActiveTable().getTable().clearSelectedEntries();
    GlobalVar.ConMgrPnl.getActiveTable().getTable().repaint();
    this.dispose();
  }

  @Override
  public void onCancel() {
    this.dispose();
  }

  ConnDispTypePropPanel conTypeFilterPanel = null;
  ConnDispIfcPropPanel ifcFilterPanel = null;
  ConnDispColumnPropPanel columnPanel = null;
  ConnDispAccessPropPanel accessPanel = null;
  ConnDispSwitchPropPanel switchPanel = null;
  ConnectionTable conTable = null;
}
