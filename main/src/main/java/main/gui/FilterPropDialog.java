/*
 * Lets the user view and edit a filter through a "General" panel and a read-only "Members" panel.
 * Two Filter objects are built from the given one: the panels edit one, and onOk compares it with
 * the other to decide whether any server command is needed. When adding, a filter returned by the
 * server can also be placed into the packet pkid at point pt. Callers read userHitOk and
 * getReturnedObject once the dialog is done.
 */
package main.gui;

import ipath.cmds.FilterAddFilterCmd;
import ipath.cmds.FilterReviseFilterCmd;

import java.awt.Point;

import javax.swing.JOptionPane;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.PacketManager.PacketActions;

import project.api.constants.SecurityConstants;
import project.api.data.Filter;

/**
 * Component to manage filter properties
 **/
public class FilterPropDialog extends PropertiesDialog {
    /**
     * Contructor
     */
    public FilterPropDialog(Filter dFilter, boolean dAdd, int packet_id, Point point, boolean showName) {
        // setPermissions runs before the panels are built, since the name panel and the title
        // suffix then read m_canRevise.
        super();
        /**
         * Check permissions
         */
        setPermissions(GlobalVar.userSecurity.checkFilterSecurityBit(SecurityConstants.I_SECURITY_FILTER_REVISE));

        pkid = packet_id;
        pt = point;
        add = dAdd;
        /**
         * clone
         */
        filter = new Filter(dFilter);
        // The second object stays unedited and is the baseline the OK check compares against.
        origFilter = new Filter(dFilter);
        /**
         * Create property panels
         */
        namePanel = new FilterPropNamePanel(filter, m_canRevise, showName);
        // The name panel is kept in a field because onOk validates through it.
        addProperty("General", "", GlobalImages.settingsIcon24, namePanel);
        // The rules of the filter, read only.
        addProperty("Members", "", GlobalImages.filterIcon24, new FilterPropMemberPanel(filter));
        /**
         * Add suffix
         */
        String titleSuffix = (!m_canRevise) ? " (Read Only)" : "";
        setTitle("Filter Properties" + titleSuffix);
        /**
         * Set dialog size
         */
        setSize(700, 650);

        setVisible(true);
    }
    /**
     * User press "ok" button
     */
    @Override
    public void onOk() {
        /**
         * User selected ok
         */
        userSelectedOk = true;
        /**
         * Upadte data
         */
        if( !namePanel.updateData() ) {
            /**
             * Show errors
             */
            JOptionPane.showMessageDialog(
                    this,
                    namePanel.getError(),
                    "ERROR",
                    JOptionPane.ERROR_MESSAGE);
        }
        else {
            // A server command runs only when adding or when the description, name or type
            // changed; otherwise OK simply closes the dialog.
            if( add ||
                !filter.getDescription().equals(origFilter.getDescription()) ||
                !filter.getName().equals(origFilter.getName()) ||
                (filter.getType() != origFilter.getType())) {

                // While the command runs, the wait cursor shows and the window ignores close
                // requests.
                CursorControl.startWaitCursor(this);
                /**
                 * Cant close dialog
                 */
                setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
                /**
                 * Ceate user action
                 */
                if (add) {
                    FilterAddFilterCmd api = new FilterAddFilterCmd(this, false, true, true);
                    api.execute(GlobalVar.serverHandle, filter);

                    nfilter = api.getReturnedObject();

                    // A null result from the add command leaves the dialog open with close
                    // re-enabled, so the user can retry or cancel.
                    if(nfilter == null) {
                        CursorControl.stopWaitCursor(this);
                        /**
                         * User can close dialog
                         */
                        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                    }
                    else {
                        // A packet id of 0 means no packet, so the new filter is only added to a
                        // packet when an id was given.
                        if(pkid != 0) {
                            PacketActions.AddPacketMember(pkid, pt, nfilter);
                        }

                        CursorControl.stopWaitCursor(this);
                        /**
                         * User can close dialog
                         */
                        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

                        dispose();
                    }
                } else {
                    // The revise path sends the edited filter to the server.
                    FilterReviseFilterCmd cmd = new FilterReviseFilterCmd(this, false, true, false);
                    cmd.execute(GlobalVar.serverHandle, filter);
                }
            }
            else {
                dispose();
            }
        }
    }
    /**
     * User press cancel button
     */
    @Override
    public void onCancel() {
        // Cancel records that OK was not chosen, which userHitOk reports.
        userSelectedOk = false;
        dispose();
    }
    /**
     * Get returned class
     */
    public Filter getReturnedObject() {
        // Set only by a successful add; otherwise null.
        return nfilter;
    }
    /**
     * Return the action performed by the user
     */
    public boolean userHitOk() {
        return userSelectedOk;
    }
    /**
     * User action
     */
    private boolean userSelectedOk = false;
    /**
     * Add/Edit
     */
    private boolean add = false;
    /**
     * Filter
     */
    public Filter filter = null;
    /**
     * Property name panel
     */
    private FilterPropNamePanel namePanel = null;
    /**
     * backup filter
     */
    private Filter origFilter = null;

    private int pkid = 0;

    private Point pt = null;

    private Filter nfilter = null;

    private boolean reviseIt = true;
}
