/*
 * Builds the hover tooltip for a packet definition as a stack of label and value entries, each
 * passed to addEntry in display order. A definition outside the partition gets a single red
 * notice. Otherwise the title, the wrapped description and the size come first. Non-raw packets
 * then add MAC addresses and, where set, Ethernet type, VLANs, layer 3 and layer 4 fields and the
 * payload type. Fields equal to -1 count as unset and are skipped.
 */
package main.gui.Common;

import java.awt.Color;

import main.global.PacketDefItemObjects;

import project.api.data.PacketDef;

/**
 * Only the entries are built here; indent, font_size and object come from BaseToolTip.
 */
public class PacketDefToolTip extends BaseToolTip
{	
	PacketDefToolTip(PacketDef packetdef) 
	{
		super();
		this.object = packetdef;
		
		if (packetdef.inPartition())
		{
			// Add packet definition name at top of popup 
			ToolTipEntry name = new ToolTipEntry(packetdef.getIcon(), "Packet Definition", packetdef.getObjectName());
			// The title takes the fixed style arguments 1, 0 and 12 instead of the shared indent
			// and font_size used by every other line.
			name.setLineStyle(Color.BLACK, 1, 0, 12);
			name.setAsTitle();
			addEntry(name);
			
			// Add packet definition description, wrapped at the first space after every 40 characters
			String description = packetdef.getDescription();
			for (int index = 0, step = 40; index < description.length(); )
			{
				// A line breaks early only when at least 40 characters remain and a space lies at
				// or after index plus 40; otherwise the rest of the text becomes the last line.
				if (description.length() >= index + step && description.indexOf(" ", index + step) > 0)
				{
					ToolTipEntry entry = new ToolTipEntry(null, index==0?"Description":"", description.substring(index, description.indexOf(" ", index+step)));
					entry.setLineStyle(Color.BLACK, 0, indent, font_size); 
					addEntry(entry);
					index = description.indexOf(" ", index + step);
				}
				else
				{
					ToolTipEntry entry = new ToolTipEntry(null, index==0?"Description":"", description.substring(index, description.length()));
					entry.setLineStyle(Color.BLACK, 0, indent, font_size); 
					addEntry(entry);
					index = description.length();
				}
			}
			
			// Add size (bytes)
			ToolTipEntry sizebytes = new ToolTipEntry(null, "Size (bytes)",  "" + packetdef.getTotalSize());
			sizebytes.setLineStyle(Color.BLACK, 0, indent, font_size); 
			addEntry(sizebytes);
			
			// Raw packets stop here, showing only the name, description and size.
			if (!packetdef.isRawPacket())
			{
				// Add srcMac
				ToolTipEntry srcmac = new ToolTipEntry(null, "Src Mac",  packetdef.getSrcMac());				
				srcmac.setLineStyle(Color.BLACK, 0, indent, font_size); 
				addEntry(srcmac);

				// Add dstMac
				ToolTipEntry dstmac = new ToolTipEntry(null, "Dst Mac",  packetdef.getDstMac());
				dstmac.setLineStyle(Color.BLACK, 0, indent, font_size); 
				addEntry(dstmac);

				// Add eth Type
				if (packetdef.getEthType() != -1) 
				{
					// Formats the value as at least four upper-case hex digits, so 2048 shows as
					// 0x0800.
					String eth = "0x" + String.format("%04X",packetdef.getEthType());
					ToolTipEntry ethtype = new ToolTipEntry(null, "Ethernet Type",  eth);
					ethtype.setLineStyle(Color.BLACK, 0, indent, font_size); 
					addEntry(ethtype);
				}
				
				// VLAN 2 is checked only when VLAN 1 is set, so a VLAN 2 without a VLAN 1 is never
				// shown.
				if (packetdef.getVlan1() != -1) 
				{
					// Add vlan 1
					ToolTipEntry vlan1 = new ToolTipEntry(null, "VLAN 1",  packetdef.getVlan1() + "");
					vlan1.setLineStyle(Color.BLACK, 0, indent, font_size); 
					addEntry(vlan1);

					if (packetdef.getVlan2() != -1) 
					{
						// Add vlan 2
						ToolTipEntry vlan2 = new ToolTipEntry(null, "VLAN 2",  packetdef.getVlan2() + "");
						vlan2.setLineStyle(Color.BLACK, 0, indent, font_size); 
						addEntry(vlan2);
					}
				}
				
				// When layer3 holds but the packet is neither IPv4 nor IPv6, no layer 3 rows are
				// added.
				if (packetdef.layer3())
				{
					if (packetdef.isIpV4())
					{
						// Add srcIP
						ToolTipEntry srcip = new ToolTipEntry(null, "Src IP", packetdef.getSrcIpV4());
						srcip.setLineStyle(Color.BLACK, 0, indent, font_size); 
						addEntry(srcip);
						
						// Add dstIP
						ToolTipEntry dstip = new ToolTipEntry(null, "Dst IP",  packetdef.getDstIpV4());
						dstip.setLineStyle(Color.BLACK, 0, indent, font_size); 
						addEntry(dstip);
						
						// Add version
						ToolTipEntry version = new ToolTipEntry(null, "Version",  packetdef.getVersion1() + "");
						version.setLineStyle(Color.BLACK, 0, indent, font_size); 
						addEntry(version);
						
						// Add ttl
						ToolTipEntry ttl = new ToolTipEntry(null, "Time To Live",  packetdef.getTimeToLive()  + "");
						ttl.setLineStyle(Color.BLACK, 0, indent, font_size); 
						addEntry(ttl);
						
						// Add dscp
						ToolTipEntry dscp = new ToolTipEntry(null, "DSCP",  packetdef.getDscp() + "");
						dscp.setLineStyle(Color.BLACK, 0, indent, font_size); 
						addEntry(dscp);
						
						// Add l4Protocol
						ToolTipEntry l4p = new ToolTipEntry(null, "L4 Protocol",  packetdef.getL4Protocol() + "");
						l4p.setLineStyle(Color.BLACK, 0, indent, font_size); 
						addEntry(l4p);
					}
					else if (packetdef.isIpV6())
					{
						// Add srcIP
						ToolTipEntry srcip = new ToolTipEntry(null, "Src IP",  packetdef.getSrcIpV6());
						srcip.setLineStyle(Color.BLACK, 0, indent, font_size);
						addEntry(srcip);

						// Add dstIP
						ToolTipEntry dstip = new ToolTipEntry(null, "Dst IP",  packetdef.getDstIpV6());
						dstip.setLineStyle(Color.BLACK, 0, indent, font_size);
						addEntry(dstip);

						// Add version
						ToolTipEntry version = new ToolTipEntry(null, "Version",  packetdef.getVersion2() + "");
						version.setLineStyle(Color.BLACK, 0, indent, font_size);
						addEntry(version);
						
						// Add hopLimit
						ToolTipEntry hop = new ToolTipEntry(null, "Hop Limit",  packetdef.getHopLimit() + "");
						hop.setLineStyle(Color.BLACK, 0, indent, font_size);
						addEntry(hop);
						
						// Add trafficClass
						ToolTipEntry tc = new ToolTipEntry(null, "Traffic Class",  packetdef.getTrafficClass() + "");
						tc.setLineStyle(Color.BLACK, 0, indent, font_size);
						addEntry(tc);
						
						// Add nextHeader
						ToolTipEntry nh = new ToolTipEntry(null, "Next Header",  packetdef.getNextHeader() + "");
						nh.setLineStyle(Color.BLACK, 0, indent, font_size);
						addEntry(nh);
					}		
				}
				
				if (packetdef.layer4())
				{
					if (packetdef.getSrcPort() != -1)
					{				
						// Add srcPort
						ToolTipEntry sp = new ToolTipEntry(null, "Src Port",  packetdef.getSrcPort() + "");
						sp.setLineStyle(Color.BLACK, 0, indent, font_size);
						addEntry(sp);
					}
					
					if (packetdef.getDstPort() != -1)
					{
						// Add dstPort
						ToolTipEntry dp = new ToolTipEntry(null, "Dst Port",  packetdef.getDstPort() + "");
						dp.setLineStyle(Color.BLACK, 0, indent, font_size);
						addEntry(dp);
					}					
					
				}	
				
				// Add payloadType
				ToolTipEntry pay = new ToolTipEntry(null, "Payload",  PacketDefItemObjects.payloadTypes[packetdef.getPayloadType()-2].toString());
				// The payload entry above indexes payloadTypes by getPayloadType() minus 2, so the
				// type must be at least 2, and type 2 shows element 0.
				pay.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(pay);

			}
			
			
		}
		else
		{
			// Outside the partition, only this red notice is shown, with no description or packet
			// fields.
			ToolTipEntry imp = new ToolTipEntry(packetdef.getIcon(), "Packet Definition not in Domain", "");
			imp.setLineStyle(Color.red, 1, indent, font_size); 
			addEntry(imp);
		}
		
		return;
	}
}
