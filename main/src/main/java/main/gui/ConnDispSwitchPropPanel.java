/*
 * Lists every switch from the global system data as a check box. A box is ticked unless the
 * connection table already reports that switch as excluded. updateData collects the unticked
 * switches as new Switch copies and hands them to the table as its excluded set. It then rewrites
 * the saved list in user preferences: it removes as many numbered keys as the previous count says,
 * then writes the new count and one numbered key per excluded switch name. setSwitches replaces
 * the switch list and rebuilds the boxes in place.
 */
package main.gui;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import main.global.GlobalVar;

import project.api.data.Switch;

public class ConnDispSwitchPropPanel extends PropertiesPanel {

  public ConnDispSwitchPropPanel(ConnectionTable conTbl) {
    super();
    initComponents();
    conTable=conTbl;
    ArrayList<Switch> swis = GlobalVar.SystemData.getAllSwitches();
    // Keeps an array copy of the list; nbrSwitches tracks how many entries the boxes cover.
    Switches=swis.toArray(new Switch[swis.size()]);
    nbrSwitches=Switches.length;
    CreateSwitchFilterCheckboxes();
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() {

    jScrollPane1 = new JScrollPane();
    jPanel1 = new JPanel();

    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

    jScrollPane1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    jScrollPane1.setMinimumSize(new Dimension(100, 100));
    jScrollPane1.setPreferredSize(new Dimension(100, 100));

    jPanel1.setAlignmentX(0.0F);
    jPanel1.setMaximumSize(new Dimension(2, 2));
    jPanel1.setMinimumSize(new Dimension(2, 2));
    jPanel1.setPreferredSize(new Dimension(100, 600));
    jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
    jScrollPane1.setViewportView(jPanel1);

    add(jScrollPane1);
  }// </editor-fold>

  @Override
  public boolean updateData() {
    //Update with current value
    Switch[] excludedSwitches = new Switch[nbrSwitches+1];
    // Excluded switches fill the local array from the front, and nbrExcludedSwitches says how many
    // slots are valid; the rest stay null.
    nbrExcludedSwitches=0;
    for (int i=0;i< nbrSwitches;i++) {
      if (!swiChkBox[i].isSelected()) {
        excludedSwitches[nbrExcludedSwitches] = new Switch(Switches[i]);
        nbrExcludedSwitches++;
      }
    }
    conTable.setExcludedSwitches(nbrExcludedSwitches, excludedSwitches);
    //Save Switch Filter for this connection type
    //To prevent deleting or having to track changes made, just
    //First remove previously saved keys in Preference file.
    int nbrPrevSaved = GlobalVar.userPreferences.getInt("ConnMgr.Switch_Filter_Nbr_Excluded_"+conTable.getConnSetName(), 0);
    String key=null;
    // Keys are 1-based. Example: if 3 were saved before and 1 is excluded now, keys 1 to 3 are
    // removed, then the count 1 and key 1 are written, so no stale key 2 or 3 remains.
    for (int i=1;i<= nbrPrevSaved;i++) {
      key="Connmgr_Switch_Filter"+i+"_"+conTable.getConnSetName();
      GlobalVar.userPreferences.remove(key);
    }
    // The count is saved before the names so the next apply knows how many keys to remove.
    GlobalVar.userPreferences.putLong("ConnMgr.Switch_Filter_Nbr_Excluded_"+conTable.getConnSetName(), nbrExcludedSwitches);
    for (int i=1;i<=nbrExcludedSwitches;i++) {
      key="Connmgr_Switch_Filter"+i+"_"+conTable.getConnSetName();
      GlobalVar.userPreferences.put(key, excludedSwitches[i-1].getObjectName());
    }
    // True when at least one switch is unticked, which marks the tab as filtered.
    return (nbrExcludedSwitches>0);
  }

  /**
   * cntSwi must not exceed switches.length, because box creation indexes the array up to cntSwi-1.
   */
  public void setSwitches(int cntSwi, Switch switches[]) {
    nbrSwitches = cntSwi;
    Switches = switches;
    jPanel1.removeAll();
    CreateSwitchFilterCheckboxes();
    jPanel1.revalidate();
    jPanel1.repaint();
  }

  public void CreateSwitchFilterCheckboxes() {
    excludedSwitches = conTable.getExcludedSwitches();
    nbrExcludedSwitches = conTable.getNbrExcludedSwitches();
    // Only the first nbrSwitches slots are filled and used.
    swiChkBox = new JCheckBox[nbrSwitches+2];
    for (int i=0;i< nbrSwitches;i++) {
      swiChkBox[i] = new JCheckBox(Switches[i].getObjectName());
      // If the table has no excluded array, every switch starts ticked.
      if (excludedSwitches!=null && conTable.IsSwitchExcluded(excludedSwitches, Switches[i], nbrExcludedSwitches))
        swiChkBox[i].setSelected(false);
      else
        swiChkBox[i].setSelected(true);
      jPanel1.add(swiChkBox[i]);
    }
    // Skipped when there are no switches, because the height is taken from box 0.
    if (nbrSwitches>0) {
      Dimension d = jPanel1.getPreferredSize();
      // Example: ten switches with 20 px boxes give 20 * (10+4) = 280 px.
      d.height = (int)swiChkBox[0].getPreferredSize().getHeight()*(nbrSwitches+4);
      jPanel1.setPreferredSize(d);
      jPanel1.validate();
    }
  }

  private int nbrSwitches=0;
  private Switch[] Switches=null;
  private Switch[] excludedSwitches=null;
  private JCheckBox[] swiChkBox=null;
  private int nbrExcludedSwitches=0;
  private ConnectionTable conTable;

  // Variables declaration - do not modify
  private JPanel jPanel1;
  private JScrollPane jScrollPane1;
  // End of variables declaration
}
