package main.gui;

import java.awt.Dimension;

import javax.swing.JCheckBox;

public class SearchBoxCasePropPanel extends PropertiesPanel {

    /** Creates new form SearchBoxCasePropPanel
	 * @param srchBox - SearchBox */
    public SearchBoxCasePropPanel(SearchBox srchBox) {
    	// The search box is set before the checkbox is created, because creating the checkbox
    	// reads the field's current match-case setting.
    	searchBox = srchBox;

        initComponents();
        
        CreateCaseFilterCheckboxes();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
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

    }// </editor-fold>//GEN-END:initComponents
    
    /**
     * Creates the match case checkbox
     */
    public void CreateCaseFilterCheckboxes ( ) {
        matchCaseChkBox = new javax.swing.JCheckBox("Match Case");

        // Add the match case checkbox
        matchCaseChkBox.setSelected(searchBox.getSearchField().getMatchCase());
        jPanel1.add(matchCaseChkBox);
        
        // Change the preferred size of the panel
        Dimension d = jPanel1.getPreferredSize();
        // The panel is shrunk from its initial 600-pixel height to five checkbox heights. For
        // example, a 23-pixel checkbox gives 115 pixels, so the scroll pane does not scroll over
        // empty space.
        d.height = ( (int)matchCaseChkBox.getPreferredSize().getHeight() ) * 5;
        jPanel1.setPreferredSize(d);
        
        // Signal that interface changed
        jPanel1.validate();
    }
    
    /**
     *Update the check settings
     */
    @Override
    public boolean updateData ( )
    {		       
    	// Set the checkbox to match case or not
    	searchBox.getSearchField().setMatchCase(matchCaseChkBox.isSelected());
    	
        // Returns whether match case is on, not whether it changed. The dialog treats true as an
        // active restriction.
        return matchCaseChkBox.isSelected();
    }
    
    private JCheckBox matchCaseChkBox;
	private SearchBox searchBox;
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables

	
}
