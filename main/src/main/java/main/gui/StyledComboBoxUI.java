package main.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box UI whose popup can be wider than the box: with setUI(true) the list opens as wide as
 * its widest item (never narrower than the box), so long names show in full in a narrow box.
 */
public class StyledComboBoxUI extends BasicComboBoxUI {

	private boolean wide = false;

	/**
	 * @param bWide true to size the popup to its widest item
	 */
	public void setUI(boolean bWide) {
		wide = bWide;
	}

	@Override
	protected ComboPopup createPopup() {
		return new BasicComboPopup(comboBox) {
			private static final long serialVersionUID = 1L;

			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
				if (wide) {
					ListCellRenderer renderer = comboBox.getRenderer();
					JList l = getList();
					for (int i = 0; i < comboBox.getItemCount(); i++) {
						Component c = renderer.getListCellRendererComponent(l, comboBox.getItemAt(i), i, false, false);
						Dimension d = c.getPreferredSize();
						// room for the scroll bar when the list scrolls
						pw = Math.max(pw, d.width + 20);
					}
				}
				return super.computePopupBounds(px, py, pw, ph);
			}
		};
	}
}
