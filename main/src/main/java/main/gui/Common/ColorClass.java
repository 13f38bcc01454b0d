package main.gui.Common;

import java.awt.Color;

public class ColorClass {

	//returns color brighter by requested percentage of brightness, capped at brightest
	public static Color brighten(Color c, int brightness) {
		// Working in HSB changes only brightness; hue and saturation stay as they were.
		float hsb[] = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
		// The percentage is added to the 0..1 brightness and capped at 1, e.g. 0.5 with 30 gives
		// 0.8, and 0.9 with 20 gives 1.0.
		if (hsb[2] + (brightness/100.0) >= 1.0) {
			hsb[2] = 1f;
		} else {
			hsb[2] = (float) (hsb[2] + (brightness/100.0));
		}
		Color d = Color.getHSBColor(hsb[0], hsb[1], hsb[2]);	
		// getHSBColor returns an opaque colour, so the input alpha is copied back.
		return new Color(d.getRed(), d.getGreen(), d.getBlue(), c.getAlpha());
	}
	
	//returns color darker by requested percentage of brightness, capped at darkest
	public static Color darken(Color c, int darkness) {
		float hsb[] = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
		// The percentage is taken off the brightness and floored at 0, e.g. 0.5 with 30 gives 0.2,
		// and 0.1 with 20 gives 0.
		if (hsb[2] - (darkness/100.0) <= 0.0) {
			hsb[2] = 0.0f;
		} else {
			hsb[2] = (float) (hsb[2] - (darkness/100.0));
		}
		Color d = Color.getHSBColor(hsb[0], hsb[1], hsb[2]);	
		return new Color(d.getRed(), d.getGreen(), d.getBlue(), c.getAlpha());
	}

	//returns color more saturated by requested percentage, capped at most
	public static Color saturate(Color c, int sat) {
		float hsb[] = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
		// Saturation is raised by the percentage and capped at 1, e.g. 0.4 with 30 gives 0.7.
		if (hsb[1] + (sat/100.0) >= 1.0) {
			hsb[1] = 1.0f;
		} else {
			hsb[1] = (float) (hsb[1] + (sat/100.0));
		}
		Color d = Color.getHSBColor(hsb[0], hsb[1], hsb[2]);
		return new Color(d.getRed(), d.getGreen(), d.getBlue(), c.getAlpha());
	}

	//returns color less saturated by requested percentage, capped at least
	public static Color desaturate(Color c, int sat) {
		float hsb[] = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
		// Saturation is lowered by the percentage and floored at 0; with 0 the result is grey at
		// the same brightness.
		if (hsb[1] - (sat/100.0) <= 0.0) {
			hsb[1] = 0.0f;
		} else {
			hsb[1] = (float) (hsb[1] - (sat/100.0));
		}
		Color d = Color.getHSBColor(hsb[0], hsb[1], hsb[2]);
		return new Color(d.getRed(), d.getGreen(), d.getBlue(), c.getAlpha());
	}
	
	//ratio based color mixing c1 * (1-ratio) + c2 * ratio
	public static Color mix(Color c1, Color c2, int ratio) {
		// ratio is a percentage: 0 returns c1's components, 100 returns c2's. Outside 0..100 a
		// component can leave 0..255 and the Color constructor throws.
		double f = (float) ratio / 100.0;
		// Components are truncated, e.g. ratio 25 from (255,0,0) to (0,0,255) gives R 191 from
		// 191.25 and B 63 from 63.75.
		int Rnew = (int) ((1 - f) * c1.getRed() + f * c2.getRed());
		int Gnew = (int) ((1 - f) * c1.getGreen() + f * c2.getGreen());
		int Bnew = (int) ((1 - f) * c1.getBlue() + f * c2.getBlue());
		int Anew = (int) ((1 - f) * c1.getAlpha() + f * c2.getAlpha());
		//return weighted color
		return new Color(Rnew, Gnew, Bnew, Anew);
	}

	//pass in int alpha value of 0-255, 0 is total transparent and 255 is total opaque
	public static Color ghost(Color c, int alpha){
		// An alpha outside 0..255 makes the Color constructor throw.
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
	}

}
