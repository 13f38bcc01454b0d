/*
 * Check-box tree listing applications, allowing several unrelated rows to be selected, each drawn
 * with ApplicationsTreeRenderer. When ApplicationsTree.isStoredTools accepts
 * GlobalVar.ExternalToolsStr, that string is decoded with XMLDecoder into a DefaultTreeModel,
 * which replaces the tree's model. Otherwise the model set up by the superclass stays.
 */
package main.gui;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import main.global.GlobalVar;

public class DeviceExternalToolsCheckBoxTree extends JCheckBoxTree {


    public DeviceExternalToolsCheckBoxTree() {
        
        super();
        
        getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

        setCellRenderer(new ApplicationsTreeRenderer());
        
        if (ApplicationsTree.isStoredTools(GlobalVar.ExternalToolsStr)) {

            // getBytes uses the platform default charset.
            ByteArrayInputStream xmlStream = new ByteArrayInputStream(GlobalVar.ExternalToolsStr.getBytes());
            XMLDecoder decoder = new XMLDecoder(xmlStream);
            DefaultTreeModel model = (DefaultTreeModel)decoder.readObject();
            setModel(model);
            decoder.close();
            
        }

    }
    
}
