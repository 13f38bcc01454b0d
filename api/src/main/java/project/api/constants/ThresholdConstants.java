/*
 * Holds the threshold name length, the threshold kind codes 0 to 2 (default, template, custom) and
 * an icon that is loaded from main/Images when the class initializes.
 */
package project.api.constants;

import javax.swing.ImageIcon;

/**
 * Interface with the camstruct threshold constants
 */
public class ThresholdConstants {
	/**
	 * Threshold constants
	 */

	public static final int I_THRESHOLD_NAME_LEN = 50 + 1;

	public static final int I_THRESHOLD_TYPE_DEFAULT = 0;
	public static final int I_THRESHOLD_TYPE_TEMPLATE = 1;
	public static final int I_THRESHOLD_TYPE_CUSTOM = 2;

	public static final ImageIcon thresholdIcon = new ImageIcon(
			SubportConstants.class.getClassLoader().getResource("main/Images/rule_object.png"));
	
}
