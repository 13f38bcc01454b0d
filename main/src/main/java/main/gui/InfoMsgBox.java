package main.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JTextArea;

import main.global.GlobalVar;

/**
 * A small window that shows a message (e.g. "Preparing to print... please wait.") while the
 * program works; not modal, so the caller goes on and disposes it when done. The text keeps its
 * line breaks and tabs.
 */
public class InfoMsgBox extends JDialog {

	private static final long serialVersionUID = 1L;

	public InfoMsgBox(String msg) {
		super(GlobalVar.appMain, "Information", false);
		JTextArea text = new JTextArea(msg);
		text.setEditable(false);
		text.setFocusable(false);
		text.setOpaque(false);
		text.setTabSize(4);
		text.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(text, BorderLayout.CENTER);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setPreferredSize(new Dimension(320, 160));
		pack();
		setLocationRelativeTo(getOwner());
	}
}
