/*
 * Shows a properties dialog for a copy of a device. General and Image pages are always added, and
 * Applications and Tools pages only when GlobalVar.tsLabManager is set. On OK nothing is sent
 * unless some page reports a change. Each page present must then accept its data before
 * DeviceReviseDeviceCmd sends the copy to the server.
 */
package main.gui;

import ipath.cmds.DeviceReviseDeviceCmd;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.Device;

public class DevicePropDialog extends PropertiesDialog
{
    
    /** Creates a new instance of DevicePropDialog */
    public DevicePropDialog( Device dDevice )
    {
    	device = new Device(dDevice);
    	// Runs before the panels are created, since each of them is built with m_canRevise.
    	setPermissions( GlobalVar.userSecurity.checkGroupSecurityBit(2) );
        
    	genPanel = new DevicePropNamePanel( device, m_canRevise );
        addProperty( "General", "", GlobalImages.settingsIcon24, genPanel );
        
        settingsPanel = new DeviceSettingsPanel( this, device, m_canRevise );
        addProperty( "Image", "", GlobalImages.imageIcon24, settingsPanel );
        
        // The same flag guards onOk, so etPanel and toolsPanel are only touched when they were
        // created here.
        if( GlobalVar.tsLabManager ) {
	        etPanel = new DeviceEtPanel( this, device, null, m_canRevise );
	        addProperty( "Applications", "", GlobalImages.faa24, etPanel );
            
            toolsPanel = new DeviceToolsPanel( this, device, m_canRevise );
            addProperty( "Tools", "", GlobalImages.Tools24, toolsPanel );
        }
		
        // The title marks the dialog read-only when revision is not permitted.
        String s = !m_canRevise ? " (Read Only)" : "";       
        setTitle( "Device Properties" + s );
        
        setSize( 700, 600 );
        setVisible( true );
    }

	private DevicePropNamePanel genPanel = null;
	private DeviceSettingsPanel settingsPanel = null;
	private DeviceEtPanel etPanel = null;
	private DeviceToolsPanel toolsPanel = null;
	private Device device = null;
    
	@Override
	public void onOk()
	{    
		// Short-circuits: once one panel reports a change, the later panels are not asked.
		boolean anythingChanged = genPanel.anyFieldsChanged() || settingsPanel.anyFieldsChanged();
		
		if( GlobalVar.tsLabManager ) {
			anythingChanged = anythingChanged || etPanel.anyFieldsChanged() || toolsPanel.anyFieldsChanged();
		} 
		
		// With no change, no panel's updateData runs and no command is sent.
		if (!anythingChanged)
			return;		
		
		// The application and tools panels only exist in lab manager mode
		if (genPanel.updateData() && settingsPanel.updateData()
				&& (!GlobalVar.tsLabManager || (etPanel.updateData() && toolsPanel.updateData()))) {        
			// Reached only after every present page accepted its data; the first page that refuses
			// stops the later updateData calls.
			CursorControl.startWaitCursor(this);
			DeviceReviseDeviceCmd cmd = new DeviceReviseDeviceCmd( this, false, true, false);
			cmd.execute(GlobalVar.serverHandle, device);
		}
        
	}
    
    @Override
    public void onCancel()
    {
        dispose();
    }

}
