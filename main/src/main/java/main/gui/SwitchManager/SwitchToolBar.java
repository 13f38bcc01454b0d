/*
 * Builds a fixed, non-floatable toolbar for one switch whose visible button opens the switch
 * properties dialog. The switch and the owning tab panel are stored in the constructor. Each
 * button forwards its action event to a private handler method.
 */
package main.gui.SwitchManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JToolBar;

import main.global.GlobalImages;
import main.gui.SwitchPropDialog;
import main.gui.SwitchTabPanel;

import project.api.data.Switch;

public class SwitchToolBar extends JToolBar {

	private static final long serialVersionUID = -8015443128436394471L;
	SwitchTabPanel switch_tab_panel;
	Switch swi = null;
	String JobId = "";
	String Comment = "";
	
	
	private JButton propertiesButton;
	private JButton deleteButton;


	public SwitchToolBar(SwitchTabPanel panel, Switch switchObj, int orientation) {
		super(orientation);
		// A 3-pixel empty margin is placed outside the toolbar's existing border instead of
		// replacing it.
		this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3), getBorder()));
		setFloatable(false);
		this.switch_tab_panel = panel;
		this.swi = switchObj;
		
		// Each click creates a new SwitchPropDialog for the stored switch.
		propertiesButton = new JButton(GlobalImages.editIcon16);
		propertiesButton.setToolTipText("<html><b>Edit</b><p>Edit switch properties.</html>");
   		propertiesButton.addActionListener(new ActionListener() {
   			public void actionPerformed(ActionEvent evt) {
   				propertiesButtonActionPerformed(evt);
   			}
		});
		
		deleteButton = new JButton(GlobalImages.deleteIcon16);
		deleteButton.setToolTipText("<html><b>Delete</b><p>Delete the current topology</html>");
   		deleteButton.addActionListener(new ActionListener() {
   			public void actionPerformed(ActionEvent evt) {
   				deleteButtonActionPerformed(evt);
   			}
		});
   		
	    this.add(propertiesButton);
	    this.checkSecurity();
	}
	
   private void checkSecurity() {
	}

	private void propertiesButtonActionPerformed(ActionEvent evt) {
    	new SwitchPropDialog(swi);
	}

	private void deleteButtonActionPerformed(ActionEvent evt) {	
	}
	


}
