package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.Application;
import project.api.data.CommandError;
import project.api.data.Device;
import project.api.data.DeviceExternalTool;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.DevicePacketMember;

/**
 * Wraps the native switch functions for devices, members, packets and the device tree. Every call
 * writes its result code into the shared _Status field, and the code reads it right afterwards, so
 * calls on one instance must not overlap.
 */
public  class DeviceAPI extends BaseAPI
{
  /**
   * Returns an array list of all devices and unassigned members for a specified switch.
   *
   * @param handle  Handle to switch returned by Connect()
   *
   * @return an ArrayList of Device objects describing all devices on the switch.
   */
  public ArrayList<Device> getAllDevice(int handle)
  {
	  Int32 _hServer = new Int32(handle);
	  
	  // Setup device count in
	  Int32 _devCount = new Int32(0); 
	  // The count is passed by pointer so the native call can write back how many devices it
	  // returned. It starts at 0, so an unwritten count yields an empty list.
	  Pointer _pDevCount = new Pointer(_devCount);
	  
	  // Setup array of devices return 
	  ComplexArray _defDev = new ComplexArray(new I_DEVICE(), 0);
	  // The zero-length array only fixes the element type. The native call allocates the real
	  // buffer and stores its address through this double pointer. getReturnDevices then sizes the
	  // array from the returned count.
	  ExternalArrayPointer _pDefDev = new ExternalArrayPointer(_defDev);
	  Pointer _ppDefDev = new Pointer(_pDefDev);
	  
	  Function _iGetDevice = _ipath.getFunction("I_GetDevices");
	  // Parameter order must match I_GetDevices: server handle, count pointer, then pointer to the
	  // array pointer.
	  _iGetDevice.invoke(_Status, new Parameter [] {_hServer, _pDevCount, _ppDefDev});
	  
	  // Set up array return
	  ArrayList<Device> devices = new ArrayList<Device>();
	  // The count and buffer are read only on a zero status. On failure the list stays empty and
	  // getServerError is called only for its side effect; its result is not used.
	  if (_Status.getValue() == 0L)
	  {
		  devices.addAll(getReturnDevices(_devCount, _pDefDev, _defDev));
	  }
	  else
	  {
		  getServerError(handle);
	  }

	  return devices;
  }
  
  /**
   * Adds a device
   *
   * @param handle  Handle to switch returned by Connect()
   *
   * @param device  device to be created.
   *
   * @return long value indicating status of device creation command.
   */	
  public long addDevice(int handle, Device device)
  {
	  long status = 0L;
	  
	  Int32 _hServer = new Int32(handle);
	  
	  I_DEVICE _Device = new I_DEVICE(device);
	  Pointer _pDevice = new Pointer(_Device);
	  
	  // Tool names are sent as a fixed-width array. Each element is an AnsiString of capacity 51,
	  // the same as the template element given to the ComplexArray.
	  ArrayList<String> tools = device.getExternalTools();
	  // The counts come from the same list sizes as the arrays, so they always agree. An empty
	  // list sends a count of 0 and a zero-length array.
	  Int32 _cnt = new Int32(tools.size()); 
	  ComplexArray _Tools = new ComplexArray(new AnsiString(51), tools.size());
	  for (int i=0; i < tools.size(); i++)
	  {
		  AnsiString temp = new AnsiString(51);
		  temp.setValue(tools.get(i));
		  _Tools.setElement(i, temp);
	  }
	  Pointer _pTools = new Pointer(_Tools);
	  
	  ArrayList<Application> apps = device.getApps();
	  Int32 _cntApps = new Int32(apps.size()); 
	  ComplexArray _Apps = new ComplexArray(new I_APPLICATION(), apps.size());
	  for (int i=0; i < apps.size(); i++)
	  {
		  _Apps.setElement(i, new I_APPLICATION(apps.get(i)));
	  }
	  Pointer _pApps = new Pointer(_Apps);
	  
	  
	  Function _iAddDevice = _ipath.getFunction("I_AddDevice");
	  // Parameter order must match I_AddDevice: server, device, tool count, tools, application
	  // count, applications.
	  _iAddDevice.invoke(_Status, new Parameter [] {_hServer, _pDevice, _cnt, _pTools, _cntApps, _pApps});

	  // The raw status is returned to the caller. 0 means success, and any other value also
	  // triggers getServerError.
	  status = _Status.getValue();
	  if (_Status.getValue() != 0L)
	  {
		  getServerError(handle);
	  }
	  
	  return status;
  }
  
  /**
   * Updates device definition
   *
   * @param handle  Handle to switch returned by Connect()
   *
   * @param device  device to be revised
   *
   * @return long value indicating status of device update command.
   */	
  public long reviseDevice(int handle, Device device)
  {
	  long status = 0L;
	  Int32 _hServer = new Int32(handle);
	  // This marshalling is the same as in addDevice; only the native function differs. A change
	  // to the layout of either call should be mirrored in the other.
	  I_DEVICE _Device = new I_DEVICE(device);
	  Pointer _pDevice = new Pointer(_Device);
	  
	  ArrayList<String> tools = device.getExternalTools();
	  Int32 _cnt = new Int32(tools.size()); 
	  ComplexArray _Tools = new ComplexArray(new AnsiString(51), tools.size());
	  for (int i=0; i < tools.size(); i++)
	  {
		  AnsiString temp = new AnsiString(51);
		  temp.setValue(tools.get(i));
		  _Tools.setElement(i, temp);
	  }
	  Pointer _pTools = new Pointer(_Tools);
	  
	  ArrayList<Application> apps = device.getApps();
	  Int32 _cntApps = new Int32(apps.size()); 
	  ComplexArray _Apps = new ComplexArray(new I_APPLICATION(), apps.size());
	  for (int i=0; i < apps.size(); i++)
	  {
		  _Apps.setElement(i, new I_APPLICATION(apps.get(i)));
	  }
	  Pointer _pApps = new Pointer(_Apps);
	  
	  
	  Function _iReviseDevice = _ipath.getFunction("I_ReviseDevice");
	  _iReviseDevice.invoke(_Status, new Parameter [] {_hServer, _pDevice, _cnt, _pTools, _cntApps, _pApps});

	  status = _Status.getValue();
	  if (_Status.getValue() != 0L)
	  {
		  getServerError(handle);
	  }
	  
	  return status;
  }
  
  /**
   * Deletes the devices passed in.
   *
   * @param handle  Handle to switch returned by Connect()
   *
   * @param devices  array of devices to delete.
   *
   * @return ArrayList of errors generated in the caller of this function.
   */	
  public ArrayList<CommandError> deleteDevices(int handle, ArrayList<Device> devices)
  {
	  Int32 _hServer = new Int32(handle);
	  
	  Int32 _cnt = new Int32(devices.size()); 
	  // Each Device is converted to its native form in list order, and the count sent is the list
	  // size.
	  ComplexArray _Members = new ComplexArray(new I_DEVICE(), devices.size());
	  for (int i=0; i < devices.size(); i++)
		  _Members.setElement(i, new I_DEVICE(devices.get(i)));
	  Pointer _pMembers = new Pointer(_Members);
	  
	  // The error count and error array are out-parameters built the same way as the device buffer
	  // in getAllDevice. The native call reports per-item failures through them.
	  Int32 _ErrorCount = new Int32(0);
	  Pointer _pErrorCount = new Pointer(_ErrorCount);
	  ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
	  ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
	  Pointer _ppErrors = new Pointer(_pErrors);
	  
	  Function _iDeleteDevices = _ipath.getFunction("I_DeleteDevices");
	  _iDeleteDevices.invoke(_Status, new Parameter [] {_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

	  // _Status is not checked here. The outcome reaches the caller only through the error list
	  // built from the returned count and buffer.
	  return getErrors(_ErrorCount, _pErrors, _Errors);
  }
  
  /**
   * Creates a device by copying an existing one.
   *
   * @param handle  Handle to switch returned by Connect()
   *
   * @param deviceId ID of the device to copy.
   *          This id is either the MachineId of the device, or a 
   *          negative number representing the default machineId of the device. Use 
   *          -1 to -5 for Channel, KVM over IP, Port, Video, ServerCPU to copy the standard
   *          device defaults or an IDFROMPORT to copy a machine that has a displaced default.
   *
   * @param name  Name to use for the new device.
   *
   * @return long value indicating status of device copy command.
   */	
  public long copyDevice(int handle, int deviceId, String name)
  {
	  long status = 0L;
	  
	  Int32 _hServer = new Int32(handle);
	  
	  // deviceId may be negative to name a default device, as described above. It is passed
	  // through unchanged.
	  Int32 _deviceId = new Int32(deviceId);
	  
	  AnsiString _name = new AnsiString(name);
	  Pointer _pName = new Pointer(_name);
	  
	  Function _iCopyDevice = _ipath.getFunction("I_CopyDevice");
	  _iCopyDevice.invoke(_Status, new Parameter [] {_hServer, _deviceId, _pName});

	  // The raw status is returned. Any non-zero value also triggers getServerError.
	  status = _Status.getValue();
	  if (_Status.getValue() != 0L)
	  {
		  getServerError(handle);
	  }
	  return status;
  }
  
  /**
   * Retrieves a list of Port/Video/Channel ID's that are  members of a device.
   *
   * @param handle  Handle to switch returned by Connect()
   *
   * @param deviceId  ID of device for which constituents should be returned.
   *          This id is either the MachineId of the device, or a 
   *          negative number representing the default machineId of the device. Use 
   *          -1 to -5 for Channel, KVM over IP, Port, Video, ServerCPU for the standard
   *          device defaults or an IDFROMPORT to get a machine that has a displaced default.
   *
   * @return ArrayList of DeviceMember.
   */	
   public ArrayList<DeviceMember> getDeviceMembers(int handle, int deviceId)
   {
 	  Int32 _hServer = new Int32(handle);
 	  
 	  Int32 _DeviceId = new Int32(deviceId);

 	  Int32 _mbrCount = new Int32(0);
 	  Pointer _pMbrCount = new Pointer(_mbrCount);

 	  // This is the same out-parameter pattern as in getAllDevice. The native side allocates the
 	  // member buffer, and getReturnMembers frees it.
 	  ComplexArray _Mbrs = new ComplexArray(new I_DEVICE_MEMBER(), 0);
 	  ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
 	  Pointer _ppMbrs = new Pointer(_pMbrs);
 	  
 	  Function _iGetMembers = _ipath.getFunction("I_GetDeviceMembers");
 	  _iGetMembers.invoke(_Status, new Parameter [] {_hServer, _DeviceId, _pMbrCount, _ppMbrs});

 	  ArrayList<DeviceMember> members = new ArrayList<DeviceMember>();
 	  // On failure the list stays empty and the server error is fetched instead.
 	  if (_Status.getValue() == 0L)
 	  {
 		  members.addAll(getReturnMembers(_mbrCount, _pMbrs, _Mbrs));
 	  }
 	  else
 	  {
 		  getServerError(handle);
 	  }
 	  
 	  return members;
   }

   /**
    * Returns an array list of all external tools assigned to  device.
    *
    * @param handle  Handle to switch returned by Connect()
    *
    * @param deviceId  ID of device for which tools are requested.
    *          This id is either the MachineId of the device, or a 
    *          negative number representing the default machineId of the device. Use 
    *          -1 to -5 for Channel, KVM over IP, Port, Video, ServerCPU for the standard
    *          device defaults or an IDFROMPORT to get a machine that has a displaced default.
    *
    * @return an ArrayList of all external tools.
    */
   public ArrayList<DeviceExternalTool> getDeviceExternalTools(int handle, int deviceId)
   {
	   Int32 _hServer = new Int32(handle);
	   Int32 _DeviceId = new Int32(deviceId);
	   Int32 _toolCount = new Int32(0);
	   Pointer _pToolCount = new Pointer(_toolCount);
	   ComplexArray _Tools = new ComplexArray(new I_DEVICE_EXT_TOOL(), 0);
	   ExternalArrayPointer _pTools = new ExternalArrayPointer(_Tools);
	   Pointer _ppTools = new Pointer(_pTools);
	   Function _iGetDeviceExternalTools = _ipath.getFunction("I_GetDeviceExternalTools");
	   _iGetDeviceExternalTools.invoke(_Status, new Parameter [] {_hServer, _DeviceId, _pToolCount, _ppTools});

	   ArrayList<DeviceExternalTool> tools = new ArrayList<DeviceExternalTool>();
	   // Tools are read only on a zero status. Otherwise the list stays empty.
	   if (_Status.getValue() == 0L)
	   {
		   tools.addAll(getReturnTools(_toolCount, _pTools, _Tools));
	   }
	   else
	   {
		   getServerError(handle);
	   }
	   return tools;
   }

   /**
    * Returns an array list of all applications assigned to  device.
    *
    * @param handle  Handle to switch returned by Connect()
    *
    * @param deviceId  ID of device for which applications are requested.
    *          This id is either the MachineId of the device, or a 
    *          negative number representing the default machineId of the device. Use 
    *          -1 to -5 for Channel, KVM over IP, Port, Video, ServerCPU for the standard
    *          device defaults or an IDFROMPORT to get a machine that has a displaced default.
    *
    * @return an ArrayList of all applications.
    */

   public ArrayList<Application> getDeviceApps(int handle, int deviceId)
   {
	   Int32 _hServer = new Int32(handle);
	   Int32 _DeviceId = new Int32(deviceId);
	   Int32 _appCount = new Int32(0);
	   Pointer _pAppCount = new Pointer(_appCount);
	   ComplexArray _Apps = new ComplexArray(new I_APPLICATION(), 0);
	   ExternalArrayPointer _pApps = new ExternalArrayPointer(_Apps);
	   Pointer _ppApps = new Pointer(_pApps);
	   Function _iGetDeviceApps = _ipath.getFunction("I_GetDeviceApps");
	   _iGetDeviceApps.invoke(_Status, new Parameter [] {_hServer, _DeviceId, _pAppCount, _ppApps});
	   
	   ArrayList<Application> apps = new ArrayList<Application>();
	   // Applications are read only on a zero status. Otherwise the list stays empty.
	   if (_Status.getValue() == 0L)
	   {
		   apps.addAll(getReturnApps(_appCount, _pApps, _Apps));
	   }
	   else
	   {
		   getServerError(handle);
	   }
	   return apps;
   }
   
   /**
    * Adds a single member to a device.
    *
    * @param handle  Handle to switch returned by Connect()
    *
    * @param deviceId  ID of device to which the new member shall be added.
    *          This id is either the MachineId of the device, or a 
    *          negative number representing the default machineId of the device. Use 
    *          -1 to -5 for Channel, KVM over IP, Port, Video, ServerCPU for the standard
    *          device defaults or an IDFROMPORT to get a machine that has a displaced default.
    *
    * @param count  value passed to the server for the new member.
    *
    * @return long value indicating status of the command.
    */
   public long addMember(int handle, int deviceId, int count)
   {
	   long status = 0L;
	   
	   Int32 _hServer = new Int32(handle);
	   Int32 _DeviceId = new Int32(deviceId);
	   // count is passed to I_AddDeviceMember as given, with no checking on this side.
	   Int32 _Count = new Int32(count);
	   
	   Function _iAddDeviceMember = _ipath.getFunction("I_AddDeviceMember");
	   _iAddDeviceMember.invoke(_Status, new Parameter [] {_hServer, _DeviceId, _Count});

	   status = _Status.getValue();
	   if (_Status.getValue() != 0L)
	   {
		   getServerError(handle);
	   }
	   
	   return status;
   }
   
   /**
    * Updates device member information.
    *
    * @param handle  Handle to switch returned by Connect()
    *
    * @param deviceMembers  the members to be revised.
    *
    * @return ArrayList of errors generated in the caller of this function.
    */
   public ArrayList<CommandError> reviseDeviceMembers(int handle, ArrayList<DeviceMember> deviceMembers)
   {
	   Int32 _hServer = new Int32(handle);
	   
	   Int32 _cnt = new Int32(deviceMembers.size()); 
	   // Members are converted in list order, and the count sent always equals the list size.
	   ComplexArray _Members = new ComplexArray(new I_DEVICE_MEMBER(), deviceMembers.size());
	   for (int i=0; i < deviceMembers.size(); i++)
	   {
		   _Members.setElement(i, new I_DEVICE_MEMBER(deviceMembers.get(i)));
	   }
	   Pointer _pMembers = new Pointer(_Members);
	   
	   Int32 _ErrorCount = new Int32(0);
	   Pointer _pErrorCount = new Pointer(_ErrorCount);
	   ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
	   ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
	   Pointer _ppErrors = new Pointer(_pErrors);
	   
	   Function _iReviseDeviceMembers = _ipath.getFunction("I_ReviseDeviceMembers");
	   // _Status is not checked. Errors come back only through the error count and array.
	   _iReviseDeviceMembers.invoke(_Status, new Parameter [] {_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

	   return getErrors(_ErrorCount, _pErrors, _Errors);
   }
   
   /**
    *  Deletes the indicated members from their devices.
    *
    * @param handle  Handle to switch returned by Connect()
    *
    * @param deviceMembers  the members to be deleted.
    *
    * @return ArrayList of errors generated in the caller of this function.
    */
   public ArrayList<CommandError> deleteDeviceMembers(int handle, ArrayList<DeviceMember> deviceMembers)
   {
	   Int32 _hServer = new Int32(handle);
	   
	   Int32 _cnt = new Int32(deviceMembers.size()); 
	   ComplexArray _Members = new ComplexArray(new I_DEVICE_MEMBER(), deviceMembers.size());
	   for (int i=0; i < deviceMembers.size(); i++)
	   {
		   _Members.setElement(i, new I_DEVICE_MEMBER(deviceMembers.get(i)));
	   }
	   Pointer _pMembers = new Pointer(_Members);
	   
	   Int32 _ErrorCount = new Int32(0);
	   Pointer _pErrorCount = new Pointer(_ErrorCount);
	   ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
	   ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
	   Pointer _ppErrors = new Pointer(_pErrors);
	   
	   Function _iDeleteDeviceMembers = _ipath.getFunction("I_DeleteDeviceMembers");
	   // As in reviseDeviceMembers, the outcome is reported only through the returned error list.
	   _iDeleteDeviceMembers.invoke(_Status, new Parameter [] {_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

	   return getErrors(_ErrorCount, _pErrors, _Errors);
   }
   
   /**
    * Adds a packet to a device. Device packets describe how a device
    *  is actually shown on screens.
    *
    * @param handle  Handle to switch returned by Connect()
    *
    * @param packetId The operation to perform on the packet.
    *          
    * @param deviceId  Device containing packet.
    *          
    * @param members the DeviceMember objects of the packet.
    *          
    * @param x for collections only, the user-X coordinate of the packet within the
    *          	source collection.
    * @param y for collections only and if the associated device is a Channel
    * 				device, the user-Y coordinate of the packet within the source
    *    			collection.
    *          
    *
    * @return ArrayList of errors generated in the caller of this function.
    */
   public ArrayList<CommandError> addDevicePacket(int handle, int packetId, int deviceId, ArrayList<DeviceMember> members, int x, int y)
   {
	   Int32 _hServer = new Int32(handle);
	   
	   Int32 _packetId = new Int32(packetId);
	   Int32 _deviceId = new Int32(deviceId);
	   Int32 _cnt = new Int32(members.size()); 
	   ComplexArray _Members = new ComplexArray(new I_DEVICE_MEMBER(), members.size());
	   for (int i=0; i < members.size(); i++)
		   _Members.setElement(i, new I_DEVICE_MEMBER(members.get(i)));
	   Pointer _pMembers = new Pointer(_Members);
	   Int32 _X = new Int32(x);
	   Int32 _Y = new Int32(y);
	   Int32 _ErrorCount = new Int32(0);
	   Pointer _pErrorCount = new Pointer(_ErrorCount);
	   ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
	   ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
	   Pointer _ppErrors = new Pointer(_pErrors);
	   
	   Function _iAddDevicePacket = _ipath.getFunction("I_AddDevicePacket");
	   // Nine arguments in this exact order: server, packetId, deviceId, member count, members, x,
	   // y, error count pointer, error array pointer. x and y are always sent, even when the
	   // packet is not in a collection.
	   _iAddDevicePacket.invoke(_Status, new Parameter [] {_hServer, _packetId, _deviceId, _cnt, _pMembers, _X, _Y, _pErrorCount, _ppErrors});

	   return getErrors(_ErrorCount, _pErrors, _Errors);
   }
   
   /**
    * Revises the members of a device packet.
    *
    * @param handle  Handle to switch returned by Connect()
    *
    * @param deviceId  Device containing packet.
    *          
    * @param members the DeviceMember objects of the packet.
    *
    * @return ArrayList of errors generated in the caller of this function.
    */
   public ArrayList<CommandError> reviseDevicePacket(int handle, int deviceId, ArrayList<DeviceMember> members)
   {
	   Int32 _hServer = new Int32(handle);
	   
	   Int32 _deviceId = new Int32(deviceId);
	   Int32 _cnt = new Int32(members.size()); 
	   ComplexArray _Members = new ComplexArray(new I_DEVICE_MEMBER(), members.size());
	   for (int i=0; i < members.size(); i++)
		   _Members.setElement(i, new I_DEVICE_MEMBER(members.get(i)));
	   Pointer _pMembers = new Pointer(_Members);
	   
	   Int32 _ErrorCount = new Int32(0);
	   Pointer _pErrorCount = new Pointer(_ErrorCount);
	   ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
	   ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
	   Pointer _ppErrors = new Pointer(_pErrors);
	   
	   Function _iReviseDevicePacket = _ipath.getFunction("I_ReviseDevicePacket");
	   // Unlike addDevicePacket, this call sends no packetId and no coordinates.
	   _iReviseDevicePacket.invoke(_Status, new Parameter [] {_hServer, _deviceId, _cnt, _pMembers, _pErrorCount, _ppErrors});

	   return getErrors(_ErrorCount, _pErrors, _Errors);
   }
	
   /**
    * Copies a custom device image to the server.
    *
    * @param handle  Handle to switch returned by Connect()
    *
    * @param filename Filename of fully qualified path name of the file to copy.
    *          
    * @return long value indicating status of the command.
   */
   public long copyCustomImage(int handle, String filename)
   {
	   long status = 0L;
	   
	   Int32 _hServer = new Int32(handle);
	   // The file name AnsiString is passed directly, without the Pointer wrapper used for the
	   // name in copyDevice.
	   AnsiString _pFileName = new AnsiString(filename);
	   
	   Function _iCopyCustomDeviceImage = _ipath.getFunction("I_CopyCustomDeviceImage");
	   _iCopyCustomDeviceImage.invoke(_Status, new Parameter [] {_hServer, _pFileName});

	   // The raw status is returned. Any non-zero value also triggers getServerError.
	   status = _Status.getValue();
	   if (_Status.getValue() != 0L)
		   getServerError(handle);
	   return status;
   }
   
   /**
    * Processes retrieved definitions for the devices to contruct array of
    * device objects.
    *
    * @param _DevCount     count of devices returned
    *
    * @param _pDevs        reference to the pointer to returned devices
    *
    * @param _Devs         reference to an array list that holds returned data
    *
    * @return ArrayList of device real estate returned from server.
    */
   private ArrayList<Device> getReturnDevices(Int32 _DevCount, ExternalArrayPointer _pDevs,
		   ComplexArray _Devs)
   {
	   ArrayList<Device> devices = new ArrayList<Device>();
	   
	   // The native count is narrowed to int. A count of zero or less skips both the read and the
	   // free, so the caller gets an empty list and I_MemFree is never called.
	   int i_count = (int)_DevCount.getValue(); 
	   if (i_count > 0)
	   {
		   // Retrieve the specified number of devices.
		   _pDevs.readArray(i_count);
		   // readArray has just loaded i_count elements into _Devs. getElement indexes that array,
		   // so the loop must stay after the read.
		   for (int i = 0; i < i_count; i++)
		   {
			   I_DEVICE _element = (I_DEVICE) _Devs.getElement(i);
			   devices.add(_element.toObject());
		   }
		   // The buffer belongs to the native library and is released with its own I_MemFree, only
		   // after every element has been converted. The return value of I_MemFree is ignored.
		   Function _iMemFree = _ipath.getFunction("I_MemFree");
		   _iMemFree.invoke(null, _pDevs);
	   }   
	   return devices;
   }
   
   /**
    * Processes retrieved definitions for the device members to contruct array of
    * device member objects.
    *
    * @param _mbrCount     count of members returned
    *
    * @param _pMbrs        reference to the pointer to returned members
    *
    * @param _Mbrs         reference to an array list that holds returned data
    *
    * @return ArrayList of DeviceMember returned from server.
    */
   private ArrayList<DeviceMember> getReturnMembers(Int32 _mbrCount, ExternalArrayPointer _pMbrs,
		   ComplexArray _Mbrs)
   {
	   ArrayList<DeviceMember> members = new ArrayList<DeviceMember>();
	   
	   // Zero or negative counts skip reading and freeing, so the list comes back empty.
	   int count = (int)_mbrCount.getValue(); 
	   if (count > 0)
	   {
		   _pMbrs.readArray(count);
		   for (int i = 0; i < count; i++)
		   {
			   I_DEVICE_MEMBER _element = (I_DEVICE_MEMBER) _Mbrs.getElement(i);
			   members.add(_element.toObject());
		   }
		   // The native buffer is freed only after all elements have been converted.
		   Function _iMemFree = _ipath.getFunction("I_MemFree");
		   _iMemFree.invoke(null, _pMbrs);
	   }   
	   return members;
   }
   
   /**
    * Processes retrieved definitions for the external tools associated with a 
    *  device to contruct ArrayList of external tool objects.
    *
    * @param _toolCount     count of external tools returned
    *
    * @param _pTools        reference to the pointer to returned tools
    *
    * @param _Tools         reference to an array list that holds returned data
    * @return ArrayList of DeviceExternalTool returned from server.
    */
   private ArrayList<DeviceExternalTool> getReturnTools(Int32 _toolCount, ExternalArrayPointer _pTools,
		   ComplexArray _Tools)
   {
	   ArrayList<DeviceExternalTool> tools = new ArrayList<DeviceExternalTool>();
	   
	   // Zero or negative counts skip reading and freeing, so the list comes back empty.
	   int count = (int)_toolCount.getValue(); 
	   if (count > 0)
	   {
		   _pTools.readArray(count);
		   for (int i = 0; i < count; i++)
		   {
			   I_DEVICE_EXT_TOOL _element = (I_DEVICE_EXT_TOOL) _Tools.getElement(i);
			   tools.add(_element.toObject());
		   }
		   // The native buffer is freed only after all elements have been converted.
		   Function _iMemFree = _ipath.getFunction("I_MemFree");
		   _iMemFree.invoke(null, _pTools);
	   }   
	   return tools;
   }

   /**
    * Processes retrieved definitions for the applications associated with a 
    *  device to contruct array of application objects.
    *
    * @param _appCount     count of applications returned
    *
    * @param _pApps        reference to the pointer to returned applications
    *
    * @param _Apps         reference to an array list that holds returned data
    * @return ArrayList of Application returned from server.             
    */
   private ArrayList<Application> getReturnApps(Int32 _appCount, ExternalArrayPointer _pApps,
		   ComplexArray _Apps)
   {
	   ArrayList<Application> apps = new ArrayList<Application>();
	   
	   // Zero or negative counts skip reading and freeing, so the list comes back empty.
	   int count = (int)_appCount.getValue(); 
	   if (count > 0)
	   {
		   _pApps.readArray(count);
		   for (int i = 0; i < count; i++)
		   {
			   I_APPLICATION _element = (I_APPLICATION) _Apps.getElement(i);
			   apps.add(_element.toObject());
		   }
		   // The native buffer is freed only after all elements have been converted.
		   Function _iMemFree = _ipath.getFunction("I_MemFree");
		   _iMemFree.invoke(null, _pApps);
	   }   
	   return apps;
   }
   
   /**
	 * @param handle
	 *            Handle to switch returned by Connect()
	 * 
	 * @return ArrayList of DevicePacket objects, one for each packet.
	 */
	public ArrayList<DevicePacket> getAllDevicePacket(int handle) {

		Int32 _hServer = new Int32(handle);

		// Setup device count in
		Int32 _devCount = new Int32(0);
		Pointer _pDevCount = new Pointer(_devCount);

		// Setup array of devices return
		ComplexArray _defDev = new ComplexArray(new I_DEVICE_PACKET(), 0);
		// This is the same out-parameter pattern as getAllDevice, with I_DEVICE_PACKET as the
		// element type.
		ExternalArrayPointer _pDefDev = new ExternalArrayPointer(_defDev);
		Pointer _ppDefDev = new Pointer(_pDefDev);

		Function _iGetDevicePackets = _ipath.getFunction("I_GetDevicePackets");
		_iGetDevicePackets.invoke(_Status, new Parameter[] { _hServer, _pDevCount, _ppDefDev });

		// Set up array return
		ArrayList<DevicePacket> devicePackets = new ArrayList<DevicePacket>();
		// On failure the list stays empty and the server error is fetched.
		if (_Status.getValue() == 0L) {
			devicePackets.addAll(getReturnDevicePackets(_devCount, _pDefDev, _defDev));
		} else {
			getServerError(handle);
		}

		return devicePackets;
	}
	
	/**
	 * Processes retrieved definitions for the device packets to contruct array of
	 * device packet objects.
	 * 
	 * @param _DevCount
	 *            count of device packets returned
	 * 
	 * @param _pDevPackets
	 *            reference to the pointer to returned device packets
	 * 
	 * @param _DevPackets
	 *            reference to an array list that holds returned data
	 * 
	 * @return ArrayList of DevicePacket returned from server.
	 */

	private ArrayList<DevicePacket> getReturnDevicePackets(Int32 _DevCount, ExternalArrayPointer _pDevPackets,
			ComplexArray _DevPackets) {
		ArrayList<DevicePacket> devicePackets = new ArrayList<DevicePacket>();

		// Zero or negative counts skip reading and freeing, so the list comes back empty.
		int i_count = (int) _DevCount.getValue();
		if (i_count > 0) {
			// Retrieve the specified number of device packets.
			_pDevPackets.readArray(i_count);
			for (int i = 0; i < i_count; i++) {
				I_DEVICE_PACKET _element = (I_DEVICE_PACKET) _DevPackets.getElement(i);
				devicePackets.add(_element.toObject());
			}
			// The native buffer is freed only after every packet has been converted.
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pDevPackets);
		}
		return devicePackets;
	}

	/**
	 * 
	 * @param handle
	 *            Handle to switch returned by Connect()
	 * 
	 * @return ArrayList of DevicePacketMember objects.
	 */
	public ArrayList<DevicePacketMember> getAllDevicePacketMembers(int handle) {
		Int32 _hServer = new Int32(handle);

		Int32 _mbrCount = new Int32(0);
		Pointer _pMbrCount = new Pointer(_mbrCount);

		// The native side allocates the member buffer, and getReturnPacketMembers frees it.
		ComplexArray _Mbrs = new ComplexArray(new I_DEVICE_PACKET_MEMBER(), 0);
		ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
		Pointer _ppMbrs = new Pointer(_pMbrs);

		Function _iGetMembers = _ipath.getFunction("I_GetDevicePacketMembers");
		_iGetMembers.invoke(_Status, new Parameter[] { _hServer, _pMbrCount, _ppMbrs });

		// Setup array list to hold packet members
		ArrayList<DevicePacketMember> members = new ArrayList<DevicePacketMember>();
		if (_Status.getValue() == 0L) {
			members.addAll(getReturnPacketMembers(_mbrCount, _pMbrs, _Mbrs));
		} else {
			getServerError(handle);
		}

		return members;
	}
	
	/**
	 * Processes retrieved definitions for the device packet members.
	 * 
	 * @param _mbrCount
	 *            count of members returned
	 * 
	 * @param _pMbrs
	 *            reference to the pointer to returned members
	 * 
	 * @param _Mbrs
	 *            reference to an array list that holds returned data
	 * 
	 * @return ArrayList of DevicePacketMember returned from server.
	 */
	private ArrayList<DevicePacketMember> getReturnPacketMembers(Int32 _mbrCount, ExternalArrayPointer _pMbrs,
			ComplexArray _Mbrs) {
		ArrayList<DevicePacketMember> members = new ArrayList<DevicePacketMember>();

		int count = (int) _mbrCount.getValue();
		// Zero or negative counts skip reading and freeing, so the list comes back empty.
		if (count > 0) {
			_pMbrs.readArray(count);
			for (int i = 0; i < count; i++) {
				I_DEVICE_PACKET_MEMBER _element = (I_DEVICE_PACKET_MEMBER) _Mbrs.getElement(i);
				members.add(_element.toObject());
			}
			// The native buffer is freed only after every member has been converted.
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pMbrs);
		}
		return members;
	}

	// XML Setters and getters.
	/**
	 * Reads and returns the entire Device Tree XML document.
	 * 
	 * @param handle
	 *            Server Handle returned from Connect().
	 * @return Returns a string containing the contents of the Device Tree.
	 */
	public String getDeviceTree(int handle) {
		// Returned unchanged when the call fails, so a failed read yields an empty string.
		String dt = "";

		Int32 _hServer = new Int32(handle);
		// The native call writes the address of its own string through _ppDeviceTree.
		ExternalStringPointer _pDeviceTree = new ExternalStringPointer(false);
		Pointer _ppDeviceTree = new Pointer(_pDeviceTree);

		Function _iGetDeviceTree = _ipath.getFunction("I_GetDeviceTree");
		_iGetDeviceTree.invoke(_Status, new Parameter[] { _hServer, _ppDeviceTree });

		if (_Status.getValue() == 0L) {
			// The string is copied into Java before I_MemFree releases the native copy. Reading
			// after the free would be invalid.
			dt = _pDeviceTree.readString();
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pDeviceTree);
		} else {
			getServerError(handle);
		}
		return dt;
	}

	/**
	 * Sets portions of the Device Tree XML document via XML fragment.
	 * 
	 * @param handle
	 *            Server Handle returned from Connect().
	 * 
	 * @param dt
	 *            A string containing new XML fragment.
	 * 
	 * @param action
	 *            The operation to perform on the Device Tree.
	 * 
	 * @param name
	 *            The name associated with the XML fragment.
	 * 
	 * @param oldname
	 *            The former name associated with the XML fragment.
	 * 
	 * @return Returns true if the server accepted the command, false otherwise.
	 * 
	 */
	public boolean setDeviceTree(int handle, String dt, int action, String name, String oldname) {
		Int32 _hServer = new Int32(handle);
		// All three strings are sent as pointers to ANSI strings, in the order tree, action, name,
		// old name.
		AnsiString _DeviceTree = new AnsiString(dt);
		Pointer _pDeviceTree = new Pointer(_DeviceTree);
		Int32 _Action = new Int32(action);
		AnsiString _Name = new AnsiString(name);
		Pointer _pName = new Pointer(_Name);
		AnsiString _OldName = new AnsiString(oldname);
		Pointer _pOldName = new Pointer(_OldName);

		Function _iSetDeviceTree = _ipath.getFunction("I_SetDeviceTree");
		_iSetDeviceTree.invoke(_Status, new Parameter[] { _hServer, _pDeviceTree, _Action, _pName, _pOldName });

		// Only a zero status gives true. Every other status calls getServerError and gives false.
		if (_Status.getValue() == 0L)
			return true;
		else
			getServerError(handle);
		return false;
	}

}
