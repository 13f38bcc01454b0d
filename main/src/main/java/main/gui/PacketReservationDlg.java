/*
 * Modal dialog over the main window that lists one topology's reservations in a ReservationTable,
 * which refresh fills from GlobalVar.SystemData. New builds a blank PacketReservation for the
 * topology and opens ReservationChartDlg with it. Delete asks for confirmation, then starts a wait
 * cursor and sends PacketDeleteReservationCmd with this dialog as its owner. One circuit security
 * bit enables both buttons, while Close is always available.
 */
package main.gui;

import ipath.cmds.PacketDeleteReservationCmd;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import main.global.GlobalVar;

import project.api.constants.SecurityConstants;
import project.api.data.Packet;
import project.api.data.PacketReservation;

/**
 * The reservations of a device topology. New opens the reservation chart for the topology;
 * Delete removes the selected reservation. The list follows the reservation events through
 * refresh while the dialog is open.
 */
public class PacketReservationDlg extends JDialog {

	public PacketReservationDlg(PacketPanel packetPanel, Packet dPacket) {
		// The second argument makes the dialog modal, so its caller blocks until the dialog is
		// disposed.
		super(GlobalVar.appMain, true);
		packet_panel = packetPanel;
		packet = dPacket;

		// Must run before refresh, which uses the table built here.
		initComponents();
		setTitle("Reservations - " + packet.getObjectName());
		refresh();
		setSize(760, 400);
		setLocationRelativeTo(GlobalVar.appMain);
	}

	/**
	 * Shows the topology's own reservations (not those of single members) as SystemData holds them.
	 */
	public void refresh() {
		table.clearReservations();
		table.addReservations(GlobalVar.SystemData.getAllTopologyPacketReservations(packet.getPacketId(), false));
	}

	private void newActionPerformed() {
		PacketReservation r = new PacketReservation();
		// The reservation is tied to the topology by its object id, while refresh looks
		// reservations up by packet id.
		r.setPacketId(packet.getObjectId());
		r.setMemberId(0);
		new ReservationChartDlg(packet_panel, r, true);
	}

	private void deleteActionPerformed() {
		PacketReservation r = table.getSelectedReservation();
		// With no row selected, Delete does nothing and shows no message.
		if (r == null) {
			return;
		}
		int prompt = JOptionPane.showConfirmDialog(this, "Are you sure you want to delete this reservation?",
				"QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (prompt == JOptionPane.YES_OPTION) {
			// This method starts the wait cursor but does not stop it.
			CursorControl.startWaitCursor(this);
			PacketDeleteReservationCmd cmd = new PacketDeleteReservationCmd(this);
			cmd.Execute(GlobalVar.serverHandle, r);
		}
	}

	private void initComponents() {
		table = new ReservationTable();
		newButton = new JButton("New...");
		deleteButton = new JButton("Delete");
		closeButton = new JButton("Close");
		newButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				newActionPerformed();
			}
		});
		deleteButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				deleteActionPerformed();
			}
		});
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		// A user without the circuit revise right can still view and close the list, but cannot
		// add or delete.
		boolean canReserve = GlobalVar.userSecurity.checkCircuitSecurityBit(SecurityConstants.I_SECURITY_CIRCUIT_REVISE);
		newButton.setEnabled(canReserve);
		deleteButton.setEnabled(canReserve);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(newButton);
		buttons.add(deleteButton);
		buttons.add(closeButton);
		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		content.add(new JScrollPane(table), BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
	}

	private PacketPanel packet_panel = null;
	private Packet packet = null;
	/**
	 * Package-private, unlike the two fields above.
	 */
	ReservationTable table;
	JButton newButton;
	JButton deleteButton;
	JButton closeButton;
}
