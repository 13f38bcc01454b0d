/*
 * Renders the cells of several Swing tables by reducing each cell value to a text string, an
 * optional icon and an alignment, and then painting those fields itself.
 * getTableCellRendererComponent chooses the fields from the value's runtime class and from the
 * class of the window passed to setParent. When that window is a ConnectionTable, it also reads
 * other columns of the same model row, such as the from and to endpoints, the details code, the
 * monitor counts and the connection state. paintComponent then draws the background, the icon and
 * the text from the fields that call left behind. One instance serves every cell, so text, icon
 * and font are reset at the start of each call. setParent must be called before the first cell is
 * rendered, because each call inspects the parent's class.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.MaskFormatter;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.Controls.IPAddressBox;
import main.gui.SwitchManager.BaseComponent;

import project.api.constants.ConnectConstants;
import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.constants.StreamConstants;
import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.DeviceMember;
import project.api.data.Egress;
import project.api.data.Filter;
import project.api.data.Group;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.StreamGenerator;
import project.api.data.Subport;
import project.api.data.Switch;
import project.api.data.TimeStamp;
import project.api.data.XSLTrunk;

/**
 * Extends BaseComponent so that the renderer itself is the returned cell component. Several
 * branches call the inherited setToolTipObject with the object shown in the cell.
 */
public class TableObjectRenderer extends BaseComponent implements TableCellRenderer
{
    /**
     * Default font, applied again at the start of every render call; it is a bold 10-point Tahoma.
     */
    private Font plain = new Font("Tahoma", Font.BOLD, 10);
    /**
     * Used for connection rows whose state is not "A" when the connection set is not "Live
     * Connections", both selected and unselected.
     */
    private Font italic = new Font("Lucida Console", Font.ITALIC, 10);
    private Font plainBold = new Font("Tahoma", Font.BOLD, 11);
    /**
     * Owner window set through setParent; the branches compare its class to decide table-specific
     * behaviour, so it must be non-null before any cell is rendered.
     */
    private Object parentWindow;
    /**
     * When true, the foreground is forced back to the normal color as the last step of each render
     * call.
     */
    private boolean bOffOption = false;
    /**
     * Model column that holds the connection state; it is set to 16 only when the parent is a
     * ConnectionTable.
     */
    private int ConState_Col = 0;    
    /**
     * Buffer used to pad a port name with spaces to 50 characters before the monitor mark is
     * appended.
     */
    private StringBuffer name = new StringBuffer("");
    private Boolean active;
    private MaskFormatter ipMask;
    /**
     * Text painted by paintComponent; cleared at the start of each render call so one cell's text
     * does not leak into the next.
     */
    private String text = "";
    /**
     * Icon painted by paintComponent; null means no icon is drawn and the text starts at the left
     * margin.
     */
    private ImageIcon icon = null;
    /**
     * Set by several branches and never reset per call, so a value chosen for one cell stays in
     * place for later cells until another branch sets it again.
     */
    private int alignment = SwingConstants.CENTER;        // Default is centered
    
    /**
     * Passes null to BaseComponent and sets an opaque, white, black-text default look with the
     * plain font.
     */
    public TableObjectRenderer()
    {
        super(null);
        
        try
        {
            // The mask holds four groups of three digits; if the pattern cannot be parsed, the
            // exception is logged and ipMask stays null.
            ipMask = new MaskFormatter("###.###.###.###");
        }
        catch(ParseException ex)
        {
            Logger.getLogger(TableObjectRenderer.class.getName()).log(Level.SEVERE, null, ex);
        }

        setOpaque(true);
        setFont(plain);
        setBackground(Color.white);
        setForeground(Color.BLACK);
    }
    
    /**
     * Stores the owner whose class is tested on every render call; call this before the table
     * first paints.
     */
    public void setParent(Object parentWin)
    {
        parentWindow = parentWin;      
    }
    
    /**
     * Stores the flag that makes each render call end by resetting the foreground to the normal
     * color.
     */
    public void setAlarmOption(boolean bOff)
    {
        bOffOption = bOff;
    }

    /*
     * getTableCellRendererComponent - sets the text, icon, font and colors for the cell from the type of 'value'
     * and from the table this renderer belongs to.
     */
    @Override
    public Component getTableCellRendererComponent(JTable jt, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        String strState = null;
        ConnectionTable conTbl = null;
        // The row and column are converted to model indices so that sibling columns are read
        // correctly when the view is sorted or its columns are moved.
        int modelRow = jt.convertRowIndexToModel(row);
        int modelCol = jt.convertColumnIndexToModel(column);
                
        // This renderer is used for multiple tables; outside the connection table the state is always "A"
        if(parentWindow.getClass().equals(ConnectionTable.class))
        {
            // This cast is only done when the class check passed; later uses of conTbl rely on the
            // same check so that it is never dereferenced for other parents.
            conTbl = (ConnectionTable)parentWindow;
            ConState_Col = 16;
        }
        else
        {
            strState = "A";
        }
                
        // Clears the previous cell's content because this single component is reused for every
        // cell.
        text = "";
        icon = null;
        
        // Removes any child components so that only what paintComponent draws shows in the cell.
        removeAll();

        boolean bSelected = false;
        // The table's model must be a BaseTableModel; any other model makes this cast throw.
        BaseTableModel model = (BaseTableModel)jt.getModel();             

        //************************************************************************************************************************************
        // For the connection table, read the connection state of this row from the model and note whether this cell is selected
        //************************************************************************************************************************************
        if(parentWindow.getClass().equals(ConnectionTable.class))
        {
            strState = (String)model.getValueAt(modelRow, ConState_Col);                    // Get the state of the connection of this row using model           
            // The table must be a BaseTable. Selected entries are Points holding the view row in x
            // and the view column in y, so they are compared with the view indices rather than the
            // model indices.
            ArrayList<Point> selectedCells = ((BaseTable)jt).getTableSelectionModel().getSelectedEntries();
            
            for(Point pt : selectedCells)
            {
                if(pt.x == row && pt.y == column)
                {
                    bSelected = true;
                }
            }
        }

        //****************************************************************************************************************************
        // fContinue decides whether the value is rendered below
        //****************************************************************************************************************************
        boolean fContinue = false;
        // Resets the font so that an italic font chosen for an inactive row does not carry over to
        // the next cell.
        setFont(plain);
                       
        setForeground(ConnectConstants.I_COLOR_NORMAL);
        
        if(value != null)
        {
            // A wrapped element is only unwrapped when GlobalVar.isTestStream is set; otherwise
            // fContinue stays false and the cell renders blank.
            if(value.getClass().equals(TableElementComponent.class))
            {
                if(GlobalVar.isTestStream)
                {
                    // Render the source object wrapped by the TableElementComponent
                    value = ((TableElementComponent)value).getSource();
                    fContinue = true;
                }
            }
            
            //****************************************************************************************************************************
            // Any other object is a BaseObject; it is only rendered when its object type is set
            //****************************************************************************************************************************
            else if(!value.getClass().equals(ConnectionType.class)
                    && !value.getClass().equals(IconObject.class)
                    && !value.getClass().equals(TimeStamp.class)
                    && !value.getClass().equals(TSS.class)
                    && !value.getClass().equals(GregorianCalendar.class)
                    && !value.getClass().equals(LongValue.class)
                    && !value.getClass().equals(ItemObject.class)
                    && !value.getClass().equals(IPAddress.class)
                    && !value.getClass().equals(Integer.class)
                    && !value.getClass().equals(IPAddressBox.class)
                    && !value.getClass().equals(Boolean.class)
                    && !value.getClass().equals(TableElementComponent.class) ) 
            {   
                if(value.getClass().equals(String.class))
                {
                    System.out.println("");
                }
                // Any class not listed above must be a BaseObject subclass, or this cast throws.
                BaseObject valObj = (BaseObject)value;
                
                // An object whose type is still OBJ_TYPE_BASE_OBJECT is treated as an empty slot
                // and skips every later type branch; only the connection-table placeholder below
                // can give it text.
                if(valObj.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT)
                {
                    //****************************************************************************************************************************
                    // Connection table: show a placeholder between the two endpoints when both are set
                    //****************************************************************************************************************************
                    if(parentWindow.getClass().equals(ConnectionTable.class) && (modelCol == ConnectionTable.FILTER_COL || modelCol == ConnectionTable.IMPAIRMENT_COL) )
                    {
                        // Assumes the from and to columns of the connection table hold
                        // TableElementComponent wrappers; a bare object there would make these
                        // casts throw.
                        TableElementComponent item1ObjRend = (TableElementComponent)model.getValueAt(modelRow, ConnectionTable.FROM_COL);
                        BaseObject item1Obj = item1ObjRend.getSource();

                        TableElementComponent item2ObjRend = (TableElementComponent)model.getValueAt(modelRow, ConnectionTable.TO_COL);
                        BaseObject item2Obj = item2ObjRend.getSource();

                        // The placeholder "  ---" is shown only when both endpoints are real
                        // objects, so a half-filled row keeps its filter and impairment cells
                        // empty.
                        if( (item1Obj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) 
                                && (item2Obj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) ) 
                        {
                            text = "  ---";                    // A little left margin
                            alignment = SwingConstants.LEFT;
                            icon = null;
                        }  
                    }   
                    fContinue = false;
                }
                else
                {
                    fContinue = true;
                }
            }
            else
            {
                fContinue = true;
            }
        }
        
        if(fContinue)
        {
            // IconObject values skip this text pass; their icon is assigned in the third pass
            // further down.
            if(!value.getClass().equals(IconObject.class))
            {
                if(value.getClass().equals(Port.class))
                {
                    BaseObject obj = (BaseObject)value;
                    text = obj.getObjectName();
                }
                else if(value.getClass().equals(Subport.class))
                {
                    BaseObject obj = (BaseObject)value;
                    text = obj.getObjectName();
                }
                else if(value.getClass().equals(Switch.class))      
                {
                    // A Switch cell shows its own name by default; in the connection table that
                    // name is replaced by the switch or switches of the row's two endpoints.
                    BaseObject obj = (BaseObject)value;
                    text = obj.getObjectName();

                    if(parentWindow.getClass().equals(ConnectionTable.class))
                    {
                        // The from cell may hold a wrapper or a bare object, so it is unwrapped
                        // only when it is a TableElementComponent.
                        Object objTmp = model.getValueAt(modelRow, ConnectionTable.FROM_COL);
                        if(objTmp instanceof TableElementComponent)
                        {
                            obj = ((TableElementComponent)objTmp).getSource();
                        }
                        else
                        {
                            obj = (BaseObject)objTmp;
                        }
                        // The endpoint kinds are checked from the from side first; the to side
                        // must be of the same kind, or the text stays the switch's own name.
                        if(obj instanceof Port)
                        {
                            Port portA = (Port)obj;

                            objTmp = model.getValueAt(modelRow, ConnectionTable.TO_COL);
                            if(objTmp instanceof TableElementComponent)
                            {
                                obj = ((TableElementComponent)objTmp).getSource();
                            }
                            else
                            {
                                obj = (BaseObject)objTmp;
                            }
                            if(obj instanceof Port)
                            {
                                Port portB = (Port)obj;

                                // When the endpoints sit on different switch handles, the text
                                // joins both names, for example "SW1/SW2", and no icon is set.
                                // When both endpoints are on one switch, that switch's name and
                                // icon are shown.
                                if(portA.getSwitchHandle() != portB.getSwitchHandle())
                                {
                                    Switch swiA = GlobalVar.SystemData.getSwitch(portA);
                                    Switch swiB = GlobalVar.SystemData.getSwitch(portB);
                                    text = swiA.getObjectName() + "/" + swiB.getObjectName();
                                }
                                else
                                {
                                    Switch swiA = GlobalVar.SystemData.getSwitch(portA);
                                    text = swiA.getObjectName();
                                    icon = swiA.getIcon();
                                }
                            }
                        }
                        else if(obj instanceof Subport)
                        {
                            Subport subportA = (Subport)obj;

                            objTmp = model.getValueAt(modelRow, ConnectionTable.TO_COL);
                            if(objTmp instanceof TableElementComponent)
                            {
                                obj = ((TableElementComponent)objTmp).getSource();
                            }
                            else
                            {
                                obj = (BaseObject)objTmp;
                            }
                            if(obj instanceof Subport)
                            {
                                Subport subportB = (Subport)obj;

                                if(subportA.getSwitchHandle() != subportB.getSwitchHandle())
                                {
                                    Switch swiA = GlobalVar.SystemData.getSwitch(subportA);
                                    Switch swiB = GlobalVar.SystemData.getSwitch(subportB);
                                    text = swiA.getObjectName() + "/" + swiB.getObjectName();
                                }
                                else
                                {
                                    Switch swiA = GlobalVar.SystemData.getSwitch(subportA);
                                    text = swiA.getObjectName();
                                    icon = swiA.getIcon();
                                }
                            }
                        }
                        else if(obj instanceof DeviceMember)
                        {
                            DeviceMember devmemA = (DeviceMember)obj;
                            // Unlike the port and subport cases, the to cell is assumed to be a
                            // TableElementComponent wrapping a DeviceMember.
                            DeviceMember devmemB = (DeviceMember)(((TableElementComponent)model.getValueAt(modelRow, ConnectionTable.TO_COL)).getSource());
                            int handleA, handleB;
                            
                            // The member type of endpoint A decides whether both members are
                            // looked up as ports or as subports, so both endpoints are assumed to
                            // be of A's type.
                            if(devmemA.getMemberType() == BaseObject.OBJ_TYPE_PORT)
                            {
                                handleA = GlobalVar.SystemData.getPort(devmemA.getMemberId()).getSwitchHandle();
                                handleB = GlobalVar.SystemData.getPort(devmemB.getMemberId()).getSwitchHandle();
                            }
                            else
                            {
                                handleA = GlobalVar.SystemData.getSubport(devmemA.getMemberId()).getSwitchHandle();
                                handleB = GlobalVar.SystemData.getSubport(devmemB.getMemberId()).getSwitchHandle();
                            }

                            // For device members, the first switch's icon is used in both cases,
                            // including when the names are joined with "/".
                            if(handleA != handleB)
                            {
                                Switch swiA = GlobalVar.SystemData.getSwitch(handleA);
                                Switch swiB = GlobalVar.SystemData.getSwitch(handleB);
                                text = swiA.getObjectName() + "/" + swiB.getObjectName();
                                icon = swiA.getIcon();
                            }
                            else
                            {
                                Switch swiA = GlobalVar.SystemData.getSwitch(handleA);
                                text = swiA.getObjectName();
                                icon = swiA.getIcon();
                            }
                        }
                    }
                    else
                    {
                        // Outside the connection table, obj is still the rendered switch, so the
                        // cell shows that switch's name with its icon.
                        icon = ((Switch)obj).getIcon();
                    }
                } 
                else if(value.getClass().equals(ItemObject.class))
                {
                    ItemObject item = (ItemObject)value;
                    text = item.toString();
                    icon = null;
                    alignment = SwingConstants.CENTER;
                }
                else if(value.getClass().equals(Ingress.class))
                {
                    Ingress ingress = (Ingress)value;
                    text = ingress.getObjectName();
                    alignment = SwingConstants.LEFT;
                    // The ingress icon is fetched with a server address built from
                    // GlobalVar.strHttp, ServerIpAddress and strHttpPort, then scaled to 16 by 16
                    // pixels.
                    icon = ingress.resizeIcon(ingress.getIcon(GlobalVar.strHttp + GlobalVar.ServerIpAddress + 
                                                                         GlobalVar.strHttpPort), 16, 16);
                    setToolTipObject(ingress);
                }
                else if(value.getClass().equals(Egress.class))
                {
                    Egress egress = (Egress)value;
                    text = egress.getObjectName();
                    alignment = SwingConstants.LEFT;
                    icon = egress.resizeIcon(egress.getIcon(GlobalVar.strHttp + GlobalVar.ServerIpAddress + 
                                                                         GlobalVar.strHttpPort), 16, 16);
                    setToolTipObject(egress);
                }
                else if(value.getClass().equals(Filter.class))
                {
                    Filter filter = (Filter)value;
                    // A filter named "  ---" stands for an empty slot and is shown as plain
                    // placeholder text with no icon or tooltip.
                    if(!filter.getObjectName().equals(("  ---")))
                    {
                        text = filter.getObjectName();
                        alignment = SwingConstants.LEFT;
                        icon = filter.resizeIcon(filter.getIcon(), 16, 16);
                        setToolTipObject(filter);
                    }
                    else
                    {
                        text = "  ---";                    // A little left margin
                        alignment = SwingConstants.LEFT;
                        icon = null;
                    }
                }
                else if(value.getClass().equals(Impairment.class))
                {
                    Impairment imp = (Impairment)value;
                    // Same placeholder rule as for filters, but a real impairment's icon is used
                    // at its own size rather than scaled.
                    if(!imp.getObjectName().equals(("  ---")))
                    {
                        text = imp.getObjectName();
                        alignment = SwingConstants.LEFT;
                        icon = imp.getIcon();
                        setToolTipObject(imp);
                    }
                    else
                    {
                        text = "  ---";                    // A little left margin
                        alignment = SwingConstants.LEFT;
                        icon = null;
                    }
                }
                else if(value.getClass().equals(DeviceMember.class))
                {
                    DeviceMember d = (DeviceMember)value;
                    BaseObject o = null;
                    
                    // For an unmapped member, o stays null and getIcon receives null instead of
                    // the port or subport it is mapped to.
                    if(d.isMapped())
                    {
                        if(d.getMemberType() == BaseObject.OBJ_TYPE_PORT)
                        {
                            o = GlobalVar.SystemData.getPort(d.getMemberId());
                        }
                        else
                        {
                            o = GlobalVar.SystemData.getSubport(d.getMemberId());
                        }
                    }
                    text = d.getObjectName();
                    icon = d.getIcon(o, GlobalVar.SystemData);
                    setToolTipObject(d);
                }
                else if(value.getClass().equals(GregorianCalendar.class))
                {
                    // Timestamps of 50 ms or less are treated as unset and not displayed
                    if(((GregorianCalendar)value).getTimeInMillis() > 50)
                    {
                        // Gives a 12-hour time with seconds and an AM/PM marker, followed by
                        // month, day and four-digit year; Locale.US fixes the marker text.
                        String DATE_FORMAT = "hh:mm:ss aaa MM/dd/yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);

                        text = sdf.format(((GregorianCalendar)value).getTime());
                    }
                }
                else if(value.getClass().equals(LongValue.class))
                {
                    // Long values are right aligned in every table except XSLConMgrPanel, where
                    // the alignment is left as it was.
                    if(!parentWindow.getClass().equals(XSLConMgrPanel.class))
                    {
                        alignment = SwingConstants.RIGHT;
                    }
                    LongValue val = (LongValue)value;
                    text = val.getDisplayValue();
                }
                else if(value.getClass().equals(IPAddress.class))
                {
                    alignment = SwingConstants.LEFT;
                    text = ((IPAddress)value).getIpAddressText();
                }
                else if(value.getClass().equals(ItemObject.class))
                {
                    ItemObject itemObj = (ItemObject)value;
                    if(itemObj.getValue() != 0)
                    {
                        text = itemObj.toString();
                    }
                }
                else if(value.getClass().equals(java.lang.Integer.class))
                {
                    // Integer text is only produced when the parent is a SysLogDialog; in other
                    // tables Integer cells stay blank. The check uses the view column, not
                    // modelCol.
                    if(parentWindow.getClass().equals(SysLogDialog.class))
                    {
                        if(column == 4)
                        {
                            Integer sev = (Integer)value;
                            
                            // Maps the syslog severity numbers 0 to 7 to their names, for example
                            // 3 to "Error" and 6 to "Information"; any other number leaves the
                            // text empty.
                            if(sev == 0)
                            {
                                text = "Emergency";
                            }
                            else if(sev == 1)
                            {
                                text = "Alert";
                            }
                            else if(sev == 2)
                            {
                                text = "Critical";
                            }
                            else if(sev == 3)
                            {
                                text = "Error";
                            }
                            else if(sev == 4)
                            {
                                text = "Warning";                            
                            }
                            else if(sev == 5)
                            {
                                text = "Notice";
                            }
                            else if(sev == 6)
                            {
                                text = "Information";
                            }
                            else if(sev == 7)
                            {
                                text = "Debug";
                            }
                            else if(sev == 0)
                            {
                                text = "";
                            }
                        }
                        else
                        {
                            // In other SysLogDialog columns a zero is shown as an empty cell and
                            // any other number as its decimal text.
                            if( ((Integer)value) != 0)
                            {
                                text = value.toString();
                            }
                        }
                    }
                }
                else if(value.getClass().equals(Filter.class))
                {
                    Filter filter = (Filter)value;
                    if(!filter.getObjectName().equals(("  ---")))
                    {
                        text = filter.getObjectName();
                        alignment = SwingConstants.LEFT;
                        icon = filter.resizeIcon(filter.getIcon(), 16, 16);
                        setToolTipObject(filter);
                    }
                    else
                    {
                        text = "  ---";                    // A little left margin
                        alignment = SwingConstants.LEFT;
                        icon = null;
                    }
                }
                else if(value.getClass().equals(XSLTrunk.class))
                {
                    XSLTrunk trunk = (XSLTrunk)value;
                    text = trunk.getTrunkName();
                    // Passes whether the current user's security level is exactly "Administrator"
                    // so the trunk can pick its icon.
                    icon = trunk.getIcon(GlobalVar.currentUser.getSecurityLevel().equals("Administrator"));
                }
                else
                {
                    // Any other type, including ConnectionType and TimeStamp values, gets its
                    // toString text here; the third pass may then replace it.
                    text = value.toString();
                }
            }

            //******************************************************************************************************************************
            // Connection table: icon handling for port, subport and group cells, driven by the connection details column (18)
            //******************************************************************************************************************************
            if(parentWindow.getClass().equals(ConnectionTable.class))
            {
                // Second pass for the connection table: it overrides the port and subport icons
                // chosen above, using the row's details code.
                if(value.getClass().equals(Port.class))
                {                
                    // Only a port in the from column whose details code is "P+" or "mP+" gets the
                    // multicast icon, for example a "P+" row; every other port cell has its icon
                    // cleared here, although the third pass may set it again.
                    if(modelCol == ConnectionTable.FROM_COL && !model.getValueAt(modelRow, ConnectionTable.DETAILS_COL).equals("S") && !model.getValueAt(modelRow, ConnectionTable.DETAILS_COL).equals("mS"))
                    {
                        String details = (String)model.getValueAt(modelRow, ConnectionTable.DETAILS_COL);
                        
                        if( (modelCol == ConnectionTable.FROM_COL && details.equals("P+")) || (modelCol == ConnectionTable.FROM_COL && details.equals("mP+")) )
                        {
                            icon = GlobalImages.MultiBCastIcon;  
                        }
                        else
                        {
                            icon = null;
                        }
                    }
                    else
                    {
                        icon = null;  
                    }
                }
                else if(value.getClass().equals(Subport.class))
                {
                    // The subport rule mirrors the port rule, with "sP+" as the code that shows
                    // the multicast icon and "sS" as the code excluded from it.
                    if(modelCol == ConnectionTable.FROM_COL && !model.getValueAt(modelRow, ConnectionTable.DETAILS_COL).equals("sS"))
                    {
                        String details = (String)model.getValueAt(modelRow, ConnectionTable.DETAILS_COL);
                        
                        if(modelCol == ConnectionTable.FROM_COL && details.equals("sP+"))
                        {
                            icon = GlobalImages.MultiBCastIcon;  
                        }
                        else
                        {
                            icon = null;
                        }
                    }
                    else
                    {
                        icon = null;  
                    }
                }
                // This is a separate if rather than an else-if, so a Group value always gets its
                // own icon in the connection table.
                if(value.getClass().equals(Group.class))
                {
                    icon = ((Group)value).getIcon();
                }
            }
        }

        if(isSelected)
        {
            // Short-circuit order matters: strState and conTbl are only used once the parent is
            // known to be a ConnectionTable, where both were set above.
            if(parentWindow.getClass().equals(ConnectionTable.class) && !strState.equals("A") && !conTbl.getConnSetName().equals("Live Connections"))
            {
                setFont(italic);
            }
            // The selection background applies to every table; only the font differs for inactive
            // connection rows.
            setBackground(jt.getSelectionBackground());           
        }
        else
        {
            if(parentWindow.getClass().equals(ConnectionTable.class))
            {
                // Active rows, and every row of the "Live Connections" set, get a white
                // background; other rows get the inactive color in italics.
                if(strState.equals("A") || conTbl.getConnSetName().equals("Live Connections"))
                {
                    setBackground(Color.white);
                }
                else
                {
                    setBackground(ConnectConstants.I_COLOR_INACTIVE);
                    setFont(italic);
                }
            }
            else
            {
                setBackground(Color.white);
            }
        }

        // Third pass: it handles types whose text or icon depends on table state, and may
        // overwrite text set in the first pass.
        if(fContinue)
        {
            if(value.getClass().equals(ConnectionType.class))
            {
                text = value.toString();
                // No connection type text for 1:many rows in the connection table
                if(parentWindow.getClass().equals(ConnectionTable.class) && ( model.getValueAt(modelRow, ConnectionTable.DETAILS_COL).equals("S") 
                                                                    || model.getValueAt(modelRow, ConnectionTable.DETAILS_COL).equals("sS") 
                                                                    || model.getValueAt(modelRow, ConnectionTable.DETAILS_COL).equals("mS") ) )
                {
                    text = "";
                }
            }
            else if(value.getClass().equals(IconObject.class))
            {
                // The icon comes straight from the IconObject; outside
                // RealTimeStatsDspColPropPanel the alignment is left as it was.
                IconObject iconObj = (IconObject)value;
                icon = iconObj.getImage();
                                
                // Center the icons in the RealTimeStatsDspColPropPanel tables
                if(parentWindow.getClass().equals(RealTimeStatsDspColPropPanel.class))
                {
                    alignment = SwingConstants.CENTER;
                }
            }
            else if(value.getClass().equals(TimeStamp.class)||value.getClass().equals(TSS.class))
            {
                text = value.toString();
            }
            else if(value.getClass().equals(Port.class))
            {
                // Ports are left aligned in every table; the icon is chosen next from the PIM and
                // from whether the row is partial.
                alignment = SwingConstants.LEFT;
                Port port = (Port)value;
                
                // Connection table: leave the source cell empty for 1:many rows
                if(parentWindow.getClass().equals(ConnectionTable.class) && modelCol == ConnectionTable.FROM_COL && (model.getValueAt(modelRow, ConnectionTable.DETAILS_COL).equals("S") 
                                                                                        || model.getValueAt(modelRow, ConnectionTable.DETAILS_COL).equals("mS") ) )
                {
                    text = "";
                    icon = null;
                    // Returning here skips the bOffOption step at the end, so the foreground is
                    // not forced for these blank cells.
                    return this;
                }
                if(port.isDefined())
                {
                    Pim pim = GlobalVar.SystemData.getPim(port);
                    boolean partial;
                    // For parents other than ConnectionTable, strState is "A", so partial is false
                    // and conTbl, which is null, is never reached.
                    partial = !strState.equals("A") && !conTbl.getConnSetName().equals("Live Connections");
                    icon = port.getIcon(partial, pim);                             // return the port icon
                    
                    if(parentWindow.getClass().equals(ConnectionTable.class))
                    {
                        if(modelCol == ConnectionTable.FROM_COL && model.getValueAt(modelRow, ConnectionTable.DETAILS_COL).equals("S"))
                        {
                            icon = null;
                        }
                        
                        //***************************************************************************************************************************
                        // In saved connection sets, mark monitored ports with "  m" after the padded port name
                        //***************************************************************************************************************************
                        else
                        {
                            // The monitor mark is only added in saved connection sets, and only
                            // for rows whose state is not "A".
                            if(!conTbl.getConnSetName().equals("Live Connections") && !strState.equals("A"))
                            {
                                // The monitor counts must be Integers in the model; they are
                                // unboxed in the comparisons below.
                                Integer leftMonCnt = (Integer)model.getValueAt(modelRow, ConnectionTable.LEFTMON_COL);
                                Integer rightMonCnt = (Integer)model.getValueAt(modelRow, ConnectionTable.RIGHTMON_COL);
                                if(modelCol == ConnectionTable.FROM_COL && leftMonCnt >= 1)
                                {
                                    // Pads the name with spaces to at least 50 characters before
                                    // adding "  m". For example, "P1" gets 48 spaces and becomes a
                                    // 53-character string; a name that is already 50 or more
                                    // characters long is not padded.
                                    name = new StringBuffer(port.getObjectName());
                                    while(name.length() < 50)
                                    {
                                        name.append(" ");
                                    }
                                    text = name.toString() + "  m"; 
                                }
                                else if(modelCol == ConnectionTable.TO_COL && rightMonCnt >= 1)
                                {
                                    name = new StringBuffer(port.getObjectName());
                                    while(name.length() < 50)
                                    {
                                        name.append(" ");
                                    }
                                    text = name.toString() + "  m"; 
                                }
                            }
                        }                                    
                    }
                    setToolTipObject(port);
                }
                else
                {
                    // An undefined port always shows the undefined-port icon; the tooltip and the
                    // foreground reset are only applied in the connection table.
                    if(parentWindow.getClass().equals(ConnectionTable.class))
                    {
                        icon = PortConstants.portUndefinedIcon16;
                        setForeground(ConnectConstants.I_COLOR_NORMAL);
                        setToolTipObject(port);
                    }
                    else
                    {
                        icon = PortConstants.portUndefinedIcon16;
                    }
                }
            }
            else if(value.getClass().equals(Subport.class))
            {
                alignment = SwingConstants.LEFT;
                Subport subport = (Subport)value;

                // Connection table: leave the source cell empty for 1:many rows
                if(parentWindow.getClass().equals(ConnectionTable.class) && modelCol == ConnectionTable.FROM_COL && (model.getValueAt(modelRow, ConnectionTable.DETAILS_COL).equals("sS")) )
                {
                    text = "";
                    icon = null;
                    return this;
                }
                if(subport.isDefined())
                {
                    // A subport's icon depends on its parent port, on the port that parent is
                    // connected to (looked up by the connected-to name in its connection info),
                    // and on the parent's PIM.
                    Port port = GlobalVar.SystemData.getPort(subport.getParent());
                    boolean partial;
                    // Uses the same partial rule as ports, and it is short-circuited in the same
                    // way for parents other than ConnectionTable.
                    partial = !strState.equals("A") && !conTbl.getConnSetName().equals("Live Connections");
                    Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());

                    Pim pim = GlobalVar.SystemData.getPim(port);
                    icon = subport.getIcon(partial, port, connToPort, pim);
                    
                    if(parentWindow.getClass().equals(ConnectionTable.class))
                    {
                        if(modelCol == ConnectionTable.FROM_COL && model.getValueAt(modelRow, ConnectionTable.DETAILS_COL).equals("sS"))
                        {
                            icon = null;
                        }

                        //***************************************************************************************************************************
                        // In saved connection sets, mark monitored entries with "  m" after the padded port name
                        //***************************************************************************************************************************
                        else
                        {
                            if(!conTbl.getConnSetName().equals("Live Connections") && !strState.equals("A"))
                            {
                                Integer leftMonCnt = (Integer)model.getValueAt(modelRow, ConnectionTable.LEFTMON_COL);
                                Integer rightMonCnt = (Integer)model.getValueAt(modelRow, ConnectionTable.RIGHTMON_COL);
                                if(modelCol == ConnectionTable.FROM_COL && leftMonCnt >= 1)
                                {
                                    // The monitor mark is built from the parent port's name, not
                                    // from the subport's name, and padded to 50 characters in the
                                    // same way.
                                    name = new StringBuffer(port.getObjectName());
                                    while(name.length() < 50)
                                    {
                                        name.append(" ");
                                    }
                                    text = name.toString() + "  m"; 
                                }
                                else if(modelCol == ConnectionTable.TO_COL && rightMonCnt >= 1)
                                {
                                    name = new StringBuffer(port.getObjectName());
                                    while(name.length() < 50)
                                    {
                                        name.append(" ");
                                    }
                                    text = name.toString() + "  m"; 
                                }
                            } 
                        }
                    }
                    setToolTipObject(subport);
                }
                else
                {
                    // Outside the connection table, an undefined subport keeps whatever icon the
                    // earlier passes left, which is null unless one was set there.
                    if(parentWindow.getClass().equals(ConnectionTable.class))
                    {
                        icon = PortConstants.portUndefinedIcon16;
                        setForeground(ConnectConstants.I_COLOR_NORMAL);
                        setToolTipObject(subport);
                    }
                }
            }
            else if(value.getClass().equals(java.lang.Integer.class))
            {
                if(parentWindow.getClass().equals(SysLogDialog.class))
                {
                    if(column == 4)
                    {
                        Integer sev = (Integer)value;

                        if(sev == 0)
                        {
                            text = "Emergency";
                        }
                        else if(sev == 1)
                        {
                            text = "Alert";
                        }
                        else if(sev == 2)
                        {
                            text = "Critical";
                        }
                        else if(sev == 3)
                        {
                            text = "Error";
                        }
                        else if(sev == 4)
                        {
                            text = "Warning";                            
                        }
                        else if(sev == 5)
                        {
                            text = "Notice";
                        }
                        else if(sev == 6)
                        {
                            text = "Information";
                        }
                        else if(sev == 7)
                        {
                            text = "Debug";
                        }
                        else if(sev == 0)
                        {
                            text = "";
                        }
                    }
                }
            }
            else if(value.getClass().equals(Group.class))
            {
                // A Group value only gets left alignment here; its icon is set in the
                // connection-table pass above.
                alignment = SwingConstants.LEFT;
                Group group = (Group)value;
            }  
            else if(value.getClass().equals(Switch.class))
            {
                Switch swi = (Switch)value;
                setToolTipObject(swi);
            }
            else if(value.getClass().equals(Pim.class))
            {
                Pim pim = (Pim)value;
                setToolTipObject(pim);
                
                alignment = SwingConstants.LEFT;
                // A defined PIM shows its name followed by its address in parentheses, with the
                // normal PIM icon; an undefined one shows only its name with the undefined icon.
                if(pim.isDefined())
                {
                    text = pim.toString() + " (" + pim.getAddress().toString() + ")";
                    icon = PimConstants.pimIcon16;
                }
                else
                {
                    text = pim.toString();
                    icon = PimConstants.pimUndefinedIcon16;
                }
             }
        else if(value.getClass().equals(Chassis.class))
        {
            Chassis chassis = (Chassis)value;

            // Only a chassis that has a real object type gets left alignment and the chassis icon;
            // a placeholder chassis keeps its text and no icon.
            if(chassis.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
            {
                alignment = SwingConstants.LEFT;
                icon = GlobalImages.chassis16;
            }
        }
            else if(value.getClass().equals(StreamGenerator.class))
            {
                // Stream generators are left aligned and always get the generator icon; their text
                // comes from the first pass.
                alignment = SwingConstants.LEFT;
                icon = StreamConstants.generatorIcon16;

            }
        }
        
        // The alarm option overrides any foreground chosen above, for example the normal color set
        // for undefined ports.
        if(bOffOption)
        {
            setForeground(ConnectConstants.I_COLOR_NORMAL);
        }

        // Returns the shared renderer instance; the fields it just set are read by paintComponent
        // when the cell is drawn.
        return this;
    }

    /**
     * Override the paintComponent method to draw the icon and label
     */
    @Override
    protected void paintComponent(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;
        // Antialiasing smooths both the icon edges and the text drawn below.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Fill the background of the whole component
        RoundRectangle2D roundRect = new RoundRectangle2D.Float(0f, 0f, getWidth(), getHeight(), 0f, 0f);

        g2.setPaint(getBackground());
        g2.fill(roundRect);
        // The foreground becomes the paint color for the text drawn below.
        g2.setPaint(getForeground());
        
        //***************************************************************************************************
        // Test stream tables: draw the icon at the top left and cut the text with '...' when it does not
        // fit the cell width.
        //***************************************************************************************************
        if(GlobalVar.isTestStream)
        {
            // Text start position, moved right of the icon when there is one
            int xStart = 5;
            // Width available for text; it shrinks when an icon takes the left side of the cell.
            int cellWidth = this.getWidth();
            
            // Draw the icon if a valid one is assigned
            if(this.icon != null)
            {
                // The icon is drawn at its native size at the top-left corner; the text then
                // starts 20 pixels further right and loses 25 pixels of width.
                g2.drawImage(this.icon.getImage(), 0, 0, this);
                
                cellWidth -= 25;
                xStart += 20;
            }

            if(!this.text.isEmpty())
            {
                // Measures the text with the current font so its width can be compared with the
                // space available.
                TextLayout layout = new TextLayout(this.text, this.getFont(), g2.getFontRenderContext());

                // Text fits: draw it as it is
                if(cellWidth > layout.getBounds().getWidth())
                {
                    layout.draw(g2, xStart, 12);    // 12 is the text baseline
                }
                // Text too wide: estimate how many characters fit and append '...'
                else
                {
                    StringBuilder t = new StringBuilder(this.text);
                    int charCount = layout.getCharacterCount();
                    // Estimates the average character width as the text width divided by its
                    // length, rounded down, plus 1. For example, 200 pixels over 40 characters
                    // gives 6; a cellWidth of 90 then gives 90/6 - 3 = 12 characters, and the
                    // "..." makes 15.
                    int charSize = (int)(layout.getBounds().getWidth() / charCount) + 1;
                    int charsThatFit = (cellWidth / charSize) - 3;
                    
                    // When the cell is too narrow, for example a cellWidth of 12 with a character
                    // width of 6 giving -1, the full text is kept and "..." is still appended.
                    if(charsThatFit > 0)
                    {
                        t.setLength(charsThatFit);
                    }
                    t.append("...");

                    TextLayout layoutTrim = new TextLayout(t.toString(), this.getFont(), g2.getFontRenderContext());
                    layoutTrim.draw(g2, xStart, 12);    // 12 is the text baseline
                }
            }
        }
        else
        {
            // Default left margin for text when the cell has no icon.
            int xText = 5;

            // If the image is not null, draw it vertically centered in the cell
            if(this.icon != null)
            {
                // Centers the icon vertically; for example, a 20-pixel cell with a 16-pixel icon
                // gives y = (20 - 16 + 1) / 2 = 2.
                int y = (this.getHeight() - icon.getIconHeight() + 1) / 2;
                g2.drawImage(this.icon.getImage(), 2, y, this);

                // The icon is drawn at x = 2, so the text starts 7 pixels past its right edge; for
                // example, a 16-pixel icon puts the text at x = 25.
                xText = icon.getIconWidth() + 9;
            }

            if(!this.text.isEmpty())
            {
                // Draw the string vertically centered in the cell
                Font currentFont = g2.getFont();
                // The text is drawn with the font set through setFont, such as italic for
                // inactive rows.
                g2.setFont(getFont());
                FontMetrics fm = g2.getFontMetrics();
                Rectangle2D stringBounds = fm.getStringBounds(this.text, g2);

                // Computes the baseline so that the text box is vertically centered. For example,
                // a 20-pixel cell, a 13-pixel string height and an ascent of 10 give (20 - 13 + 1)
                // / 2 + 10 = 14.
                int y = (this.getHeight() - (int)stringBounds.getHeight() + 1) / 2 + fm.getAscent();

                g2.drawString(this.text, xText, y);
                // Restores the font saved before drawing the text.
                g2.setFont(currentFont);
            }
        }
    }
}
