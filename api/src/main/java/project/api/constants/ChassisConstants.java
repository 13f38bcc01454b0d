/*
 * Bit masks for testing a chassis status word, codes for power-supply types, and two icons for
 * fans and power supplies.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class ChassisConstants
{
	// The following are chassis status masks.
	public final static int I_CHASSIS_STATUS_POWER_SUPPLY1_PRESENT   = 0x00008000;
	/**
	 * Test a bit with (status & mask) != 0. Each power supply has a present bit, and the next
	 * lower bit means in service. So 0x0000C000 means supply 1 is present and in service, while
	 * 0x00000800 alone means supply 2 is present but not in service.
	 */
	public final static int I_CHASSIS_STATUS_POWER_SUPPLY2_PRESENT   = 0x00000800;
	public final static int I_CHASSIS_STATUS_POWER_SUPPLY1_INSERVICE = 0x00004000;
	public final static int I_CHASSIS_STATUS_POWER_SUPPLY2_INSERVICE = 0x00000400;
	
	/**
	 * Fans use the same pairing: fan 1 has 0x00800000 for present and 0x00400000 for in service,
	 * and each later fan sits two bits lower.
	 */
	public final static int I_CHASSIS_STATUS_FAN1_FRU_PRESENT        = 0x00800000;
	public final static int I_CHASSIS_STATUS_FAN2_FRU_PRESENT        = 0x00200000;
	public final static int I_CHASSIS_STATUS_FAN3_FRU_PRESENT        = 0x00080000;
	public final static int I_CHASSIS_STATUS_FAN4_FRU_PRESENT        = 0x00020000;
	public final static int I_CHASSIS_STATUS_FAN1_INSERVICE          = 0x00400000;
	public final static int I_CHASSIS_STATUS_FAN2_INSERVICE          = 0x00100000;
	public final static int I_CHASSIS_STATUS_FAN3_INSERVICE          = 0x00040000;
	public final static int I_CHASSIS_STATUS_FAN4_INSERVICE          = 0x00010000;
	
	// Power supply types
	public final static int I_PSU_TYPE_UNDEFINED       = 0;
	public final static int I_PSU_TYPE_3901_300W_AC    = 1;
	public final static int I_PSU_TYPE_3903_800W_AC    = 2;
	public final static int I_PSU_TYPE_3903_1200W_AC   = 3;
	public final static int I_PSU_TYPE_3903_1440W_DC   = 4;
	public final static int I_PSU_TYPE_3912_6000W_AC   = 5;
	public final static int I_PSU_TYPE_3903_1000W_AC   = 6;
	public final static int I_PSU_TYPE_3901_REDUN_AC   = 7;
	public final static int I_PSU_TYPE_3901_REDUN_DC   = 8;
	
    /**
     * Both icons are resolved against the classpath root through PimConstants' class loader when
     * this class is initialized.
     */
    public final static ImageIcon fan16 = new ImageIcon(PimConstants.class.getClassLoader().getResource("main/Images/fan16.png"));
    public final static ImageIcon power_supply16 = new ImageIcon(PimConstants.class.getClassLoader().getResource("main/Images/plug16.png"));

}
