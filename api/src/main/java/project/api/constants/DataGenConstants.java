/*
 * Codes for data generator patterns, line speeds, status and result values, and fabric test
 * status, type and mode, together with text tables that turn the codes into display strings. Most
 * tables are indexed directly by code value and use filler entries at unused positions. Adding a
 * code therefore means extending its table at the matching position.
 */
package project.api.constants;

public class DataGenConstants {
	// Data Generator Pattern types
	public final static int  I_DATAGEN_CJPAT       = 1;
	public final static int  I_DATAGEN_CRPAT       = 2;
	public final static int  I_DATAGEN_CSPAT       = 3;

	public final static int  I_DATAGEN_PRBS7       = 4;
	public final static int  I_DATAGEN_PRBS23      = 5;
	public final static int  I_DATAGEN_PRBS31      = 6;
	public final static int  I_DATAGEN_UER64       = 7;
	public final static int  I_DATAGEN_RANDOM      = 8;
	public final static int  I_DATAGEN_SONET       = 9;

	// Speeds 
	public final static int  I_DATAGEN_SPEED_1G	   = 1;
	/**
	 * Speed codes 1, 2, 4, 8 and 10 equal the Fibre Channel rate in Gb/s, as SpeedText shows.
	 * Codes 9 and 11 to 14 are plain codes placed around them.
	 */
	public final static int  I_DATAGEN_SPEED_2G	   = 2;
	public final static int  I_DATAGEN_SPEED_4G	   = 4;
	public final static int  I_DATAGEN_SPEED_8G	   = 8;
	public final static int  I_DATAGEN_SPEED_OC192 = 9;
	public final static int  I_DATAGEN_SPEED_10G   = 10;
	public final static int  I_DATAGEN_SPEED_10GETH   = 11;
	public final static int  I_DATAGEN_SPEED_FIB_10GOTN   = 12;
	public final static int  I_DATAGEN_SPEED_WAN_10GOTN   = 13;
	public final static int  I_DATAGEN_SPEED_1GETH        = 14;  // 1G Ethernet


	// Datagen Status values
	public final static int  I_DATAGEN_STS_NOERRORS   = 0x00;
	/**
	 * Status values 0 to 5 index StatusText directly. Some of its entries carry trailing spaces,
	 * which matter if the text is compared.
	 */
	public final static int  I_DATAGEN_STS_NOSYNC     = 0x01;
	public final static int  I_DATAGEN_STS_NOSIGNAL   = 0x02;
	public final static int  I_DATAGEN_STS_HWERROR    = 0x03;
	public final static int  I_DATAGEN_STS_BITERRORS  = 0x04;
	public final static int  I_DATAGEN_STS_NO_SFP     = 0x05;
	
	// Fabric Test Status
    public final static int  I_FABRICTEST_STS_GOOD                  = 0;
    /**
     * Fabric test status values are not contiguous. FTStatusText holds one entry for each value
     * from 0 to 48 and is blank where no message is given, so 48 (LOGOUT) lands on "Target Logged
     * Out". 0xff (INVALID) is past the end of that table.
     */
    public final static int  I_FABRICTEST_STS_LINKINIT              = 1;
    public final static int  I_FABRICTEST_STS_NOSFP                 = 2;
    public final static int  I_FABRICTEST_STS_NOSIGNAL              = 3;
    public final static int  I_FABRICTEST_STS_NOSYNC                = 4;
    public final static int  I_FABRICTEST_STS_BITERRORS             = 5;
    public final static int  I_FABRICTEST_STS_HWERROR               = 6;
    public final static int  I_FABRICTEST_STS_LINKFAIL              = 7;
    public final static int  I_FABRICTEST_STS_OFFLINE               = 8;
    public final static int  I_FABRICTEST_STS_STOPPED               = 9;
    public final static int  I_FABRICTEST_STS_FABRICLOGIN           = 10;
    public final static int  I_FABRICTEST_STS_PORTLOGIN             = 11;
    public final static int  I_FABRICTEST_STS_CFG_ERROR             = 12;
    public final static int  I_FABRICTEST_STS_PORT_INIT             = 17;
    public final static int  I_FABRICTEST_STS_FLOGI_FAILED          = 18;
    public final static int  I_FABRICTEST_STS_PLOGI_FAILED          = 19;
    public final static int  I_FABRICTEST_STS_SCR_FAILED            = 20;
    public final static int  I_FABRICTEST_STS_GIDPN_FAILED          = 21;
    public final static int  I_FABRICTEST_STS_NPORT_LOGIN_FAILED    = 22;
    public final static int  I_FABRICTEST_STS_RPNID_FAILED          = 23;
    public final static int  I_FABRICTEST_STS_RSPNID_FAILED         = 24;
    public final static int  I_FABRICTEST_STS_NOTINIT               = 32;
    public final static int  I_FABRICTEST_STS_LOGOUT                = 48;
    public final static int  I_FABRICTEST_STS_INVALID               = 0xff;

    // Fibre channel test types
    public final static int  I_FABRICTEST_NPORT     = 1;
    /**
     * Test types run from 1 to 4, but FTTestType lists names from index 0, so a type's name sits
     * at type - 1 (NPORT 1 gives "NPort").
     */
    public final static int  I_FABRICTEST_FPORT     = 2;
    public final static int  I_FABRICTEST_NLOOPBACK = 3;
    public final static int  I_FABRICTEST_FLOOPBACK = 4;

    // Fibre channel mode types
    public final static int  I_FABRICTEST_MODE_ONCE     = 1;
    /**
     * The modes are 1 and 2, while FTModeText has two entries at indices 0 and 1.
     */
    public final static int  I_FABRICTEST_MODE_REPEAT   = 2;

	/**
	 * Index 0 holds "N/A" because pattern codes start at 1, so each code indexes its own name:
	 * I_DATAGEN_PRBS7 (4) gives "PRBS7", and SONET (9) gives the last entry.
	 */
	public final static String [] PatternText =
    {
		"N/A",
		"CJPAT",
		"CRPAT",
		"CSPAT",
		"PRBS7",
        "PRBS23",
        "PRBS31",
        "User Defined - 64 bit",
        "Random",
        "SONET"
    };

	/**
	 * Indexed by speed code, with "Unsupported" at 0, 3, 5, 6 and 7 where no speed is defined. The
	 * 15 entries cover codes 0 to 14, so I_DATAGEN_SPEED_OC192 (9) gives "OC-192" and 1GETH (14)
	 * gives the last entry.
	 */
	public final static String [] SpeedText =
    {
		"Unsupported",
		"1G FibChn",
		"2G FibChn",
		"Unsupported",
		"4G FibChn",
		"Unsupported",
		"Unsupported",
		"Unsupported",
		"8G FibChn",
        "OC-192",
        "10G FibChn",
        "10G Ethernet",
        "Fiber 10G OTN",
        "WAN 10G OTN",
        "1G Ethernet"
    };

	public final static String [] StatusText =
    {
		"No Errors",
		"No Sync  ",
		"No Signal",
		"H/W Error",
		"Bit Errors",
		"No SFP"
    };

	// Fabric Test Status Text
    public final static String [] FTStatusText =
    {
        "No Errors",
        "Link Init",
        "No SFP",
        "No Signal",
        "No Sync  ",
        "Errors   ",
        "H/W Error",
        "Link Failed",
        "Offline",
        "Stopped",
        "Fabric Login",
        "Port Login",
        "Config Error ",
        " ",
        " ",
        " ",
        " ",
        " ",
        "FLOGI Failed",
        "PLOGI Failed",
        "SCR Failed",
        "GIDPN Failed",
        "NPort Login Failed",
        "RPNID Failed",
        "RSPNID Failed",
        " ",
        " ",
        " ",
        " ",
        " ",
        " ",
        " ",
        "Not Initialized",
        " ",
        " ",
        " ",
        " ",
        " ",
        " ",
        " ",
        " ",
        " ",
        " ",
        " ",
        " ",
        " ",
        " ",
        " ",
        "Target Logged Out"
    };

    public final static String [] FTTestType =
    {
        "NPort",
        "FPort",
        "NPort Loopback",
        "FPort Loopback"
    };

    public final static String [] FTModeText =
    {
        "Ping",
        "Performance"
    };

	public final static String szNoStatus   = "No Status";
	public final static String NotStarted   = "Not Started";

    // Results Status values
    public final static int  I_DATAGEN_RESULTS_NOT_FINISHED     = 0;
    /**
     * Result status values run from 0 to 10 with no gaps.
     */
    public final static int  I_DATAGEN_RESULTS_NOT_STARTED      = 1;
    public final static int  I_DATAGEN_RESULTS_FINISHED_PASS    = 2;
    public final static int  I_DATAGEN_RESULTS_FINISHED_ERR     = 3;
    public final static int  I_DATAGEN_RESULTS_ABORTED          = 4;
    public final static int  I_DATAGEN_RESULTS_COMM_ERR         = 5;
    public final static int  I_DATAGEN_RESULTS_LEVEL1_ERR       = 6;
    public final static int  I_DATAGEN_RESULTS_FINISHED_WARN    = 7;
    public final static int  I_DATAGEN_RESULTS_PROGRESS_INFO    = 8;
    public final static int  I_DATAGEN_RESULTS_TOO_MANY_PORTS   = 9;
    public final static int  I_DATAGEN_RESULTS_DEV_BUSY         = 10;
    
    public final static int I_NBR_8G_PORTS  = 12;
}
