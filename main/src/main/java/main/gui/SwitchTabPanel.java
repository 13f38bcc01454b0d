/*
 * One floatable tab for a single switch: a SwitchToolBar along the top and a scrollable
 * SwitchCanvasPanel below it. Add, Revise, Remove, cleanUpLeds, setSelected and unselectAll all
 * forward to that canvas, so the tab holds no drawing state of its own. The tab's title and icon
 * come from the switch.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import main.gui.SwitchManager.SwitchCanvasPanel;
import main.gui.SwitchManager.SwitchToolBar;

import project.api.data.BaseObject;
import project.api.data.Switch;

public class SwitchTabPanel extends FloatablePanel {
	SwitchManagerPanel parent_panel;
	SwitchCanvasPanel canvas;
	protected SwitchToolBar switchToolBar;
	Switch swi;

	JScrollPane table_pane = null;

	public SwitchTabPanel(final Switch s) {
		super();
		this.setLayout(new BorderLayout());

		swi = s;

		// Gets a reference to this tab along with the switch.
		switchToolBar = new SwitchToolBar(this, s, 0);
		add(switchToolBar, BorderLayout.NORTH);

		canvas = new SwitchCanvasPanel(s);
		// Scrollbars appear only when the canvas outgrows the viewport.
		table_pane = new JScrollPane(canvas,
								  ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
								  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Starting preferred size of 800 by 200; BorderLayout CENTER stretches it to the space
		// actually available.
		table_pane.setPreferredSize(new Dimension(800,200));
		add(table_pane, BorderLayout.CENTER);

		setUI(true, s.toString(), s.getIcon(), true);
	}

	public Switch getSwitch() {
		return swi;
	}

	/**
	 * Override to return a Switch specific icon.
	 */
	@Override
	public ImageIcon getIcon() {
		return swi.getIcon();
	}

	public void Add(final BaseObject bo){
		canvas.Add(bo);
	}

	public boolean Revise(final BaseObject bo, final BaseObject oldObj){
		return canvas.Revise(bo, oldObj);
	}

	public SwitchCanvasPanel getCanvas() {
		return canvas;
	}

	public boolean Remove(final BaseObject bo){
		return(canvas.Remove(bo));
	}

	/**
	 * Always reports true whatever the canvas does.
	 */
	public boolean cleanUpLeds(){
		canvas.cleanUpLeds();
		return true;
	}

	public void setSelected(final BaseObject object) {
		canvas.setSelected(object);
	}

	public void unselectAll() {
		canvas.unselectAll();
	}

	/**
	 * Return a new JPopupMenu with items for this tab
	 */
	@Override
	public JPopupMenu getPopup() {
		final JPopupMenu TabPopup;

		// A new menu is built on every call, so its contents follow the current tearout setting.
		TabPopup = new JPopupMenu();

		final Action tearoutMenuItem = new AbstractAction(
								"Float",
								null) {
			

			@Override
			public void actionPerformed(final ActionEvent e) {
				Tearout();
			}
		};

		// When tearout is disabled the "Float" item is left out and an empty menu is returned.
		if (isTearoutEnabled())
			TabPopup.add(tearoutMenuItem);

		return TabPopup;
	}
}
