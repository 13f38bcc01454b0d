package main.gui;
import ipath.cmds.GetAllActiveConnectionsCmd;
import ipath.cmds.GetConnSetConnsCmd;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.RowFilter;
import javax.swing.event.TableModelListener;

import main.global.GlobalImages;
import main.global.GlobalVar;
import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;
import project.api.data.Group;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

public class ConnectionTable extends FloatablePanel implements TableModelListener, MouseListener, MouseMotionListener 
{
	private   AddTestEquipDialog AddTestFrm   = null;
	private   ConMgrPanel            conMgrPanel;
	private   int                    nbrExcludedSwitches = 0;
	private   Switch[]               ExcludedSwitches = null;
	private   BaseTable              jTableConnections;
	
	private void jTableConnectionsMouseReleased(MouseEvent evt) 
	{
	}

	public boolean InPartition(BaseObject fromObj,
	           BaseObject toObj) 
	{
		boolean bFromInPartition;
		boolean bToInPartition;

		bFromInPartition = false;
		bToInPartition = false;

		if(fromObj instanceof Port)
			bFromInPartition = ((Port)fromObj).inPartition();
		else if(fromObj instanceof Subport)
			bFromInPartition = ((Subport)fromObj).inPartition();
		else if(fromObj instanceof Group)
			bFromInPartition = !((Group)fromObj).isSecure();
		if(toObj instanceof Port)
			bToInPartition = ((Port)toObj).inPartition();
		else if(toObj instanceof Subport)
			bToInPartition = ((Subport)toObj).inPartition();
		else if(toObj instanceof Group)
			bToInPartition = !((Group)toObj).isSecure();

		// Both ends must be in the partition. An object that is not a Port, Subport or Group
		// counts as outside, and a Group counts as inside when it is not secure.
		return bFromInPartition&bToInPartition;
    }

	@Override
	public boolean TabClosing() 
	{
		// The owning panel removes the tab itself, and returning true lets the close go ahead.
		conMgrPanel.closeTab(this);
	    
		return true;
	}
	
	@Override
	public JPopupMenu  getPopup()
	{
	    JPopupMenu 		TabPopup = conMgrPanel.CreateConnSetTabPopup();
		Action			tearoutMenuItem =
				 new AbstractAction("Float"  ,GlobalImages.tearout ) 
		{
		      public void actionPerformed(ActionEvent e) 
		      {
		    	  Tearout();
		      }
		 };
		 
		 // The Float item is added only when tearout is enabled.
		 if(isTearoutEnabled())
				 TabPopup.add(tearoutMenuItem);
		
	    return TabPopup;
	}
	
	private boolean   IsValidTestIfc(Port connPort,
			Port     testPort)
	     {	
		    int   connIfc;
		    int   testIfc;
		    
		    connIfc = connPort.getInterface();
		    testIfc = testPort.getInterface();
		    
		    // Make sure the test port interface is supported by the connected port
		    if(connIfc == testIfc)
		    	return true;
		    // Gige ports accept each other even when their interface codes differ.
		    if(connPort.isGige() && testPort.isGige())
		    	return true;
		    // A connected interface of 87 also accepts test interfaces 80 and 81, besides an exact
		    // match.
		    if(connIfc == 87 && (testIfc == 80 || testIfc == 81))
		    	return true;
		    
		    return false;
	     }

	 public void updateTestEquipList(int evtType,
	                Port        testPort)
	 {
	            boolean                       bFound;
	            BaseList<BaseObject>          availList;
	            BaseList<BaseObject>          attachedList;
	            Port                          tempPort;
	            Port                          connPort;

		 		bFound = false;

		 		if(AddTestFrm != null)
		 		{
		 			availList = AddTestFrm.getAvailableList();
		 			attachedList = AddTestFrm.getAttachedList();

		 			connPort = AddTestFrm.getConnectedPort();

		 			// The cast assumes the dialog lists use a DefaultListModel. Any other model
		 			// type throws ClassCastException.
		 			DefaultListModel<BaseObject>  		listModel = (DefaultListModel<BaseObject> )availList.getModel();

		            // Entries are matched by object name, not identity. The loop stops at the
		            // first match, so removing at i never skips or shifts a later entry.
		            for(int i=0;i<listModel.size() && !bFound;i++) 
		            {
		   	         tempPort = (Port)listModel.getElementAt(i);
		   	         // Locate the test port in the available port list
		   	         if(tempPort.getObjectName().equals(testPort.getObjectName())) 
		   	         {
		   	        	 // Modify
		   	        	 if(evtType == 2)
		   	        		 listModel.setElementAt(testPort,i);
		   	        	 // Add
		   	        	 else if(evtType == 1)
		   	        		 listModel.addElement(testPort);
		   	        	 // Delete
		   	        	 else if(evtType == 3)
		   	        		 listModel.removeElementAt(i);
		   	        	 bFound = true;
		   	         }
		            }

		            // Add a new test port once when it is not listed yet
		            if(!bFound && evtType == 1 && connPort != null)
		            {
	                   // Make sure the test port interface is supported by the connected port
		            	if(IsValidTestIfc(connPort,testPort) == true)
		            	listModel.addElement(testPort);
		            }
		            
		            // The attached list only takes modify and delete events. New test ports are
		            // only ever added to the available list.
		            listModel = (DefaultListModel<BaseObject>)attachedList.getModel();
		            bFound    = false;

		            for(int i=0;i<listModel.size() && !bFound;i++) 
		            {
		               tempPort = (Port)listModel.getElementAt(i);
		               // Locate the test port in the attached port list
		               if(tempPort.getObjectName().equals(testPort.getObjectName())) 
		               {
		      	         // Modify
		      	        if(evtType == 2)
		      	        	listModel.setElementAt(testPort,i);
		      	        // Delete
		      	        else if(evtType == 3)
		      	           listModel.removeElementAt(i);
		      	        bFound = true;
		               }
		   	     
		           }
		 		}
	 }

	 /**
	  * Unlike the Port overload, there is no interface check here, and a subport that is not yet
	  * listed is not appended.
	  */
	 public void updateTestEquipList(int evtType,
		         Subport    testSubport)
     {
	            boolean                       bFound;
	            JList<BaseObject>             availList;
	            JList<BaseObject>             attachedList;
	            Subport                       tempSubport;
	            Subport                       connSubport;

	 		bFound = false;

	 		if(AddTestFrm != null)
	 		{
	 			availList = AddTestFrm.getAvailableList();
	 			attachedList = AddTestFrm.getAttachedList();

	 			connSubport = null;

	 			DefaultListModel<BaseObject>  		listModel = (DefaultListModel<BaseObject> )availList.getModel();

	            for(int i=0;i<listModel.size() && !bFound;i++) 
	            {
	   	         tempSubport = (Subport)listModel.getElementAt(i);
	   	         // Locate the test subport in the available list
	   	         if(tempSubport.getObjectName().equals(testSubport.getObjectName())) 
	   	         {
	   	        	 // Modify
	   	        	 if(evtType == 2)
	   	        		 listModel.setElementAt(testSubport,i);
	   	        	 // Add
	   	        	 else if(evtType == 1)
	   	        		 listModel.addElement(testSubport);
	   	        	 // Delete
	   	        	 else if(evtType == 3)
	   	        		 listModel.removeElementAt(i);
	   	        	 bFound = true;
	   	         }
	   	     
	            }
	            
	            listModel = (DefaultListModel<BaseObject>)attachedList.getModel();
	            bFound    = false;

	            for(int i=0;i<listModel.size() && !bFound;i++) 
	            {
	               tempSubport = (Subport)listModel.getElementAt(i);
	               // Locate the test subport in the attached list
	               if(tempSubport.getObjectName().equals(testSubport.getObjectName())) 
	               {
	      	         // Modify
	      	        if(evtType == 2)
	      	        	listModel.setElementAt(testSubport,i);
	      	        // Delete
	      	        else if(evtType == 3)
	      	           listModel.removeElementAt(i);
	      	        bFound = true;
	               }
	   	     
	           }
	 		}
     }

	 public void GetAllActiveConnections()
	 {
		// The wait cursor is started here and is not restored within this method.
		CursorControl.startWaitCursor(this);
	 	 GetAllActiveConnectionsCmd	  iGetConns                = new GetAllActiveConnectionsCmd(this);
	     
	 	 iGetConns.Execute(conMgrPanel.searchStr,false);
	 }

	 public void GetConnectionSetInfo(String connSetName)
	 {
	 	 GetConnSetConnsCmd   iGetConns = null;	

	 	// The exact, case-sensitive name "Live Connections" runs the all-active-connections query
	 	// instead of a named set lookup. A null name throws.
	 	if(connSetName.equals("Live Connections"))
	 	{
	 		GetAllActiveConnections();
	 	}
	 	else
	 	{
	 	 iGetConns = new GetConnSetConnsCmd(this);

	 	 iGetConns.Execute(GlobalVar.serverHandle,connSetName);
	 	}
	 }

	 // Row filter by connection type, access, interface and excluded switches
	 public RowFilter<Object,Object> conTypeFilter = new RowFilter<Object,Object>() 
	 { 
	     // Decides whether a table row is shown. Columns used: 2 is the connection type, 3 the
	     // source object (either bare or wrapped in a TableElementComponent), 8 the switch, 17 the
	     // expand flag and 18 the details text.
	     public boolean include(Entry entry) 
	     {  
	    	  BaseObject      swiObj;
	    	  BaseObject      obj;
	          ConnectionType  ctConType;
	          Port            portA;
	          Subport         subportA;
	          boolean         bAccess;
	          
	          ctConType = (ConnectionType)entry.getValue(2);
	          if(entry.getValue(3) instanceof TableElementComponent)
	          {
	           TableElementComponent tblElm =
	                                 (TableElementComponent)entry.getValue(3); 

	           obj = tblElm.getSource();
	          }
	          else
	        	obj = (BaseObject)entry.getValue(3);

	          portA = null;
	          subportA = null;
	          bAccess = true;

	          // Always filter out connections to excluded switches
	          swiObj = (BaseObject)entry.getValue(8);
	          // Checking for object type 1 first guards the cast to Switch. Excluded switches are
	          // tested before everything else, so their rows stay hidden even when the type is
	          // blank.
	          if(swiObj != null && swiObj.getObjectType() == 1                       &&
	              IsSwitchExcluded(ExcludedSwitches,
	        		               (Switch)swiObj
	                               ,nbrExcludedSwitches) == true)
	           return false;

	          // A blank type skips the access and type filters. It runs after the switch check and
	          // before the null check, so such a row shows even with no source object.
	          if(ctConType.getName().equals(" ") == true)
	                  return true;
	          
	          if(obj == null)
	               return false;

	          // Types 3 and 51 are the only ones cast to Port and Subport. Any other source keeps
	          // bAccess true and is treated as being in the partition.
	          if(obj.getObjectType() != 0) 
	          {
	        	  if(obj.getObjectType() == 3)
	        	  {
	        	      portA    = (Port)obj;
	        	      bAccess  = portA.inPartition();
	        	  }
	        	  else if(obj.getObjectType() == 51)
	        	  {
	        	          subportA = (Subport)obj;
	                      bAccess  = subportA.inPartition();        		  
	        	  }
	          }

	          // Cannot display MM Connections
	         if(ctConType.getName().equals("MM") == true)
	                  return false;

	         boolean           bRetVal = false;


	          // Always display connections in your partition
	          if((AccessFilter & 1) == 0 &&
	              bAccess == false)
	          {
	          	bRetVal = false;
	          }
	          else if(((ConnFilter & 0x20) != 0      &&
	          	   ctConType.getName().equals("sP"))                || 
	          	  ((ConnFilter & 1) != 0       &&
	          	  ctConType.getName().equals("P"))                 || 
	          	  ((ConnFilter & 2) != 0        &&
	          	  ctConType.getName().equals("G"))                 ||
	          	  ((ConnFilter & 0x10) != 0      &&
	          	  ctConType.getName().equals("T")) 			       ||
	          	  ((ConnFilter & 0x200) != 0      &&
	          	  ctConType.getName().equals(ConnectConstants.TxtPacketBlade)) ||
	          	  ((ConnFilter & 0x400) != 0      &&
	          	  ctConType.getName().equals("DP"))               ||
	          	  ((ConnFilter & 8) != 0     &&
	          	  ctConType.getName().equals("S")))
	          {
	              // Port and subport sources must also have their interface enabled in IfcFilter.
	              // Other source types pass on the type match alone.
	              if(obj.getObjectType() != 0)
	              {
	            	if(obj.getObjectType() == 3)
	            		bRetVal = IsIfcDisplayed(portA);
	            	else if(obj.getObjectType() == 51)
	            		bRetVal = IsIfcDisplayed(subportA);	            	
	            	else
	                   bRetVal = true;
	              }
	              else
	            	  bRetVal = true;
	          }
	          else
	          if((ConnFilter & 4) != 0 &&
	        	  ctConType.getName().equals("B")) 		   
	          {
	            // With expand "N", details "P" or "P+" go through the interface filter, " " is
	            // always shown and anything else stays hidden. Expand "E" uses portA, which is
	            // null for a non-port source, so that row is hidden.
	            String strDetails = (String)entry.getValue(18);
	            String strExpand  = (String)entry.getValue(17);

	            if(strExpand.equals("N"))
	            {
	              if(strDetails.equals("P") ||
	         	    strDetails.equals("P+"))
	              {	            	
	            	bRetVal = IsIfcDisplayed(portA);        	
	                    	
	              }
	              else
	              if(strDetails.equals(" "))
	              	bRetVal = true;
	            }
	        	else
	        	if(strExpand.equals("E"))
	        	    bRetVal = IsIfcDisplayed(portA);			              	
	         }
	         else
	        if((ConnFilter & 0x40) != 0 &&
	        	  ctConType.getName().equals("sM")) 		   
	         {
	        	// Same rules as the "B" branch, but for subports with details "sP" or "sP+".
	        	String strDetails = (String)entry.getValue(18);
				String strExpand  = (String)entry.getValue(17);
	        	
				if(strExpand.equals("N"))
	            {
	              if(strDetails.equals("sP") ||
	         	    strDetails.equals("sP+"))
	              {
	            	bRetVal = IsIfcDisplayed(subportA);
	              }
	              else
	            	  if(strDetails.equals(" "))
	            		  bRetVal = true;
	            }
	        	else
	        	if(strExpand.equals("E"))
	        	    bRetVal = IsIfcDisplayed(subportA);			              	
	         }
	         else
	         if((ConnFilter & 0x80) != 0 &&
	         	ctConType.getName().equals("MT"))  
	         {  
	         	   
	          // Same rules as the "B" branch, with details "mP" or "mP+" on ports.
	          String strDetails = (String)entry.getValue(18);
	          String strExpand  = (String)entry.getValue(17);
	         	
	          if(strExpand.equals("N"))
	          {
	          	if(strDetails.equals("mP") ||
	          	 strDetails.equals("mP+"))
	          	bRetVal = IsIfcDisplayed(portA);
	          	else
	          	  if(strDetails.equals(" "))
	          		bRetVal =  true;
	          }
	         	else
	         	if(strExpand.equals("E"))
	         		bRetVal = IsIfcDisplayed(portA);			              	
	         }
	        if(bRetVal == true)
	         return true;


	        return false;
	     }
	 };
	 
	 public int              defaultRowHeight;

	 public int              ConnFilter;
	 public int              AccessFilter;
	 public int              ConnDisplay;
	 public long             IfcFilter;
	 
	 /**
	  * Only the first nbrInList entries are compared, so nbrInList must not exceed swiList.length.
	  * Names are matched exactly first. A type 0 switch whose name contains "Unknown" also matches
	  * an "Unknown" entry, and one whose name contains a backslash matches a "Server" entry.
	  */
	 public boolean IsSwitchExcluded(Switch swiList[],
             Switch swi,
             int    nbrInList)
	 {
	 	boolean bLocated;

	 	bLocated = false;

	 	for(int i=0;i<nbrInList && !bLocated;i++)
	 	{
	 		if(swi.getObjectName().equals(swiList[i].getObjectName()))
	 			bLocated = true;
	 		else
	 		 if(swi.getType() == 0)
	 		 {
	 			
	 	     // Matches the 'Unknown' switch entry
	 		 if(swi.getObjectName().contains("Unknown") && swi.getType() == 0)
	 		 {
	 			if(swiList[i].getObjectName().equals("Unknown"))
	 			 bLocated = true;					          		
	 	     }
	 		  // Matches the 'Server' switch entry
	 		  else if(swi.getObjectName().contains("\\") && swi.getType() == 0)
	 		  {
	 	        if(swiList[i].getObjectName().equals("Server"))
	 	         bLocated = true;    
	 		  }
	  }
	 	}

	 	return bLocated;
	 }

	 /**
	  * The array reference is stored as given, so later changes to it affect filtering. Resetting
	  * the filter makes the table re-evaluate every row with the new list.
	  */
	 public void setExcludedSwitches(int nbr, Switch swiList[])
	 {
	 	nbrExcludedSwitches = nbr;
	 	ExcludedSwitches = swiList;

	 	jTableConnections.resetBaseFilter(conTypeFilter);
	 }

	 public int getNbrExcludedSwitches()
	 {
	 	return nbrExcludedSwitches;
	 }

	 public Switch[] getExcludedSwitches()
	 {
	 	return ExcludedSwitches;
	 }

	 /**
	  * IfcFilter is a bitmask and each bit enables one interface or interface class. The first
	  * match returns true. For example, IfcFilter = 0x3 shows 4GFC and Gige ports and hides the
	  * rest. A null port is always hidden.
	  */
	 private boolean IsIfcDisplayed(Port port)
	 {
		if (null == port) {
			return false;
		}
	 	int ifcType = port.getInterface();	 	
	 	
	    if(port.is4GFCIfc() == true &&
	    (IfcFilter & 1L) == 1L)
	       return true;
	    if(port.isGige() == true &&
		 (IfcFilter & 2L) == 2L)
		 return true;
	    if((ifcType == 78) &&
			 (IfcFilter & 4L) == 4L)
	     return true;
	    if((ifcType == 77) &&
			 ((IfcFilter & 0x40000000L) == 0x40000000L))
			 
	 	 return true;
	    if(ifcType == 65 &&
			((IfcFilter & -2147483648L) == -2147483648L))
	     return true;
	    if((ifcType == 92) &&
			((IfcFilter & 0x100L) == 0x100L))
			
		  return true;
	    if(port.is10G() == true &&
		 (IfcFilter & 8L) == 8L)
		 return true;
	    if((ifcType == 113) &&
			((IfcFilter & 0x20000000L) == 0x20000000L))
			
		 return true;
	    if((ifcType == 97) &&
			 ((IfcFilter & 0x1000L) == 0x1000L))
			 
		  return true;
	    if((ifcType == 99) &&
	     ((IfcFilter & 0x4000L) == 0x4000L))
	     return true;
		if((ifcType == 100) &&
				 ((IfcFilter & 0x8000L) == 0x8000L))
		 return true;
		if((ifcType == 102) &&
				((IfcFilter & 0x10000L) == 0x10000L))
			return true;
		if((ifcType == 103) &&
				((IfcFilter & 0x20000L) == 0x20000L))
			return true;
		if((ifcType == 104) &&
				((IfcFilter & 0x40000L) == 0x40000L))
			return true;
		if((ifcType == 105) &&
				((IfcFilter & 0x80000L) == 0x80000L))
			return true;
		if((ifcType == 106) &&
				((IfcFilter & 0x100000L) == 0x100000L))
			return true;
		if((ifcType == 107) &&
				((IfcFilter & 0x2000000L) == 0x2000000L))
			return true;
		if((ifcType == 108) &&
				((IfcFilter & 0x4000000L) == 0x4000000L))
			return true;
		if((ifcType == 109) &&
				((IfcFilter & 0x8000000L) == 0x8000000L))
			return true;
		if((ifcType == 110) &&
				((IfcFilter & 0x10000000L) == 0x10000000L))
			return true;
		if((ifcType == 96) &&
				((IfcFilter & 0x800L) == 0x800L))
			return true;
		if((ifcType == 98) &&
				((IfcFilter & 0x2000L) == 0x2000L))
			return true;
		if((ifcType == 116) &&
				((IfcFilter & 0x20L) == 0x20L))
		    return true;
		if((ifcType == 120) &&
				((IfcFilter & 0x10L) == 0x10L))
			return true;
		if((ifcType == 111) &&
				((IfcFilter & 0x40L) == 0x40L))
			return true;
		if((ifcType == 112) &&
				((IfcFilter & 0x80L) == 0x80L))
			return true;

      return false;
	 }

	 /**
	  * Uses the same bit assignments as the Port overload, so changes to one must be made in both.
	  */
	 private boolean IsIfcDisplayed(Subport subport)
	 {
		if (null == subport) {
			return false;
		}
	 	int ifcType = subport.getInterface();	 	
	 	
	    if(subport.is4GFCIfc() == true &&
	    (IfcFilter & 1L) == 1L)
	       return true;
	    if(subport.isGige() == true &&
		 (IfcFilter & 2L) == 2L)
		 return true;
	    if((ifcType == 78) &&
			 (IfcFilter & 4L) == 4L)
	     return true;
	    if((ifcType == 77) &&
			 ((IfcFilter & 0x40000000L) == 0x40000000L))
			 
	 	 return true;
	    if(ifcType == 65 &&
			((IfcFilter & -2147483648L) == -2147483648L))
	     return true;
		if((ifcType == 92) &&
				((IfcFilter & 0x100L)== 0x100L))
			
			return true;
	    if(subport.is10G() == true &&
		 (IfcFilter & 8L) == 8L)
		 return true;
	    if((ifcType == 113) &&
			((IfcFilter & 0x20000000L) == 0x20000000L))
			
		 return true;
	    if((ifcType == 97) &&
			 ((IfcFilter & 0x1000L) == 0x1000L))
			 
		  return true;
	    if((ifcType == 99) &&
	     ((IfcFilter & 0x4000L) == 0x4000L))
	     return true;
		if((ifcType == 100) &&
				 ((IfcFilter & 0x8000L) == 0x8000L))
		 return true;
		if((ifcType == 96) &&
				((IfcFilter & 0x800L) == 0x800L))
			return true;
		if((ifcType == 102) &&
				((IfcFilter & 0x10000L) == 0x10000L))
			return true;
		if((ifcType == 103) &&
				((IfcFilter & 0x20000L) == 0x20000L))
			return true;
		if((ifcType == 104) &&
				((IfcFilter & 0x40000L) == 0x40000L))
			return true;
		if((ifcType == 105) &&
				((IfcFilter & 0x80000L) == 0x80000L))
			return true;
		if((ifcType == 106) &&
				((IfcFilter & 0x100000L) == 0x100000L))
			return true;
		if((ifcType == 107) &&
				((IfcFilter & 0x2000000L) == 0x2000000L))
			return true;
		if((ifcType == 108) &&
				((IfcFilter & 0x4000000L) == 0x4000000L))
			return true;
		if((ifcType == 109) &&
				((IfcFilter & 0x8000000L) == 0x8000000L))
			return true;
		if((ifcType == 110) &&
				((IfcFilter & 0x10000000L) == 0x10000000L))
			return true;
		if((ifcType == 98) &&
				((IfcFilter & 0x2000L) == 0x2000L))
			return true;
		if((ifcType == 116) &&
				((IfcFilter & 0x20L) == 0x20L))
		    return true;
		if((ifcType == 120) &&
				((IfcFilter & 0x10L) == 0x10L))
			return true;
		if((ifcType == 111) &&
				((IfcFilter & 0x40L) == 0x40L))
			return true;
		if((ifcType == 112) &&
				((IfcFilter & 0x80L) == 0x80L))
			return true;

      return false;
	 }
	 
	 public AddTestEquipDialog CreateTestEquipFrame(int 	   x, 
			                                        int      y, 
			                                        Port 	   connPort, 
			                                        int      row, 
			                                        int      col,
			                                        Object   parentWindow)
	 {
		// Only one dialog exists per table. Later calls return the existing one and ignore the new
		// position, port and cell.
		if(AddTestFrm == null)
		  AddTestFrm = new AddTestEquipDialog(x,y, connPort, row, col, parentWindow);
		
		return AddTestFrm;
	 }
	 
	 public void closeTestEquipFrame() 
	 {
	 	// Clearing the reference lets the next create build a fresh dialog. Until then the update
	 	// methods do nothing.
	 	AddTestFrm = null;
	 }
	 
	 public AddTestEquipDialog getTestEquipFrame()
	 {
	 	return AddTestFrm;
	 }
}
