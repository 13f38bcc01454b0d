/*
 * Edits the layer 3 fields of a PacketDef in place, with one card of widgets for IPv4 and one for
 * IPv6 stacked in a card layout. The constructor builds the widgets, fills both protocol combos
 * from FilterParserAPI and then copies the PacketDef into them through loadData. updateData checks
 * the inputs and writes them back to the same PacketDef, leaving a message for getError when a
 * check fails. showIpV4 and showIpV6 switch the visible card and set the flag that getProtoType
 * uses to choose a combo. Hovering over the small help labels opens HTML popups, and the two "i"
 * buttons open a bit-field dialog for DSCP and traffic class.
 */
package main.gui;

import com.jidesoft.swing.AutoCompletionComboBox;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.LayoutStyle;
import javax.swing.PopupFactory;

import main.global.GlobalImages;
import main.global.GlobalUtil;
import main.gui.Controls.IPAddressBox;

import project.api.FilterParserAPI;
import project.api.data.PacketDef;

/**
 * Panel for IP Packet Definition properties
 */
public class PacketDefPropSettingsL3Panel extends PropertiesPanel {
	
	/** Creates new form PacketDefPropSettingsL3Panel */
	public PacketDefPropSettingsL3Panel(JDialog parent, PacketDef dPacketDef, boolean canRevise) {
		// initComponents must run first, because every widget field is null until it does and each
		// line below dereferences one of them.
		initComponents();
		
		m_myparent = parent;
		m_canRevise = canRevise;
		// m_packetdef is kept rather than copied: loadData reads from this object and updateData
		// writes back into the same one.
		m_packetdef = dPacketDef;
		
		// The IPv6 address boxes are limited to hex digits; the IPv4 boxes keep their default
		// input rules.
		srciPv6AddressBox.setHexOnly(true);
		destiPv6AddressBox.setHexOnly(true);
		
		jLabel_helpL4Protocol.setIcon(GlobalImages.help16);
		jLabel_helpL4Protocol1.setIcon(GlobalImages.help16);
		jLabel_helpTtl.setIcon(GlobalImages.help16);
		jLabel_helpTtl1.setIcon(GlobalImages.help16);
		jLabel_helpDscp.setIcon(GlobalImages.help16);
		
		// Time to live is a single byte in the header, so the field is limited to digits in the
		// range 0..255; hop limit below uses the same range.
		jTextField_timeToLive.setDigitOnly(true);
		jTextField_timeToLive.setMinValue(0L);
		jTextField_timeToLive.setMaxValue(255L);
		
		jTextField_hoplimit.setDigitOnly(true);
		jTextField_hoplimit.setMinValue(0L);
		jTextField_hoplimit.setMaxValue(255L);
		
		// Version is a four-bit header field, hence 0..15; the "4" set here is only an initial
		// value and loadData overwrites it from the packet definition.
		versionText.setDigitOnly(true);
		versionText.setText("4");
		versionText.setMinValue(0L);
		versionText.setMaxValue(15L);
		
		// Same four-bit range for the IPv6 card's version field; the "6" is likewise replaced by
		// loadData.
		versionText1.setDigitOnly(true);
		versionText1.setText("6");
		versionText1.setMinValue(0L);
		versionText1.setMaxValue(15L);
		
		flowLabelText.setDigitOnly(true);
		flowLabelText.setMinValue(0L);
		// 1048575 is 2^20 − 1, the largest value that fits the 20-bit flow label field.
		flowLabelText.setMaxValue(1048575L);
		
		// spc2 is placed at the start of the wrapped second line of the DSCP help, so that line
		// appears indented under the first one.
		String spc2 = "&ensp&ensp ";

		// The help texts are HTML so that JToolTip renders their bold, underline and line breaks;
		// showHelpText picks one of them by the name of the label under the pointer.
		m_l4ProtocolHelp = "<html><b><u>L4 Protocol</u></b><br>" +
				"Select the desired L4 protocol." +
				"<br><br>" +
				"</br>";
		
		m_nextHeaderHelp = "<html><b><u>Next Header</u></b><br>" +
				"Select the desired next header." +
				"<br><br>" +
				"</br>";		

		m_timeToLiveHelp = "<html><b><u>Time To Live</u></b><br>" +
				"The value of the time to live field." +
				"<br><br><b>Range:</b> 0 - 255";
		
		m_hopLimitHelp = "<html><b><u>Hop Limit</u></b><br>" +
				"The value of the hop limit field." +
				"<br><br><b>Range:</b> 0 - 255";
		
		m_dscpHelp = "<html><b><u>Differentiated Services Code Point</u></b><br>" +
				"Defined by RFC 2474.  Denotes use of real time streaming data." +
				"<br><br><b><u>Explicit Congestion Notificationn</u></b><br>" +
				"Defined by RFC 3168.  Denotes use of end-to-end notification of network congestion" +
				"<br><br>" + "Values are entered by enabling the field and then clicking the 'i' button to <br>" + spc2 +"open the bit field control" +
				"<br><br>";
		
		// The combo items must be loaded before loadData runs, because loadData searches those
		// items for the stored protocol and next-header numbers.
		loadpbProtos();
		// allow values typed in that are not in the list
		((AutoCompletionComboBox) protoCombo).setStrict(false);	
		((AutoCompletionComboBox) nextHeaderCombo).setStrict(false);
		
		// loadData's setSelectedIndex calls fire combo action events; they arrive while
		// m_initProto is still true, so nothing is forwarded to the parent dialog during
		// construction.
		loadData();
		
		// From this point on, choosing an item in either combo forwards it to the parent dialog
		// through the action handlers.
		m_initProto = false;
	}
	
	/**
	 * Method for determining if it is ok to leave this panel when switching panels.
	 */
	@Override
	public boolean okToLeavePanel() {
		// Nothing is checked when leaving the panel; all validation takes place in updateData.
		return true;
	}
	
	/**
	 * Creates every widget and lays out two cards inside ipselectpanel, one for IPv4 and one for
	 * IPv6. Each card has an address group at the top and an "Other" group below it. The listeners
	 * wired here call the private handler methods further down in the class.
	 */
	private void initComponents() {
		bg_ipSelection = new ButtonGroup();
		bg_ipAddressSelection = new ButtonGroup();
		ipselectpanel = new JPanel();
		ipv4panel = new JPanel();
		ipv4config = new JPanel();
		srcIpLbl = new JLabel();
		destIpLbl = new JLabel();
		srciPAddressBox = new IPAddressBox();
		destiPAddressBox = new IPAddressBox();
		ipv4otherconfig = new JPanel();
		ttlLbl = new JLabel();
		dscpText = new ExtTextField();
		jLabel_helpTtl = new JLabel();
		jLabel_helpDscp = new JLabel();
		dscpHelpBtn = new JButton();
		protoCombo = new AutoCompletionComboBox();
		protoLbl = new JLabel();
		jLabel_helpL4Protocol = new JLabel();
		versionLbl = new JLabel();
		versionText = new ExtTextField();
		dscpLbl = new JLabel();
		jTextField_timeToLive = new ExtTextField();
		ipv6panel = new JPanel();
		ipv6config = new JPanel();
		srcIpLbl1 = new JLabel();
		destIpLbl1 = new JLabel();
		srciPv6AddressBox = new IPv6AddressBox();
		destiPv6AddressBox = new IPv6AddressBox();
		ipv6otherconfig = new JPanel();
		hoplLbl = new JLabel();
		jLabel_helpTtl1 = new JLabel();
		nextHeaderCombo = new AutoCompletionComboBox();
		nextHeaderLbl = new JLabel();
		jLabel_helpL4Protocol1 = new JLabel();
		versionLbl1 = new JLabel();
		versionText1 = new ExtTextField();
		trafficLbl = new JLabel();
		flowLbl = new JLabel();
		jTextField_hoplimit = new ExtTextField();
		flowLabelText = new ExtTextField();
		trafficText = new ExtTextField();
		trafficHelpBtn = new JButton();

		setLayout(new java.awt.BorderLayout());

		// The card layout holds both cards at once but shows only one of them; showIpV4 and
		// showIpV6 choose between them by the names "ipv4card" and "ipv6card".
		ipselectpanel.setLayout(new java.awt.CardLayout());

		ipv4panel.setLayout(new java.awt.BorderLayout());

		ipv4config.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "IPv4 Addresses", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 153, 255)));

		srcIpLbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		srcIpLbl.setText("Source:");

		destIpLbl.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		destIpLbl.setText("Destination:");

		GroupLayout ipv4configLayout = new GroupLayout(ipv4config);
		ipv4config.setLayout(ipv4configLayout);
		ipv4configLayout.setHorizontalGroup(
				ipv4configLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(ipv4configLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(ipv4configLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(srcIpLbl, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
								.addComponent(destIpLbl))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(ipv4configLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(srciPAddressBox, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE)
								.addComponent(destiPAddressBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap(304, Short.MAX_VALUE))
				);
		ipv4configLayout.setVerticalGroup(
				ipv4configLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(ipv4configLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(ipv4configLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(srcIpLbl)
								.addComponent(srciPAddressBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(ipv4configLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(destIpLbl)
								.addComponent(destiPAddressBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// linkSize gives both IPv4 address boxes the same height, so the source and destination
		// rows line up.
		ipv4configLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {destiPAddressBox, srciPAddressBox});

		ipv4panel.add(ipv4config, java.awt.BorderLayout.NORTH);

		ipv4otherconfig.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Other", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 153, 255)));

		ttlLbl.setText("Time To Live:");

		// The DSCP field cannot be typed into; its text is set only from the DscpDlg that
		// dscpHelpBtn opens.
		dscpText.setEditable(false);

		jLabel_helpTtl.setToolTipText("");
		jLabel_helpTtl.setMaximumSize(new java.awt.Dimension(16, 16));
		jLabel_helpTtl.setMinimumSize(new java.awt.Dimension(16, 16));
		// The component name is the key that showHelpText compares, ignoring case, to choose the
		// time-to-live help text, so the two places must stay in step.
		jLabel_helpTtl.setName("timeToLive"); // NOI18N
		jLabel_helpTtl.setPreferredSize(new java.awt.Dimension(16, 16));
		// Entering the label shows the popup, a click toggles it and leaving hides it; all three
		// routes end in showHelpText or hideHelpText.
		jLabel_helpTtl.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_helpTtljLabel_helpVlanMouseClicked(evt);
			}
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				jLabel_helpTtlMouseEntered(evt);
			}
			public void mouseExited(java.awt.event.MouseEvent evt) {
				jLabel_helpTtljLabel_helpVlanMouseExited(evt);
			}
		});

		jLabel_helpDscp.setToolTipText("");
		jLabel_helpDscp.setMaximumSize(new java.awt.Dimension(16, 16));
		jLabel_helpDscp.setMinimumSize(new java.awt.Dimension(16, 16));
		jLabel_helpDscp.setName("dscp"); // NOI18N
		jLabel_helpDscp.setPreferredSize(new java.awt.Dimension(16, 16));
		jLabel_helpDscp.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_helpDscpjLabel_helpVlanMouseClicked(evt);
			}
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				jLabel_helpDscpMouseEntered(evt);
			}
			public void mouseExited(java.awt.event.MouseEvent evt) {
				jLabel_helpDscpjLabel_helpVlanMouseExited(evt);
			}
		});

		// The icon is loaded from the classpath, so the image has to be packaged at that resource
		// path for the button to build.
		dscpHelpBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Info16.png")));
		dscpHelpBtn.setMaximumSize(new java.awt.Dimension(33, 23));
		dscpHelpBtn.setMinimumSize(new java.awt.Dimension(33, 23));
		dscpHelpBtn.setPreferredSize(new java.awt.Dimension(33, 23));
		dscpHelpBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				dscpHelpBtnActionPerformed(evt);
			}
		});

		// Editable so that a protocol number missing from the list can be typed; updateData reads
		// the editor text when no list item is selected.
		protoCombo.setEditable(true);
		protoCombo.setPreferredSize(new java.awt.Dimension(180, 20));
		// The item listener's handler is empty; forwarding the choice to the parent dialog is done
		// by the action listener below.
		protoCombo.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				protoComboItemStateChanged(evt);
			}
		});
		protoCombo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				protoComboActionPerformed(evt);
			}
		});

		protoLbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		protoLbl.setText("L4 Protocol:");

		jLabel_helpL4Protocol.setToolTipText("");
		jLabel_helpL4Protocol.setMaximumSize(new java.awt.Dimension(16, 16));
		jLabel_helpL4Protocol.setMinimumSize(new java.awt.Dimension(16, 16));
		// This name must match the "l4Protocol" branch in showHelpText.
		jLabel_helpL4Protocol.setName("l4Protocol"); // NOI18N
		jLabel_helpL4Protocol.setPreferredSize(new java.awt.Dimension(16, 16));
		jLabel_helpL4Protocol.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_helpL4ProtocoljLabel_helpVlanMouseClicked(evt);
			}
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				jLabel_helpL4ProtocolMouseEntered(evt);
			}
			public void mouseExited(java.awt.event.MouseEvent evt) {
				jLabel_helpL4ProtocoljLabel_helpVlanMouseExited(evt);
			}
		});

		versionLbl.setText("Version:");

		dscpLbl.setText("DSCP:");

		GroupLayout ipv4otherconfigLayout = new GroupLayout(ipv4otherconfig);
		ipv4otherconfig.setLayout(ipv4otherconfigLayout);
		ipv4otherconfigLayout.setHorizontalGroup(
				ipv4otherconfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(ipv4otherconfigLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(ipv4otherconfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(ipv4otherconfigLayout.createSequentialGroup()
										.addComponent(ttlLbl, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jTextField_timeToLive, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jLabel_helpTtl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(ipv4otherconfigLayout.createSequentialGroup()
										.addComponent(versionLbl, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(versionText, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
								)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 73, Short.MAX_VALUE)
						.addGroup(ipv4otherconfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(dscpLbl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(protoLbl, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(ipv4otherconfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(ipv4otherconfigLayout.createSequentialGroup()
										.addComponent(dscpText, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(dscpHelpBtn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jLabel_helpDscp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(ipv4otherconfigLayout.createSequentialGroup()
										.addComponent(protoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jLabel_helpL4Protocol, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								))
						.addGap(77, 77, 77))
				);
		ipv4otherconfigLayout.setVerticalGroup(
				ipv4otherconfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(ipv4otherconfigLayout.createSequentialGroup()
						.addGroup(ipv4otherconfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(ipv4otherconfigLayout.createSequentialGroup()
										.addGap(1, 1, 1)
										.addGroup(ipv4otherconfigLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
												.addComponent(versionLbl)
												.addComponent(dscpLbl)
												.addComponent(dscpText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(dscpHelpBtn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(versionText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel_helpDscp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(ipv4otherconfigLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
												.addComponent(ttlLbl)
												.addComponent(jTextField_timeToLive, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(protoLbl)
												.addComponent(protoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel_helpL4Protocol, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
								.addGroup(GroupLayout.Alignment.CENTER, ipv4otherconfigLayout.createSequentialGroup()
										.addGap(29, 29, 29)
										.addComponent(jLabel_helpTtl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap(45, Short.MAX_VALUE))
				);

		ipv4panel.add(ipv4otherconfig, java.awt.BorderLayout.CENTER);

		// The card name used here must match the string that showIpV4 passes to CardLayout.show.
		ipselectpanel.add(ipv4panel, "ipv4card");

		ipv6panel.setLayout(new java.awt.BorderLayout());

		ipv6config.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "IPv6 Addresses", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 153, 255)));

		srcIpLbl1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		srcIpLbl1.setText("Source:");

		destIpLbl1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		destIpLbl1.setText("Destination:");

		GroupLayout ipv6configLayout = new GroupLayout(ipv6config);
		ipv6config.setLayout(ipv6configLayout);
		ipv6configLayout.setHorizontalGroup(
				ipv6configLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(ipv6configLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(ipv6configLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(srcIpLbl1, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
								.addComponent(destIpLbl1, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(ipv6configLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(srciPv6AddressBox, GroupLayout.PREFERRED_SIZE, 361, GroupLayout.PREFERRED_SIZE)
								.addComponent(destiPv6AddressBox, GroupLayout.PREFERRED_SIZE, 361, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(161, Short.MAX_VALUE))
				);
		ipv6configLayout.setVerticalGroup(
				ipv6configLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(ipv6configLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(ipv6configLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(srcIpLbl1)
								.addComponent(srciPv6AddressBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(ipv6configLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(destIpLbl1)
								.addComponent(destiPv6AddressBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		ipv6panel.add(ipv6config, java.awt.BorderLayout.NORTH);

		ipv6otherconfig.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Other", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 153, 255)));

		hoplLbl.setText("Hop Limit:");

		jLabel_helpTtl1.setToolTipText("");
		jLabel_helpTtl1.setMaximumSize(new java.awt.Dimension(16, 16));
		jLabel_helpTtl1.setMinimumSize(new java.awt.Dimension(16, 16));
		// This name selects the hop-limit branch in showHelpText.
		jLabel_helpTtl1.setName("hoplimit"); // NOI18N
		jLabel_helpTtl1.setPreferredSize(new java.awt.Dimension(16, 16));
		jLabel_helpTtl1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_helpTtl1jLabel_helpVlanMouseClicked(evt);
			}
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				jLabel_helpTtl1MouseEntered(evt);
			}
			public void mouseExited(java.awt.event.MouseEvent evt) {
				jLabel_helpTtl1jLabel_helpVlanMouseExited(evt);
			}
		});

		// Editable for the same reason as protoCombo, so that a raw next-header number can be
		// typed in.
		nextHeaderCombo.setEditable(true);
		nextHeaderCombo.setPreferredSize(new java.awt.Dimension(180, 20));
		nextHeaderCombo.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				nextHeaderComboItemStateChanged(evt);
			}
		});
		nextHeaderCombo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				nextHeaderComboActionPerformed(evt);
			}
		});

		nextHeaderLbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		nextHeaderLbl.setText("Next Header:");

		jLabel_helpL4Protocol1.setToolTipText("");
		jLabel_helpL4Protocol1.setMaximumSize(new java.awt.Dimension(16, 16));
		jLabel_helpL4Protocol1.setMinimumSize(new java.awt.Dimension(16, 16));
		// This name selects the next-header branch in showHelpText.
		jLabel_helpL4Protocol1.setName("nextheader"); // NOI18N
		jLabel_helpL4Protocol1.setPreferredSize(new java.awt.Dimension(16, 16));
		jLabel_helpL4Protocol1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel_helpL4Protocol1jLabel_helpVlanMouseClicked(evt);
			}
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				jLabel_helpL4Protocol1MouseEntered(evt);
			}
			public void mouseExited(java.awt.event.MouseEvent evt) {
				jLabel_helpL4Protocol1jLabel_helpVlanMouseExited(evt);
			}
		});

		versionLbl1.setText("Version:");

		trafficLbl.setText("Traffic Class:");

		flowLbl.setText("Flow Label:");

		// The traffic class field is read-only; its value comes only from the dialog that
		// trafficHelpBtn opens.
		trafficText.setEditable(false);

		trafficHelpBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Info16.png")));
		trafficHelpBtn.setMaximumSize(new java.awt.Dimension(33, 23));
		trafficHelpBtn.setMinimumSize(new java.awt.Dimension(33, 23));
		trafficHelpBtn.setPreferredSize(new java.awt.Dimension(33, 23));
		trafficHelpBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				trafficHelpBtnActionPerformed(evt);
			}
		});

		GroupLayout ipv6otherconfigLayout = new GroupLayout(ipv6otherconfig);
		ipv6otherconfig.setLayout(ipv6otherconfigLayout);
		ipv6otherconfigLayout.setHorizontalGroup(
				ipv6otherconfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(ipv6otherconfigLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(ipv6otherconfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(flowLbl, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
								.addComponent(versionLbl1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(hoplLbl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addGap(18, 18, 18)
						.addGroup(ipv6otherconfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(ipv6otherconfigLayout.createSequentialGroup()
										.addComponent(jTextField_hoplimit, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jLabel_helpTtl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(396, Short.MAX_VALUE))
								.addGroup(ipv6otherconfigLayout.createSequentialGroup()
										.addGroup(ipv6otherconfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(versionText1, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
												.addComponent(flowLabelText, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addGroup(ipv6otherconfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
												.addComponent(nextHeaderLbl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(trafficLbl, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(ipv6otherconfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(ipv6otherconfigLayout.createSequentialGroup()
														.addComponent(nextHeaderCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(jLabel_helpL4Protocol1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
												.addGroup(ipv6otherconfigLayout.createSequentialGroup()
														.addComponent(trafficText, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(trafficHelpBtn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
										.addGap(20, 20, 20))))
				);
		ipv6otherconfigLayout.setVerticalGroup(
				ipv6otherconfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, ipv6otherconfigLayout.createSequentialGroup()
						.addGroup(ipv6otherconfigLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(versionLbl1)
								.addComponent(versionText1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(trafficLbl)
								.addComponent(trafficText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(trafficHelpBtn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(ipv6otherconfigLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(flowLbl)
								.addComponent(flowLabelText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(nextHeaderLbl)
								.addComponent(nextHeaderCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel_helpL4Protocol1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(9, 9, 9)
						.addGroup(ipv6otherconfigLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(hoplLbl)
								.addComponent(jTextField_hoplimit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel_helpTtl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		ipv6panel.add(ipv6otherconfig, java.awt.BorderLayout.CENTER);

		// The card name used here must match the string that showIpV6 passes to CardLayout.show.
		ipselectpanel.add(ipv6panel, "ipv6card");

		// Only the card panel is added directly to this panel, at the top of its BorderLayout, so
		// it is this panel's single direct child.
		add(ipselectpanel, java.awt.BorderLayout.NORTH);
	}

	/**
	 * Fills both combos with the same protocol list from FilterParserAPI. The casts require both
	 * combos to use a DefaultComboBoxModel. Items are expected to carry their number in
	 * parentheses, which loadData searches for and updateData extracts.
	 */
	public void loadpbProtos() {
		FilterParserAPI filterParserApi = new FilterParserAPI();
		String[] protos = filterParserApi.getIpProtocols();

		for (int i = 0; i < protos.length; i++) {
			((DefaultComboBoxModel) protoCombo.getModel()).addElement(protos[i]);
			((DefaultComboBoxModel) nextHeaderCombo.getModel()).addElement(protos[i]);
		}

		// DefaultComboBoxModel selects the first element added to an empty model, so without this
		// reset the first protocol would appear chosen; -1 leaves the combo with no selection and
		// shows its edit text.
		protoCombo.setSelectedIndex(-1);	// -1 will show the edit box text
		nextHeaderCombo.setSelectedIndex(-1);
	}

	/**
	 * Copies every field of m_packetdef into the widgets. Numbers become text by concatenation
	 * with "", so a stored 64 shows as "64". An L4 protocol or next header of -1 means unset and
	 * leaves its combo empty.
	 */
	public void loadData() {

		srciPAddressBox.setValue(m_packetdef.getSrcIpV4());
		destiPAddressBox.setValue(m_packetdef.getDstIpV4());
		srciPv6AddressBox.setValue(m_packetdef.getSrcIpV6());
		destiPv6AddressBox.setValue(m_packetdef.getDstIpV6());

		versionText.setText(""+m_packetdef.getVersion1());
		versionText1.setText(""+m_packetdef.getVersion2());

		jTextField_timeToLive.setText(""+m_packetdef.getTimeToLive());
		jTextField_hoplimit.setText(""+m_packetdef.getHopLimit());


		// Worked case: a stored 17 is looked for as the text "(17)". The parentheses keep it from
		// matching an item numbered 117, and a stored 7 searched as "(7)" cannot match "(17)". The
		// first matching item is selected.
		if(m_packetdef.getL4Protocol() != -1)
		{
			for (int i = 0; i < protoCombo.getItemCount(); i++) {
				if (((String) protoCombo.getItemAt(i)).contains("("+m_packetdef.getL4Protocol() +")")) {
					protoCombo.setSelectedIndex(i);
					break;
				}
			}
			// When no list item matched, the bare number is shown in the editor, and updateData
			// parses it back from there.
			if (protoCombo.getSelectedItem() == null) {
				protoCombo.getEditor().setItem("" + m_packetdef.getL4Protocol()); 
			}
		}
		
		if(m_packetdef.getNextHeader() != -1)
		{
			for (int i = 0; i < nextHeaderCombo.getItemCount(); i++) {
				if (((String) nextHeaderCombo.getItemAt(i)).contains("("+m_packetdef.getNextHeader() +")")) {
					nextHeaderCombo.setSelectedIndex(i);
					break;
				}
			}
			if (nextHeaderCombo.getSelectedItem() == null) {
				nextHeaderCombo.getEditor().setItem("" + m_packetdef.getNextHeader());
			}
		}
		
		dscpText.setText(m_packetdef.getDscp());
		trafficText.setText(m_packetdef.getTrafficClass());
		flowLabelText.setText(""+m_packetdef.getFlowLabel());

		// A definition that may not be revised is still filled in first and then has its controls
		// disabled.
		if (m_canRevise == false)
			enableComponents(this, false);
	}

	/**
	 * Sets the enabled state of this panel's direct children only, which in the layout built above
	 * is just the card panel.
	 */
	public void enableComponents(boolean val) {

		int count = getComponentCount();

		for (int i = 0; i < count; i++) {
			getComponent(i).setEnabled(val);
		}

		// The DSCP and traffic class fields stay disabled whatever val is, because their values
		// are set only through the bit-field dialogs.
		dscpText.setEnabled(false);
		trafficText.setEnabled(false);
	}

	/**
	 * Checks and stores the fields in a fixed order, writing each one to m_packetdef as soon as it
	 * passes. On the first failure it sets errorText and returns false, and any fields already
	 * written stay changed. It returns true once every field is stored.
	 */
	@Override
	public boolean updateData() {

		// Both the IPv4 and the IPv6 address pairs are checked, whichever card is currently
		// showing.
		if(srciPAddressBox.validateIpValues() == true) {
			m_packetdef.setSrcIpV4(srciPAddressBox.getValue());
		}
		else {
			errorText = "Must specify a valid Source IP Address!";
			return false;
		}

		if(destiPAddressBox.validateIpValues() == true) {
			m_packetdef.setDstIpV4(destiPAddressBox.getValue());
		}
		else {
			errorText = "Must specify a valid Destination IP Address!";
			return false;
		}

		if(srciPv6AddressBox.validateIpValues() == true) {
			m_packetdef.setSrcIpV6(srciPv6AddressBox.getValue());
		}
		else {
			errorText = "Must specify a valid Source IP Address!";
			return false;
		}

		if(destiPv6AddressBox.validateIpValues() == true) {
			m_packetdef.setDstIpV6(destiPv6AddressBox.getValue());
		}
		else {
			errorText = "Must specify a valid Destination IP Address!";
			return false;
		}

		// An empty numeric field is stored as 0 rather than rejected; the other numeric fields
		// below follow the same rule.
		String version1 = versionText.getText();
		if(!version1.isEmpty())
		{
			m_packetdef.setVersion1(Integer.parseInt(version1));
		}
		else
		{
			m_packetdef.setVersion1(0);
		}

		String version2 = versionText1.getText();
		if(!version2.isEmpty())
		{
			m_packetdef.setVersion2(Integer.parseInt(version2));
		}
		else
		{
			m_packetdef.setVersion2(0);
		}


		String ttl = jTextField_timeToLive.getText();
		if(!ttl.isEmpty())
		{
			m_packetdef.setTimeToLive(Integer.parseInt(ttl));
		}
		else
		{
			m_packetdef.setTimeToLive(0);
		}

		String hoplimit = jTextField_hoplimit.getText();
		if(!hoplimit.isEmpty())
		{
			m_packetdef.setHopLimit(Integer.parseInt(hoplimit));
		}
		else
		{
			m_packetdef.setHopLimit(0);
		}

		// L4 Protocol
		String ptype = (String) protoCombo.getSelectedItem();

		// A selected list item contributes the text between its first "(" and first ")"; for
		// example "name (6)" yields "6".
		if (protoCombo.getSelectedIndex() != -1) {
			ptype = ptype.substring(ptype.indexOf("(") + 1, ptype.indexOf(")"));
		} else {
			// With no item selected, the typed editor text is used instead. Empty text becomes
			// "-1", the same unset value that loadData checks for.
			ptype = protoCombo.getEditor().getItem().toString();
			if (ptype.isEmpty())
				ptype = "-1";
			// Typed text that is not an integer is rejected here, before Integer.parseInt can
			// throw.
			if (!GlobalUtil.isValidInt(ptype)) {
				errorText = "Must specify a valid integer value for L4 Protocol!";
				return false;
			}
		}
		// Either branch leaves ptype holding an integer string, so this parse succeeds.
		m_packetdef.setL4Protocol(Integer.parseInt(ptype));

		// Next Header
		String nhtype = (String) nextHeaderCombo.getSelectedItem();

		// Same extraction as for the L4 protocol: the number inside the parentheses of the
		// selected item.
		if (nextHeaderCombo.getSelectedIndex() != -1) {
			nhtype = nhtype.substring(nhtype.indexOf("(") + 1, nhtype.indexOf(")"));
		} else {
			// Same rule as the L4 protocol: typed text is used, and empty text becomes -1.
			nhtype = nextHeaderCombo.getEditor().getItem().toString();
			if (nhtype.isEmpty())
				nhtype = "-1";
			if (!GlobalUtil.isValidInt(nhtype)) {
				errorText = "Must specify a valid integer value for Next Header!";
				return false;
			}
		}
		m_packetdef.setNextHeader(Integer.parseInt(nhtype));

		// DSCP and traffic class are stored exactly as the dialog produced them, as text, without
		// being parsed.
		m_packetdef.setDscp(dscpText.getText());
		m_packetdef.setTrafficClass(trafficText.getText());

		String flowValue = flowLabelText.getText();
		if(!flowValue.isEmpty())
		{
			m_packetdef.setFlowLabel(Integer.parseInt(flowValue));
		}
		else
		{
			m_packetdef.setFlowLabel(0);
		}
		return true;
	}

	/**
	 * Returns the message from the last failed updateData, or null if none has failed yet.
	 */
	public String getError() {
		return errorText;
	}

	private void protoComboItemStateChanged(java.awt.event.ItemEvent evt) {        
	}

	/**
	 * Opens DscpDlg with the current DSCP text and copies its result back as soon as setVisible
	 * returns, replacing the field even if the value did not change.
	 */
	private void dscpHelpBtnActionPerformed(java.awt.event.ActionEvent evt) {

		DscpDlg dlg = new DscpDlg(m_myparent, dscpText.getText());
		dlg.setVisible(true);

		dscpText.setText(dlg.getValue());
	}

	/**
	 * The help label handlers below only forward events: enter and click go to showHelpText, exit
	 * goes to hideHelpText.
	 */
	private void jLabel_helpL4ProtocoljLabel_helpVlanMouseClicked(java.awt.event.MouseEvent evt) {        

		showHelpText(evt);
	}

	private void jLabel_helpL4ProtocolMouseEntered(java.awt.event.MouseEvent evt) {        

		showHelpText(evt);
	}

	private void jLabel_helpL4ProtocoljLabel_helpVlanMouseExited(java.awt.event.MouseEvent evt) {        

		hideHelpText();
	}

	private void jLabel_helpTtljLabel_helpVlanMouseClicked(java.awt.event.MouseEvent evt) {        

		showHelpText(evt);
	}

	private void jLabel_helpTtlMouseEntered(java.awt.event.MouseEvent evt) {        

		showHelpText(evt);
	}

	private void jLabel_helpTtljLabel_helpVlanMouseExited(java.awt.event.MouseEvent evt) {        

		hideHelpText();
	}

	private void jLabel_helpDscpjLabel_helpVlanMouseClicked(java.awt.event.MouseEvent evt) {        

		showHelpText(evt);
	}

	private void jLabel_helpDscpMouseEntered(java.awt.event.MouseEvent evt) {        

		showHelpText(evt);
	}

	private void jLabel_helpDscpjLabel_helpVlanMouseExited(java.awt.event.MouseEvent evt) {        

		hideHelpText();
	}


	private void nextHeaderComboItemStateChanged(java.awt.event.ItemEvent evt) {        
	}

	private void jLabel_helpL4Protocol1jLabel_helpVlanMouseClicked(java.awt.event.MouseEvent evt) {        

		showHelpText(evt);
	}

	private void jLabel_helpL4Protocol1MouseEntered(java.awt.event.MouseEvent evt) {        

		showHelpText(evt);
	}

	private void jLabel_helpL4Protocol1jLabel_helpVlanMouseExited(java.awt.event.MouseEvent evt) {        

		hideHelpText();
	}

	/**
	 * Sends the chosen item to the parent dialog, which must be a PacketDefPropDialog or the cast
	 * throws. This is skipped while the constructor is still loading data, and the item may be
	 * null when nothing is selected.
	 */
	private void protoComboActionPerformed(java.awt.event.ActionEvent evt) {        
		if (m_initProto == false) {
			((PacketDefPropDialog) m_myparent).setProtoType((String) protoCombo.getSelectedItem());
		}

	}

	private void jLabel_helpTtl1jLabel_helpVlanMouseExited(java.awt.event.MouseEvent evt) {        

		hideHelpText();
	}

	private void jLabel_helpTtl1MouseEntered(java.awt.event.MouseEvent evt) {        

		showHelpText(evt);
	}

	private void jLabel_helpTtl1jLabel_helpVlanMouseClicked(java.awt.event.MouseEvent evt) {        

		showHelpText(evt);
	}

	/**
	 * Same flow as the DSCP button, but reads and writes the IPv6 traffic class field.
	 */
	private void trafficHelpBtnActionPerformed(java.awt.event.ActionEvent evt) {        

		DscpDlg dlg = new DscpDlg(m_myparent, trafficText.getText());
		dlg.setVisible(true);

		trafficText.setText(dlg.getValue());
	}

	/**
	 * The next-header counterpart of protoComboActionPerformed, with the same construction guard
	 * and the same required parent type.
	 */
	private void nextHeaderComboActionPerformed(java.awt.event.ActionEvent evt) {        
		if (m_initProto==false) {
			((PacketDefPropDialog) m_myparent).setProtoType((String) nextHeaderCombo.getSelectedItem());
		}
	}

	/**
	 * Toggles a help popup. If none is open, it builds one with the text for the label whose name
	 * the event carries; otherwise it hides the open one. Because entering a label already opens
	 * the popup, a click on it closes the popup and a second click reopens it.
	 */
	private void showHelpText(MouseEvent evt) {
		Component c = evt.getComponent();
		String n = c.getName();
		// The 450 x 230 buffer is the popup size this method assumes, and it is used only to keep
		// the popup on screen.
		int bufferWidth = 450;
		int bufferHeight = 230;

		if (m_toolTip == null) {
			// Default sizing
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			int width = (int)screenSize.getWidth();
			int height = (int)screenSize.getHeight();

			JToolTip tp = createToolTip();
			PopupFactory popupFactory = PopupFactory.getSharedInstance();

			// The component is reassigned to the matching help label, which becomes the popup's
			// owner. A name that matches no branch leaves the tip text unset and the popup owned
			// by the event's component.
			if (n.equalsIgnoreCase("l4Protocol")) {
				c = jLabel_helpL4Protocol;
				tp.setTipText(m_l4ProtocolHelp.toString());
			}
			  
			else if (n.equalsIgnoreCase("nextheader")) {
				c = jLabel_helpL4Protocol1;
				tp.setTipText(m_nextHeaderHelp.toString());
			}

			else if (n.equalsIgnoreCase("timeToLive")) {
				c = jLabel_helpTtl;
				tp.setTipText(m_timeToLiveHelp.toString());
			} 
			else if (n.equalsIgnoreCase("hoplimit")) {
				c = jLabel_helpTtl1;
				tp.setTipText(m_hopLimitHelp.toString());
			}
			else if (n.equalsIgnoreCase("dscp")) {
				c = jLabel_helpDscp;
				tp.setTipText(m_dscpHelp.toString());
			}

			// Worked case: on a 1920 x 1080 screen with the pointer at (1600, 900), 1600+450
			// exceeds 1920, so x = 1600+3−450 = 1153; 900+230 exceeds 1080, so y = 900−230 = 670.
			m_toolTip = popupFactory.getPopup(c, tp, evt.getXOnScreen()+3 +
					(evt.getXOnScreen()+bufferWidth > width ? -bufferWidth : 0),
					evt.getYOnScreen() + (evt.getYOnScreen()+bufferHeight > height ? -bufferHeight : 0));
			m_toolTip.show();
		}
		else {
			// A second call while a popup is open closes it and clears the reference, so the next
			// call builds a fresh popup.
			m_toolTip.hide();
			m_toolTip = null;
		}
	}

	/**
	 * Does nothing when no popup is open, so an exit event without a matching enter has no effect.
	 */
	private void hideHelpText() {
		if (m_toolTip != null) {
			m_toolTip.hide();
			m_toolTip = null;
		}
	}

	/**
	 * Parses a binary string and returns it as uppercase hex, padded to at least two digits.
	 * Example: "1011" → 11 → "B" → "0B" → "0x0B". Values above 255 give more than two digits,
	 * because %2s only pads and never cuts. Text that is not binary makes parseInt throw
	 * NumberFormatException.
	 */
	public String binToHex(String bin) {
		int i = Integer.parseInt(bin, 2);

		return "0x"+String.format("%2s", Integer.toHexString(i).toUpperCase()).replace(' ', '0');
	}

	/**
	 * Parses hex and returns binary padded to at least eight digits. Example: "2E" → 46 → "101110"
	 * → "00101110". Longer values are returned in full, not cut to eight.
	 */
	public String HexToBin(String hex) {
		int i = Integer.parseInt(hex, 16);
		return String.format("%8s", Integer.toBinaryString(i)).replace(' ', '0');
	}


	/**
	 * Shows the IPv4 card and sets the flag so that getProtoType reads protoCombo.
	 */
	public void showIpV4() {
		CardLayout l = (CardLayout) ipselectpanel.getLayout();
		l.show(ipselectpanel, "ipv4card");
		m_ipV4 = true;
	}
	
	/**
	 * Shows the IPv6 card and sets the flag so that getProtoType reads nextHeaderCombo.
	 */
	public void showIpV6() {
		CardLayout l = (CardLayout) ipselectpanel.getLayout();
		l.show(ipselectpanel, "ipv6card");
		m_ipV4 = false;
	}
	
	/**
	 * Returns the selected item of the combo for the family last shown, or "" when nothing is
	 * selected there.
	 */
	public String getProtoType() {
		String proto = m_ipV4 ? (String) protoCombo.getSelectedItem() : (String) nextHeaderCombo.getSelectedItem();
		if (proto == null) {
			return "";
		}
		return proto;
	}

	/**
	 * Owner of the bit-field dialogs and the receiver of protocol choices; the combo handlers cast
	 * it to PacketDefPropDialog.
	 */
	private javax.swing.JDialog m_myparent = null;
	/**
	 * Set only by a failed updateData; it is never cleared, so after a later success it still
	 * holds the old message.
	 */
	private String errorText = null;
	private boolean m_loadData = false;

	/**
	 * The help popup that is currently open, or null when none is; its null state is what
	 * showHelpText toggles on.
	 */
	private javax.swing.Popup m_toolTip = null;

	/**
	 * True only during construction, so that selections made by loadData are not forwarded to the
	 * parent dialog.
	 */
	private boolean m_initProto = true;

	/**
	 * Help texts, filled in by the constructor and chosen by label name in showHelpText.
	 */
	private String m_l4ProtocolHelp = "";
	private String m_nextHeaderHelp = "";
	private String m_timeToLiveHelp = "";
	private String m_hopLimitHelp = "";
	private String m_dscpHelp = "";

	/**
	 * Starts true because CardLayout shows the first card added, which is the IPv4 card.
	 */
	private boolean m_ipV4 = true;

	/**
	 * The definition being edited; it is set in the constructor before loadData reads it.
	 */
	private PacketDef m_packetdef = null;


	private javax.swing.ButtonGroup bg_ipAddressSelection;
	private javax.swing.ButtonGroup bg_ipSelection;
	private javax.swing.JLabel destIpLbl;
	private javax.swing.JLabel destIpLbl1;
	private IPAddressBox destiPAddressBox;
	private IPv6AddressBox destiPv6AddressBox;
	private javax.swing.JButton dscpHelpBtn;
	private javax.swing.JLabel dscpLbl;
	private ExtTextField dscpText;
	private ExtTextField flowLabelText;
	private javax.swing.JLabel flowLbl;
	private javax.swing.JLabel hoplLbl;
	private javax.swing.JPanel ipselectpanel;
	private javax.swing.JPanel ipv4config;
	private javax.swing.JPanel ipv4otherconfig;
	private javax.swing.JPanel ipv4panel;
	private javax.swing.JPanel ipv6config;
	private javax.swing.JPanel ipv6otherconfig;
	private javax.swing.JPanel ipv6panel;
	private javax.swing.JLabel jLabel_helpDscp;
	private javax.swing.JLabel jLabel_helpL4Protocol;
	private javax.swing.JLabel jLabel_helpL4Protocol1;
	private javax.swing.JLabel jLabel_helpTtl;
	private javax.swing.JLabel jLabel_helpTtl1;
	private ExtTextField jTextField_hoplimit;
	private ExtTextField jTextField_timeToLive;
	/**
	 * Declared as a plain JComboBox but created as an AutoCompletionComboBox, which the setStrict
	 * casts in the constructor depend on; the same holds for protoCombo.
	 */
	private javax.swing.JComboBox nextHeaderCombo;
	private javax.swing.JLabel nextHeaderLbl;
	private javax.swing.JComboBox protoCombo;
	private javax.swing.JLabel protoLbl;
	private javax.swing.JLabel srcIpLbl;
	private javax.swing.JLabel srcIpLbl1;
	private IPAddressBox srciPAddressBox;
	private IPv6AddressBox srciPv6AddressBox;
	private javax.swing.JButton trafficHelpBtn;
	private javax.swing.JLabel trafficLbl;
	private ExtTextField trafficText;
	private javax.swing.JLabel ttlLbl;
	private javax.swing.JLabel versionLbl;
	private javax.swing.JLabel versionLbl1;
	private ExtTextField versionText;
	private ExtTextField versionText1;
    
}
