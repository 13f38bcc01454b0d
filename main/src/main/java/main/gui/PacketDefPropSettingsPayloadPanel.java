/*
 * Edits a packet definition's payload type and its hex payload bytes. The constructor builds the
 * widgets, registers this panel as a listener on the text area's document, fills the type combo
 * from PacketDefItemObjects.payloadTypes and then calls loadData, which selects the stored type
 * before setting the stored payload text. Changing the type runs typeComboActionPerformed, which
 * clears the text and enables or disables it. Every document change runs setLength, which rewrites
 * the label with the current byte count. updateData copies the selected type value and the text
 * back into the shared PacketDef, and a help icon toggles a positioned tooltip popup held in
 * m_toolTip.
 */
package main.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import main.global.GlobalImages;
import main.global.PacketDefItemObjects;

import project.api.data.PacketDef;

public class PacketDefPropSettingsPayloadPanel extends PropertiesPanel implements DocumentListener
{
    public PacketDefPropSettingsPayloadPanel(JDialog parent, PacketDef dPacketDef, boolean canRevise)
    {
        m_myparent = parent;
        m_canRevise = canRevise;
        m_packetdef = dPacketDef;

        initComponents();
        // The listener is registered before loadData, so the byte-count label already reflects the
        // loaded payload.
        payloadTextArea.getDocument().addDocumentListener(this);
        m_typeHelp = "<html><b><u>Incrementing Value</u></b><br>-1st byte = 00, 2nd byte = 01, etc repeating after FF.<br>"+
                          "<br><b><u>Repeating Pattern</u></b><br>-A byte pattern (up to N bytes) that will be repeated.<br>"+
                          "<br><b><u>Random</u></b><br>-Random payload.<br>"+
                          "<br><b><u>User Specified</u></b><br>-User specified payload.<br><br></html>";
        payloadTextArea.setTextLimit(47591);
        payloadTextArea.setHexOnly(true);

        jLabel_helpType.setIcon(GlobalImages.help16);

        // loadTypes must run before loadData, because loadData searches the combo entries for the
        // stored type.
        loadTypes();
        loadData();
    }


    private void loadTypes()
    {
        // Adding the first item to the empty default model selects it, which fires
        // typeComboActionPerformed once before loadData runs.
        for (int i=0; i<PacketDefItemObjects.payloadTypes.length; i++)
        {
            typeCombo.addItem(PacketDefItemObjects.payloadTypes[i]);
        }
    }



    @Override
    public boolean okToLeavePanel()
    {
        return true;
    }



    public void loadData()
    {
        ItemObject item;

        // Selects the first entry whose value equals the stored payload type. If none matches, the
        // entry selected while the list was filled stays selected. Each selection fires the action
        // listener, which clears the text area.
        for (int i=0; i<typeCombo.getItemCount(); i++)
        {
            item = (ItemObject)typeCombo.getItemAt(i);
            if (m_packetdef.getPayloadType() == item.getValue())
            {
                typeCombo.setSelectedIndex(i);
                break;
            }
        }

        // The text is set after the type because the type handler clears the text; reversing the
        // two steps would lose the stored payload. This setText also fires the document listener,
        // which updates the byte count.
        payloadTextArea.setText(m_packetdef.getPayloadData());
        // Moving the caret to the start makes the view show the beginning of a long payload.
        payloadTextArea.setCaretPosition(0);

        // Disabling happens after loading, so a read-only panel still shows the stored values.
        if (!m_canRevise)
        {
            enableComponents(this, false);
        }
    }



    /**
     * Toggles only the direct children of this panel.
     */
    public void enableComponents(boolean val)
    {
        int count = this.getComponentCount();
        for (int i=0; i<count; i++)
        {
            this.getComponent(i).setEnabled(val);
        }
    }



    @Override
    public boolean updateData()
    {
        // updateData always returns true: the type is the selected entry's value cast to int, and
        // the payload is stored exactly as typed, whitespace included.
        m_packetdef.setPayloadType((int)((ItemObject)(typeCombo.getSelectedItem())).getValue());

        m_packetdef.setPayloadData(payloadTextArea.getText());
        return true;
    }



    /**
     * m_errorText is only ever initialised to null in this class, so this returns null.
     */
    public String getError()
    {
        return m_errorText;
    }



    @SuppressWarnings("unchecked")
    private void initComponents() {

        portTypebuttonGroup = new javax.swing.ButtonGroup();
        jLabel1 = new javax.swing.JLabel();
        typeCombo = new javax.swing.JComboBox<>();
        jScrollPane1 = new javax.swing.JScrollPane();
        payloadTextArea = new ExtTextArea();
        payLoadLbl = new javax.swing.JLabel();
        jLabel_helpType = new javax.swing.JLabel();

        setPreferredSize(new java.awt.Dimension(647, 411));

        jLabel1.setText("Payload Type:");

        typeCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                typeComboActionPerformed(evt);
            }
        });

        payloadTextArea.setColumns(20);
        payloadTextArea.setLineWrap(true);
        payloadTextArea.setRows(5);
        jScrollPane1.setViewportView(payloadTextArea);

        // The initial text shows 0 bytes; setLength replaces it on every text change.
        payLoadLbl.setText("Payload (bytes = 0 + 4 automatically added for FCS)");

        jLabel_helpType.setToolTipText("");
        jLabel_helpType.setMaximumSize(new java.awt.Dimension(16, 16));
        jLabel_helpType.setMinimumSize(new java.awt.Dimension(16, 16));
        // This name is the key showHelpText uses to pick m_typeHelp as the popup text.
        jLabel_helpType.setName("typeHelp");
        jLabel_helpType.setPreferredSize(new java.awt.Dimension(16, 16));
        // Entering the icon shows the help and leaving it hides the help; a click toggles the help
        // through showHelpText.
        jLabel_helpType.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jLabel_helpTypeMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jLabel_helpTypejLabel_MouseExited(evt);
            }
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_helpTypejLabel_MouseClicked(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(typeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 214, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel_helpType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(payLoadLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 457, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 170, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(typeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel_helpType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payLoadLbl)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE)
                .addContainerGap())
        );
    }


    private void jLabel_helpTypejLabel_MouseClicked(java.awt.event.MouseEvent evt) {
        showHelpText(evt);
    }


    private void jLabel_helpTypeMouseEntered(java.awt.event.MouseEvent evt) {
        showHelpText(evt);
    }


    private void jLabel_helpTypejLabel_MouseExited(java.awt.event.MouseEvent evt) {
        hideHelpText();
    }

    private void typeComboActionPerformed(java.awt.event.ActionEvent evt) {
        // Every type change clears the payload. Values 2 and 4 disable the text area, value 3
        // leaves it editable, and all three hide the byte-count label. Any other value enables the
        // text and shows the label.
        int selType = (int)(((ItemObject)(typeCombo.getSelectedItem())).getValue());
        if (selType == 2)
        {
            payloadTextArea.setText("");
            payloadTextArea.setEnabled(false);
            payLoadLbl.setVisible(false);
        }
        else if (selType == 3)
        {
            payloadTextArea.setText("");
            payloadTextArea.setEnabled(true);
            payLoadLbl.setVisible(false);
        }
        else if (selType == 4)
        {
            payloadTextArea.setText("");
            payloadTextArea.setEnabled(false);
            payLoadLbl.setVisible(false);
        }
        else
        {
            payloadTextArea.setText("");
            payloadTextArea.setEnabled(true);
            payLoadLbl.setVisible(true);
        }
    }

    private void hideHelpText()
    {
        if (m_toolTip != null)
        {
            m_toolTip.hide();
            m_toolTip = null;
        }
    }


    /**
     * Acts as a toggle: with no popup showing it creates and shows one, otherwise it hides the
     * current one. A click after hovering therefore closes the help.
     */
    private void showHelpText(java.awt.event.MouseEvent evt)
    {
        Component c = evt.getComponent();
        String n = c.getName();

        // Assumed popup size, used only to keep the popup on screen.
        int bufferWidth = 430;
        int bufferHeight = 220;

        //
        // Make sure specified help tool tip popup dialog doesn't
        // go outside screen boundaries when displayed.
        //
        if (m_toolTip == null)
        {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int width = (int)screenSize.getWidth();
            int height = (int)screenSize.getHeight();

            JToolTip tp = this.createToolTip();
            PopupFactory popupFactory = PopupFactory.getSharedInstance();

            // Only the "typeHelp" label gets text and becomes the popup owner; for any other name
            // the tooltip is shown empty.
            if (n.equalsIgnoreCase("typeHelp"))
            {
                c = jLabel_helpType;
                tp.setTipText(m_typeHelp);
            }

            // Each axis flips to the other side of the pointer when the popup would cross the
            // screen edge. On a 1920x1080 screen with the pointer at (1600, 1000), 1600+430
            // exceeds 1920 so x = 1603-430 = 1173. Likewise 1000+220 exceeds 1080 so y = 780.
            m_toolTip = popupFactory.getPopup(c,
                    tp,
                    (evt.getXOnScreen()+3) + (evt.getXOnScreen()+bufferWidth > width ? -bufferWidth : 0),
                    (evt.getYOnScreen() + (evt.getYOnScreen()+bufferHeight > height ? -bufferHeight : 0)));

            m_toolTip.show();
        }
        else
        {
            m_toolTip.hide();
            m_toolTip = null;
        }
    }


    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel_helpType;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel payLoadLbl;
    private ExtTextArea payloadTextArea;
    private javax.swing.ButtonGroup portTypebuttonGroup;
    private javax.swing.JComboBox typeCombo;


    private JDialog m_myparent = null;
    private PacketDef m_packetdef;
    private String m_errorText = null;
    private String m_typeHelp = "";
    private Popup m_toolTip = null;


    @Override
    public void insertUpdate(DocumentEvent de)
    {
        setLength();
    }

    @Override
    public void removeUpdate(DocumentEvent de)
    {
        setLength();
    }

    @Override
    public void changedUpdate(DocumentEvent de)
    {
        setLength();
    }

    /**
     * Counts two hex digits per byte after stripping all whitespace. For example, "0A 1B 2C" has 6
     * digits and gives 3 bytes, while an odd count rounds down, so "0A1" shows 1. The 4 FCS bytes
     * appear only as label text and are not added to the count.
     */
    private void setLength()
    {
        payLoadLbl.setText("Payload (bytes = " + payloadTextArea.getText().replaceAll("\\s","").length()/2 + " + 4 automatically added for FCS)");
    }
}
