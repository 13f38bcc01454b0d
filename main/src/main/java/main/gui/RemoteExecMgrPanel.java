/*
 * Lists remote servers, remote execution profiles and reservation remote executions, each in its
 * own table with Add, Edit and Delete buttons. The constructor links each table to this panel and
 * fills it from GlobalVar.SystemData. The public add, update and remove methods pass single
 * objects on to the matching table. Delete asks for confirmation, starts a wait cursor and issues
 * the matching delete command with this panel. Edit and Delete act on the object in the selected
 * row, and the update*Buttons methods keep them enabled only while a row is selected.
 */
package main.gui;

import ipath.cmds.RemoteExecProfileDeleteCmd;
import ipath.cmds.RemoteServerDeleteSeverCmd;
import ipath.cmds.ReservationRemoteExecDeleteCmd;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.PacketReservationRemoteExec;
import project.api.data.RemoteExecProfile;
import project.api.data.RemoteServer;

/**
 * Remote execution manager: the remote servers, the remote execution profiles that run on them
 * and the reservation remote executions that name profiles. The server's events keep the three
 * tables current through GlobalVar.RemExecMgrPnl, which the opener sets and TabClosing clears.
 * Each of the three kinds is added and edited in its dialog (RemoteServerDlg, RemoteExecProfileDlg,
 * ResvRemoteExecDlg) and can be deleted here.
 */
public class RemoteExecMgrPanel extends FloatablePanel {

    public RemoteExecMgrPanel() {
        initComponents();

        serverTable.setParent(this);
        profileTable.setParent(this);
        rreTable.setParent(this);
        // Each table is filled from the system data's full list of its kind.
        serverTable.loadServers(GlobalVar.SystemData.getAllRemoteServers());
        profileTable.loadProfiles(GlobalVar.SystemData.getAllRemoteExecProfiles());
        rreTable.loadReserverationRE(GlobalVar.SystemData.getAllReservationRemoteExecs());

        // The buttons are set from the current selection after loading, so Edit and Delete are not
        // left enabled without a row.
        updateRemoteServerButtons();
        updateRemoteExecButtons();
        updateReservationRemoteExecButtons();

        // Sets up the floatable tab with this title and icon.
        setUI(true, "Remote Execution Manager", GlobalImages.Tools16, true);
    }

    @Override
    public boolean TabClosing() {
        // Clearing the global stops events from reaching a closed panel; returning true lets the
        // tab close.
        GlobalVar.RemExecMgrPnl = null;
        return true;
    }

    public void addRemoteServer(RemoteServer rs) {
        serverTable.addEntry(rs);
    }

    public void updateRemoteServer(RemoteServer rs) {
        // Profiles show their server by name, so every profile in the system data whose
        // getRemoteServer equals this server's object id is refreshed as well. For example,
        // renaming server 7 updates every profile that points to 7.
        serverTable.updateEntry(rs);
        // A profile shows its server by name.
        for (RemoteExecProfile rep : GlobalVar.SystemData.getAllRemoteExecProfiles())
            if (rep.getRemoteServer() == rs.getObjectId())
                profileTable.updateEntry(rep);
    }

    public void removeRemoteServer(RemoteServer rs) {
        // Only the server row is removed; profiles that refer to it are not touched here.
        serverTable.removeEntry(rs);
    }

    public void addRemoteExecProfile(RemoteExecProfile rep) {
        profileTable.addEntry(rep);
    }

    public void updateRemoteExecProfile(RemoteExecProfile rep) {
        profileTable.updateEntry(rep);
    }

    public void removeRemoteExecProfile(RemoteExecProfile rep) {
        profileTable.removeEntry(rep);
    }

    public void addReservationRemoteExec(PacketReservationRemoteExec rre) {
        rreTable.addEntry(rre);
    }

    public void updateReservationRemoteExec(PacketReservationRemoteExec rre) {
        rreTable.updateEntry(rre);
    }

    public void removeReservationRemoteExec(PacketReservationRemoteExec rre) {
        rreTable.removeEntry(rre);
    }

    /**
     * Edit and Delete act on the selected row, so they are enabled only while one is selected.
     */
    public void updateRemoteServerButtons() {
        boolean selected = selectedServer() != null;
        editServerButton.setEnabled(selected);
        deleteServerButton.setEnabled(selected);
    }

    public void updateRemoteExecButtons() {
        // The profile table supplies its own selected object, so no row conversion is needed here.
        editProfileButton.setEnabled(profileTable.getSelectedProfile() != null);
        deleteProfileButton.setEnabled(profileTable.getSelectedProfile() != null);
    }

    public void updateReservationRemoteExecButtons() {
        boolean selected = selectedReservationRemoteExec() != null;
        editRreButton.setEnabled(selected);
        deleteRreButton.setEnabled(selected);
    }

    private RemoteServer selectedServer() {
        int row = serverTable.getSelectedRow();
        // The view row is converted to a model row, because the table may be sorted. For example,
        // view row 0 may hold model row 3, and RS_COL holds the RemoteServer object itself.
        return row == -1 ? null : (RemoteServer) serverTable.getModel().getValueAt(serverTable.convertRowIndexToModel(row), serverTable.RS_COL);
    }

    private PacketReservationRemoteExec selectedReservationRemoteExec() {
        int row = rreTable.getSelectedRow();
        // Same conversion as for servers, reading the object from RRE_COL.
        return row == -1 ? null : (PacketReservationRemoteExec) rreTable.getModel().getValueAt(rreTable.convertRowIndexToModel(row), rreTable.RRE_COL);
    }

    /**
     * Deletes after the user confirms; the server's delete event removes the row.
     */
    private boolean confirmDelete(String what) {
        // Only YES confirms; NO or closing the dialog returns false.
        return JOptionPane.showConfirmDialog(this, "Are you sure you want to delete " + what + "?", "QUESTION",
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
    }

    private void initComponents() {
        serverTable = new RemoteServerTable();
        profileTable = new RemoteExecutionTable();
        rreTable = new ReservationRemoteExecTable();
        addServerButton = new JButton("Add...");
        editServerButton = new JButton("Edit...");
        deleteServerButton = new JButton("Delete");
        addProfileButton = new JButton("Add...");
        editProfileButton = new JButton("Edit...");
        deleteProfileButton = new JButton("Delete");
        addRreButton = new JButton("Add...");
        editRreButton = new JButton("Edit...");
        deleteRreButton = new JButton("Delete");

        addServerButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // A null server opens the dialog for creating a new one.
                new RemoteServerDlg(null, false).setVisible(true);
            }
        });
        editServerButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                new RemoteServerDlg(selectedServer(), false).setVisible(true);
            }
        });
        deleteServerButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                RemoteServer rs = selectedServer();
                // rs is not null here, because the button is enabled only while a row is selected.
                if (confirmDelete("remote server " + rs.getObjectName())) {
                    // The wait cursor is started just before the delete command is issued.
                    CursorControl.startWaitCursor(GlobalVar.appMain);
                    new RemoteServerDeleteSeverCmd(RemoteExecMgrPanel.this).Execute(rs);
                }
            }
        });
        addProfileButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                new RemoteExecProfileDlg(null).setVisible(true);
            }
        });
        editProfileButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                new RemoteExecProfileDlg(profileTable.getSelectedProfile()).setVisible(true);
            }
        });
        deleteProfileButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                RemoteExecProfile rep = profileTable.getSelectedProfile();
                if (confirmDelete("remote execution profile " + rep.getObjectName())) {
                    CursorControl.startWaitCursor(GlobalVar.appMain);
                    new RemoteExecProfileDeleteCmd(RemoteExecMgrPanel.this).Execute(rep);
                }
            }
        });
        addRreButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Opens the dialog with no reservation remote execution, for adding a new one.
                new ResvRemoteExecDlg(null, false, null).setVisible(true);
            }
        });
        editRreButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                new ResvRemoteExecDlg(selectedReservationRemoteExec(), false, null).setVisible(true);
            }
        });
        deleteRreButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                PacketReservationRemoteExec rre = selectedReservationRemoteExec();
                if (confirmDelete("reservation remote execution " + rre.getObjectName())) {
                    CursorControl.startWaitCursor(GlobalVar.appMain);
                    new ReservationRemoteExecDeleteCmd(RemoteExecMgrPanel.this).Execute(rre);
                }
            }
        });

        // One column of three equal-height sections, in the order servers, profiles, reservation
        // remote executions.
        setLayout(new GridLayout(3, 1));
        add(section("Remote Servers", serverTable, addServerButton, editServerButton, deleteServerButton));
        add(section("Remote Execution Profiles", profileTable, addProfileButton, editProfileButton, deleteProfileButton));
        add(section("Reservation Remote Executions", rreTable, addRreButton, editRreButton, deleteRreButton));
    }

    /**
     * Wraps a table in a scroll pane under a titled border, with the buttons left-aligned below it
     * in the order given.
     */
    private static JPanel section(String title, BaseTable table, JButton... buttons) {
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (JButton b : buttons)
            buttonPanel.add(b);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder(title));
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        panel.add(buttonPanel, BorderLayout.SOUTH);
        return panel;
    }

    private RemoteServerTable serverTable;
    private RemoteExecutionTable profileTable;
    private ReservationRemoteExecTable rreTable;
    private JButton addServerButton;
    private JButton editServerButton;
    private JButton deleteServerButton;
    private JButton addProfileButton;
    private JButton editProfileButton;
    private JButton deleteProfileButton;
    private JButton addRreButton;
    private JButton editRreButton;
    private JButton deleteRreButton;
}
