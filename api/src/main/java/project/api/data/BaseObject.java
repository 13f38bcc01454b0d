package project.api.data;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.Comparator;

import javax.swing.ImageIcon;

/**
 * The base object for the data objects.
 * 
 */

public class BaseObject implements Serializable, Comparator<BaseObject>,
		Comparable<Object>, IconProvider {
	
	public BaseObject() {
		super();
		// The server address is copied when the object is built. A later setServerIP changes only
		// objects constructed afterwards, never existing ones.
		serverIP = globalServerIP;
	}

	/**
	 * Unlike the other two constructors, this one does not read globalServerIP; serverIP keeps its
	 * field initializer.
	 */
	public BaseObject(String dname) {
		super();
		// setLength(0) empties the buffer before the append. A null name is appended as the four
		// characters "null", so getObjectName() never returns null.
		dName.setLength(0);
		dName.append(dname);
	}

	/** A constructor - initializes the entry data
	 * @param id	- the object ID
	 * @param t		- the object type
	 * @param dname - the object name
	 */
	public BaseObject(int id, int t, String dname) {
		objectId = id;
		objectType = t;
		dName.setLength(0);
		dName.append(dname);
		serverIP = globalServerIP;
	}

	/** Set the object ID
	 * @param id - the object ID
	 */
	public void setObjectId(int id){
		objectId = id;
	}

	/** Get the object Id
	 * @return Object Id
	 */
	public int getObjectId() {
		return objectId;
	}
	
	/** Set the object type
	 * @param t - the object Type
	 */
	public void setObjectType(int t){
		objectType = t;
	}

	/** Get the object type
	 * @return Object type
	 */
	public int getObjectType() {
		return objectType;
	}

	/** get the Switch handle
	 * @return switch handle.
	 */
	public int getSwitchHandle() {
		return dHandle;
	}

	/** Set the switch handle 
	 * @param handle - the handle to set
	 */
	public void setSwitchHandle(int handle) {
		dHandle = handle;
	}

	/** Get the object name
	 * @return object name
	 */
	public String getObjectName() {
		return dName.toString();
	}

	/** Get the object name
	 * @return object name
	 */
	public String getName() {
		return dName.toString();
	}
	
	/** Get the string representation of the object
	 * @return object name
	 */
	@Override
	public String toString(){
		return dName.toString();
	}
	
	/** Set the object name
	 * @param dname - the new name
	 */
	public void setObjectName(String dname) {
		// This clears and refills the same buffer as the constructors do; the StringBuffer
		// instance itself is kept.
		dName.setLength(0);
		dName.append(dname);
	}

	/** Set the empty return value
	 * @param val - the value
	 */
	public void setEmptyReturnVal(int val) {
		emptyReturnVal = val;
	}

	/** compare two given objects 
	 */
	public int compare(BaseObject A, BaseObject B) {
		// A null argument throws NullPointerException. Names are never null, because
		// getObjectName() converts a StringBuffer.
		int objTypeA;
		int objTypeB;

		objTypeA = A.getObjectType();
		objTypeB = B.getObjectType();

		// An object whose type is still OBJ_TYPE_BASE_OBJECT is ordered against a typed object by
		// this comparator's emptyReturnVal, not by name. With the default of 1, base objects sort
		// after every typed object, and setEmptyReturnVal(-1) moves them first. The value held by
		// this instance is used, not that of A or B. Two base objects fall through to name order.
		if ((objTypeA == BaseObject.OBJ_TYPE_BASE_OBJECT)
				&& (objTypeB != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
			return emptyReturnVal;
		} else if ((objTypeB == BaseObject.OBJ_TYPE_BASE_OBJECT)
				&& (objTypeA != BaseObject.OBJ_TYPE_BASE_OBJECT)) {
			return -emptyReturnVal;
		} else {
			// Only A's type is checked before both are cast to Switch. When A is a switch, B must
			// be a Switch too, or a ClassCastException is thrown. A switch whose getType() is 0 is
			// placed like a base object, using the same emptyReturnVal sign.
			if (objTypeA == BaseObject.OBJ_TYPE_SWITCH) {
				Switch swiA = (Switch) A;
				Switch swiB = (Switch) B;

				if ((swiA.getType() == 0)
						&& (swiB.getType() != 0)) {
					return emptyReturnVal;
				} else if ((swiB.getType() == 0)
						&& (swiA.getType() != 0)) {
					return -emptyReturnVal;
				} else {
					// String.compareTo orders by UTF-16 code units, so the order is
					// case-sensitive: "Zeta" sorts before "alpha".
					return A.getObjectName().compareTo(B.getObjectName());
				}
			} else {
				// For a non-switch A, objects are ordered by name alone, even when their two types
				// differ.
				return A.getObjectName().compareTo(B.getObjectName());
			}
		}

	}

	/** compare this object to an object.
	 */
	public int compareTo(Object compareObj) {
		// This object acts as the comparator, so its own emptyReturnVal decides where base-type
		// objects fall. An argument that is not a BaseObject throws ClassCastException.
		return compare(this, (BaseObject) compareObj);
	}
	
    /** Check if this is the same object
     * @param o - the object to check against
     * @return <CODE>true</CODE> if the same
     * <CODE>false</CODE> if not the same.
     */
    public boolean isSameObject(BaseObject o) {
        // Identity is the (id, type) pair only. Name, handle and server address are ignored, so
        // two objects with different names can still match. A null argument throws
        // NullPointerException.
        return getObjectId() == o.getObjectId() && 
        	getObjectType() == o.getObjectType();
    }

	/** Get the object's Tooltip
	 * @return the ToolTip
	 */
	public String getObjectToolTipText() {
		return null;
	}

    /** Get the object's color
     * @return the object's color
     */
    public Color getColor () {
        // All four components are 0, so the default color is fully transparent.
        return new Color(0,0,0,0);
    }

    /** Merge two icons together
     * @see #mergeIcons(ImageIcon, ImageIcon, boolean, boolean)
     */
	public ImageIcon mergeIcons(ImageIcon ico1,ImageIcon ico2){
		// The defaults give a non-port icon with no shift: a 16x16 result, or 24x24 when ico1 is
		// 24 pixels high.
		return mergeIcons(ico1,ico2,false,false);
	}
    
    /** Is this a secure object.  
     * @return <CODE>true</CODE>if yes,<CODE>false</CODE>if no.
     */
    public boolean isSecure() {
    	return false;
    	}

    /** Merge two ImageIcons together.  Used to indicate special features
     * of the object.
     * @param ico1 - the first icon.
     * @param ico2 - the second icon.
     * @param isPortIcon - Is this for a port icon
     * @param isRight - shift the second icon to the right.
     * @return the merged ImageIcon.
     */   
    public ImageIcon mergeIcons(ImageIcon ico1,ImageIcon ico2,boolean isPortIcon,boolean isRight){
    	// Both icons are drawn at their own size onto a new transparent canvas. Anything beyond
    	// the canvas is clipped, and ico2 is painted over ico1.
    	Image image;
    	Image image1 = ico1.getImage();
    	Image image2 = ico2.getImage();
    	
    	int xoffset = 0;
    	/* a 24 pixel high first icon gives a 24x24 result */
    	if (ico1.getIconHeight() == 24) {
    		// Only a first icon exactly 24 pixels high selects this branch. isPortIcon and isRight
    		// are ignored here, and ico2 is scaled so its longer side is 24.
    		image = new BufferedImage(24,24,BufferedImage.TYPE_INT_ARGB );
    		/* Size the image */
    		image2 = sizeImage(ico2,24).getImage();
    	} else {
	    	/* a port icon is 24x16 */
	    	if (isPortIcon) {
		    	image = new BufferedImage(24,16,BufferedImage.TYPE_INT_ARGB );
		    	/* shift the second image to the right side */
	    		if (isRight) {
	    			// The offset of 8 is 24 - 16, so a 16-pixel-wide second icon ends at the right
	    			// edge of the 24-wide canvas.
	    			xoffset = 8;
	    		}
	    	} else {
	    		// Any first-icon height other than 24, larger or smaller, gets this fixed 16x16
	    		// canvas, and larger icons are clipped to its top-left corner.
	    		image = new BufferedImage(16,16,BufferedImage.TYPE_INT_ARGB );
	    	}
    	}

    	Graphics2D g2 = (Graphics2D) image.getGraphics();
    	g2.drawImage(image1,0,0, null);
    	g2.drawImage(image2,xoffset,0, null);
    	// This releases the Graphics context; the BufferedImage keeps what was drawn on it.
    	g2.dispose();

		return new ImageIcon(image);
    }
    
    /**  Merge two ImageIcons together.  Used to indicate special features
     * of the object.
     * @param ico1 - the first icon
     * @param ico2 - the second icon
     * @param  bwidth    The value for the width of the combined icon
     * @param  bHeight   The value for the height of the combined icon
     * @param  XImage1   The value for the x offset of the first icon
     * @param  YImage1   The value for the y offset of the first icon
     * @param  XImage2   The value for the x offset of the second icon
     * @param  YImage2   The value for the y offset of the second icon
     * @param  Image2Size The value for the size of the second icon
     * @return the new composite ImageIcon.
     */   
    public ImageIcon mergeIcons(ImageIcon ico1, ImageIcon ico2,
    		int bwidth, int bHeight, 
    		int XImage1, int YImage1, 
    		int XImage2, int YImage2, 
    		int Image2Size){
    	Image image1 = ico1.getImage();
    	Image image2 = ico2.getImage();
    	
    	// bwidth and bHeight must both be positive, or the BufferedImage constructor throws
    	// IllegalArgumentException.
    	Image image = new BufferedImage(bwidth, bHeight ,BufferedImage.TYPE_INT_ARGB );
    	/* Resize the second icon */
    	if (Image2Size >0) {
    		// A size of 0 or less keeps ico2 at its own size. ico1 is never resized.
    		image2 = sizeImage(ico2,Image2Size).getImage();
    	} 

    	Graphics2D g2 = (Graphics2D) image.getGraphics();
    	g2.drawImage(image1, XImage1, YImage1, null);
    	g2.drawImage(image2, XImage2, YImage2, null);
    	g2.dispose();

		return new ImageIcon(image);
    }
    
    /** Resize an ImageIcon 
     * @param i - the icon to resize
     * @param size - the new size of icon
     * @return resized ImageIcon
     */
	public static ImageIcon sizeImage(ImageIcon i,int size)	{
		Image img = i.getImage();
		if (img != null) {
			Double percent;
			if (img.getWidth(null) > img.getHeight(null)) {
				// The longer side is scaled to size and the other side keeps the aspect ratio; a
				// square image uses the height branch. Example: a 32x16 image with size 24 gives
				// percent 0.75 and a 24x12 result.
				percent = (double) size / (double) img.getWidth(null);
			} else {
				percent = (double) size / (double) img.getHeight(null);
			}

			// The (int) casts truncate. Example: 40x25 with size 20 gives percent 0.5 and a 20x12
			// result, since 12.5 is cut to 12.
			Image newimg = img.getScaledInstance(
					(int) (img.getWidth(null) * percent),
					(int) (img.getHeight(null) * percent), Image.SCALE_SMOOTH);
			return new ImageIcon(newimg);
		}
		// Returned when the icon holds no image. mergeIcons chains getImage() on this result, so
		// resizing an ico2 that has no image throws NullPointerException there.
		return null;
	}

    /** Is the object in a partition
     * @return <CODE>true</CODE> if yes.
     * <CODE>false</CODE> if not.
     */
    public boolean inPartition() {
        // Objects start out in a partition, since the field defaults to true, until
        // setInPartition(false) is called.
        return in_partition;
    }

    /** Set if object is in a partition
     * @param state
     */
    public void setInPartition(boolean state) {
        in_partition = state;
    }

    
    /** Get the icon for the object.
     */
    public ImageIcon getIcon() {
    	// This returns an icon with no image, never null. Subclasses override it to supply a
    	// picture.
    	return new ImageIcon();
    }
    
    /** Setter for the global server IP*/
    public static void setServerIP (String ipAddr) {
    	// This is static. It affects every object constructed afterwards through the constructors
    	// that copy it, never objects that already exist.
    	globalServerIP = ipAddr;
    }
    
    /** Getter for the server IP*/
    public String getServerIP () {
    	return serverIP;
    }
    
    /** Get the object type.
     * @param obj_type - object type
     * @return String representing the type.
     */
    public static String getObjectType(int obj_type) {
    	
    	// Maps a type code to a display label. A code without a case, such as
    	// OBJ_TYPE_BASE_OBJECT, OBJ_TYPE_PORT_CCU_CFG or OBJ_TYPE_IMPAIRMENT, returns "unknown
    	// object". Several codes share a label; OBJ_TYPE_CIRCUIT and OBJ_TYPE_PACKET both give
    	// "topology". A label therefore cannot be mapped back to a single code.
    	switch(obj_type) {
    	case OBJ_TYPE_SWITCH:
    		return "switch";
    	case OBJ_TYPE_PIM:
    		return "blade";
    	case OBJ_TYPE_PORT:
    		return "port";
    	case OBJ_TYPE_GROUP:
    		return "group";
    	case OBJ_TYPE_SUPERGROUP:
    		return "supergroup";
    	case OBJ_TYPE_CHASSIS:
    		return "chassis";
    	case OBJ_TYPE_SYSTEM:
    		return "system";
    	case OBJ_TYPE_CONNECTION:
    		return "connection";
    	case OBJ_TYPE_CONNSET:
    		return "connection set";
    	case OBJ_TYPE_GROUP_MEMBER:
    		return "group member";
    	case OBJ_TYPE_SUPERGROUP_MEMBER:
    		return "supergroup member";
    	case OBJ_TYPE_ALARM:
    		return "alarm";
    	case OBJ_TYPE_AUDIT_TRAIL:
    		return "audit trail";
    	case OBJ_TYPE_USER:
    		return "user";
    	case OBJ_TYPE_MAINT:
    		return "maintenance";
    	case OBJ_TYPE_CIRCUIT:
    		return "topology";
    	case OBJ_TYPE_BOARD_INFO:
    		return "board info";
    	case OBJ_TYPE_DG_PIM_SETUP:
    		return "blade setup";
    	case OBJ_TYPE_DG_POLL_RESULTS:
    		return "Datagen poll results";
    	case OBJ_TYPE_CIRC_MEMBER_UPD:
    		return "topology member update";
    	case OBJ_TYPE_SECURITY:
    		return "security";
    	case OBJ_TYPE_CIRC_LAYOUT_UPD:
    		return "circuit layout";
    	case OBJ_TYPE_DOMAIN:
    		return "domain";
    	case OBJ_TYPE_DOMAIN_MEMBER:
    		return "domain member ";
    	case OBJ_TYPE_DEFINED_DOMAIN:
    		return "defined domain";
    	case OBJ_TYPE_DATA_PERF_DATA:
    		return "Data performance data";
    	case OBJ_TYPE_FT_POLL_RESULTS:
    		return "FT poll results";
    	case OBJ_TYPE_FT_STATS:
    		return "FT stats";
    	case OBJ_TYPE_SERVER_SHUTDOWN:
    		return "server shutdown";
    	case OBJ_TYPE_CONNSETSCHEDULE:
    		return "topology schedule";
    	case OBJ_TYPE_CONNECTIONOBJECT:
    		return "connection";
    	case OBJ_TYPE_SUBSWITCH:
    		return "subswitch";
    	case OBJ_TYPE_XSLASSOCIATION:
    		return "xSL association";
    	case OBJ_TYPE_SYSTEM_PARM:
    		return "system parameter";
    	case OBJ_TYPE_LICENSE_KEY:
    		return "license key";
    	case OBJ_TYPE_SWITCH_PROPERTIES:
    		return "switch properties";
    	case OBJ_TYPE_BACKUP_FILE:
    		return "backup file";
    	case OBJ_TYPE_PRODUCT_ID:
    		return "product id";
    	case OBJ_TYPE_DEFINED_GROUP:
    		return "defined group";
    	case OBJ_TYPE_XSL_COUNTS:
    		return "xSL counts";
    	case OBJ_TYPE_PREVIOUS_UPDATE:
    		return "previous update";
    	case OBJ_TYPE_DP_POLL_RESULTS:
    		return "DP poll results";
    	case OBJ_TYPE_RESTORE_STANDBY_DB:
    		return "restore standby database";
    	case OBJ_TYPE_DATE_TIME:
    		return "date/time";
    	case OBJ_TYPE_PF_POLL_RESULTS:
    		return "PF poll results";
    	case OBJ_TYPE_AAA_PARAM:
    		return "AAA parameter";
    	case OBJ_TYPE_SUBPORT:
    		return "subport";
    	case OBJ_TYPE_IPCFG_PARM:
    		return "IP configuration parameter";
    	case OBJ_TYPE_LOCK_DATA:
    		return "lock data";
    	case OBJ_TYPE_CIRCUIT_MEMBER:
    		return "topology member";
    	case OBJ_TYPE_CIRCUIT_ASSOCIATION:
    		return "topology association";
    	case OBJ_TYPE_CIRCUIT_SCHEDULE:
    		return "topology schedule";
    	case OBJ_TYPE_CIRC_ASSOCIATION_UPD:
    		return "association update";
    	case OBJ_TYPE_PACKET:
    		return "topology";
    	case OBJ_TYPE_PACKET_MEMBER:
    		return "topology member";
    	case OBJ_TYPE_PACKET_ASSOCIATION:
    		return "topology association";
    	case OBJ_TYPE_PACKET_SCHEDULE:
    		return "topology schedule";
    	case OBJ_TYPE_INGRESS:
    		return "source group";
    	case OBJ_TYPE_INGRESS_MEMBER:
    		return "source group member";
    	case OBJ_TYPE_FILTER:
    		return "filter";
    	case OBJ_TYPE_FILTER_MEMBER:
    		return "filter member";
    	case OBJ_TYPE_EGRESS:
    		return "destination group";
    	case OBJ_TYPE_EGRESS_MEMBER:
    		return "destination group member";
    	case OBJ_TYPE_RULE:
    		return "rule";
    	case OBJ_TYPE_INGRESS_ROOT:
    		return "source group folder";
    	case OBJ_TYPE_EGRESS_ROOT:
    		return "destination group folder";
    	case OBJ_TYPE_PKT_MBR_MBR:
    		return "topology member member";
    	case OBJ_TYPE_PKT_MEMBER:
    		return "topology member";
    	case OBJ_TYPE_RULES_ROOT:
    		return "rule folder";
    	case OBJ_TYPE_RULES_NAMED_ROOT:
    		return "named rule folder";
    	case OBJ_TYPE_RULES_TEMPLATE_ROOT:
    		return "rule template folder";
    	case OBJ_TYPE_FILTERS_ROOT:
    		return "filter folder";
    	case OBJ_TYPE_FILTERS_NAMED_ROOT:
    		return "named filter folder";
    	case OBJ_TYPE_FILTERS_TEMPLATE_ROOT:
    		return "filter template folder";
    	case OBJ_TYPE_IFC_FOLDER:
    		return "interface folder";
    	case OBJ_TYPE_PACKET_CONNECTION:
    		return "packet connection";
    	case OBJ_TYPE_STATISTICS:
    		return "statistics";
    	case OBJ_TYPE_UTILIZATION:
    		return "utilization";
    	case OBJ_TYPE_THRESHOLD:
    		return "threshold";
    	case OBJ_TYPE_HEADING:
    		return "heading";
    	case OBJ_TYPE_LEGACY_GROUP_ROOT:
    		return "connection group folder";
    	case OBJ_TYPE_MCM:
    		return "MCM";
    	case OBJ_TYPE_DPI_PROTOCOL:
    		return "DPI protocol";
    	case OBJ_TYPE_DPI_PROTOCOL_ENTRY:
    		return "DPI protocol entry";
    	case OBJ_TYPE_DPI_ROOT:
    		return "DPI folder";
    	case OBJ_TYPE_XSL_ASSOC_OVERVIEW:
    		return "xSL association overview";
    	case OBJ_TYPE_TIMEZONE:
    		return "time zone";
    	case OBJ_TYPE_PCE_STATISTICS:
    		return "PCE statistics";
    	case OBJ_TYPE_PCE_DEDUPE_STATISTICS:
    		return "PCE dedupe statistics";
    	case OBJ_TYPE_XSLTRUNK:
    		return "xSL trunk";
    	case OBJ_TYPE_XSLTRUNK_MEMBER:
    		return "xsl trunk member";
    	case OBJ_TYPE_BACKPLANE:
    		return "backplane";
    	case OBJ_TYPE_BACKPLANE_STATE:
    		return "backplane state";
    	case OBJ_TYPE_RECONCILE_IN_PROGRESS:
    		return "reconcile in progress";
    	case OBJ_TYPE_BACKPLANE_USAGE:
    		return "backplane usage";
    	case OBJ_TYPE_PACKET_ASSOCIATION_EVT:
    		return "topology association event";
    	
    	default:
    		return "unknown object";
    	}
    }
    
    /** set the data flavour 
     * @param df - new data flavor
     * @see #getDataFlavor
     */
    public void setDataFlavor(DataFlavor df) {
        flavor = df;
    }
    
    /** Get the data flavor 
     *  @return data flavor
     * @see #setDataFlavor
     */
    public DataFlavor getDataFlavor() {
        return flavor;
    }

/** Base object */
public static final int OBJ_TYPE_BASE_OBJECT = 0;
/** switch object */
public static final int OBJ_TYPE_SWITCH = 1;
/** PIM (blade) object */
public static final int OBJ_TYPE_PIM = 2;
/** port object */
public static final int OBJ_TYPE_PORT = 3;
/** group object */
public static final int OBJ_TYPE_GROUP = 4;
/** super group object */
public static final int OBJ_TYPE_SUPERGROUP = 5;
/** chassis object */
public static final int OBJ_TYPE_CHASSIS = 6;
/** System object */
public static final int OBJ_TYPE_SYSTEM = 7;
/** connection object */
public static final int OBJ_TYPE_CONNECTION = 8;
/** connection set object */
public static final int OBJ_TYPE_CONNSET = 9;
/** group member object */
public static final int OBJ_TYPE_GROUP_MEMBER = 12;
/** super group member object */
public static final int OBJ_TYPE_SUPERGROUP_MEMBER = 13;
/** Alarm object */
public static final int OBJ_TYPE_ALARM = 14;
/** auditlog object */
public static final int OBJ_TYPE_AUDIT_TRAIL = 15;
/** User object */
public static final int OBJ_TYPE_USER = 16;
/** Maintenance object */
public static final int OBJ_TYPE_MAINT = 17;
/** topology object */
public static final int OBJ_TYPE_CIRCUIT = 19;
/** Board info object */
public static final int OBJ_TYPE_BOARD_INFO = 20;
/** Datagen pim setup object */
public static final int OBJ_TYPE_DG_PIM_SETUP = 21;
/** datagen poll results object */
public static final int OBJ_TYPE_DG_POLL_RESULTS = 22;
/** topology member update object */
public static final int OBJ_TYPE_CIRC_MEMBER_UPD = 23;
/** security object */
public static final int OBJ_TYPE_SECURITY = 24;
/** topology layout update object */
public static final int OBJ_TYPE_CIRC_LAYOUT_UPD = 25;
/** Domain object */
public static final int OBJ_TYPE_DOMAIN = 26;
/** domain member object */
public static final int OBJ_TYPE_DOMAIN_MEMBER = 27;
/** defined domain object */
public static final int OBJ_TYPE_DEFINED_DOMAIN = 28;
/** performance data object */
public static final int OBJ_TYPE_DATA_PERF_DATA = 29;
/** port CCU configuration object */
public static final int OBJ_TYPE_PORT_CCU_CFG = 30;
/** FT poll results object */
public static final int OBJ_TYPE_FT_POLL_RESULTS = 31;
/** FT statistics object */
public static final int OBJ_TYPE_FT_STATS = 32;
/** server shutdown object */
public static final int OBJ_TYPE_SERVER_SHUTDOWN = 33;
/** topology schedule object */
public static final int OBJ_TYPE_CONNSETSCHEDULE = 34;
/** connection object */
public static final int OBJ_TYPE_CONNECTIONOBJECT = 35;
/** sub switch object */
public static final int OBJ_TYPE_SUBSWITCH = 36;
/** xSL association object */
public static final int OBJ_TYPE_XSLASSOCIATION = 37;
/** system parameter object */
public static final int OBJ_TYPE_SYSTEM_PARM = 38;
/** license key object */
public static final int OBJ_TYPE_LICENSE_KEY = 39;
/** switch property object */
public static final int OBJ_TYPE_SWITCH_PROPERTIES = 40;
/** backup file object */
public static final int OBJ_TYPE_BACKUP_FILE = 41;
/** product id object */
public static final int OBJ_TYPE_PRODUCT_ID = 42;
/** defined group object */
public static final int OBJ_TYPE_DEFINED_GROUP = 43;
/** xSL counts object */
public static final int OBJ_TYPE_XSL_COUNTS = 44;
/** previous update object */
public static final int OBJ_TYPE_PREVIOUS_UPDATE = 45;
/** DP poll results object */
public static final int OBJ_TYPE_DP_POLL_RESULTS = 46;
/** Restore standby database object */
public static final int OBJ_TYPE_RESTORE_STANDBY_DB = 47;
/** date/time object */
public static final int OBJ_TYPE_DATE_TIME = 48;
/** PF poll results object */
public static final int OBJ_TYPE_PF_POLL_RESULTS = 49;
/** AAA parameter object */
public static final int OBJ_TYPE_AAA_PARAM = 50;
/** sub port object */
public static final int OBJ_TYPE_SUBPORT = 51;
/** IP configuration parameters object */
public static final int OBJ_TYPE_IPCFG_PARM = 52;
/** lock data object */
public static final int OBJ_TYPE_LOCK_DATA = 53;
/** topology member object */
public static final int OBJ_TYPE_CIRCUIT_MEMBER = 54;
/** topology association object */
public static final int OBJ_TYPE_CIRCUIT_ASSOCIATION = 55;
/** topology schedule object */
public static final int OBJ_TYPE_CIRCUIT_SCHEDULE = 56;
/** topology association update object */
public static final int OBJ_TYPE_CIRC_ASSOCIATION_UPD = 57;
/** topology object */
public static final int OBJ_TYPE_PACKET = 58;
/** topology member object */
public static final int OBJ_TYPE_PACKET_MEMBER = 59;
/** topology association object */
public static final int OBJ_TYPE_PACKET_ASSOCIATION = 60;
/** topology schedule object*/
public static final int OBJ_TYPE_PACKET_SCHEDULE = 61;
/** Ingress object (source group) */
public static final int OBJ_TYPE_INGRESS = 62;
/** Ingress member object (source group member) */
public static final int OBJ_TYPE_INGRESS_MEMBER = 63;
/** Filter object */
public static final int OBJ_TYPE_FILTER = 64;
/** Filter member object */
public static final int OBJ_TYPE_FILTER_MEMBER = 65;
/** Egress object (destination group) */
public static final int OBJ_TYPE_EGRESS = 66;
/** Egress member object (destination group member) */
public static final int OBJ_TYPE_EGRESS_MEMBER = 67;
/** Rule object */
public static final int OBJ_TYPE_RULE = 68;
/** Ingress root object (source group folder) */
public static final int OBJ_TYPE_INGRESS_ROOT = 69;
/** egress root object (destination group folder) */
public static final int OBJ_TYPE_EGRESS_ROOT = 71;
/** packet member member object */
public static final int OBJ_TYPE_PKT_MBR_MBR = 72;
/** topology member object */
public static final int OBJ_TYPE_PKT_MEMBER = 73;
/** rule root object */
public static final int OBJ_TYPE_RULES_ROOT = 74;
/** named rules root object */
public static final int OBJ_TYPE_RULES_NAMED_ROOT = 75;
/** rule template root object */
public static final int OBJ_TYPE_RULES_TEMPLATE_ROOT = 76;
/** filter root object */
public static final int OBJ_TYPE_FILTERS_ROOT = 77;
/** named filter root object */
public static final int OBJ_TYPE_FILTERS_NAMED_ROOT = 78;
/** filter template root object */
public static final int OBJ_TYPE_FILTERS_TEMPLATE_ROOT = 79;
/** InterFace folder object */
public static final int OBJ_TYPE_IFC_FOLDER = 80;
/** packet connection object */
public static final int OBJ_TYPE_PACKET_CONNECTION = 81;
/** Statistic object */
public static final int OBJ_TYPE_STATISTICS = 82;
/** utilization object */
public static final int OBJ_TYPE_UTILIZATION = 83;
/** threshold object */
public static final int OBJ_TYPE_THRESHOLD = 84;
/** heading object */
public static final int OBJ_TYPE_HEADING = 85;
/** connection group folder object */
public static final int OBJ_TYPE_LEGACY_GROUP_ROOT = 86;
/** mcm object */
public static final int OBJ_TYPE_MCM = 87;
/** dpi protocol object */
public static final int OBJ_TYPE_DPI_PROTOCOL = 88;
/** dpi protocol entry object */
public static final int OBJ_TYPE_DPI_PROTOCOL_ENTRY = 89;
/** dpi protocol root object */
public static final int OBJ_TYPE_DPI_ROOT = 90;
/** xsl association overview object */
public static final int OBJ_TYPE_XSL_ASSOC_OVERVIEW = 91;
/** time zone object */
public static final int OBJ_TYPE_TIMEZONE = 92;
/** pce statistics object */
public static final int OBJ_TYPE_PCE_STATISTICS = 93;
/** pce dedupe statistics object */
public static final int OBJ_TYPE_PCE_DEDUPE_STATISTICS = 94;
/** impairment root object */
public static final int OBJ_TYPE_IMPAIRMENT_ROOT = 95;
/** impairment object */
public static final int OBJ_TYPE_IMPAIRMENT = 99;
/** rule data object */
public static final int OBJ_TYPE_RULE_DATA = 103;
/** xsl trunk association overview object */
public static final int OBJ_TYPE_XLS_TRUNK_ASSOC_OVERVIEW = 104;
/** xsl trunk object */
public static final int OBJ_TYPE_XSLTRUNK = 105;
/** xsl trunk member object */
public static final int OBJ_TYPE_XSLTRUNK_MEMBER = 106;
/** xsl trunk root object */
public static final int OBJ_TYPE_XSLTRUNKS_ROOT = 107;
/** trunk statistics object */
public static final int OBJ_TYPE_TRUNK_STATISTICS = 108;
/** trunk state object */
public static final int OBJ_TYPE_TRUNK_STATE = 109;
/** backplane object */
public static final int OBJ_TYPE_BACKPLANE = 110;
/** backplane state object */
public static final int OBJ_TYPE_BACKPLANE_STATE = 111;
/** reconciliation in progress object */
public static final int OBJ_TYPE_RECONCILE_IN_PROGRESS = 112;
/** backplane usage object */
public static final int OBJ_TYPE_BACKPLANE_USAGE = 113;
/** topology association event object */
public static final int OBJ_TYPE_PACKET_ASSOCIATION_EVT = 114;
/** packet definition root object */
public static final int OBJ_TYPE_PACKET_DEF_ROOT = 115;
/**packet definition object */
public static final int OBJ_TYPE_PACKET_DEF = 116;
/** Stream root object */
public static final int OBJ_TYPE_STREAM_ROOT = 117;
/** stream object */
public static final int OBJ_TYPE_STREAM = 118;
/** stream member object */
public static final int OBJ_TYPE_STREAM_MEMBER = 119;
/** stream generator object */
public static final int OBJ_TYPE_STREAM_GENERATOR = 120;
/** probe object */
public static final int OBJ_TYPE_PROBE = 121;
/** probe member object */
public static final int OBJ_TYPE_PROBE_MEMBER = 122;
/** utilization statistics object */
public static final int OBJ_TYPE_UTILIZATION_STATS = 123;
/** sticky note object */
public static final int OBJ_TYPE_STICKY_NOTE = 124;
/** SB2 utilization object */
public static final int OBJ_TYPE_SB2_UTIL = 125;
/** port statistics object */
public static final int OBJ_TYPE_PORT_STAT = 126;
/** device object*/
public static final int OBJ_TYPE_DEVICE = 127;
/** device member object*/
public static final int OBJ_TYPE_DEVICE_MEMBER = 128;
/** defined device object */
public static final int OBJ_TYPE_DEFINED_DEVICE = 129;
/** packet reservation object*/
public static final int OBJ_TYPE_PACKET_RESERVATION = 130;
/** the device packet object */
public static final int OBJ_TYPE_DEVICE_PACKET = 131;
/** the device packet member object */
public static final int OBJ_TYPE_DEVICE_PACKET_MEMBER = 132;
/** the device packet association object */
public static final int OBJ_TYPE_DEVICE_PACKET_ASSOCIATION = 133;
/** the remote server object */
public static final int OBJ_TYPE_REMOTE_SERVER = 134;
/** the remote execution profile object */
public static final int OBJ_TYPE_REMOTE_EXEC_PROFILE = 135;
/** the packet reservation remote execution  */
public static final int OBJ_TYPE_PACKET_RESERVATION_REMOTE_EXEC = 136;
/** the reservation report object */
public static final int OBJ_TYPE_RESERVATION_REPORT = 137;
/** the reservation report device member object */
public static final int OBJ_TYPE_RESERVATION_REPORT_DEVICE_MEMBER = 138;
/** the reservation report utilization object */
public static final int OBJ_TYPE_RESERVATION_REPORT_UTIL = 139;
/** Application object */
public static final int OBJ_TYPE_APPLICATION = 140;
/** device folder object*/
public static final int OBJ_TYPE_DEVICE_FOLDER = 141;


	private int objectId = 0;
	/**
	 * A new object starts as the base type, which compare() orders by emptyReturnVal rather than
	 * by name.
	 */
	private int objectType = OBJ_TYPE_BASE_OBJECT;
	private int dHandle = 0;
	/** global server IP */
	private static String globalServerIP = "";
	/** server IP */
	private String serverIP = "";
	/**
	 * The name is held in a buffer that every name setter clears in place. 50 is only the initial
	 * capacity; longer names grow the buffer.
	 */
	private StringBuffer dName = new StringBuffer(50);
	/**
	 * This is the sign compare() gives base-type objects: 1 puts them after typed objects, a
	 * negative value puts them before, and 0 makes them tie with every typed object.
	 */
	private int emptyReturnVal = 1;
	/**
	 * The local-object MIME type makes this flavor move the object by reference within one JVM
	 * only. Its class parameter names BaseObject, so subclasses carry this flavor unless
	 * setDataFlavor replaces it.
	 */
	private DataFlavor flavor = new DataFlavor(BaseObject.class, 
			"application/x-java-jvm-local-objectref;class=project.api.data.BaseObject");
	/** flag that indicates if the object is in a partition */
    private boolean in_partition = true;
	/**
	 * This value is fixed so serialized forms stay readable across compatible class changes. The
	 * static globalServerIP is not serialized; the per-object serverIP is.
	 */
	private static final long serialVersionUID = 1L;
}
