/*
 * Shows a label that acts as a link. Its text is darkened blue under a hand cursor, wrapped in an
 * HTML anchor while the mouse is over it and restored on exit. A click asks Desktop to open the
 * stored URL in the default browser, ignoring I/O and URI syntax errors.
 */
package main.gui.Controls;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JLabel;

public class hyperLink extends JLabel {

	private String myUrl;
	private String myText;

	/**
	 * Sets placeholder text only, with no URL or listener, so clicks do nothing.
	 */
	public hyperLink() {
		setText("this is a hyperlink");

	}

	public hyperLink(String text, String url) {
		myText = text;
		myUrl = url;

		setText(this.myText);
		setForeground(Color.BLUE.darker());
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		this.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

				 try {
					try {
						Desktop.getDesktop().browse(new URI(myUrl));
					} catch (IOException e1) {
					}
				} catch (URISyntaxException e1) {
				}
			}

			@Override
			public void mouseEntered(MouseEvent e) {

				setText("<html><a href=''>" + myText + "</a></html>");

			}

			@Override
			public void mouseExited(MouseEvent e) {

				setText(myText);

			}

		});

	}
}
