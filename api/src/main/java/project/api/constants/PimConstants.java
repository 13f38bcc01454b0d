/*
 * PIM type codes, status bits, icons and small code sets, shared as static constants. The arrays
 * indexType and strType pair each type code with its display name by position. Both hold 36
 * entries, so indexType[4] is I_PIM_TYPE_T3 and strType[4] is "T3". Reordering, adding or removing
 * an entry in one array without the other shifts every later name. The icons are built when the
 * class is initialized.
 */
package project.api.constants;

import javax.swing.ImageIcon;

/**
 * Contains various constants used in the <code>PIM</code> class.
 * 
 * @see PIM
 */
public class PimConstants
{
    /**
     * '\0'-terminated ascii string of PIM name length.
     * 
     * @see javax.la.persist.model.PIM
     */
    public static final int	I_PIM_NAME_LEN					= 50;

    /**
     * Gcm message codes
     */
    public static final int I_PIM_TYPE_UNSUPPORTED			= -1;

    /**
     * PIM type codes
     */
    public static final int	I_PIM_TYPE_UNKNOWN				= 0x00000000;
    /**
     * Each code from I_PIM_TYPE_DTE_DCE to I_PIM_TYPE_UFC12_8G is a single bit, and no two of them
     * share a bit.
     */
    public static final int	I_PIM_TYPE_DTE_DCE				= 0x00000001;
    public static final int	I_PIM_TYPE_DCE_DTE				= 0x00000002;
    public static final int	I_PIM_TYPE_DCE_DCE				= 0x00000004;
    public static final int	I_PIM_TYPE_DTE_DTE				= 0x00000008;
    public static final int	I_PIM_TYPE_T3					= 0x00000400;
    public static final int	I_PIM_TYPE_E3					= 0x00000800;
    public static final int I_PIM_TYPE_100BT				= 0x00001000;
    public static final int I_PIM_TYPE_OC3					= 0x00002000;
    public static final int I_PIM_TYPE_10BT					= 0x00004000;
    public static final int I_PIM_TYPE_T1					= 0x00008000;
    public static final int I_PIM_TYPE_E1					= 0x00010000;
    public static final int I_PIM_TYPE_UFO					= 0x00040000;
    public static final int I_PIM_TYPE_UFO16				= 0x00080000;
    public static final int I_PIM_TYPE_UFC32				= 0x00100000;
    public static final int I_PIM_TYPE_UFCDC32				= 0x00200000;
    public static final int I_PIM_TYPE_UFCTC32				= 0x00400000;
    public static final int I_PIM_TYPE_UFC8_10G				= 0x00800000;
    public static final int I_PIM_TYPE_UFC12_8G				= 0x01000000;

    /**
     * From I_PIM_TYPE_BPIM on, the codes count upward from 0x02000000 and are not single bits, so
     * compare them with ==. For example, 0x02000001 (BAM) equals BPIM | DTE_DCE, and a bit test
     * for BPIM matches every code in this block.
     */
    public static final int I_PIM_TYPE_BPIM					= 0x02000000;
    public static final int I_PIM_TYPE_BAM					= 0x02000001;
    public static final int I_PIM_TYPE_BOB					= 0x02000002;
    /**
     * I_PIM_TYPE_BSW has no entry in indexType or strType.
     */
    public static final int I_PIM_TYPE_BSW					= 0x02000003;
    /**
     * In indexType and strType, GPIM comes after M100x32, so array order does not follow numeric
     * order.
     */
    public static final int I_PIM_TYPE_GPIM					= 0x02000004;
    public static final int I_PIM_TYPE_PEGASUS				= 0x02000005;
    public static final int I_PIM_TYPE_PEG_SL				= 0x02000006;
    public static final int I_PIM_TYPE_PEG_L				= 0x02000007;
    public static final int I_PIM_TYPE_P40					= 0x02000008;
    public static final int I_PIM_TYPE_SB2					= 0x02000009;
    public static final int I_PIM_TYPE_SFM2					= 0x0200000a;
    public static final int I_PIM_TYPE_BOB2					= 0x0200000b;
    public static final int I_PIM_TYPE_BOB3					= 0x0200000c;
    public static final int I_PIM_TYPE_B100x32				= 0x0200000d;
    public static final int I_PIM_TYPE_M100x32				= 0x0200000e;
    public static final int I_PIM_TYPE_M100x64				= 0x0200000f;
    public static final int I_PIM_TYPE_MULE					= 0x02000010;
    /**
     * MRV and POLATIS jump to 0x02000020 and 0x02000030, leaving the values between MULE and them
     * unassigned.
     */
    public static final int I_PIM_TYPE_MRV					= 0x02000020;
    public static final int I_PIM_TYPE_POLATIS				= 0x02000030;
    /**
     * Types array
     */
    public static final int[]	indexType =
    { 
        I_PIM_TYPE_DTE_DCE,
        I_PIM_TYPE_DCE_DTE,
        I_PIM_TYPE_DCE_DCE,
        I_PIM_TYPE_DTE_DTE, 
        I_PIM_TYPE_T3, 
        I_PIM_TYPE_E3,
        I_PIM_TYPE_100BT,
        I_PIM_TYPE_OC3,
        I_PIM_TYPE_10BT,
        I_PIM_TYPE_T1,
        I_PIM_TYPE_E1,
        I_PIM_TYPE_UFO,
        I_PIM_TYPE_UFO16, 
        I_PIM_TYPE_UFC32,
        I_PIM_TYPE_UFCDC32,
        I_PIM_TYPE_UFCTC32,
        I_PIM_TYPE_UFC8_10G,
        I_PIM_TYPE_UFC12_8G,
        I_PIM_TYPE_BPIM,
        I_PIM_TYPE_BAM,
        I_PIM_TYPE_BOB,
        I_PIM_TYPE_PEGASUS,
        I_PIM_TYPE_PEG_SL,
        I_PIM_TYPE_PEG_L,
        I_PIM_TYPE_P40, 
        I_PIM_TYPE_SB2,
        I_PIM_TYPE_SFM2,
        I_PIM_TYPE_BOB2,
        I_PIM_TYPE_BOB3,
        I_PIM_TYPE_B100x32,
        I_PIM_TYPE_M100x32,
        I_PIM_TYPE_GPIM,
        I_PIM_TYPE_M100x64,
        I_PIM_TYPE_MULE,
        I_PIM_TYPE_MRV,
        I_PIM_TYPE_POLATIS
    };
    /**
     * String representation of the types. DONOT CHANGE THE ORDER.
     */
    public static final String[] strType =
    {
        "DTE/DCE",
        "DCE/DTE",
        "DCE/DCE",
        "DTE/DTE",
        "T3",
        "E3",
        "100BT",
        "OC-3",
        "10BT",
        "T1",
        "E1",
        "UFO",
        "UFO-16",
        "UFC-32",
        "UFC-DC32",
        "UFC-TC32",
        "UFC8-10G",
        "UFC12-8G",
        "S-Blade",
        "P-Blade",
        "O-Blade",
        "P100-Blade",
        "P100SL-Blade",
        "P100L-Blade",
        "P40-Blade",
        "S-Blade Pro",
        "SFM2",
        "O-Blade",
        "O-Blade",
        "P3200F-Blade",
        "P3200S-Blade",
        "G-Blade",
        "P6400S-Blade",
        "S-Blade 64",
        "MRV-Blade",
        "Polatis-Bank",
    };

    // Additional bits on type sent over in PHAPI_PIMPORT_STATUS_QUERY
    public static final int I_PIM_STATUS_IFC_CONFLICT	= 0x00000020;

    // Additional status bits on PIM status message
    public static final int I_PIM_STATUS_ACTIVE			= 0x00000200;

    // Additional status bits on PIM status message
    public static final int I_PIM_STATUS_INSERVICE		= 0x40000000;

    // Only if PBI chassis enabled
    public static final int I_PIM_BRIDGE_LANES          = 0x00000010;
    /**
     * I_PIM_XSL and I_PIM_XSL_ASSOC hold 0x800 and 0x400, the same values as I_PIM_TYPE_E3 and
     * I_PIM_TYPE_T3. Only the word being tested tells which meaning applies.
     */
    public static final int I_PIM_XSL                   = 0x00000800;
    public static final int I_PIM_XSL_ASSOC             = 0x00000400;

    /**
     * See <code>ImageIO</code>[<code>class loader</code>]<code>.getResource(String)</code><br/>
     */
    public static final ImageIcon pimAlarmedIcon16       = new ImageIcon(PimConstants.class.getClassLoader().getResource("main/Images/PimAlarmed16.png"));
    /**
     * Each icon is loaded through the class loader during class initialization. If an image is
     * absent, getResource returns null and the ImageIcon constructor throws, and PimConstants
     * fails to initialize. Reading only the int constants does not trigger initialization, because
     * they are compile-time constants.
     */
    public static final ImageIcon pimIfcConfictIcon16    = new ImageIcon(PimConstants.class.getClassLoader().getResource("main/Images/PimConflict16.png"));
    public static final ImageIcon pimMaintIcon16         = new ImageIcon(PimConstants.class.getClassLoader().getResource("main/Images/PimMaint16.png"));
    public static final ImageIcon pimIcon16              = new ImageIcon(PimConstants.class.getClassLoader().getResource("main/Images/Pim16.png"));
    public static final ImageIcon pimUndefinedIcon16     = new ImageIcon(PimConstants.class.getClassLoader().getResource("main/Images/PimUndefined16.png"));
    public static final ImageIcon pimActive              = new ImageIcon(PimConstants.class.getClassLoader().getResource("main/Images/decor_active_pim.png"));

    /**
     * I_NONE is zero, so an int field left at its default value reads as none.
     */
    public static final int I_NONE		= 0;
    public static final int I_INTERNAL	= 1;
    public static final int I_EXTERNAL	= 2;

    /**
     * This value is negative, so it cannot match any of the non-negative type codes or status bits
     * above.
     */
    public static final int I_ERROR_QUERY_FORCE				= -2002;

}
