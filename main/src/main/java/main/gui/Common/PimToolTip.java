/*
 * Builds the hover tooltip for a pim as a title line followed by indented key/value rows, each
 * added in display order through the inherited addEntry. Which rows appear depends on whether the
 * pim is defined, whether it is in service, its pim number and its type. An undefined pim gets
 * only a Type row, while a defined one gets type, service state, an optional role and, for one
 * type, a PCE row. The rows other than the title take their indent and size from the inherited
 * indent and font_size fields.
 */
package main.gui.Common;

import java.awt.Color;
import java.awt.Font;

import main.global.GlobalVar;

import project.api.constants.PimConstants;
import project.api.data.Pim;
import project.api.data.Switch;

public class PimToolTip extends BaseToolTip
{
    PimToolTip(Pim pim)
    {
        // object is assigned before the null check, so a null pim, or one whose switch is not
        // found, still leaves a tooltip with its object set but no entries.
        object = pim;
        if ( pim == null )  return;
        Switch swi = GlobalVar.SystemData.getSwitch( pim );
        if ( swi == null )  return;
        // The title uses fixed bold 12-point styling with zero indent, unlike the body rows.
        ToolTipEntry pim_name = new ToolTipEntry( pim.getIcon(), "Blade", pim.getObjectName() );
        pim_name.setLineStyle( Color.BLACK, Font.BOLD, 0, 12 );
        pim_name.setAsTitle();
        addEntry( pim_name );
        ToolTipEntry pim_address = new ToolTipEntry( null, "Address", pim.getAddress().getChassisNumber() + "." + pim.getAddress().getPimNumber() );
        pim_address.setLineStyle( Color.BLACK, Font.PLAIN, indent, font_size );
        addEntry( pim_address );
        if ( pim.isDefined() )
        {
            boolean bFound      = false;
            int     index       = 0;
            // Linear search for the pim's type code in PimConstants.indexType. On a match the loop
            // breaks, so index stays at the position used to read the parallel strType array.
            for ( index = 0; index < PimConstants.indexType.length; index++ )
            {
                if ( pim.getType() == PimConstants.indexType[index] )
                {
                    bFound = true;
                    break;
                }
            }
            if ( bFound == true )
            {
                String strType = PimConstants.strType[index];
                // The name held for P-Blade in strType is displayed as T-Blade; every other name
                // is shown unchanged.
                if ( strType.equals("P-Blade") == true )   strType = "T-Blade";
                ToolTipEntry pim_type = new ToolTipEntry( null, "Type", strType );
                pim_type.setLineStyle( Color.BLACK, Font.PLAIN, indent, font_size );
                addEntry( pim_type );
            }
            else
            {
                ToolTipEntry pim_type = new ToolTipEntry( null, "Type", "Unknown" );
                pim_type.setLineStyle( Color.BLACK, Font.PLAIN, indent, font_size );
                addEntry( pim_type );
            }
            if ( pim.isInService() == true )
            {
                ToolTipEntry in_service = new ToolTipEntry( null, "In Service", "Yes" );
                in_service.setLineStyle( Color.BLACK, Font.PLAIN, indent, font_size );
                addEntry( in_service );
                // Role is reported only for pim numbers below 3, so an in-service pim at address
                // 1.2 gets a Role row while one at 1.3 gets none.
                if ( pim.getAddress().getPimNumber() < 3 )
                {
                    String strCurRole   = null;
                    if ( pim.isActive() == true )
                        strCurRole      = "Active";
                    else
                    {
                        // An inactive BOB pim shows N/A rather than Standby.
                        if ( pim.getType() != PimConstants.I_PIM_TYPE_BOB )
                            strCurRole  = "Standby";
                        else
                            strCurRole  = "N/A";
                    }
                    // BOB2, BOB3 and POLATIS pims never get a Role row, in service or not, even
                    // though a role string is computed here.
                    if ( pim.getType() != PimConstants.I_PIM_TYPE_BOB2 && pim.getType() != PimConstants.I_PIM_TYPE_BOB3 
                                && pim.getType() != PimConstants.I_PIM_TYPE_POLATIS )
                    {
                        ToolTipEntry    role    = new ToolTipEntry( null, "Role", strCurRole );
                        role.setLineStyle( Color.BLACK, Font.PLAIN, indent, font_size );
                        addEntry( role );
                    }
                }
            }
            else
            {
                ToolTipEntry in_service = new ToolTipEntry( null, "In Service", "No" );
                in_service.setLineStyle( Color.BLACK, Font.PLAIN, indent, font_size );
                addEntry( in_service );
                if ( pim.getType() != PimConstants.I_PIM_TYPE_BOB2 && pim.getType() != PimConstants.I_PIM_TYPE_BOB3 
                            && pim.getType() != PimConstants.I_PIM_TYPE_POLATIS )
                {
                    ToolTipEntry    role    = new ToolTipEntry( null, "Role", "N/A" );
                    role.setLineStyle( Color.BLACK, Font.PLAIN, indent, font_size );
                    addEntry( role );
                }
            }
            // Only BAM pims get a PCE row, reporting getPCE as Enabled or Disabled.
            if ( pim.getType() == PimConstants.I_PIM_TYPE_BAM )
            {
                String  strPCEEnabled   = null;
                if ( pim.getPCE() == true )
                    strPCEEnabled       = "Enabled";
                else
                    strPCEEnabled       = "Disabled";
                ToolTipEntry    pce = new ToolTipEntry( null, "PCE", strPCEEnabled );
                pce.setLineStyle( Color.BLACK, Font.PLAIN, indent, font_size );
                addEntry( pce );
            }
        }
        else
        {
            ToolTipEntry pim_type = new ToolTipEntry( null, "Type", "N/A" );
            pim_type.setLineStyle( Color.BLACK, Font.PLAIN, indent, font_size );
            addEntry( pim_type );
        }
    }
}
