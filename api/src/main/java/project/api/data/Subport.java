/*
 * Holds the state of one subport: its address, interface code, two status bit masks, connection,
 * ACP and lock details, and rolling statistics checked against a utilization threshold. Status
 * queries such as isConnected, isAlarmed and isPacketConnected each test one bit of the high or
 * low mask. getIcon and getIconPath combine those answers with the parent Port and Pim to pick and
 * decorate an icon. Statistics added through addStatistic or setStatistics are checked against the
 * Threshold by isThresholdAlarmed and isThresholdRelieved, which share the highAlarmed and
 * lowAlarmed flags to set the alarmed field. Two copy constructors and update copy values from
 * another Subport, but they differ in which fields they copy and which objects end up shared.
 */
package project.api.data;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.constants.SubportConstants;
import project.api.constants.XSLConstants;

public class Subport extends BaseObject
{
  /**
   * Creates an empty subport named "name", with every mask, id and flag at its field default and
   * its data flavor set so the object can be passed by local reference.
   */
  public Subport()
  {
    setObjectName("name");
    setObjectType(OBJ_TYPE_SUBPORT);
    setDataFlavor(new DataFlavor(project.api.data.Subport.class, "application/x-java-jvm-local-objectref;class=project.api.data.Subport"));
  }

  /**
   * Builds a renamed copy of source. The subport number is not copied and stays 0, so isTx is
   * false on the result. The statistics lists start empty, while the utilization list and
   * threshold objects are shared with source, so adding to one also changes the other.
   */
  public Subport(Subport source, String name)
  {
    setSwitchHandle(source.getSwitchHandle());
    
    subportAddress.setChassisNumber(source.getAddress().getChassisNumber());
    subportAddress.setPimNumber(source.getAddress().getPimNumber());
    subportAddress.setPortNumber(source.getAddress().getPortNumber());
    setObjectName(name);
    setInPartition(source.inPartition());
    // getInterface masks to the low seven bits, so any higher bits of the source's interface field
    // are dropped here, unlike in the other copy paths.
    subportIfc = source.getInterface();
    // getStatusMask(false) returns the high mask and getStatusMask(true) the low one, so the
    // argument order here matters.
    subportStatusMaskHigh = source.getStatusMask(false);
    subportStatusMaskLow = source.getStatusMask(true);
    subportDefined = source.isDefined();
    
    subportConnectionInfo.setUserId(source.getConnInfo().getUserId());
    subportConnectionInfo.setConnDate(source.getConnInfo().getConnDate());
    subportConnectionInfo.setConnTime(source.getConnInfo().getConnTime());
    subportConnectionInfo.setConnectedToName(source.getConnInfo().getConnectedToName());
    subportConnectionInfo.setConnectedToName2(source.getConnInfo().getConnectedToName2());
    subportConnectionInfo.setTransmit(source.getConnInfo().getTransmit());
    subportConnectionInfo.setConnLinkProp(source.getConnInfo().getConnLinkProp());
    setEquipName(source.getEquipName());
    
    subportACPInfo.setACPName(source.getACPInfo().getACPName());
    subportACPInfo.setACPTapName(source.getACPInfo().getACPTapName());
    subportACPInfo.setAlarmMask(true, source.getACPInfo().getAlarmMask(true) );
    subportACPInfo.setAlarmMask(false, source.getACPInfo().getAlarmMask(false) );
    
    subprtLockInfo.setLockOn(source.getLockInfo().getLockOn());
    subprtLockInfo.setLockedByUserId(source.getLockInfo().getLockedByUserId());
    subprtLockInfo.setLockComment(source.getLockInfo().getLockComment());
    subprtLockInfo.setExpDate(source.getLockInfo().getExpDate());
    subprtLockInfo.setExpTime(source.getLockInfo().getExpTime());
    subprtLockInfo.setStartDate(source.getLockInfo().getStartDate());
    subprtLockInfo.setStartTime(source.getLockInfo().getStartTime());

    utilization = source.getUtilization();
    threshold = source.getThreshold();
    
    parent = source.getParent();
    
    impId = source.getImpairmentId();
    devMemId = source.getDeviceMemberId();  
    setObjectId(source.getObjectId());
    
    setObjectType(OBJ_TYPE_SUBPORT);
    setDataFlavor(new DataFlavor(project.api.data.Subport.class, "application/x-java-jvm-local-objectref;class=project.api.data.Subport"));
  }
  
  /**
   * Copies every field including the subport number and the raw interface value. The statistics,
   * PCE statistics and threshold objects are shared with source rather than duplicated, while
   * utilization starts as a fresh empty list.
   */
  public Subport(Subport source)
  {
    setSwitchHandle(source.getSwitchHandle());
    
    subportAddress.setChassisNumber(source.getAddress().getChassisNumber());
    subportAddress.setPimNumber(source.getAddress().getPimNumber());
    subportAddress.setPortNumber(source.getAddress().getPortNumber());
    subportAddress.setSubportNumber(source.getAddress().getSubportNumber());

    setObjectName(source.getObjectName());
    setInPartition(source.inPartition());
    subportIfc = source.subportIfc;
    subportStatusMaskHigh = source.subportStatusMaskHigh;
    subportStatusMaskLow = source.subportStatusMaskLow;
    subportDefined = source.subportDefined;
    
    subportConnectionInfo.setUserId(source.getConnInfo().getUserId());
    subportConnectionInfo.setConnDate(source.getConnInfo().getConnDate());
    subportConnectionInfo.setConnTime(source.getConnInfo().getConnTime());
    subportConnectionInfo.setConnectedToName(source.getConnInfo().getConnectedToName());
    subportConnectionInfo.setConnectedToName2(source.getConnInfo().getConnectedToName2());
    subportConnectionInfo.setTransmit(source.getConnInfo().getTransmit());
    subportConnectionInfo.setConnLinkProp(source.getConnInfo().getConnLinkProp());
    setEquipName(source.getEquipName());
    
    subportACPInfo.setACPName(source.getACPInfo().getACPName());
    subportACPInfo.setACPTapName(source.getACPInfo().getACPTapName());
    subportACPInfo.setAlarmMask(true, source.getACPInfo().getAlarmMask(true));
    subportACPInfo.setAlarmMask(false, source.getACPInfo().getAlarmMask(false));
    
    subprtLockInfo.setLockOn(source.getLockInfo().getLockOn());
    subprtLockInfo.setLockedByUserId(source.getLockInfo().getLockedByUserId());
    subprtLockInfo.setLockComment(source.getLockInfo().getLockComment());
    subprtLockInfo.setExpDate(source.getLockInfo().getExpDate());
    subprtLockInfo.setExpTime(source.getLockInfo().getExpTime());
    subprtLockInfo.setStartDate(source.getLockInfo().getStartDate());
    subprtLockInfo.setStartTime(source.getLockInfo().getStartTime());
    statistics = source.getStatistics();
    pce_statistics = source.getPceStatistics();
    // The result is discarded; the call only updates highAlarmed and lowAlarmed from the copied
    // statistics and the threshold held at this point.
    isThresholdAlarmed();
    threshold = source.getThreshold();
 
    parent = source.getParent();
    
    impId = source.getImpairmentId();
    devMemId = source.getDeviceMemberId();  
    setObjectId(source.getObjectId());
    
    setObjectType(OBJ_TYPE_SUBPORT);
  }
  
  // duplicate the source into the local obj
  public void update(project.api.data.Subport sprt)
  {
    // Refreshes this object in place from sprt, field by field, keeping this object's own subport
    // number, statistics, utilization, threshold, parent and object id.
    setSwitchHandle(sprt.getSwitchHandle()); 
    
    subportAddress.setChassisNumber(sprt.getAddress().getChassisNumber());
    subportAddress.setPimNumber(sprt.getAddress().getPimNumber());
    subportAddress.setPortNumber(sprt.getAddress().getPortNumber());

    setObjectName(sprt.getObjectName());
    setEquipName(sprt.getEquipName());
    setInPartition(sprt.inPartition());
    subportIfc = sprt.subportIfc;
    subportStatusMaskHigh = sprt.subportStatusMaskHigh;
    subportStatusMaskLow = sprt.subportStatusMaskLow;
    subportDefined = sprt.subportDefined;
    
    subportConnectionInfo.setUserId(sprt.getConnInfo().getUserId());
    subportConnectionInfo.setConnDate(sprt.getConnInfo().getConnDate());
    subportConnectionInfo.setConnTime(sprt.getConnInfo().getConnTime());
    subportConnectionInfo.setConnectedToName(sprt.getConnInfo().getConnectedToName());
    subportConnectionInfo.setConnectedToName2(sprt.getConnInfo().getConnectedToName2());
    subportConnectionInfo.setTransmit(sprt.getConnInfo().getTransmit());
    subportConnectionInfo.setConnLinkProp(sprt.getConnInfo().getConnLinkProp());
    
    subportACPInfo.setACPName(sprt.getACPInfo().getACPName());
    subportACPInfo.setACPTapName(sprt.getACPInfo().getACPTapName());
    subportACPInfo.setAlarmMask(true, sprt.getACPInfo().getAlarmMask(true) );
    subportACPInfo.setAlarmMask(false, sprt.getACPInfo().getAlarmMask(false) );
    
    subprtLockInfo.setLockOn(sprt.getLockInfo().getLockOn());
    subprtLockInfo.setLockedByUserId(sprt.getLockInfo().getLockedByUserId());
    subprtLockInfo.setLockComment(sprt.getLockInfo().getLockComment());
    subprtLockInfo.setExpDate(sprt.getLockInfo().getExpDate());
    subprtLockInfo.setExpTime(sprt.getLockInfo().getExpTime());
    subprtLockInfo.setStartDate(sprt.getLockInfo().getStartDate());
    subprtLockInfo.setStartTime(sprt.getLockInfo().getStartTime());

    impId = sprt.impId;
    devMemId = sprt.devMemId;
  }
  
  /**
   * True when bit 0x40000 of the low status mask is set.
   */
  public boolean isPacketConnected()
  {
    if( (subportStatusMaskLow & 0x40000) == 0x40000 )
    {
      return true; 
    }
    else
    {
      return false; 
    }
  }
  
  /**
   * Picks the base icon and layers decorations in a fixed order. A muxed parent port or a
   * device-port mapping gives the unavailable icon, a subport outside the partition gives the
   * shield icon, and an undefined subport gives the undefined icon. Otherwise the base reflects
   * the parent port's transceiver type and each later mergeIcons call wraps the previous result,
   * so later decorations sit on top.
   */
  public ImageIcon getIcon(boolean partial, Port parentPort, Port connToPort, Pim pim)
  {
    if ( parentPort.isMuxedToBackport() || isMappedToDevicePort())
    {
      return PortConstants.portUnavailableIcon16;
    }
    else if (!inPartition())
    {
      return mergeIcons(PortConstants.portIcon10G16, PortConstants.decor_shield, true, false);
    }
    else
    {
      if ( isDefined() )
      {
        ImageIcon icon_base = PortConstants.portIcon10G16;
        // A 40G or CXP transceiver decides the base outright; other types fall back to the Pim
        // type check below, and anything left keeps the 10G base.
        int transType = parentPort.getActualSfp();
        if ( transType == PortConstants.I_TRANSTYPE_40G)
        {
          icon_base = PortConstants.portIcon40G16;
        }
        else if ( transType == PortConstants.I_TRANSTYPE_CXP )
        {
          icon_base = PortConstants.portIcon100G16; 
        }
        else
        {
          if( pim.getType() == PimConstants.I_PIM_TYPE_M100x32 ||
              pim.getType() == PimConstants.I_PIM_TYPE_M100x64 )
          {
            if( transType == PortConstants.I_TRANSTYPE_100G_50G_25G ||
                transType == PortConstants.I_TRANSTYPE_100G_50G_25G_40G_10G )
              icon_base = PortConstants.portIcon100G16;
            else
              icon_base = PortConstants.portIcon40G16;
          }
        }
      
        // The LBF triangle is merged only when the parent is packet connected, egress connected
        // and LBF alarmed all at once.
        if( parentPort.isPacketConnected() &&
            parentPort.isEgressConnected() &&
            parentPort.isLBFAlarmed())
        {
          icon_base = mergeIcons(icon_base, 
                                 PortConstants.decor_lbf_triangle,
                                 icon_base.getIconWidth(),
                                 icon_base.getIconHeight(),
                                 0,
                                 0,
                                 0,
                                 0, 
                                 icon_base.getIconHeight());
          
        }
        
        if( isAlarmed() ||
            parentPort.isAlarmed() )
        {
          icon_base = mergeIcons(icon_base, PortConstants.decor_error, true, false);
        }

        // Only the first matching role of the parent port is shown: tap, then xSL, ISL, mirror and
        // clone.
        if( parentPort.isTap() )
        {
          icon_base = mergeIcons(icon_base, PortConstants.decor_tap, true, false);
        }
        else if( parentPort.isxSL() )
        {
          icon_base = mergeIcons(icon_base, PortConstants.decor_xsl, true, false);
        }
        else if( parentPort.isIsl() )
        {
          icon_base = mergeIcons(icon_base, PortConstants.decor_isl, true, false);
        }
        else if( parentPort.isMirror() )
        {
          icon_base = mergeIcons(icon_base, PortConstants.decor_mirror, true, false);
        }
        else if( parentPort.isClone() )
        {
          if( parentPort.isPCEPort(pim) )
          {
            if( parentPort.isPacketConnected() )
              icon_base = mergeIcons(icon_base, PortConstants.decor_linked_pce, true, false);
            else
              icon_base = mergeIcons(icon_base, PortConstants.decor_pce, true, false);
          }
          else
          {       
            if( parentPort.getClonedName().isEmpty() )
              icon_base = mergeIcons(icon_base, PortConstants.decor_clone, true, false);
            else if(    ( isTx() &&  (parentPort.getConDirection() & 2) == 2  )
                     || (  !isTx() && ((parentPort.getConDirection() & 1) == 1) ) )
              icon_base = mergeIcons(icon_base, PortConstants.decor_linked_clone, true, false);
            else
              icon_base = mergeIcons(icon_base, PortConstants.decor_clone, true, false);
          }
        }
        // A connected subport drawn as partial returns a fixed icon at once, discarding every
        // decoration merged so far.
        if( isConnected() && 
            partial )
        {
          return SubportConstants.subportInactiveConnIcon16;
        }
        
        // Only one activity decoration is applied: xSL association wins over the xSL power mark,
        // which wins over any connection; otherwise the power-on mark is drawn only when the
        // parent is not powered off.
        if ( parentPort.isxSLAssociated() )
        {
          icon_base = mergeIcons(icon_base, PortConstants.decor_xsl_active, true, false);
        }
        else if( parentPort.isxSL() )
        {
          icon_base = mergeIcons(icon_base, PortConstants.decor_power_on, true, false);
        }
        else if(    isConnected() 
                 || isPacketConnected() 
                 || parentPort.isConnected() )
        {
          icon_base = mergeIcons(icon_base, PortConstants.decor_active, true, false);
        }
        else
        {
          if( parentPort.isPacketConnected() )
          {
            if(    ( isTx() &&  (parentPort.getConDirection() & 2) == 2  )
                || (  !isTx() && ((parentPort.getConDirection() & 1) == 1) ) )
              icon_base = mergeIcons(icon_base, PortConstants.decor_active, true, false);
            else if( !parentPort.isPoweredOff() )
              icon_base = mergeIcons(icon_base, PortConstants.decor_power_on, true, false);
          }
          else if( !parentPort.isPoweredOff() )
          {
            icon_base = mergeIcons(icon_base, PortConstants.decor_power_on, true, false);
          }
        }
        
        // A power option value of 3 adds the small black circle; no other value changes the icon
        // here.
        if( parentPort.getPowerOption() == 3 )
        {
          icon_base = mergeIcons(icon_base, XSLConstants.decor_circle_small_black, true, false);
        }
        
        // The lock, wrench and disabled marks are merged last, so they are drawn over every
        // earlier decoration.
        if ( isLocked() || 
             parentPort.isLocked() )
        { 
         
          icon_base = mergeIcons(icon_base, PortConstants.decor_locked, true, false);
        }
        
        if ( isIfcConflict() )
        {
          icon_base = mergeIcons(icon_base, PortConstants.decor_wrench, true, false);
        }
        if( parentPort.isDisabled() )
        {
          icon_base = mergeIcons(icon_base, PortConstants.decor_disabled, true, false);
        }
        return icon_base;
      }
      else
      {
        return SubportConstants.subportUndefinedIcon16;
      }
    }
  }
  
  /**
   * Subport number 2 gives the Tx gender icon; every other number, including the default 0, gives
   * the Rx icon.
   */
  public ImageIcon getGenderIcon()
  {
    if (isTx())
    {
      return SubportConstants.gender_tx; 
    }
    else
    {
      return SubportConstants.gender_rx; 
    }
  }
  
  /**
   * Returns an image path by precedence: outside the partition first, then alarmed, then interface
   * conflict, then connected and packet connected. A connected subport picks Tx or Rx from the
   * connection's transmit flag, while a packet connected one picks it from the subport number.
   */
  public String getIconPath()
  {
    if (!inPartition())
    {
      return "/src/main/Images/NoSecGrpAccess16.png"; 
    }
    else if (isAlarmed())
    {
      return "/src/main/Images/Port16Alarmed.png";
    }    
    else if (isIfcConflict())
    {
      if (!isConnected() && !isxSLAssociated())
      {
        return "/src/main/Images/Port16IfcConflict.png"; 
      }
      else
      {        
        return "/src/main/Images/Port16ConenctedConflict.png"; 
      }
    }    
    else if ( isConnected() )
    {
      if (getConnInfo().getTransmit())
      {
        return "/src/main/Images/Subport16ConnectedTx.png";
      }
      else
      {
        return "/src/main/Images/Subport16ConnectedRx.png";
      }
    }
    else if (isPacketConnected())
    {
      if (isTx())
      {
        return "/src/main/Images/Subport16PktConnectedTx.png";
      }
      else
      {
        return "/src/main/Images/Subport16PktConnectedRx.png";
      }
    }
    else
    {
      return "/src/main/Images/Port16.png"; 
    }
  }

  public void setParent(int value)
  {
    parent = value;
  }
  
  public int getParent()
  {
    return parent;    
  }

  @Override
  public String toString()
  {
    return getObjectName();
  }
  
  public SubportAddress getAddress()
  {
    return subportAddress;
  }

  public void setAddress(SubportAddress address)
  {
    this.subportAddress = address;
  }

  /**
   * Only the low seven bits are the interface code; for example a stored value of 0xD0 (208) reads
   * back as 80, which is4GFCIfc accepts.
   */
  public int getInterface()
  {
    return subportIfc & 0x7F;
  }
  
  public boolean isTransmit()
  {
    return subportConnectionInfo.getTransmit(); 
  }
  
  /**
   * Subport number 2 marks the Tx side; any other number is treated as Rx by the icon and color
   * logic.
   */
  public boolean isTx()
  {
    if( subportAddress.getSubportNumber() == 2 )
      return true;
    else
      return false;
  }

  public void setInterface(int ifc)
  {
    subportIfc = ifc;
  }

  public ConnInfo getConnInfo()
  {
    return subportConnectionInfo;
  }

  public void setConnInfo(ConnInfo connInfo)
  {
    subportConnectionInfo = connInfo;
  }

  public ACPInfo getACPInfo()
  {
    return subportACPInfo;
  }

  /**
   * Despite its name, this overload replaces the ACP info object, not the connection info.
   */
  public void setConnInfo(ACPInfo acpInfo)
  {
    subportACPInfo = acpInfo;
  }

  /**
   * low selects the low mask; false returns the high mask.
   */
  public int getStatusMask(boolean low)
  {
    return low ? subportStatusMaskLow : subportStatusMaskHigh;
  }

  public void setStatusMask(boolean low, int statusMask)
  {
    if (low)
      subportStatusMaskLow = statusMask;
    else
    {
      subportStatusMaskHigh = statusMask; 
    }
  }

  public boolean isDefined()
  {
    return subportDefined;
  }

  public void setDefined(boolean state)
  {
    subportDefined = state;
  }

  @Override
  public boolean isSecure()
  {
    return !inPartition();
  }

  /**
   * Bit 0x10000000 of the low mask holds the ACP enabled state, read here and set or cleared by
   * setACPEnabled without touching the other bits.
   */
  public boolean isACPEnabled()
  {
    return (subportStatusMaskLow & 0x10000000) == 0x10000000;
  }

  public void setACPEnabled(boolean state)
  {
    if (state)
    {
      subportStatusMaskLow |= 0x10000000;
    }
    else
    {
      subportStatusMaskLow &= (~0x10000000);
    }

  }

  
  public boolean isLocked()
  {
    return subprtLockInfo.getLockOn();    
  }

  public String getEquipName()
  {
    return equipmentName.toString();
  }

  /**
   * The buffer is emptied and refilled rather than replaced; a null name appends the text "null",
   * as StringBuffer does.
   */
  public void setEquipName(String name)
  {
    equipmentName.setLength(0);    
    equipmentName.append(name);
  }
  
  /**
   * Connected when either bit 0x01 of the high mask or bit 0x20000 of the low mask is set;
   * isBasicConnected checks only the high-mask bit.
   */
  public boolean isConnected()
  {
    if( ((subportStatusMaskHigh & 0x01) == 0x01) ||
        ((subportStatusMaskLow & 0x20000) == 0x20000) )
      return true;
    else
      return false;
  }

  public boolean isBasicConnected()
  {
    if( ((subportStatusMaskHigh & 0x01) == 0x01) )
      return true;
    else
      return false;
  }
  
  public boolean isxSLAssociated()
  {
    getParent();
    // Bit 0x08 of the high mask holds the xSL association state.
    if ( ((subportStatusMaskHigh & 0x08) == 0x08) )
    {
      return true;
    }
    else
    {
      return false;
    }
  }  
  
  public boolean isAlarmed()
  {
    // Bit 0x02 of the high mask holds the alarm state; it is separate from the threshold-driven
    // alarmed field.
    return ((subportStatusMaskHigh & 0x02) == 0x02);
  }

  public boolean isxSL()
  {
    return false;
  }

  /**
   * A subport is treated as the null placeholder purely by its name matching the marker text that
   * setNull writes.
   */
  public boolean isNull()
  {
    return getObjectName().equals("***  NULL  ***");    
  }

  /**
   * Besides the marker name, the placeholder is marked defined and inside the partition, so the
   * isDefined and inPartition checks in getIcon and getIconPath pass for it.
   */
  public void setNull()
  {
    setObjectName("***  NULL  ***");
    subportDefined = true;
    setInPartition(true);
  }

  public boolean isIfcConflict()
  {
    // Bit 0x20 of the high mask flags an interface conflict.
    return ( ( subportStatusMaskHigh & 0x20 ) == 0x20 );
  }
  
  /**
   * Appends the address's own dump, then one newline-terminated line each for defined, partition,
   * name and raw interface value.
   */
  public String getMemberValuesString()
  {
    StringBuffer debug = new StringBuffer(500);

    debug.append(subportAddress.getMemberValuesString());
    debug.append("Defined: " + subportDefined + '\n');
    debug.append("In Partition: " + inPartition() + '\n');
    debug.append("Name: " + getObjectName() + '\n');
    debug.append("Ifc: " + subportIfc + '\n');

    return debug.toString();
  }

  public boolean is4GFCIfc()
  {
    int ifc = getInterface();
    if (ifc == 80 || ifc == 81 || ifc == 87 || ifc == 93 || ifc == 101)
      return true;
    else
      return false;
  }

  public boolean isGige()
  {
    int ifc = getInterface();
    if (ifc == 86 || ifc == 79)
      return true;
    else
      return false;
  }

  public boolean is10G()
  {
    int ifc = getInterface();
    if (ifc == 90 || ifc == 114)
      return true;
    else
      return false;
  }

  /**
   * Maps the masked interface code to a display label, testing the grouped checks first; any code
   * not listed yields "UNSUPPORTED".
   */
  public String getInterfaceClass()
  {
    int ifc = this.getInterface();
    if (is4GFCIfc())
      return "1GB/2GB/4GB/8GB/16GB";
    if (isGige())
      return "GIG-E";
    if (ifc == 91)
      return "10GB FibChn";
    if (is10G())
      return "10GB Ethernet";
    if (ifc == 97)
      return "40GB Ethernet";
    if (ifc == 92)
      return "OC-192";
    if (ifc == 77)
      return "OC-12";
    if (ifc == 78)
      return "OC-48";
    if( ifc == 96 )
      return "Optical";
    if( ifc == 98 )
      return "100GB Ethernet";
    if( ifc == 100 )
      return "50GB Ethernet";
    if( ifc == 99 )
      return "25GB Ethernet";
    if( ifc == 102 )
      return "CPRI 9 (12,165.12 mbps)";
    if( ifc == 103 )
      return "CPRI 8 (10,137.6 mbps)";
    if( ifc == 104 )
      return "CPRI 7 (9,830.4 mbps)";
    if( ifc == 105 )
      return "CPRI 6 (6,144.0 mbps)";
    if( ifc == 106 )
      return "CPRI 5 (4,915.2 mbps)";
    if( ifc == 107 )
      return "CPRI 4 (3,072.0 mbps)";
    if( ifc == 108 )
      return "CPRI 3 (2,457.6 mbps)";
    if( ifc == 109 )
      return "CPRI 2 (1,228.8 mbps)";
    if( ifc == 110 )
      return "CPRI 1 (614.4 mbps)";
    if( ifc == 113 )
      return "100M Fib";
    if( ifc == 116 )
      return "SAS";
    return "UNSUPPORTED";
  }

  /**
   * Clears the ACP enabled bit in the low mask and resets the ACP info object.
   */
  public void resetACPData()
  {
    setACPEnabled(false);
    this.getACPInfo().resetAll();
  }

  public LockInfo getLockInfo()
  {
    return subprtLockInfo;
  }
  
  public void setLockInfo(LockInfo info)
  {
    subprtLockInfo = info;
  }

  public int getImpairmentId()
  {
    return this.impId;
  }
  
  public void setImpairmentId(int val)
  {
    this.impId = val;
  }
  
  public int getDeviceMemberId()
  {
    return this.devMemId;
  }
  
  public void setDeviceMemberId(int val)
  {
    this.devMemId = val;
  }
  
  /**
   * Any non-zero device member id counts as mapped, which makes getIcon return the unavailable
   * icon.
   */
  public boolean isMappedToDevicePort()
  {
    if (devMemId != 0)
      return true;
    else
      return false;
  }
  
  /**
   * Appends the provided statistic, dropping the oldest one once more than 100 are held,
   * and updates the threshold alarm state.
   * @param statistic The statistic to add
   * @return Always true
   */
  public boolean addStatistic(Statistics statistic)
  { 
    // The oldest entry is removed only when more than 100 are already held before the add, so the
    // list settles at 101 entries: at size 101 one is dropped and one added.
    if(statistics.size() > 100)
    {
      statistics.remove(0);
    } 
    
    statistics.add(statistic);
    
    // alarmed is set when the newest sample crosses an armed limit and cleared only when
    // isThresholdRelieved confirms recovery; otherwise it keeps its previous value.
    if ( isThresholdAlarmed() )
    { 
      alarmed = true;
    }
    else if(isThresholdRelieved())
    {
      alarmed = false;
    }
    return true;
  }
  
  /**
   * Removes only the first entry with a matching statistics id; if none matches the list is
   * unchanged.
   */
  public void deleteStatistic(Statistics statistic )
  {
    for( int i=0; i<statistics.size(); i++ )
    {
      if( statistics.get(i).getStatisticsId() == statistic.getStatisticsId() )
      {
        statistics.remove(i);
        break;
      }
    }
  }
  
  /**
   * Stores the caller's list itself, so later changes by the caller are seen here, then
   * re-evaluates the alarm from its newest entry.
   */
  public void setStatistics(ArrayList<Statistics> list )
  {
    statistics = list;
    if ( isThresholdAlarmed() )
    { 
      alarmed = true;
    }
    else if(isThresholdRelieved())
    {
      alarmed = false;
    }
    
  }
  
  /**
   * Empties both statistics lists and clears alarmed; the high and low alarm flags are left as
   * they are.
   */
  public void clearStatistics()
  {
    statistics.clear();
    clearPceStatistics();
    alarmed = false;
  }
  
  public ArrayList<Statistics> getStatistics()
  {
    return statistics;
  }
  
  /**
   * Keeps the same rolling limit as addStatistic but does not touch any alarm state.
   */
  public boolean addPceStatistic(PceStatistics statistic)
  { 
    if(pce_statistics.size() > 100)
    {
      pce_statistics.remove(0);
    } 
    
    pce_statistics.add(statistic);
    return true;
  }
    
  public void deletePceStatistic(PceStatistics statistic )
  {
    for( int i=0; i<pce_statistics.size(); i++ )
    {
      if( pce_statistics.get(i).getStatisticsId() == statistic.getStatisticsId() )
      {
        pce_statistics.remove(i);
        break;
      }
    }
  }
  
  public void setPceStatistics(ArrayList<PceStatistics> list )
  {
    pce_statistics = list;
  }
  
  public void clearPceStatistics()
  {
    pce_statistics.clear();
    alarmed = false;
  }
  
  public ArrayList<PceStatistics> getPceStatistics()
  {
    return pce_statistics;
  }
  
  public void addUtilization(Utilization statistic)
  {
    utilization.add(statistic);
  }
  
  public void setUtilization(ArrayList<Utilization> list )
  {
    utilization = list;
  }
  
  public ArrayList<Utilization> getUtilization()
  {
    return utilization;
  }

  public Threshold getThreshold()
  {
    return threshold;
  }

  public void setThreshold(Threshold value)
  {
    threshold = value;
  }
  
  /**
   * The argument is ignored; the threshold is replaced by a fresh default Threshold.
   */
  public void deleteThreshold(Threshold removed)
  {
    threshold = new Threshold();
  }

  public boolean isOptical()
  {
    return (getInterface() == PortConstants.I_PORT_IFC_OPTICAL);
  }

  // colors used for slot, port, subport highlights
  @Override
  public Color getColor()
  {
    // Tx subports use the translucent blue and all others the translucent green.
    if ( isTx() )
    {
      return color_blue;
    }
    else
    {
      return color_green;
    }
  }

  /**
   * The address starts with all five numbers at 0, so a new subport reads as Rx until a subport
   * number is set.
   */
  private SubportAddress subportAddress = new SubportAddress(0, 0, 0, 0, 0);
  /**
   * Raw interface value; readers go through getInterface, which keeps only the low seven bits.
   */
  private int subportIfc = 0;
  /**
   * High status mask: 0x01 connected, 0x02 alarmed, 0x08 xSL associated, 0x20 interface conflict.
   */
  private int subportStatusMaskHigh = 0;
  /**
   * Low status mask: 0x20000 also counts as connected, 0x40000 packet connected, 0x10000000 ACP
   * enabled.
   */
  private int subportStatusMaskLow = 0;
  private boolean subportDefined = false;
  private ConnInfo subportConnectionInfo = new ConnInfo();
  private StringBuffer equipmentName = new StringBuffer(51);
  private ACPInfo subportACPInfo = new ACPInfo();
  private LockInfo subprtLockInfo = new LockInfo();
  private ArrayList<Statistics> statistics = new ArrayList<Statistics>();
  private ArrayList<PceStatistics> pce_statistics = new ArrayList<PceStatistics>();
  private ArrayList<Utilization> utilization = new ArrayList<Utilization>();;
  private Threshold threshold = new Threshold();

  private int parent = 0;

  private Color color_blue = new Color(177,200,250,150);   // equivalent of TX side color
  private Color color_green = new Color(205,250,177,150);  // equivalent of RX side color

  /**
   * Threshold alarm state maintained by addStatistic and setStatistics; highAlarmed and lowAlarmed
   * record which limit raised it so isThresholdRelieved can check the matching reset value.
   */
  private boolean alarmed = false;
  private boolean highAlarmed = false;
  private boolean lowAlarmed = false;
  private static final long serialVersionUID = 1L;
  private int impId = 0;
  private int devMemId = 0;
  
  /**
   * Looks only at the newest statistic's current Rx utilization. At or above the high alarm it
   * returns whether the high limit is armed, and otherwise at or below the low alarm whether the
   * low limit is armed. For example, with a high alarm of 80 and a sample of 85, the result is
   * true only if high is armed. With no statistics it returns false.
   */
  public boolean isThresholdAlarmed()
  {
    if ( statistics.size() > 0 )
    {
      float currentRxUtilization = (statistics.get(statistics.size() - 1).getRx_current_utilization());
      if ( currentRxUtilization >= getThreshold().getHighAlarm() )
      {
        highAlarmed = getThreshold().isHighArmed();
        return highAlarmed;
      }
      else if ( currentRxUtilization <= getThreshold().getLowAlarm() )
      {
        lowAlarmed = getThreshold().isLowArmed();
        return lowAlarmed;
      }
    }
    return false;
  }    
  
  /**
   * Returns true when there are no statistics or no current alarm, so callers only clear alarmed.
   * Otherwise it checks the limit that raised the alarm against its reset value. For example, with
   * a high reset of 70, a sample of 75 keeps highAlarmed and returns false, while 65 clears it and
   * returns true. If neither flag applies it also returns true.
   */
  public boolean isThresholdRelieved()
  {
    if ( statistics.size() > 0 && alarmed)
    {
      float currentRxUtilization = (statistics.get(statistics.size() - 1).getRx_current_utilization());
      if ( highAlarmed && getThreshold().isHighArmed() )
      {
        highAlarmed = (currentRxUtilization >= getThreshold().getHighAlarmReset()); 
        return !highAlarmed;
      }
      else if ( lowAlarmed && getThreshold().isLowArmed() )
      {
        lowAlarmed = (currentRxUtilization <= getThreshold().getLowAlarmReset());
        return !lowAlarmed;
      }
    }
    return true;
  }      
}
