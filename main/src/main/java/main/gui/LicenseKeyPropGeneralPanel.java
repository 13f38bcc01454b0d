/*
 * Builds a read-only summary of the loaded license key and program mode as a two-column grid of
 * caption and value labels. The constructor first calls initComponents to create and lay out every
 * label with placeholder text. It then replaces the value texts from shared GlobalVar state: the
 * license key's type, client, switch and session counts and feature flags, plus the
 * external-server and lab-manager flags. Some rows are hidden depending on that same state.
 */
package main.gui;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import main.global.GlobalVar;

public class LicenseKeyPropGeneralPanel extends PropertiesPanel
{
	private JLabel jLabel1;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel17;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JLabel jLabelApiCnt;
	private JLabel jLabelKeyType;
	private JLabel jLabelRedundancy;
	private JLabel jLabelReservation;
	private JLabel jLabelSwiCnt;
	private JLabel jLabelTelnetCnt;
	private JLabel jLabelVirtualServer;
	private JPanel jPanel2;
	
    /**
     * Requires GlobalVar.licenseKey to be set before construction. Every value is read once here,
     * so later changes to the key are not shown unless a new panel is built.
     */
    public LicenseKeyPropGeneralPanel()
    {
        // Must run first, because the labels written below are only created inside initComponents.
        initComponents();

        //if not external - hide redundancy information
	    if (!GlobalVar.externalServer)
	    {
	        jLabel17.setVisible(false);
	        jLabelRedundancy.setVisible(false);
	    }

	    //init license type
	    switch (GlobalVar.licenseKey.getKeyType())
	    {
		    case 0:
	            jLabelKeyType.setText("Temporary - 30 Day");
			    break;
		    case 1:
			    jLabelKeyType.setText("Temporary - 90 Day");
			    break;
		    case 2:
			    jLabelKeyType.setText("Temporary - 180 Day");
			    break;
		    case 3:
	            jLabelKeyType.setText("Permanent");
			    break;
		    // A key type outside 0 to 3 makes the constructor throw, so no panel is created for an
		    // unrecognized key.
		    default:
			    throw new IllegalArgumentException("unknown license type");
	    }

	    //init apis (128 denotes a site license)
	    if (GlobalVar.licenseKey.getApiClients() != 128)
	    {
		    Integer cnt = GlobalVar.licenseKey.getApiClients();
	        jLabelApiCnt.setText(cnt.toString());
	    }
	    else
	    {
	        jLabelApiCnt.setText("Site");
	    }

	    //determine sw mode
	    if (GlobalVar.tsLabManager)
	    {
	        jLabel5.setText("Lab Manager");
	    }
	    else
	    {
	        jLabel5.setText("Controller");
	    }

	    //init switch count
	    Integer cnt = GlobalVar.licenseKey.getSwitchCount();
	    jLabelSwiCnt.setText(cnt.toString());

	    //init telnet sessions
	    cnt = GlobalVar.licenseKey.getTelnetSessions();
	    jLabelTelnetCnt.setText(cnt.toString());

	    //init redundant
	    jLabelRedundancy.setText(GlobalVar.licenseKey.getRedundancyEnabled() ? "Enabled" : "Disabled");

	    //init virtual server
	    jLabelVirtualServer.setText(GlobalVar.licenseKey.getVirtualServerEnabled() ? "Enabled" : "Disabled");

	    //init reservations
	    jLabelReservation.setText(GlobalVar.licenseKey.isDeviceTopEnabled() ? "Enabled" : "Disabled");

	    //hide device topology information for ts modes 4 and 1
	    if ((GlobalVar.licenseKey.getTsMode() == 4) || (GlobalVar.licenseKey.getTsMode() == 1))
	    {
		    jLabel2.setVisible(false);
		    jLabelReservation.setVisible(false);
	    }
    }

    /**
     * Creates all labels, fills them with placeholder texts that the constructor overwrites, and
     * adds them to jPanel2 in caption/value order.
     */
    private void initComponents()
    {
        jPanel2 = new JPanel();
        jLabel3 = new JLabel();
        jLabelKeyType = new JLabel();
        jLabel10 = new JLabel();
        jLabel12 = new JLabel();
        jLabel6 = new JLabel();
        jLabel8 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel7 = new JLabel();
        jLabelSwiCnt = new JLabel();
        jLabel9 = new JLabel();
        jLabelTelnetCnt = new JLabel();
        jLabel11 = new JLabel();
        jLabelApiCnt = new JLabel();
        jLabel17 = new JLabel();
        jLabelRedundancy = new JLabel();
        jLabel1 = new JLabel();
        jLabelVirtualServer = new JLabel();
        jLabel2 = new JLabel();
        jLabelReservation = new JLabel();

        // 10 rows by 2 columns, with 50 pixel horizontal and 10 pixel vertical gaps. The twenty
        // labels added below fill it exactly, captions on the left and values on the right, so
        // adding a row needs the row count raised.
        jPanel2.setLayout(new GridLayout(10, 2, 50, 10));

        jLabel3.setText("License Type:");
        jPanel2.add(jLabel3);

        jLabelKeyType.setText("Temporary - 30 Day");
        jLabelKeyType.setMinimumSize(new Dimension(5, 5));
        jPanel2.add(jLabelKeyType);
        // jLabel10 and jLabel12 are added with no text, which leaves a blank row between the
        // license type and the feature heading. jLabel8 likewise leaves the cell beside that
        // heading empty.
        jPanel2.add(jLabel10);
        jPanel2.add(jLabel12);

        jLabel6.setText("Feature Set Provided By License:");
        jPanel2.add(jLabel6);
        jPanel2.add(jLabel8);

        jLabel4.setText("Software Mode:");
        jPanel2.add(jLabel4);

        jLabel5.setText("Controller");
        jPanel2.add(jLabel5);

        jLabel7.setText("Switch Count:");
        jPanel2.add(jLabel7);

        jLabelSwiCnt.setText("1");
        jPanel2.add(jLabelSwiCnt);

        jLabel9.setText("Telnet Sessions:");
        jPanel2.add(jLabel9);

        jLabelTelnetCnt.setText("16");
        jPanel2.add(jLabelTelnetCnt);

        jLabel11.setText("Graphical Clients:");
        jPanel2.add(jLabel11);

        jLabelApiCnt.setText("Site");
        jPanel2.add(jLabelApiCnt);

        jLabel17.setText("Redundancy:");
        jPanel2.add(jLabel17);

        jLabelRedundancy.setText("Enabled");
        jPanel2.add(jLabelRedundancy);

        jLabel1.setText("Virtual Server:");
        jPanel2.add(jLabel1);

        jLabelVirtualServer.setText("Enabled");
        jPanel2.add(jLabelVirtualServer);

        jLabel2.setText("Device Topolgies:");
        jPanel2.add(jLabel2);

        jLabelReservation.setText("Enabled");
        jPanel2.add(jLabelReservation);

        // Horizontally jPanel2 fills the width, starting at 418 and growing without bound, with a
        // standard gap to its right. Vertically it keeps its preferred height, and a trailing gap
        // of 159 that can grow absorbs extra space, so the grid stays at the top.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, 418, Short.MAX_VALUE)
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(159, Short.MAX_VALUE))
        );
    }
}
