/*
 * Builds a wizard page that warns that a switch upgrade or rollback disrupts traffic, and keeps
 * the wizard's Next/Finish button enabled only while the acknowledgement checkbox is ticked. The
 * constructor makes one pass over the switches to set needReconcile and the mins figure.
 * setUpgrade or setRollback then writes the note and checkbox text from those two values.
 * setConfirmation and the checkbox listener both copy the checkbox state to the wizard's button.
 */
package main.gui;

import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import main.global.GlobalVar;

import project.api.constants.SwitchConstants;
import project.api.data.Switch;

public class UpdateSwitchWizardWarningPanel extends javax.swing.JPanel {

    /** Creates new form UpdateSwitchWizardWarningPanel */
    public UpdateSwitchWizardWarningPanel(boolean isUpgrade, UpdateSwitchWizard wiz, ArrayList<Switch> switches) {
        // The label and checkbox must exist before any text is set on them, so component creation
        // comes first.
        initComponents();
		
		m_switches = switches;
		
		// The loop below can only set this to true, so one switch below the threshold is enough.
		// An empty list leaves it false.
		needReconcile = false;
		// The loop has no break because every switch still has to be checked for needReconcile
		// after allOdm turns false.
		boolean allOdm = true;
		for( Switch swi : switches ){
			// A previous version of 0 (none) is also below this threshold, so it also asks for a
			// reconcile.
			if ( swi.getPreviousVersion() < 50659328 ){
				needReconcile = true;
			}
			// mins is 15 only when every switch is model 16 or 18, and for an empty list. Any
			// other model makes it 45.
			if ( swi.getModel() != SwitchConstants.I_SWITCH_MODEL_HS_3200 && swi.getModel() != SwitchConstants.I_SWITCH_MODEL_HS_6400 ){
				allOdm = false;
			}
		}	
		
		// mins is kept as a String because it is only ever spliced into the HTML message text.
		if ( allOdm ){
			mins = "15";
		}
		else {
			mins = "45";
		}
		
		myWiz = wiz;
    }
	
	/**
	 * Runs each time the page is shown, so a box ticked on an earlier visit still enables Next.
	 */
	public void setConfirmation(){
		myWiz.setNextFinishButtonEnabled(jCheckBox_understand.isSelected());
	}
	
	public void setRollback(){
		// The reconcile instructions appear only when GlobalVar.externalServer is false and some
		// switch needs a reconcile. Otherwise the plain rollback text is shown.
		if ( GlobalVar.externalServer == false ){
			// Example: with externalServer false and one switch below the threshold, both texts
			// mention the reconcile command. With the same switches and externalServer true, the
			// plain rollback text is shown.
			if (needReconcile){
				jLabel_note.setText("<html>Rolling the switch version back disrupts traffic throughout most of the downgrade process which may take up to "+mins+" minutes.<p><p>Once the switch comes back online, you need to manually perform a \"Reconcile Port Connectivity\" to synchronize the server and switch and re-establish connectivity.  The command can be issued by right clicking on the switch and selecting \"Utilities->Reconcile Port Connectivity\".");
				jCheckBox_understand.setText("<html>I understand that rolling back the switch may disrupt port connectivity for up to "+mins+" minutes and will require me to execute the \"Reconile Port Connectivity\" command once the switch is finished downgrading in order to re-establish port connectivity.");
			}
			else {
				jLabel_note.setText("<html>Rolling the switch version back disrupts traffic throughout most of the downgrade process which may take up to "+mins+" minutes.");
				jCheckBox_understand.setText("<html>I understand that rolling the switch back may disrupt port connectivity for up to "+mins+" minutes.");
			}
		}
		else {
			// Same wording as the branch with no reconcile above, so a change to one needs the
			// same change in the other.
			jLabel_note.setText("<html>Rolling the switch version back disrupts traffic throughout most of the downgrade process which may take up to "+mins+" minutes.");
			jCheckBox_understand.setText("<html>I understand that rolling the switch back may disrupt port connectivity for up to "+mins+" minutes.");
		}
	}
	
	/**
	 * Upgrade text ignores needReconcile; only mins changes it.
	 */
	public void setUpgrade(){
		jLabel_note.setText("<html>Upgrading the switch disrupts traffic throughout most of the upgrade process which may take up to "+mins+" minutes.");
		jCheckBox_understand.setText("<html>I understand that upgrading the switch may disrupt port connectivity for up to "+mins+" minutes.");
	}
	
	 /** This method is called from within the constructor to
	  * initialize the form.
	  */
	private void initComponents() {
		jLabel_noteTitle = new javax.swing.JLabel();
		jLabel_note = new javax.swing.JLabel();
		jCheckBox_understand = new javax.swing.JCheckBox();

		// The title and the note share the same red foreground so that both read as a warning.
		jLabel_noteTitle.setForeground(new java.awt.Color(255, 51, 51));

		jLabel_note.setForeground(new java.awt.Color(255, 51, 51));
		jLabel_note.setVerticalAlignment(javax.swing.SwingConstants.TOP);

		// setUpgrade or setRollback replaces this text before the page is meant to be read.
		jCheckBox_understand.setText("blank");
		jCheckBox_understand
				.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		// Top text position keeps long wrapped HTML wording level with the top of the box instead
		// of centred on it.
		jCheckBox_understand
				.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
		jCheckBox_understand
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jCheckBox_understandActionPerformed(evt);
					}
				});

		// Horizontally the note is fixed at 707 px, the checkbox at 729 px, and the title is
		// followed by a 618 px gap. Vertically the title, a 119 px note, a stretchable gap of at
		// least 106 px and a 49 px checkbox stack in order, so extra height goes into that gap.
		GroupLayout layout = new GroupLayout(
				this);
		this.setLayout(layout);
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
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
																		.createParallelGroup(
																				GroupLayout.Alignment.TRAILING)
																		.addComponent(
																				jLabel_note,
																				GroupLayout.PREFERRED_SIZE,
																				707,
																				GroupLayout.PREFERRED_SIZE)
																		.addGroup(
																				layout
																						.createSequentialGroup()
																						.addComponent(
																								jLabel_noteTitle)
																						.addGap(
																								618,
																								618,
																								618)))
														.addComponent(
																jCheckBox_understand,
																GroupLayout.PREFERRED_SIZE,
																729,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(
												13,
												Short.MAX_VALUE)));
		layout
				.setVerticalGroup(layout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jLabel_noteTitle)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												jLabel_note,
												GroupLayout.PREFERRED_SIZE,
												119,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												106,
												Short.MAX_VALUE)
										.addComponent(
												jCheckBox_understand,
												GroupLayout.PREFERRED_SIZE,
												49,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
	}

/**
 * Each toggle enables or disables Next to match the box.
 */
private void jCheckBox_understandActionPerformed(java.awt.event.ActionEvent evt) {
	
	// isSelected is read after the click has toggled the box, so the button follows the new state.
	// Unticking disables it again.
	myWiz.setNextFinishButtonEnabled(jCheckBox_understand.isSelected());
}
    
	UpdateSwitchWizard myWiz = null;
	ArrayList<Switch> m_switches = null;
	/**
	 * Set once in the constructor and read only by setRollback.
	 */
	boolean needReconcile = false;
	/**
	 * Either "15" or "45" after construction, and used in both the upgrade and the rollback
	 * wording.
	 */
	String mins;
	private javax.swing.JCheckBox jCheckBox_understand;
	private javax.swing.JLabel jLabel_note;
	private javax.swing.JLabel jLabel_noteTitle;
    
}
