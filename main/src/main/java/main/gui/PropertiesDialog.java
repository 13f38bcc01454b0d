/*
 * Builds a modal dialog with a left toolbar of toggle buttons, one per property. The right side
 * shows the selected property's PropertiesPanel through a CardLayout, under a header naming it,
 * with a status area and Test, Clear, OK and Cancel buttons below. addProperty appends each button
 * and its panel at the same index in the toolbar and the card panel. onPropertyButton relies on
 * that shared index and on selectedBtnIndex: it asks the current panel whether it may be left, and
 * the new one whether it may be shown, before switching cards. The four bottom buttons only
 * forward to empty hooks that subclasses override.
 */
package main.gui;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import main.gui.Common.FontClass;

/**
 * Base dialog class for properties dialogs.
 * The left side holds a toolbar of property buttons, the right side shows the panel of the selected property.
 * At the bottom are a status area and a button panel.
 */
public class PropertiesDialog extends JDialogX {

    /**
     * Creates a new PropertiesDialog
     */
    public  PropertiesDialog() {
        // initComponents must run first, since every following call touches a component it
        // creates. The status line and the Test and Clear buttons then start hidden, and the
        // default button makes Enter trigger OK.
        initComponents();
        statusSetVisable(false);
        getRootPane().setDefaultButton(okButton);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        setLocationByPlatform(true);
        // The starting size is 600 by 600 pixels, smaller than the 800 by 650 preferred size given
        // to the root panel in initComponents.
        setSize(600,600);
        showHideButton(false);
    }

    //empty hooks for subclasses
    public void onCancel() {
    }

    /**
     * Each hook is called by one bottom button's handler. The base versions do nothing, so OK and
     * Cancel leave the dialog open unless an override disposes it.
     */
    public void onOk() {
    }

    /**
     * The Test and Clear buttons that reach these two hooks are made visible by the click listener
     * in addProperty, and only after a click on the property labelled "SNMP Traps".
     */
    public void onTestClick() {
    }

    public void onClear() {
    }

    /**
     * Toggle button that selects a properties panel.
     */
    class PropButton extends JToggleButton {

        public PropButton() {
        }

        /**
         * Keeps two forms of the label. The buffer holds the plain "first second" text, which
         * addProperty uses as the card name and onPropertyButton shows in the header. The button
         * text holds a centred HTML form, which the lookups by label compare against. For example,
         * ("SNMP", "Traps") stores "SNMP Traps" and displays "<html><center>SNMP
         * Traps</center></html>".
         */
        public void setText(String firstText, String secondText) {
            text.setLength(0);
            text.append(firstText + " " + secondText);
            setText("<html><center>" + firstText + " " + secondText + "</center></html>");
        }

        public String getMyText() {
            return text.toString();
        }
        /**
         * Reset with setLength(0) on every two-part setText, so only the latest label is kept. It
         * starts empty, so a button never given a two-part label has an empty card name.
         */
        StringBuffer text = new StringBuffer(50);

        /**
         * White text marks the pressed button and black the others. onPropertyButton and the click
         * listener call this to move the highlight when the selection changes.
         */
        public void setSelected(boolean val) {
            super.setSelected(val);
            if (val)
                setForeground(Color.WHITE);
            else
                setForeground(Color.BLACK);

        }
    }

    /**
     * Sets the status message to the visible or non-visible state.
     * @param bVisible true to display and false to hide
     */
    public void statusSetVisable(boolean bVisible) {

        // The "Status:" caption and the message are shown or hidden together. The constructor
        // hides both, so text written by statusWrite is not seen until this is called with true.
        jLabel_statusLbl.setVisible(bVisible);
        jLabel_statusMsg.setVisible(bVisible);
    }

    /**
     * Updates the status message in the status bar and sets the color to the passed in value.
     * @param text message to display
     * @param icon Icon to display
     * @param color Font color
     */
    public void statusWrite(String text, Icon icon, Color color) {
        Font font = jLabel_statusMsg.getFont();
        // Shortens the message to fit 640 pixels in the label's current font. When that cuts
        // anything, the full text goes into the tooltip; otherwise the tooltip is replaced, so an
        // earlier long message does not linger there.
        String displayText = FontClass.trunkateString(text, MAX_STATUS_LENGTH_PIXELS, font);
        if (displayText.length() < text.length()) {
            jLabel_statusMsg.setToolTipText(text);
        } else {
            jLabel_statusMsg.setToolTipText("");
        }

        jLabel_statusMsg.setText(displayText);
        jLabel_statusMsg.setForeground(color);
        // A null icon leaves the previous icon in place; statusClear is what removes it.
        if (icon != null) {
            jLabel_statusMsg.setIcon(icon);
        }
    }

    /**
     * Clears the status message
     */
    public void statusClear() {
        // Text and icon are cleared, but the colour set by the last statusWrite stays on the
        // label.
        jLabel_statusMsg.setText("");
        jLabel_statusMsg.setIcon(null);
    }

    /**
     * Add another property button and associated panel to the dialog.
     * @param firstText String text for button (first part of text)
     * @param secondText String text for button (second part of text)
     * @param icon Icon to display
     * @param panel Panel to display
     */
    public void addProperty(String firstText, String secondText, javax.swing.Icon icon, PropertiesPanel panel) {
        // The button is fixed at 155 by 40 pixels, the same width the layout gives the toolbar
        // column. It is not focusable, so clicking it leaves keyboard focus where it was.
        PropButton btn = new PropButton();
        btn.setText(firstText, secondText);
        btn.setIcon(icon);
        btn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        btn.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btn.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btn.setFocusable(false);
        btn.setMaximumSize(new java.awt.Dimension(155, 40));
        btn.setMinimumSize(new java.awt.Dimension(155, 40));
        btn.setPreferredSize(new java.awt.Dimension(155, 40));
        btn.setBackground(Color.WHITE);
        btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The action command defaults to the button text, which is the HTML form of the
                // label. Test and Clear show only when it equals the HTML for "SNMP Traps", and
                // the loop finds the clicked button by that same HTML text.
                String btnText = evt.getActionCommand();
                showHideButton(btnText.equals("<html><center>SNMP Traps</center></html>"));
                for (int i = 0; i < propToolBar.getComponentCount(); i++) {
                    // The cast assumes every toolbar component is a PropButton; addProperty is the
                    // only code here that adds to the toolbar.
                    PropButton temp = (PropButton) propToolBar.getComponentAtIndex(i);
                    if (temp.getText().equals(btnText)) {
                        // Clicking an already selected toggle button unpresses it, so it is
                        // pressed again and nothing switches. Any other matching button goes
                        // through onPropertyButton, which may still refuse the change.
                        if (i == selectedBtnIndex)
                            temp.setSelected(true);
                        else
                            onPropertyButton(i, temp.getMyText(), temp.getIcon());
                    }
                }
            }
        });

        // The button and the panel are appended together, so toolbar index i and card index i name
        // the same property. The card key is the plain label that onPropertyButton later passes to
        // CardLayout.show.
        propToolBar.add(btn);
        propPanel.add(panel, btn.getMyText());
        // On the first call selectedBtnIndex is still -1, so the new button at index 0 is pressed
        // and its panel shown. Once a selection exists, later calls leave it alone.
        if (selectedBtnIndex == -1) {
            btn.setSelected(true);
            onPropertyButton(0, btn.getMyText(), icon);
        }
    }
    /**
     * Rebuilds the HTML label that PropButton.setText produces, so setVisible can match it. For
     * example, ("SNMP", "Traps") gives "<html><center>SNMP Traps</center></html>".
     */
    public void setVisiblePropBtn(String firstText, String secondText, boolean enabled) {
        String text = "<html><center>" + firstText + " " + secondText + "</center></html>";
        setVisible(text, enabled);
    }
    /**
     * Finds the first toolbar button whose HTML text equals text and sets its enabled state, not
     * its visibility; with no match nothing changes. Taking a String, this overload does not
     * replace the dialog's own setVisible(boolean).
     */
    public void setVisible(String text, boolean enabled) {
        boolean fDone = false;
        for (int buttonIndex = 0; buttonIndex < propToolBar.getComponentCount() && !fDone; buttonIndex++) {
            PropButton temp = (PropButton) propToolBar.getComponentAtIndex(buttonIndex);
            if (temp.getText().equals(text)) {
                temp.setEnabled(enabled);
                fDone = true;
            }
        }
    }
    public int getNumberProperties() {
        return propToolBar.getComponentCount();
    }
    /**
     * Uses the same search as setVisible and stops at the first match. A plain label such as "SNMP
     * Traps" without the HTML wrapper matches no button.
     */
    public void setEnabled(String text, boolean enabled) {
        boolean fDone = false;
        for (int buttonIndex = 0; buttonIndex < propToolBar.getComponentCount() && !fDone; buttonIndex++) {
            PropButton temp = (PropButton) propToolBar.getComponentAtIndex(buttonIndex);
            if (temp.getText().equals(text)) {
                temp.setEnabled(enabled);
                fDone = true;
            }
        }
    }

    /**
     * index is a toolbar position, counting properties in the order addProperty added them. It
     * must lie between 0 and getNumberProperties() - 1.
     */
    public void setEnabled(int index, boolean enabled) {
        PropButton temp = (PropButton) propToolBar.getComponentAtIndex(index);
        temp.setEnabled(enabled);
    }

    /**
     * Shows or hides the Test and Clear buttons.
     * @param visibility true to show, false to hide
     */
    public void showHideButton(boolean visibility) {
        // Clear and Test always change visibility together. The click listener in addProperty
        // calls this on every property click.
        jButtonSNMPTrapClear.setVisible(visibility);
        jButtonTest.setVisible(visibility);
    }

    /**
     * Switches to the property at buttonIndex in two checked steps. First the current panel must
     * agree to be left through okToLeavePanel. Then the new one gets aboutToDisplayPanel and must
     * agree through okToDisplayPanel before its card is shown and selectedBtnIndex moves. Asking
     * for the current index does nothing.
     */
    private void onPropertyButton(int buttonIndex, String buttonText, Icon buttonIcon) {
        boolean okToChangePanel = true;
        boolean okToDisplayPanel = true;

        if (buttonIndex != selectedBtnIndex) {
            if (selectedBtnIndex != -1) {
                // The cast holds because addProperty only puts PropertiesPanel instances into the
                // card panel.
                PropertiesPanel oldPanel = (PropertiesPanel) propPanel.getComponent(selectedBtnIndex);
                if (oldPanel != null) {
                    // If the current panel refuses, the clicked button, already pressed by the
                    // click, is unpressed, so the old button alone still looks selected.
                    okToChangePanel = oldPanel.okToLeavePanel();
                    if (okToChangePanel) {
                        oldPanel.aboutToHidePanel();
                    } else {
                        PropButton newTemp = (PropButton) propToolBar.getComponentAtIndex(buttonIndex);
                        newTemp.setSelected(false);
                    }
                }

                // Runs only when leaving is allowed: the old button loses its highlight and the
                // old panel its selected flag, before any check on the new panel.
                if (okToChangePanel) {
                    PropButton temp = (PropButton) propToolBar.getComponentAtIndex(selectedBtnIndex);
                    temp.setSelected(false);
                    oldPanel.setIsSelected(false);
                }
            }

            if (okToChangePanel) {
                propText.setIcon(buttonIcon);
                // buttonText is the plain label from getMyText; any <br> in it becomes a space for
                // the one-line header.
                propText.setText(buttonText.replace("<br>", " "));
                propText.setForeground(Color.WHITE);

                PropButton temp = (PropButton) propToolBar.getComponentAtIndex(buttonIndex);
                temp.setSelected(true);
                JPanel panel = (JPanel) propPanel.getComponent(buttonIndex);
                CardLayout cl = (CardLayout) (propPanel.getLayout());
                PropertiesPanel newPanel = (PropertiesPanel) panel;
                // aboutToDisplayPanel runs before okToDisplayPanel, so the panel can prepare
                // itself and then decide. If it refuses, the shown card and selectedBtnIndex stay
                // as they were, though the new button remains pressed.
                newPanel.aboutToDisplayPanel();
                okToDisplayPanel = newPanel.okToDisplayPanel();
                if (okToDisplayPanel) {
                    // The card is found by the plain label that addProperty registered it under.
                    // Relabelling a button after adding it would stop this lookup from finding its
                    // card.
                    cl.show(propPanel, buttonText);
                    selectedBtnIndex = buttonIndex;
                    newPanel.setIsSelected(true);
                }
            }
        }

    }
    /** Hides the OK button and renames the Cancel button to Close
     *
     */
    public void closeBtnOnly() {
        // Only OK is hidden. Cancel keeps its handler, so clicking Close still calls onCancel.
        okButton.setVisible(false);
        cancelButton.setText("Close");
    }

    public void enableOkButton(boolean state) {
        okButton.setEnabled(state);
    }

    public void enableCancelButton(boolean state) {
        cancelButton.setEnabled(state);
    }

    /**
     * With bCanRevise false, OK is disabled and hidden and Cancel reads "Close". With true, OK is
     * enabled and shown, but Cancel's text is not reset, so an earlier "Close" label stays.
     */
    protected void setPermissions(boolean bCanRevise) {
        m_canRevise = bCanRevise;
        okButton.setEnabled(m_canRevise);
        okButton.setVisible(m_canRevise);
        if (!m_canRevise)
            cancelButton.setText("Close");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the component tree. The root panel holds the toolbar on the left, and the header
        // and card panel on the right. Below them is jPanel1, with the status panel jPanel3 to the
        // west and the button row jPanel2 to the east.
        PropertiesPanel = new JPanel();
        propToolBar = new JToolBar();
        propSelectedPanel = new JPanel();
        propText = new JLabel();
        propPanel = new JPanel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        cancelButton = new JButton();
        okButton = new JButton();
        jButtonSNMPTrapClear = new JButton();
        jButtonTest = new JButton();
        jPanel3 = new JPanel();
        jLabel_statusLbl = new JLabel();
        jLabel_statusMsg = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.LINE_AXIS));

        PropertiesPanel.setMaximumSize(new java.awt.Dimension(5000, 5000));
        PropertiesPanel.setPreferredSize(new java.awt.Dimension(800, 650));
        PropertiesPanel.setRequestFocusEnabled(false);
        PropertiesPanel.setVerifyInputWhenFocusTarget(false);

        propToolBar.setBackground(new java.awt.Color(255, 255, 255));
        propToolBar.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        propToolBar.setFloatable(false);
        // A vertical, non-floatable toolbar stacks the property buttons top to bottom and cannot
        // be dragged out of the dialog.
        propToolBar.setOrientation(javax.swing.SwingConstants.VERTICAL);

        // The header takes its background from the look and feel's ToggleButton.focus colour;
        // onPropertyButton sets the header text to white.
        propSelectedPanel.setBackground(javax.swing.UIManager.getDefaults().getColor("ToggleButton.focus"));
        propSelectedPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        propSelectedPanel.setFont(new java.awt.Font("Tahoma", 1, 18));

        propText.setFont(new java.awt.Font("Tahoma", 1, 14));
        propText.setText("Button Text");

        javax.swing.GroupLayout propSelectedPanelLayout = new javax.swing.GroupLayout(propSelectedPanel);
        propSelectedPanel.setLayout(propSelectedPanelLayout);
        propSelectedPanelLayout.setHorizontalGroup(
            propSelectedPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(propSelectedPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(propText)
                .addContainerGap(508, Short.MAX_VALUE))
        );
        propSelectedPanelLayout.setVerticalGroup(
            propSelectedPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(propSelectedPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(propText)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        propPanel.setOpaque(false);
        // onPropertyButton casts this panel's layout to CardLayout, so replacing it would break
        // panel switching.
        propPanel.setLayout(new java.awt.CardLayout());

        jPanel1.setMaximumSize(new java.awt.Dimension(674, 61));
        jPanel1.setMinimumSize(new java.awt.Dimension(674, 61));
        jPanel1.setLayout(new java.awt.BorderLayout());

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        jButtonSNMPTrapClear.setText("Clear");
        jButtonSNMPTrapClear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSNMPTrapClearActionPerformed(evt);
            }
        });

        jButtonTest.setText("Test");
        jButtonTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonTestActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButtonTest)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButtonSNMPTrapClear)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(okButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cancelButton)
                .addContainerGap())
        );

        // OK and Cancel share one width, so relabelling Cancel as "Close" keeps the pair the same
        // size.
        jPanel2Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {cancelButton, okButton});

        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton)
                    .addComponent(jButtonSNMPTrapClear)
                    .addComponent(jButtonTest))
                .addContainerGap())
        );

        jPanel1.add(jPanel2, java.awt.BorderLayout.EAST);

        jLabel_statusLbl.setText("Status:");

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel_statusMsg, javax.swing.GroupLayout.DEFAULT_SIZE, 426, Short.MAX_VALUE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel_statusLbl)
                        .addGap(319, 319, 319)))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel_statusLbl)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel_statusMsg)
                .addContainerGap())
        );

        jPanel1.add(jPanel3, java.awt.BorderLayout.WEST);

        javax.swing.GroupLayout PropertiesPanelLayout = new javax.swing.GroupLayout(PropertiesPanel);
        PropertiesPanel.setLayout(PropertiesPanelLayout);
        // The toolbar column is fixed at 155 pixels, matching each PropButton's width, with a
        // 17-pixel gap before the header and cards.
        PropertiesPanelLayout.setHorizontalGroup(
            PropertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(PropertiesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(propToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 155, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(17, 17, 17)
                .addGroup(PropertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(propPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(propSelectedPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        PropertiesPanelLayout.setVerticalGroup(
            PropertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, PropertiesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PropertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(PropertiesPanelLayout.createSequentialGroup()
                        .addComponent(propSelectedPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(propPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 522, Short.MAX_VALUE))
                    .addComponent(propToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1))
        );

        getContentPane().add(PropertiesPanel);
    }

    /**
     * Each button handler only forwards to its hook, so all dialog-specific behaviour lives in
     * subclass overrides.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        onOk();
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        onCancel();
    }

    private void jButtonTestActionPerformed(java.awt.event.ActionEvent evt) {
        onTestClick();
    }

    private void jButtonSNMPTrapClearActionPerformed(java.awt.event.ActionEvent evt) {
        onClear();

    }

    //----------
        // Data
    //----------
    private int selectedBtnIndex = -1;
    /**
     * Width limit in pixels for the status message in statusWrite. selectedBtnIndex, above it, is
     * -1 until a panel is first shown and afterwards the shared toolbar and card index of the
     * shown property.
     */
    private final int MAX_STATUS_LENGTH_PIXELS = 640;

    /**
     * Holds the last value passed to setPermissions, and is protected so subclasses can read it.
     */
    protected boolean m_canRevise = true;
    private javax.swing.JPanel PropertiesPanel;
    protected javax.swing.JButton cancelButton;
    private javax.swing.JButton jButtonSNMPTrapClear;
    private javax.swing.JButton jButtonTest;
    private javax.swing.JLabel jLabel_statusLbl;
    private javax.swing.JLabel jLabel_statusMsg;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    /**
     * okButton and cancelButton are protected so subclasses can relabel, enable or hide them
     * beyond the helpers here.
     */
    protected javax.swing.JButton okButton;
    private javax.swing.JPanel propPanel;
    private javax.swing.JPanel propSelectedPanel;
    private javax.swing.JLabel propText;
    private javax.swing.JToolBar propToolBar;
}
