/*
 * Lists the reservations of a set of device members in a read-only table, inside a dialog that is
 * modal over the main window. The constructor builds the table and Close button, fills the table
 * from the members, then sizes, centres and shows the dialog, so it returns only once the dialog
 * is disposed.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import main.global.GlobalVar;

import project.api.data.DeviceMember;

/**
 * Reservation status of device ports: every reservation that SystemData holds for the given
 * device members, one row each (DeviceReservationTable). Read only; modal, the constructor shows
 * it.
 */
public class DeviceResvDisplayDlg extends JDialog {

	public DeviceResvDisplayDlg(ArrayList<DeviceMember> members) {
		// Modal, so the setVisible call at the end blocks until Close, Enter or the window's close
		// box disposes the dialog.
		super(GlobalVar.appMain, true);

		initComponents();
		setTitle("Reservation Status");
		table.clearReservations();
		table.addDeviceReservations(members);
		setSize(760, 400);
		setLocationRelativeTo(GlobalVar.appMain);
		setVisible(true);
	}

	private void initComponents() {
		table = new DeviceReservationTable();
		closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		getRootPane().setDefaultButton(closeButton);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(closeButton);
		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		content.add(new JScrollPane(table), BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
	}

	DeviceReservationTable table;
	JButton closeButton;
}
