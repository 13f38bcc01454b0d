/*
 * Loads the server's object model into GlobalVar.SystemData during logon. build fetches one
 * switch, then its chassis, blades, MCMs, ports and subports, in that order. getDevices fetches
 * devices with their members, external tools and apps, then device packets and their members. Each
 * step applies one rule: a null result with status 0 adds nothing and the load continues, while a
 * null result with a nonzero status marks a logon error (if logon is not complete), queues an
 * ErrorHandler on the event thread and leaves the method. Progress text goes through the optional
 * LogonProgressHandler before each stage.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.ChassisAPI;
import project.api.DeviceAPI;
import project.api.PimAPI;
import project.api.PortAPI;
import project.api.SubportAPI;
import project.api.SwitchAPI;
import project.api.data.Application;
import project.api.data.Chassis;
import project.api.data.Device;
import project.api.data.DeviceExternalTool;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.DevicePacketMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

public class LoadSystemData extends CmdBase {
	
	/**
	 * progHandler may be null, in which case setProgressText does nothing.
	 */
	public LoadSystemData(LogonProgressHandler progHandler) {
		progHndlr = progHandler;
		
	}
	
	/**
	 * hSwitch is used only to fetch the switch; every later query uses the switch's object id.
	 * Objects added before a failure stay in SystemData, so a failed load leaves a partial model.
	 */
	public void build(int hSwitch) {
		Switch swi;
		ArrayList<Chassis> chassisList;
		ArrayList<Pim> pims;
		ArrayList<Pim> mcms;
		ArrayList<Port> ports;
		Subport[] subports;
		
		SwitchAPI swiApi = new SwitchAPI();
		
		setProgressText("Retrieving Switch ...");
		swi = swiApi.getSwitch(hSwitch);
		// A null switch with status 0 ends build with nothing added and no error shown.
		if(swi != null) {
			GlobalVar.SystemData.addDataObject(swi);
			
			setProgressText("Switch " + swi.toString() + ": Retrieving Chassis ...");
			ChassisAPI chaApi = new ChassisAPI();
			chassisList = chaApi.getAllChassis(swi.getObjectId());
			if(chassisList != null) {
				GlobalVar.SystemData.addDataObjects(chassisList);
			} else {
				// Example of the shared rule: a null chassis list with status 0 moves on to the
				// blades. A nonzero status sets logonError only before logon completes, shows the
				// error string, and skips blades, MCMs, ports and subports.
				if(chaApi.getStatus() != 0) {
					if(!GlobalVar.logonComplete) {
						GlobalVar.logonError = true;
					}
					ErrorHandler errHandler = new ErrorHandler(chaApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
					return;
				}
			}
			
			setProgressText("Switch " + swi.toString() + ": Retrieving Blades ...");
			PimAPI pimApi = new PimAPI();
			pims = pimApi.getAllPims(swi.getObjectId());
			if(pims != null) {
				GlobalVar.SystemData.addDataObjects(pims);
			} else {
				if(pimApi.getStatus() != 0) {
					if(!GlobalVar.logonComplete) {
						GlobalVar.logonError = true;
					}
					ErrorHandler errHandler = new ErrorHandler(pimApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
					return;
				}
			}
			
			// MCMs come from the same PimAPI instance as the blades, so getStatus below reports on
			// the MCM call.
			mcms = pimApi.getAllMcms(swi.getObjectId());
			if(mcms != null) {
				GlobalVar.SystemData.addDataObjects(mcms);
			} else {
				if(pimApi.getStatus() != 0) {
					if(!GlobalVar.logonComplete) {
						GlobalVar.logonError = true;
					}
					ErrorHandler errHandler = new ErrorHandler(pimApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
					return;
				}
			}

			setProgressText("Switch " + swi.toString() + ": Retrieving Ports ...");
			PortAPI portApi = new PortAPI();
			ports = portApi.getAllPorts(swi.getObjectId());
			if(ports != null) {
				GlobalVar.SystemData.addDataObjects(ports);
			} else {
				if(portApi.getStatus() != 0) {
					if(!GlobalVar.logonComplete) {
						GlobalVar.logonError = true;
					}
					ErrorHandler errHandler = new ErrorHandler(portApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
					return;
				}
			}
			
			setProgressText("Switch " + swi.toString() + ": Retrieving Subports ...");
			SubportAPI subportApi = new SubportAPI();
			subports = subportApi.getAllSubports(swi.getObjectId());
			if(subports != null) {
				// Subports come back as an array, so they are added one by one instead of through
				// addDataObjects.
				for(int z = 0; z < subports.length; z++) {
					GlobalVar.SystemData.addDataObject(subports[z]);
				}
			} else {
				if(subportApi.getStatus() != 0) {
					if(!GlobalVar.logonComplete) {
						GlobalVar.logonError = true;
					}
					ErrorHandler errHandler = new ErrorHandler(subportApi.getErrorString());
					SwingUtilities.invokeLater(errHandler);
					return;
				}
			}
		} else {
			if(swiApi.getStatus() != 0) {
				if(!GlobalVar.logonComplete) {
					GlobalVar.logonError = true;
				}
				ErrorHandler errHandler = new ErrorHandler(swiApi.getErrorString());
				SwingUtilities.invokeLater(errHandler);
				return;
			}
		}
		
	}
        
        public void getDevices() {
                setProgressText("Retrieving Devices ...");
                DeviceAPI api = new DeviceAPI();
                ArrayList<Device> devices = api.getAllDevice(GlobalVar.serverHandle);
                if(devices != null) {
                    GlobalVar.SystemData.addDataObjects(devices);
                    // Members, tools and apps are each fetched in one call with both arguments 0,
                    // and every entry is attached to the device it names by id. For that reason
                    // the device list has to be added to SystemData first.
                    ArrayList<DeviceMember> members = api.getDeviceMembers(0, 0);
                    if(members != null) {
                        for(DeviceMember m : members) {
                            GlobalVar.SystemData.getDevice(m.getDeviceId()).addMember(m);
                        }
                    } else {
                        if(api.getStatus() != 0) {
                            if(!GlobalVar.logonComplete) {
                                GlobalVar.logonError = true;
                            }
                            ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
                            SwingUtilities.invokeLater(errHandler);
                            return;
                        }
                    }
                    
                    ArrayList<DeviceExternalTool> tools = api.getDeviceExternalTools(0, 0);
                    if(tools != null) {
                        for(DeviceExternalTool t : tools) {
                            GlobalVar.SystemData.getDevice(t.getDeviceId()).addExternalTool(t.getExternalToolName());
                        }
                    } else {
                        if(api.getStatus() != 0) {
                            if(!GlobalVar.logonComplete) {
                                GlobalVar.logonError = true;
                            }
                            ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
                            SwingUtilities.invokeLater(errHandler);
                            return;
                        }
                    }
                    
                    ArrayList<Application> apps = api.getDeviceApps(0, 0);
                    if(apps != null) {
                        for(Application a : apps) {
                            GlobalVar.SystemData.getDevice(a.getDeviceId()).addApp(a);
                        }
                    } else {
                        if(api.getStatus() != 0) {
                            if(!GlobalVar.logonComplete) {
                                GlobalVar.logonError = true;
                            }
                            ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
                            SwingUtilities.invokeLater(errHandler);
                            return;
                        }
                    }
                    
                    
                } else {
                    // A failed device list with a nonzero status returns before device packets are
                    // loaded; with status 0 the method still goes on to the packets.
                    if(api.getStatus() != 0) {
                        if(!GlobalVar.logonComplete) {
                            GlobalVar.logonError = true;
                        }
                        ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
                        SwingUtilities.invokeLater(errHandler);
                        return;
                    }
                }
                
                // Packets are loaded even when the device list was null with status 0, because
                // only a nonzero status returns early.
                ArrayList<DevicePacket> devicePackets = api.getAllDevicePacket(GlobalVar.serverHandle);
                if(devicePackets != null) {
                    GlobalVar.SystemData.addDataObjects(devicePackets);
                    ArrayList<DevicePacketMember> members = api.getAllDevicePacketMembers(GlobalVar.serverHandle);
                    if(members != null) {
                        for (DevicePacketMember m : members) {
                            // Only the member id is stored on the packet, and the packet is looked
                            // up by the packet id carried on the member.
                            GlobalVar.SystemData.getDevicePacket(m.getDevicePacketId()).addMember(m.getId());
                        }
                    } else {
                        if(api.getStatus() != 0) {
                            if(!GlobalVar.logonComplete) {
                                GlobalVar.logonError = true;
                            }
                            ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
                            SwingUtilities.invokeLater(errHandler);
                            return;
                        }
                    }
                } else {
                    if(api.getStatus() != 0) {
                        if(!GlobalVar.logonComplete) {
                            GlobalVar.logonError = true;
                        }
                        ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
                        SwingUtilities.invokeLater(errHandler);
                        return;
                    }
                }
                
        }
        
	/**
	 * Each call overwrites the shared text and queues one more run of the handler. A queued run
	 * reads the text when it executes, so quick successive calls can show only the latest text
	 * while still advancing the stage once per call.
	 */
	private void setProgressText(String s) {
		if(progHndlr != null) {
			progHndlr.setText(s);
			SwingUtilities.invokeLater(progHndlr);
		}
	}
	/**
	 * Null when no progress display is wanted.
	 */
	LogonProgressHandler progHndlr;
}
