/*
 * Draws one row of a JList of network objects: ports, device members, probe members, subports,
 * groups and applications. getListCellRendererComponent clears the text and icon fields, then
 * fills them for the given value, looking up related port, PIM and system-tree data through
 * GlobalVar. paintComponent later draws those two fields by hand over a filled background. The
 * same instance is returned for every row, so the state set for one cell has to be cleared at the
 * start of each call or it would carry over into the next row.
 */
package main.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.TextLayout;
import java.awt.geom.RoundRectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import main.global.GlobalVar;
import main.gui.SwitchManager.BaseComponent;

import project.api.constants.SuperGroupConstants;
import project.api.data.Application;
import project.api.data.BaseObject;
import project.api.data.DeviceMember;
import project.api.data.Group;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.ProbeMember;
import project.api.data.Subport;

public class ListObjectRenderer extends BaseComponent implements ListCellRenderer
{
	Font plain;
        Font italic;
        Font curFont;
        Color ConnectColor = Color.green ;
        Color AlarmedColor = Color.red;
        Color NormalColor = Color.BLACK;

        /**
         * Row label and icon chosen by getListCellRendererComponent and read by paintComponent. An
         * empty text or a null icon makes paintComponent skip that part of the drawing.
         */
        private String text = "";
	private ImageIcon icon = null;
	private int alignment = 0;
        private static boolean swap = true;


	/**
	 * Passes null to the BaseComponent constructor and makes the component opaque. It starts with
	 * the bold Tahoma 11 font held in plain and black text on white.
	 */
	public ListObjectRenderer()
	{
		super( null );
		setOpaque(true);
		plain = new Font( "Tahoma", Font.BOLD, 11 );
		italic = new Font( "Tahoma", Font.ITALIC, 11 );
		setFont( plain );
                setBackground( Color.white );
		setForeground( Color.BLACK );
	}
        @Override
	public ListObjectRenderer getListCellRendererComponent( JList list,  Object value,  int index,  boolean isSelected,  boolean hasFocus)
	{

                // This single instance paints every row, so everything is reset first. Without
                // this, a hidden or unmatched value would show the previous row's text and icon.
                this.setFont(this.plain);
                this.setText("");
                this.setIcon(null);

                // Selected rows take the list's own selection colour. Every other row is forced
                // back to white, because the previous row may have left the selection colour set.
                if(isSelected){
                    this.setBackground(list.getSelectionBackground());
                    }
                else{
                    this.setBackground(Color.white);
                    }


                // create and add icon/text
                if ( value instanceof Port)
                    {
                      Port port = (Port)value;
                      // A value whose object type is OBJ_TYPE_BASE_OBJECT gets no text and no
                      // icon. That row paints as background only, and the same rule applies in the
                      // device member, probe member, subport and group branches.
                      if ( port.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT )
                          {
                           //don't display
                          }
                      else
                          {
                              // The port's PIM is looked up from the system data and passed, with
                              // false, to Port.getIcon to pick the port's icon.
                              Pim pim = GlobalVar.SystemData.getPim(port);

                              this.setIcon(port.getIcon(false, pim));

                              this.setText(port.getObjectName());
                              //add tool tip
                              setToolTipObject(port);
                           }
                    }
                else if ( value instanceof DeviceMember)
                    {
                       DeviceMember dm = (DeviceMember)value;
                       if ( dm.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT )
                           {
                            //don't display
                            }
                       else
                            {
                             //to display icon of the device member
                              BaseObject o;
                              // The member id is looked up as a port when the member type is
                              // OBJ_TYPE_PORT and as a subport otherwise. The object found is
                              // passed with the system data to DeviceMember.getIcon.
                              if(dm.getMemberType() == BaseObject.OBJ_TYPE_PORT)
                                 o = GlobalVar.SystemData.getPort(dm.getMemberId());
                              else
                              o = GlobalVar.SystemData.getSubport(dm.getMemberId());

                              this.setIcon(dm.getIcon(o, GlobalVar.SystemData));
                              this.setText(dm.getObjectName());
                              //add tool tip
                              setToolTipObject(dm);

                             }
                    }
                else if ( value instanceof ProbeMember)
                    {
                       // The member object is cast to Port without a check, so any other member
                       // type would throw ClassCastException here. The row then shows the wrapped
                       // port's icon, name and tool tip, not the probe member's.
                       Port port =(Port) ((ProbeMember)value).getMemberObject();
                       if ( port.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT )
                            {
                                //don't display
                            }
                       else
                            {
                              Pim pim = GlobalVar.SystemData.getPim(port);

                              this.setIcon(port.getIcon(false,pim));
                              this.setText(port.getObjectName());
                              //add tool tip
                              setToolTipObject(port);
                            }
                    }
               else if ( value instanceof Subport)
                {
                    Subport subport = (Subport)value;
                    if ( subport.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT )
                       {
                        //don't display
                       }
                     else
                       {
                            //create the sub port icon based on the port
                            BaseTreeNode subportNode = GlobalVar.appMain.
                                                         getSystemTree().searchNode(null,subport.getObjectId(),subport.getObjectType());
                            // A subport's icon depends on its parent port in the system tree, the
                            // port that parent is connected to, and the parent's PIM. If the
                            // subport is not found in the tree, no icon is set, but the name and
                            // tool tip are still added.
                            if(subportNode!=null)
                            {
                             BaseTreeNode portNode = (BaseTreeNode)subportNode.getParent();
                             Port xport = (Port)portNode.getUserObject();
                             // The connected-to port is found by the name stored in the parent
                             // port's connection info. The PIM is found by the parent's switch
                             // handle, chassis number and PIM number.
                             Port connToPort = GlobalVar.SystemData.getPort(xport.getConnInfo().getConnectedToName()) ;
                             Pim pim = GlobalVar.SystemData.getPim(xport.getSwitchHandle(),
                                        xport.getAddress().getChassisNumber(), xport.getAddress().getPimNumber());


                               this.setIcon(subport.getIcon(false, xport, connToPort, pim));
                             }
                              this.setText(subport.getObjectName());
                              //add tool tip
                              setToolTipObject(subport);
                        }
                 }
               else if ( value instanceof Group)
                {
                  Group grp = (Group)value;
                  // don't add group tree items that we don't have permission to see
                 if ( grp.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT )
                     {
                       // don't display!
                      }
                 else
                      {
                       if(grp.isSecure()){
                          this.setIcon(SuperGroupConstants.noSecGrpAccessIcon16);
                          }
                       else{
                          this.setIcon(grp.getIcon());
                       }
                       this.setText(grp.getObjectName());
                      //add tool tip
                       setToolTipObject(grp);
                       }
               }
               else if(value instanceof Application)
               {
                   // Applications are shown by name, with no base-object check and no tool tip.
                   Application app = (Application) value;
                   this.setIcon(app.getIcon());
                   this.setText(app.getName());
               }

               // Returns this renderer itself. JList stamps it once per row using the state set
               // above.
               return this;
            }

        /**
         * Only stores the label for paintComponent. Nothing changes on screen until the list
         * repaints the cell.
         */
        public void setText(String t){
		text = t;
            }
         /**
          * Stores the icon drawn at the left edge by paintComponent. Null means the text is drawn
          * closer to the edge.
          */
         public void setIcon(ImageIcon i)
           {
		icon = i;
	    }


	 @Override
	 protected void paintComponent(  Graphics g)
	 {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D)g;

                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
	        setSize(getWidth(), getHeight());
	        // Zero arc sizes make this a plain rectangle covering the whole cell. It is filled
	        // with the selection or white background chosen for the row.
	        RoundRectangle2D r3 = new RoundRectangle2D.Float(0, 0, getWidth(),  getHeight(), 0, 0);
 	        g2.setPaint(this.getBackground());
		g2.fill( r3 );

                g2.setPaint(this.getForeground());
		// With an icon, the image is drawn at x 2, y 0 and the text starts at x 25. Without an
		// icon, the text starts at x 5. Both cases use baseline y 12.
		if ( icon != null )
		{
			g2.drawImage( icon.getImage(), 2, 0,this);
                        // TextLayout throws IllegalArgumentException for an empty string, so empty
                        // text, as set for hidden objects, is never laid out.
                        if(!text.isEmpty())
                        {
			TextLayout layout = new TextLayout( text, this.getFont(), g2.getFontRenderContext() );
			layout.draw( g2, 25, 12);
                        }
		}
		else if(!text.isEmpty())
                {
   			TextLayout layout = new TextLayout( text, this.getFont(), g2.getFontRenderContext() );
			layout.draw( g2, 5, 12);
		}
	}

}
