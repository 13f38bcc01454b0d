package main.gui.Common;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JSeparator;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.BaseTree;
import main.gui.GuiActions;
import main.gui.SwitchManager.BCSMRenderer;

import project.api.constants.PimConstants;
import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Switch;

/**
 *	The BCSMPopupMenu contains and describes the popup menu actions and functions associated
 * to a SFM Blade Slot object.
 */
public class BCSMPopupMenu extends BasePopupMenu
{
	/***************************************************************************
	 * The constructor of the BCSMPopupMenu class builds a pop up menu for the
	 * SFM Blade Slot that was right clicked.
	 *
	 * @param sourceObject	The GUI location that generated the popup menu.
	 * @param targetObject	The SFM Blade Slot to which the menu actions or functions relate.
	 **************************************************************************/
	public BCSMPopupMenu(Object sourceObject, BaseObject targetObject)
	{
		// The fields are set before buildPopupMenu because the build hooks read them. This
		// constructor leaves selected empty, so buildPopupFooter adds nothing.
		super();
		this.source = sourceObject;
		this.target = targetObject;

		buildPopupMenu();
	}

	/***************************************************************************
	 * The constructor of the BCSMPopupMenu class builds a pop up menu for the
	 * SFM Blade Slot that was right clicked.
	 *
	 * @param sourceObject	The GUI location that generated the popup menu.
	 * @param selected		a list of selected SFMBladeSlot objects.
	 * @param targetObject	the SFMBladeSlot object to which the menu actions or functions relate.
	 **************************************************************************/
	public BCSMPopupMenu(Object sourceObject, ArrayList<BaseObject> selected, BaseObject targetObject)
	{
		super();

		this.source = sourceObject;
		// The menu keeps its own list, so later changes to the caller's list do not reach it.
		this.selected.addAll(selected);
		this.target = targetObject;

		buildPopupMenu();
	}

	/***************************************************************************
	 * The setUp method sets up the popup menu for the users available
	 * security access.
	 **************************************************************************/
	@Override
	public boolean setUp()
   	{
		// Security bits 1, 2 and 4 give the add, revise and delete flags. They are read on every
		// build.
		canAdd		= GlobalVar.userSecurity.checkPimSecurityBit(1);
		canRevise	= GlobalVar.userSecurity.checkPimSecurityBit(2);
		canDelete	= GlobalVar.userSecurity.checkPimSecurityBit(4);

		return true;
	}

	/***************************************************************************
	 * The buildPopupHeader method builds the header for the popup menu associated
	 * to a SFM Blade Slot object.
	 **************************************************************************/
	@Override
	public void buildPopupHeader()
    {

	}

	/***************************************************************************
	 * The buildPopupBody method builds the body of the popup menu associated
	 * to a SFM Blade Slot object.
	 **************************************************************************/
	@Override
	public void buildPopupBody()
    {
		// This pop up menu is for the single blade slots.
		if(source != null)
		{
			// The body assumes target is a Pim. A null source gives no body.
			Pim pim 	= (Pim)target;
			Switch swi	= GlobalVar.SystemData.getSwitch(pim.getSwitchHandle());

			// The pim number less 12 is the SFM slot, so pim 14 is slot 2. It must not exceed the
			// switch's backplane blade count.
			if(pim.isDefined()
				&&(swi.getType() == SwitchConstants.I_SWITCH_TYPE_BLAZE)
				&& (pim.getAddress().getPimNumber() - 12) <= swi.getNumBackPlaneBlades())
			{
				// Only the Pro SFM gets the expand and collapse actions.
				if(pim.getType() == PimConstants.I_PIM_TYPE_SFM2)
				{
					// Add the expand and collapse actions.
					Action ExpandAll =
					new AbstractAction("Expand All", GlobalImages.addIcon16)
					{
						public void actionPerformed(ActionEvent e)
						{
							((BaseTree)source).expandAll();
						}
					};
					Action CollapseAll =
					new AbstractAction("Collapse All", GlobalImages.removeIcon16)
					{
						public void actionPerformed(ActionEvent e)
						{
							((BaseTree)source).collapseAll();
						}
					};

					// These actions cast source to BaseTree when run.
					body.add(ExpandAll);
					body.add(CollapseAll);
					body.add(new JSeparator());
				}
				// Add the shutdown actions.
				body.add(GuiActions.getGracefulBladeShutdownAction(pim, isAdmin));

				// Reboot, restart and diagnostics need a newer switch version.
				if (swi.getVersion() >= 50462720)
				{
					body.add(GuiActions.getGracefulBladeRebootAction(pim, isAdmin));
					body.add(GuiActions.getGracefulBladeRestartAction(pim, isAdmin));
					body.add(new JSeparator());
					body.add(GuiActions.getDiagnosticsStatusAction(pim, this, true));

					// The display and move BCSM connection actions are offered only for an
					// in-service pim.
					if(pim.isInService())
					{
						// Add the display and move BCSM connections.
						body.add(new JSeparator());

						// Add the display BCSM connections option.
						body.add(GuiActions.getDisplayBcsmConnectsAction(swi, pim, true));

						// Add the move the BCSM connections option.
						body.add(GuiActions.getMoveBcsmConnectsAction(swi, pim, isAdmin));
					}
				}
			}
		}
    }

	/***************************************************************************
	 * The buildPopupFooter method builds the footer for the popup menu associated
	 * to a SFM Blade Slot object.
	 **************************************************************************/
	@Override
	public void buildPopupFooter()
    {
		// Only the first selected item decides the footer, so the whole selection is treated as
		// sharing its defined state and switch.
		if(!selected.isEmpty())
		{
			// The renderer gets no footer actions.
			if(!(source instanceof BCSMRenderer))
			{
				// A type of -1 marks an unsupported blade, and such a blade gets no Properties
				// action.
				boolean	bSupportedBlade	= ((Pim)selected.get(0)).getType() != -1;

				// If there is a body then add a separator.
				if(body.size() > 0)
					body.add(new JSeparator());

				boolean bPimDefined = ((Pim)selected.get(0)).isDefined();
				Switch swi = GlobalVar.SystemData.getSwitch((Pim)selected.get(0));

				if(!bPimDefined)
				{
					if (!swi.isAutoDiscrepancyOn())
					{
						// The selection is passed as a new list, and focus_index marks which item
						// opened the menu.
						footer.add(GuiActions.getConfigureAction(new ArrayList(selected), focus_index, canAdd));
						footer.add(new JSeparator());
					}
				}else
				{
					if (!swi.isAutoDiscrepancyOn())
					{
						// Delete goes into body rather than footer, so it sits above the switch
						// view and Properties items.
						body.add(GuiActions.getDeleteAction(source, new ArrayList(selected), canDelete, "Delete"));
						body.add(new JSeparator());
					}
				}

				// Only NetScout switches have a switch view.
				if (!swi.nonNetscoutSwitch())
				{
					footer.add(GuiActions.getGotoSwitchViewAction(target, GlobalVar.licenseKey.getGraphicalConnectsEnabled()));
				}
				if(bPimDefined && bSupportedBlade)
				{
					footer.add(GuiActions.getPropertiesAction(target, true, true));
				}
			}
		}
    }
}
