/*
 * Builds the hover tooltip for a chassis by appending styled key/value entries, in display order,
 * through the base class's addEntry. The order is a title, a slot count, one row per non-partner
 * member, the switch status, then power-supply and fan rows chosen by the switch model. Member and
 * switch data come from GlobalVar.SystemData, looked up by the chassis's switch handle. Hardware
 * state comes from the chassis's own presence and service getters. The base fields indent and
 * font_size set the layout of most rows, and a red value marks hardware that is absent or failing.
 */
package main.gui.Common;

import java.awt.Color;
import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.constants.ChassisConstants;
import project.api.constants.PimConstants;
import project.api.constants.SwitchConstants;
import project.api.data.Chassis;
import project.api.data.Pim;
import project.api.data.PowerSupply;
import project.api.data.Switch;

/**
 * <code>ChassisToolTip</code> is a {@link BaseToolTip} specialized for chassis
 */
public class ChassisToolTip extends BaseToolTip {

    /**
     * <code>ChassisToolTip</code> constructor
     *
     * @param chassis chassis object to build tooltip off of
     */
    ChassisToolTip(Chassis chassis) {
        // The base constructor runs first, so every entry added below follows whatever state it
        // sets up.
        super();
        // object is a base-class field; it is set before the switch lookup, so it holds the
        // chassis even when that lookup fails and the constructor returns early.
        object = chassis;

        // With no switch for the chassis, the tooltip gets no entries beyond what the base
        // constructor adds.
        Switch swi = GlobalVar.SystemData.getSwitch(chassis.getSwitchHandle());
        if (swi == null) {
            // Returning here also skips the member and hardware lookups, which all depend on the
            // same switch.
            return;
        }
        // Title row: a null icon, the key "Chassis" and the chassis object name as the value.
        ToolTipEntry filter_name = new ToolTipEntry(null, "Chassis",
                chassis.getObjectName());
        // The title uses fixed style numbers, while every later row takes its indent and size from
        // the base fields indent and font_size.
        filter_name.setLineStyle(Color.BLACK, 1, 0, 12);
        filter_name.setAsTitle();
        addEntry(filter_name);

        // The switch's MCMs are appended after the chassis PIMs, so every MCM follows every PIM in
        // the list.
        ArrayList<Pim> members = GlobalVar.SystemData.getAllPimsForChassis(chassis.getSwitchHandle(),chassis.getChassisNumber());
        // Both lookups use the switch handle, but only the PIM lookup also narrows by chassis
        // number, so the MCMs added are those of the whole switch.
        members.addAll(GlobalVar.SystemData.getAllMcms(chassis.getSwitchHandle()));

        // The count includes partner members, although partners get no row below.
        ToolTipEntry member_count = new ToolTipEntry(null, "Slot Count",
                Integer.toString(members.size()));
        // The count row sits one indent in and member rows two; for example, three PIMs and two
        // MCMs, one of them a partner, show a count of 5 above four rows.
        member_count.setLineStyle(Color.BLACK, 0, indent, font_size);
        addEntry(member_count);

        //Add space for pim info
        if (members.size() > 0) {
            // The gap is added only when a row can follow; an empty list leaves the count line
            // directly above the status block.
            addSpace();
        }
        
        // The index i counts positions in the merged list, skipped partners included.
        for (int i = 0; i < members.size(); i++) {
        	
            // Partner members are not listed.
            if(!members.get(i).isPartner()){
            	//MCM types only report in/out of service
            	if(members.get(i).getType() != PimConstants.I_PIM_TYPE_BOB2 &&
            	   members.get(i).getType() != PimConstants.I_PIM_TYPE_BOB3 &&
            	   members.get(i).getType() != PimConstants.I_PIM_TYPE_POLATIS){
            		// For the ordinary types, an in-service member gets a role, and any other
            		// member falls through to the defined check below.
            		if (members.get(i).isInService()) {
            			// role_text keeps this empty value only in the non-active case that skips
            			// Standby below.
            			String role_text = "";
            			// Only the first two positions (indices 0 and 1) show Active or Standby;
            			// every later in-service member shows In Service.
            			if (i > 1) {
            				// Because skipped partners still take indices, a partner at index 0
            				// leaves only index 1 able to show Active or Standby, and an active
            				// member at index 2 still reads In Service.
            				role_text = "In Service";
            			} else {
            				// isActive is consulted only for the first two positions; later
            				// positions ignore it.
            				if (members.get(i).isActive()) {
            					role_text = "Active";
            				} else {
            					// A non-active member of type 33554434 at the first two positions
            					// shows an empty role.
            					if(members.get(i).getType() != PimConstants.I_PIM_TYPE_BOB){
            						role_text = "Standby";
            					}
            				}
            			}
            			// Each member row uses the member's own icon, its object name as the key
            			// and the role text as the value.
            			ToolTipEntry role = new ToolTipEntry(members.get(i).getIcon(),
            					members.get(i).getObjectName(), role_text);
            			// Member rows are indented twice as far as the count row so they read as
            			// children of it.
            			role.setLineStyle(Color.BLACK, 0, indent * 2, font_size);
            			addEntry(role);
            		} else {
            			// An out-of-service member reads Out of Service when defined and Not
            			// Present otherwise.
            			if (members.get(i).isDefined()) {
            				// This member is known to the system but not running, so it is
            				// reported rather than treated as absent.
            				ToolTipEntry role = new ToolTipEntry(members.get(i).getIcon(),
            						members.get(i).getObjectName(), "Out of Service");
            				role.setLineStyle(Color.BLACK, 0, indent * 2, font_size);
            				addEntry(role);
            			} else {
            				// An undefined member still gets a row, so the slot stays visible in
            				// the list.
            				ToolTipEntry role = new ToolTipEntry(members.get(i).getIcon(),
            						members.get(i).getObjectName(), "Not Present");
            				role.setLineStyle(Color.BLACK, 0, indent * 2, font_size);
            				addEntry(role);
            			}
            		}
            	} else {
            		// The three excluded types above get only an In Service or Out of Service
            		// value.
            		String role_text = "Out of Service";
            		// Only isInService is read for these types; isActive and isDefined are
            		// ignored, so an undefined member of these types shows Out of Service rather
            		// than Not Present.
            		if(members.get(i).isInService()){
            			role_text = "In Service";
            		}
            		// These rows use the same icon, name and double indent as the other member
            		// rows.
            		ToolTipEntry role = new ToolTipEntry(members.get(i).getIcon(),
            				members.get(i).getObjectName(), role_text);
            		role.setLineStyle(Color.BLACK, 0, indent * 2, font_size);
            		addEntry(role);
            	}
            }
           
        }

        // This single blank entry is added at several points below to separate sections.
        ToolTipEntry space = new ToolTipEntry(null, " ", " ");
        // The same instance is added again further down instead of building new blank entries.
        addEntry(space);
        
        // The value is built from two flags; for example, an unavailable switch with an update in
        // progress reads "Not Available - Updating", and an available idle one reads "Available".
        ToolTipEntry swi_status = new ToolTipEntry(null, "Switch " + swi.getObjectName() + ":",
        		((swi.isNotAvailable() ? "Not Available" + (swi.isUpdateInProgress() ? " - Updating" : "")
        							   : "Available" + (swi.isUpdateInProgress() ? " - Updating" : ""))));
        // The value turns red when the switch is not available or an update is in progress.
        swi_status.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
        // Only the value can turn red; the key above is always black.
        swi_status.setValueStyle(swi.isNotAvailable() || swi.isUpdateInProgress() ?
        		Color.RED : Color.BLACK, 0, indent * 2, font_size);
        addEntry(swi_status);

        // This blank entry separates the switch status from the hardware rows; for a model matched
        // by none of the branches below, it is the last entry in the tooltip.
        addEntry(space);

        // Power and fan rows depend on the switch model; a model not matched below gets no
        // hardware rows. Model 6 shows one supply and no fans.
        if (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3901) {
            // This branch has one supply, read from the chassis flags, with an unnumbered label
            // and no fan rows.
            ToolTipEntry pwr1 = new ToolTipEntry(ChassisConstants.power_supply16,
                    "Power Supply:",
                    (chassis.isPowerSupply1Present() ? "Present" : "Not Present"));
            pwr1.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
            // The value turns red only when the supply is absent; the service line below carries
            // the error state.
            pwr1.setValueStyle(!chassis.isPowerSupply1Present() ?
                    Color.RED : Color.BLACK, 0, indent * 2, font_size);
            addEntry(pwr1);
            // The service line is added only for a present supply; its empty key makes it read as
            // part of the row above. Absence or an error turns the value red.
            if (chassis.isPowerSupply1Present()) {
                ToolTipEntry pwr1_service = new ToolTipEntry(null, "",
                        (chassis.isPowerSupply1InService() ? "OK" : "Error Present"));
                pwr1_service.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                pwr1_service.setValueStyle(!chassis.isPowerSupply1InService() ?
                        Color.RED : Color.BLACK, 0, indent * 2, font_size);
                addEntry(pwr1_service);
            }
        } else if(swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3901R || swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3901_100B) {
            // This branch reads PowerSupply objects from the chassis instead of the chassis flags.
            // ps1 and ps2 are dereferenced directly, so getPowerSupply1 and getPowerSupply2 must
            // return objects for these models, or a NullPointerException ends construction.
            PowerSupply ps1 = chassis.getPowerSupply1();
            ToolTipEntry pwr1 = new ToolTipEntry(ChassisConstants.power_supply16,
                    "Power Supply 1:",
                    (ps1.isPresent() ? "Present" : "Not Present"));
            pwr1.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
            pwr1.setValueStyle(!ps1.isPresent() ?
                    Color.RED : Color.BLACK, 0, indent * 2, font_size);
            addEntry(pwr1);
            // As with the chassis flags, the OK or Error Present line appears only for a present
            // supply.
            if (ps1.isPresent()) {
                ToolTipEntry pwr1_service = new ToolTipEntry(null, "",
                        (ps1.isInService() ? "OK" : "Error Present"));
                pwr1_service.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                pwr1_service.setValueStyle(!ps1.isInService() ?
                        Color.RED : Color.BLACK, 0, indent * 2, font_size);
                addEntry(pwr1_service);
            }

            // The second supply follows the same present-then-service pattern as the first.
            PowerSupply ps2 = chassis.getPowerSupply2();
            ToolTipEntry pwr2 = new ToolTipEntry(ChassisConstants.power_supply16,
                    "Power Supply 2:",
                    (ps2.isPresent() ? "Present" : "Not Present"));
            pwr2.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
            pwr2.setValueStyle(!ps2.isPresent() ?
                    Color.RED : Color.BLACK, 0, indent * 2, font_size);
            addEntry(pwr2);
            if (ps2.isPresent()) {
                ToolTipEntry pwr2_service = new ToolTipEntry(null, "",
                        (ps2.isInService() ? "OK" : "Error Present"));
                pwr2_service.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                pwr2_service.setValueStyle(!ps2.isInService() ?
                        Color.RED : Color.BLACK, 0, indent * 2, font_size);
                addEntry(pwr2_service);
            }

            // A blank entry divides the power rows from the fan rows in every branch that has
            // fans.
            addEntry(space);

            // A single fan, labelled without a number; its service line reads In Service or Out of
            // Service, not OK or Error Present as for supplies.
            ToolTipEntry fan1 = new ToolTipEntry(ChassisConstants.fan16, "Fan:",
                    (chassis.isFan1Present() ? "Present" : "Not Present"));
            fan1.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
            fan1.setValueStyle(!chassis.isFan1Present() ?
                    Color.RED : Color.BLACK, 0, indent * 2, font_size);
            addEntry(fan1);
            if (chassis.isFan1Present()) {
                ToolTipEntry fan1_service = new ToolTipEntry(null, "",
                        (chassis.isFan1InService() ? "In Service" : "Out of Service"));
                fan1_service.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                fan1_service.setValueStyle(!chassis.isFan1InService() ?
                        Color.RED : Color.BLACK, 0, indent * 2, font_size);
                addEntry(fan1_service);
            }
        } else if(swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3903) {
            // The layout is the same as the branch above, two supplies and one fan, but the supply
            // state comes from the chassis flags rather than PowerSupply objects.
            ToolTipEntry pwr1 = new ToolTipEntry(ChassisConstants.power_supply16,
                    "Power Supply 1:",
                    (chassis.isPowerSupply1Present() ? "Present" : "Not Present"));
            pwr1.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
            pwr1.setValueStyle(!chassis.isPowerSupply1Present() ?
                    Color.RED : Color.BLACK, 0, indent * 2, font_size);
            addEntry(pwr1);
            if (chassis.isPowerSupply1Present()) {
                ToolTipEntry pwr1_service = new ToolTipEntry(null, "",
                        (chassis.isPowerSupply1InService() ? "OK" : "Error Present"));
                pwr1_service.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                pwr1_service.setValueStyle(!chassis.isPowerSupply1InService() ?
                        Color.RED : Color.BLACK, 0, indent * 2, font_size);
                addEntry(pwr1_service);
            }

            // The second supply uses its own chassis flags, isPowerSupply2Present and
            // isPowerSupply2InService.
            ToolTipEntry pwr2 = new ToolTipEntry(ChassisConstants.power_supply16,
                    "Power Supply 2:",
                    (chassis.isPowerSupply2Present() ? "Present" : "Not Present"));
            pwr2.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
            pwr2.setValueStyle(!chassis.isPowerSupply2Present() ?
                    Color.RED : Color.BLACK, 0, indent * 2, font_size);
            addEntry(pwr2);
            if (chassis.isPowerSupply2Present()) {
                ToolTipEntry pwr2_service = new ToolTipEntry(null, "",
                        (chassis.isPowerSupply2InService() ? "OK" : "Error Present"));
                pwr2_service.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                pwr2_service.setValueStyle(!chassis.isPowerSupply2InService() ?
                        Color.RED : Color.BLACK, 0, indent * 2, font_size);
                addEntry(pwr2_service);
            }

            addEntry(space);

            // The fan label and service wording match the single-fan row of the branch above.
            ToolTipEntry fan1 = new ToolTipEntry(ChassisConstants.fan16, "Fan:",
                    (chassis.isFan1Present() ? "Present" : "Not Present"));
            fan1.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
            fan1.setValueStyle(!chassis.isFan1Present() ?
                    Color.RED : Color.BLACK, 0, indent * 2, font_size);
            addEntry(fan1);
            if (chassis.isFan1Present()) {
                ToolTipEntry fan1_service = new ToolTipEntry(null, "",
                        (chassis.isFan1InService() ? "In Service" : "Out of Service"));
                fan1_service.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                fan1_service.setValueStyle(!chassis.isFan1InService() ?
                        Color.RED : Color.BLACK, 0, indent * 2, font_size);
                addEntry(fan1_service);
            }
        } else if( (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3912) || (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_HS_3200) || (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_HS_6400) ){
        	 // This branch covers three models with two supplies and numbered fans, three or four
        	 // depending on the model check further down.
        	 ToolTipEntry pwr1 = new ToolTipEntry(ChassisConstants.power_supply16,
                     "Power Supply 1:",
                     (chassis.isPowerSupply1Present() ? "Present" : "Not Present"));
             pwr1.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
             pwr1.setValueStyle(!chassis.isPowerSupply1Present() ?
                     Color.RED : Color.BLACK, 0, indent * 2, font_size);
             addEntry(pwr1);
             if (chassis.isPowerSupply1Present()) {
                 ToolTipEntry pwr1_service = new ToolTipEntry(null, "",
                         (chassis.isPowerSupply1InService() ? "OK" : "Error Present"));
                 pwr1_service.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                 pwr1_service.setValueStyle(!chassis.isPowerSupply1InService() ?
                         Color.RED : Color.BLACK, 0, indent * 2, font_size);
                 addEntry(pwr1_service);
             }

             // The second supply mirrors the first, each with its own present and in-service
             // flags.
             ToolTipEntry pwr2 = new ToolTipEntry(ChassisConstants.power_supply16,
                     "Power Supply 2:",
                     (chassis.isPowerSupply2Present() ? "Present" : "Not Present"));
             pwr2.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
             pwr2.setValueStyle(!chassis.isPowerSupply2Present() ?
                     Color.RED : Color.BLACK, 0, indent * 2, font_size);
             addEntry(pwr2);
             if (chassis.isPowerSupply2Present()) {
                 ToolTipEntry pwr2_service = new ToolTipEntry(null, "",
                         (chassis.isPowerSupply2InService() ? "OK" : "Error Present"));
                 pwr2_service.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                 pwr2_service.setValueStyle(!chassis.isPowerSupply2InService() ?
                         Color.RED : Color.BLACK, 0, indent * 2, font_size);
                 addEntry(pwr2_service);
             }

             addEntry(space);

             // Fans are numbered here because more than one is shown; each fan's service line
             // appears only if that fan is present.
             ToolTipEntry fan1 = new ToolTipEntry(ChassisConstants.fan16, "Fan 1:",
                     (chassis.isFan1Present() ? "Present" : "Not Present"));
             fan1.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
             fan1.setValueStyle(!chassis.isFan1Present() ?
                     Color.RED : Color.BLACK, 0, indent * 2, font_size);
             addEntry(fan1);
             if (chassis.isFan1Present()) {
                 ToolTipEntry fan1_service = new ToolTipEntry(null, "",
                         (chassis.isFan1InService() ? "In Service" : "Out of Service"));
                 fan1_service.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                 fan1_service.setValueStyle(!chassis.isFan1InService() ?
                         Color.RED : Color.BLACK, 0, indent * 2, font_size);
                 addEntry(fan1_service);
             }
             
             // Fan 2 follows the same pattern, reading isFan2Present and isFan2InService.
             ToolTipEntry fan2 = new ToolTipEntry(ChassisConstants.fan16, "Fan 2:",
                     (chassis.isFan2Present() ? "Present" : "Not Present"));
             fan2.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
             fan2.setValueStyle(!chassis.isFan2Present() ?
                     Color.RED : Color.BLACK, 0, indent * 2, font_size);
             addEntry(fan2);
             if (chassis.isFan2Present()) {
                 ToolTipEntry fan2_service = new ToolTipEntry(null, "",
                         (chassis.isFan2InService() ? "In Service" : "Out of Service"));
                 fan2_service.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                 fan2_service.setValueStyle(!chassis.isFan2InService() ?
                         Color.RED : Color.BLACK, 0, indent * 2, font_size);
                 addEntry(fan2_service);
             }
            
             // Fan 3 is shown for all three models in this branch.
             ToolTipEntry fan3 = new ToolTipEntry(ChassisConstants.fan16, "Fan 3:",
                     (chassis.isFan3Present() ? "Present" : "Not Present"));
             fan3.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
             fan3.setValueStyle(!chassis.isFan3Present() ?
                     Color.RED : Color.BLACK, 0, indent * 2, font_size);
             addEntry(fan3);
             if (chassis.isFan3Present()) {
                 ToolTipEntry fan3_service = new ToolTipEntry(null, "",
                         (chassis.isFan3InService() ? "In Service" : "Out of Service"));
                 fan3_service.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                 fan3_service.setValueStyle(!chassis.isFan3InService() ?
                         Color.RED : Color.BLACK, 0, indent * 2, font_size);
                 addEntry(fan3_service);
             }

            //Model 18 has no fourth fan
             if(swi.getModel() != SwitchConstants.I_SWITCH_MODEL_HS_6400) {
                 // The fourth fan row is added for the other two models of this branch; the
                 // tooltip then ends with its service line, or with the Fan 4 row if the fan is
                 // absent.
                 ToolTipEntry fan4 = new ToolTipEntry(ChassisConstants.fan16, "Fan 4:",
                         (chassis.isFan4Present() ? "Present" : "Not Present"));
                 fan4.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                 fan4.setValueStyle(!chassis.isFan4Present() ?
                         Color.RED : Color.BLACK, 0, indent * 2, font_size);
                 addEntry(fan4);
                 if (chassis.isFan4Present()) {
                     ToolTipEntry fan4_service = new ToolTipEntry(null, "",
                             (chassis.isFan4InService() ? "In Service" : "Out of Service"));
                     fan4_service.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
                     fan4_service.setValueStyle(!chassis.isFan4InService() ?
                             Color.RED : Color.BLACK, 0, indent * 2, font_size);
                     addEntry(fan4_service);
                 }
             }
        }

    }

}
