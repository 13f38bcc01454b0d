/*
 * Shows and edits one port's alarm settings: auto-arm, transceiver diagnostics, the congestion
 * (drop) alarm, and a scrolling list of alarm checkboxes built from the port's interface, line
 * type and PIM type. The constructor builds the widgets with initComponents, fills them from the
 * port with init and loadAlarms, then enables or disables them by line type with
 * enableDisableAlarms. In multi-revise mode each group has a companion "rev" checkbox, and item
 * listeners tie each value box's enabled state to its rev box. updateData writes only the ticked
 * groups back to the port, and GetRevisedFields reports those groups as a bit mask.
 * anyFieldsChanged compares the widgets with the port without writing anything, and m_canRevise,
 * when false, disables every component at the end of each load or update step.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import main.global.AlarmItems;
import main.global.GlobalVar;

import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Switch;

/**
 * Panel subclass whose updateData and okToLeavePanel overrides are called through PropertiesPanel;
 * all state lives in the port reference and the widget fields below.
 */
public class PortPropAlmSettingPanel extends PropertiesPanel
{
	/**
	 * dPort is the port shown and written, multiRevise selects the rev-checkbox mode, and
	 * canRevise false leaves the panel read-only; initComponents must run first because every
	 * widget field is null until then.
	 */
	public PortPropAlmSettingPanel(Port dPort, boolean multiRevise, boolean canRevise) 
    {
        initComponents();
        
        port = dPort;
        m_canRevise = canRevise;
        // The PIM found here also decides, at the end of the constructor, whether the congestion
        // alarm controls are shown at all.
        Pim pim = GlobalVar.SystemData.getPim(port);
        pim.getType();
        
        // init runs while multiRev still holds its default false, so loadAlarms does not disable
        // the alarm boxes for multi mode here; the deferred Runnable below does that instead.
        init();  // load the items
                
        // on a multiple port revise, the options stay disabled until the user chooses to revise them
        if (!multiRevise)
        {
            // don't checkbox out options for single port config
            revAutoArm.setVisible(false);
            // The rev boxes are only hidden, not removed; the single-port branches of updateData
            // and anyFieldsChanged never read them.
            revAlarms.setVisible(false);
            revSFPDiags.setVisible(false);
            revDropAlarm.setVisible(false);
        }
        else
        {
            // deferred so that it runs after the ruleset specific code is done,
            // and is not undone by it
            SwingUtilities.invokeLater(new Runnable() 
            {
                @Override
                public void run() 
                {
                    // disable auto arming
                    autoArmCheckBox.setEnabled(false);
                    
                	// disable sfp diags
                    SfpCheckBox.setEnabled(false);
                    
                    dropAlarmBox.setEnabled(false);
                    
                    // disable the jPanel
                    jPanel1.setEnabled(false);
                    // Grey line and title mark the alarm group as inactive;
                    // revAlarmsItemStateChanged swaps in the same border in black when revAlarms
                    // is ticked and back to grey when it is unticked.
                    jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(192,192,192)), 
                    		"Alarms", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, 
                    		javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11), 
                    		new java.awt.Color(192,192,192))); 
                    
                    // turn off revising ability for all my checkboxes
                    for (int i = 0; i < curAlmCheckBoxes.length; i++) {
                        // These boxes come back only through revAlarmsItemStateChanged when the
                        // user ticks revAlarms.
                        curAlmCheckBoxes[i].setEnabled(false);
                    }
                }
            });
        }

        // enable disable the alarms depending on the port line type
        enableDisableAlarms(port.getType());
        
        // remember the original auto arm state
        oldAutoArmEnabled = port.isAutoArmEnabled();
        
        // set the flag indicating if we're doing a multiRevise
        multiRev = multiRevise;        
        
        // For these PIM types both the congestion box and its rev box are hidden; hiding leaves
        // the box's selected state as init and enableDisableAlarms left it.
        if(pim.getType() == PimConstants.I_PIM_TYPE_BPIM  ||  
           pim.getType() == PimConstants.I_PIM_TYPE_SB2  ||
           pim.getType() == PimConstants.I_PIM_TYPE_MULE ||
           pim.getType() == PimConstants.I_PIM_TYPE_GPIM  ||
           pim.getType() == PimConstants.I_PIM_TYPE_BOB   ||
           pim.getType() == PimConstants.I_PIM_TYPE_SFM2  )
        {
        	revDropAlarm.setVisible(false);
        	dropAlarmBox.setVisible(false);	
        }
    }
    
    // initialize the control contents
    public void init() 
    {
        // loadAlarms needs the port field already set, and it replaces curAlmCheckBoxes, which the
        // later enable and disable loops iterate.
        loadAlarms(port.getInterface(), port.getType());
        
        Pim pim = GlobalVar.SystemData.getPim(port);
        
        // select auto arm based on whether this port supports auto arm or not
        if (pim.isEthernetBlade() && !pim.isOdm())
        {
            // Ethernet blades that are not ODM always show auto-arm unticked, whatever the port
            // has stored.
            autoArmCheckBox.setSelected(false);
        }
        else
        {
            
            autoArmCheckBox.setSelected(port.isAutoArmEnabled());
        }

        // select based on current settings
        SfpCheckBox.setSelected(port.getSfpDiags());
        SfpCheckBox.setVisible(true);

        // set the drop alarm box accordingly.
        dropAlarmBox.setSelected(port.getDropAlarm());
        // Seeds the remembered value that enableDisableAlarms restores for clone ports and for
        // every line type except span and XSL; user clicks update it in
        // dropAlarmBoxActionPerformed.
        lastDropAlarmCheckBoxValue = port.getDropAlarm();


        // if the user only has permission to review the port,
        // disable all components
        if (!m_canRevise) 
            enableComponents(this, false);

    }
	
    // enables or disables all the sfp related alarm checkboxes
    public void disableSFPRelatedAlarms(boolean disable)
    {
        // Passing true enables and ticks auto-arm and transceiver diagnostics; passing false
        // disables and unticks them and also clears the rev boxes and every alarm box.
        Pim pim = GlobalVar.SystemData.getPim(port);
        
        // auto arming
        if (pim.isEthernetBlade() && !pim.isOdm())
        {
            autoArmCheckBox.setEnabled(false);
            autoArmCheckBox.setSelected(false);
            revAutoArm.setEnabled(false);
        }
        else
        {
            // In multi mode the value box follows its rev box rather than the argument; for
            // example, multiRev true with revAutoArm unticked leaves auto-arm disabled even when
            // disable is true.
            autoArmCheckBox.setEnabled(multiRev? revAutoArm.isSelected() : disable);
            autoArmCheckBox.setSelected(disable);
            revAutoArm.setEnabled(disable);
        }
        // sfp
        SfpCheckBox.setEnabled(multiRev ? revSFPDiags.isSelected() : disable);
        SfpCheckBox.setSelected(disable);
        revSFPDiags.setEnabled(disable);
        revAlarms.setEnabled(disable);
        if(disable == false)
        {
            // Unticking rev boxes fires their item listeners, which in multi mode disable the
            // matching value boxes and grey the alarm border.
            revSFPDiags.setSelected(disable);
            revAlarms.setSelected(disable);                    
            revAutoArm.setSelected(disable);
        }
        jPanel1.setEnabled(disable);

        for (int j = 0; j < curAlmCheckBoxes.length; j++) {
            // In multi mode the alarm boxes follow revAlarms, which the step above has just
            // cleared when disable is false.
            curAlmCheckBoxes[j].setEnabled(multiRev ? revAlarms.isSelected() : disable);
            if(disable == false)
            {
                // AlmCheckBox's two-argument setSelected takes a state and an alarm index, as
                // loadAlarms uses it; here every box is set unticked.
                curAlmCheckBoxes[j].setSelected(disable, 0);
            }
        }
    }
    
    // method for enable/disable checkbox
    public void enableDisableAlarms(int linetype)
    {
        // Three cases follow: span ports other than the 100G interface, clone ports, and all other
        // line types, after which a switch version check and the permission check can override
        // them.
        Pim pim = GlobalVar.SystemData.getPim(port);
        
        // disable auto arming for E-Blades
        if (pim.isEthernetBlade() && !pim.isOdm())
        {
            autoArmCheckBox.setEnabled(false);
            autoArmCheckBox.setSelected(false);
            revAutoArm.setEnabled(false);
        }
                
        // line type 8 enables/disables the checkboxes, except on interface 98
        if ((linetype == PortConstants.I_PORT_LINETYPE_SPAN) && (port.getInterface() != PortConstants.I_PORT_IFC_ETH_100G_INTF)) {            
            // disable autoarm
            autoArmCheckBox.setEnabled(false);
            // The setSelected calls here can fire autoArmCheckBoxItemStateChanged, which in multi
            // mode resets the enabled state from revAutoArm.
            autoArmCheckBox.setSelected(false);
            revAutoArm.setEnabled(false);
            
          	// enable sfp
            SfpCheckBox.setEnabled(true);
            
            //disable drop alarm
            dropAlarmBox.setEnabled(false);
            // Span ports leave the congestion box cleared, so a single-port updateData then stores
            // false for the drop alarm.
            dropAlarmBox.setSelected(false);

            // enable the jPanel
            jPanel1.setEnabled(true);

            // enable all my checkboxes
            for (int j = 0; j < curAlmCheckBoxes.length; j++) {
                curAlmCheckBoxes[j].setEnabled(true);
            }


        }
        else if (linetype == PortConstants.I_PORT_LINETYPE_CLONE)
        {
            // Clone ports get no transceiver diagnostics and no alarm boxes, but the congestion
            // box stays available.
            SfpCheckBox.setEnabled(false);
            dropAlarmBox.setEnabled(true);  
            // Restores the remembered value, not the port's; for example, a user who ticked the
            // box on a normal line type, moved to span (box cleared), then to clone, sees it
            // ticked again.
            dropAlarmBox.setSelected(lastDropAlarmCheckBoxValue);
            
            // disable the jPanel
            jPanel1.setEnabled(false);

            // disable all my checkboxes
            for (int j = 0; j < curAlmCheckBoxes.length; j++) {
                curAlmCheckBoxes[j].setEnabled(false);
            }
        }
        else
        {
            // enable sfp checkbox
            SfpCheckBox.setEnabled(true);
            
            dropAlarmBox.setEnabled(true);
            
            if (linetype == PortConstants.I_PORT_LINETYPE_XSL)
            {
                // XSL forces the tick without updating lastDropAlarmCheckBoxValue, so a later
                // switch to another type restores the earlier user choice.
                dropAlarmBox.setSelected(true);
            }
            else
            {
                dropAlarmBox.setSelected(lastDropAlarmCheckBoxValue);
            }

            // enable the jPanel
            jPanel1.setEnabled(true);

            // enable all my checkboxes
            for (int j = 0; j < curAlmCheckBoxes.length; j++) {
                curAlmCheckBoxes[j].setEnabled(true);
            }


        }
        // A null switch skips the version gate below, leaving the congestion box as the line-type
        // branch set it.
        Switch swi = GlobalVar.SystemData.getSwitch(port.getSwitchHandle());
        
        // Versions below this integer threshold cannot use the congestion alarm; this runs after
        // the branches, so it also overrides the forced XSL tick.
        if (swi != null && swi.getVersion() < 50462720)
        {
            dropAlarmBox.setEnabled(false);
    	    dropAlarmBox.setSelected(false);
        }
        
        // if the user only has permission to review the port,
        // disable all components
        if (!m_canRevise) 
            enableComponents(this, false);
        
    
    }
    
    // function to check if any alarm checkbox differs from the port's alarms
    public boolean anyAlarmsChanged(Port port)
    {
        boolean fChanged = false;
        
        // The loop stops at the first difference, and an empty box array yields false. A ticked
        // box counts as changed if the port has no alarm set, or if the box's chosen index is not
        // set on the port. An unticked box counts as changed if any of that box's indices is set
        // on the port.
        for (int i = 0; fChanged == false && i < curAlmCheckBoxes.length; i++) 
		{
			if(curAlmCheckBoxes[i].isSelected())
			{
				if(port.isAnyPortAlarmSet() == false)
				{
					fChanged = true;
				}
				else if(port.isPortAlarmSet(curAlmCheckBoxes[i].getSelected()) == false)
				{
					fChanged = true;
				}
			}
			else
			{
				// Every alarm index of an unticked box is checked, so one set index anywhere in
				// its family is enough to count as a change.
				int index[] = curAlmCheckBoxes[i].getAlarmIndex();
				for (int j = 0; j < index.length; j++)
				{
					if(port.isPortAlarmSet(index[j]))
					{
						fChanged = true;
					}
				}
			}
		}
		return(fChanged);
	}   
    
    // function to check *all* the fields, if any have changed
    public boolean anyFieldsChanged()
    {
        // Each group compares its widget with the stored port value; a group counts only when the
        // two differ in either direction.
        boolean fChanged = false;
        
        // In multi mode a group counts only when its rev box is ticked, so edits to unrevised
        // groups are ignored.
        if (multiRev)
        {
            // autoarm
            if (revAutoArm.isSelected() && autoArmCheckBox.isSelected() && port.isAutoArmEnabled() == false)
            {
                fChanged = true;
            }
            else if (revAutoArm.isSelected() && autoArmCheckBox.isSelected() == false && port.isAutoArmEnabled())
            {
                fChanged = true;
            }

            // alarms
            if (revAlarms.isSelected() && anyAlarmsChanged(port))
            {
                fChanged = true;
            }
            
            // sfp
            if (revSFPDiags.isSelected() && SfpCheckBox.isSelected() && port.getSfpDiags() == false)
            {
                fChanged = true;
            }
            else if (revSFPDiags.isSelected() && SfpCheckBox.isSelected() == false && port.getSfpDiags())
            {
                fChanged = true;
            }
            
            // Drop alarm
            if (revDropAlarm.isSelected() && ((dropAlarmBox.isSelected() && port.getDropAlarm() == false) ||
            		(dropAlarmBox.isSelected() == false && port.getDropAlarm())))
            {
                fChanged = true;
            }
        }
        else
        {
            // autoarm            
            if (autoArmCheckBox.isSelected() && port.isAutoArmEnabled() == false)
            {
                fChanged = true;
            }
            else if (autoArmCheckBox.isSelected() == false && port.isAutoArmEnabled())
            {
                fChanged = true;
            }

            // alarms
            if (anyAlarmsChanged(port))
            {
                fChanged = true;
            }
            
            // sfp
            if (SfpCheckBox.isSelected() && port.getSfpDiags() == false)
            {
                fChanged = true;
            }
            else if (SfpCheckBox.isSelected() == false && port.getSfpDiags())
            {
                fChanged = true;
            }
            
            // Drop alarm
            if ((dropAlarmBox.isSelected() && port.getDropAlarm() == false) ||
            		(dropAlarmBox.isSelected() == false && port.getDropAlarm()))
            {
                fChanged = true;
            }
        }
                
        return fChanged;
    }
    
    // fill in the alarm checkboxes for the given line type
    public void loadAlarms(int ifc, int lineType) {
        
        // Earlier boxes are removed first so a repeated call does not stack a second set in
        // almPanel; validate then lays the panel out again.
        if (curAlmCheckBoxes != null) 
		{
			// remove the checkboxes from the panel
			for (int i=0;i<curAlmCheckBoxes.length;i++)
			{
				almPanel.remove(curAlmCheckBoxes[i]);
			}
			validate();
		}		

		Pim pim = GlobalVar.SystemData.getPim(port);
		
        AlarmItems almItems = new AlarmItems();
        // The box set depends on the interface, line type and PIM type, and each box can cover
        // several alarm indices.
        curAlmCheckBoxes = almItems.getAlmCheckBoxes(ifc, lineType, pim.getType());
        
        // go through each checkbox and check it if it has been set
        for (int i = 0; i < curAlmCheckBoxes.length; i++) 
        {
        	int index[] = curAlmCheckBoxes[i].getAlarmIndex();
        	for (int j = 0; j < index.length; j++)
        	{
	            if (port.isPortAlarmSet(index[j]) == true) 
	            {
	                // Each index the port has set is passed to the box, so the box's chosen index
	                // reflects the port's current alarms.
	                curAlmCheckBoxes[i].setSelected(true, index[j]);
	            }
	
	        	// if multi-rev, then alarm's can't be revised (eg. they're either all on or off)
	            if (multiRev || ((port.isClone()) && (port.getEnableExternalTransmit() == false)))
                    curAlmCheckBoxes[i].setEnabled(false);
        	}
            
            almPanel.add(curAlmCheckBoxes[i]);
        }
        
        // size the panel to the number of checkboxes
        java.awt.Dimension d = almPanel.getPreferredSize();

        // set d.height
        d.height = (int)curAlmCheckBoxes[0].getPreferredSize().getHeight() * (curAlmCheckBoxes.length + 3);

        almPanel.setPreferredSize(d);                                           
		
		// if the user only has permission to review this feature,
        // disable all components
        if (!m_canRevise) 
            enableComponents(this, false);
    }
    
    @Override
    public boolean updateData() {
        // Never changes, so the method always returns true.
        boolean ret = true;
        
        // Single-port mode writes every group; multi mode writes only groups whose rev box is
        // ticked.
        if (!multiRev)
        {
	        boolean anyAlmsChecked = false;
	        
	        for (int i = 0; i < curAlmCheckBoxes.length; i++) 
	        {
	        	// Each box is a family of alarm indices of which at most the box's selected index
	        	// is switched on.
	        	int index[] = curAlmCheckBoxes[i].getAlarmIndex();
	        	
	        	if (curAlmCheckBoxes[i].isSelected())
	        	{
	        		anyAlmsChecked = true;
	            
		        	for (int j = 0; j < index.length; j++)
		        	{
						// Within a ticked family only the chosen index is turned on; the others
						// are cleared on the port and on its ACP info.
						if (curAlmCheckBoxes[i].getSelected() == index[j])
						{
	                        port.setPortAlarm(index[j], true);
	                        
	        			}
	        			else		// other cb's in same family are unchecked
	        			{
                            port.setPortAlarm(index[j], false);
                            port.getACPInfo().setPortAlarm(index[j], false);
	        			}
		        	}
	        	}
	        	else		// all cb's in family unchecked
	        	{
	        		for (int j = 0; j < index.length; j++)
		        	{
                            // An unticked family clears all its indices on both the port and its
                            // ACP info.
                            port.setPortAlarm(index[j], false);
                            port.getACPInfo().setPortAlarm(index[j], false);
	        		}
	        	}
	        }
            
            // These three are written unconditionally, including a congestion box hidden for some
            // PIM types.
            port.setAutoArmEnabled(autoArmCheckBox.isSelected());
            port.setSfpDiags(SfpCheckBox.isSelected());
            port.setDropAlarm(dropAlarmBox.isSelected());
            
            // The reset happens only after every family has been written, since anyAlmsChecked is
            // known only at the end of the loop.
            if (!anyAlmsChecked)
            {
            	// if no alarms, then reset acp, so state=idle, so acp indicator is correct 
            	port.resetACPData();
            }
        }
        else
        {
            // revise all the ports
            
            // alarms
            if (revAlarms.isSelected())
            {
                // Multi mode clears the port alarms but, unlike single mode, does not touch the
                // ACP info or reset ACP data.
                for (int i = 0; i < curAlmCheckBoxes.length; i++) 
                {
                    int index[] = curAlmCheckBoxes[i].getAlarmIndex();
                    
                    if (curAlmCheckBoxes[i].isSelected())
                    {

                        for (int j = 0; j < index.length; j++)
                        {
                            if (curAlmCheckBoxes[i].getSelected() == index[j])
                            {
                                port.setPortAlarm(index[j], true);
                            }
                            else        // other cb's in same family are unchecked
                            {
                                port.setPortAlarm(index[j], false);
                            }
                        }
                    }
                    else        // all cb's in family unchecked
                    {
                        for (int j = 0; j < index.length; j++)
                        {
                            port.setPortAlarm(index[j], false);
                        }
                    }
                }
            }
        

            // autoarm
            if (revAutoArm.isSelected())
            {
                port.setAutoArmEnabled(autoArmCheckBox.isSelected());
            }
            
            // sfp
            if (revSFPDiags.isSelected())
            {
                port.setSfpDiags(SfpCheckBox.isSelected());
            }

            if (revDropAlarm.isSelected())
            {
            	port.setDropAlarm(dropAlarmBox.isSelected());
            }
        }
        
        // Re-applied after the write so a read-only panel stays disabled.
        if (!m_canRevise) 
            enableComponents(this, false);        
        
        return ret;
    }
    
    // return the corresponding revise mask to be applied for the fields
    // when doing a multiRevise
    // make sure to check item state changed for each field and update mask
    public long GetRevisedFields()
    {
        // One bit per ticked rev box; for example revAutoArm and revSFPDiags ticked give 4 |
        // 0x8000 = 0x8004.
        long lRetField = 0;
        
        if (revAutoArm.isSelected())
        {
            lRetField |= 4L;
        }
        
        if (revAlarms.isSelected())
        {
            lRetField |= 0x20000L;
        }
        
        if (revSFPDiags.isSelected())
        {
            lRetField |= 0x8000L;
        }
        
        if (revDropAlarm.isSelected())
        {
        	lRetField |= 0x10000000L;
        }
        
        return lRetField;
    }
    
    @Override
    public boolean okToLeavePanel() {
        boolean isOk = false;
        
        // The panel always allows leaving, with no validation.
        isOk = true;
        
        return isOk;
    }

    // builds the form components and their layout
    private void initComponents()
    {
        // Every widget is created here before any layout or listener setup refers to it.
        jScrollPane1 = new JScrollPane();
        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        almScrollPane = new JScrollPane();
        almPanel = new JPanel();
        revAlarms = new JCheckBox();
        revAutoArm = new JCheckBox();
        SfpCheckBox = new JCheckBox();
        revDropAlarm = new JCheckBox();
        dropAlarmBox = new JCheckBox();
        revSFPDiags = new JCheckBox();
        autoArmCheckBox = new JCheckBox();


        jLabel1.setText("jLabel1");

        setAlignmentX(0.0F);

        setMinimumSize(new Dimension(10, 25));
        setPreferredSize(new Dimension(420, 300));
        jPanel1.setBorder(BorderFactory.createTitledBorder("Alarms"));
            jPanel1.setPreferredSize(new Dimension(391, 290));

            almScrollPane.setBorder(null);
                almScrollPane.setAlignmentX(0.0F);

                almScrollPane.setMinimumSize(new Dimension(100, 100));
                almPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
                    // The 600 px height is a starting value that loadAlarms overwrites from the
                    // box count.
                    almPanel.setPreferredSize(new Dimension(100, 600));
                    // BoxLayout on the Y axis stacks the alarm boxes vertically in the order
                    // loadAlarms adds them.
                    almPanel.setLayout(new BoxLayout(almPanel, BoxLayout.Y_AXIS));

                almScrollPane.setViewportView(almPanel);

                GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
                jPanel1.setLayout(jPanel1Layout);
                jPanel1Layout.setHorizontalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(almScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
                jPanel1Layout.setVerticalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(almScrollPane, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)
                );

        revAlarms.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        revAlarms.setMargin(new Insets(0, 0, 0, 0));
                        // Each rev box gets an item listener that, in multi mode, enables or
                        // disables its matching value widget.
                        revAlarms.addItemListener(new ItemListener() {
                            public void itemStateChanged(ItemEvent evt) {
                                revAlarmsItemStateChanged(evt);
                            }
                        });


                                revAutoArm.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                                revAutoArm.setMargin(new Insets(0, 0, 0, 0));
                                revAutoArm.setMaximumSize(new Dimension(13, 15));
                                revAutoArm.setMinimumSize(new Dimension(13, 15));
                                revAutoArm.setPreferredSize(new Dimension(13, 15));
                revAutoArm.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        revAutoArmItemStateChanged(evt);
                    }
                });


                SfpCheckBox.setText("Transceiver Diagnostic Alarms (Temperature, Voltage, Rx Power, Tx Power)");

                SfpCheckBox.setMargin(new Insets(0, 0, 0, 0));
                SfpCheckBox.setMaximumSize(new Dimension(300, 15));
                SfpCheckBox.setMinimumSize(new Dimension(300, 15));


                revDropAlarm.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                revDropAlarm.setMargin(new Insets(0, 0, 0, 0));
                revDropAlarm.setMaximumSize(new Dimension(13, 15));
                revDropAlarm.setMinimumSize(new Dimension(13, 15));
                revDropAlarm.setPreferredSize(new Dimension(13, 15));
                revDropAlarm.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        revDropAlarmItemStateChanged(evt);
                    }
                });


                dropAlarmBox.setText("Congestion Alarm");

                dropAlarmBox.setMargin(new Insets(0, 0, 0, 0));
                dropAlarmBox.setMaximumSize(new Dimension(300, 15));
                dropAlarmBox.setMinimumSize(new Dimension(300, 15));
                dropAlarmBox.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        dropAlarmBoxItemStateChanged(evt);
                    }
                });
                // The action listener fires only on user clicks, while the item listener also
                // fires on programmatic setSelected calls.
                dropAlarmBox.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        dropAlarmBoxActionPerformed(evt);
                    }
                });


                revSFPDiags.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                revSFPDiags.setMargin(new Insets(0, 0, 0, 0));
                revSFPDiags.setMaximumSize(new Dimension(13, 15));
                revSFPDiags.setMinimumSize(new Dimension(13, 15));
                revSFPDiags.setPreferredSize(new Dimension(13, 15));
                revSFPDiags.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        revSFPDiagsItemStateChanged(evt);
                    }
                });


                autoArmCheckBox.setText("AutoArm On Connect");

                autoArmCheckBox.setMargin(new Insets(0, 0, 0, 0));
                autoArmCheckBox.setMaximumSize(new Dimension(300, 15));
                autoArmCheckBox.setMinimumSize(new Dimension(300, 15));
                autoArmCheckBox.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        autoArmCheckBoxItemStateChanged(evt);
                    }
                });


                GroupLayout layout = new GroupLayout(this);
                setLayout(layout);
                // Two columns: the narrow rev boxes on the left, the value boxes and the Alarms
                // group on the right.
                layout.setHorizontalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(revAlarms)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE)
                                .addGap(4, 4, 4))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(revAutoArm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(revSFPDiags, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(revDropAlarm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(SfpCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(autoArmCheckBox, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(dropAlarmBox, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE))
                                        .addGap(0, 0, Short.MAX_VALUE)))
                            .addContainerGap())))
                );
                // Rows run top to bottom: auto-arm, transceiver diagnostics, congestion alarm,
                // then the Alarms group taking the remaining height.
                layout.setVerticalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(12, 12, 12)
                                .addComponent(autoArmCheckBox, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(revAutoArm, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)))
                        .addGap(4, 4, 4)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(SfpCheckBox, GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE)
                            .addComponent(revSFPDiags, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(dropAlarmBox, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                            .addComponent(revDropAlarm, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                        .addGap(29, 29, 29)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(revAlarms)
                            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE))
                        .addContainerGap())
                );
                
                // Links the transceiver and congestion boxes so the layout gives them the same
                // height.
                layout.linkSize(SwingConstants.VERTICAL, new Component[] {SfpCheckBox, dropAlarmBox});
            }

	
    /**
     * In single-port mode this does nothing, since the rev boxes are hidden there.
     */
    private void revAutoArmItemStateChanged(ItemEvent evt)
    {
        // if autoarm is not to be revised then disable the autoarm checkbox,
        // because the user has indicated they don't want to change that field
        if (multiRev)
        {
            if (revAutoArm.isSelected())
            {
                autoArmCheckBox.setEnabled(true);
            }
            else
            {
                autoArmCheckBox.setEnabled(false);
            }
        }
    }


    private void revAlarmsItemStateChanged(ItemEvent evt)
    {
        // enables/disables the alarm panel depending on whethere the user has indicated that
        // they want to modify the alarms or not.
        if (multiRev)
        {
            // Ticking revAlarms enables every current alarm box and draws the group border in
            // black; unticking disables them and greys it.
            if (revAlarms.isSelected())
            {
                for (int i = 0; i < curAlmCheckBoxes.length; i++) 
                {
                    curAlmCheckBoxes[i].setEnabled(true);
                }
                
                jPanel1.setEnabled(true);
                jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0,0,0)), 
                		"Alarms", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, 
                		javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11), 
                		new java.awt.Color(0,0,0))); 
            }
            else
            {
                for (int i = 0; i < curAlmCheckBoxes.length; i++) 
                {
                    curAlmCheckBoxes[i].setEnabled(false);
                }
                
                jPanel1.setEnabled(false);
                jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(192,192,192)), 
                		"Alarms", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, 
                		javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11), 
                		new java.awt.Color(192,192,192))); 
            }
        }
    }


    /**
     * The congestion box's enabled state mirrors revDropAlarm, only in multi mode.
     */
    private void revDropAlarmItemStateChanged(ItemEvent evt)
    {
        // Change enabled/disabled state of the drop alarm box based on whether this field should be revised or not
        // only if this is a multi-rev
        if (multiRev)
            dropAlarmBox.setEnabled(revDropAlarm.isSelected());
    }


    private void revSFPDiagsItemStateChanged(ItemEvent evt)
    {
        // Change enabled/disabled state of the SFPDiags box based on whether this field should be revised or not
        // only if this is a multi-rev
        if (multiRev)
        {
            if (revSFPDiags.isSelected())
            {
                SfpCheckBox.setEnabled(true);
            }
            else
            {
                SfpCheckBox.setEnabled(false);
            }
        }
    }


    /**
     * Runs on every auto-arm state change, including setSelected calls in other methods, so in
     * multi mode the auto-arm box's enabled state ends up following revAutoArm after such calls.
     */
    private void autoArmCheckBoxItemStateChanged(ItemEvent evt)
    {
        // if autoarm is not to be revised then disable the autoarm checkbox
        if (multiRev)
        {
            if (revAutoArm.isSelected())
            {
                autoArmCheckBox.setEnabled(true);
            }
            else
            {
                autoArmCheckBox.setEnabled(false);
            }
        }
    }


    private void dropAlarmBoxItemStateChanged(ItemEvent evt)
    {
    }


    /**
     * Clicks store the box's new state as the remembered value. That value is what line
     * types 14 and others restore. setSelected calls elsewhere fire no action event, so they leave
     * the remembered value unchanged.
     */
    private void dropAlarmBoxActionPerformed(ActionEvent evt) {
    	lastDropAlarmCheckBoxValue = dropAlarmBox.isSelected();
    	dropAlarmBox.setSelected(lastDropAlarmCheckBoxValue);
    }


    /**
     * The single port that every read, compare and write in the panel goes through.
     */
    private Port port = null;
    /**
     * Null until the first loadAlarms; each later call replaces the whole array.
     */
    private AlmCheckBox[] curAlmCheckBoxes = null;
    /**
     * Stays false through init and enableDisableAlarms in the constructor and is set only after
     * them.
     */
    private boolean multiRev = false;
    private boolean oldAutoArmEnabled;
	private boolean lastSfpCheckBoxValue;
	/**
	 * The last congestion state the user clicked, or the port's value after init; restored by
	 * enableDisableAlarms.
	 */
	private boolean lastDropAlarmCheckBoxValue;


    private JCheckBox SfpCheckBox;
    private JPanel almPanel;
    private JScrollPane almScrollPane;
    private JCheckBox autoArmCheckBox;
    private JCheckBox dropAlarmBox;
    private JLabel jLabel1;
    /**
     * The titled Alarms group around the alarm scroll pane; its border colour shows whether the
     * alarms are being revised in multi mode.
     */
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    /**
     * The rev boxes are shown only in multi mode, and each one gates a single group in updateData,
     * anyFieldsChanged and GetRevisedFields.
     */
    private JCheckBox revAlarms;
    private JCheckBox revAutoArm;
    private JCheckBox revDropAlarm;
    private JCheckBox revSFPDiags;

}
