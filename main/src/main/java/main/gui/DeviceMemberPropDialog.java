/*
 * Shows one or more device members on a single General page and, on OK, sends their revision to
 * the server. The constructor builds a new DeviceMember from each given one, the panel edits that
 * list, and onOk hands the same list to the revise command. The first member decides both
 * multi-revision and whether an unchanged OK just closes.
 */
package main.gui;

import ipath.cmds.DeviceReviseDeviceMemberCmd;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.DeviceMember;

public class DeviceMemberPropDialog extends PropertiesDialog {
    public DeviceMemberPropDialog(ArrayList<BaseObject> dDeviceMember, int focusIndex) {
        fIndex = focusIndex;
       
        deviceMember = new ArrayList<DeviceMember>();
        // The list needs at least one entry, because get(0) is read below, and each entry must be
        // a DeviceMember.
        for(int i=0; i < dDeviceMember.size(); i++)
            deviceMember.add(new DeviceMember((DeviceMember)dDeviceMember.get(i)));
        
        // several members are revised together when the first one is already configured
        boolean multiRevise = deviceMember.get(0).isConfigured() && deviceMember.size() > 1;
        
        setPermissions(GlobalVar.userSecurity.checkGroupSecurityBit(2));
        
        genPanel = new DeviceMemberPropNamePanel(deviceMember,fIndex,multiRevise,m_canRevise);
        addProperty("General","",GlobalImages.settingsIcon24,genPanel);
        
        // When m_canRevise is false the title is marked read only.
        String s = ((!m_canRevise) ? " (Read Only)" : "");
        setTitle("Device Member Properties" + s);
        setSize(700,600);
        setVisible(true);
    }
    
    @Override
    public void onOk() {
        // configured members with no changes need no revision
        if ((deviceMember.get(0).isConfigured() && !genPanel.anyFieldsChanged())) {
            onCancel();
        } else if (genPanel.updateData()) {
            CursorControl.startWaitCursor(this);
            
            DeviceReviseDeviceMemberCmd cmd = new DeviceReviseDeviceMemberCmd(this,false,true,false);
            // The command receives the edited list; this method does not dispose the dialog.
            cmd.execute(GlobalVar.serverHandle,deviceMember);
        } else {
            // When updateData fails, the panel's error text is shown and the dialog stays open.
            JOptionPane.showMessageDialog(this, genPanel.getError(),"ERROR",JOptionPane.ERROR_MESSAGE);
        }
       
    }
    
    @Override
    public void onCancel() {
        dispose();        
    }
    
    private ArrayList<DeviceMember> deviceMember = null;
    private int fIndex=0;
    private DeviceMemberPropNamePanel genPanel = null;
    private DeviceMemberSettingsPanel settingsPanel = null;
}
