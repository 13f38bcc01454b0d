package main.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import main.global.GlobalVar;

/**
 * A tab panel that can be torn out of the tabbed pane holding it into a window of its own
 * (Tearout). Closing that window docks the panel back into its tab at the place it left; a
 * CloseEvent naming the panel while it floats closes it for good (TabClosing, then the window
 * goes).
 *
 * While it floats the panel is in GlobalVar.floatingPanels and answers the FloatingQuery of
 * GlobalVar.floating_handler and the CloseEvent of GlobalVar.close_handler whose source is its
 * title (a String) or an object whose toString() is its title (a Switch, a conn set, a packet, a
 * report).
 */
public class FloatablePanel extends TabPanel implements CloseEventListener, FloatingQueryListener {

	private static final long serialVersionUID = 1L;

	/** The panels lay out their parts by BorderLayout places: it is the layout they start with. */
	public FloatablePanel() {
		setLayout(new BorderLayout());
	}

	/**
	 * Sets how the panel shows in a tab and in its window.
	 *
	 * @param floatable
	 *            true if the panel may be torn out of its tab
	 * @param t
	 *            the title of the tab and of the floating window
	 * @param i
	 *            the icon of the floating window, may be null
	 * @param closeButton
	 *            true if the panel's tab offers a close button
	 */
	public void setUI(boolean floatable, String t, ImageIcon i, boolean closeButton) {
		this.floatable = floatable;
		this.title = t;
		this.icon = i;
		this.closeButton = closeButton;
	}

	public boolean isFloatable() {
		return floatable;
	}

	public boolean isFloating() {
		return floatFrame != null;
	}

	/**
	 * Float is offered only for a floatable panel that sits in a tab.
	 */
	public boolean isTearoutEnabled() {
		return GlobalVar.tearouts_enabled && floatable && !isFloating() && getParent() instanceof JTabbedPane;
	}

	public boolean hasCloseButton() {
		return closeButton;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String t) {
		title = t;
	}

	public ImageIcon getIcon() {
		return icon;
	}

	public void setIcon(ImageIcon i) {
		icon = i;
	}

	/**
	 * Renames the panel: its tab while docked, its window while floating.
	 */
	public void updateTitle(String t) {
		title = t;
		if (isFloating()) {
			floatFrame.setTitle(t);
		} else if (getParent() instanceof JTabbedPane) {
			JTabbedPane pane = (JTabbedPane) getParent();
			int index = pane.indexOfComponent(this);
			if (index != -1) {
				pane.setTitleAt(index, t);
			}
		}
	}

	/**
	 * Changes the panel's icon: on its tab while docked, on its window while floating.
	 */
	public void updateIcon(ImageIcon i) {
		icon = i;
		if (isFloating()) {
			floatFrame.setIconImage(i == null ? null : i.getImage());
		} else if (getParent() instanceof JTabbedPane) {
			JTabbedPane pane = (JTabbedPane) getParent();
			int index = pane.indexOfComponent(this);
			if (index != -1) {
				pane.setIconAt(index, i);
			}
		}
	}

	/**
	 * Shows the title and icon in the floating window's title bar; nothing while docked, where the
	 * tab carries them.
	 */
	public void updateTitlebar(String t, ImageIcon i) {
		if (isFloating()) {
			floatFrame.setTitle(t);
			floatFrame.setIconImage(i == null ? null : i.getImage());
		}
	}

	/**
	 * The tab's popup menu; none by default. Subclasses offer "Float" here.
	 */
	@Override
	public JPopupMenu getPopup() {
		return null;
	}

	/**
	 * Called before the panel's tab or window closes; returning false keeps it open.
	 */
	@Override
	public boolean TabClosing() {
		return true;
	}

	/**
	 * Moves the panel out of its tab into a window of its own. Closing the window docks it back.
	 */
	public void Tearout() {
		if (isFloating() || !(getParent() instanceof JTabbedPane))
			return;

		dockPane = (JTabbedPane) getParent();
		dockIndex = dockPane.indexOfComponent(this);
		dockTabComponent = dockPane.getTabComponentAt(dockIndex);
		dockTip = dockPane.getToolTipTextAt(dockIndex);
		Dimension size = getSize();
		dockPane.remove(this);

		floatFrame = new JFrame(getTitle());
		if (getIcon() != null)
			floatFrame.setIconImage(getIcon().getImage());
		floatFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		floatFrame.getContentPane().setLayout(new BorderLayout());
		floatFrame.getContentPane().add(this, BorderLayout.CENTER);
		floatFrame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				Dock();
			}
		});
		if (size.width > 0 && size.height > 0)
			setPreferredSize(size);
		floatFrame.pack();
		floatFrame.setLocationRelativeTo(dockPane);
		setVisible(true);
		floatFrame.setVisible(true);

		GlobalVar.floatingPanels.add(this);
		GlobalVar.floating_handler.addFloatingQueryListener(this);
		GlobalVar.close_handler.addCloseEventListener(this);
	}

	/**
	 * Puts a floating panel back into the tab it came from (at its old place, or last when the
	 * pane has fewer tabs now) and closes its window.
	 */
	public void Dock() {
		if (!isFloating())
			return;

		JFrame frame = floatFrame;
		endFloating();
		frame.getContentPane().remove(this);
		frame.dispose();

		int index = Math.min(Math.max(dockIndex, 0), dockPane.getTabCount());
		dockPane.insertTab(getTitle(), getIcon(), this, dockTip, index);
		// The tab component that held the title, close button and user object goes back in place.
		if (dockTabComponent != null)
			dockPane.setTabComponentAt(index, dockTabComponent);
		dockPane.setSelectedIndex(index);
		dockTabComponent = null;
	}

	/**
	 * Closes the floating window for good, without docking the panel back; nothing while docked.
	 */
	public void CloseWindow() {
		if (isFloating()) {
			JFrame frame = floatFrame;
			endFloating();
			frame.dispose();
		}
	}

	/**
	 * The window showing the panel: its own while it floats, else the one holding its tab (null
	 * when it is in none).
	 */
	public Window getWindow() {
		if (isFloating())
			return floatFrame;
		return SwingUtilities.getWindowAncestor(this);
	}

	/**
	 * A floating panel is floating for the query when the query names it.
	 */
	@Override
	public boolean FloatingQueryOccurred(FloatingQuery evt) {
		return isFloating() && isNamedBy(evt.getSource());
	}

	/**
	 * A floating panel named by the event closes with its window if TabClosing allows it.
	 */
	@Override
	public void CloseEventOccurred(CloseEvent event) {
		if (isFloating() && isNamedBy(event.getSource()) && TabClosing()) {
			CloseWindow();
		}
	}

	private boolean isNamedBy(Object source) {
		return source != null && getTitle() != null && getTitle().equals(source.toString());
	}

	private void endFloating() {
		floatFrame = null;
		GlobalVar.floatingPanels.remove(this);
		GlobalVar.floating_handler.removeFloatingQueryListener(this);
		GlobalVar.close_handler.removeCloseEventListener(this);
	}

	private boolean floatable = true;
	private boolean closeButton = true;
	private String title = "";
	private ImageIcon icon = null;

	// the window while the panel floats, null while it is docked
	private JFrame floatFrame = null;
	// where the panel came from, so it can dock back
	private JTabbedPane dockPane = null;
	private int dockIndex = -1;
	private Component dockTabComponent = null;
	private String dockTip = null;
}
