package main.gui;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * A button that opens a menu of actions under itself; a small arrow at its right edge shows that it
 * does.
 */
@SuppressWarnings("serial")
public class JButtonDropDown extends JButton {

	private final JPopupMenu menu = new JPopupMenu();

	public JButtonDropDown() {
		super();
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (menu.getComponentCount() > 0)
					menu.show(JButtonDropDown.this, 0, getHeight());
			}
		});
	}

	/**
	 * The actions the menu offers, in this order.
	 */
	public void setDropDownMenu(ArrayList<Action> actions) {
		menu.removeAll();
		for (Action action : actions)
			menu.add(action);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int x = getWidth() - 12;
		int y = getHeight() / 2 - 1;
		g.setColor(isEnabled() ? getForeground() : getBackground().darker());
		for (int i = 0; i < 4; i++)
			g.drawLine(x + i, y + i, x + 6 - i, y + i);
	}
}
