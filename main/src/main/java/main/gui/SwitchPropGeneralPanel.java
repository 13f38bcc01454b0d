/*
 * Shows a switch's editable name and a read-only hardware type combo at the top, with a
 * SwitchWizardAutoDiscPanel built from the same Switch filling the centre. The constructor seeds
 * both fields from the switch and records the starting type selection in origSelModel.
 * anyFieldsChanged compares the current fields, and the sub-panel's own check, against those
 * starting values. updateData lets the sub-panel commit first, takes the Switch it returns, then
 * writes the name field into it, so the caller should check for changes before calling updateData.
 */
package main.gui;

import java.awt.BorderLayout;
import java.util.Objects;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import main.global.SwitchItemObjects;

import project.api.constants.SwitchConstants;
import project.api.data.Switch;

public class SwitchPropGeneralPanel extends PropertiesPanel {

	public static final int BLAZE_MODEL_COL = 0;
	public static final int BLAZE_IPADDR_COL = 1;
	public static final int MODEL_COL       = 0;
	public static final int FABRIC_COL      = 1;
	public static final int IPADDR_COL      = 2;
	public static final int NUM_CCS_IN_4K   = 8;

	/**
	 * Owns the auto-discovery fields; both the change check and updateData defer to it, and
	 * updateData replaces swi with the Switch this panel returns.
	 */
	private SwitchWizardAutoDiscPanel subPanel;

	public SwitchPropGeneralPanel(final Switch dSwitch) {

		// Must run first: it installs the BorderLayout that the CENTER constraint on the next add
		// relies on, and creates nameField and the combo used below.
		initComponents();


		subPanel = new SwitchWizardAutoDiscPanel(dSwitch, null);
		add(subPanel, BorderLayout.CENTER);

		swi = dSwitch;
		nameField.setTextLimit(50);
		nameField.setBaseObjNameMode(true);

		// swi must be assigned before this line, since the starting name is read from it.
		nameField.setText(swi.getObjectName());

		// The combo is shown but disabled and non-editable, so it only displays the type; the user
		// cannot pick another entry from this panel.
		jComboBoxModel.setVisible(true);
		jComboBoxModel.setEditable(false);
		jComboBoxModel.setEnabled(false);
		jLabelModel.setVisible(true);

		final int modelType = swi.getModel();


		/* Fill the 3901 hardware combo and select the current model
		 * when the switch is one of the 3901 types.
		 */
		if ( (modelType == SwitchConstants.I_SWITCH_MODEL_3901) ||
				(modelType == SwitchConstants.I_SWITCH_MODEL_3901R) ||
				(modelType == SwitchConstants.I_SWITCH_MODEL_HS_3200) ||
				(modelType == SwitchConstants.I_SWITCH_MODEL_3901_100B ) ||
				(modelType == SwitchConstants.I_SWITCH_MODEL_HS_6400) ) {

			// Listing all five 3901-family entries keeps every family member visible; the switch
			// below then picks the current one, e.g. an I_SWITCH_MODEL_HS_3200 switch ends with
			// model3901A selected.
			jComboBoxModel.addItem(SwitchItemObjects.model3901.toString());
			jComboBoxModel.addItem(SwitchItemObjects.model3901R.toString());
			jComboBoxModel.addItem(SwitchItemObjects.model3901A.toString());
			jComboBoxModel.addItem(SwitchItemObjects.model3901B.toString());
			jComboBoxModel.addItem(SwitchItemObjects.model3901C.toString());

			// The outer condition admits only these five models, so the default case is never
			// reached from here.
			switch (modelType) {
			case SwitchConstants.I_SWITCH_MODEL_3901:
				jComboBoxModel.setSelectedItem(SwitchItemObjects.model3901.toString());
				break;
			case SwitchConstants.I_SWITCH_MODEL_3901R:
				jComboBoxModel.setSelectedItem(SwitchItemObjects.model3901R.toString());
				break;
			case SwitchConstants.I_SWITCH_MODEL_HS_3200:
				jComboBoxModel.setSelectedItem(SwitchItemObjects.model3901A.toString());
				break;
			case SwitchConstants.I_SWITCH_MODEL_3901_100B:
				jComboBoxModel.setSelectedItem(SwitchItemObjects.model3901B.toString());
				break;
			case SwitchConstants.I_SWITCH_MODEL_HS_6400:
				jComboBoxModel.setSelectedItem(SwitchItemObjects.model3901C.toString());
				break;
			default:
				break;
			}
		}
		else if ( swi.getConnectivityType() == SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3903 ) {
			jComboBoxModel.addItem(SwitchItemObjects.model3903.toString());
			jComboBoxModel.setSelectedIndex(0); // the 3903 index
		}
		else if ( swi.getConnectivityType() == SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3912 ) {
			jComboBoxModel.addItem(SwitchItemObjects.model3912.toString());
			jComboBoxModel.setSelectedIndex(0); // the 3912 index
		}
		else if ( swi.opticalSwitch() ) {
			if (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3901_O) {
				jComboBoxModel.addItem(SwitchItemObjects.model3901O.toString());
			} else {
				jComboBoxModel.addItem(SwitchItemObjects.model3903O.toString());
			}

			jComboBoxModel.setSelectedIndex(0); // the 3901O/3903O index
		}
		else if ( swi.mrvSwitch() ) {
			jComboBoxModel.addItem(SwitchItemObjects.modelMRV.toString());
			jComboBoxModel.setSelectedIndex(0); // the MRV index
		}
		else if (swi.polatisSwitch()) {
			jComboBoxModel.addItem(SwitchItemObjects.modelPolatis.toString());
			jComboBoxModel.setSelectedIndex(0); // the Polatis index
		}

		// Baseline for anyFieldsChanged; it is null when no branch added an entry.
		origSelModel = (String)jComboBoxModel.getSelectedItem();
	}

	public Switch getSwitch() {
		return swi;
	}

	/**
	 * Reports true if the name text differs from the switch's stored name, the type selection
	 * differs from the starting one, or the sub-panel reports a change; it reads state only.
	 */
	public boolean anyFieldsChanged() {
		boolean fChanged = false;
		if ( !(swi.getObjectName().equals(nameField.getText())) )
			fChanged = true;

		// Objects.equals lets the null baseline of an empty combo compare equal to a still-null
		// selection.
		if ( !(Objects.equals(jComboBoxModel.getSelectedItem(), origSelModel)))
			fChanged = true;

		// Check sub panel for any field changes as well
		if ( subPanel.anyFieldsChanged() ) {
			fChanged = true;
		}
		return(fChanged);
	}

	/**
	 * Even when the sub-panel fails, its Switch is still adopted and the name is still written;
	 * only the error string and the false result mark the failure for the caller to show.
	 */
	@Override
	public boolean updateData(){
		boolean fOk = subPanel.updateData();
		if (!fOk)
		{
			setErrorString(subPanel.getErrorString());
		}
		// From here on swi is whatever the sub-panel hands back, so the name edit goes onto that
		// object.
		swi = subPanel.getSwitch();

		swi.setObjectName(nameField.getText());

		return(fOk);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		jPanel1 = new JPanel();
		nameLabel = new JLabel();
		nameField = new ExtTextField();
		jLabelModel = new JLabel();
		jComboBoxModel = new JComboBox<String>();

		// BorderLayout lets the name/type block sit in NORTH while the constructor places the
		// sub-panel in CENTER.
		setLayout(new BorderLayout());

		nameLabel.setText("Name:");

		jLabelModel.setText("Type:");

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(nameField, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE))
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(jLabelModel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jComboBoxModel, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(32, Short.MAX_VALUE))
		);
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(nameLabel)
					.addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelModel)
					.addComponent(jComboBoxModel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(18, Short.MAX_VALUE))
		);

		add(jPanel1, BorderLayout.NORTH);
	}

	/**
	 * Starting selected type string, compared against the live selection in anyFieldsChanged.
	 */
	private String origSelModel = null;
	private JComboBox jComboBoxModel;
	private JLabel jLabelModel;
	private JPanel jPanel1;
	private ExtTextField nameField;
	private JLabel nameLabel;
	private Switch swi = null;
}
