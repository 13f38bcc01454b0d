package main.gui;

import main.global.GlobalImages;

public class SearchBoxPropDialog extends PropertiesDialog {

	public SearchBoxPropDialog (
			SearchBox srchBox, ItemObject[] sColInfo, Boolean[] selInfo, String strTitle) {
		// Save the passed in parameters
		searchColInfo = sColInfo;
		searchColSel = selInfo;
		searchBox = srchBox;

		// Create and add the panel for the case properties
		caseFilterPanel = new SearchBoxCasePropPanel(searchBox);
		addProperty("Case", "",
				GlobalImages.ledYellowIcon16, caseFilterPanel);

		// If search object is a BaseTable (columns to be filtered/searched for)
		if (searchBox.getSearchObject() instanceof BaseTable) {
			// Create and add the panel for the columns to filter/search for
			columnFilterPanel = new SearchBoxColumnPropPanel(searchBox, searchColInfo, searchColSel);
			addProperty("Search Column", "",
					GlobalImages.ledYellowIcon16, columnFilterPanel);
		}

		setTitle(strTitle);
		setSize(600,600);
		// The dialog is shown only after all property panels are added.
		setVisible(true);

	}

	@Override
	public void onOk() {
		// Columns and case filter changes
		boolean bColumnFilter = false;
		boolean bCaseFilter = false;
		
		// Get the column filter data if it exists
		if (searchBox.getSearchObject() instanceof BaseTable) {
			// The column panel exists only for a BaseTable, and this check matches the one in the
			// constructor.
			bColumnFilter = columnFilterPanel.updateData();
		}

		// Get the case filter data
		bCaseFilter = caseFilterPanel.updateData();

		// If there were any changes, set the default text
		if (bColumnFilter || bCaseFilter) {
			// Setting the default text replaces the field text and starts a search with it.
			searchBox.setDefaultText("Filtered Search");
		}
		// If no changes to column or case filters are made, set to default
		else {
			searchBox.setDefaultText("Search");
		}

		dispose();
	}

	@Override
	public void onCancel() {
		dispose();
	}

	SearchBoxColumnPropPanel columnFilterPanel	= null;
	SearchBoxCasePropPanel caseFilterPanel	= null;

	ItemObject[] searchColInfo 	= null;
	Boolean[] searchColSel 		= null;
	
	// Search box object
	SearchBox searchBox			= null;
}
