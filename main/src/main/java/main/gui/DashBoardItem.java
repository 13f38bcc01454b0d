package main.gui;

import javax.swing.JLabel;

import org.jfree.chart.JFreeChart;

/*
 * Holds the charts and label kept for one dashboard entry.
 */
class DashBoardItem {
	/**
	 * All fields start as zero or null and are set directly.
	 */
	public int handle = 0;
	
	public JFreeChart chart = null;
	
	public JFreeChart simplexChart = null;
	
	public JLabel availPimLabel = null;
	
}
