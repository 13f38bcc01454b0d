/*
 * Form for a packet's name, description, visibility and type. The constructor loads the fields
 * from the packet it is given, and the panel then edits that object in place. The visibility
 * buttons write to it as soon as they are clicked, while name, remarks, owner and type are written
 * only when updateData runs. In PacketPropDialog that object is the working copy, so nothing
 * reaches the server until that dialog sends it.
 */
package main.gui;

import javax.swing.JOptionPane;

import main.global.GlobalVar;

import project.api.data.Packet;

public class PacketPropNameDfltTextPanel extends PropertiesPanel {

	/** Creates new form PacketPropNameDfltTextPanel */
	public PacketPropNameDfltTextPanel(Packet dPacket) {
		// Must run first, since the lines after it fill in the widgets it creates.
		initComponents();
		packet=dPacket;

		nameText.setTextLimit(50);
		nameText.setText(packet.getObjectName());
		
		remarksTextArea.setTextLimit(200);
		remarksTextArea.setText(packet.getRemarks());
		
		// The visibility choices are hidden only when all three conditions hold: the packet is not
		// global, it belongs to another user, and the current user's level is not Administrator.
		// Then neither button is selected, and the packet's access flag stays as loaded, since
		// only button clicks change it.
		if(packet.getGlobalAccess()==false && packet.getUserId()!=GlobalVar.currentUser.getUserId() 
				&& !GlobalVar.currentUser.getSecurityLevel().equals("Administrator"))
		{

			jRadioButtonGlobal.setVisible(false);
			jRadioButtonUserOnly.setVisible(false);
		}
		else if(packet.getGlobalAccess()==true)
			jRadioButtonGlobal.setSelected(true);
		else
			jRadioButtonUserOnly.setSelected(true);
		// Type 0 selects Standard; any other loaded type selects Device.
		setStandard(packet.getPacketType()==0);
		
		// The type is chosen when the topology is made (the wizard's new packet, id 0); once it
		// exists the type controls are read-only, so updateData writes back 0 or 1 from the loaded
		// state. A loaded type other than 0 or 1 is saved as 1.
		if (packet.getPacketId() != 0) {
			typeLbl.setEnabled(false);
			jRadioButtonStandard.setEnabled(false);
			jRadioButtonReservation.setEnabled(false);
		}
	}
	
	/**
	 * Returns false only when the trimmed name is empty, for example three spaces. The old name is
	 * then kept, but owner, remarks and type are still written to the packet.
	 */
	public boolean updateData() {
		boolean ret=false;
		
		// Both texts are trimmed, so leading and trailing spaces are never stored.
		String packet_name = nameText.getText().trim();
		String remarks = remarksTextArea.getText().trim();

		if(!packet_name.isEmpty()) {
			packet.setObjectName(packet_name);
			ret=true;
		}
		else {
			JOptionPane.showMessageDialog(this,"Topology name may not be empty!","ERROR",JOptionPane.ERROR_MESSAGE);
		}
		// Every save makes the current user the packet's owner, whoever owned it before.
		packet.setUserId(GlobalVar.currentUser.getUserId());
		packet.setRemarks(remarks);		
		if(jRadioButtonStandard.isSelected())
		{
			packet.setPacketType(0);
		}
		else
		{
			packet.setPacketType(1);
		}
		
		return ret;
	}

	/**
	 * Builds the widgets and the GroupLayout: labels sit in a left column with fields to their
	 * right, and the type and visibility buttons form two columns 18 pixels apart.
	 */
	private void initComponents() {

		buttonGroup1 = new javax.swing.ButtonGroup();
		nameLbl = new javax.swing.JLabel();
		remarksLabel = new javax.swing.JLabel();
		nameText = new ExtTextField();
		jScrollPane1 = new javax.swing.JScrollPane();
		remarksTextArea = new ExtTextArea();
		jRadioButtonGlobal = new javax.swing.JRadioButton();
		jRadioButtonUserOnly = new javax.swing.JRadioButton();
		jLabel1 = new javax.swing.JLabel();
		typeLbl = new javax.swing.JLabel();
		jRadioButtonStandard = new javax.swing.JRadioButton();
		jRadioButtonReservation = new javax.swing.JRadioButton();

		nameLbl.setText("Name:");

		remarksLabel.setText("Description:");

		nameText.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				nameTextActionPerformed(evt);
			}
		});

		remarksTextArea.setColumns(20);
		remarksTextArea.setLineWrap(true);
		remarksTextArea.setRows(5);
		jScrollPane1.setViewportView(remarksTextArea);

		// Only the two visibility buttons join buttonGroup1, so Swing keeps just one of them
		// selected.
		buttonGroup1.add(jRadioButtonGlobal);
		jRadioButtonGlobal.setText("Visible to all");
		jRadioButtonGlobal.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jRadioButtonGlobal.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jRadioButtonGlobal.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonGlobalActionPerformed(evt);
			}
		});

		buttonGroup1.add(jRadioButtonUserOnly);
		jRadioButtonUserOnly.setText("Visible to this user only");
		jRadioButtonUserOnly.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jRadioButtonUserOnly.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jRadioButtonUserOnly.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonUserOnlyActionPerformed(evt);
			}
		});

		jLabel1.setText("Visibility:");

		typeLbl.setText("Type:");

		// The type buttons are outside any ButtonGroup; their handlers call setStandard, which
		// keeps exactly one of them selected.
		jRadioButtonStandard.setText("Standard");
		jRadioButtonStandard.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jRadioButtonStandard.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jRadioButtonStandard.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonStandardActionPerformed(evt);
			}
		});

		jRadioButtonReservation.setText("Device");
		jRadioButtonReservation.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jRadioButtonReservation.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jRadioButtonReservation.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonReservationActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// The name field and the description pane stretch with the panel's width; the pane's
		// preferred width is 312 pixels.
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(nameLbl, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(remarksLabel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addComponent(typeLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jRadioButtonStandard).addComponent(jRadioButtonGlobal)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jRadioButtonReservation, javax.swing.GroupLayout.PREFERRED_SIZE, 171, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jRadioButtonUserOnly)).addGap(0, 0, Short.MAX_VALUE)).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(nameText, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)).addContainerGap()))));
		// The description pane is fixed at 96 pixels high, and the bottom gap starts at 46 pixels
		// and grows to absorb extra height.
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(nameText, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addComponent(nameLbl).addGap(18, 18, 18).addComponent(remarksLabel))).addGap(18, 18, 18).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(typeLbl).addComponent(jRadioButtonStandard)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(jRadioButtonGlobal))).addGroup(layout.createSequentialGroup().addComponent(jRadioButtonReservation).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jRadioButtonUserOnly))).addContainerGap(46, Short.MAX_VALUE)));
	}

	private void nameTextActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * Written at click time rather than in updateData, so the choice stays on the packet even when
	 * updateData later returns false.
	 */
	private void jRadioButtonGlobalActionPerformed(java.awt.event.ActionEvent evt) {
		packet.setGlobalAccess(true);
	}

	private void jRadioButtonUserOnlyActionPerformed(java.awt.event.ActionEvent evt) {
		packet.setGlobalAccess(false);
	}

	private void jRadioButtonStandardActionPerformed(java.awt.event.ActionEvent evt) {
		setStandard(true);
	}

	private void jRadioButtonReservationActionPerformed(java.awt.event.ActionEvent evt) {
		setStandard(false);
	}

	/**
	 * Sets both buttons so that exactly one is selected: true selects Standard, and false selects
	 * Device.
	 */
	private void setStandard(boolean val)
	{
		jRadioButtonStandard.setSelected(val);
		jRadioButtonReservation.setSelected(!val);
	}

	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.JLabel nameLbl;
	private ExtTextField nameText;
	private javax.swing.JLabel remarksLabel;
	private ExtTextArea remarksTextArea;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JRadioButton jRadioButtonGlobal;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JRadioButton jRadioButtonUserOnly;
	private javax.swing.JLabel typeLbl;
	private javax.swing.JRadioButton jRadioButtonStandard;
	private javax.swing.JRadioButton jRadioButtonReservation;

	/**
	 * The packet passed to the constructor, not a copy of it; every write goes straight to this
	 * object.
	 */
	private Packet packet;
	
}
