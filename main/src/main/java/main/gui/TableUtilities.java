/*
 * Static helpers for JTable row heights and for building HTML cell text that lists ports next to
 * their icons. The row-height methods size each row to its tallest rendered cell. The three
 * builders look up each member name in GlobalVar.SystemData, first as a port and otherwise as a
 * subport, and write its icon as a PNG into the system temp directory. The HTML then points to
 * that PNG with a file: link beside the member's name, and column 1 of the model row gets a
 * problem icon when any member is alarmed. Every PNG path is recorded in the shared tmpFileNames
 * list, which removeTempImageFiles deletes and empties; HTML built earlier then points at files
 * that are gone.
 */
package main.gui;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.EgressMember;
import project.api.data.GroupMember;
import project.api.data.IngressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

public class TableUtilities
{
	/**
	 * Asks each column's renderer to prepare the cell for this row and keeps the largest preferred
	 * height, so cells reporting 16, 40 and 13 give 40.
	 */
	public static int getPreferredRowHeight(JTable table, int row)
	{
		int pref = 0;

		for (int column = 0; column < table.getColumnCount(); column++)
		{
			TableCellRenderer renderer = table.getCellRenderer(row, column);
			Component comp = table.prepareRenderer(renderer, row, column);
			pref = Math.max(pref, comp.getPreferredSize().height);
		}

		// Fall back to the table's default row height when no renderer reports one.
		return  pref > 0 ? pref : table.getRowHeight();
	}
	/**
	 * Computes the height from the renderers and applies it to this row only; other rows keep
	 * their heights.
	 */
	public static void setPreferredRowHeight(JTable table, int row)
	{
		int prefHeight = getPreferredRowHeight(table, row);
		table.setRowHeight(row,  prefHeight);
	}
	/**
	 * Applies the caller's height unchanged, exactly like setRowHeight; nothing is measured here.
	 */
	public static void setPreferredRowHeight(JTable table, int row, int prefHeight)
	{
		table.setRowHeight(row,  prefHeight);
	}
	public static void setRowHeight(JTable table, int row, int prefHeight)
	{
		table.setRowHeight(row,  prefHeight);
	}
	public static int getRowHeight(JTable table, int row)
	{
		return table.getRowHeight(row);
	}
	/**
	 * Each row is measured on its own by preparing every column's renderer, so the cost grows with
	 * rows times columns.
	 */
	public static void setPreferredRowHeights(JTable table)
	{
		// For each row.
		for (int row = 0; row < table.getRowCount(); row++)
			TableUtilities.setPreferredRowHeight(table,  row);
	}

	
	/**
	 * createTempFile makes a real empty file with a unique name in the temp directory; only the
	 * name is kept and the file is deleted, so the caller can write its own file under that name.
	 * An IOException is swallowed and no name is produced.
	 */
	public static String getUniqueFileName(String prefix, String suffix)
	{
		File f = null;
		String filename = "";
		try
		{
			f = File.createTempFile(prefix, suffix);
			filename = f.getName();
			f.delete();
		}
		catch (IOException ex)
		{
		}

		return filename;
	}

	/**
	 * Takes the builder path described in the overview, using the "ImgSrc" file prefix. An empty
	 * list yields only the wrapping tags and leaves column 1 untouched.
	 */
	public static String BuildHtmlIngressMembersText(BaseTableModel model, int row, ArrayList<IngressMember> ingPorts)
	{
		boolean bAlarmed = false;		
		String ingPortsStr = "<html> ";
		String imageBeginStr = "<div style=\"white-space: nowrap \"> <IMG SRC=\"";	
		String imageEndStr = "\" ALT=\"Port\" style=\"float:left\" WIDTH=16 HEIGHT=13> ";
		
		ImageIcon portIcon;
		String tDir = System.getProperty("java.io.tmpdir");	

		for (int prtIdx=0; prtIdx <ingPorts.size(); prtIdx++)
		{
			String portName = ingPorts.get(prtIdx).toString();
			
			Port port = GlobalVar.SystemData.getPort(portName);
			// A subport's icon depends on its parent port, the port the parent is connected to,
			// and the parent's pim, so all three are looked up before getIcon.
			if (port == null) // must be a subport
			{
				Subport subport = GlobalVar.SystemData.getSubport(portName);
				if (subport.isAlarmed()) { bAlarmed = true; }
				
				Port parentPort = GlobalVar.SystemData.getPort(subport.getParent());
				Port connToPort = GlobalVar.SystemData.getPort(parentPort.getConnInfo().getConnectedToName());
				
				Pim pim = GlobalVar.SystemData.getPim(parentPort);
				
				portIcon = subport.getIcon(false, parentPort, connToPort, pim); 				
			}
			else
			{
				if (port.isAlarmed()) { bAlarmed = true; }
				Pim pim = GlobalVar.SystemData.getPim(port);
				portIcon = port.getIcon(false, pim); 
			}
			
			ingPortsStr += imageBeginStr;
			
			// The icon is copied into an ARGB buffer, which ImageIO can write as PNG with
			// transparency kept; the size comes from getWidth(null) and getHeight(null) of the
			// source image.
			Image img = portIcon.getImage();
		   
			//Create a buffered image with transparency
		    BufferedImage bi = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);

		    // Draw the image on to the buffered image
		    Graphics2D bGr = bi.createGraphics();
		    bGr.drawImage(img, 0, 0, null);
		    bGr.dispose();

		    // The path is recorded before the write, so cleanup also covers a file whose write
		    // failed partway.
		    String imgFile = tDir + "/" + getUniqueFileName("ImgSrc", "png");
	    	tmpFileNames.add(imgFile);

		    try
			{
		    	// A failed write is ignored; the HTML still links to this path.
		    	ImageIO.write(bi, "png", new File(imgFile));
			}
			catch (IOException e){ }
		    
			// The Swing HTML renderer loads the image through this file: URL, drawn at a fixed 16
			// by 13 pixels.
			ingPortsStr += "file:" + imgFile;
			ingPortsStr += imageEndStr;	
			ingPortsStr += portName + "<br />";		
		
		}
		ingPortsStr += "</div></html>";
		
		// if any port is alarmed, set warning icon
		IconObject iconObj = new IconObject(" ", null, null);		
		// Column 1 is overwritten only when at least one member is alarmed; with members A clear
		// and B alarmed it gets state "A" and problemIcon12, while an all-clear list leaves the
		// column's earlier value in place.
		if (bAlarmed)
		{ 
			iconObj.setState("A", GlobalImages.problemIcon12);
			model.setValueAt(iconObj, row, 1);
		}
		
		return ingPortsStr;
	}

	
	/**
	 * Same steps as the ingress builder, except that files use the "ImgDest" prefix and each name
	 * is preceded by a space.
	 */
	public static String BuildHtmlEgressMembersText(BaseTableModel model, int row, ArrayList<EgressMember> egPorts)
	{
		boolean bAlarmed = false;		
		String egPortsStr = "<html> ";
		String imageBeginStr = "<div style=\"white-space: nowrap \"> <IMG SRC=\"";		
		String imageEndStr = "\" ALT=\"Port\" style=\"float:left\" WIDTH=16 HEIGHT=13> ";
		
		ImageIcon portIcon;
		String tDir = System.getProperty("java.io.tmpdir");	

		for (int prtIdx=0; prtIdx <egPorts.size(); prtIdx++)
		{
			String portName = egPorts.get(prtIdx).toString();
			
			Port port = GlobalVar.SystemData.getPort(portName);
			if (port == null) // must be a subport
			{
				Subport subport = GlobalVar.SystemData.getSubport(portName);
				if (subport.isAlarmed()) { bAlarmed = true; }
				
				Port parentPort = GlobalVar.SystemData.getPort(subport.getParent());
				Port connToPort = GlobalVar.SystemData.getPort(parentPort.getConnInfo().getConnectedToName());
				
				Pim pim = GlobalVar.SystemData.getPim(parentPort);
				
				portIcon = subport.getIcon(false, parentPort, connToPort, pim); 				
			}
			else
			{
				if (port.isAlarmed()) { bAlarmed = true; }
				Pim pim = GlobalVar.SystemData.getPim(port);
				portIcon = port.getIcon(false, pim); 
			}
			
			egPortsStr += imageBeginStr;
			
			Image img = portIcon.getImage();
		   
			//Create a buffered image with transparency
		    BufferedImage bi = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);

		    // Draw the image on to the buffered image
		    Graphics2D bGr = bi.createGraphics();
		    bGr.drawImage(img, 0, 0, null);
		    bGr.dispose();

		    String imgFile = tDir + "/" + getUniqueFileName("ImgDest", "png");
		    tmpFileNames.add(imgFile);

		    try
			{
		    	ImageIO.write(bi, "png", new File(imgFile));
			}
			catch (IOException e){ }
		    
			egPortsStr += "file:" + imgFile;
			egPortsStr += imageEndStr;	
			egPortsStr += " " + portName + "<br />";		
		
		}
		egPortsStr += "</div></html>";

		// if any port is alarmed, set warning icon
		IconObject iconObj = new IconObject(" ", null, null);
		if (bAlarmed) 
		{
			iconObj.setState("A", GlobalImages.problemIcon12);
			model.setValueAt(iconObj, row, 1);
		}		
		
		return egPortsStr;
	}

	
	/**
	 * Same steps as the egress builder, including the "ImgDest" prefix and the space before each
	 * name.
	 */
	public static String BuildHtmlGroupMembersText(BaseTableModel model, int row, ArrayList<GroupMember> grpPorts)
	{
		boolean bAlarmed = false;		
		String grpPortsStr = "<html> ";
		String imageBeginStr = "<div style=\"white-space: nowrap \"> <IMG SRC=\"";		
		String imageEndStr = "\" ALT=\"Port\" style=\"float:left\" WIDTH=16 HEIGHT=13> ";
		
		ImageIcon portIcon;
		String tDir = System.getProperty("java.io.tmpdir");	

		for (int prtIdx=0; prtIdx <grpPorts.size(); prtIdx++)
		{
			String portName = grpPorts.get(prtIdx).toString();
			
			Port port = GlobalVar.SystemData.getPort(portName);
			if (port == null) // must be a subport
			{
				Subport subport = GlobalVar.SystemData.getSubport(portName);
				if (subport.isAlarmed()) { bAlarmed = true; }
				
				Port parentPort = GlobalVar.SystemData.getPort(subport.getParent());
				Port connToPort = GlobalVar.SystemData.getPort(parentPort.getConnInfo().getConnectedToName());
				
				Pim pim = GlobalVar.SystemData.getPim(parentPort);
				
				portIcon = subport.getIcon(false, parentPort, connToPort, pim); 				
			}
			else
			{
				if (port.isAlarmed()) { bAlarmed = true; }
				Pim pim = GlobalVar.SystemData.getPim(port);
				portIcon = port.getIcon(false, pim); 
			}
			
			grpPortsStr += imageBeginStr;
			
			Image img = portIcon.getImage();
		   
			//Create a buffered image with transparency
		    BufferedImage bi = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);

		    // Draw the image on to the buffered image
		    Graphics2D bGr = bi.createGraphics();
		    bGr.drawImage(img, 0, 0, null);
		    bGr.dispose();

		    String imgFile = tDir + "/" + getUniqueFileName("ImgDest", "png");
		    tmpFileNames.add(imgFile);

		    try
			{
		    	ImageIO.write(bi, "png", new File(imgFile));
			}
			catch (IOException e){ }
		    
			grpPortsStr += "file:" + imgFile;
			grpPortsStr += imageEndStr;	
			grpPortsStr += " " + portName + "<br />";		
		
		}
		grpPortsStr += "</div></html>";

		// if any port is alarmed, set warning icon
		IconObject iconObj = new IconObject(" ", null, null);
		if (bAlarmed) 
		{
			iconObj.setState("A", GlobalImages.problemIcon12);
			model.setValueAt(iconObj, row, 1);
		}		
		
		return grpPortsStr;
	}
	
	/**
	 * Deletes every recorded path and ignores any failure, so one bad entry does not stop the rest
	 * from being removed.
	 */
	public static void removeTempImageFiles()
	{
		for (int idx = 0; idx < tmpFileNames.size(); idx++)
		{
			try
			{
				File myFile = new File(tmpFileNames.get(idx));
				myFile.delete();
			}
			catch(Exception e)
			{
				
			}
		}
		// The list is emptied even if some deletions failed, so those paths are no longer tracked
		// by later calls.
		tmpFileNames.clear();
	}
	/**
	 * Shared by all tables and all builder calls. It collects every temp image path written since
	 * the last cleanup.
	 */
	public static final ArrayList<String> tmpFileNames = new ArrayList<String>();

}
