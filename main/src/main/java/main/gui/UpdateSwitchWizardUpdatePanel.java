/*
 * Lets the user choose between updating the selected switches to a new version and restoring their
 * previous versions, and lists each switch with its previous version. The two radio buttons are
 * kept mutually exclusive by their own action handlers rather than by a button group. The wizard
 * step reads getActionType (0 for update, 1 for restore) and calls updateData, which blocks a
 * restore when any switch has no previous version.
 */
package main.gui;

import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import main.global.GlobalUtil;

import project.api.data.Switch;

public class UpdateSwitchWizardUpdatePanel extends javax.swing.JPanel {

    /** Creates new form UpdateSwitchWizardUpdatePanel */
    public UpdateSwitchWizardUpdatePanel(ArrayList<Switch> switches, UpdateSwitchWizard wiz) {
    	
        initComponents();
		
		mySwitches = switches;
		myWiz = wiz;
		// Update is the default choice.
		newVersionButton.setSelected(true);
		oldVersionButton.setSelected(false);
		
		
		// Replaces the button label set in initComponents, so it must run after that call.
		newVersionButton.setText("Update to new version (05.01.000.025) ");
		
		StringBuffer text = new StringBuffer();
		
		for ( int i=0; i < switches.size(); i++ ){
			
			text.append("     " + switches.get(i).getObjectName() + "  ");
			
			// A previous version of 0 means none is recorded; other values are formatted by
			// GlobalUtil.GetStringVersion. For a switch named S1 with no prior version, the entry
			// is five spaces, "S1", two spaces, "( None )", then a blank line.
			if ( switches.get(i).getPreviousVersion() == 0 ){
				text.append("( None )\n\n");
			}
			else {
				text.append("( " + GlobalUtil.GetStringVersion(switches.get(i).getPreviousVersion()) + " )\n\n");
			}
		}
		
        // Replaces the placeholder text set in initComponents.
        dspText.setText(text.toString());
    }
	
	/**
	 * Returns true for an update. For a restore it stops at the first switch whose previous
	 * version is 0, shows an error over the wizard's dialog and returns false, so later switches
	 * are not checked.
	 */
	public boolean updateData(){
		boolean ret = true;
		
		if ( oldVersionButton.isSelected() ){
			// check to make sure they all have a previous version..
			for ( int i=0; i < mySwitches.size(); i++ ){
				if ( mySwitches.get(i).getPreviousVersion() == 0 ){
					JOptionPane.showMessageDialog(myWiz.getDialog(), "Switch '" + mySwitches.get(i).getObjectName() + "' does not have a previous version!", "ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}
		
		return ret;
	}
	
	 /** This method is called from within the constructor to
	  * initialize the form.
	  */
	private void initComponents() {
		newVersionButton = new javax.swing.JRadioButton();
		oldVersionButton = new javax.swing.JRadioButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		dspText = new javax.swing.JTextArea();

		newVersionButton.setText("Update to New Version:");
		newVersionButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				newVersionButtonActionPerformed(evt);
			}
		});

		oldVersionButton.setText("Restore Previous Version");
		oldVersionButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				oldVersionButtonActionPerformed(evt);
			}
		});

		jScrollPane1.setBorder(null);
		// A read-only text area with a panel-coloured background and no border, so the switch list
		// reads as plain text.
		dspText.setBackground(new java.awt.Color(240, 240, 240));
		dspText.setColumns(20);
		dspText.setEditable(false);
		dspText.setFont(new java.awt.Font("Tahoma", 1, 11));
		dspText.setRows(5);
		dspText.setText("test");
		dspText.setBorder(null);
		jScrollPane1.setViewportView(dspText);

		GroupLayout layout = new GroupLayout(
				this);
		this.setLayout(layout);
		layout
		.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout
								.createParallelGroup(
										GroupLayout.Alignment.LEADING)
										.addGroup(
												layout
												.createSequentialGroup()
												.addComponent(
														oldVersionButton,
														GroupLayout.PREFERRED_SIZE,
														467,
														GroupLayout.PREFERRED_SIZE)
														.addContainerGap())
														.addGroup(
																GroupLayout.Alignment.TRAILING,
																layout
																.createSequentialGroup()
																.addComponent(
																		newVersionButton,
																		GroupLayout.PREFERRED_SIZE,
																		467,
																		GroupLayout.PREFERRED_SIZE)
																		.addContainerGap())
																		.addComponent(
																				jScrollPane1,
																				GroupLayout.Alignment.TRAILING,
																				GroupLayout.PREFERRED_SIZE,
																				462,
																				GroupLayout.PREFERRED_SIZE))));
		layout
		.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout
						.createSequentialGroup()
						.addGap(15, 15, 15)
						.addComponent(newVersionButton)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(oldVersionButton)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												jScrollPane1,
												GroupLayout.DEFAULT_SIZE,
												253,
												Short.MAX_VALUE)));
	}
	
	/**
	 * Selecting one button clears the other by hand, since they share no button group; clicking a
	 * button that is already selected leaves it selected.
	 */
	private void newVersionButtonActionPerformed(java.awt.event.ActionEvent evt) {
		newVersionButton.setSelected(true);
		oldVersionButton.setSelected(false);
	}
	
	private void oldVersionButtonActionPerformed(java.awt.event.ActionEvent evt) {
		newVersionButton.setSelected(false);
		oldVersionButton.setSelected(true);
	}
	
	/**
	 * Any state other than the new-version button being selected counts as a restore and returns
	 * 1.
	 */
	public int getActionType(){
		if ( newVersionButton.isSelected() ){
			return 0;
		}
		else {
			return 1;
		}
			
	}
	
	private ArrayList<Switch> mySwitches;
	private UpdateSwitchWizard myWiz;
	private javax.swing.JTextArea dspText;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JRadioButton newVersionButton;
	private javax.swing.JRadioButton oldVersionButton;
	
}
