/*
 * Modal dialog that lets the user pick switches and run either a retrieve or a verify of their xSL
 * connections. The constructor fills the list with every switch in the system data and takes the
 * mode from its argument. OK maps the selected entries to switch handles, runs the matching
 * command against the current server and closes. Cancel and the window close button dispose the
 * dialog without running anything.
 */
package main.gui;

import ipath.cmds.MaintRetrieveXslCmd;
import ipath.cmds.MaintVerifyXslCmd;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import main.global.GlobalVar;

import project.api.data.Switch;

public class XSLRetrieveDlg extends JDialogX
{
	/**
	 * Mode set by the caller: 22 selects retrieve and any other value selects verify; both the
	 * title and the OK action test it.
	 */
	private int actionType;

	//####################################################################
	public XSLRetrieveDlg(int action)
	{
		super(GlobalVar.appMain, true);
		initComponents();

		// okButton exists only after initComponents, so this must follow it; pressing Enter then
		// triggers OK.
		getRootPane().setDefaultButton(okButton); // Set OK as the default button...

		actionType = action;

		if(actionType == 22)
			setTitle("Retrieve xSL Connections");
		else
			setTitle("Verify xSL Connections");

		// We need to populate the list with switches...
		ArrayList<Switch> switch_list = GlobalVar.SystemData.getAllSwitches();

		DefaultListModel model = new DefaultListModel();
		jList1.setModel(model);

		for(int i = 0; i < switch_list.size(); i++)
			model.add(i, switch_list.get(i)); // Populate the model...

		// The first switch is preselected. With no switches JList ignores this index, nothing is
		// selected, and OK sends an empty handle array.
		jList1.setSelectedIndex(0);
		
		setLocationRelativeTo(GlobalVar.appMain);
	}
	//####################################################################
	private void initComponents()
	{
		okButton = new JButton();
		cancelButton = new JButton();
		jScrollPane1 = new JScrollPane();
		jList1 = new JList();

		// Closing the window disposes it without running a command, the same as Cancel.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("");
		setResizable(false);

		okButton.setText("OK");
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt){
				okButtonActionPerformed(evt);
			}
		});

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt){
				cancelButtonActionPerformed(evt);
			}
		});

		jScrollPane1.setViewportView(jList1);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addGap(65, 65, 65)
						.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
						.addGap(28, 28, 28)
						.addComponent(cancelButton))
					.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 284, Short.MAX_VALUE)))
				.addContainerGap())
		);
		// linkSize gives OK and Cancel the same width.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(okButton)
					.addComponent(cancelButton))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		pack();
	}
	//####################################################################
	private void okButtonActionPerformed(ActionEvent evt)
	{
		int[] selectedIx = jList1.getSelectedIndices();
		int[] handles = new int[selectedIx.length];
		
		for(int i = 0; i < selectedIx.length; i++)
		{
			// Each list entry is a Switch, so the selected indices map one-to-one onto handles in
			// ascending list order.
			handles[i] = ((Switch) jList1.getModel().getElementAt(selectedIx[i])).getSwitchHandle();
		}
		
		if(actionType == 22)
		{
	    	   MaintRetrieveXslCmd cmd = new MaintRetrieveXslCmd(GlobalVar.appMain, false, false);
					
	    	   // The command receives the server handle and all selected switch handles in one
	    	   // call.
	    	   cmd.Execute(GlobalVar.serverHandle, handles);
		}
		else
		{
	    	   MaintVerifyXslCmd cmd = new MaintVerifyXslCmd(GlobalVar.appMain, false, false);
					
	    	   cmd.Execute(GlobalVar.serverHandle, handles);
		}
		
		dispose();
	}
	//####################################################################
	private void cancelButtonActionPerformed(ActionEvent evt)
	{
		dispose();
	}
	//####################################################################
	private JButton cancelButton;
	private JList jList1;
	private JScrollPane jScrollPane1;
	private JButton okButton;
	//####################################################################
}
