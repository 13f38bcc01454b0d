/*
 * Shows an HTML message in a read-only, scrolling pane above a centred OK button that disposes the
 * dialog. The constructor builds and packs the layout once; setDialogInfo then sets the title and
 * replaces the pane's text, and can be called again before each showing.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A dialog that shows a message written in HTML (an error text holding "<html>") with an OK
 * button. setDialogInfo gives it its text and title.
 */
@SuppressWarnings("serial")
public class HtmlDialog extends JDialogX {

	private final JEditorPane htmlPane;

	public HtmlDialog(Frame parent, boolean modal) {
		super(parent, modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		htmlPane = new JEditorPane("text/html", "");
		htmlPane.setEditable(false);
		JScrollPane scroll = new JScrollPane(htmlPane);
		scroll.setPreferredSize(new Dimension(450, 250));

		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(ok);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(scroll, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Pressing Enter closes the dialog through OK.
		getRootPane().setDefaultButton(ok);
		pack();
	}

	public void setDialogInfo(String html, String title) {
		setTitle(title);
		htmlPane.setText(html);
		// Moving the caret to the start keeps a long message scrolled to its top rather than
		// wherever setText left the caret.
		htmlPane.setCaretPosition(0);
	}
}
