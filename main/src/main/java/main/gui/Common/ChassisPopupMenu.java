package main.gui.Common;

import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.SwitchManager.ChassisRenderer;

import project.api.data.Chassis;
import project.api.data.Switch;

/**
 * <code>ChassisPopupMenu</code> is a {@link BasePopupMenu} specialization
 * for chassis objects
 */
public class ChassisPopupMenu extends BasePopupMenu {

    /**
     * <code>ChassisPopupMenu</code> constructor
     *
     * @param Source the source component invoking this <code>ChassisPopupMenu</code>
     * @param chassis the chassis object to construct this menu for
     */
    public ChassisPopupMenu(Object Source, Chassis chassis) {
        // Both fields are set before buildPopupMenu because the build steps read source and
        // target.
        source = Source;
        target = chassis;
        buildPopupMenu();
    }

    @Override
    public boolean setUp() {
        // No precondition; the menu is always built.
        return true;
    }

    @Override
    public void buildPopupHeader() {
        //No popup specific implementation
    }

    @Override
    public void buildPopupBody() {
        // With no target or no switch for it, the body gets no entries.
        if (target != null) {
            Switch swi = GlobalVar.SystemData.getSwitch(target);
            
            // Bypass if no switch
            if (swi == null) {
                return;
            }

            //Cannot do diagnostics on optical or non-Netscout switches
            if (!swi.opticalSwitch() && !swi.nonNetscoutSwitch()) {
                body.add(GuiActions.getDiagnosticsStatusAction(target, this, true));
            }

        }
    }

    @Override
    public void buildPopupFooter() {
        // The go-to-switch-view action is left out when the menu was opened from a
        // ChassisRenderer.
        if (!(source instanceof ChassisRenderer)) {
            Switch swi = GlobalVar.SystemData.getSwitch(target);
            
            // A switch that cannot be found or is non-Netscout gets no go-to-switch-view action.
            if(swi != null && !swi.nonNetscoutSwitch()){
                body.add(GuiActions.getGotoSwitchViewAction(target,
                        GlobalVar.licenseKey.getGraphicalConnectsEnabled()));
            }
        }
    }

}
