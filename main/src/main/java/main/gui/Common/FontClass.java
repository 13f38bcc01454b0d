package main.gui.Common;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.geom.Rectangle2D;

/**
 * Font manipulation class
 */
public class FontClass {

	//Truncates a string by chopping characters off the end until the string is short enough to fit in a region.
	public static String clipString(String in_string, int string_width, Font font)
	{
		// Starts as the limit itself, then is overwritten by the measured width before the loop
		// tests it.
		int widthInPixels = string_width;

		// No Graphics context is passed, so widths come from the font alone and not from a
		// particular screen's rendering settings.
		FontMetrics metrics = new FontMetrics(font ) {}; //anonymous subclass, FontMetrics is abstract
		Rectangle2D in_string_bounds = metrics.getStringBounds(in_string, null);

		// Casting to int drops the fraction, so a string up to one pixel wider than the limit
		// still counts as fitting.
		widthInPixels  = (int)in_string_bounds.getWidth();

		// Removes one character per pass and measures again, so long strings that need heavy
		// clipping take many passes.
		while(widthInPixels> string_width)
		{
			in_string = in_string.substring(0,in_string.length()-1);
			in_string_bounds = metrics.getStringBounds(in_string, null);
			widthInPixels  = (int)in_string_bounds.getWidth();
		}
		return in_string;
	}

	// This method will trunkate a string if the attached graphic context
	// cannot show the whole string length.
	public static String trunkateString(String in_string, int maximum_string_width, Font font)
	{
		String elipse = "...";
		int elipse_pixel_width;
		int in_string_pixel_width;

		FontMetrics metrics = new FontMetrics(font ) {}; //anonymous subclass, FontMetrics is abstract
		Rectangle2D in_string_bounds = metrics.getStringBounds(in_string, null);
		Rectangle2D elipse_bounds = metrics.getStringBounds(elipse, null);

		in_string_pixel_width = (int)in_string_bounds.getWidth();
		elipse_pixel_width = (int)elipse_bounds.getWidth();

		// A string that already fits is returned unchanged, with no ellipsis added.
		if(in_string_pixel_width > maximum_string_width)
		{
			// The input string is too large so trunkate. This
			// is done by removing elements of the string until
			// the pixel width is less than the maximum string width.
			while(in_string_pixel_width+elipse_pixel_width>maximum_string_width && !in_string.isEmpty())
			{
				// The ellipsis width is counted in every test so that the clipped text plus "..."
				// fits. If even "..." alone is too wide, the loop ends on an empty string and only
				// "..." is returned.
				in_string = in_string.substring(0,in_string.length() - 1);
				in_string_bounds = metrics.getStringBounds(in_string, null);
				in_string_pixel_width = (int)in_string_bounds.getWidth();
			}
			// The input string has been trunkated to fit within the proper
			// width.
			in_string = in_string+elipse;
		}
		return in_string;
	}

	// Find the width of a string in pixels
	public static double getStringWidth(String in_string, Font font)
	{
		FontMetrics metrics = new FontMetrics(font ) {}; //anonymous subclass, FontMetrics is abstract
		Rectangle2D in_string_bounds = metrics.getStringBounds(in_string, null);
		return(in_string_bounds.getWidth());
	}

	// Find the height of a string in pixels
	public static double getStringHeight(String in_string, Font font)
	{
		FontMetrics metrics = new FontMetrics(font ) {}; //anonymous subclass, FontMetrics is abstract
		Rectangle2D in_string_bounds = metrics.getStringBounds(in_string, null);
		return(in_string_bounds.getHeight());
	}
}
