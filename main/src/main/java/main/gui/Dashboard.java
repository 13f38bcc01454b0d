package main.gui;

import ipath.cmds.StatisticsActivateStatisticsCmd;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.PacketManager.DashboardRealTimeTable;
import main.gui.PacketManager.DashboardUtilizationTable;

import project.api.data.BaseObject;
import project.api.data.Heading;
import project.api.data.Port;
import project.api.data.Statistics;
import project.api.data.Subport;

/**
 * Panel for either real-time or historical port statistics, fixed by the constructor flag. Only
 * the matching table is built and the other table field stays null, so every method that touches a
 * table must be called for the panel's own mode.
 */
public class Dashboard extends FloatablePanel
{
	private static final long serialVersionUID = 2106746763664760745L;
	protected final static int sourceRow = -1;
	public DashboardRealTimeTable real_table;				// Table for the selected ports
	public DashboardUtilizationTable history_table;				// Table for the selected ports
	public DisplayStatsPanel stats_panel;					// Container for the table
	JScrollPane table_pane;
	ArrayList<Statistics> statistics = new ArrayList<Statistics>();
	JLabel tableLabel = null;
	boolean realStats = false;
	
	/*******************************************************************************
	 * FUNC :	Dashboard::Dashboard
	 * DESC :	Dashboard constructor
	 * PARAM :	boolean real - true for real time statistics, false for historical
	 ******************************************************************************/
	public Dashboard(boolean real)
	{
		// This flag decides for the panel's whole lifetime which table exists; TabClosing and the
		// popup's Filters action branch on it.
		realStats = real;
		Dimension dim = new Dimension();
		dim.height = 200;
		dim.width = getWidth();
		setLayout(new BorderLayout());

		if(realStats)
		{
			// Build the real time table
			real_table = new DashboardRealTimeTable();
			real_table.getTableSelectionModel().setTable(real_table);
			real_table.setFillsViewportHeight(true);

		    // Put the table inside a container
			stats_panel = new DisplayStatsPanel(real_table, real_table.getMyChart(), null);
			
			// Registers this panel globally so other code can reach it; TabClosing clears the
			// reference again.
			GlobalVar.portRealtimeStatsPanel = this;

			// Seed the table with subports already in the statistics queue; queued objects of any
			// other type are skipped.
			ArrayList<BaseObject> sps = GlobalVar.SystemData.getStatisticsQueue();
			real_table.getTableSelectionModel().setTable(real_table);
			real_table.getTableSelectionModel().setRowSelectionOnly(true);
			
			for(int i=0;i<sps.size();i++)
			{
				if(sps.get(i) instanceof Subport)
				{
					real_table.add((Subport) sps.get(i));
				}
			}
			
		}
		else
		{
			// Build the historical table
			history_table = new DashboardUtilizationTable();
			history_table.getTableSelectionModel().setTable(history_table);
			history_table.setFillsViewportHeight(true);

		    // Put the table inside a container
			stats_panel = new DisplayStatsPanel(history_table, history_table.getMyChart(), null);

			history_table.getTableSelectionModel().setTable(history_table);
			history_table.getTableSelectionModel().setRowSelectionOnly(true);
			
			// Only the historical table is given a back-reference to its container panel.
			history_table.SetParentDisplayStatsPanel(stats_panel);
			
			// Global registration for historical mode, cleared again in TabClosing.
			GlobalVar.portHistoricalStatsPanel = this;
		}
		
        add(stats_panel, BorderLayout.CENTER);
        
        setMinimumSize(new Dimension(20, 30));
        

        setUI(true, (real ? "Port Real Time Statistics" : "Port Historical Statistics"), null, false);
	}
	
	/**
	 * Shuts down the stats panel and clears the global reference for this mode before removing all
	 * children. Real-time mode also stores the table preferences. Always returns true.
	 */
	public boolean TabClosing()
	{
		if(realStats)
		{
			stats_panel.shutdown();
			GlobalVar.portRealtimeStatsPanel = null;
			real_table.storePrefs();
		}
		else
		{
			stats_panel.shutdown();
			GlobalVar.portHistoricalStatsPanel = null;
		}

		removeAll();

			
		return(true);
	}
	/*******************************************************************************
	 * FUNC :	Dashboard::update
	 * DESC :	Update the table
	 * PARAM :	None
	 ******************************************************************************/
	public void update()
	{
		stats_panel.update();
	}
	
	/**
	 * Only a true flag acts, resorting the real-time table; false does nothing.
	 */
	public void resortTable(boolean bStatsTbl)
	{
		if(bStatsTbl)
		{
			real_table.resort();
		}
	}
	
	/*******************************************************************************
	 * FUNC :	Dashboard::remove
	 * DESC :	Remove a port from the statistics panel
	 * PARAM :	Port port
	 ******************************************************************************/
	public void remove(Port port)
	{
		stats_panel.remove(port);
	}
	
	/****************************************************************************************
	 *   FUNC: Dashboard::add
	 *   DESC:	add a subport to the dashboard table
	 *   PARAM:objects Subports	
	 **************************************************************************************/
	public void add(ArrayList<BaseObject> objects)
	{
		// Adds only objects that are still in the statistics queue and are Subports; everything
		// else is ignored. It writes to real_table, so it needs a real-time panel.
		for(int i=0;i<objects.size();i++)
		{
			if(GlobalVar.SystemData.isInStatisticsQueue(objects.get(i)))
			{
				if(objects.get(i) instanceof Subport)
				{
					real_table.add((Subport) objects.get(i));
				}
			}
		}
	}

	/*******************************************************************************
	 * FUNC :	Dashboard::getPopup
	 * DESC :	getPopup override
	 * PARAM :	None
	 ******************************************************************************/
	public JPopupMenu getPopup()
	{
		JPopupMenu TabPopup = new JPopupMenu();
		Action settingMenuItem  = new AbstractAction("Filters", GlobalImages.filterIcon16)
		{ 
			public void actionPerformed(ActionEvent e){
				if(realStats)
					new RealTimeStatsPropDialog(real_table);
				else
					new HistoricalStatsPropDialog(history_table);
				}
			};
		Action tearoutMenuItem = new AbstractAction("Float", GlobalImages.tearout) 
		{
		  public void actionPerformed(ActionEvent e) 
		  {
			  Tearout();
		  }
		};


		TabPopup.add(settingMenuItem);
		if(isTearoutEnabled())
			TabPopup.add(tearoutMenuItem);
		
		return(TabPopup);
	}
	

	/*******************************************************************************
	 * FUNC :	Dashboard::reviseMember
	 * DESC :	Revise
	 * PARAM :	boolean bStatsTbl, Object member, int statsMask
	 ******************************************************************************/
	public void reviseMember(boolean bStatsTbl, Object member, int statsMask)
	{
		// A false flag does not revise anything; it only shows an error dialog.
		if(bStatsTbl)
		{
			real_table.reviseRow(member,statsMask);
			real_table.repaint();
		}else
		{
			JOptionPane.showMessageDialog(null, "Trying to revise member of historical stats", "ERROR",JOptionPane.ERROR_MESSAGE);
		}
	}
	// Updates Utilization table Value
	public void RefreshCalculations(Subport s, boolean bStatsTbl)
	{
		// Only the historical table is recalculated; a true flag does nothing.
		if(!bStatsTbl)
		{
			history_table.UpdateTable(s);
		}
			
	}
	
	public void deleteMember(boolean bStatsTbl, Subport member)
	{
		if(bStatsTbl)
		{
			// A real-time row is removed only once its subport has left the statistics queue, so a
			// subport that is still queued keeps its row. Historical rows are always removed.
			if(!GlobalVar.SystemData.isInStatisticsQueue(member))
			{
				real_table.remove(member);
				real_table.clearSelection();
				real_table.repaint();
			}
		}else
		{
			history_table.remove(member);
			history_table.clearSelection();
			history_table.repaint();
		}
	}


	
	/*******************************************************************************
	 * FUNC :	Dashboard::buildTable
	 * DESC :	Activate statistics for packet connected ports and subports and add them to the table
	 * PARAM :	boolean bStatsTbl, boolean ignore
	 ******************************************************************************/
	public void buildTable(boolean bStatsTbl, boolean ignore)
	{
		/*
		 * Get a port list of all available ports in the system
		 */
		
		ArrayList<Subport> row = new ArrayList<Subport>();
		Heading heading[];
		StatisticsActivateStatisticsCmd cmd;
		
			ArrayList<Port> ports = GlobalVar.SystemData.getAllPorts();

			// If there is no port list, no port activation command is sent and no port rows are
			// added; subports are still handled below.
			if (ports != null)
			{
	
				// Activate statistics for ports
	
				ArrayList<Heading> vHdg = new ArrayList<Heading>();
	
				for (int j = 0; j < ports.size(); j++)
					if(ports.get(j).isPacketConnected())
					{
						// Each packet-connected port contributes two rows and two headings, for
						// subport 0 and subport 1, so both subports must exist for every such
						// port.
						row.add(ports.get(j).getSubport(0));
						row.add(ports.get(j).getSubport(1));
						Heading curheading = new Heading();
						curheading.setSourceId(ports.get(j).getSubport(0).getObjectId());
						curheading.setSourceType(51);
						vHdg.add(curheading);
						curheading = new Heading();
						curheading.setSourceId(ports.get(j).getSubport(1).getObjectId());
						curheading.setSourceType(51);
						vHdg.add(curheading);
					}
	
				// The list is copied into an array for Execute. With no qualifying port the array
				// is empty and the command still runs.
				heading = new Heading[vHdg.size()];
	
				for (int l = 0; l < heading.length; l++)
				{
					heading[l] = vHdg.get(l);
				}
	
				// Execute the command
	
				cmd = new StatisticsActivateStatisticsCmd(GlobalVar.appMain, false, false);
				// Activation goes out as two commands, one batch for port subports and one for
				// packet-connected subports.
				cmd.Execute(GlobalVar.serverHandle, heading);
	
			}

	
			// Acquire the list of Subports from the system
	
			ArrayList<Subport> subports = GlobalVar.SystemData.getAllSubports();
	
			// Add the subport to the list
	
			if (subports != null)
			{
				// Activate statistics for subports
	
				ArrayList<Heading> vHdg = new ArrayList<Heading>();
	
				for (int j = 0; j < subports.size(); j++)
					if(subports.get(j).isPacketConnected())
					{
						row.add(subports.get(j));
						Heading curheading = new Heading();
						curheading.setSourceId(subports.get(j).getObjectId());
						curheading.setSourceType(51);
						vHdg.add(curheading);
	
					}
	
				heading = new Heading[vHdg.size()];
	
				for (int l = 0; l < heading.length; l++)
				{
					heading[l] = vHdg.get(l);
				}
	
				// Execute the command
	
				cmd = new StatisticsActivateStatisticsCmd(GlobalVar.appMain, false, false);
				cmd.Execute(GlobalVar.serverHandle, heading);
			}
		
		/*
		 * Add each element of the active list to the table
		 */

		if (row != null)
		{
			for (int i = 0; i < row.size(); i++)
			{
				// Rows keep collection order: port subports first, then subports. The flag must
				// match the panel's mode, because the other table is null.
				if(bStatsTbl)
					real_table.addRow(row.get(i),ignore,0);
				else
					history_table.addRow(row.get(i),ignore,0);
			}
		}

		repaint();
	}
	
	public DashboardRealTimeTable getStatsTable()
	{
		return real_table;
	}
	
	public DashboardUtilizationTable getUtilTable()
	{
		return history_table;
	}
}
