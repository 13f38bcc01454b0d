/*
 * Shows a scrolling column of checkboxes for PCE, duplicate and impairment statistics and maps
 * each to a column of a real-time table. Checkbox i matches model column i +
 * normalPortPropPanel.getNumberColumns(), so these columns come right after those handled by the
 * statistics-type panel. The constructor builds the layout, adds the boxes, then ticks those whose
 * columns are visible; updateData writes the ticks back and refreshes the chart.
 */
package main.gui;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

import main.global.GlobalVar;
import main.gui.PacketManager.DashboardRealTimeTable;

public class RealTimeStatsPCEPortPanel extends PropertiesPanel {
    private DashboardRealTimeTable myTable;

    /**
     * Creates new form RealTimeStatsPCEPortPanel
     */
    public RealTimeStatsPCEPortPanel(DashboardRealTimeTable table, RealTimeStatsDspColPropPanel normalPortPropPanelIn) {
        // Must be set before SetChecks, which reads the column offset from it.
        myTable = table;
        normalPortPropPanel = normalPortPropPanelIn;
        initComponents();
        
        CreateCheckboxes();
        SetChecks();
    }
    
    /**
     * The add order sets the mapping to columns, with ten boxes in all. Boxes hidden by the
     * isTestStream branch stay in the list and keep their column mapping.
     */
    public void CreateCheckboxes()
    {
	boxes.add(new JCheckBox("PCE Total Frames Inspected"));
        boxes.add(new JCheckBox("PCE L2 Frames Inspected"));
        boxes.add(new JCheckBox("PCE L3 Frames Inspected"));
	boxes.add(new JCheckBox("PCE Total Errors"));
	boxes.add(new JCheckBox("PCE Error Frames"));
	boxes.add(new JCheckBox("PCE Congestion Errors"));
	JCheckBox dup1 = new JCheckBox("Duplicate Total Frames Discarded");
        JCheckBox dup2 = new JCheckBox("Duplicate L2 Frames Discarded");
	JCheckBox dup3 = new JCheckBox("Duplicate L3 Frames Discarded");
	JCheckBox imp = new JCheckBox("Impairment Loss");

        boxes.add(dup1);
	boxes.add(dup2);
	boxes.add(dup3);
	boxes.add(imp);
	
	for(int i=0;i<boxes.size();i++)
            jPanel1.add(boxes.get(i));
	
	// When isTestStream is true, the three duplicate boxes are hidden; otherwise the impairment
	// box is hidden.
	if (GlobalVar.isTestStream) {
		dup1.setVisible(false);
		dup2.setVisible(false);
		dup3.setVisible(false);
	} else {
		imp.setVisible(false);
	}
	
	Dimension d = jPanel1.getPreferredSize();
	// Height is one checkbox height times the box count plus two, counting hidden boxes too. For
	// example, 20 px × (10 + 2) = 240 px; this replaces the 600 px set in initComponents.
	d.height = (int)boxes.get(0).getPreferredSize().getHeight() * (boxes.size() + 2);
	jPanel1.setPreferredSize(d);
    }
    
    public void SetChecks()	
    {		
        XTableColumnModel myColumnModel = (XTableColumnModel) myTable.getColumnModel();
	
        for (int i = 0; i < boxes.size(); i++) {
            // With 34 statistic rows the offset is 37, so box 0 matches column 37 and box 9
            // matches column 46.
            int idxColumn = i + normalPortPropPanel.getNumberColumns();
            if (myColumnModel.isColumnVisible(myColumnModel.getColumnByModelIndex(idxColumn)))
            {
                boxes.get(i).setSelected(true);
            }
        }
    }
    
    @Override
    public boolean updateData()
    {
        XTableColumnModel myColumnModel = (XTableColumnModel)myTable.getColumnModel();	
	//set the column visibility based on the state of the checkbox    
        for (int i = 0; i < boxes.size(); i++)
        {
            int idxColumn = i + normalPortPropPanel.getNumberColumns();
            // Writes every box, hidden ones included; a hidden box keeps the state SetChecks gave
            // it.
            myColumnModel.setColumnVisible(myColumnModel.getColumnByModelIndex(idxColumn),boxes.get(i).isSelected());
        }
	    
        //Refresh the dataset column
        myTable.getMyChart().setDataVisible();
	    
        return true;
    }
    
    //general variables
    private ArrayList<JCheckBox> boxes = new ArrayList<JCheckBox>();
    RealTimeStatsDspColPropPanel normalPortPropPanel;

    /**
     * Must run before CreateCheckboxes, which adds the boxes to jPanel1 created here.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();

        setAlignmentX(JComponent.LEFT_ALIGNMENT);
        setMinimumSize(new Dimension(10, 25));
        setLayout(new java.awt.BorderLayout());

        jScrollPane1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jScrollPane1.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        jScrollPane1.setMinimumSize(new Dimension(100, 100));
        jScrollPane1.setPreferredSize(new Dimension(100, 100));

        jPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jPanel1.setPreferredSize(new Dimension(100, 600));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

        jScrollPane1.setViewportView(jPanel1);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
