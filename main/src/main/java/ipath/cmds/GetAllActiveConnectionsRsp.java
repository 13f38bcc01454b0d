/*
 * Fills the first connection table of a ConMgrPanel from an array of connections, writing one or
 * more rows per connection into the table's BaseTableModel. run clears the model and pre-creates
 * blank rows, then walks aConnections from index 0 up to iConnCount. Packet blade connections of
 * most sub-types fill their row in their own branch and skip to the next connection; all other
 * connections go through shared from/to, impairment, switch and type logic keyed on port, subport
 * or group lookups in GlobalVar.SystemData. A connection can take two rows, and broadcast, mirror
 * and multicast rows may rewrite the details cell of the row just above, so array order matters.
 * Afterwards run applies the type row filter, stops the wait cursor, optionally searches for
 * searchString, and reselects the saved connection set in the panel's combo box.
 */
package ipath.cmds;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import main.event.EventConnectionUpdate;
import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;
import main.gui.ConMgrPanel;
import main.gui.ConnectionTable;
import main.gui.ConnectionType;
import main.gui.CursorControl;
import main.gui.IconObject;
import main.gui.TableElementComponent;
import main.gui.TableUtilities;

import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;
import project.api.data.Connection;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.StreamGenerator;
import project.api.data.Subport;
import project.api.data.Switch;

/**
 * The public fields are the inputs of run and must be set before it is executed: parentWindow, the
 * connection array and its count, plus the optional search text and error flag.
 */
public class GetAllActiveConnectionsRsp extends RspBase implements Runnable
{
/**
 * run reads aConnections[0] through aConnections[iConnCount-1], so the array must hold at least
 * this many entries; zero leaves the table with only blank rows.
 */
public int iConnCount=0;
public Connection  aConnections[]=null;	
/**
 * Cast to ConMgrPanel at the start of run, so any other type fails there with a ClassCastException
 * before the model is touched.
 */
public Object parentWindow;
/**
 * When null, the search step after filling is skipped entirely.
 */
public String searchString;
/**
 * When false, a search that finds nothing ends silently instead of showing a dialog.
 */
public boolean showError = true;

public void run()
	{
	  ensureEventThread();
	  // Text for DETAILS_COL; every broadcast, mirror and multicast branch assigns it before
	  // writing, so its value never carries over between rows.
	  String details = " ";
	  ConMgrPanel pConMgrFrm=(ConMgrPanel)parentWindow;
	  // Only the first table from getTabConTbls is filled; any others are left as they are.
	  ConnectionTable  conTable = pConMgrFrm.getTabConTbls().get(0);
	  
	  BaseTable jTable = conTable.getTable();
	  BaseTableModel  model = (BaseTableModel)jTable.getModel();
	  int nbrToAdd =  0;
	  // These counts are declared outside the loop and reset to 1 for each connection.
	  int nbrSrcPorts = 1;
	  int nbrDestPorts = 1;
	  // Starts as the connection's own type, but for packet blade connections that fall through to
	  // the shared path it may be replaced by the packet blade type.
	  int curConType = 0;
	  // A SimpleDateFormat-style pattern with two-digit fields, a 12-hour clock and an AM/PM
	  // marker, passed to the time zone conversion for CONAT_COL.
	  final String DATE_FORMAT="MM/dd/yy hh:mm:ss aa";
	  
	  // Rows are cleared and recreated so that every setValueAt below targets an existing row
	  // index.
	  model.clear();
	  // At least 40 rows are always created, one more than the connection count when that is
	  // larger. For example, 5 connections give 40 rows and 100 connections give 101. Any extra
	  // device-member rows are added later, one at a time.
	  nbrToAdd = Math.max(40 , iConnCount + 1);
	  if (nbrToAdd > 0)
	  {
	    for (int i=0;i<nbrToAdd; i++ )
	    {
	             conTable.addBlankEntry(i);
	    }	
	  }
	  // Base height in pixels; each row's preferred height is a multiple of this.
	  conTable.defaultRowHeight = 16;
      // Table row index, kept apart from x because a connection with device-member ends takes two
      // rows.
      int i = 0;   
      for (int x=0; x<iConnCount; x++ )
      {
       Connection curConn = aConnections[x];
	   curConType = curConn.getType();
	   nbrSrcPorts = 1;
	   nbrDestPorts = 1;
	   // Captured per connection so the packet blade height calculation always starts from the
	   // base height.
	   int prefHeight = conTable.defaultRowHeight;
	 
	   // One icon object per connection, written to ALARM_COL. Once any checked end sets the alarm
	   // state, the row keeps it, because later writes reuse the same object.
	   IconObject iconObj = new IconObject(" ", null, conTable);
	   IconObject statsIconObj = new IconObject(" ", null,conTable);
	   {
    	   // Packet blade connections are recognised by their connection type; their detailed kind
    	   // comes from getPBType.
    	   if (curConType == ConnectConstants.I_CT_PACKET)
    	   {
    		   int pbType = curConn.getPBType();
    		   // packet blade type without the 0x8000 flag
    		   int pbTypeLow = pbType & ~0x8000;
			   if (pbTypeLow == ConnectConstants.I_CT_TEST_DTE) pbTypeLow = ConnectConstants.I_CT_PORT;
    		   ConnectionType conType = new ConnectionType(ConnectConstants.TxtPacketBlade,ConnectConstants.I_CT_PACKET,conTable);
    		   // The content type column is set here for every packet blade. The shared path's
    		   // type code only replaces it when curConType is no longer I_CT_PACKET.
    		   model.setValueAt(conType, i, ConnectionTable.CONTYPE_COL);
   
			// Every packet blade kind except port, subport and mirror is filled inside this block,
			// which ends in continue. The three excluded kinds continue below the block.
			if (pbTypeLow != ConnectConstants.I_CT_PORT && pbTypeLow != ConnectConstants.I_CT_SUBPORT && pbTypeLow != ConnectConstants.I_CT_MIRROR)
			{
			// Ingress, egress and ingress-port kinds take their from end from the ingress object.
			// nbrSrcPorts becomes its member count, which is used for the row height.
			if (pbTypeLow == ConnectConstants.I_CT_INGRESS || pbTypeLow == ConnectConstants.I_CT_EGRESS || pbTypeLow == ConnectConstants.I_CT_INGRESS_PORT)
    		{
				Ingress ingress = (Ingress)GlobalVar.SystemData.getDataObject(curConn.getIngressId(), BaseObject.OBJ_TYPE_INGRESS);
				if (ingress != null)
    			{
    				ArrayList<IngressMember> ingPorts =  ingress.getMembers();
    				nbrSrcPorts = ingPorts.size();
    				model.setValueAt(new TableElementComponent(jTable, ingress, true), i, ConnectionTable.FROM_COL);	
    			}
    		}
			

    	   // TO_COL is written even when no egress object is found. The filter placeholder is
    	   // written only when the egress is found.
    	   if (pbTypeLow == ConnectConstants.I_CT_EGRESS)
    		   {
    			   Egress egress = (Egress)GlobalVar.SystemData.getDataObject(curConn.getEgressId(), BaseObject.OBJ_TYPE_EGRESS);
    			   model.setValueAt(new TableElementComponent(jTable, egress, true), i, ConnectionTable.TO_COL);	
    			   if (egress != null)
    			   {
    			     ArrayList<EgressMember> egPorts =  egress.getMembers();
    			     nbrDestPorts = egPorts.size();
    			   Filter filter = new Filter();
  			       filter.setObjectName("  ---");
  			       model.setValueAt(filter,i,ConnectionTable.FILTER_COL);
    			   }
    		   }
    		   // Declared here so the filter branch further down can compare the from end's
    		   // interface class with the destination's.
    		   Port portA = null;
    		   Subport subportA = null;
    		   // Port-filter and port-multicast-egress kinds name their source port by the
    		   // connection's left name. The port is shown only if it passes
    		   // ValidForFromConnectionType.
    		   if (pbTypeLow == ConnectConstants.I_CT_PFILTER || pbTypeLow == ConnectConstants.I_CT_MCAST_PEGRESS)
    		   {
    			   portA = GlobalVar.SystemData.getPort(curConn.getLeftName());
    		   if (portA != null && EventConnectionUpdate.ValidForFromConnectionType(portA, curConType))
    		   {
    			   model.setValueAt(new TableElementComponent(jTable, portA, true), i, ConnectionTable.FROM_COL);	
    			   model.setValueAt(portA.getInterfaceClass(), i, ConnectionTable.INTERFACE_COL);
    			   Pim pim = GlobalVar.SystemData.getPim(portA);
    			   if (!portA.isPCEPort(pim))
    				   model.setValueAt(portA.getAddress().toString(), i, ConnectionTable.FROMPATH_COL);
    			   else
    				   model.setValueAt("N/A", i, ConnectionTable.FROMPATH_COL);
    			   if (portA.isAlarmed())iconObj.setState("A", GlobalImages.problemIcon12);
    			   model.setValueAt(iconObj, i, ConnectionTable.ALARM_COL);
    			   }
    		  
    		   }
    		  
    		   // From here on the branches form one else-if chain, so a kind is handled by at most
    		   // one of port-multicast-egress, group, or the subport kinds.
    		   if (pbTypeLow == ConnectConstants.I_CT_MCAST_PEGRESS)
    		   {
        		    Egress egress = (Egress)GlobalVar.SystemData.getDataObject(curConn.getEgressId(), BaseObject.OBJ_TYPE_EGRESS);
        		    model.setValueAt(new TableElementComponent(jTable, egress, true), i, ConnectionTable.TO_COL);	
        		    
        		    if (egress != null)
        		    {
        		      ArrayList<EgressMember> egPorts =  egress.getMembers();
  			          nbrDestPorts = egPorts.size();
        		    }
    		   }
    		   else if (pbTypeLow == ConnectConstants.I_CT_GROUP)
    		   {
    			   // For group connections, the ingress id is looked up as a group for the from
    			   // end and the egress id as a group for the to end. Either missing group simply
    			   // leaves its column blank.
    			   Group grp = (Group)GlobalVar.SystemData.getDataObject(curConn.getIngressId(), BaseObject.OBJ_TYPE_GROUP);	
    			   if (grp != null)
    			   {
    				   model.setValueAt(new TableElementComponent(jTable, grp, true), i, ConnectionTable.FROM_COL);	
    				   CopyOnWriteArrayList<GroupMember> grpPorts =  grp.getMembers();
    				   nbrSrcPorts = grpPorts.size();
    			   }
				       Group grpDest = (Group)GlobalVar.SystemData.getDataObject(curConn.getEgressId(), BaseObject.OBJ_TYPE_GROUP);
    			      if (grpDest != null)
    			         {
    				         model.setValueAt(new TableElementComponent(jTable, grpDest, true), i, ConnectionTable.TO_COL);	
    				         CopyOnWriteArrayList<GroupMember> grpPorts =  grpDest.getMembers();
    				         nbrDestPorts = grpPorts.size();
    			         }
    		   }

    		   else if (pbTypeLow == ConnectConstants.I_CT_SFILTER || pbTypeLow == ConnectConstants.I_CT_MCAST_SEGRESS || pbTypeLow == ConnectConstants.I_CT_MCAST_GROUP)
    		   {
    			   // Subport-based kinds mirror the port case above, but always show the address
    			   // path because no PCE check is made for subports.
    			   subportA = GlobalVar.SystemData.getSubport(curConn.getLeftName());
    			   if (subportA != null && EventConnectionUpdate.ValidForFromConnectionType(subportA, curConType))
    			   {
    				   model.setValueAt(new TableElementComponent(jTable, subportA, true), i, ConnectionTable.FROM_COL);
    				   model.setValueAt(subportA.getInterfaceClass(), i, ConnectionTable.INTERFACE_COL);
    				   model.setValueAt(subportA.getAddress().toString(), i, ConnectionTable.FROMPATH_COL);
    				   if (subportA.isAlarmed())iconObj.setState("A", GlobalImages.problemIcon12);
    				   model.setValueAt(iconObj, i, ConnectionTable.ALARM_COL);
    			   }
    			  
    			   if (pbTypeLow == ConnectConstants.I_CT_MCAST_SEGRESS)
    			   {
    				     Egress egress = (Egress)GlobalVar.SystemData.getDataObject(curConn.getEgressId(), BaseObject.OBJ_TYPE_EGRESS);
    				     if (egress != null)
    				     {
    				      model.setValueAt(new TableElementComponent(jTable, egress, true), i, ConnectionTable.TO_COL);	
    				      ArrayList<EgressMember> egPorts =  egress.getMembers();
    				      nbrDestPorts = egPorts.size();
    				      // When the egress is found, its member list is also passed to
    				      // TableUtilities.BuildHtmlEgressMembersText together with this row.
    				      TableUtilities.BuildHtmlEgressMembersText(model, i, egPorts);
    				      }
    			   }
    			   if (pbTypeLow == ConnectConstants.I_CT_MCAST_GROUP)
    			   {
    				   Group grp = (Group)GlobalVar.SystemData.getDataObject(curConn.getEgressId(), BaseObject.OBJ_TYPE_GROUP);
    			      if (grp != null)
    			      {
    				    model.setValueAt(new TableElementComponent(jTable, grp, true), i, ConnectionTable.TO_COL);	
    				    CopyOnWriteArrayList<GroupMember> grpPorts =  grp.getMembers();
    				    nbrDestPorts = grpPorts.size();
    			      }
    			   }
    			   
    		   }
    		   
    		   // Filter-style kinds show their filter object, or a "  ---" placeholder filter when
    		   // the filter id resolves to nothing.
    		   if (pbTypeLow == ConnectConstants.I_CT_INGRESS || pbTypeLow == ConnectConstants.I_CT_PFILTER || pbTypeLow == ConnectConstants.I_CT_SFILTER || pbTypeLow == ConnectConstants.I_CT_INGRESS_PORT)
    		   {
    			  
    				Filter filter = (Filter)GlobalVar.SystemData.getDataObject(curConn.getFilterId(), BaseObject.OBJ_TYPE_FILTER);
    				if (filter != null)
    				{
    				    model.setValueAt(filter, i, ConnectionTable.FILTER_COL);
    				}
    				else
    				   {
    				       filter = new Filter();
    				       filter.setObjectName("  ---");
    				       model.setValueAt(filter,i,ConnectionTable.FILTER_COL);
    				   }
    			
    			   
    			  	// The destination is chosen by the connection's egress object type, with the
    			  	// egress type checked first. An ingress-port kind therefore goes to the port
    			  	// branch only when its egress type is not egress.
    			  	if (curConn.getEgressObjType() == BaseObject.OBJ_TYPE_EGRESS)
    			    {
    			  		Egress egress = (Egress)GlobalVar.SystemData.getDataObject(curConn.getEgressId(), BaseObject.OBJ_TYPE_EGRESS);
    				  	if (egress != null)
    				  	{
    					  model.setValueAt(new TableElementComponent(jTable, egress, true), i, ConnectionTable.TO_COL);	
    					  ArrayList<EgressMember> egPorts =  egress.getMembers();
    				      nbrDestPorts = egPorts.size();
    				  	}
    			     }
    			  	
    			   else if (curConn.getEgressObjType() == BaseObject.OBJ_TYPE_PORT || pbTypeLow == ConnectConstants.I_CT_INGRESS_PORT)
    		        {
    		    	  Port portB = GlobalVar.SystemData.getPort(curConn.getRightName());
    		    	  if (portB != null && EventConnectionUpdate.ValidForToConnectionType(portB, curConType))
    				   {
    	  				  model.setValueAt(new TableElementComponent(jTable, portB, true), i, ConnectionTable.TO_COL);	  
    	  				  Pim pim = GlobalVar.SystemData.getPim(portB);
    	    			  if (!portB.isPCEPort(pim))
    	  				    model.setValueAt(portB.getAddress().toString(), i, ConnectionTable.TOPATH_COL);
    	    			  else
    	    			     model.setValueAt("N/A", i, ConnectionTable.TOPATH_COL);
    	    			  if (portB.isAlarmed())iconObj.setState("A", GlobalImages.problemIcon12);
    	    			  model.setValueAt(iconObj, i, ConnectionTable.ALARM_COL);
    	    			  // INTERFACE_COL becomes "A/B" only when the two interface classes
    	    			  // differ. For example, "X" and "Y" give "X/Y", while "X" and "X" keep
    	    			  // the value written with the from end. portA and subportA are both null
    	    			  // unless a port- or subport-based kind set them above.
    	    			  if (portA != null && !portA.getInterfaceClass().equals(portB.getInterfaceClass()))
    	    			       model.setValueAt(portA.getInterfaceClass() + "/"+portB.getInterfaceClass(),i,ConnectionTable.INTERFACE_COL);
    	    			  else if (subportA != null && !subportA.getInterfaceClass().equals(portB.getInterfaceClass()))
     	    			       model.setValueAt(subportA.getInterfaceClass() + "/"+portB.getInterfaceClass(),i,ConnectionTable.INTERFACE_COL);
    				   }
    		        }
    			   else if (curConn.getEgressObjType() == BaseObject.OBJ_TYPE_SUBPORT)
      		        {
      		    	  Subport subportB = GlobalVar.SystemData.getSubport(curConn.getRightName());
      		    	  if (subportB != null && EventConnectionUpdate.ValidForToConnectionType(subportB, curConType))
      				   {
        				  model.setValueAt(new TableElementComponent(jTable, subportB, true), i, ConnectionTable.TO_COL);	  
    	    			  model.setValueAt(subportB.getAddress().toString(), i, ConnectionTable.TOPATH_COL);
    	    			  if (subportB.isAlarmed())iconObj.setState("A", GlobalImages.problemIcon12);
    	    			  model.setValueAt(iconObj, i, ConnectionTable.ALARM_COL);
    	    			  if (subportA != null && !subportA.getInterfaceClass().equals(subportB.getInterfaceClass()))
    	    			       model.setValueAt(subportA.getInterfaceClass() + "/"+subportB.getInterfaceClass(),i,ConnectionTable.INTERFACE_COL);
    	    			  else if (portA != null && !portA.getInterfaceClass().equals(subportB.getInterfaceClass()))
    	    			       model.setValueAt(portA.getInterfaceClass() + "/"+subportB.getInterfaceClass(),i,ConnectionTable.INTERFACE_COL);
      				   }
      		        }
    			   
    		   }
    		   
    		  // Stream generator kinds show a filter (or placeholder) and the generator as the
    		  // from end. Their destination and switch are filled only when the generator is
    		  // found.
    		  if (pbTypeLow == ConnectConstants.I_CT_STREAMGENP || pbTypeLow == ConnectConstants.I_CT_STREAMGENS || pbTypeLow == ConnectConstants.I_CT_STREAMGENFILTER)
    		   {
    			  
        			Filter filter = (Filter)GlobalVar.SystemData.getDataObject(curConn.getFilterId(), BaseObject.OBJ_TYPE_FILTER);
        			if (filter != null)
        			{
        			   model.setValueAt(filter,i,ConnectionTable.FILTER_COL);
        			}
        			else
        			{
        			  filter = new Filter();
        			  filter.setObjectName("  ---");
        			  model.setValueAt(filter,i,ConnectionTable.FILTER_COL);
        			}
    			  // The generator is found by the object id of the connection's from address, not
    			  // by its left name.
    			  StreamGenerator sg = GlobalVar.SystemData.getStreamGenerator(curConn.getFromAddress().getObjectId());
    			  if (sg != null)
    			  {
    			    model.setValueAt(new TableElementComponent(jTable, sg, true), i, ConnectionTable.FROM_COL);
    			    model.setValueAt("N/A", i, ConnectionTable.FROMPATH_COL);
    			    // A port destination is used when the egress object type is port; every other
    			    // egress type is looked up as a subport by the right name.
    			    if (curConn.getEgressObjType() == BaseObject.OBJ_TYPE_PORT)
    			    {
    			      Port portB = GlobalVar.SystemData.getPort(curConn.getRightName());
    			      if (portB != null)
    			      {
    			      model.setValueAt(new TableElementComponent(jTable, portB, true), i, ConnectionTable.TO_COL);
    			      if (portB.isAlarmed())iconObj.setState("A", GlobalImages.problemIcon12);
    	    		  model.setValueAt(iconObj, i, ConnectionTable.ALARM_COL);
    			      model.setValueAt(portB.getInterfaceClass(),i,ConnectionTable.INTERFACE_COL);
    			      model.setValueAt(portB.getAddress().toString(), i, ConnectionTable.TOPATH_COL);
    			      Switch swi = GlobalVar.SystemData.getSwitch(portB.getSwitchHandle());
    			      model.setValueAt(swi, i, ConnectionTable.SWITCH_COL);
    			      }
    			    }
    			    else
    			    {
    			      Subport portB = GlobalVar.SystemData.getSubport(curConn.getRightName());
    			      if (portB != null)
    			      {
    			      model.setValueAt(new TableElementComponent(jTable, portB, true), i, ConnectionTable.TO_COL);
    			      if (portB.isAlarmed())iconObj.setState("A", GlobalImages.problemIcon12);
    	    		  model.setValueAt(iconObj, i, ConnectionTable.ALARM_COL);
    			      model.setValueAt(portB.getInterfaceClass(),i,ConnectionTable.INTERFACE_COL);
    			      model.setValueAt(portB.getAddress().toString(), i, ConnectionTable.TOPATH_COL);
    			      Switch swi = GlobalVar.SystemData.getSwitch(portB.getSwitchHandle());
    			      model.setValueAt(swi, i, ConnectionTable.SWITCH_COL);
    			      }
    			    }
    			  }
    		  }
    			
    		  // Columns common to every packet blade row in this block, written whether or not the
    		  // ends were resolved.
    		  model.setValueAt(curConn.getConnectedBy(), i, ConnectionTable.CONBY_COL);
    		  String inTime = curConn.getConnDateTimeString();
    		  String conTime =  GlobalVar.appMain.ConvertUTCToTimeZone(inTime, GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
    		  model.setValueAt(conTime, i, ConnectionTable.CONAT_COL);
    		  model.setValueAt(curConn.getJobId(), i, ConnectionTable.JOBCODE_COL);
    		  model.setValueAt(curConn.getComment(), i, ConnectionTable.COMMENT_COL);
    		  model.setValueAt(curConn.getConnId(), i, ConnectionTable.CONNID_COL);
    		  // The packet blade column gets the type without the 0x8000 flag here, while the
    		  // shared path writes the raw getPBType value.
    		  model.setValueAt(pbTypeLow, i, ConnectionTable.PBLADE_CONN_COL);
    		  // In test stream mode the row keeps the base height. Otherwise it grows with the
    		  // larger member list plus one: for example, 3 source members and 1 destination
    		  // member give 16 * max(4, 2) = 64.
    		  if (GlobalVar.isTestStream )
    			   TableUtilities.setPreferredRowHeight(jTable, i,prefHeight);
    			  else
    			  	TableUtilities.setPreferredRowHeight(jTable, i,  prefHeight * Math.max(nbrSrcPorts+1, nbrDestPorts+1));
    		 
    		  // The row is advanced here because continue skips both the shared path and the i++
    		  // at the bottom of the loop.
    		  i++;
    		  continue;
			}
			// the remaining packet blade types are shown like ordinary connections
			if (!GlobalVar.isTestStream)
				curConType = pbType;
    	   }		  
       else
       {
    	   // Non-packet connections always show the "  ---" placeholder filter.
    	   Filter filter = new Filter();
		   filter.setObjectName("  ---");
		   model.setValueAt(filter,i,ConnectionTable.FILTER_COL);
       }
       
       
       // Both a port and a subport are looked up by the same left name. The port is used when it
       // passes the from-type check; otherwise the subport is tried, then a group.
       Port portA = GlobalVar.SystemData.getPort(curConn.getLeftName());
	   Subport subportA = GlobalVar.SystemData.getSubport(curConn.getLeftName());
	   // Holds the from end's interface class for the "A/B" comparison at the to end. It becomes
	   // "N/A" when neither a port nor a subport qualifies.
	   String strPortAInterface = "";
	   if (portA != null && EventConnectionUpdate.ValidForFromConnectionType(portA, curConType))
	   {
	       strPortAInterface = portA.getInterfaceClass();
		   model.setValueAt(new TableElementComponent(jTable, portA, true), i, ConnectionTable.FROM_COL);	  
		   model.setValueAt(portA.getInterfaceClass(), i, ConnectionTable.INTERFACE_COL);
		   Pim pim = GlobalVar.SystemData.getPim(portA);
		   if (!portA.isPCEPort(pim))
				model.setValueAt(portA.getAddress().toString(), i, ConnectionTable.FROMPATH_COL);
			else
				model.setValueAt("N/A", i, ConnectionTable.FROMPATH_COL);
		   if (portA.isAlarmed())iconObj.setState("A", GlobalImages.problemIcon12);
		   model.setValueAt(iconObj, i, ConnectionTable.ALARM_COL);
		   if (curConn.getStatsActive() == 1)  
		   {
			   statsIconObj.setState("A", GlobalImages.okIcon16);
		   }
	   }
	   else if (subportA != null && EventConnectionUpdate.ValidForFromConnectionType(subportA, curConType))
	   { 
		   strPortAInterface = subportA.getInterfaceClass();
		   model.setValueAt(new TableElementComponent(jTable, subportA, true), i, ConnectionTable.FROM_COL);
		   model.setValueAt(subportA.getInterfaceClass(), i, ConnectionTable.INTERFACE_COL);
		   model.setValueAt(subportA.getAddress().toString(), i, ConnectionTable.FROMPATH_COL);
		   if (subportA.isAlarmed())iconObj.setState("A", GlobalImages.problemIcon12);
		   model.setValueAt(iconObj, i, ConnectionTable.ALARM_COL);
		   if (curConn.getStatsActive() == 1)  
		   {
			   statsIconObj.setState("A", GlobalImages.okIcon16);
		   }
	   }
	  
	   else
	   {
		   // The group fallback shows no path or interface, only the group and its alarm state.
		   Group grpA = GlobalVar.SystemData.getGroup(curConn.getLeftName());
		   strPortAInterface = "N/A";
		   if (grpA != null  && EventConnectionUpdate.ValidForFromConnectionType(grpA, curConType))
		   {
			   model.setValueAt(new TableElementComponent(jTable, grpA, true), i, ConnectionTable.FROM_COL);
			   if (grpA.isAlarmed())iconObj.setState("A", GlobalImages.problemIcon12);
			   model.setValueAt(iconObj, i, ConnectionTable.ALARM_COL);
		   }
	   }
	   // The to end follows the same port, then subport, then group order, using the right name.
	   Port portB = GlobalVar.SystemData.getPort(curConn.getRightName());
	   Subport subportB = GlobalVar.SystemData.getSubport(curConn.getRightName());
	   // The impairment column shows a "  ---" placeholder unless the destination subport has a
	   // nonzero impairment id. When only a port was found, its subport 1 is the one checked.
	   Impairment imp = new Impairment();
	   imp.setObjectName("  ---");
	   if (portB != null || subportB != null)
	   {
	       if (subportB == null)
			 subportB = portB.getSubport(1);
	       if (subportB.getImpairmentId() != 0)
		   {
		    imp = GlobalVar.SystemData.getImpairment(subportB.getImpairmentId());
		   }
	   }
	   model.setValueAt(imp, i, ConnectionTable.IMPAIRMENT_COL);
	   if (portB != null && EventConnectionUpdate.ValidForToConnectionType(portB, curConType))
	   {
			  model.setValueAt(new TableElementComponent(jTable, portB, true), i, ConnectionTable.TO_COL);	
			  
			  Pim pim = GlobalVar.SystemData.getPim(portB);
			  if (!portB.isPCEPort(pim))
				model.setValueAt(portB.getAddress().toString(), i, ConnectionTable.TOPATH_COL);
			  else
				 model.setValueAt("N/A", i, ConnectionTable.TOPATH_COL);
			  if (portB.isAlarmed())iconObj.setState("A", GlobalImages.problemIcon12);
			  model.setValueAt(iconObj, i, ConnectionTable.ALARM_COL);
			  // strPortAInterface is "" when no from end qualified, so in that case a qualifying
			  // port destination always produces a "/B" value here.
			  if (!strPortAInterface.equals(portB.getInterfaceClass()))
			       model.setValueAt(strPortAInterface + "/"+portB.getInterfaceClass(),i,ConnectionTable.INTERFACE_COL);
	   }
	   else if (subportB != null && EventConnectionUpdate.ValidForToConnectionType(subportB, curConType))
	   {
		   model.setValueAt(new TableElementComponent(jTable, subportB, true), i, ConnectionTable.TO_COL);
		   model.setValueAt(subportB.getAddress().toString(), i, ConnectionTable.TOPATH_COL);
		   if (subportB.isAlarmed())iconObj.setState("A", GlobalImages.problemIcon12);
			model.setValueAt(iconObj, i, ConnectionTable.ALARM_COL);
			// The combined interface text for a subport destination is written only when a subport
			// was found by the left name, even if the from end shown was a port.
			if (subportA != null && !strPortAInterface.equals(subportB.getInterfaceClass()))
			     model.setValueAt(strPortAInterface + "/"+subportB.getInterfaceClass(),i,ConnectionTable.INTERFACE_COL);
	   }
	   else
	   {
		   Group grpB = GlobalVar.SystemData.getGroup(curConn.getRightName());
		   if (grpB != null  && EventConnectionUpdate.ValidForToConnectionType(grpB, curConType))
		   {
			   model.setValueAt(new TableElementComponent(jTable, grpB, true), i, ConnectionTable.TO_COL);
			   if (grpB.isAlarmed())iconObj.setState("A", GlobalImages.problemIcon12);
			   model.setValueAt(iconObj,i, ConnectionTable.ALARM_COL);
		   }
	   }
       // The switch column is filled only for the listed types or bit patterns. For example, a
       // type value of 0x21 passes the first mask test and 0x24 passes the 0x4 test. A missing
       // switch leaves the column blank.
       Switch swi = GlobalVar.SystemData.getSwitch(curConn.getSwitchHandle());
       if (swi != null &&  (curConType == ConnectConstants.I_CT_SUBPORT 
    		            || curConType == ConnectConstants.I_CT_PORT 
    		            || curConType == ConnectConstants.I_CT_TEST_DTE 
    					|| (curConType & 0x21) == 33 
    		            || (curConType & 0x23) == 35
    		            || (curConType & 0x4) == 4) )
       {
    	    model.setValueAt(swi, i, ConnectionTable.SWITCH_COL);
       }
       model.setValueAt(curConn.getConnectedBy(), i, ConnectionTable.CONBY_COL);
	  String inTime = curConn.getConnDateTimeString();
	  // conTime is kept in scope so the extra device-member row below can reuse the same converted
	  // time.
	  String conTime =  GlobalVar.appMain.ConvertUTCToTimeZone(inTime, GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
	  model.setValueAt(conTime, i, ConnectionTable.CONAT_COL);
	  
	  model.setValueAt(curConn.getJobId(), i, ConnectionTable.JOBCODE_COL);
	  model.setValueAt(curConn.getComment(), i, ConnectionTable.COMMENT_COL);
	  model.setValueAt(curConn.getConnId(), i, ConnectionTable.CONNID_COL);
	  model.setValueAt(curConn.getPBType(), i, ConnectionTable.PBLADE_CONN_COL);
	   ConnectionType conType = null;
       if (curConType != ConnectConstants.I_CT_PACKET)
	   {
        	// The default label depends only on whether a port was found by the right name; the
        	// branches below may rename it and change its type.
        	if (portB != null)
        	{
        		conType = new ConnectionType("P",ConnectConstants.I_CT_PORT,conTable);
        	}
        	else
        	{
        		conType = new ConnectionType("sP",ConnectConstants.I_CT_SUBPORT,conTable);
        	}
        	
        	// The else-if order matters: a value matching several masks takes the first branch.
        	// For example, 0x1F satisfies both the 0xF test and the 0x15 test, so it is labelled
        	// "MM".
        	if (curConType == ConnectConstants.I_CT_GROUP)
        	{
        		conType.setName("G");
        		conType.setConnectionType(curConType);
        	}
        	else if (curConType == ConnectConstants.I_CT_SUPERGROUP)
            {
        	  	conType.setName("S");
        	  	conType.setConnectionType(curConType);
            }
        	else if ((curConType & 0xF) == 0xF || (curConType & 0x4000) == 0x4000)
        	{
        	  	conType.setName("MM");  
        	  	conType.setConnectionType(curConType);
        	}
        	else if ((curConType & ~0x8000) == ConnectConstants.I_CT_BCAST_DTE || (curConType & ~0x8000) == ConnectConstants.I_CT_BCAST_DCE 
        			                               || (curConType & 0x15) == 0x15)
        	{
        		conType.setName("B");   
        		conType.setConnectionType(ConnectConstants.I_CT_BCAST_DTE);
        	    if ((curConType & 0x8000) ==0x8000  ||  (curConType & 0x15) == 0x15)
        	     {
        	   	   details = "P";
        	     }
        		else
        		{
        		    details = "S";
        		    // mark the preceding primary row as having a secondary
        		    String oldDetails = (String)model.getValueAt(i-1, ConnectionTable.DETAILS_COL);
        		     if (oldDetails.equals("P"))
        		     {
        		    	 model.setValueAt("P+", i-1, ConnectionTable.DETAILS_COL);     			 
        		     }
            	}
        	     model.setValueAt(details, i, ConnectionTable.DETAILS_COL);
        	}
        	else if ((curConType & ~(0x8000)) == ConnectConstants.I_CT_MIRROR)
        	{
        		conType.setName("MT");
        		conType.setConnectionType(ConnectConstants.I_CT_MIRROR);
        		if ((curConType & 0x8000) ==0x8000)
        	         	details = "mP";
        		else 
        		{
        			details = "mS";
        			String oldDetails = (String)model.getValueAt(i-1, ConnectionTable.DETAILS_COL);
         	        if (oldDetails.equals("mP"))
         	        {
         	          	model.setValueAt("mP+", i-1, ConnectionTable.DETAILS_COL);     			 
         	        }
        		}
            	model.setValueAt(details, i, ConnectionTable.DETAILS_COL);
        	}
        	else if ((curConType & 0x21) == 0x21  || (curConType & 0x22) == 0x22 )
        	{
        		conType.setName("sM");
        		conType.setConnectionType(ConnectConstants.I_CT_MCAST);
        		if ((curConType & 0x8000) == 0x8000  || (curConType & 0x22) == 0x22 )
        	         	details = "sP";
        		else
        		{
        			details = "sS";
        			String oldDetails = (String)model.getValueAt(i-1, ConnectionTable.DETAILS_COL);
        	        if (oldDetails.equals("sP"))
        	        {
        	          	model.setValueAt("sP+", i-1, ConnectionTable.DETAILS_COL);     			 
        	        }
        		}
            	model.setValueAt(details, i, ConnectionTable.DETAILS_COL);
        	}
        	else if (curConType == ConnectConstants.I_CT_TEST_DTE || curConType == ConnectConstants.I_CT_TEST_DCE)
        	{
        		// Test DTE and DCE types keep their own type code under the "T" label.
        		conType.setName("T");
        		conType.setConnectionType(curConType);
        	}
        	
        
        model.setValueAt(conType, i, ConnectionTable.CONTYPE_COL);
	   }
        
            // both ends belong to device members: add an extra row for them
            if ( (portA != null && portA.getDeviceMemberId() != 0
        			|| subportA != null && subportA.getDeviceMemberId() != 0 )
        		 && (portB != null && portB.getDeviceMemberId() != 0
            		|| subportB != null && subportB.getDeviceMemberId() != 0))
            {
            	// The extra row sits right after the main row. Together with the i++ at the end of
            	// the loop, the connection takes two table rows.
            	i++; 
            	conTable.addBlankEntry(i);
        		// Each end's device member id is taken from the port when present, otherwise from
        		// the subport.
        		int devMemIdA = portA != null ? portA.getDeviceMemberId() : subportA.getDeviceMemberId();
        		int devMemIdB = portB != null ? portB.getDeviceMemberId() : subportB.getDeviceMemberId();
            	// When the from port is a tap, the device members and paths are swapped, so the
            	// destination's member appears in the From column.
            	if (portA != null && portA.isTap())
            	{
            	model.setValueAt(new TableElementComponent(jTable, GlobalVar.SystemData.getDeviceMember(devMemIdB), true), i, ConnectionTable.FROM_COL);	
            	model.setValueAt(new TableElementComponent(jTable, GlobalVar.SystemData.getDeviceMember(devMemIdA), true), i, ConnectionTable.TO_COL); 
            	model.setValueAt(portB != null ? portB.getAddress().toString() : subportB.getAddress().toString(), i, ConnectionTable.FROMPATH_COL);
        		model.setValueAt(portA.getAddress().toString(), i, ConnectionTable.TOPATH_COL);
            	}
            	else
            	{
            		model.setValueAt(new TableElementComponent(jTable, GlobalVar.SystemData.getDeviceMember(devMemIdA), true), i, ConnectionTable.FROM_COL);	
                	model.setValueAt(new TableElementComponent(jTable, GlobalVar.SystemData.getDeviceMember(devMemIdB), true), i, ConnectionTable.TO_COL); 
                	if (portA != null)
                	{
                	    model.setValueAt(portA.getAddress().toString(), i, ConnectionTable.FROMPATH_COL);
        		        model.setValueAt(portB != null ? portB.getAddress().toString() : subportB.getAddress().toString(), i, ConnectionTable.TOPATH_COL);
        		    }
                	else
                	{
                		model.setValueAt(subportA.getAddress().toString(), i, ConnectionTable.FROMPATH_COL);
            		    model.setValueAt(subportB.getAddress().toString(), i, ConnectionTable.TOPATH_COL);
                	}
            	}
            	
            	// Interface and switch are copied from the connection's main row just above, which
            	// was filled first.
            	model.setValueAt(model.getValueAt(i-1,ConnectionTable.INTERFACE_COL), i, ConnectionTable.INTERFACE_COL);
            	model.setValueAt(model.getValueAt(i-1,ConnectionTable.SWITCH_COL), i, ConnectionTable.SWITCH_COL);
        		model.setValueAt(curConn.getConnectedBy(), i, ConnectionTable.CONBY_COL);
        		model.setValueAt(conTime, i, ConnectionTable.CONAT_COL);
        		model.setValueAt(curConn.getJobId(), i, ConnectionTable.JOBCODE_COL);
        		model.setValueAt(curConn.getComment(), i, ConnectionTable.COMMENT_COL);
        		model.setValueAt(curConn.getConnId(), i, ConnectionTable.CONNID_COL);
        		model.setValueAt(curConn.getPBType(), i, ConnectionTable.PBLADE_CONN_COL);
        		// The extra row is labelled "DP" with the device member type regardless of the
        		// main row's type.
        		model.setValueAt(new ConnectionType("DP",ConnectConstants.I_CT_DEVICE_MEMBER,conTable), i, ConnectionTable.CONTYPE_COL);
            }
        
	   }
	   
      i++;
      }
      // The type row filter is applied only after all rows are written.
      conTable.sorter.setRowFilter(conTable.conTypeFilter);
      CursorControl.stopWaitCursor(pConMgrFrm);
      // A search counts as failed only when searchForText and then searchMembersForText both
      // return false.
      if (this.searchString != null && !jTable.searchForText(searchString, false, 4) 
    		                        && !jTable.searchMembersForText(searchString,false,4) )
      {
    	  if (showError)
          {
    	    // The dialog offers OK and Cancel, but the choice is not used.
    	    JOptionPane.showConfirmDialog(GlobalVar.appMain,searchString + " not found.", "INFORMATION", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
          }
      }
      jTable.validate();
      String SelectedConnSet="";
	  // The set to reselect comes from the saved "ConnMgr.CurConnSet" preference (default "Live
	  // Connections"), or from the panel's favorites set in favorites mode.
	  if (!pConMgrFrm.getFavoritesMode())		  
	       SelectedConnSet =  GlobalVar.userPreferences.get("ConnMgr.CurConnSet", "Live Connections");
	   else
	      SelectedConnSet =  pConMgrFrm.getFavoritesConnSet();
      
      // For any set other than "Live Connections", the combo box item with the same text is
      // selected. The loop does not stop at a match, so with duplicate names the last one is
      // selected.
      if (!SelectedConnSet.equals("Live Connections"))
      {
    	JComboBox jCombo = pConMgrFrm.getConnSetCombo();
    	for (int i1=0;i1 < jCombo.getItemCount(); i1++  )
    	{
    		String strCmp = (String)jCombo.getItemAt(i1);
    		if (strCmp.equals(SelectedConnSet))
    		{
    			jCombo.setSelectedIndex(i1);
    		}
    	}
      }
	}
	

}
