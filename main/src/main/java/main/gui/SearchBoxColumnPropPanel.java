package main.gui;

import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.JCheckBox;

public class SearchBoxColumnPropPanel extends PropertiesPanel {
	
	/** Creates new form SearchBoxColumnPropPanel */
	public SearchBoxColumnPropPanel ( SearchBox srchBox, ItemObject[] sColInfo, 
				Boolean[] sColSel ) {
		searchColItems = sColInfo;
		searchColSel = sColSel;
		searchBox = srchBox;
		// The count is taken from sColInfo, so sColSel must be at least as long.
		nbrSearchCols = sColInfo.length;
		
		initComponents();
		
		CreateColumnFilterCheckboxes(searchColItems, searchColSel);
	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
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
     * Set the number of search column count, search column and selected columns
     */
    public void setSearchCols(int cnt, ItemObject[] sCols,
    		Boolean[] sColSel ) {
    	nbrSearchCols = cnt;
		searchColItems = sCols;
		searchColSel = sColSel;
		CreateColumnFilterCheckboxes(searchColItems, searchColSel);
    }
    
	/**
	 * Creates a list of checkboxes for  column for activation for filtering
	 */
	public void CreateColumnFilterCheckboxes (ItemObject[] sCols,
			Boolean[] sColSel ) {
		String noHTMLString;
		colSearchChkBox = new JCheckBox[nbrSearchCols];
		
		// Clear the panel
		jPanel1.removeAll();

		// Add all items to the panel
		for (int i=0; i<nbrSearchCols; i++) {
		    // Each HTML tag is replaced by a space, and the result is trimmed. For example,
		    // "<html>Port<br>Name</html>" becomes "Port Name".
		    noHTMLString  = searchColItems[i].toString().replaceAll("\\<.*?\\>", " ");
			colSearchChkBox[i] = new JCheckBox( noHTMLString.trim());
			if ( sColSel[i] )
				colSearchChkBox[i].setSelected(true);	// Column is ON
			else
				colSearchChkBox[i].setSelected(false);
			jPanel1.add(colSearchChkBox[i]);
		}
		
		// Change the preferred size of the panel
		Dimension d = jPanel1.getPreferredSize();
		// The height is one checkbox height times (columns + 4). This needs at least one column,
		// because with none index 0 is out of bounds.
		d.height = ( (int)colSearchChkBox[0].getPreferredSize().getHeight() ) * (nbrSearchCols+4);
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
		// Sized for all columns. Only the first nbrSelSearchCols entries are filled, and the rest
		// stay 0.
		int[] searchCols = new int[nbrSearchCols];
		
		nbrSelSearchCols = 0;
		for (int i=0; i<nbrSearchCols; i++)
		{
			if ( colSearchChkBox[i].isSelected() ) {	// Column is ON
				searchCols[nbrSelSearchCols] = 
					(int)searchColItems[i].getValue();
				nbrSelSearchCols++;
			}
		}
		searchCols = Arrays.copyOf(searchCols, nbrSelSearchCols);
		// Set selected columns, and filter those columns
		searchBox.setColsToSearch(searchCols);
		// Sets the searchable columns and checkbox of the search box
		searchBox.setSearchableColumns(
				((BaseTable)searchBox.getSearchObject()).getSearchColumns(), searchCols);
		
		// Update the user preferences with the selected search columns,
		// stored as a comma separated list
		int[] sCols = new int[nbrSelSearchCols];
		for (int j=0; j<nbrSelSearchCols; j++) {
			sCols[j] = searchCols[j];
		}
		// Each index is followed by a comma, so columns 0 and 2 give "0,2,". No selection gives an
		// empty string.
		StringBuffer strSrchCols = new StringBuffer();
		for (int index=0; index<nbrSelSearchCols; index++) {
			Integer value = (Integer)sCols[index];
			strSrchCols.append(value.toString());
			strSrchCols.append(",");
		}
		
		((BaseTable)searchBox.getSearchObject()).updateUserPreferences(
				strSrchCols.toString());
		// True when at least one column is left out of the search.
		return nbrSelSearchCols != nbrSearchCols;
	}

	private JCheckBox[] colSearchChkBox				= null;
	private int 		nbrSearchCols				= 0;
	private int 		nbrSelSearchCols			= 0;
	
	// Search column checkbox panel infomation
	private ItemObject[] searchColItems			= null;
	private Boolean[] searchColSel				= null;
	private SearchBox searchBox					= null;
	
	// Total nbr of interfaces on this panel
	public static final int NBR_IFCS	= 19;
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables

	
}
