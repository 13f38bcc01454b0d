/*
 * Shows one scanner in a fixed-size panel: its name with a lock icon, its member ports as rows of
 * a tree, a speed label and toolbar buttons to activate, deactivate, edit and view statistics. The
 * shown contents change only through setProbe, which stores the scanner and hands it to the row
 * renderer and the drag-and-drop handler, then rebuilds the tree rows from the member list.
 * Right-clicking a row or empty space builds a fresh popup menu whose actions send add, reorder or
 * remove member commands to the server through the global server handle. Menu actions and button
 * handlers all read the same probe field, so each one acts on whichever scanner was last set.
 */
package main.gui;

import ipath.cmds.ProbeActivateProbeCmd;
import ipath.cmds.ProbeAddMemberCmd;
import ipath.cmds.ProbeDeactivateProbeCmd;
import ipath.cmds.ProbeRemoveMemberCmd;
import ipath.cmds.ProbeReviseMemberCmd;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.DropMode;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JToolTip;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.Common.CustomToolTip;

import project.api.constants.PortConstants;
import project.api.constants.SecurityConstants;
import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.Probe;
import project.api.data.ProbeMember;
import project.api.data.Switch;

public class ProbePanel extends javax.swing.JPanel {
	
	/** Creates new form ProbePanel */
	public ProbePanel() {
		// initComponents must run first because every widget touched below, and the
		// probeRoot-based model, depends on the components it creates.
		initComponents();
		activateBtn.setEnabled(false);
		deactivateBtn.setEnabled(false);
		editBtn.setEnabled(false);
		statsBtn.setEnabled(false);
		portList1.setEnabled(false);
		probeName.setEnabled(false);
		// The transfer handler keeps its own scanner reference, which setProbe keeps in step with
		// the probe field.
		transferHandler = new ProbeMemberListTransferHandler();
		portList1.setTransferHandler(transferHandler);
		model = new BaseTreeModel(probeRoot, portList1);
		portList1.setModel(model);
		portList1.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		// probeRoot is read back from the model so that later removeAllChildren and add calls edit
		// the node the tree actually shows.
		probeRoot = (BaseTreeNode) portList1.getModel().getRoot();
		ptrenderer = new ProbeMemberTreeObjectRenderer();
		portList1.setCellRenderer(ptrenderer);
		portList1.setDropMode(DropMode.INSERT);
		probeSpeedLbl.setText("");
		// Setting any tooltip text registers the component with Swing's ToolTipManager; that
		// registration is what makes the overridden createToolTip of probeName get called.
		probeName.setToolTipText("dummy");
		portList1.setToolTipText("dummy");
		portList1.setSize(new Dimension(400, 153));
	}
	
	/**
	 * A null scanner disables every control and empties the tree; otherwise activate and
	 * deactivate are enabled as exact opposites of isActive, and the rows are rebuilt from
	 * getMembers in list order.
	 */
	public void setProbe(Probe p) {
		probe = p;
		ptrenderer.setProbe(p);
		portList1.getSize();
		if (probe == null) {
			probeName.setIcon(null);
			probeName.setText("Scanner:");
			activateBtn.setEnabled(false);
			deactivateBtn.setEnabled(false);
			editBtn.setEnabled(false);
			statsBtn.setEnabled(false);
			portList1.setEnabled(false);
			probeName.setEnabled(false);
			probeRoot.removeAllChildren();
			model.nodeStructureChanged(probeRoot);
			probeSpeedLbl.setText("");
			transferHandler.setProbe(null);
		} else {
			probeName.setText(probe.getName());
			if (p.isLocked())
				probeName.setIcon(GlobalImages.lock_icon);
			else
				probeName.setIcon(null);
			activateBtn.setEnabled(!p.isActive());
			deactivateBtn.setEnabled(p.isActive());
			editBtn.setEnabled(true);
			statsBtn.setEnabled(true);
			portList1.setEnabled(true);
			probeName.setEnabled(true);
			// Selected row numbers are saved before the rebuild and restored after it, so
			// selection is kept by position, not by member: if the list changed, the same row
			// numbers end up selected.
			int[] rows = portList1.getSelectionRows();
			probeRoot.removeAllChildren();
			ArrayList<ProbeMember> members = probe.getMembers();
			for (int i = 0; i < members.size(); i++) {
				probeRoot.add(new BaseTreeNode(members.get(i)));
			}
			// The nodes were changed directly rather than through the model's insert methods, so
			// the tree must be told the whole structure under the root changed or it keeps showing
			// the old rows.
			model.nodeStructureChanged(probeRoot);
			portList1.setSelectionRows(rows);
			// Runs only in the non-null branch because setProbeSpeedLabel dereferences the probe
			// field with no null check.
			setProbeSpeedLabel();
			transferHandler.setProbe(probe);
		}
	}
	
	/**
	 * Looks up each member's port in the global system data by member id and stops at the first
	 * one with the 40G Ethernet interface. Example: members on a 10G port then a 40G port give
	 * "40G Scanner"; only 10G ports give "10G Scanner"; no members give an empty label. The probe
	 * must be non-null, and each member id must resolve to a port.
	 */
	public void setProbeSpeedLabel(){
      boolean forty=false;
      ArrayList<ProbeMember> members = probe.getMembers();
      if(!members.isEmpty())
      {
         for(int i=0 ; i<members.size() ; i++)
         {
            Port port = GlobalVar.SystemData.getPort(members.get(i).getMemberId());
            if(port.getInterface()==PortConstants.I_PORT_IFC_ETH_40G_INTF){
               forty=true;
               break;
            }
         }
         if(forty){
            probeSpeedLbl.setText("40G Scanner");
         }else{
            probeSpeedLbl.setText("10G Scanner");
         }
      }else{
         probeSpeedLbl.setText("");
      }
   }
	
	public Probe getProbe() {return probe;}
	
	// When the pop-up menu on the port list is requested build the proper
	// menu based on what is selected
	private JPopupMenu buildPortMenu(BaseTree tree, final int index) {
		JPopupMenu menu = null;
		final int count = probeRoot.getChildCount();
		if (index != -1) {
			// If port selected configure menu for ports
			ArrayList<BaseObject> objs = tree.getSelected();
			final ArrayList<ProbeMember> probeMembers = new ArrayList<ProbeMember>();
			for (int i = 0; i < objs.size(); i++)
				probeMembers.add((ProbeMember) objs.get(i));
			menu = new JPopupMenu();
			// COPY
			Action Copy = new AbstractAction("Copy", GlobalImages.copyIcon16){
				@Override public void actionPerformed(ActionEvent e){
					ArrayList<BaseObject> basemems = new ArrayList<BaseObject>();
					for (int n = 0; n < probeMembers.size(); n++) {
						basemems.add(probeMembers.get(n).getMemberObject());
					}
					GlobalVar.clipboard.put(basemems);
				}
			};
			
			// PASTE ABOVE
			Action PasteAbove = new AbstractAction("Paste Above") {
				@Override public void actionPerformed(ActionEvent e) {
					ArrayList<BaseObject> ports = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT);
					ArrayList<ProbeMember> mems = new ArrayList<ProbeMember>();
					for (int i = 0; i < ports.size(); i++) {
						ProbeMember member = new ProbeMember();
						member.setProbeId(probe.getObjectId());
						member.setProbeAddress(probe.getAddress());
						member.setMemberId(ports.get(i).getObjectId());
						member.setMemberObject(ports.get(i));
						member.setPosition(index + i);
						mems.add(member);
					}
					ProbeAddMemberCmd cmd = new ProbeAddMemberCmd(GlobalVar.appMain, false, false, false);
					cmd.execute(GlobalVar.serverHandle, mems);
				}
			};
			
			// PASTE BELOW
			Action PasteBelow = new AbstractAction("Paste Below") {
				@Override public void actionPerformed(ActionEvent e) {
					ArrayList<BaseObject> ports = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT);
					ArrayList<ProbeMember> mems = new ArrayList<ProbeMember>();
					for (int i = 0; i < ports.size(); i++) {
						ProbeMember member = new ProbeMember();
						member.setProbeId(probe.getObjectId());
						member.setProbeAddress(probe.getAddress());
						member.setMemberId(ports.get(i).getObjectId());
						member.setMemberObject(ports.get(i));
						member.setPosition(index + 1 + i);
						mems.add(member);
					}
					ProbeAddMemberCmd cmd = new ProbeAddMemberCmd(GlobalVar.appMain, false, false, false);
					cmd.execute(GlobalVar.serverHandle, mems);
				}
			};
			
			// MOVE UP
			Action MoveUp = new AbstractAction("Move Up", GlobalImages.upArrowIcon16){
				@Override public void actionPerformed(ActionEvent e){
						Port port = (Port) probeMembers.get(0).getMemberObject();
						ProbeMember member = new ProbeMember();
						member.setObjectId(probeMembers.get(0).getObjectId());
						member.setProbeId(probe.getObjectId());
						member.setProbeAddress(probe.getAddress());
						member.setMemberId(port.getObjectId());
						member.setMemberObject(port);
						member.setPosition(index - 1);
						ProbeReviseMemberCmd cmd = new ProbeReviseMemberCmd(GlobalVar.appMain, false, false, false);
						cmd.execute(GlobalVar.serverHandle, member);
					}
			};
			
			// MOVE DOWN
			Action MoveDown = new AbstractAction("Move Down", GlobalImages.downArrowIcon16){
				@Override public void actionPerformed(ActionEvent e){
					Port port = (Port) probeMembers.get(0).getMemberObject();
					ProbeMember member = new ProbeMember();
					member.setObjectId(probeMembers.get(0).getObjectId());
					member.setProbeId(probe.getObjectId());
					member.setProbeAddress(probe.getAddress());
					member.setMemberId(port.getObjectId());
					member.setMemberObject(port);
					member.setPosition(index + 1);
					ProbeReviseMemberCmd cmd = new ProbeReviseMemberCmd(GlobalVar.appMain, false, false, false);
					cmd.execute(GlobalVar.serverHandle, member);
				}
			};
			
			// REMOVE
			Action Remove = new AbstractAction("Remove", GlobalImages.removeIcon16){
				@Override public void actionPerformed(ActionEvent e){
					Collections.reverse(probeMembers);
					ProbeRemoveMemberCmd cmd = new ProbeRemoveMemberCmd(GlobalVar.appMain, false, false, false);
					cmd.execute(GlobalVar.serverHandle, probeMembers);
				}
			};
			
			// STATISTICS
			Action Stats = new AbstractAction("Historical Statistics", GlobalImages.dashboardIcon16) {
				@Override public void actionPerformed(ActionEvent e) {
					int tabIndex;
					if (GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Statistics"))) GlobalVar.StatsPnl.grabFocus();
					else {
						tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Statistics");
						if (tabIndex == -1) {
							GlobalVar.StatsPnl = new StatsPanel();
							GlobalVar.appMain.GPATabbedPane.addTab("Statistics", GlobalVar.StatsPnl);
							GlobalVar.appMain.GPATabbedPane.setSelectedComponent(GlobalVar.StatsPnl);
							GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.dashboardIcon16);
							GlobalVar.StatsPnl.selectTab(2);
						} else {
							GlobalVar.appMain.GPATabbedPane.setSelectedComponent(GlobalVar.StatsPnl);							
							GlobalVar.StatsPnl.selectTab(2);
						}
					}	

					ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
					for(int x=0; x<probeMembers.size(); x++){
						ports.add(GlobalVar.SystemData.getPort(probeMembers.get(x).getMemberId()));
					}


					GlobalVar.portHistoricalStatsPanel.history_table.add(ports, 0);
				}
			};
			
			// Only the port names of the selected members are passed to the report query dialog.
			Action StatsReport = new AbstractAction("Statistics Report", GlobalImages.dashboardIcon16) {
				@Override public void actionPerformed(ActionEvent e) {
				
					ArrayList<String> portNames = new ArrayList<String>();
					for(int x=0; x<probeMembers.size(); x++){
						portNames.add(probeMembers.get(x).getMemberObject().getName());
					}
					

					new StatsReportQueryDlg(portNames);

				}
			};
		
			// PROPERTIES
			Action Properties = new AbstractAction("Properties...", GlobalImages.propertiesIcon16){
				@Override public void actionPerformed(ActionEvent e){
					Port[] ports;
					Port selPort;
					int selectedPortIndex = 0;
					
					ports = new Port[probeMembers.size()];
					selPort = (Port) ((ProbeMember) ((BaseTreeNode) probeRoot.getChildAt(index)).getUserObject()).getMemberObject();
					for (int i = 0; i < probeMembers.size(); i++) {
						ports[i] = (Port) probeMembers.get(i).getMemberObject();
						if (selPort.equals((Object) ports[i])) selectedPortIndex = i;
					}
					new PortPropDialog(ports, selectedPortIndex);
				}
			};
			
			menu.add(Copy);
			menu.add(PasteAbove);
			menu.add(PasteBelow);
			// Both paste items are disabled when the clipboard holds no ports, the user lacks the
			// add-member permission, or the scanner is active or locked.
			if (!GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PORT) || !GlobalVar.userSecurity.checkProbeSecurityBit(SecurityConstants.I_SECURITY_PROBE_ADD_MEMBER) || probe.isActive() || probe.isLocked()) {
				PasteAbove.setEnabled(false);
				PasteBelow.setEnabled(false);
			}
			menu.addSeparator();
			menu.add(MoveUp);
			menu.add(MoveDown);
			// Moving needs the move permission, an inactive and unlocked scanner and exactly one
			// selected member. Up is also blocked on row 0, and down on the last row. Example:
			// with count 5, clicking row 4 disables Move Down.
			if (!GlobalVar.userSecurity.checkProbeSecurityBit(SecurityConstants.I_SECURITY_PROBE_MOVE_MEMBER) || probe.isActive() || probe.isLocked() || probeMembers.size() != 1 || index == 0) MoveUp.setEnabled(false);
			if (!GlobalVar.userSecurity.checkProbeSecurityBit(SecurityConstants.I_SECURITY_PROBE_MOVE_MEMBER) || probe.isActive() || probe.isLocked() || probeMembers.size() != 1 || index == count - 1) MoveDown.setEnabled(false);
			menu.addSeparator();
			menu.add(Remove);
			if (!GlobalVar.userSecurity.checkProbeSecurityBit(SecurityConstants.I_SECURITY_PROBE_REMOVE_MEMBER)|| probe.isActive() || probe.isLocked()) Remove.setEnabled(false);
			menu.addSeparator();
			menu.add(Stats);
			menu.add(StatsReport);
			menu.addSeparator();
			// The goto action targets the first selected member's port; its last flag is true only
			// for a single selection.
			menu.add(GuiActions.getGotoAction((Port) probeMembers.get(0).getMemberObject(), true, true, false, probeMembers.size() == 1));
			menu.add(Properties);
		} else {
			// If port list space was clicked, offer to paste for blank space
			menu = new JPopupMenu();
			Action Paste = new AbstractAction("Paste") {
				@Override public void actionPerformed(ActionEvent e) {
					ArrayList<BaseObject> ports = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT);
					ArrayList<ProbeMember> mems = new ArrayList<ProbeMember>();
					for (int i = 0; i < ports.size(); i++) {
						ProbeMember member = new ProbeMember();
						member.setProbeId(probe.getObjectId());
						member.setProbeAddress(probe.getAddress());
						member.setMemberId(ports.get(i).getObjectId());
						member.setPosition(count + i);
						mems.add(member);
					}
					ProbeAddMemberCmd cmd = new ProbeAddMemberCmd(GlobalVar.appMain, false, false, false);
					cmd.execute(GlobalVar.serverHandle, mems);
				}
			};
			
			menu.add(Paste);
			// Here the lock test reads the lock info's on flag rather than isLocked.
			if (!GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PORT) || !GlobalVar.userSecurity.checkProbeSecurityBit(SecurityConstants.I_SECURITY_PROBE_ADD_MEMBER) || probe.isActive() || probe.getLockInfo().getLockOn())
				Paste.setEnabled(false);
		}
		return menu;
	}
	
	/**
	 * Builds the widgets and layout. The name label builds its tooltip from the current scanner
	 * (or null when none is set), and the tree subclass turns right-clicks on rows or empty space
	 * into popup menus from buildPortMenu.
	 */
	private void initComponents() {
		jPanel2 = new JPanel();
		probeName = new JLabel() {
			@Override public JToolTip createToolTip() {
				if (probe != null) return new CustomToolTip(probe);
				else return new CustomToolTip(null);
			}
		};
		jToolBar1 = new JToolBar();
		activateBtn = new JButton();
		deactivateBtn = new JButton();
		editBtn = new JButton();
		statsBtn = new JButton();
		jPanel1 = new JPanel();
		probeSpeedLbl = new JLabel();
		jScrollPane2 = new JScrollPane();
		portList1 = new BaseTree() {
			@Override public void nodeClicked(MouseEvent e, BaseTreeNode node) {
				try {
					// getIndex gives the node's position under probeRoot, or -1 if it is not a
					// direct child. Exceptions from building or showing the menu are printed and
					// swallowed so they do not escape the mouse handler.
					JPopupMenu menu = buildPortMenu(portList1, probeRoot.getIndex(node));
					if (menu != null) menu.show(e.getComponent(), e.getX(), e.getY());
				} catch (Exception ex) {System.out.println(ex.getMessage());}
			}
			
			@Override public void openSpaceClicked(MouseEvent e) {
				JPopupMenu menu = buildPortMenu(portList1, -1);
				if (menu != null) menu.show(e.getComponent(), e.getX(), e.getY());
			}
		};
		
		// Minimum, maximum and preferred sizes are all 400 by 153, so layouts keep the panel at
		// that size.
		setMaximumSize(new Dimension(400, 153));
		setMinimumSize(new Dimension(400, 153));
		setPreferredSize(new Dimension(400, 153));
		setLayout(new BorderLayout());
		
		probeName.setText("Scanner:  ");
		probeName.setToolTipText("dummyx");
		
		jToolBar1.setBorder(null);
		jToolBar1.setFloatable(false);
		jToolBar1.setRollover(true);
		
		activateBtn.setIcon(new ImageIcon(getClass().getResource("/main/Images/activate_icon.png")));
		activateBtn.setToolTipText("Activate Scanner");
		activateBtn.setBorderPainted(false);
		activateBtn.setFocusable(false);
		activateBtn.setHorizontalTextPosition(SwingConstants.CENTER);
		activateBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
		activateBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				activateBtnActionPerformed(evt);
			}
		});
		jToolBar1.add(activateBtn);
		
		deactivateBtn.setIcon(new ImageIcon(getClass().getResource("/main/Images/deactivate_icon.png")));
		deactivateBtn.setToolTipText("Deactivate Scanner");
		deactivateBtn.setBorderPainted(false);
		deactivateBtn.setFocusable(false);
		deactivateBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				deactivateBtnActionPerformed(evt);
			}
		});
		jToolBar1.add(deactivateBtn);
		
		editBtn.setIcon(new ImageIcon(getClass().getResource("/main/Images/Edit16.png")));
		editBtn.setToolTipText("Edit Scanner");
		editBtn.setBorderPainted(false);
		editBtn.setFocusable(false);
		editBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				editBtnActionPerformed(evt);
			}
		});
		jToolBar1.add(editBtn);
		
		statsBtn.setIcon(new ImageIcon(getClass().getResource("/main/Images/Dashboard16.png")));
		statsBtn.setToolTipText("Statistics");
		statsBtn.setBorderPainted(false);
		statsBtn.setFocusable(false);
		statsBtn.setHorizontalTextPosition(SwingConstants.CENTER);
		statsBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
		statsBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				statsBtnActionPerformed(evt);
			}
		});
		jToolBar1.add(statsBtn);
		
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// The name label stretches from 304 pixels up to any width, and the toolbar keeps its
		// preferred width at the right.
		jPanel2Layout.setHorizontalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup()
					.addComponent(probeName, GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		jPanel2Layout.setVerticalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(probeName, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
				.addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		);
		add(jPanel2, BorderLayout.NORTH);
		
		jPanel1.setPreferredSize(new Dimension(479, 18));
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

		// The constructor clears this text and setProbeSpeedLabel sets it later, so it shows only
		// before the constructor finishes.
		probeSpeedLbl.setText("40G Scanner");
		jPanel1.add(probeSpeedLbl);

		add(jPanel1, BorderLayout.SOUTH);
		
		// With no horizontal scroll bar, rows wider than the viewport are cut off instead of
		// scrolling.
		jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		portList1.setMinimumSize(new Dimension(53, 48));
		portList1.setRootVisible(false);
		jScrollPane2.setViewportView(portList1);
		add(jScrollPane2, BorderLayout.CENTER);
	}

	/**
	 * The button is enabled only while a scanner is set, so probe is non-null here in normal use.
	 */
	private void editBtnActionPerformed(ActionEvent evt) {
		new ProbePropDialog(probe);
	}

	/**
	 * Refuses activation, with an error dialog, when the scanner's switch reports model value 7
	 * and has SFM Pro External Fabric Mode on. Otherwise it starts the wait cursor and sends the
	 * activate command; nothing in this method resets the cursor.
	 */
	private void activateBtnActionPerformed(ActionEvent evt) {
		Switch swi = GlobalVar.SystemData.getSwitch(probe.getSwitchHandle());
		if (swi.getModel()==7 && swi.isSfmProExternalFabricMode()){
			String error = "Cannot activate a port scanner when SFM Pro External Fabric Mode is enable!";
			JOptionPane.showMessageDialog(GlobalVar.appMain, error,	"ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		CursorControl.startWaitCursor(GlobalVar.appMain);
		ProbeActivateProbeCmd cmd = new ProbeActivateProbeCmd(GlobalVar.appMain,false, true, false);
		cmd.execute(GlobalVar.serverHandle, probe);
	}

	/**
	 * Only an explicit Yes proceeds; No or closing the dialog leaves the scanner unchanged.
	 */
	private void deactivateBtnActionPerformed(ActionEvent evt) {
		int prompt = JOptionPane.showConfirmDialog(GlobalVar.appMain,"Are you sure you want to Deactivate this scanner?", "QUESTION",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (prompt == JOptionPane.YES_OPTION) {
			CursorControl.startWaitCursor(GlobalVar.appMain);
			ProbeDeactivateProbeCmd cmd = new ProbeDeactivateProbeCmd(GlobalVar.appMain,false, true, false);
			cmd.execute(GlobalVar.serverHandle, probe);
		}
	}
	
	/**
	 * The statistics dialog receives this panel and can record the user's choice here: 1 means
	 * realtime, any other nonzero value means historical.
	 */
	public void setStatsType(int val) {statsType = val;}

	/**
	 * statsType is reset to 0 before the dialog opens, so 0 afterwards means nothing was chosen.
	 * Checking right after setVisible relies on setVisible blocking until the dialog closes, as it
	 * does for a modal dialog.
	 */
	private void statsBtnActionPerformed(ActionEvent evt) {
		statsType = 0;
		ProbeStatsDlg dlg = new ProbeStatsDlg(this);
		dlg.setVisible(true);
		if (statsType != 0) {
			// Realtime statistics need an active scanner; an inactive one only gets an error
			// dialog.
			if (statsType == 1) { // Realtime
				if (probe.isActive()) {
					ArrayList<Probe> probes = new ArrayList<Probe>();
					probes.add(probe);
					new ProbeRealtimeStatDialog(GlobalVar.appMain, true, probes, this);
				} else {
					String error = "Scanner is not Active!";
					JOptionPane.showMessageDialog(GlobalVar.appMain, error,	"ERROR", JOptionPane.ERROR_MESSAGE);
				}
			} else { // Historical
				int tabIndex;
				if (GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Statistics"))) GlobalVar.StatsPnl.grabFocus();
				else {
					tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Statistics");
					if (tabIndex == -1) {
						GlobalVar.StatsPnl = new StatsPanel();
						GlobalVar.appMain.GPATabbedPane.addTab("Statistics", GlobalVar.StatsPnl);
						GlobalVar.appMain.GPATabbedPane.setSelectedComponent(GlobalVar.StatsPnl);
						GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.dashboardIcon16);
						GlobalVar.StatsPnl.selectTab(2);
					} else {
						GlobalVar.appMain.GPATabbedPane.setSelectedComponent(GlobalVar.StatsPnl);
						GlobalVar.StatsPnl.selectTab(2);
					}					
				}
				
				// Historical mode adds all of the scanner's member ports, not just the selected
				// rows, looked up again from system data by member id.
				ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
				ArrayList<ProbeMember> members = probe.getMembers();
				for(int x=0; x<members.size(); x++){
					ports.add(GlobalVar.SystemData.getPort(members.get(x).getMemberId()));
				}
				GlobalVar.portHistoricalStatsPanel.history_table.add(ports, 0);
			}
		}
	}
	
	/**
	 * Returns a list holding the scanner only while it is active, otherwise an empty list. It
	 * needs a non-null probe.
	 */
	public ArrayList<Probe> getProbes() {
		ArrayList<Probe> probes = new ArrayList<Probe>();
		if (probe.isActive()) probes.add(probe);
		return probes;
	}
	
	/**
	 * Null until setProbe gets a scanner, and set back to null by setProbe(null).
	 */
	private Probe probe = null;
	private ProbeMemberListTransferHandler transferHandler = null;
	private ProbeMemberTreeObjectRenderer ptrenderer = null;
	/**
	 * Written by setStatsType while the statistics dialog is open and read in
	 * statsBtnActionPerformed once it closes.
	 */
	private int statsType = 0;	
	/**
	 * The root is hidden, so only its children, one per member, show as rows.
	 */
	private BaseTreeNode probeRoot = new BaseTreeNode("scanners");
	private DefaultTreeModel model = null;
	private JButton activateBtn;
	private JButton deactivateBtn;
	private JButton editBtn;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane2;
	private JToolBar jToolBar1;
	private BaseTree portList1;
	private JLabel probeName;
	private JLabel probeSpeedLbl;
	private JButton statsBtn;
}
