/*
 * Edits the source and destination port numbers of a packet definition through two editable,
 * auto-completing combo boxes. The constructor builds the widgets, fills both lists with the same
 * port strings from FilterParserAPI, clears the selection and then calls loadData. loadData
 * matches each stored port against the "(n)" part of each list entry, or falls back to typing the
 * bare number into the editor. updateData reverses that mapping, writes both ports back into the
 * shared PacketDef and reports a failure through m_errorText, which getError returns. When
 * revising is not allowed, loadData disables the panel after loading.
 */
package main.gui;

import com.jidesoft.swing.AutoCompletionComboBox;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.Popup;

import main.global.GlobalUtil;

import project.api.FilterParserAPI;
import project.api.data.PacketDef;

public class PacketDefPropSettingsL4Panel extends PropertiesPanel
{
    /**
     * Order matters: initComponents must create the combo boxes before they are filled, and
     * loadData must run last because it looks up entries in the filled lists.
     */
    public PacketDefPropSettingsL4Panel(JDialog parent, PacketDef dPacketDef, boolean canRevise)
    {
        m_myparent = parent;
        m_canRevise = canRevise;
        m_packetdef = dPacketDef;

        initComponents();

        FilterParserAPI filterParserApi = new FilterParserAPI();
        String[] ports = filterParserApi.getL4Ports();
        // Each port string is added to both lists, so source and destination offer the same
        // choices.
        for (int i = 0; i < ports.length; i++)
        {
            ((DefaultComboBoxModel)srcComboBox.getModel()).addElement(ports[i]);
            ((DefaultComboBoxModel)dstComboBox.getModel()).addElement(ports[i]);
        }
        // Adding the first element to a DefaultComboBoxModel selects it, so the selection is
        // cleared here. loadData relies on a null selection to tell that no list entry matched.
        srcComboBox.setSelectedIndex(-1);
        dstComboBox.setSelectedIndex(-1);
        ((AutoCompletionComboBox) srcComboBox).setStrict(false);
        ((AutoCompletionComboBox) dstComboBox).setStrict(false);

        loadData();
    }



    @Override
    public boolean okToLeavePanel()
    {
        return true;
    }



    public void loadData()
    {
        // -1 means no port was specified
        if (m_packetdef.getSrcPort() != -1)
        {
            // A port matches when the entry contains it in parentheses. For example, port 80
            // matches an entry containing "(80)" but not one containing "(8080)". The first match
            // wins.
            for (int i = 0; i < srcComboBox.getItemCount(); i++)
            {
                if (((String)srcComboBox.getItemAt(i)).contains("("+m_packetdef.getSrcPort()+")"))
                {
                    srcComboBox.setSelectedIndex(i);
                    break;
                }
            }
            // When no entry matched, the selection is still the cleared one from the constructor,
            // so the raw number is shown in the editor instead; for example, port 5555 appears as
            // "5555".
            if (srcComboBox.getSelectedItem() == null)
            {
                srcComboBox.getEditor().setItem(""+m_packetdef.getSrcPort());
            }
        }

        // Same lookup as for the source port, applied to the destination list.
        if (m_packetdef.getDstPort() != -1)
        {
            for (int i = 0; i < dstComboBox.getItemCount(); i++)
            {
                if (((String)dstComboBox.getItemAt(i)).contains("("+m_packetdef.getDstPort()+")"))
                {
                    dstComboBox.setSelectedIndex(i);
                    break;
                }
            }
            if (dstComboBox.getSelectedItem() == null)
            {
                dstComboBox.getEditor().setItem(""+m_packetdef.getDstPort());
            }
        }


        // Disabling happens after loading, so a read-only panel still shows the stored values.
        if (!m_canRevise)
        {
            enableComponents(this, false);
        }
    }



    /**
     * Toggles only the direct children of this panel; the layout adds only jPanel1 here, and the
     * combo boxes sit inside it.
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
        // The source port is validated and stored before the destination is examined. A bad
        // destination value therefore returns false after the source port has already been written
        // to the PacketDef.
        String sp= (String)srcComboBox.getSelectedItem();
        if (srcComboBox.getSelectedIndex() != -1)
        {
            // When a list entry is selected, the port is the text between the first "(" and the
            // first ")"; for example, an entry containing "(443)" yields 443.
            sp = sp.substring(sp.indexOf("(")+1, sp.indexOf(")"));
        }
        else
        {
            // For free text, an empty editor becomes -1. Any other text must pass
            // GlobalUtil.isValidInt before parsing; otherwise the error text is set for getError
            // and false is returned.
            sp =  srcComboBox.getEditor().getItem().toString();
            if (sp.isEmpty()) sp = "-1";
            if (GlobalUtil.isValidInt(sp) == false)
            {
                m_errorText = "Must specify a valid integer value for Source Port!";
                return false;
            }
        }
        m_packetdef.setSrcPort(Integer.parseInt(sp));

        String dp= (String)dstComboBox.getSelectedItem();
        // Same two paths as the source port: the parenthesised number of a selected entry, or
        // validated free text with empty meaning -1.
        if (dstComboBox.getSelectedIndex() != -1)
        {
            dp = dp.substring(dp.indexOf("(")+1, dp.indexOf(")"));
        }
        else
        {
            dp =  dstComboBox.getEditor().getItem().toString();
            if (dp.isEmpty()) dp = "-1";
            if (GlobalUtil.isValidInt(dp) == false)
            {
                m_errorText = "Must specify a valid integer value for Destination Port!";
                return false;
            }
        }
        m_packetdef.setDstPort(Integer.parseInt(dp));


        return true;
    }



    /**
     * Returns the message from the last failed updateData call, or null if none has failed.
     */
    public String getError()
    {
        return m_errorText;
    }



    @SuppressWarnings("unchecked")
    private void initComponents() {

        portTypebuttonGroup = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        portSrcLbl = new javax.swing.JLabel();
        portDstlbl = new javax.swing.JLabel();
        srcComboBox = new AutoCompletionComboBox();
        dstComboBox = new AutoCompletionComboBox();

        setPreferredSize(new java.awt.Dimension(647, 411));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Port Addresses", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, new java.awt.Color(0, 153, 255)));

        portSrcLbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        portSrcLbl.setText("Source:");

        portDstlbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        portDstlbl.setText("Destination:");

        // Editable so a port number that is absent from the list can be typed; updateData reads it
        // from the editor when no entry is selected.
        srcComboBox.setEditable(true);

        dstComboBox.setEditable(true);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(portSrcLbl, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(portDstlbl, javax.swing.GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(srcComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 174, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dstComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 174, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(126, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(portSrcLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(srcComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(portDstlbl, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dstComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(15, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }



    /**
     * Hides and forgets the popup if one is showing; otherwise does nothing.
     */
    private void hideHelpText()
    {
        if (m_toolTip != null)
        {
            m_toolTip.hide();
            m_toolTip = null;
        }
    }



    private javax.swing.JComboBox dstComboBox;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel portDstlbl;
    private javax.swing.JLabel portSrcLbl;
    private javax.swing.ButtonGroup portTypebuttonGroup;
    private javax.swing.JComboBox srcComboBox;


    private JDialog m_myparent = null;
    /**
     * The definition edited in place; updateData writes the ports directly into it.
     */
    private PacketDef m_packetdef;
    /**
     * Set only by a failed updateData, and read through getError.
     */
    private String m_errorText = null;
    private Popup m_toolTip = null;
}
