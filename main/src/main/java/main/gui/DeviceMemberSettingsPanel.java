/*
 * Completes a device member's configuration without any editable fields: the form is an empty area
 * with a minimum width of 512 and a minimum height of 238. updateData marks the member configured
 * and then consults okToLeavePanel, which always returns true.
 */
package main.gui;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;

import project.api.data.DeviceMember;

public class DeviceMemberSettingsPanel extends PropertiesPanel {
	
	/** Creates new form DeviceMemberSettingsPanel */
	public DeviceMemberSettingsPanel(DeviceMember dDeviceMember, boolean canRevise) {

		initComponents();
		// Held by reference, so setConfigured in updateData reaches the caller's object.
		deviceMember = dDeviceMember;
		m_canRevise = canRevise;

        if (!m_canRevise)
        	enableComponents(this, false);
	}

	// Property Dialog Required Method
	@Override
	public boolean updateData() {

		// Runs before the okToLeavePanel check, so the flag is written even on a refusal.
		deviceMember.setConfigured(true);
		
		if (!okToLeavePanel())
			return false;
		
		return true;
	}

	// Property Dialog Required Method
	@Override
	public boolean okToLeavePanel() {
		
		// No checks are made, so leaving the panel is always allowed.
		boolean isOk = true;

		return isOk;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		
		buttonGroupDeduplication = new javax.swing.ButtonGroup();
		
		// Lays out a blank area that can grow past its minimum size.
		GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 512, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 238, Short.MAX_VALUE)
        );
	}

	private javax.swing.ButtonGroup buttonGroupDeduplication;

	/**
	 * The same instance passed to the constructor.
	 */
	private DeviceMember deviceMember = null;
	private boolean multiRev = false;
}
