package main.gui;

import ipath.cmds.GroupAddGroupCmd;
import ipath.cmds.GroupReviseGroupCmd;

import java.util.ArrayList;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.SecurityConstants;
import project.api.data.Group;

/**
 * 
 * Props Dialog to deal with Connection Groups
 *
 */
public class GroupPropDialog extends PropertiesDialog {

	/**
	 * Groups Dialog Constructor - for a single Group
	 * 
	 * @param dGroup    Group - group whose properties will be shown
	 *        showName   boolean - show the name or not?
	 */
	
	public GroupPropDialog(Group dGroup, boolean bShowName) {
		// An object id of 0 marks a group not yet on the server, so OK adds it instead of revising
		// it. reviseIt is true otherwise.
		if (dGroup.getObjectId() == 0) {
			reviseIt = false;
		}
		Group[] groups = new Group[1];
		groups[0] = dGroup;
		showName = bShowName;
		init(groups, 0);
	}

	/**
	 * 
	 * Groups Dialog Constructor
	 * 
	 * @param dGroup  Group[] - group whose properties will be shown
	 *        focusIndex int - if multiple groups, index to current focused group
	 *        showName boolean - show the group name?
	 */
	
	public GroupPropDialog(Group[] dGroup, int focusIndex, boolean bShowName) {
		showName = bShowName;
		init(dGroup, focusIndex);
	}

	/**
	 * 
	 * Initialization for Component
	 * 
	 * @param dGroup    Group[] - group/group array
	 *        focusIndex int - index to focused group
	 */
	
	private void init(Group[] dGroup, int focusIndex) {
		boolean multiRevise = false;
		fIndex = focusIndex;

		// The panels edit these Group objects, built from the caller's array, and onOk sends
		// the focused group from here.
		group = new Group[dGroup.length]; // create the group array
		setPermissions(GlobalVar.userSecurity
				.checkGroupSecurityBit(SecurityConstants.I_SECURITY_GROUP_REVISE)); // get Group
											// security

		for (int i = 0; i < dGroup.length; i++) {
			group[i] = new Group(dGroup[i]);	// copy the groups to actually modified
		}

		if (group.length > 1)					// if more than one group
			multiRevise = true;				
		// Both panels show only group[fIndex], so focusIndex must be a valid index into dGroup.
		genPanel = new GroupPropGeneralPanel(this, group[fIndex], multiRevise,
				m_canRevise, showName); 	 			// General panel
		addProperty("General", "", GlobalImages.settingsIcon24, genPanel);

		memPanel = new GroupPropMemberPanel(group[fIndex]); 					// Member panel
		addProperty("Members", "", GlobalImages.portIcon24, memPanel);
		String s = "";
		if (!m_canRevise) {
			s = " (Read Only)";
		}
		setTitle("Connection Group Properties" + s);
		setSize(700, 600);
		// Shown only after both panels and the title are in place.
		setVisible(true);
	}

	/**
	 * 
	 * Handle using hitting Ok from Properties sheet
	 * 
	 */
	
	@Override
	public void onOk() {
		// When updateData returns false, no add or revise command is sent.
		if (genPanel.updateData()) {
			CursorControl.startWaitCursor(this);

			if (reviseIt) {
				// Modify the group or multiple groups on server side
				GroupReviseGroupCmd cmd = new GroupReviseGroupCmd(this, false,
						true, false);
				// Only the focused group is passed, even when several groups were given.
				cmd.execute(GlobalVar.serverHandle, group[fIndex]);
			} else {
				// add a new group on server side
				GroupAddGroupCmd grp_cmd = new GroupAddGroupCmd(
						this, false, true, false);
				grp_cmd.execute(GlobalVar.serverHandle, group[0]);	// new group
				// Only the add path sets nGrps.
				nGrps = grp_cmd.getReturnedObjects();
			}

		}
		userSelectedOk = true;
	}

	/**
	 * 
	 * User hit cancel
	 * 
	 */
	
	@Override
	public void onCancel() {
		userSelectedOk = false;
		dispose();
	}

	/**
	 * Returns null unless OK added a new group.
	 */
	public ArrayList<Group> getReturnedObjects() {
		return nGrps;
	}
	
	/**
	 * User hit OK or not? True indicates selection should not be undone
	 * 
	 * @return true or false
	 */
	
	public boolean userHitOk() {
		return (userSelectedOk);
	}

	private boolean userSelectedOk = false;
	private Group[] group = null;
	private int fIndex = 0;
	private GroupPropGeneralPanel genPanel = null;
	private GroupPropMemberPanel memPanel = null;
	private boolean showName = false;
	private boolean reviseIt = true;
	private ArrayList<Group> nGrps = null;
}
