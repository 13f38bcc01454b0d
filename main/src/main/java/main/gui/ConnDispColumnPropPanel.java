/*
 * Offers a scrollable list of check boxes, one for each connection-table column from model index 1
 * to 14, and ticks each box whose column is visible in the table's XTableColumnModel. updateData
 * writes the boxes back to the table. For each box it shows or hides the column, and it sets or
 * clears the matching bit in the table's ConnDisplay mask. It then saves the mask to user
 * preferences for the current connection set, refreshes the table's filters, and reports whether
 * any column was hidden. The constructor must run initComponents before building the boxes,
 * because the boxes are added to jPanel1.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import main.global.GlobalVar;

public class ConnDispColumnPropPanel extends PropertiesPanel {

  /**
   * Used only to size the panel: the height is one box height times NBR_COLUMNS+2, which is 15 box
   * heights.
   */
  public static final int NBR_COLUMNS=13;
  private boolean bSwitchColChanged;
  private boolean bPathColChanged;

  /**
   * The order matters: jPanel1 must exist before boxes are added to it, and SetChecks reads the
   * boxes list that CreateCheckboxes fills.
   */
  public ConnDispColumnPropPanel(ConnectionTable conTbl) {
    conTable = conTbl;
    initComponents();
    CreateCheckboxes();
    SetChecks();
  }

  public void CreateCheckboxes() {
    String[] colNames = conTable.getColumnNames();
    // Model index 0 never gets a box, so the list is offset by one (box i-1 belongs to column i).
    // getColumnNames must return at least 15 entries, or indexing throws.
    for (int i=1;i<15;i++) {
      // A column with an empty header name gets the fixed label "Alarmed".
      if (colNames[i].isEmpty()) {
        boxes.add(new JCheckBox("Alarmed"));
      }
      else {
        // The non-greedy pattern replaces each tag with a space, so "<html>Conn<br>By</html>"
        // becomes " Conn By ".
        String curName = colNames[i].replaceAll("\\<.*?\\>", " ");
        boxes.add(new JCheckBox(curName));
      }
      jPanel1.add(boxes.get(i-1));
    }
    Dimension d = jPanel1.getPreferredSize();
    // Example: boxes 20 px high give a preferred height of 20 * 15 = 300 px, while the width keeps
    // the layout's value.
    d.height = (int)boxes.get(0).getPreferredSize().getHeight()*(NBR_COLUMNS+2);
    jPanel1.setPreferredSize(d);
  }

  /**
   * Only ticks boxes, never clears them; new boxes start unticked, so a hidden column simply stays
   * unticked.
   */
  public void SetChecks() {
    XTableColumnModel myColumnModel = (XTableColumnModel)conTable.getTable().getColumnModel();
    for (int i=1;i<15;i++) {
      if (myColumnModel.isColumnVisible(myColumnModel.getColumnByModelIndex(i))) {
        boxes.get(i-1).setSelected(true);
      }
    }
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() {

    jScrollPane1 = new JScrollPane();
    jPanel1 = new JPanel();

    setLayout(new BorderLayout());

    jScrollPane1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    jScrollPane1.setAlignmentX(0.0F);
    jScrollPane1.setMinimumSize(new Dimension(100, 100));
    jScrollPane1.setPreferredSize(new Dimension(100, 100));

    jPanel1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    jPanel1.setPreferredSize(new Dimension(100, 600));
    jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
    jScrollPane1.setViewportView(jPanel1);

    add(jScrollPane1, BorderLayout.CENTER);
  }// </editor-fold>

  @Override
  public boolean updateData() {
    //Update with current value
    BaseTable jTable = conTable.getTable();
    // The cast requires the table to have been given an XTableColumnModel, whose visibility calls
    // the code below depends on.
    XTableColumnModel myColumnModel = (XTableColumnModel)jTable.getColumnModel();
    boolean bAnyFilters=false;
    // Column 0 has no box and is forced visible on every apply.
    myColumnModel.setColumnVisible(myColumnModel.getColumnByModelIndex(0), true);
    for (int i=1;i<15;i++) {
      boolean selected=true;
      // Visibility always follows the box, whether or not the mask bit below changes anything.
      myColumnModel.setColumnVisible(myColumnModel.getColumnByModelIndex(i), boxes.get(i-1).isSelected());
      if (!boxes.get(i-1).isSelected()) {
        bAnyFilters=true;
        selected=false;
      }
      // Each column maps to a bit in the display mask
      switch(i) {
      case 1:
        // Each case ORs its mask in when ticked and ANDs with the complement when cleared, leaving
        // other bits alone: for example, ConnDisplay 0x0F with mask 0x04 cleared becomes 0x0B.
        if (selected) conTable.ConnDisplay |= ConnectionTable.I_CONN_DISPLAY_ALARMED;
        else conTable.ConnDisplay &= (~ConnectionTable.I_CONN_DISPLAY_ALARMED);
        break;

      case 2:
        if (selected) conTable.ConnDisplay |= ConnectionTable.I_CONN_DISPLAY_TYPE;
        else conTable.ConnDisplay &= (~ConnectionTable.I_CONN_DISPLAY_TYPE);
        break;
      case 3:
        if (selected) conTable.ConnDisplay |= 0x14;
        else conTable.ConnDisplay &= (~0x14);
        break;

      case 4:
        if (selected) conTable.ConnDisplay |= ConnectionTable.I_CONN_DISPLAY_FILTER;
        else conTable.ConnDisplay &= (~ConnectionTable.I_CONN_DISPLAY_FILTER);
        break;

      case 5:
        if (selected) conTable.ConnDisplay |= ConnectionTable.I_CONN_DISPLAY_IMPAIRMENT;
        else conTable.ConnDisplay &= (~ConnectionTable.I_CONN_DISPLAY_IMPAIRMENT);
        break;

      case 6:
        if (selected) conTable.ConnDisplay |= ConnectionTable.I_CONN_DISPLAY_ITEM2;
        else conTable.ConnDisplay &= (~ConnectionTable.I_CONN_DISPLAY_ITEM2);
        break;

      case 7:
        if (selected) conTable.ConnDisplay |= ConnectionTable.I_CONN_DISPLAY_IFC_COL;
        else conTable.ConnDisplay &= (~ConnectionTable.I_CONN_DISPLAY_IFC_COL);
        break;

      case 8:
        if (selected) conTable.ConnDisplay |= ConnectionTable.I_CONN_DISPLAY_SWITCH_COL;
        else conTable.ConnDisplay &= (~ConnectionTable.I_CONN_DISPLAY_SWITCH_COL);
        break;

      case 9:
        if (selected) conTable.ConnDisplay |= ConnectionTable.I_CONN_DISPLAY_PATH1_COL;
        else conTable.ConnDisplay &= (~ConnectionTable.I_CONN_DISPLAY_PATH1_COL);
        break;

      case 10:
        if (selected) conTable.ConnDisplay |= ConnectionTable.I_CONN_DISPLAY_PATH2_COL;
        else conTable.ConnDisplay &= (~ConnectionTable.I_CONN_DISPLAY_PATH2_COL);
        break;

      case 11:
        if (selected) conTable.ConnDisplay |= ConnectionTable.I_CONN_DISPLAY_CONBY_COL;
        else conTable.ConnDisplay &= (~ConnectionTable.I_CONN_DISPLAY_CONBY_COL);
        break;

      case 12:
        if (selected) conTable.ConnDisplay |= ConnectionTable.I_CONN_DISPLAY_CONAT_COL;
        else conTable.ConnDisplay &= (~ConnectionTable.I_CONN_DISPLAY_CONAT_COL);
        break;

      case 13:
        if (selected) conTable.ConnDisplay |= ConnectionTable.I_CONN_DISPLAY_JOBCODE_COL;
        else conTable.ConnDisplay &= (~ConnectionTable.I_CONN_DISPLAY_JOBCODE_COL);
        break;

      case 14: //Alarmed
        if (selected) conTable.ConnDisplay |= ConnectionTable.I_CONN_DISPLAY_COMMENT_COL;
        else conTable.ConnDisplay &= (~ConnectionTable.I_CONN_DISPLAY_COMMENT_COL);
        break;

      default:
        // i only runs from 1 to 14 and every value has a case, so this is reached only if the loop
        // bounds grow without a matching case.
        throw new IllegalArgumentException("unknown column type");
      }
    }
    jTable.repaint();
    // The key includes the connection set name, so each set keeps its own saved column mask.
    GlobalVar.userPreferences.putInt("ConnMgr.Display_Filter_"+conTable.getConnSetName(), conTable.ConnDisplay);
    // Runs after the mask is fully updated, so the refresh sees every new bit at once.
    conTable.updateFilters();
    // True when at least one column was hidden; the dialog uses this to decide whether to show a
    // filter icon on the tab.
    return bAnyFilters;
  }

  /**
   * Index k holds the box for model column k+1.
   */
  private ArrayList<JCheckBox> boxes = new ArrayList<JCheckBox>();
  private ConnectionTable conTable;
  // Variables declaration - do not modify
  private JPanel jPanel1;
  private JScrollPane jScrollPane1;
  // End of variables declaration
}
