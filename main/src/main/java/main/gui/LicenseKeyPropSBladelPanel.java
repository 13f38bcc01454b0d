/*
 * Shows a read-only grid of licence usage per link-speed type, each entry as "in use / total". The
 * constructor first calls initComponents, which builds two titled grids of caption and value
 * labels. It then fills every value label. In-use counts come from the SpeedLicense argument, and
 * totals come from the shared GlobalVar.licenseKey. A total of -1 is shown as "No Limit", and a
 * null argument turns every value into "Error".
 */
package main.gui;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import main.global.GlobalVar;

import project.api.data.SpeedLicense;

public class LicenseKeyPropSBladelPanel extends PropertiesPanel
{
    /**
     * Labels come in caption/value pairs; most value labels end in "val", but lblCPRI holds the
     * CPRI value while its caption is jLabel1, and lbl40val1 is the Layer 1 "40 GE" value whereas
     * lbl40val is the Layer 2 one.
     */
    private JLabel jLabel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JLabel lbl100;
    private JLabel lbl100val;
    private JLabel lbl10val;
    private JLabel lbl10val1;
    private JLabel lbl11;
    private JLabel lbl12;
    private JLabel lbl12410val;
    private JLabel lbl12411;
    private JLabel lbl124val;
    private JLabel lbl125;
    private JLabel lbl12val;
    private JLabel lbl12val1;
    private JLabel lbl13;
    private JLabel lbl14;
    private JLabel lbl4;
    private JLabel lbl40;
    private JLabel lbl40val;
    private JLabel lbl40val1;
    private JLabel lbl41;
    private JLabel lbl48;
    private JLabel lbl48val;
    private JLabel lbl4val;
    private JLabel lblALL;
    private JLabel lblALLval;
    private JLabel lblCPRI;
    private JLabel lblOC12;
    private JLabel lblOC12val;
    private JLabel lblOC192;
    private JLabel lblOC192val;
    private JLabel lblOC3;
    private JLabel lblOC3val;
    private JLabel lblOC48;
    private JLabel lblOC48val;
    private JLabel lblOptical;
    private JLabel lblOpticalval;

    /**
     * speedInUse supplies only the left-hand number of each entry; the right-hand total is read
     * again from GlobalVar.licenseKey.getSpeedLicense() for every row, so that shared licence must
     * be loaded before this panel is built.
     */
    public LicenseKeyPropSBladelPanel(SpeedLicense speedInUse)
    {
        // Must come first because it creates every label; calling setText before it would hit null
        // fields and throw NullPointerException.
        initComponents();

        // /////////////////////
        // Layer 1
        // /////////////////////
        if (speedInUse != null) {
            // Each row follows the same rule: the licence total decides the suffix, and the in-use
            // count is printed as is. For example, in use 3 with total 8 gives "3 / 8", and in use
            // 3 with total -1 gives "3 / No Limit". Only the total is tested for -1, so a -1 in
            // use count would still print as "-1".
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_1_GE() == -1) {
                lbl12val.setText(Integer.toString(speedInUse.getCount_1_GE()) + " / No Limit");
            } else {
                lbl12val.setText(Integer.toString(speedInUse.getCount_1_GE()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_1_GE()));
            }
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_10_GE() == -1) {
                lbl124val.setText(Integer.toString(speedInUse.getCount_10_GE())  + " / No Limit");
            } else {
                lbl124val.setText(Integer.toString(speedInUse.getCount_10_GE()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_10_GE()));
            }
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_1_10_GE() == -1) {
                lbl10val.setText(Integer.toString(speedInUse.getCount_1_10_GE())  + " / No Limit");
            } else {
                lbl10val.setText(Integer.toString(speedInUse.getCount_1_10_GE()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_1_10_GE()));
            }
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_1_2_4_FC() == -1) {
                lbl12410val.setText(Integer.toString(speedInUse.getCount_1_2_4_FC())  + " / No Limit");
            } else {
                lbl12410val.setText(Integer.toString(speedInUse.getCount_1_2_4_FC()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_1_2_4_FC()));
            }
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_OC3() == -1) {
                lblOC3val.setText(Integer.toString(speedInUse.getCount_OC3())  + " / No Limit");
            } else {
                lblOC3val.setText(Integer.toString(speedInUse.getCount_OC3()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_OC3()));
            }
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_OC12() == -1) {
                lblOC12val.setText(Integer.toString(speedInUse.getCount_OC12())  + " / No Limit");
            } else {
                lblOC12val.setText(Integer.toString(speedInUse.getCount_OC12()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_OC12()));
            }
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_OC48() == -1) {
                lblOC48val.setText(Integer.toString(speedInUse.getCount_OC48())  + " / No Limit");
            } else {
                lblOC48val.setText(Integer.toString(speedInUse.getCount_OC48()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_OC48()));
            }
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_OC192() == -1) {
                lblOC192val.setText(Integer.toString(speedInUse.getCount_OC192())  + " / No Limit");
            } else {
                lblOC192val.setText(Integer.toString(speedInUse.getCount_OC192()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_OC192()));
            }
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_ALL() == -1) {
                lblALLval.setText(Integer.toString(speedInUse.getCount_ALL())  + " / No Limit");
            } else {
                lblALLval.setText(Integer.toString(speedInUse.getCount_ALL()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_ALL()));
            }
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_Optical() == -1) {
                lblOpticalval.setText(Integer.toString(speedInUse.getCount_Optical())  + " / No Limit");
            } else {
                lblOpticalval.setText(Integer.toString(speedInUse.getCount_Optical()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_Optical()));
            }

            // The 4 FC and 4/8/16 FC rows are filled after the others here, but the grid order was
            // already fixed in initComponents, so moving these statements does not change where
            // they appear.
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_4_FC() == -1) {
                lbl4val.setText(Integer.toString(speedInUse.getCount_4_FC())  + " / No Limit");
            } else {
                lbl4val.setText(Integer.toString(speedInUse.getCount_4_FC()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_4_FC()));
            }
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_4_8_FC() == -1) {
                lbl48val.setText(Integer.toString(speedInUse.getCount_4_8_FC())  + " / No Limit");
            } else {
                lbl48val.setText(Integer.toString(speedInUse.getCount_4_8_FC()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_4_8_FC()));
            }
            // /////////////////////
            // Layer 2
            // /////////////////////
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_1_PGE() == -1) {
                lbl12val1.setText(Integer.toString(speedInUse.getCount_1_PGE())  + " / No Limit");
            } else {
                lbl12val1.setText(Integer.toString(speedInUse.getCount_1_PGE()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_1_PGE()));
            }
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_1_10_PGE() == -1) {
                lbl10val1.setText(Integer.toString(speedInUse.getCount_1_10_PGE())  + " / No Limit");
            } else {
                lbl10val1.setText(Integer.toString(speedInUse.getCount_1_10_PGE()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_1_10_PGE()));
            }
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_40_PGE() == -1) {
                lbl40val.setText(Integer.toString(speedInUse.getCount_40_PGE())  + " / No Limit");
            } else {
                lbl40val.setText(Integer.toString(speedInUse.getCount_40_PGE()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_40_PGE()));
            }
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_100_PGE() == -1) {
                lbl100val.setText(Integer.toString(speedInUse.getCount_100_PGE())  + " / No Limit");
            } else {
                lbl100val.setText(Integer.toString(speedInUse.getCount_100_PGE()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_100_PGE()));
            }
            // Although this sits in the Layer 2 section, getCount_40_GE goes to lbl40val1, which
            // lives in the Layer 1 grid under "40 GE:"; the Layer 2 "40 GE:" row shows
            // getCount_40_PGE through lbl40val.
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_40_GE() == -1) {
                lbl40val1.setText(Integer.toString(speedInUse.getCount_40_GE())  + " / No Limit");
            } else {
                lbl40val1.setText(Integer.toString(speedInUse.getCount_40_GE()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_40_GE()));
            }

            // The value goes to lblCPRI, the right-hand cell of the CPRI row, not to its caption
            // jLabel1.
            if (GlobalVar.licenseKey.getSpeedLicense().getCount_CPRI() == -1) {
                lblCPRI.setText(Integer.toString(speedInUse.getCount_CPRI())  + " / No Limit");
            } else {
                lblCPRI.setText(Integer.toString(speedInUse.getCount_CPRI()) + " / " + Integer.toString(GlobalVar.licenseKey.getSpeedLicense().getCount_CPRI()));
            }
        } else {
            // With no in-use data, all 18 value labels are overwritten, matching the 18 set in the
            // branch above. As a result, none of the placeholder texts from initComponents stays
            // visible on either path.
            lbl12val.setText("Error");
            lbl124val.setText("Error");
            lbl10val.setText("Error");
            lbl12410val.setText("Error");
            lblOC3val.setText("Error");
            lblOC12val.setText("Error");
            lblOC48val.setText("Error");
            lblOC192val.setText("Error");
            lblALLval.setText("Error");
            lblOpticalval.setText("Error");
            lbl4val.setText("Error");
            lbl48val.setText("Error");
            lbl12val1.setText("Error");
            lbl10val1.setText("Error");
            lbl40val.setText("Error");
            lbl100val.setText("Error");
            lbl40val1.setText("Error");
            lblCPRI.setText("Error");
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */

    private void initComponents()
    {
        // All labels and both sub-panels are created before any is configured or added, so later
        // statements can refer to any of them in any order.
        jPanel3 = new javax.swing.JPanel();
        lbl13 = new javax.swing.JLabel();
        lbl12val = new javax.swing.JLabel();
        lbl125 = new javax.swing.JLabel();
        lbl124val = new javax.swing.JLabel();
        lbl11 = new javax.swing.JLabel();
        lbl10val = new javax.swing.JLabel();
        lbl40 = new javax.swing.JLabel();
        lbl40val1 = new javax.swing.JLabel();
        lbl12411 = new javax.swing.JLabel();
        lbl12410val = new javax.swing.JLabel();
        lbl4 = new javax.swing.JLabel();
        lbl4val = new javax.swing.JLabel();
        lbl48 = new javax.swing.JLabel();
        lbl48val = new javax.swing.JLabel();
        lblOC3 = new javax.swing.JLabel();
        lblOC3val = new javax.swing.JLabel();
        lblOC12 = new javax.swing.JLabel();
        lblOC12val = new javax.swing.JLabel();
        lblOC48 = new javax.swing.JLabel();
        lblOC48val = new javax.swing.JLabel();
        lblOC192 = new javax.swing.JLabel();
        lblOC192val = new javax.swing.JLabel();
        lblALL = new javax.swing.JLabel();
        lblALLval = new javax.swing.JLabel();
        lblOptical = new javax.swing.JLabel();
        lblOpticalval = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        lblCPRI = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        lbl14 = new javax.swing.JLabel();
        lbl12val1 = new javax.swing.JLabel();
        lbl12 = new javax.swing.JLabel();
        lbl10val1 = new javax.swing.JLabel();
        lbl41 = new javax.swing.JLabel();
        lbl40val = new javax.swing.JLabel();
        lbl100 = new javax.swing.JLabel();
        lbl100val = new javax.swing.JLabel();

        // The border title states the "In Use / Total Available" format that the constructor
        // writes into each value label.
        jPanel3.setBorder(BorderFactory.createTitledBorder("Layer 1  (In Use / Total Available) "));
        // The row count must equal the number of caption/value pairs added below. GridLayout with
        // a fixed row count derives its columns from the component count: 28 components over 14
        // rows gives 2 columns, but adding one more pair (30 components) would give (30+13)/14 = 3
        // columns and misalign every pair. The values 50 and 10 are the horizontal and vertical
        // gaps.
        jPanel3.setLayout(new GridLayout(14, 2, 50, 10));

        // GridLayout fills left to right, row by row, so each caption must be added immediately
        // before its value to land in the same row.
        lbl13.setText("1 GE:");
        jPanel3.add(lbl13);

        // The placeholder text is always replaced in the constructor, either by a count or by
        // "Error".
        lbl12val.setText("jLabel2");
        jPanel3.add(lbl12val);

        lbl125.setText("10 GE:");
        jPanel3.add(lbl125);

        lbl124val.setText("jLabel2");
        jPanel3.add(lbl124val);

        lbl11.setText("1/10 GE:");
        jPanel3.add(lbl11);

        lbl10val.setText("jLabel2");
        jPanel3.add(lbl10val);

        lbl40.setText("40 GE:");
        jPanel3.add(lbl40);

        lbl40val1.setText("jLabel2");
        jPanel3.add(lbl40val1);

        lbl12411.setText("1/2/4 FC:");
        jPanel3.add(lbl12411);

        lbl12410val.setText("jLabel2");
        jPanel3.add(lbl12410val);

        lbl4.setText("4 FC:");
        jPanel3.add(lbl4);

        // "4" here, "48" below and the "jLabel6" placeholders are likewise overwritten in the
        // constructor.
        lbl4val.setText("4");
        jPanel3.add(lbl4val);

        lbl48.setText("4/8/16 FC:");
        jPanel3.add(lbl48);

        lbl48val.setText("48");
        jPanel3.add(lbl48val);

        lblOC3.setText("OC-3:");
        jPanel3.add(lblOC3);

        lblOC3val.setText("jLabel2");
        jPanel3.add(lblOC3val);

        lblOC12.setText("OC-12:");
        jPanel3.add(lblOC12);

        lblOC12val.setText("jLabel6");
        jPanel3.add(lblOC12val);

        lblOC48.setText("OC-48:");
        jPanel3.add(lblOC48);

        lblOC48val.setText("jLabel2");
        jPanel3.add(lblOC48val);

        lblOC192.setText("OC-192:");
        jPanel3.add(lblOC192);

        lblOC192val.setText("jLabel6");
        jPanel3.add(lblOC192val);

        lblALL.setText("ALL Speed:");
        jPanel3.add(lblALL);

        lblALLval.setText("jLabel2");
        jPanel3.add(lblALLval);

        lblOptical.setText("Optical:");
        jPanel3.add(lblOptical);

        lblOpticalval.setText("jLabel2");
        jPanel3.add(lblOpticalval);

        // The caption for the last Layer 1 row is jLabel1; its value cell is lblCPRI.
        jLabel1.setText("CPRI");
        jPanel3.add(jLabel1);

        lblCPRI.setText("jLabel2");
        jPanel3.add(lblCPRI);

        // Layer 2 uses the same caption/value pairing and the same "In Use / Total Available"
        // format as Layer 1.
        jPanel4.setBorder(BorderFactory.createTitledBorder("Layer 2  (In Use / Total Available) "));
        // Four pairs give 8 components in 4 rows, which keeps 2 columns; the gaps match Layer 1 so
        // both grids line up.
        jPanel4.setLayout(new GridLayout(4, 2, 50, 10));

        lbl14.setText("1 GE:");
        jPanel4.add(lbl14);

        lbl12val1.setText("jLabel2");
        jPanel4.add(lbl12val1);

        lbl12.setText("1/10 GE:");
        jPanel4.add(lbl12);

        lbl10val1.setText("jLabel2");
        jPanel4.add(lbl10val1);

        lbl41.setText("40 GE:");
        jPanel4.add(lbl41);

        lbl40val.setText("4");
        jPanel4.add(lbl40val);

        lbl100.setText("100 GE:");
        jPanel4.add(lbl100);

        lbl100val.setText("4");
        jPanel4.add(lbl100val);

        // GroupLayout stacks the two bordered grids vertically inside this panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Both grids share one column. jPanel3 asks for 439 px width, and both can stretch up to
        // Short.MAX_VALUE, so they widen together with the panel. A container gap follows on the
        // trailing side.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, jPanel3 takes any spare height, and a fixed 18 px gap separates it from
        // jPanel4. jPanel4 is pinned to its preferred height because its minimum and maximum are
        // both PREFERRED_SIZE.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

}
