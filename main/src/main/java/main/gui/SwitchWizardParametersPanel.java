/*
 * Lets a user view and edit one switch's settings: link propagation, S-Blade Pro mode and QSFP
 * speed, extended and external fabric modes, VN-Tag detection, FabricPath stripping and the local
 * console password. It works inside a wizard (myWiz set) or a properties dialog (myProp set).
 * SetAppearance runs SetUpPanel to fill the widgets from swi, then records baseline values in
 * fields. anyFieldsChanged compares the widgets with those baselines and with swi. updateData
 * checks the input and writes it back into swi. SetAppearance must run before anyFieldsChanged,
 * because strConsolePswd and the other baselines are only set there.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.global.SwitchItemObjects;

import project.api.constants.SwitchConstants;
import project.api.data.Probe;
import project.api.data.Switch;

/**
 * Holds the Switch being edited and decides, by model, software version, server type and license,
 * which controls are shown, enabled or locked.
 */
public class SwitchWizardParametersPanel extends PropertiesPanel {

    /**
     * initComponents builds every widget before the references are stored. Nothing is loaded from
     * dSwitch until SetUpPanel or SetAppearance is called.
     */
    public SwitchWizardParametersPanel(Switch dSwitch, SwitchWizard wiz, PropertiesDialog prop) {
        initComponents();
        swi = dSwitch;
        myWiz = wiz;
        myProp = prop;
    }

    /**
     * Fills every control from swi and applies the visibility and enable rules. Later steps depend
     * on the state earlier ones leave: xfmModeActionPerformed at the end can re-disable controls
     * enabled above. In the wizard it also changes swi itself, setting its version and turning the
     * console off.
     */
    public void SetUpPanel() {
        if (myWiz != null) {
            // In the wizard, the switch version comes from the row the user selected in the name
            // panel's discovery table. It is read as a dotted string from the code-version column.
            SwitchWizardNamePanel namePanel = (SwitchWizardNamePanel) myWiz.getSwitchWizName().getPanelComponent();
            JTable discoverTable = namePanel.getDiscoverTable();
            DefaultTableModel model = (DefaultTableModel) discoverTable.getModel();
            int index = discoverTable.getSelectedRow();
            // With no row selected, swi keeps whatever version it already had.
            if (index != -1) {
                // The view row is converted to a model row so the right entry is read when the
                // table is sorted or filtered.
                int modelRow = discoverTable.convertRowIndexToModel(index);
                String strVersion = (String) model.getValueAt(modelRow, SwitchWizardNamePanel.CODEVERSION_COL);
                swi.setVersion(getSwiVersionFromString(strVersion));
            }
            // A new switch starts with its console disabled, so the Enable box and password fields
            // below come up off.
            swi.setConsoleEnabled(0);
        }

        jLabel_helpVNtage.setIcon(GlobalImages.help16);
        // This name overwrites the "macSrc" name set in initComponents. showHelpText only loads
        // the help text when the label's name is "vntag".
        jLabel_helpVNtage.setName("vntag");
        m_vntagHelp = "<html><b><u>VLAN TAG Detection Mode</u></b><br>"
                + "VN-Tag Detection Mode allows filtering and load balancing of<br>"
                + "the fields encapsulated in VN-Tagged frames, and optional<br>"
                + "removal of the VN-Tags (see Port Properties.)<br>"
                + "<br>"
                + "In VN-Tag Detection Mode, if the source and destination ports are<br>"
                + "on different blades the VN-Tags will always be removed.<br>"
                + "<br>"
                + "If VN-Tag Detection Mode is not enabled, VN-Tagged frames will pass<br>"
                + "through the system with VN-Tags intact.</html>";

        // Remembers the switch's current value before the combo is rebuilt, because
        // removeAllElements clears the selection.
        int selProp = swi.getLinkPropagation();
        ((DefaultComboBoxModel) jComboBoxLinkProp.getModel()).removeAllElements();
        // Adds each link-propagation entry and selects the one whose getValue matches. If nothing
        // matches, the first entry stays selected, since DefaultComboBoxModel selects the first
        // item added to an empty model.
        for (int i = 0; i < SwitchItemObjects.SwitchLinkProp.length; i++) {
            ((DefaultComboBoxModel) jComboBoxLinkProp.getModel()).addElement(SwitchItemObjects.SwitchLinkProp[i]);
            if (selProp == SwitchItemObjects.SwitchLinkProp[i].getValue()) {
                ((DefaultComboBoxModel) jComboBoxLinkProp.getModel()).setSelectedItem(SwitchItemObjects.SwitchLinkProp[i]);
            }
        }

        // In the byte packing used by getSwiVersionFromString, this threshold reads as 3.3.4.0.
        // updateData uses the same threshold before it writes the FabricPath mode.
        if (swi.getVersionLessBuild() < 0x03030400) {
            jCheckBoxCFP.setEnabled(false);
        }

        // Caps input at 50 characters for the switch name and 64 for each password field.
        xfmSwitchName.setTextLimit(50);
        consolePswd.setTextLimit(64);
        consolePswd1.setTextLimit(64);
        jCheckBoxEnable.setSelected(swi.getConsoleEnabled() == 1);

        consolePswd.setText(swi.getConsolePswd());
        consolePswd1.setText(swi.getConsolePswd());

        // With the console off, the password widgets start disabled.
        // jCheckBoxEnableActionPerformed turns them back on when Enable is ticked.
        if (swi.getConsoleEnabled() != 1) {
            consolePswd.setEnabled(false);
            consolePswd1.setEnabled(false);
            jLabelPswd.setEnabled(false);
            jLabelPswd1.setEnabled(false);
        }

        // Console settings are only editable when connected to the external server
        if (!GlobalVar.externalServer) {
            consolePswd.setEnabled(false);
            consolePswd1.setEnabled(false);
            jCheckBoxEnable.setEnabled(false);
            // Disabling a Swing container does not disable its children, so the widgets inside the
            // console panel are disabled one by one.
            jPanel4.setEnabled(false);
            jLabelPswd.setEnabled(false);
        }

        jCheckBoxEnable.setSelected(swi.getConsoleEnabled() == 1);
        // These are the baselines anyFieldsChanged compares the Enable box and password field
        // against.
        bEnabled = (swi.getConsoleEnabled() == 1);
        strConsolePswd = swi.getConsolePswd();

        // Index 0 is Normal and index 1 is Utilization. getSbladeProMode is used directly as the
        // index, so it must be 0 or 1: any other value besides -1 makes setSelectedIndex throw
        // IllegalArgumentException.
        jComboBoxSblade2Mode.removeAllItems();
        jComboBoxSblade2Mode.insertItemAt("Normal", 0);
        jComboBoxSblade2Mode.insertItemAt("Utilization", 1);
        jComboBoxSblade2Mode.setSelectedIndex(swi.getSbladeProMode());
        xfmMode.setSelected(swi.isSfmProExternalFabricMode());
        xfmSwitchName.setText(swi.getSfmProExternalFabricName());
        // This always enables the extended fabric box. The xfmModeActionPerformed call further
        // down locks it again on a 3912 with external fabric mode on.
        enableEFM();

        // Only the 3903 shows the extended fabric box. In the wizard it comes up ticked; in the
        // properties dialog it shows the switch's stored setting.
        if (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3903) {
            extFabricCheckBox.setVisible(true);
            if (myWiz != null) {
                extFabricCheckBox.setSelected(true);
            } else {
                extFabricCheckBox.setSelected(swi.isExtendedFabricMode());
            }

        } else {
            extFabricCheckBox.setVisible(false);
        }
        // The external fabric box appears only with the external server on a 3912 or 3903. The
        // name label and field appear only on the 3912.
        if (GlobalVar.externalServer
                && (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3912 || swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3903)) {
            xfmMode.setVisible(true);
            xfmSwitchNameLabel.setVisible(swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3912);
            xfmSwitchName.setVisible(swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3912);
        } else {
            xfmMode.setVisible(false);
            xfmSwitchNameLabel.setVisible(false);
            xfmSwitchName.setVisible(false);
        }

        // Both speed buttons start disabled and stay that way unless the TestStream branch below
        // turns them on.
        jRadioButton40G.setEnabled(false);
        jRadioButton10G.setEnabled(false);
        jRadioButton40G.setSelected(false);
        jRadioButton10G.setSelected(false);

        if (GlobalVar.isTestStream) {
            // With no 40G license only 10G can be chosen, and it is preselected. Otherwise both
            // are offered and the switch's auto mode picks one.
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_40_GE() == 0) {
                jRadioButton10G.setEnabled(true);
                jRadioButton10G.setSelected(true);
            } else {
                jRadioButton40G.setEnabled(true);
                jRadioButton10G.setEnabled(true);

                // An auto mode of 1 means 10G and any other value means 40G. updateData writes
                // this back as 0 for 40G and 1 for 10G.
                if (swi.getSbladeProAutoMode() == 1) {
                    jRadioButton10G.setSelected(true);
                } else {
                    jRadioButton40G.setSelected(true);
                }
            }
        }
        // Applies the model-specific locking for the current external fabric selection. A null
        // event is passed, which the handler never reads.
        xfmModeActionPerformed(null);
        // Outside the wizard, the external fabric controls are shown read-only.
        if (myWiz == null) {
            xfmMode.setEnabled(false);
            xfmSwitchNameLabel.setEnabled(false);
            xfmSwitchName.setEnabled(false);
        }

    }

    public int getSwiVersionFromString(String strVersion) {
        String[] versionArray = strVersion.split("\\.");
        int versionMajor = Integer.parseInt(versionArray[0]);
        int versionMinor = Integer.parseInt(versionArray[1]);
        int versionFeature = Integer.parseInt(versionArray[2]);
        int versionBuild = Integer.parseInt(versionArray[3]);
        return (versionMajor << 24) | (versionMinor << 16) | (versionFeature << 8) | versionBuild;
    }

    /**
     * Entry point for showing the panel. It fills the widgets through SetUpPanel, then hides or
     * relabels controls for the model and captures the baselines that anyFieldsChanged uses.
     */
    public void SetAppearance() {
        SetUpPanel();
        // Every model except HS_3200 and HS_6400 gets the S-Blade Pro, VN-Tag and FabricPath
        // controls. Those two models take the else branch, which hides them.
        if (swi.getModel() != SwitchConstants.I_SWITCH_MODEL_HS_3200 && swi.getModel() != SwitchConstants.I_SWITCH_MODEL_HS_6400) {
            jLabelLinkProp.setText("Default Link Propagation (S/S Pro-Blade):");
            jLabelLinkProp.setEnabled(true);
            jComboBoxLinkProp.setEnabled(true);
            // Versions below 0x04020000 drop "Default" from the mode label.
            if (swi.getVersion() < 0x04020000) {
                jLabel5.setText("S-Blade Pro Mode:");
            }
            // VN-Tag detection is turned off and hidden below 0x03020000. A version of 0 skips
            // this check, so the box stays available.
            if (swi.getVersionLessBuild() < 0x03020000 && swi.getVersion() != 0) {
                VNTagInspectCheckBox.setEnabled(false);
                VNTagInspectCheckBox.setSelected(false);
                jLabel_helpVNtage.setVisible(false);
            } else {
                if (swi.getVNTagInspectionMode() == SwitchConstants.I_VNTAG_INSPECTION_ENABLED) {
                    VNTagInspectCheckBox.setSelected(true);
                } else {
                    VNTagInspectCheckBox.setSelected(false);
                }
                VNTagInspectCheckBox.setVisible(true);
                jLabel_helpVNtage.setVisible(true);
            }
            linkReset = Integer.valueOf(swi.getLinkResetTime());
            Integer.toString(linkReset);
            // The link-propagation value is used directly as an index into SwitchLinkProp. The
            // value therefore has to equal its array position, or the lookup throws or picks the
            // wrong entry.
            linkProp = swi.getLinkPropagation();
            jComboBoxLinkProp.setSelectedItem(SwitchItemObjects.SwitchLinkProp[linkProp]);
            // These are the baselines for anyFieldsChanged. Because they are taken after
            // SetUpPanel, they reflect swi and not any wizard defaults shown in the widgets.
            vnTagInspectSelected = (swi.getVNTagInspectionMode() == SwitchConstants.I_VNTAG_INSPECTION_ENABLED);
            ciscoFabricPathEnabled = swi.getCiscoFabPthMode() == 1;
            sb2mode = swi.getSbladeProMode();
            extfabmode = swi.isExtendedFabricMode();
            // A disabled combo is pinned to "Normal" by xfmModeActionPerformed and keeps that.
            if (jComboBoxSblade2Mode.isEnabled()) {
                jComboBoxSblade2Mode.setSelectedIndex(sb2mode);
            }

            // Below 0x03030400 the FabricPath box is disabled and left unticked, which matches the
            // baseline when the stored mode is not 1.
            if (swi.getVersionLessBuild() >= 0x03030400) {
                jCheckBoxCFP.setSelected(swi.getCiscoFabPthMode() == 1);
            }

        } else {
            // The HS models show only the link-propagation combo. Their other baselines keep their
            // default values, so hidden widgets still take part in anyFieldsChanged.
            jLabelLinkProp.setText("Default Link Propagation:");

            linkProp = swi.getLinkPropagation();
            jComboBoxLinkProp.setSelectedItem(SwitchItemObjects.SwitchLinkProp[linkProp]);
            jComboBoxSblade2Mode.setVisible(false);
            extFabricCheckBox.setVisible(false);
            jLabel8.setVisible(false);
            jRadioButton40G.setVisible(false);
            jRadioButton10G.setVisible(false);
            jPanel4.setVisible(false);
            jCheckBoxCFP.setVisible(false);
            jLabel5.setVisible(false);
            VNTagInspectCheckBox.setVisible(false);
            jLabel_helpVNtage.setVisible(false);

        }
    }

    /**
     * Reports whether any control differs from what the switch held when SetAppearance ran. Each
     * check only sets the flag, so every comparison runs before the result is returned.
     */
    public boolean anyFieldsChanged() {
        boolean fChanged = false;

        // The combo index is compared with the stored value, relying on the same
        // index-equals-value mapping as SetAppearance.
        if (linkProp != jComboBoxLinkProp.getSelectedIndex()) {
            fChanged = true;
        }

        if (vnTagInspectSelected != VNTagInspectCheckBox.isSelected()) {
            fChanged = true;
        }

        if (ciscoFabricPathEnabled != jCheckBoxCFP.isSelected()) {
            fChanged = true;
        }

        if (bEnabled != jCheckBoxEnable.isSelected()) {
            fChanged = true;
        }

        // getPassword returns a char array, which is turned into a String to compare with the
        // baseline.
        String pswd = new String(consolePswd.getPassword());
        if (!strConsolePswd.equals(pswd)) {
            fChanged = true;
        }
        if (sb2mode != jComboBoxSblade2Mode.getSelectedIndex()) {
            fChanged = true;
        }
        if (extfabmode != extFabricCheckBox.isSelected()) {
            fChanged = true;
        }
        // These two compare with swi directly rather than a saved baseline. Once updateData has
        // written the widgets into swi, they no longer count as changed.
        if (swi.isSfmProExternalFabricMode() != xfmMode.isSelected()) {
            fChanged = true;
        }
        if(!swi.getSfmProExternalFabricName().equals(xfmSwitchName.getText())){
            fChanged = true;
        }
        
        // When neither speed button is selected, the panel counts as 10G.
        int autoMode = jRadioButton40G.isSelected() ? SwitchConstants.I_SWITCH_SBP_AUTO_40G : SwitchConstants.I_SWITCH_SBP_AUTO_10G;
        if (swi.getSbladeProAutoMode() != autoMode) {
            fChanged = true;
        }

        return fChanged;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Creates each widget before any layout or listener refers to it.
        buttonGroup1 = new ButtonGroup();
        jPanel5 = new JPanel();
        jPanel1 = new JPanel();
        jLabelLinkProp = new JLabel();
        jComboBoxLinkProp = new JComboBox<>();
        jLabel5 = new JLabel();
        jComboBoxSblade2Mode = new JComboBox<>();
        jLabel8 = new JLabel();
        jRadioButton40G = new JRadioButton();
        jRadioButton10G = new JRadioButton();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        jCheckBoxEnable = new JCheckBox();
        jLabelPswd = new JLabel();
        consolePswd = new ExtPasswordField();
        jLabelPswd1 = new JLabel();
        consolePswd1 = new ExtPasswordField();
        jCheckBoxCFP = new JCheckBox();
        VNTagInspectCheckBox = new JCheckBox();
        extFabricCheckBox = new JCheckBox();
        xfmMode = new JCheckBox();
        xfmSwitchNameLabel = new JLabel();
        jLabel_helpVNtage = new JLabel();
        xfmSwitchName = new ExtTextField();

        // jPanel5 fills this panel: link propagation and S-Blade rows at the top (jPanel1), and
        // fabric, VN-Tag, FabricPath and console controls below (jPanel2).
        jPanel5.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        jPanel5.setPreferredSize(new Dimension(420, 78));
        jPanel5.setLayout(new BorderLayout());

        jLabelLinkProp.setText("Default Link Propagation:");

        jLabel5.setText("Default S-Blade Pro Mode:");

        jLabel8.setText("Default S-Blade Pro QSFP Mode:");

        // The group keeps at most one speed button selected; selecting one deselects the other.
        buttonGroup1.add(jRadioButton40G);
        jRadioButton40G.setText("40G QSFP");

        buttonGroup1.add(jRadioButton10G);
        jRadioButton10G.setText("10G QSFP (4/10G)");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGap(1, 1, 1)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabelLinkProp, GroupLayout.PREFERRED_SIZE, 255, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jComboBoxLinkProp, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGap(23, 23, 23)
                            .addComponent(jRadioButton40G)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jRadioButton10G)))
                    .addGap(38, 38, 38)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jComboBoxSblade2Mode, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)))
        );
        // Forces both combos to the same width so the two columns line up.
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jComboBoxLinkProp, jComboBoxSblade2Mode});

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(jLabelLinkProp, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(jComboBoxLinkProp, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jComboBoxSblade2Mode, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(jRadioButton40G)
                        .addComponent(jRadioButton10G))
                    .addContainerGap(9, Short.MAX_VALUE))
        );

        jPanel5.add(jPanel1, BorderLayout.NORTH);

        // The console controls get their own titled panel, which the HS models hide entirely.
        jPanel4.setBorder(BorderFactory.createTitledBorder("Local Console"));

        jCheckBoxEnable.setText("Enable");
        // Ticking or unticking Enable toggles the password widgets through
        // jCheckBoxEnableActionPerformed.
        jCheckBoxEnable.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxEnableActionPerformed(evt);
            }
        });

        jLabelPswd.setText("Password:");

        jLabelPswd1.setText("Confirm Password:");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jCheckBoxEnable, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabelPswd, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabelPswd1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(consolePswd1, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE)
                        .addComponent(consolePswd, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGap(110, 110, 110))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jCheckBoxEnable)
                        .addComponent(jLabelPswd)
                        .addComponent(consolePswd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabelPswd1)
                        .addComponent(consolePswd1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(-1, Short.MAX_VALUE))
        );

        jCheckBoxCFP.setText("Enable Cisco FabricPath header stripping");
        jCheckBoxCFP.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxCFPActionPerformed(evt);
            }
        });

        VNTagInspectCheckBox.setText("Enable VN-Tag Detection Mode");
        VNTagInspectCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                VNTagInspectCheckBoxActionPerformed(evt);
            }
        });

        extFabricCheckBox.setText("Enable S-Blade Pro Extended Fabric Mode");
        extFabricCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                extFabricCheckBoxActionPerformed(evt);
            }
        });

        xfmMode.setText("SFM Pro External Fabric Mode");
        xfmMode.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                xfmModeActionPerformed(evt);
            }
        });

        xfmSwitchNameLabel.setText("3903 Switch Name:");

        jLabel_helpVNtage.setToolTipText("");
        jLabel_helpVNtage.setMaximumSize(new Dimension(16, 16));
        jLabel_helpVNtage.setMinimumSize(new Dimension(16, 16));
        // SetUpPanel later renames this label to "vntag", which is the name showHelpText checks
        // for.
        jLabel_helpVNtage.setName("macSrc");
        jLabel_helpVNtage.setPreferredSize(new Dimension(16, 16));
        // Entering the icon shows the help popup and leaving it hides it. A click toggles it, so
        // clicking while it is showing closes it.
        jLabel_helpVNtage.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel_helpVNtagejLabel_helpVlanMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                jLabel_helpVNtageMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                jLabel_helpVNtagejLabel_helpVlanMouseExited(evt);
            }
        });

        // Rows run from top to bottom: external fabric box, 3903 name row, extended fabric box,
        // VN-Tag box with help icon, FabricPath box, console panel.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(xfmMode, GroupLayout.PREFERRED_SIZE, 290, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addGap(21, 21, 21)
                            .addComponent(xfmSwitchNameLabel, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(xfmSwitchName, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jCheckBoxCFP, GroupLayout.PREFERRED_SIZE, 328, GroupLayout.PREFERRED_SIZE)
                        .addComponent(extFabricCheckBox, GroupLayout.PREFERRED_SIZE, 290, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(VNTagInspectCheckBox, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel_helpVNtage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 557, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                    .addComponent(xfmMode)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(xfmSwitchNameLabel)
                        .addComponent(xfmSwitchName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(extFabricCheckBox)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(VNTagInspectCheckBox)
                        .addComponent(jLabel_helpVNtage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jCheckBoxCFP)
                    .addGap(18, 18, 18)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(37, Short.MAX_VALUE))
        );

        // The fabric and console block fills the space left below jPanel1.
        jPanel5.add(jPanel2, BorderLayout.CENTER);

        // A single column holds jPanel5, which stretches with the panel.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 564, Short.MAX_VALUE)
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents

    /**
     * Ticking does nothing at once; updateData reads the box state when saving.
     */
    private void VNTagInspectCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_VNTagInspectCheckBoxActionPerformed

    }//GEN-LAST:event_VNTagInspectCheckBoxActionPerformed

    /**
     * Keeps all four password widgets enabled exactly when Enable is ticked.
     */
    private void jCheckBoxEnableActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxEnableActionPerformed
        jLabelPswd.setEnabled(jCheckBoxEnable.isSelected());
        jLabelPswd1.setEnabled(jCheckBoxEnable.isSelected());
        consolePswd.setEnabled(jCheckBoxEnable.isSelected());
        consolePswd1.setEnabled(jCheckBoxEnable.isSelected());
    }//GEN-LAST:event_jCheckBoxEnableActionPerformed

    /**
     * The FabricPath choice is only read in updateData and anyFieldsChanged.
     */
    private void jCheckBoxCFPActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxCFPActionPerformed
    }//GEN-LAST:event_jCheckBoxCFPActionPerformed

    /**
     * Warns only when the box becomes ticked. The dialog is parented to the wizard's dialog when
     * there is one, otherwise to the properties dialog.
     */
    private void extFabricCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_extFabricCheckBoxActionPerformed
        if (extFabricCheckBox.isSelected()) {
            String msg = "S-Blade Pro Extended Fabric Mode uses shared resources to increase the number of connections between  \n"
                    + "standard Layer-1 ports.  In order to maximize Extended Fabric Mode, it is recommended that:   \n"
                    + "     1. Connections between Smart ports and Standard Layer-1 ports be kept to a minimum.\n"
                    + "     2. Port Utilization metrics are not enabled on standard Layer-1 ports.";
            if (myWiz != null) {
                JOptionPane.showMessageDialog(myWiz.getDialog(), msg, "WARNING",
                        JOptionPane.WARNING_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(myProp, msg, "WARNING",
                        JOptionPane.WARNING_MESSAGE);
            }
        }
    }//GEN-LAST:event_extFabricCheckBoxActionPerformed

    /**
     * mouseEntered has usually already opened the popup, so this call through showHelpText's
     * toggle normally closes it.
     */
    private void jLabel_helpVNtagejLabel_helpVlanMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel_helpVlanMouseClicked
        showHelpText(evt);
    }//GEN-LAST:event_jLabel_helpVlanMouseClicked

    private void jLabel_helpVNtageMouseEntered(MouseEvent evt) {//GEN-FIRST:event_jLabel_helpVNtageMouseEntered
        showHelpText(evt);
    }//GEN-LAST:event_jLabel_helpVNtageMouseEntered

    /**
     * Closes the popup when the pointer leaves; nothing happens if none is open.
     */
    private void jLabel_helpVNtagejLabel_helpVlanMouseExited(MouseEvent evt) {//GEN-FIRST:event_jLabel_helpVlanMouseExited
        hideHelpText();
    }//GEN-LAST:event_jLabel_helpVlanMouseExited

    /**
     * Applies the locks that external fabric mode puts on other controls. SetUpPanel runs it once
     * with a null event, and a checkbox click runs it again.
     */
    private void xfmModeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_xfmModeActionPerformed
        // On a 3912, external fabric mode needs a 3903 switch name and forces extended fabric on
        // and locked. Turning the mode off clears the name and unlocks the box without unticking
        // it.
        if (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3912) {
            if (xfmMode.isSelected()) {
                xfmSwitchName.setEnabled(true);
                extFabricCheckBox.setSelected(true);
                extFabricCheckBox.setEnabled(false);
            } else {
                xfmSwitchName.setEnabled(false);
                xfmSwitchName.setText("");
                extFabricCheckBox.setEnabled(true);
            }
        } else if (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3903) {
            if (xfmMode.isSelected()) {
                jRadioButton10G.setSelected(true);
                jRadioButton40G.setSelected(false);
                jRadioButton10G.setEnabled(false);
                jRadioButton40G.setEnabled(false);
            } else {
                jRadioButton10G.setEnabled(true);
                jRadioButton40G.setEnabled(true);
            }
        }
        
        // On both models, external fabric mode pins the S-Blade Pro mode to Normal (index 0) and
        // disables the combo. That is why SetAppearance only restores the stored mode when the
        // combo is enabled.
        if (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3912 || swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3903) {
            if (xfmMode.isSelected()) {
                jComboBoxSblade2Mode.setEnabled(false);
                jComboBoxSblade2Mode.setSelectedIndex(0);
            } else {
                jComboBoxSblade2Mode.setEnabled(true);
            }
        }
        
    }//GEN-LAST:event_xfmModeActionPerformed

    /**
     * Toggles a popup tooltip next to the pointer. If one is already open it is hidden instead, so
     * successive calls alternate between show and hide.
     */
    private void showHelpText(MouseEvent evt) {
        Component c = evt.getComponent();
        String n = c.getName();
        // The box assumed for the popup is 430 by 220 pixels, used to keep it on screen.
        int bufferWidth = 430;
        int bufferHeight = 220;

        if (m_toolTip == null) {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int width = (int) screenSize.getWidth();
            int height = (int) screenSize.getHeight();

            // createToolTip is inherited from JComponent, so the tip takes this panel's look.
            JToolTip tp = createToolTip();
            PopupFactory popupFactory = PopupFactory.getSharedInstance();

            // Only a component named "vntag" loads the help text. Any other name would show an
            // empty tip.
            if (n.equalsIgnoreCase("vntag")) {
                c = jLabel_helpVNtage;
                tp.setTipText(m_vntagHelp);
            }

            // The popup sits 3 pixels right of the pointer and flips left or up when the box would
            // cross the screen edge. For example, on a 1920-wide screen with the pointer at
            // x=1600, 1600+430 is 2030, which is past 1920, so x becomes 1600+3-430 = 1173.
            m_toolTip = popupFactory.getPopup(c,
                    tp,
                    evt.getXOnScreen() + 3 + (((evt.getXOnScreen() + bufferWidth) > width) ? -bufferWidth : 0),
                    evt.getYOnScreen() + (((evt.getYOnScreen() + bufferHeight) > height) ? -bufferHeight : 0));
            m_toolTip.show();
        } else {
            m_toolTip.hide();
            m_toolTip = null;
        }

    }

    /**
     * Hides the open popup and clears m_toolTip so the next showHelpText opens a new one.
     */
    private void hideHelpText() {
        if (m_toolTip != null) {
            m_toolTip.hide();
            m_toolTip = null;
        }
    }

    /**
     * Always turns the extended fabric box on. Model-specific locking is left to
     * xfmModeActionPerformed.
     */
    private void enableEFM() {

        extFabricCheckBox.setEnabled(true);

    }

    /**
     * Writes the controls into swi and returns true, or shows an error and returns false. Settings
     * written before a failing check stay on swi: for example, link propagation is already stored
     * when a password mismatch is reported.
     */
    @Override
    public boolean updateData() {
        boolean ret = false;
        // The combo index is stored as the link-propagation value, the same index-equals-value
        // mapping used when loading.
        Integer linkProp = jComboBoxLinkProp.getSelectedIndex();
        swi.setLinkPropagation(linkProp);
        
        // Going from Utilization (1) to Normal (0) is refused while any probe is active. The check
        // runs before setSbladeProMode, so the stored mode is unchanged on refusal.
        if((swi.getSbladeProMode() == 1) && jComboBoxSblade2Mode.getSelectedIndex() == 0){
            ArrayList<Probe> probes = GlobalVar.SystemData.getAllProbes();
            for (int i = 0; i < probes.size(); i++) {
                if (probes.get(i).isActive()) {
                    JOptionPane.showMessageDialog(this, "Revising S-Blade Pro Mode from Utilization to Normal requires all port scanners to be deactivated!", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        
        swi.setSbladeProMode(jComboBoxSblade2Mode.getSelectedIndex());
        // 40G is stored as 0 and anything else as 1, the reverse of how SetUpPanel maps auto mode
        // 1 to 10G.
        swi.setSbladeProAutoMode(jRadioButton40G.isSelected()? 0 : 1);
        
        swi.setExtendedFabricMode(extFabricCheckBox.isSelected());

        swi.setSfmProExternalFabricMode(xfmMode.isSelected());
        // Only the 3912 needs a name in external fabric mode; a 3903 may leave it blank.
        if (xfmMode.isSelected()) {
            if ((swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3912) && xfmSwitchName.getText().isEmpty()) {
                JOptionPane.showMessageDialog(this, "Must specify a 3903 Switch Name!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;

            }
        }
        // The name is written even with the mode off. On a 3912, turning the mode off already
        // blanked the field.
        swi.setSfmProExternalFabricName(xfmSwitchName.getText());

        swi.setVNTagInspectionMode(VNTagInspectCheckBox.isSelected() ? SwitchConstants.I_VNTAG_INSPECTION_ENABLED : SwitchConstants.I_VNTAG_INPSECTION_DISABLED);

        // A 3912 gets 8 backplane blades and every other model 0.
        if (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3912) {
            swi.setNumBackPlaneBlades(8);
        } else {
            swi.setNumBackPlaneBlades(0);
        }

        // ret is set here, but the console checks below can still return false.
        ret = true;
        swi.setVerifyHW(0);

        // Console settings are only saved with the external server. The password is stored before
        // it is checked, so a rejected entry is already on swi.
        if (GlobalVar.externalServer) {
            swi.setConsoleEnabled(jCheckBoxEnable.isSelected() ? 1 : 0);
            String strPswd = new String(consolePswd.getPassword());
            String strPswd1 = new String(consolePswd1.getPassword());

            swi.setConsolePswd(strPswd);
            if (jCheckBoxEnable.isSelected()) {
                // An empty password is rejected only when the console is enabled. Both fields must
                // then match exactly.
                if (strPswd.isEmpty()) {
                    JOptionPane.showMessageDialog(this, "Must enter a password when console is enabled!", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                } else {
                    if (!strPswd.equals(strPswd1)) {
                        JOptionPane.showMessageDialog(this, "Passwords do not match!", "ERROR", JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                }

            }
        }

        // At or above 0x03030400, a ticked box stores 1 and an unticked one 2. Below that, the
        // stored FabricPath mode is left as it was.
        if (swi.getVersionLessBuild() >= 0x03030400) {
            if (jCheckBoxCFP.isSelected()) {
                swi.setCiscoFabPthMode(1);
            } else {
                swi.setCiscoFabPthMode(2);
            }
        }

        return ret;

    }

    /**
     * Searches balance_type in order and returns the first entry whose value equals lb, or null
     * when none does.
     */
    public ItemObject findBalanceItemObject(int lb) {
        for (int i = 0; i < SwitchItemObjects.balance_type.length; i++) {
            if (lb == SwitchItemObjects.balance_type[i].getValue()) {
                return SwitchItemObjects.balance_type[i];
            }
        }
        return null;

    }



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox VNTagInspectCheckBox;
    /**
     * Links the two QSFP speed buttons so only one can be selected.
     */
    private ButtonGroup buttonGroup1;
    private ExtPasswordField consolePswd;
    private ExtPasswordField consolePswd1;
    private JCheckBox extFabricCheckBox;
    private JCheckBox jCheckBoxCFP;
    private JCheckBox jCheckBoxEnable;
    private JComboBox jComboBoxLinkProp;
    private JComboBox jComboBoxSblade2Mode;
    private JLabel jLabel5;
    private JLabel jLabel8;
    private JLabel jLabelLinkProp;
    private JLabel jLabelPswd;
    private JLabel jLabelPswd1;
    private JLabel jLabel_helpVNtage;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JRadioButton jRadioButton10G;
    private JRadioButton jRadioButton40G;
    private JCheckBox xfmMode;
    private ExtTextField xfmSwitchName;
    private JLabel xfmSwitchNameLabel;
    // End of variables declaration//GEN-END:variables
    private Switch swi = null;
    public JLabel lastHeaderRenderer = null;
    /**
     * Set when the panel runs inside the wizard. Several methods branch on whether it is null, so
     * it also decides whether wizard defaults and editable external fabric controls apply.
     */
    private SwitchWizard myWiz = null;
    /**
     * Parent for dialogs when the panel is not inside the wizard.
     */
    private PropertiesDialog myProp = null;
    /**
     * Baselines from SetAppearance: linkProp, sb2mode, extfabmode, ciscoFabricPathEnabled and
     * vnTagInspectSelected. anyFieldsChanged compares the widgets against them.
     */
    private int linkProp;
    private int sb2mode;
    private int linkReset;
    private boolean extfabmode;
    private boolean ciscoFabricPathEnabled;
    private boolean vnTagInspectSelected;
    /**
     * Console baselines taken in SetUpPanel. strConsolePswd stays null until then, so
     * anyFieldsChanged needs SetUpPanel to have run first.
     */
    private boolean bEnabled;
    private String strConsolePswd;
    /**
     * The help popup currently shown, or null. showHelpText and hideHelpText use it to tell
     * whether one is open.
     */
    private javax.swing.Popup m_toolTip = null;
    /**
     * HTML help text for the VN-Tag icon, filled in by SetUpPanel.
     */
    private String m_vntagHelp = "";
}
