package main.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header that can show ColumnGroups: a row of group titles, each spanning its columns,
 * above the column titles. Without groups it is a plain JTableHeader (sorting clicks and all).
 * Columns of a group can't be moved apart, so adding a group stops column reordering.
 */
@SuppressWarnings("serial")
public class GroupableTableHeader extends JTableHeader {

	protected ArrayList<ColumnGroup> columnGroups = new ArrayList<ColumnGroup>();

	public GroupableTableHeader(TableColumnModel model) {
		super(model);
	}

	@Override
	public void updateUI() {
		setUI(new GroupableTableHeaderUI());
	}

	public void addColumnGroup(ColumnGroup g) {
		columnGroups.add(g);
		setReorderingAllowed(false);
		resizeAndRepaint();
	}

	ColumnGroup getColumnGroup(TableColumn column) {
		for (ColumnGroup g : columnGroups) {
			if (g.contains(column))
				return g;
		}
		return null;
	}

	/**
	 * Paints the group row and the column titles under it; with no groups, the basic header.
	 */
	private class GroupableTableHeaderUI extends BasicTableHeaderUI {

		@Override
		public void paint(Graphics g, JComponent c) {
			if (columnGroups.isEmpty() || getColumnModel().getColumnCount() == 0) {
				super.paint(g, c);
				return;
			}
			int groupHeight = groupRowHeight();
			int height = getHeight();
			TableColumnModel cm = getColumnModel();
			ArrayList<ColumnGroup> painted = new ArrayList<ColumnGroup>();
			int x = 0;
			for (int i = 0; i < cm.getColumnCount(); i++) {
				TableColumn column = cm.getColumn(i);
				int width = column.getWidth();
				ColumnGroup group = getColumnGroup(column);
				if (group == null) {
					paintCell(g, new Rectangle(x, 0, width, height), headerRenderer(column), column.getHeaderValue(), i);
				} else {
					if (!painted.contains(group)) {
						painted.add(group);
						paintCell(g, new Rectangle(x, 0, groupWidth(group, i), groupHeight),
								getDefaultRenderer(), group.getText(), -1);
					}
					paintCell(g, new Rectangle(x, groupHeight, width, height - groupHeight), headerRenderer(column),
							column.getHeaderValue(), i);
				}
				x += width;
			}
		}

		@Override
		public Dimension getPreferredSize(JComponent c) {
			Dimension size = super.getPreferredSize(c);
			if (!columnGroups.isEmpty())
				size.height += groupRowHeight();
			return size;
		}

		private int groupRowHeight() {
			int h = 0;
			for (ColumnGroup group : columnGroups) {
				Component comp = getDefaultRenderer().getTableCellRendererComponent(getTable(), group.getText(), false,
						false, -1, -1);
				h = Math.max(h, comp.getPreferredSize().height);
			}
			return h;
		}

		// the width of the group's columns that follow one another from view column first on
		private int groupWidth(ColumnGroup group, int first) {
			TableColumnModel cm = getColumnModel();
			int width = 0;
			for (int i = first; i < cm.getColumnCount() && group.contains(cm.getColumn(i)); i++)
				width += cm.getColumn(i).getWidth();
			return width;
		}

		private TableCellRenderer headerRenderer(TableColumn column) {
			TableCellRenderer r = column.getHeaderRenderer();
			return (r != null) ? r : getDefaultRenderer();
		}

		private void paintCell(Graphics g, Rectangle rect, TableCellRenderer renderer, Object value, int column) {
			Component comp = renderer.getTableCellRendererComponent(getTable(), value, false, false, -1, column);
			rendererPane.paintComponent(g, comp, header, rect.x, rect.y, rect.width, rect.height, true);
		}
	}
}
