/*
 * Shows, for each reservable switch category, how many reservation-enabled switches are in use
 * against the limit in the license key. The constructor builds the labels through initComponents,
 * then makes one pass over every switch from GlobalVar.SystemData. It counts only switches with
 * reservation enabled, placing each into one counter per category chosen by model id and, for two
 * models, by port or blade count. Each counter is then paired with its license limit and written
 * as "used / limit" into the matching value label.
 */
package main.gui;

import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import main.global.GlobalVar;

import project.api.data.Switch;

public class LicenseKeyPropReservationPanel extends PropertiesPanel
{
    private JPanel jPanel3;
    private JLabel lbl3901;
    private JLabel lbl3901val;
    private JLabel lbl3903;
    private JLabel lbl3903val;
    private JLabel lbl3912;
    private JLabel lbl3912val;
    private JLabel lblHS3200;
    private JLabel lblHS3200val;
    private JLabel lblHS6400;
    private JLabel lblHS6400val;
    private JLabel lblMrv4;
    private JLabel lblMrv4val;
    private JLabel lblMrv8;
    private JLabel lblMrv8val;
    private JLabel lblOS192;
    private JLabel lblOS192val;
    private JLabel lblOS96;
    private JLabel lblOS96val;
    private JLabel lblPolatis128;
    private JLabel lblPolatis128val;
    private JLabel lblPolatis192;
    private JLabel lblPolatis192val;
    private JLabel lblPolatis32;
    private JLabel lblPolatis32val;
    private JLabel lblPolatis384;
    private JLabel lblPolatis384val;
    private JLabel lblPolatis640;
    private JLabel lblPolatis640val;
    private JLabel lblPolatis768;
    private JLabel lblPolatis768val;

    /**
     * Depends on GlobalVar.SystemData and GlobalVar.licenseKey being loaded. The counts are a
     * snapshot taken once at construction.
     */
    public LicenseKeyPropReservationPanel()
    {
        initComponents();

        //determine current reservation use
        int r3901 = 0;
        int r3903 = 0;
        int r3912 = 0;
        int rOS96 = 0;
        int rOS192 = 0;
        int rHS3200 = 0;
        int rHS6400 = 0;
        int rPolatis_32 = 0;
        int rPolatis_128= 0;
        int rPolatis_192 = 0;
        int rPolatis_384 = 0;
        int rPolatis_640 = 0;
        int rPolatis_768 = 0;
        int rMrv_4 = 0;
        int rMrv_8 = 0;

        ArrayList<Switch> swis = GlobalVar.SystemData.getAllSwitches();

        // An empty switch list leaves every counter at zero.
        for (Switch swi : swis)
        {
            // Switches without reservation enabled are skipped entirely, so they never count
            // against a limit.
            if (swi.isReservationEnabled())
            {
                //count by switch model id
                switch (swi.getModel())
                {
                    // Model ids 6 and 10 share one counter and therefore one license limit.
                    case 6:
                    case 10:
                        r3901 ++;
                        break;

                    case 7:
                        r3903 ++;
                        break;

                    case 8:
                        r3912 ++;
                        break;

                    case 13:
                        rOS192 ++;
                        break;

                    case 14:
                        rOS96 ++;
                        break;

                    case 16:
                        rHS3200 ++;
                        break;

                    case 18:
                        rHS6400 ++;
                        break;

                    // Model 20 is bucketed by port count, taking the first upper bound the count
                    // fits. For example, a switch with 200 ports fails the 32, 128 and 192 checks
                    // and lands in the 384 bucket. A switch with more than 768 ports matches no
                    // branch and is not counted.
                    case 20:
                        if (swi.getNbrPorts() <= 32)
                            rPolatis_32 ++;
                        else if (swi.getNbrPorts() <= 128)
                            rPolatis_128 ++;
                        else if (swi.getNbrPorts() <= 192)
                            rPolatis_192 ++;
                        else if (swi.getNbrPorts() <= 384)
                            rPolatis_384 ++;
                        else if (swi.getNbrPorts() <= 640)
                            rPolatis_640 ++;
                        else if (swi.getNbrPorts() <= 768)
                            rPolatis_768 ++;
                        break;

                    // Model 19 is bucketed by blade count: any count up to 4 goes into the first
                    // counter, and 5 to 8 into the second, so 6 blades counts in the second. More
                    // than 8 blades matches no branch and is not counted.
                    case 19:
                        if (swi.getNbrBlades() <= 4)
                            rMrv_4 ++;
                        else if (swi.getNbrBlades() <= 8)
                            rMrv_8 ++;
                        break;
                }
            }
        }

        // A limit of -1 from the license key is shown as "No Limit", and any other value is
        // printed as is. With 2 reserved switches and a limit of 5, the label reads "2 / 5". The
        // same pattern repeats for every category below.
        if (GlobalVar.licenseKey.getReservationCount3901() == -1)
            lbl3901val.setText("" + r3901 + " / No Limit");
        else
            lbl3901val.setText("" + r3901 + " / " + GlobalVar.licenseKey.getReservationCount3901());

        if (GlobalVar.licenseKey.getReservationCount3903() == -1)
            lbl3903val.setText("" + r3903 + " / No Limit");
        else
            lbl3903val.setText("" + r3903 + " / " + GlobalVar.licenseKey.getReservationCount3903());

        if (GlobalVar.licenseKey.getReservationCount3912() == -1)
            lbl3912val.setText("" + r3912 + " / No Limit");
        else
            lbl3912val.setText("" + r3912 + " / " + GlobalVar.licenseKey.getReservationCount3912());

        if (GlobalVar.licenseKey.getReservationCountOS96() == -1)
            lblOS96val.setText("" + rOS96 + " / No Limit");
        else
            lblOS96val.setText("" + rOS96 + " / " + GlobalVar.licenseKey.getReservationCountOS96());

        if (GlobalVar.licenseKey.getReservationCountOS192() == -1)
            lblOS192val.setText("" + rOS192 + " / No Limit");
        else
            lblOS192val.setText("" + rOS192 + " / " + GlobalVar.licenseKey.getReservationCountOS192());

        if (GlobalVar.licenseKey.getReservationCountHS3200() == -1)
            lblHS3200val.setText("" + rHS3200 + " / No Limit");
        else
            lblHS3200val.setText("" + rHS3200 + " / " + GlobalVar.licenseKey.getReservationCountHS3200());

        if (GlobalVar.licenseKey.getReservationCountHS6400() == -1)
            lblHS6400val.setText("" + rHS6400 + " / No Limit");
        else
            lblHS6400val.setText("" + rHS6400 + " / " + GlobalVar.licenseKey.getReservationCountHS6400());

        if (GlobalVar.licenseKey.getReservationCountPolatis32() == -1)
            lblPolatis32val.setText("" + rPolatis_32 + " / No Limit");
        else
            lblPolatis32val.setText("" + rPolatis_32 + " / " + GlobalVar.licenseKey.getReservationCountPolatis32());

        if (GlobalVar.licenseKey.getReservationCountPolatis128() == -1)
            lblPolatis128val.setText("" + rPolatis_128 + " / No Limit");
        else
            lblPolatis128val.setText("" + rPolatis_128 + " / " + GlobalVar.licenseKey.getReservationCountPolatis128());

        if (GlobalVar.licenseKey.getReservationCountPolatis192() == -1)
            lblPolatis192val.setText("" + rPolatis_192 + " / No Limit");
        else
            lblPolatis192val.setText("" + rPolatis_192 + " / " + GlobalVar.licenseKey.getReservationCountPolatis192());

        if (GlobalVar.licenseKey.getReservationCountPolatis384() == -1)
            lblPolatis384val.setText("" + rPolatis_384 + " / No Limit");
        else
            lblPolatis384val.setText("" + rPolatis_384 + " / " + GlobalVar.licenseKey.getReservationCountPolatis384());

        if (GlobalVar.licenseKey.getReservationCountPolatis640() == -1)
            lblPolatis640val.setText("" + rPolatis_640 + " / No Limit");
        else
            lblPolatis640val.setText("" + rPolatis_640 + " / " + GlobalVar.licenseKey.getReservationCountPolatis640());

        if (GlobalVar.licenseKey.getReservationCountPolatis768() == -1)
            lblPolatis768val.setText("" + rPolatis_768 + " / No Limit");
        else
            lblPolatis768val.setText("" + rPolatis_768 + " / " + GlobalVar.licenseKey.getReservationCountPolatis768());

        if (GlobalVar.licenseKey.getReservationCountMrv4() == -1)
            lblMrv4val.setText("" + rMrv_4 + " / No Limit");
        else
            lblMrv4val.setText("" + rMrv_4 + " / " + GlobalVar.licenseKey.getReservationCountMrv4());

        if (GlobalVar.licenseKey.getReservationCountMrv8() == -1)
            lblMrv8val.setText("" + rMrv_8 + " / No Limit");
        else
            lblMrv8val.setText("" + rMrv_8 + " / " + GlobalVar.licenseKey.getReservationCountMrv8());
    }

    /**
     * Creates the thirty labels and gives the captions their text. The value labels get
     * placeholder texts that the constructor overwrites, and all labels are added to jPanel3 in
     * caption/value pairs.
     */
    private void initComponents()
    {
        jPanel3 = new JPanel();
        lbl3901 = new JLabel();
        lbl3901val = new JLabel();
        lbl3903 = new JLabel();
        lbl3903val = new JLabel();
        lbl3912 = new JLabel();
        lbl3912val = new JLabel();
        lblOS96 = new JLabel();
        lblOS96val = new JLabel();
        lblOS192 = new JLabel();
        lblOS192val = new JLabel();
        lblHS3200 = new JLabel();
        lblHS3200val = new JLabel();
        lblHS6400 = new JLabel();
        lblHS6400val = new JLabel();
        lblPolatis32 = new JLabel();
        lblPolatis32val = new JLabel();
        lblPolatis128 = new JLabel();
        lblPolatis128val = new JLabel();
        lblPolatis192 = new JLabel();
        lblPolatis192val = new JLabel();
        lblPolatis384 = new JLabel();
        lblPolatis384val = new JLabel();
        lblPolatis640 = new JLabel();
        lblPolatis640val = new JLabel();
        lblPolatis768 = new JLabel();
        lblPolatis768val = new JLabel();
        lblMrv4 = new JLabel();
        lblMrv4val = new JLabel();
        lblMrv8 = new JLabel();
        lblMrv8val = new JLabel();

        // The border title states the "in use / total" format that the constructor writes into
        // each value label.
        jPanel3.setBorder(BorderFactory.createTitledBorder("Switches  (In Use / Total Available) "));
        // 15 rows by 2 columns matches the fifteen caption/value pairs added below, in the same
        // order as the counters. A new category needs the row count raised and its pair added
        // here.
        jPanel3.setLayout(new GridLayout(15, 2, 50, 10));

        lbl3901.setText("3901:");
        jPanel3.add(lbl3901);

        lbl3901val.setText("jLabel2");
        jPanel3.add(lbl3901val);

        lbl3903.setText("3903:");
        jPanel3.add(lbl3903);

        lbl3903val.setText("jLabel2");
        jPanel3.add(lbl3903val);

        lbl3912.setText("3912:");
        jPanel3.add(lbl3912);

        lbl3912val.setText("jLabel2");
        jPanel3.add(lbl3912val);

        lblOS96.setText("OS-96:");
        jPanel3.add(lblOS96);

        lblOS96val.setText("jLabel2");
        jPanel3.add(lblOS96val);

        lblOS192.setText("OS-192:");
        jPanel3.add(lblOS192);

        lblOS192val.setText("jLabel2");
        jPanel3.add(lblOS192val);

        lblHS3200.setText("HS-3200:");
        jPanel3.add(lblHS3200);

        lblHS3200val.setText("4");
        jPanel3.add(lblHS3200val);

        lblHS6400.setText("HS-6400:");
        jPanel3.add(lblHS6400);

        lblHS6400val.setText("4");
        jPanel3.add(lblHS6400val);

        // The six size captions match the upper bounds used when bucketing model 20 by port count,
        // so the captions and bounds must change together.
        lblPolatis32.setText("3rd Party OOO <= 32 Fibers:");
        jPanel3.add(lblPolatis32);

        lblPolatis32val.setText("jLabel2");
        jPanel3.add(lblPolatis32val);

        lblPolatis128.setText("3rd Party OOO <= 128 Fibers:");
        jPanel3.add(lblPolatis128);

        lblPolatis128val.setText("jLabel2");
        jPanel3.add(lblPolatis128val);

        lblPolatis192.setText("3rd Party OOO <= 192 Fibers:");
        jPanel3.add(lblPolatis192);

        lblPolatis192val.setText("jLabel2");
        jPanel3.add(lblPolatis192val);

        lblPolatis384.setText("3rd Party OOO <= 384 Fibers:");
        jPanel3.add(lblPolatis384);

        lblPolatis384val.setText("jLabel2");
        jPanel3.add(lblPolatis384val);

        lblPolatis640.setText("3rd Party OOO <= 640 Fibers:");
        jPanel3.add(lblPolatis640);

        lblPolatis640val.setText("jLabel2");
        jPanel3.add(lblPolatis640val);

        lblPolatis768.setText("3rd Party OOO <= 768 Fibers:");
        jPanel3.add(lblPolatis768);

        lblPolatis768val.setText("jLabel2");
        jPanel3.add(lblPolatis768val);

        // These two captions match the 4 and 8 blade bounds used to bucket model 19.
        lblMrv4.setText("MRV 1-4 Stots:");
        jPanel3.add(lblMrv4);

        lblMrv4val.setText("jLabel2");
        jPanel3.add(lblMrv4val);

        lblMrv8.setText("MRV 5-8 Stots:");
        jPanel3.add(lblMrv8);

        lblMrv8val.setText("jLabel2");
        jPanel3.add(lblMrv8val);

        // jPanel3 stretches in both directions from a preferred size of 439 by 420, with a
        // standard gap to its right and below it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addContainerGap())
        );
    }
}
