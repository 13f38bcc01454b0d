/*
 * Edits the primary and secondary TACACS+ server settings (address, port, shared secret with a
 * confirmation copy) and one shared response timeout, all read from an AAAParm. UpdatePanel fills
 * the controls and saves the loaded values in the orig* fields. anyFieldsChanged compares the live
 * controls against those saved values. updateData checks the input and, only when every check
 * passes, hands the parsed values to the parent dialog's setAAATacasParms. okToLeavePanel runs
 * updateData and shows the stored error text in a dialog when a check fails.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import main.gui.Controls.IPAddressBox;

import project.api.data.AAAParm;

public class AuthPropTacasPanel extends PropertiesPanel 
{
    /**
     * Creates new form AuthPropTacasPanel
     */
    public AuthPropTacasPanel( AuthPropDialog parent, AAAParm parms ) 
    {
        // initComponents has to run first: the controls are null until it creates them, so every
        // call below would throw NullPointerException.
        initComponents();
        // Both references are stored before UpdatePanel runs, because UpdatePanel reads aaaParms
        // and updateData needs myParent.
        this.myParent = parent;
        aaaParms = parms;
        init();
        extTextFieldPort1.setDigitOnly(true);
        // 65535 is the highest valid port number; the timeout field gets no maximum here, which is
        // why both timeout parses below catch NumberFormatException.
        extTextFieldPort1.setMaxValue(65535L);
        extTextFieldPort2.setDigitOnly(true);
        extTextFieldPort2.setMaxValue(65535L);
        extTextFieldTimeout.setDigitOnly(true);
        // Loads the stored values into the controls, records them as the baseline for
        // anyFieldsChanged, and enables every input.
        UpdatePanel(true);
    }
    
    /**
     * Empty hook that aboutToDisplayPanel calls each time the panel is shown.
     */
    public void init()
	{ 
	
	}
    
    /**
     * Returns true at the first field whose current value differs from the baseline saved by
     * UpdatePanel. An empty port or timeout field counts as 0, so clearing a field whose saved
     * value is 0 reads as unchanged. For example, saved port 49 with field text "49" is equal, but
     * field text "" gives 0 != 49 and returns true.
     */
    public boolean anyFieldsChanged()
    {
    	String strTacacsPort1 = extTextFieldPort1.getText();
    	String strTacacsPort2 = extTextFieldPort2.getText();
        String strTimeout = extTextFieldTimeout.getText();
        // getPassword returns a char array, so it is wrapped in a String for the equals checks
        // below.
        String strSecret1 = new String( extPasswordFieldPrim.getPassword() );
        String strSecret2 = new String( extPasswordFieldSec.getPassword() );
    	int port1Val, port2Val, timeout;
        
        // An empty field is compared as 0 instead of being parsed, since parsing "" would throw.
        if (strTacacsPort1.isEmpty())
            port1Val = 0;
        else
            port1Val = new Integer(strTacacsPort1);
        
        if (strTacacsPort2.isEmpty())
            port2Val = 0;
        else
            port2Val = new Integer(strTacacsPort2);
        
        if (strTimeout.isEmpty())
            timeout = 0;
        else
        {
            try
            {
                timeout = new Integer(strTimeout);
            }
            catch (NumberFormatException e)
            {
                // Too many digits for an int; updateData rejects it.
                timeout = Integer.MAX_VALUE;
            }
        }
        
        // The else-if chain stops at the first difference; the order of the checks does not change
        // the result, only how many are evaluated.
        boolean fChanged = false;
        
        // Addresses are compared as numbers through the hidden origIpAddr boxes, which UpdatePanel
        // filled with the same text as the visible boxes.
        if (origIpAddr1.getLongIPAddress() != iPAddressBox1.getLongIPAddress())
        	fChanged = true;
        else if (origIpAddr2.getLongIPAddress() != iPAddressBox2.getLongIPAddress())
            fChanged = true;
    	else if (origPort1 != port1Val)
    		fChanged = true;
    	else if (origPort2 != port2Val)
    		fChanged = true;
    	else if (origTimeout != timeout)
    		fChanged = true;
    	else if (!origSecret1.equals(strSecret1))
    		fChanged = true;
    	else if (!origSecret2.equals(strSecret2))
    		fChanged = true;

    	return(fChanged);
    }
    
    /**
     * Reloads every control from aaaParms, discarding any unsaved edits, and resets the orig*
     * baseline so later change checks measure against the reloaded values. The enabled flag then
     * sets whether the inputs can be edited.
     */
    public void UpdatePanel(boolean enabled)
    {
        // The stored address is cast to int for IPAddress, which supplies the text form that the
        // address boxes accept.
        IPAddress ipAddr = new IPAddress( (int)aaaParms.getPrimTacasIP() );
        iPAddressBox1.setValue( ipAddr.getIpAddressText() );
        // The same text goes into the hidden origIpAddr1 box, which is only read back as a number
        // by anyFieldsChanged.
        origIpAddr1.setValue( ipAddr.getIpAddressText() );
        IPAddress ipAddr2 = new IPAddress( (int)aaaParms.getSecTacasIP() );
        origIpAddr2.setValue( ipAddr2.getIpAddressText() );
        extTextFieldPort1.setText( Integer.toString( aaaParms.getPrimTacasPort() ) );
        extPasswordFieldPrim.setText( aaaParms.getPrimTacasSecret() );
        // The confirm field gets the same secret, so loaded values pass updateData's match check
        // without the user typing them again.
        extPasswordFieldPrimConfirm.setText( aaaParms.getPrimTacasSecret() );
        iPAddressBox2.setValue( ipAddr2.getIpAddressText() );
        iPAddressBox1.setValue( ipAddr.getIpAddressText() );
        extTextFieldPort2.setText( Integer.toString( aaaParms.getSecTacasPort() ) );
        extPasswordFieldSec.setText( aaaParms.getSecTacasSecret() );
        extPasswordFieldSecConfirm.setText( aaaParms.getSecTacasSecret() );
        extTextFieldTimeout.setText(  Integer.valueOf(aaaParms.getTacasTimeout()).toString() );  
        // The baseline values are taken from aaaParms, not read back from the controls.
        origPort1 = Integer.valueOf( aaaParms.getPrimTacasPort() );
        origPort2 = Integer.valueOf( aaaParms.getSecTacasPort() );
        origSecret1 = aaaParms.getPrimTacasSecret();
        origSecret2 = aaaParms.getSecTacasSecret();
        origTimeout = Integer.valueOf( aaaParms.getTacasTimeout() );
        // Only the nine input controls are switched; labels and the titled panels stay as they
        // are.
        enableControls(enabled);
    }
    
    private void enableControls(boolean enabled)
    {
        iPAddressBox1.setEnabled( enabled );
        extTextFieldPort1.setEnabled( enabled );
        extPasswordFieldPrim.setEnabled( enabled );
        extPasswordFieldPrimConfirm.setEnabled( enabled );
        iPAddressBox2.setEnabled( enabled );
        extTextFieldPort2.setEnabled( enabled );
        extPasswordFieldSec.setEnabled( enabled );
        extPasswordFieldSecConfirm.setEnabled( enabled );
        extTextFieldTimeout.setEnabled( enabled );
    }
    
    /**
     * Checks the input in a fixed order: primary port, secondary port, timeout present, timeout
     * within 1 to 10, primary secrets match, secondary secrets match. The first failure sets the
     * error text, moves focus to the field at fault and skips the rest, so only one message is
     * reported at a time. With no parent dialog nothing is checked or stored, and the result is
     * true.
     */
    @Override
    public boolean updateData()
    {
    	boolean ret = true;

    	if( myParent != null )
    	{
            // The addresses are read up front and are not checked here; whatever the boxes hold is
            // passed on when the other checks pass.
            IPAddress ipAddr1 = new IPAddress( iPAddressBox1.getIPAddress() );
            IPAddress ipAddr2 = new IPAddress( iPAddressBox2.getIPAddress() );
            String strTacacsPort1 = extTextFieldPort1.getText();
            String strTacacsPort2 = extTextFieldPort2.getText();
            String strTimeout = extTextFieldTimeout.getText();
            String strSecret1 = new String(extPasswordFieldPrim.getPassword());
            String strSecret2 = new String(extPasswordFieldSec.getPassword());
            String strSecretConfirm1 = new String(extPasswordFieldPrimConfirm.getPassword());
            String strSecretConfirm2 = new String(extPasswordFieldSecConfirm.getPassword());
            // Stays 0 for an empty field; the empty case is rejected by its own check below, so 0
            // never reaches the parent.
            int timeout = 0;
            
            if (!strTimeout.isEmpty())
            {
                try
                {
                    // A value too large for an int becomes Integer.MAX_VALUE, so it fails the 1 to
                    // 10 range check with that message instead of throwing. For example,
                    // "99999999999" becomes MAX_VALUE, which is greater than 10, so the timeout
                    // message is shown.
                    timeout = new Integer(strTimeout);
                }
                catch (NumberFormatException e)
                {
                    // The field holds digits only, so this value is too large for an int.
                    timeout = Integer.MAX_VALUE;
                }
            }
            
            if (strTacacsPort1.isEmpty())
            {
                this.setErrorString("Must enter a primary TACACS+ server port!");
                extTextFieldPort1.requestFocus();
                ret = false;
            }
            else if (strTacacsPort2.isEmpty())
            {
                this.setErrorString("Must enter a secondary TACACS+ server port!");
                extTextFieldPort2.requestFocus();
                ret = false;
            }
            else if (strTimeout.isEmpty())
            {
                this.setErrorString("Must enter a TACACS+ response timeout!");
                extTextFieldTimeout.requestFocus();
                ret = false;
            }
            else if ((timeout < 1) || (timeout > 10))
            {
                this.setErrorString("Must enter a TACACS+ timeout from 1 - 10!");
                extTextFieldTimeout.requestFocus();
                ret = false;
            }
            else if (!strSecret1.equals(strSecretConfirm1))
            {
            	this.setErrorString("Primary secrets do not match!");
            	extPasswordFieldPrimConfirm.requestFocus();
            	ret = false;
            }
            else if (!strSecret2.equals(strSecretConfirm2))
            {
            	this.setErrorString("Secondary secrets do not match!");
            	extPasswordFieldSecConfirm.requestFocus();
            	ret = false;
            }
            
                    
            // By this point the timeout text is known to parse to a value from 1 to 10. The
            // arguments go in the order primary address, port, secret, then secondary address,
            // port, secret, then timeout.
            if( ret == true )
            {
                this.myParent.setAAATacasParms(ipAddr1.getIpAddress(), new Integer(strTacacsPort1), strSecret1,
                		ipAddr2.getIpAddress(), new Integer(strTacacsPort2), strSecret2, new Integer(strTimeout));
            }
    	}
        
    	return( ret );
    }
    
    /**
     * Leaving the panel commits the values as a side effect, because updateData writes them to the
     * parent on success. On failure a modal error dialog shows the text set by updateData, and
     * false keeps the user on the panel.
     */
    @Override
    public boolean okToLeavePanel()
    {
    	boolean isOk = false;

    	if( this.updateData() == true )
    	{
            isOk = true;
    	} 
    	else
    	{
            JOptionPane.showMessageDialog(this, this.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);        
    	}
    	
    	return( isOk );
    }
	
	
    /**
     * Does not reload from aaaParms, so edits made on an earlier visit stay; only the primary
     * address box gets the initial focus.
     */
    @Override
    public void aboutToDisplayPanel()
    {
        this.init();
        iPAddressBox1.requestFocusAtStart();
    }
    
    
    
    /**
     * This method is called from within the constructor to initialize the
     * form. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed"
    // desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// Form-editor layout: the primary server box (jPanel2) sits above the secondary box
		// (jPanel1), with the timeout row below them.
		extTextFieldTimeout = new ExtTextField();
		jLabel9 = new JLabel();
		jLabel10 = new JLabel();
		jPanel1 = new JPanel();
		jLabel2 = new JLabel();
		extTextFieldPort2 = new ExtTextField();
		jLabel11 = new JLabel();
		extPasswordFieldSecConfirm = new ExtPasswordField();
		iPAddressBox2 = new IPAddressBox();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		extPasswordFieldSec = new ExtPasswordField();
		jPanel2 = new JPanel();
		jLabel6 = new JLabel();
		extPasswordFieldPrim = new ExtPasswordField();
		extTextFieldPort1 = new ExtTextField();
		jLabel7 = new JLabel();
		iPAddressBox1 = new IPAddressBox();
		extPasswordFieldPrimConfirm = new ExtPasswordField();
		jLabel8 = new JLabel();
		jLabel12 = new JLabel();

		// Preferred size of the whole panel, in pixels.
		setPreferredSize(new Dimension(439, 408));

		jLabel9.setText("Response Timeout:");

		jLabel10.setText("(secs)");

		jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), "Secondary TACACS+ Server"));

		jLabel2.setText("Server IP Address:");

		// Forwards Enter in the secondary port field to a handler whose body is empty, so the
		// event has no effect here.
		extTextFieldPort2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				extTextFieldPort2ActionPerformed(evt);
			}
		});

		jLabel11.setText("Confirm Shared Secret: ");

		jLabel3.setText("Port:");

		jLabel4.setText("Shared Secret: ");

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel2)
					.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel11))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(extTextFieldPort2, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
						.addGap(101, 101, 101))
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(iPAddressBox2, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)
						.addGap(85, 85, 85))
					.addComponent(extPasswordFieldSecConfirm, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
					.addComponent(extPasswordFieldSec, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE))
				.addContainerGap())
		);

		// Both secondary secret fields are kept at the same width.
		jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {extPasswordFieldSec, extPasswordFieldSecConfirm});

		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jLabel2, GroupLayout.Alignment.TRAILING)
					.addComponent(iPAddressBox2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel3)
					.addComponent(extTextFieldPort2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel4)
					.addComponent(extPasswordFieldSec, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel11)
					.addComponent(extPasswordFieldSecConfirm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), "Primary TACACS+ Server"));

		jLabel6.setText("Server IP Address:");

		jLabel7.setText("Port:");

		jLabel8.setText("Shared Secret: ");

		jLabel12.setText("Confirm Shared Secret: ");

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
					.addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jLabel12))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(extTextFieldPort1, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
					.addComponent(iPAddressBox1, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
					.addComponent(extPasswordFieldPrimConfirm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(extPasswordFieldPrim, GroupLayout.PREFERRED_SIZE, 242, GroupLayout.PREFERRED_SIZE))
				.addGap(29, 29, 29))
		);
		jPanel2Layout.setVerticalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(jLabel6)
					.addComponent(iPAddressBox1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
				.addGap(14, 14, 14)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel7)
					.addComponent(extTextFieldPort1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.addComponent(extPasswordFieldPrim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.addComponent(extPasswordFieldPrimConfirm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(extTextFieldTimeout, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jLabel10))
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
						.addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
		);

		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(jLabel9)
							.addComponent(extTextFieldTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addComponent(jLabel10))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// The two server boxes are linked vertically, so GroupLayout gives both the height of the
		// taller one.
		layout.linkSize(SwingConstants.VERTICAL, new Component[] {jPanel1, jPanel2});

	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Handler body is empty, so the action event is ignored.
	 */
	private void extTextFieldPort2ActionPerformed(ActionEvent evt) {
	}
    
    /**
     * When this stays null, updateData neither checks nor stores anything and returns true.
     */
    private AuthPropDialog myParent = null;
    private AAAParm aaaParms = null;
    /**
     * Baseline secrets used by anyFieldsChanged; null until UpdatePanel runs.
     */
    private String origSecret1 = null;
    private String origSecret2 = null;
    private int origPort1 = 0;
    private int origPort2 = 0;
    /**
     * Address boxes that are never added to the layout; they only hold the loaded addresses so
     * anyFieldsChanged can read them back with getLongIPAddress.
     */
    private IPAddressBox origIpAddr1 = new IPAddressBox();
    private IPAddressBox origIpAddr2 = new IPAddressBox();
    /**
     * Baseline timeout in seconds, as loaded by UpdatePanel.
     */
    private int origTimeout = 0;
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ExtPasswordField extPasswordFieldPrim;
    private ExtPasswordField extPasswordFieldPrimConfirm;
    private ExtPasswordField extPasswordFieldSec;
    private ExtPasswordField extPasswordFieldSecConfirm;
    private ExtTextField extTextFieldPort1;
    private ExtTextField extTextFieldPort2;
    private ExtTextField extTextFieldTimeout;
    private IPAddressBox iPAddressBox1;
    private IPAddressBox iPAddressBox2;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    // End of variables declaration//GEN-END:variables
}
