/*
 * Holds the numeric codes that describe a port (interface, transceiver, speed, protocol, line
 * type, status bits, revise-field masks, license, direction, dedup, load-balance and impairment
 * options), lookup arrays that turn a code into display text, and Swing icons for drawing ports.
 * Each text array is laid out so that the entry at index n belongs to code n, and gaps in a code
 * range are filled with placeholder text to keep later entries in place. Some groups are
 * single-bit flags meant to be combined with | and tested with &, while others are plain codes
 * that only make sense compared with ==. The class has no methods. Every field is static and
 * final, but the array elements and ImageIcon objects can still be changed by any caller, and such
 * a change is seen by every other reader.
 */
package project.api.constants;

import javax.swing.ImageIcon;

/**
 * Port constants: numeric codes for interface, transceiver, speed, protocol, line type, status and
 * revise-field masks, text arrays indexed by those codes, and shared Swing icons. Each text array
 * relies on a code staying equal to its index.
 */
public class PortConstants {

    /**
     * Shares the value 51 with the ID name, contact and port-number lengths further down. Nothing
     * in this class checks a string against it, so any limit is applied by whoever reads the
     * constant.
     */
    public static final int I_PORT_NAME_LEN = 51;
    /**
     * Interface codes start at 1. Index 0 still exists in both text arrays ("UNSUPPORTED" and
     * "UN"), so an interface value of 0 finds text even though no constant names it.
     */
    public static final int I_PORT_IFC_GENERIC_16MHZ = 0x0001;
    public static final int I_PORT_IFC_GENERIC_MEGA2 = 0x0002;
    public static final int I_PORT_IFC_RS232_8MHZ = 0x0003;
    public static final int I_PORT_IFC_RS232_16MHZ = 0x0004;
    public static final int I_PORT_IFC_EIA530 = 0x0005;
    public static final int I_PORT_IFC_MIL_188_BALANCED = 0x0006;
    public static final int I_PORT_IFC_MIL_188_UNBALANCED = 0x0007;
    public static final int I_PORT_IFC_ANALOG_3002_SINGLE_SLOT = 0x0008;
    public static final int I_PORT_IFC_RS449_64KBPS = 0x0009;
    public static final int I_PORT_IFC_RS423 = 0x000a;
    public static final int I_PORT_IFC_V35_64KBPS = 0x000b;
    public static final int I_PORT_IFC_X21_64KBPS = 0x000c;
    public static final int I_PORT_IFC_RS366 = 0x000d;
    /**
     * T1 = 0x0E = 14 and E1 = 0x10 = 16 read "T1" and "E1" in both arrays. Each is followed by its
     * fiber variant at the next code.
     */
    public static final int I_PORT_IFC_T1 = 0x000e;
    public static final int I_PORT_IFC_T1_FIBER = 0x000f;
    public static final int I_PORT_IFC_E1 = 0x0010;
    public static final int I_PORT_IFC_E1_FIBER = 0x0011;
    public static final int I_PORT_IFC_ANALOG_V32 = 0x0012;
    /**
     * RS422_MI = 0x15 = 21 reads "RS-422 MI", while SUPERFAST_422__10_MBPS = 0x20 = 32 reads
     * "RS-422 SF". The two share the RS-422 prefix but are unrelated codes.
     */
    public static final int I_PORT_IFC_CONDITIONED_DIPHASE = 0x0013;
    public static final int I_PORT_IFC_COAX_TYPE_A = 0x0014;
    public static final int I_PORT_IFC_RS422_MI = 0x0015;
    public static final int I_PORT_IFC_TWINAX = 0x0016;
    public static final int I_PORT_IFC_DDS = 0x0017;
    public static final int I_PORT_IFC_RS449_EMS = 0x0018;
    public static final int I_PORT_IFC_RS449_MS = 0x0019;
    public static final int I_PORT_IFC_EIA530_EMS = 0x001a;
    public static final int I_PORT_IFC_EIA530_MS = 0x001b;
    public static final int I_PORT_IFC_X21_EMS = 0x001c;
    public static final int I_PORT_IFC_X21_MS = 0x001d;
    public static final int I_PORT_IFC_V35_EMS = 0x001e;
    public static final int I_PORT_IFC_V35_MS = 0x001f;
    public static final int I_PORT_IFC_SUPERFAST_422__10_MBPS = 0x0020;
    /**
     * GENERIC_SUPERFAST = 0x23 = 35 reads "SUPERFAST" only because the two filler slots at 33 and
     * 34 stay in place ahead of it.
     */
    public static final int I_PORT_IFC_GENERIC_SUPERFAST = 0x0023;
    public static final int I_PORT_IFC_EIA530_SF = 0x0024;
    public static final int I_PORT_IFC_GENERIC_EMS = 0x0025;
    public static final int I_PORT_IFC_FALLBACK = 0x0026;
    public static final int I_PORT_IFC_G703_64K = 0x0027;
    public static final int I_PORT_IFC_IRIGB = 0x0028;
    public static final int I_PORT_IFC_NON_MUX = 0x0029;
    public static final int I_PORT_IFC_SVT1120 = 0x002A;
    public static final int I_PORT_IFC_COAX_A_TFL = 0x002B;
    public static final int I_PORT_IFC_IXS = 0x002C;
    /**
     * After IXS at 0x2C the value 0x2D is skipped, so PUSH_TO_TALK_INTF = 0x2E = 46 reads
     * "PushToTalk" and E_AND_M_INTF = 0x2F = 47 reads "E&M".
     */
    public static final int I_PORT_IFC_PUSH_TO_TALK_INTF = 0x002E;
    public static final int I_PORT_IFC_E_AND_M_INTF = 0x002F;
    public static final int I_PORT_IFC_EIA530_UMS = 0x0030;
    public static final int I_PORT_IFC_RS449_UMS = 0x0031;
    public static final int I_PORT_IFC_V35_UMS = 0x0032;
    public static final int I_PORT_IFC_RS232_UMS = 0x0033;
    public static final int I_PORT_IFC_X21_UMS = 0x0034;
    /**
     * 0x35 = 53 reads "2W-FXS" and 0x36 = 54 reads "2W-FXO" in both arrays. The identifiers are
     * used exactly as written.
     */
    public static final int I_PORT_IFC_IFC_2W_FXS = 0x0035;
    public static final int I_PORT_IFC_IFC_2W_FXO = 0x0036;
    /**
     * EIA530A_UMS2 (0x38 = 56, text "EIA530A USM2") and EIA530_UMS2 (0x4C = 76, text "EIA530
     * UMS2") are separate codes with separate labels. A search by label has to keep the two apart.
     */
    public static final int I_PORT_IFC_EIA530A_UMS2 = 0x0038;
    public static final int I_PORT_IFC_RS449_UMS2 = 0x0039;
    public static final int I_PORT_IFC_V35_UMS2 = 0x003A;
    public static final int I_PORT_IFC_RS232_UMS2 = 0x003B;
    public static final int I_PORT_IFC_X21_UMS2 = 0x003C;
    /**
     * T3_SD = 0x3D = 61, T3_LD = 0x3E = 62 and E3 = 0x3F = 63 read "T3 SD", "T3 LD" and "E3".
     */
    public static final int I_PORT_IFC_T3_SD_INTF = 0x003D;
    public static final int I_PORT_IFC_T3_LD_INTF = 0x003E;
    public static final int I_PORT_IFC_E3_INTF = 0x003F;
    /**
     * ETH_100BT_INTF = 0x40 = 64 reads "100BaseTX", and ETH_10BT_INTF below (0x43 = 67) reads
     * "10BaseT". The two Ethernet codes are not adjacent.
     */
    public static final int I_PORT_IFC_ETH_100BT_INTF = 0x0040;
    public static final int I_PORT_IFC_OC3_INTF = 0x0041;
    public static final int I_PORT_IFC_UA_UMS2 = 0x0042;
    public static final int I_PORT_IFC_ETH_10BT_INTF = 0x0043;
    public static final int I_PORT_IFC_E1_2800_INTF = 0x0044;
    /**
     * The six T1 codes run from 0x45 to 0x4A in steps of one, and each step moves to the next
     * 110-wide band of the label. For example, 0x45 + k reads "T1 (110k)-(110k+110)f", so k = 3
     * (0x48) gives "T1 330-440f".
     */
    public static final int I_PORT_IFC_T1_0_110FT_INTF = 0x0045;
    public static final int I_PORT_IFC_T1_110_220FT_INTF = 0x0046;
    public static final int I_PORT_IFC_T1_220_330FT_INTF = 0x0047;
    public static final int I_PORT_IFC_T1_330_440FT_INTF = 0x0048;
    public static final int I_PORT_IFC_T1_440_550FT_INTF = 0x0049;
    public static final int I_PORT_IFC_T1_550_660FT_INTF = 0x004a;
    public static final int I_PORT_IFC_EIA530_UMS2 = 0x004C;
    public static final int I_PORT_IFC_OC12_INTF = 0x004D;
    public static final int I_PORT_IFC_OC48_INTF = 0x004E;
    public static final int I_PORT_IFC_ETH_1GB_INTF = 0x004F;
    public static final int I_PORT_IFC_FIBCHN_1GB_INTF = 0x0050;
    public static final int I_PORT_IFC_FIBCHN_2GB_INTF = 0x0051;
    public static final int I_PORT_IFC_ESCON_INTF = 0x0052;
    public static final int I_PORT_IFC_OC3UFO_INTF = 0x0053;
    public static final int I_PORT_IFC_OC48FEC_INTF = 0x0054;
    public static final int I_PORT_IFC_UFO_100BSX_INTF = 0x0055;
    /**
     * ETH_1GB_CU_INTF = 0x56 = 86 reads "GIG-E CU" in IfcText and "1G-E CU" in IfcAbbrText.
     */
    public static final int I_PORT_IFC_ETH_1GB_CU_INTF = 0x0056;
    /**
     * FIBCHN_4GB_INTF = 0x57 = 87 reads "4GFibChn" in both arrays. Its neighbours 1G and 2G use
     * the short form "1G-F" and "2G-F" in IfcAbbrText, so the short labels do not follow one
     * pattern.
     */
    public static final int I_PORT_IFC_FIBCHN_4GB_INTF = 0x0057;
    public static final int I_PORT_IFC_UFO_100BT_CU_INTF = 0x0058;
    public static final int I_PORT_IFC_UFO_10BT_CU_INTF = 0x0059;
    /**
     * ETH_10G_INTF = 0x5A = 90 reads "10G Ethernet" in IfcText and "10G-E" in IfcAbbrText.
     */
    public static final int I_PORT_IFC_ETH_10G_INTF = 0x005a;
    public static final int I_PORT_IFC_FIBCHN_10G_INTF = 0x005b;
    public static final int I_PORT_IFC_OC192_INTF = 0x005c;
    /**
     * The two values after this one, 0x5E and 0x5F, have no constant but hold "WAN 10G OTN" and
     * "FIBER 10G OTN" in both arrays. This keeps OPTICAL at 0x60 = 96, where it reads "Optical".
     */
    public static final int I_PORT_IFC_FIBCHN_8GB_INTF = 0x005d;
    public static final int I_PORT_IFC_OPTICAL = 0x0060;
    public static final int I_PORT_IFC_ETH_40G_INTF = 0x0061;
    public static final int I_PORT_IFC_ETH_100G_INTF = 0x0062;
    public static final int I_PORT_IFC_ETH_25G_INTF = 0x0063;
    public static final int I_PORT_IFC_ETH_50G_INTF = 0x0064;
    public static final int I_PORT_IFC_FIBCHN_16GB_INTF = 0x0065;
    /**
     * The CPRI number falls as the code rises: CPRIn = 0x6F - n. CPRI9 = 0x6F - 9 = 0x66 and CPRI1
     * = 0x6F - 1 = 0x6E. The rate text in both arrays follows the same descending order.
     */
    public static final int I_PORT_IFC_CPRI9_INTF = 0x0066;
    public static final int I_PORT_IFC_CPRI8_INTF = 0x0067;
    public static final int I_PORT_IFC_CPRI7_INTF = 0x0068;
    public static final int I_PORT_IFC_CPRI6_INTF = 0x0069;
    public static final int I_PORT_IFC_CPRI5_INTF = 0x006a;
    public static final int I_PORT_IFC_CPRI4_INTF = 0x006b;
    public static final int I_PORT_IFC_CPRI3_INTF = 0x006c;
    public static final int I_PORT_IFC_CPRI2_INTF = 0x006d;
    public static final int I_PORT_IFC_CPRI1_INTF = 0x006e;
    /**
     * OTU2_INTF = 0x6F = 111 and OTU2E_INTF = 0x70 = 112 read "OTU2" and "OTU2e". OTU1 is placed
     * apart, at 0x78.
     */
    public static final int I_PORT_IFC_OTU2_INTF = 0x006F;
    public static final int I_PORT_IFC_OTU2E_INTF = 0x0070;
    public static final int I_PORT_IFC_ETH_100M = 0x0071;
    public static final int I_PORT_IFC_ETH_10G_CU = 0x0072;
    /**
     * SAS_12G = 0x74 = 116 reads "SAS 3G/6G/12G" in IfcText and "12G SAS" in IfcAbbrText. The slot
     * before it, 0x73 = 115, has no constant and reads "6G SAS" in both arrays.
     */
    public static final int I_PORT_IFC_SAS_12G = 0x0074;
    public static final int I_PORT_IFC_ETH_2P5G_INTF = 0x0075;
    public static final int I_PORT_IFC_ETH_5G_INTF = 0x0076;
    public static final int I_PORT_IFC_ETH_10G_CU_AUTO = 0x0077;
    /**
     * OTU1_INTF = 0x78 = 120 reads "OTU1" in both arrays. It is the last named interface before
     * the INVALID entry at 121.
     */
    public static final int I_PORT_IFC_OTU1_INTF = 0x0078;

    /**
     * The interface text arrays end at index 0x79 (121), so this code is also their last valid
     * index. A code above it makes IfcText or IfcAbbrText throw ArrayIndexOutOfBoundsException. A
     * new interface code has to go into both arrays at the index equal to its value.
     */
    public static final int I_PORT_IFC_INVALID = 0x0079;
    
    // Transceiver types
    public static final int I_TRANSTYPE_40G = 0xce;
    /**
     * Transceiver codes lie in 0xce to 0xd8 but are not listed in numeric order; 1_10G (0xcf) sits
     * after OC_10G (0xd0). UNSUPPORTED (0x01) lies apart from that range.
     */
    public static final int I_TRANSTYPE_OC_10G = 0xd0;
    public static final int I_TRANSTYPE_1_10G = 0xcf;
    public static final int I_TRANSTYPE_CXP = 0xd1;
    public static final int I_TRANSTYPE_4_10G = 0xd2;
    public static final int I_TRANSTYPE_4_10_1G = 0xd3;
    public static final int I_TRANSTYPE_10G_80KM = 0xd4;
    public static final int I_TRANSTYPE_40G_RX = 0xd5;
    public static final int I_TRANSTYPE_40G_BD = 0xd6;
    public static final int I_TRANSTYPE_100G_50G_25G = 0xd7;
    /**
     * 0xD8 = 216 is the highest transceiver code. Every transceiver code from 0xCE up is larger
     * than I_PORT_IFC_INVALID (0x79 = 121), so using one as an index into IfcText or IfcAbbrText
     * throws. This class has no text array for transceiver codes.
     */
    public static final int I_TRANSTYPE_100G_50G_25G_40G_10G = 0xd8;

    /**
     * UNSUPPORTED = 0x01 has the same number as I_PORT_IFC_GENERIC_16MHZ. A bare value does not
     * say which group it belongs to, so the group must be known before the value is looked up.
     */
    public static final int I_TRANSTYPE_UNSUPPORTED = 0x01;

    // Interface names, indexed by I_PORT_IFC_* value
    public static final String IfcText[] = {"UNSUPPORTED", "16MHZ", "MS", "RS-232 8MHZ", "RS-232", "EIA530", "MIL 188 B", "MIL 188 UB", "ANALOG 3002", "RS-449",
        "RS-423", "V.35", "X.21", "RS-366", "T1", "T1 FIBER", "E1", "E1 FIBER", "ANALOG V.32",
        "COND DIPHAS", "COAX TYPE A", "RS-422 MI", "TWINAX", "DDS", "RS-449 EMS",
        "RS-449 MS", "EIA530 EMS", "EIA530 MS", "X.21 EMS", "X.21 MS", "V.35 EMS", "V.35 MS",
        "RS-422 SF", "UNSUPPORTED", "UNSUPPORTED", "SUPERFAST", "EIA530 SF", "EMS", "FALLBACK",
        "G.703 64K", "IRIGB", "NON-MUX", "SVT1120", "COAX A TFL", "IXS", "UNSUPPORTED", "PushToTalk", "E&M", "EIA530 UMS", "RS-449 UMS", "V.35 UMS", "RS-232 UMS", "X.21 UMS", "2W-FXS", "2W-FXO", "UNSUPPORTED", "EIA530A USM2", "RS-449 UMS2", "V.35 UMS2", "RS-232 UMS2", "X.21 UMS2", "T3 SD", "T3 LD", "E3", "100BaseTX", "OC-3/STM-1", "UA UMS2", "10BaseT", "E1-2800", "T1 0-110f", "T1 110-220f", "T1 220-330f", "T1 330-440f", "T1 440-550f", "T1 550-660f", "UNSUPPORTED", "EIA530 UMS2",
        "OC-12/STM-4", "OC-48/STM-16", "GIG-E", "1GFibChn", "2GFibChn", "ESCON",
        "OC-3 UFO", "OC-48 FEC", "100BaseSX", "GIG-E CU", "4GFibChn", "100BaseT CU", "10BaseT CU", "10G Ethernet", "10GFibChn", "OC-192/STM-64", "8GFibChn", "WAN 10G OTN", "FIBER 10G OTN", "Optical", "40G Ethernet", "100G Ethernet", "25G Ethernet", "50G Ethernet", "16GFibChn", "CPRI 9 (12,165.12 mbps)", "CPRI 8 (10,137.6 mbps)", "CPRI 7 (9,830.4 mbps)", "CPRI 6 (6,144.0 mbps)", "CPRI 5 (4,915.2 mbps)", "CPRI 4 (3,072.0 mbps)", "CPRI 3 (2,457.6 mbps)",
        "CPRI 2 (1,228.8 mbps)", "CPRI 1 (614.4 mbps)", "OTU2", "OTU2e", "100M Fib", "10G CU", "6G SAS", "SAS 3G/6G/12G", "", "", "", "OTU1", "Invalid"};
    /**
     * Parallel to IfcText: the same index gives the short label. For example,
     * I_PORT_IFC_ETH_1GB_INTF = 0x4F = 79 reads "GIG-E" there and "1G-E" here. Codes with no
     * constant, such as 0x21, 0x22, 0x2D, 0x37 and 0x4B, still hold a placeholder ("UNSUPPORTED"
     * there, "UN" here) so later entries keep their positions. Removing one shifts every later
     * label.
     */
    public static final String IfcAbbrText[] = {"UN", "16MHZ", "MS", "RS-232 8MHZ", "RS-232", "EIA530", "MIL 188 B", "MIL 188 UB", "ANALOG 3002", "RS-449",
        "RS-423", "V.35", "X.21", "RS-366", "T1", "T1 FIBER", "E1", "E1 FIBER", "ANALOG V.32",
        "COND DIPHAS", "COAX TYPE A", "RS-422 MI", "TWINAX", "DDS", "RS-449 EMS",
        "RS-449 MS", "EIA530 EMS", "EIA530 MS", "X.21 EMS", "X.21 MS", "V.35 EMS", "V.35 MS",
        "RS-422 SF", "UN", "UN", "SUPERFAST", "EIA530 SF", "EMS", "FALLBACK",
        "G.703 64K", "IRIGB", "NON-MUX", "SVT1120", "COAX A TFL", "IXS", "UN", "PushToTalk", "E&M", "EIA530 UMS", "RS-449 UMS", "V.35 UMS", "RS-232 UMS", "X.21 UMS", "2W-FXS", "2W-FXO", "UN", "EIA530A USM2", "RS-449 UMS2", "V.35 UMS2", "RS-232 UMS2", "X.21 UMS2", "T3 SD", "T3 LD", "E3", "100BaseTX", "OC-3/STM-1", "UA UMS2", "10BaseT", "E1-2800", "T1 0-110f", "T1 110-220f", "T1 220-330f", "T1 330-440f", "T1 440-550f", "T1 550-660f", "UN", "EIA530 UMS2",
        "OC-12/STM-4", "OC-48/STM-16", "1G-E", "1G-F", "2G-F", "ESCON",
        "OC-3 UFO", "OC-48 FEC", "100BaseSX", "1G-E CU", "4GFibChn", "100BaseT CU", "10BaseT CU", "10G-E", "10G-F", "OC-192/STM-64", "8G-F", "WAN 10G OTN", "FIBER 10G OTN", "Optical", "40G-E", "100G-E", "25G-E", "50G-E", "16G-F", "CPRI 9 (12,165.12 mbps)", "CPRI 8 (10,137.6 mbps)", "CPRI 7 (9,830.4 mbps)", "CPRI 6 (6,144.0 mbps)", "CPRI 5 (4,915.2 mbps)", "CPRI 4 (3,072.0 mbps)", "CPRI 3 (2,457.6 mbps)",
        "CPRI 2 (1,228.8 mbps)", "CPRI 1 (614.4 mbps)", "OTU2", "OTU2e", "100M Fib", "10G CU", "6G SAS", "12G SAS", "", "", "", "OTU1", "Invalid"};
    // Port icons

    public final static ImageIcon portUnavailableIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16Unavailable.png"));
    /**
     * Every icon field is built when the class is initialized. ClassLoader.getResource returns
     * null for a missing file, and ImageIcon(URL) then throws, so one missing image raises
     * ExceptionInInitializerError and any later use of the class fails with NoClassDefFoundError,
     * the text arrays included. The int constants are compile-time constants and are inlined, so
     * reading only them does not load the class. Paths resolve from the classpath root and take no
     * leading slash.
     */
    public final static ImageIcon portUnavailableIcon16Right = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16UnavailableRight.png"));

    /**
     * The ImageIcon(URL) constructor loads each image and waits for it to finish loading. All of
     * these files are therefore read during class initialization, on whichever thread first
     * touches a non-constant field such as IfcText.
     */
    public final static ImageIcon SFP_48 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/sfpc.png"));
    /**
     * final fixes only the reference. Calling setImage or setDescription on one of these shared
     * ImageIcon objects changes it for every component that displays it.
     */
    public final static ImageIcon portIconPce48 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/pceIcon48.png"));

    /**
     * Each of the 10G, 40G and 100G rates has three icons, named 16, Right16 and 24. A new rate
     * that follows this pattern needs a matching file under main/Images for each field it adds.
     */
    public final static ImageIcon portIcon10G16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port10G_16.png"));
    public final static ImageIcon portIcon10GRight16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port10GRight_16.png"));
    public final static ImageIcon portIcon10G24 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port10G_24.png"));
    public final static ImageIcon portIcon40G16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port40G_16.png"));
    public final static ImageIcon portIcon40GRight16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port40GRight_16.png"));
    public final static ImageIcon portIcon40G24 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port40G_24.png"));
    public final static ImageIcon portIcon100G16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port100G_16.png"));
    public final static ImageIcon portIcon100GRight16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port100GRight_16.png"));
    public final static ImageIcon portIcon100G24 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port100G_24.png"));
    /**
     * The undefined icons form a plain and a Right pair, like the unavailable pair above.
     */
    public final static ImageIcon portUndefinedIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/PortUndefined16.png"));
    public final static ImageIcon portUndefinedIconRight_16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/PortUndefinedRight_16.png"));
    /**
     * This class holds no mapping from I_PORT_STATUS_* bits to these icons. The choice of icon for
     * a status word is made outside this class.
     */
    public final static ImageIcon portAlarmedIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16Alarmed.png"));
    public final static ImageIcon portIfcConfictIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16IfcConflict.png"));
    public final static ImageIcon portConnectedIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16Connected.png"));
    
    /**
     * The packet-connected icons (portPktConnectedIcon16 and portPktConnectConflictIcon16) are
     * separate files from the plain connected ones. A resource name is used exactly as written, so
     * a file renamed on disk must still match the string here.
     */
    public final static ImageIcon portPktConnectedIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/PktConn16.png"));
    
    public final static ImageIcon portAssociatedIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16Associated.png"));
    public final static ImageIcon portConnectConflictIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16ConenctedConflict.png"));
    
    public final static ImageIcon portPktConnectConflictIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16PktConenctedConflict.png"));
    
    public final static ImageIcon portAlarmedConflictIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16AlarmedConflict.png"));
    public final static ImageIcon portConnectedLoopIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16ConnectedLoop.png"));
    public final static ImageIcon portLockedIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16Locked.png"));
    public final static ImageIcon portInactiveConnIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16Inactive.png"));
    public final static ImageIcon portMonitoredIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16Monitored.png"));
    /**
     * The subport icons come as a plain connected form and a packet-connected form, matching the
     * two port forms above.
     */
    public final static ImageIcon subportConnectedIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Subport16Connected.png"));
    
    public final static ImageIcon subportPktConnectedIcon16 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Subport16PktConnected.png"));

    /**
     * The gender_* and decor_* images are distinct files. A field named for the same idea in both
     * groups (mirror, tap, xsl, clone, normal) points at different images.
     */
    public final static ImageIcon gender_mirror = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/m.png"));
    public final static ImageIcon gender_tap = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/t.png"));
    public final static ImageIcon gender_xsl = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/xsl.png"));

    public final static ImageIcon gender_normal = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/n.png"));
    public final static ImageIcon gender_clone = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/c.png"));

    /**
     * Each field keeps one ImageIcon object for the life of the class. An identity check such as
     * icon == PortConstants.decor_tap therefore works against these fields, while a new ImageIcon
     * built from the same file would not match.
     */
    public final static ImageIcon decor_mirror = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_m.png"));
    public final static ImageIcon decor_tap = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_t.png"));
    public final static ImageIcon decor_isl = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_i.png"));
    public final static ImageIcon decor_xsl = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_x.png"));
    public final static ImageIcon decor_clone = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_c.png"));
    public final static ImageIcon decor_linked_clone = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_c_linked.png"));
    public final static ImageIcon decor_egress_filter = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_egress_filter.png"));
    public final static ImageIcon decor_disabled = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/disabled.png"));
    public final static ImageIcon decor_pce = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_p.png"));
    public final static ImageIcon decor_linked_pce = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_p_linked.png"));
    public final static ImageIcon decor_normal = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_n.png"));
    public final static ImageIcon decor_error = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_error_highlight.png"));
    public final static ImageIcon decor_locked = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_locked.png"));
    /**
     * decor_active loads decor_check.png. The three check variants further down load the red_,
     * orange_ and gray_ prefixed files of the same base name.
     */
    public final static ImageIcon decor_active = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_check.png"));
    public final static ImageIcon decor_xsl_active = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_xsl.png"));
    public final static ImageIcon decor_active_sp = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_plus.png"));
    public final static ImageIcon decor_wrench = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_wrench.png"));
    public final static ImageIcon decor_shield = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_shield.png"));
    /**
     * The five quadapus images are separate fields, not an array. A number from 1 to 4 has to be
     * turned into quadapus1 to quadapus4 by explicit code, and the unnumbered field is a fifth
     * image.
     */
    public final static ImageIcon quadapus = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/quadapus.png"));
    public final static ImageIcon quadapus1 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/quadapus1.png"));
    public final static ImageIcon quadapus2 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/quadapus2.png"));
    public final static ImageIcon quadapus3 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/quadapus3.png"));
    public final static ImageIcon quadapus4 = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/quadapus4.png"));

    public final static ImageIcon decor_power_on = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_circle_small.png"));

    /**
     * These three use the same check shape as decor_active in different colour files. Each still
     * needs its own file present, or class initialization fails.
     */
    public final static ImageIcon decor_active_packet_drop = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/red_decor_check.png"));
    public final static ImageIcon decor_active_but_notraffic = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/orange_decor_check.png"));
    public final static ImageIcon decor_inactive_notraffic = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/gray_decor_check.png"));

    /**
     * The attribute icons (stopwatch16, scissors16, tag16) are loaded like the rest, not on
     * demand.
     */
    public final static ImageIcon attrib_timestamp = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/stopwatch16.png"));
    public final static ImageIcon attrib_stripping = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/scissors16.png"));
    public final static ImageIcon attrib_tagging = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/tag16.png"));

    public final static ImageIcon decor_lbf_triangle = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_lbf_state1.png"));

    //Port speeds
    public static final int I_PORT_SPEED_NA = 0x00;
    /**
     * The AUTONEX codes are not in rate order. For example, AUTONEX_128 is 0x22, placed between
     * 110 (0x03) and 134.5 (0x04) in the listing, so comparing codes tells nothing about which
     * rate is faster.
     */
    public static final int I_PORT_SPEED_AUTONEX_50 = 0x01;
    public static final int I_PORT_SPEED_AUTONEX_75 = 0x02;
    public static final int I_PORT_SPEED_AUTONEX_110 = 0x03;
    public static final int I_PORT_SPEED_AUTONEX_128 = 0x22;
    public static final int I_PORT_SPEED_AUTONEX_134_5 = 0x04;
    public static final int I_PORT_SPEED_AUTONEX_150 = 0x05;
    public static final int I_PORT_SPEED_AUTONEX_300 = 0x06;
    public static final int I_PORT_SPEED_AUTONEX_600 = 0x07;
    public static final int I_PORT_SPEED_AUTONEX_1200 = 0x08;
    public static final int I_PORT_SPEED_AUTONEX_1800 = 0x09;
    public static final int I_PORT_SPEED_AUTONEX_2000 = 0x0a;
    public static final int I_PORT_SPEED_AUTONEX_2400 = 0x0b;
    public static final int I_PORT_SPEED_AUTONEX_3600 = 0x0c;
    /**
     * The codes from 0x01 to 0x14 do rise with the rate: 0x0D reads "4800", 0x0F reads "9600" and
     * 0x10 reads "19.2K".
     */
    public static final int I_PORT_SPEED_AUTONEX_4800 = 0x0d;
    public static final int I_PORT_SPEED_AUTONEX_7200 = 0x0e;
    public static final int I_PORT_SPEED_AUTONEX_9600 = 0x0f;
    public static final int I_PORT_SPEED_AUTONEX_19_2K = 0x10;
    public static final int I_PORT_SPEED_AUTONEX_48K = 0x11;
    public static final int I_PORT_SPEED_AUTONEX_56K = 0x12;
    public static final int I_PORT_SPEED_AUTONEX_64K = 0x13;
    public static final int I_PORT_SPEED_AUTONEX_72K = 0x14;
    public static final int I_PORT_SPEED_AUTONEX_112K = 0x24;
    public static final int I_PORT_SPEED_AUTONEX_224K = 0x23;
    /**
     * From 256K upward the AUTONEX codes mostly fall as the rate rises. 384K = 0x20 = 32, 512K =
     * 0x1F = 31 and 1.344M = 0x1A = 26, so a higher code can mean a lower rate.
     */
    public static final int I_PORT_SPEED_AUTONEX_256K = 0x15;
    public static final int I_PORT_SPEED_AUTONEX_384K = 0x20;
    public static final int I_PORT_SPEED_AUTONEX_512K = 0x1f;
    public static final int I_PORT_SPEED_AUTONEX_640K = 0x1e;
    public static final int I_PORT_SPEED_AUTONEX_768K = 0x1d;
    public static final int I_PORT_SPEED_AUTONEX_896K = 0x1c;
    public static final int I_PORT_SPEED_AUTONEX_1_024M = 0x1b;
    public static final int I_PORT_SPEED_AUTONEX_1_344M = 0x1a;
    /**
     * AUTONEX_1_544M (0x16 = 22) and T1_1_544M (0x2A = 42) both read "1.544M". AUTONEX_2_048M
     * (0x17) and E1_2_048M (0x2B) both read "2.048M". The text alone cannot recover which code was
     * set.
     */
    public static final int I_PORT_SPEED_AUTONEX_1_544M = 0x16;
    public static final int I_PORT_SPEED_AUTONEX_2_048M = 0x17;
    /**
     * Codes 0x18, 0x19 and 0x21 have no constant and read "Unsupported" or "UNSUPPORTED" in
     * PortSpeedText. T3_45M = 0x25 = 37 reads "45M".
     */
    public static final int I_PORT_SPEED_T3_45M = 0x25;
    public static final int I_PORT_SPEED_E3_34M = 0x26;
    public static final int I_PORT_SPEED_100BT_100M = 0x27;
    public static final int I_PORT_SPEED_OC3_155M = 0x28;
    public static final int I_PORT_SPEED_OC3_UFO_155_52M = 0x3a;
    public static final int I_PORT_SPEED_OC12_622_08M = 0x36;
    public static final int I_PORT_SPEED_OC48_2_488G = 0x37;
    public static final int I_PORT_SPEED_OC48_FEC_2_67G = 0x39;
    public static final int I_PORT_SPEED_10BT_10M = 0x29;
    public static final int I_PORT_SPEED_T1_1_544M = 0x2a;
    public static final int I_PORT_SPEED_E1_2_048M = 0x2b;
    /**
     * The values 0x2C to 0x32 are unused and hold seven "UNSUPPORTED" fillers, so 1GFC_1_062G =
     * 0x33 = 51 reads "1.062G".
     */
    public static final int I_PORT_SPEED_1GFC_1_062G = 0x33;
    public static final int I_PORT_SPEED_2GFC_2_125G = 0x34;
    public static final int I_PORT_SPEED_4GFC_4_25G = 0x3c;
    public static final int I_PORT_SPEED_GIGE_1_25G = 0x35;
    public static final int I_PORT_SPEED_ESCON_200M = 0x38;
    public static final int I_PORT_SPEED_100BSX_100M = 0x3b;
    /**
     * UFC_100M = 0x3D and UFC_10M = 0x3E read "100M" and "10M", the same text as 100BT_100M (0x27)
     * and 10BT_10M (0x29).
     */
    public static final int I_PORT_SPEED_UFC_100M = 0x3d;
    public static final int I_PORT_SPEED_UFC_10M = 0x3e;
    /**
     * UFC_10G_SPEED = 0x3F = 63 reads "10.51875G", which differs from UFC_ETH10G_SPEED at 0x40
     * ("10.3125G"). The two 10G codes are not interchangeable.
     */
    public static final int I_PORT_SPEED_UFC_10G_SPEED = 0x3f;
    public static final int I_PORT_SPEED_UFC_ETH10G_SPEED = 0x40;
    public static final int I_PORT_SPEED_UFC_OC192_SPEED = 0x41;
    public static final int I_PORT_SPEED_UFC_8GFC_8_5_SPEED = 0x42;
    public static final int I_PORT_SPEED_WAN_10G_OTN = 0x43;
    public static final int I_PORT_SPEED_FIB_10G_OTN = 0x44;
    /**
     * OPTICAL = 0x45 = 69 reads "Any " (with a trailing space) rather than a rate. A string
     * comparison against this entry has to include the space.
     */
    public static final int I_PORT_SPEED_OPTICAL = 0x45;
    public static final int I_PORT_SPEED_UFC_ETH40G_SPEED = 0x46;
    public static final int I_PORT_SPEED_UFC_ETH100G_SPEED = 0x47;
    public static final int I_PORT_SPEED_UFC_ETH25G_SPEED = 0x48;
    public static final int I_PORT_SPEED_UFC_ETH50G_SPEED = 0x49;
    /**
     * The CPRI speeds 0x4A to 0x52 follow the same descending order as the CPRI interface codes.
     * CPRI9_SPEED = 0x4A = 74 reads "12,165.12 mbps" and CPRI1_SPEED = 0x52 = 82 reads "614.4
     * mbps".
     */
    public static final int I_PORT_SPEED_CPRI9_SPEED = 0x4a;
    public static final int I_PORT_SPEED_CPRI8_SPEED = 0x4b;
    public static final int I_PORT_SPEED_CPRI7_SPEED = 0x4c;
    public static final int I_PORT_SPEED_CPRI6_SPEED = 0x4d;
    public static final int I_PORT_SPEED_CPRI5_SPEED = 0x4e;
    public static final int I_PORT_SPEED_CPRI4_SPEED = 0x4f;
    public static final int I_PORT_SPEED_CPRI3_SPEED = 0x50;
    public static final int I_PORT_SPEED_CPRI2_SPEED = 0x51;
    public static final int I_PORT_SPEED_CPRI1_SPEED = 0x52;
    /**
     * The double underscore in these two names is part of the identifier. 0x53 reads "100 mbps"
     * and 0x54 reads "10.3125G".
     */
    public static final int I_PORT_SPEED__ETH_100M_SPEED = 0x53;
    public static final int I_PORT_SPEED__ETH_10G_CU_SPEED = 0x54;
    /**
     * SPEED_16G = 0x55 = 85 reads "14.025G". The next value, 0x56, has no constant and reads
     * "Unsupported".
     */
    public static final int I_PORT_SPEED_16G = 0x55;
    /**
     * SAS_12G = 0x57 = 87 reads "12.000G", then OTU1 = 0x58 reads "2.66G" and OTU2 = 0x59 reads
     * "10.709 Gb".
     */
    public static final int I_PORT_SPEED_SAS_12G = 0x57;
    public static final int I_PORT_SPEED_OTU1 = 0x58;
    public static final int I_PORT_SPEED_OTU2 = 0x59;
    public static final int I_PORT_SPEED_OTU2E = 0x5a;

    /**
     * Indexed by the I_PORT_SPEED_* code, not ordered by rate. I_PORT_SPEED_AUTONEX_128 = 0x22 =
     * 34 reads "128", and I_PORT_SPEED_UFC_ETH10G_SPEED = 0x40 = 64 reads "10.3125G". The last
     * index is 0x5a (90, I_PORT_SPEED_OTU2E), and a larger code is out of bounds. Codes with no
     * constant keep an "Unsupported" filler so positions stay aligned.
     */
    public static final String PortSpeedText[] = {"N/A", "50", "75", "110", "134.5", "150", "300",
        "600", "1200", "1800", "2000", "2400", "3600", "4800", "7200", "9600", "19.2K", "48K",
        "56K", "64K", "72K", "256K", "1.544M", "2.048M", "Unsupported", "Unsupported", "1.344M", "1.024M",
        "896K", "768K", "640K", "512K", "384K", "UNSUPPORTED", "128", "224K", "112K", "45M", "34M", "100M", "155M", "10M",
        "1.544M", "2.048M", "UNSUPPORTED", "UNSUPPORTED", "UNSUPPORTED", "UNSUPPORTED", "UNSUPPORTED", "UNSUPPORTED", "UNSUPPORTED",
        "1.062G", "2.125G", "1.25G", "622.08M", "2.488G", "200M", "2.67G", "155.52M", "100M", "4.25G", "100M", "10M",
        "10.51875G", "10.3125G", "9.95328G", "8.5G", "10.709G", "11.318G", "Any ", "41.25G", "103.125G", "25.78125G", "51.5625G",
        "12,165.12 mbps", "10,137.6 mbps", "9,830.4 mbps", "6,144.0 mbps", "4,915.2 mbps", "3,072.0 mbps", "2,457.6 mbps",
        "1,228.8 mbps", "614.4 mbps", "100 mbps", "10.3125G", "14.025G", "Unsupported", "12.000G", "2.66G", "10.709 Gb", "11.095Gb"};

    //Port link propagation
    public static final int I_PORT_LINK_PROPAGATION_DISABLED = 0;
    /**
     * Revising this setting is flagged separately, by I_PORT_REVISE_FIELD_LINKPROP (0x00080000).
     */
    public static final int I_PORT_LINK_PROPAGATION_ENABLED = 1;
    /**
     * Three-valued, not a boolean: DEFAULT (2) is neither DISABLED nor ENABLED. A check that
     * treats any nonzero value as enabled counts DEFAULT as enabled.
     */
    public static final int I_PORT_LINK_PROPAGATION_DEFAULT = 2;

    //Port extended information
    public static final int I_PORT_EXT_INFO_ID_NAME_LEN = 51;
    /**
     * These lengths bound the extended-information text fields. Phone is 22 and comment is 81,
     * while ID name, contact and port number all share 51. This class does not enforce them.
     */
    public static final int I_PORT_EXT_INFO_PHONE_LEN = 22;
    public static final int I_PORT_EXT_INFO_CONTACT_LEN = 51;
    public static final int I_PORT_EXT_INFO_PORTNUM_LEN = 51;
    public static final int I_PORT_EXT_INFO_COMMENT_LEN = 81;

    //Port Protocols
    public static final int I_PORT_PROTO_N_A = 0x00;
    /**
     * SYNC_NONE = 1 and ASYNC_NONE = 9 read "SYNC/NONE" and "ASYNC/NONE". The seven values between
     * them (2 to 8) read "UserDefined" in ProtocolText.
     */
    public static final int I_PORT_PROTO_SYNC_NONE = 0x01;
    public static final int I_PORT_PROTO_ASYNC_NONE = 0x09;
    public static final int I_PORT_PROTO_TOKEN_RING = 0x11;
    public static final int I_PORT_PROTO_ETHERNET = 0x12;
    /**
     * T3 = 0x13 = 19 is the first of the run "T3", "E3", "100BT", "OC-3", "10BT", "T1", "E1" at
     * indices 19 to 25. Index 26 (0x1A) has no constant and reads "UNSUPPORTED".
     */
    public static final int I_PORT_PROTO_T3 = 0x13;
    public static final int I_PORT_PROTO_E3 = 0x14;
    public static final int I_PORT_PROTO_100BT = 0x15;
    public static final int I_PORT_PROTO_OC3 = 0x16;
    /**
     * OC3UFO = 0x22 = 34 and OC48FEC = 0x23 = 35 are placed after ESCON and 100BSX by value, even
     * though they are listed next to OC3 and OC48.
     */
    public static final int I_PORT_PROTO_OC3UFO = 0x22;
    public static final int I_PORT_PROTO_OC12 = 0x1b;
    public static final int I_PORT_PROTO_OC48 = 0x1c;
    public static final int I_PORT_PROTO_OC48FEC = 0x23;
    public static final int I_PORT_PROTO_10BT = 0x17;
    public static final int I_PORT_PROTO_T1 = 0x18;
    public static final int I_PORT_PROTO_E1 = 0x19;
    public static final int I_PORT_PROTO_GIGE = 0x1d;
    public static final int I_PORT_PROTO_1GFC = 0x1e;
    public static final int I_PORT_PROTO_2GFC = 0x1f;
    /**
     * 4GFC = 0x24 = 36 reads "4GFibChn". The Fibre Channel codes are spread out: 1GFC at 0x1E,
     * 2GFC at 0x1F, 10GFC at 0x27 and 8GFC at 0x2A.
     */
    public static final int I_PORT_PROTO_4GFC = 0x24;
    public static final int I_PORT_PROTO_ESCON = 0x20;
    public static final int I_PORT_PROTO_100BSX = 0x21;
    public static final int I_PORT_PROTO_100BT_CU = 0x25;
    public static final int I_PORT_PROTO_10BT_CU = 0x26;
    public static final int I_PORT_PROTO_10GFC = 0x27;
    public static final int I_PORT_PROTO_ETH10G = 0x28;
    public static final int I_PORT_PROTO_OC192 = 0x29;
    public static final int I_PORT_PROTO_8GFC = 0x2a;
    public static final int I_PORT_PROTO_OPTICAL = 0x2b;
    public static final int I_PORT_PROTO_ETH40G = 0x2c;
    public static final int I_PORT_PROTO_ETH100G = 0x2d;
    public static final int I_PORT_PROTO_ETH25G = 0x2e;
    public static final int I_PORT_PROTO_ETH50G = 0x2f;
    /**
     * CPRI9 = 0x30 = 48 through CPRI1 = 0x38 = 56 follow the same descending order as the
     * interface and speed CPRI codes, and their text matches IfcText.
     */
    public static final int I_PORT_PROTO_CPRI9 = 0x30;
    public static final int I_PORT_PROTO_CPRI8 = 0x31;
    public static final int I_PORT_PROTO_CPRI7 = 0x32;
    public static final int I_PORT_PROTO_CPRI6 = 0x33;
    public static final int I_PORT_PROTO_CPRI5 = 0x34;
    public static final int I_PORT_PROTO_CPRI4 = 0x35;
    public static final int I_PORT_PROTO_CPRI3 = 0x36;
    public static final int I_PORT_PROTO_CPRI2 = 0x37;
    public static final int I_PORT_PROTO_CPRI1 = 0x38;
    public static final int I_PORT_PROTO_100M_FIB = 0x39;
    public static final int I_PORT_PROTO_ETH_10G_CU = 0x3a;
    public static final int I_PORT_PROTO_FIBCHN_16GB = 0x3b;
    /**
     * SAS_12G = 0x3D comes after 0x3C, which has no constant. OTU1, OTU2 and OTU2E follow at 0x3E
     * to 0x40.
     */
    public static final int I_PORT_PROTO_SAS_12G = 0x3d;
    public static final int I_PORT_PROTO_OTU1 = 0x3e;
    public static final int I_PORT_PROTO_OTU2 = 0x3f;
    public static final int I_PORT_PROTO_OTU2E = 0x40;

    /**
     * Indexed by the I_PORT_PROTO_* code. I_PORT_PROTO_T3 = 0x13 = 19 reads "T3", and
     * I_PORT_PROTO_GIGE = 0x1d = 29 reads "GIG-E". The array has 66 entries, so the highest code
     * it covers is 0x41, and I_PORT_PROTO_OTU2E = 0x40 still fits.
     */
    public static final String ProtocolText[] = {"N/A", "SYNC/NONE", "UserDefined", "UserDefined", "UserDefined", "UserDefined", "UserDefined", "UserDefined", "UserDefined",
        "ASYNC/NONE", "UserDefined", "UserDefined", "UserDefined", "UserDefined", "UserDefined", "UserDefined",
        "UserDefined", "UserDefined", "UserDefined", "T3", "E3", "100BT", "OC-3", "10BT", "T1", "E1", "UNSUPPORTED",
        "OC-12", "OC-48", "GIG-E", "1GFibChn", "2GFibChn", "ESCON", "100BaseSX", "OC-3 UFO", "OC-48 FEC", "4GFibChn", "100BT CU", "10BT CU", "10GFibChn", "10G Ethernet",
        "OC-192", "8GFibChn", "Optical", "40G Ethernet", "100G Ethernet", "25G Ethernet", "50G Ethernet", "CPRI 9 (12,165.12 mbps)", "CPRI 8 (10,137.6 mbps)", "CPRI 7 (9,830.4 mbps)",
        "CPRI 6 (6,144.0 mbps)", "CPRI 5 (4,915.2 mbps)", "CPRI 4 (3,072.0 mbps)", "CPRI 3 (2,457.6 mbps)", "CPRI 2 (1,228.8 mbps)", "CPRI 1 (614.4 mbps)", "", "", "", "", "", "", "", "", ""};

    //Port line type
    public static final int I_PORT_LINETYPE_MODEM = 0x00;
    /**
     * NORMAL = 1 and MODEM = 0 lead the line-type codes. A line type of 0 can only be told apart
     * from NORMAL by value.
     */
    public static final int I_PORT_LINETYPE_NORMAL = 0x01;
    public static final int I_PORT_LINETYPE_TEST = 0x02;
    public static final int I_PORT_LINETYPE_XSL = 0x04;
    public static final int I_PORT_LINETYPE_SPAN = 0x08;
    /**
     * Line-type values are codes, not bit flags. MON_DRIVER 0x09 has the SPAN bit 0x08 set, as do
     * 0x0a, 0x0c, 0x0d, 0x0e and 0x0f, so lineType & I_PORT_LINETYPE_SPAN matches all of them;
     * compare line types with ==.
     */
    public static final int I_PORT_LINETYPE_MON_DRIVER = 0x09;
    /**
     * MIXED_DCE_DTE = 0x0A is followed by ETHERNET_REPEATER at 0x0C. 0x0B has no constant.
     */
    public static final int I_PORT_LINETYPE_MIXED_DCE_DTE = 0x0a;
    public static final int I_PORT_LINETYPE_ETHERNET_REPEATER = 0x0c;

    /**
     * T3 and E3 both hold 0, the same value as MODEM, so a stored line type of 0 matches all three
     * names.
     */
    public static final int I_PORT_LINETYPE_T3 = 0;
    public static final int I_PORT_LINETYPE_E3 = 0;

    /**
     * MIXED_DCE_DTE_TEST = 0x0D is its own code, not MIXED_DCE_DTE with a test bit added. 0x0A |
     * TEST (0x02) is 0x0A, not 0x0D.
     */
    public static final int I_PORT_LINETYPE_MIXED_DCE_DTE_TEST = 0x0d;

    public static final int I_PORT_LINETYPE_CLONE = 0x0e;

    /**
     * ISL = 0x0F is the highest regular line-type code, so valid codes fit in the low four bits.
     */
    public static final int I_PORT_LINETYPE_ISL = 0x0f;

    /**
     * 0xff lies outside the 0x00 to 0x0f line-type codes, so it cannot equal any of them.
     */
    public static final int I_PORT_LINETYPE_NO_GENDER = 0xff;

    // Port status
    public static final int I_PORT_STATUS_CONNECTED = 0x0001;
    /**
     * Each status value is a single bit in one int word, tested with & and combined with |. For
     * example, CONNECTED | ALARMED = 0x0003.
     */
    public static final int I_PORT_STATUS_ALARMED = 0x0002;
    /**
     * MON_CONNECTED = 0x04 is a separate bit from CONNECTED = 0x01. A port with both set has
     * status 0x05, and a test for one does not imply the other.
     */
    public static final int I_PORT_STATUS_MON_CONNECTED = 0x0004;
    public static final int I_PORT_STATUS_XSL_ASSOCIATED = 0x0008;
    public static final int I_PORT_STATUS_INTERACTIVE_DTE = 0x0010;
    public static final int I_PORT_STATUS_IFC_CONFLICT = 0x0020;
    public static final int I_PORT_STATUS_ARMED = 0x0040;
    public static final int I_PORT_STATUS_AUTOARM = 0x0080;
    public static final int I_PORT_STATUS_DISABLED = 0x0100;
    /**
     * The bit 0x0200 has no constant. SECGRP_MEMBER takes 0x0400, right after DISABLED at 0x0100.
     */
    public static final int I_PORT_STATUS_SECGRP_MEMBER = 0x0400;
    public static final int I_PORT_STATUS_ALERTED = 0x0800;
    public static final int I_PORT_STATUS_INTERACTIVE_DCE_TP = 0x1000;
    public static final int I_PORT_STATUS_INTERACTIVE_DTE_TP = 0x2000;
    public static final int I_PORT_STATUS_MONITOR_TP = 0x4000;
    /**
     * The broadcast bits begin at 0x10000. 0x8000 has no constant, so MONITOR_TP (0x4000) is the
     * highest status bit below them.
     */
    public static final int I_PORT_STATUS_BCAST_CON_DCE = 0x10000;
    public static final int I_PORT_STATUS_BCAST_CON_DTE = 0x20000;
    public static final int I_PORT_STATUS_XSL_INUSE = 0x20000;
    /**
     * For example, a status of CONNECTED | QUADAPUS = 0x80001 passes both (status & 0x1) != 0 and
     * (status & 0x80000) != 0.
     */
    public static final int I_PORT_STATUS_QUADAPUS = 0x80000;
    public static final int I_PORT_STATUS_QUADAPUS_PRESENT = 0x100000;
    public static final int I_PORT_STATUS_QSFP_CONFLICT = 0x200000;

    /**
     * ACP_ENABLED = 0x10000000 is bit 28. KEEP_ALIVE (bit 29) and BCAST_SEND_PORT (bit 30) follow
     * it, just below the sign bit.
     */
    public static final int I_PORT_STATUS_ACP_ENABLED = 0x10000000;

    public static final int I_PORT_STATUS_KEEP_ALIVE = 0x20000000;
    public static final int I_PORT_STATUS_BCAST_SEND_PORT = 0x40000000;
    /**
     * PKT_CONNECTED = 0x00040000 is a different bit from CONNECTED = 0x0001. A packet connection
     * shows as, for example, 0x40001 when both are set.
     */
    public static final int I_PORT_STATUS_PKT_CONNECTED = 0x00040000;
    public static final int I_PORT_STATUS_MUXED_BACKPORT = 0x10000000;

    public static final int I_PORT_STATUS_RX_COLLECT_STAT = 0x00100000;
    public static final int I_PORT_STATUS_FORCE_TEST_LINK_UP = 0x00200000;
    /**
     * ENABLE_CLONE_EXTERNAL_XMIT = 0x00400000 is bit 22. Its revise flag is the long
     * I_PORT_REVISE_FIELD_ENABLE_CLONE_EXTERNAL_XMIT, not an int.
     */
    public static final int I_PORT_STATUS_ENABLE_CLONE_EXTERNAL_XMIT = 0x00400000;

    /**
     * In a Java int this literal is the sign bit (Integer.MIN_VALUE). When it is set, status & it
     * is negative, and widening the int to long sign-extends it to 0xFFFFFFFF80000000.
     */
    public static final int I_PORT_STATUS_NEVER_USE_IN_LOW_MASK    =0x80000000; // This status bit should never be used as its is at the top of 4 byte word...

    /**
     * Power options start at 1, so 0 is none of them.
     */
    public static final int I_PORT_POWER_AS_NEEDED = 1;
    /**
     * Changing this option is flagged by the long mask bit I_PORT_REVISE_FIELD_POWER_OPTION, so a
     * mask that reports it has to be a long.
     */
    public static final int I_PORT_POWER_ALWAYS_ON = 2;
    public static final int I_PORT_POWER_ALWAYS_OFF = 3;
    
    //Historical
    public static final int I_HISTORICAL_STATS_WHEN_CONNECTED = 1;
    /**
     * Historical-stats options run from 1 to 3, so 0 is none of them.
     */
    public static final int I_HISTORICAL_STATS_ALWAYS_COLLECT = 2;
    /**
     * Changing this option is flagged by the long bit
     * I_PORT_REVISE_FIELD_HISTORICAL_STATS_COLLECTION (0x0000040000000000L).
     */
    public static final int I_HISTORICAL_STATS_NEVER_COLLECT = 3;

    /**
     * Each revise-field flag is a single bit, so several combine with |. For example, GENDER |
     * SPEED = 0x00000009 marks both fields.
     */
    public static final int I_PORT_REVISE_FIELD_GENDER = 0x00000001;
    /**
     * Each following flag doubles the one before it. INTERFACE = 0x02 is bit 1, and LINETYPE =
     * 0x10 is bit 4.
     */
    public static final int I_PORT_REVISE_FIELD_INTERFACE = 0x00000002;
    public static final int I_PORT_REVISE_FIELD_AUTOARM = 0x00000004;
    public static final int I_PORT_REVISE_FIELD_SPEED = 0x00000008;
    public static final int I_PORT_REVISE_FIELD_LINETYPE = 0x00000010;
    /**
     * PROTOCOL = 0x20 is bit 5. The text-field flags ID_NAME to COMMENT take bits 6 to 10 in the
     * order the fields appear in the extended-information lengths.
     */
    public static final int I_PORT_REVISE_FIELD_PROTOCOL = 0x00000020;
    public static final int I_PORT_REVISE_FIELD_ID_NAME = 0x00000040;
    public static final int I_PORT_REVISE_FIELD_CONTACT = 0x00000080;
    public static final int I_PORT_REVISE_FIELD_PORT_NUM = 0x00000100;
    public static final int I_PORT_REVISE_FIELD_TELEPHONE = 0x00000200;
    public static final int I_PORT_REVISE_FIELD_COMMENT = 0x00000400;
    /**
     * The four ACP flags take consecutive bits 11 to 14 (0x0800 to 0x4000). All four together give
     * 0x7800.
     */
    public static final int I_PORT_REVISE_FIELD_ACPENABLE = 0x00000800;
    public static final int I_PORT_REVISE_FIELD_ACPPORT = 0x00001000;
    public static final int I_PORT_REVISE_FIELD_ACPTAP = 0x00002000;
    public static final int I_PORT_REVISE_FIELD_ACPALM = 0x00004000;
    public static final int I_PORT_REVISE_FIELD_SFP = 0x00008000;
    /**
     * LICENSE = 0x00010000 is bit 16, directly above SFP at bit 15.
     */
    public static final int I_PORT_REVISE_FIELD_LICENSE = 0x00010000;
    public static final int I_PORT_REVISE_FIELD_ALARM = 0x00020000;
    public static final int I_PORT_REVISE_FIELD_PREFIX = 0x00040000;
    public static final int I_PORT_REVISE_FIELD_LINKPROP = 0x00080000;
    public static final int I_PORT_REVISE_FIELD_SUFFIX = 0x00100000;
    public static final int I_PORT_REVISE_FIELD_LOCK = 0x00200000;
    public static final int I_PORT_REVISE_FIELD_KEEP_ALIVE = 0x00400000;
    /**
     * From here up to TIME_STAMP_NANO the flags take bits 23 to 29. DROP_ALARM = 0x10000000 is bit
     * 28.
     */
    public static final int I_PORT_REVISE_FIELD_INGRESS_TAG = 0x00800000;
    public static final int I_PORT_REVISE_FIELD_ENABLE_EGRESS = 0x01000000;
    public static final int I_PORT_REVISE_FIELD_AUTO_NEG = 0x02000000;
    public static final int I_PORT_REVISE_FIELD_RX_STAT = 0x04000000;
    public static final int I_PORT_REVISE_FIELD_VNTAG = 0x08000000;
    public static final int I_PORT_REVISE_FIELD_DROP_ALARM = 0x10000000;
    public static final int I_PORT_REVISE_FIELD_TIME_STAMP_NANO = 0x20000000;
    public static final int I_PORT_REVISE_FIELD_PACKET_SLICING = 0x00010000;
    /**
     * First flag beyond the int range: bit 32 is set, so a mask holding these must be a long.
     * Casting to int yields 0, e.g. (int) I_PORT_REVISE_FIELD_DEDUP_MATCH == 0. The int flags
     * above stop at bit 29, so they widen into a long mask without sign extension.
     */
    public static final long I_PORT_REVISE_FIELD_DEDUP_MATCH = 0x0000000100000000L;
    /**
     * The long flags continue one bit at a time from bit 33 (DEDUP_HISTORY) to bit 43 (QUADAPUS).
     * For example, SPEED | NAME = 0x0000000400000008L when the int flag is widened into a long
     * mask.
     */
    public static final long I_PORT_REVISE_FIELD_DEDUP_HISTORY = 0x0000000200000000L;
    public static final long I_PORT_REVISE_FIELD_NAME = 0x0000000400000000L;
    public static final long I_PORT_REVISE_FIELD_VN_STRIPPING = 0x0000000800000000L;
    public static final long I_PORT_REVISE_FIELD_EGRESS_FILTERS = 0x0000001000000000L;
    public static final long I_PORT_REVISE_FIELD_IMPAIRMENT_LOSS = 0x0000002000000000L; // Impairment Loss parameters
    public static final long I_PORT_REVISE_FIELD_IMPAIRMENT_DELAY = 0x0000004000000000L; // Impairment Delay parameters
    /**
     * POWER_OPTION = 0x0000008000000000L is bit 39. (int) POWER_OPTION is 0, the same as for every
     * long flag in this run.
     */
    public static final long I_PORT_REVISE_FIELD_POWER_OPTION = 0x0000008000000000L;
    public static final long I_PORT_REVISE_FIELD_FORCE_TEST_LINK_UP = 0x0000010000000000L;
    public static final long I_PORT_REVISE_FIELD_ENABLE_CLONE_EXTERNAL_XMIT = 0x0000020000000000L;
    public static final long I_PORT_REVISE_FIELD_HISTORICAL_STATS_COLLECTION = 0x0000040000000000L;
    /**
     * QUADAPUS = 0x0000080000000000L is bit 43, the highest revise flag defined here.
     */
    public static final long I_PORT_REVISE_FIELD_QUADAPUS = 0x0000080000000000L;

    //Port speed license
    public static final int I_PORT_SPEED_LICENSE_NONE = 0x00;
    /**
     * License levels are codes, not bit sets. 1_2_4G is 0x03 and 10G is 0x04, while 1_2_4_10G is
     * 0x05, not 0x03 | 0x04 = 0x07, so compare them by value.
     */
    public static final int I_PORT_SPEED_LICENSE_2900 = 0x01;
    /**
     * Values 1 to 6 form one range of license codes above NONE = 0.
     */
    public static final int I_PORT_SPEED_LICENSE_1_2G = 0x02;
    public static final int I_PORT_SPEED_LICENSE_1_2_4G = 0x03;
    public static final int I_PORT_SPEED_LICENSE_10G = 0x04;
    public static final int I_PORT_SPEED_LICENSE_1_2_4_10G = 0x05;
    /**
     * 1_2_4_8_10G = 0x06 is the highest license code. Its value says nothing about which speeds it
     * contains.
     */
    public static final int I_PORT_SPEED_LICENSE_1_2_4_8_10G = 0x06;

    /**
     * These use the same bits as I_PORT_CON_DIR_RX and I_PORT_CON_DIR_TX, and together they give
     * 0x03.
     */
    public static final int I_PORT_RX = 0x01;
    public static final int I_PORT_TX = 0x02;
    /**
     * LINK_STATE_DOWN (0x02), POWER_DOWN (0x04), the four thresholds (0x10 to 0x80) and
     * PACKET_DROP (0x100) are separate bits. 0x01 and 0x08 have no constant here. For example,
     * LINK_STATE_DOWN | PACKET_DROP = 0x102.
     */
    public static final int PORT_LINK_STATE_DOWN = 0x02;
    public static final int PORT_POWER_DOWN = 0x04;
    /**
     * This value is zero, so x & PORT_PATH_DIAG is always 0 and a bit test never finds it; only an
     * equality check can.
     */
    public static final int PORT_PATH_DIAG = 0x00;
    /**
     * The RX and TX high and low thresholds take separate bits 0x10, 0x20, 0x40 and 0x80, so one
     * word can flag several at once. For example, RX_THRESHOLD_HIGH | TX_THRESHOLD_LOW = 0x90.
     */
    public static final int PORT_RX_THRESHOLD_HIGH = 0x10;
    public static final int PORT_TX_THRESHOLD_HIGH = 0x20;
    public static final int PORT_RX_THRESHOLD_LOW = 0x40;
    public static final int PORT_TX_THRESHOLD_LOW = 0x80;
    /**
     * PACKET_DROP = 0x100 lies above eight bits, so a word carrying it cannot be held in a byte:
     * (byte) 0x100 is 0.
     */
    public static final int PORT_PACKET_DROP = 0x100;

    /**
     * NONE = 0 means no direction. It is not a bit, so it matches only with ==.
     */
    public static final int I_PORT_CON_DIR_NONE = 0x00;
    /**
     * BOTH is RX | TX (0x01 | 0x02 = 0x03), so (dir & I_PORT_CON_DIR_RX) != 0 holds for both RX
     * and BOTH, and NONE (0) fails every bit test.
     */
    public static final int I_PORT_CON_DIR_BOTH = 0x03;
    public static final int I_PORT_CON_DIR_RX = 0x01;
    public static final int I_PORT_CON_DIR_TX = 0x02;

    /**
     * ALLOW = 0 and UNTAG = 1 are plain codes. Changing the setting is flagged by
     * I_PORT_REVISE_FIELD_VNTAG (0x08000000).
     */
    public static final int I_VNTAG_ALLOW = 0x00;
    public static final int I_VNTAG_UNTAG = 0x01;

    /**
     * A match criteria of 0 is the default. Changing it is flagged by the long bit
     * I_PORT_REVISE_FIELD_DEDUP_MATCH.
     */
    public static final int PCE_DEDUP_DEFAULT_MATCH_CRITERIA = 0;
    public static final int PCE_DEDUP_MIN_BUFFER_DEPTH = 16;
    /**
     * The dedup buffer depth is bounded by 16 and 1024, and the default of 20 lies between them. A
     * change to either bound has to keep the default inside.
     */
    public static final int PCE_DEDUP_DEFAULT_BUFFER_DEPTH = 20;
    /**
     * Nothing in this class clamps a depth to this range. A value of 2000, for example, is simply
     * outside it, and any check is made elsewhere.
     */
    public static final int PCE_DEDUP_MAX_BUFFER_DEPTH = 1024;

    /**
     * LBG_NONE and the states below index LBFStatus, which has entries 0 to 9. Codes not named
     * here (1 to 3, 6 and 8) still read "None", and a code above 9 is out of bounds.
     */
    public static final int I_PORT_LBG_NONE = 0x00;
    /**
     * FAILOVER_ACTIVE = 4 reads LBFStatus[4] = "Failover Active".
     */
    public static final int I_PORT_FAILOVER_ACTIVE = 4;
    /**
     * FAILOVER_PENDING = 5 reads LBFStatus[5] = "Failover Pending".
     */
    public static final int I_PORT_FAILOVER_PENDING = 5;
    /**
     * FAILBACK_PENDING = 7 reads LBFStatus[7] = "Failback Pending". Index 6 between them reads
     * "None".
     */
    public static final int I_PORT_FAILBACK_PENDING = 7;
    /**
     * LBFStatus[9] reads "Normal" for this state.
     */
    public static final int I_PORT_LBG_ACTIVE = 9;

    // Load balance/failover state names, indexed by the state values above
    public static final String LBFStatus[] = {"None", "None", "None", "None", "Failover Active", "Failover Pending",
        "None", "Failback Pending", "None", "Normal"};

    /**
     * NONE is 0 and the other impairment kinds are single bits 1, 2 and 4, so NONE can be found
     * only by equality.
     */
    public static final int PCE_IMPAIRMENT_NONE = 0;
    /**
     * The other kinds are bits, so they can combine. For example, DELAY | LOSS_PERCENT = 0x05 has
     * bit 1 set and bit 2 clear.
     */
    public static final int PCE_IMPAIRMENT_DELAY = 1;
    /**
     * The two loss kinds, N_OUT_OF (2) and PERCENT (4), are separate bits. Whether both may be set
     * at once is not decided here. Loss and delay changes are flagged by separate long revise
     * bits.
     */
    public static final int PCE_IMPAIRMENT_LOSS_N_OUT_OF = 2;
    public static final int PCE_IMPAIRMENT_LOSS_PERCENT = 4;

}
