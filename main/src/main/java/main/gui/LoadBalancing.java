/*
 * Edits a switch's load-balancing settings: the balancing type, the failover and failback modes,
 * and their delays. The constructor builds the generated form and fills the three combo boxes from
 * the SwitchItemObjects tables. It selects the entries matching the values read from the Switch
 * and shows the stored millisecond delays as whole seconds. anyFieldsChanged compares the form
 * with the Switch without writing anything, while updateData copies the selections back, turning
 * combo indexes into table values and seconds into milliseconds. The combo handlers enable or
 * disable each delay field as its mode changes, and older switches shown outside a wizard get all
 * failover and failback controls disabled.
 */
package main.gui;

import static javax.swing.GroupLayout.DEFAULT_SIZE;
import static javax.swing.GroupLayout.PREFERRED_SIZE;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import main.global.SwitchItemObjects;

import project.api.data.Switch;

public class LoadBalancing extends PropertiesPanel
{

     /**
      * initComponents must run first because it creates every control the constructor then
      * configures. swi is assigned before the combos are filled because filling and selecting in a
      * combo box fires its action events, and those handlers read swi's version.
      */
     public LoadBalancing(Switch dSwitch,SwitchWizard wiz)
    {
        initComponents();
        swi = dSwitch;
				
        // Both delay fields accept digits only, limited to 0 to 86400 seconds, matching the range
        // shown in their labels.
        lbfOverDelayJTextField.setDigitOnly( true );
   	lbfOverDelayJTextField.setMaxValue(86400);
   	lbfOverDelayJTextField.setMinValue(0);

        lbfBackDelayJTextField.setDigitOnly( true );
   	lbfBackDelayJTextField.setMaxValue(86400);
   	lbfBackDelayJTextField.setMinValue(0);

        // The three current settings are read once here and used only to pick the initial combo
        // selections and delay-field states.
        int lbgType= swi.getBalanceType();
        int lbgFailOverEnable= swi.getLbgFailoverEnabled();
        int lbgFailBackEnable= swi.getLbgFailbackEnabled();

	// Each balance_type entry is added in table order, and the one whose value equals the switch's
	// balance type is selected. anyFieldsChanged relies on this order, expecting the selected
	// index to equal the stored type minus one.
	for(int i=0; i<SwitchItemObjects.balance_type.length; i++ )
	{
		((DefaultComboBoxModel)jComboBoxLoadBalType.getModel()).addElement(SwitchItemObjects.balance_type[i]);
		
		if (lbgType == SwitchItemObjects.balance_type[i].getValue())
		{
		    ((DefaultComboBoxModel)jComboBoxLoadBalType.getModel()).setSelectedItem(SwitchItemObjects.balance_type[i]);
		}
	}

         //Load Balance Enable Comboxes fow Fail Over
                if( SwitchItemObjects.lbf_mode.length > 0)
	       {
                 ((DefaultComboBoxModel)lbfOverJComboBox.getModel()).setSelectedItem(SwitchItemObjects.lbf_mode[0]);
	       }
           	// The first mode is preselected before the loop, so it stays selected when no lbf_mode
           	// value matches the switch's failover setting. The loop then adds every mode and
           	// selects the matching one.
           	for(int i=0; i<SwitchItemObjects.lbf_mode.length; i++ )
	      {
	        ((DefaultComboBoxModel)lbfOverJComboBox.getModel()).addElement(SwitchItemObjects.lbf_mode[i]);
		if (lbgFailOverEnable==SwitchItemObjects.lbf_mode[i].getValue())
		    {
			((DefaultComboBoxModel)lbfOverJComboBox.getModel()).setSelectedItem(SwitchItemObjects.lbf_mode[i]);
		    }
	      }

        // Delays are stored in milliseconds and shown in whole seconds using integer division. For
        // example, 5000 shows as 5 and 1500 shows as 1, so updateData would later write 1000 back
        // for the latter.
        lbfOverDelayJTextField.setText(String.valueOf(swi.getLbgFailoverDelayMsecs()/1000));
        	// The delay field is editable only while failover is enabled, meaning a non-zero
        	// setting. This explicit call fixes the initial state, whatever the combo handler did
        	// while the list was being filled.
        	if (lbgFailOverEnable!=0) {
            		lbfOverDelayJTextField.setEnabled(true);
	    }
		else
	    	{
			lbfOverDelayJTextField.setEnabled(false);
	    	}

	     //Load Balance Comboxes for Fail Back
                if( SwitchItemObjects.lbf_mode.length > 0)
	       {
                 ((DefaultComboBoxModel)lbfBackJComboBox.getModel()).setSelectedItem(SwitchItemObjects.lbf_mode[0]);
	       }
           	// Failback mode is filled the same way: the first mode is the default, and the entry
           	// matching the switch's failback setting replaces it.
           	for(int i=0; i<SwitchItemObjects.lbf_mode.length; i++ )
	      {
	        ((DefaultComboBoxModel)lbfBackJComboBox.getModel()).addElement(SwitchItemObjects.lbf_mode[i]);
			if (lbgFailBackEnable==SwitchItemObjects.lbf_mode[i].getValue())
		    {
			((DefaultComboBoxModel)lbfBackJComboBox.getModel()).setSelectedItem(SwitchItemObjects.lbf_mode[i]);
		     }
	     }

            // Shows the failback delay in whole seconds; for example, 30000 ms shows as 30.
            lbfBackDelayJTextField.setText(String.valueOf(swi.getLbgFailbackDelayMsecs()/1000));
		// The failback delay is editable only while failback is enabled, meaning a non-zero
		// setting.
		if (lbgFailBackEnable!=0) {
            		lbfBackDelayJTextField.setEnabled(true);
	    	}
		else
	   	{
			lbfBackDelayJTextField.setEnabled(false);
		}
				//Disable the failover/failback controls for earlier versions
				if (wiz ==null && swi.getVersion() < 50593792) {
						// Outside a wizard (wiz null) and for a switch version below 50593792, all
						// four failover and failback controls are disabled. This overrides the
						// states set above, while inside a wizard they stay as set.
						lbfOverJComboBox.setEnabled(false);
						lbfOverDelayJTextField.setEnabled(false);
						lbfBackJComboBox.setEnabled(false);
						lbfBackDelayJTextField.setEnabled(false);
				}
    }

     /**
      * Reports whether the form differs from the Switch, without changing either. Combos are
      * compared by index, which assumes each lbf_mode value equals its index and each balance_type
      * value is its index plus one. For example, a stored balance type of 2 matches index 1. A
      * delay field counts only while it is enabled, and an empty enabled field always counts as a
      * change.
      */
     public boolean anyFieldsChanged(){
			boolean fChanged = false;

			int lbgType  	  = swi.getBalanceType()-1;
			int lbgFailOverEnable = swi.getLbgFailoverEnabled();
			int lbgFailBackEnable = swi.getLbgFailbackEnabled();
                    	// Stored delays are turned into whole seconds here, matching how the
                    	// constructor displayed them. A stored 1500 compares equal to an entry of
                    	// 1.
                    	int failOverSec       = swi.getLbgFailoverDelayMsecs()/1000;
                    	int failBackSec       = swi.getLbgFailbackDelayMsecs()/1000;
			
			if (lbgType != jComboBoxLoadBalType.getSelectedIndex())
					                        fChanged = true;
			if (lbgFailOverEnable != lbfOverJComboBox.getSelectedIndex())
					                        fChanged = true;
			if (lbgFailBackEnable != lbfBackJComboBox.getSelectedIndex())
					                        fChanged = true;
                    	if (lbfOverDelayJTextField.isEnabled()) {
                        	// Empty text is tested before parsing because Integer.parseInt throws
                        	// NumberFormatException on an empty string.
                        	if (lbfOverDelayJTextField.getText().isEmpty())
                            				fChanged = true;
                        	else if (failOverSec != Integer.parseInt(lbfOverDelayJTextField.getText()))
                            				fChanged = true;
                    	}
                    	if (lbfBackDelayJTextField.isEnabled()) {
                        	if (lbfBackDelayJTextField.getText().isEmpty())
                            				fChanged = true;
                        	else if (failBackSec != Integer.parseInt(lbfBackDelayJTextField.getText()))
                            				fChanged = true;
                    	}
			return fChanged;
	 }

     /**
      * Writes the form into the Switch and always returns true. Selected indexes are mapped back
      * through balance_type and lbf_mode to their values, and delays go from seconds to
      * milliseconds; for example, 12 becomes 12000. An empty failover delay stores 5000 and an
      * empty failback delay stores 30000, the same 5 and 30 seconds the form starts with. Both
      * delays are written even when their fields are disabled.
      */
     @Override
     public boolean updateData()
     {
        	boolean ret=true;
        	Integer lbgType= (int) SwitchItemObjects.balance_type[jComboBoxLoadBalType.getSelectedIndex()].getValue();
        	Integer lbgFailOverEnable= (int) SwitchItemObjects.lbf_mode[lbfOverJComboBox.getSelectedIndex()].getValue();
        	Integer lbgFailBackEnable= (int) SwitchItemObjects.lbf_mode[lbfBackJComboBox.getSelectedIndex()].getValue();
                int lbgFailOverDelayMsecs=lbfOverDelayJTextField.getText().isEmpty()?5000:Integer.parseInt(lbfOverDelayJTextField.getText())*1000;
                int lbgFailBackDelayMsecs=lbfBackDelayJTextField.getText().isEmpty()?30000:Integer.parseInt(lbfBackDelayJTextField.getText())*1000;

                swi.setBalanceType(lbgType);
                swi.setLbgFailoverEnabled(lbgFailOverEnable);
                swi.setLbgFailoverDelayMsecs(lbgFailOverDelayMsecs);
                swi.setLbgFailbackEnabled(lbgFailBackEnable);
                swi.setLbgFailbackDelayMsecs(lbgFailBackDelayMsecs);
      	 return ret;
   }
    


    /** This method is called from within the constructor to
     * initialize the form.
     */
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated form code. It creates every control, sets label and default texts, wires the
        // combo and focus listeners, and lays everything out inside a titled panel with
        // GroupLayout.
        jPanel1 = new JPanel();
        lbgJLabel = new JLabel();
        jComboBoxLoadBalType = new JComboBox<>();
        lbfOverJLabel = new JLabel();
        lbfOverJComboBox = new JComboBox<>();
        lbfBackJLabel = new JLabel();
        lbfBackJComboBox = new JComboBox<>();
        lbfOverDelayJLabel = new JLabel();
        lbfBackDelayJLabel = new JLabel();
        lbfOverDelaySecondsJLabel = new JLabel();
        lbfBackDelaySecondsJLabel = new JLabel();
        lbfOverDelayJTextField = new ExtTextField();
        lbfBackDelayJTextField = new ExtTextField();

        jPanel1.setBorder(BorderFactory.createTitledBorder("Load Balancing Settings"));

        lbgJLabel.setText("Type:");

        lbfOverJLabel.setText("Failover Mode:");

        // Each failover or failback mode change is routed to a handler that enables or disables
        // the matching delay field.
        lbfOverJComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                lbfOverJComboBoxActionPerformed(evt);
            }
        });

        lbfBackJLabel.setText("Failback Mode:");

        lbfBackJComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                lbfBackJComboBoxActionPerformed(evt);
            }
        });

        lbfOverDelayJLabel.setText("Delay:");

        lbfBackDelayJLabel.setText("Delay:");

        lbfOverDelaySecondsJLabel.setText("( 0 - 86400 ) sec");

        lbfBackDelaySecondsJLabel.setText("( 0 - 86400 ) sec");

        // The initial texts 5 and 30 are replaced by the constructor with the switch's stored
        // delays.
        lbfOverDelayJTextField.setText("5");
        lbfOverDelayJTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                lbfOverDelayJTextFieldFocusLost(evt);
            }
        });

        lbfBackDelayJTextField.setText("30");
        lbfBackDelayJTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                lbfBackDelayJTextFieldFocusLost(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The inner panel has four columns: the row labels, then the two mode combos, then the
        // delay labels, then the delay fields with their seconds labels. The type combo sits below
        // the mode combos in the same column group.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lbgJLabel, PREFERRED_SIZE, 89, PREFERRED_SIZE)
                    .addComponent(lbfOverJLabel)
                    .addComponent(lbfBackJLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(lbfOverJComboBox, 0, 46, Short.MAX_VALUE)
                            .addComponent(lbfBackJComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(17, 17, 17)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(lbfBackDelayJLabel)
                            .addComponent(lbfOverDelayJLabel))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(lbfOverDelayJTextField, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lbfBackDelayJTextField, DEFAULT_SIZE, 122, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(lbfOverDelaySecondsJLabel)
                            .addComponent(lbfBackDelaySecondsJLabel)))
                    .addComponent(jComboBoxLoadBalType, PREFERRED_SIZE, 127, PREFERRED_SIZE))
                .addContainerGap(209, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(lbgJLabel)
                    .addComponent(jComboBoxLoadBalType, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(lbfBackDelayJLabel)
                        .addComponent(lbfBackDelaySecondsJLabel)
                        .addComponent(lbfBackDelayJTextField, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(lbfOverJLabel)
                            .addComponent(lbfOverJComboBox, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                            .addComponent(lbfOverDelayJLabel)
                            .addComponent(lbfOverDelaySecondsJLabel)
                            .addComponent(lbfOverDelayJTextField, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(lbfBackJLabel)
                            .addComponent(lbfBackJComboBox, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))))
                .addContainerGap(20, Short.MAX_VALUE))
        );

        // The titled panel fills the full width of this component at its preferred height. Below
        // it is a stretchable gap that prefers 11 pixels.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                .addGap(0, 11, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void lbfOverDelayJTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_lbfOverDelayJTextFieldFocusLost
    }//GEN-LAST:event_lbfOverDelayJTextFieldFocusLost

    private void lbfBackDelayJTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_lbfBackDelayJTextFieldFocusLost
    }//GEN-LAST:event_lbfBackDelayJTextFieldFocusLost

    /**
     * On switches at version 50593792 or above, the first failover mode disables the delay field
     * and any other mode enables it. On older switches the field keeps whatever state the
     * constructor gave it.
     */
    private void lbfOverJComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_lbfOverJComboBoxActionPerformed
        if (swi.getVersion() >= 50593792) {
		   if (lbfOverJComboBox.getSelectedIndex() == 0)
				   lbfOverDelayJTextField.setEnabled(false);
		   else
				   lbfOverDelayJTextField.setEnabled(true);
				}
    }//GEN-LAST:event_lbfOverJComboBoxActionPerformed

    /**
     * Applies the same rule to the failback delay field: index 0 disables it on switches at
     * version 50593792 or above, and older switches are left unchanged.
     */
    private void lbfBackJComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_lbfBackJComboBoxActionPerformed
        if (swi.getVersion() >= 50593792) {
		    if (lbfBackJComboBox.getSelectedIndex() == 0)
		       lbfBackDelayJTextField.setEnabled(false);
		   	else
		       lbfBackDelayJTextField.setEnabled(true);
				}
    }//GEN-LAST:event_lbfBackJComboBoxActionPerformed

  
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox jComboBoxLoadBalType;
    private JPanel jPanel1;
    private JLabel lbfBackDelayJLabel;
    private ExtTextField lbfBackDelayJTextField;
    private JLabel lbfBackDelaySecondsJLabel;
    private JComboBox lbfBackJComboBox;
    private JLabel lbfBackJLabel;
    private JLabel lbfOverDelayJLabel;
    private ExtTextField lbfOverDelayJTextField;
    private JLabel lbfOverDelaySecondsJLabel;
    private JComboBox lbfOverJComboBox;
    private JLabel lbfOverJLabel;
    private JLabel lbgJLabel;
    // End of variables declaration//GEN-END:variables
    private Switch swi=null;
}
