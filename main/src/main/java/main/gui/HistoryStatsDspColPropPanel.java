/*
 * Maps five checkboxes to model columns 3 to 7 of a dashboard table. The constructor builds the
 * panel, then the boxes, then records each column's current visibility. updateData compares the
 * boxes against that record, toggles only the columns that changed, and then refreshes the table.
 */
package main.gui;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import main.gui.PacketManager.DashboardUtilizationTable;

import project.api.data.Subport;

// Lets the user turn columns of an existing dashboard table on or off.

public class HistoryStatsDspColPropPanel extends PropertiesPanel {
	
	public static final int NBR_COLUMNS = 5;
	/**
	 * Offset from checkbox index to model column index: box 0, "Util (High)", is model column 3,
	 * and box 4 is model column 7.
	 */
	public static final int START_DISPLAY_COL = 3;
	
	private DashboardUtilizationTable myTable;
	private ArrayList<JCheckBox>boxes = new ArrayList<JCheckBox>();;
	/* 0 - Util (High),
	 * 1 - Util (Average),
	 * 2 - Util (Low),
	 * 3 - Congestion Errors (Sum),
	 * 4 - Total Errors (Sum)
	 */
	private boolean origCheck[] = new boolean[6]; // initial visibility of each column
		
	//No initial data - table is already set up
	public HistoryStatsDspColPropPanel(DashboardUtilizationTable table) {
		myTable = table;
		// initComponents must run first because it creates jPanel1, which CreateCheckboxes fills.
		// SetChecks then needs the boxes.
		initComponents();
		CreateCheckboxes();
		SetChecks();
	}
	
	/********************
	 * Utility  methods *
	 ********************/
	
	public void CreateCheckboxes() {
		// Create the checkboxes into an empty panel.
		boxes.add(new JCheckBox("Util (High)"));
		boxes.add(new JCheckBox("Util (Average)"));
		boxes.add(new JCheckBox("Util (Low)"));
		boxes.add(new JCheckBox("Congestion Errors (Sum)"));
		boxes.add(new JCheckBox("Total Errors (Sum)"));
		
		// The boxes must be added in the same order as the column list above, since index i maps
		// to model column i + START_DISPLAY_COL.
		for (int i=0; i<NBR_COLUMNS; i++)
			jPanel1.add(boxes.get(i));
		
		Dimension d = jPanel1.getPreferredSize();
		// The panel's height is set to eight checkbox heights, which replaces the 600 set in
		// initComponents.
		d.height = ((int) (boxes.get(0).getPreferredSize().getHeight())) *8;
		jPanel1.setPreferredSize(d);
	}
	
    public void SetChecks() {
	    XTableColumnModel myColumnModel = (XTableColumnModel) myTable.getColumnModel();
	    for (int i=0; i<NBR_COLUMNS; i++) {
	    	// Columns are found by model index, so the mapping holds even when the user has
	    	// reordered the view. A hidden column leaves its box unchecked.
	    	if (myColumnModel.isColumnVisible(myColumnModel.getColumnByModelIndex(i+START_DISPLAY_COL))) {
	    		boxes.get(i).setSelected(true);
	    		origCheck[i] = true;
	    	} else {
	    		origCheck[i] = false;
	    	}
	    }
	}
	
	public boolean updateData() {
		XTableColumnModel myColumnModel = (XTableColumnModel) myTable.getColumnModel();
		ArrayList<Subport> vs = myTable.getChartedSubports();
		
		// First, look for changed checkboxes
		for (int i=0; i<NBR_COLUMNS; i++) {
			// Only boxes that differ from the recorded state touch the column model. A column that
			// was hidden is shown before the loop, and one that was visible is hidden after it.
			if (origCheck[i] != boxes.get(i).isSelected()) {
				if (!origCheck[i])
					myColumnModel.setColumnVisible(
						myColumnModel.getColumnByModelIndex(i+START_DISPLAY_COL), boxes.get(i).isSelected());
				for (int j=0;j<vs.size();j++) {
					// Do nothing right now
				}
				if (origCheck[i])
					myColumnModel.setColumnVisible(myColumnModel.getColumnByModelIndex(i+START_DISPLAY_COL), boxes.get(i).isSelected());
			}
		}
		
		// The table is redrawn even when no box changed.
		myTable.UpdateTable(null);

		return true;
	}
	
    /*********************
     * GUI Display Items *
     *********************/
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;

	private void initComponents()  {//GEN-BEGIN:initComponents
      jScrollPane1 = new javax.swing.JScrollPane();
      jPanel1 = new javax.swing.JPanel();

      setAlignmentX(0.0F);
      setMinimumSize(new java.awt.Dimension(10, 25));
      setLayout(new java.awt.BorderLayout());
      
      jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
      jScrollPane1.setAlignmentX(0.0F);
      jScrollPane1.setMinimumSize(new java.awt.Dimension(100, 100));
      jScrollPane1.setPreferredSize(new java.awt.Dimension(100, 100));
      jPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
      jPanel1.setPreferredSize(new java.awt.Dimension(100, 600));
      jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));
      
      jScrollPane1.setViewportView(jPanel1);

      add(jScrollPane1, java.awt.BorderLayout.CENTER);

   }//GEN-END:initComponents
	
}
