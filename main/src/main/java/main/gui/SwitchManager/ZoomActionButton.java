/*
 * Small blue buttons that zoom the parent SwitchCanvasPanel, which they cast their parent to. A
 * normal button applies its fixed step when the mouse is released. A button converted with
 * setAsBug becomes a slider: it reacts to drags instead of clicks, and adjustScale places it
 * vertically to show the current scale.
 */
package main.gui.SwitchManager;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.RoundRectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class ZoomActionButton extends JComponent implements MouseListener, MouseMotionListener {
	
	/**
	 * Step count passed to the parent's Scale on release, for example 10 or -10.
	 */
	int amount = 0;
	Image image;
	boolean highlight = false;
	int yposition = 0;
	int maximum = 0;
	int minimum = 0;
	boolean bug = false;
	double sy = 0.0;
	
	public ZoomActionButton(int step, ImageIcon icon, Point position) {
		this.amount  = step;
		this.image = scaleImage(icon, 1.5);
		this.setLocation(position);
		yposition = position.y;
		this.setSize(16, 16);
		this.addMouseListener(this);
	}
	
	/**
	 * Turns the button into the slider. It shrinks the icon to a quarter, drops click handling in
	 * favour of drag handling, and sets the vertical range it may occupy.
	 */
	public void setAsBug(int max, int min) {
		maximum = max;
		minimum = min;
		bug = true;
		image = scaleImage(image, 0.25);	
		this.removeMouseListener(this);
		this.addMouseMotionListener(this);
		this.setSize(16,8);
	}
	
	public void adjustScale(double amount) {
		// A higher scale puts the slider higher. With max 130 and min 46, scale 1.0 gives 130 - 42
		// = 88, scale 2.0 reaches 46, and scale 0.15 gives 130 - 6 = 124.
		int range = (int) ((maximum - minimum) / 2.0 * amount);
		int y = maximum - range;
		this.setLocation(this.getLocation().x, y);
	}
	
	private Image scaleImage(Image img, double percent) {
		// The width and height are unknown (negative) until the image has loaded; in that case the
		// image is returned unscaled.
		if (img.getWidth(null) > 0 && img.getHeight(null) > 0) {
			return img.getScaledInstance((int) (img.getWidth(null) * percent), (int) (img.getHeight(null) * percent), Image.SCALE_SMOOTH);
		}
		return img;
	}
	
	private Image scaleImage(ImageIcon icon, double percent) {
		Image img = icon.getImage();
		Image newimg = img.getScaledInstance((int) (img.getWidth(null) * percent), (int) (img.getHeight(null) * percent), Image.SCALE_SMOOTH);
		// Wrapping the scaled image in an ImageIcon loads its pixels before it is returned.
		return new ImageIcon(newimg).getImage();
	}
	
	@Override
    protected void paintComponent(Graphics g) {
    	Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (bug) {
        	RoundRectangle2D background = new RoundRectangle2D.Float(0, 0, 9, 9, 5, 5);
        	g2.setPaint(Color.BLUE);
        	g2.fill(background);
        	g2.drawImage(image, 0, 0, this);
        } else {
        	RoundRectangle2D background = new RoundRectangle2D.Float(0, 0, 17, 17, 5, 5);
        	g2.setPaint(Color.BLUE);
        	g2.fill(background);
        	g2.drawImage(image, 0, 0, this);
        }
    }
	
	@Override
	public void mouseClicked(MouseEvent e) { 
    
    }
	@Override
	public void mousePressed(MouseEvent e) {
	}
	/**
	 * Zooms the parent by this button's step.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		((SwitchCanvasPanel) getParent()).Scale(amount);
	}
	@Override
	public void mouseEntered(MouseEvent e) {
		highlight  = true;
	}
	@Override
	public void mouseExited(MouseEvent e) {
		highlight = false;
	}
	@Override
	public void mouseDragged(MouseEvent e) {
		// Uses the pointer's offset within the slider. Zooming happens only while the moved top
		// edge would stay strictly between minimum and maximum. Dragging 5 pixels down gives
		// Scale(-10), which zooms out by 0.10.
		int y = (int) (e.getY() - sy);
		if ((getLocation().y + y) > minimum && (getLocation().y + y) < maximum) {
			((SwitchCanvasPanel) getParent()).Scale(-y * 2);
		}
	}
	@Override
	public void mouseMoved(MouseEvent e) {
	}

}
