package main.global;

import project.api.constants.PortConstants;

/**
 * Port helpers: which family an interface code (PortConstants.I_PORT_IFC_*) belongs to, as the
 * port trees group their ports, and the type a port of a newly added blade starts with.
 */
public class GlobalPort {

	/**
	 * Type of a plain network port (2 is test, 4 xSL, 8 mirror, 14 clone, 15 iSL).
	 */
	private static final int PORT_TYPE_NETWORK = 1;

	/**
	 * The type a port of a newly added blade starts with, before the server reports the port:
	 * every port of every blade starts as a network port; the user sets test, mirror and the other
	 * uses later.
	 *
	 * @param portNumber the port's number on the blade, from 1
	 * @param pimType the blade's type
	 */
	public static int getPortType(int portNumber, int pimType) {
		return PORT_TYPE_NETWORK;
	}

	public static boolean isFiberChannel(int ifc) {
		switch (ifc) {
		case PortConstants.I_PORT_IFC_FIBCHN_1GB_INTF:
		case PortConstants.I_PORT_IFC_FIBCHN_2GB_INTF:
		case PortConstants.I_PORT_IFC_FIBCHN_4GB_INTF:
		case PortConstants.I_PORT_IFC_FIBCHN_8GB_INTF:
		case PortConstants.I_PORT_IFC_FIBCHN_10G_INTF:
		case PortConstants.I_PORT_IFC_FIBCHN_16GB_INTF:
			return true;
		}
		return false;
	}

	public static boolean isOCX(int ifc) {
		switch (ifc) {
		case PortConstants.I_PORT_IFC_OC3_INTF:
		case PortConstants.I_PORT_IFC_OC12_INTF:
		case PortConstants.I_PORT_IFC_OC48_INTF:
		case PortConstants.I_PORT_IFC_OC3UFO_INTF:
		case PortConstants.I_PORT_IFC_OC48FEC_INTF:
		case PortConstants.I_PORT_IFC_OC192_INTF:
			return true;
		}
		return false;
	}

	public static boolean isEthernet(int ifc) {
		switch (ifc) {
		case PortConstants.I_PORT_IFC_ETH_100BT_INTF:
		case PortConstants.I_PORT_IFC_ETH_10BT_INTF:
		case PortConstants.I_PORT_IFC_ETH_1GB_INTF:
		case PortConstants.I_PORT_IFC_UFO_100BSX_INTF:
		case PortConstants.I_PORT_IFC_ETH_1GB_CU_INTF:
		case PortConstants.I_PORT_IFC_UFO_100BT_CU_INTF:
		case PortConstants.I_PORT_IFC_UFO_10BT_CU_INTF:
		case PortConstants.I_PORT_IFC_ETH_10G_INTF:
		case PortConstants.I_PORT_IFC_ETH_40G_INTF:
		case PortConstants.I_PORT_IFC_ETH_100G_INTF:
		case PortConstants.I_PORT_IFC_ETH_25G_INTF:
		case PortConstants.I_PORT_IFC_ETH_50G_INTF:
		case PortConstants.I_PORT_IFC_ETH_100M:
		case PortConstants.I_PORT_IFC_ETH_10G_CU:
		case PortConstants.I_PORT_IFC_ETH_2P5G_INTF:
		case PortConstants.I_PORT_IFC_ETH_5G_INTF:
		case PortConstants.I_PORT_IFC_ETH_10G_CU_AUTO:
			return true;
		}
		return false;
	}

	public static boolean isCPRI(int ifc) {
		return ifc >= PortConstants.I_PORT_IFC_CPRI9_INTF && ifc <= PortConstants.I_PORT_IFC_CPRI1_INTF;
	}

	public static boolean isSAS(int ifc) {
		return ifc == PortConstants.I_PORT_IFC_SAS_12G;
	}

	public static boolean isOTU(int ifc) {
		return ifc == PortConstants.I_PORT_IFC_OTU1_INTF || ifc == PortConstants.I_PORT_IFC_OTU2_INTF
				|| ifc == PortConstants.I_PORT_IFC_OTU2E_INTF;
	}
}
