/*
 * Edits the RADIUS settings kept in an AAAParm: a primary and a secondary server, each with an
 * IPv4 address, a port and a shared secret typed twice, plus a response timeout and a maximum
 * retransmission count for both servers. The constructor builds the Swing form and limits the
 * numeric fields. UpdatePanel then copies the AAAParm values into the controls and keeps each
 * value as a baseline. anyFieldsChanged compares the current controls against that baseline.
 * updateData validates the controls in a fixed order and, only if every check passes, hands all
 * eight values to the owning AuthPropDialog through setAAARadiusParms; okToLeavePanel wraps it, so
 * leaving the panel also saves it.
 */
package main.gui;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import main.gui.Controls.IPAddressBox;

import project.api.data.AAAParm;

/**
 * Overrides updateData, okToLeavePanel and aboutToDisplayPanel from PropertiesPanel; the error
 * text that updateData sets with setErrorString is read back with getErrorString in
 * okToLeavePanel.
 */
public class AuthPropRadiusPanel extends PropertiesPanel
{
    /**
     * Receives the validated values in updateData; when null, updateData skips both validation and
     * saving and returns true.
     */
    private AuthPropDialog myParent = null; 
    /**
     * Source of the values shown by UpdatePanel; the code here only calls its getters, and saving
     * goes through myParent instead.
     */
    private AAAParm aaaParms        = null;
    /**
     * Baseline secrets, 1 for the primary server and 2 for the secondary, recorded by UpdatePanel
     * and compared with equals in anyFieldsChanged.
     */
    private String origSecret1      = null;
    private String origSecret2      = null;
    /**
     * Baseline ports, compared against the parsed field text, where an empty field counts as 0.
     */
    private int origPort1           = 0;
    private int origPort2           = 0;
    /**
     * Never added to the layout; these boxes only hold the loaded addresses so anyFieldsChanged
     * can compare them as long values with the on-screen boxes.
     */
    private IPAddressBox origIpAddr1        = new IPAddressBox();
    private IPAddressBox origIpAddr2        = new IPAddressBox();
    /**
     * Baseline timeout and retransmit count, compared the same way as the ports.
     */
    private int origTimeout         = 0;
    private int origRetrans         = 0;
    
    /** Creates new form AuthPropRadiusPanel */
    public AuthPropRadiusPanel(AuthPropDialog parent, AAAParm parms) 
    {
        // Components must exist before anything below touches the fields, and aaaParms must be set
        // before UpdatePanel reads it.
        initComponents();
        
        myParent = parent;
        
        aaaParms = parms;
        
        init();
        
        // The 65535 cap is set on the port fields themselves; updateData has no port range check
        // of its own and only rejects empty ports.
        extTextFieldPort1.setDigitOnly(true);
        extTextFieldPort1.setMaxValue(65535L);
        
        extTextFieldPort2.setDigitOnly(true);
        extTextFieldPort2.setMaxValue(65535L);
        
        
        // No maximum is set for the timeout, so a long digit string can exceed int range; both
        // anyFieldsChanged and updateData catch the NumberFormatException for it.
        extTextFieldTimeout.setDigitOnly(true);
        
        extTextFieldRetrans.setDigitOnly(true);
        // Capped at 5 on the field, matching the upper end of the 1 to 5 range updateData
        // enforces.
        extTextFieldRetrans.setMaxValue(5L);
        
        // Loads every control from aaaParms and leaves all inputs enabled.
        UpdatePanel(true);

    }
    
    /**
     * Empty body; called by the constructor and again by aboutToDisplayPanel, so showing the panel
     * again does not reload aaaParms.
     */
    public void init()
    {
    }
    
    /**
     * Fills every control from aaaParms and records the same values as the baseline for
     * anyFieldsChanged. Calling it again throws away unsaved edits and resets the baseline; the
     * flag is passed on to enableControls.
     */
    public void UpdatePanel(boolean enabled)
    {
        IPAddress ipAddr;
        // The address is cast to int for IPAddress, and its dotted text goes to both the visible
        // box and the hidden origIpAddr1, so the two start out equal.
        ipAddr = new IPAddress((int)(aaaParms.getPrimRadiusIP()));
        iPAddressBox1.setValue(ipAddr.getIpAddressText());                
        origIpAddr1.setValue(ipAddr.getIpAddressText());
        
        extTextFieldPort1.setText(Integer.toString(aaaParms.getPrimRadiusPort()));
        
        // extPasswordFieldSec sits in the Secondary RADIUS Server box, so it gets the secondary
        // secret; entry and confirm get the same text so freshly loaded values pass the match
        // check in updateData.
        extPasswordFieldSec.setText(aaaParms.getSecRadiusSecret());
        extPasswordFieldSecConfirm.setText(aaaParms.getSecRadiusSecret());
        
        ipAddr = new IPAddress((int)(aaaParms.getSecRadiusIP()));
        origIpAddr2.setValue(ipAddr.getIpAddressText());
        iPAddressBox2.setValue(ipAddr.getIpAddressText());                
        
        extTextFieldPort2.setText(Integer.toString(aaaParms.getSecRadiusPort()));
        
        // Same pairing for the primary secret in the Primary RADIUS Server box.
        extPasswordFieldPrim.setText(aaaParms.getPrimRadiusSecret());
        extPasswordFieldPrimConfirm.setText(aaaParms.getPrimRadiusSecret());
        
        // Boxed only to call toString; the decimal text is what anyFieldsChanged and updateData
        // parse back.
        extTextFieldTimeout.setText(((Integer)aaaParms.getRadiusTimeout()).toString());
        
        extTextFieldRetrans.setText(((Integer)aaaParms.getRadiusMaxRetransmit()).toString());
        
        
        // Save the Values so we can tell if anything changes..
        origPort1 = aaaParms.getPrimRadiusPort();
        origPort2 = aaaParms.getSecRadiusPort();
        // Kept exactly as aaaParms returns them; anyFieldsChanged calls equals on these baseline
        // strings.
        origSecret1 = aaaParms.getPrimRadiusSecret();
        origSecret2 = aaaParms.getSecRadiusSecret();
        origTimeout = (Integer)aaaParms.getRadiusTimeout();
        origRetrans = (Integer)aaaParms.getRadiusMaxRetransmit();
        
        enableControls(enabled);
  
    }

    /**
     * Toggles all ten input controls, covering both server boxes plus timeout and retransmits;
     * labels are left as they are.
     */
    private void enableControls(boolean enabled)
    {
        iPAddressBox1.setEnabled(enabled);
        extTextFieldPort1.setEnabled(enabled);
        extPasswordFieldSec.setEnabled(enabled);
        extPasswordFieldSecConfirm.setEnabled(enabled);
        
        iPAddressBox2.setEnabled(enabled);
        extTextFieldPort2.setEnabled(enabled);
        
        extPasswordFieldPrim.setEnabled(enabled);
        extPasswordFieldPrimConfirm.setEnabled(enabled);
        
        extTextFieldTimeout.setEnabled(enabled);
        extTextFieldRetrans.setEnabled(enabled);
    }
    
    /**
     * Reports whether any input differs from the baseline saved by UpdatePanel. It reads the
     * controls but changes no state, and the checks run as a chain that stops at the first
     * difference.
     */
    public boolean anyFieldsChanged()
    {
    
        // Local vars...
        String strRadiusPort1   = null;
        String strRadiusPort2   = null;
        String strTimeout       = null;
        String strRetrans       = null;
        String strSecret1       = null;
        String strSecret2       = null;
        int port1Val, port2Val, timeout, retrans;
        
        // Raw text first; each of the four numbers is then turned into an int with the same rule
        // that an empty field is 0.
        strRadiusPort1 = extTextFieldPort1.getText();
        strRadiusPort2 = extTextFieldPort2.getText();
        strTimeout = extTextFieldTimeout.getText();
        strRetrans = extTextFieldRetrans.getText();
        // getPassword returns a char array; building a String allows equals against the baseline
        // secrets.
        strSecret1 = new String(extPasswordFieldPrim.getPassword());
        strSecret2 = new String(extPasswordFieldSec.getPassword());
        
        // Example: clearing a port whose baseline was 0 reports no change. Ports and retransmits
        // are parsed without a catch, so they depend on the fields holding only digits.
        if (strRadiusPort1.isEmpty())
            port1Val = 0;
        else
            port1Val = new Integer(strRadiusPort1);
        
        if (strRadiusPort2.isEmpty())
            port2Val = 0;
        else
            port2Val = new Integer(strRadiusPort2);
        
        if (strTimeout.isEmpty())
            timeout = 0;
        else
        {
            try
            {
                // Example: "12345678901" is larger than Integer.MAX_VALUE, throws, and becomes
                // Integer.MAX_VALUE, which differs from any smaller baseline and so counts as a
                // change.
                timeout = new Integer(strTimeout);
            }
            catch (NumberFormatException e)
            {
                // Too many digits for an int; updateData rejects it.
                timeout = Integer.MAX_VALUE;
            }
        }
        
        if (strRetrans.isEmpty())
            retrans = 0;
        else
            retrans = new Integer(strRetrans);
        
        // Each branch only sets the flag, so the order decides nothing but which comparison runs
        // first; any single difference gives true.
        boolean fChanged = false;
        
        // First check to see if the primary RADIUS IP has changed.
        if (origIpAddr1.getLongIPAddress() != iPAddressBox1.getLongIPAddress())
        {
            fChanged = true;
        }
        else if (origIpAddr2.getLongIPAddress() != iPAddressBox2.getLongIPAddress())
        {
        // Second IP has changed.
            fChanged = true;
        }
        else if (origPort1 != port1Val)
        {
        // Primary Port has been changed.
            fChanged = true;
        }
        else if (origPort2 != port2Val)
        {
        // Secondary  RADIUS port has been changed.
            fChanged = true;
        }
        else if (origTimeout != timeout)
        {
         // Change in Radius server timeout    
            fChanged = true;
        }
        else if (origRetrans != retrans)
        {
        // Change in Retransmits
            fChanged = true;        
        }
        else if (!origSecret1.equals(strSecret1))
        {
          // Change in shared secret 1
            fChanged = true;
        }
        else if (!origSecret2.equals(strSecret2))
        {
          // Change in shared secret 2
            fChanged = true;
        }
        // False only when all eight comparisons match.
        return fChanged;
    }

    /**
     * Validates every input and, on success, pushes them to myParent. On failure it sets the error
     * text, moves focus to the offending field and returns false without saving; only the first
     * failing check is reported.
     */
    @Override
    public boolean updateData()
    {
        boolean ret = true;

        // local vars
        String strRadiusPort1   = null;
        String strRadiusPort2   = null;
        String strTimeout       = null;
        String strRetrans       = null;
        String strSecret1       = null;
        String strSecret2       = null;
        String strSecretConfirm1 = null;
        String strSecretConfirm2 = null;
        IPAddress ipAddr1       = null;
        IPAddress ipAddr2       = null;
        int maxRetrans          = 0;
        int timeout             = 0;
    
        
        if (myParent != null)
        {
            // Built up front for the save call; the addresses themselves are not checked here.
            ipAddr1 = new IPAddress(iPAddressBox1.getIPAddress());
            ipAddr2 = new IPAddress(iPAddressBox2.getIPAddress());
            
            strRadiusPort1 = extTextFieldPort1.getText();
            strRadiusPort2 = extTextFieldPort2.getText();
            
            strTimeout = extTextFieldTimeout.getText();
            strRetrans = extTextFieldRetrans.getText();
            
            // Entry and confirm text for both servers, compared with equals below; two empty
            // entries match, so an empty secret is accepted.
            strSecret2 = new String(extPasswordFieldSec.getPassword());
            strSecret1 = new String(extPasswordFieldPrim.getPassword());
            
            strSecretConfirm2 = new String(extPasswordFieldSecConfirm.getPassword());
            strSecretConfirm1 = new String(extPasswordFieldPrimConfirm.getPassword());
            
            // Parsed before the checks so the range tests have numbers; an empty field leaves 0,
            // but the empty checks below fire first, so that 0 never reaches a range test.
            if (!strRetrans.isEmpty())
                maxRetrans = new Integer(strRetrans);
  
            if (!strTimeout.isEmpty())
            {
                try
                {
                    // Example: "11" parses to 11 and fails the 1 to 10 check; "99999999999"
                    // throws, becomes 0 and fails the same check.
                    timeout = new Integer(strTimeout);
                }
                catch (NumberFormatException e)
                {
                    // Too many digits for an int; left at 0 so the range check below rejects it.
                    timeout = 0;
                }
            }
  
            // Check order: both ports, timeout and retransmits present, retransmits 1 to 5,
            // timeout 1 to 10, then each secret equal to its confirmation; the first failure wins
            // and later checks do not run.
            if (strRadiusPort1.isEmpty())
            {
                this.setErrorString("Must enter a primary RADIUS port!");
                extTextFieldPort1.requestFocus();
                ret = false;
            }
            else if (strRadiusPort2.isEmpty())
            {
                this.setErrorString("Must enter a secondary RADIUS port!");
                extTextFieldPort2.requestFocus();
                ret = false;
            }
            else if (strTimeout.isEmpty())
            {
                this.setErrorString("Must enter a RADIUS timeout!");
                extTextFieldTimeout.requestFocus();
                ret = false;
            }
            else if (strRetrans.isEmpty())
            {
                this.setErrorString("Must enter a value for RADIUS maximum retransmissions!");
                extTextFieldRetrans.requestFocus();
                ret = false;
            }
            // Retransmissions must be from 1 to 5
            else if (!(maxRetrans >= 1 && maxRetrans <= 5) )
            {
                // Example: "0" lands here; "3" passes on to the timeout check.
                this.setErrorString("Must enter a value for RADIUS maximum retransmissions from 1 - 5!");
                extTextFieldRetrans.requestFocus();
                ret = false;
            }
            else if (!(timeout >= 1 && timeout <= 10))
            {
                this.setErrorString("Must enter a RADIUS timeout from 1 - 10!");
                extTextFieldTimeout.requestFocus();
                ret = false;
            }
            else if (!strSecret1.equals(strSecretConfirm1))
            {
                // Focus goes to the confirm field, leaving the typed entry in place.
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
            
            // The strings are parsed again rather than reusing the locals; by now every check has
            // passed, so timeout and retransmits are in range and both ports are non-empty.
            // Argument order is primary IP, port, secret, then secondary IP, port, secret, then
            // retransmits before timeout, the reverse of their order on screen.
            if (ret)
            {
                // Save the data...
                myParent.setAAARadiusParms(ipAddr1.getIpAddress(), 
                        new Integer(strRadiusPort1), 
                        strSecret1,
                        ipAddr2.getIpAddress(),
                        new Integer(strRadiusPort2), 
                        strSecret2, 
                        new Integer(strRetrans),
                        new Integer(strTimeout));
                
            }
        }
    
        // On false the error text stays available through getErrorString, as okToLeavePanel uses
        // it.
        return ret;
    }
            
    /**
     * Validation here also saves: a true result means updateData has already called
     * setAAARadiusParms whenever myParent is set. On false the message appears in a modal error
     * dialog and false is returned.
     */
    @Override
    public boolean okToLeavePanel()
    {
        boolean isOk = false;
        if(updateData())
            isOk = true;
        else
            JOptionPane.showMessageDialog(this, this.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
        return isOk;
    }
            
    /**
     * Only calls the empty init, so the fields keep whatever the user last typed or UpdatePanel
     * last loaded.
     */
    @Override
    public void aboutToDisplayPanel()
    {
        init();
    }


    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        jPanel3 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        iPAddressBox2 = new main.gui.Controls.IPAddressBox();
        extPasswordFieldSec = new main.gui.ExtPasswordField();
        extTextFieldPort2 = new main.gui.ExtTextField();
        jLabel4 = new javax.swing.JLabel();
        extPasswordFieldSecConfirm = new main.gui.ExtPasswordField();
        jLabel2 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        extTextFieldTimeout = new main.gui.ExtTextField();
        extTextFieldRetrans = new main.gui.ExtTextField();
        jPanel2 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        iPAddressBox1 = new main.gui.Controls.IPAddressBox();
        extPasswordFieldPrim = new main.gui.ExtPasswordField();
        jLabel6 = new javax.swing.JLabel();
        jLabelSecretConfirm = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        extPasswordFieldPrimConfirm = new main.gui.ExtPasswordField();
        extTextFieldPort1 = new main.gui.ExtTextField();

        // Preferred size of the whole panel in pixels, 400 wide by 439 high.
        setPreferredSize(new java.awt.Dimension(400, 439));

        // jPanel1 is the bordered Secondary RADIUS Server box holding iPAddressBox2,
        // extTextFieldPort2 and the Sec secret pair.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Secondary RADIUS Server"));
        jLabel4.setText("Shared Secret: ");

        jLabel2.setText("Server IP Address:");

        jLabel12.setText("Confirm Shared Secret: ");

        jLabel3.setText("Port:");

        // Labels form one column and controls a second, with a stretchable gap between them; the
        // confirm field stretches to fill the width.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(iPAddressBox2, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                    .addComponent(extTextFieldPort2, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                    .addComponent(extPasswordFieldSec, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE)
                    .addComponent(extPasswordFieldSecConfirm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Rows top to bottom are address, port, secret and confirm; the first three center label
        // and control, while the confirm row aligns them by baseline.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(iPAddressBox2, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(extTextFieldPort2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel4)
                    .addComponent(extPasswordFieldSec, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel12)
                    .addComponent(extPasswordFieldSecConfirm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        jLabel9.setText("Response Timeout:");

        jLabel1.setText("Max Retransmissions:");

        extTextFieldTimeout.setToolTipText("Enter a response timeout form 1 - 10");

        extTextFieldRetrans.setToolTipText("Enter the  number times to retry logon (1 to 5).");

        // jPanel3 stacks the secondary box above the timeout and retransmit rows; the outer layout
        // places jPanel3 under the primary box.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Both timing labels are fixed at 138 pixels; the field group is not resizable, so the
        // retransmit field takes the timeout field's 93-pixel width.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(extTextFieldRetrans, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(extTextFieldTimeout, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))))
                .addGap(0, 20, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(extTextFieldTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(extTextFieldRetrans, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // jPanel2 is the bordered Primary RADIUS Server box with iPAddressBox1, extTextFieldPort1
        // and the Prim secret pair.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Primary RADIUS Server"));
        jLabel7.setText("Port:");

        jLabel6.setText("Server IP Address:");

        jLabelSecretConfirm.setText("Confirm Shared Secret: ");

        jLabel8.setText("Shared Secret: ");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The two secret fields share a group that is not resizable, so both end up as wide as the
        // wider of them, starting from 234 pixels.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE))
                    .addComponent(jLabel6)
                    .addComponent(jLabelSecretConfirm, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(extTextFieldPort1, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                    .addComponent(iPAddressBox1, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(extPasswordFieldPrimConfirm, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(extPasswordFieldPrim, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // A fixed 17-pixel gap separates the address and port rows, while the gap above the
        // confirm row may stretch.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel6)
                    .addComponent(iPAddressBox1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addGap(17, 17, 17)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel7)
                    .addComponent(extTextFieldPort1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(extPasswordFieldPrim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelSecretConfirm, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(extPasswordFieldPrimConfirm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Outer layout: the primary box on top at its preferred size, and jPanel3 below taking the
        // remaining width and height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

    }//GEN-END:initComponents

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private main.gui.ExtPasswordField extPasswordFieldPrim;
    private main.gui.ExtPasswordField extPasswordFieldPrimConfirm;
    private main.gui.ExtPasswordField extPasswordFieldSec;
    private main.gui.ExtPasswordField extPasswordFieldSecConfirm;
    private main.gui.ExtTextField extTextFieldPort1;
    private main.gui.ExtTextField extTextFieldPort2;
    private main.gui.ExtTextField extTextFieldRetrans;
    private main.gui.ExtTextField extTextFieldTimeout;
    /**
     * iPAddressBox1 holds the primary server's address and iPAddressBox2 the secondary's; the Prim
     * and Sec field names follow the same split.
     */
    private main.gui.Controls.IPAddressBox iPAddressBox1;
    private main.gui.Controls.IPAddressBox iPAddressBox2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelSecretConfirm;
    /**
     * jPanel1 holds the secondary server, jPanel2 the primary, and jPanel3 wraps jPanel1 together
     * with the timeout and retransmit rows.
     */
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    // End of variables declaration//GEN-END:variables
    
}
