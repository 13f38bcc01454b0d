/*
 * Builds the right-click menu for packet definitions, with permissions taken from impairment
 * security bits rather than group bits. The header offers copy, delete and, for a tree source,
 * rename. The body adds nothing, and the footer offers go-to and properties for the focused
 * object. Entries are added only when the selection list is non-empty.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;

import project.api.data.BaseObject;

public class PacketDefPopupMenu extends BasePopupMenu
{
	/************************************************************************************************************
	* Constructor
	************************************************************************************************************/
	public PacketDefPopupMenu(Object src, BaseObject object)
	{
		source = src;
		target = object;
		buildPopupMenu();
	}

	/************************************************************************************************************
	* Constructor
	************************************************************************************************************/
	public PacketDefPopupMenu(Object src, ArrayList<BaseObject> list, BaseObject focus)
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
		// Delete and revise each come from their own impairment security bit.
		canDelete  = GlobalVar.userSecurity.checkImpairmentSecurityBit(4);
		canRevise  = GlobalVar.userSecurity.checkImpairmentSecurityBit(2);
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
			header.add(new JSeparator());
			// Delete receives a copy of the whole selection and is not limited to a single object.
			header.add(GuiActions.getDeleteAction(source, new ArrayList<BaseObject>(selected), canDelete, "Delete"));

			if (source instanceof JTree)
				header.add(GuiActions.getRenameAction((JTree) source, canRevise && !isMultiselect));

			header.add(new JSeparator());
		}
	}

	/************************************************************************************************************
	* Build Body
	************************************************************************************************************/
	@Override
	public void buildPopupBody()
	{
		// Even a non-empty selection adds nothing to the body.
		if (!selected.isEmpty())
		{
		}
	}

	/************************************************************************************************************
	* Build Footer
	************************************************************************************************************/
	@Override
	public void buildPopupFooter()
	{
		if (!selected.isEmpty())
		{
			// Go to and properties act on the focused target, not on the first selected object,
			// and are disabled when several objects are selected.
			footer.add(GuiActions.getGotoAction(target, false, false, false, !isMultiselect));
			footer.add(GuiActions.getPropertiesAction(target, !isMultiselect, true));
		}
	}
}
