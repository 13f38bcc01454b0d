/*
 * Swing properties panel for editing the layer-2 fields of a PacketDef: source and destination
 * MAC, Ethernet type, and up to two VLAN tags. The constructor builds the widgets, fills the
 * Ethernet-type combo from FilterParserAPI, and then calls loadData to copy the PacketDef into
 * them. updateData validates the widgets and writes them back, leaving a message for getError when
 * it returns false. An Ethernet type or VLAN of -1 means the field is absent. Help icons open HTML
 * popups chosen by component name, held in the single m_toolTip field, so only one popup is
 * visible at a time.
 */
package main.gui;

import com.jidesoft.swing.AutoCompletionComboBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.LayoutStyle;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import main.global.GlobalImages;
import main.global.GlobalUtil;

import project.api.FilterParserAPI;
import project.api.data.PacketDef;

@SuppressWarnings("serial")
public class PacketDefPropSettingsL2Panel extends PropertiesPanel {

	/** Creates new form PacketDefPropSettingsL2Panel */
	public PacketDefPropSettingsL2Panel(JDialog parent, PacketDef dPacketDef, boolean canRevise) {

		// Kept as a JDialog but cast to PacketDefPropDialog, here and in
		// ethTypComboActionPerformed, so a parent of any other dialog type makes those casts throw
		// ClassCastException.
		m_myparent		= parent;
		m_canRevise		= canRevise;

		// Must run first, because every widget configured below is created inside initComponents.
		initComponents();

		//vlan textfields
        vlan1TextField.setDigitOnly(true);
        // VLAN IDs are limited to 0..4095, the same range the VLAN help popups state, so
        // updateData can parse the digit-only text straight to an int.
        vlan1TextField.setMinValue(0L);
        vlan1TextField.setMaxValue(4095L);
        vlan2TextField.setDigitOnly(true);
        vlan2TextField.setMinValue(0L);
        vlan2TextField.setMaxValue(4095L);

        // The four help labels get only an icon here; their popup text is kept in the m_* strings
        // and picked by component name in showHelpText.
        jLabel_helpVlan1.setIcon(GlobalImages.help16);
        jLabel_helpVlan2.setIcon(GlobalImages.help16);

        jLabel_helpMacSrc.setIcon(GlobalImages.help16);
        jLabel_helpMacDest.setIcon(GlobalImages.help16);

        ((PacketDefPropDialog)m_myparent).getClass();
        // HTML spacing prefix that indents the continuation line of each VLAN help popup under its
        // leading dash.
        String spc2 = "&ensp&ensp ";

        // HTML texts for the four help popups, chosen in showHelpText by the name set on each help
        // label in initComponents.
        m_macSrc = "<html><b><u>Source MAC Address</u></b><br>" +
    		"Enter the desired source MAC address. Values are entered<br>" +
    		"in hexadecimal notation<br><br>" +
    		"<b>Range For Each Field:</b> 00 - FF";

        m_macDst = "<html><b><u>Destination MAC Address</u></b><br>" +
        "Enter the desired destination MAC address. Values are entered<br>" +
	    "in hexadecimal notation<br><br>" +
	    "<b>Range For Each Field:</b> 00 - FF";

        m_vlan1Help = "<html><b><u>VLAN TAG 1</u></b><br>" +
            "-When a single tag is inserted, this is the 802.1Q Tag<br>" +
            "-When the frame is double tagged, this field is the Outer Tag<br>" +
            spc2 + "(ie. tag closest to the beginning of the Ethernet frame)<br>" +
            "<br><b>Range:</b> 0 - 4095";

        m_vlan2Help = "<html><b><u>VLAN TAG 2</u></b><br>" +
            "-When the frame is double tagged, this field is the Inner<br>" +
            spc2 + "Tag (ie. second tag from the beginning of the Ethernet frame)<br>" +
            "<br><b>Range:</b> 0 - 4095";

		// Assigned before loadData, which reads every field from it.
		m_packetdef		= dPacketDef;

		// Items must be loaded before loadData, which looks up the stored Ethernet type among
		// them; setStrict(false) lets the editor also hold a value that is not in the list.
		loadEthTypes();
		//make the ethernet types combo box editable
		((AutoCompletionComboBox)ethTypCombo).setStrict(false);

		// m_initEthCombo is still true here, so selection changes caused by loadEthTypes and
		// loadData are not forwarded to the parent dialog; clearing it afterwards enables
		// forwarding for user edits.
		loadData();
		m_initEthCombo = false;
	}

	/**
	 * No check is done when leaving this panel; validation happens in updateData.
	 */
	public boolean okToLeavePanel() {
		return true;
	}

	/**
	 * Copies the PacketDef into the widgets, turning each -1 sentinel into an empty or unchecked
	 * control.
	 */
	public void loadData() {

		macAddressBoxSrc.setValue(m_packetdef.getSrcMac());
		macAddressBoxDst.setValue(m_packetdef.getDstMac());

		// Matches items by the "(0xHHHH)" tag in their label, where HHHH is the type as four
		// uppercase hex digits; for example, type 2048 looks for "(0x0800)".
		if (m_packetdef.getEthType() != -1) {
			for (int i = 0; i < ethTypCombo.getItemCount(); i++) {
				if (((String)ethTypCombo.getItemAt(i)).contains("(0x" +
					String.format("%04X", m_packetdef.getEthType()) + ")")) {
					ethTypCombo.setSelectedIndex(i);
					break;
				}
			}
			// The selection is still null after the search only when no item matched, because
			// loadEthTypes cleared it; the value then goes into the editor as custom text such as
			// "0x0800".
			if (ethTypCombo.getSelectedItem() == null) {
				//set custom value in the editor
				ethTypCombo.getEditor().setItem("0x" + String.format("%04X", m_packetdef.getEthType()));
			}
		}

		// VLAN 2 is loaded only inside the VLAN 1 branch, so a stored VLAN 2 without VLAN 1 is not
		// shown; with no VLAN 1, the VLAN 2 box is disabled, as vlan1CheckBoxActionPerformed also
		// does.
		if (m_packetdef.getVlan1() != -1) {
			vlan1CheckBox.setSelected(true);
			vlan1TextField.setEnabled(true);
			vlan1TextField.setText(""+m_packetdef.getVlan1());

			if (m_packetdef.getVlan2() != -1) {
				vlan2CheckBox.setSelected(true);
				vlan2TextField.setEnabled(true);
				vlan2TextField.setText(""+m_packetdef.getVlan2());
			}
		} else {
			vlan2CheckBox.setEnabled(false);
		}

		// A read-only definition gets its widgets disabled once they hold the loaded values.
		if (!m_canRevise) {
			enableComponents(this,false);
		}
	}

	/**
	 * Appends every Ethernet type string from FilterParserAPI to the combo model, in the order
	 * returned.
	 */
	public void loadEthTypes() {
		FilterParserAPI filterParserApi = new FilterParserAPI();
		String [] ethTypes = filterParserApi.getEthTypes();

		for (int i = 0; i < ethTypes.length; i++) {
			((DefaultComboBoxModel)ethTypCombo.getModel()).addElement(ethTypes[i]);
		}

		// Clears the selection, which loadData relies on to tell whether a stored type matched a
		// list item.
		ethTypCombo.setSelectedIndex(-1);
	}

	/**
	 * Only direct children of this panel, here jPanel1 and jPanel2, are changed; setEnabled on a
	 * container does not reach the fields inside it.
	 */
	public void enableComponents(boolean val) {

		int count = this.getComponentCount();

		for (int i = 0; i < count; i++) {
			Component tab = this.getComponent(i);
			tab.setEnabled(val);
		}
	}

	/**
	 * Validates fields in order (source MAC, destination MAC, Ethernet type, VLAN 1, VLAN 2) and
	 * stops at the first failure with m_errorText set; each field is written as it passes, so a
	 * later failure leaves earlier fields already stored in m_packetdef.
	 */
	public boolean updateData() {

		if (macAddressBoxSrc.isValidMacAddress())
			m_packetdef.setSrcMac(macAddressBoxSrc.getValue());
		else { //not a valid mac address
			m_errorText = "Must specify a valid Source MAC Address!";
			return false;
		}

		if (macAddressBoxDst.isValidMacAddress())
			m_packetdef.setDstMac(macAddressBoxDst.getValue());
		else { //not a valid mac address
			m_errorText = "Must specify a valid Destination MAC Address!";
			return false;
		}

		// For a list item this is its label; when nothing is selected it is not used, and the
		// editor text is read instead.
		String etype = (String)ethTypCombo.getSelectedItem();

		// For a list item the hex digits lie between "(0x" and ")"; indexOf("(") + 3 skips those
		// three characters, so a label ending in "(0x0800)" yields "0800", parsed below as 2048.
		if (ethTypCombo.getSelectedIndex() != -1) {
			//get etype enclosed in the parenthesis
			etype = etype.substring(etype.indexOf("(") + 3, etype.indexOf(")"));
		} else {
			//get custom value
			etype = ethTypCombo.getEditor().getItem().toString();
			// An empty editor becomes "-1" so that, if it passes the hex check, parseInt gives -1,
			// the same sentinel loadData treats as no Ethernet type.
			if (etype.isEmpty())
				etype = "-1";
			// Only the lowercase "0x" prefix is removed, and every occurrence of it.
			etype = etype.replace("0x", ""); //replace 0x if any
			// Leading zeros are ignored in the length check, so "00001234" passes as 0x1234
			// (4660), while "12345" fails with more than four hex digits.
			if (!GlobalUtil.isValidHex(etype) || etype.replaceFirst("^0+", "").length() > 4) {
				m_errorText = "Must specify a valid Hex value for Ethernet Type!";
				return false;
			}
		}
		// Parses as base 16 for both branches; a four-digit value therefore lies in 0..65535.
		m_packetdef.setEthType(Integer.parseInt(etype, 16));

		//vlan objs
		if (vlan1CheckBox.isSelected()) {
			// The text field accepts only digits in 0..4095, so the only failure left to check is
			// an empty field.
			String vlan1 = vlan1TextField.getText();
			if (vlan1.isEmpty()) {
				m_errorText = "Must specify VLAN 1!";
				return false;
			} else
				m_packetdef.setVlan1(Integer.parseInt(vlan1));
		} else //no vlan
			m_packetdef.setVlan1(-1);

		// VLAN 2 can only be selected while VLAN 1 is, because vlan1CheckBoxActionPerformed
		// disables and clears it otherwise.
		if (vlan2CheckBox.isSelected()) {
			String vlan2 = vlan2TextField.getText();
			if (vlan2.isEmpty()) {
				m_errorText = "Must specify VLAN 2!";
				return false;
			} else
				m_packetdef.setVlan2(Integer.parseInt(vlan2));
		} else //no vlan
			m_packetdef.setVlan2(-1);

		return true;
	}


	/**
	 * Returns the message from the last failed updateData; it stays null before any failure and is
	 * not cleared by a later success.
	 */
	public String getError() {
		return m_errorText;
	}


	// This method is called from within the constructor to initialize the form.
    private void initComponents() {

        // Creates every widget before any is configured or laid out.
        portTypebuttonGroup = new ButtonGroup();
        jPanel1 = new JPanel();
        macSrcLbl = new JLabel();
        macAddressBoxSrc = new MacAddressBox();
        macDstlbl = new JLabel();
        macAddressBoxDst = new MacAddressBox();
        jLabel_helpMacSrc = new JLabel();
        jLabel_helpMacDest = new JLabel();
        jPanel2 = new JPanel();
        ethTypeLbl = new JLabel();
        ethTypCombo = new AutoCompletionComboBox();
        jLabel_helpVlan1 = new JLabel();
        jLabel_helpVlan2 = new JLabel();
        vlan1CheckBox = new JCheckBox();
        vlan2CheckBox = new JCheckBox();
        vlan1TextField = new ExtTextField();
        vlan2TextField = new ExtTextField();

        // Fixed preferred size for the whole panel; the layouts below place both titled panels at
        // the top with free space below.
        setPreferredSize(new Dimension(647, 411));

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, "MAC Addresses", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, new Color(0, 153, 255)));

        macSrcLbl.setHorizontalAlignment(SwingConstants.LEFT);
        macSrcLbl.setText("Source:");

        // Both MAC boxes accept hex input only, matching the 00 - FF range in their help text.
        macAddressBoxSrc.setHexOnly(true);
        macAddressBoxSrc.setMaximumSize(new Dimension(20, 16));
        macAddressBoxSrc.setMinimumSize(new Dimension(20, 16));
        macAddressBoxSrc.setPreferredSize(new Dimension(20, 16));

        macDstlbl.setHorizontalAlignment(SwingConstants.LEFT);
        macDstlbl.setText("Destination:");

        macAddressBoxDst.setHexOnly(true);
        macAddressBoxDst.setMaximumSize(new Dimension(20, 16));
        macAddressBoxDst.setMinimumSize(new Dimension(20, 16));
        macAddressBoxDst.setPreferredSize(new Dimension(20, 16));

        jLabel_helpMacSrc.setToolTipText("");
        jLabel_helpMacSrc.setMaximumSize(new Dimension(16, 16));
        jLabel_helpMacSrc.setMinimumSize(new Dimension(16, 16));
        // The component name is the key showHelpText uses to pick this label's popup text, so it
        // must stay "macSrc".
        jLabel_helpMacSrc.setName("macSrc"); // NOI18N
        jLabel_helpMacSrc.setPreferredSize(new Dimension(16, 16));
        // Enter and click both call showHelpText, which toggles the popup, and exit hides it.
        jLabel_helpMacSrc.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                jLabel_helpMacSrcjLabel_helpVlanMouseClicked(evt);
            }
            @Override
			public void mouseEntered(MouseEvent evt) {
                jLabel_helpMacSrcMouseEntered(evt);
            }
            @Override
			public void mouseExited(MouseEvent evt) {
                jLabel_helpMacSrcjLabel_helpVlanMouseExited(evt);
            }
        });

        jLabel_helpMacDest.setToolTipText("");
        jLabel_helpMacDest.setMaximumSize(new Dimension(16, 16));
        jLabel_helpMacDest.setMinimumSize(new Dimension(16, 16));
        // Must stay "macDst" to match the lookup in showHelpText.
        jLabel_helpMacDest.setName("macDst"); // NOI18N
        jLabel_helpMacDest.setPreferredSize(new Dimension(16, 16));
        jLabel_helpMacDest.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                jLabel_helpMacDestjLabel_helpVlanMouseClicked(evt);
            }
            @Override
			public void mouseEntered(MouseEvent evt) {
                jLabel_helpMacDestMouseEntered(evt);
            }
            @Override
			public void mouseExited(MouseEvent evt) {
                jLabel_helpMacDestjLabel_helpVlanMouseExited(evt);
            }
        });

        // Three columns (labels, MAC boxes, help icons) with both rows vertically centered;
        // non-resizable parallel groups keep each column as wide as its widest member.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(macSrcLbl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(macDstlbl, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE))
                .addGap(26, 26, 26)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(macAddressBoxSrc, GroupLayout.DEFAULT_SIZE, 225, Short.MAX_VALUE)
                    .addComponent(macAddressBoxDst, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel_helpMacDest, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel_helpMacSrc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(macSrcLbl, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addComponent(macAddressBoxSrc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel_helpMacSrc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(macDstlbl, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addComponent(macAddressBoxDst, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel_helpMacDest, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Other", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, new Color(0, 153, 255)));

        ethTypeLbl.setHorizontalAlignment(SwingConstants.LEFT);
        ethTypeLbl.setText("Ethernet Type:");

        // Editable, so a custom hex value can be typed as well as picked from the list.
        ethTypCombo.setEditable(true);
        // Every selection or edit commit reaches ethTypComboActionPerformed, including those made
        // by code during construction.
        ethTypCombo.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                ethTypComboActionPerformed(evt);
            }
        });

        jLabel_helpVlan1.setToolTipText("");
        jLabel_helpVlan1.setMaximumSize(new Dimension(16, 16));
        jLabel_helpVlan1.setMinimumSize(new Dimension(16, 16));
        // Must stay "vlan1" to match the lookup in showHelpText.
        jLabel_helpVlan1.setName("vlan1"); // NOI18N
        jLabel_helpVlan1.setPreferredSize(new Dimension(16, 16));
        jLabel_helpVlan1.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                jLabel_helpVlanMouseClicked(evt);
            }
            @Override
			public void mouseEntered(MouseEvent evt) {
                jLabel_helpVlan1MouseEntered(evt);
            }
            @Override
			public void mouseExited(MouseEvent evt) {
                jLabel_helpVlanMouseExited(evt);
            }
        });

        jLabel_helpVlan2.setToolTipText("");
        jLabel_helpVlan2.setMaximumSize(new Dimension(16, 16));
        jLabel_helpVlan2.setMinimumSize(new Dimension(16, 16));
        // Must stay "vlan2" to match the lookup in showHelpText.
        jLabel_helpVlan2.setName("vlan2"); // NOI18N
        jLabel_helpVlan2.setPreferredSize(new Dimension(16, 16));
        jLabel_helpVlan2.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                jLabel_helpVlanMouseClicked(evt);
            }
            @Override
			public void mouseEntered(MouseEvent evt) {
                jLabel_helpVlan2MouseEntered(evt);
            }
            @Override
			public void mouseExited(MouseEvent evt) {
                jLabel_helpVlanMouseExited(evt);
            }
        });

        vlan1CheckBox.setText("VLAN 1:");
        vlan1CheckBox.setMargin(new Insets(2, 0, 2, 2));
        // Checking or unchecking VLAN 1 resets both VLAN rows; see vlan1CheckBoxActionPerformed.
        vlan1CheckBox.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                vlan1CheckBoxActionPerformed(evt);
            }
        });

        vlan2CheckBox.setText("VLAN 2:");
        vlan2CheckBox.setMargin(new Insets(2, 0, 2, 2));
        vlan2CheckBox.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                vlan2CheckBoxActionPerformed(evt);
            }
        });

        // Same three-column layout as the MAC panel: labels or check boxes, input fields, help
        // icons.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(ethTypeLbl, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)
                    .addComponent(vlan1CheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(vlan2CheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(ethTypCombo, 0, 213, Short.MAX_VALUE)
                    .addComponent(vlan1TextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(vlan2TextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel_helpVlan1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel_helpVlan2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(295, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(ethTypeLbl, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ethTypCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(vlan1CheckBox)
                    .addComponent(vlan1TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel_helpVlan1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(vlan2CheckBox)
                    .addComponent(vlan2TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel_helpVlan2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(11, Short.MAX_VALUE))
        );

        // Stacks the MAC panel above the Other panel, both stretched to the full width.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(188, Short.MAX_VALUE))
        );
    }

    private void jLabel_helpVlanMouseEnter(MouseEvent evt) {
        showHelpText(evt);
    }

    /**
     * Because entering the label already shows the popup, a click while hovering toggles it off,
     * and another click shows it again.
     */
    private void jLabel_helpVlanMouseClicked(MouseEvent evt) {
        showHelpText(evt);
    }

    private void jLabel_helpVlanMouseExited(MouseEvent evt) {
        hideHelpText();
    }

    /**
     * Dropping the reference makes the next showHelpText build a new popup instead of toggling the
     * hidden one; calling it with no popup open does nothing.
     */
    private void hideHelpText(){

        if (m_toolTip != null){
            m_toolTip.hide();
            m_toolTip = null;
        }
    }

    private void jLabel_helpVlan1MouseEntered(MouseEvent evt) {
        showHelpText(evt);
    }

    private void jLabel_helpVlan2MouseEntered(MouseEvent evt) {
        showHelpText(evt);
    }

    private void jLabel_helpMacSrcjLabel_helpVlanMouseClicked(MouseEvent evt) {
        showHelpText(evt);
    }

    private void jLabel_helpMacSrcMouseEntered(MouseEvent evt) {
        showHelpText(evt);
    }

    private void jLabel_helpMacSrcjLabel_helpVlanMouseExited(MouseEvent evt) {
        hideHelpText();
    }

    private void jLabel_helpMacDestjLabel_helpVlanMouseClicked(MouseEvent evt) {
        showHelpText(evt);
    }

    private void jLabel_helpMacDestMouseEntered(MouseEvent evt) {
        showHelpText(evt);
    }

    private void jLabel_helpMacDestjLabel_helpVlanMouseExited(MouseEvent evt) {
        hideHelpText();
    }

    private void ethTypComboActionPerformed(ActionEvent evt) {
        // Forwards the chosen type to the parent dialog only after the constructor has finished
        // loading the combo.
        if (!m_initEthCombo) //check for init()
        	((PacketDefPropDialog)m_myparent).setEthernetType((String)ethTypCombo.getSelectedItem());
    }

    /**
     * Any change to VLAN 1 clears its text, unchecks, disables and clears VLAN 2, and enables the
     * VLAN 2 box only when VLAN 1 is checked, so VLAN 2 can never stay set without VLAN 1.
     */
    private void vlan1CheckBoxActionPerformed(ActionEvent evt) {
        vlan1TextField.setEnabled(vlan1CheckBox.isSelected());
        vlan1TextField.setText("");
        vlan2CheckBox.setEnabled(vlan1CheckBox.isSelected());
        vlan2CheckBox.setSelected(false);
        vlan2TextField.setEnabled(false);
        vlan2TextField.setText("");
    }

    private void vlan2CheckBoxActionPerformed(ActionEvent evt) {
    	// Unchecking clears the text, so updateData sees VLAN 2 as absent; checking starts with an
    	// empty field that updateData rejects until filled.
    	vlan2TextField.setEnabled(vlan2CheckBox.isSelected());
    	vlan2TextField.setText("");
    }

    /**
     * Returns the combo's current item, or an empty string when there is none.
     */
    public String getEthType() {
    	String eth = (String)ethTypCombo.getSelectedItem();
    	if (eth == null) return "";
    	return eth;

    }

    /**
     * showHelpText()
     *   This method toggles the help text popup for a help label.
     *
     * @param evt   Mouse event of the help label which was entered or clicked.
     */
    private void showHelpText(MouseEvent evt) {
        // The event source's name decides which help text is shown; the source is then replaced by
        // the matching label, which becomes the popup's owner.
        Component c = evt.getComponent();
        String n =  c.getName();

        // Approximate height and width of the help popup.
        int bufferWidth = 430;
        // Used only to decide whether the popup would run past the screen edge and should open on
        // the other side of the pointer.
        int bufferHeight = 220;


        // Toggles: with no popup open one is created and shown, otherwise the open one is hidden,
        // whichever label triggered the event.
        if (m_toolTip == null) {

            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int width = (int)screenSize.getWidth();
            int height = (int)screenSize.getHeight();

        	JToolTip tp = createToolTip();
            PopupFactory popupFactory = PopupFactory.getSharedInstance();

            // Select the help text and label according to the component name.
            if (n.equalsIgnoreCase("vlan1")) {
                c = jLabel_helpVlan1;
                tp.setTipText(m_vlan1Help);
            } else if (n.equalsIgnoreCase("vlan2")) {
                c = jLabel_helpVlan2;
                tp.setTipText(m_vlan2Help);
            } else if (n.equalsIgnoreCase("macSrc")) {
                c = jLabel_helpMacSrc;
                tp.setTipText(m_macSrc);
            } else if (n.equalsIgnoreCase("macDst")) {
                c = jLabel_helpMacDest;
                tp.setTipText(m_macDst);
            }


            //Try to place tooltip according to screensize and location of the mouse
            m_toolTip =
                popupFactory.getPopup(c, tp, evt.getXOnScreen() + 3+
                    (evt.getXOnScreen()+ bufferWidth >width ? -bufferWidth : 0), evt.getYOnScreen() +
                    (evt.getYOnScreen()+ bufferHeight >height ? -bufferHeight : 0));

            m_toolTip.show();

        } else {
            m_toolTip.hide();
            m_toolTip = null;
        }

    }


    // Variables declaration
    private JComboBox ethTypCombo;
    private JLabel ethTypeLbl;
    private JLabel jLabel_helpMacDest;
    private JLabel jLabel_helpMacSrc;
    private JLabel jLabel_helpVlan1;
    private JLabel jLabel_helpVlan2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private MacAddressBox macAddressBoxDst;
    private MacAddressBox macAddressBoxSrc;
    private JLabel macDstlbl;
    private JLabel macSrcLbl;
    private ButtonGroup portTypebuttonGroup;
    private JCheckBox vlan1CheckBox;
    private ExtTextField vlan1TextField;
    private JCheckBox vlan2CheckBox;
    private ExtTextField vlan2TextField;
    // End of variables declaration

	//---------------------------------------------------------------------
	// Private Data Members
	//---------------------------------------------------------------------
	private		JDialog				m_myparent			= null;
	private		PacketDef			m_packetdef			= null;
	/**
	 * Set by updateData on failure and read through getError.
	 */
	private		String				m_errorText			= null;
	/**
	 * True while the constructor loads the combo, so that its action events are not forwarded to
	 * the parent dialog.
	 */
	private 	boolean 			m_initEthCombo		= true;

	//ToolTip variables
    private String m_macSrc = "";
    private String m_macDst = "";
    private String m_vlan1Help = "";
    private String m_vlan1PriorityHelp = "";
    private String m_vlan2Help = "";
    private String m_vlan2PriorityHelp = "";

    /**
     * The currently shown help popup, or null when none is open; shared by all four help labels.
     */
    private Popup m_toolTip = null;
    private boolean m_ignoreFocusLoss = false;

    protected Logger m_logger = null;
}
