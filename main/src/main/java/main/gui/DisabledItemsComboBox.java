package main.gui;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.UIManager;

/**
 * A combo box some of whose items are shown greyed and can't be chosen (e.g. filters not valid for
 * egress); choosing one leaves the selection as it was.
 */
@SuppressWarnings({ "serial", "rawtypes", "unchecked" })
public class DisabledItemsComboBox extends JComboBox {

	// A list, not a hash set: items such as Filter are not meant to be hashed.
	private final ArrayList<Object> disabledItems = new ArrayList<Object>();

	public DisabledItemsComboBox() {
		super();
		setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				boolean disabled = disabledItems.contains(value);
				super.getListCellRendererComponent(list, value, index, isSelected && !disabled, cellHasFocus);
				if (disabled)
					setForeground(UIManager.getColor("Label.disabledForeground"));
				return this;
			}
		});
	}

	/**
	 * Adds an item that can be chosen (disabled false) or only seen (disabled true).
	 */
	public void addItem(Object item, boolean disabled) {
		if (disabled)
			disabledItems.add(item);
		super.addItem(item);
	}

	@Override
	public void setSelectedItem(Object item) {
		if (!disabledItems.contains(item))
			super.setSelectedItem(item);
	}
}
