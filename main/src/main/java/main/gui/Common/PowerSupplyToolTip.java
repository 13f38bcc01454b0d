/*
 * Builds the tooltip for a power supply: a bold title with its number, then a Type row and a
 * Present row. Only a present supply also gets a Status row, whose value turns red while the
 * supply is out of service. A null power supply yields a tooltip with no entries.
 */
package main.gui.Common;

import java.awt.Color;
import java.awt.Font;

import project.api.data.PowerSupply;

public class PowerSupplyToolTip extends BaseToolTip
{
    PowerSupplyToolTip(PowerSupply power_supply)
    {
        object = power_supply;
        if ( power_supply != null )
        {
            ToolTipEntry pim_name = new ToolTipEntry( power_supply.getIcon(), "Power Supply ", Integer.toString( power_supply.getPowerSupplyNumber() ) );
            pim_name.setLineStyle( Color.BLACK, Font.BOLD, 0, 12 );
            pim_name.setAsTitle();
            addEntry( pim_name );

            String  type_string = "";
            // Type codes 1 to 8 map to fixed wattage labels. Codes 6 and 7 both show as 1000W AC,
            // and 4 and 8 both as 1440W DC; 0 and any unlisted code fall to Undefined.
            switch( power_supply.getType() )
            {
                case 0:
                default:    type_string = "Undefined";  break;
                case 1:     type_string = "300W AC";    break;
                case 2:     type_string = "800W AC";    break;
                case 3:     type_string = "1200W AC";   break;
                case 4:     type_string = "1440W DC";   break;
                case 5:     type_string = "6000W AC";   break;
                case 6:     type_string = "1000W AC";   break;
                case 7:     type_string = "1000W AC";   break;
                case 8:     type_string = "1440W DC";   break;
            }
            ToolTipEntry type = new ToolTipEntry( null, "Type", type_string );
            type.setLineStyle( Color.BLACK, Font.PLAIN, indent, font_size );
            addEntry( type );
            ToolTipEntry is_present = new ToolTipEntry( null, "Present", power_supply.isPresent() ? "Yes" : "No" );
            is_present.setLineStyle( Color.BLACK, Font.PLAIN, indent, font_size );
            addEntry( is_present );
            if ( power_supply.isPresent() == true )
            {
                ToolTipEntry is_in_service = new ToolTipEntry( null, "Status", power_supply.isInService() ? "OK" : "Error Present" );
                is_in_service.setKeyStyle( Color.BLACK, Font.PLAIN, indent, font_size );
                // Key and value are styled separately, so only the value changes color.
                is_in_service.setValueStyle( power_supply.isInService() ? Color.BLACK : Color.RED, Font.PLAIN, indent, font_size );
                addEntry( is_in_service );
            }
        }
    }
}
