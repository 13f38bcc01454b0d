package main.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import project.api.data.BaseObject;
import project.api.data.IconProvider;

/**
 * The component of a tab of a TabbedPaneWithCloseButton: the tab's title and icon, read from the
 * pane so setTitleAt and setIconAt show at once, and, if asked for, a button that closes the tab
 * (after the tab's TabPanel agrees through TabClosing). A right click on a floatable tab opens the
 * popup menu of its panel (getPopup), where a FloatablePanel offers "Float". It may carry the object
 * the tab shows and an IconProvider that gives the tab its current icon.
 */
public class ButtonTabComponent extends JPanel {

	private static final long serialVersionUID = 1L;

	public ButtonTabComponent(final TabbedPaneWithCloseButton pane, boolean fCloseButton, boolean floatable) {
		this(pane, null, fCloseButton, floatable);
	}

	public ButtonTabComponent(final TabbedPaneWithCloseButton pane, BaseObject tabObj, boolean fCloseButton,
			boolean floatable) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.pane = pane;
		this.userObject = tabObj;
		this.floatable = floatable;
		setOpaque(false);

		label = new JLabel() {
			private static final long serialVersionUID = 1L;

			@Override
			public String getText() {
				int i = indexInPane();
				return (i != -1) ? ButtonTabComponent.this.pane.getTitleAt(i) : "";
			}

			@Override
			public Icon getIcon() {
				int i = indexInPane();
				return (i != -1) ? ButtonTabComponent.this.pane.getIconAt(i) : null;
			}
		};
		label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		add(label);
		if (fCloseButton)
			addCloseButton();

		// The tab component receives the clicks on the tab, so it selects the tab itself.
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				int i = indexInPane();
				if (i != -1 && ButtonTabComponent.this.pane.isEnabledAt(i))
					ButtonTabComponent.this.pane.setSelectedIndex(i);
				showPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}
		};
		addMouseListener(mouse);
		label.addMouseListener(mouse);
	}

	public JLabel getTabLabel() {
		return label;
	}

	/**
	 * The icon the tab should show now: the IconProvider's, else the tab object's, else the one
	 * shown.
	 */
	public Icon getIcon() {
		if (iconProvider != null)
			return iconProvider.getIcon();
		if (userObject != null)
			return userObject.getIcon();
		return label.getIcon();
	}

	public void setIconProvider(IconProvider provider) {
		iconProvider = provider;
	}

	public BaseObject getUserObject() {
		return userObject;
	}

	public void setUserObject(BaseObject obj) {
		userObject = obj;
	}

	/**
	 * Gives the tab its close button (once), e.g. when a blade update that kept its tab open has
	 * finished.
	 */
	public void addCloseButton() {
		if (closeButton != null)
			return;
		closeButton = new TabCloseButton();
		add(closeButton);
		revalidate();
	}

	private int indexInPane() {
		return pane.indexOfTabComponent(this);
	}

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger() || !floatable)
			return;
		int i = indexInPane();
		if (i == -1)
			return;
		Component comp = pane.getComponentAt(i);
		if (comp instanceof TabPanel) {
			JPopupMenu popup = ((TabPanel) comp).getPopup();
			if (popup != null && popup.getComponentCount() > 0)
				popup.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/**
	 * The small cross that closes the tab.
	 */
	private class TabCloseButton extends JButton implements ActionListener {

		private static final long serialVersionUID = 1L;

		TabCloseButton() {
			int size = 15;
			setPreferredSize(new Dimension(size, size));
			setToolTipText("Close");
			setContentAreaFilled(false);
			setFocusable(false);
			setBorderPainted(false);
			setRolloverEnabled(true);
			addActionListener(this);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			int i = indexInPane();
			if (i == -1)
				return;
			Component comp = pane.getComponentAt(i);
			if (comp instanceof TabPanel && !((TabPanel) comp).TabClosing())
				return;
			pane.remove(comp);
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2 = (Graphics2D) g.create();
			if (getModel().isPressed())
				g2.translate(1, 1);
			g2.setStroke(new BasicStroke(2));
			g2.setColor(getModel().isRollover() ? Color.RED : Color.DARK_GRAY);
			int delta = 5;
			g2.drawLine(delta, delta, getWidth() - delta - 1, getHeight() - delta - 1);
			g2.drawLine(getWidth() - delta - 1, delta, delta, getHeight() - delta - 1);
			g2.dispose();
		}
	}

	private final TabbedPaneWithCloseButton pane;
	private final JLabel label;
	private final boolean floatable;
	private TabCloseButton closeButton = null;
	private IconProvider iconProvider = null;
	private BaseObject userObject = null;
}
