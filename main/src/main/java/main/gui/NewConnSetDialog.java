/*
 * Shows a small window where the user names a connection set and chooses whether it is visible to
 * all users or only the current one, either for a new set or to revise the set of the parent's
 * active table. The constructor builds the widgets, then in revise mode fills in the name and the
 * radio choice from the parent panel's matching connection set. The two radio handlers keep
 * bGlobalAvailability in step with the selection. The OK handler passes the trimmed name and that
 * flag back to ConMgrPanel through addConnectionSet or reviseConnectionSet, chosen by bReviseIt,
 * and both OK and Cancel close the window.
 */
package main.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import project.api.data.ConnSet;

public class NewConnSetDialog extends JFrameX
{
    /**
     * Visibility flag handed to the parent on OK, where true means visible to all. It starts true
     * to match the Global radio button that initComponents selects by default, and revise mode
     * overwrites it with the stored set's value.
     */
    private boolean bGlobalAvailability;

    /**
     *  Constructor for new connection set dialog.  The last parameter
     *  (bRevise) is to indicate if this is a revise as opposed to a new
     *  connection set dialog.
     */
    public NewConnSetDialog(ConMgrPanel myParent, boolean bNewConnSet, boolean bRevise)
    {
        boolean     bFound = false;
        ArrayList<ConnSet>   connSets;

        bGlobalAvailability = true; // init

        // parent is assigned before the revise block because that block reads the active table and
        // the connection set list through it; bNew is only stored here and later forwarded
        // unchanged to the parent.
        parent = myParent;
        bNew = bNewConnSet;
        bReviseIt = bRevise;

        initComponents();

        // Must come after initComponents, because that is where the text field is created.
        jFormattedTextFieldName.setTextLimit(50);    // limit the name length

        if(bReviseIt)
        {
            setTitle("Revise Connection Set");
            jFormattedTextFieldName.setText(parent.getActiveTable().getConnSetName());

            // now set radio buttons correctly
            connSets = parent.getConnSets();

            // Searches the list in order for the set whose name matches the active table's set,
            // and bFound stops at the first match, so if two sets share a name the earlier one
            // wins. If nothing matches, the Global selection and the true flag set earlier stay in
            // place.
            for(int i = 0; i < connSets.size() && !bFound; i++)
            {
                if(connSets.get(i).getObjectName().equals(parent.getActiveTable().getConnSetName()))
                {
                    bFound = true;
                    bGlobalAvailability = connSets.get(i).getGlobalAccess();

                    // Selecting a button in code does not fire its ActionListener, so the flag is
                    // copied directly above rather than through the radio handlers.
                    if(bGlobalAvailability)
                        jRadioButtonGlobal.setSelected(true);
                    else
                        jRadioButtonUserOnly.setSelected(true);
                }
            }
        }

        // Centres the window on the screen. getWidth and getHeight already hold real values here
        // because initComponents ended with pack(). For example, a 1920x1080 screen and a 300x250
        // window give a location of (810, 415).
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(d.width/2 - getWidth()/2, d.height/2 - getHeight()/2);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {

        buttonGroupAvailability = new ButtonGroup();
        jLabel1 = new JLabel();
        jRadioButtonGlobal = new JRadioButton();
        jRadioButtonUserOnly = new JRadioButton();
        jButtonOk = new JButton();
        jButtonCancel = new JButton();
        jFormattedTextFieldName = new ExtTextField();

        // Closing the window from its title bar behaves like Cancel, so nothing is sent to the
        // parent.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("New Connection Set");
        setModalExclusionType(getModalExclusionType());
        setResizable(false);

        jLabel1.setText("New Connection Set Name:");

        buttonGroupAvailability.add(jRadioButtonGlobal);
        // Global is the default choice, matching the initial true of bGlobalAvailability.
        jRadioButtonGlobal.setSelected(true);
        jRadioButtonGlobal.setText("Visible to all");
        jRadioButtonGlobal.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonGlobal.setMargin(new Insets(0, 0, 0, 0));
        jRadioButtonGlobal.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonGlobalActionPerformed(evt);
            }
        });

        buttonGroupAvailability.add(jRadioButtonUserOnly);
        jRadioButtonUserOnly.setText("Visible to this user only");
        jRadioButtonUserOnly.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonUserOnly.setMargin(new Insets(0, 0, 0, 0));
        jRadioButtonUserOnly.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonUserOnlyActionPerformed(evt);
            }
        });

        jButtonOk.setText("OK");
        buttonGroupAvailability.add(jButtonOk);
        jButtonOk.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonOkActionPerformed(evt);
            }
        });

        jButtonCancel.setText("Cancel");
        buttonGroupAvailability.add(jButtonCancel);
        jButtonCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonCancelActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(26, 26, 26)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jRadioButtonGlobal)
                                .addGap(18, 18, 18)
                                .addComponent(jRadioButtonUserOnly))
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jFormattedTextFieldName, GroupLayout.PREFERRED_SIZE, 242, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(54, 54, 54)
                        .addComponent(jButtonOk)
                        .addGap(46, 46, 46)
                        .addComponent(jButtonCancel)))
                .addContainerGap(26, Short.MAX_VALUE))
        );

        // Gives OK and Cancel the same width so the two buttons line up whatever their labels are.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButtonCancel, jButtonOk});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jFormattedTextFieldName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(35, 35, 35)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jRadioButtonGlobal)
                    .addComponent(jRadioButtonUserOnly))
                .addGap(38, 38, 38)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonCancel)
                    .addComponent(jButtonOk))
                .addGap(31, 31, 31))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs when the user clicks the user-only button. Together with the Global handler below, it
     * keeps bGlobalAvailability matching the visible choice.
     */
    private void jRadioButtonUserOnlyActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_jRadioButtonUserOnlyActionPerformed
    {
        bGlobalAvailability = false;
    }//GEN-LAST:event_jRadioButtonUserOnlyActionPerformed

    private void jRadioButtonGlobalActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_jRadioButtonGlobalActionPerformed
    {
        bGlobalAvailability = true;
    }//GEN-LAST:event_jRadioButtonGlobalActionPerformed

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_jButtonCancelActionPerformed
    {
        dispose();
    }//GEN-LAST:event_jButtonCancelActionPerformed

    /**
     * Trimming makes a name of only spaces count as empty. An empty name sends nothing to the
     * parent, yet the window still closes. Otherwise bReviseIt picks addConnectionSet or
     * reviseConnectionSet, and each gets the name, the visibility flag and the bNew value passed
     * to the constructor.
     */
    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_jButtonOkActionPerformed
    {
        String name = jFormattedTextFieldName.getText().trim();

        if(name.length() != 0)
        {
            if(!bReviseIt)
            {
                parent.addConnectionSet(name, bGlobalAvailability, bNew);
            }
            else
            {
                parent.reviseConnectionSet(name, bGlobalAvailability, bNew);
            }
        }
        // dispose runs on every path, so the user gets no second try. Any parent call above
        // finishes before the window closes.
        dispose();
    }//GEN-LAST:event_jButtonOkActionPerformed

    /**
     * These defaults are replaced in the constructor, since field initialisers run before the
     * constructor body.
     */
    private boolean bNew = true;
    private boolean bReviseIt = false;
    private ConMgrPanel parent;
    private ButtonGroup buttonGroupAvailability;
    private JButton jButtonCancel;
    private JButton jButtonOk;
    private ExtTextField jFormattedTextFieldName;
    private JLabel jLabel1;
    private JRadioButton jRadioButtonGlobal;
    private JRadioButton jRadioButtonUserOnly;
    // End of variables declaration//GEN-END:variables
}
