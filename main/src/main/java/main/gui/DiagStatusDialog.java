package main.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the diagnostics status text the server returned for a switch, chassis, blade or port.
 * DiagStatusRsp opens it and then sets the text, title and size.
 */
public class DiagStatusDialog extends JDialogX
{
	public DiagStatusDialog(Frame parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		setLocationRelativeTo(parent);
	}

	public void setDiagStatus(String status, String title, int width, int height)
	{
		statusArea.setText(status);
		statusArea.setCaretPosition(0);
		setTitle(title);
		setSize(width, height);
	}

	private void initComponents()
	{
		statusArea = new JTextArea();
		statusArea.setEditable(false);
		// The status is laid out in columns, so a fixed-width font keeps them aligned.
		statusArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(closeButton);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(statusArea), BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		setSize(512, 593);
	}

	JTextArea statusArea;
}
