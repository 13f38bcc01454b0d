package main.global;

import java.awt.Font;

/**
 * The fonts the tree renderers draw their nodes in.
 */
public class GlobalFont {

	public static final Font plain = new Font("Tahoma", Font.PLAIN, 11);
	public static final Font bold = new Font("Tahoma", Font.BOLD, 11);
}
