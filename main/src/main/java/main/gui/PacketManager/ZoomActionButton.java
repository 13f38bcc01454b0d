/*
 * Draws a small blue rounded button carrying an icon and tells its CanvasPanel parent to rescale
 * by a fixed amount when the mouse is released on it. After setAsBug it becomes a draggable marker
 * instead: it stops listening for clicks, follows vertical drags between minimum and maximum, and
 * passes twice the drag distance to the parent's Scale. adjustScale positions the marker
 * vertically from a scale factor. The parent must be a CanvasPanel, or the casts in the mouse
 * handlers fail.
 */
package main.gui.PacketManager;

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
	 * The value passed to the parent's Scale when a plain button is released.
	 */
	int amount = 0;
	Image image;
	boolean highlight = false;
	int yposition = 0;
	int maximum = 0, minimum = 0;
	boolean bug = false;
	
	public ZoomActionButton(int initialAmount, ImageIcon ico, Point position) {
		amount = initialAmount;
		
		// The icon is drawn at 1.5 times its natural size.
		image = scaleImage(ico,1.5);
		
		setLocation(position);
		yposition = position.y;
		setSize(16,16);
		addMouseListener(this);
	}
	
	/**
	 * Must be called after the constructor: it swaps the click listener for a drag listener and
	 * shrinks the already enlarged image to a quarter, so the net size is 0.375 of the original
	 * icon.
	 */
	public void setAsBug(int max, int min) {
		maximum = max;
		minimum = min;
		bug = true;
		image = scaleImage(image,0.25);
		removeMouseListener(this);
		addMouseMotionListener(this);
		setSize(16,8);
	}
	
	public void adjustScale(double amount) {
		// Maps a factor of 0 to the maximum y and a factor of 2 to the minimum. For example, with
		// maximum 100, minimum 20 and a factor of 0.5, range is (80 / 2) × 0.5 = 20, so the marker
		// moves to y = 80.
		int range = (int)(((double)(maximum - minimum)/2.0)*amount);
		int y =  maximum - range;
		setLocation(getLocation().x,y);
	}
	
	private Image scaleImage(Image source, double percent) {
		// getWidth and getHeight return -1 while the size is not yet known, so scaling is skipped
		// and the source is returned unchanged.
		if(source.getWidth(null) > 0 && source.getHeight(null) > 0) {
			return source.getScaledInstance((int)(source.getWidth(null)*percent),(int)(source.getHeight(null)*percent),Image.SCALE_SMOOTH);
		} else {
			return source;
		}
	}
	
	private Image scaleImage(ImageIcon icon, double percent) {
		Image img = icon.getImage();  
		Image newimg = img.getScaledInstance((int)(img.getWidth(null)*percent), (int)(img.getHeight(null)*percent),
		    Image.SCALE_SMOOTH);  
		// Wrapping the scaled image in an ImageIcon loads it, so its size is known when it is
		// later scaled again or drawn.
		ImageIcon newIcon = new ImageIcon(newimg);
		return newIcon.getImage();
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The marker gets a 9-pixel rounded square and a plain button gets a 17-pixel one, each
        // filled blue under the image.
        if(bug) {
	        RoundRectangle2D roundRect = new RoundRectangle2D.Float(0,0,9,9, 5,5);
	        
	        g2.setPaint(Color.BLUE);
	        g2.fill(roundRect);
	        g2.drawImage(image,0,0,this);
        } else {
        	RoundRectangle2D roundRect = new RoundRectangle2D.Float(0,0,17,17, 5,5);
	        
	        g2.setPaint(Color.BLUE);
	        g2.fill(roundRect);
	        g2.drawImage(image,0,0,this);
        }
	}
	
	 double sy = 0.0;
	  public void mouseClicked(MouseEvent e) {}
	  public void mousePressed(MouseEvent e) {}

	  public void mouseReleased(MouseEvent e) {
		  ((CanvasPanel)getParent()).Scale(amount);
	  }

	  public void mouseEntered(MouseEvent e) {
		  highlight = true;
	  }

	  public void mouseExited(MouseEvent e) {
		  highlight = false;
	  }

	  public void mouseDragged(MouseEvent e) {
		  // With sy at 0.0, y is the pointer's offset from the component's top edge.
		  int y = (int)(e.getY() -sy);
		  // The rescale happens only while the moved position stays strictly between minimum and
		  // maximum. A 3-pixel drag downward calls Scale(-6).
		  if(getLocation().y + y > minimum && getLocation().y + y < maximum) {
			  ((CanvasPanel)getParent()).Scale(-y*2);
		  }
	  }

	  public void mouseMoved(MouseEvent e) {
	 }
	}
