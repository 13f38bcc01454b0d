package main.gui.Common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 *	The BaseToolTip contains and describes the tool tip class associated
 * to an object.
 */
public class BaseToolTip
{
	//The base object that this tool tip relates.
	public Object 		object							= null;

	/**
	 * Entries are kept in insertion order, and each one's index is passed to renderEntry.
	 */
	private ArrayList<ToolTipEntry> tool_tip_entries	= new ArrayList<ToolTipEntry>();

	Dimension size = new Dimension(0, 0);

	// Separations in Tool Tip.
	private int first							= 20;
	private int second							= 0;
	private int max_key_length					= 0;
	private int max_value_length				= 0;

	// Format variables.
	public int font_size						= 12;
	public int indent							= 10;

	// Colors.
	public Color connected_color				= new Color(43, 174, 80, 255);
	public Color alarm_color					= new Color(197, 28, 60, 255);

	private Graphics2D graphics;

	/***************************************************************************
	 * The addEntry method adds an entry to the this tool tip.
	 *
	 * @param tte	The tool tip entry to add.
	 **************************************************************************/
	public void addEntry(ToolTipEntry tte)
	{
		// Empty entries are dropped and do not change the size or the columns.
		if(!tte.isEmpty())
		{
			// Add this entry.
			tool_tip_entries.add(tte);

			// Calculate the longest key and value in this tool tip.
			if(max_key_length < tte.getKeyLength())
				max_key_length = tte.getKeyLength();

			if(max_value_length < tte.getValueLength())
				max_value_length = tte.getValueLength();

			// Calculate the largest size of the tool tip.
			size.width = max_key_length + max_value_length;
			size.height += tte.getLineHeight();

			// Determine if 'second' needs to change.
			if(!tte.isTitle())
			{
				// Titles are left out so a long title does not push the value column right. A key
				// length of 50 with first at 20 puts second at 70.
				if(second < (tte.getKeyLength() + first))
					second = tte.getKeyLength() + first;
			}
		}
	}

	/***************************************************************************
	 * The addSpace method adds a blank entry to the tool tip.
	 **************************************************************************/
	public void addSpace()
	{
		ToolTipEntry tte = new ToolTipEntry(null, "", "");
		tte.setAsSpace(true);
		addEntry(tte);
	}

	/***************************************************************************
	 * The displayToolTip method displays this tool tip on the graphics object
	 * supplied.
	 **************************************************************************/
	public void displayToolTip(Graphics2D g2)
	{
		// Draw all of the tool tip entries to this tool tip.
		this.graphics = g2;

		// The graphics are kept so repaint can draw the tip again on the same target.
		for(int i = 0; i < tool_tip_entries.size(); i++)
		{
			tool_tip_entries.get(i).renderEntry(g2, i);
		}
	}

	/***************************************************************************
	 * The getTipText method returns all of the contents of the tool tip as
	 * a string.
	 **************************************************************************/
	public String getTipText()
	{
		// Join the text of all of the tool tip entries, one per line.
		String strText = "";

		for(int i = 0; i < tool_tip_entries.size(); i++)
		{
			// Every entry, including the last, is followed by a newline.
			strText = strText + tool_tip_entries.get(i).getTipText() + "\n";
		}
		return strText;
	}

	/***************************************************************************
	 * The repaint method displays this tool tip again on the graphics object
	 * it was last displayed on.
	 **************************************************************************/
	public void repaint()
	{
		// Repaint all of the tool tip.
		if(null != this.graphics)
			displayToolTip(graphics);
	}

	/***************************************************************************
	 * The getTipWidth method returns the tool tips width.
	 *
	 * @return	The size of the overall tip's width.
	 **************************************************************************/
	public int getTipWidth()
	{
		// Get the width of the overall tip.
		return size.width;
	}

	/***************************************************************************
	 * The getTipHeight method returns the tool tips height.
	 *
	 * @return	The size of the overall tip's height.
	 **************************************************************************/
	public int getTipHeight()
	{
		// Get the height of the overall tip.
		return size.height;
	}

	/**
	 * second only grows as entries are added, so call this after the last addEntry. Entries added
	 * later get no columns.
	 */
	public void setColumns()
	{
		// Set this tooltip entries.
		for(int i=0; i<tool_tip_entries.size(); i++)
			tool_tip_entries.get(i).setColumns(first, second);
	}
}
