/*
 * Swing base component that holds the model object it displays, an unscaled size and location with
 * a scale factor, and shared translucent colors. It replaces Swing's default tooltip with a
 * CustomToolTip built from the model object.
 */
package main.gui.SwitchManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JToolTip;

import main.gui.Common.CustomToolTip;

import project.api.data.BaseObject;

@SuppressWarnings("serial")
public class BaseComponent extends JComponent {

	public BaseObject source;
	
	public int position;

	/**
	 * Size and location are unscaled. Subclasses multiply them by scale when sizing and placing.
	 */
	public Dimension size = new Dimension();
	public Point location = new Point();

	public double scale = 1.0;
	/**
	 * Scale step per mouse-wheel detent, as used by adjustScale.
	 */
	public double minor = 0.01;
	
	// transparent cream colored background
	public Color color_cream	= new Color(250, 235, 177, 150);
	// transparent blue colored background
	public Color color_blue  	= new Color(177, 200, 250, 150);
	// transparent green colored background
	public Color color_green   	= new Color(205, 250, 177, 150);
	
	private Color base_color;	

	private JToolTip _tooltip;
	
	private Color selected_color = new Color(249, 169, 28, 150);

	public BaseComponent (BaseObject o) {
		source = o;
		
		_tooltip = new CustomToolTip(source);
		// Non-null tooltip text registers the component with Swing's tooltip manager, and
		// createToolTip then supplies the custom tooltip.
		setToolTipText("dummy from base component");
		
		settttext();
	}

	public BaseObject getSource()
	{
		return source;
	}

	public void setBaseColor(Color c)
	{
		base_color = c;
	}
	public Color getBaseColor()
	{
		return base_color;
	}
	public Color getSelectedColor()
	{
		return selected_color;
	}


	private void settttext() {
	}
	
	/**
	 * Swaps the tooltip returned by createToolTip without changing source.
	 */
	public void setToolTipObject(BaseObject o)
	{
		_tooltip = new CustomToolTip(o);
	}
	
	public JToolTip getToolTipObject()
	{
		return _tooltip;
	}
	
	@Override
	public JToolTip createToolTip()
	{
		return _tooltip;
	}
}
