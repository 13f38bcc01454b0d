/*
 * Draws each port tree row with the default renderer's text and colours, then switches to a bold
 * font and picks an icon from the row's BaseObject by its object type. Several icons need related
 * data, so each paint looks up ports, PIMs and device members in GlobalVar.SystemData.
 */
package main.gui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalFont;
import main.global.GlobalVar;

import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.DpiProtocol;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Subport;
import project.api.data.Switch;
import project.api.data.XSLTrunk;

/**
 * A <code>TreeCellRenderer</code> that shows the icon matching the type
 * of the node's <code>BaseObject</code>.
 */
public class PortTreeRenderer extends DefaultTreeCellRenderer {

    /** Sets the font and initializes default properties. */
    public PortTreeRenderer() {
        super();
        setFont(GlobalFont.plain);
    }

    /**
     * Returns the TreeCellRenderer component to use for rendering the cell for this value.
     *
     * Since this class extends DefaultTreeCellRenderer, this method delegates its rendering to
     * <code>super.getTreeCellRendererComponent()</code>.
     *
     * If userObject is a BaseObject, the icon is chosen by its object type; string
     * user objects keep the default rendering.
     */
    @Override
    public Component getTreeCellRendererComponent(JTree jt, Object value, boolean isSelected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {

        super.getTreeCellRendererComponent(jt, value, isSelected, expanded, leaf, row, hasFocus);

        // Bold is set on every call, so the plain font set in the constructor is replaced as soon
        // as any cell is drawn.
        setFont(GlobalFont.bold);

        BaseTreeNode node = (BaseTreeNode) value;

        Object Obj = node.getUserObject();

        BaseObject obj = null;

        // Any user object whose class is not exactly String is cast to BaseObject. A String, such
        // as the root label, keeps the default icon.
        if (!Obj.getClass().equals(String.class)) {
            obj = (BaseObject) Obj;
        }

        if (obj != null) {
            // Object types with no case here keep the icon chosen by the default renderer.
            switch (obj.getObjectType()) {
                case BaseObject.OBJ_TYPE_SWITCH:
                    Switch swi = (Switch) obj;
                    setIcon(swi.getIcon());
                    // Only switch rows reset the foreground; other rows keep the colour the
                    // default renderer gave them.
                    setForeground(ConnectConstants.I_COLOR_NORMAL);
                    break;
                case BaseObject.OBJ_TYPE_PORT:
                    Port port = (Port) obj;
                    Pim pim = GlobalVar.SystemData.getPim(port);
                    // The last argument tells the port whether it is being drawn inside a
                    // SystemTree.
                    setIcon(port.getIcon(false, pim, jt instanceof SystemTree));
                    break;
                case BaseObject.OBJ_TYPE_SUBPORT:
                    Subport subport = (Subport) obj;
                    // The subport icon depends on its parent port and on the port that parent is
                    // connected to, found by the connected-to name.
                    Port port1 = GlobalVar.SystemData.getPort(subport.getParent());
                    Port connToPort = GlobalVar.SystemData.getPort(port1.getConnInfo().getConnectedToName());
                    Pim pim1 = GlobalVar.SystemData.getPim(port1);
                    setIcon(subport.getIcon(false, port1, connToPort, pim1));
                    break;
                case BaseObject.OBJ_TYPE_RULE:
                    // Rule and xSL trunk icons are told whether the current user's security level
                    // is exactly "Administrator".
                    setIcon(((Rule) obj).getIcon(GlobalVar.currentUser.getSecurityLevel().equals("Administrator")));
                    break;
                case BaseObject.OBJ_TYPE_DPI_PROTOCOL:
                    setIcon(((DpiProtocol) obj).getIcon());
                    break;
                case BaseObject.OBJ_TYPE_XSLTRUNK:
                    setIcon(((XSLTrunk) obj).getIcon(GlobalVar.currentUser.getSecurityLevel().equals("Administrator")));
                    break;
                case BaseObject.OBJ_TYPE_DEVICE:
                    setIcon(((Device) obj).getIcon());
                    break;
                case BaseObject.OBJ_TYPE_DEVICE_MEMBER: {
                    DeviceMember dm = (DeviceMember) obj;
                    BaseObject o = null;
                    // An unmapped member passes null. A mapped one is resolved as a port when its
                    // member type is port, and otherwise as a subport.
                    if (dm.isMapped()) {
                        if (dm.getMemberType() == BaseObject.OBJ_TYPE_PORT) {
                            o = GlobalVar.SystemData.getPort(dm.getMemberId());
                        } else {
                            o = GlobalVar.SystemData.getSubport(dm.getMemberId());
                        }
                    }
                    setIcon(dm.getIcon(o, GlobalVar.SystemData));
                    break;
                }
            }
        }
        return this;
    }
}
