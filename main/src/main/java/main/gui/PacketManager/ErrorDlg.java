/*
 * Shows a one-line error message in a borderless, non-modal dialog pinned to the top-right corner
 * of the packet panel's table pane. The constructor builds and packs the widgets before it stores
 * the panel. DisplayErrorText then uses that panel to find the table pane each time it runs, so
 * the dialog follows the pane if the pane has moved.
 */
package main.gui.PacketManager;

import java.awt.SystemColor;

import javax.swing.JScrollPane;

import main.gui.JDialogX;

public class ErrorDlg extends JDialogX
{
    public ErrorDlg(java.awt.Frame parent, boolean modal, main.gui.PacketPanel panel)
    {
        super(parent, modal);
        initComponents();
        myPanel = panel;
        myCanvas = panel.getCanvas();
    }

    /**
     * Sets the text, positions the dialog, then shows it; the table pane must already be showing,
     * because getLocationOnScreen throws for a component that is not on screen.
     */
    public void DisplayErrorText(String errText)
    {
        jLabel1.setText(errText);

        JScrollPane scrlPane = myPanel.getTablePane(); 
        
        // Align the dialog with the right edge of the table pane, at its top.
        java.awt.Point pt = scrlPane.getLocationOnScreen();
        // Puts the dialog's right edge 18 pixels inside the pane's right edge: a pane at x=100 and
        // 600 wide, with a dialog 400 wide, gives x = 100+600-400-18 = 282.
        this.setLocation(pt.x + scrlPane.getWidth()-this.getWidth()-18,  pt.y);
        
        setVisibleNoOverrideLocation(true);
    }

    private CanvasPanel myCanvas = null;
    private main.gui.PacketPanel myPanel = null;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
   
    private void initComponents()
    {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();

        // Closing disposes the dialog, and being modeless it never blocks input to the main window
        // while it is shown.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModalityType(java.awt.Dialog.ModalityType.MODELESS);
        setUndecorated(true);
        setResizable(false);

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(SystemColor.activeCaptionBorder,2));
        jPanel1.setPreferredSize(new java.awt.Dimension(444, 35));

        jLabel1.setForeground(new java.awt.Color(204, 51, 0));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder text, replaced on every call to DisplayErrorText.
        jLabel1.setText("This is a test!");
        jLabel1.setPreferredSize(new java.awt.Dimension(64, 35));

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
        );

        // The panel sits at the bottom of the content pane; pack sets the dialog size from the
        // preferred sizes, and DisplayErrorText relies on that size through getWidth.
        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pack();
    }

}
