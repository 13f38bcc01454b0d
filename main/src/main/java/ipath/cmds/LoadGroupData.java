/*
 * Loads the program's stored objects from the server into GlobalVar.SystemData and fills the main
 * window's trees from them, without blocking the Swing event thread. Execute starts one background
 * thread that runs a fixed sequence. For each kind of object it calls a fetch method, then hands a
 * freshly built tree root to a build method on the event thread through invokeAndWait, so each
 * tree is installed before the next fetch begins. Every fetch method follows the same pattern:
 * write a status line, ask an API object for the list, add the results to SystemData, then link
 * any member records to objects already in SystemData. A failed request is reported by posting an
 * ErrorHandler with invokeLater. Because members are resolved by looking objects up in SystemData,
 * the call order in Execute decides which references can be found. The sequence ends by signalling
 * loadingComplete and running LoadSystemTables.
 */
package ipath.cmds;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.BaseTreeCellEditor;
import main.gui.BaseTreeNode;
import main.gui.DeviceTree;
import main.gui.DeviceTreeRenderer;
import main.gui.DomainPortTree;
import main.gui.DomainTree;
import main.gui.DomainTreeRenderer;
import main.gui.FilterTree;
import main.gui.GroupTree;
import main.gui.ImpairmentTree;
import main.gui.ImpairmentTreeRenderer;
import main.gui.PacketDefTree;
import main.gui.PacketDefTreeRenderer;
import main.gui.RuleTree;
import main.gui.StreamTree;
import main.gui.StreamTreeRenderer;

import project.api.DomainAPI;
import project.api.DpiProtocolAPI;
import project.api.EgressAPI;
import project.api.ExternalToolsApi;
import project.api.FilterAPI;
import project.api.GroupAPI;
import project.api.ImpairmentAPI;
import project.api.IngressAPI;
import project.api.PacketAPI;
import project.api.PacketDefAPI;
import project.api.PortAPI;
import project.api.ProbeAPI;
import project.api.RemoteExecProfileAPI;
import project.api.RemoteServerAPI;
import project.api.ReservationRemoteExecAPI;
import project.api.ReservationReportAPI;
import project.api.RuleAPI;
import project.api.StickyNoteAPI;
import project.api.StreamAPI;
import project.api.StreamGeneratorAPI;
import project.api.ThresholdApi;
import project.api.UserAPI;
import project.api.data.Domain;
import project.api.data.DomainMember;
import project.api.data.DpiProtocol;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Packet;
import project.api.data.PacketAssociation;
import project.api.data.PacketDef;
import project.api.data.PacketExternalTool;
import project.api.data.PacketMember;
import project.api.data.PacketReservation;
import project.api.data.PacketReservationRemoteExec;
import project.api.data.Probe;
import project.api.data.ProbeMember;
import project.api.data.RemoteExecProfile;
import project.api.data.RemoteServer;
import project.api.data.ReservationReport;
import project.api.data.ReservationReportDeviceMember;
import project.api.data.Rule;
import project.api.data.StickyNote;
import project.api.data.Stream;
import project.api.data.StreamGenerator;
import project.api.data.StreamMember;
import project.api.data.Switch;
import project.api.data.Threshold;
import project.api.data.User;
import project.api.data.XSLTrunk;
import project.api.data.XSLTrunkMember;
import project.api.data.XSLTrunkPacketConn;

/**
 * Loads all system information on a background thread and builds the GUI trees.
 */
public class LoadGroupData extends CmdBase
{
	public LoadGroupData()
	{
		super();
	}

	/**
	 * Returns as soon as the thread is started; all loading happens on the thread stored in
	 * runThread, so callers must not expect SystemData to be filled when this returns.
	 */
	public void Execute()
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{   
				
				// The reconcile warning is queued with invokeLater rather than invokeAndWait, so
				// loading carries on while the dialog waits its turn on the event thread.
				if(GlobalVar.switchesNeedingReconcile != null && GlobalVar.switchesNeedingReconcile.length > 0)
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							displayUserGlortErrorMsg();
						}
					});
				}
				
				// The whole of getExternalTools, including its server request, runs on the event
				// thread here, because it ends by building a menu; this background thread waits
				// until it finishes.
				if(GlobalVar.tsLabManager)
				{
					try
					{
						SwingUtilities.invokeAndWait(new Runnable()
						{
							public void run()
							{
								getExternalTools();
							}
						});
					}
					catch(InterruptedException ex)
					{
						// An interruption or an exception thrown inside the event-thread task is
						// only logged, and the load sequence continues with the next step; the
						// same handling follows every invokeAndWait below.
						Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
					}
					catch(InvocationTargetException ex)
					{
						Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
					}
				}
					
				//device tree
				if(GlobalVar.tsLabManager || GlobalVar.licenseKey.isDeviceTopEnabled())
				{
					// The tree nodes are built on this background thread, and only the cheap step
					// of installing the root touches the Swing tree on the event thread.
					final BaseTreeNode devnode = DeviceTree.Build();
					try
					{
						SwingUtilities.invokeAndWait(new Runnable()
						{
							public void run()
							{
								buildDeviceTree(devnode);
							}
						});
					}
					catch(InterruptedException ex)
					{
						Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
					}
					catch(InvocationTargetException ex)
					{
						Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
					}
				}
				
				// Trunks are read before getTopologies, which looks them up by id when attaching
				// trunks to associations and skips any lookup that returns null.
				if(GlobalVar.externalServer)
					getXSLTrunks();
					
				//threshold data
				getThresholds();
				
				//connection group data
				getConnectionGroups();
				// Source and destination groups are loaded next to connection groups so that
				// GroupTree.Build, called just after, runs once all three kinds are in SystemData.
				getSourceGroups();
				getDestinationGroups();

				// Built only after the three group fetches have returned, since those fetches are
				// plain calls on this same thread.
				final BaseTreeNode gnode = GroupTree.Build();
				try
				{
					SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							buildGroupTree(gnode);
						}
					});
				}
				catch(InterruptedException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}
				catch(InvocationTargetException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}

				
				//protocol data
				getDpiProtocols();

				
				//rule data
				getRules();
				
				// Built after both DPI protocols and rules have been added to SystemData.
				final BaseTreeNode rnode = RuleTree.Build();
				try
				{
					SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							buildRuleTree(rnode);
						}
					});
				}
				catch(InterruptedException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}
				catch(InvocationTargetException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}

				//filter data
				getFilters();

				// Built after getFilters has attached each filter's members.
				final BaseTreeNode fnode = FilterTree.Build();
				try
				{
					SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							buildFilterTree(fnode);
						}
					});
				}
				catch(InterruptedException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}
				catch(InvocationTargetException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}

				//domain data
				getDomains();
				
				// Built after getDomains has attached each domain's positioned members.
				final BaseTreeNode dnode = DomainTree.Build();
				try
				{
					SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							buildDomainTree(dnode);
						}
					});
				}
				catch(InterruptedException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}
				catch(InvocationTargetException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}
								
				//Build the domain/portgroup tree in the GUI
				final DomainPortTree domainPortTree = GlobalVar.appMain.getDomainPortTree();
				// BuildRest is called entirely on the event thread, after the domain tree has been
				// installed, so it sees the loaded domains.
				try
				{
					SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							domainPortTree.BuildRest();
						}
					});
				}
				catch(InterruptedException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}
				catch(InvocationTargetException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}
				
				//impairment data
				getImpairments();

				// Built after impairments are in SystemData.
				final BaseTreeNode inode = ImpairmentTree.Build();
				try
				{
					SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							buildImpairmentTree(inode);
						}
					});
				}
				catch(InterruptedException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}
				catch(InvocationTargetException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}
				
				//Packet Definition data
				getPacketDefs();

				// Built after packet definitions are in SystemData.
				final BaseTreeNode pnode = PacketDefTree.Build();
				try
				{
					SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							buildPacketDefTree(pnode);
						}
					});
				}
				catch(InterruptedException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}
				catch(InvocationTargetException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}

				//probe data
				if(GlobalVar.tsLabManager)
					getProbes();
				
				//stream data
				getStreams();
				
				// Built after streams and their members are loaded; probes are fetched before this
				// only for the lab-manager mode.
				final BaseTreeNode streamnode = StreamTree.Build();
				try
				{
					SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							buildStreamTree(streamnode);
						}
					});
				}
				catch(InterruptedException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}
				catch(InvocationTargetException ex)
				{
					Logger.getLogger(LoadGroupData.class.getName()).log(Level.SEVERE, null, ex);
				}
				
				//Stream generator data
				getStreamGenerators();

				//notes
				getStickyNotes();
				
				// These three kinds are fetched only in lab-manager mode and are added to
				// SystemData without any tree of their own here.
				if(GlobalVar.tsLabManager)
				{
					//Remote Servers
					getRemoteServers();

					//Remote Execution Profiles
					getRemoteExecProfiles();

					//Reservation Remote Executions
					getReservationRemoteExecs();
				}
				
				//topology data
				getTopologies();

				// Reservations and reservation reports are both lab-manager only.
				if(GlobalVar.tsLabManager)
				{
					//topology reservations, loaded after the topologies
					getPacketReservations();

					getReservationReports();
				}

				//users
				getUsers();

				// Reached only after every fetch and every invokeAndWait above has returned, so
				// all trees are installed by now; error dialogs and the reconcile warning queued
				// with invokeLater may still appear afterwards.
				if( GlobalVar.appMain != null ) {
					GlobalVar.appMain.statusBar2Clear();
					GlobalVar.appMain.loadingComplete();
				}
				
				
				// LoadSystemTables is started from this background thread, after loadingComplete,
				// and so runs its Execute only once all the data above is loaded.
				LoadSystemTables loadSystemTables = new LoadSystemTables();
				loadSystemTables.Execute();
				
			}
		};
		// A new plain thread is created for each call to Execute.
		runThread = new Thread(runCmd);
		runThread.start();
	}
	
	/**
	 * Builds one HTML error dialog that lists the names of all switches in
	 * switchesNeedingReconcile. For switches "A" and "B" the list part reads "&nbsp;×8
	 * A<p>&nbsp;×8 B". Each name is indented by eight non-breaking spaces.
	 */
	protected void displayUserGlortErrorMsg()
	{
		// JOptionPane renders a message that starts with "<html>" as HTML, so "<p>" tags act as
		// line breaks and the entities as spaces.
		String notifyString = "<html>" + 
			"A database anomaly has been detected that prevents certain connections from being made.<p><p>" + 
			"IT IS VERY IMPORTANT TO CORRECT THIS.<p><p>" + 
			"Select the following switches and perform a Reconcile Port Connectivity operation: <p>";
		
		// count only decides whether a "<p>" separator goes before a name: the header already ends
		// with "<p>", so the first name gets none and each later one gets one.
		int count = 0;
		for(int switchId : GlobalVar.switchesNeedingReconcile)
		{
			if(count != 0)
				notifyString += "<p>";
			count++;
			
			notifyString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
			// Each id in switchesNeedingReconcile is looked up in SystemData and its name is
			// appended directly.
			Switch swi = GlobalVar.SystemData.getSwitch(switchId);
			notifyString += swi.getName();
		}
		
		// showMessageDialog is modal and runs on the event thread here, so other queued
		// event-thread work waits until the user dismisses it.
		JOptionPane.showMessageDialog(GlobalVar.appMain, notifyString, "ERROR", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Makes one request for the protocol list and then one more request per protocol for its
	 * entries, so N protocols cost N+1 server calls; entries are attached before the list is added
	 * to SystemData.
	 */
	protected void getDpiProtocols()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading DpiProtocols ...",GlobalImages.workingGif);
		DpiProtocolAPI protocol_api = new DpiProtocolAPI();
		ArrayList<DpiProtocol> protocols = protocol_api.getDpiProtocols(0);
		// A null list with status 0 is treated as nothing to load, so no error is shown; only a
		// non-zero status posts an ErrorHandler to the event thread.
		if(protocols != null)
		{
			for(DpiProtocol protocol: protocols)
			{
				protocol.setEntries(protocol_api.getDpiProtocolEntries(0, protocol.getObjectId()));
			}
			GlobalVar.SystemData.addDataObjects(protocols);
		}
		else if(protocol_api.getStatus() != 0)
		{
			ErrorHandler errHandler = new ErrorHandler(protocol_api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}
	}
	
	/**
	 * Swaps the whole root of the rules tree's model, which makes the tree redraw from the new
	 * nodes; registering with ToolTipManager lets the tree show per-node tooltips, since JTree
	 * tooltips work only once registered.
	 */
	protected void buildRuleTree(BaseTreeNode drNode)
	{
  		RuleTree rulesTree = GlobalVar.appMain.getRulesTree();
  		DefaultTreeModel rulesModel = (DefaultTreeModel) rulesTree.getModel();
		rulesModel.setRoot(drNode);
		ToolTipManager.sharedInstance().registerComponent(rulesTree);
	}
	
	/**
	 * Same fetch pattern as the other loaders: a null result is an error only when getStatus is
	 * non-zero.
	 */
	protected void getRules()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Rules ...",GlobalImages.workingGif);
		RuleAPI ruleApi = new RuleAPI();
		ArrayList<Rule> rules = ruleApi.getRules(0);
		if(rules != null)
				GlobalVar.SystemData.addDataObjects(rules);
		else if(ruleApi.getStatus() != 0)
		{
			ErrorHandler errHandler = new ErrorHandler(ruleApi.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}			
	}	

	/**
	 * Impairments have no members, so the list is added to SystemData as returned.
	 */
	protected void getImpairments()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Impairments ...",GlobalImages.workingGif);
		ImpairmentAPI impairmentApi = new ImpairmentAPI();
		ArrayList<Impairment> impairments = impairmentApi.getImpairments(0);
		if(impairments != null)
			GlobalVar.SystemData.addDataObjects(impairments);
		else if(impairmentApi.getStatus() != 0)
		{
			ErrorHandler errHandler = new ErrorHandler(impairmentApi.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}			
	}

	/**
	 * Packet definitions are added as returned; PacketDefTree.Build reads them afterwards.
	 */
	protected void getPacketDefs()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Packet Definitions ...",GlobalImages.workingGif);
		PacketDefAPI packetdefApi = new PacketDefAPI();
		ArrayList<PacketDef> packetdefs = packetdefApi.getPacketDefs(0);
		if(packetdefs != null)
			GlobalVar.SystemData.addDataObjects(packetdefs);
		else if(packetdefApi.getStatus() != 0)
		{
			ErrorHandler errHandler = new ErrorHandler(packetdefApi.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}			
	}
	
	/**
	 * Fetches all filters, then all filter members in a single call, and links each member to its
	 * filter; members are fetched only when the filter list itself was read.
	 */
	protected void getFilters()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Filters ...",GlobalImages.workingGif);
		FilterAPI filter_api = new FilterAPI();
		ArrayList<Filter> filters = filter_api.getFilters(0);
		if(filters != null)
		{
			GlobalVar.SystemData.addDataObjects(filters);
			ArrayList<FilterMember> filter_member= filter_api.getMembers(0,0);
			if (filter_member != null){
				for(FilterMember m : filter_member) {
					// Each member's target object is found in SystemData by id and type, so the
					// target must already have been loaded by an earlier fetch.
					m.setMemberObject(GlobalVar.SystemData.getDataObject(
							m.getMemberId(), 
							m.getMemberType()));
					// The member is placed at its stored position, so a filter's member order
					// comes from the server data rather than from the order of the returned list.
					GlobalVar.SystemData.getFilter(m.getFilterId()).addMember(m, m.getPosition());
				}
			}else if(filter_api.getStatus() != 0)
			{
				ErrorHandler errHandler = new ErrorHandler(filter_api.getErrorString());
				SwingUtilities.invokeLater(errHandler);	
			}
			}
		else if(filter_api.getStatus() != 0)
		{
			ErrorHandler errHandler = new ErrorHandler(filter_api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}			
	}
	
	protected void buildFilterTree(BaseTreeNode dfNode)
	{
  		FilterTree filtersTree = GlobalVar.appMain.getFiltersTree();
  		DefaultTreeModel filtersModel = (DefaultTreeModel) filtersTree.getModel();
		filtersModel.setRoot(dfNode);
		ToolTipManager.sharedInstance().registerComponent(filtersTree);
	}

	/**
	 * Loads streams, then all stream members in one call, resolving each member's object and
	 * inserting it at its stored position in the owning stream.
	 */
	protected void getStreams()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Streams ...", GlobalImages.workingGif);
		StreamAPI api = new StreamAPI();
		
		ArrayList<Stream> ss = api.getStreams(0);
		if (ss != null) {
			GlobalVar.SystemData.addDataObjects(ss);
			ArrayList<StreamMember> members = api.getMembers(0,0);
			if (members != null){
				for (StreamMember m : members) {
					m.setMemberObject(GlobalVar.SystemData.getDataObject(
									m.getMemberId(), 
									m.getMemberType()));
					GlobalVar.SystemData.getStream(m.getStreamId()).addMember(m, m.getPosition());
				}
			}else if(api.getStatus() != 0){
				ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
				SwingUtilities.invokeLater(errHandler);
			}
		}else if(api.getStatus() != 0)
		{
			ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}
		
	}
	
	/**
	 * Runs only in lab-manager mode and uses the server handle instead of the 0 argument used by
	 * most other loaders.
	 */
	protected void getProbes()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Port Scanners ...", GlobalImages.workingGif);
		int x;
		ProbeAPI api = new ProbeAPI();
		ArrayList<Probe> probes = api.getAllProbes(GlobalVar.serverHandle);
		
		if (probes != null)
		{
            GlobalVar.SystemData.addDataObjects(probes);
            ArrayList<ProbeMember> members = api.getAllMembers(GlobalVar.serverHandle);
            for (x=0; x < members.size();x++)
            {
            	ProbeMember m = members.get(x);
            	// Each member's object is looked up with the fixed type 3 rather than a type
            	// carried by the member.
            	m.setMemberObject(GlobalVar.SystemData.getDataObject(
                    		m.getMemberId(), 
                    		3));
            	// Members are added at their stored position in the probe found by getProbeId.
            	GlobalVar.SystemData.getProbe(m.getProbeId()).addMember(m, m.getPosition());
            }
            GlobalVar.SystemData.addDataObjects(probes);
        }
        else if(api.getStatus() != 0)
        {
        	ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
            SwingUtilities.invokeLater(errHandler);
        }
		
	}
	
    /**
     * The API returns an array here, so each reservation is added singly with addDataObject; this
     * runs after getTopologies in Execute.
     */
    protected void getPacketReservations()
    {
    	if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Topology Reservations ...",GlobalImages.workingGif);
    	PacketAPI api = new PacketAPI();
		PacketReservation[] resv = api.getReservations(GlobalVar.serverHandle);	
		if(resv != null) {
			for(int i = 0; i < resv.length; i++) {
    			GlobalVar.SystemData.addDataObject(resv[i]);
    		}
		}else if(api.getStatus() != 0 )	{
			ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}
    }

    /**
     * Loads reports and then all report-device member rows, attaching only each row's device
     * member id to the report it names.
     */
    protected void getReservationReports()
    {
    	if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Reservation Reports ...",GlobalImages.workingGif);
    	ReservationReportAPI api = new ReservationReportAPI();
    	ArrayList<ReservationReport> resv = api.getAllReservationReports(GlobalVar.serverHandle);
    	if(resv != null) {
    		GlobalVar.SystemData.addDataObjects(resv);
    		ArrayList<ReservationReportDeviceMember> members = api.getAllReservationReportDeviceMembers(GlobalVar.serverHandle);
    		if(members != null) {
    			for(int i = 0; i<members.size(); i++) {
    				// The report is found by id in SystemData, so it has to be among the reports
    				// added just above.
    				ReservationReport r = GlobalVar.SystemData.getReservationReport(members.get(i).getReportId());
    				r.addMember(members.get(i).getDeviceMemberId());
    			}
    		}else if(api.getStatus() != 0) {
    			ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
    			SwingUtilities.invokeLater(errHandler);
    		}
    	}else if(api.getStatus() != 0) {
    		ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
    	}
    }
    

    /**
     * Users come back as an array and are added singly; this is the last fetch before loading is
     * signalled complete.
     */
    protected void getUsers()
    {
    	if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Users ...",GlobalImages.workingGif);
    	UserAPI api = new UserAPI();
    	User users[] = api.getAllUsers(GlobalVar.serverHandle);
    	if(users != null) {
    		for(int i = 0; i < users.length; i++) {
    			GlobalVar.SystemData.addDataObject(users[i]);
    		}
    	}else if(api.getStatus() != 0) {
			ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}
    }
    
	/**
	 * Runs on the event thread, called through invokeAndWait from Execute, so the menu build below
	 * happens on the thread Swing requires.
	 */
	protected void getExternalTools()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Fast Application Access ...",GlobalImages.workingGif);
		ExternalToolsApi api = new ExternalToolsApi();
        GlobalVar.ExternalToolsStr = api.getExternalTools(GlobalVar.serverHandle);
		if(GlobalVar.ExternalToolsStr != null) {
			
			// Must be in the event thread
			GlobalVar.appMain.buildExternalToolsMenu();
		}else if(api.getStatus() != 0) {
			// On a failed request ExternalToolsStr is set to an empty string rather than left
			// null; when the request returns null with status 0 it stays null and no menu is
			// built.
			GlobalVar.ExternalToolsStr = "";
			ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}
	}

	/**
	 * Stream generators are stored without members or a tree here.
	 */
	protected void getStreamGenerators()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Stream Generators ...",GlobalImages.workingGif);
		StreamGeneratorAPI api = new StreamGeneratorAPI();
		ArrayList<StreamGenerator> sg = api.getStreamGenerators(0);
		if (sg != null) {
			GlobalVar.SystemData.addDataObjects(sg);
		} else if (api.getStatus() != 0) {
			ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}
	}
	
	/**
	 * Loads connection groups and then all group members in one call, linking each member to its
	 * group.
	 */
	protected void getConnectionGroups()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Connection Groups ...",GlobalImages.workingGif);
		GroupAPI group_api = new GroupAPI();
		ArrayList<Group> groups = group_api.getAllGroups(0);
		if(groups != null)
		{
			GlobalVar.SystemData.addDataObjects(groups);
			ArrayList<GroupMember> group_members = group_api.getMembers(0,0);
			if (group_members != null){
				for(GroupMember m: group_members) {
					m.setMemberObject(GlobalVar.SystemData.getDataObject(
							m.getMemberId(), 
							m.getMemberType()));
					// Unlike filters, streams and domains, group members are appended without a
					// position, so their order is the order the server returned them.
					GlobalVar.SystemData.getGroup(m.getGroupId()).addMember(m);
				}
			} else if(group_api.getStatus() != 0)
			{
				ErrorHandler errHandler = new ErrorHandler(group_api.getErrorString());
				SwingUtilities.invokeLater(errHandler);
			}
		} else if(group_api.getStatus() != 0)
		{
			ErrorHandler errHandler = new ErrorHandler(group_api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}
	}
	
	/**
	 * Runs only when GlobalVar.externalServer is set; members are resolved and appended to the
	 * trunk named by getTrunkId.
	 */
	protected void getXSLTrunks()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading xSL Trunks ...",GlobalImages.workingGif);
		PortAPI port_api = new PortAPI();
		ArrayList<XSLTrunk> xslTrunks = port_api.readXSLTrunks(GlobalVar.serverHandle);
		
		if(xslTrunks != null)
		{
			GlobalVar.SystemData.addDataObjects(xslTrunks);
			ArrayList<XSLTrunkMember> trunk_members = port_api.getXSLTrunkMembers(GlobalVar.serverHandle, 0);
			if (trunk_members != null){
				for(XSLTrunkMember m: trunk_members) {
					m.setMemberObject(GlobalVar.SystemData.getDataObject(
							m.getMemberId(), 
							m.getMemberType()));
					GlobalVar.SystemData.getXSLTrunk(m.getTrunkId()).addMember(m);
				}
			} else if(port_api.getStatus() != 0)
			{
				ErrorHandler errHandler = new ErrorHandler(port_api.getErrorString());
				SwingUtilities.invokeLater(errHandler);
				return;
			}
		} else if(port_api.getStatus() != 0)
		{
			ErrorHandler errHandler = new ErrorHandler(port_api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}
	}

	/**
	 * Source groups are read through IngressAPI; members are appended to their ingress in returned
	 * order.
	 */
	protected void getSourceGroups()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Source Groups ...",GlobalImages.workingGif);
		IngressAPI ingress_api = new IngressAPI();
		ArrayList<Ingress> ingresses = ingress_api.getIngresses(0);
		if(ingresses != null)
		{
			GlobalVar.SystemData.addDataObjects(ingresses);
			ArrayList<IngressMember> ingress_member= ingress_api.getMembers(0,0);
			if (ingress_member != null) {
				for(IngressMember m : ingress_member) {
					m.setMemberObject(GlobalVar.SystemData.getDataObject(
							m.getMemberId(), 
							m.getMemberType()));
					GlobalVar.SystemData.getIngress(m.getIngressId()).addMember(m);
				}
			} else if(ingress_api.getStatus() != 0)
			{
				ErrorHandler errHandler = new ErrorHandler(ingress_api.getErrorString());
				SwingUtilities.invokeLater(errHandler);
			}			
		} else if(ingress_api.getStatus() != 0)
		{
			ErrorHandler errHandler = new ErrorHandler(ingress_api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}
	}
	
	/**
	 * Destination groups are read through EgressAPI; members are appended to their egress in
	 * returned order.
	 */
	protected void getDestinationGroups()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Destination Groups ...",GlobalImages.workingGif);
		EgressAPI egress_api = new EgressAPI();
		ArrayList<Egress> egresses = egress_api.getEgresses(0);
		if(egresses != null)
		{
			GlobalVar.SystemData.addDataObjects(egresses);
			ArrayList<EgressMember> egress_member = egress_api.getMembers(0,0);
			if (egress_member != null){
				for(EgressMember m: egress_member) {
					m.setMemberObject(GlobalVar.SystemData.getDataObject(
							m.getMemberId(), 
							m.getMemberType()));
					GlobalVar.SystemData.getEgress(m.getEgressId()).addMember(m);
				}
			}else if(egress_api.getStatus() != 0)
			{
				ErrorHandler errHandler = new ErrorHandler(egress_api.getErrorString());
				SwingUtilities.invokeLater(errHandler);
				return;
			}
		}else if(egress_api.getStatus() != 0)
		{
			ErrorHandler errHandler = new ErrorHandler(egress_api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}

	}

	/**
	 * Installs the combined group root, built after connection, source and destination groups were
	 * loaded, into the group tree.
	 */
	protected void buildGroupTree(BaseTreeNode dgNode)
	{
		GroupTree groupTree = GlobalVar.appMain.getGroupTree();
		DefaultTreeModel grpModel = (DefaultTreeModel) groupTree.getModel();
		grpModel.setRoot(dgNode);
		ToolTipManager.sharedInstance().registerComponent(groupTree);
	}
		
	/**
	 * Thresholds are loaded before the groups in Execute and are added as returned.
	 */
	protected void getThresholds()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Thresholds ...",GlobalImages.workingGif);
		ThresholdApi threshold_api = new ThresholdApi();
		ArrayList<Threshold> thresholds = threshold_api.getThresholds(0);
		if(thresholds != null)
		{
			GlobalVar.SystemData.addDataObjects(thresholds);
		} else if(threshold_api.getStatus() != 0)
		{
			ErrorHandler errHandler = new ErrorHandler(threshold_api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}
	}
	
	
	/**
	 * Notes are requested with the server handle and added as returned.
	 */
	protected void getStickyNotes()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Notes ...",GlobalImages.workingGif);
		StickyNoteAPI api = new StickyNoteAPI();
		
		ArrayList<StickyNote> notes = api.getNotes(GlobalVar.serverHandle);
		
		if (notes != null) {
			GlobalVar.SystemData.addDataObjects(notes);
		}
        else if(api.getStatus() != 0)
        {
        	ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
            SwingUtilities.invokeLater(errHandler);
        }
	}
	
	/**
	 * Lab-manager only; remote servers are added as returned.
	 */
	protected void getRemoteServers()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Remote Servers ...",GlobalImages.workingGif);
		RemoteServerAPI api = new RemoteServerAPI();
		
		ArrayList<RemoteServer> servers = api.getAllRemoteServers(GlobalVar.serverHandle);
		
		if (servers != null)
			GlobalVar.SystemData.addDataObjects(servers);
        else if(api.getStatus() != 0)
        {
        	ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
            SwingUtilities.invokeLater(errHandler);
        }
	}
	
	/**
	 * Lab-manager only; execution profiles are added as returned.
	 */
	protected void getRemoteExecProfiles()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Remote Execution Profiles ...",GlobalImages.workingGif);
		RemoteExecProfileAPI api = new RemoteExecProfileAPI();
		
		ArrayList<RemoteExecProfile> reps = api.getAllRemoteExecProfiles(GlobalVar.serverHandle);
		
		if (reps != null)
			GlobalVar.SystemData.addDataObjects(reps);
        else if(api.getStatus() != 0)
        {
        	ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
            SwingUtilities.invokeLater(errHandler);
        }
	}

	/**
	 * Lab-manager only; reservation remote executions are added as returned.
	 */
	protected void getReservationRemoteExecs()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Reservation Remote Execution ...",GlobalImages.workingGif);
		ReservationRemoteExecAPI api = new ReservationRemoteExecAPI();
		
		ArrayList<PacketReservationRemoteExec> rres = api.getAllReservationRemoteExecs(GlobalVar.serverHandle);
		
		if (rres != null)
			GlobalVar.SystemData.addDataObjects(rres);
        else if(api.getStatus() != 0)
        {
        	ErrorHandler errHandler = new ErrorHandler(api.getErrorString());
            SwingUtilities.invokeLater(errHandler);
        }
	}

	/**
	 * Loads topologies in four steps on the same API object: the topologies, their members, their
	 * associations with attached trunks, and their external tool names. A failed member read
	 * returns early and skips the last two steps, while a failed association read still lets the
	 * tool names load.
	 */
	protected void getTopologies()
	{	
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Topologies ...",GlobalImages.workingGif);
		PacketAPI packetApi = new PacketAPI();
		ArrayList<Packet> packets = packetApi.getAllPackets(0);
		if(packets != null)
		{
			GlobalVar.SystemData.addDataObjects(packets);
			ArrayList<PacketMember> packet_member= packetApi.getPacketMembers(0,0);
			if (packet_member != null) {
				for(PacketMember m : packet_member) {
					// Member objects are resolved from SystemData by id and type, so devices or
					// other referenced objects must already be loaded.
					m.setMemberObject(GlobalVar.SystemData.getDataObject(
							m.getMemberId(), 
							m.getMemberType()));
					GlobalVar.SystemData.getPacket(m.getPacketId()).addMember(m);
				}
			}
			else if(packetApi.getStatus() != 0)
			{
				ErrorHandler errHandler = new ErrorHandler(packetApi.getErrorString());
				SwingUtilities.invokeLater(errHandler);
				return;
			}
			
			// Associations are read only after the member step succeeded or returned nothing with
			// status 0.
			ArrayList<PacketAssociation> associations = packetApi.getAssociations(0,0);
			if (associations != null) {
				// All association-to-trunk links are read in one call and then scanned once per
				// association, so the work grows with associations times links.
				ArrayList<XSLTrunkPacketConn> trunkPacketConns = packetApi.getTrunkIdsForAllPacketConns(0);
				for(PacketAssociation m : associations) {
					GlobalVar.SystemData.getPacket(m.getPacketId()).addAssociation(m);
					ArrayList<XSLTrunk> systemTrunks = new ArrayList<XSLTrunk>();
					for( XSLTrunkPacketConn trunkPacketConn : trunkPacketConns ) {
						// Only links whose association id matches this association's object id are
						// kept; for example, links (7, trunk 2), (8, trunk 3) and (7, trunk 5)
						// give association 7 the trunks 2 and 5, as long as both are found in
						// SystemData.
						if( trunkPacketConn.getAssociationId() == m.getObjectId() ) {
							XSLTrunk t = GlobalVar.SystemData.getXSLTrunk( trunkPacketConn.getTrunkId() ); 
							if( t != null ) {
								systemTrunks.add(t);
							}
						}
					}
					// A new list is built for every association, so an association with no
					// matching links gets an empty trunk list.
					m.setTrunks( systemTrunks );
				}
			} else if(packetApi.getStatus() != 0)
			{
				ErrorHandler errHandler = new ErrorHandler(packetApi.getErrorString());
				SwingUtilities.invokeLater(errHandler);
			}
			
			ArrayList<PacketExternalTool> tools = packetApi.getPacketExternalTools(0,0);
			if (tools != null) {
				for(PacketExternalTool t : tools) {
					// Only the tool's name is stored on the topology found by getPacketId.
					GlobalVar.SystemData.getPacket(t.getPacketId()).addExternalTool(t.getExternalToolName());
				}
			} else if(packetApi.getStatus() != 0)
			{
				ErrorHandler errHandler = new ErrorHandler(packetApi.getErrorString());
				SwingUtilities.invokeLater(errHandler);
			}
			
		} else if(packetApi.getStatus() != 0)
		{
			ErrorHandler errHandler = new ErrorHandler(packetApi.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}
	}
	
	/**
	 * Loads domains and then all domain members in one call, inserting each at its stored position
	 * in the owning domain.
	 */
	protected void getDomains()
	{
		if( GlobalVar.appMain != null ) GlobalVar.appMain.statusBar2Write("Loading Domains ...",GlobalImages.workingGif);
		DomainAPI domain_api = new DomainAPI();
		ArrayList<Domain> domains = domain_api.getAllDomains(0);
		if(domains != null)
		{
			GlobalVar.SystemData.addDataObjects(domains);
			ArrayList<DomainMember> egress_member= domain_api.getMembers(0,0);
			if (egress_member != null){
				for(DomainMember m: egress_member) {
					m.setMemberObject(GlobalVar.SystemData.getDataObject(
							m.getMemberId(), 
							m.getMemberType()));
					GlobalVar.SystemData.getDomain(m.getDomainId()).addMember(m,m.getPosition());
				}
			} else if(domain_api.getStatus() != 0)
			{
				ErrorHandler errHandler = new ErrorHandler(domain_api.getErrorString());
				SwingUtilities.invokeLater(errHandler);
			}
		} else if(domain_api.getStatus() != 0)
		{
			ErrorHandler errHandler = new ErrorHandler(domain_api.getErrorString());
			SwingUtilities.invokeLater(errHandler);
		}

	}
	
	/**
	 * One renderer instance is used both to draw cells and inside the cell editor, so a node being
	 * edited is shown with the same renderer as the others.
	 */
	protected void buildDomainTree(BaseTreeNode ddnode)
	{
		DomainTreeRenderer r = new DomainTreeRenderer();
		DomainTree domainGroupTree = GlobalVar.appMain.getDomainGroupTree();
		DefaultTreeModel domainGroupModel = (DefaultTreeModel) domainGroupTree.getModel();
		domainGroupModel.setRoot(ddnode);
		ToolTipManager.sharedInstance().registerComponent(domainGroupTree);
		domainGroupTree.setCellRenderer(r);
		domainGroupTree.setCellEditor(new BaseTreeCellEditor(domainGroupTree, r));
	}
	
	/**
	 * Same steps as the domain tree: new root, tooltip registration, and a shared renderer for
	 * drawing and editing.
	 */
	protected void buildImpairmentTree(BaseTreeNode dinode)
	{
		ImpairmentTreeRenderer r = new ImpairmentTreeRenderer();
		ImpairmentTree impairmentTree = GlobalVar.appMain.getImpairmentTree();
		DefaultTreeModel impairmentModel = (DefaultTreeModel) impairmentTree.getModel();
		impairmentModel.setRoot(dinode);
		ToolTipManager.sharedInstance().registerComponent(impairmentTree);
		impairmentTree.setCellRenderer(r);
		impairmentTree.setCellEditor(new BaseTreeCellEditor(impairmentTree, r));
	}
		
	/**
	 * Same steps as the domain tree, applied to the packet definition tree.
	 */
	protected void buildPacketDefTree(BaseTreeNode dpnode)
	{
		PacketDefTreeRenderer r = new PacketDefTreeRenderer();
		PacketDefTree packetdefTree = GlobalVar.appMain.getPacketDefTree();
		DefaultTreeModel packetdefModel = (DefaultTreeModel) packetdefTree.getModel();
		packetdefModel.setRoot(dpnode);
		ToolTipManager.sharedInstance().registerComponent(packetdefTree);
		packetdefTree.setCellRenderer(r);
		packetdefTree.setCellEditor(new BaseTreeCellEditor(packetdefTree, r));
	}

	/**
	 * Runs through invokeAndWait early in Execute, before any other data in this class has been
	 * fetched.
	 */
	protected void buildDeviceTree(BaseTreeNode devnode)
	{
		DeviceTreeRenderer r = new DeviceTreeRenderer();
		DeviceTree deviceTree = GlobalVar.appMain.getDeviceTree();
		DefaultTreeModel deviceModel = (DefaultTreeModel) deviceTree.getModel();
		deviceModel.setRoot(devnode);
		ToolTipManager.sharedInstance().registerComponent(deviceTree);
		deviceTree.setCellRenderer(r);
		deviceTree.setCellEditor(new BaseTreeCellEditor(deviceTree, r));
	}
	
	/**
	 * Same steps as the domain tree, applied to the stream tree.
	 */
	protected void buildStreamTree(BaseTreeNode dsnode)
	{
		StreamTreeRenderer r = new StreamTreeRenderer();
		StreamTree streamTree = GlobalVar.appMain.getStreamTree();
		DefaultTreeModel streamModel = (DefaultTreeModel) streamTree.getModel();
		streamModel.setRoot(dsnode);
		ToolTipManager.sharedInstance().registerComponent(streamTree);
		streamTree.setCellRenderer(r);
		streamTree.setCellEditor(new BaseTreeCellEditor(streamTree, r));	
	}
	
	// Ensures this is executing on the Swing Event Dispatch Thread
	protected void ensureEventThread()
	{
		// Returns silently on the event dispatch thread and throws an unchecked RuntimeException
		// from any other thread.
		if(SwingUtilities.isEventDispatchThread())
			return;
		throw new RuntimeException("Not in Event Dispatch Thread");
	}
}
