/*
 * Properties dialog for one or more packet associations. The General and Members panels show the
 * association at the focus index. On OK, once the General panel accepts its input, a revise
 * command is sent to the server for every association in the list; OK and Cancel both close the
 * dialog.
 */
package main.gui;

import ipath.cmds.PacketReviseAssociationCmd;

import java.util.ArrayList;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.PacketAssociation;

/**
 *
 * This class use to show association properties dialog.
 * 
 */
public class AssociationPropDialog extends PropertiesDialog 
{
    public AssociationPropDialog(PacketAssociation pa) 
    {
        // The field initialiser has already created the list, so the single association becomes
        // its only element.
        associations.add(pa);
        init(associations, 0);
    }
    
    
    public AssociationPropDialog(ArrayList<PacketAssociation> pa, int focusIndex) 
    {
        init(pa, focusIndex);
    }
    
    private void init(ArrayList<PacketAssociation> pa, int focusIndex)
    {
        // With more than one association, the General panel is built in multi-revise mode while
        // still showing only the focused entry.
        boolean multiRevise = false;
        fIndex = focusIndex;
        // The caller's list is kept and used directly, not copied.
        associations = pa;
        //if more than one association is passed
        if(associations.size() > 1)
            multiRevise = true;
        
        general_panel = new AssociationPropGeneralPanel(this, associations.get(fIndex), multiRevise);
        addProperty("General", "", GlobalImages.settingsIcon24, general_panel);
        members_panel = new AssociationPropMemberPanel(associations.get(fIndex));
        addProperty("Members", "", GlobalImages.portIcon24, members_panel);
        setTitle("Association Properties");
        setSize(750, 600);
        setVisible(true);  
    }
    
    @Override
    public void onOk()
    {
        // If updateData returns false, nothing is sent, but the dialog still closes.
        if(general_panel.updateData())
        {
            for(int i=0; i<associations.size(); i++)
            {
                PacketReviseAssociationCmd cmd = new PacketReviseAssociationCmd(this, false, true);
                cmd.execute(GlobalVar.serverHandle, associations.get(i));
            }
        }
        
        dispose();
    }
    
    @Override
    public void onCancel()
    {
        dispose();
    }

    
    //fields
    private ArrayList<PacketAssociation> associations = new ArrayList<PacketAssociation>();
    private int fIndex = 0;
    //general panel object
    private AssociationPropGeneralPanel general_panel = null;
    //members
    private AssociationPropMemberPanel members_panel = null;

}
