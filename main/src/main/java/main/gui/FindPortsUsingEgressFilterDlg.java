/*
 * Shows a modal dialog that lists the ports using a given filter as their egress filter. The
 * constructor builds and packs the widgets, centres the dialog on the screen, and asks the server
 * for the matching port ids under a wait cursor. It resolves each id to a Port from
 * GlobalVar.SystemData and adds it to a sorted list model. Right-clicking the list opens a
 * CustomPopupMenu for the current selection. Because the dialog is modal, the constructor's final
 * setVisible call blocks until Close or the window's close box disposes it.
 */
package main.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;

import main.global.GlobalVar;
import main.gui.Common.CustomPopupMenu;

import project.api.PortAPI;
import project.api.data.BaseObject;
import project.api.data.Filter;
import project.api.data.Port;

@SuppressWarnings("serial")
public class FindPortsUsingEgressFilterDlg extends JDialog {
	
	public FindPortsUsingEgressFilterDlg(Filter filter) {
		// Must run first: it creates jPortList and the labels used below, and its pack() sets the
		// size that the centring step reads.
		initComponents();
		jPortList.setFixedCellHeight(12);
		setTitle("Ports Using Destination Filter -  " + filter.getName());
		jLabel1.setText("Ports Using Destination Filter -  " + filter.getName());
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres from the packed size: a 1920x1080 screen and a 400x450 dialog give a location of
		// (760, 315).
		setLocation(d.width/2 - getWidth()/2, d.height/2 - getHeight()/2);
		
		PortAPI portApi = new PortAPI();

		CursorControl.startWaitCursor(this);
		// The server call is bracketed by the wait cursor so the user sees that the dialog is busy
		// while ids are fetched.
		int[] portIds = portApi.findPortsUsingEgressFilter(GlobalVar.serverHandle, filter.getObjectId());
		CursorControl.stopWaitCursor(this);
		
		// Registering with the shared ToolTipManager lets the list show tooltips for each row.
		ToolTipManager.sharedInstance().registerComponent(jPortList);
		
		for (int portId : portIds) {
			// The ids are only keys; the displayed objects come from the client-side SystemData
			// cache.
			Port sysPort = GlobalVar.SystemData.getPort(portId);
			portListModel.add(sysPort);
		}
		
		jPortList.setSelectedIndex(0);
		// The dialog is modal, so this call does not return until the dialog is disposed.
		setVisible(true);
	}

	private void initComponents() {                          

		jLabel1 = new JLabel();
		jButtonClose = new JButton();
		jScrollPane2 = new JScrollPane();
		jPortList = new BaseList();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Modal, so showing the dialog blocks its caller until it is closed.
		setModal(true);

		jLabel1.setFont(new Font("Tahoma", 1, 11));
		jLabel1.setText("Ports using Filter -                                                     ");

		jButtonClose.setText("Close");
		jButtonClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonCloseActionPerformed(evt);
			}
		});

		// Sorted model, so ports appear in sort order rather than server order; it is filled only
		// by the constructor.
		portListModel = new SortedListModel();
		// Several ports can be selected at once, and the popup menu acts on all of them.
		jPortList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		jPortList.setModel(portListModel);
		ListObjectRenderer pRend = new ListObjectRenderer();
		jPortList.setCellRenderer(pRend);
		jPortList.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				jPortListMousePressed(evt);
			}
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				jPortListMouseReleased(evt);
			}
		});
		jScrollPane2.setViewportView(jPortList);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(layout.createSequentialGroup()
														.addContainerGap()
														.addComponent(jLabel1))
														.addGroup(layout.createSequentialGroup()
																.addGap(149, 149, 149)
																.addComponent(jButtonClose)))
																.addGap(0, 74, Short.MAX_VALUE))
								.addGroup(layout.createSequentialGroup()
										.addContainerGap()
										.addComponent(jScrollPane2)))
										.addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jLabel1)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
						.addGap(18, 18, 18)
						.addComponent(jButtonClose)
						.addContainerGap())
				);

		pack();
	}

	private void jPortListMousePressed(java.awt.event.MouseEvent evt) {                                       
		// Masks the modifiers with BUTTON3_MASK, so the branch runs only when the third (usually
		// right) button is pressed.
		if ((evt.getModifiers() & InputEvent.BUTTON3_MASK) == 4) {
			// Copies the raw selection into a BaseObject list, casting each element, because the
			// popup menu takes typed objects.
			List ports = jPortList.getSelectedValuesList();
			ArrayList<BaseObject> selectedPorts = new ArrayList<BaseObject>(ports.size());
			for(int idx=0;idx<ports.size();idx++){
				selectedPorts.add((BaseObject)ports.get(idx));
			}
			// Nothing selected: no popup to show
			if(selectedPorts.isEmpty()){
				return;
			}
			// The menu receives a fresh copy of the selection, the first selected port as the
			// primary object, and whether Alt was held.
			CustomPopupMenu menu = new CustomPopupMenu(evt.getSource(),new ArrayList<BaseObject>(selectedPorts),selectedPorts.get(0),evt.isAltDown());
			// The popup is shown at the click point only when the menu reports that it can be
			// built for this selection.
			if(menu.canCreate()){
				menu.show(evt.getComponent(), evt.getX(), evt.getY());
			}
		} 
	}                                      

	private void jPortListMouseReleased(java.awt.event.MouseEvent evt) {                                        
	}                                       

	private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {                                             
		// Disposing ends the modal loop and lets the constructor's setVisible call return.
		dispose();
	}                                            

	// Variables declaration - do not modify                     
	private SortedListModel portListModel = null;
	private JButton jButtonClose;
	private JLabel jLabel1;
	private BaseList jPortList;
	private JScrollPane jScrollPane2;
	// End of variables declaration                   

}
