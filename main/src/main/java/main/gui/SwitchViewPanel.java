/*
 * Pairs a switch combo box with a tabbed pane of closable tabs, both keyed by the switch name
 * string. When the selected tab changes, the combo moves to that tab's title, and addSwitch,
 * reviseSwitch and deleteSwitch edit the combo entries and the matching tabs by name. Each of
 * those edits lowers comboFilled while it changes the combo and raises it again afterwards.
 */
package main.gui;

public class SwitchViewPanel extends TabPanel {

	private boolean comboFilled = false;
	private boolean bOpenInitTab = false;



	public SwitchViewPanel(final boolean bOpenTab) {
	}

	/** This method builds the form components.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		jLabel1 = new javax.swing.JLabel();
		swiComboBox = new javax.swing.JComboBox<String>();
		tabbedPane = new main.gui.TabbedPaneWithCloseButton();

		jLabel1.setText("Switch:");

		swiComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		swiComboBox.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final java.awt.event.ActionEvent evt) {
				swiComboBoxActionPerformed(evt);
			}
		});

		tabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
			@Override
			public void stateChanged(final javax.swing.event.ChangeEvent evt) {
				tabbedPaneStateChanged(evt);
			}
		});

		final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLabel1)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(swiComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 213, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap(138, Short.MAX_VALUE))
			.addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel1)
					.addComponent(swiComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE))
		);
	}// </editor-fold>

	/**
	 * Tab titles are matched to combo entries by their exact text.
	 */
	private void tabbedPaneStateChanged(final javax.swing.event.ChangeEvent evt) {
		// Keep the combo box selection in step with the selected tab
		final TabbedPaneWithCloseButton pane = (TabbedPaneWithCloseButton) evt.getSource();
		final int selTabIndex = pane.getSelectedIndex();

		// The selected index is -1 once the last tab closes, so the combo selection is cleared.
		if (selTabIndex != -1) {
			swiComboBox.setSelectedItem(pane.getTitleAt(selTabIndex));
		} else {
			swiComboBox.setSelectedItem(null);
		}
	}

	private void swiComboBoxActionPerformed(final java.awt.event.ActionEvent evt) {
	}

	public TabbedPaneWithCloseButton getTabbedPane() {
		return tabbedPane;
	}

	/**
	 * Override TabPanel's TabClosing method.
	 */
	@Override
	public boolean TabClosing() {
		// Allow the tab to close
		return true;
	}


	/**
	 * Appends at the end of the list; adding a name that is already listed gives a second entry.
	 */
	public void addSwitch(final String name)
	{
		comboFilled  = false;
		swiComboBox.addItem(name);
		comboFilled = true;
	}

	/**
	 * Renames a switch by removing the old entry and any tab titled with the old name, then
	 * appending the new name only if the old one was really listed.
	 */
	public void reviseSwitch(final String oldName, final String newName) {

		comboFilled  = false;

		final String searchStr = oldName;
		final String newStr = newName;

		int index;
		boolean bAddItem = false;

		final int cnt = swiComboBox.getItemCount();

		// removeItem does nothing for a name that is not listed, so the item count before and
		// after shows whether the old name was present.
		swiComboBox.removeItem(searchStr);

		// E.g. with [A, B, C], renaming B to D takes the count from 3 to 2, so D is added later
		// and the list becomes [A, C, D].
		if (cnt > swiComboBox.getItemCount()) {
			// The original string was erased
			// force add back on later on so order of combo list
			// doesn't change.
			bAddItem = true;
		}

		// Search for string in TabbedPane

		index = tabbedPane.indexOfTab(searchStr);
		// Removing a tab fires the change listener, which may move the combo to another tab's
		// title before the new name is added.
		if (index != -1) {
			tabbedPane.remove(index);
		}

		if (bAddItem) {
			swiComboBox.addItem(newStr);
		}
		comboFilled = true;
		// The new name is selected only after comboFilled is true again.
		if (bAddItem) {
			swiComboBox.setSelectedItem(newStr);
		}

	}

	/**
	 * A name with no entry and no tab leaves both the combo and the pane unchanged.
	 */
	public void deleteSwitch(final String name) {
		int index;

		comboFilled  = false;
		swiComboBox.removeItem(name);


		// indexOfTab returns the first tab with exactly this title, or -1 if there is none.
		index = tabbedPane.indexOfTab(name);

		if (index != -1) {
			tabbedPane.remove(index);
		}

		comboFilled = true;
	}



	// Variables declaration - do not modify
	private javax.swing.JLabel jLabel1;
	private javax.swing.JComboBox swiComboBox;
	private main.gui.TabbedPaneWithCloseButton tabbedPane;
	// End of variables declaration

}
