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
import main.gui.SwitchManager.BladeRenderer;

import project.api.constants.PimConstants;
import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Switch;

/**
 *	The BladePopupMenu contains and describes the popup menu actions and functions associated
 * to a blade object.
 */
public class BladePopupMenu extends BasePopupMenu
{
	private boolean boardsPresent = false;

	/***************************************************************************
	 * The constructor of the BladePopupMenu class builds a pop up menu for the
	 * blade that was right clicked.
	 *
	 * @param sourceObject	The GUI location that generated the popup menu.
	 * @param targetObject	The blade to which the menu actions or functions relate.
	 **************************************************************************/
	public BladePopupMenu(Object sourceObject, BaseObject targetObject)
	{
		super();
		this.source = sourceObject;
		this.target = targetObject;

		// build the pop up menu.
		buildPopupMenu();
	}

	/***************************************************************************
	 * The constructor of the BladePopupMenu class builds a pop up menu for the
	 * blade that was right clicked.
	 *
	 * @param sourceObject	The GUI location that generated the popup menu.
	 * @param selected		a list of selected blade objects.
	 * @param targetObject	the blade object to which the menu actions or functions relate.
	 **************************************************************************/
	public BladePopupMenu(Object sourceObject, ArrayList <BaseObject> selected, BaseObject targetObject)
	{
		super();

		this.source = sourceObject;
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
		canAdd		= GlobalVar.userSecurity.checkPimSecurityBit(1);
		canRevise	= GlobalVar.userSecurity.checkPimSecurityBit(2);
		canDelete	= GlobalVar.userSecurity.checkPimSecurityBit(4);

		return true;
	}

	/***************************************************************************
	 * The buildPopupHeader method builds the header of the pop up menu.
	 **************************************************************************/
	@Override
	public void buildPopupHeader()
    {
    }

	/***************************************************************************
	 * The buildPopupBody method builds the body of the pop up menu.
	 **************************************************************************/
	@Override
	public void buildPopupBody()
    {
		boolean   addSep  = false;

		// Every body item depends on a non-empty selection. The defined check looks only at
		// target, not at each selected blade.
		if(selected.isEmpty()==false)
		{
			if(((Pim)target).isDefined())
			{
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

				Switch swi  = GlobalVar.SystemData.getSwitch(target);
				boolean bSupportedBlade = ((Pim)target).getType() != -1;

				if (swi.getType() == SwitchConstants.I_SWITCH_TYPE_BLAZE)
				{
					// Add the expand and collapse actions.
					if(bSupportedBlade && GlobalVar.licenseKey.getSimplexEnabled() && source instanceof BaseTree)
					{
						body.add(ExpandAll);
						body.add(CollapseAll);
					}
					// the blade shutdown actions
					// optical Switch do not support blade shutdown action
					// nonNetScout switches do not support blade shutdown action
					if (bSupportedBlade && !swi.opticalSwitch() && !swi.nonNetscoutSwitch())
					{
						body.add(new JSeparator());
						// Shutdown, reboot and restart act on a new list holding the whole
						// selection.
						body.add(GuiActions.getGracefulBladeShutdownAction(new ArrayList<>(selected), isAdmin));
						body.add(GuiActions.getGracefulBladeRebootAction(new ArrayList<>(selected), isAdmin));
						body.add(GuiActions.getGracefulBladeRestartAction(new ArrayList<>(selected), isAdmin));
						body.add(new JSeparator());
					}
				}
				// For a single SB2 blade add the utilization action.
				if(selected.size() == 1)
				{
					Pim blade = (Pim)target;
					// Both single-select blocks look at target alone, which here is the only
					// selected item.
					if (blade.getType() == PimConstants.I_PIM_TYPE_SB2)
					{
						body.add(GuiActions.getSb2UtilizationAction((Pim)target, this, true));
						body.add(new JSeparator());
					}
				}

				// IF single select
				if(selected.size() == 1)
				{
					// Optical and nonNetScout switches get no run diagnostics here.
					if (bSupportedBlade && !swi.opticalSwitch() && !swi.nonNetscoutSwitch())
					{
						// Add run diagnostics status.
						body.add(GuiActions.getDiagnosticsStatusAction(target, this, true));
						addSep = true;
					}

					// Handle Mark bad Path logic here...we only get here if one item is selected
					if(GlobalVar.userSecurity.checkDiagSecurityBit(64)
						&& bSupportedBlade
						&& (swi.getSize() != SwitchConstants.I_SWITCH_SIZE_1SLOT)
						&& (((Pim)target).isEthernetBlade() == false)
						&& (((Pim)target).getType() != PimConstants.I_PIM_TYPE_BOB))
					{
						// Get all of the ports.
						ArrayList portList = GlobalVar.SystemData.getAllPortsForPim((Pim)target);

						// Add the mark my bad path action.
						body.add(GuiActions.getMarkBadPathAction(portList, swi, true));
						addSep = true;
					}

					// Add the switch fabric status query for this blade.
					if (swi.getType() == SwitchConstants.I_SWITCH_TYPE_BLAZE)
					{
						addSep = true;
						int ccNbr = ((Pim)target).getAddress().getChassisNumber();
						int pimNbr = ((Pim)target).getAddress().getPimNumber();
						// For switch S1, chassis 1 and pim 3, this gives "Switch S1:Blade 1.3
						// Switch Fabric Status".
						String title = "Switch " + swi.getObjectName() + ":Blade " + ccNbr + "." + pimNbr
								+ " Switch Fabric Status";
						// nonNetScout switches do not support backplane query
						if(bSupportedBlade && swi.hasBackplane() && !swi.opticalSwitch() && !swi.nonNetscoutSwitch())
						{
							body.add(GuiActions.getQueryBackplaneAction((Pim)target, source, title, true));
						}
					}
				}

				// Add the delete option unless auto-discrepancy is on or the blade type can't be deleted.
				if( ((swi.getType() != SwitchConstants.I_SWITCH_TYPE_BLAZE) || !swi.isAutoDiscrepancyOn() && !boardsPresent) &&
						(((Pim)target).getType() != PimConstants.I_PIM_TYPE_BOB2) &&
						(((Pim)target).getType() != PimConstants.I_PIM_TYPE_BOB3) &&
						(((Pim)target).getType() != PimConstants.I_PIM_TYPE_POLATIS) &&
						(((Pim)target).getType() != PimConstants.I_PIM_TYPE_M100x32) &&
						(((Pim)target).getType() != PimConstants.I_PIM_TYPE_M100x64))
				{
					// In the condition, && binds tighter than ||. On a switch of another type,
					// delete ignores auto-discrepancy. On type 14 it needs auto-discrepancy off
					// and no boards present. The five listed blade types never get delete. addSep
					// is set only by the single-select branches above.
					if (addSep)
					{
						body.add(new JSeparator());
					}
					body.add(GuiActions.getDeleteAction(source, new ArrayList(selected), canDelete, "Delete"));
				}
			}
		}
	}

	/***************************************************************************
	 * The buildPopupFooter method builds the footer of the pop up menu.
	 **************************************************************************/
	@Override
	public void buildPopupFooter()
    {
		// If there was something selected.
		if(selected.isEmpty()==false)
		{
			// The renderer gets no footer actions.
			if(!(source instanceof BladeRenderer))
			{
				// The footer is decided from the first selected blade only.
				boolean	bSupportedBlade	= ((Pim)selected.get(0)).getType() != -1;

				// If there is a body then add a separator.
				if(body.size() > 0)
					body.add(new JSeparator());

				boolean bPimDefined = ((Pim)selected.get(0)).isDefined();
				Switch swi = GlobalVar.SystemData.getSwitch((Pim)selected.get(0));
				// An undefined blade shows Configure and switch view only while auto-discrepancy
				// is off. A defined blade shows switch view whatever that setting is.
				if(!bPimDefined)
				{
					if (!swi.isAutoDiscrepancyOn())
					{
						footer.add(GuiActions.getConfigureAction(new ArrayList(selected), focus_index, canAdd));

						// Only NetScout switches have a switch view.
						if (!swi.nonNetscoutSwitch())
						{
							footer.add(new JSeparator());
							footer.add(GuiActions.getGotoSwitchViewAction(target, GlobalVar.licenseKey.getGraphicalConnectsEnabled()));
						}
					}
				}else
				{
					if (!swi.nonNetscoutSwitch())
					{
						footer.add(GuiActions.getGotoSwitchViewAction(target, GlobalVar.licenseKey.getGraphicalConnectsEnabled()));
					}
					if(bSupportedBlade)
					{
						// Properties is shown only for a defined blade whose type is not -1.
						footer.add(GuiActions.getPropertiesAction(target, true, true));
					}
				}
			}
		}
    }
}
