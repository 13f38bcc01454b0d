package main.global;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import main.gui.AddAppDlg;
import main.gui.ApplicationsTreeNode;

/**
 * Helpers shared by the commands and panels: version numbers, number checks of typed text,
 * images, and the listener that runs a device's application from a menu.
 */
public class GlobalUtil {

	/**
	 * Turns a version text "major.minor.release.build" (e.g. "05.01.000.025") into the number the
	 * switch and server report, one byte a field from the top: 0x05010019. Returns 0 for text that
	 * is not four numbers of 0 to 255.
	 */
	public static int GetIntegerVersion(String version) {
		if (version == null)
			return 0;
		String[] fields = version.trim().split("\\.");
		if (fields.length != 4)
			return 0;
		int value = 0;
		try {
			for (int i = 0; i < 4; i++) {
				int field = Integer.parseInt(fields[i].trim());
				if (field < 0 || field > 255)
					return 0;
				value = (value << 8) | field;
			}
		} catch (NumberFormatException e) {
			return 0;
		}
		return value;
	}

	/**
	 * The text of a version number, the reverse of GetIntegerVersion: 0x05010019 gives
	 * "05.01.000.025".
	 */
	public static String GetStringVersion(int version) {
		return String.format("%02d.%02d.%03d.%03d", (version >>> 24) & 0xFF, (version >>> 16) & 0xFF,
				(version >>> 8) & 0xFF, version & 0xFF);
	}

	/**
	 * True if the text parses as an int in radix 16 (a sign is allowed, no "0x").
	 */
	public static boolean isValidHex(String text) {
		try {
			Integer.parseInt(text, 16);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * True if the text parses as a decimal int.
	 */
	public static boolean isValidInt(String text) {
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * A BufferedImage (with alpha) holding the image, loaded first if need be, so it can be drawn
	 * on and cut.
	 */
	public static BufferedImage toBufferedImage(Image image) {
		if (image instanceof BufferedImage)
			return (BufferedImage) image;
		// ImageIcon waits until the image is loaded, so its size is known.
		image = new ImageIcon(image).getImage();
		BufferedImage buffered = new BufferedImage(Math.max(1, image.getWidth(null)),
				Math.max(1, image.getHeight(null)), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = buffered.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return buffered;
	}

	/**
	 * Runs the application of its node, as the application dialog does, when its menu item is
	 * chosen.
	 */
	public class FaaActionListener implements ActionListener {

		private ApplicationsTreeNode node = null;

		public void setNode(ApplicationsTreeNode n) {
			node = n;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			AddAppDlg.AppActionPerformed(e, node);
		}
	}
}
