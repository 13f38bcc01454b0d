/*
 * Renders each probe-member tree row by painting it by hand. getTreeCellRendererComponent reads
 * the Port inside the node's ProbeMember and stores its icon, its name and a connected flag in
 * fields, and paintComponent reads those fields afterwards. Painting fills the whole cell with the
 * background. It then draws either a utilization column followed by the icon and name, or only the
 * icon and name. Because a single instance serves every row, the fields only match a row when it
 * is painted straight after being configured.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.TextLayout;
import java.awt.geom.RoundRectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Probe;
import project.api.data.ProbeMember;
import project.api.data.Subport;

public class ProbeMemberTreeObjectRenderer extends DefaultTreeCellRenderer {
    
    Font plain = new Font("Tahoma",Font.BOLD,11);
    Font italic = new Font("Tahoma",Font.BOLD | Font.ITALIC,11);
    Font curFont;
    Color ConnectColor = Color.green;
    Color AlarmedColor = Color.red;
    Color NormalColor = Color.BLACK;
    Color DarkGreenColor = new Color(34,139,34);
    
    private String text = "";
    private ImageIcon icon = null;
    private boolean isSelected = false;
    private Probe probe = null;
    ProbeMember pm;
    boolean isConnected = false;
    JTree myTree = null;
    public ProbeMemberTreeObjectRenderer() {
        super();
        setFont(plain);
    }
    
    @Override
    public Component getTreeCellRendererComponent(JTree tree,
                                       Object value,
                                       boolean sel,
                                       boolean expanded,
                                       boolean leaf,
                                       int row,
                                       boolean hasFocus) {
        // Reset the per-row state so that a row without a port does not keep the previous row's
        // text, icon or member.
        setMyText("");
        setMyIcon(null);
        pm = null;
        myTree = tree;    
        setSelected(sel);
        
        // Assumes every node is a BaseTreeNode, and that each non-root node holds a ProbeMember
        // whose member object is a Port; any other object throws ClassCastException.
        BaseTreeNode node = ((BaseTreeNode)value);
        if(node != null) {
            if(!node.isRoot()) {           
                Port port = (Port)((ProbeMember)node.getUserObject()).getMemberObject();
                
                // Ports of type OBJ_TYPE_BASE_OBJECT leave pm, icon and text unset, so painting
                // takes the else branch and draws nothing over the background.
                if(port.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
                    Pim pim = GlobalVar.SystemData.getPim(port);
                    
                    setMyIcon(port.getIcon(false, pim));
                    setMyText(port.getObjectName());
               
                    // For xSL ports, a non-empty connected-to name or XSL use counts as connected;
                    // other ports also check the packet flags and the flags on subport 0.
                    if(port.isxSL()) {
                        isConnected = (!port.getConnInfo().getConnectedToName().isEmpty() || port.isXSLInUse());
                    } else {
                        Subport sp = port.getSubport(0);
                    
                        isConnected = (port.isConnected() || port.isPacketConnected() || port.isXSLInUse() ||
                                   sp.isConnected() || sp.isPacketConnected());
                    }
                                                                                   
                    pm = (ProbeMember)node.getUserObject();                             
                } // END: if
            } // END: if
        }
        
       
        // The superclass still sets up its label, but paintComponent fills over whatever the label
        // draws.
        Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);         
        
        return c;
    }
    
    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
                 
        // Rows with a member stretch to the full tree width so the filled background spans the
        // whole row; other rows keep the label's natural size.
        if(pm != null) { 
            d.width = myTree.getWidth();       
        } 
  
        return(d);
    }
    
    /**
     * The probe chooses the paint layout: a null or inactive probe gives only the icon and name.
     */
    public void setProbe(Probe p) { probe = p; }
    
    private void setMyText(String t) {
        text = t;
    }
    
    private void setMyIcon(ImageIcon i) {
        icon = i;
    }
    
    private String getMyText() {
        return text;
    }
    
    private ImageIcon getMyIcon() {
        return icon;
    }
    
    private void setSelected(boolean val) {
        isSelected = val;
    }
    
    private boolean isSelected() {
        return isSelected;
    }
    
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        setSize(getWidth(), getHeight());

        // Arc sizes of zero make this a plain rectangle covering the entire cell.
        RoundRectangle2D r3 = new RoundRectangle2D.Float(0, 0, getWidth(), getHeight(), 0, 0);  

        g2.setPaint(isSelected()  ? getBackgroundSelectionColor() : getBackground());
        g2.fill(r3); 
               
        text = getMyText();
        icon = getMyIcon();
        
        // The utilization column is drawn only when an active probe is set and the row has a
        // member.
        if(probe != null && probe.isActive() && pm != null) { 
            // A connected member that is collecting is drawn in dark green italics; anything else
            // uses the foreground colour in the plain font.
            if(pm.isCollecting() && isConnected) {
                g2.setPaint(DarkGreenColor);
                setFont(italic);
            } else {
                g2.setPaint(getForeground());
                setFont(plain);
            }
            
            // A utilization of -1 shows as "----". For example, a value of 42 on a connected port
            // draws "42%" at x=2 with baseline 12.
            if(pm.getUtilization() != -1 && isConnected) {
                TextLayout layout = new TextLayout(pm.getUtilization() + "%", getFont(), g2.getFontRenderContext());
                layout.draw(g2, 2, 12);                 
            } else {
                TextLayout layout = new TextLayout("----", getFont(), g2.getFontRenderContext());
                layout.draw(g2, 2, 12);                
            }
                 
            // The icon starts at x=40 to leave room for the percentage, and the name follows at
            // x=60. No icon means no name is drawn.
            if(icon != null) {
                g2.drawImage(icon.getImage(), 40, 0, this);  
                
                if(!text.isEmpty()) {
            
                    TextLayout layout = new TextLayout(text, getFont(), g2.getFontRenderContext());
                    layout.draw(g2, 60, 12); 
                }
            
            } // END: if          
        } else {
            // Without the utilization column, the icon sits at x=2 and the name at x=24.
            if(icon != null) {
                g2.setPaint(getForeground());
                setFont(plain);
                g2.drawImage(icon.getImage(), 2, 0, this);  
                
                if(!text.isEmpty()) {            
                    TextLayout layout = new TextLayout(text, getFont(), g2.getFontRenderContext());
                    layout.draw(g2, 24, 12); 
                }  
            } // END: if   
        } // END: if-else
        
        
    }
}
