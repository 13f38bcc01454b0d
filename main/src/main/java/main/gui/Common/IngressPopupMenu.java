/*
 * Builds the right-click menu for one or more source groups (Ingress objects). The header holds
 * copy, paste, delete and rename, the body adds nothing, and the footer holds statistics, go-to
 * and properties. Permissions are read in setUp, and header and footer entries are added only when
 * the selection list is non-empty.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.PacketManager.PacketActions;

import project.api.data.BaseObject;

public class IngressPopupMenu extends BasePopupMenu
{
	/************************************************************************************************************
	* Constructor
	************************************************************************************************************/
	public IngressPopupMenu(Object src, BaseObject object)
	{
		source = src;
		target = object;
		buildPopupMenu();
	}

	/************************************************************************************************************
	* Constructor
	************************************************************************************************************/
	public IngressPopupMenu(Object src, ArrayList<BaseObject> list, BaseObject focus)
	{
		source = src;
		selected.addAll(list);
		target = focus;
		buildPopupMenu();
	}

	/************************************************************************************************************
	* Init
	************************************************************************************************************/
	@Override
	public boolean setUp()
	{
		// The single-selection requirement is folded into canRevise here, so the rename action
		// below uses the flag as is.
		canRevise = GlobalVar.userSecurity.checkGroupSecurityBit(2) && !isMultiselect;
		// Delete here uses group security bit 4, while the member menu uses bit 16.
		canDelete = GlobalVar.userSecurity.checkGroupSecurityBit(4);
		
		for (int i = 0; i < selected.size(); i++)
		{
			// Any secure group in the selection clears inDomain.
			if (selected.get(i).isSecure())
				inDomain = false;
		}

		return true;
	}

	/************************************************************************************************************
	* Build Header
	************************************************************************************************************/
	@Override
	public void buildPopupHeader()
	{
		if (!selected.isEmpty())
		{
			header.add(GuiActions.getCopyAction(new ArrayList<BaseObject>(selected)));
			// Paste is enabled only when the clipboard's canPasteToIngress check returns true.
			header.add(GuiActions.getPasteAction(new ArrayList<BaseObject>(selected), GlobalVar.clipboard.canPasteToIngress()));
			header.add(new JSeparator());
			header.add(GuiActions.getDeleteAction(source, new ArrayList<BaseObject>(selected), canDelete, "Delete"));

			if (source instanceof JTree)
				header.add(GuiActions.getRenameAction((JTree) source, canRevise));

			header.add(new JSeparator());
		}
	}

	/************************************************************************************************************
	* Build Body
	************************************************************************************************************/
	@Override
	public void buildPopupBody()
	{
	}

	/************************************************************************************************************
	* Build Footer
	************************************************************************************************************/
	@Override
	public void buildPopupFooter()
	{
		if (!selected.isEmpty())
		{
			// Each statistics action gets its own fresh copy of the selection.
			footer.add(PacketActions.getStartStatisticsAction(new ArrayList<BaseObject>(selected), true));
			footer.add(PacketActions.getStopStatisticsAction(new ArrayList<BaseObject>(selected), true));
			footer.add(new JSeparator());
			// Go to and properties act on the first selected group and are enabled only for a
			// single selection.
			footer.add(GuiActions.getGotoAction(selected.get(0), false, true, false, !isMultiselect));
			footer.add(GuiActions.getPropertiesAction(selected.get(0), !isMultiselect, true));
		}
	}
}
