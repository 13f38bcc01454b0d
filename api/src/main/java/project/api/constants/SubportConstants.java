/*
 * Defines the numeric codes exchanged for subports (interface types, speeds, protocols, genders,
 * line types, status and revise bit masks, load-balancer states), together with text tables
 * indexed by those codes and Swing icons for display. A code reaches the screen by indexing its
 * table: IfcText[I_SUBPORT_IFC_V35_64KBPS] gives "V.35" and
 * SubportSpeedText[I_SUBPORT_SPEED_AUTONEX_128] gives "128". Every member is a static final field
 * and the class declares no methods. The icons are built when the class is initialized, so their
 * images must be on the classpath before any array or icon here is first used.
 */
package project.api.constants;

import javax.swing.ImageIcon;

/**
 * GUI side Constants for Subport.
 *
 */
public class SubportConstants {
    /* Subport */
    public static final int I_SUBPORT_NAME_LEN = 51;

    /* Gender */
    public static final int I_SUBPORT_DX = 0;
    /**
     * The three gender codes DX, RX and TX are 0, 1 and 2, the same numbers used by the
     * gender-index and line-type sets further down, so an int on its own does not say which set it
     * came from; keep each field's values within one set.
     */
    public static final int I_SUBPORT_RX = 1;
    public static final int I_SUBPORT_TX = 2;

    /* IfcType 'commands' */
    public static final int I_SUBPORT_IFC_GENERIC_16MHZ = 1;
    /**
     * Interface codes double as indexes into IfcText, and the entry at position n is the label for
     * code n, so IfcText[I_SUBPORT_IFC_RS232_16MHZ] (4) yields "RS-232". A new code needs its
     * label at exactly that array position, because a label inserted anywhere else shifts every
     * later lookup by one. Declaring the array final fixes only the reference, so any caller can
     * still overwrite an element and change the text for every screen.
     */
    public static final int I_SUBPORT_IFC_GENERIC_MEGA2 = 2;
    public static final int I_SUBPORT_IFC_RS232_8MHZ = 3;
    public static final int I_SUBPORT_IFC_RS232_16MHZ = 4;
    public static final int I_SUBPORT_IFC_EIA530 = 5;
    public static final int I_SUBPORT_IFC_MIL_188_BALANCED = 6;
    public static final int I_SUBPORT_IFC_MIL_188_UNBALANCED = 7;
    public static final int I_SUBPORT_IFC_ANALOG_3002_SINGLE_SLOT = 8;
    public static final int I_SUBPORT_IFC_RS449_64KBPS = 9;
    public static final int I_SUBPORT_IFC_RS423 = 10;
    public static final int I_SUBPORT_IFC_V35_64KBPS = 11;
    public static final int I_SUBPORT_IFC_X21_64KBPS = 12;
    public static final int I_SUBPORT_IFC_RS366 = 13;
    public static final int I_SUBPORT_IFC_T1 = 14;
    public static final int I_SUBPORT_IFC_T1_FIBER = 15;
    public static final int I_SUBPORT_IFC_E1 = 16;
    public static final int I_SUBPORT_IFC_E1_FIBER = 17;
    public static final int I_SUBPORT_IFC_ANALOG_V32 = 18;
    public static final int I_SUBPORT_IFC_CONDITIONED_DIPHASE = 19;
    public static final int I_SUBPORT_IFC_COAX_TYPE_A = 20;
    public static final int I_SUBPORT_IFC_RS422_MI = 21;
    public static final int I_SUBPORT_IFC_TWINAX = 22;
    public static final int I_SUBPORT_IFC_DDS = 23;
    public static final int I_SUBPORT_IFC_RS449_EMS = 24;
    public static final int I_SUBPORT_IFC_RS449_MS = 25;
    public static final int I_SUBPORT_IFC_EIA530_EMS = 26;
    public static final int I_SUBPORT_IFC_EIA530_MS = 27;
    public static final int I_SUBPORT_IFC_X21_EMS = 28;
    public static final int I_SUBPORT_IFC_X21_MS = 29;
    public static final int I_SUBPORT_IFC_V35_EMS = 30;
    public static final int I_SUBPORT_IFC_V35_MS = 31;
    public static final int I_SUBPORT_IFC_SUPERFAST_422__10_MBPS = 32;
    /**
     * Codes 33 and 34 have no constant; IfcText holds "UNSUPPORTED" at those two positions so that
     * GENERIC_SUPERFAST (35) still lands on "SUPERFAST" and EIA530_SF (36) on "EIA530 SF".
     */
    public static final int I_SUBPORT_IFC_GENERIC_SUPERFAST = 35;
    public static final int I_SUBPORT_IFC_EIA530_SF = 36;
    public static final int I_SUBPORT_IFC_GENERIC_EMS = 37;
    public static final int I_SUBPORT_IFC_FALLBACK = 38;
    public static final int I_SUBPORT_IFC_G703_64K = 39;
    public static final int I_SUBPORT_IFC_IRIGB = 40;
    public static final int I_SUBPORT_IFC_NON_MUX = 41;
    public static final int I_SUBPORT_IFC_SVT1120 = 42;
    public static final int I_SUBPORT_IFC_COAX_A_TFL = 43;
    public static final int I_SUBPORT_IFC_IXS = 44;

    /**
     * Code 45 has no constant, and its IfcText slot holds an "UNSUPPORTED" placeholder that keeps
     * PUSH_TO_TALK_INTF (46) aligned with "PushToTalk" and E_AND_M_INTF (47) with "E&M".
     */
    public static final int I_SUBPORT_IFC_PUSH_TO_TALK_INTF = 46;
    public static final int I_SUBPORT_IFC_E_AND_M_INTF = 47;

    public static final int I_SUBPORT_IFC_EIA530_UMS = 48;
    public static final int I_SUBPORT_IFC_RS449_UMS = 49;
    public static final int I_SUBPORT_IFC_V35_UMS = 50;
    public static final int I_SUBPORT_IFC_RS232_UMS = 51;
    public static final int I_SUBPORT_IFC_X21_UMS = 52;
    public static final int I_SUBPORT_IFC_IFC_2W_FXS = 53;
    public static final int I_SUBPORT_IFC_IFC_2W_FXO = 54;

    /**
     * Code 55 is skipped and again padded with "UNSUPPORTED" in IfcText, so the run of five UMS2
     * codes starts at 56 and ends at X21_UMS2 (60), which reads "X.21 UMS2".
     */
    public static final int I_SUBPORT_IFC_EIA530A_UMS2 = 56;
    public static final int I_SUBPORT_IFC_RS449_UMS2 = 57;
    public static final int I_SUBPORT_IFC_V35_UMS2 = 58;
    public static final int I_SUBPORT_IFC_RS232_UMS2 = 59;
    public static final int I_SUBPORT_IFC_X21_UMS2 = 60;

    public static final int I_SUBPORT_IFC_T3_SD_INTF = 61;
    public static final int I_SUBPORT_IFC_T3_LD_INTF = 62;
    public static final int I_SUBPORT_IFC_E3_INTF = 63;
    public static final int I_SUBPORT_IFC_ETH_100BT_INTF = 64;
    public static final int I_SUBPORT_IFC_OC3_INTF = 65;

    /**
     * The value decides the array position, not the source order: UA_UMS2 (66) is declared apart
     * from the others yet falls between OC3_INTF (65) and ETH_10BT_INTF (67), and IfcText[66] is
     * "UA UMS2".
     */
    public static final int I_SUBPORT_IFC_UA_UMS2 = 66;

    public static final int I_SUBPORT_IFC_ETH_10BT_INTF = 67;
    public static final int I_SUBPORT_IFC_E1_2800_INTF = 68;
    /**
     * The six T1 codes from 69 to 74 are consecutive and their labels run "T1 0-110f" to "T1
     * 550-660f" in steps of 110, so the lower bound in the label for code c is (c - 69) * 110;
     * code 72 gives 3 * 110 = 330, matching "T1 330-440f".
     */
    public static final int I_SUBPORT_IFC_T1_0_110FT_INTF = 69;
    public static final int I_SUBPORT_IFC_T1_110_220FT_INTF = 70;
    public static final int I_SUBPORT_IFC_T1_220_330FT_INTF = 71;
    public static final int I_SUBPORT_IFC_T1_330_440FT_INTF = 72;
    public static final int I_SUBPORT_IFC_T1_440_550FT_INTF = 73;
    public static final int I_SUBPORT_IFC_T1_550_660FT_INTF = 74;

    /**
     * Code 75 has no constant and reads "UNSUPPORTED". EIA530_UMS2 (76) and EIA530A_UMS2 (56) are
     * two separate codes with separate labels, so the one letter in the name changes the table
     * position by twenty.
     */
    public static final int I_SUBPORT_IFC_EIA530_UMS2 = 76;
    public static final int I_SUBPORT_IFC_OC12_INTF = 77;
    public static final int I_SUBPORT_IFC_OC48_INTF = 78;
    public static final int I_SUBPORT_IFC_ETH_1GB_INTF = 79;
    public static final int I_SUBPORT_IFC_FIBCHN_1GB_INTF = 80;
    public static final int I_SUBPORT_IFC_FIBCHN_2GB_INTF = 81;
    public static final int I_SUBPORT_IFC_ESCON_INTF = 82;
    public static final int I_SUBPORT_IFC_OC3UFO_INTF = 83;
    public static final int I_SUBPORT_IFC_OC48FEC_INTF = 84;
    public static final int I_SUBPORT_IFC_UFO_100BSX_INTF = 85;
    public static final int I_SUBPORT_IFC_ETH_1GB_CU_INTF = 86;
    public static final int I_SUBPORT_IFC_FIBCHN_4GB_INTF = 87;
    public static final int I_SUBPORT_IFC_UFO_100BT_CU_INTF = 88;
    public static final int I_SUBPORT_IFC_UFO_10BT_CU_INTF = 89;

    /**
     * The codes from 90 to 98 follow on without gaps, so their IfcText labels, from "10G Ethernet"
     * at 90 to "100G Ethernet" at 98, need no placeholders between them.
     */
    public static final int I_SUBPORT_IFC_ETH_10G_INTF = 90;
    public static final int I_SUBPORT_IFC_FIBCHN_10G_INTF = 91;
    public static final int I_SUBPORT_IFC_OC192_INTF = 92;
    public static final int I_SUBPORT_IFC_FIBCHN_8GB_INTF = 93;
    public static final int I_SUBPORT_IFC_WAN_10G_OTN_INTF = 94;
    public static final int I_SUBPORT_IFC_FIB_10G_OTN_INTF = 95;
    /**
     * OPTICAL appears in three sets with three different values: interface 96, speed 69 and
     * protocol 46. Each value is only meaningful as an index into its own table; IfcText[96] is
     * "Optical", but the same value 96 would fall outside ProtocolText.
     */
    public static final int I_SUBPORT_IFC_OPTICAL = 96;
    public static final int I_SUBPORT_IFC_ETH_40G_INTF = 97;
    /**
     * ETH_100G_INTF (98) is the highest named interface code, but IfcText runs on to index 120.
     * Positions 99 to 116 carry further labels such as "25G Ethernet", nine "CPRI" rates and "12G
     * SAS" that have no constant here, and the last entry, at 120, is "Invalid". Any index below 0
     * or above 120 throws ArrayIndexOutOfBoundsException, so a code received from elsewhere must
     * be range-checked before lookup.
     */
    public static final int I_SUBPORT_IFC_ETH_100G_INTF = 98;

    /* Interface text - must correspond to 'command' values above */
    public static final String IfcText [] = {"UNSUPPORTED",
        "16MHZ",	/* 1 */
        "MS",		/* 2 */
        "RS-232 8MHZ",	/* 3 */
        "RS-232",	/* 4 */
        "EIA530",	/* 5 */
        "MIL 188 B",	/* 6 */
        "MIL 188 UB",	/* 7 */
        "ANALOG 3002",	/* 8 */
        "RS-449",	/* 9 */
        "RS-423",	/* 10 */
        "V.35",		/* 11 */
        "X.21",		/* 12 */
        "RS-366",	/* 13 */
        "T1",		/* 14 */
        "T1 FIBER",	/* 15 */
        "E1",		/* 16 */
        "E1 FIBER",	/* 17 */
        "ANALOG V.32",	/* 18 */
        "COND DIPHAS",	/* 19 */
        "COAX TYPE A",	/* 20 */
        "RS-422 MI",	/* 21 */
        "TWINAX",	/* 22 */
        "DDS",          /* 23 */
        "RS-449 EMS",   /* 24 */
        "RS-449 MS",    /* 25 */
        "EIA530 EMS",   /* 26 */
        "EIA530 MS",    /* 27 */
        "X.21 EMS",     /* 28 */
        "X.21 MS",      /* 29 */
        "V.35 EMS",     /* 30 */
        "V.35 MS",      /* 31 */
        "RS-422 SF",    /* 32 */
        "UNSUPPORTED",  /* 33 */
        "UNSUPPORTED",  /* 34 */
        "SUPERFAST",    /* 35 */
        "EIA530 SF",  /* 36 */
        "EMS",          /* 37 */
        "FALLBACK",	/* 38 */
        "G.703 64K",	/* 39 */
        "IRIGB",	/* 40 */
        "NON-MUX",	/* 41 */
        "SVT1120",	/* 42 */
        "COAX A TFL",	/* 43 */
        "IXS",          /* 44 */
        "UNSUPPORTED",  /* 45 */
        "PushToTalk",   /* 46 */
        "E&M",          /* 47 */
        "EIA530 UMS",   /* 48 */
        "RS-449 UMS",    /* 49 */
        "V.35 UMS",      /* 50 */
        "RS-232 UMS",   /* 51 */
        "X.21 UMS",     /* 52 */
        "2W-FXS",       /* 53 */
        "2W-FXO",       /* 54 */
        "UNSUPPORTED",  /* 55 */
        "EIA530A USM2",   /* 56 */
        "RS-449 UMS2",    /* 57 */
        "V.35 UMS2",      /* 58 */
        "RS-232 UMS2",   /* 59 */
        "X.21 UMS2",     /* 60 */
        "T3 SD",         /* 61 */
        "T3 LD",         /* 62 */
        "E3",            /* 63 */
        "100BaseTX",     /* 64 */
        "OC-3/STM-1",    /* 65 */
        "UA UMS2",       /* 66 */
        "10BaseT",       /* 67 */
        "E1-2800",       /* 68 */
        "T1 0-110f",     /* 69 */
        "T1 110-220f",   /* 70 */
        "T1 220-330f",   /* 71 */
        "T1 330-440f",   /* 72 */
        "T1 440-550f",   /* 73 */
        "T1 550-660f",   /* 74 */
        "UNSUPPORTED",   /* 75 */
        "EIA530 UMS2",    /* 76 */
        "OC-12/STM-4",   /* 77 */
        "OC-48/STM-16",  /* 78 */
        "GIG-E",         /* 79 */
        "1GFibChn",      /* 80 */
        "2GFibChn",      /* 81 */
        "ESCON",         /* 82 */
        "OC-3 UFO",      /* 83 */
        "OC-48 FEC",     /* 84 */
        "100BaseSX",     /* 85 */
        "GIG-E CU",      /* 86 */
        "4GFibChn",      /* 87 */
        "100BaseT CU",   /* 88 */
        "10BaseT CU",   /* 89 */
        "10G Ethernet",  /* 90 */
        "10GFibChn",     /* 91 */
        "OC-192/STM-64",  /* 92 */
        "8GFibChn",      /* 93 */
        "WAN 10G OTN",  /* 94 */
        "FIBER 10G OTN", /* 95 */
        "Optical",	/* 96 */
        "40G Ethernet", /* 97 */
        "100G Ethernet",/* 98 */
        "25G Ethernet",
        "50G Ethernet",
        "16GFibChn",
        "CPRI 9 (12,165.12 mbps)",
        "CPRI 8 (10,137.6 mbps)",
        "CPRI 7 (9,830.4 mbps)",
        "CPRI 6 (6,144.0 mbps)",
        "CPRI 5 (4,915.2 mbps)",
        "CPRI 4 (3,072.0 mbps)",
        "CPRI 3 (2,457.6 mbps)",
        "CPRI 2 (1,228.8 mbps)",
        "CPRI 1 (614.4 mbps)",
        "","",
        "100M Fib",
        "10G CU",
        "6G SAS",
        "12G SAS",
        "","","",
        "Invalid"};
    
    
    /**
     * These path strings are plain text, and nothing in this class opens them. They start with
     * "/src/main/Images", whereas the icons below name their images relative to the classpath root
     * as "main/Images/...", so the two forms are not interchangeable arguments to a resource
     * lookup.
     */
    public static final String subportConnectedLoopIcon16path    = "/src/main/Images/Port16ConnectedLoop.png";
    public static final String subportIfcConfictIcon16path       = "/src/main/Images/Port16IfcConflict.png";
    public static final String subportConnectConflictIcon16path  = "/src/main/Images/Port16ConenctedConflict.png";
    public static final String subportAlarmedIcon16path          = "/src/main/Images/Port16Alarmed.png";
    public static final String noSecGrpAccessIcon16path          = "/src/main/Images/NoSecGrpAccess16.png";
    public static final String subportIcon16path                 = "/src/main/Images/Port16.png";
    public static final String subportConnectedIcon16path        = "/src/main/Images/Subport16Connected.png";
    public static final String subportConnectedRxIcon16path      = "/src/main/Images/Subport16ConnectedRx.png";
    public static final String subportConnectedTxIcon16path      = "/src/main/Images/Subport16ConnectedTx.png";
    public static final String subportDupConnectedRxIcon16path   = "/src/main/Images/Subport16DupConnectedRx.png";
    public static final String subportDupConnectedTxIcon16path   = "/src/main/Images/Subport16DupConnectedTx.png";
    public static final String subportPktConnectedIcon16path      = "/src/main/Images/Subport16PktConnected.png";
    public static final String subportPktConnectedRxIcon16path     = "/src/main/Images/Subport16PktConnectedRx.png";
    public static final String subportPktConnectedTxIcon16path     = "/src/main/Images/Subport16PktConnectedTx.png";
    public static final String subportPktDupConnectedRxIcon16path  = "/src/main/Images/Subport16DupPktConnectedRx.png";
    public static final String subportPktDupConnectedTxIcon16path  = "/src/main/Images/Subport16DupPktConnectedTx.png";
    
    /**
     * Each ImageIcon is created once during static initialization and the same instance is shared
     * by every component that references it. ClassLoader.getResource takes a name relative to the
     * classpath root with no leading slash; if an image is absent it returns null, ImageIcon(URL)
     * then throws NullPointerException, and the class fails to initialize, after which every use
     * of its arrays or icons fails too. The int fields and String paths are compile-time constants
     * that javac inlines, so referencing them alone does not trigger this initialization.
     */
    public static final ImageIcon subportLockedIcon16              = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Port16Locked.png"));
    public static final ImageIcon subportConnectedLoopIcon16       = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Port16ConnectedLoop.png"));
    public static final ImageIcon subportIfcConfictIcon16          = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Port16IfcConflict.png"));
    public static final ImageIcon subportConnectConflictIcon16     = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Port16ConenctedConflict.png"));
    public static final ImageIcon subportAlarmedIcon16             = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Port16Alarmed.png"));
    /**
     * This icon, subportAlarmedConflictIcon16 and subportInactiveConnIcon16 resolve their images
     * through the class loader of PortConstants rather than this class. Naming PortConstants.class
     * does not initialize PortConstants; only its loader is used for the lookup.
     */
    public static final ImageIcon subportAssociatedIcon16          = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16Associated.png"));
    public static final ImageIcon noSecGrpAccessIcon16             = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/NoSecGrpAccess16.png"));
    public static final ImageIcon subportAlarmedConflictIcon16     = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16AlarmedConflict.png"));
    public static final ImageIcon subportIcon16                    = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Port10G_16.png"));
    public static final ImageIcon blank16                          = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/blank16.png"));
    public static final ImageIcon subportConnectedIcon16           = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Subport16Connected.png"));
    public static final ImageIcon subportConnectedRxIcon16         = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Subport16ConnectedRx.png"));
    public static final ImageIcon subportConnectedTxIcon16         = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Subport16ConnectedTx.png"));
    public static final ImageIcon subportPktConnectedRxIcon16      = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Subport16PktConnectedRx.png"));
    public static final ImageIcon subportPktConnectedTxIcon16      = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Subport16PktConnectedTx.png"));
    public static final ImageIcon subportInactiveConnIcon16        = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/Port16Inactive.png"));
    public static final ImageIcon subportDupConnectedRxIcon16      = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Subport16DupConnectedRx.png"));
    public static final ImageIcon subportDupConnectedTxIcon16      = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Subport16DupConnectedTx.png"));
    public static final ImageIcon subportDupPktConnectedRxIcon16   = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Subport16DupPktConnectedRx.png"));
    public static final ImageIcon subportDupPktConnectedTxIcon16   = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/Subport16DupPktConnectedTx.png"));
    public static final ImageIcon subportUndefinedIcon16           = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/PortUndefined16.png"));
    
    public static final ImageIcon gender_rx                        = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/rx.png"));
    public static final ImageIcon gender_tx                        = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/tx.png"));
    
    /* Speed */
    public static final int I_SUBPORT_SPEED_NA                    = 0;
    /**
     * Speed codes index SubportSpeedText, but their values do not follow the rate. AUTONEX_128 is
     * 34 although it is declared between 110 (3) and 134.5 (4), and from 384K to 1.344M the codes
     * fall as the rate rises: 384K is 32, 512K is 31, and so on down to 1.344M at 26. Always index
     * the table with the constant, never with a position counted down this list.
     */
    public static final int I_SUBPORT_SPEED_AUTONEX_50            = 1;
    public static final int I_SUBPORT_SPEED_AUTONEX_75            = 2;
    public static final int I_SUBPORT_SPEED_AUTONEX_110           = 3;
    public static final int I_SUBPORT_SPEED_AUTONEX_128           = 34;
    public static final int I_SUBPORT_SPEED_AUTONEX_134_5         = 4;
    public static final int I_SUBPORT_SPEED_AUTONEX_150           = 5;
    public static final int I_SUBPORT_SPEED_AUTONEX_300           = 6;
    public static final int I_SUBPORT_SPEED_AUTONEX_600           = 7;
    public static final int I_SUBPORT_SPEED_AUTONEX_1200          = 8;
    public static final int I_SUBPORT_SPEED_AUTONEX_1800          = 9;
    public static final int I_SUBPORT_SPEED_AUTONEX_2000          = 10;
    public static final int I_SUBPORT_SPEED_AUTONEX_2400          = 11;
    public static final int I_SUBPORT_SPEED_AUTONEX_3600          = 12;
    public static final int I_SUBPORT_SPEED_AUTONEX_4800          = 13;
    public static final int I_SUBPORT_SPEED_AUTONEX_7200          = 14;
    public static final int I_SUBPORT_SPEED_AUTONEX_9600          = 15;
    /**
     * AUTONEX_19_2K is 16 and reads "19.2K"; the text tables hold display strings, so a numeric
     * rate has to come from somewhere other than this array.
     */
    public static final int I_SUBPORT_SPEED_AUTONEX_19_2K         = 16;
    public static final int I_SUBPORT_SPEED_AUTONEX_48K           = 17;
    public static final int I_SUBPORT_SPEED_AUTONEX_56K           = 18;
    public static final int I_SUBPORT_SPEED_AUTONEX_64K           = 19;
    public static final int I_SUBPORT_SPEED_AUTONEX_72K           = 20;
    public static final int I_SUBPORT_SPEED_AUTONEX_112K          = 36;
    public static final int I_SUBPORT_SPEED_AUTONEX_224K          = 35;
    public static final int I_SUBPORT_SPEED_AUTONEX_256K          = 21;
    public static final int I_SUBPORT_SPEED_AUTONEX_384K          = 32; 
    public static final int I_SUBPORT_SPEED_AUTONEX_512K          = 31;
    public static final int I_SUBPORT_SPEED_AUTONEX_640K          = 30;
    public static final int I_SUBPORT_SPEED_AUTONEX_768K          = 29;
    public static final int I_SUBPORT_SPEED_AUTONEX_896K          = 28;
    public static final int I_SUBPORT_SPEED_AUTONEX_1_024M        = 27;
    public static final int I_SUBPORT_SPEED_AUTONEX_1_344M        = 26;
    /**
     * Several codes share one text: AUTONEX_1_544M (22) and T1_1_544M (42) both read "1.544M", 23
     * and 43 both read "2.048M", "100M" appears at 39, 59 and 61, and "10M" at 41 and 62. The
     * displayed text therefore cannot be mapped back to a single code.
     */
    public static final int I_SUBPORT_SPEED_AUTONEX_1_544M        = 22;
    public static final int I_SUBPORT_SPEED_AUTONEX_2_048M        = 23;
    /**
     * Positions 24, 25, 33 and 44 to 50 have no speed constant and read "Unsupported" or
     * "UNSUPPORTED" in mixed case. A lookup with such a value returns that text rather than
     * failing, so a string comparison against it must match the case at that position.
     */
    public static final int I_SUBPORT_SPEED_T3_45M                = 37;
    public static final int I_SUBPORT_SPEED_E3_34M                = 38;
    public static final int I_SUBPORT_SPEED_100BT_100M            = 39;
    public static final int I_SUBPORT_SPEED_OC3_155M              = 40;
    public static final int I_SUBPORT_SPEED_OC3_UFO_155_52M       = 58;
    public static final int I_SUBPORT_SPEED_OC12_622_08M          = 54;
    public static final int I_SUBPORT_SPEED_OC48_2_488G           = 55;
    public static final int I_SUBPORT_SPEED_OC48_FEC_2_67G        = 57;
    public static final int I_SUBPORT_SPEED_10BT_10M              = 41;
    public static final int I_SUBPORT_SPEED_T1_1_544M             = 42;
    public static final int I_SUBPORT_SPEED_E1_2_048M             = 43;
    public static final int I_SUBPORT_SPEED_1GFC_1_062G           = 51;
    public static final int I_SUBPORT_SPEED_2GFC_2_125G           = 52;
    public static final int I_SUBPORT_SPEED_4GFC_4_25G            = 60;
    public static final int I_SUBPORT_SPEED_GIGE_1_25G            = 53;
    public static final int I_SUBPORT_SPEED_ESCON_200M            = 56;
    public static final int I_SUBPORT_SPEED_100BSX_100M           = 59;
    public static final int I_SUBPORT_SPEED_UFC_100M              = 61;
    public static final int I_SUBPORT_SPEED_UFC_10M               = 62;
    /**
     * UFC_10G_SPEED (63) reads "10.51875G" and UFC_ETH10G_SPEED (64) reads "10.3125G". Position 84
     * at the end of the table repeats "10.3125G" with no constant, so two positions again show the
     * same text.
     */
    public static final int I_SUBPORT_SPEED_UFC_10G_SPEED         = 63;
    public static final int I_SUBPORT_SPEED_UFC_ETH10G_SPEED      = 64;
    public static final int I_SUBPORT_SPEED_UFC_OC192_SPEED       = 65;
    public static final int I_SUBPORT_SPEED_UFC_8GFC_8_5_SPEED    = 66;
    /**
     * WAN_10G_OTN (67) reads "10.709G" and FIB_10G_OTN (68) reads "11.318G". The matching
     * interface codes are 94 and 95, and the protocol codes are WAN10GOTN 45 and 10GOTN 44, so one
     * link type carries a different number in each table.
     */
    public static final int I_SUBPORT_SPEED_WAN_10G_OTN           = 67;
    public static final int I_SUBPORT_SPEED_FIB_10G_OTN           = 68;
    /**
     * OPTICAL (69) maps to "Any " with a trailing space, so an exact string comparison against the
     * displayed text has to include that space.
     */
    public static final int I_SUBPORT_SPEED_OPTICAL               = 69;
    /**
     * UFC_ETH40G_SPEED (70) is the highest named speed, yet SubportSpeedText goes on to position
     * 85 with entries such as "103.125G" and the "mbps" figures that have no constant here. The
     * array therefore has 86 entries, and any value above 85 or below 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int I_SUBPORT_SPEED_UFC_ETH40G_SPEED      = 70;

    /* Speed - convert above to text, be sure to use correct speed 'command' index */
    public static final String SubportSpeedText[] = {"N/A",              /*  (0) */
        "50",                /*  (1) */
        "75",                /*  (2) */
        "110",               /*  (3) */
        "134.5",             /*  (4) */
        "150",               /*  (5) */
        "300",               /*  (6) */
        "600",               /*  (7) */
        "1200",              /*  (8) */
        "1800",              /*  (9) */
        "2000",              /*  (10) */
        "2400",              /*  (11) */
        "3600",              /*  (12) */
        "4800",              /*  (13) */
        "7200",              /*  (14) */
        "9600",              /*  (15) */
        "19.2K",             /*  (16) */
        "48K",               /*  (17) */
        "56K",               /*  (18) */
        "64K",               /*  (19) */
        "72K",               /*  (20) */
        "256K",              /*  (21) */
        "1.544M",            /*  (22) */
        "2.048M",            /*  (23) */
        "Unsupported",       /*  (24) */
        "Unsupported",       /*  (25) */
        "1.344M",            /*  (26) */
        "1.024M",            /*  (27) */
        "896K",              /*  (28) */
        "768K",              /*  (29) */
        "640K",              /*  (30) */
        "512K",              /*  (31) */
        "384K",              /*  (32) */
        "UNSUPPORTED",       /*  (33) */
        "128",               /*  (34) */
        "224K",              /*  (35) */
        "112K",              /*  (36) */
        "45M",               /*  (37) */
        "34M",               /*  (38) */
        "100M",              /*  (39) */
        "155M",              /*  (40) */
        "10M",               /*  (41) */
        "1.544M",            /*  (42) */
        "2.048M",            /*  (43) */
        "UNSUPPORTED",       /*  (44) */
        "UNSUPPORTED",       /*  (45) */
        "UNSUPPORTED",       /*  (46) */
        "UNSUPPORTED",       /*  (47) */
        "UNSUPPORTED",       /*  (48) */
        "UNSUPPORTED",       /*  (49) */
        "UNSUPPORTED",       /*  (50) */
        "1.062G",            /*  (51) */
        "2.125G",            /*  (52) */
        "1.25G",             /*  (53) */
        "622.08M",           /*  (54) */
        "2.488G",            /*  (55) */
        "200M",              /*  (56) */
        "2.67G",             /*  (57) */
        "155.52M",           /*  (58) */
        "100M",              /*  (59) */
        "4.25G",             /*  (60) */
        "100M",              /*  (61) */
        "10M",               /*  (62) */
        "10.51875G",         /*  (63) */
        "10.3125G",          /*  (64) */
        "9.95328G",          /*  (65) */
        "8.5G",              /*  (66) */
        "10.709G",           /*  (67) */
        "11.318G",           /*  (68) */
        "Any ",              /*  (69) */
        "41.25G",            /*  (70) */
        "103.125G",          /*  (71) */
        "25.78125G",         /*  (72) */
        "51.5625G",          /*  (73) */
        "12,165.12 mbps",    /*  (74) */
        "10,137.6 mbps",     /*  (75) */
        "9,830.4 mbps",      /*  (76) */
        "6,144.0 mbps",      /*  (77) */
        "4,915.2 mbps",      /*  (78) */
        "3,072.0 mbps",      /*  (79) */
        "2,457.6 mbps",      /*  (80) */
        "1,228.8 mbps",      /*  (81) */
        "614.4 mbps",        /*  (82) */
        "100 mbps",          /*  (83) */
        "10.3125G",          /*  (84) */
        "14.025Gb",          /*  (85) */
    };

    /* Link propagation */
    public static final int I_SUBPORT_LINK_PROPAGATION_DISABLED   = 0;
    /**
     * The three link-propagation states 0, 1 and 2 are plain codes, not bit flags, so compare them
     * with ==; combining ENABLED and DEFAULT with | would give 3, which names nothing here.
     */
    public static final int I_SUBPORT_LINK_PROPAGATION_ENABLED    = 1;
    public static final int I_SUBPORT_LINK_PROPAGATION_DEFAULT    = 2;

    /* Subport - Extended Subport Information */
    public static final int I_SUBPORT_EXT_INFO_ID_NAME_LEN      = 51;
    /**
     * These are the sizes for the extended-information text fields: 22 for the phone field, 51 for
     * the name, contact and subport number, and 81 for the comment. Nothing in this class checks a
     * string against them.
     */
    public static final int I_SUBPORT_EXT_INFO_PHONE_LEN        = 22;
    public static final int I_SUBPORT_EXT_INFO_CONTACT_LEN      = 51;
    public static final int I_SUBPORT_EXT_INFO_SUBPORTNUM_LEN = 51;
    public static final int I_SUBPORT_EXT_INFO_COMMENT_LEN      = 81;

    /* Protocol */
    public static final int I_SUBPORT_PROTO_N_A           = 0; //  0
    /**
     * Protocol codes index ProtocolText. SYNC_NONE (1) and ASYNC_NONE (9) are the only named codes
     * below 17, and positions 2 to 8 and 10 to 16 read "UserDefined", so an unnamed low code still
     * yields a label rather than an error.
     */
    public static final int I_SUBPORT_PROTO_SYNC_NONE     = 1; //  1
    public static final int I_SUBPORT_PROTO_ASYNC_NONE    = 9; //  9
    public static final int I_SUBPORT_PROTO_TOKEN_RING    = 17; // 17
    public static final int I_SUBPORT_PROTO_ETHERNET      = 18; // 18
    public static final int I_SUBPORT_PROTO_T3            = 19; // 19
    public static final int I_SUBPORT_PROTO_E3            = 20; // 20
    public static final int I_SUBPORT_PROTO_100BT         = 21; // 21
    public static final int I_SUBPORT_PROTO_OC3           = 22; // 22
    /**
     * Source order is not value order here either: OC3UFO (34) and OC48FEC (35) are declared
     * beside OC3 (22) and OC48 (28) but take later values, and ProtocolText[34] is "OC-3 UFO".
     */
    public static final int I_SUBPORT_PROTO_OC3UFO        = 34; // 34
    public static final int I_SUBPORT_PROTO_OC12          = 27; // 27
    public static final int I_SUBPORT_PROTO_OC48          = 28; // 28
    public static final int I_SUBPORT_PROTO_OC48FEC       = 35; // 35
    public static final int I_SUBPORT_PROTO_10BT          = 23; // 23
    public static final int I_SUBPORT_PROTO_T1            = 24; // 24
    public static final int I_SUBPORT_PROTO_E1            = 25; // 25
    public static final int I_SUBPORT_PROTO_GIGE          = 29; // 29
    public static final int I_SUBPORT_PROTO_1GFC          = 30; // 30
    public static final int I_SUBPORT_PROTO_2GFC          = 31; // 31
    public static final int I_SUBPORT_PROTO_4GFC          = 36; // 36
    public static final int I_SUBPORT_PROTO_ESCON         = 32; // 32
    public static final int I_SUBPORT_PROTO_100BSX        = 33; // 33
    public static final int I_SUBPORT_PROTO_100BT_CU      = 37; // 37
    public static final int I_SUBPORT_PROTO_10BT_CU       = 38; // 38
    public static final int I_SUBPORT_PROTO_10GFC         = 39; // 39
    public static final int I_SUBPORT_PROTO_ETH10G        = 40; // 40
    public static final int I_SUBPORT_PROTO_OC192         = 41; // 41
    public static final int I_SUBPORT_PROTO_8GFC          = 42; // 42
    public static final int I_SUBPORT_PROTO_SAS6G         = 43; // 43
    public static final int I_SUBPORT_PROTO_10GOTN        = 44;
    public static final int I_SUBPORT_PROTO_WAN10GOTN     = 45;
    /**
     * OPTICAL (46) is the highest named protocol. ProtocolText continues to position 63 with "40G
     * Ethernet", "50G Ethernet", nine "CPRI" rates and a few entries without text, so its length
     * is 64; position 26 reads "UNSUPPORTED" because no protocol has that value.
     */
    public static final int I_SUBPORT_PROTO_OPTICAL       = 46; // 46

    /* Protocol text (fill in indexes above) */
    public static final String ProtocolText[] = {"N/A",             /*  0 */
        "SYNC/NONE",       /*  1 */
        "UserDefined",     /*  2 */
        "UserDefined",     /*  3 */
        "UserDefined",     /*  4 */
        "UserDefined",     /*  5 */
        "UserDefined",     /*  6 */
        "UserDefined",     /*  7 */
        "UserDefined",     /*  8 */
        "ASYNC/NONE",      /*  9 */
        "UserDefined",     /* 10 */
        "UserDefined",     /* 11 */
        "UserDefined",     /* 12 */
        "UserDefined",     /* 13 */
        "UserDefined",     /* 14 */
        "UserDefined",     /* 15 */
        "UserDefined",     /* 16 */
        "UserDefined",     /* 17  --  Token Ring */
        "UserDefined",     /* 18 */
        "T3",              /* 19 */
        "E3",              /* 20 */
        "100BT",           /* 21 */
        "OC-3",            /* 22 */
        "10BT",            /* 23 */
        "T1",              /* 24 */
        "E1",              /* 25 */
        "UNSUPPORTED",     /* 26 */
        "OC-12",           /* 27 */
        "OC-48",           /* 28 */
        "GIG-E",           /* 29 */
        "1GFibChn",        /* 30 */
        "2GFibChn",        /* 31 */
        "ESCON",           /* 32 */
        "100BaseSX",       /* 33 */
        "OC-3 UFO",        /* 34 */
        "OC-48 FEC",       /* 35 */
        "4GFibChn",        /* 36 */
        "100BT CU",        /* 37 */
        "10BT CU",         /* 38 */
        "10GFibChn",       /* 39 */
        "10G Ethernet",    /* 40 */
        "OC-192",          /* 41 */
        "8GFibChn",        /* 42 */
        "SAS 6G",          /* 43 */
        "10G OTN",         /* 44 */
        "WAN 10G OTN",     /* 45 */
        "Optical",         /* 46 */
        "40G Ethernet",    /* 47 */
        "100G Ethernet",   /* 48 */
        "25G Ethernet",
        "50G Ethernet",    /* 50 */
        "",                /* 51 */
        "CPRI 9 (12,165.12 mbps)",
        "CPRI 8 (10,137.6 mbps)",
        "CPRI 7 (9,830.4 mbps)",
        "CPRI 6 (6,144.0 mbps)",
        "CPRI 5 (4,915.2 mbps)",
        "CPRI 4 (3,072.0 mbps)",
        "CPRI 3 (2,457.6 mbps)",
        "CPRI 2 (1,228.8 mbps)",
        "CPRI 1 (614.4 mbps)",  /* 60 */
        "",
        "",
        "",                /* 63 */
    };

    /* Gender index */
    public static final int I_SUBPORT_GENDER_MODEM          = 0;
    /**
     * The five gender codes run 0 to 4 without gaps. MODEM, EQUIPMENT and TEST share 0, 1 and 2
     * with the line-type codes below, so a stored value needs its context to be read correctly.
     */
    public static final int I_SUBPORT_GENDER_EQUIPMENT      = 1;
    public static final int I_SUBPORT_GENDER_TEST           = 2;
    public static final int I_SUBPORT_GENDER_SPAN           = 3;
    public static final int I_SUBPORT_GENDER_XSL            = 4;

    /* Line type */
    public static final int I_SUBPORT_LINETYPE_MODEM                = 0;
    /**
     * Line types are sparse: 3 to 8 and 11 have no name, and NO_GENDER sits apart at 0xFF (255),
     * outside the run of the other values.
     */
    public static final int I_SUBPORT_LINETYPE_EQUIPMENT            = 1;
    public static final int I_SUBPORT_LINETYPE_TEST                 = 2;
    public static final int I_SUBPORT_LINETYPE_MON_DRIVER           = 9;
    public static final int I_SUBPORT_LINETYPE_MIXED_DCE_DTE        = 10;
    public static final int I_SUBPORT_LINETYPE_ETHERNET_REPEATER    = 12;
    /**
     * T3 and E3 are aliases of MODEM and all three equal 0. A switch cannot give them separate
     * case labels, because duplicate case values do not compile, and a stored 0 cannot tell T3, E3
     * and modem apart.
     */
    public static final int I_SUBPORT_LINETYPE_T3                   = I_SUBPORT_LINETYPE_MODEM;
    public static final int I_SUBPORT_LINETYPE_E3                   = I_SUBPORT_LINETYPE_MODEM;
    public static final int I_SUBPORT_LINETYPE_MIXED_DCE_DTE_TEST  = 13;
    public static final int I_SUBPORT_LINETYPE_NO_GENDER            = 0xFF;

    /* Subport status */
    public static final int I_SUBPORT_STATUS_CONNECTED            = 0x00000001;
    /**
     * Status values are single-bit masks meant to be OR-ed into one int: a subport that is both
     * connected and alarmed carries 0x1 | 0x2 = 0x3, and a flag is tested with (status & FLAG) !=
     * 0. A test with == would miss the flag whenever another bit is also set.
     */
    public static final int I_SUBPORT_STATUS_ALARMED              = 0x00000002;
    public static final int I_SUBPORT_STATUS_MON_CONNECTED        = 0x00000004;
    public static final int I_SUBPORT_STATUS_XSL_ASSOCIATED       = 0x00000008;
    public static final int I_SUBPORT_STATUS_INTERACTIVE_DTE      = 0x00000010;
    public static final int I_SUBPORT_STATUS_IFC_CONFLICT         = 0x00000020;
    public static final int I_SUBPORT_STATUS_ARMED                = 0x00000040;
    public static final int I_SUBPORT_STATUS_AUTOARM              = 0x00000080;
    /**
     * Bits 0x100 and 0x200 have no name here, so the set jumps from AUTOARM at 0x80 to
     * SECGRP_MEMBER at 0x400. Check that a bit is free by value before giving it a new name.
     */
    public static final int I_SUBPORT_STATUS_SECGRP_MEMBER        = 0x00000400;
    public static final int I_SUBPORT_STATUS_ALERTED              = 0x00000800;
    public static final int I_SUBPORT_STATUS_INTERACTIVE_DCE_TP   = 0x00001000;
    public static final int I_SUBPORT_STATUS_INTERACTIVE_DTE_TP   = 0x00002000;
    public static final int I_SUBPORT_STATUS_MONITOR_TP           = 0x00004000;
    public static final int I_SUBPORT_STATUS_BCAST_CON_DCE        = 0x00010000;
    public static final int I_SUBPORT_STATUS_BCAST_CON_DTE        = 0x00020000;
    /**
     * ACP_ENABLED (bit 28) and BCAST_SEND_SUBPORT (bit 30) are the highest named bits, and bit 31
     * has no name here, so every named status value is positive and any OR of them stays
     * non-negative.
     */
    public static final int I_SUBPORT_STATUS_ACP_ENABLED          = 0x10000000;
    public static final int I_SUBPORT_STATUS_BCAST_SEND_SUBPORT   = 0x40000000;
    /**
     * PKT_CONNECTED is bit 18 (0x40000), which lies numerically between BCAST_CON_DTE (0x20000)
     * and ACP_ENABLED even though it is declared last.
     */
    public static final int I_SUBPORT_STATUS_PKT_CONNECTED        = 0x00040000;

    /* Revise subport field flags */
    public static final int I_SUBPORT_REVISE_FIELD_GENDER         = 0x00000001;
    /**
     * Revise flags take one bit each, from bit 0 (GENDER) to bit 19 (LINKPROP), with no gaps.
     * Speed and protocol together give 0x8 | 0x20 = 0x28, and all twenty fields together give
     * 0xFFFFF; a flag is tested with & in the same way as the status masks.
     */
    public static final int I_SUBPORT_REVISE_FIELD_INTERFACE      = 0x00000002;
    public static final int I_SUBPORT_REVISE_FIELD_AUTOARM        = 0x00000004;
    public static final int I_SUBPORT_REVISE_FIELD_SPEED          = 0x00000008;
    public static final int I_SUBPORT_REVISE_FIELD_LINETYPE       = 0x00000010;
    public static final int I_SUBPORT_REVISE_FIELD_PROTOCOL       = 0x00000020;
    public static final int I_SUBPORT_REVISE_FIELD_ID_NAME        = 0x00000040;
    public static final int I_SUBPORT_REVISE_FIELD_CONTACT        = 0x00000080;
    public static final int I_SUBPORT_REVISE_FIELD_SUBPORT_NUM    = 0x00000100;
    public static final int I_SUBPORT_REVISE_FIELD_TELEPHONE      = 0x00000200;
    public static final int I_SUBPORT_REVISE_FIELD_COMMENT        = 0x00000400;
    public static final int I_SUBPORT_REVISE_FIELD_ACPENABLE      = 0x00000800;
    public static final int I_SUBPORT_REVISE_FIELD_ACPSUBPORT     = 0x00001000;
    public static final int I_SUBPORT_REVISE_FIELD_ACPTAP         = 0x00002000;
    public static final int I_SUBPORT_REVISE_FIELD_ACPALM         = 0x00004000;
    public static final int I_SUBPORT_REVISE_FIELD_SFP            = 0x00008000;
    public static final int I_SUBPORT_REVISE_FIELD_LICENSE        = 0x00010000;
    public static final int I_SUBPORT_REVISE_FIELD_ALARM          = 0x00020000;
    public static final int I_SUBPORT_REVISE_FIELD_PREFIX         = 0x00040000;
    public static final int I_SUBPORT_REVISE_FIELD_LINKPROP       = 0x00080000;

    /* Speed license */
    public static final int I_SUBPORT_SPEED_LICENSE_NONE            = 0;
    /**
     * License levels are plain codes 0 to 6, not bit masks, and must be compared with ==. Read as
     * flags, 2900 (1) | 1_2G (2) would give 3, which is the separate level 1_2_4G.
     */
    public static final int I_SUBPORT_SPEED_LICENSE_2900            = 1;
    public static final int I_SUBPORT_SPEED_LICENSE_1_2G            = 2;
    public static final int I_SUBPORT_SPEED_LICENSE_1_2_4G          = 3;
    public static final int I_SUBPORT_SPEED_LICENSE_10G             = 4;
    public static final int I_SUBPORT_SPEED_LICENSE_1_2_4_10G       = 5;
    public static final int I_SUBPORT_SPEED_LICENSE_1_2_4_8_10G     = 6;
    
    /*Load Balancer values*/
    public static final int I_SUBPORT_LBG_NONE                    = 0;
    /**
     * Load-balancer states are the sparse codes 0, 4, 5, 7 and 9 and are used as indexes into
     * LBFSubPortStatus. The unnamed positions 1, 2, 3, 6 and 8 read "None", the same text as
     * LBG_NONE.
     */
    public static final int I_SUBPORT_FAILOVER_ACTIVE             = 4;
    public static final int I_SUBPORT_FAILOVER_PENDING            = 5;
    public static final int I_SUBPORT_FAILBACK_PENDING            = 7;
    public static final int I_SUBPORT_LBG_ACTIVE                  = 9;
    /**
     * LBFSubPortStatus has ten entries, so LBG_ACTIVE (9) is the highest index it accepts and
     * gives "Normal", while FAILBACK_PENDING (7) gives "Failback Pending". A state above 9 or
     * below 0 throws ArrayIndexOutOfBoundsException, so check the range before the lookup.
     */
    public static final String [] LBFSubPortStatus = { "None","None","None","None",
                                                       "Failover Active","Failover Pending","None","Failback Pending","None","Normal"
                                                     };
    
}
