/*
 * Static helpers that resize AWT images and icons, either by a scale factor or so the longer side
 * matches a target size, using smooth scaling, and that overlay one icon on another on a 16x16
 * transparent canvas; GroupToolTip uses the overlay for a shield decoration.
 */
package main.gui.Common;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Image manipulation class
 */
public class ImageClass {

	//Scales an image and returns copy of scaled image
	public static Image scaleImage(Image image, double percent)
	{
		// getWidth and getHeight return -1 while the size is not yet known, so such an image, or
		// one of zero size, is returned unscaled. Example: 32x16 at 0.5 gives 16x8.
		if (image.getWidth(null) <= 0 || image.getHeight(null) <= 0)
			return image;
		return ((image.getScaledInstance((int)(image.getWidth(null)*percent), (int)(image.getHeight(null)*percent), Image.SCALE_SMOOTH)));
	}

    public static Image scaleImage(ImageIcon icon, double percent)
    {
        Image img = icon.getImage();
        if (img != null)
        {
        	Image newimg = img.getScaledInstance((int)(img.getWidth(null)*percent), (int)(img.getHeight(null)*percent), Image.SCALE_SMOOTH);
            ImageIcon newIcon = new ImageIcon(newimg);
            return newIcon.getImage();
        }
        else return null;
    }
	
    //resize image to specified width/height
    public static ImageIcon sizeImage(ImageIcon icon, int size)
    {
        Image img = icon.getImage();
        if (img != null)
        {
            // The factor comes from the longer side, so the result fits a size-by-size square:
            // 64x32 with size 16 gives 0.25 and 16x8; a square image uses its height.
            Double percent = (img.getWidth(null) > img.getHeight(null) ? (double)size/img.getWidth(null) : (double)size/img.getHeight(null));
        	Image newimg = img.getScaledInstance((int)(img.getWidth(null)*percent), (int)(img.getHeight(null)*percent), Image.SCALE_SMOOTH);
        	return(new ImageIcon(newimg));
        }
        else return null;
    }

    //resize image to specified width/height
    public static Image sizeImage(Image img, int size)
    {
        // Unlike scaleImage, an image of unknown or zero size yields null here.
        if (img.getWidth(null) <= 0 || img.getHeight(null) <= 0)
            return null;

        Double percent = (img.getWidth(null) > img.getHeight(null) ? (double)size/img.getWidth(null) : (double)size/img.getHeight(null));
    	return(img.getScaledInstance((int)(img.getWidth(null)*percent), (int)(img.getHeight(null)*percent), Image.SCALE_SMOOTH));
    }

    //combine two images together and return result
    public static ImageIcon mergeIcons(ImageIcon icon1, ImageIcon icon2) {
    	Image image1 = icon1.getImage();
    	Image image2 = icon2.getImage();
    	
        // create the new image on a 16x16 canvas
        Image image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        // paint both images, preserving the alpha channels
        Graphics2D g2 = (Graphics2D) image.getGraphics();
        // Both are drawn at the origin with the second on top; anything beyond 16x16 is clipped.
        g2.drawImage(image1, 0, 0, null);
        g2.drawImage(image2, 0, 0, null);
        
        g2.dispose();
        return new ImageIcon(image);
    }
}
