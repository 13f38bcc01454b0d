/*
 * Builds the tooltip rows for a Stream. A stream that is not secure gets a title with its name,
 * its description wrapped into rows, its member count and one indented row for each member that
 * resolves to a PacketDef. A secure stream gets only a red "Stream not in Domain" row, with a
 * shield decoration merged into its icon.
 */
package main.gui.Common;

import java.awt.Color;
import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.PacketDef;
import project.api.data.Stream;
import project.api.data.StreamMember;

/**
 * StreamToolTip: Class used for displaying Stream information in tooltips.
 * 
 */
public class StreamToolTip extends BaseToolTip {
    
    StreamToolTip(Stream stream) {

        object = stream;
        if(!stream.isSecure()) {
        
            ToolTipEntry name =
                    new ToolTipEntry(stream.getIcon(), "Stream", stream.getObjectName());
            name.setLineStyle(Color.BLACK, 1, 0, 12);
            name.setAsTitle();
            addEntry(name);

            //Multiline description
            String rmk = stream.getDescription();
            int step = 40;
            int index = 0;
            // Each row ends at the first space found at or after index+40, and the next row starts
            // on that space. A 50-character text with a space at 42 gives the row 0–42 labelled
            // "Description", then 42–50 with no label. Text with no space past the 40th character
            // stays on one row, whatever its length.
            while(index < rmk.length()) {
                if ( (rmk.length() >= index + step) && (rmk.indexOf(" ", index + step) > 0)) {
                    ToolTipEntry in_service =
                    new ToolTipEntry(null, index == 0 ? "Description" : "", rmk.substring(index, rmk.indexOf(" ", index + step)));
                    in_service.setLineStyle(Color.BLACK, 0, indent, font_size);
                    addEntry(in_service);
                    index = rmk.indexOf(" ", index + step);
                }
                else {
                    ToolTipEntry in_service =
                    new ToolTipEntry(null, index == 0 ? "Description" : "", rmk.substring(index, rmk.length()));
                    in_service.setLineStyle(Color.BLACK, 0, indent, font_size);
                    addEntry(in_service);
                    index = rmk.length();
                }
            }

            ToolTipEntry member_count
                    = new ToolTipEntry(null, "Member Count", Integer.toString(stream.getMemberCount()));
            member_count.setLineStyle(Color.BLACK, 0, indent, font_size);
            addEntry(member_count);
            
            ArrayList<StreamMember> members = stream.getMembers();
            // The spacer is added only when there are members. Members are resolved by id and
            // type, and those that do not resolve to a PacketDef are skipped, so fewer rows can
            // appear than the member count above.
            if(members.size() > 0) {
                addSpace();
            }
            for(int i = 0; i < members.size(); i++) {
                BaseObject obj = GlobalVar.SystemData.getDataObject(members.get(i).getMemberId(),members.get(i).getMemberType() );
                if (obj instanceof PacketDef){
                   ToolTipEntry rule =
                        new ToolTipEntry(((PacketDef)obj).getIcon(), ((PacketDef)obj).getObjectName(), "");
                    rule.setLineStyle(Color.BLACK, 0, indent * 2, font_size);
                    addEntry(rule);
                }
                
            }
            
        }else {
            ToolTipEntry domain =
                    new ToolTipEntry(ImageClass.mergeIcons(stream.getIcon(),PortConstants.decor_shield), "Stream not in Domain", "");
            domain.setLineStyle(Color.red, 1, indent, font_size);
            addEntry(domain);
        }
    }
}
