package main.gui;

import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;

/**
 * Bar renderer of the reservation utilization chart: flat bars in their series colour, with no
 * gradient and no shadow, so the value label in each bar reads clearly.
 */
@SuppressWarnings("serial")
public class CustomBarRenderer extends BarRenderer {

	public CustomBarRenderer() {
		super();
		setBarPainter(new StandardBarPainter());
		setShadowVisible(false);
	}
}
