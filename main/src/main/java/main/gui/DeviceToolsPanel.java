/*
 * Edits the list of applications attached to one Device inside a dialog. The constructor loads the
 * device's apps into a sorted list model. The Add drop-down, Edit and Save As buttons open
 * AddAppDlg1 and pass it this panel, whose public addApplication and reviseApplication methods
 * insert or replace entries in the list. Delete removes the selected entry after the user confirms
 * it. Nothing is written to the Device until updateData copies the list model back, and
 * anyFieldsChanged compares the model with a copy of the device taken at construction.
 */
package main.gui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;

import project.api.constants.ApplicationConstants;
import project.api.data.Application;
import project.api.data.Device;

/**
 * Works as one page of a properties dialog, where updateData is the override that commits the
 * edits.
 */
public class DeviceToolsPanel extends PropertiesPanel
{

	/**
	 * Creates new form DeviceToolsPanel
	 */
	public DeviceToolsPanel( JDialog parent, Device dDevice, boolean canRevise )
	{
		myParent = parent;
		device =  dDevice;
		// The snapshot is taken before any editing so that anyFieldsChanged has a baseline; the
		// live device is changed only in updateData.
		origDevice = new Device( dDevice );
		m_canRevise = canRevise;
		
		initComponents();
		// The buttons start disabled. Selecting row 0 below fires the listener registered in
		// initComponents, which turns them back on, so they are enabled only when an app exists.
		setButtons(false);

		
		// Every row is drawn 16 pixels high instead of being measured for each entry.
		baseList1.setFixedCellHeight(16);		

		
		baseList1.setToolTipEnabled(false);
		if( device.getApps().size() > 0 )
		{
			listModel.addAll(device.getApps().toArray());
			baseList1.setSelectedIndex(0);
		}
		
		// getActions also assigns myPanel, which the Edit handler passes to AddAppDlg1. That is
		// why this call has to stay in the constructor, before any button can be used.
		addDropDownBtn.setDropDownMenu(getActions());
		
		// Runs last, after the selection listener has already set the state of the buttons.
		if( !m_canRevise )
			enableComponents(this, false);
		
	}
	
	@Override
	public boolean updateData()
	{

		Object[] elements = listModel.getElements();
		device.removeAllApps();
		for( int i = 0; i < elements.length; i++ )
		{
			device.addApp((Application)elements[i]);
		}
		return true;
	}
	
	/**
	 * Builds the four entries of the Add drop-down. Each one opens AddAppDlg1 with true and a
	 * fresh Application built from its own integer, 0 through 3.
	 */
	private ArrayList<Action> getActions()
	{
		myPanel = this;
		ArrayList<Action> actions = new ArrayList<Action>();

	    Action rdp  = new AbstractAction("Remote Desktop", ApplicationConstants.rdp)
	    {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				AddAppDlg1 dlg = new AddAppDlg1(true, myParent, myPanel, new Application(0));
				dlg.setVisible(true);
			}
	    };
	    Action cmd  = new AbstractAction("Local Cmd", ApplicationConstants.cmdline)
	    {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				AddAppDlg1 dlg = new AddAppDlg1(true, myParent, myPanel, new Application(1));
				dlg.setVisible(true);
    		}
   		};
   		Action url  = new AbstractAction("URL", ApplicationConstants.browser)
   		{
    		@Override
    		public void actionPerformed(ActionEvent e)
    		{
    			AddAppDlg1 dlg = new AddAppDlg1(true, myParent, myPanel, new Application(2));
    			dlg.setVisible(true);
    		}
   		};
   		Action ssh  = new AbstractAction("SSH Cmd", ApplicationConstants.ssh)
   		{
    		@Override
    		public void actionPerformed(ActionEvent e)
    		{
    			AddAppDlg1 dlg = new AddAppDlg1(true, myParent, myPanel, new Application(3));
    			dlg.setVisible(true);
    		}
   		};
   		
   		// The menu order is Remote Desktop, Local Cmd, SSH Cmd, URL, which differs from the order
   		// in which the actions are built.
   		actions.add(rdp);
   		actions.add(cmd);
   		actions.add(ssh);
   		actions.add(url);
	    return actions;
	}

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        buttonGroupDeduplication = new javax.swing.ButtonGroup();
        addDropDownBtn = new main.gui.JButtonDropDown();
        jScrollPane1 = new javax.swing.JScrollPane();
        baseList1 = new main.gui.BaseList<Application>();
        editBtn = new javax.swing.JButton();
        delBtn = new javax.swing.JButton();
        saveAsBtn = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();

        addDropDownBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Add16.png"))); // NOI18N
        addDropDownBtn.setText("Add");
        addDropDownBtn.setFocusable(false);
        addDropDownBtn.setHorizontalAlignment(javax.swing.SwingConstants.LEADING);

        // Single selection keeps getSelectedIndex meaningful for Edit, Delete, Save As and
        // reviseApplication.
        baseList1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        baseList1.setModel(listModel);
        ListObjectRenderer pRend = new ListObjectRenderer();
        baseList1.setCellRenderer(pRend);
        baseList1.addListSelectionListener(new javax.swing.event.ListSelectionListener()
        {
            @Override
            public void valueChanged(javax.swing.event.ListSelectionEvent evt)
            {
                baseList1ValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(baseList1);

        editBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Edit16.png"))); // NOI18N
        editBtn.setText("Edit");
        editBtn.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                editBtnActionPerformed(evt);
            }
        });

        delBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Delete16.png"))); // NOI18N
        delBtn.setText("Delete");
        delBtn.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                delBtnActionPerformed(evt);
            }
        });

        saveAsBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Copy16.png"))); // NOI18N
        saveAsBtn.setText("Save As");
        saveAsBtn.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                saveAsBtnActionPerformed(evt);
            }
        });

        jLabel1.setText("Local Tools:");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(addDropDownBtn, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(30, 30, 30)
                        .addComponent(editBtn)
                        .addGap(30, 30, 30)
                        .addComponent(delBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(30, 30, 30)
                        .addComponent(saveAsBtn))
                    .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 198, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 52, Short.MAX_VALUE))
        );

        // Gives Add, Edit and Delete the same width, while Save As keeps its own width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {addDropDownBtn, delBtn, editBtn});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(4, 4, 4)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 112, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(addDropDownBtn, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(editBtn)
                    .addComponent(delBtn)
                    .addComponent(saveAsBtn))
                .addContainerGap(115, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens AddAppDlg1 with false and the selected Application itself. Nothing happens when no row
     * is selected (index -1).
     */
    private void editBtnActionPerformed(ActionEvent evt)//GEN-FIRST:event_editBtnActionPerformed
    {//GEN-HEADEREND:event_editBtnActionPerformed
    	int index = baseList1.getSelectedIndex();
        if( index != -1 )
        {
        	Application app = (Application)listModel.getElementAt(index);
	    	AddAppDlg1 dlg = new AddAppDlg1(false, myParent, myPanel, app);
	    	dlg.setVisible(true);
        }
    }//GEN-LAST:event_editBtnActionPerformed

    private void delBtnActionPerformed(ActionEvent evt)//GEN-FIRST:event_delBtnActionPerformed
    {//GEN-HEADEREND:event_delBtnActionPerformed
       	int index = baseList1.getSelectedIndex();
        if( index != -1 )
        {
        	Application app = (Application)listModel.getElementAt(index);
	    	String text = "Are you sure you want to delete \"" + app.getName() + "\"?";
	    	// Only a Yes answer deletes. Clearing the selection afterwards fires the list
	    	// listener, which disables the buttons again.
	    	if( JOptionPane.showConfirmDialog(myParent, text, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION )
	    	{	
	    		listModel.removeElement(app);
	    		baseList1.clearSelection();
	    	}
        }
    }//GEN-LAST:event_delBtnActionPerformed

    /**
     * Opens AddAppDlg1 with true, as the Add actions do, but seeded with the selected Application
     * instead of a new one.
     */
    private void saveAsBtnActionPerformed(ActionEvent evt)//GEN-FIRST:event_saveAsBtnActionPerformed
    {//GEN-HEADEREND:event_saveAsBtnActionPerformed
       	int index = baseList1.getSelectedIndex();
        if( index != -1 )
        {
        	Application app = (Application)listModel.getElementAt(index);
	    	AddAppDlg1 dlg = new AddAppDlg1(true, myParent, this, app);
	    	dlg.setVisible(true);
        }
  
    }//GEN-LAST:event_saveAsBtnActionPerformed

    private void baseList1ValueChanged(ListSelectionEvent evt)//GEN-FIRST:event_baseList1ValueChanged
    {//GEN-HEADEREND:event_baseList1ValueChanged
        // The buttons are enabled exactly while a row is selected.
        setButtons(baseList1.getSelectedIndex() != -1);
    }//GEN-LAST:event_baseList1ValueChanged

    /**
     * Collects the list entries in model order and compares them with the snapshot's apps through
     * ArrayList.equals, which needs the same size and pairwise equal elements in the same order.
     * For example, deleting one of three apps compares two entries with three and returns true.
     */
    public boolean anyFieldsChanged()
    {
    	Object[] elements = listModel.getElements();
    	ArrayList<Application> apps = new ArrayList<Application>();
        for( int i = 0; i < elements.length; i++ )
        {
        	apps.add((Application)elements[i]);
        }

    	return !apps.equals(origDevice.getApps());

    }

    
    /**
     * Inserts into the sorted model, then asks listModel.select to find the entry by its name in
     * baseList1.
     */
    public void addApplication(Application app)
    {
     	listModel.add(app);
       	listModel.select(baseList1, app.getName(), 0, false);

    }
    
    public void reviseApplication(Application app)
    {
 		// Relies on the row being revised still being selected. That entry is removed, the revised
 		// app is inserted at its sorted position, and then it is selected by name.
 		listModel.removeElement(listModel.getElementAt(baseList1.getSelectedIndex()));
		listModel.add(app);
       	listModel.select(baseList1, app.getName(), 0, false);
    	
    }

    public void setButtons(boolean val)
    {
    	editBtn.setEnabled(val);
    	delBtn.setEnabled(val);
    	saveAsBtn.setEnabled(val);
    }

    // <editor-fold defaultstate="collapsed" desc="Variables">
    private SortedListModel listModel = new SortedListModel();
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private main.gui.JButtonDropDown addDropDownBtn;
    private main.gui.BaseList baseList1;
    private javax.swing.ButtonGroup buttonGroupDeduplication;
    private javax.swing.JButton delBtn;
    private javax.swing.JButton editBtn;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton saveAsBtn;
    // End of variables declaration//GEN-END:variables
	private JDialog myParent;
	/**
	 * Assigned only in getActions.
	 */
	private DeviceToolsPanel myPanel;
	/**
	 * The live Device that updateData writes into.
	 */
	private Device device = null;	
	private Device origDevice = null;	
	private boolean multiRev = false;
	
}
