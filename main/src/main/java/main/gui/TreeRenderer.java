/*
 * Draws each tree cell in bold Tahoma and picks its icon from the node's user object, branching on
 * getObjectType. String user objects keep the default icon from the superclass. Port and subport
 * icons need lookups in GlobalVar.SystemData: subport to parent port, parent port to the port it
 * connects to, and port to its PIM. Member objects (filter, group, ingress, egress and domain
 * members) take their icon from the wrapped member, and switches also set the text colour from a
 * status bit. The renderer returns itself, so one instance paints every cell.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;
import project.api.data.DomainMember;
import project.api.data.DpiProtocol;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Subport;
import project.api.data.Switch;

public class TreeRenderer extends DefaultTreeCellRenderer
{
    /**
     * The plain font is applied only in the constructor; every rendered cell then switches to
     * bold.
     */
    Font plain;
    Font bold;
    Font curFont;
    Color ConnectColor = Color.green;
    Color AlarmedColor = Color.red;
    Color NormalColor = Color.BLACK;
    BaseTree baseTree;
    BaseTreeModel model;
            
    public TreeRenderer()
    {
        super();

        plain = new Font("Tahoma", Font.PLAIN, 11);
        bold = new Font("Tahoma", Font.BOLD, 11);

        setFont(plain);
    }

    @Override
    public Dimension  getPreferredSize()
    {
        return super.getPreferredSize();
    }

    @Override
    public Component getTreeCellRendererComponent(JTree jt, Object value, 
                                                boolean isSelected, boolean expanded, 
                                                boolean leaf, int row, boolean hasFocus)
    {
        // The superclass sets the text, the selection colours and the default leaf or folder icon.
        // The icon and foreground are set after this call, so the call would overwrite them if the
        // order were reversed.
        super.getTreeCellRendererComponent(jt, value, isSelected, expanded, leaf, row, hasFocus);

        setFont(bold);

        BaseTreeNode node = (BaseTreeNode)value;
        Object Obj = node.getUserObject();
        BaseObject obj = null;
        // Any user object that is not exactly a String is cast to BaseObject; for a String, obj
        // stays null and the default icon set by the superclass is used.
        if (!Obj.getClass().equals(String.class))
            obj = (BaseObject)Obj;
        
        if (obj != null) {
            // The subport icon needs three lookups. The parent name gives the port, that port's
            // connection info gives the connected port by name, and the port gives its PIM.
            if (obj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) {
                Subport subport = (Subport)obj;
                Port port = GlobalVar.SystemData.getPort(subport.getParent());
                Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
                Pim pim = GlobalVar.SystemData.getPim(port);
                setIcon(subport.getIcon(false,port,connToPort,pim));
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                Port port = (Port)obj;
                Pim pim = GlobalVar.SystemData.getPim(port);
                // The third argument is true only when this renderer paints a SystemTree, so the
                // same port can look different in other trees.
                setIcon(port.getIcon(false,pim, jt instanceof SystemTree));
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_CHASSIS) {
                setIcon(GlobalImages.chassis16);
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_FILTER) {
                setIcon(((Filter)obj).getIcon());
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_FILTER_MEMBER &&
                     ((FilterMember)obj).getMemberObject() instanceof Rule) {
                // The rule icon depends on whether the current user's security level is exactly
                // "Administrator".
                setIcon(((Rule)((FilterMember)obj).getMemberObject()).getIcon(GlobalVar.currentUser.getSecurityLevel().equals("Administrator")));
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_RULE) {
                setIcon(((Rule)obj).getIcon(GlobalVar.currentUser.getSecurityLevel().equals("Administrator")));
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_GROUP) {
                setIcon(((Group)obj).getIcon());
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_GROUP_MEMBER) {
                // Only port and subport members get a custom icon here; other group members keep
                // the default.
                if (((GroupMember)obj).getMemberObject() instanceof Port) {
                    Port port = (Port)((GroupMember)obj).getMemberObject();
                    Pim pim = GlobalVar.SystemData.getPim(port);
                    setIcon(port.getIcon(false,pim, jt instanceof SystemTree));
                } else if (((GroupMember)obj).getMemberObject() instanceof Subport) {
                    Subport subport = (Subport)((GroupMember)obj).getMemberObject();
                    Port port = GlobalVar.SystemData.getPort(subport.getParent());
                    Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
                    Pim pim = GlobalVar.SystemData.getPim(port);
                    setIcon(subport.getIcon(false,port,connToPort,pim));
                }
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_SWITCH) {
                Switch swi = (Switch)obj;
                setIcon(swi.getIcon());
                // Status bit 2 marks the switch as alarmed
                if((swi.getStatusMask(false) & 2) == 2)
                    setForeground(ConnectConstants.I_COLOR_ALARMED);
                else
                    setForeground(ConnectConstants.I_COLOR_NORMAL);
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_PIM) {
                setIcon(((Pim)obj).getIcon());
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_INGRESS) {
                setIcon(((Ingress)obj).getIcon());
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_INGRESS_MEMBER) {
                // Ingress, egress and domain members use the two-argument port getIcon, without
                // the SystemTree flag that group members pass.
                if (((IngressMember)obj).getMemberObject() instanceof Port) {
                    Port port = (Port)((IngressMember)obj).getMemberObject();
                    Pim pim = GlobalVar.SystemData.getPim(port);
                    setIcon(((Port)((IngressMember)obj).getMemberObject()).getIcon(false,pim));
                } else if (((IngressMember)obj).getMemberObject() instanceof Subport) {
                    Subport subport = (Subport)((IngressMember)obj).getMemberObject();
                    Port port = GlobalVar.SystemData.getPort(subport.getParent());
                    Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
                    Pim pim = GlobalVar.SystemData.getPim(port);
                    setIcon(subport.getIcon(false,port,connToPort,pim));
                }
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_DPI_PROTOCOL) {
                setIcon(((DpiProtocol)obj).getIcon());
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_EGRESS) {
                setIcon(((Egress)obj).getIcon());
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_EGRESS_MEMBER) {
                if (((EgressMember)obj).getMemberObject() instanceof Port) {
                    Port port = (Port)((EgressMember)obj).getMemberObject();
                    Pim pim = GlobalVar.SystemData.getPim(port);
                    setIcon(((Port)((EgressMember)obj).getMemberObject()).getIcon(false,pim));
                } else if (((EgressMember)obj).getMemberObject() instanceof Subport) {
                    Subport subport = (Subport)((EgressMember)obj).getMemberObject();
                    Port port = GlobalVar.SystemData.getPort(subport.getParent());
                    Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
                    Pim pim = GlobalVar.SystemData.getPim(port);
                    setIcon(subport.getIcon(false,port,connToPort,pim));
                }
            }
            else if (obj.getObjectType() == BaseObject.OBJ_TYPE_DOMAIN_MEMBER) {
                if (((DomainMember)obj).getMemberObject() instanceof Port) {
                    Port port = (Port)((DomainMember)obj).getMemberObject();
                    Pim pim = GlobalVar.SystemData.getPim(port);
                    setIcon(((Port)((DomainMember)obj).getMemberObject()).getIcon(false,pim));
                } else if (((DomainMember)obj).getMemberObject() instanceof Subport) {
                    Subport subport = (Subport)((DomainMember)obj).getMemberObject();
                    Port port = GlobalVar.SystemData.getPort(subport.getParent());
                    Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
                    Pim pim = GlobalVar.SystemData.getPim(port);
                    setIcon(subport.getIcon(false,port,connToPort,pim));
                } else if (((DomainMember)obj).getMemberObject() instanceof Filter) {
                    setIcon(((Filter)((DomainMember)obj).getMemberObject()).getIcon());
                } else if (((DomainMember)obj).getMemberObject() instanceof Rule) {
                    setIcon(((Rule)((DomainMember)obj).getMemberObject()).getIcon(GlobalVar.currentUser.getSecurityLevel().equals("Administrator")));
                } else if (((DomainMember)obj).getMemberObject() instanceof DpiProtocol) {
                    setIcon(((DpiProtocol)((DomainMember)obj).getMemberObject()).getIcon());
                }
            }
        }

        // Every field used in painting is set again on each call, because this single component is
        // reused for all rows.
        return this;
    }
}
