package ElriLio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 *  Modal dialog that shows an incident: its message with the error or
 *  information icon, and a Details button that opens and closes the details
 *  below it. Used where a short message has a long explanation behind it,
 *  e.g. the per-switch results of an update.
 */

public class ElriLioDialog extends JDialog {

	private static final long serialVersionUID = 1L;

        /**
         *  Shows an error with its details, modal to the given window (may be
         *  null), and returns once the user closes it.
         */
	public static void showErrorDialog (Window parent, String message, String details) {
		new ElriLioDialog(parent, new IncidentInfo(message, details, true)).setVisible(true);
	}

        /**
         *  Shows a piece of information with its details, modal to the given
         *  window (may be null), and returns once the user closes it.
         */
	public static void showInfoDialog (Window parent, String message, String details) {
		new ElriLioDialog(parent, new IncidentInfo(message, details, false)).setVisible(true);
	}

	ElriLioDialog (Window parent, IncidentInfo incident) {
		super(parent, incident.isError() ? "Error" : "Information", ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JLabel icon = new JLabel(UIManager.getIcon(incident.isError() ? "OptionPane.errorIcon" : "OptionPane.informationIcon"));
		icon.setVerticalAlignment(JLabel.TOP);
		JTextArea message = new JTextArea(incident.getMessage());
		message.setEditable(false);
		message.setOpaque(false);
		message.setLineWrap(true);
		message.setWrapStyleWord(true);
		message.setColumns(40);

		JPanel top = new JPanel(new BorderLayout(10, 0));
		top.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		top.add(icon, BorderLayout.WEST);
		top.add(message, BorderLayout.CENTER);

		JTextArea detailText = new JTextArea(incident.getDetails());
		detailText.setEditable(false);
		detailText.setCaretPosition(0);
		detailScroll = new JScrollPane(detailText);
		detailScroll.setPreferredSize(new Dimension(500, 200));
		detailScroll.setVisible(false);

		final JButton detailsButton = new JButton("Details >>");
		detailsButton.setEnabled(!incident.getDetails().isEmpty());
		detailsButton.addActionListener(new ActionListener() {
			public void actionPerformed (ActionEvent e) {
				boolean show = !detailScroll.isVisible();
				detailScroll.setVisible(show);
				detailsButton.setText(show ? "<< Details" : "Details >>");
				pack();
			}
		});
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed (ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(detailsButton);
		buttons.add(closeButton);

		JPanel south = new JPanel(new BorderLayout());
		south.add(buttons, BorderLayout.NORTH);
		south.add(detailScroll, BorderLayout.CENTER);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(top, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(closeButton);
		pack();
		setLocationRelativeTo(parent);
	}

	private final JScrollPane detailScroll;
}
