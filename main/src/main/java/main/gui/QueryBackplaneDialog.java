package main.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows the backplane information of a switch, given as HTML by QueryBackplaneRsp and
 * QueryBackplaneUsageRsp.
 */
public class QueryBackplaneDialog extends JDialogX
{
	/**
	 * model is the switch model the information belongs to; the HTML text already describes it,
	 * so it changes nothing shown.
	 */
	public QueryBackplaneDialog(Frame parent, boolean modal, int model)
	{
		super(parent, modal);
		initComponents();
		setSize(600, 500);
		setLocationRelativeTo(parent);
	}

	public void setBackplaneInfo(String info, String title)
	{
		infoPane.setText(info);
		infoPane.setCaretPosition(0);
		setTitle(title);
	}

	private void initComponents()
	{
		infoPane = new JEditorPane();
		infoPane.setContentType("text/html");
		infoPane.setEditable(false);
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
		getContentPane().add(new JScrollPane(infoPane), BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	JEditorPane infoPane;
}
