/*
 * A Swing properties panel for one blade (a Pim) that lets the user pick the blade type, toggle
 * the Packet Conditioning Engine (PCE) and, for SB2 blades, split sixteen bridge lanes between
 * utilization and connectivity. The constructor builds the widgets, looks up the owning switch,
 * fills the type combo from either the test-stream list or the version-gated list, then restores
 * the blade's saved type, PCE flag and lane count. Changing the selected type shows either the PCE
 * panel or the bridge lane panel. anythingChanged compares the widgets against the Pim, and
 * updateData writes them back, returning false when the user cancels or nothing is selected.
 */
package main.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import main.global.GlobalVar;
import main.global.PimItemObjects;

import project.api.constants.PimConstants;
import project.api.constants.SecurityConstants;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Switch;

@SuppressWarnings("serial")
public class PimPropGeneralPanel extends PropertiesPanel {
	/**
	 * The blade being edited; it is assigned only after initComponents, so nothing in the widget
	 * construction may read it.
	 */
	private Pim pim = null;
	/**
	 * Parent component for the confirmation and error dialogs raised from updateData.
	 */
	private PropertiesDialog myProp = null;
	/**
	 * Switch that owns the blade, looked up from the blade in the constructor; its model, version,
	 * size and mode flags decide which types are offered and which options are enabled.
	 */
	Switch swi;
	/**
	 * Example feature named in the PCE description label; it must be set before initComponents,
	 * which builds that label's text from it.
	 */
	String m_action;

	public PimPropGeneralPanel(Pim dPim, PropertiesDialog prop) {
		super();
		myProp = prop;
		if (GlobalVar.isTestStream) {
			m_action = "Impairment";
		} else {
			m_action = "Packet Deduplication";
		}
		// Widgets must exist before loadComboBox, setType and the label updates below touch them.
		initComponents();
		pim = dPim;
		// swi must be set before loadComboBox, which reads the switch model, size and version.
		swi = GlobalVar.SystemData.getSwitch(pim);
		loadComboBox();
		chassisLabel.setText("Chassis: " + pim.getAddress().getChassisNumber());
		pimLabel.setText("Blade:  " + pim.getAddress().getPimNumber());
		// An undefined blade keeps whatever selection the combo gained while the items were being
		// added.
		if (pim.isDefined())
			setType(pim.getType());

		jCheckBoxEnablePCE.setSelected(pim.getPCE());

		// checks if even supports this function or port is in partition
		if (swi.getVersion() < 0x03030000 || !GlobalVar.userSecurity.checkPimSecurityBit(SecurityConstants.I_SECURITY_PIM_REVISE) || !arePCEPortsInPartition())
		{
			// The PCE controls are greyed out when the switch version is below 0x03030000, the
			// user lacks the PIM revise security bit, or arePCEPortsInPartition reports a
			// conflict.
			disablePacketConditioningEngineOption();
		}
		
		// Restores the saved lane split; for example a saved utilization count of 3 selects index
		// 3 and shows 13 connectivity lanes.
		if (swi.getVersion() >= 0x04020000 && pim.isSBlade2 ()){
			int utilizationLanes = pim.getUtlLane ();
			utlComboBox.setSelectedIndex(utilizationLanes);
			jLabel1.setText (String.valueOf (16 - utilizationLanes));
		}

		// While the switch has auto discrepancy on, the user cannot change the type.
		typeComboBox.setEnabled(!swi.isAutoDiscrepancyOn());
	}

	/**
	 * The branches are tried in order and the first match wins: optical switch, models 16, 18 and
	 * 17, model 7 in external fabric mode, the two other switch kinds, a blade slot above 12, and
	 * finally the general blade list.
	 */
	public void loadTestStreamComboBox(int pimNbr, int swiSize) {
		if (swi.opticalSwitch()) {
			((DefaultComboBoxModel<Object>) typeComboBox.getModel()).addElement(PimItemObjects.pBOB);
		} else if (swi.getModel() == 16) {
			((DefaultComboBoxModel) typeComboBox.getModel()).addElement(PimItemObjects.pTM100x32);
		} else if (swi.getModel() == 18) {
			((DefaultComboBoxModel) typeComboBox.getModel()).addElement(PimItemObjects.pTM100x64);
		} else if (swi.getModel() == 17) {
			((DefaultComboBoxModel) typeComboBox.getModel()).addElement(PimItemObjects.pTB100x32);
		} else if (swi.getModel() == 7 && swi.isSfmProExternalFabricMode()) {
			((DefaultComboBoxModel<Object>) typeComboBox.getModel()).addElement(PimItemObjects.pSB2);
		} else if (swi.mrvSwitch()) {
			((DefaultComboBoxModel) typeComboBox.getModel()).addElement(PimItemObjects.pMRV);
		} else if (swi.polatisSwitch()) {
			((DefaultComboBoxModel) typeComboBox.getModel()).addElement(PimItemObjects.pPolatis);
		} else if (pim.getAddress().getPimNumber() > 12) {
			((DefaultComboBoxModel) typeComboBox.getModel()).addElement(PimItemObjects.pSfmPro);
			((DefaultComboBoxModel) typeComboBox.getModel()).addElement(PimItemObjects.pSfm);
		} else {
			((DefaultComboBoxModel) typeComboBox.getModel()).addElement(PimItemObjects.pGPIM);
			((DefaultComboBoxModel) typeComboBox.getModel()).addElement(PimItemObjects.pBPIM);
			((DefaultComboBoxModel) typeComboBox.getModel()).addElement(PimItemObjects.pTP40);
			((DefaultComboBoxModel<Object>) typeComboBox.getModel()).addElement(PimItemObjects.pSB2);
			((DefaultComboBoxModel<Object>) typeComboBox.getModel()).addElement(PimItemObjects.pMule);
			((DefaultComboBoxModel<Object>) typeComboBox.getModel()).addElement(PimItemObjects.pTBAM);

			// BOB is added to the general list only for slots up to 2 on a size-2 switch, or for
			// slots up to 11 other than 6 on a size-3 switch; for example slot 6 with size 3 gets
			// no BOB, slot 5 does.
			if (pimNbr <= 2 && swiSize == 2) {
				((DefaultComboBoxModel<Object>) typeComboBox.getModel()).addElement(PimItemObjects.pBOB);
			} else if (pimNbr != 6 && pimNbr <= 11 && swiSize == 3) {
				((DefaultComboBoxModel<Object>) typeComboBox.getModel()).addElement(PimItemObjects.pBOB);
			}
		}
	}

	/**
	 * Taken together, the terms admit the item exactly when actualType is 0 or equals typeToLoad,
	 * and validVersion is true; any other actual type keeps the item out of the list.
	 */
	public void loadBladeIfValid(int actualType, int typeToLoad, ItemObject pimItemObject, boolean validVersion) {
		if ((((!swi.isAutoDiscrepancyOn() && ((actualType == 0) || (actualType == typeToLoad)))
				|| ((pim.isIfcConflict()) && (actualType == typeToLoad))
				|| ((swi.isAutoDiscrepancyOn()) && (actualType == 0))) || (actualType == typeToLoad)) && validVersion) {
			((DefaultComboBoxModel<ItemObject>) typeComboBox.getModel()).addElement(pimItemObject);
		}
	}

	/**
	 * Only the top three bytes are compared, so the low byte is ignored; a switch at 0x030305FF
	 * passes against a minimum of 0x03030500.
	 */
	public boolean isValidSwitchVersion(int swiVersion, int compareToVersion) {
		int swiVersionMajor = (swiVersion >>> 24) & 0xFF;
		int swiVersionMinor = (swiVersion >>> 16) & 0xFF;
		int swiVersionFeature = (swiVersion >>> 8) & 0xFF;
		int minVersionMajor = (compareToVersion >>> 24) & 0xFF;
		int minVersionMinor = (compareToVersion >>> 16) & 0xFF;
		int minVersionFeature = (compareToVersion >>> 8) & 0xFF;
		// Major, then minor, then feature are compared in turn. Example: switch 0x03040000 against
		// minimum 0x03030500 is true (4 > 3); switch 0x03030400 against the same minimum is false
		// (4 < 5).
		return swiVersionMajor > minVersionMajor
				|| (swiVersionMajor == minVersionMajor && (swiVersionMinor > minVersionMinor
						|| (swiVersionMinor == minVersionMinor && swiVersionFeature >= minVersionFeature)));
	}

	/**
	 * The model is cleared first so repeated calls do not append duplicate entries.
	 */
	public void loadComboBox() {
		((DefaultComboBoxModel) typeComboBox.getModel()).removeAllElements();
		int pimNbr = pim.getAddress().getPimNumber();
		int swiSize = swi.getSize();
		if (GlobalVar.isTestStream) {
			loadTestStreamComboBox(pimNbr, swiSize);
		} else {
			// Type the hardware reports for this slot; loadBladeIfValid uses it to offer only a
			// matching type or, when it is 0, every type.
			int actualType = pim.getActualType();
			int swiVersion = swi.getVersion();

			// BAM has no version gate, so it is passed true.
			loadBladeIfValid(actualType, PimConstants.I_PIM_TYPE_BAM, PimItemObjects.pBAM, true);

			// Pegasus and PEG_L each need a minimum switch version, checked by major, minor and
			// feature byte rather than by plain integer order.
			boolean validVersion = isValidSwitchVersion(swiVersion, 50553856);
			loadBladeIfValid(actualType, PimConstants.I_PIM_TYPE_PEGASUS, PimItemObjects.pPEGASUS, validVersion);

			validVersion = isValidSwitchVersion(swiVersion, 50556416);
			loadBladeIfValid(actualType, PimConstants.I_PIM_TYPE_PEG_L, PimItemObjects.pPEG_L, validVersion);
		}
	}

	/**
	 * Linear search by item value; when no entry matches, the first entry is selected instead, so
	 * the saved type is silently replaced by the first offered one.
	 */
	public void setType(int type) {
		int count = ((DefaultComboBoxModel) typeComboBox.getModel()).getSize();
		for (int i = 0; i < count; i++) {
			ItemObject temp = (ItemObject) ((DefaultComboBoxModel) typeComboBox.getModel()).getElementAt(i);
			if (temp.getValue() == type) {
				((DefaultComboBoxModel) typeComboBox.getModel()).setSelectedItem(temp);
				return;
			}
		}
		((DefaultComboBoxModel)typeComboBox.getModel()).setSelectedItem ((ItemObject)((DefaultComboBoxModel)typeComboBox.getModel()).getElementAt (0));
	}

	/**
	 * Type and PCE are written to the Pim before the lane check, so they are already stored even
	 * when the user declines the warning and false is returned.
	 */
	@Override
	public boolean updateData() {
		if (typeComboBox.getSelectedItem() != null) {
			pim.setType((int) (((ItemObject) typeComboBox.getSelectedItem()).getValue()));
			pim.setPCE(jCheckBoxEnablePCE.isSelected());
			// getType here reads the type just stored, so lanes are saved only when the newly
			// chosen type is SB2.
			if (pim.getType () == PimConstants.I_PIM_TYPE_SB2){
				int lanes = utlComboBox.getSelectedIndex ();
				// Only an increase in utilization lanes under extended fabric mode asks for
				// confirmation; lowering or keeping the count is saved without a prompt.
				if (swi.isExtendedFabricMode() && lanes > pim.getUtlLane()) {
					String msg = "Increasing the number of utilization lanes will reduce the number\n"+
						"of shared resources available for Extended Fabric Mode.\n"+
						"Do you wish to continue? ";
					if (JOptionPane.showConfirmDialog(myProp, msg, "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION){
						// On anything but Yes the combo is put back to the stored lane count so
						// the panel matches the Pim again.
						utlComboBox.setSelectedIndex (pim.getUtlLane ());
						return false;
					}
				}
				pim.setUtlLane (lanes);
			}
			return true;
		} else {
			// A null selection occurs when loading offered no types at all.
			JOptionPane.showMessageDialog(myProp, "Must select a Blade type!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * For a blade that is already defined and has only one type to choose from, the type is not
	 * compared, only the checkbox and the lane combo.
	 */
	public boolean anythingChanged() {
		// Without a selection nothing is compared and false is returned.
		if (typeComboBox.getSelectedItem() != null) {
			//
			// Make sure something actually changed or newly defined Blade
			//
			if ((!(typeComboBox.getItemCount() == 1 && pim.isDefined())
						&& pim.getType() != (int) (((ItemObject) typeComboBox.getSelectedItem()).getValue()))
					|| (pim.getPCE() != jCheckBoxEnablePCE.isSelected())) {
				// For example a newly defined blade whose chosen type differs from its stored
				// type, or any flip of the PCE box, reports a change.
				return true;
			} else if (pim.getType () == PimConstants.I_PIM_TYPE_SB2){
				// The lane count is checked only for an SB2 blade whose type and PCE flag are
				// unchanged; moving from 2 to 4 utilization lanes returns true.
				if ((utlComboBox.getSelectedIndex () != pim.getUtlLane ()))
					return true;
			}
		}
		return false;
	}

	/**
	 * Builds every widget and the three GroupLayouts; it reads m_action for the PCE description,
	 * so the constructor sets that first.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents
		chassisLabel = new JLabel();
		pimLabel = new JLabel();
		typeLabel = new JLabel();
		typeComboBox = new JComboBox();
		jPanelPktCondEng = new JPanel();
		jCheckBoxEnablePCE = new JCheckBox();
		jLabelPktCondEngDescription = new JLabel();
		bridgePanel = new JPanel();
		conLbl = new JLabel();
		jLabel1 = new JLabel();
		jLabel3 = new JLabel();
		utlComboBox = new JComboBox<>();

		// ======== this ========

		// ---- chassisLabel ----
		chassisLabel.setText("Chassis: X");

		// ---- pimLabel ----
		pimLabel.setText("PIM: X");

		// ---- typeLabel ----
		typeLabel.setText("Type:");

		// ---- typeComboBox ----
		typeComboBox.addActionListener(new ActionListener() {
			// Each selection change in the type combo, including ones made by code, decides which
			// of the two lower panels is visible.
			public void actionPerformed(ActionEvent e) {
				typeComboBoxActionPerformed(e);
			}
		});

		// ======== jPanelPktCondEng ========
		{
			jPanelPktCondEng.setBorder(BorderFactory.createTitledBorder("Blade Parameters"));

			// ---- jCheckBoxEnablePCE ----
			jCheckBoxEnablePCE.setText("Enable Packet Conditioning Engine");
			jCheckBoxEnablePCE.setMargin(new Insets(0, 2, 2, 2));
			// The checkbox listener does nothing; the checkbox state is read only by
			// anythingChanged and updateData.
			jCheckBoxEnablePCE.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jCheckBoxEnablePCEActionPerformed(e);
				}
			});

			// ---- jLabelPktCondEngDescription ----
			jLabelPktCondEngDescription.setText("<html>Enables the Packet Conditioning Engine (PCE)  Port for advanced feature processing, e.g. "
					+ m_action
					+ ". The PCE port displays as the last port on this Blade in the System Tree and in the Clone Folder in the Ports Tree.</html> ");

			GroupLayout jPanelPktCondEngLayout = new GroupLayout(jPanelPktCondEng);
			jPanelPktCondEng.setLayout(jPanelPktCondEngLayout);
			jPanelPktCondEngLayout.setHorizontalGroup(jPanelPktCondEngLayout.createParallelGroup().addGroup(
					jPanelPktCondEngLayout.createSequentialGroup().addContainerGap()
							.addComponent(jCheckBoxEnablePCE, GroupLayout.PREFERRED_SIZE, 252,
									GroupLayout.PREFERRED_SIZE)
							.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
							jPanelPktCondEngLayout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE,
									Short.MAX_VALUE)
									.addComponent(jLabelPktCondEngDescription, GroupLayout.PREFERRED_SIZE, 447,
											GroupLayout.PREFERRED_SIZE)
									.addGap(39, 39, 39)));
			jPanelPktCondEngLayout.setVerticalGroup(jPanelPktCondEngLayout.createParallelGroup().addGroup(
					jPanelPktCondEngLayout.createSequentialGroup().addContainerGap().addComponent(jCheckBoxEnablePCE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
									jLabelPktCondEngDescription, GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE)));
		}

		// ======== bridgePanel ========
		{
			bridgePanel.setBorder(BorderFactory.createTitledBorder("Bridge Lane Allocation"));

			// ---- conLbl ----
			conLbl.setText("Connectivity Lanes:");

			// ---- jLabel1 ----
			jLabel1.setText("12");

			// ---- jLabel3 ----
			jLabel3.setText("Utilization Lanes:");

			// ---- utlComboBox ----
			utlComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8" }));
			// The choices are the strings 0 to 8 in order, so the selected index is also the
			// utilization lane count used throughout the panel.
			utlComboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					utlComboBoxActionPerformed(e);
				}
			});

			GroupLayout bridgePanelLayout = new GroupLayout(bridgePanel);
			bridgePanel.setLayout(bridgePanelLayout);
			bridgePanelLayout.setHorizontalGroup(bridgePanelLayout.createParallelGroup().addGroup(
					bridgePanelLayout.createSequentialGroup().addContainerGap().addGroup(
							bridgePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
									.addComponent(conLbl, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 143,
											Short.MAX_VALUE)
									.addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
											Short.MAX_VALUE))
							.addGap(18, 18, 18).addGroup(bridgePanelLayout.createParallelGroup()
									.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
									.addComponent(utlComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE))
							.addContainerGap(263, Short.MAX_VALUE)));
			bridgePanelLayout.setVerticalGroup(bridgePanelLayout.createParallelGroup().addGroup(bridgePanelLayout
					.createSequentialGroup().addGap(5, 5, 5)
					.addGroup(bridgePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
							.addComponent(conLbl, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
							.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(bridgePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
							.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
							.addComponent(utlComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		}

		// Outer layout stacks the chassis and blade labels, the type row, the PCE panel and the
		// bridge panel from top to bottom.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup().addGroup(layout.createSequentialGroup().addGroup(
				layout.createParallelGroup()
						.addGroup(layout.createSequentialGroup().addComponent(chassisLabel).addGap(28, 28, 28)
								.addComponent(pimLabel, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
								.addGap(0, 0, Short.MAX_VALUE))
						.addGroup(layout.createSequentialGroup().addComponent(typeLabel)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(typeComboBox, 0, 1, Short.MAX_VALUE))
						.addComponent(jPanelPktCondEng, GroupLayout.PREFERRED_SIZE, 475, Short.MAX_VALUE)
						.addComponent(bridgePanel, javax.swing.GroupLayout.Alignment.TRAILING,
								GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap()));
		layout.setVerticalGroup(
				layout.createParallelGroup()
						.addGroup(layout.createSequentialGroup().addContainerGap().addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(chassisLabel)
										.addComponent(pimLabel))
								.addGap(24, 24, 24)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(typeLabel).addComponent(typeComboBox,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addGap(18, 18, 18)
								.addComponent(jPanelPktCondEng, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(bridgePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(47, Short.MAX_VALUE)));
	}// GEN-END:initComponents

	private void typeComboBoxActionPerformed(ActionEvent evt) {// GEN-FIRST:event_typeComboBoxActionPerformed
		// The value of the selected ItemObject is the blade type constant that decides which panel
		// to show.
		int type = (int) (((ItemObject) typeComboBox.getModel().getSelectedItem()).getValue());
		// Blade types without a Packet Conditioning Engine
		if (type == PimConstants.I_PIM_TYPE_BPIM || type == PimConstants.I_PIM_TYPE_GPIM
				|| type == PimConstants.I_PIM_TYPE_BOB || type == PimConstants.I_PIM_TYPE_SB2
				|| type == PimConstants.I_PIM_TYPE_MULE
				|| type == PimConstants.I_PIM_TYPE_SFM2 || type == PimConstants.I_PIM_TYPE_BSW
				|| type == PimConstants.I_PIM_TYPE_B100x32
				|| type == PimConstants.I_PIM_TYPE_M100x32 || type == PimConstants.I_PIM_TYPE_M100x64
				|| type == PimConstants.I_PIM_TYPE_MRV || type == PimConstants.I_PIM_TYPE_POLATIS) {
			// The PCE panel is hidden for these types, but the checkbox keeps its state and
			// updateData still writes it to the Pim.
			jPanelPktCondEng.setVisible(false);
			// SB2 is the one type in this group that shows the bridge lane panel instead.
			if (type == PimConstants.I_PIM_TYPE_SB2) bridgePanel.setVisible (true);
			else bridgePanel.setVisible (false);
		} else {
			// Every other type shows the PCE panel and hides the lane panel.
			bridgePanel.setVisible (false);
			jPanelPktCondEng.setVisible(true);
		}
	}// GEN-LAST:event_typeComboBoxActionPerformed

	private void jCheckBoxEnablePCEActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jCheckBoxEnablePCEActionPerformed
	}// GEN-LAST:event_jCheckBoxEnablePCEActionPerformed

	private void utlComboBoxActionPerformed (ActionEvent evt) {
		int utilCount = utlComboBox.getSelectedIndex ();
		// Connectivity lanes are whatever the 16 lanes leave after utilization; choosing 8 shows
		// 8, choosing 0 shows 16.
		jLabel1.setText ("" + (16 - utilCount));
	}

	/**
	 * Greys the border, checkbox and description and disables both controls; the checkbox keeps
	 * its loaded value, so updateData writes the PCE flag back unchanged.
	 */
	private void disablePacketConditioningEngineOption() {
		jPanelPktCondEng.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(new Color(192, 192, 192)), "Blade Parameters",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11),
				new Color(192, 192, 192))); // NOI18N

		jCheckBoxEnablePCE.setEnabled(false);
		jCheckBoxEnablePCE.setFont(new Font("Tahoma", 0, 11)); // NOI18N
		jCheckBoxEnablePCE.setForeground(new Color(192, 192, 192));

		jLabelPktCondEngDescription.setEnabled(false);
		jLabelPktCondEngDescription.setFont(new Font("Tahoma", 0, 11)); // NOI18N
		jLabelPktCondEngDescription.setForeground(new Color(192, 192, 192));
	}

	/**
	 * Walks the blade's PCE ports by consecutive port number from the first one; a blade with zero
	 * PCE ports returns true.
	 */
	public boolean arePCEPortsInPartition() {
		boolean result = true;
		int switchNumber = swi.getSwitchHandle();
		int chassisNumber = pim.getAddress().getChassisNumber();
		int pimNumber = pim.getAddress().getPimNumber();
		int nbrPCEPorts = pim.getNumPCEPorts();
		int pcePortNumber = pim.getFirstPCEPort();
		Port port;
		// check if pce ports already belongs to some partition.
		for (int idxPCEPort = 0; idxPCEPort < nbrPCEPorts; idxPCEPort++) {
			port = GlobalVar.SystemData.getPort(switchNumber, chassisNumber, pimNumber, pcePortNumber);
			// A port that is not found is skipped; a found port fails the check when it is defined
			// but outside a partition, or whenever the current user's domain is not 0.
			if (port != null && ((port.isDefined() && !port.inPartition())
					|| (GlobalVar.currentUser.getDomain() != 0))) {
				result = false;
				// The first failing port decides the result, so the remaining ports are not looked
				// up.
				break;
			}
			pcePortNumber++;
		}
		return result;
	}

	// GEN-BEGIN:variables
	private JPanel bridgePanel;
	private JLabel chassisLabel;
	private JLabel conLbl;
	private JCheckBox jCheckBoxEnablePCE;
	/**
	 * Shows the connectivity lane count, kept at 16 minus the utilization index by
	 * utlComboBoxActionPerformed and the constructor.
	 */
	private JLabel jLabel1;
	private JLabel jLabel3;
	private JLabel jLabelPktCondEngDescription;
	private JPanel jPanelPktCondEng;
	private JLabel pimLabel;
	private JComboBox typeComboBox;
	private JLabel typeLabel;
	/**
	 * Index of the selected entry is the utilization lane count saved by updateData for SB2
	 * blades.
	 */
	private JComboBox<String> utlComboBox;
	// GEN-END:variables
}
