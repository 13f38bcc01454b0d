/*
 * Draws one member of a packet diagram on a canvas and handles the mouse and keyboard input aimed
 * at it. Ports, subports, ingress, egress, filters, groups, impairments, stream generators and
 * device objects become rounded gradient gadgets, while sticky notes are drawn as a translucent
 * note image with wrapped text. The renderer keeps its own unscaled location and size, copied from
 * its PacketMember, and multiplies them by scale whenever it places, sizes or hit-tests itself.
 * Expandable members get one ContainerEntry child per sub-member, rebuilt by populateMembers when
 * the member count changes. Lists of outgoing and incoming association arrows are kept here and
 * repositioned by redrawAssociatons after any move, resize or rescale, while edits such as moves,
 * drops, collapse toggles and note heights go out through command objects run against
 * GlobalVar.serverHandle or through PacketActions and GuiActions objects.
 */
package main.gui.PacketManager;

import ipath.cmds.EgressAddMemberCmd;
import ipath.cmds.FilterAddMemberCmd;
import ipath.cmds.GroupAddMemberCmd;
import ipath.cmds.IngressAddMemberCmd;
import ipath.cmds.PacketReviseMemberCmd;

import java.awt.AlphaComposite;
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
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.TextLayout;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import main.global.GlobalImages;
import main.global.GlobalUtil;
import main.global.GlobalVar;
import main.gui.Common.ColorClass;
import main.gui.Common.CustomPopupMenu;
import main.gui.Common.FontClass;
import main.gui.Common.ImageClass;
import main.gui.GuiActions;
import main.gui.PacketPanel;
import main.gui.SwitchManager.BaseComponent;

import org.apache.commons.lang3.text.WordUtils;

import project.api.constants.GroupConstants;
import project.api.constants.ImpairmentConstants;
import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.PacketAssociation;
import project.api.data.PacketMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Statistics;
import project.api.data.StickyNote;
import project.api.data.Stream;
import project.api.data.StreamGenerator;
import project.api.data.StreamMember;
import project.api.data.Subport;
import project.api.data.System_Data;

/**
 * Swing component for a single packet member. The fields scale, size and location are not declared
 * here, so they come from BaseComponent; size and location hold unscaled design values, and scale
 * is the zoom factor applied when drawing. The parent is cast to CanvasPanel throughout, so an
 * instance must sit directly inside a CanvasPanel before it paints or receives input.
 */
public class PacketMemberRenderer extends BaseComponent implements MouseListener,  MouseMotionListener, KeyListener {
    /**
     * Diagram record behind this gadget: it supplies the wrapped object through getMemberObject,
     * the stored position, size and collapsed flag, and it receives height and collapse changes
     * before they are sent to the server.
     */
    private PacketMember packet_member;
    private Image icon_image;
    private Image multicast_image;
    private Image global_image;
    /**
     * Number of ContainerEntry children created by the last populateMembers call; paintComponent
     * compares it with getMemberCount() on every repaint to decide whether the children must be
     * rebuilt.
     */
    private int member_count;
    private String JobId = "";
    private String Comment = "";

    
    // visual states
    boolean expand = false;
    /**
     * selected draws the selection outline and the selected gradients. highlight is set while the
     * pointer is over the gadget. associate is set while a right-button association drag involves
     * this gadget. lock blocks the move logic in mouseDragged and the position commit in
     * mouseReleased.
     */
    boolean selected = false;
    boolean highlight = false;
    boolean associate = false;
    boolean lock = false;
    boolean partial = false;
    /**
     * One-shot request, set through setRepopulate, that makes the next paintComponent rebuild the
     * child entries even when the member count has not changed; paintComponent clears it right
     * after the rebuild.
     */
    boolean bRePopulate = false;
    /**
     * Press or click point in this component's coordinates; mouseReleased resets it to null.
     */
    Point srcPoint = null;
    Point destPoint = null;
    /**
     * Press position in this component's own coordinates. mouseDragged subtracts it from each drag
     * position to get the offset passed to CanvasPanel.moveSelected, so the move is measured from
     * the grab point.
     */
    int sx = 0;
    int sy = 0;
    
    // associations
    private ArrayList <PacketAssociationRenderer> from_associations;
    private ArrayList <PacketAssociationRenderer> to_associations;
    
    /**
     * The constructor fonts are placeholders: scale() replaces all four with sizes derived from
     * the current zoom and makes the heading bold.
     */
    Font heading_font;
    Font info_font;
    Font compact_font;
    Font sticky_note_font;
    
    // association action
    boolean associate_action = false;
    PacketAssociationRenderer associate_action_arrow;
    ContainerEntry associate_action_object;
    
    // colors
    Color selected_color = new Color(249, 169, 28, 150);
    /**
     * Translucent selection and association colours (alpha 150 and 130); both feed the gradients
     * built in setColors, and the selection colour also strokes the outline of a selected gadget.
     */
    Color associate_color = new Color(255, 255, 0, 130);
    RadialGradientPaint member_shadow_ghosted;
    RadialGradientPaint member_shadow;
    RadialGradientPaint member_shadow2;
    RadialGradientPaint member_shadow_associate;
    RadialGradientPaint border_highlight_ghost;
    RadialGradientPaint border_highlight_ghost_selected;
    RadialGradientPaint border_highlight_associate_selected;
    RadialGradientPaint border_highlight_associate;
    RadialGradientPaint border_ghost;
    RadialGradientPaint border_ghost_selected;
    RadialGradientPaint border_associate_selected;
    RadialGradientPaint border_associate;
    RadialGradientPaint base;
    RadialGradientPaint base_selected;
    RadialGradientPaint base_highlight_ghost;
    RadialGradientPaint base_highlight_ghost_selected;
    RadialGradientPaint base_highlight_associate;
    RadialGradientPaint base_highlight_associate_selected;
    RadialGradientPaint members_area;

    /**
     * Cursor shown over a gadget that cannot take the association being dragged; it is built in
     * setCursors and applied in mouseEntered.
     */
    Cursor noAssociate;

    /**
     * Builds only the association lists and the default fonts. packet_member stays null and no
     * listeners, colours, images or cursors are set up, so the methods that read packet_member
     * need an instance made by one of the other constructors.
     */
    PacketMemberRenderer() { 
        super(null);

        from_associations = new ArrayList<>();
        to_associations = new ArrayList<>();

        heading_font = new Font("Sans", Font.PLAIN,  12);
        info_font = new Font("Sans", Font.PLAIN,  10);
        compact_font = new Font("Sans", Font.PLAIN,  10);
        sticky_note_font = new Font("Consolas", Font.PLAIN,  12);
    }
    
    /**
     * Main constructor. The order of steps matters: the stored size and scale must be in place
     * before setColors builds its gradients, the images need packet_member, and populateMembers
     * has to create the child entries before adjustScale(0) can lay them out at the current zoom.
     */
    PacketMemberRenderer(PacketMember o, double s) {
        super(o.getMemberObject());
        from_associations = new ArrayList<>();
        to_associations = new ArrayList<>();
        
        heading_font = new Font("Sans", Font.PLAIN,  12);
        info_font = new Font("Sans", Font.PLAIN,  10);
        compact_font = new Font("Sans", Font.PLAIN,  10);
        sticky_note_font = new Font("Consolas", Font.PLAIN,  12);

        scale = s;
        
        packet_member = o;
        
        size.width = o.getWidth();
        size.height = o.getHeight();
        location.x = o.getXPosition();
        location.y = o.getYPosition();
        
        // expand is loaded straight from getCollapsed(). A true value there means the member list
        // is drawn open, which is why selectComponent sets the flag to true when it opens a
        // gadget.
        expand = o.getCollapsed();
        setIconImage();
        setEgressMImage();
        // Globe badge drawn at the top left of global filters and impairments; scale() rebuilds it
        // at each new zoom.
        global_image = ImageClass.scaleImage(GlobalImages.globalObject, scale);
        setColors();
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Drag-and-drop export from this gadget goes through a PacketMemberTransferHandler bound
        // to this renderer.
        this.setTransferHandler(new PacketMemberTransferHandler(this));
        addMouseListener(this);
        addMouseMotionListener(this);
        addKeyListener(this);
        populateMembers();
        
        // Every setLocation call in this class uses the unscaled location times scale, truncated
        // to int; update, adjustScale and both moveMember methods repeat this formula.
        this.setLocation((int)(location.x*scale), (int)(location.y*scale));
        this.setSize(getMySize());
        setCursors();
        
        // adjustScale(0) keeps the zoom unchanged. When scale lies above 0.15 and at most 2, it
        // reruns scale() so the fonts switch to their zoom-sized versions, and it places the child
        // entries and arrows. Outside that range it does nothing and the plain constructor fonts
        // stay.
        adjustScale(0);
    }

    /**
     * Same setup as the package-private constructor, except that the gadget starts locked against
     * moves, and it opens its member list only when isExpandable() allows it, whatever the stored
     * collapsed flag says.
     */
    public PacketMemberRenderer(PacketMember o, double s, boolean l) {
        super(o.getMemberObject());
        from_associations = new ArrayList<>();
        to_associations = new ArrayList<>();
        
        heading_font = new Font("Sans", Font.PLAIN,  12);
        info_font = new Font("Sans", Font.PLAIN,  10);
        compact_font = new Font("Sans", Font.PLAIN,  10);
        sticky_note_font = new Font("Consolas", Font.PLAIN,  12);

        scale = s;
        
        packet_member = o;
        
        size.width = o.getWidth();
        size.height = o.getHeight();
        location.x = o.getXPosition();
        location.y = o.getYPosition();
        
        expand = isExpandable() ? o.getCollapsed() : false;
        lock = true;

        setIconImage();
        setEgressMImage();
        global_image = ImageClass.scaleImage(GlobalImages.globalObject, scale);
        setColors();
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.setTransferHandler(new PacketMemberTransferHandler(this));
        addMouseListener(this);
        addMouseMotionListener(this);
        addKeyListener(this);
        populateMembers();

        this.setLocation((int)(location.x*scale), (int)(location.y*scale));
        this.setSize(getMySize());
        setCursors();
        
        adjustScale(0);
    }
    
    public void setComment(String coment) {
        Comment = coment;
    }
    
    public void setJobId(String jobId) {
        JobId = jobId;
    }
    
    /**
     * Sets the lock that mouseDragged and mouseReleased check before they move the member or
     * commit a new position.
     */
    public void setLocked(boolean val) {
        lock = val;
    }
    
    /**
     * Builds the cursor for members that cannot take the association in progress, using the
     * nosmoke image with its hot spot at the top-left corner.
     */
    private void setCursors() {
        Toolkit tk = Toolkit.getDefaultToolkit();
        noAssociate = tk.createCustomCursor(GlobalImages.nosmoke.getImage(),new Point(0,0), "Cursor");
    }
    
    public int getMemberType() {
        return packet_member.getMemberType();
    }

    
    /**
     * Builds every gradient paint in one pass, from the member colour and the scaled size at the
     * time of the call. The centre sits at one third of the width and height, the focus at one
     * quarter, and the radius is the width divided by 1.4, with REFLECT cycling. Example: a 200 x
     * 60 gadget at scale 1 gets centre (66.7, 20), focus (50, 15) and a radius of about 142.9.
     * Neither scale() nor adjustScale calls it again, so after zooming the gradients keep the
     * geometry from construction time.
     */
    private void setColors() {
        Point2D center = new Point2D.Double((size.width*scale)/3d, (size.height*scale)/3d);
        float radius = (float)((size.width*scale)/1.4f);
        Point2D focus = new Point2D.Double((size.width*scale)/4d, (size.height*scale)/4d);
        // Each palette below has three stops at 0, 0.5 and 1. RadialGradientPaint requires the
        // colour array and the fractions to have the same length, so every colour array must keep
        // exactly three entries.
        float[] fractions = {0f, 0.5f, 1f};
        MultipleGradientPaint.CycleMethod cycle_method = MultipleGradientPaint.CycleMethod.REFLECT;
        Color[] colors;

        // Ghosted outline: the member colour brightened, plain and darkened, each passed through
        // ColorClass.ghost with 30. paintComponent uses it during an association drag when this
        // member is not a valid target.
        colors = new Color[] {ColorClass.ghost(ColorClass.brighten(getMemberColor(), 25), 30),
                            ColorClass.ghost(ColorClass.brighten(getMemberColor(), 0), 30),
                            ColorClass.ghost(ColorClass.darken(getMemberColor(), 15), 30)};
        member_shadow_ghosted = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);
        

        // Default outline paint. It runs from fully transparent white at the centre through grey
        // to translucent black at the rim; member_shadow2 below reverses the stops and outlines
        // the filter diamond and the member list area.
        colors = new Color[] {
                            new Color(255,255,255,0),
                            new Color(150, 150, 150, 200),
                            new Color(0,0,0,100)};
        member_shadow = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);

        colors = new Color[] {
                            new Color(0,0,0,100),
                            new Color(150, 150, 150, 200),
                            new Color(255,255,255,0)};
        member_shadow2 = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);

        // Outline for a valid target during an association drag, fading from transparent at the
        // centre to the full association colour at the rim.
        colors = new Color[] {
                            ColorClass.ghost(new Color(255,255,255,0), 30),
                            ColorClass.ghost(ColorClass.brighten(associate_color, 0), 30),
                            associate_color};
        member_shadow_associate = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);
        
        colors = new Color[] {
                            new Color(255,255,255,0),
                            ColorClass.ghost(getMemberColor(), 10),
                            ColorClass.ghost(getMemberColor(), 30)};
        border_highlight_ghost = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);

        colors = new Color[] {
                            new Color(255,255,255,0),
                            ColorClass.ghost(selected_color, 10),
                            ColorClass.ghost(selected_color, 30)};
        border_highlight_ghost_selected = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);

        colors = new Color[] {
                            new Color(255,255,255,0),
                            ColorClass.ghost(ColorClass.brighten(getMemberColor(), 30), 30),
                            selected_color};
        border_highlight_associate_selected = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);

        colors = new Color[] {
                            new Color(255,255,255,0),
                            ColorClass.ghost(ColorClass.brighten(getMemberColor(), 20), 30),
                            getMemberColor()};
        border_highlight_associate = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);

        colors = new Color[] {
                            new Color(255,255,255,0),
                            ColorClass.ghost(getMemberColor(), 10),
                            ColorClass.ghost(getMemberColor(), 30)};
        border_ghost = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);

        colors = new Color[] {
                            new Color(255,255,255,0),
                            ColorClass.ghost(selected_color, 10),
                            ColorClass.ghost(selected_color, 30)};
        border_ghost_selected = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);

        colors = new Color[] {
                            new Color(255,255,255,0),
                            ColorClass.brighten(getMemberColor(), 20),
                            ColorClass.darken(getMemberColor(), 2)};
        border_associate_selected = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);

        colors = new Color[] {
                            new Color(255,255,255,0),
                            ColorClass.brighten(getMemberColor(), 20),
                            ColorClass.darken(getMemberColor(), 2)};
        border_associate = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);

        // Fill for an idle, unselected gadget, made from the member colour brightened, saturated
        // and darkened; base_selected does the same with the selection colour and is also used for
        // a selected filter diamond.
        colors = new Color[] {
                            ColorClass.brighten(getMemberColor(), 10),
                            ColorClass.saturate(getMemberColor(), 20),
                            ColorClass.darken(getMemberColor(), 20)};
        base = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);
        
        colors = new Color[] {
                            ColorClass.brighten(selected_color, 15),
                            ColorClass.brighten(selected_color, 0),
                            ColorClass.darken(selected_color, 15)};
        base_selected = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);
        
        // Ghost fills, used when an association drag is running and this member is not a valid
        // target: the member colour, or the selection colour for the selected variant, is
        // brightened in steps of 20 and made translucent.
        colors = new Color[] {
                            ColorClass.ghost(ColorClass.brighten(getMemberColor(), 60), 30),
                            ColorClass.ghost(ColorClass.brighten(getMemberColor(), 40), 30),
                            ColorClass.ghost(ColorClass.brighten(getMemberColor(), 20), 30)};
        base_highlight_ghost = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);
        
        colors = new Color[] {
                            ColorClass.ghost(ColorClass.brighten(selected_color, 60), 30),
                            ColorClass.ghost(ColorClass.brighten(selected_color, 40), 30),
                            ColorClass.ghost(ColorClass.brighten(selected_color, 20), 30)};
        base_highlight_ghost_selected = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);
        
        // Hover fills used when no association drag rules this member out; the selected variant
        // below uses the selection colour brightened in steps of 20.
        colors = new Color[] {
                            ColorClass.brighten(getMemberColor(), 35),
                            getMemberColor(),
                            ColorClass.brighten(getMemberColor(), 20)};
        base_highlight_associate = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);
        
        colors = new Color[] {
                            ColorClass.brighten(selected_color, 60),
                            ColorClass.brighten(selected_color, 40),
                            ColorClass.brighten(selected_color, 20)};
        base_highlight_associate_selected = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);

        // Fill behind the open member list: the member colour desaturated towards the centre and
        // brightened at the rim.
        colors = new Color[] {
                            ColorClass.desaturate(getMemberColor(), 40),
                            ColorClass.desaturate(getMemberColor(), 30),
                            ColorClass.brighten(getMemberColor(), 20)};
        members_area = new RadialGradientPaint(center, radius, focus, fractions, colors, cycle_method);
    }
    
    /**
     * Re-reads the collapsed flag and the position from packet_member, then refreshes the size,
     * location, icons and arrows. getMySize depends on expand, so expand has to be reloaded before
     * setSize. selectComponent sets the collapsed flag and then calls this method to open the
     * list.
     */
    public void update() {
        expand = packet_member.getCollapsed();
        
        setSize(getMySize());
        location.x = packet_member.getXPosition();
        location.y = packet_member.getYPosition();
        setLocation((int)(location.x*scale), (int)(location.y*scale));
        setEgressMImage();
        setIconImage();
        redrawAssociatons();
        
        repaint();
    }
    
    /**
     * Routes a change notification by type. A PacketMember replaces the backing record and
     * refreshes the images. A group, ingress, egress, filter or stream member record moves the
     * matching child entry to the slot for its stored position. Any other object only refreshes
     * the images. The PacketMember branch does not re-read position, size or collapsed state;
     * update() does that.
     */
    public void update(BaseObject o) {
        int o_position = 0;
        
        if(o instanceof PacketMember) {
            packet_member = (PacketMember)o;
            setEgressMImage();
            setIconImage();
            repaint();
            
            return;
        }
        else if(o instanceof GroupMember 
            || o instanceof IngressMember
            || o instanceof EgressMember
            || o instanceof FilterMember
            || o instanceof StreamMember) {
            
            // Each member record class stores its position under its own getter, so the position
            // is read per type before the matching entry is searched for.
            if(o instanceof GroupMember) o_position = ((GroupMember)o).getPosition();
            else if(o instanceof IngressMember) o_position = ((IngressMember)o).getPosition();
            else if(o instanceof EgressMember) o_position = ((EgressMember)o).getPosition();
            else if(o instanceof FilterMember) o_position = ((FilterMember)o).getPosition();
            else if(o instanceof StreamMember) o_position = ((StreamMember)o).getPosition();
            
            // Entries are matched with isSameObject rather than by child index, because the slot
            // comes from the record's position. Example: a member at position 3 at scale 1 moves
            // to x 15, y 68 + 42 + 2 = 112.
            for(int i = 0; i < getComponentCount(); i++) {
            
                if (getComponent(i) instanceof ContainerEntry) {
                    ContainerEntry entry = (ContainerEntry)getComponent(i);
               
                    if(entry.getSource().isSameObject(o)) { 
                        entry.update((int)(15*scale), (int)((68 + 14*o_position + 2)*scale));
                    }
                }
            }
        
            repaint();
            return;
        }
        // handle object level visual update
        else {
            setEgressMImage();
            setIconImage();
            repaint();
            return;
        }
    }
        
    /**
     * Discards all child components and builds one ContainerEntry per sub-member from getMembers.
     * The entries are indented 15 unscaled pixels and stacked 14 apart, starting at y 70 (68 plus
     * a 2 pixel gap). Example at scale 0.5: the third entry (i = 2) lands at x 7, y (68 + 28 + 2)
     * * 0.5 = 49. member_count records the list size for the repaint check, and the component is
     * resized because its height depends on the list.
     */
    public void populateMembers() {
        removeAll();
        ArrayList <BaseObject> members = getMembers();
        member_count = members.size();
        
        for(int i=0; i < members.size(); i++) {
            ContainerEntry entry = new ContainerEntry(members.get(i), (int)(15*scale), (int)((68 + 14*i + 2)*scale), scale);
            add(entry);
        }
        setSize(getMySize());
    }
    
    /**
     * Sets the zoom directly, with no range check, refreshes fonts and images through scale(), and
     * rebuilds the child entries at the new zoom. Unlike adjustScale, it neither moves the
     * component nor redraws the arrows.
     */
    public void setScale(double sc) {
        scale = sc;
        scale();
        
        // recreate components
        populateMembers();
    }
    
    /**
     * Steps the zoom by amount times the inherited step minor, and applies the result only when it
     * is above 0.15 and at most 2; otherwise the call does nothing. Example with a step of 0.1 at
     * scale 1.95: amount 1 gives 2.05 and is refused, while amount -1 gives 1.85 and is applied.
     */
    public void adjustScale(int amount) {
        if(scale + (amount * minor) > .15 && scale + (amount * minor) <= 2) {
            scale += amount * minor;
            setSize(getMySize());
            
            // adjust scale of members
            for(int i = 0; i < getComponentCount(); i++) {
                // Each entry is rescaled and placed at its child index, on the same 15 and 68 +
                // 14*i + 2 grid as populateMembers, so the entries keep their slots only while the
                // children stay in list order.
                if (getComponent(i) instanceof ContainerEntry) {
                    ((ContainerEntry)getComponent(i)).adjustScale(amount, (int)(15*scale), (int)((68 + 14*i + 2)*scale));
                }
            }
            // scale() runs after the entries are moved so the fonts and images match the new zoom.
            // The location is then rescaled from the unscaled coordinates, and the arrows are
            // realigned last because they read the final location and size.
            scale();
            setLocation((int)(location.x*scale), (int)(location.y*scale));
            repaint();
            redrawAssociatons();
        }
    }
    
    public void setRepopulate(boolean rePopulate) {
        bRePopulate = rePopulate;
    }
    
    /**
     * Draws a sticky-note member: the note text is word-wrapped to the gadget width, the note
     * image is drawn behind it with a plain or dashed grey frame, and at most four lines show
     * while the note is collapsed. It also derives the unscaled height from the line count, and
     * when that differs from the stored height it writes the new height to packet_member and sends
     * a PacketReviseMemberCmd, so a repaint can send a revision to the server.
     */
    protected void paintStickyNote(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Font saveFont = g2.getFont();
        
        g2.setFont(sticky_note_font);
      	// The wrap width is the number of 'W'-wide characters that fit in the gadget width minus
      	// 30 scaled pixels. Example: width 206 at scale 1 with a 9 pixel 'W' gives (206 - 30) / 9
      	// = 19 characters per line.
      	int charWidth = g2.getFontMetrics().charWidth('W');
      	int wrappingWidth = (int)(getSize().width-30*scale) / charWidth;
        String text = WordUtils.wrap(((StickyNote)packet_member.getMemberObject()).getText(), wrappingWidth);
        // WordUtils.wrap inserts line breaks; splitting on an optional carriage return followed by
        // a newline also catches breaks that were already in the note text.
        String lines[] = text.split("\\r?\\n");
        int rows = lines.length;
        Point pen = new Point((int)(25*scale), (int)(2*scale));
        
        // set gadget size
        if(rows >= 5 && expand) {
            size.height = rows * 13;
        }
        else {
            size.height = 60;
        }
        setSize(getMySize());
        
        // draw note background
        Image img = ImageClass.scaleImage(GlobalImages.stick_note.getImage(), .5 * scale);
        BufferedImage image = GlobalUtil.toBufferedImage(img);
        // The 70% composite is set on the graphics and not restored in this method, so the frame
        // and text drawn after it use the same opacity.
        float alpha = 0.7f;
        AlphaComposite alcom = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
        g2.setComposite(alcom);
        g2.drawImage(image.getSubimage(0, 0, getMySize().width, getMySize().height), 0, 0, this);
        
        // draw selected rectangle
        Stroke currentStroke = g2.getStroke();
        Color currentColor = g2.getColor();
        
        if(selected) {
            g2.setColor(Color.gray);
            float dash[] = {10.0f};
            g2.setStroke(new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f));            
        }
        
        // drawRect is given width - 1 and height - 1 so the frame's right and bottom edges stay
        // inside the component bounds.
        g2.drawRect(0, 0, getMySize().width - 1, getMySize().height - 1);
        
        g2.setStroke(currentStroke);
        g2.setColor(currentColor);
        
        // draw text
        int rowNum = 1;
        // Each line moves the pen down by its ascent before drawing and by its descent plus
        // leading after, starting 25 scaled pixels from the left and 2 from the top. When the note
        // is collapsed and has more than four lines, the loop stops after the fourth line and
        // centres the dots 5 pixels above the bottom edge.
        for(int i = 0; i < rows; i++) {
          TextLayout layout = new TextLayout(lines[i], sticky_note_font, g2.getFontRenderContext());
          pen.y += layout.getAscent();
          layout.draw(g2, pen.x, pen.y);
          pen.y += layout.getDescent() + layout.getLeading();
          
          // draw dots
          if(!expand && rowNum == 4 && rows > 4) {
            TextLayout dots = new TextLayout(". . .", sticky_note_font, g2.getFontRenderContext());
            int dotwidth = (int)(g2.getFontMetrics().stringWidth(". . .") * scale);
            dots.draw(g2, getMySize().width/2 - dotwidth/2, getMySize().height - 5);
            break;
          }
          rowNum++;
        }
        
        // return font
        g2.setFont(saveFont);
        
        // update if size changed
        if(packet_member.getHeight() != size.height) {
            packet_member.setHeight(size.height);
            PacketReviseMemberCmd cmd = new PacketReviseMemberCmd(false);
            cmd.execute(GlobalVar.serverHandle, packet_member, false);
        }
    }

    /**
     * Paints the gadget in layers: outline, background fill, filter diamond, member-list area,
     * selection outline, type icon, name, info line, then type-specific decorators and utilisation
     * text. It first refreshes the egress image and rebuilds the child entries when the member
     * count changed or a repopulate was requested, and it hands sticky notes to paintStickyNote.
     * Coordinates are unscaled design values multiplied by scale at draw time.
     */
    @Override
    protected void paintComponent(Graphics g) {
        setEgressMImage();
 
        // The rebuild runs inside painting, so a member added elsewhere shows up as an entry on
        // the next repaint without any explicit call.
        if(getMemberCount() != member_count || bRePopulate) {
            populateMembers();
            bRePopulate = false;
        }

        BaseObject mobj = packet_member.getMemberObject();
        // render sticky note
        if(packet_member.getMemberObject() instanceof StickyNote) {
            paintStickyNote(g);
            return;
        } 

        // clip to the current clip bounds
        g.clipRect(g.getClipBounds().x, g.getClipBounds().y, g.getClipBounds().width, g.getClipBounds().height);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        // determine members height
        int mH = expand && isExpandable() ? getMemberCount()*14 + 10 : 0;

        // border dashed lines
        float dash1[] = {30.0f, 0.0f, 10.0f , 0.0f};
        BasicStroke dashed = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f);
        BasicStroke dashed2 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f);

        // object shadow
        g2.setStroke(dashed);
        // The outline paint depends on the canvas state. During an association drag it is the
        // association shadow for a valid target and the ghosted shadow otherwise; outside a drag
        // it is the default shadow.
        RoundRectangle2D r0 = new RoundRectangle2D.Float(0, 0, (int)(size.width*scale), (int)((size.height+mH)*scale), (int)(25*scale), (int)(25*scale));        
        if(((CanvasPanel)getParent()).isAssociateAction()) {
            if(((CanvasPanel)getParent()).isValidAssociation(this)) {
                g2.setPaint(member_shadow_associate);
            }
            else {
                g2.setPaint(member_shadow_ghosted);
            }
        }
        else {
            g2.setPaint(member_shadow);
        }
        g2.draw(r0);
        

        // background
        RoundRectangle2D r2 = new RoundRectangle2D.Float(0, 0, (int)(size.width*scale), (int)((size.height+mH)*scale), (int)(25*scale), (int)(25*scale));
        // Background fill: hovering picks the highlight gradients, and an invalid target during an
        // association drag gets a ghost gradient. Hovered fills have a selected variant; an
        // invalid target that is not hovered uses base_highlight_ghost even when it is selected.
        if(highlight) {
            if(((CanvasPanel)getParent()).isAssociateAction() && !((CanvasPanel)getParent()).isValidAssociation(this)) {
                g2.setPaint(selected ? base_highlight_ghost_selected : base_highlight_ghost);
            }
            else {
                g2.setPaint(selected ? base_highlight_associate_selected : base_highlight_associate);
            }
        }
        else {
            if(((CanvasPanel)getParent()).isAssociateAction() && !((CanvasPanel)getParent()).isValidAssociation(this)) {
                g2.setPaint(base_highlight_ghost);
            }
            else {
                g2.setPaint(selected ? base_selected : base);
            }
        }
        g2.fill(r2);
        
        // diamond border
        if(packet_member.getMemberObject() instanceof Filter) {
            g2.setStroke(dashed2);
            g2.setPaint(member_shadow2);
            g2.draw(createDiamond());
            
            g2.setPaint(selected ? base_selected : base);
            g2.fill(createDiamond());
            g2.setStroke(dashed);
        }

        
        // members
        if(mH > 0) {
            // The list panel starts 10 scaled pixels in and 68 down and ends 16 short of the
            // gadget width; its height is the gadget height plus mH minus 71. Example: height 60
            // with mH 66 gives a panel 55 high.
            RoundRectangle2D r3 = new RoundRectangle2D.Float((int)(10*scale), (int)(68*scale), (int)((size.width-1-15)*scale), (int)((size.height-3+mH-68)*scale), (int)(25*scale), (int)(25*scale));
            
            g2.setStroke(dashed2);
            g2.setPaint(member_shadow2);
            g2.draw(r3);
            
            g2.setPaint(members_area);
            g2.fill(r3);
            g2.setStroke(dashed);
        }
        
        // selected rectangle
        if(selected) {
            // A hovered selected gadget gets a brighter selection outline, so hover is still
            // visible on a selected gadget.
            g2.setColor(highlight ? ColorClass.brighten(selected_color, 20) : selected_color);
            RoundRectangle2D r4 = new RoundRectangle2D.Float(0, 0, (int)(size.width*scale), (int)((size.height+mH)*scale), (int)(25*scale), (int)(25*scale));
            g2.draw(r4);
        }
        
        // icon
        if(mobj instanceof Port) {
            Port port = (Port)mobj;
            Pim pim = GlobalVar.SystemData.getPim(port);

            if(port.isPCEPort(pim))
                g2.drawImage(icon_image, (int)(5*scale), (int)(10*scale), this);
            else
                g2.drawImage(icon_image, (int)(5*scale), (int)(3*scale), this);
        }
        else if(mobj instanceof Impairment) {
            Impairment imp = (Impairment)mobj;
        
            if(imp.isGlobal())
                g2.drawImage(icon_image, (int)(19*scale), (int)(9*scale), this);
            else 
                g2.drawImage(icon_image, (int)(5*scale), (int)(9*scale), this);
        }
        else if(mobj instanceof DevicePacket || mobj instanceof DeviceMember) {
            g2.drawImage(icon_image, (int)(8*scale), (int)(6*scale), this);
        }
        else
            g2.drawImage(icon_image, (int)(5*scale), (int)(3*scale), this);
        
        // string
        String nname;
        // Device packets are named after their device. Other members use the member object's
        // toString, with 'Null' when the object is missing or its text is empty, because
        // TextLayout rejects a zero-length string.
        if(mobj instanceof DevicePacket)
            nname = GlobalVar.SystemData.getDevice(((DevicePacket)mobj).getDeviceId()).toString();
        else
            nname = packet_member.getMemberObject() != null && !packet_member.getMemberObject().toString().isEmpty() ? packet_member.getMemberObject().toString() : "Null";
        
        float x = (float)(60 * scale);
        float y = (float)(20 * scale);
        TextLayout layout;

        // The name is truncated to 160 scaled pixels for ports, subports, impairments and filters
        // and to 125 for other types; egress names are laid out again at 100. The text start moves
        // from x 60 to 48 for filters and global impairments and to 32 for other impairments.
        if((packet_member.getMemberObject() instanceof Port ||
                packet_member.getMemberObject() instanceof Subport ||
                packet_member.getMemberObject() instanceof Impairment)) {
            
            layout = new TextLayout(FontClass.trunkateString(nname, (int)(160*scale), heading_font), heading_font, g2.getFontRenderContext());
            // set text draw offset
            if(packet_member.getMemberObject() instanceof Impairment) {
                Impairment imp = (Impairment)packet_member.getMemberObject();
                if(imp.isGlobal())
                    x = (float)(48 * scale);
                else
                    x = (float)(32 * scale);
            }
        }
        else if(packet_member.getMemberObject() instanceof Filter) {
            layout = new TextLayout(FontClass.trunkateString(nname, (int)(160*scale), heading_font), heading_font, g2.getFontRenderContext());
            x = (float)(48 * scale);
        }        
        else 
            layout = new TextLayout(FontClass.trunkateString(nname, (int)(125*scale), heading_font), heading_font, g2.getFontRenderContext());
        if(packet_member.getMemberObject() instanceof Egress) {
            layout = new TextLayout(FontClass.trunkateString(nname, (int)(100*scale), heading_font), heading_font, g2.getFontRenderContext());
        }

        
        g2.setColor(Color.BLACK);
        layout.draw(g2, x, y);
        
        // info string
        String container_info = "";
        // The second line shows member counts for containers, the bound stream's name for a stream
        // generator, the packet's member count over the device's member count for a device packet,
        // and the interface text for ports, subports and device members, found by indexing
        // PortConstants.IfcText with the interface number. Other types get two spaces, because
        // TextLayout cannot lay out an empty string.
        if(mobj instanceof Ingress) {
            container_info = "Port Count : " + Integer.toString(((Ingress)mobj).getMemberCount());
        }
        else if(mobj instanceof Filter) {
            container_info = "Rule Count : " + Integer.toString(((Filter)mobj).getMemberCount());
        }
        else if(mobj instanceof StreamGenerator) {
            container_info = "Stream: " + GlobalVar.SystemData.getStream(((StreamGenerator)mobj).getStreamId()).getObjectName();
        }
        else if(mobj instanceof Egress) {
            container_info = "Port Count : " + Integer.toString(((Egress)mobj).getMemberCount());
        }
        else if(mobj instanceof Group) {
            container_info = "Port Count : " + Integer.toString(((Group)mobj).getMemberCount());
        }
        else if(mobj instanceof DevicePacket) {
            Device d = GlobalVar.SystemData.getDevice(((DevicePacket)mobj).getDeviceId());
            container_info = "Port Count : " + ((DevicePacket)mobj).getMemberCount(GlobalVar.SystemData) + " / " + d.getMemberCount();
        }
        else if(mobj instanceof Port) {
            container_info = PortConstants.IfcText[((Port)mobj).getInterface()];
        }
        else if(mobj instanceof Subport) {
            container_info = PortConstants.IfcText[((Subport)mobj).getInterface()];
        }
        else if(mobj instanceof DeviceMember) {    
            container_info = PortConstants.IfcText[((DeviceMember)mobj).getInterface()];
        }
        else {
            container_info = "  ";
        } 
        
        // layout and draw
        layout = new TextLayout(FontClass.trunkateString(container_info, (int)(150*scale), info_font), info_font, g2.getFontRenderContext());
        y += (float)(15 * scale);
        g2.setColor(Color.BLACK);
        layout.draw(g2, x, y);
        
        // additional info line
        if(mobj instanceof StreamGenerator) {
            // The rate text splits the integer speed into a whole part and one truncated decimal
            // digit: 2500 gives 'Rate: 2.5 Gbps' and 10750 gives 'Rate: 10.7 Gbps'.
            int speed = ((StreamGenerator)mobj).getSpeed();
            
            String sp = "Rate: " + (speed/1000) + "." + ((speed%1000)/100) + " Gbps";
            
            layout = new TextLayout(FontClass.trunkateString(sp, (int)(150*scale), info_font), info_font, g2.getFontRenderContext());
            y += (float)(15 * scale);
            g2.setColor(Color.BLACK);
            layout.draw(g2, x, y);
        }
        
        // decorator
        else if(mobj instanceof Egress) {
            Egress egressObj = (Egress)mobj;
            // balanced icon
            g2.drawImage(multicast_image, (int)((size.width-52)*scale), (int)(10*scale), this);
            
            // Decorator row: each flag that is set draws a 16-pixel icon at y 45, starting at x 70
            // and stepping 16 to the right, so the icons pack to the left with no gaps. Example: a
            // secure egress with an alarmed member shows the shield at 70 and the alarm icon at
            // 86. The ingress, group, filter and port branches use the same row.
            int ix = 70;
            if(egressObj.isSecure()) {
                g2.drawImage(ImageClass.scaleImage(PortConstants.decor_shield , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            if(egressObj.isPartialConnected()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.partial , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            // locked
            if(egressObj.HasLockedMember()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.lock_icon , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            // alarm
            if(egressObj.HasAlarmedMember()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.alarm_icon , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }            
            // conflicts
            if(egressObj.HasConflictedMember()) {
                g2.drawImage(ImageClass.scaleImage(SwitchConstants.decor_conflict , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            } 
            // nanostamping
            if(egressObj.HasNanoStampingMember()) {
                g2.drawImage(ImageClass.scaleImage(PortConstants.attrib_timestamp, scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            if(egressObj.HasPacketSlicingMember()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.cutIcon16, scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            // egress filter
            if(egressObj.HasEgressFilter()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.filterIcon16, scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
        }
        else if(mobj instanceof Port) {
            Port port = (Port)mobj;
            Pim pim = GlobalVar.SystemData.getPim(port);
            // The PIM looked up for the port decides the blade title and which utilisation text is
            // drawn below.
            int bladeType = pim.getType();
          
            // Ports for which isPCEPort is false and that have a gender icon get that icon merged
            // onto the base circle and drawn at 15, 10; when mergeIcons returns null nothing is
            // drawn.
            if(!port.isPCEPort(pim) && port.getGenderIcon() != null) {
                ImageIcon val = packet_member.mergeIcons(GlobalImages.base_circle, port.getGenderIcon());
                if(val != null)
                    g2.drawImage(ImageClass.scaleImage(val, scale), (int)(15*scale), (int)(10*scale), this);
            }

            // decoration icon, right aligned
            Image iic = getDecImage();
            // The status icon is right-aligned by subtracting its actual scaled pixel width from
            // the scaled gadget width.
            int xx = (int)(size.width*scale - iic.getWidth(this));
            g2.drawImage(iic, xx, (int)(10*scale), this);
           
            // draw blade type title
            if(GlobalVar.isTestStream) {
                String bstr = "";
                if(bladeType == PimConstants.I_PIM_TYPE_BPIM) bstr = "  S-Blade";
                else if(bladeType == PimConstants.I_PIM_TYPE_GPIM) bstr = "  G-Blade";
                else if(bladeType == PimConstants.I_PIM_TYPE_MRV) bstr = "MRV-Blade";
                else if(bladeType == PimConstants.I_PIM_TYPE_POLATIS) bstr = "Polatis-Bank";
                else if(bladeType == PimConstants.I_PIM_TYPE_SB2) bstr = "  S-Blade Pro";
                else if(bladeType == PimConstants.I_PIM_TYPE_MULE) bstr = "  S-Blade 64";
                else if(bladeType == PimConstants.I_PIM_TYPE_BAM) bstr = "  T-Blade";
                else if(bladeType == PimConstants.I_PIM_TYPE_PEGASUS) bstr = "T100-Blade";
                else if(bladeType == PimConstants.I_PIM_TYPE_PEG_L) bstr = "T100L-Blade";
                else if(bladeType == PimConstants.I_PIM_TYPE_PEG_SL) bstr = "T100SL-Blade";
                else if(bladeType == PimConstants.I_PIM_TYPE_P40) bstr = "T40-Blade";
                else if(bladeType == PimConstants.I_PIM_TYPE_BOB || 
                        bladeType == PimConstants.I_PIM_TYPE_BOB2 ||
                        bladeType == PimConstants.I_PIM_TYPE_BOB3) bstr = "  O-Blade";
                else if(bladeType == PimConstants.I_PIM_TYPE_B100x32) bstr = "T3200F-Blade";
                else if(bladeType == PimConstants.I_PIM_TYPE_M100x32 || bladeType == PimConstants.I_PIM_TYPE_M100x64) bstr = "HS-Bank";
 
                layout = new TextLayout(FontClass.trunkateString(bstr, (int)(150*scale), info_font), info_font, g2.getFontRenderContext());
                g2.setColor(Color.BLACK);
                layout.draw(g2, (float)(5 * scale), (float)(60*scale));                 
            }
            
            
            // decorators
            int ix = 70;
            if(port.isNanoStampingSet()) {
                g2.drawImage(ImageClass.scaleImage(PortConstants.attrib_timestamp, scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            if(port.isPacketSlicingSet()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.cutIcon16, scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            if(port.getDstFilterId() != 0) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.filterIcon16, scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }            
            
            // impairment decorators            
            if(((Port)mobj).isImpairmentDelayEnabled()) {
                g2.drawImage(ImageClass.scaleImage(ImpairmentConstants.impDelayIcon16, scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=18;
            }
            if(((Port)mobj).isImpairmentLossOutOfNEnabled() || ((Port)mobj).isImpairmentLossPercentEnabled()) {
                g2.drawImage(ImageClass.scaleImage(ImpairmentConstants.impLossIcon16, scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }

            // sb2 information if configured
            if(isAlarmed(port, true))
                g2.setColor(Color.RED);
            else if(!isRelieved(port, true))
                g2.setColor(new Color(255,140,20,255));
            else
                g2.setColor(Color.BLACK);

            if(bladeType == PimConstants.I_PIM_TYPE_SB2) {
                // draw RX utilization
                if(port.isSb2Collecting() && port.getSb2Utilization() >= 0)
                    layout = new TextLayout(FontClass.trunkateString("Rx: " + port.getSb2Utilization() + "%", (int)(60*scale), compact_font), compact_font, g2.getFontRenderContext());
                else
                    layout = new TextLayout(FontClass.trunkateString("Rx: NA", (int)(60*scale), compact_font), compact_font, g2.getFontRenderContext());

                layout.draw(g2, (int)((size.width - 60)*scale), (int)((size.height - 15)*scale));            
            }
            // utilizations
            else if(bladeType == PimConstants.I_PIM_TYPE_BAM || 
                    bladeType == PimConstants.I_PIM_TYPE_PEGASUS ||
                    bladeType == PimConstants.I_PIM_TYPE_PEG_SL || 
                    bladeType == PimConstants.I_PIM_TYPE_PEG_L || 
                    bladeType == PimConstants.I_PIM_TYPE_P40 || 
                    bladeType == PimConstants.I_PIM_TYPE_B100x32 ||
                    bladeType == PimConstants.I_PIM_TYPE_M100x32 || bladeType == PimConstants.I_PIM_TYPE_M100x64) {
                layout = new TextLayout(FontClass.trunkateString(getStatsInfo(true), (int)(60*scale), compact_font), compact_font, g2.getFontRenderContext());
                layout.draw(g2, (int)((size.width - 60)*scale), (int)((size.height - 15)*scale));                                
            }
            
            if(isAlarmed(port, false))
                g2.setColor(Color.RED);
            else if(!isRelieved(port, false))
                g2.setColor(new Color(255,140,20,255));
            else
                g2.setColor(Color.BLACK);
            
            // draw TX utiliztion only for T-blade
            if(bladeType == PimConstants.I_PIM_TYPE_BAM) {
                layout = new TextLayout(FontClass.trunkateString(getStatsInfo(false), (int)(60*scale), compact_font), compact_font, g2.getFontRenderContext());
                layout.draw(g2, (int)((size.width - 60)*scale), (int)((size.height - 5)*scale));                                
            }
        }
        // draw subport decorators and utilization if available
        else if(mobj instanceof Subport) {
            // Subports always get the gender icon merged onto the base circle, with no isPCEPort
            // check, and their status icon sits 20 unscaled pixels from the right edge.
            Subport subport = (Subport)mobj;
            
            ImageIcon val = packet_member.mergeIcons(GlobalImages.base_circle, subport.getGenderIcon());
            if(val != null)
                g2.drawImage(ImageClass.scaleImage(val, scale), (int)(15*scale), (int)(10*scale), this);

            // decoration icon
            g2.drawImage(getDecImage(), (int)((size.width-20)*scale), (int)(10*scale), this);
            // The blade type of a subport comes from the PIM found by switch handle, chassis
            // number and PIM number in the subport's address.
            int bladeType = GlobalVar.SystemData.getPim(subport.getSwitchHandle(), 
                    subport.getAddress().getChassisNumber(),
                    subport.getAddress().getPimNumber()).getType();

            if(GlobalVar.isTestStream) {
                String bstr = "";
                switch(bladeType) {
                case PimConstants.I_PIM_TYPE_BPIM: bstr = "  S-Blade";
                    break;
                case PimConstants.I_PIM_TYPE_BAM: bstr = "  T-Blade";
                    break;
                case PimConstants.I_PIM_TYPE_BOB:
                case PimConstants.I_PIM_TYPE_BOB2:
                case PimConstants.I_PIM_TYPE_BOB3: bstr = "  O-Blade";
                    break;
                case PimConstants.I_PIM_TYPE_GPIM: bstr = "  G-Blade";
                    break;
                case PimConstants.I_PIM_TYPE_PEGASUS: bstr = "T100-Blade";
                    break;
                case PimConstants.I_PIM_TYPE_PEG_SL: bstr = "T100SL-Blade";
                    break;
                case PimConstants.I_PIM_TYPE_PEG_L: bstr = "T100L-Blade";
                    break;                    
                case PimConstants.I_PIM_TYPE_SB2: bstr = "  S-Blade Pro";
                    break;
                case PimConstants.I_PIM_TYPE_MRV: bstr = "MRV-Blade";
                    break;
                case PimConstants.I_PIM_TYPE_POLATIS: bstr = "Polatis-Bank";
                    break;
                case PimConstants.I_PIM_TYPE_B100x32: bstr = "T3200F-Blade";
                    break;
                case PimConstants.I_PIM_TYPE_MULE: bstr = "  S-Blade 64";
                    break;
                case PimConstants.I_PIM_TYPE_M100x32: case PimConstants.I_PIM_TYPE_M100x64: bstr = "HS-Bank";
                    break;
                }
                
                layout = new TextLayout(FontClass.trunkateString(bstr, (int)(150*scale), info_font), info_font, g2.getFontRenderContext());
                g2.setColor(Color.BLACK);
                layout.draw(g2, (float)(5 * scale), (float)(60*scale)); 
            }
            
            // draw decorators
            
            int ix = 70;
            // Only transmit subports show decorators, and they take them from the parent port's
            // time stamping, slicing and filter settings.
            if(subport.isTx()) {
               Port p = GlobalVar.SystemData.getPort(subport.getParent());

                if(p.isNanoStampingSet()) {
                    g2.drawImage(ImageClass.scaleImage(PortConstants.attrib_timestamp, scale), (int)(ix*scale), (int)(45*scale), this);
                    ix+=16;
                }
                if(p.isPacketSlicingSet()) {
                    g2.drawImage(ImageClass.scaleImage(GlobalImages.cutIcon16, scale), (int)(ix*scale), (int)(45*scale), this);
                    ix+=16;
                }
                if(p.getDstFilterId() != 0) {
                    g2.drawImage(ImageClass.scaleImage(GlobalImages.filterIcon16, scale), (int)(ix*scale), (int)(45*scale), this);
                    ix+=16;
                }
            }    
            
            // draw uti
            if(isAlarmed(subport, false))
                g2.setColor(Color.RED);
            else if(!isRelieved(subport, false))
                g2.setColor(new Color(255,140,20,255));
            else
                g2.setColor(Color.BLACK);
            
            // For I_PIM_TYPE_SB2 blades the Rx figure is read from the port at the subport's
            // address. Subports show a single utilisation line, 50 scaled pixels from the right
            // and 5 above the bottom.
            if(bladeType == PimConstants.I_PIM_TYPE_SB2) {
                Port port = GlobalVar.SystemData.getPort(subport.getSwitchHandle(), 
                        subport.getAddress().getChassisNumber(),
                        subport.getAddress().getPimNumber(),
                        subport.getAddress().getPortNumber());
                // draw RX utiliztion
                if(port.isSb2Collecting() && port.getSb2Utilization() >= 0)
                    layout = new TextLayout(FontClass.trunkateString("Rx: " + port.getSb2Utilization() + "%", (int)(50*scale), compact_font), compact_font, g2.getFontRenderContext());
                else
                    layout = new TextLayout(FontClass.trunkateString("Rx: NA", (int)(50*scale), compact_font), compact_font, g2.getFontRenderContext());

                layout.draw(g2, (int)((size.width - 50)*scale), (int)((size.height - 5)*scale));
                
            } else if(bladeType == PimConstants.I_PIM_TYPE_BAM || 
                    bladeType == PimConstants.I_PIM_TYPE_PEGASUS ||
                    bladeType == PimConstants.I_PIM_TYPE_PEG_SL ||
                    bladeType == PimConstants.I_PIM_TYPE_PEG_L ||
                    bladeType == PimConstants.I_PIM_TYPE_P40 || 
                    bladeType == PimConstants.I_PIM_TYPE_B100x32 ||
                    bladeType == PimConstants.I_PIM_TYPE_M100x32 ||
                    bladeType == PimConstants.I_PIM_TYPE_M100x64) {
                layout = new TextLayout(FontClass.trunkateString(getStatsInfo(false), (int)(50*scale), compact_font), compact_font, g2.getFontRenderContext());
                layout.draw(g2, (int)((size.width - 50)*scale), (int)((size.height - 5)*scale));                
            }   
        }
        else if(mobj instanceof DeviceMember) {
            DeviceMember devMem = (DeviceMember)mobj;
            // Only mapped device members get utilisation text and a status icon. The blade type
            // comes from the mapped port, or from the mapped subport's PIM, chosen by the member
            // type.
            if(devMem.isMapped()) {
                int bladeType;
                // get blade type 
                if(devMem.getMemberType() == BaseObject.OBJ_TYPE_PORT) {
                    bladeType = GlobalVar.SystemData.getPim(GlobalVar.SystemData.getPort(devMem.getMemberId())).getType();
                }
                else {
                    bladeType = GlobalVar.SystemData.getPim(GlobalVar.SystemData.getSubport(devMem.getMemberId())).getType();
                }
                // sb2 utilization
                if(bladeType == PimConstants.I_PIM_TYPE_SB2) {
                    // A mapped subport's Rx figure is read from its parent port, because the SB2
                    // utilisation getters are read on Port objects.
                    Port port;
                    
                    if(devMem.getMemberType() == BaseObject.OBJ_TYPE_PORT)
                        port = GlobalVar.SystemData.getPort(devMem.getMemberId());
                    else
                        port = GlobalVar.SystemData.getPort(GlobalVar.SystemData.getSubport(devMem.getMemberId()).getParent());

                    // draw RX utiliztion
                    if(port.isSb2Collecting() && port.getSb2Utilization() >= 0) {
                        layout = new TextLayout(FontClass.trunkateString("Rx: " + port.getSb2Utilization() + "%", (int)(50*scale), compact_font), compact_font, g2.getFontRenderContext());

                    }
                    else {
                        layout = new TextLayout(FontClass.trunkateString("Rx: NA", (int)(50*scale), compact_font), compact_font, g2.getFontRenderContext());
                    }

                    layout.draw(g2, (int)((size.width - 50)*scale), (int)((size.height - 5)*scale));
                }
                else if(bladeType == PimConstants.I_PIM_TYPE_BAM || 
                    bladeType == PimConstants.I_PIM_TYPE_PEGASUS ||
                    bladeType == PimConstants.I_PIM_TYPE_PEG_SL ||
                    bladeType == PimConstants.I_PIM_TYPE_PEG_L ||
                    bladeType == PimConstants.I_PIM_TYPE_P40 || 
                    bladeType == PimConstants.I_PIM_TYPE_B100x32 ||
                    bladeType == PimConstants.I_PIM_TYPE_M100x32 ||
                    bladeType == PimConstants.I_PIM_TYPE_M100x64) {
                        layout = new TextLayout(FontClass.trunkateString(getStatsInfo(false), (int)(50*scale), compact_font), compact_font, g2.getFontRenderContext());
                        layout.draw(g2, (int)((size.width - 50)*scale), (int)((size.height - 5)*scale));                
                }            

                // draw decorators
                g2.drawImage(getDecImage(), (int)((size.width-20)*scale), (int)(10*scale), this);
            }

        }
        else if(mobj instanceof Ingress) {
            Ingress ingress = (Ingress)mobj;
            
            // Ingress decorators follow the same 16-pixel row as egress, but stop after the
            // conflict icon.
            int ix = 70;
            if(ingress.isSecure()) {
                g2.drawImage(ImageClass.scaleImage(PortConstants.decor_shield , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            if(ingress.isPartialConnected()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.partial , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            
            if(ingress.HasLockedMember()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.lock_icon , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            
            if(ingress.HasAlarmedMember()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.alarm_icon , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            } 
            
            if(ingress.HasConflictedMember()) {
                g2.drawImage(SwitchConstants.decor_conflict.getImage() , (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            } 
        }
        // icon, str, decorators
        else if(mobj instanceof Group) {
            Group grp = (Group)mobj;
            
            // Group decorators cover the same flags as egress, including the filter icon from
            // HasEgressFilters.
            int ix = 70;
            if(grp.isSecure()) {
                g2.drawImage(ImageClass.scaleImage(PortConstants.decor_shield , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            if(grp.isPartialConnected()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.partial , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            
            // locked
            if(grp.HasLockedMember()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.lock_icon , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            // alarm
            if(grp.HasAlarmedMember()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.alarm_icon , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            } 
            // conflict
            if(grp.HasConflictedMember()) {
                g2.drawImage(SwitchConstants.decor_conflict.getImage() , (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            // nanostamping
            if(grp.HasNanoStampingMember()) {
                g2.drawImage(ImageClass.scaleImage(PortConstants.attrib_timestamp, scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            if(grp.HasPacketSlicingMember()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.cutIcon16, scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            if(grp.HasEgressFilters()) {
                g2.drawImage(ImageClass.scaleImage(GlobalImages.filterIcon16, scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
        }
        // global icon
        else if(mobj instanceof Filter) {
            Filter filter = (Filter)mobj; 
            
            // Global filters get the globe badge at the top left, next to the diamond, and only
            // the secure shield is drawn in their decorator row.
            if(filter.isGlobal()) 
                g2.drawImage(global_image, (int)(5*scale), (int)(5*scale), this);
            
            int ix = 70;
            if(filter.isSecure()) {
                g2.drawImage(ImageClass.scaleImage(PortConstants.decor_shield , scale), (int)(ix*scale), (int)(45*scale), this);
                ix+=16;
            }
            
        }
        else if(mobj instanceof Impairment) {
            Impairment imp = (Impairment)mobj;
            
            if(imp.isGlobal()) 
                g2.drawImage(global_image, (int)(5*scale), (int)(5*scale), this);
            
            // For impairments ix is already in scaled pixels, so the advances below multiply by
            // scale themselves instead of being scaled at draw time.
            int ix = (int)(10 * scale);
            
            // draw current impairments
            if(imp.isImpairmentDelayEnabled()) {
                g2.drawImage(ImageClass.scaleImage(ImpairmentConstants.impDelayIcon16, scale), ix, (int)(40*scale), this);
                ix += 18 * scale;
                // The integer delay is split by 10 into a whole part and its last digit: 125 gives
                // '12.5ms'.
                String  delay = (imp.getImpairmentDelay()/10) + "." + (imp.getImpairmentDelay() - ((imp.getImpairmentDelay()/10)*10)) + "ms";
                layout = new TextLayout(delay, compact_font, g2.getFontRenderContext());
                layout.draw(g2, ix, (int)((size.height - 13)*scale));
                // The next impairment starts after the measured width of the delay text plus a 15
                // scaled pixel gap, so the icon and text pairs never overlap.
                ix += (layout.getBounds().getWidth() + 15 * scale);
            }         
            if(imp.isImpairmentLossOutOfNEnabled() || imp.isImpairmentLossPercentEnabled()) {
                g2.drawImage(ImageClass.scaleImage(ImpairmentConstants.impLossIcon16, scale), ix, (int)(40*scale), this);
                ix += 18 * scale;
                String loss = "";
                // Loss text shows 'Every' followed by getImpairmentLoss when out-of-N loss is on,
                // and the percent string otherwise.
                if(imp.isImpairmentLossOutOfNEnabled())
                    loss = "Every " + imp.getImpairmentLoss();
                else
                    loss = imp.getImpairmentLossPercentString();

                layout = new TextLayout(loss, compact_font, g2.getFontRenderContext());
                layout.draw(g2, ix, (int)((size.height - 13)*scale));
            }         
        }

    }
    
    /**
     * Ports track the rx and tx thresholds separately, while subports have a single threshold, so
     * rx is ignored for them; any other object counts as not alarmed.
     */
    private boolean isAlarmed(BaseObject obj, boolean rx) {
        if(obj instanceof Port) {
            return ((Port)obj).isThresholdAlarmed(rx);
        }
        else if(obj instanceof Subport) {
            return ((Subport)obj).isThresholdAlarmed();
        }
        return false;
    }
    
    /**
     * Objects other than ports and subports report false, which the paint code would read as not
     * relieved; the paint code calls it only with ports and subports.
     */
    private boolean isRelieved(BaseObject obj, boolean rx) {
        if(obj instanceof Port) {
            return ((Port)obj).isThresholdRelieved(rx);
        }
        else if(obj instanceof Subport) {
            return ((Subport)obj).isThresholdRelieved();
        }
        return false;
    }
    
    /**
     * Builds the utilisation text from the newest Statistics sample, the last one in the list. For
     * a port, the rx text reads subport 0 and the tx text reads subport 1; for a subport the label
     * follows isTx() and is_rx is ignored. A negative utilisation adds nothing. Values keep one
     * decimal, so 42.37 becomes 'Rx: 42.4%'. An empty result becomes a single space because
     * TextLayout rejects empty strings.
     */
    private String getStatsInfo(boolean is_rx) {
        String member_info = "";
        if(packet_member.getMemberObject() != null) {
            if(packet_member.getMemberObject() instanceof Port) {
                ArrayList <Statistics> statistics = new ArrayList<>();
                ArrayList <Statistics> statistics2 = new ArrayList<>();
            
                // Subport 0 supplies the Rx figure and subport 1 the Tx figure; a missing subport
                // leaves its list empty, so that half of the text is skipped.
                Subport spt_rx = ((Port)packet_member.getMemberObject()).getSubport(0);
                Subport spt_tx = ((Port)packet_member.getMemberObject()).getSubport(1);
                if(spt_rx != null) {
                    statistics = spt_rx.getStatistics();
                }
                if(statistics.size() > 0 && is_rx && statistics.get(statistics.size()-1).getRx_current_utilization() >= 0)
                    member_info +=  "Rx: " + new DecimalFormat("##0.0").format(statistics.get(statistics.size()-1).getRx_current_utilization()) + "%";

                if(spt_tx != null) {
                    statistics2 = spt_tx.getStatistics();
                }
                if(statistics2.size() > 0 && !is_rx && statistics2.get(statistics2.size()-1).getRx_current_utilization() >= 0)
                    member_info +=  "Tx: " + new DecimalFormat("##0.0").format(statistics2.get(statistics2.size()-1).getRx_current_utilization()) + "%";
            }
            else if(packet_member.getMemberObject() instanceof Subport) {
                ArrayList <Statistics> statistics = ((Subport)packet_member.getMemberObject()).getStatistics();
                
                if(statistics.size() > 0 && statistics.get(statistics.size()-1).getRx_current_utilization() >= 0) {
                    if(((Subport)packet_member.getMemberObject()).isTx())
                        member_info +=  "Tx: " + new DecimalFormat("##0.0").format(statistics.get(statistics.size()-1).getRx_current_utilization()) + "%";
                    else
                        member_info +=  "Rx: " + new DecimalFormat("##0.0").format(statistics.get(statistics.size()-1).getRx_current_utilization()) + "%";
                }
            }
        }

        
        return member_info.length() > 0 ? member_info : " ";
    }
    
    /**
     * Diamond with its corners at the top centre, right middle, bottom centre and left middle of
     * the component's current pixel bounds, pulled in 5 pixels on the right and bottom. Example: a
     * 206 x 66 component gives (103, 0), (201, 33), (103, 61) and (0, 33).
     */
    private Shape createDiamond() {
        GeneralPath path = new GeneralPath();
        path.moveTo(this.getWidth() / 2.0, 0);
        path.lineTo(this.getWidth() - 5, this.getHeight() / 2.0);
        path.lineTo(this.getWidth() / 2.0, this.getHeight() - 5);
        path.lineTo(0, this.getHeight() / 2.0);
        path.closePath();
        
        return path;
    }
    
    /**
     * Rebuilds the fonts at the current zoom (bold 11 heading, plain 11 info, 10 compact, 12 note)
     * and reloads the scaled globe badge, egress image and type icon. Sizes are truncated to int,
     * so at scale 0.5 the heading becomes 5 points.
     */
    private void scale() {
       heading_font = new Font("Sans", Font.BOLD,  (int)(11 * scale));
       info_font = new Font("Sans", Font.PLAIN,  (int)(11 * scale));
       compact_font = new Font("Sans", Font.PLAIN,  (int)(10 * scale));
       sticky_note_font = new Font("Consolas", Font.PLAIN,  (int)(12 * scale));
       
       global_image = ImageClass.scaleImage(GlobalImages.globalObject, scale);
       setEgressMImage();
       setIconImage();
    }

    /**
     * Sorts from_associations in place by ascending precedence. An empty list passes right = -1
     * and returns at once; ghostActiveAssociations and drawSimAssociations rely on this ascending
     * order.
     */
    public void sortByPrecedence() {
        sortByPrecedence(from_associations, 0, from_associations.size()-1);         
   }

   /**
    * Recursive quicksort: the middle element is swapped to the left as the pivot, smaller
    * precedences are gathered right after it, and the pivot is then swapped into its final place.
    * Example with precedences [3, 1, 2]: pivot 1 moves to the front giving [1, 3, 2], nothing is
    * smaller, so last stays 0, and then [3, 2] sorts to [2, 3]. Equal precedences end up to the
    * right of the pivot, and their original order is not kept.
    */
   private static void sortByPrecedence(ArrayList <PacketAssociationRenderer> v, int left, int right) {
       if (left >= right) 
           return;
       swap(v, left, (left+right)/2); 
       int last = left;
       for (int i = left+1; i <= right; i++) {
           int ic =v.get(i).getSource().getPrecedence();
           int icleft = v.get(left).getSource().getPrecedence();
           if (ic < icleft)
               swap(v, ++last, i);
       }
       swap(v, left, last);
       sortByPrecedence(v, left, last-1);
       sortByPrecedence(v, last+1, right);  
   }

   private static void swap(ArrayList <PacketAssociationRenderer> v, int i, int j){
        PacketAssociationRenderer tmp = v.get(i);
        v.set(i, v.get(j));
        v.set(j, tmp);
   }

    /**
     * Counts the outgoing associations whose connection type is 37, 50, 52 or 69, whether or not
     * they are active connections, and returns that count. Example: two type-37 arrows and one
     * type-69 arrow give 3.
     */
    public int getNextPrecedence() {
        int count = 0;
        for(PacketAssociationRenderer association : from_associations) {
            if(association.getSource().getConnectionType() == 37)
                count++;    
            else if(association.getSource().getConnectionType() == 50)
                count++;
            else if(association.getSource().getConnectionType() == 52)
                count++;
            else if(association.getSource().getConnectionType() == 69)
                count++;
        }        
        return count;
    }
 
    /**
     * True as soon as one active connection leaving this member ends at a filter; associations for
     * which isConnection is false are skipped.
     */
    public boolean hasActivePrecedence() {
        for(PacketAssociationRenderer association : from_associations) {
            if(!association.getSource().isConnection()) continue;
            
            if(association.getSource().getToType() == BaseObject.OBJ_TYPE_FILTER) return true;
            
        }
        return false;
    }    
    
    /**
     * Smallest precedence among active connections of types 37, 50 and 52. When none qualify it
     * returns its starting value of 1000, and ghostActiveAssociations then finds nothing to ghost.
     */
    public int getLowestActivePrecedence() {
        int lowest = 1000;
        for(PacketAssociationRenderer association : from_associations) {
            PacketAssociation pa = association.getSource();
            
            if(pa.getConnectionType() != 37 &&
                pa.getConnectionType() != 50 &&
                pa.getConnectionType() != 52) 
                continue; 
            
            if(!pa.isConnection()) continue;
            
            if(pa.getPrecedence() < lowest)
                lowest = pa.getPrecedence();
        }
        return lowest;
    }       
    
    /**
     * Recomputes which precedence-ordered connections are drawn as ghosts. It clears simulated
     * arrows from the canvas and from this renderer, resets all ghosts, sorts the list, and ghosts
     * every active type 37, 50 or 52 connection whose precedence is above the lowest;
     * drawSimAssociations then adds the filter-to-filter links. The clearing has to come first, or
     * simulated arrows and ghosts from an earlier pass would stay. Example: precedences 1, 2 and 3
     * leave 1 solid and ghost 2 and 3.
     */
    public void ghostActiveAssociations() {
        // remove any existing simulated arrows and reset ghosts
        ((CanvasPanel)getParent()).removeSimAssociations(this);
        removeSimAssociations();
        unghostAssociations();

        sortByPrecedence();
        int low = getLowestActivePrecedence();

        for(PacketAssociationRenderer association : from_associations) {
            PacketAssociation pa = association.getSource();
            
            if(pa.getConnectionType() != 37 &&
                pa.getConnectionType() != 50 &&
                pa.getConnectionType() != 52) 
                continue; 
            
            if(!pa.isConnection()) continue;
            
            if(pa.getPrecedence() > low) {
                pa.setGhost(true);
            }
        } 
        
        drawSimAssociations(low);
    }
    
    /**
     * Chains the targets of successive precedence levels with simulated type-38 connections. It
     * takes the target of an association at precedence low, then the first later one with a higher
     * precedence, adds a filter-to-filter association between the two targets to the canvas, and
     * recurses from that higher precedence. Example: targets 10, 20 and 30 at precedences 1, 2 and
     * 3 produce 10 to 20, then 20 to 30, then stop. No link is made while either target id is 0,
     * and when several share the low precedence the last one in the list becomes the start.
     */
    private void drawSimAssociations(int low) {
        int f1 = 0;
        int f1_instance = 0;
        int f2 = 0;
        int f2_instance = 0;
        
        for(PacketAssociationRenderer association : from_associations) {
            PacketAssociation pa = association.getSource();
            if(pa.getConnectionType() != 37 &&
                pa.getConnectionType() != 50 &&
                pa.getConnectionType() != 52) 
                continue; 
            
            if(!pa.isConnection()) continue;
            
            if(pa.getPrecedence() == low) {
                f1 = pa.getToId();
                f1_instance = pa.getToInstance();
            }
            else if(pa.getPrecedence() > low) {
                f2 = pa.getToId();
                f2_instance = pa.getToInstance();
                
                if(f1 > 0 && f2 > 0) {
                    // create the simulation connection
                    PacketAssociation assoc = new PacketAssociation();
                    assoc.setPacketId(packet_member.getPacketId());
                    assoc.setFromId(f1);
                    assoc.setFromType(BaseObject.OBJ_TYPE_FILTER);
                    assoc.setFromInstance(f1_instance);
                    assoc.setToId(f2);
                    assoc.setToType(BaseObject.OBJ_TYPE_FILTER);
                    assoc.setToInstance(f2_instance);
                    assoc.setTypeConnection();
                    assoc.setFromParent(packet_member);
                    assoc.setConnectionType(38);
                    
                    ((CanvasPanel)getParent()).addAssociation(assoc);
                    
                    // The recursion continues the chain from the new level and the return ends
                    // this pass, so each level links only to the next higher one.
                    drawSimAssociations(pa.getPrecedence());
                    
                    return;
                }
            }
        }
    }
    
    // reset any ghosts associatons
    public void unghostAssociations() {
        // Clears the ghost flag on every outgoing association, including ones that
        // ghostActiveAssociations never touched.
        for(PacketAssociationRenderer association : from_associations) {
            PacketAssociation pa = association.getSource();
            pa.setGhost(false);
        }
    }
    
    /**
     * Colour source for all gradients: each supported type supplies its own getColor(), and a
     * missing object or any other type yields fully transparent black.
     */
    private Color getMemberColor() {
        BaseObject mobj = packet_member.getMemberObject();
        
        if(mobj != null) {
            if(mobj instanceof Port) {
                return ((Port)mobj).getColor();
            }
            else if(mobj instanceof Subport) {
                return ((Subport)mobj).getColor();
            }
            else if(mobj instanceof Ingress) {
                return ((Ingress)mobj).getColor();
            }
            else if(mobj instanceof Filter) {
                return ((Filter)mobj).getColor();
            }
            else if(mobj instanceof Egress) {
                return ((Egress)mobj).getColor();
            }
            else if(mobj instanceof Group) {
                return ((Group)mobj).getColor();
            }
            else if(mobj instanceof Impairment) {
                return ((Impairment)mobj).getColor();
            }
            else if(mobj instanceof StreamGenerator) {
                return ((StreamGenerator)mobj).getColor();
            }
            else if(mobj instanceof StickyNote) {
                return ((StickyNote)mobj).getColor();
            }
            else if(mobj instanceof DeviceMember) {
                return ((DeviceMember)mobj).getColor();
            }
            else if(mobj instanceof DevicePacket) {
                // set color
                return((DevicePacket)mobj).getColor();
            }
        }
        return new Color(0,0,0,0);
    }
    
    /**
     * Chooses the main icon by member type and stores it scaled by the zoom. Ports get the PCE
     * icon, or the impairment group icon at 70% when System_Data.isTestStream() is set, or a
     * 36-pixel SFP image when isPCEPort is false; subports use the same SFP image. Ingress, egress
     * and device icons come from getIcon with a base address built from GlobalVar.strHttp,
     * ServerIpAddress and strHttpPort, and are then sized to 48 or 46. Types not listed here, such
     * as sticky notes, keep an empty ImageIcon.
     */
    private void setIconImage() {
        ImageIcon ico = new ImageIcon();
        if(packet_member.getMemberObject() instanceof Port) {
            Port port = (Port)packet_member.getMemberObject();
            Pim pim = GlobalVar.SystemData.getPim(port.getParent());
            if(port.isPCEPort(pim)) {
                if(System_Data.isTestStream()) {
                    ico = new ImageIcon(ImageClass.scaleImage(ImpairmentConstants.impGroupIcon.getImage(), .7));
                }
                else {
                    ico = PortConstants.portIconPce48;
                }
            }
            else {
                ico = ImageClass.sizeImage(PortConstants.SFP_48, 36);
            }
        }
        else if(packet_member.getMemberObject() instanceof Subport) { 
            ico = ImageClass.sizeImage(PortConstants.SFP_48, 36);
        }
        else if(packet_member.getMemberObject() instanceof Ingress) { 
            ico = ((Ingress)packet_member.getMemberObject()).getIcon(GlobalVar.strHttp + GlobalVar.ServerIpAddress + GlobalVar.strHttpPort);
            ico = ImageClass.sizeImage(ico, 48);
        }
        else if(packet_member.getMemberObject() instanceof Egress) { 
            ico = ((Egress)packet_member.getMemberObject()).getIcon(GlobalVar.strHttp + GlobalVar.ServerIpAddress + GlobalVar.strHttpPort);
            ico = ImageClass.sizeImage(ico, 48);
        }
        else if(packet_member.getMemberObject() instanceof DeviceMember) { 
            Device dev = GlobalVar.SystemData.getDevice(((DeviceMember)packet_member.getMemberObject()).getDeviceId());
            ico = dev.getIcon(GlobalVar.strHttp + GlobalVar.ServerIpAddress + GlobalVar.strHttpPort);
            ico = ImageClass.sizeImage(ico, 46);
        }
        else if(packet_member.getMemberObject() instanceof DevicePacket) { 
            Device dev = GlobalVar.SystemData.getDevice(((DevicePacket)packet_member.getMemberObject()).getDeviceId());
            ico = dev.getIcon(GlobalVar.strHttp + GlobalVar.ServerIpAddress + GlobalVar.strHttpPort);
            ico = ImageClass.sizeImage(ico, 46);
        }        
        else if(packet_member.getMemberObject() instanceof Filter) { 
            ico = GlobalImages.filter_object;
        }
        else if(packet_member.getMemberObject() instanceof Impairment) { 
            ico = ImpairmentConstants.impGroupIcon;
            ico = ImageClass.sizeImage(ico, 24);
        }
        else if(packet_member.getMemberObject() instanceof Group) { 
            ico = GroupConstants.group_image;
            ico = ImageClass.sizeImage(ico, 48);
        }
        else if(packet_member.getMemberObject() instanceof StreamGenerator) { 
            ico = GlobalImages.streamGeneratorIcon;
            ico = ImageClass.sizeImage(ico, 48);
        }

        icon_image = ImageClass.scaleImage(ico, scale);
    }
    
    /**
     * Only egress members are handled: the multicast or balance icon is picked, and a fully
     * connected egress for which HasLBFAlarmedMember is true gets the balance icon merged with the
     * triangle decoration at the offsets passed to mergeIcons. Other types leave multicast_image
     * as it was.
     */
    private void setEgressMImage() {
        if(packet_member.getMemberObject() instanceof Egress) {
            ImageIcon ico = ((Egress)packet_member.getMemberObject()).isMulticast() ? GlobalImages.multicast_icon : GlobalImages.balance_icon;

            if(((Egress)packet_member.getMemberObject()).HasLBFAlarmedMember() && ((Egress)packet_member.getMemberObject()).isfullyConnected()) {

                ico = packet_member.mergeIcons(GlobalImages.balance_icon, 
                        GlobalImages.decor_lbf_triangle,
                        GlobalImages.balance_icon.getIconWidth(),
                        GlobalImages.balance_icon.getIconHeight(),
                        0,
                        0,
                        5,
                        13,
                        GlobalImages.balance_icon.getIconHeight()-15);
            } 
            
            multicast_image = ImageClass.scaleImage(ico, scale);
        }
    }
    
    /**
     * Status icon drawn on the right side. Ports and subports get icons computed from their PIM,
     * and subports also from their parent port and the port named in the parent's connection info.
     * Device members use the port or subport they are mapped to, and unmapped ones get an empty
     * icon.
     */
    private Image getDecImage() {
        ImageIcon ico = new ImageIcon();
        if(packet_member.getMemberObject() instanceof Port) {
            Port port = (Port)packet_member.getMemberObject();
            Pim pim = GlobalVar.SystemData.getPim(port);
            ico = port.getIcon(false, pim);
        } else if(packet_member.getMemberObject() instanceof Subport) {
            Subport subport = (Subport)packet_member.getMemberObject();
            Port parentPort = GlobalVar.SystemData.getPort(subport.getParent());
            // The connected port is looked up by the name stored in the parent's connection info,
            // and the subport, parent, connected port and PIM all go to getIcon.
            Port connToPort = GlobalVar.SystemData.getPort(parentPort.getConnInfo().getConnectedToName());
            Pim pim = GlobalVar.SystemData.getPim(parentPort);
            
            ico = subport.getIcon(false, parentPort, connToPort, pim);
        } else if(packet_member.getMemberObject() instanceof Ingress) {
            ico = ((Ingress)packet_member.getMemberObject()).getIcon(); 
        } else if(packet_member.getMemberObject() instanceof Egress) {
            ico = ((Egress)packet_member.getMemberObject()).getIcon(); 
        } else if(packet_member.getMemberObject() instanceof Filter) {
            ico = ((Filter)packet_member.getMemberObject()).getIcon(); 
        } else if(packet_member.getMemberObject() instanceof Impairment) {
            ico = ((Impairment)packet_member.getMemberObject()).getIcon(); 
        } else if(packet_member.getMemberObject() instanceof Group) {
            ico = ((Group)packet_member.getMemberObject()).getIcon(); 
        } else if(packet_member.getMemberObject() instanceof DeviceMember) {
            DeviceMember dm = (DeviceMember)packet_member.getMemberObject();
            if(dm.isMapped()) {
                if(dm.getMemberType() == BaseObject.OBJ_TYPE_PORT) {
                    Port port = GlobalVar.SystemData.getPort(dm.getMemberId());
                    Pim pim = GlobalVar.SystemData.getPim(port);
                    ico = port.getIcon(false, pim);
                } else {
                    Subport subport = GlobalVar.SystemData.getSubport(dm.getMemberId());
                    Port parentPort = GlobalVar.SystemData.getPort(subport.getParent());
                    Port connToPort = GlobalVar.SystemData.getPort(parentPort.getConnInfo().getConnectedToName());
                    Pim pim = GlobalVar.SystemData.getPim(parentPort);
                    ico = subport.getIcon(false, parentPort, connToPort, pim);
                }
            }
            
        }

        return ImageClass.scaleImage(ico, scale);
    }

    /**
     * Member count used to size the open list and to trigger repopulation. Containers report their
     * own counts, a simplex-connectable port counts its 2 subports, a stream generator counts its
     * stream's members, a mapped device member counts 1, and every other case counts 0.
     */
    private int getMemberCount() {
        if(packet_member.getMemberObject() instanceof Ingress) {
            return((Ingress)packet_member.getMemberObject()).getMemberCount();
        }
        else if(packet_member.getMemberObject() instanceof Egress) {
            return((Egress)packet_member.getMemberObject()).getMemberCount();
        }
        else if(packet_member.getMemberObject() instanceof Filter) {
            return((Filter)packet_member.getMemberObject()).getMemberCount();
        }
        else if(packet_member.getMemberObject() instanceof Group) {
            return((Group)packet_member.getMemberObject()).getMemberCount();
        }
        else if(packet_member.getMemberObject() instanceof DevicePacket) {
            return((DevicePacket)packet_member.getMemberObject()).getMemberCount(GlobalVar.SystemData);
        }
        else if(packet_member.getMemberObject() instanceof Port) {
            return ((Port)packet_member.getMemberObject()).isSimplexConnectable() ? 2 : 0;
        }
        else if(packet_member.getMemberObject() instanceof StreamGenerator) {
            return GlobalVar.SystemData.getStream(((StreamGenerator)packet_member.getMemberObject()).getStreamId()).getMemberCount();
        }
        else if(packet_member.getMemberObject() instanceof DeviceMember) {
            return ((DeviceMember)packet_member.getMemberObject()).isMapped() ? 1 : 0;
        }
        
        return 0;
    }
    
    /**
     * Collects the records that become child entries, in each container's own order, so a child's
     * index matches its list position. Device members contribute their mapped port or subport only
     * when they are in the partition, so the list can then hold fewer entries than
     * getMemberCount() reports.
     */
    private ArrayList<BaseObject> getMembers() {
        ArrayList<BaseObject> members = new ArrayList<>();
        
        if(packet_member.getMemberObject() instanceof Ingress) {
            ArrayList<IngressMember> m = ((Ingress)packet_member.getMemberObject()).getMembers();
            for(int i = 0; i < m.size(); i++)
                members.add(m.get(i));
        }
        else if(packet_member.getMemberObject() instanceof Egress) {
            ArrayList<EgressMember> m = ((Egress)packet_member.getMemberObject()).getMembers();
            for(int i = 0; i < m.size(); i++)
                members.add(m.get(i));
        }
        else if(packet_member.getMemberObject() instanceof Filter) {
            ArrayList <FilterMember> m = ((Filter)packet_member.getMemberObject()).getMembers();
            for(int i = 0; i < m.size(); i++)
                members.add(m.get(i));
        }
        else if(packet_member.getMemberObject() instanceof Group) {
            CopyOnWriteArrayList<GroupMember> m = ((Group)packet_member.getMemberObject()).getMembers();
            for(int i = 0; i < m.size(); i++)
                members.add(m.get(i));
        }
        else if(packet_member.getMemberObject() instanceof Port && ((Port)packet_member.getMemberObject()).isSimplexConnectable()) {
            ArrayList <Subport> m = ((Port)packet_member.getMemberObject()).getSubports();
            for(int i = 0; i < m.size(); i++)
                members.add(m.get(i));
        }
        else if(packet_member.getMemberObject() instanceof StreamGenerator) {
            Stream s = GlobalVar.SystemData.getStream(((StreamGenerator)packet_member.getMemberObject()).getStreamId());
            ArrayList<StreamMember> m = s.getMembers();
            for(int i = 0; i < m.size(); i++)
                members.add(m.get(i));           
        }
        else if(packet_member.getMemberObject() instanceof DeviceMember) {
            DeviceMember devMem = (DeviceMember)packet_member.getMemberObject();
            
            if(devMem.isMapped() && devMem.inPartition()) {
                if(devMem.getMemberType() == BaseObject.OBJ_TYPE_PORT)
                    members.add(GlobalVar.SystemData.getPort(devMem.getMemberId()));    
                else 
                    members.add(GlobalVar.SystemData.getSubport(devMem.getMemberId()));  
            }
            
        }
        else if(packet_member.getMemberObject() instanceof DevicePacket) {
            ArrayList<Integer> m = ((DevicePacket)packet_member.getMemberObject()).getMembers();
            for(int i = 0; i < m.size(); i++) {
                // Device-packet members are stored as ids and resolved through SystemData. A null
                // lookup fails the partition test and is left out, and members with a nonzero
                // parent id are skipped, so only top-level members get entries.
                DeviceMember dm = GlobalVar.SystemData.getDeviceMember(m.get(i).intValue()); 
                // skip child members
                if(dm != null && dm.getParentId() != 0) continue;
                
                if(dm != null && dm.inPartition())
                    members.add(dm);
            }
        }        
        
        
        return members;
    }
    
    /**
     * True when any arrow in either direction is an active connection; hasInactiveAssociations
     * below is the opposite test per arrow, so both can be true for the same member.
     */
    public boolean hasActiveAssociations() {
        for(int i=0; i < from_associations.size(); i++) {
            if(from_associations.get(i).getSource().isConnection())
                return true;
        }
        
        for(int i=0; i < to_associations.size(); i++) {
            if(to_associations.get(i).getSource().isConnection())
                return true;
        }        
        
        return false;
    }
    
    public boolean hasInactiveAssociations() {
        for(int i=0; i < from_associations.size(); i++) {
            if(!from_associations.get(i).getSource().isConnection())
                return true;
        }
        
        for(int i=0; i < to_associations.size(); i++) {
            if(!to_associations.get(i).getSource().isConnection())
                return true;
        }        
        
        return false;
    }
    
    /**
     * Returns false as soon as a selected object is a filter, and true for an empty selection; the
     * three methods below do the same for impairments, stream generators and sticky notes.
     */
    public boolean noFilterInSelected(ArrayList<BaseObject> selected) {
        for(int i = 0; i < selected.size(); i++) {
            if(selected.get(i).getObjectType() == BaseObject.OBJ_TYPE_FILTER)
                return false;
        }
        return true;
    } 
    
    public boolean noImpairmentInSelected(ArrayList<BaseObject> selected) {
        for(int i = 0; i < selected.size(); i++) {
            if(selected.get(i).getObjectType() == BaseObject.OBJ_TYPE_IMPAIRMENT)
                return false;
        }
        return true;
    }  
    
    public boolean noStreamGeneratorInSelected(ArrayList<BaseObject> selected) {
        for(int i = 0; i < selected.size(); i++) {
            if(selected.get(i).getObjectType() == BaseObject.OBJ_TYPE_STREAM_GENERATOR)
                return false;
        }
        return true;
    }   
    
    public boolean noStickyNoteInSelected(ArrayList<BaseObject> selected) {
        for(int i = 0; i < selected.size(); i++) {
            if(selected.get(i).getObjectType() == BaseObject.OBJ_TYPE_STICKY_NOTE)
                return false;
        }
        return true;
    }      
    
    /**
     * Looks up each object's canvas renderer by object id and reports whether any of them has
     * arrows in either direction. The lookup result is used directly, so each object must have a
     * renderer on this canvas.
     */
    public boolean hasAssociations(ArrayList<BaseObject> o) {
        for(int i = 0; i < o.size(); i++) {
            PacketMemberRenderer rend = ((CanvasPanel)getParent()).getCanvasComponent(o.get(i).getObjectId());
            
            if(rend.getFromAssociations().size() > 0 || rend.getToAssociations().size() > 0) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Focusing out is allowed only when the canvas level is above 1.
     */
    public boolean canFocusOut() {
        return ((CanvasPanel)getParent()).getLevel() > 1;        
    }
    
    @Override
    public PacketMember getSource() { return packet_member; }
    /**
     * Pixel size of the component: the unscaled size plus a 6-pixel margin, plus the open member
     * list for types other than notes, all times scale. Example: 200 x 60 at scale 1 with 3 open
     * members gives 206 x (66 + 52) = 206 x 118. Sticky notes skip the list term because
     * paintStickyNote sets their height itself.
     */
    public Dimension getMySize() {
        Dimension dim;
        
        if(packet_member.getMemberType() == BaseObject.OBJ_TYPE_STICKY_NOTE) {
            dim = new Dimension((int)((size.width+6)*scale), (int)((size.height+6)*scale));
        }
        else {
            dim = new Dimension((int)((size.width+6)*scale), (int)((size.height+6+(expand && isExpandable() ? getMemberCount()*14 + 10 : 0))*scale));
        }
        return dim;
    }
    public Point getMyLocation() { return getLocation();}
    /**
     * Centre of the scaled bounds, including the margin and the open list; redrawAssociatons takes
     * arrow angles between these centres.
     */
    public Point getMyCenter() { 
        return new Point(getMyLocation().x + getMySize().width/2, getMyLocation().y + getMySize().height/2);
    }
    public boolean isSelected() { return selected; }
    /**
     * Repaints only when the flag actually changes, so repeated calls with the same value cost
     * nothing.
     */
    public void setSelected(boolean s) {
        if(selected != s) {
            selected = s;
            repaint();
        }
    }

    /**
     * Marks as selected every child entry whose record points at the given object, with the same
     * member id and the same member type, checked per record class. A collapsed gadget is opened
     * by setting the collapsed flag and calling update(), which reloads expand as true.
     */
    public void selectComponent(BaseObject object) {
        for(int i = 0; i < getComponentCount(); i++) {
            Object comp = getComponent(i);
            
            if (comp instanceof ContainerEntry) {
                BaseObject o = ((ContainerEntry)comp).getSource();
                    
                if(o != null) {
                    if(o instanceof IngressMember) {
                        if(((IngressMember)o).getMemberId()== object.getObjectId() && ((IngressMember)o).getMemberType()== object.getObjectType()) {
                            ((ContainerEntry)comp).setSelected(true);
                            if(!expand) {
                                packet_member.setCollapsed(true);
                                update();
                            }
                        }
                    }
                    else if(o instanceof EgressMember) {
                        if(((EgressMember)o).getMemberId()== object.getObjectId() && ((EgressMember)o).getMemberType()== object.getObjectType()) {
                            ((ContainerEntry)comp).setSelected(true);
                            if(!expand) {
                                packet_member.setCollapsed(true);
                                update();
                            }
                        }
                    }
                    else if(o instanceof GroupMember) {
                        if(((GroupMember)o).getMemberId()== object.getObjectId() && ((GroupMember)o).getMemberType()== object.getObjectType()) {
                            ((ContainerEntry)comp).setSelected(true);
                            if(!expand) {
                                packet_member.setCollapsed(true);
                                update();
                            }
                        }
                    }
                    else if(o instanceof FilterMember) {
                        if(((FilterMember)o).getMemberId()== object.getObjectId() && ((FilterMember)o).getMemberType()== object.getObjectType()) {
                            ((ContainerEntry)comp).setSelected(true);
                            if(!expand) {
                                packet_member.setCollapsed(true);
                                update();
                            }
                        }
                    }  
                    else if(o instanceof StreamMember) {
                        if(((StreamMember)o).getMemberId()== object.getObjectId() && ((StreamMember)o).getMemberType()== object.getObjectType()) {
                            ((ContainerEntry)comp).setSelected(true);
                            if(!expand) {
                                packet_member.setCollapsed(true);
                                update();
                            }
                        }
                    }
                    else if(o instanceof DeviceMember) {
                        if(((DeviceMember)o).getMemberId()== object.getObjectId() && ((DeviceMember)o).getMemberType()== object.getObjectType()) {
                            ((ContainerEntry)comp).setSelected(true);
                            if(!expand) {
                                packet_member.setCollapsed(true);
                                update();
                            }
                        }
                    }    
                    
                }
            }
        }        
    }
    
    // hit test
    public boolean isHit(Point p) {
        // The point is compared in scaled pixels against the unscaled rectangle times scale, with
        // strict bounds; the 6-pixel margin and the open member list are not included. Example:
        // location (100, 40), size 200 x 60 and scale 0.5 accept x between 50 and 150 and y
        // between 20 and 50.
        if(p.x > location.x*scale && p.x < (location.x+size.width)*scale && 
                p.y > location.y*scale && p.y < (location.y+size.height)*scale) { 
            return true;
        }
        else
            return false;
    }
    
    public boolean isHit(MouseEvent e) { 
        return isHit(new Point(e.getX(), e.getY())); 
    }
    
    // drop methods
    public boolean DropObject(Point location, ArrayList <BaseObject> drop_objects) {
        // Adds the dropped objects as new members of the ingress, filter, egress or group shown
        // here, with one add command per drop; location is not read. New members are placed at
        // positions counting up from the current member count by drop index. Ingress drops need
        // group security bit 8 and an unsecured ingress, stop the whole drop with an error dialog
        // at the first object the ingress refuses, and record a dropped subport as its parent
        // port. False is returned for other types and whenever the permission or secure check
        // fails.
        if(packet_member.getMemberObject() instanceof Ingress) {
            Ingress ingressGrp = (Ingress)packet_member.getMemberObject();
            
            if(GlobalVar.userSecurity.checkGroupSecurityBit(8) && !ingressGrp.isSecure()) {
                ArrayList<IngressMember> nmembers = new ArrayList<>();
                int nml = getNextMemberLocation();
                
                for(int i = 0; i < drop_objects.size(); i++) {
                    if(!ingressGrp.canAddMember(drop_objects.get(i))) {
                        JOptionPane.showMessageDialog(GlobalVar.appMain, ingressGrp.getAddErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
                       
                        // This return comes before any command is sent, so the members built from
                        // earlier objects in the same drop are discarded as well.
                        return false;
                    }
                    IngressMember m = new IngressMember();
                    m.setIngressId(ingressGrp.getObjectId());
                    m.setPosition(nml + i);
                    if(drop_objects.get(i).getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) {
                        Subport subport = (Subport)drop_objects.get(i);
                        Port port = GlobalVar.SystemData.getPort(subport.getParent());
                        m.setMemberId(port.getObjectId());
                        m.setMemberType(port.getObjectType());
                    } else {
                        m.setMemberId(drop_objects.get(i).getObjectId());
                        m.setMemberType(drop_objects.get(i).getObjectType());
                    }
                    
                    nmembers.add(m);
                }
                
                if(!nmembers.isEmpty()) {
                    IngressAddMemberCmd cmd = new IngressAddMemberCmd(false);
                    cmd.execute(GlobalVar.serverHandle, nmembers);
                }                
                return true;
            }
            else
                return false;
        }
        else if(packet_member.getMemberObject() instanceof Filter) {
            
            // Filter drops need filter security bit 2. Objects the filter refuses are skipped
            // without a message, and true is returned even when nothing was added. Positions use
            // the drop index, so skips leave gaps: with 3 existing members, dropping [a, refused,
            // c] gives positions 3 and 5.
            if(GlobalVar.userSecurity.checkFilterSecurityBit(2) && !((Filter)packet_member.getMemberObject()).isSecure()) {
                ArrayList<FilterMember> nmembers = new ArrayList<>();
                int nml = getNextMemberLocation();
                
                for(int i = 0; i < drop_objects.size(); i++) {
                    if(((Filter)packet_member.getMemberObject()).canAddMember(drop_objects.get(i))) {
                        FilterMember f = new FilterMember();
                        f.setFilterId(((Filter)packet_member.getMemberObject()).getObjectId());
                        f.setPosition(nml + i);
                        f.setMemberId(drop_objects.get(i).getObjectId());
                        f.setMemberType(drop_objects.get(i).getObjectType());

                        nmembers.add(f);
                    }                
                }
                
                if(!nmembers.isEmpty()) {
                    FilterAddMemberCmd cmd = new FilterAddMemberCmd(false);
                    cmd.execute(GlobalVar.serverHandle, nmembers);
                }
                return true;
            }
            else
                return false;
        }  
        else if(packet_member.getMemberObject() instanceof Egress) {
            Egress egressGrp = (Egress)packet_member.getMemberObject();
            
            // Egress drops follow the ingress rules: group bit 8, no secure flag, the first
            // refused object stops the whole drop with a dialog, and subports become their parent
            // port.
            if(GlobalVar.userSecurity.checkGroupSecurityBit(8) && !egressGrp.isSecure()) {
                ArrayList<EgressMember> nmembers = new ArrayList<>();
                int nml = getNextMemberLocation();
                
                for(int i = 0; i < drop_objects.size(); i++) {
                    if(!egressGrp.canAddMember(drop_objects.get(i))) {
                        JOptionPane.showMessageDialog(GlobalVar.appMain, egressGrp.getAddErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
                       
                        return false;
                    }                    
                    EgressMember e = new EgressMember();
                    e.setEgressId(((Egress)packet_member.getMemberObject()).getObjectId());
                    e.setPosition(nml + i);
                    if(drop_objects.get(i).getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) {
                        Subport subport = (Subport)drop_objects.get(i);
                        Port port = GlobalVar.SystemData.getPort(subport.getParent());
                        e.setMemberId(port.getObjectId());
                        e.setMemberType(port.getObjectType());
                    } else {
                        e.setMemberId(drop_objects.get(i).getObjectId());
                        e.setMemberType(drop_objects.get(i).getObjectType());
                    }
                    
                    nmembers.add(e);
                }
                
                if(!nmembers.isEmpty()) {
                    EgressAddMemberCmd cmd = new EgressAddMemberCmd(false);
                    cmd.execute(GlobalVar.serverHandle, nmembers);
                }   
                return true;
            }
            else
                return false;
        }
        else if(packet_member.getMemberObject() instanceof Group) {
            // Group drops skip refused objects like the filter branch, but show an error dialog
            // for each refused port for which isxSL is true. Accepted objects keep their
            // drop-index positions and are collected in a CopyOnWriteArrayList, the list type
            // Group.getMembers also returns.
            if(GlobalVar.userSecurity.checkGroupSecurityBit(8) && !((Group)packet_member.getMemberObject()).isSecure()) {
                CopyOnWriteArrayList<GroupMember> nmembers = new CopyOnWriteArrayList<>();
                int nml = getNextMemberLocation();
                
                for(int i = 0; i < drop_objects.size(); i++) {
                    if(((Group)packet_member.getMemberObject()).canAddMember(drop_objects.get(i))) {
                        GroupMember g = new GroupMember();
                        g.setGroupId(packet_member.getMemberObject().getObjectId());
                        g.setPosition(nml + i);
                        g.setMemberId(drop_objects.get(i).getObjectId());
                        g.setMemberType(drop_objects.get(i).getObjectType());
                        
                        nmembers.add(g);
                    }
                    else if(drop_objects.get(i) instanceof Port) {
                        if(((Port)drop_objects.get(i)).isxSL()) {
                            JOptionPane.showMessageDialog(GlobalVar.appMain, "Cannot add XSL port " + ((Port)drop_objects.get(i)).toString() + " to connection groups!", "ERROR", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
                
                if(!nmembers.isEmpty()) {
                    GroupAddMemberCmd cmd = new GroupAddMemberCmd(false);
                    cmd.execute(GlobalVar.serverHandle, nmembers);
                }                        
               
                return true;
            }
            else
                return false;
        }   
        return false;
    } 
            
    
    // drag and drop testing
    public ContainerEntry getCmpAt(Point p) {
        // Returns the first child entry whose own hit test accepts p, or null when none does.
        for(int i = 0; i < getComponentCount(); i++) {
            Object comp = getComponent(i);
            
            if (comp instanceof ContainerEntry) {
                if(((ContainerEntry)comp).hit(p))
                    return (ContainerEntry)comp;
            }
        }
        
        return null;
    }
    
    public ContainerEntry getSubCmpAt(Point p) {
        // The canvas decides which entry lies under p across all gadgets; its result is cast to
        // ContainerEntry.
        return (ContainerEntry)((CanvasPanel)getParent()).getSubCmpAt(p);
    }
    
    public PacketMemberRenderer getParentCmpAt(Point p) {
        return ((CanvasPanel)getParent()).getCmpAt(p);
    }
    
    public ArrayList <BaseObject> getSelected() {
        // Collects the records behind the selected child entries, in child order; this gadget's
        // own selected flag plays no part.
        ArrayList <BaseObject> members = new ArrayList<>();
        for(int i = 0; i < getComponentCount(); i++) {
            Object comp = getComponent(i);
            
            if (comp instanceof ContainerEntry) {
                if(((ContainerEntry)comp).isSelected())
                    members.add(((ContainerEntry)comp).getSource());
            }
        }
        
        return members;
    }
    
   
    /**
     * This method and the three below pass the association start, end and cancel on to the parent
     * CanvasPanel unchanged.
     */
    public void setAssociateStarted(Point p, ContainerEntry ao) {
        ((CanvasPanel)getParent()).setAssociateStarted(p, ao);
    }
    
    public void setAssociateEnded(ContainerEntry eo) {
        ((CanvasPanel)getParent()).setAssociateEnded(eo);
    }
    
    public void setAssociateEnded(PacketMemberRenderer eo) {
        ((CanvasPanel)getParent()).setAssociateEnded(eo);
    }
    
    public void setAssociateCancelled() {
        ((CanvasPanel)getParent()).setAssociateCancelled();
    }
    
    /**
     * Clears the selection of the child entries only; this gadget's own selected flag is left as
     * it is.
     */
    public void unselectAll() {
        for(int i = 0; i < getComponentCount(); i++) {
            Object comp = getComponent(i);
            
            if (comp instanceof ContainerEntry) {
                ((ContainerEntry)comp).setSelected(false);
            }
        }        
    }
    
    /**
     * Every click first clears the child entry selection. A right click selects this gadget,
     * clearing the canvas selection first only when the gadget was not selected already so an
     * existing multi-selection survives, and opens the context menu. A left click clears the
     * canvas selection, records the click point, and then toggles the collapsed state on a double
     * click or flips selected on a single click.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        // unselect all component children
        unselectAll();
        
        if((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
            if(!selected)
                ((CanvasPanel)getParent()).unselectAll();
            
            selected = true;
            this.repaint();
            
            // The menu receives a copy of the canvas selection, this member and whether Alt was
            // held, and it is shown only when canCreate allows.
            CustomPopupMenu menu = new CustomPopupMenu(e.getSource(), new ArrayList <BaseObject>(((CanvasPanel)getParent()).getSelected()), getSource(), e.isAltDown());
            
            if(menu.canCreate())
                menu.show(e.getComponent(), e.getX(), e.getY());
        }
        else {
            ((CanvasPanel)getParent()).unselectAll();
            sx = e.getX();
            sy = e.getY();
            srcPoint = e.getPoint();
            if(e.getClickCount() == 2) {
                selected = true;
                // The current expand value is written back first, then a copy carrying the flipped
                // flag is sent as a revision when the user holds circuit security bit 2. The copy
                // is flipped only for expandable members with entries, or for sticky notes, since
                // && binds tighter than ||. This renderer's expand is not changed here; update()
                // re-reads it from packet_member.
                packet_member.setCollapsed(expand);
                PacketMember mbr = new PacketMember(packet_member);
                
                mbr.setSystemData(GlobalVar.SystemData);
                if(member_count > 0 && isExpandable() || packet_member.getMemberType() == BaseObject.OBJ_TYPE_STICKY_NOTE)
                    mbr.setCollapsed(!expand);
                
                if(GlobalVar.userSecurity.checkCircuitSecurityBit(2)) {
                    PacketReviseMemberCmd cmd = new PacketReviseMemberCmd(false);
                    cmd.execute(GlobalVar.serverHandle, mbr, false);
                }
                
                this.setSize(getMySize());
                this.repaint();
                redrawAssociatons();
            }   
            else {
                selected = !selected;
                this.repaint();
            }        
        }
        e.consume();
    }
    
    /**
     * Decides whether a member may show an open list. A missing member object logs its type and
     * ids and answers false. Mirror, tap, xSL and clone ports, subports and impairments answer
     * false. Filters, groups, device packets, ingress and egress answer false when they have no
     * members. Stream generators, sticky notes and every other case answer true.
     */
    private boolean isExpandable() {
        if(packet_member.getMemberObject() == null) {
            System.out.println("packet_member.getMemberObject() is null for Type[" + BaseObject.getObjectType(packet_member.getMemberType()) + "]  Member ID[" + packet_member.getMemberId() + "]  Packet ID[" + packet_member.getPacketId() + "]");
            return false;
        }
        else if(packet_member.getMemberType() == BaseObject.OBJ_TYPE_PORT) {
            if(((Port)packet_member.getMemberObject()).isMirror()) 
                return false;
            else if(((Port)packet_member.getMemberObject()).isTap()) 
                return false;
            else if(((Port)packet_member.getMemberObject()).isxSL()) 
                return false;
            else if(((Port)packet_member.getMemberObject()).isClone()) 
                return false;
        }
        else if(packet_member.getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) {
            return false;
        }
        else if(packet_member.getMemberType() == BaseObject.OBJ_TYPE_FILTER) {
            if(((Filter)packet_member.getMemberObject()).getMemberCount() == 0)
                return false;
        }
        else if(packet_member.getMemberType() == BaseObject.OBJ_TYPE_GROUP) {
            if(((Group)packet_member.getMemberObject()).getMemberCount() == 0)
                return false;
        }
        else if(packet_member.getMemberType() == BaseObject.OBJ_TYPE_DEVICE_PACKET) {
            if(((DevicePacket)packet_member.getMemberObject()).getMemberCount(GlobalVar.SystemData) == 0)
                return false;
        }
        else if(packet_member.getMemberType() == BaseObject.OBJ_TYPE_INGRESS) {
            if(((Ingress)packet_member.getMemberObject()).getMemberCount() == 0)
                return false;
        }
        else if(packet_member.getMemberType() == BaseObject.OBJ_TYPE_EGRESS) {
            if(((Egress)packet_member.getMemberObject()).getMemberCount() == 0)
                return false;
        }
        else if(packet_member.getMemberType() == BaseObject.OBJ_TYPE_IMPAIRMENT) {
            return false;
        }
        else if(packet_member.getMemberType() == BaseObject.OBJ_TYPE_STREAM_GENERATOR) {
            return true;
        }
        else if(packet_member.getMemberType() == BaseObject.OBJ_TYPE_STICKY_NOTE) {
            return true;
        }
        
        return true;
    }
    
    /**
     * Records the press point in component coordinates; mouseDragged measures move offsets from sx
     * and sy.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        this.sx = e.getX();
        this.sy = e.getY();
        this.srcPoint = e.getPoint();
                
        e.consume();
    }

    /**
     * Finishes a gesture. During an association drag it asks the canvas for the gadget under the
     * release point: a renderer ends the association there and any other component cancels it;
     * when nothing is found it tries a child entry, ending on an entry and cancelling otherwise.
     * Without an association, an unlocked gadget and circuit bit 2 hide the error frame and, when
     * the drag moved the unscaled location away from the stored position, run one
     * MoveSelectedAction for the whole canvas selection.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        srcPoint = null;
        
        if(associate) {
            Object pmr = ((CanvasPanel)getParent()).getCmpAt(e.getLocationOnScreen());
            
            if(pmr != null) {
                if(pmr instanceof PacketMemberRenderer)
                    ((CanvasPanel)getParent()).setAssociateEnded((PacketMemberRenderer)pmr);
                else 
                    ((CanvasPanel)getParent()).setAssociateCancelled();
            }
            else {
                pmr = getSubCmpAt(e.getLocationOnScreen());
                
                if(pmr instanceof ContainerEntry)
                    ((CanvasPanel)getParent()).setAssociateEnded((ContainerEntry)pmr);
                else                 
                    ((CanvasPanel)getParent()).setAssociateCancelled();
            }
            
            associate = false;
        }
        else if(!lock && GlobalVar.userSecurity.checkCircuitSecurityBit(2)) {
            setCursor(new Cursor(Cursor.HAND_CURSOR));
            CanvasPanel canvas = (CanvasPanel)getParent();
            canvas.getPacketPanel().getErrorFrame().setVisible(false);
            
            if(location.x != packet_member.getXPosition() || location.y != packet_member.getYPosition()) {
                // The delta runs from the stored position to the dragged location in unscaled
                // units. Example: stored (100, 40) and location (130, 25) give (30, -15).
                Point amount = new Point(location.x - packet_member.getXPosition(), location.y - packet_member.getYPosition());
                
                PacketActions.MoveSelectedAction act = new PacketActions.MoveSelectedAction(((CanvasPanel)getParent()).getSelected(), amount);
                act.execute();
            }
        }
        e.consume();
    }

    /**
     * During an association drag an invalid target shows the no-association cursor and the canvas
     * error text in the error frame; otherwise the hand cursor shows and the error frame is
     * hidden. Entering with the right button held marks this gadget as part of an association
     * drag.
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        CanvasPanel canvas = ((CanvasPanel)getParent());
        PacketPanel panel = canvas.getPacketPanel();
        
        if(canvas.isAssociateAction()) {
            if(!canvas.isValidAssociation(this)) {
                setCursor(noAssociate);
                
                ErrorDlg errDlg = panel.getErrorFrame();
                errDlg.DisplayErrorText(canvas.getErrorString());
            }
        }
        else {
            setCursor(new Cursor(Cursor.HAND_CURSOR));
            panel.getErrorFrame().setVisible(false);
        }
        
        highlight = true;
        
        if((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
            associate = true;
        }
        
        repaint();
        e.consume();
    }

    /**
     * Leaving with the right button held, and not on a double click, starts an association drag.
     * For the listed member types, with circuit bit 2 and a CanvasPanel parent, the canvas is
     * given the screen point and associate is set; Swing sends the release to the component that
     * got the press, so mouseReleased here completes or cancels the drag.
     */
    @Override
    public void mouseExited(MouseEvent e) {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        
        CanvasPanel canvas = (CanvasPanel)getParent();
        canvas.getPacketPanel().getErrorFrame().setVisible(false);

        highlight = false;
        repaint();
        
        // start associate
        if((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK && e.getClickCount() != 2) {
            // must have the circuit write security bit
            if(GlobalVar.userSecurity.checkCircuitSecurityBit(2)) {
                if(packet_member.getMemberObject() instanceof Port ||
                        packet_member.getMemberObject() instanceof Subport ||
                        packet_member.getMemberObject() instanceof Ingress ||
                        packet_member.getMemberObject() instanceof Egress ||
                        packet_member.getMemberObject() instanceof Filter ||
                        packet_member.getMemberObject() instanceof Impairment ||
                        packet_member.getMemberObject() instanceof Group || 
                        packet_member.getMemberObject() instanceof StreamGenerator ||
                        packet_member.getMemberObject() instanceof DeviceMember ||
                        packet_member.getMemberObject() instanceof DevicePacket) {
                    if(getParent() instanceof CanvasPanel) {
                        ((CanvasPanel)getParent()).setAssociateStarted(e.getLocationOnScreen(), this);
                        associate = true;
                    }
                    
                }
            }
        }
        e.consume();
    }

    /**
     * With the ctrl state from GlobalVar.ctrl_down set, typed character 65 runs selectAll on the
     * child entries; other characters are ignored.
     */
    @Override
    public void keyTyped(KeyEvent e) {
        if(GlobalVar.ctrl_down) {
            switch(e.getKeyChar()) {
                // select all
                case 65 : 
                    selectAll();
                    break;
                default:
                    break;
            }             
        }
    }

    /**
     * Keyboard shortcuts, checked in the order ctrl, alt, plain, using GlobalVar.ctrl_down and
     * alt_down rather than the event modifiers. Ctrl A selects all child entries, Ctrl C copies
     * the canvas selection and Ctrl V pastes into this member's object. Alt S, C and D group the
     * canvas selection at the mouse position with the type codes 62, 4 and 66, only when the user
     * holds both filter bit 1 and circuit bit 2. Plain Delete removes the selected canvas objects,
     * if any, and then clears the canvas selection.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        boolean canRevise = GlobalVar.userSecurity.checkCircuitSecurityBit(2);
        boolean canAddGroup = GlobalVar.userSecurity.checkFilterSecurityBit(1);
        
        // ctrl sequence
        if(GlobalVar.ctrl_down) {
            switch(e.getKeyCode()) {
                case KeyEvent.VK_A : 
                    selectAll();
                    break;       
                case KeyEvent.VK_C :
                    GuiActions.CopyAction cact = new GuiActions.CopyAction(((CanvasPanel)getParent()).getSelected());
                    cact.execute();
                    break;
                case KeyEvent.VK_V : 
                    GuiActions.PasteAction pact = new GuiActions.PasteAction(packet_member.getMemberObject());
                    pact.execute();
                    break;
                default:
                    break;
            }              
        }
        // alt sequence
        else if(GlobalVar.alt_down) {
            switch(e.getKeyCode()) {
                case KeyEvent.VK_S : 
                    if(canAddGroup && canRevise) {
                        PacketActions.GroupSelectedAction gsac = 
                            new PacketActions.GroupSelectedAction(packet_member.getPacketId(), 
                            ((CanvasPanel)getParent()).getMousePosition(), 
                            ((CanvasPanel)getParent()).getSelected(), 
                            62);
                        gsac.execute();
                    }
                    break;
                case KeyEvent.VK_C : 
                    if(canAddGroup && canRevise) {
                        PacketActions.GroupSelectedAction gsac = 
                            new PacketActions.GroupSelectedAction(packet_member.getPacketId(), 
                            ((CanvasPanel)getParent()).getMousePosition(), 
                            ((CanvasPanel)getParent()).getSelected(), 
                            4);
                        gsac.execute();
                    }
                    break;    
                case KeyEvent.VK_D : 
                    if(canAddGroup && canRevise) {
                        PacketActions.GroupSelectedAction gsad = 
                            new PacketActions.GroupSelectedAction(packet_member.getPacketId(), 
                            ((CanvasPanel)getParent()).getMousePosition(), 
                            ((CanvasPanel)getParent()).getSelected(), 
                            66);
                        gsad.execute();
                    }
                    break; 
                default:
                    break;
            }             
        }
        else {
            ArrayList <BaseObject> selected_members = ((CanvasPanel)getParent()).getSelected();
            
            switch(e.getKeyCode()) {
                case KeyEvent.VK_DELETE : 
                    if(selected_members.size() > 0) {
                        PacketActions.RemoveSelectedAction act = new PacketActions.RemoveSelectedAction(selected_members);
                        act.execute();

                    }
                    
                    ((CanvasPanel)getParent()).unselectAll();
                    break;
                default:
                    break;
            }            

        }
    }

    @Override
    public void keyReleased(KeyEvent e) { }
    
    /**
     * The first appended member's position equals the current member count, so positions start at
     * 0 and new members follow the existing ones. Example: an ingress with 3 members places drops
     * at 3, 4 and so on. Types with no positions here, including ports and device objects, return
     * 0.
     */
    private int getNextMemberLocation() {
        if(packet_member.getMemberObject() instanceof Ingress) {
            return((Ingress)packet_member.getMemberObject()).getMemberCount();
        }
        else if(packet_member.getMemberObject() instanceof Filter) {
            return((Filter)packet_member.getMemberObject()).getMemberCount();
        }
        else if(packet_member.getMemberObject() instanceof Egress) {
            return((Egress)packet_member.getMemberObject()).getMemberCount();
        }
        else if(packet_member.getMemberObject() instanceof Group) {
            return((Group)packet_member.getMemberObject()).getMemberCount();
        }
        else if(packet_member.getMemberObject() instanceof StreamGenerator) {
            return GlobalVar.SystemData.getStream(((StreamGenerator)packet_member.getMemberObject()).getStreamId()).getMemberCount();
        }
        
        return 0;
    }

    /**
     * Dragging clears the child selections first. With the right button held, this gadget becomes
     * the only selection and the drag is passed to the canvas with a resize cursor. Otherwise, for
     * an unlocked gadget, a drag on an unselected gadget only selects it, and later drag events
     * move the whole canvas selection by the offset from the press point, given circuit bit 2; the
     * ctrl branch and the selected branch move in the same way.
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        // unhighlight component children
        unselectAll();
        
        // select
        if((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
            ((CanvasPanel)getParent()).unselectAll();
            selected = true;
            setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
            ((CanvasPanel)getParent()).mouseDragged(e);
        }
        // move
        else {
            if(!lock) {
                if(GlobalVar.ctrl_down && selected) {
                    setCursor(new Cursor(Cursor.MOVE_CURSOR));
                    if(GlobalVar.userSecurity.checkCircuitSecurityBit(2))
                        ((CanvasPanel)getParent()).moveSelected(e.getX() - sx, e.getY() - sy);
                }
                else if(!selected) {
                    ((CanvasPanel)getParent()).unselectAll();
                    selected = true;
                }
                else {
                    setCursor(new Cursor(Cursor.MOVE_CURSOR));
                    if(GlobalVar.userSecurity.checkCircuitSecurityBit(2))
                        ((CanvasPanel)getParent()).moveSelected(e.getX() - sx, e.getY() - sy);
                }
            }
        }
    }
    
    /**
     * Moves by an unscaled delta, but refuses the move on any axis where it would go below 0
     * instead of clamping to 0. Example: x 5 with dx -8 stays at 5, while dx -5 reaches 0. The
     * arrows are redrawn after the component is placed.
     */
    public void moveMember(int dx, int dy) {
        location.x += location.x + dx < 0 ? 0 : dx;
        location.y += location.y + dy < 0 ? 0 : dy;
        setLocation((int)(location.x*scale), (int)(location.y*scale));

        redrawAssociatons();
    }
    
    /**
     * Sets an absolute unscaled location with no bounds check, then places the component and
     * redraws its arrows.
     */
    public void moveMember(Point p) {
        location.x = p.x;
        location.y = p.y;
        setLocation((int)(location.x*scale), (int)(location.y*scale));

        redrawAssociatons();
    }
    
    /**
     * Recomputes every attached arrow. For an outgoing arrow the target renderer is found by the
     * association's to-instance, the angle between the two centres gives an anchor point on each
     * gadget's border, and the arrow is repositioned with its origin at the smaller x and smaller
     * y of the two anchors. Incoming arrows do the same with the from-instance. An arrow whose
     * other end has no renderer on the canvas keeps its old placement.
     */
    public void redrawAssociatons() {
        for(int i = 0; i < from_associations.size(); i++) {
            PacketMemberRenderer to_obj = ((CanvasPanel)getParent()).getCanvasComponent(from_associations.get(i).getSource().getToInstance());
            
            if(to_obj != null) {
                double theta = ((CanvasPanel)getParent()).getAngle(getMyCenter(), to_obj.getMyCenter());
                                
                Point fpoint = ((CanvasPanel)getParent()).getAnchorPoint(theta, getMyCenter(), getMySize());
                
                theta = ((CanvasPanel)getParent()).getAngle(to_obj.getMyCenter(), getMyCenter());
                Point tpoint = ((CanvasPanel)getParent()).getAnchorPoint(theta,to_obj.getMyCenter(), to_obj.getMySize());
                
                // set location
                Point slocation = new Point(tpoint.x < fpoint.x ? tpoint.x : fpoint.x, tpoint.y < fpoint.y ? tpoint.y : fpoint.y);
                from_associations.get(i).reposition(slocation, fpoint, tpoint);
            }
        }
        for(int i = 0; i < to_associations.size(); i++) {
            PacketMemberRenderer from_obj = ((CanvasPanel)getParent()).getCanvasComponent(to_associations.get(i).getSource().getFromInstance());
            
            if(from_obj != null) {
                double theta = ((CanvasPanel)getParent()).getAngle(from_obj.getMyCenter(), getMyCenter());
                
                Point fpoint = ((CanvasPanel)getParent()).getAnchorPoint(theta, from_obj.getMyCenter(), from_obj.getMySize());
                
                theta = ((CanvasPanel)getParent()).getAngle(getMyCenter(), from_obj.getMyCenter());
                Point tpoint = ((CanvasPanel)getParent()).getAnchorPoint(theta, getMyCenter(), getMySize());
                
                // set location
                Point slocation = new Point(tpoint.x < fpoint.x ? tpoint.x : fpoint.x, tpoint.y < fpoint.y ? tpoint.y : fpoint.y);
                to_associations.get(i).reposition(slocation, fpoint, tpoint);
            }
        }        
    }
    

    @Override
    public void mouseMoved(MouseEvent e) { }
    
    // associations
    public ArrayList<PacketAssociationRenderer> getFromAssociations() { return from_associations; }
    /**
     * Adds an outgoing arrow unless isDuplicate reports it as a duplicate. A newly added active
     * connection of type 37, 50 or 52 reruns ghostActiveAssociations so the ghosting and simulated
     * filter links include it. Returns whether the arrow was added.
     */
    public boolean addFromAssociation(PacketAssociationRenderer ar) { 
        if(!isDuplicate(ar)) {
            from_associations.add(ar); 
            
            // if protocol and is connection - realign associations
            if(ar.getSource().getConnectionType() == 37 
                    || ar.getSource().getConnectionType() == 50 
                    || ar.getSource().getConnectionType() == 52) {
                if(ar.getSource().isConnection()) {
                    ghostActiveAssociations();
                }
            }            
            
            return true;
        }
        
        return false;
    }
    public ArrayList<PacketAssociationRenderer> getToAssociations() { return to_associations; }
    /**
     * Adds an incoming arrow unless isDuplicate reports it as a duplicate; incoming arrows do not
     * trigger any ghosting pass.
     */
    public boolean addToAssociation(PacketAssociationRenderer ar) { 
        if(!isDuplicate(ar)) {
            to_associations.add(ar);
            
            return true;
        }
        return false;
    }
    
    /**
     * Associations with a filter or an impairment at either end are never reported as duplicates,
     * so several of them can link the same pair. Otherwise a duplicate is any outgoing arrow with
     * the same from id and type and the same to id and type; instance numbers are not compared.
     */
    private boolean isDuplicate(PacketAssociationRenderer ar) {
        if(ar.getSource().getFromType() == BaseObject.OBJ_TYPE_FILTER || 
                ar.getSource().getToType() == BaseObject.OBJ_TYPE_FILTER ||
                ar.getSource().getFromType() == BaseObject.OBJ_TYPE_IMPAIRMENT || 
                ar.getSource().getToType() == BaseObject.OBJ_TYPE_IMPAIRMENT)
            return false;
        
        for(int i = 0; i < from_associations.size(); i++) {
            if(from_associations.get(i).getSource().getFromId() == ar.getSource().getFromId() &&
                    from_associations.get(i).getSource().getFromType() == ar.getSource().getFromType() &&
                    from_associations.get(i).getSource().getToId() == ar.getSource().getToId() &&
                    from_associations.get(i).getSource().getToType() == ar.getSource().getToType()) 
                return true;
        }
        
        return false;        
    }
    
    /**
     * Drops the arrows whose association object id matches from both lists; only these two lists
     * change.
     */
    public void removeAssociation(PacketAssociation ar) {
        for(int i = 0; i < from_associations.size(); i++) {
            if(from_associations.get(i).getSource().getObjectId() == ar.getObjectId()) {
                from_associations.remove(i);
            }
        }
        for(int j = 0; j < to_associations.size(); j++) {
            if(to_associations.get(j).getSource().getObjectId() == ar.getObjectId()) {
                to_associations.remove(j);
            }
        }
        
    }
    
    /**
     * Removes every arrow whose ends are both filters, the end types drawSimAssociations gives its
     * simulated links. The index steps back after each removal so the element that slides into the
     * freed slot is still checked.
     */
    public void removeSimAssociations() {
        for(int i = 0; i < from_associations.size(); i++) {
            if(from_associations.get(i).getSource().getFromType() == BaseObject.OBJ_TYPE_FILTER &&
                    from_associations.get(i).getSource().getToType() == BaseObject.OBJ_TYPE_FILTER) {
                from_associations.remove(i); 
                i--;
            }
        }
        for(int j = 0; j < to_associations.size(); j++) {
            if(to_associations.get(j).getSource().getFromType() == BaseObject.OBJ_TYPE_FILTER &&
                    to_associations.get(j).getSource().getToType() ==  BaseObject.OBJ_TYPE_FILTER) {
                to_associations.remove(j);    
                j--;
            }
        }
        
    }
    
    /**
     * Selects every child entry; this gadget's own selected flag does not change.
     */
    public void selectAll() {
        for(int i = 0; i < getComponentCount(); i++) {
            Object comp = getComponent(i);
            
            if (comp instanceof ContainerEntry) {
                ((ContainerEntry)comp).setSelected(true);
            }
        }
    }
    
    /**
     * Finds the child entry for a member id and type by checking the record class each entry
     * holds. Subport entries, which a simplex-connectable port creates, are matched on the
     * subport's own object id and type instead. Returns null when no entry matches.
     */
    public ContainerEntry getMember(int entry_id, int entry_type) {
        for(int i = 0; i < getComponentCount(); i++) {
            Object comp = getComponent(i);
            
            if (comp instanceof ContainerEntry) {
                if(((ContainerEntry)comp).getSource() instanceof GroupMember) {
                    GroupMember entry = (GroupMember)((ContainerEntry)comp).getSource();
                    
                    if(entry.getMemberId() == entry_id && entry.getMemberType() == entry_type)
                        return (ContainerEntry)comp;
                }
                else if(((ContainerEntry)comp).getSource() instanceof IngressMember) {
                    IngressMember entry = (IngressMember)((ContainerEntry)comp).getSource();
                    
                    if(entry.getMemberId() == entry_id && entry.getMemberType() == entry_type)
                        return (ContainerEntry)comp;
                }
                else if(((ContainerEntry)comp).getSource() instanceof EgressMember) {
                    EgressMember entry = (EgressMember)((ContainerEntry)comp).getSource();
                    
                    if(entry.getMemberId() == entry_id && entry.getMemberType() == entry_type)
                        return (ContainerEntry)comp;
                }
                else if(((ContainerEntry)comp).getSource() instanceof FilterMember) {
                    FilterMember entry = (FilterMember)((ContainerEntry)comp).getSource();
                    
                    if(entry.getMemberId() == entry_id && entry.getMemberType() == entry_type)
                        return (ContainerEntry)comp;
                }   
                else if(((ContainerEntry)comp).getSource() instanceof StreamMember) {
                    StreamMember entry = (StreamMember)((ContainerEntry)comp).getSource();
                    
                    if(entry.getMemberId() == entry_id && entry.getMemberType() == entry_type)
                        return (ContainerEntry)comp;
                }                   
                else if(((ContainerEntry)comp).getSource() instanceof Subport) {
                    Subport entry = (Subport)((ContainerEntry)comp).getSource();
                    
                    if(entry.getObjectId() == entry_id && entry.getObjectType()  == entry_type)
                        return (ContainerEntry)comp;
                }                
            }
        }        
        return null;
    }
    
    /**
     * True only when the gadget is open and the member may show a list, the same condition
     * getMySize and paintComponent use for the list height.
     */
    public boolean isExpanded() {
        return expand && isExpandable();
    }
}
