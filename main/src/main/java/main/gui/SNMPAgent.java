package main.gui;

import ipath.cmds.ReviseSNMPAgentConfigCmd;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;

import main.global.GlobalVar;

import project.api.data.SNMPAgentConfigParm;

public class SNMPAgent extends PropertiesPanel
{
    
    /** Creates new form SNMPAgent */
    public SNMPAgent(String swName, int swid)
    {
          
        initComponents();
	mySwiId = swid;
	
	jTextFieldSystemLocation.setDocument (new jTextFieldMaxLength(255));
	jTextFieldSystemContact.setDocument (new jTextFieldMaxLength(255));
	jTextFieldSNMPv1v2cCommunityName.setDocument (new jTextFieldMaxLength(255));
	jPasswordFieldAuthenticationOldPassword.setDocument (new jTextFieldMaxLength(32));
	jPasswordFieldAuthenticationNewPassword.setDocument (new jTextFieldMaxLength(32));
	jPasswordFieldAuthenticationVerifyPassword.setDocument (new jTextFieldMaxLength(32));
	jPasswordFieldPrivacyOldPassword.setDocument (new jTextFieldMaxLength(32));
	jPasswordFieldPrivacyNewPassword.setDocument (new jTextFieldMaxLength(32));
	jPasswordFieldPrivacyVerifyPassword.setDocument (new jTextFieldMaxLength(32));

        jTextFieldSystemLocation.setText("Anytown, ST");
        jTextFieldSystemContact.setText("support@vendor.example");
        jTextFieldSNMPv1v2cCommunityName.setText("public");
        jTextFieldSNMPv3UserName.setText("Administrator");

        modifiedSNMPAgentEnableSNMPWarn           = "";
        modifiedSNMPAgentSystemLocationWarn       = "";
        modifiedSNMPAgentSystemContactWarn        = "";
        modifiedSNMPAgentCommunityNameWarn        = "";
        modifiedSNMPAgentUserNameWarn             = "";
        modifiedSNMPAgentAuthenticationProtocolWarn      = "";
        modifiedSNMPAgentAuthenticationPasswordWarn      = "";
        modifiedSNMPAgentPrivacyProtocolWarn      = "";
        modifiedSNMPAgentPrivacyPasswordWarn      = "";

	jTextFieldSNMPv3UserName.setEditable(false);
        if (GlobalVar.currentUser.getSecurityLevel().equals("Administrator"))
        {
            jPasswordFieldAuthenticationOldPassword.setEditable(false);
            jPasswordFieldPrivacyOldPassword.setEditable(false);
        }

        if (!GlobalVar.externalServer || swName.isEmpty() || !swName.equals("$$**$$")) 
        {
            jLabelMessage.setVisible(false);
            GUIRepaint();
        }
    }

    public void enableDisableSNMPv3Field(boolean enable)
    {
        if (enable)
            jPanelSNMPv3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0), 1),
                "SNMPv3 Specific"));
        else
            jPanelSNMPv3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new java.awt.Color(192, 192, 192), 1),
                "SNMPv3 Specific", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(192, 192, 192)));

        jLabelSystemLocation.setEnabled(enable || jCheckBoxSNMPv1v2c.isSelected());
        jTextFieldSystemLocation.setEnabled(enable || jCheckBoxSNMPv1v2c.isSelected());
        jLabelSystemContact.setEnabled(enable || jCheckBoxSNMPv1v2c.isSelected());
        jTextFieldSystemContact.setEnabled(enable || jCheckBoxSNMPv1v2c.isSelected());
        jComboBoxAuthenticationProtocol.setEnabled(enable);
        jComboBoxPrivacyProtocol.setEnabled(enable);
        jLabelAuthenticationNewPassword.setEnabled(enable);
        jLabelAuthenticationOldPassword.setEnabled(enable);
        jLabelAuthenticationProtocol.setEnabled(enable);
        jLabelAuthenticationVerifyPassword.setEnabled(enable);
        jLabelPrivacyNewPassword.setEnabled(enable);
        jLabelPrivacyOldPassword.setEnabled(enable);
        jLabelPrivacyProtocol.setEnabled(enable);
        jLabelPrivacyVerifyPassword.setEnabled(enable);
        jLabelSNMPv3UserName.setEnabled(enable);
        jPasswordFieldAuthenticationNewPassword.setEnabled(enable);
        jPasswordFieldAuthenticationOldPassword.setEnabled(enable);
        jPasswordFieldAuthenticationVerifyPassword.setEnabled(enable);
        jPasswordFieldPrivacyNewPassword.setEnabled(enable);
        jPasswordFieldPrivacyOldPassword.setEnabled(enable);
        jPasswordFieldPrivacyVerifyPassword.setEnabled(enable);
        jTextFieldSNMPv3UserName.setEnabled(enable);
        jCheckBoxSNMPShowPasswords.setEnabled(enable);
    }

    public void enableDisableSNMPv1v2cField(boolean enable)
    {
        if (enable)
            jPanelSNMPv1v2c.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0), 1),
                "SNMPv1/v2c Specific"));
        else
            jPanelSNMPv1v2c.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new java.awt.Color(192, 192, 192), 1),
                "SNMPv1/v2c Specific", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(192, 192, 192)));

        jLabelSystemLocation.setEnabled(enable || jCheckBoxSNMPv3.isSelected());
        jTextFieldSystemLocation.setEnabled(enable || jCheckBoxSNMPv3.isSelected());
        jLabelSystemContact.setEnabled(enable || jCheckBoxSNMPv3.isSelected());
        jTextFieldSystemContact.setEnabled(enable || jCheckBoxSNMPv3.isSelected());
        jTextFieldSNMPv1v2cCommunityName.setEnabled(enable);
        jLabelSNMPv1v2cCommunityName.setEnabled(enable);
    }

    public void onOk()
    {
        snmpAgentCfg.setSNMPAgentEnable(snmpAgentEnableChkStatus);
        snmpAgentCfg.setSNMPAgentSystemLocation(jTextFieldSystemLocation.getText());
        snmpAgentCfg.setSNMPAgentSystemContact(jTextFieldSystemContact.getText());
        snmpAgentCfg.setSNMPAgentCommunityName(jTextFieldSNMPv1v2cCommunityName.getText());
        snmpAgentCfg.setSNMPAgentUsername(jTextFieldSNMPv3UserName.getText());
        snmpAgentCfg.setSNMPAgentAuthenticationProtocol(jComboBoxAuthenticationProtocol.getSelectedIndex());
        snmpAgentCfg.setSNMPAgentAuthenticationPassword(authNewPasswd);
        snmpAgentCfg.setSNMPAgentAuthenticationOldPassword(authOldPasswd);
        snmpAgentCfg.setSNMPAgentPrivacyProtocol(jComboBoxPrivacyProtocol.getSelectedIndex());
        snmpAgentCfg.setSNMPAgentPrivacyPassword(privcyNewPasswd);
        snmpAgentCfg.setSNMPAgentPrivacyOldPassword(privcyOldPasswd);
        snmpAgentCfg.setSNMPAgentSwitchName(snmpAgentSwitchName);
        snmpAgentCfg.setSNMPAgentConfOverWrite(snmpAgentConfOverWrite);
        snmpAgentCfg.setSNMPAgentEnableSNMPWarn(modifiedSNMPAgentEnableSNMPWarn);
        snmpAgentCfg.setSNMPAgentSystemLocationWarn(modifiedSNMPAgentSystemLocationWarn);
        snmpAgentCfg.setSNMPAgentSystemContactWarn(modifiedSNMPAgentSystemContactWarn);
        snmpAgentCfg.setSNMPAgentCommunityNameWarn(modifiedSNMPAgentCommunityNameWarn);
        snmpAgentCfg.setSNMPAgentAuthenticationProtocolWarn(modifiedSNMPAgentAuthenticationProtocolWarn);
        snmpAgentCfg.setSNMPAgentAuthenticationPasswordWarn(modifiedSNMPAgentAuthenticationPasswordWarn);
        snmpAgentCfg.setSNMPAgentPrivacyProtocolWarn(modifiedSNMPAgentPrivacyProtocolWarn);
        snmpAgentCfg.setSNMPAgentPrivacyPasswordWarn(modifiedSNMPAgentPrivacyPasswordWarn);

        ReviseSNMPAgentConfigCmd cfgAgentCmd = new ReviseSNMPAgentConfigCmd(this);
        cfgAgentCmd.Execute(GlobalVar.serverHandle, mySwiId, snmpAgentCfg);
    }

    public boolean fieldsChanged()
    {
        boolean bStatus = false;

        snmpAgentEnableChkStatus = (jCheckBoxSNMPv3.isSelected() && jCheckBoxSNMPv1v2c.isSelected()) ? 3 : 
                                        ((!jCheckBoxSNMPv3.isSelected() && jCheckBoxSNMPv1v2c.isSelected()) ? 2 : 
                                        ((jCheckBoxSNMPv3.isSelected() && !jCheckBoxSNMPv1v2c.isSelected()) ? 1 : 0));

        if (snmpAgentEnableChkStatus != oldSNMPAgentEnable)
        {
            modifiedSNMPAgentEnableSNMPWarn = "Enable SNMP";
            bStatus = true;
        }
        if (!jTextFieldSystemLocation.getText().equals(oldSNMPAgentSystemLocation))
        {
            modifiedSNMPAgentSystemLocationWarn = "System Location";
            bStatus = true;
        }
        if (!jTextFieldSystemContact.getText().equals(oldSNMPAgentSystemContact))
        {
            modifiedSNMPAgentSystemContactWarn = "System Contact";
            bStatus = true;
        }
        if (!jTextFieldSNMPv1v2cCommunityName.getText().equals(oldSNMPAgentSNMPv1v2cCommunityName))
        {
            modifiedSNMPAgentCommunityNameWarn = "Community Name";
            bStatus = true;
        }
        if (jComboBoxAuthenticationProtocol.getSelectedIndex() != oldSNMPAgentAuthenticationProtocol)
        {
            modifiedSNMPAgentAuthenticationProtocolWarn = "Authentication Protocol";
            bStatus = true;
        }
        if (jComboBoxPrivacyProtocol.getSelectedIndex() != oldSNMPAgentPrivacyProtocol)
        {
            modifiedSNMPAgentPrivacyProtocolWarn = "Privacy Protocol";
            bStatus = true;
        }

        if (!authOldPasswd.isEmpty())
        {
            modifiedSNMPAgentAuthenticationPasswordWarn = "Authentication Password";
            bStatus = true;
        }

        if (authNewPasswd.length() > 0)
        {
            modifiedSNMPAgentAuthenticationPasswordWarn = "Authentication Password";
            bStatus = true;
        }

        if (!privcyOldPasswd.isEmpty())
        {
            modifiedSNMPAgentPrivacyPasswordWarn = "Privacy Password";
            bStatus = true;
        }

        if (privcyNewPasswd.length() > 0)
        {
            modifiedSNMPAgentPrivacyPasswordWarn = "Privacy Password";
            bStatus = true;
        }

        return bStatus;
    }

    public boolean fieldsOk()
    {
        authOldPasswd = new String(jPasswordFieldAuthenticationOldPassword.getPassword());
        authNewPasswd = new String(jPasswordFieldAuthenticationNewPassword.getPassword());
        authVerifyPasswd = new String(jPasswordFieldAuthenticationVerifyPassword.getPassword());
        privcyOldPasswd = new String(jPasswordFieldPrivacyOldPassword.getPassword());
        privcyNewPasswd = new String(jPasswordFieldPrivacyNewPassword.getPassword());
        privcyVerifyPasswd = new String(jPasswordFieldPrivacyVerifyPassword.getPassword());

        if (jTextFieldSystemLocation.isEditable() && jTextFieldSystemLocation.getText().isEmpty())
        {
            JOptionPane.showMessageDialog(this, "System Location must be specified!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (jTextFieldSystemContact.isEditable() && jTextFieldSystemContact.getText().isEmpty())
        {
            JOptionPane.showMessageDialog(this, "System Contact must be specified!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (jCheckBoxSNMPv1v2c.isSelected() && jTextFieldSNMPv1v2cCommunityName.isEditable() && jTextFieldSNMPv1v2cCommunityName.getText().isEmpty())
        {
            JOptionPane.showMessageDialog(this, "Community Name must be specified!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (jPasswordFieldAuthenticationOldPassword.isEditable() && !authOldPasswd.isEmpty())
        {
            if (authOldPasswd.length() < 8 || authNewPasswd.length() < 8 || authVerifyPasswd.length() < 8)
            {
                JOptionPane.showMessageDialog(this, "All Authentication Passwords must be a minimum length of 8 characters!"
                    , "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            if (!authNewPasswd.equals(authVerifyPasswd))
            {
                JOptionPane.showMessageDialog(this, "New and Verify Authentication Passwords do not match!", "ERROR"
                        , JOptionPane.ERROR_MESSAGE);
                return false;
            }

            if (!authOldPasswd.equals(oldSNMPAgentAuthenticationOldPassword))
            {
                JOptionPane.showMessageDialog(this, "Authentication Old Password does not match with existing password!", "ERROR"
                    , JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        if (jPasswordFieldAuthenticationOldPassword.isEditable() && authOldPasswd.isEmpty()
            && (!authNewPasswd.isEmpty() || !authVerifyPasswd.isEmpty()))
        {
           JOptionPane.showMessageDialog(this, "All Authentication Passwords must be a minimum length of 8 characters!"
                , "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (jPasswordFieldPrivacyOldPassword.isEditable() && !privcyOldPasswd.isEmpty())
        {
            if (privcyOldPasswd.length() < 8 || privcyNewPasswd.length() < 8 || privcyVerifyPasswd.length() < 8)
            {
                JOptionPane.showMessageDialog(this, "All Privacy Passwords must be a minimum length of 8 characters!"
                    , "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            if (!privcyNewPasswd.equals(privcyVerifyPasswd))
            {
                JOptionPane.showMessageDialog(this, "New and Verify Privacy Passwords do not match!", "ERROR"
                        , JOptionPane.ERROR_MESSAGE);
                return false;
            }

            if (!privcyOldPasswd.equals(oldSNMPAgentPrivacyOldPassword))
            {
                JOptionPane.showMessageDialog(this, "Privacy Old Password does not match with existing password!", "ERROR"
                    , JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        if (jPasswordFieldPrivacyOldPassword.isEditable() && privcyOldPasswd.isEmpty()
            && (!privcyNewPasswd.isEmpty() || !privcyVerifyPasswd.isEmpty()))
        {
           JOptionPane.showMessageDialog(this, "All Privacy Passwords must be a minimum length of 8 characters!"
                , "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }



        if (!jPasswordFieldAuthenticationOldPassword.isEditable() && jPasswordFieldAuthenticationNewPassword.isEditable()
            && (!authNewPasswd.isEmpty() || !authVerifyPasswd.isEmpty()))
        {
            if (!authNewPasswd.isEmpty() && authNewPasswd.length() < 8)
            {
                JOptionPane.showMessageDialog(this, "All Authentication Passwords must be a minimum length of 8 characters!"
                    , "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            if (!authVerifyPasswd.isEmpty() && authVerifyPasswd.length() < 8)
            {
                JOptionPane.showMessageDialog(this, "All Authentication Passwords must be a minimum length of 8 characters!"
                    , "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            if (!authNewPasswd.equals(authVerifyPasswd))
            {
                JOptionPane.showMessageDialog(this, "New and Verify Authentication Passwords do not match!", "ERROR"
                        , JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        if (!jPasswordFieldPrivacyOldPassword.isEditable() && jPasswordFieldPrivacyNewPassword.isEditable()
            && (!privcyNewPasswd.isEmpty() || !privcyVerifyPasswd.isEmpty()))
        {
            if (!privcyNewPasswd.isEmpty() && privcyNewPasswd.length() < 8)
            {
                JOptionPane.showMessageDialog(this, "All Privacy Passwords must be a minimum length of 8 characters!"
                    , "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            if (!privcyVerifyPasswd.isEmpty() && privcyVerifyPasswd.length() < 8)
            {
                JOptionPane.showMessageDialog(this, "All Privacy Passwords must be a minimum length of 8 characters!"
                    , "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            if (!privcyNewPasswd.equals(privcyVerifyPasswd))
            {
                JOptionPane.showMessageDialog(this, "New and Verify Privacy Passwords do not match!", "ERROR"
                        , JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    public boolean warnUser()
    {
        if (!GlobalVar.externalServer)
            return true;

        snmpAgentConfOverWrite = 0;
        boolean bWarnUser = false;
        String warningText = "";
        int warnCount = 0;

        if (!modifiedSNMPAgentEnableSNMPWarn.isEmpty())
        {
            warningText += modifiedSNMPAgentEnableSNMPWarn;
            bWarnUser = true;
            ++warnCount;
        }
        if (!modifiedSNMPAgentSystemLocationWarn.isEmpty())
        {
            if (warnCount > 0)
            {
                if (modifiedSNMPAgentSystemContactWarn.isEmpty() && modifiedSNMPAgentCommunityNameWarn.isEmpty() &&
                    modifiedSNMPAgentAuthenticationProtocolWarn.isEmpty() && modifiedSNMPAgentAuthenticationPasswordWarn.isEmpty() &&
                    modifiedSNMPAgentPrivacyProtocolWarn.isEmpty()  && modifiedSNMPAgentPrivacyPasswordWarn.isEmpty())
                    warningText += " and ";
                else
                    warningText += ", ";
            }
            warningText += modifiedSNMPAgentSystemLocationWarn;
            bWarnUser = true;
            ++warnCount;
        }
        if (!modifiedSNMPAgentSystemContactWarn.isEmpty())
        {
            if (warnCount > 0)
            {
                if (modifiedSNMPAgentCommunityNameWarn.isEmpty() &&
                    modifiedSNMPAgentAuthenticationProtocolWarn.isEmpty() && modifiedSNMPAgentAuthenticationPasswordWarn.isEmpty() &&
                    modifiedSNMPAgentPrivacyProtocolWarn.isEmpty() && modifiedSNMPAgentPrivacyPasswordWarn.isEmpty())
                    warningText += " and ";
                else
                    warningText += ", ";
            }
            warningText += modifiedSNMPAgentSystemContactWarn;
            bWarnUser = true;
            ++warnCount;
        }
        if (!modifiedSNMPAgentCommunityNameWarn.isEmpty())
        {
            if (warnCount > 0)
            {
                if (modifiedSNMPAgentAuthenticationProtocolWarn.isEmpty() && modifiedSNMPAgentAuthenticationPasswordWarn.isEmpty() &&
                    modifiedSNMPAgentPrivacyProtocolWarn.isEmpty() && modifiedSNMPAgentPrivacyPasswordWarn.isEmpty())
                    warningText += " and ";
                else
                    warningText += ", ";
            }
            warningText += modifiedSNMPAgentCommunityNameWarn;
            bWarnUser = true;
            ++warnCount;
        }
        if (!modifiedSNMPAgentAuthenticationProtocolWarn.isEmpty())
        {
            if (warnCount > 0)
            {
                if (modifiedSNMPAgentAuthenticationPasswordWarn.isEmpty() && modifiedSNMPAgentPrivacyProtocolWarn.isEmpty()
                    && modifiedSNMPAgentPrivacyPasswordWarn.isEmpty())
                    warningText += " and ";
                else
                    warningText += ", ";
            }
            warningText += modifiedSNMPAgentAuthenticationProtocolWarn;
            bWarnUser = true;
            ++warnCount;
        }
        if (!modifiedSNMPAgentAuthenticationPasswordWarn.isEmpty())
        {
            if (warnCount > 0)
            {
                if (modifiedSNMPAgentPrivacyProtocolWarn.isEmpty() && modifiedSNMPAgentPrivacyPasswordWarn.isEmpty())
                    warningText += " and ";
                else
                    warningText += ", ";
            }
            warningText += modifiedSNMPAgentAuthenticationPasswordWarn;
            bWarnUser = true;
            ++warnCount;
        }
        if (!modifiedSNMPAgentPrivacyProtocolWarn.isEmpty())
        {
            if (warnCount > 0)
            {
                if (modifiedSNMPAgentPrivacyPasswordWarn.isEmpty())
                    warningText += " and ";
                else
                    warningText += ", ";
            }
            warningText += modifiedSNMPAgentPrivacyProtocolWarn;
            bWarnUser = true;
            ++warnCount;
        }
        if (!modifiedSNMPAgentPrivacyPasswordWarn.isEmpty())
        {
            if (warnCount > 0)
                warningText += " and ";
            warningText += modifiedSNMPAgentPrivacyPasswordWarn;
            bWarnUser = true;
            ++warnCount;
        }

        String fieldorfields;
        String wasorwere;
        if (warnCount > 1)
        {
            fieldorfields = "fields ";
            wasorwere = " were ";
        }
        else
        {
            fieldorfields = "field ";
            wasorwere = " was ";
        }

        if (bWarnUser)
        {
            int opetionValue = JOptionPane.showConfirmDialog(this, "The "+fieldorfields+""+warningText+""+wasorwere+" modified.\nDo you want to update these fields in all the switches?"
                , "WARNING", JOptionPane.YES_NO_CANCEL_OPTION);
            if (opetionValue == JOptionPane.YES_OPTION)
            {
                snmpAgentConfOverWrite = 1;
                return true;
            }
            else if (opetionValue == JOptionPane.NO_OPTION)
            {
                snmpAgentConfOverWrite = 0;
                return true;
            }
            else
            {
                return false;
            }
        }

        return true;
    }

    public void setSNMPAgentConfig(int SNMPAgentEnable, String SNMPAgentSystemLocation, String SNMPAgentSystemContact, String SNMPAgentCommunityName, String SNMPAgentUsername, int SNMPAgentAuthenticationProtocol, String SNMPAgentAuthenticationPassword,
        int SNMPAgentPrivacyProtocol, String SNMPAgentPrivacyPassword, String SNMPAgentSwitchName, int SNMPAgentConfOverWrite, String SNMPAgentEnableSNMPWarn, String SNMPAgentSystemLocationWarn,
          String SNMPAgentSystemContactWarn, String SNMPAgentCommunityNameWarn, String SNMPAgentUserNameWarn, String SNMPAgentAuthenticationProtocolWarn, String SNMPAgentAuthenticationPasswordWarn,
            String SNMPAgentPrivacyProtocolWarn, String SNMPAgentPrivacyPasswordWarn)
    {
        if (SNMPAgentEnable == 1)
            jCheckBoxSNMPv3.setSelected(true);
        else if (SNMPAgentEnable == 2)
            jCheckBoxSNMPv1v2c.setSelected(true);
        else if (SNMPAgentEnable == 3)
        {
            jCheckBoxSNMPv3.setSelected(true);
            jCheckBoxSNMPv1v2c.setSelected(true);
        }
        else
        {
            jCheckBoxSNMPv3.setSelected(false);
            jCheckBoxSNMPv1v2c.setSelected(false);
        }

        jCheckBoxSNMPShowPasswords.setSelected(false);
        jTextFieldSystemLocation.setText(SNMPAgentSystemLocation);
        jTextFieldSystemContact.setText(SNMPAgentSystemContact);
        jTextFieldSNMPv1v2cCommunityName.setText(SNMPAgentCommunityName);
        jTextFieldSNMPv3UserName.setText(SNMPAgentUsername);
        jComboBoxAuthenticationProtocol.setSelectedIndex(SNMPAgentAuthenticationProtocol);
        jComboBoxPrivacyProtocol.setSelectedIndex(SNMPAgentPrivacyProtocol);

        oldSNMPAgentEnable = SNMPAgentEnable;
        oldSNMPAgentAuthenticationProtocol = SNMPAgentAuthenticationProtocol;
        oldSNMPAgentPrivacyProtocol = SNMPAgentPrivacyProtocol;
        oldSNMPAgentSystemLocation = SNMPAgentSystemLocation;
        oldSNMPAgentSystemContact = SNMPAgentSystemContact;
        oldSNMPAgentSNMPv1v2cCommunityName = SNMPAgentCommunityName;
        oldSNMPAgentAuthenticationOldPassword = SNMPAgentAuthenticationPassword;
        oldSNMPAgentPrivacyOldPassword = SNMPAgentPrivacyPassword;

        warnSNMPAgentEnableSNMPWarn = SNMPAgentEnableSNMPWarn;
        warnSNMPAgentSystemLocationWarn = SNMPAgentSystemLocationWarn;
        warnSNMPAgentSystemContactWarn = SNMPAgentSystemContactWarn;
        warnSNMPAgentCommunityNameWarn = SNMPAgentCommunityNameWarn;
        warnSNMPAgentUserNameWarn = SNMPAgentUserNameWarn;
        warnSNMPAgentAuthenticationProtocolWarn = SNMPAgentAuthenticationProtocolWarn;
        warnSNMPAgentAuthenticationPasswordWarn = SNMPAgentAuthenticationPasswordWarn;
        warnSNMPAgentPrivacyProtocolWarn = SNMPAgentPrivacyProtocolWarn;
        warnSNMPAgentPrivacyPasswordWarn = SNMPAgentPrivacyPasswordWarn;
    }

    public void setSwitchName(String swName)
    {
        snmpAgentSwitchName = swName;
    }

    public String getSwitchName()
    {
        return snmpAgentSwitchName;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jLabelMessage = new javax.swing.JLabel();
        jLabelEnableSNMP = new javax.swing.JLabel();
        jCheckBoxSNMPv1v2c = new javax.swing.JCheckBox();
        jLabelSystemLocation = new javax.swing.JLabel();
        jTextFieldSystemLocation = new javax.swing.JTextField();
        jLabelSystemContact = new javax.swing.JLabel();
        jTextFieldSystemContact = new javax.swing.JTextField();
        jPanelSNMPv1v2c = new javax.swing.JPanel();
        jLabelSNMPv1v2cCommunityName = new javax.swing.JLabel();
        jTextFieldSNMPv1v2cCommunityName = new javax.swing.JTextField();
        jPanelSNMPv3 = new javax.swing.JPanel();
        jLabelAuthenticationProtocol = new javax.swing.JLabel();
        jPasswordFieldAuthenticationVerifyPassword = new javax.swing.JPasswordField();
        jLabelPrivacyProtocol = new javax.swing.JLabel();
        jLabelPrivacyVerifyPassword = new javax.swing.JLabel();
        jComboBoxAuthenticationProtocol = new javax.swing.JComboBox<String>();
        jLabelSNMPv3UserName = new javax.swing.JLabel();
        jLabelPrivacyNewPassword = new javax.swing.JLabel();
        jComboBoxPrivacyProtocol = new javax.swing.JComboBox<String>();
        jPasswordFieldPrivacyNewPassword = new javax.swing.JPasswordField();
        jLabelPrivacyOldPassword = new javax.swing.JLabel();
        jLabelAuthenticationOldPassword = new javax.swing.JLabel();
        jPasswordFieldPrivacyVerifyPassword = new javax.swing.JPasswordField();
        jLabelAuthenticationVerifyPassword = new javax.swing.JLabel();
        jPasswordFieldPrivacyOldPassword = new javax.swing.JPasswordField();
        jPasswordFieldAuthenticationOldPassword = new javax.swing.JPasswordField();
        jLabelAuthenticationNewPassword = new javax.swing.JLabel();
        jTextFieldSNMPv3UserName = new javax.swing.JTextField();
        jPasswordFieldAuthenticationNewPassword = new javax.swing.JPasswordField();
        jCheckBoxSNMPShowPasswords = new javax.swing.JCheckBox();
        jCheckBoxSNMPv3 = new javax.swing.JCheckBox();

        setPreferredSize(new java.awt.Dimension(441, 580));

        jLabelMessage.setText("<html> Global Default Settings: These settings will be the default ones for newly added switches.<br>  &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;  Changes to settings can be applied to all the switches if desired. </html>");

        jLabelEnableSNMP.setText("Enable SNMP:");

        jCheckBoxSNMPv1v2c.setText("SNMPv1/v2c");
        jCheckBoxSNMPv1v2c.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxSNMPv1v2cActionPerformed(evt);
            }
        });

        jLabelSystemLocation.setText("System Location:");

        jTextFieldSystemLocation.setText("Anytown, ST");
        jTextFieldSystemLocation.setMaximumSize(new java.awt.Dimension(100, 100));
        jTextFieldSystemLocation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldSystemLocationActionPerformed(evt);
            }
        });

        jLabelSystemContact.setText("System Contact:");

        jTextFieldSystemContact.setText("support@vendor.example");

        jPanelSNMPv1v2c.setBorder(javax.swing.BorderFactory.createTitledBorder("SNMPv1/v2c Specific"));
        jPanelSNMPv1v2c.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabelSNMPv1v2cCommunityName.setText("Community Name:");
        jPanelSNMPv1v2c.add(jLabelSNMPv1v2cCommunityName, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 150, -1));

        jTextFieldSNMPv1v2cCommunityName.setText("public");
        jPanelSNMPv1v2c.add(jTextFieldSNMPv1v2cCommunityName, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 19, 280, -1));

        jPanelSNMPv3.setBorder(javax.swing.BorderFactory.createTitledBorder("SNMPv3 Specific"));
        jPanelSNMPv3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabelAuthenticationProtocol.setText("Authentication Protocol:");
        jPanelSNMPv3.add(jLabelAuthenticationProtocol, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 140, -1));

        jPasswordFieldAuthenticationVerifyPassword.setText("placeholder");
        jPanelSNMPv3.add(jPasswordFieldAuthenticationVerifyPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 140, 280, -1));

        jLabelPrivacyProtocol.setText("Privacy Protocol:");
        jPanelSNMPv3.add(jLabelPrivacyProtocol, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 170, 20));

        jLabelPrivacyVerifyPassword.setText("Privacy Verify Password:");
        jPanelSNMPv3.add(jLabelPrivacyVerifyPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 260, 190, -1));

        jComboBoxAuthenticationProtocol.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "None", "MD5", "SHA" }));
        jPanelSNMPv3.add(jComboBoxAuthenticationProtocol, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 50, -1, -1));

        jLabelSNMPv3UserName.setText("User Name:");
        jPanelSNMPv3.add(jLabelSNMPv3UserName, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 170, -1));

        jLabelPrivacyNewPassword.setText("Privacy New Password:");
        jPanelSNMPv3.add(jLabelPrivacyNewPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 230, 190, -1));

        jComboBoxPrivacyProtocol.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "None", "DES", "AES" }));
        jPanelSNMPv3.add(jComboBoxPrivacyProtocol, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 170, -1, -1));

        jPasswordFieldPrivacyNewPassword.setText("placeholder");
        jPanelSNMPv3.add(jPasswordFieldPrivacyNewPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 230, 280, -1));

        jLabelPrivacyOldPassword.setText("Privacy Old Password:");
        jPanelSNMPv3.add(jLabelPrivacyOldPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 170, -1));

        jLabelAuthenticationOldPassword.setText("Authentication Old Password:");
        jPanelSNMPv3.add(jLabelAuthenticationOldPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 180, -1));

        jPasswordFieldPrivacyVerifyPassword.setText("placeholder");
        jPasswordFieldPrivacyVerifyPassword.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jPasswordFieldPrivacyVerifyPasswordActionPerformed(evt);
            }
        });
        jPanelSNMPv3.add(jPasswordFieldPrivacyVerifyPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 260, 280, -1));

        jLabelAuthenticationVerifyPassword.setText("Authentication Verify Password:");
        jPanelSNMPv3.add(jLabelAuthenticationVerifyPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, 190, -1));

        jPasswordFieldPrivacyOldPassword.setText("placeholder");
        jPanelSNMPv3.add(jPasswordFieldPrivacyOldPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 200, 280, -1));

        jPasswordFieldAuthenticationOldPassword.setText("placeholder");
        jPanelSNMPv3.add(jPasswordFieldAuthenticationOldPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 80, 280, -1));

        jLabelAuthenticationNewPassword.setText("Authentication New Password:");
        jPanelSNMPv3.add(jLabelAuthenticationNewPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 180, -1));

        jTextFieldSNMPv3UserName.setText("Administrator");
        jPanelSNMPv3.add(jTextFieldSNMPv3UserName, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 20, 280, -1));

        jPasswordFieldAuthenticationNewPassword.setText("placeholder");
        jPanelSNMPv3.add(jPasswordFieldAuthenticationNewPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 110, 280, -1));

        jCheckBoxSNMPShowPasswords.setText("Show Passwords");
        jCheckBoxSNMPShowPasswords.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jCheckBoxSNMPShowPasswords.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckBoxSNMPShowPasswordsItemStateChanged(evt);
            }
        });
        jCheckBoxSNMPShowPasswords.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxSNMPShowPasswordsActionPerformed(evt);
            }
        });
        jPanelSNMPv3.add(jCheckBoxSNMPShowPasswords, new org.netbeans.lib.awtextra.AbsoluteConstraints(11, 290, 150, -1));

        jCheckBoxSNMPv3.setText("SNMPv3");
        jCheckBoxSNMPv3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jCheckBoxSNMPv3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxSNMPv3ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelMessage, GroupLayout.PREFERRED_SIZE, 520, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelEnableSNMP, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                        .addGap(20, 20, 20)
                        .addComponent(jCheckBoxSNMPv3)
                        .addGap(19, 19, 19)
                        .addComponent(jCheckBoxSNMPv1v2c))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelSystemLocation, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                        .addGap(20, 20, 20)
                        .addComponent(jTextFieldSystemLocation, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelSystemContact, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                        .addGap(30, 30, 30)
                        .addComponent(jTextFieldSystemContact, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(20, Short.MAX_VALUE))
            .addComponent(jPanelSNMPv1v2c, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanelSNMPv3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabelMessage, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelEnableSNMP)
                    .addComponent(jCheckBoxSNMPv3)
                    .addComponent(jCheckBoxSNMPv1v2c))
                .addGap(7, 7, 7)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelSystemLocation)
                    .addComponent(jTextFieldSystemLocation, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelSystemContact)
                    .addComponent(jTextFieldSystemContact, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addComponent(jPanelSNMPv1v2c, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addGap(8, 8, 8)
                .addComponent(jPanelSNMPv3, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE))
        );
    }

    private void jCheckBoxSNMPv1v2cActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    private void jCheckBoxSNMPShowPasswordsActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    private void jTextFieldSystemLocationActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    private void jCheckBoxSNMPv3ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    private void jCheckBoxSNMPShowPasswordsItemStateChanged(java.awt.event.ItemEvent evt) {
        if (jCheckBoxSNMPShowPasswords.isSelected())
        {
            if (!GlobalVar.currentUser.getSecurityLevel().equals("Administrator"))
                jPasswordFieldAuthenticationOldPassword.setEchoChar('\u0000');
            jPasswordFieldAuthenticationNewPassword.setEchoChar('\u0000');
            jPasswordFieldAuthenticationVerifyPassword.setEchoChar('\u0000');
            if (!GlobalVar.currentUser.getSecurityLevel().equals("Administrator"))
                jPasswordFieldPrivacyOldPassword.setEchoChar('\u0000');
            jPasswordFieldPrivacyNewPassword.setEchoChar('\u0000');
            jPasswordFieldPrivacyVerifyPassword.setEchoChar('\u0000');
        }
        else
        {
            if (!GlobalVar.currentUser.getSecurityLevel().equals("Administrator"))
                jPasswordFieldAuthenticationOldPassword.setEchoChar('*');
            jPasswordFieldAuthenticationNewPassword.setEchoChar('*');
            jPasswordFieldAuthenticationVerifyPassword.setEchoChar('*');
            if (!GlobalVar.currentUser.getSecurityLevel().equals("Administrator"))
                jPasswordFieldPrivacyOldPassword.setEchoChar('*');
            jPasswordFieldPrivacyNewPassword.setEchoChar('*');
            jPasswordFieldPrivacyVerifyPassword.setEchoChar('*');
        }
    }

    private void jPasswordFieldPrivacyVerifyPasswordActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    private void GUIRepaint()
    {
        add(jLabelEnableSNMP, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 10, 190, -1));
        add(jCheckBoxSNMPv1v2c, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 10, -1, -1));
        add(jLabelSystemLocation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, 190, -1));
        add(jTextFieldSystemLocation, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 40, 280, -1));
        add(jLabelSystemContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 70, 180, -1));
        add(jTextFieldSystemContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 70, 280, -1));

        jPanelSNMPv1v2c.add(jLabelSNMPv1v2cCommunityName, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 150, -1));
        add(jPanelSNMPv1v2c, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 100, 521, 52));

        
        jPanelSNMPv3.add(jLabelAuthenticationProtocol, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 140, -1));
        jPanelSNMPv3.add(jPasswordFieldAuthenticationVerifyPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 140, 280, -1));
        jPanelSNMPv3.add(jLabelPrivacyProtocol, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 170, 20));
        jPanelSNMPv3.add(jLabelPrivacyVerifyPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 260, 190, -1));
        jPanelSNMPv3.add(jComboBoxAuthenticationProtocol, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 50, -1, -1));
        jPanelSNMPv3.add(jLabelSNMPv3UserName, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 170, -1));
        jPanelSNMPv3.add(jLabelPrivacyNewPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 230, 190, -1));
        jPanelSNMPv3.add(jComboBoxPrivacyProtocol, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 170, -1, -1));
        jPanelSNMPv3.add(jPasswordFieldPrivacyNewPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 230, 280, -1));
        jPanelSNMPv3.add(jLabelPrivacyOldPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 170, -1));
        jPanelSNMPv3.add(jLabelAuthenticationOldPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 180, -1));
        jPanelSNMPv3.add(jPasswordFieldPrivacyVerifyPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 260, 280, -1));
        jPanelSNMPv3.add(jLabelAuthenticationVerifyPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, 190, -1));
        jPanelSNMPv3.add(jPasswordFieldPrivacyOldPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 200, 280, -1));
        jPanelSNMPv3.add(jPasswordFieldAuthenticationOldPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 80, 280, -1));
        jPanelSNMPv3.add(jLabelAuthenticationNewPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 180, -1));
        jPanelSNMPv3.add(jTextFieldSNMPv3UserName, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 20, 280, -1));
        jPanelSNMPv3.add(jPasswordFieldAuthenticationNewPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 110, 280, -1));
        jPanelSNMPv3.add(jCheckBoxSNMPShowPasswords, new org.netbeans.lib.awtextra.AbsoluteConstraints(11, 290, 150, -1));
        add(jPanelSNMPv3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 160, 521, 340));

        add(jCheckBoxSNMPv3, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, -1, -1));
    }
    
    private javax.swing.JCheckBox jCheckBoxSNMPShowPasswords;
    private javax.swing.JCheckBox jCheckBoxSNMPv1v2c;
    private javax.swing.JCheckBox jCheckBoxSNMPv3;
    private javax.swing.JComboBox<String> jComboBoxAuthenticationProtocol;
    private javax.swing.JComboBox<String> jComboBoxPrivacyProtocol;
    private javax.swing.JLabel jLabelAuthenticationNewPassword;
    private javax.swing.JLabel jLabelAuthenticationOldPassword;
    private javax.swing.JLabel jLabelAuthenticationProtocol;
    private javax.swing.JLabel jLabelAuthenticationVerifyPassword;
    private javax.swing.JLabel jLabelEnableSNMP;
    private javax.swing.JLabel jLabelMessage;
    private javax.swing.JLabel jLabelPrivacyNewPassword;
    private javax.swing.JLabel jLabelPrivacyOldPassword;
    private javax.swing.JLabel jLabelPrivacyProtocol;
    private javax.swing.JLabel jLabelPrivacyVerifyPassword;
    private javax.swing.JLabel jLabelSNMPv1v2cCommunityName;
    private javax.swing.JLabel jLabelSNMPv3UserName;
    private javax.swing.JLabel jLabelSystemContact;
    private javax.swing.JLabel jLabelSystemLocation;
    private javax.swing.JPanel jPanelSNMPv1v2c;
    private javax.swing.JPanel jPanelSNMPv3;
    private javax.swing.JPasswordField jPasswordFieldAuthenticationNewPassword;
    private javax.swing.JPasswordField jPasswordFieldAuthenticationOldPassword;
    private javax.swing.JPasswordField jPasswordFieldAuthenticationVerifyPassword;
    private javax.swing.JPasswordField jPasswordFieldPrivacyNewPassword;
    private javax.swing.JPasswordField jPasswordFieldPrivacyOldPassword;
    private javax.swing.JPasswordField jPasswordFieldPrivacyVerifyPassword;
    private javax.swing.JTextField jTextFieldSNMPv1v2cCommunityName;
    private javax.swing.JTextField jTextFieldSNMPv3UserName;
    private javax.swing.JTextField jTextFieldSystemContact;
    private javax.swing.JTextField jTextFieldSystemLocation;

    private SNMPAgentConfigParm snmpAgentCfg = new SNMPAgentConfigParm();
    private String authOldPasswd;
    private String authNewPasswd;
    private String authVerifyPasswd;
    private String privcyOldPasswd;
    private String privcyNewPasswd;
    private String privcyVerifyPasswd;
    private int oldSNMPAgentEnable;
    private int oldSNMPAgentAuthenticationProtocol;
    private int oldSNMPAgentPrivacyProtocol;
    private String oldSNMPAgentSystemLocation;
    private String oldSNMPAgentSystemContact;
    private String oldSNMPAgentSNMPv1v2cCommunityName;
    private String oldSNMPAgentAuthenticationOldPassword;
    private String oldSNMPAgentPrivacyOldPassword;
    private String snmpAgentSwitchName;
    private int snmpAgentConfOverWrite;

    private String warnSNMPAgentEnableSNMPWarn;
    private String warnSNMPAgentSystemLocationWarn;
    private String warnSNMPAgentSystemContactWarn;
    private String warnSNMPAgentCommunityNameWarn;
    private String warnSNMPAgentUserNameWarn;
    private String warnSNMPAgentAuthenticationProtocolWarn;
    private String warnSNMPAgentAuthenticationPasswordWarn;
    private String warnSNMPAgentPrivacyProtocolWarn;
    private String warnSNMPAgentPrivacyPasswordWarn;

    private String modifiedSNMPAgentEnableSNMPWarn;
    private String modifiedSNMPAgentSystemLocationWarn;
    private String modifiedSNMPAgentSystemContactWarn;
    private String modifiedSNMPAgentCommunityNameWarn;
    private String modifiedSNMPAgentUserNameWarn;
    private String modifiedSNMPAgentAuthenticationProtocolWarn;
    private String modifiedSNMPAgentAuthenticationPasswordWarn;
    private String modifiedSNMPAgentPrivacyProtocolWarn;
    private String modifiedSNMPAgentPrivacyPasswordWarn;
    private int mySwiId;
    private int snmpAgentEnableChkStatus;

}
