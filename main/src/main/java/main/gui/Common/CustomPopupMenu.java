/*
 * Turns a right-clicked object into a filled popup menu by handing the target to a builder class
 * chosen by its numeric type code. Each constructor stores the source, the selection, the target
 * and the debug flag, then calls buildPopupMenu. buildPopupMenu takes the builder's list of
 * entries and turns each one into a popup item in list order. canCreate checks the same target
 * type code against its own list and does not read entries.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.Domain;
import project.api.data.DomainMember;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.PacketDef;
import project.api.data.PacketMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Stream;
import project.api.data.StreamMember;
import project.api.data.Subport;
import project.api.data.Switch;
import project.api.data.XSLTrunk;

/**
 * Chooses the menu entries by the numeric object type of the target and copies them into this
 * popup; type codes with no case produce an empty menu.
 */
public class CustomPopupMenu extends JPopupMenu
{
  /**
   * Placeholder until a constructor replaces it; buildPopupMenu switches on this object's type.
   */
  BaseObject target = new BaseObject();
  /**
   * Only the single-object constructor adds the target here. The multi-selection form appends s
   * and keeps f separate, so f is not required to be in this list.
   */
  ArrayList selected = new ArrayList<BaseObject>();
  /**
   * The -1 is never passed to a builder, because every constructor path overwrites it before
   * buildPopupMenu runs.
   */
  Object source_type = -1;
  /**
   * A raw list because builders return a mix of Action, JSeparator and JMenuItem objects. It is
   * replaced by the builder's list and stays empty for the IFC folder and for any code without a
   * case.
   */
  ArrayList entries = new ArrayList<Object>();
  /**
   * Forwarded to seven builders only: domain member, port, group member, subport, egress member,
   * ingress member and packet member. Every other builder ignores it.
   */
  boolean isDebug = false;

  /**
   * Defaults the debug flag to false and lets the four-argument constructor do all the work.
   */
  public CustomPopupMenu(Object sor, BaseObject bo)
  {
    this(sor, bo, false);
  }

  /**
   * Single-object form: the object is both the whole selection and the target.
   */
  public CustomPopupMenu(Object sor, BaseObject bo, boolean isDb)
  {
    source_type = sor;
    selected.add(bo);
    target = bo;
    isDebug = isDb;
    // Must come after the four assignments, since the builders read source_type, selected, target
    // and isDebug. The popup is already filled when the constructor returns.
    buildPopupMenu();
  }

  public CustomPopupMenu(Object sor, ArrayList<BaseObject> s, BaseObject f)
  {
    this(sor, s, f, false);
  }

  /**
   * Multi-selection form: the selection is copied, and the target f decides which menu is built.
   */
  public CustomPopupMenu(Object sor, ArrayList<BaseObject> s, BaseObject f, boolean isDb)
  {
    source_type = sor;
    // ArrayList.addAll copies the element references, so adding or removing items in s later does
    // not change this menu's selection.
    selected.addAll(s);
    target = f;
    isDebug = isDb;
    buildPopupMenu();
  }

  /**
   * Runs once per constructor. Each call appends more items, so calling it again would duplicate
   * every entry.
   */
  private void buildPopupMenu()
  {
    // Each case casts the target to the class its code belongs to, for example 3 to Port and 51 to
    // Subport, so a code and its class must be changed together.
    switch (target.getObjectType())
    {
      case BaseObject.OBJ_TYPE_DOMAIN_MEMBER:
        DomainMemberPopupMenu dm_menu = new DomainMemberPopupMenu(source_type, selected, (DomainMember)target, isDebug);
        entries = dm_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_PORT:
        PortPopupMenu p_menu = new PortPopupMenu(source_type, selected, (Port)target, isDebug);
        entries = p_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_GROUP:
        GroupPopupMenu g_menu = new GroupPopupMenu(source_type, selected, (Group)target);
        entries = g_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_GROUP_MEMBER:
        GroupMemberPopupMenu gm_menu = new GroupMemberPopupMenu(source_type, selected, (GroupMember)target, isDebug);
        entries = gm_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_SUBPORT:
        SubportPopupMenu s_menu = new SubportPopupMenu(source_type, selected, (Subport)target, isDebug);
        entries = s_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_DOMAIN:
        DomainPopupMenu d_menu = new DomainPopupMenu(source_type, selected, (Domain)target);
        entries = d_menu.getEntries();
        break;
      // The system builder receives no source, selection or target, so its entries are the same
      // whatever is selected.
      case BaseObject.OBJ_TYPE_SYSTEM:
        SystemPopupMenu sys_menu = new SystemPopupMenu();
        entries = sys_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_XSLTRUNK:
        XslTrunkPopupMenu x_menu = new XslTrunkPopupMenu(source_type, selected, (XSLTrunk)target);
        entries = x_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_EGRESS:
        EgressPopupMenu e_menu = new EgressPopupMenu(source_type, selected, (Egress)target);
        entries = e_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_EGRESS_MEMBER:
        EgressMemberPopupMenu em_menu = new EgressMemberPopupMenu(source_type, selected, (EgressMember)target, isDebug);
        entries = em_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_FILTER:
        FilterPopupMenu f_menu = new FilterPopupMenu(source_type, selected, (Filter)target);
        entries = f_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_FILTER_MEMBER:
        FilterMemberPopupMenu fm_menu = new FilterMemberPopupMenu(source_type, selected, (FilterMember)target);
        entries = fm_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_INGRESS:
        IngressPopupMenu i_menu = new IngressPopupMenu(source_type, selected, (Ingress)target);
        entries = i_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_INGRESS_MEMBER:
        IngressMemberPopupMenu im_menu = new IngressMemberPopupMenu(source_type, selected, (IngressMember)target, isDebug);
        entries = im_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_IFC_FOLDER:
        // This menu is built but its entries are never read, so entries stays empty for this type.
        new IfcFolderPopupMenu(source_type);
        break;
      case BaseObject.OBJ_TYPE_CHASSIS:
        // The chassis builder gets the source and target but not the selection, so a
        // multi-selection does not affect its entries.
        ChassisPopupMenu c_menu = new ChassisPopupMenu(source_type, (Chassis)target);
        entries = c_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_PIM:
        BladePopupMenu b_menu = new BladePopupMenu(source_type, selected, (Pim)target);
        entries = b_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_SWITCH:
        SwitchPopupMenu swi_menu = new SwitchPopupMenu(source_type, selected, (Switch)target);
        entries = swi_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_IMPAIRMENT:
        ImpairmentPopupMenu imp_menu = new ImpairmentPopupMenu(source_type, selected, (Impairment)target);
        entries = imp_menu.getEntries();
        break;
      // The MCM code casts to Pim, the same class as the PIM case, but uses a different builder. A
      // Pim whose type code is the MCM code therefore gets the BCSM entries rather than the blade
      // entries.
      case BaseObject.OBJ_TYPE_MCM:
        BCSMPopupMenu bcsm_menu = new BCSMPopupMenu(source_type, selected, (Pim)target);
        entries = bcsm_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_RULE:
        RulePopupMenu r_menu = new RulePopupMenu(source_type, selected, (Rule)target);
        entries = r_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_PACKET_MEMBER:
        PacketMemberPopupMenu pm_menu = new PacketMemberPopupMenu(source_type, selected, (PacketMember)target, isDebug);
        entries = pm_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_PACKET_DEF:
        PacketDefPopupMenu pd_menu = new PacketDefPopupMenu(source_type, selected, (PacketDef)target);
        entries = pd_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_STREAM:
        StreamPopupMenu stream_menu = new StreamPopupMenu(source_type, selected, (Stream)target);
        entries = stream_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_STREAM_MEMBER:
        StreamMemberPopupMenu streammem_menu = new StreamMemberPopupMenu(source_type, selected, (StreamMember)target);
        entries = streammem_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_DEVICE_MEMBER:
        DeviceMemberPopupMenu devmem_menu = new DeviceMemberPopupMenu(source_type, selected, (DeviceMember)target);
        entries = devmem_menu.getEntries();
        break;
      case BaseObject.OBJ_TYPE_DEVICE:
        DevicePopupMenu dev_menu = new DevicePopupMenu(source_type, selected, (Device)target);
        entries = dev_menu.getEntries();
        break;
    }

    // Actions become menu items, separators become real separators, and plain JMenuItems are added
    // as they are; any other entry type is skipped.
    for (int z = 0; z < entries.size(); z++)
    {
      // The Action test comes first, so an entry that is an Action is added through add(Action)
      // even if it is also some other type. For a separator entry, the listed JSeparator instance
      // is not inserted; addSeparator adds a new one in its place.
      if (entries.get(z) instanceof Action)
        add((Action)entries.get(z));
      else if (entries.get(z) instanceof JSeparator)
        addSeparator();
      else if (entries.get(z) instanceof JMenuItem)
        add((JMenuItem)entries.get(z));
    }
  }
  
  /**
   * Returns true for exactly the codes handled in buildPopupMenu except the IFC folder. It looks
   * only at the target's type code, so true does not promise that the builder produced any
   * entries.
   */
  public boolean canCreate()
  {
    // Type codes that canCreate accepts, kept as a list separate from the switch in
    // buildPopupMenu.
    switch (target.getObjectType())
    {
      case BaseObject.OBJ_TYPE_PORT:
      case BaseObject.OBJ_TYPE_GROUP:
      case BaseObject.OBJ_TYPE_XSLTRUNK:
      case BaseObject.OBJ_TYPE_EGRESS:
      case BaseObject.OBJ_TYPE_FILTER:
      case BaseObject.OBJ_TYPE_INGRESS:
      case BaseObject.OBJ_TYPE_IMPAIRMENT:
      case BaseObject.OBJ_TYPE_CHASSIS:
      case BaseObject.OBJ_TYPE_MCM:
      case BaseObject.OBJ_TYPE_PIM:
      case BaseObject.OBJ_TYPE_SWITCH:
      case BaseObject.OBJ_TYPE_RULE:
      case BaseObject.OBJ_TYPE_PACKET_DEF:
      case BaseObject.OBJ_TYPE_STREAM:
      case BaseObject.OBJ_TYPE_SYSTEM:
      case BaseObject.OBJ_TYPE_PACKET_MEMBER:
      case BaseObject.OBJ_TYPE_DOMAIN_MEMBER:
      case BaseObject.OBJ_TYPE_DOMAIN:
      case BaseObject.OBJ_TYPE_DEVICE_MEMBER:
      case BaseObject.OBJ_TYPE_DEVICE:
      case BaseObject.OBJ_TYPE_STREAM_MEMBER:
      case BaseObject.OBJ_TYPE_SUBPORT:
      case BaseObject.OBJ_TYPE_GROUP_MEMBER:
      case BaseObject.OBJ_TYPE_INGRESS_MEMBER:
      case BaseObject.OBJ_TYPE_FILTER_MEMBER:
      case BaseObject.OBJ_TYPE_EGRESS_MEMBER:
        return true;
    }

    // Reached for the IFC folder code and for any code with no case above.
    return false;
  }
}
