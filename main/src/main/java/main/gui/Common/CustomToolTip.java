/*
 * Provides a Swing tooltip that describes an arbitrary object by handing the drawing of its text
 * to a BaseToolTip renderer chosen from the object's runtime type. setToolTip unwraps member
 * wrappers to the object they hold, picks the renderer, and lays out its columns. It runs in the
 * constructor and again at the start of every paint, so the renderer is rebuilt from current data
 * each time. getPreferredSize pads the renderer's size by 20 pixels. paintComponent makes the
 * parent transparent, fills a gradient rectangle with a blue outline, then lets the renderer draw
 * on top.
 */
package main.gui.Common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JToolTip;

import project.api.data.Chassis;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.Domain;
import project.api.data.DomainMember;
import project.api.data.DpiProtocol;
import project.api.data.DpiProtocolEntry;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Fan;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.PacketAssociation;
import project.api.data.PacketDef;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.PowerSupply;
import project.api.data.Probe;
import project.api.data.ProbeMember;
import project.api.data.Rule;
import project.api.data.StickyNote;
import project.api.data.Stream;
import project.api.data.StreamGenerator;
import project.api.data.StreamMember;
import project.api.data.Subport;
import project.api.data.Switch;
import project.api.data.XSLTrunk;

public class CustomToolTip extends JToolTip
{
  /**
   * The object being described; setToolTip overwrites it with the wrapped member object, so
   * getBaseObject returns the unwrapped object from construction on.
   */
  Object bo;
  /**
   * Renderer chosen by setToolTip; it is cleared to null only for a StickyNote, and keeps its
   * previous value when no branch matches.
   */
  public BaseToolTip tip;
  Color base_color;

  public CustomToolTip(Object o)
  {
    // Opaque light blue used as the middle stop of the gradient; the outer stops are derived from
    // it by ColorClass.
    base_color = new Color(184, 207, 229, 255);
    // Swing then paints no background, so the gradient shape from paintComponent is the only fill.
    setOpaque(false);
    bo = o;
    // bo must be assigned first, because setToolTip reads it to choose the renderer.
    setToolTip();
  }

  public Object getBaseObject()
  {
    return bo;
  }

  public String getTipText()
  {
    return tip != null ? tip.getTipText() : "";
  }

  public Dimension getPreferredSize()
  {
    // A zero size is returned for null objects and for objects whose text is empty or contains the
    // data package name. Otherwise padding is added, for example a 180 by 60 renderer gives 200 by
    // 80.
    if (bo == null)
      return new Dimension(0, 0);
    else if ((bo.toString().isEmpty()) || (bo.toString().contains("project.api.data")))
      return new Dimension(0, 0);
    else if (tip != null)
      return new Dimension(tip.getTipWidth() + 20, tip.getTipHeight() + 20);
    else
      return super.getPreferredSize();
  }

  public void paintComponent(Graphics g)
  {
    // Rebuilding here lets an open tooltip follow changes to the object; bo is already unwrapped,
    // so the member branches normally do nothing on this call.
    setToolTip();

    if ((bo.toString().isEmpty()) || (bo.toString().contains("project.api.data")))
    {
      return;
    }
    else if (tip != null)
    {
      // The popup container is made transparent and borderless so only the shape painted below is
      // visible.
      Component parent = getParent();

      if ((parent != null) && ((parent instanceof JComponent)))
      {
        JComponent jparent = (JComponent)parent;
        jparent.setOpaque(false);
        jparent.setBorder(BorderFactory.createEmptyBorder());
      }

      setBorder(BorderFactory.createEmptyBorder());
      Graphics2D g2 = (Graphics2D)g;
      // Arc sizes of zero give square corners; subtracting 1 keeps the outline inside the
      // component bounds.
      Shape r1 = new RoundRectangle2D.Float(0.0F, 0.0F, getPreferredSize().width - 1, getPreferredSize().height - 1, 0.0F, 0.0F);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // The centre is the middle of the component, the radius is width/1.4 and the focus is one
      // third in. For a 200 by 80 tooltip that is centre (100,40), radius about 142.9 and focus
      // (66.7,26.7), with stops brightened, base, then saturated. NO_CYCLE holds the last colour
      // beyond the radius.
      Paint p = new RadialGradientPaint(new Point2D.Double(getWidth() / 2.0D, getHeight() / 2.0D), getWidth() / 1.4F, new Point2D.Double(getWidth() / 3.0D, getHeight() / 3.0D), new float[] { 0.0F, 0.5F, 1.0F }, new Color[] { ColorClass.brighten(base_color, 10), base_color, ColorClass.saturate(base_color, 10) }, MultipleGradientPaint.CycleMethod.NO_CYCLE);
      g2.setPaint(p);
      g2.fill(r1);
      g2.setPaint(Color.BLUE);
      g2.draw(r1);
      // Text is drawn last so it sits on top of the fill and the outline.
      displayToolTip(g2);
    }
  }

  private void setToolTip()
  {
    // Only one level of wrapping is removed, and only for these six member types.
    if ((bo instanceof IngressMember))
    {
      bo = ((IngressMember)bo).getMemberObject();
    }
    else if ((bo instanceof FilterMember))
    {
      bo = ((FilterMember)bo).getMemberObject();
    }
    else if ((bo instanceof EgressMember))
    {
      bo = ((EgressMember)bo).getMemberObject();
    }
    else if ((bo instanceof GroupMember))
    {
      bo = ((GroupMember)bo).getMemberObject();
    }
    else if ((bo instanceof DomainMember))
    {
      bo = ((DomainMember)bo).getMemberObject();

    }
    else if ((bo instanceof ProbeMember))
    {
      bo = ((ProbeMember)bo).getMemberObject();
    }

    // The first matching instanceof wins, so the order of this chain decides which renderer a type
    // that matches several branches gets.
    if ((bo instanceof Port))
      tip = new PortToolTip((Port)bo, null);
    else if ((bo instanceof Subport))
      tip = new SubportToolTip((Subport)bo, null);
    else if ((bo instanceof Ingress))
      tip = new IngressToolTip((Ingress)bo);
    else if ((bo instanceof Egress))
      tip = new EgressToolTip((Egress)bo);
    else if ((bo instanceof Group))
      tip = new GroupToolTip((Group)bo);
    else if ((bo instanceof Filter))
      tip = new FilterToolTip((Filter)bo);
    else if ((bo instanceof Domain))
        tip = new DomainToolTip((Domain)bo);
    else if ((bo instanceof Device))
        tip = new DeviceToolTip((Device)bo);
    else if ((bo instanceof DeviceMember))
        tip = new DeviceMemberToolTip((DeviceMember)bo);
    else if ((bo instanceof DpiProtocol))
        tip = new DpiProtocolToolTip((DpiProtocol)bo);
    else if ((bo instanceof DpiProtocolEntry))
        tip = new DpiProtocolEntryToolTip((DpiProtocolEntry)bo);
    else if ((bo instanceof Rule))
      tip = new RuleToolTip((Rule)bo);
    else if ((bo instanceof XSLTrunk))
      tip = new XSLTrunkToolTip((XSLTrunk)bo);
    else if ((bo instanceof Impairment))
      tip = new ImpairmentToolTip((Impairment)bo);
    else if ((bo instanceof PacketDef))
      tip = new PacketDefToolTip((PacketDef)bo);
    else if ((bo instanceof Stream))
      tip = new StreamToolTip((Stream)bo);
    else if ((bo instanceof Probe))
      tip = new ProbeToolTip((Probe)bo);
    else if ((bo instanceof StreamGenerator))
      tip = new StreamGeneratorToolTip((StreamGenerator)bo);
    else if ((bo instanceof StreamMember))
      tip = new PacketDefToolTip((PacketDef)((StreamMember)bo).getMemberObject());
    else if ((bo instanceof Pim))
    {
      // A Pim reporting isMcm gets the BCSM renderer instead of the plain Pim one.
      if (((Pim)bo).isMcm())
        tip = new BCSMToolTip((Pim)bo);
      else
        tip = new PimToolTip((Pim)bo);
    }
    else if ((bo instanceof PacketAssociation))
      tip = new AssociationToolTip((PacketAssociation)bo);
    else if ((bo instanceof Chassis))
      tip = new ChassisToolTip((Chassis)bo);
    else if ((bo instanceof Switch))
      tip = new SwitchToolTip((Switch)bo);
    else if ((bo instanceof Fan))
      tip = new FanToolTip((Fan)bo);
    else if ((bo instanceof PowerSupply))
      tip = new PowerSupplyToolTip((PowerSupply)bo);
    else if ((bo instanceof StickyNote))
      tip = null;
    else if ((bo != null) && (!bo.toString().isEmpty()))
      tip = new StringToolTip(bo.toString());

    // Columns are set once per rebuild, before getPreferredSize or displayToolTip read the
    // renderer.
    if (tip != null)
      tip.setColumns();
  }

  private void displayToolTip(Graphics2D g2)
  {
    // Called only from paintComponent, after it has checked that tip is not null.
    tip.displayToolTip(g2);
  }
}
