/*
 * Models a source group of ports, subports and other objects, held as IngressMember entries in an
 * ordered list. It also keeps a scope type, an image path, a threshold and a display color.
 * Lookup, removal and revision all match members by the pair of member id and member type. The
 * status queries walk the members and ask each held Port or Subport about connections, locks,
 * alarms, conflicts and stamping, skipping other member kinds. canAddMember checks a candidate and
 * stores its rejection text for getAddErrorString. The two getIcon methods either build a
 * decorated built-in icon or load one from a server.
 */
package project.api.data;

import java.awt.Color;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import project.api.constants.GenConstants;
import project.api.constants.IngressConstants;
import project.api.constants.PortConstants;

/**
 * Generic class for modeling ingress objects.
 */
public class Ingress extends BaseObject
{
    public Ingress()
    {
        setObjectType(OBJ_TYPE_INGRESS);
        setDataFlavor(new DataFlavor(Ingress.class, "application/x-java-jvm-local-objectref;class=project.api.data.Ingress"));
    }

    public Ingress(int ntype)
    {
        setType(ntype);
        setObjectType(OBJ_TYPE_INGRESS);
        setDataFlavor(new DataFlavor(Ingress.class, "application/x-java-jvm-local-objectref;class=project.api.data.Ingress"));
    }

    /**
     * Takes the members list and threshold by reference. The copy and the source therefore share
     * one list, and a member added to either appears in both.
     */
    public Ingress(Ingress other)
    {
        setObjectName(other.getObjectName());
        image_path = other.getImagePath();
        members = other.getMembers();
        threshold = other.getThreshold();
        type = other.getType();
        setObjectId(other.getObjectId());
        setObjectType(OBJ_TYPE_INGRESS);
        setObjectName(other.getObjectName());
        setDataFlavor(new DataFlavor(Ingress.class, "application/x-java-jvm-local-objectref;class=project.api.data.Ingress"));
    }

    /**
     * Leaves the members untouched, unlike the copy constructor.
     */
    public void update(Ingress ingress)
    {
        setImagePath(ingress.getImagePath());
        setThreshold(ingress.getThreshold());
        setType(ingress.getType());
        setObjectId(ingress.getObjectId());
        setObjectName(ingress.getObjectName());
        setObjectType(OBJ_TYPE_INGRESS);
    }

    /*********************************************************************
    * Special Methods
    *********************************************************************/

    public String toString()
    {
        // Falls back to the first member's text when the name is empty, and to ANOM when there are
        // no members either.
        String name = getObjectName();
        if (name.isEmpty())
        {
            if (members.size() > 0)
                return (members.get(0).toString());
            else
                return ("ANOM");
        }
        else
        {
            return name;
        }
    }

    /**
     * Linear search that returns the first entry with the same id and type, or null when none
     * matches.
     */
    public IngressMember getMember(int iid, int itype)
    {
        for (IngressMember member : members)
        {
            if ((member.getMemberId() == iid) && (member.getMemberType() == itype))
            {
                return (member);
            }
        }
        return (null);
    }

    /**
     * Returns the live list, so a caller's changes alter this group.
     */
    public ArrayList<IngressMember> getMembers()
    {
        return (members);
    }

    /**
     * Relies on every OBJ_TYPE_PORT entry holding a Port. A matching entry whose object is unset
     * adds null to the result.
     */
    public ArrayList<Port> getAllPorts()
    {
        ArrayList<Port> ports = new ArrayList<Port>();
        for (IngressMember member : members)
        {
            if (member.getMemberType() == OBJ_TYPE_PORT)
                ports.add((Port) member.getMemberObject());
        }
        return (ports);
    }

    /**
     * The type field holds one of the scope constants, and these three tests compare against it.
     */
    public boolean isTemplate()
    {
        return (getType() == GenConstants.I_OBJECT_SCOPE_TEMPLATE);
    }

    public boolean isLocal()
    {
        return (getType() == GenConstants.I_OBJECT_SCOPE_LOCAL);
    }

    public boolean isGlobal()
    {
        return (getType() == GenConstants.I_OBJECT_SCOPE_GLOBAL);
    }

    public void setType(int ntype)
    {
        type = ntype;
    }

    public int getType()
    {
        return type;
    }

    public boolean isMember(int iid, int itype)
    {
        for (IngressMember member : members)
        {
            if ((member.getMemberId() == iid) && (member.getMemberType() == itype))
            {
                return (true);
            }
        }
        return (false);
    }
    
    /**
     * Uses the element's object id and object type as the member id and member type to match.
     */
    public boolean isMember(BaseObject element)
    {
        return (isMember(element.getObjectId(), element.getObjectType()));
    }
    
    /**
     * Appends to the existing list rather than replacing it, so calling it twice duplicates the
     * entries.
     */
    public void setMembers(ArrayList<IngressMember> mbrs)
    {
        members.addAll(mbrs);
    }

    @Override
    public boolean equals(Object o)
    {
        // Compares identity only. The equals(Ingress) overload below compares ids, but it is
        // chosen only where the argument's static type is Ingress, so collections use this
        // version.
        return this == o;
    }

    @Override
    public int hashCode()
    {
        // A constant hash stays consistent with identity equality. With assertions enabled, the
        // call fails instead.
        assert false : "hashCode not designed";
        return 42; // any arbitrary constant will do
    }

    public boolean equals(Ingress other)
    {
        if (this.getObjectId() == other.getObjectId())
            return (true);
        else
            return (false);
    }

    public void addMember(IngressMember member)
    {
        members.add(member);
    }

    /**
     * A position at or past the end appends. A negative position makes the list throw
     * IndexOutOfBoundsException.
     */
    public void addMember(IngressMember member, int position)
    {
        if (position >= members.size())
            members.add(member);
        else
            members.add(position, member);
    }

    public void removeMember(IngressMember member)
    {
        removeMember(member.getMemberId(), member.getMemberType());
    }

    public void removeMember(int iid, int itype)
    {
        // Removes every matching entry. Stepping i back rechecks the slot that the next entry
        // shifted into.
        for (int i = 0; i < members.size(); i++)
        {
            if ((members.get(i).getMemberId() == iid) && (members.get(i).getMemberType() == itype))
            {
                members.remove(i);
                i--;
            }
        }
    }

    /**
     * The incoming element takes the matching entry's resolved object and is reinserted at its own
     * getPosition. That position must lie within the shortened list, or the add throws.
     */
    public void reviseMember(IngressMember element)
    {
        for (int i = 0; i < members.size(); i++)
        {
            if ((members.get(i).getMemberId() == element.getMemberId()) &&
                    (members.get(i).getMemberType() == element.getMemberType()))
            {
                element.setMemberObject(members.get(i).getMemberObject());
                members.remove(i);
                members.add(element.getPosition(), element);
            }
        }
    }

    public int getMemberCount()
    {
        return (members.size());
    }

    /**
     * Retrieves state whether the portgroup contains any secure
     * ports.
     */
    public boolean isSecure()
    {
        for (IngressMember member : members)
        {
            // An unresolved entry is reported on standard output and skipped, so it counts as not
            // secure.
            if (member.getMemberObject() == null)
            {
                java.lang.System.out.println("Missing Ingress object" + member.getObjectName());
                continue;
            }
            if (member.getMemberObject().isSecure())
            {
                return (true);
            }
        }
        return (false);
    }

    /**
     * Rejects ports whose isxSL is true and subports whose isTx is true, recording the reason in
     * errString. Every other object is accepted, and a successful check does not clear an earlier
     * message.
     */
    public boolean canAddMember(BaseObject m)
    {
        if (m instanceof Port)
        {
            if (((Port) m).isxSL())
            {
                errString = "Cannot add XSL port " + m.toString() + " to source groups!";
                return false;
            }
        }
        else if (m instanceof Subport)
        {
            if (((Subport) m).isTx())
            {
                errString = "Cannot add transmit " + m.toString() + " to source groups!";
                return false;
            }
        }
        return true;
    }

    /**
     * Retrieves state whether the portgroup contains atleast one 
     * Connected port.
     */
    public boolean isPartialConnected()
    {
        // True when some member is connected in either sense but not every Port or Subport is
        // packet connected.
        return HasConnected() && !isfullyConnected();
    }
    /**
     * Retrieves state whether the portgroup contains only fully 
     * connected ports. 
     */
    public boolean isfullyConnected()
    {
        // Checks only Port and Subport members, so an empty group, or one with no such members,
        // counts as fully connected.
        boolean fullyconn = true;

        for (IngressMember member : members)
        {
            if (member.getMemberObject() instanceof Port)
            {
                if (!((Port) member.getMemberObject()).isPacketConnected())
                    return (false);
            }
            else if (member.getMemberObject() instanceof Subport)
            {
                if (!((Subport) member.getMemberObject()).isPacketConnected())
                    return (false);
            }
        }
        return (fullyconn);
    }

    /**
     * Retrieves state whether the portgroup contains any connected
     * ports.
     */
    public boolean HasConnected()
    {
        for (IngressMember member : members)
        {
            if (member.getMemberObject() instanceof Port)
            {
                // A member counts when either isConnected or isPacketConnected is true.
                if (((Port) member.getMemberObject()).isConnected())
                    return (true);
                else if (((Port) member.getMemberObject()).isPacketConnected())
                    return (true);
            }
            else if (member.getMemberObject() instanceof Subport)
            {
                if (((Subport) member.getMemberObject()).isConnected())
                    return (true);
                else if (((Subport) member.getMemberObject()).isPacketConnected())
                    return (true);
            }
        }
        return (false);
    }

    /**
     * Retrieves state whether the ingress object contains any locked ports
     * or subports.
     */
    public boolean HasLockedMember()
    {
        for (IngressMember member : members)
        {
            if (member.getMemberObject() instanceof Port)
            {
                if (((Port) member.getMemberObject()).isLocked())
                    return true;
                // A port also counts as locked when any of its subports is locked.
                if (((Port) member.getMemberObject()).AnySubportsLocked())
                    return true;
            }
            else if (member.getMemberObject() instanceof Subport)
            {
                if (((Subport) member.getMemberObject()).isLocked())
                    return true;
            }
        }
        return false;
    }

    /**
     * Retrieves state whether the portgroup contains any alarmed ports. 
     */
    public boolean HasAlarmedMember()
    {
        for (IngressMember member : members)
        {
            if (member.getMemberObject() instanceof Port)
            {
                if (((Port) member.getMemberObject()).isAlarmed())
                    return true;
            }
            else if (member.getMemberObject() instanceof Subport)
            {
                if (((Subport) member.getMemberObject()).isAlarmed())
                    return true;
            }
        }
        return false;
    }

    /**
     * Retrieves state whether the portgroup contains any port
     * interface conflicts. 
     */
    public boolean HasConflictedMember()
    {
        for (IngressMember member : members)
        {
            if (member.getMemberObject() instanceof Port)
            {
                if (((Port) member.getMemberObject()).isIfcConflict())
                    return true;
            }
            else if (member.getMemberObject() instanceof Subport)
            {
                if (((Subport) member.getMemberObject()).isIfcConflict())
                    return true;
            }
        }
        return false;
    }

    /**
     * Retrieves state whether the portgroup contains any ports that have
     * NANO Stamping enabled.
     */
    public boolean HasNanoStampingMember()
    {
        // Checks only Port members, so subports never make this true.
        for (IngressMember member : members)
        {
            if (member.getMemberObject() instanceof Port)
            {
                if (((Port) member.getMemberObject()).isNanoStampingSet())
                    return true;
            }
        }

        return false;
    }

    /**
     * Retrieves state whether the portgroup contains any ports that have
     * VNTag Stripping enabled.
     */
    public boolean HasVnTagStrippingMember()
    {
        // As with nano stamping, only Port members are checked.
        for (IngressMember member : members)
        {
            if (member.getMemberObject() instanceof Port)
            {
                if (((Port) member.getMemberObject()).isStrippingSet())
                    return true;
            }
        }

        return false;
    }

    public ImageIcon getIcon()
    {
        // Start from the folder icon.
        ImageIcon image = IngressConstants.folder;

        // Now, merge it with the right secure/locked icon
        if (isSecure())
        {
            // A secure group takes precedence and gets the 10G port icon with a shield, so lock
            // state is not shown.
            return (mergeIcons(PortConstants.portIcon10G16, PortConstants.decor_shield, true, false));
        }
        else
        {
            if (HasLockedMember())
            {
                // The locked decoration is merged onto the folder icon only when no member is
                // secure.
                image = mergeIcons(image, IngressConstants.decor_locked);
            }
        }
        return (image);
    }

    public ImageIcon getIcon(String server_address)
    {
        // Load the image from the server
        String urlStr = server_address + "/images" + getImagePath();
        // With the default path, the URL is the server address followed by
        // /images/EquipImages/Routers/CoreRouter.png. Only spaces are escaped, as %20, and other
        // characters pass through as given.
        String newUrlStr = urlStr.replaceAll(" ", "%20");
        try
        {
            URL url = new URL(newUrlStr);
            BufferedImage img = ImageIO.read(url);
            // ImageIO.read returns null when no reader handles the data. That case, and any
            // exception, fall back to the built-in ingress image.
            if (img != null)
            {
                return (new ImageIcon(img));
            }
        }
        catch (Exception e)
        {
        }
        return (IngressConstants.ingress_image);
    }

    public ImageIcon resizeIcon(ImageIcon icon, int width, int height)
    {
        // Resize the given image to width x height
        Image img = icon.getImage();
        // A negative width or height keeps the aspect ratio taken from the other dimension, as
        // Image.getScaledInstance defines.
        Image newimg = img.getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH);
        return (new ImageIcon(newimg));
    }

    public String getImagePath()
    {
        return (image_path);
    }

    public void setImagePath(String path)
    {
        image_path = path;
    }

    public Threshold getThreshold()
    {
        return (threshold);
    }

    public void setThreshold(Threshold newThreshold)
    {
        threshold = newThreshold;
    }

    /**
     * Ignores the argument and always resets to a new default Threshold.
     */
    public void deleteThreshold(Threshold t)
    {
        threshold = new Threshold();
    }

    public Color getColor()
    {
        return (color_green);
    }

    public boolean isPartial()
    {
        // Check to see if the Ingress object has any ingress members
        // that have been marked with either a Conflict or Failure status
        for (IngressMember member : members)
        {
            // An empty group is never partial.
            if (member.isConflict() || member.isFailure())
                return (true);
        }
        return (false);
    }

    public String getAddErrorString()
    {
        return (errString);
    }

    private ArrayList<IngressMember> members = new ArrayList<IngressMember>();
    private int type;
    /**
     * Taken relative to the server's /images folder by getIcon(String).
     */
    private String image_path = "/EquipImages/Routers/CoreRouter.png";
    private Threshold threshold = new Threshold();
    private Color color_green = new Color(205, 250, 177, 150);
    /**
     * Holds the last rejection text from canAddMember, and stays null until a candidate is
     * rejected.
     */
    private String errString = null;
    private static final long serialVersionUID = 1L;
}
