package main.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle.ComponentPlacement;

import main.global.GenItemObjects;

import project.api.data.Group;

/**
 * 
 * Connection Group General Panel Class
 *
 */
public class GroupPropGeneralPanel extends PropertiesPanel {

	/**
	 * 
	 * Constructor for General Panel for Connection Group
	 * 
	 * @param  parent JDialog - holding Parent frame
	 *         dGroup  Group - group to display properties for
	 *         multiRevise boolean - multi group revise?
	 *         canRevise boolean - allowed to revise?
	 *         bShowName boolean - show name?
	 */
	
	public GroupPropGeneralPanel(JDialog parent, Group dGroup,
			boolean multiRevise, boolean canRevise, boolean bShowName) {
		
		initComponents();					// init the components

		group = dGroup;						// set the group into the panel
		myParent = parent;
		m_canRevise = canRevise;
		
		// A group name is at most 50 characters.
		nameTextField.setTextLimit(50);		// max length of group name 50
		nameTextField.setBaseObjNameMode(true);
		if (bShowName)
			nameTextField.setText(group.getObjectName());
		
		// Global groups have no editable scope, and updateData skips the type while the combo is
		// hidden, so their type is left as is.
		if (group.isGlobal()) {				// do not show the scope type
			jLabel1.setVisible(false);
			jComboBox1.setVisible(false);
		} else {
			// Items are added in group_scope order, so updateData can map the selected index back
			// into group_scope.
			for (int i = 0; i < GenItemObjects.group_scope.length; i++) {	// fille the scope list
				((DefaultComboBoxModel) jComboBox1.getModel())
						.addElement(GenItemObjects.group_scope[i]);
				// If the type matches no scope, the combo keeps the first entry, which
				// DefaultComboBoxModel selects when it is added. OK would then write that entry's
				// value as the type.
				if (group.getType() == GenItemObjects.group_scope[i]
						.getValue())	// and set the correct one
					((DefaultComboBoxModel) jComboBox1.getModel())
							.setSelectedItem(GenItemObjects.group_scope[i]);
			}
		}
		// Runs after the fields are filled, so read-only users still see the values.
		if ( ! m_canRevise )
			enableComponents (this, false);
	}
 	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		nameLabel = new JLabel();
		nameTextField = new ExtTextField();
		jComboBox1 = new JComboBox();
		jLabel1 = new JLabel();

		nameLabel.setText("Name:");

		jComboBox1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jComboBox1ActionPerformed(evt);
			}
		});

		jLabel1.setText("Scope:");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(Alignment.TRAILING)
						.addComponent(nameLabel)
						.addComponent(jLabel1))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
						.addComponent(nameTextField, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE))
					.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(nameLabel)
						.addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18, 18, 18)
					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(jLabel1))
					.addContainerGap(231, Short.MAX_VALUE))
		);
	}// </editor-fold>//GEN-END:initComponents

	private void jComboBox1ActionPerformed(ActionEvent evt) {
	}

	/**
	 * 
	 * Update the data in the UI into the real data structure
	 * 
	 */
	
	@Override
	public boolean updateData() {
		
		if (jComboBox1.isVisible()) {
			// The type is written before the name is checked, so an OK rejected for an empty name
			// has still changed the type.
			group.setType((int) GenItemObjects.group_scope[jComboBox1
					.getSelectedIndex()].getValue());
		}
		
		// The name is trimmed, so a name of only spaces is rejected as empty.
		String groupName = nameTextField.getText().trim();
		if (groupName.isEmpty()) {
			JOptionPane.showMessageDialog(
	                (GroupPropDialog)myParent, 
	                "Must enter a group name!", 
	                "ERROR", 
	                JOptionPane.ERROR_MESSAGE);
			return false;
		}
		group.setObjectName(groupName);

		return true;
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private Group group = null;
	private JDialog myParent;
	private JComboBox jComboBox1;
	private JLabel jLabel1;
	private JLabel nameLabel;
	private ExtTextField nameTextField;
	// End of variables declaration//GEN-END:variables
}
