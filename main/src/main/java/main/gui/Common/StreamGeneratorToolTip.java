/*
 * Builds the tooltip rows for a StreamGenerator. When the generator is not secure, the rows are a
 * title with its name, the name of its stream, its description wrapped into several rows, its
 * rate, the stream's member count and one indented row for each member that resolves to a
 * PacketDef. A secure generator gets only a red "Stream not in Domain" row, with a shield
 * decoration merged into its icon. Stream data is looked up in GlobalVar.SystemData by the
 * generator's stream id.
 */
package main.gui.Common;

import java.awt.Color;
import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.PacketDef;
import project.api.data.Stream;
import project.api.data.StreamGenerator;
import project.api.data.StreamMember;

/**
 * StreamGeneratorToolTip: Class used for displaying StreamGenerator information
 * in tooltips.
 * 
 */
public class StreamGeneratorToolTip extends BaseToolTip {
    
    StreamGeneratorToolTip(StreamGenerator generator) {

        object = generator;
        if(!generator.isSecure()) {
        
            ToolTipEntry name =
                    new ToolTipEntry(generator.getIcon(), "Stream Generator", generator.getObjectName());
            name.setLineStyle(Color.BLACK, 1, 0, 12);
            name.setAsTitle();
            addEntry(name);

            // The stream name comes from looking up the generator's stream id in
            // GlobalVar.SystemData; the same lookup is made again below to get the members.
            ToolTipEntry st = new ToolTipEntry(null, "Stream", GlobalVar.SystemData.getStream(generator.getStreamId()).getObjectName());
            st.setLineStyle(Color.BLACK, 0, indent, font_size);
            addEntry(st);
            
            //Multiline description
            String rmk = generator.getDescription();
            int step = 40;
            int index = 0;
            // Each row runs from index to the first space at or after index+40, and the next row
            // starts at that space. With 100 characters and spaces at 45 and 90, the rows are 0–45
            // and 45–90, then 90–100 falls to the else branch because 100 < 130. If no space
            // follows index+40, the rest goes on one row. Only the first row is labelled
            // "Description". An empty description adds no rows.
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
            
            // Integer division gives the whole part and one truncated decimal digit: a speed of
            // 2560 gives 2560/1000 = 2 and 2560%1000/100 = 5, so the text is "2.5 Gbps". Digits
            // past the first decimal are dropped, not rounded.
            String sp = "" + (generator.getSpeed() / 1000) + "." + (generator.getSpeed() % 1000/100) + " Gbps";
            ToolTipEntry speed =
                    new ToolTipEntry(null, "Rate", sp);
            speed.setLineStyle(Color.BLACK, 0, indent, font_size);
            addEntry(speed);

            Stream stream = GlobalVar.SystemData.getStream(generator.getStreamId());
            ToolTipEntry member_count
                    = new ToolTipEntry(null, "Member Count", Integer.toString(stream.getMemberCount()));
            member_count.setLineStyle(Color.BLACK, 0, indent, font_size);
            addEntry(member_count);
            
            ArrayList<StreamMember> members = stream.getMembers();
            if(members.size() > 0) {
                addSpace();
            }
            // Each member is resolved by its id and type; members that do not resolve to a
            // PacketDef are skipped. The ones shown are indented twice as deep as the other rows.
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
                    new ToolTipEntry(ImageClass.mergeIcons(generator.getIcon(),PortConstants.decor_shield), "Stream not in Domain", "");
            domain.setLineStyle(Color.red, 1, indent, font_size);
            addEntry(domain);
        }
    }
}
