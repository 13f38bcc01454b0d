/*
 * Draws one row of a packet-manager container for a member (ingress, filter, stream, egress, group
 * or device member) or a bare port or subport. The row shows an icon, a truncated name, an
 * interface abbreviation and the latest receive utilization, coloured by alarm state. Mouse and
 * key handlers cast the parent to PacketMemberRenderer for selection, popup menus and right-button
 * association between rows. A left-button drag exports the row through its transfer handler, and
 * DropObject turns a drop onto this row into reorder or add commands sent to
 * GlobalVar.serverHandle. Every paint calls the info and alarm helpers, and those helpers refresh
 * the shared conflict flag.
 */
package main.gui.PacketManager;

import ipath.cmds.EgressAddMemberCmd;
import ipath.cmds.EgressReviseMemberCmd;
import ipath.cmds.FilterAddMemberCmd;
import ipath.cmds.FilterReviseMemberCmd;
import ipath.cmds.GroupAddMemberCmd;
import ipath.cmds.GroupReviseMemberCmd;
import ipath.cmds.IngressAddMemberCmd;
import ipath.cmds.IngressReviseMemberCmd;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MultipleGradientPaint;
import java.awt.Point;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.awt.geom.RoundRectangle2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.TransferHandler;

import main.global.GlobalVar;
import main.gui.Common.CustomPopupMenu;
import main.gui.Common.FontClass;
import main.gui.Common.ImageClass;
import main.gui.SwitchManager.BaseComponent;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.DeviceMember;
import project.api.data.EgressMember;
import project.api.data.FilterMember;
import project.api.data.GroupMember;
import project.api.data.IngressMember;
import project.api.data.PacketDef;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Statistics;
import project.api.data.StreamMember;
import project.api.data.Subport;

/**
 * Gets source, size, location, scale, position and minor from BaseComponent. The unscaled size is
 * fixed at 200 by 14, and every drawn length is multiplied by scale.
 */
public class ContainerEntry extends BaseComponent implements MouseListener, MouseMotionListener, KeyListener
{
	/**
	 * selected is toggled by clicks and drags, and highlight follows mouse enter and exit.
	 * associate marks a right-button association in progress. conflict is recomputed from an
	 * ingress member's conflict or failure state whenever getIFCInfo, getStatsInfo, isAlarmed or
	 * isReleived runs.
	 */
	boolean        selected = false, highlight = false, associate = false, conflict = false;
	/**
	 * sx and sy store the last press or click point in component coordinates. fontsize is the
	 * unscaled point size that info_font multiplies by scale.
	 */
	int            sx = 0, sy = 0, fontsize = 10;	
	/**
	 * Built in the constructor around this entry; mouseDragged starts its drag exports.
	 */
	TransferHandler th = null;
		
	/**
	 * Rebuilt at the scaled size in the constructor, adjustScale and setScale. For example, scale
	 * 1.5 gives a 15-point font.
	 */
	Font info_font = new Font("Sans", Font.PLAIN, fontsize);
	/**
	 * Built only once in the constructor from the scale at that time. adjustScale and setScale do
	 * not rebuild it.
	 */
	RadialGradientPaint entry_highlight;
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stores the source object, base size, position and scale, installs the listeners and transfer
	 * handler, and then builds the highlight gradient from the current scale.
	 */
	ContainerEntry(BaseObject o, int xpos, int ypos, double s)
	{
		super(o);
		
		source = o;
		
		// Unscaled row size. getMySize adds 2 to the height and multiplies both sides by scale.
		size.width  = 200;
		size.height = 14;
		
		location.x = xpos;
		location.y = ypos;
		
		scale = s;
		
		info_font = new Font("Sans", Font.PLAIN, (int) (fontsize*scale));
		
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        th = new ContainerEntryTransferHandler(this);
        setTransferHandler(th);
		
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		
		// At scale 1.0 this is 200 by 16.
		setPreferredSize(getMySize());		
		
		// Members copy their stored position and a Subport gets 0. A Port, or any other type,
		// keeps whatever position BaseComponent already holds.
		if (source instanceof IngressMember)
			position = ((IngressMember) source).getPosition();
		else if (source instanceof FilterMember)
			position = ((FilterMember) source).getPosition();
		else if (source instanceof StreamMember)
			position = ((StreamMember) source).getPosition();
		else if (source instanceof EgressMember)
			position = ((EgressMember) source).getPosition();
		else if (source instanceof GroupMember)
			position = ((GroupMember) source).getPosition();
		else if (source instanceof Subport)
			position = 0;
		else if (source instanceof Port)
			;
				
		// setSize must run after scale is assigned, because getMySize reads it.
		setLocation(location.x, location.y);
		setSize(getMySize());	

		// The gradient centre sits one fifth across and halfway down the scaled row. At scale 1
		// the centre is (40, 7) and the radius is about 133.3.
		Point2D center = new Point2D.Double(size.width*scale/5, size.height*scale/2);
		
		// Radius of the circle
		float radius = (float) (size.width*scale*2/3);
		
		// Define the focus point
		Point2D focus = new Point2D.Double(0.0, 0.0);
		
		// Define the spread among colors
		float[] fractions = { .6f, 1.0f };
		
		// NO_CYCLE paints every point past the radius in the last colour instead of repeating the
		// gradient.
		MultipleGradientPaint.CycleMethod cycle_method = MultipleGradientPaint.CycleMethod.NO_CYCLE;
		
		// Create the RadialGradientPaint
		entry_highlight = new RadialGradientPaint(
		     center,
		     radius,
		     focus,
		     fractions,
		     new Color[] { new Color(255, 255, 255, 255), new Color(225, 225, 225, 200) },
		     cycle_method);
	}
	
	/**
	 * Only moves the component. It returns false on every call.
	 */
	public boolean update(int x, int y)
	{	
		setLocation(x, y);
		return false;
	}
	
	@Override
	protected void paintComponent(Graphics g) 
	{
		g.clipRect(g.getClipBounds().x, g.getClipBounds().y, g.getClipBounds().width, g.getClipBounds().height);

		Graphics2D g2 = (Graphics2D) g;
		// Antialiasing smooths the rounded outlines and the text drawn below.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);	
				
		// A null source paints nothing.
		if (source != null)
		{
			// Fills a rounded rectangle 4 unscaled pixels narrower than the row. At scale 1 it is
			// 196 by 14 with 10-pixel corner arcs.
			if (highlight)
			{
				RoundRectangle2D r3;
			
				r3 = new RoundRectangle2D.Float(0, 0, (int) ((size.width-4)*scale), (int) (size.height*scale), (int) (10.0*scale), (int) (10.0*scale)); 
				g2.setPaint(entry_highlight);
				g2.fill(r3);
			}
		
			if (selected)
			{
				// Both gaps in this dash array are zero length, so the outline draws as a
				// continuous line.
				float[] dash1 = { 30, 0, 10, 0 };  //Dash pattern

				BasicStroke dashed = new BasicStroke(1.0f,
				    BasicStroke.CAP_BUTT,
				    BasicStroke.JOIN_MITER,
				    10.0f, dash1, 0.0f);
				
				g2.setStroke(dashed);
				g2.setColor(new Color(255, 128, 0, 255));
				RoundRectangle2D r3;
			
				r3 = new RoundRectangle2D.Float(0, 0, (int) ((size.width-4)*scale), (int) (size.height*scale), (int) (10.0*scale), (int) (10.0*scale)); 
				g2.draw(r3);
			}
	
			Image image = this.getElementsImage();

			if (image != null) 
			{
				// Device member icons are drawn one pixel higher than the others.
				if (source instanceof DeviceMember)
					g2.drawImage(image, 0, -1, null);
				else
					g2.drawImage(image, 0, 0, null);
			}
			
			// This reads conflict before getIFCInfo refreshes it below, so the name colour uses
			// the value left by the previous paint.
			if (conflict)
				g2.setColor(new Color(0, 0, 0, 40));
			else
				g2.setColor(Color.BLACK);
			
			TextLayout layout = null;		
		
			// The name is cut to 95 scaled pixels and drawn at x 20 with its baseline 3 units
			// above the bottom. At scale 1 that is x 20, baseline 11.
			layout = new TextLayout(FontClass.trunkateString(source.toString(), (int) (95.0*scale), info_font), info_font, g2.getFontRenderContext());		
			layout.draw(g2, (int) (20.0*scale), (int) ((size.height - 3)*scale));
			
			// Filter and stream rows show only the name. The interface and statistics columns are
			// drawn for the other source types.
			if (!(source instanceof FilterMember) && !(source instanceof StreamMember))
			{
				// Interface column at x 110*scale, up to 55*scale wide.
				layout = new TextLayout(FontClass.trunkateString(getIFCInfo(), (int) (55.0*scale), info_font), info_font, g2.getFontRenderContext());		
				layout.draw(g2, (int) (110.0*scale), (int) ((size.height - 3)*scale));

                // Red takes precedence over orange. Because isReleived returns false for cases it
                // does not handle, an unmapped device member is drawn in orange.
                if (isAlarmed())
                {
                    g2.setColor(Color.RED);
                }
                else if (!isReleived())
                {
                    g2.setColor(new Color(255, 140, 20));
                }
                else
                    g2.setColor(Color.BLACK);

				// Statistics column at x 155*scale, also truncated to 55*scale.
				String stats_info = getStatsInfo();
				if (!stats_info.isEmpty())
				{
					layout = new TextLayout(FontClass.trunkateString(stats_info, (int) (55.0*scale), info_font), info_font, g2.getFontRenderContext());		
					layout.draw(g2, (int) (155.0*scale), (int) ((size.height - 3)*scale));
				}
			}	            
		}
	}
	
	/**
	 * Changes scale by amount steps of minor and then resizes. Size must be recomputed after scale
	 * changes and before the move to (xpos, ypos). The highlight gradient keeps its old geometry.
	 */
	public void adjustScale(int amount, int xpos, int ypos)
	{
		scale += amount*minor;
		setSize(getMySize());
		info_font = new Font("Sans", Font.PLAIN, (int) (fontsize*scale));
		
		location.x = xpos;
		location.y = ypos;
		setLocation(location.x, location.y);		
	}
	
	/**
	 * Unlike adjustScale, this leaves the location unchanged.
	 */
	public void setScale(double sc)
	{
		scale = sc;
		setSize(getMySize());
		info_font = new Font("Sans", Font.PLAIN, (int) (fontsize*scale));
	}
	
	/**
	 * Resolves the displayed object: the member object for container members, or the source itself
	 * for device members and others. It then indexes PortConstants.IfcAbbrText with its interface
	 * number. It returns "" for a null or unrelated object, and " : " plus the abbreviation
	 * otherwise.
	 */
	private String getIFCInfo()
	{		
		String member_info = "";
		BaseObject member_obj = null;
		
		if (source instanceof IngressMember)
		{
			member_obj = ((IngressMember) source).getMemberObject();
			// Side effect: refreshes conflict for ingress members, which paintComponent reads on
			// its next pass.
			conflict = ((IngressMember) source).isConflict() || ((IngressMember) source).isFailure();
		}
		else if (source instanceof FilterMember)
		{
			member_obj = ((FilterMember) source).getMemberObject();
		}
		else if (source instanceof EgressMember)
		{
			member_obj = ((EgressMember) source).getMemberObject();
		}	
		else if (source instanceof GroupMember)
		{
			member_obj = ((GroupMember) source).getMemberObject();
		}	
		else if (source instanceof DeviceMember)
		{
			member_obj = (DeviceMember) source;
		}	
		else
			member_obj = source;

		if (member_obj != null)
		{
			if (member_obj instanceof Port)
				member_info = " : " + PortConstants.IfcAbbrText[((Port) member_obj).getInterface()];
			else if (member_obj instanceof Subport)
				member_info = " : " + PortConstants.IfcAbbrText[((Subport) member_obj).getInterface()];
			else if (member_obj instanceof DeviceMember)
				member_info = " : " + PortConstants.IfcAbbrText[((DeviceMember) member_obj).getInterface()];
		}
		
		return member_info;
	}
	
	/**
	 * Builds the utilization text from the newest Statistics entry. A mapped device member is
	 * looked up in SystemData as a port or subport according to its member type. An unmapped
	 * device member, or an object that is neither Port nor Subport, yields " ".
	 */
	private String getStatsInfo()
	{		
		String member_info = "";
		BaseObject member_obj = null;
		
		if (source instanceof IngressMember)
		{
			member_obj = ((IngressMember) source).getMemberObject();
			conflict = ((IngressMember) source).isConflict() || ((IngressMember) source).isFailure();
		}
		else if (source instanceof FilterMember)
		{
			member_obj = ((FilterMember) source).getMemberObject();
		}
		else if (source instanceof EgressMember)
		{
			member_obj = ((EgressMember) source).getMemberObject();
		}	
		else if (source instanceof GroupMember)
		{
			member_obj = ((GroupMember) source).getMemberObject();
		}	
		else if (source instanceof DeviceMember)
		{
			DeviceMember m = (DeviceMember) source;
			if (m.isMapped())
			{
				if (m.getMemberType() == BaseObject.OBJ_TYPE_PORT)
				{
					member_obj = GlobalVar.SystemData.getPort(m.getMemberId());
				}
				else
				{
					member_obj = GlobalVar.SystemData.getSubport(m.getMemberId());
				}
			}
		}		
		else
			member_obj = source;

		if (member_obj != null)
		{
			if (member_obj instanceof Port)
			{
				ArrayList<Statistics> statistics = new ArrayList <Statistics> (); 
				
				Subport spt = null;
				
				// For a Port, ingress rows read subport 1 and all other rows read subport 0.
				if (source instanceof IngressMember)
					spt = ((Port) member_obj).getSubport(1);
				else
					spt = ((Port) member_obj).getSubport(0);
				
				if (spt != null)
					statistics = spt.getStatistics();
				
				// A negative utilization in the newest entry is skipped. A value of 42.0 renders
				// as " 42.0%", and 150 renders as " 150.0%".
				if ((statistics.size() > 0) && (statistics.get(statistics.size() - 1).getRx_current_utilization() >= 0))
					member_info += " " + new DecimalFormat ("##0.0").format(statistics.get(statistics.size() - 1).getRx_current_utilization()) + "%";
			}
			else if (member_obj instanceof Subport)
			{
				ArrayList<Statistics> statistics = ((Subport) member_obj).getStatistics(); 

				if ((statistics.size() > 0) && (statistics.get(statistics.size() - 1).getRx_current_utilization() >= 0))
					member_info += " " + new DecimalFormat ("##0.0").format(statistics.get(statistics.size() - 1).getRx_current_utilization()) + "%";
			}
		}
		
		// Returns at least a single space, never an empty string.
		return ((member_info.length() > 0) ? member_info : " ");
	}

	/**
	 * Ports are checked with isThresholdAlarmed(true) only for ingress members, and with false for
	 * egress and group members. Subports take no argument. A bare Subport source is checked
	 * directly, while filter, stream, device member and bare Port sources return false.
	 */
	private boolean isAlarmed()
	{
		BaseObject member_obj = null;

		if (source instanceof IngressMember)
        {
            member_obj = ((IngressMember) source).getMemberObject();
            conflict = ((IngressMember) source).isConflict() || ((IngressMember) source).isFailure();

            if (member_obj instanceof Port)
            {
                if (((Port) member_obj).isThresholdAlarmed(true))
                    return true;
            }
            else if (member_obj instanceof Subport)
            {
                if (((Subport) member_obj).isThresholdAlarmed())
                    return true;
            }
        }
		else if (source instanceof EgressMember)
        {
            member_obj = ((EgressMember) source).getMemberObject();

            if (member_obj instanceof Port)
            {
                if (((Port) member_obj).isThresholdAlarmed(false))
                    return true;
            }
            else if (member_obj instanceof Subport)
            {
                if (((Subport) member_obj).isThresholdAlarmed())
                    return true;
            }
        }
		else if (source instanceof GroupMember)
        {
            member_obj = ((GroupMember) source).getMemberObject();

            if (member_obj instanceof Port)
            {
                if (((Port) member_obj).isThresholdAlarmed(false))
                    return true;
            }
            else if (member_obj instanceof Subport)
            {
                if (((Subport) member_obj).isThresholdAlarmed())
                    return true;
            }
        }
        else
        {
            member_obj = source;

            if (member_obj instanceof Subport)
            {
                if (((Subport) member_obj).isThresholdAlarmed())
                    return true;
            }
        }

		return false;
	}

    /**
     * Returns the threshold-relieved state of the underlying port or subport. Ingress ports pass
     * true, and every other port passes false. Unmapped device members, filter and stream members,
     * and objects that are neither Port nor Subport fall through to false.
     */
    private boolean isReleived()
    {
        BaseObject member_obj = null;

        if (source instanceof DeviceMember)
        {
            DeviceMember m = (DeviceMember) source;
            if (m.isMapped())
            {
                if (m.getMemberType() == BaseObject.OBJ_TYPE_PORT)
                {
                    // The SystemData lookup result is dereferenced without a null check, so a
                    // mapped id must resolve to a loaded port or subport.
                    return GlobalVar.SystemData.getPort(m.getMemberId()).isThresholdRelieved(false);
                }
                else
                {
                    return GlobalVar.SystemData.getSubport(m.getMemberId()).isThresholdRelieved();
                }
            }
        }
        else if (source instanceof IngressMember)
        {
            member_obj = ((IngressMember) source).getMemberObject();
            conflict = ((IngressMember) source).isConflict() || ((IngressMember) source).isFailure();

            if (member_obj instanceof Port)
            {
                return ((Port) member_obj).isThresholdRelieved(true);
            }
            else if (member_obj instanceof Subport)
            {
                return ((Subport) member_obj).isThresholdRelieved();
            }
        }
        else if (source instanceof EgressMember)
        {
            member_obj = ((EgressMember) source).getMemberObject();

            if (member_obj instanceof Port)
            {
                return ((Port) member_obj).isThresholdRelieved(false);
            }
            else if (member_obj instanceof Subport)
            {
                return ((Subport) member_obj).isThresholdRelieved();
            }
        }
        else if (source instanceof GroupMember)
        {
            member_obj = ((GroupMember) source).getMemberObject();

            if (member_obj instanceof Port)
            {
                return ((Port) member_obj).isThresholdRelieved(false);
            }
            else if (member_obj instanceof Subport)
            {
                return ((Subport) member_obj).isThresholdRelieved();
            }
        }
        else
        {
            member_obj = source;

            if (member_obj instanceof Subport)
            {
                return ((Subport) member_obj).isThresholdRelieved();
            }
            else if (member_obj instanceof Port)
            {
                return ((Port) member_obj).isThresholdRelieved(false);
            }
        }

        return false;
    }

								
	/**
	 * Picks an ImageIcon for the source type and scales it by the current scale through
	 * ImageClass.scaleImage. It returns null when no icon applies, and paintComponent then skips
	 * the image.
	 */
	public Image getElementsImage()
	{		
		ImageIcon ico = null;
		
		if (source instanceof IngressMember)
		{
			if (((IngressMember) source).getMemberObject() instanceof Port)
			{
				Port port = (Port) ((IngressMember) source).getMemberObject();
				// Port icons need the Pim that SystemData associates with the port.
				Pim pim = GlobalVar.SystemData.getPim(port);		
				ico = port.getIcon(false, pim);
			}	
			else if (((IngressMember) source).getMemberObject() instanceof Subport)
			{
				Subport subport = (Subport) ((IngressMember) source).getMemberObject();
				Port parentPort = GlobalVar.SystemData.getPort(subport.getParent());
				// The subport icon also needs the port its parent connects to, found by the name
				// in the parent's connection info.
				Port connToPort = 	GlobalVar.SystemData.getPort(parentPort.getConnInfo().getConnectedToName());
				// For an ingress subport, the Pim is located by switch handle, chassis number and
				// pim number. Egress, group and bare subport rows use getPim(parentPort) instead.
				Pim pim = GlobalVar.SystemData.getPim(parentPort.getSwitchHandle(), parentPort.getAddress().getChassisNumber(), parentPort.getAddress().getPimNumber());

				ico = ((Subport)( ((IngressMember) source).getMemberObject())).getIcon(false, parentPort, connToPort, pim);
			}
		}	
		else if (source instanceof FilterMember)
		{
			if (((FilterMember) source).getMemberObject() instanceof Rule)
			{
				// The rule icon variant depends on whether the current user's security level
				// string equals "Administrator".
				ico = ((Rule) ((FilterMember) source).getMemberObject()).getIcon(GlobalVar.currentUser.getSecurityLevel().equals("Administrator"));
			}
		}	
		else if (source instanceof StreamMember)
		{
			if (((StreamMember) source).getMemberObject() instanceof PacketDef)
			{
				ico = ((PacketDef) ((StreamMember) source).getMemberObject()).getIcon();
			}
		}
		else if (source instanceof DeviceMember)
		{
			DeviceMember dm = (DeviceMember) source;
			if (dm.isMapped())
			{
				if (dm.getMemberType() == BaseObject.OBJ_TYPE_PORT)
				{
					Port p = GlobalVar.SystemData.getPort(dm.getMemberId());
					
					// Device members get a decoration only when their port is connected or
					// packet-connected. An alarm swaps the active decoration for the error one.
					// Otherwise ico stays null and no image is drawn.
					if (p.isConnected() || p.isPacketConnected())
					{
						ico = PortConstants.decor_active;
						
						if (p.isAlarmed())
							ico = PortConstants.decor_error;
					}
				}
				else
				{
					Subport sp = GlobalVar.SystemData.getSubport(dm.getMemberId());
					
					if (sp.isConnected() || sp.isPacketConnected())
					{
						ico = PortConstants.decor_active;
						
						if (sp.isAlarmed())
							ico = PortConstants.decor_error;
					}					
				}
			}
		}		
		else if (source instanceof EgressMember)
		{
			if (((EgressMember) source).getMemberObject() instanceof Port)
			{
				Port port = (Port) ((EgressMember) source).getMemberObject();
				Pim pim = GlobalVar.SystemData.getPim(port);		
				ico = port.getIcon(false, pim);
			}	
			else if (((EgressMember) source).getMemberObject() instanceof Subport)
			{
				Subport subport = (Subport) ((EgressMember) source).getMemberObject();
				Port parentPort = GlobalVar.SystemData.getPort(subport.getParent());
				Port connToPort = GlobalVar.SystemData.getPort(parentPort.getConnInfo().getConnectedToName());
				Pim pim = GlobalVar.SystemData.getPim(parentPort);
				
				ico = ((Subport)( ((EgressMember) source).getMemberObject())).getIcon(false, parentPort, connToPort, pim);
			}
		}	
		else if (source instanceof GroupMember)
		{
			if (((GroupMember) source).getMemberObject() instanceof Port)
			{
				Port port = (Port) ((GroupMember) source).getMemberObject();
				Pim pim = GlobalVar.SystemData.getPim(port);		
				ico = port.getIcon(false, pim);
			}	
			else if (((GroupMember) source).getMemberObject() instanceof Subport)
			{
				Subport subport = (Subport) ((GroupMember) source).getMemberObject();
				Port parentPort = GlobalVar.SystemData.getPort(subport.getParent());
				Port connToPort = GlobalVar.SystemData.getPort(parentPort.getConnInfo().getConnectedToName());
				Pim pim = GlobalVar.SystemData.getPim(parentPort);
				
				ico = ((Subport)( ((GroupMember) source).getMemberObject())).getIcon(false, parentPort, connToPort, pim);
			}
		}	
		else if (source instanceof Subport)
		{
			Subport subport = (Subport) source;
			Port parentPort = GlobalVar.SystemData.getPort(subport.getParent());
			Port connToPort = GlobalVar.SystemData.getPort(parentPort.getConnInfo().getConnectedToName());
			Pim pim = GlobalVar.SystemData.getPim(parentPort);
			
			ico = ((Subport) source).getIcon(false, parentPort, connToPort, pim);
		}
		
		if (ico == null)
			return null;
		
		return ImageClass.scaleImage(ico, scale);
	}

	/**
	 * Wraps action under a new name and icon. The forwarded ActionEvent keeps only the source, id
	 * and command, so the modifiers and timestamp of the original event are not passed on.
	 */
	public Action bind(String name, Action action, ImageIcon icon)
	{		
		return new AbstractAction(name, icon)
	    {
			private static final long serialVersionUID = 1L;

			public void actionPerformed (ActionEvent e)
			{ 
				// Forward a copy of the event to the wrapped action
				action.actionPerformed(new ActionEvent(e.getSource(), e.getID(), e.getActionCommand()));
			}
	    };
	}
	
	public BaseObject getSource()
	{
		return source;
	}

	/**
	 * Height includes 2 extra unscaled pixels. For example, scale 1.5 gives 300 by 24.
	 */
	public Dimension getMySize() 
	{
		return new Dimension((int) (size.width*scale), (int) ((size.height+2)*scale));
	}
	
	public Point getMyLocation() 
	{
		return this.getLocation();
	}

	/**
	 * Handles objects dropped on this row. Rows from the same container are moved to this row's
	 * position + adjust + i, with one revise command each, so position 3 dropped below with two
	 * rows gives 4 and 5. Other objects become new members at position + 1 and are sent in one add
	 * command. Rows from another container are ignored. drop_objects must be non-empty for member
	 * sources, since get(0) is read. Non-row items must be BaseObjects. The method returns true on
	 * every call.
	 */
	public boolean DropObject(Point pt, ArrayList<Object> drop_objects)
	{
		// A drop point below this row's top y places the moved rows after it.
		int adjust = 0;
		if (pt.y > location.y)
			adjust = 1;
		
		if (source instanceof IngressMember)
		{
			ArrayList<IngressMember> nmembers = new ArrayList<IngressMember>();
			
			for (int i=0;i<drop_objects.size();i++)
			{
				if (drop_objects.get(i) instanceof ContainerEntry)
				{
					Object member = ((ContainerEntry) drop_objects.get(i)).getSource();
					if ((member instanceof IngressMember) && (((IngressMember) member).getIngressId() == ((IngressMember) source).getIngressId()))
					{
						IngressMember im = (IngressMember) member;
						im.setPosition(((IngressMember) source).getPosition() + adjust + i);
						IngressReviseMemberCmd cmd = new IngressReviseMemberCmd(GlobalVar.packetManagerPanel, false, false);
						cmd.execute(GlobalVar.serverHandle, im, false);
					}
				}
				else
				{
					BaseObject bobj = (BaseObject) drop_objects.get(i);
					
					nmembers.add(new IngressMember(((IngressMember) source).getIngressId(), bobj.getObjectId(), bobj.getObjectType(), position + 1));
				}
			}
			
			// The add command runs only when the first dropped object is not a row. Whether to add
			// is judged from that first element alone.
			if (!(drop_objects.get(0) instanceof ContainerEntry))
			{
				IngressAddMemberCmd cmd = new IngressAddMemberCmd(false);
				cmd.execute(GlobalVar.serverHandle, nmembers);
			}
		}
		else if (source instanceof FilterMember)
		{
			ArrayList<FilterMember> nmembers = new ArrayList<FilterMember>();
			
			for (int i = 0; i < drop_objects.size(); i++)
			{
				if (drop_objects.get(i) instanceof ContainerEntry)
				{
					Object member = ((ContainerEntry) drop_objects.get(i)).getSource();
					if ((member instanceof FilterMember) && (((FilterMember) member).getFilterId() == ((FilterMember) source).getFilterId()))
					{
						FilterMember im = (FilterMember) member;
						im.setPosition(((FilterMember) source).getPosition() + adjust + i);
						FilterReviseMemberCmd cmd = new FilterReviseMemberCmd(false);
						cmd.execute(GlobalVar.serverHandle, im, false);
					}
				}
				else
				{
					BaseObject bobj = (BaseObject) drop_objects.get(i);
					
					nmembers.add(new FilterMember(((FilterMember) source).getFilterId(), bobj.getObjectId(), bobj.getObjectType(), position + 1));
				}
			}
			
			if (!(drop_objects.get(0) instanceof ContainerEntry))
			{
				FilterAddMemberCmd cmd = new FilterAddMemberCmd(false);
				cmd.execute(GlobalVar.serverHandle, nmembers);
			}
		}
		else if (source instanceof EgressMember)
		{
			ArrayList<EgressMember> nmembers = new ArrayList<EgressMember>();
			
			for (int i=0;i<drop_objects.size();i++)
			{
				if (drop_objects.get(i) instanceof ContainerEntry)
				{
					Object member = ((ContainerEntry) drop_objects.get(i)).getSource();
					if ((member instanceof EgressMember) && (((EgressMember) member).getEgressId() == ((EgressMember) source).getEgressId()))
					{
						EgressMember im = (EgressMember) member;
						im.setPosition(((EgressMember) source).getPosition() + adjust + i);
						EgressReviseMemberCmd cmd = new EgressReviseMemberCmd(false);
						cmd.execute(GlobalVar.serverHandle, im, false);
					}
				}
				else
				{
					BaseObject bobj = (BaseObject) drop_objects.get(i);
					
					nmembers.add(new EgressMember(((EgressMember) source).getEgressId(), bobj.getObjectId(), bobj.getObjectType(), position + 1));
				}
			}
			
			if (!(drop_objects.get(0) instanceof ContainerEntry))
			{
				EgressAddMemberCmd cmd = new EgressAddMemberCmd(false);
				cmd.execute(GlobalVar.serverHandle, nmembers);
			}
		}
		else if (source instanceof GroupMember)
		{
			// Group additions are gathered in a CopyOnWriteArrayList for GroupAddMemberCmd, where
			// the other branches use ArrayList.
			CopyOnWriteArrayList<GroupMember> nmembers = new CopyOnWriteArrayList<GroupMember>();
			
			for (int i=0;i<drop_objects.size();i++)
			{
				if (drop_objects.get(i) instanceof ContainerEntry)
				{
					BaseObject member = ((ContainerEntry) drop_objects.get(i)).getSource();
					
					if ((member instanceof GroupMember) && (((GroupMember) member).getGroupId() == ((GroupMember) source).getGroupId()))
					{
						GroupMember im = (GroupMember) member;
						im.setPosition(((GroupMember) source).getPosition() + adjust + i);
						GroupReviseMemberCmd cmd = new GroupReviseMemberCmd(false);
						cmd.execute(GlobalVar.serverHandle, im, false);
					}
				}
				else
				{
					BaseObject bobj = (BaseObject) drop_objects.get(i);
					
					nmembers.add(new GroupMember(((GroupMember) source).getGroupId(),  bobj.getObjectId(), bobj.getObjectType(), position + 1));
				}
			}
			
			if (!(drop_objects.get(0) instanceof ContainerEntry))
			{
				GroupAddMemberCmd cmd = new GroupAddMemberCmd(false);
				cmd.execute(GlobalVar.serverHandle, nmembers);
			}
		}		
		
		return true;
	}
	
	public boolean isSelected()
	{
		return this.selected;
	}
	
	/**
	 * Repaints so the dashed selection outline appears or disappears at once.
	 */
	public void setSelected(boolean s)
	{
		selected  = s;
		repaint();
	}
	
	/**
	 * Tests screen coordinates with exclusive bounds against the scaled size.
	 * getLocationOnScreen throws unless the component is showing.
	 */
	public boolean hit(Point p)
	{
		// With the component at screen (100, 50) and scale 1, x from 101 to 299 and y from 51 to
		// 65 count as hits.
		if ((p.x > this.getLocationOnScreen().x) && (p.x < this.getLocationOnScreen().x + getMySize().width) &&
			(p.y > this.getLocationOnScreen().y) && (p.y < this.getLocationOnScreen().y + getMySize().height))
			return true;
				
		return false;
	}
		
    /**
     * Without Ctrl, the parent clears its selection before this row toggles, so a plain click acts
     * as single selection. A right click also opens a popup for a copy of the parent's selected
     * objects, unless the source is a port or subport mapped to a device port. The menu is shown
     * only when canCreate allows it.
     */
    @Override
	public void mouseClicked(MouseEvent e) 
    {	
    	if (!GlobalVar.ctrl_down)
    		((PacketMemberRenderer) getParent()).unselectAll();

		sx = e.getX();
		sy = e.getY();
    	this.selected = !this.selected;
    	repaint();
    	
		if (((e.getModifiers() & java.awt.event.InputEvent.BUTTON3_MASK) == java.awt.event.InputEvent.BUTTON3_MASK))
		{	
			// Only Spawn popup menu if we're not on a mapped device port
			if ((!(getSource() instanceof Port) || !((Port) getSource()).isMappedToDevicePort()) &&
				(!(getSource() instanceof Subport) || !((Subport) getSource()).isMappedToDevicePort()))
			{				
				CustomPopupMenu menu = null;
				
				menu = new CustomPopupMenu(e.getSource(), new ArrayList<BaseObject>(((PacketMemberRenderer) getParent()).getSelected()), getSource());
				
				if (menu.canCreate())
					menu.show(e.getComponent(), e.getX(), e.getY());				
			}
		}
	}

	/**
	 * Records the press point before any drag begins.
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		sx = e.getX();
		sy = e.getY();
	}

	/**
	 * Finishes a right-button association only if one was started. A row under the pointer ends
	 * the association on that row, and any other sub-component cancels it. With nothing under the
	 * pointer, a PacketMemberRenderer found by the parent ends it there, and anything else cancels
	 * it. associate is cleared on every path through this block.
	 */
	public void mouseReleased(MouseEvent e) 
	{
		if (associate)
		{
			Object pmr = null; 

			pmr = ((PacketMemberRenderer) getParent()).getSubCmpAt(e.getLocationOnScreen());
			
			if (pmr != null)
			{
				if (pmr instanceof ContainerEntry)
					((PacketMemberRenderer) getParent()).setAssociateEnded((ContainerEntry) pmr);
				else
					((PacketMemberRenderer) getParent()).setAssociateCancelled();
			}
			else
			{
				pmr = ((PacketMemberRenderer) getParent()).getParentCmpAt(e.getLocationOnScreen());
				
				if (pmr instanceof PacketMemberRenderer)
				{				
					((PacketMemberRenderer) getParent()).setAssociateEnded((PacketMemberRenderer) pmr);
				}
				else
				{				
					((PacketMemberRenderer) getParent()).setAssociateCancelled();
				}
			}
			
			associate = false;
		}
	}
	
	/**
	 * Grabbing focus here is what lets keyPressed receive the Delete key while the pointer is over
	 * the row. Entering with the right button held, and with circuit security bit 2 granted, marks
	 * an association in progress.
	 */
	@Override
	public void mouseEntered(MouseEvent e) 
	{
		highlight = true;
		grabFocus();
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		
		if (((e.getModifiers() & java.awt.event.InputEvent.BUTTON3_MASK) == java.awt.event.InputEvent.BUTTON3_MASK) &&
			(GlobalVar.userSecurity.checkCircuitSecurityBit(2)))
			associate = true;
		
		repaint();
	}

	/**
	 * Leaving the row with the right button held, and with security bit 2 granted, tells the
	 * parent an association started from this row at the exit point on screen. mouseReleased later
	 * ends or cancels it.
	 */
	@Override
	public void mouseExited(MouseEvent e) 
	{
		highlight = false;
		repaint();
				
		if (((e.getModifiers() & java.awt.event.InputEvent.BUTTON3_MASK) == java.awt.event.InputEvent.BUTTON3_MASK) &&
			(GlobalVar.userSecurity.checkCircuitSecurityBit(2)))
		{
			((PacketMemberRenderer) getParent()).setAssociateStarted(e.getLocationOnScreen(), this);
			associate = true;
		}

		e.consume();
	}

	/**
	 * A drag without the right button updates the selection the same way a click does and then
	 * starts a COPY export through the transfer handler, without a repaint here. A right-button
	 * drag shows a resize cursor and is forwarded to the parent, which follows the association
	 * line.
	 */
	public void mouseDragged(MouseEvent e)
	{
		if (((e.getModifiers() & java.awt.event.InputEvent.BUTTON3_MASK) != java.awt.event.InputEvent.BUTTON3_MASK))
		{
			if (!GlobalVar.ctrl_down)
	    		((PacketMemberRenderer) getParent()).unselectAll();
			
	    	this.selected = !this.selected;
			th.exportAsDrag(this, e, TransferHandler.COPY);
		}
		else
		{
		    setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));

			((PacketMemberRenderer) getParent()).mouseDragged(e);
		}
			
		e.consume();	
	}

	public void mouseMoved(MouseEvent e)
	{

	}

	@Override
	public void keyTyped(KeyEvent e) 
	{

	}
	
	/**
	 * The Ctrl and Alt branches have no cases, so those key combinations do nothing. With no
	 * modifier, Delete removes the parent's selected members when there are any, and the selection
	 * is cleared in both cases. Other keys are ignored.
	 */
	public void keyPressed(KeyEvent e) 
	{
		if (GlobalVar.ctrl_down)
		{
			switch(e.getKeyCode())
			{

			}
		}
		else if (e.isAltDown())
		{
			switch(e.getKeyCode())
			{

			}			
		}
		else
		{
			// The selection comes from the parent renderer, so it can include rows other than this
			// one.
			ArrayList<BaseObject> selected_members = ((PacketMemberRenderer) getParent()).getSelected();
			
			switch(e.getKeyCode())
			{
				case KeyEvent.VK_DELETE:
				{
					if (selected_members.size() > 0)
					{
						PacketActions.RemoveSelectedAction act = new PacketActions.RemoveSelectedAction(selected_members);
						act.execute();
					}
					((PacketMemberRenderer) getParent()).unselectAll();
					break;
				}
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) 
	{


	}
}
